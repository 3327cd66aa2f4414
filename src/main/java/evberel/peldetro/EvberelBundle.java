package evberel.peldetro;

import com.rennevan.utils.peldetro.PluginBundleBuilder;

import java.util.ResourceBundle;

/**
 * Clase base para recurso de textos en
 * diferentes idiomas.
 */
public class EvberelBundle extends PluginBundleBuilder {
  /**
   * Metodo de acceso a los textos internacionalizados
   * @return Recurso de textos en diferentes idiomas
   */
  public static ResourceBundle getBundle() {
    // The bundle is resolved by PluginBundleBuilder from this class, and every plugin text comes
    // from it.
    return getBundleParaClase(EvberelBundle.class);
  }
}
