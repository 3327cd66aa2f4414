/*
 * Sample size or power for comparing two sensitivities in independent groups, with an optional
 * correction. When power is fixed, calculaNeMe gives the per-group count from the
 * normal-approximation formula; when size is fixed, it splits that size by f or prevalencia. The
 * size getters round the count up. getZ1_B solves the same formula for Z(1-ß) when the size is
 * fixed, and getPotenciaSensibilidad turns that into power through the standard normal.
 */
package selroNo.contrastesHipotesis.calculos;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.NormalDistributionImpl;

import selroNo.intervalosConfianza.calculos.ComunSelroNoCalculos;

/**
 * Contraste de sensibilidad para grupos independientes.
 */
public class SensibilidadGICalculos extends ComunSelroNoCalculos implements SensibilidadYEspecificidadGICalculosInterface
{    
    private double se1, se2, seM;
    private Double f, prevalencia;
    private double alpha;
    private Long tamMuestra;
    private Double potencia;
    /**
     * Set when the fixed size floors to a zero count for this test; reported by
     * isCeroNMEnSensibilidad.
     */
    private boolean ceroNM;

    
    public SensibilidadGICalculos(double se1, double se2, Double f, Double prevalencia, double alpha, long tamMuestra) 
    {
        this(se1, se2, f, prevalencia, alpha, Long.valueOf(tamMuestra), null);
    }    
    
    public SensibilidadGICalculos(double se1, double se2, Double f, Double prevalencia, double alpha, double potencia) 
    {
        this(se1, se2, f, prevalencia, alpha, null, Double.valueOf(potencia));
    }    
    
        /**
         * Each public constructor leaves one of tamMuestra and potencia null, so calculaNeMe and
         * getZ1_B never recurse into each other. With neither f nor prevalencia, every field is
         * zeroed.
         */
        private SensibilidadGICalculos(double se1, double se2, Double f, Double prevalencia, double alpha, Long tamMuestra, Double potencia) 
        {
            if (null == f && null == prevalencia)
            {
                this.se1 = 0.0;
                this.se2 = 0.0;
                this.seM = 0.0;
                this.f = 0.0;
                this.prevalencia = 0.0;
                this.alpha = 0.0;
                this.tamMuestra = 0L;
                this.potencia = 0.0;
            }
            else
            {
                this.se1 = se1;
                this.se2 = se2;
                this.seM = (se1 + se2) / 2;
                this.f = f;
                this.prevalencia = prevalencia;
                this.alpha = alpha;
                this.tamMuestra = tamMuestra;
                this.potencia = potencia;
            }
        }    
    
    /**
     * N_e con sensibilidad para grupos independientes.
     * @return N_e.
     */
    public Long getMuestraNE(boolean correccion)
    {
        Long N_e;
        double nNe; 
        
        if (null != f)
        {
            nNe = f * getMuestraE(correccion);

            // A fractional f rounds the product up, e.g. 1.5 × 21 = 31.5 gives 32; an integer f is
            // kept exact.
            if (f != Math.floor(f))
                nNe = Math.floor(nNe) + 1;

            N_e = (long)nNe;            
        }
        else
            N_e = null;

        return N_e;
    }    
    
    /**
     * E con sensibilidad para grupos independientes.
     * @return E.
     */
    public Long getMuestraE(boolean correccion)
    {
        // floor + 1 always adds one, so 20.0 gives 21.
        return (long)(Math.floor(calculaNeMe(correccion)) + 1);
    }
    
    /**
     * Tamaño muestral total con sensibilidad.
     * @return Tamaño muestral total
     */
    public Long getMuestraTotal(boolean correccion)
    {
        // The first result is stored in tamMuestra, so later calls return it whatever correccion
        // they pass, and calculaNeMe switches to its fixed-size branch.
        if (null == tamMuestra)
        {
            if (null != f)
                tamMuestra = getMuestraNE(correccion) + getMuestraE(correccion);
            else if (null != prevalencia)
            {
                double n = calculaNeMe(correccion) / prevalencia;
                n = Math.floor(n) + 1.0;
                tamMuestra = (long)n;
            }
        }
                
        return tamMuestra;
    }

    /**
     * Potencia del contraste.
     * @return Potencia.
     */
    public Double getPotenciaSensibilidad(boolean correccion)
    {               
        if (potencia == null)
        {
            NormalDistributionImpl normal = new NormalDistributionImpl(0,1);
            try 
            {
                potencia = normal.cumulativeProbability(getZ1_B(correccion));
            } 
            catch (MathException ex) 
            {
                Logger.getLogger(ComparacionProporcionesIndependientesCalculos.class.getName()).log(Level.SEVERE, null, ex);
            }        
        }
        
        return potencia;
    }

    /**
     * Potencia del contraste.
     * @return Potencia.
     */
    public Double getPotenciaEspecificidad(boolean correccion)
    {               
        return null;
    }
    
    private double calculaNeMe(boolean correccion)
    {
        double ne_me = 0;
        
        if (null == tamMuestra)
        {
            // Both terms are divided by the signed difference; the sign cancels once their sum is
            // squared. Equal sensitivities make the quotient infinite.
            double coc = se1 - se2;
            double par1 = 2 * seM * (1 - seM);
            par1 = Math.sqrt(par1);
            par1 *= getZ2(alpha);
            par1 /= coc;

            double par2 = se2 * (1 - se2);
            par2 += se1 * (1 - se1);
            par2 = Math.sqrt(par2);
            par2 *= getZ1_B(correccion);
            par2 /= coc;

            double ne = Math.pow(par1 + par2, 2);
            ne_me = ne;            
            
            if (correccion)
            {
                // me = ne/4 · (1 + sqrt(1 + 4/(ne·|se1−se2|)))². For example, ne 100 and
                // difference 0.1 give 4/10 = 0.4, then sqrt(1.4) ≈ 1.183, the squared sum ≈ 4.766,
                // and times 25 ≈ 119.2.
                double me = 1 + 4.0 / (ne * Math.abs(se1 - se2));
                me = Math.sqrt(me);
                me += 1;
                me = Math.pow(me, 2);
                me *= (ne / 4.0);
                ne_me = me;    
            }            
        }
        else
        {
            // With a fixed size, the count is tamMuestra/(1 + f) or tamMuestra × prevalencia, then
            // floored. The correction is not applied on this branch.
            if (null != f)
                ne_me = tamMuestra / (1 + f);
            else if (null != prevalencia)
                ne_me = tamMuestra * prevalencia;

            ne_me = Math.floor(ne_me);
        
            if (Double.compare(ne_me, 0) == 0)
                ceroNM = true;
        }
        
        return ne_me;
    }

    /**
     * Calcula Z(1-ß)
     * @param correccion si se aplica la corrección
     * @return Z(1-ß)
     */
    public double getZ1_B(boolean correccion)
    {
        double z1_B = 0.0;
        
        if (null == potencia)
        {
            // Calculamos Z(1-ß)
            double coc = se2 * (1 - se2);
            // coc is sqrt(se1(1−se1) + se2(1−se2)), and par2 is getZ2(alpha)·sqrt(2·seM(1−seM))
            // divided by it.
            coc += (se1 * (1 - se1));
            coc = Math.sqrt(coc);
            double par2 = 2 * seM * (1 - seM);
            par2 = Math.sqrt(par2);
            par2 *= getZ2(alpha);
            par2 /= coc;

            double par1;

            if (!correccion)
            {
                // Without the correction, Z(1-ß) = |se1−se2|·sqrt(n)/coc − par2, which is the size
                // formula solved for Z(1-ß).
                par1 = Math.abs(se1 - se2);
                par1 *= Math.sqrt(calculaNeMe(false));
                par1 /= coc;
            }
            else
            {
                // Corrección
                double me = calculaNeMe(true);
                // rad = me − λ + λ²/(4me) with λ = 2/|se1−se2| undoes the correction, giving the
                // equivalent uncorrected size. Here me is the floored fixed-size count. For
                // example, me 119.16 and difference 0.1 give λ 20 and rad ≈ 119.16 − 20 + 0.84 =
                // 100.
                double lambda = 2 / Math.abs(se1 - se2);
                double rad = me - lambda + (Math.pow(lambda, 2) / (4 * me));
                par1 = Math.abs(se1 - se2);
                par1 *= Math.sqrt(rad);
                par1 /= coc;
            }

            z1_B = par1 - par2;
        }
        else
        {                        
            NormalDistributionImpl normal = new NormalDistributionImpl(0,1);
            try 
            {
                // With power fixed, Z(1-ß) is the standard normal quantile of that power, and
                // stays 0 if the inversion throws.
                z1_B = normal.inverseCumulativeProbability(potencia);
            } 
            catch (MathException ex) 
            {
                Logger.getLogger(ComparacionProporcionesIndependientesCalculos.class.getName()).log(Level.SEVERE, null, ex);
            }        
        }
        
        return z1_B;
    }

    @Override
    public boolean isCeroNMEnSensibilidad() 
    {
        return ceroNM;
    }

    @Override
    public boolean isCeroNMEnEspecificidad()
    {
        return false ;
    }
    
}
