/*
 * Appends "/" unless the path already ends with one, so "plugins" becomes "plugins/"; a trailing
 * backslash is not counted.
 */
package utils.ficheros;

import org.apache.log4j.Logger;

public class DirectorioConBarra {

	private static final Logger log = Logger.getLogger(DirectorioConBarra.class.getName());		

	public static String sobre(final String directorio) {
		return (directorio.endsWith("/") ? directorio : directorio + "/");
	}
	
}
