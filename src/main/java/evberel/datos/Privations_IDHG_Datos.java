/*
 * Collects a set of twelve columns through the inherited wizard: an identifier stored as text plus
 * eleven numeric columns. Each is exposed as a list of strings together with the column name the
 * user chose for it. The constructor fills four parallel descriptor lists, passes them to
 * mostrarAsistente, and only when that call returns true copies the chosen columns out of the
 * inherited maps mapaSeleccion and mapaDatosSeleccionados. Each column has a private loader that
 * finds its header and raw values by the localized bundle text, then normalizes the values through
 * getVectorString.
 */
package evberel.datos;

import caltaBex.datos.ComunDatosConFiltro;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import evberel.peldetro.EvberelBundle;
import evberel.validadores.Privations_Validador_Utils;

/**
 * Names are assigned only inside the loaders, so after a cancelled wizard every header getter
 * returns null unless a list getter has since run its loader and found the column.
 */
public class Privations_IDHG_Datos extends ComunDatosConFiltro {

    /**
     * One list per column, holding that column's values after getVectorString; a list stays null
     * when its column was not chosen.
     */
    private ArrayList<String> id, Pf, Pm, EVNf, EVNm, APEf, APEm, AEEf, AEEm, PAF, S, INB;
    /**
     * Column names chosen in the wizard for each entry; a null name marks a column that was not
     * picked, and the loaders use it to decide whether to build the matching list.
     */
    private String id_name, Pf_name, Pm_name, EVNf_name, EVNm_name, APEf_name, APEm_name, AEEf_name, AEEm_name, PAF_name, S_name, INB_name;
    /**
     * These four lists are parallel: index k of each describes the same column, so an entry added
     * to one must be added at the same position in all four.
     */
    private final ArrayList<String> nombres = new ArrayList<String>();
    private final ArrayList<Integer> tipos = new ArrayList<Integer>();
    private final ArrayList<Integer> multiplicidades = new ArrayList<Integer>();
    private final ArrayList<String> tamaños = new ArrayList<String>();
    /**
     * Starts true in the constructor and turns false only after the wizard returns true and the
     * data has been loaded.
     */
    private boolean isCancel;

    public Privations_IDHG_Datos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
        super(parent, progreso, labelProgreso);

        // The descriptor lists must be filled before mostrarAsistente receives them.
        Make_Variables();

        isCancel = true;
        // Load_Variables runs only on a true result, so on cancel every list and name keeps its
        // default null.
        if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, multiplicidades, tamaños, null)) {
            Load_Variables();
            isCancel = false;
        }
    }

    /**
     * Index 0 is the identifier, typed as text; indexes 1 to 11 are numeric; every column gets
     * multiplicity 1 and an empty size string. The bundle texts added to nombres are the same
     * strings the loaders later use as map keys, so a bundle key changed here must be changed in
     * the matching loader too.
     */
    private void Make_Variables() {
        ResourceBundle bundle = EvberelBundle.getBundle();
        nombres.add(bundle.getString("ind_id.Text"));
        nombres.add(bundle.getString("ind_IDHG_Pf.Text"));
        nombres.add(bundle.getString("ind_IDHG_Pm.Text"));
        nombres.add(bundle.getString("ind_IDHG_EVNf.Text"));
        nombres.add(bundle.getString("ind_IDHG_EVNm.Text"));
        nombres.add(bundle.getString("ind_IDHG_APEf.Text"));
        nombres.add(bundle.getString("ind_IDHG_APEm.Text"));
        nombres.add(bundle.getString("ind_IDHG_AEEf.Text"));
        nombres.add(bundle.getString("ind_IDHG_AEEm.Text"));
        nombres.add(bundle.getString("ind_IDHG_PAF.Text"));
        nombres.add(bundle.getString("ind_IDHG_S.Text"));
        nombres.add(bundle.getString("ind_IDHG_INB.Text"));

        tipos.add(asistente.principal.AsistenteESDatos.cadena);
        tipos.add(asistente.principal.AsistenteESDatos.numerico);
        tipos.add(asistente.principal.AsistenteESDatos.numerico);
        tipos.add(asistente.principal.AsistenteESDatos.numerico);
        tipos.add(asistente.principal.AsistenteESDatos.numerico);
        tipos.add(asistente.principal.AsistenteESDatos.numerico);
        tipos.add(asistente.principal.AsistenteESDatos.numerico);
        tipos.add(asistente.principal.AsistenteESDatos.numerico);
        tipos.add(asistente.principal.AsistenteESDatos.numerico);
        tipos.add(asistente.principal.AsistenteESDatos.numerico);
        tipos.add(asistente.principal.AsistenteESDatos.numerico);
        tipos.add(asistente.principal.AsistenteESDatos.numerico);

        multiplicidades.add(1);
        multiplicidades.add(1);
        multiplicidades.add(1);
        multiplicidades.add(1);
        multiplicidades.add(1);
        multiplicidades.add(1);
        multiplicidades.add(1);
        multiplicidades.add(1);
        multiplicidades.add(1);
        multiplicidades.add(1);
        multiplicidades.add(1);
        multiplicidades.add(1);

        tamaños.add("");
        tamaños.add("");
        tamaños.add("");
        tamaños.add("");
        tamaños.add("");
        tamaños.add("");
        tamaños.add("");
        tamaños.add("");
        tamaños.add("");
        tamaños.add("");
        tamaños.add("");
        tamaños.add("");
    }

    /**
     * Fills every header and list in the same order as nombres; each loader touches only its own
     * two fields, so the order does not change the results.
     */
    private void Load_Variables() {
        getid();
        getPf();
        getPm();
        getEVNf();
        getEVNm();
        getAPEf();
        getAPEm();
        getAEEf();
        getAEEm();
        getPAF();
        getS();
        getINB();
    }

    /**
     * Looks up the identifier's localized label in mapaSeleccion to get the chosen header, and
     * takes the raw values from mapaDatosSeleccionados under the same key. Each loop pass repeats
     * the same lookup, so with a non-empty map the outcome equals one lookup, while with an empty
     * map nothing is assigned and the name keeps its previous value.
     */
    private void getid() {
        ArrayList<String> tmp = null;
        for (int i = 0; i < this.mapaSeleccion.size(); i++) {
            String clave = EvberelBundle.getBundle().getString("ind_id.Text");
            String columna = this.mapaSeleccion.get(clave);
            if (null != columna) {
                id_name = columna;
                tmp = this.mapaDatosSeleccionados.get(clave);
            }
        }

        // A null name means the column was not chosen, so its list is set to null instead of being
        // converted.
        if (this.id_name == null) {
            this.id_name = null;
            this.id = null;
        } else {
            this.id = getVectorString(tmp);
        }
    }

    /**
     * Same lookup as getid, keyed on the Pf label; the loaders for the remaining columns below
     * follow this pattern with their own label and fields.
     */
    private void getPf() {
        ArrayList<String> tmp = null;
        for (int i = 0; i < this.mapaSeleccion.size(); i++) {
            String clave = EvberelBundle.getBundle().getString("ind_IDHG_Pf.Text");
            String columna = this.mapaSeleccion.get(clave);
            if (null != columna) {
                Pf_name = columna;
                tmp = this.mapaDatosSeleccionados.get(clave);
            }
        }

        if (this.Pf_name == null) {
            this.Pf_name = null;
            this.Pf = null;
        } else {
            this.Pf = getVectorString(tmp);
        }
    }

    private void getPm() {
        ArrayList<String> tmp = null;
        for (int i = 0; i < this.mapaSeleccion.size(); i++) {
            String clave = EvberelBundle.getBundle().getString("ind_IDHG_Pm.Text");
            String columna = this.mapaSeleccion.get(clave);
            if (null != columna) {
                Pm_name = columna;
                tmp = this.mapaDatosSeleccionados.get(clave);
            }
        }

        if (this.Pm_name == null) {
            this.Pm_name = null;
            this.Pm = null;
        } else {
            this.Pm = getVectorString(tmp);
        }
    }

    private void getEVNf() {
        ArrayList<String> tmp = null;
        for (int i = 0; i < this.mapaSeleccion.size(); i++) {
            String clave = EvberelBundle.getBundle().getString("ind_IDHG_EVNf.Text");
            String columna = this.mapaSeleccion.get(clave);
            if (null != columna) {
                EVNf_name = columna;
                tmp = this.mapaDatosSeleccionados.get(clave);
            }
        }

        if (this.EVNf_name == null) {
            this.EVNf_name = null;
            this.EVNf = null;
        } else {
            this.EVNf = getVectorString(tmp);
        }
    }

    private void getEVNm() {
        ArrayList<String> tmp = null;
        for (int i = 0; i < this.mapaSeleccion.size(); i++) {
            String clave = EvberelBundle.getBundle().getString("ind_IDHG_EVNm.Text");
            String columna = this.mapaSeleccion.get(clave);
            if (null != columna) {
                EVNm_name = columna;
                tmp = this.mapaDatosSeleccionados.get(clave);
            }
        }

        if (this.EVNm_name == null) {
            this.EVNm_name = null;
            this.EVNm = null;
        } else {
            this.EVNm = getVectorString(tmp);
        }
    }

    private void getAPEf() {
        ArrayList<String> tmp = null;
        for (int i = 0; i < this.mapaSeleccion.size(); i++) {
            String clave = EvberelBundle.getBundle().getString("ind_IDHG_APEf.Text");
            String columna = this.mapaSeleccion.get(clave);
            if (null != columna) {
                APEf_name = columna;
                tmp = this.mapaDatosSeleccionados.get(clave);
            }
        }

        if (this.APEf_name == null) {
            this.APEf_name = null;
            this.APEf = null;
        } else {
            this.APEf = getVectorString(tmp);
        }
    }

    private void getAPEm() {
        ArrayList<String> tmp = null;
        for (int i = 0; i < this.mapaSeleccion.size(); i++) {
            String clave = EvberelBundle.getBundle().getString("ind_IDHG_APEm.Text");
            String columna = this.mapaSeleccion.get(clave);
            if (null != columna) {
                APEm_name = columna;
                tmp = this.mapaDatosSeleccionados.get(clave);
            }
        }

        if (this.APEm_name == null) {
            this.APEm_name = null;
            this.APEm = null;
        } else {
            this.APEm = getVectorString(tmp);
        }
    }

    private void getAEEf() {
        ArrayList<String> tmp = null;
        for (int i = 0; i < this.mapaSeleccion.size(); i++) {
            String clave = EvberelBundle.getBundle().getString("ind_IDHG_AEEf.Text");
            String columna = this.mapaSeleccion.get(clave);
            if (null != columna) {
                AEEf_name = columna;
                tmp = this.mapaDatosSeleccionados.get(clave);
            }
        }

        if (this.AEEf_name == null) {
            this.AEEf_name = null;
            this.AEEf = null;
        } else {
            this.AEEf = getVectorString(tmp);
        }
    }

    private void getAEEm() {
        ArrayList<String> tmp = null;
        for (int i = 0; i < this.mapaSeleccion.size(); i++) {
            String clave = EvberelBundle.getBundle().getString("ind_IDHG_AEEm.Text");
            String columna = this.mapaSeleccion.get(clave);
            if (null != columna) {
                AEEm_name = columna;
                tmp = this.mapaDatosSeleccionados.get(clave);
            }
        }

        if (this.AEEm_name == null) {
            this.AEEm_name = null;
            this.AEEm = null;
        } else {
            this.AEEm = getVectorString(tmp);
        }
    }

    private void getPAF() {
        ArrayList<String> tmp = null;
        for (int i = 0; i < this.mapaSeleccion.size(); i++) {
            String clave = EvberelBundle.getBundle().getString("ind_IDHG_PAF.Text");
            String columna = this.mapaSeleccion.get(clave);
            if (null != columna) {
                PAF_name = columna;
                tmp = this.mapaDatosSeleccionados.get(clave);
            }
        }

        if (this.PAF_name == null) {
            this.PAF_name = null;
            this.PAF = null;
        } else {
            this.PAF = getVectorString(tmp);
        }
    }

    private void getS() {
        ArrayList<String> tmp = null;
        for (int i = 0; i < this.mapaSeleccion.size(); i++) {
            String clave = EvberelBundle.getBundle().getString("ind_IDHG_S.Text");
            String columna = this.mapaSeleccion.get(clave);
            if (null != columna) {
                S_name = columna;
                tmp = this.mapaDatosSeleccionados.get(clave);
            }
        }

        if (this.S_name == null) {
            this.S_name = null;
            this.S = null;
        } else {
            this.S = getVectorString(tmp);
        }
    }

    private void getINB() {
        ArrayList<String> tmp = null;
        for (int i = 0; i < this.mapaSeleccion.size(); i++) {
            String clave = EvberelBundle.getBundle().getString("ind_IDHG_INB.Text");
            String columna = this.mapaSeleccion.get(clave);
            if (null != columna) {
                INB_name = columna;
                tmp = this.mapaDatosSeleccionados.get(clave);
            }
        }

        if (this.INB_name == null) {
            this.INB_name = null;
            this.INB = null;
        } else {
            this.INB = getVectorString(tmp);
        }
    }

    /**
     * Builds a new list the same length as data, turning null or empty entries into null and the
     * rest into strings; data must not be null because its size is read. The whole list is then
     * rewritten one way for all entries: if isIntegerArray accepts it, each value is parsed as a
     * double and truncated, so "4.0" becomes "4". Otherwise, if isNumericArray accepts it, each
     * becomes Double.toString, so "5" becomes "5.0" and "12345678" becomes "1.2345678E7". If
     * neither accepts it, the strings are returned as read.
     */
    private ArrayList<String> getVectorString(ArrayList<String> data) {
        ArrayList<String> tmp = new ArrayList<String>();
        for (int i = 0; i < data.size(); i++) {
            // Empty strings are mapped to null so the conversion loops below skip them rather than
            // passing them to new Double, which rejects an empty string.
            if ((data.get(i) != null) && (!"".equals(data.get(i)))) {
                tmp.add(String.valueOf((Object) data.get(i)));
            } else {
                tmp.add(null);
            }
        }
        // reconoce si es valido un entero
        if (Privations_Validador_Utils.isIntegerArray(tmp)) {
            for (int j = 0; j < tmp.size(); j++) {
                if (tmp.get(j) != null) {
                    // Parsing through Double lets decimal-formatted integers such as "3.0"
                    // through, and intValue truncates toward zero.
                    tmp.set(j, new Integer(new Double(tmp.get(j)).intValue()).toString());
                } else {
                    tmp.set(j, null);
                }
            }
            // reconoce si es valido un numerico
        } else if (Privations_Validador_Utils.isNumericArray(tmp)) {
            for (int j = 0; j < tmp.size(); j++) {
                if (tmp.get(j) != null) {
                    tmp.set(j, new Double(tmp.get(j)).toString());
                } else {
                    tmp.set(j, null);
                }
            }
        }
        return tmp;
    }

    /**
     * Returns the stored header without reloading, so it is null until a loader for that column
     * has run and found the column.
     */
    public String get_id_Cabecera() {
        return id_name;
    }

    public String get_Pf_Cabecera() {
        return Pf_name;
    }

    public String get_Pm_Cabecera() {
        return Pm_name;
    }

    public String get_EVNf_Cabecera() {
        return EVNf_name;
    }

    public String get_EVNm_Cabecera() {
        return EVNm_name;
    }

    public String get_APEf_Cabecera() {
        return APEf_name;
    }

    public String get_APEm_Cabecera() {
        return APEm_name;
    }

    public String get_AEEf_Cabecera() {
        return AEEf_name;
    }

    public String get_AEEm_Cabecera() {
        return AEEm_name;
    }

    public String get_PAF_Cabecera() {
        return PAF_name;
    }

    public String get_S_Cabecera() {
        return S_name;
    }

    public String get_INB_Cabecera() {
        return INB_name;
    }

    /**
     * Reruns the loader before returning, so each call builds a new list from the current map
     * contents; the other list getters below work the same way.
     */
    public ArrayList<String> get_id() {
        getid();
        return this.id;
    }


    public ArrayList<String> get_Pf() {
        getPf();
        return this.Pf;
    }

    public ArrayList<String> get_Pm() {
        getPm();
        return this.Pm;
    }

    public ArrayList<String> get_EVNf() {
        getEVNf();
        return this.EVNf;
    }

    public ArrayList<String> get_EVNm() {
        getEVNm();
        return this.EVNm;
    }

    public ArrayList<String> get_APEf() {
        getAPEf();
        return this.APEf;
    }

    public ArrayList<String> get_APEm() {
        getAPEm();
        return this.APEm;
    }

    public ArrayList<String> get_AEEf() {
        getAEEf();
        return this.AEEf;
    }

    public ArrayList<String> get_AEEm() {
        getAEEm();
        return this.AEEm;
    }

    public ArrayList<String> get_PAF() {
        getPAF();
        return this.PAF;
    }

    public ArrayList<String> get_S() {
        getS();
        return this.S;
    }

    public ArrayList<String> get_INB() {
        getINB();
        return this.INB;
    }

    /**
     * True unless the wizard shown in the constructor returned true.
     */
    public boolean isCancel() {
        return isCancel;
    }

}
