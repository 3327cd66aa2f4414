package daltaRen.interfaz;

import rennevan.formularios.RennevanForm;

import daltaRen.formularios.RiesgosCPSIIDependienteForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Acción que abre el formulario de riesgos del CPS-II (método dependiente de la prevalencia).
 */
public class RiesgosCPSIIDependienteAccionPlugin extends AccionRennevan {

	public RiesgosCPSIIDependienteAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new RiesgosCPSIIDependienteForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return DaltaRenPlugin.tituloRiesgosCPSIIDep;
	}
}
