/*
 * Entry point that builds a CorrelacionIntraclaseAccionPlugin with a null argument and calls its
 * ejecutar method, ignoring the command-line arguments.
 */
package main;

import norsaTra.interfaz.CorrelacionIntraclaseAccionPlugin;

public class Main {
	public static void main(String[] args) {
		new CorrelacionIntraclaseAccionPlugin(null).ejecutar();
	}
}
