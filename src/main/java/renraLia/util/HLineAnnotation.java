package renraLia.util;

import java.awt.Paint;
import java.awt.Stroke;

import org.jfree.chart.annotations.XYLineAnnotation;

/**
 * Anotación que dibuja una línea de referencia entre dos puntos de una gráfica XY (límites de
 * concordancia, media de las diferencias, eje central de una pirámide...). Las coordenadas se dan
 * en unidades de los ejes y la línea se recorta al área de datos.
 */
public class HLineAnnotation extends XYLineAnnotation {

    /**
     * Crea la línea.
     *
     * @param x1 coordenada x del punto inicial
     * @param y1 coordenada y del punto inicial
     * @param x2 coordenada x del punto final
     * @param y2 coordenada y del punto final
     * @param trazo trazo de la línea
     * @param color color de la línea
     */
    public HLineAnnotation(double x1, double y1, double x2, double y2, Stroke trazo, Paint color) {
        super(x1, y1, x2, y2, trazo, color);
    }
}
