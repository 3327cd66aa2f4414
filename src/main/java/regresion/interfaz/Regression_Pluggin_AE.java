package regresion.interfaz;

import rennevan.formularios.RennevanForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import regresion.formularios.Regression_Logistic_Form;

/**
 *
 * Accion para realizar la ejecucion del plugin.
 */
public class Regression_Pluggin_AE extends AccionRennevan{
	
	
	/**
	 * Constructor de la clase.
	 * 
	 * @param editor Editor del plugin.
	 */
	public Regression_Pluggin_AE(Editor editor) {
		super(editor);
	}

	/**
	 * Crea el formulario de regresión logística.
	 */
	@Override
	public void crearDialogo() {
		// The editor is cast to RennevanForm, so an editor of any other type throws
		// ClassCastException here.
		dialog = new Regression_Logistic_Form((RennevanForm)editor, true);
		dialog.setVisible(true);
	}

    public String getTitulo() {
    	return Regression_Pluggin_PE.Title_Regression_Logistic;
    }
}
