package dranevik.interfaz;

import rennevan.formularios.RennevanForm;

import dranevik.formularios.DescomposicionCambioEVForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Acción que abre el formulario de la descomposición del cambio de la esperanza de vida.
 */
public class DescomposicionCambioEVAccionPlugin extends AccionRennevan {

	/**
	 * Crea la acción que lanza el diálogo.
	 * 
	 * @param editor
	 */
	public DescomposicionCambioEVAccionPlugin(Editor editor) {
		super(editor);
	}

	public void crearDialogo() {
		dialog = new DescomposicionCambioEVForm((RennevanForm) this.editor, true);
		dialog.setVisible(true);
	}

	public String getTitulo() {
		return DranevikPlugin.tituloDescomposicionCambioEV;
	}
}
