package selroNo.contrastesHipotesis.interfaz;

import rennevan.formularios.RennevanForm;

import priraTo.interfaz.PriraToPlugin;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import selroNo.contrastesHipotesis.formularios.ComparacionProporcionesIndependientesForm;

/**
 * Clase de lanzamiento del asistente de Tamaños de muestra para contrastes de
 * hipótesis: comparación de proporciones independientes.
 */
public class ComparacionProporcionesIndependientesAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo ComparacionProporcionesIndependientes
	 * 
	 * @param editor
	 */
	public ComparacionProporcionesIndependientesAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new ComparacionProporcionesIndependientesForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return PriraToPlugin.tituloComparacionProporcionesIndependientes;
	}
}
