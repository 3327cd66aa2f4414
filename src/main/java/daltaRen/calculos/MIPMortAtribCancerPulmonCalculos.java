package daltaRen.calculos;

/**
 * Mortalidad atribuida por cáncer de pulmón: el exceso de la tasa observada sobre la de los
 * nunca fumadores de referencia. MA = MO * (Clc - N*lc) / Clc.
 */
public class MIPMortAtribCancerPulmonCalculos extends MIPCalculos {

    /** Tasa de mortalidad por cáncer de pulmón observada en la población */
    private double clc;
    /** Tasa de mortalidad por cáncer de pulmón en nunca fumadores de referencia */
    private double nlc2;

    /**
     * @param mo Mortalidad observada
     * @param clc Tasa de cáncer de pulmón en la población (Clc)
     * @param nlc2 Tasa de cáncer de pulmón en nunca fumadores de referencia (N*lc)
     */
    public MIPMortAtribCancerPulmonCalculos(int mo, double clc, double nlc2) {
        super(mo);
        this.clc = clc;
        this.nlc2 = nlc2;
    }

    @Override
    public double getMA() {
        return mo * (clc - nlc2) / clc;
    }
}
