package daltaRen.calculos;

/**
 * Cálculos del método dependiente de la prevalencia con estudios de casos y controles:
 * fracción atribuible a partir de la proporción de casos expuestos y la odds ratio, y
 * mortalidad atribuida.
 */
public class MDPCasosYControlesCalculos {

    /**
     * Fracción atribuible poblacional: FAP = p * (OR - 1) / OR.
     * @param p Proporción de casos expuestos (proporción)
     * @param or Odds ratio
     * @return FAP
     */
    public double getFAP(double p, double or) {
        return p * (or - 1) / or;
    }

    /**
     * Mortalidad atribuida: MA = MO * FAP.
     * @param mo Mortalidad observada
     * @param fap Fracción atribuible poblacional
     * @return MA
     */
    public double getMA(int mo, double fap) {
        return mo * fap;
    }
}
