package selroNo.contrastesHipotesis.interfaz;

import rennevan.formularios.RennevanForm;

import priraTo.interfaz.PriraToPlugin;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import selroNo.contrastesHipotesis.formularios.CorrelacionForm;

/**
 * Clase de lanzamiento del asistente de Tamaños de muestra para contrastes de
 * hipótesis: el coeficiente de correlación.
 */
public class CorrelacionAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo Correlacion
	 * 
	 * @param editor
	 */
	public CorrelacionAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new CorrelacionForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return PriraToPlugin.tituloCorrelacion;
	}
}
