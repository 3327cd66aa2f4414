package evberel.calculos;

import java.util.ArrayList;

/**
 * Computes two composite deprivation measures per element from three parallel rates.
 */
public class Privations_IDN {
// Importante: las variables respetarán los siguientes convenios en cuando al nombre de las variables:
//     --> La palabra Index será abreviada a IX.

    // Atributos.
    private final ArrayList<String> id; // Identificación de los elementos.
    private final int n; // Número de elementos.
    private final double alpha; // Parámetro del concepto 'aversión de la desigualdad'.
    private final double[] pu5; // En cada uno de los elementos: probabilidad que una persona muera antes de cumplir 5 años.
    private final double[] du5; // En cada uno de los elementos: tasa de desnutrición (por debajo de la media) de los menores de 5 años de edad.
    private final double[] pe; // En cada uno de los elementos: porcentaje de la población analfabeta mayor o igual a 15 años.
    private double[] idn1; // Resultado del índice de desarrollo nacional definido por el extremismo.
    private double[] idn2; // Resultado del índice de desarrollo nacional definido por el alpha.
    
    /**
     * pu5, du5 and pe are read at indices 0..n-1, where n is id.size(). The results are computed
     * once, here.
     */
    public Privations_IDN(ArrayList<String> id, double[] pu5, double[] du5, double[] pe, double alpha) {
        this.id = id;
        this.n = id.size();
        this.pu5 = pu5;
        this.du5 = du5;
        this.pe = pe;
        this.alpha = alpha;
        CalculateIndex();
    }
    
    private void CalculateIndex() {
        idn1 = new double[n];
        idn2 = new double[n];
        // idn1 is the geometric mean, so a zero in any rate gives 0. idn2 is the power mean with
        // exponent alpha. With alpha 2 and rates 0.1, 0.2 and 0.2, idn2 = sqrt(0.09/3) ≈ 0.173.
        // alpha must not be 0, because 1.0/alpha would be infinite.
        for (int i=0; i<n; i++) {
            // Indicador de desarrollo a partir del extremismo.
            idn1[i] = Math.cbrt(pu5[i]*du5[i]*pe[i]);
            
            // Indicador de desarrollo a partir de la aversión de la desigualdad.
            idn2[i] = Math.pow((1.0/3.0)*(Math.pow(pu5[i], alpha) + Math.pow(du5[i], alpha) + Math.pow(pe[i], alpha)), 1.0/alpha);
        }
    }
    
    // Métodos Get.
    public int Get_N () { return n; }
    public double[] Get_Result_idn1() { return idn1; }
    public double[] Get_Result_idn2() { return idn2; }
    public ArrayList<Node_Sort> Get_ResultSorted_idn1 () {
        return Privations.Result_Sort(idn1, id, false);
    }
    public ArrayList<Node_Sort> Get_ResultSorted_idn2 () {
        return Privations.Result_Sort(idn2, id, false);
    }
    
}
