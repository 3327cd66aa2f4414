/*
 * Finds one child element by name, ignoring case, or walks a slash-separated path one level at a
 * time; null means some step matched nothing.
 */
package utils.jdom.operaciones;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Element;

public class BuscarElemento {

	private static final Logger log = Logger.getLogger(BuscarElemento.class
			.getName());

	public static final BuscarElemento nulo = new BuscarElemento();

	// Busca entre los hijos el nombre, sin distinguir mayusculas
	public static Element conNombre(String nombre, Element desdeNodo) {
		for (Object objeto : desdeNodo.getChildren()) {
			Element elemento = (Element) objeto;
			if (elemento.getName().equalsIgnoreCase(nombre)) {
				// The first match wins; later siblings with the same name are ignored.
				return elemento;
			}
		}
		return null;
	}

	public static Element conPath(String path, Element desdeNodo) {
		// StringUtils.split drops empty tokens, so "/a//b/" walks a then b, and a path with no
		// parts returns desdeNodo itself.
		String[] partes = StringUtils.split(path, "/");
		Element nodo = desdeNodo;
		for (String parte : partes) {
			if (nodo == null) {
				return null;
			}
			nodo = BuscarElemento.conNombre(parte, nodo);
		}
		return nodo;
	}

}
