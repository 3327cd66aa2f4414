/*
 * Sample size or power for comparing two sensitivities in paired groups. The caller fixes either
 * the power or the total size. When power is fixed, calculaNe takes the paired count from
 * ComparacionProporcionesEmparejadasCalculos; when size is fixed, it splits that size by f or
 * prevalencia. The size getters then round the count up, and missing power comes lazily from
 * getZ1_B through the standard normal. Results are cached in tamMuestra and potencia, so earlier
 * calls change what later ones see.
 */
package selroNo.contrastesHipotesis.calculos;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.NormalDistributionImpl;

import selroNo.intervalosConfianza.calculos.ComunSelroNoCalculos;

public class SensibilidadGECalculos extends ComunSelroNoCalculos implements SensibilidadYEspecificidadGECalculosInterface
{
    private double se1, se2, seM;
    private Double f = null, prevalencia = null;
    private double alpha;
    private Long tamMuestra = null;
    private Double potencia = null;   
    private boolean ceroNM;
    
    public SensibilidadGECalculos(double se1, double se2, Double f, Double prevalencia, double alpha, long tamMuestra) 
    {
        this(se1, se2, f, prevalencia, alpha, Long.valueOf(tamMuestra), null);
    }    
    
    public SensibilidadGECalculos(double se1, double se2, Double f, Double prevalencia, double alpha, double potencia) 
    {
        this(se1, se2, f, prevalencia, alpha, null, Double.valueOf(potencia));
    }    
     
    /**
     * Each public constructor leaves one of tamMuestra and potencia null, so calculaNe and getZ1_B
     * never call each other endlessly. With neither f nor prevalencia, every field is zeroed
     * instead.
     */
    private SensibilidadGECalculos(double se1, double se2, Double f, Double prevalencia, double alpha, Long tamMuestra, Double potencia) 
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
    
    @Override
    public Long getMuestraNE()
    {
        Long N_e;
        double nNe;

        if (null != f)
        {
            nNe = f * getMuestraE();

            // A fractional f rounds the product up: 1.5 × 21 = 31.5 gives 32, and even a whole
            // product gains one (0.5 × 20 gives 11). An integer f is kept exact.
            if (f != Math.floor(f))
            {
                nNe = Math.floor(nNe) + 1;
            }

            N_e = (long)nNe;
        }
        else
            N_e = null;

        return N_e;
    }

    @Override
    public Long getMuestraE()
    {
        // Always one above the floor: 20.3 and an exact 20.0 both give 21.
        return (long)(Math.floor(calculaNe()) + 1);
    }

    @Override
    public Long getMuestraTotal()
    {
        // Filled only once, and storing the result in tamMuestra also switches calculaNe to its
        // fixed-size branch for later calls. With prevalencia the count is scaled up, e.g. 20.3 /
        // 0.25 = 81.2 gives 82.
        if (null == tamMuestra)
        {
            if (null != f)
                tamMuestra = getMuestraNE() + getMuestraE();
            else if (null != prevalencia)
            {
                double n = calculaNe() / prevalencia;
                n = Math.floor(n) + 1.0;
                tamMuestra = (long)n;
            }
        }
                
        return tamMuestra;
    }

    @Override
    public Double getPotenciaSensibilidad()
    {               
        if (potencia == null)
        {
            NormalDistributionImpl normal = new NormalDistributionImpl(0,1);
            try 
            {
                // If the normal CDF throws, the error is logged and potencia stays null, so null
                // is returned and the next call tries again.
                potencia = normal.cumulativeProbability(getZ1_B());
            } 
            catch (MathException ex) 
            {
                Logger.getLogger(ComparacionProporcionesIndependientesCalculos.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
        return potencia;
    }

    @Override
    public Double getPotenciaEspecificidad() {
        return null;
    }
    
    private double calculaNe()
    {
        double ne = 0;
        
        if (null == tamMuestra)
        {
            ComparacionProporcionesEmparejadasCalculos cpe = new ComparacionProporcionesEmparejadasCalculos(se1, se2, alpha, getPotenciaSensibilidad().doubleValue());
            ne = cpe.getNumParesAsDouble();
        }
        else
        {
            // With a fixed size, this test's share is tamMuestra / (1 + f), e.g. 100 with f 1
            // gives 50, or tamMuestra × prevalencia, e.g. 100 × 0.3 = 30. The share is floored,
            // and a zero sets ceroNM.
            if (null != f)
                ne = tamMuestra / (1 + f);
            else if (null != prevalencia)
                ne = tamMuestra * prevalencia;

            ne = Math.floor(ne);
        
            if (Double.compare(ne, 0) == 0)
                ceroNM = true;
        }
        
        return ne;
    }
    
    public double getZ1_B()
    {
        double z1_B = 0.0;
        
        if (null == potencia)
        {
            // With a fixed size, the paired calculator is built with the rounded E and asked for
            // Z(1-ß) at the floored count. Otherwise Z(1-ß) is the standard normal quantile of the
            // stated power.
            ComparacionProporcionesEmparejadasCalculos cpe = new ComparacionProporcionesEmparejadasCalculos(se1, se2, alpha, getMuestraE().longValue());
            z1_B = cpe.getZ1_B(calculaNe());
        }
        else
        {
            NormalDistributionImpl normal = new NormalDistributionImpl(0,1);
            try 
            {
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
        return false;
    }
}
