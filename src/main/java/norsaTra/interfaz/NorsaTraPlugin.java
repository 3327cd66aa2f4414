/*
 * Exposes the localized window titles for each concordance dialog as static strings read from
 * ConcordanciaBundle, and gives access to that same bundle. The action classes read these titles
 * in getTitulo.
 */
package norsaTra.interfaz;

import norsaTra.peldetro.ConcordanciaBundle;

import java.util.ResourceBundle;

import plugins.entidades.PluginEstandar;

/**
 * Clase del plugin de cálculo de concordancia
 * 
 */
public class NorsaTraPlugin extends PluginEstandar {
	
	/**
	 * Each title is read once, when the class is initialized. A key missing from the bundle makes
	 * getString throw MissingResourceException, and that stops the class from loading.
	 */
	public static String tituloAlphaCronbach = ConcordanciaBundle.getBundle().getString("TituloVentanaAlphaCronbach.Text");
	public static String tituloBlandYAltman = ConcordanciaBundle.getBundle().getString("TituloVentanaBlandYAltman.Text");
	public static String tituloComparacionKappas = ConcordanciaBundle.getBundle().getString("TituloVentanaComparacionKappas.Text");
	public static String tituloConcordancia2Obs = ConcordanciaBundle.getBundle().getString("TituloVentanaConcordancia2Obs.Text");
	public static String tituloConcordancia3_2Cat = ConcordanciaBundle.getBundle().getString("TituloVentanaConcordancia3_2Cat.Text");
	public static String tituloConcordancia3_3Cat = ConcordanciaBundle.getBundle().getString("TituloVentanaConcordancia3_3Cat.Text");
	public static String tituloCorrelacionIntraclase = ConcordanciaBundle.getBundle().getString("TituloVentanaCorrelacionIntraclase.Text");
	
	/**
	 * Recupera el objeto que define los idiomas
	 * 
	 * @return ResourceBundle de ConcordanciaBundle
	 */
	public ResourceBundle getBundle() {
		// Each call asks ConcordanciaBundle for the bundle again and does not cache it here.
		return ConcordanciaBundle.getBundle();
	}	
}
