/*
 * Builds the normality-test dialog and hands every user action to an
 * IPContrasteNormalidadController. The constructor first lays out all components in
 * initComponents. It then creates the controller with this form and the parent frame, and only
 * after that runs the controller's setup calls and places the window. Each listener added during
 * layout calls a private handler that forwards to the controller and does nothing while the
 * controller is still null. The controller can reach the widgets through the package-private
 * fields, the public filter panel and the button getters.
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
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

/**
 * Formulario del contraste de normalidad: la variable a resumir y la de
 * segmentación se toman de un fichero; se elige la transformación de la
 * variable y los contrastes (Shapiro-Francia, asimetría y curtosis) y el
 * gráfico QQ.
 */
public class IPContrasteNormalidadForm extends PluginForm {

	/**
	 * Shared by every instance, and every caption, border title and button text below is looked up
	 * in it by key; a key missing from the bundle makes getString throw MissingResourceException
	 * while the form is being built.
	 */
	private static final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();

	/**
	 * Bottom-row buttons: each gets its text and key listener from prepararBoton and an action
	 * listener that forwards to the controller.
	 */
	JButton botonCalcular;
	JButton botonCerrar;
	JButton botonLimpiar;
	JButton botonOcultar;
	/**
	 * Icon-only button beside the open-data label; its clicks go to the controller's
	 * botonAutomaticoActionPerformed.
	 */
	JButton botonAutomatico;

	/**
	 * Public, unlike the other widgets, so classes outside the package can reach the filter panel.
	 */
	public JPanelFiltro filtro;
	JCheckBox jCheckBoxShapiro;
	JCheckBox jCheckBoxAsimetria;
	JCheckBox jCheckBoxQQ;
	/** Transformación de la variable: 0 ninguna, 1 logaritmo, 2 raíz cuadrada */
	JComboBox jCombo_TransfVar;
	/**
	 * jLResumir allows one selected item at a time, while jLSegmentar keeps the JList default of
	 * multiple-interval selection.
	 */
	JList jLResumir;
	JList jLSegmentar;
	private JLabel jLabelAbrirDatos;
	private JLabel jLabelResumir;
	private JLabel jLabelSegmentar;
	private JLabel jLabelTransformacion;
	private JPanel jPanelDatos;
	private JPanel jPanelVariables;
	private JPanel jPanelCalcular;
	private JScrollPane jScrollResumir;
	private JScrollPane jScrollSegmentar;
	/**
	 * Menu entry whose text and component name are both the form title; getPluginMenu hands it out
	 * and its clicks go to the controller.
	 */
	JMenuItem menuVista;

	/**
	 * Null until the constructor assigns it after initComponents; every private handler below
	 * checks it before forwarding.
	 */
	private IPContrasteNormalidadController controlador;

	/**
	 * Crea el formulario
	 *
	 * @param parent ventana padre
	 * @param modal si el diálogo es modal
	 */
	public IPContrasteNormalidadForm(Frame parent, boolean modal) {
		super(parent, modal);
		// Must be assigned before initComponents, which reads it for the menu entry's text and
		// name and for the window title.
		titulo = MelnoZaPlugin.TituloContrasteNormalidad;
		initComponents();

		// Created only once initComponents has assigned every widget field, since the controller
		// is handed this form.
		controlador = new IPContrasteNormalidadController(this, parent);
		// The three setup calls run in this order before the window is placed;
		// botonLimpiarActionPerformed here is the no-argument variant, not the event version the
		// Limpiar button reaches.
		controlador.setPluginTransversalPolicy();
		controlador.botonLimpiarActionPerformed();
		controlador.alAplicarFiltroRecargarPantalla();

		// Placement comes last, after pack at the end of initComponents has fixed the dialog size.
		new ColocarVentana().centrada(this, parent);
	}

	/**
	 * Before initComponents has run this field is still null.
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
	 * Creates every component first, then configures each one and wires its listener, then builds
	 * the nested GroupLayouts from the inner panels outwards, and ends with pack.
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
		jLabelSegmentar = new JLabel();
		jScrollResumir = new JScrollPane();
		jScrollSegmentar = new JScrollPane();
		jLResumir = new JList();
		jLSegmentar = new JList();
		filtro = new JPanelFiltro();
		jLabelTransformacion = new JLabel();
		jCombo_TransfVar = new JComboBox();
		jPanelCalcular = new JPanel();
		jCheckBoxShapiro = new JCheckBox();
		jCheckBoxAsimetria = new JCheckBox();
		jCheckBoxQQ = new JCheckBox();

		menuVista.setText(titulo);
		menuVista.setName(titulo);
		menuVista.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				menuVistaActionPerformed(evt);
			}
		});

		// With DISPOSE_ON_CLOSE the windowClosing listener below still runs first, so the
		// controller's liberarAsistente is called before the dialog is disposed.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(titulo);
		setIconImage(new ImageIcon(getClass().getResource("/melnoza/recursos/iconos/icono14x142.jpg")).getImage());
		// The window cannot be resized, so its size is the one pack computes; pack enlarges it to
		// at least 248 by 180 pixels if the layout asks for less.
		setMinimumSize(new Dimension(248, 180));
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		// Each bottom button is prepared the same way; note that the Ocultar button's handler
		// calls the controller's botonReducirActionPerformed.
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

		// This panel stacks, top to bottom, the open-data row, the variables panel, the filter and
		// the transformation row.
		jPanelDatos.setBorder(BorderFactory.createTitledBorder(bundle.getString("JPanelDatosIndividuales")));
		jLabelAbrirDatos.setFont(letra());
		jLabelAbrirDatos.setText(bundle.getString("JLabelAbrirDatos"));
		botonAutomatico.setIcon(new ImageIcon(getClass().getResource("/melnoza/recursos/iconos/abrir_Pequeno.png"))); // NOI18N
		botonAutomatico.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonAutomaticoActionPerformed(evt);
			}
		});

		// Las listas sólo muestran las variables elegidas en el asistente
		jPanelVariables.setBorder(BorderFactory.createTitledBorder(bundle.getString("JPanelVariables")));
		// One listener instance serves both lists, so the controller's listasMouseClicked receives
		// clicks from either and works from the event's source.
		MouseAdapter listasListener = new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				listasMouseClicked(evt);
			}
		};
		jLabelResumir.setFont(letra());
		jLabelResumir.setText(bundle.getString("LabelResumir"));
		jLResumir.setFont(letra());
		jLResumir.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jLResumir.setEnabled(false);
		jLResumir.addMouseListener(listasListener);
		jScrollResumir.setViewportView(jLResumir);
		jLabelSegmentar.setFont(letra());
		jLabelSegmentar.setText(bundle.getString("LabelSegmentarResultados"));
		jLSegmentar.setFont(letra());
		jLSegmentar.setEnabled(false);
		jLSegmentar.addMouseListener(listasListener);
		jScrollSegmentar.setViewportView(jLSegmentar);

		GroupLayout jPanelVariablesLayout = new GroupLayout(jPanelVariables);
		jPanelVariables.setLayout(jPanelVariablesLayout);
		// Labels share the first column; both scroll panes share a second column that starts 207
		// pixels wide and can grow to fill the panel.
		jPanelVariablesLayout.setHorizontalGroup(
			jPanelVariablesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanelVariablesLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanelVariablesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jLabelResumir)
					.addComponent(jLabelSegmentar))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanelVariablesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jScrollResumir, GroupLayout.DEFAULT_SIZE, 207, Short.MAX_VALUE)
					.addComponent(jScrollSegmentar, GroupLayout.DEFAULT_SIZE, 207, Short.MAX_VALUE))
				.addContainerGap())
		);
		// Each scroll pane is fixed at 25 pixels high whatever the list holds, and each label is
		// centred vertically against its pane.
		jPanelVariablesLayout.setVerticalGroup(
			jPanelVariablesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanelVariablesLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanelVariablesLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(jLabelResumir)
					.addComponent(jScrollResumir, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanelVariablesLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(jLabelSegmentar)
					.addComponent(jScrollSegmentar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		// No border of its own, since it sits inside the titled data panel.
		filtro.setBorder(null);

		jLabelTransformacion.setFont(letra());
		jLabelTransformacion.setText(bundle.getString("JLabelTransformacion"));
		jCombo_TransfVar.setFont(letra());
		// El validador reconoce las transformaciones por estos textos
		jCombo_TransfVar.setModel(new DefaultComboBoxModel(new String[] {bundle.getString("ninguna"), bundle.getString("logaritmo"), bundle.getString("raiz.cuadrada")}));

		GroupLayout jPanelDatosLayout = new GroupLayout(jPanelDatos);
		jPanelDatos.setLayout(jPanelDatosLayout);
		// Open-data row, variables panel and filter share one column; the last row keeps the combo
		// at its preferred width beside its label.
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
					.addComponent(filtro, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(jPanelDatosLayout.createSequentialGroup()
						.addComponent(jLabelTransformacion)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jCombo_TransfVar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap())
		);
		// An unrelated-size gap separates the filter from the transformation row, whose label and
		// combo are aligned on their baseline.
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
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jLabelTransformacion)
					.addComponent(jCombo_TransfVar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap())
		);

		// Only the Shapiro-Francia box starts selected; the asymmetry-kurtosis box and the QQ plot
		// box start cleared.
		jPanelCalcular.setBorder(BorderFactory.createTitledBorder(bundle.getString("JPanelCalcular")));
		jCheckBoxShapiro.setFont(letra());
		jCheckBoxShapiro.setSelected(true);
		jCheckBoxShapiro.setText(bundle.getString("JCBShapiroFrancia"));
		jCheckBoxAsimetria.setFont(letra());
		jCheckBoxAsimetria.setText(bundle.getString("JCBAsimetriaCurtosis"));
		jCheckBoxQQ.setFont(letra());
		jCheckBoxQQ.setText(bundle.getString("JCBGraficoQQ"));

		GroupLayout jPanelCalcularLayout = new GroupLayout(jPanelCalcular);
		jPanelCalcular.setLayout(jPanelCalcularLayout);
		// The three check boxes form one column indented 23 pixels, stacked with related-size
		// gaps.
		jPanelCalcularLayout.setHorizontalGroup(
			jPanelCalcularLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanelCalcularLayout.createSequentialGroup()
				.addGap(23, 23, 23)
				.addGroup(jPanelCalcularLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jCheckBoxShapiro)
					.addComponent(jCheckBoxAsimetria)
					.addComponent(jCheckBoxQQ))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		jPanelCalcularLayout.setVerticalGroup(
			jPanelCalcularLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanelCalcularLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jCheckBoxShapiro)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jCheckBoxAsimetria)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jCheckBoxQQ)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The inner parallel group is not resizable, so it keeps the preferred width of its widest
		// member and the data panel, calculation panel and button row, which may all grow, fill
		// that same width; the flexible gap after botonOcultar pushes the other three buttons to
		// the right edge.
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
		// Data panel, then calculation panel, then the four buttons on one baseline-aligned row.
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

		// pack must follow every layout call so the computed size covers all panels.
		pack();
	}

	/** Letra de la aplicación para etiquetas, listas y casillas */
	private static Font letra() {
		// A new Font is built on each call from the application's current font name, style and
		// size; each component receives its font once, here during construction, so later changes
		// to those settings do not reach an open form.
		return new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue());
	}

	/** Pone el texto al botón y le asocia la tecla Enter */
	private void prepararBoton(JButton boton, String clave) {
		// MessageFormat parses the text as a pattern even with no arguments, so in the bundle text
		// a doubled apostrophe shows as one and a lone apostrophe starts a quoted section and is
		// not shown.
		boton.setText(MessageFormat.format(bundle.getString(clave), new Object[0]));
		// Key presses on any bottom button go to the controller's static botonKeyPressed.
		boton.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				botonKeyPressed(evt);
			}
		});
	}

	private void botonCalcularActionPerformed(ActionEvent evt) {
		// Each handler forwards only when the controller exists; an event arriving before the
		// constructor assigns it is ignored.
		if (null != controlador) controlador.botonCalcularActionPerformed(evt);
	}

	private void botonCerrarActionPerformed(ActionEvent evt) {
		if (null != controlador) controlador.botonCerrarActionPerformed(evt);
	}

	private void botonLimpiarActionPerformed(ActionEvent evt) {
		if (null != controlador) controlador.botonLimpiarActionPerformed(evt);
	}

	private void botonOcultarActionPerformed(ActionEvent evt) {
		// The Ocultar button is served by the controller's botonReducirActionPerformed.
		if (null != controlador) controlador.botonReducirActionPerformed(evt);
	}

	private void botonAutomaticoActionPerformed(ActionEvent evt) {
		if (null != controlador) controlador.botonAutomaticoActionPerformed(evt);
	}

	private void botonKeyPressed(KeyEvent evt) {
		// The target method is static, yet the call is still skipped while no controller instance
		// exists.
		if (null != controlador) IPContrasteNormalidadController.botonKeyPressed(evt);
	}

	private void formWindowClosing(WindowEvent evt) {
		// Called from windowClosing, before DISPOSE_ON_CLOSE disposes the dialog.
		if (null != controlador) controlador.liberarAsistente();
	}

	private void menuVistaActionPerformed(ActionEvent evt) {
		if (null != controlador) controlador.menuVistaActionPerformed(evt);
	}

	private void listasMouseClicked(MouseEvent evt) {
		// Both variable lists arrive here through the shared mouse listener.
		if (null != controlador) controlador.listasMouseClicked(evt);
	}
}
