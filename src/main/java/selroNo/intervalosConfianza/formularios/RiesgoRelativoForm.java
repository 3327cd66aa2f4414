/*
 * Builds a fixed-size Swing dialog for a relative-risk calculation. It has checkboxes paired with
 * fields for risk in exposed, risk in unexposed and expected relative risk, a ratio field, a
 * confidence level, a choice between sample size and relative precision, a
 * minimum/maximum/increment range, and Calcular, Limpiar, Cerrar and Ocultar buttons. The
 * constructor sets the title, lays everything out in initComponents, then creates a
 * RiesgoRelativoController with this form and the parent frame. Each listener calls a private
 * forwarder that passes the event to that controller, so the form itself holds no calculation
 * logic and only exposes its components through package-visible fields and getters.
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
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import priraTo.interfaz.PriraToPlugin;

import selroNo.comun.ComunTamanosMuestraForm;
import selroNo.peldetro.MuestreoTamanosBundle;

/**
 * Extends ComunTamanosMuestraForm, whose constructor takes the parent frame and the modality flag,
 * and from which the titulo field comes; a supertype declares getJMaximo, getJMinimo and getJInc,
 * which are overridden at the end of the class.
 */
public class RiesgoRelativoForm extends ComunTamanosMuestraForm {

    /**
     * Loaded once for the class. Every label, border title and button text below is looked up in
     * it using its Spanish text as the key, and then passed through MessageFormat with no
     * arguments. A key the bundle lacks makes getString throw MissingResourceException while
     * initComponents runs, so the dialog would not be built.
     */
    private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();
    
    /**
     * Components without a modifier are package-visible, so RiesgoRelativoController, which is
     * referenced here without an import and so sits in the same package, can reach them directly;
     * the private ones are labels and panels used only by the layout.
     */
    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    /**
     * Groups opcionTamMuestra and opcionPrecision so that at most one is selected at a time;
     * opcionTamMuestra is selected during setup, so after construction exactly one is always on.
     */
    ButtonGroup buttonGroup1;
    /**
     * Each checkbox pairs with one of jP1, jP0 and jRR. The label above them asks for two choices,
     * but nothing in this class counts the ticks; every change on any of the three goes to the
     * same controller method.
     */
    JCheckBox jCheckP0;
    JCheckBox jCheckP1;
    JCheckBox jCheckRR;
    /**
     * jMinimo, jMaximo and jInc hold the range for the relative precision option, in the percent
     * units shown by their panel title, and start at 0.0.
     */
    JFormattedTextField jInc;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel8;
    private JLabel jLabel9;
    JLabel jLabelProb_TamMuestra2;
    JLabel jLabelProb_TamMuestra3;
    JFormattedTextField jMaximo;
    JFormattedTextField jMinimo;
    /**
     * Confidence level in percent, starting at 95.0 and shown with one decimal digit.
     */
    JFormattedTextField jNivelConfianza;
    JFormattedTextField jP0;
    JFormattedTextField jP1;
    JPanel jPaneMaxMinInc;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPanel jPanelDatos;
    JFormattedTextField jRR;
    /**
     * Ratio of unexposed to exposed, per its label. It starts at 1.0 and, unlike jP0, jP1 and jRR,
     * it is enabled from the start.
     */
    JFormattedTextField jRazon;
    /**
     * Created and given an action listener here but never added to the dialog's own layout;
     * getPluginMenu hands it out for placement elsewhere.
     */
    JMenuItem menuVista;
    JRadioButton opcionPrecision;
    JRadioButton opcionTamMuestra;
    
    /**
     * Controlador que contiene la logica del formulario.
     */
    private RiesgoRelativoController controlador;

    /**
     * Order matters here. titulo is assigned before initComponents, because the menu item text,
     * its name and the window title are read from it there. The controller is built only once
     * every component exists; until that line controlador is null, which is why the forwarders
     * that call it check it first. Centering comes last, after the pack() at the end of
     * initComponents has fixed the dialog's size.
     */
    public RiesgoRelativoForm(Frame parent, boolean modal) {
        super(parent, modal);
        titulo = PriraToPlugin.tituloRiesgoRelativo;        
        initComponents();
        controlador = new RiesgoRelativoController(this, parent);
        new ColocarVentana().centrada(this, parent);
    }
    
    /**
     * Returns the single menu item created in initComponents, the same instance on every call.
     */
    public JMenuItem getPluginMenu(){
    	return menuVista;
    }

    /**
     * These public getters let code outside the package reach the four buttons; inside the package
     * the fields are already visible.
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
   
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // All components are created first and configured afterwards, because the group layouts
        // further down refer to several of them at once and need them non-null.
        menuVista = new JMenuItem();
        buttonGroup1 = new ButtonGroup();
        jPanelDatos = new JPanel();
        jPanel3 = new JPanel();
        // Uses a locale-dependent number format with exactly one fraction digit and at most two
        // integer digits, so the default 95.0 is shown as 95.0 or 95,0 depending on the locale's
        // decimal separator.
        NumberFormat nivelConfianzaFormat = NumberFormat.getNumberInstance();
        nivelConfianzaFormat.setMaximumFractionDigits(1);
        nivelConfianzaFormat.setMinimumFractionDigits(1);
        nivelConfianzaFormat.setMaximumIntegerDigits(2);
        
        jNivelConfianza = new JFormattedTextField(nivelConfianzaFormat);
        jLabel2 = new JLabel();
        jPanel1 = new JPanel();
        opcionTamMuestra = new JRadioButton();
        opcionPrecision = new JRadioButton();
        jPaneMaxMinInc = new JPanel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        // The three range fields share one Formateador format object, and jP0 and jP1 below share
        // it too; jRR and jRazon each use a different one.
        jMaximo = new JFormattedTextField(Formateador.formatoPorcentaje3);
        jInc = new JFormattedTextField(Formateador.formatoPorcentaje3);
        jMinimo = new JFormattedTextField(Formateador.formatoPorcentaje3);
        jLabel8 = new JLabel();
        jLabelProb_TamMuestra2 = new JLabel();
        jP0 = new JFormattedTextField(Formateador.formatoPorcentaje3);
        jP1 = new JFormattedTextField(Formateador.formatoPorcentaje3);
        jRR = new JFormattedTextField(Formateador.formatoDecimales3_3);
        jLabel6 = new JLabel();
        jLabel9 = new JLabel();
        jLabelProb_TamMuestra3 = new JLabel();
        jCheckP1 = new JCheckBox();
        jCheckP0 = new JCheckBox();
        jCheckRR = new JCheckBox();
        jRazon = new JFormattedTextField(Formateador.formatoDecimales2);
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();

        // Both the text and the component name come from titulo, which the constructor filled in
        // just before calling this method.
        menuVista.setText(titulo);
        menuVista.setName(titulo); // NOI18N
        menuVista.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });

        // Two close behaviours combine here. DISPOSE_ON_CLOSE makes the dialog dispose itself when
        // the user closes it. JDialog hands the closing event to window listeners before it
        // applies the default close operation, so formWindowClosing reaches the controller while
        // the dialog still exists.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        // The leading slash makes getResource look up the icon from the classpath root rather than
        // relative to this class's package.
        setIconImage(new ImageIcon(getClass().getResource("/selroNo/recursos/iconos/icono14x142.jpg")).getImage());
        // With resizing turned off, the size computed by pack() at the end of this method is the
        // size the user sees.
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // In these Font constructors, style 1 is Font.BOLD and 0 is Font.PLAIN, so titled panels
        // get bold 12-point headings and fields and labels get plain 12-point text.
        jPanelDatos.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Datos"), new Object[]{}), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        // An empty title gives jPanel3 a plain framed border around the confidence level, the
        // calculation choice and the range panel.
        jPanel3.setBorder(BorderFactory.createTitledBorder(""));

        jNivelConfianza.setHorizontalAlignment(SwingConstants.RIGHT);
        jNivelConfianza.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // This value is set before any listener is attached, so the default reaches no handler.
        jNivelConfianza.setValue(95.0);
        // For each formatted field in the form, the same wiring applies: a click and a gain of
        // focus both go to seleccFormattedTextField, typed keys go to jFormattedTextFieldKeyTyped,
        // and loss of focus goes to jFormattedTextFieldFocusLost.
        jNivelConfianza.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jNivelConfianzaMouseClicked(evt);
            }
        });
        jNivelConfianza.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jNivelConfianzaFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jNivelConfianzaFocusLost(evt);
            }
        });
        jNivelConfianza.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jNivelConfianzaKeyTyped(evt);
            }
        });

        jLabel2.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jLabel2.setText(MessageFormat.format(bundle.getString("Nivel de confianza:"), new Object[]{}));

        jPanel1.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Calcular"), new Object[]{}), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N
        jPanel1.setFont(new Font("SansSerif", 0, 12));

        buttonGroup1.add(opcionTamMuestra);
        opcionTamMuestra.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // The radio button is selected before its item listener is attached, so the default choice
        // produces no ItemEvent. Later, switching options fires a DESELECTED event on one button
        // and a SELECTED event on the other, and each goes to its own controller method.
        opcionTamMuestra.setSelected(true);
        opcionTamMuestra.setText(MessageFormat.format(bundle.getString("Tamaño de la muestra"), new Object[]{}));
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

        buttonGroup1.add(opcionPrecision);
        opcionPrecision.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        opcionPrecision.setText(MessageFormat.format(bundle.getString("Precisión relativa"), new Object[]{}));
        opcionPrecision.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                opcionPrecisionItemStateChanged(evt);
            }
        });
        // Key presses on each radio button go to a controller method specific to that option,
        // unlike the four buttons, which share one.
        opcionPrecision.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                opcionPrecisionKeyPressed(evt);
            }
        });

        // Stacks the two radio buttons with an 18-pixel gap between them. They sit in a
        // non-resizable parallel group, so both take the width of the wider one, followed by a
        // 14-pixel trailing gap.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(opcionPrecision, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(opcionTamMuestra, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(14, 14, 14))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(opcionTamMuestra)
                .addGap(18, 18, 18)
                .addComponent(opcionPrecision)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The panel title marks the minimum, maximum and increment as percentages.
        jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Precisión relativa (%)"), new Object[]{}), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        jLabel3.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jLabel3.setText(MessageFormat.format(bundle.getString("Mínimo:"), new Object[]{}));

        jLabel4.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jLabel4.setText(MessageFormat.format(bundle.getString("Máximo:"), new Object[]{}));

        jLabel5.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jLabel5.setText(MessageFormat.format(bundle.getString("Incremento:"), new Object[]{}));

        // The value 0.0 is set before the property change listener below is added, so no property
        // change reaches the controller for this default.
        jMaximo.setHorizontalAlignment(SwingConstants.RIGHT);
        jMaximo.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // Only the three range fields get component names, which getName() returns; no other
        // formatted field in the form is named.
        jMaximo.setName("MAXIMO"); // NOI18N
        jMaximo.setValue(0.0);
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
        // The listener is registered without a property name, so it receives every bound property
        // change on the field, such as value and editValid, not only edits of the number. Each one
        // is forwarded.
        jMaximo.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                jMaximoPropertyChange(evt);
            }
        });
        // A key release goes to a controller method for this field alone, while a typed key goes
        // to the handler shared by all formatted fields.
        jMaximo.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jMaximoKeyReleased(evt);
            }
            public void keyTyped(KeyEvent evt) {
                jMaximoKeyTyped(evt);
            }
        });

        jInc.setHorizontalAlignment(SwingConstants.RIGHT);
        jInc.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jInc.setName("INCREMENTO"); // NOI18N
        jInc.setValue(0.0);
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
        // As with jMaximo, every bound property change on jInc is forwarded, including ones
        // unrelated to its value.
        jInc.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                jIncPropertyChange(evt);
            }
        });
        // A key release on jInc has its own controller method, separate from the ones for jMinimo
        // and jMaximo.
        jInc.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jIncKeyReleased(evt);
            }
            public void keyTyped(KeyEvent evt) {
                jIncKeyTyped(evt);
            }
        });

        jMinimo.setHorizontalAlignment(SwingConstants.RIGHT);
        jMinimo.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jMinimo.setName("MINIMO"); // NOI18N
        jMinimo.setValue(0.0);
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
        // jMinimo sends its key releases to its own controller method; its typed keys go to the
        // shared handler.
        jMinimo.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jMinimoKeyReleased(evt);
            }
            public void keyTyped(KeyEvent evt) {
                jMinimoKeyTyped(evt);
            }
        });

        // Places the labels in one column and the fields in another. jMinimo's preferred width is
        // fixed at 76 pixels, and because the field group is not resizable, jInc and jMaximo take
        // that same width. The growable leading gap pushes both columns toward the right edge.
        GroupLayout jPaneMaxMinIncLayout = new GroupLayout(jPaneMaxMinInc);
        jPaneMaxMinInc.setLayout(jPaneMaxMinIncLayout);
        jPaneMaxMinIncLayout.setHorizontalGroup(
            jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPaneMaxMinIncLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel5)
                    .addComponent(jLabel4)
                    .addComponent(jLabel3))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jInc)
                    .addComponent(jMaximo)
                    .addComponent(jMinimo, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Each row aligns its label and field on the text baseline: minimum first, then maximum,
        // then increment.
        jPaneMaxMinIncLayout.setVerticalGroup(
            jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPaneMaxMinIncLayout.createSequentialGroup()
                .addGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(jMinimo))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(jMaximo))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(jInc))
                .addContainerGap())
        );

        jLabel8.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // The percent signs are literal text and do not come from the bundle.
        jLabel8.setText("%");

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // The top row holds the confidence label, a 36-pixel field and a percent sign. Below it,
        // the radio-button panel and the range panel sit side by side with an unrelated-size gap
        // between them.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jNivelConfianza, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jLabel8))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jPaneMaxMinInc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Gives the radio-button panel and the range panel the same width, the larger of their
        // preferred widths.
        jPanel3Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jPaneMaxMinInc, jPanel1});

        // In the lower row, both panels stretch to a common height, so their borders line up at
        // top and bottom.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jNivelConfianza, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jPaneMaxMinInc, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(12, Short.MAX_VALUE))
        );

        jLabelProb_TamMuestra2.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jLabelProb_TamMuestra2.setText(MessageFormat.format(bundle.getString("Razón no expuestos/ expuestos:"), new Object[]{}));

        // jP0 starts disabled with 0.0 and cannot be edited in that state. Nothing in this class
        // enables it again, and its checkbox only forwards its item events.
        jP0.setColumns(2);
        jP0.setHorizontalAlignment(SwingConstants.RIGHT);
        jP0.setEnabled(false);
        jP0.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jP0.setValue(0.0);
        jP0.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jP0MouseClicked(evt);
            }
        });
        jP0.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jP0FocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jP0FocusLost(evt);
            }
        });
        jP0.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jP0KeyTyped(evt);
            }
        });

        // jP1 is set up exactly like jP0: disabled at 0.0, two columns wide, and using the same
        // formatter object.
        jP1.setColumns(2);
        jP1.setHorizontalAlignment(SwingConstants.RIGHT);
        jP1.setEnabled(false);
        jP1.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jP1.setValue(0.0);
        jP1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jP1MouseClicked(evt);
            }
        });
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

        // jRR also starts disabled at 0.0, but it uses a different Formateador format from jP0 and
        // jP1, and no percent label sits beside it in the layout.
        jRR.setColumns(2);
        jRR.setHorizontalAlignment(SwingConstants.RIGHT);
        jRR.setEnabled(false);
        jRR.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jRR.setValue(0.0);
        jRR.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jRRMouseClicked(evt);
            }
        });
        jRR.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jRRFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jRRFocusLost(evt);
            }
        });
        jRR.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jRRKeyTyped(evt);
            }
        });

        jLabel6.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jLabel6.setText("%");

        jLabel9.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jLabel9.setText("%");

        jLabelProb_TamMuestra3.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // The instruction text comes from the bundle; the rule it states is not checked anywhere
        // in this class.
        jLabelProb_TamMuestra3.setText(MessageFormat.format(bundle.getString("Escoger dos opciones:"), new Object[]{}));

        jCheckP1.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jCheckP1.setText(MessageFormat.format(bundle.getString("Riesgo en expuestos:"), new Object[]{}));
        // All three checkboxes send both their selection and their deselection events to one
        // controller method, so the event's source is the only thing there that tells them apart.
        jCheckP1.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCheckP1ItemStateChanged(evt);
            }
        });

        jCheckP0.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jCheckP0.setText(MessageFormat.format(bundle.getString("Riesgo en no expuestos:"), new Object[]{}));
        jCheckP0.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCheckP0ItemStateChanged(evt);
            }
        });

        jCheckRR.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jCheckRR.setText(MessageFormat.format(bundle.getString("Riesgo relativo esperado:"), new Object[]{}));
        jCheckRR.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCheckRRItemStateChanged(evt);
            }
        });

        jRazon.setColumns(2);
        jRazon.setHorizontalAlignment(SwingConstants.RIGHT);
        jRazon.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // jRazon starts at 1.0 and is the only field in the data rows that is editable from the
        // start.
        jRazon.setValue(1.0);
        jRazon.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jRazonMouseClicked(evt);
            }
        });
        jRazon.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jRazonFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jRazonFocusLost(evt);
            }
        });
        jRazon.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jRazonKeyTyped(evt);
            }
        });

        // Builds two columns. Labels and checkboxes share a left column as wide as the widest of
        // them, and the fields share a right column whose preferred width jP1 sets at 56 pixels.
        // Percent signs come after the fields, and jPanel3 spans the panel below.
        GroupLayout jPanelDatosLayout = new GroupLayout(jPanelDatos);
        jPanelDatos.setLayout(jPanelDatosLayout);
        jPanelDatosLayout.setHorizontalGroup(
            jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelDatosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanelDatosLayout.createSequentialGroup()
                        .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabelProb_TamMuestra3, GroupLayout.Alignment.LEADING)
                            .addGroup(GroupLayout.Alignment.LEADING, jPanelDatosLayout.createSequentialGroup()
                                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(jLabelProb_TamMuestra2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(jCheckP1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(jCheckP0, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(jCheckRR, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(jRazon)
                                    .addComponent(jP1, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE)
                                    .addComponent(jP0)
                                    .addComponent(jRR))))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel9)
                            .addComponent(jLabel6))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // From the top: the instruction label, then jP1's row, jP0's row, jRR's row, and the ratio
        // row after an unrelated gap. jPanel3 follows 18 pixels below. jRR's row aligns on leading
        // edges, while the other rows align on baselines.
        jPanelDatosLayout.setVerticalGroup(
            jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelDatosLayout.createSequentialGroup()
                .addComponent(jLabelProb_TamMuestra3)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jCheckP1)
                    .addComponent(jP1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel9)
                    .addComponent(jCheckP0)
                    .addComponent(jP0, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jCheckRR)
                    .addComponent(jRR, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelProb_TamMuestra2)
                    .addComponent(jRazon, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The Ocultar action goes to the controller's botonReducirActionPerformed, and its key
        // presses, like those of the other three buttons, go to the shared botonKeyPressed.
        botonOcultar.setText(MessageFormat.format(bundle.getString("Ocultar"), new Object[]{}));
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

        botonCerrar.setText(MessageFormat.format(bundle.getString("Cerrar"), new Object[]{}));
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

        botonLimpiar.setText(MessageFormat.format(bundle.getString("Limpiar"), new Object[]{}));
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

        // This button reuses the "Calcular" bundle key that also titles jPanel1.
        botonCalcular.setText(MessageFormat.format(bundle.getString("Calcular"), new Object[]{}));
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

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Places jPanelDatos above the button row. The stretchable gap after botonOcultar holds it
        // at the left edge and pushes Calcular, Limpiar and Cerrar to the right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(botonOcultar)
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(botonCalcular)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(botonLimpiar)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(botonCerrar)))
                .addContainerGap())
        );

        // Calcular, Limpiar and Cerrar take the width of the widest of the three; Ocultar keeps
        // its own width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {botonCalcular, botonCerrar, botonLimpiar});

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(botonCerrar)
                    .addComponent(botonLimpiar)
                    .addComponent(botonCalcular)
                    .addComponent(botonOcultar))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the dialog to the preferred sizes of its layouts; setResizable(false) above keeps
        // that size.
        pack();
    }

    /**
     * controlador stays null until the constructor's second-to-last statement, so each forwarder
     * below checks it first. An event that arrives during initComponents or pack() is dropped
     * instead of causing a NullPointerException.
     */
    private void botonCalcularActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonCalcularActionPerformed(evt);
        }
    }

    /**
     * Key presses on any of the four buttons end up in the same controller method, which receives
     * only the event.
     */
    private void botonCalcularKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    /**
     * For the confidence field, a gain of focus and a mouse click reach the same controller
     * method, which receives only the event.
     */
    private void jNivelConfianzaFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jNivelConfianzaMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Typed keys on any formatted field go to one controller handler, which gets no indication of
     * the field apart from the event.
     */
    private void jNivelConfianzaKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * Loss of focus on any formatted field goes to one shared controller method, given only the
     * event.
     */
    private void jNivelConfianzaFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * The button's action goes to the controller; closing the window through its frame goes
     * instead to formWindowClosing.
     */
    private void botonCerrarActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonCerrarActionPerformed(evt);
        }
    }

    private void botonLimpiarActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonLimpiarActionPerformed(evt);
        }
    }

    private void botonLimpiarKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    private void botonCerrarKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    /**
     * Ocultar maps to a controller method named botonReducirActionPerformed rather than one named
     * after the button.
     */
    private void botonOcultarActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonReducirActionPerformed(evt);
        }
    }

    /**
     * Fires when the menu item from getPluginMenu is chosen wherever it has been placed.
     */
    private void menuVistaActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.menuVistaActionPerformed(evt);
        }
    }

    private void jP1MouseClicked(MouseEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jP1FocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Runs on the window-closing request, before DISPOSE_ON_CLOSE disposes the dialog.
     */
    private void formWindowClosing(WindowEvent evt) {
        if (null != controlador) {
            controlador.liberarAsistente();
        }
    }

    private void jMaximoMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jMaximoFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jIncMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jIncFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Called for both the SELECTED and the DESELECTED transition of the sample-size option, so one
     * switch between options also triggers opcionPrecisionItemStateChanged.
     */
    private void opcionTamMuestraItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.opcionTamMuestraItemStateChanged(evt);
        }
    }

    private void jP1KeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jMaximoKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jIncKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jP1FocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jMaximoFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jIncFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * Called for both transitions of the relative-precision option, the counterpart of
     * opcionTamMuestraItemStateChanged.
     */
    private void opcionPrecisionItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.opcionPrecisionItemStateChanged(evt);
        }
    }

    private void jMinimoKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jMinimoFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jMinimoFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jMinimoMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Each radio button has its own controller method for key presses, in contrast to the shared
     * method used by the four buttons.
     */
    private void opcionTamMuestraKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.opcionTamMuestraKeyPressed(evt);
        }
    }

    private void opcionPrecisionKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.opcionPrecisionKeyPressed(evt);
        }
    }

    private void jP0MouseClicked(MouseEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jP0FocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jP0FocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jP0KeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jRRMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jRRFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jRRFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jRRKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * All three checkbox forwarders call the same controller method.
     */
    private void jCheckP1ItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jCheckDatosItemStateChanged(evt);
        }
    }

    private void jCheckP0ItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jCheckDatosItemStateChanged(evt);
        }
    }

    private void jCheckRRItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jCheckDatosItemStateChanged(evt);
        }
    }

    private void jRazonMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jRazonFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jRazonFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jRazonKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jMinimoPropertyChange(PropertyChangeEvent evt) {
    }

    /**
     * Forwards the event together with all three range fields, so the controller gets the minimum,
     * maximum and increment at once for any property change on jMaximo.
     */
    private void jMaximoPropertyChange(PropertyChangeEvent evt) {
        if (null != controlador) {
            controlador.jMaximoPropertyChange(evt, jMinimo, jMaximo, jInc);
        }
    }

    /**
     * Passes the fields in the same order as jMaximoPropertyChange: minimum, maximum, increment.
     */
    private void jIncPropertyChange(PropertyChangeEvent evt) {
        if (null != controlador) {
            controlador.jIncPropertyChange(evt, jMinimo, jMaximo, jInc);
        }
    }

    private void botonOcultarKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    /**
     * Each range field has its own key-release method on the controller; the one for jMaximo is
     * named jMaxKeyReleased.
     */
    private void jMinimoKeyReleased(KeyEvent evt) {
        if (null != controlador) {
            controlador.jMinimoKeyReleased(evt);
        }
    }

    private void jMaximoKeyReleased(KeyEvent evt) {
        if (null != controlador) {
            controlador.jMaxKeyReleased(evt);
        }
    }

    private void jIncKeyReleased(KeyEvent evt) {
        if (null != controlador) {
            controlador.jIncKeyReleased(evt);
        }
    }

    
    /**
     * These overrides expose the three range fields through the supertype, so code written against
     * ComunTamanosMuestraForm can reach them without depending on this class.
     */
    @Override
    public JFormattedTextField getJMaximo() {
        return jMaximo;
    }

    
    /**
     * Returns the field that holds the lower bound of the precision range.
     */
    @Override
    public JFormattedTextField getJMinimo() {
        return jMinimo;
    }

    
    /**
     * Returns the field that holds the step of the precision range.
     */
    @Override
    public JFormattedTextField getJInc() {
        return jInc;
    }

}
