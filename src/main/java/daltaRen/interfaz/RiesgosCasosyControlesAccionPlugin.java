package daltaRen.interfaz;

import rennevan.formularios.RennevanForm;

import daltaRen.formularios.RiesgosCasosyControlesForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Acción que abre el formulario de casos y controles para el tabaco.
 */
public class RiesgosCasosyControlesAccionPlugin extends AccionRennevan {

	public RiesgosCasosyControlesAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new RiesgosCasosyControlesForm((RennevanForm) this.editor, true, 1);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return DaltaRenPlugin.tituloRiesgosCasosyControles;
	}
}
