package evberel.calculos;

import java.util.ArrayList;

import evberel.validadores.Privations_Validador_Utils;

/**
 * Computes a gender-adjusted development index per element. Each dimension is first scaled per
 * sex, then the two sexes are combined with a population-weighted mean whose shape depends on
 * alpha. With calc_idh set, it also computes the combined index and the gap between the two.
 */
public class Privations_IDHG {
/* Importante: las variables respetarán el siguiente convenio en cuando al nombre de las variables:
*     --> La palabra Index será abreviada a IX.
*     --> 'ind' significa 'indicador'
*     --> Variables terminadas en 'f' hacen referencia a elementos femeninos.
*     --> Variables terminadas en 'm' hacen referencia a elementos masculinos.
*/

    // Atributos.
    private final ArrayList<String> id; // Identificación de los elementos.
    private final int n; // Número de elementos.
    private final double[] pf; // En cada uno de los elementos: número de personas del sexo femenino.
    private final double[] pm; // En cada uno de los elementos: número de personas del sexo masculino.
    private final double[] evnf; // En cada uno de los elementos: esperanza de vida al nacer del sexo femenino.
    private final double[] evnm; // En cada uno de los elementos: esperanza de vida al nacer del sexo masculino. 
    private final double[] apef; // En cada uno de los elementos: años promedio de escolarización de las personas del sexo fem. mayor o igual a 25 años.
    private final double[] apem; // En cada uno de los elementos: años promedio de escolarización de las personas del sexo masc. mayor o igual a 25 años.
    private final double[] aeef; // En cada uno de los elementos: años esperados de escolarización de las mujeres en edad escolar.
    private final double[] aeem; // En cada uno de los elementos: años esperados de escolarización de los hombres en edad escolar.
    private final double[] paf; // En cada uno de los elementos: personas alfabetas del sexo fem. mayor o igual a 15 años (alfabetismo femenino).
    private final double[] s; // En cada uno de los elementos: porcentaje de la fuerza laboral que está compuesta por mujeres.
    private final double[] inb; // En cada uno de los elementos: ingreso nacional bruto en PPP en $ internacionales.
    private final double alpha; // Parámetro del concepto 'aversión de la desigualdad'.

    private final Privations_Validador_Utils.Corte corte; // Indica si se define un corte mínimo y máximo para obtener los índices o si será d los propios datos.

    private final double corte_evnf_min; // Valor mínimo de corte en la esperanza de vida al nacer para el sexo femenino. Si el campo corte no es definido, entonces valdrá 22.5 años.
    private final double corte_evnf_max; // Valor máximo de corte en la esperanza de vida al nacer para el sexo femenino. Si el campo corte no es definido, entonces valdrá 85.9 años.
    private final double corte_evnm_min; // Valor mínimo de corte en la esperanza de vida al nacer para el sexo masculino. Si el campo corte no es definido, entonces valdrá 17.5 años.
    private final double corte_evnm_max; // Valor máximo de corte en la esperanza de vida al nacer para el sexo masculino. Si el campo corte no es definido, entonces valdrá 80.9 años.
    private double corte_ape_min; // Valor mínimo de corte en los años promedio de escolarización combinados por sexo. Si el campo corte no es definido, entonces valdrá 0.0 años.
    private double corte_ape_max; // Valor máximo de corte en los años de escolarización combinados por sexo. Si el campo corte no es definido, entonces valdrá 13.1 años.
    private double corte_aee_min; // Valor mínimo de corte en los años esperados de escolarización combinados por sexo. Si el campo corte no es definido, entonces valdrá 0.0 años.
    private double corte_aee_max; // Valor máximo de corte en los años esperados de escolarización combinados por sexo. Si el campo corte no es definido, entonces valdrá 18.0 años.
    private double corte_ice_min; // Valor mínimo de corte en la media geométrica ponderada estándar de los años esperados de escolarización combinados por sexo. Si el campo corte no es definido, entonces valdrá 0.0.
    private double corte_ice_max; // Valor máximo de corte en la media geométrica ponderada estándar de los años esperados de escolarización combinados por sexo. Si el campo corte no es definido, entonces valdrá 0.978.
    private double corte_apef_min, corte_apef_max; // Mínimo y máximo de los APE para el sexo femenino.
    private double corte_apem_min, corte_apem_max; // Mínimo y máximo de los APE para el sexo masculino.
    private double corte_aeef_min, corte_aeef_max; // Mínimo y máximo de los AEE para el sexo femenino.
    private double corte_aeem_min, corte_aeem_max; // Mínimo y máximo de los AEE para el sexo masculino.
    private double corte_icef_min, corte_icef_max; // Mínimo y máximo de la media geométrica ponderada estándar de los años esperados de escolarización para el sexo femenino.
    private double corte_icem_min, corte_icem_max; // Mínimo y máximo de la media geométrica ponderada estándar de los años esperados de escolarización para el sexo masculino.
    private double corte_inb_min, corte_inb_max; // Valor mínimo y máximo de corte en el ingreso nacional bruto en PPP en $ internacionales. Si el campo corte no es definido, entonces valdrá 100.0 y 107721.0 respectivamente.
    private double corte_inbf_min, corte_inbf_max; // Valor mínimo y máximo del INB por mujer; con corte por datos se obtienen de los propios INB por mujer.
    private double corte_inbm_min, corte_inbm_max; // Valor mínimo y máximo del INB por hombre; con corte por datos se obtienen de los propios INB por hombre.
    private double[] idhg; // Resultado del índice de desarrollo humano con igualdad de género.

// Variables para la obtención del índice de desarrollo humano en general.
    boolean calc_idh;
    private double[] idh;
    private double[] abs_eff; // Eficiencia absoluta del IDH. Es igual a idh-idhg.
    private double[] rel_eff; // Eficiencia relativa del IDH.


    /**
     * All arrays are parallel to id and are read only at indices 0..n-1, so each must hold at
     * least id.size() entries. The same population shares weight every dimension.
     */
    public Privations_IDHG(
            ArrayList<String> id,
            double[] pf,
            double[] pm,
            double[] evnf,
            double[] evnm,
            double[] apef,
            double[] apem,
            double[] aeef,
            double[] aeem,
            double[] paf,
            double[] s,
            double[] inb,
            double alpha,
            Privations_Validador_Utils.Corte corte,
            boolean is_evnf_min, double corte_evnf_min,
            boolean is_evnf_max, double corte_evnf_max,
            boolean is_evnm_min, double corte_evnm_min,
            boolean is_evnm_max, double corte_evnm_max,
            boolean is_ape_min, double corte_ape_min,
            boolean is_ape_max, double corte_ape_max,
            boolean is_aee_min, double corte_aee_min,
            boolean is_aee_max, double corte_aee_max,
            boolean is_ice_min, double corte_ice_min,
            boolean is_ice_max, double corte_ice_max,
            boolean is_inb_min, double corte_inb_min,
            boolean is_inb_max, double corte_inb_max,
            boolean calc_idh) {
        this.id = id;
        // n comes from id alone, so a shorter data array fails with an index error during the
        // calculations.
        this.n = id.size();
        this.pf = pf;
        this.pm = pm;
        this.evnf = evnf;
        this.evnm = evnm;
        this.apef = apef;
        this.apem = apem;
        this.aeef = aeef;
        this.aeem = aeem;
        this.paf = paf;
        this.s = s;
        this.inb = inb;
        this.alpha = alpha;
        this.calc_idh = calc_idh;
        
        this.corte = corte;
        // Each user bound is used only when its flag is set; otherwise the fixed default for that
        // bound is taken.
        if (corte == Privations_Validador_Utils.Corte.Usuario) {
            if (is_evnf_min) this.corte_evnf_min = corte_evnf_min;
            else             this.corte_evnf_min = Privations_IDHG.Get_Default_corte_evnf_min();
            if (is_evnf_max) this.corte_evnf_max = corte_evnf_max;
            else             this.corte_evnf_max = Privations_IDHG.Get_Default_corte_evnf_max();
            if (is_evnm_min) this.corte_evnm_min = corte_evnm_min;
            else             this.corte_evnm_min = Privations_IDHG.Get_Default_corte_evnm_min();
            if (is_evnm_max) this.corte_evnm_max = corte_evnm_max;
            else             this.corte_evnm_max = Privations_IDHG.Get_Default_corte_evnm_max();
            if (is_ape_min)  this.corte_ape_min  = corte_ape_min;
            else             this.corte_ape_min  = Privations_IDHG.Get_Default_corte_ape_min();
            if (is_ape_max)  this.corte_ape_max  = corte_ape_max;
            else             this.corte_ape_max  = Privations_IDHG.Get_Default_corte_ape_max();
            if (is_aee_min)  this.corte_aee_min  = corte_aee_min;
            else             this.corte_aee_min  = Privations_IDHG.Get_Default_corte_aee_min();
            if (is_aee_max)  this.corte_aee_max  = corte_aee_max;
            else             this.corte_aee_max  = Privations_IDHG.Get_Default_corte_aee_max();
            if (is_ice_min)  this.corte_ice_min  = corte_ice_min;
            else             this.corte_ice_min  = Privations_IDHG.Get_Default_corte_ice_min();
            if (is_ice_max)  this.corte_ice_max  = corte_ice_max;
            else             this.corte_ice_max  = Privations_IDHG.Get_Default_corte_ice_max();
            if (is_inb_min)  this.corte_inb_min  = corte_inb_min;
            else             this.corte_inb_min  = Privations_IDHG.Get_Default_corte_inb_min();
            if (is_inb_max)  this.corte_inb_max  = corte_inb_max;
            else             this.corte_inb_max  = Privations_IDHG.Get_Default_corte_inb_max();
        } else if (this.corte == Privations_Validador_Utils.Corte.Default) {
            this.corte_evnf_min = Privations_IDHG.Get_Default_corte_evnf_min();
            this.corte_evnf_max = Privations_IDHG.Get_Default_corte_evnf_max();
            this.corte_evnm_min = Privations_IDHG.Get_Default_corte_evnm_min();
            this.corte_evnm_max = Privations_IDHG.Get_Default_corte_evnm_max();
            this.corte_ape_min  = Privations_IDHG.Get_Default_corte_ape_min();
            this.corte_ape_max  = Privations_IDHG.Get_Default_corte_ape_max();
            this.corte_aee_min  = Privations_IDHG.Get_Default_corte_aee_min();
            this.corte_aee_max  = Privations_IDHG.Get_Default_corte_aee_max();
            this.corte_ice_min  = Privations_IDHG.Get_Default_corte_ice_min();
            this.corte_ice_max  = Privations_IDHG.Get_Default_corte_ice_max();
            this.corte_inb_min  = Privations_IDHG.Get_Default_corte_inb_min();
            this.corte_inb_max  = Privations_IDHG.Get_Default_corte_inb_max();
        } else { // El criterio de corte se realiza a cada uno de los datos.
            // In this mode every supplied bound and flag is ignored and the range is taken from
            // the data. With n == 0 the loops never run, and min and max keep their starting
            // values.
            double min = Double.MAX_VALUE;
            double max = -Double.MAX_VALUE;
            for (int i=0; i<n; i++) {
                if (evnf[i] < min) min = evnf[i];
                if (evnf[i] > max) max = evnf[i];
            }
            this.corte_evnf_min = min;
            this.corte_evnf_max = max;
            min = Double.MAX_VALUE;
            max = -Double.MAX_VALUE;
            for (int i=0; i<n; i++) {
                if (evnm[i] < min) min = evnm[i];
                if (evnm[i] > max) max = evnm[i];
            }
            this.corte_evnm_min = min;
            this.corte_evnm_max = max;
            
            min = Double.MAX_VALUE;
            max = -Double.MAX_VALUE;
            for (int i=0; i<n; i++) {
                if (apef[i] < min) min = apef[i];
                if (apef[i] > max) max = apef[i];
            }
            // The per-sex ape, aee and inb cuts are filled only in this mode. In the other two
            // modes they keep the Java default 0.0, and their getters return that.
            this.corte_apef_min = min;
            this.corte_apef_max = max;
            min = Double.MAX_VALUE;
            max = -Double.MAX_VALUE;
            for (int i=0; i<n; i++) {
                if (apem[i] < min) min = apem[i];
                if (apem[i] > max) max = apem[i];
            }
            this.corte_apem_min = min;
            this.corte_apem_max = max;
            
            min = Double.MAX_VALUE;
            max = -Double.MAX_VALUE;
            for (int i=0; i<n; i++) {
                if (aeef[i] < min) min = aeef[i];
                if (aeef[i] > max) max = aeef[i];
            }
            this.corte_aeef_min = min;
            this.corte_aeef_max = max;
            min = Double.MAX_VALUE;
            max = -Double.MAX_VALUE;
            for (int i=0; i<n; i++) {
                if (aeem[i] < min) min = aeem[i];
                if (aeem[i] > max) max = aeem[i];
            }
            this.corte_aeem_min = min;
            this.corte_aeem_max = max;
            
            min = Double.MAX_VALUE;
            max = -Double.MAX_VALUE;
            for (int i=0; i<n; i++) {
                if (inb[i] < min) min = inb[i];
                if (inb[i] > max) max = inb[i];
            }
            this.corte_inb_min = min;
            this.corte_inb_max = max;
            
            // These are placeholders that CalculateIndex replaces with the range of the derived
            // per-sex incomes. Those incomes do not exist until that point.
            this.corte_inbf_min = 0.0;
            this.corte_inbf_max = 0.0;
            this.corte_inbm_min = 0.0;
            this.corte_inbm_max = 0.0;
        }
        // Calculate_Pob must run first, because both gender-combining methods read p, ppf and ppm.
        Calculate_Pob();
        CalculateIndex();
        if (calc_idh) {
            // Cálculo de APE, AEE y EVN para uno y el otro sexo.
            double[] evn = new double[n];
            double[] ape = new double[n];
            double[] aee = new double[n];
            for (int i=0; i<n; i++) {
                // Population-weighted average of the two sexes. With ppf 0.5, evnf 80 and evnm 70,
                // evn is 75.
                evn[i] = ppf[i]*evnf[i] + ppm[i]*evnm[i];
                ape[i] = ppf[i]*apef[i] + ppm[i]*apem[i];
                aee[i] = ppf[i]*aeef[i] + ppm[i]*aeem[i];
            }
            // The combined life-expectancy cut is the mean of the two per-sex cuts. With the
            // defaults that gives (22.5+17.5)/2 = 20.0 and (85.9+80.9)/2 = 83.4.
            double corte_evn_min = (this.corte_evnf_min + this.corte_evnm_min)/2.;
            double corte_evn_max = (this.corte_evnf_max + this.corte_evnm_max)/2.;
            
            // In data mode the combined cuts are averaged from per-sex cuts. The ice and inbf/inbm
            // cuts are set only inside CalculateIndex, so this must stay after that call.
            if (corte == Privations_Validador_Utils.Corte.Datos) {
                this.corte_ape_min = (corte_apef_min + corte_apem_min) / 2.;
                this.corte_ape_max = (corte_apef_max + corte_apem_max) / 2.;
                this.corte_aee_min = (corte_aeef_min + corte_aeem_min) / 2.;
                this.corte_aee_max = (corte_aeef_max + corte_aeem_max) / 2.;
                this.corte_ice_min = (corte_icef_min + corte_icem_min) / 2.;
                this.corte_ice_max = (corte_icef_max + corte_icem_max) / 2.;
                this.corte_inb_min = (corte_inbf_min + corte_inbm_min) / 2.;
                this.corte_inb_max = (corte_inbf_max + corte_inbm_max) / 2.;
            }
            // Cálculo del IDH.
            Privations_IDH ind_idh = new Privations_IDH(id, evn, ape, aee, inb,
                                                        corte, true, corte_evn_min, true, corte_evn_max,
                                                        true, this.corte_ape_min, true, this.corte_ape_max,
                                                        true, this.corte_aee_min, true, this.corte_aee_max,
                                                        true, this.corte_ice_min, true, this.corte_ice_max,
                                                        true, this.corte_inb_min, true, this.corte_inb_max);
            idh = ind_idh.Get_Result_idh();
            // Cálculo de la eficiencia.
            Calculate_Eff();
        }
    }
    
    /**
     * Builds idhg as the cube root of the product of the three gender-combined dimension values. A
     * zero in any dimension gives 0, and a NaN in any dimension gives NaN.
     */
    private void CalculateIndex() {
        idhg = new double[n];
        
        // Cálculo para la esperanza de vida al nacer.
        double[] ix_evnf = Calculate_IX(evnf, corte_evnf_min, corte_evnf_max, false); // La función Calculate_IX ya considera el valor máximo y el mínimo.
        double[] ix_evnm = Calculate_IX(evnm, corte_evnm_min, corte_evnm_max, false);
        double[] ipcdg_evn; // Género igualitario para la esperanza de vida al nacer.
        // alpha == 1 has its own method because the general form would take a power of 1/0.
        if (alpha == 1)
            ipcdg_evn = Calculate_IndParcCorregDesGénero_Alpha1(ix_evnf, ix_evnm);
        else
            ipcdg_evn = Calculate_IndParcCorregDesGénero(ix_evnf, ix_evnm);
        
        // Cálculo para el logro educacional.
        double[] ix_apef; // Índice para los años de escolaridad para personas del sexo femenino mayores o iguales a 25 años.
        double[] ix_apem; // Índice para los años de escolaridad para personas del sexo masculino mayores o iguales a 25 años.
        // Data mode scales each sex against its own observed range. The other modes scale both
        // sexes against the same combined cut.
        if (corte == Privations_Validador_Utils.Corte.Datos) {
            ix_apef = Calculate_IX(apef, corte_apef_min, corte_apef_max, false);
            ix_apem = Calculate_IX(apem, corte_apem_min, corte_apem_max, false);
        } else {
            ix_apef = Calculate_IX(apef, corte_ape_min, corte_ape_max, false);
            ix_apem = Calculate_IX(apem, corte_ape_min, corte_ape_max, false);
        }
        double[] ix_aeef; // Índice para los años esperados de escolarización.
        double[] ix_aeem; // Índice para los años esperados de escolarización.
        if (corte == Privations_Validador_Utils.Corte.Datos) {
            ix_aeef = Calculate_IX(aeef, corte_aeef_min, corte_aeef_max, false);
            ix_aeem = Calculate_IX(aeem, corte_aeem_min, corte_aeem_max, false);
        } else {
            ix_aeef = Calculate_IX(aeef, corte_aee_min, corte_aee_max, false);
            ix_aeem = Calculate_IX(aeem, corte_aee_min, corte_aee_max, false);
        }
        double[] ix_eif = Calculate_MediaGeom(ix_apef, ix_aeef); // Índice educacional para las mujeres.
        double[] ix_eim = Calculate_MediaGeom(ix_apem, ix_aeem); // Índice educacional para los hombres.
        double[] ix_educf; // Índices Igualitarios para el logro educacional.
        double[] ix_educm; // Índices Igualitarios para el logro educacional.
        // The two geometric means are rescaled by their own observed min and max, so each set
        // spans 0 to 1. The lowest element gets 0 and the highest gets 1.
        if (corte == Privations_Validador_Utils.Corte.Datos) {
            // Para lograr un valor en el índice Parcial de Corrección de Desigualdad por Género entre 0 y 1.
            double maxf = -Double.MAX_VALUE;
            double maxm = -Double.MAX_VALUE;
            double minf = Double.MAX_VALUE;
            double minm = Double.MAX_VALUE;
            for (int i=0; i<n; i++) {
                if (ix_eif[i] > maxf) maxf = ix_eif[i];
                if (ix_eif[i] < minf) minf = ix_eif[i];
                if (ix_eim[i] > maxm) maxm = ix_eim[i];
                if (ix_eim[i] < minm) minm = ix_eim[i];
            }
            corte_icef_min = minf;
            corte_icef_max = maxf;
            corte_icem_min = minm;
            corte_icem_max = maxm;
            
            ix_educf = Calculate_IX(ix_eif, corte_icef_min, corte_icef_max, false);
            ix_educm = Calculate_IX(ix_eim, corte_icem_min, corte_icem_max, false);
        } else {
            ix_educf = Calculate_IX(ix_eif, corte_ice_min, corte_ice_max, false);
            ix_educm = Calculate_IX(ix_eim, corte_ice_min, corte_ice_max, false);
        }
        double[] ipcdg_educ;
        if (alpha == 1)
            ipcdg_educ = Calculate_IndParcCorregDesGénero_Alpha1(ix_educf, ix_educm);
        else
            ipcdg_educ = Calculate_IndParcCorregDesGénero(ix_educf, ix_educm);
        
        // Cálculo del ingreso nacional bruto por mujer y por hombre.
        double[] wf = Calculate_Wf();
        double[] inbf = new double[n];
        double[] inbm = new double[n];
        // Splits the total income so that inbf*pf + inbm*pm equals inb*(pf+pm). With inb 10000, pf
        // = pm = 50 and wf 0.4, inbf is 8000 and inbm is 12000. A zero pf or pm divides by zero.
        for (int i=0; i<n; i++) {
            double p1 = (pf[i] + pm[i]);
            double tmp = inb[i] * p1;
            inbf[i] = tmp * wf[i] / pf[i];
            inbm[i] = tmp * (1 - wf[i]) / pm[i];
        }
        double[] ix_inbf; // Índices Igualitarios para el ingreso nacional bruto.
        double[] ix_inbm; // Índices Igualitarios para el ingreso nacional bruto.
        if (corte == Privations_Validador_Utils.Corte.Datos) {
            double min = Double.MAX_VALUE;
            double max = -Double.MAX_VALUE;
            for (int i=0; i<n; i++) {
                if (inbf[i] < min) min = inbf[i];
                if (inbf[i] > max) max = inbf[i];
            }
            corte_inbf_min = min;
            corte_inbf_max = max;
            
            min = Double.MAX_VALUE;
            max = -Double.MAX_VALUE;
            for (int i=0; i<n; i++) {
                if (inbm[i] < min) min = inbm[i];
                if (inbm[i] > max) max = inbm[i];
            }
            corte_inbm_min = min;
            corte_inbm_max = max;
            // Income is the only dimension scaled on the log10 axis.
            ix_inbf = Calculate_IX(inbf, corte_inbf_min, corte_inbf_max, true);
            ix_inbm = Calculate_IX(inbm, corte_inbm_min, corte_inbm_max, true);
        } else {
            ix_inbf = Calculate_IX(inbf, corte_inb_min, corte_inb_max, true);
            ix_inbm = Calculate_IX(inbm, corte_inb_min, corte_inb_max, true);
        }
        double[] ipcdg_inb;
        if (alpha == 1)
            ipcdg_inb = Calculate_IndParcCorregDesGénero_Alpha1(ix_inbf, ix_inbm);
        else
            ipcdg_inb = Calculate_IndParcCorregDesGénero(ix_inbf, ix_inbm);
        
        // Cálculo del índice compuesto de desarrollo humano con igualdad de género.
        for (int i=0; i<n; i++)
            idhg[i] = Math.cbrt(ipcdg_evn[i]*ipcdg_educ[i]*ipcdg_inb[i]);
    }
    
    double[] p; // Número de personas.
    double[] ppf; // Proporción de personas del sexo femenino. Es decir, pf/p.
    double[] ppm; // Proporción de personas del sexo masculino. Es decir, pm/p.
    /**
     * Shares of each sex in the total population. If pf + pm is 0, both shares are NaN.
     */
    private void Calculate_Pob() {
        p = new double[n];
        ppf = new double[n];
        ppm = new double[n];
        for (int i=0; i<n; i++) {
            p[i] = pf[i] + pm[i];
            ppf[i] = pf[i]/p[i];
            ppm[i] = pm[i]/p[i];
        }
    }
    
    // En esta función se calculan los valores IX (índice) para: 
    //    - Esperanza de vida al nacer por sexo.
    //    - Años promedio de escolaridad para las mujeres.
    //    - Años promedio de escolaridad para los hombres.
    //    - Años esperados de escolaridad para las mujeres.
    //    - Años esperados de escolaridad para los hombres.
    //    - Ingreso nacional bruto para las mujeres.
    //    - Ingreso nacional bruto para los hombres.
    // log indica si el índice se calcula sobre la escala logarítmica (base 10).
    private double[] Calculate_IX(double[] x, double xmin, double xmax, boolean log) {
        // Min-max scaling, (x-xmin)/(xmax-xmin). The result is not clamped, so values outside the
        // cut fall below 0 or above 1. For example, evnf 70 with the default 22.5..85.9 gives
        // 47.5/63.4 ≈ 0.749. Equal xmin and xmax divide by zero.
        double[] tmp = new double[n];
        if (log) {
            // On the log axis, inb 10000 with the default 100..107721 gives (4-2)/(5.032-2) ≈
            // 0.660. A zero or negative input yields -Infinity or NaN.
            double xminl = Math.log10(xmin);
            double xmaxl = Math.log10(xmax);
            double xdif = xmaxl-xminl;
            for (int i=0; i<n; i++) {
                tmp[i] = (Math.log10(x[i])-xminl)/xdif;
            }
        } else  {
            double xdif = xmax-xmin;
            for (int i=0; i<n; i++) {
                tmp[i] = (x[i]-xmin)/xdif;
            }
        }
        return tmp;
    }
    
    // En esta función se calcula el indicador parcial de igualdad de género (PIGC).
    // xf y xm, son los XI respectivos de cada sexo.
    private double[] Calculate_IndParcCorregDesGénero(double[] xf, double[] xm) {
        // Population-weighted power mean with exponent 1-alpha. alpha 0 gives the arithmetic mean.
        // With alpha 2, xf 0.5, xm 1.0 and equal shares, the result is 1/(0.5*2+0.5*1) ≈ 0.667.
        double[] ipcdg = new double[n];
        double a1 = 1-alpha;
        double a2 = 1/a1;
        for (int i=0; i<n; i++) {
            // For alpha > 1 the exponent is negative, and a zero index would turn into infinity.
            // Such elements are marked NaN instead.
            if ((alpha > 1) && (xf[i]==0 || xm[i]==0))
                ipcdg[i] = Double.NaN;
            else {
                double xxf = Math.pow(xf[i], a1);
                double xxm = Math.pow(xm[i], a1);
                ipcdg[i] = Math.pow(ppf[i]*xxf+ppm[i]*xxm, a2);
            }
        }
        return ipcdg;
    }
    /**
     * Limit case alpha == 1: a weighted geometric mean, xf^ppf * xm^ppm, with the shares
     * recomputed from p. With xf 0.5, xm 1.0 and equal shares, the result is 0.5^0.5 ≈ 0.707. A
     * zero index for either sex gives 0.
     */
    private double[] Calculate_IndParcCorregDesGénero_Alpha1(double[] xf, double[] xm) {
        double[] ipcdg = new double[n];
        for (int i=0; i<n; i++) {
            double pfp = pf[i]/p[i];
            double pmp = pm[i]/p[i];
            double xxf = Math.pow(xf[i], pfp);
            double xxm = Math.pow(xm[i], pmp);
            ipcdg[i] = xxf*xxm;
        }
        return ipcdg;
    }
    
    // En esta función se calculan las media geométricas para cada uno de los sexos (femenino/masculino);
    // es decir, devuelve la media geométrica entre el índice de escolaridad y el índice esperado de escolaridad.
    private double[] Calculate_MediaGeom(double[] x, double[] y) {
        // Geometric mean of the two schooling indices. A 0 in either gives 0, and a negative
        // product gives NaN.
        double[] mg = new double[n];
        for (int i=0; i<n; i++)
            mg[i] = Math.sqrt(x[i]*y[i]);
        return mg;
    }
    
    // En esta función se calcula un valor w (ocupado para tomar en cuenta el porcentaje de la fuerza laboral relacionado a las mujeres)
    private double[] Calculate_Wf() {
        // wf = s*paf/(s*paf + 100 - paf). With s 0.8 and paf 40 that is 32/92 ≈ 0.348. If s*paf
        // is 0 and paf is 100, the result is 0/0, which is NaN.
        double[] wf = new double[n];
        for (int i=0; i<n; i++) {
            double tmp = s[i]*paf[i];
            wf[i] = tmp/(tmp + (100-paf[i]));
        }
        return wf;
    }
    
    // En esta función se calcula la eficiencia del índice de desarrollo humano.
    private void Calculate_Eff() {
        rel_eff = new double[n];
        abs_eff = new double[n];
        // abs_eff = idh - idhg, and rel_eff is that gap as a percentage of idh. idh 0.8 with idhg
        // 0.72 gives 0.08 and 10%. An idh of 0 divides by zero.
        for (int i=0; i<n; i++) {
            double d1 = idh[i];
            double d2 = idhg[i];
            abs_eff[i] = d1 - d2;
            rel_eff[i] = (abs_eff[i]/d1)*100.;
        }
    }
    
    
    // Métodos Get.
    public int Get_N () { return n; }
    public double Get_corte_evnf_min() { return corte_evnf_min; }
    public double Get_corte_evnf_max() { return corte_evnf_max; }
    public double Get_corte_evnm_min() { return corte_evnm_min; }
    public double Get_corte_evnm_max() { return corte_evnm_max; }
    public double Get_corte_ape_min() { return corte_ape_min; }
    public double Get_corte_ape_max() { return corte_ape_max; }
    public double Get_corte_aee_min() { return corte_aee_min; }
    public double Get_corte_aee_max() { return corte_aee_max; }
    public double Get_corte_ice_min() { return corte_ice_min; }
    public double Get_corte_ice_max() { return corte_ice_max; }
    public double Get_corte_apef_min() { return corte_apef_min; }
    public double Get_corte_apef_max() { return corte_apef_max; }
    public double Get_corte_aeef_min() { return corte_aeef_min; }
    public double Get_corte_aeef_max() { return corte_aeef_max; }
    public double Get_corte_icef_min() { return corte_icef_min; }
    public double Get_corte_icef_max() { return corte_icef_max; }
    public double Get_corte_apem_min() { return corte_apem_min; }
    public double Get_corte_apem_max() { return corte_apem_max; }
    public double Get_corte_aeem_min() { return corte_aeem_min; }
    public double Get_corte_aeem_max() { return corte_aeem_max; }
    public double Get_corte_icem_min() { return corte_icem_min; }
    public double Get_corte_icem_max() { return corte_icem_max; }
    public double Get_corte_inb_min() { return corte_inb_min; }
    public double Get_corte_inb_max() { return corte_inb_max; }
    
    
    public double[] Get_Result_idhg () { return idhg; }
    public ArrayList<Node_Sort> Get_ResultSorted_idhg () {
        return Privations.Result_Sort(this.idhg, this.id, true);
    }
    
    /**
     * The idh results exist only when calc_idh was set; otherwise every idh getter returns null.
     */
    public double[] Get_Result_idh () {
        if (calc_idh) return idh;
        return null;
    }
    public double[] Get_Result_idh_eff_abs() {
        if (calc_idh) return abs_eff;
        return null;
    }
    public double[] Get_Result_idh_eff_rel() {
        if (calc_idh) return rel_eff;
        return null;
    }
    public ArrayList<Node_Sort> Get_ResultSorted_idh () {
        if (calc_idh) return Privations.Result_Sort(this.idhg, this.idh, true);
        return null;
    }
    public ArrayList<Node_Sort> Get_ResultSorted_idh_eff_abs () {
        if (calc_idh) return Privations.Result_Sort(this.idhg, this.abs_eff, true);
        return null;
    }
    public ArrayList<Node_Sort> Get_ResultSorted_idh_eff_rel () {
        if (calc_idh) return Privations.Result_Sort(this.idhg, this.rel_eff, true);
        return null;
    }
    
    // Valores de corte por defecto.
    public static double Get_Default_corte_evnf_min() { return 22.5; }
    public static double Get_Default_corte_evnf_max() { return 85.9; }
    public static double Get_Default_corte_evnm_min() { return 17.5; }
    public static double Get_Default_corte_evnm_max() { return 80.9; }
    public static double Get_Default_corte_ape_min()  { return 0.0; }
    public static double Get_Default_corte_ape_max()  { return 13.1; }
    public static double Get_Default_corte_aee_min()  { return 0.0; }
    public static double Get_Default_corte_aee_max()  { return 18.0; }
    public static double Get_Default_corte_ice_min()  { return 0.0; }
    public static double Get_Default_corte_ice_max()  { return 0.978; }
    public static double Get_Default_corte_inb_min()  { return 100.0; }
    public static double Get_Default_corte_inb_max()  { return 107721.0; }
}
