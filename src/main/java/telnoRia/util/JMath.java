package telnoRia.util;

import java.awt.Component;
import java.text.NumberFormat;
import java.util.Arrays;

import javax.swing.JOptionPane;

import org.apache.commons.math3.distribution.BetaDistribution;
import org.apache.commons.math3.distribution.ChiSquaredDistribution;
import org.apache.commons.math3.distribution.NormalDistribution;
import org.apache.commons.math3.random.RandomGenerator;
import org.apache.commons.math3.random.Well19937c;
import org.apache.commons.math3.special.Beta;
import org.jfree.data.xy.XYSeries;

/**
 * Funciones numéricas de los módulos de inferencia bayesiana: función beta,
 * densidades, generación de muestras aleatorias y operaciones sobre vectores.
 */
public class JMath {

	/**
	 * Probabilidad que queda fuera de cada extremo del rango en el que se dibujan
	 * las densidades
	 */
	private static final double COLA = 1e-4;

	/**
	 * Generador común a todas las simulaciones
	 */
	private static final RandomGenerator generador = new Well19937c();

	/**
	 * Muestra un mensaje de error.
	 * 
	 * @param padre Componente sobre el que se muestra (puede ser null)
	 * @param mensaje Texto del mensaje
	 */
	public static void errordlg(Component padre, String mensaje) {
		JOptionPane.showMessageDialog(padre, mensaje, "Error", JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Función beta B(a;b) = Γ(a)Γ(b)/Γ(a+b).
	 */
	public static double beta(double a, double b) {
		return Math.exp(logBeta(a, b));
	}

	/**
	 * Logaritmo de la función beta, que no se anula con argumentos grandes.
	 */
	public static double logBeta(double a, double b) {
		return Beta.logBeta(a, b);
	}

	/**
	 * n valores aleatorios de una distribución Beta(a;b).
	 */
	public static double[] betarnd(double a, double b, int n) {
		return new BetaDistribution(generador, a, b).sample(n);
	}

	/**
	 * n valores aleatorios de una distribución ji-cuadrado con gl grados de
	 * libertad (con 0 grados de libertad la distribución es degenerada en 0).
	 */
	public static double[] chi2rnd(double gl, int n) {
		if (gl <= 0) {
			return new double[n];
		}
		return new ChiSquaredDistribution(generador, gl).sample(n);
	}

	/**
	 * n valores aleatorios de una distribución normal de media m y desviación s.
	 */
	public static double[] normrnd(double m, double s, int n) {
		return new NormalDistribution(generador, m, s).sample(n);
	}

	/**
	 * Llena la serie con la densidad de Beta(a;b) en puntos equiespaciados.
	 * 
	 * @return {xmin, xmax}: el rango dibujado, entre los percentiles 0,01 y
	 *         99,99, dentro de [0,0001; 0,9999]
	 */
	public static double[] computeBetaDensity(XYSeries serie, double a, double b, int puntos) {
		BetaDistribution beta = new BetaDistribution(a, b);
		double xmin = Math.max(COLA, beta.inverseCumulativeProbability(COLA));
		double xmax = Math.min(1 - COLA, beta.inverseCumulativeProbability(1 - COLA));
		for (double x : linspace(xmin, xmax, puntos)) {
			serie.add(x, beta.density(x));
		}
		return new double[] { xmin, xmax };
	}

	/**
	 * Llena la serie con la densidad de N(m;s) en puntos equiespaciados.
	 * 
	 * @return {xmin, xmax}: el rango dibujado, entre los percentiles 0,01 y
	 *         99,99
	 */
	public static double[] computeNormalDensity(XYSeries serie, double m, double s, int puntos) {
		NormalDistribution normal = new NormalDistribution(m, s);
		double xmin = normal.inverseCumulativeProbability(COLA);
		double xmax = normal.inverseCumulativeProbability(1 - COLA);
		for (double x : linspace(xmin, xmax, puntos)) {
			serie.add(x, normal.density(x));
		}
		return new double[] { xmin, xmax };
	}

	/**
	 * Diferencias elemento a elemento x - y.
	 */
	public static double[] diff(double[] x, double[] y) {
		double[] d = new double[x.length];
		for (int i = 0; i < x.length; i++) {
			d[i] = x[i] - y[i];
		}
		return d;
	}

	/**
	 * Cocientes elemento a elemento x / y.
	 */
	public static double[] div(double[] x, double[] y) {
		double[] d = new double[x.length];
		for (int i = 0; i < x.length; i++) {
			d[i] = x[i] / y[i];
		}
		return d;
	}

	/**
	 * Odds ratio elemento a elemento de dos vectores de proporciones:
	 * (x/(1-x)) / (y/(1-y)).
	 */
	public static double[] oddsratio(double[] x, double[] y) {
		double[] d = new double[x.length];
		for (int i = 0; i < x.length; i++) {
			d[i] = (x[i] * (1 - y[i])) / (y[i] * (1 - x[i]));
		}
		return d;
	}

	/**
	 * Ordena el vector sobre sí mismo.
	 * 
	 * @param orden "ascend" o "descend"
	 */
	public static void heapsort(double[] x, String orden) {
		Arrays.sort(x);
		if ("descend".equals(orden)) {
			for (int i = 0, j = x.length - 1; i < j; i++, j--) {
				double t = x[i];
				x[i] = x[j];
				x[j] = t;
			}
		}
	}

	/**
	 * n puntos equiespaciados de a a b, ambos incluidos.
	 */
	public static double[] linspace(double a, double b, int n) {
		double[] x = new double[n];
		for (int i = 0; i < n - 1; i++) {
			x[i] = a + (b - a) * i / (n - 1);
		}
		if (n > 0) {
			x[n - 1] = b;
		}
		return x;
	}

	/**
	 * Indica, elemento a elemento, si x es menor que v.
	 */
	public static boolean[] lt(double[] x, double v) {
		boolean[] r = new boolean[x.length];
		for (int i = 0; i < x.length; i++) {
			r[i] = x[i] < v;
		}
		return r;
	}

	/**
	 * Número de elementos verdaderos.
	 */
	public static int nnz(boolean[] x) {
		int n = 0;
		for (boolean b : x) {
			if (b) {
				n++;
			}
		}
		return n;
	}

	/**
	 * Los n primeros valores de x como texto.
	 */
	public static String[] num2str(double[] x, int n, NumberFormat formato) {
		String[] s = new String[n];
		for (int i = 0; i < n; i++) {
			s[i] = formato.format(x[i]);
		}
		return s;
	}

	/**
	 * Percentiles de una muestra: para cada probabilidad p, el valor que deja a
	 * su izquierda la fracción p de la muestra, interpolando linealmente entre
	 * los valores ordenados (el i-ésimo de n valores corresponde a (i-0,5)/n).
	 * 
	 * @param x muestra
	 * @param p probabilidades, en [0;1]
	 * @param ordenados true si x ya está en orden ascendente
	 */
	public static double[] prctile(double[] x, double[] p, boolean ordenados) {
		double[] s = ordenados ? x : ordenada(x);
		int n = s.length;
		double[] r = new double[p.length];
		for (int k = 0; k < p.length; k++) {
			// posición (base 1) del percentil, limitada a la muestra
			double h = Math.min(Math.max(n * p[k] + 0.5, 1), n);
			int i = (int) Math.floor(h);
			r[k] = (i >= n) ? s[n - 1] : s[i - 1] + (h - i) * (s[i] - s[i - 1]);
		}
		return r;
	}

	/**
	 * Fracción de la muestra menor o igual que cada valor v (distribución
	 * empírica).
	 * 
	 * @param x muestra
	 * @param v valores
	 * @param ordenados true si x ya está en orden ascendente
	 */
	public static double[] prctileInv(double[] x, double[] v, boolean ordenados) {
		double[] s = ordenados ? x : ordenada(x);
		double[] r = new double[v.length];
		for (int k = 0; k < v.length; k++) {
			// primera posición con valor mayor que v
			int bajo = 0, alto = s.length;
			while (bajo < alto) {
				int medio = (bajo + alto) >>> 1;
				if (s[medio] <= v[k]) {
					bajo = medio + 1;
				} else {
					alto = medio;
				}
			}
			r[k] = bajo / (double) s.length;
		}
		return r;
	}

	/**
	 * Quita de x los elementos de las posiciones indicadas, desplazando los
	 * siguientes hacia el principio.
	 * 
	 * @return número de elementos quitados
	 */
	public static int remove(double[] x, int[] posiciones) {
		boolean[] quitar = new boolean[x.length];
		for (int p : posiciones) {
			quitar[p] = true;
		}
		int j = 0;
		for (int i = 0; i < x.length; i++) {
			if (!quitar[i]) {
				x[j++] = x[i];
			}
		}
		int quitados = x.length - j;
		Arrays.fill(x, j, x.length, 0);
		return quitados;
	}

	/**
	 * Inserta d en su lugar entre los n primeros valores de x, que están en
	 * orden ascendente.
	 * 
	 * @return el vector con n+1 valores ordenados (otro mayor si x no tenía
	 *         sitio)
	 */
	public static double[] sortsorted(double[] x, int n, double d) {
		double[] r = Arrays.copyOf(x, Math.max(x.length, n + 1));
		int i = n;
		while (i > 0 && r[i - 1] > d) {
			r[i] = r[i - 1];
			i--;
		}
		r[i] = d;
		return r;
	}

	private static double[] ordenada(double[] x) {
		double[] s = x.clone();
		Arrays.sort(s);
		return s;
	}
}
