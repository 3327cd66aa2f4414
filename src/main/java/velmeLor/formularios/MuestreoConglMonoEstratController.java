/*
 * Drives a form for stratified one-stage cluster sampling and keeps three tables in step. Sub1
 * lists each stratum with its cluster count. Sub2 holds, per stratum, the name, the count last
 * applied, the population size and the requested sample. The data table holds one row per cluster
 * with its size. Edits to sub1 reach sub2 and the data table through EscuchadoraCambiosSub1, and
 * edits to cluster sizes refresh the stratum sizes through EscuchadoraCambiosPrincipal.
 * calculaResultados draws each stratum's clusters using numEstratos, last set by
 * getPluginValidador or by a file load, and fills the maps that presentaResultados and
 * obtenerHojaCalculo read afterwards.
 */
package velmeLor.formularios;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatos;
import caltaBex.formularios.TablasForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.utilidades.tablas.FormatoEnterosEditor;
import caltaBex.utilidades.tablas.TablasKeyListener;
import caltaBex.validadores.FiltradoDeDatos;
import caltaBex.validadores.FiltradorMissingsYBlancosEnLista;
import caltaBex.validadores.PluginValidador;
import caltaBex.validadores.ValidadorMapaDatosExternosNoTieneMissings;
import caltaBex.validadores.ValidadorOptions;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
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

import velmeLor.calculos.VelmeLorCalculos;
import velmeLor.datos.MuestreoConglEstratDatos;
import velmeLor.peldetro.MuestreoBundle;
import velmeLor.validadores.MuestreoConglEstratValidador;

/**
 * Controlador del muestreo por conglomerados monoetápico con estratificación: en cada estrato se
 * seleccionan m_h de sus M_h conglomerados por muestreo simple aleatorio. Sub1 define los
 * conglomerados de cada estrato y Sub2 la muestra de cada estrato, en conglomerados o en
 * individuos (entonces m_h = [n_h·M_h/N_h] redondeado hacia arriba, como en el muestreo
 * monoetápico). La tabla de datos tiene una fila por conglomerado, agrupadas por estrato en el
 * orden de Sub1; las filas de Sub2 siguen también ese orden.
 */
class MuestreoConglMonoEstratController extends ComunVelmeLorController {

    private static final ResourceBundle bundle = MuestreoBundle.getBundle();
    /**
     * Original spinner border. The focus handler swaps in a thicker one and this value restores
     * it.
     */
    private final Border bordeSpins;
    private final MuestreoConglMonoEstratForm vista;
    /**
     * Records from the last accepted file load. It becomes null on reset or on a change of data
     * type, and obtenerHojaCalculo reads it only while one of the data flags is set.
     */
    private MuestreoConglEstratDatos datosExternos;
    private final Sub1ConglEstratForm sub1; // Conglomerados de cada estrato
    private final Sub2ConglEstratForm sub2; // Muestra de cada estrato
    /**
     * Dialog that hosts the data table for editing. It is rebuilt on every reset and gets its
     * validator from getPluginValidador(1).
     */
    private TablasForm formTabla1;
    /**
     * Set by the sort check box. When true, each stratum's drawn cluster numbers are sorted
     * ascending before the results are built.
     */
    private boolean ordenar;
    /**
     * At most one of these is true, and it names the kind of file the data table still matches. A
     * user edit of a cluster size or count clears both, which switches the sheet and the report to
     * manual mode.
     */
    private boolean datosIndividuales, datosAgregados;
    /** Durante la limpieza o la carga de datos los cambios de las tablas no anulan los datos cargados */
    private boolean limpiando, cargando;
    /** Mientras Sub1 rehace la tabla de datos no se recalculan los tamaños de los estratos */
    private boolean sincronizando;
    /**
     * Number of strata used by calculaResultados and presentaResultados. It is refreshed from the
     * spinner in getPluginValidador and from the file in botonAutomaticoActionPerformed.
     */
    private int numEstratos;
    /** Resultados de cada estrato: conglomerado, tamaño, probabilidad y ponderación */
    private ArrayList<String[][]> listaResultadosParciales;
    /** Conglomerados seleccionados de cada estrato */
    private HashMap<String, ArrayList<String>> mapaCongsMuestra;
    /** Probabilidad de selección de cada estrato (fracción) */
    private HashMap<String, Double> mapaProbabilidades;

    /**
     * Order matters here. The data model and both listeners are in place before the first two sub1
     * rows are inserted, so those inserts already build two blocks of two cluster rows and the
     * matching sub2 rows.
     */
    MuestreoConglMonoEstratController(MuestreoConglMonoEstratForm vista, Frame vistaParent) {
        super(vista, vistaParent);
        this.vista = vista;
        bordeSpins = vista.jSpinnerEstratos.getBorder();

        this.sub1 = new Sub1ConglEstratForm(vista, true);
        this.sub2 = new Sub2ConglEstratForm(vista, true);

        // configurarTablas must run after this, because setModel rebuilds the table columns and
        // would drop renderers installed earlier.
        establecerModeloTabla();
        vista.entradaJTable.getModel().addTableModelListener(new EscuchadoraCambiosPrincipal());
        // Sub1 arrastra a Sub2 y a la tabla de datos; el marco inicial son dos estratos de dos
        // conglomerados
        DefaultTableModel modelo1 = (DefaultTableModel) sub1.entradaJTable.getModel();
        modelo1.addTableModelListener(new EscuchadoraCambiosSub1());
        modelo1.insertRow(0, new Object[]{"1", new Integer(2)});
        modelo1.insertRow(1, new Object[]{"2", new Integer(2)});

        // Installs editors, key handling and header-coloured renderers for read-only columns on
        // the data table and on sub1's table.
        configurarTablas(vista.entradaJTable);
        configurarTablas(sub1.entradaJTable);

        // Puts every widget into the default state through the same path as the Clear button.
        botonLimpiarActionPerformed();
    }

    /**
     * Vuelve al marco inicial: datos manuales, dos estratos de dos conglomerados de tamaño 0 y
     * ninguna muestra.
     */
    public void botonLimpiarActionPerformed() {
        // While this is set, the radio button handler does not open a file load, and the table
        // listeners do not treat the reset values as user edits.
        limpiando = true;
        archivoTrabajo = null;
        datosExternos = null;

        // The first call finds no dialog. Later resets dispose the old one so that its state is
        // not carried over.
        if (null != formTabla1) {
            formTabla1.dispose();
        }
        formTabla1 = new TablasForm(vista, true, MessageFormat.format(bundle.getString("TABLA DE DATOS"), new Object[]{})) {

            @Override
            public PluginValidador getValidador() {
                return MuestreoConglMonoEstratController.this.getPluginValidador(1);
            }
        };
        vista.jBDefinirTabla.setText(MessageFormat.format(bundle.getString("DEFINIR"), new Object[]{}));
        formTabla1.setSize(420, 267);
        formTabla1.jPanelTabla.setSize(388, 177);

        vista.jRBDatosIndividuales.setSelected(true);
        vista.jSpinnerEstratos.setValue(2);
        vista.jSpinnerEstratos.setEnabled(true);
        // Each rewrite fires an UPDATE on sub1. actualizarEstrato then restores the stratum's name
        // in its block and resizes the block to two cluster rows, so with two strata the data
        // table ends with four rows.
        sub1.entradaJTable.setValueAt("1", 0, 0);
        sub1.entradaJTable.setValueAt(new Integer(2), 0, 1);
        sub1.entradaJTable.setValueAt("2", 1, 0);
        sub1.entradaJTable.setValueAt(new Integer(2), 1, 1);
        sub1.setEntradaJTableEnabled(true);
        vista.botonDefinir1.setText(MessageFormat.format(bundle.getString("DEFINIR"), new Object[]{}));
        // With two clusters per stratum, rows 0 to 3 get the cluster names 1, 2, 1, 2 and size 0.
        // The size writes fire column 2 events, and limpiando keeps those from counting as user
        // edits.
        for (int i = 0; i < vista.entradaJTable.getRowCount(); i++) {
            vista.entradaJTable.setValueAt(String.valueOf(i % 2 + 1), i, 1);
            vista.entradaJTable.setValueAt(new Integer(0), i, 2);
        }

        sub2.jRadioIndividuos.setSelected(true);
        sub2.jComboReparto.setSelectedIndex(0);
        sub2.jTamMuestra.setValue(0);
        // Column 3 of sub2 is the requested sample per stratum, read by getNumCongMuestra and by
        // the validator.
        for (int i = 0; i < sub2.entradaJTable.getRowCount(); i++) {
            sub2.entradaJTable.setValueAt(new Integer(0), i, 3);
        }

        vista.jCheckOrdenar.setSelected(false);
        vista.jCheckFichero.setSelected(false);
        vista.jCheckPantalla.setSelected(true);
        // Nothing is loaded now, so the sheet and the report fall back to manual mode.
        datosIndividuales = datosAgregados = false;

        // The selected data option may have changed, so the focus order is rebuilt.
        setPluginTransversalPolicy();
        limpiando = false;
    }

    /**
     * Selecciona los conglomerados de cada estrato. La tabla de resultados tiene una fila de
     * cabecera, una por estrato y la de totales: población y muestra en individuos y en
     * conglomerados.
     */
    public String[][] calculaResultados() {
        // Fresh collections on every run mean that obtenerHojaCalculo only ever sees the latest
        // draw.
        listaResultadosParciales = new ArrayList<>();
        mapaCongsMuestra = new HashMap<>();
        mapaProbabilidades = new HashMap<>();

        // Row 0 holds the headings, rows 1 to numEstratos hold one stratum each, and the last row
        // holds the totals. The columns are stratum, population and sample in individuals, then
        // population and sample in clusters.
        resultados = new String[numEstratos + 2][5];
        resultados[0][0] = MessageFormat.format(bundle.getString("ESTRATO"), new Object[]{});
        resultados[0][1] = MessageFormat.format(bundle.getString("POBLACIÓN"), new Object[]{});
        resultados[0][2] = MessageFormat.format(bundle.getString("MUESTRA"), new Object[]{});
        resultados[0][3] = MessageFormat.format(bundle.getString("POBLACIÓN"), new Object[]{});
        resultados[0][4] = MessageFormat.format(bundle.getString("MUESTRA"), new Object[]{});
        // Running sums of the four numeric columns, kept in the same order as the fila array
        // below.
        int[] totales = new int[4];

        for (int h = 0; h < numEstratos; h++) {
            String estrato = sub1.entradaJTable.getValueAt(h, 0).toString();
            int numConglomerados = (Integer) sub1.entradaJTable.getValueAt(h, 1);
            // Computed before numCongMuestra, because a sample given in individuals is converted
            // into clusters using this total.
            int totalPob = getPobEstrato(h);
            int numCongMuestra = getNumCongMuestra(h, numConglomerados, totalPob);
            // First data-table row of the stratum. The draw returns numbers from 1 to
            // numConglomerados that are local to the stratum.
            int inicio = getInicioEstrato(h);

            VelmeLorCalculos calculos = new VelmeLorCalculos(numConglomerados, numCongMuestra);
            double probabilidad = calculos.getProbabilidadSeleccion();
            calculos.generarMuestraSimpleAleatoria();
            // Waits, checking every 50 ms, until the calculator reports 100 percent before the
            // sample is read. An interrupted sleep is ignored and the wait goes on.
            while (calculos.getPorcentaje() < 100) {
                try {
                    Thread.sleep(50);
                } catch (Exception e) {
                }
            }
            ArrayList<Long> muestra = calculos.getMuestraSimpleAleatoria();
            // Sorting only changes the display order. The set of clusters drawn and their sizes
            // stay the same.
            if (ordenar) {
                Collections.sort(muestra);
            }

            // Conglomerados seleccionados (la muestra numera desde 1 los del estrato)
            String[][] parciales = new String[muestra.size() + 1][4];
            ArrayList<String> congs = new ArrayList<>();
            int tamMuestra = 0;
            for (int i = 0; i < muestra.size(); i++) {
                // Example: if earlier strata have 3 clusters, inicio is 3, so drawn number 2 maps
                // to data row 4.
                int fila = inicio + muestra.get(i).intValue() - 1;
                parciales[i][0] = vista.entradaJTable.getValueAt(fila, 1).toString();
                parciales[i][1] = vista.entradaJTable.getValueAt(fila, 2).toString();
                // All clusters of a stratum share its probability. For example, 0.25 is shown as
                // 25 percent with a weight of 4.
                parciales[i][2] = Formateador.formatoDecimales4.format(probabilidad * 100);
                parciales[i][3] = Formateador.formatoDecimales4.format(1 / probabilidad);
                // The sample size in individuals is the sum of the drawn clusters' sizes, which
                // can differ from the number requested in sub2.
                tamMuestra += (Integer) vista.entradaJTable.getValueAt(fila, 2);
                congs.add(parciales[i][0]);
            }
            // The closing row of each stratum's table totals only the size column.
            parciales[muestra.size()][0] = MessageFormat.format(bundle.getString("TOTAL:"), new Object[]{});
            parciales[muestra.size()][1] = String.valueOf(tamMuestra);
            parciales[muestra.size()][2] = "";
            parciales[muestra.size()][3] = "";
            listaResultadosParciales.add(parciales);
            mapaCongsMuestra.put(estrato, congs);
            mapaProbabilidades.put(estrato, probabilidad);

            // This order must match the headings above and the column widths used in
            // presentaResultados.
            int[] fila = {totalPob, tamMuestra, numConglomerados, numCongMuestra};
            resultados[h + 1][0] = estrato;
            for (int j = 0; j < 4; j++) {
                resultados[h + 1][j + 1] = String.valueOf(fila[j]);
                totales[j] += fila[j];
            }
            // Capped at 99 so that progress reaches 100 only after the totals row is filled. With
            // 3 strata it reports 33, 66 and 99, then 100.
            porcentajeCalculado = Math.min(99, (h + 1) * 100 / numEstratos);
        }
        resultados[numEstratos + 1][0] = MessageFormat.format(bundle.getString("TOTAL:"), new Object[]{});
        for (int j = 0; j < 4; j++) {
            resultados[numEstratos + 1][j + 1] = String.valueOf(totales[j]);
        }
        porcentajeCalculado = 100;
        return resultados;
    }

    /**
     * Reads resultados and listaResultadosParciales, so it depends on an earlier
     * calculaResultados. Per-stratum tables appear only for on-screen output, and a note with the
     * file path appears only for file output.
     */
    public void presentaResultados() {
        Presentador presentadora = new Presentador(formPral);
        presentadora.setMetodo("conglomeradosMonoEstrat");
        presentadora.presentaTitulo(vista.titulo);

        // File details are printed only for loaded data; manual data print none. Aggregated data
        // also name the size variable.
        if (datosIndividuales) {
            presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, MessageFormat.format(bundle.getString("DATOS INDIVIDUALES"), new Object[]{}), mapaSeleccion,
                    new String[]{bundle.getString("variable.estratos"), bundle.getString("variable.conglomerados")});
        } else if (datosAgregados) {
            presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, MessageFormat.format(bundle.getString("DATOS AGREGADOS"), new Object[]{}), mapaSeleccion,
                    new String[]{bundle.getString("variable.estratos"), bundle.getString("variable.conglomerados"), bundle.getString("variable.tamano_conglomerados")});
        }
        presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"), new Object[]{}), "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

        String[] nombre_Campos = {MessageFormat.format(bundle.getString("MUESTRA DEFINIDA EN:"), new Object[]{}),
            MessageFormat.format(bundle.getString("REPARTO DE LA MUESTRA:"), new Object[]{})};
        // Reports the unit chosen in sub2 and the current choice in its allocation combo box.
        String[] valor_Campos = {MessageFormat.format(bundle.getString(sub2.jRadioIndividuos.isSelected() ? "INDIVIDUOS" : "CONGLOMERADOS"), new Object[]{}),
            sub2.jComboReparto.getSelectedItem().toString()};
        presentadora.presentaDatos(nombre_Campos, valor_Campos, 200, 300);
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

        // Three group headings sit over five columns. The widths 120 and 140 span the two columns
        // of 60 and the two columns of 70 passed below.
        String[] cbs = {"", MessageFormat.format(bundle.getString("TAMAÑO"), new Object[]{}),
            MessageFormat.format(bundle.getString("Nº DE CONGLOMERADOS"), new Object[]{})};
        presentadora.construyeCabecerasResultados(cbs, new int[]{80, 120, 140});
        presentadora.construyeValoresResultados(resultados, new int[]{80, 60, 60, 70, 70});
        presentadora.presentaResultados();
        presentadora.insertaSalto();
        presentadora.insertaSalto();

        // One table per stratum, in sub1 order, matched by index to listaResultadosParciales.
        if (enPantalla) {
            for (int h = 0; h < numEstratos; h++) {
                String estrato = sub1.entradaJTable.getValueAt(h, 0).toString();
                presentadora.insertaCadena(MessageFormat.format(bundle.getString("CONGLOMERADOS SELECCIONADOS PARA EL ESTRATO {0}:"), estrato), "Tahoma", 12, Color.BLACK, true, false, false);
                presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                cbs = new String[]{MessageFormat.format(bundle.getString("CONGLOMERADO"), new Object[]{}),
                    MessageFormat.format(bundle.getString("TAMAÑO"), new Object[]{}),
                    MessageFormat.format(bundle.getString("PROBABILIDAD"), new Object[]{}),
                    MessageFormat.format(bundle.getString("PONDERACIÓN"), new Object[]{})};
                presentadora.construyeCabecerasResultados(cbs, new int[]{100, 60, 80, 80});
                presentadora.construyeValoresResultados(listaResultadosParciales.get(h), new int[]{100, 60, 80, 80});
                presentadora.presentaResultados();
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }
        }

        if (enFichero) {
            // Without the on-screen tables before it, the file note gets its own heading.
            if (!enPantalla) {
                presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS :"), new Object[]{}), "Tahoma", 12, Color.BLACK, true, false, false);
            }
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.insertaCadena(MessageFormat.format(bundle.getString("*RESULTADOS GUARDADOS EN: {0}"), fichero.getAbsolutePath()), "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }
        presentadora = null;
    }

    /**
     * Carga los estratos y conglomerados de un fichero: con datos individuales el tamaño de cada
     * conglomerado es su número de registros; con datos agregados, la suma de su variable de
     * tamaño.
     */
    public void botonAutomaticoActionPerformed(ActionEvent evt) {
        // Re-enabled first, so a load that fails the check leaves stratum editing open.
        sub1.setEntradaJTableEnabled(true);
        vista.botonDefinir1.setText(MessageFormat.format(bundle.getString("DEFINIR"), new Object[]{}));
        vista.jSpinnerEstratos.setEnabled(true);

        JButton origen = (JButton) evt.getSource();
        // The button's name decides the kind of load. The next line compares against the same
        // localized text to turn that into a boolean.
        String tipoCarga = origen.getName().equalsIgnoreCase("Datos Individuales") ? bundle.getString("DATOS INDIVIDUALES") : bundle.getString("DATOS AGREGADOS");
        boolean agregados = tipoCarga.equalsIgnoreCase(MessageFormat.format(bundle.getString("DATOS AGREGADOS"), new Object[]{}));

        // Kept so that a load which fails the check puts the earlier data back.
        MuestreoConglEstratDatos datosAnteriores = datosExternos;
        if (null == formPral) {
            datosExternos = new MuestreoConglEstratDatos(tipoCarga, vista, null, null);
        } else {
            datosExternos = new MuestreoConglEstratDatos(tipoCarga, vista, formPral.getProgressBar(), formPral.getLabelProgreso());
        }
        if (!comprobarDatosExternos(datosExternos)) {
            datosExternos = datosAnteriores;
            return;
        }
        // Applies only to individual data: records lacking a stratum or a cluster are dropped
        // before anything is counted.
        filtrarEstratosYConglomeradosMissingSiEnDatosIndividuales(datosExternos);

        // The names, counts and sizes written below fire table events. cargando keeps those events
        // from clearing the data flags, which are set at the end.
        cargando = true;
        ArrayList<String> estratos = datosExternos.getDistintValoresEstratos();
        numEstratos = estratos.size();
        // Strata keep the order in which the data object lists them, and the data-table blocks
        // follow that same order.
        vista.jSpinnerEstratos.setValue(numEstratos);
        int i = 0;
        for (String estrato : estratos) {
            sub1.entradaJTable.setValueAt(estrato, i, 0);
            // Setting a count fires an UPDATE on sub1. Its listener resizes that stratum's block
            // of data rows before the names and sizes below are written.
            sub1.entradaJTable.setValueAt(new Integer(datosExternos.getDistintValoresConglomerados(estrato).size()), i, 1);
            i++;
        }
        // The second pass walks strata and clusters in the same order as the first, so row i holds
        // the i-th cluster overall.
        i = 0;
        for (String estrato : estratos) {
            for (String conglomerado : datosExternos.getDistintValoresConglomerados(estrato)) {
                int tamaño = 0;
                if (agregados) {
                    // For aggregated data, each value is truncated to int before summing, so 2.7
                    // and 3.6 give 5.
                    for (double t : datosExternos.getValoresTamañoPoblacional(estrato, conglomerado)) {
                        tamaño += (int) t;
                    }
                } else {
                    // For individual data, the size is the number of records in the stratum whose
                    // cluster matches this one, ignoring case.
                    for (String c : datosExternos.getValoresConglomerados(estrato)) {
                        if (c.equalsIgnoreCase(conglomerado)) {
                            tamaño++;
                        }
                    }
                }
                vista.entradaJTable.setValueAt(conglomerado, i, 1);
                vista.entradaJTable.setValueAt(tamaño, i, 2);
                i++;
            }
        }
        cargando = false;
        datosAgregados = agregados;
        // Set only after cargando is cleared; exactly one of the two flags ends up true.
        datosIndividuales = !agregados;

        // El marco viene del fichero: no se editan estratos ni conglomerados hasta limpiar
        sub1.setEntradaJTableEnabled(false);
        vista.botonDefinir1.setText(MessageFormat.format(bundle.getString("VER"), new Object[]{}));
        vista.jSpinnerEstratos.setEnabled(false);
        setPluginTransversalPolicy();
    }

    public void botonCalcularActionPerformed(ActionEvent evt) {
        presentaErrores_Resultados(getPluginValidador(0));
    }

    /**
     * tipo 0 valida todo al calcular; tipo 1, solo los tamaños de los conglomerados al aceptar la
     * tabla de datos. La muestra de cada estrato es la de la columna 3 de Sub2 (cargada,
     * repartida o escrita allí), en individuos o en conglomerados.
     */
    private PluginValidador getPluginValidador(int tipo) {
        // Also refreshes the numEstratos field that calculaResultados and presentaResultados later
        // use.
        numEstratos = (Integer) vista.jSpinnerEstratos.getValue();
        String[] estratoH = new String[numEstratos];
        int[] numCongEstratoH = new int[numEstratos];
        int[] tamEstratoH = new int[numEstratos];
        int[] muestraH = new int[numEstratos];
        for (int h = 0; h < numEstratos; h++) {
            estratoH[h] = sub1.entradaJTable.getValueAt(h, 0).toString();
            numCongEstratoH[h] = (Integer) sub1.entradaJTable.getValueAt(h, 1);
            // Stratum sizes are summed from the data-table blocks rather than copied from sub2
            // column 2.
            tamEstratoH[h] = getPobEstrato(h);
            muestraH[h] = (Integer) sub2.entradaJTable.getValueAt(h, 3);
        }
        int filas = vista.entradaJTable.getRowCount();
        String[] estratoK = new String[filas];
        String[] congK = new String[filas];
        int[] tamCongKEstratoH = new int[filas];
        for (int k = 0; k < filas; k++) {
            estratoK[k] = vista.entradaJTable.getValueAt(k, 0).toString();
            congK[k] = vista.entradaJTable.getValueAt(k, 1).toString();
            tamCongKEstratoH[k] = (Integer) vista.entradaJTable.getValueAt(k, 2);
        }
        // The same sample array goes into the individuals slot or the clusters slot, and the other
        // slot gets null.
        boolean individuos = sub2.jRadioIndividuos.isSelected();
        MuestreoConglEstratValidador validador = new MuestreoConglEstratValidador(estratoH, numCongEstratoH, tamEstratoH,
                estratoK, congK, tamCongKEstratoH, null, null, individuos ? muestraH : null, null, null,
                individuos ? null : muestraH, enFichero, enPantalla);
        validador.setTipo(tipo);
        return validador;
    }

    /**
     * Primera fila de la tabla de datos del estrato h: los estratos anteriores ocupan tantas filas
     * como conglomerados tienen en Sub2.
     */
    private int getInicioEstrato(int h) {
        // Reads sub2 column 1, the count last applied to the data table, so the result stays right
        // while sub1 already holds a new count that has not been applied yet.
        int inicio = 0;
        for (int j = 0; j < h; j++) {
            // Negative counts add nothing. Example: counts 3, 2 and 4 give a start of 5 for h = 2.
            inicio += Math.max(0, (Integer) sub2.entradaJTable.getValueAt(j, 1));
        }
        return inicio;
    }

    /**
     * Tamaño del estrato h: suma de los tamaños de sus conglomerados.
     */
    private int getPobEstrato(int h) {
        int inicio = getInicioEstrato(h);
        // The end is clipped to the table length, so a block that reaches past the last row sums
        // only the rows that exist.
        int fin = Math.min(vista.entradaJTable.getRowCount(), inicio + Math.max(0, (Integer) sub2.entradaJTable.getValueAt(h, 1)));
        int pob = 0;
        for (int f = inicio; f < fin; f++) {
            pob += (Integer) vista.entradaJTable.getValueAt(f, 2);
        }
        return pob;
    }

    /**
     * Conglomerados a seleccionar en el estrato h. Con la muestra en individuos se toman los
     * conglomerados necesarios para cubrirla: n=25, M=10, N=120 da 250/120 = 2,08, es decir, 3.
     */
    private int getNumCongMuestra(int h, int numConglomerados, int totalPob) {
        int muestra = (Integer) sub2.entradaJTable.getValueAt(h, 3);
        if (sub2.jRadioIndividuos.isSelected()) {
            // The cast to double comes before the product, so 25 times 10 over 120 is not cut to 2
            // by integer division. Math.ceil then rounds any fraction up.
            return (int) Math.ceil((double) muestra * numConglomerados / totalPob);
        }
        // A sample given in clusters is used as entered.
        return muestra;
    }

    void configurarTablas(JTable tabla) {
        tabla.setRowSelectionAllowed(false);
        tabla.setCellSelectionEnabled(true);
        // Ends an open cell edit when the table loses focus, so a typed value is stored before any
        // button reads it.
        tabla.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        tabla.addKeyListener(new TablasKeyListener(tabla));
        // Integer columns use the formatted whole-number editor. String columns get a plain field
        // with a thick black border.
        tabla.setDefaultEditor(Integer.class, new FormatoEnterosEditor(new JTextField()));
        JTextField txt = new JTextField();
        txt.setBorder(BorderFactory.createLineBorder(Color.BLACK, 2));
        tabla.setDefaultEditor(String.class, new DefaultCellEditor(txt));
        // Las columnas no editables se pintan con el fondo de la cabecera
        for (int i = 0; i < tabla.getColumnCount(); i++) {
            // Editability is read from row 0 for each column. This suits a model that decides by
            // column only, as the data table model does.
            if (!tabla.getModel().isCellEditable(0, i)) {
                DefaultTableCellRenderer render = new DefaultTableCellRenderer();
                render.setBackground(tabla.getTableHeader().getBackground());
                render.setHorizontalAlignment(SwingConstants.CENTER);
                tabla.getColumnModel().getColumn(i).setCellRenderer(render);
            }
        }
    }

    /**
     * Modelo de la tabla de datos: estrato, conglomerado y tamaño (solo este es editable).
     */
    private void establecerModeloTabla() {
        String[] cabeceras = {MessageFormat.format(bundle.getString("ESTRATO"), new Object[]{}),
            MessageFormat.format(bundle.getString("CONGLOMERADOS"), new Object[]{}),
            MessageFormat.format(bundle.getString("TAMAÑO DEL CONGLOMERADO"), new Object[]{})};
        // Starts with no rows; EscuchadoraCambiosSub1 creates them as strata and clusters are
        // defined.
        vista.entradaJTable.setModel(new DefaultTableModel(new Object[0][3], cabeceras) {

            // These column classes select the editors installed in configurarTablas, so the size
            // column gets the whole-number editor.
            Class[] types = new Class[]{String.class, String.class, Integer.class};
            // Only sizes are editable. Stratum and cluster names follow sub1 or the loaded file.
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
        vista.entradaJTable.getColumnModel().getColumn(0).setPreferredWidth(60);
        vista.entradaJTable.getColumnModel().getColumn(1).setPreferredWidth(100);
        vista.entradaJTable.getColumnModel().getColumn(2).setPreferredWidth(150);
    }

    /**
     * La tabla de datos se edita en su diálogo; si no se acepta, se restauran los valores.
     */
    void jBDefinirTablaActionPerformed(ActionEvent evt) {
        // Only column 2 can change in the dialog, so saving the sizes is enough to undo it.
        int numFilas = vista.entradaJTable.getRowCount();
        Object[] tamañosAntes = new Object[numFilas];
        for (int i = 0; i < numFilas; i++) {
            tamañosAntes[i] = vista.entradaJTable.getValueAt(i, 2);
        }
        // Moves the scroll pane holding the data table into the dialog.
        formTabla1.jPanelTabla.add(vista.jScrollPane1);
        formTabla1.setLocationRelativeTo(vista);
        // Saved because restoring the sizes below fires column 2 events, and those clear both
        // flags.
        boolean individualesAntes = datosIndividuales, agregadosAntes = datosAgregados;
        // isAceptado is read right after this call, so the code depends on setVisible returning
        // only once the dialog has closed.
        formTabla1.setVisible(true);
        if (!formTabla1.isAceptado()) {
            for (int i = 0; i < numFilas; i++) {
                vista.entradaJTable.setValueAt(tamañosAntes[i], i, 2);
            }
            // Restored after the size rewrite, so the loaded-data state survives a cancel.
            datosIndividuales = individualesAntes;
            datosAgregados = agregadosAntes;
        } else {
            vista.jBDefinirTabla.setText(MessageFormat.format(bundle.getString("VER"), new Object[]{}));
        }
    }

    void botonDefinir1ActionPerformed(ActionEvent evt) {
        sub1.setLocationRelativeTo(vista.botonDefinir1);
        sub1.setVisible(true);
    }

    /**
     * Los diálogos secundarios acompañan a la ventana cuando se mueve.
     */
    void formComponentMoved(ComponentEvent evt) {
        sub1.setLocationRelativeTo(vista.botonDefinir1);
        sub2.setLocationRelativeTo(vista);
    }

    void botonDefinir2ActionPerformed(ActionEvent evt) {
        sub2.setLocationRelativeTo(vista);
        sub2.setVisible(true);
    }

    void jRBDatosKeyPressed(KeyEvent evt) {
        // The up and down arrow keys toggle between the two data-type options.
        if (evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_UP) {
            if (vista.jRBDatosAgregados.isSelected()) {
                vista.jRBDatosIndividuales.setSelected(true);
            } else if (vista.jRBDatosIndividuales.isSelected()) {
                vista.jRBDatosAgregados.setSelected(true);
            }
        }
    }

    /**
     * Cambiar el tipo de datos descarta los cargados y, salvo al limpiar, abre la carga del nuevo
     * tipo.
     */
    void jRadioButtonsItemStateChanged(ItemEvent evt) {
        // Selecting one option also deselects the other. Handling only the SELECTED event makes
        // the work run once per switch.
        if (evt.getStateChange() != ItemEvent.SELECTED) {
            return;
        }
        // Any change of data type discards the loaded file and unlocks the stratum count.
        datosExternos = null;
        datosAgregados = datosIndividuales = false;
        vista.jSpinnerEstratos.setEnabled(true);
        // Only the load button that matches the selected option stays enabled.
        JButton boton = vista.jRBDatosAgregados.isSelected() ? vista.botonAutomatico2 : vista.botonAutomatico1;
        vista.botonAutomatico2.setEnabled(vista.jRBDatosAgregados.isSelected());
        vista.botonAutomatico1.setEnabled(vista.jRBDatosIndividuales.isSelected());
        // During a reset the new selection must not open a file load.
        if (!limpiando) {
            boton.doClick();
        }
        setPluginTransversalPolicy();
    }

    /**
     * A thick dark border marks focus; jSpinnerEstratosFocusLost puts the saved border back.
     */
    void jSpinnerEstratosFocusGained(FocusEvent evt) {
        ((JSpinner) evt.getComponent()).setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
    }

    void jSpinnerEstratosFocusLost(FocusEvent evt) {
        ((JSpinner) evt.getComponent()).setBorder(bordeSpins);
    }

    /**
     * Los estratos nuevos se numeran por su posición y tienen dos conglomerados; al reducir se
     * quitan los últimos.
     */
    void jSpinnerEstratosStateChanged(ChangeEvent evt) {
        int filas = (Integer) vista.jSpinnerEstratos.getValue();
        DefaultTableModel modelo = (DefaultTableModel) sub1.entradaJTable.getModel();
        // Growing the count adds rows named by position, each with two clusters: going from 2 to 4
        // adds "3" and "4". Each added row fires an INSERT that builds its block in the data
        // table.
        while (filas > modelo.getRowCount()) {
            modelo.addRow(new Object[]{String.valueOf(modelo.getRowCount() + 1), new Integer(2)});
        }
        // Rows are removed from the end. Each removal fires a DELETE that drops that stratum's
        // block and its sub2 row.
        while (filas < modelo.getRowCount()) {
            modelo.removeRow(modelo.getRowCount() - 1);
        }
    }

    void CheckOrdenarItemStateChanged(ItemEvent evt) {
        // Any other state change leaves the flag as it is.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            ordenar = true;
        } else if (evt.getStateChange() == ItemEvent.DESELECTED) {
            ordenar = false;
        }
    }

    public void setPluginTransversalPolicy() {
        Vector order = new Vector(16);
        // Only the selected data option and its load button join the focus order, and the spinner
        // joins only while strata are editable.
        if (vista.jRBDatosIndividuales.isSelected()) {
            order.add(vista.jRBDatosIndividuales);
            order.add(vista.botonAutomatico1);
        } else {
            order.add(vista.jRBDatosAgregados);
            order.add(vista.botonAutomatico2);
        }
        if (vista.jSpinnerEstratos.isEnabled()) {
            order.add(vista.jSpinnerEstratos);
        }
        order.add(vista.botonDefinir1);
        order.add(vista.jBDefinirTabla);
        order.add(vista.botonDefinir2);
        order.add(vista.jCheckOrdenar);
        order.add(vista.jCheckPantalla);
        order.add(vista.jCheckFichero);
        order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);
        order.add(vista.botonCerrar);
        vista.setFocusTraversalPolicy(new PluginsFocusTraversalPolicy(order));
    }

    /**
     * Sin datos cargados, la hoja empieza por el estrato y el conglomerado.
     */
    @Override
    public ArrayList<String> obtenerOrdenEnHojaCalculo() {
        ArrayList<String> orden;
        // Manual mode names its own first columns. Loaded data take their column order from the
        // superclass, and a null from there is returned unchanged.
        if (!datosIndividuales && !datosAgregados) {
            orden = new ArrayList<>();
            orden.add(MessageFormat.format(bundle.getString("ESTRATO"), new Object[]{}));
            orden.add(MessageFormat.format(bundle.getString("CONGLOMERADO"), new Object[]{}));
        } else {
            orden = super.obtenerOrdenEnHojaCalculo();
            if (null == orden) {
                return null;
            }
        }
        // Probability and weight come last in every non-null result, matching the keys written by
        // obtenerHojaCalculo.
        orden.add(MessageFormat.format(bundle.getString("PROBABILIDAD"), new Object[]{}));
        orden.add(MessageFormat.format(bundle.getString("PONDERACIÓN"), new Object[]{}));
        return orden;
    }

    /**
     * Hoja de la muestra: con datos individuales, todos los registros de los conglomerados
     * seleccionados; con datos agregados, el registro de cada conglomerado; sin datos, el estrato
     * y el conglomerado. Cada fila lleva la probabilidad (%) y la ponderación de su estrato.
     */
    @Override
    public HashMap<String, ArrayList> obtenerHojaCalculo() {
        // Depends on calculaResultados having filled mapaProbabilidades and mapaCongsMuestra for
        // every stratum listed in sub1.
        HashMap<String, ArrayList> hojaCalculo = new HashMap<>();
        ArrayList<String> estratos = new ArrayList<>(), conglomerados = new ArrayList<>();
        ArrayList<Double> probs = new ArrayList<>(), ponds = new ArrayList<>();
        for (int h = 0; h < sub1.entradaJTable.getRowCount(); h++) {
            String estrato = sub1.entradaJTable.getValueAt(h, 0).toString();
            double probabilidad = mapaProbabilidades.get(estrato);
            for (String conglomerado : mapaCongsMuestra.get(estrato)) {
                // Number of sheet rows this cluster produces. It stays 1 for manual data and for
                // aggregated data.
                int registros = 1;
                if (datosIndividuales || datosAgregados) {
                    HashMap<String, ArrayList> datosCong = datosExternos.getValoresTodosDatosConglomeradoSgEstrato(conglomerado, estrato);
                    for (String clave : datosCong.keySet()) {
                        ArrayList valores = datosCong.get(clave);
                        // Individual data keep every record of the cluster, while aggregated data
                        // keep only the first value of each column. The count from the last column
                        // read sets how many probability and weight rows follow.
                        registros = datosIndividuales ? valores.size() : 1;
                        if (!hojaCalculo.containsKey(clave)) {
                            hojaCalculo.put(clave, new ArrayList());
                        }
                        hojaCalculo.get(clave).addAll(valores.subList(0, registros));
                    }
                } else {
                    estratos.add(estrato);
                    conglomerados.add(conglomerado);
                }
                // One probability entry and one weight entry per row written keep these columns
                // aligned with the data. Example: probability 0.2 with 5 records adds five rows of
                // 20 and 5.
                for (int r = 0; r < registros; r++) {
                    probs.add(probabilidad * 100);
                    ponds.add(1 / probabilidad);
                }
            }
        }
        // The stratum and cluster columns are stored only in manual mode, with one row per drawn
        // cluster.
        if (!datosIndividuales && !datosAgregados) {
            hojaCalculo.put(MessageFormat.format(bundle.getString("ESTRATO"), new Object[]{}), estratos);
            hojaCalculo.put(MessageFormat.format(bundle.getString("CONGLOMERADO"), new Object[]{}), conglomerados);
        }
        hojaCalculo.put(MessageFormat.format(bundle.getString("PROBABILIDAD"), new Object[]{}), probs);
        hojaCalculo.put(MessageFormat.format(bundle.getString("PONDERACIÓN"), new Object[]{}), ponds);
        return hojaCalculo;
    }

    /**
     * Los datos agregados no pueden tener valores ausentes.
     */
    @Override
    public boolean compruebaDatosExternos(ComunDatos datosExternos) {
        // The superclass checks run first, and failing any of them ends the check.
        if (!super.compruebaDatosExternos(datosExternos)) {
            return false;
        }
        // Only aggregated loads get the extra check, which rejects data with absent values and
        // shows the errors.
        if (vista.jRBDatosAgregados.isSelected()) {
            return new ValidadorMapaDatosExternosNoTieneMissings().run(datosExternos, formPral, ValidadorOptions.mostrarErrores);
        }
        return true;
    }

    /**
     * Con datos individuales se descartan los registros sin estrato o sin conglomerado.
     */
    private void filtrarEstratosYConglomeradosMissingSiEnDatosIndividuales(MuestreoConglEstratDatos datosExternos) {
        // Aggregated data are left as they are.
        if (!vista.jRBDatosIndividuales.isSelected()) {
            return;
        }
        // Rows without a stratum are removed from both the full data and the selected-data map.
        // The stratum list itself is cleaned only after both row filters have used it, and the
        // cluster column then gets the same treatment.
        ArrayList<String> valoresEstratos = datosExternos.getValoresEstratos();
        new FiltradoDeDatos().runEliminarFilasSegunMissingsEnColumna(datosExternos, valoresEstratos);
        new FiltradoDeDatos().runEliminarFilasSegunMissingsEnColumna(datosExternos.getMapaDatosSeleccionados(), valoresEstratos);
        new FiltradorMissingsYBlancosEnLista().run(valoresEstratos);
        ArrayList<String> valoresConglomerados = datosExternos.getValoresConglomerados();
        new FiltradoDeDatos().runEliminarFilasSegunMissingsEnColumna(datosExternos, valoresConglomerados);
        new FiltradoDeDatos().runEliminarFilasSegunMissingsEnColumna(datosExternos.getMapaDatosSeleccionados(), valoresConglomerados);
        new FiltradorMissingsYBlancosEnLista().run(valoresConglomerados);
    }

    /**
     * Recalcula en la columna 2 de Sub2 el tamaño de cada estrato.
     */
    private void actualizarTamañosEstratos() {
        // Covers every sub2 row. A row whose size has not changed is left unwritten, so it fires
        // no needless event.
        for (int h = 0; h < sub2.entradaJTable.getRowCount(); h++) {
            Integer pob = getPobEstrato(h);
            if (!pob.equals(sub2.entradaJTable.getValueAt(h, 2))) {
                sub2.entradaJTable.setValueAt(pob, h, 2);
            }
        }
    }

    /**
     * Lleva los cambios de Sub1 a Sub2 y a la tabla de datos. Sub2 guarda todavía el nombre y el
     * número de conglomerados anteriores de cada estrato, con los que se localiza su bloque de
     * filas en la tabla de datos.
     */
    private class EscuchadoraCambiosSub1 implements TableModelListener {

        @Override
        public void tableChanged(TableModelEvent e) {
            DefaultTableModel datos = (DefaultTableModel) vista.entradaJTable.getModel();
            // While this is set, EscuchadoraCambiosPrincipal ignores the row inserts and removals
            // below, which would otherwise recompute sizes against a half-updated layout. Sizes
            // are recomputed once at the end.
            sincronizando = true;
            try {
                // Inserted strata are handled in order. Each block goes right after the blocks of
                // earlier strata, and then its sub2 row is added so that later strata see its
                // count.
                if (e.getType() == TableModelEvent.INSERT) {
                    for (int i = e.getFirstRow(); i <= e.getLastRow(); i++) {
                        String estrato = sub1.entradaJTable.getValueAt(i, 0).toString();
                        int numCong = (Integer) sub1.entradaJTable.getValueAt(i, 1);
                        int inicio = getInicioEstrato(i);
                        for (int k = 0; k < numCong; k++) {
                            datos.insertRow(inicio + k, new Object[]{estrato, String.valueOf(k + 1), new Integer(0)});
                        }
                        ((DefaultTableModel) sub2.entradaJTable.getModel()).insertRow(i, new Object[]{estrato, numCong, new Integer(0), new Integer(0)});
                    }
                } else if (e.getType() == TableModelEvent.DELETE) {
                    // Deleted from last to first so that getInicioEstrato still finds the sub2
                    // rows of earlier strata. Sub2 still holds the deleted stratum's count, which
                    // tells how many rows to remove.
                    for (int i = e.getLastRow(); i >= e.getFirstRow(); i--) {
                        int inicio = getInicioEstrato(i);
                        int numCong = Math.max(0, (Integer) sub2.entradaJTable.getValueAt(i, 1));
                        // Removing repeatedly at the same index takes out the whole block, and the
                        // row-count test stops at the end of the table.
                        for (int k = 0; k < numCong && inicio < datos.getRowCount(); k++) {
                            datos.removeRow(inicio);
                        }
                        ((DefaultTableModel) sub2.entradaJTable.getModel()).removeRow(i);
                    }
                } else if (e.getType() == TableModelEvent.UPDATE && e.getFirstRow() >= 0) {
                    for (int i = e.getFirstRow(); i <= Math.min(e.getLastRow(), sub1.entradaJTable.getRowCount() - 1); i++) {
                        actualizarEstrato(i, datos);
                    }
                    // Renaming a stratum keeps the loaded-data state. Changing a count outside
                    // reset and load marks the data as manual.
                    if (e.getColumn() != 0 && !limpiando && !cargando) {
                        datosIndividuales = datosAgregados = false;
                    }
                }
            } finally {
                sincronizando = false;
            }
            // Runs after sincronizando is cleared, once for the whole change.
            actualizarTamañosEstratos();
        }

        /**
         * Cambia el nombre del estrato i en su bloque de filas y ajusta el número de filas al
         * número de conglomerados (las nuevas, numeradas a continuación y de tamaño 0).
         */
        private void actualizarEstrato(int i, DefaultTableModel datos) {
            // The new count is compared with the old count in sub2 to decide which rows to keep,
            // drop or add.
            String estrato = sub1.entradaJTable.getValueAt(i, 0).toString();
            int numCong = Math.max(0, (Integer) sub1.entradaJTable.getValueAt(i, 1));
            int numCongAnt = Math.max(0, (Integer) sub2.entradaJTable.getValueAt(i, 1));
            int inicio = getInicioEstrato(i);
            for (int k = 0; k < Math.min(numCong, numCongAnt); k++) {
                // Only names that differ are written, which limits events on the data table.
                if (!estrato.equals(datos.getValueAt(inicio + k, 0))) {
                    datos.setValueAt(estrato, inicio + k, 0);
                }
            }
            // Extra rows are removed from the end of the block: going from 4 to 2 removes rows
            // inicio+3 and then inicio+2.
            for (int k = numCongAnt; k > numCong; k--) {
                datos.removeRow(inicio + k - 1);
            }
            // New rows continue the numbering: going from 2 to 4 adds clusters "3" and "4" with
            // size 0.
            for (int k = numCongAnt; k < numCong; k++) {
                datos.insertRow(inicio + k, new Object[]{estrato, String.valueOf(k + 1), new Integer(0)});
            }
            // Written last because getInicioEstrato for the following strata reads this count, so
            // it must describe the block as it now stands.
            sub2.entradaJTable.setValueAt(estrato, i, 0);
            sub2.entradaJTable.setValueAt(numCong, i, 1);
        }
    }

    /**
     * Un cambio en los tamaños de los conglomerados actualiza el tamaño de los estratos en Sub2 y,
     * si lo hace el usuario, deja de corresponder a los datos cargados.
     */
    private class EscuchadoraCambiosPrincipal implements TableModelListener {

        @Override
        public void tableChanged(TableModelEvent e) {
            // Changes made while sub1 is being applied are skipped, since that listener recomputes
            // the sizes itself.
            if (sincronizando) {
                return;
            }
            // Only an edit of the size column marks the data as manual, and never during a reset
            // or a load.
            if (e.getColumn() == 2 && !limpiando && !cargando) {
                datosIndividuales = datosAgregados = false;
            }
            actualizarTamañosEstratos();
        }
    }
}
