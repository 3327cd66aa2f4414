/*
 * Gathers the editor document's text from a given offset for tests, so a module's output can be
 * compared as one string. It walks the document's leaf elements in order and appends the plain
 * text of each leaf that reaches past the offset. For a leaf that holds an embedded Swing
 * container, it appends the cell values of any tables inside that container instead.
 */
package rennevan.formularios;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTable;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;
import javax.swing.text.StyleConstants;

/**
 * Para las pruebas de los módulos: texto del documento del editor desde una posición; de las
 * tablas insertadas como componentes se toma el texto de sus celdas. Se llama en el hilo de eventos.
 */
public final class TextoDelDocumento {

    private TextoDelDocumento() {
    }

    public static String desde(RennevanForm editor, int desde) throws BadLocationException {
        StringBuilder sb = new StringBuilder();
        Document doc = editor.getDocumento();
        ElementIterator it = new ElementIterator(doc);
        for (Element e = it.first(); null != e; e = it.next()) {
            // Branch elements carry no text of their own, and a leaf ending at or before the
            // offset lies wholly before it.
            if (!e.isLeaf() || e.getEndOffset() <= desde) {
                continue;
            }
            Object comp = e.getAttributes().getAttribute(StyleConstants.ComponentAttribute);
            if (comp instanceof Container) {
                celdas((Container) comp, sb);
            } else {
                // A leaf straddling the offset is cut at it: for a leaf 10–20 and desde 15, text
                // 15–20 is read, five characters.
                int ini = Math.max(desde, e.getStartOffset());
                // The document's last leaf ends one past getLength, so clamping keeps getText
                // within bounds.
                sb.append(doc.getText(ini, Math.min(e.getEndOffset(), doc.getLength()) - ini));
            }
        }
        return sb.toString();
    }

    /**
     * Writes each table row as trimmed cell values, each followed by " | ", then a newline; a null
     * cell becomes "null". It recurses through the children so tables wrapped in other containers
     * are found too.
     */
    private static void celdas(Container c, StringBuilder sb) {
        if (c instanceof JTable) {
            JTable t = (JTable) c;
            for (int f = 0; f < t.getRowCount(); f++) {
                for (int k = 0; k < t.getColumnCount(); k++) {
                    sb.append(String.valueOf(t.getValueAt(f, k)).trim()).append(" | ");
                }
                sb.append('\n');
            }
        }
        for (Component h : c.getComponents()) {
            if (h instanceof Container) {
                celdas((Container) h, sb);
            }
        }
    }
}
