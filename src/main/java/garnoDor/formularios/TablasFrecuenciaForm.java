/*
 * Builds a fixed-size Swing dialog for frequency tables and hands every user action to a
 * TablasFrecuenciaController. The dialog holds a missing-values choice, two ordering checkboxes, a
 * filter panel, an automatic-entry panel with an open button and two lists, and a row of four
 * buttons. The constructor must run in this order: lay out and pack the components, create the
 * controller with this form and the parent frame, set the focus traversal policy, run the clear
 * action, and centre the window. Each listener calls the controller only when the controller field
 * is non-null, so events fired before it is assigned, including any fired inside the controller's
 * own constructor, do nothing. Component fields without an access modifier let the controller,
 * which is in the same package, read and change the widgets directly.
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

/**
 *  Implementación del formulario del módulo <i>Análisis descriptivo</i> para Tablas de Frecuencia.
 */
@SuppressWarnings("serial")
public class TablasFrecuenciaForm extends PluginForm {

	/**
	 * Resolved once per form at field initialisation, which runs before the constructor body, so
	 * initComponents can already use it. Every visible label except the title comes from this
	 * bundle, and a missing key makes getString throw during construction.
	 */
	private ResourceBundle bundle = GarnoDorBundleBuilder.getBundle();

	/**
	 * Controlador del formulario
	 */
	private TablasFrecuenciaController controlador;

//	========================Componentes============================

	JButton botonAutomatico;
	JButton botonCalcular;
	JButton botonCerrar;
	JButton botonLimpiar;
	JButton botonOcultar;
	/**
	 * Holds jRBIncluir and jRBExcluir, so selecting one deselects the other.
	 */
	private ButtonGroup buttonGroup1;
	private ButtonGroup buttonGroup2;
	/**
	 * Filter panel placed below the missing-values and ordering panels, stretching to the width of
	 * the data panel.
	 */
	JPanelFiltro filtro;
	/**
	 * jCheckAscendente and jCheckDescendente are plain checkboxes in no button group, so nothing
	 * in this class stops both from being checked; both send item events to the same controller
	 * handler.
	 */
	JCheckBox jCheckAscendente;
	JCheckBox jCheckDescendente;
	/**
	 * jLResumir allows a single selection and jLSegmentar keeps the default selection mode. Both
	 * lists start disabled and nothing in this class enables them. They are declared raw but
	 * created as lists of String.
	 */
	JList jLResumir;
	JList jLSegmentar;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel7;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JPanel jPanel5;
	private JPanel jPanelDatos;
	JRadioButton jRBExcluir;
	JRadioButton jRBIncluir;
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane2;
	/**
	 * Menu item labelled with the window title; getPluginMenu hands it out, and choosing it calls
	 * the controller's menu handler.
	 */
	JMenuItem menuVista;

//	================================================================

	/** 
	 * Creates new form TablasFrecuencia
	 * @param parent ventana
	 * @param modal modal
	 */
	public TablasFrecuenciaForm(Frame parent, boolean modal) {

		super(parent, modal);
		// The inherited titulo field must be set before initComponents, which uses it for the menu
		// item's text and name and for the window title.
		titulo = GarnoDorPlugin.tituloTablasFrecuencia;
		// Components are created before the controller so that the controller's constructor finds
		// them all built.
		initComponents();

		// The controller field stays null until this assignment returns, which is why every
		// handler below checks it.
		controlador = new TablasFrecuenciaController(this, parent);
		controlador.setPluginTransversalPolicy();
		// Running the clear action once here puts the fields into the same state the Limpiar
		// button produces.
		controlador.botonLimpiarActionPerformed();
		// Centring comes after pack in initComponents, so the window already has its final size
		// relative to the parent.
		new ColocarVentana().centrada(this, parent);
	}

	/**
	 * Devuelve el componente menuVista
	 * @return componente menuVista
	 */
	public JMenuItem getPluginMenu() {
		// Returns the same item built in initComponents, whose action already forwards to the
		// controller.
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
		// All components are created before any is configured, because the nested GroupLayouts
		// below refer to panels built later in the method.
		jLabel7 = new JLabel();
		menuVista = new JMenuItem();
		buttonGroup1 = new ButtonGroup();
		buttonGroup2 = new ButtonGroup();
		jPanelDatos = new JPanel();
		jPanel1 = new JPanel();
		jRBIncluir = new JRadioButton();
		jRBExcluir = new JRadioButton();
		jPanel5 = new JPanel();
		jCheckAscendente = new JCheckBox();
		jCheckDescendente = new JCheckBox();
		filtro = new JPanelFiltro();
		jPanel2 = new JPanel();
		jPanel3 = new JPanel();
		jLabel2 = new JLabel();
		botonAutomatico = new JButton();
		jPanel4 = new JPanel();
		jScrollPane1 = new JScrollPane();
		jLResumir = new JList<String>();
		jScrollPane2 = new JScrollPane();
		jLSegmentar = new JList<String>();
		jLabel3 = new JLabel();
		jLabel4 = new JLabel();
		botonOcultar = new JButton();
		botonCerrar = new JButton();
		botonLimpiar = new JButton();
		botonCalcular = new JButton();
		jLabel7.setFont(new Font("Arial", Font.PLAIN, 12)); // NOI18N
		jLabel7.setText(MessageFormat.format(bundle.getString("VARIABLES PARA:"), new Object[] {}));

		menuVista.setText(titulo);
		menuVista.setName(titulo); //NOI18N
		// Wired here because menuVista is not part of the dialog's layout and only acts when some
		// caller places it in a menu.
		menuVista.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				menuVistaActionPerformed(evt);
			}
		});

		// With DISPOSE_ON_CLOSE the windowClosing listener below still runs before disposal, so
		// the controller can release its asistente first.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(titulo);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		// getResource returns null if the icon is missing from the classpath, and the ImageIcon
		// URL constructor then throws, so construction fails.
		setIconImage(new ImageIcon(getClass().getResource("/garnoDor/recursos/iconos/icono14x142.jpg")).getImage()); // NOI18N
		// The layout uses fixed preferred sizes, and turning off resizing keeps the window at the
		// size set by pack.
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		jPanelDatos.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelDatos.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12)));

		jPanel1.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelValoresAusentes.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12)));

		buttonGroup1.add(jRBIncluir);
		jRBIncluir.setFont(new Font("SansSerif", Font.PLAIN, 12));
		// Include is the default choice. Only key presses on these radio buttons are forwarded, so
		// a mouse click changes the selection without calling the controller.
		jRBIncluir.setSelected(true);
		jRBIncluir.setText(bundle.getString("LabelIncluirEnTabla.Text"));
		jRBIncluir.setHorizontalTextPosition(SwingConstants.RIGHT);
		jRBIncluir.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent evt) {
				jRBIncluirKeyPressed(evt);
			}
		});

		buttonGroup1.add(jRBExcluir);
		jRBExcluir.setFont(new Font("SansSerif", Font.PLAIN, 12));
		jRBExcluir.setText(bundle.getString("LabelExcluirDeTabla.Text"));
		jRBExcluir.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent evt) {
				jRBExcluirKeyPressed(evt);
			}
		});

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		// jPanel1 stacks the two radio buttons on the left, with a trailing gap of at least 24
		// pixels that absorbs extra width.
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
			.addGroup(jPanel1Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
					.addComponent(jRBIncluir)
					.addComponent(jRBExcluir))
				.addContainerGap(24, Short.MAX_VALUE))
		);
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
			.addGroup(jPanel1Layout.createSequentialGroup()
				.addComponent(jRBIncluir)
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addComponent(jRBExcluir, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		jPanel5.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelOrdenarTablaPorFrecuencias.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12)));

		jCheckAscendente.setFont(new Font("SansSerif", Font.PLAIN, 12));
		jCheckAscendente.setText(bundle.getString("LabelOrdenAscendente.Text"));
		// An ItemListener fires on every checked or unchecked change, not only on checking, so the
		// shared controller handler sees both transitions.
		jCheckAscendente.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jCheckAscendenteItemStateChanged(evt);
			}
		});
		jCheckAscendente.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent evt) {
				jCheckAscendenteKeyPressed(evt);
			}
		});

		jCheckDescendente.setFont(new Font("SansSerif", Font.PLAIN, 12));
		jCheckDescendente.setText(bundle.getString("LabelOrdenDescendente.Text"));
		jCheckDescendente.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jCheckDescendenteItemStateChanged(evt);
			}
		});
		jCheckDescendente.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent evt) {
				jCheckDescendenteKeyPressed(evt);
			}
		});

		GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
		jPanel5.setLayout(jPanel5Layout);
		jPanel5Layout.setHorizontalGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
			.addGroup(jPanel5Layout.createSequentialGroup()
				.addGap(29, 29, 29)
				.addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
					.addComponent(jCheckDescendente)
					.addComponent(jCheckAscendente))
				.addContainerGap(38, Short.MAX_VALUE))
		);
		jPanel5Layout.setVerticalGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
			.addGroup(jPanel5Layout.createSequentialGroup()
				.addComponent(jCheckAscendente)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(jCheckDescendente)
				.addContainerGap(13, Short.MAX_VALUE))
		);

		GroupLayout jPanelDatosLayout = new GroupLayout(jPanelDatos);
		jPanelDatos.setLayout(jPanelDatosLayout);
		// The filter gets a preferred width of 391 pixels and may grow. jPanel1 and jPanel5 sit
		// side by side above it: the missing-values panel stretches and the ordering panel keeps
		// its preferred width.
		jPanelDatosLayout.setHorizontalGroup(jPanelDatosLayout.createParallelGroup(Alignment.LEADING)
			.addGroup(Alignment.TRAILING, jPanelDatosLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanelDatosLayout.createParallelGroup(Alignment.TRAILING)
					.addComponent(filtro, GroupLayout.DEFAULT_SIZE, 391, Short.MAX_VALUE)
					.addGroup(jPanelDatosLayout.createSequentialGroup()
						.addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap())
		);
		jPanelDatosLayout.setVerticalGroup(jPanelDatosLayout.createParallelGroup(Alignment.LEADING)
			.addGroup(jPanelDatosLayout.createSequentialGroup()
				.addGroup(jPanelDatosLayout.createParallelGroup(Alignment.LEADING, false)
					.addComponent(jPanel5, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGap(7, 7, 7)
				.addComponent(filtro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		jPanel2.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelEntradaAutomatica.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12)));

		// An empty title gives jPanel3 a plain outline with no caption.
		jPanel3.setBorder(BorderFactory.createTitledBorder(""));

		jLabel2.setFont(new Font("SansSerif", Font.PLAIN, 12));
		jLabel2.setText(bundle.getString("LabelAbrirtablaDatos.Text"));

		// Same classpath lookup as the window icon: a missing resource makes construction fail.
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
				botonAutomaticoKeyPressed(evt);
			}
		});

		GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
		jPanel3.setLayout(jPanel3Layout);
		// The label starts after a fixed 95-pixel gap and the open button is fixed at 29 pixels
		// wide, so the pair sits roughly centred.
		jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
			.addGroup(jPanel3Layout.createSequentialGroup()
				.addGap(95, 95, 95)
				.addComponent(jLabel2)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(botonAutomatico, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(138, Short.MAX_VALUE))
		);
		jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
			.addGroup(jPanel3Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel3Layout.createParallelGroup(Alignment.TRAILING, false)
					.addComponent(jLabel2, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(botonAutomatico, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(18, Short.MAX_VALUE))
		);

		jPanel4.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanellVariablesPara.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12)));

		jLResumir.setFont(new Font("SansSerif", Font.PLAIN, 12));
		// Limits the summarise list to one selected item.
		jLResumir.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jLResumir.setEnabled(false);
		jLResumir.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent evt) {
				jLResumirMouseClicked(evt);
			}
		});
		jScrollPane1.setViewportView(jLResumir);

		jLSegmentar.setFont(new Font("SansSerif", Font.PLAIN, 12));
		jLSegmentar.setEnabled(false);
		jLSegmentar.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent evt) {
				jLSegmentarMouseClicked(evt);
			}
		});
		jScrollPane2.setViewportView(jLSegmentar);

		jLabel3.setFont(new Font("SansSerif", Font.PLAIN, 12));
		jLabel3.setText(bundle.getString("LabelResumir.Text"));

		jLabel4.setFont(new Font("SansSerif", Font.PLAIN, 12));
		jLabel4.setText(bundle.getString("LabelSegmentarResultados.Text"));

		GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
		jPanel4.setLayout(jPanel4Layout);
		// jScrollPane1 is fixed at 207 pixels wide, and jScrollPane2 has minimum and preferred
		// width 0 inside a non-resizable group, so it stretches to the same 207 pixels and the two
		// lists line up.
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
		jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
			.addGroup(jPanel4Layout.createSequentialGroup()
				.addGroup(jPanel4Layout.createParallelGroup(Alignment.CENTER)
					.addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE))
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
		// The flexible gap at the top pushes the open-file row and the variables panel to the
		// bottom of jPanel2.
		jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
			.addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap())
		);

		botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text"));
		// The hide button is forwarded to the controller's botonReducirActionPerformed, not to a
		// method with its own name.
		botonOcultar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonOcultarActionPerformed(evt);
			}
		});
		botonOcultar.addKeyListener(new KeyAdapter() {
			@Override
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
			@Override
			public void keyPressed(KeyEvent evt) {
				botonCerrarKeyPressed(evt);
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
				botonLimpiarKeyPressed(evt);
			}
		});

		botonCalcular.setText(bundle.getString("LabelBotonCalcular.Text"));
		botonCalcular.setToolTipText("");
		botonCalcular.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonCalcularActionPerformed(evt);
			}
		});
		botonCalcular.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent evt) {
				botonCalcularKeyPressed(evt);
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Top to bottom the dialog holds the automatic-entry panel, the data panel, then the
		// button row. A flexible gap of at least 117 pixels keeps Ocultar at the left and the
		// other three buttons at the right.
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(Alignment.LEADING)
					.addComponent(jPanel2, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(layout.createSequentialGroup()
						.addComponent(botonOcultar)
						.addPreferredGap(ComponentPlacement.RELATED, 117, Short.MAX_VALUE)
						.addComponent(botonCalcular)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(botonLimpiar, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(botonCerrar))
					.addComponent(jPanelDatos, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addContainerGap())
		);
		// The three buttons share the widest of their preferred widths, so Limpiar's fixed 77
		// pixels is only a lower bound once the others are measured.
		layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {botonCalcular, botonCerrar, botonLimpiar});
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

		// Sizes the window to its preferred layout, which the constructor needs before centring
		// it.
		pack();
	}

	private void botonCalcularActionPerformed(ActionEvent evt) {
		if (null != controlador)
			controlador.botonCalcularActionPerformed(evt);
	}

	/**
	 * Every button's key handler calls the same static controller method. The null check therefore
	 * guards no dereference; it only keeps key presses from being handled before the controller
	 * exists.
	 */
	private void botonCalcularKeyPressed(KeyEvent evt) {
		if (null != controlador)
			TablasFrecuenciaController.botonKeyPressed(evt);
	}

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

	private void botonLimpiarKeyPressed(KeyEvent evt) {
		if (null != controlador)
			TablasFrecuenciaController.botonKeyPressed(evt);
	}

	private void botonCerrarKeyPressed(KeyEvent evt) {
		if (null != controlador)
			TablasFrecuenciaController.botonKeyPressed(evt);
	}

	private void botonAutomaticoKeyPressed(KeyEvent evt) {
		if (null != controlador)
			TablasFrecuenciaController.botonKeyPressed(evt);
	}

	private void botonOcultarActionPerformed(ActionEvent evt) { 
		// Maps the Ocultar button to the controller's reduce action.
		if (null != controlador)
			controlador.botonReducirActionPerformed(evt);
	}

	private void menuVistaActionPerformed(ActionEvent evt) {
		if (null != controlador)
			controlador.menuVistaActionPerformed(evt);
	}

	private void jLResumirMouseClicked(MouseEvent evt) {
		if (null != controlador) {
			// Both lists send clicks to the same controller method, which gets the clicked list
			// from the event.
			controlador.listasMouseClicked(evt);
		}
	}

	private void jLSegmentarMouseClicked(MouseEvent evt) {
		if (null != controlador)
			controlador.listasMouseClicked(evt);
	} 

	private void jRBIncluirKeyPressed(KeyEvent evt) {
		// Each option control has its own key handler on the controller, unlike the buttons, which
		// share one static method.
		if (null != controlador)
			controlador.opcionIncluirPressed(evt);
	}

	private void jRBExcluirKeyPressed(KeyEvent evt) {
		if (null != controlador)
			controlador.opcionExcluirPressed(evt);
	}

	private void jCheckAscendenteKeyPressed(KeyEvent evt) {
		if (null != controlador)
			controlador.opcionAscendentePressed(evt);
	}

	private void jCheckDescendenteKeyPressed(KeyEvent evt) {
		if (null != controlador)
			controlador.opcionDescendentePressed(evt);
	}

	private void jCheckAscendenteItemStateChanged(ItemEvent evt) {
		// Both ordering checkboxes go through the single jCheckBox1ItemStateChanged handler, with
		// the event carrying which one changed.
		if (null != controlador)
			controlador.jCheckBox1ItemStateChanged(evt);
	}

	private void jCheckDescendenteItemStateChanged(ItemEvent evt) {
		if (null != controlador)
			controlador.jCheckBox1ItemStateChanged(evt);
	}

	private void formWindowClosing(WindowEvent evt) {
		// Runs only when the window is closed from its frame; the Cerrar button goes through the
		// controller's own close action instead.
		if (null != controlador)
			controlador.liberarAsistente();
	}

	private void botonOcultarKeyPressed(KeyEvent evt) {
		// Same static key handling as the other buttons, kept behind the same controller check.
		if (null != controlador)
			TablasFrecuenciaController.botonKeyPressed(evt);
	}
}
