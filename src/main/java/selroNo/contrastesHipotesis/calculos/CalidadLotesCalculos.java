/*
 * Sizes a lot-quality sample from two proportions, p0 and pa, and a given alpha and power, then
 * derives an acceptance threshold from that size. getTamMuestraAsDouble squares the combined
 * normal terms. getTamMuestra rounds that size up, while getValorUmbral works from the unrounded
 * size and rounds only its own result. Power must be supplied at construction, because getZ1_B
 * only converts it through the inverse normal CDF.
 */
package selroNo.contrastesHipotesis.calculos;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.NormalDistributionImpl;

public class CalidadLotesCalculos extends ComunContrastesCalculos {

    private final double pa;
    private final double p0;
    private final double alpha;

    public CalidadLotesCalculos(double pa, double p0, double alpha,
            double potencia) {
        this.pa = pa;
        this.p0 = p0;
        this.alpha = alpha;
        this.potencia = potencia;
    }

    public long getTamMuestra() {
        double n = 0.0;
        n = getTamMuestraAsDouble();
        // Floor plus one rounds up and also bumps whole numbers: 12.3 gives 13, and 12.0 gives 13
        // as well.
        return (long) (Math.floor(n) + 1.0);
    }

    @Override
    public double getZ1_B() {
        // Cálculo de Zb a partir de la potencia
        double z1_B = 0.0;

        NormalDistributionImpl normal = new NormalDistributionImpl(0, 1);
        try {
            z1_B = normal.inverseCumulativeProbability(this.potencia);

        } catch (MathException ex) {
            Logger.getLogger(CalidadLotesCalculos.class.getName()).log(
                    Level.SEVERE, null, ex);
        }

        return z1_B;
    }

    public long getValorUmbral() {

        double n = this.getTamMuestraAsDouble();
        double zA = this.getZ(this.alpha);

        // Subtracts zA standard deviations of a binomial count from its mean. With n = 100, p0 =
        // 0.1 and zA = 1, the variance is 9, d = 10 - 3 = 7, and the result is 8.
        double d = n * this.p0 * (1 - this.p0);
        d = zA * Math.sqrt(d);
        d = n * this.p0 - d;

        return (long) (Math.floor(d) + 1.0);

    }

    private double getTamMuestraAsDouble() {
        double coc = this.p0 - this.pa;

        double parcial1 = this.getZ(this.alpha)
                * Math.sqrt(this.p0 * (1 - this.p0));
        parcial1 = parcial1 / coc;

        double parcial2 = this.getZ1_B() * Math.sqrt(this.pa * (1 - this.pa));
        parcial2 = parcial2 / coc;

        // Both parts share the divisor p0 - pa, so squaring their sum makes the sign of that
        // difference irrelevant.
        return Math.pow(parcial1 + parcial2, 2);
    }

}
