/*
 * Adapts a PluginController to the IValidador interface. Validation is handed to the controller's
 * check of the external data stored at construction, while setdata and presentaErrores do nothing.
 */
package caltaBex.validadores;

import rennevan.utilidades.presentacion.IPanelEntradaDatos;
import rennevan.utilidades.presentacion.IValidador;

import caltaBex.datos.ComunDatos;
import caltaBex.formularios.PluginController;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;

/**Esta clase nos permite crear un validador para cada plugin desde el PluginControler (caso 'sin validacion')
 * y viceversa
 *
 */
public class ValidadorDesdeControlador implements IValidador {

	private final PluginController controlador;
	private final ComunDatos datos;

	public ValidadorDesdeControlador(PluginController controlador, ComunDatos datos){
		this.controlador = controlador;
		this.datos = datos;
	}
	
	@Override
	public void setdata(ArrayList<IPanelEntradaDatos> listaPanelesCampo,
			HashMap<String, ArrayList> datosSeleccionadosparavalidar) {
		
		
	}

	@Override
	public boolean validar() {
		// With no controller there is nothing to check, so validation passes; otherwise the
		// controller's verdict on the stored data decides.
		if (controlador == null)
			return true;
		else
			return controlador.comprobarDatosExternos(datos);
	}

	@Override
	public void presentaErrores(Component componente) {
		
	}

}
