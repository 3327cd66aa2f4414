package daltaRen.interfaz;

import rennevan.formularios.RennevanForm;

import daltaRen.formularios.RiesgosCPSIIIndependienteForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Acción que abre el formulario de riesgos del CPS-II (método independiente de la prevalencia).
 */
public class RiesgosCPSIIIndependienteAccionPlugin extends AccionRennevan {

	public RiesgosCPSIIIndependienteAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new RiesgosCPSIIIndependienteForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return DaltaRenPlugin.tituloRiesgosCPSIIIndep;
	}
}
