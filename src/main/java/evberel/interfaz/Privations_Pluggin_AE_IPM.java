package evberel.interfaz;

import rennevan.formularios.RennevanForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import evberel.formularios.Privations_IPM_Form_EM;

/**
 *  Acción con el plugin que calcula el IPM <BR>
 */
public class Privations_Pluggin_AE_IPM extends AccionRennevan {
	public Privations_Pluggin_AE_IPM(Editor editor) {
		super(editor);
	}

	/**
	 *  Creacion del PluginForm
	 */
	@Override
	public void crearDialogo() {
		// The editor must be an RennevanForm or the cast throws; a null editor passes the cast.
		dialog = new Privations_IPM_Form_EM((RennevanForm) editor, true);
		dialog.setVisible(true);
	}
	/**
	 *  Obtencion del titulo de la accion
	 *
	 * @return  Titulo de la accion
	 */
	@Override
	public String getTitulo() {
		// The title is read once, when Privations_Pluggin_PE is initialized from the bundle.
		return Privations_Pluggin_PE.Title_Privations_IPM;
	}
}
