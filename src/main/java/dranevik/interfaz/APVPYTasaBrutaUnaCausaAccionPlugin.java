package dranevik.interfaz;

import rennevan.formularios.RennevanForm;

import dranevik.formularios.APVPYTasaBrutaUnaCausaForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Acción que abre el formulario de los APVP y la tasa bruta de una causa.
 */
public class APVPYTasaBrutaUnaCausaAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo.
	 * 
	 * @param editor
	 */
	public APVPYTasaBrutaUnaCausaAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new APVPYTasaBrutaUnaCausaForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return DranevikPlugin.tituloAPVPYTasaBrutaUnaCausa;
	}
}
