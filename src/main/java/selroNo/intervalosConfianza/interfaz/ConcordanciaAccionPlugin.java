package selroNo.intervalosConfianza.interfaz;

import rennevan.formularios.RennevanForm;

import priraTo.interfaz.PriraToPlugin;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import selroNo.intervalosConfianza.formularios.ConcordanciaForm;

/**
 * Clase de lanzamiento del asistente de Tamaños de muestra para concordancia
 * (Kappa).
 * 
 */

public class ConcordanciaAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo Kappa
	 * 
	 * @param editor
	 */
	public ConcordanciaAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		// Only an RennevanForm editor works here; any other Editor throws ClassCastException. The
		// form is kept in the inherited dialog field before it is shown.
		dialog = new ConcordanciaForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return PriraToPlugin.tituloConcordancia;
	}
}
