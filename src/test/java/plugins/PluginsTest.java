/*
 * Tests how LeerPlugins reads plugin descriptors from a directory and how Plugin.registrarSobre
 * applies their menu entries to an editor's bar. Each test writes XML files into a fresh temporary
 * directory with descriptor(), then reads them. It checks ordering by <indice>, how bad classes
 * are handled, the resulting menu tree, and that clicking an item runs AccionDePrueba with the
 * editor. EditorDePrueba offers only a JMenuBar; its other getters return null. AccionDePrueba's
 * static field carries the last editor across tests.
 */
package plugins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultStyledDocument;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oblaVik.interfaz.OblaVikPlugin;

import plugins.entidades.Accion;
import plugins.entidades.CambioUIMenu;
import plugins.entidades.Editor;
import plugins.entidades.Plugin;
import plugins.operaciones.LeerPlugins;

/**
 * Descriptores de plugins (bin/*.xml) leídos con LeerPlugins y aplicados a la barra de menús del
 * editor con CambioUIMenu. Usa el plugin real de oblaVik, cuyas claves de menú están en su bundle.
 */
class PluginsTest {

    /**
     * A real plugin class, so descriptors naming it load; its bundle resolves the menu keys.
     */
    private static final String OBLAVIK = OblaVikPlugin.class.getName();

    @TempDir
    Path dir;

    /** Acción que anota el editor con el que se ejecutó. */
    public static class AccionDePrueba implements Accion {
        /**
         * Static so the test thread can read it after a click handled on the event thread. It is
         * never reset, so it holds the editor of the last execution.
         */
        static Editor ejecutadaCon;
        private final Editor editor;

        /**
         * The action can only report the editor it was constructed with, which is what the
         * assertSame check relies on.
         */
        public AccionDePrueba(Editor editor) {
            this.editor = editor;
        }

        @Override
        public void ejecutar() {
            ejecutadaCon = editor;
        }
    }

    /** Editor mínimo: solo la barra de menús. */
    private static class EditorDePrueba implements Editor {
        final JMenuBar barra = new JMenuBar();

        /**
         * Menus are added in argument order, so tests address them by index.
         */
        EditorDePrueba(String... menus) {
            for (String menu : menus) {
                barra.add(new JMenu(menu));
            }
        }

        public String getId() { return "prueba"; }
        public Object getBarraDeHerramientas(String tipoBarra) { return null; }
        public Object getBarraMenus() { return barra; }
        public DefaultStyledDocument getDocumento() { return null; }
        public JList getIndice() { return null; }
        public JList getListaModulos() { return null; }
        public JProgressBar getProgressBar() { return null; }
        public JTextPane getEditor() { return null; }
        public void insertComponent(Component componente) { }
    }

    /**
     * Writes a descriptor with one itemMenu entry. Its <nombre> is the file name, so tests
     * identify plugins by getNombre. The menu may be a slash-separated path, where "Ayuda/X"
     * becomes submenu X under Ayuda. The label is always "AYUDA, MODULOS FALTANTES".
     */
    private void descriptor(String fichero, String clase, int indice, String menu) throws Exception {
        Files.write(dir.resolve(fichero), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<plugin><clase>" + clase
                + "</clase><nombre>" + fichero + "</nombre><version>1</version><indice>" + indice + "</indice>"
                + "<puntosEntrada><puntoEntrada tipo=\"itemMenu\"><menu>" + menu + "</menu><icono/>"
                + "<etiqueta>AYUDA, MODULOS FALTANTES</etiqueta><accion>" + AccionDePrueba.class.getName()
                + "</accion></puntoEntrada></puntosEntrada></plugin>").getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void leeLosDescriptoresOrdenadosPorIndiceYAvisaDelErroneo() throws Exception {
        descriptor("a.xml", OBLAVIK, 19, "Ayuda");
        descriptor("b.xml", OBLAVIK, 5, "Ayuda");
        descriptor("c.xml", "noexiste.PluginFalso", 1, "Ayuda");

        // Without a progress bar, the unknown class in c.xml aborts the whole read. With one, the
        // reader instead shows a message naming the file and returns the rest. That call runs
        // asynchronously so the test thread can close the message with cerrarMensaje before
        // waiting on get().
        assertThrows(ClassNotFoundException.class, () -> LeerPlugins.deDirectorio(dir.toString()));

        final JProgressBar progreso = new JProgressBar();
        final CompletableFuture<ArrayList<Plugin>> leidos = CompletableFuture.supplyAsync(() -> {
            try {
                return LeerPlugins.deDirectorio(dir.toString(), progreso);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertTrue(cerrarMensaje().contains("'c.xml'"));
        final ArrayList<Plugin> plugins = leidos.get();
        assertEquals(2, plugins.size());
        // b.xml (index 5) comes before a.xml (index 19), c.xml is dropped, and the bar is left at
        // 95.
        assertEquals("b.xml", plugins.get(0).getNombre());
        assertEquals("a.xml", plugins.get(1).getNombre());
        assertEquals(95, progreso.getValue());
        final CambioUIMenu cambio = (CambioUIMenu) plugins.get(0).getCambios().get(0);
        assertEquals(AccionDePrueba.class.getName(), cambio.getAccion());
    }

    @Test
    void construyeLosMenusDeLosPluginsEnElOrdenDeSuIndice() throws Exception {
        descriptor("a.xml", OBLAVIK, 19, "Ayuda/MÓDULOS AÚN NO IMPLEMENTADOS");
        descriptor("b.xml", OBLAVIK, 5, "Ayuda/VERSIÓN {0}. {1}");
        descriptor("c.xml", OBLAVIK, 7, "MÓDULOS AÚN NO IMPLEMENTADOS");
        final ArrayList<Plugin> plugins = LeerPlugins.deDirectorio(dir.toString());
        final EditorDePrueba editor = new EditorDePrueba("Archivo", "Módulos", "Ayuda", "Ventana");

        // Registered from the highest index down, the submenus still end up ordered by index.
        SwingUtilities.invokeAndWait(() -> {
            // Registering from the last plugin back checks that the final order does not depend on
            // call order.
            for (int i = plugins.size() - 1; i >= 0; i--) {
                plugins.get(i).registrarSobre(editor);
            }
        });

        // Ayuda started at index 2 and is now at 3, because c.xml added a top-level menu ahead of
        // it.
        final JMenu ayuda = editor.barra.getMenu(3);
        assertEquals("Ayuda", ayuda.getText());
        assertEquals("VERSIÓN {0}. {1}", ayuda.getItem(0).getText());
        assertEquals("MÓDULOS AÚN NO IMPLEMENTADOS", ayuda.getItem(1).getText());
        // A first key that names no menu of the bar adds a new one before the last two.
        assertEquals(5, editor.barra.getMenuCount());
        assertEquals("MÓDULOS AÚN NO IMPLEMENTADOS", editor.barra.getMenu(2).getText());

        // Item 0 of Ayuda is b.xml's submenu, whose own item 0 is the labelled entry. Clicking it
        // on the event thread must run the action with this editor.
        final JMenuItem item = ((JMenu) ayuda.getItem(0)).getItem(0);
        assertEquals("AYUDA, MODULOS FALTANTES", item.getText());
        SwingUtilities.invokeAndWait(item::doClick);
        assertSame(editor, AccionDePrueba.ejecutadaCon);
    }

    @Test
    void descriptorSinIndiceSeCargaConIndiceCero() throws Exception {
        descriptor("a.xml", OBLAVIK, 5, "Ayuda");
        descriptor("b.xml", OBLAVIK, 0, "Ayuda/VERSIÓN {0}. {1}");
        // With <indice> removed, b.xml still sorts before a.xml (index 5), so a missing index
        // loads as 0.
        final Path b = dir.resolve("b.xml");
        Files.write(b, new String(Files.readAllBytes(b), StandardCharsets.UTF_8).replace("<indice>0</indice>", "")
                .getBytes(StandardCharsets.UTF_8));
        final ArrayList<Plugin> plugins = LeerPlugins.deDirectorio(dir.toString());
        assertEquals("b.xml", plugins.get(0).getNombre());
        final EditorDePrueba editor = new EditorDePrueba("Archivo", "Ayuda", "Ventana");
        SwingUtilities.invokeAndWait(() -> plugins.forEach(plugin -> plugin.registrarSobre(editor)));
        // Ayuda is at index 1 in this three-menu bar, and its first item is b.xml's submenu.
        assertEquals("VERSIÓN {0}. {1}", editor.barra.getMenu(1).getItem(0).getText());
    }

    /** Espera el mensaje de JOptionPane, lo cierra y devuelve su texto. */
    private static String cerrarMensaje() throws Exception {
        // Polls all windows every 50 ms for up to 10 seconds. The first showing JDialog holding a
        // JOptionPane anywhere in its tree is disposed on the event thread. String.valueOf turns a
        // null message into "null".
        final long limite = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < limite) {
            for (Window ventana : Window.getWindows()) {
                final JOptionPane panel = ventana instanceof JDialog && ventana.isShowing() ? panel(ventana) : null;
                if (null != panel) {
                    final String mensaje = String.valueOf(panel.getMessage());
                    SwingUtilities.invokeAndWait(ventana::dispose);
                    return mensaje;
                }
            }
            Thread.sleep(50);
        }
        fail("No se mostró ningún mensaje");
        return null;
    }

    /**
     * Depth-first search of the container tree; returns the first JOptionPane found, or null.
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
}
