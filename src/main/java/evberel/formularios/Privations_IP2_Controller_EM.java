/*
 * Runs a Swing form that collects rows of an identifier plus four numeric columns and computes two
 * result series, IP2-1 and IP2-2, for a chosen alpha. Rows come either from a JTable the user
 * sizes with a spinner and edits in a pop-up dialog, or from external data loaded through a filter
 * panel and copied into the same table. botonCalcularActionPerformed reads alpha and the table,
 * drops incomplete rows, and stores the columns, header names and notes in fields that a validator
 * receives. calculaResultados builds the Privations_IP2 object from those fields, and
 * presentaResultados and obtenerHojaCalculo then read both the fields and that object.
 * botonLimpiarActionPerformed resets all of this state, so those methods only work between a
 * calculation and the next reset.
 */
package evberel.formularios;

import rennevan.formularios.RennevanForm;
import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatosConFiltro;
import caltaBex.formularios.PluginController;
import caltaBex.formularios.PluginForm;
import caltaBex.formularios.TablasForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.utilidades.tablas.FormatoDecimalesEditor;
import caltaBex.utilidades.tablas.FormatoDecimalesRender;
import caltaBex.utilidades.tablas.FormatoEnterosLargoEditor;
import caltaBex.utilidades.tablas.GridScrollsBoundedRangeModel;
import caltaBex.utilidades.tablas.TablasKeyListener;
import caltaBex.validadores.PluginValidador;

import filtro.vistas.JPanelFiltro;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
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

import evberel.calculos.Node_Sort;
import evberel.calculos.Privations_IP2;
import evberel.datos.Privations_IP2_Datos;
import evberel.peldetro.EvberelBundle;
import evberel.validadores.Privations_IP12_Validador_EM;
import evberel.validadores.Privations_IP2_Validador;

/**
 * Binds the shared privations controller to the expert-mode IP2 form and its data class;
 * datosExternos, formPral, enPantalla, enFichero and fichero used below are inherited, not
 * declared here.
 */
class Privations_IP2_Controller_EM extends Privations_Controller<Privations_IP2_Form_EM, Privations_IP2_Datos> {

    /**
     * Utilidad para obtener los textos internacionalizados
     */
    private final ResourceBundle bundle = EvberelBundle.getBundle();

    /**
     * Indica si se utiliza entrada automática o manual de datos.
     */
    private boolean isAutomatic;

    /**
     * Lista con los identificadores
     */
    private ArrayList<String> id;

    /**
     * Lista con los valores de PN60
     */
    private ArrayList<String> PN60;

    /**
     * Lista con los valores de PHAF
     */
    private ArrayList<String> PHAF;

    /**
     * Lista con los valores de PPob
     */
    private ArrayList<String> PPob;

    /**
     * Lista con los valores de TDLP
     */
    private ArrayList<String> TDLP;

    /**
     * Nombre del identificador
     */
    private String id_name;

    /**
     * Nombre de la columna PN60
     */
    private String PN60_name;

    /**
     * Nombre de la columna PHAF
     */
    private String PHAF_name;

    /**
     * Nombre de la columna PPob
     */
    private String PPob_name;

    /**
     * Nombre de la columna TDLP
     */
    private String TDLP_name;

    /**
     * Aversion index
     */
    private double alpha;

    /**
     * IP2 object
     */
    private Privations_IP2 ip2;

    /**
     * Lista de notas sobre las filas eliminadas
     */
    ArrayList<String> Notes;

    /**
     * Borde original de los <code>jSpinner</code>
     */
    private final Border bordeSpins;

    /**
     * Dialog that hosts the table's scroll pane while the user edits rows; it is disposed and
     * rebuilt on every reset, so it always carries a fresh validator override.
     */
    private TablasForm formTabla;

    /**
     * Kept so configurartabla can remove the listener it added on a previous call before adding a
     * new one; otherwise each call would stack another key handler on the table.
     */
    private TablasKeyListener teclasTabla;

    /**
     * Same role as teclasTabla for the vertical scroll bar, so repeated configurartabla calls
     * leave exactly one snapping listener.
     */
    private AdjustmentListener ajusteScroll;

    /**
     * Crea un nuevo controlador del formulario de Evberel con un modelo de vista
     *
     * @param vista Vista de Evberel en modo experto
     * @param vistaParent Ventana padre de la vista
     */
    public Privations_IP2_Controller_EM(Privations_IP2_Form_EM vista, Frame vistaParent) {
        // The parent receives the view and its window first, so getVista() is usable from here on.
        super(vista, vistaParent);
        // Captures the spinner's border before any focus event replaces it, giving
        // jSpinnerFocusLost the original border to restore.
        bordeSpins = vista.jSpinner_NumDatos.getBorder();
    }

    /**
     * Método que inicializa todos los parámetros
     */
    public void botonLimpiarActionPerformed() {

        // The reset runs in a fixed order: external data and filter first, then the table dialog
        // and grid, then the option widgets, then the stored columns and results, and finally the
        // focus order, which depends on the enabled states set above.
        Privations_IP2_Form_EM vista = getVista();

        /**
         * Reiniciar datos externos
         */
        this.datosExternos = null;

        /**
         * Limpiar Filtro
         */
        vista.filtro.setDatos(null);
        // Clearing the filter's data before disabling it leaves no filter expression that
        // presentaResultados could report after a reset.
        vista.filtro.borrar();
        vista.filtro.setEnabled(false);

        // Back to manual entry; setPluginTransversalPolicy uses this flag to leave the filter out
        // of the tab order.
        isAutomatic = false;

        /**
         * Volver a llamar el form para definir la tabla de datos
         */
        vista.jButDefTablaDatos.setText(bundle.getString("JButtom_DataIn_Manual_Definir"));
        // The previous dialog is released before a replacement is created, so only one table
        // dialog exists per controller.
        if (null != formTabla) {
            formTabla.dispose();
        }
        // The anonymous subclass makes the dialog ask this controller for its validator each time
        // it validates, so the validator sees the table as it is at that moment rather than when
        // the dialog was built.
        formTabla = new TablasForm(vista, true, bundle.getString("JTable_DataIn.Text")) {
            public PluginValidador getValidador() {
                return getPluginValidador_DatosTabla();
            }
        };
        // Fixed pixel sizes for the dialog and for the panel that receives the table's scroll
        // pane.
        formTabla.setSize(520, 265);
        formTabla.jPanelTabla.setSize(488, 177);

        /**
         * Habilitar el jSpinner y definir las filas que se muestran inicialmente en la <code>JTable</code>
         */
        vista.jSpinner_NumDatos.setEnabled(true);
        // One row to start with; row 0 is then filled below with identifier "1" and zeros in the
        // four numeric columns.
        vista.jSpinner_NumDatos.setValue((Integer) 1);
        DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
        String[] cabeceras = new String[5];
        cabeceras[0] = bundle.getString("ind_id.Text");
        cabeceras[1] = bundle.getString("ind_IP2_PN60.Text1");
        cabeceras[2] = bundle.getString("ind_IP2_PHAF.Text1");
        cabeceras[3] = bundle.getString("ind_IP2_PPob.Text1");
        cabeceras[4] = bundle.getString("ind_IP2_TDLP.Text1");
        // Restores the default localized headers, replacing any headers taken from imported data.
        modelo.setColumnIdentifiers(cabeceras);
        vista.entradaJTable.setValueAt("1", 0, 0);
        vista.entradaJTable.setValueAt(new Double(0.0), 0, 1);
        vista.entradaJTable.setValueAt(new Double(0.0), 0, 2);
        vista.entradaJTable.setValueAt(new Double(0.0), 0, 3);
        vista.entradaJTable.setValueAt(new Double(0.0), 0, 4);

        /**
         * Restaurar selecciones del comboBox alpha
         */
        vista.jComboBox_alpha.setSelectedIndex(0);
        vista.jComboBox_alpha.setEnabled(false);
        vista.jFormattedTextField_alpha.setEnabled(false);
        // The custom alpha field is shown as zero in percentage format and stays disabled until
        // the last combo entry is chosen.
        vista.jFormattedTextField_alpha.setText(Formateador.formatoPorcentaje1.format(0L));

        /**
         * Inicializar Ordenacion
         */
        vista.jCheckBox_OrdRes.setEnabled(false);
        vista.jCheckBox_OrdRes.setSelected(true);

        /**
         * Inicializar pantalla
         */
        vista.jCheckPantalla.setEnabled(false);
        vista.jCheckPantalla.setSelected(true);

        /**
         * Inicializar Fichero
         */
        vista.jCheckFichero.setEnabled(false);
        vista.jCheckFichero.setSelected(false);

        // Stored columns, names, alpha, result object and notes are cleared, so presentaResultados
        // and obtenerHojaCalculo must not run again before a new calculation.
        id = null;
        PN60 = null;
        PHAF = null;
        PPob = null;
        TDLP = null;

        id_name = null;
        PN60_name = null;
        PHAF_name = null;
        PPob_name = null;
        TDLP_name = null;

        alpha = 0.0;
        ip2 = null;
        Notes = null;

        /**
         * Se libera al asistente para que se pueda abrir uno nuevo
         */
        liberarAsistente();

        /**
         * Establecer FocusTraveralPoliccy
         */
        setPluginTransversalPolicy();
    }

    /**
     * Copies every cell of the table at call time into a rows-by-columns array and wraps it, with
     * the current headers, in the table validator used by the data-entry dialog.
     */
    private PluginValidador getPluginValidador_DatosTabla() {
        Privations_IP2_Form_EM vista = getVista();
        /**
         * Crear un validador con los datos de la tabla
         */
        int numFilas = vista.entradaJTable.getRowCount();
        int numColumnas = vista.entradaJTable.getColumnCount();
        Object datosAntes[][];
        datosAntes = new Object[numFilas][numColumnas];
        for (int i = 0; i < numFilas; i++) {
            for (int j = 0; j < numColumnas; j++) {
                datosAntes[i][j] = vista.entradaJTable.getValueAt(i, j);
            }
        }
        return new Privations_IP12_Validador_EM(datosAntes, numFilas, numColumnas,
                                                                                  GetCabeceras());
    }

    /**
     * Carga la entrada automática y actualiza el orden del foco.
     */
    @Override
    public void botonAutomaticoActionPerformed(ActionEvent evt) {
        // Refreshing the tab order after the parent's handling lets it include components that the
        // automatic load enabled.
        super.botonAutomaticoActionPerformed(evt);
        setPluginTransversalPolicy();
    }

    /**
     * Método para llamar a validar en la clase comun y asignar los valores correspondientes a las variables
     */
    public void botonCalcularActionPerformed(ActionEvent evt) {
        Privations_IP2_Form_EM vista = getVista();

        // The last combo entry means a user-typed value; the text is first converted into a
        // parseable number string and then parsed into alpha.
        if (vista.jComboBox_alpha.getSelectedIndex() == vista.jComboBox_alpha.getItemCount() - 1) {
            alpha = Double.parseDouble(
                    PluginController.getStringConvertibleDouble(vista.jFormattedTextField_alpha.getText()));
        } else {
            int p = vista.jComboBox_alpha.getSelectedIndex();
            // Indexes 0 to 7 map to alpha = 1.0 + 0.5 × index, for example index 3 gives 2.5; any
            // other index hits the empty default and leaves alpha at its previous value.
            switch (p) {
                case 0:
                    alpha = 1.0;
                    break;
                case 1:
                    alpha = 1.5;
                    break;
                case 2:
                    alpha = 2.0;
                    break;
                case 3:
                    alpha = 2.5;
                    break;
                case 4:
                    alpha = 3.0;
                    break;
                case 5:
                    alpha = 3.5;
                    break;
                case 6:
                    alpha = 4.0;
                    break;
                case 7:
                    alpha = 4.5;
                    break;
                default:
            }
        }

        /**
         * Se descartan las filas con alguna celda vacía
         */
        int numFilas = vista.entradaJTable.getRowCount();
        int numColumnas = vista.entradaJTable.getColumnCount();
        boolean bb[] = new boolean[numFilas];
        int cont = 0;
        for (int i = 0; i < numFilas; i++) {
            for (int j = 0; j < numColumnas; j++) {
                if (vista.entradaJTable.getValueAt(i, j) == null && !bb[i]) {
                    bb[i] = true;
                    ++cont;
                }
            }
        }
        // Second pass copies only unmarked rows, keeping their original order, into an array sized
        // numFilas - cont (2 rows in the example above).
        Object datosAntes[][];
        datosAntes = new Object[numFilas - cont][numColumnas];
        int cont1 = 0;
        for (int i = 0; i < numFilas; i++) {
            if (!bb[i]) {
                for (int j = 0; j < numColumnas; j++) {
                    datosAntes[cont1][j] = vista.entradaJTable.getValueAt(i, j);
                }
                ++cont1;
            }
        }
        // Every list is rebuilt on each calculation; the identifier cell is cast to String and the
        // numeric cells are kept as their toString text, for example a Double 0.0 becomes "0.0".
        id = new ArrayList<String>(numFilas);
        PN60 = new ArrayList<String>(numFilas);
        PHAF = new ArrayList<String>(numFilas);
        PPob = new ArrayList<String>(numFilas);
        TDLP = new ArrayList<String>(numFilas);
        for (int i = 0; i < numFilas - cont; i++) {
            id.add((String) datosAntes[i][0]);
            PN60.add(datosAntes[i][1].toString());
            PHAF.add(datosAntes[i][2].toString());
            PPob.add(datosAntes[i][3].toString());
            TDLP.add(datosAntes[i][4].toString());

        }
        // Header names come from the imported data when present, otherwise from the bundle; they
        // label results, the validator's messages and the spreadsheet keys.
        String[] names = GetCabeceras();
        id_name = names[0];
        PN60_name = names[1];
        PHAF_name = names[2];
        PPob_name = names[3];
        TDLP_name = names[4];

        /**
         * Obtener las notas de eliminación de filas con celdas vacías
         */
        Notes = new ArrayList<String>();
        if (cont > 0) {

            // Singular or plural message chosen by count: 1 removed row uses the singular text, 2
            // or more the plural text with the count.
            if (cont == 1) {
                Notes.add(MessageFormat.format(bundle.getString("SE HA ELIMINADO {0} FILA QUE CONTIENE AL MENOS UNA CELDA VACIA."),
                                               new Integer(1).toString()));
            } else {
                Notes.add(MessageFormat.format(bundle.getString("SE HAN ELIMINADO {0} FILAS QUE CONTIENEN AL MENOS UNA CELDA VACIA."),
                                               new Integer(cont).toString()));
            }
        }

        /**
         * Crear un validador y presentar los errores o los resultados
         */
        Privations_IP2_Validador validador = new Privations_IP2_Validador(id, id_name, PN60, PN60_name, PHAF, PHAF_name,
                                                                          PPob, PPob_name, TDLP, TDLP_name, alpha);
        presentaErrores_Resultados(validador);
    }

    /**
     * Método para establecer el orden de los componentes mediante las teclas TAB
     */
    public void setPluginTransversalPolicy() {
        Privations_IP2_Form_EM vista = getVista();
        // Rebuilds the whole tab order from the current state: spinner only while enabled, the two
        // input buttons, the option group only once external data exists, and the four action
        // buttons last. At most 13 components are added: 3 input, 6 optional, 4 action.
        Vector order = new Vector(13);

        /**
         * Número de Datos
         */
        if (vista.jSpinner_NumDatos.isEnabled()) {
            order.add(vista.jSpinner_NumDatos);
        }

        /**
         * Botones de definicion Entrada
         */
        order.add(vista.jBBotonAutomatico);
        order.add(vista.jButDefTablaDatos);

        /**
         * Componentes Opcionales
         */
        if (datosExternos != null) {
            if (isAutomatic) {
                order.add(vista.filtro);
            }
            order.add(vista.jComboBox_alpha);
            if (vista.jFormattedTextField_alpha.isEnabled()) {
                order.add(vista.jFormattedTextField_alpha);
            }
            order.add(vista.jCheckBox_OrdRes);
            order.add(vista.jCheckPantalla);
            order.add(vista.jCheckFichero);
        }

        /**
         * Botones de acción
         */
        order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);
        order.add(vista.botonCerrar);
        order.add(vista.botonOcultar);

        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        vista.setFocusTraversalPolicy(focuspolicy);
    }

    /**
     * Método que realiza el calculo del IP2
     *
     * @return null; los resultados quedan en el objeto IP2
     */
    public String[][] calculaResultados() {
        /**
         * Convertir ArrayList en vectores
         */
        double[] dato_PN60 = get_VectorDouble(PN60);
        double[] dato_PHAF = get_VectorDouble(PHAF);
        double[] dato_PPob = get_VectorDouble(PPob);
        double[] dato_TDLP = get_VectorDouble(TDLP);

        /**
         * Se calcula IP2
         */
        try {
            // Clearing ip2 before construction means a constructor that throws leaves ip2 null
            // instead of holding results from an earlier run.
            ip2 = null;
            ip2 = new Privations_IP2(id, dato_PN60, dato_PHAF, dato_PPob, dato_TDLP, alpha);
        } catch (Exception e) {
            throw e;
        }
        // Results are read afterwards from ip2, not from the return value, which is always null.
        return null;
    }

    /**
     * Convertir un ArrayList<String> en un vector de números reales
     */
    private double[] get_VectorDouble(ArrayList<String> d) {
        // Parses each string with Double's string constructor into an array of the same length, so
        // "1.5" becomes 1.5 and an empty list gives an empty array.
        int ne = d.size();
        double[] tmp = new double[ne];
        for (int i = 0; i < d.size(); i++) {
            tmp[i] = new Double(d.get(i).toString()).doubleValue();
        }
        return tmp;
    }

    /**
     * Método que se llama para que se muestren los resultados
     */
    public void presentaResultados() {
        Privations_IP2_Form_EM vista = getVista();
        // Builds the report in sequence: title, source file info, data section (filter, alpha,
        // sorting), then results; every block is appended in call order, so moving calls reorders
        // the output.
        Presentador presentadora = new Presentador(formPral);

        presentadora.setMetodo("evberel_ip2");
        presentadora.presentaTitulo(vista.titulo);
        String id1 = EvberelBundle.getBundle().getString("ind_id.Text");
        String pn60 = EvberelBundle.getBundle().getString("ind_IP2_PN60.Text");
        String phaf = EvberelBundle.getBundle().getString("ind_IP2_PHAF.Text");
        String ppob = EvberelBundle.getBundle().getString("ind_IP2_PPob.Text");
        String tdlp = EvberelBundle.getBundle().getString("ind_IP2_TDLP.Text");
        // The file info uses the five ".Text" labels, while table headers elsewhere use the
        // ".Text1" variants.
        presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion,
                                         new String[]{id1, pn60, phaf, ppob, tdlp});

        presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"), new Object[]{}),
                                   "Tahoma", 12, Color.BLACK, true, false, false);

        // Column widths in the result tables: 150 for the identifier column and 100 for each
        // result column.
        int colsizeMax = 100;
        int colsizeMin = 150;

        // The filter line appears only for external data, showing the filter expression when
        // filtering applies or the localized "NO" otherwise.
        if (datosExternos != null) {
            String nombre_Campos[] = new String[1];
            String valor_Campos[] = new String[1];
            nombre_Campos[0] = MessageFormat.format(bundle.getString("FILTRO:"), new Object[]{});
            if (isfilter_data()) {
                valor_Campos[0] = vista.filtro.getCadenaDeFiltrado();
            } else {
                valor_Campos[0] = MessageFormat.format(bundle.getString("NO"), new Object[]{});
            }
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.presentaDatos(nombre_Campos, valor_Campos, 250, 350);
            presentadora.insertaSalto();
        }

        /**
         * Presentar el valor de alpha
         */
        String nombre_Campos[] = new String[1];
        String valor_Campos[] = new String[1];
        nombre_Campos[0] = MessageFormat.format(bundle.getString("ALPHA:"), new Object[]{});
        // Shows the alpha actually used in the calculation, including one typed in the custom
        // field.
        valor_Campos[0] = Formateador.formatoDecimales3_1.format(alpha);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.presentaDatos(nombre_Campos, valor_Campos, 250, 350);
        presentadora.insertaSalto();

        /**
         * Si hay ordenacion
         */
        nombre_Campos = new String[1];
        valor_Campos = new String[1];
        nombre_Campos[0] = MessageFormat.format(bundle.getString("ORDENAR RESULTADOS:"), new Object[]{});
        valor_Campos[0] = MessageFormat.format(bundle.getString("NO"), new Object[]{});

        // The sorting line reflects the checkbox state at display time, which also picks the
        // result layout further down.
        if (vista.jCheckBox_OrdRes.isSelected()) {
            valor_Campos[0] = MessageFormat.format(bundle.getString("SÍ (ASCENDENTE)"), new Object[]{});
        }
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.presentaDatos(nombre_Campos, valor_Campos, 250, 350);
        presentadora.insertaSalto();
        presentadora.insertaSalto();

        /**
         * Encabezado y datos de los resultados
         */
        presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS:"), new Object[]{}),
                                   "Tahoma", 12, Color.BLACK, true, false, false);

        // Only the first note is printed; botonCalcularActionPerformed never adds more than one.
        if ((Notes != null) && (Notes.size() > 0)) {
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.insertaCadena(MessageFormat.format(bundle.getString("*NOTA: {0}"), Notes.get(0)),
                                       "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }

        // When results were written to a file, its absolute path is reported before any table.
        if (enFichero) {
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.
                    insertaCadena(MessageFormat.format(bundle.getString(
                            "RESULTADOS DEL IP2 GUARDADOS EN:  {0}"), new Object[]{fichero.getAbsolutePath()}),
                                  "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }

        // With more than 200 input rows an information dialog replaces the on-screen tables; 200
        // rows or fewer are printed.
        if (enPantalla) {
            int tamMuestra = id.size();
            if ((enPantalla) && (tamMuestra > 200)) {
                String mens = MessageFormat.
                        format(bundle.getString(
                                "NO SE MOSTRARÁN LOS RESULTADOS POR PANTALLA PORQUE EL TAMAÑO DE LOS DATOS ES MAYOR QUE 200."),
                               new Object[]{});
                JOptionPane.showMessageDialog(vista,
                                              mens,
                                              MessageFormat.format(bundle.getString("RENNEVAN-INFORMACIÓN SOBRE LOS RESULTADOS"),
                                                                   new Object[]{}), JOptionPane.INFORMATION_MESSAGE);
            } else {
                // n is the result count from ip2 and sizes every result table below.
                int n = ip2.Get_N();
                // Sorted mode prints two separate two-column tables, one per series, each built
                // from the sorted node list that pairs an identifier with its value.
                if (vista.jCheckBox_OrdRes.isSelected()) {

                    /**
                     * Resultados ordenados: IP2-1
                     */
                    String[] cbs = {id_name, "IP2-1"};
                    String[][] strTabla;
                    strTabla = new String[n][2];
                    ArrayList<Node_Sort> tmp = ip2.Get_ResultSorted_ip21();
                    for (int i = 0; i < n; i++) {
                        // Identifiers get a leading space; values are formatted with three
                        // decimals.
                        strTabla[i][0] = " " + tmp.get(i).Get_Value();
                        strTabla[i][1] = Formateador.formatoDecimales3.format(tmp.get(i).Get_Value_Sort());
                    }
                    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                    presentadora.insertaCadena("IP2-1", "Tahoma", 12, Color.BLACK, false, true, false);
                    presentadora.insertaSalto();
                    presentadora.insertaSalto();
                    presentadora.construyeCabecerasResultados(cbs, new int[]{colsizeMin, colsizeMax});
                    presentadora.construyeValoresResultados(strTabla, new int[]{colsizeMin, colsizeMax});
                    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                    presentadora.presentaResultados();
                    presentadora.insertaSalto();
                    presentadora.insertaSalto();

                    /**
                     * Resultados ordenados: IP2-2
                     */
                    cbs = new String[]{id_name, "IP2-2"};
                    strTabla = new String[n][2];
                    tmp = ip2.Get_ResultSorted_ip22();
                    for (int i = 0; i < n; i++) {
                        strTabla[i][0] = " " + tmp.get(i).Get_Value();
                        strTabla[i][1] = Formateador.formatoDecimales3.format(tmp.get(i).Get_Value_Sort());
                    }
                    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                    presentadora.insertaCadena("IP2-2", "Tahoma", 12, Color.BLACK, false, true, false);
                    presentadora.insertaSalto();
                    presentadora.insertaSalto();
                    presentadora.construyeCabecerasResultados(cbs, new int[]{colsizeMin, colsizeMax});
                    presentadora.construyeValoresResultados(strTabla, new int[]{colsizeMin, colsizeMax});
                    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                    presentadora.presentaResultados();
                    presentadora.insertaSalto();
                    presentadora.insertaSalto();
                } else {

                    /**
                     * Sin ordenación: IP2-1 e IP2-2 en una misma tabla
                     */
                    String[] cbs = {id_name, "IP2-1", "IP2-2"};
                    String[][] strTabla;
                    strTabla = new String[n][3];
                    double[] ip11 = ip2.Get_Result_ip21();
                    double ip12[] = ip2.Get_Result_ip22();

                    for (int i = 0; i < n; i++) {
                        strTabla[i][0] = " " + id.get(i);
                        strTabla[i][1] = Formateador.formatoDecimales3.format(ip11[i]);
                        strTabla[i][2] = Formateador.formatoDecimales3.format(ip12[i]);
                    }
                    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                    presentadora.insertaCadena(MessageFormat.format(bundle.getString("IP2-1 E IP2-2"), new Object[]{}),
                                               "Tahoma", 12, Color.BLACK, false, true, false);
                    presentadora.insertaSalto();
                    presentadora.insertaSalto();
                    presentadora.construyeCabecerasResultados(cbs, new int[]{colsizeMin, colsizeMax, colsizeMax});
                    presentadora.
                            construyeValoresResultados(strTabla, new int[]{colsizeMin, colsizeMax, colsizeMax});
                    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                    presentadora.presentaResultados();
                    presentadora.insertaSalto();
                    presentadora.insertaSalto();
                }
            }
        }
    }

    void listasMouseClicked(MouseEvent evt) {
    }

    /**
     * Método necesario para la activación del disparador que controla la edición del checkbox filtro
     *
     * @param evt Evento producido al pulsar(o despulsar) dicho checkbox
     */
    void jCheckBoxFiltroPropertyChanged(PropertyChangeEvent evt) {
        // Only the checkbox property triggers reloading the filtered data into the table; the tab
        // order is refreshed for any property change.
        if (evt.getPropertyName().equals("jCheckFiltro")) {
            setDatosFiltrados(true);
        }
        setPluginTransversalPolicy();
    }

    /**
     * Obtiene una lista con el orden en el que deben generarse las columnas en la hoja de cálculo
     * <ul>
     * <li>Posición 0-> id</li>
     * <li>Posición 1-> PN60</li>
     * <li>Posición 2-> PHAF</li>
     * <li>Posición 3-> PPob</li>
     * <li>Posición 4-> TDLP</li>
     * <li>Posición 5-> IP21</li>
     * <li>Posición 6-> IP22</li>
     * </ul>
     *
     * @return ArrayList<String> con el orden de las columnas
     */
    protected ArrayList<String> obtenerOrdenEnHojaCalculo() {
        // Must list the same seven keys, in the same order, as obtenerHojaCalculo; the five input
        // names are null until a calculation has set them.
        ArrayList<String> order = new ArrayList<String>();
        /**
         * id
         */
        order.add(id_name);
        /**
         * PN60
         */
        order.add(PN60_name);
        /**
         * PHAF
         */
        order.add(PHAF_name);
        /**
         * PPob
         */
        order.add(PPob_name);
        /**
         * TDLP
         */
        order.add(TDLP_name);
        /**
         * IP21
         */
        order.add("IP2-1");
        /**
         * IP22
         */
        order.add("IP2-2");

        return order;
    }

    /**
     * Obtiene la hoja de cálculo (nombre columna; datos columna)
     *
     * @return <code>HashMap<String,ArrayList></code>con la hoja de cálculo
     */
    public HashMap<String, ArrayList> obtenerHojaCalculo() {
        // HashMap keeps no order, so callers take column order from obtenerOrdenEnHojaCalculo. If
        // two header names are equal, the later put replaces the earlier column.
        HashMap<String, ArrayList> hojaCalculo = new HashMap<String, ArrayList>();

        ArrayList<String> keys = new ArrayList<String>();
        /**
         * id
         */
        keys.add(id_name);
        /**
         * PN60
         */
        keys.add(PN60_name);
        /**
         * PHAF
         */
        keys.add(PHAF_name);
        /**
         * PPob
         */
        keys.add(PPob_name);
        /**
         * TDLP
         */
        keys.add(TDLP_name);
        /**
         * IP21
         */
        keys.add("IP2-1");
        /**
         * IP22
         */
        keys.add("IP2-2");

        /**
         * Columna 0
         */
        hojaCalculo.put(keys.get(0), id);

        /**
         * Columna 1
         */
        hojaCalculo.put(keys.get(1), PN60);

        /**
         * Columna 2
         */
        hojaCalculo.put(keys.get(2), PHAF);

        /**
         * Columna 3
         */
        hojaCalculo.put(keys.get(3), PPob);

        /**
         * Columna 4
         */
        hojaCalculo.put(keys.get(4), TDLP);

        /**
         * Columna 5
         */
        double[] ip11 = ip2.Get_Result_ip21();
        ArrayList listaRes = new ArrayList();
        for (int i = 0; i < ip11.length; i++) {
            listaRes.add(ip11[i]);
        }
        hojaCalculo.put(keys.get(5), listaRes);

        /**
         * Columna 6
         */
        double[] ip12 = ip2.Get_Result_ip22();
        listaRes = new ArrayList();
        for (int i = 0; i < ip12.length; i++) {
            listaRes.add(ip12[i]);
        }
        hojaCalculo.put(keys.get(6), listaRes);

        return hojaCalculo;
    }

    /**
     * Habilita el campo de alpha cuando se elige la última opción del combo
     *
     * @param evt Evento producido (ActionEvent)
     */
    void jComboBox_alpha(ActionEvent evt) {

        Privations_IP2_Form_EM vista = getVista();
        // Only the last entry enables the custom field; leaving it disables the field again, and
        // the tab order is rebuilt to add or drop it.
        if (vista.jComboBox_alpha.getSelectedIndex() == vista.jComboBox_alpha.getItemCount() - 1) {
            vista.jFormattedTextField_alpha.setEnabled(true);
        } else {
            vista.jFormattedTextField_alpha.setEnabled(false);
        }
        setPluginTransversalPolicy();
    }

    /**
     * Método que formatea la tabla <code>JTable</code>: celdas de 3 decimales, selección por celdas, editores con
     * borde negro para textos y atajos de teclado de la tabla.
     */
    void configurartabla() {

        Privations_IP2_Form_EM vista = getVista();
        // Cell-level selection instead of whole rows, so a single value can be chosen and edited.
        vista.entradaJTable.setRowSelectionAllowed(false);
        vista.entradaJTable.setCellSelectionEnabled(true);

        // Standard Swing client property that ends any edit in progress when the table loses
        // focus, so a typed but unconfirmed value is not left in the editor.
        vista.entradaJTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

        // On the first call teclasTabla is still null, and removing a null listener does nothing;
        // later calls drop the previous listener before the new one is stored.
        vista.entradaJTable.removeKeyListener(teclasTabla);
        vista.entradaJTable.addKeyListener(teclasTabla = new TablasKeyListener(vista.entradaJTable));

        JTextField txt = new JTextField();
        // Double cells are edited and rendered with three decimals, matching the precision used in
        // the result tables.
        FormatoDecimalesEditor editor = new FormatoDecimalesEditor(txt, 3);
        vista.entradaJTable.setDefaultEditor(Double.class, editor);

        vista.entradaJTable.setDefaultRenderer(Double.class, new FormatoDecimalesRender(3));

        JTextField txt1 = new JTextField();
        // Long cells get an integer editor; String cells, such as the identifiers, get a plain
        // editor with a two-pixel black border.
        FormatoEnterosLargoEditor editor1 = new FormatoEnterosLargoEditor(txt1);
        vista.entradaJTable.setDefaultEditor(Long.class, editor1);

        JTextField txt2 = new JTextField();
        Border defaultBorder = BorderFactory.createLineBorder(Color.BLACK, 2);
        txt2.setBorder(defaultBorder);

        DefaultCellEditor editor2 = new DefaultCellEditor(txt2);

        vista.entradaJTable.setDefaultEditor(String.class, editor2);

        // The identifier column is centered; this renderer is attached to the current column
        // object, so it must be reapplied whenever the table recreates its columns.
        TableColumn columna1 = vista.entradaJTable.getColumnModel().getColumn(0);
        DefaultTableCellRenderer render = new DefaultTableCellRenderer();
        render.setHorizontalAlignment(JLabel.CENTER);
        columna1.setCellRenderer(render);

        /*
         * Fija el ancho de las columnas
         */
        establecerAnchos();

        /*
         * El scroll vertical 'iman' al inicio de una celda
         */
        vista.jScrollPaneTabla.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel());
        vista.jScrollPaneTabla.getVerticalScrollBar().removeAdjustmentListener(ajusteScroll);
        // Snaps scrolling to whole rows by rounding to the nearest row boundary. With a row height
        // of 16, a value of 37 leaves remainder 5 < 8 and snaps to 32, while 42 leaves remainder
        // 10 ≥ 8 and snaps to 48.
        vista.jScrollPaneTabla.getVerticalScrollBar().addAdjustmentListener(ajusteScroll = new AdjustmentListener() {

            @Override
            public void adjustmentValueChanged(AdjustmentEvent e) {
                Privations_IP2_Form_EM vista = getVista();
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
     * Si hay más de 5 columnas, fija su ancho a 1/5 del ancho del <code>JScrollPane</code>.
     */
    private void establecerAnchos() {
        Privations_IP2_Form_EM vista = getVista();
        // With five or fewer columns the table just resizes the columns after the one being
        // dragged; with five columns, as this form sets, the fixed-width branch is skipped.
        vista.entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        // Above five columns auto-resize is turned off and every column gets one fifth of the
        // visible width, so only five columns fit at once and the rest scroll horizontally.
        if (vista.entradaJTable.getColumnCount() > 5) {
            vista.entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            int ancho = vista.jScrollPaneTabla.getWidth();
            // Inside this branch the column count already exceeds 5, so the scroll bar width plus
            // 2 is subtracted whenever there are more than 8 rows. For example, a width of 490
            // with a 17-pixel bar gives 471, and 471 / 5 = 94 per column.
            if ((vista.entradaJTable.getRowCount() > 9)
                || ((vista.entradaJTable.getRowCount() > 8) && (vista.entradaJTable.getColumnCount() > 5))) {
                ancho -= vista.jScrollPaneTabla.getVerticalScrollBar().getPreferredSize().width + 2;
            }
            int anchoColumna = ancho / 5;

            for (int j = 0; j < vista.entradaJTable.getColumnCount(); j++) {
                TableColumn column = vista.entradaJTable.getColumnModel().getColumn(j);
                column.setMaxWidth(anchoColumna);
                column.setMinWidth(anchoColumna);
                column.setPreferredWidth(anchoColumna);
            }
        }
    }

    /**
     * Método para añadir el jScrollPaneTabla al formulario de la tabla de datos: jButDefTablaDatos
     *
     * @param evt Evento para definir los dato desde la <code>JTable</code>
     */
    void jButDefTablaDatosActionPerformed(ActionEvent evt) {

        Privations_IP2_Form_EM vista = getVista();
        /**
         * Almacenar la información mostrada en la tabla en un objeto
         */
        int numFilas = vista.entradaJTable.getRowCount();
        int numColumnas = vista.entradaJTable.getColumnCount();
        Object datosAntes[][];
        datosAntes = new Object[numFilas][numColumnas];
        for (int i = 0; i < numFilas; i++) {
            for (int j = 0; j < numColumnas; j++) {
                datosAntes[i][j] = vista.entradaJTable.getValueAt(i, j);
            }
        }
        // Adding the scroll pane moves the shared table into the dialog; Swing components have a
        // single parent, so it leaves its previous container.
        formTabla.jPanelTabla.add(vista.jScrollPaneTabla);
        formTabla.setLocationRelativeTo(vista);
        formTabla.setVisible(true);

        // isAceptado is read right after setVisible returns; on cancel each cell from the snapshot
        // is written back over the edits.
        if (!formTabla.isAceptado()) {

            /**
             * Retornar la JTable a los valores iniciales al cancelar la entrada
             */
            for (int i = 0; i < numFilas; i++) {
                for (int j = 0; j < numColumnas; j++) {
                    vista.entradaJTable.setValueAt(datosAntes[i][j], i, j);
                }
            }
        } else {
            // Accepting enables the options and relabels the button from "define" to "view", and
            // the tab order is refreshed to include them.
            vista.jButDefTablaDatos.setText(bundle.getString("JButtom_DataIn_Manual_Ver"));
            vista.jComboBox_alpha.setEnabled(true);
            vista.jCheckBox_OrdRes.setEnabled(true);
            vista.jCheckPantalla.setEnabled(true);
            vista.jCheckFichero.setEnabled(true);
        }
        setPluginTransversalPolicy();
    }

    /**
     * Ajusta el número de filas de la <code>JTable</code> al valor del <code>JSpinner</code>, añadiendo filas con
     * valores a cero o quitando las últimas
     *
     * @param evt Evento con el que se rige
     */
    void jSpinnerNumDatosStateChanged(ChangeEvent evt) {
        Privations_IP2_Form_EM vista = getVista();
        // Grows or shrinks the model to the spinner value while keeping existing rows. Going from
        // 3 to 5 appends rows with identifiers "4" and "5" and zeros elsewhere; going back to 3
        // removes the last two rows.
        int filas = (Integer) vista.jSpinner_NumDatos.getValue();

        if (filas > vista.entradaJTable.getRowCount()) {
            while (filas > vista.entradaJTable.getRowCount()) {
                DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
                String idx = String.valueOf(vista.entradaJTable.getRowCount() + 1);
                Object[] columna = new Object[vista.entradaJTable.getColumnCount()];
                columna[0] = idx;
                for (int i = 1; i < vista.entradaJTable.getColumnCount(); i++) {
                    columna[i] = new Double(0);
                }
                modelo.addRow(columna);
            }
        } else {
            while (filas < vista.entradaJTable.getRowCount()) {
                DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
                modelo.removeRow(vista.entradaJTable.getRowCount() - 1);
            }
        }
    }

    /**
     * Resalta el borde del <code>jSpinner</code> al recibir el foco
     */
    void jSpinnerFocusGained(FocusEvent evt) {
        // The dark border marks the focused spinner; the border captured in the constructor is
        // restored on focus loss.
        JSpinner fuente = (JSpinner) evt.getComponent();
        fuente.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
    }

    /**
     * Recupera el borde original del <code>jSpinner</code>
     */
    public void jSpinnerFocusLost(FocusEvent evt) {
        JSpinner fuente = (JSpinner) evt.getComponent();
        fuente.setBorder(bordeSpins);
    }

    /**
     * Returns five headers in table order; each one comes from the imported data when that header
     * is non-null and non-empty, otherwise from the localized default.
     */
    private String[] GetCabeceras() {

        /**
         * Obtener cabeceras de los datos importados
         */
        String cabeceras[] = new String[5];

        if (datosExternos != null) {

            if ((datosExternos.get_id_Cabecera() == null) || (datosExternos.get_id_Cabecera().equals(""))) {
                cabeceras[0] = bundle.getString("ind_id.Text");
            } else {
                cabeceras[0] = datosExternos.get_id_Cabecera();
            }
            if ((datosExternos.get_PN60_Cabecera() == null) || (datosExternos.get_PN60_Cabecera().equals(""))) {
                cabeceras[1] = bundle.getString("ind_IP2_PN60.Text1");
            } else {
                cabeceras[1] = datosExternos.get_PN60_Cabecera();
            }

            if ((datosExternos.get_PHAF_Cabecera() == null) || (datosExternos.get_PHAF_Cabecera().equals(""))) {
                cabeceras[2] = bundle.getString("ind_IP2_PHAF.Text1");
            } else {
                cabeceras[2] = datosExternos.get_PHAF_Cabecera();
            }
            if ((datosExternos.get_PPob_Cabecera() == null) || (datosExternos.get_PPob_Cabecera().equals(""))) {
                cabeceras[3] = bundle.getString("ind_IP2_PPob.Text1");
            } else {
                cabeceras[3] = datosExternos.get_PPob_Cabecera();
            }
            if ((datosExternos.get_TDLP_Cabecera() == null) || (datosExternos.get_TDLP_Cabecera().equals(""))) {
                cabeceras[4] = bundle.getString("ind_IP2_TDLP.Text1");
            } else {
                cabeceras[4] = datosExternos.get_TDLP_Cabecera();
            }
        } else {
            cabeceras[0] = bundle.getString("ind_id.Text");
            cabeceras[1] = bundle.getString("ind_IP2_PN60.Text1");
            cabeceras[2] = bundle.getString("ind_IP2_PHAF.Text1");
            cabeceras[3] = bundle.getString("ind_IP2_PPob.Text1");
            cabeceras[4] = bundle.getString("ind_IP2_TDLP.Text1");
        }

        return cabeceras;
    }

    @Override
    protected void registrarValidacionesErroneasTrasAplicarFiltro(List<String> errores) {
    }

    @Override
    protected boolean setDatosFiltrados(boolean b) {
        Privations_IP2_Form_EM vista = getVista();
        // Does nothing without external data and returns true in either case.
        if (datosExternos != null) {

            ArrayList<String> listaId = datosExternos.get_id();
            ArrayList<String> listaPN60 = datosExternos.get_PN60();
            ArrayList<String> listaPHAF = datosExternos.get_PHAF();
            ArrayList<String> listaPPob = datosExternos.get_PPob();
            ArrayList<String> listaTDLP = datosExternos.get_TDLP();

            /**
             * Se actualiza el spinner con el número de datos devueltos
             */
            int tamano = listaId.size();
            vista.jSpinner_NumDatos.setValue(tamano);
            configurartabla();

            /**
             * Asignar datos al modelo
             */
            DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
            // Replacing the column identifiers makes the JTable rebuild its columns, which
            // discards the renderer and widths set by the first configurartabla call; the second
            // call after the rows are filled applies them again.
            String cabeceras[] = GetCabeceras();
            modelo.setColumnIdentifiers(cabeceras);

            /**
             * Se muestran los datos recuperados en la tabla
             */
            for (int i = 0; i < tamano; i++) {
                vista.entradaJTable.setValueAt(listaId.get(i), i, 0);
                // Each numeric value is parsed from its string into a Double; a null entry stays a
                // null cell, which makes botonCalcularActionPerformed drop that row and count it
                // in the note.
                if (listaPN60.get(i) != null) {
                    vista.entradaJTable.setValueAt(new Double(listaPN60.get(i)), i, 1);
                } else {
                    vista.entradaJTable.setValueAt(null, i, 1);
                }
                if (listaPHAF.get(i) != null) {
                    vista.entradaJTable.setValueAt(new Double(listaPHAF.get(i)), i, 2);
                } else {
                    vista.entradaJTable.setValueAt(null, i, 2);
                }
                if (listaPPob.get(i) != null) {
                    vista.entradaJTable.setValueAt(new Double(listaPPob.get(i)), i, 3);
                } else {
                    vista.entradaJTable.setValueAt(null, i, 3);
                }
                if (listaTDLP.get(i) != null) {
                    vista.entradaJTable.setValueAt(new Double(listaTDLP.get(i)), i, 4);
                } else {
                    vista.entradaJTable.setValueAt(null, i, 4);
                }
            }
            configurartabla();
            vista.jButDefTablaDatos.setText(bundle.getString("JButtom_DataIn_Manual_Ver"));
            setPluginTransversalPolicy();
            // The spinner is disabled so the imported row count cannot be changed by hand.
            vista.jSpinner_NumDatos.setEnabled(false);
        }
        return true;
    }

    @Override
    protected void trasBorrarDatosExternos() {
    }

    @Override
    protected void trasCargarDatosEntradaAutomatica() {
        Privations_IP2_Form_EM vista = getVista();
        // Marks automatic mode, which adds the filter to the tab order, and enables the filter and
        // the options that manual entry only enables after the table dialog is accepted.
        isAutomatic = true;
        vista.filtro.setEnabled(true);
        vista.jComboBox_alpha.setEnabled(true);
        vista.jCheckBox_OrdRes.setEnabled(true);
        vista.jCheckPantalla.setEnabled(true);
        vista.jCheckFichero.setEnabled(true);
    }

    @Override
    protected ComunDatosConFiltro crearNuevosDatos(PluginForm vista, RennevanForm formPral) {
        // Without a main form there is no progress bar or progress label, so both are passed as
        // null to the data object.
        if (null == formPral) {
            return new Privations_IP2_Datos(vista, null, null);
        } else {
            return new Privations_IP2_Datos(vista, formPral.getProgressBar(), formPral.getLabelProgreso());
        }
    }

    @Override
    protected JPanelFiltro getFiltro() {
        // The parent reaches the filter panel through this accessor rather than through the form
        // field.
        return getVista().filtro;
    }

}
