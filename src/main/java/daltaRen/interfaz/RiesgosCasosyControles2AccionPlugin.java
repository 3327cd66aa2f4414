/*
 * Builds the case-control risk form with 2 as its last argument, where the sibling action passes
 * 1, shows it, and takes its title from the DaltaRenPlugin bundle.
 */
package daltaRen.interfaz;

import rennevan.formularios.RennevanForm;

import daltaRen.formularios.RiesgosCasosyControlesForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Acción que abre el formulario de casos y controles para otros factores.
 */
public class RiesgosCasosyControles2AccionPlugin extends AccionRennevan {

	public RiesgosCasosyControles2AccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		// The cast throws ClassCastException unless the editor is a RennevanForm.
		dialog = new RiesgosCasosyControlesForm((RennevanForm) this.editor, true, 2);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return DaltaRenPlugin.tituloRiesgosCasosyControles2;
	}
}
