/*
 * Pools g independent kappa estimates, given with their standard errors, using inverse-variance
 * weights 1/EE². The pooled kappa and its standard error √(1/Σw) give a confidence interval. The
 * chi-square statistic of deviations from a pooled kappa, tested with g − 1 degrees of freedom,
 * checks whether the kappas differ.
 */
package norsaTra.calculos;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.ChiSquaredDistributionImpl;

public class ComparacionKappasCalculos extends ComunConcordanciaConsistencia {

    private final double g;

    private final double alpha;

    private final double[] k;

    private final double[] kEE;

    public ComparacionKappasCalculos(final int numKappas, final double nivelConfianza, final double[] kappasEstm, final double[] erroresEstd) {

        this.g = numKappas;
        this.alpha = nivelConfianza / 100;
        this.k = kappasEstm;
        this.kEE = erroresEstd;
    }



    public double getKappaGlobal() {
        double sumatorio1 = 0.0;
        double sumatorio2 = 0.0;
        for (int j = 0; j < g; j++) {
            final double wj = getWj(j);
            sumatorio1 += wj * this.k[j];
            sumatorio2 += wj;
        }
        // Example: kappas 0.6 and 0.4 with errors 0.1 and 0.2 give weights 100 and 25, so (60 +
        // 10) / 125 = 0.56.
        return sumatorio1 / sumatorio2;
    }

    private double getErrorEstandar() {
        double sumatorio = 0.0;
        for (int j = 0; j < g; j++) {
            final double wj = getWj(j);
            sumatorio += wj;
        }
        return Math.sqrt(1.0 / sumatorio);
    }

    private double getWj(final int j) {
        return 1.0 / Math.pow(kEE[j], 2);
    }


    public double getIntervaloConfianzaIzq() {
        final double kappa  = getKappaGlobal();
        final double EE = getErrorEstandar();
        final double zx = calculoZ(alpha);
        return kappa - zx * EE;
    }

    public double getIntervaloConfianzaDch() {
        final double kappa  = getKappaGlobal();
        final double EE = getErrorEstandar();
        final double zx = calculoZ(alpha);
        return kappa + zx * EE;
    }


    /**
     * The caller supplies the pooled value, usually from getKappaGlobal; for the example above
     * (0.04/0.1)² + (−0.16/0.2)² = 0.16 + 0.64 = 0.8.
     */
    public double getEstadisticoX2(final double kappaGlobal) {
        double sumatorio = 0.0;
        for (int j = 0; j < g; j++) {
            double parcial = (k[j] - kappaGlobal) / kEE[j];
            sumatorio += Math.pow(parcial, 2);
        }
        return sumatorio;
    }

    /**
     * Overrides the normal-based version: the argument is the chi-square statistic, and the right
     * tail is returned, or NaN if the library throws.
     */
    @Override
    public double getValor_p(final double x2) {
        try {
            ChiSquaredDistributionImpl chi = new ChiSquaredDistributionImpl(g - 1);
            return 1.0 - chi.cumulativeProbability(x2);
        } catch (MathException ex) {
            ex.printStackTrace();
            return Double.NaN;
        }
    }
}
