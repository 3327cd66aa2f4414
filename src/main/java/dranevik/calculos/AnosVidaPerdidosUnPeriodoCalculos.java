package dranevik.calculos;

import dranevik.util.ItemListaEdad;

import java.util.ArrayList;

/**
 * Años de vida perdidos entre las edades a y b (b excluida) en un periodo, por grupo de edad y
 * causa, a partir de una tabla de mortalidad y de las defunciones observadas por causa.
 * <ul>
 * <li>Esperanza de vida temporaria: e(a,b) = Σ<sub>a≤x&lt;b</sub> nLx / la.</li>
 * <li>Años perdidos por la causa j en el grupo x: APx,j = ndx,j · (n - nKx + S(x+n)) / la, con
 * ndx,j = (lx - lx+n) · Dx,j / Σk Dx,k las defunciones de la tabla repartidas según las
 * observadas, y nKx = (nLx - n · lx+n) / (lx - lx+n) los años vividos en el grupo por quienes
 * mueren en él.</li>
 * <li>S(y), años que se habrían vivido después de y: con mortalidad nula entre las dos edades,
 * b - y; con la mortalidad real entre las dos edades, ey - eb · lb / ly; con la mortalidad real
 * sin límite de edad, ey.</li>
 * </ul>
 * Con el primer supuesto, la suma sobre grupos y causas es b - a - e(a,b).
 */
public class AnosVidaPerdidosUnPeriodoCalculos {

    private final long a;
    private final long b;
    private final ArrayList<ItemListaEdad> edades;
    private final ArrayList<Long> lx;
    private final ArrayList<Long> nLx;
    private final ArrayList<Double> ex;
    private final boolean supuesto1;
    private final boolean supuesto2;
    /** Defunciones observadas por causa (índice 0 para la causa 1), emparejadas con edades. */
    private final ArrayList[] ndx;

    public AnosVidaPerdidosUnPeriodoCalculos(long a, long b, ArrayList<ItemListaEdad> edades,
            ArrayList<Long> lx, ArrayList<Long> nLx, ArrayList<Double> ex, boolean supuesto1,
            boolean supuesto2, boolean supuesto3, ArrayList... ndx) {
        this.a = a;
        this.b = b;
        this.edades = edades;
        this.lx = lx;
        this.nLx = nLx;
        this.ex = ex;
        this.supuesto1 = supuesto1;
        this.supuesto2 = supuesto2;
        this.ndx = ndx;
    }

    /** Índice del grupo que empieza en la edad x, o -1. */
    private int indice(long x) {
        for (int i = 0; i < edades.size(); i++) {
            if (edades.get(i).getLimiteInferior() == x) {
                return i;
            }
        }
        return -1;
    }

    /** Grupo cerrado completamente dentro de [a, b). */
    private boolean enRango(ItemListaEdad edad) {
        return edad.getAmplitud() != 0 && edad.getLimiteInferior() >= a
                && edad.getLimiteSuperior() < b;
    }

    /**
     * @return esperanza de vida temporaria entre a y b
     */
    public double getEsperanzaVidaTemporaria() {
        double suma = 0;
        for (int i = 0; i < edades.size(); i++) {
            if (enRango(edades.get(i))) {
                suma += nLx.get(i);
            }
        }
        return suma / lx.get(indice(a));
    }

    /** Años que se habrían vivido después de la edad y (inicio de un grupo). */
    private double getS(int iy) {
        long y = edades.get(iy).getLimiteInferior();
        if (supuesto1) {
            return b - y;
        }
        if (supuesto2) {
            int ib = indice(b);
            return ex.get(iy) - ex.get(ib) * lx.get(ib) / lx.get(iy);
        }
        return ex.get(iy);
    }

    /**
     * Proporción de las defunciones observadas del grupo i que corresponde a las causas dadas
     * (numeradas desde 1). Sin causas, o con todas, es 1.
     */
    private double getProporcionCausas(int i, int... causas) {
        if (causas.length == 0 || causas.length == ndx.length) {
            return 1.0;
        }
        double total = 0;
        for (ArrayList defunciones : ndx) {
            total += ((Number) defunciones.get(i)).doubleValue();
        }
        if (total == 0) {
            return 0.0;
        }
        double parte = 0;
        for (int c : causas) {
            parte += ((Number) ndx[c - 1].get(i)).doubleValue();
        }
        return parte / total;
    }

    /**
     * @param edad grupo de edad de resultados (puede abarcar varios grupos de la tabla; el grupo
     * para el total abarca todos)
     * @param causas causas, numeradas desde 1 (ninguna para todas)
     * @return años de vida perdidos entre a y b en el grupo por esas causas
     */
    public double getAP(ItemListaEdad edad, int... causas) {
        double la = lx.get(indice(a));
        double ap = 0;
        for (int i = 0; i < edades.size() - 1; i++) {
            ItemListaEdad grupo = edades.get(i);
            if (!enRango(grupo) || grupo.getLimiteInferior() < edad.getLimiteInferior()
                    || grupo.getLimiteSuperior() > edad.getLimiteSuperior()) {
                continue;
            }
            double muertes = lx.get(i) - lx.get(i + 1);
            if (muertes == 0) {
                continue;
            }
            long n = grupo.getAmplitud();
            double nKx = (nLx.get(i) - n * (double) lx.get(i + 1)) / muertes;
            ap += muertes * getProporcionCausas(i, causas) * (n - nKx + getS(i + 1)) / la;
        }
        return ap;
    }
}
