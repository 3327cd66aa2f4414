package dranevik.interfaz;

import rennevan.formularios.RennevanForm;

import dranevik.formularios.IndicadoresFecundidadForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Acción que abre el formulario de los indicadores de fecundidad.
 */
public class IndicadoresFecundidadAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo.
	 * 
	 * @param editor
	 */
	public IndicadoresFecundidadAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new IndicadoresFecundidadForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return DranevikPlugin.tituloIndicadoresFecundidad;
	}
}
