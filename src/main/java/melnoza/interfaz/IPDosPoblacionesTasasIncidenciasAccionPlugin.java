package melnoza.interfaz;

import rennevan.formularios.RennevanForm;

import melnoza.formularios.IPDosPoblacionesTasasIncidenciasForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Acción que abre el formulario de dos poblaciones, tasas de incidencia
 */

public class IPDosPoblacionesTasasIncidenciasAccionPlugin extends
		AccionRennevan {

	public IPDosPoblacionesTasasIncidenciasAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		// The cast through Object moves the RennevanForm check to run time. A non-form editor throws
		// ClassCastException.
		dialog = new IPDosPoblacionesTasasIncidenciasForm((RennevanForm) (Object) editor, true);
		dialog.setLocationRelativeTo(null);
		// The dialog is centred on screen because setLocationRelativeTo received null.
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return MelnoZaPlugin.TituloDosPoblacionesTasasIncidencias;
	}
}
