package caltaBex.utilidades.tablas;

import javax.swing.JTextField;

/**
 * Editor de celdas de números reales en el que una celda vacía queda sin valor
 * (null) en lugar de valer 0.
 */
public class FormatoDecimalesNulablesEditor extends FormatoDecimalesEditor {

    public FormatoDecimalesNulablesEditor(JTextField campo, int numDecimales) {
        super(campo, numDecimales);
    }

    @Override
    public Object getCellEditorValue() {
        Double valor = leerValor();
        return (valor == null || valor.isNaN()) ? null : convertir(valor);
    }
}
