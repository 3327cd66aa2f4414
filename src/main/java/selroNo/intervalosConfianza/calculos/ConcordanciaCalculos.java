package selroNo.intervalosConfianza.calculos;

/**
 * Realiza el cálculo de los tamaños muestrales en el caso de concordancia. El
 * cálculo del tamaño muestral puede hacerse por dos vías distintas:
 * 
 * -A través de una precisión deseada. En este caso, al utilizar el método
 * getTamañoMuestra se obtiene el tamaño muestral calculado en función a la
 * precisión proporcionada.
 * 
 * -A través de un tamaño muestral proporcionado. Así, el método getPrecision
 * devuelve la precisión calculada en función del tamaño muestral dado.
 */

public class ConcordanciaCalculos extends ComunSelroNoCalculos {

	/** Coeficiente kappa. */
	private double k;

	/** Probabilidad del evento para el evaluador 1. */
	private double p1;

	/** Probabilidad del evento para el evaluador 2. */
	private double p2;

	/** Riesgo. */
	private double alpha;

	/** Tamaño muestral que debe ser estudiado. */
	private Long tamMuestra;

	/** Precisión deseada. */
	private Double precision;

	/**
	 * Variables necesarias para el cálculo del tamaño muestral para un estudio
	 * de concordancia.
	 */
	private double p1o, po1, p2o, po2, pe, p0, p22, p11, p12, p21;

	/** Puntuaciones. */
	private double q, a, b, c;

	/**
	 * Constructor para el cálculo de concordancia en el caso de que se proporcione el
	 * tamaño muestral.
	 * 
	 * @param k
	 *          Coeficiente kappa.
	 * @param p1
	 *          Probabilidad del evento para el evaluador 1.
	 * @param p2
	 *          Probabilidad del evento para el evaluador 2.
	 * @param alpha
	 *          Riesgo.
	 * @param tamMuestra
	 *          Tamaño muestral que hay que estudiar.
	 */
	public ConcordanciaCalculos(double k, double p1, double p2, double alpha,
			long tamMuestra) {
		this(k, p1, p2, alpha, tamMuestra, null);
	}

	/**
	 * Constructor para el cálculo de concordancia en el caso de que se proporcione la
	 * precisión deseada.
	 * 
	 * @param k
	 *          Coeficiente kappa.
	 * @param p1
	 *          Probabilidad del evento para el evaluador 1.
	 * @param p2
	 *          Probabilidad del evento para el evaluador 2.
	 * @param alpha
	 *          Riesgo.
	 * @param precision
	 *          Precisión deseada.
	 */
	public ConcordanciaCalculos(double k, double p1, double p2, double alpha,
			double precision) {
		this(k, p1, p2, alpha, null, precision);
	}

	/**
	 * Constructor principal. Todos los constructores terminan llamando a este. Se
	 * encarga de calcular las distintas variables que intervienen en la obtención de
	 * tamaños muestrales para un estudio de concordancia así como del tamaño muestral o
	 * la precisión.
	 * 
	 * @param k
	 *          Coeficiente kappa.
	 * @param p1
	 *          Probabilidad del evento para el evaluador 1.
	 * @param p2
	 *          Probabilidad del evento para el evaluador 2.
	 * @param alpha
	 *          Riesgo.
	 * @param tamMuestra
	 *          Tamaño muestral que hay que estudiar.
	 * @param precision
	 *          Precisión deseada.
	 */
	private ConcordanciaCalculos(double k, double p1, double p2, double alpha,
			Long tamMuestra, Double precision) {
		this.k = k;
		this.p1 = p1;
		this.p2 = p2;
		this.alpha = alpha;
		this.tamMuestra = tamMuestra;
		this.precision = precision;

		// Genero las diferentes probabilidades.
		p1o = p1;
		// Marginals of the 2x2 agreement table: p1o and po1 are the "yes" rates of rater 1 and
		// rater 2, and p2o and po2 are their complements.
		po1 = p2;
		p2o = 1 - p1;
		po2 = 1 - po1;

		// pe is the chance agreement. For example p1 = 0.3 and p2 = 0.4 give pe = 0.12 + 0.42 =
		// 0.54.
		pe = p1o * po1 + p2o * po2;
		// Observed agreement is recovered from kappa. For example k = 0.6 gives p0 = 0.6 * 0.46 +
		// 0.54 = 0.816.
		p0 = (k * (1 - pe)) + pe;
		// From p11 + p22 = p0 and po2 - p1o = p22 - p11. With the numbers above, p22 = 0.558, p11
		// = 0.258, p12 = 0.042 and p21 = 0.142. Cells can fall outside [0, 1];
		// isCompatiblePropsMarginales reports that.
		p22 = (p0 - p1o + po2) / 2;
		p11 = p0 - p22;
		p12 = p1o - p11;
		p21 = po1 - p11;

		// Calculo los q y a
		c = calculaC();
		b = calculaB();
		a = calculaA();
		q = (a + b - c) / Math.pow(1 - pe, 2);

		// Calculo el tamaño muestral o la precisión segun el caso
		if (null == tamMuestra && null != precision) {
			this.precision = precision;

			double tam = getZ2(alpha);
			tam = tam / precision;
			tam = Math.pow(tam, 2);
			tam = tam * q;
			// n = floor(q * (z / precision)^2) + 1, so an exact integer result is still raised by
			// one.
			tam = Math.floor(tam) + 1;

			this.tamMuestra = (long) tam;
		}
		if (null != tamMuestra && null == precision) {
			this.tamMuestra = tamMuestra;

			// precision = z * sqrt(q / n).
			precision = q / tamMuestra;
			precision = Math.sqrt(precision);
			precision = precision * (getZ2(alpha));

			this.precision = precision;

		}

	} // private Concordancia

	/**
	 * Método para comprobar si las proporciones marginales cumplen con los requisitos
	 * necesarios para obtener el tamaño muestral.
	 * 
	 * @return True si lo cumplen false si no cumplen.
	 */
	public boolean isCompatiblePropsMarginales() {
		boolean compatible = true;

		// Every cell must lie within [0, 1]; the bounds themselves are accepted.
		if (p11 < 0 || p11 > 1 || p12 < 0 || p12 > 1 || p21 < 0 || p21 > 1
				|| p22 < 0 || p22 > 1) {
			compatible = false;
		}

		return compatible;
	}

	/*
	 * GETTERS & SETTERS
	 */

	/**
	 * Obtiene el tamaño muestral.
	 * 
	 * @return Tamaño muestral.
	 */
	public Long getTamañoMuestra() {
		return tamMuestra;
	}

	/**
	 * Obtiene la precisión.
	 * 
	 * @return Precisión.
	 */
	public Double getPrecision() {
		return precision;
	}

	/*
	 * MÉTODOS PRIVADOS
	 */

	/**
	 * Cálculo de c
	 * 
	 * @return c
	 */
	private double calculaC() {
		double tmp1 = k - pe * (1 - k);
		tmp1 = Math.pow(tmp1, 2);
		return tmp1;
	}

	/**
	 * Cálculo de b
	 * 
	 * @return b
	 */
	private double calculaB() {
		double tmp1 = po1 + p2o;
		tmp1 = Math.pow(tmp1, 2);
		tmp1 = tmp1 * p12;

		double tmp2 = po2 + p1o;
		tmp2 = Math.pow(tmp2, 2);
		tmp2 = tmp2 * p21;

		double res = 1 - k;
		res = Math.pow(res, 2);
		res = res * (tmp1 + tmp2);

		return res;
	}

	/**
	 * Cálculo de a
	 * 
	 * @return a
	 */
	private double calculaA() {
		double tmp1 = 1 - k;
		tmp1 = tmp1 * (p1o + po1);
		tmp1 = 1 - tmp1;
		tmp1 = Math.pow(tmp1, 2);
		tmp1 = tmp1 * p11;

		double tmp2 = 1 - k;
		tmp2 = tmp2 * (p2o + po2);
		tmp2 = 1 - tmp2;
		tmp2 = Math.pow(tmp2, 2);
		tmp2 = tmp2 * p22;

		return tmp1 + tmp2;
	}

	public double getQ() {
		return q;
	}

} // Concordancia
