package selroNo.contrastesHipotesis.interfaz;

import rennevan.formularios.RennevanForm;

import priraTo.interfaz.PriraToPlugin;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import selroNo.contrastesHipotesis.formularios.EstudiosCohorteForm;

/**
 * Clase de lanzamiento del asistente de Tamaños de muestra para contrastes de
 * hipótesis: estudios de cohorte.
 */
public class EstudiosCohorteAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo EstudiosCohorte
	 * 
	 * @param editor
	 */
	public EstudiosCohorteAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new EstudiosCohorteForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return PriraToPlugin.tituloEstudiosCohorte;
	}
}
