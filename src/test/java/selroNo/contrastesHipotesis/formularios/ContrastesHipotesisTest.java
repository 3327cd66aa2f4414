/*
 * Checks the sample-size forms for hypothesis tests end to end, and the plugin menu that opens
 * them. Each case from modulos is a Callable built by EditorDePrueba.caso. The parameterized test
 * hands that Callable to EditorDePrueba.calcular, which runs it on the event thread and polls the
 * shared editor's document for up to 15 s until the expected row appears. It then empties the
 * document, so rows left by one case are removed before the next one runs. The menu test registers
 * the plugins from a temporary copy of the descriptor on that same shared editor and clicks every
 * item under Módulos, while a Swing timer records and closes each PluginForm that shows. One
 * further test calls a validator directly, without any form.
 */
package selroNo.contrastesHipotesis.formularios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static selroNo.comun.EditorDePrueba.caso;

import caltaBex.formularios.PluginForm;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

import plugins.entidades.Plugin;
import plugins.operaciones.LeerPlugins;
import priraTo.interfaz.PriraToPlugin;
import rennevan.formularios.RennevanForm;
import selroNo.comun.EditorDePrueba;
import selroNo.contrastesHipotesis.validadores.CorrelacionValidador;
import selroNo.peldetro.MuestreoTamanosBundle;

/**
 * Los catorce tamaños de muestra para contrastes de hipótesis: formulario,
 * Calcular y tabla de resultados en el documento del editor; y las veinte
 * entradas del menú Módulos.
 */
class ContrastesHipotesisTest {

    /**
     * Each case gives a name, a constructor that receives the editor frame as owner, a filler that
     * sets fields on the new form, and the expected row. Fields that are not set keep the form's
     * own defaults. A row matches only if one whole table row has the same text, in the format
     * built by EditorDePrueba.leerFilas: cells joined by '|' and commas turned into points. The
     * number of decimals shown must therefore match too.
     */
    static Stream<Arguments> modulos() {
        return Stream.of(
                caso("calidad de lotes", f -> new CalidadLotesForm(f, false), v -> {
                    v.jPa.setValue(5.0);
                    v.jP0.setValue(15.0);
                }, "80.0|60|5"),
                caso("medias emparejadas", f -> new ComparacionMediasEmparejadasForm(f, false), v -> {
                    v.jDiferencia.setValue(5.0);
                    v.jDesviacion1.setValue(10.0);
                    v.jDesviacion2.setValue(10.0);
                    v.jCoef.setValue(0.5);
                    v.jMaximo.setValue(90.0);
                    v.jInc.setValue(10.0);
                }, "90.0|44"),
                caso("medias emparejadas, potencia con la desviación de las diferencias", f -> new ComparacionMediasEmparejadasForm(f, false), v -> {
                    v.jRBOpcion2.setSelected(true);
                    // The cases that select opcionPotencia set jMinimo, jMaximo and jInc with long
                    // values. Their expected rows begin with a whole number such as 40, not with a
                    // decimal such as 80.0.
                    v.opcionPotencia.setSelected(true);
                    v.jDiferencia.setValue(5.0);
                    v.jDesviacionEstandar.setValue(10.0);
                    v.jMinimo.setValue(20L);
                    v.jMaximo.setValue(40L);
                    // Only the row that begins with the upper bound, 40, is asserted; any other
                    // rows the range produces are read but not checked.
                    v.jInc.setValue(20L);
                }, "40|87.0"),
                caso("medias independientes", f -> new ComparacionMediasIndependientesForm(f, false), v -> {
                    v.jDiferenciaIguales.setValue(5.0);
                    v.jDesviacionIguales.setValue(10.0);
                }, "80.0|64|64|128"),
                caso("proporciones emparejadas", f -> new ComparacionProporcionesEmparejadasForm(f, false), v -> {
                    v.jProporcion1.setValue(30.0);
                    v.jProporcion2.setValue(50.0);
                }, "80.0|96"),
                caso("proporciones emparejadas, potencia", f -> new ComparacionProporcionesEmparejadasForm(f, false), v -> {
                    v.opcionPotencia.setSelected(true);
                    v.jProporcion1.setValue(30.0);
                    v.jProporcion2.setValue(50.0);
                    v.jMinimo.setValue(50L);
                    v.jMaximo.setValue(100L);
                    v.jInc.setValue(50L);
                }, "100|81.7"),
                caso("proporciones independientes", f -> new ComparacionProporcionesIndependientesForm(f, false), v -> {
                    v.jProporcion1.setValue(30.0);
                    v.jProporcion2.setValue(50.0);
                }, "80.0|93|93|186"),
                caso("coeficiente de correlación", f -> new CorrelacionForm(f, false), v -> {
                    v.jRo.setValue(0.3);
                }, "80.0|67|84"),
                caso("equivalencia de medias", f -> new EquivalenciaMediasForm(f, false), v -> {
                    v.jDifMedias.setValue(1.0);
                    v.jDesviacion.setValue(10.0);
                    v.jEquivalencia.setValue(5.0);
                }, "80.0|78|78|156"),
                caso("equivalencia de medias, potencia con diferencia negativa", f -> new EquivalenciaMediasForm(f, false), v -> {
                    v.opcionPotencia.setSelected(true);
                    v.jDifMedias.setValue(-1.0);
                    v.jDesviacion.setValue(10.0);
                    v.jEquivalencia.setValue(5.0);
                    v.jMinimo.setValue(110L);
                    v.jMaximo.setValue(310L);
                    v.jInc.setValue(100L);
                }, "110|67.5"),
                caso("equivalencia de proporciones", f -> new EquivalenciaProporcionesForm(f, false), v -> {
                    v.jProporcion1.setValue(50.0);
                    v.jProporcion2.setValue(50.0);
                    v.jEquivalencia.setValue(10.0);
                }, "80.0|308|308|616"),
                caso("equivalencia de proporciones, razón 2", f -> new EquivalenciaProporcionesForm(f, false), v -> {
                    v.jProporcion1.setValue(75.0);
                    v.jProporcion2.setValue(70.0);
                    v.jEquivalencia.setValue(15.0);
                    // With jRazon at 2.0 the expected cells keep a fixed ratio: 171 × 2 = 342, and
                    // 171 + 342 = 513.
                    v.jRazon.setValue(2.0);
                }, "80.0|171|342|513"),
                caso("casos y controles emparejados", f -> new EstudiosCasosEmparejadosForm(f, false), v -> {
                    v.jCheckP2.setSelected(true);
                    v.jCheckOR.setSelected(true);
                    v.jP2.setValue(20.0);
                    v.jOddsRatio.setValue(2.0);
                }, "80.0|175"),
                caso("casos y controles emparejados, potencia", f -> new EstudiosCasosEmparejadosForm(f, false), v -> {
                    v.opcionPotencia.setSelected(true);
                    v.jCheckP2.setSelected(true);
                    v.jCheckOR.setSelected(true);
                    v.jP2.setValue(20.0);
                    v.jOddsRatio.setValue(2.0);
                    v.jMinimo.setValue(100L);
                    v.jMaximo.setValue(200L);
                    v.jInc.setValue(100L);
                }, "200|85.2"),
                caso("casos y controles independientes", f -> new EstudiosCasosIndependientesForm(f, false), v -> {
                    v.jCheckP2.setSelected(true);
                    v.jCheckOR.setSelected(true);
                    v.jP2.setValue(20.0);
                    v.jOddsRatio.setValue(2.0);
                }, "80.0|172|172|344"),
                caso("casos y controles independientes, potencia", f -> new EstudiosCasosIndependientesForm(f, false), v -> {
                    v.opcionPotencia.setSelected(true);
                    v.jCheckP1.setSelected(true);
                    v.jCheckP2.setSelected(true);
                    v.jP1.setValue(30.0);
                    v.jP2.setValue(20.0);
                    // jControlesPorCaso gets an Integer, while the bounds of the range get longs
                    // and the percentages get doubles.
                    v.jControlesPorCaso.setValue(2);
                    v.jCheckCorreccion.setSelected(true);
                    v.jMinimo.setValue(100L);
                    v.jMaximo.setValue(200L);
                    v.jInc.setValue(100L);
                }, "200|29.2"),
                caso("estudios de cohorte", f -> new EstudiosCohorteForm(f, false), v -> {
                    v.jCheckRiesExp.setSelected(true);
                    v.jCheckRiesNoExp.setSelected(true);
                    v.jRiesgoExpuestos.setValue(20.0);
                    v.jRiesgoNoExp.setValue(10.0);
                }, "80.0|199|199|398"),
                caso("pruebas diagnósticas emparejadas", f -> new PruebasDxGEForm(f, false), v -> {
                    v.jCheckSensibilidad.setSelected(true);
                    v.jSe1.setValue(80.0);
                    v.jSe2.setValue(90.0);
                }, "80.0|202|202|404"),
                caso("pruebas diagnósticas emparejadas, prevalencia", f -> new PruebasDxGEForm(f, false), v -> {
                    v.jCheckSensibilidad.setSelected(true);
                    v.jCheckEspecificidad.setSelected(true);
                    v.jSe1.setValue(80.0);
                    v.jSe2.setValue(90.0);
                    v.jEe1.setValue(85.0);
                    v.jEe2.setValue(95.0);
                    // This expected row begins with 80.000, with three decimals, not 80.0 as in
                    // the other rows. The text has to match that format exactly.
                    v.jRBDesconocida.setSelected(true);
                    v.jP.setValue(20.0);
                }, "80.000|1009"),
                caso("pruebas diagnósticas independientes", f -> new PruebasDxGIForm(f, false), v -> {
                    v.jCheckSensibilidad.setSelected(true);
                    v.jSe1.setValue(80.0);
                    v.jSe2.setValue(90.0);
                }, "80.0|199|199|398"),
                caso("supervivencia", f -> new SupervivenciaForm(f, false), v -> {
                    // The survival form is filled through its input table rather than through
                    // single fields: setValueAt writes row 0, columns 1 and 2.
                    v.entradaJTable.setValueAt(70.0, 0, 1);
                    v.entradaJTable.setValueAt(50.0, 0, 2);
                    v.jPc.setValue(10.0);
                }, "80.0|99|99"),
                caso("supervivencia, tres grupos", f -> new SupervivenciaForm(f, false), v -> {
                    // The number of groups is set before column 3 is written. The expected row
                    // holds three equal cells and their sum, 3 × 121 = 363.
                    v.jSpinnerNumGrupos.setValue(3);
                    v.entradaJTable.setValueAt(70.0, 0, 1);
                    v.entradaJTable.setValueAt(50.0, 0, 2);
                    v.entradaJTable.setValueAt(60.0, 0, 3);
                    v.jPc.setValue(10.0);
                }, "80.0|121|121|121|363"));
    }

    /** Correlación, potencia: los tamaños deben ser mayores que 3, y 3 no se admite. */
    @Test
    void correlacionPotenciaNoAdmiteTamanoTres() {
        // The option text is read from the same resource bundle under the key POTENCIA. validar
        // must return false for these arguments, which include size 3.
        String potencia = MuestreoTamanosBundle.getBundle().getString("POTENCIA");
        assertFalse(new CorrelacionValidador(potencia, 0.3, 95, 3, 3, 0).validar());
    }

    /**
     * name = "{0}" labels each run with its case name. The Callable and the expected row arrive as
     * the second and third arguments produced by caso.
     */
    @ParameterizedTest(name = "{0}")
    @MethodSource("modulos")
    void calcularEscribeLaTablaDeResultados(String nombre, Callable<?> calcular, String fila) throws Exception {
        // calcular returns the rows it read last even when the 15 s run out. A missing row
        // therefore fails with the rows actually found in the message, not with a timeout
        // exception.
        List<String> filas = EditorDePrueba.calcular(calcular, fila);
        assertTrue(filas.contains(fila), nombre + ": " + filas);
    }

    /**
     * El descriptor pone las veinte entradas bajo Módulos, en dos submenús, y
     * cada una abre el diálogo de su título.
     */
    @Test
    void cadaEntradaDelMenuAbreSuDialogo(@TempDir Path dir) throws Exception {
        // The descriptor is copied into an empty temporary directory, so that directory holds only
        // this one file. The source path is relative, so the test has to run from the directory
        // that contains bin/PriraToPlugin.xml.
        Files.copy(Paths.get("bin/PriraToPlugin.xml"), dir.resolve("PriraToPlugin.xml"));
        // This is the shared static editor, so the menus registered here stay on it for any later
        // test in the same run.
        RennevanForm editor = EditorDePrueba.editor();
        List<JMenuItem> entradas = new ArrayList<JMenuItem>();
        // Registration and the menu walk run on the event thread because they create and read
        // Swing components. Checked exceptions from the loader are rethrown unchecked, and
        // invokeAndWait passes them to the test wrapped in an InvocationTargetException.
        SwingUtilities.invokeAndWait(() -> {
            try {
                for (Plugin plugin : LeerPlugins.deDirectorio(dir.toString())) {
                    plugin.registrarSobre(editor);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // The walk expects a fixed shape. Módulos holds a submenu at index 0, that submenu
            // holds further submenus, and those hold the items. Any other kind of component at one
            // of these levels makes a cast throw ClassCastException.
            JMenuBar barra = (JMenuBar) editor.getBarraMenus();
            for (int i = 0; i < barra.getMenuCount(); i++) {
                // The menu is found by its visible text. If the label differs, entradas stays
                // empty and the size check fails.
                if ("Módulos".equals(barra.getMenu(i).getText())) {
                    JMenu tamanos = (JMenu) barra.getMenu(i).getMenuComponent(0);
                    for (int s = 0; s < tamanos.getMenuComponentCount(); s++) {
                        for (java.awt.Component c : ((JMenu) tamanos.getMenuComponent(s)).getMenuComponents()) {
                            entradas.add((JMenuItem) c);
                        }
                    }
                }
            }
        });
        // 20 is the number of items expected in all the submenus of the first Módulos submenu
        // taken together.
        assertEquals(20, entradas.size());
        List<String> abiertos = new ArrayList<String>();
        // A javax.swing.Timer fires on the event thread every 100 ms. A modal dialog opened by
        // doClick keeps dispatching events, so this timer can still fire, record the dialog's
        // title and press its close button, and after that invokeAndWait returns. Titles are added
        // in the order the dialogs appear.
        Timer cerrar = new Timer(100, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof PluginForm && w.isShowing()) {
                    abiertos.add(((PluginForm) w).getTitle());
                    ((PluginForm) w).getBotonCerrar().doClick();
                }
            }
        });
        cerrar.start();
        try {
            for (JMenuItem entrada : entradas) {
                SwingUtilities.invokeAndWait(entrada::doClick);
            }
        } finally {
            // The timer is stopped in finally, so a failure does not leave it firing on the shared
            // event thread during later tests.
            cerrar.stop();
        }
        List<String> textos = new ArrayList<String>();
        for (JMenuItem entrada : entradas) {
            textos.add(entrada.getText());
        }
        // Comparing the two lists checks three things at once: each item opened exactly one
        // dialog, the dialog's title equals the item's text, and the order follows the menu.
        assertEquals(textos, abiertos);
        // This also checks that one title, kept in the static field
        // PriraToPlugin.tituloSupervivencia, is among the menu texts.
        assertTrue(textos.contains(PriraToPlugin.tituloSupervivencia));
    }
}
