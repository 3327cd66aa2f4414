/*
 * Parses XML into a JDOM tree and returns just its root element, from either a location or
 * in-memory text; each call builds its own SAXBuilder with external entities off, and parse or
 * read failures propagate as JDOMException or IOException.
 */
package utils.jdom.operaciones;

import java.io.IOException;
import java.io.StringReader;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public abstract class AbrirXML {

	private static final Logger log = Logger.getLogger(AbrirXML.class
			.getName());

	public static Element enFichero(String fichero) throws JDOMException,
			IOException {
		SAXBuilder parser = new SAXBuilder();
		// Sin entidades externas
		parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
		parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// build receives the string as a system ID, so it names where to read, not XML content.
		Document docXML = parser.build(fichero);
		return docXML.getRootElement();

	}

	public static Element enCadena(String cadenaXML) throws JDOMException,
			IOException {
		SAXBuilder parser = new SAXBuilder();
		// Sin entidades externas
		parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
		parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document docXML = parser.build(new StringReader(cadenaXML));
		return docXML.getRootElement();
	}

}
