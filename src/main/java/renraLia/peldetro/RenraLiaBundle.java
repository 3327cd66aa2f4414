package renraLia.peldetro;

import com.rennevan.utils.peldetro.PluginBundleBuilder;

import java.util.ResourceBundle;

/**
 * Conexión con el fichero de traducciones correspondiente al idioma seleccionado.
 *
*/
public class RenraLiaBundle extends PluginBundleBuilder {

    /**
     * Devuelve el ResourceBundle del idioma seleccionado
     * @return El fichero de propiedades
     */
    public static ResourceBundle getBundle() {
        // Passes this class to the inherited lookup; every dialog of the editor takes its texts
        // from here.
        return getBundleParaClase(RenraLiaBundle.class);
    }

}
