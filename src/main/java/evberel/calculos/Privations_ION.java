/*
 * Computes an opportunity index from five percentage indicators plus any extra indicator columns,
 * each given per unit with population weights nj. The constructor stores the inputs, totals nj
 * into N, sizes io for 5 + Ro scores and runs CalculateIndex, so results are ready once
 * construction ends. CalculateIndex turns each indicator into one coverage score through IOx, then
 * combines the io scores into a geometric mean (ion1) and a power mean of order alpha (ion2).
 */
package evberel.calculos;

import java.util.ArrayList;

public class Privations_ION {

    private final ArrayList<String> id;

    private final int n;
    private final double alpha;
    
        // indicadores de oportunidades en contra de la vulnerabilidad
    private final double p6[], pesc[], pag[], psb[], pse[];
    private final double nj[];
    private double N;
    private final double io[];
    private final double other[][];
    private final int Ro;

    private double ion1, ion2;

    public Privations_ION(ArrayList<String> id, double[] p6, double[] pesc, double[] pag, double[] psb, double[] pse, double[] nj, double alpha, double[][] other) {

        this.id = id;

        this.n = id.size();

        this.p6 = p6;
        this.pesc = pesc;
        this.pag = pag;
        this.psb = psb;
        this.pse = pse;
        this.nj = nj;

        this.N = 0;
        for (int i = 0; i < n; i++) {
            this.N += nj[i];
        }

        this.alpha = alpha;

        this.other = other;
        // The column count of the first row sets Ro; each row is a unit and each column one extra
        // indicator, read as other[j][i] in CalculateIndex.
        if (other != null) {
            this.Ro = other[0].length;
        } else {
            this.Ro = 0;
        }

        this.io = new double[(5 + Ro)];

        CalculateIndex();

    }

    private void CalculateIndex() {

        IOx(p6, 0);
        IOx(pesc, 1);
        IOx(pag, 2);
        IOx(psb, 3);
        IOx(pse, 4);

        if (Ro > 0) {

            // One buffer is reused for every extra column; IOx only reads it while computing and
            // keeps nothing from it.
            double x[] = new double[n];

            for (int i = 0; i < Ro; i++) {
                for (int j = 0; j < n; j++) {
                    x[j] = other[j][i];
                }
                IOx(x, 5 + i);
            }
        }

        int R = io.length;
                
        // indice ion
        ion1 = 1.0d;
        for (int i = 0; i < R; i++) {
            ion1 *= io[i];
        }
        // Geometric mean of the R scores; a single zero score makes ion1 zero.
        ion1 = Math.pow(ion1, 1d / R);

        ion2 = 0d;
        for (int i = 0; i < R; i++) {
            ion2 += Math.pow(io[i], alpha);
        }
        ion2 = (1d / R) * ion2;
        // Power mean of order alpha; with alpha 1 it is the plain average of the scores.
        ion2 = Math.pow(ion2, 1d / alpha);

    }

    /**
     * Turns percentages xj into counts, then scales coverage x/N down by half the relative gap
     * between observed counts and counts proportional to population. Example: nj 100 and 100 with
     * xj 50 and 10 give counts 50 and 10, x 60, expected 30 and 30, dx 40/120 = 1/3, so io is 0.3
     * * 2/3 = 0.2.
     */
    private void IOx(double[] xj, int ind) {

        double xobsj[] = new double[n];
        for (int i = 0; i < n; i++) {
            xobsj[i] = xj[i] * nj[i] / 100;
        }

        double x = 0d;
        for (int i = 0; i < n; i++) {
            x += xobsj[i];
        }

        double xespj[] = new double[n];
        double tmp = x / N;
        for (int i = 0; i < n; i++) {
            xespj[i] = nj[i] * tmp;
        }

        double dx = 1d / (2d * x);
        tmp = 0d;
        for (int i = 0; i < n; i++) {
            tmp += (Math.abs(xobsj[i] - xespj[i]));
        }
        dx = dx * tmp;

        double iox = (x / N) * (1 - dx);
        io[ind] = iox;

    }

    public double Get_Result_ion1() {
        return ion1;
    }

    public double Get_Result_ion2() {
        return ion2;
    }
}
