/*
 * Collects input columns for a per-population calculation through the inherited wizard and exposes
 * them as row-aligned lists. The constructor builds four parallel lists (names, types,
 * multiplicities, sizes) from the chosen sex flags and passes them to mostrarAsistente. When that
 * returns true, it reads each column back from mapaDatosSeleccionados under the same name. Getters
 * turn numeric columns into Long lists by truncation, and getValores regroups one column by
 * population and by distinct lower age limit. The inner DatosGlobales runs a second wizard for
 * per-population values and checks which population columns the outer instance already holds, so
 * the outer constructor must have finished first.
 */
package dranevik.datos;

import dranevik.peldetro.DranevikBundle;

import caltaBex.datos.ComunDatos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Every list field holds one entry per input row in the same row order, so index i across the
 * lists describes one row; a list stays null when its column was not requested or the wizard did
 * not return true.
 */
public class APVPyTBUnaCausaDatos extends ComunDatos {

    private ArrayList<String> poblaciones;
    private ArrayList<Double> limInf;
    private ArrayList<Double> defuncionesHombres;
    private ArrayList<Double> poblacionHombres;
    private ArrayList<Double> esperanzaVidaHombres;
    private ArrayList<Double> defuncionesMujeres;
    private ArrayList<Double> poblacionMujeres;
    private ArrayList<Double> esperanzaVidaMujeres;
    private ArrayList<Double> defuncionesTotales;
    private ArrayList<Double> poblacionTotal;
    private ArrayList<Double> esperanzaVidaTotal;
    /**
     * These three flags are fixed at construction and also decide which columns the inner
     * DatosGlobales asks for.
     */
    private final boolean hombres;
    private final boolean mujeres;
    private final boolean total;
    /**
     * Column names in the exact order they were passed to the wizard, returned by
     * getNombresCampos.
     */
    private final ArrayList<String> nombres;

    /**
     * Each string below is both a column label shown in the wizard and the key used to read that
     * column back from mapaDatosSeleccionados.
     */
    static final ResourceBundle bundle = DranevikBundle.getBundle();

    public final static String variableIdentificadoresPoblacion = bundle.getString("TasaAPVPAjustadaController.mensaje1");
    public final static String variableLimiteInferiorGruposEdad = bundle.getString("ComunController.mensaje7");
    public final static String variableDefuncionesHombres = bundle.getString("TablasMortalidadController.mensaje1");
    public final static String variablePoblacionHombresOpcional = bundle.getString("APVPAjustadaValidador.mensaje8");
    public final static String variableEsperanzaVidaHombres = bundle.getString("APVPAjustadaValidador.mensaje9");
    public final static String variableDefuncionesMujeres = bundle.getString("TablasMortalidadController.mensaje2");
    public final static String variablePoblacionMujeresOpcional = bundle.getString("APVPAjustadaValidador.mensaje10");
    public final static String variableEsperanzaVidaMujeres = bundle.getString("APVPAjustadaValidador.mensaje11");
    public final static String variableDefuncionesTotales = bundle.getString("TablasMortalidadController.mensaje3");
    public final static String variablePoblacionTotalOpcional = bundle.getString("APVPAjustadaValidador.mensaje12");
    public final static String variableEsperanzaVidaTotal = bundle.getString("APVPAjustadaValidador.mensaje13");
    public final static String variablePoblacionHombres = bundle.getString("ComunController.mensaje23");
    public final static String variablePoblacionMujeres = bundle.getString("ComunController.mensaje24");
    public final static String variablePoblacionTotal = bundle.getString("ComunController.mensaje25");
    public final static String variableTasaMortalidadInfantilHombres = bundle.getString("APVPAjustadaValidador.mensaje14");
    public final static String variableTasaMortalidadInfantilMujeres = bundle.getString("APVPAjustadaValidador.mensaje15");
    public final static String variableTasaMortalidadInfantilTotal = bundle.getString("APVPAjustadaValidador.mensaje16");
    public final static String variableRazonSexosNacer = bundle.getString("APVPAjustadaValidador.mensaje17");

    /**
     * The esperanzaVidas flag is not stored; it only decides whether life-expectancy columns are
     * added to the request and read back.
     */
    public APVPyTBUnaCausaDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso,
            boolean hombres, boolean mujeres, boolean total, boolean esperanzaVidas) {

        super(parent, progreso, labelProgreso);

        this.hombres = hombres;
        this.mujeres = mujeres;
        this.total = total;

        // The four lists built below must have equal length and matching order, since entry k of
        // each describes column k; each condition is repeated in all four lists and again in the
        // read-back, so adding a column means editing all five places.
        nombres = new ArrayList<>();
        nombres.add(variableIdentificadoresPoblacion);
        nombres.add(variableLimiteInferiorGruposEdad);
        if (hombres) {
            nombres.add(variableDefuncionesHombres);
            nombres.add(variablePoblacionHombresOpcional);
            if (esperanzaVidas) {
                nombres.add(variableEsperanzaVidaHombres);
            }
        }
        if (mujeres) {
            nombres.add(variableDefuncionesMujeres);
            nombres.add(variablePoblacionMujeresOpcional);
            if (esperanzaVidas) {
                nombres.add(variableEsperanzaVidaMujeres);
            }
        }
        // Total deaths and total population are only requested when at least one sex is left out;
        // with both sexes selected, defuncionesTotales stays null and getPoblacionTotal derives
        // the total from the two sex columns instead.
        if (total && (!hombres || !mujeres)) {
            nombres.add(variableDefuncionesTotales);
            nombres.add(variablePoblacionTotalOpcional);
        }
        // Unlike the total deaths and population, the total life expectancy is requested whenever
        // total and esperanzaVidas are both set, even with both sexes selected.
        if (total && esperanzaVidas) {
            nombres.add(variableEsperanzaVidaTotal);
        }

        ArrayList<Integer> tipos = new ArrayList<>();
        tipos.add(asistente.principal.AsistenteESDatos.cadena);
        tipos.add(asistente.principal.AsistenteESDatos.numerico);
        if (hombres) {
            tipos.add(asistente.principal.AsistenteESDatos.numerico);
            tipos.add(asistente.principal.AsistenteESDatos.numerico);
            if (esperanzaVidas) {
                tipos.add(asistente.principal.AsistenteESDatos.numerico);
            }
        }
        if (mujeres) {
            tipos.add(asistente.principal.AsistenteESDatos.numerico);
            tipos.add(asistente.principal.AsistenteESDatos.numerico);
            if (esperanzaVidas) {
                tipos.add(asistente.principal.AsistenteESDatos.numerico);
            }
        }
        if (total && (!hombres || !mujeres)) {
            tipos.add(asistente.principal.AsistenteESDatos.numerico);
            tipos.add(asistente.principal.AsistenteESDatos.numerico);
        }
        if (total && esperanzaVidas) {
            tipos.add(asistente.principal.AsistenteESDatos.numerico);
        }

        ArrayList<Integer> multiplicidades = new ArrayList<>();
        // The 5 for the identifier column matches the five suffixed keys, the name followed by 0
        // to 4, that getPoblacionesFrom reads back; every other column takes a single column.
        multiplicidades.add(5);
        multiplicidades.add(1);
        if (hombres) {
            multiplicidades.add(1);
            multiplicidades.add(1);
            if (esperanzaVidas) {
                multiplicidades.add(1);
            }
        }
        if (mujeres) {
            multiplicidades.add(1);
            multiplicidades.add(1);
            if (esperanzaVidas) {
                multiplicidades.add(1);
            }
        }
        if (total && (!hombres || !mujeres)) {
            multiplicidades.add(1);
            multiplicidades.add(1);
        }
        if (total && esperanzaVidas) {
            multiplicidades.add(1);
        }

        ArrayList<String> tamaños = new ArrayList<>();
        tamaños.add("m");
        tamaños.add("");
        if (hombres) {
            tamaños.add("");
            tamaños.add("");
            if (esperanzaVidas) {
                tamaños.add("");
            }
        }
        if (mujeres) {
            tamaños.add("");
            tamaños.add("");
            if (esperanzaVidas) {
                tamaños.add("");
            }
        }
        if (total && (!hombres || !mujeres)) {
            tamaños.add("");
            tamaños.add("");
        }
        if (total && esperanzaVidas) {
            tamaños.add("");
        }

        // The fields are assigned only inside this branch, so getters such as
        // getDistintPoblaciones, which iterate poblaciones, are only usable after the wizard
        // returned true.
        if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, multiplicidades, tamaños)) {
            poblaciones = getPoblacionesFrom(mapaDatosSeleccionados);
            limInf = mapaDatosSeleccionados.get(variableLimiteInferiorGruposEdad);
            if (hombres) {
                defuncionesHombres = mapaDatosSeleccionados.get(variableDefuncionesHombres);
                poblacionHombres = mapaDatosSeleccionados.get(variablePoblacionHombresOpcional);
                if (esperanzaVidas) {
                    esperanzaVidaHombres = mapaDatosSeleccionados.get(variableEsperanzaVidaHombres);
                }
            }
            if (mujeres) {
                defuncionesMujeres = mapaDatosSeleccionados.get(variableDefuncionesMujeres);
                poblacionMujeres = mapaDatosSeleccionados.get(variablePoblacionMujeresOpcional);
                if (esperanzaVidas) {
                    esperanzaVidaMujeres = mapaDatosSeleccionados.get(variableEsperanzaVidaMujeres);
                }
            }
            if (total && (!hombres || !mujeres)) {
                defuncionesTotales = mapaDatosSeleccionados.get(variableDefuncionesTotales);
                poblacionTotal = mapaDatosSeleccionados.get(variablePoblacionTotalOpcional);
            }
            if (total && esperanzaVidas) {
                esperanzaVidaTotal = mapaDatosSeleccionados.get(variableEsperanzaVidaTotal);
            }
        }
    }

    public ArrayList<String> getPoblaciones() {
        return poblaciones;
    }

    /**
     * Trims each identifier, skips blank ones and keeps the first occurrence in row order;
     * contains compares exactly, so identifiers differing only in case become separate entries
     * here, for example rows "A", " A", "", "B", "A" give [A, B].
     */
    public ArrayList<String> getDistintPoblaciones() {
        ArrayList<String> tmp = new ArrayList<>();
        for (int i = 0; i < poblaciones.size(); i++) {
            String poblacion = poblaciones.get(i).trim();
            if (null != poblacion && !poblacion.equalsIgnoreCase("") && !tmp.contains(poblacion)) {
                tmp.add(poblacion);
            }
        }
        return tmp;
    }

    /**
     * Rebuilds the distinct list on every call, so its cost grows with the row count.
     */
    public int getNumPoblaciones() {
        return getDistintPoblaciones().size();
    }

    /**
     * Returns a fresh list on each call, truncated toward zero by getArrayListLong, so a limit of
     * 4.7 becomes 4.
     */
    public ArrayList<Long> getLimInf() {
        return getArrayListLong(limInf);
    }

    /**
     * Drops nulls and duplicates after truncation, then sorts ascending; for limits 5.0, 0.0, 5.0,
     * 1.0 the result is [0, 1, 5], which also fixes the order of getValores output.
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

    public ArrayList<Long> getPoblacionHombres() {
        return getArrayListLong(poblacionHombres);
    }

    /**
     * Life expectancies are returned as the stored Double list itself, without truncation to Long.
     */
    public ArrayList<Double> getEsperanzaVidaHombres() {
        return esperanzaVidaHombres;
    }

    public ArrayList<Long> getDefuncionesMujeres() {
        return getArrayListLong(defuncionesMujeres);
    }

    public ArrayList<Long> getPoblacionMujeres() {
        return getArrayListLong(poblacionMujeres);
    }

    public ArrayList<Double> getEsperanzaVidaMujeres() {
        return esperanzaVidaMujeres;
    }

    public ArrayList<Long> getDefuncionesTotales() {
        return getArrayListLong(defuncionesTotales);
    }

    /**
     * When no total column was read but both sex columns exist, builds the total once by adding
     * the two Double values per row, treating null as 0, and caches it in poblacionTotal for later
     * calls.
     */
    public ArrayList<Long> getPoblacionTotal() {
        if (null == poblacionTotal && null != poblacionHombres && null != poblacionMujeres) {
            poblacionTotal = new ArrayList<>();
            int size = Math.max(poblacionHombres.size(), poblacionMujeres.size());
            for (int i = 0; i < size; i++) {
                double ph = 0.0;
                if (null != poblacionHombres.get(i)) {
                    ph = poblacionHombres.get(i);
                }
                double pm = 0.0;
                if (null != poblacionMujeres.get(i)) {
                    pm = poblacionMujeres.get(i);
                }
                // Adding before truncating matters: 10.6 plus 10.6 gives 21.2 and then 21, whereas
                // truncating each first would give 20.
                double pt = ph + pm;
                poblacionTotal.add(pt);
            }
        }
        return getArrayListLong(poblacionTotal);
    }

    public ArrayList<Double> getEsperanzaVidaTotal() {
        return esperanzaVidaTotal;
    }

    /**
     * The id indexes getDistintPoblaciones, so it ranges from 0 to getNumPoblaciones() minus 1,
     * and columna must be row-aligned with poblaciones; the result has one entry per value of
     * getDistintLimInf, in that ascending order.
     */
    public ArrayList<? extends Number> getValores(ArrayList<? extends Number> columna, int id) {

        if (null == columna) {
            return null;

        }
        // Matching below trims the row identifier and ignores case, while the distinct list itself
        // was built case-sensitively.
        String poblacionStr = getDistintPoblaciones().get(id);
        ArrayList tmp = new ArrayList();

        ArrayList<Long> distlims = getDistintLimInf();
        // Limits are compared after truncation, so rows with limits 4.2 and 4.8 both match the
        // distinct limit 4.
        ArrayList<Long> todlims = getLimInf();

        // For each distinct lower limit, the first matching value of the population, or null if none
        limites:
        for (Long lim : distlims) {
            for (int i = 0; i < getPoblaciones().size(); i++) {
                if (poblacionStr.equalsIgnoreCase(getPoblaciones().get(i).trim())
                        && lim.equals(todlims.get(i))) {
                    tmp.add(columna.get(i));
                    continue limites;
                }
            }
            // Example: rows (A, 0, x1), (A, 5, x2), (B, 0, y1) give distinct limits [0, 5], and id
            // 1 for B yields [y1, null].
            tmp.add(null);
        }

        return tmp;
    }

    /**
     * Merges up to five identifier columns row by row into one label per row, stopping at the
     * first suffix index whose key has no column.
     */
    ArrayList<String> getPoblacionesFrom(HashMap<String, ArrayList> mapaDatosSeleccionados) {

        ArrayList<String> poblacionesTmp = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            ArrayList<String> poblacionesAAñadir = mapaDatosSeleccionados.get(variableIdentificadoresPoblacion + i);
            if (null == poblacionesAAñadir) {
                break;
            }
            int j = 0;
            for (j = 0; j < poblacionesAAñadir.size(); j++) {
                String poblacionAAñadir = poblacionesAAñadir.get(j);
                String sobrePoblacion = null;
                if (poblacionesTmp.size() > j) {
                    sobrePoblacion = poblacionesTmp.get(j);
                }
                // The first column fixes the starting row labels; later columns fill rows whose
                // label is still null and append to rows that already have one.
                if (i == 0) {
                    poblacionesTmp.add(poblacionAAñadir);
                } else if (null == sobrePoblacion) {
                    // set fails when a later column is longer than the merged list, and since j
                    // grows by one each time, the add then appends exactly at index j.
                    try {
                        poblacionesTmp.set(j, poblacionAAñadir);
                    } catch (IndexOutOfBoundsException iobe) {
                        poblacionesTmp.add(poblacionAAñadir);
                    }
                } else if (null != poblacionAAñadir) {
                    // Example: column 0 [Spain, Spain] and column 1 [Madrid, null] give [Spain /
                    // Madrid, Spain], because a null later value leaves the existing label
                    // unchanged.
                    poblacionesTmp.set(j, sobrePoblacion + " / " + poblacionAAñadir);
                }
            }
        }

        return poblacionesTmp;
    }

    /**
     * Converts each Double by a cast that truncates toward zero, so -1.5 becomes -1 and 2.9
     * becomes 2; null entries stay null at the same index so row alignment is kept, and a null
     * list returns null.
     */
    private ArrayList<Long> getArrayListLong(ArrayList<Double> listaDobles) {

        if (null == listaDobles) {
            return null;
        }

        ArrayList<Long> tmp = new ArrayList<>();
        for (Double d : listaDobles) {
            if (null == d) {
                tmp.add(null);
                continue;
            }
            double dd = d;
            tmp.add((long) dd);
        }
        return tmp;
    }

    /**
     * Copies the names into a new array in wizard order, so changes to the returned array do not
     * affect nombres.
     */
    public String[] getNombresCampos() {
        String[] v = new String[nombres.size()];
        return nombres.toArray(v);
    }

    /**
     * Being a non-static inner class, each instance is tied to one outer object and reads its
     * flags and population lists when deciding which columns to ask for.
     */
    public class DatosGlobales extends ComunDatos {
        private ArrayList<String> poblaciones;
        private ArrayList<Double> sumPobHombres;
        private ArrayList<Double> sumPobMujeres;
        private ArrayList<Double> sumPobTotal;
        private ArrayList<Double> hombresTMI;
        private ArrayList<Double> mujeresTMI;
        private ArrayList<Double> totalTMI;
        private ArrayList<Double> razonSexosNacer;
        private final ArrayList<String> nombres;
        
        /**
         * Per-sex population columns are only requested here when the outer object holds no list
         * for them.
         */
        public DatosGlobales(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {

            super(parent, progreso, labelProgreso);

            nombres = new ArrayList<>();
            nombres.add(variableIdentificadoresPoblacion);
            if (hombres && null == poblacionHombres) {
                nombres.add(variablePoblacionHombres);
            }
            if (mujeres && null == poblacionMujeres) {
                nombres.add(variablePoblacionMujeres);
            }
            // The total population is requested only when total is set, at least one sex is left
            // out, the outer object has no total list and at least one outer sex list is missing.
            if (total && (!hombres || !mujeres) && null == poblacionTotal && (null == poblacionHombres || null == poblacionMujeres)) {
                nombres.add(variablePoblacionTotal);
            }
            if (hombres) {
                nombres.add(variableTasaMortalidadInfantilHombres);
            }
            if (mujeres) {
                nombres.add(variableTasaMortalidadInfantilMujeres);
            }
            // The total column below and the one after it are both added whenever total is set,
            // regardless of which sexes are selected.
            if (total) {
                nombres.add(variableTasaMortalidadInfantilTotal);
            }
            if (total) {
                nombres.add(variableRazonSexosNacer);
            }

            ArrayList<Integer> tipos = new ArrayList<>();
            tipos.add(asistente.principal.AsistenteESDatos.cadena);
            if (hombres && null == poblacionHombres) {
                tipos.add(asistente.principal.AsistenteESDatos.numerico);
            }
            if (mujeres && null == poblacionMujeres) {
                tipos.add(asistente.principal.AsistenteESDatos.numerico);
            }
            if (total && (!hombres || !mujeres) && null == poblacionTotal && (null == poblacionHombres || null == poblacionMujeres)) {
                tipos.add(asistente.principal.AsistenteESDatos.numerico);
            }
            if (hombres) {
                tipos.add(asistente.principal.AsistenteESDatos.numerico);
            }
            if (mujeres) {
                tipos.add(asistente.principal.AsistenteESDatos.numerico);
            }
            if (total) {
                tipos.add(asistente.principal.AsistenteESDatos.numerico);
            }
            if (total) {
                tipos.add(asistente.principal.AsistenteESDatos.numerico);
            }

            ArrayList<Integer> multiplicidades = new ArrayList<>();
            // As in the outer constructor, the 5 lets getPoblacionesFrom merge up to five
            // identifier columns, and the four lists must keep the same length and order.
            multiplicidades.add(5);
            if (hombres && null == poblacionHombres) {
                multiplicidades.add(1);
            }
            if (mujeres && null == poblacionMujeres) {
                multiplicidades.add(1);
            }
            if (total && (!hombres || !mujeres) && null == poblacionTotal && (null == poblacionHombres || null == poblacionMujeres)) {
                multiplicidades.add(1);
            }
            if (hombres) {
                multiplicidades.add(1);
            }
            if (mujeres) {
                multiplicidades.add(1);
            }
            if (total) {
                multiplicidades.add(1);
            }
            if (total) {
                multiplicidades.add(1);
            }

            ArrayList<String> tamaños = new ArrayList<>();
            tamaños.add("m");
            if (hombres && null == poblacionHombres) {
                tamaños.add("");
            }
            if (mujeres && null == poblacionMujeres) {
                tamaños.add("");
            }
            if (total && (!hombres || !mujeres) && null == poblacionTotal && (null == poblacionHombres || null == poblacionMujeres)) {
                tamaños.add("");
            }
            if (hombres) {
                tamaños.add("");
            }
            if (mujeres) {
                tamaños.add("");
            }
            if (total) {
                tamaños.add("");
            }
            if (total) {
                tamaños.add("");
            }

            if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, multiplicidades, tamaños)) {
                // Reuses the outer merge so identifiers here are built the same way as in the
                // first wizard.
                poblaciones = APVPyTBUnaCausaDatos.this.getPoblacionesFrom(mapaDatosSeleccionados);
                
                if (hombres && null == poblacionHombres) {
                    sumPobHombres = mapaDatosSeleccionados.get(variablePoblacionHombres);
                }
                if (mujeres && null == poblacionMujeres) {
                    sumPobMujeres = mapaDatosSeleccionados.get(variablePoblacionMujeres);
                }
                if (total && (!hombres || !mujeres) && null == poblacionTotal && (null == poblacionHombres || null == poblacionMujeres)) {
                    sumPobTotal = mapaDatosSeleccionados.get(variablePoblacionTotal);
                }
                if (hombres) {
                    hombresTMI = mapaDatosSeleccionados.get(variableTasaMortalidadInfantilHombres);
                }
                if (mujeres) {
                    mujeresTMI = mapaDatosSeleccionados.get(variableTasaMortalidadInfantilMujeres);
                }
                if (total) {
                    totalTMI = mapaDatosSeleccionados.get(variableTasaMortalidadInfantilTotal);
                }
                if (total) {
                    razonSexosNacer = mapaDatosSeleccionados.get(variableRazonSexosNacer);
                }
            }

        }

        /**
         * Lists the outer distinct populations that have no identifier here after trimming; the
         * comparison is exact, so "Madrid" here does not cover "madrid" there, and the outer order
         * is kept.
         */
        public ArrayList<String> faltanPoblaciones() {
            ArrayList<String> tmp = new ArrayList<>();
            for (int i = 0; i < poblaciones.size(); i++) {
                tmp.add(poblaciones.get(i).trim());
            }
            ArrayList<String> tmp2 = new ArrayList<>();
            for (String pob : APVPyTBUnaCausaDatos.this.getDistintPoblaciones()) {
                if (!tmp.contains(pob)) {
                    tmp2.add(pob);
                }
            }
            return tmp2;
        }

        /**
         * Adds the truncated value of every row whose identifier matches ignoring case and
         * surrounding spaces, counting null rows as 0; returns null when the column was never read
         * and 0 when no row matches. Rows of 10.6 and 10.6 give 20, since each row is truncated
         * before adding.
         */
        public Long getSumPobHombres(String poblacion) {
            if (null == sumPobHombres) {
                return null;
            }
            long sumPobH = 0;
            for (int i = 0; i < poblaciones.size(); i++) {
                if (poblacion.trim().equalsIgnoreCase(poblaciones.get(i).trim())) {
                    Double d = sumPobHombres.get(i);
                    if (null == d) {
                        d = 0.0;
                    }
                    double dd = d;
                    sumPobH += (long) dd;
                }
            }
            return sumPobH;
        }

        /**
         * Returns the first non-null value among matching rows; null means the column was never
         * read, while 0.0 means no row matched or every matching value was null.
         */
        public Double getHombresTMI(String poblacion) {
            if (null == hombresTMI) {
                return null;
            }
            for (int i = 0; i < poblaciones.size(); i++) {
                if (poblacion.trim().equalsIgnoreCase(poblaciones.get(i).trim())) {
                    Double d = hombresTMI.get(i);
                    if (null == d) {
                        continue;
                    }
                    return d;
                }
            }
            return 0.0;
        }

        /**
         * Same summing rule as getSumPobHombres, applied to the women's population column.
         */
        public Long getSumPobMujeres(String poblacion) {
            if (null == sumPobMujeres) {
                return null;
            }
            long sumPobM = 0;
            for (int i = 0; i < poblaciones.size(); i++) {
                if (poblacion.trim().equalsIgnoreCase(poblaciones.get(i).trim())) {
                    Double d = sumPobMujeres.get(i);
                    if (null == d) {
                        d = 0.0;
                    }
                    double dd = d;
                    sumPobM += (long) dd;
                }
            }
            return sumPobM;
        }

        /**
         * Same lookup rule as getHombresTMI, applied to the women's column.
         */
        public Double getMujeresTMI(String poblacion) {
            if (null == mujeresTMI) {
                return null;
            }
            for (int i = 0; i < poblaciones.size(); i++) {
                if (poblacion.trim().equalsIgnoreCase(poblaciones.get(i).trim())) {
                    Double d = mujeresTMI.get(i);
                    if (null == d) {
                        continue;
                    }
                    return d;
                }
            }
            return 0.0;
        }

        /**
         * Same summing rule as getSumPobHombres; sumPobTotal is only filled under the narrow
         * condition used in the constructor, so this often returns null.
         */
        public Long getSumPobTotal(String poblacion) {
            if (null == sumPobTotal) {
                return null;
            }
            long sumPobT = 0;
            for (int i = 0; i < poblaciones.size(); i++) {
                if (poblacion.trim().equalsIgnoreCase(poblaciones.get(i).trim())) {
                    Double d = sumPobTotal.get(i);
                    if (null == d) {
                        d = 0.0;
                    }
                    double dd = d;
                    sumPobT += (long) dd;
                }
            }
            return sumPobT;
        }

        /**
         * Same lookup rule as getHombresTMI, applied to the total column.
         */
        public Double getTotalTMI(String poblacion) {
            if (null == totalTMI) {
                return null;
            }
            for (int i = 0; i < poblaciones.size(); i++) {
                if (poblacion.trim().equalsIgnoreCase(poblaciones.get(i).trim())) {
                    Double d = totalTMI.get(i);
                    if (null == d) {
                        continue;
                    }
                    return d;
                }
            }
            return 0.0;
        }

        /**
         * Same first-non-null lookup as getHombresTMI; a missing population yields 0.0 rather than
         * null, so callers cannot tell it from a stored zero.
         */
        public Double getRazonSexosNacer(String poblacion) {
            if (null == razonSexosNacer) {
                return null;
            }
            for (int i = 0; i < poblaciones.size(); i++) {
                if (poblacion.trim().equalsIgnoreCase(poblaciones.get(i).trim())) {
                    Double d = razonSexosNacer.get(i);
                    if (null == d) {
                        continue;
                    }
                    return d;
                }
            }
            return 0.0;
        }

        /**
         * Returns a new array of this wizard's column names in the order they were requested,
         * separate from the outer list of names.
         */
        public String[] getNombresCampos() {
            String[] v = new String[nombres.size()];
            return nombres.toArray(v);
        }
    }
}
