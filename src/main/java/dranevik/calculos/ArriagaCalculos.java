package dranevik.calculos;

import dranevik.util.ItemListaEdad;

import java.util.ArrayList;

/**
 * Descomposición de Arriaga del cambio de la esperanza de vida al nacer entre dos periodos, por
 * grupo de edad y causa. Con Tx = Σ<sub>y≥x</sub> nLy:
 * <ul>
 * <li>Efecto directo: ED = (l1x / l1₀) · (nL2x / l2x - nL1x / l1x).</li>
 * <li>Efecto indirecto: EI = (T1x+n / l1₀) · (l1x · l2x+n / (l2x · l1x+n) - 1).</li>
 * <li>Interacción: I = (T2x+n / l1₀) · (l1x / l2x - l1x+n / l2x+n) - EI.</li>
 * <li>En el grupo abierto solo hay efecto directo: (l1x / l1₀) · (T2x / l2x - T1x / l1x).</li>
 * </ul>
 * La suma de los efectos de todas las edades es e2₀ - e1₀. El efecto total de un grupo se reparte
 * entre las causas según (m2x,j - m1x,j) / (m2x - m1x), con mx = ndx / nLx la tasa de la tabla y
 * mx,j = mx · Dx,j / Σk Dx,k según las defunciones observadas (0 si la tasa del grupo no cambia).
 */
public class ArriagaCalculos {

    private final ArrayList<ItemListaEdad> edades;
    private final ArrayList<Long> l1x;
    private final ArrayList<Long> l2x;
    private final ArrayList<Long> nL1x;
    private final ArrayList<Long> nL2x;
    /** Defunciones observadas: para cada causa, la del periodo 1 y después la del periodo 2. */
    private final ArrayList[] ndx;

    public ArriagaCalculos(ArrayList<ItemListaEdad> edades, ArrayList<Long> l1x, ArrayList<Long> l2x,
            ArrayList<Long> nL1x, ArrayList<Long> nL2x, ArrayList<Double> e1x, ArrayList<Double> e2x,
            ArrayList... ndx) {
        this.edades = edades;
        this.l1x = l1x;
        this.l2x = l2x;
        this.nL1x = nL1x;
        this.nL2x = nL2x;
        this.ndx = ndx;
    }

    private static double getT(ArrayList<Long> nLx, int i) {
        double t = 0;
        for (int y = i; y < nLx.size(); y++) {
            t += nLx.get(y);
        }
        return t;
    }

    private boolean esAbierto(int i) {
        return i == edades.size() - 1;
    }

    private double getED(int i) {
        double l10 = l1x.get(0);
        if (esAbierto(i)) {
            return (l1x.get(i) / l10) * (getT(nL2x, i) / l2x.get(i) - getT(nL1x, i) / l1x.get(i));
        }
        return (l1x.get(i) / l10) * ((double) nL2x.get(i) / l2x.get(i) - (double) nL1x.get(i) / l1x.get(i));
    }

    private double getEI(int i) {
        if (esAbierto(i)) {
            return 0;
        }
        double l10 = l1x.get(0);
        return (getT(nL1x, i + 1) / l10)
                * ((double) l1x.get(i) * l2x.get(i + 1) / ((double) l2x.get(i) * l1x.get(i + 1)) - 1);
    }

    private double getI(int i) {
        if (esAbierto(i)) {
            return 0;
        }
        double l10 = l1x.get(0);
        return (getT(nL2x, i + 1) / l10)
                * ((double) l1x.get(i) / l2x.get(i) - (double) l1x.get(i + 1) / l2x.get(i + 1))
                - getEI(i);
    }

    /** Suma un efecto sobre los grupos de la tabla incluidos en el grupo de resultados. */
    private interface Efecto {
        double de(int i);
    }

    private double sumar(ItemListaEdad edad, Efecto efecto) {
        double suma = 0;
        for (int i = 0; i < edades.size(); i++) {
            ItemListaEdad grupo = edades.get(i);
            if (grupo.getLimiteInferior() >= edad.getLimiteInferior()
                    && grupo.getLimiteSuperior() <= edad.getLimiteSuperior()) {
                suma += efecto.de(i);
            }
        }
        return suma;
    }

    /**
     * @return efecto directo en el grupo de edad
     */
    public double getED(ItemListaEdad edad) {
        return sumar(edad, this::getED);
    }

    /**
     * @return efecto indirecto en el grupo de edad
     */
    public double getEI(ItemListaEdad edad) {
        return sumar(edad, this::getEI);
    }

    /**
     * @return efecto de interacción en el grupo de edad
     */
    public double getI(ItemListaEdad edad) {
        return sumar(edad, this::getI);
    }

    /**
     * @param causas causas, numeradas desde 1 (ninguna para todas)
     * @return efecto total en el grupo de edad debido a esas causas
     */
    public double getET(ItemListaEdad edad, int... causas) {
        return sumar(edad, i -> (getED(i) + getEI(i) + getI(i)) * getProporcionCambio(i, causas));
    }

    /** Tasa de mortalidad de la tabla en el grupo i. */
    private double getM(ArrayList<Long> lx, ArrayList<Long> nLx, int i) {
        double muertes = esAbierto(i) ? lx.get(i) : lx.get(i) - lx.get(i + 1);
        return muertes / nLx.get(i);
    }

    /** Parte de la tasa del periodo (0 o 1) que corresponde a las causas dadas. */
    private double getProporcionCausas(int periodo, int i, int... causas) {
        double total = 0;
        for (int c = periodo; c < ndx.length; c += 2) {
            total += ((Number) ndx[c].get(i)).doubleValue();
        }
        double parte = 0;
        for (int c : causas) {
            parte += ((Number) ndx[2 * (c - 1) + periodo].get(i)).doubleValue();
        }
        return total == 0 ? 0 : parte / total;
    }

    /** Proporción del cambio de la tasa del grupo i debida a las causas dadas. */
    private double getProporcionCambio(int i, int... causas) {
        if (causas.length == 0 || 2 * causas.length == ndx.length) {
            return 1.0;
        }
        double m1 = getM(l1x, nL1x, i);
        double m2 = getM(l2x, nL2x, i);
        // Sin cambio de la tasa, el grupo no aporta efecto que repartir entre las causas.
        if (m2 == m1) {
            return 0.0;
        }
        return (m2 * getProporcionCausas(1, i, causas) - m1 * getProporcionCausas(0, i, causas))
                / (m2 - m1);
    }
}
