/*
 * Shared helpers for the agreement and consistency calculations: sums and proportions over a
 * square contingency table of counts, weighted marginal terms used by weighted kappa, and
 * quantiles and p-values from the standard normal, Student t and F distributions. The proportion
 * helpers build on the sum helpers, and the weighted helpers build on the proportions. Every table
 * helper is static, while the distribution helpers are instance methods that print the stack trace
 * and return NaN when the library throws.
 */
package norsaTra.calculos;

import caltaBex.calculos.ComunCalculos;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.FDistributionImpl;
import org.apache.commons.math.distribution.NormalDistributionImpl;
import org.apache.commons.math.distribution.TDistributionImpl;

public class ComunConcordanciaConsistencia extends ComunCalculos {

    protected static long sumatorioFila(final long[][] tabla, final int fila) {
        final int tamano = tabla[fila].length;
        long resultado = 0;
        for (int columna = 0; columna < tamano; columna++) {
            resultado += tabla[fila][columna];
        }
        return resultado;
    }

    protected static long sumatorioColumna(final long[][] tabla, final int columna) {
        final int tamano = tabla.length;
        long resultado = 0;
        for (int fila = 0; fila < tamano; fila++) {
            resultado += tabla[fila][columna];
        }
        return resultado;
    }

    /**
     * Uses the row count as the column bound too, so the table is taken to be square.
     */
    protected static long sumatorio(final long[][] tabla) {
        final int tamano = tabla.length;
        long resultado = 0;
        for (int fila = 0; fila < tamano; fila++) {
            for (int columna = 0; columna < tamano; columna++) {
                resultado += tabla[fila][columna];
            }
        }
        return resultado;
    }

    /**
     * Sums the whole table again on each call; an all-zero table gives 0.0/0 = NaN.
     */
    protected static double proporcion(final int fila, final int columna, final long[][] tabla) {
        return (double) tabla[fila][columna] / sumatorio(tabla);
    }

    protected static double proporcionFila(final int fila, final long[][] tabla) {
        double resultado = 0;
        final int tamano = tabla.length;
        for (int columna = 0; columna < tamano; columna++) {
            resultado += proporcion(fila, columna, tabla);
        }
        return resultado;
    }

    protected static double proporcionColumna(final int columna, final long[][] tabla) {
        double resultado = 0;
        final int tamano = tabla.length;
        for (int fila = 0; fila < tamano; fila++) {
            resultado += proporcion(fila, columna, tabla);
        }
        return resultado;
    }
    /**
     * Row term w_i. = Σ_j w_ij · p_.j, the row's weights averaged over the column marginals;
     * pesosPonderadosColumna mirrors it using the row marginals.
     */
    protected static double pesosPonderadosFila(final int fila, final long[][] datos, final double[][] pesos) {
        int tamano = datos.length;
        double resultado = 0.0;
        for (int columna = 0; columna < tamano; columna++) {
            final double pj = proporcionColumna(columna, datos);
            resultado += pesos[fila][columna] * pj;
        }
        return resultado;
    }

    protected static double pesosPonderadosColumna(final int columna, final long[][] datos, final double[][] pesos) {
        int tamano = datos.length;
        double resultado = 0.0;
        for (int fila = 0; fila < tamano; fila++) {
            final double pi = proporcionFila(fila, datos);
            resultado += pesos[fila][columna] * pi;
        }
        return resultado;
    }

    /**
     * Two-sided p-value of a standard normal statistic: z = −1.96 and z = 1.96 both give about
     * 0.05.
     */
    protected double getValor_p(final double z) {
        try {
            NormalDistributionImpl normal = new NormalDistributionImpl(0, 1);
            double valor_p;
            if (z < 0) {
                valor_p = 2.0 * normal.cumulativeProbability(z);
            } else {
                valor_p = 2.0 * (1.0 - normal.cumulativeProbability(z));
            }
            return Math.abs(valor_p);
        } catch (MathException ex) {
            ex.printStackTrace();
            return Double.NaN;
        }
    }

    /**
     * a is a confidence level as a fraction; a = 0.95 gives x = 0.975, the upper quantile for a
     * two-sided interval.
     */
    protected double getT(final double a, final double grados) {
        TDistributionImpl student = new TDistributionImpl(grados);
        final double x = 1.0 - (1.0 - a) / 2.0;
        try {
            return student.inverseCumulativeProbability(x);
        } catch (MathException e) {
            e.printStackTrace();
            return Double.NaN;
        }
    }

    /**
     * Returns the lower quantile 1 − x, e.g. 0.025 for a = 0.95, while getFx returns the upper
     * 0.975 quantile.
     */
    protected double getF1_x(final double a, final double grados1, final double grados2) {
        FDistributionImpl snedecor = new FDistributionImpl(grados1, grados2);
        final double x = 1.0 - (1.0 - a) / 2.0;
        try {
            return snedecor.inverseCumulativeProbability(1.0 - x);
        } catch (MathException e) {
            e.printStackTrace();
            return Double.NaN;
        }
    }

    protected double getFx(final double a, final double grados1, final double grados2) {
        FDistributionImpl snedecor = new FDistributionImpl(grados1, grados2);
        final double x = 1.0 - (1.0 - a) / 2.0;
        try {
            return snedecor.inverseCumulativeProbability(x);
        } catch (MathException e) {
            e.printStackTrace();
            return Double.NaN;
        }
    }

}
