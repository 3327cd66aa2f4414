package oblaVik.peldetro;

import com.rennevan.utils.peldetro.PluginBundleBuilder;

import java.util.ResourceBundle;

/**
 * Clase que obtiene los textos a mostrar en el plugin
 * modulos faltantes.
 */
public class OblaVikBundle extends PluginBundleBuilder
{

    /**
     * Devuelve el ResourceBundle del plugin.
     * 
     * @return ResourceBundle del plugin.
     */
    public static ResourceBundle getBundle()
    {
        // Looked up by this class; both the plugin and its help dialog get their texts here.
        return getBundleParaClase(OblaVikBundle.class);
    }
}
