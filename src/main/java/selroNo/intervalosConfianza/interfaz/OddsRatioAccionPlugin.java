package selroNo.intervalosConfianza.interfaz;

import rennevan.formularios.RennevanForm;

import priraTo.interfaz.PriraToPlugin;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import selroNo.intervalosConfianza.formularios.OddsRatioForm;

/**
 * Clase de lanzamiento del asistente de Tamaños de muestra para estimación de
 * odds ratio (OR).
 * 
 */
public class OddsRatioAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo Odds ratio
	 * 
	 * @param editor
	 */
	public OddsRatioAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		// The cast fails with ClassCastException unless the editor is an RennevanForm. Each call
		// builds a new form and stores it in the inherited dialog field.
		dialog = new OddsRatioForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return PriraToPlugin.tituloOddsRatio;
	}
}
