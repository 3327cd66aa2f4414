/*
 * Models an Exponential distribution. The constructor stores the reciprocal of its argument in
 * lambda. Lambda then serves as the mean for the commons-math distribution and for the mean,
 * median and variance, while the density uses its reciprocal as the rate. CDF and quantile
 * failures are logged and turned into NaN, and the lower limits are fixed at 0.
 */
package probabilidades.calculos;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.ExponentialDistributionImpl;

public class ExponencialCalculos extends ProbabilidadContinuasCalculos
{
	//Parámetros
	private final double lambda;
        
        ExponentialDistributionImpl calculador;
	
	public ExponencialCalculos(double expT){
		// Example: expT = 2 gives lambda 0.5, so the mean is 0.5, the median is ln2·0.5 ≈ 0.347,
		// the variance is 0.25 and the density is 2·e^(-2x).
		lambda = 1/expT;
                calculador = new ExponentialDistributionImpl(lambda);
	}
	
	@Override
	public double getAsimetria(){
		return 2;
	}
	
	@Override
	public double getCurtosis(){
		// 6 is the excess kurtosis of any exponential distribution.
		return 6;
	}
	
	@Override
	public double getMedia() {
		return lambda;
	}

	@Override
	public double getMediana() {
		return Math.log(2)*lambda;
	}
	
	@Override
	public double getModa() {
		return Double.NaN;
	}

	@Override
	public double getInversaF(double p) {
            
            try {
                return calculador.inverseCumulativeProbability(p);   
            } catch (MathException ex) {
                Logger.getLogger(ExponencialCalculos.class.getName()).log(Level.WARNING, null, ex);
                return Double.NaN;
            }
	}

	@Override
	public double getVarianza() {
		return Math.pow(lambda,2);
	}

	@Override
	public double getF(double x) {
            try {
                return calculador.cumulativeProbability(x);
            } catch (MathException ex) {
                Logger.getLogger(ExponencialCalculos.class.getName()).log(Level.WARNING, null, ex);                
                return Double.NaN;
            }
	}
	
	/**
	 * Calcula la función de densidad usando el 
	 * recíproco de lambda.
	 */
	@Override
	public double getf(double x) {
		double tmp = 1/lambda;
		return tmp*Math.exp(-1 * tmp * x);
	}

	/**
	 * No es necesario puede verse siempre la zona izquierda del eje
	 */
	@Override
	public double getLimInfCalculo() {
		return 0;
	}

	/**
	 * Cualquier punto valdría, sin embargo se toma ese.
	 */
	@Override
	public double getLimInfPresentacion() {
		return 0;
	}

}
