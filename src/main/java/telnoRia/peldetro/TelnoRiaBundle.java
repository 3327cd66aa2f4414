package telnoRia.peldetro;

import com.rennevan.utils.peldetro.PluginBundleBuilder;

import java.util.ResourceBundle;

/**
 * Clase que obtiene los textos a mostrar en los módulos de inferencia
 * bayesiana.
 */
public class TelnoRiaBundle extends PluginBundleBuilder {

	/**
	 * Devuelve el ResourceBundle del plugin.
	 * 
	 * @return ResourceBundle del plugin.
	 */
	public static ResourceBundle getBundle() {
		return getBundleParaClase(TelnoRiaBundle.class);
	}
}
