/*
 * Drives the chart editor dialog the way a module does, to check accept, cancel, the embedded mode
 * and the pyramid axis thinning. Each test builds the editor on the event thread and, when the
 * dialog must show, runs mostrarOEditarGraficos on a background thread. It then waits for dialogs
 * by polling the window list and presses their buttons on the event thread. The shared
 * EdicionDeGraficas setting is saved before all tests and restored after them, and each test sets
 * the mode it needs.
 */
package renraLia.vistas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import renraLia.util.Configuracion;
import renraLia.util.DLineAnnotation;
import renraLia.util.PiramidesPoblacionRenderer;
import renraLia.util.PiramidesSymbolAxis;

import java.awt.Stroke;
import java.awt.Window;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTick;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.RectangleEdge;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Editor de gráficos: edición a través de sus diálogos, aceptar y cancelar, y la opción
 * EdicionDeGraficas.
 */
class DialogoRenraLiaTest {

    private static boolean habiaConfiguracion;
    private static String edicionOriginal;

    @BeforeAll
    static void guardarConfiguracion() {
        // Whether the configuration file exists decides cleanup: a file the tests themselves
        // created is deleted rather than left behind.
        habiaConfiguracion = new File(Configuracion.CONFIG_FILE_NAME).exists();
        edicionOriginal = Configuracion.getInstance().getProperty("EdicionDeGraficas");
    }

    @AfterAll
    static void restaurarConfiguracion() {
        if (!habiaConfiguracion) {
            new File(Configuracion.CONFIG_FILE_NAME).delete();
        } else if (null != edicionOriginal) {
            Configuracion.getInstance().setProperty("EdicionDeGraficas", edicionOriginal);
        }
    }

    /**
     * Series A holds 11 points (x 0–10, y = x², so 0–100), Series B is empty, and the plot carries
     * one annotation, whose count the accept test checks stays at one.
     */
    private static JFreeChart cartaXY() {
        XYSeries serie = new XYSeries("Serie A");
        for (int i = 0; i <= 10; i++) {
            serie.add(i, i * i);
        }
        XYSeriesCollection datos = new XYSeriesCollection(serie);
        datos.addSeries(new XYSeries("Serie B"));
        JFreeChart carta = ChartFactory.createXYLineChart("Carta", "x", "y", datos,
                PlotOrientation.VERTICAL, true, false, false);
        carta.getXYPlot().addAnnotation(new DLineAnnotation(0, 10));
        return carta;
    }

    private static DialogoRenraLia crearEditor(JFreeChart carta) throws Exception {
        DialogoRenraLia[] editor = new DialogoRenraLia[1];
        // The one-element array lets the lambda hand the editor back from the event thread. The
        // 300 and 200 reappear as the width and height of the returned images.
        SwingUtilities.invokeAndWait(() -> editor[0] =
                new DialogoRenraLia((Window) null, true, 300, 200, new JFreeChart[]{carta}));
        return editor[0];
    }

    /** Espera a que se muestre una ventana de la clase indicada. */
    private static <T extends Window> T esperarVentana(Class<T> clase) throws InterruptedException {
        // Polls 200 times with 50 ms pauses, so about ten seconds, and returns the first showing
        // window of that class.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (clase.isInstance(w) && w.isShowing()) {
                    return clase.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No se mostró " + clase.getSimpleName());
    }

    /** Muestra el editor como hacen los módulos, desde un hilo de cálculo. */
    private static CompletableFuture<Boolean> mostrar(DialogoRenraLia editor) throws Exception {
        // The call stays open until the dialog is accepted or cancelled, so it runs off the event
        // thread, leaving that thread free for the clicks the test sends.
        CompletableFuture<Boolean> resultado =
                CompletableFuture.supplyAsync(editor::mostrarOEditarGraficos);
        // The test clicks only after the dialog is on screen.
        esperarVentana(DialogoRenraLia.class);
        return resultado;
    }

    @Test
    void laEscalaYLosTextosEditadosLleganALasCartasAceptadasSinTocarLaOriginal() throws Exception {
        // "Antes" makes the editor show itself; the embedded test sets "Embebido" instead.
        Configuracion.getInstance().setProperty("EdicionDeGraficas", "Antes");
        JFreeChart original = cartaXY();
        double inferiorOriginal = original.getXYPlot().getRangeAxis().getLowerBound();
        DialogoRenraLia editor = crearEditor(original);
        CompletableFuture<Boolean> aceptado = mostrar(editor);

        // invokeLater lets the test thread go on to look for the scale dialog while the click is
        // still being handled.
        SwingUtilities.invokeLater(() -> editor.botonEscalaV.doClick());
        DialogoEscala escala = esperarVentana(DialogoEscala.class);
        // The three values come back below as the axis lower bound, upper bound and tick size.
        SwingUtilities.invokeAndWait(() -> {
            escala.jFTFMinimo.setValue(-5.0);
            escala.jFTFMaximo.setValue(200.0);
            escala.jFTFPaso.setValue(25.0);
            escala.botonAceptar.doClick();
        });

        SwingUtilities.invokeLater(() -> editor.botonEtiquetas.doClick());
        DialogoEtiquetas etiquetas = esperarVentana(DialogoEtiquetas.class);
        SwingUtilities.invokeAndWait(() -> {
            ((JTextField) etiquetas.panelEtiquetas.getComponent(1)).setText("  Otra serie ");
            etiquetas.botonAceptar.doClick();
        });

        SwingUtilities.invokeAndWait(() -> editor.botonAceptar.doClick());
        // True means the editor was accepted; ten seconds is the limit before the future fails.
        assertTrue(aceptado.get(10, TimeUnit.SECONDS));

        JFreeChart editada = editor.getCartas().get(0);
        NumberAxis eje = (NumberAxis) editada.getXYPlot().getRangeAxis();
        assertEquals(-5.0, eje.getLowerBound());
        assertEquals(200.0, eje.getUpperBound());
        assertEquals(25.0, eje.getTickUnit().getSize());
        assertEquals("Serie A", editada.getPlot().getLegendItems().get(0).getLabel());
        assertEquals("Otra serie", editada.getPlot().getLegendItems().get(1).getLabel());
        // Renaming a series keeps its colour: the legend fill matches the renderer's paint for
        // series 1.
        assertEquals(((org.jfree.chart.renderer.AbstractRenderer) editada.getXYPlot().getRenderer()).lookupSeriesPaint(1),
                editada.getPlot().getLegendItems().get(1).getFillPaint());
        assertEquals(1, editada.getXYPlot().getAnnotations().size());
        assertEquals(300, editor.getImagenes().get(0).getIconWidth());
        assertEquals(200, editor.getImagenes().get(0).getIconHeight());
        // No storage path is recorded for the chart.
        assertNull(editor.getRutasAlmacenamiento().get(0));

        // La carta original no cambia
        assertEquals(inferiorOriginal, original.getXYPlot().getRangeAxis().getLowerBound());
        assertEquals("Serie B", original.getPlot().getLegendItems().get(1).getLabel());
    }

    @Test
    void losEstilosCambianSoloLoElegidoYLasSeriesSinMarcadoresSiguenSinEllos() throws Exception {
        // Two line series over five categories c0–c4: A rises 0–4, B falls 5–1.
        Configuracion.getInstance().setProperty("EdicionDeGraficas", "Antes");
        DefaultCategoryDataset datos = new DefaultCategoryDataset();
        for (int i = 0; i < 5; i++) {
            datos.addValue(i, "A", "c" + i);
            datos.addValue(5 - i, "B", "c" + i);
        }
        DialogoRenraLia editor = crearEditor(ChartFactory.createLineChart("", "", "", datos,
                PlotOrientation.VERTICAL, true, false, false));
        CompletableFuture<Boolean> aceptado = mostrar(editor);

        SwingUtilities.invokeLater(() -> editor.botonEstilos.doClick());
        DialogoEstilos estilos = esperarVentana(DialogoEstilos.class);
        Stroke[] elegido = new Stroke[1];
        SwingUtilities.invokeAndWait(() -> {
            // The first style row belongs to series 0; its marker combo has nothing selected,
            // matching series drawn without shapes.
            PanelEstilos fila = (PanelEstilos) estilos.panelEstilos.getComponent(0);
            assertNull(fila.getFormatoFormas().getSelectedItem());
            fila.getFormatoLineas().setSelectedIndex(4);
            // The stroke object itself is kept so the renderer can be compared to exactly what was
            // chosen.
            elegido[0] = (Stroke) fila.getFormatoLineas().getSelectedItem();
            estilos.botonAceptar.doClick();
        });
        SwingUtilities.invokeAndWait(() -> editor.botonAceptar.doClick());
        assertTrue(aceptado.get(10, TimeUnit.SECONDS));

        LineAndShapeRenderer renderer =
                (LineAndShapeRenderer) editor.getCartas().get(0).getCategoryPlot().getRenderer();
        // Only series 0's stroke changes, and neither series gains shapes, since no marker was
        // picked.
        assertEquals(elegido[0], renderer.getSeriesStroke(0));
        assertFalse(renderer.getItemShapeVisible(0, 0));
        assertFalse(renderer.getItemShapeVisible(1, 0));
    }

    @Test
    void alCancelarNoHayImagenes() throws Exception {
        Configuracion.getInstance().setProperty("EdicionDeGraficas", "Antes");
        DialogoRenraLia editor = crearEditor(cartaXY());
        CompletableFuture<Boolean> aceptado = mostrar(editor);
        // Cancel alone closes the editor, so the future yields false and no images are built.
        SwingUtilities.invokeAndWait(() -> editor.botonCancelar.doClick());
        assertFalse(aceptado.get(10, TimeUnit.SECONDS));
        assertNull(editor.getImagenes());
    }

    @Test
    void enModoEmbebidoDevuelveLasImagenesSinMostrarse() throws Exception {
        Configuracion.getInstance().setProperty("EdicionDeGraficas", "Embebido");
        DialogoRenraLia editor = crearEditor(cartaXY());
        // Called straight from the test thread, because in embedded mode the dialog is never shown
        // and the call returns at once.
        assertTrue(editor.mostrarOEditarGraficos());
        assertFalse(editor.isShowing());
        assertNotNull(editor.getImagenes());
        assertEquals(200, editor.getImagenes().get(0).getIconHeight());
    }

    @Test
    void laPiramideMuestraUnSimboloDeCadaXEnSuPosicion() throws Exception {
        // Ten age labels "0"–"9" placed at the middle of each unit band, 0.5 to 9.5.
        String[] edades = new String[10];
        double[] posiciones = new double[10];
        for (int i = 0; i < 10; i++) {
            edades[i] = String.valueOf(i);
            posiciones[i] = i + 0.5;
        }
        XYSeries serie = new XYSeries("Hombres");
        serie.add(1, -3);
        JFreeChart carta = ChartFactory.createXYBarChart("", "Edad", false, "", new XYSeriesCollection(serie),
                PlotOrientation.HORIZONTAL, false, false, false);
        XYPlot plot = carta.getXYPlot();
        plot.setRenderer(new PiramidesPoblacionRenderer());
        plot.setDomainAxis(new PiramidesSymbolAxis("Edad", edades, posiciones));
        // A range of 0–10 keeps every label position inside the axis.
        plot.getDomainAxis().setRange(0, 10);

        DialogoRenraLia editor = crearEditor(carta);
        // Asks for a label on every fifth category only.
        SwingUtilities.invokeAndWait(() -> editor.establecerCadaXCategorias(5));

        PiramidesSymbolAxis eje = (PiramidesSymbolAxis) editor.getCartas().get(0).getXYPlot().getDomainAxis();
        // A scratch graphics context and a 300×200 area are enough to compute ticks; LEFT is the
        // domain axis edge in a horizontal plot.
        List marcas = eje.refreshTicks(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).createGraphics(),
                new AxisState(), new Rectangle2D.Double(0, 0, 300, 200), RectangleEdge.LEFT);
        // Every fifth label from the first survives: "0" at 0.5 and "5" at 5.5, while the axis
        // still holds all ten symbols.
        assertEquals(2, marcas.size());
        assertEquals("0", ((NumberTick) marcas.get(0)).getText());
        assertEquals(0.5, ((NumberTick) marcas.get(0)).getValue());
        assertEquals("5", ((NumberTick) marcas.get(1)).getText());
        assertEquals(5.5, ((NumberTick) marcas.get(1)).getValue());
        assertEquals(10, eje.getSymbols().length);
    }
}
