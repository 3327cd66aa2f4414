package probabilidades.formularios;

import caltaBex.formularios.PluginController;
import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.validadores.MostradorDeErrores;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JFormattedTextField;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;

import probabilidades.util.ItemListaPuntos;

/**
 * Base de los controladores de cálculo de probabilidades. Gestiona la lista de puntos del
 * formulario (añadir, cambiar, eliminar y seleccionar) y el avance de la barra de progreso; las
 * subclases validan el punto y dicen de qué tipo es su valor (Long o Double).
 */
abstract class CalculoProbabilidadesController extends PluginController {

    /**
     * Porcentaje de cálculo acumulado, con decimales; porcentajeCalculado es su parte entera.
     */
    protected double porcentD;

    private final CalculoProbabilidadesForm vistaPuntos;

    CalculoProbabilidadesController(PluginForm vista, Frame vistaParent) {
        super(vista, vistaParent);
        this.vistaPuntos = (CalculoProbabilidadesForm) vista;
    }

    /**
     * Anota el porcentaje calculado para la barra de progreso (como mucho 100).
     *
     * @param porcentaje porcentaje alcanzado
     */
    protected void marcaPorcentaje(double porcentaje) {
        porcentD = porcentaje;
        porcentajeCalculado = (int) Math.min(100.0, porcentaje);
    }

    /**
     * Formato de la varianza, la asimetría y la curtosis: cuatro decimales como máximo.
     *
     * @param x valor
     * @return valor formateado
     */
    static String formateoNumero(double x) {
        return Formateador.formatoDecimales04.format(x);
    }

    /**
     * Comprueba el punto del campo frente al soporte de la distribución elegida.
     *
     * @return null si es válido; si no, el mensaje (HTML) que se muestra
     */
    public abstract String validaPunto();

    /**
     * @return valor del campo del punto (Long en las discretas, Double en las continuas)
     */
    public abstract Number getValorPunto();

    /**
     * Confirma lo escrito en el campo del punto, lo valida y devuelve el elemento de lista que le
     * corresponde, o null si no es válido (tras mostrar el mensaje).
     */
    private ItemListaPuntos leePunto() {
        JFormattedTextField campo = vistaPuntos.getJFTPunto();
        try {
            campo.commitEdit();
        } catch (ParseException pe) {
            campo.setValue(campo.getValue());
        }
        String mensaje = validaPunto();
        if (null != mensaje) {
            ArrayList<String> mensajes = new ArrayList<String>();
            mensajes.add(mensaje);
            new MostradorDeErrores().mostrarErroresSobre(formVista, mensajes, "");
            return null;
        }
        Number valor = getValorPunto();
        String texto = (valor instanceof Long) ? Formateador.formatoEnteros.format(valor)
                : Formateador.formatoDecimales04.format(valor);
        return new ItemListaPuntos(texto, valor);
    }

    private DefaultListModel modeloPuntos() {
        return (DefaultListModel) vistaPuntos.getJLPuntos().getModel();
    }

    /**
     * Añade el punto del campo al final de la lista, si es válido y no está ya en ella.
     */
    public void jButtonAñadirActionPerformed(ActionEvent evt) {
        ItemListaPuntos item = leePunto();
        if (null != item) {
            DefaultListModel modelo = modeloPuntos();
            if (!modelo.contains(item)) {
                modelo.addElement(item);
            }
            vistaPuntos.getJLPuntos().clearSelection();
        }
        vistaPuntos.getJFTPunto().requestFocusInWindow();
        seleccText(vistaPuntos.getJFTPunto());
    }

    /**
     * Sustituye el punto seleccionado en la lista por el del campo, si éste es válido.
     */
    public void jButtonCambiarActionPerformed(ActionEvent evt) {
        JList lista = vistaPuntos.getJLPuntos();
        int indice = lista.getSelectedIndex();
        if (indice < 0) {
            return;
        }
        ItemListaPuntos item = leePunto();
        if (null != item) {
            DefaultListModel modelo = modeloPuntos();
            int existente = modelo.indexOf(item);
            if (existente >= 0 && existente != indice) {
                modelo.remove(indice);
            } else {
                modelo.set(indice, item);
            }
            lista.clearSelection();
        }
    }

    /**
     * Quita de la lista el punto seleccionado.
     */
    public void jButtonEliminarActionPerformed(ActionEvent evt) {
        JList lista = vistaPuntos.getJLPuntos();
        int indice = lista.getSelectedIndex();
        if (indice >= 0) {
            modeloPuntos().remove(indice);
            lista.clearSelection();
        }
    }

    /**
     * Intro en el campo del punto equivale a pulsar Agregar; el resto de teclas se filtran como
     * en cualquier campo numérico.
     */
    public void jFTPuntoKeyTyped(KeyEvent evt) {
        if (evt.getKeyChar() == '\n') {
            vistaPuntos.getJButtonAñadir().doClick();
        } else {
            jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * Al seleccionar un punto de la lista se copia al campo y se habilitan Cambiar y Eliminar;
     * sin selección sólo queda Agregar.
     */
    public void jLPuntosValueChanged(ListSelectionEvent evt) {
        if (evt.getValueIsAdjusting()) {
            return;
        }
        Object seleccionado = vistaPuntos.getJLPuntos().getSelectedValue();
        boolean haySeleccion = seleccionado instanceof ItemListaPuntos;
        if (haySeleccion) {
            vistaPuntos.getJFTPunto().setValue(((ItemListaPuntos) seleccionado).getValor());
        }
        vistaPuntos.getJButtonAñadir().setEnabled(true);
        vistaPuntos.getJButtonCambiar().setEnabled(haySeleccion);
        vistaPuntos.getJButtonEliminar().setEnabled(haySeleccion);
    }
}
