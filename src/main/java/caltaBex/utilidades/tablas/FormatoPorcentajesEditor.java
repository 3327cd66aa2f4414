package caltaBex.utilidades.tablas;

import javax.swing.JTextField;

/**
 * Editor de celdas de porcentajes: números reales entre 0 y 100.
 */
public class FormatoPorcentajesEditor extends FormatoDecimalesEditor {

    public FormatoPorcentajesEditor(JTextField campo, int numDecimales) {
        super(campo, numDecimales);
    }

    @Override
    protected boolean esValido(Double valor) {
        return super.esValido(valor) && (valor == null || (valor >= 0 && valor <= 100));
    }
}
