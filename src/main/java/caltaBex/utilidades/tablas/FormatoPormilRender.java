package caltaBex.utilidades.tablas;

/**
 * Presenta tasas en tanto por mil (el valor de la celda ya está expresado por
 * mil) con el número de decimales indicado.
 */
public class FormatoPormilRender extends FormatoDecimalesRender {

    /**
     * @param minDecimales Número mínimo de decimales
     * @param maxDecimales Número máximo de decimales
     */
    public FormatoPormilRender(int minDecimales, int maxDecimales) {
        super(minDecimales, maxDecimales);
        // Un tanto por mil no pasa de 1000: no necesita separador de miles
        formato.setGroupingUsed(false);
    }
}
