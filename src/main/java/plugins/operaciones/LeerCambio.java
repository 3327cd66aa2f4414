/*
 * Turns one puntoEntrada element of a plugin descriptor into a UI change. Its tipo attribute,
 * compared ignoring case, picks either a toolbar button (boton) or a menu item (itemMenu). The
 * icono, etiqueta and accion child texts are then copied onto the matching CambioUI subclass.
 * LeerCambios calls it once for each entry point.
 */
package plugins.operaciones;

import peldetro.ArqPluginsBundle;

import org.apache.log4j.Logger;
import org.jdom.Element;

import plugins.entidades.CambioUI;
import plugins.entidades.CambioUIBoton;
import plugins.entidades.CambioUIMenu;

import utils.jdom.operaciones.BuscarElemento;

public abstract class LeerCambio {

	private final static long serialVersionUID = 1;
	
	private static final Logger log = Logger.getLogger(LeerCambio.class.getName());		
	
	public static CambioUI sobre(final Element nodoPuntoEntrada) {
		CambioUI cambio = null;
		
		// A tipo other than boton or itemMenu matches neither branch, and the method returns null.
		if (nodoPuntoEntrada.getAttributeValue("tipo").equalsIgnoreCase("boton")) {
			final Element barraHerramientas = BuscarElemento.conPath("barraHerramientas", nodoPuntoEntrada);
			// Only the button branch checks its target: a missing barraHerramientas aborts with a
			// localized RuntimeException.
			if (barraHerramientas == null) {
				throw new RuntimeException(ArqPluginsBundle.getBundle().getString("no.se.ha.especificado.barra.de.herramientas"));
			}
			final Element icono = BuscarElemento.conPath("icono", nodoPuntoEntrada);
			final Element etiqueta = BuscarElemento.conPath("etiqueta", nodoPuntoEntrada);
			final Element accion = BuscarElemento.conPath("accion", nodoPuntoEntrada);
		
			final CambioUIBoton cambioBoton = new CambioUIBoton();
			cambioBoton.setBarraHerramientas(barraHerramientas.getValue());
			cambioBoton.setIcono(icono.getValue());
			cambioBoton.setEtiqueta(etiqueta.getValue());
			cambioBoton.setAccion(accion.getValue());
			
			cambio = cambioBoton;
		}
		else if (nodoPuntoEntrada.getAttributeValue("tipo").equalsIgnoreCase("itemMenu")) {
			// An itemMenu entry names the menu to extend instead of a toolbar.
			final Element menu = BuscarElemento.conPath("menu", nodoPuntoEntrada);
			final Element icono = BuscarElemento.conPath("icono", nodoPuntoEntrada);
			final Element etiqueta = BuscarElemento.conPath("etiqueta", nodoPuntoEntrada);
			final Element accion = BuscarElemento.conPath("accion", nodoPuntoEntrada);
		
			final CambioUIMenu cambioMenu = new CambioUIMenu();
			cambioMenu.setMenu(menu.getValue());
			cambioMenu.setIcono(icono.getValue());
			cambioMenu.setEtiqueta(etiqueta.getValue());
			cambioMenu.setAccion(accion.getValue());
			
			cambio = cambioMenu;
		}
		
		return cambio;
	}

}
