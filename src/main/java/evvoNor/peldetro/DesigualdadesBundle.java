package evvoNor.peldetro;

import com.rennevan.utils.peldetro.PluginBundleBuilder;

import java.util.ResourceBundle;

/**
 * Clase para construir el bundle.
 */
public class DesigualdadesBundle extends PluginBundleBuilder {

	/**
	 * Obtiene el recurso encapsulado para el paquete que contiene esta clase
	 * @return Recurso
	 */
	public static ResourceBundle getBundle() {
		// The bundle is resolved from this class, so moving it to another package changes which
		// resources load.
		return PluginBundleBuilder.getBundleParaClase(DesigualdadesBundle.class);
	}
}
