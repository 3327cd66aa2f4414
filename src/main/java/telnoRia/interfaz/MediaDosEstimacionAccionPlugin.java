package telnoRia.interfaz;

import rennevan.formularios.RennevanForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import telnoRia.formularios.ABMediaDosEstimacionForm;

/**
 * Clase de lanzamiento del módulo de estimación bayesiana de una diferencia de medias.
 */
public class MediaDosEstimacionAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo ABMediaDosEstimacionForm
	 * 
	 * @param editor
	 */
	public MediaDosEstimacionAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new ABMediaDosEstimacionForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return TelnoRiaPlugin.tituloMediaDosEstimacion;
	}
}
