package probabilidades.calculos;

/**
 * Base class for continuous distributions. Subclasses supply moments, F, f and the inverse of F;
 * this class derives tail probabilities and value ranges from them. Kurtosis values in the
 * subclasses are excess kurtosis.
 */
public abstract class ProbabilidadContinuasCalculos {

    /**
     * Método abstracto utilizado para calcular la asimetría
     *
     * @return valor de la asimetría como un double
     */
    public abstract double getAsimetria();

    /**
     * Método abstracto para el cálculo de la curtosis
     *
     * @return valor de la curtosis como un double
     */
    public abstract double getCurtosis();

    /**
     * Método para el cálculo de la media
     *
     * @return valor de la media como un double
     */
    public abstract double getMedia();

    /**
     * Método para el cálculo de la mediana
     *
     * @return valor de la mediana como un double
     */
    public abstract double getMediana();

    /**
     * Método para el cálculo de la moda
     *
     * @return valor de la moda como un double
     */
    public abstract double getModa();

    /**
     * Método que permite obtener el valor de la variable a la que la función de
     * densidad acumulada de probabilidad le da un valor "p" (calcula el valor de
     * "x" para un "F(x)" dado).
     *
     * @param p Función de densidad acumulada para la que se necesita saber el
     * valor de la variable independiente.
     * @return Valor de la variable independiente para el que F(x) devuelve
     * "p".
     */
    public abstract double getInversaF(double p);

    /**
     * Método para el cálculo de la varianza
     *
     * @return valor de la varianza como un double
     */
    public abstract double getVarianza();

    /**
     * Función de densidad acumulada de la distribución: F(x)= P(X ≤ x)
     *
     * @param x valor de la variable independiente.
     * @return Probabilidad acumulada en el punto "x", también conocida como
     * función de densidad acumulada de x.
     */
    public abstract double getF(double x);

    /**
     * Función de densidad de la distribución
     *
     * @param x valor de la variable independiente.
     * @return Función de densidad de probabilidad calculada en el punto "x".
     */
    public abstract double getf(double x);

    /**
     * Método que calcula la probabilidad a la izquierda del valor.
     *
     * @param x Valor para el que se quiere calcular la probabilidad "a la
     * izquierda".
     * @return probabilidad "a la izquierda" de "x".
     */
    public double getPi(double x) {
        return getF(x);
    }

    /**
     * Método para el cálculo de la probabilidad a la derecha del valor.
     *
     * @param x Valor para el que se quiere calcular la probabilidad "a la
     * derecha".
     * @return probabilidad "a la derecha" de "x".
     */
    public double getPd(double x) {
        // Right tail as the complement of F. For a continuous variable P(X = x) is 0, so the two
        // tails add up to 1.
        return 1.0 - getF(x);
    }

    /**
     * Método que permite calcular el "valor crítico"
     *
     * @param x valor para el que se quiere calcular el valor crítico.
     * @return valor crítico de "x".
     */
    public double getPx(double x) {
        // Sends x through F and then its inverse. When the inverse matches F, the result is x
        // again.
        return getInversaF(getPi(x));
    }

    /**
     * Método que permite calcular el valor "doble cola"
     *
     * @param x valor para el que se quiere calcular la probabilidad "doble
     * cola".
     * @return probabilidad "doble cola" de "x".
     */
    public double get2C(double x) {
        // Twice the smaller tail. For example, F(x) = 0.975 gives 0.05, and the value reaches its
        // maximum of 1.0 at the median.
        return 2 * Math.min(getPi(x), getPd(x));
    }
    
    /**
     * Método que calcula los límites inferior y superior 
     * empleados en los cálculos internos.
     */
    public double getLimInfCalculo() {
        double mu = getMedia();
        double sigma = Math.sqrt(getVarianza());
        // Mean minus 10 standard deviations. With mean 0 and variance 1 the range is [-10, 10].
        // The result is NaN whenever the mean or variance is NaN.
        return mu - 10*sigma;
    }
    public double getLimSupCalculo() {
        double mu = getMedia();
        double sigma = Math.sqrt(getVarianza());
        return mu + 10*sigma;
    }
    
    /**
     * Método que calcula los límites inferior y superior 
     * empleados únicamente para pintar la gráfica
     */
    public double getLimInfPresentacion() {
        double mu = getMedia();
        double sigma = Math.sqrt(getVarianza());
        // The plot uses ±3 standard deviations. For example, mean 5 and variance 4 give [-1, 11].
        return mu - 3*sigma;
    }
    public double getLimSupPresentacion() {
        double mu = getMedia();
        double sigma = Math.sqrt(getVarianza());
        return mu + 3*sigma;
    }
}
