/*
 * Turns a case count observed over a number of person-years into inference on an incidence rate: a
 * point estimate, an exact interval from chi-square quantiles, a normal-approximation interval,
 * and exact Poisson and chi-square p-values against a hypothesised rate. The input list holds, in
 * order, cases, person-years, confidence in percent, the rate multiplier and the hypothesised
 * rate. The constructor fixes mu_0 once and the test methods share it, so they can be called in
 * any order.
 */
package melnoza.calculos;

import java.util.ArrayList;

import probabilidades.calculos.JiCalculos;
import probabilidades.calculos.NormalCalculos;
import probabilidades.calculos.PoissonCalculos;

public class IPUnaPoblacionTasaIncidenciaCalculos {

	private final int numeroCasos; // x
	private final double numeroPersonasAnno; // year_int
	private final int tasas; // rate
	private final double nivelConfianza;
	private final double contraste;
	private double mu_0;
	private long gradosLibertad = 1;

	public IPUnaPoblacionTasaIncidenciaCalculos(ArrayList<Double> datos) {
		numeroCasos = datos.get(0).intValue();
		numeroPersonasAnno = datos.get(1);
		nivelConfianza = datos.get(2);
		tasas = datos.get(3).intValue();
		contraste = datos.get(4);
		// Expected count under the hypothesis, e.g. a rate of 5 per 1000 over 2000 person-years
		// gives 5*2000/1000 = 10 cases.
		mu_0 = contraste * numeroPersonasAnno / tasas; 
		gradosLibertad = 1;
	}

	public double estimacionPuntualTasaIncidencia() {
		return (double) numeroCasos * tasas / numeroPersonasAnno;
	}

	public double[] getIntervaloConfianzaExacto() {

		long gl1 = 2 * numeroCasos;
		long gl2 = 2 * numeroCasos + 2;

		JiCalculos jI1 = new JiCalculos(gl1);
		JiCalculos jI2 = new JiCalculos(gl2);

		// Upper-tail probability, e.g. 95 gives 0.975.
		double y = (100.0 + nivelConfianza)/(2.0*100.0);

		double[] result = new double[2];
		double jIInversa1 = jI1.getInversaF(1.0 - y);
		double jIInversa2 = jI2.getInversaF(y);

		// Half a chi-square quantile with 2x and 2x+2 degrees of freedom gives the Poisson mean
		// bounds, then scaled like the point estimate.
		double mu_I = jIInversa1 / 2.0;

		result[0] = mu_I * tasas / numeroPersonasAnno;

		double mu_S = jIInversa2 / 2.0;

		result[1] = mu_S * tasas / numeroPersonasAnno;

		return result;
	}

	public double[] getIntervaloConfianzaAproximado() {
		double[] result = new double[2];

		double y = (100.0 + nivelConfianza)/(2.0*100.0);

		NormalCalculos distNormal = new NormalCalculos(0.0, 1.0);

		double z_y = distNormal.getInversaF(y);

		// Interval is count plus or minus z times its square root; with zero cases it is [0, 0].
		double mu_I = numeroCasos - z_y * Math.sqrt(numeroCasos);
		double mu_S = numeroCasos + z_y * Math.sqrt(numeroCasos);

		result[0] = mu_I * tasas / numeroPersonasAnno;
		result[1] = mu_S * tasas / numeroPersonasAnno;

		return result;
	}

	public double pvalBilateralExacto() {

		PoissonCalculos poisoon = new PoissonCalculos(mu_0);

		double prob = 0.0;

		// Doubles the tail on the side where the count falls relative to mu_0, capped at 1 below.
		if (numeroCasos < mu_0) {
			prob = 2.0 * poisoon.getF(numeroCasos);

		} else {
			prob = 2.0 * (1 - poisoon.getF(numeroCasos - 1));

		}

		if (prob < 0) {
			prob = 0.0;
		}

		return Math.min(prob, 1.0);
	}

	public double estadisticoChiCuadrado() {

		return Math.pow(numeroCasos - mu_0, 2.0) / mu_0;
	}

	public long gradosLibertad() {
		return gradosLibertad;
	}

	public double pvalContraste() {

		double pv = 0.0;

		double estadChiCuad = estadisticoChiCuadrado();

		// Statistics of 100 or more skip the chi-square evaluation and give 0.
		if (estadChiCuad < 100.0) {

			JiCalculos jiCalc = new JiCalculos(gradosLibertad);

			pv = 1.0 - jiCalc.getF(estadChiCuad);

			if (pv < 0) {
				pv = 0.0;
			}

			return pv;

		} else {
			return 0.0;
		}
	}

	public double intervaloConfianza() {
		return 2.40;

	}
}
