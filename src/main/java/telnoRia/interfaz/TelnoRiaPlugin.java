/*
 * Reads the module titles once from the plugin's resource bundle when the class loads. The launch
 * actions return these titles from getTitulo, and getBundle gives the plugin host the same bundle.
 */
package telnoRia.interfaz;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import plugins.entidades.PluginEstandar;

import telnoRia.peldetro.TelnoRiaBundle;

/**
 * Implementacion de la interfaz plugin para los módulos de inferencia
 * bayesiana.
 */
public class TelnoRiaPlugin extends PluginEstandar {

	/**
	 * Static fields are set up in the order they are written, so this field must stay above the
	 * titles; otherwise bundle would still be null when they are computed.
	 */
	private static final ResourceBundle bundle = TelnoRiaBundle.getBundle();

	// Títulos de los módulos: son también los textos de sus entradas de menú
	public static String tituloValoracion = MessageFormat.format(bundle.getString("VALORACIÓN DE UN RESULTADO"), new Object[0]);
	/**
	 * Formatting with no arguments still applies MessageFormat quoting, so a doubled apostrophe in
	 * the bundle text shows as a single one.
	 */
	public static String tituloMediaDosEstimacion = MessageFormat.format(bundle.getString("ESTIMACIÓN DE UNA DIFERENCIA DE MEDIAS"), new Object[0]);
	public static String tituloMediaDosValoracion = MessageFormat.format(bundle.getString("VALORACIÓN DE UNA DIFERENCIA DE MEDIAS"), new Object[0]);
	public static String tituloOddsRatio = MessageFormat.format(bundle.getString("ESTIMACIÓN DE UN ODDS RATIO"), new Object[0]);
	public static String tituloProporcionDosEstimacion = MessageFormat.format(bundle.getString("ESTIMACIÓN DE DOS PROPORCIONES"), new Object[0]);
	public static String tituloProporcionDosValoracion = MessageFormat.format(bundle.getString("VALORACIÓN DE DOS PROPORCIONES"), new Object[0]);
	public static String tituloProporcionUnaEstimacion = MessageFormat.format(bundle.getString("ESTIMACIÓN DE UNA PROPORCIÓN"), new Object[0]);

	@Override
	public ResourceBundle getBundle() {
		return TelnoRiaBundle.getBundle();
	}
}
