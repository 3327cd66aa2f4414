package telnoRia.interfaz;

import rennevan.formularios.RennevanForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import telnoRia.formularios.ABProporcionUnaEstimacionForm;

/**
 * Clase de lanzamiento del módulo de estimación bayesiana de una proporción.
 */
public class ProporcionUnaEstimacionAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo ABProporcionUnaEstimacionForm
	 * 
	 * @param editor
	 */
	public ProporcionUnaEstimacionAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new ABProporcionUnaEstimacionForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return TelnoRiaPlugin.tituloProporcionUnaEstimacion;
	}
}
