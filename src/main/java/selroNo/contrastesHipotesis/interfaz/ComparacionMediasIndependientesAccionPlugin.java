package selroNo.contrastesHipotesis.interfaz;

import rennevan.formularios.RennevanForm;

import priraTo.interfaz.PriraToPlugin;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import selroNo.contrastesHipotesis.formularios.ComparacionMediasIndependientesForm;

/**
 * Clase de lanzamiento del asistente de Tamaños de muestra para contrastes de
 * hipótesis: comparación de medias independientes.
 */
public class ComparacionMediasIndependientesAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo ComparacionMediasIndependientes
	 * 
	 * @param editor
	 */
	public ComparacionMediasIndependientesAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new ComparacionMediasIndependientesForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return PriraToPlugin.tituloComparacionMediasIndependientes;
	}
}
