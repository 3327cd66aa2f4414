package velmeLor.formularios;

import caltaBex.formularios.ComunMuestrasController;
import caltaBex.formularios.PluginForm;

import java.awt.Frame;

/**
 * Controlador común a la seleccion de muestras. La presentación de las
 * muestras está en ComunMuestrasController, común también a la generación de
 * muestras de distribuciones.
 *
 */
public abstract class ComunVelmeLorController extends ComunMuestrasController{

	public ComunVelmeLorController( PluginForm formVista, Frame formVistaParent){

		super(formVista, formVistaParent);
	}

} // ComunVelmeLorController
