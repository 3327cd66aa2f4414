/*
 * Drives the bar-chart dialog of the descriptive analysis module. The automatic button builds the
 * external data source and shows the summarise, group and segment headers in the three lists. The
 * calculate button validates that data. calculaResultados then builds one JFreeChart per distinct
 * segment value, or a single chart when there is none, and lets the user review or edit the charts
 * in a modal editor. presentaResultados writes the chosen options and the accepted charts into the
 * report. The handlers share datosExternos, the three header fields and the graficos, cartas and
 * rutas lists, so calculaResultados must run before presentaResultados.
 */
package garnoDor.formularios;

import garnoDor.calculos.TablasFrecuenciaCalculos;
import garnoDor.datos.GraficosBarrasDatos;
import garnoDor.peldetro.GarnoDorBundleBuilder;
import garnoDor.validadores.GraficosBarrasValidador;

import renraLia.vistas.DialogoRenraLia;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.formularios.PluginController;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * Clase que representa la clase controladora para 'Gr&aacute;fico de barras' del
 * m&oacute;dulo 'An&aacute;lisis descriptivo'.
 * 
 */
class GraficosBarrasController extends PluginController
{

    /**
     * Vista que provee este controlador.
     */
    private final GraficosBarrasForm vista;


    /**
     * MapaResultados con los resultados para la realizacion de los graficos.
     */
    private HashMap<String, ArrayList> mapaResultados;

    /**
     * Datos externos.
     */
    private GraficosBarrasDatos datosExternos;

    /**
     * Cabecera con la variable segmentar.
     */
    private String segmentar;

    /**
     * Cabecera con la variable grupos.
     */
    private String grupos;

    /**
     * Cabecera con la variable resumir.
     */
    private String resumir;

    /**
     * Lista con los graficos
     */
    private ArrayList<ImageIcon> graficos;

    /**
     * Lista de cartas
     */
    private ArrayList<JFreeChart> cartas;

    /**
     * Lista de rutas de almacenamiento de los graficos
     */
    private ArrayList<String> rutas;

    /**
     * Bundle asociado con el paquete de peldetro
     * 'garnoDor'.
     */
    private final ResourceBundle bundle;

    /**
     * Construye un objeto 'GraficosBarrasController'.
     * 
     * @param vista vista asociada a este controlador
     * @param vistaParent vista padre de la vista de este controlador
     */
    GraficosBarrasController(GraficosBarrasForm vista, Frame vistaParent)
    {
        // The parent class receives both the view and its parent frame; this class keeps its own
        // typed reference to the view so it can reach the form's specific widgets.
        super(vista, vistaParent);
        // All labels, axis titles and messages in this controller are looked up in this bundle.
        this.bundle = GarnoDorBundleBuilder.getBundle();
        this.vista = vista;
    }

    // Asignacion de acciones

    public void botonLimpiarActionPerformed()
    {
        // Empty models clear the three variable lists, and the radio buttons go back to
        // percentages, vertical and simple bars, which are the defaults the other handlers expect.
        vista.jListResumir.setModel(new DefaultListModel<String>());
        vista.jListDefinir.setModel(new DefaultListModel<String>());
        vista.jListSegmentar.setModel(new DefaultListModel<String>());
        vista.jRBPorcentajes.setSelected(true);
        vista.jRBVertical.setSelected(true);
        vista.jRBFrecuencias.setSelected(false);
        vista.jRBHorizontal.setSelected(false);
        vista.jRBSimples.setSelected(true);
        vista.jRBAcumuladas.setSelected(false);
        // With resumir cleared, a later calculate press hands a null header to the validator until
        // the automatic button is pressed again.
        this.resumir = null;
        // The filter loses its data source, so its filter string reflects no data until the
        // automatic button runs again.
        vista.filtro.setDatos(null);
        liberarAsistente();
    }

    /**
     * Builds the keyboard focus order: the automatic button, then only the selected radio button
     * of each option pair, then calculate, clear and close. Unselected radios are skipped, so Tab
     * jumps between groups and the arrow-key handlers move within a pair.
     */
    public void setPluginTransversalPolicy()
    {
        // 8 is only the initial capacity; the Vector grows if more components are added.
        Vector order = new Vector(8);
        order.add(vista.botonAutomatico);
        if (vista.jRBFrecuencias.isSelected())
            order.add(vista.jRBFrecuencias);
        if (vista.jRBPorcentajes.isSelected()) order.add(vista.jRBPorcentajes);
        if (vista.jRBVertical.isSelected()) order.add(vista.jRBVertical);
        if (vista.jRBHorizontal.isSelected()) order.add(vista.jRBHorizontal);
        if (vista.jRBSimples.isSelected()) order.add(vista.jRBSimples);
        if (vista.jRBAcumuladas.isSelected()) order.add(vista.jRBAcumuladas);
        order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);
        order.add(vista.botonCerrar);

        // Creamos la nueva politica
        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(
                order);

        // The key handlers call this method after changing a selection, so the focus order always
        // follows the radio button that is currently selected.
        vista.setFocusTraversalPolicy(focuspolicy);
    }

    /**
     * Cuando accionamos el boton automatico.
     * 
     * @param evt el evento de boton
     */
    public void botonAutomaticoActionPerformed(ActionEvent evt)
    {
        // Barra de progreso y etiqueta del formulario principal, si existe
        if (null == formPral)
        {
            // Without a main form there is no progress bar or progress label, so the data object
            // is built with nulls for both.
            this.datosExternos = new GraficosBarrasDatos(vista, null, null);
        }
        else
        {
            this.datosExternos = new GraficosBarrasDatos(vista, formPral.getProgressBar(),
                    formPral.getLabelProgreso());
        }
        // The filter gets the new data source before the check, so it holds the data even when the
        // check below rejects it and the method returns early.
        vista.filtro.setDatos(datosExternos);
        // Comprobamos si se puede realizar el calculo
        if (!comprobarDatosExternos(datosExternos)) return;
        
        // Each header is stored in a field and shown as the only entry of its list. resumir also
        // goes to the validator, and resumir and grupos become axis labels in generarGrafico.
        resumir = datosExternos.getCabeceraResumir();
        DefaultListModel modeloListasR = new DefaultListModel();
        modeloListasR.addElement(resumir);
        vista.jListResumir.setModel(modeloListasR);
        grupos = datosExternos.getCabeceraGrupos();
        DefaultListModel modeloListasG = new DefaultListModel();
        modeloListasG.addElement(grupos);
        vista.jListDefinir.setModel(modeloListasG);
        segmentar = datosExternos.getCabeceraSegmentar();
        DefaultListModel modeloListasS = new DefaultListModel();
        modeloListasS.addElement(segmentar);
        vista.jListSegmentar.setModel(modeloListasS);
    }

    /**
     * Cuando accionamos el boton calcular.
     * 
     * @param evt el evento de boton
     */
    public void botonCalcularActionPerformed(ActionEvent evt)
    {
        // Before the first automatic press datosExternos is null, and after Limpiar resumir is
        // null; the validator receives both as they stand.
        GraficosBarrasValidador validador = new GraficosBarrasValidador(resumir,
                    datosExternos);
        presentaErrores_Resultados(validador);
    }

    /**
     * Genera los graficos y los muestra en el editor de graficos.
     * 
     * @return siempre null
     */
    @SuppressWarnings("unchecked")
	public String[][] calculaResultados()
    {
        // Charts are collected here before the user sees them; only the editor's returned versions
        // are kept in the fields.
        ArrayList<JFreeChart> cartasAntesEdit = new ArrayList<JFreeChart>();
        
        // Counts the groups that go into one chart. generarGrafico uses it to decide on legends
        // and bar width, and it is reset for each segment.
        int numCategorias = 0;
        // Si en Segmentar hay datos:
        if (null != datosExternos.getDistinctValoresSegmentar()
                && !datosExternos.getDistinctValoresSegmentar().isEmpty())
        {
            // Adding one to the segment count keeps progress below 90. For example, 3 segments
            // give 4, and progress steps through 1*90/4=22, 45 and 67 using integer division.
            int numSegmentos = datosExternos.getDistinctValoresSegmentar().size() + 1;
            
            int i = 1;
            for (String segmento : datosExternos.getDistinctValoresSegmentar())
            {
                numCategorias = 0;
                DefaultCategoryDataset dataset = new DefaultCategoryDataset();
                // Si en Definir hay datos:
                if (null != datosExternos.getDistinctValoresGrupos()
                        && !datosExternos.getDistinctValoresGrupos().isEmpty())
                {
                    for (String grupo : datosExternos.getDistinctValoresGrupos())
                    {
                        // Each group counts as one category of the chart.
                        numCategorias++;
                        // The distinct summary values come from the whole segment, not from the
                        // group, so every group is measured against the same list of values.
                        ArrayList<String> distValores = datosExternos
                                .getDistinctValoresResumirSgSegmento(segmento);
                        ArrayList<String> valores = datosExternos
                                .getValoresResumirSgGrupoSgSegmento(grupo, segmento);
                        for (String valor : distValores)
                        {
                            TablasFrecuenciaCalculos calculos = new TablasFrecuenciaCalculos(
                                    valores, valor);
                            if (vista.jRBFrecuencias.isSelected())
                            {
                                int frecuencia = calculos.getFrecuencia();
                                if (vista.jRBSimples.isSelected())
                                {
                                    // In simple mode the group is the series (row key) and the
                                    // value is the category, so each value gets a cluster of bars,
                                    // one per group.
                                    dataset.addValue(frecuencia, grupo, valor);
                                }
                                else
                                {
                                    // In stacked mode the keys are swapped: each value becomes a
                                    // series stacked inside one bar per group.
                                    dataset.addValue(frecuencia, valor, grupo);
                                }
                            }
                            else
                            {
                                // The percentage from the calculator is multiplied by 100 before
                                // it is plotted on the percentage axis.
                                double porcentaje = calculos.getPorcentaje() * 100;
                                if (vista.jRBSimples.isSelected())
                                {
                                    dataset.addValue(porcentaje, grupo, valor);
                                }
                                else
                                {
                                    dataset.addValue(porcentaje, valor, grupo);
                                }
                            }
                        }
                    }
                }
                else
                {
                    // Without groups the chart has a single category, and all values share one
                    // series keyed by the empty string.
                    numCategorias++;
                    ArrayList<String> distValores = datosExternos
                            .getDistinctValoresResumirSgSegmento(segmento);
                    ArrayList<String> valores = datosExternos
                            .getValoresResumirSgSegmento(segmento);
                    for (String valor : distValores)
                    {
                        TablasFrecuenciaCalculos calculos = new TablasFrecuenciaCalculos(
                                valores, valor);
                        if (vista.jRBFrecuencias.isSelected())
                        {
                            int frecuencia = calculos.getFrecuencia();
                            if (vista.jRBSimples.isSelected())
                            {
                                dataset.addValue(frecuencia, "", valor);
                            }
                            else
                            {
                                dataset.addValue(frecuencia, valor, "");
                            }
                        }
                        else
                        {
                            double porcentaje = calculos.getPorcentaje() * 100;
                            if (vista.jRBSimples.isSelected())
                            {
                                dataset.addValue(porcentaje, "", valor);
                            }
                            else
                            {
                                dataset.addValue(porcentaje, valor, "");
                            }
                        }
                    }
                }
                // Each segmented chart is titled as header=value, for example sex=F.
                String titulo = datosExternos.getCabeceraSegmentar() + "="
                        + segmento;
                cartasAntesEdit.add(generarGrafico(titulo, dataset, numCategorias));
                // Post-increment uses the current index before advancing it, so the first segment
                // reports progress for i=1.
                this.porcentajeCalculado = (i++) * 90 / numSegmentos;
            }
        }
        else
        {
            // Unsegmented case: same dataset layout as above, but it uses the values of the whole
            // table instead of those of one segment.
            DefaultCategoryDataset dataset = new DefaultCategoryDataset();
            // Si en Definir hay datos:
            if (null != datosExternos.getDistinctValoresGrupos()
                    && !datosExternos.getDistinctValoresGrupos().isEmpty())
            {
                for (String grupo : datosExternos.getDistinctValoresGrupos())
                {
                    numCategorias++;
                    ArrayList<String> distValores = datosExternos
                            .getDistinctValoresResumir();
                    ArrayList<String> valores = datosExternos
                            .getValoresResumirSgGrupo(grupo);
                    for (String valor : distValores)
                    {
                        TablasFrecuenciaCalculos calculos = new TablasFrecuenciaCalculos(
                                valores, valor);
                        if (vista.jRBFrecuencias.isSelected())
                        {
                            int frecuencia = calculos.getFrecuencia();
                            if (vista.jRBSimples.isSelected())
                            {
                                dataset.addValue(frecuencia, grupo, valor);
                            }
                            else
                            {
                                dataset.addValue(frecuencia, valor, grupo);
                            }
                        }
                        else
                        {
                            double porcentaje = calculos.getPorcentaje() * 100;
                            if (vista.jRBSimples.isSelected())
                            {
                                dataset.addValue(porcentaje, grupo, valor);
                            }
                            else
                            {
                                dataset.addValue(porcentaje, valor, grupo);
                            }
                        }
                    }
                }
            }
            else
            {
                numCategorias++;
                ArrayList<String> distValores = datosExternos
                        .getDistinctValoresResumir();
                ArrayList<String> valores = datosExternos.getValoresResumir();
                for (String valor : distValores)
                {
                    TablasFrecuenciaCalculos calculos = new TablasFrecuenciaCalculos(
                            valores, valor);
                    if (vista.jRBFrecuencias.isSelected())
                    {
                        int frecuencia = calculos.getFrecuencia();
                        if (vista.jRBSimples.isSelected())
                        {
                            dataset.addValue(frecuencia, "", valor);
                        }
                        else
                        {
                            dataset.addValue(frecuencia, valor, "");
                        }
                    }
                    else
                    {
                        double porcentaje = calculos.getPorcentaje() * 100;
                        if (vista.jRBSimples.isSelected())
                        {
                            dataset.addValue(porcentaje, "", valor);
                        }
                        else
                        {
                            dataset.addValue(porcentaje, valor, "");
                        }
                    }
                }
            }
            // With a single chart there is no per-segment progress, so a fixed midpoint is
            // reported before the chart is built.
            this.porcentajeCalculado = 50;
            cartasAntesEdit.add(generarGrafico("", dataset, numCategorias));
        }
        // The editor dialog takes an array, so the list is copied element by element in the same
        // order; index i still matches segment i.
        JFreeChart[] cartasArray = new JFreeChart[cartasAntesEdit.size()];
        for (int i = 0; i < cartasAntesEdit.size(); i++)
        {
            cartasArray[i] = cartasAntesEdit.get(i);
        }
        DialogoRenraLia editor = new DialogoRenraLia(vista, true,
                450, 250, cartasArray);
        // inhibir is set before the editor opens. It is cleared only when the user accepts and
        // images come back, so a rejected or empty edit leaves it true.
        inhibir = true;
        boolean graficosAceptados = editor.mostrarOEditarGraficos();
        if (graficosAceptados && editor.getImagenes() != null)
        {
            inhibir = false;
            // Images, charts and storage paths are replaced only on acceptance; otherwise the
            // fields keep whatever an earlier run left there.
            this.graficos = editor.getImagenes();
            this.cartas = editor.getCartas();
            this.rutas = editor.getRutasAlmacenamiento();
        }
        // The result table is always null; the real output travels through the graficos, cartas
        // and rutas fields.
        return null;
    }

    public HashMap<String, ArrayList> obtenerHojaCalculo()
    {
        return this.mapaResultados;
    }

    /**
     * Presenta los resultados.
     */
    public void presentaResultados()
    {
        // The presenter writes into the main form's report, and "graficosBarras" names the method
        // it records.
        Presentador presentadora = new Presentador(this.formPral);
        presentadora.setMetodo("graficosBarras");

        presentadora.presentaTitulo(vista.titulo);

        // Presentamos datos generales
        presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion,
                new String[]
                { bundle.getString("GarnoDorDatos.Dato2"),
                        bundle.getString("GarnoDorDatos.Dato3"),
                        bundle.getString("GarnoDorDatos.Dato1") });

        // Presentamos datos
        presentadora.insertaCadena(bundle.getString("TituloPanelDatos.Text")
                + ":\n\n", "Tahoma", 12, Color.BLACK,
                true, false, false);
        // This run of spaces serves as indentation before each block of the report.
        presentadora.insertaCadena("                  ",
                "Tahoma", 12, Color.BLACK, false,
                false, false);
        // Three rows hold the three option groups, and a fourth row is added only when the filter
        // string is non-empty. The same test at 460 fills that row.
        int numFilas = 3;
        if (! "".equals(vista.filtro.getCadenaDeFiltrado())){
        	numFilas++;
        }
        String[] campos = new String[numFilas];
        String[] valores = new String[numFilas];

        // Presentamos opciones
        campos[0] = bundle.getString("TituloPanelLasBarrasRepresentan.Text");
        // Each value is taken from whichever radio in its pair is selected; if neither is
        // selected, that entry stays null.
        if (vista.jRBFrecuencias.isSelected())
            valores[0] = bundle.getString("LabelFrecuencias.Text");
        if (vista.jRBPorcentajes.isSelected())
            valores[0] = bundle.getString("LabelPorcentajes.Text");
        campos[1] = bundle.getString("TituloPanelOrientacionBarras.Text");
        if (vista.jRBHorizontal.isSelected())
            valores[1] = bundle.getString("LabelHorizontal.Text");
        if (vista.jRBVertical.isSelected())
            valores[1] = bundle.getString("LabelVertical.Text");
        campos[2] = bundle.getString("TituloPanelTipoBarras.Text");
        if (vista.jRBSimples.isSelected())
            valores[2] = bundle.getString("LabelSimples.Text");
        if (vista.jRBAcumuladas.isSelected())
            valores[2] = bundle.getString("LabelAcumuladas.Text");
        if (! "".equals(vista.filtro.getCadenaDeFiltrado())){
        	campos[3] = bundle.getString("GarnoDor.mensaje3");
        	valores[3] = vista.filtro.getCadenaDeFiltrado();
        }
        presentadora.presentaDatos(campos, valores, 150, 250);

        presentadora.insertaSalto();
        presentadora.insertaSalto();

        // Si hay datos en segmentar:
        if (null != datosExternos.getDistinctValoresSegmentar()
                && !datosExternos.getDistinctValoresSegmentar().isEmpty())
        {
            // i indexes graficos, cartas and rutas in the order the segments are iterated. This
            // relies on calculaResultados having produced one chart per segment in that same
            // order.
            int i = 0;
            for (String segmento : datosExternos.getDistinctValoresSegmentar())
            {
                presentadora.insertaCadena(bundle
                        .getString("GarnoDor.mensaje7")
                        + " "
                        + datosExternos.getCabeceraSegmentar() + "=" + segmento
                        + ":\n\n", "Tahoma", 12,
                        Color.BLACK, true, false, false);
                presentadora.insertaCadena("                  ",
                        "Tahoma", 12, Color.BLACK, false,
                        false, false);
                presentadora.presentaGrafico(graficos.get(i), cartas.get(i));
                presentadora.insertaSalto();
                // The "saved at" line is printed only when the editor returned a path list with a
                // non-null entry for this chart.
                if(null!= rutas && null!= rutas.get(i)){
                    presentadora.insertaCadena("                  ",
                            "Tahoma", 12, Color.BLACK, false,
                            false, false);
                        presentadora.insertaCadena("*"
                            + bundle
                                    .getString("GarnoDor.mensaje6") + " " + rutas.get(i),
                            "Times new roman", 11, Color.BLACK, false,
                            false, false);
                        presentadora.insertaSalto();
                        presentadora.insertaSalto();
                }
                
                i++;
            }
        }
        else
        {
            // Si no hay datos que segmentar
            presentadora.insertaCadena(
                    bundle.getString("GarnoDor.mensaje5") + "\n\n",
                    "Tahoma", 12, Color.BLACK, true, false,
                    false);
            presentadora.insertaCadena("                  ",
                    "Tahoma", 12, Color.BLACK, false,
                    false, false);
            // Without segmentation there is exactly one chart, so index 0 is used for the image,
            // the chart and its path.
            presentadora.presentaGrafico(graficos.get(0), cartas.get(0));
            presentadora.insertaSalto();
            if(null!= rutas && null!= rutas.get(0)){
            presentadora.insertaCadena("                  ",
                    "Tahoma", 12, Color.BLACK, false,
                    false, false);
                presentadora.insertaCadena("*"
                    + bundle
                            .getString("GarnoDor.mensaje6") + " " + rutas.get(0),
                    "Times new roman", 11, Color.BLACK, false,
                    false, false);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }
        }
        presentadora = null;
    }

    /**
     * Genera el grafico a partir del conjunto de datos especificado.
     * 
     * @param titulo titulo del grafico
     * @param dataset conjunto de datos para realizar el grafico
     * @param numCategorias numero de categorias
     * @return grafico generado
     */
    private JFreeChart generarGrafico(String titulo,
            DefaultCategoryDataset dataset, int numCategorias)
    {
        JFreeChart chart;
        // With more than one group the simple bar chart shows a legend and tooltips. With a single
        // category its one empty-keyed series needs no legend.
        boolean categorias = false;
        if (numCategorias > 1)
            categorias = true;
        // The value axis is titled by the frequency or percentage choice, matching what
        // calculaResultados put in the dataset.
        String range_y;
        if (vista.jRBPorcentajes.isSelected())
        {
            range_y = bundle.getString("LabelPorcentaje.Text");
        }
        else
        {
            range_y = bundle.getString("LabelFrecuencia.Text");
        }

        PlotOrientation orientacion = PlotOrientation.VERTICAL;
        if (vista.jRBHorizontal.isSelected())
            orientacion = PlotOrientation.HORIZONTAL;

        if (vista.jRBAcumuladas.isSelected())
        {
            // In stacked mode the categories are groups, so the category axis takes the group
            // header, and legend and tooltips are always on because each stack part is a value
            // series.
            chart = ChartFactory
                    .createStackedBarChart(titulo, grupos, range_y, dataset,
                            orientacion, true, true, false);
        }
        else
        {
            // In simple mode the categories are the summary values, so the category axis takes the
            // summarise header.
            chart = ChartFactory.createBarChart(titulo, resumir, range_y,
                    dataset, orientacion, categorias, categorias, false);
        }
        chart.setBackgroundPaint(Color.white);
        CategoryPlot plot = (CategoryPlot) chart.getPlot();
        // BOTTOM_OR_LEFT puts the value axis on the left in vertical charts and at the bottom in
        // horizontal ones.
        plot.setRangeAxisLocation(AxisLocation.BOTTOM_OR_LEFT);
        // The product of the group count and the plot's category count. Example: 1 group with 3
        // distinct values in simple mode gives 3, so the maximum width below is divided by 8-3=5.
        double numBarras = numCategorias * plot.getCategories().size();
        BarRenderer renderer = (BarRenderer) plot.getRenderer();
        // Only sparse charts are narrowed, and fewer bars mean a larger divisor: 1 bar divides by
        // 7, while 4 bars divide by 4. Because numBarras is at most 4 here, the divisor is always
        // positive.
        if (numBarras <= 4)
            renderer
                    .setMaximumBarWidth(renderer.getMaximumBarWidth() / (8 - numBarras));
        // A 0.05 item margin leaves a small gap between bars of the same category.
        renderer.setItemMargin(0.05);

        // Colores
        for (int i = 0; i <= 4; i++)
        {
            int c = 5;
            if (i == 0)
            {
                c = 125;
                Color color = new Color(c, c, c);
                renderer.setSeriesPaint(i, color);
            }
            else if (i == 1)
            {
                c = 185;
                Color color = new Color(c, c, c);
                renderer.setSeriesPaint(i, color);
            }
            else if (i == 2)
            {
                Color color = new Color(c, c, c);
                renderer.setSeriesPaint(i, color);
            }
            else if (i == 3)
            {
                c = 160;
                Color color = new Color(c, c, c);
                renderer.setSeriesPaint(i, color);
            }
            else if (i == 4)
            {
                c = 90;
                Color color = new Color(c, c, c);
                renderer.setSeriesPaint(i, color);
            }
        }
        return chart;
    }

    void listasMouseClicked(MouseEvent evt)
    {
        // Any mouse click on the variable lists shows this information message titled "Rennevan";
        // nothing else happens.
        JOptionPane.showMessageDialog(vista,
                bundle.getString("CorrelacionController.mensaje3"), "Rennevan",
                JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Up or down toggles the selection within the frequencies/percentages pair and moves focus to
     * the newly selected radio. The orientation branches are reached only when neither of the
     * first pair is selected.
     */
    void jRB1KeyPressed(KeyEvent evt)
    {
        if (evt.getKeyCode() == KeyEvent.VK_DOWN
                || evt.getKeyCode() == KeyEvent.VK_UP)
        {
            if (vista.jRBFrecuencias.isSelected())
            {
                vista.jRBPorcentajes.setSelected(true);
                vista.jRBPorcentajes.requestFocusInWindow();
            }
            else if (vista.jRBPorcentajes.isSelected())
            {
                vista.jRBFrecuencias.setSelected(true);
                vista.jRBFrecuencias.requestFocusInWindow();
            }
            else if (vista.jRBHorizontal.isSelected())
            {
                vista.jRBVertical.setSelected(true);
                vista.jRBVertical.requestFocusInWindow();
            }
            else if (vista.jRBVertical.isSelected())
            {
                vista.jRBHorizontal.setSelected(true);
                vista.jRBHorizontal.requestFocusInWindow();
            }
        }
        // The focus order is rebuilt after every key press, because it includes only the selected
        // radio of each pair.
        this.setPluginTransversalPolicy();
    }

    /**
     * Same toggle for the horizontal/vertical pair only; other keys leave the selection as it is
     * but still refresh the focus order.
     */
    void jRB2KeyPressed(KeyEvent evt)
    {
        if (evt.getKeyCode() == KeyEvent.VK_DOWN
                || evt.getKeyCode() == KeyEvent.VK_UP)
        {
            if (vista.jRBHorizontal.isSelected())
            {
                vista.jRBVertical.setSelected(true);
                vista.jRBVertical.requestFocusInWindow();
            }
            else if (vista.jRBVertical.isSelected())
            {
                vista.jRBHorizontal.setSelected(true);
                vista.jRBHorizontal.requestFocusInWindow();
            }
        }
        this.setPluginTransversalPolicy();
    }

    /**
     * Same toggle for the simple/stacked pair, which decides between createBarChart and
     * createStackedBarChart in generarGrafico.
     */
    void jRB3KeyPressed(KeyEvent evt)
    {
        if (evt.getKeyCode() == KeyEvent.VK_DOWN
                || evt.getKeyCode() == KeyEvent.VK_UP)
        {
            if (vista.jRBSimples.isSelected())
            {
                vista.jRBAcumuladas.setSelected(true);
                vista.jRBAcumuladas.requestFocusInWindow();
            }
            else if (vista.jRBAcumuladas.isSelected())
            {
                vista.jRBSimples.setSelected(true);
                vista.jRBSimples.requestFocusInWindow();
            }
        }
        this.setPluginTransversalPolicy();
    }
}
