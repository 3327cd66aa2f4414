/*
 * Moves cell editing inside a table placed in the document with Tab, Enter and the arrow keys. The
 * key listener works out the next cell, wrapping around the table's edges, then selects that cell
 * and opens it for editing.
 */
package rennevan.utilidades.presentacion;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Adaptador para la edición de celdas de una tabla transcrita al editor mediante
 * el comportamiento <code>ComportamientoEnDocumento</code>.
 *
 */
public class TablasEnDocumentoKeyAdapter extends KeyAdapter {

	private JTable tabla;

	public TablasEnDocumentoKeyAdapter(JTable t) {
		tabla = t;
	}

	@Override
	public void keyPressed(KeyEvent e) {

		//Desplazamiento por las celdas de una tabla con los cursores y el tabulado.
		int codi = e.getKeyCode();
		if (codi == KeyEvent.VK_TAB || codi == KeyEvent.VK_ENTER || codi == KeyEvent.VK_LEFT ||
				codi == KeyEvent.VK_UP || codi == KeyEvent.VK_RIGHT
				|| codi == KeyEvent.VK_DOWN) {
			// Consuming the key keeps other handlers from acting on the same keystroke, so only
			// the move below takes effect.
			e.consume();
			int row = tabla.getEditingRow();
			int col = tabla.getEditingColumn();

			if (codi == KeyEvent.VK_TAB) {
				col++;
			}
			if (codi == KeyEvent.VK_RIGHT) {
				col++;
			}
			if (codi == KeyEvent.VK_LEFT) {
				col--;
			}

			if (codi == KeyEvent.VK_ENTER) {
				row++;
			}
			if (codi == KeyEvent.VK_DOWN) {
				row++;
			}
			if (codi == KeyEvent.VK_UP) {
				row--;
			}

			// Wrapping runs column by column. In a 3x2 table, Down from row 2, column 0 gives row
			// 3, so the move goes to row 0, column 1.
			if (row >= tabla.getRowCount()) {
				row = 0;
				col++;
				if (col >= tabla.getColumnCount()) {
					col = 0;
				}
			}
			if (col >= tabla.getColumnCount()) {
				col = 0;
				row++;
				if (row >= tabla.getRowCount()) {
					row = 0;
				}
			}
			// This is the backward mirror: going up past row 0 moves to the last row of the
			// previous column.
			if (row < 0) {
				row = tabla.getRowCount() - 1;
				if (--col < 0) {
					col = tabla.getColumnCount() - 1;
				}
			}
			if (col < 0) {
				col = tabla.getColumnCount() - 1;
				if (--row < 0) {
					row = tabla.getRowCount() - 1;
				}
			}
			tabla.changeSelection(row, col, false, false);
			// After the cell is selected it is opened for editing, and its text is selected so
			// that typing replaces it.
			tabla.editCellAt(row, col);
			try{
				((JTextField) tabla.getEditorComponent()).selectAll();
			} catch (NullPointerException npe){

			}
		}
	}
}
