package probabilidades.calculos;

/**
 * Distribución uniforme o rectangular en el intervalo (a, b). Ejemplo a = 0, b = 12: media 6,
 * varianza 12, exceso de curtosis -1,2.
 */
public class UniformeContinuaCalculos extends ProbabilidadContinuasCalculos {

    //Parámetros
    private final double a;
    private final double b;

    public UniformeContinuaCalculos(Double uniformeA, Double uniformeB) {
        this.a = uniformeA;
        this.b = uniformeB;
    }

    @Override
    public double getAsimetria() {
        return 0.0;
    }

    @Override
    public double getCurtosis() {
        return -6.0 / 5.0;
    }

    @Override
    public double getMedia() {
        return (a + b) / 2.0;
    }

    @Override
    public double getMediana() {
        return (a + b) / 2.0;
    }

    /**
     * Todos los puntos de (a, b) son moda; no hay una única, así que se devuelve NaN. Los
     * controladores presentan el intervalo (a , b).
     */
    @Override
    public double getModa() {
        return Double.NaN;
    }

    @Override
    public double getInversaF(double p) {
        if (p < 0.0 || p > 1.0) {
            return Double.NaN;
        }
        return a + p * (b - a);
    }

    @Override
    public double getVarianza() {
        return Math.pow(b - a, 2.0) / 12.0;
    }

    @Override
    public double getF(double x) {
        if (x <= a) {
            return 0.0;
        }
        if (x >= b) {
            return 1.0;
        }
        return (x - a) / (b - a);
    }

    @Override
    public double getf(double x) {
        if (x < a || x > b) {
            return 0.0;
        }
        return 1.0 / (b - a);
    }

    /**
     * Los cálculos usan el mismo rango que la presentación (media ± 3 desviaciones), que ya
     * rebasa los extremos a y b.
     */
    @Override
    public double getLimInfCalculo() {
        return super.getLimInfPresentacion();
    }

    @Override
    public double getLimSupCalculo() {
        return super.getLimSupPresentacion();
    }
}
