/*
 * Pareto distribution with shape alpha and minimum x0, computed entirely in closed form. Each
 * moment exists only above a threshold on alpha: 1 for the mean, 2 for the variance, 3 for
 * skewness and 4 for kurtosis. Below its threshold a moment is NaN. Both ranges start at x0. When
 * alpha ≤ 2 the variance is NaN, so the upper ends switch from the inherited mean-and-deviation
 * formulas to fixed quantiles.
 */
package probabilidades.calculos;

public class ParetoCalculos extends ProbabilidadContinuasCalculos {

    private final double alpha, x0;

    public ParetoCalculos(double paretoF, double paretoE) {
        alpha = paretoF;
        x0 = paretoE;
    }

    @Override
    public double getAsimetria() {
        if (alpha > 3.0) {
            return 2.0*(1.0 + alpha)/(alpha - 3.0)*Math.sqrt((alpha - 2.0)/alpha);
        }
        return Double.NaN;
    }

    @Override
    public double getCurtosis() {
        if (alpha > 4.0){
            return 6.0*(Math.pow(alpha,3.0) + Math.pow(alpha,2.0)-6.0*alpha-2.0)
                /(alpha*(alpha-3.0)*(alpha-4.0));
        }
        return Double.NaN;
    }

    @Override
    public double getMedia() {
        if (alpha > 1.0){
            return (alpha*x0)/(alpha - 1.0);
        }
        return Double.NaN;
    }

    @Override
    public double getMediana() {
        // The median is x0·2^(1/alpha); for alpha = 1 and x0 = 1 it is 2.
        return x0*Math.pow(2.0, (1.0/alpha));
    }

    @Override
    public double getModa() {
        return x0;
    }

    @Override
    public double getInversaF(double p) { // x = p
        if (p > 0.0 && p < 1.0){
            // Example: alpha = 2, x0 = 1 and p = 0.75 give 1/0.25^0.5 = 2. The ends p = 0 and p =
            // 1 give NaN.
            return x0/Math.pow((1.0 - p), (1.0/alpha));
        }
        return Double.NaN;
    }

    @Override
    public double getVarianza() {
        if (alpha > 2.0){
            return (alpha*Math.pow(x0, 2.0))/((alpha - 2.0)*Math.pow(alpha - 1.0, 2.0));
        }
        return Double.NaN;
    }

    @Override
    public double getF(double x) {
        return 1.0 - Math.pow(x0/x, alpha);
    }

    @Override
    public double getf(double x) {
        return alpha*Math.pow(x0, alpha)/Math.pow(x, alpha + 1.0);
    }
    
    /**
     * Método que calcula los límites inferior y superior 
     * empleados en los cálculos internos.
     */
    @Override
    public double getLimInfCalculo() {
        return x0;
    }
    @Override
    public double getLimSupCalculo() {
        if (alpha <= 2.0){
            // For alpha = 2 and x0 = 1 this is 1/0.1^0.5 ≈ 3.16; the plot below uses the 0.8
            // quantile, ≈ 2.24.
            return getInversaF(0.9);
        }
        return super.getLimSupCalculo();
    }
    
    /**
     * Método que calcula los límites inferior y superior 
     * empleados únicamente para pintar la gráfica
     */
    @Override
    public double getLimInfPresentacion() {
        return x0;
    }
    @Override
    public double getLimSupPresentacion() {
        if (alpha <= 2.0){
            return getInversaF(0.8);
        }
        return super.getLimSupPresentacion();
    }
}
