package garnoDor.interfaz;

import garnoDor.formularios.EstadisticosDescriptivosForm;

import rennevan.formularios.RennevanForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Clase que define la acción sobre el plugin de análisis descriptivo.
 */
public class EstadisticosDescriptivosAccionPlugin extends AccionRennevan {
    
	/**
	 * Constructor de la accion para el plugin de Análisis Descriptivo
	 * 
	 * @param editor 
	 */
	public EstadisticosDescriptivosAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		// Assumes the editor is an RennevanForm; any other Editor makes this cast throw
		// ClassCastException. The form is kept in the inherited dialog field.
		dialog = new EstadisticosDescriptivosForm((RennevanForm) editor, true);
		dialog.setVisible(true);
	}


	public String getTitulo() {
		// Read from the shared plugin class, fixed when that class loaded.
		return GarnoDorPlugin.tituloCEstadisticosDescriptivos;
	}

}
