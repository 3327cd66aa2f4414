/*
 * Builds box-and-whisker charts from data columns chosen in a plugin form and then writes them
 * into a report. Pressing the automatic-entry button loads a GraficosDiagramaCajasDatos source and
 * shows its column headers in four lists. Pressing Calcular hands a validator over that source to
 * the inherited presentaErrores_Resultados. calculaResultados builds one chart, or one chart per
 * distinct segment value, and runs them through an editor dialog, where the user accepts or
 * rejects them. presentaResultados reads the images, charts and save paths stored by
 * calculaResultados, so it depends on calculaResultados having run and the charts having been
 * accepted.
 */
package garnoDor.formularios;

import garnoDor.datos.GraficosDiagramaCajasDatos;
import garnoDor.peldetro.GarnoDorBundleBuilder;
import garnoDor.util.RennevanBoxAndWhiskerRenderer;
import garnoDor.validadores.GraficosDiagramaCajasValidador;

import renraLia.vistas.DialogoRenraLia;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.formularios.PluginController;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.BoxAndWhiskerToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.data.statistics.BoxAndWhiskerCalculator;
import org.jfree.data.statistics.BoxAndWhiskerCategoryDataset;
import org.jfree.data.statistics.BoxAndWhiskerItem;
import org.jfree.data.statistics.DefaultBoxAndWhiskerCategoryDataset;

/**
 * Gráficos de diagramas de cajas
 *
 */
class GraficosDiagramaCajasController extends PluginController {

    /**
     * Hoja de cálculo
     */
    private HashMap<String, ArrayList> mapaResultados;
    /**
     * Fuentes externas a la tabla de datos
     */
    private GraficosDiagramaCajasDatos datosExternos;
    /**
     * Header names copied from the data source when the automatic-entry button is pressed; they
     * back the list models shown in the form.
     */
    private String segmentar;
    private String categorias;
    private ArrayList<String> resumir;
    /**
     * Images accepted in the editor dialog, in the order the charts were built; they are
     * index-aligned with cartas and rutas.
     */
    private ArrayList<ImageIcon> graficos;
    private ArrayList<JFreeChart> cartas;
    private String grupos;
    /**
     * Save path per accepted chart from the editor; an entry can be null, and the report then
     * prints no path line for that chart.
     */
    private ArrayList<String> rutas;
    private final GraficosDiagramaCajasForm vista;
    /**
     * Localized strings for the report headings and the messages.
     */
    private final ResourceBundle bundle = GarnoDorBundleBuilder.getBundle();

    /**
     * Constructor de la clase
     *
     * @param vista GraficosDiagramaCajasForm
     * @param vistaParent Frame
     */
    GraficosDiagramaCajasController(GraficosDiagramaCajasForm vista,
            Frame vistaParent) {
        super(vista, vistaParent);
        this.vista = vista;
    }

    /**
     * Acciones a realizar tras pulsar el botón Limpiar
     */
    @Override
    public void botonLimpiarActionPerformed() {
        // Empty list models replace the filled ones, so the four selection lists show nothing
        // until the automatic-entry button is pressed again.
        vista.jLResumir.setModel(new DefaultListModel());
        vista.jLCategorias.setModel(new DefaultListModel());
        vista.jLGrupos.setModel(new DefaultListModel());
        vista.jLSegmentar.setModel(new DefaultListModel());
        vista.jCheckOcultarAtipicas.setSelected(false);
        // The filter and the controller stop referring to the old data source; a new calculation
        // needs the automatic-entry button to build a fresh one.
        vista.filtro.setDatos(null);
        datosExternos = null;
        liberarAsistente();
    }

    /**
     * Fijar la relación del orden de focos en un formulario
     *
     * @see PluginsFocusTraversalPolicy
     */
    @Override
    public void setPluginTransversalPolicy() {
        // Only these five controls are in the focus cycle, in this order; the selection lists are
        // not part of it.
        Vector order = new Vector<>(5);
        order.add(vista.botonAutomatico);
        order.add(vista.jCheckOcultarAtipicas);
        order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);
        order.add(vista.botonCerrar);
        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        vista.setFocusTraversalPolicy(focuspolicy);
    }

    /**
     * Acciones a realizar tras pulsar el botón Entrada de datos automática.
     *
     * @param evt ActionEvent
     */
    @Override
    public void botonAutomaticoActionPerformed(ActionEvent evt) {
        // Fuentes externas a la tabla de datos
        if (null == formPral) {
            // Without a main form there is no progress bar or label, so the data source is built
            // with nulls for both.
            datosExternos = new GraficosDiagramaCajasDatos(vista, null, null);
        } else {
            datosExternos = new GraficosDiagramaCajasDatos(vista, formPral.getProgressBar(),
                    formPral.getLabelProgreso());
        }
        // The filter gets the new source before the load check, so it holds it even when the check
        // fails below.
        vista.filtro.setDatos(datosExternos);

        // Carga de datos
        if (!comprobarDatosExternos(datosExternos)) {
            // On a failed check the lists and header fields keep whatever they held before.
            return;
        }

        // Selección de resumir
        resumir = datosExternos.getCabecerasResumir();
        // One list entry per summarized column, in the order the source returns them.
        DefaultListModel modeloListasR = new DefaultListModel();
        for (String resumen : resumir) {
            modeloListasR.addElement(resumen);
        }
        vista.jLResumir.setModel(modeloListasR);

        // Selección de categorias
        categorias = datosExternos.getCabeceraCategorias();
        DefaultListModel modeloListasD = new DefaultListModel();
        // Categories, groups and segmentation each hold a single header, so each list gets exactly
        // one entry.
        modeloListasD.addElement(categorias);
        vista.jLCategorias.setModel(modeloListasD);

        // Agrupar por el campo
        grupos = datosExternos.getCabeceraGrupos();
        DefaultListModel modeloListasG = new DefaultListModel();
        modeloListasG.addElement(grupos);
        vista.jLGrupos.setModel(modeloListasG);

        // Segmentar por el campo
        segmentar = datosExternos.getCabeceraSegmentar();
        DefaultListModel modeloListasS = new DefaultListModel();
        modeloListasS.addElement(segmentar);
        vista.jLSegmentar.setModel(modeloListasS);
    }

    /**
     * Acciones a realizar tras pulsar el botón Calcular resultados.
     *
     * @param evt ActionEvent
     */
    @Override
    public void botonCalcularActionPerformed(ActionEvent evt) {

        // Comprobación de condiciones
        GraficosDiagramaCajasValidador validador = new GraficosDiagramaCajasValidador(datosExternos);
        // The validator wraps the current data source, which is null when the automatic-entry
        // button has not been pressed since the last clear.
        presentaErrores_Resultados(validador);
    }

    /**
     * Efectúa los cálculos y guarda los resultados
     *
     * @return Los resultados
     */
    @Override
    public String[][] calculaResultados() {
        // The running bounds start at opposite infinities so the first real maximum or minimum
        // replaces them; they stay infinite only if every value list is empty or all null.
        double max = Double.NEGATIVE_INFINITY;
        double min = Double.POSITIVE_INFINITY;

        ArrayList<JFreeChart> cartasAntesEdit = new ArrayList<JFreeChart>();
        // With no segmentation header, all boxes go into one chart. Otherwise one chart is built
        // per distinct segment value. Inside each chart, four cases decide the series and the
        // columns: the series are the summarized columns or the group values, and the column key
        // is "" or the category value.
        if (null == datosExternos.getCabeceraSegmentar()) {
            // Segmentación vacía
            boolean leyenda = false;
            DefaultBoxAndWhiskerCategoryDataset dataset = new DefaultBoxAndWhiskerCategoryDataset();

            if (null == datosExternos.getCabeceraCategorias()) {
                // categorias vacía
                if (null == datosExternos.getCabeceraGrupos()) {
                    // no hay agrupación
                    for (int i = 0; i < datosExternos.getCabecerasResumir().size(); i++) {
                        // The true flag makes the JFreeChart calculator drop null and NaN values
                        // before computing the quartiles, mean and whiskers.
                        BoxAndWhiskerItem item = BoxAndWhiskerCalculator.calculateBoxAndWhiskerStatistics(
                                datosExternos.getValoresResumirPorIndice(i), true);
                        max = Math.max(max, this.getMax(datosExternos.getValoresResumirPorIndice(i)));
                        min = Math.min(min, this.getMin(datosExternos.getValoresResumirPorIndice(i)));
                        // The row key is the series (the summarized column name). The empty column
                        // key puts every box under a single unnamed category.
                        dataset.add(item, datosExternos.getCabecerasResumir().get(i), "");
                        // The legend is turned on only once a second series exists. One summarized
                        // column gives no legend; with two, the legend turns on at i = 1.
                        if (i > 0) {
                            leyenda = true;
                        }
                    }
                } else {
                    // hay agrupación
                    for (String grupo : datosExternos.getDistinctValoresGrupos()) {
                        datosExternos.getValoresResumirSgGrupo(grupo);
                        BoxAndWhiskerItem item = BoxAndWhiskerCalculator.calculateBoxAndWhiskerStatistics(
                                datosExternos.getValoresResumirSgGrupo(grupo), true);
                        max = Math.max(max, this.getMax(datosExternos.getValoresResumirSgGrupo(grupo)));
                        min = Math.min(min, this.getMin(datosExternos.getValoresResumirSgGrupo(grupo)));
                        // Each distinct group value is its own series, so any group at all turns
                        // the legend on.
                        dataset.add(item, grupo, "");
                        leyenda = true;
                    }
                }
            } else {
                // hay categorias
                for (String categoria : datosExternos.getDistinctValoresCategorias()) {
                    if (null == datosExternos.getCabeceraGrupos()) {
                        // no hay agrupación
                        for (int i = 0; i < datosExternos.getCabecerasResumir().size(); i++) {
                            BoxAndWhiskerItem item = BoxAndWhiskerCalculator.calculateBoxAndWhiskerStatistics(
                                    datosExternos.getValoresResumirPorIndiceSgCategoria(i, categoria), true);
                            max = Math.max(max, this.getMax(datosExternos.getValoresResumirPorIndiceSgCategoria(i, categoria)));
                            min = Math.min(min, this.getMin(datosExternos.getValoresResumirPorIndiceSgCategoria(i, categoria)));
                            // The category value is the column key, so the boxes of the different
                            // summarized columns sit side by side within each category.
                            dataset.add(item, datosExternos.getCabecerasResumir().get(i), categoria);
                            if (i > 0) {
                                leyenda = true;
                            }
                        }
                    } else {
                        // hay agrupación
                        for (String grupo : datosExternos.getDistinctValoresGruposSgCategoria(categoria)) {
                            BoxAndWhiskerItem item = BoxAndWhiskerCalculator.calculateBoxAndWhiskerStatistics(
                                    datosExternos.getValoresResumirSgCategoriaSgGrupo(categoria, grupo), true);
                            max = Math.max(max, this.getMax(datosExternos.getValoresResumirSgCategoriaSgGrupo(categoria, grupo)));
                            min = Math.min(min, this.getMin(datosExternos.getValoresResumirSgCategoriaSgGrupo(categoria, grupo)));
                            dataset.add(item, grupo, categoria);
                            leyenda = true;
                        }
                    }
                }
            }
            // Progress is set to 50 once the single dataset is complete, before the chart is
            // built.
            porcentajeCalculado = 50;
            cartasAntesEdit.add(this.generarGrafico("", dataset, leyenda, max, min));

        } else {
            // Segmentación no vacía
            int numSegmentos = datosExternos.getDistinctValoresSegmentar().size() + 1;
            int n = 1;
            for (String segmento : datosExternos.getDistinctValoresSegmentar()) {
                // The bounds and the legend flag are reset per segment, so each chart's value axis
                // fits only its own segment's data.
                max = Double.NEGATIVE_INFINITY;
                min = Double.POSITIVE_INFINITY;
                boolean leyenda = false;
                DefaultBoxAndWhiskerCategoryDataset dataset = new DefaultBoxAndWhiskerCategoryDataset();

                if (null == datosExternos.getCabeceraCategorias()) {
                    // categorias vacía
                    if (null == datosExternos.getCabeceraGrupos()) {
                        // no hay agrupación
                        for (int i = 0; i < datosExternos.getCabecerasResumir().size(); i++) {
                            BoxAndWhiskerItem item = BoxAndWhiskerCalculator.calculateBoxAndWhiskerStatistics(
                                    datosExternos.getValoresResumirPorIndiceSgSegmento(i, segmento), true);
                            max = Math.max(max, this.getMax(datosExternos.getValoresResumirPorIndiceSgSegmento(i, segmento)));
                            min = Math.min(min, this.getMin(datosExternos.getValoresResumirPorIndiceSgSegmento(i, segmento)));
                            dataset.add(item, datosExternos.getCabecerasResumir().get(i), "");
                            if (i > 0) {
                                leyenda = true;
                            }
                        }
                    } else {
                        // hay agrupación
                        for (String grupo : datosExternos.getDistinctValoresGruposSgSegmento(segmento)) {
                            BoxAndWhiskerItem item = BoxAndWhiskerCalculator.calculateBoxAndWhiskerStatistics(
                                    datosExternos.getValoresResumirSgGrupoSgSegmento(grupo, segmento), true);
                            max = Math.max(max, this.getMax(datosExternos.getValoresResumirSgGrupoSgSegmento(grupo, segmento)));
                            min = Math.min(min, this.getMin(datosExternos.getValoresResumirSgGrupoSgSegmento(grupo, segmento)));
                            dataset.add(item, grupo, "");
                            leyenda = true;
                        }
                    }
                } else {
                    // hay categorias
                    if (null == datosExternos.getCabeceraGrupos()) {
                        // Only categories present within this segment are iterated, so a chart
                        // gets no empty columns for categories the segment lacks.
                        for (String categoria : datosExternos.getDistinctValoresCategoriasSgSegmento(segmento)) {
                            for (int i = 0; i < datosExternos.getCabecerasResumir().size(); i++) {
                                BoxAndWhiskerItem item = BoxAndWhiskerCalculator.calculateBoxAndWhiskerStatistics(
                                        datosExternos.getValoresResumirPorIndiceSgCategoriaSgSegmento(i, categoria, segmento), true);
                                max = Math.max(max, this.getMax(datosExternos.getValoresResumirPorIndiceSgCategoriaSgSegmento(i, categoria, segmento)));
                                min = Math.min(min, this.getMin(datosExternos.getValoresResumirPorIndiceSgCategoriaSgSegmento(i, categoria, segmento)));
                                dataset.add(item, datosExternos.getCabecerasResumir().get(i), categoria);
                                if (i > 0) {
                                    leyenda = true;
                                }
                            }
                        }
                    } else {
                        // hay agrupación
                        for (String categoria : datosExternos.getDistinctValoresCategoriasSgSegmento(segmento)) {
                            // Groups are narrowed by both category and segment, so each pair
                            // yields only the boxes that actually occur.
                            for (String grupo : datosExternos.getDistinctValoresGruposSgCategoriaSgSegmento(categoria, segmento)) {
                                BoxAndWhiskerItem item = BoxAndWhiskerCalculator.calculateBoxAndWhiskerStatistics(
                                        datosExternos.getValoresResumirSgCategoriaSgGrupoSgSegmento(categoria, grupo, segmento), true);
                                max = Math.max(max, this.getMax(datosExternos.getValoresResumirSgCategoriaSgGrupoSgSegmento(categoria, grupo, segmento)));
                                min = Math.min(min, this.getMin(datosExternos.getValoresResumirSgCategoriaSgGrupoSgSegmento(categoria, grupo, segmento)));
                                dataset.add(item, grupo, categoria);
                                leyenda = true;
                            }
                        }
                    }
                }
                // The chart title has the form header=value, for example region=North.
                String titulo = datosExternos.getCabeceraSegmentar() + "=" + segmento;
                cartasAntesEdit.add(this.generarGrafico(titulo, dataset, leyenda, max, min));
                // Post-increment uses the current n and then increases it, so the first finished
                // segment reports 1*90/numSegmentos.
                porcentajeCalculado = n++ * 90 / numSegmentos;
            }
        }

        // All charts are passed to the editor in build order; presentaResultados later assumes the
        // returned lists keep that order.
        DialogoRenraLia editor = new DialogoRenraLia(vista, true, 450, 250, cartasAntesEdit.toArray(
                new JFreeChart[cartasAntesEdit.size()]));

        // inhibir is raised before the dialog opens and is lowered only when the user accepts and
        // images come back. On cancel, graficos, cartas and rutas keep their earlier values.
        inhibir = true;
        boolean graficosAceptados = editor.mostrarOEditarGraficos();
        if (graficosAceptados && editor.getImagenes() != null) {
            inhibir = false;
            graficos = editor.getImagenes();
            cartas = editor.getCartas();
            rutas = editor.getRutasAlmacenamiento();
        }
        // Returns the inherited resultados unchanged; the output of this method lives in graficos,
        // cartas and rutas.
        return resultados;

    }

    /**
     * Obtiene la hoja de calculo del análisis
     *
     * @return La hoja de cálculo
     */
    @Override
    public HashMap<String, ArrayList> obtenerHojaCalculo() {
        return mapaResultados;
    }

    /**
     * Presenta los resultados calculados en la presentadora vista
     */
    @Override
    public void presentaResultados() {
        // The report is written through the main form, under the method key "graficosCajas".
        Presentador presentadora = new Presentador(formPral);
        presentadora.setMetodo("graficosCajas");

        //Título
        presentadora.presentaTitulo(vista.titulo);
        //Información del archivo de datos
        presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion,
                new String[]{bundle.getString("GarnoDorDatos.Dato2"),
                    bundle.getString("GraficosDiagramaCajasDatos.Dato1"),
                    bundle.getString("GarnoDorDatos.Dato3"), bundle.getString("GarnoDorDatos.Dato1")});

        // The filter section is printed only when a filter string is set; an empty string skips
        // it.
        if (!"".equals(vista.filtro.getCadenaDeFiltrado())) {
            presentadora.insertaCadena(bundle.getString("TituloPanelDatos.Text") + ":" + "\n\n", "Tahoma", 12, Color.BLACK,
                    true, false, false);
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK,
                    false, false, false);
            String campos[] = new String[1];
            String valores[] = new String[1];

            campos[0] = bundle.getString("GarnoDor.mensaje3");
            valores[0] = vista.filtro.getCadenaDeFiltrado();

            presentadora.presentaDatos(campos, valores, 50, 250);
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }

        // Graficos
        if (null != datosExternos.getDistinctValoresSegmentar() && !datosExternos.getDistinctValoresSegmentar().isEmpty()) {
            int i = 0;
            for (String segmento : datosExternos.getDistinctValoresSegmentar()) {
                presentadora.insertaCadena(bundle.getString("GarnoDor.mensaje7") + " " + datosExternos.getCabeceraSegmentar() + "=" + segmento + ":" + "\n\n", "Tahoma", 12, Color.BLACK,
                        true, false, false);
                presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK,
                        false, false, false);
                presentadora.presentaGrafico(graficos.get(i), cartas.get(i));
                presentadora.insertaSalto();

                // rutas as a whole or any single entry may be null; the save-path note is printed
                // only when a path exists for that chart.
                if (null != rutas && null != rutas.get(i)) {
                    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK,
                            false, false, false);
                    presentadora.insertaCadena("*" + bundle.getString("GarnoDor.mensaje6") + " " + rutas.get(i), "Times new roman", 11, Color.BLACK, false, false, false);
                    presentadora.insertaSalto();
                    presentadora.insertaSalto();
                }
                i++;
            }
        } else {
            // With no segments there is exactly one chart, at index 0.
            presentadora.insertaCadena(bundle.getString("GarnoDor.mensaje5") + ":" + "\n\n", "Tahoma", 12, Color.BLACK,
                    true, false, false);
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK,
                    false, false, false);
            presentadora.presentaGrafico(graficos.get(0), cartas.get(0));
            presentadora.insertaSalto();

            if (null != rutas && null != rutas.get(0)) {
                presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK,
                        false, false, false);
                presentadora.insertaCadena("*" + bundle.getString("GarnoDor.mensaje6") + " " + rutas.get(0), "Times new roman", 11, Color.BLACK, false, false, false);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }
        }


        // A footnote is added when outliers were hidden, matching how the renderer drew the
        // charts.
        if (vista.jCheckOcultarAtipicas.isSelected()) {
            presentadora.insertaTabulación();
            presentadora.insertaCadena("\t*" + bundle.getString("GraficosDiagramaCajasController.mensaje1"), "Times new roman", 11, Color.BLACK, false, false, false);
            presentadora.insertaSalto();
        }

        // Libera la memoria
        presentadora = null;

    }

    /**
     * Genera un grafico plot de cajas por segmento. Si el segmento es vacio el grafico tendra todas las variables detallando toda la categoria
     *
     * @param titulo Título del gráfico
     * @param dataset DefaultBoxAndWhiskerCategoryDataset
     * @param leyenda boolean
     * @param max Valor máximo de los datos
     * @param min Valor mínimo de los datos
     * @return El gráfico
     */
    private JFreeChart generarGrafico(String titulo, BoxAndWhiskerCategoryDataset dataset, boolean leyenda, double max, double min) {
        // The category axis is labelled with the category header, or left blank when no categories
        // are chosen.
        String cats = "";
        if (null != datosExternos.getCabeceraCategorias()) {
            cats = datosExternos.getCabeceraCategorias();
        }

        CategoryAxis categoryAxis = new CategoryAxis(cats);
        NumberAxis valueAxis = new NumberAxis("");
        // Without this call the auto range would stretch to include zero, which squashes boxes
        // whose values lie far from it.
        valueAxis.setAutoRangeIncludesZero(false);

        RennevanBoxAndWhiskerRenderer renderer = new RennevanBoxAndWhiskerRenderer();
        // When outliers are hidden, the value axis is left to auto-range. When they are shown, the
        // bounds are fixed from the data extremes so outliers stay inside the plot.
        if (vista.jCheckOcultarAtipicas.isSelected()) {
            renderer.setOcultarAtipicas(true);
        } else {
            renderer.setOcultarAtipicas(false);
            // Margen del 10% por encima y por debajo de los datos
            valueAxis.setUpperBound(max + (0.1 * Math.abs(max)));
            valueAxis.setLowerBound(min - (0.1 * Math.abs(min)));
        }

        // The tooltips show the box statistics when the user hovers over a box.
        renderer.setBaseToolTipGenerator(new BoxAndWhiskerToolTipGenerator());

        CategoryPlot plot = new CategoryPlot(dataset, categoryAxis, valueAxis, renderer);

        // The legend flag from calculaResultados decides whether JFreeChart adds a legend.
        JFreeChart chart1 = new JFreeChart(titulo, JFreeChart.DEFAULT_TITLE_FONT, plot, leyenda);

        chart1.setBackgroundPaint(Color.white);

        // Series 0 to 4 get fixed grey levels 125, 185, 5, 160 and 90. Series 2 keeps the initial
        // c = 5 and is nearly black. Series from index 5 onward keep the renderer's default paint.
        for (int i = 0; i <= 4; i++) {
            int c = 5;
            if (i == 0) {
                c = 125;
                Color color = new Color(c, c, c);
                renderer.setSeriesPaint(i, color);
            } else if (i == 1) {
                c = 185;
                Color color = new Color(c, c, c);
                renderer.setSeriesPaint(i, color);
            } else if (i == 2) {
                Color color = new Color(c, c, c);
                renderer.setSeriesPaint(i, color);
            } else if (i == 3) {
                c = 160;
                Color color = new Color(c, c, c);
                renderer.setSeriesPaint(i, color);
            } else if (i == 4) {
                c = 90;
                Color color = new Color(c, c, c);
                renderer.setSeriesPaint(i, color);
            }
        }
        return chart1;
    }

    /**
     * Acción a realizar cuando se hace clic en una lista
     *
     * @param evt MouseEvent
     */
    void listasMouseClicked(MouseEvent evt) {
        // Any click on a selection list only shows an information dialog; the lists are never
        // edited by hand and are filled only by the automatic-entry button.
        JOptionPane.showMessageDialog(vista, bundle.getString("CorrelacionController.mensaje3"), "Rennevan",
                JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Obtiene el maximo de un ArrayList
     *
     * @param valores ArrayList
     * @return El valor máximo
     */
    private double getMax(ArrayList<Double> valores) {
        // Null entries are skipped. An empty or all-null list returns negative infinity, which
        // leaves the caller's running Math.max unchanged; for [3.0, null, 7.5] the result is 7.5.
        double max = Double.NEGATIVE_INFINITY;
        for (int i = 0; i < valores.size(); i++) {
            Double valor = valores.get(i);
            if (null != valor) {
                max = Math.max(max, valor.doubleValue());
            }
        }
        return max;
    }

    /**
     * Obtiene el minimo de un ArrayList
     *
     * @param valores ArrayList
     * @return El valor mínimo
     */
    private double getMin(ArrayList<Double> valores) {
        // Mirrors getMax: nulls are skipped, and an empty or all-null list returns positive
        // infinity, so the caller's running minimum is unaffected.
        double min = Double.POSITIVE_INFINITY;
        for (int i = 0; i < valores.size(); i++) {
            Double valor = valores.get(i);
            if (null != valor) {
                min = Math.min(min, valor.doubleValue());
            }
        }
        return min;
    }
}
