/*
 * Holds two fixed tables of doubles, mortalidadFumadores and mortalidadNuncaFumadores. They are
 * filled by two static initializers that run in textual order when the class loads, so
 * mortalidadNuncaFumadores is filled first. Both use the same 22 keys: a leading 1 or 2 followed
 * by a number from 1 to 11, such as 19, 110 or 211.
 */
package daltaRen.util;

import java.util.HashMap;

/**
 * Mapas de tasas de mortalidad para fumadores y nunca fumadores.
 */
public class MapasTasas {

    /**
     * Tasas de mortalidad para fumadores.
     */
    public static HashMap<Integer, Double> mortalidadFumadores = new HashMap<>();

    /**
     * Tasas de mortalidad para nunca fumadores.
     */
    public static HashMap<Integer, Double> mortalidadNuncaFumadores = new HashMap<>();

    // Inicializa las tasas de mortalidad para nunca fumadores
    static {

        mortalidadNuncaFumadores.put(11, 4.6);
        // Keys 12 and 22 are stored as 0.0 rather than omitted, so get returns 0.0 for them, not
        // null.
        mortalidadNuncaFumadores.put(12, 0.0);
        mortalidadNuncaFumadores.put(13, 6.0);
        mortalidadNuncaFumadores.put(14, 5.5);
        mortalidadNuncaFumadores.put(15, 5.3);
        mortalidadNuncaFumadores.put(16, 11.6);
        mortalidadNuncaFumadores.put(17, 21.5);
        mortalidadNuncaFumadores.put(18, 34.9);
        mortalidadNuncaFumadores.put(19, 52.0);
        // Once the trailing number reaches two digits, the key becomes leading*100 + n rather than
        // leading*10 + n: leading 1 with 10 gives 110, not 20.
        mortalidadNuncaFumadores.put(110, 89.2);
        mortalidadNuncaFumadores.put(111, 86.8);
        mortalidadNuncaFumadores.put(21, 2.0);
        mortalidadNuncaFumadores.put(22, 0.0);
        mortalidadNuncaFumadores.put(23, 1.9);
        mortalidadNuncaFumadores.put(24, 5.8);
        mortalidadNuncaFumadores.put(25, 7.2);
        mortalidadNuncaFumadores.put(26, 12.3);
        mortalidadNuncaFumadores.put(27, 16.7);
        mortalidadNuncaFumadores.put(28, 30.5);
        mortalidadNuncaFumadores.put(29, 32.5);
        mortalidadNuncaFumadores.put(210, 57.6);
        mortalidadNuncaFumadores.put(211, 60.6);

    }

    // Inicializa las tasas de mortalidad para fumadores
    static {

        mortalidadFumadores.put(11, 5.9);
        mortalidadFumadores.put(12, 18.7);
        mortalidadFumadores.put(13, 41.4);
        mortalidadFumadores.put(14, 115.3);
        mortalidadFumadores.put(15, 206.1);
        mortalidadFumadores.put(16, 361.1);
        mortalidadFumadores.put(17, 581.6);
        mortalidadFumadores.put(18, 909.0);
        mortalidadFumadores.put(19, 1118.3);
        // For leading 1 the values rise up to key 110 at 1227.7 and then drop to 919.0 at 111,
        // whereas for leading 2 they keep rising to 499.6.
        mortalidadFumadores.put(110, 1227.7);
        mortalidadFumadores.put(111, 919.0);
        mortalidadFumadores.put(21, 4.0);
        mortalidadFumadores.put(22, 8.9);
        mortalidadFumadores.put(23, 42.4);
        mortalidadFumadores.put(24, 64.7);
        mortalidadFumadores.put(25, 119.9);
        mortalidadFumadores.put(26, 176.6);
        mortalidadFumadores.put(27, 286.3);
        mortalidadFumadores.put(28, 310.0);
        mortalidadFumadores.put(29, 400.0);
        mortalidadFumadores.put(210, 417.6);
        mortalidadFumadores.put(211, 499.6);

    }
}
