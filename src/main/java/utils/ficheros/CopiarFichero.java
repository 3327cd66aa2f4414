package utils.ficheros;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.apache.log4j.Logger;

/**
 * Copia un fichero en otro.
 */
public abstract class CopiarFichero {

	private static final Logger log = Logger.getLogger(CopiarFichero.class.getName());

	/** Copia el fichero <code>origen</code> en <code>destino</code>. Si el destino ya existe solo se
	 * sobreescribe cuando <code>sobreescribirExistente</code> es <code>true</code>; si no, se deja como está.
	 */
	public static void sobre(final String origen, final String destino, final boolean sobreescribirExistente) throws IOException {
		final File fDestino = new File(destino);
		if (fDestino.exists() && !sobreescribirExistente) {
			log.trace("No se sobreescribe " + destino);
			return;
		}
		log.trace("Copiando " + origen + " en " + destino);
		Files.copy(new File(origen).toPath(), fDestino.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

}
