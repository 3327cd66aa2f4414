package norsaTra.interfaz;

import norsaTra.formularios.Concordancia3_2CatForm;

import rennevan.formularios.RennevanForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Clase que ejecuta la ventana para cálculos de concordancia/reproducibilidad
 * con 3 observaciones y un # de categorías=2
 */
public class Concordancia3_2CatAccionPlugin extends AccionRennevan {

	public Concordancia3_2CatAccionPlugin(Editor editor) {
		super(editor);
	}

	@Override
	public void crearDialogo() {
		// editor must be an RennevanForm or the cast throws. Each call creates and shows a fresh
		// dialog for three observations and two categories.
		this.dialog = new Concordancia3_2CatForm((RennevanForm) editor, true);
		this.dialog.setVisible(true);
	}

	@Override
	public String getTitulo() {
		return NorsaTraPlugin.tituloConcordancia3_2Cat;
	}
}
