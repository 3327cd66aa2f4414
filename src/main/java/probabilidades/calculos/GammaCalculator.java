/*
 * Evaluates the gamma function as exp(logGamma(x)) using commons-math.
 */
package probabilidades.calculos;

import org.apache.commons.math.special.Gamma;

public class GammaCalculator {
    public static double calculaGamma(double x){
        return Math.exp(Gamma.logGamma(x));
    }
    
}
