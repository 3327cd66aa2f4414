package utils.ficheros;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

import utils.cadenas.operaciones.CadenaAcaba;
import utils.cadenas.operaciones.CadenaAcabaEn;

public abstract class ObtenerFicheros {
	
	private static final Logger log = Logger.getLogger(ObtenerFicheros.class.getName());
	
	/** Busca los ficheros del directorio <code>directorio</code> que acaban en ".VM"; no usa <code>extensiones</code>.
	 */
	@SuppressWarnings("unused")
	public static String[] sobre(final String directorio, final String... extensiones) {
		final File dir = new File(directorio);
		return dir.list(new FilenameFilter() {
			public boolean accept(final File dir, final String nombreFichero) {
				return CadenaAcabaEn.sobre(nombreFichero, true, ".VM");
			}
		});
	}

	/** Busca los ficheros que están en un directorio <code>directorio</code> y acaban con una de las extensiones <code>extensiones</code>.
	 */
	public static String[] enDirectorio(final String directorio, final String... extensiones) {
		log.trace("Obteniendo ficheros en directorio: " + directorio);
		for(final String extension : extensiones) {
			log.trace(extension);
		}
		final File dir = new File(directorio);
		return dir.list(new FilenameFilter() {
			public boolean accept(final File dir, final String nombreFichero) {
				for(final String extension : extensiones) {
					if (CadenaAcaba.en(nombreFichero, extension, true)) {
						return true;
					}
				}
				
				return false;
			}
		});
	}
	
	/**
	 * Same filter as enDirectorio, but returns File objects.
	 */
	public static List<File> descriptoresEnDirectorio(final String directorio, final String... extensiones) {
		final File dir = new File(directorio);
		final File[] ficheros = dir.listFiles(new FilenameFilter() {
			public boolean accept(final File dir, final String nombreFichero) {
				for(final String extension : extensiones) {
					if (CadenaAcaba.en(nombreFichero, extension, true)) {
						return true;
					}
				}
				
				return false;
			}
		});
		
		// An unlistable directory becomes an empty, modifiable list.
		if (ficheros == null) {
			return new ArrayList<File>();
		}
		
		// Arrays.asList gives a fixed-size list, so callers cannot add to or remove from it.
		return Arrays.asList(ficheros);
	}	
	
	/** Devuelve una lista con todos los ficheros, en la carpeta indicada y sus subcarpetas (si la variable recursivamente es true), que acaben con alguna de las extensiones indicadas.
	 */
	public static ArrayList enDirectorio(final File directorioRaiz, boolean recursivamente, final String[] extensiones) {
		final ArrayList<File> ficheros = new ArrayList<File>();
		final ArrayList<File> directorios = new ArrayList<File>();
		
		directorios.add(directorioRaiz);
		
		if (recursivamente) {			
			recursivamente = true;
			directorios.addAll(ObtenerDirectorios.dentroDe(directorioRaiz, true));
		}
		
		log.trace("Detectados " + directorios.size() + " directorios");
		
		for(File directorio : directorios) {
			ficheros.addAll(ObtenerFicheros.descriptoresEnDirectorio(directorio.getAbsolutePath(), extensiones));
		}
		
		return ficheros;
	}

}
