/*
 * Holds the localized titles of the inference actions, each read once from the
 * InferenciaParametrosBundle bundle when the class initializes, and exposes that bundle to the
 * plugin framework. The action classes read these constants in their getTitulo methods.
 */
package melnoza.interfaz;

import melnoza.peldetro.InferenciaParametrosBundle;

import java.util.ResourceBundle;

import plugins.entidades.PluginEstandar;

/**
 * Plugin de MelnoZa, con los títulos de las acciones
 * disponibles para el usuario.
 *
 */
public class MelnoZaPlugin extends PluginEstandar {
	/**
	 * Must stay above the titles: static initializers run in textual order, and each title reads
	 * this field.
	 */
	public final static ResourceBundle bundle = InferenciaParametrosBundle
			.getBundle();
	/**
	 * Each lookup runs once, at class load. A missing key makes getString throw
	 * MissingResourceException, which fails initialization of the whole class, so every action's
	 * getTitulo would fail too.
	 */
	public final static String TituloUnaPoblacionMedia = bundle
			.getString("TituloUnaPoblacionMedia.Text");
	public final static String TituloUnaPoblacionProporcion = bundle
			.getString("TituloUnaPoblacionProporcion.Text");
	public final static String TituloUnaPoblacionPercentiles = bundle
			.getString("TituloUnaPoblacionPercentiles.Text");
	public final static String TituloUnaPoblacionCorrelacion = bundle
			.getString("TituloUnaPoblacionCorrelacion.Text");
	public final static String TituloUnaPoblacionTasaIncidencia = bundle
			.getString("TituloUnaPoblacionTasaIncidencia.Text");
	public final static String TituloUnaPoblacionIndicePosicion = bundle
			.getString("TituloUnaPoblacionIndicePosicion.Text");
	public final static String TituloDosPoblacionesMediasIndependientes = bundle
			.getString("TituloDosPoblacionesMediasIndependientes.Text");
	public final static String TituloDosPoblacionesMediasEmparejadas = bundle
			.getString("TituloDosPoblacionesMediasEmparejadas.Text");
	public final static String TituloDosPoblacionesProporcionesIndependientes = bundle
			.getString("TituloDosPoblacionesProporcionesIndependientes.Text");
	public final static String TituloDosPoblacionesProporcionesEmparejadas = bundle
			.getString("TituloDosPoblacionesProporcionesEmparejadas.Text");
	public final static String TituloDosPoblacionesTasasIncidencias = bundle
			.getString("TituloDosPoblacionesTasasIncidencias.Text");
	public final static String TituloContrasteNormalidad = bundle
			.getString("TituloContrasteNormalidad.Text");
	public final static String TituloNoParametricaMediasEmparejadas = bundle			
			.getString("TituloNoParametricaMediasEmparejadas.Text");
	public final static String TituloNoParametricaMediasIndependientes = bundle
			.getString("TituloNoParametricaMediasIndependientes.Text");

	/**
	 * Fetches the bundle again through InferenciaParametrosBundle instead of returning the static
	 * field; whether both are the same object depends on that helper.
	 */
	public ResourceBundle getBundle() {
		return InferenciaParametrosBundle.getBundle();
	}
}
