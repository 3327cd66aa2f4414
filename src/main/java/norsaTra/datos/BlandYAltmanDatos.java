package norsaTra.datos;

import asistente.principal.AsistenteESDatos;

import norsaTra.peldetro.ConcordanciaBundle;

import caltaBex.datos.ComunDatos;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Reads two paired numeric variables through the wizard; both lists stay null unless it returns
 * true.
 */
public class BlandYAltmanDatos
        extends ComunDatos {
    // Declaración de variables
    private ArrayList<Double> Observacion1;
    private ArrayList<Double> Observacion2;
    // Obtención de los componentes mediante el bundle
    private final ResourceBundle bundle = ConcordanciaBundle.getBundle();

    // Constructor
    public BlandYAltmanDatos(JDialog parent,
            JProgressBar progreso,
            JLabel labelProgreso) {
        // Llamada al constructor de la clase padre
        super(parent,
                progreso,
                labelProgreso);

        // Obtención de las variables del usuario
        // Nombres de las variables
        ArrayList<String> nombres = new ArrayList<String>();
        // These exact strings are also the lookup keys below; any change must be mirrored there.
        nombres.add(bundle.getString("CabeceraTablaObservación.Text") + " 1");
        nombres.add(bundle.getString("CabeceraTablaObservación.Text") + " 2");

        // Tipo de datos
        ArrayList<Integer> tipos = new ArrayList<Integer>();
        tipos.add(AsistenteESDatos.numerico);
        tipos.add(AsistenteESDatos.numerico);

        // The raw casts are unchecked, so element types are only tested when values are read as
        // Double.
        if (mostrarAsistente(parent,
                progreso,
                labelProgreso,
                nombres,
                tipos,
                null,
                null)) {
            // Asignación de los valores de la primera variable
            Observacion1 = mapaDatosSeleccionados.get(bundle
                    .getString("CabeceraTablaObservación.Text") + " 1");

            // Asignación de los valores de la segunda variable
            Observacion2 = mapaDatosSeleccionados.get(bundle
                    .getString("CabeceraTablaObservación.Text") + " 2");
        }
    }

    public ArrayList<Double> getObservacion1() {
        // Returns the held list itself, not a copy.
        return Observacion1;
    }

    public ArrayList<Double> getObservacion2() {
        return Observacion2;
    }
}
