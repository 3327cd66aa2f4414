package melnoza.validadores;

import caltaBex.validadores.IFiltro;
import caltaBex.validadores.PluginValidador;
import caltaBex.validadores.ValidadorVariableNumerica;

import melnoza.peldetro.InferenciaParametrosBundle;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Both variables must be numeric. The second is checked only if the first passes, so errors for
 * only one variable are reported per call.
 */
public class IPDosPoblacionesMediasEmparejadasValidadorDatos extends PluginValidador {

	private final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();
			

	/**
	 * Constructor para la clase IPDosPoblacionesMediasEmparejadasValidadorDatos.
	 * 
	 * @param filtro filtro aplicado a los datos.
	 */
	public IPDosPoblacionesMediasEmparejadasValidadorDatos(IFiltro filtro) {
		super(filtro);
	}	

	/**
	 * Valida que el tipo de los datos introducidos en las variables sea el adecuado.
	 * 
	 * @return true si los datos son correctos, false de caso contrario.
	 */
	@Override
	public boolean validar() {
		// Validar que las variables sean numéricas.
		String name = bundle.getString("LabelVariable1");
		ArrayList data = datosSeleccionados.get(name);
		
		if(!new ValidadorVariableNumerica().run(data , name, this)) {
			return false;
		}
		
		// The same name and data variables are reused for the second variable.
		name = bundle.getString("LabelVariable2");
		data = datosSeleccionados.get(name);
		return new ValidadorVariableNumerica().run(data , name , this);
	}
}
