package norvaza.interfaz;

import rennevan.formularios.RennevanForm;

import java.text.MessageFormat;

import norvaza.formularios.NorvaZa;
import norvaza.peldetro.DialogoBundle;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Clase de lanzamiento del diálogo Acerca de.
 */
public class NorvaZaAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo NorvaZa
	 * 
	 * @param editor
	 */
	public NorvaZaAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new NorvaZa((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return MessageFormat.format(DialogoBundle.getBundle().getString("ACERCA DE"), new Object[0]);
	}
}
