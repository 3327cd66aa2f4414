/*
 * Starts the discrete probability calculator plugin, built with null, and runs it.
 */
package main;

import probabilidades.interfaz.ProbabilidadCalcDiscretasAccionPlugin;

public class Main
{
	public static void main(String[] args)
	{
		new ProbabilidadCalcDiscretasAccionPlugin(null).ejecutar();
	}
}
