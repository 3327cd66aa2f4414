/*
 * Builds a Swing dialog, a PluginForm subclass, for setting up a direct rate adjustment. The user
 * picks whether to work with cases or rates, then sets the number of rates (1 to 750) and
 * intervals (1 to 50) by hand or opens input through two file buttons. They also choose a rate
 * multiplier from 100 to 1000000 and an optional confidence level, then calculate, clear, hide or
 * close. The constructor runs initComponents first, then swaps in translated combo items, creates
 * MiraTraDirectoController, installs its focus order, resets the fields and centres the window
 * over the parent. Every component listener routes to a private handler, and most handlers forward
 * to the controller's instance methods or static helpers only after checking controlador, so
 * events raised before the controller exists are dropped.
 */
package miraTra.formularios;

import miraTra.interfaz.PluginAjusteDeTasas;
import miraTra.peldetro.AjusteDeTasasBundle;

import com.rennevan.utils.swing.ColocarVentana;

import rennevan.aplicacion.Aplicacion;

import caltaBex.formularios.PluginForm;

import java.awt.Component;
import java.awt.Dimension;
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
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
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
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Clase del formulario de la vista del método de ajuste de tasas directo.
 * 
 */

@SuppressWarnings("serial")
public class MiraTraDirectoForm extends PluginForm{

	/**
	 * Supplies the localized texts for labels, borders and buttons; it is a field initializer, so
	 * it is ready before the constructor body calls initComponents.
	 */
	private ResourceBundle bundle = AjusteDeTasasBundle.getBundle();
	
	/**
	 * Components without a modifier are package-private, so MiraTraDirectoController, which is in
	 * this same package, can reach them directly.
	 */
	JButton botonAutomatico;
	JButton botonAutomatico2;
	JButton botonCalcular;
	JButton botonCerrar;
	JButton botonLimpiar;
	JButton botonOcultar;
	private ButtonGroup buttonGroup1;
	JButton jButDefTablaDatos;
	JCheckBox jCBCalcIntConfianza;
	/**
	 * Holds the multiplier choices 100, 1000, 10000, 100000 and 1000000 as strings, so any reader
	 * of the selection must parse the text into a number.
	 */
	public JComboBox jComboTasas;
	JComboBox jComboTrabajarCon;
	JLabel jLNivelConfianza;
	JLabel jLPorcentaje;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel6;
	private JLabel jLabel7;
	private JLabel jLabel8;
	/**
	 * Confidence level as a percentage; initComponents gives it a one-decimal number format and a
	 * default value of 95.0.
	 */
	JFormattedTextField jNivelConfianza;
	public JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JPanel jPanel5;
	private JPanel jPanelDatos;
	JRadioButton jRBCasos;
	JRadioButton jRBTasas;
	JSpinner jSpinnerIntervalos;
	/**
	 * Manual count of rates to adjust, limited by its model to whole numbers from 1 to 750.
	 */
	public JSpinner jSpinnerTasas;
	JMenuItem menuVista;
	
	
	/**
	 * Stays null until the constructor creates it after initComponents; the handlers test it so
	 * that listener calls made during setup do nothing.
	 */
	private MiraTraDirectoController controlador;
	
	/**
	 * The order of steps matters: titulo must be set before initComponents reads it, and the
	 * controller must be created after the components it receives through this form exist.
	 */
	public MiraTraDirectoForm(Frame parent, boolean modal) {
		
		super(parent,modal);	
		// titulo is inherited from PluginForm; initComponents uses it for the window title and for
		// the menu item's text and name, so it has to be assigned first.
		titulo=PluginAjusteDeTasas.tituloMiraTraDirecto;
		
		// Creates, configures and lays out every component; no controller calls happen yet because
		// controlador is still null.
		initComponents();			
		/** Sustituye el modelo por defecto por uno personalizado */		
		jComboTrabajarCon.setModel(new DefaultComboBoxModel<String>(new String[] { 
				(MessageFormat.format(bundle.getString("CASOS"), new Object[] {})),
				(MessageFormat.format(bundle.getString("TASAS"), new Object[] {})) }));;
				
		/** Crea el controlador de la vista*/		
		controlador = new MiraTraDirectoController(this,parent);
		 		
		/**  Control del foco*/
		controlador.setPluginTransversalPolicy();
		/**  Inicializamos el formulario	 */
		controlador.botonLimpiarActionPerformed();		
		
		/**  Coloca el formulario en el centro	 */
		new ColocarVentana().centrada(this, parent);
	}

	/**
	 * Returns the menu entry built in initComponents; choosing it forwards to the controller's
	 * menuVistaActionPerformed.
	 */
	public JMenuItem getPluginMenu(){
		return menuVista;
		}
	/**
	 * Expose the four action buttons, presumably for focus handling or enabling from outside; the
	 * buttons themselves are created once in initComponents and never replaced.
	 */
	public JButton getBotonCalcular() {return botonCalcular;} 	
	public JButton getBotonCerrar() {return botonCerrar;}
	public JButton getBotonOcultar() {return botonOcultar;}
	public JButton getBotonLimpiar() {return botonLimpiar;}
	
	
	
	/**
	 * Creates the components, sets fonts from Aplicacion's configured name, style and size, wires
	 * listeners and builds the GroupLayouts, then packs the window. Bold fonts are used only for
	 * the titled borders.
	 */
	private void initComponents() {

		jPanel1 = new JPanel();
		jLabel4 = new JLabel();
		jComboTrabajarCon = new JComboBox<String>();
		menuVista = new JMenuItem();// par el menu central de la ventana
		
		buttonGroup1 = new ButtonGroup();
		jPanelDatos = new JPanel();
		jLabel3 = new JLabel();
		jComboTasas = new JComboBox<String>();
		jLNivelConfianza = new JLabel();
		
		// The format forces exactly one decimal and at most two integer digits when displaying, so
		// the default 95.0 shows as 95.0 with the locale's decimal separator.
		NumberFormat nivelConfianzaFormat = NumberFormat.getNumberInstance();
		nivelConfianzaFormat.setMaximumFractionDigits(1);
		nivelConfianzaFormat.setMinimumFractionDigits(1);
		nivelConfianzaFormat.setMaximumIntegerDigits(2);
		jNivelConfianza = new JFormattedTextField(nivelConfianzaFormat);
		
		jLPorcentaje = new JLabel();
		jCBCalcIntConfianza = new JCheckBox();
		jPanel2 = new JPanel();
		jPanel3 = new JPanel();
		jLabel2 = new JLabel();
		jLabel6 = new JLabel();
		botonAutomatico = new JButton();
		botonAutomatico2 = new JButton();
		jPanel5 = new JPanel();
		jLabel8 = new JLabel();
		jLabel7 = new JLabel();
		jSpinnerIntervalos = new JSpinner();
		jSpinnerTasas = new JSpinner();
		jLabel1 = new JLabel();
		jButDefTablaDatos = new JButton();
		botonOcultar = new JButton();
		botonCerrar = new JButton();
		botonLimpiar = new JButton();
		botonCalcular = new JButton();
		jPanel4 = new JPanel();
		jRBCasos = new JRadioButton();
		jRBTasas = new JRadioButton();
		

		jPanel1.setBorder(BorderFactory.createEtchedBorder());
		// Font parameters come from Aplicacion; the style and size wrappers are unboxed with
		// intValue, so they must not be null when this runs.
		jPanel1.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addGap(0, 542, Short.MAX_VALUE));
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addGap(0, 139, Short.MAX_VALUE));

		jLabel4.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
		// Running the bundle text through MessageFormat with an empty argument array applies
		// MessageFormat quoting, so a doubled apostrophe in the text displays as a single one.
		jLabel4.setText(MessageFormat.format(bundle.getString("Trabajar con: "), new Object[] {}));

		jComboTrabajarCon.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
		// Placeholder items; the constructor replaces this model with the bundle texts for CASOS
		// and TASAS right after initComponents returns.
		jComboTrabajarCon.setModel(new DefaultComboBoxModel<String>(new String[] {"Casos", "Tasas"}));
		// Selection changes in this combo go to the same controller method as the two radio
		// buttons.
		jComboTrabajarCon.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jComboTrabajarConItemStateChanged(evt);
			}
		});

		// The menu item's text and name are both the dialog title assigned in the constructor.
		menuVista.setText(titulo);
		menuVista.setName(titulo);
		menuVista.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				menuVistaActionPerformed(evt);
			}
		});

		
		// When the window's close control is used, the window listener below runs first and then
		// the dialog is disposed.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setTitle(titulo);
		// The icon is loaded from the classpath, so the image resource has to be packaged with the
		// application.
		setIconImage(new ImageIcon(getClass().getResource("/miraTra/recursos/iconos/icono14x142.jpg")).getImage());
		// Fixed at a minimum of 548 by 399 pixels and not resizable, so the GroupLayout gap sizes
		// below define the final arrangement.
		setMinimumSize(new Dimension(548, 399));
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				formWindowClosing(evt);
			}
		});
								
		// Titled border for the results options area: the checkbox, confidence field and
		// multiplier combo.
		jPanelDatos.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelDatos.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(Aplicacion.getNombreLetra(), Font.BOLD, Aplicacion.getTamanoLetra().intValue())));

		jLabel3.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
		jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel3.setText(bundle.getString("LabelTasasPor.Text"));

		jComboTasas.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
		// The raw DefaultComboBoxModel takes plain strings; String.valueOf turns each power of ten
		// into text, for example 1000 becomes "1000".
		jComboTasas.setModel(new DefaultComboBoxModel(new String[] {String.valueOf(100), String.valueOf(1000), String.valueOf(10000),String.valueOf(100000),String.valueOf(1000000)}));
		jComboTasas.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jComboTasasActionPerformed(evt);
			}
		});

		jLNivelConfianza.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
		jLNivelConfianza.setHorizontalAlignment(SwingConstants.RIGHT);
		jLNivelConfianza.setText(bundle.getString("LabelNivelConfianza.Text"));
		// The confidence label, field and percent sign all start disabled.
		jLNivelConfianza.setEnabled(false);

		jNivelConfianza.setHorizontalAlignment(SwingConstants.RIGHT);
		jNivelConfianza.setEnabled(false);
		
		jNivelConfianza.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
		// The value is autoboxed to a Double, so code reading getValue before the user edits the
		// field gets a Double of 95.0.
		jNivelConfianza.setValue(95.0);//defecto del 95% de nivel de confianza

		// A mouse click and a focus gain both go to the controller's static
		// seleccFormattedTextField helper.
		jNivelConfianza.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				jNivelConfianzaMouseClicked(evt);
			}
		});
		jNivelConfianza.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				jNivelConfianzaFocusGained(evt);
			}
			public void focusLost(FocusEvent evt) {
				jNivelConfianzaFocusLost(evt);
			}
		});
		// Typed characters pass through the controller's static jFormattedTextFieldKeyTyped
		// helper, which sees each key before the field handles it.
		jNivelConfianza.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent evt) {
				jNivelConfianzaKeyTyped(evt);
			}
		});

		jLPorcentaje.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
		jLPorcentaje.setHorizontalAlignment(SwingConstants.LEFT);
		jLPorcentaje.setText("%");
		jLPorcentaje.setEnabled(false);
		jLPorcentaje.setHorizontalTextPosition(SwingConstants.LEFT);

		jCBCalcIntConfianza.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
		jCBCalcIntConfianza.setText(bundle.getString("LabelCalcularIC.Text"));
		jCBCalcIntConfianza.setHorizontalAlignment(SwingConstants.CENTER);
		// Toggling the checkbox is passed to the controller, which receives one event for the
		// selection and one for the deselection.
		jCBCalcIntConfianza.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jCBCalcIntConfianzaItemStateChanged(evt);
			}
		});

		GroupLayout jPanelDatosLayout = new GroupLayout(jPanelDatos);
		jPanelDatos.setLayout(jPanelDatosLayout);
		// Horizontally, the confidence row and checkbox share a column starting 33 pixels in,
		// followed by the multiplier label (147 wide) and combo, with 88 pixels kept on the right.
		jPanelDatosLayout.setHorizontalGroup(jPanelDatosLayout.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, jPanelDatosLayout.createSequentialGroup().addGap(33, 33, 33).addGroup(jPanelDatosLayout.createParallelGroup(Alignment.LEADING).addGroup(jPanelDatosLayout.createSequentialGroup().addComponent(jLNivelConfianza, GroupLayout.DEFAULT_SIZE, 143, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED).addComponent(jNivelConfianza, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(jLPorcentaje, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)).addComponent(jCBCalcIntConfianza, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 218, Short.MAX_VALUE)).addPreferredGap(ComponentPlacement.RELATED).addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(jComboTasas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(88, 88, 88)));
		// Vertically, the checkbox sits on the same row as the multiplier label and combo, and the
		// confidence label, field and percent sign form the row below, aligned on their baseline.
		jPanelDatosLayout.setVerticalGroup(jPanelDatosLayout.createParallelGroup(Alignment.LEADING).addGroup(jPanelDatosLayout.createSequentialGroup().addGroup(jPanelDatosLayout.createParallelGroup(Alignment.LEADING).addComponent(jCBCalcIntConfianza).addComponent(jComboTasas, Alignment.CENTER, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE).addComponent(jLabel3, Alignment.CENTER, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)).addPreferredGap(ComponentPlacement.RELATED).addGroup(jPanelDatosLayout.createParallelGroup(Alignment.BASELINE).addComponent(jLNivelConfianza, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jNivelConfianza).addComponent(jLPorcentaje, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));

		// Outer panel with an empty title; it wraps the manual and automatic entry panels and the
		// data table row.
		jPanel2.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue())));

		// Panel for loading input from files: two labels, each paired with an open button.
		jPanel3.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelEntradaAutomatica.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(Aplicacion.getNombreLetra(), Font.BOLD, Aplicacion.getTamanoLetra().intValue())));

		jLabel2.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
		jLabel2.setText(bundle.getString("LabelAbrirPoblacionesEstudio.Text")); 

		jLabel6.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
		jLabel6.setText(bundle.getString("LabelAbrirPoblacionEstandar.Text")); 

		// Both open buttons load their own ImageIcon from the same image resource.
		botonAutomatico.setIcon(new ImageIcon(getClass().getResource("/miraTra/recursos/iconos/abrir_Pequeno.png"))); 
		botonAutomatico.setToolTipText("");
		botonAutomatico.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonAutomaticoActionPerformed(evt);
			}
		});
		// Key presses on the open buttons go to the controller's static botonKeyPressed helper,
		// like the other action buttons.
		botonAutomatico.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				botonAutomaticoKeyPressed(evt);
			}
		});

		botonAutomatico2.setIcon(new ImageIcon(getClass().getResource("/miraTra/recursos/iconos/abrir_Pequeno.png"))); 
		botonAutomatico2.setToolTipText("");
		botonAutomatico2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonAutomatico2ActionPerformed(evt);
			}
		});
		botonAutomatico2.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				botonAutomatico2KeyPressed(evt);
			}
		});

		GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
		jPanel3.setLayout(jPanel3Layout);
		// Labels fill a column at least 166 wide, then the two buttons share a column whose width
		// comes from botonAutomatico2's preferred 32 pixels, 18 pixels from the edge.
		jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, jPanel3Layout.createSequentialGroup().addContainerGap().addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING).addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE).addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING, false).addComponent(botonAutomatico, 0, 0, Short.MAX_VALUE).addComponent(botonAutomatico2, GroupLayout.PREFERRED_SIZE, 32, Short.MAX_VALUE)).addGap(18, 18, 18)));
		// The first button lines up with the LabelAbrirPoblacionesEstudio label and the second, 16
		// pixels lower, with the LabelAbrirPoblacionEstandar label.
		jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addContainerGap().addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addComponent(botonAutomatico, GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE).addGap(16, 16, 16).addComponent(botonAutomatico2, GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE).addContainerGap()).addGroup(jPanel3Layout.createSequentialGroup().addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE).addGap(18, 18, 18).addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE).addGap(12, 12, 12)))));

		// Panel for manual entry of the rate count and interval count.
		jPanel5.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelEntradaManual.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(Aplicacion.getNombreLetra(), Font.BOLD, Aplicacion.getTamanoLetra().intValue())));

		jLabel8.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
		jLabel8.setText(bundle.getString("LabelNumTasasAjustar.Text"));

		jLabel7.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
		jLabel7.setText(bundle.getString("LabelNumIntervalos.Text"));

		jSpinnerIntervalos.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
		// Intervals range from 1 to 50 in steps of 1 and start at 1.
		jSpinnerIntervalos.setModel(new SpinnerNumberModel(1, 1, 50, 1));
		jSpinnerIntervalos.setToolTipText("");
		// Setting 1 equals the model's current value, so no change event follows.
		jSpinnerIntervalos.setValue(1);
		// Spinner changes and focus events are forwarded to controller instance methods; values
		// typed beyond 50 are limited by the model's bounds.
		jSpinnerIntervalos.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				jSpinnerIntervalosStateChanged(evt);
			}
		});
		jSpinnerIntervalos.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				jSpinnerIntervalosFocusGained(evt);
			}
			public void focusLost(FocusEvent evt) {
				jSpinnerIntervalosFocusLost(evt);
			}
		});

		jSpinnerTasas.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
		// Rates range from 1 to 750 in steps of 1, starting at 1.
		jSpinnerTasas.setModel(new SpinnerNumberModel(1, 1, 750, 1));
		jSpinnerTasas.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				jSpinnerTasasStateChanged(evt);
			}
		});
		jSpinnerTasas.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				jSpinnerTasasFocusGained(evt);
			}
			public void focusLost(FocusEvent evt) {
				jSpinnerTasasFocusLost(evt);
			}
		});

		GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
		jPanel5.setLayout(jPanel5Layout);
		// The rate label and spinner form the first row and the interval label and spinner the
		// second, with the spinners in a narrow column on the right.
		jPanel5Layout.setHorizontalGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel5Layout.createSequentialGroup().addContainerGap().addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel5Layout.createSequentialGroup().addComponent(jLabel8, GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED).addComponent(jSpinnerTasas, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)).addGroup(jPanel5Layout.createSequentialGroup().addComponent(jLabel7, GroupLayout.DEFAULT_SIZE, 158, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED).addComponent(jSpinnerIntervalos, GroupLayout.DEFAULT_SIZE, 48, Short.MAX_VALUE))).addContainerGap()));
		// A stretchable gap of at least 32 pixels separates the two rows, letting this panel grow
		// to the height linked below.
		jPanel5Layout.setVerticalGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel5Layout.createSequentialGroup().addContainerGap().addGroup(jPanel5Layout.createParallelGroup(Alignment.CENTER).addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE).addComponent(jSpinnerTasas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(ComponentPlacement.RELATED, 32, Short.MAX_VALUE).addGroup(jPanel5Layout.createParallelGroup(Alignment.CENTER).addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE).addComponent(jSpinnerIntervalos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()));

		jLabel1.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
		jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
		// Label for the data table row, paired with the Define button in jPanel2.
		jLabel1.setText(bundle.getString("LabelTablaDatos.Text")); 

		jButDefTablaDatos.setText(bundle.getString("LabelBotonDefinir.Text"));
		// Clicking Define passes the event to the controller's jButDefTablaDatosActionPerformed.
		jButDefTablaDatos.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButDefTablaDatosActionPerformed(evt);
			}
		});
		jButDefTablaDatos.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				jButDefTablaDatosKeyPressed(evt);
			}
		});

		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		// Manual entry sits on the left at its preferred size, automatic entry fills the rest of
		// the row, and the data table label and button sit below, 169 pixels in.
		jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addContainerGap().addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGroup(jPanel2Layout.createSequentialGroup().addGap(169, 169, 169).addComponent(jLabel1).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(jButDefTablaDatos, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))).addContainerGap()));
		jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addContainerGap().addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING).addComponent(jPanel3, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(ComponentPlacement.RELATED).addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE).addComponent(jLabel1).addComponent(jButDefTablaDatos)).addContainerGap(18, Short.MAX_VALUE)));

		// Forces the manual and automatic panels to the same height, whichever needs more.
		jPanel2Layout.linkSize(SwingConstants.VERTICAL, new Component[] {jPanel3, jPanel5});

		// The hide button's label comes from LabelBotonOcultar, but its action handler calls the
		// controller's botonReducirActionPerformed.
		botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text"));
		botonOcultar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonOcultarActionPerformed(evt);
			}
		});
		botonOcultar.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				botonOcultarKeyPressed(evt);
			}
		});

		botonCerrar.setText(bundle.getString("LabelBotonCerrar.Text"));
		botonCerrar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonCerrarActionPerformed(evt);
			}
		});
		botonCerrar.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				botonCerrarKeyPressed(evt);
			}
		});

		// Clear reuses the controller logic that the constructor calls without an event to set the
		// form's initial state.
		botonLimpiar.setText(bundle.getString("LabelBotonLimpiar.Text"));
		botonLimpiar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonLimpiarActionPerformed(evt);
			}
		});
		
		botonLimpiar.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				botonLimpiarKeyPressed(evt);
			}
		});

		
		botonCalcular.setText(bundle.getString("LabelBotonCalcular.Text"));
		botonCalcular.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonCalcularActionPerformed(evt);
			}
		});
		botonCalcular.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				botonCalcularKeyPressed(evt);
			}
		});

		// Panel holding the two mutually exclusive radio buttons for cases and rates.
		jPanel4.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelTrabajarCon.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(Aplicacion.getNombreLetra(), Font.BOLD, Aplicacion.getTamanoLetra().intValue())));

		// Adding both radios to one ButtonGroup means selecting one deselects the other.
		buttonGroup1.add(jRBCasos);
		jRBCasos.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
		// Selected before its listener is attached, so this initial choice raises no event.
		jRBCasos.setSelected(true);
		jRBCasos.setText(bundle.getString("LabelCasos.Text"));
		// Both radios forward to the same controller method as the combo; a switch from cases to
		// rates delivers two events, a DESELECTED for jRBCasos and a SELECTED for jRBTasas.
		jRBCasos.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jRBCasosItemStateChanged(evt);
			}
		});
		// Key presses on either radio go to the controller's rbsKeyPressed instance method, not
		// the static button helper.
		jRBCasos.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				jRBCasosKeyPressed(evt);
			}
		});

		buttonGroup1.add(jRBTasas);
		jRBTasas.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
		jRBTasas.setText(bundle.getString("LabelTasas.Text"));
		jRBTasas.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jRBTasasItemStateChanged(evt);
			}
		});
		jRBTasas.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				jRBTasasKeyPressed(evt);
			}
		});

		GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
		jPanel4.setLayout(jPanel4Layout);
		// The radios sit 141 pixels from the left and 145 from the right, with a stretchable gap
		// of at least 130 between them.
		jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel4Layout.createSequentialGroup().addGap(141, 141, 141).addComponent(jRBCasos).addPreferredGap(ComponentPlacement.RELATED, 130, Short.MAX_VALUE).addComponent(jRBTasas).addGap(145, 145, 145)));
		jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, jPanel4Layout.createSequentialGroup().addGroup(jPanel4Layout.createParallelGroup(Alignment.CENTER).addComponent(jRBCasos).addComponent(jRBTasas)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The bottom row places the hide button on the left, then a gap of at least 262 pixels,
		// then Calculate, Clear and Close on the right.
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(jPanel4, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jPanel2, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jPanelDatos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(Alignment.TRAILING, layout.createSequentialGroup().addComponent(botonOcultar).addPreferredGap(ComponentPlacement.RELATED, 262, Short.MAX_VALUE).addComponent(botonCalcular).addPreferredGap(ComponentPlacement.RELATED).addComponent(botonLimpiar).addPreferredGap(ComponentPlacement.RELATED).addComponent(botonCerrar))).addContainerGap()));
		// Top to bottom: the cases/rates panel, the entry panels, the results options, then the
		// button row aligned on text baseline.
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED).addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(botonCerrar).addComponent(botonLimpiar).addComponent(botonCalcular).addComponent(botonOcultar)).addContainerGap()));

		// Sizes the window to the preferred layout, bounded below by the minimum size set earlier.
		pack();
	}

	

	/**
	 * Starts the calculation by handing the click to the controller.
	 */
	private void botonCalcularActionPerformed(ActionEvent evt) {         
        if (null != controlador) {
			controlador.botonCalcularActionPerformed(evt);
	    }   
	}
	
	/**
	 * The helper is static and does not need the instance, yet the null check still ignores keys
	 * pressed before construction ends.
	 */
	private void botonCalcularKeyPressed(KeyEvent evt) {            
		if (null != controlador) {
			MiraTraDirectoController.botonKeyPressed(evt);
		}
	}

	private void jComboTasasActionPerformed(ActionEvent evt) {
			
	}

	/**
	 * Focus gain and mouse click share the same selection helper, so the field behaves the same
	 * whether reached by keyboard or mouse.
	 */
	private void jNivelConfianzaFocusGained(FocusEvent evt) {
		if(null!=controlador) {
			MiraTraDirectoController.seleccFormattedTextField(evt);
		}
	}
		
	
	private void jNivelConfianzaMouseClicked(MouseEvent evt) {                                            
		if(null!=controlador){
			MiraTraDirectoController.seleccFormattedTextField(evt);
		}
	}                                           

	
	/**
	 * Passes each change of the interval spinner, whether typed or from the arrows, to the
	 * controller.
	 */
	private void jSpinnerIntervalosStateChanged(ChangeEvent evt) { 
		if (null != controlador) {
			controlador.jSpinnerIntervalosStateChanged(evt);
		}
	}

	/**
	 * Also reached from the radio button handlers, so the controller must handle item events from
	 * both a combo and radio buttons.
	 */
	private void jComboTrabajarConItemStateChanged(ItemEvent evt) {                                                   
		if (null != controlador) {
			controlador.jComboTrabajarConItemStateChanged(evt);
		}
	}                                                 

	private void jNivelConfianzaKeyTyped(KeyEvent evt) {                                         
		if(null!=controlador){
			MiraTraDirectoController.jFormattedTextFieldKeyTyped(evt);
		}
	}                                        

	private void botonAutomaticoActionPerformed(ActionEvent evt) {                                                
		if (null != controlador) {
			controlador.botonAutomaticoActionPerformed(evt);
		}
	}     

	/**
	 * On losing focus, the static helper processes whatever the user left in the confidence field.
	 */
	private void jNivelConfianzaFocusLost(FocusEvent evt) {
		if(null!=controlador){
			MiraTraDirectoController.jFormattedTextFieldFocusLost(evt);
		}				
	}                                         

	private void botonAutomatico2ActionPerformed(ActionEvent evt) {                                                 
		if (null != controlador) {
			controlador.botonAutomatico2ActionPerformed(evt);
		}
	}

	private void botonCerrarActionPerformed(ActionEvent evt) {
		if (null != controlador) {
			controlador.botonCerrarActionPerformed(evt);
		}		
	}


	/**
	 * This overload takes the event; the constructor uses the controller's no-argument version to
	 * initialize the form.
	 */
	private void botonLimpiarActionPerformed(ActionEvent evt) {
		if (null != controlador) {
			controlador.botonLimpiarActionPerformed(evt);
		}		
	}
	
		
	private void jSpinnerIntervalosFocusGained(FocusEvent evt) { 
		if (null != controlador) {
			controlador.jSpinnerIntervalosFocusGained(evt);
		}		
	}

	private void jSpinnerIntervalosFocusLost(FocusEvent evt) { 
		if (null != controlador) {
			controlador.jSpinnerIntervalosFocusLost(evt);
		}		
	}
	
	
	private void botonLimpiarKeyPressed(KeyEvent evt) {  
		if (null != controlador) {
			MiraTraDirectoController.botonKeyPressed(evt);
		}
	}

	private void botonCerrarKeyPressed(KeyEvent evt) {                                       
		if (null != controlador) {
			MiraTraDirectoController.botonKeyPressed(evt);
		}
	}                                      
	
	private void botonAutomaticoKeyPressed(KeyEvent evt) {                                           
		if (null != controlador) {
			MiraTraDirectoController.botonKeyPressed(evt);
		}
	}

	private void botonAutomatico2KeyPressed(KeyEvent evt) {                                            
		if (null != controlador) {
			MiraTraDirectoController.botonKeyPressed(evt);
		}
	}                                           

	/**
	 * Hide maps to the controller's botonReducirActionPerformed.
	 */
	private void botonOcultarActionPerformed(ActionEvent evt) {                                                  
		if (null != controlador) {
			controlador.botonReducirActionPerformed(evt);
		}
	}

	/**
	 * Runs when the plugin menu entry returned by getPluginMenu is chosen.
	 */
	private void menuVistaActionPerformed(ActionEvent evt) {                                          
		if (null != controlador) {
			controlador.menuVistaActionPerformed(evt);
	    }
	}
	
	/**
	 * Runs from the window listener just before the dialog is disposed, letting the controller
	 * release what it holds; the Close button goes through botonCerrarActionPerformed instead.
	 */
	private void formWindowClosing(WindowEvent evt) {                                   
		if (null != controlador) {
			controlador.liberarAsistente();
		}
	}                                  

	private void botonOcultarKeyPressed(KeyEvent evt) {                                        
		if (null != controlador) {
			MiraTraDirectoController.botonKeyPressed(evt);
		}
	}    

	/**
	 * Fires for selection and deselection alike, so the controller receives both halves of each
	 * radio switch.
	 */
	private void jRBCasosItemStateChanged(ItemEvent evt) {                                          
		if (null != controlador) {
			controlador.jComboTrabajarConItemStateChanged(evt);
		}
	}

	private void jRBTasasItemStateChanged(ItemEvent evt) {                                          
		if (null != controlador) {
			controlador.jComboTrabajarConItemStateChanged(evt);
		}
	}
	
	/**
	 * Passes both checking and unchecking of the confidence interval box to the controller.
	 */
	private void jCBCalcIntConfianzaItemStateChanged(ItemEvent evt) {                                                     
		if (null != controlador) {
			controlador.jCBCalcIntConfianzaItemStateChanged(evt);
		}
	}

	private void jButDefTablaDatosActionPerformed(ActionEvent evt) {     
		if (null != controlador) {
			controlador.jButDefTablaDatosActionPerformed(evt);
		}
	}  
	
	

	/**
	 * Passes each change of the rate count spinner to the controller.
	 */
	private void jSpinnerTasasStateChanged(ChangeEvent evt) {
		if (null != controlador) {
			controlador.jSpinnerTasasStateChanged(evt);
		}			
	}

	private void jSpinnerTasasFocusGained(FocusEvent evt) {                                          
		if (null != controlador) {
			controlador.jSpinnerTasasFocusGained(evt);
		}
	}

	private void jSpinnerTasasFocusLost(FocusEvent evt) {                                         
		if (null != controlador) {
			controlador.jSpinnerTasasFocusLost(evt);
		}
	} 	
	
	
	/**
	 * Uses the controller's instance method, unlike the buttons, whose keys go through the static
	 * helper.
	 */
	private void jRBCasosKeyPressed(KeyEvent evt) {                                   
		if (null != controlador) {
			controlador.rbsKeyPressed(evt);
		}			
	}

	private void jRBTasasKeyPressed(KeyEvent evt) {                                    
		
		if (null != controlador) {
			controlador.rbsKeyPressed(evt);
		}			
	}

	private void jButDefTablaDatosKeyPressed(KeyEvent evt) {                                             
		if (null != controlador) {
			MiraTraDirectoController.botonKeyPressed(evt);
		}	
	}

}
