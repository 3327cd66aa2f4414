package garnoDor.util;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.renderer.category.BoxAndWhiskerRenderer;
import org.jfree.chart.renderer.category.CategoryItemRendererState;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.DatasetChangeListener;
import org.jfree.data.general.DatasetGroup;
import org.jfree.data.statistics.BoxAndWhiskerCategoryDataset;

/**
 * Renderizador de los diagramas de cajas del módulo de análisis descriptivo. Permite ocultar las
 * observaciones atípicas: con la opción activada no se dibujan ni las atípicas ni las marcas de
 * las muy alejadas; la caja, la mediana, la media y los bigotes se dibujan igual.
 */
@SuppressWarnings("serial")
public class RennevanBoxAndWhiskerRenderer extends BoxAndWhiskerRenderer {

	/**
	 * Indica si se ocultan las observaciones atípicas
	 */
	private boolean ocultarAtipicas = false;

	/**
	 * Establece si se ocultan las observaciones atípicas
	 *
	 * @param ocultarAtipicas true para no dibujarlas
	 */
	public void setOcultarAtipicas(boolean ocultarAtipicas) {
		this.ocultarAtipicas = ocultarAtipicas;
		fireChangeEvent();
	}

	@Override
	public void drawVerticalItem(Graphics2D g2, CategoryItemRendererState state, Rectangle2D dataArea,
			CategoryPlot plot, CategoryAxis domainAxis, ValueAxis rangeAxis, CategoryDataset dataset,
			int row, int column) {
		super.drawVerticalItem(g2, state, dataArea, plot, domainAxis, rangeAxis, datosADibujar(dataset), row,
				column);
	}

	@Override
	public void drawHorizontalItem(Graphics2D g2, CategoryItemRendererState state, Rectangle2D dataArea,
			CategoryPlot plot, CategoryAxis domainAxis, ValueAxis rangeAxis, CategoryDataset dataset,
			int row, int column) {
		super.drawHorizontalItem(g2, state, dataArea, plot, domainAxis, rangeAxis, datosADibujar(dataset), row,
				column);
	}

	/**
	 * Datos que se entregan al dibujo: los propios datos, o, si se ocultan las atípicas, una vista
	 * de ellos sin lista de atípicas (el dibujo de BoxAndWhiskerRenderer sólo pinta atípicas y
	 * marcas de muy alejadas a partir de esa lista).
	 */
	private CategoryDataset datosADibujar(CategoryDataset dataset) {
		if (ocultarAtipicas && dataset instanceof BoxAndWhiskerCategoryDataset) {
			return new DatosSinAtipicas((BoxAndWhiskerCategoryDataset) dataset);
		}
		return dataset;
	}

	/**
	 * Vista de unos datos de cajas que no devuelve observaciones atípicas
	 */
	private static class DatosSinAtipicas implements BoxAndWhiskerCategoryDataset {

		private final BoxAndWhiskerCategoryDataset datos;

		DatosSinAtipicas(BoxAndWhiskerCategoryDataset datos) {
			this.datos = datos;
		}

		@Override
		public List getOutliers(int row, int column) {
			return null;
		}

		@Override
		public List getOutliers(Comparable rowKey, Comparable columnKey) {
			return null;
		}

		@Override
		public Number getMeanValue(int row, int column) {
			return datos.getMeanValue(row, column);
		}

		@Override
		public Number getMeanValue(Comparable rowKey, Comparable columnKey) {
			return datos.getMeanValue(rowKey, columnKey);
		}

		@Override
		public Number getMedianValue(int row, int column) {
			return datos.getMedianValue(row, column);
		}

		@Override
		public Number getMedianValue(Comparable rowKey, Comparable columnKey) {
			return datos.getMedianValue(rowKey, columnKey);
		}

		@Override
		public Number getQ1Value(int row, int column) {
			return datos.getQ1Value(row, column);
		}

		@Override
		public Number getQ1Value(Comparable rowKey, Comparable columnKey) {
			return datos.getQ1Value(rowKey, columnKey);
		}

		@Override
		public Number getQ3Value(int row, int column) {
			return datos.getQ3Value(row, column);
		}

		@Override
		public Number getQ3Value(Comparable rowKey, Comparable columnKey) {
			return datos.getQ3Value(rowKey, columnKey);
		}

		@Override
		public Number getMinRegularValue(int row, int column) {
			return datos.getMinRegularValue(row, column);
		}

		@Override
		public Number getMinRegularValue(Comparable rowKey, Comparable columnKey) {
			return datos.getMinRegularValue(rowKey, columnKey);
		}

		@Override
		public Number getMaxRegularValue(int row, int column) {
			return datos.getMaxRegularValue(row, column);
		}

		@Override
		public Number getMaxRegularValue(Comparable rowKey, Comparable columnKey) {
			return datos.getMaxRegularValue(rowKey, columnKey);
		}

		@Override
		public Number getMinOutlier(int row, int column) {
			return datos.getMinOutlier(row, column);
		}

		@Override
		public Number getMinOutlier(Comparable rowKey, Comparable columnKey) {
			return datos.getMinOutlier(rowKey, columnKey);
		}

		@Override
		public Number getMaxOutlier(int row, int column) {
			return datos.getMaxOutlier(row, column);
		}

		@Override
		public Number getMaxOutlier(Comparable rowKey, Comparable columnKey) {
			return datos.getMaxOutlier(rowKey, columnKey);
		}

		@Override
		public Comparable getRowKey(int row) {
			return datos.getRowKey(row);
		}

		@Override
		public int getRowIndex(Comparable key) {
			return datos.getRowIndex(key);
		}

		@Override
		public List getRowKeys() {
			return datos.getRowKeys();
		}

		@Override
		public Comparable getColumnKey(int column) {
			return datos.getColumnKey(column);
		}

		@Override
		public int getColumnIndex(Comparable key) {
			return datos.getColumnIndex(key);
		}

		@Override
		public List getColumnKeys() {
			return datos.getColumnKeys();
		}

		@Override
		public Number getValue(Comparable rowKey, Comparable columnKey) {
			return datos.getValue(rowKey, columnKey);
		}

		@Override
		public int getRowCount() {
			return datos.getRowCount();
		}

		@Override
		public int getColumnCount() {
			return datos.getColumnCount();
		}

		@Override
		public Number getValue(int row, int column) {
			return datos.getValue(row, column);
		}

		@Override
		public void addChangeListener(DatasetChangeListener listener) {
			datos.addChangeListener(listener);
		}

		@Override
		public void removeChangeListener(DatasetChangeListener listener) {
			datos.removeChangeListener(listener);
		}

		@Override
		public DatasetGroup getGroup() {
			return datos.getGroup();
		}

		@Override
		public void setGroup(DatasetGroup group) {
			datos.setGroup(group);
		}
	}
}
