/*
 * Sets up Beta priors for two proportions, entered either as the parameters a and b or as a mean
 * and deviation, reads the successes and totals of two samples, and estimates by simulation the
 * posterior of their difference, rate ratio or odds ratio. Each field's key-release handler parses
 * the text into a cached variable and a valok flag. Focus-loss handlers put the default back into
 * any field left invalid, and Graficar, Generar and Calcular check the flags again before using a
 * value. Generar draws nsim values from each Beta posterior into y1 and y2 and clears fcalcular.
 * Calcular reuses those draws until an input changes, derives the chosen measure, computes its
 * percentiles and the areas left of the cut points, lets the user accept the two charts, and
 * writes tables and charts through Presentador. The constructor must build compArray and defValues
 * in code order before the reset runs, since the reset fills every field from them and builds the
 * first focus order.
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
import java.awt.Frame;
import java.awt.Paint;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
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

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Clase con las especificaciones de la vista del module en un di&aacute;logo.
 */
public class ABProporcionDosEstimacionForm extends TelnoRiaPluginForm {

	/**
	 * Obtiene el idioma del sistema.
	 */
	private final ResourceBundle bundle = TelnoRiaBundle.getBundle();

	/**
	 * Bot&oacute;n para a&ntilde;adir puntos a la lista.
	 */
	private JButton botonAgregar;
	/**
	 * Es el bot&oacute;n Calcular.
	 */
	JButton botonCalcular;
	/**
	 * Es el bot&oacute;n Cerrar.
	 */
	JButton botonCerrar;
	/**
	 * Bot&oacute;n para eliminar puntos de la lista.
	 */
	private JButton botonEliminar;
	/**
	 * Bot&oacute;n Generar.
	 */
	private JButton botonGenerar;
	/**
	 * Bot&oacute;n Graficar.
	 */
	private JButton botonGraficar;
	/**
	 * Es el bot&oacute;n Limpiar.
	 */
	JButton botonLimpiar;
	/**
	 * Es el bot&oacute;n Ocultar del di&aacute;logo.
	 */
	JButton botonOcultar;
	/**
	 * Groups the difference, rate ratio and odds ratio buttons so exactly one stays selected once
	 * the reset has selected rbDiferencias. The selected button decides how y1 and y2 are
	 * combined, which cut points botonAgregarActionPerformed accepts, and which labels appear in
	 * the output.
	 */
	private ButtonGroup group;
	/**
	 * Groups rbDirecto and rbCalcular. The selected one decides which card is visible, which prior
	 * fields the checks read, whether a and b are typed or derived, and which four fields
	 * setPluginTransversalPolicy puts in the Tab order.
	 */
	private ButtonGroup group2;
	/**
	 * Panel con las opciones del tipo de medici&oacute;n.
	 */
	private JPanel jPanel1;
	/**
	 * Titled panel for the simulation count field, its label and the Generar button.
	 */
	private JPanel jPanel12;
	/**
	 * Panel que contiene las opciones Directo y Calcular.
	 */
	private JPanel jPanel2;
	/**
	 * Untitled bordered panel holding the two prior-mode buttons. It sits above Graficar on the
	 * left side of jPanel2, with the card panel on the right.
	 */
	private JPanel jPanel3;
	/**
	 * Centered FlowLayout panel that holds panelChart. Both are built once. Only the chart inside
	 * panelChart changes, through setChart and through Plot.histogram.
	 */
	private JPanel jPanel4chart;
	/**
	 * Panel con los par&aacute;metros de la densidad beta previa.
	 */
	private JPanel jPanel5;
	/**
	 * Panel con los par&aacute;metros de la media y desviaci&oacute;n
	 * est&aacute;ndar para calcular los par&aacute;metros de la densidad beta
	 * previa.
	 */
	private JPanel jPanel6;
	/**
	 * Panel con los datos muestrales.
	 */
	private JPanel jPanel7;
	/**
	 * Cut-point panel: the entry field with Agregar and Eliminar stacked on the left, and the
	 * scrolled list of points on the right.
	 */
	private JPanel jPanel9;
	/**
	 * Scroll pane whose viewport is listCut, so a long list of points scrolls instead of growing
	 * the panel.
	 */
	private JScrollPane jScrollPane2;
	/**
	 * label1 to label3 are the row labels of the sample table (successes, failures, total). label4
	 * and label5 head its two population columns.
	 */
	private JLabel label1;
	private JLabel label2;
	private JLabel label3;
	private JLabel label4;
	private JLabel label5;
	/**
	 * Es el label Par&aacute;metro a.
	 */
	private JLabel label_a;
	/**
	 * Es el label Par&aacute;metro b.
	 */
	private JLabel label_b;
	/**
	 * Label Poblaci&oacute;n 1.
	 */
	private JLabel label_col11;
	/**
	 * Label Poblaci&oacute;n 1.
	 */
	private JLabel label_col12;
	/**
	 * Label Poblaci&oacute;n 2.
	 */
	private JLabel label_col21;
	/**
	 * Label Poblaci&oacute;n 2.
	 */
	private JLabel label_col22;
	/**
	 * Label Media.
	 */
	private JLabel label_m;
	/**
	 * Label Desviaci&oacute;n.
	 */
	private JLabel label_s;
	/**
	 * Label placed on the same baseline as text_nsim.
	 */
	private JLabel label_sim;
	/**
	 * Es la lista de los puntos de corte.
	 */
	private JList listCut;
	/**
	 * Menu item carrying the dialog title as both text and name. Choosing it runs the inherited
	 * menu handler. Ocultar appends it to the main window menu and uses its text as this module's
	 * entry in the module list.
	 */
	JMenuItem menuVista;
	/**
	 * Card panel with two named cards: card1 holds the a and b fields and card2 the mean and
	 * deviation fields. Its layout is replaced with a CardLayout in initComponents.
	 */
	private JPanel panel_cards;
	/**
	 * Opci&oacute;n Calcular.
	 */
	private JRadioButton rbCalcular;
	/**
	 * Opci&oacute;n Diferencia de proporciones.
	 */
	private JRadioButton rbDiferencias;
	/**
	 * Opci&oacute;n Directo.
	 */
	private JRadioButton rbDirecto;
	/**
	 * Opci&oacute;n Raz&oacute;n de odds;
	 */
	private JRadioButton rbOddsRatio;
	/**
	 * Opci&oacute;n Raz&oacute;n de tasas.
	 */
	private JRadioButton rbTasas;
	/**
	 * Par&aacute;metro a (1).
	 */
	private JFormattedTextField text_a1;
	/**
	 * Par&aacute;metro a (2).
	 */
	private JFormattedTextField text_a2;
	/**
	 * Par&aacute;metro b (1).
	 */
	private JFormattedTextField text_b1;
	/**
	 * Par&aacute;metro b (2).
	 */
	private JFormattedTextField text_b2;
	/**
	 * N&uacute;mero de &eacute;xitos en la poblaci&oacute;n 1 y 2.
	 */
	private JFormattedTextField text_e1;
	/**
	 * N&uacute;mero de &eacute;xitos en la poblaci&oacute;n 1 y 2.
	 */
	private JFormattedTextField text_e2;
	/**
	 * N&uacute;mero de fracasos en la poblaci&oacute;n 1 y 2.
	 */
	private JFormattedTextField text_f1;
	/**
	 * N&uacute;mero de fracasos en la poblaci&oacute;n 1 y 2.
	 */
	private JFormattedTextField text_f2;
	/**
	 * Media (1) y (2).
	 */
	private JFormattedTextField text_m1;
	/**
	 * Media (1) y (2).
	 */
	private JFormattedTextField text_m2;
	/**
	 * N&uacute;mero Simulaciones.
	 */
	private JFormattedTextField text_nsim;
	/**
	 * Desviaci&oacute;n (1) y (2).
	 */
	private JFormattedTextField text_s1;
	/**
	 * Desviaci&oacute;n (1) y (2).
	 */
	private JFormattedTextField text_s2;
	/**
	 * Total (1) y (2).
	 */
	private JFormattedTextField text_total1;
	/**
	 * Total (1) y (2).
	 */
	private JFormattedTextField text_total2;
	/**
	 * Para a&ntilde;adir puntos de corte a la lista.
	 */
	private JFormattedTextField text_xcut;
	/**
	 * CardLayout taken back from panel_cards so cards can be switched by name; the mode handlers
	 * and the reset use it.
	 */
	private CardLayout cards;
	/**
	 * Prior chart. It holds the white placeholder after a reset or a mode switch, and the two Beta
	 * density curves after createChart4betaTeorica succeeds. presentaResultados passes it to the
	 * chart editor as chart 0.
	 */
	private JFreeChart chart;
	/**
	 * Histogram chart read back from panelChart right after Plot.histogram, so it can be retitled
	 * and passed to the editor as chart 1.
	 */
	private JFreeChart chart2;
	/**
	 * The only chart view in the dialog. The prior chart and the histogram take turns in it, so
	 * whichever ran last is what the user sees.
	 */
	private ChartPanel panelChart;
	/**
	 * Images returned by the chart editor once the user accepts. Index 0 is the prior chart and
	 * index 1 the histogram; the reset sets the field to null.
	 */
	private ArrayList<ImageIcon> graficos;
	/**
	 * Charts returned by the editor in the same order as graficos. Presentador receives each image
	 * together with its chart.
	 */
	private ArrayList<JFreeChart> cartas;

	
	
	/**
	 * Constructor.
	 * 
	 * @param parent
	 *            Frame
	 * @param modal
	 *            Indica si el formulario es modal o no.
	 */
	public ABProporcionDosEstimacionForm(final Frame parent, boolean modal) {
		// The superclass constructor must run first. Every statement below relies on the dialog
		// being built but none of its components existing yet.
		super(parent, modal);
		// The cast fails if parent is not an RennevanForm. When parent is null, formPral stays null,
		// and botonOcultarActionPerformed and the listener registration below both check for that.
		formPral = (RennevanForm) parent;
		// titulo must be set before initComponents, which uses it for the menu item and the window
		// title.
		titulo = TelnoRiaPlugin.tituloProporcionDosEstimacion;
		// Creates every component, listener and layout, including the white placeholder chart that
		// panelChart is built around, and ends with pack.
		initComponents();
		// Must follow initComponents because it sets fonts on the radio buttons, labels and list
		// that initComponents created. It also makes the two failures fields read-only.
		decorateComponents();
		// The order of this array must match the constants of code. defValues, errMsg and valok
		// are all indexed by code ordinal, and textFocusLost(code.x.ordinal()) relies on that to
		// reach the right field. text_f1 and text_f2 are left out because they are derived, not
		// typed.
		compArray = new JFormattedTextField[] { text_a1, text_a2, text_b1,
				text_b2, text_m1, text_m2, text_s1, text_s2, text_e1, text_e2,
				text_total1, text_total2, text_xcut, text_nsim };
		// The boxed types matter. The casts in botonLimpiarActionPerformed and the radio handlers
		// expect Double at the a, b, m and s positions and Integer at the e, total and nsim
		// positions. Writing 10000.0, or 0 as 0.0, would throw ClassCastException there.
		defValues = new Object[] { 0.10, 0.10, 0.10, 0.10, 0.01, 0.01, 0.01,
				0.01, 0, 0, 0, 0, 0.01, 10000 };

		// The typed fields get right alignment and a 12-point Arial font here. This runs after
		// decorateComponents, so these fields keep Arial while labels and buttons use the
		// application font.
		for (int it = 0; it < compArray.length; it++) {
			compArray[it].setHorizontalAlignment(JFormattedTextField.RIGHT);
			compArray[it].setFont(new Font("Arial", Font.PLAIN, 12));
		}

		// The failures fields are not in compArray, so they are styled here on their own.
		text_f1.setHorizontalAlignment(JFormattedTextField.RIGHT);
		text_f2.setHorizontalAlignment(JFormattedTextField.RIGHT);
		text_f1.setFont(new Font("Arial", Font.PLAIN, 12));
		text_f2.setFont(new Font("Arial", Font.PLAIN, 12));

		// There is one message per code constant, in the same order, because textFocusLost shows
		// errMsg[n] for field n.
		errMsg = new String[] {
				MessageFormat
						.format(bundle
								.getString("PARÁMETRO A (1) DEBE SER UN NÚMERO POSITIVO!"),
								new Object[0]),
				MessageFormat
						.format(bundle
								.getString("PARÁMETRO A (2) DEBE SER UN NÚMERO POSITIVO!"),
								new Object[0]),
				MessageFormat
						.format(bundle
								.getString("PARÁMETRO B (1) DEBE SER UN NÚMERO POSITIVO!"),
								new Object[0]),
				MessageFormat
						.format(bundle
								.getString("PARÁMETRO B (2) DEBE SER UN NÚMERO POSITIVO!"),
								new Object[0]),
				MessageFormat
						.format(bundle
								.getString("MEDIA (1) DEBE SER UN NÚMERO EN EL RANGO (0;1)!"),
								new Object[0]),
				MessageFormat
						.format(bundle
								.getString("MEDIA (2) DEBE SER UN NÚMERO EN EL RANGO (0;1)!"),
								new Object[0]),
				MessageFormat
						.format(bundle
								.getString("DESVIACIÓN (1) DEBE SER UN NÚMERO EN EL RANGO (0;1)!"),
								new Object[0]),
				MessageFormat
						.format(bundle
								.getString("DESVIACIÓN (2) DEBE SER UN NÚMERO EN EL RANGO (0;1)!"),
								new Object[0]),
				MessageFormat.format(
						bundle.getString("ENTRE UN NÚMERO ENTERO NO NEGATIVO!"),
						new Object[0]),
				MessageFormat.format(
						bundle.getString("ENTRE UN NÚMERO ENTERO NO NEGATIVO!"),
						new Object[0]),
				MessageFormat.format(
						bundle.getString("ENTRE UN NÚMERO ENTERO NO NEGATIVO!"),
						new Object[0]),
				MessageFormat.format(
						bundle.getString("ENTRE UN NÚMERO ENTERO NO NEGATIVO!"),
						new Object[0]),
				MessageFormat
						.format(bundle
								.getString("ENTRE UN NÚMERO EN EL RANGO (-1;1)!"),
								new Object[0]),
				MessageFormat
						.format(bundle
								.getString("EL NÚMERO DE SIMULACIONES ESTA LIMITADO AL RANGO [1;2*1E7]."),
								new Object[0]) };

		// This must run after compArray and defValues exist, because it indexes both. It also
		// marks every field valid, fills each with its default, and builds the first focus order.
		botonLimpiarActionPerformed();

		// Registers a ModulosControlador on the main form's module list only when a parent exists.
		// With a null parent the cast above leaves formPral null and this registration is skipped.
		if (parent != null) {
			formPral.getListaModulos().addMouseListener(
					new ModulosControlador(this, parent));
		}

		// cutvals starts with room for 20 values. ncut counts how many of them are in use.
		cutvals = new double[20];
		// Positioning comes last, after pack in initComponents has fixed the dialog's size, so
		// centering uses the final dimensions.
		new ColocarVentana().centrada(this, parent);
	}

	/**
	 * Decorador de algunos de los componentes.
	 */
	private void decorateComponents() {
		// Each radio button, label and the cut-point list gets a Font built from the application's
		// configured name, style and size. A new Font object is built for every component from the
		// same three settings.
		rbDirecto.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra()
				.intValue()));
		rbCalcular.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra()
				.intValue()));

		rbDiferencias.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra()
				.intValue()));
		rbTasas.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra()
				.intValue()));
		rbOddsRatio.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra()
				.intValue()));

		label_a.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra()
				.intValue()));
		label_b.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra()
				.intValue()));
		label_m.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra()
				.intValue()));
		label_s.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra()
				.intValue()));

		label_col11.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra()
				.intValue()));
		label_col21.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra()
				.intValue()));
		label_col12.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra()
				.intValue()));
		label_col22.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra()
				.intValue()));

		label1.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra()
				.intValue()));
		label2.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra()
				.intValue()));
		label3.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra()
				.intValue()));
		label4.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra()
				.intValue()));
		label5.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra()
				.intValue()));

		label_sim.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra()
				.intValue()));

		// The cut-point list uses the same application font, so its formatted entries match the
		// labels.
		listCut.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion
				.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra()
				.intValue()));

		// Failures are computed from total and successes and cannot be typed.
		text_f1.setEditable(false);
		// Both failures fields are display-only. Their values come from the success and total key
		// handlers, from the reset, and from Generar.
		text_f2.setEditable(false);

		// Sets the same window icon that initComponents already set, loaded from the class path.
		setIconImage(new ImageIcon(this.getClass().getResource(
				"/telnoRia/recursos/iconos/icono14x142.jpg")).getImage());
	}

	/**
	 * Ocultar adds this item to the window menu, and its text becomes the module's name in the
	 * module list.
	 */
	@Override
	public JMenuItem getPluginMenu() {
		return menuVista;
	}

	/**
	 * Obtiene el bot&oacute;n de calcular.
	 * 
	 * @return El bot&oacute;n calcular.
	 */
	public JButton getBotonCalcular() {
		// Exposes the Calcular button to callers outside this dialog. The same button is also
		// reachable by Tab through the focus order.
		return botonCalcular;
	}

	/**
	 * Obtiene el bot&oacute;n cerrar.
	 * 
	 * @return El bot&oacute;n cerrar.
	 */
	@Override
	public JButton getBotonCerrar() {
		return botonCerrar;
	}

	/**
	 * Obtiene el bot&oacute;n Ocultar del di&aacute;logo.
	 * 
	 * @return El bot&oacute;n Ocultar.
	 */
	public JButton getBotonOcultar() {
		return botonOcultar;
	}

	/**
	 * Obtiene el bot&oacute;n Limpiar.
	 * 
	 * @return El bot&oacute;n Limpiar.
	 */
	public JButton getBotonLimpiar() {
		return botonLimpiar;
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {

		// All components are created first. Text, listeners and layouts are attached further down
		// in this same method, so no component is referenced before it exists.
		menuVista = new JMenuItem();
		group = new javax.swing.ButtonGroup();
		group2 = new javax.swing.ButtonGroup();
		botonOcultar = new javax.swing.JButton();
		botonCerrar = new javax.swing.JButton();
		botonLimpiar = new javax.swing.JButton();
		botonCalcular = new javax.swing.JButton();
		jPanel2 = new javax.swing.JPanel();
		jPanel3 = new javax.swing.JPanel();
		rbDirecto = new javax.swing.JRadioButton();
		rbCalcular = new javax.swing.JRadioButton();
		// The two mode buttons join group2 right after creation. Selection is made later by the
		// reset with rbDirecto.setSelected.
		group2.add(rbDirecto);
		group2.add(rbCalcular);
		botonGraficar = new javax.swing.JButton();
		panel_cards = new javax.swing.JPanel();
		jPanel6 = new javax.swing.JPanel();
		label_m = new javax.swing.JLabel();
		label_s = new javax.swing.JLabel();
		label_col12 = new javax.swing.JLabel();
		label_col22 = new javax.swing.JLabel();
		// Mean and deviation fields use formatoDecimales1_3, a and b fields use formatoDecimales2,
		// and counts use formatoEnteros8. Whatever the format, each key handler still parses the
		// text through General.parseFormattedTextField.
		text_m1 = new javax.swing.JFormattedTextField(Formateador.formatoDecimales1_3);
		text_s1 = new javax.swing.JFormattedTextField(Formateador.formatoDecimales1_3);
		text_m2 = new javax.swing.JFormattedTextField(Formateador.formatoDecimales1_3);
		text_s2 = new javax.swing.JFormattedTextField(Formateador.formatoDecimales1_3);
		jPanel5 = new javax.swing.JPanel();
		label_a = new javax.swing.JLabel();
		label_b = new javax.swing.JLabel();
		label_col11 = new javax.swing.JLabel();
		label_col21 = new javax.swing.JLabel();
		// The a and b fields of both populations share one formatter.
		text_a1 = new javax.swing.JFormattedTextField(Formateador.formatoDecimales2);
		text_a2 = new javax.swing.JFormattedTextField(Formateador.formatoDecimales2);
		text_b1 = new javax.swing.JFormattedTextField(Formateador.formatoDecimales2);
		text_b2 = new javax.swing.JFormattedTextField(Formateador.formatoDecimales2);
		jPanel9 = new javax.swing.JPanel();
		jScrollPane2 = new javax.swing.JScrollPane();
		listCut = new javax.swing.JList();
		botonAgregar = new javax.swing.JButton();
		botonEliminar = new javax.swing.JButton();
		text_xcut = new javax.swing.JFormattedTextField(Formateador.formatoDecimales1_3);
		jPanel7 = new javax.swing.JPanel();
		label1 = new javax.swing.JLabel();
		label2 = new javax.swing.JLabel();
		label3 = new javax.swing.JLabel();
		label4 = new javax.swing.JLabel();
		label5 = new javax.swing.JLabel();
		// Count fields use an integer format, yet their key handlers parse them as Double and
		// truncate with intValue.
		text_e1 = new javax.swing.JFormattedTextField(Formateador.formatoEnteros8);
		text_f1 = new javax.swing.JFormattedTextField(Formateador.formatoEnteros8);
		text_total1 = new javax.swing.JFormattedTextField(Formateador.formatoEnteros8);
		text_e2 = new javax.swing.JFormattedTextField(Formateador.formatoEnteros8);
		text_f2 = new javax.swing.JFormattedTextField(Formateador.formatoEnteros8);
		text_total2 = new javax.swing.JFormattedTextField(Formateador.formatoEnteros8);
		jPanel4chart = new javax.swing.JPanel(new FlowLayout(FlowLayout.CENTER));
		// A placeholder chart must exist before panelChart is created around it.
		chart = createChart(Color.white);
		// ChartPanel needs a chart at construction, hence the placeholder built just above. Later
		// charts are swapped in with setChart.
		panelChart = new ChartPanel(chart);
		jPanel4chart.add(panelChart);
		// Sets the chart view to 420 by 380. The content layout below gives jPanel4chart a
		// preferred width of 460.
		panelChart.setPreferredSize(new Dimension(420, 380));
		jPanel1 = new javax.swing.JPanel();
		rbDiferencias = new javax.swing.JRadioButton();
		rbTasas = new javax.swing.JRadioButton();
		rbOddsRatio = new javax.swing.JRadioButton();
		jPanel12 = new javax.swing.JPanel();
		label_sim = new javax.swing.JLabel();
		botonGenerar = new javax.swing.JButton();
		text_nsim = new javax.swing.JFormattedTextField(Formateador.formatoEnteros8);

		// The title serves as the menu item's text and as its component name, and the dialog title
		// is set from the same value below.
		menuVista.setText(titulo);
		menuVista.setName(titulo);
		menuVista.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuVistaActionPerformed(evt);
			}
		});

		// The measure buttons join group here. None is selected until the reset selects
		// rbDiferencias.
		group.add(rbDiferencias);
		group.add(rbTasas);
		group.add(rbOddsRatio);

		// Closing the window disposes the dialog instead of hiding it. Hiding is done only by
		// Ocultar, which also registers the module.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(titulo);
		setIconImage(new ImageIcon(
				this.getClass().getResource(
						"/telnoRia/recursos/iconos/icono14x142.jpg")).getImage());
		// The dialog cannot be resized, and its minimum size is 548 by 399.
		setMinimumSize(new Dimension(548, 399));
		setResizable(false);
		// windowClosing is routed to formWindowClosing, which runs before the dispose that
		// DISPOSE_ON_CLOSE performs.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		// Each of the eight buttons gets an action listener for clicks and a key listener. The key
		// listener sends key presses to botonKeyPressed, so Enter clicks the focused button.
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

		// Titled border around the prior section: the mode panel, Graficar and the card panel.
		jPanel2.setBorder(javax.swing.BorderFactory
				.createTitledBorder(bundle
						.getString("MediaDosEstimacionTitlePanel2.text")));

		// An empty title gives the mode panel a plain etched frame.
		jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

		// Clicking a mode button switches the card and resets that card's values and the chart.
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

		// The two mode buttons are stacked, with a flexible gap between them and a 14-pixel left
		// inset.
		GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
		jPanel3.setLayout(jPanel3Layout);
		jPanel3Layout.setHorizontalGroup(jPanel3Layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						jPanel3Layout
								.createSequentialGroup()
								.addGap(14, 14, 14)
								.addGroup(
										jPanel3Layout.createParallelGroup(
												GroupLayout.Alignment.LEADING)
												.addComponent(rbDirecto)
												.addComponent(rbCalcular))
								.addContainerGap(16, Short.MAX_VALUE)));
		// In the vertical direction the gap between the two buttons can stretch to
		// Short.MAX_VALUE, which pushes rbCalcular to the bottom of the panel.
		jPanel3Layout.setVerticalGroup(jPanel3Layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						jPanel3Layout
								.createSequentialGroup()
								.addContainerGap()
								.addComponent(rbDirecto)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED,
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE).addComponent(rbCalcular)
								.addContainerGap()));

		// Graficar draws the two prior densities from the visible card's values. It runs no
		// simulation.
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

		// The empty-titled border frames whichever card is visible.
		panel_cards.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
		panel_cards.setLayout(new java.awt.CardLayout());

		// Preferred size of the mean and deviation card. The card panel itself is fixed at 277
		// wide in jPanel2's layout.
		jPanel6.setPreferredSize(new java.awt.Dimension(310, 120));

		label_m.setText(bundle.getString("Media.text"));

		label_s.setText(bundle.getString("Desviacion.text"));

		label_col12.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		label_col12.setText(bundle.getString("Poblacion1.text"));

		label_col22.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		label_col22.setText(bundle.getString("Poblacion2.text"));

		// Each of the mean, deviation, a, b, success, total and simulation fields gets the same
		// four handlers. Mouse press ends the first-edit state, focus gain starts it, focus loss
		// resets an invalid value, and key release parses and validates. Key typed passes the key
		// to General.
		text_m1.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent evt) {
				text_m1MousePressed(evt);
			}
		});
		text_m1.addFocusListener(new java.awt.event.FocusAdapter() {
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

		text_s1.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent evt) {
				text_s1MousePressed(evt);
			}
		});
		text_s1.addFocusListener(new java.awt.event.FocusAdapter() {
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

		text_m2.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent evt) {
				text_m2MousePressed(evt);
			}
		});
		text_m2.addFocusListener(new java.awt.event.FocusAdapter() {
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

		text_s2.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent evt) {
				text_s2MousePressed(evt);
			}
		});
		text_s2.addFocusListener(new java.awt.event.FocusAdapter() {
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

		// Row labels sit in the first column, then one column per population, with the population
		// header above its two fields. Population 1 is on the left.
		GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
		jPanel6.setLayout(jPanel6Layout);
		jPanel6Layout
				.setHorizontalGroup(jPanel6Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel6Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel6Layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(label_m)
														.addComponent(label_s))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED,
												23, Short.MAX_VALUE)
										.addGroup(
												jPanel6Layout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(
																text_m1,
																GroupLayout.PREFERRED_SIZE,
																80,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																label_col12,
																GroupLayout.PREFERRED_SIZE,
																80,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																text_s1,
																GroupLayout.PREFERRED_SIZE,
																80,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												jPanel6Layout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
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
														.addComponent(
																label_col22,
																GroupLayout.PREFERRED_SIZE,
																76,
																GroupLayout.PREFERRED_SIZE))
										.addGap(19, 19, 19)));
		// Vertical order: headers, then the mean row, then the deviation row. Each row is
		// center-aligned with its label.
		jPanel6Layout
				.setVerticalGroup(jPanel6Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel6Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel6Layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																label_col12)
														.addComponent(
																label_col22))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												jPanel6Layout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(
																text_m2,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																text_m1,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(label_m))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												jPanel6Layout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(
																text_s1,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																text_s2,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(label_s))
										.addContainerGap(GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		// "card2" is the mean and deviation panel; the rest of the class shows it by this name.
		panel_cards.add(jPanel6, "card2");

		// Preferred size of the a and b card, a little shorter than the mean and deviation card.
		jPanel5.setPreferredSize(new java.awt.Dimension(310, 100));

		label_a.setText(bundle.getString("ParametroA.text"));

		label_b.setText(bundle.getString("ParametroB.text"));

		label_col11.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		label_col11.setText(bundle.getString("Poblacion1.text"));

		label_col21.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		label_col21.setText(bundle.getString("Poblacion2.text"));

		// The a and b fields get the same handler set as the mean and deviation fields. Only the
		// validator differs: these must be strictly positive.
		text_a1.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent evt) {
				text_a1MousePressed(evt);
			}
		});
		text_a1.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				text_a1FocusGained(evt);
			}

			public void focusLost(java.awt.event.FocusEvent evt) {
				text_a1FocusLost(evt);
			}
		});
		text_a1.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				text_a1KeyReleased(evt);
			}

			public void keyTyped(java.awt.event.KeyEvent evt) {
				text_a1KeyTyped(evt);
			}
		});

		text_a2.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent evt) {
				text_a2MousePressed(evt);
			}
		});
		text_a2.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				text_a2FocusGained(evt);
			}

			public void focusLost(java.awt.event.FocusEvent evt) {
				text_a2FocusLost(evt);
			}
		});
		text_a2.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				text_a2KeyReleased(evt);
			}

			public void keyTyped(java.awt.event.KeyEvent evt) {
				text_a2KeyTyped(evt);
			}
		});

		text_b1.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent evt) {
				text_b1MousePressed(evt);
			}
		});
		text_b1.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				text_b1FocusGained(evt);
			}

			public void focusLost(java.awt.event.FocusEvent evt) {
				text_b1FocusLost(evt);
			}
		});
		text_b1.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				text_b1KeyReleased(evt);
			}

			public void keyTyped(java.awt.event.KeyEvent evt) {
				text_b1KeyTyped(evt);
			}
		});

		text_b2.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent evt) {
				text_b2MousePressed(evt);
			}
		});
		text_b2.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				text_b2FocusGained(evt);
			}

			public void focusLost(java.awt.event.FocusEvent evt) {
				text_b2FocusLost(evt);
			}
		});
		text_b2.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				text_b2KeyReleased(evt);
			}

			public void keyTyped(java.awt.event.KeyEvent evt) {
				text_b2KeyTyped(evt);
			}
		});

		// Same two-column arrangement as the mean and deviation card: a on the first row, b on the
		// second, one column per population.
		GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
		jPanel5.setLayout(jPanel5Layout);
		jPanel5Layout
				.setHorizontalGroup(jPanel5Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel5Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel5Layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(label_a)
														.addComponent(label_b))
										.addGap(18, 18, 18)
										.addGroup(
												jPanel5Layout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(
																text_b1,
																GroupLayout.PREFERRED_SIZE,
																80,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																text_a1,
																GroupLayout.PREFERRED_SIZE,
																80,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																label_col11,
																GroupLayout.PREFERRED_SIZE,
																76,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												jPanel5Layout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(
																text_b2,
																GroupLayout.PREFERRED_SIZE,
																80,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																text_a2,
																GroupLayout.PREFERRED_SIZE,
																80,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																label_col21,
																GroupLayout.PREFERRED_SIZE,
																73,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(16, Short.MAX_VALUE)));
		jPanel5Layout
				.setVerticalGroup(jPanel5Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel5Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel5Layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																label_col21)
														.addComponent(
																label_col11))
										.addGap(5, 5, 5)
										.addGroup(
												jPanel5Layout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(
																text_a2,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																text_a1,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(label_a))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												jPanel5Layout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(
																text_b2,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																text_b1,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(label_b))
										.addContainerGap(13, Short.MAX_VALUE)));

		// "card1" is the a and b panel, the one shown after a reset.
		panel_cards.add(jPanel5, "card1");

		// The mode panel and Graficar stack on the left. The card panel on the right is fixed at
		// 277 wide and 93 high, so the two cards share one slot.
		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout
				.setHorizontalGroup(jPanel2Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel2Layout
										.createSequentialGroup()
										.addGroup(
												jPanel2Layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addGroup(
																jPanel2Layout
																		.createSequentialGroup()
																		.addContainerGap()
																		.addComponent(
																				jPanel3,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE))
														.addGroup(
																jPanel2Layout
																		.createSequentialGroup()
																		.addGap(32, 32, 32)
																		.addComponent(botonGraficar)))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED,
												20, Short.MAX_VALUE)
										.addComponent(
												panel_cards,
												GroupLayout.PREFERRED_SIZE,
												277, GroupLayout.PREFERRED_SIZE)
										.addGap(18, 18, 18)));
		jPanel2Layout
				.setVerticalGroup(jPanel2Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel2Layout
										.createSequentialGroup()
										.addGroup(
												jPanel2Layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addGroup(
																jPanel2Layout
																		.createSequentialGroup()
																		.addComponent(
																				jPanel3,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				botonGraficar))
														.addComponent(
																panel_cards,
																GroupLayout.PREFERRED_SIZE,
																93,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		// The cast holds because panel_cards was given a CardLayout above.
		cards = (CardLayout) panel_cards.getLayout();

		// Titled border for the cut-point panel, with a preferred size of 240 by 140.
		jPanel9.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle
				.getString("PanelAreaIzquierda.text")));
		jPanel9.setPreferredSize(new java.awt.Dimension(240, 140));

		// The list's only listener is this focus listener. Gaining focus is what enables Eliminar
		// when points exist.
		listCut.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				listCutFocusGained(evt);
			}
		});
		jScrollPane2.setViewportView(listCut);

		// Agregar reads the cut-point field; Enter typed in that field clicks it as well.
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

		// Eliminar starts disabled. Each reset, add, remove and measure change disables it again.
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

		// text_xcut has no key-release validator. Its text is parsed only when a point is added,
		// and its valok flag is only ever set to true.
		text_xcut.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent evt) {
				text_xcutMousePressed(evt);
			}
		});
		text_xcut.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				text_xcutFocusGained(evt);
			}

			public void focusLost(java.awt.event.FocusEvent evt) {
				text_xcutFocusLost(evt);
			}
		});
		text_xcut.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(java.awt.event.KeyEvent evt) {
				text_xcutKeyTyped(evt);
			}
		});

		// Field and buttons form a center-aligned column, with an 18-pixel gap before the 101-wide
		// list.
		GroupLayout jPanel9Layout = new GroupLayout(jPanel9);
		jPanel9.setLayout(jPanel9Layout);
		jPanel9Layout
				.setHorizontalGroup(jPanel9Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel9Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel9Layout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(
																botonEliminar)
														.addComponent(
																botonAgregar)
														.addComponent(
																text_xcut,
																GroupLayout.DEFAULT_SIZE,
																80,
																Short.MAX_VALUE))
										.addGap(18, 18, 18)
										.addComponent(
												jScrollPane2,
												GroupLayout.PREFERRED_SIZE, 101,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap(GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));
		jPanel9Layout
				.setVerticalGroup(jPanel9Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel9Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel9Layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																jScrollPane2,
																GroupLayout.DEFAULT_SIZE,
																95,
																Short.MAX_VALUE)
														.addGroup(
																jPanel9Layout
																		.createSequentialGroup()
																		.addComponent(
																				text_xcut,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addGap(11, 11, 11)
																		.addComponent(
																				botonAgregar)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				botonEliminar))).addContainerGap()));

		// Sample-data panel with one column per population.
		jPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle
				.getString("PanelDatosMuestrales.text")));

		label1.setText(bundle.getString("Exitos.text"));

		label2.setText(bundle.getString("Fracasos.text"));

		label3.setText(bundle.getString("Total.text"));

		label4.setText(bundle.getString("Poblacion1.text"));

		label5.setText(bundle.getString("Poblacion2.text"));

		// Only successes and totals get handlers. Failures are read-only and are filled from them.
		text_e1.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent evt) {
				text_e1MousePressed(evt);
			}
		});
		text_e1.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				text_e1FocusGained(evt);
			}

			public void focusLost(java.awt.event.FocusEvent evt) {
				text_e1FocusLost(evt);
			}
		});
		text_e1.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				text_e1KeyReleased(evt);
			}

			public void keyTyped(java.awt.event.KeyEvent evt) {
				text_e1KeyTyped(evt);
			}
		});

		text_total1.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent evt) {
				text_total1MousePressed(evt);
			}
		});
		text_total1.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				text_total1FocusGained(evt);
			}

			public void focusLost(java.awt.event.FocusEvent evt) {
				text_total1FocusLost(evt);
			}
		});
		text_total1.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				text_total1KeyReleased(evt);
			}

			public void keyTyped(java.awt.event.KeyEvent evt) {
				text_total1KeyTyped(evt);
			}
		});

		text_e2.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent evt) {
				text_e2MousePressed(evt);
			}
		});
		text_e2.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				text_e2FocusGained(evt);
			}

			public void focusLost(java.awt.event.FocusEvent evt) {
				text_e2FocusLost(evt);
			}
		});
		text_e2.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				text_e2KeyReleased(evt);
			}

			public void keyTyped(java.awt.event.KeyEvent evt) {
				text_e2KeyTyped(evt);
			}
		});

		text_total2.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent evt) {
				text_total2MousePressed(evt);
			}
		});
		text_total2.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				text_total2FocusGained(evt);
			}

			public void focusLost(java.awt.event.FocusEvent evt) {
				text_total2FocusLost(evt);
			}
		});
		text_total2.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				text_total2KeyReleased(evt);
			}

			public void keyTyped(java.awt.event.KeyEvent evt) {
				text_total2KeyTyped(evt);
			}
		});

		// Columns: row labels, then population 1 and population 2, each topped by its header
		// label.
		GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
		jPanel7.setLayout(jPanel7Layout);
		jPanel7Layout
				.setHorizontalGroup(jPanel7Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel7Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel7Layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(label1)
														.addComponent(label2)
														.addComponent(label3))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												jPanel7Layout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(
																text_total1,
																GroupLayout.PREFERRED_SIZE,
																80,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																text_f1,
																GroupLayout.PREFERRED_SIZE,
																80,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																text_e1,
																GroupLayout.PREFERRED_SIZE,
																80,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(label4))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												jPanel7Layout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(
																text_total2,
																GroupLayout.PREFERRED_SIZE,
																80,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																text_f2,
																GroupLayout.PREFERRED_SIZE,
																80,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																text_e2,
																GroupLayout.PREFERRED_SIZE,
																80,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(label5))
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));
		jPanel7Layout
				.setVerticalGroup(jPanel7Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel7Layout
										.createSequentialGroup()
										.addGroup(
												jPanel7Layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																label5,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																label4,
																GroupLayout.Alignment.TRAILING))
										.addGap(11, 11, 11)
										.addGroup(
												jPanel7Layout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(
																text_e2,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																text_e1,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(label1))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												jPanel7Layout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(
																text_f2,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																text_f1,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(label2))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												jPanel7Layout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(
																text_total2,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																text_total1,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(label3))
										.addContainerGap(14, Short.MAX_VALUE)));

		// Titled panel around the three measure buttons.
		jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle
				.getString("ProporcionDosEstimacion.text")));

		// Every measure button resets the cut-point entry and empties the list, since the accepted
		// range differs between differences and ratios.
		rbDiferencias.setText(bundle.getString("RadioDiferencia.text"));
		rbDiferencias.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rbDiferenciasActionPerformed(evt);
			}
		});

		rbTasas.setText(bundle.getString("RadioRazonTasas.text"));
		rbTasas.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rbTasasActionPerformed(evt);
			}
		});

		rbOddsRatio.setText(bundle.getString("RadioOddsRatio.text"));
		rbOddsRatio.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rbOddsRatioActionPerformed(evt);
			}
		});

		// The three measure buttons are stacked with a 19-pixel left inset.
		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout
				.setHorizontalGroup(jPanel1Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel1Layout
										.createSequentialGroup()
										.addGap(19, 19, 19)
										.addGroup(
												jPanel1Layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(rbOddsRatio)
														.addComponent(rbTasas)
														.addComponent(
																rbDiferencias))
										.addContainerGap(50, Short.MAX_VALUE)));
		jPanel1Layout
				.setVerticalGroup(jPanel1Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel1Layout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(rbDiferencias)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(rbTasas)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(rbOddsRatio)
										.addContainerGap(GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		// Titled panel for the simulation settings.
		jPanel12.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle
				.getString("PanelSimulaciones.text")));

		label_sim.setText(bundle.getString("LabelSimulaciones.Text"));

		// Generar runs the checks and the simulation and shows the histogram. It writes nothing to
		// the output.
		botonGenerar.setText(bundle.getString("Generar.Text"));
		botonGenerar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonGenerarActionPerformed(evt);
			}
		});
		botonGenerar.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				botonGenerarKeyPressed(evt);
			}
		});

		// The simulation count field gets the same handler set as the other numeric fields. Its
		// validator allows 1 to 2e7.
		text_nsim.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent evt) {
				text_nsimMousePressed(evt);
			}
		});
		text_nsim.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				text_nsimFocusGained(evt);
			}

			public void focusLost(java.awt.event.FocusEvent evt) {
				text_nsimFocusLost(evt);
			}
		});
		text_nsim.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				text_nsimKeyReleased(evt);
			}

			public void keyTyped(java.awt.event.KeyEvent evt) {
				text_nsimKeyTyped(evt);
			}
		});

		// The label and field share a row; Generar sits below, indented by 76 pixels.
		GroupLayout jPanel12Layout = new GroupLayout(jPanel12);
		jPanel12.setLayout(jPanel12Layout);
		jPanel12Layout
				.setHorizontalGroup(jPanel12Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel12Layout
										.createSequentialGroup()
										.addGroup(
												jPanel12Layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addGroup(
																jPanel12Layout
																		.createSequentialGroup()
																		.addContainerGap()
																		.addComponent(
																				label_sim)
																		.addGap(18, 18, 18)
																		.addComponent(
																				text_nsim,
																				GroupLayout.PREFERRED_SIZE,
																				80,
																				GroupLayout.PREFERRED_SIZE))
														.addGroup(
																jPanel12Layout
																		.createSequentialGroup()
																		.addGap(76, 76, 76)
																		.addComponent(
																				botonGenerar)))
										.addContainerGap(GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));
		jPanel12Layout
				.setVerticalGroup(jPanel12Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel12Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel12Layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(label_sim)
														.addComponent(
																text_nsim,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(botonGenerar)
										.addContainerGap(GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		// Left column: the prior panel above the chart. Right column: the sample, measure,
		// cut-point and simulation panels. A bottom row puts Ocultar on the left and Calcular,
		// Limpiar and Cerrar on the right.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.TRAILING)
												.addComponent(jPanel2,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(jPanel4chart,
														GroupLayout.PREFERRED_SIZE,
														460,
														GroupLayout.PREFERRED_SIZE))
								.addGap(18, 18, 18)
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.TRAILING)
												.addComponent(jPanel7,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addGroup(
														layout.createParallelGroup(
																GroupLayout.Alignment.CENTER)
																.addComponent(
																		jPanel1,
																		GroupLayout.PREFERRED_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE)
																.addComponent(
																		jPanel9,
																		GroupLayout.PREFERRED_SIZE,
																		231,
																		GroupLayout.PREFERRED_SIZE)
																.addComponent(
																		jPanel12,
																		GroupLayout.PREFERRED_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE)))
								.addGap(26, 26, 26))
				.addGroup(
						GroupLayout.Alignment.TRAILING,
						layout.createSequentialGroup()
								.addGap(22, 22, 22)
								.addComponent(botonOcultar)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED,
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)
								.addComponent(botonCalcular)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(botonLimpiar)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(botonCerrar).addContainerGap()));
		// Vertically, the chart area may stretch below the prior panel. The four right-hand panels
		// keep their preferred heights, and the button row sits 18 pixels below both columns.
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.LEADING)
												.addGroup(
														layout.createSequentialGroup()
																.addComponent(
																		jPanel2,
																		GroupLayout.PREFERRED_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE)
																.addGap(18, 18, 18)
																.addComponent(
																		jPanel4chart,
																		GroupLayout.DEFAULT_SIZE,
																		396,
																		Short.MAX_VALUE))
												.addGroup(
														layout.createSequentialGroup()
																.addComponent(
																		jPanel7,
																		GroupLayout.PREFERRED_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE)
																.addGap(18, 18, 18)
																.addComponent(
																		jPanel1,
																		GroupLayout.PREFERRED_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE)
																.addGap(18, 18, 18)
																.addComponent(
																		jPanel9,
																		GroupLayout.PREFERRED_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.UNRELATED)
																.addComponent(
																		jPanel12,
																		GroupLayout.PREFERRED_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE)))
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED,
										18, GroupLayout.PREFERRED_SIZE)
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.BASELINE)
												.addComponent(botonOcultar)
												.addComponent(botonCerrar)
												.addComponent(botonLimpiar)
												.addComponent(botonCalcular))
								.addContainerGap()));

		// pack sizes the dialog from the preferred sizes above. The constructor centers it only
		// afterwards.
		pack();
	}// GEN-END:initComponents

	/**
	 * Calcular runs the full pipeline: simulation when the draws are stale, then the measure,
	 * percentiles, charts and output.
	 */
	private void botonCalcularActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_botonCalcularActionPerformed
		presentaResultados();
	}// GEN-LAST:event_botonCalcularActionPerformed

	/**
	 * Enter on the focused Calcular button clicks it.
	 */
	private void botonCalcularKeyPressed(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_botonCalcularKeyPressed
		botonKeyPressed(evt);
	}// GEN-LAST:event_botonCalcularKeyPressed

	private void botonCerrarActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_botonCerrarActionPerformed
		// Marks the module as closing before the shared menu handler runs.
		cerrarModulo = true;
		// cerrarModulo is already true when the inherited handler runs, which is what separates
		// Cerrar from choosing the menu item.
		menuVistaActionPerformed();
	}// GEN-LAST:event_botonCerrarActionPerformed

	/**
	 * The event wrapper calls the no-argument reset that the constructor also uses.
	 */
	private void botonLimpiarActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_botonLimpiarActionPerformed
		botonLimpiarActionPerformed();
	}// GEN-LAST:event_botonLimpiarActionPerformed

	private void botonLimpiarKeyPressed(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_botonLimpiarKeyPressed
		botonKeyPressed(evt);
	}// GEN-LAST:event_botonLimpiarKeyPressed

	private void botonCerrarKeyPressed(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_botonCerrarKeyPressed
		botonKeyPressed(evt);
	}// GEN-LAST:event_botonCerrarKeyPressed

	/**
	 * Ocultar's event wrapper. presentaResultados calls the same no-argument method after writing
	 * its output.
	 */
	private void botonOcultarActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_botonOcultarActionPerformed
		botonOcultarActionPerformed();
	}// GEN-LAST:event_botonOcultarActionPerformed

	/**
	 * M&eacute;todo al cual se llama desde el bot&oacute;n Ocultar.
	 * <p>
	 * Permite ocultar la vista y a&ntilde;adir su entrada al men&uacute; de
	 * ventanas y a la lista de m&oacute;dulos.
	 */
	private void botonOcultarActionPerformed() {
		// Without a main form there is no menu bar or module list, so Ocultar does nothing and the
		// dialog stays visible.
		if (formPral != null) {
			// The cast assumes the main form's menu bar is a JMenuBar.
			JMenuBar barra = (JMenuBar) formPral.getBarraMenus();
			// The window menu is taken to be the second-to-last menu of the main bar. The hidden
			// view is appended there so it can be brought back.
			JMenu menuVentana = barra.getMenu(barra.getMenuCount() - 2);
			// Adding the item again after an earlier hide moves it instead of duplicating it,
			// since an AWT component has only one parent.
			menuVentana.add(getPluginMenu());
			menuVentana.setName(getPluginMenu().getText());
			menuVentana.setEnabled(true);
			// The dialog is hidden rather than disposed, so fields, draws, cut points and charts
			// remain when it is shown again.
			setVisible(false);
			// The cast assumes the main form's module list uses a DefaultListModel.
			DefaultListModel modelo = (DefaultListModel) formPral
					.getListaModulos().getModel();
			// The module name goes at the top of the list only once, so hiding repeatedly does not
			// add duplicates.
			if (!modelo.contains(getPluginMenu().getText())) {
				// Index 0 puts the module name at the top of the list.
				modelo.add(0, getPluginMenu().getText());
			}
		}
	}

	/**
	 * Runs on windowClosing. Disposal itself comes from the DISPOSE_ON_CLOSE setting made in
	 * initComponents.
	 */
	private void formWindowClosing(java.awt.event.WindowEvent evt) {// GEN-FIRST:event_formWindowClosing
	}// GEN-LAST:event_formWindowClosing

	private void botonOcultarKeyPressed(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_botonOcultarKeyPressed
		botonKeyPressed(evt);
	}// GEN-LAST:event_botonOcultarKeyPressed

	/**
	 * Shared key handler for all eight buttons; keys other than Enter are ignored. The cast to
	 * JButton holds because only buttons register this handler.
	 */
	private void botonKeyPressed(KeyEvent evt) {
		// Lets Enter on a focused button act like a click.
		if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
			JButton boton = (JButton) evt.getSource();
			boton.doClick();
		}
	}

	/**
	 * The menu item and Cerrar both end in the inherited no-argument menu handler.
	 */
	private void menuVistaActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_menuVistaActionPerformed
		menuVistaActionPerformed();
	}// GEN-LAST:event_menuVistaActionPerformed

	/**
	 * Switches to typing a and b directly.
	 */
	private void rbDirectoActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_rbDirectoActionPerformed
		// Switching the prior input mode makes any earlier draws stale.
		fcalcular = true;
		// card1 holds the a and b fields. Their defaults are restored in both the variables and
		// the fields so the two agree.
		cards.show(panel_cards, "card1");
		// Only a and b return to their defaults here. The mean and deviation variables keep their
		// values until Generar derives them again from a and b.
		a1 = (Double) defValues[code.a1.ordinal()];
		a2 = (Double) defValues[code.a2.ordinal()];
		b1 = (Double) defValues[code.b1.ordinal()];
		b2 = (Double) defValues[code.b2.ordinal()];
		text_a1.setValue(defValues[code.a1.ordinal()]);
		text_a2.setValue(defValues[code.a2.ordinal()]);
		text_b1.setValue(defValues[code.b1.ordinal()]);
		text_b2.setValue(defValues[code.b2.ordinal()]);

		// Resets the chart to the empty white placeholder, since a prior plotted earlier no longer
		// matches the inputs.
		chart = createChart(Color.white);
		// setChart swaps the displayed chart and keeps panelChart itself.
		panelChart.setChart(chart);
		// The focus order depends on which card is visible, so it is rebuilt after every mode
		// switch.
		setPluginTransversalPolicy();
	}// GEN-LAST:event_rbDirectoActionPerformed

	/**
	 * Mirror of rbDirectoActionPerformed for the mean and deviation card; a and b are left as they
	 * were.
	 */
	private void rbCalcularActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_rbCalcularActionPerformed
		fcalcular = true;
		// card2 holds the mean and deviation fields.
		cards.show(panel_cards, "card2");

		// These casts rely on defValues holding Double at the m and s positions.
		m1 = (Double) defValues[code.m1.ordinal()];
		m2 = (Double) defValues[code.m2.ordinal()];
		s1 = (Double) defValues[code.s1.ordinal()];
		s2 = (Double) defValues[code.s2.ordinal()];
		text_m1.setValue(defValues[code.m1.ordinal()]);
		text_m2.setValue(defValues[code.m2.ordinal()]);
		text_s1.setValue(defValues[code.s1.ordinal()]);
		text_s2.setValue(defValues[code.s2.ordinal()]);

		chart = createChart(Color.white);
		panelChart.setChart(chart);
		setPluginTransversalPolicy();
	}// GEN-LAST:event_rbCalcularActionPerformed

	/**
	 * Graficar's handler: it builds the prior chart from the visible card and shows it.
	 */
	private void botonGraficarActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_botonGraficarActionPerformed
		// If a check fails, createChart4betaTeorica returns without building a new chart, and this
		// line shows the previous chart again.
		createChart4betaTeorica();
		// panelChart shows whatever chart holds, whether new or unchanged.
		panelChart.setChart(chart);
	}// GEN-LAST:event_botonGraficarActionPerformed

	private void botonGraficarKeyPressed(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_botonGraficarKeyPressed
		botonKeyPressed(evt);
	}// GEN-LAST:event_botonGraficarKeyPressed

	/**
	 * Each field routes its events to shared helpers. Mouse press, focus gain and key typed are
	 * the same for every field, focus loss passes the field's code ordinal, and key release has
	 * one validator per field.
	 */
	private void text_m1MousePressed(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_text_m1MousePressed
		textMousePressed();
	}// GEN-LAST:event_text_m1MousePressed

	private void text_m1FocusGained(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_text_m1FocusGained
		textFocusGained(text_m1);
	}// GEN-LAST:event_text_m1FocusGained

	/**
	 * The ordinal selects this field's slot in compArray, defValues, errMsg and valok.
	 */
	private void text_m1FocusLost(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_text_m1FocusLost
		textFocusLost(code.m1.ordinal());
	}// GEN-LAST:event_text_m1FocusLost

	/**
	 * Revalidates the population 1 mean against (0;1) on each released key.
	 */
	private void text_m1KeyReleased(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_text_m1KeyReleased
		textm1KeyReleased();
	}// GEN-LAST:event_text_m1KeyReleased

	private void text_m1KeyTyped(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_text_m1KeyTyped
		textKeyTyped(evt);
	}// GEN-LAST:event_text_m1KeyTyped

	private void text_s1MousePressed(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_text_s1MousePressed
		textMousePressed();
	}// GEN-LAST:event_text_s1MousePressed

	private void text_s1FocusGained(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_text_s1FocusGained
		textFocusGained(text_s1);
	}// GEN-LAST:event_text_s1FocusGained

	private void text_s1FocusLost(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_text_s1FocusLost
		textFocusLost(code.s1.ordinal());
	}// GEN-LAST:event_text_s1FocusLost

	/**
	 * Revalidates the population 1 deviation against (0;1) on each released key.
	 */
	private void text_s1KeyReleased(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_text_s1KeyReleased
		texts1KeyReleased();
	}// GEN-LAST:event_text_s1KeyReleased

	private void text_s1KeyTyped(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_text_s1KeyTyped
		textKeyTyped(evt);
	}// GEN-LAST:event_text_s1KeyTyped

	private void text_m2MousePressed(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_text_m2MousePressed
		textMousePressed();
	}// GEN-LAST:event_text_m2MousePressed

	private void text_m2FocusGained(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_text_m2FocusGained
		textFocusGained(text_m2);
	}// GEN-LAST:event_text_m2FocusGained

	private void text_m2FocusLost(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_text_m2FocusLost
		textFocusLost(code.m2.ordinal());
	}// GEN-LAST:event_text_m2FocusLost

	private void text_m2KeyReleased(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_text_m2KeyReleased
		textm2KeyReleased();
	}// GEN-LAST:event_text_m2KeyReleased

	private void text_m2KeyTyped(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_text_m2KeyTyped
		textKeyTyped(evt);
	}// GEN-LAST:event_text_m2KeyTyped

	private void text_s2MousePressed(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_text_s2MousePressed
		textMousePressed();
	}// GEN-LAST:event_text_s2MousePressed

	private void text_s2FocusGained(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_text_s2FocusGained
		textFocusGained(text_s2);
	}// GEN-LAST:event_text_s2FocusGained

	private void text_s2FocusLost(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_text_s2FocusLost
		textFocusLost(code.s2.ordinal());
	}// GEN-LAST:event_text_s2FocusLost

	private void text_s2KeyReleased(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_text_s2KeyReleased
		texts2KeyReleased();
	}// GEN-LAST:event_text_s2KeyReleased

	private void text_s2KeyTyped(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_text_s2KeyTyped
		textKeyTyped(evt);
	}// GEN-LAST:event_text_s2KeyTyped

	/**
	 * The a and b fields validate as strictly positive numbers.
	 */
	private void text_a1MousePressed(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_text_a1MousePressed
		textMousePressed();
	}// GEN-LAST:event_text_a1MousePressed

	private void text_a1FocusGained(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_text_a1FocusGained
		textFocusGained(text_a1);
	}// GEN-LAST:event_text_a1FocusGained

	private void text_a1FocusLost(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_text_a1FocusLost
		textFocusLost(code.a1.ordinal());
	}// GEN-LAST:event_text_a1FocusLost

	/**
	 * Revalidates a for population 1 on each released key.
	 */
	private void text_a1KeyReleased(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_text_a1KeyReleased
		texta1KeyReleased();
	}// GEN-LAST:event_text_a1KeyReleased

	private void text_a1KeyTyped(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_text_a1KeyTyped
		textKeyTyped(evt);
	}// GEN-LAST:event_text_a1KeyTyped

	private void text_a2MousePressed(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_text_a2MousePressed
		textMousePressed();
	}// GEN-LAST:event_text_a2MousePressed

	private void text_a2FocusGained(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_text_a2FocusGained
		textFocusGained(text_a2);
	}// GEN-LAST:event_text_a2FocusGained

	private void text_a2FocusLost(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_text_a2FocusLost
		textFocusLost(code.a2.ordinal());
	}// GEN-LAST:event_text_a2FocusLost

	private void text_a2KeyReleased(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_text_a2KeyReleased
		texta2KeyReleased();
	}// GEN-LAST:event_text_a2KeyReleased

	private void text_a2KeyTyped(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_text_a2KeyTyped
		textKeyTyped(evt);
	}// GEN-LAST:event_text_a2KeyTyped

	private void text_b1MousePressed(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_text_b1MousePressed
		textMousePressed();
	}// GEN-LAST:event_text_b1MousePressed

	private void text_b1FocusGained(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_text_b1FocusGained
		textFocusGained(text_b1);
	}// GEN-LAST:event_text_b1FocusGained

	private void text_b1FocusLost(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_text_b1FocusLost
		textFocusLost(code.b1.ordinal());
	}// GEN-LAST:event_text_b1FocusLost

	private void text_b1KeyReleased(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_text_b1KeyReleased
		textb1KeyReleased();
	}// GEN-LAST:event_text_b1KeyReleased

	private void text_b1KeyTyped(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_text_b1KeyTyped
		textKeyTyped(evt);
	}// GEN-LAST:event_text_b1KeyTyped

	private void text_b2MousePressed(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_text_b2MousePressed
		textMousePressed();
	}// GEN-LAST:event_text_b2MousePressed

	private void text_b2FocusGained(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_text_b2FocusGained
		textFocusGained(text_b2);
	}// GEN-LAST:event_text_b2FocusGained

	private void text_b2FocusLost(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_text_b2FocusLost
		textFocusLost(code.b2.ordinal());
	}// GEN-LAST:event_text_b2FocusLost

	private void text_b2KeyReleased(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_text_b2KeyReleased
		textb2KeyReleased();
	}// GEN-LAST:event_text_b2KeyReleased

	private void text_b2KeyTyped(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_text_b2KeyTyped
		textKeyTyped(evt);
	}// GEN-LAST:event_text_b2KeyTyped

	/**
	 * Listing points and focusing the list is how Eliminar becomes usable.
	 */
	private void listCutFocusGained(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_listCutFocusGained
		textlistFocusGained();
	}// GEN-LAST:event_listCutFocusGained

	/**
	 * Agregar's handler; Enter in the cut-point field reaches it through doClick.
	 */
	private void botonAgregarActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_botonAgregarActionPerformed
		botonAgregarActionPerformed();
	}// GEN-LAST:event_botonAgregarActionPerformed

	private void botonAgregarKeyPressed(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_botonAgregarKeyPressed
		botonKeyPressed(evt);
	}// GEN-LAST:event_botonAgregarKeyPressed

	/**
	 * Eliminar removes every selected point at once.
	 */
	private void botonEliminarActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_botonEliminarActionPerformed
		botonEliminarActionPerformed();
	}// GEN-LAST:event_botonEliminarActionPerformed

	private void botonEliminarKeyPressed(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_botonEliminarKeyPressed
		botonKeyPressed(evt);
	}// GEN-LAST:event_botonEliminarKeyPressed

	/**
	 * Successes field for population 1; its validator also refreshes the failures shown.
	 */
	private void text_e1MousePressed(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_text_e1MousePressed
		textMousePressed();
	}// GEN-LAST:event_text_e1MousePressed

	private void text_e1FocusGained(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_text_e1FocusGained
		textFocusGained(text_e1);
	}// GEN-LAST:event_text_e1FocusGained

	private void text_e1FocusLost(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_text_e1FocusLost
		textFocusLost(code.e1.ordinal());
	}// GEN-LAST:event_text_e1FocusLost

	/**
	 * Checks that the successes count is a non-negative integer and updates f1 when it fits within
	 * total1.
	 */
	private void text_e1KeyReleased(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_text_e1KeyReleased
		texte1KeyReleased();
	}// GEN-LAST:event_text_e1KeyReleased

	private void text_e1KeyTyped(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_text_e1KeyTyped
		textKeyTyped(evt);
	}// GEN-LAST:event_text_e1KeyTyped

	private void text_total1MousePressed(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_text_total1MousePressed
		textMousePressed();
	}// GEN-LAST:event_text_total1MousePressed

	private void text_total1FocusGained(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_text_total1FocusGained
		textFocusGained(text_total1);
	}// GEN-LAST:event_text_total1FocusGained

	private void text_total1FocusLost(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_text_total1FocusLost
		textFocusLost(code.total1.ordinal());
	}// GEN-LAST:event_text_total1FocusLost

	/**
	 * Checks the total and updates f1 when it is at least the successes.
	 */
	private void text_total1KeyReleased(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_text_total1KeyReleased
		textTotal1KeyReleased();
	}// GEN-LAST:event_text_total1KeyReleased

	private void text_total1KeyTyped(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_text_total1KeyTyped
		textKeyTyped(evt);
	}// GEN-LAST:event_text_total1KeyTyped

	private void text_e2MousePressed(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_text_e2MousePressed
		textMousePressed();
	}// GEN-LAST:event_text_e2MousePressed

	private void text_e2FocusGained(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_text_e2FocusGained
		textFocusGained(text_e2);
	}// GEN-LAST:event_text_e2FocusGained

	private void text_e2FocusLost(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_text_e2FocusLost
		textFocusLost(code.e2.ordinal());
	}// GEN-LAST:event_text_e2FocusLost

	private void text_e2KeyReleased(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_text_e2KeyReleased
		texte2KeyReleased();
	}// GEN-LAST:event_text_e2KeyReleased

	private void text_e2KeyTyped(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_text_e2KeyTyped
		textKeyTyped(evt);
	}// GEN-LAST:event_text_e2KeyTyped

	private void text_total2MousePressed(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_text_total2MousePressed
		textMousePressed();
	}// GEN-LAST:event_text_total2MousePressed

	private void text_total2FocusGained(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_text_total2FocusGained
		textFocusGained(text_total2);
	}// GEN-LAST:event_text_total2FocusGained

	private void text_total2FocusLost(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_text_total2FocusLost
		textFocusLost(code.total2.ordinal());
	}// GEN-LAST:event_text_total2FocusLost

	private void text_total2KeyReleased(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_text_total2KeyReleased
		textTotal2KeyReleased();
	}// GEN-LAST:event_text_total2KeyReleased

	private void text_total2KeyTyped(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_text_total2KeyTyped
		textKeyTyped(evt);
	}// GEN-LAST:event_text_total2KeyTyped

	/**
	 * Generar's handler ignores the method's int result. Any failure has already shown its message
	 * and moved the focus.
	 */
	private void botonGenerarActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_botonGenerarActionPerformed
		botonGenerarActionPerformed();
	}// GEN-LAST:event_botonGenerarActionPerformed

	private void botonGenerarKeyPressed(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_botonGenerarKeyPressed
		botonKeyPressed(evt);
	}// GEN-LAST:event_botonGenerarKeyPressed

	private void rbDiferenciasActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_rbDiferenciasActionPerformed
		// The valid cut-point range depends on the measure: (−1;1) for differences, positive
		// values for ratios. The list is therefore emptied whenever the measure changes.
		text_xcut.setValue(defValues[code.xcut.ordinal()]);
		cutvals = new double[20];
		ncut = 0;
		listCut.setListData(new String[0]);
		botonEliminar.setEnabled(false);
		setPluginTransversalPolicy();
	}// GEN-LAST:event_rbDiferenciasActionPerformed

	/**
	 * Same reset as for differences. A list built for one measure may hold values the other range
	 * refuses.
	 */
	private void rbTasasActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_rbTasasActionPerformed
		text_xcut.setValue(defValues[code.xcut.ordinal()]);
		cutvals = new double[20];
		ncut = 0;
		listCut.setListData(new String[0]);
		botonEliminar.setEnabled(false);
		setPluginTransversalPolicy();
	}// GEN-LAST:event_rbTasasActionPerformed

	/**
	 * Same reset for the odds ratio, which shares the positive-only rule with the rate ratio.
	 */
	private void rbOddsRatioActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_rbOddsRatioActionPerformed
		text_xcut.setValue(defValues[code.xcut.ordinal()]);
		cutvals = new double[20];
		ncut = 0;
		listCut.setListData(new String[0]);
		botonEliminar.setEnabled(false);
		setPluginTransversalPolicy();
	}// GEN-LAST:event_rbOddsRatioActionPerformed

	/**
	 * Validates the simulation count on each released key.
	 */
	private void text_nsimKeyReleased(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_text_nsimKeyReleased
		textSimKeyReleased();
	}// GEN-LAST:event_text_nsimKeyReleased

	private void text_nsimKeyTyped(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_text_nsimKeyTyped
		textKeyTyped(evt);
	}// GEN-LAST:event_text_nsimKeyTyped

	private void text_nsimFocusGained(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_text_nsimFocusGained
		textFocusGained(text_nsim);
	}// GEN-LAST:event_text_nsimFocusGained

	private void text_nsimFocusLost(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_text_nsimFocusLost
		textFocusLost(code.nsim.ordinal());
	}// GEN-LAST:event_text_nsimFocusLost

	private void text_nsimMousePressed(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_text_nsimMousePressed
		textMousePressed();
	}// GEN-LAST:event_text_nsimMousePressed

	/**
	 * The cut-point field uses its own key-typed helper so Enter adds the point.
	 */
	private void text_xcutKeyTyped(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_text_xcutKeyTyped
		textxcutKeyTyped(evt);
	}// GEN-LAST:event_text_xcutKeyTyped

	private void text_xcutFocusGained(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_text_xcutFocusGained
		textFocusGained(text_xcut);
	}// GEN-LAST:event_text_xcutFocusGained

	/**
	 * Goes through the common focus-loss path. Since valok for xcut is never set false, this call
	 * never resets the field.
	 */
	private void text_xcutFocusLost(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_text_xcutFocusLost
		textFocusLost(code.xcut.ordinal());
	}// GEN-LAST:event_text_xcutFocusLost

	private void text_xcutMousePressed(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_text_xcutMousePressed
		textMousePressed();
	}// GEN-LAST:event_text_xcutMousePressed

	/**
	 * Builds the Tab order as an explicit component list handed to PluginsFocusTraversalPolicy.
	 * The order is: mode buttons, the visible card's fields, Graficar, sample fields, measure
	 * buttons, cut-point entry, simulation controls and the bottom buttons.
	 */
	private void setPluginTransversalPolicy() {
		// The initial capacity of 25 covers the 22 components added below.
		Vector<Component> order = new Vector<Component>(25);

		// The order always starts at the mode buttons, whichever card is shown.
		order.add(rbDirecto);
		order.add(rbCalcular);

		// Only the fields of the visible card join the focus order. text_f1 and text_f2 are never
		// included because they are not editable.
		if (rbDirecto.isSelected()) {
			order.add(text_a1);
			order.add(text_b1);
			order.add(text_a2);
			order.add(text_b2);
		} else {
			order.add(text_m1);
			order.add(text_s1);
			order.add(text_m2);
			order.add(text_s2);
		}

		// Graficar follows the card fields, so the user can tab from the last prior value straight
		// to plotting it.
		order.add(botonGraficar);

		// Sample fields go by population: successes then total for population 1, then the same for
		// population 2.
		order.add(text_e1);
		order.add(text_total1);
		order.add(text_e2);
		order.add(text_total2);

		order.add(rbDiferencias);
		order.add(rbTasas);
		order.add(rbOddsRatio);
		// listCut and botonEliminar are not in the order.
		order.add(text_xcut);
		order.add(botonAgregar);

		order.add(text_nsim);
		order.add(botonGenerar);
		order.add(botonCalcular);
		order.add(botonOcultar);
		order.add(botonLimpiar);
		order.add(botonCerrar);

		// A new policy object replaces the previous one on each call.
		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(
				order);
		setFocusTraversalPolicy(focuspolicy);
	}

	/**
	 * M&eacute;todo al cual se llama desde el bot&oacute;n Limpiar. Permite
	 * limpiar los datos originales.
	 */
	private void botonLimpiarActionPerformed() {

		// Marks the draws stale, so the next Calcular simulates again.
		fcalcular = true;
		// firstEdition starts false; only textFocusGained sets it to true.
		firstEdition = false;
		// Drops the images and charts of the previous output.
		graficos = null;
		// With graficos and cartas null, nothing from an earlier accepted output remains.
		cartas = null;

		// All cached variables return to their defaults, both cards included. The mode switches,
		// by contrast, reset only one card.
		a1 = (Double) defValues[code.a1.ordinal()];
		a2 = (Double) defValues[code.a2.ordinal()];
		b1 = (Double) defValues[code.b1.ordinal()];
		b2 = (Double) defValues[code.b2.ordinal()];
		m1 = (Double) defValues[code.m1.ordinal()];
		m2 = (Double) defValues[code.m2.ordinal()];
		s1 = (Double) defValues[code.s1.ordinal()];
		s2 = (Double) defValues[code.s2.ordinal()];
		e1 = (Integer) defValues[code.e1.ordinal()];
		e2 = (Integer) defValues[code.e2.ordinal()];
		total1 = (Integer) defValues[code.total1.ordinal()];
		total2 = (Integer) defValues[code.total2.ordinal()];
		nsim = (Integer) defValues[code.nsim.ordinal()];

		// Defaults count as valid input, so every flag is set.
		for (int i = 0; i < valok.length; i++) {
			valok[i] = true;
		}

		// compArray and defValues line up index by index, so each field receives its own default.
		for (int it = 0; it < compArray.length; it++) {
			compArray[it].setValue(defValues[it]);
		}

		// Failures are shown as total minus successes, which is 0 with the defaults.
		text_f1.setValue(new Integer(total1 - e1));
		text_f2.setValue(new Integer(total2 - e2));

		// A fresh array drops the earlier points, and ncut of 0 marks none in use.
		cutvals = new double[20];
		ncut = 0;
		listCut.setListData(new String[0]);
		// With the list empty there is nothing to remove.
		botonEliminar.setEnabled(false);

		chart = createChart(Color.white);
		panelChart.setChart(chart);

		cards.show(panel_cards, "card1");
		// setSelected does not fire an ActionEvent, so the radio handlers do not run. That is why
		// the card is shown explicitly above and the focus order is rebuilt below.
		rbDiferencias.setSelected(true);
		// rbDirecto is selected after card1 is shown, so the visible card and the selected mode
		// agree.
		rbDirecto.setSelected(true);
		// Focus starts on the Directo button after a reset.
		rbDirecto.requestFocus(true);
		// This must come after rbDirecto is selected, because the order it builds reads
		// rbDirecto.isSelected().
		setPluginTransversalPolicy();
	}

	/**
	 * keyTyped events carry a character, not a key code, so the key is compared with getKeyChar.
	 * VK_ENTER equals the newline character.
	 */
	private void textxcutKeyTyped(java.awt.event.KeyEvent evt) {
		// Enter in the cut-point field adds the point instead of being passed on as a typed
		// character.
		if (evt.getKeyChar() == KeyEvent.VK_ENTER) {
			// Enter adds the point through a button click, so the same checks and reset apply as
			// for a mouse click.
			botonAgregar.doClick();
		} else {
			// Other keys go to the shared General helper, together with whether this is the first
			// key since focus.
			General.jFormattedTextFieldKeyTyped(evt, firstEdition);
			firstEdition = false;
		}
	}

	/**
	 * M&eacute;todo al cual se llama escribir sobre un campo.
	 * 
	 * @param evt
	 *            Objeto <code>KeyEvent</code>.
	 */
	private void textKeyTyped(java.awt.event.KeyEvent evt) {
		// The flag is passed before it is cleared, so only the first key after a focus gain sees
		// true.
		General.jFormattedTextFieldKeyTyped(evt, firstEdition);
		firstEdition = false;
	}

	/**
	 * M&eacute;todo al cual se llama presionar el rat&oacute;n sobre un campo.
	 */
	private void textMousePressed() {
		// A click inside the field ends the first-edit state, so the next typed key is passed to
		// General with false.
		if (firstEdition) {
			// Si s&oacute;lo tocas para validar se pierde la marca.
			firstEdition = false;
		}
	}

	/**
	 * M&eacute;todo al cual se llama seleccionar un campo con el cursor.
	 * Funci&oacute;n auxiliar.
	 */
	private void textFocusGained(JFormattedTextField textfield) {
		// firstEdition is true from the moment of focus until the first key or mouse press. On the
		// first key it is passed to General.jFormattedTextFieldKeyTyped and then cleared.
		firstEdition = true;
		// The focused field is handed to General.seleccText after the flag is set.
		General.seleccText(textfield);
	}

	private void textlistFocusGained() {
		// Remove is enabled only when the list has at least one point.
		if (ncut > 0) {
			botonEliminar.setEnabled(true);
		}
	}

	/**
	 * M&eacute;todo al cual se llama dejar un campo con el cursor.
	 * Funci&oacute;n auxiliar.
	 */
	private void textFocusLost(int n) {
		// Cleared on every focus loss, whether or not the value is valid.
		firstEdition = false;
		// An invalid field is reset to its default, along with its cached variable, so the field
		// and the variable agree after the field is left.
		if (!valok[n]) {
			// For example, leaving text_m1 at 1.5 shows 0.01 again, sets m1 to 0.01 and shows the
			// message for mean (1).
			compArray[n].setValue(defValues[n]);

			// xcut has no cached variable; its value is read from the field when a point is added.
			if (n == code.a1.ordinal()) {
				// Casting to Number works for both the Double and the Integer defaults, so every
				// position can use the same pattern.
				a1 = ((Number) defValues[n]).doubleValue();
			} else if (n == code.a2.ordinal()) {
				a2 = ((Number) defValues[n]).doubleValue();
			} else if (n == code.b1.ordinal()) {
				b1 = ((Number) defValues[n]).doubleValue();
			} else if (n == code.b2.ordinal()) {
				b2 = ((Number) defValues[n]).doubleValue();
			} else if (n == code.m1.ordinal()) {
				m1 = ((Number) defValues[n]).doubleValue();
			} else if (n == code.m2.ordinal()) {
				m2 = ((Number) defValues[n]).doubleValue();
			} else if (n == code.s1.ordinal()) {
				s1 = ((Number) defValues[n]).doubleValue();
			} else if (n == code.s2.ordinal()) {
				s2 = ((Number) defValues[n]).doubleValue();
			} else if (n == code.e1.ordinal()) {
				e1 = ((Number) defValues[n]).intValue();
			} else if (n == code.e2.ordinal()) {
				e2 = ((Number) defValues[n]).intValue();
			} else if (n == code.total1.ordinal()) {
				total1 = ((Number) defValues[n]).intValue();
			} else if (n == code.total2.ordinal()) {
				total2 = ((Number) defValues[n]).intValue();
			} else if (n == code.nsim.ordinal()) {
				nsim = ((Number) defValues[n]).intValue();
			}

			// errormsg stays true while the dialog is open. A second call during that time skips
			// its own dialog instead of stacking another.
			if (!errormsg) {
				errormsg = true;
				// The message is errMsg[n], so each field shows its own text.
				JMath.errordlg(formPral, errMsg[n]);
			}
			// Reset after the dialog returns, so the next invalid field can show its own message.
			errormsg = false;
			// The field now holds its default, which is valid.
			valok[n] = true;
		}
	}

	/**
	 * Runs on each released key, so validity follows the text as it is typed. Typing 0 and then .5
	 * marks a1 invalid at 0 and valid at 0.5.
	 */
	private void texta1KeyReleased() {
		// Any edit makes the earlier draws stale.
		fcalcular = true;

		// The variable takes the parsed value even when that value is then rejected; valok, not
		// the variable, says whether it may be used. An empty or unparsable field leaves the
		// variable unchanged and marks the field invalid.
		Double tmp = General.parseFormattedTextField(text_a1);
		if (tmp != null) {
			// a1 takes the parsed value before the check, so a rejected value such as -2 sits in
			// a1 with its flag false.
			this.a1 = tmp;
			// a must be strictly positive; 0 is rejected.
			if (this.a1 > 0) {
				valok[code.a1.ordinal()] = true;
				return;
			}
		}
		valok[code.a1.ordinal()] = false;
	}

	/**
	 * Same rule for a of population 2: strictly positive.
	 */
	private void texta2KeyReleased() {
		fcalcular = true;

		Double tmp = General.parseFormattedTextField(text_a2);
		if (tmp != null) {
			this.a2 = tmp;
			if (this.a2 > 0) {
				valok[code.a2.ordinal()] = true;
				return;
			}
		}
		valok[code.a2.ordinal()] = false;
	}

	/**
	 * Same rule for b of population 1: strictly positive.
	 */
	private void textb1KeyReleased() {
		fcalcular = true;

		Double tmp = General.parseFormattedTextField(text_b1);
		if (tmp != null) {
			this.b1 = tmp;
			if (this.b1 > 0) {
				valok[code.b1.ordinal()] = true;
				return;
			}
		}
		valok[code.b1.ordinal()] = false;
	}

	private void textb2KeyReleased() {
		fcalcular = true;

		Double tmp = General.parseFormattedTextField(text_b2);
		if (tmp != null) {
			this.b2 = tmp;
			if (this.b2 > 0) {
				valok[code.b2.ordinal()] = true;
				return;
			}
		}
		valok[code.b2.ordinal()] = false;
	}

	/**
	 * A mean of 0.01 passes; 0, 1 and anything outside them fail.
	 */
	private void textm1KeyReleased() {
		fcalcular = true;

		Double tmp = General.parseFormattedTextField(text_m1);
		if (tmp != null) {
			this.m1 = tmp;
			// The mean must lie strictly inside (0;1). At m=1 the formula a = b·m/(1−m) would
			// divide by zero.
			if (this.m1 > 0.0 && this.m1 < 1.0) {
				valok[code.m1.ordinal()] = true;
				return;
			}
		}
		valok[code.m1.ordinal()] = false;
	}

	private void textm2KeyReleased() {
		fcalcular = true;

		Double tmp = General.parseFormattedTextField(text_m2);
		if (tmp != null) {
			this.m2 = tmp;
			if (this.m2 > 0.0 && this.m2 < 1.0) {
				valok[code.m2.ordinal()] = true;
				return;
			}
		}
		valok[code.m2.ordinal()] = false;
	}

	/**
	 * The deviation range alone does not make b positive. Graficar and Generar apply that check
	 * later.
	 */
	private void texts1KeyReleased() {
		fcalcular = true;

		Double tmp = General.parseFormattedTextField(text_s1);
		if (tmp != null) {
			this.s1 = tmp;
			// The deviation must lie strictly inside (0;1). At s=0 the formula for b would divide
			// by zero.
			if (this.s1 > 0.0 && this.s1 < 1.0) {
				valok[code.s1.ordinal()] = true;
				return;
			}
		}
		valok[code.s1.ordinal()] = false;
	}

	private void texts2KeyReleased() {
		fcalcular = true;

		Double tmp = General.parseFormattedTextField(text_s2);
		if (tmp != null) {
			this.s2 = tmp;
			if (this.s2 > 0.0 && this.s2 < 1.0) {
				valok[code.s2.ordinal()] = true;
				return;
			}
		}
		valok[code.s2.ordinal()] = false;
	}

	/**
	 * Successes accept any integer of at least 0. The comparison with the total is left to
	 * Generar.
	 */
	private void texte1KeyReleased() {
		fcalcular = true;

		Double tmp = General.parseFormattedTextField(text_e1);
		if (tmp != null) {
			// intValue truncates a fractional entry, so 3.7 becomes 3.
			this.e1 = tmp.intValue();
			// Zero successes is allowed.
			if (this.e1 >= 0) {
				valok[code.e1.ordinal()] = true;
				// The failures field is updated only when e1 ≤ total1. Otherwise it keeps its last
				// value until Generar rejects the pair.
				if ((this.e1 <= total1)) {
					text_f1.setValue(new Integer(total1 - e1));
				}
				return;
			}
		}
		valok[code.e1.ordinal()] = false;
	}

	/**
	 * Same checks for population 2, with failures shown as total2 − e2.
	 */
	private void texte2KeyReleased() {
		fcalcular = true;

		Double tmp = General.parseFormattedTextField(text_e2);
		if (tmp != null) {
			this.e2 = tmp.intValue();
			if (this.e2 >= 0) {
				valok[code.e2.ordinal()] = true;
				// Same rule as for population 1: failures update only while e2 ≤ total2.
				if ((this.e2 <= total2)) {
					text_f2.setValue(new Integer(total2 - e2));
				}
				return;
			}
		}
		valok[code.e2.ordinal()] = false;
	}

	/**
	 * The total accepts 0 and may be smaller than the successes for now. With e1=3, typing
	 * total1=10 shows 7 failures, while total1=2 leaves the failures field as it was.
	 */
	private void textTotal1KeyReleased() {
		fcalcular = true;

		Double tmp = General.parseFormattedTextField(text_total1);
		if (tmp != null) {
			// intValue truncates, so 9.9 is taken as 9.
			this.total1 = tmp.intValue();
			if (this.total1 >= 0) {
				valok[code.total1.ordinal()] = true;
				// The same update is triggered from the total side, so editing either field
				// refreshes the failures.
				if ((this.e1 <= total1)) {
					text_f1.setValue(new Integer(total1 - e1));
				}
				return;
			}
		}
		valok[code.total1.ordinal()] = false;
	}

	/**
	 * Same checks for population 2's total.
	 */
	private void textTotal2KeyReleased() {
		fcalcular = true;

		Double tmp = General.parseFormattedTextField(text_total2);
		if (tmp != null) {
			this.total2 = tmp.intValue();
			if (this.total2 >= 0) {
				valok[code.total2.ordinal()] = true;
				if ((this.e2 <= total2)) {
					text_f2.setValue(new Integer(total2 - e2));
				}
				return;
			}
		}
		valok[code.total2.ordinal()] = false;
	}

	/**
	 * For example, 10000 passes, while 0 and 30000000 fail.
	 */
	private void textSimKeyReleased() {
		fcalcular = true;

		Double tmp = General.parseFormattedTextField(text_nsim);
		if (tmp != null) {
			this.nsim = tmp.intValue();
			// intValue clamps values beyond the int range to Integer.MAX_VALUE, which still fails
			// the 2e7 limit. Huge entries are therefore rejected rather than wrapped to a negative
			// number.
			if (this.nsim >= 1 && this.nsim <= 2.0e7) {
				valok[code.nsim.ordinal()] = true;
				return;
			}
		}
		valok[code.nsim.ordinal()] = false;
	}

	/**
	 * Checks the visible card's flags, stopping at the first invalid field with a message and
	 * focus on it. In mean and deviation mode it derives a and b and checks that b is positive,
	 * then builds chart as an XY line chart of the two Beta densities. On any failure it returns
	 * early and chart keeps its previous value.
	 */
	private void createChart4betaTeorica() {

		// Only the fields of the visible card are checked. In direct mode a and b are used as
		// entered; otherwise they are derived from the mean and deviation.
		if (rbDirecto.isSelected()) {
			// Checks run in the order a1, a2, b1, b2, which decides the message shown when several
			// are invalid.
			if (!valok[code.a1.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath
							.errordlg(formPral,
									MessageFormat
											.format(
													bundle
															.getString("ENTRE UN VALOR EN EL CAMPO PARÁMETRO A (1)."),
													new Object[0]));
				}
				// Reset even when no dialog was shown, so the flag never stays true after this
				// check.
				errormsg = false;
				text_a1.requestFocus(true);
				return;
			}
			if (!valok[code.a2.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath
							.errordlg(formPral,
									MessageFormat
											.format(
													bundle
															.getString("ENTRE UN VALOR EN EL CAMPO PARÁMETRO A (2)."),
													new Object[0]));
				}
				errormsg = false;
				text_a2.requestFocus(true);
				return;
			}
			if (!valok[code.b1.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath
							.errordlg(formPral,
									MessageFormat
											.format(
													bundle
															.getString("ENTRE UN VALOR EN EL CAMPO PARÁMETRO B (1)."),
													new Object[0]));
				}
				errormsg = false;
				text_b1.requestFocus(true);
				return;
			}
			if (!valok[code.b2.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath
							.errordlg(formPral,
									MessageFormat
											.format(
													bundle
															.getString("ENTRE UN VALOR EN EL CAMPO PARÁMETRO B (2)."),
													new Object[0]));
				}
				errormsg = false;
				text_b2.requestFocus(true);
				return;
			}
		} else {
			// Checks run in the order m1, m2, s1, s2.
			if (!valok[code.m1.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath
							.errordlg(
									formPral,
									MessageFormat
											.format(
													bundle
															.getString("ENTRE UN VALOR EN EL CAMPO MEDIA (1)."),
													new Object[0]));
				}
				errormsg = false;
				text_m1.requestFocus(true);
				return;
			}
			if (!valok[code.m2.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath
							.errordlg(
									formPral,
									MessageFormat
											.format(
													bundle
															.getString("ENTRE UN VALOR EN EL CAMPO MEDIA (2)."),
													new Object[0]));
				}
				errormsg = false;
				text_m2.requestFocus(true);
				return;
			}
			if (!valok[code.s1.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath
							.errordlg(
									formPral,
									MessageFormat
											.format(
													bundle
															.getString("ENTRE UN VALOR EN EL CAMPO DESVIACIÓN (1)."),
													new Object[0]));
				}
				errormsg = false;
				text_s1.requestFocus(true);
				return;
			}
			if (!valok[code.s2.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath
							.errordlg(
									formPral,
									MessageFormat
											.format(
													bundle
															.getString("ENTRE UN VALOR EN EL CAMPO DESVIACIÓN (2)."),
													new Object[0]));
				}
				errormsg = false;
				text_s2.requestFocus(true);
				return;
			}

			// Calcular parámetros de la densidad previa.
			b1 = (m1 * (1 - m1) * (1 - m1)) / (s1 * s1) + m1 - 1;
			// b is positive only when s² < m(1−m). With m=0.5 and s=0.5, b is exactly 0 and the
			// plot stops here. b1 then keeps the rejected value and a1 keeps its earlier one.
			if (b1 <= 0) {
				if (!errormsg) {
					errormsg = true;
					JMath
							.errordlg(
									formPral,
									MessageFormat
											.format(
													bundle
															.getString("Los valores de media y desviación (1) entrados hacen b <= 0."),
													new Object[0]));
				}
				errormsg = false;
				return;
			}
			// With m1=0.5 and s1=0.1, b1 = 0.5·0.25/0.01 + 0.5 − 1 = 12 and a1 = 12·0.5/0.5 = 12,
			// giving Beta(12;12), whose mean is 0.5 and deviation 0.1.
			a1 = (b1 * m1) / (1 - m1);

			// Population 2 is derived only after population 1 passes. If b2 fails, a1 and b1
			// already hold their new values.
			b2 = (m2 * (1 - m2) * (1 - m2)) / (s2 * s2) + m2 - 1;
			if (b2 <= 0) {
				if (!errormsg) {
					errormsg = true;
					JMath
							.errordlg(
									formPral,
									MessageFormat
											.format(
													bundle
															.getString("Los valores de media y desviación (2) entrados hacen b <= 0."),
													new Object[0]));
				}
				errormsg = false;
				return;
			}
			// With the default mean and deviation of 0.01, b2 = 0.01·0.9801/0.0001 + 0.01 − 1 =
			// 97.02 and a2 = 97.02·0.01/0.99 = 0.98.
			a2 = (b2 * m2) / (1 - m2);
		}

		// Legend labels show up to two decimals.
		NumberFormat f2d = NumberFormat.getNumberInstance();
		// Trailing zeros are dropped, so 12 prints as 12 and 97.02 as 97.02.
		f2d.setMaximumFractionDigits(2);
		f2d.setMinimumFractionDigits(0);

		// Each density curve is evaluated at 101 points.
		final int numCalculos = 101;
		// One collection holds both curves so they share the axes.
		XYSeriesCollection xyDataset = new XYSeriesCollection();
		// Legend names carry the rounded parameters, for example Beta(0.98;97.02) (1) for the
		// default mean and deviation in an English locale.
		XYSeries series = new XYSeries("Beta(" + f2d.format(a1) + ";"
				+ f2d.format(b1) + ") (1)");
		XYSeries series2 = new XYSeries("Beta(" + f2d.format(a2) + ";"
				+ f2d.format(b2) + ") (2)");
		// limit holds the lower and upper x values reported for each curve. The axis bounds below
		// are set from both curves.
		double[] limit = JMath.computeBetaDensity(series, a1, b1, numCalculos);
		double[] limit2 = JMath
				.computeBetaDensity(series2, a2, b2, numCalculos);
		// Series 0 is population 1 and series 1 is population 2. The colour indices below rely on
		// this order.
		xyDataset.addSeries(series);
		xyDataset.addSeries(series2);

		// Title from the bundle, x axis labelled p, an empty y label, legend and tooltips on, no
		// URLs.
		chart = ChartFactory.createXYLineChart(
				MessageFormat.format(bundle
						.getString("Distribuciones beta a priori"),
						new Object[0]), "p", "", xyDataset,
				PlotOrientation.VERTICAL, true, true, false);
		chart.setBackgroundPaint(Color.WHITE);
		// The title keeps its face and style at 12 points.
		chart.getTitle().setFont(chart.getTitle().getFont().deriveFont(12f));
		XYPlot plot = (XYPlot) chart.getPlot();
		// The x range spans both curves, from the smaller lower limit to the larger upper limit.
		plot.getDomainAxis().setLowerBound(Math.min(limit[0], limit2[0]));
		plot.getDomainAxis().setUpperBound(Math.max(limit[1], limit2[1]));

		// Population 1 is drawn in blue and population 2 in dark red. presentaResultados reapplies
		// these colours by the same series indices.
		plot.getRenderer().setSeriesPaint(0, new Color(0, 0, 255));
		// Blue for population 1 and dark red for population 2 also tell the legend entries apart.
		plot.getRenderer().setSeriesPaint(1, new Color(128, 0, 0));
	}

	/**
	 * Builds a chart from an empty dataset on the given background paint.
	 */
	private JFreeChart createChart(final Paint paint) {
		// Builds the empty placeholder bar chart shown before any computation or after a reset.
		// Removing the range axes leaves only the background.
		final DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		JFreeChart chart = ChartFactory.createBarChart("", // chart title
				"", "", // axis label
				dataset, // data
				PlotOrientation.VERTICAL, // the plot orientation
				true, // legend
				true, // show tooltips
				false); // urls

		CategoryPlot plot = (CategoryPlot) chart.getPlot();
		// Every caller in this class passes Color.white.
		plot.setBackgroundPaint(paint);
		plot.clearRangeAxes();

		return chart;
	}

	/**
	 * Parses the cut-point field, refuses duplicates and values outside the measure's range with a
	 * message, and otherwise inserts the value in order and refreshes the list.
	 */
	private void botonAgregarActionPerformed() {
		boolean inserted;
		double d;
		// If parsing returns null, no point is inserted. The field is reset below either way.
		Double tmp = General.parseFormattedTextField(text_xcut);
		if (tmp != null) {
			// Three fixed decimals for list entries and messages, so 0.5 is listed as 0.500 in an
			// English locale.
			NumberFormat f4d = NumberFormat.getNumberInstance();
			f4d.setMaximumFractionDigits(3);
			f4d.setMinimumFractionDigits(3);
			d = tmp;
			// Duplicates are rejected, and only the first ncut entries of cutvals are searched.
			inserted = General.ismember(cutvals, ncut, d);
			if (inserted) {
				JMath
						.errordlg(
								formPral,
								MessageFormat
										.format(
												bundle
														.getString("El punto {0} ya está en la lista."),
												f4d.format(d)));
			} else if (rbTasas.isSelected() || rbOddsRatio.isSelected()) {
				// Ratio measures accept only strictly positive cut points.
				if (d > 0.0) {
					// sortsorted inserts d and keeps the list ascending. ncut grows afterwards so
					// that it counts the new entry.
					cutvals = JMath.sortsorted(cutvals, ncut, d);
					ncut++;
					String[] stmp = JMath.num2str(cutvals, ncut, f4d);
					// The whole list is replaced by the first ncut values, formatted.
					listCut.setListData(stmp);
				} else {
					JMath
							.errordlg(formPral, MessageFormat.format(bundle
									.getString("Entre un número entero no negativo!"),
									new Object[0]));
				}
			} else {
				// A difference of two proportions lies strictly inside (−1;1), so cut points
				// outside that range are refused.
				if (d > -1.0 && d < 1.0) {
					// With 0.100 and 0.300 already listed, adding 0.2 gives 0.100, 0.200 and
					// 0.300, while adding 1 is refused.
					cutvals = JMath.sortsorted(cutvals, ncut, d);
					ncut++;
					String[] stmp = JMath.num2str(cutvals, ncut, f4d);
					listCut.setListData(stmp);
				} else {
					JMath.errordlg(formPral, MessageFormat.format(bundle
							.getString("Entre un número en el rango (-1;1)!"),
							new Object[0]));
				}
			}
		}
		// The field returns to its default after every attempt, successful or not.
		text_xcut.setValue(defValues[code.xcut.ordinal()]);
		// Focus goes back to the entry field so the next point can be typed at once.
		text_xcut.requestFocus(true);
		// Remove stays disabled until the list gains focus again.
		botonEliminar.setEnabled(false);
	}

	/**
	 * Removes the selected points from cutvals and rebuilds the list from what remains.
	 */
	private void botonEliminarActionPerformed() {
		// getSelectedIndices returns the selected rows in ascending order; each row index matches
		// a position in cutvals.
		int[] ind = listCut.getSelectedIndices();

		// With nothing selected the list and ncut stay as they are.
		if (ind.length == 0) {
			return;
		}

		NumberFormat f4d = NumberFormat.getNumberInstance();
		f4d.setMaximumFractionDigits(3);
		f4d.setMinimumFractionDigits(3);

		// remove returns how many entries it took out. ncut is lowered by that number so it keeps
		// counting the entries in use.
		int n = JMath.remove(cutvals, ind);
		ncut -= n;
		// Only the first ncut values are formatted, so entries left past the new count are not
		// shown.
		String[] tmp = JMath.num2str(cutvals, ncut, f4d);
		listCut.setListData(tmp);
		// Clearing the selection leaves nothing for a repeated click to remove.
		listCut.clearSelection();
		text_xcut.requestFocus(true);
		botonEliminar.setEnabled(false);
	}

	/**
	 * Returns 0 after a completed simulation and −1 when any check fails. On −1 a message has been
	 * shown and, when a single field is to blame, that field has the focus.
	 */
	private int botonGenerarActionPerformed() {
		// Direct mode checks a and b and derives the mean and deviation; the other mode checks the
		// mean and deviation and derives a and b. Either way, all eight prior variables are filled
		// before the draws and the output.
		if (rbDirecto.isSelected()) {
			if (!valok[code.a1.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath
							.errordlg(
									formPral,
									MessageFormat
											.format(
													bundle
															.getString("Entre un valor en el campo Parámetro a (1)."),
													new Object[0]));
				}
				errormsg = false;
				text_a1.requestFocus(true);
				return -1;
			}
			if (!valok[code.a2.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath
							.errordlg(
									formPral,
									MessageFormat
											.format(
													bundle
															.getString("Entre un valor en el campo Parámetro a (2)."),
													new Object[0]));
				}
				errormsg = false;
				text_a2.requestFocus(true);
				return -1;
			}
			if (!valok[code.b1.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath
							.errordlg(
									formPral,
									MessageFormat
											.format(
													bundle
															.getString("Entre un valor en el campo Parámetro b (1)."),
													new Object[0]));
				}
				errormsg = false;
				text_b1.requestFocus(true);
				return -1;
			}
			if (!valok[code.b2.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath
							.errordlg(
									formPral,
									MessageFormat
											.format(
													bundle
															.getString("Entre un valor en el campo Parámetro b (2)."),
													new Object[0]));
				}
				errormsg = false;
				text_b2.requestFocus(true);
				return -1;
			}

			// Calcular media y desviación para la densidad previa.
			s1 = a1 + b1;
			// s1 first holds a1 + b1 and is then overwritten with the deviation, so the mean must
			// be taken before that.
			m1 = a1 / s1;
			// Beta variance is ab/((a+b)²(a+b+1)). With a1=b1=0.1 the sum is 0.2, m1=0.5 and
			// s1=√(0.01/(0.04·1.2)) ≈ 0.456.
			s1 = Math.sqrt((a1 * b1) / (s1 * s1 * (s1 + 1)));

			// The same three steps for population 2, with s2 again holding the sum first.
			s2 = a2 + b2;
			m2 = a2 / s2;
			s2 = Math.sqrt((a2 * b2) / (s2 * s2 * (s2 + 1)));
		} else {
			// Mean and deviation checks run in the order m1, m2, s1, s2, as in
			// createChart4betaTeorica.
			if (!valok[code.m1.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath.errordlg(formPral, MessageFormat.format(bundle
							.getString("Entre un valor en el campo Media (1)."),
							new Object[0]));
				}
				errormsg = false;
				text_m1.requestFocus(true);
				return -1;
			}
			if (!valok[code.m2.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath.errordlg(formPral, MessageFormat.format(bundle
							.getString("Entre un valor en el campo Media (2)."),
							new Object[0]));
				}
				errormsg = false;
				text_m2.requestFocus(true);
				return -1;
			}
			if (!valok[code.s1.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath
							.errordlg(
									formPral,
									MessageFormat
											.format(
													bundle
															.getString("Entre un valor en el campo Desviación (1)."),
													new Object[0]));
				}
				errormsg = false;
				text_s1.requestFocus(true);
				return -1;
			}
			if (!valok[code.s2.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath
							.errordlg(
									formPral,
									MessageFormat
											.format(
													bundle
															.getString("Entre un valor en el campo Desviación (2)."),
													new Object[0]));
				}
				errormsg = false;
				text_s2.requestFocus(true);
				return -1;
			}

			// Calcular parametros de la densidad previa.
			b1 = (m1 * (1 - m1) * (1 - m1)) / (s1 * s1) + m1 - 1;
			// Same inversion as in createChart4betaTeorica, so both give equal a and b for the
			// same mean and deviation.
			if (b1 <= 0) {
				if (!errormsg) {
					errormsg = true;
					JMath
							.errordlg(
									formPral,
									MessageFormat
											.format(
													bundle
															.getString("Los valores de media y desviación (1) entrados hacen b <= 0."),
													new Object[0]));
				}
				errormsg = false;
				return -1;
			}
			// a1 is derived only after b1 passes, so a1 is derived from a positive b1.
			a1 = (b1 * m1) / (1 - m1);

			b2 = (m2 * (1 - m2) * (1 - m2)) / (s2 * s2) + m2 - 1;
			if (b2 <= 0) {
				if (!errormsg) {
					errormsg = true;
					JMath
							.errordlg(
									formPral,
									MessageFormat
											.format(
													bundle
															.getString("Los valores de media y desviación (2) entrados hacen b <= 0."),
													new Object[0]));
				}
				errormsg = false;
				return -1;
			}
			a2 = (b2 * m2) / (1 - m2);
		}

		// Sample checks run in the order e1, total1, the e1 ≤ total1 pair, then the same three for
		// population 2, then nsim.
		if (!valok[code.e1.ordinal()]) {
			if (!errormsg) {
				errormsg = true;
				JMath.errordlg(formPral, MessageFormat.format(bundle
						.getString("Entre un valor en el campo Éxitos (1)."),
						new Object[0]));
			}
			errormsg = false;
			text_e1.requestFocus(true);
			return -1;
		}
		// A total left invalid is caught here even if its successes are valid.
		if (!valok[code.total1.ordinal()]) {
			if (!errormsg) {
				errormsg = true;
				JMath.errordlg(formPral, MessageFormat.format(bundle
						.getString("Entre un valor en el campo Total (1)."),
						new Object[0]));
			}
			errormsg = false;
			text_total1.requestFocus(true);
			return -1;
		}
		// The successes-versus-total pair is checked only here, since the key handlers accept e >
		// total.
		if (total1 < e1) {
			if (!errormsg) {
				errormsg = true;
				JMath
						.errordlg(
								formPral,
								MessageFormat
										.format(
												bundle
														.getString("Total (1) debe ser mayor o igual que el número de éxitos (1)!"),
												new Object[0]));
			}
			errormsg = false;
			return -1;
		}
		// Failures are derived only after that check, so f1 is never negative.
		f1 = total1 - e1;
		// The field is written as plain digits.
		text_f1.setText(f1 + "");

		// Population 2 is checked only after population 1 passes, so f1 may already be updated
		// when this fails.
		if (!valok[code.e2.ordinal()]) {
			if (!errormsg) {
				errormsg = true;
				JMath.errordlg(formPral, MessageFormat.format(bundle
						.getString("Entre un valor en el campo Éxitos (2)."),
						new Object[0]));
			}
			errormsg = false;
			text_e2.requestFocus(true);
			return -1;
		}
		if (!valok[code.total2.ordinal()]) {
			if (!errormsg) {
				errormsg = true;
				JMath.errordlg(formPral, MessageFormat.format(bundle
						.getString("Entre un valor en el campo Total (2)."),
						new Object[0]));
			}
			errormsg = false;
			text_total2.requestFocus(true);
			return -1;
		}
		if (total2 < e2) {
			if (!errormsg) {
				errormsg = true;
				JMath
						.errordlg(
								formPral,
								MessageFormat
										.format(
												bundle
														.getString("Total (2) debe ser mayor o igual que el número de éxitos (2)!"),
												new Object[0]));
			}
			errormsg = false;
			return -1;
		}
		// With e2=4 and total2=10, f2 is 6.
		f2 = total2 - e2;
		text_f2.setText(f2 + "");

		// nsim is checked last, after both populations pass.
		if (!valok[code.nsim.ordinal()]) {
			if (!errormsg) {
				errormsg = true;
				JMath
						.errordlg(
								formPral,
								MessageFormat
										.format(
												bundle
														.getString("El número de simulaciones esta limitado al rango [1;2*1e7]."),
												new Object[0]));
			}
			errormsg = false;
			text_nsim.requestFocus(true);
			return -1;
		}

		// Conjugate update: each population's posterior is Beta(a + successes; b + failures), and
		// nsim values are drawn from each. For a1=6, b1=14, e1=3, total1=10 the draws come from
		// Beta(9;21).
		y1 = JMath.betarnd(a1 + e1, b1 + f1, nsim);
		// y1 and y2 each hold nsim draws, paired by index in the measure calculations.
		y2 = JMath.betarnd(a2 + e2, b2 + f2, nsim);

		// d stays null if no measure button is selected. The reset always selects rbDiferencias.
		double[] d = null;
		String chartname = "";

		if (rbDiferencias.isSelected()) {
			// The derived value depends on the measure: the difference, the quotient or the odds
			// ratio of paired draws from y1 and y2.
			d = JMath.diff(y1, y2);
			// The title names the measure, so the histogram shows which one it summarizes.
			chartname = MessageFormat.format(
					bundle.getString("Histograma de las diferencias"),
					new Object[0]);
		} else if (rbTasas.isSelected()) {
			d = JMath.div(y1, y2);
			chartname = MessageFormat.format(bundle
					.getString("Histograma de las razones de tasas"),
					new Object[0]);
		} else if (rbOddsRatio.isSelected()) {
			d = JMath.oddsratio(y1, y2);
			chartname = MessageFormat.format(bundle
					.getString("Histograma de odds ratio"), new Object[0]);
		}

		// d is sorted ascending before the histogram is built.
		JMath.heapsort(d, "ascend");

		// Plot.histogram places the new chart in panelChart; chart2 reads it back from there to
		// set the title.
		Plot.histogram(panelChart, d, null);
		// chart2 is read from the panel because Plot.histogram puts its chart there without
		// returning it.
		chart2 = panelChart.getChart();
		// The title is set on the chart now on display.
		chart2.setTitle(chartname);

		// y1 and y2 now match the inputs. Every key release in an input field and every prior-mode
		// switch sets fcalcular back to true, so Calcular draws again only after such a change.
		fcalcular = false;

		// Success. presentaResultados continues past this point only when 0 is returned.
		return 0;
	}

	/**
	 * Drives Calcular. It refreshes the draws when they are stale, computes the measure with its
	 * percentiles and cut-point areas, rebuilds both charts, and lets the user accept them in
	 * DialogoRenraLia. Only then does it write the data tables, results and charts through
	 * Presentador and hide the dialog.
	 */
	private void presentaResultados() {
		// Changing the measure radio buttons does not set fcalcular. A new measure therefore
		// reuses the same draws, and only the derived values d below are recomputed.
		if (fcalcular) {
			// A failed check returns −1. The message has already been shown and nothing is
			// written.
			int state = botonGenerarActionPerformed();
			if (state == -1) {
				return;
			}
		}

		// d is rebuilt even right after Generar has plotted it, and this second histogram replaces
		// the first.
		double[] d = null;
		String chartname = "";

		// strmed gathers the measure's label for the header line of the output.
		String strmed = MessageFormat.format(bundle
				.getString("Tipo de medición:"), new Object[0])
				+ " ";

		// The same measure dispatch as in botonGenerarActionPerformed, plus the label for the
		// output text.
		if (rbDiferencias.isSelected()) {
			// The same three branches as in Generar, plus the text for strmed.
			d = JMath.diff(y1, y2);
			chartname = MessageFormat.format(
					bundle.getString("Histograma de las diferencias"),
					new Object[0]);
			strmed += MessageFormat.format(bundle
					.getString("Diferencia entre proporciones"), new Object[0]);
		} else if (rbTasas.isSelected()) {
			d = JMath.div(y1, y2);
			chartname = MessageFormat.format(bundle
					.getString("Histograma de las razones de tasas"),
					new Object[0]);
			strmed += MessageFormat.format(bundle.getString("Razón de tasas"),
					new Object[0]);
		} else if (rbOddsRatio.isSelected()) {
			d = JMath.oddsratio(y1, y2);
			chartname = MessageFormat.format(bundle
					.getString("Histograma de odds ratio"), new Object[0]);
			strmed += MessageFormat.format(bundle.getString("Odds ratio"),
					new Object[0]);
		}

		// d is sorted again, since it was rebuilt from y1 and y2 above.
		JMath.heapsort(d, "ascend");

		// The histogram shown now is the one passed to the editor as chart 1.
		Plot.histogram(panelChart, d, null);
		chart2 = panelChart.getChart();
		// Retitled with the measure name, as in Generar.
		chart2.setTitle(chartname);

		// zval[i] is the sample value at the probability area[i], one entry per probability.
		zval = JMath.prctile(d, area, true);

		// Without cut points area_user keeps its earlier contents and is not printed.
		if (ncut > 0) {
			// Only the first ncut entries of cutvals are meaningful; the array has spare room
			// beyond them.
			double[] tmp = new double[ncut];
			for (int i = 0; i < ncut; i++) {
				tmp[i] = cutvals[i];
			}
			// area_user[i] is paired with cutvals[i] when the table is printed.
			area_user = JMath.prctileInv(d, tmp, true);
		}

		// Rebuilds the prior chart so the output shows the priors the draws came from. In mean and
		// deviation mode this also recomputes a and b.
		createChart4betaTeorica();
		// chart now holds the prior densities, built from the same a and b that fed the draws.
		XYPlot plot = (XYPlot) chart.getPlot();
		// Replacing the renderer drops the series colours set in createChart4betaTeorica, so they
		// are set again on the new one.
		XYCurveRenderer render = new XYCurveRenderer();
		render.setBaseShapesVisible(false);
		// The new renderer replaces the one ChartFactory created, and the colours are set on it
		// right below.
		plot.setRenderer(render);

		// Same colours as in createChart4betaTeorica, by the same series indices.
		plot.getRenderer().setSeriesPaint(0, new Color(0, 0, 255));
		plot.getRenderer().setSeriesPaint(1, new Color(128, 0, 0));

		// The order of this array fixes the indices used later: 0 is the prior chart and 1 the
		// histogram.
		DialogoRenraLia editor = new DialogoRenraLia(this, true,
				450, 350, new JFreeChart[] { chart, chart2 });
		// The returned flag tells whether the user accepted the charts. Only then are images read
		// back.
		boolean graficosAceptados = editor.mostrarOEditarGraficos();
		// If the editor is cancelled, nothing is written to the output and the dialog stays
		// visible.
		if (graficosAceptados && editor.getImagenes() != null) {
			// Kept in fields; the reset sets them to null.
			graficos = editor.getImagenes();
			cartas = editor.getCartas();

			// Output goes through a Presentador built on the main form.
			Presentador presentadora = new Presentador(formPral);
			presentadora.insertaSalto();
			presentadora.insertaSalto();

			presentadora.setMetodo("telnoRia");
			presentadora.presentaTitulo(titulo);

			// Three fixed decimals for parameters, moments, points, areas and percentiles.
			NumberFormat f4d = NumberFormat.getNumberInstance();
			f4d.setMaximumFractionDigits(3);
			f4d.setMinimumFractionDigits(3);
			// Counts are printed with up to three decimals and no trailing zeros, so whole numbers
			// show as integers.
			NumberFormat f40d = NumberFormat.getNumberInstance();
			f40d.setMaximumFractionDigits(3);
			f40d.setMinimumFractionDigits(0);
			// The data section opens with its heading, then the measure line.
			presentadora.insertaCadena(MessageFormat.format(
					bundle.getString("Datos"), new Object[0])
					+ ":" + "\n\n", "Tahoma", 12, Color.BLACK, true, false,
					false);
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.insertaCadena(strmed, "Tahoma", 12, Color.BLACK,
					false, false, false);
			presentadora.insertaSalto();
			presentadora.insertaSalto();

			// First table: a header row plus three rows (successes, failures, total), with columns
			// 150, 100 and 100 wide.
			String[] cbs = new String[3];
			cbs[0] = MessageFormat.format(bundle.getString("Datos muestrales"),
					new Object[0]);
			cbs[1] = MessageFormat.format(bundle.getString("Población 1"),
					new Object[0]);
			cbs[2] = MessageFormat.format(bundle.getString("Población 2"),
					new Object[0]);
			String strTabla[][] = new String[3][3];
			strTabla[0][0] = MessageFormat.format(bundle.getString("Éxitos"),
					new Object[0]);
			// e1, f1 and the totals are the values of the last successful Generar. Any change to a
			// count sets fcalcular, which forces Generar to run again first.
			strTabla[0][1] = f40d.format(e1);
			strTabla[0][2] = f40d.format(e2);
			strTabla[1][0] = MessageFormat.format(bundle.getString("Fracasos"),
					new Object[0]);
			strTabla[1][1] = f40d.format(f1);
			strTabla[1][2] = f40d.format(f2);
			strTabla[2][0] = MessageFormat.format(bundle.getString("Total"),
					new Object[0]);
			strTabla[2][1] = f40d.format(total1);
			strTabla[2][2] = f40d.format(total2);
			presentadora.construyeCabecerasResultados(cbs, new int[] { 150,
					100, 100 });
			presentadora.construyeValoresResultados(strTabla, new int[] { 150,
					100, 100 });
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.presentaResultados();
			presentadora.insertaSalto();
			presentadora.insertaSalto();

			// Second table: a, b, mean and deviation for each population. All four are filled in
			// either mode.
			cbs = new String[3];
			cbs[0] = MessageFormat.format(bundle.getString("Datos a priori"),
					new Object[0]);
			cbs[1] = MessageFormat.format(bundle.getString("Población 1"),
					new Object[0]);
			cbs[2] = MessageFormat.format(bundle.getString("Población 2"),
					new Object[0]);
			strTabla = new String[4][3];
			strTabla[0][0] = MessageFormat.format(bundle.getString("Parámetro a"),
					new Object[0]);
			// Prior parameters and moments use a fixed three decimals.
			strTabla[0][1] = f4d.format(a1);
			// In direct mode these are the typed values; otherwise they are the ones derived from
			// the mean and deviation.
			strTabla[0][2] = f4d.format(a2);
			strTabla[1][0] = MessageFormat.format(bundle.getString("Parámetro b"),
					new Object[0]);
			strTabla[1][1] = f4d.format(b1);
			strTabla[1][2] = f4d.format(b2);
			strTabla[2][0] = MessageFormat.format(bundle.getString("Media"),
					new Object[0]);
			strTabla[2][1] = f4d.format(m1);
			strTabla[2][2] = f4d.format(m2);
			strTabla[3][0] = MessageFormat.format(bundle.getString("Desviación estándar"),
					new Object[0]);
			strTabla[3][1] = f4d.format(s1);
			strTabla[3][2] = f4d.format(s2);
			presentadora.construyeCabecerasResultados(cbs, new int[] { 150,
					100, 100 });
			presentadora.construyeValoresResultados(strTabla, new int[] { 150,
					100, 100 });
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.presentaResultados();
			presentadora.insertaSalto();
			presentadora.insertaSalto();

			// Results heading, then the optional cut-point table and the percentile table.
			presentadora.insertaCadena(MessageFormat.format(bundle
					.getString("Resultados"), new Object[0])
					+ ":" + "\n\n", "Tahoma", 12, Color.BLACK, true, false,
					false);
			// tmp is reused as the column widths of both tables below.
			int[] tmp = null;
			if (ncut > 0) {
				presentadora.insertaCadena("                  ", "Tahoma", 12,
						Color.BLACK, false, false, false);
				presentadora.insertaCadena(MessageFormat.format(
						bundle.getString("Área a la izquierda de los puntos seleccionados"),new Object[0]), "Tahoma", 12,
						Color.BLACK, false, false, false);
				presentadora.insertaSalto();
				presentadora.insertaSalto();
				cbs = new String[2];
				cbs[0] = MessageFormat
						.format(bundle.getString("Punto"), new Object[0]);
				cbs[1] = MessageFormat
						.format(bundle.getString("Área"), new Object[0]);
				// One row per cut point, paired with the area computed for it.
				strTabla = new String[ncut][2];
				// cutvals is ascending, so the rows are listed from the smallest point up.
				for (int it = 0; it < ncut; it++) {
					strTabla[it][0] = f4d.format(cutvals[it]);
					// Areas are printed with three fixed decimals.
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
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.insertaCadena(MessageFormat.format(
					bundle.getString("Percentiles relevantes"), new Object[0]),
					"Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaSalto();
			presentadora.insertaSalto();
			// One column per probability in area, with the matching zval below it.
			cbs = new String[area.length];
			for (int i = 0; i < area.length; i++) {
				cbs[i] = f4d.format(area[i]);
			}
			// A single row holds the nine percentile values.
			strTabla = new String[1][area.length];
			for (int j = 0; j < area.length; j++) {
				strTabla[0][j] = f4d.format(zval[j]);
			}
			// Each of the nine columns is 75 wide.
			tmp = new int[area.length];
			for (int i = 0; i < area.length; i++) {
				tmp[i] = 75;
			}
			// Headers are the probabilities and the row holds the matching values, so 0.500 heads
			// the median.
			presentadora.construyeCabecerasResultados(cbs, tmp);
			presentadora.construyeValoresResultados(strTabla, tmp);
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.presentaResultados();
			presentadora.insertaSalto();
			presentadora.insertaSalto();
			// The charts section follows the percentiles.
			presentadora.insertaCadena(MessageFormat
					.format(bundle.getString("Gráficos"), new Object[0])
					+ ":" + "\n\n", "Tahoma", 12, Color.BLACK, true, false,
					false);
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			// Image 0 is the prior chart.
			presentadora.presentaGrafico(graficos.get(0), cartas.get(0));
			presentadora.insertaSalto();
			presentadora.insertaSalto();

			// tipo defaults to the difference label and is replaced for the two ratio measures,
			// matching strmed.
			String tipo = MessageFormat.format(bundle
					.getString("las diferencias"), new Object[0]);
			if (rbTasas.isSelected()) {
				tipo = MessageFormat.format(bundle
						.getString("la razón de tasas"), new Object[0]);
			} else if (rbOddsRatio.isSelected()) {
				tipo = MessageFormat.format(bundle.getString("odds ratio"),
						new Object[0]);
			}
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.insertaCadena(MessageFormat.format(bundle
					.getString("Distribución empírica a posteriori de"),
					new Object[0])
					+ " " + tipo, "Tahoma", 12, Color.BLACK, false, false,
					false);
			presentadora.insertaSalto();
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			// nsim is the count behind the draws shown, since any edit of it forces a new Generar
			// before output.
			presentadora.insertaCadena(MessageFormat.format(
					bundle.getString("Número de simulaciones:"), new Object[0])
					+ " " + f40d.format(nsim), "Tahoma", 12, Color.BLACK, false, false,
					false);
			presentadora.insertaSalto();
			presentadora.insertaSalto();
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			// Image 1 is the histogram of the posterior measure.
			presentadora.presentaGrafico(graficos.get(1), cartas.get(1));
			// The two line breaks separate this output from whatever comes next.
			presentadora.insertaSalto();
			presentadora.insertaSalto();

			// After the results are written, the dialog hides itself and registers in the window
			// menu and the module list.
			this.botonOcultarActionPerformed();
		}
	}

	/**
	 * Number of cut points in use at the start of cutvals.
	 */
	private int ncut = 0;

	/**
	 * Field codes whose ordinals index compArray, defValues, errMsg and valok. There are fourteen
	 * constants; the failures have none because they are never typed.
	 */
	private enum code {
		a1, a2, b1, b2, m1, m2, s1, s2, e1, e2, total1, total2, xcut, nsim
	};

	/**
	 * True only while an error dialog is open. Every check sets it back to false once the dialog
	 * returns.
	 */
	private boolean errormsg = false;
	/**
	 * One flag per code constant, true while the field's last input passed its checks.
	 */
	private boolean[] valok = new boolean[code.values().length];
	/**
	 * Typed fields in code order; the constructor builds the array once.
	 */
	private JFormattedTextField[] compArray;
	/**
	 * One default per field in code order, each boxed as a Double or an Integer.
	 */
	private Object[] defValues;
	/**
	 * Focus-loss messages in code order, one per field.
	 */
	private String[] errMsg;
	/**
	 * Prior parameters and moments of each population. In direct mode a and b are typed and m and
	 * s are derived by Generar; in the other mode it is the reverse.
	 */
	private double a1, a2, b1, b2, m1, s1, m2, s2;
	/**
	 * Sample counts of each population. f1 and f2 are total minus successes, written by Generar
	 * after the pair check.
	 */
	private int e1, e2, f1, f2, total1, total2, nsim;
	/**
	 * Probabilities of the nine percentiles reported under "Percentiles relevantes".
	 */
	private double[] area = { 0.025, 0.05, 0.1, 0.25, 0.5, 0.75, 0.9, 0.95,
			0.975 };
	/**
	 * zval holds the values at the probabilities in area, and area_user the areas for the cut
	 * points. cutvals holds the sorted cut points, of which only the first ncut are in use.
	 */
	private double[] zval, area_user, cutvals;
	/**
	 * Posterior draws for populations 1 and 2, nsim values each.
	 */
	private double[] y1, y2;
	/**
	 * fcalcular is true when y1 and y2 no longer match the inputs and must be drawn again.
	 */
	private boolean firstEdition, fcalcular;

}
