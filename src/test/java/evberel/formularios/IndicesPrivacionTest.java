package evberel.formularios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import asistente.vistas.DialogoAsistente;

import caltaBex.formularios.TablasForm;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rennevan.formularios.RennevanForm;
import rennevan.utilidades.presentacion.IPanelEntradaDatos;

/**
 * Cada índice desde su formulario: los datos se escriben en la tabla (o se leen de un libro con el
 * asistente), se pulsa Calcular y se lee el documento del editor.
 */
class IndicesPrivacionTest {

    private static RennevanForm editor;

    @BeforeAll
    static void crearEditor() throws Exception {
        SwingUtilities.invokeAndWait(() -> editor = new RennevanForm());
    }

    /**
     * IDN con los datos de un libro .xls a través del asistente, alfa 2 y sin ordenar: media
     * geométrica y media de orden 2 de PU5, DU5 y PE.
     */
    @Test
    void idn() throws Exception {
        File libro = libro("idn", new Object[][] {{"pais", "pu5", "du5", "pe"}, {"A", 10, 20, 40}, {"B", 5, 5, 5}});
        Privations_IDN_Form_EM form = enEdt(() -> new Privations_IDN_Form_EM(editor, false));
        asistente(form.jBBotonAutomatico, libro, "pais", "pu5", "du5", "pe");
        libro.delete();
        enEdt(() -> {
            form.jComboBox_alpha.setSelectedIndex(2);
            form.jCheckBox_OrdRes.setSelected(false);
            return null;
        });
        String doc = calcular(form.botonCalcular, "IDN-1 E IDN-2");
        assertTrue(doc.contains(" A | " + f(20) + " | " + f(Math.sqrt(700)) + " | "), doc);
        assertTrue(doc.contains(" B | " + f(5) + " | " + f(5) + " | "), doc);
    }

    /** IP1 con alfa 1, ordenado: PVD = raíz de PAP·PPIN; IP1-1 geométrica, IP1-2 aritmética. */
    @Test
    void ip1() throws Exception {
        Privations_IP1_Form_EM form = enEdt(() -> new Privations_IP1_Form_EM(editor, false));
        rellenar(form.jSpinner_NumDatos, form.jButDefTablaDatos, form.entradaJTable, new Object[][] {
            {"A", 0.2, 0.5, 0.64, 1.0}, {"B", 0.1, 0.1, 0.1, 0.1}});
        String doc = calcular(form.botonCalcular, "IP1-2");
        // Tablas ordenadas de menor a mayor: primero B
        assertTrue(doc.contains(" B | " + f(0.1) + " | \n A | " + f(Math.cbrt(0.08)) + " | "), doc);
        assertTrue(doc.contains(" B | " + f(0.1) + " | \n A | " + f(0.5) + " | "), doc);
    }

    /** IP2 con alfa 1: raíz cuarta del producto y media de los cuatro componentes. */
    @Test
    void ip2() throws Exception {
        Privations_IP2_Form_EM form = enEdt(() -> new Privations_IP2_Form_EM(editor, false));
        rellenar(form.jSpinner_NumDatos, form.jButDefTablaDatos, form.entradaJTable, new Object[][] {
            {"A", 0.1, 0.2, 0.4, 0.8}, {"B", 0.5, 0.5, 0.5, 0.5}});
        String doc = calcular(form.botonCalcular, "IP2-2");
        assertTrue(doc.contains(" A | " + f(Math.pow(0.0064, 0.25)) + " | \n B | " + f(0.5) + " | "), doc);
        assertTrue(doc.contains(" A | " + f(0.375) + " | \n B | " + f(0.5) + " | "), doc);
    }

    /**
     * ION de dos unidades de 100 personas con un indicador adicional: los cinco indicadores (50 % y
     * 100 %) dan 0,75·(1 - 1/6) cada uno y el adicional (100 % en ambas) da 1.
     */
    @Test
    void ion() throws Exception {
        Privations_ION_Form_EM form = enEdt(() -> new Privations_ION_Form_EM(editor, false));
        enEdt(() -> {
            form.jSpinner_NumDatos.setValue(2);
            form.jSpinner_NumOtherVar.setValue(1);
            return null;
        });
        // Las columnas rehechas antes de abrir la tabla por primera vez tienen ancho visible.
        assertTrue(enEdt(() -> form.entradaJTable.getColumnModel().getColumn(7).getPreferredWidth()) > 0);
        rellenar(form.jSpinner_NumDatos, form.jButDefTablaDatos, form.entradaJTable, new Object[][] {
            {"A", 50.0, 50.0, 50.0, 50.0, 50.0, 100, 100.0}, {"B", 100.0, 100.0, 100.0, 100.0, 100.0, 100, 100.0}});
        String doc = calcular(form.botonCalcular, "ION-2");
        assertTrue(doc.contains("ION-1: | " + f(Math.pow(0.625, 5.0 / 6)) + " | "), doc);
        assertTrue(doc.contains("ION-2: | " + f((5 * 0.625 + 1) / 6) + " | "), doc);
    }

    /**
     * ION desde un libro con un indicador adicional: la tabla tiene una columna por variable y los
     * resultados son los de {@link #ion}.
     */
    @Test
    void ionDesdeLibro() throws Exception {
        File libro = libro("ion", new Object[][] {{"u", "p6", "pesc", "pag", "psb", "pse", "x", "nj"},
            {"A", 50, 50, 50, 50, 50, 100, 100}, {"B", 100, 100, 100, 100, 100, 100, 100}});
        Privations_ION_Form_EM form = enEdt(() -> new Privations_ION_Form_EM(editor, false));
        asistente(form.jBBotonAutomatico, libro, "u", "p6", "pesc", "pag", "psb", "pse", "x", "nj");
        libro.delete();
        assertEquals(8, (int) enEdt(() -> form.entradaJTable.getColumnCount()));
        String doc = calcular(form.botonCalcular, "ION-2");
        assertTrue(doc.contains("ION-1: | " + f(Math.pow(0.625, 5.0 / 6)) + " | "), doc);
        assertTrue(doc.contains("ION-2: | " + f((5 * 0.625 + 1) / 6) + " | "), doc);
    }

    /**
     * IDH con umbrales del usuario sin marcar: el formulario muestra y el cálculo usa los umbrales
     * por defecto del IDH (EVN de 20 a 83,4).
     */
    @Test
    void idh() throws Exception {
        Privations_IDH_Form_EM form = enEdt(() -> new Privations_IDH_Form_EM(editor, false));
        rellenar(form.jSpinner_NumDatos, form.jButDefTablaDatos, form.entradaJTable, new Object[][] {
            {"A", 70.0, 10.0, 15.0, 10000.0}, {"B", 50.0, 4.0, 8.0, 1000.0}});
        enEdt(() -> {
            form.jRadioButton_Umb_Usu.doClick();
            return null;
        });
        assertEquals(Formateador.formatoDecimales3_3.format(20.0), form.jFormattedTextField_Umb_Min_EVN.getText());
        assertEquals(Formateador.formatoDecimales3_3.format(83.4), form.jFormattedTextField_Umb_Max_EVN.getText());
        // Cada umbral máximo está en la fila de su casilla: APE con APE e ICE con ICE.
        enEdt(() -> {
            form.pack();
            assertEquals(form.jCheckBox_bool_ape_max.getBounds().getCenterY(),
                form.jFormattedTextField_Umb_Max_APE.getBounds().getCenterY(), 12);
            assertEquals(form.jCheckBox_bool_ice_max.getBounds().getCenterY(),
                form.jFormattedTextField_Umb_Max_ICE.getBounds().getCenterY(), 12);
            return null;
        });
        String doc = calcular(form.botonCalcular, "IDH");
        assertTrue(doc.contains(" A | " + f(idh(70, 10, 15, 10000)) + " | \n B | " + f(idh(50, 4, 8, 1000)) + " | "), doc);
    }

    /**
     * IDHG por defecto con alfa 0: en la unidad A mujeres y hombres tienen los mismos índices (EVN
     * 75 y 70 con sus umbrales, mismo ingreso por PAF 50 y S 1), así que IDHG = IDH y los efectos
     * son nulos; en B la desigualdad hace IDHG menor que IDH.
     */
    @Test
    void idhg() throws Exception {
        Privations_IDHG_Form_EM form = enEdt(() -> new Privations_IDHG_Form_EM(editor, false));
        rellenar(form.jSpinner_NumDatos, form.jButDefTablaDatos, form.entradaJTable, new Object[][] {
            {"A", 500.0, 500.0, 75.0, 70.0, 10.0, 10.0, 15.0, 15.0, 50.0, 1.0, 10000.0},
            {"B", 600.0, 400.0, 60.0, 55.0, 4.0, 6.0, 8.0, 10.0, 60.0, 30.0, 2000.0}});
        String doc = calcular(form.botonCalcular, "IDHG");
        // EVN de A: 75 entre 22,5 y 85,9 y 70 entre 17,5 y 80,9; en el IDH, su media entre 20 y 83,4
        String a = f(idh(72.5, 10, 15, 10000));
        assertTrue(doc.contains(" A | " + a + " | " + a + " | " + f(0) + " | " + f(0) + " | "), doc);
        String[] b = doc.substring(doc.indexOf(" B | ")).split(" \\| ");
        assertTrue(Double.parseDouble(b[1].replace(',', '.')) < Double.parseDouble(b[2].replace(',', '.')), doc);
    }

    /** S es la razón salarial (0,8), sin %; PAF, el % de mujeres activas: tabla y asistente lo dicen. */
    @Test
    void idhgEtiquetasSYPAF() throws Exception {
        Privations_IDHG_Form_EM form = enEdt(() -> new Privations_IDHG_Form_EM(editor, false));
        assertEquals("S", enEdt(() -> form.entradaJTable.getColumnName(10)));
        DialogoAsistente d = abrir(form.jBBotonAutomatico, DialogoAsistente.class);
        String s = enEdt(() -> buscar(d, JLabel.class, l -> String.valueOf(l.getText()).contains("S: ")).getText());
        String paf = enEdt(() -> buscar(d, JLabel.class, l -> String.valueOf(l.getText()).contains("PAF: ")).getText());
        enEdt(() -> { d.dispose(); return null; });
        assertTrue(s.contains("razón salario femenino/masculino") && paf.contains("económicamente activa (%)"), s + paf);
    }

    /**
     * IPM de tres hogares: A (4 miembros) con puntaje 2/6, B (6) sin privaciones y C (5) con
     * 1/6 + 1/6 + 3/18; H = 9/15 y A = (4/3 + 5/2) / 9, ponderada por los miembros.
     */
    @Test
    void ipm() throws Exception {
        Privations_IPM_Form_EM form = enEdt(() -> new Privations_IPM_Form_EM(editor, false));
        rellenar(form.jSpinner_NumUnidades, form.jButDefTablaDatos, form.entradaJTable, new Object[][] {
            {"A", 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 4}, {"B", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 6},
            {"C", 1, 0, 1, 0, 1, 1, 1, 0, 0, 0, 5}});
        String doc = calcular(form.botonCalcular, "CLASIFICACIÓN DEL HOGAR");
        double h = 0.6, a = (4 / 3.0 + 2.5) / 9;
        assertTrue(doc.contains("IPM: | " + f(h * a) + " | "), doc);
        assertTrue(doc.contains("TASA DE INCIDENCIA: | " + f(h) + " | "), doc);
        assertTrue(doc.contains("TASA DE INTENSIDAD DE LA POBREZA: | " + f(a) + " | "), doc);
        assertTrue(doc.contains(" B | " + f(0) + " |  NO POBRE | \n A | " + f(1 / 3.0) + " |  POBRE | \n C | "
            + f(0.5) + " |  POBRE EXTREMO | "), doc);
    }

    // ---------------------------------------------------------------- utilidades

    /** IDH con los umbrales por defecto (EVN 20-83,4, APE 0-13,1, AEE 0-18, ICE 0-0,978, INB 100-107721). */
    private static double idh(double evn, double ape, double aee, double inb) {
        double educ = Math.sqrt(ape / 13.1 * aee / 18) / 0.978;
        return Math.cbrt((evn - 20) / 63.4 * educ * Math.log(inb / 100) / Math.log(1077.21));
    }

    private static String f(double x) {
        return Formateador.formatoDecimales3.format(x);
    }

    interface Tarea<T> {
        T hacer() throws Exception;
    }

    private static <T> T enEdt(Tarea<T> tarea) throws Exception {
        Object[] r = new Object[1];
        Exception[] e = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                r[0] = tarea.hacer();
            } catch (Exception ex) {
                e[0] = ex;
            }
        });
        if (null != e[0]) throw e[0];
        @SuppressWarnings("unchecked")
        T t = (T) r[0];
        return t;
    }

    /** Pulsa un botón que abre un diálogo modal y espera a que el diálogo esté visible. */
    private static <D extends JDialog> D abrir(AbstractButton boton, Class<D> tipo) throws Exception {
        SwingUtilities.invokeLater(boton::doClick);
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (tipo.isInstance(w) && w.isShowing()) return tipo.cast(w);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No se abre " + tipo.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static <C extends Component> C buscar(Container raiz, Class<C> tipo, Predicate<C> condicion) {
        for (Component c : raiz.getComponents()) {
            if (tipo.isInstance(c) && condicion.test((C) c)) return (C) c;
            if (c instanceof Container) {
                C r = buscar((Container) c, tipo, condicion);
                if (null != r) return r;
            }
        }
        return null;
    }

    /**
     * Pulsa el botón de entrada automática, abre el libro en el asistente, asigna a cada campo, en
     * orden, la columna dada y acepta.
     */
    /** Libro .xls temporal con una hoja "Hoja1": la primera fila, cabeceras; el resto, textos y enteros. */
    private static File libro(String nombre, Object[][] filas) throws Exception {
        File libro = Files.createTempFile(nombre, ".xls").toFile();
        try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(libro)) {
            Sheet hoja = wb.createSheet("Hoja1");
            for (int i = 0; i < filas.length; i++) {
                Row r = hoja.createRow(i);
                for (int j = 0; j < filas[i].length; j++) {
                    if (filas[i][j] instanceof String) r.createCell(j).setCellValue((String) filas[i][j]);
                    else r.createCell(j).setCellValue((Integer) filas[i][j]);
                }
            }
            wb.write(out);
        }
        return libro;
    }

    private static void asistente(AbstractButton boton, File libro, String... columnas) throws Exception {
        DialogoAsistente dialogo = abrir(boton, DialogoAsistente.class);
        Field examinar = DialogoAsistente.class.getDeclaredField("botonExaminar");
        examinar.setAccessible(true);
        JFileChooser selector = abrirSelector((AbstractButton) examinar.get(dialogo));
        enEdt(() -> {
            selector.setSelectedFile(libro);
            selector.approveSelection();
            return null;
        });
        JList lista = dialogo.getListaCampos();
        for (int i = 0; i < 200 && enEdt(() -> lista.getModel().getSize()) < columnas.length; i++) {
            Thread.sleep(50);
        }
        Field contenido = DialogoAsistente.class.getDeclaredField("pnlContenido");
        contenido.setAccessible(true);
        enEdt(() -> {
            int i = 0;
            for (Component c : ((Container) contenido.get(dialogo)).getComponents()) {
                if (c instanceof IPanelEntradaDatos) {
                    lista.setSelectedValue(columnas[i++], false);
                    ((IPanelEntradaDatos) c).getBotonCargar().doClick();
                }
            }
            return null;
        });
        Field aceptar = DialogoAsistente.class.getDeclaredField("botonAceptar");
        aceptar.setAccessible(true);
        SwingUtilities.invokeLater(((AbstractButton) aceptar.get(dialogo))::doClick);
        for (int i = 0; i < 200 && (enEdt(dialogo::isShowing) || !enEdt(boton::isEnabled)); i++) {
            Thread.sleep(50);
        }
    }

    /** Pulsa el botón que abre el selector de ficheros y espera a que esté visible. */
    private static JFileChooser abrirSelector(AbstractButton boton) throws Exception {
        SwingUtilities.invokeLater(boton::doClick);
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                JFileChooser s = w.isShowing() ? buscar(w, JFileChooser.class, x -> true) : null;
                if (null != s) return s;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No se abre el selector de ficheros");
    }

    /** Fija el número de filas, abre la tabla de datos, escribe las filas y acepta. */
    private static void rellenar(javax.swing.JSpinner filas, AbstractButton boton, JTable tabla, Object[][] valores)
            throws Exception {
        enEdt(() -> {
            filas.setValue(valores.length);
            return null;
        });
        TablasForm d = abrir(boton, TablasForm.class);
        enEdt(() -> {
            for (int i = 0; i < valores.length; i++) {
                for (int j = 0; j < valores[i].length; j++) {
                    tabla.setValueAt(valores[i][j], i, j);
                }
            }
            buscar(d, AbstractButton.class, b -> "Aceptar".equals(b.getText())).doClick();
            return null;
        });
    }

    /** Texto del documento del editor desde la posición dada, con el texto de las celdas de las tablas. */
    private static String documento(int desde) throws Exception {
        return enEdt(() -> {
            StringBuilder sb = new StringBuilder();
            javax.swing.text.Document doc = editor.getDocumento();
            javax.swing.text.ElementIterator it = new javax.swing.text.ElementIterator(doc);
            for (javax.swing.text.Element e = it.first(); null != e; e = it.next()) {
                if (!e.isLeaf() || e.getEndOffset() <= desde) continue;
                Object comp = e.getAttributes().getAttribute(javax.swing.text.StyleConstants.ComponentAttribute);
                if (comp instanceof Container) {
                    celdas((Container) comp, sb);
                } else {
                    int ini = Math.max(desde, e.getStartOffset());
                    sb.append(doc.getText(ini, Math.min(e.getEndOffset(), doc.getLength()) - ini));
                }
            }
            return sb.toString();
        });
    }

    private static void celdas(Container c, StringBuilder sb) {
        if (c instanceof JTable) {
            JTable t = (JTable) c;
            for (int f = 0; f < t.getRowCount(); f++) {
                for (int k = 0; k < t.getColumnCount(); k++) {
                    sb.append(t.getValueAt(f, k)).append(" | ");
                }
                sb.append('\n');
            }
        }
        for (Component h : c.getComponents()) {
            if (h instanceof Container) celdas((Container) h, sb);
        }
    }

    /** Pulsa Calcular y espera a que el cálculo termine y el texto dado aparezca en el documento. */
    private static String calcular(AbstractButton botonCalcular, String texto) throws Exception {
        int antes = enEdt(() -> editor.getDocumento().getLength());
        SwingUtilities.invokeLater(botonCalcular::doClick);
        for (int i = 0; i < 200; i++) {
            Thread.sleep(50);
            String doc = documento(antes);
            if (doc.contains(texto) && enEdt(botonCalcular::isEnabled)) return documento(antes);
        }
        throw new AssertionError("No se presentan resultados: " + documento(antes));
    }
}
