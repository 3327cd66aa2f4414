package rennevan.subsistemas.almacenamiento;

import rennevan.utilidades.presentacion.ComportamientoEnDocumento;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

import org.apache.log4j.Logger;

/**
 * Clase que cumple la función de volcar el contenido de un documento (con estilos aplicados
 * a los caracteres y a los parrafos) a un DefaultStyledDocument.
 *
 */
public class PresentarEnEditor {
	
	/* Logger */
	private final static Logger log = Logger.getLogger(PresentarEnEditor.class.getName());
	
	void run(DefaultStyledDocument doc, DefaultStyledDocument documento){
       
        for (int i=0; i < doc.getLength(); i++){
            try {
                AttributeSet atributosCaracter = doc.getCharacterElement(i).getAttributes();
                AttributeSet atributosParrafo = doc.getParagraphElement(i).getAttributes();
                documento.insertString(i, doc.getText(i, 1), atributosCaracter);
                documento.setParagraphAttributes(i, 1, atributosParrafo, true);
            } catch (BadLocationException ex) {
            	log.error("Error al presentar en editor", ex);
            }
        }
        // Establecer el comportamiento del documento en base al formulario
       	ComportamientoEnDocumento comportamiento = new ComportamientoEnDocumento(documento);
       	comportamiento.aplicarSobreTodosComponentes();
    }
}
