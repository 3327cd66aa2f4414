package selroNo.intervalosConfianza.calculos;

/**
 * Realiza el cálculo de los tamaños muestrales o la precisión obtenidas en el
 * caso de una sensibilidad.
 */
public class SensibilidadCalculos extends ComunSelroNoCalculos implements
		SensibilidadYEspecificidadCalculosInterface {

	/** Sensibilidad esperada. */
	private double se;

	/** F. */
	private Double f;

	/** Prevalencia. */
	private Double prevalencia;

	/** Riesgo. */
	private double alpha;

	/** Tamaño muestral que se estudia. */
	private Long tamMuestra;

	/** Precisión deseada. */
	private Double precision;

	/** Variable con el valor de n*E. */
	private double ne;

	/**
	 * Constructor para la obtención del tamaño muestral.
	 * 
	 * @param se
	 *          Sensibildad esperada.
	 * @param f
	 *          f.
	 * @param prevalencia
	 *          prevalencia.
	 * @param alpha
	 *          Riesgo.
	 * @param tamMuestra
	 *          Tamaño muestral que se quiere estudiar.
	 */
	public SensibilidadCalculos(double se, Double f, Double prevalencia,
			double alpha, long tamMuestra) {
		this(se, f, prevalencia, alpha, tamMuestra, null);
	}

	/**
	 * Constructor para la obtención de la precisión.
	 * 
	 * @param se
	 *          Sensibildad esperada.
	 * @param f
	 *          f.
	 * @param prevalencia
	 *          prevalencia.
	 * @param alpha
	 *          Riesgo.
	 * @param precision
	 *          Precisión deseada.
	 */
	public SensibilidadCalculos(double se, Double f, Double prevalencia,
			double alpha, double precision) {
		this(se, f, prevalencia, alpha, null, precision);
	}

	/**
	 * Constructor principal. Todos los constructores terminan llamando a este. Se
	 * encarga de calcular las distintas variables que intervienen en la obtención de
	 * tamaños muestrales para un estudio de sensibilidad así como del tamaño muestral o
	 * la precisión en función del caso.
	 * 
	 * @param se
	 *          Sensibildad esperada.
	 * @param f
	 *          f.
	 * @param prevalencia
	 *          prevalencia.
	 * @param alpha
	 *          Riesgo.
	 * @param tamMuestra
	 *          Tamaño muestral que se quiere estudiar.
	 * @param precision
	 *          Precisión deseada.
	 */
	private SensibilidadCalculos(double se, Double f, Double prevalencia,
			double alpha, Long tamMuestra, Double precision) {
		this.se = se;
		this.f = f;
		this.prevalencia = prevalencia;
		this.alpha = alpha;
		this.tamMuestra = tamMuestra;
		this.precision = precision;

		// Genero las diferentes probabilidades.
		ne = calculaNe();
	}

	/*
	 * GETTERS & SETTERS
	 */

	/**
	 * Obtiene el número de elementos que no tiene la enfermedad ni características observables de la misma.
	 * 
	 * @return Número de elementos del grupo NE, o null si no se proporcionó f.
	 */
	@Override
	public Long getMuestraNE() {
		if (null != f) {
			double nNe;
			// NE = E * f. A whole-number f is returned as is, otherwise the result is floor + 1.
			// For example E = 41 and f = 2.5 give 103, while f = 2 gives 82.
			nNe = getMuestraE() * f;
			if (f.compareTo(Math.floor(f)) == 0) {
				return (long) nNe;
			} else {
				nNe = (Math.floor(nNe)) + 1;
				return (long) nNe;
			}
		}

		return null;
	}

	/**
	 * Obtiene el número de elementos que no tiene las características observables
	 * citadas para la enfermedad o el criterio externo; pero sí tiene la enfermedad
	 * real.
	 * 
	 * @return Número de elementos del grupo E.
	 */
	@Override
	public Long getMuestraE() {
		// Always floor + 1, even for an exact integer.
		return (long) (Math.floor(ne) + 1);
	}

	/**
	 * Calcula el tamaño muestral total.
	 * 
	 * @return Tamaño muestral total.
	 */
	@Override
	public Long getMuestraTotal() {
		if (null == tamMuestra) {
			// f takes priority over prevalencia. If both are null, the result stays null.
			if (null != f) {
				tamMuestra = getMuestraNE() + getMuestraE();
			} else if (null != prevalencia) {
				// ne holds only the diseased share, so the total is ne / prevalencia.
				double n = ne / prevalencia;
				n = (Math.floor(n)) + 1;
				tamMuestra = (long) n;
			}
		}

		return tamMuestra;
	}

	/**
	 * Método que devuelve la precisión del término de sensibilidad.
	 * 
	 * @return Precisión.
	 */
	@Override
	public Double getPrecisionSensibilidad() {
		if (null == precision) {

			// precision = z * sqrt(se * (1 - se) / ne).
			precision = se / ne;
			precision = precision * (1 - se);
			precision = Math.sqrt(precision);
			precision = precision * (getZ2(alpha));

		}

		return precision;
	}

	/**
	 * La precisión del término de especificidad  no procede en este
	 * apartado, por lo que siempre devolverá null.
	 * 
	 * @return null.
	 */
	@Override
	public Double getPrecisionEspecificidad() {
		return null;
	}

	/**
	 * Cálculo de n*E
	 * 
	 * @return n*E
	 */
	private double calculaNe() {
		// In the precision branch ne is left unrounded. In the size branch it is floored, and when
		// f is null prevalencia is unboxed, so it must be non-null.
		if (null == tamMuestra) {
			ne = (getZ2(alpha)) / (precision);
			ne = Math.pow(ne, 2);
			ne *= se;
			ne *= (1 - se);

		} else {
			double n = tamMuestra;
			if (null != f) {
				// For example n = 200 and f = 3 give ne = 50.
				ne = n / (1 + f);
			} else {
				ne = n * prevalencia;
			}

			ne = Math.floor(ne);
		}

		return ne;
	}

} // Sensibilidad
