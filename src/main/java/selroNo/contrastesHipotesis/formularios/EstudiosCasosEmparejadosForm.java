/*
 * Builds a fixed-size Swing dialog that collects inputs for a paired case-control calculation and
 * passes each user event on to an EstudiosCasosEmparejadosController. The constructor sets the
 * inherited title, runs initComponents to create, configure, wire and lay out every widget, then
 * creates the controller and centres the window, so controlador is null throughout construction
 * and every handler checks for that. The inputs are formatted text fields for a confidence level,
 * a power range given as minimum, maximum and increment, two percentages and an odds ratio, plus
 * two mutually exclusive radio options and three check boxes whose matching fields start disabled.
 * The controller and the base form reach these widgets through package-private fields and the
 * getters.
 */
package selroNo.contrastesHipotesis.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.utilidades.formatoNumeros.Formateador;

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
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import priraTo.interfaz.PriraToPlugin;

import selroNo.comun.ComunTamanosMuestraForm;
import selroNo.peldetro.MuestreoTamanosBundle;

/**
 * Dialog for the paired case-control study. It collects a confidence level, whether to compute the
 * number of pairs or the power, a power range, and exposure data. All behaviour lives in
 * EstudiosCasosEmparejadosController; this class only builds the widgets and routes their events
 * there.
 */
public class EstudiosCasosEmparejadosForm extends ComunTamanosMuestraForm {
    /**
     * A single bundle is shared by every instance of this form and is looked up once, when the
     * class loads.
     */
    private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();
    /**
     * Widget fields without an access modifier are package-private, so any class in this package
     * can read or change them directly as well as through the getters; the private labels and
     * panels are used only inside initComponents.
     */
    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    /**
     * Groups opcionTamMuestra and opcionPotencia, which are added to it in initComponents before
     * either one is selected.
     */
    ButtonGroup buttonGroup1;
    JCheckBox jCheckOR;
    /**
     * jCheckP1, jCheckP2 and jCheckOR share layout rows with jP1, jP2 and jOddsRatio, in that
     * order from top to bottom.
     */
    JCheckBox jCheckP1;
    JCheckBox jCheckP2;
    /**
     * Step of the power range, laid out in the third row beside the Incremento label, below
     * jMinimo and jMaximo.
     */
    JFormattedTextField jInc;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel8;
    private JLabel jLabel9;
    /**
     * Shows the prompt above the three check boxes and has no listeners of its own.
     */
    JLabel jLabelProb_TamMuestra3;
    JFormattedTextField jMaximo;
    JFormattedTextField jMinimo;
    /**
     * Confidence level in percent, starting at 95 and laid out with a preferred width of 36
     * pixels.
     */
    JFormattedTextField jNivelConfianza;
    JFormattedTextField jOddsRatio;
    JFormattedTextField jP1;
    JFormattedTextField jP2;
    JPanel jPaneMaxMinInc;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPanel jPanelDatos;
    /**
     * Created and wired in initComponents and handed out by getPluginMenu; its action reaches the
     * controller's menuVistaActionPerformed.
     */
    JMenuItem menuVista;
    JRadioButton opcionPotencia;
    JRadioButton opcionTamMuestra;
    /**
     * Assigned in the constructor right after initComponents; until then every event handler in
     * this class does nothing.
     */
    private EstudiosCasosEmparejadosController controlador;

    /**
     * parent is passed to the base dialog and to the controller, and it is also the window this
     * dialog is centred on.
     */
    public EstudiosCasosEmparejadosForm(Frame parent, boolean modal) {
        super(parent, modal);
        // titulo must be set before initComponents, which reads it for the window title and for
        // the menu item's text and name; setting it later would leave those with whatever the base
        // class had put in titulo.
        titulo = PriraToPlugin.tituloEstudiosCasosEmparejados;
        initComponents();
        // The controller is built only after initComponents, because it receives this form and
        // reads its components. Any event raised while those components are being built therefore
        // finds controlador still null.
        controlador = new EstudiosCasosEmparejadosController(this, parent);
        (new ColocarVentana()).centrada(this, parent);
    }

    /**
     * Returns the same menu item on every call; its text and name are the title that titulo held
     * when initComponents ran.
     */
    public JMenuItem getPluginMenu() {
        return menuVista;
    }

    /**
     * Each button getter returns the live field, so a caller that changes its text, enablement or
     * listeners changes the button this dialog shows.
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

    private void initComponents() {
        // Not placed in this window. getPluginMenu hands it out so the plugin can reopen the
        // dialog from a menu.
        menuVista = new JMenuItem();
        // The group must exist before the radio buttons are added to it further down.
        buttonGroup1 = new ButtonGroup();
        jPanelDatos = new JPanel();
        // jPanel3 later holds the confidence row plus the Calcular and power range panels, and it
        // is itself placed inside jPanelDatos.
        jPanel3 = new JPanel();
        // Shows exactly one decimal and at most two integer digits, so 95 is shown as 95.0 (with
        // the locale's separator). A value of 100 or more would lose its leading digits, e.g. 100
        // would be shown as 00.0.
        NumberFormat nivelConfianzaFormat = NumberFormat.getNumberInstance();
        nivelConfianzaFormat.setMaximumFractionDigits(1);
        nivelConfianzaFormat.setMinimumFractionDigits(1);
        nivelConfianzaFormat.setMaximumIntegerDigits(2);
        jNivelConfianza = new JFormattedTextField(nivelConfianzaFormat);
        jLabel2 = new JLabel();
        jPanel1 = new JPanel();
        opcionTamMuestra = new JRadioButton();
        opcionPotencia = new JRadioButton();
        jPaneMaxMinInc = new JPanel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        // The three range fields share Formateador.formatoPorcentaje1, so minimum, maximum and
        // increment are shown and parsed the same way; jP1 and jP2 below share formatoPorcentaje3
        // instead.
        jMaximo = new JFormattedTextField(Formateador.formatoPorcentaje1);
        jInc = new JFormattedTextField(Formateador.formatoPorcentaje1);
        jMinimo = new JFormattedTextField(Formateador.formatoPorcentaje1);
        jLabel8 = new JLabel();
        jLabelProb_TamMuestra3 = new JLabel();
        jCheckP1 = new JCheckBox();
        jP1 = new JFormattedTextField(Formateador.formatoPorcentaje3);
        jLabel6 = new JLabel();
        jCheckP2 = new JCheckBox();
        jP2 = new JFormattedTextField(Formateador.formatoPorcentaje3);
        jLabel9 = new JLabel();
        jCheckOR = new JCheckBox();
        // The odds ratio uses a decimal format rather than a percentage one, and unlike jP1 and
        // jP2 it has no % label beside it.
        jOddsRatio = new JFormattedTextField(Formateador.formatoDecimales3);
        // The buttons are only created here; their labels and listeners are set near the end,
        // after the data panels are laid out.
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();

        // Uses the dialog title for both its text and its component name, so the menu entry and
        // the window always match.
        menuVista.setText(titulo);
        menuVista.setName(titulo);
        // Each anonymous listener in this method only calls a private method of this class, and
        // that method checks controlador for null before delegating.
        menuVista.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });

        // Closing the window disposes it, but windowClosing below runs first so the controller can
        // release its resources.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // This is the same string as the menu item's text, so the window title and the menu entry
        // always show the same words.
        setTitle(titulo);
        // ImageIcon cannot take a null URL, so the icon file must be on the classpath at this path
        // or building the dialog fails.
        setIconImage((new ImageIcon(this.getClass().getResource(
                "/selroNo/recursos/iconos/icono14x142.jpg"))).getImage());
        setResizable(false);
        // Because this is a WindowAdapter, only windowClosing is handled; the other window events
        // keep the adapter's empty defaults.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // Each label goes through MessageFormat even with no arguments. A single apostrophe in a
        // translated string is read as a quote and dropped, so literal apostrophes in the bundle
        // must be doubled.
        jPanelDatos.setBorder(BorderFactory.createTitledBorder(null,
                MessageFormat.format(bundle.getString("Datos"), new Object[0]),
                			TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, 
                			new Font("SansSerif", 1, 12)));

        // An empty title gives jPanel3 a framing border with no caption.
        jPanel3.setBorder(BorderFactory.createTitledBorder(""));

        // Right alignment is used for every numeric field in this dialog.
        jNivelConfianza.setHorizontalAlignment(SwingConstants.RIGHT);
        jNivelConfianza.setFont(new Font("SansSerif", 0, 12));
        // The default is set before any listener is attached, so setting 95 reaches no handler.
        jNivelConfianza.setValue(Double.valueOf(95D));
        jNivelConfianza.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jNivelConfianzaMouseClicked(evt);
            }
        });
        // Focus gain and focus loss go to different controller methods: seleccFormattedTextField
        // when the field is entered and jFormattedTextFieldFocusLost when it is left.
        jNivelConfianza.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jNivelConfianzaFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
            	jNivelConfianzaFocusLost(evt);
            }
        });
        // Only keyTyped is forwarded for the confidence level; unlike the range fields it has no
        // keyReleased handler.
        jNivelConfianza.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jNivelConfianzaKeyTyped(evt);
            }
        });

        jLabel2.setFont(new Font("SansSerif", 0, 12));
        jLabel2.setText(MessageFormat.format(bundle.getString("Nivel de confianza:"), new Object[0]));

        // The caption uses the same "Calcular" bundle key that labels botonCalcular, so one
        // translation serves both.
        jPanel1.setBorder(BorderFactory.createTitledBorder(null,
                MessageFormat.format(bundle.getString("Calcular"), new Object[0]),
                					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, 
                					new Font("SansSerif", 1, 12)));

        // It is added to the group before setSelected, so the group records it as the selected
        // button.
        buttonGroup1.add(opcionTamMuestra);
        opcionTamMuestra.setFont(new Font("SansSerif", 0, 12));
        // Selected before its ItemListener is added, so this default raises no item event. Within
        // buttonGroup1, selecting one option clears the other.
        opcionTamMuestra.setSelected(true);
        opcionTamMuestra.setText(MessageFormat.format(bundle.getString("Número de pares"), new Object[0]));
        // The listener fires on both selection and deselection, each as a separate ItemEvent.
        opcionTamMuestra.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                opcionTamMuestraItemStateChanged(evt);
            }
        });
        opcionTamMuestra.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                opcionTamMuestraKeyPressed(evt);
            }
        });

        buttonGroup1.add(opcionPotencia);
        opcionPotencia.setFont(new Font("SansSerif", 0, 12));
        opcionPotencia.setText(MessageFormat.format(bundle.getString("Potencia"), new Object[0]));
        // Because both options share buttonGroup1, switching from opcionTamMuestra to
        // opcionPotencia raises a DESELECTED event on the first and a SELECTED event on the
        // second, so both controller item handlers run for a single click.
        opcionPotencia.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                opcionPotenciaItemStateChanged(evt);
            }
        });
        opcionPotencia.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                opcionPotenciaKeyPressed(evt);
            }
        });

        // Horizontally both options sit in one left-aligned column followed by a fixed 42-pixel
        // gap, which makes the Calcular panel wider than its options.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(
                javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                        jPanel1Layout.createSequentialGroup()
        					.addGroup(
        							jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        							.addComponent(opcionTamMuestra).addComponent(opcionPotencia))
        					.addGap(42, 42, 42)));

        // The trailing container gap can grow without limit, so extra height in the Calcular panel
        // ends up below the two options.
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(
                javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                        jPanel1Layout.createSequentialGroup().addContainerGap()
        					.addComponent(opcionTamMuestra)
        					.addGap(18, 18, 18)
        					.addComponent(opcionPotencia)
        					.addContainerGap(19, Short.MAX_VALUE)));

        // This panel holds the power range fields; its caption carries the percent sign, so unlike
        // jNivelConfianza, jP1 and jP2 the range fields have no % label of their own.
        jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(null,
                MessageFormat.format(bundle.getString("Potencia (%)"), new Object[0]), 
                			TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, 
                			new Font("SansSerif", 1, 12)));

        jLabel3.setFont(new Font("SansSerif", 0, 12));
        jLabel3.setText(MessageFormat.format(bundle.getString("Mínimo:"), new Object[0]));

        jLabel4.setFont(new Font("SansSerif", 0, 12));
        jLabel4.setText(MessageFormat.format(bundle.getString("Máximo:"), new Object[0]));

        jLabel5.setFont(new Font("SansSerif", 0, 12));
        jLabel5.setText(MessageFormat.format(bundle.getString("Incremento:"), new Object[0]));

        jMaximo.setHorizontalAlignment(SwingConstants.RIGHT);
        jMaximo.setFont(new Font("SansSerif", 0, 12));
        // A fixed name, unlike the translated label text, so it stays the same in every language.
        jMaximo.setName("MAXIMO");
        // Maximum and minimum both start at 80 with a zero increment, so the default range covers
        // a single power value.
        jMaximo.setValue(Double.valueOf(80D));
        // Clicks and focus gains on the range fields go to the same controller methods as on every
        // other numeric field.
        jMaximo.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jMaximoMouseClicked(evt);
            }
        });
        jMaximo.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jMaximoFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
            	jMaximoFocusLost(evt);
            }
        });
        // Changes to the maximum reach the controller together with all three range fields, so it
        // can check the value against the minimum and the increment.
        jMaximo.addPropertyChangeListener(new PropertyChangeListener() {

            // The listener is added without a property name, so it hears every bound property
            // change of jMaximo, not only its value. The setName, setFont and 80 default above run
            // before it is added, so none of them reach the controller.
            public void propertyChange(PropertyChangeEvent evt) {
                jMaximoPropertyChange(evt);
            }
        });
        // Both the released key and the typed key are forwarded. keyReleased runs after the
        // field's text already includes the key, while keyTyped runs before.
        jMaximo.addKeyListener(new KeyAdapter() {

            // Key releases go to a controller method used only for the maximum, while keyTyped
            // below goes to the shared jFormattedTextFieldKeyTyped.
            public void keyReleased(KeyEvent evt) {
            	jMaximoKeyReleased(evt);
            }
            
            public void keyTyped(KeyEvent evt) {
                jMaximoKeyTyped(evt);
            }
        });

        jInc.setHorizontalAlignment(SwingConstants.RIGHT);
        jInc.setFont(new Font("SansSerif", 0, 12));
        jInc.setName("INCREMENTO");
        jInc.setValue(Double.valueOf(0.0D));
        jInc.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jIncMouseClicked(evt);
            }
        });
        jInc.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jIncFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
            	jIncFocusLost(evt);
            }
        });
        // The increment gets the same three-field treatment as the maximum.
        jInc.addPropertyChangeListener(new PropertyChangeListener() {

            // Added after setName, setFont and the zero default, so none of those initial settings
            // reach a handler.
            public void propertyChange(PropertyChangeEvent evt) {
                jIncPropertyChange(evt);
            }
        });
        // jInc gets the same pair of key events as jMaximo, with jIncKeyReleased as its own
        // release handler.
        jInc.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
            	jIncKeyReleased(evt);
            }
            
            public void keyTyped(KeyEvent evt) {
                jIncKeyTyped(evt);
            }
        });

        jMinimo.setHorizontalAlignment(SwingConstants.RIGHT);
        jMinimo.setFont(new Font("SansSerif", 0, 12));
        jMinimo.setName("MINIMO");
        // The starting 80 matches jMaximo's starting value.
        jMinimo.setValue(Double.valueOf(80D));
        jMinimo.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jMinimoMouseClicked(evt);
            }
        });
        jMinimo.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jMinimoFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
            	jMinimoFocusLost(evt);
            }
        });
        jMinimo.addPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                jMinimoPropertyChange(evt);
            }
        });
        jMinimo.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
            	jMinimoKeyReleased(evt);
            }
            
            public void keyTyped(KeyEvent evt) {
                jMinimoKeyTyped(evt);
            }
        });

        // Each row is a label followed by its field, and jMinimo's preferred width is fixed at 76
        // pixels. The flexible leading container gap and TRAILING alignment push the labels and
        // fields to the right side of the panel when it is wider than they need.
        javax.swing.GroupLayout jPaneMaxMinIncLayout = new javax.swing.GroupLayout(jPaneMaxMinInc);
        jPaneMaxMinInc.setLayout(jPaneMaxMinIncLayout);
        jPaneMaxMinIncLayout.setHorizontalGroup(jPaneMaxMinIncLayout.createParallelGroup(
                javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                        javax.swing.GroupLayout.Alignment.TRAILING,
        					jPaneMaxMinIncLayout.createSequentialGroup()
        					.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        					.addGroup(
        							jPaneMaxMinIncLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        							.addComponent(jLabel5)
        							.addComponent(jLabel4)
        							.addComponent(jLabel3))
        					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        					.addGroup(
        							jPaneMaxMinIncLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
        							.addComponent(jInc)
        							.addComponent(jMaximo)
        							.addComponent(jMinimo, javax.swing.GroupLayout.PREFERRED_SIZE, 76, javax.swing.GroupLayout.PREFERRED_SIZE))
        					.addContainerGap()));

        // From top to bottom the rows are minimum, maximum and increment, each aligned on its text
        // baseline, even though jMaximo is created first.
        jPaneMaxMinIncLayout.setVerticalGroup(jPaneMaxMinIncLayout.createParallelGroup(
                javax.swing.GroupLayout.Alignment.LEADING)
        				.addGroup(
        						jPaneMaxMinIncLayout.createSequentialGroup()
        						.addGroup(
        								jPaneMaxMinIncLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
        								.addComponent(jLabel3)
        								.addComponent(jMinimo))
        						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        						.addGroup(jPaneMaxMinIncLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
        								.addComponent(jLabel4)
        								.addComponent(jMaximo))
        						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        						.addGroup(jPaneMaxMinIncLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
        								.addComponent(jLabel5)
        								.addComponent(jInc))
        						.addContainerGap()));

        // This % follows jNivelConfianza in the confidence row.
        jLabel8.setFont(new Font("SansSerif", 0, 12));
        jLabel8.setText("%");

        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // Horizontally jPanel3 holds the confidence row (label, field, %) and a row with the
        // Calcular panel, an unrelated-size gap, and the power range panel, both starting at the
        // same left container gap.
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(
                javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                        jPanel3Layout.createSequentialGroup()
        					.addContainerGap()
        					.addGroup(
        							jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
        							.addGroup(jPanel3Layout.createSequentialGroup()
        									.addComponent(jLabel2)
        									.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        									.addComponent(jNivelConfianza, javax.swing.GroupLayout.PREFERRED_SIZE, 36, javax.swing.GroupLayout.PREFERRED_SIZE)
        									.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        									.addComponent(jLabel8))
        							.addGroup(jPanel3Layout.createSequentialGroup()
        									.addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        									.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
        									.addComponent(jPaneMaxMinInc, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
        					.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // The Calcular panel and the power range panel are kept the same width here, and the same
        // height further down, so they line up side by side.
        jPanel3Layout.linkSize(SwingConstants.HORIZONTAL, new java.awt.Component[]{jPaneMaxMinInc, jPanel1});

        // Vertically the confidence row comes first, then the two panels side by side, each
        // allowed to grow to the height of their shared row.
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(
                javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                        jPanel3Layout.createSequentialGroup()
        					.addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
        							.addComponent(jLabel2)
        							.addComponent(jNivelConfianza, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        							.addComponent(jLabel8))
        					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        					.addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
        							.addComponent(jPaneMaxMinInc, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        							.addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)) 
        					.addContainerGap()));
        
        jPanel3Layout.linkSize(SwingConstants.VERTICAL, new java.awt.Component[]{jPaneMaxMinInc, jPanel1});

        jLabelProb_TamMuestra3.setFont(new Font("SansSerif", 0, 12));
        // Only two of the three check boxes below are meant to be ticked together.
        jLabelProb_TamMuestra3.setText(MessageFormat.format(bundle.getString("Escoger dos opciones:"), new Object[0]));

        jCheckP1.setFont(new Font("SansSerif", 0, 12));
        jCheckP1.setText(MessageFormat.format(bundle.getString("Proporción de casos expuestos:"), new Object[0]));
        // Both ticking and unticking fire an ItemEvent, so the controller is called on every
        // change of state.
        jCheckP1.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCheckP1ItemStateChanged(evt);
            }
        });

        // Two columns is only the field's own width hint; the layout below sets the preferred
        // width of the jP1 column to 56.
        jP1.setColumns(2);
        jP1.setHorizontalAlignment(SwingConstants.RIGHT);
        // Starts disabled and at zero, so it takes no input until its check box is ticked.
        jP1.setEnabled(false);
        jP1.setFont(new Font("SansSerif", 0, 12));
        jP1.setValue(Double.valueOf(0.0D));
        jP1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jP1MouseClicked(evt);
            }
        });
        // Leaving jP1 goes to jFormattedTextFieldFocusLost, the same exit handler as for the range
        // fields and the confidence level.
        jP1.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jP1FocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                jP1FocusLost(evt);
            }
        });
        jP1.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jP1KeyTyped(evt);
            }
        });

        jLabel6.setFont(new Font("SansSerif", 0, 12));
        jLabel6.setText("%");

        jCheckP2.setFont(new Font("SansSerif", 0, 12));
        jCheckP2.setText(MessageFormat.format(bundle.getString("Proporción de controles expuestos:"), new Object[0]));
        jCheckP2.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCheckP2ItemStateChanged(evt);
            }
        });

        // jP2 starts the same way as jP1: a two-column hint, right alignment, disabled, and a
        // value of zero.
        jP2.setColumns(2);
        jP2.setHorizontalAlignment(SwingConstants.RIGHT);
        jP2.setEnabled(false);
        jP2.setFont(new Font("SansSerif", 0, 12));
        jP2.setValue(Double.valueOf(0.0D));
        jP2.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jP2MouseClicked(evt);
            }
        });
        jP2.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jP2FocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                jP2FocusLost(evt);
            }
        });
        jP2.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jP2KeyTyped(evt);
            }
        });

        // This % label belongs to jP2. The vertical layout puts it in the jCheckP2 row, and
        // jLabel6 in the jP1 row.
        jLabel9.setFont(new Font("SansSerif", 0, 12));
        jLabel9.setText("%");
        
        jCheckOR.setFont(new Font("SansSerif", 0, 12));
        jCheckOR.setText(MessageFormat.format(bundle.getString("Odds ratio a detectar:"), new Object[0]));

        jCheckOR.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
            	jCheckORItemStateChanged(evt);
            }
        });
        
        // jOddsRatio also starts like jP1 and jP2: disabled, zero, with a two-column width hint.
        jOddsRatio.setColumns(2);
        jOddsRatio.setHorizontalAlignment(SwingConstants.RIGHT);
        jOddsRatio.setEnabled(false);
        jOddsRatio.setFont(new Font("SansSerif", 0, 12));
        jOddsRatio.setValue(Double.valueOf(0.0D));
        jOddsRatio.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
            	jOddsRatioMouseClicked(evt);
            }
        });
        
        jOddsRatio.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
            	jOddsRatioFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
            	jOddsRatioFocusLost(evt);
            }
        });

        jOddsRatio.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
            	jOddsRatioKeyTyped(evt);
            }
        });
        

        // Horizontally there are three columns under the prompt: the check boxes, the fields with
        // jP1's preferred width of 56 pixels, and the two % labels. jPanel3 starts at the same
        // left edge.
        javax.swing.GroupLayout jPanelDatosLayout = new javax.swing.GroupLayout(jPanelDatos);
        jPanelDatos.setLayout(jPanelDatosLayout);
        jPanelDatosLayout.setHorizontalGroup(jPanelDatosLayout.createParallelGroup(
                javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                        jPanelDatosLayout.createSequentialGroup().addContainerGap()
        					.addGroup(jPanelDatosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        							.addComponent(jPanel3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        							.addGroup(
        									jPanelDatosLayout.createSequentialGroup()
        									.addGroup(
        											jPanelDatosLayout.createParallelGroup(
        													javax.swing.GroupLayout.Alignment.TRAILING)
        											.addComponent(jLabelProb_TamMuestra3, javax.swing.GroupLayout.Alignment.LEADING)
        											.addGroup(javax.swing.GroupLayout.Alignment.LEADING,
        													jPanelDatosLayout.createSequentialGroup()
        													.addGroup(
        															jPanelDatosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
        															.addComponent(jCheckP1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        															.addComponent(jCheckP2, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        															.addComponent(jCheckOR, javax.swing.GroupLayout.Alignment.LEADING))
        													.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        													.addGroup(
        															jPanelDatosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
        															.addComponent(jP1, javax.swing.GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE)
        															.addComponent(jP2)
        															.addComponent(jOddsRatio))))
        							.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        							.addGroup(
        									jPanelDatosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        									.addComponent(jLabel9)
        									.addComponent(jLabel6))))
        							.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // Vertically the order is the prompt, then the jP1, jP2 and odds ratio rows, then jPanel3
        // at its preferred height. The odds ratio row is aligned by top edge rather than by
        // baseline.
        jPanelDatosLayout.setVerticalGroup(jPanelDatosLayout.createParallelGroup(
                javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                        jPanelDatosLayout.createSequentialGroup().addComponent(
                        		jLabelProb_TamMuestra3).addPreferredGap(
                        				javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        				.addGroup(jPanelDatosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
        						.addComponent(jCheckP1)
        						.addComponent(jP1,javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        						.addComponent(jLabel6))
        				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        				.addGroup(jPanelDatosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
        						.addComponent(jLabel9)
        						.addComponent(jCheckP2)
        						.addComponent(jP2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        				.addGroup(jPanelDatosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        						.addComponent(jCheckOR)
        						.addComponent(jOddsRatio, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))        					
        				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        				.addComponent(jPanel3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // Each of the four buttons gets an ActionListener for clicks and a KeyAdapter for key
        // presses, and the two reach different controller methods.
        botonOcultar.setText(MessageFormat.format(bundle.getString("Ocultar"), new Object[0]));
        botonOcultar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonOcultarActionPerformed(evt);
            }
        });
        botonOcultar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonOcultarKeyPressed(evt);
            }
        });

        botonCerrar.setText(MessageFormat.format(bundle.getString("Cerrar"), new Object[0]));
        // A click on Cerrar reaches the controller's botonCerrarActionPerformed; this form does
        // not dispose itself here.
        botonCerrar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonCerrarActionPerformed(evt);
            }
        });
        botonCerrar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonCerrarKeyPressed(evt);
            }
        });

        botonLimpiar.setText(MessageFormat.format(bundle.getString("Limpiar"), new Object[0]));
        botonLimpiar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonLimpiarActionPerformed(evt);
            }
        });
        botonLimpiar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonLimpiarKeyPressed(evt);
            }
        });

        botonCalcular.setText(MessageFormat.format(bundle.getString("Calcular"), new Object[0]));
        botonCalcular.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonCalcularActionPerformed(evt);
            }
        });
        botonCalcular.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonCalcularKeyPressed(evt);
            }
        });

        // The content pane puts jPanelDatos above one row of buttons that runs Ocultar, a flexible
        // gap, then Calcular, Limpiar and Cerrar.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(
                javax.swing.GroupLayout.Alignment.LEADING). addGroup(
                		layout.createSequentialGroup().addContainerGap().addGroup(
                				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                				.addComponent(jPanelDatos, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                				.addGroup(
                						layout.createSequentialGroup()
                						  .addComponent(botonOcultar)
                						  .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                						  .addComponent(botonCalcular)
                						  .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                						  .addComponent(botonLimpiar)
                						  .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                						  .addComponent(botonCerrar))).addContainerGap(12, Short.MAX_VALUE)));
        // Only Calcular, Limpiar and Cerrar share a width. Ocultar stays its own size and is
        // pushed left by the flexible gap after it.
        layout.linkSize(SwingConstants.HORIZONTAL, new java.awt.Component[]{botonCalcular, botonCerrar, botonLimpiar});

        // Vertically jPanelDatos keeps its preferred height, with the four buttons on one baseline
        // below it.
        layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
        				layout.createSequentialGroup().addContainerGap().addComponent(jPanelDatos, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
        						.addComponent(botonOcultar)
        						.addComponent(botonCerrar)
        						.addComponent(botonLimpiar)
        						.addComponent(botonCalcular))
        				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        
        // pack must come after every layout is set. The constructor centres the window on its
        // packed size, and setResizable(false) keeps that size.
        pack();
    }

    /**
     * Every handler below only forwards to the controller. The null check drops events fired
     * before the constructor assigns controlador, which can happen while initComponents is still
     * running.
     */
    private void botonCalcularActionPerformed(ActionEvent evt) {
        // A click that arrives before construction ends is dropped, not queued, so it is never
        // delivered to the controller later.
        if (null != controlador)
            controlador.botonCalcularActionPerformed(evt);
    }

    /**
     * All four buttons send key presses to the same controller method, which works out the button
     * from the event.
     */
    private void botonCalcularKeyPressed(KeyEvent evt) {
        if (null != controlador)
            controlador.botonKeyPressed(evt);
    }

    private void jNivelConfianzaFocusGained(FocusEvent evt) {
        // When a click lands in an unfocused field, focus normally moves on mouse press and
        // mouseClicked follows on release, so seleccFormattedTextField can run twice for one
        // click.
        if (null != controlador)
            controlador.seleccFormattedTextField(evt);
    }

    private void jNivelConfianzaMouseClicked(MouseEvent evt) {
        if (null != controlador)
            controlador.seleccFormattedTextField(evt);
    }

    private void jNivelConfianzaKeyTyped(KeyEvent evt) {
        // The confidence level, the range fields, jP1, jP2 and jOddsRatio all send keyTyped to
        // this one controller method, which receives only the event.
        if (null != controlador)
            controlador.jFormattedTextFieldKeyTyped(evt);
    }

    private void jNivelConfianzaFocusLost(FocusEvent evt) {
        // Every numeric field sends focus loss to jFormattedTextFieldFocusLost, which receives
        // only the event and not the field.
        if (null != controlador)
        	controlador.jFormattedTextFieldFocusLost(evt);
    }

    private void botonCerrarActionPerformed(ActionEvent evt) {
        // Closing with Cerrar goes through this controller method, while closing with the window's
        // own close control goes through formWindowClosing instead.
        if (null != controlador)
            controlador.botonCerrarActionPerformed(evt);
    }

    private void botonLimpiarActionPerformed(ActionEvent evt) {
        if (null != controlador)
            controlador.botonLimpiarActionPerformed(evt);
    }

    private void botonLimpiarKeyPressed(KeyEvent evt) {
        if (null != controlador)
            controlador.botonKeyPressed(evt);
    }

    private void botonCerrarKeyPressed(KeyEvent evt) {
        if (null != controlador)
            controlador.botonKeyPressed(evt);
    }

    /**
     * Ocultar maps to the controller's reduce action, not to close, so the dialog is not disposed
     * here.
     */
    private void botonOcultarActionPerformed(ActionEvent evt) {
        if (null != controlador)
        	controlador.botonReducirActionPerformed(evt);
    }

    private void menuVistaActionPerformed(ActionEvent evt) {
        // menuVista is not part of this dialog's layout, so this runs from wherever the plugin has
        // placed that menu item.
        if (null != controlador)
        	controlador.menuVistaActionPerformed(evt);
    }

    /**
     * Called on window close before disposal. It does not run for the Ocultar button, which uses a
     * different controller method.
     */
    private void formWindowClosing(WindowEvent evt) {
        // windowClosing fires only for a close request from the window system, not for a call to
        // dispose(), so closing the dialog in code never reaches liberarAsistente through this
        // path.
        if (null != controlador)
        	controlador.liberarAsistente();
    }

    private void jMaximoMouseClicked(MouseEvent evt) {
        if (null != controlador)
            controlador.seleccFormattedTextField(evt);
    }

    private void jMaximoFocusGained(FocusEvent evt) {
        if (null != controlador)
            controlador.seleccFormattedTextField(evt);
    }

    private void jIncMouseClicked(MouseEvent evt) {
        if (null != controlador)
            controlador.seleccFormattedTextField(evt);
    }

    private void jIncFocusGained(FocusEvent evt) {
        if (null != controlador)
            controlador.seleccFormattedTextField(evt);
    }

    private void opcionTamMuestraItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.opcionTamMuestraItemStateChanged(evt);
        }
    }

    private void jMaximoKeyTyped(KeyEvent evt) {
        if (null != controlador)
            controlador.jFormattedTextFieldKeyTyped(evt);
    }

    private void jIncKeyTyped(KeyEvent evt) {
        if (null != controlador)
            controlador.jFormattedTextFieldKeyTyped(evt);
    }

    private void jMaximoFocusLost(FocusEvent evt) {
        if (null != controlador)
            controlador.jFormattedTextFieldFocusLost(evt);
    }
    
    private void jIncFocusLost(FocusEvent evt) {
        if (null != controlador)
            controlador.jFormattedTextFieldFocusLost(evt);
    }   

    private void opcionPotenciaItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.opcionPotenciaItemStateChanged(evt);
        }
    }
    
    private void jMinimoKeyTyped(KeyEvent evt) {
        if (null != controlador)
            controlador.jFormattedTextFieldKeyTyped(evt);
    }

    private void jMinimoFocusLost(FocusEvent evt) {
        if (null != controlador)
            controlador.jFormattedTextFieldFocusLost(evt);
    }
    
    private void jMinimoFocusGained(FocusEvent evt) {
        if (null != controlador)
            controlador.seleccFormattedTextField(evt);
    }

    private void jMinimoMouseClicked(MouseEvent evt) {
        if (null != controlador)
            controlador.seleccFormattedTextField(evt);
    }
    
    private void opcionTamMuestraKeyPressed(KeyEvent evt) {
        // Key presses on the radio options reach their own controller methods, separate from the
        // item events they also fire.
        if (null != controlador) {
            controlador.opcionTamMuestraKeyPressed(evt);
        }
    }
    
    private void opcionPotenciaKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.opcionPotenciaKeyPressed(evt);
        }
    }
    
	private void jMinimoPropertyChange(PropertyChangeEvent evt) {
	}
    
    /**
     * Passes the three range fields explicitly so the controller does not depend on which field
     * fired.
     */
    private void jMaximoPropertyChange(PropertyChangeEvent evt) {
    	if (null != controlador) {
    		controlador.jMaximoPropertyChange(evt, jMinimo, jMaximo, jInc);
    	}
    }
    
    private void jIncPropertyChange(PropertyChangeEvent evt) {
    	// jIncPropertyChange receives the three fields in the same order as jMaximoPropertyChange:
    	// minimum, maximum, increment.
    	if (null != controlador) {
    		controlador.jIncPropertyChange(evt, jMinimo, jMaximo, jInc);
    	}
    }
    
    /**
     * All three check boxes use one controller method with only the event as argument, so the
     * controller must tell them apart from the event source.
     */
    private void jCheckP1ItemStateChanged(ItemEvent evt) {	      
        if (null != controlador) {
        	controlador.jCheckDatosItemStateChanged(evt);
        }
    }
    
    private void jP1MouseClicked(MouseEvent evt) {
        if (null != controlador)
            controlador.seleccFormattedTextField(evt);
    }

    private void jP1FocusGained(FocusEvent evt) {
        if (null != controlador)
            controlador.seleccFormattedTextField(evt);
    }
    
    private void jP1FocusLost(FocusEvent evt) {
        if (null != controlador)
            controlador.jFormattedTextFieldFocusLost(evt);
    }   
    
    private void jP1KeyTyped(KeyEvent evt) {
        if (null != controlador)
            controlador.jFormattedTextFieldKeyTyped(evt);
    }
    
    private void jCheckP2ItemStateChanged(ItemEvent evt) {	      
        if (null != controlador) {
        	controlador.jCheckDatosItemStateChanged(evt);
        }
    }
    
    private void jP2MouseClicked(MouseEvent evt) {
        if (null != controlador)
            controlador.seleccFormattedTextField(evt);
    }

    private void jP2FocusGained(FocusEvent evt) {
        if (null != controlador)        	
            controlador.seleccFormattedTextField(evt);
    }
    
    private void jP2FocusLost(FocusEvent evt) {
        if (null != controlador)        	
            controlador.jFormattedTextFieldFocusLost(evt);
    }   
    
    private void jP2KeyTyped(KeyEvent evt) {
        if (null != controlador)
            controlador.jFormattedTextFieldKeyTyped(evt);
    }
   
    private void jCheckORItemStateChanged(ItemEvent evt) {	      
        if (null != controlador) {
        	controlador.jCheckDatosItemStateChanged(evt);
        }
    }

	/**
	 * The odds ratio field uses the same controller methods as jP1 and jP2, so only the event
	 * source tells the controller which field it is, even though its number format differs.
	 */
	private void jOddsRatioMouseClicked(MouseEvent evt) {
		if (null != controlador)
			controlador.seleccFormattedTextField(evt);
	}

	private void jOddsRatioFocusGained(FocusEvent evt) {
		if (null != controlador)
			controlador.seleccFormattedTextField(evt);
	}

	private void jOddsRatioFocusLost(FocusEvent evt) {
		if (null != controlador)
			controlador.jFormattedTextFieldFocusLost(evt);
	}

	private void jOddsRatioKeyTyped(KeyEvent evt) {
		if (null != controlador)
			controlador.jFormattedTextFieldKeyTyped(evt);
	}

	private void botonOcultarKeyPressed(KeyEvent evt) {
        if (null != controlador)
            controlador.botonKeyPressed(evt);
	}

	/**
	 * Key releases on each range field go to a separate controller method, unlike key typing,
	 * which all fields share.
	 */
	private void jMinimoKeyReleased(KeyEvent evt) {
        if (null != controlador)
            controlador.jMinimoKeyReleased(evt);
	}

	private void jMaximoKeyReleased(KeyEvent evt) {
        if (null != controlador)
            controlador.jMaxKeyReleased(evt);
	}

	private void jIncKeyReleased(KeyEvent evt) {
        if (null != controlador)
            controlador.jIncKeyReleased(evt);
	}
	
	/**
	 * The base form reaches the power range fields only through these overrides.
	 */
	@Override
	public JFormattedTextField getJMaximo() {
		// Returns the same instance that jMaximoPropertyChange and jIncPropertyChange pass to the
		// controller.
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
