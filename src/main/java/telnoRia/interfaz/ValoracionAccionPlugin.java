package telnoRia.interfaz;

import rennevan.formularios.RennevanForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import telnoRia.formularios.ABValoracionForm;

/**
 * Clase de lanzamiento del módulo de valoración bayesiana de un resultado.
 */
public class ValoracionAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo ABValoracionForm
	 * 
	 * @param editor
	 */
	public ValoracionAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new ABValoracionForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return TelnoRiaPlugin.tituloValoracion;
	}
}
