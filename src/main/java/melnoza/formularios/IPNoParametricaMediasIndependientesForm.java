/*
 * Builds the non-parametric independent-means dialog, in which one variable is summarised and
 * another defines the groups, and passes each user action to
 * IPNoParametricaMediasIndependientesController. The constructor lays out all components first,
 * including two read-only text fields for the chosen columns and a filter panel whose property
 * changes are watched. It then creates the controller with this form and the parent frame, and has
 * it set its traversal policy, run the clear action and reload after the filter. Last, it centres
 * the window on the parent. Each listener calls a private method that forwards to the controller
 * only once the controller exists, so events raised during construction are discarded.
 */
package melnoza.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import rennevan.aplicacion.Aplicacion;

import caltaBex.formularios.PluginForm;

import filtro.vistas.JPanelFiltro;

import melnoza.interfaz.MelnoZaPlugin;
import melnoza.peldetro.InferenciaParametrosBundle;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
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
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

/**
 * Formulario de la prueba no paramétrica de medias independientes
 * (Wilcoxon-Mann-Whitney): la variable a resumir y la que define los dos
 * grupos se toman de un fichero.
 */
public class IPNoParametricaMediasIndependientesForm extends PluginForm {

	/**
	 * Loaded once when the class is initialised and shared by every instance;
	 * ResourceBundle.getString throws when a key is absent, so any bad caption key below stops
	 * construction.
	 */
	private static final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();

	/**
	 * Package access lets code in this package reach the buttons, fields and menu item directly;
	 * only four buttons also have public getters.
	 */
	JButton botonCalcular;
	JButton botonCerrar;
	JButton botonLimpiar;
	JButton botonOcultar;
	JButton botonAutomatico;

	/**
	 * Public filter panel placed under the variables; its property changes are forwarded to the
	 * controller.
	 */
	public JPanelFiltro filtro;
	/** Muestran las columnas elegidas en el asistente */
	JFormattedTextField jFormattedTextFieldResumir;
	/**
	 * Holds the grouping column in the same read-only way as the summary field above it.
	 */
	JFormattedTextField jFormattedTextFieldGrupos;
	private JLabel jLabelAbrirDatos;
	private JLabel jLabelResumir;
	private JLabel jLabelGrupos;
	private JPanel jPanelDatos;
	private JPanel jPanelVariables;
	JMenuItem menuVista;

	/**
	 * Null from super() until assigned after initComponents, so each handler checks it before
	 * forwarding.
	 */
	private IPNoParametricaMediasIndependientesController controlador;

	/**
	 * Crea el formulario
	 *
	 * @param parent ventana padre
	 * @param modal si el diálogo es modal
	 */
	public IPNoParametricaMediasIndependientesForm(Frame parent, boolean modal) {
		super(parent, modal);
		// Has to be set before initComponents, which reads titulo for the menu item text and name
		// and for the window title.
		titulo = MelnoZaPlugin.TituloNoParametricaMediasIndependientes;
		initComponents();

		// Built after initComponents so the controller receives a form whose fields and buttons
		// already exist.
		controlador = new IPNoParametricaMediasIndependientesController(this, parent);
		controlador.setPluginTransversalPolicy();
		// Runs the clear action once through its no-argument overload before the dialog appears;
		// the button handler uses the overload that takes the event.
		controlador.botonLimpiarActionPerformed();
		controlador.alAplicarFiltroRecargarPantalla();

		// Placed after pack() in initComponents, so the centring uses the final window size.
		new ColocarVentana().centrada(this, parent);
	}

	/**
	 * The menu item carries the title as text and name, and choosing it reaches
	 * controller.menuVistaActionPerformed.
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
	 * Creates every component, then sets up captions and listeners, then three nested GroupLayouts
	 * (variables panel, data panel, content pane), and packs last; each layout refers to
	 * components created at its start.
	 */
	private void initComponents() {
		menuVista = new JMenuItem();
		botonOcultar = new JButton();
		botonCerrar = new JButton();
		botonLimpiar = new JButton();
		botonCalcular = new JButton();
		jPanelDatos = new JPanel();
		jLabelAbrirDatos = new JLabel();
		botonAutomatico = new JButton();
		jPanelVariables = new JPanel();
		jLabelResumir = new JLabel();
		jLabelGrupos = new JLabel();
		jFormattedTextFieldResumir = new JFormattedTextField();
		jFormattedTextFieldGrupos = new JFormattedTextField();
		filtro = new JPanelFiltro();

		menuVista.setText(titulo);
		menuVista.setName(titulo);
		menuVista.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				menuVistaActionPerformed(evt);
			}
		});

		// Disposing on close follows the windowClosing listener below, which lets the controller
		// release the assistant first.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(titulo);
		// The icon is resolved on the classpath; a missing resource makes getResource return null
		// and the ImageIcon call fail, so the dialog cannot be built.
		setIconImage(new ImageIcon(getClass().getResource("/melnoza/recursos/iconos/icono14x142.jpg")).getImage());
		setMinimumSize(new Dimension(248, 180));
		// Resizing is off, so pack() fixes the size, with 248 by 180 as the smallest allowed.
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		// Each button gets its caption and shared key listener, then its action listener; Ocultar
		// is forwarded to the controller's botonReducirActionPerformed.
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

		jPanelDatos.setBorder(BorderFactory.createTitledBorder(bundle.getString("JPanelDatosIndividuales")));
		jLabelAbrirDatos.setFont(letra());
		jLabelAbrirDatos.setText(bundle.getString("JLabelAbrirDatos"));
		// Icon-only button; the data-panel layout fixes its width at 28 px.
		botonAutomatico.setIcon(new ImageIcon(getClass().getResource("/melnoza/recursos/iconos/abrir_Pequeno.png"))); // NOI18N
		botonAutomatico.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonAutomaticoActionPerformed(evt);
			}
		});

		// Los campos no se editan: sólo muestran las variables elegidas en el asistente
		jPanelVariables.setBorder(BorderFactory.createTitledBorder(bundle.getString("JPanelVariables")));
		jLabelResumir.setFont(letra());
		jLabelResumir.setText(bundle.getString("LabelResumir"));
		// Not editable, yet the mouse listener still hands clicks to the controller's
		// JFT_Resumir_MouseClicked.
		jFormattedTextFieldResumir.setEditable(false);
		jFormattedTextFieldResumir.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				jFormattedTextFieldResumirMouseClicked(evt);
			}
		});
		jLabelGrupos.setFont(letra());
		jLabelGrupos.setText(bundle.getString("LabelDefinirGrupos"));
		// Same arrangement as the summary field: read-only, with clicks passed to
		// JFT_Grupos_MouseClicked.
		jFormattedTextFieldGrupos.setEditable(false);
		jFormattedTextFieldGrupos.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				jFormattedTextFieldGruposMouseClicked(evt);
			}
		});

		GroupLayout jPanelVariablesLayout = new GroupLayout(jPanelVariables);
		jPanelVariables.setLayout(jPanelVariablesLayout);
		// Labels form one column and fields a second; each field prefers 180 px and may stretch
		// without limit, so both keep the same width.
		jPanelVariablesLayout.setHorizontalGroup(
			jPanelVariablesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanelVariablesLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanelVariablesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jLabelResumir)
					.addComponent(jLabelGrupos))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanelVariablesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jFormattedTextFieldResumir, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
					.addComponent(jFormattedTextFieldGrupos, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE))
				.addContainerGap())
		);
		// Each label shares a baseline row with its field, and the trailing gap absorbs any extra
		// height.
		jPanelVariablesLayout.setVerticalGroup(
			jPanelVariablesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanelVariablesLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanelVariablesLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jLabelResumir)
					.addComponent(jFormattedTextFieldResumir, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanelVariablesLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jLabelGrupos)
					.addComponent(jFormattedTextFieldGrupos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		filtro.setBorder(null);
		// The listener receives every bound property change the filter panel fires, whatever its
		// property name, and passes it on to jCheckBoxFiltroPropertyChanged.
		filtro.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				filtroPropertyChange(evt);
			}
		});

		GroupLayout jPanelDatosLayout = new GroupLayout(jPanelDatos);
		jPanelDatos.setLayout(jPanelDatosLayout);
		// The label and icon button share a row 18 px apart, and the variables and filter panels
		// below span the full panel width.
		jPanelDatosLayout.setHorizontalGroup(
			jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanelDatosLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(jPanelDatosLayout.createSequentialGroup()
						.addComponent(jLabelAbrirDatos)
						.addGap(18, 18, 18)
						.addComponent(botonAutomatico, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
					.addComponent(jPanelVariables, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(filtro, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addContainerGap())
		);
		// CENTER alignment centres the label vertically on the icon button; both panels below keep
		// their preferred heights.
		jPanelDatosLayout.setVerticalGroup(
			jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanelDatosLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(jLabelAbrirDatos)
					.addComponent(botonAutomatico))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jPanelVariables, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(filtro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap())
		);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The inner parallel group is non-resizable (false), so the button row and data panel
		// share one width; the stretchable gap after Ocultar pushes Calcular, Limpiar and Cerrar
		// to the right.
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
					.addComponent(jPanelDatos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		// The data panel is on top, an UNRELATED gap separates it from the buttons, and the
		// buttons line up on their text baseline.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(botonOcultar)
					.addComponent(botonCerrar)
					.addComponent(botonLimpiar)
					.addComponent(botonCalcular))
				.addContainerGap())
		);

		pack();
	}

	/** Letra de la aplicación para las etiquetas */
	private static Font letra() {
		// Returns a new Font on each call from the application's current font settings; style and
		// size are unboxed with intValue.
		return new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue());
	}

	/** Pone el texto al botón y le asocia la tecla Enter */
	private void prepararBoton(JButton boton, String clave) {
		// MessageFormat parses the pattern even with no arguments, so a doubled apostrophe such as
		// Can''t is shown as Can't, and a single quote opens a quoted section and disappears.
		boton.setText(MessageFormat.format(bundle.getString(clave), new Object[0]));
		// Every key press goes to the controller's static handler; which keys act is not chosen
		// here.
		boton.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				botonKeyPressed(evt);
			}
		});
	}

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
		// Ocultar maps to botonReducirActionPerformed in the controller.
		if (null != controlador) controlador.botonReducirActionPerformed(evt);
	}

	private void botonAutomaticoActionPerformed(ActionEvent evt) {
		if (null != controlador) controlador.botonAutomaticoActionPerformed(evt);
	}

	private void botonKeyPressed(KeyEvent evt) {
		// The handler is static, but the call is gated on controlador, so key presses during
		// construction are dropped like the other events.
		if (null != controlador) IPNoParametricaMediasIndependientesController.botonKeyPressed(evt);
	}

	private void formWindowClosing(WindowEvent evt) {
		// Reached only when the window is closed from its frame, before disposal; the Cerrar
		// button goes through botonCerrarActionPerformed instead.
		if (null != controlador) controlador.liberarAsistente();
	}

	private void menuVistaActionPerformed(ActionEvent evt) {
		if (null != controlador) controlador.menuVistaActionPerformed(evt);
	}

	private void jFormattedTextFieldResumirMouseClicked(MouseEvent evt) {
		if (null != controlador) controlador.JFT_Resumir_MouseClicked(evt);
	}

	private void jFormattedTextFieldGruposMouseClicked(MouseEvent evt) {
		if (null != controlador) controlador.JFT_Grupos_MouseClicked(evt);
	}

	private void filtroPropertyChange(PropertyChangeEvent evt) {
		// Forwards every property change from the filter panel, not only those of a checkbox,
		// despite the target method's name.
		if (null != controlador) controlador.jCheckBoxFiltroPropertyChanged(evt);
	}
}
