/*
 * Builds scatter charts for a pair of numeric columns, optionally split by a third column. The
 * "Automático" action creates a GraficosDispersionDatos and shows its X, Y and segment headers in
 * three single-item lists. "Calcular" validates those headers and the data, then hands off to the
 * inherited presentaErrores_Resultados. calculaResultados draws one chart per distinct segment
 * value, or one chart for all rows, and lets the user accept or edit them in a DialogoRenraLia.
 * presentaResultados then writes the accepted images to the results panel in the same order. Both
 * methods read datosExternos, which only the "Automático" action assigns, so that action must run
 * first.
 */
package garnoDor.formularios;

import garnoDor.datos.GraficosDispersionDatos;
import garnoDor.peldetro.GarnoDorBundleBuilder;
import garnoDor.validadores.GraficosDispersionValidador;

import renraLia.vistas.DialogoRenraLia;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.formularios.PluginController;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Clase auxiliar asociada con el formulario GraficosDispersionForm.java para su
 * cálculo y su presentación.
 */
class GraficosDispersionController extends PluginController {

    // VARIABLES PRIVADAS

    // Pestaña de formulario asociada
    private final GraficosDispersionForm vista;
    // Almacena los resultados de los gráficos
    private HashMap<String, ArrayList> mapaResultados;
    /**
     * Source of headers and values; replaced on every "Automático" press and null before the first
     * one.
     */
    private GraficosDispersionDatos datosExternos;
    // Cabeceras de los datos a representar
    private String segmentar;
    /**
     * X header, used as the domain axis label in generarGrafico and passed to the validator;
     * cleared by "Limpiar".
     */
    private String ejeX;
    /**
     * Y header, used as the range axis label; cleared by "Limpiar" together with ejeX.
     */
    private String ejeY;

    /**
     * Parallel to cartas and rutas: entry i belongs to the i-th chart built in calculaResultados,
     * and presentaResultados reads all three by that same index.
     */
    private ArrayList<ImageIcon> graficos;
    private ArrayList<JFreeChart> cartas;
    /**
     * Storage paths returned by the dialog; the list or any entry may be null, and
     * presentaResultados prints a path line only for non-null entries.
     */
    private ArrayList<String> rutas;

    /**
     * Resolves every user-visible label and message key used below.
     */
    private final ResourceBundle bundle = GarnoDorBundleBuilder.getBundle();

    // CONSTRUCTORES
    
    /**
     * Constructor del controlador
     *
     * @param vista Formulario donde tiene lugar la ejecución
     * @param vistaParent Padre del formulario
     */
    GraficosDispersionController(GraficosDispersionForm vista, Frame vistaParent) {
        super(vista, vistaParent);
        this.vista = vista;
    }

    // MÉTODOS

    /**
     * Acción asociada con el botón "Limpiar"
     */
    @Override
    public void botonLimpiarActionPerformed() {
        // borrar datos de listas
        vista.jListEjeX.setModel(new DefaultListModel());
        // Each list gets a new empty model, so old headers disappear from the form.
        vista.jListEjeY.setModel(new DefaultListModel());
        vista.jListSegmentar.setModel(new DefaultListModel());
        // Vaciar variables
        ejeX = null;
        ejeY = null;
        // Detaches the filter from the previous data source so it no longer refers to stale data.
        vista.filtro.setDatos(null);
        liberarAsistente();
    }

    /**
     * Establece la propiedad setFocusTraversal en los elementos que intervienen
     * en la política de foco respectiva de nuestro plugin.
     */
    @Override
    public void setPluginTransversalPolicy() {
        // Tab order follows the insertion order: Automático, Calcular, Limpiar, Cerrar.
        Vector order = new Vector(4);
        order.add(vista.botonAutomatico);
        order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);
        order.add(vista.botonCerrar);
        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        vista.setFocusTraversalPolicy(focuspolicy);
    }

    /**
     * Acción a ejecutar cuando pulsamos el botón "Automático"
     *
     * @param evt Evento de la pulsación del botón
     */
    public void botonAutomaticoActionPerformed(ActionEvent evt) {
        // Añadimos la opción de barra de progreso
        if(null == formPral) {
            // Without a main form there is no progress bar or label to pass, so the data object
            // gets nulls for both.
            datosExternos = new GraficosDispersionDatos(vista, null, null);
        } else {
            datosExternos = new GraficosDispersionDatos(vista, formPral.getProgressBar(), formPral.getLabelProgreso());
        }
        // The filter receives the new data source before the check, so it is updated even when the
        // check then fails.
        vista.filtro.setDatos(datosExternos);
        // Asigna datos externos
        if (!comprobarDatosExternos(datosExternos)) {
            // On a failed check the lists and axis fields keep whatever they held before.
            return;
        }

        // Each header goes into its own one-element list model; the lists only display the choice
        // and do not allow picking (see listasMouseClicked).
        this.ejeX = datosExternos.getCabeceraEjeX();
        DefaultListModel modeloListasX = new DefaultListModel();
        modeloListasX.addElement(ejeX);
        vista.jListEjeX.setModel(modeloListasX);

        this.ejeY = datosExternos.getCabeceraEjeY();
        DefaultListModel modeloListasY = new DefaultListModel();
        modeloListasY.addElement(ejeY);
        vista.jListEjeY.setModel(modeloListasY);

        this.segmentar = (String) datosExternos.getCabeceraSegmentar();
        DefaultListModel modeloListasS = new DefaultListModel();
        modeloListasS.addElement(segmentar);
        vista.jListSegmentar.setModel(modeloListasS);
    }

    /**
     * Acción a ejecutar cuando pulsamos el botón "Calcular"
     *
     * @param evt Evento asociado al botón Calcular
     */
    @Override
    public void botonCalcularActionPerformed(ActionEvent evt) {
        // Comprueba datos
        GraficosDispersionValidador validador = new GraficosDispersionValidador(
                this.ejeX, this.ejeY, this.datosExternos);
        // The validator receives both headers and the data object; presentaErrores_Resultados
        // decides whether to report errors or go on to the results.
        presentaErrores_Resultados(validador);
    }

    /**
     * Método que calcula los resultados y los almacena en las variables de
     * salidas
     *
     * @return String[][] Contiene el mensaje de error o informe a presentar
     */
    @Override
    public String[][] calculaResultados() {
        // Series
        XYSeries series1;
        // Gráfico
        JFreeChart chart1;
        // Charts are collected first so they can all be shown together in one dialog for
        // acceptance.
        ArrayList<JFreeChart> cartasAntesEdit = new ArrayList<JFreeChart>();

        // The segmented branch runs only when the data reports at least one distinct segment
        // value; a null or empty set falls to the single-chart branch.
        if (null != datosExternos.getDistinctValoresSegmentar() && !datosExternos.getDistinctValoresSegmentar().isEmpty()) {
            String titulo;
            int num = 1;
            // Dividing by count + 1 keeps progress below 90 while charts are built; with 3
            // segments numSegmentos is 4 and progress becomes 22, 45, 67 after each chart (integer
            // division).
            int numSegmentos = datosExternos.getDistinctValoresSegmentar().size() + 1;
            for (String segmento : datosExternos.getDistinctValoresSegmentar()) {
                // Series name is the working table plus the upper-cased segment value, for example
                // a table named T and segment "a" give "T-A".
                series1 = new XYSeries(tablaTrabajo + "-" + segmento.toUpperCase());
                double maxY, maxX, minX, minY;
                ArrayList<Double> valoresX = datosExternos.getValoresEjeXSgSegmento(segmento);
                ArrayList<Double> valoresY = datosExternos.getValoresEjeYSgSegmento(segmento);
                // Only indices present in both lists are paired; surplus values in the longer list
                // are ignored.
                int n = Math.min(valoresX.size(), valoresY.size());
                // Starting from the infinities lets the first valid point set both the minimum and
                // the maximum; if no pair is valid the bounds stay infinite.
                maxY = maxX = Double.NEGATIVE_INFINITY;
                minY = minX = Double.POSITIVE_INFINITY;
                for (int i = 0; i < n; i++) {
                    // A pair with either value null is left out of both the series and the min/max
                    // scan.
                    if(null == valoresX.get(i) || null == valoresY.get(i)) {
                        continue;
                    }
                    double x = valoresX.get(i), y = valoresY.get(i);
                    // Calculamos valores máximo y mínimo
                    if (x > maxX) {
                        maxX = x;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                    if (x < minX) {
                        minX = x;
                    }
                    if (y < minY) {
                        minY = y;
                    }

                    series1.add(x, y);
                }
                XYDataset dataset = new XYSeriesCollection(series1);

                // Progress is set to 50 before each chart is generated and then to the per-segment
                // fraction after it.
                porcentajeCalculado = 50;
                // Chart title has the form header=value, naming the segment it shows.
                titulo=datosExternos.getCabeceraSegmentar()+"="+segmento;
                chart1=generarGrafico(titulo, dataset, maxX, maxY, minX, minY);
                cartasAntesEdit.add(chart1);
                porcentajeCalculado = (num++ * 90) / numSegmentos;
            }
        } else {
            series1 = new XYSeries(tablaTrabajo);
            double maxY, maxX, minX, minY;
            // A null segment requests the X and Y values without any segment split.
            ArrayList<Double> valoresX = datosExternos.getValoresEjeXSgSegmento(null);
            ArrayList<Double> valoresY = datosExternos.getValoresEjeYSgSegmento(null);
            int n = Math.min(valoresX.size(), valoresY.size());
            maxY = maxX = Double.NEGATIVE_INFINITY;
            minY = minX = Double.POSITIVE_INFINITY;
            for (int i = 0; i < n; i++) {
                if(null == valoresX.get(i) || null == valoresY.get(i)) {
                    continue;
                }
                double x = valoresX.get(i), y = valoresY.get(i);
                // Calculamos valores máximo y mínimo
                if (x > maxX) {
                    maxX = x;
                }
                if (y > maxY) {
                    maxY = y;
                }
                if (x < minX) {
                    minX = x;
                }
                if (y < minY) {
                    minY = y;
                }

                series1.add(x, y);
            }
            XYDataset dataset = new XYSeriesCollection(series1);

            porcentajeCalculado = 50;
            // The single chart has an empty title, since there is no segment to name.
            chart1=generarGrafico("", dataset, maxX, maxY, minX, minY);
            cartasAntesEdit.add(chart1);
        }

        // The dialog receives the charts in build order, which fixes the index order later used by
        // presentaResultados.
        DialogoRenraLia editor = new DialogoRenraLia(vista, true, 450, 250,
                                                              cartasAntesEdit.toArray(
                new JFreeChart[cartasAntesEdit.size()]));
        // inhibir stays true unless the user accepts and the dialog returns images; in that case
        // graficos, cartas and rutas also keep their previous values.
        inhibir = true;
        boolean graficosAceptados = (editor.mostrarOEditarGraficos());
        if (graficosAceptados && (editor.getImagenes() != null)) {
            inhibir = false;
            graficos = editor.getImagenes();
            cartas = editor.getCartas();
            rutas = editor.getRutasAlmacenamiento();
        }

        // No error or report text is produced here; results are stored in fields for
        // presentaResultados.
        return null;
    }

    /**
     * Método encargado de obtener el resultado del cálculo a presentar en la
     * hoja de cálculo.
     *
     * @return HashMap<String, ArrayList> Resultado del cálculo
     */
    @Override
    public HashMap<String, ArrayList> obtenerHojaCalculo() {
        return mapaResultados;// Devolver los resultados para presentar en forma de tabla en la hoja de cálculo

    }

    /**
     * Método encargado de presentar los resultados de nuestros cálculos (texto
     * e imagen) en el panel de resultados.
     */
    @Override
    public void presentaResultados() {
        // Writes into the main form's results area through the shared Presentador.
        Presentador presentadora = new Presentador(formPral);

        // Identifica el estudio
        presentadora.setMetodo("graficosDispersion");
        presentadora.presentaTitulo(vista.titulo);
        // Presenta informarción de los archivos
        presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo,
                                         mapaSeleccion,
                                         new String[]{bundle.getString(
                        "GarnoDor.mensaje11"),
                                                      bundle.getString(
                        "GarnoDor.mensaje12"),
                                                      bundle.getString(
                        "GarnoDorDatos.Dato1")});
        // Si se ha utilizado filtro informamos
        if (!"".equals(vista.filtro.getCadenaDeFiltrado())) {
            // The filter block is printed only when a filter string is set (non-empty).
            presentadora.insertaCadena(bundle.getString("TituloPanelDatos.Text") + ":"
                                       + "\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK,
                                       false, false, false);
            String[] campos = new String[1];
            String[] valores = new String[1];
            campos[0] = bundle.getString("GarnoDor.mensaje3");
            valores[0] = vista.filtro.getCadenaDeFiltrado();
            presentadora.presentaDatos(campos, valores, 50, 250);
            presentadora.insertaSalto();
            presentadora.insertaSalto();
         }
        // Index into graficos/cartas/rutas; it advances once per segment, in the same iteration
        // order as calculaResultados, so each image lines up with its segment label.
        int i = 0;
        String etiqueta;
        
        if (null != datosExternos.getDistinctValoresSegmentar() && !datosExternos.getDistinctValoresSegmentar().isEmpty()) {
            for (String segmento : datosExternos.getDistinctValoresSegmentar()) {
                etiqueta = bundle.getString("GarnoDor.mensaje7") + " "
                           + datosExternos.getCabeceraSegmentar() + "=" + segmento;
                presentadora.insertaCadena(etiqueta + ":\n\n", "Tahoma", 12,
                                           Color.BLACK, true, false, false);

                presentadora.insertaCadena("                  ", "Tahoma", 12,
                                           Color.BLACK, false, false, false);
                // Requires at least as many accepted images as there are segments.
                presentadora.presentaGrafico(graficos.get(i), cartas.get(i));
                presentadora.insertaSalto();
                // Path line is printed only when the dialog returned a path list and this chart
                // has a stored path.
                if ((null != rutas) && (null != rutas.get(i))) {
                    presentadora.insertaCadena("                  ", "Tahoma", 12,
                                               Color.BLACK, false, false, false);
                    presentadora.insertaCadena("*" + bundle.getString("GarnoDor.mensaje6") + " " + rutas.get(i),
                                               "Times new roman", 11, Color.BLACK,
                                               false, false, false);
                    presentadora.insertaSalto();
                    presentadora.insertaSalto();
                }
                i++;
            }
        } else {
            presentadora.insertaCadena(bundle.getString("GarnoDor.mensaje5") + ":" + "\n\n", "Tahoma",
                                       12, Color.BLACK, true, false, false);

            presentadora.insertaCadena("                  ", "Tahoma", 12,
                                       Color.BLACK, false, false, false);
            // Without segments only the first (and only) chart, index 0, is shown.
            presentadora.presentaGrafico(graficos.get(i), cartas.get(i));
            presentadora.insertaSalto();
            if ((null != rutas) && (null != rutas.get(i))) {
                presentadora.insertaCadena("                  ", "Tahoma", 12,
                                           Color.BLACK, false, false, false);
                presentadora.insertaCadena("*" + bundle.getString("GarnoDor.mensaje6") + " " + rutas.get(i),
                                           "Times new roman", 11, Color.BLACK,
                                           false, false, false);
                presentadora.insertaSalto();
                presentadora.insertaSalto();

            }
        }
        presentadora = null;
    }

    // CONTROLADORES DE EVENTOS

    // Evita que se pueda pulsar en una lista en el form principal
    void listasMouseClicked(MouseEvent evt) {
        // A click on any of the three lists only shows an informational message; the lists are not
        // meant to be edited by the user.
        JOptionPane.showMessageDialog(vista,
                                      bundle.getString("CorrelacionController.mensaje3"),
                                      "Rennevan",
                                      JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Creates a vertical scatter plot labelled with ejeX and ejeY, with legend, tooltips and URLs
     * off, then pads each axis beyond the data range.
     */
    private JFreeChart generarGrafico(String titulo, XYDataset dataset, double maxX, double maxY, double minX, double minY) {
        JFreeChart chart1 = ChartFactory.createScatterPlot(titulo, ejeX, ejeY,
                                                           dataset,
                                                           PlotOrientation.VERTICAL,
                                                           false, false, false);
        // Personaliza gráfico
        XYPlot plot1 = chart1.getXYPlot();
        double dif = maxY - minY;
        // Padding is 10% of the data span on each side; Y values from 10 to 30 give a span of 20,
        // a padding of 2 and an axis from 8 to 32. If min equals max the padding is zero and both
        // bounds are the same value.
        double inc_dec = dif * 0.1;
        plot1.getRangeAxis().setLowerBound(minY - inc_dec);
        plot1.getRangeAxis().setUpperBound(maxY + inc_dec);
        dif = maxX - minX;
        inc_dec = dif * 0.1;
        plot1.getDomainAxis().setLowerBound(minX - inc_dec);
        plot1.getDomainAxis().setUpperBound(maxX + inc_dec);
        
        plot1.getRenderer().setSeriesPaint(0, Color.BLACK);
        // A 3×3 square offset by -1.5 is centred on each data point, and together with black paint
        // gives a uniform marker for series 0.
        Rectangle2D r = new Rectangle2D.Double(-1.5, -1.5, 3.0, 3.0);
        plot1.getRenderer().setSeriesShape(0, r);
        // White background, so exported images do not take the default chart background.
        chart1.setBackgroundPaint(Color.WHITE);
        return chart1;
    }
}
