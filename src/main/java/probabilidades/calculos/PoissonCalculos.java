/*
 * Poisson distribution whose mean is held in the field p, which is also its variance.
 * Probabilities come from the Apache Commons Math Poisson implementation, built once in the
 * constructor, with k cast to int. The inverse of the cumulative function comes from the
 * superclass, and a library failure is logged and turned into 0. For a mean of at most 1 the
 * calculation and plotting ranges are fixed at 0 to 10. Above that they take the superclass bounds
 * widened by one and floored at 0, with the upper end pushed to at least ten past the lower.
 */
package probabilidades.calculos;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.PoissonDistributionImpl;

public class PoissonCalculos extends ProbabilidadDiscretaCalculos {

    private final double p;
    PoissonDistributionImpl calculador;

    public PoissonCalculos(Double poisson) {
        this.p = poisson;
        calculador = new PoissonDistributionImpl(p);
    }

    @Override
    public double getAsimetria() {
        // Example: p = 4 gives a skewness of 0.5 and an excess kurtosis of 0.25.
        return 1.0 / Math.sqrt(p);
    }

    @Override
    public double getCurtosis() {
        return 1.0 / p;
    }

    @Override
    public long getInversaF(double p) {
        try {
            return super.getInversaF(p);
        } catch (MathException ex) {
            Logger.getLogger(PoissonCalculos.class.getName()).log(Level.WARNING, null, ex);
            return 0L;
        }
    }

    @Override
    public double getMedia() {
        return p;
    }

    @Override
    public double getVarianza() {
        return p;
    }

    @Override
    public double getF(long k) {
        try {
            return calculador.cumulativeProbability((int)k);
        } catch (MathException ex) {
            Logger.getLogger(PoissonCalculos.class.getName()).log(Level.WARNING, null, ex);
            return Double.NaN;
        }
    }

    @Override
    public double getf(long k) {
        return calculador.probability((int)k);
    }

    @Override
    public int getLimInfCalculo() {
        if (p <= 1.0) {
            return 0;
        }
        return Math.max(0, super.getLimInfCalculo() - 1);
    }

    @Override
    public int getLimSupCalculo() {
        if (p <= 1.0) {
            return 10;
        }
        int b = super.getLimSupCalculo() + 1;
        int a = getLimInfCalculo();
        // Example: superclass bounds 3 and 9 become 2 and 10, then 10 grows to 12.
        while (b - a < 10) {
            b++;
        }
        return b;
    }

    @Override
    protected int calculaLimInfPresentacion() {
        if (p <= 1.0) {
            return 0;
        }
        return Math.max(0, super.calculaLimInfPresentacion() - 1);
    }

    @Override
    protected int calculaLimSupPresentacion() {
        if (p <= 1.0) {
            return 10;
        }
        int b = super.calculaLimSupPresentacion() + 1;
        int a = calculaLimInfPresentacion();
        while (b - a < 10) {
            b++;
        }
        return b;
    }

    @Override
    protected int getLimiteInfSoporte(double p) {
        return 0;
    }

    @Override
    protected int getLimiteSupSoporte(double p) {
        return Integer.MAX_VALUE;
    }
}
