/*
 * Holds the window titles that the plugin's action classes return from getTitulo, each read once
 * from the plugin's resource bundle when this class is first initialized. Static fields are
 * initialized in textual order, so the bundle field must stay above the title fields; moved below
 * them, it would still be null while they read from it.
 */
package garnoDor.interfaz;

import garnoDor.peldetro.GarnoDorBundleBuilder;

import java.util.ResourceBundle;

import plugins.entidades.PluginEstandar;

/**
 * Plugin de análisis descriptivo con los títulos de las ventanas de sus acciones.
 */
public class GarnoDorPlugin extends PluginEstandar {

	private static final ResourceBundle bundle = GarnoDorBundleBuilder.getBundle();
	

    /**
     * Fetches the bundle from the builder on every call instead of returning the static field.
     */
    public ResourceBundle getBundle() {
        return GarnoDorBundleBuilder.getBundle();
    }

    /**
     * A key missing from the bundle makes getString throw MissingResourceException during class
     * initialization, which stops every title from loading.
     */
    public static String tituloCorrelacion=bundle.getString("TituloVentanaCorrelacion.Text");
    public static String tituloCEstadisticosDescriptivos=bundle.getString("TituloVentanaEstadisticosDescriptivos.Text");
    public static String tituloGraficosBarras=bundle.getString("TituloVentanaGráficoBarras.Text");
    public static String tituloGraficosDiagramaCajas=bundle.getString("TituloVentanaDiagramaCajas.Text");
    public static String tituloGraficosDispersion=bundle.getString("TituloVentanaGraficoDispersion.Text");
    public static String tituloGraficosHistograma=bundle.getString("TituloVentanaHistograma.Text");
    public static String tituloGraficosIntervalosConfianza=bundle.getString("TituloVentanaGraficoIntervalosConfianza.Text");
    public static String tituloGraficosLineasAccion=bundle.getString("TituloVentanaGraficoGraficoLineas.Text");
    public static String tituloGraficosSectores=bundle.getString("TituloVentanaGraficoSectores.Text");
    public static String tituloTablasContingencia=bundle.getString("TituloVentanaTablasContingencia.Text");
    public static String tituloTablasFrecuencia=bundle.getString("TituloVentanaTablasFrecuencias.Text");

}
