/*
 * Stand-in for the maker's utility library (com.rennevan.utils), which no registry serves.
 * Turns the values of a column as read from a sheet into numbers; a missing value stays null.
 */
package com.rennevan.utils.datos;

import java.util.ArrayList;

public class Convertir {

	public static ArrayList<Double> aArrayListDeDoubles(ArrayList valores, String campo) {
		ArrayList<Double> resultado = new ArrayList<Double>();
		if (valores == null) {
			return resultado;
		}
		for (Object valor : valores) {
			if (Columnas.esMissing(valor)) {
				resultado.add(null);
			} else if (valor instanceof Number) {
				resultado.add(((Number) valor).doubleValue());
			} else {
				try {
					resultado.add(Double.valueOf(valor.toString().trim().replace(',', '.')));
				} catch (NumberFormatException e) {
					throw new NumberFormatException(campo + ": " + valor);
				}
			}
		}
		return resultado;
	}
}
