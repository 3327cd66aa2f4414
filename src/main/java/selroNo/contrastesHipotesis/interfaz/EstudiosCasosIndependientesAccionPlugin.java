package selroNo.contrastesHipotesis.interfaz;

import rennevan.formularios.RennevanForm;

import priraTo.interfaz.PriraToPlugin;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import selroNo.contrastesHipotesis.formularios.EstudiosCasosIndependientesForm;

/**
 * Clase de lanzamiento del asistente de Tamaños de muestra para contrastes de
 * hipótesis: estudios de casos y controles con grupos independientes.
 */
public class EstudiosCasosIndependientesAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo EstudiosCasosIndependientes
	 * 
	 * @param editor
	 */
	public EstudiosCasosIndependientesAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new EstudiosCasosIndependientesForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return PriraToPlugin.tituloEstudiosCasosIndependientes;
	}
}
