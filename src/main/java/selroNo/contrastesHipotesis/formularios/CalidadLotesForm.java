/*
 * Builds a fixed-size Swing dialog that collects the inputs for a sample-size calculation: an
 * expected proportion of defectives, a proportion of defectives to detect, a confidence level, and
 * a power range given as a minimum, a maximum and an increment. The constructor sets the inherited
 * title, builds and packs the widgets in initComponents, then creates a CalidadLotesController and
 * positions the window against its parent. Each widget listener calls a private handler in this
 * class, and each handler passes the event to the controller, either through one of its static
 * helpers or through the instance held in controlador. The controller is created after
 * initComponents, so each handler first checks that controlador is set and drops any event raised
 * while the widgets are still being built.
 */
package selroNo.contrastesHipotesis.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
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
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import priraTo.interfaz.PriraToPlugin;

import selroNo.comun.ComunTamanosMuestraForm;
import selroNo.peldetro.MuestreoTamanosBundle;

/**
 * Formulario para el tamaño de muestra con el fin de estudiar la
 * calidad de lotes recibidos
 */
public class CalidadLotesForm extends ComunTamanosMuestraForm {

    /**
     * One bundle shared by all instances. Each key looked up below is the display text itself, and
     * the result is run through MessageFormat before it is shown.
     */
    private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();
    // VARIABLES DE MODELO
    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    ButtonGroup buttonGroup1;
    /**
     * Power increment field. jMaximo and jMinimo use the same Formateador.formatoPorcentaje1
     * format, and all three are passed together to the controller when jMaximo or jInc reports a
     * property change.
     */
    JFormattedTextField jInc;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel8;
    JFormattedTextField jMaximo;
    JFormattedTextField jMinimo;
    /**
     * Confidence level field. It starts at 95.0, and its format shows exactly one decimal digit
     * and at most two integer digits.
     */
    JFormattedTextField jNivelConfianza;
    /**
     * jP0 and jPa share the Formateador.formatoPorcentaje3 format, and both start at 0.0.
     */
    JFormattedTextField jP0;
    JFormattedTextField jPa;
    JPanel jPaneMaxMinInc;
    private JPanel jPanelDatos;
    JLabel label2;
    JLabel label3;
    /**
     * Menu item built here but never added to this dialog's layout. getPluginMenu hands it out so
     * another container can show it, and its action is passed to the controller.
     */
    JMenuItem menuVista;
    /**
     * Stays null until near the end of the constructor. The null check in every handler relies on
     * this.
     */
    private CalidadLotesController controlador;

    /**
     * Crea un nuevo formulario de tama&ntilde;os de muestra de <I>calidad
     * de lotes recibidos</I>.
     *
     * @param parent Frame que lo ha lanzado (Frame principal)
     * @param modal  {@code true} si modal {@code false} en otro caso
     */
    public CalidadLotesForm(Frame parent, boolean modal) {
        super(parent, modal);
        // titulo must be assigned before initComponents, which reads it for the menu item's text
        // and name and for the window title. If it were assigned afterwards, none of the three
        // would show this title.
        titulo = PriraToPlugin.tituloCalidadLotesAccion;
        initComponents();
        // The controller is created only after every widget exists, so the form it receives is
        // fully built. Until this line, the guards in the handlers discard every event.
        controlador = new CalidadLotesController(this, parent);
        // This runs after initComponents has called pack, so the window already has its final size
        // when it is placed relative to parent.
        new ColocarVentana().centrada(this, parent);
    }

    /**
     * Returns the menu item created in initComponents, whose text and name are the title set in
     * the constructor.
     */
    public JMenuItem getPluginMenu() {
        return menuVista;
    }

    /**
     * Obtiene el bot&oacute;n de calcular
     *
     * @return El bot&oacute;n de calcular
     */
    public JButton getBotonCalcular() {
        return botonCalcular;
    }

    /**
     * Obtiene el bot&oacute;n de cerrar
     *
     * @return El bot&oacute;n de cerrar
     */
    public JButton getBotonCerrar() {
        return botonCerrar;
    }

    /**
     * Obtiene el bot&oacute;n de ocultar.
     *
     * @return El bot&oacute;n de ocultar
     */
    public JButton getBotonOcultar() {
        return botonOcultar;
    }

    /**
     * Obtiene el bot&oacute;n de borrar.
     *
     * @return El bot&oacute;n de borrar
     */
    public JButton getBotonLimpiar() {
        return botonLimpiar;
    }

    /**
     * Creates every widget, sets the label texts from the bundle, wires each listener to a handler
     * in this class, lays out two titled panels and a button row with GroupLayout, and finally
     * packs the dialog. Starting values are set here. For jInc, jMaximo and jMinimo the value is
     * set before the property-change listener is added, so those first values never reach the
     * controller.
     */
    private void initComponents() {
        menuVista = new JMenuItem();
        buttonGroup1 = new ButtonGroup();
        jPanelDatos = new JPanel();
        label2 = new JLabel();
        // jPa and jP0 share one Formateador format object, and the three power fields share
        // another, so a change to either object affects every field that uses it.
        jPa = new JFormattedTextField(Formateador.formatoPorcentaje3);
        jLabel1 = new JLabel();
        label3 = new JLabel();
        jP0 = new JFormattedTextField(Formateador.formatoPorcentaje3);
        jLabel6 = new JLabel();
        jLabel2 = new JLabel();
        jLabel8 = new JLabel();
        // The format is built per dialog from the default locale, so the decimal separator follows
        // that locale. Exactly one fraction digit is shown, and at most two integer digits are
        // displayed. For example, 95 shows as 95.0, while 100 would show as 00.0 because
        // NumberFormat drops integer digits beyond the maximum, starting from the highest.
        NumberFormat nivelConfianzaFormat = NumberFormat.getNumberInstance();
        nivelConfianzaFormat.setMaximumFractionDigits(1);
        nivelConfianzaFormat.setMinimumFractionDigits(1);
        nivelConfianzaFormat.setMaximumIntegerDigits(2);
        jNivelConfianza = new JFormattedTextField(nivelConfianzaFormat);
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();
        jPaneMaxMinInc = new JPanel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jMaximo = new JFormattedTextField(Formateador.formatoPorcentaje1);
        jInc = new JFormattedTextField(Formateador.formatoPorcentaje1);
        jMinimo = new JFormattedTextField(Formateador.formatoPorcentaje1);

        // The title serves as both the menu item's text and its component name.
        menuVista.setText(titulo);
        menuVista.setName(titulo); // NOI18N
        menuVista.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });
        // Closing the window disposes it. The window listener below still receives windowClosing
        // first, and that handler calls controlador.liberarAsistente before the dialog is
        // disposed.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        // The icon path starts at the classpath root. If the resource is absent, getResource
        // returns null and the icon cannot be built.
        setIconImage(new ImageIcon(getClass().getResource("/selroNo/recursos/iconos/icono14x142.jpg")).getImage());
        // The size comes only from pack at the end of initComponents, so the GroupLayout preferred
        // sizes below set the dialog's size.
        setResizable(false);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // Passing null as the border makes the titled border use the look and feel's default
        // border. The title text comes from the bundle.
        jPanelDatos.setBorder(BorderFactory.createTitledBorder(
                null, MessageFormat.format(bundle.getString("Datos"), new Object[]{}),
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12))); // NOI18N

        label2.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        // MessageFormat.format with an empty argument array still parses the bundle text as a
        // pattern. A single quote in a translated string is therefore consumed as a quoting
        // character, and braces must be balanced.
        label2.setText(MessageFormat.format(bundle.getString("Proporci\u00f3n de defectuosos esperada en la poblaci\u00f3n:"), new Object[]{})); // NOI18N

        // setColumns only sets the field's own preferred width. The data-panel layout below
        // overrides it with a fixed preferred width of 41 for jPa.
        jPa.setColumns(2);
        jPa.setHorizontalAlignment(SwingConstants.RIGHT);
        jPa.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        // The starting value 0.0 is set before any listener is attached to jPa.
        jPa.setValue(0.0);
        // On every text field, clicks and focus gains go to seleccFormattedTextField, focus loss
        // goes to jFormattedTextFieldFocusLost, and typed keys go to jFormattedTextFieldKeyTyped.
        // All three are static members of the controller. jP0 and jNivelConfianza are wired the
        // same way.
        jPa.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jPaMouseClicked(evt);
            }
        });
        jPa.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jPaFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                jPaFocusLost(evt);
            }
        });
        jPa.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jPaKeyTyped(evt);
            }
        });

        jLabel1.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        jLabel1.setText("%"); // NOI18N

        label3.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        label3.setText(MessageFormat.format(bundle.getString("Proporci\u00f3n de defectuosos a detectar:"), new Object[]{})); // NOI18N

        jP0.setColumns(2);
        jP0.setHorizontalAlignment(SwingConstants.RIGHT);
        jP0.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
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

        jLabel6.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        jLabel6.setText("%"); // NOI18N

        jLabel2.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        jLabel2.setText(MessageFormat.format(bundle.getString("Nivel de confianza:"), new Object[]{})); // NOI18N

        jLabel8.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        jLabel8.setText("%"); // NOI18N

        jNivelConfianza.setHorizontalAlignment(SwingConstants.RIGHT);
        jNivelConfianza.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        // Default confidence level, displayed as 95.0 through the one-decimal format built above.
        jNivelConfianza.setValue(95.0);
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

        // Data panel layout. The three labels stack in one column, with the confidence field and
        // its % sign placed after its label. jPa and jP0 share a second column, and their % labels
        // share a third.
        GroupLayout jPanelDatosLayout = new GroupLayout(jPanelDatos);
        jPanelDatos.setLayout(jPanelDatosLayout);
        // The inner parallel groups pass false for resizable, so each column keeps its preferred
        // width. label2 has minimum and preferred widths of 0, so the column width comes from
        // label3 and the confidence row, and label2 is stretched to fill it.
        jPanelDatosLayout.setHorizontalGroup(
                jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanelDatosLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(label3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(jPanelDatosLayout.createSequentialGroup()
                                                .addComponent(jLabel2)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jNivelConfianza, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jLabel8))
                                        .addComponent(label2, 0, 0, Short.MAX_VALUE))
                                .addGap(18, 18, 18)
                                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(jP0)
                                        .addComponent(jPa, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel6)
                                        .addComponent(jLabel1))
                                .addContainerGap(31, Short.MAX_VALUE))
        );
        // The first two rows are centre-aligned, while the confidence row aligns on the text
        // baseline. The trailing container gap takes up any extra height when this panel is
        // stretched to match the power panel.
        jPanelDatosLayout.setVerticalGroup(
                jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanelDatosLayout.createSequentialGroup()
                                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(jPa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(label2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel1))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(label3)
                                        .addComponent(jP0, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel6))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel2)
                                        .addComponent(jLabel8)
                                        .addComponent(jNivelConfianza, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Ocultar button, whose action goes to the controller's botonReducirActionPerformed.
        botonOcultar.setText(MessageFormat.format(bundle.getString("Ocultar"), new Object[]{}));
        botonOcultar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonOcultarActionPerformed(evt);
            }
        });
        // Key presses on all four buttons go to the single static botonKeyPressed.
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

        botonLimpiar.setText(MessageFormat.format(bundle.getString("Limpiar"), new Object[]{})); // NOI18N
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

        // Calcular clicks are passed to the controller instance's botonCalcularActionPerformed.
        botonCalcular.setText(MessageFormat.format(bundle.getString("Calcular"), new Object[]{})); // NOI18N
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

        // Titled panel for the power range. Its three fields are passed together to the controller
        // when jMaximo or jInc changes.
        jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(
                null, MessageFormat.format(bundle.getString("Potencia (%)"), new Object[]{}),
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12))); // NOI18N

        jLabel3.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        jLabel3.setText(MessageFormat.format(bundle.getString("M\u00ednimo:"), new Object[]{})); // NOI18N
        jLabel4.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        jLabel4.setText(MessageFormat.format(bundle.getString("M\u00e1ximo:"), new Object[]{})); // NOI18N
        jLabel5.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        jLabel5.setText(MessageFormat.format(bundle.getString("Incremento:"), new Object[]{})); // NOI18N

        jMaximo.setHorizontalAlignment(SwingConstants.RIGHT);
        jMaximo.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        // MAXIMO, INCREMENTO and MINIMO are the only explicit component names among the text
        // fields, so these three can be told apart through getName.
        jMaximo.setName("MAXIMO"); // NOI18N
        // The minimum and maximum both start at 80.0 and the increment at 0.0, so the starting
        // range has equal ends and no step.
        jMaximo.setValue(80.0);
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
        // This listener receives every bound property of the field, not only value. It is added
        // after setValue, so the starting 80.0 is not passed on.
        jMaximo.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                jMaximoPropertyChange(evt);
            }
        });
        // Key releases go to a controller instance method for each field (jMaxKeyReleased here),
        // while typed keys use the shared static jFormattedTextFieldKeyTyped.
        jMaximo.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jMaximoKeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt) {
                jMaximoKeyTyped(evt);
            }
        });

        jInc.setHorizontalAlignment(SwingConstants.RIGHT);
        jInc.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        jInc.setName("INCREMENTO"); // NOI18N
        // As with jMaximo, the starting value is set before the property-change listener is added,
        // so it is not passed to the controller.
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
        // As with jMaximo, each property change is passed on together with all three power fields.
        jInc.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                jIncPropertyChange(evt);
            }
        });
        jInc.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jIncKeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt) {
                jIncKeyTyped(evt);
            }
        });

        jMinimo.setHorizontalAlignment(SwingConstants.RIGHT);
        jMinimo.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        jMinimo.setName("MINIMO"); // NOI18N
        // Same starting value as jMaximo, so the minimum and maximum begin equal.
        jMinimo.setValue(80.0);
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

        // Power panel layout, with the labels in one column and the fields in a second.
        GroupLayout jPaneMaxMinIncLayout = new GroupLayout(jPaneMaxMinInc);
        jPaneMaxMinInc.setLayout(jPaneMaxMinIncLayout);
        jPaneMaxMinIncLayout.setHorizontalGroup(
                jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPaneMaxMinIncLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel3).addComponent(jLabel4).addComponent(jLabel5))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jMinimo, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jMaximo, GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE)
                                        .addComponent(jInc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(20, Short.MAX_VALUE)));

        // Gives the three power fields one common width, the largest of their preferred widths, so
        // the fixed 37-pixel jMinimo, jMaximo and the default-size jInc line up.
        jPaneMaxMinIncLayout.linkSize(SwingConstants.HORIZONTAL, new Component[]{jInc, jMaximo, jMinimo});

        // Each label lines up with its field on the text baseline, and the rows are separated by
        // fixed 11-pixel gaps.
        jPaneMaxMinIncLayout.setVerticalGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPaneMaxMinIncLayout.createSequentialGroup()
                        .addGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jMinimo).addComponent(jLabel3))
                        .addGap(11, 11, 11)
                        .addGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel4).addComponent(jMaximo))
                        .addGap(11, 11, 11)
                        .addGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel5).addComponent(jInc))
                        .addContainerGap())
        );

        // Content pane layout, with the data panel and power panel side by side above a row of
        // buttons.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // botonOcultar sits at the left of the button row, followed by a gap that can grow up to
        // Short.MAX_VALUE, which pushes Calcular, Limpiar and Cerrar to the right. The surrounding
        // group is not resizable, so that gap stretches the row to the width of the two panels
        // above it.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                .addComponent(botonOcultar)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(botonCalcular)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(botonLimpiar)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(botonCerrar))
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(jPaneMaxMinInc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap())
        );

        // Calcular, Cerrar and Limpiar share a common width. Ocultar is left out and keeps its own
        // size.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{botonCalcular, botonCerrar, botonLimpiar});
        // Both panels get an unlimited maximum height inside a non-resizable group, so the shorter
        // one is stretched to the taller one's height.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(jPanelDatos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jPaneMaxMinInc, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(botonCerrar)
                                        .addComponent(botonLimpiar)
                                        .addComponent(botonCalcular))
                                .addComponent(botonOcultar))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack sizes the dialog from the preferred sizes set above. It must run after every
        // component has been added, and the constructor relies on it before positioning the
        // window.
        pack();
    }

    /**
     * Every handler below uses the same guard. While controlador is null, which is during
     * initComponents, the event is ignored; otherwise it is passed on unchanged. This handler
     * passes Calcular clicks to the controller instance.
     */
    private void botonCalcularActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonCalcularActionPerformed(evt);
        }
    }

    /**
     * botonKeyPressed is static and needs no instance. The null check still ignores key events
     * until construction finishes.
     */
    private void botonCalcularKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            CalidadLotesController.botonKeyPressed(evt);
        }
    }

    /**
     * The same static selection helper handles focus gains and mouse clicks on every text field.
     */
    private void jNivelConfianzaFocusGained(FocusEvent evt) {
        if (null != controlador) {
            CalidadLotesController.seleccFormattedTextField(evt);
        }
    }

    private void jNivelConfianzaMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            CalidadLotesController.seleccFormattedTextField(evt);
        }
    }

    /**
     * Typed characters in all the text fields go through one static handler,
     * jFormattedTextFieldKeyTyped.
     */
    private void jNivelConfianzaKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            CalidadLotesController.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * Focus loss on every text field goes to one static handler, which receives the event and
     * therefore its source field.
     */
    private void jNivelConfianzaFocusLost(FocusEvent evt) {
        if (null != controlador) {
            CalidadLotesController.jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * Cerrar is handled by the controller instance, which was built with this form and the parent
     * frame.
     */
    private void botonCerrarActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonCerrarActionPerformed(evt);
        }
    }

    /**
     * Limpiar clicks go to the controller instance, while key presses on the same button use the
     * static botonKeyPressed.
     */
    private void botonLimpiarActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonLimpiarActionPerformed(evt);
        }
    }

    private void botonLimpiarKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            CalidadLotesController.botonKeyPressed(evt);
        }
    }

    private void botonCerrarKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            CalidadLotesController.botonKeyPressed(evt);
        }
    }

    /**
     * The Ocultar button maps to the controller's botonReducirActionPerformed, not to a method
     * named after the button.
     */
    private void botonOcultarActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonReducirActionPerformed(evt);
        }
    }

    /**
     * Menu item clicks go to the same controller as the dialog's buttons, so the item has no
     * effect until construction has finished.
     */
    private void menuVistaActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.menuVistaActionPerformed(evt);
        }
    }

    /**
     * Runs on windowClosing, before DISPOSE_ON_CLOSE disposes the dialog, and calls
     * liberarAsistente on the controller.
     */
    private void formWindowClosing(WindowEvent evt) {
        if (null != controlador) {
            controlador.liberarAsistente();
        }
    }

    /**
     * jMaximo, jInc, jMinimo, jPa and jP0 use the same selection, typing and focus-loss helpers as
     * jNivelConfianza. Only the key-release and property-change handlers differ from field to
     * field.
     */
    private void jMaximoMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            CalidadLotesController.seleccFormattedTextField(evt);
        }
    }

    private void jMaximoFocusGained(FocusEvent evt) {
        if (null != controlador) {
            CalidadLotesController.seleccFormattedTextField(evt);
        }
    }

    private void jIncMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            CalidadLotesController.seleccFormattedTextField(evt);
        }
    }

    private void jIncFocusGained(FocusEvent evt) {
        if (null != controlador) {
            CalidadLotesController.seleccFormattedTextField(evt);
        }
    }

    /**
     * Typed keys on the power fields use the same static handler as the data fields.
     */
    private void jMaximoKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            CalidadLotesController.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jIncKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            CalidadLotesController.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * Focus loss on the power fields uses the same static handler as the data fields.
     */
    private void jMaximoFocusLost(FocusEvent evt) {
        if (null != controlador) {
            CalidadLotesController.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jIncFocusLost(FocusEvent evt) {
        if (null != controlador) {
            CalidadLotesController.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jMinimoKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            CalidadLotesController.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jMinimoFocusLost(FocusEvent evt) {
        if (null != controlador) {
            CalidadLotesController.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jMinimoFocusGained(FocusEvent evt) {
        if (null != controlador) {
            CalidadLotesController.seleccFormattedTextField(evt);
        }
    }

    private void jMinimoMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            CalidadLotesController.seleccFormattedTextField(evt);
        }
    }

    private void jMinimoPropertyChange(PropertyChangeEvent evt) {
    }

    /**
     * Passes all three power fields along with the event, so the controller gets the maximum,
     * minimum and increment together whenever any bound property of jMaximo changes.
     */
    private void jMaximoPropertyChange(PropertyChangeEvent evt) {
        if (null != controlador) {
            controlador.jMaximoPropertyChange(evt, jMinimo, jMaximo, jInc);

        }
    }

    /**
     * Same call shape as jMaximoPropertyChange, but sent to the controller's jIncPropertyChange.
     */
    private void jIncPropertyChange(PropertyChangeEvent evt) {
        if (null != controlador) {
            controlador.jIncPropertyChange(evt, jMinimo, jMaximo, jInc);
        }
    }

    /**
     * jPa is wired to the same static selection, focus-loss and typing helpers as the other
     * fields.
     */
    private void jPaMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            CalidadLotesController.seleccFormattedTextField(evt);
        }
    }

    private void jPaFocusGained(FocusEvent evt) {
        if (null != controlador) {
            CalidadLotesController.seleccFormattedTextField(evt);
        }
    }

    private void jPaFocusLost(FocusEvent evt) {
        if (null != controlador) {
            CalidadLotesController.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jPaKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            CalidadLotesController.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * jP0 follows exactly the same routing as jPa.
     */
    private void jP0MouseClicked(MouseEvent evt) {
        if (null != controlador) {
            CalidadLotesController.seleccFormattedTextField(evt);
        }
    }

    private void jP0FocusGained(FocusEvent evt) {
        if (null != controlador) {
            CalidadLotesController.seleccFormattedTextField(evt);
        }
    }

    private void jP0FocusLost(FocusEvent evt) {
        if (null != controlador) {
            CalidadLotesController.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jP0KeyTyped(KeyEvent evt) {
        if (null != controlador) {
            CalidadLotesController.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * The last of the four button key handlers. All of them share the static botonKeyPressed.
     */
    private void botonOcultarKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            CalidadLotesController.botonKeyPressed(evt);
        }
    }

    /**
     * Key releases on each power field go to that field's own controller instance method:
     * jMinimoKeyReleased, jMaxKeyReleased or jIncKeyReleased.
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
     * Implements the accessor declared in a supertype by returning the maximum power field, the
     * same object the property-change handlers pass to the controller.
     */
    @Override
    public JFormattedTextField getJMaximo() {
        return jMaximo;
    }

    /**
     * Implements the supertype accessor by returning the minimum power field, the same object
     * passed to the controller by the jMaximo and jInc handlers.
     */
    @Override
    public JFormattedTextField getJMinimo() {
        return jMinimo;
    }

    /**
     * Implements the supertype accessor by returning the increment field, the same object passed
     * to the controller by the jMaximo and jInc handlers.
     */
    @Override
    public JFormattedTextField getJInc() {
        return jInc;
    }
}
