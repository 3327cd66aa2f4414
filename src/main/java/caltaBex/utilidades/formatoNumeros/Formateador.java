package caltaBex.utilidades.formatoNumeros;

import java.text.NumberFormat;

/**
 * Formatos numéricos comunes a todos los módulos (configuración regional por
 * defecto).
 * <ul>
 * <li>formatoDecimalesN: N decimales fijos (hasta 15 cifras enteras, como
 * todos los formatos sin otro límite).</li>
 * <li>formatoDecimales0N: de 0 a N decimales; formatoDecimales14: de 1 a 4.</li>
 * <li>formatoDecimalesE_D: hasta E cifras enteras y D decimales fijos.</li>
 * <li>formatoEnteros: sin decimales; formatoEnterosN: hasta N cifras;
 * formatoEnterosConPunto: con separador de miles.</li>
 * <li>formatoPorcentajeN: valores en tanto por ciento (hasta 3 cifras
 * enteras) con N decimales; formatoPormilN: en tanto por mil (hasta 4 cifras
 * enteras). No multiplican el valor ni añaden el símbolo.</li>
 * </ul>
 */
public class Formateador {

    /**
     * Cifras enteras de los formatos sin otro límite: las que un double
     * representa con exactitud. PluginController calcula con este límite la
     * longitud admitida en los campos de texto.
     */
    private static final int MAX_CIFRAS_ENTERAS = 15;

    public static NumberFormat formatoDecimales1 = crear(MAX_CIFRAS_ENTERAS, 1, 1, true);
    public static NumberFormat formatoDecimales2 = crear(MAX_CIFRAS_ENTERAS, 2, 2, true);
    public static NumberFormat formatoDecimales3 = crear(MAX_CIFRAS_ENTERAS, 3, 3, true);
    public static NumberFormat formatoDecimales4 = crear(MAX_CIFRAS_ENTERAS, 4, 4, true);

    public static NumberFormat formatoDecimales02 = crear(MAX_CIFRAS_ENTERAS, 0, 2, true);
    public static NumberFormat formatoDecimales03 = crear(MAX_CIFRAS_ENTERAS, 0, 3, true);
    public static NumberFormat formatoDecimales04 = crear(MAX_CIFRAS_ENTERAS, 0, 4, true);
    public static NumberFormat formatoDecimales05 = crear(MAX_CIFRAS_ENTERAS, 0, 5, true);
    public static NumberFormat formatoDecimales14 = crear(MAX_CIFRAS_ENTERAS, 1, 4, true);

    public static NumberFormat formatoDecimales1_2 = crear(1, 2, 2, true);
    public static NumberFormat formatoDecimales1_3 = crear(1, 3, 3, true);
    public static NumberFormat formatoDecimales1_4 = crear(1, 4, 4, true);
    public static NumberFormat formatoDecimales2_1 = crear(2, 1, 1, true);
    public static NumberFormat formatoDecimales3_1 = crear(3, 1, 1, true);
    public static NumberFormat formatoDecimales3_2 = crear(3, 2, 2, true);
    public static NumberFormat formatoDecimales3_3 = crear(3, 3, 3, true);
    public static NumberFormat formatoDecimales4_2 = crear(4, 2, 2, true);

    public static NumberFormat formatoEnteros = crearEnteros(MAX_CIFRAS_ENTERAS, false);
    public static NumberFormat formatoEnteros2 = crearEnteros(2, false);
    public static NumberFormat formatoEnteros3 = crearEnteros(3, false);
    public static NumberFormat formatoEnteros4 = crearEnteros(4, false);
    public static NumberFormat formatoEnteros8 = crearEnteros(8, false);
    public static NumberFormat formatoEnterosConPunto = crearEnteros(MAX_CIFRAS_ENTERAS, true);

    // Los porcentajes no llevan separador de miles ni leen solo enteros, lo
    // que los distingue (equals) de los demás formatos con las mismas cifras:
    // PluginController los reconoce así para no admitir el signo menos
    public static NumberFormat formatoPorcentaje0 = crear(3, 0, 0, false);
    public static NumberFormat formatoPorcentaje1 = crear(3, 1, 1, false);
    public static NumberFormat formatoPorcentaje2 = crear(3, 2, 2, false);
    public static NumberFormat formatoPorcentaje3 = crear(3, 3, 3, false);
    public static NumberFormat formatoPorcentaje4 = crear(3, 4, 4, false);

    public static NumberFormat formatoPormil2 = crear(4, 2, 2, false);
    public static NumberFormat formatoPormil14 = crear(4, 1, 4, false);

    /**
     * Crea un formato numérico
     *
     * @param maxEnteros Número máximo de cifras enteras
     * @param minDecimales Número mínimo de decimales
     * @param maxDecimales Número máximo de decimales
     * @param separadorMiles Indica si se usa el separador de miles
     * @return Formato (DecimalFormat)
     */
    private static NumberFormat crear(int maxEnteros, int minDecimales, int maxDecimales, boolean separadorMiles) {
        NumberFormat formato = NumberFormat.getNumberInstance();
        formato.setMinimumIntegerDigits(1);
        formato.setMaximumIntegerDigits(maxEnteros);
        formato.setMinimumFractionDigits(minDecimales);
        formato.setMaximumFractionDigits(maxDecimales);
        formato.setGroupingUsed(separadorMiles);
        return formato;
    }

    /**
     * Crea un formato de números enteros, que al leer un texto se queda con
     * la parte entera
     *
     * @param maxEnteros Número máximo de cifras
     * @param separadorMiles Indica si se usa el separador de miles
     * @return Formato (DecimalFormat)
     */
    private static NumberFormat crearEnteros(int maxEnteros, boolean separadorMiles) {
        NumberFormat formato = crear(maxEnteros, 0, 0, separadorMiles);
        formato.setParseIntegerOnly(true);
        return formato;
    }
}
