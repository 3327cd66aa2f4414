package norsaTra.interfaz;

import norsaTra.formularios.BlandYAltmanForm;

import rennevan.formularios.RennevanForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Clase que ejecuta la ventana para el análisis de Bland y Altman
 * 
 */
public class BlandYAltmanAccionPlugin extends AccionRennevan {

	public BlandYAltmanAccionPlugin(Editor ed) {
		super(ed);
	}

	@Override
	public void crearDialogo() {
		// editor must be an RennevanForm or the cast fails. A new Bland y Altman dialog is built on
		// every call.
		this.dialog = new BlandYAltmanForm((RennevanForm) editor, true);
		this.dialog.setVisible(true);
	}

	@Override
	public String getTitulo() {
		return NorsaTraPlugin.tituloBlandYAltman;
	}
}
