package evvoNor.formularios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import asistente.vistas.DialogoAsistente;
import rennevan.utilidades.presentacion.IPanelEntradaDatos;

import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.formatoNumeros.Formateador;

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
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;
import javax.swing.text.StyleConstants;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rennevan.formularios.RennevanForm;
import rennevan.formularios.TextoDelDocumento;
import rennevan.utilidades.presentacion.Presentador;

import renraLia.util.Configuracion;

/**
 * Un módulo por prueba: el formulario sobre el editor, los datos
 * escritos en la tabla (o traídos de un libro .xls por el asistente), Calcular en el hilo de
 * eventos y lectura del documento del editor. Los gráficos pasan por el editor de gráficos
 * embebido.
 */
class DesigualdadesTest {

    private static RennevanForm editor;
    private static File libro;
    private static byte[] confOriginal;
    private static String edicionOriginal;
    private PluginForm form;
    /** Posición del documento donde empiezan los últimos resultados. */
    private static int inicio;

    /** Clases A y B de 100 personas, socioeconómica 1 y 2, con tasas de salud 3 y 1. */
    @BeforeAll
    static void preparar() throws Exception {
        Path conf = Paths.get(Configuracion.CONFIG_FILE_NAME);
        confOriginal = Files.exists(conf) ? Files.readAllBytes(conf) : null;
        edicionOriginal = Configuracion.getInstance().getProperty("EdicionDeGraficas");
        Configuracion.getInstance().setProperty("EdicionDeGraficas", "Embebido");

        libro = Files.createTempFile("evvoNor", ".xls").toFile();
        try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(libro)) {
            Sheet hoja = wb.createSheet("Hoja1");
            Row cab = hoja.createRow(0);
            cab.createCell(0).setCellValue("clase");
            cab.createCell(1).setCellValue("pob");
            cab.createCell(2).setCellValue("socio");
            cab.createCell(3).setCellValue("salud");
            Object[][] filas = {{"A", 100, 1, 3}, {"B", 100, 2, 1}};
            for (int i = 0; i < filas.length; i++) {
                Row r = hoja.createRow(i + 1);
                r.createCell(0).setCellValue((String) filas[i][0]);
                r.createCell(1).setCellValue((Integer) filas[i][1]);
                r.createCell(2).setCellValue((Integer) filas[i][2]);
                r.createCell(3).setCellValue((Integer) filas[i][3]);
            }
            wb.write(out);
        }
        SwingUtilities.invokeAndWait(() -> editor = new RennevanForm());
    }

    @AfterAll
    static void terminar() throws Exception {
        SwingUtilities.invokeAndWait(editor::dispose);
        libro.delete();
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

    @AfterEach
    void cerrar() throws Exception {
        if (null != form) {
            SwingUtilities.invokeAndWait(() -> form.getBotonCerrar().doClick());
        }
    }

    // ------------------------------------------------------------------ menú

    /** bin/EvvoNorPlugin.xml pone las ocho entradas bajo Módulos y cada una abre su formulario. */
    @Test
    void menuAbreCadaFormulario() throws Exception {
        Path dir = Files.createTempDirectory("plugins");
        Files.copy(Paths.get("bin/EvvoNorPlugin.xml"), dir.resolve("EvvoNorPlugin.xml"));
        plugins.entidades.Plugin plugin = plugins.operaciones.LeerPlugins.deDirectorio(dir.toString()).get(0);
        JMenuBar barra = (JMenuBar) editor.getBarraMenus();
        int menus = barra.getMenuCount();
        enEdt(() -> {
            plugin.registrarSobre(editor);
            return null;
        });
        // Ningún menú nuevo en la barra: la primera clave es el menú Módulos
        assertEquals(menus, barra.getMenuCount());
        JMenu desigualdades = null;
        for (Component c : editor.getJMenuModulos().getMenuComponents()) {
            if (c instanceof JMenu && "Medición de desigualdades en salud".equals(((JMenu) c).getText())) {
                desigualdades = (JMenu) c;
            }
        }
        Class<?>[] formularios = {Comparacion2a2VarOrdenadasForm.class, Comparacion2a2VarDesordenadasForm.class,
            IndicesDeDispersionForm.class, IndicesBasadosComparacionDistProbabilidadForm.class,
            IndiceGiniCurvaLorenzForm.class, IndiceCurvaConcentracionForm.class, IndiceEfectoForm.class,
            IndicesDesigualdadForm.class};
        Component[] items = desigualdades.getMenuComponents();
        assertEquals(formularios.length, items.length);
        for (int i = 0; i < items.length; i++) {
            SwingUtilities.invokeLater(((JMenuItem) items[i])::doClick);
            Class<?> tipo = formularios[i];
            PluginForm f = (PluginForm) ventana(w -> tipo.isInstance(w));
            assertEquals(((JMenuItem) items[i]).getText(), f.getTitle());
            SwingUtilities.invokeAndWait(() -> f.getBotonCerrar().doClick());
        }
    }

    // ------------------------------------------------------------------ módulos

    /** Gini de dos clases iguales con el 75 % de los casos en una: 0,25. Datos desde el asistente. */
    @Test
    void giniYCurvaDeLorenz() throws Exception {
        IndiceGiniCurvaLorenzForm f = abrir(() -> new IndiceGiniCurvaLorenzForm(editor, false));
        asistente(f.jBBotonAutomatico, "clase", "pob", "salud");
        assertEquals("A", enEdt(() -> f.entradaJTable.getValueAt(0, 0)));
        String doc = calcular(f.botonCalcular, "ÍNDICE DE GINI");
        assertTrue(doc.contains("ÍNDICE DE GINI | " + f3(0.25) + " | "), doc);
        assertTrue(doc.contains("Variables de salud: salud"), doc);
        assertTrue(hayGrafico(), doc);
    }

    /**
     * Concentración: seis clases iguales ordenadas por la socioeconómica, la más pobre con tasa 3 y
     * el resto con 1. La curva queda sobre la diagonal y el índice es −5/24; el ajuste de la curva
     * suavizada parte de c negativo y da −0,223.
     */
    @Test
    void indiceYCurvaDeConcentracion() throws Exception {
        IndiceCurvaConcentracionForm f = abrir(() -> new IndiceCurvaConcentracionForm(editor, false));
        enEdt(() -> {
            f.jSpinnerUGD.setValue(6);
            return null;
        });
        Object[][] filas = new Object[6][];
        for (int i = 0; i < 6; i++) {
            filas[i] = new Object[] {"C" + i, 100L, (double) i, i == 0 ? 3.0 : 1.0};
        }
        definir(f.jButDefTablaDatos, filas);
        String doc = calcular(f.botonCalcular, "ÍNDICE DE CONCENTRACIÓN");
        assertTrue(doc.contains("ÍNDICE DE CONCENTRACIÓN | " + f3(-5.0 / 24) + " | "), doc);
        assertTrue(hayGrafico(), doc);

        enEdt(() -> {
            f.jCBSuavizarIndiceCurva.setSelected(true);
            return null;
        });
        doc = calcular(f.botonCalcular, "SUAVIZADO");
        assertTrue(doc.contains("ÍNDICE DE CONCENTRACIÓN SUAVIZADO | " + f3(-0.2234) + " | "), doc);
    }

    /** Sin estratificación, dos variables de salud dejan la unidad, la población y las dos de salud. */
    @Test
    void concentracionSinEstratificacionElNumeroDeVariablesDeSaludNoAnadeLaSocioeconomica() throws Exception {
        IndiceCurvaConcentracionForm f = abrir(() -> new IndiceCurvaConcentracionForm(editor, false));
        enEdt(() -> {
            f.jChBEstratificacion.doClick();
            f.jSpinnerSalud.setValue(2);
            return null;
        });
        assertEquals(4, (int) enEdt(f.entradaJTable::getColumnCount));
    }

    /**
     * Efecto desde el asistente: socioeconómica 1 y 2 con tasas 3 y 1 en clases iguales dan
     * pendiente −2 y R² 1; el informe nombra la variable socioeconómica elegida.
     */
    @Test
    void indiceDeEfecto() throws Exception {
        IndiceEfectoForm f = abrir(() -> new IndiceEfectoForm(editor, false));
        asistente(f.jBBotonAutomatico, "clase", "pob", "socio", "salud");
        String doc = calcular(f.botonCalcular, "ÍNDICE DE EFECTO");
        assertTrue(doc.contains("ÍNDICE DE EFECTO | " + f3(-2) + " | "), doc);
        assertTrue(doc.contains("COEFICIENTE DE DETERMINACIÓN | " + f3(1) + " | "), doc);
        assertTrue(doc.contains("Variable socioeconómica: socio"), doc);
        assertTrue(hayGrafico(), doc);
    }

    /**
     * Tasas 1 y 3 en clases iguales: Kullback-Leibler ln(3)/8, Hoover 0,25 y Theil; la tabla de
     * los índices estandarizados nombra Kullback-Leibler igual que la de los índices.
     */
    @Test
    void indicesDeComparacionDeDistribuciones() throws Exception {
        IndicesBasadosComparacionDistProbabilidadForm f = abrir(
                () -> new IndicesBasadosComparacionDistProbabilidadForm(editor, false));
        definir(f.jButDefTablaDatos, new Object[][] {{"A", 100L, 1.0}, {"B", 100L, 3.0}});
        enEdt(() -> {
            f.jCBEstandarizacionEscala.setSelected(true);
            return null;
        });
        String doc = calcular(f.botonCalcular, "ÍNDICE DE THEIL");
        double kl = Math.log(3) / 8;
        double theil = 0.25 * Math.log(0.5) + 0.75 * Math.log(1.5);
        assertTrue(doc.contains("ÍNDICE DE KULLBACK-LIEBLER | " + f3(kl) + " | "), doc);
        assertTrue(doc.contains("ÍNDICE DE HOOVER (O DE DISIMILITUDES) | " + f3(0.25) + " | "), doc);
        assertTrue(doc.contains("ÍNDICE DE THEIL | " + f3(theil) + " | "), doc);
        assertTrue(doc.contains("ÍNDICE DE KULLBACK-LIEBLER | " + f3(1 - Math.exp(-kl)) + " | "), doc);
    }

    /**
     * Dispersión de las tasas 1 y 3 en clases iguales: varianza entre grupos 1 y relativa 0,5. La
     * tercera clase no tiene valor de salud y queda fuera del cálculo.
     */
    @Test
    void indicesDeDispersion() throws Exception {
        IndicesDeDispersionForm f = abrir(() -> new IndicesDeDispersionForm(editor, false));
        enEdt(() -> {
            f.jSpinnerUGD1.setValue(3);
            return null;
        });
        definir(f.jButDefTablaDatos, new Object[][] {{"A", 100L, 1.0}, {"B", 100L, 3.0}, {"C", 50L, null}});
        String doc = calcular(f.botonCalcular, "VARIANZA ENTRE GRUPOS");
        assertTrue(doc.contains("NÚMERO DE CLASES VÁLIDAS | 2 | "), doc);
        assertTrue(doc.contains("VARIANZA ENTRE GRUPOS | " + f3(1) + " | "), doc);
        assertTrue(doc.contains("VARIANZA RELATIVA ENTRE GRUPOS | " + f3(0.5) + " | "), doc);
    }

    /**
     * Pearcy-Keppel ponderado, referencia el mínimo: clases de 100 a 400 personas con tasas 8, 12,
     * 16, 20 (suma ponderada 8) y 25, 35, 35, 35 (suma 9) dan 8/8 y 9/25.
     */
    @Test
    void pearcyKeppelPonderadoDivideEntreLaReferencia() throws Exception {
        IndicesDeDispersionForm f = abrir(() -> new IndicesDeDispersionForm(editor, false));
        enEdt(() -> {
            f.jSpinnerUGD1.setValue(4);
            f.jSpinnerSalud1.setValue(2);
            return null;
        });
        definir(f.jButDefTablaDatos, new Object[][] {{"A", 100L, 8.0, 25.0}, {"B", 200L, 12.0, 35.0},
            {"C", 300L, 16.0, 35.0}, {"D", 400L, 20.0, 35.0}});
        String doc = calcular(f.botonCalcular, "PONDERADO");
        assertTrue(doc.contains("PONDERADO | " + f3(1) + " | " + f3(0.36) + " | "), doc);
    }

    /**
     * Clases ordenadas por la socioeconómica, definidas en el diálogo de la tabla: tasas 3 (la más
     * pobre) y 1 dan cociente de extremos 3 y diferencia 2.
     */
    @Test
    void comparacionesDeClasesOrdenadas() throws Exception {
        Comparacion2a2VarOrdenadasForm f = abrir(() -> new Comparacion2a2VarOrdenadasForm(editor, false));
        definir(f.jButDefTablaDatos, new Object[][] {{"A", 100L, 1.0, 3.0}, {"B", 100L, 2.0, 1.0}});
        String doc = calcular(f.botonCalcular, "Cociente de tasas");
        assertTrue(doc.contains("Cociente de tasas | " + f3(3) + " | "), doc);
        assertTrue(doc.contains("Diferencia de tasas | " + f3(2) + " | "), doc);
    }

    /**
     * Clases A, B, C de 100, 200 y 100 personas con tasas 2, 4 y 8: B frente a A da cociente 2,
     * cociente ponderado 4, diferencia 2 y diferencia ponderada 4.
     */
    @Test
    void comparacionesDeClasesNoOrdenadas() throws Exception {
        Comparacion2a2VarDesordenadasForm f = abrir(() -> new Comparacion2a2VarDesordenadasForm(editor, false));
        enEdt(() -> {
            f.jSpinnerUGD.setValue(3);
            return null;
        });
        definir(f.jButDefTablaDatos, new Object[][] {{"A", 100L, 2.0}, {"B", 200L, 4.0}, {"C", 100L, 8.0}});
        enEdt(() -> {
            f.jRadioButtonG1vsG2.setSelected(true);
            f.jComboBoxGrupo1.setSelectedItem("B");
            f.jComboBoxGrupo2.setSelectedItem("A");
            return null;
        });
        // Comparando un grupo con otro no se calculan riesgos atribuibles
        assertTrue(!enEdt(() -> f.jCBRiesgoAtribuiblePoblacional.isEnabled()));
        String doc = calcular(f.botonCalcular, "COCIENTE DE TASAS ENTRE GRUPOS");
        assertTrue(doc.contains("COCIENTE DE TASAS ENTRE GRUPOS | " + f3(2) + " | "), doc);
        assertTrue(doc.contains("COCIENTE PONDERADO DE TASAS ENTRE GRUPOS | " + f3(4) + " | "), doc);
        assertTrue(doc.contains("DIFERENCIA DE TASAS ENTRE GRUPOS | " + f3(2) + " | "), doc);
        assertTrue(doc.contains("DIFERENCIA PONDERADA DE TASAS ENTRE GRUPOS | " + f3(4) + " | "), doc);
    }

    /**
     * Pendiente: socioeconómica 1 y 2, tasas 1 y 3 en clases iguales (rangos 0,25 y 0,75):
     * pendiente 4, Pamuk 2 y acotado 1/3 (el extremo ajustado más bajo es 0: Kunst y Mackenbach no
     * se pide).
     */
    @Test
    void indicesDeLaPendienteYRelativos() throws Exception {
        IndicesDesigualdadForm f = abrir(() -> new IndicesDesigualdadForm(editor, false));
        definir(f.jButDefTablaDatos, new Object[][] {{"A", 100L, 1.0, 1.0}, {"B", 100L, 2.0, 3.0}});
        enEdt(() -> {
            f.jCBCalcularIDKints.setSelected(false);
            return null;
        });
        String doc = calcular(f.botonCalcular, "ÍNDICE DE DESIGUALDAD DE LA PENDIENTE");
        assertTrue(doc.contains("ÍNDICE DE DESIGUALDAD DE LA PENDIENTE | " + f3(4) + " | "), doc);
        assertTrue(doc.contains("ÍNDICE RELATIVO DE DESIGUALDAD | " + f3(2) + " | "), doc);
        assertTrue(doc.contains("ÍNDICE RELATIVO DE DESIGUALDAD ACOTADO | " + f3(1.0 / 3) + " | "), doc);
        assertTrue(hayGrafico(), doc);
    }

    /**
     * Kunst y Mackenbach divide entre el menor extremo ajustado: tasas 7, 5 y 124,3, 75,7 dan 2 y
     * 2,891 con la socioeconómica en un sentido y en el otro.
     */
    @Test
    void kunstMackenbachConPendienteCreciente() throws Exception {
        IndicesDesigualdadForm f = abrir(() -> new IndicesDesigualdadForm(editor, false));
        enEdt(() -> {
            f.jSpinnerSalud.setValue(2);
            return null;
        });
        definir(f.jButDefTablaDatos, new Object[][] {{"A", 100L, 1.0, 7.0, 124.3}, {"B", 100L, 2.0, 5.0, 75.7}});
        for (int sentido = 0; sentido < 2; sentido++) {
            int s = sentido;
            enEdt(() -> {
                f.jCBSentidoVariables.setSelectedIndex(s);
                return null;
            });
            String doc = calcular(f.botonCalcular, "KUNST");
            assertTrue(doc.contains("KUNST Y MACKENBACH | " + f3(2) + " | " + f3(2.891) + " | "), doc);
        }
    }

    /**
     * Tras Limpiar, sin la socioeconómica y con dos variables de salud, la tabla tiene la unidad,
     * la población y las dos de salud: tasas 1, 3 y 3, 1 dan pendientes 4 y −4.
     */
    @Test
    void sinSocioeconomicaElNumeroDeVariablesDeSaludNoAnadeEsaColumna() throws Exception {
        IndicesDesigualdadForm f = abrir(() -> new IndicesDesigualdadForm(editor, false));
        definir(f.jButDefTablaDatos, new Object[][] {{"A", 100L, 1.0, 1.0}, {"B", 100L, 2.0, 3.0}});
        enEdt(() -> {
            f.botonLimpiar.doClick();
            f.jChBEstratificacion.doClick();
            f.jSpinnerSalud.setValue(2);
            f.jCBCalcularIDKints.setSelected(false);
            return null;
        });
        assertEquals(4, (int) enEdt(f.entradaJTable::getColumnCount));
        definir(f.jButDefTablaDatos, new Object[][] {{"A", 100L, 1.0, 3.0}, {"B", 100L, 3.0, 1.0}});
        String doc = calcular(f.botonCalcular, "ÍNDICE DE DESIGUALDAD DE LA PENDIENTE");
        assertTrue(doc.contains("ÍNDICE DE DESIGUALDAD DE LA PENDIENTE | " + f3(4) + " | " + f3(-4) + " | "), doc);
    }

    /**
     * Limpiar deja la tabla por definir: sin la socioeconómica, Definir la muestra con la unidad,
     * la población y la salud, y tasas 1 y 3 escritas bajo Salud1 dan pendiente 4.
     */
    @Test
    void trasLimpiarSinSocioeconomicaLaTablaSeDefineDeNuevo() throws Exception {
        IndicesDesigualdadForm f = abrir(() -> new IndicesDesigualdadForm(editor, false));
        definir(f.jButDefTablaDatos, new Object[][] {{"A", 100L, 1.0, 1.0}, {"B", 100L, 2.0, 3.0}});
        enEdt(() -> {
            f.botonLimpiar.doClick();
            f.jChBEstratificacion.doClick();
            f.jCBCalcularIDKints.setSelected(false);
            return null;
        });
        definir(f.jButDefTablaDatos, new String[] {"Unidades", "Población", "Salud1"},
                new Object[][] {{"A", 100L, 1.0}, {"B", 100L, 3.0}});
        String doc = calcular(f.botonCalcular, "ÍNDICE DE DESIGUALDAD DE LA PENDIENTE");
        assertTrue(doc.contains("ÍNDICE DE DESIGUALDAD DE LA PENDIENTE | " + f3(4) + " | "), doc);
    }

    /** Un error que el validador detecta (clases repetidas) se muestra y no calcula nada. */
    @Test
    void errorDeDatosNoCalcula() throws Exception {
        IndiceGiniCurvaLorenzForm f = abrir(() -> new IndiceGiniCurvaLorenzForm(editor, false));
        definir(f.jButDefTablaDatos, new Object[][] {{"A", 100L, 1.0}, {"a", 100L, 3.0}});
        int antes = enEdt(() -> editor.getDocumento().getLength());
        SwingUtilities.invokeLater(f.botonCalcular::doClick);
        assertTrue(cerrarMensaje().contains("ESTAN REPETIDAS"));
        assertEquals(antes, (int) enEdt(() -> editor.getDocumento().getLength()));
    }

    // ------------------------------------------------------------------ utilidades

    private static String f3(double x) {
        return Formateador.formatoDecimales3.format(x);
    }

    private <F extends PluginForm> F abrir(Callable<F> crear) throws Exception {
        F f = enEdt(crear);
        form = f;
        SwingUtilities.invokeAndWait(() -> f.setVisible(true));
        return f;
    }

    /**
     * Pulsa Definir, escribe las filas en la tabla del diálogo de definición y lo acepta; espera a
     * que el diálogo se cierre.
     */
    private static void definir(JButton definir, Object[][] filas) throws Exception {
        definir(definir, null, filas);
    }

    /** Como el anterior, pero cada valor va a la columna de la cabecera dada, si se dan. */
    private static void definir(JButton definir, String[] cabeceras, Object[][] filas) throws Exception {
        SwingUtilities.invokeLater(definir::doClick);
        Window d = ventana(w -> w instanceof caltaBex.formularios.TablasForm);
        enEdt(() -> {
            JTable t = buscar(d, JTable.class, x -> true);
            for (int i = 0; i < filas.length; i++) {
                for (int j = 0; j < filas[i].length; j++) {
                    t.setValueAt(filas[i][j], i, null == cabeceras ? j : t.getColumnModel().getColumnIndex(cabeceras[j]));
                }
            }
            buscar(d, JButton.class, b -> "Aceptar".equals(b.getText())).doClick();
            return null;
        });
        esperar(() -> !d.isShowing() && definir.isEnabled());
        Thread.sleep(300);
        assertTrue(!enEdt(d::isShowing), "El diálogo de la tabla vuelve a abrirse");
    }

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

    private static <T> T esperar(Callable<T> condicion) throws Exception {
        for (int i = 0; i < 400; i++) {
            T t = enEdt(condicion);
            if (null != t && !Boolean.FALSE.equals(t)) {
                return t;
            }
            Thread.sleep(50);
        }
        StringBuilder sb = new StringBuilder("Tiempo de espera agotado; a la vista:");
        for (Window w : Window.getWindows()) {
            JOptionPane p = w.isShowing() ? buscar(w, JOptionPane.class, x -> true) : null;
            if (null != p) {
                sb.append(' ').append(p.getMessage());
            }
        }
        throw new AssertionError(sb.toString());
    }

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

    @SuppressWarnings("unchecked")
    private static <C> C buscar(Container raiz, Class<C> tipo, Predicate<C> condicion) {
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
        Field f = objeto.getClass().getDeclaredField(nombre);
        f.setAccessible(true);
        return f.get(objeto);
    }

    /** Abre el libro en el asistente, asigna a cada campo, en orden, la columna dada y acepta. */
    private static void asistente(JButton automatico, String... columnas) throws Exception {
        SwingUtilities.invokeLater(automatico::doClick);
        DialogoAsistente dialogo = (DialogoAsistente) ventana(w -> w instanceof DialogoAsistente);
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
        JList<?> lista = dialogo.getListaCampos();
        esperar(() -> lista.getModel().getSize() == 4);
        List<IPanelEntradaDatos> campos = new ArrayList<>();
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
        esperar(() -> !dialogo.isShowing() && automatico.isEnabled());
    }

    /** Cierra el mensaje que esté a la vista y devuelve su texto. */
    private static String cerrarMensaje() throws Exception {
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
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(panel).dispose());
        return texto;
    }

    /**
     * Pulsa Calcular y espera a que el formulario vuelva a estar libre con resultados nuevos en el
     * documento. Devuelve el texto añadido.
     */
    private String calcular(JButton calcular, String contiene) throws Exception {
        int antes = enEdt(() -> editor.getDocumento().getLength());
        inicio = antes;
        SwingUtilities.invokeLater(calcular::doClick);
        esperar(() -> calcular.isEnabled() && editor.getDocumento().getLength() > antes
                && (null == contiene || texto(antes).contains(contiene)));
        Thread.sleep(300);
        return enEdt(() -> texto(antes));
    }

    /** Algún gráfico del editor de gráficos entre los últimos resultados. */
    private static boolean hayGrafico() throws Exception {
        return enEdt(() -> {
            ElementIterator it = new ElementIterator(editor.getDocumento());
            for (Element e = it.first(); null != e; e = it.next()) {
                if (e.getStartOffset() >= inicio
                        && e.getAttributes().getAttribute(StyleConstants.ComponentAttribute) instanceof Presentador.PanelCarta) {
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
