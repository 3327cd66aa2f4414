package melnoza.interfaz;

import rennevan.formularios.RennevanForm;

import melnoza.formularios.IPUnaPoblacionIndicePosicionForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Acción que abre el formulario de una población, índice de posición
 */

public class IPUnaPoblacionIndicePosicionAccionPlugin extends
		AccionRennevan {

	public IPUnaPoblacionIndicePosicionAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		// Editor does not convert to RennevanForm directly. The Object cast defers the check to run
		// time.
		dialog = new IPUnaPoblacionIndicePosicionForm((RennevanForm) (Object) editor, true);
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return MelnoZaPlugin.TituloUnaPoblacionIndicePosicion;
	}

	public static void main(String[] args) {
		// Runs the action alone with a null editor. The cast in crearDialogo accepts null.
		new IPUnaPoblacionIndicePosicionAccionPlugin(null).ejecutar();
	}
}
