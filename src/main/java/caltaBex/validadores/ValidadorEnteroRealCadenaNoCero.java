package caltaBex.validadores;

/**
 * Clase que comprueba que el dato introducido no es nulo, ni 0 en caso de que
 * sea un Numerico, ni una cadena vacia.
 */
public class ValidadorEnteroRealCadenaNoCero {
	/**
	 * Metodo que valida el dato
	 * 
	 * @param datoOb
	 *            dato a validar
	 * @return true si el dato es valido
	 */
	public boolean run(Object datoOb) {
		if (datoOb == null)
			return false;

		// Only Integer and Double are compared with zero. Any other type, even Long 0, falls back
		// to its text and passes unless blank after trim.
		try {
			int dato = (Integer) datoOb;
			if (dato == 0)
				return false;
			else
				return true;
		} catch (ClassCastException cce) {
			// hacer cast para ver si es un double

			try {
				double dato = (Double) datoOb;
				if (dato == 0)
					return false;
				else
					return true;
			} catch (ClassCastException cce2) {
				// hacer cast del objeto a un string
				String dato = datoOb.toString().trim();

				if (!dato.equalsIgnoreCase(""))
					return true;

				return false;
			}

		}
	}

}
