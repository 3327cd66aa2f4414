package melnoza.interfaz;

import rennevan.formularios.RennevanForm;

import melnoza.formularios.IPUnaPoblacionTasaIncidenciaForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Acción que abre el formulario de una población, tasa de incidencia
 *
 */

public class IPUnaPoblacionTasaIncidenciaAccionPlugin extends AccionRennevan {

	public IPUnaPoblacionTasaIncidenciaAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		// Editor does not convert to RennevanForm directly, so the cast goes through Object. A wrong
		// type fails only at run time.
		dialog = new IPUnaPoblacionTasaIncidenciaForm((RennevanForm) (Object) editor,
				true);
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return MelnoZaPlugin.TituloUnaPoblacionTasaIncidencia;
	}

	public static void main(String[] args) {
		// Runs the action alone with a null editor. The cast in crearDialogo accepts null.
		new IPUnaPoblacionTasaIncidenciaAccionPlugin(null).ejecutar();
	}
}
