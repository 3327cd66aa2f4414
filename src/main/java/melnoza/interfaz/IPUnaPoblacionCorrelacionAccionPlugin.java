package melnoza.interfaz;

import rennevan.formularios.RennevanForm;

import melnoza.formularios.IPUnaPoblacionCorrelacionForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Acción que abre el formulario de una población, correlación
 *
 */

public class IPUnaPoblacionCorrelacionAccionPlugin extends AccionRennevan {

	public IPUnaPoblacionCorrelacionAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		// The RennevanForm check runs at run time via the Object cast; a null editor is passed
		// through.
		dialog = new IPUnaPoblacionCorrelacionForm((RennevanForm) (Object) editor, true);
		dialog.setLocationRelativeTo(null);
		// The dialog is centred on screen because setLocationRelativeTo received null.
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return MelnoZaPlugin.TituloUnaPoblacionCorrelacion;
	}
}
