package caltaBex.formularios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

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

            JButton calcular = new JButton();
            JButton inactivo = new JButton();
            inactivo.setEnabled(false);
            form.getContentPane().add(calcular);
            form.getContentPane().add(inactivo);

            form.deshabilitaComponentes(form.getRootPane());
            assertFalse(calcular.isEnabled());
            // los controladores leen el estado de los campos mientras calculan
            assertTrue(habilitado.isEnabled());
            assertFalse(deshabilitado.isEnabled());
            form.restauraDeshabilitados();
            assertTrue(calcular.isEnabled());
            assertFalse(inactivo.isEnabled());

            form.dispatchEvent(new WindowEvent(form, WindowEvent.WINDOW_CLOSING));
            form.dispose();
        });
        assertEquals(1, cierres.get());
    }
}
