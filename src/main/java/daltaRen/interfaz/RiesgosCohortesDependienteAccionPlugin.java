package daltaRen.interfaz;

import rennevan.formularios.RennevanForm;

import daltaRen.formularios.RiesgosCohortesDependienteForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Acción que abre el formulario de riesgos de cohortes (método dependiente de la prevalencia).
 */
public class RiesgosCohortesDependienteAccionPlugin extends AccionRennevan {

	public RiesgosCohortesDependienteAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new RiesgosCohortesDependienteForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return DaltaRenPlugin.tituloRiesgosCohortes;
	}
}
