/*
 * Builds a fixed-size Swing dialog for assigning subjects to treatments. The user enters the
 * number of groups in a 2 to 5 spinner, the total number of subjects in an integer field of up to
 * four digits, the kind of groups (equal size or balanced), and where to show results. Every
 * listener added in initComponents forwards its event to an
 * AsignacionSujetosTratamientosController, which is created only after the components exist. Each
 * forwarding method checks the controller for null, so an event that arrives before the
 * constructor has assigned it is dropped. Components that are not private are read directly by
 * code in this package.
 */
package velmeLor.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.formularios.PluginForm;

import java.awt.Frame;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;

import muestreoSeleccionYEstimacion.interfaz.MuestreoSeleccionYEstimacionPlugin;

import velmeLor.peldetro.MuestreoBundle;

/**
 * Form de AsignacionSujetosTratamientos
 *
 */
@SuppressWarnings("serial")
public class AsignacionSujetosTratamientosForm extends PluginForm{

	/**
	 * One bundle is shared by all instances. Its keys are the Spanish label texts themselves, so
	 * changing a label string here also requires the same key in the bundle, or getString throws
	 * MissingResourceException.
	 */
	private static final ResourceBundle bundle = MuestreoBundle.getBundle();

	/**
	 * Controlador del formulario
	 */
	private AsignacionSujetosTratamientosController controlador;
	
	/**
	 * Creación y carga del formulario de asignación de sujetos a tratamientos.
	 */
	public AsignacionSujetosTratamientosForm(Frame parent , boolean modal) {
		// The parent frame and modality go to PluginForm, which also declares the titulo field
		// that is assigned next.
		super(parent, modal);
		// Fija el nombre del formulario.
		titulo = MuestreoSeleccionYEstimacionPlugin.tituloAsignacionSujetosTratamientos;

		// titulo must be assigned before this call, because initComponents reads it for the menu
		// item text, the menu item name and the window title. Building the components before the
		// controller means the getters and package fields already hold live objects when the
		// controller receives this form.
		initComponents();

		// Construimos el controlador asociado a la vista.
		controlador = new AsignacionSujetosTratamientosController(this, parent);

		// Centra la ventana principal en la pantalla
		new ColocarVentana().centrada(this,parent);

	} // Constructor

	/**
	 * Método de acceso a la opción de menú del plugin
	 * 
	 * @return JMenuItem Opción de menú
	 */
	@Override
	public JMenuItem getPluginMenu(){
		// The item is created in initComponents, and choosing it calls
		// controlador.menuVistaActionPerformed.
		return menuVista;
	}

	/**
	 * Métodos de acceso a los componentes de la ventana.
	 */
	public JButton getBotonCalcular() {
		// Each getter returns the button built in initComponents. Before that call runs, it
		// returns null.
		return botonCalcular;
	}

	public JButton getBotonCerrar() {
		return botonCerrar;
	}

	/**
	 * This button is labelled from the "Ocultar" key, but its action calls the controller's
	 * botonReducirActionPerformed rather than a method with the same name.
	 */
	public JButton getBotonOcultar() {
		return botonOcultar;
	}

	public JButton getBotonLimpiar() {
		return botonLimpiar;
	}
	
	/**
	 * Apariencia del formulario
	 */
	private void initComponents() {
		menuVista = new javax.swing.JMenuItem();
		buttonGroup1 = new javax.swing.ButtonGroup();
		jPanelDatos = new javax.swing.JPanel();
		jLabelProb_TamMuestra2 = new javax.swing.JLabel();
		jSpinnerNumGrupos = new javax.swing.JSpinner();
		jLabel1 = new javax.swing.JLabel();	
		// The formatter shows whole numbers only: no fractional digits, at least one digit, and at
		// most four integer digits. NumberFormat keeps only the lowest four digits when formatting
		// a larger number, so 12345 would display as 2345. The locale's grouping separator still
		// applies, so 1234 may appear as 1,234.
		NumberFormat tamañoPoblacionFormat =
				NumberFormat.getNumberInstance();		
		tamañoPoblacionFormat.setMaximumFractionDigits(0);
		tamañoPoblacionFormat.setMinimumIntegerDigits(1);
		tamañoPoblacionFormat.setMaximumIntegerDigits(4);
		// The field formats and commits its value through tamañoPoblacionFormat. Its initial value
		// of 0 is set further down, before any of its listeners are attached.
		jNumSujetos =  new JFormattedTextField(tamañoPoblacionFormat);
		jPanel1 = new javax.swing.JPanel();
		opcionIguales = new javax.swing.JRadioButton();
		opcionEquilibrados = new javax.swing.JRadioButton();
		botonOcultar = new javax.swing.JButton();
		botonCerrar = new javax.swing.JButton();
		botonLimpiar = new javax.swing.JButton();
		botonCalcular = new javax.swing.JButton();
		jPanelPresentacion = new javax.swing.JPanel();
		jCheckPantalla = new javax.swing.JCheckBox();
		jCheckFichero = new javax.swing.JCheckBox();

		// The same title string serves as both the visible menu text and the component name, so
		// both change together with titulo.
		menuVista.setText(titulo);
		menuVista.setName(titulo); // NOI18N

		// Selecting this menu entry always goes through menuVistaActionPerformed and its null
		// check.
		menuVista.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuVistaActionPerformed(evt);
			}
		});

		// Swing delivers windowClosing to the listener added below before it applies
		// DISPOSE_ON_CLOSE. As a result, controlador.liberarAsistente runs while the dialog is
		// still intact.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(titulo);
		// The icon path is absolute from the classpath root. getResource returns null if the image
		// is absent there.
		setIconImage(new javax.swing.ImageIcon(getClass().getResource("/velmeLor/recursos/iconos/icono14x142.jpg")).getImage()); // NOI18N
		setResizable(false);
		
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		// MessageFormat.format with an empty argument array still parses the bundle text as a
		// pattern. A single quote in a translation is therefore consumed as a quoting mark, and
		// text in braces is read as an argument placeholder. The same applies to every label set
		// this way below.
		jPanelDatos.setBorder(javax.swing.BorderFactory.createTitledBorder(null,
				java.text.MessageFormat.format(bundle.getString("Datos"), new Object[0]), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
				javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12))); // NOI18N

		jLabelProb_TamMuestra2.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
		jLabelProb_TamMuestra2.setText(java.text.MessageFormat.format(bundle.getString("Número de grupos:"), new Object[0])); 

		jSpinnerNumGrupos.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
		// The model starts at 2 with a minimum of 2, a maximum of 5 and a step of 1. The arrows
		// stop at 5 going up and at 2 going down, so the spinner can only hold 2, 3, 4 or 5.
		jSpinnerNumGrupos.setModel(new javax.swing.SpinnerNumberModel(2, 2, 5, 1));
		// The listener is added after the model is set, so the initial value of 2 does not reach
		// the controller. Each later change does.
		jSpinnerNumGrupos.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				jSpinnerNumGruposStateChanged(evt);
			}
		});
		
		// Focus gained and focus lost on the spinner go to two separate controller methods,
		// jSpinnerFocusGained and jSpinnerFocusLost.
		jSpinnerNumGrupos.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				jSpinnerNumGruposFocusGained(evt);
			}
			public void focusLost(java.awt.event.FocusEvent evt) {
				jSpinnerNumGruposFocusLost(evt);
			}
		});
		

		jLabel1.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
		jLabel1.setText(java.text.MessageFormat.format(bundle.getString("Número total de sujetos:"), new Object[0])); 

		jNumSujetos.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		jNumSujetos.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
		// This sets the starting value to 0 before the mouse, focus and key listeners are
		// attached, so the controller is not notified of it.
		jNumSujetos.setValue(0);
		
		// A mouse click and a focus gain both call controlador.seleccFormattedTextField. The field
		// is handled the same way whether the user clicks into it or tabs into it.
		jNumSujetos.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jNumSujetosMouseClicked(evt);
			}
		});
		
		jNumSujetos.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				jNumSujetosFocusGained(evt);
			}
			public void focusLost(java.awt.event.FocusEvent evt) {
				jNumSujetosFocusLost(evt);
			}
		});
		
		// Every typed character on this field is passed to controlador.jFormattedTextFieldKeyTyped
		// as a keyTyped event.
		jNumSujetos.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(java.awt.event.KeyEvent evt) {
				jNumSujetosKeyTyped(evt);
			}
		});
		
		jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null,
				java.text.MessageFormat.format(bundle.getString("Tipo de grupos a crear"), new Object[0]), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
				javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12)));

		// The ButtonGroup makes the two options mutually exclusive. opcionIguales starts selected,
		// so one of the two is always selected and clicking a selected option cannot clear it.
		buttonGroup1.add(opcionIguales);
		opcionIguales.setFont(new java.awt.Font("SansSerif", 0, 12));
		opcionIguales.setSelected(true);
		opcionIguales.setText(java.text.MessageFormat.format(bundle.getString("Grupos de igual tamaño"), new Object[0])); 

		buttonGroup1.add(opcionEquilibrados);
		opcionEquilibrados.setFont(new java.awt.Font("SansSerif", 0, 12));
		opcionEquilibrados.setText(java.text.MessageFormat.format(bundle.getString("Grupos equilibrados"), new Object[0])); 

		// Both radio buttons share a non-resizable trailing group and may stretch to
		// Short.MAX_VALUE. This gives them a common width and stacks them vertically with a
		// related gap.
		javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
				jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
								.addComponent(opcionEquilibrados, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(opcionIguales, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);
		jPanel1Layout.setVerticalGroup(
				jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup()
						.addComponent(opcionIguales)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(opcionEquilibrados)
						.addContainerGap())
				);

		// Horizontally, the layout has a column of labels, then a column holding the spinner and
		// the subjects field, each 54 pixels by default and able to grow, then the radio panel at
		// its preferred size. Vertically, the two label rows are 17 pixels apart and run alongside
		// the radio panel.
		javax.swing.GroupLayout jPanelDatosLayout = new javax.swing.GroupLayout(jPanelDatos);
		jPanelDatos.setLayout(jPanelDatosLayout);
		jPanelDatosLayout.setHorizontalGroup(
				jPanelDatosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanelDatosLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(jPanelDatosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addComponent(jLabel1)
								.addComponent(jLabelProb_TamMuestra2))
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(jPanelDatosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
										.addComponent(jSpinnerNumGrupos, javax.swing.GroupLayout.DEFAULT_SIZE, 54, Short.MAX_VALUE)
										.addComponent(jNumSujetos, javax.swing.GroupLayout.DEFAULT_SIZE, 54, Short.MAX_VALUE))
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addContainerGap())
				);
		jPanelDatosLayout.setVerticalGroup(
				jPanelDatosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(jPanelDatosLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(jPanelDatosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
								.addComponent(jLabelProb_TamMuestra2)
								.addComponent(jSpinnerNumGrupos, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
								.addGap(17, 17, 17)
								.addGroup(jPanelDatosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
										.addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addComponent(jNumSujetos))
										.addGap(22, 22, 22))
										.addGroup(jPanelDatosLayout.createSequentialGroup()
												.addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addContainerGap())
				);

		// Each of the four buttons gets an action listener and a key listener. All four key
		// listeners end in the same controlador.botonKeyPressed, so that method receives key
		// presses from every button.
		botonOcultar.setText(java.text.MessageFormat.format(bundle.getString("Ocultar"), new Object[0])); 
		botonOcultar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonOcultarActionPerformed(evt);
			}
		});
		botonOcultar.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				botonOcultarKeyPressed(evt);
			}
		});

		botonCerrar.setText(java.text.MessageFormat.format(bundle.getString("Cerrar"), new Object[0])); 
		botonCerrar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonCerrarActionPerformed(evt);
			}
		});
		botonCerrar.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				botonCerrarKeyPressed(evt);
			}
		});

		botonLimpiar.setText(java.text.MessageFormat.format(bundle.getString("Limpiar"), new Object[0])); 
		botonLimpiar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonLimpiarActionPerformed(evt);
			}
		});
		botonLimpiar.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				botonLimpiarKeyPressed(evt);
			}
		});

		botonCalcular.setText(java.text.MessageFormat.format(bundle.getString("Calcular"), new Object[0])); 
		botonCalcular.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonCalcularActionPerformed(evt);
			}
		});
		botonCalcular.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				botonCalcularKeyPressed(evt);
			}
		});

		// This panel groups the two output checkboxes, for on screen and for file.
		jPanelPresentacion.setBorder(javax.swing.BorderFactory.createTitledBorder(null,
				java.text.MessageFormat.format(bundle.getString("Presentar resultados"), new Object[0] ), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
				javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12))); // NOI18N

		jCheckPantalla.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
		// The box is selected before its item listener is added, so this initial selection is not
		// reported to the controller. jCheckFichero starts unselected, so results start out as
		// screen only.
		jCheckPantalla.setSelected(true);
		jCheckPantalla.setText(MessageFormat.format(bundle.getString("En pantalla "), new Object[0])); 
		jCheckPantalla.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				jCheckPantallaItemStateChanged(evt);
			}
		});

		jCheckFichero.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
		jCheckFichero.setText(MessageFormat.format(bundle.getString("En fichero"), new Object[0])); 
		jCheckFichero.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				jCheckFicheroItemStateChanged(evt);
			}
		});

		// Fixed gaps of 81 and 64 pixels place the two checkboxes. A trailing gap of at least 93
		// pixels can grow with the panel.
		javax.swing.GroupLayout jPanelPresentacionLayout = new javax.swing.GroupLayout(jPanelPresentacion);
		jPanelPresentacion.setLayout(jPanelPresentacionLayout);
		jPanelPresentacionLayout.setHorizontalGroup(
				jPanelPresentacionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(jPanelPresentacionLayout.createSequentialGroup()
						.addGap(81, 81, 81)
						.addComponent(jCheckPantalla)
						.addGap(64, 64, 64)
						.addComponent(jCheckFichero)
						.addContainerGap(93, Short.MAX_VALUE))
				);
		jPanelPresentacionLayout.setVerticalGroup(
				jPanelPresentacionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(jPanelPresentacionLayout.createSequentialGroup()
						.addGroup(jPanelPresentacionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
								.addComponent(jCheckPantalla)
								.addComponent(jCheckFichero))
								.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		// The content pane stacks the data panel, the presentation panel and a row of buttons. The
		// growable gap of 148 pixels after botonOcultar pushes it to the left, while Calcular,
		// Limpiar and Cerrar stay together on the right.
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addComponent(jPanelDatos, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addGroup(layout.createSequentialGroup()
										.addComponent(botonOcultar)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 148, Short.MAX_VALUE)
										.addComponent(botonCalcular)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(botonLimpiar)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(botonCerrar))
										.addComponent(jPanelPresentacion, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
										.addContainerGap())
				);
		layout.setVerticalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addComponent(jPanelDatos, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jPanelPresentacion, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
								.addComponent(botonCerrar)
								.addComponent(botonLimpiar)
								.addComponent(botonCalcular)
								.addComponent(botonOcultar))
								.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		// pack sizes the dialog to its preferred layout. Because setResizable(false) was called,
		// this becomes the dialog's final size, and it is set before the constructor centers the
		// window.
		pack();
	} 
	/**
	 * Calcular's action is delegated entirely to the controller. This form does not read the
	 * inputs itself.
	 */
	private void botonCalcularActionPerformed(java.awt.event.ActionEvent evt) {                                              
		if (null != controlador)
			controlador.botonCalcularActionPerformed(evt);
	}                                             

	/**
	 * Calcular, Limpiar, Cerrar and Ocultar key presses all reach the same controller method. That
	 * method does not know which handler forwarded the event, only the event itself.
	 */
	private void botonCalcularKeyPressed(java.awt.event.KeyEvent evt) {                                        
		if (null != controlador)
			this.controlador.botonKeyPressed(evt);
	}                                       

	private void botonCerrarActionPerformed(java.awt.event.ActionEvent evt) {                                            
		if (null != controlador)
			controlador.botonCerrarActionPerformed(evt);
	}                                           

	private void botonLimpiarActionPerformed(java.awt.event.ActionEvent evt) {                                             
		if (null != controlador)
			controlador.botonLimpiarActionPerformed(evt);
	}                                            

	private void botonLimpiarKeyPressed(java.awt.event.KeyEvent evt) {                                        
		if (null != controlador)
			this.controlador.botonKeyPressed(evt);
	}                                       

	private void botonCerrarKeyPressed(java.awt.event.KeyEvent evt) {                                        
		if (null != controlador)
			this.controlador.botonKeyPressed(evt);
	}                                       
	/**
	 * The Ocultar button maps to the controller's botonReducirActionPerformed.
	 */
	private void botonOcultarActionPerformed(java.awt.event.ActionEvent evt) {                                             
		if (null != controlador)
			controlador.botonReducirActionPerformed(evt);
	}                                            

	private void menuVistaActionPerformed(java.awt.event.ActionEvent evt) {                                          
		if (null != controlador)
			controlador.menuVistaActionPerformed(evt);
	}                                 

	private void jCheckPantallaItemStateChanged(java.awt.event.ItemEvent evt) {                                                
		if (null != controlador)
			controlador.jCheckPantallaItemStateChanged(evt);
	}                                               

	private void jCheckFicheroItemStateChanged(java.awt.event.ItemEvent evt) {                                               
		if (null != controlador)
			controlador.jCheckFicheroItemStateChanged(evt);
	}                                              

	/**
	 * This releases the controller's assistant while the window closes. If the controller is null,
	 * disposal still happens through DISPOSE_ON_CLOSE.
	 */
	private void formWindowClosing(java.awt.event.WindowEvent evt) {                                   
		if (null != controlador)
			controlador.liberarAsistente();
	}                                                                     

	private void jSpinnerNumGruposFocusGained(FocusEvent evt) {
		if (null != controlador)
			controlador.jSpinnerFocusGained(evt);
	}                                               

	private void jSpinnerNumGruposFocusLost(FocusEvent evt) {
		if (null != controlador)
			controlador.jSpinnerFocusLost(evt);
	}

	/**
	 * A click and a focus gain call the same controller method with different event types, a
	 * MouseEvent here and a FocusEvent below.
	 */
	private void jNumSujetosMouseClicked(java.awt.event.MouseEvent evt) {                                                
		if (null != controlador)
			this.controlador.seleccFormattedTextField(evt);
	}

	private void jNumSujetosFocusGained(FocusEvent evt) {
		if (null != controlador)
			this.controlador.seleccFormattedTextField(evt);                                   
	}

	/**
	 * This fires for each value the spinner takes after construction, whether the change comes
	 * from the arrows or from a committed edit.
	 */
	private void jSpinnerNumGruposStateChanged(javax.swing.event.ChangeEvent evt) {
		if (null != controlador){
			controlador.jSpinnerNumGruposStateChanged(evt);
		}
	}

	/**
	 * Leaving the subjects field passes the focus event to
	 * controlador.jFormattedTextFieldFocusLost.
	 */
	private void jNumSujetosFocusLost(FocusEvent evt) {                                   
		if (null != controlador)
			this.controlador.jFormattedTextFieldFocusLost(evt);                                   
	}   

	/**
	 * Typed keys go to the controller before the field's own handling finishes, as the key
	 * listener order allows.
	 */
	private void jNumSujetosKeyTyped(KeyEvent evt) {
		if (null != controlador)
			this.controlador.jFormattedTextFieldKeyTyped(evt); 
	}

	private void botonOcultarKeyPressed(KeyEvent evt) {                                        
		if (null != controlador)
			this.controlador.botonKeyPressed(evt);
	}         
	

	// Variables declaration - do not modify                     
	JButton botonCalcular;
	/**
	 * Fields without the private modifier are package-visible.
	 * AsignacionSujetosTratamientosController, in this package, can read them directly, while the
	 * layout-only panels, label and ButtonGroup stay private.
	 */
	JButton botonCerrar;
	JButton botonLimpiar;
	JButton botonOcultar;
	private javax.swing.ButtonGroup buttonGroup1;
	JCheckBox jCheckFichero;
	JCheckBox jCheckPantalla;
	private javax.swing.JLabel jLabel1;
	JLabel jLabelProb_TamMuestra2;
	/**
	 * This holds the total number of subjects. It starts at 0 and is formatted with no more than
	 * four integer digits.
	 */
	JFormattedTextField jNumSujetos;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanelDatos;
	private javax.swing.JPanel jPanelPresentacion;
	/**
	 * Its value always stays within the model's bounds of 2 to 5.
	 */
	JSpinner jSpinnerNumGrupos;
	JMenuItem menuVista;
	/**
	 * This option shares buttonGroup1 with opcionIguales, so selecting it clears the equal-size
	 * option.
	 */
	JRadioButton opcionEquilibrados;
	JRadioButton opcionIguales;
	// End of variables declaration                   

} // AsignacionSujetosTratamientosForm
