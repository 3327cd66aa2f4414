/*
 * Stand-in for the maker's utility library (com.rennevan.utils), which no registry serves.
 * Holds the language the program runs in (a lower-case ISO code such as "es").
 */
package com.rennevan.utils.peldetro;

public class I18n {

	private static String lenguajeActual = "es";

	public static String getCurrentLanguage() {
		return lenguajeActual;
	}

	public static void setCurrentLanguage(String lenguaje) {
		if (lenguaje != null && !lenguaje.trim().isEmpty()) {
			lenguajeActual = lenguaje.trim().toLowerCase();
		}
	}
}
