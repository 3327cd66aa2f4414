/*
 * Drives a Swing dialog that computes health-inequality indices for up to four chosen measures
 * over a table of classes. Each row of the table holds a class label, a population count, an
 * optional socioeconomic value, and one column per health variable. The table is filled in by hand
 * or loaded through botonAutomaticoActionPerformed. It is reshaped by the two spinners, which must
 * agree with the column layout that CrearTabla builds. calculaResultados reads the table and, per
 * health variable, fills the results matrix and builds a regression chart. presentaResultados then
 * writes the data, the matrix and the accepted charts into a report.
 */
package evvoNor.formularios;

import renraLia.vistas.DialogoRenraLia;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.formularios.TablasForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.utilidades.tablas.FormatoDecimalesEditor;
import caltaBex.utilidades.tablas.FormatoDecimalesRender;
import caltaBex.utilidades.tablas.FormatoEnterosLargoEditor;
import caltaBex.utilidades.tablas.GridScrollsBoundedRangeModel;
import caltaBex.utilidades.tablas.TablasKeyListener;
import caltaBex.validadores.PluginValidador;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyListener;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import evvoNor.calculos.IndicesDesigualdadCalculos;
import evvoNor.datos.MedicionEnDesigualdadesEnSaludDatos;
import evvoNor.interfaz.EvvoNorPlugin;
import evvoNor.util.AplicarCriterios;
import evvoNor.validadores.EfectoDesiguadadValidador;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.DatasetRenderingOrder;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.function.Function2D;
import org.jfree.data.general.DatasetUtilities;
import org.jfree.data.xy.DefaultIntervalXYDataset;
import org.jfree.data.xy.XYDataset;

/**
 * Controller for IndicesDesigualdadForm. Fields such as resultados, porcentajeCalculado, inhibir,
 * formPral and archivoTrabajo are inherited from the superclass chain, not declared here.
 */
class IndicesDesigualdadController extends ControlDeMissingsController {

    /**
     * Localized strings, shared with the plugin; keys below are looked up in it and missing keys
     * would throw at lookup time.
     */
    private ResourceBundle bundle = EvvoNorPlugin.bundle;
    private IndicesDesigualdadForm vista;
    /**
     * Border the UGD spinner had at construction; jSpinnerFocusLost restores it after
     * jSpinnerFocusGained replaces it with a dark highlight.
     */
    private Border bordeSpins;
    /**
     * Set only by the automatic load and cleared by botonLimpiar; while non-null its headers take
     * priority over generated "SALUD n" names in the table, chart titles and report.
     */
    private MedicionEnDesigualdadesEnSaludDatos datosExternos;
    private ArrayList<String> listaVSAL = null; // Lista de cabeceras de las variables de salud
    private TablasForm formTabla;
    /**
     * Images, charts and storage paths accepted in the chart editor at the end of
     * calculaResultados; presentaResultados reads all three, so they must be set by a run in which
     * the charts were accepted.
     */
    private ArrayList<ImageIcon> graficos;
    private ArrayList<JFreeChart> cartas;
    private ArrayList<String> rutas;
    /**
     * Progress step per health variable, 33 divided by the number of variables; truncated to int
     * and added three times per variable to porcentajeCalculado.
     */
    private double incPorcentaje;
    /**
     * True when the table carries a socioeconomic column at index 2; it shifts every health column
     * one to the right and chooses which sense combo applies.
     */
    private boolean varsocioeconomica;
    /**
     * Once true, the define-table button only shows the existing data and restores it on cancel
     * instead of rebuilding the table from the spinners.
     */
    private boolean datosdefinidos;
    /**
     * Kept so configurartabla can detach the previous snapping listener before attaching a new
     * one, leaving only one on the scroll bar.
     */
    private AdjustmentListener ajusteScroll;

    /**
     * The superclass receives the same form and parent frame; the spinner border is captured here,
     * before any focus event can change it.
     */
    IndicesDesigualdadController(IndicesDesigualdadForm vista, Frame vistaParent) {
        super(vista, vistaParent);
        this.vista = vista;
        bordeSpins = vista.jSpinnerUGD.getBorder();
    }

    /**
     * Returns the dialog to a two-class, one-health-variable blank state. The external data and
     * definition flag are dropped, and the table dialog is replaced, so a later "define" rebuilds
     * the table from the spinners.
     */
    public void botonLimpiarActionPerformed() {
        listaVSAL = null;
        datosdefinidos = false;
        datosExternos = null;
        vista.jButDefTablaDatos.setText(bundle.getString("LabelBotonDefinir.Text"));

        // The previous table dialog is disposed before a new one is built, so repeated clears do
        // not leave stale dialogs behind.
        if (null != formTabla) {
            formTabla.dispose();
        }
        // A fresh dialog is built each time so that the next definition starts with an empty panel
        // to receive the table's scroll pane.
        formTabla = new TablasForm(vista, true, bundle.getString("LabelTabladedatos.Text")) {
        };
        formTabla.setSize(520, 265);
        formTabla.jPanelTabla.setSize(488, 177);

        vista.jSpinnerUGD.setEnabled(true);
        vista.jSpinnerSalud.setEnabled(true);
        // Resets to 2 classes and 1 health variable. The cells set below assume rows 0 and 1
        // exist, and the socioeconomic column that the spinner rebuilds with the option back on.
        varsocioeconomica = true;
        vista.jSpinnerUGD.setValue(2);
        vista.jSpinnerSalud.setValue(1);
        vista.jCBTransformacionLogSalud.setSelected(false);
        vista.jCBSentidoVariables.setSelectedIndex(0);
        DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
        String cabeceras[] = {
            bundle.getString("LabelUnidades.Text"),
            bundle.getString("LabelPoblacion.Text"),
            bundle.getString("LabelSocioeconomica.Text"),
            bundle.getString("LabelSalud1.Text")};
        modelo.setColumnIdentifiers(cabeceras);
        // Column 0 holds the class label as a String and column 1 a Long population, matching the
        // column types that MyProperTableModel reports.
        vista.entradaJTable.setValueAt("1", 0, 0);
        vista.entradaJTable.setValueAt("2", 1, 0);

        vista.entradaJTable.setValueAt(new Long(0), 0, 1);
        vista.entradaJTable.setValueAt(new Long(0), 1, 1);
        vista.entradaJTable.setValueAt(new Double(0), 0, 2);
        vista.entradaJTable.setValueAt(new Double(0), 1, 2);
        vista.entradaJTable.setValueAt(new Double(0), 0, 3);
        vista.entradaJTable.setValueAt(new Double(0), 1, 3);

        // All four index options are re-enabled, so the next calculation produces a four-row
        // results matrix unless the user unchecks some.
        vista.jCBCalcularIDPendiente.setSelected(true);
        vista.jCBCalcularIDPamuk.setSelected(true);
        vista.jCBCalcularIDKints.setSelected(true);
        vista.jCBCalcularIDAcotado.setSelected(true);

        // Each sense combo gets a new positive/negative model; replacing the models also discards
        // any "not applicable" single-item model left by ConfigurarDialogo.
        DefaultComboBoxModel model = new DefaultComboBoxModel<String>();
        model.addElement(bundle.getString("LabelSentidoPositivo.Text"));
        model.addElement(bundle.getString("LabelSentidoNegativo.Text"));
        vista.jCBSentidoVariables.setModel(model);

        model = new DefaultComboBoxModel<String>();
        model.addElement(bundle.getString("LabelSentidoPositivo.Text"));
        model.addElement(bundle.getString("LabelSentidoNegativo.Text"));
        vista.jCBSentidoSalud.setModel(model);

        model = new DefaultComboBoxModel<String>();
        model.addElement(bundle.getString("LabelSentidoPositivo.Text"));
        model.addElement(bundle.getString("LabelSentidoNegativo.Text"));
        vista.jCBSentidoIdentificador.setModel(model);

        vista.jChBEstratificacion.setSelected(true);
        vista.jChBEstratificacion.setEnabled(true);
        // With varsocioeconomica just set to true this enables the socioeconomic sense combo and
        // collapses the identifier combo to its single not-applicable item.
        ConfigurarDialogo();

    }

    /**
     * Establece la secuencia que define el orden en el que se reciben los
     * eventos de foco.
     */
    public void setPluginTransversalPolicy() {
        // The list order is the Tab order. Spinners are added only while enabled, because they are
        // disabled once data are defined, so the policy must be rebuilt after every enable change.
        Vector order = new Vector(20);

        if (vista.jSpinnerUGD.isEnabled()) {
            order.add(vista.jSpinnerUGD);
        }

        if (vista.jSpinnerSalud.isEnabled()) {
            order.add(vista.jSpinnerSalud);
        }

        order.add(vista.jButDefTablaDatos);
        order.add(vista.jBBotonAutomatico);
        order.add(vista.jCBSentidoVariables);
        order.add(vista.jCBSentidoSalud);
        order.add(vista.jCBTransformacionLogSalud);
        order.add(vista.jCBCalcularIDPendiente);
        order.add(vista.jCBCalcularIDPamuk);
        order.add(vista.jCBCalcularIDKints);
        order.add(vista.jCBCalcularIDAcotado);
        order.add(vista.botonOcultar);
        order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);
        order.add(vista.botonCerrar);

        // The policy is rebuilt from scratch on each call, so callers invoke this after any change
        // that enables or disables a spinner.
        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        vista.setFocusTraversalPolicy(focuspolicy);

    }

    public void botonCalcularActionPerformed(java.awt.event.ActionEvent evt) {

        // The validator carries the current options and table; the inherited
        // presentaErrores_Resultados receives it, and the result computation and report in this
        // class read the same view state.
        EfectoDesiguadadValidador validador = (EfectoDesiguadadValidador) getPluginValidador(vista.entradaJTable);
        presentaErrores_Resultados(validador);
    }

    /** Realiza los cálculos de los índices y genera los gráficos */
    public String[][] calculaResultados() {
        // Progress restarts at zero; the loop below raises it per variable and it is forced to 100
        // before the chart editor opens.
        porcentajeCalculado = 0;
        ArrayList<JFreeChart> cartasAntesEdit = new ArrayList<JFreeChart>();
        ArrayList<Long> poblaciones = new ArrayList<Long>();
        ArrayList<Double> listaVSE = new ArrayList<Double>();

        // The spinner value, not the table width, decides how many health columns are read; the
        // two must agree or the column reads below go out of range.
        int numeroVSAL = ((Integer) vista.jSpinnerSalud.getValue()).intValue();
        int numeroFilas = vista.entradaJTable.getRowCount();

        int contadorCalculos = 0;

        boolean opcionCalculoIDPendiente = vista.jCBCalcularIDPendiente.isSelected();
        boolean opcionCalculoIDPamuk = vista.jCBCalcularIDPamuk.isSelected();
        boolean opcionCalculoIDKunts = vista.jCBCalcularIDKints.isSelected();
        boolean opcionCalculoIDAcotado = vista.jCBCalcularIDAcotado.isSelected();

        // Counting the checked options sizes the result rows. For example, with the slope and
        // Kunst options checked and three health variables the matrix is 2 by 4.
        if (opcionCalculoIDPendiente) {
            contadorCalculos++;
        }
        if (opcionCalculoIDPamuk) {
            contadorCalculos++;
        }
        if (opcionCalculoIDKunts) {
            contadorCalculos++;
        }
        if (opcionCalculoIDAcotado) {
            contadorCalculos++;
        }
        // Column 0 of each row holds the index name; column k+1 holds the value for health
        // variable k.
        resultados = new String[contadorCalculos][numeroVSAL + 1];
        contadorCalculos = 0;
        // Rows are assigned in a fixed order (slope, Pamuk, Kunst, bounded) skipping unchecked
        // ones; the fill loop below repeats the same order, so both must stay in step.
        if (opcionCalculoIDPendiente) {
            resultados[contadorCalculos][0] = bundle.getString("ÍNDICE DE DESIGUALDAD DE LA PENDIENTE");
            contadorCalculos++;
        }
        if (opcionCalculoIDPamuk) {
            resultados[contadorCalculos][0] = bundle.getString("ÍNDICE RELATIVO DE DESIGUALDAD");
            contadorCalculos++;
        }
        if (opcionCalculoIDKunts) {
            resultados[contadorCalculos][0] = bundle.getString("ÍNDICE RELATIVO DE DESIGUALDAD DE KUNST Y MACKENBACH");
            contadorCalculos++;
        }
        if (opcionCalculoIDAcotado) {
            resultados[contadorCalculos][0] = bundle.getString("ÍNDICE RELATIVO DE DESIGUALDAD ACOTADO");
            contadorCalculos++;
        }
        // Population cells must hold Long values and socioeconomic cells Double values, or these
        // casts throw; the table editors and models set elsewhere keep those types.
        for (int i = 0; i < numeroFilas; i++) {
            poblaciones.add((Long) vista.entradaJTable.getValueAt(i, 1));

            if (varsocioeconomica) {
                listaVSE.add((Double) vista.entradaJTable.getValueAt(i, 2));
            }

        }
        String sentidoVar = (String) vista.jCBSentidoVariables.getSelectedItem();
        ArrayList<String> listaMensajes = new ArrayList<String>();
        ArrayList<String> listaMensajesAcotado = new ArrayList<String>();
        for (int indiceVariableVSAL = 0; indiceVariableVSAL < numeroVSAL; indiceVariableVSAL++) {
            // Worked progress with two variables: incPorcentaje is 16.5, truncated to 16, so
            // variable 0 goes 0, 16, 32, 48 and variable 1 goes 50, 66, 82, 98, before the final
            // 100.
            porcentajeCalculado = (indiceVariableVSAL * 100) / numeroVSAL;

            incPorcentaje = (double) (33) / (double) (numeroVSAL);

            contadorCalculos = 0;
            // Each variable starts from fresh copies of the shared socioeconomic and population
            // lists, so filtering for one variable does not carry over to the next.
            ArrayList<Double> listaVSETmp = (ArrayList<Double>) listaVSE.clone();
            ArrayList<Double> listaVSAL = new ArrayList<Double>();
            // Offset of the first health column. For example, with the socioeconomic column
            // present, health variable 0 is read from column 3; without it, from column 2.
            int count = 2; // 1 (población) + 1 (id clase)

            if (varsocioeconomica) {
                count = count + 1; // población + socioeconómica
            }

            for (int contador = 0; contador < numeroFilas; contador++) {
                listaVSAL.add((Double) vista.entradaJTable.getValueAt(contador, indiceVariableVSAL + count));
            }

            // Sense factors default to +1 and become -1 when the matching combo shows the negative
            // label; the socioeconomic combo decides when that column exists, otherwise the
            // class-identifier combo does.
            int tipoSentido = 1;
            int tipoSentido2 = 1;
            String sentidosalud = (String) vista.jCBSentidoSalud.getSelectedItem();
            String sentidosocioec = (String) vista.jCBSentidoVariables.getSelectedItem();
            String sentidoident = (String) vista.jCBSentidoIdentificador.getSelectedItem();

            if (varsocioeconomica) {
                if (sentidosocioec.equalsIgnoreCase(bundle.getString("LabelSentidoNegativo.Text"))) {
                    tipoSentido = -1;
                }
            } else {
                if (sentidoident.equalsIgnoreCase(bundle.getString("LabelSentidoNegativo.Text"))) {
                    tipoSentido = -1;
                }
            }

            if (sentidosalud.equalsIgnoreCase(bundle.getString("LabelSentidoNegativo.Text"))) {
                tipoSentido2 = -1;
            }

            // With no socioeconomic column the principal list is built from row positions:
            // longBitsToDouble of i+1 yields positive values that increase with i, so classes keep
            // table order.
            if (!varsocioeconomica) { // para coger el sentido del grupo de clases

                sentidoident = (String) vista.jCBSentidoIdentificador.getSelectedItem();
                for (int i = 0; i < listaVSAL.size(); i++) {

                    listaVSETmp.add(Double.longBitsToDouble(i + 1));
                }
            }

            ArrayList<Double> listaPrincipal = listaVSETmp; // lista principal listaVSETmp
            ArrayList<Double> listaSecundaria = listaVSAL; // lista secundaria listaVSAL

            ArrayList<Long> poblacionesTemp = (ArrayList<Long>) poblaciones.clone();
            // Filtering and the valid-class count run on this variable's copies before the
            // criteria object is built from them.
            filtrarListasSegunVariable(listaVSAL, listaVSETmp, poblacionesTemp);
            guardarNumeroDeClasesValidas(indiceVariableVSAL, listaVSAL);

            // AplicarCriterios
            AplicarCriterios criterios = new AplicarCriterios(listaPrincipal, listaSecundaria, poblacionesTemp, tipoSentido, tipoSentido2);

            listaPrincipal = criterios.getListaPrincipal();
            listaSecundaria = criterios.getListaSecundaria();

            boolean transformacionLogaritmicasalud = vista.jCBTransformacionLogSalud.isSelected();

            // Only the populations and the health list after criteria, plus the log option, reach
            // the calculator; the principal list is not passed on.
            IndicesDesigualdadCalculos calculos = new IndicesDesigualdadCalculos(criterios.getPoblaciones(),
                    listaSecundaria,
                    transformacionLogaritmicasalud);

            // Rellenar tabla de salida:
            if (opcionCalculoIDPendiente) {
                // Values are formatted with three decimals before storage, so the matrix holds
                // display strings, not numbers.
                resultados[contadorCalculos][indiceVariableVSAL + 1] = Formateador.formatoDecimales3.format(calculos.getIndiceDesigualdad());
                contadorCalculos++;
            }
            if (opcionCalculoIDPamuk) {
                resultados[contadorCalculos][indiceVariableVSAL + 1] = Formateador.formatoDecimales3.format(calculos.getIRD_Pamuk());
                contadorCalculos++;
            }
            if (opcionCalculoIDKunts) {
                // A positive-infinite Kunst index is shown as "-" and the column header is
                // recorded so one combined notice can list every affected variable.
                double indiceKunst = calculos.getIRD_KM();
                if (Double.compare(indiceKunst, Double.POSITIVE_INFINITY) == 0) {
                    DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
                    String mns = modelo.getColumnName(indiceVariableVSAL + count);
                    listaMensajes.add(mns);
                    resultados[contadorCalculos][indiceVariableVSAL + 1] = "-";
                    contadorCalculos++;
                } else {
                    resultados[contadorCalculos][indiceVariableVSAL + 1] = Formateador.formatoDecimales3.format(indiceKunst);
                    contadorCalculos++;
                }
            }
            if (opcionCalculoIDAcotado) {
                // The bounded index gets the same infinite check as Kunst, but its headers go to a
                // separate list and a separate notice.
                double indiceAcot = calculos.getIRD_ACOT();
                if (Double.compare(indiceAcot, Double.POSITIVE_INFINITY) == 0) {
                    DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
                    String mns = modelo.getColumnName(indiceVariableVSAL + count);
                    listaMensajesAcotado.add(mns);
                    resultados[contadorCalculos][indiceVariableVSAL + 1] = "-";
                    contadorCalculos++;
                } else {
                    resultados[contadorCalculos][indiceVariableVSAL + 1] = Formateador.formatoDecimales3.format(indiceAcot);
                    contadorCalculos++;
                }

            }

            // A partir de aquí es para generar el gráfico
            DefaultIntervalXYDataset dataSet = new DefaultIntervalXYDataset();

            ArrayList<Double> listaRi = new ArrayList<Double>();

            // Ridit positions from the calculator give the x coordinates; the loops below assume
            // this list has at least as many entries as the health list.
            listaRi = calculos.getRi();

            double[] x = new double[listaRi.size()];
            double[] y = new double[listaVSAL.size()];
            for (int i = 0; i < listaVSAL.size(); i++) {
                x[i] = listaRi.get(i);
            }

            for (int i = 0; i < listaVSAL.size(); i++) {
                y[i] = listaSecundaria.get(i);
            }

            // The interval dataset needs start and end arrays; passing the same arrays gives
            // zero-width intervals, so each row plots as a single point.
            double[] x1 = x;
            double[] x1Start = x;
            double[] x1End = x;
            double[] y1 = y;
            double[] y1Start = y;
            double[] y1End = y;

            double[][] data1 = {
                x1,
                x1Start,
                x1End,
                y1,
                y1Start,
                y1End};
            dataSet.addSeries("", data1);

            String tituloEjeY;
            // The axis title comes from the external headers when data were loaded, otherwise from
            // the table column of this variable.
            if (datosExternos != null) {
                tituloEjeY = datosExternos.getCabecerasVSAL().get(indiceVariableVSAL);
            } else {
                tituloEjeY = vista.entradaJTable.getColumnName(count + indiceVariableVSAL);
            }
            String titulo = bundle.getString("GRÁFICA DE REGRESIÓN");
            if (numeroVSAL > 1) {
                titulo += ": " + tituloEjeY;
            }
            // First of three progress increments per variable; generarGrafico adds the other two.
            porcentajeCalculado += (int) incPorcentaje;
            cartasAntesEdit.add(generarGrafico(titulo, tituloEjeY, dataSet, calculos.getFuncionCurva(transformacionLogaritmicasalud), listaRi));

        }

        porcentajeCalculado = 100;

        // Opción de edición:
        boolean graficosAceptados;
        // The editor shows every chart built above; its result decides whether the report later
        // gets charts.
        DialogoRenraLia editor = new DialogoRenraLia(vista, true, 290, 290, cartasAntesEdit.toArray(new JFreeChart[cartasAntesEdit.size()]));
        graficosAceptados = editor.mostrarOEditarGraficos();
        // Only a rejection with no images sets inhibir; otherwise the editor's images, charts and
        // paths are kept for presentaResultados.
        if ((!graficosAceptados) && editor.getImagenes() == null) {
            inhibir = true;
        } else {
            inhibir = false;
            graficos = editor.getImagenes();
            cartas = editor.getCartas();
            rutas = editor.getRutasAlmacenamiento();
        }

        String mensaje = "<html>";
        int tamanoMensaje = 0;
        boolean demasiadosCaracteres = false;
        // Names are joined only when more than one variable failed: for "A" and "B" the text
        // becomes "A, B: <br>" plus the message. With one name the loop is skipped and only the
        // message is shown.
        if (listaMensajes.size() > 0) {
            if (listaMensajes.size() > 1) {
                for (int i = 0; i < listaMensajes.size(); i++) {
                    // Joining stops once the running name length would reach 350 characters, and
                    // "... :<br>" marks the cut; separators are not counted in that length.
                    if (tamanoMensaje + listaMensajes.get(i).length() >= 350) {
                        demasiadosCaracteres = true;
                        break;
                    }
                    mensaje += listaMensajes.get(i);
                    if (i != listaMensajes.size() - 1) {
                        mensaje += ", ";
                    } else {
                        mensaje += ": <br>";
                    }
                    tamanoMensaje += listaMensajes.get(i).length();
                }
            }
            if (demasiadosCaracteres) {
                mensaje += "... :<br>";
            }
            mensaje += bundle.getString("NO SE PUEDE CALCULAR EL INDICE RELATIVO DE DESIGUALDAD DE KUNST Y MACKENBACH PORQUE SE PRODUCE UNA DIVISION ENTRE CERO.") + "</html>";
            JOptionPane.showMessageDialog(vista,
                    mensaje,
                    "Rennevan",
                    JOptionPane.INFORMATION_MESSAGE);
        }
        // The bounded-index notice rebuilds the text from scratch with the same joining rules as
        // the Kunst notice above.
        mensaje = "<html>";
        tamanoMensaje = 0;
        demasiadosCaracteres = false;
        if (listaMensajesAcotado.size() > 0) {
            if (listaMensajesAcotado.size() > 1) {
                for (int i = 0; i < listaMensajesAcotado.size(); i++) {
                    if (tamanoMensaje + listaMensajesAcotado.get(i).length() >= 350) {
                        demasiadosCaracteres = true;
                        break;
                    }
                    mensaje += listaMensajesAcotado.get(i);
                    if (i != listaMensajesAcotado.size() - 1) {
                        mensaje += ", ";
                    } else {
                        mensaje += ": <br>";
                    }
                    tamanoMensaje += listaMensajesAcotado.get(i).length();
                }
            }
            if (demasiadosCaracteres) {
                mensaje += "... :<br>";
            }
            mensaje += bundle.getString("NO SE PUEDE CALCULAR EL INDICE RELATIVO DE DESIGUALDAD ACOTADO PORQUE SE PRODUCE UNA DIVISION ENTRE CERO.") + "</html>";
            JOptionPane.showMessageDialog(vista,
                    mensaje,
                    "Rennevan",
                    1);
        }
        // The same array is also kept in the inherited resultados field that presentaResultados
        // reads.
        return resultados;

    }

    /**
     * Builds the report through Presentador: header and source file, then the settings, results
     * matrix, chart images and first storage path. It depends on graficos, cartas and resultados
     * left by calculaResultados.
     */
    public void presentaResultados() {

        Presentador presentadora = new Presentador(formPral);
        presentadora.setMetodo("indiceDesigualdad");

        presentadora.presentaTitulo(vista.titulo);
        presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion,
                new String[]{
                    bundle.getString("LabelIdentificadordeclase.Text"),
                    bundle.getString("LabelTamanodelasclases.Text"),
                    bundle.getString("LabelVariableSocioeconomicaOpcional.Text"),
                    bundle.getString("LabelVariablesSalud.Text")});

        presentadora.insertaCadena(bundle.getString("DATOS:"), "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        // The third label and value depend on varsocioeconomica: the socioeconomic sense when that
        // column exists, otherwise the class-identifier sense.
        String[] nombre_Campos = new String[5];
        nombre_Campos[0] = bundle.getString("LabelNumerodeclase.Text");
        nombre_Campos[1] = bundle.getString("LabelNumerovariablesdesalud.Text");

        if (varsocioeconomica) {
            nombre_Campos[2] = bundle.getString("LabelSentidoVarieblaSocioeconomica.Text");
            nombre_Campos[3] = bundle.getString("LabelSentidovariabledesalud.Text");
            nombre_Campos[4] = bundle.getString("LabelTransformacionlogaritmicadelavariabledesalud.Text");

        } else {
            nombre_Campos[2] = bundle.getString("LabelSentidoIdentificadorClases.Text");
            nombre_Campos[3] = bundle.getString("LabelSentidovariabledesalud.Text");
            nombre_Campos[4] = bundle.getString("LabelTransformacionlogaritmicadelavariabledesalud.Text");

        }

        String[] valor_Campos = new String[5];
        valor_Campos[0] = ((Integer) vista.jSpinnerUGD.getValue()).toString();
        valor_Campos[1] = ((Integer) vista.jSpinnerSalud.getValue()).toString();

        if (varsocioeconomica) {
            valor_Campos[2] = (String) vista.jCBSentidoVariables.getSelectedItem();

            valor_Campos[3] = (String) vista.jCBSentidoSalud.getSelectedItem();
            valor_Campos[4] = (vista.jCBTransformacionLogSalud.isSelected()) ? bundle.getString("SÍ") : bundle.getString("NO");
        } else {
            valor_Campos[2] = (String) vista.jCBSentidoIdentificador.getSelectedItem();

            valor_Campos[3] = (String) vista.jCBSentidoSalud.getSelectedItem();
            valor_Campos[4] = (vista.jCBTransformacionLogSalud.isSelected()) ? bundle.getString("SÍ") : bundle.getString("NO");
        }

        presentadora.presentaDatos(nombre_Campos, valor_Campos, 300, 150);

        presentadora.insertaSalto();
        presentadora.insertaSalto();
        presentadora.insertaCadena(bundle.getString("RESULTADOS:"), "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        int numeroVariablesSalud = ((Integer) vista.jSpinnerSalud.getValue()).intValue();

        // The widths from the inherited helper are used both for the valid-class section and for
        // the results table, so both line up.
        int[] anchos = getAnchosParaCabeceraNumeroClasesValido();

        presentarNumeroClasesValidasParaVariables(numeroVariablesSalud, presentadora, anchos);

        String[] cbs = new String[numeroVariablesSalud + 1];
        cbs[0] = bundle.getString("ÍNDICE");

        for (int i = 0; i < numeroVariablesSalud; i++) {

            // External headers are used only while they cover index i; beyond that the generic
            // "SALUD n" label is used, numbered from 1.
            if (datosExternos != null && datosExternos.getCabecerasVSAL().size() > i) {
                cbs[i + 1] = datosExternos.getCabecerasVSAL().get(i);
            } else {
                cbs[i + 1] = bundle.getString("SALUD ") + (i + 1);
            }

        }

        presentadora.construyeCabecerasResultados(cbs, anchos);
        presentadora.construyeValoresResultados(resultados, anchos);

        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

        presentadora.presentaResultados();
        presentadora.insertaSalto();
        presentadora.insertaSalto();

        presentadora.insertaCadena(bundle.getString("GRÁFICO:"), "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

        // Images and charts are read in parallel by index, so both lists from the editor must have
        // equal length.
        for (int i = 0; i < graficos.size(); i++) {
            presentadora.presentaGrafico(graficos.get(i), cartas.get(i));
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        }

        presentadora.insertaSalto();

        // Only the first storage path is printed, and only when the path list and its first entry
        // are both non-null.
        if (null != rutas) {
            if (null != rutas.get(0)) {
                presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                presentadora.insertaCadena(bundle.getString("*GUARDADO EN: ") + rutas.get(0), "Times new roman", 11, Color.BLACK, false, false, false);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }
        }

        presentadora = null;

    }

    /**
     * Evento asociado al botón Automático
     */
    public void botonAutomaticoActionPerformed(java.awt.event.ActionEvent evt) {

        // Old external data are dropped first so a failed check leaves none behind.
        datosExternos = null;

        // Without a main form there is no progress bar or label to report to, so null is passed
        // for both.
        if (null == formPral) {
            datosExternos = new MedicionEnDesigualdadesEnSaludDatos(vista, null, null, true, true, false);
        } else {
            datosExternos = new MedicionEnDesigualdadesEnSaludDatos(vista, formPral.getProgressBar(), formPral.getLabelProgreso(), true, true, false);
        }

        // Returns early when the inherited check rejects the data, leaving the table and spinners
        // unchanged.
        if (!comprobarDatosExternos(datosExternos)) {
            return;
        }

        ArrayList<String> listaUGD = datosExternos.getUGD(); // nombres GSE
        ArrayList<Double> listaPoblaciones = datosExternos.getPoblaciones(); // poblaciones
        ArrayList<Double> listaVSE = datosExternos.getVSE(); // valor vse

        // A null socioeconomic list from the source means the table is built without that column.
        varsocioeconomica = (listaVSE != null);

        int tamanoPoblaciones = listaPoblaciones.size();

        int numVSAL = datosExternos.getCabecerasVSAL().size();

        String cabceraVSE = datosExternos.getCabeceraVSE();
        // The field keeps the external health headers; the validator later receives this list.
        listaVSAL = datosExternos.getCabecerasVSAL();

        // establecer valores
        vista.jSpinnerSalud.setValue(numVSAL); // Nº variables de salud
        // establecer celdas
        vista.jSpinnerUGD.setValue(listaUGD.size()); // Nº de UGD
        // Spinners are locked because the table shape now comes from the loaded data.
        vista.jSpinnerUGD.setEnabled(false);
        vista.jSpinnerSalud.setEnabled(false);

        vista.jChBEstratificacion.setSelected(varsocioeconomica);
        vista.jChBEstratificacion.setEnabled(false);

        // se crean e insertan las cabeceras
        int numcol = numVSAL + 2; // GSE + Poblaciones + numVSAL
        int index = 0; //indice de inicio para poder nombrar varsocioeconomica o no.

        if (varsocioeconomica) {
            numcol++; //  + Socioeconomica
        }
        String[] cabeceras = new String[numcol];

        cabeceras[index] = bundle.getString("LabelUnidades.Text");
        index++;

        cabeceras[index] = bundle.getString("LabelPoblacion.Text");
        index++;

        if (varsocioeconomica) {
            if (cabceraVSE != null && !cabceraVSE.equalsIgnoreCase("")) {
                cabeceras[index] = cabceraVSE;
            } else {
                cabeceras[index] = bundle.getString("LabelSocioeconomica.Text");
            }
            index++;
        }
        for (int j = 0; j < numVSAL; j++) {
            if (listaVSAL.get(j) == null || listaVSAL.get(j).equalsIgnoreCase("")) {
                cabeceras[index + j] = bundle.getString("LabelSalud.Text") + (j + 1);
            } else {
                cabeceras[index + j] = listaVSAL.get(j);
            }
        }
        // CrearTabla sizes the new model from the spinner values just set, so it must run after
        // them and before the cells are copied in.
        CrearTabla();

        for (int i = 0; i < listaUGD.size(); i++) {
            vista.entradaJTable.setValueAt(listaUGD.get(i), i, 0);
            // Populations arrive as Double and are truncated to Long to match the column type:
            // 12.7 becomes 12, and null stays null.
            Long valorPoblacion = (listaPoblaciones.get(i) == null) ? null : new Long(listaPoblaciones.get(i).longValue());
            vista.entradaJTable.setValueAt(valorPoblacion, i, 1);

            if (varsocioeconomica) {
                vista.entradaJTable.setValueAt(listaVSE.get(i), i, 2);
            }
        }

        // Health columns start at 2, or at 3 when the socioeconomic column exists, the same offset
        // calculaResultados uses.
        index = 2;

        if (varsocioeconomica) {
            index++;
        }

        for (int j = 0; j < numVSAL; j++) {
            // Each health column is filled for as many rows as there are populations, while labels
            // use the UGD list size; the two lists are expected to match.
            for (int i = 0; i < tamanoPoblaciones; i++) {
                vista.entradaJTable.setValueAt(datosExternos.getValoresVSAL(j).get(i), i, j + index);
            }
        }

        datosdefinidos = true;

        // The table is reconfigured and the sense combos adjusted for the new varsocioeconomica
        // before the focus order is rebuilt.
        configurartabla();
        ConfigurarDialogo();

        vista.jButDefTablaDatos.setText(bundle.getString("LabelVer.Text"));
        setPluginTransversalPolicy();

    }

    /**
     * Configura la tabla de entrada de datos
     */
    void configurartabla() {
        // Single cells, not rows, are selectable, and edits are committed when the table loses
        // focus so pending values are not lost on button clicks.
        vista.entradaJTable.setRowSelectionAllowed(false);
        vista.entradaJTable.setCellSelectionEnabled(true);
        vista.entradaJTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

        // Any earlier key listener of this type is removed first, so repeated calls do not stack
        // handlers on the table.
        for (KeyListener kl : vista.entradaJTable.getKeyListeners()) {
            if (kl instanceof TablasKeyListener) {
                vista.entradaJTable.removeKeyListener(kl);
            }
        }
        vista.entradaJTable.addKeyListener(new TablasKeyListener(vista.entradaJTable));

        // Función para introducir decimales
        JTextField txt = new JTextField();
        // Default editors and renderers are keyed by column class: Double cells edit and show
        // three decimals, Long cells use the integer editor, String cells a bordered text field.
        FormatoDecimalesEditor editor = new FormatoDecimalesEditor(txt, 3);
        vista.entradaJTable.setDefaultEditor(Double.class, editor);
        vista.entradaJTable.setDefaultRenderer(Double.class, new FormatoDecimalesRender(3));
        JTextField txt1 = new JTextField();
        FormatoEnterosLargoEditor editor1 = new FormatoEnterosLargoEditor(txt1);
        vista.entradaJTable.setDefaultEditor(Long.class, editor1);

        // añadir borde a los editores de tabla (celdas)
        JTextField txt2 = new JTextField();
        Border defaultBorder = new javax.swing.border.LineBorder(java.awt.Color.BLACK, 2);
        txt2.setBorder(defaultBorder);
        DefaultCellEditor editor2 = new DefaultCellEditor(txt2);
        vista.entradaJTable.setDefaultEditor(String.class, editor2);

        // Only the first column, the class label, is centred; it is looked up by position, so this
        // must run after the model is set.
        TableColumn columna1 = vista.entradaJTable.getColumnModel().getColumn(0);
        DefaultTableCellRenderer render = new DefaultTableCellRenderer();
        render.setHorizontalAlignment(JLabel.CENTER);
        columna1.setCellRenderer(render);

        establecerAnchos();

        // A new range model replaces the old one, and the previous snapping listener is removed so
        // only one is ever attached.
        vista.jScrollPaneTabla.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel());
        vista.jScrollPaneTabla.getVerticalScrollBar().removeAdjustmentListener(ajusteScroll);
        vista.jScrollPaneTabla.getVerticalScrollBar().addAdjustmentListener(ajusteScroll = new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                // Snaps scrolling to whole rows: with a row height of 16, a value of 25 leaves 9,
                // which rounds up to 32; a value of 20 leaves 4 and rounds down to 16.
                int numPixSalto = vista.entradaJTable.getRowHeight();
                int resto = e.getValue() % numPixSalto;
                int numSaltos = e.getValue() / numPixSalto;
                JScrollBar scroll = (JScrollBar) e.getSource();
                if (resto < numPixSalto / 2) {
                    scroll.setValue(numSaltos * numPixSalto);
                } else if (resto >= numPixSalto / 2) {
                    numSaltos++;
                    scroll.setValue(numSaltos * numPixSalto);
                }

            }
        });

    }

    /**
     * Evento asociado al botón "Definir tabla de datos"
     */
    void jButDefTablaDatosActionPerformed(java.awt.event.ActionEvent evt) {

        // Once data exist, the current cells are copied first so a cancelled edit can be undone
        // cell by cell.
        if (datosdefinidos) {
            int numFilas = vista.entradaJTable.getRowCount();
            int numColumnas = vista.entradaJTable.getColumnCount();
            Object[][] datosAntes = new Object[numFilas][numColumnas];
            for (int i = 0; i < numFilas; i++) {
                for (int j = 0; j < numColumnas; j++) {
                    datosAntes[i][j] = vista.entradaJTable.getValueAt(i, j);
                }
            }

            // Adding the scroll pane moves it into the dialog, since a Swing component has only
            // one parent.
            formTabla.jPanelTabla.add(vista.jScrollPaneTabla); //seleccionar rango
            formTabla.setLocationRelativeTo(vista);
            formTabla.setVisible(true);
            // isAceptado is read after setVisible returns; a cancel writes the snapshot back, an
            // accept locks the spinners.
            if (!formTabla.isAceptado()) {
                // anular cambios si se ha cancelado la introducción de los datos
                for (int i = 0; i < datosAntes.length; i++) {
                    for (int j = 0; j < datosAntes[0].length; j++) {
                        vista.entradaJTable.setValueAt(datosAntes[i][j], i, j);
                    }
                }
            } else {
                //colocar modo lectura
                vista.jButDefTablaDatos.setText(bundle.getString("LabelVer.Text"));
                vista.jSpinnerUGD.setEnabled(false);
                vista.jSpinnerSalud.setEnabled(false);
            }
        } else {

            // First definition builds a zero-filled table from the spinners; only acceptance marks
            // data as defined and freezes the spinners and the stratification option.
            CrearTabla();

            formTabla.jPanelTabla.add(vista.jScrollPaneTabla); //seleccionar rango
            formTabla.setLocationRelativeTo(vista);
            formTabla.setVisible(true);

            if (formTabla.isAceptado()) {
                //colocar modo lectura
                vista.jButDefTablaDatos.setText(bundle.getString("LabelVer.Text"));
                vista.jSpinnerUGD.setEnabled(false);
                vista.jSpinnerSalud.setEnabled(false);

                datosdefinidos = true;
                vista.jChBEstratificacion.setEnabled(false);
            }
        }
        // Runs in every branch because spinner enabled states may have changed.
        setPluginTransversalPolicy();
    }

    /**
     * Evento asociado al jSpinnerFocusGained
     */
    void jSpinnerFocusGained(java.awt.event.FocusEvent evt) {
        // The handler casts the source to JSpinner, so it must only be attached to spinners.
        JSpinner fuente = (JSpinner) evt.getComponent();
        fuente.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
    }

    /**
     * Evento asociado al jSpinnerFocusLost
     */
    public void jSpinnerFocusLost(java.awt.event.FocusEvent evt) {
        JSpinner fuente = (JSpinner) evt.getComponent();
        fuente.setBorder(bordeSpins);
    }

    /**
     * Evento asociado al spinner de número de variables
     */
    void jSpinnerSaludStateChanged(ChangeEvent evt) {
        // Rebuilds the model for a new health-variable count while keeping existing cells, then
        // reapplies configuration and focus order.
        int numUGD = ((Integer) vista.jSpinnerUGD.getValue()).intValue();
        int numVariablesSalud = ((Integer) vista.jSpinnerSalud.getValue()).intValue();

        int filas = numUGD;
        // Unit and population, the socioeconomic column only while that option is on, then one
        // column per health variable: the layout of CrearTabla, which calculaResultados reads.
        int inicioSalud = varsocioeconomica ? 3 : 2;
        int columnas = inicioSalud + numVariablesSalud;
        // Cells beyond the old table throw on read, and the catch fills defaults. For example,
        // going from one to three health variables with the socioeconomic column turns 4 columns
        // into 6, and columns 4 and 5 get 0.0.
        Object[][] datos = new Object[filas][columnas];
        for (int f = 0; f < filas; f++) {
            for (int c = 0; c < columnas; c++) {
                try {
                    datos[f][c] = vista.entradaJTable.getValueAt(f, c);
                } catch (ArrayIndexOutOfBoundsException ex) {
                    if (c == 0) {
                        // incrementar el número en las unidades
                        datos[f][c] = String.valueOf(f + 1);
                    } else if (c == 1) {
                        datos[f][c] = new Long(0);
                    } // inicializar a cero el resto de celdas que sean añadidas
                    else {
                        datos[f][c] = new Double(0.0);
                    }
                }
            }
        }
        String[] cabeceras = new String[columnas];
        cabeceras[0] = bundle.getString("UNIDADES");
        cabeceras[1] = bundle.getString("POBLACION");

        if (varsocioeconomica) {
            if (datosExternos != null) {
                // With external data the socioeconomic header comes from the source, otherwise
                // from the bundle.
                cabeceras[2] = datosExternos.getCabeceraVSE();
            } else {
                cabeceras[2] = bundle.getString("SOCIOECONOMICA");
            }
        }

        for (int j = inicioSalud; j < columnas; j++) {

            // External health headers are used only as far as they go; extra columns get numbered
            // generic names.
            if (datosExternos != null && datosExternos.getCabecerasVSAL().size() > j - inicioSalud) {
                cabeceras[j] = datosExternos.getCabecerasVSAL().get(j - inicioSalud);
            } else {
                cabeceras[j] = bundle.getString("SALUD ") + (j - inicioSalud + 1);
            }

        }

        // The column types give the label String, population Long and every later column Double,
        // so the editors set in configurartabla apply.
        Class[] types = new Class[columnas];
        for (int j = 0; j < columnas; j++) {
            if (j == 0) {
                // etiqueta columna
                types[j] = String.class;
            } else if (j == 1) {
                // población columna
                types[j] = Long.class;
            } else if (j == 2) {
                // variable socioeconómica columna (sin ella, la primera de salud)
                types[j] = Double.class;
            } else {
                // variables salud columna
                types[j] = Double.class;
            }
        }
        // The anonymous model captures the types array, so column classes follow this layout
        // rather than MyProperTableModel.
        vista.entradaJTable.setModel(new javax.swing.table.DefaultTableModel(datos, cabeceras) {
            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }
        });
        configurartabla();
        setPluginTransversalPolicy();

    }

    /**
     * Evento asociado al spinner de (UGD)
     */
    void jSpinnerUGDStateChanged(ChangeEvent evt) {
        // Grows or shrinks the table by rows to match the UGD spinner, keeping the rows already
        // present.
        int filas = ((Integer) vista.jSpinnerUGD.getValue()).intValue();

        if (filas > vista.entradaJTable.getRowCount()) {
            while (filas > vista.entradaJTable.getRowCount()) {

                DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
                // A new row's label is its 1-based position: going from 2 to 4 rows adds "3" and
                // "4".
                String ugd = String.valueOf(vista.entradaJTable.getRowCount() + 1);

                // tantas como columnas tiene la tabla cada una con su tipo de datos
                Object[] columna = new Object[vista.entradaJTable.getColumnCount()];
                columna[0] = ugd;
                columna[1] = new Long(0);
                // Column 2 is always set; it is either the socioeconomic value or the first health
                // value, both Double.
                columna[2] = new Double(0);
                for (int i = 3; i < vista.entradaJTable.getColumnCount(); i++) {
                    columna[i] = new Double(0);
                }
                modelo.addRow(columna);
            }
        } else {
            while (filas < vista.entradaJTable.getRowCount()) {
                DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
                // Rows are removed from the end, so the remaining labels and values stay as they
                // were.
                modelo.removeRow(vista.entradaJTable.getRowCount() - 1);
            }
        }
    }

    /**
     * Expande o compacta las columnas de salud.
     */
    private void establecerAnchos() {

        // Up to four columns share the width automatically; wider tables switch to fixed widths
        // and horizontal scrolling.
        vista.entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        if (vista.entradaJTable.getColumnCount() > 4) {
            vista.entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

            // establecer el tamaño de las columnas según el ancho disponible:
            int ancho = vista.jScrollPaneTabla.getWidth();
            // Inside this branch the column test is always true, so room for the vertical scroll
            // bar is taken whenever there are more than 8 rows.
            if ((vista.entradaJTable.getRowCount() > 9) || (vista.entradaJTable.getRowCount() > 8 && vista.entradaJTable.getColumnCount() > 4)) {
                ancho -= vista.jScrollPaneTabla.getVerticalScrollBar().getPreferredSize().width + 2;
            }
            // cada columna ocupa una cuarta parte del ancho
            int anchoColumna = ancho / 4;

            for (int j = 0; j < vista.entradaJTable.getColumnCount(); j++) {
                TableColumn column = vista.entradaJTable.getColumnModel().getColumn(j);

                // Equal minimum, maximum and preferred widths keep columns from being resized by
                // the user or the layout.
                column.setMaxWidth(anchoColumna);
                column.setMinWidth(anchoColumna);
                column.setPreferredWidth(anchoColumna);
            }
        }

    }

    /**
     * Devuelve la posición del valor mínimo de una lista
     */
    private int getPosicionMinimoLista(ArrayList<Double> lista) {
        // Starts from the first element, so the list must not be empty; ties keep the earliest
        // position.
        double temporal = lista.get(0);
        int posicion = 0;
        for (int i = 0; i < lista.size(); i++) {
            if (lista.get(i) < temporal) {
                temporal = lista.get(i);
                posicion = i;
            }
        }
        return posicion;
    }

    /**
     * Crea un plugin validador asociado a la vista.
     */
    private PluginValidador getPluginValidador(JTable tabladatos) {
        // The validator receives each index option, the log option, the health headers (null
        // unless loaded externally) and the class identifier data.
        boolean opcion1 = vista.jCBCalcularIDPendiente.isSelected();
        boolean opcion2 = vista.jCBCalcularIDPamuk.isSelected();
        boolean opcion3 = vista.jCBCalcularIDKints.isSelected();
        boolean opcion4 = vista.jCBCalcularIDAcotado.isSelected();
        boolean seleccionTransformacionLogaritmica = vista.jCBTransformacionLogSalud.isSelected();
        List datosIdentificadorClase = EdicionDeTablaDeDatos.obtenerDatosIdentificadorClase(datosExternos, tabladatos);
        return new EfectoDesiguadadValidador(tabladatos,
                varsocioeconomica,
                opcion1,
                opcion2,
                opcion3,
                opcion4,
                seleccionTransformacionLogaritmica,
                listaVSAL,
                datosIdentificadorClase
        );
    }

    /**
     * Función para la generación de los gráficos.
     *
     */
    private JFreeChart generarGrafico(String titulo, String tituloEjeY, XYDataset dataset, Function2D curva, ArrayList<Double> listaRi) {

        // create the chart...
        String domain = "ridit";
        // The x axis shows ridit positions and the y axis the health variable; legend, tooltips
        // and URLs are turned off.
        String range = tituloEjeY;
        JFreeChart chart1 = ChartFactory.createScatterPlot(
                titulo, // chart title
                domain, // x axis label
                range, // y axis label
                dataset, // data
                PlotOrientation.VERTICAL,
                false, // include legend
                false, // tooltips
                false // urls
        );

        Font fuente = chart1.getTitle().getFont();
        chart1.getTitle().setFont(fuente.deriveFont(Font.BOLD, 14.0f));

        XYPlot plot = (XYPlot) chart1.getPlot();

        NumberAxis ejeDomain = (NumberAxis) plot.getDomainAxis();
        NumberAxis ejeRange = (NumberAxis) plot.getRangeAxis();

        // Both axes start at zero, so negative values fall outside the visible area.
        ejeDomain.setLowerBound(0);
        ejeRange.setLowerBound(0);

        // Points are drawn as 3-by-3 squares centred on each data point, all in black.
        Rectangle2D r = new Rectangle2D.Double(-1.5, -1.5, 3.0, 3.0);
        plot.getRenderer().setSeriesShape(0, r);

        chart1.setBackgroundPaint(Color.WHITE);
        // now do some optional customisation of the chart...
        for (int i = 0; i < plot.getSeriesCount(); i++) {
            plot.getRenderer().setSeriesPaint(i, Color.black);
        }
        porcentajeCalculado += (int) incPorcentaje;

        // scatter de la recta de regresión
        int posicionX0 = getPosicionX0(listaRi);
        int posicionX1 = getPosicionX1(listaRi);

        double minimo = listaRi.get(posicionX0);
        double maximo = listaRi.get(posicionX1);

        XYDataset dataset2 = DatasetUtilities.sampleFunction2D(curva, minimo, maximo, 100, "");
        XYItemRenderer renderer2 = new StandardXYItemRenderer();

        // The curve goes in slot 1 with a line renderer; forward order draws slot 0 first, so the
        // line lies over the points.
        plot.setDataset(1, dataset2);
        plot.setRenderer(1, renderer2);

        for (int i = 0; i < plot.getSeriesCount(); i++) {
            renderer2.setSeriesPaint(i, Color.black);
        }

        plot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);
        porcentajeCalculado += (int) incPorcentaje;
        return chart1;
    }

    /**
     * devuelve la posicion del valor menor
     */
    public int getPosicionX0(ArrayList<Double> recta) {
        // Strict comparison keeps the first minimum: for [0.3, 0.1, 0.1] the result is 1. An empty
        // list gives 0.
        int pos_min = 0;
        for (int i = 1; i < recta.size(); i++) {
            if (recta.get(i) < recta.get(pos_min)) {
                pos_min = i;
            }
        }
        return pos_min;
    }

    /**
     * devuelve la posicion del valor mayor
     */
    public int getPosicionX1(ArrayList<Double> recta) {
        // Strict comparison keeps the first maximum on ties; an empty list gives 0.
        int pos_max = 0;
        for (int i = 1; i < recta.size(); i++) {
            if (recta.get(i) > recta.get(pos_max)) {
                pos_max = i;
            }
        }
        return pos_max;
    }

    private void CrearTabla() {

        // Column count is label, population, an optional socioeconomic column and one per health
        // variable. For example, two health variables without the socioeconomic column give 4
        // columns.
        int count = 2; //columna inicio (poblacion)
        if (varsocioeconomica) {
            count++;
        }
        int countvarsalud = ((Integer) vista.jSpinnerSalud.getValue()).intValue();
        count += countvarsalud;

        String[] cabeceras = new String[count];
        count = 1;
        cabeceras[0] = bundle.getString("LabelUnidades.Text");
        cabeceras[count] = bundle.getString("LabelPoblacion.Text");
        count++;
        if (varsocioeconomica) {
            cabeceras[count] = bundle.getString("LabelSocioeconomica.Text");
            count++;
        }

        for (int i = 0; i < countvarsalud; i++) {
            cabeceras[count + i] = bundle.getString("LabelSalud.Text") + Integer.toString(i + 1);
        }

        int rowCount = (((Integer) vista.jSpinnerUGD.getValue()).intValue());
        Object[][] data = new Object[rowCount][cabeceras.length];
        // The model is created with null cells and then filled, so every cell holds a value of its
        // column type.
        DefaultTableModel model = new MyProperTableModel(data, cabeceras);
        vista.entradaJTable.setModel(model);

        //Poner los número de clases
        for (int i = 0; i < rowCount; i++) {
            vista.entradaJTable.setValueAt(Integer.toString(i + 1), i, 0);
        }

        //Poner las poblaciones
        int ind = 1;
        for (int i = 0; i < rowCount; i++) {
            vista.entradaJTable.setValueAt(new Long(0), i, 1);
        }

        // From column 2 on every cell starts at 0.0, whether socioeconomic or health.
        ind++;
        for (int i = 0; i < rowCount; i++) {
            for (int j = ind; j < cabeceras.length; j++) {
                vista.entradaJTable.setValueAt(new Double(0), i, j);
            }
        }

        // The table has a new model, so editors, renderers, widths and the scroll listener are
        // applied again.
        configurartabla();

    }

    // Modelo de tabla con el tipo de datos de cada columna
    class MyProperTableModel extends DefaultTableModel {

        /**
         * Creates a new <code>DefaultTableModel</code> with the specified data.
         *
         * @param rowData the data for the new table
         * @param columnNames names of each column
         */
        public MyProperTableModel(Object[][] rowData, Object[] columnNames) {
            super(rowData, columnNames);
        }

        @Override
        public Class getColumnClass(int col) {
            // These classes select the default editors and renderers from configurartabla: String
            // for the label, Long for population, Double for all later columns.
            if (col == 0) {
                return String.class;
            } else if (col == 1) {
                return Long.class; //poblaciones
            } else {
                return Double.class;
            }
        }
    }

    private void ConfigurarDialogo() {

        // Only one sense combo is active: the socioeconomic one when that column exists, the
        // class-identifier one otherwise.
        vista.jCBSentidoVariables.setEnabled(varsocioeconomica);
        vista.jLvarsocioecon.setEnabled(varsocioeconomica);
        vista.jLvaridentificador.setEnabled(!varsocioeconomica);
        vista.jCBSentidoIdentificador.setEnabled(!varsocioeconomica);

        if (varsocioeconomica) {

            // The inactive combo shows a single not-applicable item. The active one gets positive
            // and negative only if it currently shows not-applicable, so an existing choice is
            // kept. Both combos need a selected item here.
            if (!((String) vista.jCBSentidoIdentificador.getSelectedItem()).equalsIgnoreCase(bundle.getString("LabelNoProcede.Text"))) {
                DefaultComboBoxModel model = new DefaultComboBoxModel<String>();
                model.addElement(bundle.getString("LabelNoProcede.Text"));
                vista.jCBSentidoIdentificador.setModel(model);
            }

            if (((String) vista.jCBSentidoVariables.getSelectedItem()).equalsIgnoreCase(bundle.getString("LabelNoProcede.Text"))) {
                DefaultComboBoxModel model = new DefaultComboBoxModel<String>();
                model.addElement(bundle.getString("LabelSentidoPositivo.Text"));
                model.addElement(bundle.getString("LabelSentidoNegativo.Text"));
                vista.jCBSentidoVariables.setModel(model);
            }
        } else {

            if (!((String) vista.jCBSentidoVariables.getSelectedItem()).equalsIgnoreCase(bundle.getString("LabelNoProcede.Text"))) {
                DefaultComboBoxModel model = new DefaultComboBoxModel<String>();
                model.addElement(bundle.getString("LabelNoProcede.Text"));
                vista.jCBSentidoVariables.setModel(model);
            }
            if (((String) vista.jCBSentidoIdentificador.getSelectedItem()).equalsIgnoreCase(bundle.getString("LabelNoProcede.Text"))) {
                DefaultComboBoxModel model = new DefaultComboBoxModel<String>();
                model.addElement(bundle.getString("LabelSentidoPositivo.Text"));
                model.addElement(bundle.getString("LabelSentidoNegativo.Text"));
                vista.jCBSentidoIdentificador.setModel(model);
            }
        }
    }

    void selectIncludeSocioen(java.awt.event.ActionEvent evt) {
        // Only the flag and combos change here; the table gains or loses the socioeconomic column
        // on the next CrearTabla or health-spinner rebuild.
        varsocioeconomica = vista.jChBEstratificacion.isSelected();
        ConfigurarDialogo();
    }

    @Override
    protected JTable getEntradaJTable() {
        return vista.entradaJTable;
    }

    @Override
    protected ArrayList<String> getCabecerasVSAL() {
        // Loaded headers win; otherwise numbered generic names are made, one per health variable
        // set on the spinner.
        if (datosExternos != null) {
            return datosExternos.getCabecerasVSAL();
        }

        int numeroVariablesSalud = ((Integer) vista.jSpinnerSalud.getValue()).intValue();
        ArrayList<String> nombres = new ArrayList<String>();

        for (int i = 0; i < numeroVariablesSalud; i++) {
            nombres.add(bundle.getString("SALUD ") + (i + 1));
        }
        return nombres;
    }
}
