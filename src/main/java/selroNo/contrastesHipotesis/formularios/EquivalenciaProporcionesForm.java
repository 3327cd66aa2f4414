/*
 * Builds a fixed-size dialog that collects the inputs for an equivalence comparison of two
 * proportions: two expected proportions, the largest difference still taken as equivalence, the
 * ratio between sample sizes, and a confidence level. It also offers a choice between computing
 * sample size or power over a minimum, maximum and increment. The constructor sets the title,
 * builds and lays out every component, creates the controller with this view and the parent frame,
 * and then centers the window. Each listener calls a private handler that passes the event to the
 * controller once the controller exists; the form itself does no calculation.
 */
package selroNo.contrastesHipotesis.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.text.NumberFormat;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

import priraTo.interfaz.PriraToPlugin;

import selroNo.comun.ComunTamanosMuestraForm;

public class EquivalenciaProporcionesForm extends ComunTamanosMuestraForm{

	/**
	 * The bundle is static, so it is fetched once when the class loads and shared by every
	 * instance. Its keys are the Spanish display texts themselves, such as "Nivel de confianza:",
	 * and each label looks up its text by that key.
	 */
	private static final java.util.ResourceBundle bundle = selroNo.peldetro.MuestreoTamanosBundle.getBundle();
    
    /**
     * The input fields are package-private rather than private, so classes in this package, such
     * as the controller created in the constructor, can read and write them directly as well as
     * through the getters.
     */
    JFormattedTextField jEquivalencia;
    JFormattedTextField jInc;
    JFormattedTextField jMaximo;
    JFormattedTextField jMinimo;
    JFormattedTextField jNivelConfianza;
    /**
     * This panel holds the minimum, maximum and increment fields under the "Potencia (%)" border.
     */
    JPanel jPaneMaxMinInc;

    /**
     * Atributos de la vista.
     * Menú de la aplicación y paneles.
     */

    JMenuItem menuVista;
    /**
     * The group holds the two option radio buttons, so selecting one deselects the other. Since
     * opcionTamMuestra starts selected and a ButtonGroup offers no click that clears its
     * selection, exactly one option is selected at any time.
     */
    ButtonGroup buttonGroup1;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPanel jPanelDatos;

    /**
     * These fields hold the expected percentages for populations 1 and 2 and the ratio between
     * sample sizes. In the layout, jRazon is the only data field without a "%" label beside it.
     */
    JFormattedTextField jProporcion1;
    JFormattedTextField jProporcion2;
    JFormattedTextField jRazon;

    /**
     * 
     * Etiquetas de la vista.
     */
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    /**
     * The labels for the data rows are package-private like the fields, so they can be changed
     * from this package.
     */
    JLabel label2;
    JLabel label3;
    JLabel label4;
    JLabel label5;

    /**
     * Botones de la vista.
     */
    JButton botonCalcular;
    /**
     * Each action button forwards its action to a different controller method, while all four send
     * their key presses to one shared controller method.
     */
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    
    /**
     * These are the only two calculation choices, and opcionTamMuestra is selected at start.
     */
    JRadioButton opcionPotencia;
    JRadioButton opcionTamMuestra;
    
    /**
     * El controlador asociado a la vista.
     */
    
    private EquivalenciaProporcionesController controlador;
    
    /**
     * Construye el contenido de la Vista.
     * @param parent: padre de la clase.
     * @param modal: si la ventana es modal o no.
     */

    public EquivalenciaProporcionesForm(java.awt.Frame parent, boolean modal) {
        // The base class constructor receives the owner frame and the modality before any
        // component of this form is created.
        super(parent, modal);
        // The title must be assigned before initComponents, which copies it into the window title
        // and into the menu item's text and name. Assigning it later would leave those showing
        // whatever titulo held before.
        titulo = PriraToPlugin.tituloEquivalenciaProporciones;
        // Builds all widgets and ends with pack(). Until the controller is assigned on the next
        // statement, controlador is null, which is why every handler below checks it before
        // forwarding. Any event raised while components are being built is dropped.
        initComponents();
        
        // Creación del controlador y se le pasa el padre y la vista en sí misma.
        controlador = new EquivalenciaProporcionesController(this, parent);
        // Centering relative to the parent runs after pack() has fixed the dialog's size, so the
        // position is computed from the final dimensions.
        new ColocarVentana().centrada(this, parent);
    
    }

    /**
     * menuVista is never added to a container in this class; this getter is the only way it
     * reaches other code. Wherever it is placed, clicking it forwards to the controller's
     * menuVistaActionPerformed.
     */
    public JMenuItem getPluginMenu(){
        return this.menuVista;
    }
    
    /**
     * Each button getter returns the instance created once in initComponents, which is the same
     * object the layout holds and whose listeners forward to the controller.
     */
    public JButton getBotonCalcular(){
    	return this.botonCalcular;
    }
    
    public JButton getBotonCerrar(){
    	return this.botonCerrar;
    }
    
    public JButton getBotonOcultar(){
    	return this.botonOcultar;
    }
    
    public JButton getBotonLimpiar(){
    	return this.botonLimpiar;
    }

    /**
     * Crear los elementos de la Interfaz Gráfica
     */
    private void initComponents() {

        // Crea los menus
        menuVista = new JMenuItem();
        buttonGroup1 = new ButtonGroup();
        
        // Crea los paneles de la ventana
        jPanelDatos = new JPanel();
        jPanel3 = new JPanel();
        
        // The confidence level shows exactly one decimal and at most two integer digits, so the
        // default 95.0 reads "95.0" with the locale's decimal separator. A value that must display
        // intact has to stay below 100. getNumberInstance uses the default locale, so typed input
        // follows that locale's separators.
        NumberFormat nivelConfianzaFormat = NumberFormat.getNumberInstance();
  		nivelConfianzaFormat.setMaximumFractionDigits(1);
  		nivelConfianzaFormat.setMinimumFractionDigits(1);
  		nivelConfianzaFormat.setMaximumIntegerDigits(2);
        // Unlike the other inputs, this field gets its own NumberFormat instead of a shared
        // Formateador format.
        jNivelConfianza = new JFormattedTextField(nivelConfianzaFormat);
        
        jLabel2 = new JLabel();
        jPanel1 = new JPanel();
        
        opcionTamMuestra = new JRadioButton();
        opcionPotencia = new JRadioButton();
        
        jPaneMaxMinInc = new JPanel();

        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        
        // The three range fields share the Formateador format formatoPorcentaje1, while the data
        // fields below use other Formateador formats.
        jMaximo = new JFormattedTextField(Formateador.formatoPorcentaje1);
        jInc = new JFormattedTextField(Formateador.formatoPorcentaje1);
        jMinimo = new JFormattedTextField(Formateador.formatoPorcentaje1);
        
        jLabel8 = new JLabel();
        
        label2 = new JLabel();
        // The two proportions and the equivalence margin use formatoPorcentaje3. jRazon is given
        // formatoDecimales2 instead.
        jProporcion1 = new JFormattedTextField(Formateador.formatoPorcentaje3);
        jLabel1 = new JLabel();
        
        label5 = new JLabel();
        jProporcion2 = new JFormattedTextField(Formateador.formatoPorcentaje3);
        jLabel6 = new JLabel();
        
        label3 = new JLabel();
        jEquivalencia = new JFormattedTextField(Formateador.formatoPorcentaje3);
        label4 = new JLabel();
        jRazon = new JFormattedTextField(Formateador.formatoDecimales2);
        jLabel7 = new JLabel();
        
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();
        
        // El título del menú debe ser el título del plugin
        this.menuVista.setText(titulo);
        // The menu item's text and name both take titulo, so the entry shows, and is identified
        // by, the same string as the window title.
        this.menuVista.setName(titulo);
        // Clicking the menu item goes through menuVistaActionPerformed, which does nothing while
        // the controller is still null.
        this.menuVista.addActionListener(new java.awt.event.ActionListener() {

            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });

        // Propiedades de la ventana
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // DISPOSE_ON_CLOSE was set on the line above. Closing from the title bar first runs the
        // windowClosing listener added below and then disposes the dialog.
        setTitle(this.titulo);
        // The icon is loaded from the classpath at this absolute path. If the resource is absent,
        // getResource returns null and the ImageIcon constructor throws, so the dialog cannot be
        // built.
        setIconImage(new ImageIcon(
             this.getClass().getResource("/selroNo/recursos/iconos/icono14x142.jpg")).getImage());
        // Together with pack() at the end of this method, the window keeps the size computed from
        // its components' preferred sizes.
        setResizable(false);
        
        // windowClosing fires only for close requests from the window system, such as the
        // title-bar close button. A direct call to dispose() does not fire it, so that path never
        // reaches liberarAsistente through this listener.
        addWindowListener(new java.awt.event.WindowAdapter() {

            @Override
			public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // Configuración de los paneles
        jPanelDatos.setBorder(javax.swing.BorderFactory.createTitledBorder(null, 
        		java.text.MessageFormat.format(bundle.getString("Datos"),new Object[] {}), 
        		javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
        		javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12)));

        // A titled border with an empty title draws only the frame around the confidence row and
        // the two lower panels.
        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        jNivelConfianza.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jNivelConfianza.setFont(new java.awt.Font("SansSerif", 0, 12));
        // The default confidence level of 95.0 fits the one-decimal, two-integer-digit format
        // above.
        jNivelConfianza.setValue(95.0);
        // Mouse clicks and focus gains both go to the controller's seleccFormattedTextField, and
        // focus loss goes to jFormattedTextFieldFocusLost. Every numeric field is wired the same
        // way, so those shared controller methods receive events from many fields and can tell
        // them apart only by the event source.
        jNivelConfianza.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
                jNivelConfianzaMouseClicked(evt);
            }
        });
        jNivelConfianza.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
			public void focusGained(java.awt.event.FocusEvent evt) {
                jNivelConfianzaFocusGained(evt);
            }

            @Override
			public void focusLost(java.awt.event.FocusEvent evt) {
                jNivelConfianzaFocusLost(evt);
            }
        });
        // Typed characters go to the shared jFormattedTextFieldKeyTyped. A key listener sees the
        // event before the text component inserts the character, so the receiver is in a position
        // to consume it.
        jNivelConfianza.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
			public void keyTyped(java.awt.event.KeyEvent evt) {
                jNivelConfianzaKeyTyped(evt);
            }
        });

        jLabel2.setFont(new java.awt.Font("SansSerif", 0, 12));
        // Every text is passed through MessageFormat.format with no arguments, so bundle
        // translations follow MessageFormat quoting. A single apostrophe starts a quoted section
        // and disappears from the output, a literal apostrophe must be written as two, and braces
        // are read as argument placeholders.
        jLabel2.setText(java.text.MessageFormat.format(bundle.getString("Nivel de confianza:"),new Object[] {}));

        // The "Calcular" key titles this panel and also labels botonCalcular, so changing that
        // translation changes both.
        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, 
        		java.text.MessageFormat.format(bundle.getString("Calcular"),new Object[] {}), 
        		javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
        		javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12)));

        buttonGroup1.add(opcionTamMuestra);
        opcionTamMuestra.setFont(new java.awt.Font("SansSerif", 0, 12));
        // The initial selection is made before the item listener is attached, so no ItemEvent is
        // raised to the handlers for it.
        opcionTamMuestra.setSelected(true);
        opcionTamMuestra.setText(java.text.MessageFormat.format(
        		bundle.getString("Tamaño de la muestra"),new Object[] {}));
        // Because both buttons share buttonGroup1, switching to opcionPotencia raises two events:
        // DESELECTED on this button and SELECTED on opcionPotencia. Each is forwarded to its own
        // controller method.
        opcionTamMuestra.addItemListener(new java.awt.event.ItemListener() {

            @Override
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
                opcionTamMuestraItemStateChanged(evt);
            }
        });
        // Key presses on each radio button go to a controller method of their own, unlike the
        // action buttons, which share one.
        opcionTamMuestra.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
			public void keyPressed(java.awt.event.KeyEvent evt) {
                opcionTamMuestraKeyPressed(evt);
            }
        });

        buttonGroup1.add(opcionPotencia);
        opcionPotencia.setFont(new java.awt.Font("SansSerif", 0, 12));
        opcionPotencia.setText(java.text.MessageFormat.format(bundle.getString("Potencia"),new Object[] {}));
        opcionPotencia.addItemListener(new java.awt.event.ItemListener() {

            @Override
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
                opcionPotenciaItemStateChanged(evt);
            }
        });
        opcionPotencia.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
			public void keyPressed(java.awt.event.KeyEvent evt) {
                opcionPotenciaKeyPressed(evt);
            }
        });

        // The two radio buttons are stacked vertically. The non-resizable parallel group gives
        // both the width of the wider one, followed by a fixed 13-pixel right margin.
        GroupLayout jPanel1Layout = 
        		new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
        	jPanel1Layout.createParallelGroup(
        			GroupLayout.Alignment.LEADING)
        	.addGroup(jPanel1Layout.createSequentialGroup()
        	.addGroup(jPanel1Layout.createParallelGroup(
        			GroupLayout.Alignment.TRAILING, false)
        	.addComponent(opcionPotencia, 
        		GroupLayout.Alignment.LEADING, 
        		GroupLayout.DEFAULT_SIZE, 
        		GroupLayout.DEFAULT_SIZE, 
        		Short.MAX_VALUE)
        	.addComponent(opcionTamMuestra, 
        			GroupLayout.Alignment.LEADING, 
        			GroupLayout.DEFAULT_SIZE, 
        			GroupLayout.DEFAULT_SIZE, 
        			Short.MAX_VALUE))
        			.addGap(13, 13, 13))
        );
        // An 18-pixel gap separates the options. The trailing container gap can grow without
        // limit, so any extra height in jPanel1 ends up below the second radio button.
        jPanel1Layout.setVerticalGroup(
        	jPanel1Layout.createParallelGroup(
        			GroupLayout.Alignment.LEADING)
        	.addGroup(jPanel1Layout.createSequentialGroup()
        	.addContainerGap()
            .addComponent(opcionTamMuestra)
            .addGap(18, 18, 18)
            .addComponent(opcionPotencia)
            .addContainerGap(
            		GroupLayout.DEFAULT_SIZE, 
            		Short.MAX_VALUE))
        );

        // The "Potencia (%)" border titles the minimum, maximum and increment fields.
        jPaneMaxMinInc.setBorder(
        		javax.swing.BorderFactory.createTitledBorder(null, 
        		java.text.MessageFormat.format(bundle.getString("Potencia (%)"),new Object[] {}), 
        		javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
        		javax.swing.border.TitledBorder.DEFAULT_POSITION, 
        		new java.awt.Font("SansSerif", 1, 12)));

        jLabel3.setFont(new java.awt.Font("SansSerif", 0, 12));
        jLabel3.setText(java.text.MessageFormat.format(bundle.getString("Mínimo:"),new Object[] {}));

        jLabel4.setFont(new java.awt.Font("SansSerif", 0, 12));
        jLabel4.setText(java.text.MessageFormat.format(bundle.getString("Máximo:"),new Object[] {}));

        jLabel5.setFont(new java.awt.Font("SansSerif", 0, 12));
        jLabel5.setText(java.text.MessageFormat.format(bundle.getString("Incremento:"),new Object[] {}));

        jMaximo.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jMaximo.setFont(new java.awt.Font("SansSerif", 0, 12));
        // Each range field gets a fixed component name: "MAXIMO", "INCREMENTO" or "MINIMO". Code
        // holding only the event source can read it with getName() to tell the three apart.
        jMaximo.setName("MAXIMO");
        // The minimum and maximum both default to 80.0 and the increment to 0.0, so the starting
        // range holds a single value. These values are set before the property-change listeners
        // are added, so the assignments reach no handler.
        jMaximo.setValue(80.0);
        jMaximo.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
                jMaximoMouseClicked(evt);
            }
        });
        jMaximo.
        	addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
			public void focusGained(java.awt.event.FocusEvent evt) {
                jMaximoFocusGained(evt);
            }

            @Override
			public void focusLost(java.awt.event.FocusEvent evt) {
                jMaximoFocusLost(evt);
            }
        });
        // The listener is registered without a property name, so it runs for every bound property
        // change on the field, not only "value". Changes such as "editValid" while typing also
        // reach the handler, and any filtering by property name is left to the receiver.
        jMaximo.addPropertyChangeListener(new java.beans.PropertyChangeListener() {

            @Override
			public void propertyChange(java.beans.PropertyChangeEvent evt) {
                jMaximoPropertyChange(evt);
            }
        });
        // Key release goes to jMaxKeyReleased, a controller method specific to this field, while
        // key typing uses the shared handler. Typing is seen before the character is inserted;
        // release comes after the field's text has changed.
        jMaximo.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
			public void keyReleased(java.awt.event.KeyEvent evt) {
                jMaximoKeyReleased(evt);
            }

            @Override
			public void keyTyped(java.awt.event.KeyEvent evt) {
                jMaximoKeyTyped(evt);
            }
        });

        jInc.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jInc.setFont(new java.awt.Font("SansSerif", 0, 12));
        jInc.setName("INCREMENTO");
        // The increment starts at 0.0.
        jInc.setValue(0.0);
        jInc.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
                jIncMouseClicked(evt);
            }
        });
        jInc.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
			public void focusGained(java.awt.event.FocusEvent evt) {
                jIncFocusGained(evt);
            }

            @Override
			public void focusLost(java.awt.event.FocusEvent evt) {
                jIncFocusLost(evt);
            }
        });
        // Like jMaximo's listener, this one hands the controller all three range fields, so the
        // receiving method can compare values across the range rather than only this field's
        // value.
        jInc.addPropertyChangeListener(new java.beans.PropertyChangeListener() {

            @Override
			public void propertyChange(java.beans.PropertyChangeEvent evt) {
                jIncPropertyChange(evt);
            }
        });
        jInc.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
			public void keyReleased(java.awt.event.KeyEvent evt) {
                jIncKeyReleased(evt);
            }

            @Override
			public void keyTyped(java.awt.event.KeyEvent evt) {
                jIncKeyTyped(evt);
            }
        });

        jMinimo.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jMinimo.setFont(new java.awt.Font("SansSerif", 0, 12));
        jMinimo.setName("MINIMO");
        // The minimum starts equal to jMaximo's default of 80.0.
        jMinimo.setValue(80.0);
        jMinimo.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
                jMinimoMouseClicked(evt);
            }
        });
        jMinimo.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
			public void focusGained(java.awt.event.FocusEvent evt) {
                jMinimoFocusGained(evt);
            }

            @Override
			public void focusLost(java.awt.event.FocusEvent evt) {
                jMinimoFocusLost(evt);
            }
        });
        jMinimo.addPropertyChangeListener(new java.beans.PropertyChangeListener() {

            @Override
			public void propertyChange(java.beans.PropertyChangeEvent evt) {
                jMinimoPropertyChange(evt);
            }
        });
        jMinimo.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
			public void keyReleased(java.awt.event.KeyEvent evt) {
                jMinimoKeyReleased(evt);
            }

            @Override
			public void keyTyped(java.awt.event.KeyEvent evt) {
                jMinimoKeyTyped(evt);
            }
        });

        GroupLayout jPaneMaxMinIncLayout = 
        		new GroupLayout(jPaneMaxMinInc);
        jPaneMaxMinInc.setLayout(jPaneMaxMinIncLayout);
        // The labels form one left-aligned column and the fields a second column. The leading
        // container gap grows without limit, so extra width pushes both columns to the right.
        // jMinimo is pinned at 76 pixels, and the non-resizable field group takes the widest
        // preferred width among its three fields.
        jPaneMaxMinIncLayout.setHorizontalGroup(
        		jPaneMaxMinIncLayout.createParallelGroup(
        				GroupLayout.Alignment.LEADING)
        		.addGroup(GroupLayout.Alignment.TRAILING, 
	        	jPaneMaxMinIncLayout.createSequentialGroup()
	        	.addContainerGap(
	        		GroupLayout.DEFAULT_SIZE, 
	        		Short.MAX_VALUE)
	        	.addGroup(jPaneMaxMinIncLayout.createParallelGroup(
	        			GroupLayout.Alignment.LEADING)
	        	.addComponent(jLabel5)
	        	.addComponent(jLabel4)
	        	.addComponent(jLabel3))
	        	.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	        	.addGroup(jPaneMaxMinIncLayout.createParallelGroup(
	        			GroupLayout.Alignment.LEADING, false)
	        	.addComponent(jInc)
	        	.addComponent(jMaximo)
	        	.addComponent(jMinimo, 
	        			GroupLayout.PREFERRED_SIZE, 
	        			76, 
	        			GroupLayout.PREFERRED_SIZE))
	        	.addContainerGap())
        );
        // Each label shares a baseline with its field, and the rows run minimum, maximum,
        // increment from top to bottom.
        jPaneMaxMinIncLayout.setVerticalGroup(
        		jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addGroup(jPaneMaxMinIncLayout.createSequentialGroup()
        		.addGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        				.addComponent(jLabel3)
	        			.addComponent(jMinimo))
	        			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	        			.addGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
	        					.addComponent(jLabel4)
	        					.addComponent(jMaximo))
	        			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	        			.addGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
	        					.addComponent(jLabel5)
	        					.addComponent(jInc))
	        					.addContainerGap())
	        );

        jLabel8.setFont(new java.awt.Font("SansSerif", 0, 12));
        // This label is the "%" suffix after the confidence level field.
        jLabel8.setText("%");

        GroupLayout jPanel3Layout = 
        		new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // The first row holds the confidence label, a 36-pixel field and "%". The second row
        // places jPanel1 and jPaneMaxMinInc side by side with an UNRELATED gap. The inner parallel
        // group is non-resizable, so the panel's width follows the wider of the two rows.
        jPanel3Layout.setHorizontalGroup(
        		jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addGroup(jPanel3Layout.createSequentialGroup()
        		.addContainerGap()
        		.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
        		.addGroup(jPanel3Layout.createSequentialGroup()
        				.addComponent(jLabel2)
        				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	        			.addComponent(jNivelConfianza, 
	        					GroupLayout.PREFERRED_SIZE, 
	        					36, 
	        					GroupLayout.PREFERRED_SIZE)
	        			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	        			.addComponent(jLabel8))
	        			.addGroup(jPanel3Layout.createSequentialGroup()
	        			.addComponent(jPanel1, 
	        					GroupLayout.PREFERRED_SIZE, 
	        					GroupLayout.DEFAULT_SIZE, 
	                   GroupLayout.PREFERRED_SIZE)
	                 .addPreferredGap(
	                		 LayoutStyle.ComponentPlacement.UNRELATED)
	                 .addComponent(jPaneMaxMinInc, 
	                		 GroupLayout.PREFERRED_SIZE, 
	                		 GroupLayout.DEFAULT_SIZE,                      
	                		 GroupLayout.PREFERRED_SIZE)))
	           .addContainerGap(
	        		   GroupLayout.DEFAULT_SIZE, 
	        		   Short.MAX_VALUE))
        );
        // The second row is aligned TRAILING, and both panels may grow without limit, so the radio
        // panel and the range panel end up the same height.
        jPanel3Layout.setVerticalGroup(
        		jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addGroup(jPanel3Layout.createSequentialGroup()
        		.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        				.addComponent(jLabel2)
        				.addComponent(jNivelConfianza, 
        						GroupLayout.PREFERRED_SIZE, 
        						GroupLayout.DEFAULT_SIZE, 
        						GroupLayout.PREFERRED_SIZE)
        						.addComponent(jLabel8))
        						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        						.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
        								.addComponent(jPaneMaxMinInc, 
        								GroupLayout.DEFAULT_SIZE, 
        								GroupLayout.DEFAULT_SIZE, 
        								Short.MAX_VALUE)
        								.addComponent(jPanel1, 
        										GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        				.addContainerGap())
        );

        label2.setFont(new java.awt.Font("SansSerif", 0, 12));
        label2.setText(java.text.MessageFormat.format(bundle.getString("Proporción esperada en la población 1:"),new Object[] {}));

        // setColumns(2) only affects a preferred width the layout does not use for this field: the
        // layout gives jProporcion1 an explicit 36, and the linkSize call below equalises all four
        // data fields anyway.
        jProporcion1.setColumns(2);
        jProporcion1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jProporcion1.setFont(new java.awt.Font("SansSerif", 0, 12));
        // Both proportions and the equivalence margin start at 0.0.
        jProporcion1.setValue(0.0);
        jProporcion1.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
                jProporcion1MouseClicked(evt);
            }
        });
        jProporcion1.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
			public void focusGained(java.awt.event.FocusEvent evt) {
                jProporcion1FocusGained(evt);
            }

            @Override
			public void focusLost(java.awt.event.FocusEvent evt) {
                jProporcion1FocusLost(evt);
            }
        });
        jProporcion1.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
			public void keyTyped(java.awt.event.KeyEvent evt) {
                jProporcion1KeyTyped(evt);
            }
        });

        jLabel1.setFont(new java.awt.Font("SansSerif", 0, 12));
        jLabel1.setText("%");

        label5.setFont(new java.awt.Font("SansSerif", 0, 12));
        label5.setText(java.text.MessageFormat.format(bundle.getString("Proporción esperada en la población 2:"),new Object[] {}));

        jProporcion2.setColumns(2);
        jProporcion2.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jProporcion2.setFont(new java.awt.Font("SansSerif", 0, 12));
        jProporcion2.setValue(0.0);
        jProporcion2.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
                jProporcion2MouseClicked(evt);
            }
        });
        jProporcion2.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
			public void focusGained(java.awt.event.FocusEvent evt) {
                jProporcion2FocusGained(evt);
            }

            @Override
			public void focusLost(java.awt.event.FocusEvent evt) {
                jProporcion2FocusLost(evt);
            }
        });
        jProporcion2.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
			public void keyTyped(java.awt.event.KeyEvent evt) {
                jProporcion2KeyTyped(evt);
            }
        });

        jLabel6.setFont(new java.awt.Font("SansSerif", 0, 12));
        jLabel6.setText("%");

        label3.setFont(new java.awt.Font("SansSerif", 0, 12));
        label3.setText(java.text.MessageFormat.format(bundle.getString("Diferencia de proporciones máxima que indica equivalencia:"),new Object[] {}));

        jEquivalencia.setColumns(2);
        jEquivalencia.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jEquivalencia.setFont(new java.awt.Font("SansSerif", 0, 12));
        jEquivalencia.setValue(0.0);
        jEquivalencia.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
                jEquivalenciaMouseClicked(evt);
            }
        });
        jEquivalencia.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
			public void focusGained(java.awt.event.FocusEvent evt) {
                jEquivalenciaFocusGained(evt);
            }

            @Override
			public void focusLost(java.awt.event.FocusEvent evt) {
                jEquivalenciaFocusLost(evt);
            }
        });
        jEquivalencia.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
			public void keyTyped(java.awt.event.KeyEvent evt) {
                jEquivalenciaKeyTyped(evt);
            }
        });

        label4.setFont(new java.awt.Font("SansSerif", 0, 12));
        label4.setText(java.text.MessageFormat.format(bundle.getString("Razón entre tamaños muestrales:"),new Object[] {}));

        jRazon.setColumns(2);
        jRazon.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jRazon.setFont(new java.awt.Font("SansSerif", 0, 12));
        // The ratio starts at 1.0, that is, both sample sizes in the ratio are equal. Its layout
        // width comes from the field's own preferred size, which setColumns(2) sets.
        jRazon.setValue(1.0);
        jRazon.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
                jRazonMouseClicked(evt);
            }
        });
        jRazon.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
			public void focusGained(java.awt.event.FocusEvent evt) {
                jRazonFocusGained(evt);
            }

            @Override
			public void focusLost(java.awt.event.FocusEvent evt) {
                jRazonFocusLost(evt);
            }
        });
        jRazon.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
			public void keyTyped(java.awt.event.KeyEvent evt) {
                jRazonKeyTyped(evt);
            }
        });

        // In the layout, jLabel7's "%" sits beside jEquivalencia, not beside jRazon.
        jLabel7.setFont(new java.awt.Font("SansSerif", 0, 12));
        jLabel7.setText("%");

        GroupLayout jPanelDatosLayout = 
        		new GroupLayout(jPanelDatos);
        jPanelDatos.setLayout(jPanelDatosLayout);
        // Four rows each pair a label with its field, and all but the ratio row add a "%" label.
        // jPanel3 spans the full width below them.
        jPanelDatosLayout.setHorizontalGroup(
	        jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	        .addGroup(jPanelDatosLayout.createSequentialGroup()
	        .addContainerGap()
	        .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	            .addGroup(jPanelDatosLayout.createSequentialGroup()
	            .addComponent(label2)
	            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	            .addComponent(jProporcion1, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
	            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	            .addComponent(jLabel1))
	        .addGroup(jPanelDatosLayout.createSequentialGroup()
	        .addComponent(label5)
	        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	        .addComponent(jProporcion2, GroupLayout.DEFAULT_SIZE, 53, Short.MAX_VALUE)
	        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	        .addComponent(jLabel6))
	        .addGroup(jPanelDatosLayout.createSequentialGroup()
	        .addComponent(label3)
	        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	        .addComponent(jEquivalencia, GroupLayout.DEFAULT_SIZE, 53, Short.MAX_VALUE)
	        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	        .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
	        .addGroup(jPanelDatosLayout.createSequentialGroup()
	        .addComponent(label4)
	        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	        .addComponent(jRazon, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
	        .addContainerGap())
        );

        // Linked horizontally, the four data fields take the largest preferred width among them.
        // jProporcion1 asks for 36 and jProporcion2 and jEquivalencia for 53, so all four become
        // at least 53 pixels wide, and wider if jRazon's two-column preferred width is larger.
        jPanelDatosLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new Component[] {jEquivalencia, jProporcion1, jProporcion2, jRazon});

        // label3 is left out of this link, so its longer text keeps its own width, while label2,
        // label4 and label5 share the width of the widest of the three.
        jPanelDatosLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new Component[] {label2, label4, label5});

        // The proportion rows are separated by RELATED gaps, and the margin and ratio rows by
        // UNRELATED gaps. The gap above jPanel3 prefers 13 pixels and may grow.
        jPanelDatosLayout.setVerticalGroup(
        		jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                 .addGroup(jPanelDatosLayout.createSequentialGroup()
                 .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        		 .addComponent(label2)
        		 .addComponent(jProporcion1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        		 .addComponent(jLabel1))
        		 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        		 .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        		 .addComponent(jProporcion2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        		 .addComponent(jLabel6)
        		 .addComponent(label5, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
	              .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
	              .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
		          .addComponent(label3)
		          .addComponent(jEquivalencia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		          .addComponent(jLabel7))
		          .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
		          .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
		          .addComponent(label4, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
		          .addComponent(jRazon, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 13, Short.MAX_VALUE)
		          .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		          .addContainerGap())
		     );

        // The vertical link gives the four data fields equal heights, set by the tallest preferred
        // height among them.
        jPanelDatosLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new Component[] {jEquivalencia, jProporcion1, jProporcion2, jRazon});

        // Ocultar is the only action button left out of the width link further down.
        botonOcultar.setText(java.text.MessageFormat.format(bundle.getString("Ocultar"),new Object[] {}));
        botonOcultar.addActionListener(new java.awt.event.ActionListener() {

            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonOcultarActionPerformed(evt);
            }
        });
        // All four buttons send key presses to the same controller method, botonKeyPressed, so the
        // event source is what identifies the button there.
        botonOcultar.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
			public void keyPressed(java.awt.event.KeyEvent evt) {
                botonOcultarKeyPressed(evt);
            }
        });

        botonCerrar.setText(java.text.MessageFormat.format(bundle.getString("Cerrar"),new Object[] {}));
        botonCerrar.addActionListener(new java.awt.event.ActionListener() {

            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonCerrarActionPerformed(evt);
            }
        });
        botonCerrar.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
			public void keyPressed(java.awt.event.KeyEvent evt) {
                botonCerrarKeyPressed(evt);
            }
        });

        botonLimpiar.setText(java.text.MessageFormat.format(bundle.getString("Limpiar"),new Object[] {}));
        botonLimpiar.addActionListener(new java.awt.event.ActionListener() {

            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonLimpiarActionPerformed(evt);
            }
        });
        botonLimpiar.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
			public void keyPressed(java.awt.event.KeyEvent evt) {
                botonLimpiarKeyPressed(evt);
            }
        });

        // This button uses the same "Calcular" key as the jPanel1 border.
        botonCalcular.setText(java.text.MessageFormat.format(
        		bundle.getString("Calcular"),new Object[] {}));
        botonCalcular.addActionListener(new java.awt.event.ActionListener() {

            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonCalcularActionPerformed(evt);
            }
        });
        botonCalcular.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
			public void keyPressed(java.awt.event.KeyEvent evt) {
                botonCalcularKeyPressed(evt);
            }
        });

        GroupLayout layout = 
        		new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // jPanelDatos sits on top, with the button row below it in the same non-resizable parallel
        // group. The row therefore spans the panel's width, and the flexible gap after
        // botonOcultar pushes it to the left edge and the other three buttons to the right.
        layout.setHorizontalGroup(
        	layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
            .addContainerGap()
        	.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
             .addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			 .addGroup(layout.createSequentialGroup()
		      .addComponent(botonOcultar)
			  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 
					  GroupLayout.DEFAULT_SIZE, 
					  Short.MAX_VALUE)
					  .addComponent(botonCalcular)
					  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					  .addComponent(botonLimpiar)
					  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					  .addComponent(botonCerrar)))
				      .addContainerGap(
		        		  GroupLayout.DEFAULT_SIZE, 
		        		  Short.MAX_VALUE))
        );

        // botonCalcular, botonCerrar and botonLimpiar share the widest preferred width among them,
        // while botonOcultar keeps its own.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, 
        		new Component[] {botonCalcular, botonCerrar, botonLimpiar});

        // The flexible gap between the data panel and the buttons absorbs any extra height, and
        // the four buttons share a baseline.
        layout.setVerticalGroup(
        	layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jPanelDatos, 
            		GroupLayout.PREFERRED_SIZE, 
            		GroupLayout.DEFAULT_SIZE, 
            		GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(
            		LayoutStyle.ComponentPlacement.RELATED, 
            		GroupLayout.DEFAULT_SIZE, 
            		Short.MAX_VALUE)
             .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
             .addComponent(botonOcultar)
             .addComponent(botonCerrar)
             .addComponent(botonLimpiar)
             .addComponent(botonCalcular))
             .addContainerGap())
        );

        // pack() sizes the window to the preferred size of the layouts above. It must run after
        // all layouts are set, and before the constructor centers the window.
        pack();
    }

    /**
     * Every handler below follows the same rule: forward to the controller only when it is
     * non-null, which covers events raised before the constructor assigns it. Calcular's action
     * goes to botonCalcularActionPerformed.
     */
    private void botonCalcularActionPerformed(java.awt.event.ActionEvent evt) {                                              
        if (null != controlador) controlador.botonCalcularActionPerformed(evt);
    }                                             

    /**
     * Key presses on Calcular share botonKeyPressed with the other buttons.
     */
    private void botonCalcularKeyPressed(java.awt.event.KeyEvent evt) {                                         
        if (null != this.controlador) controlador.botonKeyPressed(evt);
    }                                        

    /**
     * Cerrar's action goes to a controller method of its own. Closing from the title bar takes the
     * separate formWindowClosing path instead.
     */
    private void botonCerrarActionPerformed(java.awt.event.ActionEvent evt) {                                            
        if (null != controlador) controlador.botonCerrarActionPerformed(evt);
    }                                           

    private void botonLimpiarActionPerformed(java.awt.event.ActionEvent evt) {                                             
        if (null != controlador) controlador.botonLimpiarActionPerformed(evt);
    }                                            

    private void botonLimpiarKeyPressed(java.awt.event.KeyEvent evt) {                                        
        if (null != this.controlador) controlador.botonKeyPressed(evt);
    }                                       

    private void botonCerrarKeyPressed(java.awt.event.KeyEvent evt) {                                       
        if (null != this.controlador) controlador.botonKeyPressed(evt);
    }                                      

    /**
     * The Ocultar button's action is forwarded to the controller's botonReducirActionPerformed;
     * this is the only wiring for that button.
     */
    private void botonOcultarActionPerformed(java.awt.event.ActionEvent evt) {                                             
        if (null != controlador) controlador.botonReducirActionPerformed(evt);
    }                                            

    /**
     * This handler is reached from the menu item handed out by getPluginMenu.
     */
    private void menuVistaActionPerformed(java.awt.event.ActionEvent evt) {                                          
        if (null != controlador) controlador.menuVistaActionPerformed(evt);
    }                                         

    /**
     * seleccFormattedTextField receives a MouseEvent here and a FocusEvent in the next handler, so
     * the controller accepts both event types, through overloading or a common parameter
     * supertype.
     */
    private void jEquivalenciaMouseClicked(java.awt.event.MouseEvent evt) {                                           
        if (null != this.controlador) controlador.seleccFormattedTextField(evt);
    }                                          

    private void jEquivalenciaFocusGained(FocusEvent evt) {                                           
        if (null != this.controlador) controlador.seleccFormattedTextField(evt);
    }                                          

    /**
     * This runs for window-system close requests before DISPOSE_ON_CLOSE disposes the dialog, and
     * tells the controller to run liberarAsistente.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {                                   
        if (null != controlador) controlador.liberarAsistente();
    } 

    /**
     * Every numeric field sends typed keys to the same controller method.
     */
    private void jEquivalenciaKeyTyped(java.awt.event.KeyEvent evt) {                                       
        if (null != this.controlador) controlador.jFormattedTextFieldKeyTyped(evt);
    }                                      

    /**
     * Focus loss on every numeric field is routed to the one controller method
     * jFormattedTextFieldFocusLost.
     */
    private void jEquivalenciaFocusLost(java.awt.event.FocusEvent evt) {                                            
        if (null != this.controlador) controlador.jFormattedTextFieldFocusLost(evt);
    }                                           

    private void jRazonMouseClicked(java.awt.event.MouseEvent evt) {                                    
        if (null != this.controlador) controlador.seleccFormattedTextField(evt);
    }                                   

    private void jRazonFocusGained(java.awt.event.FocusEvent evt) {                                   
        if (null != this.controlador) controlador.seleccFormattedTextField(evt);
    }                                  

    private void jRazonFocusLost(java.awt.event.FocusEvent evt) {                                  
        if (null != this.controlador) controlador.jFormattedTextFieldFocusLost(evt);
    }                                 

    private void jRazonKeyTyped(java.awt.event.KeyEvent evt) {                                
        if (null != this.controlador) controlador.jFormattedTextFieldKeyTyped(evt);
    }                               

    private void jProporcion1MouseClicked(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_jProporcion1MouseClicked
        if (null != this.controlador) controlador.seleccFormattedTextField(evt);
    }// GEN-LAST:event_jProporcion1MouseClicked

    private void jProporcion1FocusGained(FocusEvent evt) {// GEN-FIRST:event_jProporcion1FocusGained
        if (null != this.controlador) controlador.seleccFormattedTextField(evt);
    }// GEN-LAST:event_jProporcion1FocusGained

    private void jProporcion1FocusLost(FocusEvent evt) {// GEN-FIRST:event_jProporcion1FocusLost
        if (null != this.controlador) controlador.jFormattedTextFieldFocusLost(evt);
    }// GEN-LAST:event_jProporcion1FocusLost

    private void jProporcion1KeyTyped(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_jProporcion1KeyTyped
        if (null != this.controlador) controlador.jFormattedTextFieldKeyTyped(evt);
    }// GEN-LAST:event_jProporcion1KeyTyped

    private void jProporcion2MouseClicked(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_jProporcion2MouseClicked
        if (null != this.controlador) controlador.seleccFormattedTextField(evt);
    }// GEN-LAST:event_jProporcion2MouseClicked

    private void jProporcion2FocusGained(FocusEvent evt) {// GEN-FIRST:event_jProporcion2FocusGained
        if (null != this.controlador) controlador.seleccFormattedTextField(evt);
    }// GEN-LAST:event_jProporcion2FocusGained

    private void jProporcion2FocusLost(FocusEvent evt) {// GEN-FIRST:event_jProporcion2FocusLost
        if (null != this.controlador) controlador.jFormattedTextFieldFocusLost(evt);
    }// GEN-LAST:event_jProporcion2FocusLost

    private void jProporcion2KeyTyped(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_jProporcion2KeyTyped
        if (null != this.controlador) controlador.jFormattedTextFieldKeyTyped(evt);
    }// GEN-LAST:event_jProporcion2KeyTyped

    private void jNivelConfianzaMouseClicked(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_jNivelConfianzaMouseClicked
        if (null != this.controlador) controlador.seleccFormattedTextField(evt);
    }// GEN-LAST:event_jNivelConfianzaMouseClicked

    private void jNivelConfianzaFocusGained(FocusEvent evt) {// GEN-FIRST:event_jNivelConfianzaFocusGained
        if (null != this.controlador) controlador.seleccFormattedTextField(evt);
    }// GEN-LAST:event_jNivelConfianzaFocusGained

    private void jNivelConfianzaFocusLost(FocusEvent evt) {// GEN-FIRST:event_jNivelConfianzaFocusLost
        if (null != this.controlador) controlador.jFormattedTextFieldFocusLost(evt);
    }// GEN-LAST:event_jNivelConfianzaFocusLost

    private void jNivelConfianzaKeyTyped(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_jNivelConfianzaKeyTyped
        if (null != this.controlador) controlador.jFormattedTextFieldKeyTyped(evt);
    }// GEN-LAST:event_jNivelConfianzaKeyTyped

    /**
     * This handler is called for both SELECTED and DESELECTED changes on opcionTamMuestra, so one
     * switch between options produces a call here and one in opcionPotenciaItemStateChanged.
     */
    private void opcionTamMuestraItemStateChanged(java.awt.event.ItemEvent evt) {// GEN-FIRST:event_opcionTamMuestraItemStateChanged
        if (null != controlador) controlador.opcionTamMuestraItemStateChanged(evt);
    }// GEN-LAST:event_opcionTamMuestraItemStateChanged

    private void opcionTamMuestraKeyPressed(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_opcionTamMuestraKeyPressed
        if (null != controlador) controlador.opcionTamMuestraKeyPressed(evt);
    }// GEN-LAST:event_opcionTamMuestraKeyPressed

    private void opcionPotenciaItemStateChanged(java.awt.event.ItemEvent evt) {// GEN-FIRST:event_opcionPotenciaItemStateChanged
        if (null != controlador) controlador.opcionPotenciaItemStateChanged(evt);
    }// GEN-LAST:event_opcionPotenciaItemStateChanged

    private void opcionPotenciaKeyPressed(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_opcionPotenciaKeyPressed
        if (null != controlador) controlador.opcionPotenciaKeyPressed(evt);
    }// GEN-LAST:event_opcionPotenciaKeyPressed

    private void jMaximoMouseClicked(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_jMaximoMouseClicked
        if (null != this.controlador) controlador.seleccFormattedTextField(evt);
    }// GEN-LAST:event_jMaximoMouseClicked

    private void jMaximoFocusGained(FocusEvent evt) {// GEN-FIRST:event_jMaximoFocusGained
        if (null != this.controlador) controlador.seleccFormattedTextField(evt);
    }// GEN-LAST:event_jMaximoFocusGained

    private void jMaximoFocusLost(FocusEvent evt) {// GEN-FIRST:event_jMaximoFocusLost
        if (null != this.controlador) controlador.jFormattedTextFieldFocusLost(evt);
    }// GEN-LAST:event_jMaximoFocusLost

    /**
     * The three range fields are passed explicitly with the event, so the controller can handle
     * the whole range in one call whichever property of jMaximo changed.
     */
    private void jMaximoPropertyChange(java.beans.PropertyChangeEvent evt) {// GEN-FIRST:event_jMaximoPropertyChange
        if (null != controlador) {
        	controlador.jMaximoPropertyChange(evt, this.jMinimo, this.jMaximo, this.jInc);
        }
    }// GEN-LAST:event_jMaximoPropertyChange

    private void jMaximoKeyTyped(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_jMaximoKeyTyped
        if (null != this.controlador) controlador.jFormattedTextFieldKeyTyped(evt);
    }// GEN-LAST:event_jMaximoKeyTyped

    private void jIncMouseClicked(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_jIncMouseClicked
        if (null != this.controlador) controlador.seleccFormattedTextField(evt);
    }// GEN-LAST:event_jIncMouseClicked

    private void jIncFocusGained(FocusEvent evt) {// GEN-FIRST:event_jIncFocusGained
        if (null != this.controlador) controlador.seleccFormattedTextField(evt);
    }// GEN-LAST:event_jIncFocusGained

    private void jIncFocusLost(FocusEvent evt) {// GEN-FIRST:event_jIncFocusLost
        if (null != this.controlador) controlador.jFormattedTextFieldFocusLost(evt);
    }// GEN-LAST:event_jIncFocusLost

    private void jIncPropertyChange(java.beans.PropertyChangeEvent evt) {// GEN-FIRST:event_jIncPropertyChange
        // As with jMaximo, property changes on the increment field carry all three range fields to
        // the controller.
        if (null != controlador) controlador.jIncPropertyChange(evt, this.jMinimo, this.jMaximo, this.jInc);
    }// GEN-LAST:event_jIncPropertyChange

    private void jIncKeyTyped(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_jIncKeyTyped
        if (null != this.controlador) controlador.jFormattedTextFieldKeyTyped(evt);
    }// GEN-LAST:event_jIncKeyTyped

    private void jMinimoMouseClicked(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_jMinimoMouseClicked
        if (null != this.controlador) controlador.seleccFormattedTextField(evt);
    }// GEN-LAST:event_jMinimoMouseClicked

    private void jMinimoFocusGained(FocusEvent evt) {// GEN-FIRST:event_jMinimoFocusGained
        if (null != this.controlador) controlador.seleccFormattedTextField(evt);
    }// GEN-LAST:event_jMinimoFocusGained

    private void jMinimoFocusLost(FocusEvent evt) {// GEN-FIRST:event_jMinimoFocusLost
        if (null != this.controlador) controlador.jFormattedTextFieldFocusLost(evt);
    }// GEN-LAST:event_jMinimoFocusLost
    private void jMinimoPropertyChange(java.beans.PropertyChangeEvent evt) {// GEN-FIRST:event_jMinimoPropertyChange

    }// GEN-LAST:event_jMinimoPropertyChange

    private void jMinimoKeyTyped(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_jMinimoKeyTyped
        if (null != this.controlador) controlador.jFormattedTextFieldKeyTyped(evt);
    }// GEN-LAST:event_jMinimoKeyTyped

    private void botonOcultarKeyPressed(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_botonOcultarKeyPressed
        if (null != this.controlador) controlador.botonKeyPressed(evt);
    }// GEN-LAST:event_botonOcultarKeyPressed

    /**
     * Each range field's key release goes to its own controller method: jMinimoKeyReleased,
     * jMaxKeyReleased and jIncKeyReleased.
     */
    private void jMinimoKeyReleased(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_jMinimoKeyReleased
        if (null != controlador) controlador.jMinimoKeyReleased(evt);
    }// GEN-LAST:event_jMinimoKeyReleased

    private void jMaximoKeyReleased(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_jMaximoKeyReleased
        if (null != controlador) controlador.jMaxKeyReleased(evt);
    }// GEN-LAST:event_jMaximoKeyReleased

    private void jIncKeyReleased(java.awt.event.KeyEvent evt) {
        if (null != controlador) controlador.jIncKeyReleased(evt);
    }
    
	/**
	 * These overrides of the supertype's accessors return the same fields the controller receives
	 * in the property-change calls, so both paths act on one set of widgets.
	 */
	@Override
	public JFormattedTextField getJMaximo() {
		return jMaximo;
	}
	@Override
	public JFormattedTextField getJMinimo() {
		return jMinimo;
	}
	
	@Override
	public JFormattedTextField getJInc() {
		return jInc;
	}

 }
