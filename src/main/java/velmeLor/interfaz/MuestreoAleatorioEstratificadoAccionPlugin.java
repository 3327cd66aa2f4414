package velmeLor.interfaz;

import rennevan.formularios.RennevanForm;

import muestreoSeleccionYEstimacion.interfaz.MuestreoSeleccionYEstimacionPlugin;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import velmeLor.formularios.MuestreoAleatorioEstratificadoForm;

/**
 * Implementación de la acción que lanza el menú (Muestreo estratificado muestreo simple).
 * @see MuestreoSeleccionYEstimacionPlugin
 */
public class MuestreoAleatorioEstratificadoAccionPlugin extends AccionRennevan {
	
	/**
	 * Constructor de la función que lanza el diálogo
	 * @param e Editor origen.
	 */
	public MuestreoAleatorioEstratificadoAccionPlugin(Editor e){
		super(e);		
	}
	
	/** {@inheritDoc}  */
	public void crearDialogo(){
		// The editor is cast to RennevanForm, so this action only works from an RennevanForm editor;
		// any other Editor throws ClassCastException.
		dialog = new MuestreoAleatorioEstratificadoForm((RennevanForm) editor, true);
		dialog.setVisible(true);  	
	}

	/** {@inheritDoc}  */
	@Override
	public String getTitulo() {
		// The title comes from the plugin's shared constant.
		return MuestreoSeleccionYEstimacionPlugin.tituloMuestreoAleatorioEstratificado;
	}
	
}
