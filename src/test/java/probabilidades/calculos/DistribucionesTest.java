/*
 * Cross-checks the probability calculators. discretas and continuas build one fixed-parameter
 * instance per distribution. The tests recompute moments by summing the mass function or
 * integrating the density, and compare them with the calculators' mean, variance, skewness and
 * kurtosis. They also check that getInversaF, getF, getPi and getPd agree, and test known table
 * quantiles and closed-form cases. LinkedHashMap keeps a stable order, and each key names the
 * distribution in failure messages.
 */
package probabilidades.calculos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.math.MathException;
import org.junit.jupiter.api.Test;

/**
 * Reglas de las distribuciones: los momentos coinciden con los de la función de masa o de
 * densidad, las colas suman uno y la inversa de F devuelve el punto que le corresponde.
 */
class DistribucionesTest {

    private static Map<String, ProbabilidadDiscretaCalculos> discretas() {
        Map<String, ProbabilidadDiscretaCalculos> d = new LinkedHashMap<>();
        d.put("uniforme", new UniformeDiscretaCalculos(2L, 9L));
        d.put("binomial", new BinomialCalculos(12, 0.3));
        d.put("hipergeometrica", new HiperGeometricaCalculos(20L, 8L, 5L));
        d.put("geometrica", new GeometricaCalculos(0.3));
        d.put("binomialNegativa", new BinomialNegativaCalculos(3L, 0.4));
        d.put("poisson", new PoissonCalculos(3.5));
        d.put("pascal", new PascalCalculos(3L, 0.5));
        return d;
    }

    private static Map<String, ProbabilidadContinuasCalculos> continuas() {
        Map<String, ProbabilidadContinuasCalculos> c = new LinkedHashMap<>();
        c.put("uniforme", new UniformeContinuaCalculos(-1.0, 3.0));
        c.put("student", new StudentCalculos(12));
        c.put("snedecor", new SnedecorCalculos(6, 14));
        c.put("weibull", new WeibullCalculos(2.5, 3.0));
        c.put("triangular", new TriangularCalculos(1.0, 7.0, 2.0));
        c.put("normal", new NormalCalculos(1.0, 2.0));
        c.put("gamma", new GammaCalculos(2.0, 3.0));
        return c;
    }

    @Test
    void momentosDiscretosCoincidenConLaFuncionDeMasa() {
        for (Map.Entry<String, ProbabilidadDiscretaCalculos> e : discretas().entrySet()) {
            ProbabilidadDiscretaCalculos d = e.getValue();
            double[] m = new double[5];
            // The sum runs from the support's lower bound to 400. Checking that the total is 1
            // within 1e-9 confirms the mass beyond 400 is negligible for these parameters. The
            // mean is needed before central moments, hence two passes.
            long inicio = d.getLimiteInfSoporte(0.5);
            for (long k = inicio; k <= 400; k++) {
                double f = d.getf(k);
                m[0] += f;
                m[1] += k * f;
            }
            for (long k = inicio; k <= 400; k++) {
                double f = d.getf(k), x = k - m[1];
                m[2] += x * x * f;
                m[3] += x * x * x * f;
                m[4] += x * x * x * x * f;
            }
            String n = e.getKey();
            assertEquals(1.0, m[0], 1e-9, n);
            assertEquals(m[1], d.getMedia(), 1e-9, n);
            assertEquals(m[2], d.getVarianza(), 1e-8, n);
            assertEquals(m[3] / Math.pow(m[2], 1.5), d.getAsimetria(), 1e-8, n);
            // Kurtosis is compared as excess: fourth central moment over variance squared, minus
            // 3.
            assertEquals(m[4] / (m[2] * m[2]) - 3, d.getCurtosis(), 1e-8, n);
        }
    }

    @Test
    void inversaDiscretaEsElMenorPuntoQueAlcanzaLaCola() throws MathException {
        for (Map.Entry<String, ProbabilidadDiscretaCalculos> e : discretas().entrySet()) {
            ProbabilidadDiscretaCalculos d = e.getValue();
            for (double p : new double[]{0.05, 0.5, 0.93}) {
                // k must be the smallest point reaching p: F(k) ≥ p while F(k - 1) < p. f(k) > 0
                // keeps it inside the support, and the two tail values at k must add to 1.
                long k = d.getInversaF(p);
                String n = e.getKey() + " p=" + p;
                assertTrue(d.getF(k) >= p, n);
                assertTrue(d.getF(k - 1) < p, n);
                assertTrue(d.getf(k) > 0, n);
                assertEquals(1.0, d.getPi(k) + d.getPd(k), 1e-12, n);
            }
        }
        // Pascal cuenta pruebas hasta el tercer éxito: con p = 0,5, P[X <= 4] = 0,3125 y P[X <= 5] = 0,5.
        assertEquals(5L, new PascalCalculos(3L, 0.5).getInversaF(0.45));
        // 0.51 exceeds P[X <= 5] = 0.5, so the answer moves to 6.
        assertEquals(6L, new PascalCalculos(3L, 0.5).getInversaF(0.51));
    }

    @Test
    void momentosContinuosCoincidenConLaDensidad() {
        for (Map.Entry<String, ProbabilidadContinuasCalculos> e : continuas().entrySet()) {
            ProbabilidadContinuasCalculos c = e.getValue();
            // The midpoint rule runs between the 1e-9 and 1 - 1e-9 quantiles with 200000 cells.
            // For the uniform on [-1, 3], h is 4 / 200000 = 2e-5. Variance uses a 1% relative
            // tolerance because the tails are cut off.
            double a = c.getInversaF(1e-9), b = c.getInversaF(1 - 1e-9);
            int n = 200000;
            double h = (b - a) / n;
            double[] m = new double[3];
            for (int i = 0; i < n; i++) {
                double x = a + (i + 0.5) * h, f = c.getf(x) * h;
                m[0] += f;
                m[1] += x * f;
            }
            for (int i = 0; i < n; i++) {
                double x = a + (i + 0.5) * h, f = c.getf(x) * h;
                m[2] += (x - m[1]) * (x - m[1]) * f;
            }
            String nombre = e.getKey();
            assertEquals(1.0, m[0], 1e-4, nombre);
            assertEquals(m[1], c.getMedia(), 1e-3, nombre);
            assertEquals(m[2], c.getVarianza(), 1e-2 * c.getVarianza(), nombre);
            // The median must split the mass: F at it is 0.5.
            assertEquals(0.5, c.getF(c.getMediana()), 1e-6, nombre);
            for (double p : new double[]{0.01, 0.3, 0.9}) {
                double x = c.getInversaF(p);
                assertEquals(p, c.getF(x), 1e-6, nombre);
                assertEquals(1.0, c.getPi(x) + c.getPd(x), 1e-12, nombre);
            }
        }
    }

    @Test
    void lasGraficasDeLaLognormalLleganALaColaDerecha() {
        // Lognormal (0, 1): mediana 1; el muestreo y el eje de la gráfica deben cubrir casi toda la masa.
        LognormalCalculos l = new LognormalCalculos(0.0, 1.0);
        // Both upper limits must reach at least 0.99 of the cumulative probability.
        assertTrue(l.getF(l.getLimSupCalculo()) >= 0.99);
        assertTrue(l.getF(l.getLimSupPresentacion()) >= 0.99);
    }

    @Test
    void valoresConocidos() {
        // Cuantiles de tablas: t(10) 97,5% = 2,2281; F(5, 10) 95% = 3,3258.
        assertEquals(2.2281, new StudentCalculos(10).getInversaF(0.975), 1e-4);
        // At the 97.5% point of t(10), get2C gives 0.05, the mass of both tails together.
        assertEquals(0.05, new StudentCalculos(10).get2C(2.2281389), 1e-6);
        assertEquals(3.3258, new SnedecorCalculos(5, 10).getInversaF(0.95), 1e-4);
        // Weibull con forma 1 es la exponencial de media igual a la escala.
        WeibullCalculos w = new WeibullCalculos(1.0, 2.0);
        assertEquals(2.0, w.getMedia(), 1e-12);
        assertEquals(2.0, w.getAsimetria(), 1e-9);
        assertEquals(6.0, w.getCurtosis(), 1e-9);
        // Triangular simétrica en [0, 2]: asimetría 0, curtosis -0,6 y mediana en la moda.
        TriangularCalculos t = new TriangularCalculos(0.0, 2.0, 1.0);
        assertEquals(0.0, t.getAsimetria(), 1e-12);
        assertEquals(1.0, t.getMediana(), 1e-12);
        // The endpoints map exactly to a and b, so the tolerance is 0.
        assertEquals(0.0, t.getInversaF(0.0), 0.0);
        assertEquals(2.0, t.getInversaF(1.0), 0.0);
        // Momentos que no existen: t con 2 grados de libertad no tiene varianza, F con m = 4 tampoco.
        assertTrue(Double.isNaN(new StudentCalculos(2).getVarianza()));
        assertTrue(Double.isNaN(new SnedecorCalculos(3, 4).getVarianza()));
        // Con m = 0 (intervalo exacto con cero casos) el cuantil de la F es infinito.
        assertEquals(Double.POSITIVE_INFINITY, new SnedecorCalculos(2, 0).getInversaF(0.975), 0.0);
    }
}
