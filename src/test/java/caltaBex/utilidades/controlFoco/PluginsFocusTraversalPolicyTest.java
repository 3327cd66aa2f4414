/*
 * Checks the focus order given by a fixed vector of components: first and last are the vector's
 * ends, forward and backward moves wrap around, a spinner is entered through its editor text
 * field, and disabled components are skipped. The container passed in is an empty panel, so every
 * expected answer comes from the vector alone.
 */
package caltaBex.utilidades.controlFoco;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class PluginsFocusTraversalPolicyTest {

    @Test
    void recorreElVectorEnCicloSaltandoLoQueNoPuedeTenerFoco() {
        JTextField a = new JTextField();
        JSpinner spinner = new JSpinner();
        JButton b = new JButton();
        JButton c = new JButton();
        Vector<Component> orden = new Vector<Component>();
        orden.add(a);
        orden.add(spinner);
        orden.add(b);
        orden.add(c);
        PluginsFocusTraversalPolicy politica = new PluginsFocusTraversalPolicy(orden);
        JPanel panel = new JPanel();
        // The spinner's default editor exposes the text field that really receives focus.
        Component campoSpinner = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();

        assertSame(a, politica.getFirstComponent(panel));
        assertSame(c, politica.getLastComponent(panel));
        // A spinner takes focus in its text field, and Tab from there goes on in vector order
        assertSame(campoSpinner, politica.getComponentAfter(panel, a));
        assertSame(b, politica.getComponentAfter(panel, campoSpinner));
        assertSame(a, politica.getComponentAfter(panel, c));
        assertSame(c, politica.getComponentBefore(panel, a));

        // With b and the spinner disabled only a and c remain, so each is the other's neighbour in
        // both directions.
        b.setEnabled(false);
        spinner.setEnabled(false);
        assertSame(c, politica.getComponentAfter(panel, a));
        assertSame(a, politica.getComponentBefore(panel, c));
    }
}
