/*
 * Builds a fixed-size Swing dialog for entering clustered sample data and sends every user action
 * to a MuestreoConglomeradosMonoController. The cluster table, the spinner for the number of
 * clusters, the two data-source radio buttons with their open buttons, the sample-size fields, the
 * sort option, the output checkboxes and the action buttons all live in fields that initComponents
 * fills. The constructor needs a set order: set titulo, build the components, replace the table
 * model with one whose headers come from the bundle, create the controller, then size and center
 * the window. Each event handler checks controlador for null first, so events raised while the
 * components are being built are dropped. Most component fields are package-private, so classes in
 * this package can read and change the widgets directly.
 */
package velmeLor.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.formularios.PluginForm;

import java.awt.Frame;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JMenuItem;

import muestreoSeleccionYEstimacion.interfaz.MuestreoSeleccionYEstimacionPlugin;

import velmeLor.peldetro.MuestreoBundle;

/**
 * Form para el tratamiento de muestreos monoconglomerados
 */
public class MuestreoConglomeradosMonoForm extends PluginForm {

	// No se usa en el form
	private int numConglomerados = 10000;

	/**
	 * Shared by every instance and used for all visible text; the keys are the Spanish display
	 * strings, and each is passed through MessageFormat with no arguments, so quote and brace
	 * characters in a bundle value are treated as pattern syntax rather than printed as they are.
	 */
	private static final ResourceBundle bundle = MuestreoBundle.getBundle();

	/** Creates new form MuestreoConglomeradosMonoForm */
	public MuestreoConglomeradosMonoForm(Frame parent, boolean modal) {
		super(parent, modal);

		// Must come before initComponents, which reads titulo for the window title and for the
		// menu item's text and name; moving it later would build those with whatever titulo held
		// before this line.
		titulo = MuestreoSeleccionYEstimacionPlugin.tituloMuestreoConglomeradosMono;

		initComponents(); // Crea componentes gráficos (generado por asistente)

		// Modo y edición de la tabla
		entradaJTable
				.setModel(new javax.swing.table.DefaultTableModel(new Object[][] { { null, new Integer(0) }, { null, new Integer(0) }, },
						new String[] { MessageFormat.format(bundle.getString("CONGLOMERADO"), new Object[] {}),
								MessageFormat.format(bundle.getString("TAMAÑO DEL CONGLOMERADO"), new Object[] {}) }) {
					// This model replaces the one initComponents installed, keeping the same two
					// starting rows (no name, size 0) but taking the column headers from the
					// bundle; the two rows match the spinner's starting value and minimum of 2.
					Class[] types = new Class[] { String.class, Integer.class };
					boolean[] canEdit = new boolean[] { false, true };

					// Column 0 reports String and column 1 reports Integer, so JTable picks its
					// number renderer and editor for the size column; the array has exactly two
					// entries, which covers both columns.
					public Class getColumnClass(int columnIndex) {
						return types[columnIndex];
					}

					// Editability depends only on the column, so every row's name cell is
					// read-only and every size cell can be edited; the table's changeSelection
					// override relies on this to skip from column 0 to column 1.
					public boolean isCellEditable(int rowIndex, int columnIndex) {
						return canEdit[columnIndex];
					}
				});

		// Created only after every listener is in place; until this line controlador is null, so,
		// for example, the item event from jRadioTamMuestra.setSelected(true) inside
		// initComponents reaches a handler that does nothing.
		controlador = new MuestreoConglomeradosMonoController(this, parent);

		// Applied after the pack() at the end of initComponents, so this fixed size replaces the
		// packed one.
		setSize(545, 429); // Tamaño del form en pixels
		setResizable(false); // Impedir cambio de tamaño

		// Colocar ventana en el centro de la ventana padre
		ColocarVentana cw = new ColocarVentana();
		// Runs last, once the final size is set, to place the dialog over its parent.
		cw.centrada(this, parent);

	}

	/**
	 * Opción de submenú asociada al plugin
	 */
	public JMenuItem getPluginMenu() {
		// The menu item carries titulo as text and name, and selecting it forwards to the
		// controller's menuVistaActionPerformed.
		return menuVista;
	}

	/**
	 * These getters hand the action buttons to outside code; the listeners added in initComponents
	 * stay attached to them.
	 */
	public JButton getBotonCalcular() {
		return botonCalcular;
	}

	public JButton getBotonCerrar() {
		return botonCerrar;
	}

	public JButton getBotonOcultar() {
		return botonOcultar;
	}

	public JButton getBotonLimpiar() {
		return this.botonLimpiar;
	}

	/**
	 * Método llamado desde el constructor para inicializar el form (generado por asistente)
	 */

	private void initComponents() {
		// Creates every widget, sets text, fonts and listeners, and lays out four blocks with
		// GroupLayout; each listener only forwards to a handler method of this class.
		jScrollPane1 = new javax.swing.JScrollPane();
		// Anonymous JTable subclass so that moving to a cell starts editing at once with its text
		// selected, and so that landing on a read-only cell jumps right to the next column.
		entradaJTable = new javax.swing.JTable() {
			// Override para seleccionar el texto de la celda editable o pasar a la siguiente columna si no lo es.
			public void changeSelection(int row, int column, boolean toggle, boolean extend) {
				// The normal selection runs first so the lead cell is updated before editing is
				// attempted.
				super.changeSelection(row, column, toggle, extend);
				// editCellAt succeeds only for editable cells, meaning column 1 here; the cast
				// below assumes the editor component is a JTextField, which holds for the default
				// Integer editor.
				if (editCellAt(row, column)) {
					javax.swing.JTextField editor = (javax.swing.JTextField) getEditorComponent();
					// Selecting all lets typed digits replace the old size; for example, a cell
					// showing 0 becomes 25 after typing 2 and 5, not 025.
					editor.selectAll();
				}
				else if (column + 1 < getColumnCount())
					changeSelection(row, column + 1, toggle, extend);
			}
		};
		jLabel5 = new javax.swing.JLabel();
		jLabel1 = new javax.swing.JLabel();
		menuVista = new javax.swing.JMenuItem();
		buttonGroup1 = new javax.swing.ButtonGroup();
		buttonGroup2 = new javax.swing.ButtonGroup();
		jPanel2 = new javax.swing.JPanel();
		jPanel3 = new javax.swing.JPanel();
		botonAutomatico2 = new javax.swing.JButton();
		botonAutomatico1 = new javax.swing.JButton();
		jRBDatosIndividuales = new javax.swing.JRadioButton();
		jRBDatosAgregados = new javax.swing.JRadioButton();
		jPanel1 = new javax.swing.JPanel();
		jLabel7 = new javax.swing.JLabel();
		jSpinnerConglomerados = new javax.swing.JSpinner();
		jLabel6 = new javax.swing.JLabel();
		jBDefinirTabla = new javax.swing.JButton();
		botonOcultar = new javax.swing.JButton();
		botonCerrar = new javax.swing.JButton();
		jPanelDatos = new javax.swing.JPanel();
		jRadioTamMuestra = new javax.swing.JRadioButton();
		// Formato de numeros en jTextField con hasta 5 dígitos enteros y 0 decimales
		NumberFormat tamañoMuestraFormat = NumberFormat.getNumberInstance();
		// No fraction digits means a typed decimal is shown rounded, and a maximum of five integer
		// digits means a larger number is shown with only its last five digits, so 123456 would be
		// displayed as 23456 with locale grouping.
		tamañoMuestraFormat.setMaximumFractionDigits(0);
		tamañoMuestraFormat.setMinimumIntegerDigits(1);
		tamañoMuestraFormat.setMaximumIntegerDigits(5);
		// The field formats and parses through this NumberFormat; a parsed value comes back as a
		// Long when it is whole, whatever type setValue put there first.
		jTamMuestra = new javax.swing.JFormattedTextField(tamañoMuestraFormat);
		jRadioNumCongMuestra = new javax.swing.JRadioButton();
		// Formato de numeros en jTextField con hasta 5 dígitos enteros y 0 decimales
		NumberFormat numCongFormat = NumberFormat.getNumberInstance();
		numCongFormat.setMaximumFractionDigits(0);
		numCongFormat.setMinimumIntegerDigits(1);
		numCongFormat.setMaximumIntegerDigits(5);
		jNumCongMuestra = new javax.swing.JFormattedTextField(numCongFormat);
		jCheckOrdenar = new javax.swing.JCheckBox();
		botonLimpiar = new javax.swing.JButton();
		botonCalcular = new javax.swing.JButton();
		jPanelPresentacion = new javax.swing.JPanel();
		jCheckPantalla = new javax.swing.JCheckBox();
		jCheckFichero = new javax.swing.JCheckBox();

		// Font style 0 is Font.PLAIN and style 1, used for the bold labels and borders, is
		// Font.BOLD.
		entradaJTable.setFont(new java.awt.Font("SansSerif", 0, 12));
		// This designer-built model has literal Spanish headers; the constructor swaps it for a
		// bundle-based copy right after initComponents returns.
		entradaJTable.setModel(new javax.swing.table.DefaultTableModel(new Object[][] { { null, new Integer(0) }, { null, new Integer(0) }, },
				new String[] { "Conglomerado", "Tamaño del conglomerado" }) {
			Class[] types = new Class[] { String.class, Integer.class };
			boolean[] canEdit = new boolean[] { false, true };

			public Class getColumnClass(int columnIndex) {
				return types[columnIndex];
			}

			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit[columnIndex];
			}
		});
		// Together with single selection on the column selection model below, this lets the user
		// pick single columns, which changeSelection then turns into editing the size cell.
		entradaJTable.setColumnSelectionAllowed(true);
		// Mouse press and mouse click both go to the same controller method, so one click with no
		// movement reaches it twice: once on press and once on click.
		entradaJTable.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				entradaJTableMouseClicked(evt);
			}

			public void mousePressed(java.awt.event.MouseEvent evt) {
				entradaJTableMousePressed(evt);
			}
		});
		jScrollPane1.setViewportView(entradaJTable);
		entradaJTable.getTableHeader().setFont(new java.awt.Font("SansSerif", 0, 12));
		entradaJTable.getColumnModel().getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		// The guard covers a model with no columns; with this model both indexes 0 and 1 exist, so
		// the width and resize settings apply to both columns.
		if (entradaJTable.getColumnModel().getColumnCount() > 0) {
			entradaJTable.getColumnModel().getColumn(0).setResizable(false);
			entradaJTable.getColumnModel().getColumn(0).setPreferredWidth(50);
			entradaJTable.getColumnModel().getColumn(1).setResizable(false);
			entradaJTable.getColumnModel().getColumn(1).setPreferredWidth(100);
		}

		jLabel5.setFont(new java.awt.Font("Times New Roman", 1, 11));
		jLabel5.setText(MessageFormat.format(bundle.getString("Nivel de confianza: "), new Object[] {}));

		jLabel1.setFont(new java.awt.Font("Times New Roman", 1, 11));
		jLabel1.setText("%");

		// Text and name both come from titulo, which the constructor assigns before calling this
		// method.
		menuVista.setText(titulo);
		menuVista.setName(titulo);
		menuVista.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuVistaActionPerformed(evt);
			}
		});

		// Closing from the window frame disposes the dialog; the windowClosing listener below runs
		// first and lets the controller release its resources.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(titulo);
		// The icon must be on the classpath, because getResource returns null for a missing path
		// and ImageIcon cannot be built from a null URL.
		setIconImage(new javax.swing.ImageIcon(getClass().getResource("/velmeLor/recursos/iconos/icono14x142.jpg")).getImage());
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		// jPanel2 gets a border with an empty title, so it draws only a frame around the manual
		// and automatic entry blocks and the table button.
		jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
				javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12)));

		jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(null,
				MessageFormat.format(bundle.getString("Entrada automática"), new Object[] {}), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
				javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12)));
		// The aggregated-data open button starts disabled because the individual-data radio button
		// starts selected, and the controller does not exist yet to sync the two.
		botonAutomatico2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/velmeLor/recursos/iconos/abrir_Pequeno.png")));
		botonAutomatico2.setEnabled(false);
		// Both open buttons send their action to the same controller method; the component name
		// set here is the value each button carries on its own.
		botonAutomatico2.setName("Datos Agregados");
		botonAutomatico2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonAutomatico2ActionPerformed(evt);
			}
		});
		botonAutomatico2.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				botonAutomatico2KeyPressed(evt);
			}
		});

		botonAutomatico1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/velmeLor/recursos/iconos/abrir_Pequeno.png")));
		botonAutomatico1.setName("Datos Individuales");
		botonAutomatico1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonAutomatico1ActionPerformed(evt);
			}
		});
		botonAutomatico1.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				botonAutomatico1KeyPressed(evt);
			}
		});

		// buttonGroup2 keeps the individual and aggregated data radio buttons exclusive; selecting
		// one fires a SELECTED event on it and a DESELECTED event on the other.
		buttonGroup2.add(jRBDatosIndividuales);
		jRBDatosIndividuales.setFont(new java.awt.Font("SansSerif", 0, 12));
		// Selected at build time, when controlador is still null, so the item event it fires is
		// dropped and the initial button states are set directly in this method instead.
		jRBDatosIndividuales.setSelected(true);
		jRBDatosIndividuales.setText(MessageFormat.format(bundle.getString("Abrir datos individuales"), new Object[] {}));
		jRBDatosIndividuales.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				jRBDatosIndividualesItemStateChanged(evt);
			}
		});
		jRBDatosIndividuales.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				jRBDatosIndividualesKeyPressed(evt);
			}
		});

		buttonGroup2.add(jRBDatosAgregados);
		jRBDatosAgregados.setFont(new java.awt.Font("SansSerif", 0, 12));
		jRBDatosAgregados.setText(MessageFormat.format(bundle.getString("Abrir datos agregados"), new Object[] {}));

		jRBDatosAgregados.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				jRBDatosAgregadosItemStateChanged(evt);
			}
		});
		jRBDatosAgregados.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				jRBDatosAgregadosKeyPressed(evt);
			}
		});

		// Lays the two radio buttons out on the left and their open buttons on the right; the
		// linkSize calls below give each pair a shared width, and the buttons also a shared
		// height.
		javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
		jPanel3.setLayout(jPanel3Layout);
		jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				jPanel3Layout.createSequentialGroup().addContainerGap(26, Short.MAX_VALUE).addGroup(
						jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
								javax.swing.GroupLayout.Alignment.TRAILING,
								jPanel3Layout.createSequentialGroup().addComponent(jRBDatosIndividuales).addGap(18, 18, 18).addComponent(
										botonAutomatico1, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)).addGroup(
								javax.swing.GroupLayout.Alignment.TRAILING,
								jPanel3Layout.createSequentialGroup().addComponent(jRBDatosAgregados).addGap(18, 18, 18).addComponent(
										botonAutomatico2, javax.swing.GroupLayout.PREFERRED_SIZE, 27, javax.swing.GroupLayout.PREFERRED_SIZE)))
						.addContainerGap()));
		// Gives both radio buttons the width of the wider one so the open buttons line up in one
		// column.
		jPanel3Layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] { jRBDatosAgregados, jRBDatosIndividuales });
		jPanel3Layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] { botonAutomatico1, botonAutomatico2 });
		jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				jPanel3Layout.createSequentialGroup().addGroup(
						jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false).addGroup(
								jPanel3Layout.createSequentialGroup().addComponent(jRBDatosIndividuales).addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(jRBDatosAgregados)).addGroup(
								jPanel3Layout.createSequentialGroup().addComponent(botonAutomatico1, javax.swing.GroupLayout.PREFERRED_SIZE, 25,
										javax.swing.GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(botonAutomatico2)))
						.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// The buttons are laid out at preferred heights of 25 and default, and this link makes
		// both as tall as the taller one.
		jPanel3Layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] { botonAutomatico1, botonAutomatico2 });

		jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Entrada manual"), new Object[] {}),
				javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font(
						"SansSerif", 1, 12)));
		jLabel7.setFont(new java.awt.Font("SansSerif", 0, 12));
		jLabel7.setText(MessageFormat.format(bundle.getString("Número de conglomerados:"), new Object[] {}));

		jSpinnerConglomerados.setFont(new java.awt.Font("SansSerif", 0, 12));
		// The spinner starts at 2, allows values from 2 up to 9999 in steps of 1, and so never
		// allows fewer clusters than the two rows the table starts with.
		jSpinnerConglomerados.setModel(new javax.swing.SpinnerNumberModel(2, 2, 9999, 1));
		jSpinnerConglomerados.setToolTipText("");
		// The value is already 2, so this call fires no change event.
		jSpinnerConglomerados.setValue(2);
		// Every spinner change, including arrow clicks and committed typed values, goes to the
		// controller, which can then resize the table.
		jSpinnerConglomerados.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				jSpinnerConglomeradosStateChanged(evt);
			}
		});
		// Focus gain and focus loss go to separate controller methods, so the spinner's edits can
		// be handled on leaving as well as on each change.
		jSpinnerConglomerados.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				jSpinnerConglomeradosFocusGained(evt);
			}

			public void focusLost(java.awt.event.FocusEvent evt) {
				jSpinnerConglomeradosFocusLost(evt);
			}
		});

		javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				javax.swing.GroupLayout.Alignment.TRAILING,
				jPanel1Layout.createSequentialGroup().addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jLabel7)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jSpinnerConglomerados,
								javax.swing.GroupLayout.PREFERRED_SIZE, 44, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap()));
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				jPanel1Layout.createSequentialGroup().addGap(22, 22, 22).addGroup(
						jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(jLabel7,
								javax.swing.GroupLayout.PREFERRED_SIZE, 17, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(
								jSpinnerConglomerados, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
								javax.swing.GroupLayout.PREFERRED_SIZE)).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		jLabel6.setFont(new java.awt.Font("SansSerif", 0, 12));
		jLabel6.setText(MessageFormat.format(bundle.getString("Tabla de datos:"), new Object[] {}));

		jBDefinirTabla.setText(MessageFormat.format(bundle.getString("Definir"), new Object[] {}));
		jBDefinirTabla.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jBDefinirTablaActionPerformed(evt);
			}
		});
		jBDefinirTabla.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				jBDefinirTablaKeyPressed(evt);
			}
		});

		// Puts the manual entry panel and automatic entry panel side by side on one row, with the
		// table label and its define button on a row beneath them.
		javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				jPanel2Layout.createSequentialGroup().addGroup(
						jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
								jPanel2Layout.createSequentialGroup().addContainerGap().addComponent(jPanel1,
										javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
										javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(jPanel3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)).addGroup(
								jPanel2Layout.createSequentialGroup().addGap(164, 164, 164).addComponent(jLabel6).addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jBDefinirTabla))).addContainerGap()));
		jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				jPanel2Layout.createSequentialGroup().addGroup(
						jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jPanel3,
								javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(
								jPanel1, javax.swing.GroupLayout.Alignment.TRAILING,
								javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addGroup(
								jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(jBDefinirTabla)
										.addComponent(jLabel6)).addGap(11, 11, 11)));
		// The hide button's action is sent to the controller's botonReducirActionPerformed.
		botonOcultar.setText(MessageFormat.format(bundle.getString("Ocultar"), new Object[] {}));

		botonOcultar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonOcultarActionPerformed(evt);
			}
		});

		botonCerrar.setText(MessageFormat.format(bundle.getString("Cerrar"), new Object[] {}));

		botonCerrar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonCerrarActionPerformed(evt);
			}
		});
		botonCerrar.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				botonCerrarKeyPressed(evt);
			}
		});

		// Holds the choice between entering the sample size and entering the number of clusters in
		// the sample, plus the sort checkbox.
		jPanelDatos.setBorder(javax.swing.BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Datos"), new Object[] {}),
				javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1,
						12)));
		jPanelDatos.setFont(new java.awt.Font("SansSerif", 0, 11));

		// buttonGroup1 makes the two sample options exclusive; both radio buttons send their item
		// events to one controller method, so a switch reaches it twice, once for the deselected
		// button and once for the selected one.
		buttonGroup1.add(jRadioTamMuestra);
		jRadioTamMuestra.setFont(new java.awt.Font("SansSerif", 0, 12));
		jRadioTamMuestra.setSelected(true);
		jRadioTamMuestra.setText(MessageFormat.format(bundle.getString("Tamaño de la muestra:"), new Object[] {}));
		jRadioTamMuestra.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				jRadioTamMuestraItemStateChanged(evt);
			}
		});
		jRadioTamMuestra.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				jRadioTamMuestraKeyPressed(evt);
			}
		});

		jTamMuestra.setHorizontalAlignment(javax.swing.JFormattedTextField.RIGHT);
		jTamMuestra.setFont(new java.awt.Font("SansSerif", 0, 12));
		// Starts the sample size as an Integer 0, while the cluster-count field below starts as a
		// Long 0; code that reads either value should treat it as a Number.
		jTamMuestra.setValue(0);
		// A mouse click and a focus gain both go to the same static controller method, so reaching
		// the field either way is handled by one method.
		jTamMuestra.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jTamMuestraMouseClicked(evt);
			}
		});
		// Focus loss goes to the controller's shared focus-lost method, the same one used by the
		// cluster-count field.
		jTamMuestra.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				jTamMuestraFocusGained(evt);
			}

			public void focusLost(java.awt.event.FocusEvent evt) {
				jTamMuestraFocusLost(evt);
			}
		});
		// Each typed key passes through the controller's shared key-typed method before the field
		// gets the keystroke.
		jTamMuestra.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(java.awt.event.KeyEvent evt) {
				jTamMuestraKeyTyped(evt);
			}
		});

		buttonGroup1.add(jRadioNumCongMuestra);
		jRadioNumCongMuestra.setFont(new java.awt.Font("SansSerif", 0, 12));
		jRadioNumCongMuestra.setText(MessageFormat.format(bundle.getString("Número de conglomerados de la muestra:"), new Object[] {}));
		jRadioNumCongMuestra.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				jRadioNumCongMuestraItemStateChanged(evt);
			}
		});
		jRadioNumCongMuestra.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				jRadioNumCongMuestraKeyPressed(evt);
			}
		});

		jNumCongMuestra.setHorizontalAlignment(javax.swing.JFormattedTextField.RIGHT);
		// Disabled at start to match jRadioTamMuestra being the selected option; only the
		// controller's item handler changes it later.
		jNumCongMuestra.setEnabled(false);
		jNumCongMuestra.setFont(new java.awt.Font("SansSerif", 0, 12));
		// A Long start value; the shared number format still displays it as 0.
		jNumCongMuestra.setValue(0L);
		jNumCongMuestra.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jNumCongMuestraMouseClicked(evt);
			}
		});
		jNumCongMuestra.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				jNumCongMuestraFocusGained(evt);
			}

			public void focusLost(java.awt.event.FocusEvent evt) {
				jNumCongMuestraFocusLost(evt);
			}
		});
		jNumCongMuestra.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(java.awt.event.KeyEvent evt) {
				jNumCongMuestraKeyTyped(evt);
			}
		});

		// The sort option starts unchecked and sends each state change to the controller's
		// CheckOrdenarItemStateChanged.
		jCheckOrdenar.setFont(new java.awt.Font("SansSerif", 0, 12));
		jCheckOrdenar.setText(MessageFormat.format(bundle.getString("Ordenar muestra"), new Object[] {}));
		jCheckOrdenar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
		// Zero margins let the checkbox line up with the radio buttons above it in the data panel.
		jCheckOrdenar.setMargin(new java.awt.Insets(0, 0, 0, 0));
		jCheckOrdenar.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				jCheckOrdenarItemStateChanged(evt);
			}
		});

		// Places the sample-size row, the cluster-count row and the sort checkbox in a column,
		// with each text field to the right of its radio button.
		javax.swing.GroupLayout jPanelDatosLayout = new javax.swing.GroupLayout(jPanelDatos);
		jPanelDatos.setLayout(jPanelDatosLayout);
		jPanelDatosLayout.setHorizontalGroup(jPanelDatosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				jPanelDatosLayout.createSequentialGroup().addGap(39, 39, 39).addGroup(
						jPanelDatosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
								jPanelDatosLayout.createSequentialGroup().addComponent(jRadioNumCongMuestra).addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jNumCongMuestra,
										javax.swing.GroupLayout.PREFERRED_SIZE, 46, javax.swing.GroupLayout.PREFERRED_SIZE)).addGroup(
								jPanelDatosLayout.createSequentialGroup().addGroup(
										jPanelDatosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(
												jRadioTamMuestra, javax.swing.GroupLayout.PREFERRED_SIZE, 163,
												javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jCheckOrdenar)).addGap(98, 98, 98)
										.addComponent(jTamMuestra, javax.swing.GroupLayout.PREFERRED_SIZE, 46,
												javax.swing.GroupLayout.PREFERRED_SIZE))).addContainerGap(152, Short.MAX_VALUE)));
		// The zero gap keeps the two radio rows stacked tight against each other.
		jPanelDatosLayout.setVerticalGroup(jPanelDatosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				jPanelDatosLayout.createSequentialGroup().addGroup(
						jPanelDatosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(jRadioTamMuestra)
								.addComponent(jTamMuestra, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
										javax.swing.GroupLayout.PREFERRED_SIZE)).addGap(0, 0, 0).addGroup(
						jPanelDatosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(jRadioNumCongMuestra)
								.addComponent(jNumCongMuestra, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
										javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jCheckOrdenar).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		botonLimpiar.setText(MessageFormat.format(bundle.getString("Limpiar"), new Object[] {}));

		botonLimpiar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonLimpiarActionPerformed(evt);
			}
		});
		botonLimpiar.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				botonLimpiarKeyPressed(evt);
			}
		});

		// The calculate button's action is sent to the controller, which does the computing; this
		// class only forwards the event.
		botonCalcular.setText(MessageFormat.format(bundle.getString("Calcular"), new Object[] {}));

		botonCalcular.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonCalcularActionPerformed(evt);
			}
		});
		botonCalcular.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				botonCalcularKeyPressed(evt);
			}
		});

		// Groups the two output checkboxes; on-screen output starts checked and file output starts
		// unchecked, so by default results go only to the screen.
		jPanelPresentacion.setBorder(javax.swing.BorderFactory.createTitledBorder(null,
				MessageFormat.format(bundle.getString("Presentar resultados"), new Object[] {}), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
				javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12)));
		jCheckPantalla.setFont(new java.awt.Font("SansSerif", 0, 12));
		jCheckPantalla.setSelected(true);
		jCheckPantalla.setText(MessageFormat.format(bundle.getString("En pantalla "), new Object[] {}));
		jCheckPantalla.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				jCheckPantallaItemStateChanged(evt);
			}
		});

		jCheckFichero.setFont(new java.awt.Font("SansSerif", 0, 12));
		jCheckFichero.setText(MessageFormat.format(bundle.getString("En fichero"), new Object[] {}));
		jCheckFichero.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				jCheckFicheroItemStateChanged(evt);
			}
		});

		// Puts the screen and file checkboxes on one baseline-aligned row.
		javax.swing.GroupLayout jPanelPresentacionLayout = new javax.swing.GroupLayout(jPanelPresentacion);
		jPanelPresentacion.setLayout(jPanelPresentacionLayout);
		jPanelPresentacionLayout.setHorizontalGroup(jPanelPresentacionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						javax.swing.GroupLayout.Alignment.TRAILING,
						jPanelPresentacionLayout.createSequentialGroup().addContainerGap(147, Short.MAX_VALUE).addComponent(jCheckPantalla)
								.addGap(72, 72, 72).addComponent(jCheckFichero).addGap(107, 107, 107)));
		jPanelPresentacionLayout.setVerticalGroup(jPanelPresentacionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						jPanelPresentacionLayout.createSequentialGroup().addGroup(
								jPanelPresentacionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(
										jCheckPantalla).addComponent(jCheckFichero)).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE)));
		// Stacks jPanel2, the data panel, the output panel and the button row from top to bottom;
		// the three panels stretch to the full width.
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				javax.swing.GroupLayout.Alignment.TRAILING,
				layout.createSequentialGroup().addContainerGap().addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).addGroup(
								javax.swing.GroupLayout.Alignment.LEADING,
								layout.createSequentialGroup().addComponent(botonOcultar).addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED, 236, Short.MAX_VALUE).addComponent(botonCalcular)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(botonLimpiar)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(botonCerrar))
								.addComponent(jPanelPresentacion, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE,
										javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jPanelDatos,
										javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE,
										javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jPanel2,
										javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE,
										javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				javax.swing.GroupLayout.Alignment.TRAILING,
				layout.createSequentialGroup().addContainerGap().addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE,
						javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jPanelDatos, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
								javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jPanelPresentacion, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
								javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(
								layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(botonOcultar).addComponent(
										botonCerrar).addComponent(botonLimpiar).addComponent(botonCalcular)).addContainerGap()));
		// Packs to preferred sizes, but the constructor then sets a fixed size right after this
		// method returns.
		pack();
	}

	/**
	 * Every handler below checks controlador for null first, because initComponents adds the
	 * listeners before the constructor creates the controller; instance events go to controller
	 * methods and shared tasks go to static controller methods.
	 */
	private void botonCalcularActionPerformed(java.awt.event.ActionEvent evt) {
		if (null != controlador)
			controlador.botonCalcularActionPerformed(evt);
	}

	/**
	 * One static key handler serves every button in the dialog, so a key rule changed there
	 * changes for all of them at once.
	 */
	private void botonCalcularKeyPressed(java.awt.event.KeyEvent evt) {
		if (null != controlador)
			MuestreoConglomeradosMonoController.botonKeyPressed(evt);
	}

	/**
	 * The close button goes to the controller's own close method, not through this window's
	 * windowClosing listener.
	 */
	private void botonCerrarActionPerformed(java.awt.event.ActionEvent evt) {
		if (null != controlador)
			controlador.botonCerrarActionPerformed(evt);
	}

	private void botonLimpiarActionPerformed(java.awt.event.ActionEvent evt) {
		if (null != controlador)
			controlador.botonLimpiarActionPerformed(evt);
	}

	private void botonLimpiarKeyPressed(java.awt.event.KeyEvent evt) {
		if (null != controlador)
			MuestreoConglomeradosMonoController.botonKeyPressed(evt);
	}

	private void botonCerrarKeyPressed(java.awt.event.KeyEvent evt) {
		if (null != controlador)
			MuestreoConglomeradosMonoController.botonKeyPressed(evt);
	}

	/**
	 * Sent to botonReducirActionPerformed; the controller names the hide action differently from
	 * the button.
	 */
	private void botonOcultarActionPerformed(java.awt.event.ActionEvent evt) {
		if (null != controlador)
			controlador.botonReducirActionPerformed(evt);
	}

	/**
	 * Runs when the plugin menu item returned by getPluginMenu is chosen.
	 */
	private void menuVistaActionPerformed(java.awt.event.ActionEvent evt) {
		if (null != controlador)
			controlador.menuVistaActionPerformed(evt);
	}

	/**
	 * Reached for each spinner value change once the controller exists.
	 */
	private void jSpinnerConglomeradosStateChanged(javax.swing.event.ChangeEvent evt) {
		if (null != controlador)
			controlador.jSpinnerConglomeradosStateChanged(evt);
	}

	private void jSpinnerConglomeradosFocusGained(java.awt.event.FocusEvent evt) {
		if (null != controlador)
			controlador.jSpinnerConglomeradosFocusGained(evt);
	}

	private void jSpinnerConglomeradosFocusLost(java.awt.event.FocusEvent evt) {
		if (null != controlador)
			controlador.jSpinnerConglomeradosFocusLost(evt);
	}

	/**
	 * The mouse and focus handlers of both formatted fields share one static method, which takes
	 * the field from the event.
	 */
	private void jNumCongMuestraMouseClicked(java.awt.event.MouseEvent evt) {
		if (null != controlador)
			MuestreoConglomeradosMonoController.seleccFormattedTextField(evt);
	}

	private void jNumCongMuestraFocusGained(java.awt.event.FocusEvent evt) {
		if (null != controlador)
			MuestreoConglomeradosMonoController.seleccFormattedTextField(evt);
	}

	private void jTamMuestraMouseClicked(java.awt.event.MouseEvent evt) {
		if (null != controlador)
			MuestreoConglomeradosMonoController.seleccFormattedTextField(evt);
	}

	private void jTamMuestraFocusGained(java.awt.event.FocusEvent evt) {
		if (null != controlador)
			MuestreoConglomeradosMonoController.seleccFormattedTextField(evt);
	}

	/**
	 * Both sample-option radio buttons end up in the same controller method, which gets both the
	 * SELECTED and the DESELECTED event of each switch.
	 */
	private void jRadioNumCongMuestraItemStateChanged(java.awt.event.ItemEvent evt) {
		if (null != controlador)
			controlador.jRadioSelroNoItemStateChanged(evt);
	}

	private void jRadioTamMuestraItemStateChanged(java.awt.event.ItemEvent evt) {
		if (null != controlador)
			controlador.jRadioSelroNoItemStateChanged(evt);
	}

	/**
	 * The two output checkboxes have separate controller methods, so each can be changed alone.
	 */
	private void jCheckPantallaItemStateChanged(java.awt.event.ItemEvent evt) {
		if (null != controlador)
			controlador.jCheckPantallaItemStateChanged(evt);
	}

	private void jCheckFicheroItemStateChanged(java.awt.event.ItemEvent evt) {
		if (null != controlador)
			controlador.jCheckFicheroItemStateChanged(evt);
	}

	/**
	 * Both open buttons lead to the same controller method, whichever data source is selected.
	 */
	private void botonAutomatico1ActionPerformed(java.awt.event.ActionEvent evt) {
		if (null != controlador)
			controlador.botonAutomaticoActionPerformed(evt);
	}

	private void botonAutomatico1KeyPressed(java.awt.event.KeyEvent evt) {
		if (null != controlador)
			MuestreoConglomeradosMonoController.botonKeyPressed(evt);
	}

	private void botonAutomatico2ActionPerformed(java.awt.event.ActionEvent evt) {
		if (null != controlador)
			controlador.botonAutomaticoActionPerformed(evt);
	}

	private void botonAutomatico2KeyPressed(java.awt.event.KeyEvent evt) {
		if (null != controlador)
			MuestreoConglomeradosMonoController.botonKeyPressed(evt);
	}

	/**
	 * Forwards to CheckOrdenarItemStateChanged, whose name begins with a capital letter, unlike
	 * the other controller methods.
	 */
	private void jCheckOrdenarItemStateChanged(java.awt.event.ItemEvent evt) {
		if (null != controlador)
			controlador.CheckOrdenarItemStateChanged(evt);
	}

	/**
	 * Runs only when the window is closed from its frame; DISPOSE_ON_CLOSE disposes the dialog
	 * after this returns.
	 */
	private void formWindowClosing(java.awt.event.WindowEvent evt) {
		if (null != controlador)
			controlador.liberarAsistente();
	}

	/**
	 * Both formatted fields share this static focus-lost logic, which runs even when a field's
	 * value did not change.
	 */
	private void jTamMuestraFocusLost(java.awt.event.FocusEvent evt) {
		if (null != controlador)
			MuestreoConglomeradosMonoController.jFormattedTextFieldFocusLost(evt);
	}

	private void jNumCongMuestraFocusLost(java.awt.event.FocusEvent evt) {
		if (null != controlador)
			MuestreoConglomeradosMonoController.jFormattedTextFieldFocusLost(evt);
	}

	/**
	 * The key-typed logic is also shared, so both fields accept the same keystrokes.
	 */
	private void jTamMuestraKeyTyped(java.awt.event.KeyEvent evt) {
		if (null != controlador)
			MuestreoConglomeradosMonoController.jFormattedTextFieldKeyTyped(evt);
	}

	private void jNumCongMuestraKeyTyped(java.awt.event.KeyEvent evt) {
		if (null != controlador)
			MuestreoConglomeradosMonoController.jFormattedTextFieldKeyTyped(evt);
	}

    /**
     * The define button asks the controller to build or rebuild the table, using the spinner's
     * number of clusters as the shown input.
     */
    private void jBDefinirTablaActionPerformed(java.awt.event.ActionEvent evt) {
			if (null != controlador)
				controlador.jBDefinirTablaActionPerformed(evt);
	}

	private void jBDefinirTablaKeyPressed(java.awt.event.KeyEvent evt) {
		if (null != controlador)
			MuestreoConglomeradosMonoController.botonKeyPressed(evt);
	}

    /**
     * Mouse press and mouse click both call jtableMouseClicked, so a single click reaches it twice
     * in a row.
     */
    private void entradaJTableMouseClicked(java.awt.event.MouseEvent evt) {
			if (null != controlador)
			MuestreoConglomeradosMonoController.jtableMouseClicked(evt);
	}

	private void entradaJTableMousePressed(java.awt.event.MouseEvent evt) {
		if (null != controlador)
			MuestreoConglomeradosMonoController.jtableMouseClicked(evt);
	}

	/**
	 * Both data-source radio buttons share this controller method, which is called for the
	 * deselected button and for the selected one.
	 */
	private void jRBDatosIndividualesItemStateChanged(java.awt.event.ItemEvent evt) {
		if (null != controlador)
			controlador.jRadioButtonsItemStateChanged(evt);
	}

	/**
	 * Key presses on either data-source radio button go to one controller method.
	 */
	private void jRBDatosIndividualesKeyPressed(java.awt.event.KeyEvent evt) {
		if (null != controlador)
			controlador.jRBDatosKeyPressed(evt);
	}

	private void jRBDatosAgregadosItemStateChanged(java.awt.event.ItemEvent evt) {
		if (null != controlador)
			controlador.jRadioButtonsItemStateChanged(evt);
	}

	private void jRBDatosAgregadosKeyPressed(java.awt.event.KeyEvent evt) {
		if (null != controlador)
			controlador.jRBDatosKeyPressed(evt);
	}

    /**
     * Key presses on either sample-option radio button go to one controller method.
     */
    private void jRadioTamMuestraKeyPressed(java.awt.event.KeyEvent evt) {
			if (null != controlador)
			controlador.jRBTamsKeyPressed(evt);
	}

	private void jRadioNumCongMuestraKeyPressed(java.awt.event.KeyEvent evt) {
		if (null != controlador)
			controlador.jRBTamsKeyPressed(evt);
	}

	// Componentes gráficos
	javax.swing.JButton botonAutomatico2;
	/**
	 * Package-private fields can be read and changed by other classes in velmeLor.formularios; the
	 * private ones below are the layout panels, labels and button groups used only inside this
	 * class.
	 */
	javax.swing.JButton botonAutomatico1;
	javax.swing.JButton botonCalcular;
	javax.swing.JButton botonCerrar;
	javax.swing.JButton botonLimpiar;
	javax.swing.JButton botonOcultar;
	private javax.swing.ButtonGroup buttonGroup1;
	private javax.swing.ButtonGroup buttonGroup2;
	javax.swing.JTable entradaJTable;
	javax.swing.JButton jBDefinirTabla;
	javax.swing.JCheckBox jCheckFichero;
	javax.swing.JCheckBox jCheckOrdenar;
	javax.swing.JCheckBox jCheckPantalla;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel5;
	private javax.swing.JLabel jLabel6;
	private javax.swing.JLabel jLabel7;
	javax.swing.JFormattedTextField jNumCongMuestra;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JPanel jPanelDatos;
	javax.swing.JPanel jPanelPresentacion;
	javax.swing.JRadioButton jRBDatosAgregados;
	javax.swing.JRadioButton jRBDatosIndividuales;
	javax.swing.JRadioButton jRadioNumCongMuestra;
	javax.swing.JRadioButton jRadioTamMuestra;
	javax.swing.JScrollPane jScrollPane1;
	javax.swing.JSpinner jSpinnerConglomerados;
	javax.swing.JFormattedTextField jTamMuestra;
	javax.swing.JMenuItem menuVista;

	/**
	 * Null from the start of construction until the constructor assigns it after initComponents;
	 * every event handler checks it before forwarding.
	 */
	private MuestreoConglomeradosMonoController controlador;

}
