package melnoza.interfaz;

import rennevan.formularios.RennevanForm;

import melnoza.formularios.IPDosPoblacionesProporcionesEmparejadasForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Acción que abre el formulario de dos poblaciones, proporciones emparejadas
 *
 */

public class IPDosPoblacionesProporcionesEmparejadasAccionPlugin extends AccionRennevan {

	public IPDosPoblacionesProporcionesEmparejadasAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		// The cast goes through Object because Editor does not convert to RennevanForm directly; a
		// null editor passes.
		dialog = new IPDosPoblacionesProporcionesEmparejadasForm(
                                                (RennevanForm) (Object) editor, true);
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return MelnoZaPlugin.TituloDosPoblacionesProporcionesEmparejadas;
	}

	public static void main(String[] args) {
		// Starts the action on its own with a null editor. The cast in crearDialogo lets null
		// through.
		new IPDosPoblacionesProporcionesEmparejadasAccionPlugin(null).ejecutar();
	}
}
