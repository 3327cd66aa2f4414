/*
 * Estimates the difference between two population means with a normal posterior, inside a plugin
 * dialog. The user picks a normal or uniform prior. Each population's prior mean and deviation is
 * given either directly or through two points and their cumulative probabilities, and each
 * sample's mean, deviation and size are entered too. Key-release handlers parse each field into a
 * cached number and a valok flag and set fcalcular, while focus-lost handlers restore rejected
 * fields. Calcular recomputes the posterior only while fcalcular is set, then opens a chart editor
 * and writes a report of percentiles, areas left of cut points and a maximum density interval.
 */
package telnoRia.formularios;

import telnoRia.formularios.utils.TelnoRiaPluginForm;
import telnoRia.interfaz.TelnoRiaPlugin;
import telnoRia.peldetro.TelnoRiaBundle;
import telnoRia.util.General;
import telnoRia.util.JMath;
import telnoRia.util.ModulosControlador;

import com.rennevan.utils.swing.ColocarVentana;

import renraLia.util.XYCurveRenderer;
import renraLia.vistas.DialogoRenraLia;

import rennevan.aplicacion.Aplicacion;
import rennevan.formularios.RennevanForm;
import rennevan.utilidades.presentacion.Presentador;

import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Paint;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import probabilidades.calculos.NormalCalculos;
import probabilidades.calculos.ProbabilidadContinuasCalculos;

/**
 * formPral, titulo, cerrarModulo and the no-argument menuVistaActionPerformed are not declared
 * here and come from TelnoRiaPluginForm; this class only assigns or calls them.
 */
public class ABMediaDosEstimacionForm extends TelnoRiaPluginForm {

	/**
	 * Every label, title and error text is looked up here with getString, which throws
	 * MissingResourceException for a key that is absent, so each literal key used below must exist
	 * in the bundle.
	 */
	private final ResourceBundle bundle = TelnoRiaBundle.getBundle();

	// Variables declaration
	private JButton botonAgregar;
	/**
	 * Calcular, Cerrar, Limpiar and Ocultar have package access and are also returned by the
	 * public getters further down, so code outside this class can reach them.
	 */
	JButton botonCalcular;
	JButton botonCerrar;
	private JButton botonEliminar;
	private JButton botonGraficar;
	JButton botonLimpiar;
	JButton botonOcultar;
	private JButton botonRepresentar;
	/**
	 * group makes Normal and Uniforme mutually exclusive, and group2 does the same for direct
	 * entry versus calculation from points. Each radio has its own action handler, which does the
	 * actual switching.
	 */
	private ButtonGroup group;
	private ButtonGroup group2;
	private JLabel jLabel10;
	private JLabel jLabel11;
	private JLabel jLabel12;
	private JLabel jLabel13;
	private JLabel jLabel14;
	private JLabel jLabel9;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	/**
	 * Wraps panelChart in a centered FlowLayout. The content-pane layout fixes this panel at 401
	 * pixels high, which is just above the chart's own 380.
	 */
	private JPanel jPanel4chart;
	private JPanel jPanel5;
	private JPanel jPanel6;
	private JPanel jPanel7;
	private JPanel jPanel8;
	private JPanel jPanel9;
	private JScrollPane jScrollPane1;
	private JLabel label1pob1;
	private JLabel label1pob2;
	private JLabel label2pob1;
	private JLabel label2pob2;
	private JLabel label_m0;
	private JLabel label_p;
	private JLabel label_s0;
	private JLabel label_x;
	/**
	 * Shows the cut points as strings with three decimals. Its selected indices are what Eliminar
	 * removes from cutvals.
	 */
	private JList listCut;
	/**
	 * Added to a menu of the main form when the window is hidden. Its action goes to the inherited
	 * no-argument menuVistaActionPerformed.
	 */
	JMenuItem menuVista;
	/**
	 * CardLayout container with "card1" (direct mean and deviation) and "card2" (points and
	 * probabilities). Only one card is visible at a time.
	 */
	private JPanel panel_cards;
	private JRadioButton rbCalcular;
	private JRadioButton rbDirecto;
	private JRadioButton rbNormal;
	private JRadioButton rbUniforme;
	/**
	 * Credibility in percent. Its parsed value divided by 100 becomes imd.
	 */
	private JFormattedTextField text_densidad;
	private JFormattedTextField text_m0pob1;
	private JFormattedTextField text_m0pob2;
	private JFormattedTextField text_m1;
	private JFormattedTextField text_m2;
	private JFormattedTextField text_n1;
	private JFormattedTextField text_n2;
	private JFormattedTextField text_p1pob1;
	private JFormattedTextField text_p1pob2;
	private JFormattedTextField text_p2pob1;
	private JFormattedTextField text_p2pob2;
	private JFormattedTextField text_s0pob1;
	private JFormattedTextField text_s0pob2;
	private JFormattedTextField text_s1;
	private JFormattedTextField text_s2;
	private JFormattedTextField text_x1pob1;
	private JFormattedTextField text_x1pob2;
	private JFormattedTextField text_x2pob1;
	private JFormattedTextField text_x2pob2;
	/**
	 * Entry field for one cut point at a time. A value reaches cutvals only through Agregar or
	 * Enter.
	 */
	private JFormattedTextField text_xcut;
	// End of variables declaration
	private CardLayout cards;
	/**
	 * Either the blank placeholder from createChart or the prior chart from
	 * createChart4betaTeorica. Whichever it holds is what Graficar puts back on panelChart.
	 */
	private JFreeChart chart;
	/**
	 * Posterior chart built by botonCalcularActionPerformed. presentaResultados hands it to the
	 * chart editor, so the report shows the last computed posterior.
	 */
	private JFreeChart chart2;
	/**
	 * The single ChartPanel on screen. Code elsewhere changes what it shows with setChart instead
	 * of replacing the panel.
	 */
	private ChartPanel panelChart;
	/**
	 * Set together with cartas from the chart editor's result, and reset to null by Limpiar. The
	 * report prints the first entry of each list.
	 */
	private ArrayList<ImageIcon> graficos;
	private ArrayList<JFreeChart> cartas;
	
	/** Creates new form ABMediaDosEstimacionForm 
	 * @param parent */
	public ABMediaDosEstimacionForm(java.awt.Frame parent, boolean modal) {
		// The superclass builds the dialog with the given owner and modality before any field here
		// is used.
		super(parent, modal);
		// parent must be an RennevanForm or null; any other Frame fails this cast. With null, hiding
		// into the main menu and registering the module listener are both skipped.
		formPral = (RennevanForm) parent;
		// titulo must be set before initComponents, which copies it into the menu item's text and
		// name and into the window title.
		titulo = TelnoRiaPlugin.tituloMediaDosEstimacion;
		initComponents();
		// Runs after initComponents because it sets fonts on the radios, labels and list that
		// initComponents creates; called earlier it would hit null fields.
		decorateComponents();
		// compArray, defValues and errMsg are parallel arrays indexed by the ordinal of code.
		// Their order must match that enum exactly, or a focus-lost restore and its message would
		// hit the wrong field and the wrong cached value.
		compArray = new JFormattedTextField[] { text_m0pob1, text_s0pob1,
				text_m0pob2, text_s0pob2, text_x1pob1, text_x2pob1,
				text_p1pob1, text_p2pob1, text_x1pob2, text_x2pob2,
				text_p1pob2, text_p2pob2, text_m1, text_s1, text_n1, text_m2,
				text_s2, text_n2, text_xcut, text_densidad };
		// Standard deviations and probabilities default to 0.01 so that they already pass the > 0
		// and (0;1) checks. The sample sizes are Integers read back with intValue. The last entry
		// is the credibility in percent: 95.0 becomes imd = 0.95.
		defValues = new Object[] { new Double(0.0), new Double(0.01),
				new Double(0.0), new Double(0.01), new Double(0.0),
				new Double(0.0), new Double(0.01), new Double(0.01),
				new Double(0.0), new Double(0.0), new Double(0.01),
				new Double(0.01), new Double(0.0), new Double(0.01),
				new Integer(2), new Double(0.0), new Double(0.01),
				new Integer(2), new Double(0.0), new Double(95.0) };
		// Text fields get a fixed Arial 12, while labels, radios and the list use the application
		// font set in decorateComponents.
		for (int it = 0; it < compArray.length; it++) {
			compArray[it].setHorizontalAlignment(SwingConstants.RIGHT);
			compArray[it].setFont(new Font("Arial", Font.PLAIN, 12));
		}
		// One message per field, in code order. xcut has no key-released validator, so valok for
		// it never turns false and its empty message is never displayed.
		errMsg = new String[] { MessageFormat.format(bundle.getString("ENTRE UN VALOR NUMÉRICO!"), new Object[0]),
				MessageFormat.format(bundle.getString("ENTRE UN NÚMERO POSITIVO!"), new Object[0]),
				MessageFormat.format(bundle.getString("ENTRE UN VALOR NUMÉRICO!"), new Object[0]),
				MessageFormat.format(bundle.getString("ENTRE UN NÚMERO POSITIVO!"), new Object[0]),
				MessageFormat.format(bundle.getString("ENTRE UN VALOR NUMÉRICO!"), new Object[0]),
				MessageFormat.format(bundle.getString("ENTRE UN VALOR NUMÉRICO!"), new Object[0]),
				MessageFormat.format(bundle.getString("ENTRE UN NÚMERO EN EL RANGO (0;1)!"), new Object[0]),
				MessageFormat.format(bundle.getString("ENTRE UN NÚMERO EN EL RANGO (0;1)!"), new Object[0]),
				MessageFormat.format(bundle.getString("ENTRE UN VALOR NUMÉRICO!"), new Object[0]),
				MessageFormat.format(bundle.getString("ENTRE UN VALOR NUMÉRICO!"), new Object[0]),
				MessageFormat.format(bundle.getString("ENTRE UN NÚMERO EN EL RANGO (0;1)!"), new Object[0]),
				MessageFormat.format(bundle.getString("ENTRE UN NÚMERO EN EL RANGO (0;1)!"), new Object[0]),
				MessageFormat.format(bundle.getString("ENTRE UN VALOR NUMÉRICO!"), new Object[0]),
				MessageFormat.format(bundle.getString("ENTRE UN NÚMERO POSITIVO!"), new Object[0]),
				MessageFormat.format(bundle.getString("ENTRE UN NÚMERO ENTERO POSITIVO!"), new Object[0]),
				MessageFormat.format(bundle.getString("ENTRE UN VALOR NUMÉRICO!"), new Object[0]),
				MessageFormat.format(bundle.getString("ENTRE UN NÚMERO POSITIVO!"), new Object[0]),
				MessageFormat.format(bundle.getString("ENTRE UN NÚMERO ENTERO POSITIVO!"), new Object[0]),
				"",
				MessageFormat.format(bundle.getString("CREDIBILIDAD DEBE SER UN VALOR EN EL RANGO (0;100)."), 
						new Object[0]) };
		// Must run after compArray and defValues are filled, because it reads both. It also sets
		// fcalcular, so the first Calcular always computes the posterior before any cached value
		// is used.
		botonLimpiarActionPerformed();
		if (parent != null) {
			// Registered only with a real parent, so the main form's module list can act on this
			// window.
			formPral.getListaModulos().addMouseListener(
					new ModulosControlador(this, parent));
		}
		// cutvals holds the cut points, of which only the first ncut entries are in use.
		cutvals = new double[20];
		// Runs last, after initComponents has packed the window, so the size used for placement is
		// the final one.
		new ColocarVentana().centrada(this, parent);
	}

	/**
	 * Gives the radios, the labels and the cut list the application's font name, style and size.
	 * The text fields keep the fixed Arial set in the constructor. The window icon is set here as
	 * well.
	 */
	private void decorateComponents() {
		rbNormal.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		rbUniforme.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		rbDirecto.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		rbCalcular.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		label_m0.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		label_s0.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		label1pob1.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		label1pob2.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		label_x.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		label_p.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		label2pob1.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		label2pob2.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		jLabel9.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		jLabel10.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		jLabel11.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		jLabel12.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		jLabel13.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		jLabel14.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		listCut.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		this.setIconImage(new ImageIcon(getClass().getResource(
				"/telnoRia/recursos/iconos/icono14x142.jpg")).getImage());
	}

	/**
	 * The menu item's text is what botonOcultarActionPerformed uses as the module name in the main
	 * form's list.
	 */
	public JMenuItem getPluginMenu() {
		return menuVista;
	}
	
	/**
	 * Plain accessors for the four main buttons, for callers outside this class.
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
	 * Builds every component and wires each listener to a named handler in this class. It then
	 * lays out the panels with GroupLayout and packs. The blank chart is created before panelChart
	 * wraps it, and the CardLayout reference is taken only after panel_cards has that layout.
	 */
	private void initComponents()// GEN-BEGIN:initComponents
	{
		menuVista = new JMenuItem();
		group = new ButtonGroup();
		group2 = new ButtonGroup();
		botonOcultar = new JButton();
		botonCerrar = new JButton();
		botonLimpiar = new JButton();
		botonCalcular = new JButton();
		jPanel1 = new JPanel();
		rbNormal = new JRadioButton();
		rbUniforme = new JRadioButton();
		group.add(rbNormal);
		group.add(rbUniforme);
		jPanel2 = new JPanel();
		jPanel3 = new JPanel();
		rbDirecto = new JRadioButton();
		rbCalcular = new JRadioButton();
		group2.add(rbDirecto);
		group2.add(rbCalcular);
		botonGraficar = new JButton();
		panel_cards = new JPanel();
		jPanel6 = new JPanel();
		label_x = new JLabel();
		label_p = new JLabel();
		label2pob1 = new JLabel();
		label2pob2 = new JLabel();
		// Each field gets its display format from Formateador. Points and means share one format
		// and probabilities use another, and the format chosen governs how a setValue of the
		// defaults is shown.
		text_x1pob1 = new JFormattedTextField(Formateador.formatoDecimales2);
		text_p1pob1 = new JFormattedTextField(Formateador.formatoDecimales1_3);
		text_x2pob1 = new JFormattedTextField(Formateador.formatoDecimales2);
		text_p2pob1 = new JFormattedTextField(Formateador.formatoDecimales1_3);
		text_x1pob2 = new JFormattedTextField(Formateador.formatoDecimales2);
		text_p1pob2 = new JFormattedTextField(Formateador.formatoDecimales1_3);
		text_x2pob2 = new JFormattedTextField(Formateador.formatoDecimales2);
		text_p2pob2 = new JFormattedTextField(Formateador.formatoDecimales1_3);
		jPanel5 = new JPanel();
		label_m0 = new JLabel();
		label_s0 = new JLabel();
		label1pob1 = new JLabel();
		label1pob2 = new JLabel();
		text_m0pob1 = new JFormattedTextField(Formateador.formatoDecimales2);
		text_m0pob2 = new JFormattedTextField(Formateador.formatoDecimales2);
		text_s0pob1 = new JFormattedTextField(Formateador.formatoDecimales2);
		text_s0pob2 = new JFormattedTextField(Formateador.formatoDecimales2);
		jPanel7 = new JPanel();
		jLabel9 = new JLabel();
		jLabel10 = new JLabel();
		jLabel11 = new JLabel();
		jLabel12 = new JLabel();
		jLabel13 = new JLabel();
		text_m1 = new JFormattedTextField(Formateador.formatoDecimales2);
		text_s1 = new JFormattedTextField(Formateador.formatoDecimales2);
		// Sample sizes use an integer format, which matches the Integer defaults that are later
		// read back with intValue.
		text_n1 = new JFormattedTextField(Formateador.formatoEnteros8);
		text_m2 = new JFormattedTextField(Formateador.formatoDecimales2);
		text_s2 = new JFormattedTextField(Formateador.formatoDecimales2);
		text_n2 = new JFormattedTextField(Formateador.formatoEnteros8);
		botonRepresentar = new JButton();
		jPanel8 = new JPanel();
		jScrollPane1 = new JScrollPane();
		listCut = new JList<Object>();
		botonAgregar = new JButton();
		botonEliminar = new JButton();
		text_xcut = new JFormattedTextField(Formateador.formatoDecimales2);
		jPanel9 = new JPanel();
		jLabel14 = new JLabel();
		// The credibility field has its own format. Its default 95.0 is set in the reset, not
		// here.
		text_densidad = new JFormattedTextField(Formateador.formatoDecimales2_1);
		jPanel4chart = new JPanel(new FlowLayout(FlowLayout.CENTER));
		// The placeholder chart must exist before the ChartPanel is built around it.
		chart = createChart(Color.white);
		panelChart = new ChartPanel(chart);
		jPanel4chart.add(panelChart);
		
		
        // Fixed chart size inside the flow-layout panel that the main layout sizes at 401 pixels
        // high.
        panelChart.setPreferredSize(new Dimension(420, 380));

		// The menu item carries the module title both as text and as component name.
		menuVista.setText(titulo);

		menuVista.setName(titulo);
		menuVista.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuVistaActionPerformed(evt);
			}
		});

		// Closing from the title bar disposes the window. Hiding instead goes through Ocultar.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(titulo);
		setIconImage(new ImageIcon(getClass().getResource(
				"/telnoRia/recursos/iconos/icono14x142.jpg")).getImage());
		// The window cannot be resized, so this minimum and the fixed gaps of the layout set its
		// size.
		setMinimumSize(new java.awt.Dimension(548, 399));
		setResizable(false);
		// The closing hook runs formWindowClosing in addition to the dispose set above.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		// Each button gets an action listener and a key listener. The key listener sends Enter to
		// botonKeyPressed, so a focused button reacts to Enter as to a click.
		botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text"));
		botonOcultar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonOcultarActionPerformed(evt);
			}
		});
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

		// Panel for the prior type. Its titled border text comes from the bundle.
		jPanel1.setBorder(BorderFactory.createTitledBorder(bundle.getString("MediaDosEstimacionTitlePanel1.text")));
		rbNormal.setText(bundle.getString("RadioNormal.text"));
		rbNormal.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rbNormalActionPerformed(evt);
			}
		});

		rbUniforme.setText(bundle.getString("RadioUniforme.text"));
		rbUniforme.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rbUniformeActionPerformed(evt);
			}
		});

		// Stacks the two prior-type radios with a 15-pixel left inset. The container gap lets the
		// panel grow to the right.
		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout
				.setHorizontalGroup(jPanel1Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								jPanel1Layout
										.createSequentialGroup()
										.addGap(15, 15, 15)
										.addGroup(
												jPanel1Layout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(rbNormal)
														.addComponent(rbUniforme))
										.addContainerGap(34, Short.MAX_VALUE)));
		jPanel1Layout
				.setVerticalGroup(jPanel1Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								jPanel1Layout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(rbNormal)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(rbUniforme)
										.addContainerGap(17, Short.MAX_VALUE)));

		// jPanel2 groups the entry-mode radios (in jPanel3), Graficar and the card panel. It
		// exists only for the normal prior's parameters.
		jPanel2.setBorder(BorderFactory.createTitledBorder(bundle.getString("MediaDosEstimacionTitlePanel2.text")));
		jPanel3.setBorder(BorderFactory.createTitledBorder(""));
		rbDirecto.setText(bundle.getString("RadioDirecto.text"));
		rbDirecto.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rbDirectoActionPerformed(evt);
			}
		});

		rbCalcular.setText(bundle.getString("RadioCalcular.text"));
		rbCalcular.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rbCalcularActionPerformed(evt);
			}
		});

		// Stacks the direct/calculate radios with a flexible gap between them, so they spread over
		// the panel's height.
		GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
		jPanel3.setLayout(jPanel3Layout);
		jPanel3Layout
				.setHorizontalGroup(jPanel3Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								jPanel3Layout
										.createSequentialGroup()
										.addGap(14, 14, 14)
										.addGroup(
												jPanel3Layout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(rbDirecto)
														.addComponent(rbCalcular))
										.addContainerGap(16, Short.MAX_VALUE)));
		jPanel3Layout
				.setVerticalGroup(jPanel3Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								jPanel3Layout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(rbDirecto)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED,
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addComponent(rbCalcular).addContainerGap()));

		// Plots the prior densities on demand. It is disabled under a uniform prior.
		botonGraficar.setText(bundle.getString("Graficar.text"));
		botonGraficar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonGraficarActionPerformed(evt);
			}
		});
		botonGraficar.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				botonGraficarKeyPressed(evt);
			}
		});

		// The card container gets a fresh CardLayout here. The cards field is read back from it
		// after both cards are added.
		panel_cards.setBorder(BorderFactory.createTitledBorder(""));
		panel_cards.setLayout(new java.awt.CardLayout());

		// Preferred size of the points card. The card panel itself is fixed at 400 by 107 pixels
		// by jPanel2's layout.
		jPanel6.setPreferredSize(new java.awt.Dimension(310, 120));
		label_x.setText(bundle.getString("Punto.text"));
		label_p.setText(bundle.getString("Probabilidad.text"));
		label2pob1.setHorizontalAlignment(SwingConstants.CENTER);
		label2pob1.setText(bundle.getString("Poblacion1.text"));
		label2pob2.setHorizontalAlignment(SwingConstants.CENTER);
		label2pob2.setText(bundle.getString("Poblacion2.text"));
		// Every numeric field is wired the same way: mouse press, focus gained and lost, key
		// released for parsing and validation, and key typed for the shared editing helper.
		text_x1pob1
				.addMouseListener(new java.awt.event.MouseAdapter() {
					public void mousePressed(java.awt.event.MouseEvent evt) {
						text_x1pob1MousePressed(evt);
					}
				});
		text_x1pob1
				.addFocusListener(new java.awt.event.FocusAdapter() {
					public void focusGained(java.awt.event.FocusEvent evt) {
						text_x1pob1FocusGained(evt);
					}

					public void focusLost(java.awt.event.FocusEvent evt) {
						text_x1pob1FocusLost(evt);
					}
				});
		text_x1pob1
				.addKeyListener(new java.awt.event.KeyAdapter() {
					public void keyReleased(java.awt.event.KeyEvent evt) {
						text_x1pob1KeyReleased(evt);
					}

					public void keyTyped(java.awt.event.KeyEvent evt) {
						text_x1pob1KeyTyped(evt);
					}
				});

		text_p1pob1
				.addMouseListener(new java.awt.event.MouseAdapter() {
					public void mousePressed(java.awt.event.MouseEvent evt) {
						text_p1pob1MousePressed(evt);
					}
				});
		text_p1pob1
				.addFocusListener(new java.awt.event.FocusAdapter() {
					public void focusGained(java.awt.event.FocusEvent evt) {
						text_p1pob1FocusGained(evt);
					}

					public void focusLost(java.awt.event.FocusEvent evt) {
						text_p1pob1FocusLost(evt);
					}
				});
		text_p1pob1
				.addKeyListener(new java.awt.event.KeyAdapter() {
					public void keyReleased(java.awt.event.KeyEvent evt) {
						text_p1pob1KeyReleased(evt);
					}

					public void keyTyped(java.awt.event.KeyEvent evt) {
						text_p1pob1KeyTyped(evt);
					}
				});
		text_x2pob1
				.addMouseListener(new java.awt.event.MouseAdapter() {
					public void mousePressed(java.awt.event.MouseEvent evt) {
						text_x2pob1MousePressed(evt);
					}
				});
		text_x2pob1
				.addFocusListener(new java.awt.event.FocusAdapter() {
					public void focusGained(java.awt.event.FocusEvent evt) {
						text_x2pob1FocusGained(evt);
					}

					public void focusLost(java.awt.event.FocusEvent evt) {
						text_x2pob1FocusLost(evt);
					}
				});
		text_x2pob1
				.addKeyListener(new java.awt.event.KeyAdapter() {
					public void keyReleased(java.awt.event.KeyEvent evt) {
						text_x2pob1KeyReleased(evt);
					}

					public void keyTyped(java.awt.event.KeyEvent evt) {
						text_x2pob1KeyTyped(evt);
					}
				});

		text_p2pob1
				.addMouseListener(new java.awt.event.MouseAdapter() {
					public void mousePressed(java.awt.event.MouseEvent evt) {
						text_p2pob1MousePressed(evt);
					}
				});
		text_p2pob1
				.addFocusListener(new java.awt.event.FocusAdapter() {
					public void focusGained(java.awt.event.FocusEvent evt) {
						text_p2pob1FocusGained(evt);
					}

					public void focusLost(java.awt.event.FocusEvent evt) {
						text_p2pob1FocusLost(evt);
					}
				});
		text_p2pob1
				.addKeyListener(new java.awt.event.KeyAdapter() {
					public void keyReleased(java.awt.event.KeyEvent evt) {
						text_p2pob1KeyReleased(evt);
					}

					public void keyTyped(java.awt.event.KeyEvent evt) {
						text_p2pob1KeyTyped(evt);
					}
				});
		text_x1pob2
				.addMouseListener(new java.awt.event.MouseAdapter() {
					public void mousePressed(java.awt.event.MouseEvent evt) {
						text_x1pob2MousePressed(evt);
					}
				});
		text_x1pob2
				.addFocusListener(new java.awt.event.FocusAdapter() {
					public void focusGained(java.awt.event.FocusEvent evt) {
						text_x1pob2FocusGained(evt);
					}

					public void focusLost(java.awt.event.FocusEvent evt) {
						text_x1pob2FocusLost(evt);
					}
				});
		text_x1pob2
				.addKeyListener(new java.awt.event.KeyAdapter() {
					public void keyReleased(java.awt.event.KeyEvent evt) {
						text_x1pob2KeyReleased(evt);
					}

					public void keyTyped(java.awt.event.KeyEvent evt) {
						text_x1pob2KeyTyped(evt);
					}
				});

		text_p1pob2
				.addMouseListener(new java.awt.event.MouseAdapter() {
					public void mousePressed(java.awt.event.MouseEvent evt) {
						text_p1pob2MousePressed(evt);
					}
				});
		text_p1pob2
				.addFocusListener(new java.awt.event.FocusAdapter() {
					public void focusGained(java.awt.event.FocusEvent evt) {
						text_p1pob2FocusGained(evt);
					}

					public void focusLost(java.awt.event.FocusEvent evt) {
						text_p1pob2FocusLost(evt);
					}
				});
		text_p1pob2
				.addKeyListener(new java.awt.event.KeyAdapter() {
					public void keyReleased(java.awt.event.KeyEvent evt) {
						text_p1pob2KeyReleased(evt);
					}

					public void keyTyped(java.awt.event.KeyEvent evt) {
						text_p1pob2KeyTyped(evt);
					}
				});
		text_x2pob2
				.addMouseListener(new java.awt.event.MouseAdapter() {
					public void mousePressed(java.awt.event.MouseEvent evt) {
						text_x2pob2MousePressed(evt);
					}
				});
		text_x2pob2
				.addFocusListener(new java.awt.event.FocusAdapter() {
					public void focusGained(java.awt.event.FocusEvent evt) {
						text_x2pob2FocusGained(evt);
					}

					public void focusLost(java.awt.event.FocusEvent evt) {
						text_x2pob2FocusLost(evt);
					}
				});
		text_x2pob2
				.addKeyListener(new java.awt.event.KeyAdapter() {
					public void keyReleased(java.awt.event.KeyEvent evt) {
						text_x2pob2KeyReleased(evt);
					}

					public void keyTyped(java.awt.event.KeyEvent evt) {
						text_x2pob2KeyTyped(evt);
					}
				});

		text_p2pob2
				.addMouseListener(new java.awt.event.MouseAdapter() {
					public void mousePressed(java.awt.event.MouseEvent evt) {
						text_p2pob2MousePressed(evt);
					}
				});
		text_p2pob2
				.addFocusListener(new java.awt.event.FocusAdapter() {
					public void focusGained(java.awt.event.FocusEvent evt) {
						text_p2pob2FocusGained(evt);
					}

					public void focusLost(java.awt.event.FocusEvent evt) {
						text_p2pob2FocusLost(evt);
					}
				});
		text_p2pob2
				.addKeyListener(new java.awt.event.KeyAdapter() {
					public void keyReleased(java.awt.event.KeyEvent evt) {
						text_p2pob2KeyReleased(evt);
					}

					public void keyTyped(java.awt.event.KeyEvent evt) {
						text_p2pob2KeyTyped(evt);
					}
				});

		// Labels on the left, then two 60-pixel columns per population: point/probability (1) and
		// (2). Population 2 starts 18 pixels after population 1.
		GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
		jPanel6.setLayout(jPanel6Layout);
		jPanel6Layout
				.setHorizontalGroup(jPanel6Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								jPanel6Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel6Layout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(label_p)
														.addComponent(label_x))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
												26, Short.MAX_VALUE)
										.addGroup(
												jPanel6Layout
														.createParallelGroup(
																Alignment.TRAILING)
														.addComponent(
																label2pob1,
																GroupLayout.PREFERRED_SIZE,
																127,
																GroupLayout.PREFERRED_SIZE)
														.addGroup(
																jPanel6Layout
																		.createSequentialGroup()
																		.addGroup(
																				jPanel6Layout
																						.createParallelGroup(
																								Alignment.CENTER)
																						.addComponent(
																								text_p1pob1,
																								GroupLayout.PREFERRED_SIZE,
																								60,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								text_x1pob1,
																								GroupLayout.PREFERRED_SIZE,
																								60,
																								GroupLayout.PREFERRED_SIZE))
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.UNRELATED)
																		.addGroup(
																				jPanel6Layout
																						.createParallelGroup(
																								Alignment.CENTER)
																						.addComponent(
																								text_p2pob1,
																								GroupLayout.PREFERRED_SIZE,
																								60,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								text_x2pob1,
																								GroupLayout.PREFERRED_SIZE,
																								60,
																								GroupLayout.PREFERRED_SIZE))))
										.addGap(
												18,
												18,
												18)
										.addGroup(
												jPanel6Layout
														.createParallelGroup(
																Alignment.LEADING)
														.addGroup(
																jPanel6Layout
																		.createSequentialGroup()
																		.addGroup(
																				jPanel6Layout
																						.createParallelGroup(
																								Alignment.CENTER)
																						.addComponent(
																								text_p1pob2,
																								GroupLayout.PREFERRED_SIZE,
																								60,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								text_x1pob2,
																								GroupLayout.PREFERRED_SIZE,
																								60,
																								GroupLayout.PREFERRED_SIZE))
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.UNRELATED)
																		.addGroup(
																				jPanel6Layout
																						.createParallelGroup(
																								Alignment.CENTER)
																						.addComponent(
																								text_p2pob2,
																								GroupLayout.PREFERRED_SIZE,
																								60,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								text_x2pob2,
																								GroupLayout.PREFERRED_SIZE,
																								60,
																								GroupLayout.PREFERRED_SIZE)))
														.addComponent(
																label2pob2,
																GroupLayout.PREFERRED_SIZE,
																128,
																GroupLayout.PREFERRED_SIZE))
										.addGap(
												20,
												20,
												20)));
		// Rows are the population headings, the points and then the probabilities. Each row's
		// fields are centered against its label.
		jPanel6Layout
				.setVerticalGroup(jPanel6Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								jPanel6Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel6Layout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(label2pob2)
														.addComponent(label2pob1))
										.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												jPanel6Layout
														.createParallelGroup(
																Alignment.CENTER)
														.addComponent(
																text_x2pob2,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																text_x1pob2,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																text_x2pob1,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																text_x1pob1,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(label_x))
										.addGap(
												11,
												11,
												11)
										.addGroup(
												jPanel6Layout
														.createParallelGroup(
																Alignment.CENTER)
														.addComponent(
																text_p2pob2,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																text_p1pob2,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																text_p2pob1,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																text_p1pob1,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(label_p))
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		// jPanel6 is added first, so CardLayout initially shows "card2" (points and
		// probabilities). botonLimpiarActionPerformed therefore switches to "card1" explicitly.
		panel_cards.add(jPanel6, "card2");

		// Direct-entry card: prior mean and deviation for each population in 100-pixel fields.
		jPanel5.setPreferredSize(new java.awt.Dimension(310, 100));
		label_m0.setText(bundle.getString("Media.text"));
		label_s0.setText(bundle.getString("Desviacion.text"));
		label1pob1.setText(bundle.getString("Poblacion1.text"));
		label1pob2.setText(bundle.getString("Poblacion2.text"));
		// Same four-listener wiring as the point fields. Each handler passes this field's own code
		// ordinal.
		text_m0pob1
				.addMouseListener(new java.awt.event.MouseAdapter() {
					public void mousePressed(java.awt.event.MouseEvent evt) {
						text_m0pob1MousePressed(evt);
					}
				});
		text_m0pob1
				.addFocusListener(new java.awt.event.FocusAdapter() {
					public void focusGained(java.awt.event.FocusEvent evt) {
						text_m0pob1FocusGained(evt);
					}

					public void focusLost(java.awt.event.FocusEvent evt) {
						text_m0pob1FocusLost(evt);
					}
				});
		text_m0pob1
				.addKeyListener(new java.awt.event.KeyAdapter() {
					public void keyReleased(java.awt.event.KeyEvent evt) {
						text_m0pob1KeyReleased(evt);
					}

					public void keyTyped(java.awt.event.KeyEvent evt) {
						text_m0pob1KeyTyped(evt);
					}
				});

		text_m0pob2
				.addMouseListener(new java.awt.event.MouseAdapter() {
					public void mousePressed(java.awt.event.MouseEvent evt) {
						text_m0pob2MousePressed(evt);
					}
				});
		text_m0pob2
				.addFocusListener(new java.awt.event.FocusAdapter() {
					public void focusGained(java.awt.event.FocusEvent evt) {
						text_m0pob2FocusGained(evt);
					}

					public void focusLost(java.awt.event.FocusEvent evt) {
						text_m0pob2FocusLost(evt);
					}
				});
		text_m0pob2
				.addKeyListener(new java.awt.event.KeyAdapter() {
					public void keyReleased(java.awt.event.KeyEvent evt) {
						text_m0pob2KeyReleased(evt);
					}

					public void keyTyped(java.awt.event.KeyEvent evt) {
						text_m0pob2KeyTyped(evt);
					}
				});
		text_s0pob1
				.addMouseListener(new java.awt.event.MouseAdapter() {
					public void mousePressed(java.awt.event.MouseEvent evt) {
						text_s0pob1MousePressed(evt);
					}
				});
		text_s0pob1
				.addFocusListener(new java.awt.event.FocusAdapter() {
					public void focusGained(java.awt.event.FocusEvent evt) {
						text_s0pob1FocusGained(evt);
					}

					public void focusLost(java.awt.event.FocusEvent evt) {
						text_s0pob1FocusLost(evt);
					}
				});
		text_s0pob1
				.addKeyListener(new java.awt.event.KeyAdapter() {
					public void keyReleased(java.awt.event.KeyEvent evt) {
						text_s0pob1KeyReleased(evt);
					}

					public void keyTyped(java.awt.event.KeyEvent evt) {
						text_s0pob1KeyTyped(evt);
					}
				});
		text_s0pob2
				.addMouseListener(new java.awt.event.MouseAdapter() {
					public void mousePressed(java.awt.event.MouseEvent evt) {
						text_s0pob2MousePressed(evt);
					}
				});
		text_s0pob2
				.addFocusListener(new java.awt.event.FocusAdapter() {
					public void focusGained(java.awt.event.FocusEvent evt) {
						text_s0pob2FocusGained(evt);
					}

					public void focusLost(java.awt.event.FocusEvent evt) {
						text_s0pob2FocusLost(evt);
					}
				});
		text_s0pob2
				.addKeyListener(new java.awt.event.KeyAdapter() {
					public void keyReleased(java.awt.event.KeyEvent evt) {
						text_s0pob2KeyReleased(evt);
					}

					public void keyTyped(java.awt.event.KeyEvent evt) {
						text_s0pob2KeyTyped(evt);
					}
				});

		// Labels at a 21-pixel inset, then one column per population with the heading above its
		// two fields.
		GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
		jPanel5.setLayout(jPanel5Layout);
		jPanel5Layout
				.setHorizontalGroup(jPanel5Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								jPanel5Layout
										.createSequentialGroup()
										.addGap(21, 21, 21)
										.addGroup(
												jPanel5Layout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(label_m0)
														.addComponent(label_s0))
										.addGap(38, 38, 38)
										.addGroup(
												jPanel5Layout
														.createParallelGroup(
																Alignment.CENTER)
														.addComponent(
																text_s0pob1,
																GroupLayout.PREFERRED_SIZE,
																100,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																text_m0pob1,
																GroupLayout.PREFERRED_SIZE,
																100,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(label1pob1))
										.addGap(45, 45, 45)
										.addGroup(
												jPanel5Layout
														.createParallelGroup(
																Alignment.CENTER)
														.addComponent(
																text_s0pob2,
																GroupLayout.PREFERRED_SIZE,
																100,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																text_m0pob2,
																GroupLayout.PREFERRED_SIZE,
																100,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(label1pob2))
										.addGap(
												67,
												67,
												67)));
		jPanel5Layout
				.setVerticalGroup(jPanel5Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								jPanel5Layout
										.createSequentialGroup()
										.addGroup(
												jPanel5Layout
														.createParallelGroup(
																Alignment.LEADING)
														.addGroup(
																jPanel5Layout
																		.createSequentialGroup()
																		.addContainerGap()
																		.addComponent(label1pob1)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.UNRELATED)
																		.addGroup(
																				jPanel5Layout
																						.createParallelGroup(
																								Alignment.CENTER)
																						.addComponent(
																								text_m0pob1,
																								GroupLayout.PREFERRED_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								label_m0))
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.UNRELATED)
																		.addGroup(
																				jPanel5Layout
																						.createParallelGroup(
																								Alignment.CENTER)
																						.addComponent(
																								text_s0pob1,
																								GroupLayout.PREFERRED_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								label_s0)))
														.addGroup(
																jPanel5Layout
																		.createSequentialGroup()
																		.addGap(11, 11, 11)
																		.addComponent(label1pob2)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				text_m0pob2,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				text_s0pob2,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)))
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		panel_cards.add(jPanel5, "card1");

		// The card panel has a fixed 400-pixel width and 107-pixel height, so both cards must fit
		// in that space.
		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout
				.setHorizontalGroup(jPanel2Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								jPanel2Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel2Layout
														.createParallelGroup(
																Alignment.CENTER)
														.addComponent(
																jPanel3,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(botonGraficar))
										.addGap(18, 18, 18)
										.addComponent(
												panel_cards,
												GroupLayout.PREFERRED_SIZE,
												400,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap()));
		jPanel2Layout
				.setVerticalGroup(jPanel2Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								jPanel2Layout
										.createSequentialGroup()
										.addGroup(
												jPanel2Layout
														.createParallelGroup(
																Alignment.LEADING)
														.addGroup(
																jPanel2Layout
																		.createSequentialGroup()
																		.addContainerGap()
																		.addComponent(jPanel3,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(botonGraficar))
														.addComponent(
																panel_cards,
																GroupLayout.PREFERRED_SIZE,
																107,
																GroupLayout.PREFERRED_SIZE))
										.addGap(
												11,
												11,
												11)));

		// Must follow the setLayout on panel_cards above. The radio handlers and the reset switch
		// cards through this reference.
		cards = (CardLayout) (panel_cards.getLayout());

		// Sample data panel: mean, deviation and size for each population.
		jPanel7.setBorder(BorderFactory.createTitledBorder(bundle.getString("PanelDatosMuestrales.text")));
		jLabel9.setText(bundle.getString("Media.text"));
		jLabel10.setText(bundle.getString("Desviacion.text"));
		jLabel11.setText(bundle.getString("Tamano.text"));
		jLabel12.setText(bundle.getString("Poblacion1.text"));
		jLabel13.setText(bundle.getString("Poblacion2.text"));
		// The sample fields use the same handler pattern as the prior fields, with validators that
		// check their own ranges.
		text_m1
				.addMouseListener(new java.awt.event.MouseAdapter() {
					public void mousePressed(java.awt.event.MouseEvent evt) {
						text_m1MousePressed(evt);
					}
				});
		text_m1
				.addFocusListener(new java.awt.event.FocusAdapter() {
					public void focusGained(java.awt.event.FocusEvent evt) {
						text_m1FocusGained(evt);
					}

					public void focusLost(java.awt.event.FocusEvent evt) {
						text_m1FocusLost(evt);
					}
				});
		text_m1.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				text_m1KeyReleased(evt);
			}

			public void keyTyped(java.awt.event.KeyEvent evt) {
				text_m1KeyTyped(evt);
			}
		});
		text_s1
				.addMouseListener(new java.awt.event.MouseAdapter() {
					public void mousePressed(java.awt.event.MouseEvent evt) {
						text_s1MousePressed(evt);
					}
				});
		text_s1
				.addFocusListener(new java.awt.event.FocusAdapter() {
					public void focusGained(java.awt.event.FocusEvent evt) {
						text_s1FocusGained(evt);
					}

					public void focusLost(java.awt.event.FocusEvent evt) {
						text_s1FocusLost(evt);
					}
				});
		text_s1.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				text_s1KeyReleased(evt);
			}

			public void keyTyped(java.awt.event.KeyEvent evt) {
				text_s1KeyTyped(evt);
			}
		});
		text_n1
				.addMouseListener(new java.awt.event.MouseAdapter() {
					public void mousePressed(java.awt.event.MouseEvent evt) {
						text_n1MousePressed(evt);
					}
				});
		text_n1
				.addFocusListener(new java.awt.event.FocusAdapter() {
					public void focusGained(java.awt.event.FocusEvent evt) {
						text_n1FocusGained(evt);
					}

					public void focusLost(java.awt.event.FocusEvent evt) {
						text_n1FocusLost(evt);
					}
				});
		text_n1.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				text_n1KeyReleased(evt);
			}

			public void keyTyped(java.awt.event.KeyEvent evt) {
				text_n1KeyTyped(evt);
			}
		});
		text_m2
				.addMouseListener(new java.awt.event.MouseAdapter() {
					public void mousePressed(java.awt.event.MouseEvent evt) {
						text_m2MousePressed(evt);
					}
				});
		text_m2
				.addFocusListener(new java.awt.event.FocusAdapter() {
					public void focusGained(java.awt.event.FocusEvent evt) {
						text_m2FocusGained(evt);
					}

					public void focusLost(java.awt.event.FocusEvent evt) {
						text_m2FocusLost(evt);
					}
				});
		text_m2.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				text_m2KeyReleased(evt);
			}

			public void keyTyped(java.awt.event.KeyEvent evt) {
				text_m2KeyTyped(evt);
			}
		});
		text_s2
				.addMouseListener(new java.awt.event.MouseAdapter() {
					public void mousePressed(java.awt.event.MouseEvent evt) {
						text_s2MousePressed(evt);
					}
				});
		text_s2
				.addFocusListener(new java.awt.event.FocusAdapter() {
					public void focusGained(java.awt.event.FocusEvent evt) {
						text_s2FocusGained(evt);
					}

					public void focusLost(java.awt.event.FocusEvent evt) {
						text_s2FocusLost(evt);
					}
				});
		text_s2.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				text_s2KeyReleased(evt);
			}

			public void keyTyped(java.awt.event.KeyEvent evt) {
				text_s2KeyTyped(evt);
			}
		});
		text_n2
				.addMouseListener(new java.awt.event.MouseAdapter() {
					public void mousePressed(java.awt.event.MouseEvent evt) {
						text_n2MousePressed(evt);
					}
				});
		text_n2
				.addFocusListener(new java.awt.event.FocusAdapter() {
					public void focusGained(java.awt.event.FocusEvent evt) {
						text_n2FocusGained(evt);
					}

					public void focusLost(java.awt.event.FocusEvent evt) {
						text_n2FocusLost(evt);
					}
				});
		text_n2.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				text_n2KeyReleased(evt);
			}

			public void keyTyped(java.awt.event.KeyEvent evt) {
				text_n2KeyTyped(evt);
			}
		});

		// Three label rows against two 80-pixel columns, one column per population with its
		// heading on top.
		GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
		jPanel7.setLayout(jPanel7Layout);
		jPanel7Layout
				.setHorizontalGroup(jPanel7Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								jPanel7Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel7Layout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(jLabel9)
														.addComponent(jLabel10)
														.addComponent(jLabel11))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												jPanel7Layout
														.createParallelGroup(
																Alignment.CENTER)
														.addComponent(
																text_n1,
																GroupLayout.PREFERRED_SIZE,
																80,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																text_s1,
																GroupLayout.PREFERRED_SIZE,
																80,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																text_m1,
																GroupLayout.PREFERRED_SIZE,
																80,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(jLabel12))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												jPanel7Layout
														.createParallelGroup(
																Alignment.CENTER)
														.addComponent(
																text_n2,
																GroupLayout.PREFERRED_SIZE,
																80,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																text_s2,
																GroupLayout.PREFERRED_SIZE,
																80,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																text_m2,
																GroupLayout.PREFERRED_SIZE,
																80,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(jLabel13))
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));
		jPanel7Layout
				.setVerticalGroup(jPanel7Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								jPanel7Layout
										.createSequentialGroup()
										.addGroup(
												jPanel7Layout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(jLabel13,
																Alignment.TRAILING)
														.addComponent(jLabel12,
																Alignment.TRAILING))
										.addGap(11, 11, 11)
										.addGroup(
												jPanel7Layout
														.createParallelGroup(
																Alignment.CENTER)
														.addComponent(text_m2,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(text_m1,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(jLabel9))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												jPanel7Layout
														.createParallelGroup(
																Alignment.CENTER)
														.addComponent(text_s2,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(text_s1,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(jLabel10))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												jPanel7Layout
														.createParallelGroup(
																Alignment.CENTER)
														.addComponent(text_n2,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(text_n1,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(jLabel11))
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		// Representar draws the posterior without the report; Calcular reaches the same
		// computation through presentaResultados.
		botonRepresentar.setText(bundle.getString("representar"));
		botonRepresentar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonRepresentarActionPerformed(evt);
			}
		});
		botonRepresentar.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				botonRepresentarKeyPressed(evt);
			}
		});

		// Cut-point panel: entry field, Agregar, Eliminar and the scrolling list.
		jPanel8.setBorder(BorderFactory.createTitledBorder(bundle.getString("PanelAreaIzquierda.text")));
		jPanel8.setPreferredSize(new java.awt.Dimension(240, 140));
		// Only focus is watched on the list. Selection changes themselves trigger nothing.
		listCut.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				listCutFocusGained(evt);
			}
		});

		jScrollPane1.setViewportView(listCut);

		botonAgregar.setText(bundle.getString("Agregar.text"));
		botonAgregar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonAgregarActionPerformed(evt);
			}
		});
		botonAgregar.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				botonAgregarKeyPressed(evt);
			}
		});

		botonEliminar.setText(bundle.getString("Eliminar.text"));
		botonEliminar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonEliminarActionPerformed(evt);
			}
		});
		botonEliminar.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				botonEliminarKeyPressed(evt);
			}
		});

		// This field has no key-released validator, so its valok entry stays true. Key typed
		// handles Enter.
		text_xcut
				.addMouseListener(new java.awt.event.MouseAdapter() {
					public void mousePressed(java.awt.event.MouseEvent evt) {
						text_xcutMousePressed(evt);
					}
				});
		text_xcut
				.addFocusListener(new java.awt.event.FocusAdapter() {
					public void focusGained(java.awt.event.FocusEvent evt) {
						text_xcutFocusGained(evt);
					}

					public void focusLost(java.awt.event.FocusEvent evt) {
						text_xcutFocusLost(evt);
					}
				});
		text_xcut
				.addKeyListener(new java.awt.event.KeyAdapter() {
					public void keyTyped(java.awt.event.KeyEvent evt) {
						text_xcutKeyTyped(evt);
					}
				});

		// Field and both buttons in a centered column, with the 101-pixel list to the right.
		GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
		jPanel8.setLayout(jPanel8Layout);
		jPanel8Layout
				.setHorizontalGroup(jPanel8Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								jPanel8Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel8Layout
														.createParallelGroup(
																Alignment.CENTER)
														.addComponent(botonEliminar)
														.addComponent(botonAgregar)
														.addComponent(text_xcut,
																GroupLayout.PREFERRED_SIZE,
																80,
																GroupLayout.PREFERRED_SIZE))
										.addGap(18, 18, 18)
										.addComponent(jScrollPane1,
												GroupLayout.PREFERRED_SIZE,
												101,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));
		jPanel8Layout
				.setVerticalGroup(jPanel8Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								jPanel8Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel8Layout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(jScrollPane1,
																GroupLayout.DEFAULT_SIZE,
																95,
																Short.MAX_VALUE)
														.addGroup(
																jPanel8Layout
																		.createSequentialGroup()
																		.addComponent(text_xcut,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				botonAgregar)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				botonEliminar)))
										.addContainerGap()));

		// Credibility panel: one label and a 60-pixel percent field on a common baseline.
		jPanel9.setBorder(BorderFactory.createTitledBorder(bundle.getString("PanelIMD.text")));
		jLabel14.setText(bundle.getString("Credibilidad.text"));
		text_densidad
				.addMouseListener(new java.awt.event.MouseAdapter() {
					public void mousePressed(java.awt.event.MouseEvent evt) {
						text_densidadMousePressed(evt);
					}
				});
		text_densidad
				.addFocusListener(new java.awt.event.FocusAdapter() {
					public void focusGained(java.awt.event.FocusEvent evt) {
						text_densidadFocusGained(evt);
					}

					public void focusLost(java.awt.event.FocusEvent evt) {
						text_densidadFocusLost(evt);
					}
				});
		text_densidad
				.addKeyListener(new java.awt.event.KeyAdapter() {
					public void keyReleased(java.awt.event.KeyEvent evt) {
						text_densidadKeyReleased(evt);
					}

					public void keyTyped(java.awt.event.KeyEvent evt) {
						text_densidadKeyTyped(evt);
					}
				});

		GroupLayout jPanel9Layout = new GroupLayout(jPanel9);
		jPanel9.setLayout(jPanel9Layout);
		jPanel9Layout
				.setHorizontalGroup(jPanel9Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								jPanel9Layout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(jLabel14)
										.addGap(18, 18, 18)
										.addComponent(
												text_densidad,
												GroupLayout.PREFERRED_SIZE,
												60,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));
		jPanel9Layout
				.setVerticalGroup(jPanel9Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								jPanel9Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel9Layout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(jLabel14)
														.addComponent(
																text_densidad,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(16, Short.MAX_VALUE)));

		// Chart on the left, with the sample, cut-point and credibility panels stacked on the
		// right. The prior panels form the top row and the four main buttons the bottom row, where
		// Ocultar is kept 426 pixels from Calcular.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout
				.setHorizontalGroup(layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												layout
														.createParallelGroup(
																Alignment.LEADING)
														.addGroup(
																Alignment.TRAILING,
																layout
																		.createSequentialGroup()
																		.addComponent(
																				jPanel4chart,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)
																		.addGap(18,
																				18,
																				18)
																		.addGroup(
																				layout
																						.createParallelGroup(
																								Alignment.CENTER)
																						.addComponent(
																								botonRepresentar)
																						.addComponent(
																								jPanel7,
																								GroupLayout.PREFERRED_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								jPanel9,
																								GroupLayout.PREFERRED_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								jPanel8,
																								GroupLayout.PREFERRED_SIZE,
																								231,
																								GroupLayout.PREFERRED_SIZE))
																		.addGap(22,
																				22,
																				22))
														.addGroup(
																layout
																		.createSequentialGroup()
																		.addComponent(jPanel1,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addGap(18,
																				18,
																				18)
																		.addComponent(
																				jPanel2,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addContainerGap())
														.addGroup(
																Alignment.TRAILING,
																layout
																		.createSequentialGroup()
																		.addComponent(
																				botonOcultar)
																		.addGap(
																				426,
																				426,
																				426)
																		.addComponent(
																				botonCalcular)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				botonLimpiar)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				botonCerrar)
																		.addGap(
																				19,
																				19,
																				19)))));
		// Prior panels on top, then the right-hand column beside the 401-pixel chart panel, then
		// the buttons on one baseline.
		layout
				.setVerticalGroup(layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												layout
														.createParallelGroup(
																Alignment.CENTER)
														.addComponent(jPanel2,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																jPanel1,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												layout
														.createParallelGroup(
																Alignment.TRAILING)
														.addGroup(
																layout
																		.createSequentialGroup()
																		.addComponent(jPanel7,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				botonRepresentar)
																		.addGap(
																				25,
																				25,
																				25)
																		.addComponent(
																				jPanel8,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				jPanel9,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE))
														.addComponent(jPanel4chart,
																GroupLayout.PREFERRED_SIZE,
																401,
																GroupLayout.PREFERRED_SIZE))
										.addGap(18, 18, 18)
										.addGroup(
												layout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(botonOcultar)
														.addComponent(botonCerrar)
														.addComponent(botonLimpiar)
														.addComponent(botonCalcular))
										.addContainerGap()));

		// Sizes the window from the preferred sizes above, within the minimum set earlier.
		pack();
	}// GEN-END:initComponents

	/**
	 * Calcular goes through presentaResultados, which recomputes only when needed and then writes
	 * the report.
	 */
	private void botonCalcularActionPerformed(ActionEvent evt)// GEN-FIRST:event_botonCalcularActionPerformed
	{
		presentaResultados();
	}// GEN-LAST:event_botonCalcularActionPerformed

	/**
	 * Enter on Calcular clicks it, which runs the action handler above.
	 */
	private void botonCalcularKeyPressed(KeyEvent evt)// GEN-FIRST:event_botonCalcularKeyPressed
	{
		botonKeyPressed(evt);
	}// GEN-LAST:event_botonCalcularKeyPressed

	/**
	 * Cerrar sets cerrarModulo before delegating to the same inherited handler that the menu item
	 * uses.
	 */
	private void botonCerrarActionPerformed(ActionEvent evt)// GEN-FIRST:event_botonCerrarActionPerformed
	{
		cerrarModulo = true;
		menuVistaActionPerformed();
	}// GEN-LAST:event_botonCerrarActionPerformed

	/**
	 * The event form only forwards to the no-argument reset, which the constructor also calls.
	 */
	private void botonLimpiarActionPerformed(ActionEvent evt)// GEN-FIRST:event_botonLimpiarActionPerformed
	{
		botonLimpiarActionPerformed();
	}// GEN-LAST:event_botonLimpiarActionPerformed

	private void botonLimpiarKeyPressed(KeyEvent evt)// GEN-FIRST:event_botonLimpiarKeyPressed
	{
		botonKeyPressed(evt);
	}// GEN-LAST:event_botonLimpiarKeyPressed

	private void botonCerrarKeyPressed(KeyEvent evt)// GEN-FIRST:event_botonCerrarKeyPressed
	{
		botonKeyPressed(evt);
	}// GEN-LAST:event_botonCerrarKeyPressed

	/**
	 * The event form forwards to the no-argument version, which presentaResultados also calls
	 * after a report.
	 */
	private void botonOcultarActionPerformed(ActionEvent evt)// GEN-FIRST:event_botonOcultarActionPerformed
	{
		botonOcultarActionPerformed();
	}// GEN-LAST:event_botonOcultarActionPerformed

	/**
	 * Adds the menu item to the second-to-last menu of the main menu bar, hides this window and
	 * lists the module name once at the top of the module list. Does nothing without a main form.
	 */
	private void botonOcultarActionPerformed() {
		// Without a main form there is no menu bar or module list, so the window is not even
		// hidden.
		if (formPral != null) {
			JMenuBar barra = (JMenuBar) formPral.getBarraMenus();
			// The menu is picked by position from the end, e.g. with 5 menus this is index 3, so
			// the bar needs at least two menus.
			JMenu menuVentana = barra.getMenu(barra.getMenuCount() - 2);
			menuVentana.add(getPluginMenu());
			// The menu takes the module title as its name, and enabling it makes the newly added
			// item reachable.
			menuVentana.setName(getPluginMenu().getText());
			menuVentana.setEnabled(true);
			setVisible(false);
			// The cast requires the main form's list to use a DefaultListModel.
			DefaultListModel modelo = (DefaultListModel) formPral
					.getListaModulos().getModel();
			// The check keeps the name from being listed twice when the window is hidden more than
			// once.
			if (!modelo.contains(getPluginMenu().getText())) {
				modelo.add(0, getPluginMenu().getText());
			}
		}
	}

	/**
	 * Nothing is done on closing beyond the dispose set in initComponents.
	 */
	private void formWindowClosing(WindowEvent evt)// GEN-FIRST:event_formWindowClosing
	{
	}// GEN-LAST:event_formWindowClosing

	private void botonOcultarKeyPressed(KeyEvent evt)// GEN-FIRST:event_botonOcultarKeyPressed
	{
		botonKeyPressed(evt);
	}// GEN-LAST:event_botonOcultarKeyPressed

	/**
	 * Enter on a focused button acts as a click. The event source is cast to JButton, so this may
	 * be registered only on buttons.
	 */
	private void botonKeyPressed(KeyEvent evt) {
		// Only Enter is handled. Other keys keep their default button behaviour.
		if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
			JButton boton = (JButton) evt.getSource();
			boton.doClick();
		}
	}

	/**
	 * The menu item reopens through the inherited handler.
	 */
	private void menuVistaActionPerformed(java.awt.event.ActionEvent evt)// GEN-FIRST:event_menuVistaActionPerformed
	{
		menuVistaActionPerformed();
	}// GEN-LAST:event_menuVistaActionPerformed

	/**
	 * Focusing the list is what enables Eliminar.
	 */
	private void listCutFocusGained(FocusEvent evt)// GEN-FIRST:event_listCutFocusGained
	{
		textlistFocusGained();
	}// GEN-LAST:event_listCutFocusGained

	/**
	 * Agregar and Enter in the cut-point field share this path.
	 */
	private void botonAgregarActionPerformed(ActionEvent evt)// GEN-FIRST:event_botonAgregarActionPerformed
	{
		botonAgregarActionPerformed();
	}// GEN-LAST:event_botonAgregarActionPerformed

	private void botonAgregarKeyPressed(KeyEvent evt)// GEN-FIRST:event_botonAgregarKeyPressed
	{
		botonKeyPressed(evt);
	}// GEN-LAST:event_botonAgregarKeyPressed

	private void botonEliminarActionPerformed(ActionEvent evt)// GEN-FIRST:event_botonEliminarActionPerformed
	{
		botonEliminarActionPerformed();
	}// GEN-LAST:event_botonEliminarActionPerformed

	private void botonEliminarKeyPressed(KeyEvent evt)// GEN-FIRST:event_botonEliminarKeyPressed
	{
		botonKeyPressed(evt);
	}// GEN-LAST:event_botonEliminarKeyPressed

	private void text_xcutMousePressed(MouseEvent evt)// GEN-FIRST:event_text_xcutMousePressed
	{
		textMousePressed();
	}// GEN-LAST:event_text_xcutMousePressed

	private void text_xcutFocusGained(FocusEvent evt)// GEN-FIRST:event_text_xcutFocusGained
	{
		textFocusGained(text_xcut);
	}// GEN-LAST:event_text_xcutFocusGained

	private void text_xcutFocusLost(FocusEvent evt)// GEN-FIRST:event_text_xcutFocusLost
	{
		// xcut's valok entry never becomes false, so this call only clears firstEdition.
		textFocusLost(code.xcut.ordinal());
	}// GEN-LAST:event_text_xcutFocusLost

	private void text_xcutKeyTyped(KeyEvent evt)// GEN-FIRST:event_text_xcutKeyTyped
	{
		textxcutKeyTyped(evt);
	}// GEN-LAST:event_text_xcutKeyTyped

	/**
	 * Each key release reparses the population 1 prior mean, and any number is accepted.
	 */
	private void text_m0pob1KeyReleased(KeyEvent evt)// GEN-FIRST:event_text_m0pob1KeyReleased
	{
		textm0pob1KeyReleased();
	}// GEN-LAST:event_text_m0pob1KeyReleased

	private void text_m0pob1KeyTyped(KeyEvent evt)// GEN-FIRST:event_text_m0pob1KeyTyped
	{
		textKeyTyped(evt);
	}// GEN-LAST:event_text_m0pob1KeyTyped

	private void text_m0pob1FocusGained(FocusEvent evt)// GEN-FIRST:event_text_m0pob1FocusGained
	{
		textFocusGained(text_m0pob1);
	}// GEN-LAST:event_text_m0pob1FocusGained

	private void text_m0pob1FocusLost(FocusEvent evt)// GEN-FIRST:event_text_m0pob1FocusLost
	{
		// The ordinal must be this field's own, because textFocusLost indexes compArray, defValues
		// and errMsg with it.
		textFocusLost(code.m0pob1.ordinal());
	}// GEN-LAST:event_text_m0pob1FocusLost

	private void text_m0pob1MousePressed(MouseEvent evt)// GEN-FIRST:event_text_m0pob1MousePressed
	{
		textMousePressed();
	}// GEN-LAST:event_text_m0pob1MousePressed

	/**
	 * The population 1 prior deviation must be strictly positive.
	 */
	private void text_s0pob1KeyReleased(KeyEvent evt)// GEN-FIRST:event_text_s0pob1KeyReleased
	{
		texts0pob1KeyReleased();
	}// GEN-LAST:event_text_s0pob1KeyReleased

	private void text_s0pob1KeyTyped(KeyEvent evt)// GEN-FIRST:event_text_s0pob1KeyTyped
	{
		textKeyTyped(evt);
	}// GEN-LAST:event_text_s0pob1KeyTyped

	private void text_s0pob1FocusGained(FocusEvent evt)// GEN-FIRST:event_text_s0pob1FocusGained
	{
		textFocusGained(text_s0pob1);
	}// GEN-LAST:event_text_s0pob1FocusGained

	private void text_s0pob1FocusLost(FocusEvent evt)// GEN-FIRST:event_text_s0pob1FocusLost
	{
		textFocusLost(code.s0pob1.ordinal());
	}// GEN-LAST:event_text_s0pob1FocusLost

	private void text_s0pob1MousePressed(MouseEvent evt)// GEN-FIRST:event_text_s0pob1MousePressed
	{
		textMousePressed();
	}// GEN-LAST:event_text_s0pob1MousePressed

	/**
	 * Population 2 prior mean: any number is accepted.
	 */
	private void text_m0pob2KeyReleased(KeyEvent evt)// GEN-FIRST:event_text_m0pob2KeyReleased
	{
		textm0pob2KeyReleased();
	}// GEN-LAST:event_text_m0pob2KeyReleased

	private void text_m0pob2KeyTyped(KeyEvent evt)// GEN-FIRST:event_text_m0pob2KeyTyped
	{
		textKeyTyped(evt);
	}// GEN-LAST:event_text_m0pob2KeyTyped

	private void text_m0pob2FocusGained(FocusEvent evt)// GEN-FIRST:event_text_m0pob2FocusGained
	{
		textFocusGained(text_m0pob2);
	}// GEN-LAST:event_text_m0pob2FocusGained

	private void text_m0pob2FocusLost(FocusEvent evt)// GEN-FIRST:event_text_m0pob2FocusLost
	{
		textFocusLost(code.m0pob2.ordinal());
	}// GEN-LAST:event_text_m0pob2FocusLost

	private void text_m0pob2MousePressed(MouseEvent evt)// GEN-FIRST:event_text_m0pob2MousePressed
	{
		textMousePressed();
	}// GEN-LAST:event_text_m0pob2MousePressed

	/**
	 * Population 2 prior deviation: strictly positive, like population 1's.
	 */
	private void text_s0pob2KeyReleased(KeyEvent evt)// GEN-FIRST:event_text_s0pob2KeyReleased
	{
		texts0pob2KeyReleased();
	}// GEN-LAST:event_text_s0pob2KeyReleased

	private void text_s0pob2KeyTyped(KeyEvent evt)// GEN-FIRST:event_text_s0pob2KeyTyped
	{
		textKeyTyped(evt);
	}// GEN-LAST:event_text_s0pob2KeyTyped

	private void text_s0pob2FocusGained(FocusEvent evt)// GEN-FIRST:event_text_s0pob2FocusGained
	{
		textFocusGained(text_s0pob2);
	}// GEN-LAST:event_text_s0pob2FocusGained

	private void text_s0pob2FocusLost(FocusEvent evt)// GEN-FIRST:event_text_s0pob2FocusLost
	{
		textFocusLost(code.s0pob2.ordinal());
	}// GEN-LAST:event_text_s0pob2FocusLost

	private void text_s0pob2MousePressed(MouseEvent evt)// GEN-FIRST:event_text_s0pob2MousePressed
	{
		textMousePressed();
	}// GEN-LAST:event_text_s0pob2MousePressed

	/**
	 * Point (1) of population 1 accepts any number. The ordering checks against point (2) run only
	 * in Graficar and Calcular.
	 */
	private void text_x1pob1KeyReleased(KeyEvent evt)// GEN-FIRST:event_text_x1pob1KeyReleased
	{
		textx1pob1KeyReleased();
	}// GEN-LAST:event_text_x1pob1KeyReleased

	private void text_x1pob1KeyTyped(KeyEvent evt)// GEN-FIRST:event_text_x1pob1KeyTyped
	{
		textKeyTyped(evt);
	}// GEN-LAST:event_text_x1pob1KeyTyped

	private void text_x1pob1FocusGained(FocusEvent evt)// GEN-FIRST:event_text_x1pob1FocusGained
	{
		textFocusGained(text_x1pob1);
	}// GEN-LAST:event_text_x1pob1FocusGained

	private void text_x1pob1FocusLost(FocusEvent evt)// GEN-FIRST:event_text_x1pob1FocusLost
	{
		textFocusLost(code.x1pob1.ordinal());
	}// GEN-LAST:event_text_x1pob1FocusLost

	private void text_x1pob1MousePressed(MouseEvent evt)// GEN-FIRST:event_text_x1pob1MousePressed
	{
		textMousePressed();
	}// GEN-LAST:event_text_x1pob1MousePressed

	/**
	 * Point (2) of population 1 accepts any number, including one equal to point (1); that case is
	 * rejected later.
	 */
	private void text_x2pob1KeyReleased(KeyEvent evt)// GEN-FIRST:event_text_x2pob1KeyReleased
	{
		textx2pob1KeyReleased();
	}// GEN-LAST:event_text_x2pob1KeyReleased

	private void text_x2pob1KeyTyped(KeyEvent evt)// GEN-FIRST:event_text_x2pob1KeyTyped
	{
		textKeyTyped(evt);
	}// GEN-LAST:event_text_x2pob1KeyTyped

	private void text_x2pob1FocusGained(FocusEvent evt)// GEN-FIRST:event_text_x2pob1FocusGained
	{
		textFocusGained(text_x2pob1);
	}// GEN-LAST:event_text_x2pob1FocusGained

	private void text_x2pob1FocusLost(FocusEvent evt)// GEN-FIRST:event_text_x2pob1FocusLost
	{
		textFocusLost(code.x2pob1.ordinal());
	}// GEN-LAST:event_text_x2pob1FocusLost

	private void text_x2pob1MousePressed(MouseEvent evt)// GEN-FIRST:event_text_x2pob1MousePressed
	{
		textMousePressed();
	}// GEN-LAST:event_text_x2pob1MousePressed

	/**
	 * Probability (1) of population 1 must lie in the open interval (0;1).
	 */
	private void text_p1pob1KeyReleased(KeyEvent evt)// GEN-FIRST:event_text_p1pob1KeyReleased
	{
		textp1pob1KeyReleased();
	}// GEN-LAST:event_text_p1pob1KeyReleased

	private void text_p1pob1KeyTyped(KeyEvent evt)// GEN-FIRST:event_text_p1pob1KeyTyped
	{
		textKeyTyped(evt);
	}// GEN-LAST:event_text_p1pob1KeyTyped

	private void text_p1pob1FocusGained(FocusEvent evt)// GEN-FIRST:event_text_p1pob1FocusGained
	{
		textFocusGained(text_p1pob1);
	}// GEN-LAST:event_text_p1pob1FocusGained

	private void text_p1pob1FocusLost(FocusEvent evt)// GEN-FIRST:event_text_p1pob1FocusLost
	{
		textFocusLost(code.p1pob1.ordinal());
	}// GEN-LAST:event_text_p1pob1FocusLost

	private void text_p1pob1MousePressed(MouseEvent evt)// GEN-FIRST:event_text_p1pob1MousePressed
	{
		textMousePressed();
	}// GEN-LAST:event_text_p1pob1MousePressed

	/**
	 * Probability (2) of population 1 has the same open-interval rule.
	 */
	private void text_p2pob1KeyReleased(KeyEvent evt)// GEN-FIRST:event_text_p2pob1KeyReleased
	{
		textp2pob1KeyReleased();
	}// GEN-LAST:event_text_p2pob1KeyReleased

	private void text_p2pob1KeyTyped(KeyEvent evt)// GEN-FIRST:event_text_p2pob1KeyTyped
	{
		textKeyTyped(evt);
	}// GEN-LAST:event_text_p2pob1KeyTyped

	private void text_p2pob1FocusGained(FocusEvent evt)// GEN-FIRST:event_text_p2pob1FocusGained
	{
		textFocusGained(text_p2pob1);
	}// GEN-LAST:event_text_p2pob1FocusGained

	private void text_p2pob1FocusLost(FocusEvent evt)// GEN-FIRST:event_text_p2pob1FocusLost
	{
		textFocusLost(code.p2pob1.ordinal());
	}// GEN-LAST:event_text_p2pob1FocusLost

	private void text_p2pob1MousePressed(MouseEvent evt)// GEN-FIRST:event_text_p2pob1MousePressed
	{
		textMousePressed();
	}// GEN-LAST:event_text_p2pob1MousePressed

	/**
	 * Population 2's points follow the same rules as population 1's.
	 */
	private void text_x1pob2KeyReleased(KeyEvent evt)// GEN-FIRST:event_text_x1pob2KeyReleased
	{
		textx1pob2KeyReleased();
	}// GEN-LAST:event_text_x1pob2KeyReleased

	private void text_x1pob2KeyTyped(KeyEvent evt)// GEN-FIRST:event_text_x1pob2KeyTyped
	{
		textKeyTyped(evt);
	}// GEN-LAST:event_text_x1pob2KeyTyped

	private void text_x1pob2FocusGained(FocusEvent evt)// GEN-FIRST:event_text_x1pob2FocusGained
	{
		textFocusGained(text_x1pob2);
	}// GEN-LAST:event_text_x1pob2FocusGained

	private void text_x1pob2FocusLost(FocusEvent evt)// GEN-FIRST:event_text_x1pob2FocusLost
	{
		textFocusLost(code.x1pob2.ordinal());
	}// GEN-LAST:event_text_x1pob2FocusLost

	private void text_x1pob2MousePressed(MouseEvent evt)// GEN-FIRST:event_text_x1pob2MousePressed
	{
		textMousePressed();
	}// GEN-LAST:event_text_x1pob2MousePressed

	private void text_x2pob2KeyReleased(KeyEvent evt)// GEN-FIRST:event_text_x2pob2KeyReleased
	{
		textx2pob2KeyReleased();
	}// GEN-LAST:event_text_x2pob2KeyReleased

	private void text_x2pob2KeyTyped(KeyEvent evt)// GEN-FIRST:event_text_x2pob2KeyTyped
	{
		textKeyTyped(evt);
	}// GEN-LAST:event_text_x2pob2KeyTyped

	private void text_x2pob2FocusGained(FocusEvent evt)// GEN-FIRST:event_text_x2pob2FocusGained
	{
		textFocusGained(text_x2pob2);
	}// GEN-LAST:event_text_x2pob2FocusGained

	private void text_x2pob2FocusLost(FocusEvent evt)// GEN-FIRST:event_text_x2pob2FocusLost
	{
		textFocusLost(code.x2pob2.ordinal());
	}// GEN-LAST:event_text_x2pob2FocusLost

	private void text_x2pob2MousePressed(MouseEvent evt)// GEN-FIRST:event_text_x2pob2MousePressed
	{
		textMousePressed();
	}// GEN-LAST:event_text_x2pob2MousePressed

	/**
	 * Population 2's probabilities follow the same open-interval rule.
	 */
	private void text_p1pob2KeyReleased(KeyEvent evt)// GEN-FIRST:event_text_p1pob2KeyReleased
	{
		textp1pob2KeyReleased();
	}// GEN-LAST:event_text_p1pob2KeyReleased

	private void text_p1pob2KeyTyped(KeyEvent evt)// GEN-FIRST:event_text_p1pob2KeyTyped
	{
		textKeyTyped(evt);
	}// GEN-LAST:event_text_p1pob2KeyTyped

	private void text_p1pob2FocusGained(FocusEvent evt)// GEN-FIRST:event_text_p1pob2FocusGained
	{
		textFocusGained(text_p1pob2);
	}// GEN-LAST:event_text_p1pob2FocusGained

	private void text_p1pob2FocusLost(FocusEvent evt)// GEN-FIRST:event_text_p1pob2FocusLost
	{
		textFocusLost(code.p1pob2.ordinal());
	}// GEN-LAST:event_text_p1pob2FocusLost

	private void text_p1pob2MousePressed(MouseEvent evt)// GEN-FIRST:event_text_p1pob2MousePressed
	{
		textMousePressed();
	}// GEN-LAST:event_text_p1pob2MousePressed

	private void text_p2pob2KeyReleased(KeyEvent evt)// GEN-FIRST:event_text_p2pob2KeyReleased
	{
		textp2pob2KeyReleased();
	}// GEN-LAST:event_text_p2pob2KeyReleased

	private void text_p2pob2KeyTyped(KeyEvent evt)// GEN-FIRST:event_text_p2pob2KeyTyped
	{
		textKeyTyped(evt);
	}// GEN-LAST:event_text_p2pob2KeyTyped

	private void text_p2pob2FocusGained(FocusEvent evt)// GEN-FIRST:event_text_p2pob2FocusGained
	{
		textFocusGained(text_p2pob2);
	}// GEN-LAST:event_text_p2pob2FocusGained

	private void text_p2pob2FocusLost(FocusEvent evt)// GEN-FIRST:event_text_p2pob2FocusLost
	{
		textFocusLost(code.p2pob2.ordinal());
	}// GEN-LAST:event_text_p2pob2FocusLost

	private void text_p2pob2MousePressed(MouseEvent evt)// GEN-FIRST:event_text_p2pob2MousePressed
	{
		textMousePressed();
	}// GEN-LAST:event_text_p2pob2MousePressed

	/**
	 * Sample mean of population 1: any number is accepted.
	 */
	private void text_m1KeyReleased(KeyEvent evt)// GEN-FIRST:event_text_m1KeyReleased
	{
		textm1KeyReleased();
	}// GEN-LAST:event_text_m1KeyReleased

	private void text_m1KeyTyped(KeyEvent evt)// GEN-FIRST:event_text_m1KeyTyped
	{
		textKeyTyped(evt);
	}// GEN-LAST:event_text_m1KeyTyped

	private void text_m1FocusGained(FocusEvent evt)// GEN-FIRST:event_text_m1FocusGained
	{
		textFocusGained(text_m1);
	}// GEN-LAST:event_text_m1FocusGained

	private void text_m1FocusLost(FocusEvent evt)// GEN-FIRST:event_text_m1FocusLost
	{
		textFocusLost(code.m1.ordinal());
	}// GEN-LAST:event_text_m1FocusLost

	private void text_m1MousePressed(MouseEvent evt)// GEN-FIRST:event_text_m1MousePressed
	{
		textMousePressed();
	}// GEN-LAST:event_text_m1MousePressed

	/**
	 * Sample deviation of population 1 must be strictly positive.
	 */
	private void text_s1KeyReleased(KeyEvent evt)// GEN-FIRST:event_text_s1KeyReleased
	{
		texts1KeyReleased();
	}// GEN-LAST:event_text_s1KeyReleased

	private void text_s1KeyTyped(KeyEvent evt)// GEN-FIRST:event_text_s1KeyTyped
	{
		textKeyTyped(evt);
	}// GEN-LAST:event_text_s1KeyTyped

	private void text_s1FocusGained(FocusEvent evt)// GEN-FIRST:event_text_s1FocusGained
	{
		textFocusGained(text_s1);
	}// GEN-LAST:event_text_s1FocusGained

	private void text_s1FocusLost(FocusEvent evt)// GEN-FIRST:event_text_s1FocusLost
	{
		textFocusLost(code.s1.ordinal());
	}// GEN-LAST:event_text_s1FocusLost

	private void text_s1MousePressed(MouseEvent evt)// GEN-FIRST:event_text_s1MousePressed
	{
		textMousePressed();
	}// GEN-LAST:event_text_s1MousePressed

	/**
	 * Sample size of population 1 must be a positive integer after truncation.
	 */
	private void text_n1KeyReleased(KeyEvent evt)// GEN-FIRST:event_text_n1KeyReleased
	{
		textn1KeyReleased();
	}// GEN-LAST:event_text_n1KeyReleased

	private void text_n1KeyTyped(KeyEvent evt)// GEN-FIRST:event_text_n1KeyTyped
	{
		textKeyTyped(evt);
	}// GEN-LAST:event_text_n1KeyTyped

	private void text_n1FocusGained(FocusEvent evt)// GEN-FIRST:event_text_n1FocusGained
	{
		textFocusGained(text_n1);
	}// GEN-LAST:event_text_n1FocusGained

	private void text_n1FocusLost(FocusEvent evt)// GEN-FIRST:event_text_n1FocusLost
	{
		textFocusLost(code.n1.ordinal());
	}// GEN-LAST:event_text_n1FocusLost

	private void text_n1MousePressed(MouseEvent evt)// GEN-FIRST:event_text_n1MousePressed
	{
		textMousePressed();
	}// GEN-LAST:event_text_n1MousePressed

	/**
	 * Sample mean of population 2: any number is accepted.
	 */
	private void text_m2KeyReleased(KeyEvent evt)// GEN-FIRST:event_text_m2KeyReleased
	{
		textm2KeyReleased();
	}// GEN-LAST:event_text_m2KeyReleased

	private void text_m2KeyTyped(KeyEvent evt)// GEN-FIRST:event_text_m2KeyTyped
	{
		textKeyTyped(evt);
	}// GEN-LAST:event_text_m2KeyTyped

	private void text_m2FocusGained(FocusEvent evt)// GEN-FIRST:event_text_m2FocusGained
	{
		textFocusGained(text_m2);
	}// GEN-LAST:event_text_m2FocusGained

	private void text_m2FocusLost(FocusEvent evt)// GEN-FIRST:event_text_m2FocusLost
	{
		textFocusLost(code.m2.ordinal());
	}// GEN-LAST:event_text_m2FocusLost

	private void text_m2MousePressed(MouseEvent evt)// GEN-FIRST:event_text_m2MousePressed
	{
		textMousePressed();
	}// GEN-LAST:event_text_m2MousePressed

	/**
	 * Sample deviation of population 2 must be strictly positive.
	 */
	private void text_s2KeyReleased(KeyEvent evt)// GEN-FIRST:event_text_s2KeyReleased
	{
		texts2KeyReleased();
	}// GEN-LAST:event_text_s2KeyReleased

	private void text_s2KeyTyped(KeyEvent evt)// GEN-FIRST:event_text_s2KeyTyped
	{
		textKeyTyped(evt);
	}// GEN-LAST:event_text_s2KeyTyped

	private void text_s2FocusGained(FocusEvent evt)// GEN-FIRST:event_text_s2FocusGained
	{
		textFocusGained(text_s2);
	}// GEN-LAST:event_text_s2FocusGained

	private void text_s2FocusLost(FocusEvent evt)// GEN-FIRST:event_text_s2FocusLost
	{
		textFocusLost(code.s2.ordinal());
	}// GEN-LAST:event_text_s2FocusLost

	private void text_s2MousePressed(MouseEvent evt)// GEN-FIRST:event_text_s2MousePressed
	{
		textMousePressed();
	}// GEN-LAST:event_text_s2MousePressed

	/**
	 * Sample size of population 2 must be a positive integer after truncation.
	 */
	private void text_n2KeyReleased(KeyEvent evt)// GEN-FIRST:event_text_n2KeyReleased
	{
		textn2KeyReleased();
	}// GEN-LAST:event_text_n2KeyReleased

	private void text_n2KeyTyped(KeyEvent evt)// GEN-FIRST:event_text_n2KeyTyped
	{
		textKeyTyped(evt);
	}// GEN-LAST:event_text_n2KeyTyped

	private void text_n2FocusGained(FocusEvent evt)// GEN-FIRST:event_text_n2FocusGained
	{
		textFocusGained(text_n2);
	}// GEN-LAST:event_text_n2FocusGained

	private void text_n2FocusLost(FocusEvent evt)// GEN-FIRST:event_text_n2FocusLost
	{
		textFocusLost(code.n2.ordinal());
	}// GEN-LAST:event_text_n2FocusLost

	private void text_n2MousePressed(MouseEvent evt)// GEN-FIRST:event_text_n2MousePressed
	{
		textMousePressed();
	}// GEN-LAST:event_text_n2MousePressed

	/**
	 * Credibility is validated in percent and stored as a fraction.
	 */
	private void text_densidadKeyReleased(KeyEvent evt)// GEN-FIRST:event_text_densidadKeyReleased
	{
		textDensidadKeyReleased();
	}// GEN-LAST:event_text_densidadKeyReleased

	private void text_densidadKeyTyped(KeyEvent evt)// GEN-FIRST:event_text_densidadKeyTyped
	{
		textKeyTyped(evt);
	}// GEN-LAST:event_text_densidadKeyTyped

	private void text_densidadFocusGained(FocusEvent evt)// GEN-FIRST:event_text_densidadFocusGained
	{
		textFocusGained(text_densidad);
	}// GEN-LAST:event_text_densidadFocusGained

	private void text_densidadFocusLost(FocusEvent evt)// GEN-FIRST:event_text_densidadFocusLost
	{
		// A rejected credibility falls back to 95, that is imd = 0.95.
		textFocusLost(code.densidad.ordinal());
	}// GEN-LAST:event_text_densidadFocusLost

	private void text_densidadMousePressed(MouseEvent evt)// GEN-FIRST:event_text_densidadMousePressed
	{
		textMousePressed();
	}// GEN-LAST:event_text_densidadMousePressed

	/**
	 * Plots the priors. If createChart4betaTeorica rejects the input, chart is unchanged and the
	 * current chart is set again.
	 */
	private void botonGraficarActionPerformed(ActionEvent evt)// GEN-FIRST:event_botonGraficarActionPerformed
	{
		createChart4betaTeorica();
		panelChart.setChart(chart);
	}// GEN-LAST:event_botonGraficarActionPerformed

	private void botonGraficarKeyPressed(KeyEvent evt)// GEN-FIRST:event_botonGraficarKeyPressed
	{
		botonKeyPressed(evt);
	}// GEN-LAST:event_botonGraficarKeyPressed

	/**
	 * Representar draws the posterior without writing a report. The result code is ignored because
	 * any error was already shown.
	 */
	private void botonRepresentarActionPerformed(ActionEvent evt)// GEN-FIRST:event_botonRepresentarActionPerformed
	{
		botonCalcularActionPerformed();
	}// GEN-LAST:event_botonRepresentarActionPerformed

	private void botonRepresentarKeyPressed(KeyEvent evt)// GEN-FIRST:event_botonRepresentarKeyPressed
	{
		botonKeyPressed(evt);
	}// GEN-LAST:event_botonRepresentarKeyPressed

	/**
	 * Changing the prior type invalidates the posterior, so the chart is blanked and the next
	 * Calcular recomputes.
	 */
	private void rbNormalActionPerformed(ActionEvent evt)// GEN-FIRST:event_rbNormalActionPerformed
	{
		fcalcular = true;
		chart = createChart(Color.white);
		panelChart.setChart(chart);
		// Re-enables everything the uniform handler disables, in the same set of components.
		rbDirecto.setEnabled(true);
		rbCalcular.setEnabled(true);
		label_m0.setEnabled(true);
		label_s0.setEnabled(true);
		label_x.setEnabled(true);
		label_p.setEnabled(true);
		label1pob1.setEnabled(true);
		label1pob2.setEnabled(true);
		label2pob1.setEnabled(true);
		label2pob2.setEnabled(true);
		text_m0pob1.setEnabled(true);
		text_s0pob1.setEnabled(true);
		text_m0pob2.setEnabled(true);
		text_s0pob2.setEnabled(true);
		text_x1pob1.setEnabled(true);
		text_x2pob1.setEnabled(true);
		text_p1pob1.setEnabled(true);
		text_p2pob1.setEnabled(true);
		text_x1pob2.setEnabled(true);
		text_x2pob2.setEnabled(true);
		text_p1pob2.setEnabled(true);
		text_p2pob2.setEnabled(true);
		botonGraficar.setEnabled(true);
		// The focus order is rebuilt after enabling, so the prior fields rejoin the tab sequence.
		setPluginTransversalPolicy();
	}// GEN-LAST:event_rbNormalActionPerformed

	/**
	 * A uniform prior needs no prior parameters, so the prior inputs, the entry-mode radios and
	 * Graficar are disabled. The posterior then uses c0 = 0.
	 */
	private void rbUniformeActionPerformed(ActionEvent evt)// GEN-FIRST:event_rbUniformeActionPerformed
	{
		fcalcular = true;
		chart = createChart(Color.white);
		panelChart.setChart(chart);
		// The entry-mode radios go too, since neither card's values are read under a uniform
		// prior.
		rbDirecto.setEnabled(false);
		rbCalcular.setEnabled(false);
		label_m0.setEnabled(false);
		label_s0.setEnabled(false);
		label_x.setEnabled(false);
		label_p.setEnabled(false);
		label1pob1.setEnabled(false);
		label1pob2.setEnabled(false);
		label2pob1.setEnabled(false);
		label2pob2.setEnabled(false);
		text_m0pob1.setEnabled(false);
		text_s0pob1.setEnabled(false);
		text_m0pob2.setEnabled(false);
		text_s0pob2.setEnabled(false);
		text_x1pob1.setEnabled(false);
		text_x2pob1.setEnabled(false);
		text_p1pob1.setEnabled(false);
		text_p2pob1.setEnabled(false);
		text_x1pob2.setEnabled(false);
		text_x2pob2.setEnabled(false);
		text_p1pob2.setEnabled(false);
		text_p2pob2.setEnabled(false);
		botonGraficar.setEnabled(false);
		// The rebuilt focus order leaves out the disabled prior inputs.
		setPluginTransversalPolicy();
	}// GEN-LAST:event_rbUniformeActionPerformed

	/**
	 * Direct entry shows "card1", where the prior mean and deviation are typed in.
	 */
	private void rbDirectoActionPerformed(ActionEvent evt)// GEN-FIRST:event_rbDirectoActionPerformed
	{
		fcalcular = true;
		chart = createChart(Color.white);
		panelChart.setChart(chart);
		// Shows the card with the typed prior mean and deviation.
		cards.show(panel_cards, "card1");
		// In point mode, Graficar and Calcular overwrite m0pob1, s0pob1, m0pob2 and s0pob2 with
		// derived values. Re-parsing the direct fields here puts the typed values back into those
		// caches and their valok flags.
		textm0pob1KeyReleased();
		texts0pob1KeyReleased();
		textm0pob2KeyReleased();
		texts0pob2KeyReleased();
		setPluginTransversalPolicy();
	}// GEN-LAST:event_rbDirectoActionPerformed

	/**
	 * "card2" holds the two points and probabilities per population from which the prior mean and
	 * deviation are derived.
	 */
	private void rbCalcularActionPerformed(ActionEvent evt)// GEN-FIRST:event_rbCalcularActionPerformed
	{
		fcalcular = true;
		chart = createChart(Color.white);
		panelChart.setChart(chart);
		// The point fields' caches are never overwritten by derived values, so no re-parse is
		// needed here.
		cards.show(panel_cards, "card2");
		setPluginTransversalPolicy();
	}// GEN-LAST:event_rbCalcularActionPerformed

	/**
	 * Focus order follows what is on screen. The direct/calculate radios, the prior fields and
	 * Graficar are included only with a Normal prior, and only the fields of the visible card. It
	 * is rebuilt after every mode change and reset.
	 */
	private void setPluginTransversalPolicy() {
		// At most 27 components are added (2 prior radios, 2 mode radios, up to 8 prior fields,
		// Graficar and 14 fixed entries), which fits the initial capacity of 30. Eliminar and the
		// cut list are never in the order.
		Vector<Component> order = new Vector<Component>(30);
		order.add(rbNormal);
		order.add(rbUniforme);
		if (rbNormal.isSelected()) {
			order.add(rbDirecto);
			order.add(rbCalcular);
			if (rbDirecto.isSelected()) {
				order.add(text_m0pob1);
				order.add(text_s0pob1);
				order.add(text_m0pob2);
				order.add(text_s0pob2);
			} else {
				order.add(text_x1pob1);
				order.add(text_x2pob1);
				order.add(text_p1pob1);
				order.add(text_p2pob1);
				order.add(text_x1pob2);
				order.add(text_x2pob2);
				order.add(text_p1pob2);
				order.add(text_p2pob2);
			}
			order.add(botonGraficar);
		}
		order.add(text_m1);
		order.add(text_s1);
		order.add(text_n1);
		order.add(text_m2);
		order.add(text_s2);
		order.add(text_n2);
		order.add(text_xcut);
		order.add(botonAgregar);
		order.add(text_densidad);
		order.add(botonRepresentar);
		order.add(botonCalcular);
		order.add(botonOcultar);
		order.add(botonLimpiar);
		order.add(botonCerrar);
		// The policy is built from this order's contents, and setFocusTraversalPolicy installs it
		// for this window.
		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(
				order);
		setFocusTraversalPolicy(focuspolicy);
	}
	
	/**
	 * Restores every input, the cached values, the cut list and the chart to their defaults and
	 * returns to Normal prior with direct entry. Called from the constructor, so everything it
	 * touches must already exist.
	 */
	private void botonLimpiarActionPerformed()
	{
		// Forces a recomputation on the next Calcular. graficos and cartas stay null until the
		// chart editor next returns accepted images.
		fcalcular = true;
		// No field is marked as just focused after the reset.
		firstEdition = false;
		graficos = null;
		cartas = null;
		// The caches are set straight from defValues, because the setValue calls below do not fire
		// key events and so run no validator.
		m0pob1 = ((Number) defValues[code.m0pob1.ordinal()]).doubleValue();
		s0pob1 = ((Number) defValues[code.s0pob1.ordinal()]).doubleValue();
		m0pob2 = ((Number) defValues[code.m0pob2.ordinal()]).doubleValue();
		s0pob2 = ((Number) defValues[code.s0pob2.ordinal()]).doubleValue();
		x1pob1 = ((Number) defValues[code.x1pob1.ordinal()]).doubleValue();
		x2pob1 = ((Number) defValues[code.x2pob1.ordinal()]).doubleValue();
		p1pob1 = ((Number) defValues[code.p1pob1.ordinal()]).doubleValue();
		p2pob1 = ((Number) defValues[code.p2pob1.ordinal()]).doubleValue();
		x1pob2 = ((Number) defValues[code.x1pob2.ordinal()]).doubleValue();
		x2pob2 = ((Number) defValues[code.x2pob2.ordinal()]).doubleValue();
		p1pob2 = ((Number) defValues[code.p1pob2.ordinal()]).doubleValue();
		p2pob2 = ((Number) defValues[code.p2pob2.ordinal()]).doubleValue();
		m1 = ((Number) defValues[code.m1.ordinal()]).doubleValue();
		s1 = ((Number) defValues[code.s1.ordinal()]).doubleValue();
		n1 = ((Number) defValues[code.n1.ordinal()]).intValue();
		m2 = ((Number) defValues[code.m2.ordinal()]).doubleValue();
		s2 = ((Number) defValues[code.s2.ordinal()]).doubleValue();
		n2 = ((Number) defValues[code.n2.ordinal()]).intValue();
		// Same percent-to-fraction step as the credibility validator.
		imd = ((Number) defValues[code.densidad.ordinal()]).doubleValue()/100.0;
		// Every field shows its default after the reset, so all validity flags can be true.
		for (int i = 0; i < valok.length; i++) {
			valok[i] = true;
		}
		for (int it = 0; it < compArray.length; it++) {
			// compArray and defValues share the code ordering, so each field receives its own
			// default.
			compArray[it].setValue(defValues[it]);
		}
		// A new array discards every earlier cut point, and ncut returns to 0 so no stale entry is
		// read.
		cutvals = new double[20];
		ncut = 0;
		// An empty array leaves the list blank.
		listCut.setListData(new String[0]);
		// Eliminar is enabled again only through list focus with points present.
		botonEliminar.setEnabled(false);
		// The placeholder replaces any prior or posterior chart on screen.
		chart = createChart(Color.WHITE);
		panelChart.setChart(chart);
		// The direct-entry card matches rbDirecto, which is selected next.
		cards.show(panel_cards, "card1");
		rbDirecto.setSelected(true);
		// rbDirecto is selected first so that the focus order built inside the handler lists the
		// direct-entry fields. doClick then runs rbNormalActionPerformed, which re-enables the
		// prior inputs that Uniforme may have disabled and blanks the chart.
		rbNormal.doClick();
		// Reasserts the selection after the click, so the state no longer depends on what doClick
		// left.
		rbNormal.setSelected(true);
		// Focus starts on the first component of the traversal order.
		rbNormal.requestFocus(true);
		// Rebuilt once more now that both radio groups are in their final state.
		setPluginTransversalPolicy();
	}

	/**
	 * Enter in the cut-point field adds the point as Agregar would. KeyEvent.VK_ENTER equals '\n',
	 * the character Enter delivers on key-typed.
	 */
	private void textxcutKeyTyped(KeyEvent evt)
	{
		if (evt.getKeyChar() == KeyEvent.VK_ENTER) {
			botonAgregar.doClick();
		} else {
			// Every other key goes through the shared helper, exactly as in textKeyTyped.
			General.jFormattedTextFieldKeyTyped(evt, firstEdition);
			firstEdition = false;
		}
	}

	/**
	 * firstEdition is true only for the first keystroke after the field gains focus. The helper
	 * receives it, and it is cleared for the following keys.
	 */
	private void textKeyTyped(KeyEvent evt) {
		General.jFormattedTextFieldKeyTyped(evt, firstEdition);
		firstEdition = false;
	}

	/**
	 * A mouse press places the caret, so the next keystroke is no longer treated as the first edit
	 * after focus.
	 */
	private void textMousePressed() {
		if (firstEdition) {
			firstEdition = false;
		}
	}

	/**
	 * Marks the next keystroke as the first edit and selects the field's text.
	 */
	private void textFocusGained(JFormattedTextField textfield) {
		firstEdition = true;
		General.seleccText(textfield);
	}

	/**
	 * Eliminar is enabled only once the list has focus and holds points. Adding or removing points
	 * disables it again.
	 */
	private void textlistFocusGained() {
		if (ncut > 0) {
			botonEliminar.setEnabled(true);
		}
	}

	/**
	 * Leaving a field whose text was rejected restores the default in both the field and the
	 * cached number, so calculations never see a rejected value. The error shows once, and valok
	 * returns to true because the field now holds its default.
	 */
	private void textFocusLost(int ind) {
		// Leaving a field always ends its first-edit state, valid or not.
		firstEdition = false;
		// Only a field whose last key release was rejected is touched. Valid fields keep their
		// text and cache.
		if (!valok[ind]) {
			// The field shows its default again, and the branch below puts the same default into
			// the matching cache.
			compArray[ind].setValue(defValues[ind]);
			// The branches follow the code order. xcut has no branch because it has no cached
			// value of its own.
			if (ind == code.m0pob1.ordinal()) {
				m0pob1 = ((Number) defValues[ind]).doubleValue();
			} else if (ind == code.s0pob1.ordinal()) {
				s0pob1 = ((Number) defValues[ind]).doubleValue();
			} else if (ind == code.m0pob2.ordinal()) {
				m0pob2 = ((Number) defValues[ind]).doubleValue();
			} else if (ind == code.s0pob2.ordinal()) {
				s0pob2 = ((Number) defValues[ind]).doubleValue();
			} else if (ind == code.x1pob1.ordinal()) {
				x1pob1 = ((Number) defValues[ind]).doubleValue();
			} else if (ind == code.x2pob1.ordinal()) {
				x2pob1 = ((Number) defValues[ind]).doubleValue();
			} else if (ind == code.p1pob1.ordinal()) {
				p1pob1 = ((Number) defValues[ind]).doubleValue();
			} else if (ind == code.p2pob1.ordinal()) {
				p2pob1 = ((Number) defValues[ind]).doubleValue();
			} else if (ind == code.x1pob2.ordinal()) {
				x1pob2 = ((Number) defValues[ind]).doubleValue();
			} else if (ind == code.x2pob2.ordinal()) {
				x2pob2 = ((Number) defValues[ind]).doubleValue();
			} else if (ind == code.p1pob2.ordinal()) {
				p1pob2 = ((Number) defValues[ind]).doubleValue();
			} else if (ind == code.p2pob2.ordinal()) {
				p2pob2 = ((Number) defValues[ind]).doubleValue();
			} else if (ind == code.m1.ordinal()) {
				m1 = ((Number) defValues[ind]).doubleValue();
			} else if (ind == code.s1.ordinal()) {
				s1 = ((Number) defValues[ind]).doubleValue();
			} else if (ind == code.n1.ordinal()) {
				n1 = ((Number) defValues[ind]).intValue();
			} else if (ind == code.m2.ordinal()) {
				m2 = ((Number) defValues[ind]).doubleValue();
			} else if (ind == code.s2.ordinal()) {
				s2 = ((Number) defValues[ind]).doubleValue();
			} else if (ind == code.n2.ordinal()) {
				n2 = ((Number) defValues[ind]).intValue();
			} else if (ind == code.densidad.ordinal()) {
				// 95.0 restores imd = 0.95, the same conversion as in the validator.
				imd = ((Number) defValues[ind]).doubleValue()/100.0;
			}
			// errormsg keeps a second dialog from opening while one is showing, for example if a
			// focus change during the dialog triggers another handler. It is cleared right after,
			// so the next error can report again.
			if (!errormsg) {
				errormsg = true;
				JMath.errordlg(formPral, errMsg[ind]);
			}
			errormsg = false;
			valok[ind] = true;
		}
	}

	/**
	 * Each key release reparses the whole text and marks the posterior as stale. A null result
	 * means the text did not parse, and the cached mean keeps its last accepted value.
	 */
	private void textm0pob1KeyReleased() {
		fcalcular = true;
		Double tmp = General.parseFormattedTextField(text_m0pob1);
		if (tmp != null) {
			m0pob1 = tmp.doubleValue();
			valok[code.m0pob1.ordinal()] = true;
		} else {
			valok[code.m0pob1.ordinal()] = false;
		}
	}

	/**
	 * A parsed value still counts as invalid unless strictly positive. s0pob1 is updated before
	 * the check, so it can hold a rejected value until focus leaves the field and the default is
	 * restored.
	 */
	private void texts0pob1KeyReleased() {
		fcalcular = true;
		Double tmp = General.parseFormattedTextField(text_s0pob1);
		if (tmp != null) {
			s0pob1 = tmp.doubleValue();
			if (s0pob1 > 0.0) {
				valok[code.s0pob1.ordinal()] = true;
				return;
			}
		}
		valok[code.s0pob1.ordinal()] = false;
	}

	/**
	 * Population 2 prior mean, same pattern as population 1.
	 */
	private void textm0pob2KeyReleased() {
		fcalcular = true;
		Double tmp = General.parseFormattedTextField(text_m0pob2);
		if (tmp != null) {
			m0pob2 = tmp.doubleValue();
			valok[code.m0pob2.ordinal()] = true;
		} else {
			valok[code.m0pob2.ordinal()] = false;
		}
	}

	/**
	 * Population 2 prior deviation, the strictly positive check as for population 1.
	 */
	private void texts0pob2KeyReleased() {
		fcalcular = true;
		Double tmp = General.parseFormattedTextField(text_s0pob2);
		if (tmp != null) {
			s0pob2 = tmp.doubleValue();
			if (s0pob2 > 0.0) {
				valok[code.s0pob2.ordinal()] = true;
				return;
			}
		}
		valok[code.s0pob2.ordinal()] = false;
	}

	/**
	 * Any parsed number is accepted for a point.
	 */
	private void textx1pob1KeyReleased() {
		fcalcular = true;
		Double tmp = General.parseFormattedTextField(text_x1pob1);
		if (tmp != null) {
			x1pob1 = tmp.doubleValue();
			valok[code.x1pob1.ordinal()] = true;
		} else {
			valok[code.x1pob1.ordinal()] = false;
		}
	}

	/**
	 * Point (2) of population 1; equality with point (1) is rejected only later, by Graficar or
	 * Calcular.
	 */
	private void textx2pob1KeyReleased() {
		fcalcular = true;
		Double tmp = General.parseFormattedTextField(text_x2pob1);
		if (tmp != null) {
			x2pob1 = tmp.doubleValue();
			valok[code.x2pob1.ordinal()] = true;
		} else {
			valok[code.x2pob1.ordinal()] = false;
		}
	}

	/**
	 * The interval is open because the inverse standard normal at 0 or 1 is infinite.
	 */
	private void textp1pob1KeyReleased() {
		fcalcular = true;
		Double tmp = General.parseFormattedTextField(text_p1pob1);
		if (tmp != null) {
			p1pob1 = tmp.doubleValue();
			if (p1pob1 > 0.0 && p1pob1 < 1.0) {
				valok[code.p1pob1.ordinal()] = true;
				return;
			}
		}
		valok[code.p1pob1.ordinal()] = false;
	}

	/**
	 * Probability (2) of population 1, same (0;1) rule.
	 */
	private void textp2pob1KeyReleased() {
		fcalcular = true;
		Double tmp = General.parseFormattedTextField(text_p2pob1);
		if (tmp != null) {
			p2pob1 = tmp.doubleValue();
			if (p2pob1 > 0.0 && p2pob1 < 1.0) {
				valok[code.p2pob1.ordinal()] = true;
				return;
			}
		}
		valok[code.p2pob1.ordinal()] = false;
	}

	/**
	 * Point (1) of population 2.
	 */
	private void textx1pob2KeyReleased() {
		fcalcular = true;
		Double tmp = General.parseFormattedTextField(text_x1pob2);
		if (tmp != null) {
			x1pob2 = tmp.doubleValue();
			valok[code.x1pob2.ordinal()] = true;
		} else {
			valok[code.x1pob2.ordinal()] = false;
		}
	}

	/**
	 * Point (2) of population 2.
	 */
	private void textx2pob2KeyReleased() {
		fcalcular = true;
		Double tmp = General.parseFormattedTextField(text_x2pob2);
		if (tmp != null) {
			x2pob2 = tmp.doubleValue();
			valok[code.x2pob2.ordinal()] = true;
		} else {
			valok[code.x2pob2.ordinal()] = false;
		}
	}

	/**
	 * Probability (1) of population 2 must lie strictly between 0 and 1.
	 */
	private void textp1pob2KeyReleased() {
		fcalcular = true;
		Double tmp = General.parseFormattedTextField(text_p1pob2);
		if (tmp != null) {
			p1pob2 = tmp.doubleValue();
			if (p1pob2 > 0.0 && p1pob2 < 1.0) {
				valok[code.p1pob2.ordinal()] = true;
				return;
			}
		}
		valok[code.p1pob2.ordinal()] = false;
	}

	/**
	 * Probability (2) of population 2 must lie strictly between 0 and 1.
	 */
	private void textp2pob2KeyReleased() {
		fcalcular = true;
		Double tmp = General.parseFormattedTextField(text_p2pob2);
		if (tmp != null) {
			p2pob2 = tmp.doubleValue();
			if (p2pob2 > 0.0 && p2pob2 < 1.0) {
				valok[code.p2pob2.ordinal()] = true;
				return;
			}
		}
		valok[code.p2pob2.ordinal()] = false;
	}

	/**
	 * Sample mean of population 1: any number is valid.
	 */
	private void textm1KeyReleased() {
		fcalcular = true;
		Double tmp = General.parseFormattedTextField(text_m1);
		if (tmp != null) {
			m1 = tmp.doubleValue();
			valok[code.m1.ordinal()] = true;
		} else {
			valok[code.m1.ordinal()] = false;
		}
	}

	/**
	 * The cached s1 holds even a rejected value until focus leaves, as with the prior deviations.
	 */
	private void texts1KeyReleased() {
		fcalcular = true;
		Double tmp = General.parseFormattedTextField(text_s1);
		if (tmp != null) {
			s1 = tmp.doubleValue();
			if (s1 > 0.0) {
				valok[code.s1.ordinal()] = true;
				return;
			}
		}
		valok[code.s1.ordinal()] = false;
	}

	/**
	 * intValue truncates, so an entry of 0.5 becomes 0 and is rejected.
	 */
	private void textn1KeyReleased() {
		fcalcular = true;
		Double tmp = General.parseFormattedTextField(text_n1);
		if (tmp != null) {
			n1 = tmp.intValue();
			if (n1 > 0) {
				valok[code.n1.ordinal()] = true;
				return;
			}
		}
		valok[code.n1.ordinal()] = false;
	}

	/**
	 * Sample mean of population 2.
	 */
	private void textm2KeyReleased() {
		fcalcular = true;
		Double tmp = General.parseFormattedTextField(text_m2);
		if (tmp != null) {
			m2 = tmp.doubleValue();
			valok[code.m2.ordinal()] = true;
		} else {
			valok[code.m2.ordinal()] = false;
		}
	}

	/**
	 * Sample deviation of population 2 must be strictly positive.
	 */
	private void texts2KeyReleased() {
		fcalcular = true;
		Double tmp = General.parseFormattedTextField(text_s2);
		if (tmp != null) {
			s2 = tmp.doubleValue();
			if (s2 > 0.0) {
				valok[code.s2.ordinal()] = true;
				return;
			}
		}
		valok[code.s2.ordinal()] = false;
	}

	/**
	 * Same truncation as for n1: an entry of 0.9 becomes 0 and is rejected.
	 */
	private void textn2KeyReleased() {
		fcalcular = true;
		Double tmp = General.parseFormattedTextField(text_n2);
		if (tmp != null) {
			n2 = tmp.intValue();
			if (n2 > 0) {
				valok[code.n2.ordinal()] = true;
				return;
			}
		}
		valok[code.n2.ordinal()] = false;
	}

	/**
	 * Credibility is typed in percent and stored as a fraction: 95 becomes 0.95, accepted only
	 * strictly between 0 and 100. fcalcular is left alone because imd only shapes the interval in
	 * presentaResultados, not the posterior.
	 */
	private void textDensidadKeyReleased() {
		// For example, 100 gives 1.0 and 0 gives 0.0, and both are rejected. 150 gives 1.5 and is
		// rejected as well.
		Double tmp = General.parseFormattedTextField(text_densidad);
		if (tmp != null) {
			imd = tmp.doubleValue()/100.0;
			if (imd > 0.0 && imd < 1.0) {
				valok[code.densidad.ordinal()] = true;
				return;
			}
		}
		valok[code.densidad.ordinal()] = false;
	}

	/**
	 * Plots both normal priors. In the point/probability mode it also derives and stores m0/s0 for
	 * each population. On any invalid input it returns before assigning chart. The bundle keys
	 * here are upper-case variants of the ones used in botonCalcularActionPerformed, so both sets
	 * must exist in the resource bundle.
	 */
	private void createChart4betaTeorica() {
		// Lower and upper x limits of population 1's curve, filled after validation.
		double limit[];
		// Direct entry only needs the four valok flags. The cached means and deviations are
		// plotted as they are.
		if (rbDirecto.isSelected()) {
			if (!valok[code.m0pob1.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath.errordlg(formPral, MessageFormat.format(
							bundle.getString("POBLACIÓN 1: ENTRE UN VALOR EN EL CAMPO MEDIA."), new Object[0]));
				}
				errormsg = false;
				text_m0pob1.requestFocus(true);
				return;
			}
			if (!valok[code.s0pob1.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath.errordlg(formPral, MessageFormat.format(
							bundle.getString("POBLACIÓN 1: ENTRE UN VALOR EN EL CAMPO DESVIACIÓN."), new Object[0]));
				}
				errormsg = false;
				text_s0pob1.requestFocus(true);
				return;
			}
			if (!valok[code.m0pob2.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath.errordlg(formPral, MessageFormat.format(
							bundle.getString("POBLACIÓN 2: ENTRE UN VALOR EN EL CAMPO MEDIA."), new Object[0]));
				}
				errormsg = false;
				text_m0pob2.requestFocus(true);
				return;
			}
			if (!valok[code.s0pob2.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath.errordlg(formPral, MessageFormat.format(
							bundle.getString("POBLACIÓN 2: ENTRE UN VALOR EN EL CAMPO DESVIACIÓN."), new Object[0]));
				}
				errormsg = false;
				text_s0pob2.requestFocus(true);
				return;
			}
		} else {
			// Point mode checks each field's flag in screen order and focuses the first failing
			// one.
			if (!valok[code.x1pob1.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath.errordlg(formPral, MessageFormat.format(
							bundle.getString("POBLACIÓN 1: ENTRE UN VALOR EN EL CAMPO PUNTO (1)."), new Object[0]));
				}
				errormsg = false;
				text_x1pob1.requestFocus(true);
				return;
			}
			if (!valok[code.x2pob1.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath.errordlg(formPral, MessageFormat.format(
							bundle.getString("POBLACIÓN 1: ENTRE UN VALOR EN EL CAMPO PUNTO (2)."), new Object[0]));
				}
				errormsg = false;
				text_x2pob1.requestFocus(true);
				return;
			}
			if (!valok[code.p1pob1.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath.errordlg(formPral, MessageFormat.format(
							bundle.getString("POBLACIÓN 1: ENTRE UN VALOR EN EL CAMPO PROBABILIDAD (1)."), new Object[0]));
				}
				errormsg = false;
				text_p1pob1.requestFocus(true);
				return;
			}
			if (!valok[code.p2pob1.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath.errordlg(formPral, MessageFormat.format(
							bundle.getString("POBLACIÓN 1: ENTRE UN VALOR EN EL CAMPO PROBABILIDAD (2)."), new Object[0]));
				}
				errormsg = false;
				text_p2pob1.requestFocus(true);
				return;
			}
			if (!valok[code.x1pob2.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath.errordlg(formPral, MessageFormat.format(
							bundle.getString("POBLACIÓN 2: ENTRE UN VALOR EN EL CAMPO PUNTO (1)."), new Object[0]));
				}
				errormsg = false;
				text_x1pob2.requestFocus(true);
				return;
			}
			if (!valok[code.x2pob2.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath.errordlg(formPral, MessageFormat.format(
							bundle.getString("POBLACIÓN 2: ENTRE UN VALOR EN EL CAMPO PUNTO (2)."), new Object[0]));
				}
				errormsg = false;
				text_x2pob2.requestFocus(true);
				return;
			}
			if (!valok[code.p1pob2.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath.errordlg(formPral, MessageFormat.format(
							bundle.getString("POBLACIÓN 2: ENTRE UN VALOR EN EL CAMPO PROBABILIDAD (1)."), new Object[0]));
				}
				errormsg = false;
				text_p1pob2.requestFocus(true);
				return;
			}
			if (!valok[code.p2pob2.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath.errordlg(formPral, MessageFormat.format(
							bundle.getString("POBLACIÓN 2: ENTRE UN VALOR EN EL CAMPO PROBABILIDAD (2)."), new Object[0]));
				}
				errormsg = false;
				text_p2pob2.requestFocus(true);
				return;
			}
			// Equal points would give s = 0, or 0/0 when the probabilities also match. Both points
			// default to 0.0, so this mode rejects the untouched defaults until a point is edited.
			if (x1pob1 == x2pob1) {
				if (!errormsg) {
					errormsg = true;
					JMath.errordlg(formPral, MessageFormat.format(
							bundle.getString("POBLACIÓN 1: LOS VALORES DE LOS CAMPOS PUNTO (1) Y PUNTO (2) DEBEN SER DISTINTOS."), new Object[0]));
				}
				errormsg = false;
				return;
			}
			// Together with the next check, this requires the larger point to carry the strictly
			// larger probability, as a cumulative distribution must. Equal probabilities at
			// distinct points are rejected as well, which keeps the inverse-normal difference
			// non-zero.
			if (x1pob1 < x2pob1 && p1pob1 >= p2pob1) {
				if (!errormsg) {
					errormsg = true;
					JMath.errordlg(formPral, MessageFormat.format(
							bundle.getString("POBLACIÓN 1: SI PUNTO (1) ES MENOR QUE PUNTO (2), LO MISMO CORRESPONDE A LAS PROBABILIDADES."), new Object[0]));
				}
				errormsg = false;
				return;
			}
			if (x2pob1 < x1pob1 && p2pob1 >= p1pob1) {
				if (!errormsg) {
					errormsg = true;
					JMath.errordlg(formPral, MessageFormat.format(
							bundle.getString("POBLACIÓN 1: SI PUNTO (2) ES MENOR QUE PUNTO (1), LO MISMO CORRESPONDE A LAS PROBABILIDADES."), new Object[0]));
				}
				errormsg = false;
				return;
			}
			if (x1pob2 == x2pob2) {
				if (!errormsg) {
					errormsg = true;
					JMath.errordlg(formPral, MessageFormat.format(
							bundle.getString("POBLACIÓN 2: LOS VALORES DE LOS CAMPOS PUNTO (1) Y PUNTO (2) DEBEN SER DISTINTOS."), new Object[0]));
				}
				errormsg = false;
				return;
			}
			if (x1pob2 < x2pob2 && p1pob2 >= p2pob2) {
				if (!errormsg) {
					errormsg = true;
					JMath.errordlg(formPral, MessageFormat.format(
							bundle.getString("POBLACIÓN 2: SI PUNTO (1) ES MENOR QUE PUNTO (2), LO MISMO CORRESPONDE A LAS PROBABILIDADES."), new Object[0]));
				}
				errormsg = false;
				return;
			}
			if (x2pob2 < x1pob2 && p2pob2 >= p1pob2) {
				if (!errormsg) {
					errormsg = true;
					JMath.errordlg(formPral, MessageFormat.format(
							bundle.getString("POBLACIÓN 2: SI PUNTO (2) ES MENOR QUE PUNTO (1), LO MISMO CORRESPONDE A LAS PROBABILIDADES."), new Object[0]));
				}
				errormsg = false;
				return;
			}
			// A normal is fixed by two quantile conditions x = m + s·z with z = Φ⁻¹(p): the slope
			// gives s and either point then gives m. For example, x1 = 10 with p1 = 0.5 (z = 0)
			// and x2 = 20 with p2 ≈ 0.8413 (z ≈ 1) give s = (10 − 20)/(0 − 1) = 10 and m = 20 −
			// 10·1 = 10. The checks above make x and p rise together strictly, so s is positive
			// and tmp1 − tmp2 is never zero. The derived values overwrite the stored m0/s0 fields.
			ProbabilidadContinuasCalculos calculos = new NormalCalculos(0, 1);
			double tmp1 = calculos.getInversaF(p1pob1);
			double tmp2 = calculos.getInversaF(p2pob1);
			s0pob1 = (x1pob1 - x2pob1) / (tmp1 - tmp2);
			m0pob1 = x2pob1 - s0pob1 * tmp2;
			tmp1 = calculos.getInversaF(p1pob2);
			tmp2 = calculos.getInversaF(p2pob2);
			s0pob2 = (x1pob2 - x2pob2) / (tmp1 - tmp2);
			m0pob2 = x2pob2 - s0pob2 * tmp2;
		}
		// At most two decimals with no trailing zeros in legend labels, e.g. 1.5 stays "1.5" and
		// 2.0 becomes "2".
		NumberFormat f2d = NumberFormat.getNumberInstance();
		f2d.setMaximumFractionDigits(2);
		f2d.setMinimumFractionDigits(0);
		// Each density curve is sampled at 101 points.
		int numCalculos = 101;
		XYSeriesCollection xyDataset = new XYSeriesCollection();
		XYSeries series = new XYSeries("Normal(" + f2d.format(m0pob1) + ";"
				+ f2d.format(s0pob1) + ") (1)");
		XYSeries series2 = new XYSeries("Normal(" + f2d.format(m0pob2) + ";"
				+ f2d.format(s0pob2) + ") (2)");
		// The returned limits (lower first, upper second) become the x-axis bounds, widened to
		// cover both priors.
		limit = JMath.computeNormalDensity(series, m0pob1, s0pob1, numCalculos);
		double[] limit2 = JMath.computeNormalDensity(series2, m0pob2, s0pob2,
				numCalculos);
		xyDataset.addSeries(series);
		xyDataset.addSeries(series2);
		// Legend and tooltips are on and URLs off, per the createXYLineChart parameter order.
		chart = ChartFactory.createXYLineChart(bundle.getString("Distribuciones normal a priori"), "x",
				"", xyDataset, PlotOrientation.VERTICAL, true, true, false);
		chart.setBackgroundPaint(Color.WHITE);
		// The title keeps its font family but is sized to 12 points.
		chart.getTitle().setFont(chart.getTitle().getFont().deriveFont(12f));
		XYPlot plot = (XYPlot) chart.getPlot();
		plot.getDomainAxis().setLowerBound(Math.min(limit[0], limit2[0]));
		plot.getDomainAxis().setUpperBound(Math.max(limit[1], limit2[1]));
		// Population 1 is drawn in blue and population 2 in dark red, in the order the series were
		// added.
		plot.getRenderer().setSeriesPaint(0, new java.awt.Color(0, 0, 255));
		plot.getRenderer().setSeriesPaint(1, new java.awt.Color(128, 0, 0));
	}

	/**
	 * Blank placeholder: an empty bar chart with its range axes removed. It is shown whenever the
	 * prior type or entry mode changes and on reset, so no outdated curve stays visible.
	 */
	private JFreeChart createChart(Paint paint) {
		// The dataset has no rows, so the chart shows no bars.
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		JFreeChart chart = ChartFactory.createBarChart("", "", "", dataset,
				PlotOrientation.VERTICAL, true, true, false);
		CategoryPlot plot = chart.getCategoryPlot();
		plot.setBackgroundPaint(paint);
		// Without range axes only the background paint shows.
		plot.clearRangeAxes();
		return chart;
	}

	/**
	 * Adds the typed cut point to the list. A value already listed is reported and not added. In
	 * every case, including unparsable text, the field returns to its default and keeps the focus
	 * for the next entry.
	 */
	private void botonAgregarActionPerformed() {
		// Unparsable text yields null and skips straight to the field reset below.
		Double tmp = General.parseFormattedTextField(text_xcut);
		if (tmp != null) {
			double d = tmp.doubleValue();
			// True means d is already among the first ncut entries of cutvals.
			boolean inserted = General.ismember(cutvals, ncut, d);
			// Three fixed decimals, e.g. 2.5 is listed as "2.500".
			NumberFormat f4d = NumberFormat.getNumberInstance();
			f4d.setMaximumFractionDigits(3);
			f4d.setMinimumFractionDigits(3);
			if (inserted) {
				// The duplicate is named in the message through the {0} placeholder, in the same
				// three-decimal format.
				JMath.errordlg(formPral, MessageFormat.format(bundle.getString("El punto {0} ya está en la lista."),f4d.format(d)));
			} else {
				// The result replaces cutvals, and ncut then counts the new entry. The list shows
				// the first ncut values with three decimals.
				cutvals = JMath.sortsorted(cutvals, ncut, d);
				ncut++;
				String[] stmp = JMath.num2str(cutvals, ncut, f4d);
				listCut.setListData(stmp);
			}
		}
		// The field goes back to the xcut default of 0.0, ready for the next point.
		text_xcut.setValue(defValues[code.xcut.ordinal()]);
		text_xcut.requestFocus(true);
		// Adding invalidates any selection, so Eliminar waits for the list to regain focus.
		botonEliminar.setEnabled(false);
	}

	/**
	 * Removes all selected points at once. JMath.remove reports how many it took out and ncut
	 * shrinks by that count. With nothing selected, nothing changes.
	 */
	private void botonEliminarActionPerformed() {
		String[] tmp;
		int n, ind[];
		// Several points can be selected at once, and all of them are removed in one call.
		ind = listCut.getSelectedIndices();
		if (ind.length == 0)
			return;
		NumberFormat f4d = NumberFormat.getNumberInstance();
		f4d.setMaximumFractionDigits(3);
		f4d.setMinimumFractionDigits(3);
		// cutvals is passed in and the returned count is used; the array reference itself is kept.
		n = JMath.remove(cutvals, ind);
		ncut -= n;
		tmp = JMath.num2str(cutvals, ncut, f4d);
		listCut.setListData(tmp);
		// Selection is cleared because the indices no longer match the rebuilt list.
		listCut.clearSelection();
		text_xcut.requestFocus(true);
		botonEliminar.setEnabled(false);
	}

	/**
	 * Validates the inputs of the selected prior mode and of both samples, computes the posterior
	 * of the difference and draws it. Returns −1 after showing an error and focusing the offending
	 * field, or 0 on success. Only success clears fcalcular.
	 */
	private int botonCalcularActionPerformed() {
		double mpd0, spd0, mpd1, spd1, c1, c0;
		ProbabilidadContinuasCalculos calculos;
		// Under a uniform prior none of the prior fields is validated.
		if (rbNormal.isSelected()) {
			if (rbDirecto.isSelected()) {
				// The direct-mode checks run in screen order and stop at the first field whose
				// text was rejected.
				if (!valok[code.m0pob1.ordinal()]) {
					if (!errormsg) {
						errormsg = true;
						JMath
								.errordlg(
										formPral,
										MessageFormat
												.format(
														bundle
																.getString("Población 1: Entre un valor en el campo Media."),
														new Object[0]));
					}
					errormsg = false;
					text_m0pob1.requestFocus(true);
					return -1;
				}
				if (!valok[code.s0pob1.ordinal()]) {
					if (!errormsg) {
						errormsg = true;
						JMath
								.errordlg(
										formPral,
										MessageFormat
												.format(
														bundle
																.getString("Población 1: Entre un valor en el campo Desviación."),
														new Object[0]));
					}
					errormsg = false;
					text_s0pob1.requestFocus(true);
					return -1;
				}
				if (!valok[code.m0pob2.ordinal()]) {
					if (!errormsg) {
						errormsg = true;
						JMath
								.errordlg(
										formPral,
										MessageFormat
												.format(
														bundle
																.getString("Población 2: Entre un valor en el campo Media."),
														new Object[0]));
					}
					errormsg = false;
					text_m0pob2.requestFocus(true);
					return -1;
				}
				if (!valok[code.s0pob2.ordinal()]) {
					if (!errormsg) {
						errormsg = true;
						JMath
								.errordlg(
										formPral,
										MessageFormat
												.format(
														bundle
																.getString("Población 2: Entre un valor en el campo Desviación."),
														new Object[0]));
					}
					errormsg = false;
					text_s0pob2.requestFocus(true);
					return -1;
				}
			} else {
				// Point-mode checks cover all eight point and probability fields before any
				// ordering check.
				if (!valok[code.x1pob1.ordinal()]) {
					if (!errormsg) {
						errormsg = true;
						JMath
								.errordlg(
										formPral,
										MessageFormat
												.format(
														bundle
																.getString("Población 1: Entre un valor en el campo Punto (1)."),
														new Object[0]));
					}
					errormsg = false;
					text_x1pob1.requestFocus(true);
					return -1;
				}
				if (!valok[code.x2pob1.ordinal()]) {
					if (!errormsg) {
						errormsg = true;
						JMath
								.errordlg(
										formPral,
										MessageFormat
												.format(
														bundle
																.getString("Población 1: Entre un valor en el campo Punto (2)."),
														new Object[0]));
					}
					errormsg = false;
					text_x2pob1.requestFocus(true);
					return -1;
				}
				if (!valok[code.p1pob1.ordinal()]) {
					if (!errormsg) {
						errormsg = true;
						JMath
								.errordlg(
										formPral,
										MessageFormat
												.format(
														bundle
																.getString("Población 1: Entre un valor en el campo Probabilidad (1)."),
														new Object[0]));
					}
					errormsg = false;
					text_p1pob1.requestFocus(true);
					return -1;
				}
				if (!valok[code.p2pob1.ordinal()]) {
					if (!errormsg) {
						errormsg = true;
						JMath
								.errordlg(
										formPral,
										MessageFormat
												.format(
														bundle
																.getString("Población 1: Entre un valor en el campo Probabilidad (2)."),
														new Object[0]));
					}
					errormsg = false;
					text_p2pob1.requestFocus(true);
					return -1;
				}
				if (!valok[code.x1pob2.ordinal()]) {
					if (!errormsg) {
						errormsg = true;
						JMath
								.errordlg(
										formPral,
										MessageFormat
												.format(
														bundle
																.getString("Población 2: Entre un valor en el campo Punto (1)."),
														new Object[0]));
					}
					errormsg = false;
					text_x1pob2.requestFocus(true);
					return -1;
				}
				if (!valok[code.x2pob2.ordinal()]) {
					if (!errormsg) {
						errormsg = true;
						JMath
								.errordlg(
										formPral,
										MessageFormat
												.format(
														bundle
																.getString("Población 2: Entre un valor en el campo Punto (2)."),
														new Object[0]));
					}
					errormsg = false;
					text_x2pob2.requestFocus(true);
					return -1;
				}
				if (!valok[code.p1pob2.ordinal()]) {
					if (!errormsg) {
						errormsg = true;
						JMath
								.errordlg(
										formPral,
										MessageFormat
												.format(
														bundle
																.getString("Población 2: Entre un valor en el campo Probabilidad (1)."),
														new Object[0]));
					}
					errormsg = false;
					text_p1pob2.requestFocus(true);
					return -1;
				}
				if (!valok[code.p2pob2.ordinal()]) {
					if (!errormsg) {
						errormsg = true;
						JMath
								.errordlg(
										formPral,
										MessageFormat
												.format(
														bundle
																.getString("Población 2: Entre un valor en el campo Probabilidad (2)."),
														new Object[0]));
					}
					errormsg = false;
					text_p2pob2.requestFocus(true);
					return -1;
				}
				// Same ordering rules as in createChart4betaTeorica. Both must reject the same
				// inputs, or the prior plot and the posterior would accept different data.
				if (x1pob1 == x2pob1) {
					if (!errormsg) {
						errormsg = true;
						JMath
								.errordlg(
										formPral,
										MessageFormat
												.format(
														bundle
																.getString("Población 1: Los valores de los campos Punto (1) y Punto (2) deben ser distintos."),
														new Object[0]));
					}
					errormsg = false;
					return -1;
				}
				// A strictly smaller point must carry a strictly smaller probability, so equal
				// probabilities are rejected too.
				if ((x1pob1 < x2pob1 && p1pob1 >= p2pob1)) {
					if (!errormsg) {
						errormsg = true;
						JMath
								.errordlg(
										formPral,
										MessageFormat
												.format(
														bundle
																.getString("Población 1: Si Punto (1) es menor que Punto (2), lo mismo corresponde a las probabilidades."),
														new Object[0]));
					}
					errormsg = false;
					return -1;
				}
				if ((x2pob1 < x1pob1 && p2pob1 >= p1pob1)) {
					if (!errormsg) {
						errormsg = true;
						JMath
								.errordlg(
										formPral,
										MessageFormat
												.format(
														bundle
																.getString("Población 1: Si Punto (2) es menor que Punto (1), lo mismo corresponde a las probabilidades."),
														new Object[0]));
					}
					errormsg = false;
					return -1;
				}
				if (x1pob2 == x2pob2) {
					if (!errormsg) {
						errormsg = true;
						JMath
								.errordlg(
										formPral,
										MessageFormat
												.format(
														bundle
																.getString("Población 2: Los valores de los campos Punto (1) y Punto (2) deben ser distintos."),
														new Object[0]));
					}
					errormsg = false;
					return -1;
				}
				if ((x1pob2 < x2pob2 && p1pob2 >= p2pob2)) {
					if (!errormsg) {
						errormsg = true;
						JMath
								.errordlg(
										formPral,
										MessageFormat
												.format(
														bundle
																.getString("Población 2: Si Punto (1) es menor que Punto (2), lo mismo corresponde a las probabilidades."),
														new Object[0]));
					}
					errormsg = false;
					return -1;
				}
				if ((x2pob2 < x1pob2 && p2pob2 >= p1pob2)) {
					if (!errormsg) {
						errormsg = true;
						JMath
								.errordlg(
										formPral,
										MessageFormat
												.format(
														bundle
																.getString("Población 2: Si Punto (2) es menor que Punto (1), lo mismo corresponde a las probabilidades."),
														new Object[0]));
					}
					errormsg = false;
					return -1;
				}
				// Same two-quantile solve as in createChart4betaTeorica. The derived means and
				// deviations overwrite m0pob1, s0pob1, m0pob2 and s0pob2, which the prior table of
				// the report then prints.
				calculos = new NormalCalculos(0, 1);
				double tmp1 = calculos.getInversaF(p1pob1);
				double tmp2 = calculos.getInversaF(p2pob1);
				s0pob1 = (x1pob1 - x2pob1) / (tmp1 - tmp2);
				m0pob1 = x2pob1 - s0pob1 * tmp2;
				tmp1 = calculos.getInversaF(p1pob2);
				tmp2 = calculos.getInversaF(p2pob2);
				s0pob2 = (x1pob2 - x2pob2) / (tmp1 - tmp2);
				m0pob2 = x2pob2 - s0pob2 * tmp2;
			}
		}
		// Sample inputs are checked in every mode, after the prior checks, so the first invalid
		// field in screen order gets the focus.
		if (!valok[code.m1.ordinal()]) {
			if (!errormsg) {
				errormsg = true;
				JMath.errordlg(formPral, MessageFormat.format(bundle.getString("Entre un valor en el campo Media de datos muestrales (1)!"), new Object[0]));
			}
			errormsg = false;
			text_m1.requestFocus(true);
			return -1;
		}
		if (!valok[code.s1.ordinal()]) {
			if (!errormsg) {
				errormsg = true;
				JMath.errordlg(formPral, MessageFormat.format(bundle.getString("Entre un valor en el campo Desviación de datos muestrales (1)!"), new Object[0]));
			}
			errormsg = false;
			text_s1.requestFocus(true);
			return -1;
		}
		if (!valok[code.n1.ordinal()]) {
			if (!errormsg) {
				errormsg = true;
				JMath.errordlg(formPral, MessageFormat.format(bundle.getString("Entre un valor en el campo Tamaño (1)!"), new Object[0]));
			}
			errormsg = false;
			text_n1.requestFocus(true);
			return -1;
		}
		if (!valok[code.m2.ordinal()]) {
			if (!errormsg) {
				errormsg = true;
				JMath.errordlg(formPral, MessageFormat.format(bundle.getString("Entre un valor en el campo Media de datos muestrales (2)!"), new Object[0]));
			}
			errormsg = false;
			text_m2.requestFocus(true);
			return -1;
		}
		if (!valok[code.s2.ordinal()]) {
			if (!errormsg) {
				errormsg = true;
				JMath.errordlg(formPral, MessageFormat.format(bundle.getString("Entre un valor en el campo Desviación de datos muestrales (2)!"), new Object[0]));
			}
			errormsg = false;
			text_s2.requestFocus(true);
			return -1;
		}
		if (!valok[code.n2.ordinal()]) {
			if (!errormsg) {
				errormsg = true;
				JMath.errordlg(formPral, MessageFormat.format(bundle.getString("Entre un valor en el campo Tamaño (2)!"), new Object[0]));
			}
			errormsg = false;
			text_n2.requestFocus(true);
			return -1;
		}
		// prior precision c0 and sample precision c combine into posterior precision c1
		c0 = 0;
		// With a uniform prior c0 stays 0, so c1 = c, the posterior mean is just m1 and the prior
		// fields are never read. With a normal prior, s0pob1 = 2 gives c0 = 0.25. Together with c
		// ≈ 0.772 from above, c1 ≈ 1.022, mpd0 = (0.25·m0pob1 + 0.772·m1) / 1.022 and spd0 =
		// 1/√1.022 ≈ 0.989.
		if (rbNormal.isSelected()) {
			// Prior precision is the inverse variance, e.g. s0pob1 = 0.5 gives c0 = 4.
			c0 = 1 / (s0pob1 * s0pob1);
		}
		// The sample standard deviation is inflated by the factor 1 + 20/n² before it becomes the
		// sample precision c = n / tmp². For n1 = 10 and s1 = 3 this gives tmp = 3 × 1.2 = 3.6 and
		// c = 10 / 12.96 ≈ 0.772. With the default n1 = 2 the factor is 1 + 20/4 = 6. The literal
		// 20. keeps the division in floating point. n1 is positive here because valok for n1 is
		// true only after a positive value or the default 2.
		double tmp = s1 * (1 + 20. / (n1 * n1));
		double c = n1 / (tmp * tmp);
		c1 = c0 + c;
		// With m0pob1 = 0 and m1 = 10 in the example above, mpd0 = (0 + 7.72) / 1.022 ≈ 7.554.
		mpd0 = (m0pob1 * c0 + m1 * c) / c1;
		// The posterior deviation is the inverse square root of the summed precision.
		spd0 = 1 / Math.sqrt(c1);
		// c0 must be reset before population 2, otherwise a uniform prior would reuse population
		// 1's prior precision.
		c0 = 0;
		if (rbNormal.isSelected()) {
			c0 = 1 / (s0pob2 * s0pob2);
		}
		// For n2 = 5 and s2 = 2: the factor is 1 + 20/25 = 1.8, so tmp = 3.6 and c = 5 / 12.96 ≈
		// 0.386.
		tmp = s2 * (1 + 20. / (n2 * n2));
		c = n2 / (tmp * tmp);
		c1 = c0 + c;
		// Same precision-weighted mean for population 2, with its own c0 and c.
		mpd1 = (m0pob2 * c0 + m2 * c) / c1;
		spd1 = 1 / Math.sqrt(c1);
		// The posterior of the difference (population 1 minus population 2) is normal: the means
		// subtract and the variances add. For example, spd0 = 0.6 and spd1 = 0.8 give spd = 1.0.
		// Swapping the populations flips the sign of mpd and of every reported percentile.
		mpd = mpd0 - mpd1;
		spd = Math.sqrt(spd0 * spd0 + spd1 * spd1);
		// Every quantile and area below comes from this single normal.
		calculos = new NormalCalculos(mpd, spd);
		// zval[i] is the posterior quantile at probability area[i]. presentaResultados reads
		// entries by fixed index, so area and zval must keep the same length and order.
		zval = new double[area.length];
		for (int i=0; i<area.length; i++) {
			// area[4] is 0.5, so zval[4] is the median, which equals mpd for a normal.
			zval[i] = calculos.getInversaF(area[i]);
		}
		// Legend numbers carry at most two decimals, e.g. 3.456 shows as "3.46".
		NumberFormat f2d = NumberFormat.getNumberInstance();
		f2d.setMaximumFractionDigits(2);
		f2d.setMinimumFractionDigits(0);
		int numCalculos = 101;
		XYSeriesCollection xyDataset = new XYSeriesCollection();
		XYSeries series2 = null;
		// With a normal prior the legend marks the posterior "a posteriori" to tell it apart from
		// the prior curve. With a uniform prior the posterior is the only curve.
		if (rbNormal.isSelected()) {
			series2 = new XYSeries("N(" + f2d.format(mpd) + ";"
					+ f2d.format(spd) + ") a posteriori");
		} else {
			series2 = new XYSeries("Normal(" + f2d.format(mpd) + ";"
					+ f2d.format(spd) + ")");
		}
		// The posterior series is filled here, and its limits set both the grid and the axis.
		double[] limit2 = JMath.computeNormalDensity(series2, mpd, spd,
				numCalculos);
		// left is an evenly spaced grid of 101 points over the plotted posterior range, and range
		// is its width. Both feed the maximum density search in presentaResultados.
		left = JMath.linspace(limit2[0], limit2[1], numCalculos);
		range = limit2[1] - limit2[0];
		double[] limit = null;
		// This title is used under a uniform prior and replaced when there is a normal prior.
		String chartname = MessageFormat.format(bundle
				.getString("Distribución normal a posteriori"), new Object[0]);
		if (rbNormal.isSelected()) {
			chartname = MessageFormat.format(bundle
					.getString("Distribuciones normal a priori y a posteriori"),
					new Object[0]);
			// Prior of the difference from two independent normal priors. For example, deviations
			// 3 and 4 give s = 5.
			double m = m0pob1 - m0pob2;
			double s = Math.sqrt(s0pob1 * s0pob1 + s0pob2 * s0pob2);
			XYSeries series = new XYSeries("N(" + f2d.format(m) + ";"
					+ f2d.format(s) + ") a priori");
			limit = JMath.computeNormalDensity(series, m, s, numCalculos);
			xyDataset.addSeries(series);
		}
		xyDataset.addSeries(series2);
		// Built fresh on each computation, so chart2 always matches the cached mpd and spd.
		chart2 = ChartFactory.createXYLineChart(chartname, "x", "", xyDataset,
				PlotOrientation.VERTICAL, true, true, false);
		chart2.setBackgroundPaint(Color.WHITE);
		chart2.getTitle().setFont(chart2.getTitle().getFont().deriveFont(12f));
		XYPlot plot = (XYPlot) chart2.getPlot();
		// Point shapes are hidden so that only the density lines are drawn.
		XYCurveRenderer render = new XYCurveRenderer();
		render.setBaseShapesVisible(false);
		plot.setRenderer(render);
		// limit is set only with a normal prior. The x axis then spans both curves; otherwise it
		// spans the posterior alone.
		if (rbNormal.isSelected()) {
			plot.getDomainAxis().setLowerBound(Math.min(limit[0], limit2[0]));
			plot.getDomainAxis().setUpperBound(Math.max(limit[1], limit2[1]));
		} else {
			plot.getDomainAxis().setLowerBound(limit2[0]);
			plot.getDomainAxis().setUpperBound(limit2[1]);
		}
		// With a normal prior the prior is series 0 (blue) and the posterior series 1 (dark red).
		// With a uniform prior the posterior is the only series and draws in blue.
		plot.getRenderer().setSeriesPaint(0, new java.awt.Color(0, 0, 255));
		plot.getRenderer().setSeriesPaint(1, new java.awt.Color(128, 0, 0));
		// fcalcular is cleared only after the chart is shown, so any earlier return leaves a
		// recomputation pending.
		panelChart.setChart(chart2);
		fcalcular = false;
		return 0;
	}

	/**
	 * Recomputes only when an input changed since the last calculation. Otherwise the cached mpd,
	 * spd, zval, left grid and range from the last Calcular or Representar are reused. The first
	 * call after a reset always computes because the reset sets fcalcular.
	 */
	private void presentaResultados() {
		if (fcalcular) {
			int state = botonCalcularActionPerformed();
			if (state == -1) {
				return;
			}
		}
		// Credibility is checked only here, after the posterior, because the posterior does not
		// depend on it.
		if (!valok[code.densidad.ordinal()]) {
			if (!errormsg) {
				errormsg = true;
				JMath.errordlg(formPral, MessageFormat.format(bundle.getString("Entre un valor válido en el campo Credibilidad."), new Object[0]));
			}
			errormsg = false;
			text_densidad.requestFocus(true);
			return;
		}
		double area0, left, right;
		// Built from the cached mpd and spd, which hold the last successful computation whether or
		// not one ran just now.
		ProbabilidadContinuasCalculos calculos = new NormalCalculos(mpd, spd);
		// Shortcut for the four credibility levels whose tails appear as symmetric pairs in area.
		// For a normal, the equal-tailed interval is also the maximum density interval. 95 uses
		// zval[0] and zval[8] (0.025 and 0.975), 90 uses [1] and [7], 80 uses [2] and [6], and 50
		// uses [3] and [5]. The exact == holds for a typed 95 because 95.0/100.0 rounds to the
		// same double as the literal 0.95. Any other level falls through to the grid search.
		if (imd == 0.95) {
			// The upper end reads zval[8], the 0.975 quantile.
			ximd = zval[0];
			yimd = zval[8];
		} else if (imd == 0.90) {
			ximd = zval[1];
			yimd = zval[7];
		} else if (imd == 0.80) {
			ximd = zval[2];
			yimd = zval[6];
		} else if (imd == 0.5) {
			ximd = zval[3];
			yimd = zval[5];
		} else {
			// search for the narrowest interval holding imd, starting from the full plotted range
			double width = range;
			// Walks the 101 ascending points of the field this.left, which spans the plotted
			// posterior range. The locals left and right shadow that field inside this method. For
			// each start point, the right end is the quantile that adds exactly imd of
			// probability, and the narrowest pair is kept. A pair replaces ximd and yimd only when
			// it is narrower than the whole plotted range.
			for (int i = 0; i < this.left.length; i++) {
				left = this.left[i];
				area0 = calculos.getF(left);
				// Once area0 exceeds 1 − imd, area0 + imd would be above 1 and no right end
				// exists. The grid ascends and the CDF only grows, so every later point fails too.
				// For imd = 0.7 the search stops at the first point with more than 0.3 of the mass
				// to its left.
				if (area0 > 1.0-imd) {
					break;
				}
				// The right end is the quantile that adds imd of probability to area0, e.g. area0
				// = 0.1 and imd = 0.8 give the 0.9 quantile.
				right = calculos.getInversaF(area0+imd);
				// Strictly narrower only, so among equal widths the first start point found is
				// kept.
				if ((right-left) < width) {
					ximd = left;
					yimd = right;
					width = (right-left);
				}
			}
		}
		// area_user[i] is the posterior probability that the difference lies below cutvals[i].
		// Only the first ncut entries are used.
		area_user = new double[ncut];
		for (int i = 0; i < ncut; i++) {
			// One CDF value per cut point in use.
			area_user[i] = calculos.getF(cutvals[i]);
		}
		// Modal chart editor. When it is cancelled or returns no images, the method ends before
		// anything is written, so graficos and cartas are non-null below.
		DialogoRenraLia editor = new DialogoRenraLia(this, true,
				450, 350, new JFreeChart[] { chart2 });
		boolean graficosAceptados = editor.mostrarOEditarGraficos();
		if ((graficosAceptados) && (editor.getImagenes() != null)) {
			graficos = editor.getImagenes();
			cartas = editor.getCartas();
		} else {
			return;
		}
		// The report goes through the main form, and each section below is appended in order.
		Presentador presentadora = new Presentador(formPral);
		presentadora.insertaSalto();
		presentadora.insertaSalto();
		// Labels the report with this method name before the title.
		presentadora.setMetodo("telnoRia");
		presentadora.presentaTitulo(titulo);
		// datos
		String strtmp;
		// f4d always prints three decimals (1.5 becomes 1.500). f40d prints up to three, dropping
		// trailing zeros (2.0 becomes 2, 95.0 becomes 95). Both use the default locale's
		// separators.
		NumberFormat f4d = NumberFormat.getNumberInstance();
		f4d.setMaximumFractionDigits(3);
		f4d.setMinimumFractionDigits(3);
		NumberFormat f40d = NumberFormat.getNumberInstance();
		f40d.setMaximumFractionDigits(3);
		f40d.setMinimumFractionDigits(0);
		// Section headings are the only strings written with the first flag set to true.
		presentadora.insertaCadena(MessageFormat.format(
				bundle.getString("Datos"), new Object[0])
				+ ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
		// The prior label defaults to the uniform text and is replaced when the normal prior is
		// selected.
		strtmp = MessageFormat.format(bundle.getString("Uniforme"), new Object[0]);
		if (rbNormal.isSelected()) {
			strtmp = MessageFormat.format(bundle.getString("Normal"), new Object[0]);
		}
		// An 18-space string is written before each block as indentation.
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora.insertaCadena(MessageFormat.format(bundle
				.getString("Distribución a priori:"), new Object[0])
				+ " " + strtmp, "Tahoma", 12, Color.BLACK, false, false, false);
		presentadora.insertaSalto();
		presentadora.insertaSalto();
		String[] cbs = null;
		String[][] strTabla = null;
		// The point/probability tables appear only in that mode. The prior table appears for any
		// normal prior and shows the derived means and deviations when they were computed from
		// points.
		if (rbNormal.isSelected()) {
			if (rbCalcular.isSelected()) {
				// calculo normales
				cbs = new String[3];
				cbs[0] = MessageFormat.format(bundle
						.getString("Parámetros población 1"), new Object[0]);
				cbs[1] = MessageFormat.format(bundle.getString("Valor 1"),
						new Object[0]);
				cbs[2] = MessageFormat.format(bundle.getString("Valor 2"),
						new Object[0]);
				strTabla = new String[2][3];
				strTabla[0][0] = MessageFormat.format(bundle
						.getString("Punto"), new Object[0]);
				strTabla[0][1] = f4d.format(x1pob1);
				strTabla[0][2] = f4d.format(x2pob1);
				strTabla[1][0] = MessageFormat.format(bundle
						.getString("Probabilidad"), new Object[0]);
				strTabla[1][1] = f4d.format(p1pob1);
				strTabla[1][2] = f4d.format(p2pob1);
				presentadora.construyeCabecerasResultados(cbs, new int[] { 180,
						100, 100 });
				presentadora.construyeValoresResultados(strTabla, new int[] {
						180, 100, 100 });
				presentadora.insertaCadena("                  ", "Tahoma", 12,
						Color.BLACK, false, false, false);
				presentadora.presentaResultados();
				presentadora.insertaSalto();
				presentadora.insertaSalto();
				// Same table for population 2, rebuilt from new arrays.
				cbs = new String[3];
				cbs[0] = MessageFormat.format(bundle
						.getString("Parámetros población 2"), new Object[0]);
				cbs[1] = MessageFormat.format(bundle.getString("Valor 1"),
						new Object[0]);
				cbs[2] = MessageFormat.format(bundle.getString("Valor 2"),
						new Object[0]);
				strTabla = new String[2][3];
				strTabla[0][0] = MessageFormat.format(bundle
						.getString("Punto"), new Object[0]);
				strTabla[0][1] = f4d.format(x1pob2);
				strTabla[0][2] = f4d.format(x2pob2);
				strTabla[1][0] = MessageFormat.format(bundle
						.getString("Probabilidad"), new Object[0]);
				strTabla[1][1] = f4d.format(p1pob2);
				strTabla[1][2] = f4d.format(p2pob2);
				presentadora.construyeCabecerasResultados(cbs, new int[] { 180,
						100, 100 });
				presentadora.construyeValoresResultados(strTabla, new int[] {
						180, 100, 100 });
				presentadora.insertaCadena("                  ", "Tahoma", 12,
						Color.BLACK, false, false, false);
				presentadora.presentaResultados();
				presentadora.insertaSalto();
				presentadora.insertaSalto();
			}
			// tabla a priori
			cbs = new String[3];
			cbs[0] = MessageFormat.format(bundle
					.getString("Distribución a priori"), new Object[0]);
			cbs[1] = MessageFormat.format(bundle.getString("Población 1"),
					new Object[0]);
			cbs[2] = MessageFormat.format(bundle.getString("Población 2"),
					new Object[0]);
			strTabla = new String[2][3];
			strTabla[0][0] = MessageFormat.format(
					bundle.getString("Media"), new Object[0]);
			// Up to three decimals without trailing zeros, e.g. 10.0 prints as "10" and 1.23456 as
			// "1.235".
			strTabla[0][1] = f40d.format(m0pob1);
			strTabla[0][2] = f40d.format(m0pob2);
			strTabla[1][0] = MessageFormat.format(bundle
					.getString("Desviación estándar"), new Object[0]);
			strTabla[1][1] = f40d.format(s0pob1);
			strTabla[1][2] = f40d.format(s0pob2);
			presentadora.construyeCabecerasResultados(cbs, new int[] { 150, 100,
					100 });
			presentadora.construyeValoresResultados(strTabla, new int[] { 150,
					100, 100 });
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.presentaResultados();
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}
		// tabla de datos
		cbs = new String[3];
		cbs[0] = MessageFormat.format(
				bundle.getString("Datos muestrales"), new Object[0]);
		cbs[1] = MessageFormat.format(bundle.getString("Población 1"),
				new Object[0]);
		cbs[2] = MessageFormat.format(bundle.getString("Población 2"),
				new Object[0]);
		strTabla = new String[3][3];
		strTabla[0][0] = MessageFormat.format(
				bundle.getString("Media"), new Object[0]);
		strTabla[0][1] = f40d.format(m1);
		strTabla[0][2] = f40d.format(m2);
		strTabla[1][0] = MessageFormat.format(bundle
				.getString("Desviación estándar"), new Object[0]);
		strTabla[1][1] = f40d.format(s1);
		strTabla[1][2] = f40d.format(s2);
		strTabla[2][0] = MessageFormat.format(bundle
				.getString("Tamaño de muestra"), new Object[0]);
		// The int sizes go through the same formatter, e.g. 12 prints as "12".
		strTabla[2][1] = f40d.format(n1);
		strTabla[2][2] = f40d.format(n2);
		presentadora.construyeCabecerasResultados(cbs, new int[] { 150, 100,
				100 });
		presentadora.construyeValoresResultados(strTabla, new int[] { 150, 100,
				100 });
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora.presentaResultados();
		presentadora.insertaSalto();
		presentadora.insertaSalto();
		// resultados
		presentadora.insertaCadena(MessageFormat.format(bundle
				.getString("Resultados"), new Object[0])
				+ ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
		// tabla a posteriori
		cbs = new String[2];
		cbs[0] = MessageFormat.format(bundle
				.getString("Distribución a posteriori"), new Object[0]);
		cbs[1] = MessageFormat.format(bundle.getString("Valor"),
				new Object[0]);
		strTabla = new String[2][2];
		strTabla[0][0] = MessageFormat.format(
				bundle.getString("Media"), new Object[0]);
		// Fixed three decimals, e.g. 2.5 prints as "2.500".
		strTabla[0][1] = f4d.format(mpd);
		strTabla[1][0] = MessageFormat.format(bundle
				.getString("Desviación estándar"), new Object[0]);
		strTabla[1][1] = f4d.format(spd);
		presentadora.construyeCabecerasResultados(cbs, new int[] { 150, 100 });
		presentadora.construyeValoresResultados(strTabla, new int[] { 150, 100 });
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora.presentaResultados();
		presentadora.insertaSalto();
		presentadora.insertaSalto();
		// area
		int[] tmp = null;
		// The area table appears only when at least one cut point was added.
		if (ncut > 0) {
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.insertaCadena(MessageFormat.format(bundle
					.getString("Área a la izquierda de los puntos seleccionados"), new Object[0]),
					"Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaSalto();
			presentadora.insertaSalto();
			cbs = new String[2];
			cbs[0] = MessageFormat.format(bundle.getString("Punto"),
					new Object[0]);
			cbs[1] = MessageFormat.format(bundle.getString("Área"),
					new Object[0]);
			// One row per cut point in use, in the order of cutvals.
			strTabla = new String[ncut][2];
			for (int it = 0; it < ncut; it++) {
				strTabla[it][0] = f4d.format(cutvals[it]);
				strTabla[it][1] = f4d.format(area_user[it]);
			}
			tmp = new int[] { 75, 75 };
			presentadora.construyeCabecerasResultados(cbs, tmp);
			presentadora.construyeValoresResultados(strTabla, tmp);
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.presentaResultados();
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}
		// percentiles relevantes
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora.insertaCadena(MessageFormat.format(bundle
				.getString("Percentiles relevantes"), new Object[0]), "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora.insertaSalto();
		presentadora.insertaSalto();
		// The headers are the probabilities in area (0.025 … 0.975) and the values are the
		// matching posterior quantiles in zval.
		cbs = new String[area.length];
		for (int i=0; i<area.length; i++) {
			cbs[i] = f4d.format(area[i]);
		}
		strTabla = new String[1][area.length];
		for (int j=0; j<area.length; j++) {
			strTabla[0][j] = f4d.format(zval[j]);
		}
		// Nine columns of 75 pixels each, one per entry of area.
		tmp = new int[area.length];
		for (int i=0; i<area.length; i++) {
			tmp[i] = 75;
		}
		presentadora.construyeCabecerasResultados(cbs,tmp);
		presentadora.construyeValoresResultados(strTabla,tmp);
		presentadora.insertaCadena("                  ", "Tahoma", 12,Color.BLACK, false, false, false);
		presentadora.presentaResultados();
		presentadora.insertaSalto();
		presentadora.insertaSalto();
		// imd
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		// imd is printed as a percentage, e.g. 0.95 becomes "95%".
		presentadora.insertaCadena(MessageFormat.format(bundle
				.getString("Intervalo de máxima densidad que acumula el"), new Object[0])
				+ " " + f40d.format(100. * imd) + "%", "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora.insertaSalto();
		presentadora.insertaCadena("                       ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		// The lower end of the credibility interval comes from the shortcut or the grid search,
		// with three decimals.
		presentadora.insertaCadena(MessageFormat.format(bundle
				.getString("Límite inferior:"), new Object[0])
				+ " " + f4d.format(ximd), "Tahoma", 12, Color.BLACK, false,
				false, false);
		presentadora.insertaSalto();
		presentadora.insertaCadena("                       ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		// The upper end of the same interval.
		presentadora.insertaCadena(MessageFormat.format(bundle
				.getString("Límite superior:"), new Object[0])
				+ " " + f4d.format(yimd), "Tahoma", 12, Color.BLACK, false,
				false, false);
		presentadora.insertaSalto();
		presentadora.insertaSalto();
		// The graphics section follows the numeric results.
		presentadora.insertaCadena(MessageFormat.format(bundle
				.getString("Gráficos"), new Object[0])
				+ ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		// Only the first image and chart from the editor are printed, which matches the single
		// chart passed to it.
		presentadora.presentaGrafico(graficos.get(0),cartas.get(0));
		presentadora.insertaSalto();
		presentadora.insertaSalto();
		// After writing the report, the window is hidden into the Window menu rather than
		// disposed, so its inputs stay available.
		botonOcultarActionPerformed();
	}

	/**
	 * Number of entries of cutvals currently in use.
	 */
	private int ncut = 0;

	/**
	 * Twenty constants, one per formatted field; their ordinals index valok, compArray, defValues
	 * and errMsg.
	 */
	private enum code {
		m0pob1, s0pob1, m0pob2, s0pob2, x1pob1, x2pob1, p1pob1, p2pob1, x1pob2, x2pob2, p1pob2, p2pob2, m1, s1, n1, m2, s2, n2, xcut, densidad
	}

	/**
	 * Set while an error dialog is open, to suppress a second one.
	 */
	private boolean errormsg = false;

	/**
	 * One flag per code ordinal. False means the field's current text was rejected.
	 */
	private boolean[] valok = new boolean[code.values().length];

	/**
	 * Holds the formatted fields in code order. textFocusLost and the reset reach fields through
	 * it.
	 */
	private JFormattedTextField[] compArray;

	/**
	 * Holds Double values, plus Integer for the sample sizes; every read goes through Number, so
	 * either type works.
	 */
	private Object[] defValues;

	/**
	 * The message textFocusLost shows for each field, in code order.
	 */
	private String[] errMsg;

	/**
	 * Prior mean of population 1, either typed or derived from points. The same is true of the
	 * next three fields.
	 */
	private double m0pob1;

	private double s0pob1;

	private double m0pob2;

	private double s0pob2;

	/**
	 * Points and probabilities for the two-quantile prior, updated only by their validators and by
	 * resets.
	 */
	private double x1pob1;

	private double x2pob1;

	private double p1pob1;

	private double p2pob1;

	private double x1pob2;

	private double x2pob2;

	private double p1pob2;

	private double p2pob2;

	/**
	 * Sample mean and deviation for each population, as last accepted or written by a reset.
	 */
	private double m1;

	private double s1;

	private double m2;

	private double s2;

	/**
	 * Mean and standard deviation of the posterior of the difference between the populations.
	 */
	private double mpd;

	/**
	 * spd is at least as large as each population's own posterior deviation, because the variances
	 * add.
	 */
	private double spd;

	/**
	 * Sample sizes, truncated to int and positive whenever valok allows a calculation.
	 */
	private int n1;

	private int n2;

	/**
	 * Probabilities for the percentile table. The pairs symmetric around 0.5 are what the
	 * fixed-level shortcut in presentaResultados reads.
	 */
	private double[] area = new double[] { 0.025, 0.05, .1, .25, .5, .75, .9, .95, .975 };
	
	/**
	 * Quantiles matching area index by index, rebuilt on each computation.
	 */
	private double[] zval;
	
	/**
	 * Sized to ncut on each report, so it never holds stale entries.
	 */
	private double[] area_user;

	/**
	 * Cut-point storage with 20 slots, of which the first ncut are used.
	 */
	private double[] cutvals;

	/**
	 * Credibility as a fraction strictly between 0 and 1.
	 */
	private double imd;

	/**
	 * ximd and yimd are the lower and upper ends of the maximum density interval.
	 */
	private double ximd;

	/**
	 * Written by the shortcut or the grid search before the report prints them.
	 */
	private double yimd;

	/**
	 * True from focus gained until the first key, mouse press or focus loss.
	 */
	private boolean firstEdition;

	/**
	 * True whenever the posterior must be recomputed before the report.
	 */
	private boolean fcalcular;

	/**
	 * Grid of interval start points over the plotted posterior range. range below is that range's
	 * width.
	 */
	private double[] left;

	/**
	 * Width of the plotted posterior range, the starting width for the interval search.
	 */
	private double range;
}
