/*
 * Checks the concordance modules end to end against one shared editor. Each test opens one form,
 * fills it either from a temporary .xls book through the data-entry wizard or by writing into its
 * tables on the event thread, presses Calcular and looks for the expected figures in the text
 * appended to the editor's document. The book is built from COLUMNAS and VALORES, and each test
 * recomputes its statistic from those arrays with media, varianza and suma. Clicks that may open
 * modal dialogs are queued with invokeLater and followed by polling through esperar; all other
 * Swing access runs through enEdt. calcular also accepts the chart dialog when a module shows one.
 */
package norsaTra.formularios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import asistente.vistas.DialogoAsistente;

import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.tablas.Grid2;

import rennevan.formularios.RennevanForm;
import rennevan.formularios.TextoDelDocumento;
import rennevan.utilidades.presentacion.IPanelEntradaDatos;

import renraLia.vistas.DialogoRenraLia;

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

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Un módulo por prueba: el formulario sobre el editor, los datos de un
 * libro .xls a través del asistente (o escritos en la tabla), Calcular en el hilo de eventos y
 * lectura del documento del editor.
 */
class ConcordanciaTest {

    /**
     * Each index here matches the row of VALORES holding that column's data.
     */
    private static final String[] COLUMNAS = {"i1", "i2", "i3", "a", "b", "k", "ee", "m", "x", "v1", "v2"};
    /**
     * Holds six subject values per column, so VALORES[c][i] is subject i of COLUMNAS[c]. The
     * groups are: items i1–i3; paired measures a and b; kappas k with errors ee; observers m and
     * counts x; repeated measures v1 and v2.
     */
    private static final double[][] VALORES = {
        {2, 3, 3, 4, 5, 4}, {3, 3, 4, 4, 5, 5}, {2, 4, 3, 5, 4, 5},
        {10, 12, 9, 15, 11, 14}, {11, 11, 10, 13, 12, 13},
        {0.6, 0.4, 0.5, 0.7, 0.3, 0.5}, {0.1, 0.2, 0.1, 0.2, 0.1, 0.2},
        {3, 3, 4, 3, 3, 4}, {1, 2, 4, 0, 3, 2},
        {1, 3, 4, 6, 7, 9}, {2, 3, 5, 6, 8, 9}};

    private static RennevanForm editor;
    private static File libro;
    private PluginForm form;

    @BeforeAll
    static void preparar() throws Exception {
        libro = Files.createTempFile("norsaTra", ".xls").toFile();
        try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(libro)) {
            Sheet hoja = wb.createSheet("Hoja1");
            // Row 0 is the header and rows 1 to 6 are the subjects, so cell (i, c) takes
            // VALORES[c][i - 1], turning each array into a sheet column.
            for (int i = 0; i <= 6; i++) {
                Row fila = hoja.createRow(i);
                for (int c = 0; c < COLUMNAS.length; c++) {
                    if (i == 0) {
                        fila.createCell(c).setCellValue(COLUMNAS[c]);
                    } else {
                        fila.createCell(c).setCellValue(VALORES[c][i - 1]);
                    }
                }
            }
            wb.write(out);
        }
        // The editor is built once on the event thread and shared, so results accumulate in one
        // document.
        SwingUtilities.invokeAndWait(() -> editor = new RennevanForm());
    }

    @AfterAll
    static void terminar() throws Exception {
        SwingUtilities.invokeAndWait(editor::dispose);
        libro.delete();
    }

    @AfterEach
    void cerrar() throws Exception {
        if (null != form) {
            // Closes this test's form through its own button before the next test opens another.
            SwingUtilities.invokeAndWait(() -> form.getBotonCerrar().doClick());
        }
    }

    // ------------------------------------------------------------------ módulos

    /** Alfa = k/(k-1)·(1 - Σ s²(ítem) / s²(total)), y la tabla de alfa sin cada ítem. */
    @Test
    void alfaDeCronbach() throws Exception {
        AlphaCronbachForm f = abrir(() -> new AlphaCronbachForm(editor, false));
        // "i1,i2,i3" is a single argument, so all three columns go into the wizard's first field.
        asistente(f.botonAutomatico, "i1,i2,i3");
        String doc = calcular(f.botonCalcular);
        double[] total = new double[6];
        double sumaVar = 0;
        for (int c = 0; c < 3; c++) {
            sumaVar += varianza(VALORES[c]);
            for (int i = 0; i < 6; i++) {
                total[i] += VALORES[c][i];
            }
        }
        // With k = 3 items, k/(k − 1) = 1,5. varianza(total) is the sample variance of each
        // subject's sum over the three items.
        assertTrue(doc.contains("Alfa de Cronbach | " + f4(1.5 * (1 - sumaVar / varianza(total)))), doc);
        assertTrue(doc.contains("Items: i1, i2, i3"), doc);
        // The row labelled 3 is alfa without item i3. Two items remain, so the factor is 2/(2 − 1)
        // = 2, applied to i1, i2 and their per-subject sum.
        assertTrue(doc.contains("3 | " + f4(2 * (1 - (varianza(VALORES[0]) + varianza(VALORES[1]))
                / varianza(suma(VALORES[0], VALORES[1]))))), doc);
    }

    /** Límites de concordancia: media de las diferencias ± 1,95996 desviaciones estándar. */
    @Test
    void blandYAltman() throws Exception {
        BlandYAltmanForm f = abrir(() -> new BlandYAltmanForm(editor, false));
        asistente(f.botonAutomatico, "a", "b");
        String doc = calcular(f.botonCalcular);
        double[] d = new double[6];
        for (int i = 0; i < 6; i++) {
            // The per-subject differences a − b are −1, 1, −1, 2, −1, 1, with mean 1/6.
            d[i] = VALORES[3][i] - VALORES[4][i];
        }
        // de is the sample standard deviation, with divisor n − 1, of those differences.
        double media = media(d), de = Math.sqrt(varianza(d));
        assertTrue(doc.contains("Media de las diferencias | " + f4(media) + " | "), doc);
        assertTrue(doc.contains("Límite inferior de concordancia | " + f4(media - 1.95996 * de) + " | "), doc);
        assertTrue(doc.contains("Límite superior de concordancia | " + f4(media + 1.95996 * de) + " | "), doc);
    }

    /** Un texto no numérico en una observación deja la edición en su celda al pulsar otra. */
    @Test
    void blandYAltmanCeldaNoNumerica() throws Exception {
        BlandYAltmanForm f = abrir(() -> new BlandYAltmanForm(editor, false));
        // The cast unboxes the Integer that enEdt returns.
        assertEquals(0, (int) enEdt(() -> {
            f.entradaJTable.changeSelection(0, 1, false, false);
            ((JTextField) f.entradaJTable.getEditorComponent()).setText("x");
            f.entradaJTable.changeSelection(1, 1, false, false);
            return f.entradaJTable.getEditingRow();
        }));
    }

    /** Kappa global: media de los kappas ponderada por 1/EE²; las variables leídas se informan. */
    @Test
    void comparacionDeKappas() throws Exception {
        ComparacionKappasForm f = abrir(() -> new ComparacionKappasForm(editor, false));
        asistente(f.botonAutomatico, "k", "ee");
        String doc = calcular(f.botonCalcular);
        double sw = 0, swk = 0;
        for (int i = 0; i < 6; i++) {
            // Each kappa gets the weight 1/ee²; for example ee = 0,1 gives 100 and ee = 0,2 gives
            // 25.
            double w = 1 / (VALORES[6][i] * VALORES[6][i]);
            sw += w;
            swk += w * VALORES[5][i];
        }
        assertTrue(doc.contains("Kappa estimado: k") && doc.contains("Error estándar: ee"), doc);
        assertTrue(doc.contains(f4(swk / sw) + " | "), doc);
    }

    /** Kappa de una tabla 2x2 (20, 5 / 10, 15): po = 0,7, pe = 0,5, kappa = 0,4, y su error estándar. */
    @Test
    void kappaDosObservadores() throws Exception {
        Concordancia2ObsForm f = abrir(() -> new Concordancia2ObsForm(editor, false));
        // Rows are one observer's categories and columns the other's, 50 subjects in all.
        int[][] n = {{20, 5}, {10, 15}};
        enEdt(() -> {
            // The classification grid is the first child of its panel, and the counts go into its
            // getTablaMovil table.
            JTable t = grid(f.panelTablaClasificaciones).getTablaMovil();
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < 2; j++) {
                    t.setValueAt(n[i][j], i, j);
                }
            }
            return null;
        });
        String doc = calcular(f.botonCalcular);
        // Error estándar de Fleiss, Cohen y Everitt con pesos identidad
        double[] fila = {0.5, 0.5}, col = {0.6, 0.4};
        double kappa = 0.4, a = 0;
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                double w = i == j ? 1 : 0;
                // Accumulates n/50 · (w − (col[i] + fila[j])·(1 − kappa))². With identity weights
                // only the diagonal cells have w = 1.
                a += n[i][j] / 50.0 * Math.pow(w - (col[i] + fila[j]) * (1 - kappa), 2);
            }
        }
        // Subtracts (kappa − pe·(1 − kappa))² with pe = 0,5, then divides by (1 − pe)·√n =
        // 0,5·√50.
        double ee = Math.sqrt(a - Math.pow(kappa - 0.5 * (1 - kappa), 2)) / (0.5 * Math.sqrt(50));
        assertTrue(doc.contains("Acuerdo observado: | " + f4(0.7)) && doc.contains("Acuerdo esperado: | " + f4(0.5)), doc);
        assertTrue(doc.contains(f4(kappa) + " | " + f4(ee) + " | "), doc);
    }

    /** Con pesos personalizados la tabla de pesos sigue al número de categorías y se informa. */
    @Test
    void pesosPersonalizadosAlCambiarCategorias() throws Exception {
        Concordancia2ObsForm f = abrir(() -> new Concordancia2ObsForm(editor, false));
        enEdt(() -> {
            // Order matters: set 3 categories, turn weighting on with the combo's third option,
            // then raise to 4 categories. The weights table must grow after the custom choice.
            f.jSpinnerCategorias.setValue(3);
            f.checkPonderar.setSelected(true);
            f.comboPonderar.setSelectedIndex(2);
            f.jSpinnerCategorias.setValue(4);
            JTable t = grid(f.panelTablaClasificaciones).getTablaMovil();
            for (int i = 0; i < 4; i++) {
                // Puts five agreements on each diagonal cell plus two in cell (0, 1): 22 subjects.
                t.setValueAt(5, i, i);
            }
            t.setValueAt(2, 0, 1);
            return null;
        });
        assertEquals(4, (int) enEdt(() -> grid(f.panelTablaPonderaciones).getTablaMovil().getRowCount()));
        String doc = calcular(f.botonCalcular);
        assertTrue(doc.contains("Tabla de pesos") && doc.contains("Ponderación | Pesos Personalizados"), doc);
    }

    /** Kappa de Fleiss para dos categorías con distinto número de observadores por sujeto. */
    @Test
    void kappaVariosObservadoresDosCategorias() throws Exception {
        Concordancia3_2CatForm f = abrir(() -> new Concordancia3_2CatForm(editor, false));
        asistente(f.botonAutomatico, "m", "x");
        String doc = calcular(f.botonCalcular);
        double[] m = VALORES[7], x = VALORES[8];
        // mMedio is 20/6, and the loop builds p = Σx/(6·mMedio) = 12/20 = 0,6.
        double suma = 0, mMedio = media(m), p = 0;
        for (int i = 0; i < 6; i++) {
            suma += x[i] * (m[i] - x[i]) / m[i];
            p += x[i] / (6 * mMedio);
        }
        // kappa = 1 − Σ x(m − x)/m divided by n(m̄ − 1)p(1 − p), with n = 6 subjects.
        double kappa = 1 - suma / (6 * (mMedio - 1) * p * (1 - p));
        assertTrue(doc.contains("Número de observadores: m"), doc);
        assertTrue(doc.contains(f4(kappa) + " | "), doc);
    }

    /** Cargar menos sujetos de los que muestra la tabla deja en ella sólo los cargados. */
    @Test
    void dosCategoriasCargaConMenosSujetos() throws Exception {
        Concordancia3_2CatForm f = abrir(() -> new Concordancia3_2CatForm(editor, false));
        // Asks for more rows than the book has subjects before loading it.
        enEdt(() -> { f.jSpinnerSujetos.setValue(8); return null; });
        asistente(f.botonAutomatico, "m", "x");
        assertEquals(6, (int) enEdt(f.entradaJTable::getRowCount));
    }

    /**
     * Kappa de Fleiss para tres categorías y tres observadores; la tabla crece con el número de
     * sujetos y sus celdas nuevas, que se dejan en 0, son recuentos.
     */
    @Test
    void kappaVariosObservadoresVariasCategorias() throws Exception {
        Concordancia3_3CatForm f = abrir(() -> new Concordancia3_3CatForm(editor, false));
        // Six subjects, each row giving how the three raters split over three categories; every
        // row sums to 3.
        int[][] n = {{3, 0, 0}, {0, 3, 0}, {1, 2, 0}, {0, 1, 2}, {0, 0, 3}, {2, 0, 1}};
        enEdt(() -> {
            // The subject count is set first so the grid has six rows. Zero cells are never
            // written, so the test relies on new cells starting at 0.
            f.jSpinnerSujetos.setValue(6);
            JTable t = grid(f.panelTablaCategorias).getTablaMovil();
            for (int i = 0; i < 6; i++) {
                for (int j = 0; j < 3; j++) {
                    if (n[i][j] != 0) {
                        t.setValueAt(n[i][j], i, j);
                    }
                }
            }
            return null;
        });
        String doc = calcular(f.botonCalcular);
        double pMedio = 0, pe = 0;
        for (int[] fila : n) {
            // Per-subject agreement is (Σ n² − 3)/(3·2), averaged over 6 subjects. For example
            // {3,0,0} gives 1 and {1,2,0} gives (1 + 4 − 3)/6 = 1/3.
            pMedio += (fila[0] * fila[0] + fila[1] * fila[1] + fila[2] * fila[2] - 3) / 6.0 / 6;
        }
        for (int j = 0; j < 3; j++) {
            double pj = 0;
            for (int[] fila : n) {
                // Share of all 18 ratings (6 subjects × 3 raters) falling in category j; pe sums
                // the squares of these shares.
                pj += fila[j] / 18.0;
            }
            pe += pj * pj;
        }
        assertTrue(doc.contains("Kappa global | " + f4((pMedio - pe) / (1 - pe)) + " | "), doc);
    }

    /** Correlación intraclase de un factor: (CMe - CMd) / (CMe + (k-1)·CMd). */
    @Test
    void correlacionIntraclase() throws Exception {
        CorrelacionIntraclaseForm f = abrir(() -> new CorrelacionIntraclaseForm(editor, false));
        // Both columns go into the first field as one variable list.
        asistente(f.botonAutomatico, "v1,v2");
        String doc = calcular(f.botonCalcular);
        double[] medias = new double[6];
        double dentro = 0;
        for (int i = 0; i < 6; i++) {
            medias[i] = (VALORES[9][i] + VALORES[10][i]) / 2;
            // medias holds each subject's mean, and dentro sums squared deviations from it: the
            // within-subject sum of squares.
            dentro += Math.pow(VALORES[9][i] - medias[i], 2) + Math.pow(VALORES[10][i] - medias[i], 2);
        }
        // With k = 2, the between mean square is k·var(medias) and the within mean square is
        // dentro/(n(k − 1)) = dentro/6. The denominator cme + (k − 1)·cmd becomes cme + cmd.
        double cme = 2 * varianza(medias), cmd = dentro / 6;
        assertTrue(doc.contains("Variable: v1, v2"), doc);
        assertTrue(doc.contains(f4((cme - cmd) / (cme + cmd)) + " | "), doc);
    }

    // ------------------------------------------------------------------ utilidades

    private static String f4(double x) {
        NumberFormat f = NumberFormat.getNumberInstance();
        f.setMinimumFractionDigits(4);
        f.setMaximumFractionDigits(4);
        return f.format(x);
    }

    private static double media(double[] x) {
        double s = 0;
        for (double v : x) {
            s += v;
        }
        // An empty array gives 0/0 = NaN.
        return s / x.length;
    }

    private static double varianza(double[] x) {
        double m = media(x), s = 0;
        for (double v : x) {
            s += (v - m) * (v - m);
        }
        // Sample variance with divisor n − 1; a single value gives 0/0 = NaN.
        return s / (x.length - 1);
    }

    private static double[] suma(double[] a, double[] b) {
        double[] s = new double[a.length];
        // Works element-wise over a's length, so b must be at least as long.
        for (int i = 0; i < a.length; i++) {
            s[i] = a[i] + b[i];
        }
        return s;
    }

    static Grid2 grid(JPanel panel) {
        // Casts the panel's first child to Grid2; anything else throws ClassCastException.
        return (Grid2) panel.getComponent(0);
    }

    private <F extends PluginForm> F abrir(Callable<F> crear) throws Exception {
        F f = enEdt(crear);
        form = f;
        SwingUtilities.invokeAndWait(() -> f.setVisible(true));
        return f;
    }

    /**
     * Runs the callable synchronously on the event thread and hands back its result, or rethrows
     * its exception on the caller's thread.
     */
    static <T> T enEdt(Callable<T> c) throws Exception {
        Object[] r = new Object[1];
        Exception[] e = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                r[0] = c.call();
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
     * Polls on the event thread about every 50 ms for up to 300 tries. It returns the first result
     * that is neither null nor FALSE, or fails with AssertionError.
     */
    static <T> T esperar(Callable<T> condicion) throws Exception {
        for (int i = 0; i < 300; i++) {
            T t = enEdt(condicion);
            if (null != t && !Boolean.FALSE.equals(t)) {
                return t;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Tiempo de espera agotado");
    }

    @SuppressWarnings("unchecked")
    static <C> C buscar(Container raiz, Class<C> tipo, Predicate<C> condicion) {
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

    /**
     * Reads a possibly private field declared on the object's own class, bypassing access checks.
     */
    private static Object campo(Object objeto, String nombre) throws Exception {
        Field f = objeto.getClass().getDeclaredField(nombre);
        f.setAccessible(true);
        return f.get(objeto);
    }

    /**
     * Pulsa el botón de entrada automática, abre el libro en el asistente, asigna a cada campo,
     * en orden, las columnas dadas (separadas por comas) y acepta.
     */
    private static void asistente(JButton automatico, String... columnas) throws Exception {
        // Queued because the wizard may be modal; the loop below then finds its window.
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
            selector.setSelectedFile(libro);
            selector.approveSelection();
        });
        JList lista = dialogo.getListaCampos();
        // Waits until all eleven book columns are listed, not just until the list is non-empty.
        esperar(() -> lista.getModel().getSize() == COLUMNAS.length);
        List<IPanelEntradaDatos> campos = new ArrayList<>();
        for (Component c : ((Container) campo(dialogo, "pnlContenido")).getComponents()) {
            if (c instanceof IPanelEntradaDatos) {
                campos.add((IPanelEntradaDatos) c);
            }
        }
        for (int i = 0; i < columnas.length; i++) {
            IPanelEntradaDatos panel = campos.get(i);
            // Each comma-separated name is selected and loaded in turn into the same panel.
            for (String columna : columnas[i].split(",")) {
                SwingUtilities.invokeAndWait(() -> {
                    lista.setSelectedValue(columna, false);
                    panel.getBotonCargar().doClick();
                });
            }
        }
        SwingUtilities.invokeAndWait(((JButton) campo(dialogo, "botonAceptar"))::doClick);
        esperar(() -> !dialogo.isShowing() && automatico.isEnabled());
    }

    /**
     * Pulsa Calcular y espera a que el formulario vuelva a estar libre con resultados nuevos en el
     * documento; si aparece el editor de gráficos, lo acepta. Devuelve el texto añadido.
     */
    static String calcular(JButton calcular) throws Exception {
        int antes = enEdt(() -> editor.getDocumento().getLength());
        SwingUtilities.invokeLater(calcular::doClick);
        // The label comes from the dialog's own bundle, so the search matches whatever language
        // the button shows.
        String aceptar = DialogoRenraLia.bundle.getString("LabelBotonAceptar.Text");
        esperar(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof DialogoRenraLia && w.isShowing()) {
                    // Every poll accepts any showing chart dialog, and waiting continues until the
                    // form is free and the document has grown.
                    buscar(w, AbstractButton.class, b -> aceptar.equals(b.getText())).doClick();
                }
            }
            return calcular.isEnabled() && editor.getDocumento().getLength() > antes;
        });
        // A short pause lets trailing output land before the appended text is read.
        Thread.sleep(300);
        return enEdt(() -> texto(antes));
    }

    /** Texto del documento desde la posición dada; de las tablas se toman sus celdas. */
    private static String texto(int desde) throws Exception {
        return TextoDelDocumento.desde(editor, desde);
    }
}
