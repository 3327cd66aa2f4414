package garnoDor.interfaz;

import garnoDor.formularios.CorrelacionForm;

import rennevan.formularios.RennevanForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Clase que define la acción sobre el plugin de análisis descriptivo.
 */
public class CorrelacionAccionPlugin extends AccionRennevan {
    
	/**
	 * Constructor de la accion para el plugin de análisis descriptivo
	 * 
	 * @param editor 
	 */
	public CorrelacionAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		// Assumes the editor is an RennevanForm; any other Editor makes this cast throw
		// ClassCastException.
		dialog = new CorrelacionForm((RennevanForm) editor, true);
		dialog.setVisible(true);
	}


	public String getTitulo() {
		// Read from the shared plugin class, fixed when that class loaded.
		return GarnoDorPlugin.tituloCorrelacion;
	}

}
