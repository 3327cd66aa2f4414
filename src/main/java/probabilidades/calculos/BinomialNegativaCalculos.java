package probabilidades.calculos;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.MathException;

/**
 * Negative binomial counting failures before the r-th success. Example r = 3, p = 0.5: mean 3,
 * variance 6.
 */
public class BinomialNegativaCalculos extends ProbabilidadDiscretaCalculos
{
	//Parámetros
	private final double  r, p;
	
	RennevanPascalDistributionImpl calculador;
	
	/**
	 * The boxed arguments are unboxed on assignment, so a null argument throws
	 * NullPointerException.
	 */
	public BinomialNegativaCalculos(Long biNegR, Double biNegP){
            super();
            this.r = biNegR;
            this.p = biNegP;
            // Probabilities come from RennevanPascalDistributionImpl, with r cast to int.
            calculador = new RennevanPascalDistributionImpl((int)r, p);
	}

	@Override
	public double getAsimetria() {
		return (2-p)/Math.sqrt(r*(1-p));
	}

	@Override
	public double getCurtosis() {
		return (Math.pow(p, 2) - 6*p +6)/(r*(1-p));
	}

	@Override
	public double getMedia() {
		return r*(1-p)/p;
	}

	@Override
	public double getVarianza() {
		return r*(1-p)/Math.pow(p, 2);
	}
	
	@Override
	public long getInversaF(double p) {
		try {
			long ret;
			if(p==0){
				ret = -1;
			}
			else if(p==1){
				ret = Integer.MAX_VALUE;
			}
			else{
				ret = super.getInversaF(p);
			}
			return ret;
		} catch (MathException ex) {
			Logger.getLogger(PascalCalculos.class.getName()).log(Level.WARNING, null, ex);
			return 0;
		}
	}
	
	@Override
	public double getF(long k) {
		try {
			return calculador.cumulativeProbability((int)k);
		} catch (MathException ex) {
			Logger.getLogger(PascalCalculos.class.getName()).log(Level.WARNING, null, ex);
			return Double.NaN;
		}
	}
	
	@Override
	public double getf(long k) {
		return calculador.probability((int)k);
	}
	
	/**
	 * Límite inferior para el cálculo, una unidad por debajo
	 * del calculado por la clase base y nunca negativo.
	 * @return int, límite inferior para el cálculo
	 */
	@Override
	public int getLimInfCalculo(){
		int a = 0;
		a = Math.max(0, super.getLimInfCalculo()-1);
		return a;
	}
	
	/**
	 * Límite superior para el cálculo, una unidad por encima
	 * del calculado por la clase base y con al menos 10 valores
	 * por encima del límite inferior.
	 * @return int, límite superior para el cálculo
	 */
	@Override
	public int getLimSupCalculo(){
		int b = super.getLimSupCalculo()+1;
		int a = getLimInfCalculo();
		// Keeps at least 10 values above the lower limit, even when the distribution is very
		// concentrated.
		while(b-a < 10){
			b++;
		}
		return b;
	}
	
	@Override
	protected int calculaLimInfPresentacion(){
		int a = 0;
		a = Math.max(0, super.calculaLimInfPresentacion()-1);
		return a;
	}
	
	@Override
	protected int calculaLimSupPresentacion(){
		int b = super.calculaLimSupPresentacion()+1;
		int a = calculaLimInfPresentacion();
		while(b-a < 10){
			b++;
		}
		return b;
	}
	
	@Override
	protected int getLimiteInfSoporte(double p){
		return 0;
	}
	
	@Override
	protected int getLimiteSupSoporte(double p){
		// The support has no upper end, so Integer.MAX_VALUE represents it.
		return Integer.MAX_VALUE;
	}
}
