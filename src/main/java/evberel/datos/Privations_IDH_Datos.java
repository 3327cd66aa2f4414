/*
 * Collects five columns through the inherited wizard, a text identifier and four numeric columns,
 * and exposes each as a string list with the header the user chose. The constructor fills parallel
 * descriptor lists, shows the wizard through mostrarAsistente, and loads each column from the
 * inherited maps only if the wizard returns true. Values pass through getVectorString, which
 * blanks empty entries and rewrites the whole list as integers or doubles when the validators
 * accept it.
 */
package evberel.datos;

import caltaBex.datos.ComunDatosConFiltro;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import evberel.peldetro.EvberelBundle;
import evberel.validadores.Privations_Validador_Utils;

public class Privations_IDH_Datos extends ComunDatosConFiltro {

    private ArrayList<String> id, EVN, APE, AEE, INB;
    private String id_name, EVN_name, APE_name, AEE_name, INB_name;
    private final ArrayList<String> nombres = new ArrayList<String>();
    private final ArrayList<Integer> tipos = new ArrayList<Integer>();
    private final ArrayList<Integer> multiplicidades = new ArrayList<Integer>();
    private final ArrayList<String> tamaños = new ArrayList<String>();
    /**
     * Stays true unless the wizard returns true and Load_Variables completes.
     */
    private boolean isCancel;

    public Privations_IDH_Datos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
        super(parent, progreso, labelProgreso);

        // The descriptor lists must be filled before the wizard receives them.
        Make_Variables();

        isCancel = true;
        if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, multiplicidades, tamaños, null)) {
            Load_Variables();
            isCancel = false;
        }
    }

    /**
     * Index 0 is the text identifier and indexes 1 to 4 are numeric, each with multiplicity 1 and
     * an empty size. These labels double as the map keys in the loaders, so both places must use
     * the same bundle keys, and the four lists must stay aligned by index.
     */
    private void Make_Variables() {
        nombres.add(EvberelBundle.getBundle().getString("ind_id.Text"));
        nombres.add(EvberelBundle.getBundle().getString("ind_IDH_EVN.Text"));
        nombres.add(EvberelBundle.getBundle().getString("ind_IDH_APE.Text"));
        nombres.add(EvberelBundle.getBundle().getString("ind_IDH_AEE.Text"));
        nombres.add(EvberelBundle.getBundle().getString("ind_IDH_INB.Text"));

        tipos.add(asistente.principal.AsistenteESDatos.cadena);
        tipos.add(asistente.principal.AsistenteESDatos.numerico);
        tipos.add(asistente.principal.AsistenteESDatos.numerico);
        tipos.add(asistente.principal.AsistenteESDatos.numerico);
        tipos.add(asistente.principal.AsistenteESDatos.numerico);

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
    }

    private void Load_Variables() {
        getid();
        getEVN();
        getAPE();
        getAEE();
        getINB();
    }

    /**
     * Gets the chosen header and raw values for the identifier by using its localized label as the
     * key in both inherited maps. The loop only repeats that lookup, and an empty map leaves the
     * header untouched. The four loaders below differ only in label and fields.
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

        // Without a header the column was not chosen, and its list is set to null.
        if (this.id_name == null) {
            this.id_name = null;
            this.id = null;
        } else {
            this.id = getVectorString(tmp);
        }
    }

    private void getEVN() {
        ArrayList<String> tmp = null;
        for (int i = 0; i < this.mapaSeleccion.size(); i++) {
            String clave = EvberelBundle.getBundle().getString("ind_IDH_EVN.Text"); 
            String columna = this.mapaSeleccion.get(clave);
            if (null != columna) {
                EVN_name = columna;
                tmp = this.mapaDatosSeleccionados.get(clave);
            }
        }

        if (this.EVN_name == null) {
            this.EVN_name = null;
            this.EVN = null;
        } else {
            this.EVN = getVectorString(tmp);
        }
    }

    private void getAPE() {
        ArrayList<String> tmp = null;
        for (int i = 0; i < this.mapaSeleccion.size(); i++) {
            String clave = EvberelBundle.getBundle().getString("ind_IDH_APE.Text"); 
            String columna = this.mapaSeleccion.get(clave);
            if (null != columna) {
                APE_name = columna;
                tmp = this.mapaDatosSeleccionados.get(clave);
            }
        }

        if (this.APE_name == null) {
            this.APE_name = null;
            this.APE = null;
        } else {
            this.APE = getVectorString(tmp);
        }
    }

    private void getAEE() {
        ArrayList<String> tmp = null;
        for (int i = 0; i < this.mapaSeleccion.size(); i++) {
            String clave = EvberelBundle.getBundle().getString("ind_IDH_AEE.Text"); 
            String columna = this.mapaSeleccion.get(clave);
            if (null != columna) {
                AEE_name = columna;
                tmp = this.mapaDatosSeleccionados.get(clave);
            }
        }

        if (this.AEE_name == null) {
            this.AEE_name = null;
            this.AEE = null;
        } else {
            this.AEE = getVectorString(tmp);
        }
    }

    private void getINB() {
        ArrayList<String> tmp = null;
        for (int i = 0; i < this.mapaSeleccion.size(); i++) {
            String clave = EvberelBundle.getBundle().getString("ind_IDH_INB.Text"); 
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
     * Nulls and empty strings become null. Then, if isIntegerArray accepts the list, each value is
     * truncated through Double, so "2.0" gives "2". Else, if isNumericArray accepts it, each
     * becomes Double.toString, so "7" gives "7.0". Otherwise the strings stay as read. The
     * argument must not be null, since its size is read.
     */
    private ArrayList<String> getVectorString(ArrayList<String> data) {
        ArrayList<String> tmp = new ArrayList<String>();
        for (int i = 0; i < data.size(); i++) {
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
     * Returns the stored header as is; it stays null until a loader has found the column.
     */
    public String get_id_Cabecera() {
        return id_name;
    }

    public String get_EVN_Cabecera() {
        return EVN_name;
    }

    public String get_APE_Cabecera() {
        return APE_name;
    }

    public String get_AEE_Cabecera() {
        return AEE_name;
    }

    public String get_INB_Cabecera() {
        return INB_name;
    }

    /**
     * Reloads before returning, so each call yields a new list built from the current maps; the
     * other list getters do the same.
     */
    public ArrayList<String> get_id() {
        getid();
        return this.id;
    }

    public ArrayList<String> get_EVN() {
        getEVN();
        return this.EVN;
    }

    public ArrayList<String> get_APE() {
        getAPE();
        return this.APE;
    }

    public ArrayList<String> get_AEE() {
        getAEE();
        return this.AEE;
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
