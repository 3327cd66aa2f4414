/*
 * Opens the ComunDatos wizard to request one numeric variable, named by the bundle key
 * Concordancia3_3Datos.mensaje1, with a multiplicity entry of 999. Its boolean result is ignored
 * and no field is set, so this class exposes no selected values of its own.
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

public class Concordancia3_3Datos
        extends ComunDatos {
    // Obtención de los componentes mediante el bundle
    private final ResourceBundle bundle = ConcordanciaBundle.getBundle();

    // Constructor
    public Concordancia3_3Datos(JDialog parent,
            JProgressBar progreso,
            JLabel labelProgreso) {
        // Llamada al constructor de la clase padre
        super(parent,
                progreso,
                labelProgreso);

        // Obtención de las variables del usuario
        ArrayList<String> nombres = new ArrayList<String>();
        nombres.add(bundle.getString("Concordancia3_3Datos.mensaje1"));

        ArrayList<Integer> tipos = new ArrayList<Integer>();
        tipos.add(AsistenteESDatos.numerico);

        // The names, types and multiplicities lists are matched by index, and each holds one entry
        // for the single variable.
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
