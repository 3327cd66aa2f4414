/*
 * Joins the toString() of each argument in order into one string, with no separator; passing no
 * arguments gives an empty string.
 */
package utils.cadenas.operaciones;

import org.apache.log4j.Logger;

public class Cadena {

	private static final Logger log = Logger.getLogger(Cadena.class.getName());

	public static String crear(final Object... objetos) {
		final StringBuffer resultado = new StringBuffer();
		
		for(final Object objeto : objetos) {
			resultado.append(objeto.toString());
		}
		
		return resultado.toString();
	}
	
}
