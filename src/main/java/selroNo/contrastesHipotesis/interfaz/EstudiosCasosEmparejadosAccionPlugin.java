package selroNo.contrastesHipotesis.interfaz;

import rennevan.formularios.RennevanForm;

import priraTo.interfaz.PriraToPlugin;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import selroNo.contrastesHipotesis.formularios.EstudiosCasosEmparejadosForm;

/**
 * Clase de lanzamiento del asistente de Tamaños de muestra para contrastes de
 * hipótesis: estudios de casos y controles con grupos emparejados.
 */
public class EstudiosCasosEmparejadosAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo EstudiosCasosEmparejados
	 * 
	 * @param editor
	 */
	public EstudiosCasosEmparejadosAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new EstudiosCasosEmparejadosForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return PriraToPlugin.tituloEstudiosCasosEmparejados;
	}
}
