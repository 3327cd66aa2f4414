/*
 * Suffix test; with ignorarCase both strings are upper-cased first, so "Plugin.XML" ends in "xml".
 */
package utils.cadenas.operaciones;

public abstract class CadenaAcaba {

	public static boolean en(final String cadena, final String sufijo, final boolean ignorarCase) {
		if (ignorarCase) {
			return cadena.toUpperCase().endsWith(sufijo.toUpperCase());
		}
		
		return cadena.endsWith(sufijo);
	}
	
}
