/*
 * Stand-in for the maker's utility library (com.rennevan.utils), which no registry serves.
 * Checks on the map of columns that the data wizard hands to a module.
 */
package com.rennevan.utils.datos;

import java.util.ArrayList;
import java.util.HashMap;

public class Datos {

	public static boolean columnaTieneMissings(HashMap<String, ArrayList> datos, String columna) {
		ArrayList valores = datos.get(columna);
		return valores != null && Columnas.tieneMissings(valores);
	}
}
