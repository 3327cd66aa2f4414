package melnoza.interfaz;

import rennevan.formularios.RennevanForm;

import melnoza.formularios.IPNoParametricaMediasEmparejadasForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Acción que abre el formulario no paramétrico de medias emparejadas
 */

public class IPNoParametricaMediasEmparejadasAccionPlugin extends
		AccionRennevan {

	public IPNoParametricaMediasEmparejadasAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		// Editor does not convert to RennevanForm directly, so the cast goes through Object; a null
		// editor passes.
		dialog = new IPNoParametricaMediasEmparejadasForm((RennevanForm) (Object) editor, true);
		dialog.setLocationRelativeTo(null);
		// The dialog is centred on screen because setLocationRelativeTo received null.
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return MelnoZaPlugin.TituloNoParametricaMediasEmparejadas;
	}
}
