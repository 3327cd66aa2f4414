/*
 * Returns the working directory of the JVM as an absolute path, with a trailing slash added by
 * DirectorioConBarra.
 */
package utils.ficheros;

import java.io.File;

import org.apache.log4j.Logger;

public abstract class DirectorioActual {

	private static final Logger log = Logger.getLogger(DirectorioActual.class.getName());		

	public static String eval() {
		return DirectorioConBarra.sobre(new File(".").getAbsolutePath());
	}
	
}
