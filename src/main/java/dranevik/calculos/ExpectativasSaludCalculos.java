package dranevik.calculos;

import dranevik.util.ItemListaEdad;

import java.util.ArrayList;

import org.apache.commons.math3.distribution.NormalDistribution;

/**
 * Esperanza de vida en un estado de salud por el método de Sullivan. Las listas van emparejadas
 * por índice con los grupos de edad, ordenados y con el último abierto.
 * <ul>
 * <li>nLix = nLx · πx, con πx = Px / 100 la prevalencia del estado en el grupo.</li>
 * <li>eix = Σ<sub>y≥x</sub> nLiy / lx.</li>
 * <li>Var(eix) = Σ<sub>y≥x</sub> nLy² · EE(πy)² / lx², con EE(πy) = Sy / 100 el error estándar
 * de la prevalencia.</li>
 * </ul>
 */
public class ExpectativasSaludCalculos {

    private final ArrayList<ItemListaEdad> edades;
    private final ArrayList<Long> lx;
    private final ArrayList<Long> nLx;
    private final ArrayList<Double> pi;
    private final ArrayList<Double> si;

    /**
     * @param edades grupos de edad
     * @param lx supervivientes de la tabla de mortalidad
     * @param nLx años vividos de la tabla de mortalidad
     * @param pi prevalencias del estado, en %
     * @param si errores estándar de las prevalencias, en % (null si no se calculan intervalos)
     */
    public ExpectativasSaludCalculos(ArrayList<ItemListaEdad> edades, ArrayList<Long> lx,
            ArrayList<Long> nLx, ArrayList<Double> pi, ArrayList<Double> si) {
        this.edades = edades;
        this.lx = lx;
        this.nLx = nLx;
        this.pi = pi;
        this.si = si;
    }

    /**
     * @return años vividos en el estado en el grupo de edad
     */
    public double getNLiX(ItemListaEdad edad) {
        int i = edades.indexOf(edad);
        return nLx.get(i) * pi.get(i) / 100.0;
    }

    /**
     * @return esperanza de vida en el estado a la edad de inicio del grupo
     */
    public double getEiX(ItemListaEdad edad) {
        int i = edades.indexOf(edad);
        double suma = 0;
        for (int y = i; y < edades.size(); y++) {
            suma += nLx.get(y) * pi.get(y) / 100.0;
        }
        return suma / lx.get(i);
    }

    /**
     * @return error estándar de la esperanza de vida en el estado
     */
    private double getErrorEstandar(ItemListaEdad edad) {
        int i = edades.indexOf(edad);
        double varianza = 0;
        for (int y = i; y < edades.size(); y++) {
            double termino = nLx.get(y) * si.get(y) / 100.0;
            varianza += termino * termino;
        }
        return Math.sqrt(varianza) / lx.get(i);
    }

    /**
     * @return valor z de la normal para el nivel de confianza (en tanto por uno)
     */
    private static double getZ(double nivel) {
        return new NormalDistribution().inverseCumulativeProbability(1 - (1 - nivel) / 2);
    }

    /**
     * @param nivel nivel de confianza, en tanto por uno
     * @return límite inferior del intervalo de confianza de eix
     */
    public double getIntervaloConfianzaIzq(ItemListaEdad edad, double nivel) {
        return getEiX(edad) - getZ(nivel) * getErrorEstandar(edad);
    }

    /**
     * @param nivel nivel de confianza, en tanto por uno
     * @return límite superior del intervalo de confianza de eix
     */
    public double getIntervaloConfianzaDch(ItemListaEdad edad, double nivel) {
        return getEiX(edad) + getZ(nivel) * getErrorEstandar(edad);
    }
}
