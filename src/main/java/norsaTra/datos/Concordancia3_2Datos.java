/*
 * Collects two numeric variables from the user through the ComunDatos wizard, one for the number
 * of observers and one for the classifications, and keeps their selected values as lists of
 * doubles. The getters turn those values into a new integer list on each call, and they work only
 * after the wizard has returned true.
 */
package norsaTra.datos;

import asistente.principal.AsistenteESDatos;

import norsaTra.peldetro.ConcordanciaBundle;

import caltaBex.datos.ComunDatos;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class Concordancia3_2Datos
        extends ComunDatos {
    // Declaración de variables
    private ArrayList<Double> numObservadores;
    private ArrayList<Double> clasificaciones;
    // Obtención de los componentes mediante el bundle
    private final ResourceBundle bundle = ConcordanciaBundle.getBundle();

    // Constructor
    public Concordancia3_2Datos(JDialog parent,
            JProgressBar progreso,
            JLabel labelProgreso) {
        // Llamada al constructor de la clase padre
        super(parent,
                progreso,
                labelProgreso);

        // Obtención de las variables del usuario
        // Nombres de las variables
        ArrayList<String> nombres = new ArrayList<String>();
        nombres.add(bundle.getString("CabeceraTablaNumeroObservadores.Text"));
        nombres.add(bundle.getString("TituloTabClasificaciones.Text"));

        // Tipo de datos
        ArrayList<Integer> tipos = new ArrayList<Integer>();
        tipos.add(AsistenteESDatos.numerico);
        tipos.add(AsistenteESDatos.numerico);

        // Both fields stay null unless the wizard returns true. Each lookup key is the same bundle
        // string used as the variable name, so a changed label text still matches.
        if (mostrarAsistente(parent,
                progreso,
                labelProgreso,
                nombres,
                tipos,
                null,
                null)) {
            // Asignación de los valores de la primera variable
            numObservadores = mapaDatosSeleccionados.get(bundle.getString(
                    "CabeceraTablaNumeroObservadores.Text"));

            // Asignación de los valores de la segunda variable
            clasificaciones = mapaDatosSeleccionados.get(bundle.getString(
                    "TituloTabClasificaciones.Text"));
        }
    }

    public ArrayList<Integer> getNumObservadores() {
        ArrayList<Integer> numObservadoresTmp = new ArrayList<Integer>();
        // Unboxing into a primitive double means a null field or a null element throws
        // NullPointerException. The cast truncates toward zero, so 3.7 gives 3.
        for (double d : numObservadores) {
            numObservadoresTmp.add((int) d);
        }

        return numObservadoresTmp;
    }

    public ArrayList<Integer> getClasificaciones() {
        ArrayList<Integer> clasificacionesTmp = new ArrayList<Integer>();
        for (Double d : clasificaciones) {
            // Null cells are kept as null rather than skipped, so each position still lines up
            // with the input list, unlike the observer list above.
            if (null == d) {
                clasificacionesTmp.add(null);
            } else {
                clasificacionesTmp.add((int) d.doubleValue());
            }
        }

        return clasificacionesTmp;
    }
}
