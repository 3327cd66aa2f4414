package dranevik.interfaz;

import rennevan.formularios.RennevanForm;

import dranevik.formularios.ExpectativasSaludForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Acción que abre el formulario de las esperanzas de vida en salud (Sullivan).
 */
public class ExpectativasSaludAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo.
	 * 
	 * @param editor
	 */
	public ExpectativasSaludAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new ExpectativasSaludForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return DranevikPlugin.tituloExpectativasSalud;
	}
}
