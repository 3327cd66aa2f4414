package dranevik.calculos;

import dranevik.util.ItemListaEdad;

import java.util.ArrayList;

/**
 * Descomposición de Pollard del cambio de la esperanza de vida al nacer entre dos periodos:
 * e2₀ - e1₀ = ∫ (μ1(t) - μ2(t)) · w(t) dt, con w(t) = ½ (l1(t) e2(t) + l2(t) e1(t)) y l en
 * tanto por uno. En cada grupo cerrado la integral de μ es -ln(npx), y w se toma como la media de
 * sus valores a las edades x y x+n. En el grupo abierto, con μ = 1 / ex, la contribución es
 * ½ (l1x + l2x) · e1x · e2x · (1 / e1x - 1 / e2x). Por causa, μx,j = μx · Dx,j / Σk Dx,k según las
 * defunciones observadas.
 */
public class PollardCalculos {

    private final ArrayList<ItemListaEdad> edades;
    private final ArrayList<Long> l1x;
    private final ArrayList<Long> l2x;
    private final ArrayList<Double> e1x;
    private final ArrayList<Double> e2x;
    /** Defunciones observadas: para cada causa, la del periodo 1 y después la del periodo 2. */
    private final ArrayList[] ndx;

    public PollardCalculos(ArrayList<ItemListaEdad> edades, ArrayList<Long> l1x, ArrayList<Long> l2x,
            ArrayList<Long> nL1x, ArrayList<Long> nL2x, ArrayList<Double> e1x, ArrayList<Double> e2x,
            ArrayList... ndx) {
        this.edades = edades;
        this.l1x = l1x;
        this.l2x = l2x;
        this.e1x = e1x;
        this.e2x = e2x;
        this.ndx = ndx;
    }

    /** w(x) con las l en tanto por uno. */
    private double getW(int i) {
        double p1 = (double) l1x.get(i) / l1x.get(0);
        double p2 = (double) l2x.get(i) / l2x.get(0);
        return 0.5 * (p1 * e2x.get(i) + p2 * e1x.get(i));
    }

    /** Parte de las defunciones del periodo (0 o 1) que corresponde a las causas dadas. */
    private double getProporcionCausas(int periodo, int i, int... causas) {
        if (causas.length == 0 || 2 * causas.length == ndx.length) {
            return 1.0;
        }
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

    /** Contribución del grupo i de la tabla. */
    private double getContribucion(int i, int... causas) {
        double r1 = getProporcionCausas(0, i, causas);
        double r2 = getProporcionCausas(1, i, causas);
        if (i == edades.size() - 1) {
            double p1 = (double) l1x.get(i) / l1x.get(0);
            double p2 = (double) l2x.get(i) / l2x.get(0);
            double e1 = e1x.get(i);
            double e2 = e2x.get(i);
            return 0.5 * (p1 + p2) * e1 * e2 * (r1 / e1 - r2 / e2);
        }
        double mu1 = -Math.log((double) l1x.get(i + 1) / l1x.get(i));
        double mu2 = -Math.log((double) l2x.get(i + 1) / l2x.get(i));
        double w = 0.5 * (getW(i) + getW(i + 1));
        return (mu1 * r1 - mu2 * r2) * w;
    }

    /**
     * @param edad grupo de edad de resultados (puede abarcar varios grupos de la tabla)
     * @param causas causas, numeradas desde 1 (ninguna para todas)
     * @return contribución del grupo de edad y las causas al cambio de la esperanza de vida
     */
    public double getContribucion(ItemListaEdad edad, int... causas) {
        double suma = 0;
        for (int i = 0; i < edades.size(); i++) {
            ItemListaEdad grupo = edades.get(i);
            if (grupo.getLimiteInferior() >= edad.getLimiteInferior()
                    && grupo.getLimiteSuperior() <= edad.getLimiteSuperior()) {
                suma += getContribucion(i, causas);
            }
        }
        return suma;
    }
}
