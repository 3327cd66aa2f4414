package melnoza.validadores;

import caltaBex.validadores.IFiltro;
import caltaBex.validadores.PluginValidador;
import caltaBex.validadores.ValidadorVariableNumerica;

import melnoza.peldetro.InferenciaParametrosBundle;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Checks only that the variable to summarize is numeric.
 */
public class IPContrasteNormalidadValidadorDatos extends PluginValidador {

	private final  ResourceBundle bundle = InferenciaParametrosBundle.getBundle();
			

	/**
	 * Constructor para la clase IPContrasteNormalidadValidadorDatos.
	 * 
	 * @param filtro filtro aplicado a los datos.
	 */
	public IPContrasteNormalidadValidadorDatos(IFiltro filtro) {
	
		super(filtro);
	}	

	/**
	 * Valida que el tipo de los datos introducidos en la variable sea el adecuado.
	 * 
	 * @return true si los datos son correctos, false en otro caso.
	 */
	@Override
	public boolean validar() {
		// Validar que la variable sea numérica.
		String name = bundle.getString("LabelResumir");
		// The selected data are keyed by the localized label, so the key depends on the bundle
		// text.
		ArrayList data = datosSeleccionados.get(name);
		return new ValidadorVariableNumerica().run(data , name, this);
	}

}
