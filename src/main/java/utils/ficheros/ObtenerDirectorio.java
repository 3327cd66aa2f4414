/*
 * Returns everything before the last backslash; a path without one makes substring throw.
 */
package utils.ficheros;

public abstract class ObtenerDirectorio {

	public static String de(final String nombreFichero) {
		return nombreFichero.substring(0, nombreFichero.lastIndexOf("\\"));
	}

}
