package norsaTra.calculos;

/**
 * Agreement among m observers who sort n subjects into k categories. Entry x[i][j] counts how many
 * observers put subject i in category j, so it lies between 0 and m.
 */
public class Concordancia3_3CatCalculos
        extends ComunConcordanciaConsistencia {
    // Declaración de variables
    private final double[][] x;
    /**
     * Kept as double so that products like n * m and terms like n - 1.0 are computed in floating
     * point, not in int arithmetic.
     */
    private final double n;
    private final double k;
    private final double m;
    private final double nivelConfianza;

    public Concordancia3_3CatCalculos(int numSujetos, int numCategorias, int numObservadores, int[][] clasificaciones,
            double nivelConfianza) {
        this.nivelConfianza = nivelConfianza;

        this.n = numSujetos;

        this.k = numCategorias;

        this.m = numObservadores;

        // Copies only numSujetos rows and numCategorias columns; clasificaciones must be at least
        // that large or the copy throws ArrayIndexOutOfBoundsException.
        this.x = new double[numSujetos][numCategorias];
        for (int i = 0; i < numSujetos; i++) {
            for (int j = 0; j < numCategorias; j++) {
                this.x[i][j] = clasificaciones[i][j];
            }
        }
    }

    /*
      Cálculo de pMedio, probabilidad media con la que un observador clasifica a un sujeto en la categoría J
     */
    private double getPMedio(int j) {
        double sumatorioXj = 0.0;

        for (int i = 0; i < n; i++) {
            sumatorioXj += x[i][j];
        }

        // Example: n = 2, m = 3, counts 3 and 1 give 4 / 6 ≈ 0.667.
        return sumatorioXj / (n * m);
    }

    /*
      Cálculo de pMedio, probabilidad media con la que un observador clasifica a un sujeto en la categoría J
      considerando la submuestra <i>
     */
    private double getPMedio(int submuestra,
            int j) {
        double sumatorioXj = 0.0;

        for (int i = 0; i < n; i++) {
            if (i != submuestra) {
                sumatorioXj += x[i][j];
            }
        }

        // Subject submuestra is left out, so the divisor uses n - 1; with n = 1 this divides by
        // zero.
        return sumatorioXj / ((n - 1.0) * m);
    }

    /*
      Cálculo de qMedio, probabilidad media con la que un observador no clasifica a un sujeto en la categoría J
     */
    private double getQMedio(int j) {
        return 1.0 - this.getPMedio(j);
    }

    /*
      Cálculo de qMedio, probabilidad media con la que un observador no clasifica a un sujeto en la categoría J
      considerando la submuestra <i>
     */
    private double getQMedio(int submuestra,
            int j) {
        return 1.0 - this.getPMedio(submuestra,
                j);
    }

    /*
      Cálculo de K
     */
    public double getKappa(int j) {
        // Example: n = 2, m = 3, counts 3 and 1 give a sum of 0 + 2 = 2. Dividing by n·m·(m−1) =
        // 12 gives 0.1667, and dividing by p·q = 0.667·0.333 gives 0.75, so kappa = 0.25. Needs m
        // ≥ 2. A category used by no observer or by every observer makes p·q zero, giving NaN or
        // infinity.
        double sumatorio = 0.0;
        for (int i = 0; i < n; i++) {
            sumatorio += x[i][j] * (m - x[i][j]);
        }

        double parcial = sumatorio / n;
        parcial /= m;
        parcial /= m - 1.0;
        parcial /= this.getPMedio(j);
        parcial /= this.getQMedio(j);

        return 1.0 - parcial;
    }

    /*
      Cálculo de K global
     */
    public double getKappaGlobal() {
        // Weighted mean of per-category kappas with weights p(1−p). Every category needs p
        // strictly between 0 and 1, since a NaN kappa is not cancelled by a zero weight.
        double sumatorio1 = 0.0;
        double sumatorio2 = 0.0;
        for (int j = 0; j < k; j++) {
            double pj = this.getPMedio(j);
            double kj = this.getKappa(j);

            sumatorio1 += pj * (1.0 - pj) * kj;
            sumatorio2 += pj * (1.0 - pj);
        }
        return sumatorio1 / sumatorio2;
    }

    /*
      Cálculo del parámetro k para una submuestra
     */
    private double getKappaSubmuestra(int submuestra,
            int j) {
        double sumatorio = 0.0;
        for (int i = 0; i < n; i++) {
            if (i != submuestra) {
                sumatorio += x[i][j] * (m - x[i][j]);
            }
        }

        double parcial = sumatorio / (n - 1.0);
        parcial /= m;
        parcial /= m - 1.0;
        parcial /= this.getPMedio(submuestra,
                j);
        parcial /= this.getQMedio(submuestra,
                j);

        return 1.0 - parcial;
    }

    /*
      Cálculo del parámetro K global para una submuestra
     */
    public double getKappaGlobalSubmuestra(int submuestra) {
        double sumatorio1 = 0.0;
        double sumatorio2 = 0.0;
        for (int j = 0; j < k; j++) {
            double pj = this.getPMedio(submuestra,
                    j);
            double kj = this.getKappaSubmuestra(submuestra,
                    j);

            sumatorio1 += pj * (1.0 - pj) * kj;
            sumatorio2 += pj * (1.0 - pj);
        }

        return sumatorio1 / sumatorio2;
    }

    /*
      Cálculo de la estimación Jack-Knife
     */
    private double getEstimacionJackKnife(int j) {
        // Plain mean of the leave-one-out kappas; this, not the pseudovalue mean, is the centre of
        // the confidence interval.
        double sumatorioKi = 0.0;
        for (int i = 0; i < n; i++) {
            sumatorioKi += this.getKappaSubmuestra(i, j);
        }

        return (1.0 / n) * sumatorioKi;
    }

    /*
      Cálculo de la estimación Jack-Knife global
     */
    private double getEstimacionJackKnifeGlobal() {
        double sumatorioKi = 0.0;
        for (int i = 0; i < n; i++) {
            sumatorioKi += this.getKappaGlobalSubmuestra(i);
        }

        return (1.0 / n) * sumatorioKi;
    }

    /*
      Cálculo de _Ki
     */
    private double get_Ki(int i,
            int j) {
        // Jackknife pseudovalue: n·K minus (n−1)·K with subject i removed.
        double parcial = n * this.getKappa(j);
        parcial -= (n - 1.0) * this.getKappaSubmuestra(i,
                j);

        return parcial;
    }

    /*
      Cálculo de _Ki global
     */
    private double get_Ki(int i) {
        // Recomputes the full global kappa on every call, so loops over i repeat that work n
        // times.
        double parcial = n * this.getKappaGlobal();
        parcial -= (n - 1.0) * this.getKappaGlobalSubmuestra(i);

        return parcial;
    }

    /*
      Cálculo de _K
     */
    private double get_K(int j) {
        double sumatorio_Ki = 0.0;
        for (int i = 0; i < n; i++) {
            sumatorio_Ki += this.get_Ki(i,
                    j);
        }

        return (1.0 / n) * sumatorio_Ki;
    }

    /*
      Cálculo de _K global
     */
    private double get_K() {
        double sumatorio_Ki = 0.0;
        for (int i = 0; i < n; i++) {
            sumatorio_Ki += this.get_Ki(i);
        }

        return (1.0 / n) * sumatorio_Ki;
    }

    /*
      Cálculo del error estándar
     */
    private double getErrorEstandar(int j) {
        double valor_K = this.get_K(j);

        double sumatorio = 0.0;
        for (int i = 0; i < n; i++) {
            sumatorio += Math.pow(this.get_Ki(i,
                    j) - valor_K,
                    2.0);
        }

        // Sum of squared pseudovalue deviations divided by n(n−1), then square root.
        double resultado = sumatorio;
        resultado *= 1.0 / n;
        resultado *= 1.0 / (n - 1.0);
        resultado = Math
                .sqrt(
                        resultado);

        return resultado;
    }

    /*
      Cálculo del error estándar global
     */
    private double getErrorEstandarGlobal() {
        // Cost grows with n²·k: each pseudovalue rebuilds k leave-one-out kappas over n subjects,
        // and the pseudovalues are computed twice.
        double valor_K = this.get_K();

        double sumatorio = 0.0;
        for (int i = 0; i < n; i++) {
            sumatorio += Math.pow(this.get_Ki(i) - valor_K,
                    2.0);
        }

        double resultado = sumatorio;
        resultado *= 1.0 / n;
        resultado *= 1.0 / (n - 1.0);
        resultado = Math
                .sqrt(
                        resultado);

        return resultado;
    }

    /*
      Cálculo del intervalo de confianza izquierdo
     */
    public double getIntervaloConfianzaIzq(int j) {
        double jk = this.getEstimacionJackKnife(j);
        double EE = this.getErrorEstandar(j);

        // Obtención del estadístico t
        double alpha = nivelConfianza / 100.0;
        // getT receives the level as a fraction (95 becomes 0.95) with n − 1 degrees of freedom.
        double grados = n - 1.0;
        double tx = this.getT(alpha,
                grados);

        // Symmetric interval: the upper bound uses the same t and standard error with the opposite
        // sign.
        return jk - tx * EE;
    }

    /*
      Cálculo del intervalo de confianza izquierdo global
     */
    public double getIntervaloConfianzaIzqGlobal() {
        double jk = this.getEstimacionJackKnifeGlobal();
        double EE = this.getErrorEstandarGlobal();

        // Obtención del estadístico t
        double alpha = nivelConfianza / 100.0;
        double grados = n - 1.0;
        double tx = this.getT(alpha,
                grados);

        return jk - tx * EE;
    }

    /*
      Cálculo del intervalo de confianza derecho
     */
    public double getIntervaloConfianzaDch(int j) {
        double jk = this.getEstimacionJackKnife(j);
        double EE = this.getErrorEstandar(j);

        // Obtención del estadístico t
        double alpha = nivelConfianza / 100.0;
        double grados = n - 1.0;
        double tx = this.getT(alpha,
                grados);

        return jk + tx * EE;
    }

    /*
      Cálculo del intervalo de confianza derecho global
     */
    public double getIntervaloConfianzaDchGlobal() {
        double jk = this.getEstimacionJackKnifeGlobal();
        double EE = this.getErrorEstandarGlobal();

        // Obtención del estadístico t
        double alpha = nivelConfianza / 100.0;
        double grados = n - 1.0;
        double tx = this.getT(alpha,
                grados);

        return jk + tx * EE;
    }

    /*
      Cálculo del error estándar para una hipótesis sobre kappa = 0
     */
    private double getErrorEstandarContraste(double kappa) {
        // Depends only on n and m; for example n = 10, m = 3 gives sqrt(2/60) ≈ 0.183.
        double cuadrado = 2.0
                / n * (1.0
                        / m) * (1.0
                                / (m - 1.0));

        return Math
                .sqrt(
                        cuadrado);
    }

    /*
      Cálculo del error estándar global para una hipótesis sobre kappa = 0
     */
    private double getErrorEstandarContrasteGlobal(double kappa) {
        // Sumatorios
        double sumatorio1 = 0.0;
        double sumatorio2 = 0.0;
        for (int j = 0; j < k; j++) {
            double pj = this.getPMedio(j);
            double qj = this.getQMedio(j);

            sumatorio1 += pj * qj;
            sumatorio2 += pj * qj * (qj - pj);
        }

        // If sumatorio2 exceeds the squared sum, the square root returns NaN.
        double parcial1 = Math.pow(sumatorio1,
                2.0) - sumatorio2;
        parcial1 = Math
                .sqrt(
                        parcial1);

        double parcial2 = 2.0
                / n * (1.0
                        / m) * (1.0
                                / (m - 1.0));
        parcial2 = Math
                .sqrt(
                        parcial2);
        // This division fails when every category has p equal to 0 or 1, because the sum of p·q is
        // then zero.
        parcial2 /= sumatorio1;

        return parcial1 * parcial2;
    }

    /*
      Cálculo del estadístico Z
     */
    public double getEstadisticoZ(double kappa) {
        return kappa / this.getErrorEstandarContraste(kappa);
    }

    /*
      Cálculo del estadístico Z global
     */
    public double getEstadisticoZGlobal(double kappa) {
        return kappa / this.getErrorEstandarContrasteGlobal(kappa);
    }

    /*
      Cálculo de la probabilidad asociada al estadístico Z
     */
    @Override
    public double getValor_p(double kappa) {
        // Overrides the parent, so the argument here is a kappa. It is turned into Z before the
        // parent's p-value computation receives it.
        return super.getValor_p(getEstadisticoZ(kappa));
    }

    /*
      Cálculo de la probabilidad asociada al estadístico Z global
     */
    public double getValor_p_Global(double kappa) {
        // Same conversion as getValor_p, using the global standard error.
        return super.getValor_p(getEstadisticoZGlobal(kappa));
    }
}
