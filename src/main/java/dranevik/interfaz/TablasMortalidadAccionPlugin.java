package dranevik.interfaz;

import rennevan.formularios.RennevanForm;

import dranevik.formularios.TablasMortalidadForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Acción que abre el formulario de las tablas de mortalidad.
 */
public class TablasMortalidadAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo.
	 * 
	 * @param editor
	 */
	public TablasMortalidadAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new TablasMortalidadForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return DranevikPlugin.tituloTablasMortalidad;
	}
}
