package probabilidades.calculos;

/**
 * Distribución uniforme discreta sobre los enteros a, a+1, ..., b: cada uno de los n = b - a + 1
 * valores tiene probabilidad 1/n. Ejemplo a = 1, b = 6 (un dado): media 3,5, varianza 35/12.
 */
public class UniformeDiscretaCalculos extends ProbabilidadDiscretaCalculos {

    //Parámetros
    private final long a;
    private final long b;
    /**
     * Número de valores de la variable.
     */
    private final double n;

    public UniformeDiscretaCalculos(Long uniformeA, Long uniformeB) {
        this.a = uniformeA;
        this.b = uniformeB;
        this.n = b - a + 1;
    }

    @Override
    public double getAsimetria() {
        return 0.0;
    }

    @Override
    public double getCurtosis() {
        // Exceso de curtosis: -6(n² + 1) / (5(n² - 1)).
        return -6.0 * (n * n + 1.0) / (5.0 * (n * n - 1.0));
    }

    @Override
    public double getMedia() {
        return (a + b) / 2.0;
    }

    @Override
    public double getVarianza() {
        return (n * n - 1.0) / 12.0;
    }

    @Override
    public double getF(long k) {
        if (k < a) {
            return 0.0;
        }
        if (k >= b) {
            return 1.0;
        }
        return (k - a + 1) / n;
    }

    @Override
    public double getf(long k) {
        if (k < a || k > b) {
            return 0.0;
        }
        return 1.0 / n;
    }

    /**
     * Los cálculos recorren exactamente el soporte a..b.
     */
    @Override
    public int getLimInfCalculo() {
        return (int) a;
    }

    @Override
    public int getLimSupCalculo() {
        return (int) b;
    }

    /**
     * Las gráficas dejan un valor libre a cada lado del soporte.
     */
    @Override
    protected int calculaLimInfPresentacion() {
        return (int) a - 1;
    }

    @Override
    protected int calculaLimSupPresentacion() {
        return (int) b + 1;
    }

    @Override
    protected int getLimiteInfSoporte(double p) {
        return (int) a;
    }

    @Override
    protected int getLimiteSupSoporte(double p) {
        return (int) b;
    }
}
