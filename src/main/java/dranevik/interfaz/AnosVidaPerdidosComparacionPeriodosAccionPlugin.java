package dranevik.interfaz;

import rennevan.formularios.RennevanForm;

import dranevik.formularios.AnosVidaPerdidosComparacionPeriodosForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Acción que abre el formulario de la comparación de los años de vida perdidos en dos periodos.
 */
public class AnosVidaPerdidosComparacionPeriodosAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo.
	 * 
	 * @param editor
	 */
	public AnosVidaPerdidosComparacionPeriodosAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new AnosVidaPerdidosComparacionPeriodosForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return DranevikPlugin.tituloAnosVidaPerdidosComparacionPeriodos;
	}
}
