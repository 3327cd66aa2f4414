/*
 * Shows a fixed-size dialog that collects an expected sensitivity and specificity, whether the
 * disease condition is known, a confidence level, and a minimum, maximum and increment range, with
 * a choice between sample size and absolute precision; every user action is handed to a
 * SensibilidadYEspecifidadController. The constructor sets the inherited titulo, builds and lays
 * out every widget in initComponents, and only then creates the controller, so every private
 * handler checks controlador for null and drops events that arrive before it exists. The
 * controller receives the form and reaches its package-visible widgets and getters, including the
 * three @Override accessors for the range fields. Closing the window first calls the controller's
 * liberarAsistente and then disposes the dialog.
 */
package selroNo.intervalosConfianza.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Component;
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
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import priraTo.interfaz.PriraToPlugin;

import selroNo.comun.ComunTamanosMuestraForm;
import selroNo.peldetro.MuestreoTamanosBundle;

/**
 * Layout and event wiring live here, and every decision about what an event means is left to the
 * controller. Each private handler below only forwards its event, and several widgets share one
 * controller method, so that method must tell the sources apart itself.
 */
public class SensibilidadYEspecifidadForm extends ComunTamanosMuestraForm {

	/**
	 * Being static, it is looked up once, when the class is first initialised, and all instances
	 * of the form share it. Every visible label, border title and button text is fetched from it
	 * by a literal key, so a key missing from the bundle makes getString throw while the form is
	 * being built.
	 */
	private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();//Recuperamos el lenguaje para aplicarselo a los "textos" 
	/**
	 * Fields without the private modifier are package-visible, so
	 * SensibilidadYEspecifidadController, which this class uses without an import and so shares
	 * its package, can read and change them directly besides going through the getters.
	 */
	JButton botonCalcular;
	JButton botonCerrar;
	JButton botonLimpiar;
	JButton botonOcultar;
	/**
	 * Holds opcionTamMuestra and opcionPrecision, so selecting one of them deselects the other,
	 * and at most one calculation mode is chosen at a time.
	 */
	ButtonGroup buttonGroup1;
	private ButtonGroup buttonGroup2;
	/**
	 * Groups jRBConocida and jRBDesconocida the same way, so at most one of the two
	 * disease-condition options is selected.
	 */
	private ButtonGroup buttonGroup3;
	/**
	 * This checkbox and jCheckSensibilidad send their item events to the same controller method,
	 * jCheckDatosItemStateChanged, which has to read the event source to know which box changed.
	 */
	JCheckBox jCheckEspecificidad;
	JCheckBox jCheckSensibilidad;
	/**
	 * Percentage field next to jCheckEspecificidad. It starts disabled at 0.0, and no code in this
	 * class enables it.
	 */
	JFormattedTextField jEe;
	JFormattedTextField jInc;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel jLabel8;
	private JLabel jLabel9;
	private JLabel jLabelP;
	private JLabel jLabelPrevalencia;
	private JLabel jLabelRazon;
	/**
	 * The maximum, minimum and increment fields carry the names MAXIMO, MINIMO and INCREMENTO, so
	 * code that holds only an event's source can tell them apart with getName().
	 */
	JFormattedTextField jMaximo;
	JFormattedTextField jMinimo;
	JFormattedTextField jNivelConfianza;
	JFormattedTextField jP;
	/**
	 * Titled panel that groups the minimum, maximum and increment fields. It sits beside jPanel1
	 * in the dialog's lower row.
	 */
	JPanel jPaneMaxMinInc;
	private JPanel jPanel1;
	private JPanel jPanel3;
	private JPanel jPanelDatos;
	JPanel jPanelOpciones;
	/**
	 * Both panels are built and laid out in initComponents but are never added to any container in
	 * this class. They are package-visible, so other code in the package can place them in the
	 * window.
	 */
	JPanel jPanelPrevalenciaEnfermedad;
	JPanel jPanelRazonEnfermos;
	JRadioButton jRBConocida;
	JRadioButton jRBDesconocida;
	JFormattedTextField jRazon;
	JFormattedTextField jSe;
	/**
	 * Never attached to a menu here; getPluginMenu hands it out, and its clicks go to the
	 * controller's menuVistaActionPerformed.
	 */
	JMenuItem menuVista;
	JRadioButton opcionPrecision;
	JRadioButton opcionTamMuestra;
	/**
	 * Stays null until the constructor has run initComponents. The null checks in every handler
	 * rely on this ordering.
	 */
	private SensibilidadYEspecifidadController controlador;

	
	/**
	 * The order of steps is what makes the form work: the title first, then the components, then
	 * the controller that needs those components, then centring, which needs the packed size.
	 */
	public SensibilidadYEspecifidadForm(Frame parent, boolean modal) {
		super(parent, modal);
		// Must come before initComponents, because that method reads titulo for the menu item's
		// text and name and for the dialog's title. Moving it later would leave all three with
		// whatever titulo held before.
		titulo = PriraToPlugin.tituloSensibilidadYEspecificidad;
		this.initComponents();
		// Created only after every widget exists, so the controller's constructor can reach fully
		// built fields through this form. Any event fired during initComponents found controlador
		// still null and was ignored.
		controlador = new SensibilidadYEspecifidadController(this, parent);
		// Runs after initComponents has called pack(), so the dialog already has its final size,
		// and centring on parent uses the real width and height.
		new ColocarVentana().centrada(this, parent);
	}
	
	 /**
	  * Este metodo recoge el menu de la vista
	  * @return menuVista
	  */
	public JMenuItem getPluginMenu(){
		// Returns the single item created in initComponents, the same instance on every call.
		return this.menuVista;
	}
	
	/**
	 * Este metodo recoge el boton calcular
	 * @return el boton calcular
	 */
	 public JButton getBotonCalcular() {
		 // The button's action goes to controlador.botonCalcularActionPerformed, and its key
		 // presses go to the botonKeyPressed method shared by all four buttons.
		 return this.botonCalcular;
	}
	 
	 /**
	  * Este metodo recoge el boton cerrar
	  * @return el boton cerrar
	  */
	  public JButton getBotonCerrar() {
		  // Pressing this button calls the controller's botonCerrarActionPerformed. That is a
		  // different path from closing the window itself, which goes through formWindowClosing
		  // and liberarAsistente.
		  return this.botonCerrar;
	 }
	  /**
	   * Este metodo recoge el boton ocultar de la vista
	   * @return el boton ocultar
	   */
	   public JButton getBotonOcultar() {
		   // Despite its field name, this button's action reaches the controller as
		   // botonReducirActionPerformed.
		   return this.botonOcultar;
	  }
	   
	   /**
	    * Este metodo recoge el boton de limpiar
	    * @return botonLimpiar
	    */
	   public JButton getBotonLimpiar() {
		   // Like the other three buttons, it forwards key presses to the shared botonKeyPressed.
		   return this.botonLimpiar;
	}

	/** Este método es llamado desde el constructor para inicializar el formulario
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Every component is constructed first, so that the configuration and layout steps below
        // can refer to any of them in any order. The layouts at the end need all of their members
        // to exist already.
        this.jPanelPrevalenciaEnfermedad = new JPanel();
        // The formatter passed to the constructor decides how the field parses typed text and
        // displays its value. That is why each field is later given a Double it can format.
        this.jP = new JFormattedTextField(Formateador.formatoPorcentaje3);
        this.jLabelP = new JLabel();
        this.jLabelPrevalencia = new JLabel();
        this.menuVista = new JMenuItem();
        this.buttonGroup1 = new ButtonGroup();
        this.buttonGroup2 = new ButtonGroup();
        this.jPanelRazonEnfermos = new JPanel();
        this.jLabelRazon = new JLabel();
        this.jRazon = new JFormattedTextField(Formateador.formatoDecimales2);
        this.buttonGroup3 = new ButtonGroup();
        this.jPanelDatos = new JPanel();
        this.jPanel3 = new JPanel();
        this.jRBConocida = new JRadioButton();
        this.jRBDesconocida = new JRadioButton();
        this.jPanelOpciones = new JPanel();
        this.jCheckSensibilidad = new JCheckBox();
        this.jSe = new JFormattedTextField(Formateador.formatoPorcentaje3);
        this.jLabel6 = new JLabel();
        this.jCheckEspecificidad = new JCheckBox();
        this.jEe = new JFormattedTextField(Formateador.formatoPorcentaje3);
        this.jLabel9 = new JLabel();
        this.jLabel2 = new JLabel();
        // Built from the default locale. It always shows exactly one fractional digit and at most
        // two integer digits: the starting value 95.0 displays as "95.0", or as "95,0" in locales
        // that use a decimal comma.
        NumberFormat nivelConfianzaFormat = NumberFormat.getNumberInstance();
        nivelConfianzaFormat.setMaximumFractionDigits(1);
        nivelConfianzaFormat.setMinimumFractionDigits(1);
        nivelConfianzaFormat.setMaximumIntegerDigits(2);
        // Unlike the other numeric fields, this one uses the locally built format rather than one
        // of the Formateador formats.
        this.jNivelConfianza = new JFormattedTextField(nivelConfianzaFormat);
        this.jLabel8 = new JLabel();
        this.botonOcultar = new JButton();
        this.botonCerrar = new JButton();
        this.botonLimpiar = new JButton();
        this.botonCalcular = new JButton();
        this.jPanel1 = new JPanel();
        this.opcionTamMuestra = new JRadioButton();
        this.opcionPrecision = new JRadioButton();
        this.jPaneMaxMinInc = new JPanel();
        this.jLabel3 = new JLabel();
        this.jLabel4 = new JLabel();
        this.jLabel5 = new JLabel();
        this.jMaximo = new JFormattedTextField(Formateador.formatoPorcentaje3);
        this.jInc = new JFormattedTextField(Formateador.formatoPorcentaje3);
        this.jMinimo = new JFormattedTextField(Formateador.formatoPorcentaje3);

        // The layout below fixes jP's width at 42 pixels, so this column count does not decide its
        // horizontal size.
        this.jP.setColumns(2);
        this.jP.setHorizontalAlignment(SwingConstants.RIGHT);
        this.jP.setFont(new Font("SansSerif", 0, 12));
        // Seeds the field with a Double so that the formatter has a value to display before the
        // user types anything.
        this.jP.setValue(Double.valueOf(0.0D));
        // A mouse click and gaining focus both reach seleccFormattedTextField, so the same
        // handling runs whether the user clicks into the field or tabs into it.
        this.jP.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jPMouseClicked(evt);
            }
        });
        this.jP.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jPFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jPFocusLost(evt);
            }
        });
        // Uses keyTyped, which fires only for keys that produce characters, so arrows and function
        // keys never reach jFormattedTextFieldKeyTyped.
        this.jP.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jPKeyTyped(evt);
            }
        });

        this.jLabelP.setFont(new Font("SansSerif", 0, 12));
        // A literal percent sign rather than a bundle key, so it is the same in every language.
        this.jLabelP.setText("%");

        this.jLabelPrevalencia.setFont(new Font("SansSerif", 0, 12));
        // MessageFormat with no arguments still parses the translated text as a pattern: a pair of
        // apostrophes becomes one, so "l''esempio" shows as "l'esempio", and a single apostrophe
        // quotes the text after it instead of being shown. Every label built this way follows the
        // same rule.
        this.jLabelPrevalencia.setText(MessageFormat.format(bundle.getString("Prevalencia de la enfermedad:"), new Object[0]));

        // This panel, like jPanelRazonEnfermos, gets a complete layout of its own even though this
        // class never places it in the window.
        GroupLayout jPanelPrevalenciaEnfermedadLayout = new GroupLayout(this.jPanelPrevalenciaEnfermedad);
        this.jPanelPrevalenciaEnfermedad.setLayout(jPanelPrevalenciaEnfermedadLayout);
        // The size triplets are minimum, preferred and maximum. jP is added with (PREFERRED_SIZE,
        // 42, PREFERRED_SIZE), so its minimum and maximum follow the 42-pixel preferred width and it
        // stays exactly 42 wide. The trailing container gap absorbs any extra width.
        jPanelPrevalenciaEnfermedadLayout.setHorizontalGroup(
            jPanelPrevalenciaEnfermedadLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelPrevalenciaEnfermedadLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.jLabelPrevalencia)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.jP, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.jLabelP)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // BASELINE alignment puts the label, the field and the percent sign on one text line, and
        // the trailing gap absorbs any extra height.
        jPanelPrevalenciaEnfermedadLayout.setVerticalGroup(
            jPanelPrevalenciaEnfermedadLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelPrevalenciaEnfermedadLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelPrevalenciaEnfermedadLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jLabelPrevalencia)
                    .addComponent(this.jLabelP)
                    .addComponent(this.jP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Uses titulo both as the visible text and as the component name, so code can find the
        // item through getName().
        this.menuVista.setText( titulo );
        this.menuVista.setName(titulo);
        this.menuVista.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });

        this.jLabelRazon.setFont(new Font("SansSerif", 0, 12));
        // The key contains a slash and an accented letter, and it must match the bundle's key
        // exactly.
        this.jLabelRazon.setText(MessageFormat.format(bundle.getString("Razón no enfermos / enfermos:"), new Object[0]));

        this.jRazon.setColumns(2);
        this.jRazon.setHorizontalAlignment(SwingConstants.RIGHT);
        this.jRazon.setFont(new Font("SansSerif", 0, 12));
        // Starts at 1.0 instead of the 0.0 used by the other fields, and uses the two-decimal
        // Formateador format instead of a percentage format.
        this.jRazon.setValue(Double.valueOf(1.0D));
        // Has the same four listeners as jP and the other numeric fields, so the controller
        // handles this ratio with the same generic methods.
        this.jRazon.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jRazonMouseClicked(evt);
            }
        });
        this.jRazon.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jRazonFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jRazonFocusLost(evt);
            }
        });
        this.jRazon.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jRazonKeyTyped(evt);
            }
        });

        // Label and field only, with no percent sign, and the field is pinned at 42 pixels wide
        // like jP.
        GroupLayout jPanelRazonEnfermosLayout = new GroupLayout(this.jPanelRazonEnfermos);
        this.jPanelRazonEnfermos.setLayout(jPanelRazonEnfermosLayout);
        jPanelRazonEnfermosLayout.setHorizontalGroup(
            jPanelRazonEnfermosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelRazonEnfermosLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.jLabelRazon)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.jRazon, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Baseline-aligns the label with the field text, and the trailing gap absorbs any extra
        // height.
        jPanelRazonEnfermosLayout.setVerticalGroup(
            jPanelRazonEnfermosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelRazonEnfermosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelRazonEnfermosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jLabelRazon)
                    .addComponent(this.jRazon, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Closing disposes the dialog instead of hiding
        // it. windowClosing still fires first, which lets formWindowClosing call liberarAsistente
        // before disposal.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Uses the same titulo as the menu item, which the constructor set before calling this
        // method.
        this.setTitle(titulo);
        // Loads the icon from the classpath at an absolute path, so the image must be bundled at
        // that location for the dialog to open.
        this.setIconImage(new ImageIcon(this.getClass().getResource("/selroNo/recursos/iconos/icono14x142.jpg")).getImage());
        // Because the dialog is not resizable, the size that pack() computes at the end of this
        // method is the size the user sees. The growable gaps in the layouts below only take
        // effect if that changes.
        this.setResizable(false);
        // windowClosing fires only when the user asks the window to close, for example from the
        // title bar, not when code calls dispose().
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // Font style 1 is bold here,
        // while style 0 elsewhere in this form is plain.
        this.jPanelDatos.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Datos"), 
        															new Object[0]), 
																javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, 
																javax.swing.border.TitledBorder.DEFAULT_POSITION, 
																new Font("SansSerif", 1, 12)));

        // Bold titled border, like jPanelDatos, jPanel1 and jPaneMaxMinInc.
        this.jPanel3.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Condición de enfermo"), new Object[0]), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));

        // Added to buttonGroup3 and selected before its item listener is attached, so this default
        // choice sends no item event to jRBConocidaItemStateChanged.
        this.buttonGroup3.add(this.jRBConocida);
        this.jRBConocida.setFont(new Font("SansSerif", 0, 12));
        this.jRBConocida.setSelected(true);
        this.jRBConocida.setText(MessageFormat.format(bundle.getString("Conocida:"), new Object[0]));
        // ItemEvents fire on both selection and deselection, so a switch between the two options
        // reaches the controller from both radio buttons.
        this.jRBConocida.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRBConocidaItemStateChanged(evt);
            }
        });
        // Key presses go to a controller method specific to this button, unlike the item events.
        this.jRBConocida.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jRBConocidaKeyPressed(evt);
            }
        });

        // Starts unselected, because selection within buttonGroup3 is exclusive and jRBConocida
        // already holds it.
        this.buttonGroup3.add(this.jRBDesconocida);
        this.jRBDesconocida.setFont(new Font("SansSerif", 0, 12));
        this.jRBDesconocida.setText(MessageFormat.format(bundle.getString("Desconocida:"), new Object[0]));
        this.jRBDesconocida.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRBDesconocidaItemStateChanged(evt);
            }
        });
        this.jRBDesconocida.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jRBDesconocidaKeyPressed(evt);
            }
        });

        // Components added to this panel line up horizontally.
        // initComponents itself adds none.
        this.jPanelOpciones.setLayout(new BoxLayout(this.jPanelOpciones, BoxLayout.LINE_AXIS));

        GroupLayout jPanel3Layout = new GroupLayout(this.jPanel3);
        this.jPanel3.setLayout(jPanel3Layout);
        // The two radio buttons share a left-aligned column. jPanelOpciones prefers 238 pixels and
        // takes any extra width.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.jRBConocida)
                    .addComponent(this.jRBDesconocida))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(this.jPanelOpciones, GroupLayout.DEFAULT_SIZE, 238, Short.MAX_VALUE)
                .addContainerGap())
        );
        // jPanelOpciones spans the panel's full height, while the radio buttons stack from the top
        // with a small related gap between them.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(this.jPanelOpciones, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.LEADING, jPanel3Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(this.jRBConocida)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(this.jRBDesconocida)))
                .addContainerGap())
        );

        // Only this checkbox and jCheckEspecificidad start unchecked. Nothing in this class links
        // their state to whether jSe or jEe is enabled.
        this.jCheckSensibilidad.setFont(new Font("SansSerif", 0, 12));
        this.jCheckSensibilidad.setText(MessageFormat.format(bundle.getString("Sensibilidad esperada:"), new Object[0]));
        this.jCheckSensibilidad.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCheckSensibilidadItemStateChanged(evt);
            }
        });

        this.jSe.setColumns(2);
        this.jSe.setHorizontalAlignment(SwingConstants.RIGHT);
        // Starts disabled like jEe. Any enabling has to come from other code in the package, such
        // as the controller through the package-visible field.
        this.jSe.setEnabled(false);
        this.jSe.setFont(new Font("SansSerif", 0, 12));
        // Zero keeps the formatter supplied with a Double while the field is disabled.
        this.jSe.setValue(Double.valueOf(0.0D));
        this.jSe.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jSeMouseClicked(evt);
            }
        });
        this.jSe.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jSeFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jSeFocusLost(evt);
            }
        });
        // The same key, focus and mouse routing as every other numeric field, so the generic
        // controller methods must tell the fields apart by the event source.
        this.jSe.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jSeKeyTyped(evt);
            }
        });

        this.jLabel6.setFont(new Font("SansSerif", 0, 12));
        this.jLabel6.setText("%");

        // Mirrors jCheckSensibilidad and feeds the same jCheckDatosItemStateChanged handler.
        this.jCheckEspecificidad.setFont(new Font("SansSerif", 0, 12));
        this.jCheckEspecificidad.setText(MessageFormat.format(bundle.getString("Especificidad esperada:"), new Object[0]));
        this.jCheckEspecificidad.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCheckEspecificidadItemStateChanged(evt);
            }
        });

        this.jEe.setColumns(2);
        this.jEe.setHorizontalAlignment(SwingConstants.RIGHT);
        // Disabled at start, mirroring jSe.
        this.jEe.setEnabled(false);
        this.jEe.setFont(new Font("SansSerif", 0, 12));
        this.jEe.setValue(Double.valueOf(0.0D));
        this.jEe.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jEeMouseClicked(evt);
            }
        });
        this.jEe.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jEeFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jEeFocusLost(evt);
            }
        });
        this.jEe.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jEeKeyTyped(evt);
            }
        });

        this.jLabel9.setFont(new Font("SansSerif", 0, 12));
        this.jLabel9.setText("%");

        this.jLabel2.setFont(new Font("SansSerif", 0, 12));
        this.jLabel2.setText(MessageFormat.format(bundle.getString("Nivel de confianza:"), new Object[0]));

        // No setColumns call here; the layout pins the width at 36 pixels instead.
        this.jNivelConfianza.setHorizontalAlignment(SwingConstants.RIGHT);
        this.jNivelConfianza.setFont(new Font("SansSerif", 0, 12));
        // 95.0 is within the format's range of two integer digits and one decimal digit.
        this.jNivelConfianza.setValue(Double.valueOf(95.0D));
        // Clicks and focus gain go to seleccFormattedTextField, the same as for the other numeric
        // fields.
        this.jNivelConfianza.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jNivelConfianzaMouseClicked(evt);
            }
        });
        this.jNivelConfianza.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jNivelConfianzaFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jNivelConfianzaFocusLost(evt);
            }
        });
        this.jNivelConfianza.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jNivelConfianzaKeyTyped(evt);
            }
        });

        this.jLabel8.setFont(new Font("SansSerif", 0, 12));
        this.jLabel8.setText("%");

        // The panel holds three blocks: the two checkbox rows with their fields, the jPanel3
        // condition box, and the confidence-level row.
        GroupLayout jPanelDatosLayout = new GroupLayout(this.jPanelDatos);
        this.jPanelDatos.setLayout(jPanelDatosLayout);
        // In the checkbox block, jSe is fixed at 48 pixels, and jEe shares a parallel group that
        // is not resizable, so jEe is sized to match that width and the two fields line up.
        jPanelDatosLayout.setHorizontalGroup(
            jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelDatosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanelDatosLayout.createSequentialGroup()
                        .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(this.jCheckSensibilidad)
                            .addComponent(this.jCheckEspecificidad))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(this.jEe)
                            .addComponent(this.jSe, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(this.jLabel9)
                            .addComponent(this.jLabel6)))
                    .addGroup(jPanelDatosLayout.createSequentialGroup()
                        .addComponent(this.jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(this.jNivelConfianza, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(this.jLabel8)))
                .addContainerGap())
        );
        // The top gap grows and a fixed 77-pixel gap closes the bottom, so when the parent pins
        // this panel at 234 pixels any spare height collects above the checkbox rows.
        jPanelDatosLayout.setVerticalGroup(
            jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanelDatosLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jCheckSensibilidad)
                    .addComponent(this.jSe, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.jLabel6))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jCheckEspecificidad)
                    .addComponent(this.jEe, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.jLabel9))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(this.jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jLabel2)
                    .addComponent(this.jNivelConfianza, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.jLabel8))
                .addGap(77, 77, 77))
        );

        // The text comes from the bundle key "Ocultar", and the action is wired to the
        // controller's botonReducirActionPerformed.
        this.botonOcultar.setText(MessageFormat.format(bundle.getString("Ocultar"), new Object[0]));
        this.botonOcultar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonOcultarActionPerformed(evt);
            }
        });
        // All four buttons send key presses to the single botonKeyPressed, which must use the
        // event source to know which button had focus.
        this.botonOcultar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonOcultarKeyPressed(evt);
            }
        });

        // Its action calls the controller's botonCerrarActionPerformed; closing from the title bar
        // takes the formWindowClosing path instead.
        this.botonCerrar.setText(MessageFormat.format(bundle.getString("Cerrar"), new Object[0]));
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

        // Its action goes to the controller's botonLimpiarActionPerformed; the button itself
        // changes no field here.
        this.botonLimpiar.setText(MessageFormat.format(bundle.getString("Limpiar"), new Object[0]));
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

        // The same bundle key also titles jPanel1, so both texts change together in every
        // translation.
        this.botonCalcular.setText(MessageFormat.format(bundle.getString("Calcular"), new Object[0]));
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

        // Reuses the "Calcular" key for the border of the panel that holds the calculation-mode
        // radio buttons.
        this.jPanel1.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Calcular"), new Object[0]), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));

        // The default mode is set before the listener is attached, so selecting it here sends no
        // event to opcionTamMuestraItemStateChanged.
        this.buttonGroup1.add(this.opcionTamMuestra);
        this.opcionTamMuestra.setFont(new Font("SansSerif", 0, 12));
        this.opcionTamMuestra.setSelected(true);
        this.opcionTamMuestra.setText(MessageFormat.format(bundle.getString("Tamaño de la muestra"), new Object[0]));
        // Together with opcionPrecision's listener, every mode switch produces two item events, a
        // DESELECTED on one button and a SELECTED on the other.
        this.opcionTamMuestra.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                opcionTamMuestraItemStateChanged(evt);
            }
        });
        this.opcionTamMuestra.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
            	opcionTamMuestraKeyPressed(evt);
            }
        });

        // Starts unselected, because opcionTamMuestra holds the group's selection.
        this.buttonGroup1.add(this.opcionPrecision);
        this.opcionPrecision.setFont(new Font("SansSerif", 0, 12));
        this.opcionPrecision.setText(MessageFormat.format(bundle.getString("Precisión absoluta"), new Object[0]));
        this.opcionPrecision.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                opcionPrecisionItemStateChanged(evt);
            }
        });
        this.opcionPrecision.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                opcionPrecisionKeyPressed(evt);
            }
        });

        // The 16-pixel leading gap indents the radio buttons. The trailing gap has a minimum of 19
        // pixels and grows with the panel.
        GroupLayout jPanel1Layout = new GroupLayout(this.jPanel1);
        this.jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(16, 16, 16)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.opcionTamMuestra)
                    .addComponent(this.opcionPrecision))
                .addContainerGap(19, Short.MAX_VALUE))
        );
        // The two options sit 18 pixels apart, and opcionPrecision's height is fixed at 23 pixels.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.opcionTamMuestra)
                .addGap(18, 18, 18)
                .addComponent(this.opcionPrecision, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(16, Short.MAX_VALUE))
        );

        // Border title from the key "Precisión absoluta (%)", shown in bold like the other titled
        // panels.
        this.jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Precisión absoluta (%)"), new Object[0]), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
        this.jPaneMaxMinInc.setFont(new Font("SansSerif", 0, 12));

        this.jLabel3.setFont(new Font("SansSerif", 0, 12));
        this.jLabel3.setText(MessageFormat.format(bundle.getString("Mínimo:"), new Object[0]));

        this.jLabel4.setFont(new Font("SansSerif", 0, 12));
        this.jLabel4.setText(MessageFormat.format(bundle.getString("Máximo:"), new Object[0]));

        this.jLabel5.setFont(new Font("SansSerif", 0, 12));
        this.jLabel5.setText(MessageFormat.format(bundle.getString("Incremento:"), new Object[0]));

        this.jMaximo.setHorizontalAlignment(SwingConstants.RIGHT);
        this.jMaximo.setFont(new Font("SansSerif", 0, 12));
        // The name strings MAXIMO, MINIMO and INCREMENTO are set only here, so any code that
        // compares them must use these exact uppercase values.
        this.jMaximo.setName("MAXIMO");
        // The value is set before the property listener is attached, so this initial 0.0 does not
        // reach jMaximoPropertyChange.
        this.jMaximo.setValue(Double.valueOf(0.0D));
        this.jMaximo.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jMaximoMouseClicked(evt);
            }
        });
        this.jMaximo.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jMaximoFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jMaximoFocusLost(evt);
            }
        });
        // A listener added without a property name receives every bound property change of the
        // component, such as value, editValid, font or border, not just value changes. The
        // receiving method has to filter by getPropertyName() if it only cares about some of them.
        this.jMaximo.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                jMaximoPropertyChange(evt);
            }
        });
        // Listens for both keyReleased and keyTyped. Typed characters go to the shared
        // jFormattedTextFieldKeyTyped, while releases go to jMaxKeyReleased, which handles this
        // field alone.
        this.jMaximo.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jMaximoKeyReleased(evt);
            }
            public void keyTyped(KeyEvent evt) {
                jMaximoKeyTyped(evt);
            }
        });

        this.jInc.setHorizontalAlignment(SwingConstants.RIGHT);
        this.jInc.setFont(new Font("SansSerif", 0, 12));
        // Named INCREMENTO for lookups by getName(), and seeded with 0.0 before any listener is
        // attached.
        this.jInc.setName("INCREMENTO");
        this.jInc.setValue(Double.valueOf(0.0D));
        this.jInc.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jIncMouseClicked(evt);
            }
        });
        this.jInc.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jIncFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jIncFocusLost(evt);
            }
        });
        // Same unfiltered property listener as jMaximo; its events reach the controller's
        // jIncPropertyChange together with all three range fields.
        this.jInc.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                jIncPropertyChange(evt);
            }
        });
        this.jInc.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jIncKeyReleased(evt);
            }
            public void keyTyped(KeyEvent evt) {
                jIncKeyTyped(evt);
            }
        });

        this.jMinimo.setHorizontalAlignment(SwingConstants.RIGHT);
        this.jMinimo.setFont(new Font("SansSerif", 0, 12));
        // Named MINIMO and seeded with 0.0, like its two sibling fields.
        this.jMinimo.setName("MINIMO");
        this.jMinimo.setValue(Double.valueOf(0.0D));
        this.jMinimo.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jMinimoMouseClicked(evt);
            }
        });
        this.jMinimo.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jMinimoFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jMinimoFocusLost(evt);
            }
        });
        // Attached in the same way as the other two range fields, but its forwarding method has an
        // empty body.
        this.jMinimo.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                jMinimoPropertyChange(evt);
            }
        });
        this.jMinimo.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jMinimoKeyReleased(evt);
            }
            public void keyTyped(KeyEvent evt) {
                jMinimoKeyTyped(evt);
            }
        });

        GroupLayout jPaneMaxMinIncLayout = new GroupLayout(this.jPaneMaxMinInc);
        this.jPaneMaxMinInc.setLayout(jPaneMaxMinIncLayout);
        // jMinimo is fixed at 76 pixels, and jInc and jMaximo share the non-resizable group, so
        // all three fields come out the same width. The leading gap, at least 22 pixels, pushes
        // the block to the right.
        jPaneMaxMinIncLayout.setHorizontalGroup(
            jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPaneMaxMinIncLayout.createSequentialGroup()
                .addContainerGap(22, Short.MAX_VALUE)
                .addGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.jLabel5)
                    .addComponent(this.jLabel4)
                    .addComponent(this.jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(this.jInc)
                    .addComponent(this.jMaximo)
                    .addComponent(this.jMinimo, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18))
        );
        // Each label is baseline-aligned with its field, with rows in the order minimum, maximum,
        // increment, which differs from the label order in the horizontal group.
        jPaneMaxMinIncLayout.setVerticalGroup(
            jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPaneMaxMinIncLayout.createSequentialGroup()
                .addGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jLabel3)
                    .addComponent(this.jMinimo))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jLabel4)
                    .addComponent(this.jMaximo))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jLabel5)
                    .addComponent(this.jInc))
                .addContainerGap())
        );

        // The content pane stacks jPanelDatos, then a row with jPanel1 and jPaneMaxMinInc, then
        // the button row.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // In the button row, a gap of at least 121 pixels that can grow separates botonOcultar on
        // the left from the other three buttons on the right. jPanel1 takes extra width, while
        // jPaneMaxMinInc keeps its preferred width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.jPanelDatos, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(this.botonOcultar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 121, Short.MAX_VALUE)
                        .addComponent(this.botonCalcular)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(this.botonLimpiar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(this.botonCerrar))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(this.jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(this.jPaneMaxMinInc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Gives Calcular, Limpiar and Cerrar the width of the widest of the three, so translations
        // of different lengths still produce equal buttons. botonOcultar is left out and keeps its
        // own width.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new Component[] {this.botonCalcular, this.botonCerrar, this.botonLimpiar});

        // jPanelDatos is pinned at 234 pixels tall, and jPaneMaxMinInc stretches to the height of
        // the lower row, while jPanel1 keeps its preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.jPanelDatos, GroupLayout.PREFERRED_SIZE, 234, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.jPaneMaxMinInc, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(this.jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.botonOcultar)
                    .addComponent(this.botonCerrar)
                    .addComponent(this.botonLimpiar)
                    .addComponent(this.botonCalcular))
                .addContainerGap())
        );

        // Sizes the non-resizable dialog from the layouts above. It has to run before the
        // constructor centres the window, since centring uses this size.
        pack();
    }//GEN-END:initComponents
    
    /**
     * While the constructor is still running initComponents the controller is null, and the click
     * is dropped without effect.
     */
    private void botonCalcularActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonCalcularActionPerformed
        if(null != this.controlador)
        	this.controlador.botonCalcularActionPerformed(evt);
    }//GEN-LAST:event_botonCalcularActionPerformed
    
    /**
     * Shares botonKeyPressed with the other three buttons, so the controller gets no hint of which
     * button was pressed apart from evt.getSource().
     */
    private void botonCalcularKeyPressed(KeyEvent evt) {//GEN-FIRST:event_botonCalcularKeyPressed
        if(null != this.controlador)
        	this.controlador.botonKeyPressed(evt);
    }//GEN-LAST:event_botonCalcularKeyPressed
    
    /**
     * Focus gain and mouse click on the confidence field share seleccFormattedTextField with every
     * other numeric field.
     */
    private void jNivelConfianzaFocusGained(FocusEvent evt) {//GEN-FIRST:event_jNivelConfianzaFocusGained
        if(null != this.controlador)
        	this.controlador.seleccFormattedTextField(evt);
    }//GEN-LAST:event_jNivelConfianzaFocusGained
    
    private void jNivelConfianzaMouseClicked(MouseEvent evt) {//GEN-FIRST:event_jNivelConfianzaMouseClicked
        if(null != this.controlador)
        	this.controlador.seleccFormattedTextField(evt);
    }//GEN-LAST:event_jNivelConfianzaMouseClicked
    
    /**
     * Only character-producing keystrokes arrive here, because the listener overrides keyTyped.
     */
    private void jNivelConfianzaKeyTyped(KeyEvent evt) {//GEN-FIRST:event_jNivelConfianzaKeyTyped
        if(null != this.controlador)
        	this.controlador.jFormattedTextFieldKeyTyped(evt);
    }//GEN-LAST:event_jNivelConfianzaKeyTyped
    
    /**
     * Focus loss goes to the same jFormattedTextFieldFocusLost used by all numeric fields, so the
     * controller handles every field's exit the same way unless it checks the source.
     */
    private void jNivelConfianzaFocusLost(FocusEvent evt) {//GEN-FIRST:event_jNivelConfianzaFocusLost
        if(null != this.controlador)
        	this.controlador.jFormattedTextFieldFocusLost(evt);
    }//GEN-LAST:event_jNivelConfianzaFocusLost
    
    /**
     * Only the button path reaches botonCerrarActionPerformed. The title-bar close goes through
     * formWindowClosing to liberarAsistente instead.
     */
    private void botonCerrarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonCerrarActionPerformed
        if(null != this.controlador)
        	this.controlador.botonCerrarActionPerformed(evt);
    }//GEN-LAST:event_botonCerrarActionPerformed
    
    /**
     * Clearing the form is entirely up to the controller's botonLimpiarActionPerformed; the form
     * itself resets nothing.
     */
    private void botonLimpiarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonLimpiarActionPerformed
        if(null != this.controlador)
        	this.controlador.botonLimpiarActionPerformed(evt);
    }//GEN-LAST:event_botonLimpiarActionPerformed
    
    private void botonLimpiarKeyPressed(KeyEvent evt) {//GEN-FIRST:event_botonLimpiarKeyPressed
        if(null != this.controlador)
        	this.controlador.botonKeyPressed(evt);
    }//GEN-LAST:event_botonLimpiarKeyPressed
    
    private void botonCerrarKeyPressed(KeyEvent evt) {//GEN-FIRST:event_botonCerrarKeyPressed
        if( null != this.controlador )
            this.controlador.botonKeyPressed(evt);
        
    }//GEN-LAST:event_botonCerrarKeyPressed
    
    /**
     * The Ocultar button maps to a controller method named botonReducirActionPerformed, so a
     * search for the button's own name does not find its controller handler.
     */
    private void botonOcultarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonOcultarActionPerformed
        if( null != this.controlador )
            this.controlador.botonReducirActionPerformed(evt);
    }//GEN-LAST:event_botonOcultarActionPerformed
    
    /**
     * Runs when the menu item returned by getPluginMenu is clicked, wherever other code has placed
     * it.
     */
    private void menuVistaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_menuVistaActionPerformed
        if( null != this.controlador )
            this.controlador.menuVistaActionPerformed(evt);
    }//GEN-LAST:event_menuVistaActionPerformed
    
    /**
     * The sensitivity field follows the same click, focus, key and focus-loss routing as the other
     * percentage fields.
     */
    private void jSeMouseClicked(MouseEvent evt) {//GEN-FIRST:event_jSeMouseClicked
        if( null != this.controlador )
            this.controlador.seleccFormattedTextField(evt);
    }//GEN-LAST:event_jSeMouseClicked
    
    private void jSeFocusGained(FocusEvent evt) {//GEN-FIRST:event_jSeFocusGained
        if( null != this.controlador )
            this.controlador.seleccFormattedTextField(evt);
    }//GEN-LAST:event_jSeFocusGained
    
    /**
     * Runs before the DISPOSE_ON_CLOSE behaviour set in initComponents takes effect. The null
     * check skips liberarAsistente if no controller exists.
     */
    private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        if( null != this.controlador )
            this.controlador.liberarAsistente();
    }//GEN-LAST:event_formWindowClosing
    
    /**
     * The range fields route clicks and focus gain like every other numeric field. Only their key
     * releases and property changes have handlers of their own.
     */
    private void jMaximoMouseClicked(MouseEvent evt) {//GEN-FIRST:event_jMaximoMouseClicked
        if( null != this.controlador )
            this.controlador.seleccFormattedTextField(evt);
    }//GEN-LAST:event_jMaximoMouseClicked
    
    private void jMaximoFocusGained(FocusEvent evt) {//GEN-FIRST:event_jMaximoFocusGained
        if( null != this.controlador )
            this.controlador.seleccFormattedTextField(evt);
    }//GEN-LAST:event_jMaximoFocusGained
    
    private void jIncMouseClicked(MouseEvent evt) {//GEN-FIRST:event_jIncMouseClicked
        if( null != this.controlador )
            this.controlador.seleccFormattedTextField(evt);
    }//GEN-LAST:event_jIncMouseClicked
    
    private void jIncFocusGained(FocusEvent evt) {//GEN-FIRST:event_jIncFocusGained
        if( null != this.controlador )
            this.controlador.seleccFormattedTextField(evt);
    }//GEN-LAST:event_jIncFocusGained
    
    /**
     * Called for both SELECTED and DESELECTED events, so the controller should check
     * evt.getStateChange() to know which way the mode changed.
     */
    private void opcionTamMuestraItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_opcionTamMuestraItemStateChanged
       
        if( null != this.controlador )
            this.controlador.opcionTamMuestraItemStateChanged(evt);
	  }//GEN-LAST:event_opcionTamMuestraItemStateChanged
	  
	  /**
	   * Forwards keystrokes from jSe, which is disabled at start and so gets no typing until other
	   * code enables it.
	   */
	  private void jSeKeyTyped(KeyEvent evt) {//GEN-FIRST:event_jSeKeyTyped
	      if( null != this.controlador )
	          this.controlador.jFormattedTextFieldKeyTyped(evt);
      }//GEN-LAST:event_jSeKeyTyped
      
      /**
       * Typed characters from the maximum field go to the shared handler; its key releases take a
       * separate path through jMaximoKeyReleased.
       */
      private void jMaximoKeyTyped(KeyEvent evt) {//GEN-FIRST:event_jMaximoKeyTyped
          if( null != this.controlador )
    		this.controlador.jFormattedTextFieldKeyTyped(evt);
	  }//GEN-LAST:event_jMaximoKeyTyped
	  
	  private void jIncKeyTyped(KeyEvent evt) {//GEN-FIRST:event_jIncKeyTyped
	    if( null != this.controlador )
	    	this.controlador.jFormattedTextFieldKeyTyped(evt);
    }//GEN-LAST:event_jIncKeyTyped
	    
    private void jSeFocusLost(FocusEvent evt) {//GEN-FIRST:event_jSeFocusLost
    	if( null != this.controlador )
    		this.controlador.jFormattedTextFieldFocusLost(evt);
    }//GEN-LAST:event_jSeFocusLost
      
      private void jMaximoFocusLost(FocusEvent evt) {//GEN-FIRST:event_jMaximoFocusLost
        if( null != this.controlador )
        	this.controlador.jFormattedTextFieldFocusLost(evt);
    }//GEN-LAST:event_jMaximoFocusLost
	    
	    private void jIncFocusLost(FocusEvent evt) {//GEN-FIRST:event_jIncFocusLost
	        if( null != this.controlador )
	        	this.controlador.jFormattedTextFieldFocusLost(evt);
        }//GEN-LAST:event_jIncFocusLost
	        
	        /**
	         * Fires alongside opcionTamMuestraItemStateChanged whenever the mode flips, one of
	         * them with a deselection event.
	         */
	        private void opcionPrecisionItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_opcionPrecisionItemStateChanged
	            if( null != this.controlador )
	                this.controlador.opcionPrecisionItemStateChanged(evt);
	        }//GEN-LAST:event_opcionPrecisionItemStateChanged
	        
	        /**
	         * Typed keys from the minimum field join the shared jFormattedTextFieldKeyTyped path.
	         */
	        private void jMinimoKeyTyped(KeyEvent evt) {//GEN-FIRST:event_jMinimoKeyTyped
	            if( null != this.controlador )
	                this.controlador.jFormattedTextFieldKeyTyped(evt);
	        }//GEN-LAST:event_jMinimoKeyTyped
	        
	        private void jMinimoFocusLost(FocusEvent evt) {//GEN-FIRST:event_jMinimoFocusLost
	            if( null != this.controlador )
	                this.controlador.jFormattedTextFieldFocusLost(evt);
	        }//GEN-LAST:event_jMinimoFocusLost
	        
	        private void jMinimoFocusGained(FocusEvent evt) {//GEN-FIRST:event_jMinimoFocusGained
	            if( null != this.controlador )
	                this.controlador.seleccFormattedTextField(evt);
	        }//GEN-LAST:event_jMinimoFocusGained
	        
	        private void jMinimoMouseClicked(MouseEvent evt) {//GEN-FIRST:event_jMinimoMouseClicked
	          if( null != this.controlador )
	                this.controlador.seleccFormattedTextField(evt);
	        }//GEN-LAST:event_jMinimoMouseClicked
	        
	        /**
	         * Key presses on the mode radio buttons each have their own controller method, unlike
	         * button key presses, which share one.
	         */
	        private void opcionTamMuestraKeyPressed(KeyEvent evt) {//GEN-FIRST:event_opcionTamMuestraKeyPressed
	    	    if( null != this.controlador )
	    	        this.controlador.opcionTamMuestraKeyPressed(evt);
	    	  }//GEN-LAST:event_opcionTamMuestraKeyPressed
	        
	        private void opcionPrecisionKeyPressed(KeyEvent evt) {//GEN-FIRST:event_opcionPrecisionKeyPressed
	          if( null != this.controlador )
	              this.controlador.opcionPrecisionKeyPressed(evt);
	      }//GEN-LAST:event_opcionPrecisionKeyPressed
	      
	        /**
	         * The specificity field gets the same click, focus and key routing as jSe.
	         */
	        private void jEeMouseClicked(MouseEvent evt) {//GEN-FIRST:event_jEeMouseClicked
	        	if( null != this.controlador )
	                  this.controlador.seleccFormattedTextField(evt);
	             
	        }//GEN-LAST:event_jEeMouseClicked
	        
	        private void jEeFocusGained(FocusEvent evt) {//GEN-FIRST:event_jEeFocusGained
	        	if( null != this.controlador )
	                 this.controlador.seleccFormattedTextField(evt);
	        }//GEN-LAST:event_jEeFocusGained
	        
	        private void jEeFocusLost(FocusEvent evt) {//GEN-FIRST:event_jEeFocusLost
	        	if( null != this.controlador )
	        		this.controlador.jFormattedTextFieldFocusLost(evt);
	        	
	        }//GEN-LAST:event_jEeFocusLost
	        
	        private void jEeKeyTyped(KeyEvent evt) {//GEN-FIRST:event_jEeKeyTyped
	        	if( null != this.controlador )
	    		this.controlador.jFormattedTextFieldKeyTyped(evt);
	    	  }//GEN-LAST:event_jEeKeyTyped
	        
	        /**
	         * Both checkboxes reach jCheckDatosItemStateChanged, and each toggle produces one
	         * SELECTED or DESELECTED event from the box that changed.
	         */
	        private void jCheckSensibilidadItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jCheckSensibilidadItemStateChanged
	        	if( null != this.controlador )
	        		this.controlador.jCheckDatosItemStateChanged(evt);
	        }//GEN-LAST:event_jCheckSensibilidadItemStateChanged
	        
	        private void jCheckEspecificidadItemStateChanged(ItemEvent evt)//GEN-FIRST:event_jCheckEspecificidadItemStateChanged
	        {
	        	if( null != this.controlador )
	      		this.controlador.jCheckDatosItemStateChanged(evt);
	        }

			/**
			 * The prevalence field's handlers are the same generic ones used by the fields that
			 * are always visible, even though its panel is not placed in the window by this class.
			 */
			private void jPMouseClicked(MouseEvent evt)//GEN-FIRST:event_jPMouseClicked
			{
				if( null != this.controlador )
					this.controlador.seleccFormattedTextField(evt);
			}
			

			private void jPFocusGained(FocusEvent evt)//GEN-FIRST:event_jPFocusGained
			{
				if( null != this.controlador )
					this.controlador.seleccFormattedTextField(evt);
				
			}

			private void jPFocusLost(FocusEvent evt)//GEN-FIRST:event_jPFocusLost
			{
				if( null != this.controlador )
					this.controlador.jFormattedTextFieldFocusLost(evt);
				
			}

			/**
			 * Only character-producing keys reach this handler, the same as for the other numeric
			 * fields.
			 */
			private void jPKeyTyped(KeyEvent evt)//GEN-FIRST:event_jPKeyTyped
			{
				if( null != this.controlador )
					this.controlador.jFormattedTextFieldKeyTyped(evt);
				
			}//GEN-LAST:event_jPKeyTyped

	        private void jMinimoPropertyChange(PropertyChangeEvent evt) {}//GEN-FIRST:event_jMinimoPropertyChange
	          
	        /**
	         * Passes all three range fields with the event, so the controller can compare minimum,
	         * maximum and increment without going back to the form. Because the listener is
	         * unfiltered, this runs for every bound property change of jMaximo, not only for value
	         * changes.
	         */
	        private void jMaximoPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_jMaximoPropertyChange
	  	      if( null != this.controlador )
	  		        this.controlador.jMaximoPropertyChange(evt, this.jMinimo, this.jMaximo, this.jInc);
	        
	        }//GEN-LAST:event_jMaximoPropertyChange
	          
	        /**
	         * Same three-field call as for jMaximo, sent to the controller's increment-specific
	         * method.
	         */
	        private void jIncPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_jIncPropertyChange
	  	        if( null != this.controlador )
	  		          this.controlador.jIncPropertyChange(evt, this.jMinimo, this.jMaximo, this.jInc);
	        
	        }//GEN-LAST:event_jIncPropertyChange

	        /**
	         * Completes the set of four buttons that all feed botonKeyPressed.
	         */
	        private void botonOcultarKeyPressed(KeyEvent evt)//GEN-FIRST:event_botonOcultarKeyPressed
	        {
	      	if(null != this.controlador)
	               this.controlador.botonKeyPressed(evt);
	        }//GEN-LAST:event_botonOcultarKeyPressed

	        /**
	         * Each range field sends its key releases to its own controller method,
	         * jMinimoKeyReleased, jMaxKeyReleased or jIncKeyReleased, while their keyTyped events
	         * share one method.
	         */
	        private void jMinimoKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jMinimoKeyReleased
	        	if( null != this.controlador )
	      		this.controlador.jMinimoKeyReleased(evt);
	        }//GEN-LAST:event_jMinimoKeyReleased

	        private void jMaximoKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jMaximoKeyReleased
	        	if( null != this.controlador )
		      		this.controlador.jMaxKeyReleased(evt);	
	        }//GEN-LAST:event_jMaximoKeyReleased

	        private void jIncKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jIncKeyReleased
	        	if( null != this.controlador )
		      		this.controlador.jIncKeyReleased(evt);	
	        }//GEN-LAST:event_jIncKeyReleased

	        /**
	         * The ratio field feeds the same keyTyped, focus and click handlers as the percentage
	         * fields, even though it uses a two-decimal format instead of a percentage one.
	         */
	        private void jRazonKeyTyped(KeyEvent evt) {//GEN-FIRST:event_jRazonKeyTyped
			    if( null != this.controlador )
				this.controlador.jFormattedTextFieldKeyTyped(evt);
		    }//GEN-LAST:event_jRazonKeyTyped

			private void jRazonFocusLost(FocusEvent evt) {//GEN-FIRST:event_jRazonFocusLost
	    	    if( null != this.controlador )
	    		this.controlador.jFormattedTextFieldFocusLost(evt);
	    	
	        }//GEN-LAST:event_jRazonFocusLost

	        private void jRazonFocusGained(FocusEvent evt) {//GEN-FIRST:event_jRazonFocusGained
		        if( null != this.controlador )
		        	this.controlador.seleccFormattedTextField(evt);
	        }//GEN-LAST:event_jRazonFocusGained

	        private void jRazonMouseClicked(MouseEvent evt) {//GEN-FIRST:event_jRazonMouseClicked
	            if( null != this.controlador )
	                  this.controlador.seleccFormattedTextField(evt);
	        }//GEN-LAST:event_jRazonMouseClicked

	        /**
	         * Because the buttons are grouped, switching options sends one event from this radio
	         * button and one from jRBDesconocida.
	         */
	        private void jRBConocidaItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jRBConocidaItemStateChanged
		        if( null != this.controlador )
		               this.controlador.jRBConocidaItemStateChanged(evt);
		  }//GEN-LAST:event_jRBConocidaItemStateChanged
		  
		  private void jRBDesconocidaItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jRBDesconocidaItemStateChanged
		      if( null != this.controlador )
		             this.controlador.jRBConocidaItemStateChanged(evt);
		  }//GEN-LAST:event_jRBDesconocidaItemStateChanged

		  /**
		   * Key presses on the two condition radio buttons reach separate controller methods,
		   * jRBConocidaKeyPressed and jRBDesconocidaKeyPressed.
		   */
		  private void jRBConocidaKeyPressed(KeyEvent evt) {//GEN-FIRST:event_jRBConocidaKeyPressed
	            if( null != this.controlador )
	                   this.controlador.jRBConocidaKeyPressed(evt);
		  }//GEN-LAST:event_jRBConocidaKeyPressed
		  
		  private void jRBDesconocidaKeyPressed(KeyEvent evt) {//GEN-FIRST:event_jRBDesconocidaKeyPressed
	        if( null != this.controlador )
	               this.controlador.jRBDesconocidaKeyPressed(evt);
	  }//GEN-LAST:event_jRBDesconocidaKeyPressed


	@Override
	public JFormattedTextField getJMaximo() {
		// Returns the live field, not a snapshot of its value, so callers that set its value
		// change the form directly.
		return this.jMaximo;
	}

	@Override
	public JFormattedTextField getJMinimo() {
		// Gives access to the same MINIMO field that the property-change handlers pass to the
		// controller as an argument.
		return this.jMinimo;
	}

	@Override
	public JFormattedTextField getJInc() {
		// Gives access to the increment field named INCREMENTO, the third of the range fields
		// handled through the accessors marked @Override.
		return this.jInc;
	}
}
