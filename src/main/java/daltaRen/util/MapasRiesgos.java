/*
 * Holds two fixed lookup tables of doubles, riesgosFumadores and riesgosExFumadores. One static
 * initializer fills both when the class is first loaded, and callers then read them through the
 * public static fields. Both tables use the same 76 integer keys, so a key found in one is also
 * found in the other. Each key is a leading number from 1 to 19 followed by two digits that are
 * each 1 or 2, which gives four entries per leading number. The maps are mutable and shared, so a
 * put made anywhere changes the values every reader sees.
 */
package daltaRen.util;

import java.util.HashMap;

/**
 * Mapas de riesgos de mortalidad para fumadores y ex fumadores.
 */
public class MapasRiesgos {

    /**
     * Riesgos de mortalidad para fumadores.
     */
    public static HashMap<Integer, Double> riesgosFumadores = new HashMap<>();

    /**
     * Riesgos de mortalidad para ex fumadores
     */
    public static HashMap<Integer, Double> riesgosExFumadores = new HashMap<>();

    // Inicializa mapa de riesgos de fumadores
    static {

        // Keys 111 and 112 differ only in their last digit and hold the same value, 10.89. Most
        // such pairs in this table share a value in the same way.
        riesgosFumadores.put(111, 10.89);
        riesgosFumadores.put(112, 10.89);
        riesgosFumadores.put(121, 5.08);
        riesgosFumadores.put(122, 5.08);
        riesgosFumadores.put(211, 6.76);
        riesgosFumadores.put(212, 6.76);
        riesgosFumadores.put(221, 7.75);
        riesgosFumadores.put(222, 7.75);
        riesgosFumadores.put(311, 2.31);
        riesgosFumadores.put(312, 2.31);
        riesgosFumadores.put(321, 2.25);
        riesgosFumadores.put(322, 2.25);
        riesgosFumadores.put(411, 14.6);
        riesgosFumadores.put(412, 14.6);
        riesgosFumadores.put(421, 13.02);
        riesgosFumadores.put(422, 13.02);
        riesgosFumadores.put(511, 23.26);
        riesgosFumadores.put(512, 23.26);
        riesgosFumadores.put(521, 12.69);
        riesgosFumadores.put(522, 12.69);
        // Keys 611 and 612 are stored as 0.00 rather than left out, so a lookup returns 0.0
        // instead of null. riesgosExFumadores does the same for these keys.
        riesgosFumadores.put(611, 0.00);
        riesgosFumadores.put(612, 0.00);
        riesgosFumadores.put(621, 1.59);
        riesgosFumadores.put(622, 1.59);
        riesgosFumadores.put(711, 3.27);
        riesgosFumadores.put(712, 3.27);
        riesgosFumadores.put(721, 2.22);
        riesgosFumadores.put(722, 2.22);
        riesgosFumadores.put(811, 2.72);
        riesgosFumadores.put(812, 2.72);
        riesgosFumadores.put(821, 1.29);
        riesgosFumadores.put(822, 1.29);
        riesgosFumadores.put(911, 1.96);
        riesgosFumadores.put(912, 1.96);
        riesgosFumadores.put(921, 1.36);
        riesgosFumadores.put(922, 1.36);
        // From leading number 10 on, keys have four digits. A key can be built as leading*100 +
        // a*10 + b: for example, 10*100 + 1*10 + 1 gives 1011, and 1*100 + 1*10 + 1 gives 111.
        riesgosFumadores.put(1011, 1.86);
        riesgosFumadores.put(1012, 1.86);
        riesgosFumadores.put(1021, 1.13);
        riesgosFumadores.put(1022, 1.13);
        // Here the last digit does change the value: 1111 is 2.80 but 1112 is 1.51. Callers
        // therefore need the full key and cannot assume a ...2 key mirrors its ...1 key.
        riesgosFumadores.put(1111, 2.80);
        riesgosFumadores.put(1112, 1.51);
        riesgosFumadores.put(1121, 3.08);
        riesgosFumadores.put(1122, 1.6);
        riesgosFumadores.put(1211, 1.78);
        riesgosFumadores.put(1212, 1.78);
        riesgosFumadores.put(1221, 1.49);
        riesgosFumadores.put(1222, 1.49);
        // Group 13 splits on the last digit in the same way: 1311 is 3.27 against 1312 at 1.63,
        // and 1321 is 4.00 against 1322 at 1.49.
        riesgosFumadores.put(1311, 3.27);
        riesgosFumadores.put(1312, 1.63);
        riesgosFumadores.put(1321, 4.00);
        riesgosFumadores.put(1322, 1.49);
        riesgosFumadores.put(1411, 2.44);
        riesgosFumadores.put(1412, 2.44);
        riesgosFumadores.put(1421, 1.83);
        riesgosFumadores.put(1422, 1.83);
        riesgosFumadores.put(1511, 6.21);
        riesgosFumadores.put(1512, 6.21);
        riesgosFumadores.put(1521, 7.07);
        riesgosFumadores.put(1522, 7.07);
        riesgosFumadores.put(1611, 2.07);
        riesgosFumadores.put(1612, 2.07);
        riesgosFumadores.put(1621, 2.17);
        riesgosFumadores.put(1622, 2.17);
        riesgosFumadores.put(1711, 1.75);
        riesgosFumadores.put(1712, 1.75);
        riesgosFumadores.put(1721, 2.17);
        riesgosFumadores.put(1722, 2.17);
        riesgosFumadores.put(1811, 17.1);
        riesgosFumadores.put(1812, 17.1);
        riesgosFumadores.put(1821, 12.04);
        riesgosFumadores.put(1822, 12.04);
        riesgosFumadores.put(1911, 10.58);
        riesgosFumadores.put(1912, 10.58);
        riesgosFumadores.put(1921, 13.08);
        riesgosFumadores.put(1922, 13.08);

        // Mapa de riesgos de ex fumadores
        riesgosExFumadores.put(111, 3.40);
        // Entries follow the same key order as riesgosFumadores, so the two maps can be compared
        // line by line; for example, keys 111 and 112 hold 3.40 here against 10.89 there.
        riesgosExFumadores.put(112, 3.40);
        riesgosExFumadores.put(121, 2.29);
        riesgosExFumadores.put(122, 2.29);
        riesgosExFumadores.put(211, 4.46);
        riesgosExFumadores.put(212, 4.46);
        riesgosExFumadores.put(221, 2.79);
        riesgosExFumadores.put(222, 2.79);
        riesgosExFumadores.put(311, 1.15);
        riesgosExFumadores.put(312, 1.15);
        riesgosExFumadores.put(321, 1.55);
        riesgosExFumadores.put(322, 1.55);
        riesgosExFumadores.put(411, 6.34);
        riesgosExFumadores.put(412, 6.34);
        riesgosExFumadores.put(421, 5.16);
        riesgosExFumadores.put(422, 5.16);
        riesgosExFumadores.put(511, 8.70);
        riesgosExFumadores.put(512, 8.70);
        riesgosExFumadores.put(521, 4.53);
        riesgosExFumadores.put(522, 4.53);
        riesgosExFumadores.put(611, 0.00);
        riesgosExFumadores.put(612, 0.00);
        riesgosExFumadores.put(621, 1.14);
        riesgosExFumadores.put(622, 1.14);
        riesgosExFumadores.put(711, 2.09);
        riesgosExFumadores.put(712, 2.09);
        riesgosExFumadores.put(721, 1.89);
        riesgosExFumadores.put(722, 1.89);
        riesgosExFumadores.put(811, 1.73);
        riesgosExFumadores.put(812, 1.73);
        riesgosExFumadores.put(821, 1.05);
        riesgosExFumadores.put(822, 1.05);
        riesgosExFumadores.put(911, 1.47);
        riesgosExFumadores.put(912, 1.47);
        riesgosExFumadores.put(921, 1.32);
        riesgosExFumadores.put(922, 1.32);
        riesgosExFumadores.put(1011, 1.33);
        riesgosExFumadores.put(1012, 1.33);
        // Values here are not always lower than the matching ones in riesgosFumadores: 1021 and
        // 1022 hold 1.38 here against 1.13 there, so no ordering between the two maps can be
        // assumed.
        riesgosExFumadores.put(1021, 1.38);
        riesgosExFumadores.put(1022, 1.38);
        riesgosExFumadores.put(1111, 1.64);
        riesgosExFumadores.put(1112, 1.21);
        riesgosExFumadores.put(1121, 1.32);
        riesgosExFumadores.put(1122, 1.20);
        riesgosExFumadores.put(1211, 1.22);
        riesgosExFumadores.put(1212, 1.22);
        riesgosExFumadores.put(1221, 1.14);
        riesgosExFumadores.put(1222, 1.14);
        riesgosExFumadores.put(1311, 1.04);
        riesgosExFumadores.put(1312, 1.04);
        // In this map only the 132x pair of group 13 splits, 1.30 against 1.03, while 1311 and
        // 1312 share 1.04.
        riesgosExFumadores.put(1321, 1.30);
        riesgosExFumadores.put(1322, 1.03);
        riesgosExFumadores.put(1411, 1.33);
        riesgosExFumadores.put(1412, 1.33);
        riesgosExFumadores.put(1421, 1.00);
        riesgosExFumadores.put(1422, 1.00);
        riesgosExFumadores.put(1511, 3.07);
        riesgosExFumadores.put(1512, 3.07);
        riesgosExFumadores.put(1521, 2.07);
        riesgosExFumadores.put(1522, 2.07);
        riesgosExFumadores.put(1611, 1.01);
        riesgosExFumadores.put(1612, 1.01);
        riesgosExFumadores.put(1621, 1.12);
        riesgosExFumadores.put(1622, 1.12);
        riesgosExFumadores.put(1711, 1.36);
        riesgosExFumadores.put(1712, 1.36);
        riesgosExFumadores.put(1721, 1.10);
        riesgosExFumadores.put(1722, 1.10);
        // Group 18 holds the largest values in this map, 15.64 and 11.77.
        riesgosExFumadores.put(1811, 15.64);
        riesgosExFumadores.put(1812, 15.64);
        riesgosExFumadores.put(1821, 11.77);
        riesgosExFumadores.put(1822, 11.77);
        riesgosExFumadores.put(1911, 6.80);
        riesgosExFumadores.put(1912, 6.80);
        riesgosExFumadores.put(1921, 6.78);
        // For any key other than these 76, get returns null, and unboxing that null into a double
        // throws NullPointerException.
        riesgosExFumadores.put(1922, 6.78);
    }
}
