/*
 * Logistic distribution with location a and scale b, computed entirely in closed form. F and f use
 * the exponential of (a - x)/b, and the inverse of F uses the log-odds p/(1 - p). The calculation
 * limits reuse the inherited plotting range of mean ± 3 standard deviations; with b = 1 that is
 * about a ± 5.44.
 */
package probabilidades.calculos;

public class LogisticaCalculos extends ProbabilidadContinuasCalculos {

    private final double a, b;

    public LogisticaCalculos(double a, double b) {
        this.a = a;
        this.b = b;
    }
    
    @Override
    public double getAsimetria() {
        return 0.0;
    }

    @Override
    public double getCurtosis() {
        return 6.0/5.0;
    }

    @Override
    public double getMedia() {
        return a;
    }

    @Override
    public double getMediana() {
        return a;
    }

    @Override
    public double getModa() {
        return a;
    }

    @Override
    public double getInversaF(double p) {
        // The inverse is a + b·ln(p/(1-p)); for a = 0, b = 1 and p = 0.75 this gives ln 3 ≈
        // 1.0986.
        double parcial = p/(1.0 - p);
        parcial = Math.log(parcial);
        parcial *= b;
        parcial += a;
        return parcial;
    }

    @Override
    public double getVarianza() {
        return (Math.pow(Math.PI, 2.0)/3.0)*Math.pow(b, 2.0);
    }

    @Override
    public double getF(double x) {
        double parcial = (a - x)/b;
        parcial = Math.exp(parcial);
        // At x = a the exponential is 1, so F is exactly 0.5 there.
        return 1.0/(1.0 + parcial);
    }

    @Override
    public double getf(double x) {
        double parcial = (a - x)/b;
        parcial = Math.exp(parcial);
        double parcial2 = 1.0 + parcial;
        parcial2 = Math.pow(parcial2, 2.0);
        return parcial/(b*parcial2);
    }
    
    /**
     * Método que calcula los límites inferior y superior 
     * empleados en los cálculos internos.
     */
    @Override
    public double getLimInfCalculo() {
        return super.getLimInfPresentacion();
    }
    @Override
    public double getLimSupCalculo() {
        return super.getLimSupPresentacion();
    }
}
