package selroNo.contrastesHipotesis.calculos;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.NormalDistributionImpl;

import selroNo.intervalosConfianza.calculos.ComunSelroNoCalculos;

/**
 * Compares two specificities in independent groups, with an optional continuity correction. f or
 * prevalencia sets how controls relate to the total.
 */
public class EspecificidadGICalculos extends ComunSelroNoCalculos implements
        SensibilidadYEspecificidadGICalculosInterface{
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
    public EspecificidadGICalculos(double ee1,double ee2, Double f, Double prevalencia,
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
    public EspecificidadGICalculos(double ee1,double ee2, Double f, Double prevalencia,
            double alpha, long tamMuestra){
        this(ee1,ee2,f,prevalencia,alpha,tamMuestra,null);
    }
    private EspecificidadGICalculos(double ee1,double ee2, Double f, Double prevalencia,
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
     * @param usarContCorrec si estamos usando la corrección por continuidad
     * @return nE.
     */
    @Override
    public Long getMuestraNE(boolean usarContCorrec){
        return (long)(Math.floor(calculaNNeMNe(usarContCorrec))+1);
    }
    /**Obtiene el número de casos necesarios para lograr la especificidad pedida.
     * Comprueba el valor de f para hacer el cálculo o si éste es null devuelve null
     * @param usarContCorrec si estamos usando la corrección por continuidad
     * @return el número de casos ó null si f es null
     */
    @Override
    public Long getMuestraE(boolean usarContCorrec){
        if (null!=f){
            double ne = calculaNNeMNe(usarContCorrec)/f;
            // Cases round up, so 41 controls with f 2 gives 21 cases.
            ne=Math.ceil(ne);
            return (long)ne;
        }
        return null;
    }
    /**Obtiene el tamaño muestral total necesario para el cálculo de la especificidad y
     * luego lo devuelve. Comprueba el valor de f o de prevalencia para hacer el cálculo
     * @param usarContCorrec si estamos usando la corrección por continuidad
     * @return n+m.
     */
    @Override
    public Long getMuestraTotal(boolean usarContCorrec){
        if (tamMuestra==null){
            /*Obtenemos m caso si f!=null o n controles si se usa la prevalencia*/
            if (null!=f){
                // The sum is stored in tamMuestra, so a later call returns it whatever
                // usarContCorrec is.
                tamMuestra=getMuestraNE(usarContCorrec)+getMuestraE(usarContCorrec);
            }
            /*Si se han pasado f y prevalencia, prevalece f*/
            else if (null!=prevalencia){
                // Controls are scaled to the whole sample, so 41 with prevalence 0.2 gives 52. A
                // prevalence of 1 divides by zero.
                double n=calculaNNeMNe(usarContCorrec)/(1-prevalencia);
                n=Math.floor(n)+1;
                tamMuestra=(long)n;
            }
        }
        return tamMuestra;
    }
    /**Obtiene la potencia estadística para el alpha y el tamaño muestral fijados
     *@param usarContCorrec si estamos usando la corrección por continuidad
     */
    @Override
    public Double getPotenciaEspecificidad(boolean usarContCorrec){
        // The computed power is kept in potencia. After that, later calls invert it regardless of
        // usarContCorrec.
        if (potencia==null){
            NormalDistributionImpl normal=new NormalDistributionImpl(0,1);
            try {
                potencia=normal.cumulativeProbability(getZ1_B(usarContCorrec));
            } catch (MathException ex) {
                Logger.getLogger(ComparacionProporcionesIndependientesCalculos.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return potencia;
    }

    @Override
    public Double getPotenciaSensibilidad(boolean usarContCorrec){
        // Always null, since this class covers specificity only.
        return null;
    }
    private double calculaNNeMNe(boolean usarContCorrec){
        double nNe_mNe=0;
        if (null==tamMuestra){
            // coc is 0 when ee1 equals ee2, and the size then becomes infinite or NaN.
            double coc=ee1-ee2;
            double par1=2*eeM*(1-eeM);
            par1=Math.sqrt(par1);
            par1*=getZ2(alpha);
            par1/=coc;
            double par2=ee2*(1-ee2);
            par2+=ee1*(1-ee1);
            par2=Math.sqrt(par2);
            par2*=getZ1_B(usarContCorrec);
            par2/=coc;
            // n = ((Z2(alpha)·sqrt(2·eeM(1-eeM)) + Z(1-B)·sqrt(ee1(1-ee1)+ee2(1-ee2))) /
            // (ee1-ee2))².
            double nNe=Math.pow(par1+par2, 2);
            nNe_mNe=nNe;
            // The continuity correction is m = n/4·(1+sqrt(1+4/(n·|ee1-ee2|)))². For n 100 and
            // difference 0.1 this gives about 119.2.
            if (usarContCorrec){
                double mNe=1+(4/(nNe*Math.abs(ee1-ee2)));
                mNe=Math.sqrt(mNe);
                mNe=1+mNe;
                mNe=Math.pow(mNe,2);
                mNe*=(nNe/4);
                nNe_mNe=mNe;
            }
        }
        else{
            /*Si tenemos f calculamos el nE(el número de individuos sanos estudiados)*/
            if (null!=f){
                // Controls are f·T/(1+f), so T 60 with f 2 gives 40.
                nNe_mNe=(f*tamMuestra)/(1+f);
            }
            /*Sino se ha especificado f, usamos la prevalencia*/
            else if (null!=prevalencia){
                // Controls are T·(1-prevalence), so T 60 with 0.2 gives 48.
                nNe_mNe=tamMuestra*(1-prevalencia);
            }
            nNe_mNe=Math.floor(nNe_mNe);
            // A floored count of 0 sets ceroNM.
            if (Double.compare(nNe_mNe,0.0)==0){
                ceroNM=true;
            }
        }
        return nNe_mNe;
    }
    public double getZ1_B(boolean usarContCorrec) {
        double z1_B=0,coc,par2,par1;
        if (null==potencia){
            coc=ee2*(1-ee2);
            coc+=ee1*(1-ee1);
            coc=Math.sqrt(coc);
            par2=2*eeM*(1-eeM);
            par2=Math.sqrt(par2);
            par2*=getZ2(alpha);
            par2/=coc;
            if (!usarContCorrec){
                par1=Math.abs(ee1-ee2);
                par1*=Math.sqrt(calculaNNeMNe(false));
                par1/=coc;
            }
            else{
                double mNe=calculaNNeMNe(true);
                // Undoes the correction with n = m - λ + λ²/(4m), where λ = 2/|ee1-ee2|. m 119.2
                // with λ 20 gives about 100.
                double lambda=2.0/Math.abs(ee1-ee2);
                double rad=mNe-lambda+(Math.pow(lambda,2)/(4*mNe));
                par1=Math.abs(ee1-ee2);
                par1*=Math.sqrt(rad);
                par1/=coc;
            }
            // z = |ee1-ee2|·sqrt(n)/coc - Z2(alpha)·sqrt(2·eeM(1-eeM))/coc.
            z1_B=par1-par2;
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
