/*
 * Builds the other-factors cohort risk form on the editor, shows it, and takes its title from a
 * DaltaRenPlugin constant read from the bundle.
 */
package daltaRen.interfaz;

import rennevan.formularios.RennevanForm;

import daltaRen.formularios.RiesgosCohortesOtrosFactoresForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Acción que abre el formulario de riesgos de cohortes para otros factores.
 */
public class RiesgosCohortesOtrosFactoresAccionPlugin extends AccionRennevan {

	public RiesgosCohortesOtrosFactoresAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		// The editor must be a RennevanForm, or this cast throws ClassCastException.
		dialog = new RiesgosCohortesOtrosFactoresForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return DaltaRenPlugin.tituloRiesgosCohortesOtrosFactores;
	}
}
