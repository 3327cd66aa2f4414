/*
 * Opens the one-population mean form as a dialog centred on screen, titles it from MelnoZaPlugin,
 * and offers a main that runs the action with no editor.
 */
package melnoza.interfaz;

import rennevan.formularios.RennevanForm;

import melnoza.formularios.IPUnaPoblacionMediaForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Acción que abre el formulario de una población, media
 *
 */

public class IPUnaPoblacionMediaAccionPlugin extends AccionRennevan {

	public IPUnaPoblacionMediaAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new IPUnaPoblacionMediaForm((RennevanForm) (Object) editor, true);
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return MelnoZaPlugin.TituloUnaPoblacionMedia;
	}

	/**
	 * Passes a null editor; the Object cast in crearDialogo accepts null, so no ClassCastException
	 * arises there.
	 */
	public static void main(String[] args) {
		new IPUnaPoblacionMediaAccionPlugin(null).ejecutar();
	}
}
