package peldetro;

import com.rennevan.utils.peldetro.PluginBundleBuilder;

import java.util.ResourceBundle;

/**
 * Esta clase es un ResourceBundleWrapper.
 * Se utiliza como utilidad para obtener el resourcebundle específico de la
 * arquitectura de los plugins
 */
public class ArqPluginsBundle extends PluginBundleBuilder {

	/**
	 * Obtiene el ResourceBundle para la clase 'ArqPluginsBundle'
	 *
	 * @return ResourceBundle de la arquitectura de los plugins
	 */
	public static ResourceBundle getBundle(){
		
		// Messages read through this bundle include the key error.al.ejecutar.accion, shown when a
		// plugin action fails.
		return getBundleParaClase(ArqPluginsBundle.class);
	}
}
