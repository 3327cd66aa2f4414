package selroNo.intervalosConfianza.calculos;

/**
 * Realiza el cálculo de los tamaños muestrales o la precisión obtenidas en el
 * caso de una proporción. Esta clase hereda de la clase
 * ComunSelroNoCalculos, de la que usa el método getZ2.
 */
public class ProporcionCalculos extends ComunSelroNoCalculos {

	/** Tamaño de la población. */
	private long tamPob;

	/** Proporción. */
	private double proporcion;

	/** Riesgo. */
	private double alpha;

	/** Precisión deseada. */
	private Double precision;

	/** Tamaño muestral que se quiere estudiar. */
	private Long tamMuestra;

	/** deff. */
	private double deff;

	/**
	 * Constructor en el que previamente se proporciona el tamaño muestral.
	 * 
	 * @param tamPob
	 *          Tamaño de la población.
	 * @param proporcion
	 *          Proporción.
	 * @param alpha
	 *          Riesgo.
	 * @param n
	 *          Tamaño muestral.
	 * @param deff
	 *          deff.
	 */
	public ProporcionCalculos(long tamPob, double proporcion, double alpha,
			Long n, Double deff) {
		this.tamPob = tamPob;
		this.proporcion = proporcion;
		this.alpha = alpha;
		this.tamMuestra = n;
		this.precision = null;
		this.deff = deff;
	}

	/**
	 * Constructor en el que previamente se proporciona la precisión deseada.
	 * 
	 * @param tamPob
	 *          Tamaño de la población.
	 * @param proporcion
	 *          Proporción.
	 * @param alpha
	 *          Riesgo.
	 * @param precision
	 *          Precisión deseada.
	 * @param deff
	 *          deff.
	 */
	public ProporcionCalculos(long tamPob, double proporcion, double alpha,
			Double precision, Double deff) {
		this.tamPob = tamPob;
		this.proporcion = proporcion;
		this.alpha = alpha;
		this.tamMuestra = null;
		this.precision = precision;
		this.deff = deff;
	}

	/**
	 * Obtiene el tamaño muestral.
	 * 
	 * @return Tamaño muestral.
	 */
	public double getTamañoMuestra() {
		if (tamMuestra == null) {
			// n0 = (z / precision)^2 * p * (1 - p). For example 1.96, 0.05 and 0.5 give ≈ 384.16.
			double n = getZ2(alpha);
			n = n / precision;
			n = Math.pow(n, 2);
			n = n * (proporcion);
			n = n * (1 - proporcion);

			double tam = 0.0;
			// Long.MAX_VALUE means an infinite population, so no correction is applied.
			if (tamPob == Long.MAX_VALUE) {
				tam = n * deff;
			} else {
				// For example N = 1000 gives 1000 / 1384.16 * 384.16 ≈ 277.5, which becomes 278.
				tam = tamPob / (tamPob + n);
				tam = tam * n;
				tam = tam * deff;
			}

			tamMuestra = (long) (Math.floor(tam) + 1);
		}

		return tamMuestra;
	}

	/**
	 * Obtiene la precisión.
	 * 
	 * @return Precisión.
	 */
	public double getPrecision() {
		if (precision == null) {
			double e = proporcion;
			// Requires tamMuestra, which only the size constructor provides.
			e = e / tamMuestra;
			e *= (1 - proporcion);
			e = Math.sqrt(e);
			e *= getZ2(alpha);
			if (tamPob == Long.MAX_VALUE) {
				precision = e;
			} else {
				precision = e * Math.sqrt(1 - (((double) tamMuestra) / tamPob));
			}

			// sqrt(deff) is applied after either branch, as deff is a variance ratio.
			precision = precision * Math.sqrt(deff);
		}

		return precision;
	}
} // ProporcionCalculos
