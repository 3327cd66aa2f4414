package utils.ficheros;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Obtiene los ficheros de un directorio y de todos sus subdirectorios.
 */
public abstract class ObtenerFicherosEnDirectorioYSubdirectorios {

	private static final Logger log = Logger.getLogger(ObtenerFicherosEnDirectorioYSubdirectorios.class.getName());

	/** Devuelve la ruta de cada fichero (no de los directorios) que hay dentro de <code>directorio</code>
	 * y de sus subdirectorios. Cada ruta empieza por <code>directorio</code>, de modo que quitándole
	 * ese prefijo queda el nombre relativo. Un directorio que no se puede leer da la lista vacía.
	 */
	public static List<String> sobre(final String directorio) {
		final List<String> resultado = new ArrayList<String>();
		final File[] contenido = new File(directorio).listFiles();
		if (contenido == null) {
			return resultado;
		}
		for (final File fichero : contenido) {
			final String ruta = DirectorioConBarra.sobre(directorio) + fichero.getName();
			if (fichero.isFile()) {
				resultado.add(ruta);
			}
			else {
				resultado.addAll(sobre(ruta));
			}
		}
		log.trace(resultado.size() + " ficheros en " + directorio);
		return resultado;
	}

}
