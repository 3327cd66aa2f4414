package filtro.peldetro;

import com.rennevan.utils.peldetro.PluginBundleBuilder;

import java.util.ResourceBundle;

/**
 * Clase que centraliza el acceso al bundle del plugin de peldetro.
 * 
 */
public class FiltroBundle extends PluginBundleBuilder {

    /**
     * Devuelve el bundle del plugin.
     * 
     * @return El bundle del plugin
     */
    public static ResourceBundle getBundle() {
        // Every plugin class gets its messages through this one lookup keyed on FiltroBundle.
        return getBundleParaClase(FiltroBundle.class);

    }
}
