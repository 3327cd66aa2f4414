package garnoDor.util;

import org.jfree.data.statistics.HistogramDataset;

/**
 * Conjunto de datos de los histogramas del módulo de análisis descriptivo. Además de los
 * intervalos automáticos de HistogramDataset, admite intervalos definidos por el usuario a partir
 * de un valor inicial y una amplitud.
 */
@SuppressWarnings("serial")
public class RennevanHistogramDataset extends HistogramDataset {

	/**
	 * Añade una serie con intervalos de la amplitud dada que empiezan en el mínimo indicado. Se
	 * crean los intervalos necesarios para llegar al mayor de los valores; los valores por debajo
	 * del mínimo caen en el primer intervalo, como en HistogramDataset.
	 *
	 * @param key clave de la serie
	 * @param values valores de la serie
	 * @param minimo límite inferior del primer intervalo
	 * @param amplitud amplitud de cada intervalo (mayor que cero)
	 */
	public void addSeries(Comparable key, double[] values, double minimo, double amplitud) {
		double maximo = Double.NEGATIVE_INFINITY;
		for (double valor : values) {
			maximo = Math.max(maximo, valor);
		}
		// Al menos un intervalo, aunque todos los valores queden por debajo del mínimo
		int bins = 1;
		if (maximo > minimo) {
			bins = (int) Math.ceil((maximo - minimo) / amplitud);
		}
		addSeries(key, values, bins, minimo, minimo + bins * amplitud);
	}
}
