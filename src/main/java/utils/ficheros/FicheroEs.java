/*
 * True when ExtensionDe reports the extension zip, in any letter case.
 */
package utils.ficheros;

public abstract class FicheroEs {

	public static boolean zip(final String nombreFichero) {
		return ExtensionDe.fichero(nombreFichero).toUpperCase().equalsIgnoreCase("ZIP");
	}

}
