package selroNo.comun;

import caltaBex.formularios.PluginForm;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.params.provider.Arguments;

import rennevan.formularios.RennevanForm;

/**
 * Editor del programa para las pruebas: los formularios se crean sobre él, se
 * pulsa Calcular en el hilo de eventos y se leen las filas de las tablas que el
 * Presentador deja en su documento.
 */
public final class EditorDePrueba {

    private static RennevanForm editor;

    private EditorDePrueba() {
    }

    public static synchronized RennevanForm editor() throws Exception {
        if (null == editor) {
            SwingUtilities.invokeAndWait(() -> editor = new RennevanForm());
        }
        return editor;
    }

    /**
     * Caso de una prueba parametrizada: nombre, acción que crea el formulario
     * sobre el editor, lo rellena y pulsa Calcular, y fila esperada.
     */
    public static <F extends PluginForm> Arguments caso(String nombre, Function<Frame, F> crear, Consumer<F> rellenar, String fila) {
        Callable<F> calcular = () -> {
            F form = crear.apply(editor());
            rellenar.accept(form);
            form.getBotonCalcular().doClick();
            return form;
        };
        return Arguments.of(nombre, calcular, fila);
    }

    /**
     * Ejecuta la acción en el hilo de eventos (crear el formulario, rellenarlo y
     * pulsar Calcular) y espera hasta 15 s a que el documento tenga la fila
     * esperada. Devuelve las filas de todas las tablas del documento ("a|b|c",
     * con coma decimal pasada a punto) y vacía el documento.
     */
    public static List<String> calcular(Callable<?> accion, String filaEsperada) throws Exception {
        editor();
        List<String> filas = new ArrayList<String>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                accion.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        long limite = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < limite && !filas.contains(filaEsperada)) {
            Thread.sleep(100);
            filas.clear();
            SwingUtilities.invokeAndWait(() -> leerFilas(filas));
        }
        SwingUtilities.invokeAndWait(() -> {
            try {
                editor.getDocumento().remove(0, editor.getDocumento().getLength());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return filas;
    }

    private static void leerFilas(List<String> filas) {
        StyledDocument documento = editor.getDocumento();
        ElementIterator it = new ElementIterator(documento);
        Element elemento;
        while (null != (elemento = it.next())) {
            Component componente = StyleConstants.getComponent(elemento.getAttributes());
            if (null != componente) {
                leerTablas(componente, filas);
            }
        }
    }

    private static void leerTablas(Component componente, List<String> filas) {
        if (componente instanceof JTable) {
            JTable tabla = (JTable) componente;
            for (int f = 0; f < tabla.getRowCount(); f++) {
                StringBuilder fila = new StringBuilder();
                for (int c = 0; c < tabla.getColumnCount(); c++) {
                    fila.append(c > 0 ? "|" : "").append(String.valueOf(tabla.getValueAt(f, c)).replace(',', '.'));
                }
                filas.add(fila.toString());
            }
        }
        if (componente instanceof Container) {
            for (Component hijo : ((Container) componente).getComponents()) {
                leerTablas(hijo, filas);
            }
        }
    }
}
