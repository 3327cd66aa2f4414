package probabilidades.interfaz;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import plugins.entidades.PluginEstandar;

import probabilidades.internacionalizacion.ProbabilidadesBundle;

/**
 * Plugin de cálculo de probabilidades y generación de muestras, con los títulos de las ventanas
 * de sus acciones.
 */
public class ProbabilidadPlugin extends PluginEstandar {

    /**
     * Debe quedar por encima de los títulos: los inicializadores estáticos se ejecutan en orden.
     */
    private static final ResourceBundle bundle = ProbabilidadesBundle.getBundle();

    public static String tituloCalcDiscretas = MessageFormat.format(bundle.getString("CÁLCULO DE PROBABILIDADES. DISTRIBUCIONES DISCRETAS"), new Object[0]);
    public static String tituloCalcContinuas = MessageFormat.format(bundle.getString("CÁLCULO DE PROBABILIDADES. DISTRIBUCIONES CONTINUAS"), new Object[0]);
    public static String tituloGenDiscretas = MessageFormat.format(bundle.getString("GENERACIÓN DE MUESTRAS. DISTRIBUCIONES DISCRETAS"), new Object[0]);
    public static String tituloGenContinuas = MessageFormat.format(bundle.getString("GENERACIÓN DE MUESTRAS. DISTRIBUCIONES CONTINUAS"), new Object[0]);

    @Override
    public ResourceBundle getBundle() {
        return ProbabilidadesBundle.getBundle();
    }
}
