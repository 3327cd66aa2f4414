package telnoRia.util;

import java.awt.Color;
import java.util.Arrays;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.statistics.HistogramDataset;
import org.jfree.data.statistics.HistogramType;

/**
 * Gráficos de los módulos de inferencia bayesiana.
 */
public class Plot {

	/**
	 * Dibuja en el panel el histograma (frecuencias relativas) de una muestra
	 * ordenada. Las clases cubren desde el percentil 0,1 hasta el 99,9, de modo
	 * que unos pocos valores extremos (frecuentes en razones y odds ratio) no
	 * aplasten el gráfico.
	 * 
	 * @param panel Panel en el que se coloca el gráfico
	 * @param datos Muestra en orden ascendente
	 * @param clases Número de clases; si es null, la raíz cuadrada del tamaño de
	 *           la muestra, entre 10 y 100
	 */
	public static void histogram(ChartPanel panel, double[] datos, Integer clases) {
		int numClases = (clases != null) ? clases
				: (int) Math.min(100, Math.max(10, Math.ceil(Math.sqrt(datos.length))));
		// Se descarta el 0,1 % de valores de cada extremo de la muestra ordenada
		int recorte = (int) Math.floor(datos.length * 0.001);
		double[] valores = Arrays.copyOfRange(datos, recorte, datos.length - recorte);
		double minimo = valores[0];
		double maximo = valores[valores.length - 1];
		// Con una muestra constante las clases necesitan algo de anchura
		if (maximo <= minimo) {
			minimo -= 0.5;
			maximo += 0.5;
		}

		HistogramDataset dataset = new HistogramDataset();
		dataset.setType(HistogramType.RELATIVE_FREQUENCY);
		dataset.addSeries("", valores, numClases, minimo, maximo);

		JFreeChart chart = ChartFactory.createHistogram(null, "", "", dataset,
				PlotOrientation.VERTICAL, false, true, false);
		chart.setBackgroundPaint(Color.WHITE);
		chart.getXYPlot().getRenderer().setSeriesPaint(0, new Color(0, 0, 255));
		panel.setChart(chart);
	}
}
