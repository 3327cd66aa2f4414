/*
 * Drives the sample-size forms for confidence intervals through the shared editor, and also checks
 * several behaviours of single forms. The parameterized test runs each case from modulos with
 * EditorDePrueba.calcular, which clicks Calcular on the event thread and polls the document for
 * the expected row. The other tests cover these cases: Calcular after the warning about the step,
 * the range MediaController keeps when the minimum changes, the Tab order in the diagnostic form,
 * and main.Main opening its dialog over an editor window. Warning dialogs and forms are closed by
 * a timer, by dispose or by the close button, so no window stays showing.
 */
package selroNo.intervalosConfianza.formularios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static selroNo.comun.EditorDePrueba.caso;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

import rennevan.formularios.RennevanForm;
import selroNo.comun.EditorDePrueba;

/**
 * Los seis tamaños de muestra para intervalos de confianza: formulario,
 * Calcular y tabla de resultados en el documento del editor.
 */
class IntervalosConfianzaTest {

    /**
     * Cases without opcionPrecision pass doubles as bounds, and their expected rows begin with a
     * value that has three decimals. Cases with opcionPrecision pass longs, and their rows begin
     * with a whole number. The cell text follows EditorDePrueba.leerFilas: cells joined by '|' and
     * commas turned into points.
     */
    static Stream<Arguments> modulos() {
        return Stream.of(
                caso("media", f -> new MediaForm(f, false), v -> {
                    v.jDesviacion.setValue(10.0);
                    v.jMinimo.setValue(1.0);
                    v.jMaximo.setValue(3.0);
                    v.jInc.setValue(1.0);
                }, "3.000|43"),
                caso("proporción", f -> new ProporcionForm(f, false), v -> {
                    v.jProporcion.setValue(30.0);
                    v.jMinimo.setValue(5.0);
                    v.jMaximo.setValue(10.0);
                    v.jInc.setValue(5.0);
                }, "10.000|81"),
                caso("proporción, precisión de cada tamaño", f -> new ProporcionForm(f, false), v -> {
                    v.opcionPrecision.setSelected(true);
                    v.jTamPob.setValue(1000L);
                    v.jProporcion.setValue(30.0);
                    v.jMinimo.setValue(100L);
                    v.jMaximo.setValue(300L);
                    v.jInc.setValue(100L);
                }, "300|4.339"),
                caso("media, precisión con efecto de diseño", f -> new MediaForm(f, false), v -> {
                    v.opcionPrecision.setSelected(true);
                    v.jDesviacion.setValue(10.0);
                    v.jEfectoDiseño.setValue(2.0);
                    v.jMinimo.setValue(100L);
                    v.jMaximo.setValue(300L);
                    // Of the range from 100 to 300 in steps of 100, only the row for 200 is
                    // asserted.
                    v.jInc.setValue(100L);
                }, "200|1.960"),
                caso("proporción, precisión con efecto de diseño", f -> new ProporcionForm(f, false), v -> {
                    v.opcionPrecision.setSelected(true);
                    v.jTamPob.setValue(1000L);
                    v.jProporcion.setValue(30.0);
                    // The inputs are the same as in the precision case for proportions above, plus
                    // jEfectoDiseño = 2.0. The expected value for 300 moves from 4.339 to 6.136,
                    // which is 4.339 × √2 to three decimals.
                    v.jEfectoDiseño.setValue(2.0);
                    v.jMinimo.setValue(100L);
                    v.jMaximo.setValue(300L);
                    v.jInc.setValue(100L);
                }, "300|6.136"),
                caso("concordancia", f -> new ConcordanciaForm(f, false), v -> {
                    v.jK.setValue(0.6);
                    v.jP1.setValue(30.0);
                    v.jP2.setValue(30.0);
                    v.jMinimo.setValue(0.1);
                    v.jMaximo.setValue(0.2);
                    v.jInc.setValue(0.1);
                }, "0.200|74"),
                caso("odds ratio", f -> new OddsRatioForm(f, false), v -> {
                    v.jCheckP1.setSelected(true);
                    v.jCheckOR.setSelected(true);
                    v.jP1.setValue(30.0);
                    v.jOddsRatio.setValue(2.0);
                    v.jMinimo.setValue(20.0);
                    v.jMaximo.setValue(40.0);
                    v.jInc.setValue(20.0);
                }, "40.000|172|172"),
                caso("riesgo relativo", f -> new RiesgoRelativoForm(f, false), v -> {
                    v.jCheckP1.setSelected(true);
                    v.jCheckP0.setSelected(true);
                    v.jP1.setValue(20.0);
                    v.jP0.setValue(10.0);
                    v.jMinimo.setValue(20.0);
                    v.jMaximo.setValue(40.0);
                    v.jInc.setValue(20.0);
                }, "40.000|192|192|384"),
                caso("sensibilidad y especificidad", f -> new SensibilidadYEspecifidadForm(f, false), v -> {
                    v.jCheckSensibilidad.setSelected(true);
                    v.jSe.setValue(80.0);
                    v.jMinimo.setValue(5.0);
                    v.jMaximo.setValue(10.0);
                    v.jInc.setValue(5.0);
                }, "5.000|246|246|492"));
    }

    @ParameterizedTest(name = "{0}")
    @MethodSource("modulos")
    void calcularEscribeLaTablaDeResultados(String nombre, Callable<?> calcular, String fila) throws Exception {
        // The returned rows go into the failure message, so a missing row lists what the document
        // did hold.
        List<String> filas = EditorDePrueba.calcular(calcular, fila);
        assertTrue(filas.contains(fila), nombre + ": " + filas);
    }

    /**
     * Tras el aviso de que el incremento supera la diferencia entre máximo y
     * mínimo, el siguiente Calcular también escribe sus resultados.
     */
    @Test
    void trasRecortarElIncrementoCalcularEscribe() throws Exception {
        // Every 200 ms the timer disposes any showing JDialog whose first content component is a
        // JOptionPane, which is how the warning gets closed without any user.
        Timer cerrarAviso = new Timer(200, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    w.dispose();
                }
            }
        });
        cerrarAviso.start();
        try {
            List<String> filas = EditorDePrueba.calcular(() -> {
                MediaForm v = new MediaForm(EditorDePrueba.editor(), false);
                v.jDesviacion.setValue(10.0);
                v.jMinimo.setValue(1.0);
                v.jMaximo.setValue(3.0);
                v.jInc.setText("5");
                // setText alone sends no key events, so a KEY_RELEASED event is sent by hand.
                // Listeners on key release then see a step of 5, which is larger than 3 − 1 = 2.
                v.jInc.dispatchEvent(new KeyEvent(v.jInc, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_5, '5'));
                // The expected row, 3.000|43, is the same as in the plain media case. Calcular
                // must still write the row for the maximum of 3 after the warning.
                v.botonCalcular.doClick();
                return v;
            }, "3.000|43");
            assertTrue(filas.contains("3.000|43"), filas.toString());
        } finally {
            // The timer is stopped in finally, so it does not keep disposing dialogs on the event
            // thread during other tests.
            cerrarAviso.stop();
        }
    }

    /**
     * Un mínimo nuevo por debajo del máximo deja el máximo y el incremento pasa a ser la nueva
     * diferencia; uno por encima del máximo lo arrastra y el incremento queda en 0.
     */
    @Test
    void cambiarElMinimoMantieneUnRangoCoherente() throws Exception {
        RennevanForm editor = EditorDePrueba.editor();
        List<Double> valores = new ArrayList<Double>();
        SwingUtilities.invokeAndWait(() -> {
            MediaForm v = new MediaForm(editor, false);
            // The controller is built with null as its second argument. Its handler is called by
            // hand with a "value" event, so the test does not depend on setValue reaching this
            // controller.
            MediaController c = new MediaController(v, null);
            v.jMinimo.setValue(10.0);
            v.jMaximo.setValue(50.0);
            // Trace from 10 to 50. A minimum of 20 keeps the maximum at 50 and sets jInc to 50 −
            // 20 = 30. A minimum of 60 pulls the maximum up to 60 and sets jInc to 60 − 60 = 0.
            // The values are added in that order: 50, 30, 60, 0.
            for (double min : new double[] {20.0, 60.0}) {
                v.jMinimo.setValue(min);
                c.jMinimoPropertyChange(new PropertyChangeEvent(v.jMinimo, "value", null, min), v.jMinimo, v.jMaximo, v.jInc);
                // The values are read as Number, so a Long or a Double from the field compares the
                // same as a double.
                valores.add(((Number) v.jMaximo.getValue()).doubleValue());
                valores.add(((Number) v.jInc.getValue()).doubleValue());
            }
            // The form is disposed on the event thread, so it does not stay in the window list
            // that other tests search.
            v.dispose();
        });
        assertEquals(Arrays.asList(50.0, 30.0, 60.0, 0.0), valores);
    }

    /** Con las dos pruebas, razón conocida y precisión, Tab lleva de la razón conocida a su campo. */
    @Test
    void tabLlegaALaRazonConLasDosPruebasYPrecision() throws Exception {
        // An assertion failure is an Error, not an Exception. It escapes this catch, and
        // invokeAndWait hands it back wrapped, which still fails the test.
        SwingUtilities.invokeAndWait(() -> {
            try {
                SensibilidadYEspecifidadForm v = new SensibilidadYEspecifidadForm(EditorDePrueba.editor(), false);
                v.jCheckSensibilidad.setSelected(true);
                v.jCheckEspecificidad.setSelected(true);
                v.opcionPrecision.setSelected(true);
                // The form itself is the focus cycle root here. The policy must return the very
                // jRazon object as the component after jRBConocida.
                assertSame(v.jRazon, v.getFocusTraversalPolicy().getComponentAfter(v, v.jRBConocida));
                v.dispose();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** main.Main abre PRUEBAS DIAGNÓSTICAS sobre la ventana del editor del programa. */
    @Test
    void mainAbreElDialogoSobreElEditor() throws Exception {
        // The windows that exist before the call are remembered, so the search below only accepts
        // a dialog that main created.
        List<Window> antes = Arrays.asList(Window.getWindows());
        main.Main.main(new String[0]);
        Window dialogo = null;
        // The loop polls up to 150 times with 100 ms sleeps, about 15 s, and stops at the first
        // match. If nothing matches, dialogo stays null and the getOwner call fails with
        // NullPointerException.
        for (int i = 0; i < 150 && null == dialogo; i++, Thread.sleep(100)) {
            for (Window w : Window.getWindows()) {
                // The ternary keeps the earlier value when a window does not qualify, so the last
                // qualifying window in the list is the one kept.
                dialogo = w instanceof SensibilidadYEspecifidadForm && w.isShowing() && !antes.contains(w) ? w : dialogo;
            }
        }
        Window owner = dialogo.getOwner();
        SwingUtilities.invokeAndWait(((SensibilidadYEspecifidadForm) dialogo).getBotonCerrar()::doClick);
        assertTrue(owner instanceof RennevanForm, String.valueOf(owner));
        // Disposing the owner closes the editor window that main opened. This step is only reached
        // when the assertion passes.
        owner.dispose();
    }
}
