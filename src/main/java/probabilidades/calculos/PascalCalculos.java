/*
 * Pascal distribution with r successes and success probability p, on a support that starts at k =
 * r and has no upper end. Probabilities come from a RennevanPascalDistributionImpl instance that
 * is passed k - r, while the moments use closed forms. The calculation and plotting ranges take
 * the superclass bounds and widen them by one on each side without going below r. The upper end is
 * then stretched until it is at least ten above the lower.
 */
package probabilidades.calculos;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.MathException;

public class PascalCalculos extends ProbabilidadDiscretaCalculos {

    private final double r, p;
    RennevanPascalDistributionImpl calculador;

    public PascalCalculos(Long pascalR, Double pascalP) {
        this.r = pascalR.longValue();
        this.p = pascalP;
        // r is held as a double for the moment formulas but cast to int for the helper.
        calculador = new RennevanPascalDistributionImpl((int)r, p);
    }

    @Override
    public double getAsimetria() {
        return (2.0 - p) / (Math.sqrt(r * (1.0 - p)));
    }

    @Override
    public double getCurtosis() {
        return (Math.pow(p, 2.0) - 6.0 * p + 6.0) / (r * (1 - p));
    }

    @Override
    public double getMedia() {
        return r / p;
    }

    @Override
    public double getVarianza() {
        return (r * (1.0 - p)) / Math.pow(p, 2.0);
    }

    @Override
    public long getInversaF(double p) {
        try {
            long ret;
            // The ends get fixed values: p = 0 gives -1 and p = 1 gives Integer.MAX_VALUE. Any
            // other p is the superclass result, already on this class's scale (k >= r).
            if (p==0){
                ret = -1;
            } else if (p==1){
                ret = Integer.MAX_VALUE;
            }else {
                ret = super.getInversaF(p);
            }
            return ret;
        } catch (MathException ex) {
            Logger.getLogger(PascalCalculos.class.getName()).log(Level.WARNING, null, ex);
            return 0L;
        }
    }

    @Override
    public double getF(long k) {
        try {
            return calculador.cumulativeProbability(k-r);
        } catch (MathException ex) {
            Logger.getLogger(PascalCalculos.class.getName()).log(Level.WARNING, null, ex);
            return Double.NaN;
        }
    }

    @Override
    public double getf(long k) {
        return calculador.probability(k-r);
    }
    
    @Override
    public int getLimInfCalculo() {
        return Math.max((int) r, super.getLimInfCalculo() - 1);
    }
    @Override
    public int getLimSupCalculo() {
        int b = super.getLimSupCalculo() + 1;
        int a = getLimInfCalculo();
        // Example: a = 5 and b = 8 grow b to 15, so at least ten points lie in range.
        while (b - a < 10) {
            b++;
        }
        return b;
    }
    

    @Override
    protected int calculaLimInfPresentacion() {
        return Math.max((int) r, super.calculaLimInfPresentacion() - 1);
    }

    @Override
    protected int calculaLimSupPresentacion() {
        int b = super.calculaLimSupPresentacion() + 1;
        int a = calculaLimInfPresentacion();
        while (b - a < 10) {
            b++;
        }
        return b;
    }

    @Override
    protected int getLimiteInfSoporte(double p) {
        return (int) r;
    }

    @Override
    protected int getLimiteSupSoporte(double p) {
        return Integer.MAX_VALUE;
    }
}
