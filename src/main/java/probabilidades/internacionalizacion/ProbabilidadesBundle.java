package probabilidades.internacionalizacion;

import com.rennevan.utils.peldetro.PluginBundleBuilder;

import java.util.ResourceBundle;

/**
 * Clase para obtener el bundle general de los textos que deben traducirse en el módulo de
 * probabilidades.
 */
public class ProbabilidadesBundle extends PluginBundleBuilder {

    /**
     * Devuelve el Bundle para este módulo.
     *
     * @return El Bundle.
     */
    public static ResourceBundle getBundle() {
        return getBundleParaClase(ProbabilidadesBundle.class);
    }
}
