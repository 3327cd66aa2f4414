/*
 * Controls a dialog for choosing whether a stratified sample is drawn as individuals or as
 * clusters, and how the sample is allotted to each stratum: a fixed size per stratum, a total
 * split in proportion, or manual entry. The stratum table has four columns: label, number of
 * clusters, stratum size and sample size. Each radio or combo change rebuilds the model, which
 * resets column 3 to zero and reinstalls editors, renderers and listeners. Showing the form
 * snapshots the current choices and table so that Cancel or closing the window can restore them.
 * Accept passes this table and the parent form's cluster table to a validator.
 */
package velmeLor.formularios;

import caltaBex.formularios.PluginController;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.tablas.FormatoEnterosEditor;
import caltaBex.utilidades.tablas.GridScrollsBoundedRangeModel;
import caltaBex.utilidades.tablas.TablasKeyListener;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import velmeLor.peldetro.MuestreoBundle;
import velmeLor.validadores.MuestreoConglEstratPostSub23Validador;

import utilidades.Distribuidor;

/**
 * Clase que implementa el control del formulario
 * <code>Sub2ConglEstratForm</code>.
 */
class Sub2ConglEstratController {

    /** Bundle. */
    private static final ResourceBundle bundle = MuestreoBundle.getBundle();
    private Sub2ConglEstratForm vista;
    /**
     * Header of the fourth column. The radio buttons switch it, and establecerModeloTabla reads it
     * on each rebuild.
     */
    private String cad = MessageFormat.format(bundle
	    .getString("MUESTRA DE INDIVIDUOS"), new Object[0]);
    /**
     * Snapshot of every cell, taken in formComponentShown. It stays null until the form is first
     * shown, and in that case Cancel restores nothing.
     */
    private Object[][] datosAnt;
    /**
     * opcion1 is 0 for individuals and 1 for clusters, opcion2 is the combo index, and valor is
     * the sample size field (0 if reading it threw a NullPointerException). All are captured on
     * show and restored on cancel.
     */
    private int opcion1, opcion2, valor;
    /**
     * Both listeners are kept so the previous instance can be removed before a new one is added.
     * configurarEntradaJTable runs on every model rebuild, and without the removal the listeners
     * would pile up.
     */
    private TablasKeyListener teclasListener;
    private AdjustmentListener ajusteListener;

    /**
     * Constructor de la clase.
     * 
     * @param vista <code>Sub2ConglEstratForm</code>
     */
    Sub2ConglEstratController(Sub2ConglEstratForm vista) {

	this.vista = vista;
	// Builds the four-column model at once, so the view's table and combo must already exist when
	// the controller is created.
	establecerModeloTabla();
    }

    /**
     * Metodo que configura la entrada del usuario en las columnas particulares
     * de la jtable entrada.
     */
    void configurarEntradaJTable() {

	vista.entradaJTable.setRowSelectionAllowed(false);
	vista.entradaJTable.setCellSelectionEnabled(true);
	vista.entradaJTable.putClientProperty("terminateEditOnFocusLost",
		Boolean.TRUE);
	if (teclasListener != null) {
	    vista.entradaJTable.removeKeyListener(teclasListener);
	}
	teclasListener = new TablasKeyListener(vista.entradaJTable);
	vista.entradaJTable.addKeyListener(teclasListener);

	// Integer columns are edited through FormatoEnterosEditor, and String columns through a plain
	// text field with a thick black border.
	JTextField txt = new JTextField();
	FormatoEnterosEditor editor1 = new FormatoEnterosEditor(txt);
	vista.entradaJTable.setDefaultEditor(Integer.class, editor1);

	JTextField txt2 = new JTextField();
	Border defaultBorder = BorderFactory.createLineBorder(Color.BLACK, 2);

	txt2.setBorder(defaultBorder);
	DefaultCellEditor editor2 = new DefaultCellEditor(txt2);

	vista.entradaJTable.setDefaultEditor(String.class, editor2);

	TableColumn columna1 = vista.entradaJTable.getColumnModel()
		.getColumn(0);
	DefaultTableCellRenderer render = new DefaultTableCellRenderer();

	render.setBackground(vista.entradaJTable.getTableHeader()
		.getBackground());
	render.setHorizontalAlignment(SwingConstants.CENTER);
	columna1.setCellRenderer(render);

	DefaultTableCellRenderer render2 = new DefaultTableCellRenderer();

	render2.setBackground(vista.entradaJTable.getTableHeader()
		.getBackground());
	render2.setHorizontalAlignment(SwingConstants.RIGHT);

	// Column 0 is already centred. Every later column that is not editable gets a right-aligned
	// renderer with the header colour. Only row 0 is checked, because the model decides
	// editability by column alone. Under manual entry, column 3 keeps the default look so it reads
	// as an input.
	for (int i = 1; i < vista.entradaJTable.getColumnCount(); i++) {
	    TableColumn columna = vista.entradaJTable.getColumnModel()
		    .getColumn(i);

	    if (!vista.entradaJTable.isCellEditable(0, i)) {
		columna.setCellRenderer(render2);
	    }
	}

	// A new GridScrollsBoundedRangeModel is installed on every call, replacing the previous one.
	vista.jScrollPane1.getVerticalScrollBar().setModel(
		new GridScrollsBoundedRangeModel());
	// Ajusta el desplazamiento vertical a la fila completa mas cercana
	if (ajusteListener != null) {
	    vista.jScrollPane1.getVerticalScrollBar().removeAdjustmentListener(
		    ajusteListener);
	}
	// Snaps the vertical scroll to the nearest whole row. With a row height of 16, a value of 37
	// leaves a remainder of 5, which is less than 8, so it goes to 32. A value of 42 leaves 10,
	// which is 8 or more, so it goes to 48.
	ajusteListener = new AdjustmentListener() {

		    @Override
		    public void adjustmentValueChanged(AdjustmentEvent e) {

			int numPixSalto = vista.entradaJTable.getRowHeight();
			int resto = e.getValue() % numPixSalto;
			int numSaltos = e.getValue() / numPixSalto;
			JScrollBar scroll = (JScrollBar) e.getSource();

			if (resto < numPixSalto / 2) {
			    scroll.setValue(numSaltos * numPixSalto);
			} else if (resto >= numPixSalto / 2) {
			    numSaltos = numSaltos + 1;
			    scroll.setValue(numSaltos * numPixSalto);
			}
		    }
		};
	vista.jScrollPane1.getVerticalScrollBar().addAdjustmentListener(
		ajusteListener);

    }

    /**
     * Establece la transversalidad entre los elementos.
     */
    public void setPluginTransversalPolicy() {
	// Focus order is: individuals radio, clusters radio, combo, Accept, Cancel. The table and the
	// size field are not in it.
	Vector order = new Vector(5);

	order.add(vista.jRadioIndividuos);
	order.add(vista.jRadioConglomerados);
	order.add(vista.jComboReparto);
	order.add(vista.botonAceptar);
	order.add(vista.botonCancelar);
	PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(
		order);
	vista.setFocusTraversalPolicy(focuspolicy);
    }

    /**
     * Evento asociado a la visualizacion del formulario.
     * 
     * @param evt
     */
    void formComponentShown(ComponentEvent evt) {
	// Records the state to restore on cancel: the radio choice, the combo index, the size and a
	// copy of every table cell.
	opcion1 = vista.jRadioIndividuos.isSelected() ? 0 : 1;
	opcion2 = vista.jComboReparto.getSelectedIndex();

	try {
	    valor = PluginController.getIntegerFrom(vista.jTamMuestra);
	} catch (NullPointerException npe) {
	    valor = 0;
	}

	datosAnt = new Object[vista.entradaJTable.getRowCount()][vista.entradaJTable
		.getColumnCount()];

	for (int i = 0; i < vista.entradaJTable.getRowCount(); i++) {
	    for (int j = 0; j < vista.entradaJTable.getColumnCount(); j++) {
		datosAnt[i][j] = vista.entradaJTable.getValueAt(i, j);
	    }
	}
    }

    /**
     * Evento asociado al boton <code>botonCancelar</code>.
     * 
     * @param evt
     */
    void botonCancelarActionPerformed(ActionEvent evt) {
	// When no snapshot exists, the dialog is simply disposed. Otherwise the radio, combo and size
	// are put back before the cells. Restoring the combo can fire its item listener, which
	// rebuilds the table, so the cells are written last.
	if (datosAnt != null) { // restaurar el estado previo a la entrada en
				// ventana
	    if (opcion1 == 0) {
		vista.jRadioIndividuos.setSelected(true);
	    } else {
		vista.jRadioConglomerados.setSelected(true);
	    }
	    vista.jComboReparto.setSelectedIndex(opcion2);

	    vista.jTamMuestra.setValue(valor);

	    for (int i = 0; i < vista.entradaJTable.getRowCount(); i++) {
		for (int j = 0; j < vista.entradaJTable.getColumnCount(); j++) {
		    // Any open editor is stopped before the cell is written, so a pending edit cannot
		    // overwrite the restored value. Failures here are ignored.
		    try {
			vista.entradaJTable.getCellEditor(i, j)
				.stopCellEditing();
		    } catch (Exception e) {
		    }
		    vista.entradaJTable.setValueAt(datosAnt[i][j], i, j);
		}
	    }
	}

	vista.dispose();
    }

    /**
     * Evento asociado al cierre de la ventana <code>Sub2ConglEstratForm</code>.
     * 
     * @param evt
     */
    void formWindowClosing(WindowEvent evt) {
	// Moves focus to Cancel and then runs the same restore-and-dispose path as the Cancel button.
	vista.botonCancelar.requestFocusInWindow();
	botonCancelarActionPerformed(null);
    }

    /**
     * Evento asociado al boton <code>botonDistribuir</code>.
     * 
     * @param evt
     */
    void jBotonDistribuirActionPerformed(ActionEvent evt) {
	// Only moves focus to the Accept button.
	vista.botonAceptar.requestFocusInWindow();
    }

    /**
     * Evento asociado a la seleccion de una opcion en
     * <code>jComboReparto</code>.
     * 
     * @param evt
     */
    void jComboRepartoItemStateChanged(ItemEvent evt) {
	// Only selections are handled, not deselections. Index 0 shows the per-stratum size with a
	// load button, index 1 shows the total size with a distribute button, and index 2 hides the
	// field and the button for manual entry. Every choice sets the size back to 0 and rebuilds the
	// table, which discards column 3.
	if (evt.getStateChange() == ItemEvent.SELECTED) {
	    if (vista.jComboReparto.getSelectedIndex() == 0) {
		vista.jLabelTamMuestra.setText(MessageFormat.format(bundle
			.getString("TAMAÑO DE LA MUESTRA EN CADA ESTRATO:"),
			new Object[0]));
		vista.jLabelTamMuestra.setVisible(true);
		vista.jTamMuestra.setVisible(true);
		vista.botonDistribuir.setVisible(true);
		vista.botonDistribuir.setText(MessageFormat.format(bundle
			.getString("CARGAR"), new Object[0]));
		vista.pack();
	    } else if (vista.jComboReparto.getSelectedIndex() == 1) {
		vista.jLabelTamMuestra.setText(MessageFormat.format(bundle
			.getString("TAMAÑO DE LA MUESTRA:"), new Object[0]));
		vista.jLabelTamMuestra.setVisible(true);
		vista.jTamMuestra.setVisible(true);
		vista.botonDistribuir.setVisible(true);
		vista.botonDistribuir.setText(MessageFormat.format(bundle
			.getString("DISTRIBUIR"), new Object[0]));
		vista.pack();
	    } else if (vista.jComboReparto.getSelectedIndex() == 2) {
		vista.jLabelTamMuestra.setVisible(false);
		vista.jTamMuestra.setVisible(false);
		vista.botonDistribuir.setVisible(false);
		vista.botonDistribuir.setText("");
		vista.pack();
	    }
	    vista.jTamMuestra.setValue(0);
	    establecerModeloTabla();
	}
    }

    /**
     * Evento asociado a la seleccion / deseleccion en los
     * <code>JRadioButton</code>.
     * 
     * @param evt
     */
    void jRadioButtonItemStateChanged(ItemEvent evt) {
	// Only the newly selected radio acts. It sets the column 3 header, and the rebuild clears any
	// sample sizes already entered.
	if (evt.getStateChange() == ItemEvent.SELECTED) {
	    if (evt.getSource().equals(vista.jRadioIndividuos)) {
		cad = MessageFormat.format(
			bundle.getString("MUESTRA DE INDIVIDUOS"),
			new Object[0]);
	    } else if (evt.getSource().equals(vista.jRadioConglomerados)) {
		cad = MessageFormat.format(bundle
			.getString("MUESTRA DE CONGLOMERADOS"), new Object[0]);
	    }
	    establecerModeloTabla();
	}
    }

    /**
     * Evento asociado al componente <code>entradaJTable</code>.
     * 
     * @param evt
     */
    void jTableMouseClicked(java.awt.event.MouseEvent evt) {
	PluginController.jtableMouseClicked(evt);
    }

    /**
     * Metodo que carga o distribuye el tamaño de la muestra en la tabla
     * <code>entradaJTable</code>.
     * 
     * @param evt
     */
    void botonDistribuirActionPerformed(java.awt.event.ActionEvent evt) {
	// Picks the column that limits the sample: column 2 (stratum size) for individuals, column 1
	// (number of clusters) for clusters.
	int id = 1;

	if (vista.jRadioIndividuos.isSelected()) {
	    id = 2;
	}

	Integer cargar = PluginController.getIntegerFrom(vista.jTamMuestra);

	// For a fixed size per stratum, the value must be at least 1 and smaller than the smallest
	// limit in the table. For example, with limits 5, 3 and 8 the minimum is 3: a value of 2 is
	// written into column 3 of every row, while 3 is rejected. Row 0 is read directly, so the
	// table must have at least one row.
	if (vista.jComboReparto.getSelectedIndex() == 0) {
	    if (cargar.intValue() < 1) {
		String mns = MessageFormat
			.format(
				bundle
					.getString("TAMAÑO DE LA MUESTRA EN CADA ESTRATO DEBE SER MAYOR O IGUAL QUE 1."),
				new Object[0]);

		JOptionPane.showMessageDialog(vista, mns, "Rennevan",
			JOptionPane.WARNING_MESSAGE);
		vista.jTamMuestra.requestFocusInWindow();

		return;
	    }

	    int tamMuestMin = ((Integer) vista.entradaJTable.getValueAt(0,
		    id)).intValue();

	    for (int f = 1; f < vista.entradaJTable.getRowCount(); f++) {
		int tamMax = ((Integer) vista.entradaJTable.getValueAt(f, id))
			.intValue();

		if (tamMuestMin > tamMax) {
		    tamMuestMin = tamMax;
		}
	    }

	    if (cargar.intValue() >= tamMuestMin) {
		String mens = MessageFormat
			.format(
				bundle
					.getString("TAMAÑO DE LA MUESTRA EN CADA ESTRATO DEBE SER MENOR QUE {0}."),
				new Object[] { Integer.valueOf(tamMuestMin) });

		JOptionPane.showMessageDialog(vista, mens, "Rennevan",
			JOptionPane.WARNING_MESSAGE);
		vista.jTamMuestra.requestFocusInWindow();

		return;
	    }

	    for (int i = 0; i < vista.entradaJTable.getRowCount(); i++) {
		vista.entradaJTable.setValueAt(cargar, i, 3);
	    }
	} else if (vista.jComboReparto.getSelectedIndex() == 1) {
	    // For a total split, the sample needs at least one unit per stratum and must be smaller
	    // than the sum of the limits. With limits 10, 20 and 30 the sum is 60. A value of 2 is
	    // rejected because it is less than 3 rows, 60 is rejected, and 12 goes on to distribution.
	    int nFilas = vista.entradaJTable.getRowCount();
	    int tamMax = 0;

	    for (int i = 0; i < nFilas; i++) {
		tamMax += ((Integer) vista.entradaJTable.getValueAt(i, id))
			.intValue();
	    }

	    if (cargar.intValue() < nFilas) {
		String mns = MessageFormat
			.format(
				bundle
					.getString("MUESTRA DE IMPOSIBLE REPARTO. DEBE SER MAYOR O IGUAL QUE {0}."),
				new Object[] { Integer.valueOf(nFilas) });

		JOptionPane.showMessageDialog(vista, mns, "Rennevan",
			JOptionPane.WARNING_MESSAGE);
		vista.jTamMuestra.requestFocusInWindow();

		return;
	    }

	    if (cargar.intValue() >= tamMax) {
		String subMens = MessageFormat
			.format(
				bundle
					.getString("DEBE SER MENOR QUE EL NÚMERO TOTAL DE CONGLOMERADOS {0}."),
				new Object[] { Integer.valueOf(tamMax) });

		// The inner message names the population size for individuals and the cluster total for
		// clusters. Either is then wrapped in the general warning.
		if (vista.jRadioIndividuos.isSelected()) {
		    subMens = MessageFormat
			    .format(
				    bundle
					    .getString("DEBE SER MENOR QUE EL TAMAÑO DE LA POBLACIÓN {0}."),
				    new Object[] { Integer.valueOf(tamMax) });
		}

		String mns = MessageFormat.format(bundle
			.getString("MUESTRA DE IMPOSIBLE REPARTO. {0}"),
			new Object[] { subMens });

		JOptionPane.showMessageDialog(vista, mns, "Rennevan",
			JOptionPane.WARNING_MESSAGE);
		vista.jTamMuestra.requestFocusInWindow();

		return;
	    }

	    // El reparto es proporcional a la columna con la que se comparan los límites: tamaño del
	    // estrato (individuos) o número de conglomerados
	    Distribuidor dist = new Distribuidor(vista.entradaJTable, id, 3);

	    // Distribuidor fills column 3 of the table, using column id as the base of the proportion.
	    dist.distribuir(cargar);

	    // After distribution, if any stratum's sample reaches or exceeds its limit, column 3 is
	    // set to 0 in every row and a warning is shown. In manual mode (index 2) this method
	    // changes nothing.
	    for (int i = 0; i < nFilas; i++) {
		tamMax = ((Integer) vista.entradaJTable.getValueAt(i, id))
			.intValue();

		int tamMuestra = ((Integer) vista.entradaJTable.getValueAt(i, 3))
			.intValue();

		if (tamMuestra >= tamMax) {
		    for (int i2 = 0; i2 < nFilas; i2++) {
			vista.entradaJTable.setValueAt(Integer.valueOf(0), i2,
				3);
		    }

		    String mns = MessageFormat
			    .format(
				    bundle
					    .getString("MUESTRA DE IMPOSIBLE REPARTO. DEBE REDUCIR EL TAMAÑO DE LA MUESTRA."),
				    new Object[0]);

		    JOptionPane.showMessageDialog(vista, mns, "Rennevan",
			    JOptionPane.WARNING_MESSAGE);
		    vista.jTamMuestra.requestFocusInWindow();

		    return;
		}
	    }
	}
    }

    /**
     * Reconstruye el modelo de la tabla <code>entradaJTable</code> conservando
     * las tres primeras columnas; la columna de la muestra solo es editable
     * con el reparto manual.
     */
    private void establecerModeloTabla() {
	// Column 3 is editable only for manual entry (index 2).
	boolean edit = vista.jComboReparto.getSelectedIndex() == 2;
	int nFilas = vista.entradaJTable.getRowCount();
	// Copies the first three columns from the current model and starts the sample column at 0 in
	// every row. The row count is kept from the existing model.
	Object[][] datos = new Object[nFilas][4];

	for (int i = 0; i < nFilas; i++) {
	    datos[i][0] = vista.entradaJTable.getValueAt(i, 0);
	    datos[i][1] = vista.entradaJTable.getValueAt(i, 1);
	    datos[i][2] = vista.entradaJTable.getValueAt(i, 2);
	    datos[i][3] = new Integer(0);
	}

	String[] cabeceras = {
		MessageFormat.format(bundle.getString("ESTRATO"),
			new Object[0]),
		MessageFormat.format(bundle.getString("Nº DE CONGLOMERADOS"),
			new Object[0]),
		MessageFormat.format(bundle.getString("TAMAÑO DEL ESTRATO"),
			new Object[0]), cad };

	// The anonymous model fixes each column's type and editability by column index alone, whatever
	// the row.
	vista.entradaJTable.setModel(new DefaultTableModel(datos, cabeceras) {

	    Class[] types = { String.class, Integer.class, Integer.class,
		    Integer.class };
	    boolean[] canEdit = { false, false, false, edit };

	    @Override
	    public Class getColumnClass(int columnIndex) {
		return this.types[columnIndex];
	    }

	    @Override
	    public boolean isCellEditable(int rowIndex, int columnIndex) {
		return this.canEdit[columnIndex];
	    }
	});
	// All four columns get fixed, non-resizable widths.
	vista.entradaJTable.getColumnModel().getColumn(0).setResizable(false);
	vista.entradaJTable.getColumnModel().getColumn(0).setPreferredWidth(40);
	vista.entradaJTable.getColumnModel().getColumn(1).setResizable(false);
	vista.entradaJTable.getColumnModel().getColumn(1).setPreferredWidth(90);
	vista.entradaJTable.getColumnModel().getColumn(2).setResizable(false);
	vista.entradaJTable.getColumnModel().getColumn(2).setPreferredWidth(80);
	vista.entradaJTable.getColumnModel().getColumn(3).setResizable(false);
	vista.entradaJTable.getColumnModel().getColumn(3).setPreferredWidth(110);

	TableColumn columna1 = vista.entradaJTable.getColumnModel()
		.getColumn(0);
	DefaultTableCellRenderer render = new DefaultTableCellRenderer();

	render.setBackground(vista.entradaJTable.getTableHeader()
		.getBackground());
	render.setHorizontalAlignment(SwingConstants.CENTER);
	columna1.setCellRenderer(render);

	TableColumn columna2 = vista.entradaJTable.getColumnModel()
		.getColumn(1);
	TableColumn columna3 = vista.entradaJTable.getColumnModel()
		.getColumn(2);
	DefaultTableCellRenderer render2 = new DefaultTableCellRenderer();

	render2.setBackground(vista.entradaJTable.getTableHeader()
		.getBackground());
	render2.setHorizontalAlignment(SwingConstants.RIGHT);
	columna2.setCellRenderer(render2);
	columna3.setCellRenderer(render2);

	// In manual mode, column 3 is left with the default renderer, so it does not look like a
	// read-only column.
	if (!edit) {
	    TableColumn columna4 = vista.entradaJTable.getColumnModel()
		    .getColumn(3);
	    columna4.setCellRenderer(render2);
	}

	// Reinstalls the editors, renderers, key listener and scroll snapping on the new model.
	configurarEntradaJTable();
    }

    /**
     * Evento asociado al boton <code>botonAceptar</code>.
     * 
     * @param evt
     */
    void botonAceptarActionPerformed(ActionEvent evt) {
	// For each stratum row, reads the label, column 1 into tamMuestEstratoH and column 2 into
	// tamEstratoH. The cells are cast to Integer, so null cells in those columns would throw.
	int numEstratos = vista.entradaJTable.getRowCount();
	String[] estratoH = new String[numEstratos];
	int[] tamMuestEstratoH = new int[numEstratos];
	int[] tamEstratoH = new int[numEstratos];

	for (int h = 0; h < numEstratos; h++) {
	    estratoH[h] = vista.entradaJTable.getValueAt(h, 0).toString();
	    tamMuestEstratoH[h] = ((Integer) vista.entradaJTable.getValueAt(h,
		    1)).intValue();
	    tamEstratoH[h] = ((Integer) vista.entradaJTable.getValueAt(h, 2))
		    .intValue();
	}

	// From the parent form's table, reads the stratum label, cluster label and cluster size of
	// each row.
	int filas = vista.parent.entradaJTable.getRowCount();
	int[] tamCongKEstratoH = new int[filas];
	String[] congK = new String[filas];
	String[] estratoK = new String[filas];

	for (int k = 0; k < filas; k++) {
	    estratoK[k] = vista.parent.entradaJTable.getValueAt(k, 0)
		    .toString();
	    congK[k] = vista.parent.entradaJTable.getValueAt(k, 1).toString();
	    tamCongKEstratoH[k] = ((Integer) vista.parent.entradaJTable
		    .getValueAt(k, 2)).intValue();
	}

	// Depending on the radio and combo, at most one of these six values is set; the rest stay null
	// for the validator. The per-stratum and total modes read the size field, while manual mode
	// copies column 3.
	Integer tamMuestraEstrato = null;
	Integer tamTotalMuestra = null;
	int[] tamMuestraEstratoH = null;
	Integer tamMuestMuestraEstrato = null;
	Integer tamMuestTotalMuestra = null;
	int[] tamMuestMuestraEstratoH = null;

	if (vista.jRadioIndividuos.isSelected()) {
	    if (vista.jComboReparto.getSelectedIndex() == 0) {
		tamMuestraEstrato = PluginController.getIntegerFrom(vista.jTamMuestra);
	    } else if (vista.jComboReparto.getSelectedIndex() == 1) {
		tamTotalMuestra = PluginController.getIntegerFrom(vista.jTamMuestra);
	    } else if (vista.jComboReparto.getSelectedIndex() == 2) {
		tamMuestraEstratoH = new int[numEstratos];

		for (int i = 0; i < numEstratos; i++) {
		    tamMuestraEstratoH[i] = ((Integer) vista.entradaJTable
			    .getValueAt(i, 3)).intValue();
		}
	    }
	} else if (vista.jRadioConglomerados.isSelected()) {
	    if (vista.jComboReparto.getSelectedIndex() == 0) {
		tamMuestMuestraEstrato = PluginController.getIntegerFrom(vista.jTamMuestra);
	    } else if (vista.jComboReparto.getSelectedIndex() == 1) {
		tamMuestTotalMuestra = PluginController.getIntegerFrom(vista.jTamMuestra);
	    } else if (vista.jComboReparto.getSelectedIndex() == 2) {
		tamMuestMuestraEstratoH = new int[numEstratos];

		for (int i = 0; i < numEstratos; i++) {
		    tamMuestMuestraEstratoH[i] = ((Integer) vista.entradaJTable
			    .getValueAt(i, 3)).intValue();
		}
	    }
	}

	MuestreoConglEstratPostSub23Validador validador = new MuestreoConglEstratPostSub23Validador(
		estratoH, tamMuestEstratoH, tamEstratoH, estratoK, congK,
		tamCongKEstratoH, tamMuestraEstrato, tamTotalMuestra,
		tamMuestraEstratoH, tamMuestMuestraEstrato,
		tamMuestTotalMuestra, tamMuestMuestraEstratoH);

	// When validation passes, the dialog is hidden, not disposed. Otherwise each validator message
	// becomes an li item after the bundle's heading text, closed with ul and html end tags, and
	// shown as a warning.
	if (validador.validar()) {
	    vista.setVisible(false);
	} else {
	    String mensaje = MessageFormat.format(bundle.getString("REVISE:"),
		    new Object[0]);

	    for (Object mens : validador.getMensajes()) {
		mensaje += "<li>" + mens.toString() + "</li>";
	    }

	    mensaje += "</ul></html>";

	    JOptionPane
		    .showMessageDialog(
			    vista,
			    mensaje,
			    MessageFormat
				    .format(
					    bundle
						    .getString("RENNEVAN-ERROR EN LOS DATOS"),
					    new Object[0]), JOptionPane.WARNING_MESSAGE);
	}
    }
}
