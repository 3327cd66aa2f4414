/*
 * Checks that the Aceptar button of a table dialog runs its validator before closing. The
 * validator is switched between failing, when it adds a message, and passing. The failing click
 * opens a modal error dialog that a Swing timer closes, after which the form must still be visible
 * and not accepted; the passing click must leave it accepted and hidden.
 */
package caltaBex.formularios;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;

import caltaBex.validadores.PluginValidador;

class TablasFormTest {

    /**
     * Depth-first search for the first button whose text equals texto, going into nested
     * containers; returns null when none matches.
     */
    private static JButton boton(Container c, String texto) {
        for (Component hijo : c.getComponents()) {
            if (hijo instanceof JButton && texto.equals(((JButton) hijo).getText())) {
                return (JButton) hijo;
            }
            if (hijo instanceof Container) {
                JButton b = boton((Container) hijo, texto);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    void aceptarValidaAntesDeCerrar() throws Exception {
        AtomicBoolean valido = new AtomicBoolean(false);
        AtomicBoolean aceptadoConErrores = new AtomicBoolean(true);
        AtomicBoolean aceptadoValido = new AtomicBoolean(false);
        SwingUtilities.invokeAndWait(() -> {
            // Built non-modal, so setVisible below returns at once instead of blocking the event
            // thread.
            TablasForm form = new TablasForm(new JDialog(), false, "Tabla") {
                @Override
                public PluginValidador getValidador() {
                    return new PluginValidador(null) {
                        @Override
                        public boolean validar() {
                            if (!valido.get()) {
                                anadirMensajeLista("dato no válido");
                            }
                            return valido.get();
                        }
                    };
                }
            };
            form.setVisible(true);
            // The label is read from the same bundle the form uses, so the lookup works in any
            // locale.
            JButton aceptar = boton(form.getContentPane(), PluginValidador.getBundle().getString("aceptar"));
            // The error dialog is modal: close it as soon as it shows
            Timer cerrarAviso = new Timer(200, e -> {
                for (java.awt.Window w : java.awt.Window.getWindows()) {
                    // A JOptionPane dialog holds the option pane as the first child of its content
                    // pane, which is how it is told apart from the form, itself a showing JDialog.
                    if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                        w.dispose();
                    }
                }
            });
            // The timer fires on the event thread inside the modal dialog's own event loop, even
            // while doClick below is still blocked on that dialog.
            cerrarAviso.start();
            aceptar.doClick();
            // Stopped before the second click, which must open no dialog.
            cerrarAviso.stop();
            // Set when the form either reports acceptance or closed in spite of the error.
            aceptadoConErrores.set(form.isAceptado() || !form.isVisible());

            valido.set(true);
            aceptar.doClick();
            aceptadoValido.set(form.isAceptado() && !form.isVisible());
            form.dispose();
        });
        assertFalse(aceptadoConErrores.get());
        assertTrue(aceptadoValido.get());
    }
}
