package selroNo.contrastesHipotesis.interfaz;

import rennevan.formularios.RennevanForm;

import priraTo.interfaz.PriraToPlugin;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import selroNo.contrastesHipotesis.formularios.PruebasDxGIForm;

/**
 * Clase de lanzamiento del asistente de Tamaños de muestra para contrastes de
 * hipótesis: pruebas diagnósticas en grupos independientes.
 */
public class PruebasDxGIAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo PruebasDxGI
	 * 
	 * @param editor
	 */
	public PruebasDxGIAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new PruebasDxGIForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return PriraToPlugin.tituloPruebasDxGI;
	}
}
