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
 * Reads estimated kappas and their standard errors as two numeric variables; both stay null unless
 * the wizard returns true.
 */
public class ComparacionKappasDatos
        extends ComunDatos {
    // Declaración de variables
    private ArrayList<Double> kappaEstimado;
    private ArrayList<Double> errorEstandar;
    // Obtención de los componentes mediante el bundle
    private final ResourceBundle bundle = ConcordanciaBundle.getBundle();

    // Constructor
    public ComparacionKappasDatos(JDialog parent,
            JProgressBar progreso,
            JLabel labelProgreso) {
        // Llamada al constructor de la clase padre
        super(parent,
                progreso,
                labelProgreso);

        // Obtención de las variables del usuario
        String variableKappaEstimado = bundle.getString("LabelKappaEstimado.Text");
        String variableErrorEstandar = bundle.getString("LabelErrorEstandar.Text");

        // Nombres de las variables
        ArrayList<String> nombres = new ArrayList<String>();
        nombres.add(variableKappaEstimado);
        nombres.add(variableErrorEstandar);

        // Tipo de datos
        ArrayList<Integer> tipos = new ArrayList<Integer>();
        tipos.add(AsistenteESDatos.numerico);
        tipos.add(AsistenteESDatos.numerico);

        // The casts are unchecked; elements are only typed as Double when read.
        if (mostrarAsistente(parent,
                progreso,
                labelProgreso,
                nombres,
                tipos,
                null,
                null)) {
            // Asignación de los valores de la primera variable
            kappaEstimado = mapaDatosSeleccionados.get(variableKappaEstimado);

            // Asignación de los valores de la segunda variable
            errorEstandar = mapaDatosSeleccionados.get(variableErrorEstandar);
        }
    }

    public ArrayList<Double> getKappaEstimado() {
        return kappaEstimado;
    }

    public ArrayList<Double> getErrorEstandar() {
        return errorEstandar;
    }
}
