package melnoza.interfaz;

import rennevan.formularios.RennevanForm;

import melnoza.formularios.IPDosPoblacionesMediasIndependientesForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Acción que abre el formulario de dos poblaciones, medias independientes
 *
 */

public class IPDosPoblacionesMediasIndependientesAccionPlugin extends
		AccionRennevan {

	public IPDosPoblacionesMediasIndependientesAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		// Editor cannot be cast to RennevanForm directly; going through Object moves the type check
		// to run time.
		dialog = new IPDosPoblacionesMediasIndependientesForm((RennevanForm) (Object) editor, true);
		dialog.setLocationRelativeTo(null);
		// The dialog is centred on screen because setLocationRelativeTo received null.
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return MelnoZaPlugin.TituloDosPoblacionesMediasIndependientes;
	}
}
