/*
 * Estimates kappa for n subjects, each rated positive or negative by its own number of observers,
 * from per-subject observer counts and positive counts. Kappa compares within-subject disagreement
 * with the disagreement expected from the overall positive proportion. A jackknife over subjects,
 * leaving each one out in turn, gives the standard error and the confidence interval. A separate
 * closed-form null standard error drives the z test.
 */
package norsaTra.calculos;

public class Concordancia3_2CatCalculos extends ComunConcordanciaConsistencia {

    private final double[] m;

    private final double[] x;

    private final double n;

    private final double k;

    private final double mMedio;

    private final double pMedio;

    private final double nivelConfianza;
    public Concordancia3_2CatCalculos(final int numSujetos, final int[] numObservadores, final int[] numClasificacionesPos, final double nivelConfianza) {

        this.nivelConfianza = nivelConfianza;
        this.n = numSujetos;

        m = new double[numSujetos];
        x = new double[numSujetos];
        for (int i = 0; i < numSujetos; i++) {
            m[i] = numObservadores[i];
            x[i] = numClasificacionesPos[i];
        }

        // Index −1 matches no subject, so the means use all of them. mMedio and pMedio must be set
        // before getKappa, which reads them, and k must be set before any get_Ki call.
        mMedio = calculaNumMedioObservadoresXSujeto(-1, n, m);

        pMedio = calculaPropGlobalClasifPos(-1, n, x);

        k = getKappa();
    }



    /**
     * Skips subject i and divides by numSujetos; the loop bound is the field n, so i = −1 sums
     * every subject.
     */
    private double calculaNumMedioObservadoresXSujeto(final int i, final double numSujetos, final double[] m) {
        double sumatorioM = 0;
        for (int j = 0; j < n; j++) {
            if (j!= i) {
                sumatorioM += m[j];
            }
        }
        return sumatorioM / numSujetos;
    }

    /**
     * Pooled positive proportion Σx / (numSujetos · mean observers). Example: observers (3, 3) and
     * positives (1, 2) give 3 / (2 · 3) = 0.5.
     */
    private double calculaPropGlobalClasifPos(final int i, final double numSujetos, final double[] x) {
        double sumatorioX = 0;
        for (int j = 0; j < n; j++) {
            if (j != i) {
                sumatorioX += x[j];
            }
        }
        final double parcial = 1.0 / numSujetos;
        return parcial * (1.0 / calculaNumMedioObservadoresXSujeto(i, numSujetos, m)) * sumatorioX;

    }

    public double getKappa() {
        double sumatorio = 0;
        for (int i = 0; i < n; i++) {
            // Per-subject disagreement x(m − x)/m; a subject with m = 0 makes this NaN.
            sumatorio += (x[i]/m[i]) * (m[i] - x[i]);
        }
        double parcial = sumatorio;
        parcial *= (1.0 / n);
        parcial *= (1.0 / (mMedio - 1));
        parcial *= (1.0 / pMedio);
        parcial *= (1.0 / (1.0 - pMedio));
        // For observers (3, 3) and positives (1, 2): the sum 4/3, times 1/2, 1/2, 1/0.5 and 1/0.5,
        // gives 4/3, so kappa = −1/3.
        return (1.0 - parcial);
    }


    private double getKappaSubmuestra(final int i) {
        double sumatorio = 0;
        for (int j = 0; j < n; j++) {
            if (j != i) {
                final double xi = x[j];
                final double mi = m[j];
                sumatorio += (xi/mi) * (mi - xi);
            }
        }
        double parcial = sumatorio;
        parcial *= (1.0 / (n - 1.0));
        final double mMedio2 = calculaNumMedioObservadoresXSujeto(i, n - 1.0, m);
        parcial *= (1.0 / (mMedio2 - 1));
        final double pMedio2 = calculaPropGlobalClasifPos(i, n - 1.0, x);
        parcial *= (1.0 / pMedio2);
        parcial *= (1.0 / (1.0 - pMedio2));
        return (1 - parcial);
    }


    /**
     * Jackknife pseudo-value n·κ − (n − 1)·κ₋ᵢ, where κ₋ᵢ is the kappa computed without subject i.
     */
    private double get_Ki(final int i) {
        double parcial = n * k;
        parcial -= (n - 1) * getKappaSubmuestra(i);
        return parcial;
    }


    private double get_K() {
        double sumatorio_Ki = 0;
        for (int i = 0; i < n; i++) {
            sumatorio_Ki += get_Ki(i);
        }
        return (1.0 / n) * sumatorio_Ki;
    }


    private double getEstimacionJackKnife(final double n1) {
        double sumatorioKi = 0;
        for (int i = 0; i < n1; i++) {
            sumatorioKi += getKappaSubmuestra(i);
        }
        return (1.0 / n1) * sumatorioKi;
    }


    /**
     * √(Σ(Kᵢ − K̄)² / (n(n − 1))), the spread of the pseudo-values around their mean.
     */
    private double getErrorEstandar() {
        final double valor_K = get_K();
        double sumatorio = 0;
        for (int i = 0; i < n; i++) {
            sumatorio += Math.pow(get_Ki(i) - valor_K, 2);
        }
        double resultado = sumatorio;
        resultado *= (1.0 /n);
        resultado *= (1.0 /(n - 1));
        resultado = Math.sqrt(resultado);
        return resultado;
    }


    public double getIntervaloConfianzaIzq() {
        // The interval centres on the mean of the leave-one-out kappas and spreads by the t
        // quantile with n − 1 degrees of freedom.
        final double jk = getEstimacionJackKnife(n);
        final double EE = getErrorEstandar();
        final double tx = getT(nivelConfianza / 100, n - 1.0);
        return jk - tx * EE;
    }

    public double getIntervaloConfianzaDch() {
        final double jk = getEstimacionJackKnife(n);
        final double EE = getErrorEstandar();
        final double tx = getT(nivelConfianza / 100, n - 1.0);
        return jk + tx * EE;
    }


    private double getErrorEstandarContraste(final double kappa) {
        double sumatorio = 0;
        for (int i = 0; i < n; i++) {
            sumatorio += (1.0 / m[i]);
        }
        // Harmonic mean of the observer counts. When every subject has the same count, mH equals
        // mMedio, the first term vanishes and the result is √(2(m − 1)) / ((m − 1)√(n m)); for m =
        // 3 and n = 12 that is 2 / (2 · 6) ≈ 0.167.
        final double mH = n / sumatorio;
        double parcial1 = mMedio - mH;
        parcial1 *= (1.0 - 4.0 * pMedio * (1.0 - pMedio));
        parcial1 /= mMedio;
        parcial1 /= pMedio;
        parcial1 /= (1.0 - pMedio);
        parcial1 += 2.0 * (mH - 1.0);
        double parcial2 = 1.0 / (mMedio - 1.0);
        parcial2 /= Math.sqrt(n * mH);
        return parcial2 * Math.sqrt(parcial1);
    }


    public double getEstadisticoZ(final double kappa) {
        return kappa / getErrorEstandarContraste(kappa);
    }

    @Override
    public double getValor_p(final double kappa) {
        final double z = getEstadisticoZ(kappa);
        return super.getValor_p(z);
    }
}
