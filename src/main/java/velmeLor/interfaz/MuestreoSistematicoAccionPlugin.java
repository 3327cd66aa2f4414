package velmeLor.interfaz;

import rennevan.formularios.RennevanForm;

import muestreoSeleccionYEstimacion.interfaz.MuestreoSeleccionYEstimacionPlugin;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import velmeLor.formularios.MuestreoSistematicoForm;

/**
 * Implementación de la acción que lanza el menú (Muestreo sistemático).
 * @see MuestreoSeleccionYEstimacionPlugin
 */
public class MuestreoSistematicoAccionPlugin extends AccionRennevan {
	
	/**
	 * Constructor de la función que lanza el diálogo
	 * @param e Editor origen.
	 */
	public MuestreoSistematicoAccionPlugin(Editor e){
		super(e);		
	}
	
	/** {@inheritDoc}  */
	public void crearDialogo(){
		// The editor is cast to RennevanForm, so this action only works from an RennevanForm editor;
		// any other Editor throws ClassCastException.
		dialog = new MuestreoSistematicoForm((RennevanForm) editor, true);
		dialog.setVisible(true);  	
	}

	/** {@inheritDoc}  */
	@Override
	public String getTitulo() {
		// The title comes from the plugin's shared constant.
		return MuestreoSeleccionYEstimacionPlugin.tituloMuestreoSistematico;
	}
	
}
