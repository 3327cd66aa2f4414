package daltaRen.util;

import java.util.Arrays;

/**
 * Utilidades sobre arrays.
 */
public class UtilArrays {

    /**
     * Indica si dos arrays de enteros tienen los mismos elementos en el mismo orden.
     * Dos arrays nulos se consideran iguales.
     * @param a Primer array
     * @param b Segundo array
     * @return true si son iguales
     */
    public static boolean sonIguales(int[] a, int[] b) {
        return Arrays.equals(a, b);
    }
}
