package renraLia.util;

import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;

/**
 * Renderer de curvas continuas (densidades a priori y a posteriori): une los puntos de cada
 * serie con una línea. Los marcadores pueden activarse o desactivarse con setBaseShapesVisible.
 */
public class XYCurveRenderer extends XYLineAndShapeRenderer {

    /**
     * Crea el renderer con líneas y formas visibles.
     */
    public XYCurveRenderer() {
        super(true, true);
    }
}
