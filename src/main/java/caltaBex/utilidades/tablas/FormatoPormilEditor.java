package caltaBex.utilidades.tablas;

import javax.swing.JTextField;

/**
 * Editor de celdas de tasas en tanto por mil: números reales entre 0 y 1000.
 */
public class FormatoPormilEditor extends FormatoDecimalesEditor {

    /**
     * Indica si se rechazan los valores negativos
     */
    private final boolean noNegativo;

    /**
     * @param campo Campo de edición
     * @param conDecimales Indica si se admiten decimales (hasta dos)
     * @param noNegativo Indica si se rechazan los valores negativos
     */
    public FormatoPormilEditor(JTextField campo, boolean conDecimales, boolean noNegativo) {
        super(campo, 0, conDecimales ? 2 : 0);
        this.noNegativo = noNegativo;
    }

    @Override
    protected boolean esValido(Double valor) {
        if (!super.esValido(valor) || valor == null) {
            return super.esValido(valor);
        }
        return valor <= 1000 && (!noNegativo || valor >= 0);
    }
}
