package selroNo.contrastesHipotesis.interfaz;

import rennevan.formularios.RennevanForm;

import priraTo.interfaz.PriraToPlugin;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import selroNo.contrastesHipotesis.formularios.EquivalenciaMediasForm;

/**
 * Clase de lanzamiento del asistente de Tamaños de muestra para contrastes de
 * hipótesis: equivalencia de medias.
 */
public class EquivalenciaMediasAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo EquivalenciaMedias
	 * 
	 * @param editor
	 */
	public EquivalenciaMediasAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new EquivalenciaMediasForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return PriraToPlugin.tituloEquivalenciaMedias;
	}
}
