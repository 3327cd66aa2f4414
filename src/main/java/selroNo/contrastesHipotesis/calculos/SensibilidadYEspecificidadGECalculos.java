/*
 * Combines a paired-group sensitivity calculator and a specificity calculator built from the same
 * f, prevalencia, alpha and size or power. E comes from the sensitivity part and NE from the
 * specificity part, while power and zero-count flags are forwarded to the matching part. The total
 * is NE + E when f is set, or the larger of the two parts' totals when only prevalencia is set,
 * and it is cached after the first call.
 */
package selroNo.contrastesHipotesis.calculos;

import selroNo.intervalosConfianza.calculos.ComunSelroNoCalculos;

/*
 * Calculos del contraste de Sensibilidad y/o especificidad 
 * para grupos emparejados utilizando el método elegido en la
 * instancia.
 */
public class SensibilidadYEspecificidadGECalculos extends ComunSelroNoCalculos implements SensibilidadYEspecificidadGECalculosInterface
{
    private SensibilidadYEspecificidadGECalculosInterface sensibilidad;
    private SensibilidadYEspecificidadGECalculosInterface especifidad;
    private Double f, prevalencia;
    private Long tamMuestra;

    public SensibilidadYEspecificidadGECalculos(double se1, double se2, double ee1, double ee2, Double f, Double prevalencia, double alpha, long tamMuestra) 
    {
        this(f, prevalencia, Long.valueOf(tamMuestra));
        this.sensibilidad = new SensibilidadGECalculos(se1, se2, f, prevalencia, alpha, tamMuestra);
        this.especifidad = new EspecificidadGECalculos(ee1, ee2, f, prevalencia, alpha, tamMuestra);
    }    
    
    public SensibilidadYEspecificidadGECalculos(double se1, double se2, double ee1, double ee2, Double f, Double prevalencia, double alpha, double potencia) 
    {
        this(f, prevalencia, null);
        this.sensibilidad = new SensibilidadGECalculos(se1, se2, f, prevalencia, alpha, potencia);
        this.especifidad = new EspecificidadGECalculos(ee1, ee2, f, prevalencia, alpha, potencia);
    }    

    /**
     * Records only what getMuestraTotal needs; the public constructors assign the two calculators
     * right after.
     */
    private SensibilidadYEspecificidadGECalculos(Double f, Double prevalencia, Long tamMuestra) 
    {        
        this.f = f;
        this.prevalencia = prevalencia;
        this.tamMuestra = tamMuestra;
    }
    
    @Override
    public Long getMuestraNE()
    {
        return especifidad.getMuestraNE();
    }

    @Override
    public Long getMuestraE()
    {
        return sensibilidad.getMuestraE();
    }

    @Override
    public Long getMuestraTotal()
    {
        // In fixed-size mode tamMuestra is already set and is returned as given. With prevalencia,
        // taking the maximum keeps neither part's total undercut, e.g. totals 82 and 95 give 95.
        // With neither f nor prevalencia, null is returned.
        if (null == tamMuestra)
        {
            if (null != f)
                tamMuestra = getMuestraNE() + getMuestraE();
            else if (null != prevalencia)
                tamMuestra = Math.max(especifidad.getMuestraTotal().longValue(), sensibilidad.getMuestraTotal().longValue());
        }
        
        return tamMuestra;
    }

    @Override
    public Double getPotenciaSensibilidad()
    {
        return sensibilidad.getPotenciaSensibilidad();
    }

    @Override
    public Double getPotenciaEspecificidad()
    {
        return especifidad.getPotenciaEspecificidad();
    }

    @Override
    public boolean isCeroNMEnSensibilidad()
    {
        return sensibilidad.isCeroNMEnSensibilidad();
    }

    @Override
    public boolean isCeroNMEnEspecificidad()
    {
        return especifidad.isCeroNMEnEspecificidad();
    }
}
