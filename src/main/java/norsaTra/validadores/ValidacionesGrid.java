/*
 * Static checks for whether there are enough observations to compute. Each returns true when there
 * is an error. The form variant shows an error dialog; the grid variant adds a message to the
 * validator's list.
 */
package norsaTra.validadores;

import norsaTra.peldetro.ConcordanciaBundle;

import caltaBex.formularios.PluginForm;
import caltaBex.validadores.PluginValidador;

import java.util.ResourceBundle;

import utils.swing.operaciones.MostrarDialogo;

public class ValidacionesGrid {
	
	
	/**
	 * Needs at least two values; null, empty or single-value input shows the dialog.
	 */
	public static boolean hayErrorDeObservacionesInsuficientes(PluginForm vista,
			Object[] valores) {
		if (valores != null && valores.length > 1) {
			return false;
		}

		final ResourceBundle bundle = ConcordanciaBundle.getBundle();
		MostrarDialogo.deError(vista, bundle.getString("error.muestra.pocas.observaciones"));
		return true;
	}
	
	/**
	 * A row counts only if every cell is a valid number. The method returns false once a second
	 * such row is found, so later rows are not read. For example, rows [1.0, 2.0], [null, 3.0] and
	 * ["4", 5.0] give two complete rows, so there is no error.
	 */
	public static boolean hayErrorDeObservacionesInsuficientes(Object[][] valores, PluginValidador validador) {
		int observacionesValidas = 0;
		for (Object[] fila : valores) {
			boolean algunNulo = false;
			for (Object elemento : fila) {
				if (!esDoubleValido(elemento)) {
					algunNulo = true;
					break;
				}
			}
			if (!algunNulo) {
				boolean haySuficientesObservaciones = ++observacionesValidas > 1;
				if (haySuficientesObservaciones) {
					return false;
				}
			}
		}
		final ResourceBundle bundle = ConcordanciaBundle.getBundle();
		validador.anadirMensajeLista(bundle.getString("error.muestra.pocas.observaciones"));
		return true;
	}
	
	/**
	 * Non-Double values are parsed from their text. Null, unparsable text and NaN are invalid,
	 * while infinities count as valid.
	 */
	private static boolean esDoubleValido(Object elemento) {
		if (elemento == null) {
			return false;
		}
		if (!(elemento instanceof Double)) {
			try {
				elemento = Double.parseDouble(elemento.toString());
					
			} catch (final NumberFormatException e) {
				return false;
			}
		}
		return !Double.isNaN((Double)elemento);
	}
	
}
