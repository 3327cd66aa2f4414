/*
 * Builds a fixed-size Swing dialog for entering data into a table with the columns x, P1, lx, nLx
 * and ex. Around the table sit a category-count spinner, a choice between single ages and
 * five-year groups with an open-interval lower limit, a confidence-interval checkbox with its
 * level field, and four action buttons. The form does no calculation itself: each listener calls a
 * private handler, which passes the event to the ExpectativasSaludController instance or to static
 * helpers on it or on PluginController. Construction must follow a fixed order: title,
 * initComponents, header font, controller, traversal policy, reset through the Limpiar path, and
 * centring on the parent. The final controlador field is assigned once, after every listener is
 * wired, which is why the handlers guard on it.
 */
package dranevik.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import dranevik.interfaz.DranevikPlugin;
import dranevik.peldetro.DranevikBundle;

import rennevan.aplicacion.Aplicacion;

import caltaBex.formularios.PluginController;
import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/**
 * Formulario de expectativas de salud.
 */
public class ExpectativasSaludForm extends PluginForm {
	/**
	 * Control del formulario.
	 */
	private final ExpectativasSaludController controlador;

	/**
	 * Recursos de internacionalización.
	 */
	public static ResourceBundle bundle = DranevikBundle.getBundle();

	/**
	 * Fields without a modifier are visible to every class in dranevik.formularios. The private
	 * ones are used only inside this form.
	 */
	JButton    botonCalcular;
	JButton    botonCerrar;
	JButton    botonLimpiar;
	JButton    botonOcultar;
	/**
	 * Holds only the two age-grouping radio buttons, so selecting one clears the other. It is
	 * private because nothing outside the form needs the group itself.
	 */
	private ButtonGroup      buttonGroup1;
	JButton    jBBDefinirDatos;
	JButton    jButtonAbrirDatos;
	JCheckBox  jCBCalcIntConfianza;
	/**
	 * Lower limit of the open final age interval. It is built with the shared
	 * Formateador.formatoEnteros3 format, starts at 85 as a Long, and sends every property change
	 * to the controller.
	 */
	JFormattedTextField jFTFLimiteInferiorW;
	JLabel     jLNivelConfianza;
	JLabel     jLPorcentaje;
	private JLabel     jLabel4;
	private JLabel     jLabelAbrirDatos;
	private JLabel     jLabelK;
	JLabel     jLabelW;
	/**
	 * Confidence level in percent. It is built with a NumberFormat that allows one decimal and two
	 * integer digits, starts at 95.0 and starts disabled, together with its label and the % sign.
	 */
	JFormattedTextField jNivelConfianza;
	private JPanel     jPanel1;
	private JPanel     jPanel2;
	private JPanel     jPanelEntradaAutomatica;
	private JPanel     jPanelEntradaManual;
	private JPanel     jPanelGruposEdad;
	private JPanel     jPanelTabla;
	JRadioButton jRBEdadesSimples;
	JRadioButton jRBGruposEdadQuinquenales;
	JScrollPane  jScrollPaneTablaDatos;
	/**
	 * Number of categories, kept by a SpinnerNumberModel between 2 and 99. Value changes and focus
	 * changes on its editor field go to the controller.
	 */
	JSpinner     jSpinnerK;
	/**
	 * Plugin menu entry. Its text and name are the form title, and getPluginMenu returns it to the
	 * host.
	 */
	JMenuItem    menuVista;
	/**
	 * Data table, built as an anonymous JTable subclass so that selecting a cell starts editing it
	 * at once. Its model fixes the five column classes and which columns can be edited.
	 */
	JTable       tablaDatos;

	/***
	 * Constructor.
	 * @param parent
	 * @param modal
	 */
	public ExpectativasSaludForm(Frame parent, boolean modal) {
		// titulo is not declared in this class, so it comes from PluginForm. It can be assigned
		// only after the super constructor has run.
		super(parent, modal);
		// The title must be set before initComponents, which uses it for the menu item text, the
		// menu item name and the window title.
		this.titulo = DranevikPlugin.tituloExpectativasSalud;
		this.initComponents();
		// This replaces the 12-point header font set in initComponents with the dialog font at
		// 12.5 points. It has to run after initComponents, which creates the table.
		tablaDatos.getTableHeader().setFont(this.getFont().deriveFont((float) 12.5));
		// The controller is created only after every component exists. Until this assignment, each
		// event handler below sees a null controlador and does nothing, including events fired
		// while initComponents runs.
		this.controlador = new ExpectativasSaludController(this,parent);
		// The traversal policy is installed after initComponents, so every component it may cover
		// already exists.
		this.controlador.setPluginTransversalPolicy();
		// This resets the form through the same controller path as the Limpiar button, so the
		// dialog opens in the cleared state.
		this.controlador.botonLimpiarActionPerformed();
		// Centring relies on the size fixed by pack() at the end of initComponents.
		ColocarVentana pos = new com.rennevan.utils.swing.ColocarVentana();
		// ColocarVentana is created only to place the dialog relative to parent, using the size
		// that pack() fixed.
		pos.centrada(this, parent);
	}

	/**
	 * Devuelve la JMenuItem asociada al plugin.
	 * @return la JMenuItem asociada al plugin
	 */
	@Override
	public JMenuItem getPluginMenu() {
		// The menu item is created in initComponents, so it is non-null once the constructor has
		// returned.
		return this.menuVista;
	}

	/**
	 * @return the botonCalcular
	 */
	public JButton getBotonCalcular() {
		// Unlike the package-visible fields, the four action buttons can also be reached from
		// outside the package through these getters.
		return botonCalcular;
	}

	/**
	 * @return the botonCerrar
	 */
	public JButton getBotonCerrar() {
		return botonCerrar;
	}

	/**
	 * @return the botonOcultar
	 */
	public JButton getBotonOcultar() {
		return botonOcultar;
	}

	/**
	 * @return the botonLimpiar
	 */
	public JButton getBotonLimpiar() {
		return botonLimpiar;
	}

	/**
	 * Creates every component first, then sets fonts, texts, models and listeners, then nests
	 * GroupLayouts for jPanel1, the age-group panel, the manual and automatic entry panels,
	 * jPanel2 and the content pane, and ends with pack(). Each listener only calls a private
	 * handler of this class, so all routing to the controller lives in those handlers.
	 */
	private void initComponents() {

		jScrollPaneTablaDatos = new JScrollPane();
		// Selecting a cell puts it straight into edit mode with its text selected, so typing
		// replaces the value. A cell that cannot be edited passes the selection one column to the
		// right. With the canEdit array below, only column 0 is skipped, so clicking an x cell
		// lands on the P1 cell of the same row. The editor is cast to JTextField, so every
		// editable column must keep a text-field editor, as the default Integer and Double editors
		// are.
		tablaDatos = new JTable() {
			// super.changeSelection runs first, so the table's selection is already on the
			// requested cell before editing is attempted. When the cell cannot be edited, the
			// recursive call moves the selection to the next column.
			public void changeSelection(int row, int column, boolean toggle, boolean extend) {
				super.changeSelection(row, column, toggle, extend);
				// editCellAt returns true only when editing has started on that cell. Only then is
				// there an editor component whose text can be selected.
				if (editCellAt(row, column)) {
					((JTextField) this.getEditorComponent()).selectAll();
				} else
					changeSelection(row, column + 1, toggle, extend);
			}
		};;

		menuVista = new JMenuItem();
		buttonGroup1 = new javax.swing.ButtonGroup();
		jPanelTabla = new javax.swing.JPanel();
		botonOcultar = new javax.swing.JButton();
		botonCerrar = new javax.swing.JButton();
		botonLimpiar = new javax.swing.JButton();
		botonCalcular = new javax.swing.JButton();
		jPanel1 = new javax.swing.JPanel();
		jLabelK = new javax.swing.JLabel();
		jSpinnerK = new javax.swing.JSpinner();
		jPanel2 = new javax.swing.JPanel();
		jLabel4 = new javax.swing.JLabel();
		jBBDefinirDatos = new javax.swing.JButton();
		jPanelEntradaManual = new javax.swing.JPanel();
		jPanelGruposEdad = new javax.swing.JPanel();
		jRBEdadesSimples = new javax.swing.JRadioButton();
		jRBGruposEdadQuinquenales = new javax.swing.JRadioButton();
		jLabelW = new javax.swing.JLabel();
		// The format is passed to the constructor, so the field shows and parses its text through
		// that format from the start.
		jFTFLimiteInferiorW = new javax.swing.JFormattedTextField(Formateador.formatoEnteros3);
		jPanelEntradaAutomatica = new javax.swing.JPanel();
		jLabelAbrirDatos = new javax.swing.JLabel();
		jButtonAbrirDatos = new javax.swing.JButton();
		jCBCalcIntConfianza = new javax.swing.JCheckBox();
		jLNivelConfianza = new javax.swing.JLabel();
		// The confidence level always shows exactly one decimal and at most two integer digits.
		// For example, 95 is displayed as 95.0 with the locale's separator. Formatting drops
		// higher integer digits, so 100 would be shown as 00.0.
		NumberFormat nivelConfianzaFormat = NumberFormat.getNumberInstance();
		nivelConfianzaFormat.setMaximumFractionDigits(1);
		nivelConfianzaFormat.setMinimumFractionDigits(1);
		nivelConfianzaFormat.setMaximumIntegerDigits(2);
		// The field gets its formatter from nivelConfianzaFormat, so the one-decimal display is in
		// place before the default value is set further down.
		jNivelConfianza = new javax.swing.JFormattedTextField(nivelConfianzaFormat);
		jLPorcentaje = new javax.swing.JLabel();

		// Cells use plain Arial at 12 points. The header gets the same font here, but the
		// constructor replaces it later.
		tablaDatos.setFont(new Font("Arial", 0, 12));
		// There are five columns. The header array, types and canEdit are matched by index, so a
		// column added to one must be added to all three, or getColumnClass and isCellEditable
		// read past their arrays. The model starts with no rows.
		tablaDatos.setModel(new DefaultTableModel(new Object[][] {}, new String[] { "x",
				"<html>P<sub>1</sub></html>", "<html>l<sub>x</sub></html>",
				"<html><sub>n</sub>L<sub>x</sub></html>", "<html>e<sub>x</sub></html>" }) {
			// The annotation covers the raw Class array and the raw getColumnClass return type
			// used by this anonymous model.
			@SuppressWarnings("unchecked")
			Class[] types = new Class[] { Integer.class, Double.class, Integer.class,
					Integer.class, Double.class };
			// Only column 0, the x column, is read-only. This is the column the changeSelection
			// override skips.
			boolean[] canEdit = new boolean[] { false, true, true, true, true };

			public Class getColumnClass(int columnIndex) {
				return types[columnIndex];
			}

			// The result depends only on the column, so every row follows the same rule, including
			// rows added to the model later.
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit[columnIndex];
			}
		});
		// Selection works by column, limited to one contiguous range of columns at a time.
		tablaDatos.setColumnSelectionAllowed(true);
		// The Arial header font set here lasts only until the constructor replaces it with the
		// dialog font at 12.5 points.
		tablaDatos.getTableHeader().setFont(new Font("Arial", 0, 12));
		jScrollPaneTablaDatos.setViewportView(tablaDatos);
		tablaDatos.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

		menuVista.setText(titulo);
		menuVista.setName(titulo);
		// A click on the menu entry reaches the controller's menuVistaActionPerformed only after
		// the controller exists.
		menuVista.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuVistaActionPerformed(evt);
			}
		});

		javax.swing.GroupLayout jPanelTablaLayout = new javax.swing.GroupLayout(jPanelTabla);
		jPanelTabla.setLayout(jPanelTablaLayout);
		jPanelTablaLayout
				.setHorizontalGroup(jPanelTablaLayout.createParallelGroup(Alignment.LEADING)
						.addGap(0, 100, Short.MAX_VALUE)
		);
		jPanelTablaLayout
				.setVerticalGroup(jPanelTablaLayout.createParallelGroup(Alignment.LEADING)
						.addGap(0, 100, Short.MAX_VALUE)
		);

		// Closing the window disposes of the dialog instead of leaving it hidden.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		// The window title, the menu text and the menu name all come from the same titulo value.
		setTitle(titulo);
		// The icon is loaded from the classpath. getResource returns null when the resource is
		// absent, and the ImageIcon cannot then be built, so constructing the dialog fails.
		setIconImage(new ImageIcon(this.getClass().getResource("/dranevik/recursos/iconos/icono14x142.jpg")).getImage());
		// With resizing off, the dialog keeps the size computed by pack().
		setResizable(false);

		// Every visible text comes from the shared bundle. A missing key makes getString throw
		// MissingResourceException, which aborts construction of the form.
		botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text"));
		botonOcultar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonOcultarActionPerformed(evt);
			}
		});

		botonCerrar.setText(bundle.getString("LabelBotonCerrar.Text"));
		botonCerrar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonCerrarActionPerformed(evt);
			}
		});
		// The key listeners on the Cerrar, Limpiar, Calcular, Definir and Abrir buttons all reach
		// the same static ExpectativasSaludController.botonKeyPressed.
		botonCerrar.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				botonCerrarKeyPressed(evt);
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
				botonLimpiarKeyPressed(evt);
			}
		});

		botonCalcular.setText(bundle.getString("LabelBotonCalcular.Text"));
		botonCalcular.setToolTipText("");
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

		// jPanel1 holds only the category label and spinner, under a bold SansSerif 12 title.
		jPanel1.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderEstadoSalud.Text"), TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", Font.BOLD, 12)));

		jLabelK.setFont(new java.awt.Font("SansSerif", 0, 12));
		jLabelK.setText(bundle.getString("LabelNumeroCategorias.Text"));

		jSpinnerK.setFont(new Font("SansSerif", 0, 12));
		// The number of categories starts at 2, with a range of 2 to 99 in steps of 1. The model
		// rejects values outside that range.
		jSpinnerK.setModel(new SpinnerNumberModel(2, 2, 99, 1));
		// The ChangeListener fires on every committed value change, from the arrows or from typed
		// text. The controller receives each one.
		jSpinnerK.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				jSpinnerKStateChanged(evt);
			}
		});
		((JSpinner.DefaultEditor) jSpinnerK.getEditor()).getTextField().addFocusListener(new java.awt.event.FocusAdapter() {
			// Focus is tracked on the spinner's editor text field, because that field is what
			// receives keyboard focus. The cast needs a DefaultEditor, and the default editor for
			// a SpinnerNumberModel is one.
			public void focusGained(java.awt.event.FocusEvent evt) {
				jSpinnerKFocusGained(evt);
			}
			public void focusLost(java.awt.event.FocusEvent evt) {
				jSpinnerKFocusLost(evt);
			}
		});

		javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		// Horizontally: the label, a fixed 18-pixel gap, then the spinner at a fixed width of 41
		// pixels.
		jPanel1Layout.setHorizontalGroup(jPanel1Layout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
						jPanel1Layout.createSequentialGroup().addContainerGap()
								.addComponent(jLabelK).addGap(18, 18, 18)
								.addComponent(jSpinnerK, GroupLayout.PREFERRED_SIZE, 41,
										GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// Vertically: the label and spinner share a baseline row, and the spinner has a fixed
		// height of 25 pixels.
		jPanel1Layout.setVerticalGroup(jPanel1Layout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
						jPanel1Layout
								.createSequentialGroup()
								.addGroup(
										jPanel1Layout
												.createParallelGroup(
														javax.swing.GroupLayout.Alignment.BASELINE)
												.addComponent(jLabelK)
												.addComponent(jSpinnerK, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
												.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		jPanel2.setBorder(BorderFactory.createTitledBorder(""));

		// jLabel4 is right-aligned so that its text sits next to the Definir button, which follows
		// it in the same row.
		jLabel4.setFont(new java.awt.Font("SansSerif", 0, 12));
		jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel4.setText(bundle.getString("LabelTablaDatos.Text"));

		jBBDefinirDatos.setText(bundle.getString("LabelBotonDefinir.Text"));
		// Definir goes to the controller's jButDefTablaDeDatosActionPerformed.
		jBBDefinirDatos.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jBBDefinirDatosActionPerformed(evt);
			}
		});
		jBBDefinirDatos.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				jBBDefinirDatosKeyPressed(evt);
			}
		});

		// The manual entry panel only wraps jPanelGruposEdad at that panel's preferred size.
		jPanelEntradaManual.setBorder(BorderFactory.createTitledBorder(null,
				bundle.getString("TituloBordeEntradaManual.Text"), TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", Font.BOLD, 12)));

		jPanelGruposEdad.setBorder(BorderFactory.createTitledBorder(null,
				bundle.getString("TituloBorderGruposEdad.Text"), TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", Font.BOLD, 12)));

		// Both radio buttons share buttonGroup1, so once one is chosen the other is cleared. A
		// switch fires a DESELECTED event on one and a SELECTED event on the other, and both
		// events reach the same controller method.
		buttonGroup1.add(jRBEdadesSimples);
		jRBEdadesSimples.setFont(new Font("SansSerif", 0, 12));
		jRBEdadesSimples.setText(bundle.getString("LabelEdadesSimples.Text"));
		// An ItemListener, unlike an ActionListener, is called for both selection and deselection.
		// A switch between the two buttons therefore reaches the controller twice.
		jRBEdadesSimples.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jRBEdadesSimplesItemStateChanged(evt);
			}
		});
		// The radio buttons use the controller's instance method rbsKeyPressed, not the static
		// botonKeyPressed used by the plain buttons.
		jRBEdadesSimples.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				jRBEdadesSimplesKeyPressed(evt);
			}
		});

		buttonGroup1.add(jRBGruposEdadQuinquenales);
		jRBGruposEdadQuinquenales.setFont(new Font("SansSerif", 0, 12));
		jRBGruposEdadQuinquenales.setText(bundle.getString("LabelGruposQuinquenales.Text"));
		jRBGruposEdadQuinquenales.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jRBGruposEdadQuinquenalesItemStateChanged(evt);
			}
		});
		jRBGruposEdadQuinquenales.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				jRBGruposEdadQuinquenalesKeyPressed(evt);
			}
		});

		jLabelW.setFont(new Font("SansSerif", 0, 12));
		// The colon is added in code, so the bundle text for this key carries no trailing colon.
		jLabelW.setText(bundle.getString("LabelIntervalorFinalAbierto.Text") + ":");

		jFTFLimiteInferiorW.setHorizontalAlignment(SwingConstants.RIGHT);
		jFTFLimiteInferiorW.setFont(new Font("SansSerif", 0, 12));
		// The default value is 85. It is set before the property-change listener is attached, so
		// this initial value is never forwarded to the controller.
		jFTFLimiteInferiorW.setValue(85L);
		// Gaining focus calls the static PluginController.seleccFormattedTextField directly, so it
		// works even before the controller exists.
		jFTFLimiteInferiorW.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				jFTFLimiteInferiorWFocusGained(evt);
			}
			public void focusLost(java.awt.event.FocusEvent evt) {
				jFTFLimiteInferiorWFocusLost(evt);
			}
		});
		// The listener is registered without a property name. The controller therefore receives
		// every bound property change of the field, such as value and editValid, and it is left to
		// the controller to tell them apart by name.
		jFTFLimiteInferiorW.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
			public void propertyChange(java.beans.PropertyChangeEvent evt) {
				jFTFLimiteInferiorWPropertyChange(evt);
			}
		});
		// Typed keys go to a static PluginController helper that does not depend on controlador.
		jFTFLimiteInferiorW.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(java.awt.event.KeyEvent evt) {
				jFTFLimiteInferiorWKeyTyped(evt);
			}
		});

		javax.swing.GroupLayout jPanelGruposEdadLayout = new javax.swing.GroupLayout(
				jPanelGruposEdad);
		jPanelGruposEdad.setLayout(jPanelGruposEdadLayout);
		// Horizontally, the two radio buttons and jLabelW line up in one left-aligned column, and
		// the field follows at a fixed width of 30 pixels.
		jPanelGruposEdadLayout
				.setHorizontalGroup(jPanelGruposEdadLayout
						.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanelGruposEdadLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanelGruposEdadLayout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
														.addComponent( jRBEdadesSimples )
														.addGroup(
																jPanelGruposEdadLayout
																		.createSequentialGroup()
																		.addGroup(
																				jPanelGruposEdadLayout.createParallelGroup(Alignment.LEADING)
																				.addComponent(
																						jRBGruposEdadQuinquenales)
																				.addComponent(
																						jLabelW))
																		.addPreferredGap(ComponentPlacement.RELATED)
																		.addComponent(jFTFLimiteInferiorW, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)))
										.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// Vertically: single ages, then five-year groups, then the label and field sharing a
		// baseline.
		jPanelGruposEdadLayout
				.setVerticalGroup(jPanelGruposEdadLayout
						.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanelGruposEdadLayout
										.createSequentialGroup()
										.addComponent(jRBEdadesSimples)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(jRBGruposEdadQuinquenales)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(
												jPanelGruposEdadLayout
														.createParallelGroup(Alignment.BASELINE)
														.addComponent(jLabelW)
														.addComponent(jFTFLimiteInferiorW, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))));

		javax.swing.GroupLayout jPanelEntradaManualLayout = new javax.swing.GroupLayout(
				jPanelEntradaManual);
		jPanelEntradaManual.setLayout(jPanelEntradaManualLayout);
		// The manual panel keeps the age-group panel at its preferred size and leaves any extra
		// width as a trailing gap.
		jPanelEntradaManualLayout
				.setHorizontalGroup(jPanelEntradaManualLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(jPanelEntradaManualLayout.createSequentialGroup()
							.addContainerGap()
							.addComponent(jPanelGruposEdad, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		jPanelEntradaManualLayout
				.setVerticalGroup(jPanelEntradaManualLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(jPanelEntradaManualLayout.createSequentialGroup()
							.addComponent(jPanelGruposEdad, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// This title is drawn in bold Arial, while the other panel titles use bold SansSerif.
		jPanelEntradaAutomatica.setBorder(BorderFactory.createTitledBorder(null,
				bundle.getString("TituloBorderEntradaAutomática.Text"), TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", Font.BOLD, 12)));

		jLabelAbrirDatos.setFont(new java.awt.Font("SansSerif", 0, 12));
		jLabelAbrirDatos.setText(bundle.getString("LabelAbrirDatos.Text"));

		// Like the window icon, this image must be on the classpath, or the ImageIcon cannot be
		// built.
		jButtonAbrirDatos.setIcon(new ImageIcon(this.getClass().getResource("/dranevik/recursos/iconos/abrir_Pequeno.png")));
		// Abrir goes to the controller's botonAutomaticoActionPerformed.
		jButtonAbrirDatos.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonAbrirDatosActionPerformed(evt);
			}
		});
		jButtonAbrirDatos.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				jButtonAbrirDatosKeyPressed(evt);
			}
		});

		javax.swing.GroupLayout jPanelEntradaAutomaticaLayout = new javax.swing.GroupLayout(
				jPanelEntradaAutomatica);
		jPanelEntradaAutomatica.setLayout(jPanelEntradaAutomaticaLayout);
		// The label is followed by the open button at a fixed width of 39 pixels.
		jPanelEntradaAutomaticaLayout
				.setHorizontalGroup(jPanelEntradaAutomaticaLayout
						.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanelEntradaAutomaticaLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(jLabelAbrirDatos)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(jButtonAbrirDatos, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
										.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// A 46-pixel gap above and a gap of at least 47 pixels below put the label and button near
		// the vertical middle of the panel.
		jPanelEntradaAutomaticaLayout
				.setVerticalGroup(jPanelEntradaAutomaticaLayout
						.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanelEntradaAutomaticaLayout
										.createSequentialGroup()
										.addGap(46, 46, 46)
										.addGroup(
												jPanelEntradaAutomaticaLayout
														.createParallelGroup(Alignment.LEADING)
											.addComponent(
												jLabelAbrirDatos, GroupLayout.PREFERRED_SIZE,
												22, GroupLayout.PREFERRED_SIZE)
											.addComponent(jButtonAbrirDatos)).addContainerGap(47, Short.MAX_VALUE)));

		javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		// The parallel group is built with resizable set to false, so both rows get its width. The
		// upper row holds the manual and automatic panels side by side. The lower row holds
		// jLabel4 and the Definir button, which is fixed at 80 pixels, with a 114-pixel gap to its
		// right.
		jPanel2Layout
				.setHorizontalGroup(jPanel2Layout
						.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel2Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel2Layout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
														.addGroup(
																jPanel2Layout
																		.createSequentialGroup()
																		.addComponent(
																				jPanelEntradaManual, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(ComponentPlacement.RELATED)
																		.addComponent(jPanelEntradaAutomatica, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																		.addContainerGap())
														.addGroup(
																javax.swing.GroupLayout.Alignment.TRAILING,
																jPanel2Layout
																		.createSequentialGroup()
																		.addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																		.addPreferredGap(ComponentPlacement.RELATED)
																		.addComponent(jBBDefinirDatos, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
																		.addGap(114, 114, 114)))));
		// Both entry panels sit in a non-resizable parallel group with a maximum of
		// Short.MAX_VALUE. Each is stretched to the group's height, so they end up equally tall.
		// An unrelated gap separates them from the Definir row.
		jPanel2Layout
				.setVerticalGroup(jPanel2Layout
						.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel2Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel2Layout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.LEADING,
																false)
														.addComponent(jPanelEntradaAutomatica,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addComponent(jPanelEntradaManual,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE))
										.addPreferredGap(ComponentPlacement.UNRELATED)
										.addGroup(
												jPanel2Layout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(jLabel4)
														.addComponent(jBBDefinirDatos))
										.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// The checkbox, the level label, the level field and the % sign take their font name,
		// style and size from the Aplicacion settings, not from the fixed fonts used elsewhere in
		// the form.
		jCBCalcIntConfianza.setFont(new java.awt.Font(Aplicacion.getNombreLetra(),
				Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
		jCBCalcIntConfianza.setText(bundle.getString("LabelCalcularIntervalorsConfianza.Text")); // NOI18N
		jCBCalcIntConfianza.setHorizontalAlignment(SwingConstants.CENTER);
		// Checking or unchecking reaches the controller's jCBCalcIntConfianzaItemStateChanged.
		jCBCalcIntConfianza.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				jCBCalcIntConfianzaItemStateChanged(evt);
			}
		});

		jLNivelConfianza.setFont(new java.awt.Font(Aplicacion.getNombreLetra(),
				Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
		jLNivelConfianza.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		jLNivelConfianza.setText(bundle.getString("LabelNivelConfianza.Text")); // NOI18N
		// The confidence-level label, field and % sign start disabled, matching the initially
		// unchecked checkbox, whose change is forwarded to the controller.
		jLNivelConfianza.setEnabled(false);

		jNivelConfianza.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		// The field starts disabled along with its label and the % sign, so it takes no input
		// until it is enabled.
		jNivelConfianza.setEnabled(false);
		jNivelConfianza.setFont(new java.awt.Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
		// The default level is 95.0, a Double, as the formatter above expects for display.
		jNivelConfianza.setValue(95.0);
		// A mouse click is handled as well as focus gain, so clicking a field that already has
		// focus still reaches the selection helper.
		jNivelConfianza.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent evt) {
				jNivelConfianzaMouseClicked(evt);
			}
		});
		jNivelConfianza.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				jNivelConfianzaFocusGained(evt);
			}
			public void focusLost(java.awt.event.FocusEvent evt) {
				jNivelConfianzaFocusLost(evt);
			}
		});
		// Typed keys go to the static ExpectativasSaludController helper, but only once the
		// controller exists.
		jNivelConfianza.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(java.awt.event.KeyEvent evt) {
				jNivelConfianzaKeyTyped(evt);
			}
		});

		jLPorcentaje.setFont(new java.awt.Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
		jLPorcentaje.setHorizontalAlignment( SwingConstants.LEFT);
		jLPorcentaje.setText("%"); // NOI18N
		jLPorcentaje.setEnabled(false);
		// With the text placed left of any icon, the % sign stays directly after the level field.
		jLPorcentaje.setHorizontalTextPosition(SwingConstants.LEFT);

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The outer parallel group is built with resizable set to false, so jPanel1's row, jPanel2
		// and the button row share one width. In the first row the checkbox sits above a line with
		// a 30-pixel indent, the level label, the field at a fixed 36 pixels, and %. In the button
		// row a stretchable gap pushes Calcular, Limpiar and Cerrar to the right and leaves
		// Ocultar at the left.
		layout.setHorizontalGroup(layout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
												.addGroup(layout.createSequentialGroup()
												.addComponent(jPanel1,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
												.addGroup(layout.createParallelGroup(Alignment.LEADING)
												.addGroup(layout.createSequentialGroup()
														.addGap(30)
														.addComponent(jLNivelConfianza)
														.addPreferredGap(ComponentPlacement.RELATED)
														.addComponent(jNivelConfianza, GroupLayout.PREFERRED_SIZE,36, GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(ComponentPlacement.RELATED)
														.addComponent(jLPorcentaje))
														.addGroup(
																layout.createSequentialGroup()
																	.addPreferredGap(ComponentPlacement.RELATED)
																	.addComponent(jCBCalcIntConfianza)))
															)
													.addComponent(jPanel2,GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
												.addGroup(layout.createSequentialGroup()
											.addComponent(botonOcultar)
											.addPreferredGap(ComponentPlacement.RELATED,GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
											.addComponent(botonCalcular)
											.addPreferredGap(ComponentPlacement.UNRELATED)
											.addComponent(botonLimpiar)
											.addPreferredGap(ComponentPlacement.UNRELATED)
											.addComponent(botonCerrar))).addContainerGap()));
		// Vertically, the checkbox starts 12 pixels down with a fixed height of 18 pixels, and the
		// confidence row follows on a shared baseline beside jPanel1. jPanel2 takes any extra
		// height, and the four buttons share a baseline at the bottom.
		layout.setVerticalGroup(layout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						javax.swing.GroupLayout.Alignment.TRAILING,
						layout.createSequentialGroup().addContainerGap()
								.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
										.addGroup(layout.createSequentialGroup().addGap(12)
										.addComponent(jCBCalcIntConfianza, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(layout.createParallelGroup(Alignment.BASELINE)
												.addComponent(jNivelConfianza)
												.addComponent(jLPorcentaje)
												.addComponent(jLNivelConfianza,GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)))
										.addComponent(jPanel1,GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE))
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(jPanel2,GroupLayout.DEFAULT_SIZE,	GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE)
												.addPreferredGap(ComponentPlacement.RELATED)
									.addGroup(layout.createParallelGroup(Alignment.BASELINE)
											.addComponent(botonOcultar)
											.addComponent(botonCerrar)
											.addComponent(botonLimpiar)
											.addComponent(botonCalcular)).addContainerGap()));

		// pack() fixes the dialog size from the preferred sizes above. The constructor centres the
		// window using that size.
		pack();
	}

	/**
	 * Every handler checks controlador, because it is still null while initComponents builds the
	 * components and listeners can already fire.
	 */
	private void botonCalcularActionPerformed(java.awt.event.ActionEvent evt) {
		// Calcular reaches the controller's instance method with the original event.
		if (null != controlador)
			controlador.botonCalcularActionPerformed(evt);
	}

	/**
	 * The key handlers call a static controller method, but they are still skipped until the
	 * controller exists.
	 */
	private void botonCalcularKeyPressed(java.awt.event.KeyEvent evt) {
		// The event is passed on so that the static helper can act on the button that received the
		// key.
		if (null != controlador)
			ExpectativasSaludController.botonKeyPressed(evt);
	}

	private void botonCerrarActionPerformed(java.awt.event.ActionEvent evt) {
		// Cerrar goes to the controller. The dialog's own close box follows DISPOSE_ON_CLOSE and
		// does not pass through this handler.
		if (null != controlador)
			controlador.botonCerrarActionPerformed(evt);
	}

	private void botonLimpiarActionPerformed(java.awt.event.ActionEvent evt) {
		// The button calls the overload that takes the event. The constructor calls the overload
		// without arguments to reach the same cleared state.
		if (null != controlador)
			controlador.botonLimpiarActionPerformed(evt);
	}

	private void botonLimpiarKeyPressed(java.awt.event.KeyEvent evt) {
		if (null != controlador)
			ExpectativasSaludController.botonKeyPressed(evt);
	}

	private void botonCerrarKeyPressed(java.awt.event.KeyEvent evt) {
		if (null != controlador)
			ExpectativasSaludController.botonKeyPressed(evt);
	}

	/**
	 * The Ocultar button is routed to the controller's botonReducirActionPerformed.
	 */
	private void botonOcultarActionPerformed(java.awt.event.ActionEvent evt) {
		if (null != controlador)
			controlador.botonReducirActionPerformed(evt);
	}

	/**
	 * The menu entry is the only component here that is not inside the dialog, yet it is still
	 * guarded by the same null check.
	 */
	private void menuVistaActionPerformed(java.awt.event.ActionEvent evt) {
		if (null != controlador)
			controlador.menuVistaActionPerformed(evt);
	}

	private void jRBEdadesSimplesItemStateChanged(java.awt.event.ItemEvent evt) {
		// The handler passes on both SELECTED and DESELECTED events, so the controller can read
		// evt.getStateChange() to tell them apart.
		if (null != controlador)
			controlador.jRBEdadesItemStateChanged(evt);
	}

	private void jRBEdadesSimplesKeyPressed(java.awt.event.KeyEvent evt) {
		// Both radio buttons share rbsKeyPressed, so the event source is the only thing that tells
		// them apart there.
		if (null != controlador)
			controlador.rbsKeyPressed(evt);
	}

	/**
	 * This calls the same controller method as jRBEdadesSimples; the event source identifies which
	 * button changed.
	 */
	private void jRBGruposEdadQuinquenalesItemStateChanged(java.awt.event.ItemEvent evt) {
		if (null != controlador)
			controlador.jRBEdadesItemStateChanged(evt);
	}

	private void jRBGruposEdadQuinquenalesKeyPressed(java.awt.event.KeyEvent evt) {
		if (null != controlador)
			controlador.rbsKeyPressed(evt);
	}

	/**
	 * There is no null check here: this static helper does not use controlador.
	 */
	private void jFTFLimiteInferiorWFocusGained(java.awt.event.FocusEvent evt) {
		PluginController.seleccFormattedTextField(evt);
	}

	private void jFTFLimiteInferiorWFocusLost(java.awt.event.FocusEvent evt) {
	}

	private void jFTFLimiteInferiorWPropertyChange(java.beans.PropertyChangeEvent evt) {
		// Value changes set from code after construction also come back through this path, because
		// the listener does not filter by source.
		if (null != controlador)
			controlador.jFTFLimiteInferiorWPropertyChange(evt);
	}

	/**
	 * There is no null check here: this static helper does not use controlador.
	 */
	private void jFTFLimiteInferiorWKeyTyped(java.awt.event.KeyEvent evt) {
		// This is the same helper the confidence-level field reaches through
		// ExpectativasSaludController, but here it runs even before controlador is set.
		PluginController.jFormattedTextFieldKeyTyped(evt);
	}

	private void jButtonAbrirDatosActionPerformed(java.awt.event.ActionEvent evt) {
		// The open button is the automatic entry path, as opposed to Definir in the manual row.
		if (null != controlador)
			controlador.botonAutomaticoActionPerformed(evt);
	}

	private void jButtonAbrirDatosKeyPressed(java.awt.event.KeyEvent evt) {
		if (null != controlador)
			ExpectativasSaludController.botonKeyPressed(evt);
	}

	private void jSpinnerKStateChanged(javax.swing.event.ChangeEvent evt) {
		// Value changes from the arrows and from committed text both end here and go to the
		// controller.
		if (null != controlador)
			controlador.jSpinnerKStateChanged(evt);
	}

	private void jSpinnerKFocusGained(java.awt.event.FocusEvent evt) {
		if (null != controlador)
			controlador.jSpinnerKFocusGained(evt);
	}

	private void jSpinnerKFocusLost(java.awt.event.FocusEvent evt) {
		// Focus loss is reported from the spinner's editor text field, not from the spinner,
		// because that field is where the listener is attached.
		if (null != controlador)
			controlador.jSpinnerKFocusLost(evt);
	}

	private void jBBDefinirDatosActionPerformed(java.awt.event.ActionEvent evt) {
		// The controller method has a different name from this handler.
		if (null != controlador)
			controlador.jButDefTablaDeDatosActionPerformed(evt);
	}

	private void jBBDefinirDatosKeyPressed(java.awt.event.KeyEvent evt) {
		if (null != controlador)
			ExpectativasSaludController.botonKeyPressed(evt);
	}

	private void jCBCalcIntConfianzaItemStateChanged(java.awt.event.ItemEvent evt) {
		// The checkbox starts unchecked and initComponents does not change it, so no item event is
		// lost to the null check during construction.
		if (null != controlador)
			controlador.jCBCalcIntConfianzaItemStateChanged(evt);
	}

	/**
	 * A click and a gain of focus call the same static helper on the confidence-level field.
	 */
	private void jNivelConfianzaMouseClicked(java.awt.event.MouseEvent evt) {
		// The click is forwarded only after the controller exists, unlike the lower-limit field's
		// focus helper, which is called without that check.
		if (null != controlador)
			ExpectativasSaludController.seleccFormattedTextField(evt);
	}

	private void jNivelConfianzaFocusGained(java.awt.event.FocusEvent evt) {
		if (null != controlador)
			ExpectativasSaludController.seleccFormattedTextField(evt);
	}

	/**
	 * Losing focus calls a static helper here, unlike jFTFLimiteInferiorW, whose focus-lost
	 * handler forwards nothing.
	 */
	private void jNivelConfianzaFocusLost(java.awt.event.FocusEvent evt) {
		if (null != controlador)
			ExpectativasSaludController.jFormattedTextFieldFocusLost(evt);
	}

	private void jNivelConfianzaKeyTyped(java.awt.event.KeyEvent evt) {
		// Every jNivelConfianza handler calls a static method, yet each one is still skipped until
		// controlador has been assigned.
		if (null != controlador)
			ExpectativasSaludController.jFormattedTextFieldKeyTyped(evt);
	}

}
