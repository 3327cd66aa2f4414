package melnoza.calculos;

import java.util.ArrayList;

import probabilidades.calculos.StudentCalculos;

/**
 * Student t interval and test for a single mean, computed from summary statistics.
 */
public class IPUnaPoblacionMediaCalculos {
		
	private final double media;
	private final double desvEstandar;
	private final int tamannoMuestra;
	private final double nivelConfianza;
	private final double contraste;
	
	private final StudentCalculos tstudent;
	
	// variables auxiliares
	private final double alpha;
	private final double std_media;
	private final double val_IC;
	private final double val_test;

	/**
	 * CONSTRUCTOR
	 * @param datos media, desviacion tipica, tamanno de la muestra,
	 * nivel de confianza y valor de contraste.
	 */
	public IPUnaPoblacionMediaCalculos(ArrayList<Double> datos) {
		// INICIALIZACION DE VARIABLES
		media		= datos.get(0);
		// datos order: mean, standard deviation, sample size, confidence level in percent,
		// hypothesised mean.
		desvEstandar = datos.get(1);
		tamannoMuestra	= datos.get(2).intValue();
		nivelConfianza = datos.get(3);
		contraste = datos.get(4);
		
		// Uses n-1 degrees of freedom, so the sample size must be at least 2.
		tstudent = new StudentCalculos(tamannoMuestra - 1);
		alpha = 1 - (nivelConfianza / 100);
		std_media = desvEstandar / Math.sqrt(tamannoMuestra);
		// alpha/2 is a lower-tail probability, so the quantile is negative and abs gives the
		// half-width factor. Example: 95 gives alpha 0.05 and the 0.025 quantile.
		val_IC 	= Math.abs(tstudent.getInversaF(alpha / 2)); 
		val_test = (media - contraste) / std_media;
	}

	/**
	* Devuelve los grados de libertad.
	*/
	public int getGradosLibertad() {
		// Grados de libertad: n-1
		return tamannoMuestra - 1;
	}


	/**
	* Devuelve el intervalo de Confianza (de la media).
	* @return el valor mediante un <code>Array</code>
	* dispuesto [min, max].
	*/
	public double[] getIntervaloConfianza() {
		double[] res = new double[2];
		res[0] = media - val_IC * std_media;
		res[1] = media + val_IC * std_media;
		return res;
	}

	/** @return el valor del test de student. */
	public double getStudentTest() {
		return val_test;
	}

	/**
	* Devuelve el p-value bajo H0 para el test.
	* @return p-value.
	*/
	public double pvalBilateral() {
		// Doubles the lower tail at -|t|, so the sign of the test does not matter.
		double pv = 2*tstudent.getF(-Math.abs(val_test));
		if (pv < 0) pv = 0;
		return pv;
	}

	/**
	* Devuelve el p-value bajo H0 para el caso unilateral izquierdo.
	* @return p-value.
	*/
	public double pvalLateralIzquierdo() {
		double pv = tstudent.getF(val_test);
		if (pv < 0) pv = 0;
		return pv;
	}

	/**
	 * Devuelve el p-value bajo H0 para el caso unilateral derecho.
	 * @return p-value.
	 */
	public double pvalLateralDerecho() {
		double pv = 1 - tstudent.getF(val_test);
		if (pv < 0) pv = 0;
		return pv;
	}

}
