package selroNo.contrastesHipotesis.calculos;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.NormalDistributionImpl;

/**
 * Sample size or power for testing a correlation coefficient. Exactly one of potencia and
 * tamMuestra is set, and the one left null decides which branch each calculation takes.
 */
public class CorrelacionCalculos extends ComunContrastesCalculos{
    private double ro, //hipótesis alternativa
            alpha;
    private Long tamMuestra;
    
    /** Calcula el tamaño muestral para un estudio de correlación
     * @param ro el coeficiente de correlación poblacional bajo la hipótesis alternativa.
     * @param alpha el nivel de significación en tanto por ciento. Se utiliza siempre el contraste unilateral.
     * @param potencia la potencia estadística en tanto por uno.
     */
    public CorrelacionCalculos(double ro, double alpha, double potencia){
        this.ro=ro;
        this.alpha=alpha;
        this.potencia=potencia;
        this.tamMuestra=null;
    }
    /** Calcula la potencia ofrecida por un estudio de correlación
     * @param ro el coeficiente de correlación poblacional bajo la hipótesis alternativa.
     * @param alpha el nivel de significación en tanto por ciento. Se utiliza siempre el contraste unilateral.
     * @param tamMuestra el tamaño muestral.
     */
    public CorrelacionCalculos(double ro, double alpha, long tamMuestra){
        this.ro=ro;
        this.alpha=alpha;
        this.potencia=null;
        this.tamMuestra=tamMuestra;
    }
    /** Obtiene el tamaño muestral para un estudio unilateral donde se pide el contraste unilateral.
     * @return el tamaño muestral para un estudio unilateral donde se pide el contraste unilateral.
     */
    public long getTamañoMuestra() {
        // An infinite n, for example when ro is 0 and its transform is 0, is returned as
        // Long.MAX_VALUE, whichever sign it has.
        double n =getTamañoMuestraAsDouble();
        if ((n==Double.POSITIVE_INFINITY) || (n==Double.NEGATIVE_INFINITY))
            return Long.MAX_VALUE;
        // Always rounds up to the next integer, so an exact 20.0 also becomes 21.
        return (long)(Math.floor(n)+1);
    }
    /** Obtiene el tamaño muestral para un estudio unilateral donde se pide el contraste bilateral.
     * @return el tamaño muestral para un estudio unilateral donde se pide el contraste bilateral.
     */
    public long getTamañoMuestraBilateral() {
        // The field itself is overwritten with the two-sided value, for example 5 becomes 52.5, so
        // later calls see the converted alpha.
        alpha=(100+alpha)/2.0;
        double n =getTamañoMuestraAsDouble();
        if ((n==Double.POSITIVE_INFINITY) || (n==Double.NEGATIVE_INFINITY))
            return Long.MAX_VALUE;
        return (long)(Math.floor(n)+1);
    }
    private double getTamañoMuestraAsDouble() {
        double n;
        if (tamMuestra==null) {
            // ro must lie strictly between -1 and 1. At ±1 the transform 0.5·ln((1+ro)/(1-ro)) is
            // infinite, and ro 0.5 gives about 0.549.
            double k=getZ(alpha)+getZ1_B();
            double u1=0.5*Math.log((1.0+ro)/(1.0-ro));
            double n1=Math.pow(k/u1,2)+3;
            double ni_;
            double ni=n1;
            // The bias term ro/(2(n-1)) depends on n, so n is recomputed until two passes differ
            // by less than 1.
            do {
                ni_=ni;
                double ui=u1+ro/(2*(ni_-1));
                ni=Math.pow(k/ui,2)+3;
            } while (Math.abs(ni-ni_)>=1);
            n=ni;
        }
        else n=tamMuestra;

        return n;
    }
    /** Obtiene el valor Z(1-B) asociado a la potencia del estudio de correlación
     * @return el valor Z(1-B) asociado a la potencia del estudio de correlación
     */
    @Override
    public double getZ1_B() {
        double z1_B=0;
        /*Comprobamos si se ha pedido el tamaño muestral o la potencia*/
        if (null==potencia){
            // Solves the same formula for z: |u|·sqrt(n-3) - Z(alpha). This needs n greater than 3
            // for the square root to be real.
            double n=getTamañoMuestraAsDouble();
            double u=0.5*Math.log((1.0+ro)/(1.0-ro));
            u+=ro/(2*(n-1));
            z1_B=Math.abs(u)*Math.sqrt(n-3)-getZ(alpha);
        }
        else{
            NormalDistributionImpl normal=new NormalDistributionImpl(0,1);
            try {
                z1_B=normal.inverseCumulativeProbability(potencia);
            } catch (MathException ex) {
                // On failure the error is logged and z1_B stays 0.
                Logger.getLogger(CorrelacionCalculos.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return z1_B;
    }
    /** Obtiene la potencia ofrecida por un experimento para un contraste bilateral
     *cuando ya se conoce el tamaño muestral.
     * @return La potencia ofrecida por un experimento para un contraste bilateral
     */
    public double getPotenciaBilateral(){
        // Clearing potencia makes getZ1_B derive z from the sample size instead of inverting a
        // given power.
        potencia=null;
        alpha=(100+alpha)/2;//calculamos de nuevo el caso para alpha/2.
        return super.getPotencia();
    }
}
