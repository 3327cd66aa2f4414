/*
 * Supplies the plugin's resource bundle, looked up by PluginBundleBuilder for this class.
 */
package miraTra.peldetro;

import com.rennevan.utils.peldetro.PluginBundleBuilder;

import java.util.ResourceBundle;

public class AjusteDeTasasBundle extends PluginBundleBuilder {

  public static ResourceBundle getBundle() {
    return getBundleParaClase(AjusteDeTasasBundle.class);
  }
}
