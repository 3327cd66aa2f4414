package garnoDor.peldetro;

import com.rennevan.utils.peldetro.PluginBundleBuilder;

import java.util.ResourceBundle;

/**
 * Clase Encargada de coger el bundle.
 *
 */
public class GarnoDorBundleBuilder extends PluginBundleBuilder {

    /**
     * Devuelve el recurso.
     *
     * @return Recurso.
     */
    public static ResourceBundle getBundle() {

        // Keyed on this class, so every caller in the plugin asks for the bundle of the same
        // class.
        return getBundleParaClase(GarnoDorBundleBuilder.class);

    }

}
