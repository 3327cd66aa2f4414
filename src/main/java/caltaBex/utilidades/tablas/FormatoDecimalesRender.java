package caltaBex.utilidades.tablas;

import java.text.NumberFormat;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Presenta los números de una celda con un número dado de decimales,
 * alineados a la derecha.
 */
public class FormatoDecimalesRender extends DefaultTableCellRenderer {

    /**
     * Formato de presentación
     */
    protected final NumberFormat formato = NumberFormat.getNumberInstance();

    /**
     * Presenta los números con numDecimales decimales
     *
     * @param numDecimales Número de decimales
     */
    public FormatoDecimalesRender(int numDecimales) {
        this(numDecimales, numDecimales);
    }

    /**
     * Presenta los números con entre minDecimales y maxDecimales decimales
     *
     * @param minDecimales Número mínimo de decimales
     * @param maxDecimales Número máximo de decimales
     */
    public FormatoDecimalesRender(int minDecimales, int maxDecimales) {
        formato.setMinimumFractionDigits(minDecimales);
        formato.setMaximumFractionDigits(maxDecimales);
        setHorizontalAlignment(SwingConstants.RIGHT);
    }

    @Override
    protected void setValue(Object valor) {
        if (valor instanceof Number) {
            setText(formato.format(valor));
        } else {
            super.setValue(valor);
        }
    }
}
