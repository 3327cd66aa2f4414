package caltaBex.utilidades.tablas;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 * TablasKeyListener es la clase que controla el borrado de campo.
 *
 */
public class TablasKeyListener implements KeyListener
{
    JTable tabla;

    public TablasKeyListener(JTable tabla)
    {
        this.tabla = tabla;
    }

    public void keyTyped(KeyEvent e)
    {
    }

    /**
     * Si se pulsa la teclas de [Suprimir], entonces se pondrá a 0 el campo si es editor de tipo entero, porcentaje o real.
     * @param e KeyEvent
     */
    public void keyPressed(KeyEvent e)
    {
        // Delete writes "0" into the numeric editor and selects it, so the next keystroke replaces
        // it. The event is consumed so the table's own Delete handling does not run. The model is
        // updated only when editing stops.
        if (e.getKeyCode() == KeyEvent.VK_DELETE) // Si se pulsa tecla [Suprimir]
        {
            int i = tabla.getSelectedRow(), j = tabla.getSelectedColumn();
            if (i < 0 || j < 0)
                return;
            TableCellEditor editor = tabla.getCellEditor(i, j);
             if (editor instanceof FormatoEnterosEditor ||
                 editor instanceof FormatoPorcentajesEditor ||
                 editor instanceof FormatoEnterosLargoEditor ||
                 editor instanceof FormatoDecimalesEditor)
            {
                e.consume();
                // These editor classes must extend DefaultCellEditor with a JTextField component,
                // or this cast throws.
                JTextField editortx =
                        (JTextField) ( (DefaultCellEditor) editor).getComponent();
                editortx.setText("0");
                editortx.selectAll();
            }
        }
    }

    public void keyReleased(KeyEvent e)
    {
    }
}
