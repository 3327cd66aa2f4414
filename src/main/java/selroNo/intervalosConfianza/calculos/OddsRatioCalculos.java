package selroNo.intervalosConfianza.calculos;

/**
 * Realiza el cálculo de los tamaños muestrales o la precisión obtenidas en el
 * caso de un Odds Ratio.
 */
public class OddsRatioCalculos extends ComunSelroNoCalculos {

	/** Probabilidad de que un sujeto tenga el evento en el estudio objetivo. */
	private double p1;

	/** Probabilidad de un elemento con la exposición si está enfermo. */
	private double p0;

	/** Odds Ratio. */
	private double or;

	/** Razón de individuos con vs sin enfermedad/evento (CI/C=razón). */
	private long controlesXcaso;

	/** Riesgo. */
	private double alpha;

	/** Precisión deseada. */
	private Double precision;

	/** Número de casos necesarios. */
	private Long casos;

	/**
	 * Constructor general cuando el tamaño muestral es proporcionado.
	 * 
	 * @param p1
	 *          Probabilidad de que un sujeto tenga el evento en el estudio objetivo.
	 * @param p0
	 *          Probabilidad de un elemento con la exposición si está enfermo.
	 * @param or
	 *          Odds Ratio.
	 * @param controlesXcaso
	 *          Razón de individuos con vs sin enfermedad/evento (CI/C=razón).
	 * @param alpha
	 *          Riesgo.
	 * @param casos
	 *          Número de casos necesarios.
	 */
	public OddsRatioCalculos(double p1, double p0, double or,
			long controlesXcaso, double alpha, long casos) {
		this.p1 = p1;
		this.p0 = p0;
		this.or = or;
		this.controlesXcaso = controlesXcaso;
		this.alpha = alpha;
		this.casos = casos;
		this.precision = null;
	}

	/**
	 * Constructor general cuando la precisión es proporcionada.
	 * 
	 * @param p1
	 *          Probabilidad de que un sujeto tenga el evento en el estudio objetivo.
	 * @param p0
	 *          Probabilidad de un elemento con la exposición si está enfermo.
	 * @param or
	 *          Odds Ratio.
	 * @param controlesXcaso
	 *          Razón de individuos con vs sin enfermedad/evento (CI/C=razón).
	 * @param alpha
	 *          Riesgo.
	 * @param precision
	 *          Precisión deseada.
	 */
	public OddsRatioCalculos(double p1, double p0, double or,
			long controlesXcaso, double alpha, double precision) {

		this.p1 = p1;
		this.p0 = p0;
		this.or = or;
		this.controlesXcaso = controlesXcaso;
		this.alpha = alpha;
		this.casos = null;
		this.precision = precision;

	}

	/**
	 * Devuelve el número de casos necesarios para el estudio.
	 * 
	 * @return Número de casos necesarios.
	 */
	public long getCasos() {
		if (casos == null) {
			double parcial1 = Math.pow(getZ2(alpha), 2);
			// Per-case variance of ln OR: 1 / (p1 (1 - p1)) + 1 / (c p0 (1 - p0)).
			double parcial2 = 1 / p1 * (1 / (1 - p1));
			parcial2 += 1.0 / controlesXcaso * (1 / p0) * (1 / (1 - p0));
			// precision must lie strictly between 0 and 1 for a finite, non-zero log in the
			// divisor.
			double parcial3 = 1 - precision;
			parcial3 = Math.log(parcial3);
			parcial3 = Math.pow(parcial3, 2);

			double n1 = parcial1 * parcial2 / parcial3;
			// Always floor + 1, even for an exact integer.
			casos = (long) (Math.floor(n1) + 1);

		}
		return casos;
	}

	/**
	 * Devuelve el número de controles necesarios para el estudio.
	 * 
	 * @return Número de controles necesarios.
	 */
	public Long getControles() {
		if (casos == null) {
			// Controls are always controlesXcaso times the case count.
			return controlesXcaso * getCasos();
		} else {
			return controlesXcaso * casos;
		}
	}

	/**
	 * Calcula la precisión.
	 * 
	 * @return Precisión.
	 */
	public double getPrecision() {
		if (precision == null) {
			// precision = 1 - exp(-z * sqrt(Var ln OR)).
			double e = getZ2(alpha);
			e *= Math.sqrt(getVar_lnOR());
			e *= -1;
			e = Math.exp(e);
			e = 1 - e;
			precision = e;

		}
		return precision;
	}

	/**
	 * Cálculo de la varianza de lnOR.
	 * 
	 * @return Varianza de lnOR.
	 */
	private double getVar_lnOR() {
		double varlnOR = 1 / p1 * (1 / (1 - p1));
		varlnOR += 1.0 / controlesXcaso * (1 / p0) * (1 / (1 - p0));

		if (precision == null) {
			// This overwrites casos with long division, treating the given count as cases plus
			// controls. For example 300 with 2 controls per case becomes 100, and 301 also gives
			// 100. Later calls to getCasos and getControles see the reduced value.
			casos = casos / (1 + controlesXcaso);
		}

		varlnOR *= 1.0 / (casos);
		return varlnOR;
	}

	/*
	 * ESTÁTICOS
	 */

	/**
	 * Cálculo de P1.
	 * 
	 * @param p0
	 *          Probabilidad de un elemento con la exposición si está enfermo.
	 * @param or
	 *          OR.
	 * @return P1.
	 */
	public static double getP1(double p0, double or) {
		double p;
		// p1 = OR * p0 / (1 - p0 + OR * p0). For example p0 = 0.2 and OR = 2 give 0.4 / 1.2 ≈
		// 0.333.
		p = 1 / (1 - p0 + (or * p0));
		p = p * or;
		p = p * p0;
		return p;

	}

	/**
	 * Cálculo de P0.
	 * 
	 * @param p1
	 *          Probabilidad de que un sujeto tenga el evento en el estudio objetivo.
	 * @param or
	 *          OR.
	 * @return P0.
	 */
	public static double getP0(double p1, double or) {

		double p;
		// This is the inverse of getP1. For example p1 = 1/3 and OR = 2 give 0.2.
		p = 1 / ((or * (1 - p1)) + p1);
		p = p * p1;
		return p;

	}

	/**
	 * Cálculo de OR.
	 * 
	 * @param p1
	 *          P1.
	 * @param p0
	 *          P0.
	 * @return OR.
	 */
	public static double getOr(double p1, double p0) {
		double dividendo = p1 * (1 - p0);
		double divisor = p0 * (1 - p1);
		// The divisor is zero when p0 = 0 or p1 = 1.
		return dividendo / divisor;

	}
}
