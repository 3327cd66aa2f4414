package probabilidades.calculos;

import org.apache.commons.math.distribution.PascalDistributionImpl;
import org.apache.commons.math.special.Gamma;

/**
 * Object que estende a clase implementada por apache e que corrixe os cálculos
 * para a PascalDistributionImpl.java
 */
public class RennevanPascalDistributionImpl extends PascalDistributionImpl{
    private final int r;
    private final double p;
    @Override
    public double probability(int k)
     {
      // Works in logarithms so that Γ(r+k) does not overflow; the terms give C(r+k−1,
      // k)·p^r·(1−p)^k. Example r = 2, k = 1, p = 0.5: 2·0.25·0.5 = 0.25.
      double gamma_rk = Gamma.logGamma(r+k);
      double gamma_r = Gamma.logGamma(r);
      double gamma_km1 = Gamma.logGamma(k+1);
      double logProb = gamma_rk - gamma_r - gamma_km1;
      logProb += r*Math.log(p);
      logProb += k*Math.log(1 - p);
      return Math.exp(logProb);
   }
    public RennevanPascalDistributionImpl(int r, double p){
        super(r, p);
        this.r = r;
        this.p = p;
    }

}
