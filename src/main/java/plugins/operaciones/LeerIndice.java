package plugins.operaciones;

import org.apache.log4j.Logger;
import org.jdom.Element;

import utils.jdom.operaciones.BuscarElemento;

/**
 * Reads the "indice" child as a number.
 */
public class LeerIndice {

	private final static long serialVersionUID = 1;
	
	private static final Logger log = Logger.getLogger(LeerVersion.class.getName());		
	
	public static Integer sobre(final Element raiz) {
		final Element elemento = BuscarElemento.conPath("indice", raiz);
		if (elemento != null) {
			try {
				// parseInt does not trim, so " 3" or "3.0" falls back to 0.
				return Integer.parseInt(elemento.getValue());
			}
			catch(NumberFormatException nfe) {
				return new Integer(0);
			}
		}
		
		// An absent element reads as 0, like bad text, so every plugin has an indice to order by.
		return 0;
	}
	
}
