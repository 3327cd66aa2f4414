package regresion.datos;

import asistente.principal.AsistenteESDatos;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import regresion.peldetro.RegresionBundle;
import regresion.validadores.Regression_Logistic_Validador_Utils;

/**
 * Esta clase obtiene los datos necesarios para construir un modelo considerando
 * la frecuencia de las cotas.
 *
 * @see Regression_Logistic_Datos_Matriz
 */
public class Regression_Logistic_Datos_Frecuencias extends Regression_Logistic_Datos {

    /**
     * Vector de frecuencias de la variable dependiente
     */
    private ArrayList<String> Frec;

    /**
     * Nombre de la cabecera de frecuencias
     */
    private String Frec_name;

    /**
     * Constructor de la clase.
     *
     * @param parent Dialogo padre para mostrar los mensajes.
     * @param progreso Barra de progreso para la carga de datos.
     * @param labelProgreso Etiqueta de la barra de progreso.
     */
    public Regression_Logistic_Datos_Frecuencias(JDialog parent, JProgressBar progreso, JLabel labelProgreso, boolean isPrediction) {
        // The super constructor already calls the overridden Make_Variables and Load_Variables, so
        // Frec and Frec_name are set before this body runs. Giving those fields initializers would
        // overwrite the loaded values.
        super(parent, progreso, labelProgreso, isPrediction);
    }

    @Override
    protected void Make_Variables() {
        // Calling super first keeps the frequency slot last, after the dependent and independent
        // slots, in all four parallel lists.
        super.Make_Variables();
        nombres.add(RegresionBundle.getBundle().getString("DataVar_Frec.Text"));
        tipos.add(AsistenteESDatos.numerico);
        multiplicidades.add(1);
        tamaños.add("");
    }

    @Override
    protected void Load_Variables() {
        // Base variables are loaded before the frequencies.
        super.Load_Variables();
        get_Frec();
    }

    /**
     * Obtiene las frecuencias de la cotas.
     */
    private void get_Frec() {
        for (int i = 0; i < this.mapaSeleccion.size(); i++) {
            String clave = RegresionBundle.getBundle().getString("DataVar_Frec.Text");
            String columna = this.mapaSeleccion.get(clave);
            if (null != columna) {
                Frec_name = columna;
                Frec = this.mapaDatosSeleccionados.get(clave);
            }
        }
        ArrayList<String> tmp = new ArrayList<>();
        // Empty strings are kept as text here, unlike in the dependent variable.
        for (int i = 0; i < this.Frec.size(); i++) {
            if (this.Frec.get(i) != null) {
                tmp.add(String.valueOf((Object) this.Frec.get(i)));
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
        Frec = tmp;
    }

    /**
     * Obtiene el nombre de la columna de la variable de frecuencias.
     *
     * @return Nombre de la frecuencias.
     */
    public String getFrecCabecera() {
        return this.Frec_name;
    }

    /**
     * Obtiene el vector de frecuencias de la variable dependiente
     *
     * @return Frecuencias de la variable dependiente
     */
    public ArrayList<String> getFrec() {
        // The frequencies are re-read from the selection on every call.
        get_Frec();
        return this.Frec;
    }
}
