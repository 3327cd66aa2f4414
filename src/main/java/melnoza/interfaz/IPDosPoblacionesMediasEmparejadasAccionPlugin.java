package melnoza.interfaz;

import rennevan.formularios.RennevanForm;

import melnoza.formularios.IPDosPoblacionesMediasEmparejadasForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Acción que abre el formulario de dos poblaciones, medias emparejadas
 *
 */

public class IPDosPoblacionesMediasEmparejadasAccionPlugin extends
		AccionRennevan {

	public IPDosPoblacionesMediasEmparejadasAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		// The double cast compiles for any Editor. It fails at run time only if editor is not an
		// RennevanForm.
		dialog = new IPDosPoblacionesMediasEmparejadasForm(
				(RennevanForm) (Object) editor, true);
		dialog.setLocationRelativeTo(null);
		// The dialog is centred on screen because setLocationRelativeTo received null.
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return MelnoZaPlugin.TituloDosPoblacionesMediasEmparejadas;
	}
}
