/*
 * Models a Cauchy distribution with a scale and a location. The CDF and quantiles come from
 * commons-math CauchyDistributionImpl, and the density is computed directly. The moments that do
 * not exist return NaN. Because the support is unbounded, both the calculation and display ranges
 * run from the 1% quantile to the 99% quantile.
 */
package probabilidades.calculos;

import org.apache.commons.math.distribution.CauchyDistributionImpl;

public class CauchyCalculos extends ProbabilidadContinuasCalculos
{
	//Parámetros
	private final double escala;
	private final double situación;
        
        CauchyDistributionImpl calculador;
        
        public CauchyCalculos(double cauchyE, double cauchyS){
            super();
            this.escala = cauchyE;
            this.situación = cauchyS;
            // CauchyDistributionImpl takes location first and scale second, the reverse of this
            // constructor's order.
            this.calculador = new CauchyDistributionImpl(situación, escala);
        }
        
	@Override
	public double getAsimetria(){
		return Double.NaN;
	}
	
	@Override
	public double getCurtosis(){
		return Double.NaN;
	}
	
	@Override
	public double getMedia() {
		return Double.NaN;
	}

	@Override
	public double getMediana() {
		return situación;
	}
	
	@Override
	public double getModa() {
		return situación;
	}

	@Override
	public double getInversaF(double p) {
            return calculador.inverseCumulativeProbability(p);	
	}

	@Override
	public double getVarianza() {
		return Double.NaN;
	}

	@Override
	public double getF(double x) {
            return calculador.cumulativeProbability(x);
	}
	
	@Override
	public double getf(double x) {
		double parcial = Math.pow(escala,2) + Math.pow(x-situación,2);
		parcial *= Math.PI;
		return  escala / parcial;
	}

	@Override
	public double getLimInfCalculo() {
		return getInversaF(0.01);
	}

	@Override
	public double getLimSupCalculo() {
		return getInversaF(0.99);
	}

	@Override
	public double getLimInfPresentacion() {
		return getInversaF(0.01);
	}

	@Override
	public double getLimSupPresentacion() {
		return getInversaF(0.99);
	}
}
