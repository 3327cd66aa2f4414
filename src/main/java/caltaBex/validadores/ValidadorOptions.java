package caltaBex.validadores;

/**
 * Enumerado que nos permite saber que acciones tenemos que lanzar
 *
 */

public enum ValidadorOptions {

	/**
	 * mostrarErrores opens a dialog; agregarErrores adds the message to the parent validator
	 * instead.
	 */
	mostrarErrores, 
	noMostrarLosErrores,
	agregarErrores
}
