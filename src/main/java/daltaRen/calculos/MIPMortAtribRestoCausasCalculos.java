package daltaRen.calculos;

/**
 * Mortalidad atribuida para las causas distintas del cáncer de pulmón, por el método
 * indirecto: el índice de impacto del tabaco (SIR) hace de prevalencia de exposición.
 * SIR = [(Clc - Nlc) / (S*lc - N*lc)] * (N*lc / Nlc)
 * FAP = SIR*(RR-1) / (1 + SIR*(RR-1))
 * MA = MO * FAP
 */
public class MIPMortAtribRestoCausasCalculos extends MIPCalculos {

    private double rr;
    private double clc;
    private double nlc;
    private double slc;
    private double nlc2;

    /**
     * @param mo Mortalidad observada
     * @param rr Riesgo relativo de la causa
     * @param clc Tasa de cáncer de pulmón en la población (Clc)
     * @param nlc Tasa de cáncer de pulmón en nunca fumadores de la población (Nlc)
     * @param slc Tasa de cáncer de pulmón en fumadores de referencia (S*lc)
     * @param nlc2 Tasa de cáncer de pulmón en nunca fumadores de referencia (N*lc)
     */
    public MIPMortAtribRestoCausasCalculos(int mo, double rr, double clc, double nlc,
                                           double slc, double nlc2) {
        super(mo);
        this.rr = rr;
        this.clc = clc;
        this.nlc = nlc;
        this.slc = slc;
        this.nlc2 = nlc2;
    }

    /**
     * Índice de impacto del tabaco.
     * @return SIR
     */
    private double getSIR() {
        return ((clc - nlc) / (slc - nlc2)) * (nlc2 / nlc);
    }

    /**
     * Fracción atribuible poblacional.
     * @return FAP
     */
    private double getFAP() {
        double exceso = getSIR() * (rr - 1);
        return exceso / (1 + exceso);
    }

    @Override
    public double getMA() {
        return mo * getFAP();
    }
}
