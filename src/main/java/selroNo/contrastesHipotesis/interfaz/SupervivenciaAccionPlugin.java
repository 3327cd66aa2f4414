package selroNo.contrastesHipotesis.interfaz;

import rennevan.formularios.RennevanForm;

import priraTo.interfaz.PriraToPlugin;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import selroNo.contrastesHipotesis.formularios.SupervivenciaForm;

/**
 * Clase de lanzamiento del asistente de Tamaños de muestra para contrastes de
 * hipótesis: supervivencia.
 */
public class SupervivenciaAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo Supervivencia
	 * 
	 * @param editor
	 */
	public SupervivenciaAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new SupervivenciaForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return PriraToPlugin.tituloSupervivencia;
	}
}
