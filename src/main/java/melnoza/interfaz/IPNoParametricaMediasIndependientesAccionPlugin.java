/*
 * Opens the non-parametric independent-means form as a dialog centred on screen over the host
 * editor, and takes the action title from MelnoZaPlugin.
 */
package melnoza.interfaz;

import rennevan.formularios.RennevanForm;

import melnoza.formularios.IPNoParametricaMediasIndependientesForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Acción que abre el formulario no paramétrico de medias independientes
 */

public class IPNoParametricaMediasIndependientesAccionPlugin extends
		AccionRennevan {

	public IPNoParametricaMediasIndependientesAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		// The cast through Object compiles for any Editor; null passes, any other non-RennevanForm
		// throws ClassCastException.
		dialog = new IPNoParametricaMediasIndependientesForm((RennevanForm) (Object) editor, true);
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return MelnoZaPlugin.TituloNoParametricaMediasIndependientes;
	}
}
