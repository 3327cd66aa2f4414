/*
 * Runs a Swing form for stratified cluster sampling in two modes: double-stage sampling and
 * clusters within strata. Several tables are kept in step by two table-model listeners: a strata
 * table in sub1, a data table with one row per cluster, and per-stratum tables in sub3, sub4 and
 * sub5. They are filled by hand or from individual or aggregated external data. calculaResultados
 * draws clusters and units stratum by stratum through calculaResultadosEstrato, which must start
 * at stratum 0 because that call resets the shared result maps. presentaResultados and the
 * spreadsheet builders then read those maps and lists, and getPluginValidador packs the tables
 * into a validator.
 */
package velmeLor.formularios;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatos;
import caltaBex.formularios.TablasForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.utilidades.tablas.FormatoDecimalesEditor;
import caltaBex.utilidades.tablas.FormatoDecimalesRender;
import caltaBex.utilidades.tablas.FormatoEnterosEditor;
import caltaBex.utilidades.tablas.GridScrollsBoundedRangeModel;
import caltaBex.utilidades.tablas.TablasKeyListener;
import caltaBex.validadores.FiltradoDeDatos;
import caltaBex.validadores.FiltradorMissingsYBlancosEnLista;
import caltaBex.validadores.PluginValidador;
import caltaBex.validadores.ValidadorMapaDatosExternosNoTieneMissings;
import caltaBex.validadores.ValidadorOptions;
import caltaBex.validadores.variables.VarsAAnadir;
import caltaBex.validadores.variables.VarsAIgnorar;
import caltaBex.validadores.variables.VarsOpcionales;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import velmeLor.calculos.MuestreoConglomeradosBiCalculos;
import velmeLor.datos.MuestreoConglEstratDatos;
import velmeLor.peldetro.MuestreoBundle;
import velmeLor.validadores.MuestreoConglEstratPreSub23Validador;
import velmeLor.validadores.MuestreoConglEstratValidador;

/**
 * Holds the state that all handlers share: the strata table in sub1 (name and number of clusters),
 * the data table in vista with one row per cluster grouped by stratum in sub1 order, and the sub3,
 * sub4 and sub5 tables with one row per stratum in the same order. Some methods find a stratum's
 * clusters by taking its first data row and counting forward. That grouping and order must
 * therefore survive every row insertion, removal or rename.
 */
class MuestreoConglBiEstratController extends ComunVelmeLorController {

    /**
     * Localized texts. Every label, header and message is fetched by key and passed through
     * MessageFormat.format, with an empty argument array where the text has no placeholders.
     */
    private static final ResourceBundle bundle = MuestreoBundle.getBundle();
    /**
     * Border the strata spinner had when the form was built. The focus-lost handler puts it back
     * on whichever spinner loses focus, undoing the dark highlight set on focus gained.
     */
    private final Border bordeSpins;
    private final MuestreoConglBiEstratForm vista;
    /**
     * External data from the last accepted load. botonLimpiarActionPerformed and a change of data
     * radio button clear it. A rejected load puts back the object that was here before, so a
     * failed load leaves the earlier data in place.
     */
    private MuestreoConglEstratDatos datosExternos;
    private final Sub1ConglEstratForm sub1; // Frame Definición tamaño conglomerados
    private final Sub3ConglEstratForm sub3; // Frame Cálculo de tamaño muestral de los estratos
    private final Sub4ConglEstratForm sub4; // Frame Definición tamaño muestral
    private final Sub5ConglEstratForm sub5; // Frame Definición tamaño muestral %
    /**
     * Set by the sort checkbox. When true, calculaResultadosEstrato sorts the selected cluster
     * numbers and each cluster's drawn unit indexes in ascending order before building that
     * stratum's results.
     */
    private boolean ordenar;
    /**
     * Which kind of external data currently fills the tables. A load sets one flag and clears the
     * other; clearing the form or switching radio buttons clears both. The listeners keep a flag
     * only while estimarCambio finds the edited column unchanged, so hand edits of cluster counts
     * or sizes turn the tables back into manual input. That changes the spreadsheet columns and
     * drops the data-source block from the report.
     */
    private boolean datosIndividuales, datosAgregados;
    /**
     * Snapshots taken by cargarDatosCols, one entry per row: datosCol1 holds sub1's cluster counts
     * and datosCol2 the data table's cluster sizes. estimarCambio compares the live tables against
     * them.
     */
    private int[] datosCol1, datosCol2;
    /**
     * Number of strata used by the calculation and result loops. getPluginValidador and
     * botonDefinir4ActionPerformed copy it from the spinner; an aggregated load sets it to the
     * number of distinct strata found.
     */
    private int numEstratos;
    /**
     * Per stratum name, the names of its selected clusters in muestraK order.
     * calculaResultadosEstrato fills it, and it is read when totalling within-strata sample sizes
     * and when building the spreadsheet.
     */
    private HashMap<String, ArrayList<String>> mapaCongsMuestra;
    /**
     * The key is the stratum name followed directly by the cluster name. The value is the list of
     * unit indexes the calculation drew in that cluster; obtenerResultadosParaDatosIndividuales
     * treats them as 1-based record positions.
     */
    private HashMap<String, ArrayList<Integer>> mapaSeleccionadosMuestra;
    /**
     * Inclusion probability of each selected cluster, under the same concatenated key. Outputs
     * show it multiplied by 100, with the weight as its reciprocal.
     */
    private HashMap<String, Double> mapaProbabilidadesMuestra;
    /**
     * One table per stratum in sub1 order: a row per selected cluster (name, size, units drawn,
     * probability %, weight) plus a total row. presentaResultados reads the tables by stratum
     * position.
     */
    private ArrayList<String[][]> listaResultadosParciales;
    /**
     * For each stratum, one table per selected cluster listing the drawn units. The clusters
     * follow the same order as the rows of the matching entry in listaResultadosParciales.
     */
    private ArrayList<ArrayList<String[][]>> listaResultadosXConglomerado;
    /**
     * They are 0 in double-stage mode and null in within-strata mode. getPluginValidador counts
     * the ticked boxes only when all three are non-null.
     */
    private Integer n, m, u; // n número de individuos de la muestra global, m conglomerados de la misma, u individuos en cada conglomerado de la muestra
    /**
     * Set to true at the start of botonLimpiarActionPerformed and back to false at its end. While
     * it is true, the radio-button handler enables the load buttons without clicking them.
     */
    private boolean limpiando;
    /**
     * Dialog that hosts vista.jScrollPane1 in double-stage mode. botonLimpiarActionPerformed
     * disposes it and builds a new one each time it runs.
     */
    private TablasForm formTabla1;

    /**
     * Builds the four sub dialogs over the main form, installs the table listeners, seeds two
     * strata of two clusters each and then resets every control. The order matters. The data
     * table's model must be set before listeners are attached, because establecerModeloTabla
     * replaces the model. The sub1 listener must exist before sub1 rows are inserted, because that
     * listener creates the matching data, sub3, sub4 and sub5 rows.
     */
    MuestreoConglBiEstratController(MuestreoConglBiEstratForm vista, Frame vistaParent) {
        super(vista, vistaParent);

        this.vista = vista;
        bordeSpins = vista.jSpinnerEstratos.getBorder();

        this.sub1 = new Sub1ConglEstratForm(vista, true);
        this.sub3 = new Sub3ConglEstratForm(vista, true);
        this.sub4 = new Sub4ConglEstratForm(vista, true);
        this.sub5 = new Sub5ConglEstratForm(vista, true);

        establecerModeloTabla();
        DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel(); // listener para actualizar los totales de cada estrato en sub3 según cambios en la tabla de entrada de datos
        modelo.addTableModelListener(new EscuchadoraCambiosPrincipal());

        // Modelo para la tabla de definición de tamaños de conglomerados de cada estrato
        DefaultTableModel modelo1 = (DefaultTableModel) sub1.entradaJTable.getModel();
        // Inserting the two default strata below fires INSERT events here. They append rows to
        // sub3, sub4 and sub5 and two data rows per stratum, giving the data rows 1-1, 1-2, 2-1
        // and 2-2 that botonLimpiarActionPerformed then writes into by position.
        modelo1.addTableModelListener(new EscuchadoraCambiosSub1());
        // Al abrir el programa se genera por defecto un marco con dos filas de valores: 1 (estrato 1)-2 (número de conglomerados en ese estrato)
        // y otra fila 2 (estrato 2)- 2 (número de conglomerados en ese estrato).
        modelo1.insertRow(0, new Object[]{"1", new Integer(2), new Integer(0)});
        modelo1.insertRow(1, new Object[]{"2", new Integer(2), new Integer(0)});

        configurarTablas(vista.entradaJTable);
        configurarTablas(sub1.entradaJTable);
        configurarTablas(sub3.entradaJTable);
        configurarTablas(sub4.entradaJTable);
        configurarTablas(sub5.entradaJTable);
        // The focus order is built once every control exists. Later handlers rebuild it whenever
        // visibility or selection changes.
        setPluginTransversalPolicy();

        // The reset writes cells by fixed position: two sub1 and sub3 rows and four data rows. The
        // inserts above guarantee those rows exist.
        botonLimpiarActionPerformed();
        // Double-stage controls are shown and within-strata controls hidden, matching sampling
        // type 0 selected by the reset.
        this.vista.jLabelEscoger.setVisible(true);
        this.vista.jCheckTamMuestra.setVisible(true);
        this.vista.jCheckTamMuestraCdCongl.setVisible(true);
        this.vista.jCheckNumCongMuestra.setVisible(true);
        this.vista.jTamMuestra.setVisible(true);
        this.vista.jTamMuestraCdCongl1.setVisible(true);
        this.vista.jNumCongMuestra.setVisible(true);

        this.vista.jLabelMuestra.setVisible(false);
        this.vista.botonDefinir4.setVisible(false);
        this.vista.jLabelConglomerado.setVisible(false);
        this.vista.jComboBoxMetodoSeleccion.setVisible(false);
        this.vista.jComboBoxTipoMuestra.setVisible(false);
        this.vista.jLabelMuestraConglomerado.setVisible(false);
        this.vista.jLabelTaMuCo.setVisible(false);
        this.vista.jTamMuestraCdCongl2.setVisible(false);
        this.vista.botonCargar1.setVisible(false);
        this.vista.jLabelPoMuCo.setVisible(false);
        this.vista.jPropMuestraCdCongl.setVisible(false);
        this.vista.botonCargar2.setVisible(false);
        this.vista.jLabelMuToCO.setVisible(false);
        this.vista.jLabelPoToCo.setVisible(false);
        this.vista.botonDefinir2.setVisible(false);
        this.vista.botonDefinir3.setVisible(false);
        // Double-stage mode starts with n, m and u at zero rather than null, so
        // entradaPropertyChange and the validator can do arithmetic on them.
        Integer cero = 0;
        this.u = this.n = this.m = cero;
        this.vista.pack();
    }

    /**
     * Returns the form to its default state. It rebuilds the data dialog, sets two strata of
     * clusters 1 and 2 with zero sizes, unticks the sample boxes and turns screen output on.
     * Because it writes cells by fixed position, it expects at least two sub1 and sub3 rows and
     * four data rows.
     */
    public void botonLimpiarActionPerformed() {
        // Raised before the radio button is selected below, so jRadioButtonsItemStateChanged does
        // not start an automatic load during the reset.
        limpiando = true;
        this.archivoTrabajo = null;
        datosExternos = null;

        this.vista.jComboTipoMuestreo.setSelectedIndex(0);
        if (null != this.formTabla1) {
            formTabla1.dispose();
        } // Se desecha this.formTabla1 y se vuelve a construir uno limpio con referencia a vista.jScrollPane1
        // The anonymous subclass makes the data dialog validate with getPluginValidador(1), while
        // the Calcular button uses type 0.
        formTabla1 = new TablasForm(vista, true, MessageFormat.format(bundle.getString("TABLA DE DATOS"), new Object[]{})) {

            public PluginValidador getValidador() {
                return MuestreoConglBiEstratController.this.getPluginValidador(1);
            }
        };
        this.vista.jBDefinirTablaDatos.setText(MessageFormat.format(bundle.getString("DEFINIR"), new Object[]{}));
        formTabla1.setSize(512, 267);
        formTabla1.jPanelTabla.setSize(480, 177);

        this.vista.jRBDatosIndividuales.setSelected(true);
        // The spinner goes back to two strata, matching the two sub1 rows whose names and counts
        // are restored next.
        this.vista.jSpinnerEstratos.setValue(2);
        this.vista.jSpinnerEstratos.setEnabled(true);
        this.sub1.entradaJTable.setValueAt("1", 0, 0);
        this.sub1.entradaJTable.setValueAt(new Integer(2), 0, 1);
        this.sub1.entradaJTable.setValueAt("2", 1, 0);
        this.sub1.entradaJTable.setValueAt(new Integer(2), 1, 1);
        this.sub1.setEntradaJTableEnabled(true);
        this.vista.botonDefinir1.setText(MessageFormat.format(bundle.getString("DEFINIR"), new Object[]{}));

        this.vista.entradaJTable.setValueAt("1", 0, 1); // Todas las filas se asocian por defecto con dos conglomerados 1 y 2
        this.vista.entradaJTable.setValueAt("2", 1, 1);
        this.vista.entradaJTable.setValueAt("1", 2, 1);
        this.vista.entradaJTable.setValueAt("2", 3, 1);
        this.vista.entradaJTable.setValueAt(new Integer(0), 0, 2);
        this.vista.entradaJTable.setValueAt(new Integer(0), 1, 2);
        this.vista.entradaJTable.setValueAt(new Integer(0), 2, 2);
        this.vista.entradaJTable.setValueAt(new Integer(0), 3, 2);
        // Column 3 of sub3 holds the number of clusters to select per stratum in within-strata
        // mode. getNumCongMuestra reads it, so it is zeroed here.
        this.sub3.entradaJTable.setValueAt(new Integer(0), 0, 3);
        this.sub3.entradaJTable.setValueAt(new Integer(0), 1, 3);
        this.sub3.jComboReparto.setSelectedIndex(0);
        this.sub3.jNumCongl.setValue(0);

        this.vista.jCheckFichero.setSelected(false);
        this.vista.jCheckPantalla.setSelected(true);

        // With both flags false, the tables count as manual input for the report and the
        // spreadsheet.
        this.datosIndividuales = this.datosAgregados = false;

        this.vista.jCheckTamMuestra.setVisible(true);
        this.vista.jCheckTamMuestra.setSelected(false);
        this.vista.jTamMuestra.setVisible(true);
        this.vista.jTamMuestra.setValue(0);
        this.vista.jCheckNumCongMuestra.setVisible(true);
        this.vista.jCheckNumCongMuestra.setSelected(false);
        this.vista.jNumCongMuestra.setVisible(true);
        this.vista.jNumCongMuestra.setValue(0);
        this.vista.jCheckTamMuestraCdCongl.setVisible(true);
        this.vista.jCheckTamMuestraCdCongl.setSelected(false);
        this.vista.jTamMuestraCdCongl1.setVisible(true);
        this.vista.jTamMuestraCdCongl1.setValue(0);
        this.vista.jCheckFichero.setSelected(false);
        this.vista.jCheckPantalla.setSelected(true);
        this.vista.jCheckOrdenar.setSelected(false);

        this.vista.jLabelEscoger.setVisible(true);
        this.vista.jCheckTamMuestra.setVisible(true);
        this.vista.jCheckTamMuestraCdCongl.setVisible(true);
        this.vista.jCheckNumCongMuestra.setVisible(true);
        this.vista.jTamMuestra.setVisible(true);
        this.vista.jTamMuestraCdCongl1.setVisible(true);
        this.vista.jNumCongMuestra.setVisible(true);
        this.vista.jComboBoxTipoMuestra.setVisible(false);
        this.vista.jLabelConglomerado.setVisible(false);
        this.vista.jComboBoxTipoMuestra.setSelectedIndex(0);
        this.vista.jComboBoxMetodoSeleccion.setSelectedIndex(0);

        this.vista.jPropMuestraCdCongl.setValue(0);
        this.vista.jTamMuestraCdCongl2.setValue(0);
        this.vista.botonCargar1.setVisible(false);

        this.vista.jPropMuestraCdCongl.setVisible(false);
        this.vista.jLabelPoMuCo.setVisible(false);
        this.vista.jLabelPorcentaje.setVisible(false);
        this.vista.botonDefinir2.setVisible(false);
        this.vista.botonDefinir3.setVisible(false);
        Integer cero = 0;
        this.u = this.n = this.m = cero;
        this.vista.pack();

        // Rebuilt last, because the resets above change which boxes are ticked and which radio
        // button is selected.
        setPluginTransversalPolicy();
        limpiando = false;
    }

    public String[][] calculaResultados() {
        // En los cálculos se calcula primero un vector de resultados intermedios para cada estrato (totales y muestras de conglomerados) y posteriormente se construye un array índice
        //  de listas de resultados intermedios, una lista para cada estrato de los sujetos seleccionados para la muestra y las demás variables resultado. Los dos vectores
        //  tienen un estrato en cada posición de los respectivos arrays. Se pueden presentar así los resultados intermedios: Estrato (poblacion muestra) (conglomerado tamaño muestra)
        //  para un nivel de presentación. Y en un nivel más detallado se podrían listar los individuos de cada muestra para cada conglomerado de cada estrato.

        inhibir = false;
        // Strata are processed in sub1 order starting at index 0, because that first call resets
        // the shared maps and the partial-results list. A null from any stratum aborts the whole
        // calculation and returns null. The lists then hold only the strata done so far.
        this.listaResultadosXConglomerado = new ArrayList<>();
        for (int i = 0; i < this.numEstratos; i++) {
            ArrayList<String[][]> resultadosEstrato = calculaResultadosEstrato(i);
            if (null == resultadosEstrato) {
                return null;
            }
            listaResultadosXConglomerado.add(resultadosEstrato);
        }

        // ***recoger los resultados de los cálculos en un array bidimensional, para ver en pantalla o enviar a fichero de salida***
        //Inicialización de las variables de resultados y guardar datos del formulario de entrada
        int totales1 = 0, totales2 = 0, totales3 = 0, totales4 = 0;
        // Result grid with a header row, one row per stratum and a total row. The columns are
        // stratum, individuals in population, individuals in sample, clusters in population and
        // clusters in sample. The header repeats POBLACIÓN and MUESTRA, and presentaResultados
        // puts the size and cluster-count headers over the two pairs.
        this.resultados = new String[numEstratos + 2][5];
        this.resultados[0][0] = MessageFormat.format(bundle.getString("ESTRATO"), new Object[]{});
        this.resultados[0][1] = MessageFormat.format(bundle.getString("POBLACIÓN"), new Object[]{});
        this.resultados[0][2] = MessageFormat.format(bundle.getString("MUESTRA"), new Object[]{});
        this.resultados[0][3] = MessageFormat.format(bundle.getString("POBLACIÓN"), new Object[]{});
        this.resultados[0][4] = MessageFormat.format(bundle.getString("MUESTRA"), new Object[]{});
        for (int i = 0; i < numEstratos; i++) { //Cálculos para cada estrato
            String estrato = this.sub1.entradaJTable.getValueAt(i, 0).toString();
            // In within-strata mode the population comes from sub3 column 2, which the data-table
            // listener keeps equal to the sum of the stratum's cluster sizes. In double-stage mode
            // the sizes are summed directly from the data table.
            int totalPob = getPobEstrato(estrato);
            int tamMuestra = 0;
            if (vista.jComboTipoMuestreo.getSelectedIndex() == 0) { // En muestreo doblemente eveleado por conglomerados, el  tamaño muestral es el número de conglomerados a seleccionar en el estrato multiplicado por el tamaño muestral individual en cada conglomerado (entrada global)
                // Example: if the allocation of m gives this stratum 3 clusters and u = 5, the
                // stratum's sample is 3 × 5 = 15 individuals.
                tamMuestra = getNumCongMuestra(estrato) * u.intValue();
            } else {
                // En muestreo por conglomerados dentro de estratos se suman los tamaños muestrales en cada conglomerado seleccionado
                ArrayList<String> listaCongsMuestra = mapaCongsMuestra.get(estrato);
                // Example: stratum A has clusters 1, 2 and 3 with sample sizes 4, 6 and 5 in
                // column 3. If clusters 1 and 3 were selected, tamMuestra is 4 + 5 = 9. Stratum
                // names are matched ignoring case, cluster names as exact text.
                for (int j = 0; j < vista.entradaJTable.getRowCount(); j++) {
                    if (this.vista.entradaJTable.getValueAt(j, 0).toString().equalsIgnoreCase(estrato)
                            && listaCongsMuestra.contains(this.vista.entradaJTable.getValueAt(j, 1).toString())) {
                        tamMuestra += (Integer) this.vista.entradaJTable.getValueAt(j, 3);
                    }
                }
            }
            // The cluster count comes from sub1. The number selected is recomputed, which in
            // double-stage mode reruns the proportional allocation over every stratum.
            int numConglomerados = (Integer) this.sub1.entradaJTable.getValueAt(i, 1);
            int numCongMuestra = getNumCongMuestra(estrato);
            this.resultados[i + 1][0] = estrato;
            this.resultados[i + 1][1] = String.valueOf(totalPob);
            this.resultados[i + 1][2] = String.valueOf(tamMuestra);
            this.resultados[i + 1][3] = String.valueOf(numConglomerados);
            this.resultados[i + 1][4] = String.valueOf(numCongMuestra);
            totales1 += totalPob;
            totales2 += tamMuestra;
            totales3 += numConglomerados;
            totales4 += numCongMuestra;
        }
        this.resultados[this.numEstratos + 1][0] = MessageFormat.format(bundle.getString("TOTAL:"), new Object[]{});
        this.resultados[this.numEstratos + 1][1] = String.valueOf(totales1);
        this.resultados[this.numEstratos + 1][2] = String.valueOf(totales2);
        this.resultados[this.numEstratos + 1][3] = String.valueOf(totales3);
        this.resultados[this.numEstratos + 1][4] = String.valueOf(totales4);
        // Marks the run as finished. The per-stratum progress loop stops at 99, so the bar reaches
        // 100 here, once every stratum is done.
        this.porcentajeCalculado = 100;

        return resultados;
    }

    /**
     * Writes the report through a Presentador: a data-source block when external data is loaded,
     * the input values, the per-stratum summary from resultados and, for screen output, each
     * stratum's selected clusters and drawn units. It reads resultados and both result lists, so
     * calculaResultados must have finished for the current sub1 rows.
     */
    public void presentaResultados() {

        Presentador presentadora = new Presentador(this.formPral);
        presentadora.setMetodo("conglomeradosBiEstrat");
        presentadora.presentaTitulo(this.vista.titulo);

        // The variable list shown depends on the load type. Individual data show two role names;
        // aggregated data show four, since cluster size and sample size also come from the file.
        if (this.datosIndividuales) {
            presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, MessageFormat.format(bundle.getString("DATOS INDIVIDUALES"), new Object[]{}), mapaSeleccion, new String[]{MessageFormat.format(bundle.getString("variable.estratos"), new Object[]{}),
                        MessageFormat.format(bundle.getString("variable.conglomerados"), new Object[]{})});
        } else if (this.datosAgregados) {
            presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, MessageFormat.format(bundle.getString("DATOS AGREGADOS"), new Object[]{}), mapaSeleccion, new String[]{MessageFormat.format(bundle.getString("variable.estratos"), new Object[]{}),
                        MessageFormat.format(bundle.getString("variable.conglomerados"), new Object[]{}),
                        MessageFormat.format(bundle.getString("variable.tamano_conglomerados"), new Object[]{}), bundle.getString("variable.tamano_muestral")});
        }
        presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"), new Object[]{}), "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

        // Double-stage mode shows four fields: sampling type, n, m and u as typed in the form.
        // Within-strata mode shows only the type and the cluster selection method, with both
        // columns 230 wide instead of 330 and 110.
        int numCampos = 4;
        if (this.vista.jComboTipoMuestreo.getSelectedIndex() == 1) {
            numCampos = 2;
        }

        // Datos del formulario de entrada de datos. Mismas matrices y variables en pantalla y fichero de salida
        int ancho1 = 330, ancho2 = 110;
        String[] nombre_Campos = new String[numCampos];
        String[] valor_Campos = new String[numCampos];
        nombre_Campos[0] = MessageFormat.format(bundle.getString("TIPO DE MUESTREO:"), new Object[]{});
        valor_Campos[0] = this.vista.jComboTipoMuestreo.getSelectedItem().toString();
        if (this.vista.jComboTipoMuestreo.getSelectedIndex() == 1) {
            ancho2 = ancho1 = 230;
            nombre_Campos[1] = MessageFormat.format(bundle.getString("METODO DE SELECCIÓN DE CONGLOMERADOS:"), new Object[]{});
            valor_Campos[1] = this.vista.jComboBoxMetodoSeleccion.getSelectedItem().toString();
        } else {
            nombre_Campos[1] = MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA:"), new Object[]{});
            valor_Campos[1] = this.vista.jTamMuestra.getText();
            nombre_Campos[2] = MessageFormat.format(bundle.getString("NÚMERO DE CONGLOMERADOS DE LA MUESTRA:"), new Object[]{});
            valor_Campos[2] = this.vista.jNumCongMuestra.getText();
            nombre_Campos[3] = MessageFormat.format(bundle.getString("TAMAÑO DE MUESTRA A SELECCIONAR EN CADA CONGLOMERADO:"), new Object[]{});
            valor_Campos[3] = this.vista.jTamMuestraCdCongl1.getText();
        }
        presentadora.presentaDatos(nombre_Campos, valor_Campos, ancho1, ancho2);
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

        // Primera tabla. Resultados:
        String[] cbs;
        // The three headers span the five result columns. The 80 column covers the stratum, 120
        // covers the two individual columns of 60 each, and 140 covers the two cluster columns of
        // 70 each.
        cbs = new String[3];
        cbs[0] = "";
        cbs[1] = MessageFormat.format(bundle.getString("TAMAÑO"), new Object[]{});
        cbs[2] = MessageFormat.format(bundle.getString("Nº DE CONGLOMERADOS"), new Object[]{});
        presentadora.construyeCabecerasResultados(cbs, new int[]{80, 120, 140});
        presentadora.construyeValoresResultados(this.resultados, new int[]{80, 60, 60, 70, 70});
        presentadora.presentaResultados();

        presentadora.insertaSalto();
        presentadora.insertaSalto();

        // Detail tables go only to the screen. Each sub1 row is matched by position with
        // listaResultadosParciales and listaResultadosXConglomerado.
        if (this.enPantalla) {
            // Muestra de conglomerados en cada estrato
            for (int i = 0; i < this.sub1.entradaJTable.getRowCount(); i++) {
                String[][] resultadosParciales = this.listaResultadosParciales.get(i);
                String estrato = this.sub1.entradaJTable.getValueAt(i, 0).toString();
                ArrayList<String[][]> resultadosXConglomerado = this.listaResultadosXConglomerado.get(i);

                presentadora.insertaCadena(MessageFormat.format(bundle.getString("CONGLOMERADOS SELECCIONADOS PARA EL ESTRATO {0}:"), estrato), "Tahoma", 12, Color.BLACK, true, false, false);
                presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                cbs = new String[5];
                cbs[0] = MessageFormat.format(bundle.getString("CONGLOMERADO"), new Object[]{});
                cbs[1] = MessageFormat.format(bundle.getString("TAMAÑO"), new Object[]{});
                cbs[2] = MessageFormat.format(bundle.getString("MUESTRA"), new Object[]{});
                cbs[3] = MessageFormat.format(bundle.getString("PROBABILIDAD"), new Object[]{});
                cbs[4] = MessageFormat.format(bundle.getString("PONDERACIÓN"), new Object[]{});
                presentadora.construyeCabecerasResultados(cbs, new int[]{100, 60, 60, 80, 80});
                presentadora.construyeValoresResultados(resultadosParciales, new int[]{100, 60, 60, 80, 80});
                presentadora.presentaResultados();

                presentadora.insertaSalto();
                presentadora.insertaSalto();

                // Selección de individuos en cada conglomerado seleccionado
                presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                presentadora.insertaCadena(MessageFormat.format(bundle.getString("SUJETOS SELECCIONADOS PARA CADA CONGLOMERADO:"), new Object[]{}), "Tahoma", 12, Color.BLACK, false, true, false);
                int num = 0;
                for (String[][] resultadosConglomerado : resultadosXConglomerado) { //Cálculos para cada conglomerado
                    // num walks the rows of resultadosParciales in step with the unit tables,
                    // since both were built from muestraK in the same order. The total row is
                    // never reached, because there is exactly one unit table per selected cluster.
                    String conglomeradoAMostrar = resultadosParciales[num++][0];
                    String nombre = "\t" + MessageFormat.format(bundle.getString("CONGLOMERADO {0}:"), conglomeradoAMostrar);
                    String cad = "                      ";
                    cad = nombre + cad + cad;
                    presentadora.insertaCadena(cad, "Tahoma", 12, Color.BLACK, false, false, false);

                    // Each unit table gets 50-pixel columns, as many as its first row has.
                    int numCols = resultadosConglomerado[0].length;
                    int[] anchos = new int[numCols];
                    for (int j = 0; j < numCols; j++) {
                        anchos[j] = 50;
                    }
                    presentadora.construyeValoresResultados(resultadosConglomerado, anchos, 10);
                    presentadora.presentaResultados();
                    presentadora.insertaSalto();
                    presentadora.insertaSalto();
                }
            }
        }

        // File output adds a note naming the output file, and adds the results heading only when
        // nothing was shown on screen.
        if (this.enFichero) { // marcada la alternativa en el formulario de tener los resultados en un fichero de texto
            if (!enPantalla) { //si están en pantalla no repetir RESULTADOS
                presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS :"), new Object[]{}), "Tahoma", 12, Color.BLACK, true, false, false);
            }
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.insertaCadena(MessageFormat.format(bundle.getString("*RESULTADOS GUARDADOS EN: {0}"), fichero.getAbsolutePath()), "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }
        presentadora = null;
    } // fin Resultados

    /**
     * Loads external data chosen by the clicked button and fills the tables from it. The button's
     * name selects individual or aggregated data; aggregated data in within-strata mode use the
     * personalized load, which also brings sample sizes. After a successful load, sub1 and the
     * strata spinner are locked so the table shape follows the data.
     */
    public void botonAutomaticoActionPerformed(ActionEvent evt) {
        // Unlocked first, so sub1 stays editable if the load is rejected and the method returns
        // early.
        sub1.setEntradaJTableEnabled(true);
        vista.botonDefinir1.setText(MessageFormat.format(bundle.getString("DEFINIR"), new Object[]{}));
        vista.jSpinnerEstratos.setEnabled(true);

        JButton origen = (JButton) evt.getSource();
        // Any button name other than Datos Individuales, compared ignoring case, is treated as an
        // aggregated load.
        String tipoCarga = origen.getName();
        tipoCarga = tipoCarga.equalsIgnoreCase("Datos Individuales") ? bundle.getString("DATOS INDIVIDUALES") : bundle.getString("DATOS AGREGADOS");
        if (tipoCarga.equalsIgnoreCase(MessageFormat.format(bundle.getString("DATOS AGREGADOS"), new Object[]{}))
                && vista.jComboTipoMuestreo.getSelectedIndex() == 1) {
            tipoCarga = MessageFormat.format(bundle.getString("DATOS AGREGADOS PERSONALIZADO"), new Object[]{});
        }

        // obtener los datos externos según el tipo de carga
        MuestreoConglEstratDatos datosAnteriores = this.datosExternos;
        // Without a main form there is no progress bar, so the loader receives nulls for the bar
        // and its label.
        if (this.formPral == null) {
            this.datosExternos = new MuestreoConglEstratDatos(tipoCarga, vista, null, null);
        } else {
            this.datosExternos = new MuestreoConglEstratDatos(tipoCarga, vista, this.formPral.getProgressBar(), this.formPral.getLabelProgreso());
        }
        // A rejected load restores the earlier data object; tables and flags are left as they
        // were.
        if (!comprobarDatosExternos(datosExternos)) {
            this.datosExternos = datosAnteriores;
            return;
        }
        // For individual data, records with a missing stratum or cluster are removed before
        // anything is counted.
        filtrarEstratosYConglomeradosMissingSiEnDatosIndividuales(datosExternos);

        if (tipoCarga.equalsIgnoreCase(MessageFormat.format(bundle.getString("DATOS AGREGADOS"), new Object[]{}))
                || tipoCarga.equalsIgnoreCase(MessageFormat.format(bundle.getString("DATOS AGREGADOS PERSONALIZADO"), new Object[]{}))) {
            // Marco estratos
            ArrayList<String> estratos = this.datosExternos.getDistintValoresEstratos();
            this.numEstratos = estratos.size();
            vista.jSpinnerEstratos.setValue(this.numEstratos);
            int i = 0;
            for (String estrato : estratos) {
                int numCong = this.datosExternos.getDistintValoresConglomerados(estrato).size();
                this.sub1.entradaJTable.setValueAt(estrato, i, 0);
                this.sub1.entradaJTable.setValueAt(new Integer(numCong), i, 1);
                i++;
            }
            // Marco conglomerados (con el tamaño total de todos los conglomerados en cada caso)
            i = 0;
            for (String estrato : estratos) {
                for (String conglomerado : this.datosExternos.getDistintValoresConglomerados(estrato)) {
                    int tamaño = 0;
                    // An aggregated cluster's size is the sum of its population-size values, each
                    // truncated to int before adding. For example, values 2.7 and 3.6 give 2 + 3 =
                    // 5.
                    for (double t : this.datosExternos.getValoresTamañoPoblacional(estrato, conglomerado)) {
                        tamaño += (int) t;
                    }
                    // Rows are written by one running index across all strata. This relies on the
                    // data table holding each stratum's clusters consecutively, in the order the
                    // loop visits them.
                    this.vista.entradaJTable.setValueAt(conglomerado, i, 1);
                    this.vista.entradaJTable.setValueAt(tamaño, i, 2);
                    i++;
                }
            }
            //Buscar tamaños muestrales
            i = 0;
            // Sample sizes are read only in within-strata mode. The first non-zero value switches
            // the sample-type combo to option 4, the imported sample, before the values are
            // written into column 3.
            if (this.vista.jComboTipoMuestreo.getSelectedIndex() == 1) {
                for (String estrato : estratos) {
                    for (String conglomerado : this.datosExternos.getDistintValoresConglomerados(estrato)) {

                        int tamañoMuestral = 0;
                        tamañoMuestral = this.datosExternos.getValoresTamañoMuestral(estrato, conglomerado);

                        if (tamañoMuestral != 0 && this.vista.jComboBoxTipoMuestra.getSelectedIndex() != 4) {
                            this.vista.jComboBoxTipoMuestra.setSelectedIndex(4);
                        }
                        vista.entradaJTable.setValueAt(tamañoMuestral, i, 3);
                        i++;
                    }
                }
            }
            // The flags are set after the tables are written, so edit events fired during the fill
            // cannot clear the new flag.
            this.datosAgregados = true;
            this.datosIndividuales = false;
        } // terminan datos agregados
        else if (tipoCarga.equalsIgnoreCase(MessageFormat.format(bundle.getString("DATOS INDIVIDUALES"), new Object[]{}))) {
            // For individual data, a cluster's size is the number of the stratum's records whose
            // cluster value equals it, ignoring case. Records A-1, A-1 and A-2 give sizes 2 and 1.
            int i = 0;
            vista.jSpinnerEstratos.setValue(this.datosExternos.getDistintValoresEstratos().size());
            // Marco estratos
            for (String estrato : this.datosExternos.getDistintValoresEstratos()) {
                int numCong = this.datosExternos.getDistintValoresConglomerados(estrato).size();
                this.sub1.entradaJTable.setValueAt(estrato, i, 0);
                this.sub1.entradaJTable.setValueAt(new Integer(numCong), i, 1);
                i++;
            }
            // Marco conglomerados (con el tamaño de cada conglomerado calculado aquí agregando los corresondientes registros)
            i = 0;
            for (String estrato : this.datosExternos.getDistintValoresEstratos()) { // ahora marco también el tamaño de cada conglomerado (los individuos que pertenecen a cada uno)
                for (String conglomerado : this.datosExternos.getDistintValoresConglomerados(estrato)) {
                    int tamaño = 0;
                    for (String c : this.datosExternos.getValoresConglomerados(estrato)) {
                        if (c.equalsIgnoreCase(conglomerado)) {
                            tamaño++;
                        }
                    }
                    this.vista.entradaJTable.setValueAt(conglomerado, i, 1);
                    this.vista.entradaJTable.setValueAt(tamaño, i, 2);
                    i++;
                }
            }
            this.datosIndividuales = true;
            this.datosAgregados = false;
        } // datos individuales

        // Locking sub1, relabelling its button to VER and disabling the spinner keep the strata
        // layout tied to the loaded data until a clear or another load unlocks them.
        sub1.setEntradaJTableEnabled(false);
        vista.botonDefinir1.setText(MessageFormat.format(bundle.getString("VER"), new Object[]{}));
        vista.jSpinnerEstratos.setEnabled(false);
        setPluginTransversalPolicy();
    }

    /**
     * Builds a type 0 validator from the current form and hands it to presentaErrores_Resultados.
     */
    public void botonCalcularActionPerformed(ActionEvent evt) {
        MuestreoConglEstratValidador validador = (MuestreoConglEstratValidador) getPluginValidador(0);
        presentaErrores_Resultados(validador);
    }

    /**
     * Sets up a table for cell-by-cell editing with number formats. Integers and one-decimal
     * doubles get formatting editors, strings get a thick-bordered field, and read-only columns
     * plus column 0 get the header background.
     */
    void configurarTablas(JTable tabla) {
        tabla.setRowSelectionAllowed(false);
        tabla.setCellSelectionEnabled(true);
        // Commits a pending edit when focus leaves the table, so a value typed but not confirmed
        // still reaches the model before buttons read it.
        tabla.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        tabla.addKeyListener(new TablasKeyListener(tabla));
        JTextField txt = new JTextField();
        FormatoEnterosEditor editor1 = new FormatoEnterosEditor(txt);
        tabla.setDefaultEditor(Integer.class, editor1);
        JTextField txt1 = new JTextField();
        FormatoDecimalesEditor editor2 = new FormatoDecimalesEditor(txt1, 1);
        tabla.setDefaultEditor(Double.class, editor2);
        tabla.setDefaultRenderer(Double.class, new FormatoDecimalesRender(1));
        JTextField txt2 = new JTextField();
        Border defaultBorder = BorderFactory.createLineBorder(Color.BLACK, 2);
        txt2.setBorder(defaultBorder);
        DefaultCellEditor editor3 = new DefaultCellEditor(txt2);
        tabla.setDefaultEditor(String.class, editor3);
        // Las columnas no editables y la primera se pintan con el fondo de la cabecera
        DefaultTableModel modelo = (DefaultTableModel) tabla.getModel();
        for (int i = 0; i < tabla.getColumnCount(); i++) {
            // Editability is tested on row 0 only, which is enough for models whose editability
            // depends only on the column, as with the models built in this class. Columns 0 and 1
            // are centred; later read-only columns are right-aligned.
            if (!modelo.isCellEditable(0, i) || i == 0) {
                TableColumn columna1 = tabla.getColumnModel().getColumn(i);
                DefaultTableCellRenderer render = new DefaultTableCellRenderer();
                render.setBackground(tabla.getTableHeader().getBackground());
                if (i != 0 && i != 1) {
                    render.setHorizontalAlignment(SwingConstants.RIGHT);
                } else {
                    render.setHorizontalAlignment(SwingConstants.CENTER);
                }
                columna1.setCellRenderer(render);
            }
        }
        // El desplazamiento vertical se ajusta a filas completas
        int numPixSalto = tabla.getRowHeight();
        vista.jScrollPane1.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel());
        vista.jScrollPane1.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {
            @Override
            public void adjustmentValueChanged(AdjustmentEvent e) {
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
     * Shows the data table in its own dialog and keeps the edits only if the user accepts. Adding
     * the scroll pane to the dialog's panel removes it from the main form, since a Swing component
     * has only one parent.
     */
    void jBDefinirTablaActionPerformed(ActionEvent evt) {
        // Copia de los datos para restaurarlos si no se acepta el formulario
        int numFilas = vista.entradaJTable.getRowCount();
        int numColumnas = vista.entradaJTable.getColumnCount();
        Object[][] datosAntes = new Object[numFilas][numColumnas];
        for (int i = 0; i < numFilas; i++) {
            for (int j = 0; j < numColumnas; j++) {
                datosAntes[i][j] = vista.entradaJTable.getValueAt(i, j);
            }
        }
        formTabla1.jPanelTabla.add(vista.jScrollPane1);
        formTabla1.setLocationRelativeTo(vista);
        boolean individualesAntes = datosIndividuales, agregadosAntes = datosAgregados;
        // isAceptado is read straight after setVisible, so the outcome depends on the dialog
        // having closed by then.
        formTabla1.setVisible(true);
        // Restoring the cells fires both table listeners, which can clear the data flags and
        // refresh the snapshots. The saved flags are therefore put back afterwards and the
        // snapshots reloaded from the restored values. The restore assumes the row and column
        // counts did not change while the dialog was open.
        if (!formTabla1.isAceptado()) {
            for (int i = 0; i < numFilas; i++) {
                for (int j = 0; j < numColumnas; j++) {
                    vista.entradaJTable.setValueAt(datosAntes[i][j], i, j);
                }
            }
            datosIndividuales = individualesAntes;
            datosAgregados = agregadosAntes;
            cargarDatosCols();
        } else {
            vista.jBDefinirTablaDatos.setText(MessageFormat.format(bundle.getString("VER"), new Object[]{}));
        }
    }

    /**
     * The up and down arrows flip between the two data radio buttons.
     */
    void jRBDatosKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_UP) {
            if (vista.jRBDatosAgregados.isSelected()) {
                vista.jRBDatosIndividuales.setSelected(true);
            } else if (vista.jRBDatosIndividuales.isSelected()) {
                vista.jRBDatosAgregados.setSelected(true);
            }
        }
    }

    /**
     * Any change of data kind discards the loaded data and both flags, re-enables the spinner and
     * enables only the matching load button. Outside a reset it also clicks that button, so
     * choosing a radio button starts the load at once.
     */
    void jRadioButtonsItemStateChanged(ItemEvent evt) {
        this.datosExternos = null;
        this.datosAgregados = this.datosIndividuales = false;
        vista.jSpinnerEstratos.setEnabled(true);
        if (vista.jRBDatosAgregados.isSelected()) {
            vista.jRBDatosAgregados.requestFocusInWindow();
            vista.botonAutomatico2.setEnabled(true);
            vista.botonAutomatico1.setEnabled(false);
            if (!limpiando) {
                vista.botonAutomatico2.doClick();
            }
        }
        if (vista.jRBDatosIndividuales.isSelected()) {
            vista.jRBDatosIndividuales.requestFocusInWindow();
            vista.botonAutomatico1.setEnabled(true);
            vista.botonAutomatico2.setEnabled(false);
            if (!limpiando) {
                vista.botonAutomatico1.doClick();
            }
        }
        setPluginTransversalPolicy();
    }

    void botonDefinir1ActionPerformed(ActionEvent evt) {
        sub1.setVisible(true);
    }

    /**
     * Checks the strata and data tables with MuestreoConglEstratPreSub23Validador before opening
     * sub3. On failure it shows every message in one warning dialog instead.
     */
    void botonDefinir4ActionPerformed(ActionEvent evt) {

        this.numEstratos = (Integer) this.vista.jSpinnerEstratos.getValue();
        String[] estratoH = new String[numEstratos];
        int[] numCongEstratoH = new int[numEstratos];
        for (int h = 0; h < numEstratos; h++) {
            estratoH[h] = this.sub1.entradaJTable.getValueAt(h, 0).toString();
            numCongEstratoH[h] = (Integer) this.sub1.entradaJTable.getValueAt(h, 1);
        }
        int filas = this.vista.entradaJTable.getRowCount();
        int[] tamCongKEstratoH = new int[filas];
        String[] congK = new String[filas];
        String[] estratoK = new String[filas];
        for (int k = 0; k < filas; k++) {
            estratoK[k] = this.vista.entradaJTable.getValueAt(k, 0).toString();
            congK[k] = this.vista.entradaJTable.getValueAt(k, 1).toString();
            tamCongKEstratoH[k] = (Integer) this.vista.entradaJTable.getValueAt(k, 2);
        }
        // llamar al validador parcial
        MuestreoConglEstratPreSub23Validador validador = new MuestreoConglEstratPreSub23Validador(estratoH, numCongEstratoH, estratoK, congK, tamCongKEstratoH);
        // pass si todo ok, not pass y error localizado en caso contrario
        if (validador.validar()) {
            this.sub3.setVisible(true);
        } else {
            // The bundle text opens the message, each validator message becomes a list item, and
            // the closing markup is appended after the loop.
            String mensaje = MessageFormat.format(bundle.getString("REVISE:"), new Object[]{});
            for (Object mens : validador.getMensajes()) {
                mensaje += "<li>" + mens.toString() + "</li>";
            }
            mensaje += "</ul></html>";
            JOptionPane.showMessageDialog(this.vista, mensaje, MessageFormat.format(bundle.getString("RENNEVAN-ERROR EN LOS DATOS"), new Object[]{}), JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * In double-stage mode, derives the third of n, m and u from the two ticked ones. Examples: m
     * = 4 and u = 10 give n = 40; n = 45 and u = 10 give m = 4 by integer division; n = 45 and m =
     * 4 give u = 11. A division is skipped when its divisor is 0, and nothing is derived in
     * within-strata mode. getPluginValidador calls this with a null event, which the method does
     * not read.
     */
    void entradaPropertyChange(PropertyChangeEvent evt) {
        if (this.vista.jComboTipoMuestreo.getSelectedIndex() == 0) {
            this.n = getIntegerFrom(this.vista.jTamMuestra);
            this.m = getIntegerFrom(this.vista.jNumCongMuestra);
            this.u = getIntegerFrom(this.vista.jTamMuestraCdCongl1);
            if (this.vista.jCheckNumCongMuestra.isSelected() && this.vista.jCheckTamMuestraCdCongl.isSelected()) {
                this.n = this.m * this.u;
                this.vista.jTamMuestra.setValue(this.n);
            } else if (this.vista.jCheckTamMuestra.isSelected() && this.vista.jCheckTamMuestraCdCongl.isSelected()
                    && this.u != 0) {
                this.m = this.n / this.u;
                this.vista.jNumCongMuestra.setValue(this.m);
            } else if (this.vista.jCheckTamMuestra.isSelected() && this.vista.jCheckNumCongMuestra.isSelected()
                    && this.m != 0) {
                this.u = this.n / this.m;
                this.vista.jTamMuestraCdCongl1.setValue(this.u);
            }
        }
    }

    /**
     * Keeps sub1 beside its button and sub3 centred on the form after the main form moves.
     */
    void formComponentMoved(ComponentEvent evt) {
        sub1.setLocationRelativeTo(vista.botonDefinir1);
        sub3.setLocationRelativeTo(vista);
    }

    /**
     * Keeps at most two of the three sample boxes ticked: ticking a third unticks the box just
     * ticked. Ticking a box enables its field, zeroes it and focuses it. Unticking disables and
     * zeroes the field, and then every unticked field is zeroed, so only ticked fields carry typed
     * values into entradaPropertyChange.
     */
    void jCheckDatosItemStateChanged(ItemEvent evt) { // comprobar cuántos checkboxes están marcados y marcar botones relacionados en función del resto
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            int numSeleccionados = 0;
            if (this.vista.jCheckTamMuestra.isSelected()) {
                numSeleccionados++;
            }
            if (this.vista.jCheckNumCongMuestra.isSelected()) {
                numSeleccionados++;
            }
            if (this.vista.jCheckTamMuestraCdCongl.isSelected()) {
                numSeleccionados++;
            }
            if (numSeleccionados > 2) // No es posible marcar más de 2
            {
                JCheckBox fuente = (JCheckBox) evt.getSource();
                fuente.setSelected(false);
            } else if (evt.getSource().equals(vista.jCheckTamMuestra)) {
                vista.jTamMuestra.setEnabled(true);
                vista.jTamMuestra.setValue(0);
                vista.jTamMuestra.requestFocusInWindow();
                vista.jTamMuestra.selectAll();
            } else if (evt.getSource().equals(vista.jCheckNumCongMuestra)) {
                vista.jNumCongMuestra.setEnabled(true);
                vista.jNumCongMuestra.setValue(0);
                vista.jNumCongMuestra.requestFocusInWindow();
                vista.jNumCongMuestra.selectAll();
            } else if (evt.getSource().equals(vista.jCheckTamMuestraCdCongl)) {
                vista.jTamMuestraCdCongl1.setEnabled(true);
                vista.jTamMuestraCdCongl1.setValue(0);
                vista.jTamMuestraCdCongl1.requestFocusInWindow();
                vista.jTamMuestraCdCongl1.selectAll();
            }
        } else {
            if (evt.getSource().equals(vista.jCheckTamMuestra)) {
                vista.jTamMuestra.setEnabled(false);
                vista.jTamMuestra.setValue(0);
            } else if (evt.getSource().equals(vista.jCheckNumCongMuestra)) {
                vista.jNumCongMuestra.setEnabled(false);
                vista.jNumCongMuestra.setValue(0);
            } else if (evt.getSource().equals(vista.jCheckTamMuestraCdCongl)) {
                vista.jTamMuestraCdCongl1.setEnabled(false);
                vista.jTamMuestraCdCongl1.setValue(0);
            }

            if (!vista.jCheckTamMuestra.isSelected()) {
                vista.jTamMuestra.setValue(0);
            }
            if (!vista.jCheckNumCongMuestra.isSelected()) {
                vista.jNumCongMuestra.setValue(0);
            }
            if (!vista.jCheckTamMuestraCdCongl.isSelected()) {
                vista.jTamMuestraCdCongl1.setValue(0);
            }
        }
        setPluginTransversalPolicy();
    } // Fin click Checkboxes de arriba

    /**
     * Shows the controls for the chosen way of filling column 3, the sample size per cluster. The
     * options are: 0, one constant size; 1, a size per stratum from sub4; 2, a percentage of each
     * cluster; 3, a percentage per stratum from sub5; 4, sizes imported with aggregated data.
     * Options 0 to 3 rebuild the data table with a read-only column 3 reset to 0. Option 4
     * rebuilds it with column 3 editable, also reset to 0.
     */
    void jComboBoxConglomeradoItemStateChanged() {
        if (this.vista.jComboBoxTipoMuestra.getSelectedIndex() == 0) { // tamaño constante
            this.vista.jLabelTaMuCo.setVisible(true);
            this.vista.jTamMuestraCdCongl2.setVisible(true);
            this.vista.botonCargar1.setVisible(true);
            this.vista.jLabelPoMuCo.setVisible(false);
            this.vista.jPropMuestraCdCongl.setVisible(false);
            this.vista.botonCargar2.setVisible(false);
            this.vista.jLabelMuToCO.setVisible(false);
            this.vista.jLabelPoToCo.setVisible(false);
            this.vista.botonDefinir2.setVisible(false);
            this.vista.botonDefinir3.setVisible(false);
            this.vista.jLabelPorcentaje.setVisible(false);
            establecerModeloTabla2();
            this.vista.pack();
        } else if (this.vista.jComboBoxTipoMuestra.getSelectedIndex() == 1) { // A criterio del investigador
            this.vista.jLabelTaMuCo.setVisible(false);
            this.vista.jTamMuestraCdCongl2.setVisible(false);
            this.vista.botonCargar1.setVisible(false);
            this.vista.jLabelPoMuCo.setVisible(false);
            this.vista.jPropMuestraCdCongl.setVisible(false);
            this.vista.botonCargar2.setVisible(false);
            this.vista.jLabelMuToCO.setVisible(true);
            this.vista.jLabelPoToCo.setVisible(false);
            this.vista.botonDefinir2.setVisible(true);
            this.vista.botonDefinir3.setVisible(false);
            this.vista.jLabelPorcentaje.setVisible(false);
            establecerModeloTabla2();
            this.vista.pack();
        } else if (this.vista.jComboBoxTipoMuestra.getSelectedIndex() == 2) { // A partir de un porcentaje en cada conglomerado.
            this.vista.jLabelTaMuCo.setVisible(false);
            this.vista.jTamMuestraCdCongl2.setVisible(false);
            this.vista.botonCargar1.setVisible(false);
            this.vista.jLabelPoMuCo.setVisible(true);
            this.vista.jPropMuestraCdCongl.setVisible(true);
            this.vista.botonCargar2.setVisible(true);
            this.vista.jLabelMuToCO.setVisible(false);
            this.vista.jLabelPoToCo.setVisible(false);
            this.vista.botonDefinir2.setVisible(false);
            this.vista.botonDefinir3.setVisible(false);
            this.vista.jLabelPorcentaje.setVisible(true);
            establecerModeloTabla2();
            this.vista.pack();
        } else if (this.vista.jComboBoxTipoMuestra.getSelectedIndex() == 3) { // A partir de un porcentaje del total de datos de la muestra en cada estrato
            this.vista.jLabelTaMuCo.setVisible(false);
            this.vista.jTamMuestraCdCongl2.setVisible(false);
            this.vista.botonCargar1.setVisible(false);
            this.vista.jLabelPoMuCo.setVisible(false);
            this.vista.jPropMuestraCdCongl.setVisible(false);
            this.vista.botonCargar2.setVisible(false);
            this.vista.jLabelMuToCO.setVisible(false);
            this.vista.jLabelPoToCo.setVisible(true);
            this.vista.botonDefinir2.setVisible(false);
            this.vista.botonDefinir3.setVisible(true);
            this.vista.jLabelPorcentaje.setVisible(false);
            establecerModeloTabla2();
            this.vista.pack();
        } else if (this.vista.jComboBoxTipoMuestra.getSelectedIndex() == 4) { // Muestra importada (DATOS AGREGADOS)
            this.vista.jLabelTaMuCo.setVisible(false);
            this.vista.jTamMuestraCdCongl2.setVisible(false);
            this.vista.botonCargar1.setVisible(false);
            this.vista.jLabelPoMuCo.setVisible(false);
            this.vista.jPropMuestraCdCongl.setVisible(false);
            this.vista.botonCargar2.setVisible(false);
            this.vista.jLabelMuToCO.setVisible(false);
            this.vista.jLabelPoToCo.setVisible(false);
            this.vista.botonDefinir2.setVisible(false);
            this.vista.botonDefinir3.setVisible(false);
            this.vista.jLabelPorcentaje.setVisible(false);
            establecerModeloTabla1();
            this.vista.pack();
        }
        setPluginTransversalPolicy();
    }

    /**
     * Switches between the two sampling modes. Double-stage mode keeps the data table in the
     * separate dialog, shows the n, m and u boxes, zeroes them, and rebuilds the table with three
     * columns, dropping column 3. Within-strata mode puts the table back in the main form, shows
     * the sample-type and selection-method controls, sets n, m and u to null, and rebuilds the
     * table with a read-only column 3.
     */
    void jComboBoxMuestreoItemStateChanged() {
        if (this.vista.jComboTipoMuestreo.getSelectedIndex() == 0) { //muestreo doblemente estratificado
            this.formTabla1.setSize(512, 267);
            this.formTabla1.jPanelTabla.setSize(480, 177);
            this.vista.jPanelTabla.removeAll(); // Remueve vista.jScrollPane1  pq el JScrollPane debe estar visible en  el JpanelTabla de this.formTabla1
            // A preferred height of 0 collapses the now empty panel when the form is packed.
            this.vista.jPanelTabla.setPreferredSize(new Dimension(this.vista.jPanelTabla.getWidth(), 0));
            this.vista.jLabelTablaDatos.setVisible(true);
            this.vista.jBDefinirTablaDatos.setVisible(true);
            this.vista.jLabelTaMuCo.setVisible(false);
            this.vista.jTamMuestraCdCongl2.setVisible(false);
            this.vista.botonCargar1.setVisible(false);
            this.vista.jLabelReparto.setVisible(true);
            this.vista.jLabelSeleccion.setVisible(true);
            this.vista.botonDefinir4.setVisible(false);

            this.vista.jLabelMuestra.setVisible(false);
            this.vista.jLabelEscoger.setVisible(true);
            this.vista.jCheckTamMuestra.setVisible(true);
            this.vista.jCheckTamMuestraCdCongl.setVisible(true);
            this.vista.jCheckNumCongMuestra.setVisible(true);
            this.vista.jTamMuestra.setVisible(true);
            this.vista.jTamMuestraCdCongl1.setVisible(true);
            this.vista.jNumCongMuestra.setVisible(true);

            this.vista.jLabelConglomerado.setVisible(false);
            this.vista.jComboBoxMetodoSeleccion.setVisible(false);
            this.vista.jLabelMuestraConglomerado.setVisible(false);
            this.vista.jComboBoxTipoMuestra.setVisible(false);
            this.vista.jLabelPorcentaje.setVisible(false);

            this.vista.jComboBoxTipoMuestra.setSelectedIndex(0);
            Integer cero = 0;
            this.u = this.n = this.m = cero;
            this.vista.pack();
            establecerModeloTabla();
        } else {// muestreo por conglomerados dentro de estratos
            this.formTabla1.setSize(512, 190);
            this.formTabla1.jPanelTabla.setSize(480, 100);
            this.vista.jPanelTabla.add(vista.jScrollPane1, BorderLayout.CENTER); // Inserta de nuevo jScrollPane1 en JpanelTabla del formulario principal, ya que lo quitó this.formTabla1
            this.vista.jPanelTabla.setPreferredSize(this.formTabla1.jPanelTabla.getSize());
            this.vista.jLabelTablaDatos.setVisible(false);
            this.vista.jBDefinirTablaDatos.setVisible(false);
            this.vista.jLabelTaMuCo.setVisible(true);
            this.vista.jTamMuestraCdCongl2.setVisible(true);
            this.vista.botonCargar1.setVisible(true);
            this.vista.jLabelReparto.setVisible(false);
            this.vista.jLabelSeleccion.setVisible(false);
            this.vista.botonDefinir4.setVisible(true);
            this.vista.jLabelMuestra.setVisible(true);
            this.vista.jLabelEscoger.setVisible(false);
            this.vista.jCheckTamMuestra.setVisible(false);
            this.vista.jCheckTamMuestraCdCongl.setVisible(false);
            this.vista.jCheckNumCongMuestra.setVisible(false);
            this.vista.jTamMuestra.setVisible(false);
            this.vista.jTamMuestraCdCongl1.setVisible(false);
            this.vista.jNumCongMuestra.setVisible(false);
            this.vista.jLabelConglomerado.setVisible(true);
            this.vista.jComboBoxMetodoSeleccion.setVisible(true);
            this.vista.jLabelMuestraConglomerado.setVisible(true);
            this.vista.jComboBoxTipoMuestra.setVisible(true);
            this.vista.jLabelPorcentaje.setVisible(false);
            // Null marks that this mode has no derived totals. getPluginValidador then skips the
            // ticked-box count, and per-cluster sample sizes come from column 3 instead of u.
            this.u = null;
            this.n = null;
            this.m = null;
            this.vista.pack();
            establecerModeloTabla2();
        } // Fin muestreo por conglomerados dentro de estratos
        setPluginTransversalPolicy();
    }

    /**
     * Marks the focused spinner with a dark border; the focus-lost handler below restores
     * bordeSpins on it.
     */
    void jSpinnerConglomeradosFocusGained(FocusEvent evt) {
        JSpinner fuente = (JSpinner) evt.getComponent();
        fuente.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
    }

    void jSpinnerConglomeradosFocusLost(FocusEvent evt) {
        JSpinner fuente = (JSpinner) evt.getComponent();
        fuente.setBorder(bordeSpins);
    }

    /**
     * Grows or shrinks sub1 to the spinner's value, adding strata at the end (named by position,
     * with two clusters) and removing them from the end. Each sub1 change fires
     * EscuchadoraCambiosSub1, which adds or removes the matching sub3, sub4, sub5 and data rows.
     * The sub4 loop below then acts only if sub4's row count still differs. Example: going from 2
     * to 3 adds stratum 3 with data rows 3-1 and 3-2.
     */
    void jSpinnerEstratosStateChanged(ChangeEvent evt) {
        int filas = (Integer) vista.jSpinnerEstratos.getValue();

        if (filas > this.sub1.entradaJTable.getRowCount()) {
            while (filas > this.sub1.entradaJTable.getRowCount()) {
                DefaultTableModel modelo = (DefaultTableModel) this.sub1.entradaJTable.getModel();
                modelo.addRow(new Object[]{String.valueOf(modelo.getRowCount() + 1), new Integer(2)});
            }
        } else if (filas < this.sub1.entradaJTable.getRowCount()) {
            while (filas < this.sub1.entradaJTable.getRowCount()) {
                DefaultTableModel modelo = (DefaultTableModel) this.sub1.entradaJTable.getModel();
                modelo.removeRow(modelo.getRowCount() - 1);
            }
        }

        if (filas > this.sub4.entradaJTable.getRowCount()) {
            while (filas > this.sub4.entradaJTable.getRowCount()) {
                DefaultTableModel modelo = (DefaultTableModel) this.sub4.entradaJTable.getModel();
                modelo.addRow(new Object[]{String.valueOf(modelo.getRowCount() + 1), new Integer(2)});
            }
        } else if (filas < this.sub4.entradaJTable.getRowCount()) {
            while (filas < this.sub4.entradaJTable.getRowCount()) {
                DefaultTableModel modelo = (DefaultTableModel) this.sub4.entradaJTable.getModel();
                modelo.removeRow(modelo.getRowCount() - 1);
            }
        }
    }

    /**
     * Keeps ordenar in step with the sort checkbox.
     */
    void CheckOrdenarItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            ordenar = true;
        } else if (evt.getStateChange() == ItemEvent.DESELECTED) {
            ordenar = false;
        }
    }

    /**
     * Keeps the other tables in step with sub1. Inserted strata get rows in sub3, sub4, sub5 and a
     * block of data rows; deleted strata lose them; renamed strata and changed cluster counts are
     * applied to the data table. Edits of column 1 after a load also test whether the data flags
     * still hold.
     */
    private class EscuchadoraCambiosSub1 implements TableModelListener {

        @Override
        public void tableChanged(TableModelEvent e) {
            // A cluster-count edit keeps the load flag only when estimarCambio finds nothing
            // changed since the last snapshot.
            if (e.getColumn() == 1) {
                if (datosIndividuales) {
                    boolean cambio = estimarCambio(e);
                    datosIndividuales = cambio;
                }
                if (datosAgregados) {
                    boolean cambio = estimarCambio(e);
                    datosAgregados = cambio;
                }
            }

            // Actualiza las tablas de otras pantallas secundarias
            DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
            DefaultTableModel modelo3 = (DefaultTableModel) sub3.entradaJTable.getModel();
            DefaultTableModel modelo4 = (DefaultTableModel) sub4.entradaJTable.getModel();
            DefaultTableModel modelo5 = (DefaultTableModel) sub5.entradaJTable.getModel();

            // New data rows are appended at the end, numbered 1 up to the stratum's cluster count,
            // with a fourth zero column only in within-strata mode to match that mode's table
            // width. Appending keeps each stratum's rows together as long as strata are added at
            // the end of sub1, as the constructor and the spinner do.
            if (e.getType() == TableModelEvent.INSERT) {
                for (int i = e.getFirstRow(); i <= e.getLastRow(); i++) {
                    Object valorA = sub1.entradaJTable.getValueAt(i, 0);
                    Object valorB = sub1.entradaJTable.getValueAt(i, 1);
                    String estrato = valorA.toString();
                    int numCong = (Integer) valorB;
                    modelo3.addRow(new Object[]{estrato, numCong, new Integer(0), new Integer(0), new Integer(0)});
                    modelo4.addRow(new Object[]{estrato, new Integer(0)});
                    modelo5.addRow(new Object[]{estrato, new Double(0)});
                    Integer cng = 1;
                    while (cng <= numCong) {
                        Integer tamaño = 0;
                        if (vista.jComboTipoMuestreo.getSelectedIndex() == 0) {
                            modelo.addRow(new Object[]{estrato, cng.toString(), tamaño});
                        } else {
                            modelo.addRow(new Object[]{estrato, cng.toString(), tamaño, new Integer(0)});
                        }
                        cng++;
                    }
                }
                // Hiding and showing the table makes Swing lay it out and repaint it with the new
                // rows.
                vista.entradaJTable.setVisible(false);
                vista.entradaJTable.setVisible(true);
            } else if (e.getType() == TableModelEvent.DELETE) {
                ArrayList listaEstratos = new ArrayList();
                for (int i = 0; i < sub1.entradaJTable.getRowCount(); i++) {
                    Object estrato = sub1.entradaJTable.getValueAt(i, 0);
                    if (!listaEstratos.contains(estrato)) {
                        listaEstratos.add(estrato);
                    }
                }
                for (int i = 0; i < vista.entradaJTable.getRowCount(); i++) {
                    Object estrato = vista.entradaJTable.getValueAt(i, 0);
                    if (!listaEstratos.contains(estrato)) {
                        modelo.removeRow(i--);
                    }
                }
                for (int i = e.getFirstRow(); i <= e.getLastRow(); i++) {
                    modelo3.removeRow(i);
                    modelo4.removeRow(i);
                    modelo5.removeRow(i);
                }
            } else if (e.getType() == TableModelEvent.UPDATE) {
                // The changed sub1 cell is mirrored into the same row and column of sub3. Stratum
                // names are also mirrored into sub4 and sub5.
                for (int i = e.getFirstRow(); i <= e.getLastRow(); i++) {
                    int j = e.getColumn();
                    Object valor = sub1.entradaJTable.getValueAt(i, j);
                    modelo3.setValueAt(valor, i, j);
                    if (j == 0) {
                        modelo4.setValueAt(valor, i, 0);
                        modelo5.setValueAt(valor, i, 0);
                    }
                }
                // Renaming first collects the stratum names in data-table order. For each
                // position, if sub1's name is not among them, the data name at that position is
                // replaced in every data row. Example: with sub1 rows 1 and 2, renaming 2 to B
                // leaves data names 1 and 2, so each data row of stratum 2 becomes B. This relies
                // on the data strata appearing in sub1 order.
                if (e.getColumn() == 0) { // el nombre del estrato
                    ArrayList listaEstratos = new ArrayList();
                    for (int i = 0; i < vista.entradaJTable.getRowCount(); i++) {
                        Object estrato = vista.entradaJTable.getValueAt(i, 0);
                        if (!listaEstratos.contains(estrato)) {
                            listaEstratos.add(estrato);
                        }
                    }
                    for (int i = 0; i < listaEstratos.size(); i++) {
                        Object estrato = sub1.entradaJTable.getValueAt(i, 0);
                        if (!listaEstratos.contains(estrato)) {
                            Object reemplazar = listaEstratos.get(i);
                            for (int f = 0; f < vista.entradaJTable.getRowCount(); f++) {
                                if (vista.entradaJTable.getValueAt(f, 0).equals(reemplazar)) {
                                    vista.entradaJTable.setValueAt(estrato, f, 0);
                                }
                            }
                        }
                    }
                } else if (e.getColumn() == 1) { // el número de conglomerados
                    // Resizes a stratum's block of data rows to its new cluster count. Rows beyond
                    // the count are removed from the end of the block, and missing rows are
                    // inserted after the block's last row, numbered on. Example: going from 2 to 4
                    // clusters adds rows 3 and 4 after cluster 2; going to 1 removes cluster 2. A
                    // count below 1 is treated as 1.
                    for (int i = e.getFirstRow(); i <= e.getLastRow(); i++) {
                        Object estrato = sub1.entradaJTable.getValueAt(i, 0);
                        int numConglEsperados = (Integer) sub1.entradaJTable.getValueAt(i, 1);
                        // The data table keeps one row per cluster that sub1 gives, and at least
                        // one per stratum, so a load writing clusters in order finds each
                        // stratum's rows where it expects them.
                        if (numConglEsperados < 1) {
                            numConglEsperados = 1;
                        }
                        int numCongl = 0;
                        for (int f = 0; f < vista.entradaJTable.getRowCount(); f++) {
                            if (vista.entradaJTable.getValueAt(f, 0).equals(estrato)) {
                                numCongl++;
                                if (numCongl > numConglEsperados) {
                                    modelo.removeRow(f--);
                                }
                            }
                        }
                        while (numCongl < numConglEsperados) {
                            int fila = 0;
                            for (int f = 0; f < vista.entradaJTable.getRowCount(); f++) {
                                if (vista.entradaJTable.getValueAt(f, 0).equals(estrato)) {
                                    fila = f;
                                }
                            }
                            if (vista.jComboTipoMuestreo.getSelectedIndex() == 0) {
                                modelo.insertRow(fila + 1, new Object[]{estrato, new Integer(++numCongl), new Integer(0)});
                            } else {
                                modelo.insertRow(fila + 1, new Object[]{estrato, new Integer(++numCongl), new Integer(0), new Integer(0)});
                            }
                        } // while
                    }
                }
            }
        } // tableChanged
    } // Fin EscuchadoraCambiosSub1

    /**
     * Recomputes each stratum's population in sub3 column 2 from the data table after any change.
     * When a cluster size in column 2 is edited, it also tests the data flags.
     */
    private class EscuchadoraCambiosPrincipal implements TableModelListener {

        @Override
        public void tableChanged(TableModelEvent e) {
            if (e.getColumn() == 2) {
                if (datosIndividuales) {
                    boolean cambio = estimarCambio(e);
                    datosIndividuales = cambio;
                }
                if (datosAgregados) {
                    boolean cambio = estimarCambio(e);
                    datosAgregados = cambio;
                }
            } // getColumn = 2

            // Suma los tamaños de los conglomerados de cada estrato en la tabla de sub3
            int num = 0, suma = 0;
            for (int i = 0; i < vista.entradaJTable.getRowCount() && num < sub3.entradaJTable.getRowCount(); i++) {
                int valorCelda = Integer.parseInt(vista.entradaJTable.getValueAt(i, 2).toString());
                if (sub3.entradaJTable.getValueAt(num, 0).equals(vista.entradaJTable.getValueAt(i, 0))) {
                    suma += valorCelda;
                } else {
                    if (num < sub3.entradaJTable.getRowCount()) {
                        sub3.entradaJTable.setValueAt(suma, num, 2);
                    }
                    suma = valorCelda;
                    num++;
                }
            }
            if (num < sub3.entradaJTable.getRowCount()) {
                sub3.entradaJTable.setValueAt(suma, num, 2);
            }
        }
    } // fin EscuchadoraCambiosPrincipal

    /**
     * Returns true when the edit left the tracked values as in the snapshot and false otherwise,
     * refreshing the snapshot on a change. Any difference in row counts, including having no
     * snapshot yet, counts as a change. Both comparisons use the event's row and column. A
     * non-Integer cell or a row outside a snapshot throws, and the exception is ignored, which
     * leaves that comparison out.
     */
    private boolean estimarCambio(TableModelEvent e) {
        boolean cambio = false;
        int lon1 = 0, lon2 = 0;
        if (null != datosCol1) {
            lon1 = datosCol1.length;
        }
        if (null != datosCol2) {
            lon2 = datosCol2.length;
        }
        if (lon1 == sub1.entradaJTable.getRowCount() && lon2 == vista.entradaJTable.getRowCount()) {
            int fila = e.getFirstRow();
            int columna = e.getColumn();
            int antes = 0, ahora = 0;
            try {
                antes = datosCol1[fila];
                ahora = (Integer) sub1.entradaJTable.getValueAt(fila, columna);
                if (antes != ahora) {
                    cambio = true;
                }
            } catch (Exception ex) {
            }
            try {
                antes = datosCol2[fila];
                ahora = (Integer) vista.entradaJTable.getValueAt(fila, columna);
                if (antes != ahora) {
                    cambio = true;
                }
            } catch (Exception ex) {
            }
        } else {
            cambio = true;
        }

        if (cambio) {
            cargarDatosCols();
        }
        return !cambio;
    }

    /**
     * Snapshots sub1 column 1 and data-table column 2 for estimarCambio. Both columns must hold
     * Integer cells for the casts to succeed.
     */
    private void cargarDatosCols() {
        int numFils = this.sub1.entradaJTable.getRowCount();
        datosCol1 = new int[numFils];
        for (int i = 0; i < numFils; i++) {
            datosCol1[i] = (Integer) this.sub1.entradaJTable.getValueAt(i, 1);
        }
        numFils = this.vista.entradaJTable.getRowCount();
        datosCol2 = new int[numFils];
        for (int i = 0; i < numFils; i++) {
            datosCol2[i] = (Integer) this.vista.entradaJTable.getValueAt(i, 2);
        }
    }

    /**
     * Rebuilds the data table model with four columns for imported sample sizes. Columns 0 to 2
     * keep their values and column 3 becomes 0 and, unlike the other models, editable. The spare
     * fifth slot of each row is dropped, because the model takes its width from the four headers.
     * A new EscuchadoraCambiosPrincipal is attached because the new model does not have this
     * class's listener.
     */
    private void establecerModeloTabla1() { // Opción 4
        int nFilas = vista.entradaJTable.getRowCount();
        Object[][] datos = new Object[nFilas][5];
        for (int i = 0; i < nFilas; i++) {
            datos[i][0] = vista.entradaJTable.getValueAt(i, 0);
            datos[i][1] = vista.entradaJTable.getValueAt(i, 1);
            datos[i][2] = vista.entradaJTable.getValueAt(i, 2);
            datos[i][3] = new Integer(0);
        }
        String[] cabeceras = new String[]{MessageFormat.format(bundle.getString("ESTRATO"), new Object[]{}),
            MessageFormat.format(bundle.getString("CONGLOMERADOS"), new Object[]{}),
            MessageFormat.format(bundle.getString("TAMAÑO DEL CONGLOMERADO"), new Object[]{}),
            MessageFormat.format(bundle.getString("MUESTRA DE INDIVIDUOS"), new Object[]{})};
        vista.entradaJTable.setModel(new javax.swing.table.DefaultTableModel(datos, cabeceras) {

            Class[] types = new Class[]{java.lang.String.class, java.lang.String.class, java.lang.Integer.class, java.lang.Integer.class};
            boolean[] canEdit = new boolean[]{false, false, true, true};

            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });

        // Fixed widths: 50 for the stratum and cluster columns, 100 for the size columns.
        vista.entradaJTable.getColumnModel().getColumn(0).setResizable(false);
        vista.entradaJTable.getColumnModel().getColumn(0).setPreferredWidth(50);
        vista.entradaJTable.getColumnModel().getColumn(1).setResizable(false);
        vista.entradaJTable.getColumnModel().getColumn(1).setPreferredWidth(50);
        vista.entradaJTable.getColumnModel().getColumn(2).setResizable(false);
        vista.entradaJTable.getColumnModel().getColumn(2).setPreferredWidth(100);
        vista.entradaJTable.getColumnModel().getColumn(3).setResizable(false);
        vista.entradaJTable.getColumnModel().getColumn(3).setPreferredWidth(100);

        // The read-only stratum and cluster columns are painted with the header background, so
        // they read as labels.
        TableColumn columna1 = vista.entradaJTable.getColumnModel().getColumn(0);
        DefaultTableCellRenderer render = new DefaultTableCellRenderer();
        render.setBackground(vista.entradaJTable.getTableHeader().getBackground());
        render.setHorizontalAlignment(SwingConstants.CENTER);
        columna1.setCellRenderer(render);
        //Justificar a la derecha columna 2
        TableColumn columna2 = vista.entradaJTable.getColumnModel().getColumn(1);
        DefaultTableCellRenderer render2 = new DefaultTableCellRenderer();
        render2.setBackground(vista.entradaJTable.getTableHeader().getBackground());
        render2.setHorizontalAlignment(SwingConstants.RIGHT);
        columna2.setCellRenderer(render2);

        DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel(); // listener para actualizar los totales de cada estrato en sub3 según cambios en la tabla de entrada de datos
        modelo.addTableModelListener(new EscuchadoraCambiosPrincipal());
    } // fin establecerModeloTabla1

    /**
     * Rebuilds the data table with three columns for double-stage mode. There the per-cluster
     * sample size comes from u, so any column 3 values are dropped.
     */
    private void establecerModeloTabla() {
        boolean edit = vista.jComboBoxTipoMuestra.getSelectedIndex() == 3;

        int nFilas = vista.entradaJTable.getRowCount();
        Object[][] datos = new Object[nFilas][5];
        for (int i = 0; i < nFilas; i++) {
            datos[i][0] = vista.entradaJTable.getValueAt(i, 0);
            datos[i][1] = vista.entradaJTable.getValueAt(i, 1);
            datos[i][2] = vista.entradaJTable.getValueAt(i, 2);
        }
        String[] cabeceras = new String[]{MessageFormat.format(bundle.getString("ESTRATO"), new Object[]{}),
            MessageFormat.format(bundle.getString("CONGLOMERADOS"), new Object[]{}),
            MessageFormat.format(bundle.getString("TAMAÑO DEL CONGLOMERADO"), new Object[]{})};
        vista.entradaJTable.setModel(new javax.swing.table.DefaultTableModel(datos, cabeceras) {

            Class[] types = new Class[]{java.lang.String.class, java.lang.String.class, java.lang.Integer.class};
            boolean[] canEdit = new boolean[]{false, false, true};

            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        vista.entradaJTable.getColumnModel().getColumn(0).setResizable(false);
        vista.entradaJTable.getColumnModel().getColumn(0).setPreferredWidth(50);
        vista.entradaJTable.getColumnModel().getColumn(1).setResizable(false);
        vista.entradaJTable.getColumnModel().getColumn(1).setPreferredWidth(50);
        vista.entradaJTable.getColumnModel().getColumn(2).setResizable(false);
        vista.entradaJTable.getColumnModel().getColumn(2).setPreferredWidth(100);

        TableColumn columna1 = vista.entradaJTable.getColumnModel().getColumn(0);
        DefaultTableCellRenderer render = new DefaultTableCellRenderer();
        render.setBackground(vista.entradaJTable.getTableHeader().getBackground());
        render.setHorizontalAlignment(SwingConstants.CENTER);
        columna1.setCellRenderer(render);
        //Justificar a la derecha columna 2
        TableColumn columna2 = vista.entradaJTable.getColumnModel().getColumn(1);
        DefaultTableCellRenderer render2 = new DefaultTableCellRenderer();
        render2.setBackground(vista.entradaJTable.getTableHeader().getBackground());
        render2.setHorizontalAlignment(SwingConstants.RIGHT);
        columna2.setCellRenderer(render2);

        DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel(); // listener para actualizar los totales de cada estrato en sub3 según cambios en la tabla de entrada de datos
        modelo.addTableModelListener(new EscuchadoraCambiosPrincipal());
    }

    /**
     * Rebuilds the data table with four columns for within-strata options 0 to 3. Column 3 is
     * reset to 0 and made read-only, so code fills it rather than typing. Like column 1, it is
     * right-aligned on the header background.
     */
    private void establecerModeloTabla2() { // Opciones 0 a 3
        int nFilas = vista.entradaJTable.getRowCount();
        Object[][] datos = new Object[nFilas][5];
        for (int i = 0; i < nFilas; i++) {
            datos[i][0] = vista.entradaJTable.getValueAt(i, 0);
            datos[i][1] = vista.entradaJTable.getValueAt(i, 1);
            datos[i][2] = vista.entradaJTable.getValueAt(i, 2);
            datos[i][3] = new Integer(0);
        }
        String[] cabeceras = new String[]{MessageFormat.format(bundle.getString("ESTRATO"), new Object[]{}),
            MessageFormat.format(bundle.getString("CONGLOMERADOS"), new Object[]{}),
            MessageFormat.format(bundle.getString("TAMAÑO DEL CONGLOMERADO"), new Object[]{}),
            MessageFormat.format(bundle.getString("MUESTRA DE INDIVIDUOS"), new Object[]{})};
        vista.entradaJTable.setModel(new javax.swing.table.DefaultTableModel(datos, cabeceras) {

            Class[] types = new Class[]{java.lang.String.class, java.lang.String.class, java.lang.Integer.class, java.lang.Integer.class};
            boolean[] canEdit = new boolean[]{false, false, true, false};

            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });

        vista.entradaJTable.getColumnModel().getColumn(0).setResizable(false);
        vista.entradaJTable.getColumnModel().getColumn(0).setPreferredWidth(50);
        vista.entradaJTable.getColumnModel().getColumn(1).setResizable(false);
        vista.entradaJTable.getColumnModel().getColumn(1).setPreferredWidth(50);
        vista.entradaJTable.getColumnModel().getColumn(2).setResizable(false);
        vista.entradaJTable.getColumnModel().getColumn(2).setPreferredWidth(100);
        vista.entradaJTable.getColumnModel().getColumn(3).setResizable(false);
        vista.entradaJTable.getColumnModel().getColumn(3).setPreferredWidth(100);

        TableColumn columna1 = vista.entradaJTable.getColumnModel().getColumn(0);
        DefaultTableCellRenderer render = new DefaultTableCellRenderer();
        render.setBackground(vista.entradaJTable.getTableHeader().getBackground());
        render.setHorizontalAlignment(SwingConstants.CENTER);
        columna1.setCellRenderer(render);
        //Justificar a la derecha columna 2
        TableColumn columna2 = vista.entradaJTable.getColumnModel().getColumn(1);
        DefaultTableCellRenderer render2 = new DefaultTableCellRenderer();
        render2.setBackground(vista.entradaJTable.getTableHeader().getBackground());
        render2.setHorizontalAlignment(SwingConstants.RIGHT);
        columna2.setCellRenderer(render2);
        TableColumn columna4 = vista.entradaJTable.getColumnModel().getColumn(3);
        DefaultTableCellRenderer render4 = new DefaultTableCellRenderer();
        render4.setBackground(vista.entradaJTable.getTableHeader().getBackground());
        render4.setHorizontalAlignment(SwingConstants.RIGHT);
        columna4.setCellRenderer(render4);

        DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel(); // listener para actualizar los totales de cada estrato en sub3 según cambios en la tabla de entrada de datos
        modelo.addTableModelListener(new EscuchadoraCambiosPrincipal());
    }

    /**
     * Number of clusters to select in a stratum. In within-strata mode it is read from sub3 column
     * 3, matching the stratum by its sub1 name on the same row, and is 0 if the name is not found.
     * In double-stage mode the m clusters are shared out in proportion to stratum populations and
     * rounded by redondeoM. Example: m = 5 with populations 60 and 40 gives 3.0 and 2.0, so 3 and
     * 2.
     */
    private int getNumCongMuestra(String estrato) {
        if (vista.jComboTipoMuestreo.getSelectedIndex() == 1) {
            for (int i = 0; i < sub3.entradaJTable.getRowCount(); i++) {
                if (sub1.entradaJTable.getValueAt(i, 0).equals(estrato)) {
                    return (Integer) sub3.entradaJTable.getValueAt(i, 3);
                }
            }
            return 0;
        }
        // Reparto de los m conglomerados proporcional a la población de cada estrato
        int h = -1;
        ArrayList<Double> numCongsMuestraEstrato = new ArrayList<>();
        for (int i = 0; i < sub1.entradaJTable.getRowCount(); i++) {
            String estr = sub1.entradaJTable.getValueAt(i, 0).toString();
            // The last sub1 row whose name matches, ignoring case, gives the position. Every
            // stratum's share is still computed, because redondeoM adjusts all the shares
            // together.
            if (estr.equalsIgnoreCase(estrato)) {
                h = i;
            }
            double congMuestrah = (double) m.intValue() * getPobEstrato(estr) / getTotPob();
            numCongsMuestraEstrato.add(congMuestrah);
        }
        ArrayList<Integer> mH = redondeoM(numCongsMuestraEstrato);
        if (h == -1) {
            return 0;
        }
        return mH.get(h);
    }

    /**
     * Population of a stratum. Within-strata mode reads sub3 column 2, which
     * EscuchadoraCambiosPrincipal keeps current. Double-stage mode sums column 2 of the data rows
     * whose stratum equals the name exactly. An unknown name gives 0.
     */
    private int getPobEstrato(String estrato) {
        if (vista.jComboTipoMuestreo.getSelectedIndex() == 1) {
            for (int i = 0; i < sub3.entradaJTable.getRowCount(); i++) {
                if (sub1.entradaJTable.getValueAt(i, 0).equals(estrato)) {
                    return (Integer) sub3.entradaJTable.getValueAt(i, 2);
                }
            }
            return 0;
        }
        int pobEstrato = 0;
        for (int i = 0; i < vista.entradaJTable.getRowCount(); i++) {
            if (vista.entradaJTable.getValueAt(i, 0).equals(estrato)) {
                pobEstrato += (Integer) vista.entradaJTable.getValueAt(i, 2);
            }
        }
        return pobEstrato;
    }

    /**
     * Sum of all cluster sizes in the data table, the denominator of the proportional allocation.
     */
    private int getTotPob() {
        int totPob = 0;
        for (int i = 0; i < vista.entradaJTable.getRowCount(); i++) {
            totPob += (Integer) vista.entradaJTable.getValueAt(i, 2);
        }
        return totPob;
    }

    /**
     * Redondea el número de conglomerados de cada estrato y ajusta los valores
     * para que su suma sea m, restando en el estrato con menor margen de
     * conglomerados libres o sumando en el de mayor margen.
     */
    private ArrayList<Integer> redondeoM(ArrayList<Double> numCongsMuestraEstrato) {
        ArrayList<Integer> tmp = new ArrayList<>();
        int suma = 0;
        for (Double d : numCongsMuestraEstrato) {
            // Math.round rounds halves up, so shares of 1.5 and 1.5 become 2 and 2 before the
            // adjustment below.
            int l = (int) Math.round(d);
            suma += l;
            tmp.add(l);
        }
        // Example of the downward pass: m = 3, sub1 counts 4 and 6, rounded shares 2 and 2 (sum
        // 4). The margins are 4 - 2 = 2 and 6 - 2 = 4, so the first stratum drops to 1, giving 1
        // and 2. Ties go to the lowest index because the comparisons are strict. sub1 rows must
        // line up with the list positions.
        if (suma > m) {
            for (; suma > m; suma--) {
                int posMinDif = 0;
                int numConglomerados = (Integer) sub1.entradaJTable.getValueAt(posMinDif, 1);
                int numCongMuest = tmp.get(posMinDif);
                int dif = numConglomerados - numCongMuest;
                for (int i = 1; i < tmp.size(); i++) {
                    numConglomerados = (Integer) sub1.entradaJTable.getValueAt(i, 1);
                    numCongMuest = tmp.get(i);
                    if (numConglomerados - numCongMuest < dif) {
                        dif = numConglomerados - numCongMuest;
                        posMinDif = i;
                    }
                }
                int valMinDif = tmp.get(posMinDif);
                tmp.set(posMinDif, valMinDif - 1);
            }
        } else if (suma < m) {
            // Example of the upward pass: m = 5, counts 4 and 6, rounded shares 1 and 2 (sum 3).
            // Margins of 3 and 4 favour the second stratum, giving 1 and 3. The margins are then 3
            // and 3; the tie goes to the first stratum, giving 2 and 3.
            for (; suma < m; suma++) {
                int posMaxDif = 0;
                int numConglomerados = (Integer) sub1.entradaJTable.getValueAt(posMaxDif, 1);
                int numCongMuest = tmp.get(posMaxDif);
                int dif = numConglomerados - numCongMuest;
                for (int i = 1; i < tmp.size(); i++) {
                    numConglomerados = (Integer) sub1.entradaJTable.getValueAt(i, 1);
                    numCongMuest = tmp.get(i);
                    if (numConglomerados - numCongMuest > dif) {
                        dif = numConglomerados - numCongMuest;
                        posMaxDif = i;
                    }
                }
                int valMaxDif = tmp.get(posMaxDif);
                tmp.set(posMaxDif, valMaxDif + 1);
            }
        }
        return tmp;
    }

    /**
     * Fills column 3 for within-strata options 0 and 2. For option 0 it writes one constant size
     * into every cluster after three checks: the size is at least 1, every cluster has at least 2
     * units, and the size is below the smallest cluster. Example: cluster sizes 8, 12 and 5 reject
     * a size of 5 and accept 4.
     */
    void botonCargarActionPerformed(ActionEvent evt) {
        if (vista.jComboBoxTipoMuestra.getSelectedIndex() == 0) { // tamaño constante en todos los conglomerados
            Integer valor = getIntegerFrom(vista.jTamMuestraCdCongl2);
            if (valor < 1) {
                String mensaje = MessageFormat.format(bundle.getString("NO ES POSIBLE LA CARGA. REVISE: TAMAÑO DE LA MUESTRA EN CADA CONGLOMERADO DEBE SER &GE;1."), new Object[]{});
                JOptionPane.showMessageDialog(vista, mensaje, MessageFormat.format(bundle.getString("RENNEVAN-ERROR EN LOS DATOS"), new Object[]{}), JOptionPane.WARNING_MESSAGE);
                vista.jTamMuestra.requestFocusInWindow();
                return;
            }
            // Integer.MAX_VALUE starts the minimum search, so an empty table passes both size
            // checks and nothing is written.
            int valorMinimoEnTabla = Integer.MAX_VALUE;
            for (int i = 0; i < vista.entradaJTable.getRowCount(); i++) {
                Integer valorEnTabla = (Integer) vista.entradaJTable.getValueAt(i, 2);
                if (valorEnTabla < valorMinimoEnTabla) {
                    valorMinimoEnTabla = valorEnTabla;
                }
            }
            if (valorMinimoEnTabla < 2) {
                String mensaje = MessageFormat.format(bundle.getString("NO ES POSIBLE LA CARGA. REVISE:TABLA DE DATOS, EL TAMAÑO DE TODOS LOS CONGLOMERADOS DEBE SER GE;2."), new Object[]{});
                JOptionPane.showMessageDialog(vista, mensaje, MessageFormat.format(bundle.getString("RENNEVAN-ERROR EN LOS DATOS"), new Object[]{}), JOptionPane.WARNING_MESSAGE);
                vista.jTamMuestra.requestFocusInWindow();
                return;
            }
            if (valor >= valorMinimoEnTabla) {
                String mensaje = MessageFormat.format(bundle.getString("NO ES POSIBLE LA CARGA. REVISE: TAMAÑO DE LA MUESTRA EN CADA CONGLOMERADO DEBE SER &LT;{0}."), valorMinimoEnTabla);
                JOptionPane.showMessageDialog(vista, mensaje, MessageFormat.format(bundle.getString("RENNEVAN-ERROR EN LOS DATOS"), new Object[]{}), JOptionPane.WARNING_MESSAGE);
                vista.jTamMuestra.requestFocusInWindow();
                return;
            }
            for (int i = 0; i < vista.entradaJTable.getRowCount(); i++) {
                vista.entradaJTable.setValueAt(valor, i, 3);
            }
        } else if (vista.jComboBoxTipoMuestra.getSelectedIndex() == 2) { // porcentaje en cada conglomerado
            // Option 2 takes a percentage strictly between 0 and 100 and writes each cluster's
            // share truncated toward zero. For example, 15 % of 27 is 4.05, giving 4, and 15 % of
            // 6 is 0.9, giving 0.
            Double proporcion = getDoubleFrom(vista.jPropMuestraCdCongl) / 100.0;
            if (Double.compare(proporcion, 0.0) <= 0 || Double.compare(proporcion, 1.0) >= 0) {
                String mensaje = MessageFormat.format(bundle.getString("NO ES POSIBLE LA CARGA. REVISE:TAMAÑO DE LA MUESTRA EN CADA CONGLOMERADO DEBE SER MAYOR QUE 0 Y MENOR QUE 100."), new Object[]{});
                JOptionPane.showMessageDialog(vista, mensaje, MessageFormat.format(bundle.getString("RENNEVAN-ERROR EN LOS DATOS"), new Object[]{}), JOptionPane.WARNING_MESSAGE);
                return;
            }
            for (int i = 0; i < vista.entradaJTable.getRowCount(); i++) {
                Integer tamCongl = (Integer) vista.entradaJTable.getValueAt(i, 2);
                double valor = proporcion * tamCongl;
                Integer tamMuestraCdCongl = (int) valor;
                vista.entradaJTable.setValueAt(tamMuestraCdCongl, i, 3);
            }
        }
    }

    /**
     * After setVisible returns, each sub4 row's per-stratum value is copied into column 3 of every
     * data row of that stratum, so all clusters of a stratum get the same sample size.
     */
    void botonDefinir2ActionPerformed(ActionEvent evt) {
        sub4.setLocationRelativeTo(vista.botonDefinir2);
        sub4.setVisible(true);
        for (int i = 0; i < sub4.entradaJTable.getRowCount(); i++) {
            for (int j = 0; j < vista.entradaJTable.getRowCount(); j++) {
                if (sub4.entradaJTable.getValueAt(i, 0).equals(vista.entradaJTable.getValueAt(j, 0))) {
                    vista.entradaJTable.setValueAt(sub4.entradaJTable.getValueAt(i, 1), j, 3);
                }
            }
        }
    }

    /**
     * After setVisible returns, each stratum's percentage from sub5 is applied to every cluster
     * size of that stratum and truncated. For example, 20 % of 13 is 2.6, giving 2.
     */
    void botonDefinir3ActionPerformed(ActionEvent evt) {
        sub5.setLocationRelativeTo(vista.botonDefinir3);
        sub5.setVisible(true);
        for (int i = 0; i < sub5.entradaJTable.getRowCount(); i++) {
            for (int j = 0; j < vista.entradaJTable.getRowCount(); j++) {
                if (sub5.entradaJTable.getValueAt(i, 0).equals(vista.entradaJTable.getValueAt(j, 0))) {
                    Double proporcion = (Double) sub5.entradaJTable.getValueAt(i, 1);
                    proporcion = proporcion / 100.0;
                    Integer tamCongl = (Integer) vista.entradaJTable.getValueAt(j, 2);
                    double valor = proporcion * tamCongl;
                    Integer tamMuestraCongl = (int) valor;
                    vista.entradaJTable.setValueAt(tamMuestraCongl, j, 3);
                }
            }
        }
    }

    /**
     * genera y registra la pt para el formulario this
     *
     */
    public void setPluginTransversalPolicy() {
        // The focus order lists only the controls that matter in the current state. It starts with
        // the selected data radio button and its load button (both radio buttons when neither is
        // selected) and the spinner if enabled. Next come either the sample boxes, each followed
        // by its field when ticked, or the controls of the chosen sample type. The output and
        // action buttons close the list. The 100 is only the vector's starting capacity.
        Vector order = new Vector(100);

        order.add(vista.jComboTipoMuestreo);
        if (vista.jRBDatosIndividuales.isSelected()) {
            order.add(vista.jRBDatosIndividuales);
            order.add(vista.botonAutomatico1);
        }
        if (vista.jRBDatosAgregados.isSelected()) {
            order.add(vista.jRBDatosAgregados);
            order.add(vista.botonAutomatico2);
        }
        if (!vista.jRBDatosAgregados.isSelected() && !vista.jRBDatosIndividuales.isSelected()) {
            order.add(vista.jRBDatosIndividuales);
            order.add(vista.jRBDatosAgregados);
        }

        if (vista.jSpinnerEstratos.isEnabled()) {
            order.add(vista.jSpinnerEstratos);
        }
        order.add(vista.botonDefinir1);

        if (vista.jComboTipoMuestreo.getSelectedIndex() == 0) { // muestreo doblemente estratificado
            order.add(vista.jBDefinirTablaDatos);
            order.add(vista.jCheckTamMuestra);
            if (vista.jCheckTamMuestra.isSelected()) {
                order.add(vista.jTamMuestra);
            }
            order.add(vista.jCheckNumCongMuestra);
            if (vista.jCheckNumCongMuestra.isSelected()) {
                order.add(vista.jNumCongMuestra);
            }
            order.add(vista.jCheckTamMuestraCdCongl);
            if (vista.jCheckTamMuestraCdCongl.isSelected()) {
                order.add(vista.jTamMuestraCdCongl1);
            }
        } else if (vista.jComboTipoMuestreo.getSelectedIndex() == 1) { //muestreo por conglomerados dentro de estratos
            order.add(vista.jComboBoxTipoMuestra);
            if (vista.jComboBoxTipoMuestra.getSelectedIndex() == 0) {
                order.add(vista.jTamMuestraCdCongl2);
                order.add(vista.botonCargar1);
            }
            if (vista.jComboBoxTipoMuestra.getSelectedIndex() == 1) {
                order.add(vista.botonDefinir2);
            }
            if (vista.jComboBoxTipoMuestra.getSelectedIndex() == 2) {
                order.add(vista.jPropMuestraCdCongl);
                order.add(vista.botonCargar2);
            }
            if (vista.jComboBoxTipoMuestra.getSelectedIndex() == 3) {
                order.add(vista.botonDefinir3);
            }
            order.add(vista.botonDefinir4);
            order.add(vista.jComboBoxMetodoSeleccion);
        }

        order.add(vista.jCheckOrdenar);
        order.add(vista.jCheckPantalla);
        order.add(vista.jCheckFichero);
        order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);
        order.add(vista.botonCerrar);

        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        vista.setFocusTraversalPolicy(focuspolicy);
    }

    /**
     * Column order for the spreadsheet. Without external data the sheet starts with stratum and
     * cluster; with external data the parent's order is used. SELECCIÓN is added unless the data
     * are individual, followed by probability and weight, matching the keys the two builders below
     * put in.
     */
    @Override
    public ArrayList<String> obtenerOrdenEnHojaCalculo() {
        ArrayList<String> orden;
        if (!datosIndividuales && !datosAgregados) {
            orden = new ArrayList<>();
            orden.add(MessageFormat.format(bundle.getString("ESTRATO"), new Object[]{}));
            orden.add(MessageFormat.format(bundle.getString("CONGLOMERADO"), new Object[]{}));
        } else {
            orden = super.obtenerOrdenEnHojaCalculo();
        }
        if (!datosIndividuales) {
            orden.add(MessageFormat.format(bundle.getString("SELECCIÓN"), new Object[]{}));
        }
        orden.add(MessageFormat.format(bundle.getString("PROBABILIDAD"), new Object[]{}));
        orden.add(MessageFormat.format(bundle.getString("PONDERACIÓN"), new Object[]{}));
        return orden;
    }

    /**
     * Individual data give one output row per selected record, copied from the loaded data. Any
     * other case, including no loaded data, goes through the aggregated builder.
     */
    public HashMap<String, ArrayList> obtenerHojaCalculo() {
        if (datosIndividuales) {
            JTable tabla = this.sub1.entradaJTable;
            int numeroDeFilas = tabla.getRowCount();
            return obtenerResultadosParaDatosIndividuales(numeroDeFilas, tabla);
        } else {
            return obtenerResultadosParaDatosAgregados();
        }
    }

    /**
     * Builds one output entry per selected unit: strata in sub1 order, clusters in
     * mapaCongsMuestra order, then each cluster's selection list order. Each entry gets stratum,
     * cluster, selection index, probability times 100 and weight 1/p. For example, p = 0.25 gives
     * 25 and 4.
     */
    protected HashMap<String, ArrayList> obtenerResultadosParaDatosAgregados() {
        // Recoger los resultados de inclusión en muestra y factores de ponderación
        HashMap<String, ArrayList> hojaCalculo = null;
        ArrayList<Double> probs = new ArrayList<>(), ponds = new ArrayList<>();
        // Without aggregated data the map starts empty and later receives the stratum and cluster
        // lists. With aggregated data it starts as the map returned for the first selected unit,
        // and later values are appended key by key.
        if (!datosAgregados) {
            hojaCalculo = new HashMap<>();
        }
        ArrayList<Integer> seleccionados = new ArrayList<>();
        ArrayList<String> estratos = new ArrayList<>();
        ArrayList<String> conglomerados = new ArrayList<>();

        for (int i = 0; i < sub1.entradaJTable.getRowCount(); i++) { //Los estratos, se extraen en el mismo orden que se registraron y en el mismo orden se recogerán estas variables en las ArrrayList para incluirlos en la hoja de resultados.
            String estrato = sub1.entradaJTable.getValueAt(i, 0).toString();
            for (String conglomerado : mapaCongsMuestra.get(estrato)) {

                ArrayList<Integer> listaSeleccionados = mapaSeleccionadosMuestra.get(estrato + conglomerado);
                for (Integer seleccionado : listaSeleccionados) {
                    // For aggregated data, the cluster's full data are appended once for each
                    // selected unit of that cluster.
                    if (datosAgregados) {
                        // se registran en la ArrayList correspondiente de salida el estrato, el conglomerado y las variables de resultados
                        HashMap<String, ArrayList> resultadosCongEstr = this.datosExternos.getValoresTodosDatosConglomeradoSgEstrato(conglomerado, estrato);
                        if (null == hojaCalculo) {
                            hojaCalculo = resultadosCongEstr;
                        } else {
                            for (String key : resultadosCongEstr.keySet()) {
                                hojaCalculo.get(key).addAll(resultadosCongEstr.get(key));
                            }
                        }
                    }
                    seleccionados.add(seleccionado);
                    estratos.add(estrato);
                    conglomerados.add(conglomerado);
                    probs.add(mapaProbabilidadesMuestra.get(estrato + conglomerado) * 100);
                    ponds.add(1 / mapaProbabilidadesMuestra.get(estrato + conglomerado));
                }
            }
        }
        if (!datosAgregados) {
            hojaCalculo.put(MessageFormat.format(bundle.getString("ESTRATO"), new Object[]{}), estratos);
        }
        if (!datosAgregados) {
            hojaCalculo.put(MessageFormat.format(bundle.getString("CONGLOMERADO"), new Object[]{}), conglomerados);
        }
        hojaCalculo.put(MessageFormat.format(bundle.getString("SELECCIÓN"), new Object[]{}), seleccionados);
        hojaCalculo.put(MessageFormat.format(bundle.getString("PROBABILIDAD"), new Object[]{}), probs);
        hojaCalculo.put(MessageFormat.format(bundle.getString("PONDERACIÓN"), new Object[]{}), ponds);

        return hojaCalculo;
    }

    /**
     * Starts from an empty list for every variable of the loaded data. For each selected unit it
     * copies that record's row from its cluster's data and adds the cluster's probability and
     * weight.
     */
    protected HashMap<String, ArrayList> obtenerResultadosParaDatosIndividuales(int numeroDeFilas, JTable tabla) {
        HashMap<String, ArrayList> hojaCalculo;
        hojaCalculo = new HashMap<>();
        inicializarMapaDatosDesdeOtroMapa(hojaCalculo, this.datosExternos.getMapaTodosDatos());
        ArrayList<Double> probs = new ArrayList<>(), ponds = new ArrayList<>();
        for (int i = 0; i < numeroDeFilas; i++) { // Se leen los resultados intermedios y se definen los seleccionados (con el resto de variables) para ir creando los listas de resultados para salida (el mismo orden de entrada)
            String estrato = tabla.getValueAt(i, 0).toString();
            for (String conglomerado : mapaCongsMuestra.get(estrato)) {
                // Para cada estrato y conglomerado se toman sus datos y se copian las filas de los individuos seleccionados
                HashMap<String, ArrayList> resultadosCongEstr = this.datosExternos.getValoresTodosDatosConglomeradoSgEstrato(conglomerado, estrato);
                ArrayList<Integer> indicesFilasSeleccionadas = mapaSeleccionadosMuestra.get(estrato + conglomerado);
                for (Integer indiceFilaSeleccionada : indicesFilasSeleccionadas) {
                    probs.add(mapaProbabilidadesMuestra.get(estrato + conglomerado) * 100.0);
                    ponds.add(1 / mapaProbabilidadesMuestra.get(estrato + conglomerado));

                    // Selection indexes are 1-based, so index 3 copies row 2 of the cluster's
                    // data.
                    int indiceFilaACopiarBasadaEnCero = indiceFilaSeleccionada - 1;
                    copiarFilaDeMapaEnMapa(resultadosCongEstr, indiceFilaACopiarBasadaEnCero, hojaCalculo);
                }
            }
        }
        hojaCalculo.put(MessageFormat.format(bundle.getString("PROBABILIDAD"), new Object[]{}), probs);
        hojaCalculo.put(MessageFormat.format(bundle.getString("PONDERACIÓN"), new Object[]{}), ponds);
        return hojaCalculo;
    }

    /**
     * Selecciona la muestra de conglomerados de un estrato y los individuos de
     * cada conglomerado seleccionado, y registra los resultados intermedios.
     *
     * @param estrato El estrato que se tiene en cuenta para obtener la muestra
     * de conglomerados y datos de los individuos.
     * @return los individuos seleccionados en cada conglomerado, o null si no
     * es posible el cálculo
     */
    private ArrayList<String[][]> calculaResultadosEstrato(int estrato) {
        // The list is created on first use. It is recreated, together with the three maps, when
        // stratum 0 is processed, so a run must start at stratum 0.
        if (null == listaResultadosParciales) {
            listaResultadosParciales = new ArrayList<>();
        }
        if (estrato == 0) { // Inicializar datos para los resultados intermedios
            listaResultadosParciales = new ArrayList<>();
            mapaCongsMuestra = new HashMap<>();
            mapaSeleccionadosMuestra = new HashMap<>();
            mapaProbabilidadesMuestra = new HashMap<>();
        }
        String estratoStr = sub1.entradaJTable.getValueAt(estrato, 0).toString();
        int numConglomerados = (Integer) sub1.entradaJTable.getValueAt(estrato, 1);
        int numCongMuestra = getNumCongMuestra(estratoStr);
        // A stratum can be sampled only when fewer clusters are to be selected than it has.
        // Example: 3 clusters with 3 to select fails with the equal-count message, and 4 to select
        // gives the greater-than message. inhibir is set and the null return aborts the run.
        if (numConglomerados <= numCongMuestra) {
            String sub = MessageFormat.format(bundle.getString("ES MAYOR QUE EL NÚMERO DE CONGLOMERADOS EN ESE ESTRATO."), new Object[]{});
            if (numConglomerados == numCongMuestra) {
                sub = MessageFormat.format(bundle.getString("ES IGUAL QUE EL NÚMERO DE CONGLOMERADOS EN ESE ESTRATO."), new Object[]{});
            }
            String mensaje = MessageFormat.format(bundle.getString("NO ES POSIBLE REALIZAR LOS CÁLCULOS. REVISE: CON ESTOS DATOS, EL NÚMERO DE CONGLOMERADOS A SELECCIONAR EN EL ESTRATO"), estratoStr, sub);
            JOptionPane.showMessageDialog(vista, mensaje, MessageFormat.format(bundle.getString("RENNEVAN-ERROR EN LOS DATOS"), new Object[]{}), JOptionPane.WARNING_MESSAGE);
            this.inhibir = true;
            return null;
        }
        Integer[] tamañosPoblacionales = new Integer[numConglomerados];
        Integer[] udesXCongl = new Integer[numConglomerados];

        // Finds the stratum's first data row, ignoring case. Integer.MAX_VALUE marks not found,
        // which returns null without a message.
        int posEstrTablaPral = Integer.MAX_VALUE;
        for (int i = 0; i < this.vista.entradaJTable.getRowCount(); i++) {
            String posible = this.vista.entradaJTable.getValueAt(i, 0).toString();
            if (posible.equalsIgnoreCase(estratoStr)) {
                posEstrTablaPral = i;
                break;
            }
        }
        if (posEstrTablaPral == Integer.MAX_VALUE) {
            return null;
        }

        // Reads numConglomerados consecutive rows from that first row, so the stratum's clusters
        // must be contiguous and as many as sub1 says. Double-stage mode gives every cluster u
        // units; within-strata mode takes each cluster's column 3.
        for (int i = 0; i < numConglomerados; i++) {
            tamañosPoblacionales[i] = (Integer) vista.entradaJTable.getValueAt(posEstrTablaPral + i, 2); // cada conglomerado individual queda en una fila, así que si posición del estrato + n posiciones
            if (vista.jComboTipoMuestreo.getSelectedIndex() == 0) {
                udesXCongl[i] = u;
            } else {
                udesXCongl[i] = (Integer) this.vista.entradaJTable.getValueAt(posEstrTablaPral + i, 3);
            }
        }

        // crear objeto cálculos y obtener array de conglomerados seleccionados
        MuestreoConglomeradosBiCalculos calculos = new MuestreoConglomeradosBiCalculos(numConglomerados, tamañosPoblacionales, udesXCongl, numCongMuestra);
        // The MSA method is used only in within-strata mode with selection method 1. Every other
        // combination uses the proportional-probabilities method.
        if (vista.jComboTipoMuestreo.getSelectedIndex() != 1 || vista.jComboBoxMetodoSeleccion.getSelectedIndex() != 1) { // Probabilidades proporcionales
            calculos.generarMuestrasMetodoProbabilidadesProporcionales();
        } else { // Método MSA
            calculos.generarMuestrasMetodoMSA();
        }

        // The progress value is polled every 50 ms until the calculation reports 100. Each
        // stratum's progress is mapped onto its own slice of the overall bar. For example, with
        // stratum 1 of 4 at 40 %, actual = 25, siguiente = 50, and the bar shows 25 + 25·0.40 =
        // 35.
        while (calculos.getPorcentaje() < 100) {
            double actual = estrato / (double) numEstratos;
            actual *= 100.0;

            double siguiente = (estrato + 1.0) / numEstratos;
            siguiente *= 100.0;

            double porcent = calculos.getPorcentaje() / 100.0;

            double inc = (siguiente - actual) * porcent;

            double masActual = actual + inc;

            if (masActual < 99) { // comprobación para evitar llegar a 100 antes de acabar
                this.porcentajeCalculado = (int) masActual;
            } else {
                this.porcentajeCalculado = 99;
            }
            // interrumpir la ejecución un instante
            try {
                // The 50 ms sleep spaces out the polls. An interruption is ignored, and polling
                // continues until the calculation reports 100.
                Thread.sleep(50);
            } catch (Exception e) {
            }

        } // Fin  while (calculos.getPorcentaje()<100)

        // muestraK holds the selected cluster numbers, counted from 1 within the stratum. muestraI
        // maps each of them to its drawn unit indexes.
        ArrayList<Integer> muestraK = calculos.getMuestraK(); // array de conglomerados seleccionados
        HashMap<Integer, ArrayList<Integer>> muestraI = calculos.getMuestraI(); //Array de índice de conglomerados seleccionados y los individuos seleccionados en cada conglomerado
        // --- Resultados ---
        if (this.ordenar) { // si se selecciona ordenar los resultados se ordenan números de conglomerados seleccionados
            Collections.sort(muestraK);
        }
        if (this.ordenar) { // ordenar los individuos de cada conglomerado para cada referencia de conglomerado
            for (ArrayList<Integer> muestra : muestraI.values()) {
                Collections.sort(muestra);
            }
        }

        // Total of drawn units across every entry of muestraI, shown in the stratum's total row.
        int tamMuestra = 0; // tamaño muestral acumulado entre todos los conglomerados
        for (ArrayList<Integer> muestra : muestraI.values()) {
            tamMuestra += muestra.size();
        }

        // resultados de los conglomerados seleccionados en el estrato
        String[][] resultadosParciales = new String[muestraK.size() + 1][5];
        int suma = 0;
        ArrayList<String> listaCongsMuestra = new ArrayList<>();
        for (int i = 0; i < muestraK.size(); i++) {// Para cada conglomerado
            Integer seleccionado = muestraK.get(i); // número del conglomerado dentro del estrato
            // Cluster numbers count from the stratum's first row: if the stratum starts at row 3,
            // cluster 2 is row 4.
            int posConglSelecc = posEstrTablaPral + seleccionado - 1;
            resultadosParciales[i][0] = this.vista.entradaJTable.getValueAt(posConglSelecc, 1).toString();
            listaCongsMuestra.add(resultadosParciales[i][0]);
            resultadosParciales[i][1] = this.vista.entradaJTable.getValueAt(posConglSelecc, 2).toString();
            suma += Integer.parseInt(resultadosParciales[i][1]);
            resultadosParciales[i][2] = String.valueOf(muestraI.get(seleccionado).size());

            // The probability is shown as a percentage and the weight as its reciprocal, both with
            // four decimals. For example, p = 0.4 gives 40 and 2.5.
            double valor2 = calculos.getProbabilidades().get(i) * 100;
            resultadosParciales[i][3] = Formateador.formatoDecimales4.format(valor2);

            double valor3 = 1 / calculos.getProbabilidades().get(i);
            resultadosParciales[i][4] = Formateador.formatoDecimales4.format(valor3);
        }
        resultadosParciales[muestraK.size()][0] = MessageFormat.format(bundle.getString("TOTAL:"), new Object[]{});
        resultadosParciales[muestraK.size()][1] = String.valueOf(suma);
        resultadosParciales[muestraK.size()][2] = String.valueOf(tamMuestra);
        resultadosParciales[muestraK.size()][3] = "";
        resultadosParciales[muestraK.size()][4] = "";
        this.listaResultadosParciales.add(resultadosParciales); // Resultados intermedios para presentar en pantalla

        // The selected cluster names and, per stratum-plus-cluster key, the drawn units and
        // probabilities are registered for the spreadsheet builders and the within-strata sample
        // totals.
        mapaCongsMuestra.put(estratoStr, listaCongsMuestra);
        for (int i = 0; i < muestraK.size(); i++) {
            Integer seleccionado = muestraK.get(i); // número del conglomerado dentro del estrato
            String conglomerado = resultadosParciales[i][0];
            mapaSeleccionadosMuestra.put(estratoStr + conglomerado, muestraI.get(seleccionado));
            mapaProbabilidadesMuestra.put(estratoStr + conglomerado, calculos.getProbabilidades().get(i));
        }

        // One presentable table of drawn units per selected cluster, in muestraK order.
        // presentaResultados pairs these tables with the rows of resultadosParciales.
        ArrayList<String[][]> resultadosXConglomerado = new ArrayList<>();
        // Salida de los individuos de la muestra seleccionada de cada conglomerado
        for (int num = 0; num < muestraK.size(); num++) { //Cálculos para cada conglomerado
            ArrayList<Integer> muestra = muestraI.get(muestraK.get(num));
            String[][] resultadosConglomerado = getResultadosPresentables(muestra);
            resultadosXConglomerado.add(resultadosConglomerado);
        }

        return resultadosXConglomerado;
    } ///-- Fin muestra de conglomerados seleccionados para un estrato

    /**
     * Rellana el mapa indicado (hojaCalculo) con ArrayLists para registrar
     * resultados
     *
     * @param hojaCalculo Mapa vacío donde se incluirán cada uno ArrayList para
     * datos. Las keys son las mismas que para mapaTodosDatos (para generar
     * 1ArrayList por cada variable).
     * @param mapaTodosDatos
     */
    private void inicializarMapaDatosDesdeOtroMapa(HashMap<String, ArrayList> hojaCalculo, HashMap<String, ArrayList> mapaTodosDatos) {
        // With no loaded data the method returns and the sheet keeps no variable lists.
        if (mapaTodosDatos == null) {
            return; // no hay datos
        }
        for (String nombreVariable : mapaTodosDatos.keySet()) {
            hojaCalculo.put(nombreVariable, new ArrayList());
        }

    }

    /**
     * Copia una fila desde un mapa de datos hacia otro mapa de datos.
     * indiceFilaACopia similar a fila de una tabla. Índice basado en cero (una
     * copia con indiceFilaACopia = 0 copiaría los valores de primer elemento de
     * las ArrayList en mapaOrigen).
     *
     * @param mapaOrigen
     * @param indiceFilaACopiar
     * @param mapaDestino
     */
    private void copiarFilaDeMapaEnMapa(HashMap<String, ArrayList> mapaOrigen, Integer indiceFilaACopiar, HashMap<String, ArrayList> mapaDestino) {
        // Null arguments copy nothing. Every source variable must already have a list in the
        // destination, as inicializarMapaDatosDesdeOtroMapa provides.
        if (mapaOrigen == null || indiceFilaACopiar == null || mapaDestino == null) {
            return;
        }
        for (String nombreVariable : mapaOrigen.keySet()) {
            ArrayList datosVariable = mapaOrigen.get(nombreVariable);
            Object valorEnCelda = datosVariable.get(indiceFilaACopiar);
            mapaDestino.get(nombreVariable).add(valorEnCelda);
        }
    }

    /**
     * Builds the full validator from the current form. It first refreshes n, m and u. It then
     * collects names, cluster counts and populations per stratum from sub1, and names, sizes and
     * sample sizes per cluster from the data table. tipo is passed on: 0 from the Calcular button,
     * 1 from the data-table dialog.
     */
    private PluginValidador getPluginValidador(int tipo) {
        entradaPropertyChange(null);
        numEstratos = (Integer) vista.jSpinnerEstratos.getValue();
        String[] estratoH = new String[numEstratos];
        int[] numCongEstratoH = new int[numEstratos];
        int[] tamEstratoH = new int[numEstratos];
        for (int h = 0; h < numEstratos; h++) {
            estratoH[h] = sub1.entradaJTable.getValueAt(h, 0).toString();
            numCongEstratoH[h] = (Integer) sub1.entradaJTable.getValueAt(h, 1);
            tamEstratoH[h] = getPobEstrato(estratoH[h]);
        }
        int filas = vista.entradaJTable.getRowCount();
        int[] tamCongKEstratoH = new int[filas];
        String[] congK = new String[filas];
        String[] estratoK = new String[filas];
        int[] udesXCongl = new int[filas];
        for (int k = 0; k < filas; k++) {
            estratoK[k] = vista.entradaJTable.getValueAt(k, 0).toString();
            congK[k] = vista.entradaJTable.getValueAt(k, 1).toString();
            tamCongKEstratoH[k] = (Integer) vista.entradaJTable.getValueAt(k, 2);
            if (vista.jComboTipoMuestreo.getSelectedIndex() == 0) {
                udesXCongl[k] = u;
            } else {
                udesXCongl[k] = (Integer) vista.entradaJTable.getValueAt(k, 3);
            }
        }
        Integer tamMuestraEstrato = null;
        Integer tamTotalMuestra = null;
        int[] tamMuestraEstratoH = null;
        Integer numCongMuestraEstrato = null;
        Integer numCongTotalMuestra = null;
        int[] numCongMuestraEstratoH = null;
        // In within-strata mode, sub3's reparto choice fills one of three inputs: a count per
        // stratum from jNumCongl (choice 0), a total count from jNumCongl (choice 1), or
        // per-stratum counts from sub3 column 3 (choice 2).
        if (vista.jComboTipoMuestreo.getSelectedIndex() == 1) {
            if (sub3.jComboReparto.getSelectedIndex() == 0) {
                numCongMuestraEstrato = getIntegerFrom(sub3.jNumCongl);
            } else if (sub3.jComboReparto.getSelectedIndex() == 1) {
                numCongTotalMuestra = getIntegerFrom(sub3.jNumCongl);
            } else if (sub3.jComboReparto.getSelectedIndex() == 2) {
                numCongMuestraEstratoH = new int[numEstratos];
                for (int i = 0; i < numEstratos; i++) {
                    numCongMuestraEstratoH[i] = (Integer) sub3.entradaJTable.getValueAt(i, 3);
                }
            }
        }
        // Con menos de dos datos marcados no se pueden derivar n, m y u
        if (null != m && null != n && null != u) {
            // In within-strata mode n, m and u are null, so this count is skipped there.
            int numSeleccionados = 0;
            if (vista.jCheckTamMuestra.isSelected()) {
                numSeleccionados++;
            }
            if (vista.jCheckNumCongMuestra.isSelected()) {
                numSeleccionados++;
            }
            if (vista.jCheckTamMuestraCdCongl.isSelected()) {
                numSeleccionados++;
            }
            if (numSeleccionados < 2) {
                Integer cero = 0;
                this.u = this.n = this.m = cero;
            }
        }
        // The relation flags tell the validator which pair of values the user typed: n with m, or
        // n with u.
        boolean relacion_n_m = vista.jCheckTamMuestra.isSelected() && vista.jCheckNumCongMuestra.isSelected();
        boolean relacion_n_u = vista.jCheckTamMuestra.isSelected() && vista.jCheckTamMuestraCdCongl.isSelected();
        // Clusters allocated per stratum, computed with the m just refreshed.
        Map<String, Integer> numCongMuestra = new HashMap<>();
        for (int i = 0; i < numEstratos; i++) {
            String estrato = estratoH[i];
            numCongMuestra.put(estrato, getNumCongMuestra(estratoH[i]));
        }
        MuestreoConglEstratValidador validador = new MuestreoConglEstratValidador(estratoH, numCongEstratoH,
                tamEstratoH, estratoK, congK, tamCongKEstratoH, tamMuestraEstrato, tamTotalMuestra, tamMuestraEstratoH,
                numCongMuestraEstrato, numCongTotalMuestra, numCongMuestraEstratoH, udesXCongl, m, n, u, relacion_n_m,
                relacion_n_u, enFichero, enPantalla, numCongMuestra);
        validador.setTipo(tipo);
        return validador;
    }

    /**
     * Adds a second check for aggregated data. After the parent's check passes, any missing value
     * outside the two optional size variables rejects the data, with the errors shown. Individual
     * data pass here; their missing strata and clusters are filtered out after loading instead.
     */
    @Override
    public boolean compruebaDatosExternos(ComunDatos datosExternos) {
        boolean comprobacionInicial = super.compruebaDatosExternos(datosExternos);
        if (!comprobacionInicial) {
            return false;
        }
        MuestreoConglBiEstratForm formulario = (MuestreoConglBiEstratForm) getVista();
        boolean utilizaDatosAgregados = formulario.jRBDatosAgregados.isSelected();
        if (utilizaDatosAgregados) {
            ResourceBundle bundle = MuestreoBundle.getBundle();
            String variableTamanoConglomerados = bundle.getString("variable.tamano_conglomerados");
            String variableTamanoMuestral = bundle.getString("variable.tamano_muestral");
            return new ValidadorMapaDatosExternosNoTieneMissings()
                    .run(datosExternos, formPral, new VarsAIgnorar(new String[0]), new VarsAAnadir(new String[0]),
                    new VarsOpcionales(new String[]{variableTamanoConglomerados, variableTamanoMuestral}),
                    ValidadorOptions.mostrarErrores);
        }
        return true;
    }

    /**
     * Does nothing unless individual data are selected. It removes records whose stratum or
     * cluster is missing, from both the loaded data and its selected-data map, then filters
     * missing and blank entries out of the value list itself. The list is filtered last because
     * the row removals use it as the reference column.
     */
    private void filtrarEstratosYConglomeradosMissingSiEnDatosIndividuales(MuestreoConglEstratDatos datosExternos) {
        MuestreoConglBiEstratForm formulario = (MuestreoConglBiEstratForm) getVista();
        if (!formulario.jRBDatosIndividuales.isSelected()) {
            return;
        }
        ArrayList<String> valoresEstratos = datosExternos.getValoresEstratos();
        new FiltradoDeDatos().runEliminarFilasSegunMissingsEnColumna(datosExternos, valoresEstratos);
        new FiltradoDeDatos()
                .runEliminarFilasSegunMissingsEnColumna(datosExternos.getMapaDatosSeleccionados(), valoresEstratos);
        new FiltradorMissingsYBlancosEnLista().run(valoresEstratos);
        ArrayList<String> valoresConglomerados = datosExternos.getValoresConglomerados();
        new FiltradoDeDatos().runEliminarFilasSegunMissingsEnColumna(datosExternos, valoresConglomerados);
        new FiltradoDeDatos()
                .runEliminarFilasSegunMissingsEnColumna(datosExternos.getMapaDatosSeleccionados(), valoresConglomerados);
        new FiltradorMissingsYBlancosEnLista().run(valoresConglomerados);
    }
}
