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
 * Clase que gestiona los datos de entrada del IPM.
 */
public class Privations_IPM_Datos extends ComunDatosConFiltro {
    /**
     * id and njHogar hold one list each. educ, salud and nivelvida hold one list per chosen
     * column, each with one entry per row.
     */
    private ArrayList<String> id;
    private ArrayList<ArrayList<String>> educ;
    private ArrayList<ArrayList<String>> salud;
    private ArrayList<ArrayList<String>> nivelvida;
    private ArrayList<String> njHogar;

    private String id_name;
    /**
     * Each header list follows the order of its data columns, so educ_names.get(k) heads
     * educ.get(k).
     */
    private ArrayList<String> educ_names;
    private ArrayList<String> salud_names;
    private ArrayList<String> nivelvida_names;
    private String njHogar_name;

    private final ArrayList<String> nombres;
    private final ArrayList<Integer> tipos;
    private final ArrayList<Integer> multiplicidades;
    private final ArrayList<String> tamaños;
    private boolean isCancel;

    public Privations_IPM_Datos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
        super(parent, progreso, labelProgreso);
        nombres = new ArrayList<>();
        tipos = new ArrayList<>();
        multiplicidades = new ArrayList<>();
        tamaños = new ArrayList<>();

        // Must run before mostrarAsistente, which reads these lists.
        Make_Variables();
        // Stays true unless the wizard reports acceptance, leaving every field null.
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
        // For Educ, Salud and NivelVida these texts are prefixes. The lookup keys are the text
        // followed by a column index.
        nombres.add(EvberelBundle.getBundle().getString("ind_id.Text"));
        nombres.add(EvberelBundle.getBundle().getString("ind_IPM_EDUC.Text"));
        nombres.add(EvberelBundle.getBundle().getString("ind_IPM_SALUD.Text"));
        nombres.add(EvberelBundle.getBundle().getString("ind_IPM_NIVELVIDA.Text"));
        nombres.add(EvberelBundle.getBundle().getString("ind_IPM_njHOGAR.Text"));

        // Only the identifier is read as text; the rest are numeric.
        tipos.add(AsistenteESDatos.cadena);
        tipos.add(AsistenteESDatos.numerico);
        tipos.add(AsistenteESDatos.numerico);
        tipos.add(AsistenteESDatos.numerico);
        tipos.add(AsistenteESDatos.numerico);

        // Educ and Salud are given multiplicity 2 and NivelVida 6. The get methods collect every
        // indexed column they find, whatever the count.
        multiplicidades.add(1);
        multiplicidades.add(2);
        multiplicidades.add(2);
        multiplicidades.add(6);
        multiplicidades.add(1);

        tamaños.add("");
        tamaños.add("");
        tamaños.add("");
        tamaños.add("m");
        tamaños.add("");
    }

    /**
     * Llama a los métodos propios de cada variable para obtener sus nombres de cabecera y sus datos.
     */
    private void Load_Variables() {
        getid();
        getEduc();
        getSalud();
        getNivelVida();
        getnj();
    }

    /**
     * Obtiene el nombre de cabecera de la variable identificador y sus datos.
     */
    private void getid() {
        ArrayList<String> tmp = null;

        // The key is fixed, so the outcome is that of one lookup. With an empty mapaSeleccion
        // nothing is read.
        for (int i = 0; i < mapaSeleccion.size(); i++) {
            String clave = EvberelBundle.getBundle().getString("ind_id.Text");
            String columna = mapaSeleccion.get(clave);
            if (null != columna) {
                id_name = columna;
                tmp = (ArrayList<String>) mapaDatosSeleccionados.get(clave);
            }
        }

        // An unselected identifier gives null data, not an empty list.
        if (id_name == null) {
            id_name = null;
            id = null;
        } else {
            id = getVectorString(tmp);
        }
    }

    /**
     * Obtiene los nombres de cabecera de la variable Educ y sus datos.
     */
    private void getEduc() {
        // Rebuilt on each call, so rereading does not append to the earlier headers.
        educ_names = new ArrayList<>();
        ArrayList<ArrayList<String>> tmp = new ArrayList<>();

        for (int i = 0; i < mapaSeleccion.size(); i++) {
            // Suffixes 0 to mapaSeleccion.size()-1 are tried. With three map entries, keys ending
            // in 0, 1 and 2 are checked. A missing index is skipped, so later columns move up.
            String clave = EvberelBundle.getBundle().getString("ind_IPM_EDUC.Text") + i;
            String columna = mapaSeleccion.get(clave);
            if (null != columna) {
                educ_names.add(columna);
                tmp.add((ArrayList<String>) mapaDatosSeleccionados.get(clave));
            }
        }

        // When no column matches, both names and data become null rather than empty lists.
        if (educ_names.isEmpty()) {
            educ_names = null;
            educ = null;
        } else {
            educ = getMatrixString(tmp);
        }
    }

    /**
     * Obtiene los nombres de cabecera de la variable Salud y sus datos.
     */
    private void getSalud() {
        salud_names = new ArrayList<>();
        ArrayList<ArrayList<String>> tmp = new ArrayList<>();

        for (int i = 0; i < mapaSeleccion.size(); i++) {
            String clave = EvberelBundle.getBundle().getString("ind_IPM_SALUD.Text") + i;
            String columna = mapaSeleccion.get(clave);
            if (null != columna) {
                salud_names.add(columna);
                tmp.add((ArrayList<String>) mapaDatosSeleccionados.get(clave));
            }
        }

        if (salud_names.isEmpty()) {
            salud_names = null;
            salud = null;
        } else {
            salud = getMatrixString(tmp);
        }
    }

    /**
     * Obtiene los nombres de cabecera de la variable NivelVida y sus datos.
     */
    private void getNivelVida() {
        nivelvida_names = new ArrayList<>();
        ArrayList<ArrayList<String>> tmp = new ArrayList<>();

        for (int i = 0; i < mapaSeleccion.size(); i++) {
            String clave = EvberelBundle.getBundle().getString("ind_IPM_NIVELVIDA.Text") + i;
            String columna = mapaSeleccion.get(clave);
            if (null != columna) {
                nivelvida_names.add(columna);
                tmp.add((ArrayList<String>) mapaDatosSeleccionados.get(clave));
            }
        }

        if (nivelvida_names.isEmpty()) {
            nivelvida_names = null;
            nivelvida = null;
        } else {
            nivelvida = getMatrixString(tmp);
        }
    }

    /**
     * Obtiene el nombre de cabecera de la variable njHogar y sus datos.
     */
    private void getnj() {
        ArrayList<String> tmp = null;

        for (int i = 0; i < mapaSeleccion.size(); i++) {
            // Single-column variable: unlike Educ, Salud and NivelVida, the key carries no index
            // suffix.
            String clave = EvberelBundle.getBundle().getString("ind_IPM_njHOGAR.Text");
            String columna = mapaSeleccion.get(clave);
            if (null != columna) {
                njHogar_name = columna;
                tmp = (ArrayList<String>) mapaDatosSeleccionados.get(clave);
            }
        }

        if (njHogar_name == null) {
            njHogar_name = null;
            njHogar = null;
        } else {
            njHogar = getVectorString(tmp);
        }
    }

    /**
     * Copia los datos como cadenas (vacías como null) y normaliza el formato
     * si todos son enteros o numéricos.
     */
    private ArrayList<String> getVectorString(ArrayList<String> data) {
        // data must not be null. Null and empty cells become null in place, so rows stay aligned.
        ArrayList<String> tmp = new ArrayList<>();
        for (int i = 0; i < data.size(); i++)
            if (data.get(i) == null || "".equals(data.get(i)))
                tmp.add(null);
            else
                tmp.add(String.valueOf((Object) data.get(i)));

        // Integers are checked first; otherwise "4" would become "4.0". intValue truncates toward
        // zero and clamps values beyond the int range.
        if (Privations_Validador_Utils.isIntegerArray(tmp)) {
            for (int j = 0; j < tmp.size(); j++)
                if (tmp.get(j) != null)
                    tmp.set(j, new Integer(new Double(tmp.get(j)).intValue()).toString());
                else
                    tmp.set(j, null);
        } else if (Privations_Validador_Utils.isNumericArray(tmp)) {
            // Non-integer numeric columns take Double form, so "2.50" becomes "2.5".
            for (int j = 0; j < tmp.size(); j++)
                if (tmp.get(j) != null)
                    tmp.set(j, new Double(tmp.get(j)).toString());
                else
                    tmp.set(j, null);
        }
        return tmp;
    }

    /**
     * Copia cada columna como cadenas y normaliza su formato si todos sus
     * valores son enteros o numéricos.
     */
    private ArrayList<ArrayList<String>> getMatrixString(ArrayList<ArrayList<String>> data) {
        // Outer list is per column, inner list per row. Unlike getVectorString, empty strings are
        // kept as they are; only null stays null.
        ArrayList<ArrayList<String>> tmp = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ArrayList<String> tmp1 = new ArrayList<>();
            for (int j = 0; j < data.get(i).size(); j++)
                if (data.get(i).get(j) != null)
                    tmp1.add(String.valueOf((Object) data.get(i).get(j)));
                else
                    tmp1.add(null);

            // Each column is normalised on its own, so an all-integer column and a decimal column
            // can coexist. For example, columns "3" and "2.50" come back as "3" and "2.5".
            if (Privations_Validador_Utils.isIntegerArray(tmp1)) {
                for (int j = 0; j < tmp1.size(); j++)
                    if (tmp1.get(j) != null)
                        tmp1.set(j, new Integer(new Double(tmp1.get(j)).intValue()).toString());
                    else
                        tmp1.set(j, null);
            } else if (Privations_Validador_Utils.isNumericArray(tmp1)) {
                for (int j = 0; j < tmp1.size(); j++)
                    if (tmp1.get(j) != null)
                        tmp1.set(j, new Double(tmp1.get(j)).toString());
                    else
                        tmp1.set(j, null);
            }

            tmp.add(tmp1);
        }
        return tmp;
    }



    /**
     * Obtiene el nombre de cabecera del id.
     */
    public String get_id_Cabecera() {
        return id_name;
    }

    /**
     * Obtiene los nombres de cabecera de Educ.
     */
    public ArrayList<String> get_Educ_Cabecera() {
        // Returns the stored list without rereading; null when cancelled or no column was chosen.
        return educ_names;
    }

    /**
     * Obtiene los nombres de cabecera de Salud.
     */
    public ArrayList<String> get_Salud_Cabecera() {
        return salud_names;
    }

    /**
     * Obtiene los nombres de cabecera de NivelVida.
     */
    public ArrayList<String> get_NivelVida_Cabecera() {
        return nivelvida_names;
    }

    /**
     * Obtiene el nombre de cabecera de njHogar.
     */
    public String get_njHogar_Cabecera() {
        return njHogar_name;
    }

    /**
     * Obtiene los datos del id.
     */
    public ArrayList<String> get_id() {
        getid();
        return id;
    }

    /**
     * Obtiene los datos de Educ.
     */
    public ArrayList<ArrayList<String>> get_Educ() {
        // Rereads on every call and also replaces educ_names.
        getEduc();
        return educ;
    }

    /**
     * Obtiene los datos de Salud.
     */
    public ArrayList<ArrayList<String>> get_Salud() {
        getSalud();
        return salud;
    }

    /**
     * Obtiene los datos de NivelVida.
     */

    public ArrayList<ArrayList<String>> get_NivelVida() {
        getNivelVida();
        return nivelvida;
    }

    /**
     * Obtiene los datos de njHogar.
     */
    public ArrayList<String> get_njHogar() {
        getnj();
        return njHogar;
    }

    /**
     * Indica si se ha cancelado o no los datos.
     */
    public boolean isCancel() {
        return isCancel;
    }
}
