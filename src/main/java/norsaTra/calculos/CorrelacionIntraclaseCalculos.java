package norsaTra.calculos;

/**
 * Intraclass correlation from a one-way ANOVA on n subjects, each measured k times. alpha is the
 * confidence level as a fraction.
 */
public class CorrelacionIntraclaseCalculos
        extends ComunConcordanciaConsistencia {
    // Declaración de variables
    private final Double[][] y;
    private final double n;
    private final double k;
    private final double alpha;

    public CorrelacionIntraclaseCalculos(int numSujetos, int numVariables,
            Double[][] variables,
            double nivelConfianza) {
        alpha = nivelConfianza / 100.0;

        n = numSujetos;

        k = numVariables;

        // Keeps the caller's array itself, so later changes to it change every result. Each row
        // needs k non-null values, since they are unboxed.
        y = variables;
    }

    /*
      Cálculo del coeficiente de correlación intraclase
     */
    public double getCoeficiente() {
        // Obtención de la estimación de la varianza basada en el análisis ANOVA
        double estVarA = this.getEstVarianzaANOVA();

        // Obtención de la estimación de la varianza
        double estVar = this.getEstVarianza();

        // Cálculo del máximo
        double opcion1 = estVarA / (estVarA + estVar);
        double opcion2 = 0.0;

        // Negative estimates are clamped to zero. Example: rows {1, 3} and {5, 7} give a
        // within-subject variance of 2 and a between-subjects mean square of 16. The ANOVA
        // component is then (16 − 2)/2 = 7, and the coefficient is 7/9 ≈ 0.778.
        return Math.max(opcion1,
                opcion2);
    }

    /*
      Cálculo del intervalo de confianza a la izquierda
     */
    public double getIntervaloConfianzaIzq() {
        // Obtención k0
        double k0 = this.getKO();

        // Cálculo del limite inferior del IC
        double fI = this.getFI();

        // Cálculo del máximo
        double opcion1 = (fI - 1.0) / (k0 + fI - 1.0);
        double opcion2 = 0.0;

        // Also clamped at zero, like the coefficient.
        return Math.max(opcion1,
                opcion2);
    }

    /*
      Cálculo del intervalo de confianza a la derecha
     */
    public double getIntervaloConfianzaDch() {
        // Obtención de k0
        double k0 = this.getKO();

        // Cálculo del limite superior del IC
        double fS = this.getFS();

        // Cálculo del máximo
        double opcion1 = (fS - 1.0) / (k0 + fS - 1.0);
        double opcion2 = 0.0;

        return Math.max(opcion1,
                opcion2);
    }

    /*
      Cálculo del límite superior del intervalo de confianza
     */
    private double getFS() {
        double grados1 = n - 1.0;
        // Denominator degrees of freedom equal n·k − n, since every subject has k measures.
        double grados2 = this.getSumatorioK() - n;

        return this.getF() / this.getF1_x(alpha,
                grados1,
                grados2);
    }

    /*
      Cálculo del límite inferior del intervalo de confianza
     */
    private double getFI() {
        double grados1 = n - 1.0;
        double grados2 = this.getSumatorioK() - n;

        return this.getF() / this.getFx(alpha,
                grados1,
                grados2);
    }

    /*
      Cálculo de F
     */
    private double getF() {
        // Obtención del cuadrado medio entre sujetos
        double cme = this.getCME();

        // With the example rows: 16 / 2 = 8.
        return cme / this.getEstVarianza();
    }

    /*
      Cálculo de la estimación de la varianza basada en el análisis ANOVA
     */
    private double getEstVarianzaANOVA() {
        // Obtención del cuadrado medio entre sujetos
        double cme = this.getCME();

        // Obtención de la estimación de la varianza
        double estVar = this.getEstVarianza();

        // Obtención de k0
        double k0 = this.getKO();

        // Cálculo del máximo
        double opcion1 = (cme - estVar) / k0;
        double opcion2 = 0.0;

        return Math.max(opcion1,
                opcion2);
    }

    /*
      Cálculo de la estimación de la varianza
     */
    private double getEstVarianza() {
        // Cálculo del sumatorio doble de los datos menos la media individual
        double sumatorio = 0.0;
        for (int i = 0; i < n; i++) {
            // Obtención de la elevación o media individual
            double _yi = this.getYMedia(i);

            double ki = this.getK(i);

            for (int j = 0; j < ki; j++) {
                double dif = y[i][j];
                dif -= _yi;

                sumatorio += Math.pow(dif,
                        2.0);
            }
        }

        // Obtención del sumatorio de k
        double sK = this.getSumatorioK();

        // k = 1 makes sK − n zero, so the division yields infinity or NaN.
        return (1.0 / (sK - n)) * sumatorio;
    }

    /*
      Cálculo del cuadrado medio entre sujetos
     */
    private double getCME() {
        // Cálculo del sumatorio doble de la media individual menos la media global
        double sumatorio = 0.0;
        // The global mean is recomputed on every pass, so this loop costs about n²·k operations.
        for (int i = 0; i < n; i++) {
            // Obtención de k
            double ki = this.getK(i);

            // Obtención de la elevación o media individual
            double _yi = this.getYMedia(i);

            // Obtención de la media global
            double _y = this.getYMedia();

            double dif = _yi;
            dif -= _y;

            sumatorio += ki * Math.pow(dif,
                    2.0);
        }

        // With n = 1 the divisor n − 1 is zero.
        return (1.0 / (n - 1.0)) * sumatorio;

    }

    /*
      Cálculo de la media de cada individuo
     */
    private double getYMedia(int i) {
        double sumatorio = 0.0;

        // Obtención de k
        double ki = this.getK(i);

        // Cálculo del sumatorio
        for (int j = 0; j < ki; j++) {
            sumatorio += y[i][j];
        }

        return (1.0 / ki) * sumatorio;
    }

    /*
      Cálculo de la media global
     */
    private double getYMedia() {
        double sumatorio = 0.0;

        for (int i = 0; i < n; i++) {
            // Obtención de k
            double ki = this.getK(i);

            // Obtención de la media individual
            double _yi = this.getYMedia(i);

            sumatorio += ki * _yi;
        }

        // Obtención del sumatorio de k
        double sK = this.getSumatorioK();

        return (1.0 / sK) * sumatorio;
    }

    /*
      Obtención del sumatorio de K
     */
    private double getSumatorioK() {
        double sumatorio = 0.0;

        for (int i = 0; i < n; i++)
            sumatorio += this.getK(i);

        return sumatorio;
    }

    /*
      Obtención del número de medidas de un individuo
     */
    private double getK(int i) {
        // Every subject reports the same k regardless of i, so the sum over subjects is n·k and k0
        // equals k.
        return k;
    }

    /*
      Obtención del número medio de medidas de todos los individuos
     */
    private double getKO() {
        return k;
    }
}
