/*
 * Runs the descriptive-analysis forms end to end against one shared editor. A temporary .xls with
 * a header row and eight data rows in six columns is written once. Each test opens a single form
 * and fills it through the DialogoAsistente wizard or by typing into its entry table. It then
 * clicks Calcular and waits for the form to free up. Results are read either as the text appended
 * to the editor's document after a recorded length, or as JFreeChart datasets taken from the chart
 * panels embedded there. The form field records the open form so that it is closed after each
 * test.
 */
package garnoDor.formularios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import garnoDor.peldetro.GarnoDorBundleBuilder;

import asistente.vistas.DialogoAsistente;

import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.formatoNumeros.Formateador;

import rennevan.formularios.RennevanForm;
import rennevan.formularios.TextoDelDocumento;
import rennevan.utilidades.presentacion.IPanelEntradaDatos;
import rennevan.utilidades.presentacion.Presentador;

import renraLia.vistas.DialogoRenraLia;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;
import javax.swing.text.StyleConstants;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.jfree.chart.JFreeChart;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.PieDataset;
import org.jfree.data.statistics.BoxAndWhiskerCategoryDataset;
import org.jfree.data.xy.IntervalXYDataset;
import org.jfree.data.xy.XYDataset;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Un módulo por prueba: el formulario sobre el editor, los datos de un
 * libro .xls a través del asistente (o escritos en la tabla), Calcular en el hilo de eventos, el
 * editor de gráficos aceptado, y lectura del documento del editor.
 */
class AnalisisDescriptivoTest {

    /**
     * The editor is shared by all tests: built on the event thread in preparar and disposed in
     * terminar. Its document keeps growing across tests, so each check reads only from the length
     * recorded before its own calculation.
     */
    private static RennevanForm editor;
    private static File libro;
    /**
     * Set by abrir and closed after each test. It stays null when a test fails before opening a
     * form.
     */
    private PluginForm form;

    /**
     * peso: 2,4,4,4,5,5,7,9 (media 5, s² = 32/7); x = 1..8, y = x²; sexo y fuma forman una tabla 2x2;
     * grupo escribe "a" también como "A".
     */
    @BeforeAll
    static void preparar() throws Exception {
        // The temporary workbook is deleted in terminar.
        libro = Files.createTempFile("garnoDor", ".xls").toFile();
        Object[][] filas = {{"peso", "x", "y", "sexo", "fuma", "grupo"}};
        // The sorted weights give the expected quartiles 4, 4.5 and 6.5. These agree with
        // interpolating at position (n+1)p: for P75, 9×0.75 = 6.75, so 5 + 0.75×(7−5) = 6.5.
        double[] peso = {2, 4, 4, 4, 5, 5, 7, 9};
        // Five N and three S give the 62.5% and 37.5% expected in tablasDeFrecuencias.
        String[] fuma = {"S", "S", "N", "N", "S", "N", "N", "N"};
        // Group a covers the first four weights: (2+4+4+4)/4 = 3.5, the mean expected for grupo=a.
        String[] grupo = {"a", "A", "a", "A", "b", "b", "b", "b"};
        // try-with-resources closes both the workbook and the stream after write.
        try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(libro)) {
            Sheet hoja = wb.createSheet("Hoja1");
            Row cab = hoja.createRow(0);
            for (int c = 0; c < 6; c++) {
                cab.createCell(c).setCellValue((String) filas[0][c]);
            }
            for (int i = 0; i < 8; i++) {
                Row r = hoja.createRow(i + 1);
                r.createCell(0).setCellValue(peso[i]);
                // x is 1..8 and y is x². Rows with an even index get H, so H pairs with fuma
                // S,N,S,N and M with S,N,N,N, giving the 2×2 counts in tablasDeContingencia.
                r.createCell(1).setCellValue(i + 1);
                r.createCell(2).setCellValue((i + 1) * (i + 1));
                r.createCell(3).setCellValue(i % 2 == 0 ? "H" : "M");
                r.createCell(4).setCellValue(fuma[i]);
                r.createCell(5).setCellValue(grupo[i]);
            }
            wb.write(out);
        }
        // The editor is built on the event thread.
        SwingUtilities.invokeAndWait(() -> editor = new RennevanForm());
    }

    @AfterAll
    static void terminar() throws Exception {
        SwingUtilities.invokeAndWait(editor::dispose);
        // The boolean returned by delete is ignored.
        libro.delete();
    }

    @AfterEach
    void cerrar() throws Exception {
        if (null != form) {
            // Pressing Cerrar on the event thread closes the form.
            SwingUtilities.invokeAndWait(() -> form.getBotonCerrar().doClick());
        }
    }

    // ------------------------------------------------------------------ módulos

    @Test
    void estadisticosDescriptivos() throws Exception {
        // abrir builds the form on the event thread and shows it.
        EstadisticosDescriptivosForm f = abrir(() -> new EstadisticosDescriptivosForm(editor, false));
        asistente(f.botonAutomatico, "peso");
        // Percentiles definidos sin ninguno en la lista: el validador lo avisa y no se calcula nada
        enEdt(() -> { f.jCheckDefinir.setSelected(true); return null; });
        // The length is recorded so that the test can show the refused calculation appended
        // nothing.
        int antes = enEdt(() -> editor.getDocumento().getLength());
        // invokeLater, because the warning dialog could block an invokeAndWait call. cerrarMensaje
        // finds that dialog and disposes it.
        SwingUtilities.invokeLater(f.botonCalcular::doClick);
        assertTrue(cerrarMensaje().contains("percentiles"));
        assertEquals(antes, (int) enEdt(() -> editor.getDocumento().getLength()));

        // Switching to quartiles clears the empty percentile list, so the same data now validates.
        enEdt(() -> { f.jCheckDefinir.setSelected(false); f.jCheckCuartiles.setSelected(true); return null; });
        String doc = calcular(f.botonCalcular, null);
        // Cells come out as "label | value | ". f3 formats each expectation with the formatter the
        // output uses, so the decimal separator matches.
        assertTrue(doc.contains("n | 8 | "), doc);
        assertTrue(doc.contains("Media | " + f3(5) + " | "), doc);
        // 32/7 ≈ 4.571, so the expected standard deviation is about 2.138.
        assertTrue(doc.contains("Desviación típica | " + f3(Math.sqrt(32.0 / 7)) + " | "), doc);
        assertTrue(doc.contains("P25 | " + f3(4) + " | ") && doc.contains("P50 | " + f3(4.5) + " | ")
                && doc.contains("P75 | " + f3(6.5) + " | "), doc);
    }

    /** Un grupo escrito con mayúsculas y minúsculas es un solo grupo, como en el filtrado. */
    @Test
    void estadisticosDescriptivosPorGrupo() throws Exception {
        EstadisticosDescriptivosForm f = abrir(() -> new EstadisticosDescriptivosForm(editor, false));
        asistente(f.botonAutomatico, "peso", "grupo");
        String doc = calcular(f.botonCalcular, null);
        // The group header is followed by its own n and mean: four rows, mean 3.5.
        assertTrue(doc.contains("grupo=a: \n \n                  n | 4 | \nMedia | " + f3(3.5) + " | "), doc);
        // No separate group appears for the capital A.
        assertFalse(doc.contains("grupo=A"), doc);
    }

    /** Tras Limpiar no quedan datos: Calcular avisa y no dibuja nada. */
    @Test
    void diagramaDeCajasTrasLimpiar() throws Exception {
        GraficosDiagramaCajasForm f = abrir(() -> new GraficosDiagramaCajasForm(editor, false));
        asistente(f.botonAutomatico, "peso");
        // After Limpiar no columns remain, so the validator's first message is shown instead of a
        // chart.
        SwingUtilities.invokeAndWait(f.botonLimpiar::doClick);
        int antes = enEdt(() -> editor.getDocumento().getLength());
        SwingUtilities.invokeLater(f.botonCalcular::doClick);
        assertTrue(cerrarMensaje().contains(GarnoDorBundleBuilder.getBundle().getString("GraficosDiagramaCajasValidador.mensaje1")));
        assertEquals(antes, (int) enEdt(() -> editor.getDocumento().getLength()));
    }

    @Test
    void tablasDeFrecuencias() throws Exception {
        TablasFrecuenciaForm f = abrir(() -> new TablasFrecuenciaForm(editor, false));
        asistente(f.botonAutomatico, "fuma");
        String doc = calcular(f.botonCalcular, null);
        // 5/8 = 62.5% and 3/8 = 37.5%, with two decimals.
        assertTrue(doc.contains("N | 5 | " + f2(62.5) + " | "), doc);
        assertTrue(doc.contains("S | 3 | " + f2(37.5) + " | "), doc);
        assertTrue(doc.contains("Total | 8 | " + f2(100) + " | "), doc);
    }

    @Test
    void tablasDeContingencia() throws Exception {
        TablasContingenciaForm f = abrir(() -> new TablasContingenciaForm(editor, false));
        asistente(f.botonAutomatico, "sexo", "fuma");
        // Turns on row percentages, which are printed on the line after each row's counts.
        enEdt(() -> { f.jCheckFila.setSelected(true); return null; });
        String doc = calcular(f.botonCalcular, null);
        // Frecuencias (H: 2 no fuman y 2 fuman; M: 3 y 1) y porcentajes de fila
        assertTrue(doc.contains("H | 2 | 2 | 0 | 4 | "), doc);
        // M's row percentages are 3/4 = 75 and 1/4 = 25.
        assertTrue(doc.contains("M | 3 | 1 | 0 | 4 | \n | " + f2(75) + " | " + f2(25) + " | "), doc);
        assertTrue(doc.contains("Total | 5 | 3 | 0 | 8 | "), doc);
    }

    @Test
    void correlacion() throws Exception {
        CorrelacionForm f = abrir(() -> new CorrelacionForm(editor, false));
        // "x,y" loads both columns into the first field.
        asistente(f.botonAutomatico, "x,y");
        enEdt(() -> { f.jCheckSpearman.setSelected(true); f.jCheckNumObss.setSelected(true); return null; });
        String doc = calcular(f.botonCalcular, null);
        double[] x = {1, 2, 3, 4, 5, 6, 7, 8};
        // Pearson's r is computed here from the deviations: the mean of x is 4.5 and the mean of y
        // is 204/8 = 25.5.
        double sxy = 0, sxx = 0, syy = 0;
        for (double v : x) {
            sxy += (v - 4.5) * (v * v - 25.5);
            sxx += (v - 4.5) * (v - 4.5);
            syy += (v * v - 25.5) * (v * v - 25.5);
        }
        String pearson = Formateador.formatoDecimales03.format(sxy / Math.sqrt(sxx * syy));
        // In row y, the first value is its correlation with x and the second its correlation with
        // itself, 1.
        assertTrue(doc.contains("y | " + pearson + " | " + Formateador.formatoDecimales03.format(1) + " | "), doc);
        // Spearman: y crece con x, los rangos coinciden
        int sp = doc.indexOf("Spearman");
        assertTrue(sp > 0 && doc.indexOf("y | " + Formateador.formatoDecimales03.format(1) + " | "
                + Formateador.formatoDecimales03.format(1) + " | ", sp) > 0, doc);
        // With the number of observations turned on, y's row shows 8.
        assertTrue(doc.contains("y | " + Formateador.formatoDecimales03.format(8) + " | "), doc);
    }

    @Test
    void graficoDeBarras() throws Exception {
        GraficosBarrasForm f = abrir(() -> new GraficosBarrasForm(editor, false));
        asistente(f.botonAutomatico, "fuma");
        // With frequencies chosen, the dataset holds counts, N 5 and S 3, under row key "" and one
        // column per category.
        enEdt(() -> { f.jRBFrecuencias.setSelected(true); return null; });
        CategoryDataset d = calcularGrafico(f.botonCalcular).getCategoryPlot().getDataset();
        assertEquals(5, d.getValue("", "N").intValue());
        assertEquals(3, d.getValue("", "S").intValue());
    }

    @Test
    void graficoDeSectores() throws Exception {
        GraficosSectoresForm f = abrir(() -> new GraficosSectoresForm(editor, false));
        asistente(f.botonAutomatico, "sexo");
        // Each sex has four rows, so each slice holds 4.
        PieDataset d = ((org.jfree.chart.plot.PiePlot) calcularGrafico(f.botonCalcular).getPlot()).getDataset();
        assertEquals(4, d.getValue("H").intValue());
        assertEquals(4, d.getValue("M").intValue());
    }

    @Test
    void histogramaConIntervalosDefinidos() throws Exception {
        GraficosHistogramaForm f = abrir(() -> new GraficosHistogramaForm(editor, false));
        asistente(f.botonAutomatico, "peso");
        // The histogram starts at 2 and uses a width of 2.
        enEdt(() -> {
            f.jRBFrecuencia.setSelected(true);
            f.jRBDefinir.setSelected(true);
            f.jTextoMinimo.setValue(2.0);
            f.jTextoAmplitud.setValue(2.0);
            return null;
        });
        IntervalXYDataset d = (IntervalXYDataset) calcularGrafico(f.botonCalcular).getXYPlot().getDataset();
        // [2,4) [4,6) [6,8) [8,10]
        assertEquals(4, d.getItemCount(0));
        // [2,4) holds 2; [4,6) holds 4,4,4,5,5; [6,8) holds 7; [8,10] holds 9. That gives 1, 5, 1,
        // 1, which adds up to all eight weights.
        double[] esperadas = {1, 5, 1, 1};
        for (int i = 0; i < 4; i++) {
            assertEquals(2 + 2 * i, d.getStartXValue(0, i), 1e-9);
            assertEquals(esperadas[i], d.getYValue(0, i), 1e-9);
        }
    }

    @Test
    void diagramaDeCajas() throws Exception {
        GraficosDiagramaCajasForm f = abrir(() -> new GraficosDiagramaCajasForm(editor, false));
        asistente(f.botonAutomatico, "peso");
        // Even with outliers hidden from the chart, the appended text still mentions
        // "observaciones atípicas".
        enEdt(() -> { f.jCheckOcultarAtipicas.setSelected(true); return null; });
        int antes = enEdt(() -> editor.getDocumento().getLength());
        BoxAndWhiskerCategoryDataset d = (BoxAndWhiskerCategoryDataset) calcularGrafico(f.botonCalcular)
                .getCategoryPlot().getDataset();
        // Series 0 and category 0 hold the only box: mean 5 and median (4+5)/2 = 4.5.
        assertEquals(5, d.getMeanValue(0, 0).doubleValue(), 1e-9);
        assertEquals(4.5, d.getMedianValue(0, 0).doubleValue(), 1e-9);
        assertTrue(documento(antes).contains("observaciones atípicas"));
    }

    @Test
    void graficoDeDispersion() throws Exception {
        GraficosDispersionForm f = abrir(() -> new GraficosDispersionForm(editor, false));
        asistente(f.botonAutomatico, "x", "y");
        XYDataset d = calcularGrafico(f.botonCalcular).getXYPlot().getDataset();
        assertEquals(8, d.getItemCount(0));
        // Item 3 is the fourth row: x = 4, y = 16.
        assertEquals(4, d.getXValue(0, 3), 1e-9);
        assertEquals(16, d.getYValue(0, 3), 1e-9);
    }

    @Test
    void graficoDeLineasEscrito() throws Exception {
        GraficosLineasForm f = abrir(() -> new GraficosLineasForm(editor, false));
        enEdt(() -> {
            // Written straight into the entry table without the wizard: labels in column 0, values
            // in column 1.
            f.entradaJTable.setValueAt("A", 0, 0);
            f.entradaJTable.setValueAt("B", 1, 0);
            f.entradaJTable.setValueAt(3.0, 0, 1);
            f.entradaJTable.setValueAt(5.0, 1, 1);
            return null;
        });
        CategoryDataset d = calcularGrafico(f.botonCalcular).getCategoryPlot().getDataset();
        // The category keys are the labels from column 0.
        assertEquals(3.0, d.getValue(0, d.getColumnIndex("A")).doubleValue(), 1e-9);
        assertEquals(5.0, d.getValue(0, d.getColumnIndex("B")).doubleValue(), 1e-9);
    }

    @Test
    void graficoDeIntervalosDeConfianzaEscrito() throws Exception {
        GraficosIntervalosConfianzaForm f = abrir(() -> new GraficosIntervalosConfianzaForm(editor, false));
        enEdt(() -> {
            // The columns are label, estimate, lower limit and upper limit, as the assertions read
            // them back.
            Object[][] filas = {{"A", 2.0, 1.0, 3.0}, {"B", 5.0, 4.0, 7.0}};
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < 4; j++) {
                    f.entradaJTable.setValueAt(filas[i][j], i, j);
                }
            }
            return null;
        });
        CategoryDataset d = calcularGrafico(f.botonCalcular).getCategoryPlot().getDataset();
        // Three series: lower limit, estimate and upper limit.
        assertEquals(3, d.getRowCount());
        assertEquals(4.0, d.getValue("LÍMITE INFERIOR 1", "B").doubleValue(), 1e-9);
        assertEquals(5.0, d.getValue("ESTIMACIÓN 1", "B").doubleValue(), 1e-9);
        assertEquals(3.0, d.getValue("LÍMITE SUPERIOR 1", "A").doubleValue(), 1e-9);
    }

    // ------------------------------------------------------------------ utilidades

    private static String f3(double x) {
        return Formateador.formatoDecimales03.format(x);
    }

    private static String f2(double x) {
        return Formateador.formatoDecimales2.format(x);
    }

    /**
     * form is assigned before the form is shown, so the form is closed after the test even if
     * showing it fails.
     */
    private <F extends PluginForm> F abrir(Callable<F> crear) throws Exception {
        F f = enEdt(crear);
        form = f;
        SwingUtilities.invokeAndWait(() -> f.setVisible(true));
        return f;
    }

    /**
     * Runs the callable on the event thread and rethrows any exception it raised on the calling
     * thread.
     */
    private static <T> T enEdt(Callable<T> c) throws Exception {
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
     * Polls up to 300 times at 50 ms, about 15 s. Any non-null result other than Boolean.FALSE
     * counts, so both boolean conditions and lookups that return null work.
     */
    private static <T> T esperar(Callable<T> condicion) throws Exception {
        for (int i = 0; i < 300; i++) {
            T t = enEdt(condicion);
            if (null != t && !Boolean.FALSE.equals(t)) {
                return t;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Tiempo de espera agotado");
    }

    /**
     * Returns the first showing window of the requested type.
     */
    private static <W extends Window> W ventana(Class<W> tipo) throws Exception {
        return esperar(() -> {
            for (Window w : Window.getWindows()) {
                if (tipo.isInstance(w) && w.isShowing()) {
                    return tipo.cast(w);
                }
            }
            return null;
        });
    }

    /**
     * Depth-first. The predicate is tested only on components of the requested type.
     */
    @SuppressWarnings("unchecked")
    private static <C> C buscar(Container raiz, Class<C> tipo, java.util.function.Predicate<C> condicion) {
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
        // getDeclaredField looks only at the object's own class, not its superclasses.
        Field f = objeto.getClass().getDeclaredField(nombre);
        f.setAccessible(true);
        return f.get(objeto);
    }

    /**
     * Pulsa el botón de entrada automática, abre el libro en el asistente y asigna a cada campo,
     * en orden, las columnas dadas (separadas por comas; ninguna para dejarlo vacío), y acepta.
     */
    private static void asistente(JButton automatico, String... columnas) throws Exception {
        // invokeLater, because opening the wizard could block the event thread call.
        SwingUtilities.invokeLater(automatico::doClick);
        DialogoAsistente dialogo = ventana(DialogoAsistente.class);
        // The Examinar button is read from a private field.
        SwingUtilities.invokeLater(((JButton) campo(dialogo, "botonExaminar"))::doClick);
        JFileChooser selector = esperar(() -> {
            for (Window w : Window.getWindows()) {
                // The file chooser is searched for in every showing window.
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
        // Six names in the list show that the workbook's header row has been read.
        esperar(() -> lista.getModel().getSize() == 6);
        List<IPanelEntradaDatos> campos = new ArrayList<>();
        // The input panels are taken in the order they appear in pnlContenido, and columnas[i]
        // goes to the i-th one.
        for (Component c : ((Container) campo(dialogo, "pnlContenido")).getComponents()) {
            if (c instanceof IPanelEntradaDatos) {
                campos.add((IPanelEntradaDatos) c);
            }
        }
        for (int i = 0; i < columnas.length; i++) {
            IPanelEntradaDatos panel = campos.get(i);
            // For each comma-separated name, that column is selected in the list and Cargar is
            // pressed on the panel.
            for (String columna : columnas[i].split(",")) {
                SwingUtilities.invokeAndWait(() -> {
                    lista.setSelectedValue(columna, false);
                    panel.getBotonCargar().doClick();
                });
            }
        }
        SwingUtilities.invokeAndWait(((JButton) campo(dialogo, "botonAceptar"))::doClick);
        // Returns once the wizard has closed and the automatic button is enabled again.
        esperar(() -> !dialogo.isShowing() && automatico.isEnabled());
    }

    /** Cierra el mensaje que esté a la vista y devuelve su texto. */
    private static String cerrarMensaje() throws Exception {
        JOptionPane panel = esperar(() -> {
            for (Window w : Window.getWindows()) {
                // The JOptionPane is looked for only inside showing JDialogs.
                JOptionPane p = w instanceof JDialog && w.isShowing() ? buscar(w, JOptionPane.class, x -> true) : null;
                if (null != p) {
                    return p;
                }
            }
            return null;
        });
        // String.valueOf accepts a message that is not a string.
        String texto = String.valueOf(panel.getMessage());
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(panel).dispose());
        return texto;
    }

    /**
     * Pulsa Calcular y espera a que el formulario vuelva a estar libre con resultados nuevos en el
     * documento; si aparece el editor de gráficos, lo acepta. Devuelve el texto añadido.
     */
    private String calcular(JButton calcular, String contiene) throws Exception {
        int antes = enEdt(() -> editor.getDocumento().getLength());
        // invokeLater, so that the polling below can accept the chart editor while Calcular is
        // still running.
        SwingUtilities.invokeLater(calcular::doClick);
        String aceptar = DialogoRenraLia.bundle.getString("LabelBotonAceptar.Text");
        // Each poll clicks Aceptar in any showing DialogoRenraLia. It finishes once Calcular is
        // enabled again, the document has grown and, when contiene is given, that text is present.
        esperar(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof DialogoRenraLia && w.isShowing()) {
                    buscar(w, AbstractButton.class, b -> aceptar.equals(b.getText())).doClick();
                }
            }
            return calcular.isEnabled() && editor.getDocumento().getLength() > antes
                    && (null == contiene || texto(antes).contains(contiene));
        });
        // A fixed 300 ms pause before reading lets output appended just after the first growth be
        // included.
        Thread.sleep(300);
        return documento(antes);
    }

    /** Pulsa Calcular, acepta el editor de gráficos y devuelve la primera carta presentada. */
    private JFreeChart calcularGrafico(JButton calcular) throws Exception {
        int antes = enEdt(() -> editor.getDocumento().getLength());
        calcular(calcular, null);
        // Walks the document's elements and returns the chart of the first PanelCarta that starts
        // at or after the length recorded before the click.
        return esperar(() -> {
            ElementIterator it = new ElementIterator(editor.getDocumento());
            for (Element e = it.first(); null != e; e = it.next()) {
                Object c = e.getAttributes().getAttribute(StyleConstants.ComponentAttribute);
                if (e.getStartOffset() >= antes && c instanceof Presentador.PanelCarta) {
                    return ((Presentador.PanelCarta) c).getChart();
                }
            }
            return null;
        });
    }

    /** Texto del documento desde la posición dada; de las tablas se toman sus celdas. */
    private static String documento(int desde) throws Exception {
        // Reads the text on the event thread.
        return enEdt(() -> texto(desde));
    }

    private static String texto(int desde) throws Exception {
        return TextoDelDocumento.desde(editor, desde);
    }
}
