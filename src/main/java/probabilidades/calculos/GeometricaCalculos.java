/*
 * Models a Geometric distribution as a negative binomial with r = 1, so it counts failures before
 * the first success. Its ranges start at 0 and reach at least 10.
 */
package probabilidades.calculos;

public class GeometricaCalculos extends  BinomialNegativaCalculos 
{
	
	
	public GeometricaCalculos(Double geoP) {
		super(1L, geoP);
	}

	@Override
	public int getLimInfCalculo(){
		return 0;
	}
	
	@Override
	public int getLimSupCalculo(){
		return java.lang.Math.max(10, super.getLimSupCalculo());
	}
	
	@Override
	protected int calculaLimInfPresentacion(){
		return 0;
	}
	
	@Override
	protected int calculaLimSupPresentacion(){
		return java.lang.Math.max(10, super.calculaLimSupPresentacion());
	}
}
