/*
 * Asks the user, through the ComunDatos wizard, for one numeric variable labelled Items with a
 * multiplicity entry of 999. The wizard's boolean result is discarded and no field is set here, so
 * this class exposes no selected values of its own.
 */
package norsaTra.datos;

import asistente.principal.AsistenteESDatos;

import caltaBex.datos.ComunDatos;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class AlphaCronbachDatos
        extends ComunDatos {
    // Constructor
    public AlphaCronbachDatos(JDialog parent,
            JProgressBar progreso,
            JLabel labelProgreso) {
        // Llamada al constructor de la clase padre
        super(parent,
                progreso,
                labelProgreso);

        // Obtención de las variables del usuario
        ArrayList<String> nombres = new ArrayList<String>();
        nombres.add("Items");

        ArrayList<Integer> tipos = new ArrayList<Integer>();
        // The names, types and multiplicities lists are read in parallel, so index 0 of each
        // describes the same variable.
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
