package utils.swing.operaciones;

import asistente.peldetro.AsistenteBundle;

import com.rennevan.utils.peldetro.JFileChooserSoportePortugues;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Diálogo de selección del libro de datos (xls, xlsx u ods) que lee el asistente.
 */
public final class SeleccionarFichero {

    private SeleccionarFichero() {
    }

    /**
     * Pide al usuario un libro de cálculo para abrir.
     *
     * @param padre componente sobre el que se muestra el diálogo
     * @return el fichero elegido, o null si el usuario cancela
     */
    public static File paraAbrir(final Component padre) {
        final JFileChooser selector = new JFileChooserSoportePortugues();
        selector.setFileSelectionMode(JFileChooser.FILES_ONLY);
        selector.setAcceptAllFileFilterUsed(false);
        selector.setFileFilter(new FileNameExtensionFilter(
                AsistenteBundle.getBundle().getString("SeleccionarFichero.filtro"), "xls", "xlsx", "ods"));
        if (selector.showOpenDialog(padre) == JFileChooser.APPROVE_OPTION) {
            return selector.getSelectedFile();
        }
        return null;
    }
}
