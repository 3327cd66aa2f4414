package regresion.datos;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Esta clase obtiene los datos necesarios para construir un modelo considerando la frecuencia simultaenea de las cotas.
 *
 * @see Regression_Logistic_Datos_Frecuencias
 */
public class Regression_Logistic_Datos_Matriz extends Regression_Logistic_Datos {

    /**
     * Constructor de la clase.
     *
     * @param parent Dialogo padre para mostrar los mensajes.
     * @param progreso Barra de progreso para la carga de datos.
     * @param labelProgreso Etiqueta de la barra de progreso.
     */
    public Regression_Logistic_Datos_Matriz(JDialog parent, JProgressBar progreso, JLabel labelProgreso, boolean isPrediction) {
        // This class adds no slots of its own. It uses the dependent and independent slots of the
        // base class unchanged.
        super(parent, progreso, labelProgreso, isPrediction);
    }
}
