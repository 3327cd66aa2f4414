/*
 * Runs the Bayesian inference forms end to end against one real editor window. preparar snapshots
 * the configuration file and the "EdicionDeGraficas" property, forces "Embebido", and builds a
 * RennevanForm on the event thread; terminar disposes it and puts both back. Each test opens a
 * form through abrir, types values with escribir, and calls calcular, which clicks the button and
 * returns only the text the editor document gained. All Swing access goes through enEdt, and
 * esperar repeats such a call until it yields a result. Expected numbers are built with f3 and
 * looked for as substrings of that text.
 */
package telnoRia.formularios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.NumberFormat;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;
import javax.swing.text.StyleConstants;

import org.apache.commons.math3.special.Beta;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rennevan.formularios.RennevanForm;
import rennevan.formularios.TextoDelDocumento;
import rennevan.utilidades.presentacion.Presentador;

import renraLia.util.Configuracion;

import telnoRia.formularios.utils.TelnoRiaPluginForm;

/**
 * Un módulo por prueba: el formulario sobre el editor, los valores
 * tecleados en sus campos, Calcular en el hilo de eventos y lectura del documento del editor.
 */
class InferenciaBayesianaTest {

    /**
     * Created once and shared by every test, so each calculation appends to the same document;
     * calcular and errorDeDatosNoCalcula therefore measure the document length before acting.
     */
    private static RennevanForm editor;
    /**
     * Null when no file existed before the run, which makes terminar delete any file written
     * during the tests instead of rewriting it.
     */
    private static byte[] confOriginal;
    /**
     * Null when the property was unset; in that case terminar leaves the forced "Embebido" value
     * in memory.
     */
    private static String edicionOriginal;
    /**
     * Set by abrir so that cerrar can close the form after each test; JUnit creates a new instance
     * per test, so it stays null in tests that never call abrir.
     */
    private TelnoRiaPluginForm form;

    @BeforeAll
    static void preparar() throws Exception {
        // The property is forced before the editor is constructed, so the editor is built under
        // that setting.
        Path conf = Paths.get(Configuracion.CONFIG_FILE_NAME);
        confOriginal = Files.exists(conf) ? Files.readAllBytes(conf) : null;
        edicionOriginal = Configuracion.getInstance().getProperty("EdicionDeGraficas");
        Configuracion.getInstance().setProperty("EdicionDeGraficas", "Embebido");
        // The editor is a Swing component, so it is built on the event thread; invokeAndWait makes
        // the static field set before any test runs.
        SwingUtilities.invokeAndWait(() -> editor = new RennevanForm());
    }

    @AfterAll
    static void terminar() throws Exception {
        // The editor is disposed before the configuration is restored.
        SwingUtilities.invokeAndWait(editor::dispose);
        if (null != edicionOriginal) {
            Configuracion.getInstance().setProperty("EdicionDeGraficas", edicionOriginal);
        }
        Path conf = Paths.get(Configuracion.CONFIG_FILE_NAME);
        if (null == confOriginal) {
            Files.deleteIfExists(conf);
        } else {
            Files.write(conf, confOriginal);
        }
    }

    /**
     * Closes the form through its own close button on the event thread rather than disposing the
     * window directly.
     */
    @AfterEach
    void cerrar() throws Exception {
        if (null != form) {
            SwingUtilities.invokeAndWait(() -> form.getBotonCerrar().doClick());
        }
    }

    // ------------------------------------------------------------------ menú

    /** bin/TelnoRiaPlugin.xml pone las siete entradas bajo Módulos y cada una abre su formulario. */
    @Test
    void menuAbreCadaFormulario() throws Exception {
        // A fresh temporary directory holding only this descriptor, so get(0) is the
        // TelnoRiaPlugin entry.
        Path dir = Files.createTempDirectory("plugins");
        Files.copy(Paths.get("bin/TelnoRiaPlugin.xml"), dir.resolve("TelnoRiaPlugin.xml"));
        plugins.entidades.Plugin plugin = plugins.operaciones.LeerPlugins.deDirectorio(dir.toString()).get(0);
        JMenuBar barra = (JMenuBar) editor.getBarraMenus();
        // Count taken before registration; it must be unchanged afterwards.
        int menus = barra.getMenuCount();
        enEdt(() -> {
            plugin.registrarSobre(editor);
            return null;
        });
        // Ningún menú nuevo en la barra: la primera clave es el menú Módulos
        assertEquals(menus, barra.getMenuCount());
        // If no submenu carries that text, bayesiana stays null and the call to getMenuComponents
        // below fails the test.
        JMenu bayesiana = null;
        for (Component c : editor.getJMenuModulos().getMenuComponents()) {
            if (c instanceof JMenu && "Inferencia bayesiana".equals(((JMenu) c).getText())) {
                bayesiana = (JMenu) c;
            }
        }
        // Expected classes in menu order: item i must open an instance of formularios[i].
        Class<?>[] formularios = {ABValoracionForm.class, ABProporcionUnaEstimacionForm.class,
            ABProporcionDosEstimacionForm.class, ABProporcionDosValoracionForm.class, ABOddsRatioForm.class,
            ABMediaDosEstimacionForm.class, ABMediaDosValoracionForm.class};
        Component[] items = bayesiana.getMenuComponents();
        assertEquals(formularios.length, items.length);
        for (int i = 0; i < items.length; i++) {
            // invokeLater leaves the test thread free to poll with ventana while the click runs on
            // the event thread.
            SwingUtilities.invokeLater(((JMenuItem) items[i])::doClick);
            Class<?> tipo = formularios[i];
            // Blocks until a showing window of the expected class appears, or fails after
            // esperar's timeout.
            TelnoRiaPluginForm f = (TelnoRiaPluginForm) ventana(w -> tipo.isInstance(w));
            assertEquals(((JMenuItem) items[i]).getText(), f.getTitle());
            // Each form is closed before the next item is clicked.
            SwingUtilities.invokeAndWait(() -> f.getBotonCerrar().doClick());
        }
    }

    // ------------------------------------------------------------------ módulos

    /** Z = 1,96 con P(H) = 0,5: valor p 0,05 y probabilidad mínima de H 1/(1 + e^(1,96²/2)). */
    @Test
    void valoracionDeUnResultado() throws Exception {
        // Fields are private and are reached by name through campo, so renaming them in the form
        // breaks these tests.
        ABValoracionForm f = abrir(() -> new ABValoracionForm(editor, false));
        escribir(f, "text4", 1.96);
        escribir(f, "text5", 0.5);
        String doc = calcular(f.getBotonCalcular());
        // A two-sided p value for Z = 1.96 is 0.04999…, which f3 rounds to 0.050.
        assertTrue(doc.contains("Valor p: " + f3(0.05)), doc);
        // e^(1.96²/2) = e^1.9208 ≈ 6.827, so 1/7.827 ≈ 0.1278, shown as 0.128.
        assertTrue(doc.contains("Valor mínimo: " + f3(1 / (1 + Math.exp(1.96 * 1.96 / 2)))), doc);
        // Tras pasar a la ji-cuadrado y volver, se calcula con los valores que muestran los campos
        enEdt(() -> {
            ((AbstractButton) campo(f, "rbJiCuadrado")).doClick();
            ((AbstractButton) campo(f, "rbComparacion")).doClick();
            return null;
        });
        // The radio buttons are toggled without retyping anything, so the same p value shows that
        // the fields' current contents are used.
        doc = calcular(f.getBotonCalcular());
        assertTrue(doc.contains("Valor p: " + f3(0.05)), doc);
    }

    /** Beta(2;3) a priori y 3 éxitos de 10: Beta(5;10) a posteriori, de media 1/3. */
    @Test
    void estimacionDeUnaProporcion() throws Exception {
        ABProporcionUnaEstimacionForm f = abrir(() -> new ABProporcionUnaEstimacionForm(editor, false));
        escribir(f, "text_a", 2.0);
        escribir(f, "text_b", 3.0);
        escribir(f, "text_e", 3);
        escribir(f, "text_total", 10);
        String doc = calcular(f.getBotonCalcular());
        // Table rows are cells joined by " | ": label, prior, posterior. Here a goes from 2 to 2 +
        // 3 = 5 and b from 3 to 3 + (10 − 3) = 10.
        assertTrue(doc.contains("Parámetro a | " + f3(2) + " | " + f3(5) + " | "), doc);
        assertTrue(doc.contains("Parámetro b | " + f3(3) + " | " + f3(10) + " | "), doc);
        // Means a/(a+b): 2/5 = 0.4 before and 5/15 = 1/3 after.
        assertTrue(doc.contains("Media | " + f3(0.4) + " | " + f3(1.0 / 3) + " | "), doc);
        assertTrue(doc.contains("Intervalo de máxima densidad"), doc);
        // Passes if any chart panel is found anywhere in the shared document.
        assertTrue(hayGrafico(), doc);
    }

    /** Igualdad con Beta(1;1) y 1 de 2 en cada grupo: B(3;3)/B(2;2)² = 1,2 y P(H) 0,6/1,1. */
    @Test
    void valoracionDeDosProporciones() throws Exception {
        ABProporcionDosValoracionForm f = abrir(() -> new ABProporcionDosValoracionForm(editor, false));
        for (String c : new String[] {"text_a1", "text_b1", "text_a2", "text_b2"}) {
            escribir(f, c, 1.0);
        }
        escribir(f, "text_e1", 1);
        escribir(f, "text_total1", 2);
        escribir(f, "text_e2", 1);
        escribir(f, "text_total2", 2);
        escribir(f, "text_pH0", 0.5);
        String doc = calcular(f.getBotonCalcular());
        // B(1;1) = 1, B(3;3) = 1/30 and B(2;2) = 1/6, so (1/30)/(1/36) = 1.2; with P(H) = 0.5 the
        // posterior is 0.6/(0.6 + 0.5).
        assertTrue(doc.contains("Factor de Bayes a favor de H: " + f3(1.2)), doc);
        assertTrue(doc.contains("Probabilidad a posteriori de la veracidad de H: " + f3(0.6 / 1.1)), doc);
        // 300 de 1000 en cada grupo: las funciones beta no caben en un double, su cociente sí
        escribir(f, "text_e1", 300);
        escribir(f, "text_total1", 1000);
        escribir(f, "text_e2", 300);
        escribir(f, "text_total2", 1000);
        doc = calcular(f.getBotonCalcular());
        // Expected value in log space: each group's posterior is Beta(301;701), and the pooled one
        // is Beta(1+300+300; 1+700+700) = Beta(601;1401).
        double bf = Math.exp(Beta.logBeta(601, 1401) - 2 * Beta.logBeta(301, 701));
        assertTrue(doc.contains("Factor de Bayes a favor de H: " + f3(bf)), doc);
    }

    /** Beta(1;1) con 300 de 1000 y 100 de 1000: la mediana simulada de la diferencia es 0,2. */
    @Test
    void estimacionDeDosProporciones() throws Exception {
        ABProporcionDosEstimacionForm f = abrir(() -> new ABProporcionDosEstimacionForm(editor, false));
        for (String c : new String[] {"text_a1", "text_b1", "text_a2", "text_b2"}) {
            escribir(f, c, 1.0);
        }
        escribir(f, "text_e1", 300);
        escribir(f, "text_total1", 1000);
        escribir(f, "text_e2", 100);
        escribir(f, "text_total2", 1000);
        String doc = calcular(f.getBotonCalcular());
        // Posteriors Beta(301;701) and Beta(101;901) have means ≈ 0.300 and ≈ 0.101. Column 4 is
        // the median, and the 0.01 tolerance absorbs the simulation noise.
        assertEquals(0.2, percentil(doc, 4), 0.01, doc);
        assertTrue(hayGrafico(), doc);
    }

    /** OR 2 en [1;4] a priori y empírico: a posteriori 2 con límites 2·e^(±1,96·s/√2), s = ln 4/3,92. */
    @Test
    void estimacionDeUnOddsRatio() throws Exception {
        ABOddsRatioForm f = abrir(() -> new ABOddsRatioForm(editor, false));
        // The prior ("pr") and the data ("dt") get the same interval and ratio.
        for (String p : new String[] {"pr", "dt"}) {
            escribir(f, "text_" + p + "Inf", 1.0);
            escribir(f, "text_" + p + "Sup", 4.0);
            escribir(f, "text_" + p + "OR", 2.0);
        }
        String doc = calcular(f.getBotonCalcular());
        // ln 4 is the width of [1;4] on the log scale; dividing by 2·1.96 gives s ≈ 0.354. Two
        // equally precise sources halve the variance, so s/√2 ≈ 0.250. The limits are 2·e^(±0.490)
        // ≈ 1.225 and 3.265.
        double sp = Math.log(4) / 3.92 / Math.sqrt(2);
        assertTrue(doc.contains(f3(2) + " | " + f3(2 * Math.exp(-1.96 * sp)) + " | " + f3(2 * Math.exp(1.96 * sp)) + " | "), doc);
    }

    /**
     * Priors N(0;2) y muestras de 10 con desviación 3 (corregida a 3·1,2): la población 1 (media 10)
     * pasa a (0·0,25 + 10·c)/(0,25 + c) con c = 10/3,6², y la 2 (media 0) a 0.
     */
    @Test
    void estimacionDeUnaDiferenciaDeMedias() throws Exception {
        ABMediaDosEstimacionForm f = abrir(() -> new ABMediaDosEstimacionForm(editor, false));
        escribir(f, "text_s0pob1", 2.0);
        escribir(f, "text_s0pob2", 2.0);
        escribir(f, "text_m1", 10.0);
        escribir(f, "text_s1", 3.0);
        escribir(f, "text_n1", 10);
        escribir(f, "text_s2", 3.0);
        escribir(f, "text_n2", 10);
        String doc = calcular(f.getBotonCalcular());
        // Sample precision c = 10/3.6² ≈ 0.772 and prior precision 1/2² = 0.25, so the posterior
        // mean is 7.716/1.022 ≈ 7.553.
        double c = 10 / (3.6 * 3.6);
        assertTrue(doc.contains("Media | " + f3(10 * c / (0.25 + c)) + " | "), doc);
    }

    /**
     * Medias 1 y 0 con desviaciones 2 y 0,5: la diferencia a posteriori es simétrica en torno a 1,
     * así que H: 1 < d < 10 tiene probabilidad 1/2 y factor de Bayes 1.
     */
    @Test
    void valoracionDeUnaDiferenciaDeMedias() throws Exception {
        ABMediaDosValoracionForm f = abrir(() -> new ABMediaDosValoracionForm(editor, false));
        escribir(f, "text_m1", 1.0);
        escribir(f, "text_s1", 2.0);
        escribir(f, "text_n1", 20);
        escribir(f, "text_s2", 0.5);
        escribir(f, "text_n2", 20);
        escribir(f, "text_limInf", 1.0);
        escribir(f, "text_limSup", 10.0);
        String doc = calcular(f.getBotonCalcular());
        // The factor is read from just after its label up to the next space and parsed in the
        // default locale; the tolerance is 0.1.
        int i = doc.indexOf("Factor de Bayes a favor de H: ") + "Factor de Bayes a favor de H: ".length();
        assertEquals(1, NumberFormat.getNumberInstance().parse(doc.substring(i, doc.indexOf(' ', i)).trim()).doubleValue(), 0.1, doc);
        assertTrue(hayGrafico(), doc);
    }

    /** Más éxitos que total: el mensaje se muestra y el documento no cambia. */
    @Test
    void errorDeDatosNoCalcula() throws Exception {
        ABProporcionUnaEstimacionForm f = abrir(() -> new ABProporcionUnaEstimacionForm(editor, false));
        // Five successes out of a total of three must be rejected before anything is written.
        escribir(f, "text_e", 5);
        escribir(f, "text_total", 3);
        int antes = enEdt(() -> editor.getDocumento().getLength());
        // invokeLater because the message dialog holds the click until it is closed; cerrarMensaje
        // finds and dismisses it from the test thread.
        SwingUtilities.invokeLater(f.getBotonCalcular()::doClick);
        assertEquals("Total debe ser mayor o igual que el número de éxitos!", cerrarMensaje());
        // An unchanged length shows that nothing was written to the document.
        assertEquals(antes, (int) enEdt(() -> editor.getDocumento().getLength()));
    }

    // ------------------------------------------------------------------ utilidades

    private static String f3(double x) {
        // Default locale with exactly three decimals; for example 1.0/3 becomes 0.333 or 0,333,
        // depending on the locale's separator.
        NumberFormat f = NumberFormat.getNumberInstance();
        f.setMinimumFractionDigits(3);
        f.setMaximumFractionDigits(3);
        return f.format(x);
    }

    /** Valor de la tabla de percentiles relevantes en la columna dada (4 = mediana). */
    private static double percentil(String doc, int columna) throws Exception {
        // The values are taken from the line just before the one that begins with the formatted
        // probabilities 0.025 and 0.05. The loop starts at 1 so that i − 1 is always valid.
        String[] lineas = doc.split("\n");
        for (int i = 1; i < lineas.length; i++) {
            if (lineas[i].startsWith(f3(0.025) + " | " + f3(0.05))) {
                String valor = lineas[i - 1].trim().split(" \\| ")[columna];
                return NumberFormat.getNumberInstance().parse(valor).doubleValue();
            }
        }
        // Fails with the whole document as the message when that line is missing.
        throw new AssertionError(doc);
    }

    /** Cierra el mensaje que esté a la vista y devuelve su texto. */
    private static String cerrarMensaje() throws Exception {
        // Only showing JDialog windows are searched, and the first JOptionPane inside one is
        // taken.
        JOptionPane panel = esperar(() -> {
            for (Window w : Window.getWindows()) {
                JOptionPane p = w instanceof JDialog && w.isShowing() ? buscar(w, JOptionPane.class) : null;
                if (null != p) {
                    return p;
                }
            }
            return null;
        });
        String texto = String.valueOf(panel.getMessage());
        // Disposing the dialog's window ends the modal wait, letting the click that opened it
        // return.
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(panel).dispose());
        return texto;
    }

    /**
     * Returns the first showing window that matches, through esperar's polling and timeout.
     */
    private static Window ventana(Predicate<Window> condicion) throws Exception {
        return esperar(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && condicion.test(w)) {
                    return w;
                }
            }
            return null;
        });
    }

    /**
     * The form is stored in form before it is shown, so cerrar still closes it if showing or a
     * later step fails.
     */
    private <F extends TelnoRiaPluginForm> F abrir(Callable<F> crear) throws Exception {
        F f = enEdt(crear);
        form = f;
        SwingUtilities.invokeAndWait(() -> f.setVisible(true));
        return f;
    }

    /** Teclea el valor en el campo: texto con el formato del campo y tecla soltada. */
    private static void escribir(Object form, String nombre, Number valor) throws Exception {
        JFormattedTextField campo = (JFormattedTextField) campo(form, nombre);
        enEdt(() -> {
            // The text is formatted by the field's own NumberFormatter, so the decimal separator
            // matches what the field parses; a field with another formatter makes this cast fail.
            campo.setText(((NumberFormat) ((javax.swing.text.NumberFormatter) campo.getFormatter()).getFormat()).format(valor));
            // The synthetic release is handed straight to the field's key listeners, so their
            // reaction to typing runs without a real keystroke.
            KeyEvent tecla = new KeyEvent(campo, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0');
            for (KeyListener l : campo.getKeyListeners()) {
                l.keyReleased(tecla);
            }
            return null;
        });
    }

    /**
     * Only the text after this length is returned, which excludes output from earlier tests.
     */
    private String calcular(AbstractButton calcular) throws Exception {
        int antes = enEdt(() -> editor.getDocumento().getLength());
        SwingUtilities.invokeLater(calcular::doClick);
        esperar(() -> editor.getDocumento().getLength() > antes);
        // Growth proves only that writing has started; the pause gives the rest of the output time
        // to arrive before the text is read.
        Thread.sleep(300);
        return enEdt(() -> texto(antes));
    }

    /**
     * Runs the callable on the event thread and waits. Single-element arrays carry the result and
     * any exception out of the Runnable, and the exception is rethrown on the test thread.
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
     * Up to 400 tries, 50 ms apart, or about 20 s. A result counts when it is neither null nor
     * Boolean.FALSE, so one helper serves both boolean conditions and lookups that return null
     * until they succeed.
     */
    private static <T> T esperar(Callable<T> condicion) throws Exception {
        for (int i = 0; i < 400; i++) {
            T t = enEdt(condicion);
            if (null != t && !Boolean.FALSE.equals(t)) {
                return t;
            }
            Thread.sleep(50);
        }
        // On timeout, the messages of any visible option panes are listed, for example a
        // validation error that stopped a calculation.
        StringBuilder sb = new StringBuilder("Tiempo de espera agotado; a la vista:");
        for (Window w : Window.getWindows()) {
            JOptionPane p = w.isShowing() ? buscar(w, JOptionPane.class) : null;
            if (null != p) {
                sb.append(' ').append(p.getMessage());
            }
        }
        throw new AssertionError(sb.toString());
    }

    @SuppressWarnings("unchecked")
    private static <C> C buscar(Container raiz, Class<C> tipo) {
        for (Component c : raiz.getComponents()) {
            if (tipo.isInstance(c)) {
                return (C) c;
            }
            if (c instanceof Container) {
                C r = buscar((Container) c, tipo);
                if (null != r) {
                    return r;
                }
            }
        }
        return null;
    }

    private static Object campo(Object objeto, String nombre) throws Exception {
        // getDeclaredField looks only at the runtime class, so a field inherited from a superclass
        // is not found.
        Field f = objeto.getClass().getDeclaredField(nombre);
        f.setAccessible(true);
        return f.get(objeto);
    }

    private static boolean hayGrafico() throws Exception {
        return enEdt(() -> {
            // Every element of the document is scanned, including output left by earlier tests.
            ElementIterator it = new ElementIterator(editor.getDocumento());
            for (Element e = it.first(); null != e; e = it.next()) {
                if (e.getAttributes().getAttribute(StyleConstants.ComponentAttribute) instanceof Presentador.PanelCarta) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Texto del documento desde la posición dada; de las tablas se toman sus celdas. */
    private static String texto(int desde) throws Exception {
        return TextoDelDocumento.desde(editor, desde);
    }
}
