/*
 * Computes sample sizes or power for comparing two independent proportions, with sample 2 being
 * razon times sample 1, each optionally with a continuity correction. In size mode, getN1 combines
 * a weighted mean proportion pMedio with the power's normal quantile and may inflate n1 with the
 * correction. In power mode, getN1 returns the floored share of tamMuestra, and the getZ1_B
 * overloads invert the size formula. getPotencia(boolean) caches the first result, so a later call
 * with the other correction flag returns the same value.
 */
package selroNo.contrastesHipotesis.calculos;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.NormalDistributionImpl;

public class ComparacionProporcionesIndependientesCalculos extends ComunContrastesCalculos {

    private double proporcion1;
    private double proporcion2;
    private double razon;
    private double alpha;
    private Long tamMuestra;

    private boolean ceroN1;

    public ComparacionProporcionesIndependientesCalculos(double proporcion1,
            double proporcion2, double razon, double alpha, double potencia) {
        this.proporcion1 = proporcion1;
        this.proporcion2 = proporcion2;
        this.razon = razon;
        this.alpha = alpha;
        this.potencia = potencia;
        this.tamMuestra = null; // nos piden el n1
    }

    public ComparacionProporcionesIndependientesCalculos(double proporcion1,
            double proporcion2, double razon, double alpha, long tamMuestra) {
        this.proporcion1 = proporcion1;
        this.proporcion2 = proporcion2;
        this.razon = razon;
        this.alpha = alpha;
        this.potencia = null; // nos piden la potencia
        this.tamMuestra = tamMuestra;
    }

    public long getTamañoMuestra1(boolean correccion) {
        // Floor plus one always rounds up, so 30.0 becomes 31.
        return (long) (Math.floor(getN1(correccion)) + 1);
    }

    public long getTamañoMuestra2(boolean correccion) {
        double n2 = this.razon * getTamañoMuestra1(correccion);

        if (Double.compare(this.razon, Math.floor(this.razon)) == 0) {
            return (long) n2;
        } else {
            n2 = Math.floor(n2) + 1;
        }

        return (long) n2;
    }

    /**
     * Lazily converts zB for the chosen correction into a probability and stores it in potencia.
     * Because potencia is then non-null, the getZ1_B methods switch to the inverse-CDF branch
     * afterwards.
     */
    public double getPotencia(boolean correccion) {
        if (this.potencia == null) {
            NormalDistributionImpl normal = new NormalDistributionImpl(0, 1);
            try {
                this.potencia = normal.cumulativeProbability(this.getZ1_B(correccion));

            } catch (MathException ex) {
                Logger.getLogger(ComparacionProporcionesIndependientesCalculos.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        return this.potencia;
    }

    protected double getN1(boolean correccion) {
        // Cálculo de N1 (Nx) sin corrección y con corrección

        double n1;
        if (this.tamMuestra == null) { // nos piden N1
            n1 = 0.0;
            // Weighted mean of the two proportions: 0.3 and 0.2 give 0.25 with razon 1, and 0.9 /
            // 4 = 0.225 with razon 3.
            double pMedio = (this.proporcion1 + (this.razon * this.proporcion2))
                    / (1 + this.razon);

            double parcial1 = (1 + this.razon) * pMedio * (1 - pMedio);
            parcial1 = this.getZ2(this.alpha) * Math.sqrt(parcial1)
                    / (this.proporcion1 - this.proporcion2);

            double parcial2 = (this.razon * this.proporcion1 * (1 - this.proporcion1))
                    + (this.proporcion2 * (1 - this.proporcion2));
            parcial2 = this.getZ1_B(correccion) * Math.sqrt(parcial2)
                    / (this.proporcion1 - this.proporcion2);

            double sum3 = parcial1 + parcial2;

            // Both terms share the divisor p1 - p2, so the square drops its sign before dividing
            // by razon.
            n1 = Math.pow(sum3, 2) / this.razon;

            if (correccion) { // aplicación de N'1
                // Continuity correction: n1 / 4 times (1 + sqrt(1 + 2(1 + razon) / (razon n1 |p1 -
                // p2|))) squared, which exceeds the uncorrected n1 whenever the added fraction is
                // positive.
                parcial1 = 2.0 * (1 + this.razon)
                        / (this.razon * n1
                        * Math.abs(this.proporcion1 - this.proporcion2));
                parcial1 = 1 + parcial1;
                parcial1 = Math.sqrt(parcial1);
                parcial1 = 1 + parcial1;
                parcial1 = Math.pow(parcial1, 2);
                parcial1 = parcial1 * (n1 / 4.0);
                n1 = parcial1;
            }

        } else { // nos piden la potencia
            // The correction flag has no effect here. tamMuestra 10 with razon 1 gives 5, and
            // tamMuestra 1 floors to 0 and raises ceroN1.
            n1 = this.tamMuestra / (1 + this.razon);
            n1 = Math.floor(n1);

            if (Double.compare(n1, 0.0) == 0) {
                this.ceroN1 = true;
            }
        }

        return n1;
    }

    @Override
    public double getZ1_B() {
        double z1_B = 0.0;

        if (null == this.potencia) { // Cálculo de Zb (para calcular la potencia, si no nos la aportan)

            double pMedio = (this.proporcion1 + (this.razon * this.proporcion2)) / (1 + this.razon);

            double cociente = (this.razon * this.proporcion1 * (1 - this.proporcion1))
                    + (this.proporcion2 * (1 - this.proporcion2));
            cociente = Math.sqrt(cociente);

            double parcial1 = Math.abs(this.proporcion1 - this.proporcion2);

            // Uses the uncorrected n1, which in power mode is the floored share of tamMuestra, so
            // this is the inverse of the uncorrected size formula.
            parcial1 = parcial1 * Math.sqrt((this.razon * this.getN1(false))) / cociente;

            double parcial2 = this.getZ2(this.alpha);
            parcial2 = parcial2 * Math.sqrt((1 + this.razon) * pMedio
                            * (1 - pMedio))
                    / cociente;

            z1_B = parcial1 - parcial2;

        } else {
            NormalDistributionImpl normal = new NormalDistributionImpl(0, 1);
            try {
                z1_B = normal.inverseCumulativeProbability(this.potencia);

            } catch (MathException ex) {
                Logger.getLogger(ComparacionProporcionesIndependientesCalculos.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        return z1_B;
    }

    public double getZ1_B(boolean correccion) {
        double z1_B = 0.0;

        if (null == this.potencia) { // Cálculo de Zb (para calcular la potencia, con o sin corrección)

            if (!correccion) {
                z1_B = this.getZ1_B();
            } else {
                // lambda is the correction step size: razon 1 and |p1 - p2| = 0.1 give 2 / 0.1 =
                // 20.
                double lambda = (1 + this.razon) / (this.razon * Math.abs(this.proporcion1 - this.proporcion2));
                double pMedio = (this.proporcion1 + (this.razon * this.proporcion2)) / (1 + this.razon);
                double cociente = (this.razon * this.proporcion1 * (1 - this.proporcion1)) + (this.proporcion2 * (1 - this.proporcion2));
                cociente = Math.sqrt(cociente);

                double m1 = this.getN1(true);
                // Undoes the continuity correction, since m1 - lambda + lambda squared over 4 m1
                // equals (sqrt(m1) - lambda / (2 sqrt(m1))) squared. With m1 = 50 and lambda = 20,
                // it gives 50 - 20 + 2 = 32. An m1 of 0, flagged by ceroN1, divides by zero here.
                double sum1 = m1 - lambda + (Math.pow(lambda, 2) / (4 * m1));

                double parcial1 = Math.abs(this.proporcion1 - this.proporcion2);

                parcial1 = parcial1 * Math.sqrt((this.razon * sum1)) / cociente;

                double parcial2 = this.getZ2(this.alpha);
                parcial2 = parcial2 * Math.sqrt((1 + this.razon) * pMedio * (1 - pMedio)) / cociente;

                z1_B = parcial1 - parcial2;
            }
        } else {
            NormalDistributionImpl normal = new NormalDistributionImpl(0, 1);
            try {
                z1_B = normal.inverseCumulativeProbability(this.potencia);

            } catch (MathException ex) {
                Logger.getLogger(ComparacionProporcionesIndependientesCalculos.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        return z1_B;
    }

    public boolean isCeroN1() {
        return this.ceroN1;
    }

}
