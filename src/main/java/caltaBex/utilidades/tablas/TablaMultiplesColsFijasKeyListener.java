/*
 * Lets a fixed-column table and a movable table be walked by keyboard as one grid, handling Right,
 * Left, Tab, Shift+Tab and Enter where the two meet. keyPressed reads the selection of the table
 * that raised the event; when the key would cross the boundary it consumes the event and moves
 * focus and selection to the other table.
 */
package caltaBex.utilidades.tablas;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTable;

public class TablaMultiplesColsFijasKeyListener implements KeyListener {

    JTable tablaFija;
    JTable tablaMovil;

    public TablaMultiplesColsFijasKeyListener(JTable tablaMovil, JTable tablaFija) {
        this.tablaFija = tablaFija;
        this.tablaMovil = tablaMovil;
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
        int i = tablaFija.getSelectedRow();
        int j = tablaFija.getSelectedColumn();
        JTable tabla = tablaFija;

        // Any other source is treated as the fixed table, whose selection was read above.
        if (e.getSource().equals(tablaMovil)) {
            i = tablaMovil.getSelectedRow();
            j = tablaMovil.getSelectedColumn();
            tabla = tablaMovil;
        }

        if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
            if (j + 1 == tabla.getColumnCount()) {
                // Consuming stops JTable's own key handling from moving or wrapping the selection;
                // Right from the movable table's last column simply stops.
                e.consume();

                if (tabla.equals(tablaFija)) {
                    tablaMovil.requestFocusInWindow();
                    tablaMovil.changeSelection(i, 0, true, false);
                }
            }

        } else if (e.getKeyCode() == KeyEvent.VK_LEFT) {
            if (j == 0) {
                e.consume();

                if (tabla.equals(tablaMovil)) {
                    tablaFija.requestFocusInWindow();
                    tablaFija.changeSelection(i, tablaFija.getColumnCount() -
                            1, true, false);
                }
            }
        } else if ((e.getKeyCode() == KeyEvent.VK_TAB) && (!e.isShiftDown())) {
            if (j + 1 == tabla.getColumnCount()) {
                e.consume();

                if (tabla.equals(tablaFija)) {
                    tablaMovil.requestFocusInWindow();
                    tablaMovil.changeSelection(i, 0, true, false);
                } else if (tabla.equals(tablaMovil)) {
                    tablaFija.requestFocusInWindow();
                    // Goes to the next row's fixed cell, wrapping after the last row: with 5 rows,
                    // row 4 goes to row 0.
                    int f = i + 1 < tabla.getRowCount() ? i + 1 : 0;
                    tablaFija.changeSelection(f, 0, true, false);
                }
            }
        } else if ((e.getKeyCode() == KeyEvent.VK_TAB) && (e.isShiftDown())) {
            if (j == 0) {
                e.consume();

                if (tabla.equals(tablaMovil)) {
                    tablaFija.requestFocusInWindow();
                    tablaFija.changeSelection(i, tablaFija.getColumnCount() -
                            1, true, false);
                } else if (tabla.equals(tablaFija)) {
                    tablaMovil.requestFocusInWindow();
                    // Goes to the previous row's last movable cell, wrapping from row 0 to the
                    // last row.
                    int f = i - 1 < 0 ? tabla.getRowCount() - 1 : i - 1;
                    tablaMovil.changeSelection(f, tablaMovil.getColumnCount() -
                            1, true, false);
                }
            }
        } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // Only the very last cell jumps to cell (0, 0) of the other table.
            if ( (i + 1 == tabla.getRowCount()) && (j + 1 == tabla.getColumnCount())) {
                e.consume();

                if (tabla.equals(tablaMovil)) {
                    tablaFija.requestFocusInWindow();
                    tablaFija.changeSelection(0, 0, true, false);
                } else if (tabla.equals(tablaFija)) {
                    tablaMovil.requestFocusInWindow();
                    tablaMovil.changeSelection(0, 0, true, false);
                }
            }
        }
    }

    public void keyReleased(KeyEvent e) {
    }


}
