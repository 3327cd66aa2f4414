package evvoNor.interfaz;

import rennevan.formularios.RennevanForm;

import evvoNor.formularios.IndicesDeDispersionForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Accion asociada al método de gestión de datos
 * {@link IndicesDeDispersionForm}
 */
public class IndicesDeDispersionAccionPlugin extends AccionRennevan {

	public IndicesDeDispersionAccionPlugin(Editor editor) {
		super(editor);
	}

	/**
	 * The editor must be an RennevanForm, or the cast throws ClassCastException.
	 */
	@Override
	public void crearDialogo() {
		dialog = new IndicesDeDispersionForm((RennevanForm) editor, true);
		dialog.setVisible(true);
	}

	@Override
	public String getTitulo() {
		return EvvoNorPlugin.tituloIndicesBasadosEnConceptoDisparidad;
	}

	/**
	 * Runs the action with no editor, so the form receives a null owner.
	 */
	public static void main(String[] args) {
		new IndicesDeDispersionAccionPlugin(null).ejecutar();
	}
}
