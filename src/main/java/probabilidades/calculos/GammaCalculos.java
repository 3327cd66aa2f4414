/*
 * Models a Gamma distribution with rate a and shape p. Commons-math GammaDistributionImpl is built
 * with shape p and scale 1/a, and it serves the CDF, the quantile and the median. Moments and
 * density use closed forms. Lower limits for calculation and display are clamped at 0 because the
 * support is non-negative.
 */
package probabilidades.calculos;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.GammaDistributionImpl;

public class GammaCalculos extends ProbabilidadContinuasCalculos
{
	//Parámetros
	private final double a;
	private final double p;
        
        GammaDistributionImpl calculador;
        
        public GammaCalculos(double a, double p){
            super();
            this.a = a;
            this.p = p;
            // Example: a=2 and p=3 give scale 0.5, mean 1.5, variance 0.75 and mode 1.
            calculador = new GammaDistributionImpl(p, 1/a);
        }

	@Override
	public double getAsimetria(){
		return 2/Math.sqrt(p);
	}
	
	@Override
	public double getCurtosis(){
		return 6/p;
	}
	
	@Override
	public double getMedia() {
		return p/a;
	}

	@Override
	public double getMediana() {
		return getInversaF(0.5);
	}
	
	@Override
	public double getModa() {
		if(p>1){
			return (p-1)/a;
		}
		else{
			return Double.NaN;
		}
	}
	
	@Override
	public double getInversaF(double p) {
            try {
                return calculador.inverseCumulativeProbability(p);
            } catch (MathException ex) {
                Logger.getLogger(GammaCalculos.class.getName()).log(Level.SEVERE, null, ex);
                return Double.NaN;
            }
	}

	@Override
	public double getVarianza() {
		return p/Math.pow(a, 2);
	}

	@Override
	public double getF(double x) {
            try {
                return calculador.cumulativeProbability(x);
            } catch (MathException ex) {
                Logger.getLogger(GammaCalculos.class.getName()).log(Level.SEVERE, null, ex);
                return Double.NaN;
            }
        }
	
	@Override
	public double getf(double x) {
		// Computes the density a^p·e^(-ax)·x^(p-1)/Γ(p), with each factor evaluated separately in
		// double.
		double resultado = java.lang.Math.pow(a, p);
		resultado *= java.lang.Math.exp(-1*a*x);
		resultado *= java.lang.Math.pow(x, p-1);
		resultado /= GammaCalculator.calculaGamma(p);
		return resultado;
	}

	@Override
	public double getLimInfCalculo() {
		return java.lang.Math.max(0, super.getLimInfCalculo());
	}
	
	@Override
	public double getLimInfPresentacion() {
		return java.lang.Math.max(0, super.getLimInfPresentacion());
	}
}
