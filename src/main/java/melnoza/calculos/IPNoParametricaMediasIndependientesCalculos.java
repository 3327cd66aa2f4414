package melnoza.calculos;

import melnoza.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import probabilidades.calculos.NormalCalculos;

/*La variable grupo es un vector normalizado:
 El grupo 1 se representa por la constante "GRUPO_1",
 y el grupo 0 por "GRUPO_0"*/


public class IPNoParametricaMediasIndependientesCalculos {

	/**
	 * Group codes for the group vector. Every entry must be one of these two: the codes index the
	 * result arrays directly, and n1 counts only GRUPO_0.
	 */
	public static final int GRUPO_1 = 1;
	public static final int GRUPO_0 = 0;

	/**
	 * T is the sum of averaged ranks of the GRUPO_0 entries, not of group 1.
	 */
	private double T; // Estadistico de Wilcoxon
	private double U; // Estadistico U de Mann-Whitney

	/* Estadistico del contraste de hipotesis.
	   Bajo la hipotesis de igualdad de los parametros de localizacion
	   z sigue una distribucion normal N(0,1)
	*/
	private double z;

	// Distribucion normal
	private NormalCalculos normalcalc;

	/**
	 * Length-3 arrays indexed by group code, with index 2 holding the total of both groups. The
	 * getters return these arrays themselves, so a caller's change alters later reads.
	 */
	private int[] Observaciones;
	private double[] SumaRangos;
	private double[] SumaEsperada;


	private static final Logger log = Logger.getLogger(IPNoParametricaMediasIndependientesCalculos.class.getName() );

	/**
	 * Both lists must have the same length. Group codes are truncated by intValue, so 0.9 becomes
	 * 0 and 1.5 becomes 1.
	 */
	public IPNoParametricaMediasIndependientesCalculos(ArrayList<Double> X, ArrayList<Double> Grupos){
		double[] x = convertirDatosAArrayDeDobles(X);
		int[] grupos = convertirGruposAEnteros(Grupos);
		Calculate(x, grupos);
	}

	/**
	 * Recupera los datos tomados como entrada y devuelve un
	 * array con los mismos valores
	 * @param X
	 * @return
	 */
	public static double[] convertirDatosAArrayDeDobles(ArrayList<Double> X) {
		double[] x = new double[X.size()];

		for (int i = 0; i < X.size(); i++) {
			x[i] = X.get(i).doubleValue();
		}
		return x;                                                                
	}

	/**
	 * Convierte la entrada grupos a un array de enteros que devuelve
	 * @param Grupos
	 * @return
	 */
	public static int[] convertirGruposAEnteros(ArrayList<Double> Grupos){
		int [] grupos = new int[Grupos.size()];
		for (int i= 0; i < Grupos.size(); i++){
			grupos[i] = Grupos.get(i).intValue();
		}
		return grupos;
	}

	/* val es el vector de valores a evaluar
	 * group es el vector que indica el grupo al que pertenece cada valor:
	 * 1 si pertenece al grupo 1 y 0 si pertenece al grupo 0 */
	public IPNoParametricaMediasIndependientesCalculos(double[] val, int[] group) {
		Calculate(val, group);
	}


	/**
	 * Realiza los calculos necesarios para obtener los estadisticos, las observaciones y las sumas de rangos de los grupos 0 y 1
	 * @param val
	 * @param grupos
	 */
	private void Calculate(double[] val, int[] grupos){

		// The steps must run in this order: frequencies feed orders and tie sizes, and ranks feed
		// the mean rank, the deviations, T and the variance.
		Map<Double,Integer> mapaDeFrecuencias = calcularMapaFrecuencias(val);

		/*orden de cada valor: el menor valor tiene orden 1*/

		int []orden  = calcularOrden(val, mapaDeFrecuencias);

		/*frecuencia de cada valor*/
		int []frec = calcularFrec(val, mapaDeFrecuencias);

		double []ri = calcularRi(orden, frec);

		double rbarra = calcularRBarra(ri);

		double[] riRBarra = calcularRiRBarra(ri, rbarra);
		double[] riRBarraCuadrado = calcularRiBarraCuadrado(riRBarra, rbarra);

		/* Tamannos de los grupos 0 y 1 en las muestras*/
		int n1 = calcularN1(grupos);
		// Every entry not coded GRUPO_0 counts in n2.
		int n2 = grupos.length-n1;

		/**************** ESTADISTICO T DE WILCOXON *************************/

		T = calcularT(ri, grupos);

		/*************************** ESTADISTICO U DE MANN-WHITNEY ********************************/

		U = calcularU(n1, T);

		/******************* Z ESTADISTICO ***************************/

		double ET = calcularET(n1, n2);

		// With no ties, s2 equals N(N+1)/12 for N = n1 + n2, and varT reduces to n1*n2*(N+1)/12.
		// Ties lower s2 and so lower the variance.
		double s2= calcularS2(n1, n2, riRBarraCuadrado);
		double varT = calcularVT(n1, n2, s2);
		z = calcularZ(T, ET, varT);

		/**************** SOLUCION DE LA IP *********************************************

		vectores de largo 3, con una casilla por grupo; la ultima casilla
		contiene la suma de los dos grupos.
		Contienen las observaciones, rangos esperados y muestrales de cada grupo y el total*/


		Observaciones = new int[3];
		SumaRangos = new double[3];

		// grupos[i] is used as an index. A code outside 0..2 throws, and code 2 would be added
		// into the total slot.
		for (int i=0; i < ri.length; i++) {
			Observaciones[grupos[i]]++;
			SumaRangos[grupos[i]] += ri[i];
		}

		SumaEsperada = new double[3];
		// The expected rank sum of a group of size m among N values is m(N+1)/2. Example: groups
		// of 3 and 2 give 9 and 6, totalling 15 = 1+2+3+4+5.
		SumaEsperada[0] = (Observaciones[0] * (Observaciones[0] + Observaciones[1] + 1))/2.0;
		SumaEsperada[1] = (Observaciones[1] * (Observaciones[0] + Observaciones[1] + 1))/2.0;
		SumaEsperada[2] = SumaEsperada[0] + SumaEsperada[1];
		Observaciones[2] = Observaciones[0] + Observaciones[1];
		SumaRangos[2] = SumaRangos[0] + SumaRangos[1];

		// Created last; the p-value methods read it and rely on Calculate having run.
		normalcalc = new NormalCalculos(0,1);
	}
	/**
	 * @param group vector de tamannomuestra con ceros y unos
	 * @return el valor de n1 = numero de ceros del vector group
	 */
	public static int calcularN1(int[] group){
		int n1=0;
		for (int i=0; i < group.length; i++) {
			if (group[i] == GRUPO_0){
				n1++;
			}
		}
		return n1;
	}

	/**
	 * @return el valor interno del estadistico de wilcoxon
	 */
	public double getWilcoxon() {
		return T;
	}
	/**
	 * @return el valor interno del estadistico U de Mann-Whitney
	 */
	public double getManWhitney() {
		return U;
	}
	/**
	 * @return el valor interno del estadistico z (util para calcular pvalores)
	 */
	public double getZ() {
		return z;
	}

	/**
	 * @return el p-value bajo H0 en el caso bilateral
	 */
	public double pvalBilateral() {
		double pv;
		if (z <= 0) {
			// Doubles the tail on the side where z falls, so z and -z give the same p-value.
			pv = 2*normalcalc.getF(z);
		} else {
			pv = 2*(1 - normalcalc.getF(z));
		}
		if (pv < 0) pv = 0;
		return pv;
	}
	/**
	 * @return el p-value bajo H0 en el caso de unilateral izquierdo
	 */
	public double pvalLateralIzquierdo() {
		double pv = normalcalc.getF(z);
		if (pv < 0) {
			pv = 0;
		}
		return pv;
	}
	/**
	 * @return el p-value bajo H0 en el caso de unilateral derecho
	 */
	public double pvalLateralDerecho() {
		double pv = 1 - normalcalc.getF(z);
		if (pv < 0) pv = 0;
		return pv;
	}

	/**
	 * @return Observaciones, grupo 0, grupo 1, total
	 */
	public int[] getObservaciones() {
		return Observaciones;
	}
	/**
	 * @return Suma Rangos, grupo 0, grupo 1, total
	 */
	public double[] getSumaRangos() {
		return SumaRangos;
	}
	/**
	 * @return Suma Rangos Esperados, grupo 0, grupo 1, total
	 */
	public double[] getEsperada() {
		return SumaEsperada;
	}

	// Pruebo la clase con un ejemplo conocido
	public static void main (String[] args) {
		double[] val = {17.0,17.0,18.0,18.0,18.0,19.0,20.0,20.0,21.0,21.0,21.0,22.0,23.0,23.0,23.0,23.0,24.0,24.0,24.0,24.0,25.0,25.0,27.0,28.0};
		int[] group = {0,1,0,0,1,0,0,0,0,1,1,1,0,0,1,1,0,0,1,1,0,1,1,1};
		IPNoParametricaMediasIndependientesCalculos ip = new IPNoParametricaMediasIndependientesCalculos(val, group);
		log.debug("Estadistico Wilcoxon: " + ip.getWilcoxon());
		log.debug("Estadistico U: " + ip.getManWhitney());
		log.debug("Estadistico z: " + ip.getZ());
		log.debug("Bilateral: pval = " + ip.pvalBilateral());
		log.debug("Unilateral izquierdo: pval = " + ip.pvalLateralIzquierdo());
		log.debug("Unilateral derecho: pval = " + ip.pvalLateralDerecho());
	}

	/**
	 * @param n1
	 * @param n2
	 * @return la esperanza de la suma de rangos de la muestra de tamanno n1
	 */
	public static double calcularET(int n1, int n2){
		// n1 ranks drawn from 1..N have a mean of (N+1)/2 each. Example: n1=3, n2=2 gives 9.
		return ((double)n1 * ((double)n1 + (double)n2 + 1))/2.0;
	}

	/**
	 * @param n1
	 * @param n2
	 * @param s2
	 * @return la varianza de la suma de rangos de la muestra de tamanno n1
	 */
	public static double calcularVT(int n1, int n2, double s2){
		return (((double)n1)*((double)n2) *s2 ) / (((double)n1) + ((double)n2)); 
	}

	/**
	 * Tipifica el estadistico T para el contraste de medias
	 * @param T
	 * @param ET
	 * @param VT
	 * @return el estadistico z
	 */
	public static double calcularZ(double T, double ET, double VT){
		double z = (T - ET) /Math.sqrt(VT);
		if (T == ET)
			return 0.0;
		return z;
	}

	/**
	 * Calcula un array con los valores de los ordenes de los
	 * elementos de val, que ademas pudiera estar desordenado
	 * @param val array de valores para calcular sus ordenes
	 * @param frecuencias mapa con todas las frecuencias
	 * @return array de los ordenes
	 */
	public static int[] calcularOrden(double[] val, Map<Double,Integer> frecuencias){
		/* Convierto la array val en un List con valores unicos y ordenados */
		List<Double> elementosOrdenados = CollectionUtils.getUniqueItemsSorted(val);
		/* Tamannos de los arrays ordenados y el original*/
		int numeroElementosOrdenados = elementosOrdenados.size();
		int numeroValores = val.length;

		/* array para establecer el resultado*/
		int[] resultado = new int[numeroValores];

		// Each distinct value gets 1 plus the count of smaller values, so ties share the lowest
		// position of their block. Example: {5,3,5} gives {2,1,2}.
		int valorDeOrdenAEstablecer = 1;
		int posicionOrdenActual = 0;

		// The body runs before the size test, so val must hold at least one value.
		do {
			Double elementoOrdenado = elementosOrdenados.get(posicionOrdenActual);

			for (int i = 0; i < numeroValores; i++) {
				// Double.equals compares bit patterns, matching the HashMap keys: 0.0 and -0.0
				// count as distinct values, and NaN matches NaN.
				if (elementoOrdenado.equals(val[i])) {
					resultado[i] = valorDeOrdenAEstablecer;
				}
			}

			int frecuenciaAnterior = frecuencias.get(elementoOrdenado);
			// Advancing by the frequency leaves room for the tied positions of this value.
			valorDeOrdenAEstablecer += frecuenciaAnterior;

		} while (++posicionOrdenActual < numeroElementosOrdenados);

		return resultado;
	}

	/**
	 * Devuelve un mapa con el valor como key y la frecuencia como value
	 * @param val
	 * @return
	 */
	public static Map<Double,Integer> calcularMapaFrecuencias(double[] val) {
		Map<Double,Integer> resultado = new HashMap<Double,Integer>();

		for (double valor : val) {
			if (!resultado.containsKey(valor)) {
				resultado.put(valor, 1);
			} else {
				resultado.put(valor, resultado.get(valor) + 1);
			}
		}

		return resultado;
	}

	/**
	 * Para cada valor devuelve la frecuencia con la que aparecen
	 * @param val valores para los que se quiere obtener su frecuencia
	 * @param mapaDeFrecuencias
	 * @return array con las frecuencias
	 */
	public static int[] calcularFrec(double[] val, Map<Double,Integer> mapaDeFrecuencias) {
		/* Tamanno del array */
		int numeroValores = val.length;

		/* array para establecer el resultado*/
		int[] resultados = new int[numeroValores];

		for (int i = 0; i < numeroValores; i++) {
			resultados[i] = mapaDeFrecuencias.get(val[i]);
		}

		return resultados;
	}

	/**
	 * Calcula el vector ri de rangos a partir de los ordenes y las frecuencias,
	 * promediando los rangos de los valores repetidos.
	 * @param orden
	 * @param frec
	 * @return rangos
	 */
	public static double[] calcularRi(int[] orden, int[] frec) {
		/* Tamannos de los arrays */
		int numeroElementos = orden.length;

		/* array para establecer el resultado*/
		double[] resultados = new double[numeroElementos];

		for (int i = 0; i < numeroElementos; i++) {
			// A tied value gets the mean of positions orden..orden+frec-1, that is
			// orden+(frec-1)/2. Example: orden 2, frec 2 gives 2.5.
			if (frec[i] == 1) resultados[i] = orden[i];
			else resultados[i] = ((double)2*orden[i] + frec[i] - 1)/2;
		}

		return resultados;
	}

	/**
	 * suma de los ri dividida por el tamannomuestra
	 * @param ri
	 * @return
	 */
	public static double calcularRBarra(double[] ri) {
		double acumulado = 0;
		for(double valor : ri) {
			acumulado += valor;
		}
		// An empty ri yields NaN (0/0).
		return acumulado / ri.length;
	}

	/**
	 * Calcula el vector ri de los rangos observados
	 * menos el rango promedio
	 * @param ri vector de rangos observados
	 * @param rbarra
	 * @return vector de ri menos rbarra
	 */
	public static double[] calcularRiRBarra(double[] ri, double rbarra) {
		int numeroElementos = ri.length;
		double[] resultados = new double[numeroElementos];
		for (int i = 0; i < numeroElementos; i++) {
			resultados[i] = ri[i] - rbarra;
		}
		return resultados;
	}

	/**
	 * Calcula el array de (ri-rbarra) al cuadrado
	 * @param riRBarra
	 * @param rbarra
	 * @return array con los valores elevados al cuadrado
	 */
	public static double[] calcularRiBarraCuadrado(double[] riRBarra,
			double rbarra) {
		int numeroElementos = riRBarra.length;
		double[] resultados = new double[numeroElementos];
		for (int i = 0; i < numeroElementos; i++) {
			resultados[i] =  Math.pow(riRBarra[i], 2);
		}

		return resultados;
	}

	/**
	 * Calcula S cuadrado con el riRBarraCuadrado previamente calculado
	 * @param n1
	 * @param n2
	 * @param riRBarraCuadrado
	 * @return
	 */
	public static double calcularS2(int n1, int n2, double[] riRBarraCuadrado) {
		double sumatorioRiRBarraCuadrado = 0;
		for (double valor : riRBarraCuadrado) {
			sumatorioRiRBarraCuadrado+= valor;
		}
		// Divides by N-1. n1+n2 must equal the number of ranks for this to be the rank variance.
		return (1/(n1 + n2 - 1d)) * sumatorioRiRBarraCuadrado;
	}

	public static double calcularT(double[] ri, int[] gruposNormalizados){
		double resultado = 0;
		for (int i=0; i < ri.length; i++) {
			// Only GRUPO_0 ranks are summed, matching n1 from calcularN1 and ET.
			if (gruposNormalizados[i] == GRUPO_0) resultado += ri[i];
		}

		if (Math.round(resultado) == 0) resultado = 0;
		return resultado;
	}

	/**
	 * Calcula el estadistico U dado el de wilcoxon
	 * @param n1 tamanno del grupo 0
	 * @param t suma de los rangos del grupo 0
	 * @return
	 */
	public static double calcularU(int n1, double t) {
		// Subtracts the smallest possible rank sum of n1 values, 1+...+n1. Example: n1=3, T=9
		// gives U=3.
		double resultado = t - ((n1 * (n1 + 1d)) / 2);

		if (Math.round(resultado) == 0) resultado = 0;
		return resultado;
	}

}
