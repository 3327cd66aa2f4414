package dranevik.interfaz;

import rennevan.formularios.RennevanForm;

import dranevik.formularios.AnosVidaPerdidosUnPeriodoForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Acción que abre el formulario de los años de vida perdidos en un periodo.
 */
public class AnosVidaPerdidosUnPeriodoAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo.
	 * 
	 * @param editor
	 */
	public AnosVidaPerdidosUnPeriodoAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new AnosVidaPerdidosUnPeriodoForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return DranevikPlugin.tituloAnosVidaPerdidosUnPeriodo;
	}
}
