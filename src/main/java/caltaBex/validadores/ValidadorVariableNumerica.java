package caltaBex.validadores;

import rennevan.subsistemas.validacion.ValorEsDouble;

import caltaBex.peldetro.CaltaBexBundle;

import java.util.ArrayList;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/** 
 * Clase que comprueba que el dato introducido es un Numerico.
 *
 */
public class ValidadorVariableNumerica {

	/**
	 * Logging
	 */
	private static final Logger log = Logger.getLogger(ValidadorVariableNumerica.class.getName());
	
	/**
	 * Recurso para peldetro
	 */
	private static final ResourceBundle bundle = CaltaBexBundle.getBundle();

	
	/**
	 * Comprueba que todos los datos de la variable son numericos.
	 * 
	 * @param datos datos de la variable
	 * @param nombre nombre de la variable
	 * @param pluginValidador validador al que se añade el mensaje de error
	 * @return true si todos los datos son numericos o no hay datos
	 */
	public boolean run(ArrayList datos, String nombre, PluginValidador pluginValidador) {
		// Null data counts as numeric. On failure, pluginValidador must be non-null.
		if (datos == null) {
			return true;
		}
		
		ValorEsDouble validadorDouble = new ValorEsDouble();
		
		for (int i = 0; i < datos.size(); i++) {
			
			Object elem = datos.get(i);
			
			// Writes null back into the caller's list for every empty string examined, even if a
			// later element fails.
			elem = normalizarCadenaVaciaANulo(elem, datos, i);
			
			boolean esNumeroDouble = validadorDouble.eval(elem);
			// Only the first non-numeric element is reported.
			if (!esNumeroDouble) {
				String mens = bundle.getString("StringBadVariable.mensaje2")
						+ nombre
						+ " "
						+ bundle.getString("StringBadVariable.Numerica");

				pluginValidador.anadirMensajeLista(mens);
				
				return false;
			
			}
		}
		return true;
	}


	/**
	 * Si es cadena vacia la sustituimos por nulo para eliminar defectos en los
	 * datos. Como lo cambiamos aqui en el array entrada, el cambio se conserva
	 * en los datos que se usen despues.
	 */
	protected Object normalizarCadenaVaciaANulo(Object elem, ArrayList datos,
			int i) {
		// Only exactly empty text is replaced; " " is left as it is.
		if (elem != null && elem.toString().isEmpty()) {
			datos.set(i, null);
			elem = null;
		}
		return elem;
	}

	
	
}
