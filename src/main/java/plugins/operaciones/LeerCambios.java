/*
 * Finds every puntosEntrada/puntoEntrada element under the descriptor root and converts each one
 * through LeerCambio, keeping document order.
 */
package plugins.operaciones;

import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.jdom.Element;

import plugins.entidades.CambioUI;

import utils.jdom.operaciones.BuscarElementos;

public abstract class LeerCambios {

	private final static long serialVersionUID = 1;
	
	private static final Logger log = Logger.getLogger(LeerCambios.class.getName());		
	
	public static ArrayList<CambioUI> sobre(final Element raiz) {
		final ArrayList<CambioUI> resultado = new ArrayList<CambioUI>();
		
		// Each entry point fills exactly one list slot, so an unrecognised tipo leaves a null in
		// the result.
		final ArrayList<Element> nodosPuntosEntrada = BuscarElementos.conPath("puntosEntrada/puntoEntrada", raiz);
		for(final Element nodoPuntoEntrada : nodosPuntosEntrada) {
			resultado.add(LeerCambio.sobre(nodoPuntoEntrada));
		}
		
		return resultado;
	}

}
