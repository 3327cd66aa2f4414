package norsaTra.interfaz;

import norsaTra.formularios.Concordancia3_3CatForm;

import rennevan.formularios.RennevanForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Clase que ejecuta la ventana para cálculos de concordancia/reproducibilidad
 * con 3 observaciones y un # de categorías=3
 */
public class Concordancia3_3CatAccionPlugin extends AccionRennevan {

	public Concordancia3_3CatAccionPlugin(Editor editor) {
		super(editor);
	}

	@Override
	public void crearDialogo() {
		// editor must be an RennevanForm or the cast throws. Each call creates and shows a fresh
		// dialog for three observations and three categories.
		this.dialog = new Concordancia3_3CatForm((RennevanForm) editor, true);
		this.dialog.setVisible(true);
	}

	@Override
	public String getTitulo() {
		return NorsaTraPlugin.tituloConcordancia3_3Cat;
	}
}
