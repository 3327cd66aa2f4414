/*
 * Shows a dialog where the user edits a table with three read-only integer key columns (cause, sex
 * and age group labels) and one editable decimal OR column. Callers load rows with setModelo, open
 * the dialog only through mostrarDialogo, and afterwards read the accepted rows from getDatos or
 * look up one value with getOR. mostrarDialogo copies the current cells into modeloAnterior.
 * Cancel or closing the window writes that copy back. Accept copies the cells, runs
 * TablaORValidador on them, and stores them in datos only if they pass. configurartabla sets up
 * the cell editors and renderers and makes vertical scrolling snap to whole rows.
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
import daltaRen.validadores.TablaORValidador;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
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

public class TablaORForm extends JDialog {

	/**
	 * Cached in the constructor from tablaOR's model, which is the anonymous DefaultTableModel
	 * built in initComponents; getModeloTabla returns it.
	 */
	private DefaultTableModel modeloTabla;
	private JDialog parent;
	// Modelo previo a mostrar el diálogo, para restaurarlo al cancelar
	private Object[][] modeloAnterior;
	// Almacén de los valores tras pulsar aceptar
	private Object[][] datos;
	/**
	 * Shared by every instance for the title, column headers, button labels and validation
	 * messages.
	 */
	public static ResourceBundle bundle = DaltaRenBundle
			.getBundle();
	private JButton botonAceptar;
	private JButton botonCancelar;
	JScrollPane jScrollPane1;
	JTable tablaOR;

	/** Creates new form TablaORForm */
	public TablaORForm(JDialog parent, boolean modal) {

		super(parent, modal);
		this.parent = parent;
		initComponents();

		// Must run after initComponents, because it uses tablaOR and jScrollPane1, which
		// initComponents creates.
		configurartabla();

		modeloTabla = (DefaultTableModel) tablaOR.getModel();

		this.addMouseMotionListener(
				new PluginForm.PluginFormMouseMotionListener());

		// toma las coordenadas correspondientes
		setLocation(parent.getLocation().x + 75, parent.getLocation().y + 25);
	}

	/**
	 * The only way to show the dialog. It takes the snapshot first so that Cancel always has
	 * something to restore, then shows the dialog through super.setVisible, which skips the
	 * override below.
	 */
	public void mostrarDialogo() {

		// Antes de lanzar el mostrar marcamos el modelo actual.
		int numFilas = tablaOR.getRowCount();
		int numCols = tablaOR.getColumnCount();
		modeloAnterior = new Object[numFilas][numCols];
		for (int i = 0; i < numFilas; i++) {
			for (int j = 0; j < numCols; j++) {
				modeloAnterior[i][j] = getModeloTabla().getValueAt(i, j);
			}
		}

		// Centers the dialog on the parent, which replaces the offset position set in the
		// constructor.
		new ColocarVentana().centrada(this, parent);
		super.setVisible(true);
	}

	/**
	 * Showing through this method throws, so the snapshot in mostrarDialogo cannot be skipped.
	 * Hiding still works and is used by Accept and Cancel.
	 */
	@Override
	public void setVisible(boolean b) {
		if (b)
			throw new UnsupportedOperationException(
					"No soportada use mostrarDialogo.");
		else
			super.setVisible(b);
	}

	public void setTablaEnabled(boolean enabled) {
		tablaOR.setEnabled(enabled);
	}
	
	/**
	 * Each row of modelo needs at least four non-null entries, since equals is called on every
	 * one. A previously accepted result is discarded. For example, with 3 input rows and 2 table
	 * rows, one placeholder row {0,0,0,0.0} is added and then all 3 rows are overwritten.
	 */
	public void setModelo(Object[][] modelo) {
		// objeto salida 
		datos = null;

		int numFilas = modelo.length;
		int numCols = 4;

		// Aumentar y disminuir el # de filas
		while (numFilas > tablaOR.getRowCount())
			getModeloTabla().addRow(new Object[] { 0, 0, 0, 0d });
		while (numFilas < tablaOR.getRowCount())
			getModeloTabla().removeRow(tablaOR.getRowCount() - 1);

		for (int i = 0; i < numFilas; i++) {

			for (int j = 0; j < numCols; j++) {
				// Only cells whose value differs are written, so unchanged cells fire no model
				// events.
				if (!modelo[i][j].equals(modeloTabla.getValueAt(i, j)))
					getModeloTabla().setValueAt(modelo[i][j], i, j);
			}
		}
	}

	/**
	 * Establecer valores de modelo por los valores por defecto.
	 */
	public void resetModelo() {

		int numFilas = tablaOR.getRowCount();
		int numCols = tablaOR.getColumnCount();

		for (int i = 0; i < numFilas; i++) {
			for (int j = 3; j < numCols; j++) {
				getModeloTabla().setValueAt(0d, i, j);
			}
		}
		modeloAnterior = datos = null;
	}

	/**
	 * setModelo nulls datos, so datos is saved and put back. Cancelling therefore keeps the result
	 * of an earlier Accept.
	 */
	private void setModeloAnterior() {
		Object[][] datosTmp = datos;
		setModelo(modeloAnterior);
		datos = datosTmp;
	}

	void configurartabla() {

		// No seleccionar filas y preparar la selección por celdas
		tablaOR.setRowSelectionAllowed(false);
		tablaOR.setCellSelectionEnabled(true);
		// Commits an edit in progress when focus leaves the table, for example when Accept is
		// clicked, so the typed value is included in the copy.
		tablaOR.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

		// Control de teclado
		tablaOR.addKeyListener(new TablasKeyListener(tablaOR));

		// Formato numero con dos decimales
		JTextField txt = new JTextField();
		// Double cells, here the OR column, are edited and shown with 2 decimals.
		FormatoDecimalesEditor editor1 = new FormatoDecimalesEditor(txt, 2);
		tablaOR.setDefaultEditor(Double.class, editor1);
		tablaOR.setDefaultRenderer(Double.class, new FormatoDecimalesRender(2));

		// Formato numero entero
		JTextField txt2 = new JTextField();
		FormatoEnterosEditor editor2 = new FormatoEnterosEditor(txt2);
		tablaOR.setDefaultEditor(Integer.class, editor2);

		// Centrar los valores de las tres primeras columnas
		TableColumn columna1 = tablaOR.getColumnModel().getColumn(0);
		// One renderer is shared by the three key columns. It uses the header background so they
		// look like labels.
		DefaultTableCellRenderer render = new DefaultTableCellRenderer();
		render.setBackground(tablaOR.getTableHeader().getBackground());
		render.setHorizontalAlignment(SwingConstants.CENTER);
		columna1.setCellRenderer(render);
		TableColumn columna2 = tablaOR.getColumnModel().getColumn(1);
		columna2.setCellRenderer(render);
		TableColumn columna3 = tablaOR.getColumnModel().getColumn(2);
		columna3.setCellRenderer(render);

		// El scroll vertical de la tabla se desplaza de forma controlada por saltos
		jScrollPane1.getVerticalScrollBar()
				.setModel(new GridScrollsBoundedRangeModel());

		// Control de desplazamiento
		jScrollPane1.getVerticalScrollBar()
				.addAdjustmentListener(new AdjustmentListener() {
					// Rounds the scroll value to the nearest multiple of the row height. For
					// example, with a height of 16, a value of 25 gives resto 9, which is at least
					// 8, so the value becomes 32; a value of 20 gives resto 4, so it becomes 16.
					public void adjustmentValueChanged(AdjustmentEvent e) {

						int numPixSalto = tablaOR.getRowHeight();
						int resto = e.getValue() % numPixSalto;
						int numSaltos = e.getValue() / numPixSalto;

						JScrollBar scroll = (JScrollBar) e.getSource();

						if (resto < (numPixSalto / 2))
							scroll.setValue(numSaltos * numPixSalto);
						else if (resto >= numPixSalto / 2)
							scroll.setValue((numSaltos + 1) * numPixSalto);
					}
				});
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {

		jScrollPane1 = new JScrollPane();
		// Selecting a cell starts editing it and selects all its text, so typing replaces the
		// value. If the cell can't be edited, the selection moves right recursively. For example,
		// clicking column 0 ends up editing column 3. The cast assumes the editor component is a
		// JTextField.
		tablaOR = new JTable() {
			@Override
			public void changeSelection(int row, int column, boolean toggle, boolean extend) {

				super.changeSelection(row, column, toggle, extend);
				if (editCellAt(row, column)) {
					JTextField txt = (JTextField) getEditorComponent();
					txt.selectAll();
				} else if (column + 1 < getColumnCount()) {
					changeSelection(row, column + 1, toggle, extend);
				}
			}
		};
		botonAceptar = new JButton();
		botonCancelar = new JButton();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(bundle.getString("LabelTablaOR.Text")); 
		// The icon is loaded from a classpath resource; getResource returns null if it is not
		// there.
		setIconImage(new ImageIcon(getClass().getResource("/daltaRen/recursos/iconos/icono14x142.jpg")).getImage());
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		jScrollPane1.setFont(new Font("SansSerif", 0, 12)); 

		tablaOR.setFont(new Font("SansSerif", 0, 12)); 
		// Two starting rows. The column classes decide which default editor and renderer from
		// configurartabla apply, and only column 3 can be edited.
		tablaOR.setModel(new DefaultTableModel(
			new Object [][] {
				{new Integer(1), new Integer(1), new Integer(1), new Double(0.0)},
				{new Integer(2), new Integer(1), new Integer(1), new Double(0.0)}
			},
			new String [] {
				bundle.getString("LabelCausa.Text"),
				bundle.getString("LabelSexo.Text"),
				bundle.getString("LabelGrupoEdad.Text"),
				"OR"
			}
		) {
			Class[] types = new Class [] {
				java.lang.Integer.class, java.lang.Integer.class, java.lang.Integer.class, java.lang.Double.class
			};
			boolean[] canEdit = new boolean [] {
				false, false, false, true
			};

			public Class getColumnClass(int columnIndex) {
				return types [columnIndex];
			}

			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit [columnIndex];
			}
		});
		// Reordering is disabled because every method reads columns by the fixed indexes 0 to 3.
		tablaOR.getTableHeader().setReorderingAllowed(false);
		tablaOR.getTableHeader().setFont(new Font("SansSerif", 0, 12)); 
		jScrollPane1.setViewportView(tablaOR);

		botonAceptar.setText(bundle.getString("LabelBotonAceptar.Text")); 
		botonAceptar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonAceptarActionPerformed(evt);
			}
		});
		botonAceptar.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				botonAceptarKeyPressed(evt);
			}
		});

		botonCancelar.setText(bundle.getString("LabelBotonCancelar.Text")); 
		botonCancelar
				.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						botonCancelarActionPerformed(evt);
					}
				});
		botonCancelar
				.addKeyListener(new KeyAdapter() {
					public void keyPressed(KeyEvent evt) {
						botonCancelarKeyPressed(evt);
					}
				});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
						.addComponent(botonAceptar)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(botonCancelar))
					.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 452, Short.MAX_VALUE))
				.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 143, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(botonCancelar)
					.addComponent(botonAceptar))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		pack();
	}

	// Boton Cancelar... 
	private void botonCancelarActionPerformed(ActionEvent evt) {
		setModeloAnterior(); // Restauración del modelo anterior
		setVisible(false);
	}

	// Boton Aceptar
	private void botonAceptarActionPerformed(ActionEvent evt) {

		// Copies every cell so the validator checks the values exactly as shown.
		int numFilas = tablaOR.getRowCount();
		int numCols = tablaOR.getColumnCount();

		Object[][] datosTmp = new Object[numFilas][numCols];
		for (int i = 0; i < numFilas; i++) {
			for (int j = 0; j < numCols; j++) {
				datosTmp[i][j] = tablaOR.getValueAt(i, j);
			}
		}

		TablaORValidador validador = new TablaORValidador(datosTmp);

		// datos is set only when validation passes, and only then does the dialog hide.
		if (validador.validar()) {
			datos = datosTmp;
			setVisible(false);
		} else {
			String mensaje = "<html><p>"
					+ bundle.getString("ComunFormulariosRevise.mensaje1") + ":</p><ul>";
			// The first entry from getMensajes is left out of the list; every later entry becomes
			// a list item.
			int i = 0;
			for (Object mens : validador.getMensajes()) {
				if (i++ != 0)
					mensaje += "<li>" + mens.toString() + "</li>";
			}
			mensaje += "</ul></html>";

			// The warning leaves the dialog open so the user can correct the values.
			JOptionPane.showMessageDialog(
					this,
					mensaje,
					"Rennevan-"
							+ bundle.getString("ComunFormulariosRevise.mensaje2"),
					JOptionPane.WARNING_MESSAGE);
		}
	}

	private void botonCancelarKeyPressed(KeyEvent evt) {
		PluginController.botonKeyPressed(evt);
	}

	private void botonAceptarKeyPressed(KeyEvent evt) {
		PluginController.botonKeyPressed(evt);
	}

	/**
	 * Ends any edit still in progress, then handles closing the same way as Cancel, restoring the
	 * snapshot.
	 */
	private void formWindowClosing(WindowEvent evt) {
		int fl = tablaOR.getEditingRow();
		int cl = tablaOR.getEditingColumn();

		// Si hay una celda en edición, se termina la edición
		if (fl != -1 && cl != -1)
			tablaOR.getCellEditor(fl, cl).stopCellEditing();

		botonCancelarActionPerformed(null);
	}

	/**
	 * Scans the current table cells and returns the OR of the first row whose three keys match, or
	 * 0.0 if no row matches.
	 */
	private Double get0RModeloAnterior(int causa, int sexo, int ge) {
		int numFilas = tablaOR.getRowCount();
		for (int i = 0; i < numFilas; i++) {
			if (((Integer) tablaOR.getValueAt(i, 0)).intValue() == causa
					&& ((Integer) tablaOR.getValueAt(i, 1)).intValue() == sexo
					&& ((Integer) tablaOR.getValueAt(i, 2)).intValue() == ge) {
				return (Double) tablaOR.getValueAt(i, 3);
			}
		}
		return 0.0;
	}

	// OR de la fila con la causa, sexo y grupo de edad dados; null si el sexo no es 1 ni 2
	public Double getOR(int causa, int sexo, int ge) {
		if (sexo != 1 && sexo != 2)
			return null;

		int numFilas = tablaOR.getRowCount();
		int col = 3;
		for (int i = 0; i < numFilas; i++) {
			if (((Integer) tablaOR.getValueAt(i, 0)).intValue() == causa
					&& ((Integer) tablaOR.getValueAt(i, 1)).intValue() == sexo
					&& ((Integer) tablaOR.getValueAt(i, 2)).intValue() == ge) {
				return (Double) tablaOR.getValueAt(i, col);
			}
		}
		return 0.0;
	}
	
	/**
	 * Null until a successful Accept. setModelo and resetModelo set it back to null.
	 */
	Object[][] getDatos() {
		return datos;
	}

	DefaultTableModel getModeloTabla() {
		return modeloTabla;
	}
}
