/*
 * Drives the complex-sample estimation form end to end. Each test writes an .xls workbook with
 * Apache POI in a temporary directory and loads it through the assistant dialog by clicking its
 * buttons. It then clicks Calcular and reads the new editor's document as plain text. Each test
 * builds its own RennevanForm rather than using EditorDePrueba's shared one. Most Swing access
 * goes through enEdt, which runs a Callable with invokeAndWait and rethrows the Callable's
 * exception on the test thread. hastaQue polls such a condition every 100 ms for up to 20 s, and
 * esperar and esperarSelector find windows with it. Clicks that open dialogs are posted with
 * invokeLater, so the test thread can go on polling while the dialog is showing.
 */
package sylavan.formularios;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import caltaBex.utilidades.formatoNumeros.Formateador;

import asistente.vistas.DialogoAsistente;
import rennevan.utilidades.presentacion.IPanelEntradaDatos;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import rennevan.formularios.RennevanForm;
import sylavan.peldetro.SylavanBundle;

/**
 * Estimación en muestras complejas desde su formulario: los datos se cargan con el asistente
 * (estratos, conglomerados, ponderación, una columna de medias y otra de proporciones), se pulsa
 * Calcular y se leen las tablas del documento.
 */
class SylavanTest {

    /**
     * JUnit gives each test its own directory, so the fixed file name complejas.xls never clashes
     * between tests.
     */
    @TempDir
    Path dir;

    @Test
    void estimaMediasYProporcionesYLimpiarDesactivaCalcular() throws Exception {
        // The first row holds the column names. The eight data rows form two strata, A and B, each
        // with two clusters of two rows.
        Object[][] filas = {{"estrato", "cong", "peso", "x", "sexo"},
            {"A", "1", 1.0, 2.0, "H"}, {"A", "1", 1.0, 4.0, "M"}, {"A", "2", 2.0, 6.0, "H"}, {"A", "2", 2.0, 8.0, "H"},
            {"B", "3", 1.0, 1.0, "M"}, {"B", "3", 3.0, 3.0, "M"}, {"B", "4", 1.0, 5.0, "H"}, {"B", "4", 1.0, 7.0, "M"}};
        File libro = crearLibro(filas);
        // A new editor is built on the event thread, and the form is then built over it.
        RennevanForm editor = enEdt(RennevanForm::new);
        SylavanForm form = enEdt(() -> new SylavanForm(editor, false));
        // Sin datos no se puede calcular
        assertFalse(enEdt(form.botonCalcular::isEnabled));

        // cargar pairs the bundle keys and the column names by position, so both arrays must have
        // the same length and order.
        cargar(form, libro, new String[] {"variable.estratos.opcional", "variable.conglomerados.opcional",
            "variable.ponderacion.opcional", "variable.estimar.medias", "variable.estimar.proporciones"},
            new String[] {"estrato", "cong", "peso", "x", "sexo"});
        // Calcular is expected to be enabled only after one variable is listed for means, which
        // happens once the assistant's Aceptar has been handled.
        hastaQue(() -> form.jListaMedias.getModel().getSize() == 1 && form.botonCalcular.isEnabled());

        String doc = calcular(editor, form);
        // x: N = 8, media 4,5 y media ponderada (suma de w·x entre suma de w) = 56/12
        double ponderada = (2 + 4 + 12 + 16 + 1 + 9 + 5 + 7) / 12.0;
        // f formats each number the same way the document does, so the strings compare digit for
        // digit. The trailing '|' makes sure each cell ends where expected, so a longer number
        // cannot match by its first digits.
        assertTrue(doc.contains("x|8|" + f(4.5) + "|" + f(ponderada) + "|"), doc);
        // sexo: H = 4 de 8 (50 %); ponderado (1 + 2 + 2 + 1)/12 = 50 %
        assertTrue(doc.contains("H|4|" + f(50) + "|" + f(50) + "|"), doc);
        assertTrue(doc.contains("M|4|" + f(50) + "|" + f(50) + "|"), doc);

        // Limpiar must return Calcular to disabled, the same state as before loading.
        enEdt(() -> {
            form.botonLimpiar.doClick();
            return null;
        });
        assertFalse(enEdt(form.botonCalcular::isEnabled));
        enEdt(() -> {
            form.dispose();
            return null;
        });
    }

    /**
     * Only strata and means are assigned. Calcular must still become enabled, and mediasPorEstrato
     * waits for exactly that.
     */
    @Test
    void bastaConLasMediasSinProporciones() throws Exception {
        // Medias y proporciones forman un grupo del que basta asignar uno
        String doc = mediasPorEstrato(new Object[][] {{"estrato", "x"}, {"A", 2.0}, {"A", 4.0}, {"B", 6.0}, {"B", 8.0}});
        // sin ponderación no hay media ponderada; E.E. estratificado = raíz(2·0,5²·2/2) = 0,707
        assertTrue(doc.contains("x|4|" + f(5) + "|" + f(Math.sqrt(0.5)) + "|"), doc);
    }

    /**
     * The expected row equals the one in the previous test, so 'a' must fall into stratum A.
     */
    @Test
    void estratosQueSoloDifierenEnMayusculasSonUnoSolo() throws Exception {
        // "A" y "a" son el mismo estrato, como al filtrar: el resultado es el de A, A, B, B
        String doc = mediasPorEstrato(new Object[][] {{"estrato", "x"}, {"A", 2.0}, {"a", 4.0}, {"B", 6.0}, {"B", 8.0}});
        assertTrue(doc.contains("x|4|" + f(5) + "|" + f(Math.sqrt(0.5)) + "|"), doc);
    }

    @Test
    void elIntervaloDeUnaMediaNoSeRecortaComoUnPorcentaje() throws Exception {
        // x de 200 a 800: media 500 y E.E. 70,711; el intervalo 500 ± 1,96·E.E. pasa de 100 y se da entero
        String doc = mediasPorEstrato(new Object[][] {{"estrato", "x"}, {"A", 200.0}, {"A", 400.0}, {"B", 600.0}, {"B", 800.0}});
        // ee is 100·√0.5 ≈ 70.711, and z is the normal quantile for a two-sided 95 % interval. The
        // row must hold 361.409 and 638.591.
        double ee = 100 * Math.sqrt(0.5);
        double z = 1.959963985;
        assertTrue(doc.contains("x|4|" + f(500) + "|" + f(ee) + "|" + f(500 - z * ee) + "|" + f(500 + z * ee) + "|"), doc);
    }

    // ---------------------------------------------------------------- utilidades

    /** Carga estrato y x del libro, calcula solo las medias y devuelve el documento. */
    private String mediasPorEstrato(Object[][] filas) throws Exception {
        File libro = crearLibro(filas);
        RennevanForm editor = enEdt(RennevanForm::new);
        SylavanForm form = enEdt(() -> new SylavanForm(editor, false));
        cargar(form, libro, new String[] {"variable.estratos.opcional", "variable.estimar.medias"}, new String[] {"estrato", "x"});
        hastaQue(() -> form.jListaMedias.getModel().getSize() == 1 && form.botonCalcular.isEnabled());
        String doc = calcular(editor, form);
        enEdt(() -> {
            form.dispose();
            return null;
        });
        return doc;
    }

    /** Carga el libro con el asistente, asignando a cada campo (clave del bundle) su columna. */
    private static void cargar(SylavanForm form, File libro, String[] campos, String[] columnas) throws Exception {
        // The button is clicked through invokeLater because it opens the assistant. esperar then
        // waits until a DialogoAsistente is showing.
        SwingUtilities.invokeLater(form.botonAutomatico::doClick);
        DialogoAsistente asistente = esperar(DialogoAsistente.class);
        // buscar runs here on the test thread and finds the Examinar... button by its label. Only
        // the click is posted to the event thread. The file chooser it opens is then awaited.
        SwingUtilities.invokeLater(buscar(asistente, AbstractButton.class, b -> "Examinar...".equals(b.getText()))::doClick);
        JFileChooser selector = esperarSelector();
        enEdt(() -> {
            selector.setSelectedFile(libro);
            // approveSelection does the same as pressing the chooser's approve button with the
            // chosen file selected.
            selector.approveSelection();
            return null;
        });
        // Waiting until the field list has one entry per expected column makes sure the header row
        // has been read before any field is assigned.
        hastaQue(() -> asistente.getListaCampos().getModel().getSize() == columnas.length);
        enEdt(() -> {
            for (int i = 0; i < campos.length; i++) {
                String nombre = SylavanBundle.getBundle().getString(campos[i]);
                asistente.getListaCampos().setSelectedValue(columnas[i], false);
                // For each key, the column is selected in the list, and the Cargar button of the
                // panel whose field has the bundle's name is clicked. If no panel matches, buscar
                // returns null and this line throws NullPointerException.
                buscar(asistente, IPanelEntradaDatos.class, p -> nombre.equals(p.getCampo().getName())).getBotonCargar().doClick();
            }
            return null;
        });
        // Aceptar is posted like the other clicks that may block. Callers then wait on the form's
        // own state, not on this call.
        SwingUtilities.invokeLater(buscar(asistente, AbstractButton.class, b -> "Aceptar".equals(b.getText()))::doClick);
    }

    private static String f(double x) {
        // Commas are replaced with points, the same replacement leer applies to the whole
        // document, so expected cells and read cells match character for character.
        return Formateador.formatoDecimales3.format(x).replace(',', '.');
    }

    /**
     * Double values become numeric cells and every other value is cast to String, so an entry of
     * any other type throws ClassCastException.
     */
    private File crearLibro(Object[][] filas) throws Exception {
        File fichero = dir.resolve("complejas.xls").toFile();
        try (HSSFWorkbook libro = new HSSFWorkbook(); FileOutputStream salida = new FileOutputStream(fichero)) {
            Sheet hoja = libro.createSheet("Hoja1");
            for (int f = 0; f < filas.length; f++) {
                Row fila = hoja.createRow(f);
                for (int c = 0; c < filas[f].length; c++) {
                    if (filas[f][c] instanceof Double) {
                        fila.createCell(c).setCellValue((Double) filas[f][c]);
                    } else {
                        fila.createCell(c).setCellValue((String) filas[f][c]);
                    }
                }
            }
            // The workbook is written inside the try, so the workbook and the stream close only
            // after the file is complete.
            libro.write(salida);
        }
        return fichero;
    }

    private static String calcular(RennevanForm editor, SylavanForm form) throws Exception {
        // The text "Deff: efecto" in the document, together with Calcular being enabled again, is
        // taken as the sign that the run has finished writing. doc keeps the last text read.
        SwingUtilities.invokeLater(form.botonCalcular::doClick);
        String[] doc = new String[1];
        hastaQue(() -> {
            doc[0] = leer(editor.getDocumento());
            return doc[0].contains("Deff: efecto") && form.botonCalcular.isEnabled();
        });
        return doc[0];
    }

    /**
     * Embedded components are searched for tables, and other leaf elements add their text. The
     * comma replacement at the end applies to text and table cells alike.
     */
    private static String leer(StyledDocument documento) throws Exception {
        StringBuilder sb = new StringBuilder();
        ElementIterator it = new ElementIterator(documento);
        Element e;
        while (null != (e = it.next())) {
            Component c = StyleConstants.getComponent(e.getAttributes());
            if (null != c) {
                tablas(c, sb);
            } else if (e.isLeaf()) {
                sb.append(documento.getText(e.getStartOffset(), e.getEndOffset() - e.getStartOffset()));
            }
        }
        return sb.toString().replace(',', '.');
    }

    /**
     * Each table row starts on a new line with its cells joined by '|', and a final newline closes
     * the table, so every row can be matched as its own line. Containers are searched recursively,
     * so tables nested inside panels are found as well.
     */
    private static void tablas(Component c, StringBuilder sb) {
        if (c instanceof JTable) {
            JTable t = (JTable) c;
            for (int f = 0; f < t.getRowCount(); f++) {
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

    interface Condicion<T> {
        boolean cumple(T t);
    }

    /**
     * The search is depth-first in component order. A component is tested before its children, and
     * the first match is returned; null is returned when nothing matches.
     */
    private static <T> T buscar(Container raiz, Class<T> tipo, Condicion<T> condicion) {
        for (Component c : raiz.getComponents()) {
            if (tipo.isInstance(c) && condicion.cumple(tipo.cast(c))) {
                return tipo.cast(c);
            }
            if (c instanceof Container) {
                T r = buscar((Container) c, tipo, condicion);
                if (null != r) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * The result and any exception leave the Runnable through one-element arrays. Any Exception,
     * checked or not, is rethrown as it is on the caller's thread. Errors pass through this catch
     * and reach the caller wrapped by invokeAndWait. This method must not be called on the event
     * thread, where invokeAndWait throws an Error.
     */
    private static <T> T enEdt(Callable<T> tarea) throws Exception {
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
     * Each check runs on the event thread. The method returns as soon as the condition holds;
     * otherwise it sleeps 100 ms and tries again, for 20 s in all. A condition that returns null
     * throws NullPointerException when the Boolean is unboxed.
     */
    private static void hastaQue(Callable<Boolean> condicion) throws Exception {
        long limite = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < limite) {
            if (enEdt(condicion)) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("Tiempo de espera agotado");
    }

    /**
     * The window is passed out through an array because the lambda cannot assign a local. The
     * first showing window of the class, in Window.getWindows order, is returned.
     */
    private static <T extends Window> T esperar(Class<T> clase) throws Exception {
        Object[] w = new Object[1];
        hastaQue(() -> {
            for (Window v : Window.getWindows()) {
                if (clase.isInstance(v) && v.isShowing()) {
                    w[0] = v;
                    return true;
                }
            }
            return false;
        });
        return clase.cast(w[0]);
    }

    private static JFileChooser esperarSelector() throws Exception {
        Object[] s = new Object[1];
        hastaQue(() -> {
            for (Window v : Window.getWindows()) {
                // s[0] is overwritten, with null as well, for each window searched. When the
                // method returns true, it holds the chooser found in the current window.
                if (v.isShowing() && null != (s[0] = buscar(v, JFileChooser.class, x -> true))) {
                    return true;
                }
            }
            return false;
        });
        return (JFileChooser) s[0];
    }
}
