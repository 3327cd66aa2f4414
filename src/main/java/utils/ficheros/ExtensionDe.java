/*
 * Returns the text after the last dot, so "a.tar.gz" gives "gz", and a name without a dot gives an
 * empty string.
 */
package utils.ficheros;

import java.io.File;

public class ExtensionDe {

	public static String fichero(final String nombreFichero) {
		final int posicionDePunto = nombreFichero.lastIndexOf(".");
		if (posicionDePunto != -1) {
			return nombreFichero.substring(posicionDePunto + 1, nombreFichero.length());
		}
		
		return "";
	}
	
	public static String fichero(final File fichero) {
		return fichero(fichero.getName());
	}

}
