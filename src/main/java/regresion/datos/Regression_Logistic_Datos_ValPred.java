package regresion.datos;

import caltaBex.datos.ComunDatosConFiltro;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import regresion.validadores.Regression_Logistic_Validador_Utils;

/**
 * Esta clase simula una pantalla de datos para la parte de validación de las
 * predicciones. Extrae los datos de las variables pasadas por parámetro.
 */
public class Regression_Logistic_Datos_ValPred extends ComunDatosConFiltro {

    /**
     * Vector de la variable dependiente
     */
    protected ArrayList<String> Y;
    /**
     * Vector de la variables independiente cuantitativa
     */
    protected ArrayList<ArrayList<String>> X;
    /**
     * Vector de la variables independiente cualitativa.
     */
    protected ArrayList<ArrayList<String>> Xdummy;
    /**
     * Vector de frecuencias de la variable dependiente
     */
    protected ArrayList<String> Frecuencias;
    /**
     * Indica si las frecuencias están activadas
     */
    protected boolean isFrec;
    /**
     * Nombres de la variable dependiente.
     */
    protected String Y_name;
    /**
     * Nombres de las variables indepenebdientes.
     */
    protected ArrayList<String> X_name;
    /**
     * Nombres de las variables independientes cualitativas
     */
    protected ArrayList<String> Xdummy_name;
    /**
     * Nombre de la cabecera de frecuencias
     */
    protected String Frecuencias_name;
    /**
     * Stays true unless the wizard is accepted and the named variables are loaded.
     */
    protected boolean isCancel = true;

    /**
     * Constructor de la clase.
     *
     * @param parent Dialogo padre para mostrar los mensajes.
     * @param progreso Barra de progreso para la carga de datos.
     * @param labelProgreso Etiqueta de la barra de progreso.
     * @param Y_name1 Nombre de la variable dependiente
     * @param X_name1 Nombres de las variables indepenebdientes
     * @param Xdummy_name1 Nombres de las variables independientes cualitativas
     * @param Frecuencias_name1 Nombre de la cabecera de frecuencias
     */
    public Regression_Logistic_Datos_ValPred(JDialog parent, JProgressBar progreso, JLabel labelProgreso, String Y_name1, ArrayList<String> X_name1,
            ArrayList<String> Xdummy_name1, String Frecuencias_name1) {
        super(parent, progreso, labelProgreso);
        // The wizard gets no slot lists. Variables are then looked up by the column names passed
        // in, not by wizard keys.
        if (mostrarAsistente(parent, progreso, labelProgreso, null, null, null, null)) {
            Load_Variables(Y_name1, X_name1, Xdummy_name1, Frecuencias_name1);
            isCancel = false;
        }
    }

    /**
     * isFrec is set by get_Frecuencias, depending on whether the frequency column exists.
     */
    protected void Load_Variables(String Y_name1, ArrayList<String> X_name1, ArrayList<String> Xdummy_name1, String Frecuencias_name1) {
        get_Y(Y_name1);
        get_X(X_name1);
        get_XDummy(Xdummy_name1);
        get_Frecuencias(Frecuencias_name1);
    }

    /**
     * Constructor de la clase.
     *
     * @param parent Dialogo padre para mostrar los mensajes.
     * @param progreso Barra de progreso para la carga de datos.
     * @param labelProgreso Etiqueta de la barra de progreso.
     * @param Y_name1 Nombre de la variable dependiente
     * @param X_name1 Nombres de las variables indepenebdientes
     * @param Xdummy_name1 Nombres de las variables independientes cualitativas
     */
    public Regression_Logistic_Datos_ValPred(JDialog parent, JProgressBar progreso, JLabel labelProgreso, String Y_name1, ArrayList<String> X_name1,
            ArrayList<String> Xdummy_name1) {
        super(parent, progreso, labelProgreso);
        if (mostrarAsistente(parent, progreso, labelProgreso, null, null, null, null)) {
            Load_Variables(Y_name1, X_name1, Xdummy_name1);
            isCancel = false;
        }
    }

    protected void Load_Variables(String Y_name1, ArrayList<String> X_name1, ArrayList<String> Xdummy_name1) {
        get_Y(Y_name1);
        get_X(X_name1);
        get_XDummy(Xdummy_name1);
        // This variant has no frequency column, so frequencies are always reported as off.
        this.isFrec = false;
    }

    /**
     * Obtiene las variables independientes en un vector.
     * @param X_name1 lista con los nombres de las variables independientes
     */
    protected void get_X(ArrayList<String> X_name1) {
        this.X_name = new ArrayList<String>();
        this.X = new ArrayList<ArrayList<String>>();
        if (X_name1 != null) {
            for (int i = 0; i < X_name1.size(); i++) {
                // Presence is checked in mapaTodosDatos, while the values are read from
                // mapaDatosSeleccionados.
                if (this.mapaTodosDatos.containsKey(X_name1.get(i))) {
                    this.X_name.add(X_name1.get(i));
                    this.X.add(this.mapaDatosSeleccionados.get(X_name1.get(i)));
                }
            }
        }
        //casteo las variables
        ArrayList<ArrayList<String>> tmp = new ArrayList<ArrayList<String>>();
        for (int i = 0; i < this.X.size(); i++) {
            ArrayList<String> tmp1 = new ArrayList<String>();
            for (int j = 0; j < this.X.get(i).size(); j++) {
                if (this.X.get(i).get(j) != null) {
                    tmp1.add(String.valueOf((Object) this.X.get(i).get(j)));
                } else {
                    tmp1.add(null);
                }
            }
            // The same per-column normalisation applies: an integer column "3.0" becomes "3", and
            // a numeric column "3" becomes "3.0". Other columns keep their text.
            if (Regression_Logistic_Validador_Utils.isIntegerArray(tmp1)) {
                for (int j = 0; j < tmp1.size(); j++) {
                    if (tmp1.get(j) != null) {
                        tmp1.set(j, new Integer(new Double(tmp1.get(j)).intValue()).toString());
                    } else {
                        tmp1.set(j, null);
                    }
                }
            } else if (Regression_Logistic_Validador_Utils.isNumericArray(tmp1)) {
                for (int j = 0; j < tmp1.size(); j++) {
                    if (tmp1.get(j) != null) {
                        tmp1.set(j, new Double(tmp1.get(j)).toString());
                    } else {
                        tmp1.set(j, null);
                    }
                }
            }
            tmp.add(tmp1);
        }
        this.X = tmp;
        // All or nothing: if any requested name is missing, the whole set is dropped. For example,
        // 3 names requested and 2 found give null. When X_name1 is null, X_name is empty, so the
        // size comparison is never reached.
        if (X_name.isEmpty() || X_name.size() != X_name1.size()) {
            X_name = null;
            X = null;
        }
    }

    /**
     * Obtiene las variables independientes dummy en un vector.
     * @param Xdummy_name1 lista con los nombres de las variables independientes dummy
     */
    protected void get_XDummy(ArrayList<String> Xdummy_name1) {
        this.Xdummy_name = new ArrayList<String>();
        this.Xdummy = new ArrayList<ArrayList<String>>();
        if (Xdummy_name1 != null) {
            for (int i = 0; i < Xdummy_name1.size(); i++) {
                if (this.mapaTodosDatos.containsKey(Xdummy_name1.get(i))) {
                    this.Xdummy_name.add(Xdummy_name1.get(i));
                    Xdummy.add(this.mapaDatosSeleccionados.get(Xdummy_name1.get(i)));
                }
            }
        }
        //casteo las variables
        ArrayList<ArrayList<String>> tmp = new ArrayList<ArrayList<String>>();
        for (int i = 0; i < this.Xdummy.size(); i++) {
            ArrayList<String> tmp1 = new ArrayList<String>();
            for (int j = 0; j < this.Xdummy.get(i).size(); j++) {
                // Qualitative columns treat empty strings as missing, unlike quantitative ones.
                if (this.Xdummy.get(i).get(j) != null && !"".equals(this.Xdummy.get(i).get(j))) {
                    tmp1.add(String.valueOf((Object) this.Xdummy.get(i).get(j)));
                } else {
                    tmp1.add(null);
                }
            }
            if (Regression_Logistic_Validador_Utils.isIntegerArray(tmp1)) {
                for (int j = 0; j < tmp1.size(); j++) {
                    if (tmp1.get(j) != null) {
                        tmp1.set(j, new Integer(new Double(tmp1.get(j)).intValue()).toString());
                    } else {
                        tmp1.set(j, null);
                    }
                }
            } else if (Regression_Logistic_Validador_Utils.isNumericArray(tmp1)) {
                for (int j = 0; j < tmp1.size(); j++) {
                    if (tmp1.get(j) != null) {
                        tmp1.set(j, new Double(tmp1.get(j)).toString());
                    } else {
                        tmp1.set(j, null);
                    }
                }
            }
            tmp.add(tmp1);
        }
        this.Xdummy = tmp;
        // Same all-or-nothing rule as get_X: one missing qualitative column discards them all.
        if (Xdummy_name.isEmpty() || Xdummy_name.size() != Xdummy_name1.size()) {
            this.Xdummy_name = null;
            this.Xdummy = null;
        }
    }

    /**
     * Obtiene la variable dependiente en un vector.
     * @param Y_name1 nombre de la variable dependiente.
     */
    protected void get_Y(String Y_name1) {
        // Unlike the independent variables, Y is read from mapaTodosDatos. An unknown or null name
        // leaves Y unset.
        if (this.mapaTodosDatos.containsKey(Y_name1)) {
            this.Y_name = Y_name1;
            this.Y = this.mapaTodosDatos.get(Y_name1);
            ArrayList<String> tmp = new ArrayList<String>();
            for (int i = 0; i < this.Y.size(); i++) {
                // Empty cells of the dependent variable become null before the type check.
                if (this.Y.get(i) != null && !"".equals(this.Y.get(i))) {
                    tmp.add(String.valueOf((Object) this.Y.get(i)));
                } else {
                    tmp.add(null);
                }
            }
            if (Regression_Logistic_Validador_Utils.isIntegerArray(tmp)) {
                for (int j = 0; j < tmp.size(); j++) {
                    if (tmp.get(j) != null) {
                        tmp.set(j, new Integer(new Double(tmp.get(j)).intValue()).toString());
                    } else {
                        tmp.set(j, null);
                    }
                }
            } else if (Regression_Logistic_Validador_Utils.isNumericArray(tmp)) {
                for (int j = 0; j < tmp.size(); j++) {
                    if (tmp.get(j) != null) {
                        tmp.set(j, new Double(tmp.get(j)).toString());
                    } else {
                        tmp.set(j, null);
                    }
                }
            }
            this.Y = tmp;
        }
        // After this step Y_name and Y are either both set or both null.
        if (Y_name == null) {
            this.Y_name = null;
            this.Y = null;
        }
    }

    /**
     * Obtiene las frecuencias en un vector.
     * @param Frecuencias_name1 nombre de las frecuencias
     */
    protected void get_Frecuencias(String Frecuencias_name1) {
        // A null or unknown name leaves the frequencies unset, and isFrec becomes false below.
        if (this.mapaTodosDatos.containsKey(Frecuencias_name1)) {
            this.Frecuencias_name = Frecuencias_name1;
            this.Frecuencias = this.mapaTodosDatos.get(Frecuencias_name1);
            ArrayList<String> tmp = new ArrayList<String>();
            for (int i = 0; i < this.Frecuencias.size(); i++) {
                // Empty strings are kept as text in frequencies, unlike in the dependent variable.
                if (this.Frecuencias.get(i) != null) {
                    tmp.add(String.valueOf((Object) this.Frecuencias.get(i)));
                } else {
                    tmp.add(null);
                }
            }
            if (Regression_Logistic_Validador_Utils.isIntegerArray(tmp)) {
                for (int j = 0; j < tmp.size(); j++) {
                    if (tmp.get(j) != null) {
                        tmp.set(j, new Integer(new Double(tmp.get(j)).intValue()).toString());
                    } else {
                        tmp.set(j, null);
                    }
                }
            } else if (Regression_Logistic_Validador_Utils.isNumericArray(tmp)) {
                for (int j = 0; j < tmp.size(); j++) {
                    if (tmp.get(j) != null) {
                        tmp.set(j, new Double(tmp.get(j)).toString());
                    } else {
                        tmp.set(j, null);
                    }
                }
            }
            this.Frecuencias = tmp;
        }
        // isFrec is true exactly when a frequency column name was found in the loaded data.
        if (Frecuencias_name == null) {
            this.Frecuencias_name = null;
            this.Frecuencias = null;
            this.isFrec = false;
        } else {
            this.isFrec = true;
        }
    }

    /**
     * Obtiene todos los datos cargados.
     * @return Todos los datos cargados.
     */
    public HashMap<String, ArrayList> GetAllData() {
        // Returns the map field itself, so changes made by the caller affect this object's data.
        return this.mapaTodosDatos;
    }

    /**
     * Obtiene el nombre de la columna de la variable dependiente
     * @return Nombre de la variable dependiente
     */
    public String getYCabecera() {
        return this.Y_name;
    }

    /**
     * Obtiene el nombre de la columna de las variables independientes
     * @return Nombres de las variables independientes
     */
    public ArrayList<String> getXCabecera() {
        return this.X_name;
    }

    /**
     * Obtiene el nombre de la columna de las variables independientes cualitativas
     * @return Nombres de las variables independientes cualitativas
     */
    public ArrayList<String> getXdummyCabecera() {
        return this.Xdummy_name;
    }

    /**
     * Obtiene el nombre de la columna de la variable de frecuencias.
     * @return Nombre de la frecuencias.
     */
    public String getFrecuncyCabecera() {
        return this.Frecuencias_name;
    }

    /**
     * Obtiene el vector de la variable dependiente
     * @return Valores de la variable dependiente
     */
    public ArrayList<String> getY() {
        // Unlike the base data classes, these getters return what was loaded in the constructor
        // without re-reading.
        return this.Y;
    }

    /**
     * Obtiene las columnas de las variables independientes
     * @return Filas de las variables independientesa
     */
    public ArrayList<ArrayList<String>> getX() {
        return this.X;
    }

    /**
     * Obtiene las columnas de las variables independientes cualitativas.
     * @return Filas de las variables independientes cualitativas
     */
    public ArrayList<ArrayList<String>> getXdummy() {
        return this.Xdummy;
    }

    /**
     * Obtiene el vector de frecuencias de la variable dependiente
     * @return Frecuencias de la variable dependiente
     */
    public ArrayList<String> getFrecuency() {
        return this.Frecuencias;
    }

    /**
     * Indica si las frecuencias están activadas
     * @return true si están activadas; si no lo están, false.
     */
    public boolean existFrecuency() {
        return this.isFrec;
    }

    /**
     * True when the wizard was cancelled; all variable fields are then null.
     */
    public boolean isCancel() {
        return this.isCancel;
    }
}
