/*
 * Builds the Swing window for the indirect rate-adjustment view and forwards the user's actions to
 * a MiraTraIndirectoController created right after the components exist. The constructor first
 * sets the title, then builds and lays out the components in initComponents. It then creates the
 * controller, subscribes it to the case table's model and centres the window on its parent.
 * Listeners only forward events, and they skip them while the controller field is still null. The
 * component fields are package-private, so the controller class, which sits in the same package,
 * can reach them directly.
 */
package miraTra.formularios;

import miraTra.interfaz.PluginAjusteDeTasas;
import miraTra.peldetro.AjusteDeTasasBundle;

import com.rennevan.utils.swing.ColocarVentana;

import rennevan.aplicacion.Aplicacion;

import caltaBex.formularios.PluginForm;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

/**
 * Clase del formulario de la vista del método de ajuste de tasas indirecto.
 * Los paneles de entrada manual y automática los rellena el controlador según
 * el modo (tasas estándar comunes o propias de cada población); la tabla de
 * casos se muestra en un diálogo aparte.
 */
@SuppressWarnings("serial")
public class MiraTraIndirectoForm extends PluginForm {

	/**
	 * Resolved once per instance; field initializers run before the constructor body, so
	 * initComponents can already read its texts from it.
	 */
	private ResourceBundle bundle = AjusteDeTasasBundle.getBundle();

	/**
	 * Package-private so code in this package, such as the controller, can reach the components
	 * without getters; only four buttons and the menu item also have public accessors.
	 */
	JButton botonAutomatico;
	JButton botonAutomatico2;
	JButton botonCalcular;
	JButton botonCerrar;
	JButton botonLimpiar;
	JButton botonOcultar;
	JButton jButDefTablaDatos;
	JButton jBBDefinirCasos;
	JCheckBox checkTasaXPoblacion;
	JCheckBox jCBCalcIntConfianza;
	JComboBox<String> jComboTasas;
	JLabel jLNivelConfianza;
	JLabel jLPorcentaje;
	JLabel labelAuto2;
	JFormattedTextField jNivelConfianza;
	JSpinner jSpinnerIntervalos;
	JSpinner jSpinnerTasas;
	/** Tabla de casos: una fila por población (etiqueta y casos observados) */
	JTable entradaJTable;
	JScrollPane jScrollPaneTablaCasos;
	JPanel jPanel1;
	/** Paneles que el controlador vacía y vuelve a llenar (BoxLayout vertical) */
	JPanel jPanelEntradaAutomatica;
	JPanel jPanelEntradaManual;
	JPanel jPanelPoblacionesEstudio;
	JPanel jPanelTasaEstandar;
	JPanel jPanelSpinnerTasas;
	JPanel jPanelSpinnerIntervalos;
	JMenuItem menuVista;

	private JPanel jPanel2;
	private JPanel jPanel4;
	private JPanel jPanelDatos;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel7;
	private JLabel jLabel8;
	private JLabel jLabel9;

	/**
	 * Stays null until the controller's constructor returns near the end of the form's
	 * constructor; every listener below tests it, so events fired during initComponents or while
	 * the controller is being built are dropped.
	 */
	private MiraTraIndirectoController controlador;

	/**
	 * El controlador deja el formulario en su estado inicial al crearse; después
	 * escucha los cambios de la tabla de casos para renombrar las poblaciones.
	 */
	public MiraTraIndirectoForm(Frame parent, boolean modal) {
		super(parent, modal);
		// Must be set before initComponents, which copies titulo into the window title and into
		// the menu item's text and name.
		titulo = PluginAjusteDeTasas.tituloMiraTraIndirecto;
		initComponents();
		// The controller receives the fully built form and the parent frame, so every component
		// already exists when its constructor runs.
		controlador = new MiraTraIndirectoController(this, parent);
		// Attached to the model installed in initComponents; if that model were replaced through
		// setModel, the new one would need the listener added again.
		entradaJTable.getModel().addTableModelListener(controlador);
		// Runs after pack in initComponents, so the window already has its final size when it is
		// positioned against the parent.
		new ColocarVentana().centrada(this, parent);
	}

	/**
	 * Menu entry carrying the window title; selecting it calls the controller's
	 * menuVistaActionPerformed.
	 */
	public JMenuItem getPluginMenu() {
		return menuVista;
	}

	/**
	 * Accessors for the bottom-row buttons; botonOcultar's click goes to the controller's
	 * botonReducirActionPerformed.
	 */
	public JButton getBotonCalcular() {return botonCalcular;}
	public JButton getBotonCerrar() {return botonCerrar;}
	public JButton getBotonOcultar() {return botonOcultar;}
	public JButton getBotonLimpiar() {return botonLimpiar;}

	/**
	 * Creates every component, takes texts from the bundle and fonts from the application
	 * settings, attaches forwarding listeners and builds three GroupLayouts (entry panel, options
	 * panel and content pane) before pack sizes the window; it is called only from the
	 * constructor, before the controller exists.
	 */
	private void initComponents() {
		// Regular font for labels and controls uses the application's face, style and size;
		// fuenteTitulo keeps face and size but forces bold, and is used only for the titled
		// borders.
		Font fuente = new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue());
		Font fuenteTitulo = new Font(Aplicacion.getNombreLetra(), Font.BOLD, Aplicacion.getTamanoLetra().intValue());

		menuVista = new JMenuItem();
		jPanel1 = new JPanel();
		jPanel2 = new JPanel();
		jPanel4 = new JPanel();
		jPanelDatos = new JPanel();
		jPanelEntradaAutomatica = new JPanel();
		jPanelEntradaManual = new JPanel();
		jPanelPoblacionesEstudio = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		jPanelTasaEstandar = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		jPanelSpinnerTasas = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		jPanelSpinnerIntervalos = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		checkTasaXPoblacion = new JCheckBox();
		jLabel1 = new JLabel();
		jLabel2 = new JLabel();
		jLabel3 = new JLabel();
		jLabel7 = new JLabel();
		jLabel8 = new JLabel();
		jLabel9 = new JLabel();
		labelAuto2 = new JLabel();
		jSpinnerTasas = new JSpinner();
		jSpinnerIntervalos = new JSpinner();
		botonAutomatico = new JButton();
		botonAutomatico2 = new JButton();
		jButDefTablaDatos = new JButton();
		jBBDefinirCasos = new JButton();
		jCBCalcIntConfianza = new JCheckBox();
		jLNivelConfianza = new JLabel();
		// Una cifra decimal y dos enteras como máximo: 95 se muestra 95,0 o 95.0 según el idioma
		NumberFormat nivelConfianzaFormat = NumberFormat.getNumberInstance();
		nivelConfianzaFormat.setMaximumFractionDigits(1);
		nivelConfianzaFormat.setMinimumFractionDigits(1);
		nivelConfianzaFormat.setMaximumIntegerDigits(2);
		// The formatter follows the default locale for separators and parsing; a
		// JFormattedTextField by default commits a parsable edit on focus loss and reverts an
		// unparsable one.
		jNivelConfianza = new JFormattedTextField(nivelConfianzaFormat);
		jLPorcentaje = new JLabel();
		jComboTasas = new JComboBox<String>();
		entradaJTable = new JTable();
		jScrollPaneTablaCasos = new JScrollPane();
		botonOcultar = new JButton();
		botonCerrar = new JButton();
		botonLimpiar = new JButton();
		botonCalcular = new JButton();

		menuVista.setText(titulo);
		menuVista.setName(titulo);
		menuVista.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (null != controlador) {
					controlador.menuVistaActionPerformed(evt);
				}
			}
		});

		// The listener added below runs on the close request before this disposal happens, so
		// liberarAsistente is called while the window still exists.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setTitle(titulo);
		// Loaded from the classpath; if the resource were absent, getResource would return null
		// and the ImageIcon constructor would throw, aborting construction, and the same holds for
		// the button icons below.
		setIconImage(new ImageIcon(getClass().getResource("/miraTra/recursos/iconos/icono14x142.jpg")).getImage());
		// Together with setResizable(false), the user cannot change the size; pack at the end
		// enlarges the packed size to at least 548 by 399 pixels if the layout asks for less.
		setMinimumSize(new Dimension(548, 399));
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				if (null != controlador) {
					controlador.liberarAsistente();
				}
			}
		});

		// Modo de las tasas estándar: comunes a todas las poblaciones o propias de cada una
		jPanel4.setBorder(BorderFactory.createEtchedBorder());
		checkTasaXPoblacion.setFont(fuente);
		checkTasaXPoblacion.setText(bundle.getString("LabelTasaXPoblacion.Text"));
		// Fires once for each change of the box, and evt.getStateChange() tells SELECTED from
		// DESELECTED.
		checkTasaXPoblacion.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				if (null != controlador) {
					controlador.checkTasaXPoblacionItemStateChanged(evt);
				}
			}
		});
		jPanel4.add(checkTasaXPoblacion);

		// Entrada manual: número de poblaciones (1..750) y de intervalos (1..50)
		jPanelEntradaManual.setLayout(new BoxLayout(jPanelEntradaManual, BoxLayout.Y_AXIS));
		jPanelEntradaManual.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelEntradaManual.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, fuenteTitulo));
		jLabel8.setFont(fuente);
		jLabel8.setText(bundle.getString("LabelNumTasasAjustar.Text"));
		jSpinnerTasas.setFont(fuente);
		// Starts at 1 and steps by 1; the spinner's editor rejects typed values outside 1 to 750
		// and keeps the last valid value.
		jSpinnerTasas.setModel(new SpinnerNumberModel(1, 1, 750, 1));
		// A fixed preferred size keeps the spinner the same width in its right-aligned FlowLayout
		// row, whatever number it shows.
		jSpinnerTasas.setPreferredSize(new Dimension(50, 20));
		jSpinnerTasas.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				if (null != controlador) {
					controlador.jSpinnerTasasStateChanged(evt);
				}
			}
		});
		jSpinnerTasas.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				if (null != controlador) {
					controlador.jSpinnerTasasFocusGained(evt);
				}
			}
			public void focusLost(FocusEvent evt) {
				if (null != controlador) {
					controlador.jSpinnerTasasFocusLost(evt);
				}
			}
		});
		jPanelSpinnerTasas.add(jLabel8);
		jPanelSpinnerTasas.add(jSpinnerTasas);
		jLabel7.setFont(fuente);
		jLabel7.setText(bundle.getString("LabelNumIntervalos.Text"));
		jSpinnerIntervalos.setFont(fuente);
		// Empieza en 2, como las dos filas de la tabla de datos del controlador
		jSpinnerIntervalos.setModel(new SpinnerNumberModel(2, 1, 50, 1));
		jSpinnerIntervalos.setPreferredSize(new Dimension(50, 20));
		// Same forwarding pattern as the population spinner: value changes go to one controller
		// method, focus entry and exit to two others.
		jSpinnerIntervalos.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				if (null != controlador) {
					controlador.jSpinnerIntervalosStateChanged(evt);
				}
			}
		});
		jSpinnerIntervalos.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				if (null != controlador) {
					controlador.jSpinnerIntervalosFocusGained(evt);
				}
			}
			public void focusLost(FocusEvent evt) {
				if (null != controlador) {
					controlador.jSpinnerIntervalosFocusLost(evt);
				}
			}
		});
		jPanelSpinnerIntervalos.add(jLabel7);
		jPanelSpinnerIntervalos.add(jSpinnerIntervalos);

		// Entrada automática: poblaciones de estudio y, con tasas comunes, tasas estándar
		jPanelEntradaAutomatica.setLayout(new BoxLayout(jPanelEntradaAutomatica, BoxLayout.Y_AXIS));
		jPanelEntradaAutomatica.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelEntradaAutomatica.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, fuenteTitulo));
		jLabel2.setFont(fuente);
		jLabel2.setText(bundle.getString("LabelAbrirPoblacionesEstudio.Text"));
		// Icon-only button; its caption is jLabel2, placed beside it in jPanelPoblacionesEstudio.
		botonAutomatico.setIcon(new ImageIcon(getClass().getResource("/miraTra/recursos/iconos/abrir_Pequeno.png")));
		botonAutomatico.setToolTipText("");
		botonAutomatico.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (null != controlador) {
					controlador.botonAutomaticoActionPerformed(evt);
				}
			}
		});
		jPanelPoblacionesEstudio.add(jLabel2);
		jPanelPoblacionesEstudio.add(botonAutomatico);
		// Unlike jLabel2, labelAuto2 and botonAutomatico2 are package-private fields, so the
		// controller can reach the standard-rate row on its own, as well as its panel
		// jPanelTasaEstandar.
		labelAuto2.setFont(fuente);
		labelAuto2.setText(bundle.getString("LabelAbrirTasaEstandar.Text"));
		botonAutomatico2.setIcon(new ImageIcon(getClass().getResource("/miraTra/recursos/iconos/abrir_Pequeno.png")));
		botonAutomatico2.setToolTipText("");
		botonAutomatico2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (null != controlador) {
					controlador.botonAutomatico2ActionPerformed(evt);
				}
			}
		});
		jPanelTasaEstandar.add(labelAuto2);
		jPanelTasaEstandar.add(botonAutomatico2);

		// Botones que abren las tablas de datos (tasas y poblaciones) y de casos
		jLabel1.setFont(fuente);
		jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel1.setText(bundle.getString("LabelTablaDatos.Text"));
		jButDefTablaDatos.setText(bundle.getString("LabelBotonDefinir.Text"));
		jButDefTablaDatos.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (null != controlador) {
					controlador.jButDefTablaDatosActionPerformed(evt);
				}
			}
		});
		jLabel9.setFont(fuente);
		jLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel9.setText(bundle.getString("LabelTablaCasos.Text"));
		// Both Definir buttons share one bundle text and differ only in the controller method they
		// call.
		jBBDefinirCasos.setText(bundle.getString("LabelBotonDefinir.Text"));
		jBBDefinirCasos.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (null != controlador) {
					controlador.jButDefTablaDeCasosActionPerformed(evt);
				}
			}
		});

		// Tabla de casos; el controlador la lleva a su diálogo al pulsar jBBDefinirCasos
		entradaJTable.setFont(fuente);
		// One starting row holds population label "1" with 0 cases; the anonymous model reports
		// column classes, so JTable uses a text editor for the label and an integer editor with a
		// right-aligned renderer for the cases.
		entradaJTable.setModel(new DefaultTableModel(new Object[][]{{"1", 0}},
				new String[]{bundle.getString("TituloCabeceraPoblacion.Text"), bundle.getString("LabelCasos.Text")}) {
			// Indexed like the two header names; adding a column means extending this array, or
			// getColumnClass throws for the new index.
			Class[] types = new Class[]{String.class, Integer.class};

			@Override
			public Class getColumnClass(int columnIndex) {
				return types[columnIndex];
			}
		});
		// Keeps the view column order equal to the model order, so on screen column 0 is always
		// the population and column 1 the cases.
		entradaJTable.getTableHeader().setReorderingAllowed(false);
		// Stops the cell editor when focus leaves the table, so a value typed just before clicking
		// elsewhere is committed to the model, or dropped if invalid, and reaches the model
		// listener.
		entradaJTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		jScrollPaneTablaCasos.setViewportView(entradaJTable);

		jPanel2.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, fuente));
		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		// The manual and automatic panels sit side by side and share extra width; below them,
		// aligned to the trailing edge, come the two label-and-Definir pairs, with the buttons
		// fixed at 80 pixels and 30 pixels between the pairs.
		jPanel2Layout.setHorizontalGroup(jPanel2Layout.createSequentialGroup().addContainerGap()
				.addGroup(jPanel2Layout.createParallelGroup(Alignment.TRAILING)
						.addGroup(jPanel2Layout.createSequentialGroup()
								.addComponent(jPanelEntradaManual, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(jPanelEntradaAutomatica, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addGroup(jPanel2Layout.createSequentialGroup()
								.addComponent(jLabel1)
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addComponent(jButDefTablaDatos, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
								.addGap(30, 30, 30)
								.addComponent(jLabel9)
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addComponent(jBBDefinirCasos, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap());
		// Both entry panels share one row and may grow in height; the Definir row below is aligned
		// on the text baseline.
		jPanel2Layout.setVerticalGroup(jPanel2Layout.createSequentialGroup().addContainerGap()
				.addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
						.addComponent(jPanelEntradaManual, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(jPanelEntradaAutomatica, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
						.addComponent(jLabel1).addComponent(jButDefTablaDatos)
						.addComponent(jLabel9).addComponent(jBBDefinirCasos))
				.addContainerGap());

		// Intervalos de confianza opcionales y base de las tasas
		jPanelDatos.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelDatos.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, fuenteTitulo));
		jCBCalcIntConfianza.setFont(fuente);
		jCBCalcIntConfianza.setText(bundle.getString("LabelCalcularIC.Text"));
		jCBCalcIntConfianza.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				if (null != controlador) {
					controlador.jCBCalcIntConfianzaItemStateChanged(evt);
				}
			}
		});
		jLNivelConfianza.setFont(fuente);
		jLNivelConfianza.setHorizontalAlignment(SwingConstants.RIGHT);
		jLNivelConfianza.setText(bundle.getString("LabelNivelConfianza.Text"));
		// The level label, the field and the percent sign start disabled, and nothing in this
		// class enables them.
		jLNivelConfianza.setEnabled(false);
		jNivelConfianza.setHorizontalAlignment(SwingConstants.RIGHT);
		jNivelConfianza.setFont(fuente);
		jNivelConfianza.setEnabled(false);
		jNivelConfianza.setValue(95.0);
		// Clicks and focus changes call static controller methods, yet the calls are still skipped
		// while the controller field is null.
		jNivelConfianza.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				if (null != controlador) {
					MiraTraIndirectoController.seleccFormattedTextField(evt);
				}
			}
		});
		jNivelConfianza.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				if (null != controlador) {
					MiraTraIndirectoController.seleccFormattedTextField(evt);
				}
			}
			public void focusLost(FocusEvent evt) {
				if (null != controlador) {
					MiraTraIndirectoController.jFormattedTextFieldFocusLost(evt);
				}
			}
		});
		// Key listeners run before the field's own key bindings, so each typed character reaches
		// jFormattedTextFieldKeyTyped before the text field inserts it.
		jNivelConfianza.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent evt) {
				if (null != controlador) {
					MiraTraIndirectoController.jFormattedTextFieldKeyTyped(evt);
				}
			}
		});
		jLPorcentaje.setFont(fuente);
		jLPorcentaje.setText("%");
		jLPorcentaje.setEnabled(false);
		jLabel3.setFont(fuente);
		jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel3.setText(bundle.getString("LabelTasasPor.Text"));
		// No listener is attached to the combo; a DefaultComboBoxModel built from items selects
		// its first entry, 100, at the start.
		jComboTasas.setFont(fuente);
		// Base de las tasas: el controlador toma como exponente el índice elegido más 2
		jComboTasas.setModel(new DefaultComboBoxModel<String>(new String[] {String.valueOf(100), String.valueOf(1000), String.valueOf(10000), String.valueOf(100000), String.valueOf(1000000)}));
		GroupLayout jPanelDatosLayout = new GroupLayout(jPanelDatos);
		jPanelDatos.setLayout(jPanelDatosLayout);
		// Fixed 33-pixel margins sit at the left and right; the gap before the rate label prefers
		// 40 pixels and takes any extra width, which pushes the label and combo to the right.
		jPanelDatosLayout.setHorizontalGroup(jPanelDatosLayout.createSequentialGroup().addGap(33, 33, 33)
				.addGroup(jPanelDatosLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(jCBCalcIntConfianza)
						.addGroup(jPanelDatosLayout.createSequentialGroup()
								.addComponent(jLNivelConfianza)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(jNivelConfianza, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(jLPorcentaje)))
				.addPreferredGap(ComponentPlacement.RELATED, 40, Short.MAX_VALUE)
				.addComponent(jLabel3)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(jComboTasas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addGap(33, 33, 33));
		// The first row centres the confidence checkbox with the rate label and combo; the level
		// field row follows underneath.
		jPanelDatosLayout.setVerticalGroup(jPanelDatosLayout.createSequentialGroup()
				.addGroup(jPanelDatosLayout.createParallelGroup(Alignment.CENTER)
						.addComponent(jCBCalcIntConfianza).addComponent(jLabel3)
						.addComponent(jComboTasas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(jPanelDatosLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(jLNivelConfianza).addComponent(jNivelConfianza).addComponent(jLPorcentaje))
				.addContainerGap());

		// Ocultar forwards to botonReducirActionPerformed; the other three bottom buttons forward
		// to handlers named after them.
		botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text"));
		botonOcultar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (null != controlador) {
					controlador.botonReducirActionPerformed(evt);
				}
			}
		});
		botonCerrar.setText(bundle.getString("LabelBotonCerrar.Text"));
		botonCerrar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (null != controlador) {
					controlador.botonCerrarActionPerformed(evt);
				}
			}
		});
		botonLimpiar.setText(bundle.getString("LabelBotonLimpiar.Text"));
		botonLimpiar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (null != controlador) {
					controlador.botonLimpiarActionPerformed(evt);
				}
			}
		});
		botonCalcular.setText(bundle.getString("LabelBotonCalcular.Text"));
		botonCalcular.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (null != controlador) {
					controlador.botonCalcularActionPerformed(evt);
				}
			}
		});
		// Todos los botones comparten el manejo de teclado del controlador
		KeyAdapter teclaBoton = new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				if (null != controlador) {
					MiraTraIndirectoController.botonKeyPressed(evt);
				}
			}
		};
		// The two file-open buttons, the two Definir buttons and the four bottom-row buttons all
		// receive the same adapter, which keeps no state, so each key press on a focused button
		// reaches botonKeyPressed.
		for (JButton boton : new JButton[] {botonAutomatico, botonAutomatico2, jButDefTablaDatos, jBBDefinirCasos,
				botonOcultar, botonCalcular, botonLimpiar, botonCerrar}) {
			boton.addKeyListener(teclaBoton);
		}

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Every panel fills the window width; in the bottom row, a gap that prefers 262 pixels and
		// can grow separates Ocultar at the left from Calcular, Limpiar and Cerrar at the right.
		layout.setHorizontalGroup(layout.createSequentialGroup().addContainerGap()
				.addGroup(layout.createParallelGroup(Alignment.LEADING)
						.addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(jPanelDatos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGroup(Alignment.TRAILING, layout.createSequentialGroup()
								.addComponent(botonOcultar)
								.addPreferredGap(ComponentPlacement.RELATED, 262, Short.MAX_VALUE)
								.addComponent(botonCalcular)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(botonLimpiar)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(botonCerrar)))
				.addContainerGap());
		// The checkbox panel and the options panel stay at their preferred height, so only the
		// central entry panel absorbs extra height.
		layout.setVerticalGroup(layout.createSequentialGroup().addContainerGap()
				.addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(Alignment.BASELINE)
						.addComponent(botonCerrar).addComponent(botonLimpiar)
						.addComponent(botonCalcular).addComponent(botonOcultar))
				.addContainerGap());
		// Sizes the window to the layout's preferred size, enlarged to the minimum set above; it
		// must come last so every component is already in place.
		pack();
	}
}
