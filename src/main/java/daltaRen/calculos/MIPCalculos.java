package daltaRen.calculos;

/**
 * Cálculos del método independiente de la prevalencia (impacto del tabaco sobre la
 * mortalidad por cáncer de pulmón). Cada subclase obtiene la mortalidad atribuida de una causa.
 */
public abstract class MIPCalculos {

    /** Mortalidad observada */
    protected int mo;

    /**
     * @param mo Mortalidad observada
     */
    protected MIPCalculos(int mo) {
        this.mo = mo;
    }

    /**
     * Mortalidad atribuida.
     * @return MA
     */
    public abstract double getMA();
}
