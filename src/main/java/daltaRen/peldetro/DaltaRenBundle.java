/*
 * Exposes a resource bundle through a static getter that passes its own class to the inherited
 * getBundleParaClase.
 */
package daltaRen.peldetro;

import com.rennevan.utils.peldetro.PluginBundleBuilder;

import java.util.ResourceBundle;

public class DaltaRenBundle extends PluginBundleBuilder {

    /**
     * Devuelve el bundle.
     *
     * @return El bundle.
     */
    public static ResourceBundle getBundle() {
        return getBundleParaClase(DaltaRenBundle.class);
    }
}
