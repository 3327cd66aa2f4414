/*
 * Renders each module list entry as a label with an icon, four-space-indented text and the list's
 * font and enabled state. A selected row depends on the pointer: left of x 16 it gets icon c2 with
 * plain colours, right of x 25 icon c1 with selection colours, and in between or with the pointer
 * outside the list c1 with plain colours while the list's selection is cleared. Unselected rows
 * get c1 with plain colours.
 */
package rennevan.formularios;

import rennevan.peldetro.EntornoRennevanBundle;

import java.awt.Component;
import java.awt.Point;
import java.util.ResourceBundle;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JList;

public class ListaModulosCellRenderer extends DefaultListCellRenderer
    {
    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus)
        {
        setComponentOrientation(list.getComponentOrientation());
        Point mouse = list.getMousePosition();
        if (isSelected)
            if ((mouse != null) && (mouse.getX() < 16))
                {
                setIcon(new ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/c2.jpg")));
                setBackground(list.getBackground());
                setForeground(list.getForeground());
                }
            else if ((mouse != null) && (mouse.getX() > 25))
                {
                setIcon(new ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/c1.jpg")));
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
                }
            else
                {
                setIcon(new ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/c1.jpg")));
                setBackground(list.getBackground());
                setForeground(list.getForeground());
                list.clearSelection();
                }
        else
            {
            setIcon(new ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/c1.jpg")));
            setBackground(list.getBackground());
            setForeground(list.getForeground());
            }
        // Icon values are not drawn; they show a localised placeholder text instead, and null
        // shows empty text.
        if (value instanceof Icon)

            this.setText(bundle.getString("no.posible.icono"));

        else
            setText((value == null) ? "" : ("    " + value.toString()));

        setEnabled(list.isEnabled());
        setFont(list.getFont());
        return this;

        }

    private static final ResourceBundle bundle = EntornoRennevanBundle.getBundle();
    }
