/*
 * Fits c in f(x) = (exp(x/(c-x)) - 1)/(exp(1/(c-1)) - 1) to the points (x, y) by gradient ascent
 * on h(c) = -Σ(y - f(x))². Each step asks a Metodo_Newton_Raphson_Calculos for a step length rmax
 * along the gradient g and moves c by rmax*g. Both loops count their steps in static counters of
 * IndicesCurvas, and the sum is capped by IndicesCurvas.num_max_iter.
 */
package evvoNor.calculos;

import evvoNor.util.NumeroMaximoIteracionesAlcanzadoException;

public class MetodoGradienteCalculos {
	private double c0;
	
	private final double error=0.00001;
	
	private double[] x;
	private double[] y;
	
	private double rmax=0D;

	public MetodoGradienteCalculos(double[] x,double[] y,double c) {
		this.c0=c;
		this.x=x;
		this.y=y;
		
		
	}
	
	private double getValor_b(double c){
		return Math.exp(1/(c-1));
	}

	private double getValor_ai(double xi,double c){
		return Math.exp(xi/(c-xi));
	}
	
	/**
	 * Returns dh/dc = 2·Σ(y - f)·f', with f' from the quotient rule; multiplicador holds -f',
	 * hence the factor -2.
	 */
	private double getGrad(double[] x,double[] y,double c){
		double sumatorio=0d;

		for (int i = 0; i < x.length; i++) {
			double ai = getValor_ai(x[i],c);
			double b = getValor_b(c);
			double cociente1 = ((ai-1)/(b-1));
			double multiplicando = (y[i]- cociente1);
			
			double minuendo = (x[i]*ai*(b-1)/Math.pow((c-x[i]),2));
			double substraendo = (b*(ai-1)/Math.pow((c-1),2));
			double diferencia = minuendo - substraendo;
			double multiplicador = diferencia/Math.pow((b-1),2);
			sumatorio += multiplicando*multiplicador;
		}
		return (-2*sumatorio);
	}
	
	public double getCopt() throws NumeroMaximoIteracionesAlcanzadoException{
		IndicesCurvas.iter_actual_gradiente=0;
		double copt=c0;

		do{
			double g=getGrad(x,y,copt);
			Metodo_Newton_Raphson_Calculos newton = new Metodo_Newton_Raphson_Calculos(x,y,copt,g);

			this.rmax = newton.getRmax();
			copt=copt+rmax*g;
			// The loop stops once the move in c is below error; for example rmax = 0.5 and g =
			// 1e-5 give 5e-6 < 1e-5.
			double test1=Math.abs(rmax*g);
			if(Double.compare(test1,this.error)<0){
				return copt;
			}
			IndicesCurvas.iter_actual_gradiente++;
		}while((IndicesCurvas.iter_actual_gradiente+IndicesCurvas.iter_actual_raphson)<IndicesCurvas.num_max_iter);

		if(((IndicesCurvas.iter_actual_gradiente+IndicesCurvas.iter_actual_raphson)>=IndicesCurvas.num_max_iter)){
			throw new NumeroMaximoIteracionesAlcanzadoException(1);
		}else{
			return copt;
		}

		
	}
		
	/**
	 * @return the rmax
	 */
	public double getRmax() {
		return this.rmax;
	}
	
	
	
	
}
