/*
 * Drives each inference module end to end on one editor built once. Each test opens a module form
 * on the event thread and either fills its fields or loads x, y and grupo from a temporary .xls
 * book through the assistant dialog. It then clicks Calcular and reads the text the document
 * gained. Expected cells are recomputed with commons-math3 distributions, formatted by f3 and
 * matched as pipe-separated fragments. Swing work runs through enEdt or invokeAndWait. Clicks that
 * may open a window use invokeLater, and esperar polls for the result. abrir records the form so
 * that AfterEach closes it.
 */
package melnoza.formularios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import asistente.vistas.DialogoAsistente;

import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.utilidades.tablas.Grid2;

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
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;
import javax.swing.text.StyleConstants;

import org.apache.commons.math3.distribution.BetaDistribution;
import org.apache.commons.math3.distribution.BinomialDistribution;
import org.apache.commons.math3.distribution.ChiSquaredDistribution;
import org.apache.commons.math3.distribution.NormalDistribution;
import org.apache.commons.math3.distribution.TDistribution;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import plugins.entidades.Plugin;
import plugins.operaciones.LeerPlugins;

/**
 * Un módulo por prueba: el formulario sobre el editor, los datos
 * resumidos escritos en sus campos o tomados de un libro .xls con el asistente, Calcular en el
 * hilo de eventos y lectura del documento del editor. Los resultados se comparan con las fórmulas
 * de los libros, calculadas aquí con las distribuciones de commons-math3.
 */
class InferenciaParametrosTest {

    /**
     * Standard normal. Z975 is its 0.975 quantile, about 1.96, the two-sided 95 % critical value
     * used by the z-based intervals.
     */
    private static final NormalDistribution NORMAL = new NormalDistribution();
    private static final double Z975 = NORMAL.inverseCumulativeProbability(0.975);

    /** x: 10 valores; y: emparejada con x, diferencias x-y sin empates ni ceros; grupo: A o B. */
    private static final double[] X = {2, 4, 4, 4, 5, 5, 7, 9, 12, 15};
    /**
     * The differences x - y are -1, -2, 3, -4, -5, -6, -8, 9, -10, -11. Their absolute values are
     * 1 to 11 without 7, so the ranks are 1 to 10, and the positive differences 3 and 9 rank 3 and
     * 8.
     */
    private static final double[] Y = {3, 6, 1, 8, 10, 11, 15, 0, 22, 26};
    /**
     * Five A and five B; the A rows carry the x values 2, 4, 5, 5 and 9.
     */
    private static final String[] GRUPO = {"A", "B", "A", "B", "A", "A", "B", "A", "B", "B"};

    /**
     * editor and libro are shared by all tests and set up once. form holds the form opened by the
     * current test through abrir.
     */
    private static RennevanForm editor;
    private static File libro;
    private PluginForm form;

    @BeforeAll
    static void preparar() throws Exception {
        // Writes a header row x, y, grupo, then one row per array element; asistente waits for
        // exactly these three columns.
        libro = Files.createTempFile("melnoza", ".xls").toFile();
        try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(libro)) {
            Sheet hoja = wb.createSheet("Hoja1");
            Row cab = hoja.createRow(0);
            cab.createCell(0).setCellValue("x");
            cab.createCell(1).setCellValue("y");
            cab.createCell(2).setCellValue("grupo");
            for (int i = 0; i < X.length; i++) {
                Row r = hoja.createRow(i + 1);
                r.createCell(0).setCellValue(X[i]);
                r.createCell(1).setCellValue(Y[i]);
                r.createCell(2).setCellValue(GRUPO[i]);
            }
            wb.write(out);
        }
        // The editor is built on the event thread and disposed there in AfterAll.
        SwingUtilities.invokeAndWait(() -> editor = new RennevanForm());
    }

    @AfterAll
    static void terminar() throws Exception {
        SwingUtilities.invokeAndWait(editor::dispose);
        libro.delete();
    }

    @AfterEach
    void cerrar() throws Exception {
        // JUnit creates a new instance for each test by default, so form is null in tests that
        // never call abrir, such as the menu test.
        if (null != form) {
            SwingUtilities.invokeAndWait(() -> form.getBotonCerrar().doClick());
        }
    }

    // ------------------------------------------------------------------ menú

    /** bin/MelnoZaPlugin.xml pone las 14 entradas bajo Módulos y cada una abre su formulario. */
    @Test
    void menuAbreCadaFormulario() throws Exception {
        // A directory holding only this descriptor makes the first plugin read the one under test.
        Path dir = Files.createTempDirectory("plugins");
        Files.copy(Paths.get("bin/MelnoZaPlugin.xml"), dir.resolve("MelnoZaPlugin.xml"));
        Plugin plugin = LeerPlugins.deDirectorio(dir.toString()).get(0);
        // Counted before registration, so the test can check that the plugin adds no top-level
        // menu.
        JMenuBar barra = (JMenuBar) editor.getBarraMenus();
        int menus = barra.getMenuCount();
        enEdt(() -> {
            plugin.registrarSobre(editor);
            return null;
        });
        assertEquals(menus, barra.getMenuCount());
        List<JMenuItem> items = new ArrayList<>();
        // hojas flattens nested submenus, so all 14 leaf items are counted whatever grouping the
        // descriptor uses.
        hojas(buscarMenu(editor.getJMenuModulos(), "Inferencia sobre parámetros"), items);
        assertEquals(14, items.size());
        for (JMenuItem item : items) {
            // invokeLater keeps the test thread free to poll for the window while the click runs
            // on the event thread.
            SwingUtilities.invokeLater(item::doClick);
            // Polls for whichever PluginForm is showing. Waiting for it to hide after closing
            // keeps the next iteration from finding it again.
            PluginForm f = esperar(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof PluginForm && w.isShowing()) {
                        return (PluginForm) w;
                    }
                }
                return null;
            });
            // Each item must open a form whose title equals the item's text.
            assertEquals(item.getText(), f.getTitle());
            SwingUtilities.invokeAndWait(() -> f.getBotonCerrar().doClick());
            esperar(() -> !f.isShowing());
        }
    }

    // ------------------------------------------------------------------ una población

    @Test
    void media() throws Exception {
        // Mean 10, standard deviation 2, n 16, hypothesised mean 9.
        IPUnaPoblacionMediaForm f = abrir(() -> new IPUnaPoblacionMediaForm(editor, false));
        enEdt(() -> {
            f.jFormattedTextFieldMedia.setText("10");
            f.jFormattedTextFieldDesvEstandar.setText("2");
            f.jFormattedTextFieldTamannoMuestra.setText("16");
            f.jFormattedTextFieldContraste.setText("9");
            return null;
        });
        String doc = calcular(f.botonCalcular);
        TDistribution t = new TDistribution(15);
        // Half-width is t(0.975, 15)·s/√n, where 2 / 4 is s/√16.
        double h = t.inverseCumulativeProbability(0.975) * 2 / 4;
        // f3 formats the expected numbers for matching against the document text, and the
        // separators around them pin them to adjacent cells.
        assertTrue(doc.contains(f3(10) + " | " + f3(10 - h) + " | " + f3(10 + h) + " | "), doc);
        // t = (10 - 9) / (2 / 4) = 2 con 15 gl
        assertTrue(doc.contains("| " + f3(2) + " | 15 | " + f3(2 * t.cumulativeProbability(-2)) + " | "), doc);
    }

    @Test
    void proporcion() throws Exception {
        // 12 cases out of 40, an observed proportion of 0.3, tested against 50 %.
        IPUnaPoblacionProporcionForm f = abrir(() -> new IPUnaPoblacionProporcionForm(editor, false));
        enEdt(() -> {
            f.jFormattedTextFieldNumCasos.setText("12");
            f.jFormattedTextFieldTamannoMuestra.setText("40");
            f.jFormattedTextFieldConstraste.setText("50");
            f.jCheckBoxAproxNormal.setSelected(true);
            return null;
        });
        String doc = calcular(f.botonCalcular);
        // Exacto (Clopper-Pearson) y de Wald, en %
        double li = new BetaDistribution(12, 29).inverseCumulativeProbability(0.025);
        double ls = new BetaDistribution(13, 28).inverseCumulativeProbability(0.975);
        assertTrue(doc.contains(f3(30) + " | " + f3(100 * li) + " | " + f3(100 * ls) + " | "), doc);
        // Wald half-width, using the observed 0.3.
        double h = Z975 * Math.sqrt(0.3 * 0.7 / 40);
        assertTrue(doc.contains(f3(30) + " | " + f3(100 * (0.3 - h)) + " | " + f3(100 * (0.3 + h)) + " | "), doc);
        // The statistic uses the null proportion: (0.3 - 0.5)/√(0.25/40) ≈ -2.53. Because it is
        // negative, 2Φ(z) is its two-sided p-value.
        double z = (0.3 - 0.5) / Math.sqrt(0.25 / 40);
        assertTrue(doc.contains(f3(z) + " | " + f3(2 * NORMAL.cumulativeProbability(z)) + " | "), doc);
    }

    @Test
    void percentiles() throws Exception {
        IPUnaPoblacionPercentilesForm f = abrir(() -> new IPUnaPoblacionPercentilesForm(editor, false));
        enEdt(() -> {
            // n = 50 with no data. After clicking jCheckBox_Def and jCheckBox_Cuartil, the loop
            // below expects rows for 25, 50 and 75.
            f.jFormattedTextFieldTamannoMuestra.setText("50");
            f.jCheckBox_Def.doClick();
            f.jCheckBox_Cuartil.doClick();
            return null;
        });
        String doc = calcular(f.botonCalcular);
        // Sin datos, los límites exactos son posiciones de la muestra ordenada: cuantiles de la binomial
        for (int k : new int[] {25, 50, 75}) {
            BinomialDistribution b = new BinomialDistribution(50, k / 100.0);
            // The limits are ranks in the sorted sample: the binomial 0.025 quantile, raised to at
            // least 1, and the 0.975 quantile plus one, capped at 50.
            int li = Math.max(1, b.inverseCumulativeProbability(0.025));
            int ls = Math.min(50, b.inverseCumulativeProbability(0.975) + 1);
            assertTrue(doc.contains(k + " | " + li + " | " + ls + " | "), doc);
        }
    }

    /** Correlación de x e y leídas del libro: intervalo por la z de Fisher y prueba t de ρ = 0. */
    @Test
    void correlacion() throws Exception {
        IPUnaPoblacionCorrelacionForm f = abrir(() -> new IPUnaPoblacionCorrelacionForm(editor, false));
        // Columns x and y go to the assistant's first and second data fields, in that order.
        asistente(f.jButtonAbrirDatos, "x", "y");
        // Once data are loaded, the coefficient field must be disabled.
        assertTrue(!enEdt(() -> f.jFormattedTextFieldCoeficienteCorrelacion.isEnabled()));
        String doc = calcular(f.botonCalcular);
        double r = pearson(X, Y);
        // Fisher z of r, whose standard error is 1/√(n - 3) = 1/√7.
        double zf = 0.5 * Math.log((1 + r) / (1 - r));
        double h = Z975 / Math.sqrt(7);
        // The limits return to the r scale through tanh, the inverse of the Fisher transform.
        assertTrue(doc.contains(f3(r) + " | " + f3(Math.tanh(zf - h)) + " | " + f3(Math.tanh(zf + h)) + " | "), doc);
        // t = r·√(n - 2)/√(1 - r²), with n - 2 = 8 degrees of freedom, two-sided.
        double t = r * Math.sqrt(8) / Math.sqrt(1 - r * r);
        assertTrue(doc.contains("| " + f3(t) + " | 8 | " + f3(2 * new TDistribution(8).cumulativeProbability(-Math.abs(t))) + " | "), doc);
    }

    @Test
    void tasaIncidencia() throws Exception {
        // 10 cases in 2000 person-years, hypothesised rate 4 per 1000; the estimate is
        // 10/2000·1000 = 5.
        IPUnaPoblacionTasaIncidenciaForm f = abrir(() -> new IPUnaPoblacionTasaIncidenciaForm(editor, false));
        enEdt(() -> {
            f.jFormattedTextFieldNumeroCasos.setText("10");
            f.jFormattedTextFieldNumeroPersonasAnno.setText("2000");
            f.jFormattedTextFieldContraste.setText("4");
            f.jCheckBoxAproxNormal.setSelected(true);
            return null;
        });
        String doc = calcular(f.botonCalcular);
        // Límites exactos de Poisson por la ji-cuadrado, por 1000 personas-año
        double li = new ChiSquaredDistribution(20).inverseCumulativeProbability(0.025) / 2 / 2;
        double ls = new ChiSquaredDistribution(22).inverseCumulativeProbability(0.975) / 2 / 2;
        assertTrue(doc.contains(f3(5) + " | " + f3(li) + " | " + f3(ls) + " | "), doc);
        // Normal approximation on the count, with √10 as its standard error, then divided by 2
        // like the exact limits.
        double h = Z975 * Math.sqrt(10);
        assertTrue(doc.contains(f3(5) + " | " + f3((10 - h) / 2) + " | " + f3((10 + h) / 2) + " | "), doc);
        // Esperados bajo H0: 4 por 1000 en 2000 personas-año = 8 casos
        assertTrue(doc.contains(f3(0.5) + " | 1 | " + f3(1 - new ChiSquaredDistribution(1).cumulativeProbability(0.5)) + " | "), doc);
    }

    /** Menos de una persona-año es un dato válido: 1 caso en 0,5 personas-año es una tasa de 2000 por 1000. */
    @Test
    void tasaIncidenciaConMenosDeUnaPersonaAnno() throws Exception {
        IPUnaPoblacionTasaIncidenciaForm f = abrir(() -> new IPUnaPoblacionTasaIncidenciaForm(editor, false));
        enEdt(() -> {
            f.jFormattedTextFieldNumeroCasos.setText("1");
            f.jFormattedTextFieldNumeroPersonasAnno.setText("0.5");
            f.jFormattedTextFieldContraste.setText("4");
            return null;
        });
        String doc = calcular(f.botonCalcular);
        // Only the point estimate is checked: the cell 2000 followed by its separator.
        assertTrue(doc.contains(f3(2000) + " | "), doc);
    }

    /** Sin datos abiertos, Calcular muestra el aviso del validador y no escribe nada en el documento. */
    @Test
    void avisoDelValidadorSinCalculo() throws Exception {
        IPNoParametricaMediasIndependientesForm f = abrir(() -> new IPNoParametricaMediasIndependientesForm(editor, false));
        // The length is taken before clicking, so the test can check that nothing was added.
        int antes = enEdt(() -> editor.getDocumento().getLength());
        // invokeLater leaves the test thread free for cerrarMensaje to find and close the warning
        // while the click is pending.
        SwingUtilities.invokeLater(f.botonCalcular::doClick);
        assertTrue(cerrarMensaje().contains("No hay datos"));
        assertEquals(antes, (int) enEdt(() -> editor.getDocumento().getLength()));
    }

    @Test
    void indicePosicion() throws Exception {
        IPUnaPoblacionIndicePosicionForm f = abrir(() -> new IPUnaPoblacionIndicePosicionForm(editor, false));
        enEdt(() -> {
            // Three categories, scored 1 to 3, with 5, 10 and 15 subjects, so n = 30.
            f.jSpinnerKCategorias.setValue(3);
            f.jTableCategoriaSujetos.setValueAt(5, 0, 1);
            f.jTableCategoriaSujetos.setValueAt(10, 1, 1);
            f.jTableCategoriaSujetos.setValueAt(15, 2, 1);
            return null;
        });
        String doc = calcular(f.botonCalcular);
        // Puntuaciones 1..3: media 7/3, varianza 6 - (7/3)²; IP = (media - 1) / (k - 1)
        double ip = (7.0 / 3 - 1) / 2;
        // Standard error is √(var/(n·(k - 1)²)), with n·(k - 1)² = 30·4.
        double h = Z975 * Math.sqrt((6 - 49.0 / 9) / (30 * 4));
        assertTrue(doc.contains(f3(ip) + " | " + f3(ip - h) + " | " + f3(ip + h) + " | "), doc);
    }

    /** Un número de más de siete cifras en la tabla de categorías deja la celda a 0 y acaba la edición. */
    @Test
    void indicePosicionConNumeroDemasiadoGrande() throws Exception {
        IPUnaPoblacionIndicePosicionForm f = abrir(() -> new IPUnaPoblacionIndicePosicionForm(editor, false));
        // Types eight digits into the cell editor and stops editing. If editing did not stop, the
        // test returns editando, so a failure shows that state instead of a cell value.
        Object valor = enEdt(() -> {
            JTable t = f.jTableCategoriaSujetos;
            t.editCellAt(0, 1);
            ((JTextField) t.getEditorComponent()).setText("12345678");
            t.getCellEditor().stopCellEditing();
            return t.isEditing() ? "editando" : t.getValueAt(0, 1);
        });
        // Compared with the Integer 0, so the cell must hold that type; 0.0 or a Long would fail.
        assertEquals(0, valor);
    }

    // ------------------------------------------------------------------ dos poblaciones

    @Test
    void mediasIndependientes() throws Exception {
        // Means 10 and 8, deviations 2 and 3, sizes 12 and 15.
        IPDosPoblacionesMediasIndependientesForm f = abrir(() -> new IPDosPoblacionesMediasIndependientesForm(editor, false));
        enEdt(() -> {
            f.jFormattedTextFieldMedia1.setText("10");
            f.jFormattedTextFieldDevEstandar1.setText("2");
            f.jFormattedTextFieldTamannoMuestra1.setText("12");
            f.jFormattedTextFieldMedia2.setText("8");
            f.jFormattedTextFieldDevEstandar2.setText("3");
            f.jFormattedTextFieldTamannoMuestra2.setText("15");
            return null;
        });
        String doc = calcular(f.botonCalcular);
        // Varianzas iguales: desviación combinada y 25 gl
        double sp = Math.sqrt((11 * 4 + 14 * 9) / 25.0);
        double ee = sp * Math.sqrt(1.0 / 12 + 1.0 / 15);
        TDistribution t = new TDistribution(25);
        double h = t.inverseCumulativeProbability(0.975) * ee;
        // The row must carry the difference 2, the label IGUALES and the pooled-variance limits.
        assertTrue(doc.contains(f3(2) + " | IGUALES | " + f3(2 - h) + " | " + f3(2 + h) + " | "), doc);
        // t = 2 / ee, with the two-sided p-value taken from the lower tail.
        assertTrue(doc.contains("| " + f3(2 / ee) + " | 25 | " + f3(2 * t.cumulativeProbability(-2 / ee)) + " | "), doc);
    }

    @Test
    void mediasEmparejadas() throws Exception {
        // Mean difference 1.5, deviation of the differences 2, 20 pairs: ee = 2/√20, with 19
        // degrees of freedom.
        IPDosPoblacionesMediasEmparejadasForm f = abrir(() -> new IPDosPoblacionesMediasEmparejadasForm(editor, false));
        enEdt(() -> {
            f.jFormattedTextFieldDifMedias.setText("1.5");
            f.jFormattedTextFieldDesvEstandar.setText("2");
            f.jFormattedTextFieldNumeroPares.setText("20");
            return null;
        });
        String doc = calcular(f.botonCalcular);
        TDistribution t = new TDistribution(19);
        double ee = 2 / Math.sqrt(20);
        double h = t.inverseCumulativeProbability(0.975) * ee;
        assertTrue(doc.contains(f3(1.5) + " | " + f3(1.5 - h) + " | " + f3(1.5 + h) + " | "), doc);
        assertTrue(doc.contains("| " + f3(1.5 / ee) + " | 19 | " + f3(2 * t.cumulativeProbability(-1.5 / ee)) + " | "), doc);
    }

    @Test
    void proporcionesIndependientes() throws Exception {
        // 30 of 100 against 20 of 100, a difference of 0.1.
        IPDosPoblacionesProporcionesIndependientesForm f = abrir(() -> new IPDosPoblacionesProporcionesIndependientesForm(editor, false));
        enEdt(() -> {
            f.jFormattedTextFieldNumCasos1.setText("30");
            f.jFormattedTextFieldTamannoMuestra1.setText("100");
            f.jFormattedTextFieldNumCasos2.setText("20");
            f.jFormattedTextFieldTamannoMuestra2.setText("100");
            return null;
        });
        String doc = calcular(f.botonCalcular);
        // Intervalo de Wald de p1 - p2 y prueba z con la proporción combinada 0,25
        double h = Z975 * Math.sqrt(0.3 * 0.7 / 100 + 0.2 * 0.8 / 100);
        assertTrue(doc.contains(f3(0.1) + " | " + f3(0.1 - h) + " | " + f3(0.1 + h) + " | "), doc);
        // Pooled proportion 50/200 = 0.25; standard error √(0.25·0.75·(1/100 + 1/100)).
        double z = 0.1 / Math.sqrt(0.25 * 0.75 * 2 / 100);
        assertTrue(doc.contains("| " + f3(z) + " | " + f3(2 * NORMAL.cumulativeProbability(-z)) + " | "), doc);
    }

    @Test
    void proporcionesEmparejadas() throws Exception {
        IPDosPoblacionesProporcionesEmparejadasForm f = abrir(() -> new IPDosPoblacionesProporcionesEmparejadasForm(editor, false));
        enEdt(() -> {
            // The first Grid2 found in the form holds the 2×2 table of pairs: 20 and 15 in the
            // first row, 5 and 60 in the second, 100 pairs in all. So p1 - p2 = 0.35 - 0.25 = 0.1.
            JTable t = buscar(f, Grid2.class, g -> true).getTablaMovil();
            t.setValueAt(20, 0, 0);
            t.setValueAt(15, 0, 1);
            t.setValueAt(5, 1, 0);
            t.setValueAt(60, 1, 1);
            f.jCheckBoxMetodoAprox.setSelected(true);
            return null;
        });
        // This form's button is reached through getBotonCalcular rather than a field.
        String doc = calcular(f.getBotonCalcular());
        // Exacto: Clopper-Pearson de los 15 de 20 pares discordantes, llevado a p1 - p2 = (2θ - 1)·20/100
        double li = new BetaDistribution(15, 6).inverseCumulativeProbability(0.025);
        double ls = new BetaDistribution(16, 5).inverseCumulativeProbability(0.975);
        assertTrue(doc.contains(f3(0.1) + " | " + f3((2 * li - 1) * 0.2) + " | " + f3((2 * ls - 1) * 0.2) + " | "), doc);
        // McNemar: (15 - 5)² / 20
        assertTrue(doc.contains(f3(5) + " | 1 | " + f3(1 - new ChiSquaredDistribution(1).cumulativeProbability(5)) + " | "), doc);
    }

    @Test
    void tasasIncidencias() throws Exception {
        // 20 cases against 10, each in 1000 person-years, giving a rate ratio of 2.
        IPDosPoblacionesTasasIncidenciasForm f = abrir(() -> new IPDosPoblacionesTasasIncidenciasForm(editor, false));
        enEdt(() -> {
            f.jFormattedTextFieldNumCasos1.setText("20");
            f.jFormattedTextFieldNumePersonas1.setText("1000");
            f.jFormattedTextFieldNumCasos2.setText("10");
            f.jFormattedTextFieldNumePersonas2.setText("1000");
            f.jCheckBoxMetodoAprox.setSelected(true);
            return null;
        });
        String doc = calcular(f.botonCalcular);
        // Exacto condicionado a los 30 casos: Clopper-Pearson de 20 de 30, θ/(1-θ)
        double li = new BetaDistribution(20, 11).inverseCumulativeProbability(0.025);
        double ls = new BetaDistribution(21, 10).inverseCumulativeProbability(0.975);
        assertTrue(doc.contains(f3(2) + " | " + f3(li / (1 - li)) + " | " + f3(ls / (1 - ls)) + " | "), doc);
        // Log rate ratio ± z·√(1/20 + 1/10), mapped back around 2 by exp.
        double h = Z975 * Math.sqrt(1.0 / 20 + 1.0 / 10);
        assertTrue(doc.contains(f3(2) + " | " + f3(2 * Math.exp(-h)) + " | " + f3(2 * Math.exp(h)) + " | "), doc);
        // Under equal rates the 30 cases split 15 and 15, with variance 30·0.5·0.5 = 7.5.
        double z = (20 - 15) / Math.sqrt(30 * 0.25);
        assertTrue(doc.contains("| " + f3(z) + " | " + f3(2 * NORMAL.cumulativeProbability(-z)) + " | "), doc);
    }

    // ------------------------------------------------------------------ normalidad y no paramétricas

    /** Shapiro-Francia, asimetría y curtosis (D'Agostino) y gráfico QQ de x. */
    @Test
    void contrasteNormalidad() throws Exception {
        IPContrasteNormalidadForm f = abrir(() -> new IPContrasteNormalidadForm(editor, false));
        // Only x is loaded; the two check boxes below select the skewness and kurtosis test and
        // the QQ plot.
        asistente(f.botonAutomatico, "x");
        enEdt(() -> {
            f.jCheckBoxAsimetria.setSelected(true);
            f.jCheckBoxQQ.setSelected(true);
            return null;
        });
        // The length before calculating marks where carta starts looking for the plot.
        int antes = enEdt(() -> editor.getDocumento().getLength());
        String doc = calcular(f.botonCalcular);
        int n = X.length;
        // W' = correlación² entre los datos y las puntuaciones de Blom de sus rangos (medios en los empates)
        double[] rangos = rangosMedios(X), m = new double[n];
        for (int i = 0; i < n; i++) {
            // Score for rank r: Φ⁻¹((r - 0.375)/(n + 0.25)).
            m[i] = NORMAL.inverseCumulativeProbability((rangos[i] - 0.375) / (n + 0.25));
        }
        double w = Math.pow(pearson(X, m), 2);
        // u = ln n and v = ln ln n feed a normalising transform of ln(1 - W'); the expected
        // p-value is its upper tail.
        double u = Math.log(n), v = Math.log(u);
        double zw = (Math.log(1 - w) - (-1.2725 + 1.0521 * (v - u))) / (1.0308 - 0.26758 * (v + 2 / u));
        assertTrue(doc.contains(n + " | " + f3(w) + " | " + f3(zw) + " | " + f3(1 - NORMAL.cumulativeProbability(zw)) + " | "), doc);
        // K² = z(asimetría)² + z(curtosis)², ji-cuadrado con 2 gl
        double[] z = dAgostino(X);
        // For 2 degrees of freedom the χ² upper tail is exactly exp(-K²/2), the last p-value
        // expected in the row.
        double k2 = z[0] * z[0] + z[1] * z[1];
        assertTrue(doc.contains(n + " | " + f3(2 * NORMAL.cumulativeProbability(-Math.abs(z[0]))) + " | "
                + f3(2 * NORMAL.cumulativeProbability(-Math.abs(z[1]))) + " | " + f3(k2) + " | 2 | " + f3(Math.exp(-k2 / 2)) + " | "), doc);
        // A chart panel must appear in the document at or after the position recorded before
        // Calcular.
        assertTrue(enEdt(() -> carta(antes)));
    }

    /** Rangos con signo de Wilcoxon de x - y: sin empates ni ceros, T+ = 3 + 8. */
    @Test
    void noParametricaMediasEmparejadas() throws Exception {
        IPNoParametricaMediasEmparejadasForm f = abrir(() -> new IPNoParametricaMediasEmparejadasForm(editor, false));
        asistente(f.botonAutomatico, "x", "y");
        // The summary list must show both column names in the order they were assigned.
        assertEquals(Arrays.asList("x", "y"), enEdt(() -> elementos(f.jLResumir)));
        String doc = calcular(f.botonCalcular);
        // T+ = 11 against a mean of n(n + 1)/4 = 27.5 and a variance of n(n + 1)(2n + 1)/24 =
        // 96.25. With T+ below its mean, 2Φ(z) is the two-sided p-value.
        double z = (11 - 27.5) / Math.sqrt(10 * 11 * 21 / 24.0);
        // Expects a row in which 2 precedes T+ and its mean.
        assertTrue(doc.contains("2 | " + f3(11) + " | " + f3(27.5)), doc);
        assertTrue(doc.contains(f3(11) + " | " + f3(z) + " | " + f3(2 * NORMAL.cumulativeProbability(z)) + " | "), doc);
    }

    /** Wilcoxon emparejadas sin tabla de datos: aviso del validador, sin excepción ni cálculo. */
    @Test
    void noParametricaMediasEmparejadasSinDatos() throws Exception {
        // Same pattern as the warning test for independent samples: the click goes through
        // invokeLater, and the document length must not change.
        IPNoParametricaMediasEmparejadasForm f = abrir(() -> new IPNoParametricaMediasEmparejadasForm(editor, false));
        int antes = enEdt(() -> editor.getDocumento().getLength());
        SwingUtilities.invokeLater(f.botonCalcular::doClick);
        assertTrue(cerrarMensaje().contains("No hay datos"));
        assertEquals(antes, (int) enEdt(() -> editor.getDocumento().getLength()));
    }

    /** Wilcoxon-Mann-Whitney de x por grupo (A es el grupo 1), con rangos medios en los empates. */
    @Test
    void noParametricaMediasIndependientes() throws Exception {
        IPNoParametricaMediasIndependientesForm f = abrir(() -> new IPNoParametricaMediasIndependientesForm(editor, false));
        asistente(f.botonAutomatico, "x", "grupo");
        // The group field shows the name of the column loaded into it.
        assertEquals("grupo", enEdt(() -> f.jFormattedTextFieldGrupos.getText()));
        String doc = calcular(f.botonCalcular);
        double[] rangos = rangosMedios(X);
        // With X the average ranks are 1, 3, 3, 3, 5.5, 5.5, 7, 8, 9, 10, so group A's sum t is 1
        // + 3 + 5.5 + 5.5 + 8 = 23. 5.5 is the mean rank (n + 1)/2.
        double t = 0, media = 5.5, ss = 0;
        for (int i = 0; i < X.length; i++) {
            t += "A".equals(GRUPO[i]) ? rangos[i] : 0;
            ss += (rangos[i] - media) * (rangos[i] - media);
        }
        // Mean is n1(n + 1)/2 = 27.5. Variance is n1·n2·s²/n, where s² is the sample variance of
        // all ranks, which accounts for ties, and 25 = 5·5.
        double z = (t - 27.5) / Math.sqrt(25 * (ss / 9) / 10);
        // t - 15 subtracts n1(n1 + 1)/2, giving a U of 8.
        assertTrue(doc.contains(f3(t) + " | " + f3(t - 15) + " | " + f3(z) + " | " + f3(2 * NORMAL.cumulativeProbability(-Math.abs(z))) + " | "), doc);
    }

    // ------------------------------------------------------------------ fórmulas

    private static double pearson(double[] a, double[] b) {
        // Sample correlation, in which the 1/n factors cancel; constant input gives 0/0, that is
        // NaN.
        double ma = Arrays.stream(a).average().getAsDouble(), mb = Arrays.stream(b).average().getAsDouble();
        double sab = 0, saa = 0, sbb = 0;
        for (int i = 0; i < a.length; i++) {
            sab += (a[i] - ma) * (b[i] - mb);
            saa += (a[i] - ma) * (a[i] - ma);
            sbb += (b[i] - mb) * (b[i] - mb);
        }
        return sab / Math.sqrt(saa * sbb);
    }

    /** z de asimetría (D'Agostino) y de curtosis (Anscombe-Glynn). */
    private static double[] dAgostino(double[] x) {
        // Central moments with divisor n.
        double n = x.length, media = Arrays.stream(x).average().getAsDouble(), m2 = 0, m3 = 0, m4 = 0;
        for (double v : x) {
            m2 += Math.pow(v - media, 2) / n;
            m3 += Math.pow(v - media, 3) / n;
            m4 += Math.pow(v - media, 4) / n;
        }
        // y scales √b1 = m3/m2^1.5; b2, w2 and alfa set the transform that maps y to the standard
        // normal zs.
        double y = m3 / Math.pow(m2, 1.5) * Math.sqrt((n + 1) * (n + 3) / (6 * (n - 2)));
        double b2 = 3 * (n * n + 27 * n - 70) * (n + 1) * (n + 3) / ((n - 2) * (n + 5) * (n + 7) * (n + 9));
        double w2 = -1 + Math.sqrt(2 * (b2 - 1));
        double alfa = Math.sqrt(2 / (w2 - 1));
        double zs = Math.log(y / alfa + Math.sqrt(y * y / (alfa * alfa) + 1)) / Math.sqrt(0.5 * Math.log(w2));
        double eb2 = 3 * (n - 1) / (n + 1), vb2 = 24 * n * (n - 2) * (n - 3) / ((n + 1) * (n + 1) * (n + 3) * (n + 5));
        // b2 = m4/m2² is standardised by its null mean 3(n - 1)/(n + 1) and variance vb2; rb and a
        // then set the cube-root transform to zk.
        double xk = (m4 / (m2 * m2) - eb2) / Math.sqrt(vb2);
        double rb = 6 * (n * n - 5 * n + 2) / ((n + 7) * (n + 9)) * Math.sqrt(6 * (n + 3) * (n + 5) / (n * (n - 2) * (n - 3)));
        double a = 6 + 8 / rb * (2 / rb + Math.sqrt(1 + 4 / (rb * rb)));
        double zk = ((1 - 2 / (9 * a)) - Math.cbrt((1 - 2 / a) / (1 + xk * Math.sqrt(2 / (a - 4))))) / Math.sqrt(2 / (9 * a));
        // Skewness z first, kurtosis z second; the test squares and adds them to get K².
        return new double[] {zs, zk};
    }

    private static double[] rangosMedios(double[] x) {
        // Average rank of each element: the number of values below it plus the mean position among
        // its ties. For 4, with one smaller value and three equal ones, this gives 1 + (3 + 1)/2 =
        // 3. The loop is quadratic in the array length.
        double[] r = new double[x.length];
        for (int i = 0; i < x.length; i++) {
            int menores = 0, iguales = 0;
            for (double v : x) {
                menores += v < x[i] ? 1 : 0;
                iguales += v == x[i] ? 1 : 0;
            }
            r[i] = menores + (iguales + 1) / 2.0;
        }
        return r;
    }

    private static String f3(double x) {
        // Uses Formateador.formatoDecimales3, so the expected numbers can be matched against the
        // document text.
        return Formateador.formatoDecimales3.format(x);
    }

    // ------------------------------------------------------------------ utilidades

    private <F extends PluginForm> F abrir(Callable<F> crear) throws Exception {
        // The form is created on the event thread and stored in form before it is shown, so
        // AfterEach closes it even if showing fails.
        F f = enEdt(crear);
        form = f;
        SwingUtilities.invokeAndWait(() -> f.setVisible(true));
        return f;
    }

    static <T> T enEdt(Callable<T> c) throws Exception {
        // One-element arrays carry the result and any Exception out of the event-thread lambda. An
        // Error such as AssertionError is not caught here; it reaches the caller wrapped in the
        // InvocationTargetException thrown by invokeAndWait.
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

    static <T> T esperar(Callable<T> condicion) throws Exception {
        // Up to 300 tries 50 ms apart, about 15 s of sleeping. Any result other than null or
        // Boolean.FALSE ends the wait, so a condition can return either a found object or a
        // boolean.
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
        // Depth-first, parent before children; returns the first match, or null when none matches.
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

    private static JMenu buscarMenu(JMenu menu, String texto) {
        // Searches only the direct children of menu and fails the test when the submenu is
        // missing.
        for (Component c : menu.getMenuComponents()) {
            if (c instanceof JMenu && texto.equals(((JMenu) c).getText())) {
                return (JMenu) c;
            }
        }
        throw new AssertionError("Falta el menú " + texto);
    }

    private static void hojas(JMenu menu, List<JMenuItem> items) {
        for (Component c : menu.getMenuComponents()) {
            // JMenu extends JMenuItem, so the submenu check must come first, or submenus would be
            // counted as leaves.
            if (c instanceof JMenu) {
                hojas((JMenu) c, items);
            } else if (c instanceof JMenuItem) {
                items.add((JMenuItem) c);
            }
        }
    }

    private static List<Object> elementos(JList lista) {
        List<Object> r = new ArrayList<>();
        for (int i = 0; i < lista.getModel().getSize(); i++) {
            r.add(lista.getModel().getElementAt(i));
        }
        return r;
    }

    private static Object campo(Object objeto, String nombre) throws Exception {
        // getDeclaredField searches only the runtime class itself, not its superclasses.
        // setAccessible opens private fields such as the dialog's buttons.
        Field f = objeto.getClass().getDeclaredField(nombre);
        f.setAccessible(true);
        return f.get(objeto);
    }

    /**
     * Pulsa el botón de entrada automática, abre el libro en el asistente, asigna a cada campo, en
     * orden, la columna dada y acepta.
     */
    private static void asistente(JButton automatico, String... columnas) throws Exception {
        // Opening the assistant and the file chooser through invokeLater lets the test thread keep
        // polling for the windows they show.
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
                // The chooser is looked for inside any showing window.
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
        // Waits until the book's three columns, x, y and grupo, are listed.
        esperar(() -> lista.getModel().getSize() == 3);
        List<IPanelEntradaDatos> campos = new ArrayList<>();
        // Data-entry panels are taken in component order, and columns are assigned to them in that
        // same order.
        for (Component c : ((Container) campo(dialogo, "pnlContenido")).getComponents()) {
            if (c instanceof IPanelEntradaDatos) {
                campos.add((IPanelEntradaDatos) c);
            }
        }
        for (int i = 0; i < columnas.length; i++) {
            IPanelEntradaDatos panel = campos.get(i);
            String columna = columnas[i];
            SwingUtilities.invokeAndWait(() -> {
                // Selects the column by name, then loads it into the panel.
                lista.setSelectedValue(columna, false);
                panel.getBotonCargar().doClick();
            });
        }
        SwingUtilities.invokeLater(((JButton) campo(dialogo, "botonAceptar"))::doClick);
        esperar(() -> {
            // A message pane inside the dialog or any window it owns means the data were rejected,
            // and the test fails with that message.
            JOptionPane aviso = buscar(dialogo, JOptionPane.class, x -> true);
            for (Window w : dialogo.getOwnedWindows()) {
                aviso = null == aviso && w.isShowing() ? buscar(w, JOptionPane.class, x -> true) : aviso;
            }
            if (null != aviso) {
                throw new AssertionError("El asistente no acepta los datos: " + aviso.getMessage());
            }
            // The assistant is done when its dialog has closed and the automatic button is enabled
            // again.
            return !dialogo.isShowing() && automatico.isEnabled();
        });
    }

    /** Cierra el mensaje que esté a la vista y devuelve su texto. */
    static String cerrarMensaje() throws Exception {
        // Takes the first showing JDialog that contains a JOptionPane.
        JOptionPane panel = esperar(() -> {
            for (Window w : Window.getWindows()) {
                JOptionPane p = w instanceof JDialog && w.isShowing() ? buscar(w, JOptionPane.class, x -> true) : null;
                if (null != p) {
                    return p;
                }
            }
            return null;
        });
        String texto = String.valueOf(panel.getMessage());
        // Disposes the pane's window directly rather than pressing one of its buttons.
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(panel).dispose());
        return texto;
    }

    /**
     * Pulsa Calcular y espera a que el formulario vuelva a estar libre con resultados nuevos en el
     * documento; si aparece el editor de gráficos, lo acepta. Devuelve el texto añadido.
     */
    private static String calcular(JButton calcular) throws Exception {
        int antes = enEdt(() -> editor.getDocumento().getLength());
        SwingUtilities.invokeLater(calcular::doClick);
        // Label of the accept button in DialogoRenraLia, read from that dialog's bundle so the
        // lookup matches the text the dialog shows.
        String aceptar = DialogoRenraLia.bundle.getString("LabelBotonAceptar.Text");
        esperar(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof DialogoRenraLia && w.isShowing()) {
                    // Accepts the chart editor whenever one is showing, on every poll.
                    buscar(w, AbstractButton.class, b -> aceptar.equals(b.getText())).doClick();
                }
                // Any message pane during calculation fails the test after its window is disposed.
                JOptionPane aviso = w instanceof JDialog && w.isShowing() ? buscar(w, JOptionPane.class, x -> true) : null;
                if (null != aviso) {
                    w.dispose();
                    throw new AssertionError("Aviso al calcular: " + aviso.getMessage());
                }
            }
            // Calculation is finished once Calcular is enabled again and the document has grown.
            return calcular.isEnabled() && editor.getDocumento().getLength() > antes;
        });
        // A further 300 ms before reading lets output that arrives after the first growth reach
        // the document.
        Thread.sleep(300);
        return enEdt(() -> texto(antes));
    }

    /** Hay una carta presentada en el documento desde la posición dada. */
    private static boolean carta(int desde) {
        // Walks every element of the document. A PanelCarta component attribute on an element
        // starting at or after desde counts as a presented chart.
        ElementIterator it = new ElementIterator(editor.getDocumento());
        for (Element e = it.first(); null != e; e = it.next()) {
            Object c = e.getAttributes().getAttribute(StyleConstants.ComponentAttribute);
            if (e.getStartOffset() >= desde && c instanceof Presentador.PanelCarta) {
                return true;
            }
        }
        return false;
    }

    /** Texto del documento desde la posición dada; de las tablas se toman sus celdas. */
    static String texto(int desde) throws Exception {
        return TextoDelDocumento.desde(editor, desde);
    }
}
