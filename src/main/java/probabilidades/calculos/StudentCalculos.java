package probabilidades.calculos;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.TDistributionImpl;

/**
 * Distribución t de Student con n grados de libertad. Los momentos sólo existen a partir de cierto
 * n: la media para n &gt; 1, la varianza n/(n-2) para n &gt; 2, la asimetría para n &gt; 3 y el
 * exceso de curtosis 6/(n-4) para n &gt; 4; por debajo se devuelve NaN.
 */
public class StudentCalculos extends ProbabilidadContinuasCalculos {

    //Parámetros
    private final double n;

    TDistributionImpl calculador;

    public StudentCalculos(long studentN) {
        this.n = studentN;
        calculador = new TDistributionImpl(n);
    }

    @Override
    public double getAsimetria() {
        if (n > 3) {
            return 0.0;
        }
        return Double.NaN;
    }

    @Override
    public double getCurtosis() {
        if (n > 4) {
            return 6.0 / (n - 4.0);
        }
        return Double.NaN;
    }

    @Override
    public double getMedia() {
        if (n > 1) {
            return 0.0;
        }
        return Double.NaN;
    }

    @Override
    public double getMediana() {
        return 0.0;
    }

    @Override
    public double getModa() {
        return 0.0;
    }

    @Override
    public double getInversaF(double p) {
        try {
            return calculador.inverseCumulativeProbability(p);
        } catch (MathException ex) {
            Logger.getLogger(StudentCalculos.class.getName()).log(Level.WARNING, null, ex);
            return Double.NaN;
        }
    }

    @Override
    public double getVarianza() {
        if (n > 2) {
            return n / (n - 2.0);
        }
        return Double.NaN;
    }

    @Override
    public double getF(double x) {
        try {
            return calculador.cumulativeProbability(x);
        } catch (MathException ex) {
            Logger.getLogger(StudentCalculos.class.getName()).log(Level.WARNING, null, ex);
            return Double.NaN;
        }
    }

    @Override
    public double getf(double x) {
        return calculador.density(x);
    }

    /**
     * Con varianza definida se usa la media ± 3 desviaciones, como en la normal. Con n &le; 2 la
     * varianza no existe y, como en la Cauchy, los cuantiles 1% y 99% acotan los cálculos y la
     * presentación.
     */
    @Override
    public double getLimInfCalculo() {
        return getLimInfPresentacion();
    }

    @Override
    public double getLimSupCalculo() {
        return getLimSupPresentacion();
    }

    @Override
    public double getLimInfPresentacion() {
        if (n <= 2) {
            return getInversaF(0.01);
        }
        return super.getLimInfPresentacion();
    }

    @Override
    public double getLimSupPresentacion() {
        if (n <= 2) {
            return getInversaF(0.99);
        }
        return super.getLimSupPresentacion();
    }
}
