package probabilidades.calculos;

import cern.jet.random.Normal;
import cern.jet.random.engine.RandomEngine;

import edu.cornell.lassp.houle.RngPack.RandomElement;

import caltaBex.utilidades.formatoNumeros.Formateador;

import java.util.ArrayList;

/**
 * Bivariate normal with means mu[0], mu[1], standard deviations sigma[0], sigma[1] and correlation
 * ro. Both arrays need length 2.
 */
public class NormalBiVarCalculos{

    private final double[] mu;
    private final double[] sigma;
    private final double ro;
    private static final RandomElement  engine = RandomEngine.makeDefault();

    public NormalBiVarCalculos(double[] mu, double[] sigma, double ro) {
        this.mu = mu;
        this.sigma = sigma;
        this.ro = ro;
    }

    /**
     * Método para obtener la matriz de dispersión de la distribución
     * @return Matriz de dispersión de dos dimensiones (es simétrica)
     */
    public double[][] getMatrizDispersion() {
        double[][] tmp = new double[2][2];
        tmp[0][0] = sigma[0]*sigma[0];
        // Covariance is ro·sigma0·sigma1, written to both off-diagonal cells so the matrix is
        // symmetric.
        tmp[0][1] = tmp[1][0] = ro*sigma[0]*sigma[1];
        tmp[1][1] = sigma[1]*sigma[1];
        return tmp;
    }
    
    /**
     * Método para obtener la matriz de dispersión de la distribución
     * formateada (4 decimales)
     * @return Matriz de dispersión de dos dimensiones donde cada una de las
     * componentes está formateada (es simétrica)
     */
    public String[][] getMatrizDispersionFormateada(){
        double[][] md = this.getMatrizDispersion();
        String[][] tmp = new String[2][2];
        for (int i=0; i<2; i++){
            for (int j=0; j<2; j++){
                tmp[i][j] = Formateador.formatoDecimales04.format(md[i][j]);
            }
        }
        return tmp;
    }
    
    /**
     * Devuelve un array de soluciones al problema de una normal bivariante a 
     * partir de las ecuaciones de la normal calculada en el constructor
     * @param tam número de repeticiones que se quieren
     * @return ArrayList de tam soluciones a la distribución
     */
   
    public ArrayList<double[]> getMuestra(int tam){
        ArrayList<double[]> tmp =new ArrayList<>();
        // One standard normal generator serves the whole sample. Its draws come from the static
        // engine shared by all instances.
        Normal calculos = new Normal(0.0, 1.0, engine);
        for (int k=0; k<tam; k++){
            double z1 = calculos.nextDouble();
            double z2 = calculos.nextDouble();
            // Se calculan las variables Y1, Y2 a partir de Z1, Z2 (muestra
            // dos normales independientes) y los parámetros de la distrib.
            double y1 = sigma[0]*z1;
            // y1 / sigma[0] is z1 again, so Y2 = ro·sigma1·Z1 + sigma1·sqrt(1 - ro²)·Z2. This
            // gives Var(Y2) = sigma1² and Cov(Y1, Y2) = ro·sigma0·sigma1. A zero sigma[0] gives
            // NaN, and |ro| > 1 makes the square root NaN.
            double y2 = ro*sigma[1]*y1/sigma[0];
            y2 = y2 + z2*sigma[1]*Math.sqrt(1-Math.pow(ro, 2.0));
            /*
            A partir de Y1, Y2 se calculan las X1 y X2
            */
            double[] x = new double[2];
            // The means are added only after the correlation has been built from the centred
            // values.
            x[0] = y1+mu[0];
            x[1] = y2+mu[1];
            tmp.add(x);
        }
        return tmp;
    }
    

    
    /**
     * 
     * @param muestra Conjunto original de soluciones
     * @param tam Tamaño de la muestra a devolver (límite superior de filas)
     * @return Array donde cada una de las filas es un conjunto de dos respuesta
     * al problema de la distribución normal bivariante (cada una de las
     * columnas es una dimensión.
     */
    public String[][] getMuestraFormateada (ArrayList<double[]> muestra, int tam){
        // Rows past muestra.size() stay null, and elements of muestra beyond tam are ignored.
        int cols = 2; // solo tenemos 2 columnas posibles
        int filas = tam;// tam: número de filas requerido
        String[][] tmp = new String[filas][cols];
        int k = 0;
        for (int i = 0; i<filas; i++){
            if  (k < muestra.size()){
                double[] vector = muestra.get(k++);
                int m = 2;// Siempre tenemos dos columnas
                for (int l=0; l<m; l++){
                    tmp[i][l] = Formateador.formatoDecimales04.format(vector[l]);
                }       
            }
        }    
        return tmp;
    }
}
