/*
 * Treats null and whitespace-only strings as empty. eval tests one value; alguna returns true at
 * the first such value, and false when none is empty or no arguments are given.
 */
package utils.cadenas.operaciones;

import org.apache.log4j.Logger;

public class CadenaEsNula {

	private static final Logger log = Logger.getLogger(CadenaEsNula.class.getName());		
	
	public static boolean eval(final Object cadena) {
		// Arguments arrive as Object but are cast, so a non-String argument throws
		// ClassCastException.
		final String cadenaAString = (String)cadena;
		return (cadenaAString == null || cadenaAString.trim().equalsIgnoreCase(""));
	}

	public static boolean alguna(final Object... cadenas) {
		String cadenaAString;
		for(final Object cadena : cadenas) {
			cadenaAString = (String)cadena;
			if (cadenaAString == null || cadenaAString.trim().equalsIgnoreCase("")) {
				return true;
			}
		}
		
		return false;
	}
	
}
