/*
 * Stand-in for the maker's utility library (com.rennevan.utils), which no registry serves.
 * Missing values in a column of data: null, a blank text or NaN.
 */
package com.rennevan.utils.datos;

import java.util.Arrays;
import java.util.List;

public class Columnas {

	public static boolean tieneMissings(Object[] columna) {
		return tieneMissings(Arrays.asList(columna));
	}

	public static boolean tieneMissings(List columna) {
		for (Object valor : columna) {
			if (esMissing(valor)) {
				return true;
			}
		}
		return false;
	}

	static boolean esMissing(Object valor) {
		return valor == null
				|| (valor instanceof String && ((String) valor).trim().isEmpty())
				|| (valor instanceof Double && ((Double) valor).isNaN());
	}
}
