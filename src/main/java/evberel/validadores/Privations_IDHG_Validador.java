/*
 * Checks the column lists, cut-off bounds and alpha for an IDHG privations run before it starts,
 * and reports the first problem as a message built from the localized bundle. The constructor only
 * stores its arguments. validar() then runs the checks in a fixed order: null, then empty, then
 * positive or percentage values, then numeric, then the user cut-offs (only when corte is
 * Usuario), then alpha. Each helper adds one message and returns false when it fails. validar()
 * stops at the first false, copies listaMsjs into mensajes and returns, so later checks never see
 * input that failed an earlier stage.
 */
package evberel.validadores;

import caltaBex.validadores.PluginValidador;

import java.util.ArrayList;
import java.util.ResourceBundle;

import evberel.peldetro.EvberelBundle;

/**
 * Each ArrayList holds one column's raw cell text and is paired with a *_name string that is used
 * only to name the column inside error messages.
 */
public class Privations_IDHG_Validador extends PluginValidador{

    /**
     * The id column is checked only for null and emptiness, never for numeric content.
     */
    private final ArrayList<String> id;

    /**
     * Pf, Pm, EVNf, EVNm, APEf, APEm, AEEf and AEEm must all parse as numbers greater than zero.
     */
    private final ArrayList<String> Pf;
    private final ArrayList<String> Pm;

    private final ArrayList<String> EVNf;
    private final ArrayList<String> EVNm;

    private final ArrayList<String> APEf;
    private final ArrayList<String> APEm;
    private final ArrayList<String> AEEf;
    private final ArrayList<String> AEEm;

    /**
     * PAF must pass the numeric and percentage checks, while S and INB must be numeric and greater
     * than zero.
     */
    private final ArrayList<String> PAF;
    private final ArrayList<String> S;
    private final ArrayList<String> INB;

    private final String id_name;

    private final String Pf_name;
    private final String Pm_name;

    private final String EVNf_name;
    private final String EVNm_name;

    private final String APEf_name;
    private final String APEm_name;
    private final String AEEf_name;
    private final String AEEm_name;

    private final String PAF_name;
    private final String S_name;
    private final String INB_name;

    /**
     * Only the Usuario value makes validar() check the cut-off fields below; with any other value
     * those bounds and flags are ignored.
     */
    private Privations_Validador_Utils.Corte corte;

    /**
     * A bound is tested only when its matching is_* flag is true. Lower bounds may not be below 0,
     * the EVNf, EVNm, APE and AEE upper bounds may not exceed 100, and min may not exceed max when
     * both are enabled.
     */
    private final double corte_evnf_min;
    private final double corte_evnf_max;
    private final double corte_evnm_min;
    private final double corte_evnm_max;
    private final double corte_ape_min;
    private final double corte_ape_max;
    private final double corte_aee_min;
    private final double corte_aee_max;
    private final double corte_ice_min;
    private final double corte_ice_max;
    private final double corte_inb_min;
    private final double corte_inb_max;

    /**
     * These flags switch each bound on, so a disabled bound such as corte_ape_min = -5 with
     * is_ape_min false raises no error.
     */
    private final boolean is_evnf_min;
    private final boolean is_evnf_max;
    private final boolean is_evnm_min;
    private final boolean is_evnm_max;

    private final boolean is_ape_min;
    private final boolean is_ape_max;
    private final boolean is_aee_min;
    private final boolean is_aee_max;
    private final boolean is_ice_min;
    private final boolean is_ice_max;
    private final boolean is_inb_min;
    private final boolean is_inb_max;

    /**
     * Must be non-negative; 0 is accepted because validarAlpha tests alpha < 0.
     */
    private final double alpha;

    /**
     * Every message text comes from this bundle by key, with the column or indicator name placed
     * between two keyed fragments and separated by spaces.
     */
    private final ResourceBundle bundle = EvberelBundle.getBundle();

    /**
     * Stores all references and values as given without any checking, so null or empty lists are
     * accepted here and are reported only when validar() runs.
     */
    public Privations_IDHG_Validador( ArrayList<String> id,
                                      String id_name,
                                      ArrayList<String> Pf,
                                      String Pf_name,
                                      ArrayList<String> Pm,
                                      String Pm_name,
                                      ArrayList<String> EVNf,
                                      String EVNf_name,
                                      ArrayList<String> EVNm,
                                      String EVNm_name,
                                      ArrayList<String> APEf,
                                      String APEf_name,
                                      ArrayList<String> APEm,
                                      String APEm_name,
                                      ArrayList<String> AEEf,
                                      String AEEf_name,
                                      ArrayList<String> AEEm,
                                      String AEEm_name,
                                      ArrayList<String> PAF,
                                      String PAF_name,
                                      ArrayList<String> S,
                                      String S_name,
                                      ArrayList<String> INB,
                                      String INB_name,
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
                                      boolean is_inb_max, double corte_inb_max){
        super(null);
        this.id = id;

        this.Pf = Pf;
        this.Pm = Pm;

        this.EVNf = EVNf;
        this.EVNm = EVNm;

        this.APEf = APEf;
        this.APEm = APEm;
        this.AEEf = AEEf;
        this.AEEm = AEEm;

        this.PAF = PAF;
        this.S = S;
        this.INB = INB;

        this.id_name = id_name;

        this.Pf_name = Pf_name;
        this.Pm_name = Pm_name;

        this.EVNf_name = EVNf_name;
        this.EVNm_name = EVNm_name;

        this.APEf_name = APEf_name;
        this.APEm_name = APEm_name;
        this.AEEf_name = AEEf_name;
        this.AEEm_name = AEEm_name;

        this.PAF_name = PAF_name;
        this.S_name = S_name;
        this.INB_name = INB_name;

        this.corte = corte;
        this.corte = corte;

        this.corte_evnf_min = corte_evnf_min;
        this.corte_evnf_max = corte_evnf_max;
        this.corte_evnm_min = corte_evnm_min;
        this.corte_evnm_max = corte_evnm_max;
        this.corte_ape_min = corte_ape_min;
        this.corte_ape_max = corte_ape_max;
        this.corte_aee_min = corte_aee_min;
        this.corte_aee_max = corte_aee_max;
        this.corte_ice_min = corte_ice_min;
        this.corte_ice_max = corte_ice_max;
        this.corte_inb_min = corte_inb_min;
        this.corte_inb_max = corte_inb_max;

        this.is_evnf_min = is_evnf_min;
        this.is_evnf_max = is_evnf_max;
        this.is_evnm_min = is_evnm_min;
        this.is_evnm_max = is_evnm_max;
        this.is_ape_min = is_ape_min;
        this.is_ape_max = is_ape_max;
        this.is_aee_min = is_aee_min;
        this.is_aee_max = is_aee_max;
        this.is_ice_min = is_ice_min;
        this.is_ice_max = is_ice_max;
        this.is_inb_min = is_inb_min;
        this.is_inb_max = is_inb_max;

        this.alpha = alpha;
    }

    /**
     * Returns true only after every stage passes; in that case mensajes is not reassigned by this
     * method.
     */
    @Override
    public boolean validar() {

        // All twelve null checks come before any emptiness check, because validarNoVacio calls
        // isEmpty() and would throw a NullPointerException on a null list.
        validar = validarNoNulo(id,id_name);
        if (!validar) {
            // Copies the messages gathered so far into mensajes as an array; each failure branch
            // below repeats this before returning, so the caller always sees the message from the
            // failing check.
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarNoNulo(Pf,Pf_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarNoNulo(Pm,Pm_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarNoNulo(EVNf,EVNf_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarNoNulo(EVNm,EVNm_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarNoNulo(APEf,APEf_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarNoNulo(APEm,APEm_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarNoNulo(AEEf,AEEf_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarNoNulo(AEEm,AEEm_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarNoNulo(PAF,PAF_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarNoNulo(S,S_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarNoNulo(INB,INB_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }


        // Emptiness is checked for every list, including id, before any cell content is looked at.
        validar = validarNoVacio(id,id_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarNoVacio(Pf,Pf_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarNoVacio(Pm,Pm_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarNoVacio(EVNf,EVNf_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarNoVacio(EVNm,EVNm_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarNoVacio(APEf,APEf_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarNoVacio(APEm,APEm_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarNoVacio(AEEf,AEEf_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarNoVacio(AEEm,AEEm_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarNoVacio(PAF,PAF_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarNoVacio(S,S_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarNoVacio(INB,INB_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        // validarMayor0 first tests that every cell is numeric, so a column with text such as
        // "abc" gets the non-numeric message rather than the not-greater-than-zero message.
        validar = validarMayor0(Pf,Pf_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarMayor0(Pm,Pm_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarMayor0(EVNf,EVNf_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarMayor0(EVNm,EVNm_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarMayor0(APEf,APEf_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarMayor0(APEm,APEm_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarMayor0(AEEf,AEEf_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarMayor0(AEEm,AEEm_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        // PAF alone uses the percentage rule instead of the positive rule, and reports failures
        // under the datos_noPorcientos keys.
        validar = validarPorciento(PAF,PAF_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarMayor0(S,S_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarMayor0(INB,INB_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarNumerico(PAF,PAF_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarNumerico(S,S_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarNumerico(INB,INB_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        // User cut-offs are checked only in Usuario mode, and only after all data columns have
        // passed.
        if(corte == Privations_Validador_Utils.Corte.Usuario){
            validar = validarCorte();
            if (!validar) {
                mensajes = listaMsjs.toArray();
                return validar;
            }
        }

        // Alpha is checked last, so a negative alpha is reported only when the data and any user
        // cut-offs are already valid.
        validar = validarAlpha();
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        return true;
    }

    /**
     * Also writes the inherited validar field as a side effect. For a null list named "Pf", the
     * message is the datos_nulos text, then " Pf ", then the datos_nulos1 text.
     */
    private boolean validarNoNulo(ArrayList<String> tmp, String tmp_name){
        validar = tmp == null;
        if (validar){
            String mens = bundle.getString("datos_nulos.Text") + " " +  tmp_name + " "
                    + bundle.getString("datos_nulos1.Text");
            anadirMensajeLista(mens);
            return false;
        }
        return true;
    }

    /**
     * Requires a non-null list, which validar() ensures by running every validarNoNulo call first.
     */
    private boolean validarNoVacio(ArrayList<String> tmp, String tmp_name){
        validar = tmp.isEmpty();
        if (validar){
            String mens = bundle.getString("datos_vacios.Text") + " " + tmp_name + " "
                    + bundle.getString("datos_vacios1.Text");
            anadirMensajeLista(mens);
            return false;
        }
        return true;
    }

    /**
     * Runs two stages on the same list: first that every cell is numeric, then that every value is
     * greater than zero. Each stage has its own message keys, so the message shows which rule
     * failed.
     */
    private boolean validarMayor0(ArrayList<String> tmp, String tmp_name){

        if (!Privations_Validador_Utils.isNumericArray(tmp)){
            String mens = bundle.getString("datos_noNumericos.Text") + " " +  tmp_name + " "
                    + bundle.getString("datos_noNumericos1.Text");
            anadirMensajeLista(mens);
            return false;
        }

        if (!Privations_Validador_Utils.isDouble_Greater0(tmp)){
            String mens = bundle.getString("datos_noMayor0.Text") + " " +  tmp_name + " "
                    + bundle.getString("datos_noMayor01.Text");
            anadirMensajeLista(mens);
            return false;
        }
        return true;
    }

    /**
     * Applies the numeric check and then the percentage check, but reports a percentage failure
     * under the datos_noMayor0 message keys.
     */
    private boolean validarValoresInt0100(ArrayList<String> tmp, String tmp_name) {

        if (!Privations_Validador_Utils.isNumericArray(tmp)){
            String mens = bundle.getString("datos_noNumericos.Text") + " " +  tmp_name + " "
                    + bundle.getString("datos_noNumericos1.Text");
            anadirMensajeLista(mens);
            return false;
        }

        if (!Privations_Validador_Utils.isPorcientoArray(tmp)) {

            String mens = bundle.getString("datos_noMayor0.Text") + " " + tmp_name + " "
                    + bundle.getString("datos_noMayor01.Text");

            anadirMensajeLista(mens);
            return false;
        }

        return true;


    }

    /**
     * Applies the numeric check and then the percentage check from Privations_Validador_Utils.
     * Each failure gets its own message: datos_noNumericos or datos_noPorcientos.
     */
    private boolean validarPorciento(ArrayList<String> tmp, String tmp_name){
        if (!Privations_Validador_Utils.isNumericArray(tmp)){
            String mens = bundle.getString("datos_noNumericos.Text") + " " +  tmp_name + " "
                    + bundle.getString("datos_noNumericos1.Text");
            anadirMensajeLista(mens);
            return false;
        }

        if (!Privations_Validador_Utils.isPorcientoArray(tmp)) {
            String mens = bundle.getString("datos_noPorcientos.Text") + " " + tmp_name + " "
                    + bundle.getString("datos_noPorcientos1.Text");

            anadirMensajeLista(mens);
            return false;
        }
        return true;

    }

    /**
     * Checks only that every cell is numeric and adds the datos_noNumericos message for the named
     * column if not.
     */
    private boolean validarNumerico(ArrayList<String> tmp, String tmp_name){

        if (!Privations_Validador_Utils.isNumericArray(tmp)){
            String mens = bundle.getString("datos_noNumericos.Text") + " " +  tmp_name + " "
                    + bundle.getString("datos_noNumericos1.Text");
            anadirMensajeLista(mens);
            return false;
        }
        return true;
    }


    /**
     * Runs in two phases: range checks on each enabled bound, then min-versus-max checks. It
     * returns at the first violation. For example, with is_evnf_min true and corte_evnf_min = -5,
     * the first test fails and only the EVNf datos_corte0 message is added, even if other bounds
     * are also out of range.
     */
    private boolean validarCorte(){

        //Valores de corte entre 0 y 100

        if(is_evnf_min && corte_evnf_min < 0){
            String mens = bundle.getString("datos_corte.Text") + " " +
                    bundle.getString("ind_IDHG_EVNf.Text") + " " +
                    bundle.getString("datos_corte0.Text");
            anadirMensajeLista(mens);
            return false;
        }

        // The lower-bound test is strict, so a cut-off of exactly 0 passes.
        if(is_evnm_min && corte_evnm_min < 0){
            String mens = bundle.getString("datos_corte.Text") + " " +
                    bundle.getString("ind_IDHG_EVNm.Text") + " " +
                    bundle.getString("datos_corte0.Text");
            anadirMensajeLista(mens);
            return false;
        }

        if(is_ape_min && corte_ape_min < 0){
            String mens = bundle.getString("datos_corte.Text") + " " +
                    bundle.getString("ind_IDH_APE.Text") + " " +
                    bundle.getString("datos_corte0.Text");
            anadirMensajeLista(mens);
            return false;
        }

        if(is_aee_min && corte_aee_min < 0){
            String mens = bundle.getString("datos_corte.Text") + " " +
                    bundle.getString("ind_IDH_AEE.Text") + " " +
                    bundle.getString("datos_corte0.Text");
            anadirMensajeLista(mens);
            return false;
        }

        if(is_ice_min && corte_ice_min < 0){
            String mens = bundle.getString("datos_corte.Text") + " " +
                    bundle.getString("ind_IDH_ICE.Text") + " " +
                    bundle.getString("datos_corte0.Text");
            anadirMensajeLista(mens);
            return false;
        }

        if(is_inb_min && corte_inb_min < 0){
            String mens = bundle.getString("datos_corte.Text") + " " +
                    bundle.getString("ind_IDH_INB.Text") + " " +
                    bundle.getString("datos_corte0.Text");
            anadirMensajeLista(mens);
            return false;
        }

        // The upper-bound tests are strict, so corte_evnf_max = 100 passes, while 100.5 fails with
        // the datos_corte100 message.
        if(is_evnf_max && corte_evnf_max > 100){
            String mens = bundle.getString("datos_corte.Text") + " " +
                    bundle.getString("ind_IDHG_EVNf.Text") + " " +
                    bundle.getString("datos_corte100.Text");
            anadirMensajeLista(mens);
            return false;
        }

        if(is_evnm_max && corte_evnm_max > 100){
            String mens = bundle.getString("datos_corte.Text") + " " +
                    bundle.getString("ind_IDHG_EVNm.Text") + " " +
                    bundle.getString("datos_corte100.Text");
            anadirMensajeLista(mens);
            return false;
        }

        if(is_ape_max && corte_ape_max > 100){
            String mens = bundle.getString("datos_corte.Text") + " " +
                    bundle.getString("ind_IDH_APE.Text") + " " +
                    bundle.getString("datos_corte100.Text");
            anadirMensajeLista(mens);
            return false;
        }

        if(is_aee_max && corte_aee_max > 100){
            String mens = bundle.getString("datos_corte.Text") + " " +
                    bundle.getString("ind_IDH_AEE.Text") + " " +
                    bundle.getString("datos_corte100.Text");
            anadirMensajeLista(mens);
            return false;
        }

        if(is_ice_max && corte_ice_max < 0){
            String mens = bundle.getString("datos_corte.Text") + " " +
                    bundle.getString("ind_IDH_ICE.Text") + " " +
                    bundle.getString("datos_corte0.Text");
            anadirMensajeLista(mens);
            return false;
        }

        //Valores de corte min < max

        if(is_evnf_min && is_evnf_max && corte_evnf_min > corte_evnf_max){
            // Reached only when both flags are enabled and min is greater than max. Equal bounds
            // such as 30 and 30 pass, and min 60 with max 40 fails.
            String mens = bundle.getString("datos_corteMinMax.Text") + " " +
                    bundle.getString("ind_IDHG_EVNf.Text") + " " +
                    bundle.getString("datos_corteMinMax1.Text");
            anadirMensajeLista(mens);
            return false;
        }

        if(is_evnm_min && is_evnm_max && corte_evnm_min > corte_evnm_max){
            String mens = bundle.getString("datos_corteMinMax.Text") + " " +
                    bundle.getString("ind_IDHG_EVNm.Text") + " " +
                    bundle.getString("datos_corteMinMax1.Text");
            anadirMensajeLista(mens);
            return false;
        }

        if(is_ape_min && is_ape_max && corte_ape_min > corte_ape_max){
            String mens = bundle.getString("datos_corteMinMax.Text") + " " +
                    bundle.getString("ind_IDH_APE.Text") + " " +
                    bundle.getString("datos_corteMinMax1.Text");
            anadirMensajeLista(mens);
            return false;
        }

        if(is_aee_min && is_aee_max && corte_aee_min > corte_aee_max){
            String mens = bundle.getString("datos_corteMinMax.Text") + " " +
                    bundle.getString("ind_IDH_AEE.Text") + " " +
                    bundle.getString("datos_corteMinMax1.Text");
            anadirMensajeLista(mens);
            return false;
        }

        if(is_ice_min && is_ice_max && corte_ice_min > corte_ice_max){
            String mens = bundle.getString("datos_corteMinMax.Text") + " " +
                    bundle.getString("ind_IDH_ICE.Text") + " " +
                    bundle.getString("datos_corteMinMax1.Text");
            anadirMensajeLista(mens);
            return false;
        }

        if(is_inb_min && is_inb_max && corte_inb_min > corte_inb_max){
            String mens = bundle.getString("datos_corteMinMax.Text") + " " +
                    bundle.getString("ind_IDH_INB.Text") + " " +
                    bundle.getString("datos_corteMinMax1.Text");
            anadirMensajeLista(mens);
            return false;
        }

        return true;

    }

    /**
     * Builds its message from a single bundle key with no column name, because alpha is one scalar
     * setting rather than a column.
     */
    private boolean validarAlpha(){
        if(alpha < 0){
            String mens = bundle.getString("datos_noAlpha.Text");
            anadirMensajeLista(mens);
            return false;
        }
        return true;
    }
}
