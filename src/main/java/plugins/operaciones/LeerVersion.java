/*
 * Returns the text of the version child of the descriptor root as a plain string, or null when it
 * is absent; no format is checked or parsed.
 */
package plugins.operaciones;

import org.apache.log4j.Logger;
import org.jdom.Element;

import utils.jdom.operaciones.BuscarElemento;

public abstract class LeerVersion {

	private final static long serialVersionUID = 1;
	
	private static final Logger log = Logger.getLogger(LeerVersion.class.getName());		
	
	public static String sobre(final Element raiz) {
		final Element elemento = BuscarElemento.conPath("version", raiz);
		if (elemento != null) {
			return elemento.getValue();
		}
		
		return null;
	}
	
}
