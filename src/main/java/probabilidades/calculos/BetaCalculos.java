/*
 * Models a Beta distribution with shape parameters p and q on the interval [0, 1]. The moments use
 * closed forms. The CDF comes from the commons-math regularized incomplete beta function. A
 * hand-written quantile search, which the median calls, inverts that CDF. Calculation and display
 * limits are fixed to the whole support.
 */
package probabilidades.calculos;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.MathException;

public class BetaCalculos extends ProbabilidadContinuasCalculos
{
	//Parámetros
	private final double p;
	private final double q;
	
	public BetaCalculos(double novoP, double novoQ){
		p = novoP;
		q = novoQ;
	}

	@Override
	public double getAsimetria(){
		return 2*(q-p)*Math.sqrt(p+q+1)/((p+q+2)*Math.sqrt(p*q));
	}
	
	@Override
	public double getCurtosis(){
		double numerador = p*(p+1)*(p-2*q)+q*(q+1)*(q-2*p);
		return 6*numerador/(p*q*(p+q+2)*(p+q+3));
	}
	
	@Override
	public double getMedia() {
		return p/(p+q);
	}

	@Override
	public double getMediana() {
		return getInversaF(0.5);
	}
	
	@Override
	public double getModa() {
		// The mode formula holds only when both shapes exceed 1; otherwise NaN is returned.
		if(p>1 && q> 1){
			return (p-1)/(p+q-2);
		}
		else{
			return Double.NaN;
		}
	}
	
	/**
	 * The argument p shadows the shape field, while getF still uses the fields. The method scans
	 * up from 0.1 in steps of 0.1 until F reaches the target or x nears 1, then bisects between
	 * the last two points. Example: p=q=2 with target 0.3 gives F(0.3)=0.216 and F(0.4)=0.352. The
	 * scan stops with x0=0.3 and x=0.4, and the first midpoint 0.35 (F≈0.282) becomes the new x0.
	 */
	@Override
	public double getInversaF(double p) {
		double acc = Math.pow(10,-9);
		// With it at Long.MAX_VALUE, in practice only the 1e-9 tolerance ends the bisection.
		long it = Long.MAX_VALUE;
		long i =0;

		double x0 = 0;
		double inc = 0.1;
		double x = inc;//Tomamos un valor inicial no nulo
		double aprox = getF(x); //Calculamos la aproximación
		while ( p > aprox) {
			x0 = x;
			x = x + inc;
			aprox = getF(x);

			if( x >= (1-acc)){
				break;
			}
		}
		i =0 ;
		double resultado = x;//Valor límite en caso de que la función no progrese
		// If the scan ended with F exactly equal to the target, or reached 1-1e-9 while still
		// below it, the last scanned x is returned without bisection.
		if(p < aprox) {
			do {
					resultado = 0.5*(x0+x);
				aprox = getF(resultado);
				if (Math.abs(p-aprox) < acc) {
					break;
				}
				else if (p > aprox){
					x0 = resultado;
				}
				else {
					x =resultado;
				}
				i = i+1;
			}while (i < it);

		}
		return resultado;
	}

	@Override
	public double getVarianza() {
		return p*q/(Math.pow(p+q, 2)*(1+p+q));
	}

	@Override
	public double getF(double x) {
		// When regularizedBeta throws a MathException, it is logged and NaN is returned.
		try {
			return org.apache.commons.math.special.Beta.regularizedBeta(x, p, q);
		} catch (MathException ex) {
			Logger.getLogger(BetaCalculos.class.getName()).log(Level.SEVERE, null, ex);
			return Double.NaN;
		}
	}
	
	@Override
	public double getf(double x) {
		// Computes the density x^(p-1)(1-x)^(q-1)/B(p,q), taking B as the exponential of logBeta.
		double parcial = Math.pow(x, p-1);
		parcial *= Math.pow(1-x, q-1);
		parcial /= Math.exp(org.apache.commons.math.special.Beta.logBeta(p, q));
		return parcial;
	}

	@Override
	public double getLimInfCalculo() {
		return 0;
	}

	@Override
	public double getLimSupCalculo() {
		return 1;
	}
	
	@Override
	public double getLimInfPresentacion() {
		return 0;
	}

	@Override
	public double getLimSupPresentacion() {
		return 1;
	}
}
