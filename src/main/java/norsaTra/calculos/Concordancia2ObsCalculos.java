/*
 * Computes weighted Cohen's kappa for two observers from a k-by-k table of counts, with rows for
 * one observer's category and columns for the other's, plus a k-by-k weight matrix. Observed and
 * expected agreement are weighted sums of cell proportions and of products of marginals. Kappa,
 * its standard error, the confidence interval and the test against zero all derive from these two
 * sums. The static builders supply linear, quadratic and exact-match weight matrices. Each getter
 * recomputes its inputs from the table, so no call order is needed.
 */
package norsaTra.calculos;

public class Concordancia2ObsCalculos extends ComunConcordanciaConsistencia {

    private final double nivelConfianza;

    private final int k;

    private final long[][] clasificaciones;

    private final double[][] ponderaciones;

    public Concordancia2ObsCalculos(
            final double nivelConfianza,
            final int k,
            final long[][] clasificaciones,
            final double[][] ponderaciones
    ) {
        this.nivelConfianza = nivelConfianza;
        this.k = k;
        this.clasificaciones = clasificaciones;
        this.ponderaciones = ponderaciones;
    }



    /**
     * Linear weights 1 − |i − j|/(k − 1): with k = 4, one step apart gives 0.667 and three steps
     * give 0. For k = 1 the 0/0 makes the weight NaN.
     */
    public static double[][] getPesosCicchetti(final int k) {
        double[][] w = new double[k][k];
        for (int i = 0; i < k; i++) {
            for (int j = 0; j < k; j++) {
                w[i][j] = 1.0 - ((double) Math.abs(i - j) / (k - 1));
            }
        }
        return w;
    }


    /**
     * Quadratic weights: with k = 4, one step apart gives 1 − (1/3)² ≈ 0.889. k = 1 again yields
     * NaN.
     */
    public static double[][] getPesosCuadraticos(final int k) {
        double[][] w = new double[k][k];
        for (int i = 0; i < k; i++) {
            for (int j = 0; j < k; j++) {
                w[i][j] = 1.0 - (Math.pow((i - j) / (double) (k - 1), 2));
            }
        }
        return w;
    }

    /**
     * Puts 1.0 on the diagonal and 0.0 off it, so when used as ponderaciones only exact matches
     * count, giving unweighted kappa.
     */
    public static double[][] getMatrizIdentidad(final int numeroCategorias) {
        double[][] matrizIdentidad = new double[numeroCategorias][numeroCategorias + 1];
        for (int i = 0; i < numeroCategorias; i++) {
            for (int j = 0; j < numeroCategorias; j++) {
                matrizIdentidad[i][j] = (i == j) ? 1.0 : 0.0;
            }
        }
        return matrizIdentidad;
    }



    public double getAcuerdoObservado() {
      double acuerdoObs = 0.0;
      for (int i = 0; i < k; i++) {
          for (int j = 0; j < k; j++) {
              double pij = proporcion(i, j, clasificaciones);
              double wij = ponderaciones[i][j];
              acuerdoObs += wij * pij;
          }
      }
      return acuerdoObs;
    }


    public double getAcuerdoEsperado() {
        double acuerdoEsp = 0.0;
        for (int i = 0; i < k; i++) {
            for (int j = 0; j < k; j++) {
                double pi = proporcionFila(i, clasificaciones);
                double pj = proporcionColumna(j, clasificaciones);
                double wij = ponderaciones[i][j];
                acuerdoEsp += wij * pi * pj;
            }
        }
        return acuerdoEsp;
    }

    public double getKappa() {
        final double p0 = getAcuerdoObservado();
        final double pe = getAcuerdoEsperado();
        // Example: p0 = 0.8 and pe = 0.5 give 0.3 / 0.5 = 0.6. When pe = 1 the denominator is
        // zero.
        return (p0 - pe) / (1.0 - pe);
    }

    /**
     * Example: p0 = 0.6 gives −0.4 / 1.6 = −0.25.
     */
    public double getKappaMin() {
        final double p0 = getAcuerdoObservado();
        return (p0 - 1.0) / (p0 + 1.0);
    }

    public double getKappaMax() {
        final double p0 = getAcuerdoObservado();
        final double parcial1 = Math.pow(p0, 2);
        final double parcial2 = Math.pow(1.0 - p0, 2);
        return parcial1 / (parcial2 + 1);
    }

    /**
     * Standard error around the estimate: Σ p_ij [w_ij − (w_i. + w_.j)(1 − κ)]², minus [κ − pe(1 −
     * κ)]², is square-rooted and scaled by 1/((1 − pe)√N), where N is the table total.
     */
    public double getErrorEstandar(final double kappa) {
        final double pe = getAcuerdoEsperado();
        final double sqrtn = Math.sqrt(sumatorio(clasificaciones));
        double sumatorio = 0.0;
        for (int i = 0; i < k; i++) {
            for (int j = 0; j < k; j++) {
                final double pij = proporcion(i, j, clasificaciones);
                final double wij = ponderaciones[i][j];
                final double wi = pesosPonderadosFila(i, clasificaciones, ponderaciones);
                final double wj = pesosPonderadosColumna(j, clasificaciones, ponderaciones);
                double parcial1 = wij - (wi + wj) * (1.0 - kappa);
                parcial1 = Math.pow(parcial1, 2) * pij;
                sumatorio += parcial1;
            }
        }
        double parcial2 = kappa - pe * (1.0 - kappa);
        parcial2 = Math.pow(parcial2, 2);
        sumatorio -= parcial2;
        return (1.0 / (1.0 - pe)) * (1.0 / sqrtn) * Math.sqrt(sumatorio);
    }


    public double getIntervaloConfianzaIzq() {
        final double kappa  = getKappa();
        final double EE = getErrorEstandar(kappa);
        final double zx = calculoZ(nivelConfianza / 100);
        return kappa - zx * EE;
    }

    public double getIntervaloConfianzaDch() {
        final double kappa  = getKappa();
        final double EE = getErrorEstandar(kappa);
        final double zx = calculoZ(nivelConfianza / 100);
        return kappa + zx * EE;
    }


    /**
     * Standard error under the null κ = 0: the cell proportion is replaced by the product of
     * marginals p_i. · p_.j, and the subtracted term is pe².
     */
    public double getErrorEstandarContraste(final double kappa) {
        final double pe = getAcuerdoEsperado();
        final double sqrtn = Math.sqrt(sumatorio(clasificaciones));
        double sumatorio = 0.0;
        for (int i = 0; i < k; i++) {
            for (int j = 0; j < k; j++) {
                final double pi = proporcionFila(i, clasificaciones);
                final double pj = proporcionColumna(j, clasificaciones);
                final double wij = ponderaciones[i][j];
                final double wi = pesosPonderadosFila(i, clasificaciones, ponderaciones);
                final double wj = pesosPonderadosColumna(j, clasificaciones, ponderaciones);
                double parcial1 = wij - (wi + wj);
                parcial1 = Math.pow(parcial1, 2) * pi * pj;
                sumatorio += parcial1;
             }
        }
        final double parcial2 = sumatorio - Math.pow(pe, 2);
        return (1.0 / (1.0 - pe)) * (1.0 / sqrtn) * Math.sqrt(parcial2);
    }

    public double getEstadisticoZ(final double kappa) {
        return kappa / getErrorEstandarContraste(kappa);
    }

    /**
     * Takes a kappa, not a z: it first divides the kappa by the null standard error, then passes
     * that z to the two-sided normal p-value.
     */
    @Override
    public double getValor_p(double kappa) {
        return super.getValor_p(getEstadisticoZ(kappa));
    }
}
