package garnoDor.interfaz;

import garnoDor.formularios.GraficosBarrasForm;

import rennevan.formularios.RennevanForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Clase que define la acción sobre el plugin de análisis descriptivo.
 */
public class GraficosBarrasAccionPlugin extends AccionRennevan {
    
	/**
	 * Constructor de la accion
	 * 
	 * @param editor 
	 */
	public GraficosBarrasAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		// Assumes the editor is an RennevanForm; any other Editor makes this cast throw
		// ClassCastException.
		dialog = new GraficosBarrasForm((RennevanForm) editor, true);
		dialog.setVisible(true);
	}


	public String getTitulo() {
		// Read from the shared plugin class at its load time.
		return GarnoDorPlugin.tituloGraficosBarras;
	}

}
