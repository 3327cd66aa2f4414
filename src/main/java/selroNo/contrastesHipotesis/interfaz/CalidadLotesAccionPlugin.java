package selroNo.contrastesHipotesis.interfaz;

import rennevan.formularios.RennevanForm;

import priraTo.interfaz.PriraToPlugin;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import selroNo.contrastesHipotesis.formularios.CalidadLotesForm;

/**
 * Clase de lanzamiento del asistente de Tamaños de muestra para contrastes de
 * hipótesis: calidad de lotes.
 */
public class CalidadLotesAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo CalidadLotes
	 * 
	 * @param editor
	 */
	public CalidadLotesAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new CalidadLotesForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return PriraToPlugin.tituloCalidadLotesAccion;
	}
}
