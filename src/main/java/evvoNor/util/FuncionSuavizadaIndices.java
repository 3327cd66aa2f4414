/*
 * Evaluates the curve (e^(x/(c-x)) - 1) / (e^(1/(c-1)) - 1), scaled so it is 0 at x = 0 and 1 at x
 * = 1. Only c is stored, so equal inputs give equal outputs.
 */
package evvoNor.util;

import org.jfree.data.function.Function2D;

public class FuncionSuavizadaIndices implements Function2D {

    // ************************************************* Miembros
    // ****************************************************

    /** Constante de la funcion. */
    private double c;

    // ************************************************ Metodos
    // *****************************************************

    /**
     * Constructor.
     * 
     * @param constante Constante de la funcion.
     */
    public FuncionSuavizadaIndices(double constante) {
        c = constante;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public double getValue(double x) {
        
        double numerador = Math.exp(x / (c - x)) - 1;
        // This depends only on c and equals the numerator's value at x = 1.
        double denominador = Math.exp(1 / (c - 1)) - 1;
        
        return numerador / denominador;
    }
}
