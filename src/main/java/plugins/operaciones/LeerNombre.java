/*
 * Returns the text of the nombre child of the descriptor root, or null when it is missing;
 * LeerPlugins stores it on the Plugin and logs it.
 */
package plugins.operaciones;

import org.apache.log4j.Logger;
import org.jdom.Element;

import utils.jdom.operaciones.BuscarElemento;

public abstract class LeerNombre {

	private final static long serialVersionUID = 1;
	
	private static final Logger log = Logger.getLogger(LeerNombre.class.getName());		
	
	public static String sobre(final Element raiz) {
		final Element elemento = BuscarElemento.conPath("nombre", raiz);
		if (elemento != null) {
			return elemento.getValue();
		}
		return null;
	}
	
}
