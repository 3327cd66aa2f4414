package garnoDor.interfaz;

import garnoDor.formularios.GraficosIntervalosConfianzaForm;

import rennevan.formularios.RennevanForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Clase que define la acción sobre el plugin de análisis descriptivo.
 */
public class GraficosIntervalosConfianzaAccionPlugin extends AccionRennevan {
    
	/**
	 * Constructor de la accion
	 * 
	 * @param editor 
	 */
	public GraficosIntervalosConfianzaAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		// Assumes the editor is an RennevanForm; any other Editor makes this cast throw
		// ClassCastException.
		dialog = new GraficosIntervalosConfianzaForm((RennevanForm) editor, true);
		dialog.setVisible(true);
	}


	public String getTitulo() {
		// Read from the shared plugin class, fixed once when that class loaded.
		return GarnoDorPlugin.tituloGraficosIntervalosConfianza;
	}

}
