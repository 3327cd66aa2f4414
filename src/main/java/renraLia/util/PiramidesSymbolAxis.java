package renraLia.util;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.NumberTick;
import org.jfree.chart.axis.SymbolAxis;
import org.jfree.data.Range;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.TextAnchor;

/**
 * Eje de símbolos para las pirámides de población. A diferencia de SymbolAxis, que coloca el
 * símbolo i en el valor i, cada símbolo se coloca en la posición indicada (por ejemplo, el centro
 * de cada grupo de edad: 22.5 para el grupo 20-24). Puede mostrarse sólo uno de cada n símbolos.
 */
public class PiramidesSymbolAxis extends SymbolAxis {

    /** Posición de cada símbolo en el eje, emparejada por índice con los símbolos */
    private final double[] posiciones;

    /** Se muestra un símbolo de cada cadaXSimbolos (1 = todos) */
    private int cadaXSimbolos = 1;

    /**
     * Crea el eje.
     *
     * @param etiqueta título del eje
     * @param simbolos textos de las marcas
     * @param posiciones posición de cada texto en el eje
     */
    public PiramidesSymbolAxis(String etiqueta, String[] simbolos, double[] posiciones) {
        super(etiqueta, simbolos);
        this.posiciones = posiciones.clone();
    }

    /**
     * Devuelve una copia de las posiciones de los símbolos.
     *
     * @return posiciones de los símbolos
     */
    public double[] getPosiciones() {
        return posiciones.clone();
    }

    /**
     * Establece cada cuántos símbolos se muestra uno: con 5 se muestran los símbolos 0, 5, 10...
     *
     * @param cadaX intervalo, al menos 1
     */
    public void setCadaXSimbolos(int cadaX) {
        this.cadaXSimbolos = Math.max(1, cadaX);
        fireChangeEvent();
    }

    /**
     * Crea una marca por cada símbolo mostrado cuya posición cae dentro del rango del eje.
     */
    @Override
    public List refreshTicks(Graphics2D g2, AxisState state, Rectangle2D dataArea,
            RectangleEdge edge) {
        List marcas = new ArrayList();
        TextAnchor ancla;
        if (edge == RectangleEdge.TOP) {
            ancla = TextAnchor.BOTTOM_CENTER;
        } else if (edge == RectangleEdge.BOTTOM) {
            ancla = TextAnchor.TOP_CENTER;
        } else if (edge == RectangleEdge.LEFT) {
            ancla = TextAnchor.CENTER_RIGHT;
        } else {
            ancla = TextAnchor.CENTER_LEFT;
        }
        String[] simbolos = getSymbols();
        Range rango = getRange();
        int n = Math.min(simbolos.length, posiciones.length);
        for (int i = 0; i < n; i += cadaXSimbolos) {
            if (rango.contains(posiciones[i])) {
                marcas.add(new NumberTick(Double.valueOf(posiciones[i]), simbolos[i], ancla, ancla, 0.0));
            }
        }
        return marcas;
    }
}
