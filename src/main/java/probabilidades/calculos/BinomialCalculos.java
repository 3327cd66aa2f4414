/*
 * Models a Binomial distribution with n trials and success probability p. Moments use closed
 * forms. Probabilities and the CDF come from commons-math3 BinomialDistribution, built with n cast
 * to int. Quantiles use the superclass search between the support bounds 0 and n. Plotting limits
 * widen the superclass limits only when n is at least 50.
 */
package probabilidades.calculos;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.MathException;
import org.apache.commons.math3.distribution.BinomialDistribution;

public class BinomialCalculos extends ProbabilidadDiscretaCalculos
{
	private final double n;
	private final double p;
	
	BinomialDistribution calculador;
	
	public BinomialCalculos(long biN, double biP) {
		this.p = biP;
		this.n = biN;
		calculador =  new BinomialDistribution((int)n, biP);
	}

	@Override
	public double getAsimetria() {
		return (1-2*p)/Math.sqrt(getVarianza());
	}

	/**
	 * Returns the excess kurtosis (1-6p(1-p))/(np(1-p)); for example, n=10 and p=0.5 give
	 * (1-1.5)/2.5 = -0.2.
	 */
	@Override
	public double getCurtosis() {
		double parcial = 1-p;
		parcial *= p;
		parcial *= 6;
		parcial = 1-parcial;
		return parcial/getVarianza();
	}

	/**
	 * Edge probabilities are answered directly: 0 gives -1 and 1 gives Integer.MAX_VALUE, so the
	 * superclass search never runs for them. A MathException from that search yields 0.
	 */
	@Override
	public long getInversaF(double p) {
		try {
			if(p==0){
				return -1;
			}
			else if(p==1){
				return Integer.MAX_VALUE;
			}
			else{
				return super.getInversaF(p);
			}
			
		} catch (MathException ex) {
			Logger.getLogger(BinomialCalculos.class.getName()).log(Level.WARNING, null, ex);
			return 0;
		}
	}

	@Override
	public double getMedia() {
		return n*p;
	}

	@Override
	public double getVarianza() {
		return n*p*(1-p);
	}
	
	@Override
	public double getF(long k) {
		return calculador.cumulativeProbability((int)k);
	}
	
	@Override
	public double getf(long k) {
		return calculador.probability((int)k);
	}

	@Override
	public int getLimInfCalculo() {
		int a = 0;
		// Below 50 trials the whole support 0..n is used; from 50 up, the superclass range is
		// widened by one and floored at 0.
		if(n >= 50){
			a = Math.max(0, super.getLimInfCalculo()-1);
		}
		return a;
	}

	@Override
	public int getLimSupCalculo() {
		int b = (int)n;
		if(n>=50){
			b = super.getLimSupCalculo()+1;
		}
		return b;
	}

	@Override
	protected int calculaLimInfPresentacion() {
		int a = 0;
		if(n>=50){
			a = Math.max(0, super.calculaLimInfPresentacion()-1);
		}
		return a;
	}
	
	@Override
	protected int calculaLimSupPresentacion() {
		int b = (int) n;
		if(n >= 50){
			b = super.calculaLimSupPresentacion();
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
		return (int)n;
	}
}
