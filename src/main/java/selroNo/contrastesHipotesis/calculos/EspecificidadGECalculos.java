package selroNo.contrastesHipotesis.calculos;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.NormalDistributionImpl;

import selroNo.intervalosConfianza.calculos.ComunSelroNoCalculos;

/**
 * Compares two specificities in a paired design through
 * ComparacionProporcionesEmparejadasCalculos. f or prevalencia sets how controls relate to the
 * total.
 */
public class EspecificidadGECalculos extends ComunSelroNoCalculos implements
        SensibilidadYEspecificidadGECalculosInterface{
    private double ee1,ee2,eeM;
    private Double f,prevalencia;
    private double alpha;
    private Long tamMuestra;
    private Double potencia;
    private boolean ceroNM;
    /**
     *Cálculo del tamaño muestral cuando se pide la potencia en un estudio de comparación de especificidades
     * @param ee1 especificidad esperada del procedimiento 1 (bajo la H1), expresado en tanto por uno
     * @param ee2 especificidad esperada del procedimiento 2 (bajo la H1), expresado en tanto por uno
     * @param f el número de controles por cada caso: n=f*m Si, por el contrario, lo que se desea es referirlo a una prevalencia poner @param f=null
     * @param prevalencia la prevalencia de la enfermedad en la población (si no se desea se pondría @param prevalencia=null).
     * En cualquier caso solo se dará un valor y el otro será null.
     * @param alpha nivel de significacion en tanto por ciento
     * @param potencia potencia en tanto por uno
     */
    public EspecificidadGECalculos(double ee1,double ee2, Double f, Double prevalencia,
            double alpha, double potencia){
        // A null tamMuestra selects sample-size mode.
        this(ee1,ee2,f,prevalencia,alpha,null,potencia);
    }
    /**
     *Cálculo de la potencia en un estudio de comparación de especificidades
     * @param ee1 especificidad esperada del procedimiento 1 (bajo la H1), expresado en tanto por uno
     * @param ee2 especificidad esperada del procedimiento 2 (bajo la H1), expresado en tanto por uno
     * @param f el número de controles por cada caso: n=f*m Si, por el contrario, lo que se desea es referirlo a una prevalencia poner @param f=null
     * @param prevalencia la prevalencia de la enfermedad en la población (si no se desea se pondría @param prevalencia=null).
     * En cualquier caso solo se dará un valor y el otro será null.
     * @param alpha nivel de significación en tanto por ciento
     * @param tamMuestra tamaño muestral, donde el valor de m=tamMuestra/(1+f)
     */
    public EspecificidadGECalculos(double ee1,double ee2, Double f, Double prevalencia,
            double alpha, long tamMuestra){
        this(ee1,ee2,f,prevalencia,alpha,tamMuestra,null);
    }
    private EspecificidadGECalculos(double ee1,double ee2, Double f, Double prevalencia,
            double alpha, Long tamMuestra, Double potencia) {
        /*Verificamos que se entregue f o prevalencia*/
        if (null==f && null==prevalencia){
            this.ee1=0.0;
            this.ee2=0.0;
            eeM=0.0;
            this.f=0.0;
            this.prevalencia=0.0;
            this.alpha=0.0;
            this.tamMuestra=0L;
            this.potencia=0.0;
        }
        else{
            this.ee1=ee1;
            this.ee2=ee2;
            this.eeM=(ee1+ee2)/2;
            this.f=f;
            this.prevalencia=prevalencia;
            this.alpha=alpha;
            this.tamMuestra=tamMuestra;
            this.potencia=potencia;
        }
    }
    /**Obtiene el nE(número de controles necesarios para lograr la especificidad pedida)
     * necesarios para el cálculo de la especificidad.
     * @return nE.
     */
    @Override
    public Long getMuestraNE(){
        // Floor plus one, so 40.0 gives 41 controls.
        return (long)(Math.floor(calculaNNe())+1);
    }
    /**Obtiene el número de casos necesarios para lograr la especificidad pedida.
     * Comprueba el valor de f para hacer el cálculo o si éste es null devuelve null
     * @return el número de casos ó null si f es null
     */
    @Override
    public Long getMuestraE(){
        if (null!=f){
            // Cases round up, so 41 controls with f 2 gives 20.5, which becomes 21.
            double ne = calculaNNe()/f;
            ne=Math.ceil(ne);
            return (long)ne;
        }
        return null;
    }
    /**Obtiene el tamaño muestral total necesario para el cálculo de la especificidad y
     * luego lo devuelve. Comprueba el valor de f o de prevalencia para hacer el cálculo
     * @return n+m.
     */
    @Override
    public Long getMuestraTotal(){
        if (tamMuestra==null){
            /*Obtenemos m caso si f!=null o n controles si se usa la prevalencia*/
            if (null!=f){
                // Total is controls plus cases. The result is stored in tamMuestra, so later calls
                // return it directly.
                tamMuestra=getMuestraNE()+getMuestraE();
            }
            /*Si se han pasado f y prevalencia, prevalece f*/
            else if (null!=prevalencia){
                // Controls are scaled to the whole sample, so 41 with prevalence 0.2 gives 51.25,
                // which becomes 52. A prevalence of 1 divides by zero.
                double n=calculaNNe()/(1-prevalencia);
                n=Math.floor(n)+1;
                tamMuestra=(long)n;
            }
        }
        return tamMuestra;
    }
    /**Obtiene la potencia estadística para el alpha y el tamaño muestral fijados*/
    @Override
    public Double getPotenciaEspecificidad(){
        // The computed power is kept in potencia. After that, getZ1_B inverts it instead of
        // recomputing from the size.
        if (potencia==null){
            NormalDistributionImpl normal=new NormalDistributionImpl(0,1);
            try {
                potencia=normal.cumulativeProbability(getZ1_B());
            } catch (MathException ex) {
                Logger.getLogger(ComparacionProporcionesIndependientesCalculos.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return potencia;
    }

    @Override
    public Double getPotenciaSensibilidad(){
        // Always null, since this class covers specificity only.
        return null;
    }
    private double calculaNNe(){
        double nNe=0;
        // Sample-size mode delegates to the paired-proportions calculator with the current power.
        if (null==tamMuestra){
            ComparacionProporcionesEmparejadasCalculos calc;
            calc=new ComparacionProporcionesEmparejadasCalculos(ee1,ee2,alpha,
                                                getPotenciaEspecificidad());
            nNe=calc.getNumParesAsDouble();
        }
        else{
            /*Si tenemos f calculamos el nE(el número de individuos sanos estudiados)*/
            if (null!=f){
                // Controls are f·T/(1+f), so T 60 with f 2 gives 40.
                nNe=(f*tamMuestra)/(1+f);
            }
            /*sino se ha especificado f, usamos la prevalencia*/
            else if (null!=prevalencia){
                // Controls are T·(1-prevalence), so T 60 with 0.2 gives 48.
                nNe=tamMuestra*(1-prevalencia);
            }
            nNe=Math.floor(nNe);
            // A floored count of 0 sets ceroNM.
            if (Double.compare(nNe,0.0)==0){
                ceroNM=true;
            }
        }
        return nNe;
    }
    public double getZ1_B() {
        double z1_B=0;
        if (null==potencia){
            // In power mode z comes from the paired calculator, evaluated at the floored control
            // count.
            z1_B=new ComparacionProporcionesEmparejadasCalculos(ee1,ee2,alpha,
                                        getMuestraNE()).getZ1_B(calculaNNe());
        }
        else{
            NormalDistributionImpl normal=new NormalDistributionImpl(0,1);
            try {
                z1_B=normal.inverseCumulativeProbability(potencia);
            } catch (MathException ex) {
                Logger.getLogger(ComparacionProporcionesIndependientesCalculos.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return z1_B;
    }
    @Override
    public boolean isCeroNMEnSensibilidad(){
        return false;
    }
    @Override
    public boolean isCeroNMEnEspecificidad(){
        return (ceroNM);
    }

}
