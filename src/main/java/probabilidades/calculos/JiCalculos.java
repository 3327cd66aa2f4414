/*
 * Models a Chi-squared distribution with n degrees of freedom. Moments use closed forms. Quantiles
 * and the median come from commons-math ChiSquaredDistributionImpl. The density is computed by
 * hand through GammaCalculator. Lower limits are clamped at 0 because the support is non-negative.
 */
package probabilidades.calculos;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.ChiSquaredDistributionImpl;
import org.apache.commons.math3.distribution.ChiSquaredDistribution;

public class JiCalculos extends ProbabilidadContinuasCalculos
{
	//Parámetros
	private final double n;
        
        ChiSquaredDistributionImpl calculador;
        
        /**
         * Example: n=4 gives mean 4, variance 8, mode 2, skewness about 1.414 and excess kurtosis
         * 3.
         */
        public JiCalculos(long jiN) {
            super();
            this.n = jiN;
            calculador = new ChiSquaredDistributionImpl(n);
	}
        
	@Override
	public double getAsimetria(){
		return Math.sqrt(8.0/n);
	}
	
	@Override
	public double getCurtosis(){
		return 12.0/n;
	}
	
	@Override
	public double getMedia() {
		return n;
	}

	@Override
	public double getMediana() {
		return getInversaF(0.5);
	}
	
	@Override
	public double getModa() {
		// The mode n-2 exists only for n above 2; smaller n returns NaN.
		if(n>2){
			return n-2;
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
                Logger.getLogger(JiCalculos.class.getName()).log(Level.WARNING, null, ex);
                return Double.NaN;
            }
	}
	
	@Override
	public double getVarianza() {
		return 2*n;
	}
	
	@Override
	public double getF(double x) {
		try {
                    return calculador.cumulativeProbability(x);
		} catch (MathException ex) {
			Logger.getLogger(JiCalculos.class.getName()).log(Level.WARNING, null, ex);
                       
                    // Reintento con la implementación de commons-math3
                    try {
                        double degreesOfFreedom = calculador.getDegreesOfFreedom();

                        ChiSquaredDistribution chiSquaredDistribution = new ChiSquaredDistribution(degreesOfFreedom);
                        return chiSquaredDistribution.cumulativeProbability(x);

                    } catch (Exception e) {
                        Logger.getLogger(JiCalculos.class.getName()).log(Level.WARNING, null, e);
                        return Double.NaN;
                    }
		}
	}
	
	@Override
	public double getf(double x) {
		// Computes the density x^(n/2-1)·e^(-x/2)/(2^(n/2)·Γ(n/2)); for n=4 at x=2 this is
		// 2·e^(-1)/4 ≈ 0.184.
		double parcial1 = Math.pow(x, (n/2.0)-1);
		double parcial2 = Math.exp(-x/2.0);
		double parcial3 = Math.pow(2,n/2.0);
		double parcial4 = n/2.0;
		parcial4 = GammaCalculator.calculaGamma(parcial4);
		return parcial1*parcial2/(parcial3*parcial4);
	}
        
        
	@Override
	public double getLimInfCalculo() {
		return Math.max(0, super.getLimInfCalculo());
	}
	
	@Override
	public double getLimInfPresentacion() {
		return Math.max(0, super.getLimInfPresentacion());
	}
}
