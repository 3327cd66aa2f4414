package selroNo.intervalosConfianza.calculos;

/**
 * Realiza el cálculo de los tamaños muestrales o la precisión obtenidas en el
 * caso de un riesgo relativo.
 */
public class RiesgoRelativoCalculos extends ComunSelroNoCalculos {

	/** p1. */
	private double p1;

	/** p0. */
	private double p0;

	/** RR. */
	private double rr;

	/**
	 * Razón entre el número de expuestos y el número de no expuestos (no expuestos = fi*N1)
	 */
	private double fi;

	/** Riesgo. */
	private double alpha;

	/** Precisión deseada. */
	private Double precision;

	/** n1 (número de expuestos). */
	private Double n1;

	/** Tamaño muestral que se quiere estudiar. */
	private Double n;

	/**
	 * Constructor general
	 * 
	 * @param p1
	 *          p1.
	 * @param p0
	 *          p0.
	 * @param rr
	 *          RR.
	 * @param razon
	 *          Razón entre el número de expuestos y el número de no expuestos. (no
	 *          expuestos= fi*N1)
	 * @param alpha
	 *          Riesgo.
	 * @param n
	 *          Tamaño muestral.
	 */
	public RiesgoRelativoCalculos(double p1, double p0, double rr,
			double razon, double alpha, long n) {
		this.p1 = p1;
		this.p0 = p0;
		this.rr = rr;
		this.fi = razon;
		this.alpha = alpha;
		this.n = (double) n;

		// The exposed group is n / (1 + fi), floored. For example n = 100 and fi = 1.5 give 40.
		n1 = Math.floor((this.n) / (1 + fi));
		precision = null;
	}

	/**
	 * Constructor que proporciona la precisión.
	 * 
	 * @param p1
	 *          p1.
	 * @param p0
	 *          p0.
	 * @param rr
	 *          RR.
	 * @param razon
	 *          Razón entre el número de expuestos y el número de no expuestos (no
	 *          expuestos= fi*N1)
	 * @param alpha
	 *          Riesgo.
	 * @param precision
	 *          Precisión deseada.
	 */
	public RiesgoRelativoCalculos(double p1, double p0, double rr,
			double razon, double alpha, double precision) {
		this.p1 = p1;
		this.p0 = p0;
		this.rr = rr;
		this.fi = razon;
		this.alpha = alpha;
		this.n = null;
		this.n1 = null;
		this.precision = precision;
	}

	/**
	 * Obtiene el número de expuestos.
	 * 
	 * @return Número de expuestos.
	 */
	public long getExpuestos() {
		if (n1 == null) {
			double parcial1 = Math.pow(getZ2(alpha), 2);
			// This is (1 - p1) / p1, the per-exposed variance term of ln RR.
			double parcial2 = 1 / p1 * (1 - p1);
			parcial2 += 1 / fi * (1 / p0) * (1 - p0);

			double parcial3 = 1 - precision;
			parcial3 = Math.log(parcial3);
			parcial3 = Math.pow(parcial3, 2);

			n1 = parcial1 * parcial2 / parcial3;
			// Always floor + 1, even for an exact integer.
			n1 = (Math.floor(n1)) + 1;
		}

		double d = n1;
		return (long) d;
	}

	/**
	 * Obtiene el número de no expuestos.
	 * 
	 * @return Número de no expuestos.
	 */
	public long getNoExpuestos() {

		// Ensures n1 is set when only a precision was given.
		if (null == n1) {
			getExpuestos();
		}

		// Tests whether fi has a fractional part via its text form, where ".5" parses as 0.5. For
		// example fi = 1.5 and n1 = 41 give 61.5 + 1, truncated to 62, while fi = 2.0 gives
		// exactly 82.
		String fi_tmp = String.valueOf(fi);
		int indice = fi_tmp.indexOf(".");
		String decimales_tmp = fi_tmp.substring(indice);

		Double decimales = Double.valueOf(decimales_tmp);

		if (decimales > 0) {
			return (long) (fi * n1 + 1);
		} else {
			return (long) (fi * n1);
		}

	}

	/**
	 * Calcula la precisión.
	 * 
	 * @return Precisión.
	 */
	public double getPrecision() {
		if (precision == null) {
			// precision = 1 - exp(-z * sqrt(Var ln RR)).
			double e = getZ2(alpha);
			e = e * Math.sqrt(getVar_lnRR());
			e = Math.exp(-1 * e);
			e = 1 - e;

			precision = e;
		}

		return precision;
	}

	/**
	 * Calcula la varianza de lnRR
	 * 
	 * @return Varianza de lnRR.
	 */
	private double getVar_lnRR() {
		double varlnRR = (1 - p1) * (1 / p1);
		varlnRR += (1 - p0) * (1 / fi) * (1 / p0);
		// Uses n1 as set by the size constructor.
		varlnRR = varlnRR * (1 / n1);

		return varlnRR;
	}

	/**
	 * Requires n1 to be set, either by the size constructor or by a prior getExpuestos call.
	 */
	public Long getN1() {
		return n1.longValue();
	}

	/*
	 * ESTÁTICOS
	 */

	/**
	 * Calcula p1
	 * 
	 * @param p0
	 *          p0.
	 * @param rr
	 *          RR.
	 * @return p1.
	 */
	public static double getP1(double p0, double rr) {
		double p1;
		p1 = p0 * rr;
		return p1;
	}

	/**
	 * Calcula p0
	 * 
	 * @param p1
	 *          p1.
	 * @param rr
	 *          RR.
	 * @return p0.
	 */
	public static double getP0(double p1, double rr) {
		double p0;
		// rr = 0 divides by zero.
		p0 = p1 / rr;
		return p0;
	}

	/**
	 * Calcula rr
	 * 
	 * @param p1
	 *          p1.
	 * @param p0
	 *          p0.
	 * @return rr.
	 */
	public static double getRr(double p1, double p0) {

		double rr;
		rr = p1 / p0;
		return rr;
	}
}
