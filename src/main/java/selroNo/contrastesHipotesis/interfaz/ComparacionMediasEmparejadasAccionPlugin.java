package selroNo.contrastesHipotesis.interfaz;

import rennevan.formularios.RennevanForm;

import priraTo.interfaz.PriraToPlugin;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import selroNo.contrastesHipotesis.formularios.ComparacionMediasEmparejadasForm;

/**
 * Clase de lanzamiento del asistente de Tamaños de muestra para contrastes de
 * hipótesis: comparación de medias emparejadas.
 */
public class ComparacionMediasEmparejadasAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo ComparacionMediasEmparejadas
	 * 
	 * @param editor
	 */
	public ComparacionMediasEmparejadasAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new ComparacionMediasEmparejadasForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return PriraToPlugin.tituloComparacionMediasEmparejadas;
	}
}
