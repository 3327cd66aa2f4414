package telnoRia.interfaz;

import rennevan.formularios.RennevanForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import telnoRia.formularios.ABProporcionDosValoracionForm;

/**
 * Clase de lanzamiento del módulo de valoración bayesiana de dos proporciones.
 */
public class ProporcionDosValoracionAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo ABProporcionDosValoracionForm
	 * 
	 * @param editor
	 */
	public ProporcionDosValoracionAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new ABProporcionDosValoracionForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return TelnoRiaPlugin.tituloProporcionDosValoracion;
	}
}
