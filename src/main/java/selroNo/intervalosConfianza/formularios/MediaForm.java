/*
 * Builds a fixed-size Swing dialog that gathers the inputs for a sample-size or absolute-precision
 * calculation: population size, expected standard deviation, confidence level (95.0 to start,
 * followed by a "%" label), design effect (1.0 to start), a choice between the two results, and a
 * minimum/maximum/increment range. The constructor sets the title, builds and lays out the
 * components in initComponents, creates a MediaController, and then centres the dialog on its
 * parent, in that order. Listeners call small private handlers. The handlers that forward an event
 * check the controller for null first, because the listeners exist before the controller does. The
 * controller is in this package, so it can reach the package-private components directly; the
 * public getters expose the buttons, the range fields and a menu item to other callers.
 */
package selroNo.intervalosConfianza.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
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
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import priraTo.interfaz.PriraToPlugin;

import selroNo.comun.ComunTamanosMuestraForm;
import selroNo.peldetro.MuestreoTamanosBundle;

/**
 * MediaController is used here without an import, so it is in this package and can read and change
 * every component left without an access modifier. The private fields are plain labels, layout
 * panels and the controller itself.
 */
public class MediaForm extends ComunTamanosMuestraForm {

    /**
     * Loaded once and shared by every MediaForm instance. Every visible text except the "%" label
     * and titulo is looked up here by key, so a missing key makes getString throw
     * MissingResourceException while the form is being built.
     */
    private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();
    /**
     * The four action buttons. Each has an action handler and a key-pressed handler, and the
     * key-pressed handlers of all four go to the same controller method, botonKeyPressed.
     */
    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    /**
     * Makes opcionTamMuestra and opcionPrecision mutually exclusive, so selecting one deselects
     * the other.
     */
    ButtonGroup buttonGroup1;
    /**
     * Input for the expected standard deviation, going by the label beside it; it starts at 0.0.
     */
    JFormattedTextField jDesviacion;
    /**
     * Input for the design effect, going by its label. It starts at 1.0 and is the only field that
     * uses Formateador.formatoDecimales3_1.
     */
    JFormattedTextField jEfectoDiseño;
    /**
     * Increment of the range, paired with jMinimo and jMaximo. All three start at 0.0 and share
     * Formateador.formatoDecimales3.
     */
    JFormattedTextField jInc;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel7;
    private JLabel jLabel8;
    /**
     * Unlike the other labels, it is package-private. It starts with the
     * expected-standard-deviation text and sits beside jDesviacion.
     */
    JLabel jLabelProb_TamMuestra;
    JFormattedTextField jMaximo;
    JFormattedTextField jMinimo;
    /**
     * Confidence level in percent, as the "%" label after it shows. It starts at 95.0 and uses its
     * own one-decimal NumberFormat, built in initComponents.
     */
    JFormattedTextField jNivelConfianza;
    /**
     * Panel holding the minimum, maximum and increment fields. Its heading uses the same bundle
     * key as opcionPrecision.
     */
    JPanel jPaneMaxMinInc;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPanel jPanelDatos;
    /**
     * Population size, formatted with Formateador.formatoEnteros. It is the only input given no
     * starting value, so its value stays null until the user enters one.
     */
    JFormattedTextField jTamPob;
    /**
     * Menu item that is never added to this dialog. getPluginMenu hands it to the caller, and its
     * action is forwarded to the controller in the same way as the buttons' actions.
     */
    JMenuItem menuVista;
    /**
     * Chooses what to compute: sample size (selected at start) or absolute precision. Each option
     * has its own item handler and key handler in the controller.
     */
    JRadioButton opcionPrecision;
    JRadioButton opcionTamMuestra;
    /**
     * Stays null until the constructor creates it after initComponents, which is why every
     * forwarding handler checks it before use.
     */
    private MediaController controlador;

    /**
     * Creates new form MediaForm
     *
     * @param parent Componente padre de la ventana
     * @param modal <code>true</code> si queremos que sea una ventana modal
     */
    public MediaForm(Frame parent, boolean modal) {
        // The order of the steps below matters. titulo must be set before initComponents, because
        // that method copies it into the menu item's text and name and into the window title.
        // Centring comes after initComponents, because pack() there gives the dialog its final
        // size. The controller is created only once the components exist, and it receives this
        // form and the parent frame.
        super(parent, modal);

        // Establecemos el título del formulario
        this.titulo = PriraToPlugin.tituloMedia;

        // Llamamos a la inicialización de componentes
        initComponents();

        // Creamos el controlador
        controlador = new MediaController(this, parent);

        // Centramos el documento respecto al padre
        new ColocarVentana().centrada(this, parent);
    }

    /**
     * Obtiene el JMenuItem que se añade al menú del Rennevan
     *
     * @return El JMenuItem que se añade en el menu de Rennevan
     */
    public JMenuItem getPluginMenu() {
        // The caller places this item in its own menu; it is never added to this dialog's content.
        return menuVista;
    }

    /**
     * This accessor and the three after it expose the package-private buttons to code outside this
     * package.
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
     * Creates every component first, then sets each one's text, font, format, starting value and
     * listeners. It then nests them in four GroupLayouts: jPanel1 and jPaneMaxMinInc inside
     * jPanel3, jPanel3 inside jPanelDatos, and jPanelDatos plus the button row in the content
     * pane. pack() at the end sizes the dialog. The listeners are attached here while controlador
     * is still null.
     */
    private void initComponents() {
        menuVista = new JMenuItem();
        buttonGroup1 = new ButtonGroup();
        jPanelDatos = new JPanel();
        jPanel3 = new JPanel();
        // getNumberInstance uses the default locale, so the decimal separator shown and accepted
        // in this field follows that locale.
        NumberFormat nivelConfianzaFormat = NumberFormat.getNumberInstance();
        nivelConfianzaFormat.setMaximumFractionDigits(1);
        // Setting both the minimum and the maximum to one fraction digit fixes the display at
        // exactly one decimal. For example, 95 shows as 95.0, and 97.25 shows as 97.2 under the
        // format's default half-even rounding.
        nivelConfianzaFormat.setMinimumFractionDigits(1);
        // At most two integer digits are shown, which covers percentages up to 99.9.
        nivelConfianzaFormat.setMaximumIntegerDigits(2);
        // The field formats and parses through this locale-based format rather than through one of
        // the Formateador formats.
        jNivelConfianza = new JFormattedTextField(nivelConfianzaFormat);
        jLabel2 = new JLabel();
        jPanel1 = new JPanel();
        opcionTamMuestra = new JRadioButton();
        opcionPrecision = new JRadioButton();
        jPaneMaxMinInc = new JPanel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        // The three range fields and jDesviacion all share Formateador.formatoDecimales3.
        jMaximo = new JFormattedTextField(Formateador.formatoDecimales3);
        jInc =  new JFormattedTextField(Formateador.formatoDecimales3);
        jMinimo =  new JFormattedTextField(Formateador.formatoDecimales3);
        jLabel7 = new JLabel();
        jEfectoDiseño = new JFormattedTextField(Formateador.formatoDecimales3_1);
        jLabel8 = new JLabel();
        jLabel1 = new JLabel();
        jLabelProb_TamMuestra = new JLabel();
        jTamPob = new JFormattedTextField(Formateador.formatoEnteros);
        jDesviacion = new JFormattedTextField(Formateador.formatoDecimales3);
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();

        // Both the visible text and the component name come from titulo, which the constructor set
        // before calling this method.
        menuVista.setText(titulo);
        menuVista.setName(titulo); // NOI18N
        menuVista.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });
        
        // Closing the window disposes the dialog rather than hiding it. JDialog notifies window
        // listeners before applying this operation, so the windowClosing handler below reaches the
        // controller's liberarAsistente before disposal.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        
        setTitle(titulo);
        
        // The icon must exist at this classpath path. Otherwise getResource returns null and the
        // ImageIcon constructor fails with a NullPointerException while the form is being built.
        setIconImage(new ImageIcon(getClass().getResource("/selroNo/recursos/iconos/icono14x142.jpg")).getImage());

        // The user cannot resize the dialog, so the size computed by pack() is the size shown.
        setResizable(false);
        // Only windowClosing is handled. It fires when the user asks to close the window from its
        // frame, not when the dialog is disposed from code.
        addWindowListener(new java.awt.event.WindowAdapter() {

            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // In the Font constructor, style 1 is Font.BOLD and style 0 (used for the labels and
        // fields) is Font.PLAIN. The titled panels therefore get bold 12-point SansSerif headings.
        jPanelDatos.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Datos"), new Object[]{}), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));

        // An empty title gives jPanel3 a framed border with no heading.
        jPanel3.setBorder(BorderFactory.createTitledBorder(""));

        jNivelConfianza.setHorizontalAlignment(JFormattedTextField.RIGHT);
        jNivelConfianza.setFont(new Font("SansSerif", 0, 12));
        // Set before any listener is added, so this starting 95.0 reaches no handler.
        jNivelConfianza.setValue(95.0);
        // This field, jDesviacion, jEfectoDiseño and the three range fields share the same
        // handlers. A mouse click and focus gain both go to seleccFormattedTextField, focus loss
        // goes to jFormattedTextFieldFocusLost, and typed keys go to jFormattedTextFieldKeyTyped.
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
        // Key listeners run before the text component processes the key. The controller therefore
        // sees each typed character before it is inserted and can drop it by consuming the event.
        jNivelConfianza.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jNivelConfianzaKeyTyped(evt);
            }
        });

        jLabel2.setFont(new Font("SansSerif", 0, 12));
        // MessageFormat.format with no arguments still parses the bundle text as a pattern. A
        // single apostrophe in a translation is treated as a quote and disappears, and an
        // unmatched brace makes it throw IllegalArgumentException, so translated texts must follow
        // pattern syntax.
        jLabel2.setText(MessageFormat.format(bundle.getString("Nivel de confianza:"), new Object[]{}));

        // Reuses the compute button's "Calcular" key as the heading of the radio-button panel.
        jPanel1.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Calcular"), new Object[]{}), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));

        buttonGroup1.add(opcionTamMuestra);
        opcionTamMuestra.setFont(new Font("Arial", 0, 12));
        // Selected before the item listener is attached, so the starting choice fires no
        // itemStateChanged.
        opcionTamMuestra.setSelected(true);
        opcionTamMuestra.setText(MessageFormat.format(bundle.getString("Tamaño de la muestra"), new Object[]{}));
        // Within the group, switching the choice fires DESELECTED on the radio that loses
        // selection and SELECTED on the one that gains it. Each switch therefore reaches both
        // opcionTamMuestraItemStateChanged and opcionPrecisionItemStateChanged, and the event's
        // state tells them apart.
        opcionTamMuestra.addItemListener(new java.awt.event.ItemListener() {

            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                opcionTamMuestraItemStateChanged(evt);
            }
        });
        opcionTamMuestra.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                opcionTamMuestraKeyPressed(evt);
            }
        });

        // Second member of the group. It starts deselected because opcionTamMuestra was selected
        // first.
        buttonGroup1.add(opcionPrecision);
        opcionPrecision.setFont(new Font("Arial", 0, 12));
        opcionPrecision.setText(MessageFormat.format(bundle.getString("Precisión absoluta"), new Object[]{}));
        opcionPrecision.addItemListener(new java.awt.event.ItemListener() {

            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                opcionPrecisionItemStateChanged(evt);
            }
        });
        opcionPrecision.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                opcionPrecisionKeyPressed(evt);
            }
        });

        // Stacks the two radio buttons vertically, left-aligned and 18 pixels apart. The flexible
        // gap below them lets the panel stretch to the height of jPaneMaxMinInc beside it.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(opcionTamMuestra)
                                .addComponent(opcionPrecision))
                        .addContainerGap()));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(opcionTamMuestra)
                        .addGap(18, 18, 18)
                        .addComponent(opcionPrecision)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // Uses the same "Precisión absoluta" key as opcionPrecision, tying this range panel to
        // that option on screen.
        jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Precisión absoluta"), new Object[]{}), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));

        jLabel3.setFont(new Font("SansSerif", 0, 12));
        jLabel3.setText(MessageFormat.format(bundle.getString("Mínimo:"), new Object[]{}));

        jLabel4.setFont(new Font("SansSerif", 0, 12));
        jLabel4.setText(MessageFormat.format(bundle.getString("Máximo:"), new Object[]{}));

        jLabel5.setFont(new Font("SansSerif", 0, 12));
        jLabel5.setText(MessageFormat.format(bundle.getString("Incremento:"), new Object[]{}));

        jMaximo.setHorizontalAlignment(JFormattedTextField.RIGHT);
        jMaximo.setFont(new Font("SansSerif", 0, 12));
        // Fixed, untranslated names let code that holds only the event source tell MAXIMO, MINIMO
        // and INCREMENTO apart with getName().
        jMaximo.setName("MAXIMO"); // NOI18N
        // Set before the property-change listener is attached, so this starting value is not
        // forwarded to jMaximoPropertyChange.
        jMaximo.setValue(0.0);
        jMaximo.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jMaximoMouseClicked(evt);
            }
        });
        jMaximo.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                jMaximoFocusGained(evt);
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jMaximoFocusLost(evt);
            }
        });
        // Registered without a property name, so the listener hears the value and every other
        // bound property change of the field, including changes fired while the form is still
        // being built. The form forwards all of them without filtering.
        jMaximo.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            @Override
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                jMaximoPropertyChange(evt);
            }
        });
        // keyTyped goes to the shared character handler, while keyReleased goes to a handler for
        // this field alone. jInc and jMinimo are wired the same way.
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

        // Increment field, set up like jMaximo, with the name INCREMENTO and a starting value of
        // 0.0 applied before its listeners.
        jInc.setHorizontalAlignment(JFormattedTextField.RIGHT);
        jInc.setFont(new Font("SansSerif", 0, 12));
        jInc.setName("INCREMENTO"); // NOI18N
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
        // As with jMaximo, every bound property change is forwarded, together with all three range
        // fields.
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

        // Minimum field, set up like jMaximo, with the name MINIMO and a starting value of 0.0
        // applied before its listeners.
        jMinimo.setHorizontalAlignment(JFormattedTextField.RIGHT);
        jMinimo.setFont(new Font("SansSerif", 0, 12));
        jMinimo.setName("MINIMO"); // NOI18N
        jMinimo.setValue(0.0);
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

        GroupLayout jPaneMaxMinIncLayout = new GroupLayout(jPaneMaxMinInc);
        jPaneMaxMinInc.setLayout(jPaneMaxMinIncLayout);
        // A flexible leading gap pushes the labels and fields to the right. The field column is a
        // non-resizable group in which jMinimo is fixed at 76 pixels, and jInc and jMaximo stretch
        // to the column's width.
        jPaneMaxMinIncLayout.setHorizontalGroup(
                jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPaneMaxMinIncLayout.createSequentialGroup()
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jLabel5)
                                .addComponent(jLabel4)
                                .addComponent(jLabel3))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(jInc)
                                .addComponent(jMaximo)
                                .addComponent(jMinimo, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap()));
        
        // Three baseline-aligned rows, in the order minimum, maximum, increment.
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
                        .addContainerGap()));

        jLabel7.setFont(new Font("SansSerif", 0, 12));
        jLabel7.setText(MessageFormat.format(bundle.getString("Efecto de diseño:"), new Object[]{}));

        // The design effect gets click, focus and key-typed handlers but no property-change
        // listener; jDesviacion is handled the same way.
        jEfectoDiseño.setHorizontalAlignment(JFormattedTextField.RIGHT);
        jEfectoDiseño.setFont(new Font("SansSerif", 0, 12));
        jEfectoDiseño.setValue(1.0);
        jEfectoDiseño.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jEfectoDiseñoMouseClicked(evt);
            }
        });
        jEfectoDiseño.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                jEfectoDiseñoFocusGained(evt);
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jEfectoDiseñoFocusLost(evt);
            }
        });
        jEfectoDiseño.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jEfectoDiseñoKeyTyped(evt);
            }
        });

        jLabel8.setFont(new Font("SansSerif", 0, 12));
        // The only text not taken from the bundle; it marks the confidence level as a percentage.
        jLabel8.setText("%");

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // Three rows inside jPanel3. The first holds the confidence level and its "%" label. The
        // second holds the radio panel and the range panel side by side, separated by an unrelated
        // gap and indented 8 pixels. The third holds the design effect.
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(jPanel3Layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addComponent(jLabel2)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jNivelConfianza, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jLabel8))
                               .addGroup(jPanel3Layout.createSequentialGroup()
                                        .addGap(8, 8, 8)
                                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(jPaneMaxMinInc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                               .addGroup(jPanel3Layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addComponent(jLabel7)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jEfectoDiseño, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        
        // Linked components all take the largest of their preferred widths. The design effect asks
        // for 40 pixels and the confidence level for 36, so both end up 40 pixels wide.
        jPanel3Layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{jEfectoDiseño, jNivelConfianza});
        
        // The radio panel and the range panel share a row. The range panel asks for at least its
        // preferred height, with 106 pixels preferred, and the radio panel stretches to match.
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel2)
                                .addComponent(jNivelConfianza, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel8))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jPaneMaxMinInc, GroupLayout.PREFERRED_SIZE, 106, Short.MAX_VALUE))
                              .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel7)
                                .addComponent(jEfectoDiseño))));

        jLabel1.setFont(new Font("SansSerif", 0, 12));
        jLabel1.setText(MessageFormat.format(bundle.getString("Tamaño de la población:"), new Object[]{}));
 
        jLabelProb_TamMuestra.setFont(new Font("SansSerif", 0, 12));
        jLabelProb_TamMuestra.setText(MessageFormat.format(bundle.getString("Desviación estándar esperada:"), new Object[]{}));

        jTamPob.setHorizontalAlignment(JFormattedTextField.RIGHT);
        jTamPob.setFont(new Font("SansSerif", 0, 12));
        jTamPob.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTamPobMouseClicked(evt);
            }
        });
        // The population size has a focus-gained handler but no focus-lost one. Its typed keys go
        // to two controller handlers, and its property changes go to jTamPobPropertyChange.
        jTamPob.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                jTamPobFocusGained(evt);
            }
        });
        // As with jMaximo, every bound property change is forwarded, not only changes of the
        // value.
        jTamPob.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            @Override
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                jTamPobPropertyChange(evt);
            }
        });
        jTamPob.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jTamPobKeyTyped(evt);
            }
        });

        jDesviacion.setColumns(2);
        jDesviacion.setHorizontalAlignment(JFormattedTextField.RIGHT);
        jDesviacion.setFont(new Font("SansSerif", 0, 12));
        jDesviacion.setValue(0.0);
        jDesviacion.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jDesviacionMouseClicked(evt);
            }
        });
        jDesviacion.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                jDesviacionFocusGained(evt);
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jDesviacionFocusLost(evt);
            }
        });
        jDesviacion.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jDesviacionKeyTyped(evt);
            }
        });

        // Puts the population-size and standard-deviation rows above jPanel3. The flexible gap
        // after the population label pushes its field to the right, and the non-resizable trailing
        // group keeps both rows the same width.
        GroupLayout jPanelDatosLayout = new GroupLayout(jPanelDatos);
        jPanelDatos.setLayout(jPanelDatosLayout);       
        jPanelDatosLayout.setHorizontalGroup(
                jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanelDatosLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                        .addGroup(GroupLayout.Alignment.LEADING, jPanelDatosLayout.createSequentialGroup()
                                                .addComponent(jLabel1)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(jTamPob, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(GroupLayout.Alignment.LEADING, jPanelDatosLayout.createSequentialGroup()
                                                .addComponent(jLabelProb_TamMuestra)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jDesviacion, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE))))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        
        // Same rule as in jPanel3: jDesviacion asks for 87 pixels and jTamPob for 85, so both are
        // 87 pixels wide.
        jPanelDatosLayout.linkSize(SwingConstants.HORIZONTAL, new Component[]{jDesviacion, jTamPob});
        
        // An 18-pixel gap separates the two input rows from jPanel3.
        jPanelDatosLayout.setVerticalGroup(
                jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanelDatosLayout.createSequentialGroup()
                        .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel1)
                                .addComponent(jTamPob, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabelProb_TamMuestra)
                                .addComponent(jDesviacion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                         .addGap(18, 18, 18)
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // This hide button's action is forwarded to the controller's botonReducirActionPerformed.
        botonOcultar.setText(MessageFormat.format(bundle.getString("Ocultar"), new Object[]{}));
        botonOcultar.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonOcultarActionPerformed(evt);
            }
        });
        botonOcultar.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                botonOcultarKeyPressed(evt);
            }
        });

        botonCerrar.setText(MessageFormat.format(bundle.getString("Cerrar"), new Object[]{}));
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

        botonLimpiar.setText(MessageFormat.format(bundle.getString("Limpiar"), new Object[]{}));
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

        botonCalcular.setText(MessageFormat.format(bundle.getString("Calcular"), new Object[]{}));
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

        // Content pane: jPanelDatos on top, an unrelated gap, then one baseline-aligned button
        // row. The stretchable gap after botonOcultar keeps it on the left, while Calcular,
        // Limpiar and Cerrar sit together on the right.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
       
        layout.setHorizontalGroup(
        		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
        				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
        						.addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        						.addGroup(layout.createSequentialGroup()
        								.addComponent(botonOcultar)
        								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        								.addComponent(botonCalcular)
        								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        								.addComponent(botonLimpiar)
        								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        								.addComponent(botonCerrar)))
        						.addContainerGap()));
        
        // Calcular, Cerrar and Limpiar get the widest of their three preferred widths.
        // botonOcultar is left out and keeps its own width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{botonCalcular, botonCerrar, botonLimpiar});
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(botonCerrar)
                                .addComponent(botonLimpiar)
                                .addComponent(botonCalcular)
                                .addComponent(botonOcultar))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        		);

        // Sizes the dialog to the layouts' preferred sizes. This is the final size, because
        // resizing is disabled, and the constructor centres the dialog only after this call.
        pack();
    }                                

    /**
     * Like every forwarding handler below, it does nothing while controlador is null. That covers
     * events delivered during initComponents, before the constructor assigns the controller.
     */
    private void botonCalcularActionPerformed(java.awt.event.ActionEvent evt) {                                              
        if (null != controlador) {
            controlador.botonCalcularActionPerformed(evt);
        }
    }                                             

    /**
     * All four buttons send key presses to the same controller method, so the event's source is
     * what distinguishes the button.
     */
    private void botonCalcularKeyPressed(java.awt.event.KeyEvent evt) {                                         
        if (null != controlador)
            controlador.botonKeyPressed(evt);
    }                                        

    /**
     * Focus gain and mouse click share seleccFormattedTextField, so tabbing into a field and
     * clicking into it lead to the same controller call.
     */
    private void jNivelConfianzaFocusGained(java.awt.event.FocusEvent evt) {                                            
        if (null != controlador)
            controlador.seleccFormattedTextField(evt);
    }                                           

    private void jNivelConfianzaMouseClicked(java.awt.event.MouseEvent evt) {                                             
        if (null != controlador)
            controlador.seleccFormattedTextField(evt);
    }                                            

    /**
     * Every numeric field's keyTyped comes here; jTamPob additionally calls a handler of its own.
     */
    private void jNivelConfianzaKeyTyped(java.awt.event.KeyEvent evt) {                                         
        if (null != controlador)
            controlador.jFormattedTextFieldKeyTyped(evt);
    }                                        

    /**
     * Shared focus-lost handler for the confidence level, standard deviation, design effect and
     * the three range fields.
     */
    private void jNivelConfianzaFocusLost(java.awt.event.FocusEvent evt) {                                          
        if (null != controlador)
            controlador.jFormattedTextFieldFocusLost(evt);
    }                                         

    /**
     * Closing through this button goes to the controller directly, not through formWindowClosing,
     * which fires only for close requests from the window frame.
     */
    private void botonCerrarActionPerformed(java.awt.event.ActionEvent evt) {                                            
        if (null != controlador) {
            controlador.botonCerrarActionPerformed(evt);
        }
    }                                           

    /**
     * The form keeps no copies of the inputs, so the controller's handler alone decides what is
     * cleared.
     */
    private void botonLimpiarActionPerformed(java.awt.event.ActionEvent evt) {                                             
        if (null != controlador) {
            controlador.botonLimpiarActionPerformed(evt);
        }
    }                                            

    private void botonLimpiarKeyPressed(java.awt.event.KeyEvent evt) {                                        
        if (null != controlador)
            controlador.botonKeyPressed(evt);
    }                                       

    private void botonCerrarKeyPressed(java.awt.event.KeyEvent evt) {                                       
        if (null != controlador)
            controlador.botonKeyPressed(evt);
    }                                      

    /**
     * Routed to botonReducirActionPerformed, the controller method for the hide button.
     */
    private void botonOcultarActionPerformed(java.awt.event.ActionEvent evt) {                                             
        if (null != controlador) {
            controlador.botonReducirActionPerformed(evt);
        }
    }                                            

    /**
     * Fired by the menu item returned from getPluginMenu, which lives in the caller's menu rather
     * than in this dialog.
     */
    private void menuVistaActionPerformed(java.awt.event.ActionEvent evt) {                                          
        if (null != controlador) {
            controlador.menuVistaActionPerformed(evt);
        }
    }                                         

    private void jTamPobMouseClicked(java.awt.event.MouseEvent evt) {                                     
        if (null != controlador)
            controlador.seleccFormattedTextField(evt);
    }                                    

    private void jTamPobFocusGained(java.awt.event.FocusEvent evt) {                                    
        if (null != controlador)
            controlador.seleccFormattedTextField(evt);
    }                                   

    private void jDesviacionMouseClicked(java.awt.event.MouseEvent evt) {                                         
        if (null != controlador)
            controlador.seleccFormattedTextField(evt);
    }                                        

    private void jDesviacionFocusGained(java.awt.event.FocusEvent evt) {                                        
        if (null != controlador)
            controlador.seleccFormattedTextField(evt);
    }                                       

    /**
     * Receives every bound property change of jTamPob, not only value changes.
     */
    private void jTamPobPropertyChange(java.beans.PropertyChangeEvent evt) {                                       
        if (null != controlador) {
            controlador.jTamPobPropertyChange(evt);
        }
    }                                      

    /**
     * Runs before DISPOSE_ON_CLOSE disposes the dialog, because window listeners are notified
     * first.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {                                   
        if (null != controlador) {
            controlador.liberarAsistente();
        }
    }                                  

    private void jMaximoMouseClicked(java.awt.event.MouseEvent evt) {                                     
        if (null != controlador)
            controlador.seleccFormattedTextField(evt);
    }                                    

    private void jMaximoFocusGained(java.awt.event.FocusEvent evt) {                                    
        if (null != controlador)
            controlador.seleccFormattedTextField(evt);
    }                                   

    private void jIncMouseClicked(java.awt.event.MouseEvent evt) {                                  
        if (null != controlador)
            controlador.seleccFormattedTextField(evt);
    }                                 

    private void jIncFocusGained(java.awt.event.FocusEvent evt) {                                 
        if (null != controlador)
            controlador.seleccFormattedTextField(evt);
    }                                

    private void jEfectoDiseñoMouseClicked(java.awt.event.MouseEvent evt) {                                           
        if (null != controlador)
            controlador.seleccFormattedTextField(evt);
    }                                          

    private void jEfectoDiseñoFocusGained(java.awt.event.FocusEvent evt) {                                          
        if (null != controlador)
            controlador.seleccFormattedTextField(evt);
    }                                         

    /**
     * Called both when this option becomes selected and when it loses selection to
     * opcionPrecision.
     */
    private void opcionTamMuestraItemStateChanged(java.awt.event.ItemEvent evt) {                                                  
        if (null != controlador) {
            controlador.opcionTamMuestraItemStateChanged(evt);
        }
    }                                                 

    /**
     * Runs the shared character check first and then the population-specific handler, with the
     * same event object. The second call is made even if the first consumed the event, and it can
     * detect that through isConsumed().
     */
    private void jTamPobKeyTyped(java.awt.event.KeyEvent evt) {                                 
        if (null != controlador)
            controlador.jFormattedTextFieldKeyTyped(evt);
        if (null != controlador) {
            controlador.jTamPobKeyTyped(evt);
        }
    }                                

    private void jDesviacionKeyTyped(java.awt.event.KeyEvent evt) {                                     
        if (null != controlador)
            controlador.jFormattedTextFieldKeyTyped(evt);
    }                                    

    private void jMaximoKeyTyped(java.awt.event.KeyEvent evt) {                                 
        if (null != controlador)
            controlador.jFormattedTextFieldKeyTyped(evt);
    }                                

    private void jIncKeyTyped(java.awt.event.KeyEvent evt) {                              
        if (null != controlador)
            controlador.jFormattedTextFieldKeyTyped(evt);
    }                             

    private void jEfectoDiseñoKeyTyped(java.awt.event.KeyEvent evt) {                                       
        if (null != controlador)
            controlador.jFormattedTextFieldKeyTyped(evt);
    }                                      

    private void jDesviacionFocusLost(java.awt.event.FocusEvent evt) {                                      
        if (null != controlador)
            controlador.jFormattedTextFieldFocusLost(evt);
    }                                     

    private void jMaximoFocusLost(java.awt.event.FocusEvent evt) {                                     
        if (null != controlador)
            controlador.jFormattedTextFieldFocusLost(evt);
    }                                    

    private void jIncFocusLost(java.awt.event.FocusEvent evt) {                                   
        if (null != controlador)
            controlador.jFormattedTextFieldFocusLost(evt);
    }                                  

    private void jEfectoDiseñoFocusLost(java.awt.event.FocusEvent evt) {                                        
        if (null != controlador)
            controlador.jFormattedTextFieldFocusLost(evt);
    }                                       

    /**
     * Called both when this option is selected and when it is deselected in favour of
     * opcionTamMuestra.
     */
    private void opcionPrecisionItemStateChanged(java.awt.event.ItemEvent evt) {                                                 
        if (null != controlador) {
            controlador.opcionPrecisionItemStateChanged(evt);
        }
    }                                                

    private void jMinimoKeyTyped(java.awt.event.KeyEvent evt) {                                 
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }                                

    private void jMinimoFocusLost(java.awt.event.FocusEvent evt) {                                     
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }                                    

    private void jMinimoFocusGained(java.awt.event.FocusEvent evt) {                                    
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }                                   

    private void jMinimoMouseClicked(java.awt.event.MouseEvent evt) {                                     
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }                                    

    /**
     * Key presses on each radio button go to that button's own controller method, unlike the four
     * buttons, which share one.
     */
    private void opcionTamMuestraKeyPressed(java.awt.event.KeyEvent evt) {                                            
        if (null != controlador) {
            controlador.opcionTamMuestraKeyPressed(evt);
        }
    }                                           

    private void opcionPrecisionKeyPressed(java.awt.event.KeyEvent evt) {                                           
        if (null != controlador) {
            controlador.opcionPrecisionKeyPressed(evt);
        }
    }                                          

    private void jMinimoPropertyChange(java.beans.PropertyChangeEvent evt) {                                       
    }                                      

    /**
     * Passes all three range fields along with the event, so the controller gets minimum, maximum
     * and increment together. This runs for every bound property of jMaximo, not just its value.
     */
    private void jMaximoPropertyChange(java.beans.PropertyChangeEvent evt) {                                       
        if (null != controlador) {
            controlador.jMaximoPropertyChange(evt, jMinimo, jMaximo, jInc);
        }
    }                                      

    /**
     * Same call shape as jMaximoPropertyChange, for changes to the increment field.
     */
    private void jIncPropertyChange(java.beans.PropertyChangeEvent evt) {                                    
        if (null != controlador) {
            controlador.jIncPropertyChange(evt, jMinimo, jMaximo, jInc);
        }
    }                                   

    private void botonOcultarKeyPressed(java.awt.event.KeyEvent evt) {                                        
        if (null != controlador)
            controlador.botonKeyPressed(evt);
    }                                       

    /**
     * Each range field sends key releases to its own handler, while key typing goes to the one
     * shared handler.
     */
    private void jMinimoKeyReleased(java.awt.event.KeyEvent evt) {                                   
       if (null != controlador) {
            controlador.jMinimoKeyReleased(evt);
        }
    }                                  

    private void jMaximoKeyReleased(java.awt.event.KeyEvent evt) {                                   
        if (null != controlador) {
            controlador.jMaxKeyReleased(evt);
        }
    }                                  

    private void jIncKeyReleased(java.awt.event.KeyEvent evt) {                                 
        if (null != controlador) {
            controlador.jIncKeyReleased(evt);
        }
    }                                

    /**
     * These three overrides implement accessors declared in ComunTamanosMuestraForm or its
     * supertypes, so code written against that type can reach the minimum, maximum and increment
     * fields.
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
