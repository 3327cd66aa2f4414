package melnoza.interfaz;

import rennevan.formularios.RennevanForm;

import melnoza.formularios.IPDosPoblacionesProporcionesIndependientesForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Acción que abre el formulario de dos poblaciones, proporciones independientes
 *
 */

public class IPDosPoblacionesProporcionesIndependientesAccionPlugin extends AccionRennevan {

	public IPDosPoblacionesProporcionesIndependientesAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		// Editor does not convert to RennevanForm directly, so the cast goes through Object. A wrong
		// type fails only at run time.
		dialog = new IPDosPoblacionesProporcionesIndependientesForm(
                                                (RennevanForm) (Object) editor, true);
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return MelnoZaPlugin.TituloDosPoblacionesProporcionesIndependientes;
	}

	public static void main(String[] args) {
		// Runs the action alone with no editor. A null passes the cast in crearDialogo unchanged.
		new IPDosPoblacionesProporcionesIndependientesAccionPlugin(null).ejecutar();
	}
}
