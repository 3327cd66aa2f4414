package daltaRen.interfaz;

import rennevan.formularios.RennevanForm;

import daltaRen.formularios.RiesgosCohortesIndependienteForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Acción que abre el formulario de riesgos de cohortes (método independiente de la prevalencia).
 */
public class RiesgosCohortesIndependienteAccionPlugin extends AccionRennevan {

	public RiesgosCohortesIndependienteAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new RiesgosCohortesIndependienteForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return DaltaRenPlugin.tituloRiesgosCohortesIndep;
	}
}
