/*
 * Builds the Swing dialog for decomposing the change in life expectancy between two periods, and
 * passes every user event to a DescomposicionCambioEVController. The constructor sets the title,
 * builds and lays out all widgets in initComponents, then creates the controller, which is handed
 * the finished form, and only then centres the packed window on its parent. Until the controller
 * exists, the handlers that would reach it do nothing, so events raised while widgets are being
 * configured are dropped. Most widget fields are package-private, so the controller, which sits in
 * this same package, can reach them as well as the getters.
 */
package dranevik.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import dranevik.interfaz.DranevikPlugin;
import dranevik.peldetro.DranevikBundle;

import caltaBex.formularios.PluginController;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Frame;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;

/**
 * Formulario de la descomposición del cambio de la esperanza de vida entre dos periodos (Arriaga
 * o Pollard). Solo construye y coloca los componentes; cada acción del usuario pasa a su
 * DescomposicionCambioEVController, creado en el constructor.
 */
public class DescomposicionCambioEVForm extends DialogosEVForm {

	/**
	 * Null from object creation until the constructor assigns it after initComponents. The
	 * handlers check it so that an event fired while widgets are being configured never calls into
	 * a controller that does not exist yet.
	 */
	private DescomposicionCambioEVController controlador;
	
	/**
	 * Loaded once when the class is initialised and shared by every instance. initComponents looks
	 * up most captions and border titles in it by key. A key missing from it makes getString throw
	 * MissingResourceException, which aborts construction of the dialog.
	 */
	public static ResourceBundle bundle = DranevikBundle.getBundle();	

	/**
	 * Package-private widgets can be reached by other classes in this package, such as the
	 * controller. The private ones serve only for layout inside this form.
	 */
	JButton botonCalcular;
	JButton botonCerrar;
	JButton botonLimpiar;
	JButton botonOcultar;
	private ButtonGroup buttonGroup1;
	JButton jButDefTablaDatos;
	JButton jButtonAbrirDatos1;
	JButton jButtonAbrirDatos2;
	JButton jButtonAbrirDatos3;
	JButton jButtonDefinirCausas;
	JButton jButtonDefinirEdades;
	JCheckBox jCheckAgruparPorCausas;
	JCheckBox jCheckAgruparPorEdad;
	JCheckBox jCheckFichero;
	JCheckBox jCheckPantalla;
	JFormattedTextField jFTFLimiteInferiorW;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabelAbrirDatos;
	private JLabel jLabelAbrirDatos1;
	private JLabel jLabelAbrirDatos2;
	private JLabel jLabelK;
	JLabel jLabelW;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel5;
	private JPanel jPanelEntradaAutomatica;
	private JPanel jPanelPresentacion;
	/**
	 * Public, yet never placed in this dialog's own layout. It is built with a fixed size and
	 * handed out through getJPanelTabla.
	 */
	public JPanel jPanelTabla;
	JRadioButton jRBArriaga;
	JRadioButton jRBPollard;
	JSpinner jSpinnerK;
	/**
	 * Not attached to this dialog either. getPluginMenu returns it, and choosing it runs the
	 * controller's menuVistaActionPerformed.
	 */
	JMenuItem menuVista;

	public DescomposicionCambioEVForm(Frame padre, boolean modal) {
		super(padre, modal);

		// Must come before initComponents, which uses titulo for the window title and for the menu
		// item's text and name. Set any later, those would keep whatever value titulo held before.
		titulo = DranevikPlugin.tituloDescomposicionCambioEV;

		initComponents();

		// Created only after initComponents, because the controller receives this form with all
		// widgets already built. The null checks in the handlers cover the time before this
		// assignment.
		controlador = new DescomposicionCambioEVController(this,padre);
		// Called once here, and again from both method radio buttons' item handlers, so it is
		// recomputed whenever the method selection changes.
		controlador.setPluginTransversalPolicy();
		
		// This is the argument-less overload, distinct from the one the Limpiar button's listener
		// calls with an event. It runs once, so the controller acts on the freshly built widgets
		// before the dialog is shown.
		this.controlador.botonLimpiarActionPerformed();

		// Centring comes last because it needs the final window size, which the pack at the end of
		// initComponents has fixed.
		ColocarVentana colocarVentana = new ColocarVentana();
		colocarVentana.centrada(this,padre);

	}

	/**
	 * Returns a menu item that this dialog never adds anywhere itself, so a caller can place it in
	 * a menu. Its action is already wired to the controller.
	 */
	public JMenuItem getPluginMenu() {
		return menuVista;
	}

	/**
	 * The four command buttons are returned as the live widgets, so changes made through these
	 * references act directly on this dialog.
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
	 * These overrides supply the widgets declared by DialogosEVForm, so code typed against
	 * the parent can reach them without knowing this layout.
	 */
	@Override
	public JCheckBox getJCheckAgruparPorCausas() {
		return jCheckAgruparPorCausas;
	}

	@Override
	public JCheckBox getJCheckAgruparPorEdad() {
		return jCheckAgruparPorEdad;
	}

	@Override
	public JPanel getJPanelTabla() {
		return jPanelTabla;
	}

	@Override
	public JSpinner getJSpinnerK() {
		return jSpinnerK;
	}

	@Override
	public JButton getJButtonDefinirEdades() {
		return jButtonDefinirEdades;
	}

	@Override
	public JButton getJButtonDefinirCausas() {
		return jButtonDefinirCausas;
	}

	@Override
	public JFormattedTextField getJFTFLimiteInferiorW() {
		return jFTFLimiteInferiorW;
	}

	@Override
	public JButton getjButDefTablaDatos() {
		return jButDefTablaDatos;
	}
	
	
	/**
	 * Creates every component first. Each panel's widgets are then configured and their listeners
	 * attached, followed by that panel's GroupLayout, innermost panels first. The content pane and
	 * pack come last. Each listener only calls a private handler further down.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed"
	// desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		// Every component exists before any configuration, so each layout can refer to widgets
		// that belong to other panels.
		jPanelTabla = new javax.swing.JPanel();
		menuVista = new javax.swing.JMenuItem();
		buttonGroup1 = new javax.swing.ButtonGroup();
		botonOcultar = new javax.swing.JButton();
		botonCerrar = new javax.swing.JButton();
		botonLimpiar = new javax.swing.JButton();
		botonCalcular = new javax.swing.JButton();
		jPanel2 = new javax.swing.JPanel();
		jPanelPresentacion = new javax.swing.JPanel();
		jCheckPantalla = new javax.swing.JCheckBox();
		jCheckFichero = new javax.swing.JCheckBox();
		jPanel3 = new javax.swing.JPanel();
		jRBArriaga = new javax.swing.JRadioButton();
		jRBPollard = new javax.swing.JRadioButton();
		jCheckAgruparPorEdad = new javax.swing.JCheckBox();
		jCheckAgruparPorCausas = new javax.swing.JCheckBox();
		jButtonDefinirEdades = new javax.swing.JButton();
		jButtonDefinirCausas = new javax.swing.JButton();
		jLabel4 = new javax.swing.JLabel();
		jLabel5 = new javax.swing.JLabel();
		jPanel5 = new javax.swing.JPanel();
		jPanel1 = new javax.swing.JPanel();
		jLabelK = new javax.swing.JLabel();
		jSpinnerK = new javax.swing.JSpinner();
		jLabelW = new javax.swing.JLabel();
		// The Formateador formatter is fixed here at construction. It governs which text the field
		// accepts and how its value is displayed.
		jFTFLimiteInferiorW = new javax.swing.JFormattedTextField(Formateador.formatoEnteros3);
		jPanelEntradaAutomatica = new javax.swing.JPanel();
		jLabelAbrirDatos = new javax.swing.JLabel();
		jButtonAbrirDatos1 = new javax.swing.JButton();
		jLabelAbrirDatos1 = new javax.swing.JLabel();
		jButtonAbrirDatos2 = new javax.swing.JButton();
		jLabelAbrirDatos2 = new javax.swing.JLabel();
		jButtonAbrirDatos3 = new javax.swing.JButton();
		jLabel3 = new javax.swing.JLabel();
		jButDefTablaDatos = new javax.swing.JButton();

		// Minimum, preferred and maximum sizes are all 545 by 195, so whatever layout later holds
		// this panel can neither stretch nor shrink it.
		jPanelTabla.setMaximumSize(new java.awt.Dimension(545, 195));
		jPanelTabla.setMinimumSize(new java.awt.Dimension(545, 195));
		jPanelTabla.setPreferredSize(new java.awt.Dimension(545, 195));
		// With false, moving focus onto this panel does not first run the input verifier of the
		// component that currently owns focus.
		jPanelTabla.setVerifyInputWhenFocusTarget(false);
		// BorderLayout lets a single component added later fill the whole fixed area.
		jPanelTabla.setLayout(new java.awt.BorderLayout());

		menuVista.setText(titulo);
		menuVista.setName(titulo);
		menuVista.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(
					java.awt.event.ActionEvent evt) {
				menuVistaActionPerformed(evt);
			}
		});

		// Closing the window disposes it rather than hiding it. The Ocultar button is a separate
		// route, which goes to the controller's botonReducirActionPerformed.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(titulo);

		// If the icon is absent from the classpath, getResource returns null and the ImageIcon
		// constructor throws NullPointerException, so the dialog cannot be built. The same holds
		// for the three open-button icons.
		setIconImage(new javax.swing.ImageIcon(getClass().getResource(
		"/dranevik/recursos/iconos/icono14x142.jpg")).getImage());
		// Not resizable, so the window keeps the preferred size that pack computes from the
		// layouts.
		setResizable(false);

	// Command captions come from the bundle. Their action listeners forward to private handlers
	// below.
	botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text"));
 
	botonOcultar.addActionListener(new java.awt.event.ActionListener() {
	public void actionPerformed(
			java.awt.event.ActionEvent evt) {
		botonOcultarActionPerformed(evt);
	}
	});

	botonCerrar.setText(bundle.getString("LabelBotonCerrar.Text"));
	botonCerrar.addActionListener(new java.awt.event.ActionListener() {
	public void actionPerformed(
			java.awt.event.ActionEvent evt) {
		botonCerrarActionPerformed(evt);
	}
	});
	// Key presses on Cerrar, Limpiar, Calcular and the other push buttons all reach the same
	// static botonKeyPressed of the controller.
	botonCerrar.addKeyListener(new java.awt.event.KeyAdapter() {
	public void keyPressed(java.awt.event.KeyEvent evt) {
	 botonCerrarKeyPressed(evt);
	}
	});

	botonLimpiar.setText(bundle.getString("LabelBotonLimpiar.Text"));
	botonLimpiar.addActionListener(new java.awt.event.ActionListener() {
	public void actionPerformed(
			java.awt.event.ActionEvent evt) {
		botonLimpiarActionPerformed(evt);
	}
	});
	botonLimpiar.addKeyListener(new java.awt.event.KeyAdapter() {
	public void keyPressed(java.awt.event.KeyEvent evt) {
		botonLimpiarKeyPressed(evt);
	}
	});

	botonCalcular.setText(bundle.getString("LabelBotonCalcular.Text"));
	botonCalcular.setToolTipText("");
	botonCalcular.addActionListener(new java.awt.event.ActionListener() {
	public void actionPerformed(
			java.awt.event.ActionEvent evt) {
		botonCalcularActionPerformed(evt);
	}
	});
	botonCalcular.addKeyListener(new java.awt.event.KeyAdapter() {
	public void keyPressed(java.awt.event.KeyEvent evt) {
	 botonCalcularKeyPressed(evt);
	}
	});

	// Titled borders use SansSerif 12 in style 1, bold, while the widgets inside use style 0,
	// plain.
	jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderDatos.Text"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12)));

	jPanelPresentacion.setBorder(javax.swing.BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderPresentarResultados.Text"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12)));

	jCheckPantalla.setFont(new java.awt.Font("SansSerif", 0, 12));
	// Screen output starts selected and file output starts unselected. Both states are set before
	// their item listeners are added, so neither triggers a handler at build time.
	jCheckPantalla.setSelected(true);
	jCheckPantalla.setText(bundle.getString("LabelEnPantalla.Text"));
	jCheckPantalla.addItemListener(new java.awt.event.ItemListener() {
	public void itemStateChanged(java.awt.event.ItemEvent evt) {
	 jCheckPantallaItemStateChanged(evt);
	}
	});

	jCheckFichero.setFont(new java.awt.Font("SansSerif", 0, 12));
	jCheckFichero.setText(bundle.getString("LabelEnFichero.Text"));
	jCheckFichero.addItemListener(new java.awt.event.ItemListener() {
	public void itemStateChanged(java.awt.event.ItemEvent evt) {
	 jCheckFicheroItemStateChanged(evt);
	}
	});

	GroupLayout jPanelPresentacionLayout = new GroupLayout(jPanelPresentacion);
	jPanelPresentacion.setLayout(jPanelPresentacionLayout);
	// The two check boxes sit toward the right: 74 pixels apart, with 153 after the second. The
	// leading gap, at least 145, absorbs any extra width.
	jPanelPresentacionLayout.setHorizontalGroup(
			jPanelPresentacionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, jPanelPresentacionLayout.createSequentialGroup()
					.addContainerGap(145, Short.MAX_VALUE)
					.addComponent(jCheckPantalla)
					.addGap(74, 74, 74)
					.addComponent(jCheckFichero)
					.addGap(153, 153, 153))
	);
	// Both boxes share one baseline. The trailing gap can grow, which keeps them at the top of the
	// panel.
	jPanelPresentacionLayout.setVerticalGroup(
			jPanelPresentacionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanelPresentacionLayout.createSequentialGroup()
					.addGroup(jPanelPresentacionLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(jCheckFichero)
							.addComponent(jCheckPantalla))
							.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	);

	jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderMetodo.Text"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12)));

	// Joining the group before setSelected means the group records Arriaga as its selected member.
	buttonGroup1.add(jRBArriaga);
	jRBArriaga.setFont(new java.awt.Font("SansSerif", 0, 12));
	// Arriaga is the default, selected before its listener exists. buttonGroup1 keeps exactly one
	// of the two methods selected at any time.
	jRBArriaga.setSelected(true);
	jRBArriaga.setText("Arriaga");
	jRBArriaga.addItemListener(new java.awt.event.ItemListener() {
	public void itemStateChanged(java.awt.event.ItemEvent evt) {
	 jRBArriagaItemStateChanged(evt);
	}
	});
	jRBArriaga.addKeyListener(new java.awt.event.KeyAdapter() {
	public void keyPressed(java.awt.event.KeyEvent evt) {
		jRBArriagaKeyPressed(evt);
	}
	});

	buttonGroup1.add(jRBPollard);
	jRBPollard.setFont(new java.awt.Font("SansSerif", 0, 12));
	jRBPollard.setText("Pollard");
	jRBPollard.addItemListener(new java.awt.event.ItemListener() {
	public void itemStateChanged(java.awt.event.ItemEvent evt) {
	 jRBPollardItemStateChanged(evt);
	}
	});
	jRBPollard.addKeyListener(new java.awt.event.KeyAdapter() {
	public void keyPressed(java.awt.event.KeyEvent evt) {
		jRBPollardKeyPressed(evt);
	}
	});

	GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
	jPanel3.setLayout(jPanel3Layout);
	// Both radio buttons share one left edge and stack vertically, with an unrelated-size gap
	// between them.
	jPanel3Layout.setHorizontalGroup(
			jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel3Layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(jRBArriaga)
							.addComponent(jRBPollard))
							.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	);
	jPanel3Layout.setVerticalGroup(
			jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel3Layout.createSequentialGroup()
					.addComponent(jRBArriaga)
					.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					.addComponent(jRBPollard)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	);

	// These two check boxes carry no text. jLabel4 and jLabel5 beside them hold the captions, so
	// clicking a caption does not toggle its box.
	jCheckAgruparPorEdad.setFont(new java.awt.Font("SansSerif", 0, 12));
	jCheckAgruparPorEdad.addItemListener(new java.awt.event.ItemListener() {
	public void itemStateChanged(java.awt.event.ItemEvent evt) {
	 jCheckAgruparPorEdadItemStateChanged(evt);
	}
	});

	jCheckAgruparPorCausas.setFont(new java.awt.Font("SansSerif", 0, 12));
	jCheckAgruparPorCausas.addItemListener(new java.awt.event.ItemListener() {
	public void itemStateChanged(java.awt.event.ItemEvent evt) {
	 jCheckAgruparPorCausasItemStateChanged(evt);
	}
	});

	// The same bundle key captions all three Definir buttons: for ages, for causes and for the
	// data table.
	jButtonDefinirEdades.setText(bundle.getString("LabelBotonDefinir.Text"));
	jButtonDefinirEdades.addActionListener(new java.awt.event.ActionListener() {
	public void actionPerformed(java.awt.event.ActionEvent evt) {
	 jButtonDefinirEdadesActionPerformed(evt);
	}
	});
	jButtonDefinirEdades.addKeyListener(new java.awt.event.KeyAdapter() {
	public void keyPressed(java.awt.event.KeyEvent evt) {
		jButtonDefinirEdadesKeyPressed(evt);
	}
	});

	jButtonDefinirCausas.setText(bundle.getString("LabelBotonDefinir.Text"));
	jButtonDefinirCausas.addActionListener(new java.awt.event.ActionListener() {
	public void actionPerformed(java.awt.event.ActionEvent evt) {
	 jButtonDefinirCausasActionPerformed(evt);
	}
	});
	jButtonDefinirCausas.addKeyListener(new java.awt.event.KeyAdapter() {
	public void keyPressed(java.awt.event.KeyEvent evt) {
		jButtonDefinirCausasKeyPressed(evt);
	}
	});

	jLabel4.setFont(new java.awt.Font("SansSerif", 0, 12));
	jLabel4.setText(bundle.getString("LabelAgruparResultadosPorEdad.Text"));

	jLabel5.setFont(new java.awt.Font("SansSerif", 0, 12));
	jLabel5.setText(bundle.getString("LabelAgruparResultadosPorCausas.Text"));

	GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
	jPanel2.setLayout(jPanel2Layout);
	// Horizontally, jPanel3 takes the left side, and the age and cause rows share the column to
	// its right. Each row is a box, a caption that may stretch, and a Definir button fixed at 75
	// pixels. jPanelPresentacion spans the full width.
	jPanel2Layout.setHorizontalGroup(
			jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel2Layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(jPanelPresentacion, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addGroup(jPanel2Layout.createSequentialGroup()
									.addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
													.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
													.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
															.addGroup(jPanel2Layout.createSequentialGroup()
																	.addComponent(jCheckAgruparPorCausas)
																	.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
																	.addComponent(jLabel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																	.addGap(18, 18, 18)
																	.addComponent(jButtonDefinirCausas, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE))
																	.addGroup(jPanel2Layout.createSequentialGroup()
																			.addComponent(jCheckAgruparPorEdad)
																			.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
																			.addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, 193, Short.MAX_VALUE)
																			.addGap(18, 18, 18)
																			.addComponent(jButtonDefinirEdades, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)))))
					.addContainerGap())
	);
	// Vertically, the age row starts at the top beside jPanel3. The cause row comes only after the
	// taller of those two, followed by the presentation panel.
	jPanel2Layout.setVerticalGroup(
			jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel2Layout.createSequentialGroup()
					.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addGroup(jPanel2Layout.createSequentialGroup()
									.addContainerGap()
									.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
											.addComponent(jCheckAgruparPorEdad)
											.addComponent(jLabel4)
											.addComponent(jButtonDefinirEdades)))
											.addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
											.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
											.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
													.addComponent(jLabel5)
													.addComponent(jButtonDefinirCausas)
													.addComponent(jCheckAgruparPorCausas))
															.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 7, Short.MAX_VALUE)
															.addComponent(jPanelPresentacion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
															.addContainerGap())
	);

	// The border title is empty, so jPanel5 only frames the two input panels and the data-table
	// row.
	jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

	jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, bundle.getString("TituloBordeEntradaManual.Text"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12)));

	jLabelK.setFont(new java.awt.Font("SansSerif", 0, 12));
	jLabelK.setText(bundle.getString("LabelNumeroCausas.Text") + ":");

	jSpinnerK.setFont(new java.awt.Font("SansSerif", 0, 12));
	// Initial value 2, minimum 2, maximum 750, step 1. The arrows stop at those bounds, and a
	// value typed outside them is not accepted by the model.
	jSpinnerK.setModel(new javax.swing.SpinnerNumberModel(2, 2, 750, 1));
	// Besides this change listener, the focus listener just below goes on the text field inside
	// the spinner's editor, because that field, not the spinner, receives keyboard focus. It must
	// come after setModel, which replaces the automatically created editor and with it that field.
	jSpinnerK.addChangeListener(new javax.swing.event.ChangeListener() {
	public void stateChanged(javax.swing.event.ChangeEvent evt) {
	 jSpinnerKStateChanged(evt);
	}
	});
	((JSpinner.DefaultEditor) jSpinnerK.getEditor()).getTextField().addFocusListener(new java.awt.event.FocusAdapter() {
	public void focusGained(java.awt.event.FocusEvent evt) {
	 jSpinnerKFocusGained(evt);
	}
	public void focusLost(java.awt.event.FocusEvent evt) {
	 jSpinnerKFocusLost(evt);
	}
	});

	jLabelW.setFont(new java.awt.Font("SansSerif", 0, 12));
	jLabelW.setText(bundle.getString("LabelIntervalorFinalAbierto.Text") + ":");

	// The field is right-aligned. Its initial value of 85 is stored as a Long and set before any
	// listener exists, so no property change reaches the controller at build time.
	jFTFLimiteInferiorW.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
	jFTFLimiteInferiorW.setFont(new java.awt.Font("SansSerif", 0, 12));
	jFTFLimiteInferiorW.setValue(85L);
	jFTFLimiteInferiorW.addFocusListener(new java.awt.event.FocusAdapter() {
	public void focusGained(java.awt.event.FocusEvent evt) {
	 jFTFLimiteInferiorWFocusGained(evt);
	}
	public void focusLost(java.awt.event.FocusEvent evt) {
	 jFTFLimiteInferiorWFocusLost(evt);
	}
	});
	// Registered without a property name, so this listener hears every bound property change of
	// the field, not only its value. The controller handler receives them all.
	jFTFLimiteInferiorW.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
	public void propertyChange(java.beans.PropertyChangeEvent evt) {
	 jFTFLimiteInferiorWPropertyChange(evt);
	}
	});
	// keyTyped, rather than keyPressed, carries the character actually entered, which is what the
	// static PluginController helper is given.
	jFTFLimiteInferiorW.addKeyListener(new java.awt.event.KeyAdapter() {
	public void keyTyped(java.awt.event.KeyEvent evt) {
		jFTFLimiteInferiorWKeyTyped(evt);
	}
	});

	GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
	jPanel1.setLayout(jPanel1Layout);
	// The causes-count and open-interval labels lead into one column holding the spinner and the
	// field. The field prefers 56 pixels of width, and the spinner aligns to the column's right
	// edge.
	jPanel1Layout.setHorizontalGroup(
			jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel1Layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addGroup(jPanel1Layout.createSequentialGroup()
									.addComponent(jLabelK, GroupLayout.DEFAULT_SIZE, 165, Short.MAX_VALUE)
									.addGap(2, 2, 2))
									.addGroup(jPanel1Layout.createSequentialGroup()
											.addComponent(jLabelW)
											.addGap(63, 63, 63)))
											.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
													.addComponent(jFTFLimiteInferiorW, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE)
													.addComponent(jSpinnerK, GroupLayout.Alignment.TRAILING))
													.addContainerGap())
	);
	// Vertically the open-interval row comes first, 18 pixels above the causes row, with 25 pixels
	// below it. The growing leading gap pushes both rows to the bottom of jPanel1.
	jPanel1Layout.setVerticalGroup(
			jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(jLabelW)
							.addComponent(jFTFLimiteInferiorW, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addGap(18, 18, 18)
							.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
									.addComponent(jLabelK)
									.addComponent(jSpinnerK, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
									.addGap(25, 25, 25))
	);

	jPanelEntradaAutomatica.setBorder(javax.swing.BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderEntradaAutomática.Text"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12)));

	jLabelAbrirDatos.setFont(new java.awt.Font("SansSerif", 0, 12));
	// The three rows of automatic input are the first-period mortality table, the second-period
	// table and deaths by cause. They are paired in order with open buttons 1, 2 and 3.
	jLabelAbrirDatos.setText(bundle.getString("LabelTablaMortalidadPeriodo1.Text"));

	// All three open buttons share one icon resource and show no text.
	jButtonAbrirDatos1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/dranevik/recursos/iconos/abrir_Pequeno.png")));
	jButtonAbrirDatos1.addActionListener(new java.awt.event.ActionListener() {
	public void actionPerformed(java.awt.event.ActionEvent evt) {
	 jButtonAbrirDatos1ActionPerformed(evt);
	}
	});
	jButtonAbrirDatos1.addKeyListener(new java.awt.event.KeyAdapter() {
	public void keyPressed(java.awt.event.KeyEvent evt) {
		jButtonAbrirDatos1KeyPressed(evt);
	}
	});

	jLabelAbrirDatos1.setFont(new java.awt.Font("SansSerif", 0, 12));
	jLabelAbrirDatos1.setText(bundle.getString("LabelTablaMortalidadPeriodo2.Text"));

	jButtonAbrirDatos2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/dranevik/recursos/iconos/abrir_Pequeno.png")));
	jButtonAbrirDatos2.addActionListener(new java.awt.event.ActionListener() {
	public void actionPerformed(java.awt.event.ActionEvent evt) {
	 jButtonAbrirDatos2ActionPerformed(evt);
	}
	});
	jButtonAbrirDatos2.addKeyListener(new java.awt.event.KeyAdapter() {
	public void keyPressed(java.awt.event.KeyEvent evt) {
		jButtonAbrirDatos2KeyPressed(evt);
	}
	});

	jLabelAbrirDatos2.setFont(new java.awt.Font("SansSerif", 0, 12));
	jLabelAbrirDatos2.setText(bundle.getString("LabelDefuncionesCausaMuerte.Text"));

	jButtonAbrirDatos3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/dranevik/recursos/iconos/abrir_Pequeno.png")));
	jButtonAbrirDatos3.addActionListener(new java.awt.event.ActionListener() {
	public void actionPerformed(java.awt.event.ActionEvent evt) {
	 jButtonAbrirDatos3ActionPerformed(evt);
	}
	});
	jButtonAbrirDatos3.addKeyListener(new java.awt.event.KeyAdapter() {
	public void keyPressed(java.awt.event.KeyEvent evt) {
		jButtonAbrirDatos3KeyPressed(evt);
	}
	});

	GroupLayout jPanelEntradaAutomaticaLayout = new GroupLayout(jPanelEntradaAutomatica);
	jPanelEntradaAutomatica.setLayout(jPanelEntradaAutomaticaLayout);
	// Labels form a left column and buttons a right column, each button 39 pixels wide, with a gap
	// of at least 25 pixels between them.
	jPanelEntradaAutomaticaLayout.setHorizontalGroup(
			jPanelEntradaAutomaticaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanelEntradaAutomaticaLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(jPanelEntradaAutomaticaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(jLabelAbrirDatos1)
							.addComponent(jLabelAbrirDatos)
							.addComponent(jLabelAbrirDatos2))
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 25, Short.MAX_VALUE)
							.addGroup(jPanelEntradaAutomaticaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
									.addComponent(jButtonAbrirDatos2, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
									.addComponent(jButtonAbrirDatos1, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
									.addComponent(jButtonAbrirDatos3, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE))
									.addContainerGap())
	);
	// Labels and buttons stack in two independent sequences: labels 22 pixels tall with 12-pixel
	// gaps, buttons with their own heights and gaps. Rows therefore line up only as closely as
	// those sizes match.
	jPanelEntradaAutomaticaLayout.setVerticalGroup(
			jPanelEntradaAutomaticaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanelEntradaAutomaticaLayout.createSequentialGroup()
					.addGroup(jPanelEntradaAutomaticaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addGroup(jPanelEntradaAutomaticaLayout.createSequentialGroup()
									.addComponent(jLabelAbrirDatos, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
									.addGap(12, 12, 12)
									.addComponent(jLabelAbrirDatos1, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
									.addGap(12, 12, 12)
									.addComponent(jLabelAbrirDatos2, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
									.addGroup(jPanelEntradaAutomaticaLayout.createSequentialGroup()
											.addComponent(jButtonAbrirDatos1)
											.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
											.addComponent(jButtonAbrirDatos2)
											.addGap(9, 9, 9)
											.addComponent(jButtonAbrirDatos3)))
											.addContainerGap(8, Short.MAX_VALUE))
	);

	// Caption of the data-table row, right-aligned so it ends next to its Definir button.
	jLabel3.setFont(new java.awt.Font("SansSerif", 0, 12));
	jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
	jLabel3.setText(bundle.getString("LabelTablaDatos.Text"));

	jButDefTablaDatos.setText(bundle.getString("LabelBotonDefinir.Text"));
	jButDefTablaDatos.addActionListener(new java.awt.event.ActionListener() {
	public void actionPerformed(java.awt.event.ActionEvent evt) {
	 jButDefTablaDatosActionPerformed(evt);
	}
	});
	jButDefTablaDatos.addKeyListener(new java.awt.event.KeyAdapter() {
	public void keyPressed(java.awt.event.KeyEvent evt) {
		jButDefTablaDatosKeyPressed(evt);
	}
	});

	GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
	jPanel5.setLayout(jPanel5Layout);
	// jPanel1 takes whatever width remains beside jPanelEntradaAutomatica, which keeps its
	// preferred width. The data-table row below is indented 195 pixels, with its Definir button 80
	// pixels wide.
	jPanel5Layout.setHorizontalGroup(
			jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel5Layout.createSequentialGroup()
					.addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addGroup(jPanel5Layout.createSequentialGroup()
									.addContainerGap()
									.addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
									.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
									.addComponent(jPanelEntradaAutomatica, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
									.addGroup(jPanel5Layout.createSequentialGroup()
											.addGap(195, 195, 195)
											.addComponent(jLabel3)
											.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
											.addComponent(jButDefTablaDatos, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)))
											.addContainerGap())
	);
	// jPanelEntradaAutomatica is held at 130 pixels tall, and jPanel1 stretches to the height of
	// that row.
	jPanel5Layout.setVerticalGroup(
			jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addComponent(jPanelEntradaAutomatica, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
							.addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
									.addComponent(jLabel3)
									.addComponent(jButDefTablaDatos))
									.addGap(11, 11, 11))
	);

	GroupLayout layout = new GroupLayout(getContentPane());
	getContentPane().setLayout(layout);
	// The content pane stacks jPanel5 over jPanel2 at full width, then the command row: Ocultar at
	// the left, a gap of at least 314, then Calcular, Limpiar and Cerrar.
	layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addGroup(layout.createSequentialGroup()
									.addComponent(botonOcultar)
									.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 314, Short.MAX_VALUE)
									.addComponent(botonCalcular)
									.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
									.addComponent(botonLimpiar)
									.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
									.addComponent(botonCerrar)))
									.addContainerGap())
	);
	layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					.addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(botonCerrar)
							.addComponent(botonLimpiar)
							.addComponent(botonCalcular)
							.addComponent(botonOcultar))
							.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	);
	// Must follow every layout above, since pack sizes the window from their preferred sizes. The
	// constructor's centring then relies on that size.
	pack();
}// </editor-fold>//GEN-END:initComponents

/*
 * MÉTODOS DE ESCUCHA
 */

	private void botonCalcularActionPerformed(
			java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonCalcularActionPerformed
		// Pattern shared by the handlers below: do nothing while controlador is still null,
		// otherwise pass the event on.
		if (null != this.controlador) {
			this.controlador.botonCalcularActionPerformed(evt);
		}
	}//GEN-LAST:event_botonCalcularActionPerformed

	private void botonCalcularKeyPressed(
			java.awt.event.KeyEvent evt) {//GEN-FIRST:event_botonCalcularKeyPressed
		// botonKeyPressed is static and needs no controller instance, yet it is still called only
		// once the controller exists. The other push buttons' key handlers follow the same rule.
		if (null != this.controlador) {
			DescomposicionCambioEVController
			.botonKeyPressed(evt);
		}
	}//GEN-LAST:event_botonCalcularKeyPressed

	private void botonCerrarActionPerformed(
			java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonCerrarActionPerformed
		if (null != this.controlador) {
			this.controlador.botonCerrarActionPerformed(evt);
		}
	}//GEN-LAST:event_botonCerrarActionPerformed

	private void botonLimpiarActionPerformed(
			java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonLimpiarActionPerformed
		if (null != this.controlador) {
			this.controlador.botonLimpiarActionPerformed(evt);
		}
	}//GEN-LAST:event_botonLimpiarActionPerformed

	private void botonLimpiarKeyPressed(
			java.awt.event.KeyEvent evt) {//GEN-FIRST:event_botonLimpiarKeyPressed
		if (null != this.controlador) {
			DescomposicionCambioEVController
			.botonKeyPressed(evt);
		}
	}//GEN-LAST:event_botonLimpiarKeyPressed

	private void botonCerrarKeyPressed(
			java.awt.event.KeyEvent evt) {//GEN-FIRST:event_botonCerrarKeyPressed
		if (null != this.controlador) {
			DescomposicionCambioEVController
			.botonKeyPressed(evt);
		}
	}//GEN-LAST:event_botonCerrarKeyPressed

	private void botonOcultarActionPerformed(
			java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonOcultarActionPerformed
		if (null != this.controlador) {
			// Ocultar is routed to the controller's botonReducirActionPerformed, even though the
			// two names differ.
			this.controlador.botonReducirActionPerformed(evt);
		}
	}//GEN-LAST:event_botonOcultarActionPerformed

	private void menuVistaActionPerformed(
			java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuVistaActionPerformed
		if (null != this.controlador) {
			this.controlador.menuVistaActionPerformed(evt);
		}
	}//GEN-LAST:event_menuVistaActionPerformed

	private void jSpinnerKStateChanged(
			javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jSpinnerKStateChanged
		// Runs on every change of the causes count, whether it comes from the arrows or from an
		// edit committed in the spinner's text field.
		if (null != this.controlador) {
			this.controlador.jSpinnerKStateChanged(evt);
		}
	}//GEN-LAST:event_jSpinnerKStateChanged

	/**
	 * Focus events come from the editor's inner text field, where the listener was attached, not
	 * from the spinner itself.
	 */
	private void jSpinnerKFocusGained(
			java.awt.event.FocusEvent evt) {//GEN-FIRST:event_SpinnerKFocusGained
		if (null != this.controlador) {
			this.controlador.jSpinnerKFocusGained(evt);
		}
	}//GEN-LAST:event_SpinnerKFocusGained

	private void jSpinnerKFocusLost(
			java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jSpinnerKFocusLost
		if (null != this.controlador) {
			this.controlador.jSpinnerKFocusLost(evt);
		}
	}//GEN-LAST:event_jSpinnerKFocusLost

	private void jFTFLimiteInferiorWFocusGained(
			java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jFTFLimiteInferiorWFocusGained
		// The integer field calls the static PluginController helpers directly. These need no
		// controller instance, so this handler and its key-typed counterparts have no null guard.
		PluginController.seleccFormattedTextField(evt);
	}//GEN-LAST:event_jFTFLimiteInferiorWFocusGained

	/**
	 * Nothing happens on focus loss. Whether the edit becomes the value is left to the field's own
	 * focus-lost behaviour, and any resulting value change reaches the controller through the
	 * property-change handler.
	 */
	private void jFTFLimiteInferiorWFocusLost(
			java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jFTFLimiteInferiorWFocusLost

	}//GEN-LAST:event_jFTFLimiteInferiorWFocusLost

	/**
	 * Unlike this field's focus and key handlers, this one needs the controller and is guarded.
	 */
	private void jFTFLimiteInferiorWPropertyChange(
			java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_jFTFLimiteInferiorWPropertyChange
		if (null != this.controlador) {
			this.controlador.jFTFLimiteInferiorWPropertyChange(evt);
		}
	}//GEN-LAST:event_jFTFLimiteInferiorWPropertyChange

	private void jFTFLimiteInferiorWKeyTyped(
			java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jFTFLimiteInferiorWKeyTyped
		PluginController.jFormattedTextFieldKeyTyped(evt);
	}//GEN-LAST:event_jFTFLimiteInferiorWKeyTyped

	/**
	 * The first open button goes to botonAutomaticoActionPerformed, which has no numeric suffix.
	 * The second and third buttons use the suffixes 2 and 3.
	 */
	private void jButtonAbrirDatos1ActionPerformed(
			java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonAbrirDatos1ActionPerformed
		if (null != this.controlador) {
			this.controlador.botonAutomaticoActionPerformed(evt);
		}
	}//GEN-LAST:event_jButtonAbrirDatos1ActionPerformed

	private void jButtonAbrirDatos1KeyPressed(
			java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jButtonAbrirDatos1KeyPressed
		if (null != this.controlador) {
			DescomposicionCambioEVController
			.botonKeyPressed(evt);
		}
	}//GEN-LAST:event_jButtonAbrirDatos1KeyPressed

	/**
	 * The second open button loads data through the controller's botonAutomatico2ActionPerformed.
	 */
	private void jButtonAbrirDatos2ActionPerformed(
			java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonAbrirDatos2ActionPerformed
		if (null != this.controlador) {
			this.controlador.botonAutomatico2ActionPerformed(evt);
		}
	}//GEN-LAST:event_jButtonAbrirDatos2ActionPerformed

	private void jButtonAbrirDatos2KeyPressed(
			java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jButtonAbrirDatos2KeyPressed
		if (null != this.controlador) {
			DescomposicionCambioEVController
			.botonKeyPressed(evt);
		}
	}//GEN-LAST:event_jButtonAbrirDatos2KeyPressed



	/**
	 * Each output check box sends its own item events, for selection and deselection alike, to its
	 * own controller method.
	 */
	private void jCheckPantallaItemStateChanged(
			java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jCheckPantallaItemStateChanged
		if (null != this.controlador) {
			this.controlador.jCheckPantallaItemStateChanged(evt);
		}
	}//GEN-LAST:event_jCheckPantallaItemStateChanged

	private void jCheckFicheroItemStateChanged(
			java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jCheckFicheroItemStateChanged
		if (null != this.controlador) {
			this.controlador.jCheckFicheroItemStateChanged(evt);
		}
	}//GEN-LAST:event_jCheckFicheroItemStateChanged

	/**
	 * The grouping boxes forward both checking and unchecking. The Definir button on the same row
	 * has its own handler.
	 */
	private void jCheckAgruparPorEdadItemStateChanged(
			java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jCheckAgruparPorEdadItemStateChanged
		if (null != this.controlador) {
			this.controlador.jCheckAgruparPorEdadItemStateChanged(evt);
		}
	}//GEN-LAST:event_jCheckAgruparPorEdadItemStateChanged

	private void jCheckAgruparPorCausasItemStateChanged(
			java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jCheckAgruparPorCausasItemStateChanged
		if (null != this.controlador) {
			this.controlador.jCheckAgruparPorCausasItemStateChanged(evt);
		}
	}//GEN-LAST:event_jCheckAgruparPorCausasItemStateChanged

	/**
	 * Definir for ages and Definir for causes each reach their own controller method.
	 */
	private void jButtonDefinirEdadesActionPerformed(
			java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonDefinirEdadesActionPerformed
		if (null != this.controlador) {
			this.controlador.jButtonDefinirEdadesActionPerformed(evt);
		}
	}//GEN-LAST:event_jButtonDefinirEdadesActionPerformed

	private void jButtonDefinirCausasActionPerformed(
			java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonDefinirCausasActionPerformed
		if (null != this.controlador) {
			this.controlador.jButtonDefinirCausasActionPerformed(evt);
		}
	}//GEN-LAST:event_jButtonDefinirCausasActionPerformed




	/**
	 * Definir on the data-table row goes to the controller's jButDefTablaDatosActionPerformed.
	 */
	private void jButDefTablaDatosActionPerformed(
			java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButDefTablaDatosActionPerformed
		if (null != this.controlador) {
			this.controlador.jButDefTablaDatosActionPerformed(evt);
		}
	}//GEN-LAST:event_jButDefTablaDatosActionPerformed

	private void jButDefTablaDatosKeyPressed(
			java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jButDefTablaDatosKeyPressed
		if (null != this.controlador) {
			DescomposicionCambioEVController
			.botonKeyPressed(evt);
		}
	}//GEN-LAST:event_jButDefTablaDatosKeyPressed

	private void jButtonDefinirEdadesKeyPressed(
			java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jButtonDefinirEdadesKeyPressed
		if (null != this.controlador) {
			DescomposicionCambioEVController
			.botonKeyPressed(evt);
		}
	}//GEN-LAST:event_jButtonDefinirEdadesKeyPressed

	private void jButtonDefinirCausasKeyPressed(
			java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jButtonDefinirCausasKeyPressed
		if (null != this.controlador) {
			DescomposicionCambioEVController
			.botonKeyPressed(evt);
		}
	}//GEN-LAST:event_jButtonDefinirCausasKeyPressed

	/**
	 * The third open button goes to botonAutomatico3ActionPerformed. Its key handler below is the
	 * same static call as the other buttons use.
	 */
	private void jButtonAbrirDatos3ActionPerformed(
			java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonAbrirDatos3ActionPerformed
		if (null != this.controlador) {
			this.controlador.botonAutomatico3ActionPerformed(evt);
		}
	}//GEN-LAST:event_jButtonAbrirDatos3ActionPerformed

	private void jButtonAbrirDatos3KeyPressed(
			java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jButtonAbrirDatos3KeyPressed
		if (null != this.controlador) {
			DescomposicionCambioEVController.botonKeyPressed(evt);
		}
	}//GEN-LAST:event_jButtonAbrirDatos3KeyPressed

	/**
	 * An item listener fires on deselection as well as selection. Switching from Arriaga to
	 * Pollard therefore yields two events, one per button, and setPluginTransversalPolicy runs
	 * twice.
	 */
	private void jRBArriagaItemStateChanged(
			java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jRBArriagaItemStateChanged
		if (null != this.controlador) {
			this.controlador.setPluginTransversalPolicy();
		}
	}//GEN-LAST:event_jRBArriagaItemStateChanged

	/**
	 * The radio buttons use the controller's instance method jRBKeyPressed, not the static
	 * botonKeyPressed that the push buttons share.
	 */
	private void jRBArriagaKeyPressed(
			java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jRBArriagaKeyPressed
		if (null != this.controlador) {
			this.controlador.jRBKeyPressed(evt);
		}
	}//GEN-LAST:event_jRBArriagaKeyPressed

	/**
	 * Same as Arriaga's handler: whichever button gains or loses selection, the policy is
	 * recomputed.
	 */
	private void jRBPollardItemStateChanged(
			java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jRBPollardItemStateChanged
		if (null != this.controlador) {
			this.controlador.setPluginTransversalPolicy();
		}
	}//GEN-LAST:event_jRBPollardItemStateChanged

	private void jRBPollardKeyPressed(
			java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jRBPollardKeyPressed
		if (null != this.controlador) {
			this.controlador.jRBKeyPressed(evt);
		}
	}//GEN-LAST:event_jRBPollardKeyPressed
}
