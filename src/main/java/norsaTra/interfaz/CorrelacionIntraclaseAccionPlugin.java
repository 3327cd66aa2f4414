package norsaTra.interfaz;

import norsaTra.formularios.CorrelacionIntraclaseForm;

import rennevan.formularios.RennevanForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Clase que ejecuta la ventana para el cálculo de la correlación intraclase
 */
public class CorrelacionIntraclaseAccionPlugin extends AccionRennevan {

	public CorrelacionIntraclaseAccionPlugin(Editor ed) {
		super(ed);
	}

	@Override
	public void crearDialogo() {
		// editor must be an RennevanForm or the cast throws. Each call creates and shows a fresh
		// intraclass correlation dialog.
		this.dialog = new CorrelacionIntraclaseForm((RennevanForm) editor,true);
		this.dialog.setVisible(true);
	}

	@Override
	public String getTitulo() {
		return NorsaTraPlugin.tituloCorrelacionIntraclase;
	}
}
