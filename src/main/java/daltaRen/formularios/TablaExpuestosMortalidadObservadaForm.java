/*
 * Shows a modal table editor whose rows are keyed by three integer columns, each with an editable
 * two-decimal column and an editable integer column. A caller fills the rows with setModelo and
 * opens the dialog with mostrarDialogo, which first snapshots every cell into modeloAnterior.
 * Aceptar copies the table, runs TablaExpuestosMOValidador on it and keeps the copy in datos only
 * when validation passes. Cancelar or closing the window writes the snapshot back. getPModelo and
 * getMOModelo look up a row by its three keys after the dialog closes.
 */
package daltaRen.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.formularios.PluginController;
import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.tablas.FormatoDecimalesEditor;
import caltaBex.utilidades.tablas.FormatoDecimalesRender;
import caltaBex.utilidades.tablas.FormatoEnterosEditor;
import caltaBex.utilidades.tablas.GridScrollsBoundedRangeModel;
import caltaBex.utilidades.tablas.TablasKeyListener;

import daltaRen.peldetro.DaltaRenBundle;
import daltaRen.validadores.TablaExpuestosMOValidador;

import java.awt.Dimension;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class TablaExpuestosMortalidadObservadaForm extends JDialog {

	/**
	 * Cast of the table's model, taken in the constructor after initComponents has installed it;
	 * getModeloTabla returns this field.
	 */
	protected DefaultTableModel modeloTabla;

	private JDialog parent;

	/**
	 * Cell snapshot taken by mostrarDialogo and restored on cancel; resetModelo sets it to null.
	 */
	private Object[][] modeloAnterior;

	/**
	 * Accepted table values; null until Aceptar passes validation, and cleared again by setModelo
	 * and resetModelo.
	 */
	private Object[][] datos;

	public static ResourceBundle bundle = DaltaRenBundle.getBundle();

	/**
	 * initComponents must run first because it creates the table and scroll pane that the
	 * following steps and configurartabla use.
	 */
	public TablaExpuestosMortalidadObservadaForm(final JDialog parent, final boolean modal) {
		super(parent, modal);
		this.parent = parent;
		initComponents();
		int ancho = (int) tablaExpuestosyMO.getTableHeader().getSize().getWidth();
		int alto = (int) tablaExpuestosyMO.getTableHeader().getSize().getHeight();
		// Adds 20 pixels to the header height so the two-line HTML titles of the last two columns
		// fit.
		tablaExpuestosyMO.getTableHeader().setPreferredSize(new Dimension(ancho, alto + 20));
		configurartabla();
		modeloTabla = (DefaultTableModel) tablaExpuestosyMO.getModel();
		addMouseMotionListener(new PluginForm.PluginFormMouseMotionListener());
	}

	/**
	 * Every cell is copied before showing so a later cancel can restore exactly this state;
	 * super.setVisible is called directly because the override below refuses to show the dialog.
	 */
	public void mostrarDialogo() {
		int numFilas = tablaExpuestosyMO.getRowCount();
		int numCols = tablaExpuestosyMO.getColumnCount();
		modeloAnterior = new Object[numFilas][numCols];
		for (int i = 0; i < numFilas; i++) {
			for (int j = 0; j < numCols; j++) {
				modeloAnterior[i][j] = getModeloTabla().getValueAt(i, j);
			}
		}
		ColocarVentana vc = new ColocarVentana();
		vc.centrada(this, parent);
		super.setVisible(true);
	}

	/**
	 * Only hiding is allowed here, so showing always goes through mostrarDialogo and the snapshot
	 * is never skipped.
	 */
	@Override
	public void setVisible(final boolean b) {
		if (b) {
			throw new UnsupportedOperationException("No soportada use mostrarDialogo.");
		}
		super.setVisible(b);
	}

	public void setTablaEnabled(final boolean enabled) {
		tablaExpuestosyMO.setEnabled(enabled);
	}

	/**
	 * Each row of modelo must hold at least five non-null values, since equals is called on every
	 * one; the table is first grown with all-zero rows or trimmed from the end until row counts
	 * match.
	 */
	public void setModelo(final Object[][] modelo) {
		datos = null;
		int numFilas = modelo.length;
		int numCols = 5;
		// Example: a 3-row modelo on the 2-row initial table adds one zero row here, and the loop
		// below then overwrites it.
		while (numFilas > tablaExpuestosyMO.getRowCount()) {
			getModeloTabla().addRow(
					new Object[] { Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Double.valueOf(0.0),
							Integer.valueOf(0) });
		}
		while (numFilas < tablaExpuestosyMO.getRowCount()) {
			getModeloTabla().removeRow(tablaExpuestosyMO.getRowCount() - 1);
		}
		for (int i = 0; i < numFilas; i++) {
			for (int j = 0; j < numCols; j++) {
				// Only cells that differ are written, so unchanged cells fire no model change
				// events.
				if (!modelo[i][j].equals(modeloTabla.getValueAt(i, j))) {
					getModeloTabla().setValueAt(modelo[i][j], i, j);
				}
			}
		}
	}

	/**
	 * Keeps the rows and their three key columns but zeroes the two editable columns, and drops
	 * both the snapshot and any accepted data.
	 */
	public void resetModelo() {
		int numFilas = tablaExpuestosyMO.getRowCount();
		for (int i = 0; i < numFilas; i++) {
			getModeloTabla().setValueAt(Double.valueOf(0.0), i, 3);
			getModeloTabla().setValueAt(Integer.valueOf(0), i, 4);
		}
		modeloAnterior = datos = null;
	}

	private void setModeloAnterior() {
		// setModelo clears datos, so the earlier accepted result is saved here and put back after
		// the restore.
		Object[][] datosTmp = datos;
		setModelo(modeloAnterior);
		datos = datosTmp;
	}

	/**
	 * Sets up cell-by-cell editing: an edit is committed when the table loses focus, Double cells
	 * use a two-decimal editor and renderer, and Integer cells use an integer editor.
	 */
	void configurartabla() {
		tablaExpuestosyMO.setRowSelectionAllowed(false);
		tablaExpuestosyMO.setCellSelectionEnabled(true);
		tablaExpuestosyMO.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		tablaExpuestosyMO.addKeyListener(new TablasKeyListener(tablaExpuestosyMO));
		JTextField txt = new JTextField();
		FormatoDecimalesEditor editor1 = new FormatoDecimalesEditor(txt, 2);
		tablaExpuestosyMO.setDefaultEditor(Double.class, editor1);
		tablaExpuestosyMO.setDefaultRenderer(Double.class, new FormatoDecimalesRender(2));
		JTextField txt2 = new JTextField();
		FormatoEnterosEditor editor2 = new FormatoEnterosEditor(txt2);
		tablaExpuestosyMO.setDefaultEditor(Integer.class, editor2);
		TableColumn columna = tablaExpuestosyMO.getColumnModel().getColumn(0);
		// One renderer, painted with the header's background and centred, is shared by the three
		// read-only key columns.
		DefaultTableCellRenderer render = new DefaultTableCellRenderer();
		render.setBackground(tablaExpuestosyMO.getTableHeader().getBackground());
		render.setHorizontalAlignment(SwingConstants.CENTER);
		columna.setCellRenderer(render);
		columna = tablaExpuestosyMO.getColumnModel().getColumn(1);
		columna.setCellRenderer(render);
		columna = tablaExpuestosyMO.getColumnModel().getColumn(2);
		columna.setCellRenderer(render);
		// The vertical scroll value is rounded to the nearest multiple of the row height so rows
		// are never shown cut off. Example: with a row height of 16, a value of 23 leaves
		// remainder 7, which is under 8, so it snaps to 16; a value of 24 leaves remainder 8 and
		// snaps to 32. A value that has already snapped leaves remainder 0 and maps to itself.
		jScrollPane1.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel());
		jScrollPane1.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				int numPixSalto = tablaExpuestosyMO.getRowHeight();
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

	private void initComponents() {
		jScrollPane1 = new JScrollPane();
		// Selecting a cell immediately starts editing it and selects all its text, so typing
		// replaces the old value; the cast holds because both default editors are built on a
		// JTextField.
		tablaExpuestosyMO = new JTable() {
			@Override
			public void changeSelection(final int row, final int column, final boolean toggle, final boolean extend) {
				super.changeSelection(row, column, toggle, extend);
				if (editCellAt(row, column)) {
					((JTextField) getEditorComponent()).selectAll();
				} else {
					// A non-editable cell passes selection one column to the right. This recursion
					// ends at an editable cell or at the last column.
					if (column + 1 < getColumnCount())
						changeSelection(row, column + 1, toggle, extend);
				}
			}
		};
		botonAceptar = new JButton();
		botonCancelar = new JButton();
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(bundle.getString("LabelTablaProporcionCasosExpYMO.Text"));
		setIconImage(new ImageIcon(getClass().getResource("/daltaRen/recursos/iconos/icono14x142.jpg"))
				.getImage());
		setResizable(false);
		// Closing the window goes through formWindowClosing and is therefore treated as a cancel.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(final java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});
		jScrollPane1.setFont(new java.awt.Font("SansSerif", 0, 11));
		tablaExpuestosyMO.setFont(new java.awt.Font("SansSerif", 0, 12));
		// Starts with two placeholder rows. MessageFormat puts a <br> in place of {0} in the two
		// bundle texts, which gives the two-line headers the constructor makes room for.
		tablaExpuestosyMO.setModel(new DefaultTableModel(new Object[][] {
				{ new Integer(1), new Integer(1), new Integer(1), new Double(0.0), new Integer(0) },
				{ new Integer(1), new Integer(2), new Integer(1), new Double(0.0), new Integer(0) } }, new String[] {
				bundle.getString("LabelCausa.Text"), bundle.getString("LabelSexo.Text"),
				bundle.getString("grupo.edad"),
				"<html><center>"
						+ MessageFormat.format(bundle.getString("TablaExpuestosMortalidadObservadaForm.mensaje1"),
								"<br>") + "</center></html>",
				"<html><center>"
						+ MessageFormat.format(bundle.getString("TablaExpuestosMortalidadObservadaForm.mensaje2"),
								"<br>") + "</center></html>" }) {
			// These column classes decide which default editor and renderer from configurartabla
			// each column uses.
			Class[] types = new Class[] { Integer.class, Integer.class, Integer.class, Double.class, Integer.class };
			// Only columns 3 and 4 can be edited; columns 0 to 2 are the lookup keys.
			boolean[] canEdit = new boolean[] { false, false, false, true, true };

			@Override
			public Class getColumnClass(final int columnIndex) {
				return types[columnIndex];
			}

			@Override
			public boolean isCellEditable(final int rowIndex, final int columnIndex) {
				return canEdit[columnIndex];
			}
		});
		tablaExpuestosyMO.getTableHeader().setReorderingAllowed(false);
		tablaExpuestosyMO.getTableHeader().setFont(new java.awt.Font("SansSerif", 0, 12));
		jScrollPane1.setViewportView(tablaExpuestosyMO);

		botonAceptar.setText(bundle.getString("LabelBotonAceptar.Text"));
		botonAceptar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(final java.awt.event.ActionEvent evt) {
				botonAceptarActionPerformed(evt);
			}
		});
		botonAceptar.addKeyListener(new KeyAdapter() {
			public void keyPressed(final KeyEvent evt) {
				botonAceptarKeyPressed(evt);
			}
		});
		botonCancelar.setText(bundle.getString("LabelBotonCancelar.Text"));
		botonCancelar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(final java.awt.event.ActionEvent evt) {
				botonCancelarActionPerformed(evt);
			}
		});
		botonCancelar.addKeyListener(new KeyAdapter() {
			public void keyPressed(final KeyEvent evt) {
				botonCancelarKeyPressed(evt);
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addGroup(
														GroupLayout.Alignment.TRAILING,
														layout.createSequentialGroup().addComponent(botonAceptar)
																.addGap(18, 18, 18).addComponent(botonCancelar))
												.addComponent(jScrollPane1)).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				GroupLayout.Alignment.TRAILING,
				layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(
								layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(botonCancelar)
										.addComponent(botonAceptar)).addContainerGap()));
		pack();
	}

	/**
	 * The snapshot is restored before hiding; datos is left as it was before the dialog opened.
	 */
	private void botonCancelarActionPerformed(final java.awt.event.ActionEvent evt) {
		setModeloAnterior();
		this.setVisible(false);
	}

	/**
	 * Validation runs on a copy of all cells, so the table's contents are never changed by a
	 * failed validation.
	 */
	private void botonAceptarActionPerformed(final java.awt.event.ActionEvent evt) {
		int numFilas = tablaExpuestosyMO.getRowCount();
		int numCols = tablaExpuestosyMO.getColumnCount();
		Object[][] datosTmp = new Object[numFilas][numCols];
		for (int i = 0; i < numFilas; i++) {
			for (int j = 0; j < numCols; j++) {
				datosTmp[i][j] = tablaExpuestosyMO.getValueAt(i, j);
			}
		}
		TablaExpuestosMOValidador validador = new TablaExpuestosMOValidador(datosTmp);
		if (validador.validar()) {
			datos = datosTmp;
			this.setVisible(false);
		} else {
			// The first validator message is skipped; the remaining ones become list items, so
			// messages [a, b, c] show only b and c.
			String mensaje = "<html><p>" + bundle.getString("ComunFormulariosRevise.mensaje1") + ":</p><ul>";
			int i = 0;
			for (Object mens : validador.getMensajes()) {
				if ((i++) == 0) {
					continue;
				}
				mensaje += "<li>" + mens.toString() + "</li>";
			}
			mensaje += "</ul></html>";

			JOptionPane.showMessageDialog(this, mensaje, "Rennevan-" + bundle.getString("ComunFormulariosRevise.mensaje2"),
					JOptionPane.WARNING_MESSAGE);
		}
	}

	private void botonCancelarKeyPressed(final java.awt.event.KeyEvent evt) {
		PluginController.botonKeyPressed(evt);
	}

	private void botonAceptarKeyPressed(final java.awt.event.KeyEvent evt) {
		PluginController.botonKeyPressed(evt);
	}

	private void formWindowClosing(final java.awt.event.WindowEvent evt) {
		// An editor that is still open is stopped first, so its value is committed and the editor
		// closed before the cancel restores the snapshot over it.
		int fl = tablaExpuestosyMO.getEditingRow();
		int cl = tablaExpuestosyMO.getEditingColumn();
		if ((fl != -1) && (cl != -1)) {
			tablaExpuestosyMO.getCellEditor(fl, cl).stopCellEditing();
		}
		this.botonCancelarActionPerformed(null);
	}

	/**
	 * Scans the current table for the first row whose three key columns match and returns its
	 * column 3, or 0.0 when no row matches; the casts require Integer keys.
	 */
	private Double getPModeloAnterior(final int causa, final int sexo, final int ge) {
		int numFilas = tablaExpuestosyMO.getRowCount();
		for (int i = 0; i < numFilas; i++) {
			if ((((Integer) tablaExpuestosyMO.getValueAt(i, 0)).intValue() == causa)
					&& (((Integer) tablaExpuestosyMO.getValueAt(i, 1)).intValue() == sexo)
					&& (((Integer) tablaExpuestosyMO.getValueAt(i, 2)).intValue() == ge)) {
				return (Double) tablaExpuestosyMO.getValueAt(i, 3);
			}
		}
		return Double.valueOf(0.0);
	}

	/**
	 * Same scan as the method above, but returns column 4, or 0 when no row matches.
	 */
	private Integer getM0ModeloAnterior(final int causa, final int sexo, final int ge) {
		int numFilas = tablaExpuestosyMO.getRowCount();
		for (int i = 0; i < numFilas; i++) {
			if ((((Integer) tablaExpuestosyMO.getValueAt(i, 0)).intValue() == causa)
					&& (((Integer) tablaExpuestosyMO.getValueAt(i, 1)).intValue() == sexo)
					&& (((Integer) tablaExpuestosyMO.getValueAt(i, 2)).intValue() == ge)) {
				return (Integer) tablaExpuestosyMO.getValueAt(i, 4);
			}
		}
		return Integer.valueOf(0);
	}

	/**
	 * Returns null when sexo is neither 1 nor 2, or when no row matches; otherwise returns column
	 * 3 of the first matching row.
	 */
	public Double getPModelo(final int causa, final int sexo, final int ge) {
		if ((sexo != 1) && (sexo != 2)) {
			return null;
		}
		int numFilas = tablaExpuestosyMO.getRowCount();
		for (int i = 0; i < numFilas; i++) {
			if ((((Integer) tablaExpuestosyMO.getValueAt(i, 0)).intValue() == causa)
					&& (((Integer) tablaExpuestosyMO.getValueAt(i, 1)).intValue() == sexo)
					&& (((Integer) tablaExpuestosyMO.getValueAt(i, 2)).intValue() == ge)) {
				return (Double) tablaExpuestosyMO.getValueAt(i, 3);
			}
		}
		return null;
	}

	/**
	 * Same rules as getPModelo, but reads column 4.
	 */
	public Integer getMOModelo(final int causa, final int sexo, final int ge) {
		if ((sexo != 1) && (sexo != 2)) {
			return null;
		}
		int numFilas = tablaExpuestosyMO.getRowCount();
		for (int i = 0; i < numFilas; i++) {
			if ((((Integer) tablaExpuestosyMO.getValueAt(i, 0)).intValue() == causa)
					&& (((Integer) tablaExpuestosyMO.getValueAt(i, 1)).intValue() == sexo)
					&& (((Integer) tablaExpuestosyMO.getValueAt(i, 2)).intValue() == ge)) {
				return (Integer) tablaExpuestosyMO.getValueAt(i, 4);
			}
		}
		return null;
	}

	DefaultTableModel getModeloTabla() {
		return modeloTabla;
	}

	/**
	 * Null unless the last Aceptar passed validation and neither setModelo nor resetModelo has run
	 * since.
	 */
	Object[][] getDatos() {
		return datos;
	}

	private JButton botonAceptar;

	private JButton botonCancelar;

	JScrollPane jScrollPane1;

	JTable tablaExpuestosyMO;
}
