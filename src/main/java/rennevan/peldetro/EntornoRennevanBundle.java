package rennevan.peldetro;

import com.rennevan.utils.peldetro.PluginBundleBuilder;

import java.util.ResourceBundle;

/**
 * Esta clase es un ResourceBundleWrapper.
 * Se utiliza como utilidad para obtener el resourcebundle del entorno Rennevan
 * (editor, menús, almacenamiento, impresión y ayudas).
 */
public class EntornoRennevanBundle extends PluginBundleBuilder {

	/**
	 * Obtiene el ResourceBundle para la clase 'EntornoRennevanBundle'
	 *
	 * @return ResourceBundle del entorno Rennevan
	 */
	public static ResourceBundle getBundle() {
		return getBundleParaClase(EntornoRennevanBundle.class);
	}
}
