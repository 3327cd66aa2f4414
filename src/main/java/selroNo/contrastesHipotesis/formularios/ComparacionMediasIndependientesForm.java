/*
 * Builds a dialog that gathers the inputs for a sample-size or power calculation comparing the
 * means of two independent populations, and hands user actions to
 * ComparacionMediasIndependientesController. The constructor sets the inherited titulo, builds and
 * packs the components in initComponents, then creates the controller and centres the window; that
 * order matters because the handlers drop events while controlador is still null. Focus gains and
 * clicks on the numeric fields go to the controller's seleccFormattedTextField, typed characters
 * go to jFormattedTextFieldKeyTyped, and focus loss goes to jFormattedTextFieldFocusLost. The
 * three power-range fields also send their key releases, and the maximum and the increment send
 * their property changes together with all three range fields. Public getters expose the buttons,
 * the menu item and the range fields to callers and to the superclass.
 */
package selroNo.contrastesHipotesis.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.CardLayout;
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
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import priraTo.interfaz.PriraToPlugin;

import selroNo.comun.ComunTamanosMuestraForm;
import selroNo.peldetro.MuestreoTamanosBundle;

/**
 * Dialog for the sample size or power calculation that compares means of two independent
 * populations. The class only builds and lays out the Swing components. Every user event is
 * forwarded to ComparacionMediasIndependientesController, which sits in the same package and can
 * therefore read the package-private fields directly.
 */
public class ComparacionMediasIndependientesForm extends ComunTamanosMuestraForm {

    /**
     * Static, so one bundle serves every instance of the form. Every caption except the "%" label
     * is looked up in it with its Spanish text as the key, and the two combo box entries come from
     * it too.
     */
    private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();
    /**
     * The four buttons are reachable through package access and through the public getters below.
     * A caller that adds its own listener through a getter has it run in addition to the
     * forwarding set up in initComponents.
     */
    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    /**
     * buttonGroup1 makes the sample-size and power choices exclusive. buttonGroup2 does the same
     * for Opción 1 and Opción 2 in the equal-variances panel.
     */
    ButtonGroup buttonGroup1;
    /**
     * Unlike buttonGroup1, this group is private, so the controller reaches the equal-variances
     * choice only through jRBOpcion1 and jRBOpcion2 themselves.
     */
    private ButtonGroup buttonGroup2;
    /**
     * Holds exactly two entries, built in initComponents: IGUALES at index 0 and DISTINTAS at
     * index 1. The field is a raw JComboBox, so its items come back as Object.
     */
    JComboBox jComboOpciones;
    /**
     * Common standard deviation used by Opción 1 of the equal-variances panel. It starts at 0.0
     * and formats through Formateador.formatoDecimales3.
     */
    JFormattedTextField jDesviacionIguales;
    /**
     * This field and jDesviacionPoblacion2 hold the two separate standard deviations. Together
     * with jDiferenciaDistintas they sit only in jPanelDistintas.
     */
    JFormattedTextField jDesviacionPoblacion1;
    JFormattedTextField jDesviacionPoblacion2;
    JFormattedTextField jDiferenciaDistintas;
    /**
     * Standardized difference for Opción 2. It is created disabled, so it takes no focus or typing
     * until something enables it.
     */
    JFormattedTextField jDiferenciaEstandarizada;
    /**
     * Difference of means for Opción 1. Its caption jLabel6 uses the same bundle key as label1 in
     * the unequal-variances panel.
     */
    JFormattedTextField jDiferenciaIguales;
    /**
     * Step of the power range. Like jMinimo and jMaximo it uses Formateador.formatoPorcentaje1,
     * and setName gives it the identifier INCREMENTO.
     */
    JFormattedTextField jInc;
    /**
     * The private labels only show fixed captions. jLabel6, jLabel7 and jLabel9 are
     * package-private instead, so the controller can change them; for example jLabel9 starts
     * disabled alongside jDiferenciaEstandarizada.
     */
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    JLabel jLabel6;
    JLabel jLabel7;
    private JLabel jLabel8;
    JLabel jLabel9;
    /**
     * Upper bound of the power range, starting at 80.0. Together with jMinimo and jInc it is
     * returned by the overriding getters at the end of the class.
     */
    JFormattedTextField jMaximo;
    JFormattedTextField jMinimo;
    /**
     * Confidence level as a percentage with one decimal. It is built from its own NumberFormat
     * rather than from a Formateador format.
     */
    JFormattedTextField jNivelConfianza;
    /**
     * Titled "Potencia (%)" and holding the minimum, maximum and increment fields. It is
     * package-private, so the controller can reach the whole panel.
     */
    JPanel jPaneMaxMinInc;
    private JPanel jPanel1;
    /**
     * Uses CardLayout and holds jPanelIguales under the key "card3". Its width is fixed at 364
     * pixels by jPanelDatos's layout.
     */
    JPanel jPanelContenedor;
    private JPanel jPanelDatos;
    /**
     * Holds label1 to label3 with jDiferenciaDistintas and the two population deviations, laid out
     * by its own GroupLayout.
     */
    JPanel jPanelDistintas;
    /**
     * Holds both equal-variances options: Opción 1 with a difference and a common deviation, and
     * Opción 2 with a standardized difference.
     */
    JPanel jPanelIguales;
    JRadioButton jRBOpcion1;
    JRadioButton jRBOpcion2;
    /**
     * Ratio between the two sample sizes, shown with Formateador.formatoDecimales2 and starting at
     * 1.0.
     */
    JFormattedTextField jRazon;
    /**
     * label1 to label3 caption the fields of jPanelDistintas; label4 captions jRazon.
     */
    JLabel label1;
    JLabel label2;
    JLabel label3;
    JLabel label4;
    /**
     * Menu entry returned by getPluginMenu. Its action is forwarded to the controller's
     * menuVistaActionPerformed.
     */
    JMenuItem menuVista;
    /**
     * The two calculation choices both belong to buttonGroup1, so at most one is selected at a
     * time, and opcionTamMuestra starts selected.
     */
    JRadioButton opcionPotencia;
    JRadioButton opcionTamMuestra;
    /**
     * Stays null until the constructor assigns it after initComponents returns. Every handler in
     * this class that forwards an event tests it first.
     */
    private ComparacionMediasIndependientesController controlador;

    /**
     * Construye el formulario del asistente y lo centra respecto a la ventana padre.
     */
    public ComparacionMediasIndependientesForm(Frame parent, boolean modal) {
        // titulo is not declared in this class, so it is inherited from ComunTamanosMuestraForm.
        // The parent and the modal flag go to the superclass unchanged.
        super(parent, modal);
        // titulo must be set before initComponents, because that method copies it into the menu
        // item's text, the menu item's name and the window title.
        titulo = PriraToPlugin.tituloComparacionMediasIndependientes;
        initComponents();
        // The controller is created only after every component exists, so its constructor can
        // reach all of them. Until this line runs, each handler below sees a null controlador and
        // drops its event. That covers every event fired while initComponents registers listeners,
        // lays out the panels and packs the window.
        controlador = new ComparacionMediasIndependientesController(this, parent);
        ColocarVentana colocarVentana = new ColocarVentana();
        // Centring happens after initComponents because the pack() at its end is what gives the
        // window the size to centre.
        colocarVentana.centrada(this, parent);
    }

    /**
     * The menu item carries the form title as both its text and its name.
     */
    public JMenuItem getPluginMenu() {
        return this.menuVista;
    }

    public JButton getBotonCalcular() {
        return this.botonCalcular;
    }

    public JButton getBotonCerrar() {
        return this.botonCerrar;
    }

    public JButton getBotonOcultar() {
        return this.botonOcultar;
    }

    public JButton getBotonLimpiar() {
        return this.botonLimpiar;
    }

    /**
     * Builds every component, wires its listeners, lays out the four panels and packs. Initial
     * values and selections are applied before the matching listener is attached, so they never
     * reach the controller. Listeners attached here can still fire during layout and pack, which
     * is why every handler checks controlador for null.
     */
    private void initComponents() {
        // This panel belongs to the unequal-variances choice. It receives a layout below, but this
        // class never adds it to a container. Only jPanelIguales goes into jPanelContenedor here.
        this.jPanelDistintas = new JPanel();
        // Every component is created before any is configured, so the listeners and layouts below
        // can refer to any field without meeting null.
        this.label1 = new JLabel();
        this.label2 = new JLabel();
        this.label3 = new JLabel();
        // Each numeric field takes its display and parsing rules from the Format passed here. The
        // deviations and differences all use Formateador.formatoDecimales3, so changing that
        // shared format changes every one of them.
        this.jDesviacionPoblacion2 = new JFormattedTextField(Formateador.formatoDecimales3);
        this.jDesviacionPoblacion1 = new JFormattedTextField(Formateador.formatoDecimales3);
        this.jDiferenciaDistintas = new JFormattedTextField(Formateador.formatoDecimales3);
        this.menuVista = new JMenuItem();
        // Both ButtonGroups exist before any radio button is configured, so each radio button can
        // join its group as soon as it is set up.
        this.buttonGroup1 = new ButtonGroup();
        this.buttonGroup2 = new ButtonGroup();
        this.jPanelDatos = new JPanel();
        // The diamond infers JComboBox<Object> from the raw field type. The model set later
        // supplies the entries.
        this.jComboOpciones = new JComboBox<>();
        this.label4 = new JLabel();
        // jRazon is the only field formatted with Formateador.formatoDecimales2.
        this.jRazon = new JFormattedTextField(Formateador.formatoDecimales2);
        this.jLabel1 = new JLabel();
        this.jLabel2 = new JLabel();
        // The confidence level shows exactly one decimal and at most two integer digits, using the
        // default locale. For example, 95 displays as "95.0" or "95,0". When formatting, integer
        // digits beyond two are dropped from the text.
        NumberFormat nivelConfianzaFormat = NumberFormat.getNumberInstance();
        nivelConfianzaFormat.setMaximumFractionDigits(1);
        nivelConfianzaFormat.setMinimumFractionDigits(1);
        nivelConfianzaFormat.setMaximumIntegerDigits(2);
        // The field displays and parses its value with this format, so typed text follows the same
        // one-decimal, two-integer-digit rules as the display.
        this.jNivelConfianza = new JFormattedTextField(nivelConfianzaFormat);
        this.jLabel8 = new JLabel();
        this.jPanelContenedor = new JPanel();
        this.jPanelIguales = new JPanel();
        this.jLabel6 = new JLabel();
        this.jRBOpcion1 = new JRadioButton();
        this.jRBOpcion2 = new JRadioButton();
        this.jLabel7 = new JLabel();
        this.jLabel9 = new JLabel();
        this.jDesviacionIguales = new JFormattedTextField(Formateador.formatoDecimales3);
        this.jDiferenciaEstandarizada = new JFormattedTextField(Formateador.formatoDecimales3);
        this.jDiferenciaIguales = new JFormattedTextField(Formateador.formatoDecimales3);
        this.botonOcultar = new JButton();
        this.botonCerrar = new JButton();
        this.botonLimpiar = new JButton();
        this.botonCalcular = new JButton();
        this.jPanel1 = new JPanel();
        this.opcionTamMuestra = new JRadioButton();
        this.opcionPotencia = new JRadioButton();
        this.jPaneMaxMinInc = new JPanel();
        this.jLabel3 = new JLabel();
        this.jLabel4 = new JLabel();
        this.jLabel5 = new JLabel();
        // The three power-range fields share Formateador.formatoPorcentaje1, unlike the other
        // numeric fields.
        this.jMaximo = new JFormattedTextField(Formateador.formatoPorcentaje1);
        this.jInc = new JFormattedTextField(Formateador.formatoPorcentaje1);
        this.jMinimo = new JFormattedTextField(Formateador.formatoPorcentaje1);
        // Captions and fields use plain SansSerif at 12 points and the titled borders use bold
        // SansSerif at 12. The buttons keep the look-and-feel's default font.
        this.label1.setFont(new Font("SansSerif", Font.PLAIN, 12));
        // MessageFormat with no arguments still parses the text. A single quote in a bundle string
        // is read as quoting and disappears, so an apostrophe must be written as two quotes, and
        // literal braces must be quoted. getString throws MissingResourceException when the key is
        // absent, so these keys must match the bundle exactly, accents and colons included.
        this.label1.setText(MessageFormat.format(bundle.getString("Diferencia de medias a detectar:"), new Object[0]));
        this.label2.setFont(new Font("SansSerif", Font.PLAIN, 12));
        this.label2.setText(MessageFormat.format(bundle.getString("Desviación estándar esperada en la población 1:"), new Object[0]));
        this.label3.setFont(new Font("SansSerif", Font.PLAIN, 12));
        this.label3.setText(MessageFormat.format(bundle.getString("Desviación estándar esperada en la población 2:"), new Object[0]));
        // Two columns set only the preferred width the field reports. Where the layout below gives
        // a field an explicit width, that width wins, but jDesviacionPoblacion2 is added without
        // one.
        this.jDesviacionPoblacion2.setColumns(2);
        // Every numeric field right-aligns its text.
        this.jDesviacionPoblacion2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jDesviacionPoblacion2.setFont(new Font("SansSerif", Font.PLAIN, 12));
        // setValue(0.0) stores a Double. The mouse, focus and key listeners added next do not
        // react to setValue, so this initial value reaches no handler.
        this.jDesviacionPoblacion2.setValue(0.0);
        // Both a mouse click and gaining focus lead to seleccFormattedTextField. A click on a
        // field that already has focus fires no focusGained, so the mouse route is what reaches
        // the controller in that case.
        this.jDesviacionPoblacion2.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jDesviacionPoblacion2MouseClicked(evt);
            }
        });
        this.jDesviacionPoblacion2.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jDesviacionPoblacion2FocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                jDesviacionPoblacion2FocusLost(evt);
            }
        });
        // Only keyTyped is listened to here, so keys that produce no character, such as the
        // arrows, never reach the controller from this field.
        this.jDesviacionPoblacion2.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jDesviacionPoblacion2KeyTyped(evt);
            }
        });

        // jDesviacionPoblacion1 is set up exactly like jDesviacionPoblacion2 and feeds the same
        // controller methods, which can tell the fields apart through the event's source.
        this.jDesviacionPoblacion1.setColumns(2);
        this.jDesviacionPoblacion1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jDesviacionPoblacion1.setFont(new Font("SansSerif", Font.PLAIN, 12));
        this.jDesviacionPoblacion1.setValue(0.0);
        this.jDesviacionPoblacion1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jDesviacionPoblacion1MouseClicked(evt);
            }
        });
        this.jDesviacionPoblacion1.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jDesviacionPoblacion1FocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                jDesviacionPoblacion1FocusLost(evt);
            }
        });
        this.jDesviacionPoblacion1.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jDesviacionPoblacion1KeyTyped(evt);
            }
        });

        // The difference field for unequal variances follows the same pattern and reaches the same
        // controller methods as the two deviation fields.
        this.jDiferenciaDistintas.setColumns(2);
        this.jDiferenciaDistintas.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jDiferenciaDistintas.setFont(new Font("SansSerif", Font.PLAIN, 12));
        this.jDiferenciaDistintas.setValue(0.0);
        this.jDiferenciaDistintas.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jDiferenciaDistintasMouseClicked(evt);
            }
        });
        this.jDiferenciaDistintas.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jDiferenciaDistintasFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                jDiferenciaDistintasFocusLost(evt);
            }
        });
        this.jDiferenciaDistintas.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jDiferenciaDistintasKeyTyped(evt);
            }
        });

        // A triple such as (PREFERRED_SIZE, 51, PREFERRED_SIZE) fixes the component at 51 pixels.
        // A triple such as (DEFAULT_SIZE, 287, Short.MAX_VALUE) prefers 287 pixels and may grow.
        GroupLayout jPanelDistintasLayout = new GroupLayout(this.jPanelDistintas);
        // A GroupLayout belongs to one container. It must be both built for and set on
        // jPanelDistintas, otherwise layout fails with IllegalArgumentException.
        this.jPanelDistintas.setLayout(jPanelDistintasLayout);
        // The panel has two rows. The first puts label1, fixed at 187 pixels, beside
        // jDiferenciaDistintas, fixed at 51. The second puts a label column of label2 (prefers
        // 287) and label3 (fixed 282) beside a field column preferring 50, then a 13-pixel gap.
        // The second row is wider, roughly 287 + 50 + 13 = 350 pixels plus gaps against 187 + 51 =
        // 238 for the first, so it sets the panel's width.
        jPanelDistintasLayout.setHorizontalGroup(
                jPanelDistintasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanelDistintasLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelDistintasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanelDistintasLayout.createSequentialGroup()
                .addComponent(this.label1, GroupLayout.PREFERRED_SIZE, 187, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(this.jDiferenciaDistintas, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE))
                .addGroup(GroupLayout.Alignment.TRAILING, jPanelDistintasLayout.createSequentialGroup()
                .addGroup(jPanelDistintasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.label2, GroupLayout.DEFAULT_SIZE, 287, Short.MAX_VALUE)
                .addComponent(this.label3, GroupLayout.PREFERRED_SIZE, 282, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelDistintasLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(this.jDesviacionPoblacion2)
                .addComponent(this.jDesviacionPoblacion1, GroupLayout.DEFAULT_SIZE, 50, Short.MAX_VALUE))
                .addGap(13, 13, 13)))
                .addContainerGap()));

        // The top container gap can stretch and the whole sequence is TRAILING-aligned, so extra
        // height goes above the first row while the bottom keeps a fixed 23-pixel gap. Each row
        // aligns its label and field on their text baseline.
        jPanelDistintasLayout.setVerticalGroup(
                jPanelDistintasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanelDistintasLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanelDistintasLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(this.jDiferenciaDistintas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(this.label1, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanelDistintasLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(this.label2)
                .addComponent(this.jDesviacionPoblacion1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanelDistintasLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(this.label3)
                .addComponent(this.jDesviacionPoblacion2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(23, 23, 23)));

        this.menuVista.setText(this.titulo);
        this.menuVista.setName(this.titulo);
        this.menuVista.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });

        // windowClosing listeners run before the DISPOSE_ON_CLOSE action, so liberarAsistente is
        // reached while the window is still displayable. Closing with botonCerrar goes through a
        // different controller method.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(this.titulo);
        // The leading slash makes the path absolute on the classpath. If the image is not
        // packaged, getResource returns null and the ImageIcon construction fails before the
        // window is built.
        setIconImage(new ImageIcon(getClass().getResource("/selroNo/recursos/iconos/icono14x142.jpg")).getImage());
        // Not resizable, so the window keeps the size pack() gives it from the fixed pixel widths
        // below.
        setResizable(false);
        // Only a close request from the title bar or the window system fires windowClosing.
        // Calling dispose() from code fires windowClosed instead, so that path never reaches
        // formWindowClosing.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // Passing null as the border makes the titled border draw the look-and-feel's default
        // border under the "Datos" caption.
        this.jPanelDatos.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Datos"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12)));

        this.jComboOpciones.setFont(new Font("SansSerif", Font.PLAIN, 12));
        // Entry order matters. Index 0 is IGUALES, the default selection, and this matches
        // jPanelIguales being the only card placed in jPanelContenedor. The item listener is
        // attached after the model is set, so the initial selection does not reach the controller.
        this.jComboOpciones.setModel(new DefaultComboBoxModel<>(new Object[]{bundle.getString("IGUALES"), bundle.getString("DISTINTAS")}));
        // JComboBox fires one DESELECTED and one SELECTED ItemEvent when the choice changes, so
        // the controller sees two events per change.
        this.jComboOpciones.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jComboOpcionesItemStateChanged(evt);
            }
        });

        // label4 and jRazon sit outside the card container, so they stay visible whichever
        // variance option is shown.
        this.label4.setFont(new Font("SansSerif", Font.PLAIN, 12));
        this.label4.setText(MessageFormat.format(bundle.getString("Razón entre tamaños muestrales:"), new Object[0]));
        this.jRazon.setColumns(2);
        this.jRazon.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jRazon.setFont(new Font("SansSerif", Font.PLAIN, 12));
        // A ratio of 1.0 between the two sample sizes means groups of equal size by default.
        this.jRazon.setValue(1.0);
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

        // jLabel1 captions the combo box, and its width is fixed at 61 pixels in jPanelDatos's
        // layout.
        this.jLabel1.setFont(new Font("SansSerif", Font.PLAIN, 12));
        this.jLabel1.setText(MessageFormat.format(bundle.getString("Varianzas"), new Object[0]));
        this.jLabel2.setFont(new Font("SansSerif", Font.PLAIN, 12));
        // jLabel2 and jLabel8 sit on either side of jNivelConfianza, whose width is fixed at 36
        // pixels, on one baseline-aligned row.
        this.jLabel2.setText(MessageFormat.format(bundle.getString("Nivel de confianza:"), new Object[0]));
        this.jNivelConfianza.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jNivelConfianza.setFont(new Font("SansSerif", Font.PLAIN, 12));
        // 95.0 is a percentage, matching the "%" label placed beside the field.
        this.jNivelConfianza.setValue(95.0);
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

        this.jLabel8.setFont(new Font("SansSerif", Font.PLAIN, 12));
        // The percent sign is set directly rather than taken from the bundle, so it is the same in
        // every locale.
        this.jLabel8.setText("%");
        // CardLayout shows one child at a time and takes its preferred size from the largest card
        // it holds.
        this.jPanelContenedor.setLayout(new CardLayout());

        // jLabel6 uses the same bundle key as label1, so both variance panels show the same
        // caption for the difference of means.
        this.jLabel6.setFont(new Font("SansSerif", Font.PLAIN, 12));
        this.jLabel6.setText(MessageFormat.format(bundle.getString("Diferencia de medias a detectar:"), new Object[0]));
        // Each radio button joins buttonGroup2 before any is selected, so selecting jRBOpcion1
        // just below makes it the group's single selection.
        this.buttonGroup2.add(this.jRBOpcion1);
        this.jRBOpcion1.setFont(new Font("SansSerif", Font.PLAIN, 12));
        // setSelected comes before addItemListener, so the initial choice raises no event for the
        // controller. Opción 1 is the default, which is why jLabel9 and jDiferenciaEstandarizada
        // below start disabled.
        this.jRBOpcion1.setSelected(true);
        this.jRBOpcion1.setText(MessageFormat.format(bundle.getString("Opción 1"), new Object[0]));
        // Both radio buttons report to the same controller method. A switch inside the group fires
        // DESELECTED on the previously chosen button and SELECTED on the new one, so the
        // controller is called twice per change and receives both states.
        this.jRBOpcion1.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRBOpcion1ItemStateChanged(evt);
            }
        });
        // keyPressed is delivered for every key, including arrows and function keys that raise no
        // keyTyped. Both radio buttons send these presses to opcionVarianzasIgualesKeyPressed.
        this.jRBOpcion1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jRBOpcion1KeyPressed(evt);
            }
        });

        this.buttonGroup2.add(this.jRBOpcion2);
        this.jRBOpcion2.setFont(new Font("SansSerif", Font.PLAIN, 12));
        this.jRBOpcion2.setText(MessageFormat.format(bundle.getString("Opción 2"), new Object[0]));
        this.jRBOpcion2.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRBOpcion2ItemStateChanged(evt);
            }
        });
        this.jRBOpcion2.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jRBOpcion2KeyPressed(evt);
            }
        });

        this.jLabel7.setFont(new Font("SansSerif", Font.PLAIN, 12));
        // jLabel7 captions the common standard deviation of Opción 1.
        this.jLabel7.setText(MessageFormat.format(bundle.getString("Desviación estándar común:"), new Object[0]));
        this.jLabel9.setFont(new Font("SansSerif", Font.PLAIN, 12));
        // jLabel9 captions the standardized difference of Opción 2.
        this.jLabel9.setText(MessageFormat.format(bundle.getString("Diferencia estandarizada de medias:"), new Object[0]));
        // Opción 2's label and field start disabled to agree with Opción 1 being selected.
        this.jLabel9.setEnabled(false);
        // The common deviation field is set up like the other numeric fields and forwards to the
        // same controller methods.
        this.jDesviacionIguales.setColumns(2);
        this.jDesviacionIguales.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jDesviacionIguales.setFont(new Font("SansSerif", Font.PLAIN, 12));
        this.jDesviacionIguales.setValue(0.0);
        this.jDesviacionIguales.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jDesviacionIgualesMouseClicked(evt);
            }
        });
        this.jDesviacionIguales.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jDesviacionIgualesFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                jDesviacionIgualesFocusLost(evt);
            }
        });
        this.jDesviacionIguales.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jDesviacionIgualesKeyTyped(evt);
            }
        });

        this.jDiferenciaEstandarizada.setColumns(2);
        this.jDiferenciaEstandarizada.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        // A disabled field cannot take focus or accept typed text, so its focus and key handlers
        // stay idle until it is enabled.
        this.jDiferenciaEstandarizada.setEnabled(false);
        this.jDiferenciaEstandarizada.setFont(new Font("SansSerif", Font.PLAIN, 12));
        // The field gets 0.0 while disabled, so it already holds a number if it is enabled later.
        this.jDiferenciaEstandarizada.setValue(0.0);
        this.jDiferenciaEstandarizada.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jDiferenciaEstandarizadaMouseClicked(evt);
            }
        });
        this.jDiferenciaEstandarizada.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jDiferenciaEstandarizadaFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                jDiferenciaEstandarizadaFocusLost(evt);
            }
        });
        this.jDiferenciaEstandarizada.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jDiferenciaEstandarizadaKeyTyped(evt);
            }
        });

        // jDiferenciaIguales forwards the same four kinds of events as the other numeric fields.
        this.jDiferenciaIguales.setColumns(2);
        this.jDiferenciaIguales.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jDiferenciaIguales.setFont(new Font("SansSerif", Font.PLAIN, 12));
        this.jDiferenciaIguales.setValue(0.0);
        this.jDiferenciaIguales.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jDiferenciaIgualesMouseClicked(evt);
            }
        });
        this.jDiferenciaIguales.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jDiferenciaIgualesFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                jDiferenciaIgualesFocusLost(evt);
            }
        });
        this.jDiferenciaIguales.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jDiferenciaIgualesKeyTyped(evt);
            }
        });

        GroupLayout jPanelIgualesLayout = new GroupLayout(this.jPanelIguales);
        this.jPanelIguales.setLayout(jPanelIgualesLayout);
        // There are two left margins. The field captions start after a 51-pixel gap and the Opción
        // radio buttons after 14, so each caption is indented under its option. The three fields
        // share one column that prefers 65 pixels and may grow, followed by a fixed 28-pixel right
        // margin. The captions are TRAILING-aligned as a block: jLabel6 and jLabel7 are followed
        // by a 42-pixel gap, and jLabel9 by an unrelated gap.
        jPanelIgualesLayout.setHorizontalGroup(
                jPanelIgualesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanelIgualesLayout.createSequentialGroup()
                .addGroup(jPanelIgualesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanelIgualesLayout.createSequentialGroup()
                .addGap(51, 51, 51)
                .addGroup(jPanelIgualesLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(jPanelIgualesLayout.createSequentialGroup()
                .addGroup(jPanelIgualesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.jLabel7)
                .addComponent(this.jLabel6))
                .addGap(42, 42, 42))
                .addGroup(jPanelIgualesLayout.createSequentialGroup()
                .addComponent(this.jLabel9)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED))))
                .addGroup(jPanelIgualesLayout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addGroup(jPanelIgualesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.jRBOpcion2)
                .addComponent(this.jRBOpcion1))))
                .addGroup(jPanelIgualesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.jDiferenciaIguales, GroupLayout.DEFAULT_SIZE, 65, Short.MAX_VALUE)
                .addComponent(this.jDesviacionIguales, GroupLayout.DEFAULT_SIZE, 65, Short.MAX_VALUE)
                .addComponent(this.jDiferenciaEstandarizada, GroupLayout.DEFAULT_SIZE, 65, Short.MAX_VALUE))
                .addGap(28, 28, 28)));

        // From the top come a 9-pixel gap, Opción 1, its difference row (centre-aligned), its
        // deviation row (baseline-aligned), a 7-pixel gap, then Opción 2 and its
        // standardized-difference row. Each field keeps its preferred height.
        jPanelIgualesLayout.setVerticalGroup(
                jPanelIgualesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanelIgualesLayout.createSequentialGroup()
                .addGap(9, 9, 9)
                .addComponent(this.jRBOpcion1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelIgualesLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(this.jDiferenciaIguales, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(this.jLabel6))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelIgualesLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(this.jLabel7)
                .addComponent(this.jDesviacionIguales, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(7, 7, 7)
                .addComponent(this.jRBOpcion2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelIgualesLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(this.jDiferenciaEstandarizada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(this.jLabel9))
                .addContainerGap()));

        // "card3" is the key CardLayout.show needs to bring this panel to the front.
        this.jPanelContenedor.add(this.jPanelIguales, "card3");

        GroupLayout jPanelDatosLayout = new GroupLayout(this.jPanelDatos);
        this.jPanelDatos.setLayout(jPanelDatosLayout);

        // jPanelDatos stacks four rows at the left margin. They are jLabel1 (fixed at 61 pixels)
        // with the combo box, the card container (indented 10 pixels and fixed at 364), label4
        // with jRazon (fixed at 47), and the confidence row. Because the container is fixed at
        // 364, every card is laid out at that width whatever its own preference, and the right
        // container gap may stretch.
        jPanelDatosLayout.setHorizontalGroup(
                jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanelDatosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanelDatosLayout.createSequentialGroup()
                .addComponent(this.jLabel1, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.jComboOpciones, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(jPanelDatosLayout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(this.jPanelContenedor, GroupLayout.PREFERRED_SIZE, 364, GroupLayout.PREFERRED_SIZE))
                .addGroup(jPanelDatosLayout.createSequentialGroup()
                .addComponent(this.label4)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.jRazon, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE))
                .addGroup(jPanelDatosLayout.createSequentialGroup()
                .addComponent(this.jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.jNivelConfianza, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(this.jLabel8)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // The card container keeps its preferred height, and the gap after it may stretch, so any
        // extra height lands between the cards and the ratio row.
        jPanelDatosLayout.setVerticalGroup(
                jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanelDatosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(this.jLabel1)
                .addComponent(this.jComboOpciones, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.jPanelContenedor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(this.label4, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                .addComponent(this.jRazon, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(this.jLabel2)
                .addComponent(this.jNivelConfianza, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(this.jLabel8))
                .addContainerGap()));

        this.botonOcultar.setText(MessageFormat.format(bundle.getString("Ocultar"), new Object[0]));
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

        // The calculation-choice panel reuses the "Calcular" key, so its title and the Calcular
        // button show the same text.
        this.jPanel1.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Calcular"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12)));
        // Sample size is the default calculation. As with jRBOpcion1, it is selected before its
        // listener is attached.
        this.buttonGroup1.add(this.opcionTamMuestra);
        this.opcionTamMuestra.setFont(new Font("SansSerif", Font.PLAIN, 12));
        this.opcionTamMuestra.setSelected(true);
        this.opcionTamMuestra.setText(MessageFormat.format(bundle.getString("Tamaño de la muestra"), new Object[0]));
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

        this.buttonGroup1.add(this.opcionPotencia);
        this.opcionPotencia.setFont(new Font("SansSerif", Font.PLAIN, 12));
        this.opcionPotencia.setText(MessageFormat.format(bundle.getString("Potencia"), new Object[0]));
        this.opcionPotencia.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                opcionPotenciaItemStateChanged(evt);
            }
        });
        this.opcionPotencia.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                opcionPotenciaKeyPressed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(this.jPanel1);
        this.jPanel1.setLayout(jPanel1Layout);
        // Both radio buttons share a LEADING column after the container gap. The right gap is at
        // least 28 pixels and may grow.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.opcionTamMuestra)
                .addComponent(this.opcionPotencia))
                .addContainerGap(28, Short.MAX_VALUE)));

        // The radio buttons are 18 pixels apart vertically. The bottom gap may stretch, so the
        // panel can take whatever height the window layout gives it.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.opcionTamMuestra)
                .addGap(18, 18, 18)
                .addComponent(this.opcionPotencia)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // The "(%)" in this border title is the only unit marker shown for the three range fields.
        this.jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Potencia (%)"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12)));

        this.jLabel3.setFont(new Font("SansSerif", Font.PLAIN, 12));
        this.jLabel3.setText(MessageFormat.format(bundle.getString("Mínimo:"), new Object[0]));
        this.jLabel4.setFont(new Font("SansSerif", Font.PLAIN, 12));
        this.jLabel4.setText(MessageFormat.format(bundle.getString("Máximo:"), new Object[0]));
        this.jLabel5.setFont(new Font("SansSerif", Font.PLAIN, 12));
        this.jLabel5.setText(MessageFormat.format(bundle.getString("Incremento:"), new Object[0]));
        this.jMaximo.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jMaximo.setFont(new Font("SansSerif", Font.PLAIN, 12));
        // setName gives each range field a distinct identifier, readable through getName() on an
        // event's source. Several handlers are shared by all three range fields.
        this.jMaximo.setName("MAXIMO");
        // Minimum and maximum both start at 80 with an increment of 0, so the power range
        // initially covers the single value 80. The border title marks these values as
        // percentages.
        this.jMaximo.setValue(80.0);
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
        // A PropertyChangeListener added without a property name receives every bound property
        // change of the field. That means the value, but also font, name, ancestor and others,
        // including changes fired during pack() before the controller exists. The controller is
        // given all three range fields so it works on them together.
        this.jMaximo.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                jMaximoPropertyChange(evt);
            }
        });
        // AWT delivers keyPressed, keyTyped and keyReleased in that order for one keystroke.
        // keyTyped goes to the shared field handler first, and if that handler consumes the event
        // the character is not inserted. By keyReleased the document text already holds any
        // accepted character, so the range-specific handler sees the edited text. The committed
        // value may not have changed yet at that point.
        this.jMaximo.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jMaximoKeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt) {
                jMaximoKeyTyped(evt);
            }
        });

        // jInc mirrors jMaximo. It has the same formatter, a name for identification, the shared
        // focus and typing routes, and its own property-change and key-release routes.
        this.jInc.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jInc.setFont(new Font("SansSerif", Font.PLAIN, 12));
        this.jInc.setName("INCREMENTO");
        this.jInc.setValue(0.0);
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

        this.jMinimo.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jMinimo.setFont(new Font("SansSerif", Font.PLAIN, 12));
        this.jMinimo.setName("MINIMO");
        this.jMinimo.setValue(80.0);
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
        // The caption column and the field column sit against the right edge, with a left gap of
        // at least 26 pixels that may grow. jMinimo is fixed at 76 pixels, while jInc and jMaximo
        // have no explicit size and share its non-resizable column.
        jPaneMaxMinIncLayout.setHorizontalGroup(
                jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPaneMaxMinIncLayout.createSequentialGroup()
                .addContainerGap(26, Short.MAX_VALUE)
                .addGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.jLabel5)
                .addComponent(this.jLabel4)
                .addComponent(this.jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(this.jInc)
                .addComponent(this.jMaximo)
                .addComponent(this.jMinimo, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE))
                .addContainerGap()));

        // The vertical group sets the on-screen order Mínimo, Máximo, Incremento; the order inside
        // the horizontal parallel groups has no visual effect. Each row aligns caption and field
        // on their baseline.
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
                .addContainerGap()));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // jPanelDatos takes its preferred width. Under it, a non-resizable group holds the button
        // row and the row of jPanel1 beside jPaneMaxMinInc. The gap after Ocultar may stretch, so
        // when the panel row is wider, Ocultar stays at the left and the other three buttons are
        // pushed to the right edge of that row.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.jPanelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                .addComponent(this.botonOcultar)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(this.botonCalcular)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(this.botonLimpiar)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(this.botonCerrar))
                .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                .addComponent(this.jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(this.jPaneMaxMinInc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // Calcular, Limpiar and Cerrar all take the width of the
        // widest of the three, while Ocultar keeps its own width.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new Component[]{this.botonCalcular, this.botonCerrar, this.botonLimpiar});
        // jPanelDatos may grow in height, and jPanel1 may stretch within the non-resizable row it
        // shares with jPaneMaxMinInc. Ocultar is top-aligned on its own, while Calcular, Limpiar
        // and Cerrar share a baseline.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.jPanelDatos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(this.jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(this.jPaneMaxMinInc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.botonOcultar)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(this.botonCerrar)
                .addComponent(this.botonLimpiar)
                .addComponent(this.botonCalcular)))
                .addContainerGap()));

        // pack() sizes the window to the layout's preferred size. The constructor's centring
        // depends on this size.
        pack();
    }

    /**
     * Every handler below follows one pattern: forward to the controller only when it exists. The
     * check matters because listeners are live from initComponents onward, before the constructor
     * assigns controlador.
     */
    private void botonCalcularActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            this.controlador.botonCalcularActionPerformed(evt);
        }

    }

    /**
     * All four buttons send key presses to one controller method, which receives the event with
     * its source button.
     */
    private void botonCalcularKeyPressed(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.botonKeyPressed(evt);
        }

    }

    /**
     * Focus gains and mouse clicks on any numeric field meet in seleccFormattedTextField. Since it
     * is called here with both a FocusEvent and a MouseEvent, the controller declares either
     * overloads or a parameter type common to both.
     */
    private void jNivelConfianzaFocusGained(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.seleccFormattedTextField(evt);
        }

    }

    private void jNivelConfianzaMouseClicked(MouseEvent evt) {
        if (null != this.controlador) {
            this.controlador.seleccFormattedTextField(evt);
        }

    }

    /**
     * keyTyped from every numeric field, the range fields included, meets in
     * jFormattedTextFieldKeyTyped, which can tell the fields apart through the event's source.
     */
    private void jNivelConfianzaKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }

    }

    /**
     * Focus loss from every numeric field meets in jFormattedTextFieldFocusLost.
     * JFormattedTextField also applies its own focus-lost behaviour, which is commit or revert by
     * default.
     */
    private void jNivelConfianzaFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }

    }

    private void botonCerrarActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            this.controlador.botonCerrarActionPerformed(evt);
        }

    }

    private void botonLimpiarActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            this.controlador.botonLimpiarActionPerformed(evt);
        }

    }

    private void botonLimpiarKeyPressed(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.botonKeyPressed(evt);
        }

    }

    private void botonCerrarKeyPressed(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.botonKeyPressed(evt);
        }

    }

    /**
     * Ocultar is handled by the controller's botonReducirActionPerformed.
     */
    private void botonOcultarActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            this.controlador.botonReducirActionPerformed(evt);
        }

    }


    /**
     * Selecting the menu item returned by getPluginMenu arrives here.
     */
    private void menuVistaActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            this.controlador.menuVistaActionPerformed(evt);
        }

    }

    private void jDesviacionPoblacion2MouseClicked(MouseEvent evt) {
        if (null != this.controlador) {
            this.controlador.seleccFormattedTextField(evt);
        }

    }

    private void jDesviacionPoblacion2FocusGained(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.seleccFormattedTextField(evt);
        }

    }

    /**
     * liberarAsistente is called without the event, so the controller gets no detail about how the
     * close was requested.
     */
    private void formWindowClosing(WindowEvent evt) {
        if (null != controlador) {
            this.controlador.liberarAsistente();
        }

    }

    private void jMaximoMouseClicked(MouseEvent evt) {
        if (null != this.controlador) {
            this.controlador.seleccFormattedTextField(evt);
        }

    }

    private void jMaximoFocusGained(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.seleccFormattedTextField(evt);
        }

    }

    private void jIncMouseClicked(MouseEvent evt) {
        if (null != this.controlador) {
            this.controlador.seleccFormattedTextField(evt);
        }

    }

    private void jIncFocusGained(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.seleccFormattedTextField(evt);
        }

    }

    /**
     * This method receives both SELECTED and DESELECTED events. For example, switching to Potencia
     * sends DESELECTED here and SELECTED to opcionPotenciaItemStateChanged, so a controller that
     * must act once per switch has to check getStateChange.
     */
    private void opcionTamMuestraItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            this.controlador.opcionTamMuestraItemStateChanged(evt);
        }

    }

    private void jDesviacionPoblacion2KeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }

    }

    private void jMaximoKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }

    }

    private void jIncKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }

    }

    private void jDesviacionPoblacion2FocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }

    }

    private void jMaximoFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }

    }

    private void jIncFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }

    }

    private void opcionPotenciaItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            this.controlador.opcionPotenciaItemStateChanged(evt);
        }

    }

    private void jMinimoKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }

    }

    private void jMinimoFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }

    }

    private void jMinimoFocusGained(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.seleccFormattedTextField(evt);
        }

    }

    private void jMinimoMouseClicked(MouseEvent evt) {
        if (null != this.controlador) {
            this.controlador.seleccFormattedTextField(evt);
        }

    }

    /**
     * Each calculation option has its own key-press method in the controller, whereas both
     * equal-variances options share opcionVarianzasIgualesKeyPressed.
     */
    private void opcionTamMuestraKeyPressed(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.opcionTamMuestraKeyPressed(evt);
        }

    }

    private void opcionPotenciaKeyPressed(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.opcionPotenciaKeyPressed(evt);
        }

    }

    private void jDesviacionPoblacion1MouseClicked(MouseEvent evt) {
        if (null != this.controlador) {
            this.controlador.seleccFormattedTextField(evt);
        }

    }

    private void jDesviacionPoblacion1FocusGained(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.seleccFormattedTextField(evt);
        }

    }

    private void jDesviacionPoblacion1FocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }

    }

    private void jDesviacionPoblacion1KeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }

    }

    private void jDiferenciaDistintasMouseClicked(MouseEvent evt) {
        if (null != this.controlador) {
            this.controlador.seleccFormattedTextField(evt);
        }

    }

    private void jDiferenciaDistintasFocusGained(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.seleccFormattedTextField(evt);
        }

    }

    private void jDiferenciaDistintasFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }

    }

    private void jDiferenciaDistintasKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }

    }

    private void jRazonMouseClicked(MouseEvent evt) {
        if (null != this.controlador) {
            this.controlador.seleccFormattedTextField(evt);
        }

    }

    private void jRazonFocusGained(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.seleccFormattedTextField(evt);
        }

    }

    private void jRazonFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }

    }

    private void jRazonKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }

    }

    /**
     * Each change of the combo box arrives here twice: DESELECTED for the old item, then SELECTED
     * for the new one. evt.getItem() returns the item's localized string, not its index.
     */
    private void jComboOpcionesItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            this.controlador.jComboOpcionesItemStateChanged(evt);
        }

    }

    private void jMinimoPropertyChange(PropertyChangeEvent evt) {
    }

    /**
     * The maximum's property changes are forwarded together with all three range fields.
     */
    private void jMaximoPropertyChange(PropertyChangeEvent evt) {
        // All three arguments have the same type, so swapping them would still compile.
        // jMaximoPropertyChange and jIncPropertyChange both pass them in the order minimum,
        // maximum, increment.
        if (null != controlador) {
            controlador.jMaximoPropertyChange(evt, jMinimo, jMaximo, jInc);
        }
    }

    /**
     * jInc's property changes take the same route with the fields in the same order. Changes fired
     * during pack() are dropped by the null check.
     */
    private void jIncPropertyChange(PropertyChangeEvent evt) {
        if (null != controlador) {
            controlador.jIncPropertyChange(evt, jMinimo, jMaximo, jInc);
        }
    }

    private void botonOcultarKeyPressed(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.botonKeyPressed(evt);
        }
    }

    private void jDesviacionIgualesMouseClicked(MouseEvent evt) {
        if (null != this.controlador) {
            this.controlador.seleccFormattedTextField(evt);
        }
    }

    private void jDesviacionIgualesFocusGained(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.seleccFormattedTextField(evt);
        }
    }

    private void jDesviacionIgualesFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jDesviacionIgualesKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jDiferenciaEstandarizadaMouseClicked(MouseEvent evt) {
        if (null != this.controlador) {
            this.controlador.seleccFormattedTextField(evt);
        }
    }

    private void jDiferenciaEstandarizadaFocusGained(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.seleccFormattedTextField(evt);
        }
    }

    private void jDiferenciaEstandarizadaFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jDiferenciaEstandarizadaKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jDiferenciaIgualesMouseClicked(MouseEvent evt) {
        if (null != this.controlador) {
            this.controlador.seleccFormattedTextField(evt);
        }
    }

    private void jDiferenciaIgualesFocusGained(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.seleccFormattedTextField(evt);
        }
    }

    private void jDiferenciaIgualesFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jDiferenciaIgualesKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jRBOpcion1ItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            // Both radio buttons share this controller method. evt.getItem() identifies which
            // button changed, and getStateChange tells whether it was selected or deselected.
            this.controlador.jRBOpcionVarianzasIgualesItemStateChanged(evt);
        }
    }

    private void jRBOpcion2ItemStateChanged(ItemEvent evt) {

        if (null != controlador) {
            this.controlador.jRBOpcionVarianzasIgualesItemStateChanged(evt);
        }
    }

    private void jRBOpcion1KeyPressed(KeyEvent evt) {
        if (null != controlador) {
            this.controlador.opcionVarianzasIgualesKeyPressed(evt);
        }
    }

    private void jRBOpcion2KeyPressed(KeyEvent evt) {
        if (null != controlador) {
            this.controlador.opcionVarianzasIgualesKeyPressed(evt);
        }
    }

    /**
     * Each range field has its own keyReleased route to the controller, whereas keyTyped is shared
     * with every other numeric field.
     */
    private void jMinimoKeyReleased(KeyEvent evt) {
        if (null != controlador) {
            this.controlador.jMinimoKeyReleased(evt);
        }
    }

    private void jMaximoKeyReleased(KeyEvent evt) {
        if (null != controlador) {
            // The controller method for the maximum is named jMaxKeyReleased, not
            // jMaximoKeyReleased.
            this.controlador.jMaxKeyReleased(evt);
        }
    }

    private void jIncKeyReleased(KeyEvent evt) {
        if (null != controlador) {
            this.controlador.jIncKeyReleased(evt);
        }
    }

    /**
     * These overrides return the live components, so whatever the caller sets on them shows on
     * screen.
     */
    @Override
    public JFormattedTextField getJMaximo() {
        // @Override shows that a supertype declares getJMaximo, so code working through that
        // supertype can reach the maximum field without knowing this class.
        return this.jMaximo;
    }

    @Override
    public JFormattedTextField getJMinimo() {
        return this.jMinimo;
    }

    @Override
    public JFormattedTextField getJInc() {
        return this.jInc;
    }
}
