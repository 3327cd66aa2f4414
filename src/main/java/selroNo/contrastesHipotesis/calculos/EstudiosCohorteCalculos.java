/*
 * Cohort-study sample size or power, computed entirely by the independent-proportions comparison:
 * each constructor forwards p1, p2, razon, alpha and either potencia or tamMuestra unchanged.
 */
package selroNo.contrastesHipotesis.calculos;

public class EstudiosCohorteCalculos extends ComparacionProporcionesIndependientesCalculos 
{
    public EstudiosCohorteCalculos(double p1, double p2, double rr, double razon, double alpha, double potencia) 
    {
        super(p1, p2, razon, alpha, potencia);
    }    
    
    public EstudiosCohorteCalculos(double p1, double p2, double rr, double razon, double alpha, long tamMuestra) 
    {
        super(p1, p2, razon, alpha, tamMuestra);
    }    
    
}
