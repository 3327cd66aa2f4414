/*
 * Opens the ComunDatos wizard for one numeric variable, labelled by the bundle key
 * Concordancia3_3Datos.mensaje2, with one multiplicity entry of 999. The constructor ignores the
 * wizard's result and stores nothing, so this class exposes no selected values.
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

public class CorrelacionIntraclaseDatos
        extends ComunDatos {
    // Obtención de los componentes mediante el bundle
    private final ResourceBundle bundle = ConcordanciaBundle.getBundle();

    // Constructor
    public CorrelacionIntraclaseDatos(JDialog parent,
            JProgressBar progreso,
            JLabel labelProgreso) {
        // Llamada al constructor de la clase padre
        super(parent,
                progreso,
                labelProgreso);

        // Obtención de las variables del usuario
        ArrayList<String> nombres = new ArrayList<String>();
        // The label comes from a key under the Concordancia3_3Datos prefix, so editing that bundle
        // entry also changes the variable name shown here.
        nombres.add(bundle.getString("Concordancia3_3Datos.mensaje2"));

        ArrayList<Integer> tipos = new ArrayList<Integer>();
        tipos.add(AsistenteESDatos.numerico);

        ArrayList<Integer> multiplicidades = new ArrayList<Integer>();
        multiplicidades.add(999);

        mostrarAsistente(parent,
                progreso,
                labelProgreso,
                nombres,
                tipos,
                multiplicidades,
                null);
    }
}
