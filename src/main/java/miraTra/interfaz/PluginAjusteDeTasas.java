/*
 * Plugin entry that loads the plugin's resource bundle and reads from it the titles that the
 * direct and indirect method actions display.
 */
package miraTra.interfaz;

import miraTra.peldetro.AjusteDeTasasBundle;

import java.util.ResourceBundle;

import plugins.entidades.PluginEstandar;

public class PluginAjusteDeTasas extends PluginEstandar {

  /**
   * Declared before the titles because static fields initialise in order and the titles read it.
   */
  public static final ResourceBundle bundle = AjusteDeTasasBundle.getBundle();

  public static String tituloMiraTraDirecto = bundle
      .getString("TituloVentanaMetodoDirecto.Text");
  public static String tituloMiraTraIndirecto = bundle
      .getString("TituloVentanaMetodoIndirecto.Text");

  public ResourceBundle getBundle() {
    return AjusteDeTasasBundle.getBundle();
  }
}
