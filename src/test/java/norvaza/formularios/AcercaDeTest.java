/*
 * Drives a real editor through Swing to check that the descriptor copied from
 * bin/NorvaZaPlugin.xml adds an "ACERCA DE" item to the existing Ayuda menu. Clicking it must show
 * the NorvaZa dialog with its version, whose credits button opens Creditos, and both close through
 * their bAceptar buttons. Reads and changes go through enEdt so they run on the event dispatch
 * thread. Clicks that open windows are queued with invokeLater, and ventana polls until the window
 * shows. The editor is disposed in finally even when an assertion fails.
 */
package norvaza.formularios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import rennevan.formularios.RennevanForm;

/**
 * El diálogo Acerca de se abre desde el menú Ayuda (bin/NorvaZaPlugin.xml), muestra la versión y
 * abre los créditos.
 */
class AcercaDeTest {

    @Test
    void menuAyudaAbreAcercaDeYCreditos() throws Exception {
        RennevanForm editor = enEdt(RennevanForm::new);
        try {
            // A fresh temporary directory holds only this descriptor, so deDirectorio returns it
            // as element 0.
            Path dir = Files.createTempDirectory("plugins");
            Files.copy(Paths.get("bin/NorvaZaPlugin.xml"), dir.resolve("NorvaZaPlugin.xml"));
            plugins.entidades.Plugin plugin = plugins.operaciones.LeerPlugins.deDirectorio(dir.toString()).get(0);
            JMenuBar barra = (JMenuBar) editor.getBarraMenus();
            // The count is taken before registering so the equality below proves no top-level menu
            // was added.
            int menus = barra.getMenuCount();
            enEdt(() -> {
                plugin.registrarSobre(editor);
                return null;
            });
            // Ningún menú nuevo en la barra: la entrada está en el menú Ayuda
            assertEquals(menus, barra.getMenuCount());
            JMenuItem item = null;
            JMenu ayuda = null;
            for (int i = 0; i < barra.getMenuCount(); i++) {
                if ("Ayuda".equals(barra.getMenu(i).getText())) {
                    ayuda = barra.getMenu(i);
                }
            }
            for (Component c : ayuda.getMenuComponents()) {
                if (c instanceof JMenuItem && "ACERCA DE".equals(((JMenuItem) c).getText())) {
                    item = (JMenuItem) c;
                }
            }
            // Queued rather than waited on: if the click shows a modal dialog, doClick would not
            // return until it closed, and the test thread must stay free to find it.
            SwingUtilities.invokeLater(item::doClick);
            NorvaZa acerca = (NorvaZa) ventana(NorvaZa.class);
            assertEquals("Acerca de", acerca.getTitle());
            assertTrue(enEdt(() -> acerca.lVersion.getText()).contains("VERSIÓN 4.2"));

            SwingUtilities.invokeLater(boton(acerca, "bCreditos")::doClick);
            Creditos creditos = (Creditos) ventana(Creditos.class);
            // Credits close first, then the About dialog, each with invokeAndWait so both closes
            // finish before isShowing is checked.
            SwingUtilities.invokeAndWait(boton(creditos, "bAceptar")::doClick);
            SwingUtilities.invokeAndWait(boton(acerca, "bAceptar")::doClick);
            assertTrue(!acerca.isShowing() && !creditos.isShowing());
        } finally {
            SwingUtilities.invokeAndWait(editor::dispose);
        }
    }

    /**
     * Depth-first search by component name. It returns null when nothing matches, which makes a
     * method reference such as boton(...)::doClick throw NullPointerException.
     */
    private static JButton boton(java.awt.Container raiz, String nombre) {
        for (Component c : raiz.getComponents()) {
            if (c instanceof JButton && nombre.equals(c.getName())) {
                return (JButton) c;
            }
            if (c instanceof java.awt.Container) {
                JButton b = boton((java.awt.Container) c, nombre);
                if (null != b) {
                    return b;
                }
            }
        }
        return null;
    }

    /**
     * Scans all windows on the event thread up to 400 times with 50 ms pauses, about 20 seconds.
     * The first showing instance of the type is returned.
     */
    private static Window ventana(Class<?> tipo) throws Exception {
        for (int i = 0; i < 400; i++) {
            Window w = enEdt(() -> {
                for (Window v : Window.getWindows()) {
                    if (v.isShowing() && tipo.isInstance(v)) {
                        return v;
                    }
                }
                return null;
            });
            if (null != w) {
                return w;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No se abrió " + tipo.getSimpleName());
    }

    /**
     * Runs the callable on the event thread and waits. The result and any exception, runtime ones
     * included, leave the lambda through one-element arrays, because a lambda cannot assign
     * locals. The exception is rethrown on the calling thread.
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
}
