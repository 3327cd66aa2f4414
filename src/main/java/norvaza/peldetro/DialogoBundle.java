package norvaza.peldetro;

import com.rennevan.utils.peldetro.PluginBundleBuilder;

import java.util.ResourceBundle;

/**
 * Clase que obtiene los textos a mostrar en el diálogo Acerca de.
 */
public class DialogoBundle extends PluginBundleBuilder {

	/**
	 * Devuelve el ResourceBundle del plugin.
	 * 
	 * @return ResourceBundle del plugin.
	 */
	public static ResourceBundle getBundle() {
		return getBundleParaClase(DialogoBundle.class);
	}
}
