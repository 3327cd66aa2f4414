/*
 * Computes either the number of pairs or the power for a paired comparison of means, working on a
 * standardized difference delta. Constructors taking a power leave pares null, so getNumPares
 * solves for it and caches it. Constructors taking pares leave potencia null, so the inherited
 * getPotencia goes through the inverse formula in getZ1_B. raizCuadrada is filled only as a side
 * effect of that inverse branch.
 */
package selroNo.contrastesHipotesis.calculos;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.NormalDistributionImpl;

public class ComparacionMediasEmparejadasCalculos extends ComunContrastesCalculos {

    private final double alpha;
    private Long pares;
    private final double delta;
    private double raizCuadrada = 0.0;

    public ComparacionMediasEmparejadasCalculos(double diferencia, double desviacion1,
            double desviacion2, double coef, double alpha, double potencia) {
        double desStd;

        // Standard deviation of the paired difference, from both deviations and their correlation
        // coefficient; for example, deviations 1 and 1 with coef 0.5 give 1 + 1 - 1 = 1.
        desStd = Math.pow(desviacion1, 2)
                + Math.pow(desviacion2, 2)
                - (2 * coef * desviacion1 * desviacion2);
        desStd = Math.sqrt(desStd);

        this.delta = diferencia / desStd;
        this.alpha = alpha;
        this.potencia = potencia;
        this.pares = null; // pedimos el n
    }

    public ComparacionMediasEmparejadasCalculos(double diferencia, double desStd,
            double alpha, double potencia) {
        this.delta = diferencia / desStd;
        this.alpha = alpha;
        this.potencia = potencia;
        this.pares = null; // pedimos el n
    }

    public ComparacionMediasEmparejadasCalculos(double diferencia, double desviacion1,
            double desviacion2, double coef, double alpha, long pares) {
        double desStd;

        desStd = Math.pow(desviacion1, 2)
                + Math.pow(desviacion2, 2)
                - (2 * coef * desviacion1 * desviacion2);
        desStd = Math.sqrt(desStd);

        this.delta = diferencia / desStd;
        this.alpha = alpha;
        this.pares = pares;
        this.potencia = null; // nos piden la potencia
    }

    public ComparacionMediasEmparejadasCalculos(double diferencia, double desStd,
            double alpha, long pares) {
        this.delta = diferencia / desStd;
        this.alpha = alpha;
        this.pares = pares;
        this.potencia = null; // pedimos la potencia
    }

    public long getNumPares() {

        if (this.pares == null) {
            double zA = this.getZ2(this.alpha);
            double z1_B = this.getZ1_B();
            double n = (zA + z1_B) / this.delta;
            n = Math.pow(n, 2);
            // Adds zA squared over two to the squared normal term, so with zA = 2 the correction
            // adds 2 pairs before rounding up.
            n = n + (Math.pow(zA, 2) / 2.0);

            // The result is stored in pares, so later calls return it without recomputing.
            this.pares = (long) (Math.floor(n) + 1);
        }

        return this.pares;
    }

    @Override
    public double getZ1_B() {
        double z1_B = 0.0;

        if (null == this.potencia) { // Cálculo de potencia (Zb)
            double zA = this.getZ2(this.alpha);
            // Inverts the pair-count formula: take pares minus zA squared over two, square-root
            // it, multiply by |delta| and subtract zA. With zA = 2 and pares = 10, the root is
            // sqrt(8). The absolute delta keeps the sign of the difference from mattering.
            this.raizCuadrada = this.pares - (Math.pow(zA, 2) / 2.0);
            this.raizCuadrada = Math.sqrt(this.raizCuadrada);
            z1_B = (Math.abs(this.delta) * this.raizCuadrada) - zA;
        } else {
            NormalDistributionImpl normal = new NormalDistributionImpl(0, 1);
            try {
                z1_B = normal.inverseCumulativeProbability(this.potencia);

            } catch (MathException ex) {
                Logger.getLogger(ComparacionMediasEmparejadasCalculos.class
                        .getName()).log(Level.SEVERE, null, ex);
            }
        }

        return z1_B;
    }

    /**
     * Returns 0.0 until getZ1_B has run in the power branch.
     */
    public Double getRaizCuadrada() {
        return this.raizCuadrada;
    }
}
