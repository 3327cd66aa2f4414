package utils.ficheros;

import java.io.File;
import java.util.List;

import org.apache.log4j.Logger;

public class CopiarContenidosDeDirectorio {

	private final static Logger log = Logger.getLogger(CopiarContenidosDeDirectorio.class.getName());
	
	/** Copia todos los ficheros dentro del directorio <code>origen</code> a <code>destino</code> si no existen ya en el directorio de destino
	 * o si <code>sobreescribirExistentes</code> es <code>true</code>.
	 */
	public static void en(final String origen, final String destino, final boolean sobreescribirExistentes) throws Exception {
		// obtener todos los ficheros del directorio origen (con nombre relativo)
		final List<String> ficheros = ObtenerFicherosEnDirectorioYSubdirectorios.sobre(origen);
		// para cada fichero comprobar si existe en origen
		File fOrigen;
		String nombreDestinoCompleto;
		File f, directorioDestino;
		for(String fichero : ficheros) {
			fichero = fichero.substring(origen.length());
			fOrigen = new File(origen + fichero);
			if (fOrigen.exists()) {
				// si existe en destino y no se sobreescribe, no se copia
				nombreDestinoCompleto = DirectorioConBarra.sobre(destino) + fichero;
				f = new File(nombreDestinoCompleto);
				
				log.trace("Copiando fichero " + fichero + " a " + nombreDestinoCompleto);
				
				// Existing targets are left untouched unless sobreescribirExistentes is true.
				if (f.exists() && !sobreescribirExistentes) {
					continue;
				}
				// Only a backslash is treated as a separator when creating the intermediate
				// destination directories.
				if (fichero.contains("\\")) {
					directorioDestino = new File(DirectorioConBarra.sobre(destino) + fichero.substring(0, fichero.lastIndexOf("\\")));
					directorioDestino.mkdirs();
				}
				
				CopiarFichero.sobre(fOrigen.getPath(), nombreDestinoCompleto, sobreescribirExistentes);
			}
		}
	}
	
	public static final CopiarContenidosDeDirectorio nulo = new CopiarContenidosDeDirectorio();
	
}
