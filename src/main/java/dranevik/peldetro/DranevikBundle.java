package dranevik.peldetro;

import com.rennevan.utils.peldetro.PluginBundleBuilder;

import java.util.ResourceBundle;

/**
 * Bundle de textos del plugin de demografía.
 */
public class DranevikBundle extends PluginBundleBuilder {

    /**
     * Devuelve el bundle.
     *
     * @return El bundle.
     */
    public static ResourceBundle getBundle() {
        return getBundleParaClase(DranevikBundle.class);
    }
}
