package telnoRia.interfaz;

import rennevan.formularios.RennevanForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import telnoRia.formularios.ABOddsRatioForm;

/**
 * Clase de lanzamiento del módulo de estimación bayesiana de un odds ratio.
 */
public class OddsRatioAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo ABOddsRatioForm
	 * 
	 * @param editor
	 */
	public OddsRatioAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new ABOddsRatioForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return TelnoRiaPlugin.tituloOddsRatio;
	}
}
