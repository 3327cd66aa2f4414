/*
 * Normal distribution with mean a and standard deviation b. The cumulative function and its
 * inverse are delegated to the Apache Commons Math normal distribution, built once in the
 * constructor, while the density is the closed-form Gaussian. Skewness and kurtosis are both zero,
 * the kurtosis in its excess form. The calculation limits reuse the inherited plotting range of a
 * ± 3b.
 */
package probabilidades.calculos;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.NormalDistributionImpl;

public class NormalCalculos extends ProbabilidadContinuasCalculos {

    private final double a, b;
    NormalDistributionImpl calculador;

    public NormalCalculos(double normalM, double normalD) {
        this.a = normalM;
        this.b = normalD;
        calculador = new NormalDistributionImpl(this.a, this.b);
    }

    @Override
    public double getAsimetria() {
        return 0.0;
    }

    @Override
    public double getCurtosis() {
        return 0.0;
    }

    @Override
    public double getMedia() {
        return a;
    }

    @Override
    public double getMediana() {
        return a;
    }

    @Override
    public double getModa() {
        return a;
    }

    @Override
    public double getInversaF(double p) {
        try {
            // A library failure is logged as a warning and turned into NaN.
            return calculador.inverseCumulativeProbability(p);
        } catch (MathException ex) {
            Logger.getLogger(NormalCalculos.class.getName()).log(Level.WARNING, null, ex);
            return Double.NaN;
        }
    }

    @Override
    public double getVarianza() {
        return Math.pow(b, 2.0);
    }

    @Override
    public double getF(double x) {
        try {
            return calculador.cumulativeProbability(x);
        } catch (MathException ex) {
            Logger.getLogger(NormalCalculos.class.getName()).log(Level.WARNING, null, ex);
            return Double.NaN;
        }
    }

    @Override
    public double getf(double x) {
        // At x = a this is 1/(b·√(2π)), about 0.399 for b = 1.
        return (1.0 / (b * Math.sqrt(2.0 * Math.PI)))
                * Math.exp(-0.5 * Math.pow((x - a) / b, 2.0));
    }
    /**
     * Método que calcula los límites inferior y superior 
     * empleados en los cálculos internos.
     */
    @Override
    public double getLimInfCalculo() {
        // With a = 0 and b = 1, internal calculations span [-3, 3] instead of the inherited ±10
        // standard deviations.
        return super.getLimInfPresentacion();
    }
    @Override
    public double getLimSupCalculo() {
        return super.getLimSupPresentacion();
    }
}
