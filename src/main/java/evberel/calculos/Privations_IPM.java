/*
 * Scores each household's deprivation from three boolean indicator sets and derives the
 * multidimensional poverty measures H, A and M0, weighting by household sizes nj. The constructor
 * totals nj into N, fixes the weights and the cutoff, then runs CalculateIndex. That method builds
 * puntpriv, classifies households, counts poor people into q and combines the results into ipm;
 * the getters only read those results.
 */
package evberel.calculos;

import java.util.ArrayList;

public class Privations_IPM {

    private final ArrayList<String> id;

    private final int n;

    private final boolean[][] educ, salud, nivelvida;
    private final double[] nj;
    private double N;
    private final double pond_educ_salud, pond_nivel_vida;
    private final double corte;

    private double[] puntpriv;

    private boolean hogar_pm_class1[];
    private double hogar_pm_class2[];

    private double tasa_incid_H, intens_pob_A, ipm, q;

    public Privations_IPM(ArrayList<String> id, boolean[][] educ, boolean[][] salud, boolean[][] nivelvida, double[] nj) {

        this.id = id;

        this.n = id.size();

        this.educ = educ;
        this.salud = salud;
        this.nivelvida = nivelvida;
        this.nj = nj;

        this.N = 0d;
        for (int i = 0; i < n; i++) {
            this.N += nj[i];
        }

        // These are divisors: each true entry adds 1/6 in education or health and 1/18 in living
        // standard.
        pond_educ_salud = 6.0;
        pond_nivel_vida = 18.0;
        corte = 1.0 / 3.0;

        CalculateIndex();

    }

    private void CalculateIndex() {

        puntpriv = new double[n];

        for (int i = 0; i < n; i++) {

            puntpriv[i] = 0;
            boolean[] tmp = educ[i];
            // Example: two true education entries give 2/6, none in health gives 0 and three in
            // living standard give 3/18, so the score is 0.5.
            puntpriv[i] += getPunt(tmp, pond_educ_salud);

            tmp = salud[i];
            puntpriv[i] += getPunt(tmp, pond_educ_salud);

            tmp = nivelvida[i];
            puntpriv[i] += getPunt(tmp, pond_nivel_vida);

        }

        //hogares pobres multidimensionales
        hogar_pm_class1 = new boolean[n];
        for (int i = 0; i < n; i++) {

            // A household is poor when its score reaches the cutoff 1/3, boundary included.
            hogar_pm_class1[i] = (puntpriv[i] >= corte);

        }

        hogar_pm_class2 = new double[n];
        for (int i = 0; i < n; i++) {

            // Bands: below 0.20 is 0, 0.20 up to below 1/3 is 1, 1/3 up to below 0.50 is 2, and
            // 0.50 or more is 3; the 0.5 example lands in 3.
            if (puntpriv[i] < 0.20) {
                hogar_pm_class2[i] = 0;
            } else if ((puntpriv[i] >= 0.20) && (puntpriv[i] < corte)) {
                hogar_pm_class2[i] = 1;
            } else if ((puntpriv[i] >= corte) && (puntpriv[i] < 0.50)) {
                hogar_pm_class2[i] = 2;
            } else {
                hogar_pm_class2[i] = 3;
            }

        }

        //Tasa de incidencia de pobreza H        
        q = 0;
        for (int i = 0; i < n; i++) {

            if (hogar_pm_class1[i]) {
                // q counts people, not households, by adding each poor household's nj.
                q += nj[i];
            }

        }
        tasa_incid_H = q / N;

        //Intensidad de pobreza A: puntaje medio de las personas pobres (cada hogar pesa nj)
        intens_pob_A = 0;
        for (int i = 0; i < n; i++) {

            if (hogar_pm_class1[i]) {
                intens_pob_A += puntpriv[i] * nj[i];
            }

        }
        // Weighting by nj and dividing by q gives the mean score per poor person.
        intens_pob_A /= q;

        //Indicador de pobreza multidimensional M0                
        ipm = tasa_incid_H * intens_pob_A;

    }

    /**
     * Counts the true entries and divides by pond; an empty array scores 0.
     */
    private double getPunt(boolean x[], double pond) {

        double p = 0;

        for (int i = 0; i < x.length; i++) {

            if (x[i]) {
                p++;
            }

        }

        p = (p / pond);

        return p;
    }

    public int Get_N() {
        return this.n;
    }

    public boolean[] Get_Result_hogaresPM_class1() {
        return hogar_pm_class1;
    }

    public double[] Get_Result_hogaresPM_class2() {
        return hogar_pm_class2;
    }

    public double Get_PuntoCorte() {
        return corte;
    }

    public double[] Get_PuntajePriv() {
        return puntpriv;
    }

    public double Get_H_TasaInicidencia() {
        return tasa_incid_H;
    }

    public double Get_A_IntensidadPobreza() {
        return intens_pob_A;
    }

    public double Get_Result_ipm() {
        return ipm;
    }

    public double Get_q() {
        return q;
    }

    public ArrayList<Node_Sort> Get_ResultSorted_PuntPriv() {
        return Privations.Result_Sort(puntpriv, id, false);
    }

    public ArrayList<Node_Sort> Get_ResultSorted_hogaresPM_class2() {
        return Privations.Result_Sort(puntpriv, hogar_pm_class2, false);
    }

}
