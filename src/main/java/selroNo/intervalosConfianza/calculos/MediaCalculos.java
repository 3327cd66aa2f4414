package selroNo.intervalosConfianza.calculos;

/**
 * Realiza el cálculo de los tamaños muestrales o la precisión obtenidas en el
 * caso de una media. Esta clase hereda de la clase
 * ComunSelroNoCalculos, de la que usa el método getZ2.
 */
public class MediaCalculos extends ComunSelroNoCalculos {

	/** Tamaño de la población. */
	private long tamPob;

	/** Desviación media. */
	private double desviacion;

	/** Riesgo. */
	private double alpha;

	/** Precisión deseada. */
	private Double precision;

	/** Tamaño muestral que se quiere estudiar. */
	private Long tamMuestra;

	/** deff. */
	private double deff;

	/**
	 * Constructor para la calculo de media en el que se proporciona el tamaño muestral.
	 * 
	 * @param tamPob
	 *          Tamaño de la población.
	 * @param desviacion
	 *          Desviación media.
	 * @param alpha
	 *          Riesgo.
	 * @param tamMuestra
	 *          Tamaño muestral.
	 * @param deff
	 *          deff.
	 */
	public MediaCalculos(long tamPob, double desviacion, double alpha,
			Long tamMuestra, Double deff) {

		this.tamPob = tamPob;
		this.desviacion = desviacion;
		this.alpha = alpha;
		this.tamMuestra = tamMuestra;
		this.precision = null;
		this.deff = deff;
	}

	/**
	 * Constructor para la calculo de media en el que se proporciona la precisión.
	 * 
	 * @param tamPob
	 *          Tamaño de la población.
	 * @param desviacion
	 *          Desviación media.
	 * @param alpha
	 *          Riesgo.
	 * @param precision
	 *          Precisión deseada.
	 * @param deff
	 *          deff.
	 */
	public MediaCalculos(long tamPob, double desviacion, double alpha,
			Double precision, Double deff) {

		this.tamPob = tamPob;
		this.desviacion = desviacion;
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
			double n = 1;
			n = n * desviacion;
			n = n / precision;
			n = n * (getZ2(alpha));
			n = Math.pow(n, 2);

			double tam = 0.0;
			// Long.MAX_VALUE means an infinite population, so no finite-population correction is
			// applied.
			if (tamPob == Long.MAX_VALUE) {
				tam = n * deff;
			} else {
				// Long over double divides in floating point. For example n0 = 384.15 and N = 1000
				// give 1000 / 1384.15 * 384.15 ≈ 277.5, which becomes 278.
				tam = tamPob / (tamPob + n);
				tam = tam * n;
				tam = tam * deff;
			}

			// The result is cached, so later calls return it without recomputing.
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
			double e = 1;
			// Requires tamMuestra, which only the size constructor provides. deff is a variance
			// ratio, so its square root multiplies the precision in both branches.
			e = e * desviacion / Math.sqrt(tamMuestra);
			e = e * (getZ2(alpha));

			if (tamPob == Long.MAX_VALUE) {

				precision = e * Math.sqrt(deff);

			} else {

				precision = e * Math.sqrt(1 - ((double) tamMuestra / tamPob))
						* Math.sqrt(deff);

			}
		}

		return precision;
	}

} // MediaCalculos
