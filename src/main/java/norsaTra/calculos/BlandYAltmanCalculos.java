/*
 * Runs a Bland–Altman agreement analysis on two paired series of n measurements. The constructor
 * forms each pair's difference and mean, then the mean difference, its sample standard deviation
 * and a Student t quantile with n − 1 degrees of freedom, and it fixes both limits of agreement;
 * the getters compute from these fields. The limits use the fixed 1.95996 multiplier whatever the
 * confidence level, while the confidence intervals of the mean difference and of each limit use
 * the t quantile.
 */
package norsaTra.calculos;

public class BlandYAltmanCalculos extends ComunConcordanciaConsistencia {

    public final double Z95 = 1.95996;

    private final double n;

    private final double alpha;

    private final double[] y1;

    private final double[] y2;

    private final double[] d;

    private final double[] m;

    private final double mediaDiferencas;

    private final double sd;

    private final double txn_1;


    private final double dI;

    private final double dS;

    public BlandYAltmanCalculos(final int numSujetos, final double nivelConfianza, final double[] observaciones1, final double[] observaciones2) {

        this.n = numSujetos;
        // nivelConfianza is a percentage: 95 becomes 0.95, which getT turns into the 0.975
        // quantile.
        this.alpha = nivelConfianza / 100;
        this.y1 = observaciones1;
        this.y2 = observaciones2;

        this.d = new double[(int) n];
        this.m = new double[(int) n];
        // Only the first n entries of each series are read, so both arrays must hold at least n
        // values.
        for (int i = 0; i < n; i++) {
            this.d[i] = y1[i] - y2[i];
            this.m[i] = (y1[i] + y2[i]) / 2;
        }

        this.mediaDiferencas = calculaMediaDiferencias();

        this.sd = calculaDEDiferencias();

        this.txn_1 = getT(alpha, n - 1.0);


        this.dI = calculaLímiteInferiorConcordancia();
        this.dS = calculaLímiteSuperiorConcordancia();
    }


    private double calculaMediaDiferencias() {
        double sumatorio = 0;
        for (int i = 0; i < n; i++) {
            sumatorio += d[i];
        }
        return sumatorio / n;
    }

    private double calculaDEDiferencias() {
        double sumatorio = 0;
        for (int i = 0; i < n; i++) {
            sumatorio += Math.pow(d[i] - mediaDiferencas, 2);
        }
        // Divides by n − 1; with n = 1 this is 0/0 and sd is NaN.
        return this.raiz(sumatorio / (n - 1));
    }

    private double calculaLímiteInferiorConcordancia() {
        return mediaDiferencas - this.Z95 * sd;
    }

    private double calculaLímiteSuperiorConcordancia() {
        return mediaDiferencas + this.Z95 * sd;
    }

    public double getMediaDiferencias() {
        return mediaDiferencas;
    }

    public double getSDDiferencias() {
        return sd;
    }

    public double getMediaDiferenciasIntervaloConfianzaIzq() {
        final double parcial = sd / Math.sqrt(n);
        return (mediaDiferencas - txn_1 * parcial);
    }

    public double getMediaDiferenciasIntervaloConfianzaDch() {
        final double parcial = sd / Math.sqrt(n);
        return (mediaDiferencas + txn_1 * parcial);
    }


    public double getLímiteInferiorConcordancia() {
        return dI;
    }

    private double raiz(final double valor) {
        return Math.sqrt(valor);
    }

    /**
     * Half-width shared by the intervals of both limits: t · sd/√n · √(1 + z²/2). Example: sd = 2
     * and n = 25 give 0.4 · √2.9207 ≈ 0.684, and with t(24) ≈ 2.064 a half-width near 1.41.
     */
    public double getPivoteLimitesConcordancia() {

        final double constanteAlCuadrado = Math.pow(Z95, 2);
        final double sdPartidoRaizDeN = sd / raiz(n);
        final double parcial = sdPartidoRaizDeN * raiz(1 + constanteAlCuadrado / 2);
        return txn_1 * parcial;
    }

    public double getLímiteInferiorConcordanciaIntervaloConfianzaIzq() {
        return (dI - getPivoteLimitesConcordancia());
    }

    public double getLímiteInferiorConcordanciaIntervaloConfianzaDch() {
        return (dI + getPivoteLimitesConcordancia());
    }


    public double getLímiteSuperiorConcordancia() {
        return dS;
    }

    public double getLímiteSuperiorConcordanciaIntervaloConfianzaIzq() {
        return (dS - getPivoteLimitesConcordancia());
    }

    public double getLímiteSuperiorConcordanciaIntervaloConfianzaDch() {
        return (dS + getPivoteLimitesConcordancia());
    }


    /**
     * Returns the internal array, not a copy, so writes by a caller change it.
     */
    public double[] getDiferencias() {
        return d;
    }

    public double[] getMedias() {
        return m;
    }
}
