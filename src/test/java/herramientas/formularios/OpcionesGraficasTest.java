/*
 * Checks the chart and table options form and its plugin descriptor. One test drives three
 * successive forms on the event thread and reads conf.properties directly after each to see what
 * was written, then checks static fields of AlmacenadorDatos. The other test loads the descriptor
 * from a temporary directory and registers it on a proxy editor whose bar has four menus.
 * BeforeAll records the configuration file's state and the EdicionDeGraficas value so that
 * AfterAll can put them back.
 */
package herramientas.formularios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import renraLia.util.Configuracion;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import plugins.entidades.Editor;
import plugins.entidades.Plugin;
import plugins.operaciones.LeerPlugins;

import utils.almacenamiento.AlmacenadorDatos;

/**
 * Opciones de gráficos y tablas: el descriptor pone la entrada en el menú Herramientas, y la
 * elección se guarda en conf.properties y se vuelve a leer.
 */
class OpcionesGraficasTest {

    /**
     * Set once before any test. AfterAll deletes the configuration file when it did not exist
     * beforehand.
     */
    private static boolean habiaConfiguracion;
    private static String edicionOriginal;

    @BeforeAll
    static void guardarConfiguracion() {
        habiaConfiguracion = new File(Configuracion.CONFIG_FILE_NAME).exists();
        edicionOriginal = Configuracion.getInstance().getProperty("EdicionDeGraficas");
    }

    @AfterAll
    static void restaurarConfiguracion() {
        // A missing file means the tests created it, so it is removed; otherwise only a value
        // present beforehand is written back.
        if (!habiaConfiguracion) {
            new File(Configuracion.CONFIG_FILE_NAME).delete();
        } else if (null != edicionOriginal) {
            Configuracion.getInstance().setProperty("EdicionDeGraficas", edicionOriginal);
        }
    }

    /**
     * Reads the file with a fresh Properties object instead of through Configuracion, so the
     * assertions see what reached disk rather than values held in memory.
     */
    private static String edicionEnFichero() throws Exception {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(Configuracion.CONFIG_FILE_NAME)) {
            p.load(in);
        }
        return p.getProperty("EdicionDeGraficas");
    }

    @Test
    void laOpcionElegidaSeGuardaEnConfPropertiesYSeLeeDeNuevo() throws Exception {
        // Starting from Antes makes the Embebido written by the click a visible change.
        Configuracion.getInstance().setProperty("EdicionDeGraficas", "Antes");
        // Al pulsar la opción se guarda en el momento
        SwingUtilities.invokeAndWait(() -> {
            OpcionesGraficasForm form = new OpcionesGraficasForm(null, false);
            form.jRBNoeditarAntes.doClick();
            form.dispose();
        });
        assertEquals("Embebido", edicionEnFichero());

        SwingUtilities.invokeAndWait(() -> {
            OpcionesGraficasForm form = new OpcionesGraficasForm(null, false);
            assertTrue(form.jRBNoeditarAntes.isSelected());
            // The new choices are expected on disk only after botonOcultar is clicked, and that
            // click must also leave the form no longer displayable.
            form.jRBEditarAntes.setSelected(true);
            form.jRBRecordarOpcion.setSelected(true);
            // jRBAddHojas is asserted to be enabled at this point, after jRBRecordarOpcion has
            // been selected.
            assertTrue(form.jRBAddHojas.isEnabled());
            form.jRBAddHojas.setSelected(true);
            form.botonOcultar.doClick();
            assertFalse(form.isDisplayable());
        });
        assertEquals("Antes", edicionEnFichero());
        // Static AlmacenadorDatos fields must by now hold recordar true and opcion 1.
        assertTrue(AlmacenadorDatos.recordar);
        assertEquals(1, AlmacenadorDatos.opcion);

        // A third form must load both saved selections.
        SwingUtilities.invokeAndWait(() -> {
            OpcionesGraficasForm form = new OpcionesGraficasForm(null, false);
            assertTrue(form.jRBEditarAntes.isSelected());
            assertTrue(form.jRBAddHojas.isSelected());
            form.dispose();
        });
    }

    @Test
    void elDescriptorAnadeLaEntradaAlMenuHerramientas() throws Exception {
        // The temporary directory holds only the copied descriptor, so the first plugin read is
        // this one.
        Path dir = Files.createTempDirectory("plugins");
        Files.copy(Paths.get("bin", "OpcionesGraficasPlugin.xml"), dir.resolve("OpcionesGraficasPlugin.xml"));
        ArrayList<Plugin> plugins = LeerPlugins.deDirectorio(dir.toString());

        JMenuBar barra = new JMenuBar();
        JMenu herramientas = new JMenu("Herramientas");
        barra.add(new JMenu("Archivo"));
        barra.add(herramientas);
        barra.add(new JMenu("Ventana"));
        barra.add(new JMenu("Ayuda"));
        // The proxy answers getBarraMenus with the bar and returns null for every other method.
        // For a method with a primitive return type, that null would make the call throw
        // NullPointerException.
        Editor editor = (Editor) java.lang.reflect.Proxy.newProxyInstance(Editor.class.getClassLoader(),
                new Class<?>[]{Editor.class},
                (proxy, metodo, args) -> "getBarraMenus".equals(metodo.getName()) ? barra : null);
        plugins.get(0).registrarSobre(editor);

        // The count stays at four, so the entry goes into an existing menu. Herramientas starts
        // empty, so its entry is the item at index 0.
        assertEquals(4, barra.getMenuCount());
        Component item = herramientas.getMenuComponent(0);
        assertEquals("Opciones de gráficos y tablas", ((JMenuItem) item).getText());
        // The file is deleted first because Files.delete refuses a non-empty directory.
        Files.delete(dir.resolve("OpcionesGraficasPlugin.xml"));
        Files.delete(dir);
    }
}
