/*
 * Computes two per-unit privation indices from the four indicators pn60, phaf, ppob and tdlp, all
 * filled in by the constructor. ip21 is their geometric mean and ip22 their power mean of order
 * alpha; both are returned raw or ranked against id through Privations.Result_Sort.
 */
package evberel.calculos;

import java.util.ArrayList;

public class Privations_IP2 {

    private final ArrayList<String> id;

    private final int n;
    private final double alpha;

    private final double pn60[];
    private final double phaf[];
    private final double ppob[];
    private final double tdlp[];

    private double[] ip21, ip22;

    public Privations_IP2(ArrayList<String> id, double[] pn60, double[] phaf, double[] ppob, double[] tdlp, double alpha) {

        this.id = id;

        this.n = id.size();

        this.pn60 = pn60;
        this.phaf = phaf;
        this.ppob = ppob;
        this.tdlp = tdlp;

        this.alpha = alpha;

        CalculateIndex();

    }

    private void CalculateIndex() {

        ip21 = new double[n];
        ip22 = new double[n];

        for (int i = 0; i < n; i++) {

            // Example: 1, 2, 4 and 8 multiply to 64, whose fourth root is about 2.83.
            ip21[i] = Math.pow(pn60[i] * phaf[i] * ppob[i] * tdlp[i], 1.0 / 4.0);

            // With the same values and alpha 1 this is the average 15 / 4 = 3.75.
            ip22[i] = Math.pow((Math.pow(pn60[i], alpha) + Math.pow(phaf[i], alpha) + Math.pow(ppob[i], alpha) + Math.pow(tdlp[i], alpha)) / 4.0, 1.0 / alpha);

        }

    }
    
    public int Get_N(){
        return this.n;
    }

    public double[] Get_Result_ip21() {
        return ip21;
    }

    public double[] Get_Result_ip22() {
        return ip22;
    }

    public ArrayList<Node_Sort> Get_ResultSorted_ip21() {
        return Privations.Result_Sort(ip21, id, false);
    }

    public ArrayList<Node_Sort> Get_ResultSorted_ip22() {
        return Privations.Result_Sort(ip22, id, false);
    }
}
