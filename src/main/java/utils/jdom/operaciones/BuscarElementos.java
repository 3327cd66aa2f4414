/*
 * Collects all children with a given name, ignoring case, or follows a slash path and gathers
 * every match of its last step.
 */
package utils.jdom.operaciones;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Element;

public abstract class BuscarElementos {

	private static final long serialVersionUID = 1L;

	private static final Logger log = Logger.getLogger(BuscarElementos.class
			.getName());

	// Busca entre los hijos el nombre, sin distinguir mayusculas
	public static ArrayList<Element> conNombre(String nombre, Element desdeNodo) {
		ArrayList<Element> resultados = new ArrayList<Element>();
		for (Object objeto : desdeNodo.getChildren()) {
			Element elemento = (Element) objeto;
			if (elemento.getName().equalsIgnoreCase(nombre)) {
				resultados.add(elemento);
			}
		}
		return resultados;
	}

	public static ArrayList<Element> conPath(String path, Element desdeNodo) {
		String[] partes = StringUtils.split(path, "/");
		Element nodo = desdeNodo;
		if (partes.length > 1) {
			// Each part but the last takes the first matching child: "a/b/c" descends to a, then
			// b, then lists all c children.
			for (int i = 0; i < partes.length - 1; i++) {
				if (nodo == null) {
					return null;
				}
				nodo = BuscarElemento.conNombre(partes[i], nodo);
			}
		}
		// A missing intermediate element yields null, not an empty list.
		if (nodo == null) {
			return null;
		}

		return BuscarElementos.conNombre(partes[partes.length - 1], nodo);
	}

}
