package caltaBex.utilidades.tablas;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormatSymbols;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Editor de celdas de números enteros (Long). Solo admite cifras y el signo
 * menos; un texto que no es un número entero deja la celda en edición con el
 * borde en rojo.
 */
public class FormatoEnterosLargoEditor extends DefaultCellEditor {

    /**
     * Borde con el que se marca un valor no válido
     */
    private static final Border BORDE_ERROR = BorderFactory.createLineBorder(Color.RED, 2);

    /**
     * Borde normal del campo de edición
     */
    private final Border bordeNormal;

    public FormatoEnterosLargoEditor(JTextField campo) {
        super(campo);
        setClickCountToStart(1);
        bordeNormal = BorderFactory.createLineBorder(Color.BLACK, 1);
        campo.setHorizontalAlignment(SwingConstants.RIGHT);
        campo.addKeyListener(new KeyAdapter() {

            @Override
            public void keyTyped(KeyEvent e) {
                char c = e.getKeyChar();
                if (!Character.isDigit(c) && c != '-' && c != new DecimalFormatSymbols().getMinusSign()
                        && !Character.isISOControl(c)) {
                    e.consume();
                }
            }
        });
    }

    @Override
    public Component getTableCellEditorComponent(JTable tabla, Object valor, boolean seleccionado, int fila, int columna) {
        JTextField campo = (JTextField) super.getTableCellEditorComponent(tabla, valor, seleccionado, fila, columna);
        campo.setBorder(bordeNormal);
        campo.setText(valor == null ? "" : String.valueOf(valor));
        return campo;
    }

    /**
     * Valor del texto editado
     *
     * @return Valor o null si el texto no es un número entero
     */
    protected Long leerValor() {
        String texto = ((JTextField) getComponent()).getText().trim();
        DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
        texto = texto.replace(String.valueOf(simbolos.getGroupingSeparator()), "")
                .replace(simbolos.getMinusSign(), '-');
        if (texto.isEmpty()) {
            return 0L;
        }
        try {
            return Long.parseLong(texto);
        } catch (NumberFormatException nfe) {
            return null;
        }
    }

    @Override
    public boolean stopCellEditing() {
        JTextField campo = (JTextField) getComponent();
        if (null == leerValor()) {
            campo.setBorder(BORDE_ERROR);
            campo.selectAll();
            return false;
        }
        campo.setBorder(bordeNormal);
        return super.stopCellEditing();
    }

    @Override
    public Object getCellEditorValue() {
        Long valor = leerValor();
        return valor == null ? 0L : valor;
    }
}
