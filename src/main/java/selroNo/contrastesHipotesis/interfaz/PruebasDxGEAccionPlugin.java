package selroNo.contrastesHipotesis.interfaz;

import rennevan.formularios.RennevanForm;

import priraTo.interfaz.PriraToPlugin;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import selroNo.contrastesHipotesis.formularios.PruebasDxGEForm;

/**
 * Clase de lanzamiento del asistente de Tamaños de muestra para contrastes de
 * hipótesis: pruebas diagnósticas en grupos emparejados.
 */
public class PruebasDxGEAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo PruebasDxGE
	 * 
	 * @param editor
	 */
	public PruebasDxGEAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new PruebasDxGEForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return PriraToPlugin.tituloPruebasDxGEA;
	}
}
