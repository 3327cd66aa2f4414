/*
 * Collects summary statistics for two samples (mean, standard deviation and size), an interval for
 * the difference of their means and a prior probability for the hypothesis that the difference
 * lies in that interval. It then estimates the posterior probability of that hypothesis by Monte
 * Carlo simulation. Each keystroke in a field parses the text into a numeric field and records
 * pass or fail in valok. Leaving a failed field restores its default and shows its message.
 * Calcular rechecks every flag in a fixed order, simulates the differences, draws their histogram
 * and passes the chart to an editor dialog. Once the user accepts the chart, the report goes to a
 * Presentador and the window hides itself into the main form's Window menu.
 */
package telnoRia.formularios;

import telnoRia.formularios.utils.TelnoRiaPluginForm;
import telnoRia.interfaz.TelnoRiaPlugin;
import telnoRia.peldetro.TelnoRiaBundle;
import telnoRia.util.General;
import telnoRia.util.JMath;
import telnoRia.util.ModulosControlador;
import telnoRia.util.Plot;

import com.rennevan.utils.swing.ColocarVentana;

import renraLia.vistas.DialogoRenraLia;

import rennevan.aplicacion.Aplicacion;
import rennevan.formularios.RennevanForm;
import rennevan.utilidades.presentacion.Presentador;

import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Paint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * Modal or modeless dialog built on TelnoRiaPluginForm; formPral, titulo and cerrarModulo are
 * inherited, and formPral must be the RennevanForm that owns the menu bar and the module list.
 */
public class ABMediaDosValoracionForm extends TelnoRiaPluginForm  {

	/**
	 * Every label, button text and error message comes from this bundle, looked up by keys that
	 * are themselves readable phrases.
	 */
	private final ResourceBundle bundle = TelnoRiaBundle.getBundle();

	/**
	 * These four buttons are also the last four stops of the custom focus order built in
	 * setPluginTransversalPolicy.
	 */
	JButton botonCalcular;
	JButton botonCerrar;
	JButton botonLimpiar;
	JButton botonOcultar;
	/**
	 * Menu entry that the hide action places in the main form's Window menu; its text doubles as
	 * the key stored in the main form's module list.
	 */
	JMenuItem menuVista;

	/**
	 * The ordinals of these constants index valok, compArray, defValues and errMsg in parallel, so
	 * all four arrays must stay in exactly this order (m1, s1, n1, m2, s2, n2, limInf, limSup,
	 * pH0, nsim); moving a constant would pair a field with another field's default and message.
	 */
	private enum code {m1, s1, n1, m2, s2, n2, limInf, limSup, pH0, nsim};

	/**
	 * Set just before an error dialog is shown and cleared right after, so any call that arrives
	 * while it is set skips its own dialog instead of opening a second one.
	 */
	private boolean errormsg = false;
	/**
	 * One flag per field: true when the field's last parsed text met its rule, false after a
	 * keystroke leaves it unparseable or out of range; textFocusLost and
	 * botonLimpiarActionPerformed set it back to true.
	 */
	private boolean[] valok = new boolean[code.values().length];

	/**
	 * Filled in the constructor in code-ordinal order, so compArray[code.x.ordinal()] is the field
	 * for x.
	 */
	private JFormattedTextField[] compArray;
	/**
	 * Default value per field in code-ordinal order; Double entries go to decimal fields and
	 * Integer entries to integer fields, matching each field's formatter.
	 */
	private Object defValues[];
	/**
	 * Message shown by textFocusLost for the field of the same index when its last value was
	 * rejected.
	 */
	private String[] errMsg;
	/**
	 * Latest parsed inputs, updated on every key release even when the value then fails its rule,
	 * so they can hold a rejected number until focus leaves the field.
	 */
	private double m1, s1, m2, s2;
	/**
	 * Sample sizes are truncated from the parsed double, so typing 2.9 stores 2.
	 */
	private int n1, n2;
	/**
	 * q is the prior probability, p3 and p4 the lower and upper interval limits; pH, BF, BC and
	 * post are results written by botonCalcularActionPerformed and read by presentaResultados.
	 */
	private double q, BF, BC, post, p3, p4, pH;
	/**
	 * Number of simulated draws; it is also the length of every simulation array and the divisor
	 * of both counts.
	 */
	private int nsim;
	/**
	 * Starts as the empty chart from createChart and is re-read from panelChart after each
	 * histogram, so it always names the chart the panel shows.
	 */
	private JFreeChart chart;
	/**
	 * Built once in decorateComponents and reused by every calculation as the target of
	 * Plot.histogram.
	 */
	private ChartPanel panelChart;

	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel9;
	private JLabel jLabel10;
	private JLabel jLabel11;
	private JLabel jLabel12;
	private JLabel jLabel13;
	private JLabel jLabel14;

	private JPanel jPanel1;
	private JPanel jPanel7;
	private JPanel jPanel9;

	private JFormattedTextField text_m1;
	private JFormattedTextField text_m2;
	private JFormattedTextField text_n1;
	private JFormattedTextField text_n2;
	private JFormattedTextField text_s1;
	private JFormattedTextField text_s2;
	private JFormattedTextField text_nsim;
	private JFormattedTextField text_limInf;
	private JFormattedTextField text_limSup;
	private JFormattedTextField text_pH0;

	/**
	 * Images and charts accepted in the editor dialog; set only when the user accepts, and cleared
	 * by Limpiar.
	 */
	private ArrayList<ImageIcon> graficos;
	private ArrayList<JFreeChart> cartas;

	/**
	 * True from the moment a field gains focus until the first typed key, a mouse press in a
	 * field, or focus loss; General.jFormattedTextFieldKeyTyped receives it so it knows whether a
	 * keystroke is the first one since focus arrived.
	 */
	private boolean firstEdition;


	/**
	 * Construction order matters: widgets must exist before decorateComponents styles them and
	 * before compArray collects them, and defValues and compArray must both be set before
	 * botonLimpiarActionPerformed copies defaults into the fields. The parent is cast to
	 * RennevanForm, so a non-null parent of another type throws ClassCastException; a null parent
	 * passes the cast and skips the module-list listener.
	 */
	public ABMediaDosValoracionForm(Frame parent, boolean modal) {
		super(parent, modal);
		this.formPral = (RennevanForm) parent;
		titulo = TelnoRiaPlugin.tituloMediaDosValoracion;
		initComponents();
		decorateComponents();

		// Same order as the code enum; this array is what ties each enum ordinal to its text
		// field.
		this.compArray = new JFormattedTextField[] {this.text_m1, this.text_s1, this.text_n1, this.text_m2, this.text_s2, this.text_n2,
				this.text_limInf, this.text_limSup, this.text_pH0, this.text_nsim};

		// Defaults: both means 0, both deviations 0.01, both sizes 2, interval [0; 0.99], prior
		// 0.01 and 10000 simulations. Each one passes its own field's rule (deviation > 0, size >
		// 1, prior in [0;1], simulations in [1; 2E7]), so a freshly cleared form is valid.
		this.defValues = new Object[] {new Double(0), new Double(0.01), new Integer(2), new Double(0), new Double(0.01),
				new Integer(2), new Double(0),  new Double(0.99), new Double(0.01), new Integer(10000)};
		// Right alignment and a fixed 12-point font for every input field, independent of the
		// application font used for labels.
		for (int it=0; it<compArray.length; it++){
			compArray[it].setHorizontalAlignment(SwingConstants.RIGHT);
			compArray[it].setFont(new java.awt.Font("Arial", 0, 12));
		}

		// The messages are formatted with an empty argument array, so they come out as the bundle
		// text with MessageFormat quoting and escapes applied; the duplicated entries serve fields
		// that share the same rule.
		this.errMsg = new String[] {
				MessageFormat.format(bundle.getString("ENTRE UN VALOR NUMÉRICO!"), new Object[0]),
				MessageFormat.format(bundle.getString("ENTRE UN NÚMERO POSITIVO!"), new Object[0]),
				MessageFormat.format(bundle.getString("ENTRE UN NÚMERO ENTERO NO NEGATIVO!"), new Object[0]),
				MessageFormat.format(bundle.getString("ENTRE UN VALOR NUMÉRICO!"), new Object[0]),
				MessageFormat.format(bundle.getString("ENTRE UN NÚMERO POSITIVO!"), new Object[0]),
				MessageFormat.format(bundle.getString("ENTRE UN NÚMERO ENTERO NO NEGATIVO!"), new Object[0]),
				MessageFormat.format(bundle.getString("ENTRE UN VALOR NUMÉRICO!"), new Object[0]),
				MessageFormat.format(bundle.getString("ENTRE UN VALOR NUMÉRICO!"), new Object[0]),
				MessageFormat.format(bundle.getString("LA PROBABILIDAD A PRIORI DE LA VALIDEZ DE H DEBE ESTAR EN EL RANGO [0;1]."), new Object[0]),
				MessageFormat.format(bundle.getString("EL NÚMERO DE SIMULACIONES ESTA LIMITADO AL RANGO [1;2*1E7]."), new Object[0])};

		// Loads the defaults into the fields and the numeric variables, marks every field valid
		// and installs the focus order; it must run after compArray and defValues exist.
		botonLimpiarActionPerformed();

		// Only a real parent has a module list; mouse events on that list reach this dialog
		// through ModulosControlador.
		if(parent != null){
			formPral.getListaModulos().addMouseListener(new ModulosControlador( this, parent));
		}

		// Centers the dialog relative to the parent once its size is known from pack().
		ColocarVentana util = new ColocarVentana();
		util.centrada(this, parent);
	}

	/**
	 * Gives the ten labels the application's configured font name, style and size, sets the window
	 * icon, and creates the empty chart and the 270x300 panel that later histograms are drawn
	 * into.
	 */
	private void decorateComponents(){
		jLabel1.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
		jLabel2.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
		jLabel3.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
		jLabel4.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
		jLabel9.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
		jLabel10.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
		jLabel11.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
		jLabel12.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
		jLabel13.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
		jLabel14.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));

		// The icon is read from the classpath, so the resource path must exist in the packaged
		// jar.
		java.net.URL imgURL = this.getClass().getResource("/telnoRia/recursos/iconos/icono14x142.jpg");
		setIconImage((new ImageIcon(imgURL)).getImage());

		this.chart = createChart(Color.white);

		this.panelChart = new ChartPanel(chart);
		panelChart.setPreferredSize(new java.awt.Dimension(270, 300));

	}

	/**
	 * Builds an empty vertical bar chart (legend and tooltips on, URLs off) with the given
	 * background and no range axes; it only serves as the starting content of panelChart before
	 * the first histogram.
	 */
	private JFreeChart createChart(Paint paint) {
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		JFreeChart chart = ChartFactory.createBarChart("", "", "", dataset, PlotOrientation.VERTICAL, true, true, false);

		CategoryPlot plot = (CategoryPlot)chart.getPlot();
		plot.setBackgroundPaint(paint);
		plot.clearRangeAxes();

		return chart;
	}

	/**
	 * Returns the same JMenuItem every time, so hiding the dialog repeatedly moves one item rather
	 * than creating new ones.
	 */
	@Override
	public JMenuItem getPluginMenu(){
		return this.menuVista;
	}
	public JButton getBotonCalcular() {
		return this.botonCalcular;
	}

	@Override
	public JButton getBotonCerrar() {
		return this.botonCerrar;
	}

	public JButton getBotonOcultar(){
		return this.botonOcultar;
	}

	public JButton getBotonLimpiar() {
		return this.botonLimpiar;
	}


	/**
	 * Creates every widget, attaches each mouse, focus and key listener to a named handler, and
	 * lays out three titled panels plus a row of buttons with GroupLayout. The formatters pick the
	 * field type: formatoDecimales2 for means, deviations and limits, formatoEnteros8 for sizes
	 * and the simulation count, formatoDecimales1_3 for the prior.
	 */
	private void initComponents() {
		this.menuVista = new JMenuItem();
		this.botonOcultar = new JButton();
		this.botonCerrar = new JButton();
		this.botonLimpiar = new JButton();
		this.botonCalcular = new JButton();
		this.jPanel7 = new JPanel();
		this.jLabel9 = new JLabel();
		this.jLabel10 = new JLabel();
		this.jLabel11 = new JLabel();
		this.jLabel12 = new JLabel();
		this.jLabel13 = new JLabel();
		this.text_m1 = new JFormattedTextField(Formateador.formatoDecimales2);
		this.text_s1 = new JFormattedTextField(Formateador.formatoDecimales2);
		this.text_n1 = new JFormattedTextField(Formateador.formatoEnteros8);
		this.text_m2 = new JFormattedTextField(Formateador.formatoDecimales2);
		this.text_s2 = new JFormattedTextField(Formateador.formatoDecimales2);
		this.text_n2 = new JFormattedTextField(Formateador.formatoEnteros8);
		this.jPanel9 = new JPanel();
		this.jLabel14 = new JLabel();
		this.text_nsim = new JFormattedTextField(Formateador.formatoEnteros8);
		this.jPanel1 = new JPanel();
		this.jLabel1 = new JLabel();
		this.text_pH0 = new JFormattedTextField(Formateador.formatoDecimales1_3);
		this.jLabel2 = new JLabel();
		this.jLabel3 = new JLabel();
		this.jLabel4 = new JLabel();
		this.text_limInf = new JFormattedTextField(Formateador.formatoDecimales2);
		this.text_limSup = new JFormattedTextField(Formateador.formatoDecimales2);

		// The item's text and name both equal the plugin title; botonOcultarActionPerformed reads
		// the text back as the module-list key.
		this.menuVista.setText(titulo);
		this.menuVista.setName(titulo);
		this.menuVista.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				menuVistaActionPerformed(evt);
			}
		});

		// Closing the window disposes it; the windowClosing handler does nothing, so closing does
		// not go through the hide-to-menu path.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(titulo);
		java.net.URL imgURL = this.getClass().getResource("/telnoRia/recursos/iconos/icono14x142.jpg");
		setIconImage((new ImageIcon(imgURL)).getImage());
		// The minimum size only guards the packed size; with resizing off, the size chosen by
		// pack() at the end of this method is final.
		setMinimumSize(new Dimension(400, 300));
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		this.botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text"));
		this.botonOcultar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonOcultarActionPerformed(evt);
			}
		});
		this.botonOcultar.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				botonOcultarKeyPressed(evt);
			}
		});

		this.botonCerrar.setText(bundle.getString("LabelBotonCerrar.Text"));
		this.botonCerrar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonCerrarActionPerformed(evt);
			}
		});
		this.botonCerrar.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				botonCerrarKeyPressed(evt);
			}
		});

		this.botonLimpiar.setText(bundle.getString("LabelBotonLimpiar.Text"));
		this.botonLimpiar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonLimpiarActionPerformed(evt);
			}
		});
		this.botonLimpiar.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				botonLimpiarKeyPressed(evt);
			}
		});

		this.botonCalcular.setText(bundle.getString("LabelBotonCalcular.Text"));
		this.botonCalcular.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonCalcularActionPerformed(evt);
			}
		});
		this.botonCalcular.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				botonCalcularKeyPressed(evt);
			}
		});

		// Sample-data panel: three row labels on the left and one column of fields for each
		// population.
		this.jPanel7.setBorder(BorderFactory.createTitledBorder(bundle.getString("PanelDatosMuestrales.text")));
		this.jLabel9.setText(bundle.getString("Media.text"));

		this.jLabel10.setText(bundle.getString("Desviacion.text"));

		this.jLabel11.setText(bundle.getString("Tamano.text"));

		this.jLabel12.setText(bundle.getString("Poblacion1.text"));

		this.jLabel13.setText(bundle.getString("Poblacion2.text"));

		// Every input field gets the same three listeners: mouse press, focus gained/lost, and key
		// released/typed; only the handler names and the code ordinal change from field to field.
		this.text_m1.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				text_m1MousePressed(evt);
			}
		});
		this.text_m1.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				text_m1FocusGained(evt);
			}
			public void focusLost(FocusEvent evt) {
				text_m1FocusLost(evt);
			}
		});
		this.text_m1.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				text_m1KeyReleased(evt);
			}
			public void keyTyped(KeyEvent evt) {
				text_m1KeyTyped(evt);
			}
		});

		this.text_s1.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				text_s1MousePressed(evt);
			}
		});
		this.text_s1.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				text_s1FocusGained(evt);
			}
			public void focusLost(FocusEvent evt) {
				text_s1FocusLost(evt);
			}
		});
		this.text_s1.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				text_s1KeyReleased(evt);
			}
			public void keyTyped(KeyEvent evt) {
				text_s1KeyTyped(evt);
			}
		});

		this.text_n1.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				text_n1MousePressed(evt);
			}
		});
		this.text_n1.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				text_n1FocusGained(evt);
			}
			public void focusLost(FocusEvent evt) {
				text_n1FocusLost(evt);
			}
		});
		this.text_n1.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				text_n1KeyReleased(evt);
			}
			public void keyTyped(KeyEvent evt) {
				text_n1KeyTyped(evt);
			}
		});

		this.text_m2.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				text_m2MousePressed(evt);
			}
		});
		this.text_m2.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				text_m2FocusGained(evt);
			}
			public void focusLost(FocusEvent evt) {
				text_m2FocusLost(evt);
			}
		});
		this.text_m2.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				text_m2KeyReleased(evt);
			}
			public void keyTyped(KeyEvent evt) {
				text_m2KeyTyped(evt);
			}
		});

		this.text_s2.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				text_s2MousePressed(evt);
			}
		});
		this.text_s2.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				text_s2FocusGained(evt);
			}
			public void focusLost(FocusEvent evt) {
				text_s2FocusLost(evt);
			}
		});
		this.text_s2.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				text_s2KeyReleased(evt);
			}
			public void keyTyped(KeyEvent evt) {
				text_s2KeyTyped(evt);
			}
		});

		this.text_n2.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				text_n2MousePressed(evt);
			}
		});
		this.text_n2.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				text_n2FocusGained(evt);
			}
			public void focusLost(FocusEvent evt) {
				text_n2FocusLost(evt);
			}
		});
		this.text_n2.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				text_n2KeyReleased(evt);
			}
			public void keyTyped(KeyEvent evt) {
				text_n2KeyTyped(evt);
			}
		});

		// Horizontally: row labels, then the population 1 column and the population 2 column, each
		// centered under its heading with fields 80 pixels wide.
		GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
		jPanel7.setLayout(jPanel7Layout);
		jPanel7Layout.setHorizontalGroup(
				jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel7Layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(jLabel9)
								.addComponent(jLabel10)
								.addComponent(jLabel11))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(text_n1, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
								.addComponent(text_s1, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
								.addComponent(text_m1, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel12))
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
										.addComponent(text_n2, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
										.addComponent(text_s2, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
										.addComponent(text_m2, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
										.addComponent(jLabel13))
										.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// Vertically: both headings on top, then one row each for mean, deviation and size, each
		// row holding the label and both fields.
		jPanel7Layout.setVerticalGroup(
				jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel7Layout.createSequentialGroup()
						.addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(jLabel13, GroupLayout.Alignment.TRAILING)
								.addComponent(jLabel12, GroupLayout.Alignment.TRAILING))
								.addGap(11, 11, 11)
								.addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
										.addComponent(text_m2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(text_m1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(jLabel9))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
												.addComponent(text_s2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addComponent(text_s1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addComponent(jLabel10))
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
														.addComponent(text_n2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
														.addComponent(text_n1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
														.addComponent(jLabel11))
														.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		// Simulation panel holding a single label and the integer field for the number of draws.
		this.jPanel9.setBorder(BorderFactory.createTitledBorder(bundle.getString("PanelSimulaciones.text")));
		this.jLabel14.setText(bundle.getString("LabelSimulaciones.Text"));

		this.text_nsim.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				text_nsimMousePressed(evt);
			}
		});
		this.text_nsim.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				text_nsimFocusGained(evt);
			}
			public void focusLost(FocusEvent evt) {
				text_nsimFocusLost(evt);
			}
		});
		this.text_nsim.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				text_nsimKeyReleased(evt);
			}
			public void keyTyped(KeyEvent evt) {
				text_nsimKeyTyped(evt);
			}
		});

		// The label and the field are separated by a stretchable gap of at least 21 pixels, which
		// keeps the 80-pixel field pushed to the right.
		GroupLayout jPanel9Layout = new GroupLayout(jPanel9);
		jPanel9.setLayout(jPanel9Layout);
		jPanel9Layout.setHorizontalGroup(
				jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel9Layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(jLabel14)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 21, Short.MAX_VALUE)
						.addComponent(text_nsim, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
						.addContainerGap())
		);
		jPanel9Layout.setVerticalGroup(
				jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel9Layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(jLabel14)
								.addComponent(text_nsim, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addContainerGap(16, Short.MAX_VALUE))
		);

		// Hypothesis panel: prior probability on top, then the interval for the difference of
		// means given by lower and upper limit.
		this.jPanel1.setBorder(BorderFactory.createTitledBorder(bundle.getString("MediaDosValoracionTitlePanel1.text")));
		this.jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		this.jLabel1.setText(bundle.getString("LabelProbabilidadPriori.Text"));

		this.text_pH0.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				text_pH0MousePressed(evt);
			}
		});
		this.text_pH0.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				text_pH0FocusGained(evt);
			}
			public void focusLost(FocusEvent evt) {
				text_pH0FocusLost(evt);
			}
		});
		this.text_pH0.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				text_pH0KeyReleased(evt);
			}
			public void keyTyped(KeyEvent evt) {
				text_pH0KeyTyped(evt);
			}
		});

		this.jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
		this.jLabel2.setText(bundle.getString("LabelDiferenciaMedias.Text"));

		this.jLabel3.setText(bundle.getString("LabelLimiteInferior.Text"));

		this.jLabel4.setText(bundle.getString("LabelLimiteSuperior.Text"));

		this.text_limInf.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				text_limInfMousePressed(evt);
			}
		});
		this.text_limInf.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				text_limInfFocusGained(evt);
			}
			public void focusLost(FocusEvent evt) {
				text_limInfFocusLost(evt);
			}
		});
		this.text_limInf.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				text_limInfKeyReleased(evt);
			}
			public void keyTyped(KeyEvent evt) {
				text_limInfKeyTyped(evt);
			}
		});

		this.text_limSup.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				text_limSupMousePressed(evt);
			}
		});
		this.text_limSup.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				text_limSupFocusGained(evt);
			}
			public void focusLost(FocusEvent evt) {
				text_limSupFocusLost(evt);
			}
		});
		this.text_limSup.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				text_limSupKeyReleased(evt);
			}
			public void keyTyped(KeyEvent evt) {
				text_limSupKeyTyped(evt);
			}
		});

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		// The title label, the prior field and the interval heading are centered; each limit row
		// puts its label on the left and its 100-pixel field after a stretchable gap.
		jPanel1Layout.setHorizontalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(jLabel2, GroupLayout.Alignment.CENTER, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(text_pH0, GroupLayout.Alignment.CENTER, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel1, GroupLayout.Alignment.CENTER, GroupLayout.PREFERRED_SIZE, 232, GroupLayout.PREFERRED_SIZE)
								.addGroup(jPanel1Layout.createSequentialGroup()
										.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addGroup(jPanel1Layout.createSequentialGroup()
														.addComponent(jLabel3)
														.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														.addComponent(text_limInf, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
														.addGroup(jPanel1Layout.createSequentialGroup()
																.addComponent(jLabel4)
																.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																.addComponent(text_limSup, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)))
																.addContainerGap())))
				);
		jPanel1Layout.setVerticalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(jLabel1)
						.addGap(11, 11, 11)
						.addComponent(text_pH0, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addGap(18, 18, 18)
						.addComponent(jLabel2)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 11, Short.MAX_VALUE)
						.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(text_limInf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel3))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
										.addComponent(text_limSup, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(jLabel4))
										.addContainerGap())
		);

		// Window layout: the hypothesis panel on the left, the sample and simulation panels
		// stacked on the right, and the buttons in a row underneath.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// In the button row, Ocultar sits on the left and a stretchable gap pushes Calcular,
		// Limpiar and Cerrar to the right.
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(layout.createSequentialGroup()
										.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addGap(18, 18, 18)
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
												.addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addComponent(jPanel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
												.addContainerGap())
												.addGroup(layout.createSequentialGroup()
														.addComponent(botonOcultar)
														.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														.addComponent(botonCalcular)
														.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
														.addComponent(botonLimpiar)
														.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
														.addComponent(botonCerrar)
														.addGap(18, 18, 18)))
														)
				);
		// The hypothesis panel starts 21 pixels lower than the right-hand stack; the buttons sit
		// 25 pixels below the taller column and share one baseline.
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(layout.createSequentialGroup()
										.addContainerGap()
										.addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(jPanel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.addGroup(layout.createSequentialGroup()
												.addGap(21, 21, 21)
												.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
												.addGap(25, 25, 25)
												.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
														.addComponent(botonOcultar)
														.addComponent(botonCerrar)
														.addComponent(botonLimpiar)
														.addComponent(botonCalcular))
														.addContainerGap())
				);
		// pack() sizes the window to the preferred layout; since the window is not resizable, this
		// is its final size.
		pack();
	}

	/**
	 * Each action handler only hands off to a no-argument method, so the same work can also run
	 * from code, as the constructor does with Limpiar.
	 */
	private void botonCalcularActionPerformed(ActionEvent evt) {
		botonCalcularActionPerformed();
	}

	private void botonCalcularKeyPressed(KeyEvent evt) {
		botonKeyPressed(evt);
	}

	/**
	 * Sets the inherited cerrarModulo flag first, so the inherited menuVistaActionPerformed runs
	 * with it already set.
	 */
	private void botonCerrarActionPerformed(ActionEvent evt) {
		cerrarModulo = true;
		menuVistaActionPerformed();
	}

	private void botonLimpiarActionPerformed(ActionEvent evt) {
		botonLimpiarActionPerformed();
	}

	private void botonLimpiarKeyPressed(KeyEvent evt) {
		botonKeyPressed(evt);
	}

	private void botonCerrarKeyPressed(KeyEvent evt) {
		botonKeyPressed(evt);
	}

	private void botonOcultarActionPerformed(ActionEvent evt) {
		botonOcultarActionPerformed();}

	/**
	 * With a main form present, takes the second-to-last menu of its menu bar (index 3 when there
	 * are 5 menus), adds this plugin's item, names the menu after that item, enables it and hides
	 * the dialog. The title goes at the top of the module list only if it is not already there, so
	 * repeated hides add no duplicates. A Swing component has one parent, so adding the same item
	 * again moves it rather than copying it. With no main form nothing happens and the window
	 * stays visible.
	 */
	private void botonOcultarActionPerformed() {
		if (this.formPral != null) {
			JMenuBar barra = (JMenuBar) formPral.getBarraMenus();
			JMenu menuVentana = barra.getMenu(barra.getMenuCount() - 2);
			menuVentana.add(this.getPluginMenu());
			menuVentana.setName(this.getPluginMenu().getText());
			menuVentana.setEnabled(true);
			this.setVisible(false);
			// The cast requires the main form's module list to use a DefaultListModel.
			DefaultListModel modelo = (DefaultListModel) formPral.getListaModulos().getModel();
			if (!modelo.contains(this.getPluginMenu().getText())) {
				modelo.add(0, this.getPluginMenu().getText());
			}
		}
	}

	private void formWindowClosing(WindowEvent evt) {
	}

	private void botonOcultarKeyPressed(KeyEvent evt) {
		botonKeyPressed(evt);
	}

	private void menuVistaActionPerformed(ActionEvent evt) {
		menuVistaActionPerformed();
	}

	/**
	 * Field handlers follow one pattern: mouse press and focus gained feed the firstEdition logic,
	 * focus lost passes the field's code ordinal to textFocusLost, and key released calls that
	 * field's own parse-and-check method.
	 */
	private void text_m1MousePressed(MouseEvent evt) {
		textMousePressed();
	}

	private void text_m1FocusGained(FocusEvent evt) {
		textFocusGained(text_m1);
	}

	private void text_m1FocusLost(FocusEvent evt) {
		textFocusLost(code.m1.ordinal());
	}

	private void text_m1KeyReleased(KeyEvent evt) {
		textm1KeyReleased();
	}

	private void text_m1KeyTyped(KeyEvent evt) {
		textKeyTyped(evt);
	}

	private void text_s1MousePressed(MouseEvent evt) {
		textMousePressed();
	}

	private void text_s1FocusGained(FocusEvent evt) {
		textFocusGained(text_s1);
	}

	private void text_s1FocusLost(FocusEvent evt) {
		textFocusLost(code.s1.ordinal());
	}

	private void text_s1KeyReleased(KeyEvent evt) {
		texts1KeyReleased();
	}

	private void text_s1KeyTyped(KeyEvent evt) {
		textKeyTyped(evt);
	}

	private void text_n1MousePressed(MouseEvent evt) {
		textMousePressed();
	}

	private void text_n1FocusGained(FocusEvent evt) {
		textFocusGained(text_n1);
	}

	private void text_n1FocusLost(FocusEvent evt) {
		textFocusLost(code.n1.ordinal());
	}

	private void text_n1KeyReleased(KeyEvent evt) {
		textn1KeyReleased();
	}

	private void text_n1KeyTyped(KeyEvent evt) {
		textKeyTyped(evt);
	}

	private void text_m2MousePressed(MouseEvent evt) {
		textMousePressed();
	}

	private void text_m2FocusGained(FocusEvent evt) {
		textFocusGained(text_m2);
	}

	private void text_m2FocusLost(FocusEvent evt) {
		textFocusLost(code.m2.ordinal());
	}

	private void text_m2KeyReleased(KeyEvent evt) {
		textm2KeyReleased();
	}

	private void text_m2KeyTyped(KeyEvent evt) {
		textKeyTyped(evt);
	}

	private void text_s2MousePressed(MouseEvent evt) {
		textMousePressed();
	}

	private void text_s2FocusGained(FocusEvent evt) {
		textFocusGained(text_s2);
	}

	private void text_s2FocusLost(FocusEvent evt) {
		textFocusLost(code.s2.ordinal());
	}

	private void text_s2KeyReleased(KeyEvent evt) {
		texts2KeyReleased();
	}

	private void text_s2KeyTyped(KeyEvent evt) {
		textKeyTyped(evt);
	}

	private void text_n2MousePressed(MouseEvent evt) {
		textMousePressed();
	}

	private void text_n2FocusGained(FocusEvent evt) {
		textFocusGained(text_n2);
	}

	private void text_n2FocusLost(FocusEvent evt) {
		textFocusLost(code.n2.ordinal());
	}

	private void text_n2KeyReleased(KeyEvent evt) {
		textn2KeyReleased();
	}

	private void text_n2KeyTyped(KeyEvent evt) {
		textKeyTyped(evt);
	}

	private void text_nsimMousePressed(MouseEvent evt) {
		textMousePressed();
	}

	private void text_nsimFocusGained(FocusEvent evt) {
		textFocusGained(text_nsim);
	}

	private void text_nsimFocusLost(FocusEvent evt) {
		textFocusLost(code.nsim.ordinal());
	}

	private void text_nsimKeyReleased(KeyEvent evt) {
		textSimKeyReleased();
	}

	private void text_nsimKeyTyped(KeyEvent evt) {
		textKeyTyped(evt);
	}

	private void text_pH0KeyReleased(KeyEvent evt) {
		textpH0KeyReleased();
	}

	private void text_pH0KeyTyped(KeyEvent evt) {
		textKeyTyped(evt);
	}

	private void text_pH0FocusGained(FocusEvent evt) {
		textFocusGained(this.text_pH0);
	}

	private void text_pH0FocusLost(FocusEvent evt) {
		textFocusLost(code.pH0.ordinal());
	}

	private void text_pH0MousePressed(MouseEvent evt) {
		textMousePressed();
	}

	/**
	 * The lower limit is stored in p3, hence the p3-named check.
	 */
	private void text_limInfKeyReleased(KeyEvent evt) {
		textp3KeyReleased();
	}

	private void text_limInfKeyTyped(KeyEvent evt) {
		textKeyTyped(evt);
	}

	private void text_limInfFocusGained(FocusEvent evt) {
		textFocusGained(this.text_limInf);
	}

	private void text_limInfFocusLost(FocusEvent evt) {
		textFocusLost(code.limInf.ordinal());
	}

	private void text_limInfMousePressed(MouseEvent evt) {
		textMousePressed();
	}

	/**
	 * The upper limit is stored in p4, hence the p4-named check.
	 */
	private void text_limSupKeyReleased(KeyEvent evt) {
		textp4KeyReleased();
	}

	private void text_limSupKeyTyped(KeyEvent evt) {
		textKeyTyped(evt);
	}

	private void text_limSupFocusGained(FocusEvent evt) {
		textFocusGained(this.text_limSup);
	}

	private void text_limSupFocusLost(FocusEvent evt) {
		textFocusLost(code.limSup.ordinal());
	}

	private void text_limSupMousePressed(MouseEvent evt) {
		textMousePressed();
	}



	/**
	 * Focus order: prior, lower and upper limit, then mean, deviation and size of sample 1 and of
	 * sample 2, simulation count, and finally Calcular, Ocultar, Limpiar and Cerrar. This differs
	 * from the on-screen button order, where Ocultar comes first. The initial capacity of 14
	 * equals the number of components added. It is rebuilt on every Limpiar.
	 */
	private void setPluginTransversalPolicy(){

		Vector<Component> order = new Vector<Component>(14);
		order.add(this.text_pH0 );
		order.add(this.text_limInf);
		order.add(this.text_limSup);
		order.add(this.text_m1 );
		order.add(this.text_s1 );
		order.add(this.text_n1);
		order.add(this.text_m2);
		order.add(this.text_s2);
		order.add(this.text_n2);

		order.add(this.text_nsim);
		order.add(this.botonCalcular);
		order.add(this.botonOcultar);
		order.add(this.botonLimpiar);
		order.add(this.botonCerrar);
		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
		this.setFocusTraversalPolicy(focuspolicy);

	}

	/**
	 * Enter on a focused button calls doClick, which fires the button's action listeners as a
	 * mouse click would; every other key is ignored.
	 */
	private void botonKeyPressed(KeyEvent evt) {

		if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
			// The cast holds because this listener is attached only to the four buttons.
			JButton boton = (JButton) evt.getSource();
			boton.doClick();
		}
	}

	/**
	 * Resets the form. It clears the first-edit flag and the accepted charts, copies every default
	 * into its numeric variable, and marks all fields valid. It then writes the defaults into the
	 * fields, moves focus to Calcular and reinstalls the focus order. setValue fires no key
	 * events, so without the explicit assignments the variables would keep their old values while
	 * the fields showed the defaults.
	 */
	private void botonLimpiarActionPerformed(){
		this.firstEdition = false;
		this.graficos = null;
		this.cartas = null;
		this.p3 =((Number) this.defValues[code.limInf.ordinal()]).doubleValue();
		this.p4 =((Number) this.defValues[code.limSup.ordinal()]).doubleValue();
		this.q =((Number) this.defValues[code.pH0.ordinal()]).doubleValue();
		this.m1 = ((Number) defValues[code.m1.ordinal()]).doubleValue();
		this.s1 = ((Number) defValues[code.s1.ordinal()]).doubleValue();
		this.n1 = ((Number) defValues[code.n1.ordinal()]).intValue();
		this.m2 = ((Number) defValues[code.m2.ordinal()]).doubleValue();
		this.s2 = ((Number) defValues[code.s2.ordinal()]).doubleValue();
		this.n2 = ((Number) defValues[code.n2.ordinal()]).intValue();
		this.nsim =((Number) this.defValues[code.nsim.ordinal()]).intValue();

		for (int i=0; i<this.valok.length; i++){
			this.valok[i] = true;}
		// Relies on compArray and defValues sharing the code-ordinal order, so field i receives
		// default i.
		for (int it=0; it<this.compArray.length; it++){
			this.compArray[it].setValue(this.defValues[it]);}
		botonCalcular.requestFocus(true);
		setPluginTransversalPolicy();
	}

	/**
	 * The flag is passed before it is cleared, so only the first keystroke after focus arrives is
	 * reported as the first.
	 */
	private void textKeyTyped(KeyEvent evt) {
		General.jFormattedTextFieldKeyTyped(evt, this.firstEdition);
		this.firstEdition = false;
	}

	/**
	 * A click inside the field ends the first-edit state, so the next keystroke is handled as an
	 * ordinary edit.
	 */
	private void textMousePressed(){
		if (this.firstEdition){
			this.firstEdition = false;
		}

	}

	/**
	 * Every focus gain restarts the first-edit state and passes the field to General.seleccText.
	 */
	private void textFocusGained(JFormattedTextField textfield){
		this.firstEdition = true;
		General.seleccText(textfield);

	}

	/**
	 * If the field's last value was rejected, puts the default back into both the field and its
	 * variable, shows that field's message, and marks the field valid again. Example: typing -3
	 * into s1 stores s1 = -3 with valok false; on leaving, the field shows 0.01, s1 becomes 0.01
	 * and the positive-number message appears. A valid field keeps whatever was typed.
	 */
	private void textFocusLost(int ind) {
		this.firstEdition = false;
		if (!this.valok[ind]) {
			this.compArray[ind].setValue(this.defValues[ind]);
			// This chain keeps the numeric variable in step with the restored field; each branch
			// converts with doubleValue or intValue to match the variable's type.
			if (ind== code.m1.ordinal()){
				this.m1 = ((Number) this.defValues[ind]).doubleValue();
			} else if (ind==code.s1.ordinal()){
				this.s1 = ((Number) this.defValues[ind]).doubleValue();
			} else if (ind==code.n1.ordinal()){
				this.n1 = ((Number) this.defValues[ind]).intValue();
			} else if (ind== code.m2.ordinal()){
				this.m2 = ((Number) this.defValues[ind]).doubleValue();
			} else if (ind==code.s2.ordinal()){
				this.s2 = ((Number) this.defValues[ind]).doubleValue();
			} else if (ind==code.n2.ordinal()){
				this.n2 = ((Number) this.defValues[ind]).intValue();
			}else if (ind==code.limInf.ordinal()){
				this.p3 = ((Number) this.defValues[ind]).doubleValue();	
			}else if (ind==code.limSup.ordinal()){
				this.p4 = ((Number) this.defValues[ind]).doubleValue();	
			}else if (ind==code.pH0.ordinal()){
				this.q = ((Number) this.defValues[ind]).doubleValue();
			}else if (ind==code.nsim.ordinal()){
				this.nsim = ((Number) this.defValues[ind]).intValue();
			}if (!this.errormsg){
				this.errormsg = true;
				JMath.errordlg(formPral, this.errMsg[ind]);}
			this.errormsg = false;
			// Marking the field valid again stops a second focus loss from repeating the restore
			// and the message.
			this.valok[ind] = true;
		}
	}

	/**
	 * The parse helper returns null when the text is not a number, which fails the field; any
	 * number is accepted for a mean, negative ones included.
	 */
	private void textm1KeyReleased(){
		Double tmp = General.parseFormattedTextField(this.text_m1);
		if (tmp != null) {
			this.m1 = tmp;
			this.valok[code.m1.ordinal()] = true;
			return;
		}
		this.valok[code.m1.ordinal()] = false;
		return;
	}

	/**
	 * The parsed value is stored before the range check, so s1 may briefly hold 0 or a negative
	 * number while valok marks it invalid; only values strictly above 0 pass.
	 */
	private void texts1KeyReleased(){
		Double tmp = General.parseFormattedTextField(this.text_s1);
		if (tmp != null) {
			this.s1 = tmp;
			if(this.s1 > 0){
				this.valok[code.s1.ordinal()] = true;
				return;
			}
		}
		this.valok[code.s1.ordinal()] = false;
		return;
	}

	/**
	 * intValue truncates toward zero, so 2.9 becomes 2 (valid) and 1.5 becomes 1 (invalid). A size
	 * must exceed 1 because n1 - 1 is the degrees of freedom of the chi-square draws in the
	 * calculation.
	 */
	private void textn1KeyReleased(){
		Double tmp = General.parseFormattedTextField(this.text_n1);
		if (tmp != null) {
			this.n1 = tmp.intValue();
			if(this.n1 > 1){
				this.valok[code.n1.ordinal()] = true;
				return;
			}
		}
		this.valok[code.n1.ordinal()] = false;
		return;	
	}

	private void textm2KeyReleased(){
		Double tmp = General.parseFormattedTextField(this.text_m2);
		if (tmp != null) {
			this.m2 = tmp;
			this.valok[code.m2.ordinal()] = true;
			return;
		}
		this.valok[code.m2.ordinal()] = false;
		return;
	}

	/**
	 * Same rule as for the first deviation: only values strictly above 0 pass.
	 */
	private void texts2KeyReleased(){
		Double tmp = General.parseFormattedTextField(this.text_s2);
		if (tmp != null) {
			this.s2 = tmp;
			if(this.s2 > 0){
				this.valok[code.s2.ordinal()] = true;
				return;
			}
		}
		this.valok[code.s2.ordinal()] = false;
		return;	
	}

	/**
	 * Same rule as for the first size: the truncated value must exceed 1.
	 */
	private void textn2KeyReleased(){
		Double tmp = General.parseFormattedTextField(this.text_n2);
		if (tmp != null) {
			this.n2 = tmp.intValue();
			if(this.n2 > 1){
				this.valok[code.n2.ordinal()] = true;
				return;
			}
		}
		this.valok[code.n2.ordinal()] = false;
		return;	
	}

	/**
	 * The limits are only checked for being numbers here; the requirement that the upper limit
	 * exceed the lower one is checked at calculation time.
	 */
	private void textp3KeyReleased(){
		Double tmp = General.parseFormattedTextField(this.text_limInf);
		if (tmp != null) {
			this.p3 = tmp;
			this.valok[code.limInf.ordinal()] = true;
			return;
		}
		this.valok[code.limInf.ordinal()] = false;
		return;
	}

	private void textp4KeyReleased(){
		Double tmp = General.parseFormattedTextField(this.text_limSup);
		if (tmp != null) {
			this.p4 = tmp;
			this.valok[code.limSup.ordinal()] = true;
			return;
		}
		this.valok[code.limSup.ordinal()] = false;
		return;
	}

	/**
	 * The prior must lie in the closed range [0;1], so 0 and 1 pass and 1.001 fails.
	 */
	private void textpH0KeyReleased(){
		Double tmp = General.parseFormattedTextField(this.text_pH0);
		if (tmp != null) {
			this.q = tmp;
			if(this.q >=0 && this.q <=1){
				this.valok[code.pH0.ordinal()] = true;
				return;
			}
		}
		this.valok[code.pH0.ordinal()] = false;
		return;
	}

	/**
	 * The count is truncated and then compared against 2E7 as a double; 20000000 passes and
	 * 20000001 fails. A parsed value beyond int range becomes Integer.MAX_VALUE under intValue and
	 * fails as well.
	 */
	private void textSimKeyReleased(){
		Double tmp = General.parseFormattedTextField(this.text_nsim);
		if (tmp != null) {
			this.nsim = tmp.intValue();
			if(this.nsim >= 1 && this.nsim <= 2E7){
				this.valok[code.nsim.ordinal()] = true;
				return;
			}
		}
		this.valok[code.nsim.ordinal()] = false;
		return;
	}

	/**
	 * Checks the flags in the order prior, lower limit, upper limit, interval order, then mean,
	 * deviation and size of each sample, then the simulation count. The first failure shows a
	 * message, focuses the field and returns without simulating. After that it draws the simulated
	 * differences, estimates the probability of the interval, derives the Bayes factors and the
	 * posterior, draws the histogram and hands off to presentaResultados.
	 */
	private void botonCalcularActionPerformed(){


		// valok can be false here when a rejected field still holds focus, because textFocusLost
		// has not yet restored its default.
		if (!this.valok[code.pH0.ordinal()]) {
			if (!this.errormsg){
				this.errormsg = true;
				JMath.errordlg(formPral, MessageFormat.format(bundle.getString("ENTRE UN VALOR EN EL CAMPO CORRESPONDIENTE A PROBABILIDAD A PRIORI"), new Object[0]) +
						MessageFormat.format(bundle.getString("DE LA VALIDEZ DE H."), new Object[0]));}
			this.errormsg = false;
			this.text_pH0.requestFocus(true);
			return;
		}

		if (!this.valok[code.limInf.ordinal()]) {
			if (!this.errormsg){
				this.errormsg = true;
				JMath.errordlg(formPral, MessageFormat.format(bundle.getString("ENTRE UN VALOR EN EL CAMPO LÍMITE INFERIOR."), new Object[0]));}
			this.errormsg = false;
			this.text_limInf.requestFocus(true);
			return;
		}

		if (!this.valok[code.limSup.ordinal()]) {
			if (!this.errormsg){
				this.errormsg = true;
				JMath.errordlg(formPral, MessageFormat.format(bundle.getString("ENTRE UN VALOR EN EL CAMPO LÍMITE SUPERIOR."), new Object[0]));}
			this.errormsg = false;
			this.text_limSup.requestFocus(true);
			return;
		}

		// Equal limits are rejected too, for example [0.5; 0.5]; this is the only check that moves
		// focus nowhere.
		if (this.p4<=this.p3) {
			if (!this.errormsg){
				this.errormsg = true;
				JMath.errordlg(formPral, MessageFormat.format(bundle.getString("EL LÍMITE SUPERIOR DEBE SER MAYOR QUE EL INFERIOR!"), new Object[0]));}
			this.errormsg = false;
			return;
		}

		if (!this.valok[code.m1.ordinal()]) {
			if (!this.errormsg){
				this.errormsg = true;
				JMath.errordlg(formPral, MessageFormat.format(bundle.getString("ENTRE UN VALOR EN EL CAMPO MEDIA DE DATOS MUESTRALES (1)!"), new Object[0]));}
			this.errormsg = false;
			this.text_m1.requestFocus(true);
			return;
		}

		if (!this.valok[code.s1.ordinal()]) {
			if (!this.errormsg){
				this.errormsg = true;
				JMath.errordlg(formPral, MessageFormat.format(bundle.getString("ENTRE UN VALOR EN EL CAMPO DESVIACIÓN DE DATOS MUESTRALES (1)!"), new Object[0]));}
			this.errormsg = false;
			this.text_s1.requestFocus(true);
			return;
		}


		if (!this.valok[code.n1.ordinal()]) {
			if (!this.errormsg){
				this.errormsg = true;
				JMath.errordlg(formPral, MessageFormat.format(bundle.getString("ENTRE UN VALOR EN EL CAMPO TAMAÑO (1)!"), new Object[0]));}
			this.errormsg = false;
			this.text_n1.requestFocus(true);
			return;
		}

		if (!this.valok[code.m2.ordinal()]) {
			if (!this.errormsg){
				this.errormsg = true;
				JMath.errordlg(formPral, MessageFormat.format(bundle.getString("ENTRE UN VALOR EN EL CAMPO MEDIA DE DATOS MUESTRALES (2)!"), new Object[0]));}
			this.errormsg = false;
			this.text_m2.requestFocus(true);
			return;
		}

		if (!this.valok[code.s2.ordinal()]) {
			if (!this.errormsg){
				this.errormsg = true;
				JMath.errordlg(formPral, MessageFormat.format(bundle.getString("ENTRE UN VALOR EN EL CAMPO DESVIACIÓN DE DATOS MUESTRALES (2)!"), new Object[0]));}
			this.errormsg = false;
			this.text_s2.requestFocus(true);
			return;
		}

		if (!this.valok[code.n2.ordinal()]) {
			if (!this.errormsg){
				this.errormsg = true;
				JMath.errordlg(formPral, MessageFormat.format(bundle.getString("ENTRE UN VALOR EN EL CAMPO TAMAÑO (2)!"), new Object[0]));}
			this.errormsg = false;
			this.text_n2.requestFocus(true);
			return;
		}

		if (!this.valok[code.nsim.ordinal()]) {
			if (!this.errormsg){
				this.errormsg = true;
				JMath.errordlg(formPral, MessageFormat.format(bundle.getString("EL NÚMERO DE SIMULACIONES ESTA LIMITADO AL RANGO [1;2*1E7]."), new Object[0]));}
			this.errormsg = false;
			this.text_nsim.requestFocus(true);
			return;
		}

		// nsim chi-square draws with n - 1 degrees of freedom and nsim standard normal draws for
		// each sample; the loop below combines the i-th entries of all four arrays.
		final double[] y1 = JMath.chi2rnd(this.n1 -1, this.nsim);
		final double[] y2 = JMath.chi2rnd(this.n2 -1, this.nsim);
		final double[] z1 = JMath.normrnd(0, 1, this.nsim);
		final double[] z2 = JMath.normrnd(0, 1, this.nsim);

		// Simulated differences between the two population means
		final double[] d = new double[this.nsim];
		// Both variances are computed once, outside the loop.
		final double v1 = this.s1 * this.s1;
		final double v2 = this.s2 * this.s2;
		for (int i=0; i<this.nsim; i++){
			// Each draw is a posterior mean m1 + z1 · sqrt((n1 - 1) · s1² / (y1 · n1)), that is, m1
			// plus s1/√n1 times a Student t with n1 - 1 degrees of freedom; z keeps its sign, so
			// the draws lie on both sides of m1. With s1 = 0.01, n1 = 2, z1 = 1 and y1 = 1, the
			// term is sqrt(0.0001 / 2) ≈ 0.00707. tmp2 does the same for the second sample.
			final double tmp1 = z1[i]*Math.sqrt((v1*(n1-1))/(y1[i]*n1)) + this.m1;
			final double tmp2 = z2[i]*Math.sqrt((v2*(n2-1))/(y2[i]*n2)) + this.m2;
			// A positive difference means the simulated mean of population 1 exceeds that of
			// population 2.
			d[i] = tmp1-tmp2;
		}

		// Both counts come from the same unsorted d and are divided by nsim + 0.0 to force
		// floating-point division; with 1200 and 8700 of 10000 draws, Fp3 = 0.12 and Fp4 = 0.87.
		final double Fp3 = JMath.nnz(JMath.lt(d,this.p3)) / (this.nsim +0.0);
		final double Fp4 = JMath.nnz(JMath.lt(d,this.p4)) / (this.nsim +0.0);
		// pH is the difference of the two fractions; with the numbers above it is 0.87 - 0.12 =
		// 0.75.
		this.pH = Fp4 - Fp3;

		// The odds of pH: 0.75 gives 3. If pH is exactly 1, the double division yields positive
		// infinity.
		this.BF = this.pH/(1.0-this.pH);
		// Below 1e-6 the reciprocal is replaced by infinity, so pH = 0 gives BF = 0 and BC =
		// infinity; otherwise BF = 3 gives BC ≈ 0.333.
		if(this.BF<1e-6){
			this.BC = Double.POSITIVE_INFINITY;
		} else {
			this.BC = 1.0/this.BF;
		}
		// Posterior probability from prior odds times BF: with q = 0.01 and BF = 3, the result is
		// 0.03 / (0.03 + 0.99) ≈ 0.0294. Above 1e6 it is set to 1, which also covers an infinite
		// BF when q > 0.
		if (this.q*this.BF>1e6) {
			this.post = 1.0; 
		} else {
			this.post = (this.q*this.BF)/(this.q*this.BF+1.0-this.q);
		}

		// Sorting comes after both counts, so it does not change pH; it only orders the values
		// handed to the histogram.
		JMath.heapsort(d,"ascend");

		// Plot.histogram draws the sorted differences into the panel created in
		// decorateComponents.
		Plot.histogram(this.panelChart,d,null);

		// The chart is re-read from the panel so that the title goes on the chart the panel now
		// shows.
		chart = this.panelChart.getChart();
		chart.setTitle(MessageFormat.format
				(bundle.getString("Histograma de las diferencias"), new Object[0]));

		presentaResultados();
	}

	/**
	 * Shows the chart in a modal 450x350 DialogoRenraLia. Only if the user accepts and images come
	 * back does it write the report and then hide the dialog. The report has four parts: the data
	 * (interval, prior and a table of both samples), the results (BF, BC and posterior), the
	 * graphics heading with the simulation count, and the first accepted image. If the user
	 * rejects, nothing is written and the dialog stays open.
	 */
	private void presentaResultados() { 
		final DialogoRenraLia editor = new DialogoRenraLia(this, true,450,350,new JFreeChart[]{this.chart});
		boolean graficosAceptados = editor.mostrarOEditarGraficos();
		// The accepted images and charts are kept in fields, so they remain available after the
		// report is written until the next Limpiar.
		if(graficosAceptados && editor.getImagenes() != null){
			this.graficos = editor.getImagenes();
			this.cartas = editor.getCartas();

			final Presentador presentadora = new Presentador(this.formPral);
			presentadora.insertaSalto();
			presentadora.insertaSalto();
			// Each report block is a sequence of insertaCadena and insertaSalto calls on this
			// Presentador, emitted in the order the lines should appear.
			presentadora.setMetodo("telnoRia");
			presentadora.presentaTitulo(this.titulo);
			// f4d always shows exactly 3 decimals (0.5 becomes 0.500) and is used for the result
			// figures; f40d shows up to 3 decimals without trailing zeros (0.5 stays 0.5) and is
			// used for the inputs. Both follow the default locale's separators, and an infinite BC
			// is printed with DecimalFormat's infinity symbol.
			NumberFormat f4d = NumberFormat.getNumberInstance();
			f4d.setMaximumFractionDigits(3);
			f4d.setMinimumFractionDigits(3);
			NumberFormat f40d = NumberFormat.getNumberInstance();
			f40d.setMaximumFractionDigits(3);
			f40d.setMinimumFractionDigits(0);

			presentadora.insertaCadena(MessageFormat.format
					(bundle.getString("Datos"), new Object[0]) + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
			// The hypothesis line shows the interval as [lower; upper] using the input format.
			String tmp = MessageFormat.format(bundle.getString("Hipótesis: Diferencia de medias en un intervalo"), new Object[0]) + 
			" [" + f40d.format(this.p3) + "; " + f40d.format(this.p4) + "]";
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaCadena(tmp, "Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaSalto();
			tmp = MessageFormat.format(bundle.getString("Probabilidad a priori de la validez de H:"), new Object[0]) + " " + f40d.format(this.q);
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaCadena(tmp, "Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaSalto();
			presentadora.insertaSalto();
			String[] cbs = new String[3];
			cbs[0] = MessageFormat.format(bundle.getString("Datos muestrales"), new Object[0]);
			cbs[1] = MessageFormat.format(bundle.getString("Población 1"), new Object[0]);
			cbs[2] = MessageFormat.format(bundle.getString("Población 2"), new Object[0]);
			// Rows are mean, standard deviation and sample size; column 1 holds sample 1 and
			// column 2 sample 2, matching the three headers in cbs.
			String[][] strTabla = new String[3][3];
			strTabla[0][0] = MessageFormat.format(bundle.getString("Media"), new Object[0]);
			strTabla[0][1] = f40d.format(this.m1);
			strTabla[0][2] = f40d.format(this.m2);
			strTabla[1][0] = MessageFormat.format(bundle.getString("Desviación estándar"), new Object[0]);
			strTabla[1][1] = f40d.format(this.s1);
			strTabla[1][2] = f40d.format(this.s2);
			strTabla[2][0] = MessageFormat.format(bundle.getString("Tamaño de muestra"), new Object[0]);
			strTabla[2][1] = f40d.format(this.n1);
			strTabla[2][2] = f40d.format(this.n2);
			// The same three column widths (150, 100, 100) are given to the headers and the values
			// so that their columns line up.
			presentadora.construyeCabecerasResultados(cbs, new int[]{150,100,100});
			presentadora.construyeValoresResultados(strTabla, new int[]{150,100,100});
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
			// Presentador's presentaResultados writes the table built by the two preceding calls.
			presentadora.presentaResultados();

			presentadora.insertaSalto();
			presentadora.insertaSalto();


			presentadora.insertaCadena(MessageFormat.format
					(bundle.getString("Resultados"), new Object[0]) + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaCadena(MessageFormat.format(bundle.getString("Factor de Bayes a favor de H:"), new Object[0])
			+ " " + f4d.format(BF),"Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaSalto();
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaCadena(MessageFormat.format(bundle.getString("Factor de Bayes en contra de H:"), new Object[0])
			+ " " + f4d.format(BC), "Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaSalto();
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaCadena(MessageFormat.format(bundle.getString("Probabilidad a posteriori de la veracidad de H:"), new Object[0])
			+ " " + f4d.format(this.post),"Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaSalto();	
			presentadora.insertaSalto();
			presentadora.insertaCadena(MessageFormat.format
					(bundle.getString("Gráficos"), new Object[0]) + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaCadena(MessageFormat.format(bundle.getString("Distribución empírica a posteriori de las diferencias"), new Object[0]), "Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaSalto();
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaCadena(MessageFormat.format(bundle.getString("Número de simulaciones:"), new Object[0]) + " " + f40d.format(this.nsim), "Tahoma", 12, Color.BLACK, false, false, false);

			presentadora.insertaSalto();
			presentadora.insertaSalto();
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
			// Only the first accepted image and its chart go into the report.
			presentadora.presentaGrafico(this.graficos.get(0),this.cartas.get(0));
			presentadora.insertaSalto();
			presentadora.insertaSalto();

			// After the report is written, the dialog hides itself into the main form's Window
			// menu, as the Ocultar button does.
			botonOcultarActionPerformed();
		}else{
			return;
		}
	}

}
