/*
 * Accepts a column as a 0/1 variable only when each non-missing value parses to exactly 0 or 1 and
 * both values occur. Any failure adds a message to the given validator, plus a filter notice when
 * a filter is active, and returns false.
 */
package caltaBex.validadores;

import caltaBex.peldetro.CaltaBexBundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * Comprueba si una variable es dicotomica {0,1}
 *
 *
 */
public class ValidarEsDicotomicaCeroUno {
	
	/**
	 * Recurso para peldetro
	 */
	private static final ResourceBundle bundle = CaltaBexBundle.getBundle();

	public boolean run(ArrayList datos, String nombre, PluginValidador pluginValidador, boolean seEstaAplicandoUnFiltro) {
		final Double uno = 1.0;
		final Double cero = 0.0;
		
		final Set<Double> conjuntoDatos = new HashSet<Double>();
	
		
		for (Object dato: datos) {
			if (dato == null)
				continue;
			if ("".equals(dato))
				continue;
			
			try {
				// Parsing the text lets Integer 1, Double 1.0 and "1" all count, while "abc" falls
				// into the catch below.
				double valorDelDato = Double.parseDouble(dato.toString());
				
				// The primitive is boxed to Double, so equals compares by value.
				boolean esCeroUno = uno.equals(valorDelDato) || cero.equals(valorDelDato);
				if (esCeroUno) {
					conjuntoDatos.add(valorDelDato);
				} else {
					lanzarAvisoVariableInvalida(nombre, pluginValidador, seEstaAplicandoUnFiltro);
					return false;
				}
			} catch (NumberFormatException e) {
				lanzarAvisoVariableInvalida(nombre, pluginValidador, seEstaAplicandoUnFiltro);
				return false;
			}
			
		}
		
		// Example: [0, 0, null, ""] leaves {0.0}, which lacks 1, so the check fails.
		boolean contieneUnoYCero = conjuntoDatos.contains(uno) && conjuntoDatos.contains(cero);
		if (contieneUnoYCero) {
			return true;
		}
		
		lanzarAvisoVariableInvalida(nombre, pluginValidador, seEstaAplicandoUnFiltro);
		return false;
	}


	/**
	 * Needs a non-null pluginValidador.
	 */
	private void lanzarAvisoVariableInvalida(String nombre, PluginValidador pluginValidador, boolean seEstaAplicandoUnFiltro) {
		String mens = bundle.getString("StringBadVariable.mensaje2") + nombre + " " 
					+ bundle.getString("StringBadVariable_NoNumericaCeroUno.mensaje3");
		pluginValidador.anadirMensajeLista(mens);
		
		if (seEstaAplicandoUnFiltro) {
			//si estamos utilizando el filtro lo aniado para que el usuario sepa un poco mas detalles de a que se refiere el mensaje
			pluginValidador.anadirMensajeLista(bundle.getString("AvisoError.utilizandoFiltro"));
		}
	}
}
