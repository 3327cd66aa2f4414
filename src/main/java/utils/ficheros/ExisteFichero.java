/*
 * Reports whether anything, file or directory, exists at the path; relative paths resolve against
 * the working directory.
 */
package utils.ficheros;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * <code>
 * if ((ExisteFichero.eval(RUTA_LOGOS + logo.getFichero()))) {
 * ...
 * }
 * </code>
 *
 */
public abstract class ExisteFichero {
	
	private static final Logger log = Logger.getLogger(ExisteFichero.class.getName());
	
	public static boolean eval(final String fichero) {
		File f = new File(fichero);		
		return f.exists();	
	}

}
