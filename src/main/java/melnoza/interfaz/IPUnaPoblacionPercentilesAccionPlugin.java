package melnoza.interfaz;

import rennevan.formularios.RennevanForm;

import melnoza.formularios.IPUnaPoblacionPercentilesForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Acción que abre el formulario de una población, percentiles
 */

public class IPUnaPoblacionPercentilesAccionPlugin extends AccionRennevan {

	public IPUnaPoblacionPercentilesAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		// Editor does not convert to RennevanForm directly, so the cast goes through Object; a null
		// editor passes.
		dialog = new IPUnaPoblacionPercentilesForm((RennevanForm) (Object) editor, true);
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return MelnoZaPlugin.TituloUnaPoblacionPercentiles;
	}

	public static void main(String[] args) {
		// Starts the action without an editor. A null value passes the cast in crearDialogo
		// unchanged.
		new IPUnaPoblacionPercentilesAccionPlugin(null).ejecutar();
	}
}
