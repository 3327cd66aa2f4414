package regresion.datos;

import asistente.principal.AsistenteESDatos;

import caltaBex.datos.ComunDatosConFiltro;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import regresion.peldetro.RegresionBundle;
import regresion.validadores.Regression_Logistic_Validador_Datos;
import regresion.validadores.Regression_Logistic_Validador_Utils;

/**
 * Esta clase obtiene los datos necesarios para construir un modelo con una variable dependiente.
 */
public abstract class Regression_Logistic_Datos extends ComunDatosConFiltro {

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
    protected ArrayList<String> nombres = new ArrayList<>();
    protected ArrayList<Integer> tipos = new ArrayList<>();
    protected ArrayList<Integer> multiplicidades = new ArrayList<>();
    protected ArrayList<String> tamaños = new ArrayList<>();
    protected boolean isPrediction;
    protected boolean isCancel;

    /**
     * Constructor de la clase.
     *
     * @param parent Dialogo padre para mostrar los mensajes.
     * @param progreso Barra de progreso para la carga de datos.
     * @param labelProgreso Etiqueta de la barra de progreso.
     */
    public Regression_Logistic_Datos(JDialog parent, JProgressBar progreso, JLabel labelProgreso, boolean isPrediction) {
        super(parent, progreso, labelProgreso);
        this.isPrediction = isPrediction;
        // The slot lists must be filled before mostrarAsistente, which receives them to build the
        // wizard. In subclasses this call runs their override before their own constructor body.
        Make_Variables();
        // Stays true unless the wizard is accepted and Load_Variables finishes without throwing.
        isCancel = true;
        Regression_Logistic_Validador_Datos validadorDatos = new Regression_Logistic_Validador_Datos();
        if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, multiplicidades, tamaños, validadorDatos)) {
            Load_Variables();
            isCancel = false;
        }
    }

    /**
     * The four lists are parallel: index k of nombres, tipos, multiplicidades and tamaños
     * describes the same wizard slot. Any slot added or removed must touch all four.
     */
    protected void Make_Variables() {
        // In prediction mode there is no dependent slot, so the independent slots move to indexes
        // 0 and 1.
        if (!isPrediction) {
            nombres.add(getBundle().getString("DataVar_Dep.Text"));
        }
        nombres.add(getBundle().getString("DataVar_Ind.Text"));
        nombres.add(getBundle().getString("DataVar_IndDummy.Text"));


        if (!isPrediction) {
            tipos.add(AsistenteESDatos.cadena);
        }
        tipos.add(AsistenteESDatos.numerico);
        tipos.add(AsistenteESDatos.cadena);

        if (!isPrediction) {
            // The dependent slot takes one column; each independent slot accepts up to 1000.
            multiplicidades.add(1);
        }
        multiplicidades.add(1000);
        multiplicidades.add(1000);

        if (!isPrediction) {
            tamaños.add("");
        }
        tamaños.add("m");
        tamaños.add("m");
    }

    /**
     * Subclasses extend this by calling super first and then loading their own variables.
     */
    protected void Load_Variables() {
        get_Y();
        get_X();
        get_XDummy();
    }

    /**
     * Obtiene las variables independientes
     */
    protected void get_X() {
        this.X_name = new ArrayList<>();
        this.X = new ArrayList<>();
        // Selections of a multi-column slot are keyed as the slot label followed by 0, 1, 2 and so
        // on. Indexes with no selection are skipped.
        for (int i = 0; i < this.mapaSeleccion.size(); i++) {
            String clave = getBundle().getString("DataVar_Ind.Text") + i;
            String columna = this.mapaSeleccion.get(clave);
            if (null != columna) {
                this.X_name.add(columna);
                X.add(this.mapaDatosSeleccionados.get(clave));
            }
        }
        //casteo las variables
        ArrayList<ArrayList<String>> tmp = new ArrayList<>();
        // Values are normalised per column. A column accepted by isIntegerArray is rewritten
        // through Double, so "3.0" becomes "3". A column accepted only by isNumericArray gets
        // Double.toString, so "3" becomes "3.0". Any other column keeps its text, and nulls stay
        // null.
        for (int i = 0; i < this.X.size(); i++) {
            ArrayList<String> tmp1 = new ArrayList<>();
            for (int j = 0; j < this.X.get(i).size(); j++) {
                if (this.X.get(i).get(j) != null) {
                    tmp1.add(String.valueOf((Object) this.X.get(i).get(j)));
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
            } else {
                if (Regression_Logistic_Validador_Utils.isNumericArray(tmp1)) {
                    for (int j = 0; j < tmp1.size(); j++) {
                        if (tmp1.get(j) != null) {
                            tmp1.set(j, new Double(tmp1.get(j)).toString());
                        } else {
                            tmp1.set(j, null);
                        }
                    }
                }
            }
            tmp.add(tmp1);
        }
        this.X = tmp;
        // When nothing was selected, callers receive null, not an empty list.
        if (X_name.isEmpty()) {
            X_name = null;
            X = null;
        }
    }

    protected void get_XDummy() {
        this.Xdummy_name = new ArrayList<>();
        this.Xdummy = new ArrayList<>();
        for (int i = 0; i < this.mapaSeleccion.size(); i++) {
            String clave = getBundle().getString("DataVar_IndDummy.Text") + i;
            String columna = this.mapaSeleccion.get(clave);
            if (null != columna) {
                this.Xdummy_name.add(columna);
                Xdummy.add(this.mapaDatosSeleccionados.get(clave));
            }
        }
        //casteo las variables
        ArrayList<ArrayList<String>> tmp = new ArrayList<>();
        for (int i = 0; i < this.Xdummy.size(); i++) {
            ArrayList<String> tmp1 = new ArrayList<>();
            for (int j = 0; j < this.Xdummy.get(i).size(); j++) {
                // Unlike quantitative columns, empty strings in qualitative columns are turned
                // into null before the type check.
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
            } else {
                if (Regression_Logistic_Validador_Utils.isNumericArray(tmp1)) {
                    for (int j = 0; j < tmp1.size(); j++) {
                        if (tmp1.get(j) != null) {
                            tmp1.set(j, new Double(tmp1.get(j)).toString());
                        } else {
                            tmp1.set(j, null);
                        }
                    }
                }
            }
            tmp.add(tmp1);
        }
        this.Xdummy = tmp;
        if (Xdummy_name.isEmpty()) {
            Xdummy_name = null;
            Xdummy = null;
        }
    }

    /**
     * Obtiene la variable dependiente
     */
    protected void get_Y() {
        for (int i = 0; i < this.mapaSeleccion.size(); i++) {
            String clave = getBundle().getString("DataVar_Dep.Text");
            String columna = this.mapaSeleccion.get(clave);
            if (null != columna) {
                Y_name = columna;
                Y = this.mapaDatosSeleccionados.get(clave);
            }
        }
        // sin variable dependiente seleccionada (p. ej. en modo predicción)
        if (this.Y == null) {
            return;
        }
        //casteo las variables
        ArrayList<String> tmp = new ArrayList<>();
        for (int i = 0; i < this.Y.size(); i++) {
            // Empty cells of the dependent variable count as missing, the same as null.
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
        } else {
            if (Regression_Logistic_Validador_Utils.isNumericArray(tmp)) {
                for (int j = 0; j < tmp.size(); j++) {
                    if (tmp.get(j) != null) {
                        tmp.set(j, new Double(tmp.get(j)).toString());
                    } else {
                        tmp.set(j, null);
                    }
                }
            }
        }
        Y = tmp;
        // Both fields are cleared when no dependent column was found, so a prediction-mode load
        // leaves Y null.
        if (Y_name == null) {
            this.Y_name = null;
            this.Y = null;
        }
    }

    /**
     * Obtiene el nombre de la columna de la variable dependiente
     *
     * @return Nombre de la variable dependiente
     */
    public String getYCabecera() {
        return this.Y_name;
    }

    /**
     * Obtiene el nombre de la columna de las variables independientes
     *
     * @return Nombres de las variables independientes
     */
    public ArrayList<String> getXCabecera() {
        return this.X_name;
    }

    /**
     * Obtiene el nombre de la columna de las variables independientes
     * cualitativas
     *
     * @return Nombres de las variables independientes cualitativas
     */
    public ArrayList<String> getXdummyCabecera() {
        return this.Xdummy_name;
    }

    /**
     * Obtiene el vector de la variable dependiente
     *
     * @return Valores de la variable dependiente
     */
    public ArrayList<String> getY() {
        // Reloads from the current selection on every call, so the list returned is rebuilt each
        // time.
        get_Y();
        return this.Y;
    }

    /**
     * Obtiene las columnas de las variables independientes
     *
     * @return Filas de las variables independientes
     */
    public ArrayList<ArrayList<String>> getX() {
        get_X();
        return this.X;
    }

    /**
     * Obtiene las columnas de las variables independientes cualitativas.
     *
     * @return Filas de las variables independientes cualitativas
     */
    public ArrayList<ArrayList<String>> getXdummy() {
        get_XDummy();
        return this.Xdummy;
    }

    /**
     * True when the wizard was cancelled; the data fields are then never loaded.
     */
    public boolean isCancel() {
        return this.isCancel;
    }

    protected ResourceBundle getBundle() {
        return RegresionBundle.getBundle();
    }
}
