package melnoza.calculos;

import java.util.ArrayList;

import probabilidades.calculos.BinomialCalculos;
import probabilidades.calculos.NormalCalculos;

/**
 * Confidence interval for a percentile, by the exact binomial method and by a normal
 * approximation. Limits are ranks when no data are given, and values when data are given.
 */
public class IPUnaPoblacionPercentilesCalculos {

	/** Tamanno de la muestra*/
	private final int tamannoMuestra;
	/** Orden del percentil. */
	private final int ordenPercentil;
	/** Nivel de confianza. */
	private final double nivelConfianza;
	/** Muestra de Datos. <code>En Array</code>. */
	private final double[] x;

	// Parametros de las distribuciones empleadas
	private final double y;
	private final double p;

	// Distribuciones
	private BinomialCalculos binocalc;
	private NormalCalculos normalcalc;

	// Limites de los metodos exacto y aproximado
	private int Iex; // Limite inferior
	private int Iap;
	private int Sex; // Limite superior
	private int Sap;

	// Variables de calculo
	private double R; // R = p . (n + 1)
	private double f; // parte decimal 
	private double Pk; // percentil en posicion k
	private double Sk; // desviacion tipica estimada

	// Normal distribution parameter
	private double py;
	
	// parte entera de R
	private int r;

	// Control de los contrastes posibles
	private boolean case1;
	private boolean case2;

	// CONSTRUCTOR

	/**
	 * Constructor del metodo sin vector de observaciones.
	 * @param datos tamanno de la muestra, nivel de confianza y orden del percentil.
	 */
	public IPUnaPoblacionPercentilesCalculos(ArrayList<Double> datos) {
		// Inicializaciones
		tamannoMuestra = datos.get(0).intValue();
		
		// datos order: 0 sample size, 1 confidence level in percent, 2 percentile order in percent
		// (truncated to int).
		ordenPercentil = datos.get(2).intValue();
		nivelConfianza = datos.get(1);
		y = (100 + nivelConfianza) / 200;
		p = ordenPercentil / 100d;
		x = null;
		// Situacion posible
		case1 = false;
		case2 = false;
		// Calculos y normal distribution parameter
		metodoExacto();
		metodoAproximado();
	}

	/**
	 * Constructor del metodo para datos proporcionados por un vector de observaciones.
	 * @param datos nivel de confianza (posicion 1) y orden del percentil (posicion 2).
	 * @param x vector de datos.
	 */
	public IPUnaPoblacionPercentilesCalculos(ArrayList<Double> datos, double[] x) {
		// Inicializaciones
		this.x = x;
		// x is read by position as order statistics, so it must be sorted ascending. datos.get(0)
		// is not read here.
		tamannoMuestra = x.length;
		ordenPercentil = datos.get(2).intValue();
		nivelConfianza = datos.get(1);
		y = (100 + nivelConfianza) / 200;
		p = ordenPercentil / 100d;
		// R = p(n+1) is a 1-based position in x. Example: n=9, order 25 gives R=2.5, r=2, f=0.5,
		// so Pk is the mean of x[1] and x[2].
		R = p * (tamannoMuestra + 1);
		f = (R - (int) Math.floor(R));	
		r = (int) Math.floor(R);
		if (r == 0) Pk = x[0];
		else if (r == tamannoMuestra) Pk = x[tamannoMuestra - 1];
		else Pk = (1 - f) * x[r - 1] + f * x[r];
		// Calculos
		metodoExacto();
		// metodoAproximado reads Pk, so Pk must be set before this call.
		metodoAproximado();
	}

	// *************************************** Percentil estimado *****************************

	/** Devuelve el percentil observado en la muestra. */
	public double getPk() {
		return Pk;
	}

	/*********************************************metodo exacto ******************************/

	private void metodoExacto() {
		// variable auxiliar p = k/100
		binocalc = new BinomialCalculos(tamannoMuestra,p);

		// Binomial quantiles at 1-y and y give 1-based ranks. Iex is kept at least 1 and Sex at
		// most n.
		long t = binocalc.getInversaF(1 - y);
		long u = binocalc.getInversaF(y);
		// limites de confianza superior e inferior
		Iex = (int) Math.max(1, t); 
		Sex = (int) Math.min(tamannoMuestra, u + 1);
	}

	/**
	 * Intervalo de confianza por el metodo exacto.
	 * @return El <code>Array</code> que guarda el intervalo de confianza.
	 */
	public double[] getIntervaloConfianzaExacto() {
		double[] res = new double[2];
		if (x == null) {
			res[0] = Iex;
			res[1] = Sex;
		} else {
			// Mejorado el resultado a partir del metodo de interpolacion lineal
			double tmp = binocalc.getF(Iex - 1);
			// g and h interpolate between neighbouring order statistics so the covered probability
			// meets 1-y and y. The reads of x[Iex] and x[Sex-2] need Iex <= n-1 and Sex >= 2.
			double g = (1 - y - tmp)/(binocalc.getF(Iex) - tmp);
			tmp = binocalc.getF(Sex - 1);
			double h = (tmp - y)/(tmp - binocalc.getF(Sex - 2));
			res[0] = x[Iex - 1] + g * (x[Iex] - x[Iex - 1]);
			res[1] = x[Sex - 1] - h * (x[Sex - 1] - x[Sex - 2]);
			// Situaciones posibles para contrastar los resultados en funcion de los datos
			if (res[0] < x[0]) {
				res[0] = x[0];
				case1 = true;
			}
			if (res[1] > x[x.length - 1]) {
				res[1] = x[x.length - 1];
				case2 = true;
			}
		}
		return res;
	}

	/***
	 * Devuelve si existe CASO 1 para el intervalo de confianza del metodo exacto.
	 * @return caso1 si existe.
	 */
	public boolean IsCase1() {
		return case1;
	}

	/**
	 * Devuelve si existe CASO 2 para el intervalo de confianza del metodo exacto.
	 * @return caso2 si existe.
	 */
	public boolean IsCase2() {
		return case2;
	}

	/********************************************* metodo aproximado ******************************/

	private void metodoAproximado() {
		// With data, the standard error of Pk is sqrt(p(1-p)/n)/f(Pk), where f is the density of
		// a normal fitted with the mean and std of x.
		normalcalc = new NormalCalculos(0,1);
		// convertimos un tanto por ciento probabilistico en su valor de distribucion normal
		py =  normalcalc.getInversaF(y);
		// distribucion binomial
		if (x == null) {
			// Normal approximation of the rank limits. Example: n=100, p=0.5 at 95% gives tmp =
			// 1.96*5 = 9.8, so the ranks are 40 and 61.
			double tmp = py * Math.sqrt(tamannoMuestra * p * (1 - p));
			int t = (int) Math.round(tamannoMuestra * p - tmp);
			int u = (int) Math.round(1 + tamannoMuestra * p + tmp);
			Iap = Math.max(1,t); 
			Sap = Math.min(tamannoMuestra,u);
		} else {
			// Distribucion normal
			NormalCalculos normtmp = new NormalCalculos(mean(x),std(x));
			// desviacion tipica
			Sk = Math.sqrt(ordenPercentil * (100 - ordenPercentil) / (double) tamannoMuestra) / (100 * normtmp.getf(Pk));
		}
	}

	/**
	 * Intervalo de confianza por el metodo aproximado.
	 * @return El <code>Array</code> que guarda el intervalo de confianza.
	 */
	public double[] getIntervaloConfianzaAproximado() {
		double[] res = new double[2];
		if (x == null) {
			res[0] = Iap;
			res[1] = Sap;
		} else {
			res[0] = Pk - py * Sk;
			res[1] = Pk + py * Sk;
		}
		return res;
	}

	/*************************************** Metodos auxiliares ******************************/

	// Promedio
	private double mean(double[] vec) {
		double res = 0;
		for (int it = 0; it < vec.length; it++) {
			res += vec[it];
		}
		res /= vec.length;
		return res;
	}

	// Desviacion tipica
	private double std(double[] vec) {
		// En primer lugar calculamos el promedio
		double tmp = mean(vec);
		double res = 0;
		for (int it = 0; it < vec.length; it++) {
			res += Math.pow(vec[it] - tmp, 2);
		}
		// The n-1 divisor makes this the sample standard deviation; a single value gives NaN.
		res /= (vec.length - 1);
		return Math.sqrt(res);
	}

}
