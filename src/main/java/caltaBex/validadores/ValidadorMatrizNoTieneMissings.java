/*
 * Checks three shapes of data for missing entries: an Object matrix, a list of Double rows and a
 * map of named columns. The matrix check stops at the first null or empty-text cell and, depending
 * on the option, either queues the message on a parent validator or shows it in a dialog. The map
 * checks only return the result, except runMostrandoError, which shows a fixed warning when the
 * check fails.
 */
package caltaBex.validadores;

import caltaBex.peldetro.CaltaBexBundle;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.JOptionPane;

/**
 * Comprueba si la matriz que se pasa como parametro tiene missings
 *
 */
public class ValidadorMatrizNoTieneMissings {

	private static final ResourceBundle bundle = CaltaBexBundle
	.getBundle();
	
	
	public boolean run(Object[][] matriz, ValidadorOptions opciones, PluginValidador validadorPadre) {
		return run(matriz, opciones, validadorPadre, bundle
				.getString("ErrorMissings.no.carga"));
	}
	
	public boolean run(Object[][] matriz, ValidadorOptions opciones, PluginValidador validadorPadre, String mensajeError) {
				
		for (Object[] fila : matriz) {
			for (Object valor : fila) {
				// Text is not trimmed, so a cell holding " " counts as present.
				if ((valor == null) || (valor.toString()).isEmpty()) {
					// noMostrarLosErrores, or a null option, matches neither branch and just
					// returns false.
					if (ValidadorOptions.agregarErrores.equals(opciones)) {
						if (validadorPadre != null)
							validadorPadre.anadirMensajeLista(mensajeError);
					}
					
					if (ValidadorOptions.mostrarErrores.equals(opciones)) {
						ArrayList mensajes = new ArrayList();
						mensajes.add(mensajeError);
						new MostradorDeErrores().mostrarErroresSobre(null, mensajes, "");
					}
					return false;
				}
			}
		}
			
		return true;
	}
	
	public boolean run(ArrayList<ArrayList<Double>> matriz) { 
		for (ArrayList<Double> fila : matriz) {
			for (Double valor : fila) {
				if (valor == null) return false;
			}
		}
		return true;
	}

	public boolean run(HashMap<String, ArrayList> mapaDatosSeleccionados) {
		return runIgnorandoVariables(mapaDatosSeleccionados, null);
	}

	/**
	 * Comprueba que ni las variables ni los datos de las variables contengan Nones.
	 * Hay dos tipos de variables, las que ignoramos, que puede que contengan Nones, pero no debemos 
	 * tenerlas en cuenta, y las que no. 
	 */
	public boolean runIgnorandoVariables(HashMap<String, ArrayList> mapaDatosSeleccionados, String[] variablesAIgnorar) {
		// A null map counts as invalid, while an empty map passes.
		if (mapaDatosSeleccionados == null) return false;
		
		if (variablesAIgnorar == null) variablesAIgnorar = new String[0]; 
		Set<String> conjuntoVariablesAIgnorar = new HashSet<String>(Arrays.asList(variablesAIgnorar));
				
		for (Map.Entry<String, ArrayList> entradaDatos : mapaDatosSeleccionados.entrySet()) { 
			// Ignored columns are skipped entirely, even when their list is null.
			if (conjuntoVariablesAIgnorar.contains(entradaDatos.getKey())) continue;
			
			ArrayList valores = entradaDatos.getValue();
			if (valores == null) return false;
			
			for (Object valor : valores) {
				// Only null counts as missing here; empty strings pass, unlike in the matrix
				// check.
				if (valor == null) return false;
			}	
		}
		return true;
	}
	
	public boolean runMostrandoError(HashMap<String, ArrayList> mapaDatosSeleccionados, Component parent) {
		final boolean datosSonValidos = run(mapaDatosSeleccionados);
		if (datosSonValidos) return true;
		JOptionPane.showMessageDialog(parent,
				CaltaBexBundle.getBundle().getString("ErrorMissings"),
				"Rennevan",
				JOptionPane.WARNING_MESSAGE);
		return false; 
	}

	
}
