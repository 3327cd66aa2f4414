package caltaBex.formularios;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;

/**
 * Clase base de las vistas (ventanas) de los diferentes módulos. Cada vista
 * tiene un controlador (PluginController) que la gestiona.
 */
public abstract class PluginForm extends JDialog {

    /**
     * Título del módulo; es también el texto y el nombre del menú que permite
     * volver a mostrar la ventana
     */
    public String titulo;

    /**
     * Componentes deshabilitados por deshabilitaComponentes que estaban
     * habilitados
     */
    private final ArrayList<Component> deshabilitados = new ArrayList<Component>();

    /**
     * Constructora
     *
     * @param parent Ventana padre
     * @param modal Indica si la ventana es modal
     */
    public PluginForm(Frame parent, boolean modal) {
        super(parent, modal);

        // Cerrar la ventana equivale a pulsar el botón Cerrar
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent evt) {
                lanzarCerradoDeVentanaUtilizandoBotonCerrar();
            }
        });
    }

    /**
     * Menú para volver a mostrar la ventana del módulo
     *
     * @return Menú del módulo
     */
    public abstract JMenuItem getPluginMenu();

    /**
     * Botón Calcular de la vista (puede ser null si no lo tiene)
     */
    public abstract JButton getBotonCalcular();

    /**
     * Botón Cerrar de la vista
     */
    public abstract JButton getBotonCerrar();

    /**
     * Botón Limpiar de la vista
     */
    public abstract JButton getBotonLimpiar();

    /**
     * Botón Ocultar (reducir) de la vista
     */
    public abstract JButton getBotonOcultar();

    /**
     * Al cerrar la ventana se pulsa el botón Cerrar, de modo que el controlador
     * cierra el módulo como si el usuario lo hubiera pulsado
     */
    protected void lanzarCerradoDeVentanaUtilizandoBotonCerrar() {
        JButton botonCerrar = getBotonCerrar();
        if (null != botonCerrar) {
            botonCerrar.doClick();
        }
    }

    /**
     * Deshabilita los botones del contenedor (y de sus hijos), recordando los
     * que estaban habilitados. Los campos y opciones conservan su estado, porque
     * los controladores lo consultan mientras calculan y presentan
     *
     * @param contenedor Contenedor
     */
    public void deshabilitaComponentes(Container contenedor) {
        for (Component componente : contenedor.getComponents()) {
            if (componente instanceof JButton && componente.isEnabled()) {
                componente.setEnabled(false);
                synchronized (deshabilitados) {
                    deshabilitados.add(componente);
                }
            }
            if (componente instanceof Container) {
                deshabilitaComponentes((Container) componente);
            }
        }
    }

    /**
     * Vuelve a habilitar los componentes deshabilitados por
     * deshabilitaComponentes
     */
    public void restauraDeshabilitados() {
        synchronized (deshabilitados) {
            for (Component componente : deshabilitados) {
                componente.setEnabled(true);
            }
            deshabilitados.clear();
        }
    }

    /**
     * Permite mover la ventana arrastrándola desde cualquier punto de ella
     */
    public static class PluginFormMouseMotionListener implements MouseMotionListener {

        private boolean arrastrando = false;
        private int xAnteriorRaton;
        private int yAnteriorRaton;

        @Override
        public void mouseDragged(MouseEvent e) {
            Component componente = e.getComponent();
            if (!arrastrando) {
                arrastrando = true;
                xAnteriorRaton = e.getX();
                yAnteriorRaton = e.getY();
            }
            Point z = e.getPoint();
            Point q = componente.getLocation();
            componente.setLocation(q.x + (z.x - xAnteriorRaton), q.y + (z.y - yAnteriorRaton));
        }

        @Override
        public void mouseMoved(MouseEvent e) {
            arrastrando = false;
        }
    }
}
