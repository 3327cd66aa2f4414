package selroNo.intervalosConfianza.calculos;

/**
 * Realiza el cálculo de los tamaños muestrales o la precisión en el caso de
 * una especificidad.
 */
public class EspecificidadCalculos extends ComunSelroNoCalculos
		implements SensibilidadYEspecificidadCalculosInterface {

	/** Especificidad esperada. */
	private double ee;

	/** F. */
	private Double f;

	/** Prevalencia. */
	private Double prevalencia;

	/** Riesgo. */
	private double alpha;

	/** Tamaño muestral que se quiere estudiar. */
	private Long tamMuestra;

	/** Precisión deseado. */
	private Double precision;

	/** Variable para n*(1-ee). */
	private double nNe;

	/**
	 * Constructor para el cálculo de especificidad para el caso de que se proporcione el
	 * tamaño muestral.
	 * 
	 * @param ee
	 *          Especificidad esperada.
	 * @param f
	 *          F.
	 * @param prevalencia
	 *          Prevalencia.
	 * @param alpha
	 *          Riesgo.
	 * @param tamMuestra
	 *          Tamaño muestral.
	 */
	public EspecificidadCalculos(double ee, Double f, Double prevalencia,
			double alpha, long tamMuestra) {
		this(ee, f, prevalencia, alpha, tamMuestra, null);
	}

	/**
	 * Constructor para el cálculo de especificidad para el caso de que se proporcione la
	 * precisión.
	 * 
	 * @param ee
	 *          Especificidad esperada.
	 * @param f
	 *          F.
	 * @param prevalencia
	 *          Prevalencia.
	 * @param alpha
	 *          Riesgo.
	 * @param precision
	 *          Precision deseada.
	 */
	public EspecificidadCalculos(double ee, Double f, Double prevalencia,
			double alpha, double precision) {
		this(ee, f, prevalencia, alpha, null, precision);
	}

	/**
	 * Constructor principal. Todos los constructores terminan llamando a este. Se
	 * encarga de calcular las distintas variables que intervienen en la obtención de
	 * tamaños muestrales para un estudio de especificidad así como del tamaño muestral o
	 * la precisión en función del caso.
	 * 
	 * @param ee
	 *          Especificidad esperada.
	 * @param f
	 *          F.
	 * @param prevalencia
	 *          Prevalencia.
	 * @param alpha
	 *          Riesgo.
	 * @param tamMuestra
	 *          Tamaño muestral.
	 * @param precision
	 *          Precisión deseada.
	 */
	private EspecificidadCalculos(double ee, Double f, Double prevalencia,
			double alpha, Long tamMuestra, Double precision) {
		this.ee = ee;
		this.f = f;
		this.prevalencia = prevalencia;
		this.alpha = alpha;
		this.tamMuestra = tamMuestra;
		this.precision = precision;

		// Genero las diferentes probabilidades.
		nNe = calculaNNe();
	}

	/*
	 * GETTERS & SETTERS
	 */

	/**
	 * Obtiene el número de elementos que no tiene la enfermedad ni características observables de la misma.
	 * 
	 * @return Número de elementos del grupo NE.
	 */
	@Override
	public Long getMuestraNE() {
		// Always floor + 1. For example 40.2 gives 41, and an exact 40.0 also gives 41.
		return (long) (Math.floor(nNe) + 1);
	}

	/**
	 * Obtiene el número de elementos que no tiene las características observables
	 * citadas para la enfermedad o el criterio externo; pero sí tiene la enfermedad
	 * real.
	 * 
	 * @return Número de elementos del grupo E, o null si no se proporcionó f.
	 */
	@Override
	public Long getMuestraE() {
		if (null != f) {
			// With f = NE / E (see calculaNNe), E = NE / f rounded up. For example NE = 75 and f =
			// 3 give 25.
			double ne = getMuestraNE() / f;
			ne = Math.ceil(ne);

			return (long) ne;
		}
		return null;
	}

	/**
	 * Calcula el tamaño muestral total.
	 * 
	 * @return Tamaño muestral total.
	 */
	@Override
	public Long getMuestraTotal() {
		if (null == tamMuestra) {
			// f takes priority over prevalencia. If both are null and no size was given, the
			// result stays null.
			if (null != f) {
				tamMuestra = getMuestraNE() + getMuestraE();
			} else if (null != prevalencia) {
				// Only the non-diseased share is counted in nNe, so the total is nNe / (1 -
				// prevalencia).
				double n = nNe / (1 - (prevalencia));
				n = (Math.floor(n)) + 1;
				tamMuestra = (long) n;
			}
		}

		return tamMuestra;
	}

	/**
	 * Calcula la precisión del término de especificidad.
	 * 
	 * @return Precisión.
	 */
	@Override
	public Double getPrecisionEspecificidad() {
		if (null == precision) {
			// precision = z * sqrt(ee * (1 - ee) / nNe).
			precision = ee / nNe;
			precision = precision * (1 - ee);
			precision = Math.sqrt(precision);
			precision = precision * (getZ2(alpha));
		}

		return precision;
	}

	/**
	 * La precisión del término de sensibilidad  no procede en este
	 * apartado, por lo que siempre devolverá null.
	 * 
	 * @return null.
	 */
	@Override
	public Double getPrecisionSensibilidad() {
		return null;
	}

	/**
	 * Cálculo del término n*(1-ee)
	 * 
	 * @return n*(1-ee)
	 */
	private double calculaNNe() {
		// In the precision branch nNe is left unrounded. In the size branch it is floored, and it
		// stays 0 when neither f nor prevalencia is given.
		if (null == tamMuestra) {
			nNe = (getZ2(alpha)) / (precision);
			nNe = Math.pow(nNe, 2);
			nNe = nNe * ee;
			nNe = nNe * (1 - ee);

		} else {
			double n = tamMuestra;
			if (null != f) {
				// For example n = 100 and f = 3 give nNe = 75.
				nNe = n * f / (1 + f);
			} else if (null != prevalencia) {
				nNe = n * (1 - prevalencia);
			}

			nNe = Math.floor(nNe);
		}
		return nNe;
	}
} // Especificidad
