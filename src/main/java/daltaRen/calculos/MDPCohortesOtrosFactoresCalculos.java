package daltaRen.calculos;

import java.util.ArrayList;

/**
 * Cálculos del método dependiente de la prevalencia con estudios de cohortes para otros
 * factores de riesgo con k categorías (la primera es la de referencia, RR=1).
 */
public class MDPCohortesOtrosFactoresCalculos {

    /**
     * Fracción atribuible poblacional.
     * FAP = (p1 + p2*RR2 + ... + pk*RRk - 1) / (p1 + p2*RR2 + ... + pk*RRk)
     * @param rr Riesgos relativos de las categorías 2..k
     * @param p Prevalencias (proporciones) de las categorías 1..k
     * @return FAP
     */
    public double getFAP(ArrayList<Double> rr, ArrayList<Double> p) {
        double suma = p.get(0);
        for (int i = 1; i < p.size(); i++) {
            suma += p.get(i) * rr.get(i - 1);
        }
        return (suma - 1) / suma;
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
