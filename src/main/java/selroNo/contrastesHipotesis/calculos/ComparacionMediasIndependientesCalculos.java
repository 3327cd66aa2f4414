/*
 * Computes the first and second sample sizes, or the power, for comparing two independent means,
 * with sample 2 sized as razon times sample 1. Constructors taking a power leave tamMuestra null,
 * and getN1 solves for n1 using the power's normal quantile. Constructors taking tamMuestra leave
 * potencia null, and getZ1_B inverts the same formula from the n1 that getN1 derives from the
 * total size. Null variances select the equal-variance formula, with the difference either
 * standardized beforehand or taken as already standardized. The ceroN1 and raizNegativa flags
 * record degenerate cases as the calculation runs.
 */
package selroNo.contrastesHipotesis.calculos;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.NormalDistributionImpl;

public class ComparacionMediasIndependientesCalculos extends ComunContrastesCalculos {

    private final double diferencia;
    private final Double desviacion1;
    private final Double varianza1;
    private final Double desviacion2;
    private final Double varianza2;
    private final double razon;
    private final double alpha;
    private final Long tamMuestra;

    /**
     * Both flags are only ever set to true, so once raised they stay raised for this object.
     */
    private boolean ceroN1;
    private boolean raizNegativa;

    public ComparacionMediasIndependientesCalculos(double diferencia,
            double desviacion1, // desviación muestra 1
            double desviacion2, // desviación muestra 2
            double razon, double alpha, double potencia) {

        this.diferencia = diferencia;
        this.desviacion1 = desviacion1;
        this.varianza1 = Math.pow(desviacion1, 2);
        this.desviacion2 = desviacion2;
        this.varianza2 = Math.pow(desviacion2, 2);
        this.razon = razon;
        this.alpha = alpha;
        this.potencia = potencia;
        this.tamMuestra = null; // nos piden el N1
    }

    public ComparacionMediasIndependientesCalculos(double diferencia,
            double desviacion, // tanto para muestra 1 como para muestra 2
            double razon, double alpha, double potencia) {

        // Dividing by the common deviation turns the difference into an effect size, which the
        // equal-variance branches of getN1 and getZ1_B expect.
        this.diferencia = diferencia / desviacion;
        this.desviacion1 = null;
        this.varianza1 = null;
        this.desviacion2 = null;
        this.varianza2 = null;
        this.razon = razon;
        this.alpha = alpha;
        this.potencia = potencia;
        this.tamMuestra = null; // nos piden el N1
    }

    public ComparacionMediasIndependientesCalculos(double diferencia,
            double razon, double alpha, double potencia) {

        this.diferencia = diferencia;
        this.desviacion1 = null;
        this.varianza1 = null;
        this.desviacion2 = null;
        this.varianza2 = null;
        this.razon = razon;
        this.alpha = alpha;
        this.potencia = potencia;
        this.tamMuestra = null; // nos piden el N1
    }

    public ComparacionMediasIndependientesCalculos(double diferencia, double desviacion1,
            double desviacion2, double razon, double alpha,
            long tamMuestra) {

        this.diferencia = diferencia;
        this.desviacion1 = desviacion1;
        this.varianza1 = Math.pow(desviacion1, 2);
        this.desviacion2 = desviacion2;
        this.varianza2 = Math.pow(desviacion2, 2);
        this.razon = razon;
        this.alpha = alpha;
        this.potencia = null; // nos piden la potencia
        this.tamMuestra = tamMuestra;
    }

    public ComparacionMediasIndependientesCalculos(double diferencia, double desviacion,
            double razon, double alpha, long tamMuestra) {

        this.diferencia = diferencia / desviacion;
        this.desviacion1 = null;
        this.varianza1 = null;
        this.desviacion2 = null;
        this.varianza2 = null;
        this.razon = razon;
        this.alpha = alpha;
        this.potencia = null; // nos piden la potencia
        this.tamMuestra = tamMuestra;
    }

    public ComparacionMediasIndependientesCalculos(double diferencia,
            double razon, double alpha, long tamMuestra) {

        this.diferencia = diferencia;
        this.desviacion1 = null;
        this.varianza1 = null;
        this.desviacion2 = null;
        this.varianza2 = null;
        this.razon = razon;
        this.alpha = alpha;
        this.potencia = null; // nos piden la potencia
        this.tamMuestra = tamMuestra;
    }

    public long getTamañoMuestra1() {
        return (long) (Math.floor(this.getN1()) + 1);
    }

    public long getTamañoMuestra2() {
        // When razon is a whole number, the product is already whole and is kept. Otherwise it is
        // rounded up, so razon 1.5 with n1 = 11 gives 16.5 and then 17.
        double n2 = this.razon * this.getTamañoMuestra1();

        if (Double.compare(this.razon, Math.floor(this.razon)) == 0) {
            return (long) n2;
        } else {
            n2 = Math.floor(n2) + 1;
        }

        return (long) n2;
    }

    private double getN1() {
        double n1;

        if (this.tamMuestra == null) { // nos piden Nx
            if (null == this.varianza1 && null == this.varianza2) {
                n1 = (this.getZ2(this.alpha) + this.getZ1_B()) / this.diferencia;
                n1 = Math.pow(n1, 2);
                // Equal-variance formula: the squared normal term is scaled by (1 + razon) / razon
                // and then corrected by zA squared over 2(1 + razon).
                n1 = n1 * ((1 + this.razon) / this.razon);
                n1 = n1 + (Math.pow(this.getZ2(this.alpha), 2) / (2 * (1 + this.razon)));

            } else {
                // tau is the ratio of the second variance to the first, so deviations 2 and 4 give
                // tau = 4.
                double tau = this.varianza2 / this.varianza1;

                double parcial1 = (this.getZ2(this.alpha) + this.getZ1_B()) / this.diferencia;
                parcial1 = Math.pow(parcial1, 2);

                double parcial2 = (tau + this.razon) / this.razon;
                parcial2 = parcial2 * this.varianza1;

                double parcial3 = (Math.pow(tau, 2) + Math.pow(this.razon, 3));
                parcial3 = parcial3 / Math.pow(tau + this.razon, 2);
                parcial3 = parcial3 * (Math.pow(this.getZ2(this.alpha), 2) / (2 * this.razon));

                n1 = (parcial1 * parcial2) + parcial3;
            }

        } else { // nos piden Potencia
            // In power mode, n1 is the floored share of the total size. tamMuestra 10 with razon 1
            // gives 5, while tamMuestra 1 gives 0.5, which floors to 0 and raises ceroN1.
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
            if (null == this.varianza1 && null == this.varianza2) {
                z1_B = this.getN1();

                // Algebraic inverse of the equal-variance sample-size formula: removes the zA
                // correction, rescales by razon / (1 + razon), takes the root, multiplies by
                // |diferencia| and subtracts zA.
                z1_B = z1_B - (Math.pow(this.getZ2(this.alpha), 2) / (2 * (1 + this.razon)));
                z1_B = z1_B * (this.razon / (1 + this.razon));

                // A negative radicand makes Math.sqrt return NaN, so the flag is raised first to
                // let callers tell that case apart.
                if (z1_B < 0) {
                    this.raizNegativa = true;
                }
                z1_B = Math.sqrt(z1_B);
                z1_B = z1_B * Math.abs(this.diferencia);
                z1_B = z1_B - this.getZ2(this.alpha);

            } else {
                double tau = this.varianza2 / this.varianza1;

                // Same correction term as parcial3 in getN1, rewritten as a product, so
                // subtracting it from n1 undoes that step.
                double parcial1 = Math.pow(tau, 2) + Math.pow(this.razon, 3);
                parcial1 = parcial1 * 0.5; // por 1/2
                parcial1 = parcial1 * (1 / this.razon);
                parcial1 = parcial1 * (1 / Math.pow(tau + this.razon, 2));
                parcial1 = parcial1 * Math.pow(this.getZ2(this.alpha), 2);

                // Reciprocal of parcial2 in getN1, so the product below recovers ((zA + zB) /
                // diferencia) squared.
                double parcial2 = this.razon / ((tau + this.razon) * this.varianza1);

                z1_B = (this.getN1() - parcial1) * parcial2;

                if (z1_B < 0) {
                    this.raizNegativa = true;
                }

                z1_B = Math.sqrt(z1_B);
                z1_B = z1_B * Math.abs(this.diferencia);
                z1_B = z1_B - this.getZ2(this.alpha);
            }

        } else {
            NormalDistributionImpl normal = new NormalDistributionImpl(0, 1);
            try {
                z1_B = normal.inverseCumulativeProbability(this.potencia);

            } catch (MathException ex) {
                Logger.getLogger(ComparacionMediasIndependientesCalculos.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        return z1_B;
    }

    public boolean isCeroN1() {
        return this.ceroN1;
    }

    public boolean isRaizNegativa() {
        return this.raizNegativa;
    }

}
