package norsaTra.interfaz;

import norsaTra.formularios.ComparacionKappasForm;

import rennevan.formularios.RennevanForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Clase para la comparación de kappas
 */
public class ComparacionKappasAccionPlugin extends AccionRennevan {

	public ComparacionKappasAccionPlugin(Editor ed) {
		super(ed);
	}

	@Override
	public void crearDialogo() {
		// editor must be an RennevanForm or the cast fails. A new kappa comparison dialog is built
		// on every call.
		this.dialog = new ComparacionKappasForm((RennevanForm) editor, true);
		this.dialog.setVisible(true);
	}

	@Override
	public String getTitulo() {
		return NorsaTraPlugin.tituloComparacionKappas;
	}
}
