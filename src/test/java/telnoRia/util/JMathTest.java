package telnoRia.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.NumberFormat;
import java.util.Locale;

import org.jfree.data.xy.XYSeries;
import org.junit.jupiter.api.Test;

/**
 * Reglas de JMath en las que se apoyan los módulos de inferencia bayesiana.
 */
class JMathTest {

    /** B(a;b) = Γ(a)Γ(b)/Γ(a+b): B(2;3) = 1/12, B(1/2;1/2) = π y el factor de Bayes B(3;3)/B(2;2)². */
    @Test
    void funcionBeta() {
        assertEquals(1.0 / 12, JMath.beta(2, 3), 1e-12);
        assertEquals(Math.PI, JMath.beta(0.5, 0.5), 1e-10);
        assertEquals(1.2, JMath.beta(3, 3) * JMath.beta(1, 1) / (JMath.beta(2, 2) * JMath.beta(2, 2)), 1e-12);
    }

    /**
     * Las densidades cubren del percentil 0,01 al 99,99 (dentro de (0;1) para la beta) y su
     * integral en ese rango es 1.
     */
    @Test
    void densidadesYRangos() {
        XYSeries beta = new XYSeries("b");
        double[] lb = JMath.computeBetaDensity(beta, 5, 10, 1001);
        assertTrue(lb[0] > 0 && lb[1] < 1 && lb[0] < 1.0 / 3 && lb[1] > 1.0 / 3);
        assertEquals(1, integral(beta), 1e-3);
        XYSeries normal = new XYSeries("n");
        double[] ln = JMath.computeNormalDensity(normal, 10, 2, 1001);
        assertEquals(10 - 2 * 3.719, ln[0], 1e-3);
        assertEquals(10 + 2 * 3.719, ln[1], 1e-3);
        assertEquals(1, integral(normal), 1e-3);
        assertEquals(1001, normal.getItemCount());
    }

    /** Las muestras simuladas tienen la media de su distribución: a/(a+b), gl y m. */
    @Test
    void muestrasAleatorias() {
        assertEquals(5.0 / 15, media(JMath.betarnd(5, 10, 200000)), 0.005);
        assertEquals(3, media(JMath.chi2rnd(3, 200000)), 0.05);
        assertEquals(-1, media(JMath.normrnd(-1, 2, 200000)), 0.05);
        assertArrayEquals(new double[3], JMath.chi2rnd(0, 3));
    }

    /** Medidas de dos proporciones y recuento de valores bajo un límite. */
    @Test
    void operacionesElementoAElemento() {
        double[] x = {0.5, 0.2};
        double[] y = {0.25, 0.5};
        assertArrayEquals(new double[] {0.25, -0.3}, JMath.diff(x, y), 1e-12);
        assertArrayEquals(new double[] {2, 0.4}, JMath.div(x, y), 1e-12);
        assertArrayEquals(new double[] {3, 0.25}, JMath.oddsratio(x, y), 1e-12);
        assertEquals(2, JMath.nnz(JMath.lt(new double[] {1, 2, 3}, 2.5)));
        assertEquals(0, JMath.nnz(JMath.lt(new double[] {1, 2, 3}, 1)));
        assertArrayEquals(new double[] {0, 0.25, 0.5, 0.75, 1}, JMath.linspace(0, 1, 5), 1e-15);
    }

    /**
     * Percentiles de la muestra ordenada 1..10 (el i-ésimo valor es el percentil (i-0,5)/10,
     * interpolando entre valores y sin salir de la muestra) y su inversa, la fracción de valores
     * que no superan cada punto; una muestra desordenada se ordena antes.
     */
    @Test
    void percentilesEInversa() {
        double[] x = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
        assertArrayEquals(new double[] {1, 1, 5.5, 10, 10}, JMath.prctile(x, new double[] {0, 0.05, 0.5, 0.95, 1}, true), 1e-12);
        assertArrayEquals(new double[] {0, 0.3, 0.3, 1}, JMath.prctileInv(x, new double[] {0.5, 3, 3.5, 10}, true), 1e-12);
        double[] desordenada = {10, 1, 9, 2, 8, 3, 7, 4, 6, 5};
        assertEquals(5.5, JMath.prctile(desordenada, new double[] {0.5}, false)[0], 1e-12);
        assertEquals(0.5, JMath.prctileInv(desordenada, new double[] {5}, false)[0], 1e-12);
        double[] d = desordenada.clone();
        JMath.heapsort(d, "ascend");
        assertArrayEquals(x, d);
        JMath.heapsort(d, "descend");
        assertEquals(10, d[0]);
        assertEquals(1, d[9]);
    }

    /**
     * La lista de puntos de corte: insertar en orden (creciendo si no hay sitio), buscar duplicados
     * solo entre los usados, quitar los seleccionados y mostrarlos con formato.
     */
    @Test
    void listaDePuntosDeCorte() {
        double[] c = new double[2];
        c = JMath.sortsorted(c, 0, 0.5);
        c = JMath.sortsorted(c, 1, 0.1);
        c = JMath.sortsorted(c, 2, 0.3);
        assertArrayEquals(new double[] {0.1, 0.3, 0.5}, c);
        assertTrue(General.ismember(c, 3, 0.3));
        assertFalse(General.ismember(new double[] {0.1, 0.0}, 1, 0.0));
        assertEquals(2, JMath.remove(c, new int[] {2, 0}));
        assertEquals(0.3, c[0]);
        NumberFormat f = NumberFormat.getNumberInstance(Locale.ROOT);
        f.setMinimumFractionDigits(3);
        assertArrayEquals(new String[] {"0.300"}, JMath.num2str(c, 1, f));
    }

    private static double integral(XYSeries s) {
        double area = 0;
        for (int i = 1; i < s.getItemCount(); i++) {
            double h = s.getX(i).doubleValue() - s.getX(i - 1).doubleValue();
            area += h * (s.getY(i).doubleValue() + s.getY(i - 1).doubleValue()) / 2;
        }
        return area;
    }

    private static double media(double[] x) {
        double s = 0;
        for (double v : x) {
            s += v;
        }
        return s / x.length;
    }
}
