/*
 * Creates each given directory along with any missing parents. The boolean result of mkdirs is not
 * checked, so an existing directory raises no error; sobre is the one-path form.
 */
package utils.ficheros;

import java.io.File;

import org.apache.log4j.Logger;

public abstract class CrearDirectorio {

	private static final Logger log = Logger.getLogger(CrearDirectorio.class.getName());
	
	public static void todos(final String... directorios) {
		File fichero;
		for(final String directorio : directorios) {
			fichero = new File(directorio);
			fichero.mkdirs();
		}
	}
	
	public static void sobre(final String directorio) {
		CrearDirectorio.todos(directorio);
	}
	
}
