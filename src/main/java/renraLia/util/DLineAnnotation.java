package renraLia.util;

import java.awt.BasicStroke;
import java.awt.Color;

import org.jfree.chart.annotations.XYLineAnnotation;

/**
 * Anotación que dibuja la diagonal de igualdad (y = x) de una gráfica XY, desde el punto
 * (desde, desde) hasta el punto (hasta, hasta). Se usa, por ejemplo, como línea de
 * equidistribución en las curvas de Lorenz y de concentración.
 */
public class DLineAnnotation extends XYLineAnnotation {

    /**
     * Crea la diagonal entre los valores indicados, con trazo continuo fino y color negro.
     *
     * @param desde valor inicial, común a los dos ejes
     * @param hasta valor final, común a los dos ejes
     */
    public DLineAnnotation(double desde, double hasta) {
        super(desde, desde, hasta, hasta, new BasicStroke(1.0f), Color.black);
    }
}
