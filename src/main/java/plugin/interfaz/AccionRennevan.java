package plugin.interfaz;

import rennevan.formularios.RennevanForm;

import caltaBex.formularios.PluginForm;

import peldetro.ArqPluginsBundle;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

import plugins.entidades.Accion;
import plugins.entidades.Editor;

/**
 * Clase abstracta con características comunes a todas las acciones de Rennevan.
 */
public abstract class AccionRennevan implements Accion {

    private static final Logger log = Logger.getLogger(AccionRennevan.class.getName());
    protected Editor editor;
    protected PluginForm dialog;

    /**
     * Constructor de las subclases.
     * 
     * @param editor
     *            editor de Rennevan
     */
    protected AccionRennevan(Editor editor) {
        this.editor = editor;
    }

    /**
     * Reactiva el cuadro de diálogo si ya está abierto.
     * 
     * @return true si el cuadro de diálogo ya estaba abierto, false en otro caso.
     */
    private boolean mostrarDialogo() {
        // Without an editor nothing can be reactivated, so a new dialog is always created.
        if (null == editor) {
            return false;
        }
        RennevanForm formPral = (RennevanForm) editor;
        JMenuBar barra = (JMenuBar) formPral.getBarraMenus();
        // Assumes the window menu is second from last; failures here reach the catch in ejecutar.
        JMenu menuVentana = barra.getMenu(barra.getMenuCount() - 2);
        // Si la ventana estaba abierta se reactiva
        for (Component c : menuVentana.getMenuComponents()) {
            // getTitulo() must not return null; items match on name, ignoring case.
            if (getTitulo().equalsIgnoreCase(c.getName())) {
                JMenuItem item = (JMenuItem) c;
                // Brings the already open window forward instead of opening a second one.
                item.doClick();
                return true;
            }
        }
        return false;
    }

    /**
     * Ejecuta la acción.
     */
    @Override
    public void ejecutar() {
        try {
            if (mostrarDialogo()) {
                return;
            }
            crearDialogo();
        } catch (Throwable e) {
            log.error(ArqPluginsBundle.getBundle().getString("error.al.ejecutar.accion") + " " +
                      this.getClass().getCanonicalName(), e);
            JOptionPane.showMessageDialog(null,
                                          ArqPluginsBundle.getBundle().getString("ha.ocurrido.un.error.envie.log"));
        }
    }

    /** Crea el diálogo asociado a la acción. */
    public abstract void crearDialogo();

    /**
     * Devuelve el título del diálogo.
     * 
     * @return título del diálogo
     */
    public abstract String getTitulo();

}
