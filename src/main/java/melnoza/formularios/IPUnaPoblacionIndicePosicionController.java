/*
 * Estimates a position index for one population from counts of subjects per numbered category,
 * with a confidence interval, behind a Swing form. The user either types counts into a two-column
 * table (category label, subject count) whose row count follows a category spinner, or loads
 * external data whose category values setDatosFiltrados counts per label "1".."k". On Calcular,
 * the spinner value and confidence level go into the shared datos list and a validator checks
 * them. calculaResultados passes datos and the table to the calculation class, and
 * presentaResultados writes the report from datos and the inherited resultados array. Clearing
 * rebuilds the table model, so the table's editors, renderers and listeners are installed again
 * after each new model.
 */
package melnoza.formularios;

import rennevan.formularios.RennevanForm;
import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatosConFiltro;
import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.utilidades.tablas.FormatoDecimalesEditor;
import caltaBex.utilidades.tablas.FormatoDecimalesRender;
import caltaBex.utilidades.tablas.FormatoEnterosEditor;
import caltaBex.utilidades.tablas.FormatoEnterosLargoEditor;
import caltaBex.utilidades.tablas.FormatoPorcentajesEditor;
import caltaBex.utilidades.tablas.GridScrollsBoundedRangeModel;

import filtro.vistas.JPanelFiltro;

import melnoza.calculos.IPUnaPoblacionIndicePosicionCalculos;
import melnoza.calculos.VariablesEstadisticasCalculos;
import melnoza.datos.UnaPoblacionIndicePosicionDatos;
import melnoza.peldetro.InferenciaParametrosBundle;
import melnoza.validadores.IPUnaPoblacionIndicePosicionValidador;
import melnoza.validadores.NumberCellEditor;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputMethodEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.text.AttributedCharacterIterator;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

/**
 * Binds the generic inference controller to this form and to UnaPoblacionIndicePosicionDatos,
 * which crearNuevosDatos creates for imported data.
 */
public class IPUnaPoblacionIndicePosicionController extends InferenciaController<IPUnaPoblacionIndicePosicionForm, UnaPoblacionIndicePosicionDatos> {

    private static final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();
    /**
     * Holds the category count k at index 0 and the confidence level at index 1. It is rebuilt on
     * every Calcular and read by calculaResultados and presentaResultados, so both need Calcular
     * to have run first.
     */
    private ArrayList<Double> datos;
    /**
     * Kept in a field so configurarEntradaJTable can remove the previous listener before adding a
     * new one; otherwise each clear would stack another snapping listener on the scrollbar.
     */
    private AdjustmentListener ajusteFilas;
    /**
     * Kept in a field for the same reason as ajusteFilas, so repeated table configuration leaves
     * only one key listener on the table.
     */
    private KeyListener teclasTabla;

    IPUnaPoblacionIndicePosicionController(IPUnaPoblacionIndicePosicionForm vista, Frame vistaParent) {
        super(vista, vistaParent);
    }

    public void setPluginTransversalPolicy() {
        IPUnaPoblacionIndicePosicionForm vista = getVista();
        // The seven components below fix the Tab order, starting with the action buttons and
        // ending with the confidence level field.
        Vector order = new Vector(7);
        order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);
        order.add(vista.botonCerrar);
        order.add(vista.botonOcultar);
        order.add(vista.jSpinnerKCategorias);
        order.add(vista.jButtonAbrirDatos);
        order.add(vista.jFormattedTextFieldNivelConfianza);
        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        vista.setFocusTraversalPolicy(focuspolicy);
    }

    public void botonCalcularActionPerformed(ActionEvent evt) {
        IPUnaPoblacionIndicePosicionForm vista = getVista();

        vista.jTableCategoriaSujetos.setEditingRow(0);
        datos = new ArrayList<Double>();
        // Index 0 is k, read through the spinner's toString, and index 1 is the confidence level.
        // Both pass through the inherited getStringConvertibleDouble before parsing.
        datos.add(Double.parseDouble(getStringConvertibleDouble(vista.jSpinnerKCategorias.getValue().toString())));
        datos.add(Double.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldNivelConfianza.getText())));
        // Parses the same text as datos index 1 again, so the validator gets the level as a plain
        // double.
        double nc = Double.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldNivelConfianza.getText()));

        // obtiene los datos de categorias
        ArrayList<String> datacategorias = new ArrayList<String>();
        // Reads the labels of the first k rows, so the table must have at least as many rows as
        // the spinner value; menuVistaActionPerformed keeps the two in step.
        for (int i = 0; i < (Integer) vista.jSpinnerKCategorias.getValue(); i++) {
            datacategorias.add(vista.jTableCategoriaSujetos.getValueAt(i, 0).toString());
        }

        // The validator gets the raw table as well, so it can check the subject counts in column 1
        // alongside the labels.
        IPUnaPoblacionIndicePosicionValidador validador = new IPUnaPoblacionIndicePosicionValidador(
                datos, entradaAutomatica, datacategorias, (Integer) vista.jSpinnerKCategorias.getValue(), nc, vista.jTableCategoriaSujetos);
        presentaErrores_Resultados(validador);
    }

    /**
     * Returns a 2x2 array: [0][0] is the point estimate, and [1][0] and [1][1] are the lower and
     * upper interval bounds, each with three decimals. [0][1] stays null.
     */
    public String[][] calculaResultados() {
        IPUnaPoblacionIndicePosicionForm vista = getVista();
        IPUnaPoblacionIndicePosicionCalculos calc = new IPUnaPoblacionIndicePosicionCalculos(datos, vista.jTableCategoriaSujetos);
        String[][] resultado = new String[2][2];

        resultado[0][0] = Formateador.formatoDecimales3.format(calc.estimacionPuntual());
        // Only the first two entries of the interval array are read: the lower bound, then the
        // upper bound.
        double[] tmp = calc.intervaloConfianza();
        resultado[1][0] = Formateador.formatoDecimales3.format(tmp[0]);
        resultado[1][1] = Formateador.formatoDecimales3.format(tmp[1]);

        return resultado;
    }

    public void presentaResultados() {
        IPUnaPoblacionIndicePosicionForm vista = getVista();

        String[] nombre_Campos = null;
        String[] valor_Campos = null;
        // Resultados de la seleccion si se importaron los datos
        // *****************************************************

        Presentador presentadora = new Presentador(formPral);
        presentadora.setMetodo("MelnoZa");
        presentadora.presentaTitulo(vista.titulo);

        // Source file, table and selection details appear only when the data came from an external
        // file.
        if (entradaAutomatica) {
            String s = InferenciaParametrosBundle.getBundle().getString("LabelCategorias");
            presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion, new String[]{s});
        }

        // presenta la informacion sobre el filtro si se han importado los datos
        presentadora.insertaCadena(bundle.getString("DATOS:"), "Tahoma", 12, Color.BLACK, true, false, false);

        // With imported data, the report gets one row showing the active filter string, or the
        // bundle's "NO" text when no filter is applied.
        if (entradaAutomatica) {
            nombre_Campos = new String[1];
            valor_Campos = new String[1];
            nombre_Campos[0] = bundle.getString("FILTRO:");

            if (isfilter_data()) {
                valor_Campos[0] = vista.filtro.getCadenaDeFiltrado();
            } else {
                valor_Campos[0] = bundle.getString("NO");
            }
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.presentaDatos(nombre_Campos, valor_Campos, 250, 350);
            presentadora.insertaSalto();
        }

        // crea los datos en arays a insertar en la tabla datos procesados
        String[] nombre_Categorias = new String[2];
        // One report row per table row, including every row the spinner added.
        String[][] valor_Categorias = new String[vista.jTableCategoriaSujetos.getRowCount()][2];
        nombre_Categorias[0] = bundle.getString("CATEGORÍAS");
        nombre_Categorias[1] = bundle.getString("NÚMERO DE SUJETOS");
        for (int i = 0; i < vista.jTableCategoriaSujetos.getRowCount(); i++) {
            String categoria = vista.jTableCategoriaSujetos.getValueAt(i, 0).toString();
            Object obj1 = vista.jTableCategoriaSujetos.getValueAt(i, 1);
            // Counts can be held as Integer, Double or String depending on which path filled the
            // table; toString then parseDouble accepts all three. For example, "0" becomes 0.0 and
            // is printed as "0".
            Double temp1 = Double.parseDouble(obj1.toString());
            valor_Categorias[i][0] = categoria;
            valor_Categorias[i][1] = "" + temp1.intValue();
        }
        presentadora.insertaSalto();
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        // The width array has three entries for two headers.
        presentadora.construyeCabecerasResultados(nombre_Categorias, new int[]{75, 150, 75});
        presentadora.construyeValoresResultados(valor_Categorias, new int[]{75, 150, 75});
        presentadora.presentaResultados();
        presentadora.insertaSalto();
        presentadora.insertaSalto();

        // construye textos a insertar en el report con los datos seleccionados
        // ********************************************************************
        nombre_Campos = new String[datos.size()];
        valor_Campos = new String[datos.size()];
        nombre_Campos[0] = bundle.getString("NÚMERO DE CATEGORÍAS:");
        nombre_Campos[1] = bundle.getString("NIVEL DE CONFIANZA:");
        valor_Campos[0] = Formateador.formatoEnteros.format(datos.get(0));
        // The confidence level is printed with the one-decimal format and a literal "%" appended.
        valor_Campos[1] = Formateador.formatoDecimales3_1.format(datos.get(1)) + "%";
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.presentaDatos(nombre_Campos, valor_Campos, 250, 50);
        presentadora.insertaSalto();
        presentadora.insertaSalto();

        // construye textos a insertar en el report con los resultados
        // ***********************************************************
        presentadora.insertaCadena(bundle.getString("RESULTADOS:"), "Tahoma", 12, Color.BLACK, true, false, false);

        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        // The confidence level is inserted into the heading's {0} placeholder.
        presentadora.insertaCadena(MessageFormat.format(bundle.getString("INTERVALO DE CONFIANZA ({0}%)"),
                Formateador.formatoDecimales3_1.format(datos.get(1))), "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        String cbs[] = new String[3];
        cbs[0] = bundle.getString("ÍNDICE DE POSICIÓN");
        cbs[1] = bundle.getString("LÍMITE INFERIOR");
        cbs[2] = bundle.getString("LÍMITE SUPERIOR");
        String[][] strTabla = new String[1][3];
        // Flattens resultados into one report row: estimate, lower limit, upper limit.
        strTabla[0][0] = resultados[0][0];
        strTabla[0][1] = resultados[1][0];
        strTabla[0][2] = resultados[1][1];

        int colsize = 150;
        presentadora.construyeCabecerasResultados(cbs, new int[]{colsize, colsize, colsize});
        presentadora.construyeValoresResultados(strTabla, new int[]{colsize, colsize, colsize});

        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.presentaResultados();
        presentadora.insertaSalto();
        presentadora.insertaSalto();

        presentadora = null;
    }

    public void botonLimpiarActionPerformed() {
        IPUnaPoblacionIndicePosicionForm vista = getVista();

        vista.jButtonAdvertencia.setVisible(false);
        ResourceBundle bundle = InferenciaParametrosBundle.getBundle();

        // A fresh two-row model replaces whatever rows were there. Column 0 holds String labels
        // and column 1 holds Double counts.
        vista.jTableCategoriaSujetos.setModel(
                new DefaultTableModel(new Object[2][2], new String[]{
                    bundle.getString("TituloTablaCategorias.Text"), bundle.getString("GraficosLineasController.mensaje1")
                }) {

                    // Column classes drive JTable's default editor and renderer choice. Column 1
                    // still gets NumberCellEditor set directly in configurarEntradaJTable.
                    Class[] types = new Class[]{
                        java.lang.String.class, java.lang.Double.class};

                    @Override
                    public Class getColumnClass(int columnIndex) {
                        return types[columnIndex];
                    }

                    @Override
                    public boolean isCellEditable(int row, int column) {
                        // Labels are fixed, and only the subject count column can be edited.
                        if (column == 0) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                });
        // Must follow setModel, because configurarEntradaJTable writes into rows 0 and 1 of the
        // new model and reattaches editors and listeners.
        centrarPintar_datos();
        configurarEntradaJTable();
        // Resets the confidence level to 95.
        vista.jFormattedTextFieldNivelConfianza.setText(Formateador.formatoDecimales3_1.format(95));
        borrarDatosExternos();
        vista.filtro.setDatos(null);
        // Setting the spinner to 2 matches the two rows the new model already has.
        vista.jSpinnerKCategorias.setValue(2);
        // Restores white right-aligned count cells, replacing the grey renderer that
        // setDatosFiltrados installs for imported data.
        TableColumn columna2 = vista.jTableCategoriaSujetos.getColumnModel().getColumn(1);
        DefaultTableCellRenderer render = new DefaultTableCellRenderer();
        render.setBackground(Color.WHITE);
        render.setHorizontalAlignment(SwingConstants.RIGHT);
        columna2.setCellRenderer(render);

    }

    /**
     * Keeps the table's row count equal to the spinner value. With imported data, the table is
     * rebuilt from the data instead.
     */
    void menuVistaActionPerformed(ChangeEvent evt) {
        IPUnaPoblacionIndicePosicionForm vista = getVista();
        int categorias = (Integer) vista.jSpinnerKCategorias.getValue();

        if (categorias > vista.jTableCategoriaSujetos.getRowCount()) {
            if (entradaAutomatica) {
                setDatosFiltrados(false, categorias);
            } else {
                // Manual entry appends rows labelled with the next index and a count of 0. For
                // example, with 2 rows and the spinner at 4, rows "3" and "4" are added.
                while (categorias > vista.jTableCategoriaSujetos.getRowCount()) {
                    DefaultTableModel modelo = (DefaultTableModel) vista.jTableCategoriaSujetos.getModel();
                    String categoria = String.valueOf(modelo.getRowCount() + 1);

                    Object[] columna = new Object[2];
                    columna[0] = categoria;
                    columna[1] = new Integer(0);
                    modelo.addRow(columna);
                    vista.jTableCategoriaSujetos.repaint();
                }
            }
        } else {
            if (entradaAutomatica) {
                setDatosFiltrados(false, categorias);
            } else {
                // Removes rows from the end until the count matches, so the rows that remain keep
                // their entered counts.
                while (categorias < vista.jTableCategoriaSujetos.getRowCount()) {
                    if (categorias >= 0) {
                        DefaultTableModel modelo = (DefaultTableModel) vista.jTableCategoriaSujetos.getModel();
                        modelo.removeRow(modelo.getRowCount() - 1);
                        vista.jTableCategoriaSujetos.repaint();
                    }
                }
            }
        }
        // Reapplies the label column style and moves selection to the count column after rows
        // change.
        centrarPintar_datos();
    }

    public void centrarPintar_datos() {
        IPUnaPoblacionIndicePosicionForm vista = getVista();

        TableColumn columna1 = vista.jTableCategoriaSujetos.getColumnModel().getColumn(0);
        DefaultTableCellRenderer render = new DefaultTableCellRenderer();
        // Label cells take the header's background and are centred, so they read as row headers
        // rather than data.
        render.setBackground(vista.jTableCategoriaSujetos.getTableHeader().getBackground());
        render.setHorizontalAlignment(SwingConstants.CENTER);
        columna1.setCellRenderer(render);

        // Selects column 1 so keyboard input lands on the subject counts.
        vista.jTableCategoriaSujetos.setColumnSelectionInterval(1, 1);
    }

    void jTableCategoriaSujetosKeyTyped(KeyEvent evt) {
        // Commas and periods are dropped so counts cannot be typed as decimals.
        if ((evt.getKeyChar() == ',') || (evt.getKeyChar() == '.')) {
            evt.consume();
        }
    }

    void jTableCategoriaSujetosTextChanged(InputMethodEvent evt) {
        AttributedCharacterIterator text = evt.getText();
        text.toString();
    }

    void jTableCategoriaSujetosPropertyChange(PropertyChangeEvent evt) {
        IPUnaPoblacionIndicePosicionForm vista = getVista();

        try {
            int row = vista.jTableCategoriaSujetos.getEditingRow();
            int col = vista.jTableCategoriaSujetos.getEditingColumn();
            // Checks the cell being edited. A value outside 0 to 99 inclusive is replaced by the
            // event's old value.
            int value = ((Double) vista.jTableCategoriaSujetos.getValueAt(row, col)).intValue();
            int oldValue = ((Double) evt.getOldValue()).intValue();
            if ((value < 0) || (value > 99)) {
                vista.jTableCategoriaSujetos.setValueAt(oldValue, row, col);
                vista.jTableCategoriaSujetos.repaint();
            }
        } catch (Exception e) {
        }
    }

    void jCheckBoxFiltroPropertyChanged(PropertyChangeEvent evt) {
        // Reacts only to the filter panel's "jCheckFiltro" property, then rebuilds the table from
        // the data with the filter check turned on.
        if (evt.getPropertyName().equalsIgnoreCase("jCheckFiltro")) {
            IPUnaPoblacionIndicePosicionForm vista = getVista();
            int categorias = (Integer) vista.jSpinnerKCategorias.getValue();
            setDatosFiltrados(true, categorias);
        }
    }

    void configurarEntradaJTable() {
        IPUnaPoblacionIndicePosicionForm vista = getVista();

        // Assumes the model has at least two rows. It seeds labels "1" and "2" with counts of "0",
        // matching the spinner value of 2.
        vista.jTableCategoriaSujetos.setValueAt("1", 0, 0);
        vista.jTableCategoriaSujetos.setValueAt("2", 1, 0);
        vista.jTableCategoriaSujetos.setValueAt("0", 0, 1);
        vista.jTableCategoriaSujetos.setValueAt("0", 1, 1);

        vista.jTableCategoriaSujetos.setRowSelectionAllowed(false);
        vista.jTableCategoriaSujetos.setCellSelectionEnabled(true);
        // Commits a pending edit when the table loses focus, so clicking Calcular does not leave
        // the last typed count unread.
        vista.jTableCategoriaSujetos.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

        JFormattedTextField txt = new JFormattedTextField();
        // Zero-decimal editor and renderer for any Integer column. The count column overrides this
        // with its own NumberCellEditor.
        FormatoDecimalesEditor editor1 = new FormatoDecimalesEditor(txt, 0);

        vista.jTableCategoriaSujetos.setDefaultEditor(Integer.class, editor1);
        vista.jTableCategoriaSujetos.setDefaultRenderer(Integer.class, new FormatoDecimalesRender(0, 0));

        TableColumn col = vista.jTableCategoriaSujetos.getColumnModel().getColumn(1);
        col.setCellEditor(new NumberCellEditor());

        JTextField txt2 = new JTextField();
        // String cells are edited in a text field with a 2-pixel black border.
        Border defaultBorder = BorderFactory.createLineBorder(Color.BLACK, 2);
        txt2.setBorder(defaultBorder);
        DefaultCellEditor editor2 = new DefaultCellEditor(txt2);
        vista.jTableCategoriaSujetos.setDefaultEditor(String.class, editor2);

        TableColumn columna1 = vista.jTableCategoriaSujetos.getColumnModel().getColumn(0);
        DefaultTableCellRenderer render = new DefaultTableCellRenderer();
        render.setBackground(vista.jTableCategoriaSujetos.getTableHeader().getBackground());
        render.setHorizontalAlignment(SwingConstants.CENTER);
        columna1.setCellRenderer(render);

        vista.jScrollPane1.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel());
        vista.jScrollPane1.getVerticalScrollBar().removeAdjustmentListener(ajusteFilas);
        // Snaps vertical scrolling to whole rows by rounding to the nearest multiple of the row
        // height. For example, with 16-pixel rows, a value of 27 has remainder 11 ≥ 8 and becomes
        // 32, while 20 has remainder 4 and becomes 16. The setValue this triggers lands on a
        // multiple and so stays put.
        ajusteFilas = new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                IPUnaPoblacionIndicePosicionForm vista = getVista();
                final int numPixSalto = vista.jTableCategoriaSujetos.getRowHeight();
                // Relies on a non-zero row height, since it is used as the divisor.
                int resto = e.getValue() % numPixSalto;
                int numSaltos = e.getValue() / numPixSalto;
                JScrollBar scroll = (JScrollBar) e.getSource();
                if (resto < numPixSalto / 2) {
                    scroll.setValue(numSaltos * numPixSalto);
                } else if (resto >= numPixSalto / 2) {
                    scroll.setValue((++numSaltos) * numPixSalto);
                }
            }
        };
        vista.jScrollPane1.getVerticalScrollBar().addAdjustmentListener(ajusteFilas);

        vista.jTableCategoriaSujetos.removeKeyListener(teclasTabla);
        teclasTabla = new KeyListener() {
            @Override
            public void keyTyped(KeyEvent e) {
                IPUnaPoblacionIndicePosicionForm vista = getVista();
                // For non-digit keys, which are consumed, i stays 0, so the editor lookup below
                // uses row 0 in the selected column.
                int i = 0;
                char c = e.getKeyChar();
                if (!Character.isDigit(c)) {
                    e.consume();
                } else {
                    i = vista.jTableCategoriaSujetos.getSelectedRow();
                }

                int j = vista.jTableCategoriaSujetos.getSelectedColumn();

                // No cell selected gives no editor, and the branch below is skipped.
                TableCellEditor editor = (i < 0 || j < 0) ? null : vista.jTableCategoriaSujetos.getCellEditor(i, j);

                // When the count cell's editor still shows the placeholder "0", it is cleared so
                // the typed digit replaces it instead of giving "05". The casts require
                // NumberCellEditor to be a DefaultCellEditor whose component is a JTextField.
                if (editor instanceof NumberCellEditor) {
                    JTextField editortx = (JTextField) ((DefaultCellEditor) editor).getComponent();
                    if (editortx.getText().equalsIgnoreCase("0")) {
                        editortx.setText("");
                    }

                }

            }

            @Override
            public void keyPressed(KeyEvent e) {
                IPUnaPoblacionIndicePosicionForm vista = getVista();
                // Delete resets the formatted editors listed below to "0" and selects it, so the
                // next digit replaces it. Consuming the event stops the default handling of
                // Delete.
                if (e.getKeyCode() == KeyEvent.VK_DELETE) {
                    int i = vista.jTableCategoriaSujetos.getSelectedRow();
                    int j = vista.jTableCategoriaSujetos.getSelectedColumn();
                    TableCellEditor editor = vista.jTableCategoriaSujetos.getCellEditor(i, j);

                    if ((editor instanceof FormatoEnterosEditor) || (editor instanceof FormatoPorcentajesEditor)
                            || (editor instanceof FormatoEnterosLargoEditor) || (editor instanceof FormatoDecimalesEditor)) {
                        e.consume();
                        JFormattedTextField editortx = (JFormattedTextField) ((DefaultCellEditor) editor).getComponent();
                        editortx.setText("0");
                        editortx.selectAll();
                    }
                }
            }

            @Override
            public void keyReleased(KeyEvent e) {

            }
        };
        vista.jTableCategoriaSujetos.addKeyListener(teclasTabla);
    }

    /**
     * Rebuilds the table from the imported list with rows labelled "1".."k". k is the larger of
     * numcat and the highest category in the data, and numcat 0 means the data maximum alone. For
     * example, categories {3, 1, 5} with numcat 4 give k = 5, and with numcat 7 give k = 7. Every
     * category must parse as an integer, and an empty list leaves k = numcat. Without
     * external data this does nothing.
     */
    public void setDatosFiltrados(boolean conFiltro, int numcat) {
        IPUnaPoblacionIndicePosicionForm vista = getVista();

        ResourceBundle bundle = getBundle();

        if (datosExternos == null) {
            return;
        }
        ArrayList<String> lista = datosExternos.getLista();
        // determina el numero de categorias maximo en los datos

        ArrayList<String> datacategorias = VariablesEstadisticasCalculos.getCategorias(lista);
        // convierte a enteros la lista de las categorias para luego ordenarlas
        ArrayList<Integer> numericdatacat = new ArrayList();
        for (int i = 0; i < datacategorias.size(); i++) {
            // Every category must be an integer string; Integer.parseInt throws otherwise.
            numericdatacat.add(Integer.parseInt(datacategorias.get(i)));
        }
        // ordena las categorias
        Collections.sort(numericdatacat);
        // reestablece el ArrayList de String a partir del de enteros recien ordenado 
        datacategorias.clear();
        for (int i = 0; i < numericdatacat.size(); i++) {
            datacategorias.add(Integer.toString(numericdatacat.get(i)));
        }

        int k = numcat;
        if (!datacategorias.isEmpty() && ((k == 0) || (k < Integer.parseInt(datacategorias.get(datacategorias.size() - 1))))) {
            k = Integer.parseInt(datacategorias.get(datacategorias.size() - 1));
        }
        ArrayList<String> categorias = new ArrayList<String>();
        for (int i = 0; i < k; i++) {
            categorias.add(Integer.toString(i + 1));
        }
        // Counts subjects for each label from "1" to k. Only labels in this list get table rows.
        HashMap<String, Integer> mapaCategorias = new HashMap<String, Integer>();
        if (categorias.size() > 0) {
            mapaCategorias = VariablesEstadisticasCalculos.getNumeroPorCategoria(categorias, lista);
        }

        // comprueba si hay datos para la seleccion del filtro
        if (conFiltro && (categorias.size() < 2)) {
            // comprueba si el filtro en la vista esta seleccionado
            if ((vista.filtro.getJCheckFiltro().isSelected()) && (((Integer) vista.jSpinnerKCategorias.getValue()).intValue() >= 2)) {
                JOptionPane.showMessageDialog(vista, bundle.getString("StringBadVariable.mensajefiltro4"), bundle.getString("RENNEVAN-ERROR EN LOS DATOS"), JOptionPane.WARNING_MESSAGE);

                vista.filtro.getJCheckFiltro().setSelected(false);

                lista = datosExternos.getLista();
                datacategorias = VariablesEstadisticasCalculos.getCategorias(lista);
                // categoria maxima por valor numerico
                k = 0;
                for (String categoria : datacategorias) {
                    k = Math.max(k, Integer.parseInt(categoria));
                }
                categorias.clear();
                for (int i = 0; i < k; i++) {
                    categorias.add(Integer.toString(i + 1));
                }
                mapaCategorias = VariablesEstadisticasCalculos.getNumeroPorCategoria(categorias, lista);
            }
        }

        // Sets the spinner from the number of rows about to be built, so it matches the table.
        vista.jSpinnerKCategorias.setValue(categorias.size());

        DefaultTableModel modelo = (DefaultTableModel) vista.jTableCategoriaSujetos.getModel();
        // Empties the table before refilling it. Each row pairs a label with the count looked up
        // under that label.
        modelo.setRowCount(0);
        for (int i = 0; i < categorias.size(); i++) {
            String categoria = categorias.get(i);
            Object[] columna = new Object[2];
            columna[0] = categoria;
            columna[1] = mapaCategorias.get(categoria);
            modelo.addRow(columna);
        }
        TableColumn columna2 = vista.jTableCategoriaSujetos.getColumnModel().getColumn(1);
        DefaultTableCellRenderer render = new DefaultTableCellRenderer();
        // Grey count cells mark values that come from the data rather than from typing.
        render.setBackground(new Color(223, 222, 219));
        render.setHorizontalAlignment(SwingConstants.RIGHT);
        columna2.setCellRenderer(render);
    }

    public void enabled_datos_res(boolean enabled) {
        IPUnaPoblacionIndicePosicionForm vista = getVista();

        // Editing is turned off after an automatic load and back on once external data is cleared.
        vista.jTableCategoriaSujetos.setEnabled(enabled);
    }

    void DisplayWarning() {
        ResourceBundle bundle = getBundle();
        IPUnaPoblacionIndicePosicionForm vista = getVista();

        String cadena = bundle.getString("Advertencia.mensaje1");
        // Needs external data holding at least one category. The highest one, found after a
        // numeric sort, is the last element.
        ArrayList<String> lista = datosExternos.getLista();
        ArrayList<String> datacategorias = VariablesEstadisticasCalculos.getCategorias(lista);
        ArrayList<Integer> intCategorias = new ArrayList<>();
        for (String categoria : datacategorias) {
            intCategorias.add(Integer.valueOf(categoria));
        }
        Collections.sort(intCategorias);
        int k = intCategorias.get(intCategorias.size() - 1);

        String varname = datosExternos.getCabecerasResumir().get(0);
        // The message takes the highest category, the first summarised column's header, and a line
        // break as arguments 0, 1 and 2.
        String mns = MessageFormat.format(cadena, k, varname, "\n");
        mns += ".";

        JOptionPane.showMessageDialog(vista, mns, "Rennevan", JOptionPane.WARNING_MESSAGE);

    }

    @Override
    protected boolean setDatosFiltrados(final boolean filtrar) {
        // Ignores filtrar and rebuilds with numcat 0, so the table gets exactly as many rows as
        // the highest category in the data. It always reports success.
        setDatosFiltrados(false, 0);
        return true;
    }

    @Override
    protected void trasCargarDatosEntradaAutomatica() {
        IPUnaPoblacionIndicePosicionForm vista = getVista();
        // After an automatic load the counts come from the data, so the table is locked and the
        // warning button is shown.
        enabled_datos_res(false);
        vista.jButtonAdvertencia.setVisible(true);
    }

    @Override
    protected ComunDatosConFiltro crearNuevosDatos(PluginForm vista, RennevanForm formPral) {
        // Without a main form there is no progress bar or progress label to pass to the data
        // object.
        return null == formPral ? new UnaPoblacionIndicePosicionDatos(vista, null, null) : new UnaPoblacionIndicePosicionDatos(vista, formPral.getProgressBar(), formPral.getLabelProgreso());
    }

    @Override
    protected  void registrarValidacionesErroneasTrasAplicarFiltro(List<String> errores) {
    }

    @Override
    protected JPanelFiltro getFiltro() {
        return getVista().filtro;
    }

    @Override
    protected void trasBorrarDatosExternos() {
        // Unlocks the table for manual entry once the external data is gone.
        enabled_datos_res(true);
    }
}
