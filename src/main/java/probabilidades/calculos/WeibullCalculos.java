package probabilidades.calculos;

/**
 * Distribución de Weibull con forma a y escala b: F(x) = 1 - exp(-(x/b)^a) para x &ge; 0. Con a = 1
 * es la exponencial de media b. Los momentos usan G(i) = Γ(1 + i/a).
 */
public class WeibullCalculos extends ProbabilidadContinuasCalculos {

    //Parámetros
    private final double a;
    private final double b;

    public WeibullCalculos(Double weibullA, Double weibullB) {
        this.a = weibullA;
        this.b = weibullB;
    }

    private double g(int i) {
        return GammaCalculator.calculaGamma(1.0 + i / a);
    }

    @Override
    public double getAsimetria() {
        double g1 = g(1), g2 = g(2), g3 = g(3);
        return (g3 - 3 * g1 * g2 + 2 * Math.pow(g1, 3)) / Math.pow(g2 - g1 * g1, 1.5);
    }

    @Override
    public double getCurtosis() {
        double g1 = g(1), g2 = g(2), g3 = g(3), g4 = g(4);
        double numerador = -6 * Math.pow(g1, 4) + 12 * g1 * g1 * g2 - 3 * g2 * g2 - 4 * g1 * g3 + g4;
        return numerador / Math.pow(g2 - g1 * g1, 2);
    }

    @Override
    public double getMedia() {
        return b * g(1);
    }

    @Override
    public double getMediana() {
        return b * Math.pow(Math.log(2.0), 1.0 / a);
    }

    @Override
    public double getModa() {
        // Con forma a <= 1 la densidad es máxima en el origen.
        if (a > 1) {
            return b * Math.pow((a - 1) / a, 1.0 / a);
        }
        return 0.0;
    }

    @Override
    public double getInversaF(double p) {
        if (p < 0.0 || p > 1.0) {
            return Double.NaN;
        }
        return b * Math.pow(-Math.log(1.0 - p), 1.0 / a);
    }

    @Override
    public double getVarianza() {
        double g1 = g(1);
        return b * b * (g(2) - g1 * g1);
    }

    @Override
    public double getF(double x) {
        if (x <= 0) {
            return 0.0;
        }
        return 1.0 - Math.exp(-Math.pow(x / b, a));
    }

    @Override
    public double getf(double x) {
        if (x < 0) {
            return 0.0;
        }
        return (a / b) * Math.pow(x / b, a - 1) * Math.exp(-Math.pow(x / b, a));
    }

    /**
     * El soporte empieza en 0, así que los límites inferiores nunca bajan de ahí.
     */
    @Override
    public double getLimInfCalculo() {
        return Math.max(0, super.getLimInfCalculo());
    }

    @Override
    public double getLimInfPresentacion() {
        return Math.max(0, super.getLimInfPresentacion());
    }
}
