/*
 * Collects, per category row, a point estimate with its lower and upper confidence limits for one
 * or more estimates, and turns them into a single JFreeChart bar chart. The input table keeps
 * column 0 for category labels, and each estimate id gets three adjacent columns starting at
 * 3*id+1 (estimate, lower, upper). The two spinners' handlers keep that layout when rows or
 * estimates change. Rows are typed by hand or imported from an external data object. The calculate
 * action reads the table into lists and hands a validator to the inherited
 * presentaErrores_Resultados. calculaResultados stores the accepted chart image, chart and path in
 * fields that presentaResultados later reads at index 0.
 */
package garnoDor.formularios;

import garnoDor.datos.GraficosIntervalosConfianzaDatos;
import garnoDor.peldetro.GarnoDorBundleBuilder;
import garnoDor.util.RennevanICCategoryRenderer;
import garnoDor.validadores.GraficosIntervalosConfianzaValidador;

import renraLia.vistas.DialogoRenraLia;

import caltaBex.formularios.PluginController;
import caltaBex.utilidades.tablas.FormatoDecimalesEditor;
import caltaBex.utilidades.tablas.FormatoDecimalesRender;
import caltaBex.utilidades.tablas.GridScrollsBoundedRangeModel;
import caltaBex.validadores.ValidadorOptions;

import java.awt.Color;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * Controlador para los diálogos que permiten realizar la presentación de los
 * Intervalos de Confianza mediante gráficos.
 *
 */
class GraficosIntervalosConfianzaController extends PluginController {

    private final GraficosIntervalosConfianzaForm vista;
    private HashMap<java.lang.String, ArrayList> mapaResultados;
    private GraficosIntervalosConfianzaDatos datosExternos;
    /**
     * Captured once at construction from the categories spinner and put back on whichever spinner
     * loses focus, undoing the dark highlight set on focus gain.
     */
    private final Border bordeSpins;
    private ArrayList<String> categorias;
    private ArrayList<ArrayList<Double>> limitesInfs;
    private ArrayList<ArrayList<Double>> limitesSups;
    private ArrayList<ArrayList<Double>> estimaciones;
    /**
     * graficos, cartas and rutas are assigned only when the editor dialog is accepted with images;
     * presentaResultados reads element 0 of each.
     */
    private ArrayList<ImageIcon> graficos;
    private ArrayList<JFreeChart> cartas;
    private ArrayList<String> rutas;
    /**
     * configurartabla runs again after every model rebuild, so this flag keeps the key listener
     * and the scroll snapping listener from being added more than once.
     */
    private boolean listenersInstalados = false;
    private final java.util.ResourceBundle bundle = GarnoDorBundleBuilder.getBundle();

    GraficosIntervalosConfianzaController(GraficosIntervalosConfianzaForm vista, java.awt.Frame vistaParent) {
        super(vista, vistaParent);
        this.vista = vista;
        // Read before any focus handler changes it, so the spinner's own border is the one
        // restored later.
        this.bordeSpins = this.vista.jSpinnerCategorias.getBorder();

    }

    /**
     * Borra las entradas de la tabla y configura el número de variables a uno
     * y el de categorías a dos.
     */
    public void botonLimpiarActionPerformed() {
        //ValoresIniciales
        this.vista.jSpinnerVariables.setValue(1);
        // The writes below address only rows 0–1 and columns 0–3, which are the first two category
        // rows and the three columns of a single estimate.
        this.vista.jSpinnerCategorias.setValue(2);
        this.vista.jRadioButtonHorizontal.setSelected(false);
        this.vista.jRadioButtonVertical.setSelected(true);
        //Liberar asistente
        liberarAsistente();
        //Limpiar tabla
        this.vista.entradaJTable.setValueAt("1", 0, 0);
        this.vista.entradaJTable.setValueAt("2", 1, 0);
        this.vista.entradaJTable.setValueAt(new Double(0.0), 0, 1);
        this.vista.entradaJTable.setValueAt(new Double(0.0), 1, 1);
        this.vista.entradaJTable.setValueAt(new Double(0.0), 0, 2);
        this.vista.entradaJTable.setValueAt(new Double(0.0), 1, 2);
        this.vista.entradaJTable.setValueAt(new Double(0.0), 0, 3);
        this.vista.entradaJTable.setValueAt(new Double(0.0), 1, 3);

    }

    /**
     * Only the selected orientation button goes into the focus order, so Tab skips the unselected
     * one; the arrow key handlers rebuild this order after switching the selection.
     */
    public void setPluginTransversalPolicy() {
        Vector order = new Vector(8);
        order.add(this.vista.jSpinnerVariables);
        order.add(this.vista.jSpinnerCategorias);
        order.add(this.vista.botonAutomatico);
        if (this.vista.jRadioButtonVertical.isSelected()) {
            order.add(this.vista.jRadioButtonVertical);
        }
        if (this.vista.jRadioButtonHorizontal.isSelected()) {
            order.add(this.vista.jRadioButtonHorizontal);
        }
        order.add(this.vista.botonCalcular);
        order.add(this.vista.botonLimpiar);
        order.add(this.vista.botonCerrar);
        caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy focuspolicy = new caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy(order);
        this.vista.setFocusTraversalPolicy(focuspolicy);
    }

    /**
     * Realiza la importación de los datos, si están correctamente
     * especificados, en la tabla.
     *
     * @param evt ActionEvent
     */
    public void botonAutomaticoActionPerformed(java.awt.event.ActionEvent evt) {

        // With no main form there is no progress bar or label to report to, so nulls are passed.
        if (null == this.formPral) {
            datosExternos
                    = new GraficosIntervalosConfianzaDatos(this.vista, null, null);
        } else {
            datosExternos
                    = new GraficosIntervalosConfianzaDatos(this.vista, this.formPral.getProgressBar(), this.formPral.getLabelProgreso());
        }

        // Stops silently when the inherited check rejects the loaded data; any message comes from
        // that check.
        if (!comprobarDatosExternos(datosExternos)) {
            return;
        }

        int numEstimaciones = datosExternos.getNumEstimaciones();
        int numInferiores = datosExternos.getNumInferiores();
        int numSuperiores = datosExternos.getNumSuperiores();
        // Each estimate needs its own lower and upper limit, so the three variable counts must
        // agree; e.g. 2 estimates, 2 lower and 1 upper lists gives a warning listing 2, 2 and 1.
        if ((numEstimaciones != numInferiores) || (numInferiores != numSuperiores)) {
            String mensaje = "<html><p>" + bundle.getString("GraficosIntervalosConfianzaController.mensaje1") + ":</p><ul>";
            mensaje += "<li>" + bundle.getString("GraficosIntervalosConfianzaController.mensaje2") + ".</li>";
            mensaje += "<li>" + bundle.getString("GraficosIntervalosConfianzaController.mensaje3") + "= " + numEstimaciones + ".</li>";
            mensaje += "<li>" + bundle.getString("GraficosIntervalosConfianzaController.mensaje4") + "= " + numInferiores + ".</li>";
            mensaje += "<li>" + bundle.getString("GraficosIntervalosConfianzaController.mensaje5") + "= " + numSuperiores + ".</li>";
            mensaje += "</ul></html>";
            JOptionPane.showMessageDialog(this.vista, mensaje,
                    "Rennevan-" + bundle.getString("GraficosIntervalosConfianzaController.mensaje6"),
                    JOptionPane.WARNING_MESSAGE);
            // After the warning, the import button is clicked programmatically, which runs this
            // method again with a new data object.
            this.vista.botonAutomatico.doClick();
            return;
        }

        // Both spinners are set before any cell is written; the writes below expect the table to
        // already have numEstimaciones*3+1 columns and one row per category.
        this.vista.jSpinnerVariables.setValue(numEstimaciones);
        this.vista.jSpinnerCategorias.setValue(datosExternos.getValoresCategorias().size());

        int j = 0;
        int i = 0;
        // Category labels go to column 0, one row per label, with i tracking the next row.
        for (String dato : datosExternos.getValoresCategorias()) {
            try {
                this.vista.entradaJTable.setValueAt(dato, i, j);
                i++;
            } catch (ArrayIndexOutOfBoundsException ex) {
                this.vista.jSpinnerCategorias.setValue(i + 1);
                this.vista.entradaJTable.setValueAt(dato, i, j);
                i++;
            }
        }

        // j is now 1, the offset of the first estimate column inside each three-column group.
        j++;
        //Setea valores estimaciones
        i = 0;
        for (int id = 0; id < numEstimaciones; id++) {
            for (Double dato : datosExternos.getValoresEstimación(id)) {
                try {
                    // Estimate id lands in column 1+3*id, so estimates 0 and 1 go to columns 1 and
                    // 4.
                    this.vista.entradaJTable.setValueAt(dato, i, j + 3 * id);
                    i++;
                } catch (ArrayIndexOutOfBoundsException ex) {
                    this.vista.jSpinnerCategorias.setValue(i + 1);
                    this.vista.entradaJTable.setValueAt(dato, i, j + 3 * id);
                    i++;
                }
            }
            // Row index restarts for each estimate, since every estimate fills the same category
            // rows.
            i = 0;
        }

        // j is now 2: lower limits go to columns 2, 5, 8, ...
        j++;
        //Setea valores inferiores
        for (int id = 0; id < numEstimaciones; id++) {
            for (Double dato : datosExternos.getValoresInferior(id)) {
                try {
                    this.vista.entradaJTable.setValueAt(dato, i, j + 3 * id);
                    i++;
                } catch (ArrayIndexOutOfBoundsException ex) {
                    this.vista.jSpinnerCategorias.setValue(i + 1);
                    this.vista.entradaJTable.setValueAt(dato, i, j + 3 * id);
                    i++;
                }
            }
            i = 0;
        }

        // j is now 3: upper limits go to columns 3, 6, 9, ...
        j++;
        //Setea valores superiores
        for (int id = 0; id < numEstimaciones; id++) {
            for (Double dato : datosExternos.getValoresSuperior(id)) {
                try {
                    this.vista.entradaJTable.setValueAt(dato, i, j + 3 * id);
                    i++;
                } catch (ArrayIndexOutOfBoundsException ex) {
                    this.vista.jSpinnerCategorias.setValue(i + 1);
                    this.vista.entradaJTable.setValueAt(dato, i, j + 3 * id);
                    i++;
                }
            }
            i = 0;
        }

    }

    /**
     * Realiza la comprobación de los datos de entrada, y en caso de que
     * cumplan, se procede al cálculo, mostrando los gráficos.
     *
     * @param evt ActionEvent
     */
    public void botonCalcularActionPerformed(java.awt.event.ActionEvent evt) {

        // The spinner sets how many three-column groups are read; the row count comes from the
        // table itself.
        int numEstimaciones = (Integer) this.vista.jSpinnerVariables.getValue();

        int j = 0;
        //Recoge las categorías
        categorias = new ArrayList<>();
        for (int i = 0; i < this.vista.entradaJTable.getRowCount(); i++) {
            // Every label is taken as text through toString, whatever type the cell holds.
            categorias.add(this.vista.entradaJTable.getValueAt(i, j).toString());
        }

        j++;
        //Recoge las estimaciones
        estimaciones = new ArrayList<>();
        for (int id = 0; id < numEstimaciones; id++) {
            ArrayList<Double> estimacion = new ArrayList<>();
            for (int i = 0; i < this.vista.entradaJTable.getRowCount(); i++) {
                // Numeric cells come back as Double because the model built in
                // jSpinnerVariablesStateChanged declares Double for every column after the first.
                estimacion.add((Double) this.vista.entradaJTable.getValueAt(i, 3 * id + j));    // columnas 1, 4, 7...
            }
            estimaciones.add(estimacion);
        }

        j++;
        //Recoge los límites inferiores
        limitesInfs = new ArrayList<>();
        for (int id = 0; id < numEstimaciones; id++) {
            ArrayList<Double> limiteInf = new ArrayList<>();
            for (int i = 0; i < this.vista.entradaJTable.getRowCount(); i++) {
                limiteInf.add((Double) this.vista.entradaJTable.getValueAt(i, 3 * id + j));   // columnas 2, 5, 8...
            }
            limitesInfs.add(limiteInf);
        }

        j++;
        //Recoge los límites superiores
        limitesSups = new ArrayList<>();
        for (int id = 0; id < numEstimaciones; id++) {
            ArrayList<Double> limiteSup = new ArrayList<>();
            for (int i = 0; i < this.vista.entradaJTable.getRowCount(); i++) {
                limiteSup.add((Double) this.vista.entradaJTable.getValueAt(i, 3 * id + j));   // columnas 3, 6, 9...
            }
            limitesSups.add(limiteSup);
        }
        j++;

        // The validator gets the four parallel lists; what follows the check is decided by the
        // inherited presentaErrores_Resultados.
        GraficosIntervalosConfianzaValidador validador
                = new GraficosIntervalosConfianzaValidador(categorias, limitesInfs, limitesSups, estimaciones);
        //Comprueba los datos de los campos y presenta los errores
        presentaErrores_Resultados(validador);

    }

    /**
     * Realiza el cálculo. Muestra las ventanas de edición de gráficos.
     *
     */
    public String[][] calculaResultados() {
        // Inherited progress value, restarted at zero for this run.
        porcentajeCalculado = 0;

        int numEstimaciones = (Integer) this.vista.jSpinnerVariables.getValue();

        ArrayList<JFreeChart> cartasAntesEdit = new ArrayList<>();

        // Starting at the infinities lets the first row set both bounds; only lower limits feed
        // minimo and only upper limits feed maximo, which then set the value axis range.
        double minimo = Double.POSITIVE_INFINITY;
        double maximo = Double.NEGATIVE_INFINITY;

        //create dataset
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        // Each estimate adds three series named by the label plus a 1-based number, in the order
        // lower, estimate, upper, so estimate 1 becomes series 0–2 and estimate 2 series 3–5. That
        // order sets the series indices generarGrafico colours.
        for (int id = 0; id < numEstimaciones; id++) {
            int idd = id + 1;
            for (int i = 0; i < this.vista.entradaJTable.getRowCount(); i++) {
                String categoria = this.vista.entradaJTable.getValueAt(i, 0).toString();
                double min = (Double) this.vista.entradaJTable.getValueAt(i, id * 3 + 2);
                // DefaultCategoryDataset replaces a value stored under the same series and
                // category key, so two rows with the same label collapse into one category holding
                // the later row's values.
                dataset.addValue(min, (bundle.getString("TituloTablaLimiteInferior.Text") + " " + idd), categoria);
                double estim = (Double) this.vista.entradaJTable.getValueAt(i, id * 3 + 1);
                dataset.addValue(estim, (bundle.getString("TituloTablaEstimacion.Text") + " " + idd), categoria);
                double max = (Double) this.vista.entradaJTable.getValueAt(i, id * 3 + 3);
                dataset.addValue(max, (bundle.getString("TituloTablaLimiteSuperior.Text") + " " + idd), categoria);
                minimo = Math.min(min, minimo);
                maximo = Math.max(max, maximo);
            }
            // Progress is computed from id before it increments, so with 4 estimates it reports 0,
            // 25, 50 and 75.
            float porcentajef = ((float) id / numEstimaciones) * 100;
            porcentajeCalculado = (int) porcentajef;
        }

        //Chart creation
        cartasAntesEdit.add(generarGrafico(dataset, minimo, maximo));

        // All series go into one chart, so the editor receives a one-element array.
        DialogoRenraLia editor = new DialogoRenraLia(this.vista, true, 450, 250, cartasAntesEdit.toArray(new JFreeChart[cartasAntesEdit.size()]));
        // inhibir is set before the dialog opens and is cleared only when the user accepts and
        // images come back; on cancel it stays true and the earlier image fields are left as they
        // were.
        inhibir = true;
        boolean graficosAceptados = editor.mostrarOEditarGraficos();
        if (graficosAceptados && editor.getImagenes() != null) {
            inhibir = false;
            graficos = editor.getImagenes();
            cartas = editor.getCartas();
            rutas = editor.getRutasAlmacenamiento();
        }

        // The only results kept are the image, chart and path fields set above; no table is
        // returned.
        return null;
    }

    public HashMap<String, ArrayList> obtenerHojaCalculo() {
        return mapaResultados;
    }

    /**
     * Realiza la presentación de los Intervalos de Confianza mediante gráficos.
     *
     */
    public void presentaResultados() {
        // Builds the report through the main form's presenter: title, source file details, the
        // chosen orientation, then the chart image.
        rennevan.utilidades.presentacion.Presentador presentadora
                = new rennevan.utilidades.presentacion.Presentador(formPral);
        presentadora.setMetodo("graficosIC");
        presentadora.presentaTitulo(this.vista.titulo);
        presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion, new String[]{bundle.getString("GraficosIntervalosConfianzaDatos.Dato1"), bundle.getString("GraficosIntervalosConfianzaDatos.Dato2"), bundle.getString("GraficosIntervalosConfianzaDatos.Dato3"), bundle.getString("GraficosIntervalosConfianzaDatos.Dato4")});
        presentadora.insertaCadena((this.bundle.getString("TituloPanelDatos.Text") + ":\n\n"), "Tahoma", 12, java.awt.Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, java.awt.Color.BLACK, false, false, false);

        String[] campos = new String[1];
        String[] valores = new String[1];

        campos[0] = (bundle.getString("LabelOrientacionIntervalos.Text") + ":");
        valores[0] = (bundle.getString("LabelVertical.Text"));
        // The label defaults to vertical and is replaced only when the horizontal button is
        // selected, matching the choice generarGrafico makes.
        if (this.vista.jRadioButtonHorizontal.isSelected()) {
            valores[0] = MessageFormat.format(this.bundle.getString("HORIZONTAL"), new Object[]{});
        }

        presentadora.presentaDatos(campos, valores, 170, 250);

        presentadora.insertaSalto();
        presentadora.insertaSalto();
        presentadora.insertaCadena((this.bundle.getString("GarnoDor.mensaje5") + ":\n\n"), "Tahoma", 12, java.awt.Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, java.awt.Color.BLACK, false, false, false);
        // Index 0 is used because calculaResultados hands the editor a single chart.
        presentadora.presentaGrafico(graficos.get(0), cartas.get(0));
        presentadora.insertaSalto();
        // The storage path line is written only when the editor returned a path for the chart.
        if (null != rutas && null != rutas.get(0)) {
            presentadora.insertaCadena("                  ", "Tahoma", 12, java.awt.Color.BLACK, false, false, false);
            presentadora.insertaCadena("*" + this.bundle.getString("GarnoDor.mensaje6") + " " + rutas.get(0), "Times new roman", 11, java.awt.Color.BLACK, false, false, false);
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }
        presentadora = null;
    }

    /**
     * Establece las características de la tabla.
     *
     */
    void configurartabla() {
        // Commits a pending cell edit when the table loses focus, so a value still being typed
        // when a button is pressed is the one read.
        this.vista.entradaJTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        if (!listenersInstalados)
            this.vista.entradaJTable.addKeyListener(new caltaBex.utilidades.tablas.TablasKeyListener(this.vista.entradaJTable));

        JTextField txt = new JTextField();

        // Double columns get the decimal editor and renderer, both built with the argument 3, and
        // String columns get a plain text editor with a 2-pixel black border.
        FormatoDecimalesEditor editor1 = new FormatoDecimalesEditor(txt, 3);
        this.vista.entradaJTable.setDefaultEditor(Double.class, editor1);
        this.vista.entradaJTable.setDefaultRenderer(Double.class, new FormatoDecimalesRender(3));

        JTextField txt2 = new JTextField();
        Border defaultBorder = BorderFactory.createLineBorder(Color.BLACK, 2);
        txt2.setBorder(defaultBorder);
        DefaultCellEditor editor2 = new DefaultCellEditor(txt2);

        this.vista.entradaJTable.setDefaultEditor(String.class, editor2);
        for (int i = 0; i < this.vista.entradaJTable.getColumnCount(); i++) {
            javax.swing.table.TableColumn columna = this.vista.entradaJTable.getColumnModel().getColumn(i);
            // Width is a quarter of the scroll pane, less one pixel, so exactly four columns
            // (labels plus one estimate) fit; e.g. a 401-pixel pane gives fixed 100-pixel columns,
            // and further estimate groups fall outside the visible width.
            int ancho = (this.vista.jScrollPane1.getWidth() - 1) / 4;
            columna.setPreferredWidth(ancho);
            columna.setMaxWidth(ancho);
            columna.setMinWidth(ancho);
        }
        // The scroll bar model is replaced on every call, but the snapping listener below belongs
        // to the scroll bar, so it survives.
        this.vista.jScrollPane1.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel());
        // Ajusta el desplazamiento vertical a múltiplos de la altura de fila
        if (!listenersInstalados) {
        this.vista.jScrollPane1.getVerticalScrollBar().addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            @Override
            public void adjustmentValueChanged(java.awt.event.AdjustmentEvent e) {
                // Snaps the scroll value to the nearest multiple of the row height; with 16-pixel
                // rows, 37 (remainder 5) goes to 32 and 45 (remainder 13) goes to 48. The setValue
                // call fires the listener again, but the remainder is then 0 and the value is
                // unchanged.
                int numPixSalto = GraficosIntervalosConfianzaController.this.vista.entradaJTable.getRowHeight();
                int resto = e.getValue() % numPixSalto;
                int numSaltos = e.getValue() / numPixSalto;
                javax.swing.JScrollBar scroll = (javax.swing.JScrollBar) e.getSource();
                if (resto < numPixSalto / 2) {
                    scroll.setValue(numSaltos * numPixSalto);
                } else if (resto >= numPixSalto / 2) {
                    numSaltos++;
                    scroll.setValue(numSaltos * numPixSalto);
                }
            }
        });
        listenersInstalados = true;
        }
    }

    /**
     * Left arrow on the horizontal button moves focus and selection to the vertical one; the focus
     * order is rebuilt on every key press so it tracks the selection.
     */
    void opcionHorizontalPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_LEFT) {
            this.vista.jRadioButtonVertical.requestFocusInWindow();
            this.vista.jRadioButtonVertical.setSelected(true);
        }
        setPluginTransversalPolicy();
    }

    /**
     * Right arrow on the vertical button switches to horizontal, the mirror of
     * opcionHorizontalPressed.
     */
    void opcionVerticalPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_RIGHT) {
            this.vista.jRadioButtonHorizontal.requestFocusInWindow();
            this.vista.jRadioButtonHorizontal.setSelected(true);
        }
        setPluginTransversalPolicy();
    }

    public void jSpinnerFocusGained(java.awt.event.FocusEvent evt) {
        JSpinner fuente = (JSpinner) evt.getComponent();
        fuente.setBorder(BorderFactory.createLineBorder(java.awt.Color.DARK_GRAY, 2));
    }

    public void jSpinnerFocusLost(java.awt.event.FocusEvent evt) {
        JSpinner fuente = (JSpinner) evt.getComponent();
        fuente.setBorder(bordeSpins);
    }

    /**
     * Rows are added or removed one at a time until the count matches the spinner; new rows are
     * labelled with their 1-based number and zeros, and removed rows are taken from the bottom
     * with their data.
     */
    public void jSpinnerValoresStateChanged(javax.swing.event.ChangeEvent evt) {
        int filas = (Integer) this.vista.jSpinnerCategorias.getValue();
        if (filas > this.vista.entradaJTable.getRowCount()) { //ha aumentado el spinner
            while (filas > this.vista.entradaJTable.getRowCount()) {
                DefaultTableModel modelo = (DefaultTableModel) this.vista.entradaJTable.getModel();
                String categoria = String.valueOf(this.vista.entradaJTable.getRowCount() + 1);
                Object[] columna = new Object[this.vista.entradaJTable.getColumnCount()];
                columna[0] = categoria;
                for (int i = 1; i < this.vista.entradaJTable.getColumnCount(); i++) {
                    columna[i] = new Double(0.0);
                }
                modelo.addRow(columna);
            }
        } else { //ha disminuido
            while (filas < this.vista.entradaJTable.getRowCount()) {
                DefaultTableModel modelo = (DefaultTableModel) this.vista.entradaJTable.getModel();
                modelo.removeRow(this.vista.entradaJTable.getRowCount() - 1);
            }
        }
    }

    /**
     * Genera el gráfico.
     *
     * @param dataset DefaultCategoryDataset
     * @param minimo Double
     * @param maximo Double
     * @return JFreeChart
     */
    private JFreeChart generarGrafico(DefaultCategoryDataset dataset, double minimo, double maximo) {
        // With more than one estimate, the legend, tooltips and URLs flags are all turned on
        // together; a single estimate gets none of them.
        int numEstimaciones = (Integer) this.vista.jSpinnerVariables.getValue();
        boolean leyenda = false;
        if (numEstimaciones > 1) {
            leyenda = true;
        }
        PlotOrientation orientacion = PlotOrientation.VERTICAL;
        if (this.vista.jRadioButtonHorizontal.isSelected()) {
            orientacion = PlotOrientation.HORIZONTAL;
        }
        // Titles and axis labels are left empty; the orientation follows the radio buttons.
        JFreeChart chart1 = ChartFactory.createBarChart("", "", "", dataset, orientacion, leyenda, leyenda, leyenda);
        // Sets the background color of the chart.
        chart1.setBackgroundPaint(java.awt.Color.WHITE);
        //cambiar colores, etiquetas, unidades en las barras
        CategoryPlot plot = (CategoryPlot) chart1.getPlot();

        plot.setRangeAxisLocation(org.jfree.chart.axis.AxisLocation.BOTTOM_OR_LEFT);
        // The upper bound is the maximum rounded up to a tenth plus 1%, and the lower bound the
        // minimum rounded down to a tenth less 1%; e.g. maximo 4.23 gives 4.3 then 4.343, and
        // minimo 1.27 gives 1.2 then 1.188.
        double maxX = Math.ceil(maximo * 10) / 10;
        maxX = maxX + 0.01 * maxX;
        plot.getRangeAxis().setUpperBound(maxX);
        double minY = Math.floor(minimo * 10) / 10;
        minY = minY - 0.01 * minY;
        plot.getRangeAxis().setLowerBound(minY);

        RennevanICCategoryRenderer renderer = new RennevanICCategoryRenderer();
     
        plot.setRenderer(renderer);
        // Grey shades are set for series 0–4: series 0 gets 125, 1 gets 185, 2 keeps c at 0 and is
        // black, 3 gets 160, 4 gets 90. Higher series use the renderer's default paint.
        for (int i = 0; i < 5; i++) {
            int c = 0;
            if (i == 0) {
                c = 125;
                java.awt.Color color = new java.awt.Color(c, c, c);
                renderer.setSeriesPaint(i, color);
            } else if (i == 1) {
                c = 185;
                java.awt.Color color = new java.awt.Color(c, c, c);
                renderer.setSeriesPaint(i, color);
            } else if (i == 2) {
                java.awt.Color color = new java.awt.Color(c, c, c);
                renderer.setSeriesPaint(i, color);
            } else if (i == 3) {
                c = 160;
                java.awt.Color color = new java.awt.Color(c, c, c);
                renderer.setSeriesPaint(i, color);
            } else if (i == 4) {
                c = 90;
                java.awt.Color color = new java.awt.Color(c, c, c);
                renderer.setSeriesPaint(i, color);
            }
        }

        return chart1;
    }

    void jSpinnerVariablesStateChanged(javax.swing.event.ChangeEvent evt) {
        this.vista.entradaJTable.getColumnModel().getColumn(0).getWidth();

        //Mantiene valores de la tabla
        int filas = (Integer) this.vista.jSpinnerCategorias.getValue();
        int vars = (Integer) this.vista.jSpinnerVariables.getValue();
        int columnas = vars * 3 + 1;

        Object[][] datos = new Object[filas][columnas];
        for (int i = 0; i < filas; i++) {
            for (int j = 0; j < columnas; j++) {
                try {
                    datos[i][j] = this.vista.entradaJTable.getValueAt(i, j);
                } catch (ArrayIndexOutOfBoundsException ex) {
                    if (j == 0) {
                        datos[i][j] = String.valueOf(i + 1);
                    } else {
                        datos[i][j] = new Double(0.0);
                    }
                }
            }
        }
        String[] cabeceras = new String[columnas];
        for (int j = 0; j < columnas; j++) {
            // id is the 1-based estimate number of column j: columns 1–3 give 1 and 4–6 give 2.
            // j%3 then picks estimate, lower or upper.
            int id = (j + 2) / 3;
            if (j == 0) {
                cabeceras[j] = bundle.getString("TituloTablaCategorias.Text");
            } else if (j % 3 == 1) {
                cabeceras[j] = bundle.getString("TituloTablaEstimacion.Text") + id;
            } else if (j % 3 == 2) {
                cabeceras[j] = bundle.getString("TituloTablaLimiteInferior.Text") + id;
            } else if (j % 3 == 0) {
                cabeceras[j] = bundle.getString("TituloTablaLimiteSuperior.Text") + id;
            }
        }
        // Column 0 is typed String and the rest Double, so setDefaultEditor and setDefaultRenderer
        // in configurartabla match columns by class.
        Class[] types = new Class[columnas];
        for (int j = 0; j < columnas; j++) {
            if (j == 0) {
                types[j] = java.lang.String.class;
            } else {
                types[j] = java.lang.Double.class;
            }
        }

        this.vista.entradaJTable.setModel(new javax.swing.table.DefaultTableModel(datos, cabeceras) {
            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }
        });

        // A new model brings a new column model, so widths, editors and renderers must be applied
        // again.
        configurartabla();
    }

   
    /**
     * After the inherited check passes, the data is checked for missing values, with the three
     * base variable names ignored and their "0"-suffixed forms added in their place, no optional
     * variables, and errors shown to the user.
     */
    @Override
    protected boolean compruebaDatosExternos(caltaBex.datos.ComunDatos datosExternos) {
        if (!super.compruebaDatosExternos(datosExternos)) {
            return false;
        }
        return new caltaBex.validadores.ValidadorMapaDatosExternosNoTieneMissings()
                .run(datosExternos, formPral, new caltaBex.validadores.variables.VarsAIgnorar(new String[]{GraficosIntervalosConfianzaDatos.variableEstimacionesPuntuales, GraficosIntervalosConfianzaDatos.variableLimitesInferioresIc, GraficosIntervalosConfianzaDatos.variableLimitesSuperioresIc}),
                new caltaBex.validadores.variables.VarsAAnadir(new String[]{GraficosIntervalosConfianzaDatos.variableEstimacionesPuntuales + "0", GraficosIntervalosConfianzaDatos.variableLimitesInferioresIc + "0", GraficosIntervalosConfianzaDatos.variableLimitesSuperioresIc + "0"}),
                new caltaBex.validadores.variables.VarsOpcionales(new String[]{}), ValidadorOptions.mostrarErrores);

    }

}
