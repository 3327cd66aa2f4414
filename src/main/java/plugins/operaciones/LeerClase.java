/*
 * Returns the text of the clase child of the descriptor root, or null when it is absent;
 * LeerPlugins loads this name reflectively as the plugin class.
 */
package plugins.operaciones;

import org.apache.log4j.Logger;
import org.jdom.Element;

import utils.jdom.operaciones.BuscarElemento;

public abstract class LeerClase {

	private final static long serialVersionUID = 1;

	private static final Logger log = Logger.getLogger(LeerClase.class.getName());

	public static String sobre(final Element raiz) {
		final Element elemento = BuscarElemento.conPath("clase", raiz);
		if (elemento != null) {
			return elemento.getValue();
		}
		return null;
	}

}
