package selroNo.intervalosConfianza.interfaz;

import rennevan.formularios.RennevanForm;

import priraTo.interfaz.PriraToPlugin;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import selroNo.intervalosConfianza.formularios.RiesgoRelativoForm;

/**
 * Clase de lanzamiento del asistente de Tamaños de muestra para Riesgo
 * relativo (RR).
 * 
 */
public class RiesgoRelativoAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo Riesgo relativo
	 * 
	 * @param editor
	 */
	public RiesgoRelativoAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		// The cast to RennevanForm throws ClassCastException for any other Editor. The form built
		// here is kept in the inherited dialog field.
		dialog = new RiesgoRelativoForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return PriraToPlugin.tituloRiesgoRelativo;
	}
}
