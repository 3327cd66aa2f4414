/*
 * Makes chosen columns of the inner moving table of a Grid2 accept only whole numbers.
 * establecerFormatoEnteros sets an integer editor and renderer for Integer cells and puts a
 * NumberCellEditor on each listed column. It also adds one key listener that drops non-digit keys
 * and clears a lone "0" before a digit is typed into a NumberCellEditor cell. The same listener
 * makes Delete reset a FormatoDecimalesEditor cell to a selected "0". The two setters act on that
 * same inner table rather than on the Grid2 wrapper.
 */
package melnoza.validadores;

import caltaBex.utilidades.tablas.FormatoDecimalesEditor;
import caltaBex.utilidades.tablas.FormatoDecimalesRender;
import caltaBex.utilidades.tablas.Grid2;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class IPTable extends Grid2 {

    public IPTable(int anchoCeldas, int altoCeldas, Color colorCabeceras, Object[] cabeceras, Object[][] datos) {
        super(anchoCeldas, altoCeldas, colorCabeceras, cabeceras, datos);
    }

    public IPTable(int anchoCeldas, Object[] cabeceras, Object[][] datos) {
        super(anchoCeldas, cabeceras, datos);
    }

    /**
     * Establece el formato de las columnas indicadas para numeros enteros.
     *
     * @param columns
     */
    public void establecerFormatoEnteros(ArrayList<Integer> columns) {
        JFormattedTextField txt = new JFormattedTextField();
        FormatoDecimalesEditor editor1 = new FormatoDecimalesEditor(txt, 0);
        // Declared final so the anonymous listener below can read it; every later call goes to
        // this inner table, not to the Grid2 itself.
        final JTable tablaMovil = getTablaMovil();
        tablaMovil.setDefaultEditor(Integer.class, editor1);
        tablaMovil.setDefaultRenderer(Integer.class, new FormatoDecimalesRender(0, 0));

        // Each value is an index into the column model; an index outside that model makes
        // getColumn throw before any listener is added.
        for (Integer column : columns) {
            TableColumn col = tablaMovil.getColumnModel().getColumn(column);
            col.setCellEditor(new NumberCellEditor());
        }


        tablaMovil.addKeyListener(new KeyListener() {
            public void keyTyped(KeyEvent e) {
                int i = 0;
                int j = 0;
                char c = e.getKeyChar();
                // Any non-digit character is consumed here, so minus signs, decimal separators and
                // letters never reach the cell through typing.
                if (!Character.isDigit(c)) {
                    e.consume();
                     
                } else {

                    i = tablaMovil.getSelectedRow();
                    j = tablaMovil.getSelectedColumn();
                    // With no selection the indexes are -1, so the editor is left null and the
                    // instanceof check below fails instead of calling getCellEditor with a
                    // negative index.
                    TableCellEditor editor = (i < 0 || j < 0) ? null : tablaMovil.getCellEditor(i, j);
                    if (editor instanceof NumberCellEditor) {
                        JTextField editortx = (JTextField) ((DefaultCellEditor) editor).getComponent();

                        // A cell holding only "0" is emptied so the digit being typed does not end
                        // up after the zero; for example, "0" then "7" is meant to give "7" rather
                        // than "07".
                        if (editortx.getText().equalsIgnoreCase("0")) {
                            editortx.setText("");
                        }
                    }
                }
            }

            public void keyPressed(KeyEvent e) {
                // Delete on a FormatoDecimalesEditor cell does the reverse of the clearing above:
                // it writes "0" and selects it, so the next digit replaces the zero.
                if (e.getKeyCode() == KeyEvent.VK_DELETE) {
                    int i = tablaMovil.getSelectedRow();
                    int j = tablaMovil.getSelectedColumn();
                    TableCellEditor editor = tablaMovil.getCellEditor(i, j);
                    if (editor instanceof FormatoDecimalesEditor) {
                        // Consuming the event keeps the default Delete handling from acting on the
                        // cell as well.
                        e.consume();
                        JFormattedTextField editortx = (JFormattedTextField) ((DefaultCellEditor) editor).getComponent();
                        editortx.setText("0");
                        editortx.selectAll();
                    }

                }
            }

            // Nothing needs doing on release; the work happens on the typed and pressed events.
            public void keyReleased(KeyEvent e) {
            }
        });
    }

    /**
     * Establece el color de fondo de la tabla movil.
     *
     * @param c. Color de fondo.
     */
    public void setBackgroundColor(Color c) {
        getTablaMovil().setBackground(c);
    }

    /**
     * Establece el estado de edición en una tabla movil.
     *
     * @param b. Valor booleano para especificar el estado de edición.
     */
    public void setEditEnable(boolean b) {
        getTablaMovil().setEnabled(b);
    }
}
