/*
 * Edits table cells as text in a text field: one click starts editing, a null value shows as empty
 * text, and the stored value is the typed text with surrounding spaces removed.
 */
package caltaBex.utilidades.tablas;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Editor de celdas de texto: edita la cadena sin espacios sobrantes.
 */
public class FormatoCadenasEditor extends DefaultCellEditor {

    public FormatoCadenasEditor(JTextField campo) {
        super(campo);
        // A text-field DefaultCellEditor needs two clicks by default, so this lowers it to one.
        setClickCountToStart(1);
    }

    @Override
    public Component getTableCellEditorComponent(JTable tabla, Object valor, boolean seleccionado, int fila, int columna) {
        JTextField campo = (JTextField) super.getTableCellEditorComponent(tabla, valor, seleccionado, fila, columna);
        campo.setText(valor == null ? "" : valor.toString());
        return campo;
    }

    @Override
    public Object getCellEditorValue() {
        // Trimming means "  abc " is stored as "abc", and text that is only spaces becomes the
        // empty string.
        return ((JTextField) getComponent()).getText().trim();
    }
}
