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
 * Clase que gestiona los datos de entrada del indicador IP2.
 */
public class Privations_IP2_Datos extends ComunDatosConFiltro {
    /**
     * A data list is null when its variable was not chosen. Otherwise it holds one entry per row,
     * with null for blank cells.
     */
    private ArrayList<String> id;
    private ArrayList<String> PN60;
    private ArrayList<String> PHAF;
    private ArrayList<String> PPob;
    private ArrayList<String> TDLP;

    /**
     * Header names are set only once the wizard is accepted and remain null otherwise.
     */
    private String id_name;
    private String PN60_name;
    private String PHAF_name;
    private String PPob_name;
    private String TDLP_name;

    /**
     * Parallel lists: position k in each describes the same variable, in the order the wizard
     * shows them.
     */
    private final ArrayList<String> nombres;
    private final ArrayList<Integer> tipos;
    private final ArrayList<Integer> multiplicidades;
    private final ArrayList<String> tamaños;
    private boolean isCancel;

    /**
     * The data wizard opens inside the constructor; check isCancel() before reading any data.
     */
    public Privations_IP2_Datos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
        super(parent, progreso, labelProgreso);
        nombres = new ArrayList<>();
        tipos = new ArrayList<>();
        multiplicidades = new ArrayList<>();
        tamaños = new ArrayList<>();
        // Has to precede mostrarAsistente, which receives these lists.
        Make_Variables();
        // Becomes false only when the wizard returns true; otherwise every header and data field
        // stays null.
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
        // The same bundle texts serve as lookup keys in mapaSeleccion, so they must match the keys
        // used in the get methods.
        nombres.add(EvberelBundle.getBundle().getString("ind_id.Text"));
        nombres.add(EvberelBundle.getBundle().getString("ind_IP2_PN60.Text"));
        nombres.add(EvberelBundle.getBundle().getString("ind_IP2_PHAF.Text"));
        nombres.add(EvberelBundle.getBundle().getString("ind_IP2_PPob.Text"));
        nombres.add(EvberelBundle.getBundle().getString("ind_IP2_TDLP.Text"));

        // Only the identifier is text; PN60, PHAF, PPob and TDLP are numeric.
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
        getPN60();
        getPHAF();
        getPPob();
        getTDLP();
    }

    /**
     * Obtiene el nombre de cabecera de la variable identificador y sus datos.
     */
    private void getid() {
        ArrayList<String> tmp = null;

        // The key is the same on every pass, so the result equals one lookup. An empty
        // mapaSeleccion leaves the fields untouched.
        for (int i = 0; i < mapaSeleccion.size(); i++) {
            String clave = EvberelBundle.getBundle().getString("ind_id.Text");
            String columna = mapaSeleccion.get(clave);
            if (null != columna) {
                id_name = columna;
                tmp = (ArrayList<String>) mapaDatosSeleccionados.get(clave);
            }
        }

        // A variable that was not selected gives null data rather than an empty list.
        if (id_name == null) {
            id_name = null;
            id = null;
        } else {
            // Expects mapaDatosSeleccionados to contain a list under the key found in
            // mapaSeleccion.
            id = getVectorString(tmp);
        }
    }

    /**
     * Obtiene el nombre de cabecera de la variable PN60 y sus datos.
     */
    private void getPN60() {
        ArrayList<String> tmp = null;

        for (int i = 0; i < mapaSeleccion.size(); i++) {
            String clave = EvberelBundle.getBundle().getString("ind_IP2_PN60.Text");
            String columna = mapaSeleccion.get(clave);
            if (null != columna) {
                PN60_name = columna;
                tmp = (ArrayList<String>) mapaDatosSeleccionados.get(clave);
            }
        }

        if (PN60_name == null) {
            PN60_name = null;
            PN60 = null;
        } else {
            PN60 = getVectorString(tmp);
        }
    }

    /**
     * Obtiene el nombre de cabecera de la variable PHAF y sus datos.
     */
    private void getPHAF() {
        ArrayList<String> tmp = null;

        for (int i = 0; i < mapaSeleccion.size(); i++) {
            String clave = EvberelBundle.getBundle().getString("ind_IP2_PHAF.Text");
            String columna = mapaSeleccion.get(clave);
            if (null != columna) {
                PHAF_name = columna;
                tmp = (ArrayList<String>) mapaDatosSeleccionados.get(clave);
            }
        }

        if (PHAF_name == null) {
            PHAF_name = null;
            PHAF = null;
        } else {
            PHAF = getVectorString(tmp);
        }
    }

    /**
     * Obtiene el nombre de cabecera de la variable PPob y sus datos.
     */
    private void getPPob() {
        ArrayList<String> tmp = null;

        for (int i = 0; i < mapaSeleccion.size(); i++) {
            String clave = EvberelBundle.getBundle().getString("ind_IP2_PPob.Text");
            String columna = mapaSeleccion.get(clave);
            if (null != columna) {
                PPob_name = columna;
                tmp = (ArrayList<String>) mapaDatosSeleccionados.get(clave);
            }
        }

        if (PPob_name == null) {
            PPob_name = null;
            PPob = null;
        } else {
            PPob = getVectorString(tmp);
        }
    }

    /**
     * Obtiene el nombre de cabecera de la variable TDLP y sus datos.
     */
    private void getTDLP() {
        ArrayList<String> tmp = null;

        for (int i = 0; i < mapaSeleccion.size(); i++) {
            String clave = EvberelBundle.getBundle().getString("ind_IP2_TDLP.Text");
            String columna = mapaSeleccion.get(clave);
            if (null != columna) {
                TDLP_name = columna;
                tmp = (ArrayList<String>) mapaDatosSeleccionados.get(clave);
            }
        }

        if (TDLP_name == null) {
            TDLP_name = null;
            TDLP = null;
        } else {
            TDLP = getVectorString(tmp);
        }
    }


    /**
     * Copia los datos como cadenas (vacías como null) y normaliza el formato
     * si todos son enteros o numéricos.
     */
    private ArrayList<String> getVectorString(ArrayList<String> data) {
        // data must not be null. Null and empty cells both map to null in place, keeping row
        // positions aligned across columns.
        ArrayList<String> tmp = new ArrayList<>();
        for (int i = 0; i < data.size(); i++)
            if (data.get(i) == null || "".equals(data.get(i)))
                tmp.add(null);
            else
                tmp.add(String.valueOf((Object) data.get(i)));

        // Integers are tested before general numbers; swapping the order would turn "4" into
        // "4.0". Passing through Double lets intValue truncate toward zero and clamp values
        // outside the int range.
        if (Privations_Validador_Utils.isIntegerArray(tmp)) {
            for (int j = 0; j < tmp.size(); j++)
                if (tmp.get(j) != null)
                    tmp.set(j, new Integer(new Double(tmp.get(j)).intValue()).toString());
                else
                    tmp.set(j, null);
        } else if (Privations_Validador_Utils.isNumericArray(tmp)) {
            // Other numeric columns are rewritten by Double.toString, so "2.50" becomes "2.5".
            for (int j = 0; j < tmp.size(); j++)
                if (tmp.get(j) != null)
                    tmp.set(j, new Double(tmp.get(j)).toString());
                else
                    tmp.set(j, null);
        }
        // Columns that fail both checks are returned as text, with only blank cells changed to
        // null.
        return tmp;
    }

    /**
     * Obtiene el nombre de cabecera del id.
     */
    public String get_id_Cabecera() {
        // Gives the stored header without refreshing it. It is null after cancellation or when the
        // variable was not chosen.
        return id_name;
    }

    /**
     * Obtiene el nombre de cabecera de PN60.
     */
    public String get_PN60_Cabecera() {
        return PN60_name;
    }

    /**
     * Obtiene el nombre de cabecera de PHAF.
     */
    public String get_PHAF_Cabecera() {
        return PHAF_name;
    }

    /**
     * Obtiene el nombre de cabecera de PPob.
     */
    public String get_PPob_Cabecera() {
        return PPob_name;
    }

    /**
     * Obtiene el nombre de cabecera de TDLP.
     */
    public String get_TDLP_Cabecera() {
        return TDLP_name;
    }

    /**
     * Obtiene los datos del id.
     */
    public ArrayList<String> get_id() {
        // Rebuilds the data from the selection on each call, returning a new list every time.
        getid();
        return id;
    }

    /**
     * Obtiene los datos de PN60.
     */
    public ArrayList<String> get_PN60() {
        getPN60();
        return PN60;
    }

    /**
     * Obtiene los datos de PHAF.
     */
    public ArrayList<String> get_PHAF() {
        getPHAF();
        return PHAF;
    }

    /**
     * Obtiene los datos de PPob.
     */

    public ArrayList<String> get_PPob() {
        getPPob();
        return PPob;
    }

    /**
     * Obtiene los datos de TDLP.
     */
    public ArrayList<String> get_TDLP() {
        getTDLP();
        return TDLP;
    }

    /**
     * Indica si se ha cancelado o no los datos.
     */
    public boolean isCancel() {
        return isCancel;
    }
}
