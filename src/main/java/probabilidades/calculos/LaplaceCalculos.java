/*
 * Models a Laplace distribution with location a and scale b, using closed forms for the moments,
 * density, CDF and quantile.
 */
package probabilidades.calculos;

public class LaplaceCalculos extends ProbabilidadContinuasCalculos
{
	//Parámetros
	private final double a;
	private final double b;
        
	public LaplaceCalculos(double a, double b){
		this.a = a;
		this.b = b;
	}

	@Override
	public double getAsimetria(){
		return 0;
	}
	
	@Override
	public double getCurtosis(){
		return 3;
	}
	
	@Override
	public double getMedia() {
		return a;
	}

	@Override
	public double getMediana() {
		return a;
	}
	
	@Override
	public double getModa() {
		return a;
	}

	@Override
	public double getInversaF(double p) {
		// Example: a=0, b=1 and p=0.25 give -ln 2 ≈ -0.693. A NaN p fails both tests and returns
		// NaN.
		if(p<0.5){
			return a - b * Math.log(1/(2*p));
		}
		if(p>=0.5){
			return a + b * Math.log(1/(2*(1-p)));
		}
		else {
			return Double.NaN;
		}
	}
	
	@Override
	public double getVarianza() {
		return 2*Math.pow(b,2);
	}

	@Override
	public double getF(double x) {
		// Each side of the CDF is half an exponential tail; a NaN x fails both tests and falls
		// through to NaN.
		if(x<a){
			return 0.5*Math.exp(-((a - x)/b));
		}
		if(x>=a){
			return 1 - 0.5*Math.exp(-((x - a)/b));
		}
		else{
			return Double.NaN;
		}
	}
	
	@Override
	public double getf(double x) {
		return (1/(2*b))*Math.exp(-1*(Math.abs(a - x)/b));
	}

}
