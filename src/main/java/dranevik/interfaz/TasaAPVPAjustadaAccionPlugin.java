package dranevik.interfaz;

import rennevan.formularios.RennevanForm;

import dranevik.formularios.TasaAPVPAjustadaForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Acción que abre el formulario de la tasa de APVP ajustada por edad.
 */
public class TasaAPVPAjustadaAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo.
	 * 
	 * @param editor
	 */
	public TasaAPVPAjustadaAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new TasaAPVPAjustadaForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return DranevikPlugin.tituloTasaAPVPAjustada;
	}
}
