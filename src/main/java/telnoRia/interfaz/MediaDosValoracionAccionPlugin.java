package telnoRia.interfaz;

import rennevan.formularios.RennevanForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import telnoRia.formularios.ABMediaDosValoracionForm;

/**
 * Clase de lanzamiento del módulo de valoración bayesiana de una diferencia de medias.
 */
public class MediaDosValoracionAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo ABMediaDosValoracionForm
	 * 
	 * @param editor
	 */
	public MediaDosValoracionAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new ABMediaDosValoracionForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return TelnoRiaPlugin.tituloMediaDosValoracion;
	}
}
