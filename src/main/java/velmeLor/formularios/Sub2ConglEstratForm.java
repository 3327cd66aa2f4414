/*
 * Builds a non-resizable dialog and sends every user event to a Sub2ConglEstratController. The
 * dialog has a unit choice (individuals or clusters), a three-way allocation combo, a numeric size
 * field with a load button, a four-column entry table, and Accept and Cancel buttons. The form
 * holds no allocation logic: each private handler checks that the controller exists and then
 * forwards the event. The accept, cancel and close paths first stop any active cell edit, so the
 * typed value reaches the table model. The controller is built after all components, so events
 * raised while they are being set up are dropped. Most component fields are package-private so the
 * controller, which sits in this same package, can reach them.
 */
package velmeLor.formularios;

import caltaBex.formularios.PluginController;
import caltaBex.formularios.PluginForm;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import velmeLor.peldetro.MuestreoBundle;

/**
 * Diálogo del muestreo monoetápico estratificado para fijar la muestra de cada estrato, en
 * individuos o en conglomerados: la misma en todos, un total repartido en proporción al tamaño de
 * cada estrato, o definida estrato a estrato.
 */
@SuppressWarnings("serial")
public class Sub2ConglEstratForm extends javax.swing.JDialog {

	/**
	 * Loaded once and shared by every instance. Each visible text is looked up by its Spanish key
	 * and passed through MessageFormat with no arguments, so quotes and braces in a bundle value
	 * follow MessageFormat pattern rules.
	 */
	private static final ResourceBundle bundle = MuestreoBundle.getBundle();

	/** Formulario principal; su tabla de datos tiene los conglomerados de cada estrato */
	MuestreoConglMonoEstratForm parent;

	/**
	 * Assigned only at the end of construction. Until then it is null, and every forwarding
	 * handler ignores its event.
	 */
	private Sub2ConglEstratController controlador;

	/**
	 * The order matters: the components exist before the controller receives this dialog, and the
	 * traversal policy is installed only once the controller exists. The modal flag goes to
	 * JDialog, so a modal instance blocks the caller of setVisible(true) until the dialog is
	 * hidden.
	 */
	public Sub2ConglEstratForm(MuestreoConglMonoEstratForm parent, boolean modal) {
		super(parent, modal);
		this.parent = parent;
		initComponents();
		controlador = new Sub2ConglEstratController(this);
		controlador.setPluginTransversalPolicy();
		addMouseMotionListener(new PluginForm.PluginFormMouseMotionListener());
	}

	private void initComponents() {
		buttonGroup1 = new ButtonGroup();
		jRadioIndividuos = new JRadioButton();
		jRadioConglomerados = new JRadioButton();
		jComboReparto = new JComboBox<String>();
		jLabelTamMuestra = new JLabel();
		// The sample size shows no decimals and at least one integer digit. Formatting keeps only
		// the five low-order integer digits, so values up to 99999 display in full.
		NumberFormat tamMuestraFormat = NumberFormat.getNumberInstance();
		tamMuestraFormat.setMaximumFractionDigits(0);
		tamMuestraFormat.setMinimumIntegerDigits(1);
		tamMuestraFormat.setMaximumIntegerDigits(5);
		jTamMuestra = new JFormattedTextField(tamMuestraFormat);
		botonDistribuir = new JButton();
		jScrollPane1 = new JScrollPane();
		// Entering a cell starts editing and selects its text. A non-editable cell passes the
		// selection one column to the right, recursively, until it reaches an editable cell or the
		// last column. Example with four columns: selecting column 0 of a row whose columns 0 and
		// 1 are read-only lands on column 2. If no column to the right is editable, it stops at
		// column 3 with nothing edited.
		entradaJTable = new JTable() {
			// Al entrar en una celda editable se selecciona su texto; si no lo es, se pasa a la siguiente
			@Override
			public void changeSelection(int row, int column, boolean toggle, boolean extend) {
				super.changeSelection(row, column, toggle, extend);
				if (editCellAt(row, column)) {
					((JTextField) getEditorComponent()).selectAll();
				} else if (column + 1 < getColumnCount()) {
					changeSelection(row, column + 1, toggle, extend);
				}
			}
		};
		botonAceptar = new JButton();
		botonCancelar = new JButton();

		// Cerrar la ventana equivale a Cancelar
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle(MessageFormat.format(bundle.getString("Tamaño de la muestra por estrato"), new Object[0]));
		setIconImage(new ImageIcon(getClass().getResource("/velmeLor/recursos/iconos/icono14x142.jpg")).getImage());
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				formWindowClosing(evt);
			}
		});
		// componentShown fires each time the dialog becomes visible, not only the first time.
		addComponentListener(new ComponentAdapter() {
			public void componentShown(ComponentEvent evt) {
				formComponentShown(evt);
			}
		});

		// La muestra se da en individuos (por defecto) o en conglomerados
		buttonGroup1.add(jRadioIndividuos);
		jRadioIndividuos.setFont(new Font("SansSerif", 0, 12));
		// Selected before its listener is attached, so the initial choice raises no item event.
		jRadioIndividuos.setSelected(true);
		jRadioIndividuos.setText(MessageFormat.format(bundle.getString("Individuos"), new Object[0]));
		// Both radios share one handler. A switch raises a DESELECTED event on one button and a
		// SELECTED event on the other, so the controller gets two calls per change.
		jRadioIndividuos.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jRadioButtonItemStateChanged(evt);
			}
		});
		buttonGroup1.add(jRadioConglomerados);
		jRadioConglomerados.setFont(new Font("SansSerif", 0, 12));
		jRadioConglomerados.setText(MessageFormat.format(bundle.getString("Conglomerados"), new Object[0]));
		jRadioConglomerados.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jRadioButtonItemStateChanged(evt);
			}
		});

		jComboReparto.setFont(new Font("SansSerif", 0, 12));
		// The item order gives index 0 for equal size, 1 for proportional, and 2 for per-stratum.
		// The model is set before the listener, so the initial index 0 raises no event.
		jComboReparto.setModel(new DefaultComboBoxModel<String>(new String[] {
				MessageFormat.format(bundle.getString("MUESTRA IGUAL PARA TODOS LOS ESTRATOS"), new Object[0]),
				MessageFormat.format(bundle.getString("REPARTO PROPORCIONAL AL TAMAÑO DE LOS ESTRATOS"), new Object[0]),
				MessageFormat.format(bundle.getString("DEFINIR TAMAÑO MUESTRAL DE CADA ESTRATO"), new Object[0]) }));
		// A change of choice reaches the controller twice, once for the deselected item and once
		// for the selected one.
		jComboReparto.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jComboRepartoItemStateChanged(evt);
			}
		});

		jLabelTamMuestra.setFont(new Font("SansSerif", 0, 12));
		jLabelTamMuestra.setText(MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA EN CADA ESTRATO:"), new Object[0]));
		jTamMuestra.setHorizontalAlignment(JTextField.RIGHT);
		jTamMuestra.setFont(new Font("SansSerif", 0, 12));
		// Starts at the Integer 0, so the field has a value before any input.
		jTamMuestra.setValue(0);
		// Focus gain, focus loss and typed keys go to static helpers in PluginController, not to
		// the controller instance.
		jTamMuestra.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				PluginController.seleccFormattedTextField(evt);
			}

			public void focusLost(java.awt.event.FocusEvent evt) {
				PluginController.jFormattedTextFieldFocusLost(evt);
			}
		});
		jTamMuestra.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent evt) {
				PluginController.jFormattedTextFieldKeyTyped(evt);
			}
		});

		botonDistribuir.setText(MessageFormat.format(bundle.getString("CARGAR"), new Object[0]));
		botonDistribuir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonDistribuirActionPerformed(evt);
			}
		});
		// Key presses on this button and on Accept and Cancel all go to the static helper
		// PluginController.botonKeyPressed.
		botonDistribuir.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				PluginController.botonKeyPressed(evt);
			}
		});

		entradaJTable.setFont(new Font("SansSerif", 0, 12));
		// Modelo vacío: el controlador lo sustituye y el formulario principal añade las filas
		entradaJTable.setModel(new DefaultTableModel(new Object[0][0], new String[] { "", "", "", "" }));
		// Column selection is enabled, and the column model allows one selected column at a time;
		// the changeSelection override then starts editing in that column.
		entradaJTable.setColumnSelectionAllowed(true);
		// Press and click both call the same handler, so one mouse click reaches the controller
		// twice: first on press, then on click.
		entradaJTable.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				entradaJTableMouseClicked(evt);
			}

			public void mousePressed(MouseEvent evt) {
				entradaJTableMouseClicked(evt);
			}
		});
		entradaJTable.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		entradaJTable.getTableHeader().setFont(new Font("SansSerif", 0, 12));
		jScrollPane1.setViewportView(entradaJTable);

		botonAceptar.setText(MessageFormat.format(bundle.getString("Aceptar"), new Object[0]));
		botonAceptar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonAceptarActionPerformed(evt);
			}
		});
		botonAceptar.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				PluginController.botonKeyPressed(evt);
			}
		});
		botonCancelar.setText(MessageFormat.format(bundle.getString("Cancelar"), new Object[0]));
		botonCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonCancelarActionPerformed(evt);
			}
		});
		botonCancelar.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				PluginController.botonKeyPressed(evt);
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Horizontally, the table's scroll pane prefers 400 pixels and the size field is fixed at
		// 60. The Accept and Cancel pair is right-aligned.
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(Alignment.LEADING)
								.addGroup(layout.createSequentialGroup().addComponent(jRadioIndividuos)
										.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(jRadioConglomerados))
								.addComponent(jComboReparto, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addGroup(layout.createSequentialGroup().addComponent(jLabelTamMuestra)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(jTamMuestra, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(botonDistribuir))
								.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
								.addGroup(Alignment.TRAILING, layout.createSequentialGroup().addComponent(botonAceptar)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(botonCancelar)))
						.addContainerGap()));
		// Vertically, the table area is fixed at 120 pixels. With resizing disabled, pack() leaves
		// the dialog at these preferred sizes.
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(jRadioIndividuos)
								.addComponent(jRadioConglomerados))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(jComboReparto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(jLabelTamMuestra)
								.addComponent(jTamMuestra, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(botonDistribuir))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(botonAceptar).addComponent(botonCancelar))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		pack();
	}

	private void jRadioButtonItemStateChanged(ItemEvent evt) {
		if (null != controlador)
			controlador.jRadioButtonItemStateChanged(evt);
	}

	/**
	 * Stopping the editor commits a half-typed cell value to the model before the controller
	 * handles the close. Without this, the model would not hold the last edit.
	 */
	private void formWindowClosing(WindowEvent evt) {
		if (null != entradaJTable.getCellEditor())
			entradaJTable.getCellEditor().stopCellEditing();
		if (null != controlador)
			controlador.formWindowClosing(evt);
	}

	private void jComboRepartoItemStateChanged(ItemEvent evt) {
		if (null != controlador)
			controlador.jComboRepartoItemStateChanged(evt);
	}

	/**
	 * El foco pasa a Aceptar; si la carga o el reparto no es posible, vuelve al campo.
	 */
	private void botonDistribuirActionPerformed(ActionEvent evt) {
		// Both controller methods run on each press, in this order, and get the same event.
		if (null != controlador) {
			controlador.jBotonDistribuirActionPerformed(evt);
			controlador.botonDistribuirActionPerformed(evt);
		}
	}

	/**
	 * As on closing, the active edit is committed first, so the table model holds the typed value
	 * when the controller handles Accept.
	 */
	private void botonAceptarActionPerformed(ActionEvent evt) {
		if (null != entradaJTable.getCellEditor())
			entradaJTable.getCellEditor().stopCellEditing();
		if (null != controlador)
			controlador.botonAceptarActionPerformed(evt);
	}

	/**
	 * The active edit is committed even when cancelling, so the editor is closed before the
	 * controller acts.
	 */
	private void botonCancelarActionPerformed(ActionEvent evt) {
		if (null != entradaJTable.getCellEditor())
			entradaJTable.getCellEditor().stopCellEditing();
		if (null != controlador)
			controlador.botonCancelarActionPerformed(evt);
	}

	private void formComponentShown(ComponentEvent evt) {
		if (null != controlador)
			controlador.formComponentShown(evt);
	}

	/**
	 * Runs for both the press and the click of a single mouse click, because initComponents
	 * attaches it to both events.
	 */
	private void entradaJTableMouseClicked(MouseEvent evt) {
		if (null != controlador)
			controlador.jTableMouseClicked(evt);
	}

	/**
	 * Groups the two radios so only one unit is selected at a time. It is private because nothing
	 * outside initComponents uses it.
	 */
	private ButtonGroup buttonGroup1;
	JButton botonAceptar;
	JButton botonCancelar;
	JTable entradaJTable;
	JButton botonDistribuir;
	JComboBox<String> jComboReparto;
	JLabel jLabelTamMuestra;
	JRadioButton jRadioConglomerados;
	JRadioButton jRadioIndividuos;
	JFormattedTextField jTamMuestra;
	JScrollPane jScrollPane1;
}
