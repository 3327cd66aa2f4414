/*
 * Computes the triangular distribution's moments, median, mode, quantile, F and f in closed form
 * from a, b and c, with no check on their order. suma2 is shared by the variance and the skewness.
 * Each piecewise formula switches at c, where F equals (c − a)/(b − a).
 */
package probabilidades.calculos;

/**
 * Distribución triangular con mínimo a, máximo b y moda c (a &le; c &le; b). Ejemplo a = 0, b = 2,
 * c = 1: media 1, varianza 1/6, exceso de curtosis -0,6.
 */
public class TriangularCalculos extends ProbabilidadContinuasCalculos {

    //Parámetros
    private final double a;
    private final double b;
    private final double c;

    public TriangularCalculos(Double triA, Double triB, Double triC) {
        this.a = triA;
        this.b = triB;
        this.c = triC;
    }

    /**
     * a² + b² + c² − ab − ac − bc; for a = 0, b = 2, c = 1 it gives 4 + 1 − 2 = 3, and the
     * variance is 3/18 = 1/6.
     */
    private double suma2() {
        return a * a + b * b + c * c - a * b - a * c - b * c;
    }

    @Override
    public double getAsimetria() {
        // The factor a + b − 2c is zero when c is the midpoint, so the distribution is then
        // symmetric and the skewness is 0.
        return Math.sqrt(2) * (a + b - 2 * c) * (2 * a - b - c) * (a - 2 * b + c) / (5 * Math.pow(suma2(), 1.5));
    }

    @Override
    public double getCurtosis() {
        return -3.0 / 5.0;
    }

    @Override
    public double getMedia() {
        return (a + b + c) / 3.0;
    }

    @Override
    public double getMediana() {
        // When c is at or past the midpoint, half the mass lies left of c; for 0, 2, 1 this gives
        // 0 + √(2·1/2) = 1.
        if (c >= (a + b) / 2) {
            return a + Math.sqrt((b - a) * (c - a) / 2);
        }
        return b - Math.sqrt((b - a) * (b - c) / 2);
    }

    @Override
    public double getModa() {
        return c;
    }

    /**
     * Válida para todo p de [0, 1]: el generador de muestras la usa con uniformes (0, 1).
     */
    @Override
    public double getInversaF(double p) {
        if (p < 0.0 || p > 1.0) {
            return Double.NaN;
        }
        // The threshold is F(c); for 0, 2, 1 and p = 0.5 the right branch gives 2 − √(0.5·2·1) =
        // 1.
        if (p < (c - a) / (b - a)) {
            return a + Math.sqrt(p * (b - a) * (c - a));
        }
        return b - Math.sqrt((1 - p) * (b - a) * (b - c));
    }

    @Override
    public double getVarianza() {
        return suma2() / 18.0;
    }

    @Override
    public double getF(double x) {
        if (x <= a) {
            return 0.0;
        }
        if (x >= b) {
            return 1.0;
        }
        if (x <= c) {
            return (x - a) * (x - a) / ((b - a) * (c - a));
        }
        return 1.0 - (b - x) * (b - x) / ((b - a) * (b - c));
    }

    @Override
    public double getf(double x) {
        if (x < a || x > b) {
            return 0.0;
        }
        if (x < c) {
            return 2 * (x - a) / ((b - a) * (c - a));
        }
        // Returns the peak 2/(b − a) directly, so x = c never reaches the other formulas, whose
        // denominators are zero when c equals a or b.
        if (x == c) {
            return 2 / (b - a);
        }
        return 2 * (b - x) / ((b - a) * (b - c));
    }

    /**
     * Cálculos y presentación recorren exactamente el soporte [a, b].
     */
    @Override
    public double getLimInfCalculo() {
        return a;
    }

    @Override
    public double getLimSupCalculo() {
        return b;
    }

    @Override
    public double getLimInfPresentacion() {
        return a;
    }

    @Override
    public double getLimSupPresentacion() {
        return b;
    }
}
