package rennevan.peldetro;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Configuración de internacionalización de Rennevan: lee el idioma de trabajo del archivo
 * ./peldetro.properties (clave "idioma"), creándolo con el idioma por defecto si no existe.
 */
public class ConfiguracionPeldetro {

	/** Archivo con la configuración del idioma. */
	public static final String ARCHIVO_CONFIGURACION = "." + File.separator + "peldetro.properties";

	/** Clave del idioma en el archivo de configuración. */
	public static final String CLAVE_IDIOMA = "idioma";

	/** Idioma por defecto: español, el idioma de las claves. */
	public static final String IDIOMA_POR_DEFECTO = "es";

	/**
	 * Lee el idioma de la configuración.
	 *
	 * @return código del idioma en minúsculas (p.ej. "es")
	 */
	public static String cargarDatosPeldetro() {
		File archivo = new File(ARCHIVO_CONFIGURACION);
		Properties props = new Properties();
		if (archivo.exists()) {
			try (InputStream in = new FileInputStream(archivo)) {
				props.load(in);
			} catch (IOException e) {
				System.out.println("No se ha podido leer " + ARCHIVO_CONFIGURACION);
			}
		} else {
			// Se crea la configuración por defecto
			props.setProperty(CLAVE_IDIOMA, IDIOMA_POR_DEFECTO);
			try (OutputStream out = new FileOutputStream(archivo)) {
				props.store(out, "Idioma de Rennevan");
			} catch (IOException e) {
				System.out.println("No se ha podido crear " + ARCHIVO_CONFIGURACION);
			}
		}
		String idioma = props.getProperty(CLAVE_IDIOMA, IDIOMA_POR_DEFECTO).trim().toLowerCase();
		return idioma.isEmpty() ? IDIOMA_POR_DEFECTO : idioma;
	}
}
