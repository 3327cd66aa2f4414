/*
 * Supplies the plugin's display titles and hands the plugin base class the same resource bundle
 * through getBundle. Each title is read once from the MuestreoTamanosBundle bundle when the class
 * is initialized. The titles are public static fields, so other classes read them directly without
 * creating an instance.
 */
package priraTo.interfaz;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import plugins.entidades.PluginEstandar;

import selroNo.peldetro.MuestreoTamanosBundle;

public class PriraToPlugin extends PluginEstandar {
    
    /**
     * Cached at class initialization. The title initializers below read it, and static
     * initializers run in textual order, so it must stay declared above them or they would see
     * null.
     */
    private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();
    /**
     * Each title is the bundle text for its Spanish key, passed through MessageFormat with no
     * arguments so the pattern's quoting rules apply; a doubled apostrophe in a translation comes
     * out as one. A missing key makes getString throw MissingResourceException, and then the class
     * fails to initialize.
     */
    public static String tituloCalidadLotesAccion = MessageFormat.format(bundle.getString("CALIDAD DE LOTES"), new Object[0]);
    public static String tituloComparacionMediasEmparejadas = MessageFormat.format(bundle.getString("COMPARACIÓN DE MEDIAS EMPAREJADAS"), new Object[0]);
    public static String tituloComparacionMediasIndependientes = MessageFormat.format(bundle.getString("COMPARACIÓN DE MEDIAS INDEPENDIENTES"), new Object[0]);
    public static String tituloComparacionProporcionesEmparejadas = MessageFormat.format(bundle.getString("COMPARACIÓN DE PROPORCIONES EMPAREJADAS"), new Object[0]);
    public static String tituloComparacionProporcionesIndependientes = MessageFormat.format(bundle.getString("COMPARACIÓN DE PROPORCIONES INDEPENDIENTES"), new Object[0]);
    public static String tituloCorrelacion = MessageFormat.format(bundle.getString("COEFICIENTE DE CORRELACIÓN"), new Object[0]);
    public static String tituloEquivalenciaMedias = MessageFormat.format(bundle.getString("EQUIVALENCIA DE MEDIAS"), new Object[0]);
    public static String tituloEquivalenciaProporciones = MessageFormat.format(bundle.getString("EQUIVALENCIA DE PROPORCIONES"), new Object[0]);
    public static String tituloEstudiosCasosEmparejados = MessageFormat.format(bundle.getString("ESTUDIOS DE CASOS Y CONTROLES. GRUPOS EMPAREJADOS"), new Object[0]);
    public static String tituloEstudiosCasosIndependientes = MessageFormat.format(bundle.getString("ESTUDIOS DE CASOS Y CONTROLES. GRUPOS INDEPENDIENTES"), new Object[0]);
    public static String tituloEstudiosCohorte = MessageFormat.format(bundle.getString("ESTUDIOS DE COHORTE"), new Object[0]);
    public static String tituloPruebasDxGEA = MessageFormat.format(bundle.getString("PRUEBAS DIAGNÓSTICAS. GRUPOS EMPAREJADOS"), new Object[0]);
    public static String tituloPruebasDxGI = MessageFormat.format(bundle.getString("PRUEBAS DIAGNÓSTICAS. GRUPOS INDEPENDIENTES"), new Object[0]);
    public static String tituloSupervivencia = MessageFormat.format(bundle.getString("SUPERVIVENCIA"), new Object[0]);
    public static String tituloConcordancia = MessageFormat.format(bundle.getString("CONCORDANCIA"), new Object[0]);
    public static String tituloMedia = MessageFormat.format(bundle.getString("MEDIA"), new Object[0]);
    public static String tituloOddsRatio = MessageFormat.format(bundle.getString("ODDS RATIO"), new Object[0]);
    public static String tituloProporcion = MessageFormat.format(bundle.getString("PROPORCIÓN"), new Object[0]);
    public static String tituloRiesgoRelativo = MessageFormat.format(bundle.getString("RIESGO RELATIVO"), new Object[0]);
    public static String tituloSensibilidadYEspecificidad = MessageFormat.format(bundle.getString("PRUEBAS DIAGNÓSTICAS"), new Object[0]);
    
    /**
     * Fetches the bundle again from MuestreoTamanosBundle rather than returning the cached field.
     */
    @Override
    public ResourceBundle getBundle() {
        return MuestreoTamanosBundle.getBundle();
    }
}
