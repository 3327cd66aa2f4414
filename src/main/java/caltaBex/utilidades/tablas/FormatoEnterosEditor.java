package caltaBex.utilidades.tablas;

import javax.swing.JTextField;

/**
 * Editor de celdas de números enteros (Integer).
 */
public class FormatoEnterosEditor extends FormatoEnterosLargoEditor {

    public FormatoEnterosEditor(JTextField campo) {
        super(campo);
    }

    @Override
    protected Long leerValor() {
        Long valor = super.leerValor();
        // Fuera del rango de int no es un valor válido
        if (valor != null && (valor > Integer.MAX_VALUE || valor < Integer.MIN_VALUE)) {
            return null;
        }
        return valor;
    }

    @Override
    public Object getCellEditorValue() {
        return ((Long) super.getCellEditorValue()).intValue();
    }
}
