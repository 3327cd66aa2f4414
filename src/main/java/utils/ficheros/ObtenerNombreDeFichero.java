/*
 * Returns the last path segment. A forward slash is searched first, and a backslash only when
 * there is none, so "a\b/c" gives "c" but "a/b\c" gives "b\c". A path with no separator comes back
 * whole.
 */
package utils.ficheros;

import org.apache.log4j.Logger;

public abstract class ObtenerNombreDeFichero {

	private static final Logger log = Logger.getLogger(ObtenerNombreDeFichero.class.getName());		
	
	public static String sobre(final String path) {
		final String nombreFichero;
		
		int posicionSeparador = path.lastIndexOf('/');
		if (posicionSeparador >= 0) {
			nombreFichero = path.substring(posicionSeparador + 1);
		}
		else {
			posicionSeparador = path.lastIndexOf('\\');
			if (posicionSeparador >= 0) {
				nombreFichero = path.substring(posicionSeparador + 1);
			}
			else {
				nombreFichero = path;
			}
		}		
		
		return nombreFichero;
	}

}
