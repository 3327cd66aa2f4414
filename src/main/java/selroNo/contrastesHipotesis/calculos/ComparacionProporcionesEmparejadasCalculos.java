/*
 * Computes the number of pairs or the power for comparing two paired proportions. proporcionD
 * combines both proportions as p1(1 - p2) + p2(1 - p1) and appears under a square root in both
 * directions. With a power given, getNumPares solves for the pairs once and caches them. With
 * pares given, getZ1_B routes to getZ1_B(double), whose result the inherited getPotencia turns
 * into a probability.
 */
package selroNo.contrastesHipotesis.calculos;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.NormalDistributionImpl;

public class ComparacionProporcionesEmparejadasCalculos extends ComunContrastesCalculos {

    private final double proporcion1;
    private final double proporcion2;
    private final double proporcionD;
    private double alpha;
    private Long pares;

    public ComparacionProporcionesEmparejadasCalculos(double proporcion1,
            double proporcion2, double alpha, double potencia) {
        this.proporcion1 = proporcion1;
        this.proporcion2 = proporcion2;
        // For p1 = 0.3 and p2 = 0.2, this is 0.24 + 0.14 = 0.38.
        this.proporcionD = (proporcion1 * (1 - proporcion2))
                + (proporcion2 * (1 - proporcion1));

        this.alpha = alpha;
        this.potencia = potencia;

        this.pares = null;
    }

    public ComparacionProporcionesEmparejadasCalculos(double proporcion1,
            double proporcion2, double alpha, long pares) {
        this.proporcion1 = proporcion1;
        this.proporcion2 = proporcion2;
        this.proporcionD = (proporcion1 * (1 - proporcion2))
                + (proporcion2 * (1 - proporcion1));

        this.alpha = alpha;
        this.potencia = null;

        this.pares = pares;
    }

    public long getNumPares() {
        if (this.pares == null) {
            double n = getNumParesAsDouble();
            this.pares = (long) (Math.floor(n) + 1);
        }
        return this.pares;
    }

    @Override
    public double getZ1_B() {
        double z1_B = 0.0;

        if (null == this.potencia) { // Cálculo de potencia (Zb)
            // The Long pares is unboxed and widened to double for the overload that takes the pair
            // count.
            z1_B = getZ1_B(this.pares);
        } else {
            NormalDistributionImpl normal = new NormalDistributionImpl(0, 1);
            try {
                z1_B = normal.inverseCumulativeProbability(this.potencia);
            } catch (MathException ex) {
                Logger.getLogger(ComparacionProporcionesEmparejadasCalculos.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        return z1_B;
    }

    public double getNumParesAsDouble() {
        // Cálculo de Nx

        double zA = getZ2(alpha);
        double z1_B = getZ1_B();

        double parcial1 = zA * Math.sqrt(this.proporcionD)
                / (this.proporcion1 - this.proporcion2);

        // Subtracts the squared difference from proporcionD; with 0.3 and 0.2 this gives sqrt(0.38
        // - 0.01) = sqrt(0.37).
        double parcial2 = Math.sqrt(this.proporcionD
                - Math.pow(this.proporcion1 - this.proporcion2, 2));
        parcial2 = parcial2 * z1_B / (this.proporcion1 - this.proporcion2);

        // Both terms share the divisor p1 - p2, so squaring makes the sign of the difference
        // irrelevant.
        return Math.pow(parcial1 + parcial2, 2);
    }

    public double getZ1_B(double paresDouble) {
        // Cálculo de potencia (Zb), cuando el número de pares es conocido

        double zA = getZ2(this.alpha);

        double cociente = Math.sqrt(this.proporcionD
                - Math.pow(this.proporcion1 - this.proporcion2, 2));

        double parcial1 = Math.abs(this.proporcion1 - this.proporcion2)
                / cociente;
        // Inverts getNumParesAsDouble: the square root of the pair count, times |p1 - p2| over
        // cociente, minus the zA term gives back zB.
        parcial1 = parcial1 * Math.sqrt(paresDouble);

        double parcial2 = zA / cociente;
        parcial2 = parcial2 * Math.sqrt(proporcionD);

        return parcial1 - parcial2;
    }
}
