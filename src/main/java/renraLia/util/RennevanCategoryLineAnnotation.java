package renraLia.util;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.annotations.AbstractAnnotation;
import org.jfree.chart.annotations.CategoryAnnotation;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.ui.RectangleEdge;

/**
 * Clase que permite dibujar una línea sobre una gráfica de categorías, a la altura del valor
 * indicado en el eje de valores.
 * <p>
 * Por defecto la anotación no incluye ningún texto.
 * </p>
 */
public class RennevanCategoryLineAnnotation extends AbstractAnnotation
        implements CategoryAnnotation, Cloneable {

    /** Valor al cual se dibujará la línea */
    private final double value;

    /** Paint utilizado para dibujar la línea */
    private transient Paint paint = Color.black;

    /** Stroke utilizado para dibujar la línea */
    private transient Stroke stroke = new BasicStroke(1.0f);

    /**
     * The value is fixed at construction; only paint and stroke can change afterwards.
     */
    public RennevanCategoryLineAnnotation(double value) {
        this.value = value;
    }

    /**
     * Dibuja la anotación con una línea.
     *
     * @param g2  dispositivo 2D gráfico
     * @param plot el plot al cual pertenece la anotación
     * @param dataArea el area de los datos
     * @param domainAxis eje del dominio
     * @param rangeAxis eje de los valores
     */
    @Override
	public void draw(Graphics2D g2, CategoryPlot plot, Rectangle2D dataArea, 
    												   CategoryAxis domainAxis, ValueAxis rangeAxis) {
        plot.getDataset().getColumnCount();
        //calcular coordenadas de la línea
        double lineX1 = 0.0;
        // If the orientation is neither horizontal nor vertical, all four stay 0 and the line
        // drawn is a single point at the origin.
        double lineY1 = 0.0;
        double lineX2 = 0.0;
        double lineY2 = 0.0;
        PlotOrientation orientation = plot.getOrientation();
        // The edge the range axis sits on tells valueToJava2D which direction to convert the value
        // in.
        RectangleEdge rangeEdge = Plot.resolveRangeAxisLocation(
            plot.getRangeAxisLocation(), orientation
        );
        // A horizontal plot has its value axis running left to right, so the line is vertical at
        // the value's x and runs from y 0 to the bottom of the data area.
        if (orientation == PlotOrientation.HORIZONTAL) {
            lineY1 = 0.0;
            lineX1 = rangeAxis.valueToJava2D(getValue(), dataArea, rangeEdge);
            lineY2 = dataArea.getMaxY();
            lineX2 = rangeAxis.valueToJava2D(getValue(), dataArea, rangeEdge);
        }
        else if (orientation == PlotOrientation.VERTICAL) {
            // A vertical plot gets a horizontal line at the value's y, running from x 0 to the
            // right edge of the data area.
            lineX1 = 0.0;
            lineY1 = rangeAxis.valueToJava2D(getValue(), dataArea, rangeEdge);
            lineX2 = dataArea.getMaxX();
            lineY2 = rangeAxis.valueToJava2D(getValue(), dataArea, rangeEdge);
        }

        g2.setPaint(getPaint());
        g2.setStroke(getStroke());

        // Coordinates are truncated to int, so a value that maps to 120.9 is drawn at pixel 120.
        g2.drawLine((int)lineX1, (int)lineY1, (int)lineX2, (int)lineY2);
    }
    /**
     * Devuelve el valor utilizado para dibujar.
     *
     * @return El valor
     */
    public double getValue() {
        return this.value;
    }

    /**
     * Devuelve el paint utilizado para dibujar la línea.
     *
     * @return el paint de la línea
     */
    public Paint getPaint() {
        return paint;
    }

    /**
     * Establece el paint para dibujar la línea.
     *
     * @param paint el paint de la línea
     */
    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    /**
     * Devuelve el stroke utilizado para dibujar la línea.
     *
     * @return el stroke
     */
    public Stroke getStroke() {
        return stroke;
    }

    /**
     * Establece el stroke utilizado para dibujar la línea.
     *
     * @param stroke el stroke
     */
    public void setStroke(Stroke stroke) {
        this.stroke = stroke;
    }

    /**
     * Clona el objeto
     *
     * @return El objeto clonado
     * @throws CloneNotSupportedException
     */
    @Override
	public Object clone() throws CloneNotSupportedException {
        // Shallow copy: the clone shares the same Paint and Stroke references as the original.
        return super.clone();
    }
}
