package probabilidades.formularios;

import caltaBex.formularios.PluginForm;

import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JList;

/**
 * Base de los formularios de cálculo de probabilidades. Además de los botones comunes de
 * PluginForm, cada formulario tiene un campo con el punto a calcular, una lista de puntos y los
 * botones para añadir, cambiar y eliminar puntos de la lista, que maneja
 * CalculoProbabilidadesController.
 */
@SuppressWarnings("serial")
public abstract class CalculoProbabilidadesForm extends PluginForm {

    public CalculoProbabilidadesForm(Frame parent, boolean modal) {
        super(parent, modal);
    }

    /**
     * @return botón que añade el punto a la lista
     */
    public abstract JButton getJButtonAñadir();

    /**
     * @return botón que sustituye el punto seleccionado en la lista
     */
    public abstract JButton getJButtonCambiar();

    /**
     * @return botón que elimina el punto seleccionado en la lista
     */
    public abstract JButton getJButtonEliminar();

    /**
     * @return campo con el punto a añadir
     */
    public abstract JFormattedTextField getJFTPunto();

    /**
     * @return lista de puntos; su modelo es un DefaultListModel de ItemListaPuntos
     */
    public abstract JList getJLPuntos();
}
