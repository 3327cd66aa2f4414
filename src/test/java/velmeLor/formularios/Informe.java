/*
 * Keeps one shared RennevanForm editor for the form tests and runs Swing work on the event
 * dispatch thread. editor creates the editor lazily, and enEdt runs a Callable through
 * invokeAndWait and rethrows its exception on the calling thread. calcular clears the document,
 * queues a click and polls every 100 ms for up to 20 s until a marker text appears and the button
 * is enabled again. leer flattens the document into text, writing each embedded JTable row as a
 * line of "|"-separated cells and turning every comma into a dot.
 */
package velmeLor.formularios;

import java.awt.Component;
import java.awt.Container;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import rennevan.formularios.RennevanForm;

/**
 * Editor del programa para las pruebas: los formularios se crean sobre él, se pulsa Calcular en
 * el hilo de eventos y se lee el documento (el texto y las filas de las tablas, "a|b|c", con la
 * coma decimal pasada a punto).
 */
final class Informe {

    /**
     * Shared by all tests in the JVM; it is only assigned inside the synchronized editor().
     */
    private static RennevanForm editor;

    private Informe() {
    }

    /**
     * On the event thread the editor is built directly, because invokeAndWait throws an Error when
     * called from that thread.
     */
    static synchronized RennevanForm editor() throws Exception {
        if (null == editor && SwingUtilities.isEventDispatchThread()) {
            editor = new RennevanForm();
        } else if (null == editor) {
            SwingUtilities.invokeAndWait(() -> editor = new RennevanForm());
        }
        return editor;
    }

    static <T> T enEdt(Callable<T> tarea) throws Exception {
        // One-element arrays carry the result and the exception out of the Runnable, since a
        // lambda cannot assign local variables.
        Object[] r = new Object[1];
        Exception[] e = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                r[0] = tarea.call();
            } catch (Exception ex) {
                e[0] = ex;
            }
        });
        if (null != e[0]) {
            throw e[0];
        }
        @SuppressWarnings("unchecked")
        T t = (T) r[0];
        return t;
    }

    /**
     * Vacía el documento, pulsa Calcular y espera a que el cálculo termine con la marca dada en el
     * documento.
     */
    static String calcular(JButton calcular, String marca) throws Exception {
        editor();
        enEdt(() -> {
            // Clearing the document first means the marker can only come from this calculation.
            editor.getDocumento().remove(0, editor.getDocumento().getLength());
            return null;
        });
        // invokeLater does not wait for the click to run, so the test thread goes straight on to
        // polling.
        SwingUtilities.invokeLater(calcular::doClick);
        long limite = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < limite) {
            Thread.sleep(100);
            String texto = enEdt(Informe::leer);
            // The marker alone is not enough; the button also has to be enabled again before the
            // text is returned.
            if (texto.contains(marca) && enEdt(calcular::isEnabled)) {
                return texto;
            }
        }
        throw new AssertionError("No se presentan resultados: " + enEdt(Informe::leer));
    }

    private static String leer() throws Exception {
        StringBuilder sb = new StringBuilder();
        StyledDocument documento = editor.getDocumento();
        ElementIterator it = new ElementIterator(documento);
        Element e;
        while (null != (e = it.next())) {
            // Only leaf elements carry text or an embedded component.
            if (!e.isLeaf()) {
                continue;
            }
            Component c = StyleConstants.getComponent(e.getAttributes());
            if (null != c) {
                tablas(c, sb);
            } else {
                sb.append(documento.getText(e.getStartOffset(), e.getEndOffset() - e.getStartOffset()));
            }
        }
        // Every comma is replaced, including commas in prose, so "10,0000" compares as "10.0000".
        return sb.toString().replace(',', '.');
    }

    /**
     * Walks down through Containers, so a JTable nested inside a scroll pane or panel is still
     * found.
     */
    private static void tablas(Component c, StringBuilder sb) {
        if (c instanceof JTable) {
            JTable t = (JTable) c;
            for (int f = 0; f < t.getRowCount(); f++) {
                // Each row starts a new line with its cells joined by "|", for example "\n3|10|".
                sb.append('\n');
                for (int k = 0; k < t.getColumnCount(); k++) {
                    sb.append(k > 0 ? "|" : "").append(t.getValueAt(f, k));
                }
            }
            sb.append('\n');
        }
        if (c instanceof Container) {
            for (Component h : ((Container) c).getComponents()) {
                tablas(h, sb);
            }
        }
    }
}
