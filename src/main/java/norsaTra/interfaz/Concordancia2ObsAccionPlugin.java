package norsaTra.interfaz;

import norsaTra.formularios.Concordancia2ObsForm;

import rennevan.formularios.RennevanForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Clase que ejecuta la ventana para cálculos de concordancia/reproducibilidad
 * con 2 observaciones
 */
public class Concordancia2ObsAccionPlugin extends AccionRennevan {

	public Concordancia2ObsAccionPlugin(Editor ed) {
		super(ed);
	}

	@Override
	public void crearDialogo() {
		// editor must be an RennevanForm or the cast throws. Each call creates and shows a fresh
		// dialog for two observations.
		this.dialog = new Concordancia2ObsForm((RennevanForm) editor, true);
		this.dialog.setVisible(true);
	}

	@Override
	public String getTitulo() {
		return NorsaTraPlugin.tituloConcordancia2Obs;
	}
}
