/*
 * Computes two per-unit privation indices from four percentage indicators, with results ready once
 * the constructor returns. pap and ppin are first merged into pvd by their geometric mean. pn40,
 * taa and pvd then feed a geometric mean (ip11) and a power mean of order alpha (ip12), each
 * returned raw or ranked against id through Privations.Result_Sort.
 */
package evberel.calculos;

import java.util.ArrayList;

public class Privations_IP1 {

    private final ArrayList<String> id;

    private final int n;
    private final double alpha;

    private final double pn40[];
    private final double taa[];
    private final double pap[];
    private final double ppin[];

    private double[] ip11, ip12;

    public Privations_IP1(ArrayList<String> id, double[] pn40, double[] taa, double[] pap, double[] ppin, double alpha) {

        this.id = id;

        this.n = id.size();

        this.pn40 = pn40;
        this.taa = taa;
        this.pap = pap;
        this.ppin = ppin;

        this.alpha = alpha;

        CalculateIndex();

    }

    private void CalculateIndex() {

        ip11 = new double[n];
        ip12 = new double[n];

        double[] pvd = Calculate_PVD();

        for (int i = 0; i < n; i++) {

            // Example: pn40 2, taa 18 and pvd 6 give cbrt(216) = 6.
            ip11[i] = Math.cbrt(pn40[i] * taa[i] * pvd[i]);

            ip12[i] = Math.pow((Math.pow(pn40[i], alpha) + Math.pow(taa[i], alpha) + Math.pow(pvd[i], alpha)) / 3.0, 1.0 / alpha);

        }

    }

    private double[] Calculate_PVD() {

        double pvd[] = new double[n];

        for (int i = 0; i < n; i++) {

            // Example: pap 4 and ppin 9 give pvd 6.
            pvd[i] = Math.sqrt(pap[i] * ppin[i]);

        }

        return pvd;
    }

    public int Get_N() {
        return this.n;
    }

    public double[] Get_Result_ip11() {
        return ip11;
    }

    public double[] Get_Result_ip12() {
        return ip12;
    }

    public ArrayList<Node_Sort> Get_ResultSorted_ip11() {
        return Privations.Result_Sort(ip11, id, false);
    }

    public ArrayList<Node_Sort> Get_ResultSorted_ip12() {
        return Privations.Result_Sort(ip12, id, false);
    }

}
