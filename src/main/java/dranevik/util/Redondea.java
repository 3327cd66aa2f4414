package dranevik.util;

/**
 * Redondeo de valores para las hojas de cálculo de resultados.
 */
public class Redondea {

    /**
     * Redondea un número al número de decimales indicado (las mitades hacia arriba). Los valores
     * no finitos (NaN, infinito) se devuelven tal cual.
     *
     * @param numero número a redondear
     * @param numeroDecimales número de decimales (0 o más)
     * @return número redondeado
     */
    public static double redondear(double numero, int numeroDecimales) {
        if (Double.isNaN(numero) || Double.isInfinite(numero)) {
            return numero;
        }
        long mult = (long) Math.pow(10, numeroDecimales);
        return (double) Math.round(numero * mult) / mult;
    }
}
