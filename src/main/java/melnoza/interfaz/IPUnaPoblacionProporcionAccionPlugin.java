package melnoza.interfaz;

import rennevan.formularios.RennevanForm;

import melnoza.formularios.IPUnaPoblacionProporcionForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Acción que abre el formulario de una población, proporción
 *
 */

public class IPUnaPoblacionProporcionAccionPlugin extends AccionRennevan {

	public IPUnaPoblacionProporcionAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		// The Object cast defers the RennevanForm check to run time; a null editor passes through.
		dialog = new IPUnaPoblacionProporcionForm((RennevanForm) (Object) editor, true);
		dialog.setLocationRelativeTo(null);
		// The dialog is centred on screen because setLocationRelativeTo received null.
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return MelnoZaPlugin.TituloUnaPoblacionProporcion;
	}
}
