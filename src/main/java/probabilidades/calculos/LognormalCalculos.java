/*
 * Lognormal distribution whose logarithm has mean mu and standard deviation sigma. A normal
 * distribution with those same parameters models ln X, so F evaluates it at ln x and the inverse
 * of F exponentiates its quantile. Moments and the density use closed forms in exp(sigma squared).
 * Calculation runs from 0 to the 0.999 quantile, and plotting reuses those same ends.
 */
package probabilidades.calculos;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.NormalDistributionImpl;

public class LognormalCalculos extends ProbabilidadContinuasCalculos {
    private final double mu, sigma;
    /**
     * Normal distribution of ln X, built once in the constructor and shared by getF and
     * getInversaF.
     */
    private final NormalDistributionImpl calculador; 

    public LognormalCalculos(double mu, double sigma) {
        this.mu = mu;
        this.sigma = sigma;
        calculador = new NormalDistributionImpl(mu, sigma);
    }

    @Override
    public double getAsimetria() {
        double sigma2 = Math.pow(sigma, 2.0);
        double parcial1 = Math.exp(sigma2) - 1.0;
        parcial1 = Math.sqrt(parcial1);
        double parcial2 = Math.exp(sigma2) + 2.0;
        return parcial1*parcial2;
    }

    @Override
    public double getCurtosis() {
        double sigma2 = Math.pow(sigma, 2.0);
        double parcial1 = Math.exp(4.0*sigma2);
        double parcial2 = 2.0*Math.exp(3.0*sigma2);
        double parcial3 = 3.0*Math.exp(2.0*sigma2);
        return parcial1 + parcial2 + parcial3 - 6.0;
    }

    @Override
    public double getMedia() {
        // Example: mu = 0 and sigma = 1 give a mean of e^0.5 ≈ 1.649, against a median of 1 and a
        // mode of e^-1 ≈ 0.368.
        double parcial = Math.pow(sigma, 2.0)/2.0 + mu;
        return Math.exp(parcial);
    }

    @Override
    public double getMediana() {
        return Math.exp(mu);
    }

    @Override
    public double getModa() {
        return Math.exp(mu - Math.pow(sigma, 2.0));
    }

    @Override
    public double getInversaF(double p) {
        try {
            // Exponentiating the normal quantile is valid because exp is increasing, so the
            // p-quantile of ln X maps to the p-quantile of X.
            double parcial = calculador.inverseCumulativeProbability(p);
            return Math.exp(parcial);
        } catch (MathException ex) {
            Logger.getLogger(NormalCalculos.class.getName()).log(Level.WARNING, null, ex);
            return Double.NaN;
        }
    }

    @Override
    public double getVarianza() {
        double sigma2 = Math.pow(sigma, 2.0);
        double parcial1 = Math.exp(sigma2) - 1.0;
        double parcial2 = Math.exp(2.0*mu + sigma2);
        return parcial1*parcial2;
    }

    @Override
    public double getF(double x) {
        try {
            return calculador.cumulativeProbability(Math.log(x));
        } catch (MathException ex) {
            Logger.getLogger(NormalCalculos.class.getName()).log(Level.WARNING, null, ex);
            return Double.NaN;
        }
    }

    @Override
    public double getf(double x) {
        // Non-positive x returns NaN, since ln x is undefined there.
        if (x > 0.0) {
            double parcial = Math.log(x) - mu;
            parcial /= sigma;
            parcial = Math.pow(parcial, 2.0);
            parcial *= -0.5;
            parcial = Math.exp(parcial);
            parcial /= sigma*x*Math.sqrt(2*Math.PI);
            return parcial;
        }
        return Double.NaN;
    }
    
    /**
     * Método que calcula los límites inferior y superior 
     * empleados en los cálculos internos.
     */
    @Override
    public double getLimInfCalculo() {
        // Calculation runs from the support's lower end up to the 0.999 quantile.
        return 0.0;
    }
    @Override
    public double getLimSupCalculo() {
        // This uses the 0.999 quantile instead of the inherited mean plus ten standard deviations;
        // with mu = 0 and sigma = 1 it is about e^3.09 ≈ 22.
        return getInversaF(0.999);
    }
    
    /**
     * Método que calcula los límites inferior y superior 
     * empleados únicamente para pintar la gráfica
     */
    @Override
    public double getLimInfPresentacion() {
        // Plotting starts at zero, the lower end of the support.
        return 0.0;
    }
    @Override
    public double getLimSupPresentacion() {
        // The plot ends at the upper calculation limit.
        return getLimSupCalculo();
    }
}
