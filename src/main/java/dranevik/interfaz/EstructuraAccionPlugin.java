package dranevik.interfaz;

import rennevan.formularios.RennevanForm;

import dranevik.formularios.EstructuraForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Acción que abre el formulario de los índices de estructura de la población.
 */
public class EstructuraAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo.
	 * 
	 * @param editor
	 */
	public EstructuraAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new EstructuraForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return DranevikPlugin.tituloEstructura;
	}
}
