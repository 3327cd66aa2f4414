/*
 * Runs the Swing form that computes an effect index for each health variable. Table column 0 holds
 * the unit label, column 1 the population (Long), column 2 the socioeconomic value and columns 3
 * onward one health variable each (all Double). Data comes from manual editing, with spinners
 * setting the row and health-column counts, or from an external loader that locks the spinners. A
 * calculation validates the table, fits each health column against column 2, draws a scatter chart
 * with the fitted curve and keeps the charts the user accepts. A later step writes the report from
 * that stored state. botonLimpiarActionPerformed must run before the table dialog, and
 * calculaResultados before presentaResultados.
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
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollBar;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import evvoNor.calculos.IndiceEfectoCalculos;
import evvoNor.datos.MedicionEnDesigualdadesEnSaludDatos;
import evvoNor.interfaz.EvvoNorPlugin;
import evvoNor.validadores.EfectoDesiguadadValidador;
import evvoNor.validadores.MedicionEnDesigualdadesEnSaludValidador;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.DatasetRenderingOrder;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.function.Function2D;
import org.jfree.data.xy.DefaultIntervalXYDataset;
import org.jfree.data.xy.XYDataset;

/**
 * Adds no state of its own to the base controller beyond the fields below; the progress counter
 * porcentajeCalculado, resultados and inhibir are inherited and written here.
 */
class IndiceEfectoController extends ControlDeMissingsController {

    /**
     * All visible text is looked up by key in the plugin's shared bundle, so every key used below
     * must exist there.
     */
    private ResourceBundle bundle = EvvoNorPlugin.bundle;

    private IndiceEfectoForm vista;
    /**
     * Original border of the UGD spinner, captured once in the constructor and later restored on
     * both spinners when they lose focus.
     */
    private Border bordeSpins;
    /**
     * Non-null only after a successful automatic load; several methods switch to external column
     * names while it is set, and both clear paths reset it to null.
     */
    private MedicionEnDesigualdadesEnSaludDatos datosExternos;
    /**
     * Health-variable headers from the external loader, passed to the validator; null for manually
     * built tables.
     */
    private ArrayList<String> listaVSAL;
    /**
     * Dialog that hosts the table's scroll pane; created in botonLimpiarActionPerformed and reused
     * by every press of the table button.
     */
    private TablasForm formTabla;
    /**
     * Chart images, chart objects and storage paths as returned by the chart editor; filled only
     * when the charts are accepted, and read by presentaResultados by matching index.
     */
    private ArrayList<ImageIcon> graficos;
    private ArrayList<JFreeChart> cartas;
    private ArrayList<String> rutas;
    /**
     * Progress added three times per health variable (once in calculaResultados, twice in
     * generarGrafico), so each variable advances roughly a third of its share.
     */
    private double incPorcentaje;
    /**
     * Kept so configurartabla can remove the previous instance before adding a new one; without
     * this each reconfiguration would stack another key listener.
     */
    private TablasKeyListener tablasKeyListener;
    private AdjustmentListener ajusteFilasScroll;

    IndiceEfectoController(IndiceEfectoForm vista, Frame vistaParent) {
        super(vista, vistaParent);
        this.vista = vista;
        // Only the UGD spinner's border is saved; jSpinnerFocusLost applies it to whichever
        // spinner lost focus, so both spinners are assumed to share the same default border.
        this.bordeSpins = vista.jSpinnerUGD.getBorder();
    }

    /**
     * Returns the form to a blank two-unit, one-health-variable state and replaces the table
     * dialog; the cell writes at the end assume the table already has at least two rows and four
     * columns.
     */
    public void botonLimpiarActionPerformed() {
        listaVSAL = null;
        datosExternos = null;

        vista.jButDefTablaDatos.setText(bundle.getString("DEFINIR"));

        // Disposing the previous dialog first keeps repeated clears from leaving stale windows
        // behind.
        if (null != formTabla) {
            formTabla.dispose();
        }
        formTabla =
                new TablasForm(vista, true, bundle.getString("TABLA DE DATOS")) {
                };
        formTabla.setSize(520, 265);
        formTabla.jPanelTabla.setSize(488, 177);

        // Spinners are re-enabled because loading or accepting a table disables them.
        vista.jSpinnerUGD.setEnabled(true);
        vista.jSpinnerSalud.setEnabled(true);

        // Setting these values resets the spinners to two units and one health variable.
        vista.jSpinnerUGD.setValue(2);
        vista.jSpinnerSalud.setValue(1);

        vista.jCBTransformacionLogSalud.setSelected(false);


        DefaultTableModel modelo;
        modelo = (DefaultTableModel) vista.entradaJTable.getModel();

        String[] cabeceras = new String[4];
        cabeceras[0] = bundle.getString("LabelUnidades.Text");
        cabeceras[1] = bundle.getString("LabelPoblacion.Text");
        cabeceras[2] = bundle.getString("LabelSocioeconomica.Text");
        cabeceras[3] = bundle.getString("LabelSalud1.Text");

        // Resets the headers to the four default labels; the cells below then get the unit labels
        // "1" and "2" and zero values of the types each column expects.
        modelo.setColumnIdentifiers(cabeceras);
        vista.entradaJTable.setValueAt("1", 0, 0);
        vista.entradaJTable.setValueAt("2", 1, 0);
        vista.entradaJTable.setValueAt(new Long(0), 0, 1);
        vista.entradaJTable.setValueAt(new Long(0), 1, 1);
        vista.entradaJTable.setValueAt(new Double(0), 0, 2);
        vista.entradaJTable.setValueAt(new Double(0), 1, 2);
        vista.entradaJTable.setValueAt(new Double(0), 0, 3);
        vista.entradaJTable.setValueAt(new Double(0), 1, 3);
    }

    /**
     * Builds the focus order from the current enabled state, so it must be rebuilt after anything
     * enables or disables the spinners; disabled spinners are left out so Tab skips them.
     */
    public void setPluginTransversalPolicy() {
        Vector order = new Vector(8);
        if (vista.jSpinnerUGD.isEnabled()) {
            order.add(vista.jSpinnerUGD);
        }
        if (vista.jSpinnerSalud.isEnabled()) {
            order.add(vista.jSpinnerSalud);
        }
        order.add(vista.jBBotonAutomatico);
        order.add(vista.jButDefTablaDatos);
        order.add(vista.jCBTransformacionLogSalud);
        order.add(vista.botonOcultar);
        order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);
        order.add(vista.botonCerrar);
        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        vista.setFocusTraversalPolicy(focuspolicy);
    }

    /**
     * The returned validator is cast to the base validator type expected by the inherited
     * presentaErrores_Resultados, which handles errors and results from here.
     */
    public void botonCalcularActionPerformed(ActionEvent evt) {
        MedicionEnDesigualdadesEnSaludValidador validador =
                (MedicionEnDesigualdadesEnSaludValidador) getPluginValidador(vista.entradaJTable);

        presentaErrores_Resultados(validador);
    }

    /**
     * For each health variable j, copies the columns into lists, filters them, runs
     * IndiceEfectoCalculos, stores the index and R² in column j+1 of resultados and builds a
     * chart; it then shows all charts in the editor and records whether the user accepted them.
     */
    public String[][] calculaResultados() {
        porcentajeCalculado = 0;
        ArrayList<JFreeChart> cartasAntesEdit = new ArrayList<>();

        ArrayList<Long> poblaciones = new ArrayList<>();
        ArrayList<Double> listaVSE = new ArrayList<>();
        // Column count and row count are read once, so the table must not change shape while this
        // runs.
        int numeroVSAL = (Integer) vista.jSpinnerSalud.getValue();
        int numeroFilas = vista.entradaJTable.getRowCount();

        for (int i = 0; i < numeroFilas; i++) {
            // The casts require column 1 to hold Long and column 2 Double, which the column types
            // set in jSpinnerSaludStateChanged and the loader ensure.
            poblaciones.add((Long) vista.entradaJTable.getValueAt(i, 1));
            listaVSE.add((Double) vista.entradaJTable.getValueAt(i, 2));
        }

        // Row 0 holds effect indices and row 1 determination coefficients; column 0 holds the row
        // labels, so two health variables give a 2 by 3 array.
        resultados = new String[2][numeroVSAL + 1];
        resultados[0][0] = bundle.getString("\u00cdNDICE DE EFECTO");
        resultados[1][0] = bundle.getString("COEFICIENTE DE DETERMINACI\u00d3N");


        String tituloEjeX = vista.entradaJTable.getColumnName(2);
        for (int j = 0; j < numeroVSAL; j++) {
            // Integer division sets the base progress for variable j: with three variables, j = 1
            // gives 33 and the increment is 11.0, so the three additions reach 66 before j = 2
            // starts.
            porcentajeCalculado = j * 100 / numeroVSAL;
            incPorcentaje = 33.00 / numeroVSAL;
            String tituloEjeY = vista.entradaJTable.getColumnName(3 + j);

            ArrayList<Double> listaVSAL = new ArrayList<>();
            for (int contador = 0; contador < numeroFilas; contador++) {
                listaVSAL.add((Double) vista.entradaJTable.getValueAt(contador, j + 3));
            }

            boolean transformacionLogaritmicasalud = vista.jCBTransformacionLogSalud.isSelected();
            boolean transformacionLogaritmicasocioecon = vista.jCBTransformacionLogSocioeconom.isSelected();

            // Fresh copies go to the filter, so any change it makes to the shared population and
            // socioeconomic lists stays with this health variable and does not carry over to the
            // next.
            ArrayList<Long> poblacionesTemp = (ArrayList) poblaciones.clone();
            ArrayList<Double> listaVSEtemp = (ArrayList) listaVSE.clone();

            filtrarListasSegunVariable(listaVSAL, poblacionesTemp, listaVSEtemp);
            // Records how many rows remain valid for variable j after filtering;
            // presentaResultados later reports these counts.
            guardarNumeroDeClasesValidas(j, listaVSAL);

            IndiceEfectoCalculos calculos =
                    new IndiceEfectoCalculos(poblacionesTemp, listaVSAL, listaVSEtemp,
                            transformacionLogaritmicasalud, transformacionLogaritmicasocioecon);

            // Each value is formatted with the shared three-decimal formatter before it is stored
            // as text.
            resultados[0][j + 1] = Formateador.formatoDecimales3.format(calculos.getIndiceEfecto());
            resultados[1][j + 1] = Formateador.formatoDecimales3.format(calculos.getR2());

            DefaultIntervalXYDataset dataSet = new DefaultIntervalXYDataset();

            // x comes from the filtered socioeconomic list and y from the filtered health list;
            // both are filtered together, so their lengths are expected to match.
            double[] x = new double[listaVSEtemp.size()];
            double[] y = new double[listaVSAL.size()];

            for (int i = 0; i < listaVSEtemp.size(); i++) {
                x[i] = listaVSEtemp.get(i);
            }
            for (int i = 0; i < listaVSAL.size(); i++) {
                y[i] = listaVSAL.get(i);
            }
            // The interval dataset needs value, start and end arrays for each axis; passing the
            // same array three times gives zero-width intervals, so each row plots as a plain
            // point.
            double[] x1 = x, x1Start = x, x1End = x;
            double[] y1 = y, y1Start = y, y1End = y;
            double[][] data1 =
                    {x1, x1Start, x1End,
                            y1, y1Start, y1End};

            dataSet.addSeries("", data1);

            String titulo = bundle.getString("GR\u00c1FICA DE REGRESI\u00d3N");
            // The health column name is added to the title only when there are several charts to
            // tell apart.
            if (numeroVSAL > 1) {
                titulo = titulo + ": " + tituloEjeY;
            }
            porcentajeCalculado = porcentajeCalculado + (int) incPorcentaje;
            // The fitted curve depends on both log-transform flags, so the same flags given to the
            // calculation are passed here.
            cartasAntesEdit.add(generarGrafico(titulo,
                    tituloEjeX,
                    tituloEjeY,
                    dataSet,
                    calculos.getFuncionCurva(transformacionLogaritmicasalud, transformacionLogaritmicasocioecon),
                    listaVSEtemp));
        }
        // Forced to 100 because the per-variable increments truncate and can fall short.
        porcentajeCalculado = 100;
        DialogoRenraLia editor =
                new DialogoRenraLia(vista, true, 290, 290,
                        cartasAntesEdit.toArray(new JFreeChart[cartasAntesEdit.size()]));
        boolean graficosAceptados = editor.mostrarOEditarGraficos();
        // Charts are kept if the editor reports acceptance or still returns images; otherwise
        // inhibir is set and graficos, cartas and rutas keep their previous values.
        if (graficosAceptados || (editor.getImagenes() != null)) {
            inhibir = false;
            graficos = editor.getImagenes();
            cartas = editor.getCartas();
            rutas = editor.getRutasAlmacenamiento();
        }
        else {
            inhibir = true;
        }

        return resultados;
    }

    /**
     * Writes the report in a fixed order: title, source info, input settings, valid-class counts,
     * the results table, then the accepted charts and the save path. graficos must have been set
     * by an accepted calculation before this runs.
     */
    public void presentaResultados() {
        Presentador presentadora = new Presentador(formPral);

        presentadora.setMetodo("indiceEfecto");

        presentadora.presentaTitulo(vista.titulo);
        presentadora.presentaInfoArchivo(this.archivoTrabajo, this.tablaTrabajo, this.mapaSeleccion,
                new String[] {bundle.getString("LabelIdentificadordeclase.Text"),
                bundle.getString("LabelTamanodelasclases.Text"),
                bundle.getString("LabelVariableSocioeconomica.Text"),
                bundle.getString("LabelVariablesSalud.Text")});
        presentadora.insertaCadena(bundle.getString("DATOS:"), "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

        String[] nombre_Campos = new String[4];
        nombre_Campos[0] = bundle.getString("LabelNumerodeclase.Text");
        nombre_Campos[1] = bundle.getString("LabelNumerovariablesdesalud.Text");
        nombre_Campos[2] = bundle.getString("LabelTransformacionlogaritmicadelavariabledesalud.Text");
        nombre_Campos[3] =
                bundle.getString("LabelTransformacionlogaritmicadelavariablesocioeconomica.Text");

        String[] valor_Campos = new String[4];
        valor_Campos[0] = ((Integer) vista.jSpinnerUGD.getValue()).toString();
        valor_Campos[1] = ((Integer) vista.jSpinnerSalud.getValue()).toString();
        valor_Campos[2] = vista.jCBTransformacionLogSalud.isSelected() ? bundle.getString("LabelSi.Text")
                : bundle.getString("LabelNo.Text");
        valor_Campos[3] = vista.jCBTransformacionLogSocioeconom.isSelected() ? bundle.getString("LabelSi.Text")
                : bundle.getString("LabelNo.Text");

        presentadora.presentaDatos(nombre_Campos, valor_Campos, 330, 150);

        presentadora.insertaSalto();
        presentadora.insertaSalto();
        presentadora.insertaCadena(bundle.getString("RESULTADOS:"), "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaSalto();
        presentadora.insertaSalto();

        presentarNumeroClasesValidasParaVariables(
                ((Integer) vista.jSpinnerSalud.getValue()).intValue(),
                presentadora,
                getAnchosParaCabeceraNumeroClasesValido(200));

        // One label column of width 200 plus one 70-wide column per health variable, the same
        // layout as resultados.
        int numeroVariablesSalud = ((Integer) vista.jSpinnerSalud.getValue()).intValue();
        String[] cbs = new String[1 + numeroVariablesSalud];
        int[] anchos = new int[1 + numeroVariablesSalud];

        cbs[0] = "";
        anchos[0] = 200;

        for (int i = 0; i < numeroVariablesSalud; i++) {
            // External names are used while enough of them exist; any remaining column falls back
            // to the numbered "SALUD" label, for example "SALUD 2" for the second.
            if ((this.datosExternos != null) && (this.datosExternos.getCabecerasVSAL().size() > i)) {
                cbs[i + 1] = this.datosExternos.getCabecerasVSAL().get(i);
            }
            else {
                cbs[i + 1] = bundle.getString("SALUD ") + (i + 1);
            }
            anchos[i + 1] = 70;
        }

        presentadora.construyeCabecerasResultados(cbs, anchos);

        presentadora.construyeValoresResultados(this.resultados, anchos);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.presentaResultados();

        presentadora.insertaSalto();
        presentadora.insertaSalto();
        presentadora.insertaCadena(bundle.getString("GR\u00c1FICO:"), "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);


        // cartas is indexed in step with graficos, so the editor must return both lists with the
        // same length.
        for (int i = 0; i < graficos.size(); i++) {
            presentadora.presentaGrafico(graficos.get(i), cartas.get(i));
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        }
        presentadora.insertaSalto();
        // Only the first stored path is printed, and only when the list exists and that entry is
        // non-null.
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
     * Loads data through the external loader, with the main window's progress bar when a main
     * window exists, then rebuilds the headers and fills every cell from the loaded lists; it
     * stops without changes when comprobarDatosExternos rejects the load.
     */
    public void botonAutomaticoActionPerformed(ActionEvent evt) {
        datosExternos = null;
        if (null == formPral) {
            datosExternos = new MedicionEnDesigualdadesEnSaludDatos(vista,null,null,
                    true,false,false);
        }
        else {
            datosExternos =
                    new MedicionEnDesigualdadesEnSaludDatos(vista,formPral.getProgressBar(),formPral.getLabelProgreso(),
                    true,false,false);
        }

        if (!comprobarDatosExternos(datosExternos)) {
            return;
        }

        ArrayList<String> listaUGD = datosExternos.getUGD();
        ArrayList<Double> listaPoblaciones = datosExternos.getPoblaciones();
        ArrayList<Double> listaVSE = datosExternos.getVSE();
        int tamanoPoblaciones = listaPoblaciones.size();
        int numVSAL = datosExternos.getCabecerasVSAL().size();

        // The cell writes below use rows up to listaUGD.size() and columns up to numVSAL + 3, so
        // the table must have that shape by then; the spinners are then disabled so the loaded
        // shape cannot be edited.
        vista.jSpinnerSalud.setValue(numVSAL);
        vista.jSpinnerUGD.setValue(listaUGD.size());
        vista.jSpinnerUGD.setEnabled(false);
        vista.jSpinnerSalud.setEnabled(false);

        String[] cabeceras = new String[numVSAL + 3];
        String cabceraVSE = datosExternos.getCabeceraVSE();
        listaVSAL = datosExternos.getCabecerasVSAL();

        DefaultTableModel modelo;
        modelo = (DefaultTableModel) vista.entradaJTable.getModel();

        cabeceras[0] = bundle.getString("LabelUnidades.Text");
        cabeceras[1] = bundle.getString("LabelPoblacion.Text");
        // A missing or blank socioeconomic header falls back to the default label.
        if ((cabceraVSE != null) && (!cabceraVSE.equalsIgnoreCase(""))) {
            cabeceras[2] = cabceraVSE;
        }
        else {
            cabeceras[2] = bundle.getString("LabelSocioeconomica.Text");
        }
        for (int j = 3; j < numVSAL + 3; j++) {
            // Blank or null health names become the numbered default, counted from 1: column 3
            // gets suffix 1.
            if ((listaVSAL.get(j - 3) == null) || listaVSAL.get(j - 3).equalsIgnoreCase("")) {
                cabeceras[j] = bundle.getString("LabelSalud.Text") + (j - 2);
            }
            else {
                cabeceras[j] = listaVSAL.get(j - 3);
            }
        }

        modelo.setColumnIdentifiers(cabeceras);

        for (int i = 0; i < listaUGD.size(); i++) {
            vista.entradaJTable.setValueAt(listaUGD.get(i), i, 0);
            // Loaded populations are Doubles; longValue truncates them to fit the Long column, for
            // example 1250.9 becomes 1250, and missing values stay null.
            Long valorPoblacion = (listaPoblaciones.get(i) == null) ? null : listaPoblaciones.get(i).longValue();
            vista.entradaJTable.setValueAt(valorPoblacion, i, 1);
            vista.entradaJTable.setValueAt(listaVSE.get(i), i, 2);
        }

        for (int j = 0; j < numVSAL; j++) {
            for (int i = 0; i < tamanoPoblaciones; i++) {
                // Health columns are filled for tamanoPoblaciones rows, so each health list is
                // expected to be at least as long as the population list.
                vista.entradaJTable.setValueAt(datosExternos.getValoresVSAL(j).get(i), i, j + 3);
            }
        }

        configurartabla();
        vista.jButDefTablaDatos.setText(bundle.getString("VER"));
        setPluginTransversalPolicy();
    }

    /**
     * Reinstalls selection mode, key handling, type-based editors and renderers, the centered
     * first column, column widths and row-snapping scroll; callers run it after every model or
     * shape change.
     */
    void configurartabla() {
        vista.entradaJTable.setRowSelectionAllowed(false);
        vista.entradaJTable.setCellSelectionEnabled(true);
        // This JTable client property ends an edit in progress when the table loses focus, so the
        // typed value is stored before any button reads the table.
        vista.entradaJTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

        // Removing the old listener before adding the new one leaves exactly one attached after
        // repeated calls; removing null on the first call does nothing.
        vista.entradaJTable.removeKeyListener(tablasKeyListener);
        tablasKeyListener = new TablasKeyListener(vista.entradaJTable);
        vista.entradaJTable.addKeyListener(tablasKeyListener);

        javax.swing.JTextField txt = new javax.swing.JTextField();
        // Editors and renderers are looked up by column class, so they take effect only where
        // getColumnClass reports Double, Long or String.
        FormatoDecimalesEditor editor = new FormatoDecimalesEditor(txt, 3);
        vista.entradaJTable.setDefaultEditor(Double.class, editor);

        vista.entradaJTable.setDefaultRenderer(Double.class, new FormatoDecimalesRender(3));

        javax.swing.JTextField txt1 = new javax.swing.JTextField();
        FormatoEnterosLargoEditor editor1 = new FormatoEnterosLargoEditor(txt1);
        vista.entradaJTable.setDefaultEditor(Long.class, editor1);

        javax.swing.JTextField txt2 = new javax.swing.JTextField();
        Border defaultBorder = BorderFactory.createLineBorder(Color.BLACK, 2);
        txt2.setBorder(defaultBorder);
        javax.swing.DefaultCellEditor editor2 = new javax.swing.DefaultCellEditor(txt2);
        vista.entradaJTable.setDefaultEditor(String.class, editor2);

        // Column renderers belong to TableColumn objects, which a new model recreates, so
        // centering must be reapplied here.
        TableColumn columna1 = vista.entradaJTable.getColumnModel().getColumn(0);
        DefaultTableCellRenderer render = new DefaultTableCellRenderer();
        render.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        columna1.setCellRenderer(render);

        establecerAnchos();

        vista.jScrollPaneTabla.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel());

        // Ajusta el desplazamiento vertical a filas completas
        vista.jScrollPaneTabla.getVerticalScrollBar().removeAdjustmentListener(ajusteFilasScroll);
        // Snaps the scroll value to the nearest row boundary: with rows 16 pixels high, a value of
        // 37 (remainder 5) goes to 32 and a value of 42 (remainder 10) goes to 48.
        ajusteFilasScroll = new AdjustmentListener() {
            @Override
            public void adjustmentValueChanged(AdjustmentEvent e) {
                int numPixSalto = vista.entradaJTable.getRowHeight();
                int resto = e.getValue() % numPixSalto;
                int numSaltos = e.getValue() / numPixSalto;
                JScrollBar scroll = (JScrollBar) e.getSource();
                if (resto < numPixSalto / 2) {
                    scroll.setValue(numSaltos * numPixSalto);
                }
                else if (resto >= numPixSalto / 2) {
                    numSaltos++;
                    scroll.setValue(numSaltos * numPixSalto);
                }
            }
        };
        vista.jScrollPaneTabla.getVerticalScrollBar().addAdjustmentListener(ajusteFilasScroll);
    }

    /**
     * Shows the table inside the dialog; a snapshot taken first lets a cancel restore every cell,
     * while acceptance locks the spinners so the table's shape stays fixed. formTabla must already
     * exist.
     */
    void jButDefTablaDatosActionPerformed(ActionEvent evt) {
        int numFilas = vista.entradaJTable.getRowCount();
        int numColumnas = vista.entradaJTable.getColumnCount();
        Object[][] datosAntes = new Object[numFilas][numColumnas];

        for (int i = 0; i < numFilas; i++) {
            for (int j = 0; j < numColumnas; j++) {
                datosAntes[i][j] = vista.entradaJTable.getValueAt(i, j);
            }
        }

        // A Swing component has only one parent, so adding the scroll pane here moves it out of
        // the main form into the dialog.
        formTabla.jPanelTabla.add(vista.jScrollPaneTabla);

        formTabla.setLocationRelativeTo(vista);
        formTabla.setVisible(true);

        // The restore walks only the snapshot's rows and columns, matching the table's shape at
        // the time it was copied.
        if (!formTabla.isAceptado()) {
            for (int i = 0; i < numFilas; i++) {
                for (int j = 0; j < numColumnas; j++) {
                    vista.entradaJTable.setValueAt(datosAntes[i][j], i, j);
                }
            }

        }
        else {
            vista.jButDefTablaDatos.setText(bundle.getString("VER"));
            vista.jSpinnerUGD.setEnabled(false);
            vista.jSpinnerSalud.setEnabled(false);

        }

        // Rebuilt because acceptance may have just disabled the spinners.
        setPluginTransversalPolicy();
    }

    void jSpinnerFocusGained(FocusEvent evt) {
        JSpinner fuente = (JSpinner) evt.getComponent();
        fuente.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
    }

    public void jSpinnerFocusLost(FocusEvent evt) {
        JSpinner fuente = (JSpinner) evt.getComponent();
        fuente.setBorder(bordeSpins);
    }

    /**
     * Rebuilds the model for the current unit and health counts, copying existing cells and giving
     * any cell outside the old table a fill-in value.
     */
    void jSpinnerSaludStateChanged(ChangeEvent evt) {
        int numUGD = (Integer) vista.jSpinnerUGD.getValue();
        int numVariablesSalud = (Integer) vista.jSpinnerSalud.getValue();

        int filas = numUGD;
        int columnas = 3 + numVariablesSalud;
        Object[][] datos = new Object[filas][columnas];
        for (int f = 0; f < filas; f++) {
            for (int c = 0; c < columnas; c++) {
                try {
                    datos[f][c] = vista.entradaJTable.getValueAt(f, c);
                }
                catch (java.lang.ArrayIndexOutOfBoundsException ex) {
                    if (c == 0) {
                        datos[f][c] = String.valueOf(c + 1);
                    }
                    else if (c == 1) {
                        datos[f][c] = Integer.valueOf(c + 1).longValue();
                    }
                    else {
                        datos[f][c] = new Double(0);
                    }
                }
            }
        }

        String[] cabeceras = new String[columnas];

        cabeceras[0] = bundle.getString("LabelUnidades.Text");
        cabeceras[1] = bundle.getString("LabelPoblacion.Text");
        // Column 2 uses the external header whenever a load is active, without the blank-name
        // fallback the loader applies.
        if (datosExternos != null) {
            cabeceras[2] = datosExternos.getCabeceraVSE();
        }
        else {
            cabeceras[2] = bundle.getString("LabelSocioeconomica.Text");
        }
        for (int j = 3; j < columnas; j++) {
            if ((datosExternos != null) && (datosExternos.getCabecerasVSAL().size() > (j-3))) {
                cabeceras[j] = datosExternos.getCabecerasVSAL().get(j-3);
            }
            else {
                cabeceras[j] = bundle.getString("LabelSalud.Text") + (j - 2);
            }
        }

        final Class[] types;
        types = new Class[columnas];

        // Column 0 is String, column 1 Long and every other column Double; the model's
        // getColumnClass returns these so the class-based editors and the casts in
        // calculaResultados fit.
        for (int j = 0; j < columnas; j++) {
            if (j == 0) {
                types[j] = String.class;
            }
            else if (j == 1) {
                types[j] = Long.class;
            }
            else if (j == 2) {
                types[j] = Double.class;
            }
            else {
                types[j] = Double.class;
            }
        }

        // A new model makes the table recreate its columns, so configurartabla and the focus order
        // are applied again right after.
        vista.entradaJTable.setModel(new javax.swing.table.DefaultTableModel(datos, cabeceras) {

            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }
        });

        configurartabla();
        setPluginTransversalPolicy();
    }

    /**
     * Adds or removes rows at the end until the row count equals the spinner: going from 2 to 4
     * rows adds rows labelled "3" and "4" with zero values.
     */
    void jSpinnerUGDStateChanged(ChangeEvent evt) {
        int filas = ((Integer) vista.jSpinnerUGD.getValue()).intValue();

        if (filas > vista.entradaJTable.getRowCount()) {
            // The model is fetched on each pass because other handlers may replace it.
            while (filas > vista.entradaJTable.getRowCount()) {
                DefaultTableModel modelo;
                modelo = (DefaultTableModel) vista.entradaJTable.getModel();
                String ugd = String.valueOf(vista.entradaJTable.getRowCount() + 1);

                Object[] columna = new Object[vista.entradaJTable.getColumnCount()];
                columna[0] = ugd;
                columna[1] = new Long(0);
                columna[2] = new Double(0);
                for (int i = 3; i < vista.entradaJTable.getColumnCount(); i++) {
                    columna[i] = new Double(0);
                }
                modelo.addRow(columna);
            }
        }
        else {
            while (filas < vista.entradaJTable.getRowCount()) {
                DefaultTableModel modelo;
                modelo = (DefaultTableModel) vista.entradaJTable.getModel();
                // Rows are always removed from the end, so the earlier units and their data are
                // kept.
                modelo.removeRow(vista.entradaJTable.getRowCount() - 1);

            }
        }
    }

    /**
     * With four or fewer columns the table resizes to fit; with more, every column gets a fixed
     * quarter of the scroll pane width so about four stay visible and the rest scroll.
     */
    private void establecerAnchos() {
        vista.entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        if (vista.entradaJTable.getColumnCount() > 4) {
            vista.entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

            int ancho = vista.jScrollPaneTabla.getWidth();

            // Inside this branch the column count already exceeds four, so the test amounts to
            // more than eight rows; the vertical scrollbar's width plus 2 is then removed from the
            // available width.
            if ((vista.entradaJTable.getRowCount() > 9)
                    || ((vista.entradaJTable.getRowCount() > 8) && (vista.entradaJTable.getColumnCount() > 4))) {
                ancho = ancho - vista.jScrollPaneTabla.getVerticalScrollBar().getPreferredSize().width - 2;
            }

            // For example, a 488-pixel pane gives 122-pixel columns, or less once the scrollbar is
            // subtracted.
            int anchoColumna = ancho / 4;

            for (int j = 0; j < vista.entradaJTable.getColumnCount(); j++) {
                TableColumn column = vista.entradaJTable.getColumnModel().getColumn(j);
                column.setMaxWidth(anchoColumna);
                column.setMinWidth(anchoColumna);
                column.setPreferredWidth(anchoColumna);
            }
        }
    }

    private PluginValidador getPluginValidador(JTable tabladatos) {
        boolean seleccionTransformacionLogaritmica = vista.jCBTransformacionLogSalud.isSelected();

        // Class identifiers come from the external data when loaded, or from the table otherwise,
        // and go to the validator together with the external health headers in listaVSAL.
        List datosIdentificadorClase =
                EdicionDeTablaDeDatos.obtenerDatosIdentificadorClase(datosExternos, vista.entradaJTable);

        return new EfectoDesiguadadValidador(tabladatos, true, true, true, true, true,
                seleccionTransformacionLogaritmica, listaVSAL, datosIdentificadorClase);
    }

    /**
     * Builds a scatter chart of the points without legend, tooltips or URLs, then overlays the
     * fitted curve as a second dataset sampled across the x range and drawn in black over the
     * points.
     */
    private JFreeChart generarGrafico(String titulo,
            String tituloEjeX,
            String tituloEjeY,
            XYDataset dataset,
            Function2D curva,
            ArrayList<Double> listaVSE) {

        String domain = tituloEjeX;
        String range = tituloEjeY;

        JFreeChart chart = ChartFactory.createScatterPlot(titulo, domain, range, dataset,
                PlotOrientation.VERTICAL, false, false, false);

        Font fuente = chart.getTitle().getFont();
        chart.getTitle().setFont(fuente.deriveFont(Font.BOLD, 14f));

        XYPlot plot = (XYPlot) chart.getPlot();

        NumberAxis ejeDomain = (NumberAxis) plot.getDomainAxis();
        NumberAxis ejeRange = (NumberAxis) plot.getRangeAxis();

        // Both axes start at zero, so negative values fall outside the visible area.
        ejeDomain.setLowerBound(0);
        ejeRange.setLowerBound(0);

        // A 3 by 3 square centered on each point is the marker shape.
        Rectangle2D r = new Rectangle2D.Double(-1.5, -1.5, 3, 3);
        plot.getRenderer().setSeriesShape(0, r);
        chart.setBackgroundPaint(java.awt.Color.WHITE);
        for (int i = 0; i < plot.getSeriesCount(); i++) {
            plot.getRenderer().setSeriesPaint(i, java.awt.Color.black);
        }

        porcentajeCalculado = porcentajeCalculado + (int) incPorcentaje;

        // The curve spans from the smallest to the largest x value; an empty list would make both
        // positions 0 and the reads below fail.
        int posicionX0 = getPosicionX0(listaVSE);
        int posicionX1 = getPosicionX1(listaVSE);
        double minimo = listaVSE.get(posicionX0).doubleValue();
        double maximo = listaVSE.get(posicionX1).doubleValue();

        // 100 samples of the curve between minimum and maximum are joined by the standard renderer
        // into a line.
        XYDataset dataset2 = org.jfree.data.general.DatasetUtilities.sampleFunction2D(curva,
                minimo,
                maximo,
                100,
                "");
        XYItemRenderer renderer2 = new org.jfree.chart.renderer.xy.StandardXYItemRenderer();

        plot.setDataset(1, dataset2);
        plot.setRenderer(1, renderer2);
        for (int i = 0; i < plot.getSeriesCount(); i++) {
            renderer2.setSeriesPaint(i, java.awt.Color.black);
        }
        // FORWARD draws dataset 0 first, so the curve at index 1 appears on top of the points.
        plot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);

        porcentajeCalculado = porcentajeCalculado + (int) incPorcentaje;
        return chart;
    }

    /**
     * Returns the index of the smallest value; the strict comparison keeps the first of equal
     * values, and an empty or one-element list gives 0.
     */
    public int getPosicionX0(ArrayList<Double> recta) {
        int pos_min = 0;

        for (int i = 1; i < recta.size(); i++) {
            if (recta.get(i) < recta.get(pos_min)) {
                pos_min = i;
            }
        }
        return pos_min;
    }

    /**
     * Returns the index of the largest value, with the same first-wins rule for ties and 0 for an
     * empty list.
     */
    public int getPosicionX1(ArrayList<Double> recta) {
        int pos_max = 0;

        for (int i = 1; i < recta.size(); i++) {
            if (recta.get(i) > recta.get(pos_max)) {
                pos_max = i;
            }
        }
        return pos_max;
    }

    @Override
    protected JTable getEntradaJTable() {
        return vista.entradaJTable;
    }

    /**
     * Gives the base controller the health column names: the external headers when a load is
     * active, otherwise numbered defaults, for example "SALUD 1" and "SALUD 2" for two variables.
     */
    @Override
    protected ArrayList<String> getCabecerasVSAL() {
        if (this.datosExternos != null) {
            return this.datosExternos.getCabecerasVSAL();
        }
        else {
            int numeroVariablesSalud = ((Integer) vista.jSpinnerSalud.getValue()).intValue();
            ArrayList<String> nombres = new ArrayList<>();
            for (int i = 0; i < numeroVariablesSalud; i++) {
                nombres.add(bundle.getString("SALUD ") + (i+1));
            }

            return nombres;
        }
    }
}
