/*
 * Loads a table through a data-entry wizard and answers per-population queries over it. Each row
 * carries up to three population identifier columns, an age-group lower limit, an APVP value and a
 * population. The constructor passes column names, types, multiplicities and sizes to the
 * inherited mostrarAsistente. When that call returns true, it copies the selected columns out of
 * mapaDatosSeleccionados into parallel lists indexed by row. getIdentificadoresPoblacion builds
 * the distinct composite keys; callers split a key into parts and pass them to
 * getValoresPoblacion, getValoresAPVP or getValoresGE, which scan every row and collect values of
 * matching rows in row order. The nested PoblacionEstandar runs its own wizard for a standard
 * population.
 */
package dranevik.datos;

import asistente.principal.AsistenteESDatos;

import dranevik.peldetro.DranevikBundle;
import dranevik.util.ItemListaEdad;

import caltaBex.datos.ComunDatos;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class APVPAjustadaDatos extends ComunDatos{
    /**
     * The three identifier lists and the three numeric lists below are parallel: row i of each
     * describes the same record, and every lookup reads all of them with the same i. A list is
     * null when mapaDatosSeleccionados held nothing under its key, and getIdentificadoresPoblacion
     * uses exactly that to tell how many identifier columns are in use.
     */
    private ArrayList<String> identificadoresPoblacion0;
    private ArrayList<String> identificadoresPoblacion1;
    private ArrayList<String> identificadoresPoblacion2;
    private ArrayList<Double> limInf;
    private ArrayList<Double> apvp;
    private ArrayList<Double> poblacion;
    
    /**
     * Shared with the nested PoblacionEstandar. The names below are read from it once, at class
     * load, and serve both as the names handed to the wizard and as the keys read back from
     * mapaDatosSeleccionados.
     */
    public static final ResourceBundle bundle = DranevikBundle.getBundle();
    public static final String variableIdentificadoresPoblacion=
                    bundle.getString("TasaAPVPAjustadaController.mensaje1");
    public static final String variableLimiteInferiorGruposEdad=
                    bundle.getString("ComunController.mensaje7");
    public static final String variableApvp=
                    bundle.getString("TasaAPVPAjustadaController.mensaje8");
    public static final String variablePoblacion =
                    bundle.getString("LabelPoblacion.Text");
    
    /**
     * The four lists built here are positional: entry k of nombres, tipos, multiplicidades and
     * tamaños all describe the same column, so a new column must be appended at the same place in
     * each list.
     */
    public APVPAjustadaDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso){
        super(parent, progreso, labelProgreso);
        ArrayList<String> nombres = new ArrayList<String>();
        nombres.add(variableIdentificadoresPoblacion);
        nombres.add(variableLimiteInferiorGruposEdad);
        nombres.add(variableApvp);
        nombres.add(variablePoblacion);
        ArrayList<Integer> tipos = new ArrayList<Integer>();
        tipos.add(AsistenteESDatos.cadena);
        tipos.add(AsistenteESDatos.numerico);
        tipos.add(AsistenteESDatos.numerico);
        tipos.add(AsistenteESDatos.numerico);
        ArrayList<Integer> multiplicidades=new ArrayList<Integer>();
        // The identifier column gets multiplicity 3, matching the three keys read below with the
        // suffixes 0, 1 and 2 appended to its name; each numeric column gets one.
        multiplicidades.add(3);
        multiplicidades.add(1);
        multiplicidades.add(1);
        multiplicidades.add(1);
        ArrayList<String> tamaños=new ArrayList<String>();
        tamaños.add("m");
        tamaños.add("");
        tamaños.add("");
        tamaños.add("");
        // When mostrarAsistente returns false no field is assigned and every list stays null;
        // getIdentificadoresPoblacion then returns null and getNumGEs returns 0.
        if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, multiplicidades, tamaños)){
            identificadoresPoblacion0 = (ArrayList<String>) this.mapaDatosSeleccionados.
                    get(variableIdentificadoresPoblacion+0);
            identificadoresPoblacion1 = (ArrayList<String>) this.mapaDatosSeleccionados.
                    get(variableIdentificadoresPoblacion+1);
            identificadoresPoblacion2 = (ArrayList<String>) this.mapaDatosSeleccionados.
                    get(variableIdentificadoresPoblacion+2);
            limInf = (ArrayList<Double>) this.mapaDatosSeleccionados.
                    get(variableLimiteInferiorGruposEdad);
            apvp = (ArrayList<Double>) this.mapaDatosSeleccionados.
                    get(variableApvp);
            poblacion = (ArrayList<Double>) this.mapaDatosSeleccionados.
                    get(variablePoblacion);
        }
    }
    
    /**
     * Picks the overload by how many identifier columns are non-null, filled from column 0 upward.
     * Any other pattern returns null, including column 0 missing or column 2 present without
     * column 1.
     */
    public ArrayList<String> getIdentificadoresPoblacion(){
        if (null != identificadoresPoblacion0 && null == identificadoresPoblacion1 &&
                null ==identificadoresPoblacion2){
            return getIdentificadoresDiferentesDe(identificadoresPoblacion0);
        }
        if (null != identificadoresPoblacion0 && null != identificadoresPoblacion1 &&
                null ==identificadoresPoblacion2){
            return getIdentificadoresDiferentesDe(identificadoresPoblacion0, 
                    identificadoresPoblacion1);
        }
        if (null != identificadoresPoblacion0 && null != identificadoresPoblacion1 &&
                null != identificadoresPoblacion2){
            return getIdentificadoresDiferentesDe(identificadoresPoblacion0,
                    identificadoresPoblacion1, identificadoresPoblacion2);
        }
        return null;
    }
    
    /**
     * Keeps the distinct values of one column in first-seen order: rows A, B, A give [A, B]. The
     * contains check scans the list built so far, so the work grows with the square of the number
     * of distinct keys.
     */
    private ArrayList<String> getIdentificadoresDiferentesDe(ArrayList identificadoresPoblacion0){
        ArrayList<String> identificadores = new ArrayList<String>();
        for (int i=0; i<identificadoresPoblacion0.size(); i++){
            String identificador = idPobToString(identificadoresPoblacion0.get(i));
            if (!identificadores.contains(identificador)){
                identificadores.add(identificador);
            }
        }
        return identificadores;
    }
    
    private ArrayList<String> getIdentificadoresDiferentesDe(
            ArrayList identificadoresPoblacion0,
            ArrayList identificadoresPoblacion1){
        ArrayList<String> identificadores = new ArrayList<String>();
        for (int i=0; i<identificadoresPoblacion0.size(); i++){
            // Keys join the trimmed parts with " / ": rows ("ES","H") and ("ES","M") give "ES / H"
            // and "ES / M". getNumGEs splits on the same separator, so the two must change
            // together.
            String identificador = idPobToString(identificadoresPoblacion0.get(i)) +
                    " / " + idPobToString(identificadoresPoblacion1.get(i));
            if (!identificadores.contains(identificador)){
                identificadores.add(identificador);
            }
        }
        return identificadores;
    }
    
    private ArrayList<String> getIdentificadoresDiferentesDe(
            ArrayList identificadoresPoblacion0,
            ArrayList identificadoresPoblacion1,
            ArrayList identificadoresPoblacion2){
        ArrayList<String> identificadores = new ArrayList<String>();
        for (int i=0; i<identificadoresPoblacion0.size(); i++){
            String identificador = idPobToString(identificadoresPoblacion0.get(i)) +
                    " / " + idPobToString(identificadoresPoblacion1.get(i)) +
                    " / " + idPobToString(identificadoresPoblacion2.get(i));
            if (!identificadores.contains(identificador)){
                identificadores.add(identificador);
            }
        }
        return identificadores;
    }
    
    /**
     * Dispatches on the number of key parts: one, two, or three and more, of which only the first
     * three are used. An empty array returns null. The two- and three-part scans read columns 1
     * and 2 for every row, so the part count should equal the number of identifier columns loaded.
     */
    public ArrayList<Long> getValoresPoblacion(String[] identificadores){
        if (identificadores.length==1){
            return getValoresPoblacion(identificadores[0]);
        }
        if (identificadores.length==2){
            return getValoresPoblacion(identificadores[0], identificadores[1]);
        }
        if (identificadores.length>=3){
            return getValoresPoblacion(identificadores[0], identificadores[1],
                    identificadores[2]);
        }
        return null;
    }
    
    private ArrayList<Long> getValoresPoblacion(String identificador){
        ArrayList<Long> poblacionXIdentificador = new ArrayList<Long>();
        for (int i=0; i<identificadoresPoblacion0.size(); i++){
            // The match ignores case and surrounding spaces on both sides: the argument is trimmed
            // here and the stored value by idPobToString, so " es" matches a cell holding "ES ".
            if (identificador.trim().equalsIgnoreCase(idPobToString(
                    identificadoresPoblacion0.get(i)))){
                addPobNumTo(i, poblacionXIdentificador);
            }
        }
        return poblacionXIdentificador;
    }
    
    private ArrayList<Long> getValoresPoblacion(String identificador0, 
            String identificador1){
        ArrayList<Long> poblacionXIdentificador = new ArrayList<Long>();
        // The loop runs over the length of column 0 and reads column 1 at the same index, which
        // relies on the columns being parallel.
        for (int i=0; i<identificadoresPoblacion0.size(); i++){
            String posibleEn0 = idPobToString(identificadoresPoblacion0.get(i));
            String posibleEn1 = idPobToString(identificadoresPoblacion1.get(i));
            if (identificador0.trim().equalsIgnoreCase(posibleEn0) && 
                    identificador1.trim().equalsIgnoreCase(posibleEn1)){
                addPobNumTo(i, poblacionXIdentificador);
            }
        }
        return poblacionXIdentificador;
    }
    
    private ArrayList<Long> getValoresPoblacion(String identificador0, 
            String identificador1, String identificador2){
        ArrayList<Long> poblacionXIdentificador = new ArrayList<Long>();
        for (int i=0; i<identificadoresPoblacion0.size(); i++){
            String posibleEn0 = idPobToString(identificadoresPoblacion0.get(i));
            String posibleEn1 = idPobToString(identificadoresPoblacion1.get(i));
            String posibleEn2 = idPobToString(identificadoresPoblacion2.get(i));
            if (identificador0.trim().equalsIgnoreCase(posibleEn0) && 
                    identificador1.trim().equalsIgnoreCase(posibleEn1) &&
                    identificador2.trim().equalsIgnoreCase(posibleEn2)){
                addPobNumTo(i, poblacionXIdentificador);
            }
        }
        return poblacionXIdentificador;
    }
    
    /**
     * Truncates toward zero, so a population of 1234.9 is reported as 1234. num is the row in the
     * whole table, not a position within the matched population.
     */
    private void addPobNumTo(int num, 
            ArrayList<Long> poblacionXIdentificador){
        double poblacionDouble= poblacion.get(num);
        Long poblacionLong = (long) poblacionDouble;
        poblacionXIdentificador.add(poblacionLong);
    }
    
    /**
     * Uses the same dispatch and matching as getValoresPoblacion. For a given key both lists
     * therefore have one entry per matching row, in the same order.
     */
    public ArrayList<Long> getValoresAPVP(String[] identificadores){
        if (identificadores.length==1){
            return getValoresAPVP(identificadores[0]);
        }
        if (identificadores.length==2){
            return getValoresAPVP(identificadores[0], identificadores[1]);
        }
        if (identificadores.length>=3){
            return getValoresAPVP(identificadores[0], identificadores[1],
                    identificadores[2]);
        }
        return null;
    }
    
    private ArrayList<Long> getValoresAPVP(String identificador){
        ArrayList<Long> apvpXIdentificador = new ArrayList<Long>();
        for (int i=0; i<identificadoresPoblacion0.size(); i++){
            if (identificador.trim().equalsIgnoreCase(idPobToString(
                    identificadoresPoblacion0.get(i)))){
                addAPVPNumTo(i, apvpXIdentificador);
            }
        }
        return apvpXIdentificador;
    }
    
    private ArrayList<Long> getValoresAPVP(String identificador0, 
            String identificador1){
        ArrayList<Long> apvpXIdentificador = new ArrayList<Long>();
        for (int i=0; i<identificadoresPoblacion0.size(); i++){
            String posibleEn0 = idPobToString(identificadoresPoblacion0.get(i));
            String posibleEn1 = idPobToString(identificadoresPoblacion1.get(i));
            if (identificador0.trim().equalsIgnoreCase(posibleEn0) && 
                    identificador1.trim().equalsIgnoreCase(posibleEn1)){
                addAPVPNumTo(i, apvpXIdentificador);
            }
        }
        return apvpXIdentificador;
    }
    
    private ArrayList<Long> getValoresAPVP(String identificador0, 
            String identificador1, String identificador2){
        ArrayList<Long> apvpXIdentificador = new ArrayList<Long>();
        for (int i=0; i<identificadoresPoblacion0.size(); i++){
            String posibleEn0 = idPobToString(identificadoresPoblacion0.get(i));
            String posibleEn1 = idPobToString(identificadoresPoblacion1.get(i));
            String posibleEn2 = idPobToString(identificadoresPoblacion2.get(i));
            if (identificador0.trim().equalsIgnoreCase(posibleEn0) && 
                    identificador1.trim().equalsIgnoreCase(posibleEn1) &&
                    identificador2.trim().equalsIgnoreCase(posibleEn2)){
                addAPVPNumTo(i, apvpXIdentificador);
            }
        }
        return apvpXIdentificador;
    }
    
    private void addAPVPNumTo(int num, 
            ArrayList<Long> apvpXIdentificador){
        // Without an APVP column a 0 is still added for each matching row, which keeps this list
        // as long as the population list for the same key.
        if (null == apvp){
            apvpXIdentificador.add(new Long(0));
        }
        else {
            // Truncated like the population value: 12.8 becomes 12.
            double apvpDouble= apvp.get(num);
            Long apvpLong = (long) apvpDouble;
            apvpXIdentificador.add(apvpLong);
        }  
    }
    
    /**
     * Returns one age-group label per matching row, in row order, aligned with the population and
     * APVP lists for the same key.
     */
    public ArrayList<String> getValoresGE(String[] identificadores){
        if (identificadores.length==1){
            return getValoresGE(identificadores[0]);
        }
        if (identificadores.length==2){
            return getValoresGE(identificadores[0], identificadores[1]);
        }
        if (identificadores.length>=3){
            return getValoresGE(identificadores[0], identificadores[1],
                    identificadores[2]);
        }
        return null;
    }
    
    private ArrayList<String> getValoresGE(String identificador){
        ArrayList<String> geXIdentificador = new ArrayList<String>();
        for (int i=0; i<identificadoresPoblacion0.size(); i++){
            if (identificador.trim().equalsIgnoreCase(idPobToString(
                    identificadoresPoblacion0.get(i)))){
                addGENumTo(i, geXIdentificador);
            }
        }
        return geXIdentificador;
    }
    
    private ArrayList<String> getValoresGE(String identificador0, 
            String identificador1){
        ArrayList<String> geXIdentificador = new ArrayList<String>();
        for (int i = 0; i<identificadoresPoblacion0.size(); i++){
            String posibleEn0 = idPobToString(identificadoresPoblacion0.get(i));
            String posibleEn1 = idPobToString(identificadoresPoblacion1.get(i));
            if (identificador0.trim().equalsIgnoreCase(posibleEn0) && 
                    identificador1.trim().equalsIgnoreCase(posibleEn1)){
                addGENumTo(i, geXIdentificador);
            }
        }
        return geXIdentificador;
    }
    
    private ArrayList<String> getValoresGE(String identificador0, 
            String identificador1, String identificador2){
        ArrayList<String> geXIdentificador = new ArrayList<String>();
        for (int i=0; i<identificadoresPoblacion0.size(); i++){
            String posibleEn0 = idPobToString(identificadoresPoblacion0.get(i));
            String posibleEn1 = idPobToString(identificadoresPoblacion1.get(i));
            String posibleEn2 = idPobToString(identificadoresPoblacion2.get(i));
            if (identificador0.trim().equalsIgnoreCase(posibleEn0) && 
                    identificador1.trim().equalsIgnoreCase(posibleEn1) &&
                    identificador2.trim().equalsIgnoreCase(posibleEn2)){
                addGENumTo(i, geXIdentificador);
            }
        }
        return geXIdentificador;
    }
    
    /**
     * The group width comes from the next row of the whole table, not the next matching row. With
     * lower limits 0, 5 and 10 in consecutive rows, row 0 gives x=0, a=5 and row 1 gives x=5, a=5.
     */
    private void addGENumTo(int num, ArrayList<String> geXIdentificador){
        double LimInfDouble = limInf.get(num);
        long x = (long) LimInfDouble;
        long a = 0;
        try {
            double sigDouble = limInf.get(num+1);
            long sig = (long) sigDouble;
            // A next limit that is not greater leaves the width at 0, as when the next row starts
            // another population at 0 after 85. The last row of the table also gets width 0,
            // through the caught exception.
            if (sig > x) a = sig - x;
        } catch (java.lang.IndexOutOfBoundsException iobex){} // último grupo: amplitud 0
        ItemListaEdad edad = new ItemListaEdad(x, a);
        geXIdentificador.add(edad.getEtiqueta());
    }
    
    /**
     * Returns the largest number of rows matched by any distinct key, which is the length of the
     * longest age-group list, or 0 when no identifier columns are loaded. Each key triggers a full
     * table scan, so the cost grows with keys times rows.
     */
    public int getNumGEs(){
        int num = 0;
        ArrayList<String> identificadores = getIdentificadoresPoblacion();
        if (null == identificadores) return num;
        for (String identificador : identificadores){
            // Splitting on " / ", the separator the keys are built with, keeps a slash inside an
            // identifier, as in "01/2020". The trim in the lookups removes any remaining spaces.
            int n = getValoresGE(identificador.split(" / ")).size();
            if (n>num) num = n;
        }
        return num;
    }
    
    /**
     * String.valueOf turns a numeric cell into text, so a Double 1.0 becomes "1.0", and turns a
     * null cell into "null", so all such cells group under that one key.
     */
    private String idPobToString(Object idPob){
        return String.valueOf(idPob).trim();
    }
    
    /**
     * Loads a standard population through a second wizard run with two numeric columns and no
     * multiplicities or sizes. It is static, so it needs no outer instance and shares only the
     * static bundle with the outer class.
     */
    public static class PoblacionEstandar extends ComunDatos{
        private ArrayList poblaciones;
        private ArrayList limInf;
        
        public static final String variableLimiteInferiorGruposEdad = 
                bundle.getString("ComunController.mensaje7");
        public static final String variablePoblacionEstandar =
                bundle.getString("ComunValidador.mensaje6");
        
        public PoblacionEstandar(JDialog parent, JProgressBar progreso, JLabel labelProgreso){
            super(parent, progreso, labelProgreso);
            ArrayList<String> nombres = new ArrayList<String>();
            nombres.add(variableLimiteInferiorGruposEdad);
            nombres.add(variablePoblacionEstandar);
            ArrayList<Integer> tipos = new ArrayList<Integer>();
            tipos.add(AsistenteESDatos.numerico);
            tipos.add(AsistenteESDatos.numerico);
            // On a false return both lists stay null; getValoresPoblaciones and getDistintLimInf
            // then return null.
            if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, null, null)){
                limInf = this.mapaDatosSeleccionados.get(variableLimiteInferiorGruposEdad);
                poblaciones = this.mapaDatosSeleccionados.get(variablePoblacionEstandar);
            }
        }

        /**
         * Casts each element to Double and truncates it to long, so 1500.6 becomes 1500.
         */
        public ArrayList<Long> getValoresPoblaciones(){           
            if (null == poblaciones) return null;
            ArrayList<Long> poblacionesLong = new ArrayList<Long>();
            for (Object poblacion : poblaciones){
                double poblacionDouble = (Double) poblacion;
                Long poblacionLong = (long) poblacionDouble;
                poblacionesLong.add(poblacionLong);
            }
            return poblacionesLong;
        }

        /**
         * Returns the distinct lower limits in first-seen order. Contains compares with
         * Double.equals, so 5.0 repeated in several rows appears once.
         */
        public ArrayList<Double> getDistintLimInf() {
            if (null == limInf) return null;
            ArrayList<Double> tmp = new ArrayList<Double>();
            for (Double limite : getLimInf()){
                if (! tmp.contains(limite)) tmp.add(limite);
            }
            return tmp;
        }

        public ArrayList<Double> getLimInf() {
            return limInf;
        }

        /**
         * Uses the same width rule as addGENumTo: the next row's limit minus this one when it is
         * larger, else 0, and 0 for the last row.
         */
        private String getEtiqueta(int num) {
            double LimInfDouble = (Double) limInf.get(num);
            long x = (long) LimInfDouble;
            long a = 0;
            try {
                double sigDouble = (Double) limInf.get(num+1);
                long sig = (long) sigDouble;
                if (sig > x) a = sig - x;
            } catch (java.lang.IndexOutOfBoundsException iobex) {} // último grupo: amplitud 0
            ItemListaEdad edad = new ItemListaEdad(x, a);
            return edad.getEtiqueta();
        }
        
        /**
         * The number of labels is the number of distinct lower limits, but each label is built
         * from position i of the raw limInf list. With limits 0, 5 and 10 in rows 0 to 2 this
         * gives labels for (0,5), (5,5) and (10,0).
         */
        public ArrayList<String> getValoresGE() {
            ArrayList<String> listaRetorno = new ArrayList<String>();
            ArrayList<Double> temporal = getDistintLimInf();
            for(int i=0; i<temporal.size(); i++) {
                listaRetorno.add(getEtiqueta(i));
            }
            return listaRetorno;
        }
    }
}
