/*
 * Checks two behaviours of the form base class and its controller on Swing components built in
 * memory and never shown. The first test runs wholly on the event thread: it disables the form's
 * components, restores them, then sends a window-closing event and expects exactly one click on
 * the close button. The second test types a digit into a formatted field and expects the
 * controller's key handler to consume it.
 */
package caltaBex.formularios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.NumberFormatter;

import org.junit.jupiter.api.Test;

class PluginFormTest {

    @Test
    void cerrarLaVentanaPulsaCerrarYSoloSeRestauraLoQueEstabaHabilitado() throws Exception {
        AtomicInteger cierres = new AtomicInteger();
        SwingUtilities.invokeAndWait(() -> {
            JButton cerrar = new JButton();
            JTextField habilitado = new JTextField();
            JTextField deshabilitado = new JTextField();
            deshabilitado.setEnabled(false);
            // Only getBotonCerrar returns a real button; the other getters return null or, for
            // getBotonLimpiar, throw, so the disable, restore and close paths pass only if they
            // cope with null and never call getBotonLimpiar.
            PluginForm form = new PluginForm(null, false) {
                public JMenuItem getPluginMenu() { return null; }
                public JButton getBotonCalcular() { return null; }
                public JButton getBotonCerrar() { return cerrar; }
                public JButton getBotonLimpiar() { throw new UnsupportedOperationException(); }
                public JButton getBotonOcultar() { return null; }
            };
            form.getContentPane().add(cerrar);
            form.getContentPane().add(habilitado);
            form.getContentPane().add(deshabilitado);
            cerrar.addActionListener(e -> cierres.incrementAndGet());

            // inactivo starts disabled, which tells restoring apart from enabling every button: it
            // must come back still disabled.
            JButton calcular = new JButton();
            JButton inactivo = new JButton();
            inactivo.setEnabled(false);
            form.getContentPane().add(calcular);
            form.getContentPane().add(inactivo);

            // Starts from the root pane; enabled buttons are expected to be disabled and text
            // fields left as they were.
            form.deshabilitaComponentes(form.getRootPane());
            assertFalse(calcular.isEnabled());
            // los controladores leen el estado de los campos mientras calculan
            assertTrue(habilitado.isEnabled());
            assertFalse(deshabilitado.isEnabled());
            form.restauraDeshabilitados();
            assertTrue(calcular.isEnabled());
            assertFalse(inactivo.isEnabled());

            // dispatchEvent handles the event synchronously, so the click on Cerrar has already
            // happened when invokeAndWait returns and cierres is read.
            form.dispatchEvent(new WindowEvent(form, WindowEvent.WINDOW_CLOSING));
            form.dispose();
        });
        assertEquals(1, cierres.get());
    }

    @Test
    void conDecimalesNoSeAdmiteUnEnteroDeMas() {
        DecimalFormat formato = new DecimalFormat("0.00");
        formato.setMaximumIntegerDigits(2);
        JFormattedTextField campo = new JFormattedTextField(new NumberFormatter(formato));
        campo.setText("12" + new DecimalFormatSymbols().getDecimalSeparator() + "5");
        // With the caret at the start, the typed '3' becomes a new leading digit, giving 312
        // before the separator, one over the limit of 2 set above.
        campo.setCaretPosition(0);
        // A KEY_TYPED event must carry VK_UNDEFINED as its key code; the digit travels in keyChar.
        KeyEvent tecla = new KeyEvent(campo, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '3');
        PluginController.jFormattedTextFieldKeyTyped(tecla);
        assertTrue(tecla.isConsumed());
    }
}
