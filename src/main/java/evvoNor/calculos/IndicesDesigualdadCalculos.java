package evvoNor.calculos;

import java.util.ArrayList;

import org.jfree.data.function.Function2D;

/**
 * Regression-based inequality indices. The list order is taken as the rank order, and both lists
 * must be paired by index.
 */
public class IndicesDesigualdadCalculos {
	private ArrayList<Long> poblaciones;
	private ArrayList<Double> listaVSAL;

	public IndicesDesigualdadCalculos(ArrayList<Long> poblaciones,ArrayList<Double> listaVSAL,boolean transformacionLogaritmicasalud) {
		this.poblaciones = poblaciones;
		this.listaVSAL = listaVSAL;
		if(transformacionLogaritmicasalud){
			// This replaces the values, so every later index and the curve work on logs. All
			// values must be positive.
			this.listaVSAL=getTransformacionLogaritmica();
		}
	}
	
	/*
	 * Devuelve una lista con los logaritmos de la variable de salud
	 * */
	private ArrayList<Double> getTransformacionLogaritmica(){
		ArrayList<Double> temporal= new ArrayList<Double>();
		for (Double valor : listaVSAL) {
			double logaritmo = Math.log(valor);
			temporal.add(logaritmo);
		}
		return temporal;
	}

	/**
	 * Devuelve la sumatoria de las poblaciones anteriores a un indice (inicial=0)
	 * @param hasta_indice, indice limite (excluido)
	 * @return Devuelve la sumatoria de las poblaciones
	 */
	private Long getPoblacionAcumulada(int hasta_indice){
		long suma=0L;
		for (int i = 0; i < hasta_indice; i++) {
			suma+=this.poblaciones.get(i);
		}
			
		return suma;
	}

	/**
	 * Devuelve la suma de todas las poblaciones
	 * @return suma de todas las poblaciones
	 */
	private Long getTamanoTotalPoblacion(){
		long suma=0L;
		for (Long valor : poblaciones) {
			suma+=valor;
		}
		return suma;
	}

	/**
	 * Devuelve la lista de Wi (cociente entre poblacion i y la suma de todas las poblaciones)
	 * @return lista Wi
	 */
	private ArrayList<Double> getWi(){
		ArrayList<Double> temporal = new ArrayList<Double>();
		Long sumaPoblaciones=this.getTamanoTotalPoblacion();
		for (Long valor : poblaciones) {
			temporal.add(valor /(double)sumaPoblaciones); 
		}
		return temporal;

	}

	/**
	 * Devuelve el Promedio ponderado de la Variable SAL (T)
	 * @return T ponderado -> Media ponderada
	 */
	private double getTTotal(){
		double suma=0;
		for (int i = 0; i < poblaciones.size(); i++) {
			// Gives the same result as getT; getWi is rebuilt for each element.
			suma+=this.getWi().get(i)*listaVSAL.get(i);	
		}
		return suma;
	}

	/**
	 * Devuelve el Promedio simple de la Variable SAL
	 * @return Promedio simple -> Media simple
	 */
	private double getTBarra(){
		double valorN = poblaciones.size();
		double suma=0;
		for (Double valor : listaVSAL) {
			suma+=valor;
		}
		return suma/valorN;
	}

	/**
	 * Devuelve el valor de T
	 * @return media de la variable SAL ponderada por la poblacion de cada grupo
	 */
	private double getT(){
		double valorTi=0;
		double valorNi=0;
		double valorN = this.getTamanoTotalPoblacion();
		double suma=0;
		for (int i = 0; i < poblaciones.size(); i++) {
			valorNi=this.poblaciones.get(i);
			valorTi=this.listaVSAL.get(i);
			suma+=(valorNi/valorN)*valorTi;
		}
		return suma;
	}

	/**
	 * Calcula y devuelve la lista de valores ri calculados a partir de la lista de poblaciones
	 * @return ArrayList<Double> con la lista de valores calculados ri
	 */
	public ArrayList<Double> getRi(){
		ArrayList<Double> temporal=new ArrayList<Double>();
		for (int i = 0; i < poblaciones.size(); i++) {
			double poblacionAcumulada = this.getPoblacionAcumulada(i);
			double niMedios = poblaciones.get(i).doubleValue()/2;
			double tamanoTotalPob= this.getTamanoTotalPoblacion().longValue();
			// ri is the midpoint of the group's cumulative population share. For populations 100
			// and 300: r0 = (0+50)/400 = 0.125 and r1 = (100+150)/400 = 0.625.
			temporal.add((poblacionAcumulada+niMedios)/tamanoTotalPob);
		}
		return temporal;
	}

	/**
	 * Devuelve el Promedio simple de todos los valores de ri
	 * @return Promedio simple -> Media simple
	 */
	private double getRBarra(){
		double valorN = poblaciones.size();
		ArrayList<Double> listaRi=this.getRi();
		double suma=0;
		for (Double valor : listaRi) {
			suma+=valor;
		}
		return suma/valorN;
	}


	/**
	 * Devuelve la medida ponderada de ri (Rtotal)
	 * @return media ponderada ri -> ponderada
	 */
	private double getRTotal(){
		double suma=0;
		ArrayList<Double> listaWi=this.getWi();
		ArrayList<Double> listaRi=this.getRi();
		for (int i = 0; i < poblaciones.size(); i++) {
			suma+=listaRi.get(i)*listaWi.get(i);
		}
		return suma;
	}

	/**
	 * Devuelve el Thi (Salud ajustada en el extremo más bajo de la recta)
	 * @return Thi
	 */
	private double getTlimite(){
		double T=this.getT();
		double b=this.getIndiceDesigualdad();
		// This is the lower of the fitted values at r = 0 and r = 1: T - |b|*0.5.
		return T - (Math.abs(b)/2.0);
	}

	/**
	 * Devuelve el T peor (Salud con el peor rango)
	 * @return P.Salud peor
	 */
	private double getTpeor(){
		double T=this.getT();
		double b=this.getIndiceDesigualdad();
		// This is the fitted value at the first group's ri.
		return T + ((b) * (this.getRi().get(0)-0.5));
	}
	/**
	 * Devuelve el T mejor (Salud con el mejor rango)
	 * @return P.Salud mejor
	 */
	private double getTmejor(){
		double T=this.getT();
		double b=this.getIndiceDesigualdad();
		// This is the fitted value at the last group's ri.
		return T + ((b)* (this.getRi().get(this.getRi().size()-1)-0.5));
	}

	/**
	 * Devuelve el valor del indice de desigualdad b1
	 * @return b1 o indice de desigualdad
	 */
	public double getIndiceDesigualdad(){
		ArrayList<Double> listaWi=this.getWi();
		double numerador=0;
		double denominador=0;
		ArrayList<Double> listaRi = this.getRi();
		this.getRBarra();
		double tBarra=this.getTBarra();

		for (int i = 0; i < poblaciones.size(); i++) {
			double ri=listaRi.get(i);
			// 0.5 is the population-weighted mean of ri, so sum Wi*(ri-0.5) = 0. For that reason
			// the choice of tBarra does not change the slope.
			double ri_r = ri - 0.5;
			double ti_t = this.listaVSAL.get(i)- tBarra;
			double ri_r_Cuadrado = Math.pow(ri_r, 2);
			numerador+=(listaWi.get(i)*ri_r*ti_t);
			denominador+=(listaWi.get(i)*ri_r_Cuadrado);
		}
		// With a single group, ri is 0.5 and both sums are 0, so the result is NaN.
		return (numerador/denominador);
	}

	public double getIRD_Pamuk(){
		// Pamuk index: the absolute slope divided by the weighted mean.
		return Math.abs(this.getIndiceDesigualdad())/this.getTTotal(); 
	}
	public double getIRD_KM(){
		double divisor = this.getTlimite();
		return 1+(Math.abs(this.getIndiceDesigualdad())/divisor); 
	}
	public double getIRD_ACOT(){
		double divisor = this.getTmejor();
		double dividendo = this.getTpeor();
		return dividendo/divisor;
	}
	
	
	private double getValor_a(double b){
		double t_barra = this.getTTotal();
		double r_barra = this.getRTotal();
		// The intercept makes the line pass through the weighted means of r and T. The weighted
		// mean of r is always 0.5.
		return t_barra - b * r_barra;
	}

		
	public Function2D getFuncionCurva(final boolean exp){
		return new Function2D() {
			public double getValue(double x) {
				// Both b and a are recomputed on every evaluation of the curve.
				double b=IndicesDesigualdadCalculos.this.getIndiceDesigualdad();
				double a=IndicesDesigualdadCalculos.this.getValor_a(b);
				double valor = a+b*x;
				if(!exp){
					return valor;
				}else{
					// This maps the line back to the original scale when the values were
					// log-transformed.
					return Math.exp(valor);
				}
			}
		};
	}
}
