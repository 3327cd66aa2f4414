package probabilidades.calculos;

import cern.jet.random.Binomial;
import cern.jet.random.engine.RandomEngine;

import edu.cornell.lassp.houle.RngPack.RandomElement;

import caltaBex.utilidades.formatoNumeros.Formateador;

import java.util.ArrayList;

/**
 * Multinomial distribution with n trials and outcome probabilities p, which are expected to sum to
 * 1.
 */
public class MultinomialCalculos {
    /**
     * Matriz con las probabilitades de cada resultado
     */
    private final double[] p;
    /**
     * Número de repeticiones a realizar del experimento incial
     */
    private final long n;
    /**
     * One random engine shared by every instance, so samples from different objects draw from the
     * same stream.
     */
    private static final RandomElement  engine = RandomEngine.makeDefault();

    public MultinomialCalculos(long n, double... p) {
        this.n = n;
        // The array reference is stored as given. Later changes to the caller's array affect every
        // result.
        this.p = p;
    }
    
    /**
     * Método para obtener el vector con las medias de la distribución
     * @return Un vector con las medias de la distribución
     */
    public double[] getVectorMedias(){
        double[] tmp = new double[p.length];
        int i = 0;
        for (double pi : p) {
            tmp[i++] = pi * n;
        }
        return tmp;
    }
    
    /**
     * Método para obtener el vector con las medias de la distribución
     * @return Un vector con las medias de la distribución formateado
     * (4 decimales)
     */
    public String[][] getVectorMediasFormateado(){
        double[] vm = getVectorMedias();
        String[][] tmp = new String[1][vm.length];
        for (int i=0; i<vm.length; i++){
            tmp[0][i] = Formateador.formatoDecimales04.format(vm[i]);
        }
        return tmp;
    }
    
    /**
     * Método para calcular una matriz con las dispersiones entre variables
     * @return Matriz con las dispersiones de la distribución
     */
    public double[][] getMatrizDispersion() {
        double[][] tmp = new double[p.length][p.length];
        for (int i = 0; i<p.length; i++){
            for (int j = 0; j<p.length; j++){
                if (i != j){
                    // Off-diagonal covariance is -n·p_i·p_j and the diagonal variance is n·p_i·(1
                    // - p_i). For example, n = 10 and p = (0.5, 0.5) give 2.5 on the diagonal and
                    // -2.5 off it.
                    tmp[i][j] = -1.0*n*p[i]*p[j];
                } else {
                    tmp[i][j] = n*p[i]*(1.0-p[i]);
                }
            }
        }
        return tmp;
    }
    
    
    
    /**
     * Método para obtener la matriz de dispersión formateada
     * @return Matriz con las dispersiones de la distribución formateadas
     * (4 decimales)
     */
        public String[][] getMatrizDispersionFormateada(){
        double[][] md = getMatrizDispersion();
        
        String[][] tmp = new String[p.length][p.length];
        for (int i = 0; i < p.length; i++) {
            for (int j = 0; j < p.length; j++) {
                tmp[i][j] = Formateador.formatoDecimales04.format(md[i][j]);
            }
        }
        return tmp;
    }
    
    
    
    /**
     * Devuelve un array de listas de soluciones al problema de una multinomial a
     * partir de la multinomial calculada en el constructor:
     * @param tam número de respuestas se quieren en el array.
     * @return Arraylist con tam elementos, cada uno de los cuales es una 
     * solución al problema de la multinomial.   
     */
        public ArrayList<double[]> getMuestra(int tam){
        // Each row is drawn component by component. Component i is Binomial(remaining trials, p[i]
        // / remaining probability), so the components stay dependent and each row adds up to n.
        ArrayList<double[]> tmp = new ArrayList<>();
        for (int k=0; k<tam; k++){
            int m = p.length;
            // Rellenamos con ceros el vector de retorno
            double[] x = new double[m];
            for( int i=0; i<m; i++){
                x[i] = 0.0;
            }
            // n is cast to int, so values above Integer.MAX_VALUE do not survive.
            int j = (int)n;
            int i = 0;
            double w = 1.0;
            double pi = p[0]/w;
            //crea las variables que serán utilizadas en los cálculos
            Binomial calculos= new Binomial(j, pi, engine);
            x[0] = calculos.nextInt();
            for(i=1;i<(m-1);i++){
                // Se tiene en cuenta que en cada paso hemos colocado 
                // x[i-1] bolas
                j = (int)(j - x[i-1]);
                // Cuando ya no hay bolas podemos parar.
                if( j <= 0 ) break;

                // w is the probability mass not yet assigned. For p = (0.2, 0.3, 0.5) the second
                // draw uses 0.3 / 0.8 = 0.375.
                w = w - p[i-1];
                pi = p[i]/w;
                calculos = new Binomial(j, pi, engine);
                x[i] = calculos.nextInt();

            }
            double sum=0.0;
            for(j=0; j<(m-1); j++){
                sum = sum+x[j];
            }
            // The last component takes whatever trials are left, which makes the row add up to n.
            // With a single outcome this overwrites x[0] with n.
            x[m-1] = n - sum;
            tmp.add(x);
        }
        return tmp;
    }
        
    /**
     * 
     * @param muestra número de columnas del array (= número de variables)
     * @param tam número de respuestas que se quieren en el array (filas)
     * @return Array donde cada una de las filas es un conjunto de respuestas
     * al problema de la distribución Multinomial
     */
        public String[][] getMuestraFormateada(int muestra, int tam){
        // muestra must be at least p.length, because each filled row writes p.length cells. Extra
        // columns and rows beyond the sample stay null.
        int cols = muestra;
        int filas = tam;
        String[][] tmp = new String[filas][cols];
        ArrayList<double[]> listaMuestra = getMuestra(tam);
        int k = 0;
        for (int i = 0; i<filas; i++){
            if  (k < listaMuestra.size()){
                double[] vector = listaMuestra.get(k++);
                int m = p.length; // cardinal del vector
                for (int l = 0; l<m; l++){
                    tmp[i][l] = Formateador.formatoDecimales04.format(vector[l]);
                }        
            }
        }    
        return tmp;
    }
}
