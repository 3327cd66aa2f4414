/*
 * Builds and lays out a Swing dialog for one-population inference on a position index, and hands
 * every user action to an IPUnaPoblacionIndicePosicionController. The dialog has a spinner for the
 * number of categories, an editable table of subjects per category, a confidence-level field, a
 * data-opening button with a filter panel, and four action buttons. The constructor builds every
 * component first and creates the controller afterwards. Each event handler therefore checks that
 * the controller exists before forwarding, so an event fired while components are still being
 * built is dropped rather than failing. The controller gets a reference to this form, and the form
 * exposes its widgets through public fields and getters.
 */
package melnoza.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import rennevan.aplicacion.Aplicacion;

import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.formatoNumeros.Formateador;

import filtro.vistas.JPanelFiltro;

import melnoza.interfaz.MelnoZaPlugin;
import melnoza.peldetro.InferenciaParametrosBundle;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;

/**
 * Dialog view for the position-index calculation. All behaviour is delegated to the controller,
 * and this class only builds widgets and routes events.
 */
public class IPUnaPoblacionIndicePosicionForm extends PluginForm {

	/**
	 * Localised texts are loaded once and shared by every instance of this form.
	 */
	private static final ResourceBundle bundle = InferenciaParametrosBundle
			.getBundle();

	JButton botonCalcular;
	JButton botonCerrar;
	JButton botonLimpiar;
	JButton botonOcultar;

	/**
	 * Filter panel placed next to the open-data button. Its property changes are forwarded to the
	 * controller.
	 */
	public JPanelFiltro filtro;

	public JButton jButtonAbrirDatos;
	JButton jButtonAdvertencia;

	/**
	 * Confidence level, edited through a percentage formatter. It starts with the text "95,0".
	 */
	public JFormattedTextField jFormattedTextFieldNivelConfianza;

	private JLabel jLabel4;
	private JLabel jLabel6;
	private JLabel jLabel7;
	/**
	 * Label beside the category-count spinner.
	 */
	public JLabel jLabel_NGroups;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	JScrollPane jScrollPane1;

	/**
	 * Number of categories, limited to whole numbers from 2 to 50.
	 */
	public JSpinner jSpinnerKCategorias;

	/**
	 * Category/count table. Column 0 holds read-only labels and column 1 holds the editable
	 * counts.
	 */
	public JTable jTableCategoriaSujetos;

	/**
	 * Menu entry returned by getPluginMenu. Its text and name are both the dialog title.
	 */
	JMenuItem menuVista;

	/**
	 * Stays null until the constructor's last steps, which is why every handler below checks it.
	 */
	private IPUnaPoblacionIndicePosicionController controlador;

	/**
	 * Builds the widgets, then creates and configures the controller, and centres the window last.
	 */
	public IPUnaPoblacionIndicePosicionForm(java.awt.Frame parent,
			boolean modal) {
		super(parent, modal);
		// Must run before initComponents, because the menu item's text and name and the window
		// title are all read from titulo there.
		this.titulo = MelnoZaPlugin.TituloUnaPoblacionIndicePosicion;
		this.initComponents();
		// Created only after initComponents, so the controller receives a form whose widgets all
		// exist.
		controlador = new IPUnaPoblacionIndicePosicionController(this, parent);

		// These controller calls run in sequence on the finished form, before the window is
		// centred.
		controlador.setPluginTransversalPolicy();
		// Called with no event, putting the inputs into their cleared state before the dialog is
		// first shown.
		controlador.botonLimpiarActionPerformed();

		controlador.configurarEntradaJTable();
		this.controlador.alAplicarFiltroRecargarPantalla(); // Suscribimos el
															// form al controlador
															// para que escuche
															// los cambios en
															// el filtro

		new ColocarVentana().centrada(this, parent);
	}

	/**
	 * Returns the menu item created in initComponents.
	 */
	public JMenuItem getPluginMenu() {
		return menuVista;
	}

	/**
	 * Getters for the four action buttons, so the controller or plugin code can reach them.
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
		return botonLimpiar;
	}

	/**
	 * Creates every widget, wires its listeners, and nests three GroupLayouts. jPanel2
	 * (categories) and jPanel3 (data and filter) sit inside jPanel1 alongside the table, and
	 * jPanel1 sits above the button row. It ends with pack(), so the window size is fixed before
	 * the constructor centres it.
	 */
	private void initComponents() {

		menuVista = new javax.swing.JMenuItem();
		botonOcultar = new javax.swing.JButton();
		botonCerrar = new javax.swing.JButton();
		botonLimpiar = new javax.swing.JButton();
		botonCalcular = new javax.swing.JButton();

		jPanel1 = new javax.swing.JPanel();
		jPanel2 = new javax.swing.JPanel();
		jLabel_NGroups = new javax.swing.JLabel();
		jSpinnerKCategorias = new javax.swing.JSpinner();
		jButtonAdvertencia = new javax.swing.JButton();

		jPanel3 = new javax.swing.JPanel();
		jLabel4 = new javax.swing.JLabel();
		jButtonAbrirDatos = new javax.swing.JButton();
		filtro = new JPanelFiltro();
		jLabel6 = new javax.swing.JLabel();
		jLabel7 = new javax.swing.JLabel();
		jScrollPane1 = new javax.swing.JScrollPane();

		// Anonymous JTable subclass, so that keyboard or mouse selection can never land on the
		// label column.
		jTableCategoriaSujetos = new javax.swing.JTable() {

			// Any selection request aimed at column 0 is redirected to column 1 in the same row.
			// For example, clicking row 1, column 0 selects the count cell at row 1, column 1.
			public void changeSelection(int row, int column, boolean toggle,
					boolean extend) {
				// Anulo la desplazabilidad de la primera columna
				if (column == 0)
					column = 1;

				super.changeSelection(row, column, toggle, extend);
			}
		};

		// The text is parsed and displayed through the shared percentage formatter from
		// Formateador.
		jFormattedTextFieldNivelConfianza = new JFormattedTextField(
				Formateador.formatoPorcentaje1);

		// The menu item uses the title for both its text and its name.
		menuVista.setText(this.titulo);
		menuVista.setName(this.titulo);
		menuVista.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				menuVistaActionPerformed(evt);
			}
		});

		// Closing the window disposes it. The windowClosing listener below runs first, so the
		// controller can release its resources.
		this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		this.setTitle(titulo);
		// The icon path is resolved on the classpath. If the resource is missing, getResource
		// returns null and building the ImageIcon fails.
		this.setIconImage(new ImageIcon(
				getClass()
						.getResource(
								"/melnoza/recursos/iconos/icono14x142.jpg"))
				.getImage());

		// The dialog cannot be resized, so this minimum only guards the packed size.
		this.setMinimumSize(new java.awt.Dimension(248, 299));
		this.setResizable(false);
		// Routes window closing to the controller through formWindowClosing.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		// MessageFormat with no arguments still applies its quoting rules, so a doubled single
		// quote in the bundle text shows as one quote.
		botonOcultar.setText(MessageFormat.format(
				bundle.getString("LabelBotonOcultar.Text"), new Object[0]));

		botonOcultar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonOcultarActionPerformed(evt);
			}
		});

		// Each action button also forwards key presses to the controller's shared static key
		// handler.
		botonOcultar.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				botonOcultarKeyPressed(evt);
			}
		});

		botonCerrar.setText(MessageFormat.format(
				bundle.getString("LabelBotonCerrar.Text"), new Object[0]));

		botonCerrar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonCerrarActionPerformed(evt);
			}
		});

		botonCerrar.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				botonCerrarKeyPressed(evt);
			}
		});

		botonLimpiar.setText(MessageFormat.format(
				bundle.getString("LabelBotonLimpiar.Text"), new Object[0]));
		botonLimpiar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonLimpiarActionPerformed(evt);
			}
		});

		botonLimpiar.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				botonLimpiarKeyPressed(evt);
			}
		});

		botonCalcular.setText(MessageFormat.format(
				bundle.getString("LabelBotonCalcular.Text"), new Object[0]));

		botonCalcular.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonCalcularActionPerformed(evt);
			}
		});

		botonCalcular.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				botonCalcularKeyPressed(evt);
			}
		});

		// Titled borders use the application font family and size, always in bold.
		jPanel1.setBorder(BorderFactory.createTitledBorder(null, bundle
				.getString("jPanelDatosTitel.text"),
				javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
				javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font(
						Aplicacion.getNombreLetra(), Font.BOLD, Aplicacion
								.getTamanoLetra())));

		jPanel2.setBorder(BorderFactory.createTitledBorder(null,
				bundle.getString("JPanelDatosResumidos"),
				javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
				javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font(
						Aplicacion.getNombreLetra(), Font.BOLD, Aplicacion
								.getTamanoLetra())));

		jLabel_NGroups.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		jLabel_NGroups.setText(bundle.getString("JLabeNumeroCategoriasEscala"));

		jSpinnerKCategorias.setFont(new java.awt.Font(Aplicacion
				.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion
				.getTamanoLetra()));
		// The minimum, the step and the start value are all 2, and the upper bound is 50. Values
		// outside that range are rejected by the model.
		jSpinnerKCategorias.setModel(new SpinnerNumberModel(2,2,50,1));
		jSpinnerKCategorias.setName("");
		// The model already starts at 2, so this call changes nothing and fires no change event.
		// The change listener is also attached only afterwards.
		jSpinnerKCategorias.setValue(2);
		// Mouse, change, focus and key events on the spinner are each forwarded to the controller.
		jSpinnerKCategorias.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				IndicePosicionNumeroCategoriasMouseClicked(evt);
			}
		});
		jSpinnerKCategorias.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				jSpinnerKCategoriasStateChanged(evt);
			}
		});

		jSpinnerKCategorias.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				IndicePosicionNumeroCategoriasFocusGained(evt);
			}

			public void focusLost(java.awt.event.FocusEvent evt) {
				IndicePosicionNumeroCategoriasFocusLost(evt);
			}
		});

		// Both key presses and typed keys are listened for here. Each goes to its own private
		// handler further down.
		jSpinnerKCategorias.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				IndicePosicionNumeroCategoriasKeyPressed(evt);
			}

			public void keyTyped(java.awt.event.KeyEvent evt) {
				IndicePosicionNumeroCategoriasKeyTyped(evt);
			}
		});

		jButtonAdvertencia.setText(MessageFormat.format(
				bundle.getString("ADVERTENCIA"), new Object[0]));
		jButtonAdvertencia.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonAdvertenciaActionPerformed(evt);
			}
		});

		// jPanel2 places the warning button under a row holding the label and the 51-pixel-wide
		// spinner, indented by 19 pixels.
		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout
				.setHorizontalGroup(jPanel2Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel2Layout
										.createSequentialGroup()
										.addGap(19, 19, 19)
										.addGroup(
												jPanel2Layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(jButtonAdvertencia)
														.addGroup(
																jPanel2Layout
																		.createSequentialGroup()
																		.addComponent(
																				jLabel_NGroups)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				jSpinnerKCategorias,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				51,
																				javax.swing.GroupLayout.PREFERRED_SIZE)))
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));
		// Vertically, the label and spinner share a baseline, and the warning button sits below
		// them.
		jPanel2Layout
				.setVerticalGroup(jPanel2Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel2Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel2Layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																jLabel_NGroups)
														.addComponent(
																jSpinnerKCategorias,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(jButtonAdvertencia)
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		jPanel3.setBorder(BorderFactory.createTitledBorder(null, bundle
				.getString("JPanelDatosIndividuales"),
				javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
				javax.swing.border.TitledBorder.DEFAULT_POSITION,
				new Font(Aplicacion.getNombreLetra(), Font.BOLD, Aplicacion
						.getTamanoLetra())));

		jLabel4.setFont(new java.awt.Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		jLabel4.setText(bundle.getString("JLabelAbrirDatos"));

		// Icon-only button that opens the data. It is 28 pixels wide in the layout.
		jButtonAbrirDatos.setIcon(new ImageIcon(
				getClass()
						.getResource(
								"/melnoza/recursos/iconos/abrir_Pequeno.png")));

		jButtonAbrirDatos.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonAbrirDatosActionPerformed(evt);
			}
		});

		// The filter panel's own border is removed because it sits inside the titled jPanel3.
		filtro.setBorder(null);
		// Every property change on the filter panel is forwarded, not only changes to its value.
		filtro.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				filtroPropertyChange(evt);
			}
		});

		GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
		jPanel3.setLayout(jPanel3Layout);

		// A flexible leading gap pushes the label, the open button and the filter to the right
		// edge of jPanel3, with 35 pixels between the button and the filter.
		jPanel3Layout
				.setHorizontalGroup(jPanel3Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								jPanel3Layout
										.createSequentialGroup()
										.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(jLabel4)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(jButtonAbrirDatos,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												28,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addGap(35, 35, 35)
										.addComponent(
												filtro,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addContainerGap()));
		// The three items are centred on one row, with 26 pixels below them.
		jPanel3Layout
				.setVerticalGroup(jPanel3Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								jPanel3Layout
										.createSequentialGroup()
										.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addGroup(
												jPanel3Layout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(jLabel4)
														.addComponent(
																jButtonAbrirDatos)
														.addComponent(
																filtro,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE))
										.addGap(26, 26, 26)));

		jLabel6.setFont(new java.awt.Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		jLabel6.setText(bundle.getString("JLabelNivelConfiaza"));
		jLabel7.setText(bundle.getString("JLabelSimboloPorciento"));

		jTableCategoriaSujetos.setFont(new java.awt.Font(Aplicacion
				.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion
				.getTamanoLetra()));
		// Starts with two rows labelled "1" and "2" with count 0, the same number of rows as the
		// spinner's starting value of 2.
		jTableCategoriaSujetos.setModel(new javax.swing.table.DefaultTableModel(
				new Object[][] { { "1", new Integer(0) },
						{ "2", new Integer(0) } }, new String[] {
						bundle.getString("TituloTablaCategorias.Text"),
						bundle.getString("GraficosLineasController.mensaje1") }) {
			// The declared column classes are String for labels and Double for counts. JTable uses
			// them to choose its renderers and editors.
			Class[] types = new Class[] { java.lang.String.class,
					java.lang.Double.class };

			public Class getColumnClass(int columnIndex) {
				return types[columnIndex];
			}

			// Only column 1 accepts edits. Together with the changeSelection override, the user
			// can interact only with the count cells.
			public boolean isCellEditable(int row, int column) {
				if (column == 0)
					return false;
				else
					return true;
			}
		});

		// Columns are resized to fill the scroll pane's fixed 239-pixel width.
		jTableCategoriaSujetos
				.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);
		jTableCategoriaSujetos.setRowSelectionAllowed(false);
		// Together with row selection being off, this
		// means at most one cell is selected at a time.
		jTableCategoriaSujetos.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		// Reordering is disabled, so view and model column indices stay equal. Both the column-0
		// check in changeSelection and the one in isCellEditable therefore refer to the label
		// column.
		jTableCategoriaSujetos.getTableHeader().setReorderingAllowed(false);
		// JTable fires property changes for events such as starting or stopping a cell edit. Every
		// one of them is forwarded to the controller.
		jTableCategoriaSujetos.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(java.beans.PropertyChangeEvent evt) {
				jTableCategoriaSujetosPropertyChange(evt);
			}
		});
		jScrollPane1.setViewportView(jTableCategoriaSujetos);

		// al iniciar , centramos el texto
		if (null != this.controlador)
			this.controlador.centrarPintar_datos();

		// Right alignment keeps the number next to the percent-sign label.
		jFormattedTextFieldNivelConfianza
				.setHorizontalAlignment(javax.swing.JTextField.RIGHT);

		// The text is set directly rather than through setValue, so it is parsed by the formatter
		// only when the field commits.
		jFormattedTextFieldNivelConfianza.setText("95,0");

		// Mouse, focus and typed-key events on the field go to the controller's shared static
		// helpers, the same ones used for the spinner.
		jFormattedTextFieldNivelConfianza.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				IndicePosicionNivelConfianzaMouseClicked(evt);
			}
		});

		jFormattedTextFieldNivelConfianza.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				IndicePosicionNivelConfianzaFocusGained(evt);
			}

			public void focusLost(java.awt.event.FocusEvent evt) {
				IndicePosicionNivelConfianzaFocusLost(evt);
			}
		});

		jFormattedTextFieldNivelConfianza
				.addKeyListener(new java.awt.event.KeyAdapter() {

					public void keyTyped(java.awt.event.KeyEvent evt) {
						IndicePosicionNivelConfianzaKeyTyped(evt);
					}
				});

		// jPanel1 stacks jPanel2, jPanel3 and the confidence row on the left, with an 18-pixel gap
		// before the table's scroll pane on the right.
		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		// The confidence field is 49 pixels wide and the percent label 20. The scroll pane keeps
		// its 239-pixel width.
		jPanel1Layout
				.setHorizontalGroup(jPanel1Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								jPanel1Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel1Layout
														.createParallelGroup(
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																jPanel2,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addComponent(
																jPanel3,
																GroupLayout.Alignment.LEADING,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addGroup(
																javax.swing.GroupLayout.Alignment.LEADING,
																jPanel1Layout
																		.createSequentialGroup()
																		.addComponent(
																				jLabel6)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				jFormattedTextFieldNivelConfianza,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				49,
																				javax.swing.GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				jLabel7,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				20,
																				javax.swing.GroupLayout.PREFERRED_SIZE)))
										.addGap(18, 18, 18)
										.addComponent(
												jScrollPane1,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												239,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addGap(1, 1, 1)));
		// jPanel3 is fixed at 66 pixels high and jPanel2 takes the leftover height. The scroll
		// pane has a minimum of 0 and spans the full height of jPanel1 beside the stacked column.
		jPanel1Layout
				.setVerticalGroup(jPanel1Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel1Layout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(jPanel3,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												66,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												jPanel1Layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(jLabel6)
														.addComponent(
																jFormattedTextFieldNivelConfianza,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(jLabel7))
										.addGap(6, 6, 6))
						.addComponent(
								jScrollPane1,
								javax.swing.GroupLayout.Alignment.TRAILING,
								javax.swing.GroupLayout.PREFERRED_SIZE, 0,
								Short.MAX_VALUE));

		// The content pane puts jPanel1 above the button row.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// A flexible gap after Ocultar pushes Calcular, Limpiar and Cerrar to the right edge.
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.LEADING)
												.addGroup(
														layout.createSequentialGroup()
																.addComponent(
																		botonOcultar)
																		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																.addComponent(
																		botonCalcular)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(
																		botonLimpiar)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(
																		botonCerrar))
												.addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE))
								.addContainerGap()));
		// The buttons share a baseline 18 pixels below jPanel1.
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						GroupLayout.Alignment.TRAILING,
						layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addGap(18, 18, 18)
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.BASELINE)
												.addComponent(botonOcultar)
												.addComponent(botonCerrar)
												.addComponent(botonLimpiar)
												.addComponent(botonCalcular))
								.addContainerGap()));

		// Sizes the dialog from the preferred sizes above. The constructor centres the window only
		// after this.
		pack();
	}

	/**
	 * Forwards Calcular to the controller. Clicks that arrive before the controller exists are
	 * ignored.
	 */
	private void botonCalcularActionPerformed(java.awt.event.ActionEvent evt) {

		if (null != controlador)
			controlador.botonCalcularActionPerformed(evt);
	}

	/**
	 * The key handler is static on the controller class, but it is still skipped until the
	 * controller instance exists.
	 */
	private void botonCalcularKeyPressed(java.awt.event.KeyEvent evt) {

		if (null != this.controlador)
			IPUnaPoblacionIndicePosicionController.botonKeyPressed(evt);
	}

	/**
	 * Forwards Cerrar to the controller.
	 */
	private void botonCerrarActionPerformed(java.awt.event.ActionEvent evt) {
		if (null != controlador)
			controlador.botonCerrarActionPerformed(evt);
	}

	/**
	 * Uses the overload that takes the event. The constructor calls the no-argument version.
	 */
	private void botonLimpiarActionPerformed(java.awt.event.ActionEvent evt) {
		if (null != controlador)
			controlador.botonLimpiarActionPerformed(evt);
	}

	/**
	 * Limpiar, Cerrar and Ocultar key presses all go to the same static handler as Calcular's.
	 */
	private void botonLimpiarKeyPressed(java.awt.event.KeyEvent evt) {
		if (null != this.controlador)
			IPUnaPoblacionIndicePosicionController.botonKeyPressed(evt);
	}

	private void botonCerrarKeyPressed(java.awt.event.KeyEvent evt) {

		if (null != this.controlador)
			IPUnaPoblacionIndicePosicionController.botonKeyPressed(evt);
	}

	/**
	 * Ocultar is routed to the controller's botonReducirActionPerformed.
	 */
	private void botonOcultarActionPerformed(java.awt.event.ActionEvent evt) {
		if (null != controlador)
			controlador.botonReducirActionPerformed(evt);
	}

	/**
	 * Runs before DISPOSE_ON_CLOSE disposes the window, so the controller gets its chance to
	 * release its assistant.
	 */
	private void formWindowClosing(java.awt.event.WindowEvent evt) {

		if (null != controlador)
			controlador.liberarAsistente();
	}

	private void botonOcultarKeyPressed(java.awt.event.KeyEvent evt) {

		if (null != this.controlador)
			IPUnaPoblacionIndicePosicionController.botonKeyPressed(evt);
	}

	/**
	 * Forwards the menu item's action to the controller.
	 */
	private void menuVistaActionPerformed(java.awt.event.ActionEvent evt) {

		if (null != controlador)
			controlador.menuVistaActionPerformed(evt);
	}

	private void jSpinnerKCategoriasStateChanged(
			javax.swing.event.ChangeEvent evt) {

		if (null != controlador)
			controlador.menuVistaActionPerformed(evt);
	}

	/**
	 * Spinner focus gained and mouse clicks both go to seleccFormattedTextField.
	 */
	private void IndicePosicionNumeroCategoriasFocusGained(
			java.awt.event.FocusEvent evt) {

		if (null != this.controlador)
			IPUnaPoblacionIndicePosicionController.seleccFormattedTextField(evt);

	}

	/**
	 * Losing focus on the spinner uses the same static helper as the confidence field.
	 */
	private void IndicePosicionNumeroCategoriasFocusLost(
			java.awt.event.FocusEvent evt) {

		if (null != this.controlador)
			IPUnaPoblacionIndicePosicionController.jFormattedTextFieldFocusLost(evt);
	}

	/**
	 * Typed keys on the spinner go to jFormattedTextFieldKeyTyped.
	 */
	private void IndicePosicionNumeroCategoriasKeyTyped(
			java.awt.event.KeyEvent evt) {

		if (null != this.controlador)
			IPUnaPoblacionIndicePosicionController.jFormattedTextFieldKeyTyped(evt);
	}

	private void IndicePosicionNumeroCategoriasMouseClicked(
			java.awt.event.MouseEvent evt) {

		if (null != this.controlador)
			IPUnaPoblacionIndicePosicionController.seleccFormattedTextField(evt);
	}

	/**
	 * The handlers for the confidence field mirror the spinner's, calling the same static
	 * controller helpers for focus gained, focus lost, typed keys and clicks.
	 */
	private void IndicePosicionNivelConfianzaFocusGained(
			java.awt.event.FocusEvent evt) {
		if (null != this.controlador)
			IPUnaPoblacionIndicePosicionController.seleccFormattedTextField(evt);
	}

	private void IndicePosicionNivelConfianzaFocusLost(
			java.awt.event.FocusEvent evt) {
		if (null != this.controlador)
			IPUnaPoblacionIndicePosicionController.jFormattedTextFieldFocusLost(evt);
	}

	private void IndicePosicionNivelConfianzaKeyTyped(
			java.awt.event.KeyEvent evt) {
		if (null != this.controlador)
			IPUnaPoblacionIndicePosicionController.jFormattedTextFieldKeyTyped(evt);
	}

	private void IndicePosicionNivelConfianzaMouseClicked(
			java.awt.event.MouseEvent evt) {
		if (null != this.controlador)
			IPUnaPoblacionIndicePosicionController.seleccFormattedTextField(evt);
	}

	/**
	 * Forwards every table property change, including edit start and stop, to the controller.
	 */
	private void jTableCategoriaSujetosPropertyChange(
			java.beans.PropertyChangeEvent evt) {
		if (null != controlador)
			controlador.jTableCategoriaSujetosPropertyChange(evt);
	}

	/**
	 * The open-data button is routed to the controller's botonAutomaticoActionPerformed.
	 */
	private void jButtonAbrirDatosActionPerformed(java.awt.event.ActionEvent evt) {
		if (null != controlador)
			controlador.botonAutomaticoActionPerformed(evt);

	}

	/**
	 * Filter property changes reach the controller through jCheckBoxFiltroPropertyChanged.
	 */
	private void filtroPropertyChange(java.beans.PropertyChangeEvent evt) {
		if (null != controlador)
			controlador.jCheckBoxFiltroPropertyChanged(evt);
	}

	/**
	 * Key presses on the spinner are sent to the same static typed-key helper as typed keys. A
	 * single keystroke can therefore reach it once for each event.
	 */
	private void IndicePosicionNumeroCategoriasKeyPressed(
			java.awt.event.KeyEvent evt) {

		if (null != this.controlador)
			IPUnaPoblacionIndicePosicionController.jFormattedTextFieldKeyTyped(evt);

	}

	/**
	 * The warning button asks the controller to display its warning.
	 */
	private void jButtonAdvertenciaActionPerformed(java.awt.event.ActionEvent evt) {
		if (null != controlador)
			controlador.DisplayWarning();
	}
}
