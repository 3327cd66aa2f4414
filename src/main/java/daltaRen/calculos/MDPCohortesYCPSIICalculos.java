package daltaRen.calculos;

/**
 * Cálculos del método dependiente de la prevalencia con riesgos de cohortes o del CPS-II:
 * fracción atribuible poblacional (FAP) a partir de las prevalencias de nunca fumadores,
 * fumadores y exfumadores, y mortalidad atribuida (MA).
 */
public class MDPCohortesYCPSIICalculos {

    /**
     * Fracción atribuible poblacional.
     * FAP = (p0 + p1*RR1 + p2*RR2 - 1) / (p0 + p1*RR1 + p2*RR2)
     * @param p0 Prevalencia de nunca fumadores (proporción)
     * @param p1 Prevalencia de fumadores (proporción)
     * @param p2 Prevalencia de exfumadores (proporción)
     * @param rr1 Riesgo relativo de fumadores
     * @param rr2 Riesgo relativo de exfumadores
     * @return FAP
     */
    public double getFAP(double p0, double p1, double p2, double rr1, double rr2) {
        double suma = p0 + p1 * rr1 + p2 * rr2;
        return (suma - 1) / suma;
    }

    /**
     * Mortalidad atribuida: MA = MO * FAP.
     * @param mo Mortalidad observada
     * @param fap Fracción atribuible poblacional
     * @return MA
     */
    public double getMA(double mo, double fap) {
        return mo * fap;
    }
}
