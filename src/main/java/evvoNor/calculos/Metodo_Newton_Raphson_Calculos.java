/*
 * Finds the step length r that maximizes h(c + r·g) along the gradient direction for
 * MetodoGradienteCalculos. The constructor takes the best integer in -50..50 as r0, and getRmax
 * refines it by Newton's method on dh/dr, using getdh and getd2h. getd2h differentiates each term
 * a/b of dh with the quotient rule, where a = a1i·a2i and b = (exp2 - 1)². Its steps share the cap
 * in IndicesCurvas with the gradient loop.
 */
package evvoNor.calculos;

import evvoNor.util.NumeroMaximoIteracionesAlcanzadoException;

public class Metodo_Newton_Raphson_Calculos {
	private int[] z;
	private double x[];
	private double y[];
	private double c;
	private double g;
	/**
	 * Integer start point set in the constructor; rellenaZ must run first because getValor_r0
	 * reads z.
	 */
	private double r0;
	private final double error=0.00001;
	
	public Metodo_Newton_Raphson_Calculos(double[] x,double[] y,double c,double grad) {
		this.x=x;
		this.y=y;
		this.c=c;
		this.g=grad;
		this.rellenaZ();
		this.r0=this.getValor_r0();
	}
	
	
	
	/**
	 * Each pass moves r by dh/d2h toward a stationary point of h. It returns when that move or
	 * |dh| falls below error, and throws with code 2 once the combined step count reaches the cap.
	 */
	public double getRmax() throws NumeroMaximoIteracionesAlcanzadoException{
		
		double rmax=this.r0;
		// Only this loop's counter is reset; the gradient count is kept, so later calls have fewer
		// steps left.
		IndicesCurvas.iter_actual_raphson=0;
		do{
			double dh = this.getdh(x,y,c,g,rmax);
			double d2h = this.getd2h(x,y,c,g,rmax);
			double cociente = ((dh)/(d2h));
			rmax=rmax-cociente;
			
			
			double test2=Math.abs(cociente);
			double test3= Math.abs(dh);
			// test3 is an absolute value, so only a dh close to zero ends the loop.
			if(test2<this.error || test3<this.error){
				return rmax;
			}
				
			IndicesCurvas.iter_actual_raphson++;
		}while((IndicesCurvas.iter_actual_gradiente+IndicesCurvas.iter_actual_raphson)<IndicesCurvas.num_max_iter);

		if((IndicesCurvas.iter_actual_gradiente+IndicesCurvas.iter_actual_raphson)>=IndicesCurvas.num_max_iter){
			throw new NumeroMaximoIteracionesAlcanzadoException(2);
		}else{
			return rmax;
		}

		
	}
	
	/**
	 * Picks the r in z with the largest h, so Newton's method starts at the best integer step.
	 */
	public double getValor_r0(){
    	// Coarse search over the integers in z. On a tie the earliest value is kept.
    	// Values where h is NaN are skipped.
    	double max = geth(x,y,c,g,z[0]);
		int posicionmaximo=0;
		for (int i = 1; i < z.length; i++) {
			double temporal = geth(x,y,c,g,z[i]);
			if(!Double.isNaN(temporal) && (Double.isNaN(max) || Double.compare(max , temporal)<0)){
				max=temporal;
				posicionmaximo=i;
			}	
		}
		return z[posicionmaximo];
	}
	
	/**
	 * Fills z[0] = -50 up to z[100] = 50, so steps in both directions along g are tried.
	 */
	private void rellenaZ(){
		z= new int[101];
		int posicion=0;
		for (int i = -50; i <= 50; i++) {
			z[posicion]=i;
			posicion++;
		}
	}
	
	private double getExp2 (double rg, double c){
		return Math.exp(1/(c+rg-1));
	}
	
	private double getExp1i (double xi,double rg, double c){
		return Math.exp(xi/(c+rg-xi));
	}
	
	/**
	 * Returns h at c + r·g, that is minus the squared error of f; exp2 = exp(1/(c+rg-1)) and exp1i
	 * = exp(x/(c+rg-x)) play the roles of b and ai in the gradient class.
	 */
	public double geth (double[] x,double[] y, double c, double g,int r){
		double exp2 = getExp2((r*g),c);
		double suma=0;
		/* Sumatorio */
		for (int i = 0; i < x.length; i++) {
			double exp1i = this.getExp1i(x[i],r*g,c);
			double numerador = (exp1i-1);
			double denominador = (exp2-1);
			double cociente = numerador/denominador;
			suma+=Math.pow((y[i]-cociente),2);
		}
		return (-1)*suma;
	}
	
	
	/**
	 * Gives dh/dr by the chain rule: the gradient formula with c replaced by c + rg and an extra
	 * factor g from d(c+rg)/dr.
	 */
	private double getdh (double[] x,double y[], double c, double g,double r){
		double exp2 = getExp2((r*g),c);
		double suma=0d;
		double multiplicando=0d;
		double multiplicador=0d;
		for (int i = 0; i < x.length; i++) {
			double exp1i = this.getExp1i(x[i],r*g,c);
			double numerador = (exp1i-1);
			double denominador = (exp2-1);
			double cociente = numerador/denominador;
			multiplicando = (y[i]-cociente);
			
			
			double numerador1 = x[i]*g*exp1i*(exp2-1);
			double denominador1 = Math.pow(c+(r*g)-x[i] , 2);
			
			double numerador2 = g*exp2*(exp1i-1);
			double denominador2 = Math.pow(c+(r*g)-1 , 2);
			double resta = (numerador1/denominador1)-(numerador2/denominador2);
			multiplicador=resta/ Math.pow(exp2-1 , 2);
			suma+=multiplicando*multiplicador;
		}
		return (-2*suma);
	}
	
	/**
	 * Gives d²h/dr² as -2 times the sum of d(a/b)/dr = (a'·b - a·b')/b², where a/b is each term of
	 * getdh.
	 */
	private double getd2h (double[] x,double y[], double c, double g,double r){
		double exp2 = getExp2((r*g),c);
		double suma=0d;
		for (int i = 0; i < x.length; i++) {
			double exp1i = this.getExp1i(x[i],r*g,c);
			double numerador = (this.getValor_dai(x[i], y[i], g,exp1i, exp2, c,(r*g)) * this.getValor_b(exp2)) - (this.getValor_ai(x[i], y[i], g,exp1i, exp2, c,(r*g))*this.getValor_db(g, exp2, c, (r*g)));
			double denominador = (Math.pow(this.getValor_b(exp2) , 2));
			suma+=(numerador/denominador);
		}
		return (-2*suma);
	}
	
	private double getValor_ai(double xi,double yi, double g,double exp1i,double exp2, double c,double rg){
		return this.getValor_a1i(yi,exp1i,exp2)*this.getValor_a2i(xi,g,exp1i,exp2,c,rg);
	}
	
	/**
	 * Product rule: (a1i·a2i)' = da1i·a2i + a1i·da2i.
	 */
	private double getValor_dai(double xi,double yi, double g,double exp1i,double exp2, double c,double rg){
		double sumando1 = this.getValor_da1i(xi,g,exp1i,exp2,c,rg)*this.getValor_a2i(xi,g,exp1i,exp2,c,rg);
		double sumando2 = this.getValor_a1i(yi,exp1i,exp2)*this.getValor_da2i(xi,g,exp1i,exp2,c,rg);
		return (sumando1+sumando2);
	}
	
	
	 /**
	  * Residual y - f at c + rg; its derivative da1i equals a2i/(exp2 - 1)².
	  */
	 private double getValor_a1i(double yi,double exp1i,double exp2){
		return (yi-((exp1i-1)/(exp2-1)));
	 }
	 
	 private double getValor_da1i(double xi,double g,double exp1i,double exp2, double c,double rg){
		 double numerador1 = xi*g*exp1i*(exp2-1);
		 double denominador1 = Math.pow(c+rg-xi, 2);
		 double numerador2 = g*(exp1i-1)*exp2;
		 double denominador2 = Math.pow(c+rg-1, 2);
		 double resta = (numerador1/denominador1)-(numerador2/denominador2);
		 return (resta/Math.pow(exp2-1, 2));
	 }
	 
	 
	 private double getValor_a21i(double xi, double g,double exp1i,double exp2,double c,double rg){
		 double numerador = xi*g*(exp1i)*(exp2 - 1);
		 double denominador = Math.pow(c + rg - xi, 2);
		 return (numerador/denominador);
	 }
	 
	 /**
	  * Derivative of a21i with respect to r, by the quotient rule on x·g·exp1i·(exp2-1) over
	  * (c+rg-x)².
	  */
	 private double getValor_da21i(double xi, double g,double exp1i,double exp2,double c,double rg){
		     double sumando1 = (-2*xi*Math.pow(g,2)*(c + (rg)-xi)*(exp1i)*(exp2-1))/Math.pow(c + rg - xi, 4);
		     double sumando2 = (xi*g*(-1*xi*g*(exp1i)*(exp2 - 1) / Math.pow(c+rg-xi, 2)+ (-1*g*(exp1i)*(exp2)/Math.pow(c+rg-1, 2)))) / Math.pow(c+rg-xi, 2);
		     return sumando1+sumando2;
	 }
	 

	 
	 /**
	  * a2i is the numerator of -df/dr: a21i is the part that comes from exp1i and a22i the part
	  * from exp2.
	  */
	 private double getValor_a2i(double xi,double g, double exp1i,double exp2,double c,double rg){
		 return (this.getValor_a21i(xi, g, exp1i, exp2, c, rg) - this.getValor_a22i(g, exp1i, exp2, c, rg));
	 }
	 
	 private double getValor_da2i(double xi,double g, double exp1i,double exp2,double c,double rg){
		 return (this.getValor_da21i(xi, g, exp1i, exp2, c, rg) - this.getValor_da22i(xi,g, exp1i, exp2, c, rg));
	 }
	 
	
	 private double getValor_a22i(double g,double exp1i,double exp2,double c,double rg){
		 double numerador = (g*(exp2)*(exp1i - 1));
		 double denominador = (Math.pow(c + rg - 1, 2));
		 return (numerador/denominador);
	 }
	 
	 /**
	  * Derivative of a22i with respect to r, by the same quotient rule.
	  */
	 public double getValor_da22i(double xi,double g,double exp1i,double exp2,double c,double rg){
		
		 double numerador1= -2*Math.pow(g,2)*(c + rg - 1)*(exp2)*(exp1i - 1);
		 double denominador1= Math.pow(c + rg - 1, 4);
		 double temporal1=numerador1/denominador1;
		 
		 double numerador2 = -1*g*(exp2)*(exp1i - 1);
		 double denominador2 = Math.pow(c + rg - 1, 2);
		 double tmp2=(numerador2/denominador2);
		 double temporal2=(-1*g*xi*exp1i*exp2)/Math.pow(c + rg - xi, 2);
		 temporal2=temporal2+tmp2;
		 temporal2=g*temporal2/denominador2;
		 
		 return (temporal1+temporal2);
	 }
	 
	 
	 private double getValor_b(double exp2){
		 return Math.pow(exp2-1, 2);
	 }
	 
	 /**
	  * Derivative of b = (exp2 - 1)² with respect to r, using d(exp2)/dr = -g·exp2/(c+rg-1)².
	  */
	 private double getValor_db(double g, double exp2,double c,double rg){
		 double numerador = ((-2)*g*(exp2-1)*(exp2));
		 double denominador = Math.pow(c+rg-1,2);
		 return (numerador/denominador);
	 }
	 
}
