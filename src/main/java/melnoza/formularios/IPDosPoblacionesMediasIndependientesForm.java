/*
 * Builds a fixed-size Swing dialog where the user enters two independent samples, a confidence
 * level and which interval and test checkboxes to run, then passes every user action on to an
 * IPDosPoblacionesMediasIndependientesController. The constructor sets titulo, builds and lays out
 * all widgets in initComponents, and only then creates the controller with this form, so the
 * controller first sees a form whose widget fields are all set. Each listener calls a private
 * handler that checks controlador for null and then calls an instance or static method on the
 * controller. The form keeps no values of its own beyond the widgets; the public widget fields are
 * the state it shares with other code.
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
import java.awt.Frame;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * 	Dos Poblaciones Medias Independientes
 * 
 */
public class IPDosPoblacionesMediasIndependientesForm extends PluginForm {

	/**
	 * Loaded once per class and shared by every instance; every label, button and border title
	 * below comes from it through getString, which throws MissingResourceException if a key is
	 * absent, so keys must match the bundle exactly, including spaces and accented letters.
	 */
	private static final ResourceBundle bundle = InferenciaParametrosBundle.getBundle(); // Archivo de peldetro
	
	/**
	 * Package-visible and returned by the getters below, so other code can reach the four action
	 * buttons without touching the layout.
	 */
	JButton botonCalcular;
	JButton botonCerrar;
	JButton botonLimpiar;
	JButton botonOcultar;
	
	/**
	 * Filter panel shown under the open-data button; its property changes are forwarded to the
	 * controller's jCheckBoxFiltroPropertyChanged.
	 */
	public JPanelFiltro filtro;
	
	/**
	 * Icon-only button with no text set; a click calls the controller's
	 * botonAutomaticoActionPerformed, not a method named after opening data.
	 */
	public JButton jButtonAbrirDatos;
	
	/**
	 * These four boxes are not in a ButtonGroup, so any combination can be checked at once; only
	 * the interval box and the two-sided box start checked.
	 */
	public JCheckBox jCheckBoxBilateral;
	public JCheckBox jCheckBoxIntervaloConfianza;
	public JCheckBox jCheckBoxUnilateralDer;
	public JCheckBox jCheckBoxUnilateralIzq;
	
	/**
	 * Per-sample inputs: index 1 fills the first column of the summary panel and index 2 the
	 * second. They are public so code holding this form can read and set them directly.
	 */
	public JFormattedTextField jFormattedTextFieldDevEstandar1;
	public JFormattedTextField jFormattedTextFieldDevEstandar2;
	public JFormattedTextField jFormattedTextFieldMedia1;
	public JFormattedTextField jFormattedTextFieldMedia2;
	
	/**
	 * Confidence level input, built with the percentage formatter and shown with a separate label
	 * to its right.
	 */
	public JFormattedTextField jFormattedTextFieldNivelConfianza;
	
	/**
	 * Sample-size inputs use the integer formatter, unlike the mean and deviation fields, which
	 * use the three-decimal one.
	 */
	public JFormattedTextField jFormattedTextFieldTamannoMuestra1;
	public JFormattedTextField jFormattedTextFieldTamannoMuestra2;
        private JLabel jLabel4;
        private JLabel jLabel7;
        private JLabel jLabel9;
	/**
	 * Row and column headers of the summary grid; public, unlike the other labels, so outside code
	 * can change their text or font.
	 */
	public JLabel jLabel_Mean;
	public JLabel jLabel_Nsampled;
	public JLabel jLabel_Sample1;
	public JLabel jLabel_Sample2;
	public JLabel jLabel_Std;
        private JPanel jPanel1;
        private JPanel jPanel2;
        private JPanel jPanel3;
        private JPanel jPanel4;
        private JPanel jPanel5;
	/**
	 * Menu entry for this dialog. Nothing here adds it to a menu; it is only handed out by
	 * getPluginMenu.
	 */
	JMenuItem menuVista;
	
	/**
	 * Null until the constructor assigns it after initComponents; every event handler below checks
	 * it for this reason.
	 */
	private IPDosPoblacionesMediasIndependientesController controlador;

	/** Creates new form IPDosPoblacionesMediasIndependientesForm */
	public IPDosPoblacionesMediasIndependientesForm(Frame parent, boolean modal) {
		// Passes the owner frame and modality to PluginForm; the same parent is later given to the
		// controller and used for centering.
		super(parent, modal);
		// Must be set before initComponents, which copies titulo into the menu item text and name
		// and the window title; moving this line below would leave those with whatever titulo held
		// before.
		titulo = MelnoZaPlugin.TituloDosPoblacionesMediasIndependientes;
		// Creates, configures and packs all widgets. Listeners are attached here, so any event
		// fired during this call finds controlador still null and is dropped by the handlers.
		initComponents();
		// Created only after every widget field exists, so the controller receives this form with
		// no null widget fields.
		controlador = new IPDosPoblacionesMediasIndependientesController(this, parent);
		// The controller sets the focus traversal policy now that all fields it can reach exist.
		controlador.setPluginTransversalPolicy();
		// Calls the controller's no-argument botonLimpiarActionPerformed, the same name the
		// Limpiar button uses with an event, so setup runs the clear handler before the window is
		// shown.
		controlador.botonLimpiarActionPerformed();
		// Runs after the clear handler, so whatever this filter reload writes into the form is not
		// overwritten by the clear step.
		controlador.alAplicarFiltroRecargarPantalla();
		// Centering comes last, after pack() in initComponents has fixed the window size, so the
		// size used for centering is final.
		new ColocarVentana().centrada(this, parent);
	}

	/**
	 * Returns the menu item built in initComponents; the caller decides where it goes, and clicks
	 * on it reach the controller's menuVistaActionPerformed.
	 */
	public JMenuItem getPluginMenu() {
		return menuVista;
	}

	/**
	 * Plain accessors over the package-visible buttons; each returns the same instance created
	 * once in initComponents.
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
	 * Builds every widget, wires each listener to a private handler, nests the GroupLayouts and
	 * ends with pack(). Layout numbers are pixel gaps or sizes passed to GroupLayout.
	 */
	private void initComponents() {												 
		menuVista = new JMenuItem();
		botonOcultar = new JButton();
		botonCerrar = new JButton();
		botonLimpiar = new JButton();
		botonCalcular = new JButton();
		jPanel1 = new JPanel();
		jPanel2 = new JPanel();
		jLabel_Mean = new JLabel();
		jLabel_Std = new JLabel();
		jLabel_Nsampled = new JLabel();
		jLabel_Sample1 = new JLabel();
		jLabel_Sample2 = new JLabel();
		// The formatter is fixed at construction; mean and deviation fields share the
		// three-decimal formatter, sample sizes the integer one and the confidence level the
		// percentage one.
		jFormattedTextFieldMedia1 = new JFormattedTextField(Formateador.formatoDecimales3);
		jFormattedTextFieldDevEstandar1 = new JFormattedTextField(Formateador.formatoDecimales3);
		jFormattedTextFieldTamannoMuestra1 = new JFormattedTextField(Formateador.formatoEnteros);
		jFormattedTextFieldMedia2 = new JFormattedTextField(Formateador.formatoDecimales3);
		jFormattedTextFieldDevEstandar2 = new JFormattedTextField(Formateador.formatoDecimales3);
		jFormattedTextFieldTamannoMuestra2 = new JFormattedTextField(Formateador.formatoEnteros);
		jPanel3 = new JPanel();
		jLabel4 = new JLabel();
		jButtonAbrirDatos = new JButton();
                filtro = new JPanelFiltro();
		jLabel7 = new JLabel();
		jLabel9 = new JLabel();
		// The confidence level field, unlike the sample fields, is given no font below, so it
		// keeps the look-and-feel default font.
		jFormattedTextFieldNivelConfianza = new JFormattedTextField(Formateador.formatoPorcentaje1);
		jPanel4 = new JPanel();
		jCheckBoxIntervaloConfianza = new JCheckBox();
		jPanel5 = new JPanel();
		jCheckBoxBilateral = new JCheckBox();
		jCheckBoxUnilateralIzq = new JCheckBox();
		jCheckBoxUnilateralDer = new JCheckBox();

		// The menu item's text and component name both come from titulo, which the constructor set
		// before this method ran.
		menuVista.setText(titulo);
		menuVista.setName(titulo);
		// The click goes to menuVistaActionPerformed, which forwards to the controller only once
		// it exists.
		menuVista.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuVistaActionPerformed(evt);
			}
		});

		// Closing the window disposes it; windowClosing listeners such as the one below still run
		// first, so the controller's release step happens before disposal.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(titulo);
		// getResource returns null if this path is not on the classpath, and building the icon
		// from null fails, so the dialog cannot be created without the resource.
		setIconImage(new javax.swing.ImageIcon(getClass().getResource("/melnoza/recursos/iconos/icono14x142.jpg")).getImage());
		// Minimum size is set, and with resizing turned off on the next line the packed size is
		// the size the user sees.
		setMinimumSize(new java.awt.Dimension(148, 299));
		setResizable(false);
		// On close the handler calls the controller's liberarAsistente, if the controller exists.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		// Each of the four buttons gets bundle text, an action listener forwarding to the
		// controller and a key listener forwarding to the controller's static botonKeyPressed.
		botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text"));
		botonOcultar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonOcultarActionPerformed(evt);
			}
		});
		// Key presses on a button go to a static controller helper, yet the handler still checks
		// controlador, so keys pressed before the controller exists are ignored.
		botonOcultar.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				botonOcultarKeyPressed(evt);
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

		// Titled borders use a bold font built from the application's font name and size when the
		// form is created; later changes to those settings do not reach an open form.
		jPanel1.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("jPanelDatosTitel.text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(Aplicacion.getNombreLetra(), Font.BOLD, Aplicacion.getTamanoLetra())));

		jPanel2.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("JPanelDatosResumidos"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(Aplicacion.getNombreLetra(), Font.BOLD, Aplicacion.getTamanoLetra())));

		// Plain text uses the application's name, style and size, so labels and fields change
		// together with those settings.
		jLabel_Mean.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		jLabel_Mean.setText(bundle.getString("JLabelMedia"));

		jLabel_Std.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		jLabel_Std.setText(bundle.getString("JLabelDesviacionEstándar"));

		jLabel_Nsampled.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		jLabel_Nsampled.setText(bundle.getString("JLabelTamañoMuestra"));

		jLabel_Sample1.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		jLabel_Sample1.setHorizontalAlignment(SwingConstants.CENTER);
		// Bundle key with a space in it; the bundle file must hold exactly this key or getString
		// throws.
		jLabel_Sample1.setText(bundle.getString("MUESTRA 1"));
		jLabel_Sample1.setHorizontalTextPosition(SwingConstants.CENTER);

		jLabel_Sample2.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		jLabel_Sample2.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel_Sample2.setText(bundle.getString("MUESTRA 2"));

		jFormattedTextFieldMedia1.setHorizontalAlignment(SwingConstants.RIGHT);
		// Starting text for the field; it stays shown unless the clear or filter steps in the
		// constructor replace it.
		jFormattedTextFieldMedia1.setText("0.000");
		jFormattedTextFieldMedia1.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		// Click, focus gain, focus loss and typed keys each forward to a static controller helper;
		// the same four-way wiring repeats for every numeric field below.
		jFormattedTextFieldMedia1.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				MedidasIndependientesMedia1MouseClicked(evt);
			}
		});
		jFormattedTextFieldMedia1.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				MedidasIndependientesMedia1FocusGained(evt);
			}
			public void focusLost(java.awt.event.FocusEvent evt) {
				MedidasIndependientesMedia1FocusLost(evt);
			}
		});
		jFormattedTextFieldMedia1.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(java.awt.event.KeyEvent evt) {
				MedidasIndependientesMedia1KeyTyped(evt);
			}
		});

		jFormattedTextFieldDevEstandar1.setHorizontalAlignment(SwingConstants.RIGHT);
		jFormattedTextFieldDevEstandar1.setText("0.000");
		jFormattedTextFieldDevEstandar1.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		// The component name "Positivo" marks the deviation and sample-size fields; the means and
		// the confidence level carry no such name, so code that checks getName can treat them
		// differently.
		jFormattedTextFieldDevEstandar1.setName("Positivo");
		jFormattedTextFieldDevEstandar1.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				MedidasIndependientesDesvEstandar1MouseClicked(evt);
			}
		});
		jFormattedTextFieldDevEstandar1.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				MedidasIndependientesDesvEstandar1FocusGained(evt);
			}
			public void focusLost(java.awt.event.FocusEvent evt) {
				MedidasIndependientesDesvEstandar1FocusLost(evt);
			}
		});
		jFormattedTextFieldDevEstandar1.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(java.awt.event.KeyEvent evt) {
				MedidasIndependientesDesvEstandar1KeyTyped(evt);
			}
		});

		jFormattedTextFieldTamannoMuestra1.setHorizontalAlignment(SwingConstants.RIGHT);
		jFormattedTextFieldTamannoMuestra1.setText("0");
		jFormattedTextFieldTamannoMuestra1.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		jFormattedTextFieldTamannoMuestra1.setName("Positivo");
		jFormattedTextFieldTamannoMuestra1.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				MedidasIndependientesTamannoMuestra1MouseClicked(evt);
			}
		});
		// Only the first sample-size field has an action listener, and its handler has no body, so
		// Enter there does nothing beyond the focus and key handling wired next.
		jFormattedTextFieldTamannoMuestra1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jFormattedTextFieldTamannoMuestra1ActionPerformed(evt);
			}
		});
		jFormattedTextFieldTamannoMuestra1.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				MedidasIndependientesTamannoMuestra1FocusGained(evt);
			}
			public void focusLost(java.awt.event.FocusEvent evt) {
				MedidasIndependientesTamannoMuestra1FocusLost(evt);
			}
		});
		jFormattedTextFieldTamannoMuestra1.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(java.awt.event.KeyEvent evt) {
				MedidasIndependientesTamannoMuestra1KeyTyped(evt);
			}
		});

		jFormattedTextFieldMedia2.setHorizontalAlignment(SwingConstants.RIGHT);
		jFormattedTextFieldMedia2.setText("0.000");
		jFormattedTextFieldMedia2.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		jFormattedTextFieldMedia2.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				MedidasIndependientesMedia2MouseClicked(evt);
			}
		});
		jFormattedTextFieldMedia2.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				MedidasIndependientesMedia2FocusGained(evt);
			}
			public void focusLost(java.awt.event.FocusEvent evt) {
				MedidasIndependientesMedia2FocusLost(evt);
			}
		});
		jFormattedTextFieldMedia2.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(java.awt.event.KeyEvent evt) {
				MedidasIndependientesMedia2KeyTyped(evt);
			}
		});

		jFormattedTextFieldDevEstandar2.setHorizontalAlignment(SwingConstants.RIGHT);
		jFormattedTextFieldDevEstandar2.setText("0.000");
		jFormattedTextFieldDevEstandar2.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		jFormattedTextFieldDevEstandar2.setName("Positivo");
		jFormattedTextFieldDevEstandar2.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				MedidasIndependientesDesvEstandar2MouseClicked(evt);
			}
		});
		jFormattedTextFieldDevEstandar2.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				MedidasIndependientesDesvEstandar2FocusGained(evt);
			}
			public void focusLost(java.awt.event.FocusEvent evt) {
				MedidasIndependientesDesvEstandar2FocusLost(evt);
			}
		});
		jFormattedTextFieldDevEstandar2.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(java.awt.event.KeyEvent evt) {
				MedidasIndependientesDesvEstandar2KeyTyped(evt);
			}
		});

		jFormattedTextFieldTamannoMuestra2.setHorizontalAlignment(SwingConstants.RIGHT);
		jFormattedTextFieldTamannoMuestra2.setText("0");
		jFormattedTextFieldTamannoMuestra2.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		jFormattedTextFieldTamannoMuestra2.setName("Positivo");
		jFormattedTextFieldTamannoMuestra2.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				MedidasIndependientesTamannoMuestra2MouseClicked(evt);
			}
		});
		jFormattedTextFieldTamannoMuestra2.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				MedidasIndependientesTamannoMuestra2FocusGained(evt);
			}
			public void focusLost(java.awt.event.FocusEvent evt) {
				MedidasIndependientesTamannoMuestra2FocusLost(evt);
			}
		});
		jFormattedTextFieldTamannoMuestra2.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(java.awt.event.KeyEvent evt) {
				MedidasIndependientesTamannoMuestra2KeyTyped(evt);
			}
		});

		// Summary grid: a label column, then a column for sample 1 and one for sample 2, separated
		// by 30 and 18 pixel gaps.
		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		// Each sample column is a non-resizable parallel group. The mean field is fixed at 62
		// pixels, and the deviation and size fields have minimum and preferred 0 with maximum
		// Short.MAX_VALUE, so they stretch to the column width: 62 pixels, or the header label's
		// width if that is wider.
		jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel2Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(jLabel_Mean)
					.addComponent(jLabel_Std)
					.addComponent(jLabel_Nsampled))
				.addGap(30, 30, 30)
				.addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
					.addComponent(jLabel_Sample1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(jFormattedTextFieldTamannoMuestra1, 0, 0, Short.MAX_VALUE)
					.addComponent(jFormattedTextFieldDevEstandar1, 0, 0, Short.MAX_VALUE)
					.addComponent(jFormattedTextFieldMedia1, javax.swing.GroupLayout.PREFERRED_SIZE, 62, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addGap(18, 18, 18)
				.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
						.addComponent(jFormattedTextFieldTamannoMuestra2, 0, 0, Short.MAX_VALUE)
						.addComponent(jFormattedTextFieldDevEstandar2, 0, 0, Short.MAX_VALUE)
						.addComponent(jFormattedTextFieldMedia2, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE))
					.addComponent(jLabel_Sample2, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		// Column one shares row groups with the label column, while column two is placed with
		// fixed offsets from the top of 20, 47 and 73 pixels for mean, deviation and size, so its
		// rows stay level with column one only while component heights match those offsets.
		jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel2Layout.createSequentialGroup()
				.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(jPanel2Layout.createSequentialGroup()
						.addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
							.addComponent(jLabel_Sample2)
							.addComponent(jLabel_Sample1))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
							.addComponent(jFormattedTextFieldMedia1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
							.addComponent(jLabel_Mean))
						.addGap(7, 7, 7)
						.addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
							.addComponent(jFormattedTextFieldDevEstandar1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
							.addComponent(jLabel_Std))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
							.addComponent(jFormattedTextFieldTamannoMuestra1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
							.addComponent(jLabel_Nsampled)))
					.addGroup(jPanel2Layout.createSequentialGroup()
						.addGap(73, 73, 73)
						.addComponent(jFormattedTextFieldTamannoMuestra2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
					.addGroup(jPanel2Layout.createSequentialGroup()
						.addGap(20, 20, 20)
						.addComponent(jFormattedTextFieldMedia2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
					.addGroup(jPanel2Layout.createSequentialGroup()
						.addGap(47, 47, 47)
						.addComponent(jFormattedTextFieldDevEstandar2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		// Panel holding the open-data row and the filter panel, placed right of the summary grid
		// inside the data panel.
		jPanel3.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("JPanelDatosIndividuales"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(Aplicacion.getNombreLetra(), Font.BOLD, Aplicacion.getTamanoLetra())));

		jLabel4.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		jLabel4.setText(bundle.getString("JLabelAbrirDatos"));

		jButtonAbrirDatos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/melnoza/recursos/iconos/abrir_Pequeno.png")));
		jButtonAbrirDatos.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonAbrirDatosActionPerformed(evt);
			}
		});

		// The border is cleared so the filter panel sits inside this panel's titled border with no
		// second frame.
		filtro.setBorder(null);
		// Property changes can arrive during construction, before controlador is set; the handler
		// drops them until then.
		filtro.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
			public void propertyChange(java.beans.PropertyChangeEvent evt) {
				filtroPropertyChange(evt);
			}
		});

		GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
		jPanel3.setLayout(jPanel3Layout);
		// The label and 28-pixel button are pushed right by a flexible leading gap of at least 20,
		// with 27 pixels kept at the right; the filter spans the full width, preferring 138
		// pixels.
		jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel3Layout.createSequentialGroup()
				.addContainerGap(20, Short.MAX_VALUE)
				.addComponent(jLabel4)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(jButtonAbrirDatos, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
				.addGap(27, 27, 27))
			.addComponent(filtro, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 138, Short.MAX_VALUE)
		);

		// A flexible gap above pushes both rows down, leaving 18 pixels between them and 19 below
		// the filter.
		jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(jLabel4)
					.addComponent(jButtonAbrirDatos))
				.addGap(18, 18, 18)
				.addComponent(filtro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addGap(19, 19, 19))
		);

		jLabel7.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		jLabel7.setText(bundle.getString("JLabelNivelConfiaza"));

		// Text comes from the bundle key JLabelSimboloPorciento and is shown right after the
		// confidence field, 20 pixels wide.
		jLabel9.setText(bundle.getString("JLabelSimboloPorciento"));

		jFormattedTextFieldNivelConfianza.setHorizontalAlignment(SwingConstants.RIGHT);
		// The default level is 95.0 unless the constructor's clear or filter steps write another
		// value.
		jFormattedTextFieldNivelConfianza.setText("95.0");
		jFormattedTextFieldNivelConfianza.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				MedidasIndependientesNivelConfianzaMouseClicked(evt);
			}
		});
		jFormattedTextFieldNivelConfianza.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				MedidasIndependientesNivelConfianzaFocusGained(evt);
			}
			public void focusLost(java.awt.event.FocusEvent evt) {
				MedidasIndependientesNivelConfianzaFocusLost(evt);
			}
		});
		jFormattedTextFieldNivelConfianza.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(java.awt.event.KeyEvent evt) {
				MedidasIndependientesNivelConfianzaKeyTyped(evt);
			}
		});

		// Data panel: summary grid and filter column side by side, with the confidence row below
		// starting 28 pixels in from the left.
		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel1Layout.createSequentialGroup()
				.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(jPanel1Layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addGap(10, 10, 10)
						.addComponent(jPanel3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addGroup(jPanel1Layout.createSequentialGroup()
						.addGap(28, 28, 28)
						.addComponent(jLabel7)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jFormattedTextFieldNivelConfianza, javax.swing.GroupLayout.PREFERRED_SIZE, 56, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jLabel9, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)))
				.addContainerGap())
		);
		// The filter column may stretch vertically to the grid's height; the grid keeps its
		// preferred height.
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel1Layout.createSequentialGroup()
				.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addComponent(jPanel3, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(jPanel2, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jLabel7)
					.addComponent(jFormattedTextFieldNivelConfianza, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabel9))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		jPanel4.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("JPanelCalcular"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(Aplicacion.getNombreLetra(), Font.BOLD, Aplicacion.getTamanoLetra())));

		jCheckBoxIntervaloConfianza.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		// Starts checked, so with no change by the user both the interval and the two-sided test
		// boxes are on.
		jCheckBoxIntervaloConfianza.setSelected(true);
		jCheckBoxIntervaloConfianza.setText(bundle.getString("JCBIntervaloConfianza"));

		// This border takes only a title, so its font is the look-and-feel default, not the bold
		// application font used by the other titled borders.
		jPanel5.setBorder(BorderFactory.createTitledBorder(bundle.getString("JPanlelContrasteHipotesis")));

		jCheckBoxBilateral.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		// The two-sided box starts checked and the one-sided boxes start clear; nothing here stops
		// two or three of them being checked together.
		jCheckBoxBilateral.setSelected(true);
		jCheckBoxBilateral.setText(bundle.getString("JCBBilateralMediaIndependientes"));
		jCheckBoxBilateral.setVerticalTextPosition(SwingConstants.TOP);

		jCheckBoxUnilateralIzq.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		jCheckBoxUnilateralIzq.setText(bundle.getString("JCBUnilateraIzquierdoMediasIndependientes"));
		jCheckBoxUnilateralIzq.setVerticalTextPosition(SwingConstants.TOP);

		jCheckBoxUnilateralDer.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		jCheckBoxUnilateralDer.setText(bundle.getString("JCBUnilateralDerechoMediasIndependientes"));
		jCheckBoxUnilateralDer.setVerticalTextPosition(SwingConstants.TOP);

		GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
		jPanel5.setLayout(jPanel5Layout);
		// The three test boxes stack in one left-aligned column, with a flexible right gap
		// preferring 146 pixels.
		jPanel5Layout.setHorizontalGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel5Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jCheckBoxBilateral, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(jCheckBoxUnilateralIzq, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(jCheckBoxUnilateralDer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(146, Short.MAX_VALUE))
		);
		jPanel5Layout.setVerticalGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel5Layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jCheckBoxBilateral, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jCheckBoxUnilateralIzq, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jCheckBoxUnilateralDer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
		jPanel4.setLayout(jPanel4Layout);
		// The interval box is indented 23 pixels and the test panel sits below it, stretching to
		// the calculation panel's width.
		jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel4Layout.createSequentialGroup()
				.addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(jPanel4Layout.createSequentialGroup()
						.addGap(23, 23, 23)
						.addComponent(jCheckBoxIntervaloConfianza))
					.addGroup(jPanel4Layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(jPanel5, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
				.addContainerGap())
		);
		jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel4Layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jCheckBoxIntervaloConfianza)
				.addGap(12, 12, 12)
				.addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		// Content pane: data panel above the calculation panel, then the button row.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Both panels sit in a non-resizable parallel group whose maximum is Short.MAX_VALUE, so
		// each takes the width of the wider one. In the button row, a gap preferring 193 pixels
		// keeps Ocultar at the left and Calcular, Limpiar and Cerrar at the right.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
							.addComponent(jPanel4, javax.swing.GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addComponent(jPanel1, javax.swing.GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addContainerGap())
					.addGroup(layout.createSequentialGroup()
						.addComponent(botonOcultar)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 193, Short.MAX_VALUE)
						.addComponent(botonCalcular)
						.addGap(11, 11, 11)
						.addComponent(botonLimpiar)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(botonCerrar)
						.addGap(23, 23, 23))
				)
			)
		);
		// Vertically the two panels keep their preferred heights and the four buttons share a
		// baseline.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(jPanel4, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(botonOcultar)
					.addComponent(botonCalcular)
					.addComponent(botonCerrar)
					.addComponent(botonLimpiar))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		// Sizes the dialog to the layout's preferred size; the constructor's centering call relies
		// on this size.
		pack();
	}

	/**
	 * Forwards the click to the controller's instance handler; before the controller exists the
	 * click is dropped.
	 */
	private void botonCalcularActionPerformed(java.awt.event.ActionEvent evt) {
		if ((null != controlador)) {
			controlador.botonCalcularActionPerformed(evt);
		}
	}

	/**
	 * Same static key helper used by all four buttons, so all of them handle key presses alike.
	 */
	private void botonCalcularKeyPressed(java.awt.event.KeyEvent evt) {
		if (null != controlador) {
			IPDosPoblacionesMediasIndependientesController.botonKeyPressed(evt);
		}
	}

	private void botonCerrarActionPerformed(java.awt.event.ActionEvent evt) {
		if ((null != controlador)) {
			controlador.botonCerrarActionPerformed(evt);
		}
	}

	private void botonLimpiarActionPerformed(java.awt.event.ActionEvent evt) {
		if ((null != controlador)) {
			controlador.botonLimpiarActionPerformed(evt);
		}
	}

	private void botonLimpiarKeyPressed(java.awt.event.KeyEvent evt) {
		if (null != controlador) {
			IPDosPoblacionesMediasIndependientesController.botonKeyPressed(evt);
		}
	}

	private void botonCerrarKeyPressed(java.awt.event.KeyEvent evt) {
		if (null != controlador) {
			IPDosPoblacionesMediasIndependientesController.botonKeyPressed(evt);
		}
	}

	/**
	 * The Ocultar button is wired to the controller's botonReducirActionPerformed, a method of a
	 * different name.
	 */
	private void botonOcultarActionPerformed(java.awt.event.ActionEvent evt) {
		if ((null != controlador)) {
			controlador.botonReducirActionPerformed(evt);
		}
	}

	/**
	 * Runs on window close before DISPOSE_ON_CLOSE takes effect, giving the controller its release
	 * call.
	 */
	private void formWindowClosing(java.awt.event.WindowEvent evt) {
		if ((null != controlador)) {
			controlador.liberarAsistente();
		}
	}

	private void botonOcultarKeyPressed(java.awt.event.KeyEvent evt) {
		if (null != controlador) {
			IPDosPoblacionesMediasIndependientesController.botonKeyPressed(evt);
		}
	}

	/**
	 * Menu clicks go to the controller's menuVistaActionPerformed.
	 */
	private void menuVistaActionPerformed(java.awt.event.ActionEvent evt) {
		if ((null != controlador)) {
			controlador.menuVistaActionPerformed(evt);
		}
	}

	/**
	 * Focus gain and mouse click on each numeric field both call seleccFormattedTextField, so that
	 * helper accepts both focus and mouse events.
	 */
	private void MedidasIndependientesMedia1FocusGained(java.awt.event.FocusEvent evt) {
		if (null != controlador) {
			IPDosPoblacionesMediasIndependientesController.seleccFormattedTextField(evt);
		}
	}

	/**
	 * Each numeric field calls the same static focus-lost helper, so per-field differences must
	 * come from the event's source, such as its formatter or its "Positivo" name.
	 */
	private void MedidasIndependientesMedia1FocusLost(java.awt.event.FocusEvent evt) {
		if (null != controlador) {
			IPDosPoblacionesMediasIndependientesController.jFormattedTextFieldFocusLost(evt);
		}
	}

	/**
	 * Typed keys on each numeric field go to the same static helper, so any filtering of typed
	 * characters is shared by all seven numeric fields.
	 */
	private void MedidasIndependientesMedia1KeyTyped(java.awt.event.KeyEvent evt) {
		if (null != controlador) {
			IPDosPoblacionesMediasIndependientesController.jFormattedTextFieldKeyTyped(evt);
		}
	}

	private void MedidasIndependientesMedia1MouseClicked(java.awt.event.MouseEvent evt) {
		if (null != controlador) {
			IPDosPoblacionesMediasIndependientesController.seleccFormattedTextField(evt);
		}
	}

	private void MedidasIndependientesDesvEstandar1FocusGained(java.awt.event.FocusEvent evt) {
		if (null != controlador) {
			IPDosPoblacionesMediasIndependientesController.seleccFormattedTextField(evt);
		}
	}

	private void MedidasIndependientesDesvEstandar1FocusLost(java.awt.event.FocusEvent evt) {
		if (null != controlador) {
			IPDosPoblacionesMediasIndependientesController.jFormattedTextFieldFocusLost(evt);
		}
	}

	private void MedidasIndependientesDesvEstandar1KeyTyped(java.awt.event.KeyEvent evt) {
		if (null != controlador) {
			IPDosPoblacionesMediasIndependientesController.jFormattedTextFieldKeyTyped(evt);
		}
	}

	private void MedidasIndependientesDesvEstandar1MouseClicked(java.awt.event.MouseEvent evt) {
		if (null != controlador) {
			IPDosPoblacionesMediasIndependientesController.seleccFormattedTextField(evt);
		}
	}

	private void MedidasIndependientesTamannoMuestra1FocusGained(java.awt.event.FocusEvent evt) {
		if (null != controlador) {
			IPDosPoblacionesMediasIndependientesController.seleccFormattedTextField(evt);
		}
	}

	private void MedidasIndependientesTamannoMuestra1FocusLost(java.awt.event.FocusEvent evt) {
		if (null != controlador) {
			IPDosPoblacionesMediasIndependientesController.jFormattedTextFieldFocusLost(evt);
		}
	}

	private void MedidasIndependientesTamannoMuestra1KeyTyped(java.awt.event.KeyEvent evt) {
		if (null != controlador) {
			IPDosPoblacionesMediasIndependientesController.jFormattedTextFieldKeyTyped(evt);
		}
	}

	private void MedidasIndependientesTamannoMuestra1MouseClicked(java.awt.event.MouseEvent evt) {
		if (null != controlador) {
			IPDosPoblacionesMediasIndependientesController.seleccFormattedTextField(evt);
		}
	}

	private void MedidasIndependientesMedia2FocusGained(java.awt.event.FocusEvent evt) {
		if (null != controlador) {
			IPDosPoblacionesMediasIndependientesController.seleccFormattedTextField(evt);
		}
	}

	private void MedidasIndependientesMedia2FocusLost(java.awt.event.FocusEvent evt) {
		if (null != controlador) {
			IPDosPoblacionesMediasIndependientesController.jFormattedTextFieldFocusLost(evt);
		}
	}

	private void MedidasIndependientesMedia2KeyTyped(java.awt.event.KeyEvent evt) {
		if (null != controlador) {
			IPDosPoblacionesMediasIndependientesController.jFormattedTextFieldKeyTyped(evt);
		}
	}

	private void MedidasIndependientesMedia2MouseClicked(java.awt.event.MouseEvent evt) {
		if (null != controlador) {
			IPDosPoblacionesMediasIndependientesController.seleccFormattedTextField(evt);
		}
	}

	private void MedidasIndependientesDesvEstandar2FocusGained(java.awt.event.FocusEvent evt) {
		if (null != controlador) {
			IPDosPoblacionesMediasIndependientesController.seleccFormattedTextField(evt);
		}
	}

	private void MedidasIndependientesDesvEstandar2FocusLost(java.awt.event.FocusEvent evt) {
		if (null != controlador) {
			IPDosPoblacionesMediasIndependientesController.jFormattedTextFieldFocusLost(evt);
		}
	}

	private void MedidasIndependientesDesvEstandar2KeyTyped(java.awt.event.KeyEvent evt) {
		if (null != controlador) {
			IPDosPoblacionesMediasIndependientesController.jFormattedTextFieldKeyTyped(evt);
		}
	}

	private void MedidasIndependientesDesvEstandar2MouseClicked(java.awt.event.MouseEvent evt) {
		if (null != controlador) {
			IPDosPoblacionesMediasIndependientesController.seleccFormattedTextField(evt);
		}
	}

	private void MedidasIndependientesTamannoMuestra2FocusGained(java.awt.event.FocusEvent evt) {
		if (null != controlador) {
			IPDosPoblacionesMediasIndependientesController.seleccFormattedTextField(evt);
		}
	}

	private void MedidasIndependientesTamannoMuestra2FocusLost(java.awt.event.FocusEvent evt) {
		if (null != controlador) {
			IPDosPoblacionesMediasIndependientesController.jFormattedTextFieldFocusLost(evt);
		}
	}

	private void MedidasIndependientesTamannoMuestra2KeyTyped(java.awt.event.KeyEvent evt) {
		if (null != controlador) {
			IPDosPoblacionesMediasIndependientesController.jFormattedTextFieldKeyTyped(evt);
		}
	}

	private void MedidasIndependientesTamannoMuestra2MouseClicked(java.awt.event.MouseEvent evt) {
		if (null != controlador) {
			IPDosPoblacionesMediasIndependientesController.seleccFormattedTextField(evt);
		}
	}

	private void jFormattedTextFieldTamannoMuestra1ActionPerformed(java.awt.event.ActionEvent evt) {
	}

	/**
	 * The confidence level field uses the same focus, key and mouse helpers as the sample fields.
	 */
	private void MedidasIndependientesNivelConfianzaFocusGained(java.awt.event.FocusEvent evt) {
		if (null != controlador) {
			IPDosPoblacionesMediasIndependientesController.seleccFormattedTextField(evt);
		}
	}

	private void MedidasIndependientesNivelConfianzaFocusLost(java.awt.event.FocusEvent evt) {
		if (null != controlador) {
			IPDosPoblacionesMediasIndependientesController.jFormattedTextFieldFocusLost(evt);
		}
	}

	private void MedidasIndependientesNivelConfianzaKeyTyped(java.awt.event.KeyEvent evt) {
		if (null != controlador) {
			IPDosPoblacionesMediasIndependientesController.jFormattedTextFieldKeyTyped(evt);
		}
	}

	private void MedidasIndependientesNivelConfianzaMouseClicked(java.awt.event.MouseEvent evt) {
		if (null != controlador) {
			IPDosPoblacionesMediasIndependientesController.seleccFormattedTextField(evt);
		}
	}

	/**
	 * The open-data button calls the controller's botonAutomaticoActionPerformed.
	 */
	private void jButtonAbrirDatosActionPerformed(java.awt.event.ActionEvent evt) {
		if (null != controlador) {
			controlador.botonAutomaticoActionPerformed(evt);
		}
	}

	/**
	 * Forwards filter property changes; these can fire during initComponents, when the null check
	 * drops them.
	 */
	private void filtroPropertyChange(java.beans.PropertyChangeEvent evt) {
		if (null != controlador) {
			controlador.jCheckBoxFiltroPropertyChanged(evt);
		}
	}
 }
