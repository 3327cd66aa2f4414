/*
 * Controller for a Bland–Altman agreement form. calculaResultados reads the paired observations
 * from the input table and keeps only rows where both cells hold a non-NaN Double. It passes them
 * to BlandYAltmanCalculos, formats a 4x4 result table, then draws a scatter plot of per-subject
 * means against differences, with dashed lines at the mean difference and both agreement limits.
 * presentaResultados writes a report from the fields that calculaResultados and the chart dialog
 * leave behind, so it depends on a prior calculation. The subject-count spinner and the table's
 * row count are kept in step by jSpinnerNumSujetosStateChanged, which the external-data loader
 * also relies on to grow the table.
 */
package norsaTra.formularios;

import norsaTra.calculos.BlandYAltmanCalculos;
import norsaTra.datos.BlandYAltmanDatos;
import norsaTra.peldetro.ConcordanciaBundle;
import norsaTra.validadores.BlandYAltmanValidador;

import renraLia.util.HLineAnnotation;
import renraLia.vistas.DialogoRenraLia;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.formularios.PluginController;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.tablas.FormatoDecimalesNulablesEditor;
import caltaBex.utilidades.tablas.FormatoDecimalesRender;
import caltaBex.utilidades.tablas.GridScrollsBoundedRangeModel;
import caltaBex.utilidades.tablas.TablasKeyListener;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JScrollBar;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYTextAnnotation;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.TextAnchor;

class BlandYAltmanController extends PluginController {

    /**
     * Border the spinner had at construction; it is put back when the spinner loses focus,
     * replacing the highlight set on focus gain.
     */
    private final Border bordeSpins;
    private final BlandYAltmanForm vista;
    /**
     * The mean difference and the two agreement limits are stored here so that generarGrafico can
     * place its reference lines and labels after calculaResultados has computed them.
     */
    private double media;
    private double limInfConcordancia;
    private double limSupConcordancia;
    /**
     * Parallel arrays from the calculation: subject i is plotted at (medias[i], diferencias[i]),
     * so both must have the same length.
     */
    private double[] diferencias;
    private double[] medias;
    /**
     * The image, chart and storage paths are filled only when the chart dialog is accepted; the
     * image and chart are reset to null before each dialog is shown.
     */
    private ImageIcon imagenGrafico;
    private JFreeChart chart;
    private ArrayList<String> rutas;
    private final ResourceBundle bundle;
    /**
     * Count of rows used in the last calculation, meaning both observations were valid;
     * presentaResultados reports it as the number of subjects.
     */
    private int numeroSujetosNoNulos;

    /**
     * Controller del formulario Bland y Altman
     *
     * @param vista formulario presentado
     * @param vistaParent ventana padre
     */
    BlandYAltmanController(BlandYAltmanForm vista, Frame vistaParent) {
        super(vista, vistaParent);
        bundle = ConcordanciaBundle.getBundle();
        this.vista = vista;
        // Guarda el borde del jSpinner
        this.bordeSpins = vista.jSpinnerNumSujetos.getBorder();
    }

    /**
     * Deja el formulario en el estado inicial
     */
    @Override
    public void botonLimpiarActionPerformed() {
        // The setValueAt calls below write to rows 0 and 1, so the table must hold at least two
        // rows at this point.
        vista.jSpinnerNumSujetos.setValue(2);
        vista.entradaJTable.setValueAt("1", 0, 0);
        vista.entradaJTable.setValueAt(new Double(0), 0, 1);
        vista.entradaJTable.setValueAt(new Double(0), 0, 2);          
        vista.entradaJTable.setValueAt("2", 1, 0);
        vista.entradaJTable.setValueAt(new Double(0), 1, 1);
        vista.entradaJTable.setValueAt(new Double(0), 1, 2);
        vista.jNivelConfianza.setValue(95.0);
    }

    /**
    * Calcula los resultados y genera el gráfico
     * @return tabla de resultados formateados
    */
    @Override
    public String[][] calculaResultados() {

        // The spinner value sets how many table rows are read, so the table needs at least that
        // many rows or getValueAt fails.
        int numSujetos = Integer.parseInt(vista.jSpinnerNumSujetos.getValue().toString());
        double nivelConfianza = getDoubleFrom(vista.jNivelConfianza);

        List<Double> observaciones1 = new ArrayList<>();
        List<Double> observaciones2 = new ArrayList<>();
        // Reset on every call so that repeated calculations do not add to an earlier count.
        numeroSujetosNoNulos = 0;

        for (int i = 0; i < numSujetos; i++) {
            final Object objObservacion1 = vista.entradaJTable.getValueAt(i, 1);
            final Object objObservacion2 = vista.entradaJTable.getValueAt(i, 2);
            // A row is skipped unless both cells pass the check, which keeps the two lists aligned
            // index by index. For example, five rows with an empty second cell in row 2 give four
            // pairs.
            if (esDobleValido(objObservacion1) && esDobleValido(objObservacion2)){
                numeroSujetosNoNulos++;
                observaciones1.add((Double) objObservacion1);
                observaciones2.add((Double) objObservacion2);
            }
        }
        // The count passed here equals the length of both arrays, because it is incremented
        // exactly once per pair added.
        BlandYAltmanCalculos calculos = new BlandYAltmanCalculos(numeroSujetosNoNulos, nivelConfianza,
                toArrayOfDoubles(observaciones1), toArrayOfDoubles(observaciones2));

        this.media = calculos.getMediaDiferencias();
        this.limInfConcordancia = calculos.getLímiteInferiorConcordancia();
        this.limSupConcordancia = calculos.getLímiteSuperiorConcordancia();
        this.medias = calculos.getMedias();
        this.diferencias = calculos.getDiferencias();

        // Formatea los resultados
        NumberFormat formato4Decimales = NumberFormat.getNumberInstance();
        // Fixing both the minimum and maximum at 4 pads every value, so 1.5 becomes "1.5000", with
        // the locale's decimal separator.
        formato4Decimales.setMaximumFractionDigits(4);
        formato4Decimales.setMinimumFractionDigits(4);

        // Rows hold the mean difference, SD of the differences, lower limit and upper limit.
        // Column 0 is the label, 1 the estimate, and 2 and 3 the left and right confidence bounds.
        // The SD row has empty bound cells.
        resultados = new String[4][4];

        // Columna 0
        resultados[0][0] = bundle.getString("BlandYAltmanController.mensaje1");
        resultados[1][0] = bundle.getString("BlandYAltmanController.mensaje2");
        resultados[2][0] = bundle.getString("BlandYAltmanController.mensaje3");
        resultados[3][0] = bundle.getString("BlandYAltmanController.mensaje4");

        // Columna 1
        resultados[0][1] = formato4Decimales.format(media);
        resultados[1][1] = formato4Decimales.format(calculos.getSDDiferencias());
        resultados[2][1] = formato4Decimales.format(limInfConcordancia);
        resultados[3][1] = formato4Decimales.format(limSupConcordancia);

        // Columna 2
        resultados[0][2] = formato4Decimales.format(calculos.getMediaDiferenciasIntervaloConfianzaIzq());
        resultados[1][2] = "";
        resultados[2][2] = formato4Decimales.format(calculos.getLímiteInferiorConcordanciaIntervaloConfianzaIzq());
        resultados[3][2] = formato4Decimales.format(calculos.getLímiteSuperiorConcordanciaIntervaloConfianzaIzq());

        // Columna 3
        resultados[0][3] = formato4Decimales.format(calculos.getMediaDiferenciasIntervaloConfianzaDch());
        resultados[1][3] = "";
        resultados[2][3] = formato4Decimales.format(calculos.getLímiteInferiorConcordanciaIntervaloConfianzaDch());
        resultados[3][3] = formato4Decimales.format(calculos.getLímiteSuperiorConcordanciaIntervaloConfianzaDch());

        // Progress is set to 50 before plotting; generarGrafico raises it to 75 and then to 100.
        porcentajeCalculado = 50;

        // Must run after the fields above are set, because the plot reads medias, diferencias,
        // media and both limits.
        generarGrafico();

        return resultados;
    }

    /**
     * Unboxes the list into a primitive array in the same order; an empty list gives an empty
     * array.
     */
    private double[] toArrayOfDoubles(List<Double> doubles) {
        final double[] resultado = new double[doubles.size()];
        int i = 0;
        for (final Double doubleAConvertir : doubles) {
            resultado[i++] = doubleAConvertir.doubleValue();
        }
        return resultado;
    }

    /**
     * Presenta los resultados
     */
    @Override
    public void presentaResultados() {
        Presentador presentadora = new Presentador(this.formPral);
        presentadora.setMetodo("blandYAltman");
        presentadora.presentaTitulo(vista.titulo);
        presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion,
                new String[]{bundle.getString("CabeceraTablaObservación.Text") + " 1",
                    bundle.getString("CabeceraTablaObservación.Text") + " 2"});
        presentadora.insertaCadena(bundle.getString("norsaTraController.mensaje2")+"\n\n","Tahoma",12,Color.BLACK,true,false,false);
        presentadora.insertaCadena("                  ","Tahoma",12,Color.BLACK,false,false,false);
        String[] nombre_Campos = {bundle.getString("BlandYAltmanController.mensaje5"), bundle.getString("LabelNivelConfianza.Text")};
        // Uses the count from the last calculaResultados, not the spinner, so the report shows how
        // many rows were actually used.
        String[] valor_Campos = {numeroSujetosNoNulos + "", vista.jNivelConfianza.getText() + "%"};
        presentadora.presentaDatos(nombre_Campos, valor_Campos);
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        presentadora.insertaCadena(bundle.getString("norsaTraController.mensaje3")+"\n\n","Tahoma",12,Color.BLACK,true,false,false);
        presentadora.insertaCadena("                  ","Tahoma",12,Color.BLACK,false,false,false);
        String[] cbs = {"", bundle.getString("BlandYAltmanController.mensaje14"),
            bundle.getString("norsaTraController.mensaje5") + " (" + vista.jNivelConfianza.getText() + "%)"};
        // Three headers of 150 sit over four value columns; the third header's width matches the
        // two 75-wide confidence-bound columns beneath it.
        presentadora.construyeCabecerasResultados(cbs, new int[]{150, 150, 150});
        presentadora.construyeValoresResultados(resultados, new int[]{150, 150, 75, 75});
        presentadora.presentaResultados();
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        presentadora.insertaCadena("                  ","Tahoma",12,Color.BLACK,false,false,false);
        presentadora.insertaCadena("*" + bundle.getString("BlandYAltmanController.mensaje6"),"Tahoma",12,Color.BLACK,false,false,false);
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        presentadora.insertaCadena("                  ","Tahoma",12,Color.BLACK,false,false,false);
        // Either argument can be null here if the chart dialog was cancelled during the last
        // calculation.
        presentadora.presentaGrafico(imagenGrafico,chart);
        presentadora.insertaSalto();

        // A storage-path note is printed only when the dialog returned paths; only the first path
        // is shown.
        if (null != rutas && null != rutas.get(0)) {
            presentadora.insertaCadena("                  ","Tahoma",12,Color.BLACK,false,false,false);
            presentadora.insertaCadena("*" + bundle.getString("BlandYAltmanController.mensaje7") + " " + rutas.get(0), "Times new roman", 11, Color.BLACK, false, false, false);
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }
    }

    /**
     * Carga los datos externos en la tabla de entrada
     *
     * @param evt
     */
    @Override
    public void botonAutomaticoActionPerformed(ActionEvent evt) {

        //Leemos los datos externos
        BlandYAltmanDatos datosExternos;

        // Without a main form there is no progress bar or label to pass to the loader.
        if (formPral == null) {
            datosExternos = new BlandYAltmanDatos(vista, null, null);
        } else {
            datosExternos = new BlandYAltmanDatos(vista, this.formPral.getProgressBar(), this.formPral.getLabelProgreso());
        }

        // If the external data fails the check, the method returns before the table is cleared, so
        // the current input is kept.
        if (!comprobarDatosExternos(datosExternos)) {
            return;
        }

        // Drops every row but leaves the spinner value unchanged, so the first write below goes
        // past the end of the table.
        borrarDatosDeTabla();

        ArrayList<Double> observaciones1 = datosExternos.getObservacion1();

        int i = 0;

        for (Double dato : observaciones1) {
            try {
                vista.entradaJTable.setValueAt(dato, i, 1);
                i++;
            } catch (ArrayIndexOutOfBoundsException ex) {
                // Recovery for a missing row: the spinner is set to i + 1, and the retry on the
                // next line depends on the spinner's change handler growing the table to that many
                // rows. New rows come with a row number and zeros in both observation columns.
                vista.jSpinnerNumSujetos.setValue(i + 1);
                vista.entradaJTable.setValueAt(dato, i, 1);
                i++;
            }
        }


        // By now the first loop has created rows for the first list, so this loop grows the table
        // only if the second list is longer. If it is shorter, the trailing rows keep the zero
        // placed in column 2 when they were created.
        ArrayList<Double> observaciones2 = datosExternos.getObservacion2();

        i = 0;

        for (Double dato : observaciones2) {
            try {
                vista.entradaJTable.setValueAt(dato, i, 2);
                i++;
            } catch (ArrayIndexOutOfBoundsException ex) {
                vista.jSpinnerNumSujetos.setValue(i + 1);
                vista.entradaJTable.setValueAt(dato, i, 2);
                i++;
            }
        }
    }

    protected void borrarDatosDeTabla() {
        DefaultTableModel modeloTabla = (DefaultTableModel) vista.entradaJTable.getModel();
        // Clearing goes through the model, so the rows are removed without touching the spinner.
        modeloTabla.setRowCount(0);
    }

    public void botonCalcularActionPerformed(ActionEvent evt) {

        double nivelConfianza = getDoubleFrom(vista.jNivelConfianza);

        DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();

        // Copies every cell, including the row-number column, into a plain array, so the validator
        // works on a snapshot rather than on the live table model.
        Object[][] datos = new Object[modelo.getRowCount()][modelo.getColumnCount()];
        for (int i = 0; i < modelo.getRowCount(); i++) {
            for (int j = 0; j < modelo.getColumnCount(); j++) {
                datos[i][j] = modelo.getValueAt(i, j);
            }
        }

        //Validamos todos los valores de la JTable de entrada
        BlandYAltmanValidador validador = new BlandYAltmanValidador(this.getVista(), nivelConfianza, datos);

        //Mostramos los resultados y los informes
        presentaErrores_Resultados(validador);
    }

    /**
     * The table is not in this focus order; only the spinner, the data-loading button, the
     * confidence field and the three action buttons are cycled.
     */
    public void setPluginTransversalPolicy() {
        // Orden: jSpinnerNumSujetos --> Add --> NivelConfianza --> Compute --> Clear --> Close

        Vector order = new Vector(6);

        // 0 
        order.add(vista.jSpinnerNumSujetos);
        // 1
        order.add(vista.botonAutomatico);
        // 2
        order.add(vista.jNivelConfianza);
        // 3
        order.add(vista.botonCalcular);
        //4 
        order.add(vista.botonLimpiar);
        //5
        order.add(vista.botonCerrar);

        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        vista.setFocusTraversalPolicy(focuspolicy);
    }

    /**
     * Configura la tabla utilizada para la entrada de datos
     */
    void configurarEntradaJTable() {
        // Sets the row labels of the two initial rows, so the model must already have at least two
        // rows.
        vista.entradaJTable.setValueAt("1", 0, 0);
        vista.entradaJTable.setValueAt("2", 1, 0);
        vista.entradaJTable.setRowSelectionAllowed(false);
        vista.entradaJTable.setCellSelectionEnabled(true);
        // Standard JTable client property that ends a cell edit when focus leaves the table, so a
        // half-typed value reaches the model before another control reads it.
        vista.entradaJTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        // Keys para manejar eventos teclado 
        vista.entradaJTable.addKeyListener(new TablasKeyListener(vista.entradaJTable));
        // Editores y renderes para columnas
        // Columnas de tipo Double
        JTextField txt = new JTextField();
        // Double cells are edited and shown with 4 decimals, matching the precision of the result
        // table.
        FormatoDecimalesNulablesEditor editor1 = new FormatoDecimalesNulablesEditor(txt, 4);
        vista.entradaJTable.setDefaultEditor(Double.class, editor1);
        vista.entradaJTable.setDefaultRenderer(Double.class, new FormatoDecimalesRender(4));
        // Columnas de tipo String
        JTextField txt2 = new JTextField();
        Border defaultBorder = BorderFactory.createLineBorder(Color.BLACK, 2);
        txt2.setBorder(defaultBorder);
        DefaultCellEditor editor2 = new DefaultCellEditor(txt2);
        vista.entradaJTable.setDefaultEditor(String.class, editor2);
        // Column 0 holds the row numbers and is drawn centred with the header's background, so it
        // reads as a row header.
        TableColumn columna1 = vista.entradaJTable.getColumnModel().getColumn(0);
        DefaultTableCellRenderer render = new DefaultTableCellRenderer();
        render.setBackground(vista.entradaJTable.getTableHeader().getBackground());
        render.setHorizontalAlignment(SwingConstants.CENTER);
        columna1.setCellRenderer(render);
        // Modelo que consigue un scrollpane con "marchas de agujas exactas".
        // Es decir que todas las casillas son vistas enteras sin cortarse.
        vista.jScrollPane1.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel());
        // Se añade al scrollpane un listener para hacer "saltar la aguja de los scrolls"
        vista.jScrollPane1.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                // Snaps the scroll position to the nearest multiple of the row height, rounding
                // half up. With a row height of 16, a value of 23 has remainder 7 < 8 and goes to
                // 16; a value of 25 has remainder 9 and goes to 32.
                int numPixSalto = vista.entradaJTable.getRowHeight();
                int resto = e.getValue() % numPixSalto;
                int numSaltos = e.getValue() / numPixSalto;
                JScrollBar scroll = (JScrollBar) e.getSource();
                if (resto < (numPixSalto / 2)) {
                    scroll.setValue(numSaltos * numPixSalto);
                } else if (resto >= (numPixSalto / 2)) {
                    numSaltos++;
                    scroll.setValue(numSaltos * numPixSalto);
                }
            }
        });
    }

    /**
     * Propiedades del spinner con el número de sujetos cuando gana el foco
     *
     * @param evt
     */
    void jSpinnerNumSujetosFocusGained(FocusEvent evt) {
        JSpinner fuente = (JSpinner) evt.getComponent();
        // A 2-pixel dark gray border marks the focused spinner; the saved border is restored on
        // focus loss.
        fuente.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
    }

    /**
     * Propiedades del spinner con el número de sujetos cuando pierde el foco
     *
     * @param evt
     */
    void jSpinnerNumSujetosFocusLost(FocusEvent evt) {
        JSpinner fuente = (JSpinner) evt.getComponent();
        fuente.setBorder(bordeSpins);
    }

    /**
     * Añade o borra filas de la tabla según el número de sujetos
     *
     * @param evt
     */
    void jSpinnerNumSujetosStateChanged(ChangeEvent evt) {
        // Grows the table by appending rows at the end or shrinks it by removing them from the
        // end, so existing rows keep their data. Going from 3 rows to 5 appends rows "4" and "5"
        // with 0 in both observation columns.
        int filas = (Integer) vista.jSpinnerNumSujetos.getValue();
        if (filas > vista.entradaJTable.getRowCount()) {
            while (filas > vista.entradaJTable.getRowCount()) {
                DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
                // The row label is the current row count plus one, so numbering stays consecutive
                // as long as rows are only added or removed at the end.
                modelo.addRow(new Object[]{String.valueOf(vista.entradaJTable.getRowCount() + 1), new Double(0), new Double(0)});
            }
        } else if (filas < vista.entradaJTable.getRowCount()) {
            while (filas < vista.entradaJTable.getRowCount()) {
                DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
                modelo.removeRow(modelo.getRowCount() - 1);
            }
        }
    }

    /**
     * Genera el gráfico asociando el resultado al objeto jFreeChart
     */
    private void generarGrafico() {

        // One point per subject, with the mean of the two observations on x and their difference
        // on y.
        final XYSeries series1 = new XYSeries(bundle.getString("BlandYAltmanController.mensaje8"));
        for (int i = 0; i < diferencias.length; i++) {
            series1.add(medias[i], diferencias[i]);
        }

        final XYDataset juegoDatos1 = new XYSeriesCollection(series1);
        // The chart has no title, and the three false flags turn off the legend, tooltips and
        // URLs.
        final JFreeChart chart1 = ChartFactory.createScatterPlot(
                "",
                bundle.getString("BlandYAltmanController.mensaje9"),
                bundle.getString("BlandYAltmanController.mensaje10"),
                juegoDatos1,
                PlotOrientation.VERTICAL,
                false,
                false,
                false);

        final XYPlot plot1 = chart1.getXYPlot();

        // Actualiza el rango para comprobar que el intervalo de concordancia queda comprendido en el.
        // Si no es así se da un margen de +- 5% hasta el contenga.

        double ppoEjeY = plot1.getRangeAxis().getLowerBound();
        double finEjeY = plot1.getRangeAxis().getUpperBound();
        double dif = finEjeY - ppoEjeY;
        double inc_dec = dif * 0.05;
        if (ppoEjeY > limInfConcordancia) {
            // Decrementa el límite inferior
            double limiteInferiorEjeRango = limInfConcordancia - inc_dec;
            plot1.getRangeAxis().setLowerBound(limiteInferiorEjeRango);
        }
        if (finEjeY < limSupConcordancia) {
            // Incrementa el límite superior
            double limiteSuperiorEjeRango = limSupConcordancia + inc_dec;
            plot1.getRangeAxis().setUpperBound(limiteSuperiorEjeRango);
        }

        // Actualiza el rango de dominio para dejar un margen en la parte derecha de
        // modo que se vea un poco más el gráfico. También para comprobar que caben
        // las líneas de trazos de la media y los intervalos de confianza.

        double ppoEjeX = plot1.getDomainAxis().getLowerBound();
        double finEjeX = plot1.getDomainAxis().getUpperBound();

        // Extends the x axis to the right to make room for labels. With an axis from 0 to 12: dec
        // = 2, so the upper bound becomes about 13.818. Then dec is about 2.303, the lines end at
        // about 11.515, the labels start at about 11.724, and a final margin of about 1.152 takes
        // the upper bound to about 14.97.
        double dec = (finEjeX - ppoEjeX) / 6;
        plot1.getDomainAxis().setUpperBound(finEjeX + (dec / 1.1));
        // The upper bound is reread after extending, so the line-end and label positions below are
        // computed from the widened axis.
        finEjeX = plot1.getDomainAxis().getUpperBound();

        dec = (finEjeX - ppoEjeX) / 6;

        double finLin = finEjeX - dec;
        double ppoTesto = finEjeX - (dec / 2.0);
        // Labels start just past the end of the lines, and with a CENTER_LEFT anchor they extend
        // rightwards into the margin added next.
        double posicionTextoMedia = finEjeX - (dec / 1.1);

        double margenParaPermitirVerEtiquetasCompletas= dec / 2.0;
        plot1.getDomainAxis().setUpperBound(finEjeX + margenParaPermitirVerEtiquetasCompletas);

        // Establecer el color negro para los puntos
        plot1.getRenderer().setSeriesPaint(0, Color.BLACK);

        // Definimos el tamano de los puntos

        Rectangle2D r = new Rectangle2D.Double(-1.5, -1.5, 3.0, 3.0);
        // A 3x3 square centred on each data point, drawn in black like the series.
        plot1.getRenderer().setSeriesShape(0, r);

        // Dash pattern of 4 on and 4 off, used for both agreement limits; the mean line gets a
        // dash-dot pattern instead.
        Stroke stroke1 = new BasicStroke(
                1.0f, // Ancho de línea
                BasicStroke.CAP_ROUND, // Puntas de finales de trazo
                BasicStroke.JOIN_ROUND, // forma de seguimiento de por dónde va el trazo.
                0.5f, // límite de desmoche
                new float[]{4, 4}, // Patrón de trazos
                0.0f); // Offset al inicio de la línea

        // marca el límite inferior de concordancia
        final XYTextAnnotation texto1 = new XYTextAnnotation(bundle.getString("BlandYAltmanController.mensaje13"), posicionTextoMedia, limInfConcordancia);
        texto1.setTextAnchor(TextAnchor.CENTER_LEFT);
        // Each reference line runs from the axis's lower bound to finLin, stopping short of its
        // label.
        final HLineAnnotation linea1 = new HLineAnnotation(ppoEjeX, limInfConcordancia, finLin, limInfConcordancia, stroke1, Color.BLACK);
        plot1.addAnnotation(texto1);
        plot1.addAnnotation(linea1);

        // Dash-dot pattern that sets the mean-difference line apart from the two limit lines.
        Stroke stroke2 = new BasicStroke(
                1.0f, // Ancho de línea
                BasicStroke.CAP_ROUND, // Puntas de finales de trazo
                BasicStroke.JOIN_ROUND, // forma de seguimiento de por dónde va el trazo.
                0.5f, // límite de desmoche
                new float[]{4, 4, 1, 4, 1, 4}, // Patrón de trazos
                0.0f); // Offset al inicio de la línea

        // marca la media de las diferencias
        final XYTextAnnotation texto2 = new XYTextAnnotation(bundle.getString("BlandYAltmanController.mensaje12"), posicionTextoMedia, media);
        texto2.setTextAnchor(TextAnchor.CENTER_LEFT);
        final HLineAnnotation linea2 = new HLineAnnotation(ppoEjeX, media, finLin, media, stroke2, Color.BLACK);
        plot1.addAnnotation(texto2);
        plot1.addAnnotation(linea2);

        Stroke stroke3 = new BasicStroke(
                1.0f, // Ancho de línea
                BasicStroke.CAP_ROUND, // Puntas de finales de trazo
                BasicStroke.JOIN_ROUND, // forma de seguimiento de por dónde va el trazo.
                0.5f, // límite de desmoche
                new float[]{4, 4}, // Patrón de trazos
                0.0f); // Offset al inicio de la línea

        // marca el límite superior de concordancia
        final XYTextAnnotation texto3 = new XYTextAnnotation(bundle.getString("BlandYAltmanController.mensaje11"), posicionTextoMedia, limSupConcordancia);
        texto3.setTextAnchor(TextAnchor.CENTER_LEFT);
        final HLineAnnotation linea3 = new HLineAnnotation(ppoEjeX, limSupConcordancia, finLin, limSupConcordancia, stroke3, Color.BLACK);
        plot1.addAnnotation(texto3);
        plot1.addAnnotation(linea3);

        porcentajeCalculado = 75;

        chart1.setBackgroundPaint(Color.WHITE);

        // Modal dialog, 450 by 250, that shows the chart and lets the user accept it, edit it or
        // store it; the accepted versions replace the local chart.
        final DialogoRenraLia editor = new DialogoRenraLia(
                this.vista, true, 450, 250, new JFreeChart[]{chart1});

        // The previous chart and image are cleared and inhibir is set to true before the dialog,
        // so a cancelled dialog leaves no stale chart and inhibir stays true.
        inhibir = true;
        imagenGrafico = null;
        this.chart = null;

        boolean graficosAceptados = editor.mostrarOEditarGraficos();
        // Only an accepted dialog that returns images supplies the chart, image and paths that
        // presentaResultados uses; the first entry of each list corresponds to the single chart
        // passed in.
        if (graficosAceptados && editor.getImagenes() != null) {
            inhibir = false;
            this.chart = editor.getCartas().get(0);
            imagenGrafico = editor.getImagenes().get(0);
            rutas = editor.getRutasAlmacenamiento();
        }

        porcentajeCalculado = 100;
    }

    private boolean esDobleValido(Object valor) {
        // Accepts only non-null Double values that are not NaN; infinite values pass this check.
        return valor != null && (valor instanceof Double) && !Double.isNaN((Double) valor);
    }
}
