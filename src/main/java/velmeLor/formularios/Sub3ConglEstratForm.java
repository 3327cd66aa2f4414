/*
 * Builds a non-resizable dialog and forwards user events to a Sub3ConglEstratController. The
 * dialog has a three-way allocation combo, a numeric cluster-count field with a load button, a
 * four-column entry table, and Accept and Cancel buttons. Each private handler first checks that
 * the controller exists, because the controller is created after the components. Accept and Cancel
 * stop any active cell edit before delegating. Closing the window from its frame runs the Cancel
 * handler with a null event. All component fields are package-private, so the controller, in the
 * same package, can reach them.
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
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import velmeLor.peldetro.MuestreoBundle;

/**
 * Diálogo del muestreo bietápico estratificado para fijar la muestra de conglomerados de cada
 * estrato: la misma en todos, un total repartido en proporción a los conglomerados de cada
 * estrato, o definida estrato a estrato.
 */
@SuppressWarnings("serial")
public class Sub3ConglEstratForm extends javax.swing.JDialog {

	/**
	 * Shared by all instances. Texts are looked up by Spanish key and run through MessageFormat
	 * with no arguments, so a single quote in a value is treated as MessageFormat quoting.
	 */
	private static final ResourceBundle bundle = MuestreoBundle.getBundle();

	/** Formulario principal; su tabla de datos tiene los conglomerados de cada estrato */
	MuestreoConglBiEstratForm parent;

	/**
	 * Null until the constructor finishes building the components, so earlier events are ignored
	 * by the handlers.
	 */
	private Sub3ConglEstratController controlador;

	/**
	 * Components are built first, then the controller receives this dialog, then the controller
	 * installs its traversal policy. The modal flag goes straight to JDialog.
	 */
	public Sub3ConglEstratForm(MuestreoConglBiEstratForm parent, boolean modal) {
		super(parent, modal);
		this.parent = parent;
		initComponents();
		controlador = new Sub3ConglEstratController(this);
		controlador.setPluginTransversalPolicy();
		addMouseMotionListener(new PluginForm.PluginFormMouseMotionListener());
	}

	private void initComponents() {
		jComboReparto = new JComboBox<String>();
		jLabelNumCong = new JLabel();
		// The count is whole, with at least one digit shown. Formatting keeps only five integer
		// digits, so counts up to 99999 show in full.
		NumberFormat numCongFormat = NumberFormat.getNumberInstance();
		numCongFormat.setMaximumFractionDigits(0);
		numCongFormat.setMinimumIntegerDigits(1);
		numCongFormat.setMaximumIntegerDigits(5);
		jNumCongl = new JFormattedTextField(numCongFormat);
		jBotonDistribuir = new JButton();
		jScrollPane1 = new JScrollPane();
		// Selecting a read-only cell moves right one column at a time until editing starts or the
		// last column is reached. For example, with four columns where only column 3 is editable,
		// selecting column 1 ends editing column 3 with its text selected.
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
		setTitle(MessageFormat.format(bundle.getString("Muestra de conglomerados por estrato"), new Object[0]));
		setIconImage(new ImageIcon(getClass().getResource("/velmeLor/recursos/iconos/icono14x142.jpg")).getImage());
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				// Closing from the frame runs the Cancel path, so a pending edit is stopped and
				// the controller's cancel handler receives null instead of an ActionEvent.
				botonCancelarActionPerformed(null);
			}
		});
		// componentShown fires on every display of the dialog, not only the first.
		addComponentListener(new ComponentAdapter() {
			public void componentShown(ComponentEvent evt) {
				formComponentShown(evt);
			}
		});

		jComboReparto.setFont(new Font("SansSerif", 0, 12));
		// Indices 0, 1 and 2 match equal, proportional and per-stratum allocation. The initial
		// index 0 is set before the listener exists, so it raises no event.
		jComboReparto.setModel(new DefaultComboBoxModel<String>(new String[] {
				MessageFormat.format(bundle.getString("MUESTRA IGUAL PARA TODOS LOS ESTRATOS"), new Object[0]),
				MessageFormat.format(bundle.getString("REPARTO PROPORCIONAL AL TAMAÑO DE LOS ESTRATOS"), new Object[0]),
				MessageFormat.format(bundle.getString("DEFINIR TAMAÑO MUESTRAL DE CADA ESTRATO"), new Object[0]) }));
		// Each change of choice raises two item events, DESELECTED for the old item and SELECTED
		// for the new one, and both reach the controller.
		jComboReparto.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jComboRepartoItemStateChanged(evt);
			}
		});

		jLabelNumCong.setFont(new Font("SansSerif", 0, 12));
		jLabelNumCong.setText(MessageFormat.format(bundle.getString("MUESTRA DE CONGLOMERADOS EN CADA ESTRATO:"), new Object[0]));
		jNumCongl.setHorizontalAlignment(JTextField.RIGHT);
		jNumCongl.setFont(new Font("SansSerif", 0, 12));
		// The field starts at the Integer 0, so it holds a value before the user types.
		jNumCongl.setValue(0);
		// Selection on focus, validation on focus loss and key filtering are handled by static
		// PluginController helpers.
		jNumCongl.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				PluginController.seleccFormattedTextField(evt);
			}

			public void focusLost(java.awt.event.FocusEvent evt) {
				PluginController.jFormattedTextFieldFocusLost(evt);
			}
		});
		jNumCongl.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent evt) {
				PluginController.jFormattedTextFieldKeyTyped(evt);
			}
		});

		jBotonDistribuir.setText(MessageFormat.format(bundle.getString("CARGAR"), new Object[0]));
		jBotonDistribuir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jBotonDistribuirActionPerformed(evt);
			}
		});
		jBotonDistribuir.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				PluginController.botonKeyPressed(evt);
			}
		});

		entradaJTable.setFont(new Font("SansSerif", 0, 12));
		// Modelo vacío: el controlador lo sustituye y el formulario principal añade las filas
		entradaJTable.setModel(new DefaultTableModel(new Object[0][0], new String[] { "", "", "", "" }));
		// Column selection is on and the column model allows a single selected column, so the
		// override above works on one column at a time.
		entradaJTable.setColumnSelectionAllowed(true);
		// A single click fires both press and click, so the controller's table handler runs twice
		// for it.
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
		// The table's scroll pane prefers a width of 400 and can grow; the count field is held at
		// 60 pixels. The Accept and Cancel buttons align to the right edge.
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(Alignment.LEADING)
								.addComponent(jComboReparto, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addGroup(layout.createSequentialGroup().addComponent(jLabelNumCong)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(jNumCongl, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(jBotonDistribuir))
								.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
								.addGroup(Alignment.TRAILING, layout.createSequentialGroup().addComponent(botonAceptar)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(botonCancelar)))
						.addContainerGap()));
		// The table area has a fixed height of 120 pixels. Because the dialog cannot be resized,
		// pack() sets its final size.
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addComponent(jComboReparto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(jLabelNumCong)
								.addComponent(jNumCongl, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(jBotonDistribuir))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(botonAceptar).addComponent(botonCancelar))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		pack();
	}

	private void jComboRepartoItemStateChanged(ItemEvent evt) {
		if (null != controlador)
			controlador.jComboRepartoItemStateChanged(evt);
	}

	/**
	 * El foco pasa a Aceptar; si la carga o el reparto no es posible, vuelve al campo.
	 */
	private void jBotonDistribuirActionPerformed(ActionEvent evt) {
		// The controller's two load methods run on every press, in this order, with the same
		// event.
		if (null != controlador) {
			controlador.jBotonDistribuirActionPerformed(evt);
			controlador.botonDistribuirActionPerformed(evt);
		}
	}

	/**
	 * Committing the active cell edit first means the table model holds the last typed value when
	 * the controller handles Accept.
	 */
	private void botonAceptarActionPerformed(ActionEvent evt) {
		if (null != entradaJTable.getCellEditor())
			entradaJTable.getCellEditor().stopCellEditing();
		if (null != controlador)
			controlador.botonAceptarActionPerformed(evt);
	}

	/**
	 * Also reached from the window listener with evt set to null. The edit is stopped before the
	 * controller is told.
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
	 * Receives both the press and the click event of one mouse click.
	 */
	private void entradaJTableMouseClicked(MouseEvent evt) {
		if (null != controlador)
			controlador.jTableMouseClicked(evt);
	}

	JButton botonAceptar;
	JButton botonCancelar;
	JTable entradaJTable;
	JButton jBotonDistribuir;
	JComboBox<String> jComboReparto;
	JLabel jLabelNumCong;
	JFormattedTextField jNumCongl;
	JScrollPane jScrollPane1;
}
