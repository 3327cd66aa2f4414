package asistente.peldetro;

import com.rennevan.utils.peldetro.PluginBundleBuilder;

import java.util.ResourceBundle;

/**
 * Internacionalizaci\u00F3n del asistente
 * 
 */
public class AsistenteBundle extends PluginBundleBuilder {
  
  /**
   * Obtiene el fichero de propiedades para el locale del sistema
   */
  public static ResourceBundle getBundle() {
    // Passing this exact class means every caller gets the same properties file.
    return getBundleParaClase(AsistenteBundle.class);
  }
}
