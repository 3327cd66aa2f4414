/*
 * Checks, in order, that a path is non-null, exists, is a directory and is readable, and returns
 * normally only if all of these hold. The first failed check is logged at trace level and thrown.
 */
package utils.ficheros;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.log4j.Logger;

public abstract class ValidarDirectorio {

	private static final Logger log = Logger.getLogger(ValidarDirectorio.class.getName());		
	
	public static void conPath(String path) throws FileNotFoundException {
		if (path == null) {
			log.trace("El path no debería ser nulo.");
			throw new IllegalArgumentException("El path no debería ser nulo.");
		}
		
		log.trace("Abriendo " + path);
		
		final File aDirectory = new File(path);
		if (!aDirectory.exists()) {
			log.trace("Directorio no existe: " + aDirectory);
			// Only a missing path raises the checked FileNotFoundException; every other failure is
			// an unchecked IllegalArgumentException, which callers catching only the former will
			// not see.
			throw new FileNotFoundException("Directorio no existe: " + aDirectory);
		}
		else if (!aDirectory.isDirectory()) {
			log.trace("No es un directorio: " + aDirectory);
			throw new IllegalArgumentException("No es un directorio: " + aDirectory);
		}
		else if (!aDirectory.canRead()) {
			log.trace("El directorio no puede ser leido: " + aDirectory);
			throw new IllegalArgumentException("El directorio no puede ser leido: " + aDirectory);
		}
		
		log.trace("Directorio validado.");
	}
	
}
