/*
 * Drives the data-entry assistant through a real Swing display. Each test writes a small .xls
 * workbook with POI, builds AsistenteESDatos on the event thread and finds the resulting dialog by
 * polling the open windows. It then picks the workbook through the dialog's file chooser and waits
 * until its five columns are listed. From there the tests assign columns with the arrow buttons or
 * with a mouse drag made by Robot, and check the type and capacity rules, the data delivered on
 * Aceptar and the thread used on reload. hastaQue is the shared wait used by every step; buscar
 * searches component trees for the chooser and message panes.
 */
package asistente.vistas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import asistente.principal.AsistenteESDatos;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * El asistente de entrada de datos tal como lo abre un módulo (ComunDatos): elegir el fichero,
 * asignar columnas a los campos con las flechas o arrastrándolas, rechazo de una columna de tipo
 * erróneo y entrega de los datos al aceptar.
 */
class DialogoAsistenteTest {

    /**
     * JUnit supplies a fresh temporary directory for each test.
     */
    @TempDir
    Path dir;

    /**
     * Row 0 holds the headers and rows 1 to 3 the data. Double values become numeric cells and
     * strings become text cells, so peso, talla and edad are numeric columns and grupo and nombre
     * are text columns.
     */
    private File crearLibro() throws Exception {
        final File fichero = dir.resolve("muestra.xls").toFile();
        final HSSFWorkbook libro = new HSSFWorkbook();
        final Sheet hoja = libro.createSheet("Hoja1");
        final Object[][] filas = {{"peso", "grupo", "nombre", "talla", "edad"}, {70.5, "a", "Ana", 1.6, 30.0},
            {80.0, "b", "Luis", 1.8, 41.0}, {65.0, "a", "Eva", 1.7, 25.0}};
        for (int f = 0; f < filas.length; f++) {
            final Row fila = hoja.createRow(f);
            for (int c = 0; c < 5; c++) {
                if (filas[f][c] instanceof Double) {
                    fila.createCell(c).setCellValue((Double) filas[f][c]);
                } else {
                    fila.createCell(c).setCellValue((String) filas[f][c]);
                }
            }
        }
        try (FileOutputStream salida = new FileOutputStream(fichero)) {
            libro.write(salida);
        }
        return fichero;
    }

    /** Abre el asistente como lo hace un módulo y carga el libro con el botón Examinar. */
    private DialogoAsistente abrir(AsistenteESDatos[] asistente, ArrayList<String> nombres,
            ArrayList<Integer> tipos, ArrayList<Integer> multiplicidades) throws Exception {
        final File fichero = crearLibro();
        // Built with invokeLater because the call does not return while the modal dialog is open;
        // asistente[0] therefore stays null until the dialog closes, which the tests wait for.
        SwingUtilities.invokeLater(() -> asistente[0] = new AsistenteESDatos(null, null, null, nombres, tipos,
                multiplicidades, new ArrayList<>(Arrays.asList("", "")), null, null));
        // Waits until a DialogoAsistente is actually showing before touching it.
        final DialogoAsistente dialogo = esperar(DialogoAsistente.class);
        assertTrue(dialogo.isModal());
        // invokeLater because the click opens a modal file chooser that would block an
        // invokeAndWait.
        SwingUtilities.invokeLater(dialogo.botonExaminar::doClick);
        final JFileChooser selector = esperarSelector();
        SwingUtilities.invokeAndWait(() -> {
            selector.setSelectedFile(fichero);
            selector.approveSelection();
        });
        // Polls instead of asserting at once, so the column list and the enabled Aceptar may
        // appear after the chooser closes.
        hastaQue(() -> dialogo.getListaCampos().getModel().getSize() == 5 && dialogo.botonAceptar.isEnabled());
        assertEquals("Hoja1", dialogo.comboTablas.getSelectedItem());
        assertEquals(fichero.getAbsolutePath(), dialogo.getArchivoTrabajo());
        return dialogo;
    }

    @Test
    void asignaColumnasRechazaLaDeTipoErroneoYEntregaLosDatos() throws Exception {
        final AsistenteESDatos[] asistente = new AsistenteESDatos[1];
        // Two fields, Variable with type code 0 and Grupo with type code 1, each holding one
        // column.
        final DialogoAsistente dialogo = abrir(asistente, new ArrayList<>(Arrays.asList("Variable", "Grupo")),
                new ArrayList<>(Arrays.asList(0, 1)), new ArrayList<>(Arrays.asList(1, 1)));
        final JList lista = dialogo.getListaCampos();
        // Field panels sit in pnlContenido in the same order as the field names passed in.
        final PanelCampoDatos variable = (PanelCampoDatos) dialogo.pnlContenido.getComponent(0);
        final PanelCampoDatos grupo = (PanelCampoDatos) dialogo.pnlContenido.getComponent(1);
        asignar(lista, "nombre", variable);
        asignar(lista, "grupo", grupo);
        // invokeLater because the rejection message is modal; cerrarMensaje waits for it, closes
        // it and returns its text, which must name the Variable field.
        SwingUtilities.invokeLater(dialogo.botonAceptar::doClick);
        assertTrue(cerrarMensaje().contains("Variable"), "columna de texto en un campo numérico");

        // The field holds one column, so the one it had goes back to the list, in the sheet's order.
        asignar(lista, "peso", variable);
        assertEquals(Arrays.asList("peso"), elementos(variable.getCampo().getModel()));
        // The sheet order is peso, grupo, nombre, talla, edad; with grupo and peso assigned and
        // nombre returned, the list is nombre, talla, edad.
        assertEquals(Arrays.asList("nombre", "talla", "edad"), elementos(lista.getModel()));

        SwingUtilities.invokeAndWait(dialogo.botonAceptar::doClick);
        hastaQue(() -> null != asistente[0]);
        // Each field receives its column's values from the three data rows, without the header.
        assertEquals(Arrays.asList(70.5, 80.0, 65.0), asistente[0].obtenerDatosSeleccionados().get("Variable"));
        assertEquals(Arrays.asList("a", "b", "a"), asistente[0].obtenerDatosSeleccionados().get("Grupo"));
        assertEquals("peso", asistente[0].obtenerMapaSeleccion().get("Variable"));
        asistente[0].cerrarDialogo();
    }

    @Test
    void arrastrarColumnasRespetaTipoYMultiplicidad() throws Exception {
        final AsistenteESDatos[] asistente = new AsistenteESDatos[1];
        // One field, Variables, with type code 0 and room for two columns.
        final DialogoAsistente dialogo = abrir(asistente, new ArrayList<>(Arrays.asList("Variables")),
                new ArrayList<>(Arrays.asList(0)), new ArrayList<>(Arrays.asList(2)));
        final JList lista = dialogo.getListaCampos();
        final JList campo = ((PanelCampoDatos) dialogo.pnlContenido.getComponent(0)).getCampo();

        arrastrar(lista, "nombre", campo);
        // The text column is refused, so the field stays empty.
        assertEquals(Arrays.asList(), elementos(campo.getModel()), "columna de texto en un campo numérico");
        arrastrar(lista, "peso", campo);
        arrastrar(lista, "talla", campo);
        // The field is full, so its first column goes back to the list.
        arrastrar(lista, "edad", campo);
        // peso and talla filled both slots, so adding edad returned peso; the list is the sheet
        // order without talla and edad, giving peso, grupo, nombre.
        assertEquals(Arrays.asList("talla", "edad"), elementos(campo.getModel()));
        assertEquals(Arrays.asList("peso", "grupo", "nombre"), elementos(lista.getModel()));

        SwingUtilities.invokeAndWait(dialogo.botonCancelar::doClick);
        hastaQue(() -> null != asistente[0]);
        // Cancelling delivers no data, so obtenerDatosSeleccionados returns null.
        assertEquals(null, asistente[0].obtenerDatosSeleccionados());
        asistente[0].cerrarDialogo();
    }

    /** Al volver a cargar el libro, la lista de tablas se cambia en el hilo de eventos. */
    @Test
    void laCargaCambiaLaListaDeTablasEnElHiloDeEventos() throws Exception {
        final AsistenteESDatos[] asistente = new AsistenteESDatos[1];
        final DialogoAsistente dialogo = abrir(asistente, new ArrayList<>(Arrays.asList("Variable")),
                new ArrayList<>(Arrays.asList(0)), new ArrayList<>(Arrays.asList(1)));
        // Synchronized because the listener runs on whatever thread replaces the combo box model,
        // while the test thread reads the list.
        final List<Boolean> enElHilo = Collections.synchronizedList(new ArrayList<Boolean>());
        SwingUtilities.invokeAndWait(() -> dialogo.comboTablas.addPropertyChangeListener("model",
                e -> enElHilo.add(SwingUtilities.isEventDispatchThread())));
        SwingUtilities.invokeLater(dialogo.botonExaminar::doClick);
        final JFileChooser selector = esperarSelector();
        SwingUtilities.invokeAndWait(() -> {
            // Loads the same workbook again, which replaces the model of comboTablas.
            selector.setSelectedFile(new File(dialogo.getArchivoTrabajo()));
            selector.approveSelection();
        });
        hastaQue(() -> dialogo.getListaCampos().getModel().getSize() == 5 && dialogo.botonAceptar.isEnabled());
        // Exactly one model change, made on the event dispatch thread.
        assertEquals(Arrays.asList(true), enElHilo);

        SwingUtilities.invokeAndWait(dialogo.botonCancelar::doClick);
        hastaQue(() -> null != asistente[0]);
        asistente[0].cerrarDialogo();
    }

    /** Arrastra con el ratón una columna de la lista general hasta el campo. */
    private static void arrastrar(JList lista, String columna, JList campo) throws Exception {
        final Point[] puntos = new Point[2];
        // Screen positions are read on the event thread; the start point is 10 pixels into the
        // column's cell at half its height, and the end point is 20 by 5 pixels inside the field.
        SwingUtilities.invokeAndWait(() -> {
            final int i = ((DefaultListModel) lista.getModel()).indexOf(columna);
            final Rectangle celda = lista.getCellBounds(i, i);
            puntos[0] = lista.getLocationOnScreen();
            puntos[0].translate(celda.x + 10, celda.y + celda.height / 2);
            puntos[1] = campo.getLocationOnScreen();
            puntos[1].translate(20, 5);
        });
        final Robot robot = new Robot();
        // Robot waits 20 ms after each event it generates.
        robot.setAutoDelay(20);
        robot.mouseMove(puntos[0].x, puntos[0].y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        // Moves in 20 interpolated steps so that Swing sees a drag. Going from x 100 to x 300,
        // step 5 lands at 100 + 200 * 5 / 20 = 150.
        for (int paso = 1; paso <= 20; paso++) {
            robot.mouseMove(puntos[0].x + (puntos[1].x - puntos[0].x) * paso / 20,
                    puntos[0].y + (puntos[1].y - puntos[0].y) * paso / 20);
        }
        // The pauses before and after release let the drop be received and processed before the
        // test checks the lists.
        robot.delay(200);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.waitForIdle();
        robot.delay(300);
    }

    /** Selecciona la columna en la lista general y pulsa la flecha del campo. */
    private static void asignar(JList lista, String columna, PanelCampoDatos campo) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Selection and button click happen in one event-thread task; false means the list is
            // not scrolled to the value.
            lista.setSelectedValue(columna, false);
            campo.getBotonCargar().doClick();
        });
    }

    private static ArrayList<Object> elementos(ListModel modelo) {
        final ArrayList<Object> elementos = new ArrayList<>();
        for (int i = 0; i < modelo.getSize(); i++) {
            elementos.add(modelo.getElementAt(i));
        }
        return elementos;
    }

    /**
     * Evaluates the condition on the event thread every 50 ms for up to 10 seconds; an exception
     * counts as not yet true, and running out of time fails the test.
     */
    private static void hastaQue(Callable<Boolean> condicion) throws Exception {
        final long limite = System.currentTimeMillis() + 10000;
        final boolean[] cumple = new boolean[1];
        while (System.currentTimeMillis() < limite) {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    cumple[0] = condicion.call();
                } catch (Exception e) {
                    cumple[0] = false;
                }
            });
            if (cumple[0]) {
                return;
            }
            Thread.sleep(50);
        }
        fail("Tiempo de espera agotado");
    }

    /**
     * Returns the first showing window of the given class.
     */
    private static <T extends Window> T esperar(Class<T> clase) throws Exception {
        final Object[] encontrada = new Object[1];
        hastaQue(() -> {
            for (Window ventana : Window.getWindows()) {
                if (clase.isInstance(ventana) && ventana.isShowing()) {
                    encontrada[0] = ventana;
                    return true;
                }
            }
            return false;
        });
        return clase.cast(encontrada[0]);
    }

    /**
     * The chooser lives inside a dialog window, so each showing window's component tree is
     * searched for it.
     */
    private static JFileChooser esperarSelector() throws Exception {
        final Object[] encontrado = new Object[1];
        hastaQue(() -> {
            for (Window ventana : Window.getWindows()) {
                if (ventana.isShowing() && null != buscar(ventana, JFileChooser.class)) {
                    encontrado[0] = buscar(ventana, JFileChooser.class);
                    return true;
                }
            }
            return false;
        });
        return (JFileChooser) encontrado[0];
    }

    /** Espera el mensaje de JOptionPane, lo cierra y devuelve su texto. */
    private static String cerrarMensaje() throws Exception {
        final Object[] panel = new Object[2];
        hastaQue(() -> {
            for (Window ventana : Window.getWindows()) {
                if (ventana instanceof JDialog && ventana.isShowing() && null != buscar(ventana, JOptionPane.class)) {
                    panel[0] = ventana;
                    panel[1] = buscar(ventana, JOptionPane.class);
                    return true;
                }
            }
            return false;
        });
        // The message is read before the dialog is disposed on the event thread.
        final String mensaje = String.valueOf(((JOptionPane) panel[1]).getMessage());
        SwingUtilities.invokeAndWait(((JDialog) panel[0])::dispose);
        return mensaje;
    }

    /**
     * Depth-first search of the children in component order, returning the first match; the
     * container itself is not tested.
     */
    private static <T> T buscar(Container contenedor, Class<T> clase) {
        for (Component c : contenedor.getComponents()) {
            if (clase.isInstance(c)) {
                return clase.cast(c);
            }
            if (c instanceof Container) {
                final T dentro = buscar((Container) c, clase);
                if (null != dentro) {
                    return dentro;
                }
            }
        }
        return null;
    }
}
