/*
 * Keeps the wizard-chosen columns as parallel lists and answers lookups keyed by identifier
 * strings. getIdentificadoresPoblacion builds the distinct keys, joining up to three levels with "
 * / ". A key split on "/" can be passed to getValoresPoblacion, getValoresCasos or
 * getValoresTasas, which each walk identificadoresPoblacion0 row by row and collect values from
 * rows whose parts match after trimming and case-insensitive comparison. getNumIntervalos runs
 * this same path for every key. Subclasses fill the protected lists, and the lookups read
 * identificadoresPoblacion0 and the needed value list without null checks, so they expect those
 * lists to be filled.
 */
package miraTra.datos;

import miraTra.peldetro.AjusteDeTasasBundle;

import caltaBex.datos.ComunDatos;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Shared column storage for rate adjustment. The three identifier lists, poblacion, casos and
 * tasas are parallel by row index, and every lookup walks identificadoresPoblacion0 and reads the
 * others at the same index.
 */
public class MiraTraDatos extends ComunDatos {

    /**
     * First identifier level; its size sets how many rows every lookup loop visits.
     */
    protected ArrayList<String> identificadoresPoblacion0;
    /**
     * Read only when a query or key has at least two parts, and then it needs an entry for every
     * index of identificadoresPoblacion0.
     */
    protected ArrayList<String> identificadoresPoblacion1;
    /**
     * Read only for three-part queries or keys, with the same length rule as the second level.
     */
    protected ArrayList<String> identificadoresPoblacion2;
    /**
     * Read through addPobNumTo, which turns each matching entry into a Long.
     */
    protected ArrayList<Double> poblacion;
    /**
     * May stay null, for example when rates were chosen instead of cases; addCasoNumTo then adds
     * zeros.
     */
    protected ArrayList<Double> casos;
    /**
     * Returned entry by entry with no conversion, so it needs an entry at every row index that a
     * query can match.
     */
    protected ArrayList<Double> tasas;
    protected ResourceBundle bundle;
    
    public MiraTraDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
        super(parent, progreso, labelProgreso);
        // Assigned right after super, so subclass constructors, whose bodies run after this one,
        // can read labels from it before opening their wizards.
        bundle = AjusteDeTasasBundle.getBundle();
    }

    
    /**
     * Picks the overload by how many identifier columns were filled in order. A gap, such as 0 and
     * 2 set but 1 null, or none set, gives null.
     */
    public ArrayList<String> getIdentificadoresPoblacion() {
        
        // Only the first level set, for example a single region column, gives plain keys such as
        // "Madrid".
        if(
            null != this.identificadoresPoblacion0 && 
            null == this.identificadoresPoblacion1 && 
            null == this.identificadoresPoblacion2
          ) {
            
            return getIdentificadoresDiferentesDe(this.identificadoresPoblacion0);
        } else if(
            null != this.identificadoresPoblacion0 && 
            null != this.identificadoresPoblacion1 && 
            null == this.identificadoresPoblacion2
          ) {
            
            return getIdentificadoresDiferentesDe(
                    this.identificadoresPoblacion0, 
                    this.identificadoresPoblacion1);
        } else if(
            null != this.identificadoresPoblacion0 && 
            null != this.identificadoresPoblacion1 && 
            null != this.identificadoresPoblacion2
          ) {
            
            return getIdentificadoresDiferentesDe(
                    this.identificadoresPoblacion0, 
                    this.identificadoresPoblacion1, 
                    this.identificadoresPoblacion2);
        } else {
            // getNumIntervalos iterates over this result directly, so it expects at least the
            // first level to be set.
            return null;
        }
    }

    
    
    
    /**
     * Distinct values in order of first appearance. Values are compared after String.valueOf and
     * trim, so a null cell becomes "null".
     */
    private ArrayList<String> getIdentificadoresDiferentesDe(ArrayList identificadoresPoblacion0) {
        
        ArrayList<String> identificadores = new ArrayList<String>();
        
        for(int i = 0; i < identificadoresPoblacion0.size(); i++) {
            String identificador = idPobToString(identificadoresPoblacion0.get(i));
            
            // contains scans the whole list, so building the keys takes time proportional to rows
            // times distinct keys.
            if(!identificadores.contains(identificador))
                identificadores.add(identificador);
        }
        
        return identificadores;
    }
    
    private ArrayList<String> getIdentificadoresDiferentesDe(ArrayList identificadoresPoblacion0, 
            ArrayList identificadoresPoblacion1) {
        
        ArrayList<String> identificadores = new ArrayList<String>();
        
        // The loop bound comes from the first level only, so get(i) on the second level needs at
        // least as many entries.
        for(int i = 0; i < identificadoresPoblacion0.size(); i++) {
            // Joins the levels with " / ". getNumIntervalos splits on "/" and lookups trim each
            // part, so "A / B" matches back to "A" and "B".
            String identificador = 
                    idPobToString(identificadoresPoblacion0.get(i))
                    + " / " + 
                    idPobToString(identificadoresPoblacion1.get(i));
            
            if(!identificadores.contains(identificador))
                identificadores.add(identificador);
        }
        
        return identificadores;
    }
    
    private ArrayList<String> getIdentificadoresDiferentesDe(
            ArrayList identificadoresPoblacion0, 
            ArrayList identificadoresPoblacion1,
            ArrayList identificadoresPoblacion2) {
        
        ArrayList<String> identificadores = new ArrayList<String>();
        
        for(int i = 0; i < identificadoresPoblacion0.size(); i++) {
            // Values "A", "B" and "C" on one row give "A / B / C", which splits back into three
            // parts.
            String identificador = 
                    idPobToString(identificadoresPoblacion0.get(i))
                    + " / " + 
                    idPobToString(identificadoresPoblacion1.get(i))
                    + " / " +
                    idPobToString(identificadoresPoblacion2.get(i))
                    ;
            
            if(!identificadores.contains(identificador))
                identificadores.add(identificador);
        }
        
        return identificadores;
    }
    
    
    /**
     * Population values of the rows whose identifiers match, in row order. An empty array gives
     * null, and past three only the first three parts are used.
     */
    public ArrayList<Long> getValoresPoblacion(String[] identificadores) {
        // A key such as "Madrid / Centro" splits on "/" into "Madrid " and " Centro", length 2, so
        // the two-part overload runs and trims each part.
        if(identificadores.length == 1) {
            return getValoresPoblacion(identificadores[0]);
        } else if(identificadores.length == 2) {
            return getValoresPoblacion(identificadores[0], identificadores[1]);
        } else if(identificadores.length >= 3) {
            return getValoresPoblacion(identificadores[0], identificadores[1], identificadores[2]);
        } else {
            return null;
        }
    }
    
    private ArrayList<Long> getValoresPoblacion(String identificador) {
        ArrayList<Long> poblacionXIdentificador = new ArrayList<Long>();
        
        
        // Matching rows are added in row order, so two rows for the same key give two values.
        for (int i = 0; i < this.identificadoresPoblacion0.size(); i++) {
            
            // Both sides are trimmed and compared ignoring case, so " madrid" matches "Madrid".
            if (identificador.trim().equalsIgnoreCase(idPobToString(this.identificadoresPoblacion0.get(i)))) {
                addPobNumTo(i, poblacionXIdentificador);
            }
        }
        
        return poblacionXIdentificador;
    }

    private ArrayList<Long> getValoresPoblacion(String identificador0, String identificador1) {
        ArrayList<Long> poblacionXIdentificador = new ArrayList<Long>();
        
        for (int i = 0; i < this.identificadoresPoblacion0.size(); i++) {
            
            String posibleEn0 = idPobToString(this.identificadoresPoblacion0.get(i));
            String posibleEn1 = idPobToString(this.identificadoresPoblacion1.get(i));
        
            // Both parts must match on the same row; a row that matches only the first level is
            // skipped.
            if (identificador0.trim().equalsIgnoreCase(posibleEn0) && 
                identificador1.trim().equalsIgnoreCase(posibleEn1)
                ) {
                
                addPobNumTo(i, poblacionXIdentificador);
            }
        }
        
        return poblacionXIdentificador;
    }
    
    
    private ArrayList<Long> getValoresPoblacion(
            String identificador0, 
            String identificador1,
            String identificador2) 
    {
        ArrayList<Long> poblacionXIdentificador = new ArrayList<Long>();
        
        for (int i = 0; i < this.identificadoresPoblacion0.size(); i++) {
            
            String posibleEn0 = idPobToString(this.identificadoresPoblacion0.get(i));
            String posibleEn1 = idPobToString(this.identificadoresPoblacion1.get(i));
            String posibleEn2 = idPobToString(this.identificadoresPoblacion2.get(i));
        
            // All three levels must match on the same row, so "A / B / C" never picks up a row
            // holding "A / B / D".
            if (identificador0.trim().equalsIgnoreCase(posibleEn0) && 
                identificador1.trim().equalsIgnoreCase(posibleEn1) && 
                identificador2.trim().equalsIgnoreCase(posibleEn2)
                ) {
                addPobNumTo(i, poblacionXIdentificador);
            }
        }
        
        return poblacionXIdentificador;
    }
    
    
    /**
     * Truncates toward zero, so 1500.9 becomes 1500. num must be a valid index into poblacion.
     */
    private void addPobNumTo(int num, ArrayList<Long> poblacionXIdentificador) {
        double poblacionDouble = this.poblacion.get(num);
        // The narrowing cast also caps values beyond the long range at Long.MAX_VALUE or
        // Long.MIN_VALUE, and turns NaN into 0.
        Long poblacionInteger = (long)poblacionDouble;
        poblacionXIdentificador.add(poblacionInteger);
    }
    
    /**
     * Same matching as getValoresPoblacion, so both results line up row for row.
     */
    public ArrayList<Long> getValoresCasos(String[] identificadores) {
        // Rows are chosen exactly as in getValoresPoblacion, so index k of both results refers to
        // the same source row.
        if(identificadores.length == 1) {
            return getValoresCasos(identificadores[0]);
        } else if(identificadores.length == 2) {
            return getValoresCasos(identificadores[0], identificadores[1]);
        } else if(identificadores.length >= 3) {
            return getValoresCasos(identificadores[0], identificadores[1], identificadores[2]);
        } else {
            return null;
        }
    }
    
    private ArrayList<Long> getValoresCasos(String identificador) {
        ArrayList<Long> casosXIdentificador = new ArrayList<Long>();
        for (int i = 0; i < this.identificadoresPoblacion0.size(); i++) {
            // Uses the same trimmed, case-insensitive test as the single-part population lookup.
            if (identificador.trim().equalsIgnoreCase(idPobToString(this.identificadoresPoblacion0.get(i)))) {
                addCasoNumTo(i, casosXIdentificador);
            }
        }

        return casosXIdentificador;
    }

    private ArrayList<Long> getValoresCasos(String identificador0, String identificador1) {
        ArrayList<Long> casosXIdentificador = new ArrayList<Long>();
        for (int i = 0; i < this.identificadoresPoblacion0.size(); i++) {
            
            String posibleEn0 = idPobToString(this.identificadoresPoblacion0.get(i));
            String posibleEn1 = idPobToString(this.identificadoresPoblacion1.get(i));
        
            if (identificador0.trim().equalsIgnoreCase(posibleEn0) && 
                identificador1.trim().equalsIgnoreCase(posibleEn1)) {
                addCasoNumTo(i, casosXIdentificador);
            }
        }

        return casosXIdentificador;
    }
    
    private ArrayList<Long> getValoresCasos(
            String identificador0, 
            String identificador1,
            String identificador2) 
    {
        ArrayList<Long> casosXIdentificador = new ArrayList<Long>();
        for (int i = 0; i < this.identificadoresPoblacion0.size(); i++) {
            
            String posibleEn0 = idPobToString(this.identificadoresPoblacion0.get(i));
            String posibleEn1 = idPobToString(this.identificadoresPoblacion1.get(i));
            String posibleEn2 = idPobToString(this.identificadoresPoblacion2.get(i));
        
            if (identificador0.trim().equalsIgnoreCase(posibleEn0) && 
                identificador1.trim().equalsIgnoreCase(posibleEn1)&& 
                identificador2.trim().equalsIgnoreCase(posibleEn2)) {
                addCasoNumTo(i, casosXIdentificador);
            }
        }

        return casosXIdentificador;
    }
    
    
    /**
     * With no cases column, for example when rates were chosen, a 0 is added per matching row so
     * the list length still equals the population list.
     */
    private void addCasoNumTo(int num, ArrayList<Long> casosXIdentificador) {
        // The null check covers the whole column; when casos is set, num must be a valid index
        // into it.
        if(null == this.casos) {
            casosXIdentificador.add(new Long(0));
        } else {
            Double temporal = this.casos.get(num);
            // An empty cell counts as zero cases; otherwise the value is truncated, so 12.7
            // becomes 12.
            if(temporal == null) temporal = 0.0;
            double casosDouble = temporal;
            Long casosInteger = (long)casosDouble;
            casosXIdentificador.add(casosInteger);
        }
    }
    
    
    
    
    /**
     * Same matching as the population lookup, but the values are added as Double without
     * truncation.
     */
    public ArrayList<Double> getValoresTasas(String[] identificadores) {
        if(identificadores.length == 1) {
            return getValoresTasas(identificadores[0]);
        } else if(identificadores.length == 2) {
            return getValoresTasas(identificadores[0], identificadores[1]);
        } else if(identificadores.length >= 3) {
            return getValoresTasas(identificadores[0], identificadores[1], identificadores[2]);
        } else {
            return null;
        }
    }
    
    private ArrayList<Double> getValoresTasas(String identificador) {
        ArrayList<Double> tasasXIdentificador = new ArrayList<Double>();
        
        for (int i = 0; i < this.identificadoresPoblacion0.size(); i++) {
            if (identificador.trim().equalsIgnoreCase(idPobToString(this.identificadoresPoblacion0.get(i)))) {
                // There is no zero fallback here as there is in addCasoNumTo, so this needs the
                // rates column to have been filled, and any null entry is passed through as null.
                tasasXIdentificador.add(this.tasas.get(i));
            }
        }

        return tasasXIdentificador;
    }

    private ArrayList<Double> getValoresTasas(String identificador0, String identificador1) {
        ArrayList<Double> tasasXIdentificador = new ArrayList<Double>();
        for (int i = 0; i < this.identificadoresPoblacion0.size(); i++) {
            
            String posibleEn0 = idPobToString(this.identificadoresPoblacion0.get(i));
            String posibleEn1 = idPobToString(this.identificadoresPoblacion1.get(i));
        
            if (identificador0.trim().equalsIgnoreCase(posibleEn0) && 
                identificador1.trim().equalsIgnoreCase(posibleEn1)) {
                // Appends the stored Double unchanged, in row order, just like the one-part
                // overload.
                tasasXIdentificador.add(this.tasas.get(i));
            }
        }

        return tasasXIdentificador;
    }
    
    private ArrayList<Double> getValoresTasas(
            String identificador0, 
            String identificador1,
            String identificador2) 
    {
        ArrayList<Double> tasasXIdentificador = new ArrayList<Double>();
        for (int i = 0; i < this.identificadoresPoblacion0.size(); i++) {
            
            String posibleEn0 = idPobToString(this.identificadoresPoblacion0.get(i));
            String posibleEn1 = idPobToString(this.identificadoresPoblacion1.get(i));
            String posibleEn2 = idPobToString(this.identificadoresPoblacion2.get(i));
        
            if (identificador0.trim().equalsIgnoreCase(posibleEn0) && 
                identificador1.trim().equalsIgnoreCase(posibleEn1)&& 
                identificador2.trim().equalsIgnoreCase(posibleEn2)) {
                tasasXIdentificador.add(this.tasas.get(i));
            }
        }

        return tasasXIdentificador;
    }
    
    /**
     * Largest number of rows among the distinct identifier groups. For example, groups with 5 and
     * 4 rows give 5. Relies on no identifier value containing "/", since that would add extra
     * parts to the split.
     */
    public int getNumIntervalos() {
        
        // Starting at 0 means the result is 0 when the first level has no rows and so no keys.
        int num = 0;
        
        for(String identificador: this.getIdentificadoresPoblacion()) {
            // Splitting "A / B" gives "A " and " B", which the two-part lookup trims, so n is the
            // number of rows in group A / B.
            int n = this.getValoresPoblacion(identificador.split("/")).size();
            
            if(n > num)
                num = n;
        }
        
        return num;
    }
    
    public ArrayList<Double> getCasos() {
        // Returns the field itself, so changes the caller makes to this list show up in later case
        // lookups.
        return this.casos;
    }
    
    /**
     * String.valueOf turns a null cell into "null" instead of throwing, and the trim makes stored
     * values compare like the trimmed query.
     */
    private String idPobToString(Object idPob) {
        return String.valueOf(idPob).trim();
    }
}
