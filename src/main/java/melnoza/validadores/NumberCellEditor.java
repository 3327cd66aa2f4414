/*
 * Provides a Swing table cell editor that lets the user type only digits into numeric cells. When
 * a numeric cell is opened, the shared text field is cleared, right-aligned and given a key
 * filter. On commit, stopCellEditing parses the text and gives the field a red border when the
 * text is not a number or lies outside 0 to 9999999. The stopping flag links stopCellEditing and
 * getCellEditorValue, so the table's read of the value during a commit does not start another
 * commit.
 */
package melnoza.validadores;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

public class NumberCellEditor extends DefaultCellEditor {
	private Border defaultBorder;
	private KeyListener digitFilter;
	private boolean stopping;

	public NumberCellEditor() {
		super(new JTextField());
		defaultBorder = BorderFactory.createLineBorder(Color.BLACK, 2);
	}

	@Override
	public Component getTableCellEditorComponent(final JTable table,
			final Object value, final boolean isSelected, final int row,
			final int column) {

		final JTextField editor = (JTextField) super
				.getTableCellEditorComponent(table, value, isSelected, row,
						column);
		if (value instanceof Number) {

			final NumberFormat numberFormatB = NumberFormat.getNumberInstance();
			numberFormatB.setMaximumFractionDigits(0);
			numberFormatB.setMinimumFractionDigits(0);
			numberFormatB.setMinimumIntegerDigits(0);
			numberFormatB.setMaximumIntegerDigits(5);
			editor.setText("");
			editor.setHorizontalAlignment(SwingConstants.RIGHT);
			// Solo se admiten digitos
			editor.removeKeyListener(digitFilter);
			digitFilter = new KeyListener() {
				@Override
				public void keyTyped(final KeyEvent e) {
					final char c = e.getKeyChar();
					if (!Character.isDigit(c)) {
						e.consume();
					}
				}

				@Override
				public void keyPressed(final KeyEvent e) {
				}

				@Override
				public void keyReleased(final KeyEvent e) {
				}
			};
			editor.addKeyListener(digitFilter);

		}
		return editor;
	}

	@Override
	public boolean stopCellEditing() {
		try {
			final int value = Integer.parseInt((String) super
					.getCellEditorValue());
			// An out-of-range value is only marked here, and the commit still goes ahead below.
			// Text that does not parse, including an empty field, is caught and returns false,
			// which keeps the editor open.
			if ((value < 0) || (value > 9999999)) {
				((JTextField) getComponent()).setBorder(new LineBorder(
						Color.red, 2));
				((JTextField) getComponent()).selectAll();
			} else {
				((JTextField) getComponent()).setBorder(defaultBorder);
			}

			// While the table takes the value, getCellEditorValue does not stop editing again.
			stopping = true;
			try {
				return super.stopCellEditing();
			} finally {
				stopping = false;
			}
		} catch (final NumberFormatException nfe) {
			((JTextField) getComponent()).setBorder(new LineBorder(Color.red, 2));
			((JTextField) getComponent()).selectAll();
			return false;
		}
	}

	@Override
	public Object getCellEditorValue() {
		try {
			final int value = Integer
					.parseInt(((JTextField) getComponent()).getText());
			if ((value < 0) || (value > 9999999)) {
				if (!stopping) {
					this.stopCellEditing();
				}
				// For example, the text 12345678 exceeds 9999999, so the cell receives 0; an empty
				// field fails to parse and also yields 0.
				return 0;
			}
			return value;
		} catch (final NumberFormatException nfe) {
			this.stopCellEditing();
			return 0;
		}
	}
}
