/*
 * Computes Cronbach's alpha for an n-by-k table of item scores in which a null cell marks a
 * missing answer. getAlpha combines vMed, a mean of item variances weighted by each item's count
 * of answered rows, with cMed, a mean of covariances over every item pair t < j weighted by the
 * rows where both items are answered. Each variance or covariance uses pairwise-complete rows,
 * takes its means over those same rows and divides by that row count minus one.
 */
package norsaTra.calculos;

public class AlphaCronbachCalculos {

    private double k;

    private int n;

    /**
     * Rows are subjects and columns are items; cells may be null, and the array must have entries
     * for every index below n and k.
     */
    private Double[][] x;

    public AlphaCronbachCalculos(final int numSujetos, final int numItems, final Double[][] items) {
        super();
        n = numSujetos;
        k = numItems;
        x = items;
    }



    public double getAlpha() {
        final double vMed = getVMed();
        final double cMed = getCMed();
        // Example: k = 3, vMed = 2 and cMed = 1 give 3 / (2 + 2) = 0.75. With k = 1 the pair loop
        // in getCMed is empty, so cMed is 0/0 = NaN and so is alpha.
        return (k * cMed) / (vMed + ((k - 1) * cMed));
    }

    private double getVMed() {
        double sumatorio1 = 0;
        double sumatorio2 = 0;
        double nj;
        for (int j = 0; j < k; j++) {
            nj = getN(j);
            sumatorio1 += nj * getCjt(j, j);
            sumatorio2 += nj;
        }
        return sumatorio1 / sumatorio2;
    }

    public double getCMed() {
        double sumatorio1 = 0;
        double sumatorio2 = 0;
        double njt;
        for (int j = 1; j < k; j++) {
            for (int t = 0; t < j; t++) {
                njt = getN(j, t);
                sumatorio1 += njt * getCjt(j, t);
                sumatorio2 += njt;
            }
        }
        return sumatorio1 / sumatorio2;
    }

    private double getCjt(final int j, final int t) {
        double sumatorio = 0;
        // getXMed(j, t) averages column j only over rows where column t is also present, so with j
        // == t this yields the plain sample variance of item j.
        double xjMed = getXMed(j, t);
        double xtMed = getXMed(t, j);
        for (int i = 0; i < n; i++) {
            if ((null != x[i][j]) && (null != x[i][t])) {
                sumatorio += (x[i][j] - xjMed) * (x[i][t] - xtMed);
            }
        }
        return sumatorio / (getN(j, t) - 1);
    }

    private double getXMed(final int j, final int t) {
        double sumatorio = 0;
        double njt = getN(j, t);
        for (int i = 0; i < n; i++) {
            if ((null != x[i][j]) && (null != x[i][t])) {
                sumatorio += x[i][j];
            }
        }
        return sumatorio / njt;
    }

    private double getN(final int j) {
        double njj = 0;
        for (int i = 0; i < n; i++) {
            if (null != x[i][j]) {
                njj++;
            }
        }
        return njj;
    }

    private double getN(final int j, final int t) {
        double njt = 0;
        for (int i = 0; i < n; i++) {
            if ((null != x[i][j]) && (null != x[i][t])) {
                njt++;
            }
        }
        return njt;
    }

}
