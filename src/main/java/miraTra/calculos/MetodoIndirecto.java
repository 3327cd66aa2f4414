package miraTra.calculos;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.NormalDistribution;
import org.apache.commons.math.distribution.NormalDistributionImpl;
import org.apache.log4j.Logger;

/**
 * Indirect standardization compares observed cases with those expected under the reference rates.
 * Results are expressed on a base of 100.
 */
public class MetodoIndirecto extends MiraTra {

	private static final Logger log = Logger.getLogger(MetodoIndirecto.class.getName());

	private double indiceMortalidadEstandar_IME = 0;
	private double casosEsperados = 0;
	private double varianzaIndiceMortalidadEstandar_IME = 0;
	private double intervaloConfianzaLimInf_Byar = 0;
	private double intervaloConfianzaLimSup_Byar = 0;

	public MetodoIndirecto(long[] poblacion, int casosObservados, double[] tasasEstandar, int potencia,
			double nivelConfianza) {

		// These fields must be set first, because the expected cases are computed through
		// getPoblacion() and getPotencia().
		this.poblacion = poblacion;
		this.tasas = tasasEstandar;
		this.potencia = potencia;
		this.nivelConfianza = nivelConfianza;

		/*
		 * (1) Calculo de CEj, casos esperados: calcula cuántos casos se habrían
		 * producido en la zona exploratoria si se hubieran aplicado las tasas de la
		 * poblacion de referencia
		 */

		casosEsperados = calculoCasosEsperados(tasasEstandar, getPoblacion(), getPotencia());

		/*
		 * (2) Calculo del IME, índice de mortalidad estandarizado: definido como la
		 * proporción de casos observados respecto a los esperados. Se obtiene
		 * multiplicando este cociente por 100, y suele ser expresado como un porcentaje.
		 * 
		 * Si su valor es 100 indica que el área de exploración tiene igual número de
		 * casos que la de referencia, si es superior a 100 indica que hay más casos que
		 * la de referencia.
		 */
		indiceMortalidadEstandar_IME = calculoIndiceMortalidadEstandar_IME(casosObservados, getCasosEsperados());

		/*
		 * (3) Varianza del IME: se calcula a partir de los casos observados y los
		 * esperados ( CEj).
		 */
		varianzaIndiceMortalidadEstandar_IME = calculoVarianzaIndiceMortalidadEstandar_IME(casosObservados,
				getCasosEsperados());
		/*
		 * Percentil de la normal estándar correspondiente al nivel de confianza
		 */
		NormalDistribution normal = new NormalDistributionImpl(0, 1.0);
		// A 95 confidence level gives 0.975, whose standard normal quantile Zx is about 1.96.
		double x = (100.0 + nivelConfianza) / 200.0;
		double Zx = 0;

		// If the quantile fails, Zx stays 0 and both normal limits collapse onto the IME.
		try {
			Zx = normal.inverseCumulativeProbability(x);
		} catch (MathException e) {
			log.error("Se ha producido un error al calcular el método indirecto", e);
		}

		// 100*sqrt(O/E²) equals 100*sqrt(O)/E. For example, O = 16 and E = 20 give IME 80 and SD
		// 20, so with Zx = 1.96 the limits are 40.8 and 119.2.
		intervaloConfianzaIzquierda = getIndiceMortalidadEstandar_IME()
				- Zx * 100.0 * Math.sqrt(getVarianzaIndiceMortalidadEstandar_IME());
		intervaloConfianzaDerecha = getIndiceMortalidadEstandar_IME()
				+ Zx * 100.0 * Math.sqrt(getVarianzaIndiceMortalidadEstandar_IME());

		// calculo de intervalo de confianza de Byar
		intervaloConfianzaLimInf_Byar = calculoIntervaloConfianzaLimInf_Byar(casosObservados, getCasosEsperados(), Zx);
		intervaloConfianzaLimSup_Byar = calculoIntervaloConfianzaLimSup_Byar(casosObservados, getCasosEsperados(), Zx);
	}

	public double getIndiceMortalidadEstandar_IME() {
		return indiceMortalidadEstandar_IME;
	}

	public double getCasosEsperados() {
		return casosEsperados;
	}

	public double getVarianzaIndiceMortalidadEstandar_IME() {
		return varianzaIndiceMortalidadEstandar_IME;
	}

	public double getintervaloConfianzaLimInf_Byar() {
		return intervaloConfianzaLimInf_Byar;
	}

	public double getintervaloConfianzaLimSup_Byar() {
		return intervaloConfianzaLimSup_Byar;
	}

	/****************************
	 * MÉTODOS DE REALIZAR CÁLCULOS
	 ****************************/

	/**
	 * Realiza el cálculo del número de casos esperados Cej
	 * 
	 * @param tasas          Array que contiene las tasas
	 * @param poblacion      Array que contiene las poblaciones a comparar
	 * @param potencia
	 * @return El número de casos esperados, CEj
	 */
	private double calculoCasosEsperados(double[] tasas, long[] poblacion, int potencia) {

		double resultado = 0.0;

		for (int i = 0; i < tasas.length; i++) {
			// Rates are per 10^potencia. For example, rate 150 with potencia 5 in a population of
			// 2000 expects 3 cases.
			resultado += (tasas[i] / Math.pow(10, potencia)) * poblacion[i];
		}

		return resultado;
	}

	/**
	 * Realiza el cálculo del índice de mortalidad estandarizado, IME
	 * 
	 * @param casosObservados COj
	 * @param casosEsperados  CEj
	 * @return El índice de mortalidad estandarizado, IME
	 */
	private double calculoIndiceMortalidadEstandar_IME(double casosObservados, double casosEsperados) {
		// Zero expected cases give Infinity, or NaN when no cases are observed.
		return casosObservados / casosEsperados * 100.0;
	}

	/**
	 * Realiza el cálculo de la varianza del índice de mortalidad estandarizado, IME
	 * 
	 * @param casosObservados COj
	 * @param casosEsperados  CEj
	 * @return La varianza del índice de mortalidad estandarizado, VIME
	 */
	private double calculoVarianzaIndiceMortalidadEstandar_IME(double casosObservados, double casosEsperados) {
		return casosObservados / Math.pow(casosEsperados, 2);
	}

	/**
	 *
	 * Limite inferior I
	 * 
	 * @param casosObservados C
	 * @param casosEsperados
	 * @param Zx
	 * @return limite de confianza inferior
	 */
	private double calculoIntervaloConfianzaLimInf_Byar(double casosObservados, double casosEsperados, double Zx) {

		double calculo = 0;

		// Calculo limite inferior
		calculo = 1 - 1 / (9 * casosObservados) - Zx / (3 * Math.sqrt(casosObservados));

		calculo = Math.pow(calculo, 3);

		calculo /= casosEsperados;
		calculo *= casosObservados;
		calculo *= 100;

		return calculo;
	}

	/**
	 * The upper limit uses O+1, so it stays finite when zero cases are observed.
	 */
	private double calculoIntervaloConfianzaLimSup_Byar(double casosObservados, double casosEsperados, double Zx) {

		double calculo = 0;

		// Calculo limite superior
		calculo = 1.0 - 1.0 / (9 * (casosObservados + 1)) + Zx / (3 * Math.sqrt(casosObservados + 1));

		calculo = Math.pow(calculo, 3);

		calculo /= casosEsperados;
		calculo *= (casosObservados + 1);
		calculo *= 100;

		return calculo;
	}

}
