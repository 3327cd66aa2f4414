/*
 * Drives four probability forms end to end on a results editor and checks the tables they leave in
 * its document: a discrete and a continuous calculator, and a discrete and a continuous generator.
 * Each test gets a fresh editor from abrirEditor, builds one form on the event dispatch thread
 * through enEdt, and stores it in form so cerrar can dispose it. Fields are filled inside
 * invokeAndWait, and then calcular clicks the button and polls until the form is free and enough
 * tables exist. tablasDelDocumento walks the document's element tree and every nested container to
 * collect JTable components, which celdas flattens into the strings the assertions search.
 */
package probabilidades.formularios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import rennevan.formularios.RennevanForm;

import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.DefaultListModel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import probabilidades.util.ItemListaPuntos;

/**
 * Un módulo por prueba: se abre el formulario sobre el editor, se rellenan los campos, se pulsa
 * Calcular en el hilo de eventos y se leen las tablas que quedan en el documento del editor.
 */
class ProbabilidadesTest {

    private RennevanForm editor;
    /**
     * Set by each test right after it builds its form; with JUnit's default of one instance per
     * test, it is still null in cerrar when a test never assigns it.
     */
    private PluginForm form;

    @BeforeEach
    void abrirEditor() throws Exception {
        editor = enEdt(RennevanForm::new);
    }

    @AfterEach
    void cerrar() throws Exception {
        // Both windows are disposed on the event dispatch thread: first the form, then the editor
        // it was created on.
        SwingUtilities.invokeAndWait(() -> {
            if (null != form) {
                form.dispose();
            }
            editor.dispose();
        });
    }

    /**
     * Runs the callable on the event dispatch thread and returns its result on the caller's
     * thread. The one-element arrays carry the value and any exception out of the lambda, which
     * can only capture effectively final locals. A caught exception is rethrown here, so it
     * reaches the test with its original type.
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
     * Pulsa Calcular y espera a que el controlador devuelva el formulario a su estado normal
     * (Calcular habilitado de nuevo) con al menos el número de tablas dado en el documento.
     */
    private List<JTable> calcular(int tablasEsperadas) throws Exception {
        SwingUtilities.invokeAndWait(() -> form.getBotonCalcular().doClick());
        // Polls every 100 ms for at most 20 seconds. A timeout is not an error here: the tables
        // found so far are returned and the assertions decide.
        long fin = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < fin) {
            Thread.sleep(100);
            boolean libre = enEdt(() -> form.getBotonCalcular().isEnabled());
            // Both conditions must hold: the enabled button marks the end of the run, and the
            // table count shows that its output has been inserted.
            if (libre && enEdt(this::tablasDelDocumento).size() >= tablasEsperadas) {
                break;
            }
        }
        // The final read also runs on the event dispatch thread, so a wait that timed out still
        // returns the current tables.
        return enEdt(this::tablasDelDocumento);
    }

    private List<JTable> tablasDelDocumento() {
        List<JTable> tablas = new ArrayList<>();
        StyledDocument doc = editor.getEditor().getStyledDocument();
        recorre(doc.getDefaultRootElement(), tablas);
        return tablas;
    }

    /**
     * Embedded components sit in the attributes of elements, so the walk checks each element's
     * component attribute and then recurses into every child, in document order.
     */
    private static void recorre(Element e, List<JTable> tablas) {
        Component c = StyleConstants.getComponent(e.getAttributes());
        if (null != c) {
            buscaTablas(c, tablas);
        }
        for (int i = 0; i < e.getElementCount(); i++) {
            recorre(e.getElement(i), tablas);
        }
    }

    /**
     * A component may be a panel holding several tables. Containers are searched depth first, and
     * each JTable found is added without descending into it.
     */
    private static void buscaTablas(Component c, List<JTable> tablas) {
        if (c instanceof JTable) {
            tablas.add((JTable) c);
        } else if (c instanceof Container) {
            for (Component h : ((Container) c).getComponents()) {
                buscaTablas(h, tablas);
            }
        }
    }

    /**
     * Flattens row by row, left to right. A null cell becomes the empty string, so list positions
     * stay aligned with the grid.
     */
    private static List<String> celdas(JTable t) {
        List<String> valores = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            for (int j = 0; j < t.getColumnCount(); j++) {
                Object v = t.getValueAt(i, j);
                valores.add(null == v ? "" : v.toString());
            }
        }
        return valores;
    }

    /**
     * La muestra es la última tabla de varias filas (las cabeceras van en tablas de una fila).
     */
    private static JTable ultimaTablaDeDatos(List<JTable> tablas) {
        // Returns null when no table has more than one row. When several qualify, the one latest
        // in document order wins, because each match overwrites the previous one.
        JTable ultima = null;
        for (JTable t : tablas) {
            if (t.getRowCount() > 1) {
                ultima = t;
            }
        }
        return ultima;
    }

    private static List<String> todasLasCeldas(List<JTable> tablas) {
        List<String> valores = new ArrayList<>();
        for (JTable t : tablas) {
            valores.addAll(celdas(t));
        }
        return valores;
    }

    @Test
    void calculadoraDiscretaDaLaProbabilidadDelPunto() throws Exception {
        ProbabilidadCalcDiscretasForm f = enEdt(() -> new ProbabilidadCalcDiscretasForm(editor, false));
        form = f;
        SwingUtilities.invokeAndWait(() -> {
            f.jRBBinomial.setSelected(true);
            f.jFTBiPruebas.setValue(10L);
            f.jFTBiExito.setValue(0.5);
            f.jFTPuntoK.setValue(5L);
            // Añadir puts the point k = 5 on the form's point list before Calcular runs.
            f.jButtonAñadir.doClick();
        });
        // At least four tables must appear before the cells are read. Each expected value may sit
        // in any cell of any of them, formatted with the same Formateador pattern.
        List<String> valores = todasLasCeldas(calcular(4));
        // P[X = 5] = 252/1024, P[X <= 5] = 638/1024; media 5 y varianza 2,5.
        assertTrue(valores.contains(Formateador.formatoDecimales04.format(0.24609375)), valores.toString());
        assertTrue(valores.contains(Formateador.formatoDecimales04.format(0.623046875)), valores.toString());
        assertTrue(valores.contains(Formateador.formatoDecimales04.format(2.5)), valores.toString());
    }

    @Test
    void calculadoraContinuaDaElCuantilDeLaCola() throws Exception {
        ProbabilidadCalcContinuasForm f = enEdt(() -> new ProbabilidadCalcContinuasForm(editor, false));
        form = f;
        SwingUtilities.invokeAndWait(() -> {
            f.jRBNormal.setSelected(true);
            f.jFTNorMedia.setValue(0.0);
            f.jFTNorDesviacion.setValue(1.0);
            f.jRBPuntos.setSelected(true);
            f.jFTColaIzqda2.setValue(0.975);
            f.jFTColaDrcha2.setValue(0.025);
            f.jFTColaCentro.setValue(0.05);
        });
        List<String> valores = todasLasCeldas(calcular(4));
        // For N(0, 1), a left tail of 0.975 and a right tail of 0.025 both lead to the point
        // 1.959964, the value searched for among the cells.
        assertTrue(valores.contains(Formateador.formatoDecimales04.format(1.959964)), valores.toString());
    }

    @Test
    void calculadoraContinuaSnedecorPorColasPresentaSusParametros() throws Exception {
        ProbabilidadCalcContinuasForm f = enEdt(() -> new ProbabilidadCalcContinuasForm(editor, false));
        form = f;
        SwingUtilities.invokeAndWait(() -> {
            f.jRBSnedecor.setSelected(true);
            f.jFTSneGradosNum.setValue(5L);
            f.jFTSneGradosDen.setValue(10L);
            f.jRBPuntos.setSelected(true);
            f.jFTColaIzqda.setValue(0.95);
            f.jFTColaDrcha.setValue(0.05);
        });
        List<String> valores = todasLasCeldas(calcular(4));
        // Cabecera, fila de parámetros y los dos grados de libertad, cada uno junto a su valor.
        int i = valores.indexOf("PARÁMETROS:");
        // i > 0 requires the label to be present and not the very first cell; subList(i + 1, i +
        // 6) takes exactly the five cells that follow it.
        assertTrue(i > 0, valores.toString());
        assertEquals(Arrays.asList("", "       N: GRADOS DE LIBERTAD DEL NUMERADOR", "5",
                "       M: GRADOS DE LIBERTAD DEL DENOMINADOR", "10"), valores.subList(i + 1, i + 6));
    }

    @Test
    void calculadoraContinuaRechazaUnPuntoFueraDelSoporte() throws Exception {
        ProbabilidadCalcContinuasForm f = enEdt(() -> new ProbabilidadCalcContinuasForm(editor, false));
        form = f;
        // El mensaje de error es modal: se cierra en cuanto aparece.
        Thread cierre = new Thread(() -> {
            // Tries for about 10 seconds, in 100 rounds of 100 ms. The form is excluded because it
            // can pass the same window test. dispose is queued with invokeLater because the event
            // dispatch thread is held inside the modal message.
            for (int i = 0; i < 100; i++) {
                for (java.awt.Window w : java.awt.Window.getWindows()) {
                    if (w instanceof javax.swing.JDialog && w.isShowing() && w != f) {
                        SwingUtilities.invokeLater(w::dispose);
                        return;
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        cierre.start();
        // doClick runs inside invokeAndWait, so this call returns only after the helper thread has
        // closed the message opened by Añadir.
        SwingUtilities.invokeAndWait(() -> {
            f.jRBBeta.setSelected(true);
            f.jFTBetaForma.setValue(2.0);
            f.jFTBetaForma2.setValue(3.0);
            f.jFTPuntoX.setValue(1.5);
            f.jButtonAñadir.doClick();
        });
        // Joining ensures the helper has finished before the point list is inspected.
        cierre.join();
        DefaultListModel modelo = enEdt(() -> (DefaultListModel) f.jLPuntos.getModel());
        // 1.5 lies outside the [0, 1] range of a Beta variable, so the point list stays empty.
        assertEquals(0, modelo.size());
        SwingUtilities.invokeAndWait(() -> {
            f.jFTPuntoX.setValue(0.5);
            f.jButtonAñadir.doClick();
        });
        // The same model object is read again after the second Añadir. The entry for 0.5 must
        // equal an ItemListaPuntos built from its formatted text and its value.
        assertEquals(new ItemListaPuntos(Formateador.formatoDecimales04.format(0.5), 0.5), modelo.get(0));
    }

    @Test
    void generadorContinuoPresentaLaMuestraPedida() throws Exception {
        ProbabilidadGenContinuasForm f = enEdt(() -> new ProbabilidadGenContinuasForm(editor, false));
        form = f;
        SwingUtilities.invokeAndWait(() -> {
            f.jRBTriangular.setSelected(true);
            f.jFTTrianMin.setValue(1.0);
            f.jFTTrianMax.setValue(4.0);
            f.jFTTrianModa.setValue(2.0);
            // Asks for 25 values; the minimum 1 and maximum 4 set above bound every value checked
            // below.
            f.jFormattedTextFieldTamano.setValue(25);
        });
        List<JTable> tablas = calcular(4);
        List<String> muestra = celdas(ultimaTablaDeDatos(tablas));
        // Blank cells are dropped before counting, so only filled cells count toward the 25.
        muestra.removeIf(String::isEmpty);
        assertEquals(25, muestra.size());
        for (String x : muestra) {
            // Cells must parse as plain doubles; Double.parseDouble throws on a comma decimal
            // separator, which would fail the test.
            double v = Double.parseDouble(x);
            assertTrue(v >= 1.0 && v <= 4.0, x);
        }
    }

    @Test
    void generadorDiscretoPresentaLaMuestraPedida() throws Exception {
        ProbabilidadGenDiscretasForm f = enEdt(() -> new ProbabilidadGenDiscretasForm(editor, false));
        form = f;
        SwingUtilities.invokeAndWait(() -> {
            f.jRBPoisson.setSelected(true);
            // A mean of 3 with a sample of 40. Each value must parse as an integer that is not
            // negative, as Poisson counts are.
            f.jFTPoisson.setValue(3.0);
            f.jFormattedTextFieldTamano.setValue(40);
        });
        List<JTable> tablas = calcular(4);
        List<String> muestra = celdas(ultimaTablaDeDatos(tablas));
        muestra.removeIf(String::isEmpty);
        assertEquals(40, muestra.size());
        for (String x : muestra) {
            assertTrue(Integer.parseInt(x) >= 0, x);
        }
    }

    @Test
    void generadorDiscretoMultinomialRepartelasPruebas() throws Exception {
        ProbabilidadGenDiscretasForm f = enEdt(() -> new ProbabilidadGenDiscretasForm(editor, false));
        form = f;
        SwingUtilities.invokeAndWait(() -> {
            f.jRBMultinomial.setSelected(true);
            f.jFTMultiPruebas.setValue(10L);
            // The probabilities 0.2, 0.3 and 0.5 go into column 1 of the first three rows of the
            // input table and add up to 1.
            f.entradaJTable.setValueAt(0.2, 0, 1);
            f.entradaJTable.setValueAt(0.3, 1, 1);
            f.entradaJTable.setValueAt(0.5, 2, 1);
            f.jFormattedTextFieldTamano.setValue(5);
        });
        // This case waits for at least five tables rather than four.
        List<JTable> tablas = calcular(5);
        JTable muestra = ultimaTablaDeDatos(tablas);
        assertEquals(5, muestra.getRowCount());
        for (int i = 0; i < muestra.getRowCount(); i++) {
            double suma = 0;
            for (int j = 0; j < muestra.getColumnCount(); j++) {
                // Cells are parsed with the form's own number format. Each row, one draw of 10
                // trials spread over the three categories, must add up to exactly 10.
                suma += Formateador.formatoDecimales04.parse(muestra.getValueAt(i, j).toString()).doubleValue();
            }
            assertEquals(10.0, suma, 1e-9);
        }
    }
}
