package selroNo.contrastesHipotesis.calculos;

/**
 * Every method taking correccion chooses between the plain and the continuity-corrected size. In
 * SensibilidadGICalculos, the zero flag turns true only when a fixed total leaves zero cases after
 * flooring.
 */
public interface SensibilidadYEspecificidadGICalculosInterface 
{
    /**
     * N_e con sensibilidad o especificidad para grupos independientes.
     * @return N_e.
     */
    public Long getMuestraNE(boolean correccion);

    /**
     * E con sensibilidad o especificidad para grupos independientes.
     * @return E.
     */
    public Long getMuestraE(boolean correccion);
    
    /**
     * Tamaño muestral total con sensibilidad y/o especificidad.
     * @return Tamaño muestral total
     */
    public Long getMuestraTotal(boolean correccion);

    /**
     * Potencia del contraste de sensibilidad.
     * @return Potencia.
     */
    public Double getPotenciaSensibilidad(boolean correccion);

    /**
     * Potencia del contraste de especificidad.
     * @return Potencia.
     */
    public Double getPotenciaEspecificidad(boolean correccion);

    /**
     * ¿Ha obtenido un denominador 0 al calcular el tamaño de Nm?
     * @return ¿Ha obtenido un denominador 0 al calcular el tamaño de Nm?
     */
    public boolean isCeroNMEnSensibilidad();
    
    /**
     * ¿Ha obtenido un denominador 0 al calcular el tamaño de Nm?
     * @return ¿Ha obtenido un denominador 0 al calcular el tamaño de Nm?
     */
    public boolean isCeroNMEnEspecificidad();    
}
