/*
 * Runs a logistic regression through its form, with data from two generated .xls workbooks, and
 * checks coefficients, goodness of fit, ROC area and predictions in the editor's document.
 * preparar writes both workbooks, sets EdicionDeGraficas to Embebido and opens one editor shared
 * by the tests; terminar undoes these steps. Data reach the form through asistente, which steps
 * through the wizard dialog, its file chooser and its field panels, reading private dialog fields
 * by reflection. Blocking clicks are started with invokeLater and followed by esperar, which polls
 * a condition on the event dispatch thread. calcular inspects only the text added after its own
 * click.
 */
package regresion.formularios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import asistente.vistas.DialogoAsistente;

import caltaBex.utilidades.formatoNumeros.Formateador;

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

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import renraLia.util.Configuracion;

import rennevan.formularios.RennevanForm;
import rennevan.formularios.TextoDelDocumento;
import rennevan.utilidades.presentacion.IPanelEntradaDatos;

/**
 * La regresión logística desde su formulario: datos de un libro .xls a través del asistente,
 * Calcular en el hilo de eventos y lectura del documento del editor.
 */
class RegresionLogisticaTest {

    /**
     * Static so that the single editor and the files made in preparar are shared by every test in
     * the class.
     */
    private static RennevanForm editor;
    private static File estimacion;
    private static File prediccion;
    /**
     * Records whether the configuration file and the chart setting existed before the tests, so
     * terminar can put them back.
     */
    private static boolean habiaConfiguracion;
    private static String edicionOriginal;

    /**
     * Estimación: grupo g = A, B, C con 10 casos cada uno y 2, 5 y 8 casos con y = 1. Predicción:
     * un caso de cada grupo.
     */
    @BeforeAll
    static void preparar() throws Exception {
        estimacion = Files.createTempFile("regresion", ".xls").toFile();
        prediccion = Files.createTempFile("prediccion", ".xls").toFile();
        try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(estimacion)) {
            Sheet hoja = wb.createSheet("Hoja1");
            Row cab = hoja.createRow(0);
            cab.createCell(0).setCellValue("y");
            cab.createCell(1).setCellValue("g");
            String[] grupos = {"A", "B", "C"};
            int[] unos = {2, 5, 8};
            for (int i = 0; i < 30; i++) {
                Row r = hoja.createRow(i + 1);
                // The first unos[g] rows of each block of 10 get y = 1. For i = 12 the group is B
                // (12 / 10 = 1), and 12 % 10 = 2 is below 5, so y = 1; for i = 17, 7 is not below
                // 5, so y = 0.
                r.createCell(0).setCellValue(i % 10 < unos[i / 10] ? 1 : 0);
                r.createCell(1).setCellValue(grupos[i / 10]);
            }
            wb.write(out);
        }
        try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(prediccion)) {
            Sheet hoja = wb.createSheet("Hoja1");
            hoja.createRow(0).createCell(0).setCellValue("g");
            hoja.createRow(1).createCell(0).setCellValue("A");
            hoja.createRow(2).createCell(0).setCellValue("B");
            hoja.createRow(3).createCell(0).setCellValue("C");
            wb.write(out);
        }
        habiaConfiguracion = new File(Configuracion.CONFIG_FILE_NAME).exists();
        edicionOriginal = Configuracion.getInstance().getProperty("EdicionDeGraficas");
        // Changed before the editor is created and restored in terminar.
        Configuracion.getInstance().setProperty("EdicionDeGraficas", "Embebido");
        SwingUtilities.invokeAndWait(() -> {
            editor = new RennevanForm();
            editor.setVisible(true);
        });
    }

    @AfterAll
    static void terminar() throws Exception {
        SwingUtilities.invokeAndWait(editor::dispose);
        estimacion.delete();
        prediccion.delete();
        // If no configuration file existed beforehand, the one made during the tests is deleted;
        // otherwise the previous value is written back, unless there was none.
        if (!habiaConfiguracion) {
            new File(Configuracion.CONFIG_FILE_NAME).delete();
        } else if (null != edicionOriginal) {
            Configuracion.getInstance().setProperty("EdicionDeGraficas", edicionOriginal);
        }
    }

    @Test
    void regresionLogistica() throws Exception {
        Regression_Logistic_Form form = enEdt(() -> new Regression_Logistic_Form(editor, false));
        SwingUtilities.invokeAndWait(() -> form.setVisible(true));
        // The fields receive y, nothing and g in order, so the second wizard field stays empty;
        // the workbook has 2 columns.
        asistente(form.jButton_AbrirDatos, estimacion, 2, "y", "", "g");
        enEdt(() -> {
            form.jCheckBox_TestBondAjuste.setSelected(true);
            form.jCheckBox_ROC.setSelected(true);
            // doClick rather than setSelected, so the action listeners of these boxes run as they
            // would for a user click.
            form.jCheckBox_Prediccion.doClick();
            form.jCheckBox_Pred_ValPred.doClick();
            form.jTextField_Pred_Sens.setText(Formateador.formatoDecimales3.format(0.9));
            form.jTextField_Pred_Espec.setText(Formateador.formatoDecimales3.format(0.8));
            return null;
        });
        // Los ficheros de predicción se leen por los nombres de las columnas de la estimación
        asistente(form.jButton_Prediccion_AbrirDatos, prediccion, 1);
        // Waits until the heading Prob. (y=1) appears after the click, and returns only the text
        // this run added.
        String doc = calcular(form.botonCalcular, "Prob. (y=1)");
        // Modelo saturado: constante logit(0,2), coeficientes ln 4 y ln 16 (las OR), EE de Woolf
        assertTrue(doc.contains("CONSTANTE | " + f(Math.log(0.25)) + " | " + f(Math.sqrt(0.625)) + " | "), doc);
        // g1 compares B (5 ones, 5 zeros) with A: the odds ratio is (5/5)/(2/8) = 4, with error
        // √(1/5 + 1/5 + 1/2 + 1/8) = √1.025.
        assertTrue(doc.contains("g1 | " + f(Math.log(4)) + " | " + f(Math.sqrt(1.025)) + " | "), doc);
        // g2 compares C (8 ones, 2 zeros) with A: the ratio is (8/2)/(2/8) = 16, so the
        // coefficient is ln 16.
        assertTrue(doc.contains("g2 | " + f(Math.log(16)) + " | "), doc);
        // The ratio 16 itself also appears in the g2 row. For the ROC area further down, 15 ones
        // and 15 zeros give 225 pairs: 40 + 64 + 40 = 144 concordant and 16 + 25 + 16 = 57 tied
        // within a group.
        assertTrue(doc.contains("g2 | " + f(16) + " | "), doc);
        // Hosmer y Lemeshow: tres grupos con lo observado igual a lo esperado, 1 gl
        assertTrue(doc.contains(f(0) + " | 1 | " + f(1) + " | "), doc);
        // Área bajo la curva: (144 pares concordantes + 57 empates / 2) / 225
        assertTrue(doc.contains(f(172.5 / 225) + " | "), doc);
        // Predicción del grupo A (p = 0,2) con sensibilidad 0,9 y especificidad 0,8
        String prediccion = doc.substring(doc.lastIndexOf("PREDICCIÓN:"));
        // Splits on " | " from the row that starts with group A's probability 0.2. a[3] is 0.8·0.8
        // / (0.8·0.8 + 0.1·0.2) = 0.64/0.66, and a[6] is 0.9·0.2 / (0.9·0.2 + 0.2·0.8) =
        // 0.18/0.34.
        String[] a = prediccion.substring(prediccion.indexOf(f(0.2) + " | ")).split(" \\| ");
        assertEquals(f(0.64 / 0.66), a[3], doc);
        // a[4] and a[5] must bracket a[3]; the check compares the formatted strings, not numbers.
        assertTrue(a[4].compareTo(a[3]) <= 0 && a[3].compareTo(a[5]) <= 0, doc);
        assertEquals(f(0.18 / 0.34), a[6], doc);

        // Un nivel de confianza fuera de [0, 100] se rechaza y no se calcula nada
        int antes = enEdt(() -> {
            form.jFormattedTextFieldNivelConfianza.setText(Formateador.formatoDecimales3_1.format(150));
            return editor.getDocumento().getLength();
        });
        // invokeLater, because the message is modal and would block invokeAndWait until it was
        // closed.
        SwingUtilities.invokeLater(form.botonCalcular::doClick);
        assertTrue(cerrarMensaje().contains("el nivel de confianza debe estar entre 0 y 100"));
        assertEquals(antes, (int) enEdt(() -> editor.getDocumento().getLength()));
    }

    /** Sin ventana padre, o con una que aún no se muestra, el formulario se crea y se coloca. */
    @Test
    void seCreaSinPadreOConElPadreOculto() throws Exception {
        // Runs once with a null parent and once with a new editor that is never made visible; the
        // form and that editor are disposed in the same task.
        for (RennevanForm padre : new RennevanForm[] {null, enEdt(RennevanForm::new)}) {
            Regression_Logistic_Form form = enEdt(() -> new Regression_Logistic_Form(padre, false));
            enEdt(() -> {
                form.dispose();
                if (null != padre) {
                    padre.dispose();
                }
                return null;
            });
        }
    }

    // ------------------------------------------------------------------ utilidades

    private static String f(double x) {
        // Expected numbers are turned into text with the same Formateador pattern used to fill the
        // form's sensitivity and specificity fields.
        return Formateador.formatoDecimales3.format(x);
    }

    /**
     * Runs the callable on the event dispatch thread and rethrows any exception it raised on the
     * caller's thread.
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
     * Polls up to 600 times at 50 ms, about 30 seconds. Null and Boolean.FALSE both mean not yet;
     * any other value is returned, so a condition can yield the object it found.
     */
    private static <T> T esperar(Callable<T> condicion) throws Exception {
        for (int i = 0; i < 600; i++) {
            T t = enEdt(condicion);
            if (null != t && !Boolean.FALSE.equals(t)) {
                return t;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Tiempo de espera agotado");
    }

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

    /**
     * getDeclaredField looks only in the object's own class, so the field must be declared there,
     * not inherited; setAccessible allows private fields to be read.
     */
    private static Object campo(Object objeto, String nombre) throws Exception {
        Field f = objeto.getClass().getDeclaredField(nombre);
        f.setAccessible(true);
        return f.get(objeto);
    }

    /**
     * Pulsa el botón de datos, abre el libro en el asistente, asigna a cada campo, en orden, la
     * columna dada (ninguna si está vacía) y acepta.
     */
    private static void asistente(JButton boton, File libro, int numColumnas, String... columnas) throws Exception {
        // invokeLater, so the click does not wait for the wizard; the dialog is located by polling
        // below.
        SwingUtilities.invokeLater(boton::doClick);
        DialogoAsistente dialogo = esperar(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof DialogoAsistente && w.isShowing()) {
                    return (DialogoAsistente) w;
                }
            }
            return null;
        });
        // Examinar opens a file chooser, found by searching every showing window for a
        // JFileChooser component.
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
        // Selecting and approving the file on the event dispatch thread loads the workbook into
        // the wizard.
        SwingUtilities.invokeAndWait(() -> {
            selector.setSelectedFile(libro);
            selector.approveSelection();
        });
        JList lista = dialogo.getListaCampos();
        // Waits until the wizard lists exactly numColumnas columns.
        esperar(() -> lista.getModel().getSize() == numColumnas);
        List<IPanelEntradaDatos> campos = new ArrayList<>();
        // Field panels are taken in their order inside pnlContenido. columnas[i] goes to the i-th
        // panel, so columnas must not be longer than the number of panels.
        for (Component c : ((Container) campo(dialogo, "pnlContenido")).getComponents()) {
            if (c instanceof IPanelEntradaDatos) {
                campos.add((IPanelEntradaDatos) c);
            }
        }
        for (int i = 0; i < columnas.length; i++) {
            IPanelEntradaDatos panel = campos.get(i);
            String columna = columnas[i];
            if (!columna.isEmpty()) {
                SwingUtilities.invokeAndWait(() -> {
                    // Selects the column by name in the list, then presses the panel's load button
                    // to assign it; an empty name leaves the panel untouched.
                    lista.setSelectedValue(columna, false);
                    panel.getBotonCargar().doClick();
                });
            }
        }
        SwingUtilities.invokeLater(((JButton) campo(dialogo, "botonAceptar"))::doClick);
        // Finished once the wizard has closed and the data button is enabled again.
        esperar(() -> !dialogo.isShowing() && boton.isEnabled());
    }

    /** Cierra el mensaje que esté a la vista y devuelve su texto. */
    private static String cerrarMensaje() throws Exception {
        JOptionPane panel = esperar(() -> {
            for (Window w : Window.getWindows()) {
                // Only showing JDialog windows are searched for a JOptionPane.
                JOptionPane p = w instanceof JDialog && w.isShowing() ? buscar(w, JOptionPane.class, x -> true) : null;
                if (null != p) {
                    return p;
                }
            }
            return null;
        });
        // String.valueOf turns a null message into the text "null" instead of throwing.
        String texto = String.valueOf(panel.getMessage());
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(panel).dispose());
        return texto;
    }

    /** Pulsa Calcular y espera a que el formulario vuelva a estar libre con el texto dado en el documento. */
    private static String calcular(JButton calcular, String contiene) throws Exception {
        // The length before the click marks where this run's output starts; texto(antes) reads
        // from there on.
        int antes = enEdt(() -> editor.getDocumento().getLength());
        SwingUtilities.invokeLater(calcular::doClick);
        esperar(() -> calcular.isEnabled() && texto(antes).contains(contiene));
        // A short pause after the condition holds and before the final read of the new text.
        Thread.sleep(300);
        return enEdt(() -> texto(antes));
    }

    private static String texto(int desde) throws Exception {
        return TextoDelDocumento.desde(editor, desde);
    }
}
