package renraLia.util;

import org.jfree.chart.renderer.xy.StandardXYBarPainter;
import org.jfree.chart.renderer.xy.XYBarRenderer;

/**
 * Renderer de las pirámides de población: barras planas (sin degradado ni sombra), los hombres
 * con valores negativos a un lado del eje y las mujeres con valores positivos al otro.
 */
public class PiramidesPoblacionRenderer extends XYBarRenderer {

    /**
     * Crea el renderer con barras planas y sin borde.
     */
    public PiramidesPoblacionRenderer() {
        super();
        setBarPainter(new StandardXYBarPainter());
        setShadowVisible(false);
        setDrawBarOutline(false);
    }
}
