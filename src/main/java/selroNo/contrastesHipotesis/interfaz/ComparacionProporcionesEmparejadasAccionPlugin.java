package selroNo.contrastesHipotesis.interfaz;

import rennevan.formularios.RennevanForm;

import priraTo.interfaz.PriraToPlugin;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import selroNo.contrastesHipotesis.formularios.ComparacionProporcionesEmparejadasForm;

/**
 * Clase de lanzamiento del asistente de Tamaños de muestra para contrastes de
 * hipótesis: comparación de proporciones emparejadas.
 */
public class ComparacionProporcionesEmparejadasAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo ComparacionProporcionesEmparejadas
	 * 
	 * @param editor
	 */
	public ComparacionProporcionesEmparejadasAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new ComparacionProporcionesEmparejadasForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return PriraToPlugin.tituloComparacionProporcionesEmparejadas;
	}
}
