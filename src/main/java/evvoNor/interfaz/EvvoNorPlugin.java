/*
 * Loads the plugin's resource bundle once and resolves every dialog title from it when the class
 * initializes. The action plugins read these static fields in getTitulo, and getBundle hands the
 * same bundle to the plugin base.
 */
package evvoNor.interfaz;

import java.util.ResourceBundle;

import evvoNor.peldetro.DesigualdadesBundle;

import plugins.entidades.PluginEstandar;

public class EvvoNorPlugin extends PluginEstandar {

	/**
	 * This must stay declared above the titles, because static initializers run in order and the
	 * bundle would still be null otherwise. A missing key makes getString throw, which fails class
	 * initialization.
	 */
	public static ResourceBundle bundle = DesigualdadesBundle.getBundle();

	public static String tituloIndicesComp2a2VarOrdenadas = bundle
			.getString("TituloComparaciones2a2ClasesOrdenadas.Text");

	public static String tituloIndicesDesigualdad = bundle
			.getString("TituloIndicesbasadosenModeloRegresion.Text");

	public static String tituloIndiceGiniCurvaLorenz = bundle
			.getString("TituloIndiceGini.Text");

	public static String tituloIndiceCurvaConcentracion = bundle
			.getString("TituloIndiceConcentracion.Text");

	public static String tituloIndicesComp2a2VarDesordenadas = bundle
			.getString("TituloComparaciones2a2ClasesNoOrdenadas.Text");

	public static String tituloIndicesBasadosEnConceptoDisparidad = bundle
			.getString("TituloIndicesDispercion.Text");

	public static String tituloIndicesBasadosConceptoEntropia = bundle
			.getString("TituloIndicesComparaciondedosDistribuciones.Text");

	public static String tituloIndiceEfecto = bundle
			.getString("TituloIndiceEfecto.Text");

	@Override
	public ResourceBundle getBundle() {
		return bundle;
	}

}
