package selroNo.contrastesHipotesis.calculos;

/**
 * Matched case-control study, computed as a comparison of paired proportions. The proportions are
 * exposure prevalences among cases and among controls.
 */
public class EstudiosCasosEmparejadosCalculos extends ComparacionProporcionesEmparejadasCalculos {

    /** Calcula el tamaño muestral en un estudio de casos y controles emparejados por
     * algún criterio para dos muestras a nivel nominal:
     * @param proporcion1 es la prevalencia de alguna exposición en el grupo de enfermos
     * bajo la hipótesis alternativa, expresada en tanto por uno.
     * @param proporcion2 es la prevalencia de alguna exposición en el grupo de no enfermos
     * bajo la hipótesis alternativa, expresada en tanto por uno.
     * @param oddsRatio el odds Ratio estimado en la población bajo la hipótesis alternativa.
     * @param alpha el nivel de significación en tanto por ciento.
     * @param potencia la potencia estadística en tanto por uno.
     */
    public EstudiosCasosEmparejadosCalculos(double proporcion1, double proporcion2, double oddsRatio, double alpha, double potencia) {
        // Proportions, alpha and power pass unchanged to the paired-proportions calculation.
        super(proporcion1, proporcion2, alpha, potencia);
    }

    /** Calcula la potencia obtenida en un estudio de casos y controles emparejados por
     * algún criterio para dos muestras:
     * @param proporcion1 es la prevalencia de alguna exposición en el grupo de enfermos
     * bajo la hipótesis alternativa, expresada en tanto por uno.
     * @param proporcion2 es la prevalencia de alguna exposición en el grupo de no enfermos
     * bajo la hipótesis alternativa, expresada en tanto por uno.
     * @param oddsRatio el odds Ratio estimado en la población bajo la hipótesis alternativa.
     * @param alpha el nivel de significación en tanto por ciento.
     * @param tamMuestra el tamaño muestral (número de parejas del estudio caso-control)
     */
    public EstudiosCasosEmparejadosCalculos(double proporcion1, double proporcion2, double oddsRatio,
                                            double alpha, long tamMuestra) {
        // tamMuestra is the number of matched pairs and is passed as such.
        super(proporcion1, proporcion2, alpha, tamMuestra);
    }

}
