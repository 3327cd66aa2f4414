package dranevik.interfaz;

import rennevan.formularios.RennevanForm;

import dranevik.formularios.PiramidesForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Acción que abre el formulario de las pirámides de población.
 */
public class PiramidesAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo.
	 * 
	 * @param editor
	 */
	public PiramidesAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new PiramidesForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return DranevikPlugin.tituloPiramides;
	}
}
