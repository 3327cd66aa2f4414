/*
 * Drives a Swing form that turns per-age and per-population input into age-specific rates per
 * thousand, summary indicators and line charts for one or more populations. Two tables hold the
 * input: datos has one row per age from 15 and a block of columns per population, edited in a Grid
 * inside formTabla1; entradaJTable has one row per population, edited inside formTabla2.
 * FecundidadDatos can fill either table from files instead. metaCabeceras names the populations
 * and sets how many column blocks and table rows exist, while the population list decides which of
 * them are computed. The sex checkbox, age-layout radios and population spinner rebuild datos and
 * the headers, and tableChanged decides which calculation methods are offered. calculaResultados
 * fills listaResultados, listaMatricesTasas and the charts, which presentaResultados then writes
 * out, so the two must run in that order.
 */
package dranevik.formularios;

import dranevik.calculos.FecundidadCalculos;
import dranevik.datos.FecundidadDatos;
import dranevik.peldetro.DranevikBundle;
import dranevik.util.ItemListaEdad;
import dranevik.validadores.FecundidadValidador;

import renraLia.vistas.DialogoRenraLia;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatos;
import caltaBex.formularios.PluginController;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.utilidades.tablas.ArrayListTablasRennevan;
import caltaBex.utilidades.tablas.FormatoEnterosLargoEditor;
import caltaBex.utilidades.tablas.Grid;
import caltaBex.utilidades.tablas.GridScrollsBoundedRangeModel;
import caltaBex.utilidades.tablas.TablasKeyListener;
import caltaBex.validadores.PluginValidador;
import caltaBex.validadores.ValidadorMapaDatosExternosNoTieneMissings;
import caltaBex.validadores.ValidadorOptions;
import caltaBex.validadores.variables.VarsAAnadir;
import caltaBex.validadores.variables.VarsAIgnorar;
import caltaBex.validadores.variables.VarsOpcionales;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * Reads and writes fields it does not declare (formPral, resultados, inhibir, porcentajeCalculado,
 * archivoTrabajo, mapaSeleccion and their second-file twins), so these come from PluginController.
 * It listens to the global table model so that edits there can change the method buttons.
 */
class IndicadoresFecundidadController extends PluginController implements TableModelListener {

    private IndicadoresFecundidadForm vista;
    /**
     * Element 0 is an empty placeholder and each later element names one population. Its length
     * minus one is the population count that sizes datos, the global table rows and the population
     * list. Element k belongs to the k-th column block of datos and to global-table row k − 1.
     */
    private Object metaCabeceras[] = {"", "1"};
    /**
     * Headers for datos with births split by sex: the age column, then four per population. The
     * spinner handler keeps the length at 4 × populations + 1 and reads that length to decide how
     * many blocks to add or drop.
     */
    private Object cabeceras[] = {bundle.getString("ComunController.mensaje2"), bundle.getString("IndicadoresFecundidadController.mensaje1"), "<html>NV<sub>H</sub></html>", "<html>NV<sub>M</sub></html>", "<html>NV<sub>M</sub></html>, <html><sub>n</sub>L<sub>X</sub></html>"};
    /**
     * Same role without the split, three per population, so the length tracks 3 × populations + 1.
     * limpiaSinAlterarCheck replaces this starting value with a four-entry version for one
     * population.
     */
    private Object cabeceras2[] = {bundle.getString("ComunController.mensaje2"), bundle.getString("IndicadoresFecundidadController.mensaje1"), "<html>NV<sub></sub></html>, <html><sub>n</sub>L<sub>X</sub></html>"};
    /**
     * Per-age input shared with the grid and the validator. Column 0 holds ItemListaEdad rows.
     * With the split, population k uses columns 4k−3 (population), 4k−2 and 4k−1 (the two birth
     * series) and 4k (nLx); without it, 3k−2, 3k−1 (births) and 3k. For k = 2 with the split that
     * is columns 5 to 8.
     */
    private Object datos[][] = new Object[][]{{new Long(1), new Long(0), new Long(0), new Long(0), new Long(0)}, {new Long(2), new Long(0), new Long(0), new Long(0), new Long(0)}};
    private Grid jtabla;
    private Border bordeSpins;
    private GruposEdadForm dialogoGruposEdad;
    /**
     * Exclusive upper age. The default rows cover 15 to w − 1, and the last group is clipped so
     * that it ends at w.
     */
    private Long w = 50l;
    private FecundidadDatos datosExternos;
    private FecundidadDatos.datosGlobales datosExternos2;
    private ArrayList<String> rutas;
    private ArrayList<ImageIcon> graficos;
    private ArrayList<JFreeChart> cartas;
    /**
     * Layout flags derived from the age lower limits. getPluginValidador re-reads the radios only
     * while both flags are false.
     */
    private boolean esQuinquenal = false,
            esEdadesSimple = false;
    /**
     * One result matrix per computed population from the last calculaResultados run, in header
     * order. It is 6 or 7 rows by 3 columns. presentaResultados walks it alongside
     * listaMatricesTasas, graficos and cartas, using the same index.
     */
    ArrayList<String[][]> listaResultados = new ArrayList<String[][]>();
    ArrayList<String[][]> listaMatricesTasas;
    /**
     * Dialogs for editing datos and the global table. limpiaSinAlterarCheck disposes and recreates
     * both, and addJtabla2 expects formTabla1 to exist already.
     */
    private caltaBex.formularios.TablasForm formTabla1;
    private caltaBex.formularios.TablasForm formTabla2;
    private Grid grid;
    /**
     * Held in fields so that configurarTabla can detach the previous listener before adding a new
     * one, which keeps repeated calls from stacking listeners.
     */
    private AdjustmentListener ajusteFilas;
    private TablasKeyListener teclasTabla;
    /**
     * Static, so it is already loaded when each instance's header arrays above are initialised
     * from it.
     */
    public static ResourceBundle bundle = DranevikBundle.getBundle();

    /**
     * Keeps the spinner's original border so that focus loss can restore it after the focus
     * highlight. Subscribes to the global table so that edits there reach tableChanged.
     */
    IndicadoresFecundidadController(IndicadoresFecundidadForm vista, Frame vistaParent) {

        super(vista, vistaParent);

        this.vista = vista;

        bordeSpins = vista.jSpinnerNumPoblaciones.getBorder();
        vista.entradaJTable.getModel().addTableModelListener(this);
    }

    public void botonLimpiarActionPerformed() {

        vista.jCBNVPorSexo.setSelected(true);
        vista.jRBEdadesSimples.setSelected(true);

        // The box was just set, so only this branch runs. Turning it off and on makes two state
        // changes, so its item listeners run even when the box was already selected beforehand.
        if (vista.jCBNVPorSexo.isSelected()) {
            vista.jCBNVPorSexo.setSelected(false);
            vista.jCBNVPorSexo.setSelected(true);
        } else {
            vista.jCBNVPorSexo.setSelected(true);
            vista.jCBNVPorSexo.setSelected(false);
        }

        // All three methods are re-enabled because the no-split path of
        // checkNVPorSexoItemStateChanged disables methods 1 and 2.
        vista.jRBMetodo1.setSelected(true);

        vista.jRBMetodo1.setEnabled(true);
        vista.jRBMetodo2.setEnabled(true);
        vista.jRBMetodo3.setEnabled(true);

        limpiaSinAlterarCheck();
    }

    void jButDefTablaDatosActionPerformed(ActionEvent evt) {

        // The element-by-element copy lets a cancel put back the earlier array. The grid is then
        // rebuilt from it, since the grid was built over the edited array.
        Object datosAntes[][] = new Object[datos.length][datos[0].length];
        for (int i = 0; i < datos.length; i++) {
            for (int j = 0; j < datos[0].length; j++) {
                datosAntes[i][j] = datos[i][j];
            }
        }
        // Type 1 makes the validator check the per-age table.
        formTabla1.setValidador(getPluginValidador(1));
        formTabla1.setLocationRelativeTo(vista);
        // isAceptado is read right after setVisible, so this relies on the dialog blocking until
        // it closes.
        formTabla1.setVisible(true);

        if (!formTabla1.isAceptado()) {
            datos = datosAntes;

            if (vista.jCBNVPorSexo.isSelected()) {
                addJtabla();
            } else {
                addJtabla2();
            }
        } else {
            vista.jButDefTablaDatos.setText(bundle.getString("ComunController.mensaje12"));
        }
    }

    void jButDefTablaDeDatosGlobalesActionPerformed(ActionEvent evt) {

        int numFilas = vista.entradaJTable.getRowCount();
        int numColumnas = vista.entradaJTable.getColumnCount();
        Object datosAntes[][] = new Object[numFilas][numColumnas];
        for (int i = 0; i < numFilas; i++) {
            for (int j = 0; j < numColumnas; j++) {
                datosAntes[i][j] = vista.entradaJTable.getValueAt(i, j);
            }
        }

        // Adding the scroll pane to the dialog panel takes it out of its current parent, because
        // an AWT component has a single parent. The global table is therefore edited in place
        // inside the dialog.
        formTabla2.jPanelTabla.add(vista.jScrollPaneTabla);
        formTabla2.setLocationRelativeTo(vista);
        vista.entradaJTable.getTableHeader().setPreferredSize(new Dimension(620, 26));
        formTabla2.setVisible(true);

        // On cancel each cell is written back one by one, so model listeners see every restored
        // value.
        if (!formTabla2.isAceptado()) {
            for (int i = 0; i < numFilas; i++) {
                for (int j = 0; j < numColumnas; j++) {
                    vista.entradaJTable.setValueAt(datosAntes[i][j], i, j);
                }
            }
        } else {
            vista.jBBDefinirDatosGlobales.setText(bundle.getString("ComunController.mensaje12"));
        }

        // Removing before adding leaves this controller registered on the current model without
        // adding it twice.
        vista.entradaJTable.getModel().removeTableModelListener(this);
        vista.entradaJTable.getModel().addTableModelListener(this);
    }

    /**
     * Builds a FecundidadValidador over datos, a snapshot of the global table and the population
     * headers. tipo is 0 from botonCalcularActionPerformed, 1 from the per-age dialog and 2 from
     * the global dialog.
     */
    private PluginValidador getPluginValidador(int tipo) {

        // The radios are consulted only while neither flag is set. After a file load or a
        // calculation, the flags keep the layout detected from the ages.
        if (!esQuinquenal && !esEdadesSimple) {
            esQuinquenal = vista.jRBGruposEdadQuinquenales.isSelected();
            esEdadesSimple = vista.jRBEdadesSimples.isSelected();
        }
        int filas = vista.entradaJTable.getRowCount();
        int columnas = vista.entradaJTable.getColumnCount();
        // The validator gets a copy of the cell values, not the live table model.
        Object datosTablaEntrada[][] = new Object[filas][columnas];
        for (int i = 0; i < filas; i++) {
            for (int j = 0; j < columnas; j++) {
                datosTablaEntrada[i][j] = vista.entradaJTable.getValueAt(i, j);
            }
        }

        FecundidadValidador validador = new FecundidadValidador(datos, datosTablaEntrada, metaCabeceras, vista.jCBNVPorSexo.isSelected());
        validador.setTipoValidador(tipo);
        return validador;
    }

    /**
     * Restores defaults for a single population without changing the sex checkbox. The checkbox
     * state still chooses the header set and the grid type below.
     */
    private void limpiaSinAlterarCheck() {

        vista.jButDefTablaDatos.setText(bundle.getString("LabelBotonDefinir.Text"));
        vista.jBBDefinirDatosGlobales.setText(bundle.getString("LabelBotonDefinir.Text"));

        // Old dialogs are disposed so that their windows are released before the replacements are
        // made.
        if (null != formTabla1) {
            formTabla1.dispose();
        }
        formTabla1 = new caltaBex.formularios.TablasForm(vista, true, bundle.getString("LabelTablaDatosPorGE.Text"));
        formTabla1.setSize(368, 301);
        formTabla1.jPanelTabla.setSize(336, 211);

        if (null != formTabla2) {
            formTabla2.dispose();
        }
        // The override builds the validator at the moment the dialog asks for it, so it sees the
        // global table as it stands then, not as it stood when the dialog was created.
        formTabla2 = new caltaBex.formularios.TablasForm(vista, true, bundle.getString("LabelTablaDatosGlobales.Text")) {

            @Override
            public PluginValidador getValidador() {
                return getPluginValidador(2);
            }
        };
        formTabla2.setSize(370, 275);
        formTabla2.jPanelTabla.setSize(340, 160);

        DefaultListModel listModel = new DefaultListModel();
        listModel.addElement("1");
        vista.jLPoblaciones.setModel(listModel);
        
        boolean seleccionSexos = vista.jCBNVPorSexo.isSelected();

        metaCabeceras = new Object[]{"", "1"};
        // Both header sets go back to one population: four entries without the split and five with
        // it. These are the lengths the spinner handler expects for a count of one.
        cabeceras2 = new Object[]{bundle.getString("ComunController.mensaje2"), bundle.getString("IndicadoresFecundidadController.mensaje1"), "<html>NV</html>", bundle.getString("ComunController.mensaje27")};
        cabeceras = new Object[]{bundle.getString("ComunController.mensaje2"), bundle.getString("IndicadoresFecundidadController.mensaje1"), bundle.getString("IndicadoresFecundidadController.mensaje4"), bundle.getString("IndicadoresFecundidadController.mensaje3"), bundle.getString("ComunController.mensaje27")};

        vista.jRBGraficosIndep.setSelected(true);

        if (vista.jRBEdadesSimples.isSelected()) {
            rellenaTablaEdadSimples();
        } else {
            rellenaTablagruposQuinquenales();
        }

        DefaultTableModel modeloEntradas = ((DefaultTableModel) vista.entradaJTable.getModel());
        // Rows are removed from the end until one remains, then that row is named 1 and its
        // numeric cells are zeroed.
        while (vista.entradaJTable.getRowCount() > 1) {
            modeloEntradas.removeRow(vista.entradaJTable.getRowCount() - 1);
        }
        modeloEntradas.setValueAt(1, 0, 0);
        modeloEntradas.setValueAt(0L, 0, 1);
        modeloEntradas.setValueAt(0L, 0, 2);
        modeloEntradas.setValueAt(0L, 0, 3);

        if (seleccionSexos) {
            addJtabla();
        } else {
            addJtabla2();
        }
        // One population is already set up here and the header lengths match, so if this changes
        // the spinner, its handler finds nothing to add or remove.
        vista.jSpinnerNumPoblaciones.setValue(1);
        dialogoGruposEdad = new GruposEdadForm(vista, true);
    }

    /**
     * The tab order holds only the selected radio of each group and only the enabled list
     * controls. Arrow keys inside a group are handled by the jRB*KeyPressed methods. Handlers that
     * change selection or enablement call this again so that the order follows.
     */
    @Override
    public void setPluginTransversalPolicy() {
        Vector order = new Vector(16);
        order.add(vista.jCBNVPorSexo);
        if (vista.jRBEdadesSimples.isSelected()) {
            order.add(vista.jRBEdadesSimples);
        }
        if (vista.jRBGruposEdadQuinquenales.isSelected()) {
            order.add(vista.jRBGruposEdadQuinquenales);
        }

        order.add(vista.jSpinnerNumPoblaciones);

        order.add(vista.jButtonAbrirDatos);
        order.add(vista.jBDatosGlobales);
        order.add(vista.jButDefTablaDatos);
        order.add(vista.jBBDefinirDatosGlobales);

        if (vista.jRBMetodo1.isSelected()) {
            order.add(vista.jRBMetodo1);
        }
        if (vista.jRBMetodo2.isSelected()) {
            order.add(vista.jRBMetodo2);
        }
        if (vista.jRBMetodo3.isSelected()) {
            order.add(vista.jRBMetodo3);
        }

        if (vista.jRBGraficosIndep.isSelected()) {
            order.add(vista.jRBGraficosIndep);
        }
        if (vista.jRBUnSoloGrafico.isSelected()) {
            order.add(vista.jRBUnSoloGrafico);
        }
        if (vista.jButtonEliminar.isEnabled()) {
            order.add(vista.jButtonEliminar);
        }
        if (vista.jButtonRecarga.isEnabled()) {
            order.add(vista.jButtonRecarga);
        }
        if (vista.jLPoblaciones.isEnabled()) {
            order.add(vista.jLPoblaciones);
        }

        order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);
        order.add(vista.botonCerrar);
        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        vista.setFocusTraversalPolicy(focuspolicy);
    }

    /**
     * Loads per-age data for every population from a file and rebuilds datos, the headers, the
     * global-table names and the population list from it.
     */
    public void botonAutomaticoActionPerformed(ActionEvent evt) {

        datosExternos = null;
        boolean seleccionSexo = vista.jCBNVPorSexo.isSelected();

        // Without a main form, no progress bar or label is passed to the loader.
        if (null == formPral) {
            datosExternos = new FecundidadDatos(vista, null, null, seleccionSexo, vista.jRBEdadesSimples.isSelected());
        } else {
            datosExternos = new FecundidadDatos(vista, formPral.getProgressBar(), formPral.getLabelProgreso(), seleccionSexo, vista.jRBEdadesSimples.isSelected());
        }

        if (!comprobarDatosExternos(datosExternos)) {
            return;
        }

        Integer numPoblaciones = datosExternos.getDistintPoblaciones().size();
        // Setting the spinner runs jSpinnerNumPoblacionesStateChanged whenever the count changes.
        // That resizes datos, the headers and the global-table rows, so the names written into
        // column 0 below have rows to land in.
        vista.jSpinnerNumPoblaciones.setValue(numPoblaciones);

        // Columns per population block: population, births and nLx, with births taking two columns
        // when split by sex.
        int cols = 3;
        if (seleccionSexo) {
            cols = 4;
        }
        ArrayList metaCabecerasTmp = new ArrayList();
        metaCabecerasTmp.add("");
        int fila = 0;
        for (String cab : datosExternos.getDistintPoblaciones()) {
            metaCabecerasTmp.add(cab);
            vista.entradaJTable.setValueAt(cab, fila, 0);
            fila++;
        }
        // metaCabeceras becomes the file's population names in file order, keeping the empty
        // element 0.
        metaCabeceras = metaCabecerasTmp.toArray();

        ArrayList<Long> limInfLong = new ArrayList();
        limInfLong = datosExternos.getDistintLimInf();
        // Both tests need the lower limits to be exactly 15..49 or 15, 20 … 45 in order. Any other
        // file leaves both flags false and no radio is changed.
        esEdadesSimple = (esSimple(limInfLong));
        esQuinquenal = (esQuinquenal(limInfLong));

        if (esEdadesSimple) {
            vista.jRBEdadesSimples.setSelected(true);
        } else if (esQuinquenal) {
            vista.jRBGruposEdadQuinquenales.setSelected(true);
        }

        // Age labels are taken from the current column 0 of datos, which the radio buttons above
        // set to the file's layout. A file matching neither layout, or not the table's rows, brings
        // its own age groups as labels.
        ItemListaEdad[] edadesTMP = new ItemListaEdad[datos.length];

        for (int k = 0; k < datos.length; k++) {
            edadesTMP[k] = (ItemListaEdad) datos[k][0];
        }
        if (!(esEdadesSimple || esQuinquenal) || edadesTMP.length != datosExternos.getItemsListaEdades().size()) {
            edadesTMP = datosExternos.getItemsListaEdades().toArray(new ItemListaEdad[0]);
        }

        // datos is rebuilt with one row per age item in the file and one block per population.
        // Values arrive as Double and longValue truncates them, so 12.9 becomes 12.
        datos = new Object[datosExternos.getItemsListaEdades().size()][1 + cols * numPoblaciones];
        int j = 0;
        int i = 0;

        for (ItemListaEdad listaEdades : edadesTMP) {
            datos[i][j] = listaEdades;
            i++;
        }

        // j is the running column. Each population adds its population column, one or two birth
        // columns and an nLx column, in the order calculaResultados expects.
        for (int contador = 0; contador < numPoblaciones; contador++) {
            j++;
            i = 0;
            // Each series fills rows from 0 in its own order, so rows line up only when every
            // series has one value per age item.
            for (Double pm : datosExternos.getPoblacionMujeres(contador)) {
                datos[i][j] = pm.longValue();
                i++;
            }
            i = 0;
            if (seleccionSexo) {
                j++;
                for (Double nvh : datosExternos.getNacidosVivosHombres(contador)) {
                    datos[i][j] = nvh.longValue();
                    i++;
                }
                j++;
                i = 0;
                for (Double nvm : datosExternos.getNacidosVivosMujeres(contador)) {
                    datos[i][j] = nvm.longValue();
                    i++;
                }
            } else {
                j++;
                for (Double nv : datosExternos.getNacidosVivos(contador)) {
                    datos[i][j] = nv.longValue();
                    i++;
                }
            }

            j++;
            i = 0;
            for (Double nLx : datosExternos.getValoresnLx(contador)) {
                datos[i][j] = nLx.longValue();
                i++;
            }
        }
        DefaultListModel listModel = new DefaultListModel();
        for (String cadena : datosExternos.getDistintPoblaciones()) {
            listModel.addElement(cadena);
        }
        vista.jLPoblaciones.setModel(listModel);
        if (seleccionSexo) {
            addJtabla();
        } else {
            addJtabla2();
        }

        vista.jButDefTablaDatos.setText(bundle.getString("ComunController.mensaje12"));
    }

    /**
     * Loads the per-population global values from a second file into the global table. The file
     * must match the populations already defined.
     */
    public void botonAutomatico2ActionPerformed(ActionEvent evt) {

        datosExternos2 = null;
        boolean seleccionSexo = vista.jCBNVPorSexo.isSelected();

        if (null == formPral) {
            datosExternos2 = new FecundidadDatos.datosGlobales(vista, null, null, seleccionSexo);
        } else {
            datosExternos2 = new FecundidadDatos.datosGlobales(vista, formPral.getProgressBar(),
                    formPral.getLabelProgreso(), seleccionSexo);
        }

        if (!comprobarDatosExternos2(datosExternos2)) {
            return;
        }

        ArrayList<String> poblaciones = datosExternos2.getDistintPoblaciones();
        int valorSpinnerPoblaciones = (Integer) vista.jSpinnerNumPoblaciones.getValue();

        // The file must list as many populations as the spinner shows. On a mismatch, the loaded
        // data, the second file and its variable mapping are cleared before returning.
        if (poblaciones.size() != valorSpinnerPoblaciones) {
            advertirNoCoincidentes(poblaciones.size(), valorSpinnerPoblaciones);
            datosExternos2 = null;
            archivoTrabajo2 = null;
            mapaSeleccion2 = null;
            return;
        }

        // Every population name in the headers must appear in the file. Order is not checked here.
        for (int i = 0; i < poblaciones.size(); i++) {
            String cadenaCabecera = (String) metaCabeceras[i + 1];
            if (!poblaciones.contains(cadenaCabecera)) {
                advertirPoblacionNoExistente(cadenaCabecera);
                datosExternos2 = null;
                archivoTrabajo2 = null;
                mapaSeleccion2 = null;
                return;
            }
        }

        int j = 0;
        for (int contador = 0; contador < poblaciones.size(); contador++) {
            j = 0;
            j++;

            // Each loop writes all its values to the same cell, so the cell ends up holding the
            // last value of the list.
            for (Double pob_total : datosExternos2.getValoresPobTotal(contador)) {
                vista.entradaJTable.setValueAt(pob_total.longValue(), contador, j);
            }

            j++;

            for (Double p0_4 : datosExternos2.getValoresP0_4(contador)) {
                vista.entradaJTable.setValueAt(p0_4.longValue(), contador, j);
            }

            // Column 3 is filled only without the split.
            if (!seleccionSexo) {
                j++;

                try {
                    for (Double mujeresNV : datosExternos2.getValoresNVM(contador)) {
                        vista.entradaJTable.setValueAt(mujeresNV.longValue(), contador, j);
                    }
                }
                catch (NullPointerException ex) {
                    // A null list from getValoresNVM makes the loop throw. The cell is then
                    // zeroed, and without the split method 2 is disabled and method 3 selected.
                    vista.entradaJTable.setValueAt(0L, contador, j);

                    if (!vista.jCBNVPorSexo.isSelected()) {
                        vista.jRBMetodo2.setEnabled(false);
                        vista.jRBMetodo3.setSelected(true);
                    }
                }
            }
        }
        vista.jBBDefinirDatosGlobales.setText(bundle.getString("ComunController.mensaje12"));
    }

    /**
     * Type 0 asks for validation before the calculation. The inherited presentaErrores_Resultados
     * then deals with errors or results.
     */
    public void botonCalcularActionPerformed(ActionEvent evt) {

        FecundidadValidador validador = (FecundidadValidador) getPluginValidador(0);
        presentaErrores_Resultados(validador);
    }

    /**
     * Computes every listed population, builds the charts and lets the user review or edit them.
     * Results are stored in fields instead of being returned.
     */
    public String[][] calculaResultados() {

        listaMatricesTasas = new ArrayList<String[][]>();
        ArrayList<JFreeChart> cartasAntesEdit = new ArrayList<JFreeChart>();

        ArrayList<Long> listaGE = new ArrayList<Long>();
        boolean seleccionSexos = vista.jCBNVPorSexo.isSelected();
        
        ArrayList<Long> limInf = new ArrayList<Long>();

        // Ages come from column 0 of datos, and the layout flags are derived again from their
        // lower limits.
        for (int i = 0; i < datos.length; i++) {
            ItemListaEdad item = (ItemListaEdad) datos[i][0];
            listaGE.add(item.getLimiteInferior());
        }

        // limInf and listaGE are the same list object, which is passed twice to
        // FecundidadCalculos.
        limInf = listaGE;
        esEdadesSimple = esSimple(listaGE);
        esQuinquenal = esQuinquenal(listaGE);

        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        listaResultados = new ArrayList<String[][]>();
        DefaultListModel modelo = (DefaultListModel) vista.jLPoblaciones.getModel();
        // Shared rate matrix for single-chart mode: one age column plus one column per listed
        // population.
        String matrizTasas[][] = new String[datos.length][modelo.size() + 1];
        int temporal = 0;

        // Progress runs from 10 to 90. Each header adds 80 divided by the population count, so
        // four populations give 30, 50, 70 and 90. porcentD grows for every header, but
        // porcentajeCalculado is stored only for listed ones.
        porcentajeCalculado = 10;
        double porcentD = porcentajeCalculado;
        double inc = (double) 80 / (metaCabeceras.length - 1);

        for (int cnt = 1; cnt < metaCabeceras.length; cnt++) {

            porcentD += inc;
            ArrayList<Long> poblacionM = new ArrayList();
            ArrayList<Long> nLx = new ArrayList();
            ArrayList<Long> nacidosVivosMujeres = new ArrayList();
            ArrayList<Long> nacidosVivosHombres = new ArrayList();
            ArrayList<Long> nacidosVivos = new ArrayList();

            // Populations removed from the list are skipped entirely. temporal counts the listed
            // ones and gives each its column in the shared matrix.
            if (modelo.contains(metaCabeceras[cnt].toString())) {
                temporal++;
                for (int i = 0; i < datos.length; i++) {

                    // With the split, block cnt starts at 4cnt−3, so cnt = 2 reads the population
                    // from column 5 and nLx from column 8. Without it, cnt = 2 reads columns 4 and
                    // 6.
                    if (seleccionSexos) {
                        long poblacion = (Long) datos[i][(cnt * 4) - 3];
                        poblacionM.add(poblacion);
                    } else {
                        long poblacion = (Long) datos[i][(cnt * 3) - 2];
                        poblacionM.add(poblacion);
                    }

                    if (seleccionSexos) {
                        long nlx = (Long) datos[i][(4 * cnt)];
                        nLx.add(nlx);
                    } else {
                        long nlx = ((Long) (datos[i][(3 * cnt)]));
                        nLx.add(nlx);
                    }
                }

                // Without the split, births are not read per age here but as a single total from
                // column 3 of global-table row cnt − 1.
                long nvm = 0l;
                if (seleccionSexos) {
                    for (int i = 0; i < datos.length; i++) {
                        nvm = (Long) datos[i][(4 * cnt) - 1];
                        nacidosVivosMujeres.add(nvm);
                    }
                } else {
                    nvm = ((Long) vista.entradaJTable.getValueAt((cnt) - 1, 3));
                }

                if (seleccionSexos) {
                    for (int i = 0; i < datos.length; i++) {
                        long nvh = (Long) datos[i][(4 * cnt) - 2];
                        nacidosVivosHombres.add(nvh);
                    }
                }

                // Total births per age are the sum of the two series with the split, or column
                // 3cnt−1 without it.
                if (seleccionSexos) {
                    for (int cnt2 = 0; cnt2 < nacidosVivosHombres.size(); cnt2++) {
                        nacidosVivos.add(nacidosVivosHombres.get(cnt2) + nacidosVivosMujeres.get(cnt2));
                    }
                } else {
                    for (int i = 0; i < datos.length; i++) {
                        long nv = (Long) datos[i][(3 * cnt) - 1];
                        nacidosVivos.add(nv);
                    }
                }

                FecundidadCalculos fecundidadCalcs;
                // Global-table row cnt − 1 belongs to population cnt. Column 1 gives p and column
                // 2 gives p0_4.
                long p0_4 = ((Long) vista.entradaJTable.getValueAt((cnt) - 1, 2));
                long p = ((Long) vista.entradaJTable.getValueAt((cnt) - 1, 1));

                // The two constructors take their arguments in different orders. With the split
                // they get the per-age second birth series; without it they get the single nvm
                // total.
                if (seleccionSexos) {
                    fecundidadCalcs = new FecundidadCalculos(listaGE, poblacionM, limInf, p, p0_4, nacidosVivos, nacidosVivosMujeres, nLx, vista.jRBEdadesSimples.isSelected(), this.vista.jRBGruposEdadQuinquenales.isSelected(), seleccionSexos);
                } else {
                    fecundidadCalcs = new FecundidadCalculos(listaGE, poblacionM, limInf, nacidosVivos, nLx, p, p0_4, nvm, vista.jRBEdadesSimples.isSelected(), this.vista.jRBGruposEdadQuinquenales.isSelected(), seleccionSexos);
                }

                // Independent charts get a fresh dataset per population, while single-chart mode
                // keeps adding series to one dataset.
                if (vista.jRBGraficosIndep.isSelected()) {
                    dataset = new DefaultCategoryDataset();
                }

                if (vista.jRBUnSoloGrafico.isSelected()) {
                    DefaultListModel listaModel = (DefaultListModel) (vista.jLPoblaciones.getModel());
                    for (int i = 0; i < datos.length; i++) {
                        if (listaModel.contains(metaCabeceras[cnt].toString())) {
                            matrizTasas[i][0] = datos[i][0].toString();
                            double tfj = fecundidadCalcs.getTF(i);
                            // Rates from getTF are multiplied by 1000 for both the table and the
                            // chart, so 0.0123 is shown as 12.3.
                            matrizTasas[i][temporal] = Formateador.formatoDecimales04.format(tfj * 1000);
                            dataset.addValue(tfj * 1000, metaCabeceras[cnt].toString(), datos[i][0].toString());
                        }
                    }
                } else {
                    // Independent mode uses a new two-column matrix per population, holding ages
                    // and rates.
                    matrizTasas = new String[datos.length][2];
                    for (int i = 0; i < datos.length; i++) {
                        double tfj = fecundidadCalcs.getTF(i);
                        matrizTasas[i][0] = datos[i][0].toString();
                        matrizTasas[i][1] = Formateador.formatoDecimales04.format(tfj * 1000);
                        dataset.addValue(tfj * 1000, metaCabeceras[cnt].toString(), datos[i][0].toString());
                    }
                }

                // Independent mode stores one matrix per population. Single mode stores the shared
                // matrix when cnt equals the list size or reaches the last header.
                if (!vista.jRBUnSoloGrafico.isSelected()) {
                    listaMatricesTasas.add(matrizTasas);
                } else {
                    if (cnt == modelo.size() || cnt == (metaCabeceras.length - 1)) {
                        listaMatricesTasas.add(matrizTasas);
                    }
                }

                // nlxVacio stays true when every nLx is zero or the list is empty, and then no TNR
                // row is added.
                boolean nlxVacio = true;
                for (int i = 0; i < nLx.size(); i++) {
                    if (nLx.get(i) != 0) {
                        nlxVacio = false;
                    }
                }

                // resultados is the inherited field. A new array per population leaves the
                // matrices already in listaResultados untouched.
                resultados = new String[6][3];
                // tnr stays NaN if no method radio is selected.
                double tnr = Double.NaN;
                if (vista.jRBMetodo1.isSelected()) {
                    tnr = fecundidadCalcs.getTNR1();
                } else if (vista.jRBMetodo2.isSelected()) {
                    tnr = fecundidadCalcs.getTNR2();
                } else if (vista.jRBMetodo3.isSelected()) {
                    tnr = fecundidadCalcs.getTNR3();
                }
                // Double.compare treats NaN as equal to NaN, so this test is true exactly when tnr
                // is a number, which a plain != against NaN would not tell.
                if (!nlxVacio && Double.compare(tnr, Double.NaN) != 0) {
                    resultados = new String[7][3];
                }

                resultados[0][0] = bundle.getString("IndicadoresFecundidadController.mensaje23");
                resultados[1][0] = bundle.getString("IndicadoresFecundidadController.mensaje24");
                resultados[2][0] = bundle.getString("IndicadoresFecundidadController.mensaje25");
                resultados[3][0] = bundle.getString("IndicadoresFecundidadController.mensaje26");
                resultados[4][0] = bundle.getString("IndicadoresFecundidadController.mensaje27");
                resultados[5][0] = bundle.getString("IndicadoresFecundidadController.mensaje28");

                if (!nlxVacio && Double.compare(tnr, Double.NaN) != 0) {
                    resultados[6][0] = bundle.getString("IndicadoresFecundidadController.mensaje29");
                }

                resultados[0][1] = Formateador.formatoDecimales04.format(fecundidadCalcs.getRazonNM());
                resultados[1][1] = Formateador.formatoDecimales04.format(fecundidadCalcs.getTBN());
                resultados[2][1] = Formateador.formatoDecimales04.format(fecundidadCalcs.getTGF());
                resultados[3][1] = Formateador.formatoDecimales04.format(fecundidadCalcs.getISF());
                resultados[4][1] = Formateador.formatoDecimales04.format(fecundidadCalcs.getEdadMediaMaternidad());

                if (vista.jRBMetodo1.isSelected()) {

                    // Only method 1 checks its value for NaN and shows a message in its place.
                    double tbr1 = fecundidadCalcs.getTBR1();
                    if (Double.compare(tbr1, Double.NaN) != 0) {
                        resultados[5][1] = Formateador.formatoDecimales04.format(tbr1);
                    } else {
                        resultados[5][1] = bundle.getString("IndicadoresFecundidadController.mensaje30");
                    }

                    if (!nlxVacio && Double.compare(tnr, Double.NaN) != 0) {
                        resultados[6][1] = Formateador.formatoDecimales04.format(tnr);
                    }
                } else if (vista.jRBMetodo2.isSelected()) {

                    double tbr2 = fecundidadCalcs.getTBR2();
                    resultados[5][1] = Formateador.formatoDecimales04.format(tbr2);

                    if (!nlxVacio && Double.compare(tnr, Double.NaN) != 0) {
                        resultados[6][1] = Formateador.formatoDecimales04.format(tnr);
                    }
                } else if (vista.jRBMetodo3.isSelected()) {

                    double tbr3 = fecundidadCalcs.getTBR3();
                    resultados[5][1] = Formateador.formatoDecimales04.format(tbr3);

                    if (!nlxVacio && Double.compare(tnr, Double.NaN) != 0) {
                        resultados[6][1] = Formateador.formatoDecimales04.format(tnr);
                    }
                }

                resultados[0][2] = bundle.getString("IndicadoresFecundidadController.mensaje31");
                resultados[1][2] = bundle.getString("IndicadoresFecundidadController.mensaje32");
                resultados[2][2] = bundle.getString("IndicadoresFecundidadController.mensaje33");
                resultados[3][2] = bundle.getString("IndicadoresFecundidadController.mensaje34");
                resultados[4][2] = bundle.getString("IndicadoresFecundidadController.mensaje35");
                resultados[5][2] = bundle.getString("IndicadoresFecundidadController.mensaje36");

                if (!nlxVacio && Double.compare(tnr, Double.NaN) != 0) {
                    resultados[6][2] = bundle.getString("IndicadoresFecundidadController.mensaje36");
                }

                listaResultados.add(resultados);

                // One chart per population, titled with its name. In single mode a single chart is
                // built after the loop from the shared dataset.
                if (vista.jRBGraficosIndep.isSelected()) {

                    String titulo = "";
                    titulo = metaCabeceras[cnt].toString();
                    cartasAntesEdit.add(generarGrafico(titulo, dataset, datos.length));
                }
                porcentajeCalculado = (int) porcentD;
            }
        }

        if (!vista.jRBGraficosIndep.isSelected()) {
            cartasAntesEdit.add(generarGrafico("", dataset, datos.length));
        }

        JFreeChart cartasArray[] = new JFreeChart[cartasAntesEdit.size()];
        for (int i = 0; i < cartasAntesEdit.size(); i++) {
            cartasArray[i] = cartasAntesEdit.get(i);
        }

        // All charts go to the editor dialog for viewing or changes. Single-year ages also get
        // establecerCadaXCategorias(2).
        DialogoRenraLia editor = new DialogoRenraLia(vista, true, 450, 350, cartasAntesEdit.toArray(new JFreeChart[cartasAntesEdit.size()]));
        if (vista.jRBEdadesSimples.isSelected()) {
            editor.establecerCadaXCategorias(2);
        }
        // inhibir is set before the dialog and cleared only when charts are accepted with images.
        // A cancel leaves it true, and graficos, cartas and rutas keep their previous values.
        inhibir = true;
        boolean graficosAceptados = editor.mostrarOEditarGraficos();

        if (graficosAceptados && editor.getImagenes() != null) {

            inhibir = false;
            graficos = editor.getImagenes();
            cartas = editor.getCartas();
            rutas = editor.getRutasAlmacenamiento();
        }

        // The caller reads listaResultados, listaMatricesTasas, graficos, cartas and rutas instead
        // of a return value.
        return null;
    }

    /**
     * Writes the report from the fields calculaResultados filled, so it must run after that
     * method. Result block cont, matrix cont and chart cont describe the same population.
     */
    public void presentaResultados() {

        boolean seleccionSexos = vista.jCBNVPorSexo.isSelected();

        Presentador presentadora = new Presentador(formPral);

        presentadora.setMetodo("indicadoresfecundidad");
        presentadora.presentaTitulo(vista.titulo);

        // The variable labels for the two files differ with the split: six for the per-age file
        // and three for the global file, against five and five without it.
        if (seleccionSexos) {
            presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion, new String[]{bundle.getString("ComunValidador.mensaje7"), bundle.getString("ComunController.mensaje7"), bundle.getString("ComunController.mensaje24"), bundle.getString("IndicadoresFecundidadController.mensaje14"), bundle.getString("IndicadoresFecundidadController.mensaje19"), bundle.getString("IndicadoresFecundidadController.mensaje18")});
            presentadora.presentaInfoArchivo(archivoTrabajo2, tablaTrabajo2, mapaSeleccion2, new String[]{bundle.getString("ComunValidador.mensaje7"), bundle.getString("ComunController.mensaje25"), bundle.getString("IndicadoresFecundidadController.mensaje15")});
        } else {
            presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion, new String[]{bundle.getString("ComunValidador.mensaje7"), bundle.getString("ComunController.mensaje7"), bundle.getString("ComunController.mensaje24"), bundle.getString("IndicadoresFecundidadController.mensaje13"), bundle.getString("IndicadoresFecundidadController.mensaje18")});
            presentadora.presentaInfoArchivo(archivoTrabajo2, tablaTrabajo2, mapaSeleccion2, new String[]{bundle.getString("ComunValidador.mensaje7"), bundle.getString("ComunController.mensaje25"), bundle.getString("IndicadoresFecundidadController.mensaje15"), bundle.getString("IndicadoresFecundidadController.mensaje16"), bundle.getString("IndicadoresFecundidadController.mensaje17")});
        }

        presentadora.insertaCadena(bundle.getString("TituloBorderDatos.Text") + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);

        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

        // Input summary: age layout, population count, chosen method and chart mode, each as a
        // label–value pair.
        String nombre[] = new String[4];
        nombre[0] = bundle.getString("ComunController.mensaje2") + ":";
        nombre[1] = bundle.getString("ComunController.mensaje29") + ":";
        nombre[2] = bundle.getString("IndicadoresFecundidadController.mensaje9") + ":";
        nombre[3] = bundle.getString("IndicadoresFecundidadController.mensaje10") + ":";

        String valor[] = new String[4];
        if (vista.jRBEdadesSimples.isSelected()) {
            valor[0] = bundle.getString("LabelEdadesSimples.Text");
        } else {
            valor[0] = bundle.getString("LabelGruposQuinquenales.Text");
        }

        valor[1] = Formateador.formatoEnteros.format(vista.jSpinnerNumPoblaciones.getValue());

        if (vista.jRBMetodo1.isSelected()) {
            valor[2] = bundle.getString("TituloBorderMetodo.Text") + " 1";
        } else if (vista.jRBMetodo2.isSelected()) {
            valor[2] = bundle.getString("TituloBorderMetodo.Text") + " 2";
        } else {
            valor[2] = bundle.getString("TituloBorderMetodo.Text") + " 3";
        }

        if (vista.jRBGraficosIndep.isSelected()) {
            valor[3] = bundle.getString("LabelEnGraficosIndependientes.Text");
        } else {
            valor[3] = bundle.getString("IndicadoresFecundidadController.mensaje11") + ".";
        }

        presentadora.presentaDatos(nombre, valor, 350, 300);

        presentadora.insertaSalto();
        presentadora.insertaSalto();

        int contCab = 1;
        DefaultListModel modeloCab = (DefaultListModel) vista.jLPoblaciones.getModel();
        for (int cont = 0; cont < listaResultados.size(); cont++) {
            // Populations removed from the list have no result block, so their names are skipped.
            while (!modeloCab.contains(metaCabeceras[contCab].toString())) {
                contCab++;
            }

            // A heading with the population name is used only when more than one population is
            // defined. A single population gets a generic heading.
            if (metaCabeceras.length > 2) {
                // Con datos tecleados no hay columna del archivo: se nombra la variable Población
                String poblacion = (null == mapaSeleccion) ? bundle.getString("ComunValidador.mensaje7") : mapaSeleccion.get(bundle.getString("ComunValidador.mensaje7"));
                presentadora.insertaCadena(bundle.getString("ComunController.mensaje34") + " " + poblacion.toLowerCase() + "=\"" + metaCabeceras[contCab] + "\":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
            } else {
                presentadora.insertaCadena(bundle.getString("ComunController.mensaje15") + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
            }

            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

            String[] cbs = new String[3];
            cbs[0] = bundle.getString("IndicadoresFecundidadController.mensaje20");

            cbs[1] = "";
            cbs[2] = "";

            presentadora.construyeCabecerasResultados(cbs, new int[]{200, 100, 100});
            presentadora.construyeValoresResultados(listaResultados.get(cont), new int[]{200, 100, 100});
            presentadora.presentaResultados();
            presentadora.insertaSalto();
            presentadora.insertaSalto();

            if (vista.jRBGraficosIndep.isSelected()) {

                presentadora.insertaCadena(bundle.getString("IndicadoresFecundidadController.mensaje12"), "Tahoma", 12, Color.BLACK, true, false, false);

                if (metaCabeceras.length > 2) {
                    presentadora.insertaCadena(" para " + metaCabeceras[cont + 1] + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
                } else {
                    presentadora.insertaCadena(":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
                }

                cbs = new String[2];
                cbs[0] = bundle.getString("ComunController.mensaje2");
                cbs[1] = bundle.getString("IndicadoresFecundidadController.mensaje21");

                presentadora.construyeCabecerasResultados(cbs, new int[]{100, 100});
                presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                // Independent mode stored one matrix and one chart per computed population, so
                // index cont picks the ones matching result block cont.
                presentadora.construyeValoresResultados(listaMatricesTasas.get(cont), new int[]{100, 100});
                presentadora.presentaResultados();
                presentadora.insertaSalto();
                presentadora.insertaSalto();
                presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                presentadora.presentaGrafico(graficos.get(cont), cartas.get(cont));
                presentadora.insertaSalto();

                // A chart without a storage path is reported without the path note.
                if (null != rutas && null != rutas.get(cont)) {
                    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                    presentadora.insertaCadena("*" + bundle.getString("ComunController.mensaje30") + ":" + rutas.get(cont), "Times new roman", 11, Color.BLACK, false, false, false);
                    presentadora.insertaSalto();
                    presentadora.insertaSalto();
                }
            }
            contCab++;
        }

        // Single mode has one matrix and one chart, both at index 0. The header row names the
        // listed populations in list order, which is the order their columns were filled.
        if (!vista.jRBGraficosIndep.isSelected()) {

            DefaultListModel modelo = (DefaultListModel) vista.jLPoblaciones.getModel();
            presentadora.insertaCadena(bundle.getString("IndicadoresFecundidadController.mensaje12") + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
            String cbs[] = new String[modelo.size() + 1];
            int[] anchos = new int[modelo.size() + 1];
            cbs[0] = bundle.getString("ComunController.mensaje2");
            anchos[0] = 100;
            for (int i = 1; i <= modelo.size(); i++) {
                cbs[i] = String.valueOf((modelo.get(i - 1)));
                anchos[i] = 100;
            }
            presentadora.construyeCabecerasResultados(cbs, anchos);
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.construyeValoresResultados(listaMatricesTasas.get(0), anchos);
            presentadora.presentaResultados();
            presentadora.insertaSalto();
            presentadora.insertaSalto();
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.presentaGrafico(graficos.get(0), cartas.get(0));
            presentadora.insertaSalto();

            if (null != rutas && null != rutas.get(0)) {

                presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                presentadora.insertaCadena("*" + bundle.getString("ComunController.mensaje30") + ":" + rutas.get(0), "Times new roman", 11, Color.BLACK, false, false, false);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }
        }

        // enFichero and fichero are inherited. When enFichero is set, the report ends with the
        // file's absolute path.
        if (enFichero) {
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.insertaCadena("*" + bundle.getString("ComunController.mensaje11") + ": " + fichero.getAbsolutePath(),
                    "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }

        presentadora = null;
    }

    /**
     * Sets editing, keyboard and scrolling behaviour on the current global table, and can be
     * called again after the table object is replaced.
     */
    void configurarTabla() {

        vista.entradaJTable.setRowSelectionAllowed(false);
        vista.entradaJTable.setCellSelectionEnabled(true);
        // With this property the table stops cell editing when it loses focus, so a value typed
        // just before clicking a button reaches the model.
        vista.entradaJTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        vista.entradaJTable.removeKeyListener(teclasTabla);
        teclasTabla = new TablasKeyListener(vista.entradaJTable);
        vista.entradaJTable.addKeyListener(teclasTabla);

        JTextField txt2 = new JTextField();
        FormatoEnterosLargoEditor editor2 = new FormatoEnterosLargoEditor(txt2);
        // Long cells are edited through FormatoEnterosLargoEditor.
        vista.entradaJTable.setDefaultEditor(Long.class, editor2);

        TableColumn columna1 = vista.entradaJTable.getColumnModel().
                getColumn(0);
        DefaultTableCellRenderer render = new DefaultTableCellRenderer();
        render.setBackground(vista.entradaJTable.getTableHeader().getBackground());
        render.setHorizontalAlignment(SwingConstants.CENTER);
        // Column 0 holds the population names and is drawn with the header background, centred.
        columna1.setCellRenderer(render);

        vista.jScrollPaneTabla.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel());
        // Snaps the vertical scroll to whole rows
        vista.jScrollPaneTabla.getVerticalScrollBar().removeAdjustmentListener(ajusteFilas);
        ajusteFilas = new AdjustmentListener() {

            @Override
            public void adjustmentValueChanged(AdjustmentEvent e) {
                // With a row height of 16, a value of 37 leaves a remainder of 5, below 8, and
                // snaps to 32. A value of 45 leaves 13 and snaps to 48.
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
        };
        vista.jScrollPaneTabla.getVerticalScrollBar().addAdjustmentListener(ajusteFilas);

        // Removing before adding keeps exactly one registration on the model.
        vista.entradaJTable.getModel().removeTableModelListener(this);
        vista.entradaJTable.getModel().addTableModelListener(this);
    }

    /**
     * Builds the by-sex grid over datos and cabeceras. A missing formTabla1 triggers a full reset
     * first, which creates the dialog and calls this method once more itself.
     */
    private void addJtabla() {

        if (formTabla1 == null) {
            botonLimpiarActionPerformed();
        }

        formTabla1.setSize(590, 250);
        formTabla1.jPanelTabla.setSize(560, 160);

        // The previous grid is removed so that the panel holds only the current one.
        if (grid != null) {
            formTabla1.jPanelTabla.remove(grid);
        }

        grid = new Grid(1, metaCabeceras, cabeceras, datos, 100);
        // The 4 here and the 3 in addJtabla2 equal the columns per population in each layout.
        grid.setFactorMultiplicacion(0, 4);
        grid.establecerFormatoEnterosLargo();
        grid.establecerFormatoDecimales(3);
        formTabla1.jPanelTabla.add(grid);
        grid.setSize(formTabla1.jPanelTabla.getWidth(), formTabla1.jPanelTabla.getHeight());
    }

    /**
     * Counterpart without the split: grid type 2, cabeceras2 and three columns per population.
     * Unlike addJtabla it uses formTabla1 without checking it.
     */
    private void addJtabla2() {

        formTabla1.setSize(590, 250);
        formTabla1.jPanelTabla.setSize(560, 160);

        if (grid != null) {
            formTabla1.jPanelTabla.remove(grid);
        }

        grid = new Grid(2, metaCabeceras, cabeceras2, datos, 100);
        grid.setFactorMultiplicacion(0, 3);
        grid.establecerFormatoEnteros();
        grid.establecerFormatoDecimales(3);
        formTabla1.jPanelTabla.add(grid);
        grid.setSize(formTabla1.jPanelTabla.getWidth(), formTabla1.jPanelTabla.getHeight());
    }

    /**
     * Keeps datos, the header arrays, metaCabeceras and the global-table rows in step with the
     * spinner by adding or dropping whole population blocks at the end.
     */
    void jSpinnerNumPoblacionesStateChanged(ChangeEvent evt) {

        boolean seleccionSexos = vista.jCBNVPorSexo.isSelected();
        boolean modificado = false;
        String valueSTR = String.valueOf(vista.jSpinnerNumPoblaciones.getValue());
        int poblaciones = Integer.parseInt(valueSTR);
        // Target column count for datos. Compared with the current header length, it gives how
        // many blocks to add or drop.
        int numCols = 3 * poblaciones + 1;
        if (seleccionSexos) {
            numCols = 4 * poblaciones + 1;
        }

        DefaultTableModel modeloEntradas = ((DefaultTableModel) vista.entradaJTable.getModel());
        ArrayListTablasRennevan datosTmp = ArrayListTablasRennevan.toArrayListTablasRennevan(datos);

        Object temporal[];
        if (seleccionSexos) {
            temporal = cabeceras;
        } else {
            temporal = cabeceras2;
        }

        ArrayList cabecerasTmp = ArrayListTablasRennevan.toArrayList(temporal);
        ArrayList metaCabecerasTmp = ArrayListTablasRennevan.toArrayList(metaCabeceras);

        // Growing with the split from 1 to 3 populations gives numCols 13 against 5 headers, so
        // dif is 8 and two blocks are added (8, 4, 0). Without the split, 10 against 4 gives dif
        // 6, again two blocks.
        if (numCols > temporal.length) {
            int dif = numCols - temporal.length;
            // i starts at the current population count, so new populations are named by the
            // numbers that follow it, e.g. 2 and 3 after one population.
            int i = metaCabecerasTmp.size() - 1;

            while (dif > 1) {
                modificado = true;

                for (ArrayList listaTmp : datosTmp) {
                    listaTmp.add(new Long(0));
                    listaTmp.add(new Long(0));
                    listaTmp.add(new Long(0));
                    if (seleccionSexos) {
                        listaTmp.add(new Long(0));
                    }
                }

                cabecerasTmp.add(new String(bundle.getString("IndicadoresFecundidadController.mensaje1")));
                if (seleccionSexos) {
                    cabecerasTmp.add(new String(bundle.getString("IndicadoresFecundidadController.mensaje4")));
                    cabecerasTmp.add(new String(bundle.getString("IndicadoresFecundidadController.mensaje3")));
                } else {
                    cabecerasTmp.add(new String(bundle.getString("IndicadoresFecundidadController.mensaje2")));
                }

                cabecerasTmp.add(new String(bundle.getString("ComunController.mensaje27")));
                metaCabecerasTmp.add(String.valueOf(i + 1));

                // Each new population also gets a global-table row named by its number, with zero
                // values.
                Object datosEntradas[] = {new Long(i + 1), new Long(0), new Long(0), new Long(0), new Long(0)};
                modeloEntradas.addRow(datosEntradas);

                i++;
                if (seleccionSexos) {
                    dif -= 4;
                } else {
                    dif -= 3;
                }
            }
        } else if (numCols < temporal.length) {
            // Shrinking without the split from 3 to 1 gives 10 headers against 4 columns, so dif
            // is 6 and two blocks are removed.
            int dif = temporal.length - numCols;

            while (dif > 0) {
                modificado = true;

                for (ArrayList listaTmp : datosTmp) {
                    listaTmp.remove(listaTmp.size() - 1);
                    listaTmp.remove(listaTmp.size() - 1);
                    listaTmp.remove(listaTmp.size() - 1);

                    if (seleccionSexos) {
                        listaTmp.remove(listaTmp.size() - 1);
                    }
                }

                cabecerasTmp.remove(cabecerasTmp.size() - 1);

                if (seleccionSexos) {
                    cabecerasTmp.remove(cabecerasTmp.size() - 1);
                    cabecerasTmp.remove(cabecerasTmp.size() - 1);
                } else {
                    cabecerasTmp.remove(cabecerasTmp.size() - 1);
                }

                cabecerasTmp.remove(cabecerasTmp.size() - 1);
                metaCabecerasTmp.remove(metaCabecerasTmp.size() - 1);
                // Index poblaciones is the first row past those kept. Removing it repeatedly works
                // because the later rows move up.
                modeloEntradas.removeRow(poblaciones);

                if (seleccionSexos) {
                    dif -= 4;
                } else {
                    dif -= 3;
                }
            }
        }

        // Only a real change rebuilds datos, the grid and the list. The list is refilled with
        // every population, which undoes earlier removals.
        if (modificado) {
            datos = datosTmp.toTwoDimensionalArray();

            if (seleccionSexos) {
                cabeceras = cabecerasTmp.toArray();
            } else {
                cabeceras2 = cabecerasTmp.toArray();
            }

            metaCabeceras = metaCabecerasTmp.toArray();

            if (seleccionSexos) {
                addJtabla();
            } else {
                addJtabla2();
            }

            DefaultListModel listModel = new DefaultListModel();
            for (int k = 1; k < metaCabeceras.length; k++) {
                listModel.addElement((String) metaCabeceras[k]);
            }
            vista.jLPoblaciones.setModel(listModel);

        }

        // A single population cannot use the shared chart, so independent charts are forced.
        if (poblaciones == 1) {
            vista.jRBGraficosIndep.setSelected(true);
            vista.jRBUnSoloGrafico.setEnabled(false);
        } else {
            vista.jRBUnSoloGrafico.setEnabled(true);
        }
    }

    /**
     * A thick dark border marks the focused spinner, and focus loss puts back the border saved in
     * the constructor.
     */
    void jSpinnerNumPoblacionesFocusGained(FocusEvent evt) {
        vista.jSpinnerNumPoblaciones.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
    }

    void jSpinnerNumPoblacionesFocusLost(FocusEvent evt) {
        vista.jSpinnerNumPoblaciones.setBorder(bordeSpins);
    }

    /**
     * Replaces datos with 35 zeroed single-year rows for one population, with 4 columns, or 5 with
     * the split.
     */
    public void rellenaTablaEdadSimples() {

        boolean seleccionSexos = vista.jCBNVPorSexo.isSelected();
        int cols = 4;
        int f = 0;

        if (seleccionSexos) {
            cols = 5;
        }
        datos = new Object[35][cols];

        for (long i = 15; i < w; i++) {
            ItemListaEdad item = new ItemListaEdad(i, 1);

            // Only the last row reaches w. With w = 50 that row is age 49, and its width w − i is
            // still 1.
            if ((i + 1) >= w) {
                item = new ItemListaEdad(i, w - i);
            }

            datos[f][0] = item;
            datos[f][1] = 0L;
            datos[f][2] = 0L;

            if (seleccionSexos) {
                datos[f][3] = 0L;
                datos[f][4] = 0L;
            } else {
                datos[f][3] = 0L;
            }
            f++;
        }
    }

    /**
     * Replaces datos with seven zeroed five-year rows starting at 15, 20 … 45, for one population.
     */
    public void rellenaTablagruposQuinquenales() {

        boolean seleccionSexos = vista.jCBNVPorSexo.isSelected();
        int cols = 4;
        int f = 0;

        if (seleccionSexos) {
            cols = 5;
        }
        datos = new Object[7][cols];

        for (long i = 15; i < w; i += 5) {
            ItemListaEdad item = new ItemListaEdad(i, 5);

            // A group reaching w is clipped to width w − i. With w = 50, the group at 45 keeps
            // width 5.
            if ((i + 5) >= w) {
                item = new ItemListaEdad(i, w - i);
            }

            datos[f][0] = item;
            datos[f][1] = 0L;
            datos[f][2] = 0L;

            if (seleccionSexos) {
                datos[f][3] = 0L;
                datos[f][4] = 0L;
            } else {
                datos[f][3] = 0L;
            }
            f++;
        }
    }

    /**
     * Switching the age layout replaces datos with the default layout, with zeroed columns for
     * every current population, rebuilds the grid, and marks global data as not defined.
     */
    public void jRBsItemStateChanged(ItemEvent evt) {

        boolean seleccionSexos = vista.jCBNVPorSexo.isSelected();

        if (vista.jRBEdadesSimples.isSelected()) {
            rellenaTablaEdadSimples();
        } else if (vista.jRBGruposEdadQuinquenales.isSelected()) {
            rellenaTablagruposQuinquenales();
        }

        // For 2 populations with the split, each row gets 1 + 4 × 2 = 9 columns.
        int numPoblacionesActual = metaCabeceras.length - 1;
        int colsPoblacion = seleccionSexos ? 4 : 3;
        Object datosPoblaciones[][] = new Object[datos.length][1 + colsPoblacion * numPoblacionesActual];
        for (int f = 0; f < datos.length; f++) {
            datosPoblaciones[f][0] = datos[f][0];
            for (int c = 1; c < datosPoblaciones[f].length; c++) {
                datosPoblaciones[f][c] = 0L;
            }
        }
        datos = datosPoblaciones;

        if (seleccionSexos) {
            addJtabla();
        } else {
            addJtabla2();
        }

        // The tab order is rebuilt because the selected age radio has changed.
        setPluginTransversalPolicy();
        vista.jBBDefinirDatosGlobales.setText(bundle.getString("LabelBotonDefinir.Text"));
    }

    /**
     * Switches between births split by sex and a single birth series. It adjusts the global table
     * and the method buttons, then resets the form for one population.
     */
    public void checkNVPorSexoItemStateChanged(ItemEvent evt) {

        boolean seleccionSexos = vista.jCBNVPorSexo.isSelected();

        int cols = 4;

        if (seleccionSexos) {
            // With the split, the global column 3 is not used for the calculation. The listener is
            // detached here, so global edits stop changing the method buttons.
            cols = 5;
            vista.entradaJTable.getModel().removeTableModelListener(this);
            vista.jRBMetodo1.setSelected(true);

            vista.jRBMetodo1.setEnabled(true);
            vista.jRBMetodo2.setEnabled(true);

            // removeColumn only drops the view column and the model keeps it. getColumnCount then
            // reports 3, which the other branch uses to detect the removal.
            TableColumn columna1 = vista.entradaJTable.getColumnModel().getColumn(3);
            vista.entradaJTable.removeColumn(columna1);

        } else {
            if (vista.entradaJTable.getColumnCount() < 4) {
                // A new table with a four-column model replaces the reduced one. Its
                // changeSelection starts editing the cell moved to and selects its text.
                vista.entradaJTable = new JTable() {

                    @Override
                    public void changeSelection(int row, int column, boolean toggle, boolean extend) {
                        super.changeSelection(row, column, toggle, extend);
                        if (editCellAt(row, column)) {
                            ((JTextField) getEditorComponent()).selectAll();
                        }
                    }
                };

                vista.entradaJTable.setFont(new Font("SansSerif", 0, 12));
                vista.entradaJTable.setModel(new DefaultTableModel(
                        new Object[][]{
                            {"1", new Long(0), new Long(0), new Long(0)}
                        },
                        new String[]{bundle.getString("LabelPoblacion.Text"), bundle.getString("IndicadoresFecundidadController.mensaje22"), bundle.getString("LabelPob0a4.Text"), bundle.getString("IndicadoresFecundidadController.mensaje3")}) {

                    Class[] types = new Class[]{
                        String.class, Long.class, Long.class, Long.class
                    };
                    // Column 0, holding the population name, is read-only.
                    boolean[] canEdit = new boolean[]{
                        false, true, true, true
                    };

                    @Override
                    public Class getColumnClass(int columnIndex) {
                        return types[columnIndex];
                    }

                    @Override
                    public boolean isCellEditable(int rowIndex, int columnIndex) {
                        return canEdit[columnIndex];
                    }
                });

                vista.entradaJTable.getTableHeader().setReorderingAllowed(false);
                // The new table has to be set as the scroll pane's view before it is shown.
                vista.jScrollPaneTabla.setViewportView(vista.entradaJTable);
                vista.entradaJTable.getTableHeader().setFont(new Font("SansSerif", 0, 12));
                vista.entradaJTable.getColumnModel().getColumn(0).setResizable(false);
                vista.entradaJTable.getColumnModel().getColumn(0).setPreferredWidth(140);
                vista.entradaJTable.getColumnModel().getColumn(1).setResizable(false);
                vista.entradaJTable.getColumnModel().getColumn(1).setPreferredWidth(140);
                vista.entradaJTable.getColumnModel().getColumn(2).setResizable(false);
                vista.entradaJTable.getColumnModel().getColumn(2).setPreferredWidth(140);
                vista.entradaJTable.getColumnModel().getColumn(3).setResizable(false);
                vista.entradaJTable.getColumnModel().getColumn(3).setPreferredWidth(100);
            }
            // Without the split, only method 3 is usable until tableChanged sees a positive value
            // in column 3.
            vista.jRBMetodo1.setEnabled(false);
            vista.jRBMetodo2.setEnabled(false);
            vista.jRBMetodo3.setSelected(true);
            // configurarTabla attaches the editor, key listener, scrolling and model listener to
            // the new table.
            configurarTabla();
        }

        // limpiaSinAlterarCheck below replaces this zeroed array with the default rows for the
        // current layout.
        if (vista.jRBEdadesSimples.isSelected()) {
            datos = new Object[35][cols];
        } else {
            datos = new Object[7][cols];
        }

        for (int i = 0; i < datos.length; i++) {
            for (int j = 0; j < datos[0].length; j++) {
                datos[i][j] = new Long(0);
            }
        }

        limpiaSinAlterarCheck();
    }

    /**
     * Builds a vertical line chart with one series per dataset row key, filled shapes and fixed
     * grays for the first series.
     */
    private JFreeChart generarGrafico(String titulo, DefaultCategoryDataset dataset, int numCategorias) {

        // cabeceras[0] is the same age header in both layouts, since element 0 is never changed by
        // the spinner.
        String domain = (String) cabeceras[0];
        String range = "";

        int numLineas = vista.jLPoblaciones.getModel().getSize();
        // A legend appears only when more than one population is listed and the chart is shared.
        // Independent charts hold one series each.
        boolean leyenda = numLineas > 1;

        if (vista.jRBGraficosIndep.isSelected()) {
            leyenda = false;
        }

        JFreeChart chart = ChartFactory.createLineChart(titulo, domain, bundle.getString("IndicadoresFecundidadController.mensaje37"), dataset, PlotOrientation.VERTICAL, leyenda, false, false);

        chart.setBackgroundPaint(Color.WHITE);
        CategoryPlot plot = (CategoryPlot) chart.getPlot();

        final LineAndShapeRenderer renderer = (LineAndShapeRenderer) plot.getRenderer();

        renderer.setBaseShapesVisible(true);
        renderer.setBaseShapesFilled(true);
        int c;

        // Series 0 to 4 get grays 125, 185, 5, 160 and 90. In the i == 2 case c keeps its preset
        // 5. Any later series keeps the renderer's own paint.
        for (int i = 0; i <= numCategorias; i++) {

            c = 5;
            if (i == 0) {
                c = 125;
                Color color = new Color(c, c, c);
                renderer.setSeriesPaint(i, color);

            } else if (i == 1) {
                c = 185;
                Color color = new Color(c, c, c);
                renderer.setSeriesPaint(i, color);

            } else if (i == 2) {

                Color color = new Color(c, c, c);
                renderer.setSeriesPaint(i, color);

            } else if (i == 3) {
                c = 160;
                Color color = new Color(c, c, c);
                renderer.setSeriesPaint(i, color);

            } else if (i == 4) {
                c = 90;
                Color color = new Color(c, c, c);
                renderer.setSeriesPaint(i, color);
            }
        }
        return chart;
    }

    /**
     * Independent charts cover every population, so list editing is switched off and the tab order
     * rebuilt.
     */
    public void jRBGraficosIndepItemStateChanged(ItemEvent evt) {

        vista.jButtonRecarga.setEnabled(false);
        vista.jButtonEliminar.setEnabled(false);
        vista.jLPoblaciones.setEnabled(false);
        setPluginTransversalPolicy();
    }

    /**
     * The list decides which populations calculaResultados computes. At least one must remain, so
     * removing the last one only shows a message.
     */
    public void jButtonEliminarActionPerformed(ActionEvent evt) {

        DefaultListModel modelo = ((DefaultListModel) vista.jLPoblaciones.getModel());

        String mns;
        if (modelo.size() > 1) {
            modelo.removeElement(vista.jLPoblaciones.getSelectedValue());
            vista.jLPoblaciones.requestFocusInWindow();

        } else {
            mns = bundle.getString("IndicadoresFecundidadController.mensaje5");
            JOptionPane.showMessageDialog(vista, mns, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Adjusting events are skipped. Eliminar follows whether anything is selected, and Recarga is
     * turned on once the list holds fewer names than metaCabeceras, i.e. after a removal. This
     * method never turns Recarga off.
     */
    protected void jLPoblacionesValueChanged(ListSelectionEvent evt) {

        if (!vista.jLPoblaciones.getValueIsAdjusting()) {

            if (vista.jLPoblaciones.getSelectedIndex() != -1) {
                vista.jButtonEliminar.setEnabled(true);
            } else {
                vista.jButtonEliminar.setEnabled(false);
            }
            if (vista.jLPoblaciones.getModel().getSize() < metaCabeceras.length - 1) {
                vista.jButtonRecarga.setEnabled(true);
            }
        }
    }

    /**
     * Refills the list with every population from metaCabeceras in header order.
     */
    protected void jButtonRecargaActionPerformed(ActionEvent evt) {

        DefaultListModel listModel = new DefaultListModel();
        for (int i = 1; i < metaCabeceras.length; i++) {
            listModel.addElement((String) metaCabeceras[i]);
        }
        vista.jLPoblaciones.setModel(listModel);
        vista.jButtonRecarga.setEnabled(false);
    }

    /**
     * Returns the lower limits of the loaded per-age file sorted ascending, with duplicates kept,
     * so 20, 15, 20 gives 15, 20, 20. datosExternos has to be set by
     * botonAutomaticoActionPerformed first.
     */
    public ArrayList<Long> getLimInfOrden() {

        ArrayList<Long> limInf = new ArrayList<Long>();
        ArrayList<Long> limInfTmp = new ArrayList<Long>();

        limInf = datosExternos.getLimInf();
        long arrayLimInf[] = new long[limInf.size()];

        for (int i = 0; i < limInf.size(); i++) {
            arrayLimInf[i] = limInf.get(i);
        }

        Arrays.sort(arrayLimInf);

        for (long valor : arrayLimInf) {
            limInfTmp.add(valor);
        }
        return limInfTmp;
    }

    /**
     * True only when the list is exactly 15, 20 … 45 in that order. The seven default groups pass;
     * an unsorted list, or one that adds 50, fails.
     */
    public boolean esQuinquenal(ArrayList<Long> lista) {

        ArrayList<Long> listaTemporal = new ArrayList<Long>();
        for (long i = 15; i < 50; i += 5) {
            listaTemporal.add(i);
        }

        if (listaTemporal.size() == lista.size()) {
            for (int i = 0; i < lista.size(); i++) {
                if (lista.get(i) != listaTemporal.get(i)) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only for the 35 values 15 to 49 in order. A list starting at 14, or missing one age,
     * fails.
     */
    public boolean esSimple(ArrayList<Long> lista) {

        ArrayList<Long> listaTemporal = new ArrayList<Long>();
        for (long i = 15; i < 50; i++) {
            listaTemporal.add(i);
        }

        if (listaTemporal.size() == lista.size()) {
            for (int i = 0; i < lista.size(); i++) {
                if (lista.get(i) != listaTemporal.get(i)) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * The shared chart lets the user limit which populations are drawn, so the list is enabled and
     * Recarga is offered if names were removed.
     */
    void jRBUnSoloGraficoItemStateChanged(ItemEvent evt) {

        vista.jLPoblaciones.setEnabled(true);
        DefaultListModel modelo = ((DefaultListModel) vista.jLPoblaciones.getModel());

        if (modelo.getSize() < metaCabeceras.length - 1) {
            vista.jButtonRecarga.setEnabled(true);
        }

        this.setPluginTransversalPolicy();
    }

    /**
     * Left or Right moves focus and selection to the other age radio, since Tab only visits the
     * selected one.
     */
    void jRB1KeyPressed(java.awt.event.KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_RIGHT || evt.getKeyCode() == KeyEvent.VK_LEFT) {

            if (evt.getSource().equals(vista.jRBEdadesSimples)) {
                vista.jRBGruposEdadQuinquenales.requestFocusInWindow();
                vista.jRBGruposEdadQuinquenales.setSelected(true);
            } else {
                vista.jRBEdadesSimples.requestFocusInWindow();
                vista.jRBEdadesSimples.setSelected(true);
            }
        }
    }

    /**
     * Down cycles through methods 1, 2, 3, 1 and Up through 3, 2, 1, 3, moving focus and selection
     * together.
     */
    void jRB2KeyPressed(java.awt.event.KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            if (evt.getSource().equals(vista.jRBMetodo1)) {
                vista.jRBMetodo2.requestFocusInWindow();
                vista.jRBMetodo2.setSelected(true);
            } else if (evt.getSource().equals(vista.jRBMetodo2)) {
                vista.jRBMetodo3.requestFocusInWindow();
                vista.jRBMetodo3.setSelected(true);
            } else if (evt.getSource().equals(vista.jRBMetodo3)) {
                vista.jRBMetodo1.requestFocusInWindow();
                vista.jRBMetodo1.setSelected(true);
            }
        } else if (evt.getKeyCode() == KeyEvent.VK_UP) {
            if (evt.getSource().equals(vista.jRBMetodo1)) {
                vista.jRBMetodo3.requestFocusInWindow();
                vista.jRBMetodo3.setSelected(true);
            } else if (evt.getSource().equals(vista.jRBMetodo2)) {
                vista.jRBMetodo1.requestFocusInWindow();
                vista.jRBMetodo1.setSelected(true);
            } else if (evt.getSource().equals(vista.jRBMetodo3)) {
                vista.jRBMetodo2.requestFocusInWindow();
                vista.jRBMetodo2.setSelected(true);
            }
        }
    }

    /**
     * Up or Down moves between the two chart radios, going to the shared option only when it is
     * enabled. The tab order is rebuilt after any key.
     */
    void jRB3KeyPressed(java.awt.event.KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_UP) {
            if (evt.getSource().equals(vista.jRBGraficosIndep) && vista.jRBUnSoloGrafico.isEnabled()) {
                vista.jRBUnSoloGrafico.requestFocusInWindow();
                vista.jRBUnSoloGrafico.setSelected(true);
            } else {
                vista.jRBGraficosIndep.requestFocusInWindow();
                vista.jRBGraficosIndep.setSelected(true);
            }
        }
        setPluginTransversalPolicy();
    }

    /**
     * MessageFormat puts numPoblaciones into the first message, and the spinner value follows it
     * in parentheses.
     */
    private void advertirNoCoincidentes(int numPoblaciones, int valorSpinner) {

        String cadena = bundle.getString("IndicadoresFecundidadController.mensaje7");
        String mns = MessageFormat.format(cadena, numPoblaciones) + "\n" + bundle.getString("IndicadoresFecundidadController.mensaje8") + " (" + valorSpinner + ")  \n" + bundle.getString("ComunController.mensaje28") + ". \n" + bundle.getString("ComunController.mensaje17") + ".";
        JOptionPane.showMessageDialog(vista, mns, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
    }

    private void advertirPoblacionNoExistente(String cadena) {

        String mns = bundle.getString("IndicadoresFecundidadController.mensaje6") + ": " + cadena + ".\n" + bundle.getString("ComunController.mensaje17") + ".";
        JOptionPane.showMessageDialog(vista, mns, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Runs on every change to the global table model, so each edit resets which method is
     * selected.
     */
    @Override
    public void tableChanged(TableModelEvent e) {

        boolean seleccionSexos = vista.jCBNVPorSexo.isSelected();

        // Without the split, method 2 is enabled and selected as soon as any row has a positive
        // value in column 3; otherwise method 3 stays selected. Column 3 values 0, 0, 250 select
        // method 2.
        if (!seleccionSexos) {
            vista.jRBMetodo2.setEnabled(false);
            vista.jRBMetodo3.setSelected(true);

            for (int i = 0; i < vista.entradaJTable.getRowCount(); i++) {
                Long valor = (Long) vista.entradaJTable.getValueAt(i, 3);
                if (valor > 0) {
                    vista.jRBMetodo2.setEnabled(true);
                    vista.jRBMetodo2.setSelected(true);
                    return;
                }
            }

        } else {
            // With the split, all three methods are enabled and method 1 is selected.
            vista.jRBMetodo1.setEnabled(true);
            vista.jRBMetodo2.setEnabled(true);
            vista.jRBMetodo3.setEnabled(true);
            vista.jRBMetodo1.setSelected(true);
        }
    }

    /**
     * Runs the inherited checks first and stops on failure. It then requires no missing values,
     * treating FecundidadDatos.variableAnosTablaMortalidadMujeresOpcional as optional.
     */
    @Override
    public boolean compruebaDatosExternos(ComunDatos datosExternos) {

        if (!super.compruebaDatosExternos(datosExternos)) {
            return false;
        }

        return new ValidadorMapaDatosExternosNoTieneMissings().run(datosExternos, getVista(), new VarsAIgnorar(new String[0]), new VarsAAnadir(new String[0]), new VarsOpcionales(new String[]{FecundidadDatos.variableAnosTablaMortalidadMujeresOpcional}), ValidadorOptions.mostrarErrores);

    }

    /**
     * Same pattern for the global file, with FecundidadDatos.variableMujeresNacidasVivasOpcional
     * as the optional variable.
     */
    @Override
    public boolean compruebaDatosExternos2(ComunDatos datosExternos) {

        if (!super.compruebaDatosExternos2(datosExternos)) {
            return false;
        }

        return new ValidadorMapaDatosExternosNoTieneMissings().run(datosExternos, getVista(), new VarsAIgnorar(new String[0]), new VarsAAnadir(new String[0]), new VarsOpcionales(new String[]{FecundidadDatos.variableMujeresNacidasVivasOpcional}), ValidadorOptions.mostrarErrores);
    }
}
