/*
 * Builds the modal or modeless Swing dialog for odds-ratio sample-size calculations: confidence
 * level, the choice between sample size and relative precision, a minimum/maximum/increment
 * precision range, two exposure proportions, an expected odds ratio, and the number of controls
 * per case. initComponents creates and lays out every widget and attaches listeners, and each
 * listener calls a private handler. Each handler forwards the event to an OddsRatioController, and
 * only when that controller is non-null. The constructor must run in order: title, then
 * initComponents, then the controller, then centring. Any event fired before the controller exists
 * is dropped by the null checks. Getters expose the buttons, the menu item and the range fields.
 */
package selroNo.intervalosConfianza.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.utilidades.formatoNumeros.Formateador;

import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JMenuItem;

import priraTo.interfaz.PriraToPlugin;

import selroNo.comun.ComunTamanosMuestraForm;
import selroNo.peldetro.MuestreoTamanosBundle;

/**
 * Formulario de <em>odds ratio</em>. Permite seleccionar el método de cálculo
 * y los datos a partir de los cuales se efectuará el cálculo.
 */
public class OddsRatioForm extends ComunTamanosMuestraForm {

	/**
	 * Localised strings are looked up with the Spanish label text as the key. Each result is then
	 * passed through MessageFormat.format with an empty argument array, so the text is returned
	 * with its quoting rules applied and no substitutions.
	 */
	private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();
	/**
	 * Controlador del formulario
	 */
	private OddsRatioController controlador;
	
	/**
	 * Constructor
	 * @param parent parent
	 * @param modal modal
	 */
	public OddsRatioForm(java.awt.Frame parent, boolean modal) {
		// Both arguments go straight to the superclass. parent is also kept in use below, as the
		// owner for the controller and as the reference window for centring.
		super(parent, modal);
		// titulo is inherited and must be set before initComponents, because that method copies it
		// into the menu item text, the menu item name and the window title. If these lines were
		// swapped, all three would receive the earlier value of titulo.
		titulo = PriraToPlugin.tituloOddsRatio;
		// While initComponents runs, controlador is still null. Any listener callback fired during
		// construction, such as a property or focus change, reaches a handler whose null check
		// skips it. The controller is created only afterwards, with this form and the parent
		// frame.
		initComponents();
		// Inicializar el formulario
		controlador = new OddsRatioController(this, parent);
		// Centring must come after initComponents, because pack() at its end fixes the dialog
		// size. Centring an unpacked dialog would position a window of zero or default size.
		new ColocarVentana().centrada(this, parent);
	}

	/**
	 * Returns the menu item built in initComponents. Its text and name are the form title, and its
	 * action goes through menuVistaActionPerformed to the controller. This form never adds the
	 * item to any menu; the caller places it.
	 */
	public JMenuItem getPluginMenu() {
		return menuVista;
	}

	/**
	 * Gives outside code the calculate button. Its click and key events are already wired to the
	 * controller through the handlers below.
	 */
	public JButton getBotonCalcular() {
		return botonCalcular;
	}

	/**
	 * Gives outside code the close button. Clicks on it reach
	 * controlador.botonCerrarActionPerformed.
	 */
	public JButton getBotonCerrar() {
		return botonCerrar;
	}	

	/**
	 * Gives outside code the hide button. Its action is routed to the controller method named
	 * botonReducirActionPerformed, not one named after "ocultar".
	 */
	public JButton getBotonOcultar() {
		return botonOcultar;
	}

	/**
	 * Gives outside code the clear button. Its action goes to
	 * controlador.botonLimpiarActionPerformed.
	 */
	public JButton getBotonLimpiar() {
		return botonLimpiar;
	}
	
	/**
	 * Método que genera los componentes
	 */
	private void initComponents() {//GEN-BEGIN:initComponents

		// Every field is instantiated before any is configured. The layout code and the listeners
		// attached below refer to components that are declared further down, so all of them must
		// already exist.
		menuVista = new javax.swing.JMenuItem();
		buttonGroup1 = new javax.swing.ButtonGroup();
		jPanelDatos = new javax.swing.JPanel();
		jPanel3 = new javax.swing.JPanel();
		// The confidence field gets its own NumberFormat in the default locale. It shows exactly
		// one decimal and at most two integer digits, so the default 95.0 is displayed as "95.0",
		// or "95,0" in a comma-decimal locale.
		NumberFormat nivelConfianzaFormat = NumberFormat.getNumberInstance();
		nivelConfianzaFormat.setMaximumFractionDigits(1);
		nivelConfianzaFormat.setMinimumFractionDigits(1);
		nivelConfianzaFormat.setMaximumIntegerDigits(2);
		jNivelConfianza = new JFormattedTextField(nivelConfianzaFormat);
		jLabel2 = new javax.swing.JLabel();
		jPanel1 = new javax.swing.JPanel();
		opcionTamMuestra = new javax.swing.JRadioButton();
		opcionPrecision = new javax.swing.JRadioButton();
		jPaneMaxMinInc = new javax.swing.JPanel();
		jLabel3 = new javax.swing.JLabel();
		jLabel4 = new javax.swing.JLabel();
		jLabel5 = new javax.swing.JLabel();
		// The three precision-range fields share the percentage formatter used for the two
		// proportion fields. The odds-ratio field below is the only one with a different
		// formatter.
		jMaximo = new JFormattedTextField(Formateador.formatoPorcentaje3);
		jInc = new JFormattedTextField(Formateador.formatoPorcentaje3);
		jMinimo = new JFormattedTextField(Formateador.formatoPorcentaje3);
		jLabel8 = new javax.swing.JLabel();
		jLabelProb_TamMuestra2 = new javax.swing.JLabel();
		jP0 = new javax.swing.JFormattedTextField(Formateador.formatoPorcentaje3);
		jP1 = new javax.swing.JFormattedTextField(Formateador.formatoPorcentaje3);
		// The odds ratio is not a percentage, so it uses the Formateador decimal formatter instead
		// of formatoPorcentaje3. No "%" label is placed beside it.
		jOddsRatio = new javax.swing.JFormattedTextField(Formateador.formatoDecimales3_3);
		jControlesPorCaso = new javax.swing.JSpinner();
		jLabel6 = new javax.swing.JLabel();
		jLabel9 = new javax.swing.JLabel();
		jLabelProb_TamMuestra3 = new javax.swing.JLabel();
		jCheckP1 = new javax.swing.JCheckBox() ;
		jCheckP2 = new javax.swing.JCheckBox() ;
		jCheckOR = new javax.swing.JCheckBox() ;
		botonOcultar = new javax.swing.JButton();
		botonCerrar = new javax.swing.JButton();
		botonLimpiar = new javax.swing.JButton();
		botonCalcular = new javax.swing.JButton();

		// The menu item takes both its visible text and its component name from the current
		// titulo.
		menuVista.setText(titulo);
		menuVista.setName(titulo); // NOI18N
		menuVista.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuVistaActionPerformed(evt);
			}
		});

		// Closing the window disposes it. The windowClosing listener registered next runs before
		// disposal and lets the controller release the assistant through liberarAsistente.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(titulo);
		// The leading slash resolves the icon path from the classpath root rather than from this
		// class's package.
		setIconImage(new ImageIcon(getClass().getResource("/selroNo/recursos/iconos/icono14x142.jpg")).getImage());
		// The dialog is not resizable, so the size chosen by pack() at the end of initComponents
		// is final.
		setResizable(false);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		// Titled section borders use bold SansSerif 12 (style 1), while field and label fonts
		// elsewhere use plain style 0.
		jPanelDatos.setBorder(javax.swing.BorderFactory.createTitledBorder(null, java.text.MessageFormat.format(bundle.getString("Datos"),
				new Object[] {}), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION,
				new java.awt.Font("SansSerif", 1, 12)));

		// This inner panel gets a titled border with an empty title, which draws a frame around
		// the confidence row and the two option panels without caption text.
		jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

		// Numeric fields are right-aligned, and the same alignment is used for every formatted
		// field in this form.
		jNivelConfianza.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		jNivelConfianza.setFont(new java.awt.Font("SansSerif", 0, 12));
		// The 95.0 literal is autoboxed to a Double and becomes the initial confidence value
		// before any listener is attached.
		jNivelConfianza.setValue(95.0);
		// A mouse click and a gain of focus both go to the same controller method,
		// seleccFormattedTextField. That method receives either a MouseEvent or a FocusEvent, and
		// the same pairing is repeated for every formatted field.
		jNivelConfianza.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jNivelConfianzaMouseClicked(evt);
			}
		});
		// On focus loss the controller's jFormattedTextFieldFocusLost handles the typed text.
		// Every formatted field in this form routes its focusLost there.
		jNivelConfianza.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				jNivelConfianzaFocusGained(evt);
			}

			public void focusLost(java.awt.event.FocusEvent evt) {
				jNivelConfianzaFocusLost(evt);
			}
		});
		// Each typed character is passed to the shared jFormattedTextFieldKeyTyped. The same
		// method is used for the confidence, range, proportion and odds-ratio fields.
		jNivelConfianza.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(java.awt.event.KeyEvent evt) {
				jNivelConfianzaKeyTyped(evt);
			}
		});

		jLabel2.setFont(new java.awt.Font("SansSerif", 0, 12));
		// This label describes the confidence field, which sits to its right, followed by a "%"
		// label, in jPanel3.
		jLabel2.setText(java.text.MessageFormat.format(bundle.getString("Nivel de confianza:"), new Object[] {}));

		jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, java.text.MessageFormat.format(bundle.getString("Calcular"),
				new Object[] {}), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION,
				new java.awt.Font("SansSerif", 1, 12)));

		// Adding both radios to buttonGroup1 makes them mutually exclusive, so choosing precision
		// deselects sample size, and the reverse.
		buttonGroup1.add(opcionTamMuestra);
		opcionTamMuestra.setFont(new java.awt.Font("SansSerif", 0, 12));
		// Sample size starts selected. The item listener is attached on the next statement, so
		// this initial selection never reaches a handler.
		opcionTamMuestra.setSelected(true);
		opcionTamMuestra.setText(java.text.MessageFormat.format(bundle.getString("Tamaño de la muestra"), new Object[] {}));
		// Item events fire on both selection and deselection. Switching options produces a
		// DESELECTED event on the old radio and a SELECTED event on the new one, and both are
		// forwarded.
		opcionTamMuestra.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				opcionTamMuestraItemStateChanged(evt);
			}
		});
		// A key press on the sample-size radio goes to its own controller method, separate from
		// the one used for the precision radio.
		opcionTamMuestra.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				opcionTamMuestraKeyPressed(evt);
			}
		});

		buttonGroup1.add(opcionPrecision);
		opcionPrecision.setFont(new java.awt.Font("SansSerif", 0, 12));
		// The relative-precision option is the alternative calculation mode. Its precision range
		// is entered in the Min/Max/Inc panel built below.
		opcionPrecision.setText(java.text.MessageFormat.format(bundle.getString("Precisión relativa"), new Object[] {}));
		opcionPrecision.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				opcionPrecisionItemStateChanged(evt);
			}
		});
		opcionPrecision.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				opcionPrecisionKeyPressed(evt);
			}
		});

		// The two radios are stacked vertically with an 18-pixel gap and a 26-pixel trailing
		// horizontal gap.
		javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup().addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addComponent(opcionTamMuestra).addComponent(opcionPrecision)).addGap(26, 26, 26)));
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				jPanel1Layout.createSequentialGroup().addContainerGap().addComponent(opcionTamMuestra).addGap(18, 18, 18).addComponent(opcionPrecision)
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// The panel groups the minimum, maximum and increment of relative precision, expressed as
		// percentages according to its title.
		jPaneMaxMinInc.setBorder(javax.swing.BorderFactory.createTitledBorder(null, java.text.MessageFormat.format(bundle
				.getString("Precisión relativa (%)"), new Object[] {}), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
				javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12)));
		jPaneMaxMinInc.setFont(new java.awt.Font("SansSerif", 0, 12));

		jLabel3.setFont(new java.awt.Font("SansSerif", 0, 12));
		jLabel3.setText(java.text.MessageFormat.format(bundle.getString("Mínimo:"), new Object[] {}));

		jLabel4.setFont(new java.awt.Font("SansSerif", 0, 12));
		jLabel4.setText(java.text.MessageFormat.format(bundle.getString("Máximo:"), new Object[] {}));

		jLabel5.setFont(new java.awt.Font("SansSerif", 0, 12));
		jLabel5.setText(java.text.MessageFormat.format(bundle.getString("Incremento:"), new Object[] {}));

		jMaximo.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		jMaximo.setFont(new java.awt.Font("SansSerif", 0, 12));
		// The component names "MINIMO", "MAXIMO" and "INCREMENTO" are distinct, so code holding
		// only the event source can tell the three range fields apart through getName().
		jMaximo.setName("MAXIMO");
		// The start value 0.0 is set before the property-change listener is registered further
		// down, so this initial value does not reach jMaximoPropertyChange.
		jMaximo.setValue(0.0);
		jMaximo.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jMaximoMouseClicked(evt);
			}
		});
		jMaximo.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				jMaximoFocusGained(evt);
			}

			public void focusLost(java.awt.event.FocusEvent evt) {
				jMaximoFocusLost(evt);
			}
		});
		// The listener is registered without a property name, so it receives every bound property
		// change of the field, not only "value". The handler passes all three range fields,
		// letting the controller relate the maximum to the minimum and the increment.
		jMaximo.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
			public void propertyChange(java.beans.PropertyChangeEvent evt) {
				jMaximoPropertyChange(evt);
			}
		});
		// The maximum field reports both keyReleased, sent to controller.jMaxKeyReleased, and
		// keyTyped, sent to the shared typed-key handler.
		jMaximo.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				jMaximoKeyReleased(evt);
			}

			public void keyTyped(java.awt.event.KeyEvent evt) {
				jMaximoKeyTyped(evt);
			}
		});

		jInc.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		jInc.setFont(new java.awt.Font("SansSerif", 0, 12));
		// The increment field gets the same setup as the maximum, with its own name and its own
		// property-change and key-released handlers.
		jInc.setName("INCREMENTO");
		jInc.setValue(0.0);
		jInc.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jIncMouseClicked(evt);
			}
		});
		jInc.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				jIncFocusGained(evt);
			}

			public void focusLost(java.awt.event.FocusEvent evt) {
				jIncFocusLost(evt);
			}
		});
		// As with the maximum, every property change of the increment field goes to the controller
		// together with the minimum, maximum and increment fields.
		jInc.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
			public void propertyChange(java.beans.PropertyChangeEvent evt) {
				jIncPropertyChange(evt);
			}
		});
		jInc.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				jIncKeyReleased(evt);
			}

			public void keyTyped(java.awt.event.KeyEvent evt) {
				jIncKeyTyped(evt);
			}
		});

		// The minimum field is configured like the other two range fields. Its property-change
		// handler below does not call the controller.
		jMinimo.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		jMinimo.setFont(new java.awt.Font("SansSerif", 0, 12));
		jMinimo.setName("MINIMO");
		jMinimo.setValue(0.0);
		jMinimo.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jMinimoMouseClicked(evt);
			}
		});
		jMinimo.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				jMinimoFocusGained(evt);
			}

			public void focusLost(java.awt.event.FocusEvent evt) {
				jMinimoFocusLost(evt);
			}
		});
		jMinimo.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
			public void propertyChange(java.beans.PropertyChangeEvent evt) {
				jMinimoPropertyChange(evt);
			}
		});
		jMinimo.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				jMinimoKeyReleased(evt);
			}

			public void keyTyped(java.awt.event.KeyEvent evt) {
				jMinimoKeyTyped(evt);
			}
		});

		javax.swing.GroupLayout jPaneMaxMinIncLayout = new javax.swing.GroupLayout(jPaneMaxMinInc);
		jPaneMaxMinInc.setLayout(jPaneMaxMinIncLayout);
		// Labels form one column and fields form a second column. The fields' parallel group is
		// not resizable (false), so the 76-pixel preferred width given to jMinimo sets the common
		// width of all three fields.
		jPaneMaxMinIncLayout.setHorizontalGroup(jPaneMaxMinIncLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				javax.swing.GroupLayout.Alignment.TRAILING,
				jPaneMaxMinIncLayout.createSequentialGroup().addContainerGap(22, Short.MAX_VALUE).addGroup(
						jPaneMaxMinIncLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jLabel5).addComponent(jLabel4)
								.addComponent(jLabel3)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(
						jPaneMaxMinIncLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false).addComponent(jInc).addComponent(jMaximo)
								.addComponent(jMinimo, javax.swing.GroupLayout.PREFERRED_SIZE, 76, javax.swing.GroupLayout.PREFERRED_SIZE)).addContainerGap()));
		// Each label sits on the same baseline as its field, in the vertical order minimum,
		// maximum, increment.
		jPaneMaxMinIncLayout.setVerticalGroup(jPaneMaxMinIncLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				jPaneMaxMinIncLayout.createSequentialGroup().addGroup(
						jPaneMaxMinIncLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(jLabel3).addComponent(jMinimo))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(
								jPaneMaxMinIncLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(jLabel4).addComponent(
										jMaximo)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(
								jPaneMaxMinIncLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(jLabel5).addComponent(
										jInc)).addContainerGap()));

		jLabel8.setFont(new java.awt.Font("SansSerif", 0, 12));
		// This "%" label follows the confidence field on the same row.
		jLabel8.setText("%");

		javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
		jPanel3.setLayout(jPanel3Layout);
		// jPanel3 stacks two rows: label, confidence field (36 pixels wide) and "%" on top, and
		// below that the radio panel next to the precision-range panel, separated by an unrelated
		// gap.
		jPanel3Layout
				.setHorizontalGroup(jPanel3Layout
						.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel3Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel3Layout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
														.addGroup(
																jPanel3Layout.createSequentialGroup().addComponent(jLabel2)
																		.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
																				jNivelConfianza, javax.swing.GroupLayout.PREFERRED_SIZE, 36,
																				javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
																				jLabel8))
														.addGroup(
																jPanel3Layout.createSequentialGroup().addComponent(jPanel1,
																		javax.swing.GroupLayout.PREFERRED_SIZE,
																		javax.swing.GroupLayout.DEFAULT_SIZE,
																		javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(
																		javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
																		jPaneMaxMinInc, javax.swing.GroupLayout.PREFERRED_SIZE,
																		javax.swing.GroupLayout.DEFAULT_SIZE,
																		javax.swing.GroupLayout.PREFERRED_SIZE))).addContainerGap(
												javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// Linking horizontal sizes makes the radio panel and the precision panel equally wide, at
		// the larger of their two preferred widths.
		jPanel3Layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] { jPaneMaxMinInc, jPanel1 });

		// The radio and precision panels share a trailing, non-resizable group, so they line up in
		// one row whose height is set by the taller panel.
		jPanel3Layout
				.setVerticalGroup(jPanel3Layout
						.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel3Layout
										.createSequentialGroup()
										.addGroup(
												jPanel3Layout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(jLabel2)
														.addComponent(jNivelConfianza, javax.swing.GroupLayout.PREFERRED_SIZE, 
																javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jLabel8))
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(
												jPanel3Layout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false).addComponent(
																jPaneMaxMinInc, javax.swing.GroupLayout.Alignment.LEADING,
																0,
																javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(
																jPanel1, javax.swing.GroupLayout.Alignment.LEADING,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap(
												javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		jLabelProb_TamMuestra2.setFont(new java.awt.Font("SansSerif", 0, 12));
		// This label describes the controls-per-case spinner. It is in the same layout column as
		// the check boxes, and the spinner is aligned with it.
		jLabelProb_TamMuestra2.setText(java.text.MessageFormat.format(bundle.getString("Número de controles por caso:"), new Object[] {}));

		// The proportion fields start disabled with 2 columns. This form never enables them
		// itself; the check-box item events that could change this go to the controller.
		jP0.setColumns(2);
		jP0.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		jP0.setEnabled(false);
		jP0.setFont(new java.awt.Font("SansSerif", 0, 12));
		// 0.0 is the start value for this proportion. It pairs on screen with jCheckP2 (exposed
		// controls), not with jCheckP1.
		jP0.setValue(0.0);
		jP0.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jP0MouseClicked(evt);
			}
		});
		jP0.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				jP0FocusGained(evt);
			}

			public void focusLost(java.awt.event.FocusEvent evt) {
				jP0FocusLost(evt);
			}
		});
		jP0.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(java.awt.event.KeyEvent evt) {
				jP0KeyTyped(evt);
			}
		});

		// jP1 is the field placed on the same baseline as jCheckP1 (exposed cases). It starts
		// disabled at 0.0, like jP0.
		jP1.setColumns(2);
		jP1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		jP1.setEnabled(false);
		jP1.setFont(new java.awt.Font("SansSerif", 0, 12));
		jP1.setValue(0.0);
		jP1.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jP1MouseClicked(evt);
			}
		});
		jP1.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				jP1FocusGained(evt);
			}

			public void focusLost(java.awt.event.FocusEvent evt) {
				jP1FocusLost(evt);
			}
		});
		jP1.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(java.awt.event.KeyEvent evt) {
				jP1KeyTyped(evt);
			}
		});

		// The odds-ratio field also starts disabled at 0.0 and sits beside jCheckOR. Its listeners
		// follow the same select-on-focus, key-typed and focus-lost pattern.
		jOddsRatio.setColumns(2);
		jOddsRatio.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		jOddsRatio.setEnabled(false);
		jOddsRatio.setFont(new java.awt.Font("SansSerif", 0, 12));
		jOddsRatio.setValue(0.0);
		jOddsRatio.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jOddsRatioMouseClicked(evt);
			}
		});
		jOddsRatio.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				jOddsRatioFocusGained(evt);
			}

			public void focusLost(java.awt.event.FocusEvent evt) {
				jOddsRatioFocusLost(evt);
			}
		});
		jOddsRatio.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(java.awt.event.KeyEvent evt) {
				jOddsRatioKeyTyped(evt);
			}
		});

		jControlesPorCaso.setFont(new java.awt.Font("SansSerif", 0, 12));
		// The spinner starts at 1 and allows whole values from 1 to 10 in steps of 1. Typing or
		// spinning cannot go below one control per case or above ten.
		jControlesPorCaso.setModel(new javax.swing.SpinnerNumberModel(1, 1, 10, 1));
		// Focus events on the spinner go to the controller's spinner-specific methods, not to the
		// formatted-field ones.
		jControlesPorCaso.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				jControlesPorCasoFocusGained(evt);
			}

			public void focusLost(java.awt.event.FocusEvent evt) {
				jControlesPorCasoFocusLost(evt);
			}
		});

		jLabel6.setFont(new java.awt.Font("SansSerif", 0, 12));
		// jLabel6 and jLabel9 are both "%" signs. The vertical layout stacks them after a 24-pixel
		// gap, so they sit roughly beside the two proportion rows.
		jLabel6.setText("%");

		jLabel9.setFont(new java.awt.Font("SansSerif", 0, 12));
		jLabel9.setText("%");

		jLabelProb_TamMuestra3.setFont(new java.awt.Font("SansSerif", 0, 12));
		// The instruction label asks for two of the three check boxes below.
		jLabelProb_TamMuestra3.setText(java.text.MessageFormat.format(bundle.getString("Escoger dos opciones:"), new Object[] {}));

		jCheckP1.setFont(new java.awt.Font("SansSerif", 0, 12));
		jCheckP1.setText(java.text.MessageFormat.format(bundle.getString("Proporción de casos expuestos:"), new Object[] {}));
		// All three check boxes forward to the single method jCheckDatosItemStateChanged. The
		// controller can tell which one changed from evt.getSource() and whether it was checked or
		// unchecked from evt.getStateChange().
		jCheckP1.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				jCheckP1ItemStateChanged(evt);
			}
		});

		jCheckP2.setFont(new java.awt.Font("SansSerif", 0, 12));
		jCheckP2.setText(java.text.MessageFormat.format(bundle.getString("Proporción de controles expuestos:"), new Object[] {}));
		jCheckP2.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				jCheckP2ItemStateChanged(evt);
			}
		});

		jCheckOR.setFont(new java.awt.Font("SansSerif", 0, 12));
		// The third option is the expected odds ratio. With two of the three values chosen, the
		// form leaves the third to be derived.
		jCheckOR.setText(java.text.MessageFormat.format(bundle.getString("Odds ratio esperada:"), new Object[] {}));
		jCheckOR.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				jCheckORItemStateChanged(evt);
			}
		});

		javax.swing.GroupLayout jPanelDatosLayout = new javax.swing.GroupLayout(jPanelDatos);
		jPanelDatos.setLayout(jPanelDatosLayout);
		// The data panel puts the labels and check boxes in one column, the fields and spinner in
		// a second, and the "%" labels in a third. The whole jPanel3 block spans the width
		// underneath them.
		jPanelDatosLayout
				.setHorizontalGroup(jPanelDatosLayout
						.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanelDatosLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanelDatosLayout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
														.addComponent(jPanel3, javax.swing.GroupLayout.PREFERRED_SIZE, 
																javax.swing.GroupLayout.DEFAULT_SIZE,  javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(jLabelProb_TamMuestra3)
														.addGroup(
																jPanelDatosLayout
																		.createSequentialGroup()
																		.addGroup(
																				jPanelDatosLayout
																						.createParallelGroup(
																								javax.swing.GroupLayout.Alignment.TRAILING, false)
																						.addComponent(jLabelProb_TamMuestra2, 
																								javax.swing.GroupLayout.Alignment.LEADING, 
																								javax.swing.GroupLayout.DEFAULT_SIZE, 
																								javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																						.addComponent(jCheckP1, 
																								javax.swing.GroupLayout.Alignment.LEADING, 
																								javax.swing.GroupLayout.DEFAULT_SIZE, 
																								javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																						.addComponent(jCheckP2, 
																								javax.swing.GroupLayout.Alignment.LEADING, 
																								javax.swing.GroupLayout.DEFAULT_SIZE, 
																								javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																						.addComponent(jCheckOR, 
																								javax.swing.GroupLayout.Alignment.LEADING, 
																								javax.swing.GroupLayout.DEFAULT_SIZE, 
																								javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(
																				jPanelDatosLayout
																						.createParallelGroup(
																								javax.swing.GroupLayout.Alignment.LEADING,
																								false).addComponent(
																								jControlesPorCaso).addComponent(
																								jP1,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								56,
																								Short.MAX_VALUE)
																						.addComponent(jP0)
																						.addComponent(
																								jOddsRatio))
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addGroup(
																				jPanelDatosLayout
																						.createParallelGroup(
																								javax.swing.GroupLayout.Alignment.LEADING).addComponent(
																								jLabel9).addComponent(
																								jLabel6)))).addContainerGap(
												javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// Vertically each check box shares a row with its field: jCheckP1 with jP1, jCheckP2 with
		// jP0, and jCheckOR with jOddsRatio. The controls-per-case row comes next, and jPanel3 (at
		// least 157 pixels tall, and allowed to grow) sits at the bottom.
		jPanelDatosLayout.setVerticalGroup(jPanelDatosLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				jPanelDatosLayout.createSequentialGroup().addGroup(
						jPanelDatosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
								jPanelDatosLayout.createSequentialGroup().addComponent(jLabelProb_TamMuestra3).addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(
										jPanelDatosLayout.createParallelGroup(
												javax.swing.GroupLayout.Alignment.BASELINE).addComponent(
												jCheckP1).addComponent(jP1,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												javax.swing.GroupLayout.PREFERRED_SIZE)) .addPreferredGap(
														javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(
																jPanelDatosLayout.createParallelGroup(
																		javax.swing.GroupLayout.Alignment.BASELINE).addComponent(
																				jCheckP2).addComponent(jP0,
																						javax.swing.GroupLayout.PREFERRED_SIZE,
																						javax.swing.GroupLayout.DEFAULT_SIZE,
																						javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(
																								javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(
																										jPanelDatosLayout.createParallelGroup(
																												javax.swing.GroupLayout.Alignment.LEADING).addComponent(
																														jCheckOR).addComponent(
																																jOddsRatio,
																																javax.swing.GroupLayout.PREFERRED_SIZE,
																																javax.swing.GroupLayout.DEFAULT_SIZE,
																																javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(
																														javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addGroup(
																																jPanelDatosLayout.createParallelGroup(
																																		javax.swing.GroupLayout.Alignment.BASELINE).addComponent(
																																				jLabelProb_TamMuestra2).addComponent(jControlesPorCaso,
																																						javax.swing.GroupLayout.PREFERRED_SIZE,
																																						javax.swing.GroupLayout.DEFAULT_SIZE,
																																						javax.swing.GroupLayout.PREFERRED_SIZE))).addGroup(
																																								jPanelDatosLayout.createSequentialGroup().addGap(
																																										24, 24, 24).addComponent(jLabel6).addPreferredGap(
																																									javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel9))).addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
										jPanel3, javax.swing.GroupLayout.PREFERRED_SIZE, 157,
										Short.MAX_VALUE).addContainerGap()));

		// The hide button's click goes to botonReducirActionPerformed. Its key press uses the same
		// botonKeyPressed method as the other three buttons.
		botonOcultar.setText(java.text.MessageFormat.format(bundle.getString("Ocultar"), new Object[] {}));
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

		// Closing through this button goes to the controller's close handler. The title-bar close
		// goes through formWindowClosing and liberarAsistente instead.
		botonCerrar.setText(java.text.MessageFormat.format(bundle.getString("Cerrar"), new Object[] {}));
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

		botonLimpiar.setText(java.text.MessageFormat.format(bundle.getString("Limpiar"), new Object[] {}));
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

		// The calculate button reuses the "Calcular" bundle key that also titles the radio-button
		// panel.
		botonCalcular.setText(java.text.MessageFormat.format(bundle.getString("Calcular"), new Object[] {}));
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

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The buttons sit in one row under the data panel. botonOcultar is on the left, an
		// expandable gap pushes calculate, clear and close to the right, and the row takes its
		// width from jPanelDatos.
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				javax.swing.GroupLayout.Alignment.TRAILING,
				layout.createSequentialGroup().addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false).addComponent(jPanelDatos,
								javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
								javax.swing.GroupLayout.PREFERRED_SIZE).addGroup(
								layout.createSequentialGroup().addComponent(botonOcultar).addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED,
										javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(botonCalcular).addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(botonLimpiar)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(botonCerrar)))
						.addContainerGap()));

		// Calculate, clear and close are forced to equal width. The hide button is left out of the
		// link and keeps its own preferred width.
		layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] { botonCalcular, botonCerrar, botonLimpiar });

		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addComponent(jPanelDatos,
						javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
						javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(
								botonCerrar).addComponent(botonLimpiar).addComponent(botonCalcular).addComponent(botonOcultar))
						.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// pack() sizes the non-resizable dialog to its preferred layout. The constructor relies on
		// this size when it centres the window.
		pack();
	}//GEN-END:initComponents

	/**
	 * Every handler below follows the same pattern: do nothing while controlador is null,
	 * otherwise delegate the event unchanged to the matching controller method.
	 */
	private void botonCalcularActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonCalcularActionPerformed
		if (null != controlador)
			controlador.botonCalcularActionPerformed(evt);

	}//GEN-LAST:event_botonCalcularActionPerformed

	/**
	 * All four buttons send key presses to the one method botonKeyPressed, which receives the
	 * pressed button as the event source.
	 */
	private void botonCalcularKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_botonCalcularKeyPressed
		if (null != controlador)
			controlador.botonKeyPressed(evt);

	}//GEN-LAST:event_botonCalcularKeyPressed

	/**
	 * Focus gained on the confidence field selects its text through the controller, the same call
	 * made on a mouse click below.
	 */
	private void jNivelConfianzaFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jNivelConfianzaFocusGained
		if (null != controlador)
			controlador.seleccFormattedTextField(evt);

	}//GEN-LAST:event_jNivelConfianzaFocusGained

	private void jNivelConfianzaMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jNivelConfianzaMouseClicked
		if (null != controlador)
			controlador.seleccFormattedTextField(evt);

	}//GEN-LAST:event_jNivelConfianzaMouseClicked

	private void jNivelConfianzaKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jNivelConfianzaKeyTyped
		if (null != controlador)
			controlador.jFormattedTextFieldKeyTyped(evt);

	}//GEN-LAST:event_jNivelConfianzaKeyTyped

	private void jNivelConfianzaFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jNivelConfianzaFocusLost
		if (null != controlador)
			controlador.jFormattedTextFieldFocusLost(evt);

	}//GEN-LAST:event_jNivelConfianzaFocusLost

	/**
	 * Forwards the close button's click to the controller, which decides how the dialog is closed.
	 */
	private void botonCerrarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonCerrarActionPerformed
		if (null != controlador)
			controlador.botonCerrarActionPerformed(evt);

	}//GEN-LAST:event_botonCerrarActionPerformed

	private void botonLimpiarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonLimpiarActionPerformed
		if (null != controlador)
			controlador.botonLimpiarActionPerformed(evt);
	}//GEN-LAST:event_botonLimpiarActionPerformed

	private void botonLimpiarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_botonLimpiarKeyPressed
		if (null != controlador)
			controlador.botonKeyPressed(evt);

	}//GEN-LAST:event_botonLimpiarKeyPressed

	private void botonCerrarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_botonCerrarKeyPressed
		if (null != controlador)
			controlador.botonKeyPressed(evt);

	}//GEN-LAST:event_botonCerrarKeyPressed

	/**
	 * The hide action maps to the controller's "reducir" method.
	 */
	private void botonOcultarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonOcultarActionPerformed
		if (null != controlador)
			controlador.botonReducirActionPerformed(evt);

	}//GEN-LAST:event_botonOcultarActionPerformed

	/**
	 * The menu item's action lets the controller respond when the form is picked from the plugin
	 * menu.
	 */
	private void menuVistaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuVistaActionPerformed
		if (null != controlador)
			controlador.menuVistaActionPerformed(evt);
	}//GEN-LAST:event_menuVistaActionPerformed

	private void jP1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jP1MouseClicked
		if (null != controlador)
			controlador.seleccFormattedTextField(evt);

	}//GEN-LAST:event_jP1MouseClicked

	private void jP1FocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jP1FocusGained
		if (null != controlador)
			controlador.seleccFormattedTextField(evt);

	}//GEN-LAST:event_jP1FocusGained

	/**
	 * Fires when the user closes the window from its frame. The controller releases the assistant
	 * here, and DISPOSE_ON_CLOSE then disposes the dialog.
	 */
	private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
		if (null != controlador)
			controlador.liberarAsistente();
	}//GEN-LAST:event_formWindowClosing

	private void jMaximoMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jMaximoMouseClicked
		if (null != controlador)
			controlador.seleccFormattedTextField(evt);
	}//GEN-LAST:event_jMaximoMouseClicked

	private void jMaximoFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jMaximoFocusGained
		if (null != controlador)
			controlador.seleccFormattedTextField(evt);
	}//GEN-LAST:event_jMaximoFocusGained

	private void jIncMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jIncMouseClicked
		if (null != controlador)
			controlador.seleccFormattedTextField(evt);
	}//GEN-LAST:event_jIncMouseClicked

	private void jIncFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jIncFocusGained
		if (null != controlador)
			controlador.seleccFormattedTextField(evt);
	}//GEN-LAST:event_jIncFocusGained

	/**
	 * Receives both SELECTED and DESELECTED events from the sample-size radio. The controller must
	 * check evt.getStateChange() to react only to the state it cares about.
	 */
	private void opcionTamMuestraItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_opcionTamMuestraItemStateChanged
		if (null != controlador)
			controlador.opcionTamMuestraItemStateChanged(evt);

	}//GEN-LAST:event_opcionTamMuestraItemStateChanged

	private void jP1KeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jP1KeyTyped
		if (null != controlador)
			controlador.jFormattedTextFieldKeyTyped(evt);

	}//GEN-LAST:event_jP1KeyTyped

	private void jMaximoKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jMaximoKeyTyped
		if (null != controlador)
			controlador.jFormattedTextFieldKeyTyped(evt);
	}//GEN-LAST:event_jMaximoKeyTyped

	private void jIncKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jIncKeyTyped
		if (null != controlador)
			controlador.jFormattedTextFieldKeyTyped(evt);
	}//GEN-LAST:event_jIncKeyTyped

	private void jP1FocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jP1FocusLost
		if (null != controlador)
			controlador.jFormattedTextFieldFocusLost(evt);

	}//GEN-LAST:event_jP1FocusLost

	private void jMaximoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jMaximoFocusLost
		if (null != controlador)
			controlador.jFormattedTextFieldFocusLost(evt);
	}//GEN-LAST:event_jMaximoFocusLost

	private void jIncFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jIncFocusLost
		if (null != controlador)
			controlador.jFormattedTextFieldFocusLost(evt);
	}//GEN-LAST:event_jIncFocusLost

	/**
	 * Receives the precision radio's item events. Every switch between modes triggers both this
	 * handler and opcionTamMuestraItemStateChanged.
	 */
	private void opcionPrecisionItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_opcionPrecisionItemStateChanged
		if (null != controlador)
			controlador.opcionPrecisionItemStateChanged(evt);
	}//GEN-LAST:event_opcionPrecisionItemStateChanged

	private void jMinimoKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jMinimoKeyTyped
		if (null != controlador)
			controlador.jFormattedTextFieldKeyTyped(evt);
	}//GEN-LAST:event_jMinimoKeyTyped

	private void jMinimoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jMinimoFocusLost
		if (null != controlador)
			controlador.jFormattedTextFieldFocusLost(evt);
	}//GEN-LAST:event_jMinimoFocusLost

	private void jMinimoFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jMinimoFocusGained
		if (null != controlador)
			controlador.seleccFormattedTextField(evt);
	}//GEN-LAST:event_jMinimoFocusGained

	private void jMinimoMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jMinimoMouseClicked
		if (null != controlador)
			controlador.seleccFormattedTextField(evt);
	}//GEN-LAST:event_jMinimoMouseClicked

	/**
	 * Key presses on the sample-size radio get their own controller method, separate from the
	 * button key handling.
	 */
	private void opcionTamMuestraKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_opcionTamMuestraKeyPressed
		if (null != controlador)
			controlador.opcionTamMuestraKeyPressed(evt);		
	}//GEN-LAST:event_opcionTamMuestraKeyPressed

	private void opcionPrecisionKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_opcionPrecisionKeyPressed
		if (null != controlador)
			controlador.opcionPrecisionKeyPressed(evt);
	}//GEN-LAST:event_opcionPrecisionKeyPressed

	private void jP0MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jP0MouseClicked
		if (null != controlador)
		  controlador.seleccFormattedTextField(evt);
	}//GEN-LAST:event_jP0MouseClicked

	private void jP0FocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jP0FocusGained
		if (null != controlador)
	  	  controlador.seleccFormattedTextField(evt);
	}//GEN-LAST:event_jP0FocusGained

	private void jP0FocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jP0FocusLost
		if (null != controlador)
	   	  controlador.jFormattedTextFieldFocusLost(evt);
	}//GEN-LAST:event_jP0FocusLost

	private void jP0KeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jP0KeyTyped
		if (null != controlador)
		   controlador.jFormattedTextFieldKeyTyped(evt);
	}//GEN-LAST:event_jP0KeyTyped

	private void jOddsRatioMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jOddsRatioMouseClicked
		if (null != controlador)
			controlador.seleccFormattedTextField(evt);
	}//GEN-LAST:event_jOddsRatioMouseClicked

	private void jOddsRatioFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jOddsRatioFocusGained
		if (null != controlador)
	   	  controlador.seleccFormattedTextField(evt);
	}//GEN-LAST:event_jOddsRatioFocusGained

	private void jOddsRatioFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jOddsRatioFocusLost
		if (null != controlador)
	   	  controlador.jFormattedTextFieldFocusLost(evt);
	}//GEN-LAST:event_jOddsRatioFocusLost

	private void jOddsRatioKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jOddsRatioKeyTyped
		if (null != controlador)
	   	  controlador.jFormattedTextFieldKeyTyped(evt);
	}//GEN-LAST:event_jOddsRatioKeyTyped

	/**
	 * Fires on both checking and unchecking jCheckP1. Checking and unchecking each produce one
	 * call.
	 */
	private void jCheckP1ItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jCheckP1ItemStateChanged
		if (null != controlador)
	   	  controlador.jCheckDatosItemStateChanged(evt);
	}//GEN-LAST:event_jCheckP1ItemStateChanged

	private void jCheckP2ItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jCheckP2ItemStateChanged
		if (null != controlador)
	   	  controlador.jCheckDatosItemStateChanged(evt);
	}//GEN-LAST:event_jCheckP2ItemStateChanged

	private void jCheckORItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jCheckORItemStateChanged
		if (null != controlador)
	   	  controlador.jCheckDatosItemStateChanged(evt);
	}//GEN-LAST:event_jCheckORItemStateChanged

	/**
	 * The spinner's focus handling is separate because a JSpinner is not a JFormattedTextField and
	 * uses the controller's jSpinnerFocusGained and jSpinnerFocusLost.
	 */
	private void jControlesPorCasoFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jControlesPorCasoFocusGained
		if (null != controlador)
		   	controlador.jSpinnerFocusGained(evt);
	}//GEN-LAST:event_jControlesPorCasoFocusGained

	private void jControlesPorCasoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jControlesPorCasoFocusLost
		if (null != controlador)
		   	controlador.jSpinnerFocusLost(evt);
	}//GEN-LAST:event_jControlesPorCasoFocusLost

	private void jMinimoPropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_jMinimoPropertyChange
	}//GEN-LAST:event_jMinimoPropertyChange

	/**
	 * Passes the three range fields explicitly along with the event, so the controller receives
	 * the minimum, maximum and increment to compare.
	 */
	private void jMaximoPropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_jMaximoPropertyChange
		if (null != controlador)
			controlador.jMaximoPropertyChange(evt, jMinimo, jMaximo, jInc);
	}//GEN-LAST:event_jMaximoPropertyChange

	/**
	 * The increment field's property change is forwarded with the same three fields, in the order
	 * minimum, maximum, increment.
	 */
	private void jIncPropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_jIncPropertyChange
		if (null != controlador)
		  controlador.jIncPropertyChange(evt, jMinimo, jMaximo, jInc);
	}//GEN-LAST:event_jIncPropertyChange

	private void botonOcultarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_botonOcultarKeyPressed
		if (null != this.controlador)
		  this.controlador.botonKeyPressed(evt);
	}//GEN-LAST:event_botonOcultarKeyPressed

	/**
	 * Key releases in the three range fields go to three separate controller methods, one for each
	 * field: jMinimoKeyReleased, jMaxKeyReleased and jIncKeyReleased.
	 */
	private void jMinimoKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jMinimoKeyReleased
		if (null != controlador)
		  controlador.jMinimoKeyReleased(evt);
	}//GEN-LAST:event_jMinimoKeyReleased

	private void jMaximoKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jMaximoKeyReleased
		if (null != controlador)
		 controlador.jMaxKeyReleased(evt);
	}//GEN-LAST:event_jMaximoKeyReleased

	private void jIncKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jIncKeyReleased
		if (null != controlador)
		 controlador.jIncKeyReleased(evt);
	}//GEN-LAST:event_jIncKeyReleased

	// Variables declaration - do not modify//GEN-BEGIN:variables
	javax.swing.JButton botonCalcular;
	/**
	 * Fields without the private modifier are package-visible, so classes in this package can read
	 * them directly. The private labels and panels are used only in the layout built here.
	 */
	javax.swing.JButton botonCerrar;
	javax.swing.JButton botonLimpiar;
	javax.swing.JButton botonOcultar;
	/**
	 * The button group holds only the two calculation-mode radios.
	 */
	javax.swing.ButtonGroup buttonGroup1;
	JCheckBox jCheckOR;
	JCheckBox jCheckP1;
	JCheckBox jCheckP2;
	/**
	 * Holds an Integer value limited to 1 through 10 by its SpinnerNumberModel.
	 */
	javax.swing.JSpinner jControlesPorCaso;
	JFormattedTextField jInc;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JLabel jLabel4;
	private javax.swing.JLabel jLabel5;
	private javax.swing.JLabel jLabel6;
	private javax.swing.JLabel jLabel8;
	private javax.swing.JLabel jLabel9;
	javax.swing.JLabel jLabelProb_TamMuestra2;
	javax.swing.JLabel jLabelProb_TamMuestra3;
	JFormattedTextField jMaximo;
	JFormattedTextField jMinimo;
	/**
	 * Starts at 95.0 and is shown with one decimal.
	 */
	JFormattedTextField jNivelConfianza;
	javax.swing.JFormattedTextField jOddsRatio;
	/**
	 * Proportion field paired with jCheckP2 (exposed controls).
	 */
	javax.swing.JFormattedTextField jP0;
	/**
	 * Proportion field paired with jCheckP1 (exposed cases).
	 */
	javax.swing.JFormattedTextField jP1;
	javax.swing.JPanel jPaneMaxMinInc;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JPanel jPanelDatos;
	/**
	 * Returned by getPluginMenu. Its text equals the form title set in the constructor.
	 */
	javax.swing.JMenuItem menuVista;
	javax.swing.JRadioButton opcionPrecision;
	javax.swing.JRadioButton opcionTamMuestra;
	// End of variables declaration//GEN-END:variables

	@Override
	public JFormattedTextField getJMaximo() {
		// Implements the inherited accessor and returns the same maximum field that the handlers
		// pass to the controller as their second field argument.
		return jMaximo;
	}

	/**
	 * Implements the inherited accessor for the minimum field, the one named "MINIMO".
	 */
	@Override
	public JFormattedTextField getJMinimo() {
		return jMinimo;
	}

	/**
	 * Implements the inherited accessor for the increment field, the one named "INCREMENTO".
	 */
	@Override
	public JFormattedTextField getJInc() {
		return jInc;
	}

}
