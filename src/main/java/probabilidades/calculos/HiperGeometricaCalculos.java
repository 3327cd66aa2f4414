/*
 * Models a Hypergeometric distribution for a population of N with R successes and samples of size
 * n. The constructor precomputes the success ratio, the kurtosis terms and the support bounds.
 * Commons-math HypergeometricDistributionImpl supplies the probabilities and the CDF. Quantiles go
 * through the superclass search. Plotting limits are the support bounds unless the support spans
 * 50 or more steps.
 */
package probabilidades.calculos;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.HypergeometricDistributionImpl;

public class HiperGeometricaCalculos extends ProbabilidadDiscretaCalculos
{
	//Parámetros
	private final double hgN;
	private final double hgR;
	private final double hgn;
	
	//Otros
	private final double hgp;
	private final double hgA,hgB;
	private double hgC;
	private final double limiteInfSoporte;
	private final double limiteSupSoporte;
	private final double numValores;
	
	HypergeometricDistributionImpl calculador;
	
	public HiperGeometricaCalculos(Long hiperN, Long hiperN2, Long hiperR){
        super();
		this.hgN = hiperN;    
		this.hgn = hiperN2;
		this.hgR = hiperR;
		// Arguments arrive as population, sample, successes, but the library takes population,
		// successes, sample, so they are passed in that order instead.
		this.calculador = new HypergeometricDistributionImpl((int)hgN, (int)hgR, (int)hgn);
            
		//Cálculos para la curtosis
		hgp = hgR/hgN;
		// These terms divide by (N-2)(N-3) and by N-n, so N of 2 or 3, or n equal to N, makes the
		// kurtosis infinite or NaN.
		hgA = 3*(hgN-1)*(hgN+6)/((hgN-2)*(hgN-3));
		hgB = (hgN-1)*hgN*(hgN+1)/((hgN-hgn)*(hgN-2)*(hgN-3));
		hgC = (hgn*(hgN-hgn)/Math.pow(hgN, 2)) + hgp*(1-hgp);
		hgC *= 6*hgN;
		hgC /= hgN+1;
		hgC = 1-hgC;

		// Example: N=20, R=5, n=8 gives a support from max(0,-7)=0 to min(5,8)=5. numValores is
		// then 5, below 50, so all limits stay at 0 and 5.
		limiteInfSoporte = Math.max(0, hgn-hgN+hgR);
		limiteSupSoporte = Math.min(hgR, hgn);
		numValores = limiteSupSoporte - limiteInfSoporte;
	}
	
	@Override
	public double getAsimetria() {
		return ((hgN-2*hgn)/(hgN-2))*(1-2*hgp)/Math.sqrt(((hgN-hgn)/(hgN-1))*(hgn*hgp*(1-hgp)));
	}

	@Override
	public double getCurtosis() {
		return hgA + ((hgB*hgC)/(hgn*hgp*(1-hgp))) - 3;
	}

	@Override
	public long getInversaF(double hgp) {//cumProbInv
		try {
			return super.getInversaF(hgp);
			
		} catch (MathException ex) {
			Logger.getLogger(BinomialCalculos.class.getName()).log(Level.WARNING, null, ex);
			return 0;
		}
	}

	@Override
	public double getMedia() {
		return hgn * hgp;
	}

	@Override
	public double getVarianza() {
		return hgn * hgp * (1-hgp)*((hgN-hgn)/(hgN-1));
	}
	
	@Override
	public double getF(long k) {
		return calculador.cumulativeProbability((int)k);
	}
	
	@Override
	public double getf(long k) {
		return calculador.probability(k);
	}

	@Override
	public int getLimInfCalculo() {
		double a = limiteInfSoporte;
		if(numValores >= 50){
			a = Math.max(0, super.getLimInfCalculo()-1);
		}
		return (int)a;
	}

	@Override
	public int getLimSupCalculo() {
		double b = limiteSupSoporte;
		if(numValores >= 50){
			b = super.getLimSupCalculo()+1;
		}
		return (int)b;
	}

	@Override
	protected int calculaLimInfPresentacion() {
		double a = limiteInfSoporte;
		if(numValores >= 50){
			a = Math.max(0, super.calculaLimInfPresentacion()-1);
		}
		return (int)a;
	}
	
	@Override
	protected int calculaLimSupPresentacion() {
		double b = limiteSupSoporte;
		if(numValores >= 50){
			b = super.calculaLimSupPresentacion();
			b += 1;
		}
		return (int)b;
	}
	
	@Override
	protected int getLimiteInfSoporte(double p){
		return Math.max(0, (int)(hgn-hgN+hgR));
	}
	
	@Override
	protected int getLimiteSupSoporte(double p){
		return Math.min((int)hgR, (int)hgn);
	}
}
