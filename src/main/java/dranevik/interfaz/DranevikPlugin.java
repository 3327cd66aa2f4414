/*
 * Holds the window titles used by the demography actions, each read from the plugin's resource
 * bundle once, when the class is first loaded; each action's getTitulo returns one of these static
 * strings.
 */
package dranevik.interfaz;

import dranevik.peldetro.DranevikBundle;

import java.util.ResourceBundle;

import plugins.entidades.PluginEstandar;

/**
 * Plugin de demografía, con los títulos de las ventanas de sus acciones.
 */
public class DranevikPlugin extends PluginEstandar {

    /**
     * Debe quedar antes de los títulos: los inicializadores estáticos se ejecutan en orden.
     */
    public static final ResourceBundle bundle = DranevikBundle.getBundle();

    /**
     * ResourceBundle.getString throws MissingResourceException for an absent key, so one missing
     * key makes class initialization fail and none of these titles can be read.
     */
    public static String tituloTablasMortalidad = bundle.getString("TituloVentanaTablasMortalidad.Text");
    public static String tituloExpectativasSalud = bundle.getString("TituloVentanaExpectativasSalud.Text");
    public static String tituloIndicadoresFecundidad = bundle.getString("TituloVentanaIndicadoresFecundidad.Text");
    public static String tituloPiramides = bundle.getString("TituloVentanaPiramides.Text");
    public static String tituloEstructura = bundle.getString("TituloVentanaEstructura.Text");
    public static String tituloAPVPYTasaBrutaUnaCausa = bundle.getString("TituloVentanaAPVPYTasaBrutaUnaCausa.Text");
    public static String tituloAPVPYTasaBrutaVariasCausas = bundle.getString("TituloVentanaAPVPYTasaBrutaVariasCausas.Text");
    public static String tituloTasaAPVPAjustada = bundle.getString("TituloVentanaTasaAPVPAjustada.Text");
    public static String tituloAnosVidaPerdidosUnPeriodo = bundle.getString("TituloVentanaAnosVidaPerdidosUnPeriodo.Text");
    public static String tituloAnosVidaPerdidosComparacionPeriodos = bundle.getString("TituloVentanaAnosVidaPerdidosComparacionPeriodos.Text");
    public static String tituloDescomposicionCambioEV = bundle.getString("TituloVentanaDescomposicionCambioEV.Text");

    /**
     * Calls DranevikBundle.getBundle again rather than returning the static bundle field; both
     * values come from the same getBundleParaClase lookup for DranevikBundle.
     */
    public ResourceBundle getBundle() {
        return DranevikBundle.getBundle();
    }
}
