package renraLia.util;

import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;

/**
 * Renderer de líneas poligonales (curvas de Lorenz y de concentración): une los puntos de cada
 * serie con segmentos y puede marcar cada punto con la forma de la serie.
 */
public class XYLineRenderer extends XYLineAndShapeRenderer {

    /**
     * Crea el renderer con líneas y formas visibles.
     */
    public XYLineRenderer() {
        super(true, true);
    }
}
