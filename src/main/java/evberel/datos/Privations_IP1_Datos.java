package evberel.datos;

import asistente.principal.AsistenteESDatos;

import caltaBex.datos.ComunDatosConFiltro;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import evberel.peldetro.EvberelBundle;
import evberel.validadores.Privations_Validador_Utils;

/**
 * Clase que gestiona los datos de entrada del indicador IP1.
 */
public class Privations_IP1_Datos extends ComunDatosConFiltro {
    /**
     * Each data list is null when its variable was not chosen in the wizard. Otherwise it has one
     * entry per row, with null for blank cells.
     */
    private ArrayList<String> id;
    private ArrayList<String> PN40;
    private ArrayList<String> TAA;
    private ArrayList<String> PAP;
    private ArrayList<String> PPIN;

    /**
     * Header names are set only after the wizard is accepted and stay null otherwise.
     */
    private String id_name;
    private String PN40_name;
    private String TAA_name;
    private String PAP_name;
    private String PPIN_name;

    /**
     * These four lists run in parallel: index k in each describes the same variable. They are
     * handed to the wizard as built.
     */
    private final ArrayList<String> nombres;
    private final ArrayList<Integer> tipos;
    private final ArrayList<Integer> multiplicidades;
    private final ArrayList<String> tamaños;
    private boolean isCancel;

    /**
     * Opens the data wizard during construction; the fields are filled only when isCancel()
     * returns false.
     */
    public Privations_IP1_Datos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
        super(parent, progreso, labelProgreso);
        nombres = new ArrayList<>();
        tipos = new ArrayList<>();
        multiplicidades = new ArrayList<>();
        tamaños = new ArrayList<>();
        // Must run before mostrarAsistente, which reads the four lists.
        Make_Variables();
        // Stays true unless the wizard reports acceptance, so an aborted wizard leaves every field
        // null.
        isCancel = true;

        if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos,
                             multiplicidades, tamaños, null)) {
            Load_Variables();
            isCancel = false;
        }
    }

    /**
     * Define los nombres, tipos, multiplicidades y tamaños de las variables.
     */
    private void Make_Variables() {
        // These texts are also the keys the get methods look up in mapaSeleccion, so both places
        // must use the same bundle entries.
        nombres.add(EvberelBundle.getBundle().getString("ind_id.Text"));
        nombres.add(EvberelBundle.getBundle().getString("ind_IP1_PN40.Text"));
        nombres.add(EvberelBundle.getBundle().getString("ind_IP1_TAA.Text"));
        nombres.add(EvberelBundle.getBundle().getString("ind_IP1_PAP.Text"));
        nombres.add(EvberelBundle.getBundle().getString("ind_IP1_PPIN.Text"));

        // The first variable is the row identifier and is read as text; the other four are
        // numeric.
        tipos.add(AsistenteESDatos.cadena);
        tipos.add(AsistenteESDatos.numerico);
        tipos.add(AsistenteESDatos.numerico);
        tipos.add(AsistenteESDatos.numerico);
        tipos.add(AsistenteESDatos.numerico);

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

    /**
     * Llama a los métodos propios de cada variable para obtener sus nombres de cabecera y sus datos.
     */
    private void Load_Variables() {
        getid();
        getPN40();
        getTAA();
        getPAP();
        getPPIN();
    }

    /**
     * Obtiene el nombre de cabecera de la variable identificador y sus datos.
     */
    private void getid() {
         ArrayList<String> tmp = null;

        // The key does not depend on i, so the outcome is that of a single lookup. With an empty
        // mapaSeleccion nothing is read.
        for (int i = 0; i < mapaSeleccion.size(); i++) {
            String clave = EvberelBundle.getBundle().getString("ind_id.Text");
            String columna = mapaSeleccion.get(clave);
            if (null != columna) {
                id_name = columna;
                tmp = (ArrayList<String>) mapaDatosSeleccionados.get(clave);
            }
        }

        // An unselected variable yields null data, not an empty list.
        if (id_name == null) {
            id_name = null;
            id = null;
        } else {
            // Needs mapaDatosSeleccionados to hold a list under the same key as mapaSeleccion.
            id = getVectorString(tmp);
        }
    }

    /**
     * Obtiene el nombre de cabecera de la variable PN40 y sus datos.
     */
        private void getPN40() {
         ArrayList<String> tmp = null;

        for (int i = 0; i < mapaSeleccion.size(); i++) {
            String clave = EvberelBundle.getBundle().getString("ind_IP1_PN40.Text");
            String columna = mapaSeleccion.get(clave);
            if (null != columna) {
                PN40_name = columna;
                tmp = (ArrayList<String>) mapaDatosSeleccionados.get(clave);
            }
        }

        if (PN40_name == null) {
            PN40_name = null;
            PN40 = null;
        } else {
            PN40 = getVectorString(tmp);
        }
    }

    /**
     * Obtiene el nombre de cabecera de la variable TAA y sus datos.
     */
    private void getTAA() {
        ArrayList<String> tmp = null;

        for (int i = 0; i < mapaSeleccion.size(); i++) {
            String clave = EvberelBundle.getBundle().getString("ind_IP1_TAA.Text");
            String columna = mapaSeleccion.get(clave);
            if (null != columna) {
                TAA_name = columna;
                tmp = (ArrayList<String>) mapaDatosSeleccionados.get(clave);
            }
        }

        if (TAA_name == null) {
            TAA_name = null;
            TAA = null;
        } else {
            TAA = getVectorString(tmp);
        }
    }

    /**
     * Obtiene el nombre de cabecera de la variable PAP y sus datos.
     */
    private void getPAP() {
         ArrayList<String> tmp = null;

        for (int i = 0; i < mapaSeleccion.size(); i++) {
            String clave = EvberelBundle.getBundle().getString("ind_IP1_PAP.Text");
            String columna = mapaSeleccion.get(clave);
            if (null != columna) {
                PAP_name = columna;
                tmp = (ArrayList<String>) mapaDatosSeleccionados.get(clave);
            }
        }

        if (PAP_name == null) {
            PAP_name = null;
            PAP = null;
        } else {
            PAP = getVectorString(tmp);
        }
    }

    /**
     * Obtiene el nombre de cabecera de la variable PPIN y sus datos.
     */
    private void getPPIN() {
         ArrayList<String> tmp = null;

        for (int i = 0; i < mapaSeleccion.size(); i++) {
            String clave = EvberelBundle.getBundle().getString("ind_IP1_PPIN.Text");
            String columna = mapaSeleccion.get(clave);
            if (null != columna) {
                PPIN_name = columna;
                tmp = (ArrayList<String>) mapaDatosSeleccionados.get(clave);
            }
        }

        if (PPIN_name == null) {
            PPIN_name = null;
            PPIN = null;
        } else {
            PPIN = getVectorString(tmp);
        }
    }

    /**
     * Copia los datos como cadenas (vacías como null) y normaliza el formato
     * si todos son enteros o numéricos.
     */
    private ArrayList<String> getVectorString(ArrayList<String> data) {
        // data must not be null. Blank and null cells both become null, and every position is kept
        // so rows stay aligned with the other columns.
        ArrayList<String> tmp = new ArrayList<>();
        for (int i = 0; i < data.size(); i++)
            if (data.get(i) == null || "".equals(data.get(i)))
                tmp.add(null);
            else
                tmp.add(String.valueOf((Object) data.get(i)));

        // The integer check must come first, or a whole-number column such as "4" would come out
        // as "4.0". Values pass through Double, so intValue drops any fraction toward zero and
        // clamps values beyond the int range.
        if (Privations_Validador_Utils.isIntegerArray(tmp)) {
            for (int j = 0; j < tmp.size(); j++)
                if (tmp.get(j) != null)
                    tmp.set(j, new Integer(new Double(tmp.get(j)).intValue()).toString());
                else
                    tmp.set(j, null);
        } else if (Privations_Validador_Utils.isNumericArray(tmp)) {
            // Numeric columns that are not all integers are rewritten in Double form, for example
            // "2.50" becomes "2.5".
            for (int j = 0; j < tmp.size(); j++)
                if (tmp.get(j) != null)
                    tmp.set(j, new Double(tmp.get(j)).toString());
                else
                    tmp.set(j, null);
        }
        // A column that is neither integer nor numeric is returned as text, with only blank cells
        // changed to null.
        return tmp;
    }

    /**
     * Obtiene el nombre de cabecera del id.
     */
    public String get_id_Cabecera() {
        // Returns the stored header without rereading the selection. It is null if the wizard was
        // cancelled or the variable was not chosen.
        return id_name;
    }

    /**
     * Obtiene el nombre de cabecera de PN40.
     */
    public String get_PN40_Cabecera() {
        return PN40_name;
    }

    /**
     * Obtiene el nombre de cabecera de TAA.
     */
    public String get_TAA_Cabecera() {
        return TAA_name;
    }

    /**
     * Obtiene el nombre de cabecera de PAP.
     */
    public String get_PAP_Cabecera() {
        return PAP_name;
    }

    /**
     * Obtiene el nombre de cabecera de PPIN.
     */
    public String get_PPIN_Cabecera() {
        return PPIN_name;
    }

    /**
     * Obtiene los datos del id.
     */
    public ArrayList<String> get_id() {
        // Rereads the selection on every call, so each call returns a newly built list.
        getid();
        return id;
    }

    /**
     * Obtiene los datos de PN40.
     */
    public ArrayList<String> get_PN40() {
        getPN40();
        return PN40;
    }

    /**
     * Obtiene los datos de TAA.
     */
    public ArrayList<String> get_TAA() {
        getTAA();
        return TAA;
    }

    /**
     * Obtiene los datos de PAP.
     */

    public ArrayList<String> get_PAP() {
        getPAP();
        return PAP;
    }

    /**
     * Obtiene los datos de PPIN.
     */
    public ArrayList<String> get_PPIN() {
        getPPIN();
        return PPIN;
    }

    /**
     * Indica si se ha cancelado o no los datos.
     */
    public boolean isCancel() {
        return isCancel;
    }
}
