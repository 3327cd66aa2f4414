package utils.swing.operaciones;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Muestra los mensajes de error y de información de la aplicación.
 * <p>
 * Se llama también desde tareas en segundo plano (cargas del asistente, grabación de hojas de
 * cálculo, temporizadores); en ese caso el diálogo se encola en el hilo de eventos de Swing y la
 * tarea sigue su curso, ya que ese hilo puede estar esperando a que la tarea acabe.
 */
public final class MostrarDialogo {

    /** Título por defecto de los mensajes. */
    private static final String TITULO = "Rennevan";

    private MostrarDialogo() {
    }

    /**
     * Muestra un mensaje de error con el título de la aplicación.
     *
     * @param padre componente sobre el que se muestra el mensaje (puede ser null)
     * @param mensaje texto del mensaje
     */
    public static void deError(final Component padre, final String mensaje) {
        deError(padre, mensaje, TITULO);
    }

    /**
     * Muestra un mensaje de error.
     *
     * @param padre componente sobre el que se muestra el mensaje (puede ser null)
     * @param mensaje texto del mensaje
     * @param titulo título de la ventana
     */
    public static void deError(final Component padre, final String mensaje, final String titulo) {
        mostrar(padre, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Muestra un mensaje informativo.
     *
     * @param padre componente sobre el que se muestra el mensaje (puede ser null)
     * @param mensaje texto del mensaje
     * @param titulo título de la ventana
     */
    public static void deInformacion(final Component padre, final String mensaje, final String titulo) {
        mostrar(padre, mensaje, titulo, JOptionPane.INFORMATION_MESSAGE);
    }

    private static void mostrar(final Component padre, final String mensaje, final String titulo,
            final int tipo) {
        final Runnable mostrar = new Runnable() {
            @Override
            public void run() {
                JOptionPane.showMessageDialog(padre, mensaje, titulo, tipo);
            }
        };
        if (SwingUtilities.isEventDispatchThread()) {
            mostrar.run();
        } else {
            SwingUtilities.invokeLater(mostrar);
        }
    }
}
