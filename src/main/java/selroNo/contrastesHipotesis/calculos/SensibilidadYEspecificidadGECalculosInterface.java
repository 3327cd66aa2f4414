/*
 * Contract for paired-group calculators: E, NE and total sample sizes, power for sensitivity and
 * specificity, and a zero-count flag for each.
 */
package selroNo.contrastesHipotesis.calculos;

public interface SensibilidadYEspecificidadGECalculosInterface 
{
    public Long getMuestraNE();

    public Long getMuestraE();

    public Long getMuestraTotal();
    
    public Double getPotenciaSensibilidad();
    
    public Double getPotenciaEspecificidad();

    public boolean isCeroNMEnSensibilidad();
    
    public boolean isCeroNMEnEspecificidad();
}
