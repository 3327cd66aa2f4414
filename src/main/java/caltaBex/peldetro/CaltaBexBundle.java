package caltaBex.peldetro;

import com.rennevan.utils.peldetro.PluginBundleBuilder;

import java.util.ResourceBundle;

/**
 * Esta clase es un ResourceBundleWrapper.
 * Se utiliza como utilidad para obtener el resourcebundle específico de la
 * librería común de los módulos (caltaBex)
 */
public class CaltaBexBundle extends PluginBundleBuilder {

	/**
	 * Obtiene el ResourceBundle para la clase 'CaltaBexBundle'
	 *
	 * @return ResourceBundle de caltaBex
	 */
	public static ResourceBundle getBundle(){
		return getBundleParaClase(CaltaBexBundle.class);
	}
}
