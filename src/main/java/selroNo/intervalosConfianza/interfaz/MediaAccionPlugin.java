package selroNo.intervalosConfianza.interfaz;

import rennevan.formularios.RennevanForm;

import priraTo.interfaz.PriraToPlugin;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import selroNo.intervalosConfianza.formularios.MediaForm;

/**
 * Clase de lanzamiento del asistente de Tamaños de muestra para estimación de
 * medias.
 * 
 */
public class MediaAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo Media
	 * 
	 * @param editor
	 */
	public MediaAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		// The editor must be an RennevanForm or this cast throws ClassCastException. The new form
		// replaces whatever the inherited dialog field held.
		dialog = new MediaForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return PriraToPlugin.tituloMedia;
	}
}
