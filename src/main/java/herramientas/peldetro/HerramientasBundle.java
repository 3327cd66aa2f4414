package herramientas.peldetro;

import com.rennevan.utils.peldetro.PluginBundleBuilder;

import java.util.ResourceBundle;

/**
 * Clase para obtener el bundle general de los textos que deben
 * traducirse en el modulo de Herramientas Generales.
 *
 */
public class HerramientasBundle extends PluginBundleBuilder {

  /**
   * Devuelve el Bundle para este modulo.
   *
   * @return El Bundle.
   */
  public static ResourceBundle getBundle() {
    // The lookup is keyed by this class literal, so every caller in the module asks for the same
    // bundle.
    return getBundleParaClase(HerramientasBundle.class);
  }
}
