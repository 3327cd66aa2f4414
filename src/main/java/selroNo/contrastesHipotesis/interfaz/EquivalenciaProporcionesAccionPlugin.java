package selroNo.contrastesHipotesis.interfaz;

import rennevan.formularios.RennevanForm;

import priraTo.interfaz.PriraToPlugin;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import selroNo.contrastesHipotesis.formularios.EquivalenciaProporcionesForm;

/**
 * Clase de lanzamiento del asistente de Tamaños de muestra para contrastes de
 * hipótesis: equivalencia de proporciones.
 */
public class EquivalenciaProporcionesAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo EquivalenciaProporciones
	 * 
	 * @param editor
	 */
	public EquivalenciaProporcionesAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new EquivalenciaProporcionesForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return PriraToPlugin.tituloEquivalenciaProporciones;
	}
}
