package utils.ficheros;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Funciones para obtener los directorios de un directorio determinado.
 * 
 *
 */
public class ObtenerDirectorios {
	
	private final static Logger log = Logger.getLogger(ObtenerDirectorios.class.getName());
	
	/** Obtener todos los directorios dentro del directorio <code>directorio</code>.<br>
	 * Pudiendo obtener los directorios recursivamente si se incluye el parámetro <code>recursivamente</code> a <code>true</code>.
	 * 
	 * @param directorio el directorio del que se quiere obtener su contenido de directorios
	 * @param recursivamente 'true' si se quieren obtener los directorios recursivamente, 'false' en otro caso
	 * @return un ArrayList con los directorios
	 */
	public static ArrayList<File> dentroDe(final File directorio, final boolean recursivamente) {
		ArrayList<File> resultado = new ArrayList<File>();
				
		final File[] arrayFicheros = directorio.listFiles();
		// listFiles returns null when directorio is not a readable directory. That case gives an
		// empty list.
		if (arrayFicheros != null) {
			final List<File> ficheros = Arrays.asList(arrayFicheros);
			for(File fichero : ficheros) {
				if (!fichero.isFile()) {
					resultado.add(fichero);
					if (recursivamente) {
						resultado.addAll(dentroDe(fichero, recursivamente));
					}
				}
			}
		}
		return resultado;
	}	
	
	/** Obtener todos los directorios dentro del directorio <code>directorio</code>.<br>
	 * Pudiendo obtener los directorios recursivamente si se incluye el parámetro <code>recursivamente</code> a <code>true</code>.
	 * 
	 * @param directorio el directorio del que se quiere obtener su contenido de directorios
	 * @param recursivamente 'true' si se quieren obtener los directorios recursivamente, 'false' en otro caso
	 * @return un ArrayList con los directorios
	 */	
	public static ArrayList<File> dentroDe(final String directorio, final boolean recursivamente) {
		return dentroDe(new File(directorio), recursivamente);
	}	
	
}
