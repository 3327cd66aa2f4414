package dranevik.interfaz;

import rennevan.formularios.RennevanForm;

import dranevik.formularios.APVPYTasaBrutaVariasCausasForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Acción que abre el formulario de los APVP y la tasa bruta de varias causas.
 */
public class APVPYTasaBrutaVariasCausasAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo.
	 * 
	 * @param editor
	 */
	public APVPYTasaBrutaVariasCausasAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new APVPYTasaBrutaVariasCausasForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return DranevikPlugin.tituloAPVPYTasaBrutaVariasCausas;
	}
}
