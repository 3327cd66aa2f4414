package dranevik.calculos;

import dranevik.interfaz.DranevikPlugin;
import dranevik.util.ItemListaEdad;

import java.util.ArrayList;

/**
 * Contiene los cálculos de años de vida perdidos comparando dos periodos.
 *
 */
public class AnosVidaPerdidosComparacionDosPeriodosCalculos {

    private final AnosVidaPerdidosUnPeriodoCalculos calculosPeriodo1;
    private final AnosVidaPerdidosUnPeriodoCalculos calculosPeriodo2;
    /**
     * Held as double so that 1 / n in getCRA is not integer division, which would give 0 for n =
     * 2.
     */
    private final double n;
    private final ArrayList<ItemListaEdad> edades;
    private final ItemListaEdad edadTotal;
    private final int[] causas;

    /**
     * Constructor para el cálculo de los años de vida perdidos de dos periodos.
     *
     * @param l1x Lista de valores lx del periodo 1.
     * @param l2x Lista de valores lx del periodo 2.
     * @param nL1x Lista de valores nLx del periodo 1.
     * @param nL2x Lista de valores nLx del periodo 2.
     * @param e1x Lista de valores de esperanza de vida del periodo 1.
     * @param e2x Lista de valores de esperanza de vida del periodo 2.
     * @param n Número de años entre ambos periodos.
     * @param ndx Listas de defunciones por causa, alternando periodo 1 y periodo 2.
     */
    public AnosVidaPerdidosComparacionDosPeriodosCalculos(long a, long b,
            ArrayList<ItemListaEdad> edades,
            ArrayList<Long> l1x, ArrayList<Long> l2x,
            ArrayList<Long> nL1x, ArrayList<Long> nL2x,
            ArrayList<Double> e1x, ArrayList<Double> e2x,
            boolean supuesto1, boolean supuesto2, boolean supuesto3,
            long n, ArrayList... ndx) {
        this.edades = edades;
        this.n = n;
        // ndx alternates period 1 and period 2 per cause. With an odd count the last list is
        // dropped: 5 lists give 2 causes.
        ArrayList[] nd1x = new ArrayList[ndx.length / 2];
        ArrayList[] nd2x = new ArrayList[ndx.length / 2];
        for (int i = 0; i < nd1x.length; i++) {
            nd1x[i] = ndx[2 * i];
            nd2x[i] = ndx[2 * i + 1];
        }
        int numCausas = nd1x.length;
        // A (0, 0) item passed as the age to getAP when totals per cause are needed.
        edadTotal = new ItemListaEdad(0L, 0L, DranevikPlugin.bundle.
                getString("LabelOpcion1ComboCalcularPorcentajes.Text"));
        causas = new int[numCausas];
        for (int i = 0; i < numCausas; i++) {
            // Causes are numbered from 1.
            causas[i] = i + 1;
        }
        calculosPeriodo1 = new AnosVidaPerdidosUnPeriodoCalculos(a, b,
                edades, l1x, nL1x, e1x, supuesto1, supuesto2, supuesto3, nd1x);
        calculosPeriodo2 = new AnosVidaPerdidosUnPeriodoCalculos(a, b,
                edades, l2x, nL2x, e2x, supuesto1, supuesto2, supuesto3, nd2x);
    }

    public AnosVidaPerdidosUnPeriodoCalculos getCalculosPeriodo1() {
        return calculosPeriodo1;
    }

    public AnosVidaPerdidosUnPeriodoCalculos getCalculosPeriodo2() {
        return calculosPeriodo2;
    }

    /**
     * Obtiene la Contribución Relativa Anualizada por Causa.
     *
     * @return La Contribución Relativa Anualizada por Causa.
     */
    public double getCRA(int... causas) {
        // Annualizes over n years: a relative contribution of 0.21 over 2 years gives 1.21^0.5 - 1
        // = 0.1.
        return Math.pow((1 + getCRj(causas)), (1 / n)) - 1;
    }

    /**
     * Obtiene la Contribución Relativa por Causa.
     */
    private double getCRj(int... causas) {
        double vAP1j = calculosPeriodo1.getAP(edadTotal, causas);
        double vAP2j = calculosPeriodo2.getAP(edadTotal, causas);
        // Relative change from period 1 to period 2. A zero period 1 value gives an infinite or
        // NaN result.
        return (vAP2j - vAP1j) / vAP1j;
    }

}
