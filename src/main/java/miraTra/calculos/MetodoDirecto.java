package miraTra.calculos;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.GammaDistribution;
import org.apache.commons.math.distribution.GammaDistributionImpl;

import probabilidades.calculos.NormalCalculos;
import probabilidades.calculos.ProbabilidadContinuasCalculos;

/**
 * Direct standardization. Each constructor runs the whole calculation, so the getters are valid as
 * soon as the object exists.
 */
public class MetodoDirecto extends MiraTra {

	/**
	 * Los casos calculados para cada estrato
	 */
	private long[] casos;

	/**
	 * Guardamos la tasaBruta
	 */
	private double tasaBruta = 0;

	/**
	 * Guardamos la tasaEstandarizada
	 */
	private double tasaEstandarizada = 0;

	/**
	 * Guardamos la varianza de la tasa estandarizada
	 */
	private double varianzaTasaEstandarizada = 0;

	/**
	 * This is true only when the gamma interval threw MathException and both Byar limits were then
	 * computed without error.
	 */
	boolean aproxByar = false;

	/**
	 * Constructor basic del ajuste de las tasas
	 * 
	 * @param polacionEstandarizada
	 * @param poblacion
	 * @param tasas
	 * @param potencia
	 * @param nivelConfianza
	 */
	public MetodoDirecto(long[] polacionEstandarizada, long[] poblacion, double[] tasas, int potencia,
			double nivelConfianza) {
		// tasas must be assigned before realizaCalculo, because tasaEstandarizada reads the stored
		// rates through getTasas() rather than from casos.
		this.tasas = tasas;

		/* Calculamos los casos */
		casos = new long[tasas.length];
		for (int i = 0; i < tasas.length; i++) {
			// Cases are recovered from rates per 10^potencia and rounded. For example, population
			// 2000 at rate 150 with potencia 5 gives 2000*150/100000 = 3.
			casos[i] = (int) Math.round((poblacion[i] * tasas[i]) / Math.pow(10, potencia));
		}

		realizaCalculo(polacionEstandarizada, poblacion, casos, potencia, nivelConfianza);
	}

	public MetodoDirecto(long[] polacionEstandarizada, long[] poblacion, long[] casos, int potencia,
			double nivelConfianza) {

		/* Calculamos las tasas */
		tasas = new double[casos.length];
		// tasas are filled before realizaCalculo, which reads them through getTasas().
		for (int i = 0; i < casos.length; i++) {
			tasas[i] = tasa(poblacion[i], casos[i], potencia);
		}

		this.casos = casos;
		realizaCalculo(polacionEstandarizada, poblacion, casos, potencia, nivelConfianza);
	}

	public long[] getCasos() {
		return casos;
	}

	private long getSumatoriaCasos() {
		long resutl = 0;
		for (long l : casos) {
			resutl += l;
		}
		return resutl;
	}

	public boolean isAproxByar() {
		return aproxByar;
	}

	public double getTasaBruta() {
		return tasaBruta;
	}

	public double getTasaEstandarizada() {
		return tasaEstandarizada;
	}

	private void realizaCalculo(long[] polacionEstandarizada, long[] poblacion, long[] casos, int potencia,
			double nivelConfianza) {

		this.poblacionEstandarizada = polacionEstandarizada;
		this.poblacion = poblacion;
		this.casos = casos;
		this.potencia = potencia;
		this.nivelConfianza = nivelConfianza;

		/* Calculamos la tasaBruta */
		tasaBruta = tasaBruta(poblacion, casos, potencia);

		/* Calculamos la tasa estandarizada */
		tasaEstandarizada = tasaEstandarizada(polacionEstandarizada, poblacion, casos, potencia);

		/* Calculamos la varianza de la tasa estandarizada */
		varianzaTasaEstandarizada = varianzaTasaEstandarizada(polacionEstandarizada, poblacion, casos, potencia);

		/* Probabilidad acumulada correspondiente al nivel de confianza */
		double x = (100.0 + nivelConfianza) / 200.0;

		/* Pongo en el mismo factor de escala para realizar gamma */
		double to = tasaEstandarizada / Math.pow(10, potencia);

		/* Si la varianza es 0 pongo los valores a NaN */
		if (varianzaTasaEstandarizada == 0) {
			// A zero variance, as when every stratum has no cases, would put it in the denominator
			// of the gamma shape. The interval is therefore reported as NaN.
			intervaloConfianzaDerecha = Double.NaN;
			intervaloConfianzaIzquierda = Double.NaN;

		} else {
			/* Calculamos el intervalo de confianza */
			calcularIntervalosDeConfianza(potencia, x, to, polacionEstandarizada, poblacion);
		}
	}

	/**
	 * Both gamma limits are tried first. If either one throws, both are recomputed with Byar, so
	 * the two sides always come from the same method. If Byar also fails, both are NaN.
	 */
	protected void calcularIntervalosDeConfianza(int potencia, double x, double to, long[] polacionEstandarizada,
			long[] poblacion) {
		/* Calculamos el intervalo de confianza */
		try {
			// calculo gamma izquierda
			intervaloConfianzaIzquierda = intervaloConfianzaIzquierdaDistGamma(varianzaTasaEstandarizada, potencia, x,
					to);
			// calculo gamma derecha
			intervaloConfianzaDerecha = intervaloConfianzaDerechaDistGamma(polacionEstandarizada, poblacion,
					varianzaTasaEstandarizada, potencia, x, to);

		} catch (MathException ex) {
			try {
				// aproximación de Byar izquierda
				intervaloConfianzaIzquierda = intervaloConfianzaIzquierdaAproxByar(varianzaTasaEstandarizada, potencia,
						x, to);
				// aproximación de Byar derecha
				intervaloConfianzaDerecha = intervaloConfianzaDerechaAproxByar(polacionEstandarizada, poblacion,
						varianzaTasaEstandarizada, potencia, x, to);
				aproxByar = true;

			} catch (MathException exe) {
				intervaloConfianzaIzquierda = Double.NaN;
				intervaloConfianzaDerecha = Double.NaN;
				exe.printStackTrace();
			}
		}
	}

	/**
	 * Fórmula para calcular la tasa Se limita a dar el valor del resultado de dicha
	 * fracción sin agrupar los datos por estratos, como pasará en el cálculo de la
	 * tasa estandar
	 * 
	 * @param poblacion
	 * @param casos
	 * @param potencia
	 * @return
	 */
	public double tasa(long poblacion, long casos, int potencia) {
		// Division is in double, so a zero population gives Infinity, or NaN when cases are also
		// 0, instead of an exception.
		double valor = (double) casos / poblacion;
		valor *= Math.pow(10, potencia);
		return valor;
	}

	/**
	 * Fórmula para calcular la tasa Agrupa todos los datos en una macro población y
	 * en un macro caso
	 * 
	 * @param poblacion
	 * @param casos
	 * @param potencia
	 * @return
	 */
	public double tasaBruta(long[] poblacion, long[] casos, int potencia) {
		return tasa(sumatorio(poblacion), sumatorio(casos), potencia);
	}

	/**
	 * Calcula la tasa estandarizada ponderando la tasa de cada estrato por su peso
	 * en la población estándar
	 * 
	 * @param poblacionEstandar
	 * @param poblacion
	 * @param casos
	 * @param potencia
	 * @return
	 */
	public double tasaEstandarizada(long[] poblacionEstandar, long[] poblacion, long[] casos, int potencia) {

		// The weights sum to 1. For example, standard populations 600 and 400 with rates 100 and
		// 200 give 0.6*100 + 0.4*200 = 140. The loop runs over poblacionEstandar, so the rate
		// array must be at least as long.
		double poblacionEstandarTotal = sumatorio(poblacionEstandar);
		double valor;
		double valorSumatorio = 0;
		for (int i = 0; i < poblacionEstandar.length; i++) {
			valor = poblacionEstandar[i] / poblacionEstandarTotal;
			valor *= getTasas()[i];
			valorSumatorio += valor;
		}

		return valorSumatorio;
	}

	/**
	 * Calcula la varianza de la tasa estandarizada a partir del peso de cada
	 * estrato en la población estándar
	 * 
	 * @param poblacionEstandar
	 * @param poblacion
	 * @param casos
	 * @param potencia
	 * @return
	 */
	public double varianzaTasaEstandarizada(long[] poblacionEstandar, long[] poblacion, long[] casos, int potencia) {

		double poblacionEstandarTotal = sumatorio(poblacionEstandar);
		double valor;
		double valorSumatorio = 0;
		// Each term is w² * casos / poblacion², on the unscaled rate scale, matching to. For
		// example, w = 0.5 with 4 cases in 100 gives 0.25*4/10000 = 0.0001.
		for (int i = 0; i < poblacionEstandar.length; i++) {
			valor = poblacionEstandar[i] / poblacionEstandarTotal;
			valor = Math.pow(valor, 2);
			valor = valor * tasa(poblacion[i], casos[i], potencia);
			valor /= poblacion[i];
			valor /= Math.pow(10, potencia);
			valorSumatorio += valor;
		}

		return valorSumatorio;
	}

	/**
	 * Cálculo de intervalo Gamma. Lado izquierdo
	 * 
	 * @param varianzaTasaEstandarizada
	 * @param potencia
	 * @param x
	 * @param to
	 * @return
	 * @throws MathException
	 */
	public double intervaloConfianzaIzquierdaDistGamma(double varianzaTasaEstandarizada, int potencia, double x,
			double to) throws MathException {
		double intervalo;

		// The gamma has mean to and variance v: shape to²/v and scale v/to, so shape*scale = to.
		// The lower limit is its 1-x quantile, rescaled to 10^potencia.
		double alpha1 = Math.pow(to, 2) / varianzaTasaEstandarizada;
		double beta1 = varianzaTasaEstandarizada / to;
		GammaDistribution gamma1 = new GammaDistributionImpl(alpha1, beta1);
		double gamma = gamma1.inverseCumulativeProbability(1 - x);

		intervalo = gamma * Math.pow(10, potencia);

		return intervalo;
	}

	/**
	 * intervalo de confianza izquierda cuando no es posible calcular gamma
	 * 
	 * @param varianzaTasaEstandarizada
	 * @param potencia
	 * @param x
	 * @param to
	 * @return
	 * @throws MathException
	 */
	public double intervaloConfianzaIzquierdaAproxByar(double varianzaTasaEstandarizada, int potencia, double x,
			double to) throws MathException {

		// c is the total case count. With c = 0, the divisions by sqrt(c) give Infinity or NaN.
		double c = getSumatoriaCasos();
		double xalfa = (100.0 + nivelConfianza) / 200.0;
		ProbabilidadContinuasCalculos calculos = new NormalCalculos(0, 1);
		double zx = calculos.getInversaF(xalfa);

		double raizC = zx / (3 * Math.sqrt(c));
		// Byar lower count. For c = 25 and z = 1.96: 25*(1 - 1/225 - 1.96/15)^3 ≈ 16.17. The shift
		// c_I - c is converted to the rate scale by sqrt(v)/sqrt(c).
		double c_I = c * Math.pow(1 - 1 / (9 * c) - raizC, 3);
		return (to + (c_I - c) * Math.sqrt(varianzaTasaEstandarizada) / Math.sqrt(c)) * Math.pow(10, potencia);

	}

	/**
	 * Cálculo de intervalo Gamma. Lado derecho
	 * 
	 * @param polacionEstandarizada
	 * @param poblacion
	 * @param varianzaTasaEstandarizada
	 * @param potencia
	 * @param x
	 * @param to
	 * @return
	 * @throws MathException
	 */
	public double intervaloConfianzaDerechaDistGamma(long[] polacionEstandarizada, long[] poblacion,
			double varianzaTasaEstandarizada, int potencia, double x, double to) throws MathException {

		double intervalo;
		// Adding wm to the mean and wm² to the variance moves the gamma upward, widening only the
		// upper limit. That limit is taken at quantile x.
		double wm = calculaWm(polacionEstandarizada, poblacion);
		/* Alpha */
		double alpha2 = Math.pow((to + wm), 2) / (varianzaTasaEstandarizada + Math.pow(wm, 2));
		/* Beta */
		double beta2 = (varianzaTasaEstandarizada + Math.pow(wm, 2)) / (to + wm);
		GammaDistribution gamma2 = new GammaDistributionImpl(alpha2, beta2);
		double gamma = gamma2.inverseCumulativeProbability(x);

		intervalo = gamma * Math.pow(10, potencia);

		return intervalo;
	}

	/**
	 * intervalo de confianza derecha cuando no es posible calcular gamma
	 * 
	 * @param polacionEstandarizada
	 * @param poblacion
	 * @param varianzaTasaEstandarizada
	 * @param potencia
	 * @param x
	 * @param to
	 * @return
	 * @throws MathException
	 */
	public double intervaloConfianzaDerechaAproxByar(long[] polacionEstandarizada, long[] poblacion,
			double varianzaTasaEstandarizada, int potencia, double x, double to) throws MathException {
		double c = getSumatoriaCasos();
		double xalfa = (100.0 + nivelConfianza) / 200.0;
		ProbabilidadContinuasCalculos calculos = new NormalCalculos(0, 1);
		double zx = calculos.getInversaF(xalfa);

		double raizC1 = zx / (3 * Math.sqrt(c + 1));
		// The upper count uses c+1, but the shift is still measured from c and divided by sqrt(c).
		double c_S = (c + 1) * Math.pow(1 - 1 / (9 * (c + 1)) + raizC1, 3);
		return (to + (c_S - c) * Math.sqrt(varianzaTasaEstandarizada) / Math.sqrt(c)) * Math.pow(10, potencia);
	}

	/**
	 * Calcula el peso máximo wm entre los estratos: peso en la población estándar
	 * dividido por la población del estrato
	 * 
	 * @param poblacionEstandar
	 * @param poblacion
	 * @return
	 */
	private double calculaWm(long[] poblacionEstandar, long[] poblacion) {
		double poblacionEstandarTotal = sumatorio(poblacionEstandar);
		// Starting at negative infinity makes the first stratum always win. Empty arrays return
		// negative infinity, and a zero-population stratum gives Infinity.
		double wj, wm = Double.NEGATIVE_INFINITY;
		for (int j = 0; j < poblacionEstandar.length; j++) {
			wj = (poblacionEstandar[j] / poblacionEstandarTotal) * (1.0 / poblacion[j]);
			if (wj > wm) {
				wm = wj;
			}
		}

		return wm;
	}

}
