/*
 * Drives the two rate-adjustment forms end to end against one shared editor window. Each test
 * opens a form, feeds it temporary .xls books through the data-entry wizard, presses Calcular and
 * checks the text that run appends to the editor's document. The books built in preparar hold the
 * study populations and the standard population or rates; the rejection tests add a book whose
 * interval count does not match. Clicks that may open modal dialogs are queued with invokeLater
 * and followed by polling with esperar, while every other Swing access goes through enEdt.
 * Expected figures are recomputed here and formatted with f4 to match the report's four-decimal
 * cells.
 */
package miraTra.formularios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import asistente.vistas.DialogoAsistente;

import caltaBex.formularios.PluginForm;
import caltaBex.formularios.TablasForm;
import caltaBex.utilidades.tablas.Grid;

import rennevan.formularios.RennevanForm;
import rennevan.formularios.TextoDelDocumento;
import rennevan.utilidades.presentacion.IPanelEntradaDatos;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Los dos ajustes de tasas como los hace el programa: el formulario sobre el editor, las
 * poblaciones de estudio (zonas A y B, dos intervalos) y la población o tasas estándar a través
 * del asistente, Calcular en el hilo de eventos y lectura del documento del editor.
 */
class AjusteTasasTest {

    /**
     * Created once and shared by all tests, so every run's output piles up in one document;
     * calcular therefore reads only what was appended after its own click.
     */
    private static RennevanForm editor;
    private static File poblaciones;
    private static File estandar;
    /**
     * Set by abrir. With JUnit's default per-method test instance it stays null in a test that
     * opens no form, which cerrar checks.
     */
    private PluginForm form;

    @BeforeAll
    static void preparar() throws Exception {
        // Header row, then two rows per zone, one per interval. A has 1000 people with 10 cases
        // (10 per 1000) and 2000 with 40 (20 per 1000). B has 1500 with 30 (20 per 1000) and 500
        // with 5 (10 per 1000).
        poblaciones = libro(new Object[][] {{"zona", "pob", "casos"},
            {"A", 1000.0, 10.0}, {"A", 2000.0, 40.0}, {"B", 1500.0, 30.0}, {"B", 500.0, 5.0}});
        // Población estándar (3000, 1000) y tasas estándar por 1000 (5, 20) de los dos intervalos
        estandar = libro(new Object[][] {{"pobest", "tasa"}, {3000.0, 5.0}, {1000.0, 20.0}});
        // invokeAndWait blocks until the editor exists on the event thread, so later code can read
        // its document.
        SwingUtilities.invokeAndWait(() -> editor = new RennevanForm());
    }

    /**
     * Writes filas to one sheet of an HSSF (.xls) workbook, with row 0 as the header the wizard
     * lists as column names. String cells become text and anything else is cast to Double, so
     * numbers must be given as double literals; an Integer would throw ClassCastException.
     */
    private static File libro(Object[][] filas) throws Exception {
        File f = Files.createTempFile("miraTra", ".xls").toFile();
        try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(f)) {
            Sheet hoja = wb.createSheet("Hoja1");
            for (int i = 0; i < filas.length; i++) {
                Row fila = hoja.createRow(i);
                for (int c = 0; c < filas[i].length; c++) {
                    if (filas[i][c] instanceof String) {
                        fila.createCell(c).setCellValue((String) filas[i][c]);
                    } else {
                        fila.createCell(c).setCellValue((Double) filas[i][c]);
                    }
                }
            }
            // The workbook is written before try-with-resources closes both it and the stream, so
            // the file is complete when returned.
            wb.write(out);
        }
        return f;
    }

    @AfterAll
    static void terminar() throws Exception {
        // Runs after all tests; the editor is disposed on the event thread before the temporary
        // books are removed.
        SwingUtilities.invokeAndWait(editor::dispose);
        poblaciones.delete();
        estandar.delete();
    }

    @AfterEach
    void cerrar() throws Exception {
        if (null != form) {
            // Presses the form's own close button on the event thread, so a form is closed here
            // even when its test failed midway.
            SwingUtilities.invokeAndWait(() -> form.getBotonCerrar().doClick());
        }
    }

    /**
     * Método directo por 1000: A tiene tasas 10 y 20 (bruta 50/3000), B 20 y 10 (bruta 35/2000);
     * con la población estándar 3000 y 1000, las ajustadas son 12,5 y 17,5.
     */
    @Test
    void metodoDirecto() throws Exception {
        MiraTraDirectoForm f = abrir(() -> new MiraTraDirectoForm(editor, false));
        // Fields take the columns in wizard order: zone, population, cases. The standard book's
        // pobest column then fills the second button's single field.
        asistente(f.botonAutomatico, poblaciones, "zona", "pob", "casos");
        asistente(f.botonAutomatico2, estandar, "pobest");
        String doc = calcular(f.botonCalcular);
        assertTrue(doc.contains("Casos: casos"), doc);
        // The row reads zone | crude | adjusted. For A the crude rate is 50/3000 per 1000 =
        // 16,6667 and the adjusted rate is (10·3000 + 20·1000)/4000 = 12,5. For B they are 35/2000
        // = 17,5 and (20·3000 + 10·1000)/4000 = 17,5. The trailing " | " keeps a longer number
        // from matching.
        assertTrue(doc.contains("A | " + f4(50 / 3.0) + " | " + f4(12.5) + " | "), doc);
        assertTrue(doc.contains("B | " + f4(17.5) + " | " + f4(17.5) + " | "), doc);
    }

    /**
     * Con la población estándar de dos intervalos ya cargada, un fichero de casos de otra zona y
     * tres intervalos se rechaza y deja la tabla como estaba: A y B siguen dando 12,5 y 17,5.
     */
    @Test
    void metodoDirectoRechazaCasosConOtrosIntervalosSinTocarLaTabla() throws Exception {
        MiraTraDirectoForm f = abrir(() -> new MiraTraDirectoForm(editor, false));
        asistente(f.botonAutomatico, poblaciones, "zona", "pob", "casos");
        asistente(f.botonAutomatico2, estandar, "pobest");
        // Loaded after both study and standard data, so the mismatch is met by a table that
        // already holds two intervals.
        cargarCasosDeOtrosIntervalos(f.botonAutomatico);
        String doc = calcular(f.botonCalcular);
        assertTrue(doc.contains("A | " + f4(50 / 3.0) + " | " + f4(12.5) + " | "), doc);
        assertTrue(doc.contains("B | " + f4(17.5) + " | " + f4(17.5) + " | "), doc);
    }

    /**
     * Método indirecto con tasas estándar 5 y 20 por 1000: A espera 45 casos y tiene 50 (IME
     * 111,1), B espera 17,5 y tiene 35 (IME 200); intervalo de Byar de A.
     */
    @Test
    void metodoIndirecto() throws Exception {
        MiraTraIndirectoForm f = abrir(() -> new MiraTraIndirectoForm(editor, false));
        asistente(f.botonAutomatico, poblaciones, "zona", "pob", "casos");
        // The tasa column (5 and 20 per 1000) fills the standard field instead of pobest.
        asistente(f.botonAutomatico2, estandar, "tasa");
        enEdt(() -> {
            f.jCBCalcIntConfianza.setSelected(true);
            return null;
        });
        String doc = calcular(f.botonCalcular);
        // z is the two-sided 95% normal quantile. o is A's 50 observed cases and e its expected
        // 1000·5/1000 + 2000·20/1000 = 45.
        double z = 1.959963985, o = 50, e = 45;
        // Byar's lower limit, o·(1 − 1/(9o) − z/(3√o))³, is divided by e and scaled by 100 like
        // the ratio. The upper limit uses o + 1 and +z.
        double inf = o * Math.pow(1 - 1 / (9 * o) - z / (3 * Math.sqrt(o)), 3) / e * 100;
        double sup = (o + 1) * Math.pow(1 - 1 / (9 * (o + 1)) + z / (3 * Math.sqrt(o + 1)), 3) / e * 100;
        // The row reads zone | observed | expected | ratio | lower | upper, with ratio 50/45·100 =
        // 111,1111. Observed is printed without decimals, so it is written literally.
        assertTrue(doc.contains("A | 50 | " + f4(45) + " | " + f4(1000 / 9.0) + " | " + f4(inf) + " | " + f4(sup)), doc);
        // B expects 1500·5/1000 + 500·20/1000 = 17,5 cases and observes 35, a ratio of 200.
        assertTrue(doc.contains("B | 35 | " + f4(17.5) + " | " + f4(200) + " | "), doc);
    }

    /** Lo mismo con las tasas estándar del método indirecto: A y B siguen dando IME 111,1 y 200. */
    @Test
    void metodoIndirectoRechazaCasosConOtrosIntervalosSinTocarLaTabla() throws Exception {
        MiraTraIndirectoForm f = abrir(() -> new MiraTraIndirectoForm(editor, false));
        asistente(f.botonAutomatico, poblaciones, "zona", "pob", "casos");
        asistente(f.botonAutomatico2, estandar, "tasa");
        cargarCasosDeOtrosIntervalos(f.botonAutomatico);
        String doc = calcular(f.botonCalcular);
        assertTrue(doc.contains("A | 50 | " + f4(45) + " | " + f4(1000 / 9.0) + " | "), doc);
        assertTrue(doc.contains("B | 35 | " + f4(17.5) + " | " + f4(200) + " | "), doc);
    }

    /** Con tasas por población, renombrar una población en la tabla de casos renombra su columna. */
    @Test
    void poblacionRenombradaConTasasPorPoblacion() throws Exception {
        MiraTraIndirectoForm f = abrir(() -> new MiraTraIndirectoForm(editor, false));
        enEdt(() -> {
            f.checkTasaXPoblacion.setSelected(true);
            // Renames the first population (row 0, column 0 of the entry table) after
            // per-population rates are turned on.
            f.entradaJTable.setValueAt("Norte", 0, 0);
            return null;
        });
        // Queued so the test thread is not held if the click opens a modal dialog; the dialog is
        // then found by polling all windows.
        SwingUtilities.invokeLater(f.jButDefTablaDatos::doClick);
        TablasForm d = esperar(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof TablasForm && w.isShowing()) {
                    return (TablasForm) w;
                }
            }
            return null;
        });
        Grid grid = buscar(d, Grid.class, x -> true);
        // Column 1 of the meta-header table must already show the new name.
        assertEquals("Norte", enEdt(() -> grid.getTablaMetacabeceras().getValueAt(0, 1)));
        SwingUtilities.invokeAndWait(() -> d.setVisible(false));
    }

    // ------------------------------------------------------------------ utilidades

    private static String f4(double x) {
        // Uses the default locale with exactly four decimals, so 12.5 becomes 12,5000 where the
        // decimal mark is a comma. Strings match only while the report formats in that same
        // locale.
        NumberFormat f = NumberFormat.getNumberInstance();
        f.setMinimumFractionDigits(4);
        f.setMaximumFractionDigits(4);
        return f.format(x);
    }

    private <F extends PluginForm> F abrir(Callable<F> crear) throws Exception {
        // Constructed on the event thread, where Swing components belong; abrir then records the
        // form for cerrar and shows it.
        F f = enEdt(crear);
        form = f;
        SwingUtilities.invokeAndWait(() -> f.setVisible(true));
        return f;
    }

    private static <T> T enEdt(Callable<T> c) throws Exception {
        // One-element arrays carry the result and any exception out of the lambda, which cannot
        // assign local variables.
        Object[] r = new Object[1];
        Exception[] e = new Exception[1];
        // invokeAndWait throws if called on the event thread itself, so enEdt and every helper
        // built on it must run on the test thread.
        SwingUtilities.invokeAndWait(() -> {
            try {
                r[0] = c.call();
            } catch (Exception ex) {
                e[0] = ex;
            }
        });
        if (null != e[0]) {
            // Any Exception from the callable, checked or unchecked, is rethrown here unchanged.
            throw e[0];
        }
        @SuppressWarnings("unchecked")
        T t = (T) r[0];
        return t;
    }

    private static <T> T esperar(Callable<T> condicion) throws Exception {
        // Tries up to 300 times, 50 ms apart: about 15 s plus the time each check takes on the
        // event thread.
        for (int i = 0; i < 300; i++) {
            T t = enEdt(condicion);
            // A null or Boolean.FALSE result means not yet. Any other value, including
            // Boolean.TRUE, is returned, so callers use esperar both to look up a window and to
            // wait on a condition.
            if (null != t && !Boolean.FALSE.equals(t)) {
                return t;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Tiempo de espera agotado");
    }

    @SuppressWarnings("unchecked")
    private static <C> C buscar(Container raiz, Class<C> tipo, Predicate<C> condicion) {
        // Searches depth-first in component order. A matching container is returned before its
        // children are searched, and null means no match.
        for (Component c : raiz.getComponents()) {
            if (tipo.isInstance(c) && condicion.test((C) c)) {
                return (C) c;
            }
            if (c instanceof Container) {
                C r = buscar((Container) c, tipo, condicion);
                if (null != r) {
                    return r;
                }
            }
        }
        return null;
    }

    private static Object campo(Object objeto, String nombre) throws Exception {
        // getDeclaredField sees only fields declared by the object's runtime class itself, not
        // inherited ones; setAccessible opens private fields.
        Field f = objeto.getClass().getDeclaredField(nombre);
        f.setAccessible(true);
        return f.get(objeto);
    }

    /**
     * Pulsa el botón de entrada automática, abre el libro en el asistente, asigna a cada campo,
     * en orden, la columna dada y acepta.
     */
    private static void asistente(JButton automatico, File libro, String... columnas) throws Exception {
        SwingUtilities.invokeLater(automatico::doClick);
        DialogoAsistente dialogo = esperar(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof DialogoAsistente && w.isShowing()) {
                    return (DialogoAsistente) w;
                }
            }
            return null;
        });
        SwingUtilities.invokeLater(((JButton) campo(dialogo, "botonExaminar"))::doClick);
        JFileChooser selector = esperar(() -> {
            for (Window w : Window.getWindows()) {
                JFileChooser s = w.isShowing() ? buscar(w, JFileChooser.class, x -> true) : null;
                if (null != s) {
                    return s;
                }
            }
            return null;
        });
        SwingUtilities.invokeAndWait(() -> {
            // approveSelection acts like pressing Open: it closes the chooser and hands the file
            // to the wizard.
            selector.setSelectedFile(libro);
            selector.approveSelection();
        });
        JList lista = dialogo.getListaCampos();
        // Waits until the book's column names are listed, since the loop below selects them by
        // name.
        esperar(() -> lista.getModel().getSize() > 0);
        List<IPanelEntradaDatos> campos = new ArrayList<>();
        // Input panels are kept in component order, and the i-th column name goes to the i-th
        // panel. More names than panels throws IndexOutOfBoundsException.
        for (Component c : ((Container) campo(dialogo, "pnlContenido")).getComponents()) {
            if (c instanceof IPanelEntradaDatos) {
                campos.add((IPanelEntradaDatos) c);
            }
        }
        for (int i = 0; i < columnas.length; i++) {
            IPanelEntradaDatos panel = campos.get(i);
            String columna = columnas[i];
            SwingUtilities.invokeAndWait(() -> {
                lista.setSelectedValue(columna, false);
                panel.getBotonCargar().doClick();
            });
        }
        SwingUtilities.invokeAndWait(((JButton) campo(dialogo, "botonAceptar"))::doClick);
        // The wizard is finished once its dialog is gone and the entry button is enabled again.
        esperar(() -> !dialogo.isShowing() && automatico.isEnabled());
    }

    /**
     * Carga casos de una zona C con tres intervalos, que no casan con los dos de la tabla, y cierra
     * el aviso con que se rechazan.
     */
    private static void cargarCasosDeOtrosIntervalos(JButton automatico) throws Exception {
        // Zone C has three rows: one interval more than the two already in the table.
        File otra = libro(new Object[][] {{"zona", "pob", "casos"},
            {"C", 1000.0, 1.0}, {"C", 1000.0, 2.0}, {"C", 1000.0, 3.0}});
        asistente(automatico, otra, "zona", "pob", "casos");
        otra.delete();
        JOptionPane aviso = esperar(() -> {
            for (Window w : Window.getWindows()) {
                JOptionPane p = w.isShowing() ? buscar(w, JOptionPane.class, x -> true) : null;
                if (null != p) {
                    return p;
                }
            }
            return null;
        });
        // Disposes the window holding the rejection warning instead of pressing one of its
        // buttons.
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(aviso).dispose());
    }

    /** Pulsa Calcular y espera resultados nuevos en el documento; devuelve el texto añadido. */
    private static String calcular(JButton calcular) throws Exception {
        // The document length before the click marks where this run's output starts.
        int antes = enEdt(() -> editor.getDocumento().getLength());
        SwingUtilities.invokeLater(calcular::doClick);
        esperar(() -> calcular.isEnabled() && editor.getDocumento().getLength() > antes);
        // An extra pause lets output still being appended after the first growth reach the text
        // read next.
        Thread.sleep(300);
        return enEdt(() -> texto(antes));
    }

    /** Texto del documento desde la posición dada; de las tablas se toman sus celdas. */
    private static String texto(int desde) throws Exception {
        return TextoDelDocumento.desde(editor, desde);
    }
}
