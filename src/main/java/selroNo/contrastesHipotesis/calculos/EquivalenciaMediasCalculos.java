package selroNo.contrastesHipotesis.calculos;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.NormalDistributionImpl;

/**
 * Sample size or power for equivalence of two means in independent groups, where razon = N2/N1.
 * Exactly one of potencia and tamMuestra is set.
 */
public class EquivalenciaMediasCalculos extends ComunContrastesCalculos{
    private double difMedias,desviacion, varianza,equivalencia,
            alpha;
    private Double razon;
    private Long tamMuestra;
    private boolean ceroN1;

    /** Calcula el tamaño muestral en un estudio de equivalencia para dos muestras independientes:
     * @param difMedias la diferencia de las medias teóricas bajo la hipótesis alternativa.
     * @param desviacion la desviación típica (asumida igual en los dos tratamientos).
     * @param equivalencia el margen de equivalencia aceptado por el investigador.
     * @param razon la razón entre los tamaños muestrales N2/N1.
     * @param alpha el nivel de significación en tanto por ciento.
     * @param potencia la potencia estadística en tanto por uno.
     */
    public EquivalenciaMediasCalculos(double difMedias, double desviacion, double equivalencia, double razon, double alpha, double potencia) {
        this.difMedias=difMedias;
        this.desviacion=desviacion;
        this.varianza=Math.pow(desviacion,2);
        this.equivalencia=equivalencia;
        this.razon=razon;
        this.alpha=alpha;
        this.potencia=potencia;
        this.tamMuestra=null;
    }
    /** Calcula la potencia estadística en un estudio de equivalencia para dos muestras independientes:
     * @param difMedias la diferencia de las medias teóricas bajo la hipótesis alternativa.
     * @param desviacion la desviación típica (asumida igual en los dos tratamientos).
     * @param equivalencia el margen de equivalencia aceptado por el investigador.
     * @param razon la razón entre los tamaños muestrales N2/N1.
     * @param alpha el nivel de significación en tanto por ciento.
     * @param tamMuestra el tamaño muestral total; la muestra 1 será tamMuestra/(1+razon).
     */
    public EquivalenciaMediasCalculos(double difMedias, double desviacion, double equivalencia, double razon, double alpha, long tamMuestra){
        this.difMedias=difMedias;
        this.desviacion=desviacion;
        this.varianza=Math.pow(desviacion,2);
        this.equivalencia=equivalencia;
        this.razon=razon;
        this.alpha=alpha;
        this.potencia=null;
        this.tamMuestra=tamMuestra;
    }
    /** Obtiene el tamaño muestral de la muestra 1
     * @return El tamaño muestral de la muestra 1.
     */
    public long getTamañoMuestra1() {
        // Always floor plus one, so 20.0 gives 21.
        return (long)(Math.floor(getN1())+1);
    }
    /** Obtiene el tamaño muestral de la muestra 2
     * @return El tamaño muestral de la muestra 2.
     */
    public long getTamañoMuestra2() {
        // An integer razon gives an exact product, razon 2 with n1 21 gives 42. A fractional razon
        // rounds up, 1.5·21 = 31.5 gives 32.
        double n2 = razon*getTamañoMuestra1();
        if (Double.compare(razon,Math.floor(razon))==0)
            return (long)n2;
        else{
            n2 = Math.floor(n2)+1;
            return (long)n2;
        }
    }
    private Double getN1() {
        double n1;
        if (tamMuestra==null){
            // coc is 0 when |difMedias| equals equivalencia, and n1 then becomes infinite or NaN.
            double coc=razon*Math.pow((Math.abs(difMedias)-equivalencia),2);
            // n1 = (Z(alpha)+Z(1-B))²·(1+R)·σ² / (R·(|d|-D)²).
            n1=getZ(alpha)+getZ1_B();
            n1=Math.pow(n1,2);
            n1*=(1+razon);
            n1*=varianza;
            n1/=coc;
        }
        else{
            // Power mode takes n1 = floor(total/(1+R)), so total 50 with R 1.5 gives 20. A result
            // of 0 sets ceroN1.
            n1 = tamMuestra/(1.0+razon);
            n1 = Math.floor(n1);
            if (Double.compare(n1,0.0)==0){
                ceroN1=true;
            }
        }
        return n1;
    }
    /** Obtiene el valor Z(1-B) asociado a la potencia estadística del estudio
     * @return el valor Z(1-B) asociado a la potencia estadística del estudio.
     */
    @Override
    public double getZ1_B() {
        double z1_B=0;
        /*Comprobamos si se ha pedido el tamaño muestral o la potencia*/
        if (null==potencia){
            // Inverts the sample-size formula to get Z(1-B) from n1.
            z1_B=getN1();
            z1_B*=razon/(1+razon);
            z1_B=Math.sqrt(z1_B);
            z1_B*=Math.abs(Math.abs(difMedias)-equivalencia)/desviacion;
            z1_B-=getZ(alpha);
        }
        else{
            NormalDistributionImpl normal=new NormalDistributionImpl(0,1);
            try {
                z1_B=normal.inverseCumulativeProbability(potencia);
            } catch (MathException ex) {
                Logger.getLogger(EquivalenciaMediasCalculos.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return z1_B;
    }

    /**
     * True only after getN1 ran in power mode and the floored n1 was 0.
     */
    public boolean isCeroN1(){
        return ceroN1;
    }
}
