package selroNo.intervalosConfianza.interfaz;

import rennevan.formularios.RennevanForm;

import priraTo.interfaz.PriraToPlugin;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import selroNo.intervalosConfianza.formularios.SensibilidadYEspecifidadForm;

/**
 * Clase de lanzamiento del asistente de Tamaños de muestra para estimación de
 * sensibilidad y especificidad.
 * 
 */
public class SensibilidadYEspecificidadAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo Sensibilidad y especificidad
	 * 
	 * @param editor
	 */
	public SensibilidadYEspecificidadAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		// This needs an RennevanForm editor or it throws ClassCastException. A new form is built on
		// each call, stored in the inherited dialog field, then shown.
		dialog = new SensibilidadYEspecifidadForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return PriraToPlugin.tituloSensibilidadYEspecificidad;
	}
}
