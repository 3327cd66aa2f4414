package selroNo.intervalosConfianza.interfaz;

import rennevan.formularios.RennevanForm;

import priraTo.interfaz.PriraToPlugin;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import selroNo.intervalosConfianza.formularios.ProporcionForm;

/**
 * Clase de lanzamiento del asistente de Tamaños de muestra para estimación de
 * proporciones.
 * 
 */
public class ProporcionAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo Proporción
	 * 
	 * @param editor
	 */
	public ProporcionAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		// This needs an RennevanForm editor, otherwise it throws ClassCastException. A fresh form is
		// created on every call and assigned to the inherited dialog field.
		dialog = new ProporcionForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return PriraToPlugin.tituloProporcion;
	}
}
