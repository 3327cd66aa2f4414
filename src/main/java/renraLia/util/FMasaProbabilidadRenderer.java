package renraLia.util;

import org.jfree.chart.renderer.xy.StandardXYBarPainter;
import org.jfree.chart.renderer.xy.XYBarRenderer;

/**
 * Renderer de la función de masa de probabilidad: cada valor k se dibuja como una barra
 * estrecha y lisa (sin degradado, sombra ni borde) de altura P[X=k].
 */
public class FMasaProbabilidadRenderer extends XYBarRenderer {

    /**
     * Crea el renderer con barras planas.
     */
    public FMasaProbabilidadRenderer() {
        super();
        setBarPainter(new StandardXYBarPainter());
        setShadowVisible(false);
        setDrawBarOutline(false);
    }
}
