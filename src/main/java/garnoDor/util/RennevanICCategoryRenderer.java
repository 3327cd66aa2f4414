/*
 * Draws confidence intervals on a category chart, reading the dataset rows in groups of three.
 * Each group has an estimate drawn as a filled diamond, plus a lower and an upper limit drawn as
 * short ticks with a line joining them. A row's role comes from the prefix of its row key compared
 * with bundle strings, while its group, row / 3, picks the paint and the horizontal slot inside
 * the category. drawItem keeps the slot position and the pending limits in fields between calls,
 * so it relies on the rows of each column arriving in ascending order from row 0. The legend lists
 * only rows that are not limits.
 */
package garnoDor.util;

import garnoDor.peldetro.GarnoDorBundleBuilder;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.Icon;

import org.jfree.chart.LegendItem;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.CategoryItemLabelGenerator;
import org.jfree.chart.labels.CategorySeriesLabelGenerator;
import org.jfree.chart.labels.StandardCategorySeriesLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.CategoryItemRendererState;
import org.jfree.chart.renderer.category.MinMaxCategoryRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.text.TextUtilities;

/**
 * Define el objeto de renderización de intervalos de confianza por categorías.
 * Incluye límites superiores e inferiores.
 */
public class RennevanICCategoryRenderer extends MinMaxCategoryRenderer  {

	/**
	 * Last lower and upper limit values seen; they are kept across drawItem calls so the joining
	 * line can be drawn once both limits of a group have arrived.
	 */
	private double min;
    private double max;
    private transient Stroke groupStroke = new BasicStroke(1.0f);
    /**
     * Set when the lower (pintoli) or upper (pintols) limit of the current group has been drawn;
     * both are cleared together once the joining line is drawn.
     */
    private boolean pintoli;
    private boolean pintols;
    /**
     * Horizontal pixel position of the current group inside the category, carried from one
     * drawItem call to the next.
     */
    private double x1;
    private CategorySeriesLabelGenerator legendItemLabelGenerator = new StandardCategorySeriesLabelGenerator();
    private ResourceBundle bundle = GarnoDorBundleBuilder.getBundle();
    
	/**
	 * Dibuja la gráfica
	 * 
	 * @param g2
	 * @param state
	 * @param dataArea
	 * @param plot
	 * @param domainAxis
	 * @param rangeAxis
	 * @param dataset
	 * @param row
	 * @param column
	 * @param pass
	 */
	public void drawItem(Graphics2D g2,
			CategoryItemRendererState state,
            Rectangle2D dataArea,
            CategoryPlot plot,
            CategoryAxis domainAxis,
            ValueAxis rangeAxis,
            CategoryDataset dataset,
            int row,
            int column,
            int pass) {

        Number value = dataset.getValue(row, column);

        // A null value skips the whole call, including the x1 update below.
        if (value != null) {

            double xinicio = domainAxis.getCategoryStart(column, getColumnCount(),
                                                         dataArea, plot.getDomainAxisEdge());
	        double xfin = domainAxis.getCategoryEnd(column, getColumnCount(),
	                                                dataArea, plot.getDomainAxisEdge());
	        // Splits the category width into one slot more than the number of groups, so groups
	        // sit on inner slot boundaries: with 6 rows and a category 90 px wide, incremento is
	        // 90 / (2 + 1) = 30, putting group 0 at xinicio + 30 and group 1 at xinicio + 60.
	        // Integer division drops a partial group, so 7 rows still give 7 / 3 + 1 = 3.
	        double incremento = (xfin - xinicio) / (dataset.getRowCount() / 3 + 1);

	        // Cada grupo de tres filas (estimación y límites) comparte la misma posición horizontal
	        if (row == 0) {
	        	// Row 0 restarts the position for each new column; any other row that opens a
	        	// group (3, 6, ...) moves one slot right, and the other two rows of the group
	        	// reuse the same x1.
	        	x1 = xinicio + incremento;
	        } else if (row % 3 == 0) {
	        	x1 += incremento;
	        }
	        
	
	        double y1 = rangeAxis.valueToJava2D(value.doubleValue(), dataArea,
	                                            plot.getRangeAxisEdge());
	
	        // Paint and label font are taken per group (row / 3), so the three rows of a group
	        // share a colour; the stroke still uses the raw row.
	        g2.setPaint(getSeriesPaint(row / 3));
	        g2.setStroke(getItemStroke(row, column));
	        g2.setFont(getSeriesItemLabelFont(row / 3));
	
	        Shape shape = null;
	        
	        PlotOrientation orient = plot.getOrientation();
	        
	        // Roles come from the row key prefix, not the row index, so the estimate and the two
	        // limits may come in any order within a group.
	        if (dataset.getRowKey(row).toString().startsWith(bundle.getString("TituloTablaEstimacion.Text"))) {
	        	if(orient == PlotOrientation.VERTICAL){
		        	// In vertical plots x1 is the horizontal coordinate and y1 the vertical one;
		        	// the horizontal branch below swaps them, since the range axis then runs
		        	// across.
		        	estimationIcon.paintIcon(null, g2, (int)x1, (int) y1);
		        	if (null != this.getItemLabelGenerator(row, column)) {
		        		CategoryItemLabelGenerator generator = this.getItemLabelGenerator(row, column);
		        		String label = generator.generateLabel(dataset, row, column);
		        		// The label sits 6 px right of and 3 px below the diamond centre,
		        		// unrotated.
		        		TextUtilities.drawRotatedString(label, g2, 0.0f, (float) x1 + 6.0f, (float) y1 + 3.0f);		        		
		        	}
	        	}
	        	else{
	        		estimationIcon.paintIcon(null, g2, (int)y1, (int)x1);
		        	if (null != this.getItemLabelGenerator(row, column)) {
		        		CategoryItemLabelGenerator generator = this.getItemLabelGenerator(row, column);
		        		String label = generator.generateLabel(dataset, row, column);
		        		TextUtilities.drawRotatedString(label, g2, 0.0f, (float) y1 , (float) x1 - 6.0f );
		        	}
	        	}
	        	 shape = new Rectangle2D.Double(4, 4, 8, 8);
	        } else if (dataset.getRowKey(row).toString().startsWith(bundle.getString("TituloTablaLimiteInferior.Text"))) {
	            g2.setPaint(getSeriesPaint(row / 3));
	            g2.setStroke(groupStroke);
	            // The raw value is kept rather than its pixel position, and the joining line
	            // converts it again in whichever call completes the pair.
	            min = value.doubleValue();
	            double minY = rangeAxis.valueToJava2D(min, dataArea,
	                                               plot.getRangeAxisEdge());
	            if(orient == PlotOrientation.VERTICAL){
	            	limInfV.paintIcon(null, g2, (int) x1, (int) minY);
	            }
	            else{
	            	limInfH.paintIcon(null, g2, (int) minY, (int) x1);
	            }
	            pintoli = true;

	        } else if (dataset.getRowKey(row).toString().startsWith(bundle.getString("TituloTablaLimiteSuperior.Text"))) {
	            g2.setPaint(getSeriesPaint(row / 3));
	            g2.setStroke(groupStroke);
	            max = value.doubleValue();
	            double maxY = rangeAxis.valueToJava2D(max, dataArea,
	                                               plot.getRangeAxisEdge());
	            pintols = true;
	            if(orient == PlotOrientation.VERTICAL){
	            	limSupV.paintIcon(null, g2, (int) x1, (int) maxY);
	            }
	            else{
	            	limSupH.paintIcon(null, g2, (int) maxY, (int) x1);
	            }
	        }

	        // The line is drawn by whichever limit row arrives second, using min and max stored by
	        // both calls; clearing both flags keeps the next group from reusing this pair.
	        if (pintoli && pintols) {
	            pintols = false;
	            pintoli = false;
	            g2.setPaint(getSeriesPaint(row / 3));
	            g2.setStroke(groupStroke);
	            double minY = rangeAxis.valueToJava2D(min, dataArea,
 	                                               plot.getRangeAxisEdge());
	            double maxY = rangeAxis.valueToJava2D(max, dataArea,
			                                               plot.getRangeAxisEdge());
	            if(orient == PlotOrientation.VERTICAL){
		            g2.draw(new Line2D.Double(x1, minY, x1, maxY));
	            }
	            else{
	            	g2.draw(new Line2D.Double(minY, x1, maxY, x1));
	            }
	        }
        }

    }

	/**
	 * Devuelve un icono (líneas de los intervalos de confianza)
	 * 
	 * @param shape
	 * @param fill
	 * @param outline
	 * @return un icono
	 */
    private Icon getIcon(final Shape shape, final boolean fill,
            final boolean outline) {
        // Width and height come from the shape bounds, so the 8 px line shapes below report a size
        // of 8 by 0 or 0 by 8.
        int width = shape.getBounds().width;
        int height = shape.getBounds().height;
        final GeneralPath path = new GeneralPath(shape);
    	return new Icon() {
    		public void paintIcon(Component c, Graphics g, int x, int y) {
    			Graphics2D g2 = (Graphics2D) g;
    			// The shared path is moved to (x, y) for painting and moved back afterwards, so
    			// the shape stays centred on the origin and each call paints around the point it
    			// is given.
    			path.transform(AffineTransform.getTranslateInstance(x, y));
    			if (fill) {
    				g2.fill(path);
    			}
    			if (outline) {
    				g2.draw(path);
    			}
    			path.transform(AffineTransform.getTranslateInstance(-x, -y));
    			}
    		public int getIconWidth() {
    			return width;
    			}
    		public int getIconHeight() {
    			return height;
    			}
    		};
    }
    
    /**
     * The V icons are horizontal 8 px ticks for vertical plots; the H icons are vertical ticks for
     * horizontal plots, where limit positions run along x.
     */
    public transient Icon limInfV = getIcon(new Line2D.Double(-4, 0.0, 4, 0.0), false, true);
    
    public transient Icon limSupV = getIcon(new Line2D.Double(-4, 0.0, 4, 0.0), false, true);

    public transient Icon limInfH = getIcon(new Line2D.Double(0.0, -4, 0.0, 4), false, true);
    
    public transient Icon limSupH = getIcon(new Line2D.Double(0.0, -4, 0.0, 4), false, true);
    
    /**
	 * Devuelve un icono (del punto de la estimación)
	 * 
	 * @return un icono
	 */
    
    private Icon getEstimationIcon() {
        // A diamond whose corners lie 4 px from the centre in each direction, filled and then
        // outlined.
        int[] x = new int[] {-4, 0, 4, 0};
        int[] y = new int[] {0, 4, 0, -4};

        Shape shape = new Polygon(x, y, 4);
        boolean fill = true;
        boolean outline = true;
        int width = shape.getBounds().width;
        int height = shape.getBounds().height;
        final GeneralPath path = new GeneralPath(shape);
    	return new Icon() {
    		public void paintIcon(Component c, Graphics g, int x, int y) {
    			Graphics2D g2 = (Graphics2D) g;
    			path.transform(AffineTransform.getTranslateInstance(x, y));
    			g2.fill(path);
    			g2.draw(path);
    			path.transform(AffineTransform.getTranslateInstance(-x, -y));
    			}
    		public int getIconWidth() {
    			return width;
    			}
    		public int getIconHeight() {
    			return height;
    			}
    		};
    }

    public transient Icon estimationIcon = getEstimationIcon();
    
    /**
     * Devuelve un elemento de la leyenda
     * @param datasetIndex
     * @param series
     * @return el elemento de la leyenda
     */
    public LegendItem getLegendItem(int datasetIndex, int series) {

    	CategoryPlot p = getPlot();
        // Without a plot there is no dataset to label, so no entry is made.
        if (p == null) {
            return null;
        }

        // check that a legend item needs to be displayed...
        if (!(isSeriesVisible(series) && isSeriesVisibleInLegend(series))) {
            return null;
        }

        CategoryDataset dataset = p.getDataset(datasetIndex);
        
        String label = legendItemLabelGenerator.generateLabel(dataset, series);
        // A series whose legend label starts with this bundle text, formatted with no arguments,
        // gets no legend entry, so limit rows stay out of the legend.
        String obtenido = MessageFormat.format(bundle.getString("LÍMITE"), new Object[0]);
        if(label.startsWith(obtenido)){
        	return null;
        }
      
        String description = label;
        String toolTipText = null;
        Shape shape = new Rectangle2D.Double(4, 4, 8, 8);
        // Colours are looked up by group as in drawItem, so each entry matches the colour of its
        // drawn interval.
        Paint paint = lookupSeriesPaint(series / 3);
        Paint outlinePaint = lookupSeriesOutlinePaint(series / 3);
        Stroke outlineStroke = lookupSeriesOutlineStroke(series / 3);

        LegendItem item = new LegendItem(label, description, toolTipText, "",
                shape, paint, outlineStroke, outlinePaint);
        item.setSeriesKey(dataset.getRowKey(series));
        // The index stays the group, as for the paint: the chart editor matches legend entries to
        // the series paint it changes by this index.
        item.setSeriesIndex(series / 3);
        item.setDataset(dataset);
        item.setDatasetIndex(datasetIndex);
        return item;

    }

}
