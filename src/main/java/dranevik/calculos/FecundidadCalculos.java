package dranevik.calculos;

import java.util.ArrayList;

/**
 * Indicadores de fecundidad de una población a partir de las mujeres y los nacidos vivos por edad
 * de la madre (edades simples o grupos quinquenales del periodo fértil).
 * <ul>
 * <li>Tasa específica: fx = Bx / Wx.</li>
 * <li>Índice sintético de fecundidad: ISF = n · Σ fx.</li>
 * <li>Edad media a la maternidad: Σ (x + n/2) fx / Σ fx.</li>
 * <li>Tasa bruta de reproducción: método 1 con los nacimientos femeninos por edad, n · Σ Bfx / Wx;
 * método 2, ISF · nacimientos femeninos / nacimientos; método 3, ISF · 100 / 205.</li>
 * <li>Tasa neta de reproducción: como la bruta, ponderando cada edad por nLx / l0 (l0 =
 * 100000).</li>
 * </ul>
 * Las tasas bruta de natalidad, global de fecundidad y la razón niños-mujeres se dan por mil.
 * NaN indica un indicador que no se puede calcular con los datos dados.
 */
public class FecundidadCalculos {

    /** Raíz de la tabla de mortalidad de la que proceden los nLx. */
    private static final double RAIZ = 100000.0;

    /** Razón estándar entre sexos al nacer (niños por cada 100 niñas). */
    private static final double RAZON_SEXOS_NACER = 105.0;

    private final ArrayList<Long> mujeres;
    private final ArrayList<Long> limInf;
    private final ArrayList<Long> nacidosVivos;
    /** Nacimientos femeninos por edad; null si no se dan por sexo. */
    private final ArrayList<Long> nacidosVivosMujeres;
    private final ArrayList<Long> nLx;
    private final long poblacion;
    private final long poblacion0a4;
    /** Total de nacimientos femeninos. */
    private final double totalNacidosVivosMujeres;
    /** Amplitud de los grupos de edad. */
    private final long n;

    /**
     * Constructor con los nacidos vivos por sexo.
     */
    public FecundidadCalculos(ArrayList<Long> edades, ArrayList<Long> mujeres, ArrayList<Long> limInf,
            long P, long P0_4, ArrayList<Long> nacidosVivos, ArrayList<Long> nacidosVivosMujeres,
            ArrayList<Long> nLx, boolean simples, boolean quinquenales, boolean porSexo) {
        this.mujeres = mujeres;
        this.limInf = limInf;
        this.nacidosVivos = nacidosVivos;
        this.nacidosVivosMujeres = nacidosVivosMujeres;
        this.nLx = nLx;
        this.poblacion = P;
        this.poblacion0a4 = P0_4;
        this.totalNacidosVivosMujeres = suma(nacidosVivosMujeres);
        this.n = getAmplitud(limInf, simples, quinquenales);
    }

    /**
     * Constructor con el total de nacimientos femeninos, sin su reparto por edad.
     */
    public FecundidadCalculos(ArrayList<Long> edades, ArrayList<Long> mujeres, ArrayList<Long> limInf,
            ArrayList<Long> nacidosVivos, ArrayList<Long> nLx, long P, long P0_4,
            long nacidosVivosMujeresTotal, boolean simples, boolean quinquenales, boolean porSexo) {
        this.mujeres = mujeres;
        this.limInf = limInf;
        this.nacidosVivos = nacidosVivos;
        this.nacidosVivosMujeres = null;
        this.nLx = nLx;
        this.poblacion = P;
        this.poblacion0a4 = P0_4;
        this.totalNacidosVivosMujeres = nacidosVivosMujeresTotal;
        this.n = getAmplitud(limInf, simples, quinquenales);
    }

    private static long getAmplitud(ArrayList<Long> limInf, boolean simples, boolean quinquenales) {
        if (simples) {
            return 1;
        }
        if (quinquenales) {
            return 5;
        }
        return limInf.size() > 1 ? limInf.get(1) - limInf.get(0) : 1;
    }

    private static double suma(ArrayList<Long> lista) {
        double s = 0;
        for (Long v : lista) {
            s += v;
        }
        return s;
    }

    /**
     * @return tasa específica de fecundidad del grupo i, en tanto por uno
     */
    public double getTF(int i) {
        return (double) nacidosVivos.get(i) / mujeres.get(i);
    }

    /**
     * @return razón niños de 0 a 4 años por 1000 mujeres de edad fértil
     */
    public double getRazonNM() {
        return poblacion0a4 / suma(mujeres) * 1000;
    }

    /**
     * @return tasa bruta de natalidad, por 1000 habitantes
     */
    public double getTBN() {
        return suma(nacidosVivos) / poblacion * 1000;
    }

    /**
     * @return tasa global de fecundidad, por 1000 mujeres de edad fértil
     */
    public double getTGF() {
        return suma(nacidosVivos) / suma(mujeres) * 1000;
    }

    /**
     * @return índice sintético de fecundidad (hijos por mujer)
     */
    public double getISF() {
        double s = 0;
        for (int i = 0; i < mujeres.size(); i++) {
            s += getTF(i);
        }
        return n * s;
    }

    /**
     * @return edad media a la maternidad
     */
    public double getEdadMediaMaternidad() {
        double num = 0;
        double den = 0;
        for (int i = 0; i < mujeres.size(); i++) {
            double f = getTF(i);
            num += (limInf.get(i) + n / 2.0) * f;
            den += f;
        }
        return num / den;
    }

    /**
     * @return tasa bruta de reproducción con los nacimientos femeninos por edad (NaN sin ellos)
     */
    public double getTBR1() {
        if (null == nacidosVivosMujeres) {
            return Double.NaN;
        }
        double s = 0;
        for (int i = 0; i < mujeres.size(); i++) {
            s += (double) nacidosVivosMujeres.get(i) / mujeres.get(i);
        }
        return n * s;
    }

    /**
     * @return tasa bruta de reproducción con la proporción de nacimientos femeninos
     */
    public double getTBR2() {
        return getISF() * totalNacidosVivosMujeres / suma(nacidosVivos);
    }

    /**
     * @return tasa bruta de reproducción con la razón estándar entre sexos al nacer
     */
    public double getTBR3() {
        return getISF() * 100 / (100 + RAZON_SEXOS_NACER);
    }

    /**
     * Suma de las tasas dadas ponderadas por la supervivencia nLx / l0.
     */
    private double getSumaPonderada(double proporcionFemenina, boolean porEdad) {
        double s = 0;
        for (int i = 0; i < mujeres.size(); i++) {
            double f = porEdad ? (double) nacidosVivosMujeres.get(i) / mujeres.get(i)
                    : getTF(i) * proporcionFemenina;
            s += f * nLx.get(i) / RAIZ;
        }
        return s;
    }

    /**
     * @return tasa neta de reproducción con los nacimientos femeninos por edad (NaN sin ellos)
     */
    public double getTNR1() {
        if (null == nacidosVivosMujeres) {
            return Double.NaN;
        }
        return getSumaPonderada(0, true);
    }

    /**
     * @return tasa neta de reproducción con la proporción de nacimientos femeninos
     */
    public double getTNR2() {
        return getSumaPonderada(totalNacidosVivosMujeres / suma(nacidosVivos), false);
    }

    /**
     * @return tasa neta de reproducción con la razón estándar entre sexos al nacer
     */
    public double getTNR3() {
        return getSumaPonderada(100 / (100 + RAZON_SEXOS_NACER), false);
    }
}
