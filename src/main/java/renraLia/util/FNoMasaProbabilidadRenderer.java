package renraLia.util;

import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;

/**
 * Renderer de las funciones que no son de masa (densidad, distribución, curva ROC): une los
 * puntos muestreados con una línea continua, sin marcadores.
 */
public class FNoMasaProbabilidadRenderer extends XYLineAndShapeRenderer {

    /**
     * Crea el renderer: líneas visibles, formas ocultas.
     */
    public FNoMasaProbabilidadRenderer() {
        super(true, false);
    }
}
