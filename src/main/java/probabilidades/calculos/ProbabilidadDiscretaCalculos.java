package probabilidades.calculos;

import org.apache.commons.math.MathException;

/**
 * Clase base de las distribuciones discretas. Las subclases proporcionan los momentos, la función
 * de masa f(k) y la función de distribución F(k); esta clase obtiene a partir de ellas las colas,
 * la inversa de F y los límites de cálculo y de presentación de las gráficas. La curtosis de las
 * subclases es el exceso de curtosis.
 */
public abstract class ProbabilidadDiscretaCalculos {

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
     * Método para el cálculo de la varianza
     *
     * @return valor de la varianza como un double
     */
    public abstract double getVarianza();

    /**
     * Función de distribución: F(k) = P(X &le; k)
     *
     * @param k valor de la variable
     * @return probabilidad acumulada en k
     */
    public abstract double getF(long k);

    /**
     * Función de masa de probabilidad: f(k) = P(X = k)
     *
     * @param k valor de la variable
     * @return probabilidad del punto k
     */
    public abstract double getf(long k);

    /**
     * Valor de la variable para una cola izquierda dada: el menor k del soporte con F(k) &ge; p.
     * La búsqueda avanza con pasos que se duplican desde el límite inferior del soporte y termina
     * con una bisección, de modo que los soportes no acotados no se recorren uno a uno.
     *
     * @param p probabilidad acumulada (cola izquierda)
     * @return menor k con F(k) &ge; p
     * @throws MathException si p no está en [0, 1] o F no está definida
     */
    public long getInversaF(double p) throws MathException {
        if (!(p >= 0.0 && p <= 1.0)) {
            throw new MathException("probabilidad fuera de [0, 1]: {0}", p);
        }
        long inf = getLimiteInfSoporte(p);
        long sup = getLimiteSupSoporte(p);
        if (compruebaF(inf) >= p) {
            return inf;
        }
        // Se busca un k con F(k) >= p duplicando el paso; inf queda siempre con F(inf) < p.
        long paso = 1;
        long k = Math.min(sup, inf + paso);
        while (k < sup && compruebaF(k) < p) {
            inf = k;
            paso *= 2;
            k = Math.min(sup, inf + paso);
        }
        // Bisección en (inf, k]: el menor valor con F >= p.
        long a = inf;
        long b = k;
        while (b - a > 1) {
            long m = a + (b - a) / 2;
            if (compruebaF(m) >= p) {
                b = m;
            } else {
                a = m;
            }
        }
        return b;
    }

    private double compruebaF(long k) throws MathException {
        double valor = getF(k);
        if (Double.isNaN(valor)) {
            throw new MathException("función de distribución no definida en {0}", k);
        }
        return valor;
    }

    /**
     * Probabilidad de la cola izquierda: P(X &le; k)
     */
    public double getPi(long k) {
        return getF(k);
    }

    /**
     * Probabilidad de la cola derecha: P(X &gt; k)
     */
    public double getPd(long k) {
        return 1.0 - getF(k);
    }

    /**
     * Probabilidad del punto: P(X = k)
     */
    public double getPk(long k) {
        return getf(k);
    }

    /**
     * Límites inferior y superior empleados en los cálculos internos: la media menos y más diez
     * desviaciones estándar, redondeadas hacia fuera.
     */
    public int getLimInfCalculo() {
        return (int) Math.floor(getMedia() - 10 * Math.sqrt(getVarianza()));
    }

    public int getLimSupCalculo() {
        return (int) Math.ceil(getMedia() + 10 * Math.sqrt(getVarianza()));
    }

    /**
     * Límites inferior y superior empleados únicamente para pintar las gráficas.
     */
    public int getLimInfPresentacion() {
        return calculaLimInfPresentacion();
    }

    public int getLimSupPresentacion() {
        return calculaLimSupPresentacion();
    }

    /**
     * La media menos tres desviaciones estándar, redondeada hacia abajo. Las subclases lo ajustan
     * a su soporte.
     */
    protected int calculaLimInfPresentacion() {
        return (int) Math.floor(getMedia() - 3 * Math.sqrt(getVarianza()));
    }

    /**
     * La media más tres desviaciones estándar, redondeada hacia arriba.
     */
    protected int calculaLimSupPresentacion() {
        return (int) Math.ceil(getMedia() + 3 * Math.sqrt(getVarianza()));
    }

    /**
     * Menor valor del soporte en el que empieza la búsqueda de la inversa de F.
     *
     * @param p probabilidad buscada
     */
    protected abstract int getLimiteInfSoporte(double p);

    /**
     * Mayor valor del soporte (Integer.MAX_VALUE si no está acotado).
     *
     * @param p probabilidad buscada
     */
    protected abstract int getLimiteSupSoporte(double p);
}
