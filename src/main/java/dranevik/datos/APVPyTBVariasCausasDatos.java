/*
 * Loads death counts per cause and age group through a data-entry wizard, plus, in the inner
 * DatosGlobales class, population and optional life expectancy per age group, and lines these
 * columns up by age-group lower bound. The outer constructor fixes the requested columns from the
 * hombres, mujeres and total flags, runs mostrarAsistente and, on success, copies the chosen lists
 * out of mapaDatosSeleccionados. DatosGlobales is an inner class, so it reuses those same flags
 * and the outer distinct lower bounds, which makes the outer object the reference for age groups.
 * Getters turn stored Double values into Long by truncation, and both getValoresOrdenados methods
 * return values in the order given by getDistintLimInf.
 */
package dranevik.datos;

import asistente.principal.AsistenteESDatos;

import dranevik.peldetro.DranevikBundle;

import caltaBex.datos.ComunDatos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class APVPyTBVariasCausasDatos extends ComunDatos {

    private ArrayList<String> causas;
    private ArrayList<Double> limInf;
    private ArrayList<Double> defuncionesHombres;
    private ArrayList<Double> defuncionesMujeres;
    private ArrayList<Double> defuncionesTotales;
    /**
     * These flags decide which death columns are requested here and which population columns
     * DatosGlobales requests, so both wizards agree on the sexes involved.
     */
    private final boolean hombres;
    private final boolean mujeres;
    private final boolean total;
    /**
     * Field names in the order the wizard shows them: cause, lower bound, then the optional death
     * columns.
     */
    private final ArrayList<String> camposDefunciones;
    public static final ResourceBundle bundle = DranevikBundle.getBundle();
    /**
     * Each name is a localized bundle text that serves both as the wizard label and as the key
     * into mapaDatosSeleccionados, so two fields with the same text would share one map entry.
     */
    public static final String variableCausa = bundle.getString("LabelCausa.Text");
    public static final String variableLimInferiorGruposEdad = bundle.getString("ComunController.mensaje7");
    public static final String variableDefuncionesEnHombres = bundle.getString("TablasMortalidadController.mensaje1");
    public static final String variableDefuncionesEnMujeres = bundle.getString("TablasMortalidadController.mensaje2");
    public static final String variableDefuncionesTotales = bundle.getString("TablasMortalidadController.mensaje3");

    /**
     * Reads the same bundle key as variableLimInferiorGruposEdad, so both constants hold the same
     * text.
     */
    public static final String variableLimiteInferiorGruposEdad = bundle.getString("ComunController.mensaje7");
    public static final String variablePoblacionHombresOpcional = bundle.getString("APVPAjustadaValidador.mensaje8");
    public static final String variableEsperanzaVidaHombres = bundle.getString("APVPAjustadaValidador.mensaje9");
    public static final String variablePoblacionMujeresOpcional = bundle.getString("APVPAjustadaValidador.mensaje10");
    public static final String variableEsperanzaVidaMujeres = bundle.getString("APVPAjustadaValidador.mensaje11");
    public static final String variablePoblacionTotalOpcional = bundle.getString("APVPAjustadaValidador.mensaje12");
    public static final String variableEsperanzaVidaTotal = bundle.getString("APVPAjustadaValidador.mensaje13");
    
    public APVPyTBVariasCausasDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso, boolean hombres, boolean mujeres, boolean total) {
        super(parent, progreso, labelProgreso);
        this.hombres = hombres;
        this.mujeres = mujeres;
        this.total = total;

        camposDefunciones = new ArrayList<>();
        camposDefunciones.add(variableCausa);
        camposDefunciones.add(variableLimInferiorGruposEdad);

        if (hombres) {
            camposDefunciones.add(variableDefuncionesEnHombres);
        }
        if (mujeres) {
            camposDefunciones.add(variableDefuncionesEnMujeres);
        }
        // A totals column is requested only when at least one sex column is missing; for example,
        // hombres, mujeres and total all true give just four fields: cause, lower bound, men and
        // women.
        if (total && (!hombres || !mujeres)) {
            camposDefunciones.add(variableDefuncionesTotales);
        }

        // tipos, multiplicidades and tamaños must stay index-parallel to camposDefunciones, so
        // each one repeats the same conditions in the same order; only the first entry, the cause,
        // is a string type.
        ArrayList<Integer> tipos = new ArrayList<>();
        tipos.add(AsistenteESDatos.cadena);
        tipos.add(AsistenteESDatos.numerico);
        if (hombres) {
            tipos.add(AsistenteESDatos.numerico);
        }
        if (mujeres) {
            tipos.add(AsistenteESDatos.numerico);
        }
        if (total && (!hombres || !mujeres)) {
            tipos.add(AsistenteESDatos.numerico);
        }

        ArrayList<Integer> multiplicidades = new ArrayList<>();
        multiplicidades.add(1);
        multiplicidades.add(1);
        if (hombres) {
            multiplicidades.add(1);
        }
        if (mujeres) {
            multiplicidades.add(1);
        }
        if (total && (!hombres || !mujeres)) {
            multiplicidades.add(1);
        }

        ArrayList<String> tamaños = new ArrayList<>();
        tamaños.add("");
        tamaños.add("");
        if (hombres) {
            tamaños.add("");
        }
        if (mujeres) {
            tamaños.add("");
        }
        if (total && (!hombres || !mujeres)) {
            tamaños.add("");
        }

        // If the wizard returns false, every list stays null, and the Long getters then return
        // null.
        if (mostrarAsistente(parent, progreso, labelProgreso, camposDefunciones, tipos, multiplicidades, tamaños)) {

            causas = (ArrayList<String>) mapaDatosSeleccionados.get(variableCausa);
            limInf = (ArrayList<Double>) mapaDatosSeleccionados.get(variableLimInferiorGruposEdad);

            if (hombres) {
                defuncionesHombres = (ArrayList<Double>) mapaDatosSeleccionados.get(variableDefuncionesEnHombres);
            }
            if (mujeres) {
                defuncionesMujeres = (ArrayList<Double>) mapaDatosSeleccionados.get(variableDefuncionesEnMujeres);
            }
            if (total && (!hombres || !mujeres)) {
                defuncionesTotales = (ArrayList<Double>) mapaDatosSeleccionados.get(variableDefuncionesTotales);
            }
        }
    }

    public ArrayList<String> getCausas() {
        return causas;
    }

    /**
     * Trims each cause, skips blanks and removes case-sensitive duplicates in first-appearance
     * order; for example, ["A ", "B", "A", ""] gives ["A", "B"]. The positions in this list are
     * the id values that getValoresOrdenados expects.
     */
    public ArrayList<String> getDistintCausas() {
        ArrayList<String> tmp = new ArrayList<>();
        for (int i = 0; i < causas.size(); i++) {
            String causa = causas.get(i).trim();
            if (null != causa && !causa.equalsIgnoreCase("")
                    && !tmp.contains(causa)) {
                tmp.add(causa);
            }
        }
        return tmp;
    }

    public int getNumCausas() {
        return getDistintCausas().size();
    }

    /**
     * Same length as the lower-bound column, with each value truncated and nulls kept, so index i
     * still matches row i of the other columns.
     */
    public ArrayList<Long> getLimInf() {
        return getArrayListLong(limInf);
    }

    /**
     * Drops nulls, removes duplicates after truncation and sorts in ascending order; for example,
     * [15.9, 0, 15, null] becomes [15, 0, 15] and then [0, 15].
     */
    public ArrayList<Long> getDistintLimInf() {
        if (null == limInf) {
            return null;
        }
        ArrayList<Long> tmp = new ArrayList<>();
        ArrayList<Long> todos = getLimInf();
        for (int i = 0; i < todos.size(); i++) {
            Long limite = todos.get(i);
            if (null != limite && !tmp.contains(limite)) {
                tmp.add(limite);
            }
        }
        Collections.sort(tmp);
        return tmp;
    }

    public ArrayList<Long> getDefuncionesHombres() {
        return getArrayListLong(defuncionesHombres);
    }

    public ArrayList<Long> getDefuncionesMujeres() {
        return getArrayListLong(defuncionesMujeres);
    }

    public ArrayList<Long> getDefuncionesTotales() {
        return getArrayListLong(defuncionesTotales);
    }

    /**
     * Returns one value per distinct lower bound for the cause at position id of getDistintCausas.
     * For example, with rows (A,0,5), (A,5,3), (B,0,2), a column [5,3,2] and id 1 (cause B), the
     * bounds [0,5] give [2, null].
     */
    public ArrayList<? extends Number> getValoresOrdenados(ArrayList<? extends Number> columna, int id) {
        if (null == columna) {
            return null;
        }
        String causaStr = getDistintCausas().get(id);
        ArrayList tmp = new ArrayList<>();
        ArrayList<Long> distlims = getDistintLimInf();
        ArrayList<Long> todlims = getLimInf();
        l1:
        for (Long lim : distlims) {
            //se busca la fila de la causa con este límite inferior; si no existe se añade null
            for (int i = 0; i < getCausas().size(); i++) {
                // Causes are compared trimmed and ignoring case, and the first row that matches
                // both cause and bound supplies the value.
                if (causaStr.equalsIgnoreCase(getCausas().get(i).trim())
                        && lim.equals(todlims.get(i))) {
                    tmp.add(columna.get(i));
                    continue l1;
                }
            }
            // Reached only when no row has this cause with this bound, so the output keeps one
            // slot per distinct bound.
            tmp.add(null);
        }
        return tmp;
    }

    /**
     * Truncates toward zero and keeps null entries in place, so the size and row positions stay
     * the same; for example, [4.9, null, -0.5] gives [4, null, 0]. Returns null for a list that
     * was never loaded.
     */
    private ArrayList<Long> getArrayListLong(ArrayList<Double> listaDobles) {
        if (null == listaDobles) {
            return null;
        }
        ArrayList<Long> tmp = new ArrayList<>();
        for (Double d : listaDobles) {
            if (null == d) {
                tmp.add(null);
            } else {
                double dd = d;
                tmp.add((long) dd);
            }
        }
        return tmp;
    }

    /**
     * Runs a second wizard for population, and optionally life expectancy, per age group. Being
     * non-static, it reads the outer hombres, mujeres and total flags and uses the outer distinct
     * lower bounds as its reference order.
     */
    public class DatosGlobales extends ComunDatos {

        private ArrayList<Double> limInfcamposGlobales;
        private ArrayList<Double> poblacionHombres;
        private ArrayList<Double> esperanzaVidaHombres;
        private ArrayList<Double> poblacionMujeres;
        private ArrayList<Double> esperanzaVidaMujeres;
        private ArrayList<Double> poblacionTotal;
        private ArrayList<Double> esperanzaVidaTotal;
        
        private final ArrayList<String> camposGlobales;

        /**
         * esperanzaVidas adds a life expectancy column after each sex's population column, and one
         * for the total when total is set.
         */
        public DatosGlobales(JDialog parent, JProgressBar progreso, JLabel labelProgreso, boolean esperanzaVidas) {
            super(parent, progreso, labelProgreso);

            camposGlobales = new ArrayList<>();

            //limites inferiores.
            camposGlobales.add(variableLimiteInferiorGruposEdad);

            //Población de hombres.
            if (hombres) {
                camposGlobales.add(variablePoblacionHombresOpcional);

                //Esperanza de vida de hombres.
                if (esperanzaVidas) {
                    camposGlobales.add(variableEsperanzaVidaHombres);
                }
            }

            //Población de mujeres.
            if (mujeres) {
                camposGlobales.add(variablePoblacionMujeresOpcional);

                //Esperanza de vida de mujeres.
                if (esperanzaVidas) {
                    camposGlobales.add(variableEsperanzaVidaMujeres);
                }
            }
            //Población total.
            if (total && (!hombres || !mujeres)) {
                camposGlobales.add(variablePoblacionTotalOpcional);
            }

            //Esperanza de vida total.
            if (total && esperanzaVidas) {
                camposGlobales.add(variableEsperanzaVidaTotal);
            }

            // These lists must follow camposGlobales entry by entry, so each sex block keeps
            // population before life expectancy, exactly as in the field list above.
            ArrayList<Integer> tipos = new ArrayList<>();
            tipos.add(AsistenteESDatos.numerico);
            if (hombres) {
                tipos.add(AsistenteESDatos.numerico);
                if (esperanzaVidas) {
                    tipos.add(AsistenteESDatos.numerico);
                }
            }
            if (mujeres) {
                tipos.add(AsistenteESDatos.numerico);
                if (esperanzaVidas) {
                    tipos.add(AsistenteESDatos.numerico);
                }
            }
            if (total && (!hombres || !mujeres)) {
                tipos.add(AsistenteESDatos.numerico);
            }
            if (total && esperanzaVidas) {
                tipos.add(AsistenteESDatos.numerico);
            }

            ArrayList<Integer> multiplicidades = new ArrayList<>();
            multiplicidades.add(1);
            if (hombres) {
                multiplicidades.add(1);
                if (esperanzaVidas) {
                    multiplicidades.add(1);
                }
            }
            if (mujeres) {
                multiplicidades.add(1);
                if (esperanzaVidas) {
                    multiplicidades.add(1);
                }
            }
            if (total && (!hombres || !mujeres)) {
                multiplicidades.add(1);
            }
            if (total && esperanzaVidas) {
                multiplicidades.add(1);
            }

            ArrayList<String> tamaños = new ArrayList<>();
            tamaños.add("");
            if (hombres) {
                tamaños.add("");
                if (esperanzaVidas) {
                    tamaños.add("");
                }
            }
            if (mujeres) {
                tamaños.add("");
                if (esperanzaVidas) {
                    tamaños.add("");
                }
            }
            if (total && (!hombres || !mujeres)) {
                tamaños.add("");
            }
            if (total && esperanzaVidas) {
                tamaños.add("");
            }

            if (mostrarAsistente(parent, progreso, labelProgreso, camposGlobales, tipos, multiplicidades, tamaños)) {

                limInfcamposGlobales = (ArrayList<Double>) mapaDatosSeleccionados.get(variableLimiteInferiorGruposEdad);

                if (hombres) {
                    poblacionHombres = (ArrayList<Double>) mapaDatosSeleccionados.get(variablePoblacionHombresOpcional);
                    if (esperanzaVidas) {
                        esperanzaVidaHombres = (ArrayList<Double>) mapaDatosSeleccionados.get(variableEsperanzaVidaHombres);
                    }
                }
                if (mujeres) {
                    poblacionMujeres = (ArrayList<Double>) mapaDatosSeleccionados.get(variablePoblacionMujeresOpcional);
                    if (esperanzaVidas) {
                        esperanzaVidaMujeres = (ArrayList<Double>) mapaDatosSeleccionados.get(variableEsperanzaVidaMujeres);
                    }
                }
                if (total && (!hombres || !mujeres)) {
                    poblacionTotal = (ArrayList<Double>) mapaDatosSeleccionados.get(variablePoblacionTotalOpcional);
                }
                if (total && esperanzaVidas) {
                    esperanzaVidaTotal = (ArrayList<Double>) mapaDatosSeleccionados.get(variableEsperanzaVidaTotal);
                }
                
            }
        }

        /**
         * Lists the lower bounds present in the death data but absent from this population data,
         * in ascending order. Each bound is widened to double because limInfcamposGlobales holds
         * Double and contains matches with Double.equals; for example, death bounds [0,5,10] and
         * global bounds [0.0,5.0] give [10].
         */
        public ArrayList<Long> faltanLimInf() {
            ArrayList<Long> tmp = new ArrayList<>();
            ArrayList<Long> grupos = APVPyTBVariasCausasDatos.this.getDistintLimInf();
            for (Long casos1 : grupos) {
                double casos1d = casos1;
                if (!limInfcamposGlobales.contains(casos1d)) {
                    tmp.add(casos1);
                }
            }
            Collections.sort(tmp);
            return tmp;
        }

        public ArrayList<Long> getPoblacionHombres() {
            return APVPyTBVariasCausasDatos.this.getArrayListLong(poblacionHombres);
        }

        /**
         * Adds the truncated value of each row and returns null when the column was not loaded;
         * for example, [10.7, 20.2] gives 10 + 20 = 30.
         */
        public Long getSumPobHombres() {
            if (null == poblacionHombres) {
                return null;
            }
            long sumPobH = 0;
            for (Double d : poblacionHombres) {
                sumPobH += d.longValue();
            }
            return sumPobH;
        }

        public ArrayList<Double> getEsperanzaVidaHombres() {
            return esperanzaVidaHombres;
        }

        public ArrayList<Long> getPoblacionMujeres() {
            return APVPyTBVariasCausasDatos.this.getArrayListLong(poblacionMujeres);
        }

        public Long getSumPobMujeres() {
            if (null == poblacionMujeres) {
                return null;
            }
            long sumPobM = 0;
            for (Double d : poblacionMujeres) {
                sumPobM += d.longValue();
            }
            return sumPobM;
        }

        public ArrayList<Double> getEsperanzaVidaMujeres() {
            return esperanzaVidaMujeres;
        }
        
        /**
         * When no totals column was loaded but both sex columns exist, builds it once from the row
         * sums, with nulls counted as 0, and stores it in poblacionTotal, so later calls and
         * getSumPobTotal reuse it; for example, men [1.5, null] and women [1.5, 4.0] give [3.0,
         * 4.0] and return [3, 4].
         */
        public ArrayList<Long> getPoblacionTotal() {
            if (null == poblacionTotal && null != poblacionHombres && null != poblacionMujeres) {
                poblacionTotal = new ArrayList<>();
                int size = Math.max(poblacionHombres.size(), poblacionMujeres.size());
                for (int i = 0; i < size; i++) {
                    double ph = 0;
                    if (null != poblacionHombres.get(i)) {
                        ph = poblacionHombres.get(i);
                    }
                    double pm = 0;
                    if (null != poblacionMujeres.get(i)) {
                        pm = poblacionMujeres.get(i);
                    }
                    double pt = ph + pm;
                    poblacionTotal.add(pt);
                }
            }

            return APVPyTBVariasCausasDatos.this.getArrayListLong(poblacionTotal);
        }

        /**
         * Before getPoblacionTotal has built the totals column, the result is the sum of the two
         * truncated per-sex sums; afterwards, each row total is truncated. For example, 1.5 men
         * and 1.5 women give 1 + 1 = 2 in the first case and 3 in the second. Returns null when
         * there is neither a totals column nor both sex columns.
         */
        public Long getSumPobTotal() {
            if (null == poblacionTotal && null != poblacionHombres && null != poblacionMujeres) {
                return getSumPobHombres() + getSumPobMujeres();
            } else if (null == poblacionTotal) {
                return null;
            }
            long sumPobT = 0;
            for (Double d : poblacionTotal) {
                sumPobT += d.longValue();
            }
            return sumPobT;
        }

        public ArrayList<Double> getEsperanzaVidaTotal() {
            return esperanzaVidaTotal;
        }

        /**
         * columna must be indexed like the rows of this wizard. Each outer distinct bound is
         * looked up in limInfcamposGlobales with Double.compare, the first matching row supplies
         * the value, and null fills any bound with no row.
         */
        public ArrayList<? extends Number> getValoresOrdenados(ArrayList<? extends Number> columna) {
            if (null == columna) {
                return null;
            }
            ArrayList tmp = new ArrayList<>();
            ArrayList<Long> distlims = APVPyTBVariasCausasDatos.this.getDistintLimInf();
            l1:
            for (Long lim : distlims) {
                for (int i = 0; i < limInfcamposGlobales.size(); i++) {
                    if (Double.compare(limInfcamposGlobales.get(i), lim) == 0) {
                        tmp.add(columna.get(i));
                        continue l1;
                    }
                }
                tmp.add(null);
            }
            return tmp;
        }

        /**
         * Returns the requested population field names in wizard order.
         */
        public String[] getNombresCampos() {
            String[] v = new String[camposGlobales.size()];
            return camposGlobales.toArray(v);
        }
    }

    /**
     * Returns the requested death field names in wizard order, matching the columns the
     * constructor asked for.
     */
    public String[] getNombresCampos() {
        String[] v = new String[camposDefunciones.size()];
        return camposDefunciones.toArray(v);
    }

}
