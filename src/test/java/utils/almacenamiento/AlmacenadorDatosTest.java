/*
 * Saves a module's sheets through AsistenteESDatos.guardarDatos and reads them back with
 * LibroDatos and TablaDatosFactory. Each save shows a JOptionPane: esperarDialogo polls the open
 * windows until one appears, and cerrar returns its message and disposes it. The static
 * AlmacenadorDatos.recordar and opcion settings carry over between saves, so olvidarOpcion resets
 * them after every test.
 */
package utils.almacenamiento;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import asistente.principal.AsistenteESDatos;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Grabación de los datos generados por un módulo (AsistenteESDatos.guardarDatos, como la llama
 * PluginController) y su relectura con LibroDatos.
 */
class AlmacenadorDatosTest {

    /**
     * A new temporary directory for each test, so every file starts out absent.
     */
    @TempDir
    Path dir;

    @AfterEach
    void olvidarOpcion() {
        // Back to not remembering the choice, with opcion 1.
        AlmacenadorDatos.recordar = false;
        AlmacenadorDatos.opcion = 1;
    }

    /**
     * Columns keyed by name; the null in "a" checks that an empty cell survives the round trip.
     */
    private static HashMap<String, ArrayList> hoja() {
        final HashMap<String, ArrayList> hoja = new HashMap<>();
        hoja.put("a", new ArrayList<>(Arrays.asList(1.0, 2.0, null)));
        hoja.put("b", new ArrayList<>(Arrays.asList("x", "y", "z")));
        return hoja;
    }

    @ParameterizedTest
    @ValueSource(strings = {"xls", "xlsx", "ods"})
    void grabaUnLibroNuevoYLeAnadeUnaHoja(String extension) throws Exception {
        final File fichero = dir.resolve("resultados." + extension).toFile();

        // The first argument sets the column order, b before a, which getListaTodosCampos must
        // return.
        assertTrue(AsistenteESDatos.guardarDatos(new ArrayList<>(Arrays.asList("b", "a")), fichero,
                new String[] {"Rennevan"}, new Object[] {hoja()}));
        assertTrue(cerrar(esperarDialogo()).contains("resultados." + extension));

        // With "add sheets" remembered for this file, no question is asked.
        AlmacenadorDatos.recordar = true;
        AlmacenadorDatos.opcion = 1;
        // A null column order on the second save; only the first sheet's columns are checked
        // below.
        assertTrue(AsistenteESDatos.guardarDatos(null, fichero, new String[] {"Rennevan"}, new Object[] {hoja()}));
        // A second sheet with the same name is stored as "Rennevan(2)".
        assertTrue(cerrar(esperarDialogo()).contains("Rennevan(2)"));

        final LibroDatos libro = new LibroDatos(fichero.getAbsolutePath());
        assertArrayEquals(new String[] {"Rennevan", "Rennevan(2)"}, libro.getHojas());
        final TablaDatos tabla = new TablaDatosFactory().getTablaDatos(libro, "Rennevan");
        libro.close();
        assertEquals(Arrays.asList("b", "a"), tabla.getListaTodosCampos());
        assertEquals(Arrays.asList(1.0, 2.0, null), tabla.getMapaTodosDatos().get("a"));
        assertEquals(Arrays.asList("x", "y", "z"), tabla.getMapaTodosDatos().get("b"));
    }

    @Test
    void enUnXlsxExistenteNoSeOfreceAnadirYCancelarNoGraba() throws Exception {
        final File fichero = dir.resolve("existente.xlsx").toFile();
        assertTrue(AsistenteESDatos.guardarDatos(null, fichero, new String[] {"Rennevan"}, new Object[] {hoja()}));
        cerrar(esperarDialogo());
        // Snapshot used to prove that cancelling leaves the file byte for byte unchanged.
        final byte[] antes = Files.readAllBytes(fichero.toPath());

        // Runs on another thread because the save waits for an answer to its question dialog,
        // which the test thread gives.
        final CompletableFuture<Boolean> guardado = CompletableFuture.supplyAsync(() ->
                AsistenteESDatos.guardarDatos(null, fichero, new String[] {"Otra"}, new Object[] {hoja()}));
        final JDialog pregunta = esperarDialogo();
        final List<JButton> botones = botones(pregunta);
        // Three buttons in component order: the first is enabled, the second (add sheets) is
        // disabled for xlsx, and the third cancels, so the save returns false.
        assertEquals(3, botones.size());
        assertTrue(botones.get(0).isEnabled());
        assertFalse(botones.get(1).isEnabled(), "añadir hojas a un xlsx");
        SwingUtilities.invokeAndWait(botones.get(2)::doClick);

        assertFalse(guardado.get());
        assertArrayEquals(antes, Files.readAllBytes(fichero.toPath()));
    }

    /** Espera a que se muestre un diálogo de JOptionPane. */
    static JDialog esperarDialogo() throws Exception {
        // Ten-second limit, polled every 50 ms; fail throws, so the final return is never reached.
        final long limite = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < limite) {
            for (Window ventana : Window.getWindows()) {
                if (ventana instanceof JDialog && ventana.isShowing() && null != panel(ventana)) {
                    return (JDialog) ventana;
                }
            }
            Thread.sleep(50);
        }
        fail("No se mostró ningún mensaje");
        return null;
    }

    /** Cierra el diálogo y devuelve su mensaje. */
    static String cerrar(JDialog dialogo) throws Exception {
        final String mensaje = String.valueOf(panel(dialogo).getMessage());
        SwingUtilities.invokeAndWait(dialogo::dispose);
        return mensaje;
    }

    /**
     * Depth-first search that returns the first JOptionPane found, or null.
     */
    private static JOptionPane panel(Container contenedor) {
        for (Component c : contenedor.getComponents()) {
            if (c instanceof JOptionPane) {
                return (JOptionPane) c;
            }
            if (c instanceof Container && null != panel((Container) c)) {
                return panel((Container) c);
            }
        }
        return null;
    }

    /**
     * Collects buttons in component order without descending into the buttons themselves.
     */
    private static List<JButton> botones(Container contenedor) {
        final List<JButton> botones = new ArrayList<>();
        for (Component c : contenedor.getComponents()) {
            if (c instanceof JButton) {
                botones.add((JButton) c);
            } else if (c instanceof Container) {
                botones.addAll(botones((Container) c));
            }
        }
        return botones;
    }
}
