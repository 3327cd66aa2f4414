package caltaBex.utilidades.controlFoco;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.Vector;

import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

/**
 * Orden del foco de las ventanas de los módulos: recorre, de forma cíclica,
 * los componentes en el orden del vector. Se saltan los que en ese momento no
 * pueden recibir el foco (ocultos, deshabilitados o no enfocables).
 */
public class PluginsFocusTraversalPolicy extends FocusTraversalPolicy {

    /**
     * Componentes en el orden del foco
     */
    private final Vector<Component> orden;

    /**
     * Constructora
     *
     * @param orden Componentes en el orden en el que reciben el foco
     */
    public PluginsFocusTraversalPolicy(Vector<Component> orden) {
        this.orden = new Vector<Component>(orden);
    }

    @Override
    public Component getComponentAfter(Container contenedor, Component componente) {
        return buscar(indiceDe(componente), 1);
    }

    @Override
    public Component getComponentBefore(Container contenedor, Component componente) {
        int indice = indiceDe(componente);
        // Un componente ajeno al orden pasa al último
        return buscar(indice == -1 ? 0 : indice, -1);
    }

    @Override
    public Component getFirstComponent(Container contenedor) {
        return buscar(-1, 1);
    }

    @Override
    public Component getLastComponent(Container contenedor) {
        return buscar(0, -1);
    }

    @Override
    public Component getDefaultComponent(Container contenedor) {
        return getFirstComponent(contenedor);
    }

    /**
     * Posición en el orden del componente, o del elemento del orden que lo
     * contiene (por ejemplo, el campo de texto de un JSpinner)
     *
     * @return Posición o -1 si no está
     */
    private int indiceDe(Component componente) {
        int indice = orden.indexOf(componente);
        if (indice == -1 && componente != null) {
            for (int i = 0; i < orden.size(); i++) {
                Component elemento = orden.get(i);
                if (elemento instanceof Container && SwingUtilities.isDescendingFrom(componente, elemento)) {
                    return i;
                }
            }
        }
        return indice;
    }

    /**
     * Busca, desde la posición dada y en el sentido indicado, el primer
     * componente que puede recibir el foco
     *
     * @param desde Posición de partida (no incluida)
     * @param paso 1 hacia delante, -1 hacia atrás
     * @return Componente o null si ninguno puede recibir el foco
     */
    private Component buscar(int desde, int paso) {
        int n = orden.size();
        for (int k = 1; k <= n; k++) {
            int i = Math.floorMod(desde + paso * k, n);
            Component candidato = destinoDelFoco(orden.get(i));
            if (candidato != null) {
                return candidato;
            }
        }
        return null;
    }

    /**
     * Componente que recibe el foco en lugar del elemento del orden, o null
     * si no puede recibirlo
     */
    private Component destinoDelFoco(Component elemento) {
        if (elemento instanceof JSpinner && ((JSpinner) elemento).getEditor() instanceof JSpinner.DefaultEditor) {
            if (!elemento.isEnabled()) {
                return null;
            }
            elemento = ((JSpinner.DefaultEditor) ((JSpinner) elemento).getEditor()).getTextField();
        }
        if (elemento == null || !elemento.isVisible() || !elemento.isEnabled() || !elemento.isFocusable()) {
            return null;
        }
        return elemento;
    }
}
