package norsaTra.interfaz;

import norsaTra.formularios.AlphaCronbachForm;

import rennevan.formularios.RennevanForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Clase que ejecuta la ventana para el cálculo del coeficiente Alpha de Cronbach
 *
 */
public class AlphaCronbachAccionPlugin extends AccionRennevan {

	public AlphaCronbachAccionPlugin(Editor ed) {
		super(ed);
	}

	@Override
	public void crearDialogo() {
		// editor must be an RennevanForm or the cast throws. Each call builds and shows a new Alpha
		// de Cronbach dialog.
		this.dialog = new AlphaCronbachForm((RennevanForm) editor, true);
		this.dialog.setVisible(true);
	}

	@Override
	public String getTitulo() {
		return NorsaTraPlugin.tituloAlphaCronbach;
	}
}
