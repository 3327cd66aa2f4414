/*
 * Combines an independent-group sensitivity calculator and a specificity calculator built from the
 * same f, prevalencia, alpha and size or power. E comes from the sensitivity part and NE from the
 * specificity part; power and zero-count flags are forwarded to the matching part. The correccion
 * flag is passed through unchanged to whichever part answers.
 */
package selroNo.contrastesHipotesis.calculos;

import selroNo.intervalosConfianza.calculos.ComunSelroNoCalculos;

/**
 * Calculos del contraste de Sensibilidad y/o especificidad 
 * para grupos independientes utilizando el método elegido en la
 * instancia.
 */
public class SensibilidadYEspecificidadGICalculos extends ComunSelroNoCalculos implements SensibilidadYEspecificidadGICalculosInterface
{
    private SensibilidadYEspecificidadGICalculosInterface sensibilidad;
    private SensibilidadYEspecificidadGICalculosInterface especifidad;
    private Double f, prevalencia;
    private boolean ceroNM;
    private Long tamMuestra;

    public SensibilidadYEspecificidadGICalculos(double se1, double se2, double ee1, double ee2, Double f, Double prevalencia, double alpha, long tamMuestra) 
    {
        this(f, prevalencia, Long.valueOf(tamMuestra));
        this.sensibilidad = new SensibilidadGICalculos(se1, se2, f, prevalencia, alpha, tamMuestra);
        this.especifidad = new EspecificidadGICalculos(ee1, ee2, f, prevalencia, alpha, tamMuestra);
    }    
    
    public SensibilidadYEspecificidadGICalculos(double se1, double se2, double ee1, double ee2, Double f, Double prevalencia, double alpha, double potencia) 
    {
        this(f, prevalencia, null);
        this.sensibilidad = new SensibilidadGICalculos(se1, se2, f, prevalencia, alpha, potencia);
        this.especifidad = new EspecificidadGICalculos(ee1, ee2, f, prevalencia, alpha, potencia);
    }    

    /**
     * Records only what getMuestraTotal needs; the public constructors assign the two calculators
     * right after.
     */
    private SensibilidadYEspecificidadGICalculos(Double f, Double prevalencia, Long tamMuestra) 
    {        
        this.f = f;
        this.prevalencia = prevalencia;
        this.tamMuestra = tamMuestra;
    }
            
    @Override
    public Long getMuestraNE(boolean correccion)
    {
        return especifidad.getMuestraNE(correccion);
    }

    @Override
    public Long getMuestraE(boolean correccion)
    {
        return sensibilidad.getMuestraE(correccion);
    }    
    
    @Override
    public Long getMuestraTotal(boolean correccion)
    {
        // In fixed-size mode tamMuestra is already set and is returned as given. Otherwise the
        // total is NE + E with f, or the larger of the two parts' totals with prevalencia (totals
        // 82 and 95 give 95). The value is cached, so the correccion of the first call sticks, and
        // with neither f nor prevalencia null is returned.
        if (null == tamMuestra)
        {
            if (null != f)
                tamMuestra = getMuestraNE(correccion) + getMuestraE(correccion);
            else if (null != prevalencia)
                tamMuestra = Math.max(especifidad.getMuestraTotal(correccion).longValue(), sensibilidad.getMuestraTotal(correccion).longValue());
        }
        
        return tamMuestra;
    }

    @Override
    public Double getPotenciaSensibilidad(boolean correccion)
    {
        return sensibilidad.getPotenciaSensibilidad(correccion);
    }

    @Override
    public Double getPotenciaEspecificidad(boolean correccion)
    {
        return especifidad.getPotenciaEspecificidad(correccion);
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
