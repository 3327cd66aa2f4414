package selroNo.contrastesHipotesis.calculos;

/**
 * Independent case-control study, computed as a comparison of independent proportions. Cases form
 * sample 1 and controls form sample 2.
 */
public class EstudiosCasosIndependientesCalculos extends ComparacionProporcionesIndependientesCalculos{
    /** Calcula el tamaño muestral en un estudios caso-control para muestras independientes:
     * @param proporcion1 es la proporción que se verá en la muestra 1 (bajo la H1) expresada en tanto por uno.
     * @param proporcion2 es la proporción que se verá en la muestra 2 (bajo la H1) expresada en tanto por uno.
     * @param oddsRatio el OR poblacional estimado (bajo la H1)
     * @param controlesXcaso el tamaño muestral de la muestra 2 expresado como proporción respecto la muestra 1.
     * @param alpha el nivel de significación en tanto por ciento.
     * @param potencia la potencia estadística en tanto por uno.
     */
    public EstudiosCasosIndependientesCalculos(double proporcion1, double proporcion2, double oddsRatio,
                                               double controlesXcaso, double alpha, double potencia) {
        // controlesXcaso is passed as the ratio of sample 2 to sample 1.
        super(proporcion1,proporcion2,controlesXcaso,alpha,potencia);
    }

     public EstudiosCasosIndependientesCalculos(double proporcion1, double proporcion2, double oddsRatio,
                                               double controlesXcaso, double alpha, long tamMuestra) {
        super(proporcion1,proporcion2,controlesXcaso,alpha,tamMuestra);
    }

    @Override
    public long getTamañoMuestra1(boolean usarContraste) {
        // Truncates and adds one, so 20.0 and 20.7 both give 21.
        return Double.valueOf(getN1(usarContraste)).longValue()+1L;
    }
}
