package asistente.vistas;

import asistente.peldetro.AsistenteBundle;

import rennevan.utilidades.presentacion.IPanelEntradaDatos;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Base de los paneles de campo del asistente: un campo que recibe columnas de la lista general,
 * con su tipo de datos y su multiplicidad. Los botones y la selección del campo se atienden en el
 * controlador del asistente.
 */
public abstract class PanelCampoDatos extends JPanel implements IPanelEntradaDatos, ListSelectionListener {

    /** Bundle de internacionalización del asistente. */
    protected final ResourceBundle bundle = AsistenteBundle.getBundle();
    /** Modelo de la lista del campo con las columnas asignadas. */
    protected final DefaultListModel modelo = new DefaultListModel();
    /** Diálogo del asistente al que pertenece el panel. */
    private final DialogoAsistente dialogo;
    private final int tipo;
    private final int multiplicidad;

    /**
     * @param dialogo diálogo del asistente
     * @param tipo tipo de datos del campo (0 numérico, 1 cadena, 4 booleano)
     * @param multiplicidad número máximo de columnas del campo
     */
    PanelCampoDatos(final DialogoAsistente dialogo, final int tipo, final int multiplicidad) {
        this.dialogo = dialogo;
        this.tipo = tipo;
        this.multiplicidad = multiplicidad;
    }

    @Override
    public int getTipo() {
        return tipo;
    }

    @Override
    public int getMultiplicidad() {
        return multiplicidad;
    }

    /**
     * Botón de añadir o quitar columnas del campo.
     */
    protected void cargarActionPerformed(final ActionEvent evt) {
        dialogo.getControlador().cargarCampoDatosActionPerformed(evt, this);
    }

    /**
     * Cambio de selección en la lista del campo.
     */
    @Override
    public void valueChanged(final ListSelectionEvent e) {
        dialogo.getControlador().CampoDatosValueChanged(e, this);
    }
}
