/*
 * Builds and lays out the Swing dialog for inference on one correlation coefficient, and hands its
 * behaviour to an IPUnaPoblacionCorrelacionController. The constructor sets the title and creates
 * every component in initComponents. Only then does it create the controller, so each event
 * handler checks controlador for null and drops events raised before the controller exists. The
 * components and the parent frame reach the controller through this instance. The only logic kept
 * in the form enables the value to contrast while at least one of the three contrast check boxes
 * is ticked.
 */
package melnoza.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import rennevan.aplicacion.Aplicacion;

import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.formatoNumeros.Formateador;

import filtro.vistas.JPanelFiltro;

import melnoza.interfaz.MelnoZaPlugin;
import melnoza.peldetro.InferenciaParametrosBundle;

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
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.Format;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Formulario para una población - Coeficiente de correlación: datos
 * resumidos (coeficiente y tamaño de muestra) o dos variables de un fichero,
 * nivel de confianza, intervalo de confianza y contrastes con su valor a
 * contrastar.
 */
public class IPUnaPoblacionCorrelacionForm extends PluginForm {

	/**
	 * Loaded once for the class, the bundle supplies every visible text below. A key missing from
	 * it makes getString throw MissingResourceException while the dialog is still being built.
	 */
	private static final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();

	/**
	 * The four action buttons are package-private and are also returned by the getters below. Each
	 * one is wired to a controller method in initComponents.
	 */
	JButton botonCalcular;
	JButton botonCerrar;
	JButton botonLimpiar;
	JButton botonOcultar;

	/**
	 * These fields are public, so code outside the form can read and change them without getters,
	 * including the controller that receives this instance.
	 */
	public JPanelFiltro filtro;
	public JButton jButtonAbrirDatos;
	public JCheckBox jCheckBoxBilateral;
	public JCheckBox jCheckBoxIntervaloConfianza;
	public JCheckBox jCheckBoxUnilateralDer;
	public JCheckBox jCheckBoxUnilateralIzq;
	/**
	 * These are the summary inputs. The coefficient field and the sample size field come from
	 * crearCampo with different Formateador formats, so each parses and shows its value
	 * differently.
	 */
	public JFormattedTextField jFormattedTextFieldCoeficienteCorrelacion;
	public JFormattedTextField jFormattedTextFieldContraste;
	public JFormattedTextField jFormattedTextFieldNivelConfianza;
	public JFormattedTextField jFormattedTextFieldTamannoMuestra;
	/**
	 * Unlike the other labels, this label is public. It is enabled and disabled together with
	 * jFormattedTextFieldContraste.
	 */
	public JLabel jLabelContraste;
	private JLabel jLabelCoeficiente;
	private JLabel jLabelTamanno;
	private JLabel jLabelAbrirDatos;
	private JLabel jLabelNivelConfianza;
	private JLabel jLabelPorciento;
	private JPanel jPanelDatos;
	private JPanel jPanelResumidos;
	private JPanel jPanelIndividuales;
	private JPanel jPanelCalcular;
	private JPanel jPanelContraste;
	/**
	 * Its text and name are both the dialog title. getPluginMenu returns it, and its action goes
	 * to the controller's menuVistaActionPerformed.
	 */
	JMenuItem menuVista;

	/**
	 * This stays null until initComponents has returned. Every handler below tests it before
	 * delegating.
	 */
	private IPUnaPoblacionCorrelacionController controlador;

	/**
	 * Crea el formulario
	 *
	 * @param parent ventana padre
	 * @param modal si el diálogo es modal
	 */
	public IPUnaPoblacionCorrelacionForm(Frame parent, boolean modal) {
		// PluginForm's constructor runs first. titulo is not declared in this class, so it is a
		// field the form inherits.
		super(parent, modal);
		// initComponents usa el título para el menú y la ventana
		titulo = MelnoZaPlugin.TituloUnaPoblacionCorrelacion;
		// This runs while controlador is still null, so any event raised as components are
		// configured reaches no controller.
		initComponents();

		// The controller is created only after every component exists, because it is handed this
		// fully built form together with the parent frame.
		controlador = new IPUnaPoblacionCorrelacionController(this, parent);
		// Three set-up calls run on the new controller in this fixed order. The no-argument
		// botonLimpiarActionPerformed is a different overload from the one the Clear button calls
		// with its event.
		controlador.setPluginTransversalPolicy();
		controlador.botonLimpiarActionPerformed();
		controlador.alAplicarFiltroRecargarPantalla();

		// Centring comes last. pack inside initComponents has already fixed the dialog's size, so
		// the position is computed from the real width and height.
		new ColocarVentana().centrada(this, parent);
	}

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
	 * All components are created first. Texts, listeners and layouts are applied after that, and
	 * pack runs at the very end.
	 */
	private void initComponents() {
		menuVista = new JMenuItem();
		botonOcultar = new JButton();
		botonCerrar = new JButton();
		botonLimpiar = new JButton();
		botonCalcular = new JButton();
		jPanelDatos = new JPanel();
		jPanelResumidos = new JPanel();
		jLabelCoeficiente = new JLabel();
		jLabelTamanno = new JLabel();
		// Every numeric field is made by crearCampo, so all of them share right alignment and the
		// same four input handlers. The coefficient and the contrast value use formatoDecimales3,
		// sample size uses formatoEnteros and the confidence level uses formatoPorcentaje1.
		jFormattedTextFieldCoeficienteCorrelacion = crearCampo(Formateador.formatoDecimales3);
		jFormattedTextFieldTamannoMuestra = crearCampo(Formateador.formatoEnteros);
		jPanelIndividuales = new JPanel();
		jLabelAbrirDatos = new JLabel();
		jButtonAbrirDatos = new JButton();
		filtro = new JPanelFiltro();
		jLabelNivelConfianza = new JLabel();
		jLabelPorciento = new JLabel();
		jFormattedTextFieldNivelConfianza = crearCampo(Formateador.formatoPorcentaje1);
		jPanelCalcular = new JPanel();
		jCheckBoxIntervaloConfianza = new JCheckBox();
		jPanelContraste = new JPanel();
		jCheckBoxBilateral = new JCheckBox();
		jCheckBoxUnilateralIzq = new JCheckBox();
		jCheckBoxUnilateralDer = new JCheckBox();
		jLabelContraste = new JLabel();
		jFormattedTextFieldContraste = crearCampo(Formateador.formatoDecimales3);

		menuVista.setText(titulo);
		menuVista.setName(titulo);
		menuVista.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				menuVistaActionPerformed(evt);
			}
		});

		// Closing the window disposes the dialog instead of hiding it, so a closed form cannot
		// simply be shown again.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(titulo);
		// getResource resolves this absolute path on the classpath. If the image is not there it
		// returns null, the ImageIcon constructor throws, and the dialog is never built.
		setIconImage(new ImageIcon(getClass().getResource("/melnoza/recursos/iconos/icono14x142.jpg")).getImage());
		// pack never makes the dialog smaller than 248 by 180. Because resizing is off, the packed
		// size is the size the user keeps.
		setMinimumSize(new Dimension(248, 180));
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		// prepararBoton gives each button its text and key listener, and the button then gets its
		// own action listener. The Ocultar button is routed to the controller's
		// botonReducirActionPerformed.
		prepararBoton(botonOcultar, "LabelBotonOcultar.Text");
		botonOcultar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonOcultarActionPerformed(evt);
			}
		});
		prepararBoton(botonCerrar, "LabelBotonCerrar.Text");
		botonCerrar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonCerrarActionPerformed(evt);
			}
		});
		prepararBoton(botonLimpiar, "LabelBotonLimpiar.Text");
		botonLimpiar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonLimpiarActionPerformed(evt);
			}
		});
		prepararBoton(botonCalcular, "LabelBotonCalcular.Text");
		botonCalcular.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonCalcularActionPerformed(evt);
			}
		});

		jPanelDatos.setBorder(BorderFactory.createTitledBorder(bundle.getString("jPanelDatosTitel.text")));
		jPanelResumidos.setBorder(BorderFactory.createTitledBorder(bundle.getString("JPanelDatosResumidos")));

		jLabelCoeficiente.setFont(letra());
		jLabelCoeficiente.setText(bundle.getString("JLabelCoeficienteCorrelacion"));
		jLabelTamanno.setFont(letra());
		// Bundle keys are used exactly as spelled, including the accented JLabelTamañoMuestra and
		// JLabelNivelConfiaza below. They must match the bundle's keys character for character.
		jLabelTamanno.setText(bundle.getString("JLabelTamañoMuestra"));
		// The shared field handlers receive only the event, so a name on the component is the one
		// per-field marker available. Of the two summary fields, only sample size gets this name.
		jFormattedTextFieldTamannoMuestra.setName("Positivo"); // NOI18N

		// GroupLayout needs each component placed in both the horizontal and the vertical group. A
		// component left out of either makes the layout fail with an IllegalStateException.
		GroupLayout jPanelResumidosLayout = new GroupLayout(jPanelResumidos);
		jPanelResumidos.setLayout(jPanelResumidosLayout);
		// The labels share one column, and the fields share another column 21 points to the right.
		// Both fields prefer a width of 109 and may stretch, so they stay equal in width.
		jPanelResumidosLayout.setHorizontalGroup(
			jPanelResumidosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanelResumidosLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanelResumidosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jLabelCoeficiente)
					.addComponent(jLabelTamanno))
				.addGap(21, 21, 21)
				.addGroup(jPanelResumidosLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addComponent(jFormattedTextFieldCoeficienteCorrelacion, GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE)
					.addComponent(jFormattedTextFieldTamannoMuestra, GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE))
				.addContainerGap())
		);
		// BASELINE alignment puts each label on the text line of its field. The bottom gap is at
		// least 12 and can grow.
		jPanelResumidosLayout.setVerticalGroup(
			jPanelResumidosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanelResumidosLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanelResumidosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jLabelCoeficiente)
					.addComponent(jFormattedTextFieldCoeficienteCorrelacion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanelResumidosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jLabelTamanno)
					.addComponent(jFormattedTextFieldTamannoMuestra, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(12, Short.MAX_VALUE))
		);

		jPanelIndividuales.setBorder(BorderFactory.createTitledBorder(bundle.getString("JPanelDatosIndividuales")));
		jLabelAbrirDatos.setFont(letra());
		jLabelAbrirDatos.setText(bundle.getString("JLabelAbrirDatos"));
		// If this icon is missing from the classpath, getResource returns null and construction
		// fails, the same as with the window icon.
		jButtonAbrirDatos.setIcon(new ImageIcon(getClass().getResource("/melnoza/recursos/iconos/abrir_Pequeno.png"))); // NOI18N
		jButtonAbrirDatos.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonAbrirDatosActionPerformed(evt);
			}
		});
		// The border is cleared before the listener is added, so that change is not forwarded. No
		// property name is checked here, so every later bound property change of the panel,
		// including ones Swing fires itself, reaches the controller once it exists.
		filtro.setBorder(null);
		filtro.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				filtroPropertyChange(evt);
			}
		});

		GroupLayout jPanelIndividualesLayout = new GroupLayout(jPanelIndividuales);
		jPanelIndividuales.setLayout(jPanelIndividualesLayout);
		// The open button is fixed at 28 wide. The trailing container gap can grow, which keeps
		// the label and the button at the left while the filter below spans the full width.
		jPanelIndividualesLayout.setHorizontalGroup(
			jPanelIndividualesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanelIndividualesLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jLabelAbrirDatos)
				.addGap(18, 18, 18)
				.addComponent(jButtonAbrirDatos, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			.addComponent(filtro, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		// CENTER alignment centres the label and the button vertically on each other. An 18-point
		// gap follows, then the filter at its preferred height.
		jPanelIndividualesLayout.setVerticalGroup(
			jPanelIndividualesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanelIndividualesLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanelIndividualesLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(jLabelAbrirDatos)
					.addComponent(jButtonAbrirDatos))
				.addGap(18, 18, 18)
				.addComponent(filtro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		jLabelNivelConfianza.setFont(letra());
		jLabelNivelConfianza.setText(bundle.getString("JLabelNivelConfiaza"));
		jLabelPorciento.setFont(letra());
		jLabelPorciento.setText(bundle.getString("JLabelSimboloPorciento"));

		GroupLayout jPanelDatosLayout = new GroupLayout(jPanelDatos);
		jPanelDatos.setLayout(jPanelDatosLayout);
		// The summary and file panels sit side by side, with the file panel taking any leftover
		// width. The confidence row is indented by 19 and has a 59-wide field with the percent
		// sign in a 20-wide slot.
		jPanelDatosLayout.setHorizontalGroup(
			jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanelDatosLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(jPanelDatosLayout.createSequentialGroup()
						.addComponent(jPanelResumidos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jPanelIndividuales, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addGroup(jPanelDatosLayout.createSequentialGroup()
						.addGap(19, 19, 19)
						.addComponent(jLabelNivelConfianza)
						.addGap(27, 27, 27)
						.addComponent(jFormattedTextFieldNivelConfianza, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jLabelPorciento, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap())
		);
		// Both panels share a parallel group whose height is the larger of their preferred
		// heights. The summary panel keeps its own preferred height, while the file panel
		// stretches to fill the group.
		jPanelDatosLayout.setVerticalGroup(
			jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanelDatosLayout.createSequentialGroup()
				.addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addComponent(jPanelIndividuales, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(jPanelResumidos, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jLabelNivelConfianza)
					.addComponent(jFormattedTextFieldNivelConfianza, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabelPorciento))
				.addContainerGap())
		);

		jPanelCalcular.setBorder(BorderFactory.createTitledBorder(bundle.getString("JPanelCalcular")));
		jCheckBoxIntervaloConfianza.setFont(letra());
		// The interval box and Bilateral are both ticked before any listener is attached, so a new
		// form starts with both selected.
		jCheckBoxIntervaloConfianza.setSelected(true);
		jCheckBoxIntervaloConfianza.setText(bundle.getString("JCBIntervaloConfianza"));

		jPanelContraste.setBorder(BorderFactory.createTitledBorder(bundle.getString("JPanlelContrasteHipotesis")));
		// Las tres casillas comparten el manejador que habilita el valor a contrastar
		ItemListener contrasteListener = new ItemListener() {
			// One listener object serves all three check boxes. Any tick or untick recomputes the
			// state from all three boxes, not only from the box that changed.
			public void itemStateChanged(ItemEvent evt) {
				jCheckBoxItemStateChanged(evt);
			}
		};
		jCheckBoxBilateral.setFont(letra());
		// setSelected runs before addItemListener, so this first tick raises no item event. The
		// contrast label and field start in Swing's default enabled state.
		jCheckBoxBilateral.setSelected(true);
		jCheckBoxBilateral.setText(bundle.getString("JCBBilateralCorrelacion"));
		jCheckBoxBilateral.addItemListener(contrasteListener);
		jCheckBoxUnilateralIzq.setFont(letra());
		jCheckBoxUnilateralIzq.setText(bundle.getString("JCBUnilateralIzquierdoCorrelacion"));
		jCheckBoxUnilateralIzq.addItemListener(contrasteListener);
		jCheckBoxUnilateralDer.setFont(letra());
		jCheckBoxUnilateralDer.setText(bundle.getString("JCBUnilateralDerechoCorrelacion"));
		jCheckBoxUnilateralDer.addItemListener(contrasteListener);
		jLabelContraste.setFont(letra());
		jLabelContraste.setText(bundle.getString("JLabelValorAContrastar"));

		GroupLayout jPanelContrasteLayout = new GroupLayout(jPanelContraste);
		jPanelContraste.setLayout(jPanelContrasteLayout);
		// The label and the 72-wide contrast field are indented by 9 under the three check boxes.
		jPanelContrasteLayout.setHorizontalGroup(
			jPanelContrasteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanelContrasteLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanelContrasteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jCheckBoxBilateral)
					.addComponent(jCheckBoxUnilateralIzq)
					.addComponent(jCheckBoxUnilateralDer)
					.addGroup(jPanelContrasteLayout.createSequentialGroup()
						.addGap(9, 9, 9)
						.addComponent(jLabelContraste)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jFormattedTextFieldContraste, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		// The check boxes stack with related gaps. An unrelated gap comes before the label and the
		// field, which share a baseline.
		jPanelContrasteLayout.setVerticalGroup(
			jPanelContrasteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanelContrasteLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jCheckBoxBilateral)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jCheckBoxUnilateralIzq)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jCheckBoxUnilateralDer)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(jPanelContrasteLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jLabelContraste)
					.addComponent(jFormattedTextFieldContraste, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		GroupLayout jPanelCalcularLayout = new GroupLayout(jPanelCalcular);
		jPanelCalcular.setLayout(jPanelCalcularLayout);
		// The interval check box is indented by 23, and the contrast panel fills the remaining
		// width.
		jPanelCalcularLayout.setHorizontalGroup(
			jPanelCalcularLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanelCalcularLayout.createSequentialGroup()
				.addGroup(jPanelCalcularLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(jPanelCalcularLayout.createSequentialGroup()
						.addGap(23, 23, 23)
						.addComponent(jCheckBoxIntervaloConfianza))
					.addGroup(jPanelCalcularLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(jPanelContraste, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
				.addContainerGap())
		);
		jPanelCalcularLayout.setVerticalGroup(
			jPanelCalcularLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanelCalcularLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jCheckBoxIntervaloConfianza)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(jPanelContraste, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The parallel group built with false cannot resize, so the button row and both panels
		// take one common width, the widest preferred width among them. The stretchable gap after
		// botonOcultar pushes Calcular, Limpiar and Cerrar to the right edge.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
					.addGroup(layout.createSequentialGroup()
						.addComponent(botonOcultar)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(botonCalcular)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(botonLimpiar)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(botonCerrar))
					.addComponent(jPanelDatos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(jPanelCalcular, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		// From top to bottom come the data panel, the calculation panel, and then the four buttons
		// aligned on their text baseline.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jPanelCalcular, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(botonOcultar)
					.addComponent(botonCerrar)
					.addComponent(botonLimpiar)
					.addComponent(botonCalcular))
				.addContainerGap())
		);

		// pack sizes the dialog from the layouts' preferred sizes. It must stay after every layout
		// is set, because the constructor centres the window using the size it produces.
		pack();
	}

	/** Letra de la aplicación para etiquetas y casillas */
	private static Font letra() {
		// A new Font is built on each call from the application's name, style and size settings.
		// Components keep the font they received here, so later changes to those settings do not
		// reach an open form.
		return new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue());
	}

	/** Pone el texto al botón y le asocia la tecla Enter */
	private void prepararBoton(JButton boton, String clave) {
		// With an empty argument array, MessageFormat only applies the pattern's quoting. A
		// doubled apostrophe in the bundle text shows as a single one, and a placeholder such as
		// {0} stays as written.
		boton.setText(MessageFormat.format(bundle.getString(clave), new Object[0]));
		// The key handler is static on the controller class. It works from the event alone, and
		// the instance is only checked for null.
		boton.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				botonKeyPressed(evt);
			}
		});
	}

	/** Crea un campo numérico con el formato dado y los manejadores comunes de selección y teclado */
	private JFormattedTextField crearCampo(Format formato) {
		JFormattedTextField campo = new JFormattedTextField(formato);
		campo.setHorizontalAlignment(SwingConstants.RIGHT);
		// A mouse click and a focus gain both go to seleccFormattedTextField. Clicking into a
		// field that already has focus is therefore treated the same as tabbing into it.
		campo.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				campoMouseClicked(evt);
			}
		});
		// Focus loss and typed keys also go to static controller methods. All four handlers take
		// only the event, so one set of handlers serves every field built here.
		campo.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				campoFocusGained(evt);
			}

			public void focusLost(FocusEvent evt) {
				campoFocusLost(evt);
			}
		});
		campo.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent evt) {
				campoKeyTyped(evt);
			}
		});
		return campo;
	}

	/**
	 * Each delegator below forwards only when controlador is set. Events fired while
	 * initComponents runs are dropped instead of causing a NullPointerException.
	 */
	private void botonCalcularActionPerformed(ActionEvent evt) {
		if (null != controlador) controlador.botonCalcularActionPerformed(evt);
	}

	private void botonCerrarActionPerformed(ActionEvent evt) {
		if (null != controlador) controlador.botonCerrarActionPerformed(evt);
	}

	private void botonLimpiarActionPerformed(ActionEvent evt) {
		if (null != controlador) controlador.botonLimpiarActionPerformed(evt);
	}

	private void botonOcultarActionPerformed(ActionEvent evt) {
		if (null != controlador) controlador.botonReducirActionPerformed(evt);
	}

	private void botonKeyPressed(KeyEvent evt) {
		if (null != controlador) IPUnaPoblacionCorrelacionController.botonKeyPressed(evt);
	}

	/**
	 * windowClosing fires before DISPOSE_ON_CLOSE disposes the dialog, so liberarAsistente runs
	 * while the form still exists.
	 */
	private void formWindowClosing(WindowEvent evt) {
		if (null != controlador) controlador.liberarAsistente();
	}

	private void menuVistaActionPerformed(ActionEvent evt) {
		if (null != controlador) controlador.menuVistaActionPerformed(evt);
	}

	private void campoFocusGained(FocusEvent evt) {
		// Only the null test uses the instance. The selection call itself is static, the same as
		// in the three handlers that follow.
		if (null != controlador) IPUnaPoblacionCorrelacionController.seleccFormattedTextField(evt);
	}

	private void campoFocusLost(FocusEvent evt) {
		if (null != controlador) IPUnaPoblacionCorrelacionController.jFormattedTextFieldFocusLost(evt);
	}

	private void campoKeyTyped(KeyEvent evt) {
		if (null != controlador) IPUnaPoblacionCorrelacionController.jFormattedTextFieldKeyTyped(evt);
	}

	private void campoMouseClicked(MouseEvent evt) {
		if (null != controlador) IPUnaPoblacionCorrelacionController.seleccFormattedTextField(evt);
	}

	private void jButtonAbrirDatosActionPerformed(ActionEvent evt) {
		// The open-data button is routed to the controller's botonAutomaticoActionPerformed.
		if (null != controlador) controlador.botonAutomaticoActionPerformed(evt);
	}

	private void filtroPropertyChange(PropertyChangeEvent evt) {
		// This receives every property change forwarded from the filter panel, whatever the
		// property's name.
		if (null != controlador) controlador.jCheckBoxFiltroPropertyChanged(evt);
	}

	/**
	 * El valor a contrastar sólo se puede editar con algún contraste
	 * seleccionado
	 */
	private void jCheckBoxItemStateChanged(ItemEvent evt) {
		// For example, with only Bilateral ticked, unticking it leaves all three false, so the
		// label and the field are disabled. Ticking UnilateralDer afterwards makes the result true
		// and enables them again.
		boolean contraste = jCheckBoxBilateral.isSelected() || jCheckBoxUnilateralIzq.isSelected() || jCheckBoxUnilateralDer.isSelected();
		// These two lines run whether or not controlador is set, so the enabled state follows the
		// boxes even before the controller exists.
		jLabelContraste.setEnabled(contraste);
		jFormattedTextFieldContraste.setEnabled(contraste);
		// setPluginTransversalPolicy runs again after the enabled state has changed. It is the
		// same call the constructor makes first.
		if (null != controlador) controlador.setPluginTransversalPolicy();
	}
}
