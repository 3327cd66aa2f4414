/*
 * Builds a fixed-size confidence-interval chart dialog. It holds an editable table, two spinners
 * for the number of estimates and categories, a vertical/horizontal orientation choice, an
 * automatic-entry button and four action buttons. The constructor sets titulo, builds components
 * and layouts in initComponents, then creates the controller. It asks the controller, in order, to
 * configure the table, set the focus traversal policy and apply the clear action, and finally
 * centres the window. Each private handler forwards to the controller only once it exists, so
 * events raised while initComponents runs are dropped. The table subclass turns any selection move
 * into an edit with the cell's text preselected.
 */
package garnoDor.formularios;

import garnoDor.interfaz.GarnoDorPlugin;
import garnoDor.peldetro.GarnoDorBundleBuilder;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.formularios.PluginForm;

import java.awt.Font;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

/**
 * Formulario del gráfico de intervalos de confianza. Cada fila de la tabla es una categoría y cada
 * estimación ocupa tres columnas: estimación puntual, límite inferior y límite superior. Construye
 * los componentes y pasa cada evento a GraficosIntervalosConfianzaController.
 */
@SuppressWarnings("serial")
public class GraficosIntervalosConfianzaForm extends PluginForm {

	/**
	 * Initialised as a field, so it is ready before the constructor body runs initComponents,
	 * which reads every label and column title from it.
	 */
	private ResourceBundle bundle = GarnoDorBundleBuilder.getBundle();

	/**
	 * Los componentes sin private los usa directamente el controlador.
	 */
	JButton botonAutomatico;
	JButton botonCalcular;
	JButton botonCerrar;
	JButton botonLimpiar;
	JButton botonOcultar;
	/**
	 * Makes the two orientation radio buttons mutually exclusive; Vertical starts selected.
	 */
	private ButtonGroup buttonGroup1;
	JTable entradaJTable;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanelDatos;
	JRadioButton jRadioButtonHorizontal;
	JRadioButton jRadioButtonVertical;
	JScrollPane jScrollPane1;
	JSpinner jSpinnerCategorias;
	JSpinner jSpinnerVariables;
	JMenuItem menuVista;

	/**
	 * Null until the constructor has finished initComponents; every handler below checks it before
	 * forwarding.
	 */
	private GraficosIntervalosConfianzaController controlador;

	public GraficosIntervalosConfianzaForm(java.awt.Frame parent, boolean modal) {
		super(parent, modal);

		// Antes de initComponents, que lo usa en el menú y en el título de la ventana
		titulo = GarnoDorPlugin.tituloGraficosIntervalosConfianza;

		initComponents();

		// Created only after initComponents, so the controller receives a form whose table,
		// spinners and buttons already exist.
		controlador = new GraficosIntervalosConfianzaController(this, parent);
		// El controlador no configura la tabla al crearse (sólo al cambiar el número de
		// estimaciones), así que se hace aquí una vez con el modelo inicial
		controlador.configurartabla();
		controlador.setPluginTransversalPolicy();
		// Calls the no-argument clear overload rather than the one the Limpiar button uses, after
		// the table has been configured and the focus policy set.
		controlador.botonLimpiarActionPerformed();

		// Centring comes last because pack at the end of initComponents has already fixed the
		// dialog's size.
		new ColocarVentana().centrada(this, parent);
	}

	/**
	 * Menú que vuelve a mostrar el formulario a través del controlador.
	 */
	public JMenuItem getPluginMenu() {
		return menuVista;
	}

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
		return botonLimpiar;
	}

	/**
	 * Crea los componentes, sus oyentes y la disposición, y ajusta el tamaño de la ventana. Se
	 * ejecuta antes de que exista el controlador.
	 */
	private void initComponents() {
		// Every component is created before any is configured, so the listeners and layouts below
		// can refer to any of them.
		menuVista = new JMenuItem();
		buttonGroup1 = new ButtonGroup();
		jPanelDatos = new JPanel();
		jPanel3 = new JPanel();
		jLabel2 = new JLabel();
		botonAutomatico = new JButton();
		jScrollPane1 = new JScrollPane();

		// Tabla que selecciona el texto de la celda al entrar en edición
		entradaJTable = new JTable()
		{
			// JTable calls this for every mouse or keyboard move of the selection. After the
			// normal selection change, it tries to start editing the newly selected cell.
			// editCellAt returns false for a cell that cannot be edited, and then nothing more
			// happens. When editing does start, all of the editor's text is selected so typing
			// replaces the old value. The cast holds for JTable's default editors for the String
			// and Double columns, which are text fields.
			public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend)
			{
				super.changeSelection(rowIndex, columnIndex, toggle, extend);
				if (editCellAt(rowIndex, columnIndex))
				{
					((JTextField)getEditorComponent()).selectAll();
				}
			}
		};

		jPanel1 = new JPanel();
		jLabel1 = new JLabel();
		jLabel3 = new JLabel();
		jSpinnerVariables = new JSpinner();
		jSpinnerCategorias = new JSpinner();
		jPanel2 = new JPanel();
		jRadioButtonVertical = new JRadioButton();
		jRadioButtonHorizontal = new JRadioButton();
		botonOcultar = new JButton();
		botonCerrar = new JButton();
		botonLimpiar = new JButton();
		botonCalcular = new JButton();

		// The menu item's text and name and the window title all use titulo, set by the
		// constructor before this method runs.
		menuVista.setText(titulo);
		menuVista.setName(titulo);
		menuVista.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuVistaActionPerformed(evt);
			}
		});

		// Closing only disposes of the dialog; the windowClosing listener below still runs first
		// and lets the controller release its assistant.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(titulo);
		// The icon is loaded from the classpath; a missing resource makes getResource return null
		// and building the ImageIcon fail.
		setIconImage(
				new ImageIcon(getClass().getResource("/garnoDor/recursos/iconos/icono14x142.jpg"))
				.getImage());
		setResizable(false);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		// jPanelDatos holds everything but the button row: the spinner panel, the automatic-entry
		// panel, the table and the orientation panel.
		jPanelDatos.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelDatosTabulados.Text"),
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12)));
		jPanel3.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelEntradaAutomatica.Text"),
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12)));
		jLabel2.setFont(new Font("SansSerif", 0, 12));
		jLabel2.setText(bundle.getString("LabelAbrirtablaDatos.Text"));
		botonAutomatico.setIcon(new ImageIcon(getClass().getResource("/garnoDor/recursos/iconos/abrir_Pequeno.png")));
		botonAutomatico.setToolTipText("");
		botonAutomatico.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonAutomaticoActionPerformed(evt);
			}
		});
		botonAutomatico.addKeyListener(new java.awt.event.KeyAdapter(){
			public void keyPressed(java.awt.event.KeyEvent evt) {
				botonKeyPressed(evt);
			}
		});

		GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
		jPanel3.setLayout(jPanel3Layout);
		// The label keeps its natural width and the button a fixed 30; the trailing gap grows so
		// the pair stays at the left.
		jPanel3Layout.setHorizontalGroup(
				jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel3Layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(jLabel2)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(botonAutomatico, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);
		// Button (25 high) and label (at least 47, growing) are centred against each other, so the
		// row can match the spinner panel's height beside it.
		jPanel3Layout.setVerticalGroup(
				jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel3Layout.createSequentialGroup()
						.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(botonAutomatico, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 47, Short.MAX_VALUE))
						.addContainerGap())
				);

		entradaJTable.setFont(new Font("SansSerif", 0, 12));
		// Modelo inicial: dos categorías y una estimación con sus dos límites, como los valores
		// iniciales de los spinners
		entradaJTable.setModel(new javax.swing.table.DefaultTableModel(
				new Object [][] {
						{"1", new Double(0), new Double(0), new Double(0)},
						{"2", new Double(0), new Double(0), new Double(0)}
				},
				new String [] {
						bundle.getString("TituloTablaCategorias.Text"),
						bundle.getString("TituloTablaEstimacion.Text") + 1,
						bundle.getString("TituloTablaLimiteInferior.Text") + 1,
						bundle.getString("TituloTablaLimiteSuperior.Text") + 1
				}
				) {
			// These column classes select JTable's renderers and editors. Column 0 gets a plain
			// text editor for the category names. The three value columns get numeric ones, which
			// will not finish an edit whose text is not a number.
			Class[] types = new Class [] {
					java.lang.String.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class
			};

			// Indexes the four-entry types array directly by column position.
			public Class getColumnClass(int columnIndex) {
				return types [columnIndex];
			}
		});
		// Sin ajuste automático, cada estimación añadida ensancha la tabla y aparece la barra
		// horizontal
		entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Columns can be selected as well as rows; the column selection mode set below limits that
		// to one contiguous run of columns.
		entradaJTable.setColumnSelectionAllowed(true);
		// Column dragging is disabled so the on-screen order of category and value columns always
		// matches the model's column order.
		entradaJTable.getTableHeader().setReorderingAllowed(false);
		jScrollPane1.setViewportView(entradaJTable);
		entradaJTable.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

		jPanel1.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("LabelNumeroDe.Text"),
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12)));
		jLabel1.setFont(new Font("SansSerif", 0, 12));
		jLabel1.setText(bundle.getString("LabelEstimaciones.Text"));
		jLabel3.setFont(new Font("SansSerif", 0, 12));
		jLabel3.setText(bundle.getString("LabelCategorias.Text"));
		jSpinnerVariables.setFont(new Font("SansSerif", 0, 12));
		// Al menos una estimación; tantas como admite el asistente
		jSpinnerVariables.setModel(new SpinnerNumberModel(1, 1, 99, 1));
		// Fires on each committed value change, from the arrows or from typed text, and forwards
		// it to the controller's handler for the number of estimates.
		jSpinnerVariables.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				jSpinnerVariablesStateChanged(evt);
			}
		});
		// Both spinners use the same focus handlers, which forward to the controller's shared
		// jSpinnerFocusGained and jSpinnerFocusLost.
		jSpinnerVariables.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				jSpinnerFocusGained(evt);
			}
			public void focusLost(java.awt.event.FocusEvent evt) {
				jSpinnerFocusLost(evt);
			}
		});
		jSpinnerCategorias.setFont(new Font("SansSerif", 0, 12));
		// Al menos las dos filas que Limpiar rellena
		jSpinnerCategorias.setModel(new SpinnerNumberModel(2, 2, 999, 1));
		// The categories spinner reports to the controller's handler named with Valores, not
		// Categorias.
		jSpinnerCategorias.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				jSpinnerValoresStateChanged(evt);
			}
		});
		jSpinnerCategorias.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				jSpinnerFocusGained(evt);
			}
			public void focusLost(java.awt.event.FocusEvent evt) {
				jSpinnerFocusLost(evt);
			}
		});

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		// Each label is followed by a gap of at least 23 that can grow, and then its spinner at a
		// fixed 48, so both spinners line up at the right of the panel.
		jPanel1Layout.setHorizontalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(jPanel1Layout.createSequentialGroup()
										.addComponent(jLabel1)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 23, Short.MAX_VALUE)
										.addComponent(jSpinnerVariables, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE))
								.addGroup(jPanel1Layout.createSequentialGroup()
										.addComponent(jLabel3)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 23, Short.MAX_VALUE)
										.addComponent(jSpinnerCategorias, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)))
						.addContainerGap())
				);
		jPanel1Layout.setVerticalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup()
						.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(jLabel1)
								.addComponent(jSpinnerVariables, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(jLabel3)
								.addComponent(jSpinnerCategorias, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(15, Short.MAX_VALUE))
				);

		jPanel2.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("LabelOrientacionIntervalos.Text"),
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12)));
		buttonGroup1.add(jRadioButtonVertical);
		jRadioButtonVertical.setFont(new Font("SansSerif", 0, 12));
		jRadioButtonVertical.setSelected(true);
		jRadioButtonVertical.setText(bundle.getString("LabelVertical.Text"));
		// Only key presses on the radio buttons are forwarded; selection by mouse is handled by
		// the ButtonGroup alone and does not reach the controller.
		jRadioButtonVertical.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				jRadioButtonVerticalKeyPressed(evt);
			}
		});
		buttonGroup1.add(jRadioButtonHorizontal);
		jRadioButtonHorizontal.setFont(new Font("SansSerif", 0, 12));
		jRadioButtonHorizontal.setText(bundle.getString("LabelHorizontal.Text"));
		jRadioButtonHorizontal.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				jRadioButtonHorizontalKeyPressed(evt);
			}
		});

		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(
				jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel2Layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(jRadioButtonVertical)
						.addGap(18, 18, 18)
						.addComponent(jRadioButtonHorizontal)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);
		jPanel2Layout.setVerticalGroup(
				jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(jRadioButtonVertical)
						.addComponent(jRadioButtonHorizontal))
				);

		GroupLayout jPanelDatosLayout = new GroupLayout(jPanelDatos);
		jPanelDatos.setLayout(jPanelDatosLayout);
		// La tabla mide 401 de ancho: cada columna ocupa la cuarta parte (véase configurartabla)
		jPanelDatosLayout.setHorizontalGroup(
				jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanelDatosLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 434, GroupLayout.PREFERRED_SIZE)
								.addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addGroup(jPanelDatosLayout.createSequentialGroup()
										.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
						.addContainerGap())
				);
		// The spinner panel and the automatic-entry panel share one height. Below them, the
		// table's scroll pane is fixed at 134 high, which shows a few rows and scrolls for more
		// categories.
		jPanelDatosLayout.setVerticalGroup(
				jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanelDatosLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
								.addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap())
				);

		// Ocultar, Cerrar, Limpiar and Calcular are each wired like botonAutomatico: an action
		// listener for their own handler and the shared key handler.
		botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text"));
		botonOcultar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonOcultarActionPerformed(evt);
			}
		});
		botonOcultar.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				botonKeyPressed(evt);
			}
		});

		botonCerrar.setText(bundle.getString("LabelBotonCerrar.Text"));
		botonCerrar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonCerrarActionPerformed(evt);
			}
		});
		botonCerrar.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				botonKeyPressed(evt);
			}
		});

		botonLimpiar.setText(bundle.getString("LabelBotonLimpiar.Text"));
		botonLimpiar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonLimpiarActionPerformed(evt);
			}
		});
		botonLimpiar.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				botonKeyPressed(evt);
			}
		});

		botonCalcular.setText(bundle.getString("LabelBotonGenerarGrafico.Text"));
		botonCalcular.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonCalcularActionPerformed(evt);
			}
		});
		botonCalcular.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				botonKeyPressed(evt);
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// jPanelDatos and the button row form one non-resizable group, so the row spans the data
		// panel's width. Ocultar sits at the left and Calcular, Limpiar and Cerrar at the right,
		// split by a stretchable gap.
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
								.addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addGroup(layout.createSequentialGroup()
										.addComponent(botonOcultar)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(botonCalcular)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(botonLimpiar)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(botonCerrar)))
						.addContainerGap())
				);
		// Data panel on top, then a gap of at least 11, then the four buttons aligned on their
		// text baseline.
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 11, Short.MAX_VALUE)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(botonCerrar)
								.addComponent(botonLimpiar)
								.addComponent(botonCalcular)
								.addComponent(botonOcultar))
						.addContainerGap())
				);

		// pack fija el tamaño; configurartabla reparte luego el ancho de jScrollPane1 entre las
		// columnas
		pack();
	}

	/**
	 * Calcular, Cerrar, Limpiar, Automatico and the menu item forward to controller methods with
	 * the same names; Ocultar is the only one mapped to a differently named method.
	 */
	private void botonCalcularActionPerformed(java.awt.event.ActionEvent evt) {
		if(null!=controlador)
			controlador.botonCalcularActionPerformed(evt);
	}

	/**
	 * Enter sobre cualquiera de los botones lo pulsa.
	 */
	private void botonKeyPressed(java.awt.event.KeyEvent evt){
		// The check is on the instance field, but the call goes to a static method of the
		// controller class; it only keeps key presses during construction from being handled.
		if(null!=controlador)
			GraficosIntervalosConfianzaController.botonKeyPressed(evt);
	}

	private void botonCerrarActionPerformed(java.awt.event.ActionEvent evt) {
		if(null!=controlador)
			controlador.botonCerrarActionPerformed(evt);
	}

	private void botonLimpiarActionPerformed(java.awt.event.ActionEvent evt) {
		if(null!=controlador)
			controlador.botonLimpiarActionPerformed(evt);
	}

	/**
	 * El botón Ocultar se atiende con botonReducirActionPerformed del controlador.
	 */
	private void botonOcultarActionPerformed(java.awt.event.ActionEvent evt) {
		if(null!=controlador)
			controlador.botonReducirActionPerformed(evt);
	}

	private void menuVistaActionPerformed(java.awt.event.ActionEvent evt) {
		if(null!=controlador)
			controlador.menuVistaActionPerformed(evt);
	}

	private void botonAutomaticoActionPerformed(java.awt.event.ActionEvent evt) {
		if(null!=controlador)
			controlador.botonAutomaticoActionPerformed(evt);
	}

	/**
	 * Los dos spinners comparten los manejadores de foco del controlador.
	 */
	private void jSpinnerFocusGained(java.awt.event.FocusEvent evt) {
		if(null!=controlador)
			controlador.jSpinnerFocusGained(evt);
	}

	private void jSpinnerFocusLost(java.awt.event.FocusEvent evt) {
		if(null!=controlador)
			controlador.jSpinnerFocusLost(evt);
	}

	/**
	 * Handles the categories spinner; the estimates spinner uses jSpinnerVariablesStateChanged
	 * below.
	 */
	private void jSpinnerValoresStateChanged(javax.swing.event.ChangeEvent evt) {
		if(null!=controlador)
			controlador.jSpinnerValoresStateChanged(evt);
	}

	private void jSpinnerVariablesStateChanged(javax.swing.event.ChangeEvent evt) {
		if(null!=controlador)
			controlador.jSpinnerVariablesStateChanged(evt);
	}

	private void jRadioButtonVerticalKeyPressed(java.awt.event.KeyEvent evt) {
		// Each orientation button has its own controller method, receiving the KeyEvent rather
		// than the current selection.
		if(null!=controlador)
			controlador.opcionVerticalPressed(evt);
	}

	private void jRadioButtonHorizontalKeyPressed(java.awt.event.KeyEvent evt) {
		if(null!=controlador)
			controlador.opcionHorizontalPressed(evt);
	}

	/**
	 * Al pedir el cierre de la ventana se libera el asistente antes de que se destruya.
	 */
	private void formWindowClosing(java.awt.event.WindowEvent evt) {
		// Runs only on a window-close request; the Cerrar and Ocultar buttons go through their own
		// controller actions instead.
		if(null!=controlador)
			controlador.liberarAsistente();
	}
}
