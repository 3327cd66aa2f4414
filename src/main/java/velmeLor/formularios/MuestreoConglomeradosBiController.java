/*
 * Runs the two-stage cluster sampling tab: an editable table of cluster names and sizes, optional
 * loading of individual or aggregated external data, a choice of how the sample is split, and the
 * draw and its report. On calculate, getPluginValidador(0) copies the form values into shared
 * fields (cluster count, population and sample sizes per cluster, clusters to draw).
 * calculaResultados reads those fields, runs MuestreoConglomeradosBiCalculos and fills the result
 * arrays. presentaResultados and obtenerHojaCalculo then render those arrays and sample lists. The
 * flags datosIndividuales and datosAgregados record which kind of external data currently fills
 * the table. tableChanged clears both flags whenever a cluster size in column 1 is edited.
 */
package velmeLor.formularios;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatos;
import caltaBex.formularios.TablasForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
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

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JScrollBar;
import javax.swing.JSpinner;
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
import velmeLor.datos.MuestreoConglomeradosBiDatos;
import velmeLor.peldetro.MuestreoBundle;
import velmeLor.validadores.MuestreoConglomeradosBiValidador;

/**
 * Controller de la pestaña para el muestreo por conglomerados bietápico.
 */
class MuestreoConglomeradosBiController extends ComunVelmeLorController
    implements TableModelListener {

    private final static ResourceBundle bundle = MuestreoBundle.getBundle();

    /**
     * Border the cluster spinner had when built, put back on focus loss after the focus border
     * replaced it.
     */
    private Border bordeSpins;
    private MuestreoConglomeradosBiForm vista;
    /**
     * Last successfully checked external data; null after the data-type radio buttons change.
     */
    private MuestreoConglomeradosBiDatos datosExternos;

  /**
   * Snapshot of column 1 (cluster sizes), one int per row, used by tableChanged to tell a real
   * edit from a rewrite of the same value.
   */
  private int[] datosCol1;
    // variables usadas en los cálculos / resultados del formulario
    private String[][] resultadosParciales;
    /**
     * One row per drawn cluster: name with a trailing non-breaking space, selection probability as
     * a percentage, and weight 1/probability.
     */
    private String[][] resultadosParciales2;
    /**
     * Drawn cluster numbers, 1-based table rows, in draw order or sorted when ordenar is set.
     */
    private ArrayList<Integer> muestraK;
    /**
     * For each drawn cluster number, the 1-based numbers of the individuals drawn inside it.
     */
    private HashMap<Integer, ArrayList<Integer>> muestraI;
    /**
     * One presentable table per drawn cluster, in the same order as muestraK, listing its drawn
     * individuals.
     */
    private ArrayList<String[][]> resultadosXConglomerado;
    /**
     * At most one of the two flags is true; both false means the table was typed by hand or edited
     * after a load.
     */
    private boolean datosIndividuales;
    private boolean datosAgregados;
    /**
     * Copied from the sort checkbox in getPluginValidador; read later when sorting the drawn
     * samples.
     */
    private boolean ordenar;
    /**
     * Number of clusters to draw in the first stage, read from jNumCongMuestra1 or
     * jNumCongMuestra2 depending on the split option.
     */
    private int numCongMuestra;
    private Integer numConglomerados;
    /**
     * Fraction of each cluster to sample when the split option is 1, e.g. 10 typed becomes 0.1.
     */
    private Double porcentaje;
    /**
     * Population size of each cluster, indexed by table row, read from column 1.
     */
    private Integer[] tamañosPoblacionales;
    /**
     * Sample size for each cluster, indexed like tamañosPoblacionales; how it is obtained depends
     * on the split option.
     */
    private Integer[] tamañosMuestrales;
    /**
     * Sum of all cluster population sizes, shown as the population total in the summary table.
     */
    private int totalPob;
    /**
     * Reset to 0 in getPluginValidador and raised in calculaResultados to the longest drawn
     * cluster name plus 13.
     */
    private int maxLongNombre;
    /**
     * Selection probability of each drawn cluster, read by position alongside muestraK.
     */
    private ArrayList<Double> probabilidades;

    /**
     * Dialog that hosts the table scroll pane; rebuilt on each reset so its validator is
     * getPluginValidador(1).
     */
    private TablasForm formTabla1;

    // true cuando se está limpiando el formulario
    private boolean limpiando;

    /**
     * The order of the steps matters: the table is configured and reset before this object listens
     * to its model, so the reset writes do not reach tableChanged. datosCol1 is then filled, which
     * tableChanged needs.
     */
    MuestreoConglomeradosBiController(MuestreoConglomeradosBiForm vista, Frame vistaParent) {
        super(vista, vistaParent);
        this.vista = vista;

        bordeSpins = vista.jSpinnerConglomerados.getBorder();

        setPluginTransversalPolicy();
        configurarEntradaJTable();
        // Puts the form in its default state through the same method the clear button uses.
        botonLimpiarActionPerformed();

        // añadir tablemodel listener
        vista.entradaJTable.getModel().addTableModelListener(this);

        // cargar los datos de la col 1
        cargarDatosCol1();
    }

  /**
   * Restores defaults: individual-data radio, two clusters named 1 and 2 with size 0, every split
   * option cleared, screen output only. It also builds a new table dialog.
   */
  public void botonLimpiarActionPerformed() {
    // While limpiando is true, jRadioButtonsItemStateChanged does not click a load button, so
    // selecting the radio below does not open a data load.
    limpiando = true;

    vista.jRBDatosIndividuales.setSelected(true);
    // The previous dialog is disposed before a new one replaces it, so each reset leaves only one
    // table dialog.
    if (null != formTabla1) {
      formTabla1.dispose();
    }
    // The anonymous subclass makes the dialog check its table with getPluginValidador(1), the
    // table-validation mode.
    formTabla1 = new TablasForm(vista, true,
        MessageFormat.format(bundle.getString("TABLA DE DATOS"), new Object[] {})) {
      public PluginValidador getValidador() {
        return MuestreoConglomeradosBiController.this.getPluginValidador(1);
      }
    };
    vista.jBDefinirTabla.setText(MessageFormat.format(bundle.getString("DEFINIR"), new Object[] {}));
    formTabla1.setSize(352, 267);
    formTabla1.jPanelTabla.setSize(320, 177);

    // Shrinks or grows the cluster count back to 2; the writes below use only rows 0 and 1.
    vista.jSpinnerConglomerados.setValue(2);
    vista.jSpinnerConglomerados.setEnabled(true);
    vista.jComboReparto.setSelectedIndex(0);
    vista.jComboSeleccion.setSelectedIndex(0);

    // Row names are strings and sizes are Integer values, matching the column classes the table
    // model declares.
    vista.entradaJTable.setValueAt("1", 0, 0);
    vista.entradaJTable.setValueAt(new Integer(0), 0, 1);
    vista.entradaJTable.setValueAt("2", 1, 0);
    vista.entradaJTable.setValueAt(new Integer(0), 1, 1);

    vista.jCheckTamMuestra.setVisible(true);
    vista.jCheckTamMuestra.setSelected(false);
    vista.jTamMuestra.setVisible(true);
    vista.jTamMuestra.setValue(0);

    vista.jCheckNumCongMuestra.setVisible(true);
    vista.jCheckNumCongMuestra.setSelected(false);
    vista.jNumCongMuestra1.setVisible(true);
    vista.jNumCongMuestra1.setValue(0);

    vista.jCheckTamMuestraCdCongl.setVisible(true);
    vista.jCheckTamMuestraCdCongl.setSelected(false);
    vista.jTamMuestraCdCongl.setVisible(true);
    vista.jTamMuestraCdCongl.setValue(0);

    vista.labelPorcent.setVisible(false);
    vista.jPorcentajeMuestra.setVisible(false);
    vista.labelNumCongMuestra.setVisible(false);
    vista.jNumCongMuestra2.setVisible(false);

    vista.jCheckOrdenar.setSelected(false);
    vista.jCheckFichero.setSelected(false);
    vista.jCheckPantalla.setSelected(true);
    vista.pack();

    // Cleared after the radio change above, so the form ends with no loaded data.
    datosIndividuales = false;
    datosAgregados = false;

    // Rebuilt last, because the focus order depends on which radio, checkboxes and spinner state
    // were just set.
    setPluginTransversalPolicy();

    // fin proceso limpieza
    limpiando = false;
  }

  /**
   * Precondition: getPluginValidador has filled numConglomerados, the size arrays, numCongMuestra
   * and ordenar. The method draws the sample, then builds the summary table, the per-cluster table
   * with a TOTAL row, the probability table and one table per drawn cluster. It returns the
   * per-cluster table.
   */
  public String[][] calculaResultados() {
    MuestreoConglomeradosBiCalculos calculos =
        new MuestreoConglomeradosBiCalculos(numConglomerados, tamañosPoblacionales,
            tamañosMuestrales, numCongMuestra);

        // Selection index 0 draws clusters with probabilities proportional to size; any other
        // index uses generarMuestrasMetodoMSA.
        if (vista.jComboSeleccion.getSelectedIndex() == 0) {
            calculos.generarMuestrasMetodoProbabilidadesProporcionales();
        } else {
            calculos.generarMuestrasMetodoMSA();
        }

        // esperar a que termine el cálculo, actualizando el porcentaje
        while (calculos.getPorcentaje() < 100) {
            // Polls the progress every 50 ms until it reaches 100, copying it to
            // porcentajeCalculado so progress can be shown while the draw finishes.
            porcentajeCalculado = calculos.getPorcentaje();
            try {
                Thread.sleep(50);
            } catch (Exception e2) {
                // no hay nada que hacer
        }
        } // fin while

        // obtener las muestras
    muestraK = calculos.getMuestraK();
    muestraI = calculos.getMuestraI();

    // ordenar, si se ha pedido
        if (ordenar) {
      // Sorting happens before any result row is built, so every table and the spreadsheet list
      // clusters and individuals in the sorted order.
      Collections.sort(muestraK);
        } // fin if
    if (ordenar) {
            for (ArrayList<Integer> muestra : muestraI.values()) {
                // ordenar las muestras en cada conglomerado...
                Collections.sort(muestra);
            }
        } // fin if ordenar

        // obtener los resultados parciales

    int tamMuestra = 0;
    // The sample size is the count of drawn individuals over every entry of muestraI, e.g.
    // clusters with 3 and 4 drawn give 7.
    for (ArrayList<Integer> muestra : muestraI.values()) {
      tamMuestra += muestra.size();
    }

        // Two rows of label, population value and sample value. For example, 5 clusters totalling
        // 50 people with 2 clusters and 6 people drawn give [size, 50, 6] and [clusters, 5, 2].
        resultadosParciales = new String[2][3];
        resultadosParciales[0][0] = MessageFormat.format(bundle.getString("TAMAÑO"), new Object[] {});
        resultadosParciales[1][0] = MessageFormat.format(bundle.getString("NÚMERO DE CONGLOMERADOS"), new Object[] {});

        resultadosParciales[0][1] = String.valueOf(totalPob);
        resultadosParciales[1][1] = String.valueOf(numConglomerados);
    resultadosParciales[0][2] = String.valueOf(tamMuestra);
        resultadosParciales[1][2] = String.valueOf(numCongMuestra);

      // obtener los resultados
      resultados = new String[numCongMuestra + 1][3];
        // The extra row in resultados holds the totals; resultadosParciales2 has no total row.
        resultadosParciales2 = new String[numCongMuestra][3];

    // obtener las probabilidades
    probabilidades = calculos.getProbabilidades();

    // obtener los resultados
    int suma = 0;
    // muestraK values are 1-based, so cluster k is read from table row k-1.
    for (int i = 0; i < numCongMuestra; i++) {
      Integer seleccionado = muestraK.get(i);
      resultados[i][0] = vista.entradaJTable.getValueAt(seleccionado - 1, 0).toString();

            // resultadosParciales2
            resultadosParciales2[i][0] = resultados[i][0] + "\u00a0";
            // Probability is shown as a percentage and the weight as its inverse; a probability of
            // 0.25 gives 25 and a weight of 4, each formatted with four decimals.
            resultadosParciales2[i][1] = Formateador.formatoDecimales4.format(probabilidades.get(i) * 100);
            resultadosParciales2[i][2] =
                Formateador.formatoDecimales4.format(1 / probabilidades.get(i).doubleValue());

            // Keeps the longest drawn name plus 13 characters.
            if (resultados[i][0].length() + 13 > maxLongNombre) {
                maxLongNombre = resultados[i][0].length() + 13;
            }

      // The cluster's population size is copied from column 1 as text and added to suma, which
      // becomes the TOTAL row's population value.
      resultados[i][1] = vista.entradaJTable.getValueAt(seleccionado - 1, 1).toString();
      suma += Integer.parseInt(resultados[i][1]);
      // The third column counts the individuals drawn inside that cluster.
      resultados[i][2] = String.valueOf(muestraI.get(seleccionado).size());
    }
    // The TOTAL row puts the summed population of the drawn clusters next to the overall sample
    // size.
    resultados[numCongMuestra][0] = MessageFormat.format(bundle.getString("TOTAL:"), new Object[] {});
    resultados[numCongMuestra][1] = String.valueOf(suma);
    resultados[numCongMuestra][2] = String.valueOf(tamMuestra);

    // obtener resultadosXConglomerado
    resultadosXConglomerado = new ArrayList<String[][]>();

    // Walks muestraK in the same order as the rows above, so table n in resultadosXConglomerado
    // belongs to muestraK.get(n).
    for (int n = 0; n < numCongMuestra; n++) {
      ArrayList<Integer> muestra = muestraI.get(muestraK.get(n));
      String[][] resultadosConglomerado = this.getResultadosPresentables(muestra);
      resultadosXConglomerado.add(resultadosConglomerado);
    }
        return resultados;
  }

  /**
   * Renders the report from the arrays calculaResultados filled, so it must run after
   * calculaResultados. The file-info block and the three detail sections depend on the loaded-data
   * flags and on enPantalla and enFichero.
   */
  public void presentaResultados() {

    // Objeto que presenta las resultados en pantalla
        Presentador presentadora = new Presentador(formPral);
        // The method key and the title identify the report as the two-stage cluster sampling
        // output.
        presentadora.setMetodo("conglomeradosBi");
        presentadora.presentaTitulo(vista.titulo);

        // presentar información de los archivos...
        if (datosIndividuales) {
            // Source-file information appears only when external data was loaded, listing the
            // columns used: one for individual data, three for aggregated data.
            presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo,
                MessageFormat.format(bundle.getString("DATOS INDIVIDUALES"), new Object[] {}),
        mapaSeleccion, new String[] {
            MessageFormat.format(bundle.getString("CONGLOMERADOS"), new Object[] {})});
        } else if (datosAgregados) {
            presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo,
                MessageFormat.format(bundle.getString("DATOS AGREGADOS"), new Object[] {}), mapaSeleccion,
                new String[] {MessageFormat.format(bundle.getString("CONGLOMERADOS"), new Object[] {}),
                    MessageFormat.format(bundle.getString("TAMAÑO DE LOS CONGLOMERADOS"), new Object[] {}),
                    MessageFormat
                        .format(bundle.getString("TAMAÑO MUESTRAL(OPCIONAL)"), new Object[] {})});
        }

        // The DATOS block lists the chosen options as label and value pairs.
        presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"), new Object[] {}), "Tahoma", 12,
                Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false,
                false, false);
        // dimensiones
        int numCampos = 2;
        // Label and value column widths; they widen the label column when the long percentage
        // label is present.
        int ancho1 = 200;
        int ancho2 = 280;

        // The percentage split (index 1) adds a third field between the split method and the
        // selection method.
        if (vista.jComboReparto.getSelectedIndex() == 1) {
            numCampos++;
        } // fin if...
        // Labels and values are filled in the same order, each with its own pass of id from 0, so
        // label i always matches value i.
        String[] nombre_Campos = new String[numCampos];
        String[] valor_Campos = new String[numCampos];
        // id is the next free slot, shared by both passes.
        int id = 0;

        nombre_Campos[id++] =
            MessageFormat.format(bundle.getString("REPARTO DE LA MUESTRA:"), new Object[] {});

    if (vista.jComboReparto.getSelectedIndex() == 1) {
      nombre_Campos[id++] =
          MessageFormat.format(bundle
              .getString("PORCENTAJE DE MUESTRA A SELECCIONAR EN CADA CONGLOMERADO:"),
              new Object[] {});
            ancho1 = 370;
            ancho2 = 240;
        }

    nombre_Campos[id++] =
        MessageFormat.format(bundle.getString("SELECCIONAR CONGLOMERADOS USANDO:"),
            new Object[] {});

        // The second pass restarts at 0 and repeats the same conditions, so each value lands next
        // to its label.
        id = 0;
        valor_Campos[id++] = vista.jComboReparto.getSelectedItem().toString().trim();

        if (vista.jComboReparto.getSelectedIndex() == 1) {
            valor_Campos[id++] = vista.jPorcentajeMuestra.getText() + "%";
        }

        valor_Campos[id++] = vista.jComboSeleccion.getSelectedItem().toString().trim();

    // The two arrays have 2 or 3 entries, as decided by the split option above.
    presentadora.presentaDatos(nombre_Campos, valor_Campos, ancho1, ancho2);

        presentadora.insertaSalto();
        presentadora.insertaSalto();
        presentadora.insertaCadena("                   ", "Tahoma", 12, Color.BLACK, false,
                false, false);

    // The summary table's first column is the row label, so its header is blank.
    String[] cbs = new String[3];
    cbs[0] = "";
    cbs[1] = MessageFormat.format(bundle.getString("POBLACIÓN"), new Object[] {});
    cbs[2] = MessageFormat.format(bundle.getString("MUESTRA"), new Object[] {});
        // Pixel widths of the three summary columns.
        int[] cas = {160, 75, 60};
        presentadora.construyeCabecerasResultados(cbs, cas);

        // Prints the two-row population vs. sample summary.
        presentadora.construyeValoresResultados(resultadosParciales, cas);

        presentadora.presentaResultados();

        presentadora.insertaSalto();
        presentadora.insertaSalto();

        // The detailed tables only appear with screen output selected; file-only output skips to
        // the path notice below.
        if (enPantalla) {

      presentadora
          .insertaCadena(MessageFormat.format(bundle.getString("CONGLOMERADOS SELECCIONADOS:"),
              new Object[] {}), "Tahoma", 12, Color.BLACK, true, false, false);
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false,
                    false, false);

      cbs = new String[3];
      cbs[0] = MessageFormat.format(bundle.getString("CONGLOMERADO"), new Object[] {});
      cbs[1] = MessageFormat.format(bundle.getString("TAMAÑO"), new Object[] {});
      cbs[2] = MessageFormat.format(bundle.getString("MUESTRA"), new Object[] {});
            // Widths for the selected-clusters table: name, population size and drawn count.
            int[] cas2 = {100, 60, 60};
            presentadora.construyeCabecerasResultados(cbs, cas2);

            presentadora.construyeValoresResultados(resultados, cas2);

            presentadora.presentaResultados();

            presentadora.insertaSalto();
            presentadora.insertaSalto();
      presentadora.insertaCadena(MessageFormat.format(bundle
          .getString("PROBABILIDADES DE SELECCIÓN Y PONDERACIONES:"), new Object[] {}), "Tahoma",
          12, Color.BLACK, true, false, false);
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false,
                    false, false);

      cbs = new String[3];
      cbs[0] = MessageFormat.format(bundle.getString("CONGLOMERADO"), new Object[] {});
      cbs[1] = MessageFormat.format(bundle.getString("PROBABILIDAD"), new Object[] {});
      cbs[2] = MessageFormat.format(bundle.getString("PONDERACIÓN"), new Object[] {});
      // The probability and weight columns are wider to fit four-decimal numbers.
      cas2 = new int[] {100, 110, 110};
            presentadora.construyeCabecerasResultados(cbs, cas2);

            presentadora.construyeValoresResultados(resultadosParciales2, cas2);

            presentadora.presentaResultados();

            presentadora.insertaSalto();
            presentadora.insertaSalto();
      presentadora.insertaCadena(MessageFormat
          .format(bundle.getString("NÚMERO DE LOS SUJETOS SELECCIONADOS:"), new Object[] {}),
          "Tahoma", 12, Color.BLACK, true, false, false);
            // n follows the position in resultadosXConglomerado, which was built in muestraK
            // order.
            int n = 0;
      for (String[][] resultadosConglomerado : resultadosXConglomerado) {
        // Converts the 1-based cluster number to its table row to look up the cluster's name.
        int fila = muestraK.get(n++) - 1;
                String aclaraciones = "\t\t";
                presentadora.insertaCadena(aclaraciones, "Tahoma", 12, Color.BLACK, false,
                        false, false);
        // Each cluster block starts with its name as a styled heading, followed by blank lines and
        // indentation.
        aclaraciones =
            MessageFormat.format(bundle.getString("CONGLOMERADO {0}:"), vista.entradaJTable
                .getValueAt(fila, 0).toString());
                presentadora.insertaCadena(aclaraciones, "Tahoma", 12, Color.BLACK, false, true,
                        false);

                aclaraciones = "\n\n";
                presentadora.insertaCadena(aclaraciones, "Tahoma", 12, Color.BLACK, false,
                        false, false);

                aclaraciones = "                   ";
                presentadora.insertaCadena(aclaraciones + aclaraciones, "Tahoma", 12,
                        Color.BLACK, false, false, false);
        // crear array significativo con los anchos...
        int numCols = resultadosConglomerado[0].length;
        // Every column of a cluster's table gets the same width of 50.
        int[] anchos = new int[numCols];
        for (int i = 0; i < numCols; i++) {
          anchos[i] = 50;
        }
        // presentar resultados de los datos del conglomerado
        presentadora.construyeValoresResultados(resultadosConglomerado, anchos, 10);
                // Each cluster's individuals are printed as their own table, followed by two line
                // breaks.
                presentadora.presentaResultados();

                presentadora.insertaSalto();
                presentadora.insertaSalto();

            } // fin for...
        } // fin if...

        // With file output the report ends by naming the file the results were saved to.
        if (enFichero) {
            // The RESULTS heading is only needed when the screen sections above did not print.
            if (!enPantalla) {
        presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS:"),
            new Object[] {}), "Tahoma", 12, Color.BLACK, true, false, false);
            }
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false,
                    false, false);
      // Shows the absolute path of the output file.
      presentadora.insertaCadena(MessageFormat.format(
          bundle.getString("*RESULTADOS GUARDADOS EN: {0}"),
          fichero.getAbsolutePath()), "Tahoma", 12,
                    Color.BLACK, false, false, false);
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }

        // Drops the presenter reference once the report is fully written.
        presentadora = null;
    }

    /**
     * Accion al pulsar los botones de los datos automáticos.
     *
     * Prepara el controlador de datos pertinente y carga los datos si procede.
     *
     * @param evt
     *            ActionEvent del botón pulsado.
     */
    public void botonAutomaticoActionPerformed(ActionEvent evt) {

        // The button's component name selects the load type: "Datos Individuales", ignoring case,
        // means individual data, and any other name means aggregated data.
        JButton origen = (JButton) evt.getSource();
        String tipoCarga = origen.getName();

        // From here tipoCarga holds the localized label, which the branches below compare against.
        tipoCarga =
            (tipoCarga.equalsIgnoreCase("Datos Individuales")) ? bundle
                .getString("DATOS INDIVIDUALES") : bundle.getString("DATOS AGREGADOS");

        // Keeps the current data so a failed check can restore it.
        MuestreoConglomeradosBiDatos datosAnteriores = datosExternos;
        // Progress widgets are passed only when a main form exists; otherwise the loader gets null
        // for both.
        if (formPral == null) {
            datosExternos = new MuestreoConglomeradosBiDatos(tipoCarga, vista, null, null);
        } else {
            datosExternos =
                new MuestreoConglomeradosBiDatos(tipoCarga, vista, formPral.getProgressBar(),
                    formPral.getLabelProgreso());
        } // fin if
        // On a failed check the previous data stays in effect and the table is left untouched.
        if (!comprobarDatosExternos(datosExternos)) {
            datosExternos = datosAnteriores;
            return;
        }

        // Si hay datos, cargarlos según lo que se especifica en el tipo de carga

    // en los datos individuales filtrar los missings
    filtrarConglomeradosMissingSiEnDatosIndividuales(datosExternos);

        // Aggregated data has one row per cluster: name, size and an optional sample size.
        if (tipoCarga.equalsIgnoreCase(MessageFormat.format(bundle.getString("DATOS AGREGADOS"),
            new Object[] {}))) {
      // The spinner is set before the table is written, because jSpinnerConglomeradosStateChanged
      // adds or removes rows to match the spinner and the loops below write into rows 0 to
      // numCong-1.
      int numCong = datosExternos.getConglomerados().size();
            vista.jSpinnerConglomerados.setValue(numCong);
      // i is the target row, reset before each column's loop.
      int i = 0;
      for (String conglomerado : datosExternos.getConglomerados()) {
        vista.entradaJTable.setValueAt(conglomerado, i, 0);
                i++;
            }
            i = 0;
      for (Double tamaño : datosExternos.getTamañoPoblacional()) {
                // Sizes come in as Double and are truncated to int, e.g. 12.7 becomes 12.
                Integer valor = (int) tamaño.doubleValue();
                vista.entradaJTable.setValueAt(valor, i, 1);
                i++;
            }

            i = 0;
      // With a sample-size column, split option 2 is selected first so the table gains its third
      // column before the sample sizes are written into it.
      if (null != datosExternos.getTamañoMuestral()) {
                vista.jComboReparto.setSelectedIndex(2);
        for (Double tamaño : datosExternos.getTamañoMuestral()) {
                    Integer valor = (int) tamaño.doubleValue();
                    vista.entradaJTable.setValueAt(valor, i, 2);
                    i++;
                } // fin for
            }
            // fin if

            datosAgregados = true;
            // The flags are set only after the table writes, since each write to column 1 reaches
            // tableChanged, which clears both flags.
            datosIndividuales = false;

        } else if (tipoCarga.equalsIgnoreCase(MessageFormat.format(
            bundle.getString("DATOS INDIVIDUALES"), new Object[] {}))) {

      // Individual data has one row per person: each distinct cluster becomes a table row, with
      // its person count as the size.
      int i = 0;
      // Row count follows the number of distinct clusters, as in the aggregated branch.
      vista.jSpinnerConglomerados.setValue(datosExternos.getDistintConglomerados().size());
      for (String conglomerado : datosExternos.getDistintConglomerados()) {
                vista.entradaJTable.setValueAt(conglomerado, i, 0);
                // contar los individuos del conglomerado
                int n = 0;
        // Counts the raw entries equal to this cluster, ignoring case. For example, entries A, B,
        // a, A give 3 for a cluster named A.
        for (String entrada : datosExternos.getConglomerados()) {
          if (entrada.equalsIgnoreCase(conglomerado)) {
                        n++;
                    }
                }
                // These writes reach tableChanged too, which is why datosIndividuales is set after
                // the loop.
                vista.entradaJTable.setValueAt(n, i, 1);
                i++;
            }

            // Set after the writes so tableChanged's clearing does not undo them.
            datosIndividuales = true;
            datosAgregados = false;
        } // fin if

        // The spinner is locked while loaded data defines the rows; jRadioButtonsItemStateChanged
        // enables it again.
        vista.jSpinnerConglomerados.setEnabled(false);
    setPluginTransversalPolicy();

    // The table button shows VER once the table holds loaded data.
    vista.jBDefinirTabla.setText(MessageFormat.format(bundle.getString("VER"), new Object[] {}));
  }

    /**
     * Validation mode 0 also fills the shared fields that calculaResultados reads, so the
     * validator must be built before results are shown.
     */
    public void botonCalcularActionPerformed(ActionEvent evt) {
    // muestro errores o resultados
        MuestreoConglomeradosBiValidador validador = (MuestreoConglomeradosBiValidador) getPluginValidador(0);
    // Shows the validator's errors, or the results when validation passes.
    presentaErrores_Resultados(validador);
  }

  /**
   * Rebuilds the focus order from the current state. Only the visible or relevant inputs are
   * included, so Tab skips hidden fields and unticked checkbox fields. Any handler that changes
   * visibility, enabled state or a selection calls it again.
   */
  public void setPluginTransversalPolicy() {

    // Lista con los componentes de la vista hijo en orden
        Vector order = new Vector(17);
        // Each selected radio is followed by its load button.
        if (vista.jRBDatosIndividuales.isSelected()) {
            order.add(vista.jRBDatosIndividuales);
            order.add(vista.botonAutomatico1);
    }
        if (vista.jRBDatosAgregados.isSelected()) {
            order.add(vista.jRBDatosAgregados);
            order.add(vista.botonAutomatico2);
    }
    // With neither radio selected, both radios stay reachable so one can be chosen.
    if (!vista.jRBDatosAgregados.isSelected() && !vista.jRBDatosIndividuales.isSelected()) {
      order.add(vista.jRBDatosIndividuales);
      order.add(vista.jRBDatosAgregados);
    }
    // The spinner is skipped while loaded data has disabled it.
    if (vista.jSpinnerConglomerados.isEnabled()) {
      order.add(vista.jSpinnerConglomerados);
    }
    order.add(vista.jComboReparto);
    order.add(vista.jBDefinirTabla);

        // Option 0 lists the three checkboxes, each followed by its field only when ticked.
        if (vista.jComboReparto.getSelectedIndex() == 0) {
            order.add(vista.jCheckTamMuestra);
            if (vista.jCheckTamMuestra.isSelected()) {
                order.add(vista.jTamMuestra);
            }
            order.add(vista.jCheckNumCongMuestra);
            if (vista.jCheckNumCongMuestra.isSelected()) {
                order.add(vista.jNumCongMuestra1);
            }
            order.add(vista.jCheckTamMuestraCdCongl);
            if (vista.jCheckTamMuestraCdCongl.isSelected()) {
                order.add(vista.jTamMuestraCdCongl);
            }
        }

        // Option 1 needs the percentage and the number of clusters to draw.
        if (vista.jComboReparto.getSelectedIndex() == 1) {
            order.add(vista.jPorcentajeMuestra);
            order.add(vista.jNumCongMuestra2);
        }

        // Option 2 only needs the number of clusters; per-cluster sample sizes are typed in the
        // table.
        if (vista.jComboReparto.getSelectedIndex() == 2) {
            order.add(vista.jNumCongMuestra2);
    }

    order.add(vista.jComboSeleccion);
    order.add(vista.jCheckOrdenar);
    order.add(vista.jCheckPantalla);
    order.add(vista.jCheckFichero);
    order.add(vista.botonCalcular);
    order.add(vista.botonLimpiar);
    order.add(vista.botonCerrar);

    // política de foco con el orden correcto de los componentes
    PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);

    // Replaces the previous policy on the form.
    vista.setFocusTraversalPolicy(focuspolicy);
  }

  /**
   * Column order for the spreadsheet export, matching the keys obtenerHojaCalculo puts in its map.
   * With loaded data the inherited order comes first; otherwise the only data column is
   * CONGLOMERADOS.
   */
  @Override
  public ArrayList<String> obtenerOrdenEnHojaCalculo() {
    ArrayList<String> orden;

        if (datosIndividuales || datosAgregados) {
            orden = super.obtenerOrdenEnHojaCalculo();
        } else {
            orden = new ArrayList<String>();
            orden.add(MessageFormat.format(bundle.getString("CONGLOMERADOS"), new Object[] {}));
        }

        // Individual data already carries one row per person in its own columns, so INDIVIDUOS is
        // only added for typed or aggregated data.
        if (!datosIndividuales) {
            orden.add(MessageFormat.format(bundle.getString("INDIVIDUOS"), new Object[] {}));
        }

    // The probability and weight columns always come last.
    orden.add(MessageFormat.format(bundle.getString("PROBABILIDAD"), new Object[] {}));
    orden.add(MessageFormat.format(bundle.getString("PONDERACIÓN"), new Object[] {}));

        return orden;
    }

  /**
   * Builds the spreadsheet as column name to value list, one element per drawn individual. It
   * reads muestraK, muestraI and probabilidades, so calculaResultados must have run first.
   */
  public HashMap<String, ArrayList> obtenerHojaCalculo() {
    ArrayList<Double> probs = new ArrayList<Double>();
    ArrayList<Double> ponds = new ArrayList<Double>();

        HashMap<String, ArrayList> hojaCalculo = null;

        // Individual data: each drawn person's full data row is exported, followed by that
        // person's cluster probability and weight.
        if (datosIndividuales) {
      int p = 0;
      for (Integer seleccionK : muestraK) {
                int k = seleccionK;
                int i = k - 1;
                String conglomerado = vista.entradaJTable.getValueAt(i, 0).toString();
        // probabilidades is read by position p, alongside muestraK.
        double prob = probabilidades.get(p++);
                // The weight is taken before scaling, so a probability of 0.2 gives weight 5 and
                // 20 in the exported probability column.
                double pond = 1 / prob;
                prob *= 100;
        // One probability and one weight per drawn individual, so these lists line up with the
        // filtered data rows.
        for (Integer seleccionI : muestraI.get(k)) {
                    int numInd = seleccionI;
                    probs.add(prob);
                    ponds.add(pond);
                } // fin for

        // Every column of data for this cluster, keyed by variable name.
        HashMap<String, ArrayList> resultadosConglomerado =
            datosExternos.getTodosDatosConglomerado(conglomerado);

                // hay que extraer sólo los datos necesarios...
        String[] keys = new String[resultadosConglomerado.keySet().size()];
                // Keys are copied into an array first because the loop below removes and re-puts
                // entries; iterating the live keySet while changing the map would fail.
                int j = 0;
        for (String key : resultadosConglomerado.keySet()) {
                    keys[j++] = key;
                } // fin for
        // Each column is cut down to the drawn individuals.
        for (String key : keys) {
          ArrayList lista = resultadosConglomerado.get(key);
                    // filtrar.
                    ArrayList nuevalista = new ArrayList();
          // Individual numbers are 1-based positions inside the cluster, e.g. drawn [2, 5] keep
          // elements 1 and 4.
          for (Integer seleccionI : muestraI.get(k)) {
                       int indice = seleccionI;
                        nuevalista.add(lista.get(indice - 1));
                    } // fin for
                    // The filtered list replaces the full one under the same key.
                    resultadosConglomerado.remove(key);
                    resultadosConglomerado.put(key, nuevalista);
                } // fin for

                // The first cluster's map becomes the result; later clusters append column by
                // column. This relies on every cluster's map having the same keys.
                if (null == hojaCalculo) {
                    hojaCalculo = resultadosConglomerado;
                } else {
          // Appending cluster after cluster keeps the rows in muestraK order.
          for (String key : resultadosConglomerado.keySet()) {
                        hojaCalculo.get(key).addAll(resultadosConglomerado.get(key));
                    }
                }
            }

            // ahora faltan por incluir las probabilidades y las ponderaciones
        hojaCalculo.put(MessageFormat.format(bundle.getString("PONDERACIÓN"), new Object[] {}),
                ponds);
      // Stored under the same localized names that obtenerOrdenEnHojaCalculo uses.
      hojaCalculo.put(MessageFormat.format(bundle.getString("PROBABILIDAD"), new Object[] {}),
          probs);

        } else {
      // Typed or aggregated data: parallel lists give one row per drawn individual with its
      // cluster number, individual number, probability and weight. For example, cluster 3 with
      // drawn [1, 4] gives rows (3,1) and (3,4).
      ArrayList<Integer> seleccionK = new ArrayList<Integer>();
      ArrayList<Integer> seleccionI = new ArrayList<Integer>();
      int p = 0;
      for (Integer muestraKValor : muestraK) {
                int k = muestraKValor;
        double prob = probabilidades.get(p++);
                double pond = 1 / prob;
                prob *= 100;
        // Each drawn individual repeats its cluster's probability and weight.
        for (Integer muestraIValor : muestraI.get(k)) {
                    int i = muestraIValor;
                    seleccionK.add(k);
                    seleccionI.add(i);
                    probs.add(prob);
                    ponds.add(pond);
                } // fin for interior
            } // fin for exterior
      // Hand-typed data has no source columns, so the cluster number is the only identifying
      // column.
      if (!datosAgregados) {
        hojaCalculo = new HashMap<String, ArrayList>();
            hojaCalculo.put(MessageFormat.format(bundle.getString("CONGLOMERADOS"), new Object[] {}),
                seleccionK);
      } else {
        // Aggregated data: seleccionK has one entry per drawn individual, so each cluster's data
        // is fetched once per drawn person.
        for (Integer seleccionKValor : seleccionK) {
                    int k = seleccionKValor;
                    int i = k - 1;
                    // obtener los datos de todas las variables del conglomerado
          String conglomerado = vista.entradaJTable.getValueAt(i, 0).toString();
          // A fresh map per row, since each list is trimmed below.
          HashMap<String, ArrayList> resultadosConglomerado =
              datosExternos.getTodosDatosConglomerado(conglomerado);
                    // extraer
          for (ArrayList lista : resultadosConglomerado.values()) {
                        // Every list is cut to its first element, leaving one row of cluster-level
                        // data per drawn individual.
                        while (lista.size() > 1) {
                            lista.remove(lista.size() - 1);
                        } // fin while
                    } // fin for
                    // Same merge as the individual branch: the first map becomes the result and
                    // later ones append per key.
                    if (null == hojaCalculo) {
                        hojaCalculo = resultadosConglomerado;
                    } else {
            for (String key : resultadosConglomerado.keySet()) {
                            hojaCalculo.get(key).addAll(resultadosConglomerado.get(key));
                        }
                    }
                } // fin for exterior
            } // fin if else

            // ahora faltan por añadir las columnas sujetos
            hojaCalculo.put(MessageFormat.format(bundle.getString("INDIVIDUOS"), new Object[] {}),
                seleccionI);
      // Individual numbers, weights and probabilities are added to either sub-branch's map.
      hojaCalculo.put(MessageFormat.format(bundle.getString("PONDERACIÓN"), new Object[] {}),
          ponds);
      hojaCalculo.put(MessageFormat.format(bundle.getString("PROBABILIDAD"), new Object[] {}),
          probs);
        } // fin if else
        return hojaCalculo;
    }

    /**
     * One-time setup of the input table: default cluster names, cell-level selection, editors for
     * the Integer and String columns, a header-styled renderer for column 0, and scrolling that
     * snaps to whole rows.
     */
    void configurarEntradaJTable() {
        // pasar los datos a la tabla de entrada...
        vista.entradaJTable.setValueAt("1", 0, 0);
        // Only the names are written here; sizes are written by the reset in the constructor.
        vista.entradaJTable.setValueAt("2", 1, 0);
        // propiedades
        vista.entradaJTable.setRowSelectionAllowed(false);
        // Single cells are selectable instead of whole rows.
        vista.entradaJTable.setCellSelectionEnabled(true);
        // propiedades necesarias para poder editar la celda nueva...
        vista.entradaJTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        // keyListener necesario para controlar el movimiento por la tabla
        vista.entradaJTable.addKeyListener(new TablasKeyListener(vista.entradaJTable));

        // Locals reused for both editors and the column 0 renderer.
        JTextField txt;
        FormatoEnterosEditor editor1;
        DefaultCellEditor editor2;
        TableColumn columna1;
        DefaultTableCellRenderer render;
        Border defaultBorder;

        // que todas las celdas sean de tipo numérico...
        txt = new JTextField();
        // Integer cells, the size columns, use the formatted integer editor.
        editor1 = new FormatoEnterosEditor(txt);
        vista.entradaJTable.setDefaultEditor(Integer.class, editor1);

        // que todas las celdas sean de tipo cadena
        txt = new JTextField();
        defaultBorder = BorderFactory.createLineBorder(Color.BLACK, 2);
        txt.setBorder(defaultBorder);

        // String cells are edited in a text field with a 2-pixel black border.
        editor2 = new DefaultCellEditor(txt);
        vista.entradaJTable.setDefaultEditor(String.class, editor2);

        // centrado de los números de fila
        columna1 = vista.entradaJTable.getColumnModel().getColumn(0);
        // Column 0 holds names and is drawn like a header, centered.
        render = new DefaultTableCellRenderer();
        render.setBackground(vista.entradaJTable.getTableHeader().getBackground());
        render.setHorizontalAlignment(SwingConstants.CENTER);
        columna1.setCellRenderer(render);

        // scrollbar con las propiedades necesarias
        vista.jScrollPane1.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel());
        // se añade el listener sobrescribiendo el método adjustmentValueChanged.
        vista.jScrollPane1.getVerticalScrollBar().addAdjustmentListener(
            new AdjustmentListener() {
                @Override
                public void adjustmentValueChanged(
                    AdjustmentEvent e) {

          // ajustar el scroll a saltos de una fila completa
          int numPixSalto = vista.entradaJTable.getRowHeight();
          // Rounds the scroll value to the nearest multiple of the row height. With 16-pixel rows,
          // 21 leaves remainder 5 and snaps to 16, while 27 leaves 11 and snaps to 32.
          int resto = e.getValue() % numPixSalto;
          int numSaltos = e.getValue() / numPixSalto;
          JScrollBar scroll = (JScrollBar) e.getSource();
                    // Half a row or more rounds up to the next row.
                    if (resto < numPixSalto / 2) {
            scroll.setValue(numSaltos * numPixSalto);
          } else if (resto >= numPixSalto / 2) {
                        numSaltos++;
            scroll.setValue(numSaltos * numPixSalto);
          } // fin if resto
                }
            });
    }

    // *************************************************************************
    // eventos del formulario para formulario 1
    // *************************************************************************
    void jBDefinirTablaActionPerformed(ActionEvent evt) {

    // copiar los datos antes de mostrar la ventana de tabla, por si hay que
    // recuperarlos más adelante
    int numFilas = vista.entradaJTable.getRowCount();
        // Every cell is copied so a cancelled dialog can put the table back exactly.
        int numColumnas = vista.entradaJTable.getColumnCount();
        Object[][] datosAntes = new Object[numFilas][numColumnas];
    for (int i = 0; i < numFilas; i++) {
      for (int j = 0; j < numColumnas; j++) {
                datosAntes[i][j] = vista.entradaJTable.getValueAt(i, j);
            }
        }

        // The input table's scroll pane is moved into the dialog.
        formTabla1.jPanelTabla.add(vista.jScrollPane1);
    formTabla1.setLocationRelativeTo(vista);
    // The flags are saved too, because the restore below writes column 1 and tableChanged may
    // clear them.
    boolean individualesAntes = datosIndividuales, agregadosAntes = datosAgregados;
    // The code below reads isAceptado, so it relies on this call returning only after the dialog
    // closes.
    formTabla1.setVisible(true);

    // On cancel, every cell is written back from the copy.
    if (!formTabla1.isAceptado()) {
      // recuperar datos
      for (int i = 0; i < numFilas; i++) {
        for (int j = 0; j < numColumnas; j++) {
            vista.entradaJTable.setValueAt(datosAntes[i][j], i, j);
          }
      }
      // Restored after the cell writes, since those writes may have cleared the flags through
      // tableChanged.
      datosIndividuales = individualesAntes;
      datosAgregados = agregadosAntes;
         // fin if está aceptado...
        } else {
            // An accepted table is shown as defined, with the button reading VER.
            vista.jBDefinirTabla.setText(MessageFormat.format(bundle.getString("VER"),
                new Object[] {}));
        }
    }

    /**
     * Keeps at most two of the three option-0 inputs ticked: total sample size, number of
     * clusters, and sample per cluster. entradaPropertyChange derives the third. A ticked input is
     * enabled and cleared; an unticked one is disabled and zeroed.
     */
    void jCheckDatosItemStateChanged(ItemEvent evt) {
        // The count below includes the box just ticked, so a count of 3 means a third box was
        // ticked.
        if(evt.getStateChange() == ItemEvent.SELECTED){
            // como máximo se pueden seleccionar dos de las tres opciones
      int numSeleccionados = 0;
            if (vista.jCheckTamMuestra.isSelected()) {
                numSeleccionados++;
            }
            if (vista.jCheckNumCongMuestra.isSelected()) {
                numSeleccionados++;
            }
            if (vista.jCheckTamMuestraCdCongl.isSelected()) {
                numSeleccionados++;
            } // fin if

      // The third tick is undone on the box that caused it; that untick arrives as a new event and
      // takes the else branch.
      if (numSeleccionados > 2) {
                // quitar 1, el checkbox actual
        JCheckBox fuente = (JCheckBox) evt.getSource();
                // Undoing the tick keeps the first two choices intact.
                fuente.setSelected(false);
      } else if (evt.getSource().equals(vista.jCheckTamMuestra)) {
                // The new field starts at 0 with its text selected, so typing replaces it.
                vista.jTamMuestra.setEnabled(true);
            vista.jTamMuestra.setValue(0);
            vista.jTamMuestra.requestFocusInWindow();
            vista.jTamMuestra.selectAll();
      } else if (evt.getSource().equals(vista.jCheckNumCongMuestra)) {
                vista.jNumCongMuestra1.setEnabled(true);
            vista.jNumCongMuestra1.setValue(0);
            vista.jNumCongMuestra1.requestFocusInWindow();
            vista.jNumCongMuestra1.selectAll();
      } else if (evt.getSource().equals(vista.jCheckTamMuestraCdCongl)) {
                vista.jTamMuestraCdCongl.setEnabled(true);
            vista.jTamMuestraCdCongl.setValue(0);
            vista.jTamMuestraCdCongl.requestFocusInWindow();
            vista.jTamMuestraCdCongl.selectAll();
            } // fin else
        } else {
            // deshabilitar el campo asociado y ponerlo a cero
      if (evt.getSource().equals(vista.jCheckTamMuestra)) {
                // Disabling and zeroing stops a stale value from feeding entradaPropertyChange.
                vista.jTamMuestra.setEnabled(false);
            vista.jTamMuestra.setValue(0);
      } else if (evt.getSource().equals(vista.jCheckNumCongMuestra)) {
                vista.jNumCongMuestra1.setEnabled(false);
            vista.jNumCongMuestra1.setValue(0);
      } else if (evt.getSource().equals(vista.jCheckTamMuestraCdCongl)) {
                vista.jTamMuestraCdCongl.setEnabled(false);
            vista.jTamMuestraCdCongl.setValue(0);
            } // fin else

      // Also zeroes any unticked field that a derivation had filled, so only ticked inputs keep
      // values.
      if (!vista.jCheckTamMuestra.isSelected()) {
                vista.jTamMuestra.setValue(0);
            } // fin if
      if (!vista.jCheckNumCongMuestra.isSelected()) {
                vista.jNumCongMuestra1.setValue(0);
            } // fin if
      if (!vista.jCheckTamMuestraCdCongl.isSelected()) {
                vista.jTamMuestraCdCongl.setValue(0);
            } // fin if
        } // fin if else

        // Focus order changes because fields of unticked boxes drop out.
        setPluginTransversalPolicy();
    }

    // *************************************************************************
    // eventos del formulario para formulario 2
    // *************************************************************************

    void jSpinnerConglomeradosFocusGained(FocusEvent evt) {
        // A 2-pixel dark gray border marks the focused spinner.
        JSpinner fuente = (JSpinner) evt.getComponent();
        fuente.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
    }

    void jSpinnerConglomeradosFocusLost(FocusEvent evt) {
        // Restores the border saved in the constructor.
        JSpinner fuente = (JSpinner) evt.getComponent();
        fuente.setBorder(this.bordeSpins);
    }

    /**
     * Adds or removes rows at the end to match the spinner value. New rows are named by their
     * 1-based row number and start with size 0; for example, going from 3 to 5 adds rows 4 and 5.
     */
    void jSpinnerConglomeradosStateChanged(ChangeEvent evt) {
        // obtener el valor...
        int filas = (Integer) vista.jSpinnerConglomerados.getValue();

        // Growing appends rows one at a time until the count matches.
        if (filas > vista.entradaJTable.getRowCount()) {
            DefaultTableModel modelo;

            while (filas > vista.entradaJTable.getRowCount()) {
                modelo = (DefaultTableModel) vista.entradaJTable.getModel();
                if (vista.jComboReparto.getSelectedIndex() == 0) {
                    // Option 0 uses a two-column model; other options get a third value of 0 for
                    // the sample-size column.
                    modelo.addRow(new Object[] {String.valueOf(vista.entradaJTable.getRowCount() + 1), 0});
                } else { // resto de casos, con columna de muestra
                    modelo.addRow(new Object[] {String.valueOf(vista.entradaJTable.getRowCount() + 1), 0, 0});
                } // fin else
            } // fin while
    } else if (filas < vista.entradaJTable.getRowCount()) {
      // Shrinking removes the last rows first, so earlier rows keep their data.
      while (filas < vista.entradaJTable.getRowCount()) {
                DefaultTableModel modelo =
                    (DefaultTableModel) vista.entradaJTable.getModel();
                // Always the current last row.
                modelo.removeRow(modelo.getRowCount() - 1);
            } // fin while
        }
    }

    /**
     * For option 0, derives the unticked quantity from the two ticked ones whenever a value
     * changes: total = clusters × per-cluster size.
     */
    void entradaPropertyChange(PropertyChangeEvent evt) {
        // Only value changes count; other property events on the fields are ignored.
        if (evt.getPropertyName().equalsIgnoreCase("value")) {
            // que se ha modificado el valor
      if (vista.jComboReparto.getSelectedIndex() == 0) {
        // The three option-0 quantities: n total sample, m clusters, u sample per cluster.
        int n = getIntegerFrom(vista.jTamMuestra);
        int m = getIntegerFrom(vista.jNumCongMuestra1);
        int u = getIntegerFrom(vista.jTamMuestraCdCongl);

        if (vista.jCheckNumCongMuestra.isSelected() && vista.jCheckTamMuestraCdCongl.isSelected()) {
          // Clusters and per-cluster size ticked: e.g. m=4, u=5 gives n=20.
          n = m * u;
          vista.jTamMuestra.setValue(n);
        } else if (vista.jCheckTamMuestra.isSelected() && vista.jCheckTamMuestraCdCongl.isSelected()
            && u != 0) {
          // Integer division truncates, e.g. n=50, u=8 gives m=6; u=0 is excluded to avoid
          // division by zero.
          m = n / u;
          vista.jNumCongMuestra1.setValue(m);
        } else if (vista.jCheckTamMuestra.isSelected() && vista.jCheckNumCongMuestra.isSelected()
            && m != 0) {
                    // Same truncation, e.g. n=50, m=6 gives u=8; m=0 is excluded.
                    u = n / m;
          vista.jTamMuestraCdCongl.setValue(u);
                }
            }
        }
    }

    /**
     * Up or Down switches the choice between the two radio buttons.
     */
    void jRBDatosKeyPressed(KeyEvent evt) {
        if ((evt.getKeyCode() == KeyEvent.VK_DOWN) || (evt.getKeyCode() == KeyEvent.VK_UP)) {
            if (vista.jRBDatosAgregados.isSelected()) {
                vista.jRBDatosIndividuales.setSelected(true);
            } else if (vista.jRBDatosIndividuales.isSelected()) {
                vista.jRBDatosAgregados.setSelected(true);
    }
  }
    }

    /**
     * Switching the data type discards loaded data, unlocks the spinner and enables only the
     * matching load button. Outside a reset it also clicks that button.
     */
    void jRadioButtonsItemStateChanged(ItemEvent evt) {
        // hay que poner datosExternos a null, ya que han cambiado los datos
        datosExternos = null;
        // lo mismo con las marcas de datos cargados
        datosAgregados = false;
        // Both flags go false until the new load succeeds.
        datosIndividuales = false;

        // The spinner is unlocked here; a successful load disables it again.
        vista.jSpinnerConglomerados.setEnabled(true);

    // Only the selected radio's load button stays enabled.
    if (vista.jRBDatosAgregados.isSelected()) {
      vista.jRBDatosAgregados.requestFocusInWindow();
      vista.botonAutomatico2.setEnabled(true);
      vista.botonAutomatico1.setEnabled(false);
            // During a reset, the automatic click is skipped so no load starts.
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
        // The focus order follows the new radio selection.
        setPluginTransversalPolicy();
    }

    /**
     * Shows the inputs for the chosen split and resizes the table dialog. It then rebuilds the
     * table model, with a third sample-size column only for option 2.
     */
    void jComboRepartoItemStateChanged(ItemEvent evt) {
        // Only the newly selected item is handled.
        if (evt.getStateChange() == ItemEvent.SELECTED) {

            // Option 0: the three checkboxes and fields, all cleared.
            if (vista.jComboReparto.getSelectedIndex() == 0) {
                // se ofrecen todas las opciones
                vista.jLabelEscoger.setVisible(true);

        vista.jCheckTamMuestra.setVisible(true);
        vista.jCheckTamMuestra.setSelected(false);
        vista.jTamMuestra.setVisible(true);
        vista.jTamMuestra.setValue(0);

        vista.jCheckNumCongMuestra.setVisible(true);
        vista.jCheckNumCongMuestra.setSelected(false);
        vista.jNumCongMuestra1.setVisible(true);
        vista.jNumCongMuestra1.setValue(0);

        vista.jCheckTamMuestraCdCongl.setVisible(true);
        vista.jCheckTamMuestraCdCongl.setSelected(false);
        vista.jTamMuestraCdCongl.setVisible(true);
        vista.jTamMuestraCdCongl.setValue(0);

        vista.labelPorcent.setVisible(false);
        vista.jPorcentajeMuestra.setVisible(false);
        vista.labelNumCongMuestra.setVisible(false);
        vista.jNumCongMuestra2.setVisible(false);
        vista.pack();
                // Dialog and panel sizes for a two-column table.
                formTabla1.setSize(352, 267);
                formTabla1.jPanelTabla.setSize(320, 177);
            } else if (vista.jComboReparto.getSelectedIndex() == 1) {
                // se ofrece el porcentaje de muestra y el número de conglomerados
                vista.jLabelEscoger.setVisible(false);

        // Option 1: only the percentage and the number of clusters are shown, both reset.
        vista.jCheckTamMuestra.setVisible(false);
        vista.jTamMuestra.setVisible(false);

        vista.jCheckNumCongMuestra.setVisible(false);
        vista.jNumCongMuestra1.setVisible(false);

        vista.jCheckTamMuestraCdCongl.setVisible(false);
        vista.jTamMuestraCdCongl.setVisible(false);

        // Percentage starts at 0.0, as a Double.
        vista.labelPorcent.setVisible(true);
        vista.jPorcentajeMuestra.setVisible(true);
        vista.jPorcentajeMuestra.setValue(0.0);

        vista.labelNumCongMuestra.setVisible(true);
        vista.jNumCongMuestra2.setVisible(true);
        vista.jNumCongMuestra2.setValue(0);

        vista.pack();
                formTabla1.setSize(352, 267);
                formTabla1.jPanelTabla.setSize(320, 177);
            } else if (vista.jComboReparto.getSelectedIndex() == 2) {
                // se ofrece el tamaño de la muestra en el conglomerado
                vista.jLabelEscoger.setVisible(false);

        // Option 2: only the number of clusters is shown; per-cluster sizes are typed in the
        // table's third column.
        vista.jCheckTamMuestra.setVisible(false);
        vista.jTamMuestra.setVisible(false);

        vista.jCheckNumCongMuestra.setVisible(false);
        vista.jNumCongMuestra1.setVisible(false);

        vista.jCheckTamMuestraCdCongl.setVisible(false);
        vista.jTamMuestraCdCongl.setVisible(false);

        vista.labelPorcent.setVisible(false);
        vista.jPorcentajeMuestra.setVisible(false);

        vista.labelNumCongMuestra.setVisible(true);
        vista.jNumCongMuestra2.setVisible(true);

        vista.jNumCongMuestra2.setValue(0);

        vista.pack();
                // Wider dialog and panel to fit the third column.
                formTabla1.setSize(512, 267);
                formTabla1.jPanelTabla.setSize(480, 177);
            } // fin else if

            // Focus is rebuilt before the table model changes.
            setPluginTransversalPolicy();

            // establecer el modelo de la tabla...
            establecerModeloTabla();
        } // fin if
    }

    /**
     * Observa si ha habido cambios en la columna 1 para poder cargar los datos de la col 1.
     *
     * @param e
     *            Evento de alguna celda
     */
    @Override
    public void tableChanged(TableModelEvent e) {
        // Events covering whole rows, such as adds or removes, report a column other than 1 and
        // are ignored here.
        int columna = e.getColumn();

        // Only cluster sizes are watched, since loaded data sets them.
        if (columna == 1) {
            boolean cambio = false;

            // A row-count change since the last snapshot counts as a change.
            if (datosCol1.length != vista.entradaJTable.getRowCount()) {
                cambio = true;
            } else {
                // Otherwise only the first row of the event is compared with its snapshot value.
                int fila = e.getFirstRow();
                int antes = datosCol1[fila];
                int ahora = (Integer) vista.entradaJTable.getValueAt(fila, columna);
                if (antes != ahora) {
                    cambio = true;
                } // fin if antes ahora
            } // fin if else

            // A real size change refreshes the snapshot and marks the table as no longer matching
            // loaded data.
            if (cambio) {
                // volver a cargar los datos
                cargarDatosCol1();
                // pongo datos agregados a false
                datosAgregados = false;
                // With both flags false, exports and reports treat the table as typed by hand.
                datosIndividuales = false;
            } // fin if cambio
        } // fin if columna == 1
    }

    /**
     * Carga los datos de la columna 1
     */
    private void cargarDatosCol1() {
        // Every cell of column 1 must hold an Integer for the cast below.
        int numFils = vista.entradaJTable.getRowCount();
        datosCol1 = new int[numFils];
        // fill datos
    for (int i = 0; i < numFils; i++) {
      // Unboxing copies each size into the int snapshot.
      datosCol1[i] = (Integer) vista.entradaJTable.getValueAt(i, 1);
    }
    }

    // ****************************************************************************
    // Otros métodos
    // ****************************************************************************

    /**
     * Método que establece el tipo de tabla al combo.
     *
     * Repercute en el número de columnas que tendrá la tabla.
     */
    private void establecerModeloTabla() {
        // obtener el número de filas de la actual
    int nFilas = (Integer) vista.jSpinnerConglomerados.getValue();
        // Options 0 and 1 use two columns, name and size; only the size is editable.
        if (vista.jComboReparto.getSelectedIndex() == 0 || vista.jComboReparto.getSelectedIndex() == 1) {
            Object[][] datos = new Object[nFilas][2];
            for (int i = 0; i < nFilas; i++) {
                datos[i][0] = vista.entradaJTable.getValueAt(i, 0);
                datos[i][1] = vista.entradaJTable.getValueAt(i, 1);
            }

            String[] cabeceras = {
                MessageFormat.format(bundle.getString("CONGLOMERADO"), new Object[] {}),
                MessageFormat.format(bundle.getString("TAMAÑO DEL CONGLOMERADO"),
                    new Object[] {})};
            // Column classes pick the editors set in configurarEntradaJTable: the Integer editor
            // for sizes, the String editor for names.
            vista.entradaJTable.setModel(new DefaultTableModel(datos, cabeceras) {
                Class[] types = new Class[] {String.class, Integer.class};
                // Names in column 0 cannot be edited in the table.
                boolean[] canEdit = new boolean[] {false, true};

                @Override
        public Class getColumnClass(int columnIndex) {
                    return types[columnIndex];
                }

                @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
                    return canEdit[columnIndex];
                }
            });
        } else if (vista.jComboReparto.getSelectedIndex() == 2) {
            // Option 2 adds an editable sample-size column starting at 0.
            Object[][] datos = new Object[nFilas][3];
            for (int i = 0; i < nFilas; i++) {
                datos[i][0] = vista.entradaJTable.getValueAt(i, 0);
                datos[i][1] = vista.entradaJTable.getValueAt(i, 1);
                // A new sample column is always zeroed; it is not carried over from a previous
                // model.
                datos[i][2] = new Integer(0);
            }

            String[] cabeceras = {
                MessageFormat.format(bundle.getString("CONGLOMERADO"), new Object[] {}),
                MessageFormat.format(bundle.getString("TAMAÑO DEL CONGLOMERADO"), new Object[] {}),
                MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA"), new Object[] {})};
            vista.entradaJTable.setModel(new DefaultTableModel(datos, cabeceras) {
                Class[] types = new Class[] {String.class, Integer.class, Integer.class};
                boolean[] canEdit = new boolean[] {false, true, true};

                @Override
        public Class getColumnClass(int columnIndex) {
                    return types[columnIndex];
                }

                @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
                    return canEdit[columnIndex];
                }
            });
            // Cambiar el ancho preferido de la columna de la muestra
            vista.entradaJTable.getColumnModel().getColumn(2).setResizable(false);
            // Sample column: fixed width of 100.
            vista.entradaJTable.getColumnModel().getColumn(2).setPreferredWidth(100);
        } // fin if else nTablas

        // propiedades de todas las columnas
        vista.entradaJTable.getColumnModel().getColumn(0).setResizable(false);
        // Name column 50 wide, size column 100, neither resizable.
        vista.entradaJTable.getColumnModel().getColumn(0).setPreferredWidth(50);
        vista.entradaJTable.getColumnModel().getColumn(1).setResizable(false);
        vista.entradaJTable.getColumnModel().getColumn(1).setPreferredWidth(100);

        // A new model gets new column objects, so the column 0 renderer must be set again. For the
        // same reason the snapshot is reloaded and this object is registered as listener on the
        // new model.
        TableColumn columna1;
        DefaultTableCellRenderer render;

        // centrado de los números de fila
        columna1 = vista.entradaJTable.getColumnModel().getColumn(0);
        // Same header-style, centered renderer as configurarEntradaJTable.
        render = new DefaultTableCellRenderer();
        render.setBackground(vista.entradaJTable.getTableHeader().getBackground());
        render.setHorizontalAlignment(SwingConstants.CENTER);
        columna1.setCellRenderer(render);

        // cargar los datos de la col 1
        cargarDatosCol1();

        // añadir tablemodel listener
        vista.entradaJTable.getModel().addTableModelListener(this);
    }

    // ****************************************************************************
    // getPluginValidador
    // ****************************************************************************

    /**
     * Devuelve el pluginValidator del formulario.
     *
     * Si tipo es 0 y el reparto es por porcentaje, se pasan también los tamaños muestrales de los
     * conglomerados.
     *
     * @param tipo
     *            0 al calcular los resultados, 1 al validar la tabla de datos.
     */
    private PluginValidador getPluginValidador(int tipo) {
        // Resetting here lets calculaResultados find the longest name for this run only.
        maxLongNombre = 0;

        // obtener los datos necesarios para la comprobación...

        int opcion = vista.jComboReparto.getSelectedIndex();
        Integer tamMuestra = null;
        Integer tamMuestraCdCongl = null;
        Integer[] tamañosMuestralesObj = null;

        // Copies the sort option into the shared field.
        ordenar = vista.jCheckOrdenar.isSelected();

        // The spinner value is the number of table rows read below.
        numConglomerados = (Integer) vista.jSpinnerConglomerados.getValue();

        // Option 0 reads its three inputs; unticked ones hold 0.
        if (opcion == 0) {
            tamMuestra = getIntegerFrom(vista.jTamMuestra);
            tamMuestraCdCongl = getIntegerFrom(vista.jTamMuestraCdCongl);
            numCongMuestra = getIntegerFrom(vista.jNumCongMuestra1);
        } else {
            // opciones 1 y 2
            porcentaje = null;
            // Option 1: the typed percentage becomes a fraction; option 2 leaves porcentaje null.
            if (opcion == 1) {
                // e.g. 10 typed becomes 0.1.
                porcentaje = getDoubleFrom(vista.jPorcentajeMuestra) / 100;
            } // fin if
            // Options 1 and 2 share the second number-of-clusters field.
            numCongMuestra = getIntegerFrom(vista.jNumCongMuestra2);
        } // fin else

        // Rebuilt on every call so it matches the current table.
        totalPob = 0;
        tamañosPoblacionales = new Integer[numConglomerados];
        tamañosMuestrales = new Integer[numConglomerados];

    // Reads one row per cluster, up to the spinner value.
    for (int i = 0; i < numConglomerados; i++) {
            tamañosPoblacionales[i] = (Integer) vista.entradaJTable.getValueAt(i, 1);
            // acumular el tamaño poblacional total
            totalPob += tamañosPoblacionales[i];
            // proceder cada uno según la opción
      if (opcion == 0) {
                // Option 0: every cluster gets the same per-cluster sample size.
                tamañosMuestrales[i] = getIntegerFrom(vista.jTamMuestraCdCongl);
            } else if (opcion == 1) {
                // Option 1: size times the fraction, truncated, e.g. 45 × 0.1 = 4.5 gives 4.
                int tamPob = tamañosPoblacionales[i];
                double tamM = tamPob * porcentaje;
                tamañosMuestrales[i] = (int) tamM;
            } else {
                tamañosMuestrales[i] = (Integer) vista.entradaJTable.getValueAt(i, 2);
      }
    } // fin for

    // Sample sizes go to the validator only for option 2, or for option 1 when calculating;
    // otherwise it gets null.
    if (opcion == 2 || (tipo == 0 && opcion == 1)) {
      tamañosMuestralesObj = tamañosMuestrales;
        }

    // The validator also gets the output choices enPantalla and enFichero.
    MuestreoConglomeradosBiValidador validador =
        new MuestreoConglomeradosBiValidador(
                opcion, tamañosPoblacionales,
                tamañosMuestralesObj,
                tamMuestra, tamMuestraCdCongl, numCongMuestra, porcentaje, this.enPantalla, this.enFichero);
        // Mode 0 checks a calculation; mode 1 checks the table dialog.
        validador.setTipo(tipo);

        return validador;
  }

  /**
   * Si se utilizan datos individuales, se filtran a priori los missing de la columna Conglomerados
   * de los datos.
   *
   * @param datosExternos
   *            Datos externos
   */
  private void filtrarConglomeradosMissingSiEnDatosIndividuales(
      MuestreoConglomeradosBiDatos datosExternos) {
    // Acts only when individual data is selected.
    MuestreoConglomeradosBiForm formulario = (MuestreoConglomeradosBiForm) this.getVista();
    if (!formulario.jRBDatosIndividuales.isSelected()) {
      return;
    }

    // This list is the reference column for both row removals below.
    ArrayList<String> valoresConglomerados = datosExternos.getConglomerados();

    // quitar filas con missing de la columna CONGLOMERADOS
    new FiltradoDeDatos().runEliminarFilasSegunMissingsEnColumna(datosExternos, valoresConglomerados);
    // y quitar también estas filas del almacén datos seleccionados
      new FiltradoDeDatos().runEliminarFilasSegunMissingsEnColumna(datosExternos.getMapaDatosSeleccionados(),
              valoresConglomerados);

    // The list itself is cleaned last, after it has served to pick the rows to remove from both
    // stores.
    new FiltradorMissingsYBlancosEnLista().run(valoresConglomerados);
  }

  @Override
  public boolean compruebaDatosExternos(ComunDatos datosExternos) {

    // The inherited checks run first, and their failure is final.
    boolean comprobacionInicial = super.compruebaDatosExternos(datosExternos);
    if (!comprobacionInicial) {
      return false;
    }

    // Extra rules apply only to aggregated data.
    MuestreoConglomeradosBiForm formulario = (MuestreoConglomeradosBiForm) this.getVista();
    boolean utilizaDatosAgregados = formulario.jRBDatosAgregados.isSelected();

    if (utilizaDatosAgregados) {
      ResourceBundle bundle = MuestreoBundle.getBundle();
      // The localized name of the optional sample-size variable, the only one allowed to have
      // missing values.
      String variableTamanoMuestral = bundle.getString("variable.tamano_muestral");
      // no se permiten missings, salvo en la variable opcional del tamaño muestral
      return new ValidadorMapaDatosExternosNoTieneMissings().run(datosExternos, formPral,
          new VarsAIgnorar(new String[0]), new VarsAAnadir(new String[0]),
          new VarsOpcionales(new String[]{variableTamanoMuestral}), ValidadorOptions.mostrarErrores);
    }

    // Individual data only needs the inherited checks; its missing cluster values are filtered
    // after loading.
    return true;
  }
}
