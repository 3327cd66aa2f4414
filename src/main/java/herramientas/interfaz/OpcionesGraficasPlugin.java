package herramientas.interfaz;

import herramientas.peldetro.HerramientasBundle;

import java.util.ResourceBundle;

import plugins.entidades.PluginEstandar;

/**
 * Implementación de la clase abstracta <code>PluginEstandar</code> para crear
 * la acción de la pantalla de graficos y tablas
 * (<code>OpcionesGraficasForm</code>).
 * El título de la pantalla de graficos y tablas está definida en esta clase.
 *
 */
public class OpcionesGraficasPlugin extends PluginEstandar {

  /** Textos de la pantalla de graficos y tablas  */
  public static final ResourceBundle bundle = HerramientasBundle.getBundle();

  /** Título de la pantalla de graficos y tablas */
  public static String tituloOpcionesGraficas = bundle.getString("TituloOpcionesGraficas.Text");

  @Override
  public ResourceBundle getBundle() {
      // Looks the bundle up again rather than returning the static field; both go through
      // HerramientasBundle, so title and texts come from one source.
      return HerramientasBundle.getBundle();
  }

}
