package telnoRia.interfaz;

import rennevan.formularios.RennevanForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import telnoRia.formularios.ABProporcionDosEstimacionForm;

/**
 * Clase de lanzamiento del módulo de estimación bayesiana con dos proporciones.
 */
public class ProporcionDosEstimacionAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo ABProporcionDosEstimacionForm
	 * 
	 * @param editor
	 */
	public ProporcionDosEstimacionAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new ABProporcionDosEstimacionForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return TelnoRiaPlugin.tituloProporcionDosEstimacion;
	}
}
