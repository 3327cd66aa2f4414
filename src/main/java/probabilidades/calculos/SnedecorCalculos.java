package probabilidades.calculos;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.FDistributionImpl;
import org.apache.commons.math.special.Beta;

/**
 * Distribución F de Snedecor con n grados de libertad en el numerador y m en el denominador. Los
 * momentos dependen de m: la media existe para m &gt; 2, la varianza para m &gt; 4, la asimetría
 * para m &gt; 6 y la curtosis para m &gt; 8; por debajo se devuelve NaN. Ejemplo n = 5, m = 10:
 * media 1,25.
 */
public class SnedecorCalculos extends ProbabilidadContinuasCalculos {

    //Parámetros
    private final double n;
    private final double m;

    /**
     * Null cuando algún grado de libertad no es positivo (el cálculo exacto de un intervalo con
     * cero casos da m = 0).
     */
    FDistributionImpl calculador;

    public SnedecorCalculos(long snedecorN, long snedecorM) {
        this.n = snedecorN;
        this.m = snedecorM;
        if (n > 0 && m > 0) {
            calculador = new FDistributionImpl(n, m);
        }
    }

    @Override
    public double getAsimetria() {
        if (m > 6) {
            return (2 * n + m - 2) * Math.sqrt(8 * (m - 4)) / ((m - 6) * Math.sqrt(n * (n + m - 2)));
        }
        return Double.NaN;
    }

    @Override
    public double getCurtosis() {
        if (m > 8) {
            double numerador = n * (5 * m - 22) * (n + m - 2) + (m - 4) * Math.pow(m - 2, 2);
            return 12 * numerador / (n * (m - 6) * (m - 8) * (n + m - 2));
        }
        return Double.NaN;
    }

    @Override
    public double getMedia() {
        if (m > 2) {
            return m / (m - 2);
        }
        return Double.NaN;
    }

    @Override
    public double getMediana() {
        return getInversaF(0.5);
    }

    @Override
    public double getModa() {
        // Como en la ji-cuadrado, la moda interior existe sólo para n > 2.
        if (n > 2) {
            return (n - 2) / n * m / (m + 2);
        }
        return Double.NaN;
    }

    /**
     * Con m = 0 la distribución degenera hacia +infinito, y así lo hace su cuantil: el extremo
     * del intervalo exacto que lo usa queda en 0 o en 100%.
     */
    @Override
    public double getInversaF(double p) {
        if (null == calculador) {
            return (n > 0 && m == 0) ? Double.POSITIVE_INFINITY : Double.NaN;
        }
        try {
            return calculador.inverseCumulativeProbability(p);
        } catch (MathException ex) {
            Logger.getLogger(SnedecorCalculos.class.getName()).log(Level.WARNING, null, ex);
            return Double.NaN;
        }
    }

    @Override
    public double getVarianza() {
        if (m > 4) {
            return 2 * m * m * (n + m - 2) / (n * Math.pow(m - 2, 2) * (m - 4));
        }
        return Double.NaN;
    }

    @Override
    public double getF(double x) {
        if (null == calculador) {
            return Double.NaN;
        }
        try {
            return calculador.cumulativeProbability(x);
        } catch (MathException ex) {
            Logger.getLogger(SnedecorCalculos.class.getName()).log(Level.WARNING, null, ex);
            return Double.NaN;
        }
    }

    /**
     * x^(n/2-1) se calcula con pow para que en x = 0 dé 0 (n &gt; 2), 1 (n = 2) o infinito (n &lt;
     * 2); el resto del producto va en logaritmos.
     */
    @Override
    public double getf(double x) {
        if (x < 0) {
            return 0.0;
        }
        double log = (n / 2) * Math.log(n / m) - ((n + m) / 2) * Math.log1p(n * x / m)
                - Beta.logBeta(n / 2, m / 2);
        return Math.pow(x, n / 2 - 1) * Math.exp(log);
    }

    /**
     * El soporte empieza en 0. Sin varianza (m &le; 4) el cuantil 99% acota por arriba.
     */
    @Override
    public double getLimInfCalculo() {
        return 0.0;
    }

    @Override
    public double getLimSupCalculo() {
        if (m <= 4) {
            return getInversaF(0.99);
        }
        return super.getLimSupCalculo();
    }

    @Override
    public double getLimInfPresentacion() {
        return 0.0;
    }

    @Override
    public double getLimSupPresentacion() {
        if (m <= 4) {
            return getInversaF(0.99);
        }
        return super.getLimSupPresentacion();
    }
}
