/*
 * Builds a fixed-size Swing dialog with three areas stacked top to bottom. The top area has an
 * icon button and two single-row lists, for the variable to summarise and the variable to segment
 * by. The middle area has the label options and a JPanelFiltro. The bottom is a row of four
 * buttons. The form only creates and lays out components; every listener forwards its event
 * through a private method to a GraficosSectoresController, which the constructor creates after
 * initComponents and passes this form to. Each forwarding method does nothing while controlador is
 * null, so any event raised during construction is dropped.
 */
package garnoDor.formularios;

import garnoDor.interfaz.GarnoDorPlugin;
import garnoDor.peldetro.GarnoDorBundleBuilder;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.formularios.PluginForm;

import filtro.vistas.JPanelFiltro;

import java.awt.Component;
import java.awt.Cursor;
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
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

/**
 * Formulario del gráfico de sectores del módulo <i>Análisis descriptivo</i>: una variable a
 * resumir, una opcional para segmentar y las etiquetas de los sectores (frecuencias y/o
 * porcentajes con los decimales elegidos).
 */
@SuppressWarnings("serial")
public class GraficosSectoresForm extends PluginForm {

	/**
	 * Se inicializa al volver de super(), antes de initComponents.
	 */
	private ResourceBundle bundle = GarnoDorBundleBuilder.getBundle();

	/**
	 * Controlador del formulario; null hasta el final de initComponents.
	 */
	private GraficosSectoresController controlador;

//	========================Componentes============================

	JButton botonAutomatico;
	/**
	 * Fields without the private modifier are package-visible, so any class in
	 * garnoDor.formularios can read or change these components directly; the private fields are
	 * only layout panels, scroll panes and fixed-text labels.
	 */
	JButton botonCalcular;
	JButton botonCerrar;
	JButton botonLimpiar;
	JButton botonOcultar;
	JPanelFiltro filtro;
	JCheckBox jCheckFrecuencias;
	JCheckBox jCheckPorcentajes;
	JLabel jLDecimalesPorcentaje;
	JList jListResumir;
	JList jListSegmentar;
	JSpinner jSpinnerDecimales;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JPanel jPanelDatos;
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane2;
	/**
	 * Menu entry that carries the form's title; getPluginMenu hands it out, and choosing it is
	 * forwarded to the controller through menuVistaActionPerformed.
	 */
	JMenuItem menuVista;

//	================================================================

	/**
	 * Crea el formulario del gráfico de sectores
	 * @param parent ventana
	 * @param modal modal
	 */
	public GraficosSectoresForm(Frame parent, boolean modal) {

		super(parent, modal);
		// Antes de initComponents, que lo copia en el menú y en el título de la ventana
		titulo = GarnoDorPlugin.tituloGraficosSectores;
		// Builds, wires and packs every component; listeners attached inside already point at the
		// guarded methods below, which ignore events until controlador is assigned on the next
		// line.
		initComponents();

		// The controller is created only after initComponents, so it receives a form whose
		// components all exist; from here on the forwarding methods stop being no-ops.
		controlador = new GraficosSectoresController(this, parent);
		controlador.setPluginTransversalPolicy();
		// This is the controller's no-argument botonLimpiarActionPerformed, run once on the fresh
		// form before it is shown; the Limpiar button itself reaches the overload that takes an
		// ActionEvent.
		controlador.botonLimpiarActionPerformed();
		// Done last, because the pack call at the end of initComponents has already fixed the
		// dialog's size, which placing it against parent needs.
		new ColocarVentana().centrada(this, parent);
	}

	/**
	 * Devuelve el componente menuVista
	 * @return componente menuVista
	 */
	public JMenuItem getPluginMenu() {
		return menuVista;
	}

	/**
	 * Devuelve el componente botonCalcular
	 * @return el componente botonCalcular
	 */
	public JButton getBotonCalcular() {
		return botonCalcular;
	}

	/**
	 * Devuelve el componente botonCerrar
	 * @return el componente botonCerrar
	 */
	public JButton getBotonCerrar() {
		return botonCerrar;
	}

	/**
	 * Devuelve el componente botonOcultar
	 * @return el componente botonOcultar
	 */
	public JButton getBotonOcultar() {
		return botonOcultar;
	}

	/**
	 * Devuelve el componente botonLimpiar
	 * @return el componente botonLimpiar
	 */
	public JButton getBotonLimpiar() {
		return botonLimpiar;
	}

	/**
	 * Inicializa los componentes del formulario
	 */
	private void initComponents() {
		// All components are instantiated before any is configured, so the layout code further
		// down can refer to any of them regardless of how deeply they nest.
		menuVista = new JMenuItem();
		jPanelDatos = new JPanel();
		jPanel1 = new JPanel();
		jCheckFrecuencias = new JCheckBox();
		jCheckPorcentajes = new JCheckBox();
		jLDecimalesPorcentaje = new JLabel();
		jSpinnerDecimales = new JSpinner();
		filtro = new JPanelFiltro();
		jPanel2 = new JPanel();
		jPanel3 = new JPanel();
		jLabel2 = new JLabel();
		botonAutomatico = new JButton();
		jPanel4 = new JPanel();
		jScrollPane1 = new JScrollPane();
		jListResumir = new JList<String>();
		jScrollPane2 = new JScrollPane();
		jListSegmentar = new JList<String>();
		jLabel3 = new JLabel();
		jLabel4 = new JLabel();
		botonOcultar = new JButton();
		botonCerrar = new JButton();
		botonLimpiar = new JButton();
		botonCalcular = new JButton();

		// titulo was assigned by the constructor before this method ran, so the menu text, the
		// menu name and the window title set below all carry the same string.
		menuVista.setText(titulo);
		menuVista.setName(titulo); //NOI18N
		menuVista.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				menuVistaActionPerformed(evt);
			}
		});

		// The windowClosing listener added below runs before this dispose step, so the
		// controller's liberarAsistente is called while the dialog still exists.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(titulo);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		setIconImage(new ImageIcon(getClass().getResource("/garnoDor/recursos/iconos/icono14x142.jpg")).getImage()); // NOI18N
		// The size is decided once by pack at the end of this method and the user cannot change it
		// afterwards.
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		// All panel titles share SansSerif bold 12 and come from bundle; ResourceBundle.getString
		// throws MissingResourceException for an absent key, so a missing text makes construction
		// fail here.
		jPanelDatos.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelDatos.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12)));

		jPanel1.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("LabelMostrarEnGrafico.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12)));

		// Casillas independientes: las etiquetas pueden llevar frecuencias, porcentajes, ambos o nada
		jCheckFrecuencias.setFont(new Font("SansSerif", Font.PLAIN, 12));
		// Frequencies start checked and percentages unchecked. This is the state before the
		// controller's clearing step in the constructor runs, and that step may change it.
		jCheckFrecuencias.setSelected(true);
		jCheckFrecuencias.setText(bundle.getString("LabelFrecuencias.Text"));
		// Both check boxes send key presses to the same jCheckKeyPressed, so the controller sees
		// either box through one method.
		jCheckFrecuencias.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent evt) {
				jCheckKeyPressed(evt);
			}
		});

		jCheckPorcentajes.setFont(new Font("SansSerif", Font.PLAIN, 12));
		jCheckPorcentajes.setText(bundle.getString("LabelPorcentajes.Text"));
		// Only the percentages box has an item listener, and it forwards every change to the
		// controller. Nothing in this class enables the decimals label and spinner, which start
		// disabled below.
		jCheckPorcentajes.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jCBPorcentajesItemStateChanged(evt);
			}
		});
		jCheckPorcentajes.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent evt) {
				jCheckKeyPressed(evt);
			}
		});

		// Los decimales sólo se usan con porcentajes: empiezan deshabilitados como su casilla
		jLDecimalesPorcentaje.setFont(new Font("SansSerif", Font.PLAIN, 12));
		jLDecimalesPorcentaje.setText(bundle.getString("LabelDecimalesPorcentaje.Text"));
		jLDecimalesPorcentaje.setEnabled(false);

		jSpinnerDecimales.setFont(new Font("SansSerif", Font.PLAIN, 12));
		// Decimal places range from 0 to 4 in steps of 1 and start at 0. For example, with the
		// value at 2 the arrows move to 1 or 3, and they stop at the bounds 0 and 4.
		jSpinnerDecimales.setModel(new SpinnerNumberModel(0, 0, 4, 1));
		jSpinnerDecimales.setEnabled(false);
		// Both entering and leaving the spinner are reported to the controller, each through its
		// own method.
		jSpinnerDecimales.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent evt) {
				jSpinnerDecimalesFocusGained(evt);
			}
			@Override
			public void focusLost(FocusEvent evt) {
				jSpinnerDecimalesFocusLost(evt);
			}
		});

		// Frequencies sits alone on the first row, indented 29 pixels. Percentages, the decimals
		// label and the spinner share the second row, with the spinner fixed at 48 pixels wide;
		// vertically that row is aligned on its text baselines.
		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
			.addGroup(jPanel1Layout.createSequentialGroup()
				.addGap(29, 29, 29)
				.addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
					.addComponent(jCheckFrecuencias)
					.addGroup(jPanel1Layout.createSequentialGroup()
						.addComponent(jCheckPorcentajes)
						.addGap(30, 30, 30)
						.addComponent(jLDecimalesPorcentaje)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(jSpinnerDecimales, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
			.addGroup(jPanel1Layout.createSequentialGroup()
				.addComponent(jCheckFrecuencias)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
					.addComponent(jCheckPorcentajes)
					.addComponent(jLDecimalesPorcentaje)
					.addComponent(jSpinnerDecimales, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		GroupLayout jPanelDatosLayout = new GroupLayout(jPanelDatos);
		jPanelDatos.setLayout(jPanelDatosLayout);
		// filtro may not shrink below 391 pixels, and both filtro and jPanel1 can grow without
		// limit, so they stretch together to the panel's full inner width.
		jPanelDatosLayout.setHorizontalGroup(jPanelDatosLayout.createParallelGroup(Alignment.LEADING)
			.addGroup(Alignment.TRAILING, jPanelDatosLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanelDatosLayout.createParallelGroup(Alignment.TRAILING)
					.addComponent(filtro, GroupLayout.DEFAULT_SIZE, 391, Short.MAX_VALUE)
					.addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addContainerGap())
		);
		// jPanel1 sits above filtro, 7 pixels apart, both at preferred height; any spare height
		// collects below them.
		jPanelDatosLayout.setVerticalGroup(jPanelDatosLayout.createParallelGroup(Alignment.LEADING)
			.addGroup(jPanelDatosLayout.createSequentialGroup()
				.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addGap(7, 7, 7)
				.addComponent(filtro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		jPanel2.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelEntradaAutomatica.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12)));

		jPanel3.setBorder(BorderFactory.createTitledBorder(""));

		jLabel2.setFont(new Font("SansSerif", Font.PLAIN, 12));
		jLabel2.setText(bundle.getString("LabelAbrirtablaDatos.Text"));

		// The button shows only this classpath icon and has no text; its action and its key
		// presses are forwarded like those of the four bottom buttons.
		botonAutomatico.setIcon(new ImageIcon(getClass().getResource("/garnoDor/recursos/iconos/abrir_Pequeno.png"))); // NOI18N
		botonAutomatico.setToolTipText("");
		botonAutomatico.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonAutomaticoActionPerformed(evt);
			}
		});
		botonAutomatico.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent evt) {
				botonKeyPressed(evt);
			}
		});

		GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
		jPanel3.setLayout(jPanel3Layout);
		// A fixed 95-pixel left gap pushes the label and the 29-pixel button inward; the trailing
		// gap is at least 138 pixels and takes up any extra width.
		jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
			.addGroup(jPanel3Layout.createSequentialGroup()
				.addGap(95, 95, 95)
				.addComponent(jLabel2)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(botonAutomatico, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(138, Short.MAX_VALUE))
		);
		// In the non-resizable parallel group the label may stretch to the group's height, which
		// the 25-pixel button sets, so label and button line up; at least 18 pixels remain below.
		jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
			.addGroup(jPanel3Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel3Layout.createParallelGroup(Alignment.TRAILING, false)
					.addComponent(jLabel2, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(botonAutomatico, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(18, Short.MAX_VALUE))
		);

		jPanel4.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanellVariablesPara.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12)));

		// Both lists start disabled, and nothing in this class enables them; clicks on either list
		// go to the shared listasMouseClicked.
		jListResumir.setFont(new Font("SansSerif", Font.PLAIN, 12));
		jListResumir.setEnabled(false);
		jListResumir.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent evt) {
				listasMouseClicked(evt);
			}
		});
		jScrollPane1.setViewportView(jListResumir);

		jListSegmentar.setFont(new Font("SansSerif", Font.PLAIN, 12));
		jListSegmentar.setEnabled(false);
		jListSegmentar.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent evt) {
				listasMouseClicked(evt);
			}
		});
		jScrollPane2.setViewportView(jListSegmentar);

		jLabel3.setFont(new Font("SansSerif", Font.PLAIN, 12));
		jLabel3.setText(bundle.getString("LabelResumir.Text"));

		jLabel4.setFont(new Font("SansSerif", Font.PLAIN, 12));
		jLabel4.setText(bundle.getString("LabelSegmentarResultados.Text"));

		GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
		jPanel4.setLayout(jPanel4Layout);
		// The trailing group is not resizable. Inside it, jScrollPane2 has minimum and preferred
		// size 0 and no maximum, so it stretches to the 207 pixels fixed for jScrollPane1, and
		// both lists end up the same width. The labels to their left start at 144 pixels and can
		// grow.
		jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
			.addGroup(jPanel4Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
					.addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
					.addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(jPanel4Layout.createParallelGroup(Alignment.TRAILING, false)
					.addComponent(jScrollPane2, 0, 0, Short.MAX_VALUE)
					.addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 207, GroupLayout.PREFERRED_SIZE))
				.addContainerGap())
		);
		// Each scroll pane is fixed at 25 pixels high and is centred against its 26-pixel label.
		// The first list and its label form one row, and the second pair forms the next.
		jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
			.addGroup(jPanel4Layout.createSequentialGroup()
				.addGroup(jPanel4Layout.createParallelGroup(Alignment.CENTER)
					.addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(jPanel4Layout.createParallelGroup(Alignment.CENTER)
					.addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
			.addGroup(jPanel2Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
					.addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addContainerGap())
		);
		// The group is bottom-aligned, so any extra height goes into the top gap and jPanel3 and
		// jPanel4 stay stacked at the panel's lower edge.
		jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
			.addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap())
		);

		botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text"));
		botonOcultar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonOcultarActionPerformed(evt);
			}
		});
		botonOcultar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent evt) {
				botonKeyPressed(evt);
			}
		});

		botonCerrar.setText(bundle.getString("LabelBotonCerrar.Text"));
		botonCerrar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonCerrarActionPerformed(evt);
			}
		});
		botonCerrar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent evt) {
				botonKeyPressed(evt);
			}
		});

		botonLimpiar.setText(bundle.getString("LabelBotonLimpiar.Text"));
		botonLimpiar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonLimpiarActionPerformed(evt);
			}
		});
		botonLimpiar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent evt) {
				botonKeyPressed(evt);
			}
		});

		botonCalcular.setText(bundle.getString("LabelBotonGenerarGrafico.Text"));
		botonCalcular.setToolTipText("");
		botonCalcular.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonCalcularActionPerformed(evt);
			}
		});
		botonCalcular.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent evt) {
				botonKeyPressed(evt);
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The gap after botonOcultar is at least 60 pixels and can grow. Ocultar stays at the
		// left, and Calcular, Limpiar and Cerrar are pushed together against the right edge.
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(Alignment.LEADING)
					.addComponent(jPanel2, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(layout.createSequentialGroup()
						.addComponent(botonOcultar)
						.addPreferredGap(ComponentPlacement.RELATED, 60, Short.MAX_VALUE)
						.addComponent(botonCalcular)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(botonLimpiar)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(botonCerrar))
					.addComponent(jPanelDatos, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addContainerGap())
		);
		// Cerrar and Limpiar are given one common width, the larger of their two preferred widths,
		// so the two buttons match.
		layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {botonCerrar, botonLimpiar});
		// From top to bottom come jPanel2, jPanelDatos, and then the four buttons aligned on one
		// baseline; unrelated-size gaps separate the three bands, and any spare height goes above
		// jPanel2.
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
			.addGroup(Alignment.TRAILING, layout.createSequentialGroup()
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(layout.createParallelGroup(Alignment.BASELINE)
					.addComponent(botonCalcular)
					.addComponent(botonLimpiar)
					.addComponent(botonCerrar)
					.addComponent(botonOcultar))
				.addContainerGap())
		);

		// pack sets the dialog to the layout's preferred size; with setResizable(false) that size
		// stays for the life of the window.
		pack();
	}

	/**
	 * Each handler from here down checks controlador first. It stays null until the constructor
	 * assigns it after initComponents, and calling through it earlier would throw a
	 * NullPointerException.
	 */
	private void botonCalcularActionPerformed(ActionEvent evt) {
		if (null != controlador)
			controlador.botonCalcularActionPerformed(evt);
	}

	/**
	 * Forwards the click on the icon-only button in the top panel.
	 */
	private void botonAutomaticoActionPerformed(ActionEvent evt) {
		if (null != controlador)
			controlador.botonAutomaticoActionPerformed(evt);
	}

	private void botonCerrarActionPerformed(ActionEvent evt) {
		if (null != controlador)
			controlador.botonCerrarActionPerformed(evt);
	}

	private void botonLimpiarActionPerformed(ActionEvent evt) {
		if (null != controlador)
			controlador.botonLimpiarActionPerformed(evt);
	}

	/**
	 * El botón Ocultar se atiende con botonReducirActionPerformed del controlador.
	 */
	private void botonOcultarActionPerformed(ActionEvent evt) {
		if (null != controlador)
			controlador.botonReducirActionPerformed(evt);
	}

	/**
	 * Enter sobre cualquiera de los botones lo pulsa.
	 */
	private void botonKeyPressed(KeyEvent evt) {
		// The controller's method is static and does not need the instance. The null check only
		// keeps key presses on any button inert until the form is fully built.
		if (null != controlador)
			GraficosSectoresController.botonKeyPressed(evt);
	}

	private void menuVistaActionPerformed(ActionEvent evt) {
		if (null != controlador)
			controlador.menuVistaActionPerformed(evt);
	}

	/**
	 * Both lists share this handler, so the controller gets the same call for either one; only the
	 * event's source tells them apart.
	 */
	private void listasMouseClicked(MouseEvent evt) {
		if (null != controlador)
			controlador.listasMouseClicked(evt);
	}

	/**
	 * Reached from key presses on either check box. The controller method it calls is named
	 * jCheckPressed.
	 */
	private void jCheckKeyPressed(KeyEvent evt) {
		if (null != controlador)
			controlador.jCheckPressed(evt);
	}

	/**
	 * Fires on both selection and deselection of the percentages box, since an ItemListener gets
	 * an event for each state change.
	 */
	private void jCBPorcentajesItemStateChanged(ItemEvent evt) {
		if (null != controlador)
			controlador.jCBPorcentajesItemStateChanged(evt);
	}

	/**
	 * Focus gained and focus lost are forwarded separately, so the controller can act on entering
	 * the spinner apart from leaving it.
	 */
	private void jSpinnerDecimalesFocusGained(FocusEvent evt) {
		if (null != controlador)
			controlador.jSpinnerDecimalesFocusGained(evt);
	}

	private void jSpinnerDecimalesFocusLost(FocusEvent evt) {
		if (null != controlador)
			controlador.jSpinnerDecimalesFocusLost(evt);
	}

	/**
	 * Sólo desde el cierre de la ventana; botonCerrar va a otro método del controlador.
	 */
	private void formWindowClosing(WindowEvent evt) {
		// Runs from the windowClosing listener, before DISPOSE_ON_CLOSE disposes the dialog; while
		// controlador is still null, closing the window calls nothing.
		if (null != controlador)
			controlador.liberarAsistente();
	}
}
