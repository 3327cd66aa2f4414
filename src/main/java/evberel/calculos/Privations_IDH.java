/*
 * Computes a composite index for each id from four indicator arrays: each is rescaled as (x - min)
 * / (max - min), the income indicator on a log scale, the two education indicators are merged by
 * geometric mean and rescaled again, and the index is the cube root of the three dimension scores.
 * The constructor fixes the bounds from the corte mode, then runs the whole calculation, so
 * results are ready once it returns. Getters expose the bounds used, the raw scores and a
 * descending ranking built through Privations.
 */
package evberel.calculos;

import java.util.ArrayList;

import evberel.validadores.Privations_Validador_Utils.Corte;

public class Privations_IDH {
    
    /**
     * The input list and arrays are kept as given, not copied; each array must hold at least
     * id.size() entries.
     */
    private final ArrayList<String> id;
    private final int n;
    private final double[] evn;
    private final double[] ape;
    private final double[] aee;
    private final double[] inb;
    private final Corte corte;
    private final double corte_evn_min;
    private final double corte_evn_max;
    private final double corte_ape_min;
    private final double corte_ape_max;
    private final double corte_aee_min;
    private final double corte_aee_max;
    /**
     * Not final because in Datos mode CalculateIndex sets these after the education sub-index is
     * known.
     */
    private double corte_ice_min;
    private double corte_ice_max;
    private final double corte_inb_min;
    private final double corte_inb_max;
    private double[] idh;
    
    public Privations_IDH
                (ArrayList<String> id,
                 double[] evn, double[] ape, double[] aee, double[] inb,
                 Corte corte,
                 boolean is_evn_min, double corte_evn_min,
                 boolean is_evn_max, double corte_evn_max,
                 boolean is_ape_min, double corte_ape_min,
                 boolean is_ape_max, double corte_ape_max,
                 boolean is_aee_min, double corte_aee_min,
                 boolean is_aee_max, double corte_aee_max,
                 boolean is_ice_min, double corte_ice_min,
                 boolean is_ice_max, double corte_ice_max,
                 boolean is_inb_min, double corte_inb_min,
                 boolean is_inb_max, double corte_inb_max) {

        this.id = id;
        n = id.size();
        this.evn = evn;
        this.ape = ape;
        this.aee = aee;
        this.inb = inb;
        
        this.corte = corte;
        
        // In Usuario mode each bound takes the caller's value only when its flag is true,
        // otherwise the same default used in Default mode.
        if (corte == Corte.Usuario) {
            if (is_evn_min) this.corte_evn_min = corte_evn_min;
            else this.corte_evn_min = 20.0;
            if (is_evn_max) this.corte_evn_max = corte_evn_max;
            else this.corte_evn_max = 83.4;
            if (is_ape_min) this.corte_ape_min = corte_ape_min;
            else this.corte_ape_min = 0.0;
            if (is_ape_max) this.corte_ape_max = corte_ape_max;
            else this.corte_ape_max = 13.1;
            if (is_aee_min) this.corte_aee_min = corte_aee_min;
            else this.corte_aee_min = 0.0;
            if (is_aee_max) this.corte_aee_max = corte_aee_max;
            else this.corte_aee_max = 18.0;
            if (is_ice_min) this.corte_ice_min = corte_ice_min;
            else this.corte_ice_min = 0.0;
            if (is_ice_max) this.corte_ice_max = corte_ice_max;
            else this.corte_ice_max = 0.978;
            if (is_inb_min) this.corte_inb_min = corte_inb_min;
            else this.corte_inb_min = 100.0;
            if (is_inb_max) this.corte_inb_max = corte_inb_max;
            else this.corte_inb_max = 107721.0;
        } else if (this.corte == Corte.Default) {
            this.corte_evn_min = 20.0;
            this.corte_evn_max = 83.4;
            this.corte_ape_min = 0.0;
            this.corte_ape_max = 13.1;
            this.corte_aee_min = 0.0;
            this.corte_aee_max = 18.0;
            this.corte_ice_min = 0.0;
            this.corte_ice_max = 0.978;
            this.corte_inb_min = 100.0;
            this.corte_inb_max = 107721.0;
        } else {
            // Any other mode takes each bound from the data's own minimum and maximum; with no
            // ids, min stays Double.MAX_VALUE and max stays -Double.MAX_VALUE.
            double min,max;
            min = Double.MAX_VALUE;
            max = -Double.MAX_VALUE;
            for (int i = 0; i < n; i++) {
                if (evn[i]<min) min=evn[i];
                if (evn[i]>max) max=evn[i];
            }
            this.corte_evn_min = min;
            this.corte_evn_max = max;
            min = Double.MAX_VALUE;
            max = -Double.MAX_VALUE;
            for (int i = 0; i < n; i++) {
                if (ape[i]<min) min=ape[i];
                if (ape[i]>max) max=ape[i];
            }
            this.corte_ape_min = min;
            this.corte_ape_max = max;
            min = Double.MAX_VALUE;
            max = -Double.MAX_VALUE;
            for (int i = 0; i < n; i++) {
                if (aee[i]<min) min=aee[i];
                if (aee[i]>max) max=aee[i];
            }
            this.corte_aee_min = min;
            this.corte_aee_max = max;
            min = Double.MAX_VALUE;
            max = -Double.MAX_VALUE;
            for (int i = 0; i < n; i++) {
                if (inb[i]<min) min=inb[i];
                if (inb[i]>max) max=inb[i];
            }
            this.corte_inb_min = min;
            this.corte_inb_max = max;
        }
        
        // Must run last, since it reads every bound set above.
        CalculateIndex();
    }
    
    private void CalculateIndex(){
        idh = new double[n];
        // With default bounds, evn 50 gives (50 - 20) / (83.4 - 20) = 30 / 63.4, about 0.473;
        // values outside the bounds are not clamped and fall below 0 or above 1.
        double[] ix_evn = Calculate_IX(evn,corte_evn_min,corte_evn_max,false);
        double[] ix_ape = Calculate_IX(ape,corte_ape_min,corte_ape_max,false);
        double[] ix_aee = Calculate_IX(aee,corte_aee_min,corte_aee_max,false);
        double[] ix_inb = Calculate_IX(inb,corte_inb_min,corte_inb_max,true);
        double[] ix_ei = new double[n];
        for (int i = 0; i < n; i++) {
            // Geometric mean of the two education scores: ape 13.1 and aee 18 under default bounds
            // both give 1, so ix_ei is 1.
            ix_ei[i] = Math.sqrt(ix_ape[i]*ix_aee[i]);
        }
        // The ice bounds are computed from ix_ei only when corte is Datos, which is why they are
        // filled in here rather than in the constructor.
        if (corte == Corte.Datos) {
            double min,max;
            min = Double.MAX_VALUE;
            max = -Double.MAX_VALUE;
            for (int i = 0; i < n; i++) {
                if (ix_ei[i]<min) min=ix_ei[i];
                if (ix_ei[i]>max) max=ix_ei[i];
            }
            corte_ice_min = min;
            corte_ice_max = max;
        }
        // With the default ice max, an ix_ei of 1 becomes 1 / 0.978, about 1.022.
        double[] ix_educ = Calculate_IX(ix_ei,corte_ice_min,corte_ice_max,false);
        for (int i = 0; i < n; i++) {
            // Math.cbrt keeps the sign, so a negative product gives a negative index rather than
            // NaN.
            idh[i] = Math.cbrt(ix_evn[i]*ix_educ[i]*ix_inb[i]);
        }
    }
    
    private double[] Calculate_IX
                            (double[] x, double xmin, double xmax, boolean log) {
        double[] tmp = new double[n];
        // For income 1000 with default bounds: (ln 1000 - ln 100) / (ln 107721 - ln 100) = 2.303 /
        // 6.982, about 0.330; a value of 0 gives negative infinity and a negative value gives NaN.
        if (log) {
            double xminl = Math.log(xmin);
            double xmaxl = Math.log(xmax);
            double xdif = xmaxl - xminl;
            for (int i = 0; i < n; i++) {
                tmp[i] = (Math.log(x[i])-xminl)/xdif;
            }
        } else {
            // If xmax equals xmin, xdif is 0 and every entry becomes NaN or an infinity.
            double xdif = xmax - xmin;
            for (int i = 0; i < n; i++) {
                tmp[i] = (x[i]-xmin)/xdif;
            }
        }
        return tmp;
    }

    public int Get_N() {
        return n;
    }
    
    public double Get_corte_evn_min() {
        return corte_evn_min;
    }

    public double Get_corte_evn_max() {
        return corte_evn_max;
    }

    public double Get_corte_ape_min() {
        return corte_ape_min;
    }

    public double Get_corte_ape_max() {
        return corte_ape_max;
    }

    public double Get_corte_aee_min() {
        return corte_aee_min;
    }

    public double Get_corte_aee_max() {
        return corte_aee_max;
    }
    
    public double Get_corte_ice_min() {
        return corte_ice_min;
    }
    
    public double Get_corte_ice_max() {
        return corte_ice_max;
    }

    public double Get_corte_inb_min() {
        return corte_inb_min;
    }

    public double Get_corte_inb_max() {
        return corte_inb_max;
    }

    /**
     * Returns the internal array itself, so changes made through it change later results.
     */
    public double[] Get_Result_idh(){
        return idh;
    }
    
    /**
     * Result_Sort rewrites NaN entries of idh to negative infinity in place, so Get_Result_idh
     * reflects that after this call.
     */
    public ArrayList<Node_Sort> Get_ResultSorted_idh(){
        return Privations.Result_Sort(idh,id,true);
    }
    
    /**
     * These static getters return the same constants the constructor uses for Default mode and for
     * unset Usuario bounds.
     */
    public static double Get_Umb_Default_corte_evn_min(){
        return 20.0;
    }
    
    public static double Get_Umb_Default_corte_evn_max(){
        return 83.4;
    }
    
    public static double Get_Umb_Default_corte_ape_min(){
        return 0.0;
    }
    
    public static double Get_Umb_Default_corte_ape_max(){
        return 13.1;
    }
    
    public static double Get_Umb_Default_corte_aee_min(){
        return 0.0;
    }
    
    public static double Get_Umb_Default_corte_aee_max(){
        return 18.0;
    }
    
    public static double Get_Umb_Default_corte_ice_min(){
        return 0.0;
    }
    
    public static double Get_Umb_Default_corte_ice_max(){
        return 0.978;
    }
    
    public static double Get_Umb_Default_corte_inb_min(){
        return 100.0;
    }
    
    public static double Get_Umb_Default_corte_inb_max(){
        return 107721.0;
    }
    
}
