package utils.controlfoco;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.Vector;

/**
 * Orden del foco del asistente de entrada/salida de datos: recorre los componentes en el orden del
 * vector, de forma circular, saltando los que no pueden recibir el foco (deshabilitados u ocultos).
 */
public class AsistenteESDatosFocusTraversalPolicy extends FocusTraversalPolicy {

    private final Vector<Component> orden;

    /**
     * @param orden componentes en el orden en que deben recibir el foco
     */
    public AsistenteESDatosFocusTraversalPolicy(final Vector<Component> orden) {
        this.orden = new Vector<Component>(orden);
    }

    @Override
    public Component getComponentAfter(final Container contenedor, final Component actual) {
        return buscar(orden.indexOf(actual), 1);
    }

    @Override
    public Component getComponentBefore(final Container contenedor, final Component actual) {
        int desde = orden.indexOf(actual);
        // A component outside the order steps back from the start, that is, to the last one.
        if (desde == -1) {
            desde = 0;
        }
        return buscar(desde, -1);
    }

    @Override
    public Component getFirstComponent(final Container contenedor) {
        return buscar(-1, 1);
    }

    @Override
    public Component getLastComponent(final Container contenedor) {
        return buscar(orden.size(), -1);
    }

    @Override
    public Component getDefaultComponent(final Container contenedor) {
        return getFirstComponent(contenedor);
    }

    /**
     * Devuelve el primer componente que acepta el foco a partir de la posición <code>desde</code>
     * (excluida), avanzando <code>paso</code> posiciones cada vez; null si ninguno lo acepta.
     */
    private Component buscar(final int desde, final int paso) {
        final int n = orden.size();
        int i = desde;
        for (int vueltas = 0; vueltas < n; vueltas++) {
            i = ((i + paso) % n + n) % n;
            final Component candidato = orden.get(i);
            if (candidato.isEnabled() && candidato.isVisible() && candidato.isFocusable()) {
                return candidato;
            }
        }
        return null;
    }
}
