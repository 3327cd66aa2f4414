package selroNo.peldetro;

import com.rennevan.utils.peldetro.PluginBundleBuilder;

import java.util.ResourceBundle;

/**
 * Gestiona la obtención de las cadenas internacionalizadas.
 */
public class MuestreoTamanosBundle extends PluginBundleBuilder {

	/**
	 * Obtiene el ResourceBundle de mensajes internacionalizados.
	 * 
	 * @return ResourceBundle con los mensajes.
	 */
	public static ResourceBundle getBundle() {
		// The bundle is resolved for MuestreoTamanosBundle itself, not for the calling class.
		return getBundleParaClase(MuestreoTamanosBundle.class);
	}
}
