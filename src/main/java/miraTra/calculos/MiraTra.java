package miraTra.calculos;

/**
 * Base holder for the inputs and results of a rate adjustment. Subclass constructors fill every
 * field, and callers only read them through the getters.
 */
public class MiraTra {

	/**
	 * Población con la que se realiza la estimación
	 */
	protected long[] poblacionEstandarizada;

	/**
	 * Población que se recibe para calcular tasas
	 */
	protected long[] poblacion;
	/**
	 * Potencia elegida para el resultado
	 */
	protected int potencia;

	/**
	 * Guardamos el nivel confianza
	 */
	protected double nivelConfianza = 0;

	/**
	 * Intervalo Confianza lado derecho
	 */
	protected double intervaloConfianzaDerecha = 0;

	/**
	 * Intervalo Confianza lado izquierdo
	 */
	protected double intervaloConfianzaIzquierda = 0;

	/**
	 * La tasa de cada estrato
	 */
	protected double[] tasas;

	public long[] getPolacionEstandarizada() {
		return poblacionEstandarizada;
	}

	public long[] getPoblacion() {
		return poblacion;
	}

	public int getPotencia() {
		return potencia;
	}

	public double getNivelConfianza() {
		return nivelConfianza;
	}

	public double getIntervaloConfianzaDerecha() {
		return intervaloConfianzaDerecha;
	}

	public double getIntervaloConfianzaIzquierda() {
		return intervaloConfianzaIzquierda;
	}

	public double[] getTasas() {
		return tasas;
	}

	/**
	 * CALCULA EL SUMATORIO DE TODOS LOS VALORES DE UN VECTOR
	 * 
	 * @param vector
	 * @return
	 */
	public long sumatorio(long[] vector) {
		// An empty vector returns 0. Long addition wraps silently on overflow instead of throwing.
		long suma = 0;
		for (int i = 0; i < vector.length; i++) {
			suma += vector[i];
		}
		return suma;
	}
}
