package melnoza.interfaz;

import rennevan.formularios.RennevanForm;

import melnoza.formularios.IPContrasteNormalidadForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Acción que abre el formulario de contraste de normalidad
 *
 */

public class IPContrasteNormalidadAccionPlugin extends AccionRennevan {

	public IPContrasteNormalidadAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		// The cast through Object is needed because Editor does not convert to RennevanForm
		// directly. A null editor passes the cast.
		dialog = new IPContrasteNormalidadForm((RennevanForm) (Object) editor, true);
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return MelnoZaPlugin.TituloContrasteNormalidad;
	}

	public static void main(String[] args) {
		// Runs the action without an editor. The cast in crearDialogo lets null through.
		new IPContrasteNormalidadAccionPlugin(null).ejecutar();
	}
}
