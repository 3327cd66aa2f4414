/*
 * Holds the plugin's window titles, read from the MuestreoBundle resource bundle once when the
 * class is initialized, and gives that bundle to callers through getBundle.
 */
package muestreoSeleccionYEstimacion.interfaz;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import plugins.entidades.PluginEstandar;

import velmeLor.peldetro.MuestreoBundle;

/**
 * Plugin de selección de muestras y estimación en muestras complejas. Los títulos de las
 * ventanas se leen una sola vez, al cargar la clase, del bundle del plugin.
 */
public class MuestreoSeleccionYEstimacionPlugin extends PluginEstandar {

    /**
     * Must stay declared above the titles. Static initializers run in source order, so a title
     * initialized before this field would read a null bundle and fail with NullPointerException.
     */
    private static final ResourceBundle bundle = MuestreoBundle.getBundle();

    /**
     * Formatting with an empty argument array still applies MessageFormat's pattern rules, so
     * single quotes in the bundle text act as quoting characters rather than showing literally.
     */
    public static String tituloMuestreoSimpleAleatorio = MessageFormat.format(bundle.getString("MUESTREO SIMPLE ALEATORIO"), new Object[0]);
    public static String tituloMuestreoSistematico = MessageFormat.format(bundle.getString("MUESTREO SISTEMÁTICO"), new Object[0]);
    public static String tituloMuestreoAleatorioEstratificado = MessageFormat.format(bundle.getString("MUESTREO ALEATORIO ESTRATIFICADO"), new Object[0]);
    public static String tituloMuestreoConglomeradosMono = MessageFormat.format(bundle.getString("MUESTREO POR CONGLOMERADOS MONOETÁPICO"), new Object[0]);
    public static String tituloMuestreoConglomeradosBi = MessageFormat.format(bundle.getString("MUESTREO POR CONGLOMERADOS BIETÁPICO"), new Object[0]);
    public static String tituloMuestreoConglBiEstrat = MessageFormat.format(bundle.getString("MUESTREO POR CONGLOMERADOS BIETÁPICO CON ESTRATIFICACIÓN"), new Object[0]);
    public static String tituloMuestreoConglMonoEstrat = MessageFormat.format(bundle.getString("MUESTREO POR CONGLOMERADOS MONOETÁPICO CON ESTRATIFICACIÓN"), new Object[0]);
    public static String tituloAsignacionSujetosTratamientos = MessageFormat.format(bundle.getString("ASIGNACIÓN DE SUJETOS A TRATAMIENTOS"), new Object[0]);

    @Override
    public ResourceBundle getBundle() {
        return MuestreoBundle.getBundle();
    }
}
