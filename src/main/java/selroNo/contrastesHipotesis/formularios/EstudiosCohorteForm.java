/*
 * Builds a Swing window that gathers the inputs for a cohort-study calculation of sample size or
 * power: risk in exposed and unexposed, relative risk, the unexposed/exposed ratio, a confidence
 * level, a power range with an increment, and a continuity-correction option. The constructor sets
 * the title first, then builds every component in initComponents, then creates an
 * EstudiosCohorteController from this form and the parent frame, and finally centers the window.
 * Each Swing listener calls a private handler here that only forwards the event to that controller
 * when it exists, so the form itself holds no calculation. Public getters expose the buttons, the
 * plugin menu item and the three power fields to other code.
 */
package selroNo.contrastesHipotesis.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Dimension;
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
import javax.swing.GroupLayout.Alignment;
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
import javax.swing.border.TitledBorder;

import priraTo.interfaz.PriraToPlugin;

import selroNo.comun.ComunTamanosMuestraForm;
import selroNo.peldetro.MuestreoTamanosBundle;

/**
 *
 * Formulario para tamaños de muestra para estudios de cohorte
 *
 */
//CSOFF: ClassDataAbstractionCoupling
public class EstudiosCohorteForm extends ComunTamanosMuestraForm {

    /** Bundle del idioma */
    private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();
    /** Botón calcular */
    JButton botonCalcular;
    /** Botón cerrar */
    JButton botonCerrar;
    /** Botón limpiar */
    JButton botonLimpiar;
    /** Botón ocultar */
    JButton botonOcultar;
    /** Grupo de botones para tamano de muestra o potencia*/
    ButtonGroup buttonGroup1;
    /** Casilla de la corrección por continuidad de Yates */
    JCheckBox jCheckCorreccion;
    /** Casilla del riesgo en expuestos */
    JCheckBox jCheckRiesExp;
    /** Casilla del riesgo en no expuestos */
    JCheckBox jCheckRiesNoExp;
    /** Casilla del riesgo relativo a detectar */
    JCheckBox jCheckRiesRelat;
    /** Entrada del incremento de la potencia */
    JFormattedTextField jInc;
    /** Etiqueta del nivel de confianza */
    private JLabel jLabel2;
    /** Etiqueta del mínimo */
    private JLabel jLabel3;
    /** Etiqueta del máximo */
    private JLabel jLabel4;
    /**
     * Label beside jInc, filled with the bundle text for the increment; sits in the third row of
     * the power panel.
     */
    private JLabel jLabel5;
    /** Etiqueta de porcentaje del riesgo en expuestos */
    private JLabel jLabel6;
    /**
     * Label created with no text and placed last in the data panel, after a 447-pixel horizontal
     * gap and a 294-pixel vertical gap.
     */
    private JLabel jLabel7;
    /**
     * Percent sign shown to the right of the confidence level field.
     */
    private JLabel jLabel8;
    /**
     * Percent sign shown beside the unexposed-risk field.
     */
    private JLabel jLabel9;
    /** Etiqueta de la razón no expuestos/expuestos */
    JLabel jLabelProb_TamMuestra2;
    /**
     * Prompt heading the three risk check boxes, filled with the bundle text asking the user to
     * choose two options.
     */
    JLabel jLabelProb_TamMuestra3;
    /** Entrada del máximo de la potencia */
    JFormattedTextField jMaximo;
    /**
     * Lower bound of the power range, named "MINIMO" and starting at 80.0, the same value jMaximo
     * starts at, so the initial range is a single point.
     */
    JFormattedTextField jMinimo;
    /**
     * Confidence level entry; it uses its own NumberFormat built in initComponents rather than one
     * of the Formateador formats, and starts at 95.0.
     */
    JFormattedTextField jNivelConfianza;
    /**
     * Panel titled with the bundle text for power in percent; it holds the minimum, maximum and
     * increment rows.
     */
    JPanel jPaneMaxMinInc;
    /**
     * Panel titled with the bundle text for calculate; it holds the two radio buttons that choose
     * between sample size and power.
     */
    private JPanel jPanel1;
    /**
     * Panel with an empty titled border that groups the confidence row above jPanel1 and
     * jPaneMaxMinInc side by side.
     */
    private JPanel jPanel3;
    /**
     * Outer panel titled with the bundle text for data; every input of the form sits inside it.
     */
    private JPanel jPanelDatos;
    /**
     * Relative-risk entry formatted with Formateador.formatoDecimales3; it starts disabled at 0.0
     * and its check box is jCheckRiesRelat.
     */
    JFormattedTextField jRR;
    /**
     * Unexposed/exposed ratio entry formatted with two decimals; unlike the three risk fields it
     * starts enabled, with 1.0, and has no check box.
     */
    JFormattedTextField jRazon;
    /**
     * Exposed-risk entry formatted with Formateador.formatoPorcentaje3; it starts disabled at 0.0
     * and its check box is jCheckRiesExp.
     */
    JFormattedTextField jRiesgoExpuestos;
    /**
     * Unexposed-risk entry with the same format, initial state and pairing pattern as
     * jRiesgoExpuestos, paired with jCheckRiesNoExp.
     */
    JFormattedTextField jRiesgoNoExp;
    /** Menú del plugin */
    JMenuItem menuVista;
    /**
     * Radio button for computing power; it shares buttonGroup1 with opcionTamMuestra and starts
     * unselected.
     */
    JRadioButton opcionPotencia;
    /**
     * Radio button for computing sample size; it starts selected, so sample size is the initial
     * choice.
     */
    JRadioButton opcionTamMuestra;
    /**
     * Stays null until the constructor assigns it after initComponents, which is why every handler
     * below checks it before forwarding.
     */
    private EstudiosCohorteController controlador;

    /** Constructor.
     *
     * @param parent <code>Frame</code> Parent.
     * @param modal Indica si la ventana es modal.
     */

    public EstudiosCohorteForm(final Frame parent, final boolean modal) {
        // The superclass receives the parent frame and the modal flag before any component of this
        // form exists.
        super(parent, modal);
        // titulo must be set before initComponents, because that method copies it into the menu
        // item's text and name and into the window title.
        titulo = PriraToPlugin.tituloEstudiosCohorte;
        // Builds, wires and packs all components; every listener attached here already points at a
        // handler, but those handlers do nothing until controlador is set.
        initComponents();
        // Created only after the components exist, so the controller receives a form whose fields
        // and buttons are all built; from this point the null checks in the handlers pass.
        controlador = new EstudiosCohorteController(this, parent);
        // Runs after initComponents has called pack, so the window already has its packed size
        // when it is centered over the parent.
        new ColocarVentana().centrada(this, parent);
    }

    /** Devuelve el menú principal del plugin.
     *
     * @return <code>JMenuItem</code> Menú de la clase.
     * */
    public JMenuItem getPluginMenu() {
        // The menu item is built in initComponents with titulo as its text; choosing it runs
        // menuVistaActionPerformed, which forwards to the controller.
        return menuVista;
    }

    /** Devuelve el boton calcular.
     *
     * @return <code>JButton</code> Botón calcular
     * */
    public JButton getBotonCalcular() {
        // Exposes the same instance that initComponents wired to botonCalcularActionPerformed and
        // botonCalcularKeyPressed.
        return botonCalcular;
    }

    /** Devuelve el boton cerrar.
     *
     * @return <code>JButton</code> Botón cerrar
     * */
    public JButton getBotonCerrar() {
        // Exposes the button whose action forwards to the controller's close handler.
        return botonCerrar;
    }

    /** Devuelve el boton ocultar.
     *
     * @return <code>JButton</code> Botón ocultar
     * */
    public JButton getBotonOcultar() {
        // Exposes the button whose action goes to the controller's botonReducirActionPerformed,
        // not to a method named after ocultar.
        return botonOcultar;
    }

    /** Devuelve el boton limpiar.
     *
     * @return <code>JButton</code> Botón limpiar
     * */
    public JButton getBotonLimpiar() {
        // Exposes the button whose action forwards to the controller's
        // botonLimpiarActionPerformed.
        return botonLimpiar;
    }

    // CSOFF: all
    // CHECKSTYLE:OFF
    /** Inicializa los componentes.
     */
    private void initComponents() {

        // Components are created first and configured afterwards, so each layout below can refer
        // to every component regardless of the order in which they were set up.
        menuVista = new JMenuItem();
        buttonGroup1 = new ButtonGroup();
        jPanelDatos = new JPanel();
        jPanel3 = new JPanel();

        // Builds a number format used only by the confidence level field, separate from the shared
        // Formateador formats used by the other entries.
        final NumberFormat nivelConfianzaFormat = NumberFormat.getNumberInstance();
        // With the minimum and maximum fraction digits both 1, values always display with exactly
        // one decimal, so 95 shows as 95.0 and 97.25 is rounded to one digit.
        nivelConfianzaFormat.setMaximumFractionDigits(1);
        nivelConfianzaFormat.setMinimumFractionDigits(1);
        // Keeps at most two integer digits when formatting, so values from 0 to 99.9 display in
        // full in this field.
        nivelConfianzaFormat.setMaximumIntegerDigits(2);
        jNivelConfianza = new JFormattedTextField(nivelConfianzaFormat);

        jLabel2 = new JLabel();
        jLabel8 = new JLabel();
        jPanel1 = new JPanel();
        opcionTamMuestra = new JRadioButton();
        opcionPotencia = new JRadioButton();
        jPaneMaxMinInc = new JPanel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        // The three power fields share Formateador.formatoPorcentaje1, so min, max and increment
        // parse and display the same way.
        jMaximo = new JFormattedTextField(Formateador.formatoPorcentaje1);
        jInc = new JFormattedTextField(Formateador.formatoPorcentaje1);
        jMinimo = new JFormattedTextField(Formateador.formatoPorcentaje1);
        jCheckCorreccion = new JCheckBox();
        jLabel7 = new JLabel();
        jLabelProb_TamMuestra3 = new JLabel();
        jCheckRiesExp = new JCheckBox();
        // Both risk fields use formatoPorcentaje3 and their labels show a separate percent sign
        // beside them.
        jRiesgoExpuestos = new JFormattedTextField(Formateador.formatoPorcentaje3);
        jLabel6 = new JLabel();
        jCheckRiesNoExp = new JCheckBox();
        jRiesgoNoExp = new JFormattedTextField(Formateador.formatoPorcentaje3);
        jLabel9 = new JLabel();
        jCheckRiesRelat = new JCheckBox();
        // The relative risk and the ratio use decimal formats instead of percentage formats, with
        // three and two decimals respectively.
        jRR = new JFormattedTextField(Formateador.formatoDecimales3);
        jLabelProb_TamMuestra2 = new JLabel();
        jRazon = new JFormattedTextField(Formateador.formatoDecimales2);
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();

        // The menu item uses titulo for both its text and its component name, so it matches the
        // window title set below.
        menuVista.setText(titulo);
        menuVista.setName(titulo);
        menuVista.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });

        // Closing from the title bar disposes the window; the window listener added below lets the
        // controller release its resources on the same close.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Same text as the menu item, taken from titulo, which the constructor set before calling
        // this method.
        setTitle(titulo);
        //CSOFF: MagicNumber
        setIconImage((new ImageIcon(getClass().getResource("/selroNo/recursos/iconos/icono14x142.jpg"))).getImage());
        //CSON: MagicNumber
        setResizable(false);
        // windowClosing is forwarded through formWindowClosing, which asks the controller to
        // release its assistant when it exists.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(final WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // Titles are passed through MessageFormat.format with an empty argument array, so
        // apostrophes in a bundle value are read as MessageFormat quoting and a literal one must
        // be doubled in the bundle.
        jPanelDatos.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Datos"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12)));
        //CSOFF: MagicNumber
        jPanelDatos.setFont(new java.awt.Font("SansSerif", 1, 12));
        // The preferred size works out to 440 by 390, but the content layout at the end of this
        // method gives this panel fixed sizes of 430 wide and 356 high.
        jPanelDatos.setPreferredSize(new Dimension(322 + 118, 280 + 110));
        //CSON: MagicNumber

        jPanel3.setBorder(BorderFactory.createTitledBorder(""));

        // Right alignment keeps numbers lined up with the percent label that follows the field.
        jNivelConfianza.setHorizontalAlignment(SwingConstants.RIGHT);
        jNivelConfianza.setFont(new java.awt.Font("SansSerif", 0, 12));
        // Initial confidence level; with the format above it displays as 95.0.
        jNivelConfianza.setValue(95.0);
        // Clicks, focus changes and typed keys on this field are all forwarded to the controller's
        // shared formatted-field handlers through the private methods below.
        jNivelConfianza.addMouseListener(new MouseAdapter() {
            public void mouseClicked(final MouseEvent evt) {
                jNivelConfianzaMouseClicked(evt);
            }
        });
        jNivelConfianza.addFocusListener(new FocusAdapter() {
            public void focusGained(final FocusEvent evt) {
                jNivelConfianzaFocusGained(evt);
            }

            public void focusLost(final FocusEvent evt) {
                jNivelConfianzaFocusLost(evt);
            }
        });
        jNivelConfianza.addKeyListener(new KeyAdapter() {
            public void keyTyped(final KeyEvent evt) {
                jNivelConfianzaKeyTyped(evt);
            }
        });

        jLabel2.setFont(new java.awt.Font("SansSerif", 0, 12));
        // Bundle keys are the Spanish display strings themselves, so a key renamed here must also
        // be renamed in the bundle.
        jLabel2.setText(MessageFormat.format(bundle.getString("Nivel de confianza:"), new Object[0]));

        jLabel8.setFont(new java.awt.Font("SansSerif", 0, 12));
        // A literal percent sign, not taken from the bundle.
        jLabel8.setText("%"); /* NOI18N*/

        // Reuses the "Calcular" key that also labels the calculate button.
        jPanel1.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Calcular"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12)));

        // Adding both radio buttons to buttonGroup1 keeps exactly one of them selected, so
        // switching fires a deselect event on one button and a select event on the other.
        buttonGroup1.add(opcionTamMuestra);
        opcionTamMuestra.setFont(new java.awt.Font("SansSerif", 0, 12));
        // Selection is made before the item listener is attached, so this initial choice produces
        // no call to the handler.
        opcionTamMuestra.setSelected(true);
        opcionTamMuestra.setText(MessageFormat.format(bundle.getString("Tama\u00f1o de la muestra"), new Object[0]));
        // Item changes in either direction are forwarded; the controller receives both selection
        // and deselection events.
        opcionTamMuestra.addItemListener(new ItemListener() {
            public void itemStateChanged(final ItemEvent evt) {
                opcionTamMuestraItemStateChanged(evt);
            }
        });
        // Key presses on the radio buttons go to per-button controller methods rather than the
        // shared button key handler.
        opcionTamMuestra.addKeyListener(new KeyAdapter() {
            public void keyPressed(final KeyEvent evt) {
                opcionTamMuestraKeyPressed(evt);
            }
        });

        buttonGroup1.add(opcionPotencia);
        opcionPotencia.setFont(new java.awt.Font("SansSerif", 0, 12));
        opcionPotencia.setText(MessageFormat.format(bundle.getString("Potencia"), new Object[0]));
        // Power has its own item and key handlers, mirroring those of opcionTamMuestra.
        opcionPotencia.addItemListener(new ItemListener() {
            public void itemStateChanged(final ItemEvent evt) {
                opcionPotenciaItemStateChanged(evt);
            }
        });
        opcionPotencia.addKeyListener(new KeyAdapter() {
            public void keyPressed(final KeyEvent evt) {
                opcionPotenciaKeyPressed(evt);
            }
        });

        // Stacks the two radio buttons vertically with an 18-pixel gap; the trailing container gap
        // grows so extra height falls below the second button.
        final GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addGroup(
                jPanel1Layout.createSequentialGroup().
                addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).
                addComponent(opcionTamMuestra).
                addComponent(opcionPotencia)).
                addContainerGap()));
        // The final gap has a preferred size of 15 and may grow without limit when the panel is
        // taller than its content.
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addGroup(
                jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(opcionTamMuestra)
                .addGap(18, 18, 18)
                .addComponent(opcionPotencia)
                .addContainerGap(15, Short.MAX_VALUE)));

        // The title marks the three entries in this panel as percentages.
        jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Potencia (%)"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12)));

        jLabel3.setFont(new java.awt.Font("SansSerif", 0, 12));
        jLabel3.setText(MessageFormat.format(bundle.getString("M\u00ednimo:"), new Object[0]));

        jLabel4.setFont(new java.awt.Font("SansSerif", 0, 12));
        jLabel4.setText(MessageFormat.format(bundle.getString("M\u00e1ximo:"), new Object[0]));

        jLabel5.setFont(new java.awt.Font("SansSerif", 0, 12));
        jLabel5.setText(MessageFormat.format(bundle.getString("Incremento:"), new Object[0]));

        // Each power field is given a component name: MAXIMO, INCREMENTO or MINIMO.
        jMaximo.setHorizontalAlignment(SwingConstants.RIGHT);
        jMaximo.setFont(new java.awt.Font("SansSerif", 0, 12));
        //CSOFF: MagicNumber
        jMaximo.setName("MAXIMO");
        // The value is set before the property change listener is attached a few lines below, so
        // this initial value does not reach jMaximoPropertyChange.
        jMaximo.setValue(80.0);
        //CSON: MagicNumber
        jMaximo.addMouseListener(new MouseAdapter() {
            public void mouseClicked(final MouseEvent evt) {
                jMaximoMouseClicked(evt);
            }
        });
        jMaximo.addFocusListener(new FocusAdapter() {
            public void focusGained(final FocusEvent evt) {
                jMaximoFocusGained(evt);
            }

            public void focusLost(final FocusEvent evt) {
                jMaximoFocusLost(evt);
            }
        });
        // Every property change on jMaximo, including its value, is forwarded with all three power
        // fields so the controller sees them together.
        jMaximo.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(final PropertyChangeEvent evt) {
                jMaximoPropertyChange(evt);
            }
        });
        // Key release and key typed go to different controller methods: release to the per-field
        // handler, typed to the shared filter used by every formatted field.
        jMaximo.addKeyListener(new KeyAdapter() {
            public void keyReleased(final KeyEvent evt) {
                jMaximoKeyReleased(evt);

            }

            public void keyTyped(final KeyEvent evt) {
                jMaximoKeyTyped(evt);
            }
        });

        // Increment field; it gets the same setup as jMaximo but starts at 0.0.
        jInc.setHorizontalAlignment(SwingConstants.RIGHT);
        jInc.setFont(new java.awt.Font("SansSerif", 0, 12));
        //CSOFF: MagicNumber
        jInc.setName("INCREMENTO");
        // An increment of 0.0 together with equal minimum and maximum gives an initial range that
        // holds a single power value.
        jInc.setValue(0.0);
        //CSON: MagicNumber
        jInc.addMouseListener(new MouseAdapter() {
            public void mouseClicked(final MouseEvent evt) {
                jIncMouseClicked(evt);
            }
        });
        jInc.addFocusListener(new FocusAdapter() {
            public void focusGained(final FocusEvent evt) {
                jIncFocusGained(evt);
            }

            public void focusLost(final FocusEvent evt) {
                jIncFocusLost(evt);
            }
        });
        // Same forwarding pattern as jMaximo, with jIncPropertyChange passing all three power
        // fields.
        jInc.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(final PropertyChangeEvent evt) {
                jIncPropertyChange(evt);
            }
        });
        jInc.addKeyListener(new KeyAdapter() {
            public void keyReleased(final KeyEvent evt) {
                jIncKeyReleased(evt);


            }

            public void keyTyped(final KeyEvent evt) {
                jIncKeyTyped(evt);
            }
        });

        // Minimum field; it gets the same setup as jMaximo and the same 80.0 starting value.
        jMinimo.setHorizontalAlignment(SwingConstants.RIGHT);
        jMinimo.setFont(new java.awt.Font("SansSerif", 0, 12));
        //CSOFF: MagicNumber
        jMinimo.setName("MINIMO");
        jMinimo.setValue(80.0);
        //CSON: MagicNumber
        jMinimo.addMouseListener(new MouseAdapter() {
            public void mouseClicked(final MouseEvent evt) {
                jMinimoMouseClicked(evt);
            }
        });
        jMinimo.addFocusListener(new FocusAdapter() {
            public void focusGained(final FocusEvent evt) {
                jMinimoFocusGained(evt);
            }

            public void focusLost(final FocusEvent evt) {
                jMinimoFocusLost(evt);
            }
        });
        // Attached like the other power fields, but jMinimoPropertyChange has an empty body, so
        // these events stop there.
        jMinimo.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(final PropertyChangeEvent evt) {
                jMinimoPropertyChange(evt);
            }
        });
        // Key release is forwarded to a controller method specific to the minimum field.
        jMinimo.addKeyListener(new KeyAdapter() {
            public void keyReleased(final KeyEvent evt) {
                jMinimoKeyReleased(evt);
            }

            public void keyTyped(final KeyEvent evt) {
                jMinimoKeyTyped(evt);
            }
        });

        // Labels form a leading-aligned column and fields a second column; the fields' group is
        // not resizable, so all three take the 76-pixel width set for jMinimo.
        final GroupLayout jPaneMaxMinIncLayout = new GroupLayout(jPaneMaxMinInc);
        jPaneMaxMinInc.setLayout(jPaneMaxMinIncLayout);
        // A flexible container gap on the left pushes both columns to the panel's trailing edge.
        jPaneMaxMinIncLayout.setHorizontalGroup(jPaneMaxMinIncLayout.createParallelGroup(Alignment.LEADING).addGroup(
                Alignment.TRAILING, jPaneMaxMinIncLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPaneMaxMinIncLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(jLabel5)
                .addComponent(jLabel4)
                .addComponent(jLabel3))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPaneMaxMinIncLayout.createParallelGroup(Alignment.LEADING, false)
                .addComponent(jInc)
                .addComponent(jMaximo)
                .addComponent(jMinimo, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE))
                .addContainerGap()));
        // Rows are minimum, maximum, increment from top to bottom, each aligned on the text
        // baseline of its label.
        jPaneMaxMinIncLayout.setVerticalGroup(jPaneMaxMinIncLayout.createParallelGroup(Alignment.LEADING).addGroup(
                jPaneMaxMinIncLayout.createSequentialGroup()
                .addGroup(jPaneMaxMinIncLayout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jLabel3)
                .addComponent(jMinimo))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPaneMaxMinIncLayout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jLabel4)
                .addComponent(jMaximo))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPaneMaxMinIncLayout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jLabel5)
                .addComponent(jInc))
                .addContainerGap()));

        // The upper row holds jPanel1 and jPaneMaxMinInc after an 8-pixel gap; the lower row holds
        // the confidence label, the 36-pixel field and its percent sign.
        final GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // Both subpanels keep their preferred widths, and extra width is taken by the final
        // container gap on the right.
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(8, 8, 8)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jPaneMaxMinInc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jNivelConfianza, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel8)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // The confidence row is placed above the two subpanels; jPanel1 may stretch vertically
        // while jPaneMaxMinInc keeps its preferred height.
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jLabel2)
                .addComponent(jNivelConfianza, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel8))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPaneMaxMinInc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(12, Short.MAX_VALUE)));

        // The correction check box is created unchecked; nothing in this class changes its state.
        jCheckCorreccion.setFont(new java.awt.Font("SansSerif", 0, 12));
        jCheckCorreccion.setText(
                MessageFormat.format(bundle.getString("Aplicar correci\u00f3n por continuidad de Yates XC2"), new Object[0]));
        // Text on the left and the box on the right, with right alignment, places the box at the
        // trailing edge of the panel.
        jCheckCorreccion.setHorizontalAlignment(SwingConstants.RIGHT);
        jCheckCorreccion.setHorizontalTextPosition(SwingConstants.LEFT);

        jLabelProb_TamMuestra3.setFont(new java.awt.Font("SansSerif", 0, 12));
        // Prompt shown above the three risk check boxes.
        jLabelProb_TamMuestra3.setText(MessageFormat.format(bundle.getString("Escoger dos opciones:"), new Object[0]));

        // Each of the three risk check boxes forwards to the same controller method,
        // jCheckDatosItemStateChanged, which receives the event and so its source.
        jCheckRiesExp.setFont(new java.awt.Font("SansSerif", 0, 12));
        jCheckRiesExp.setText(MessageFormat.format(bundle.getString("Riesgo en expuestos:"), new Object[0]));
        jCheckRiesExp.addItemListener(new ItemListener() {
            public void itemStateChanged(final ItemEvent evt) {
                jCheckRiesExpItemStateChanged(evt);
            }
        });

        // Two columns gives a small preferred width, but the data layout sets this field's
        // preferred width to 56 and the column is not resizable, so the other value fields take
        // that width too.
        jRiesgoExpuestos.setColumns(2);
        jRiesgoExpuestos.setHorizontalAlignment(SwingConstants.RIGHT);
        // Starts disabled together with jRiesgoNoExp and jRR, so no risk value is editable until
        // its check box changes.
        jRiesgoExpuestos.setEnabled(false);
        jRiesgoExpuestos.setFont(new java.awt.Font("SansSerif", 0, 12));
        // 0.0 is the initial value shown while the field is disabled.
        jRiesgoExpuestos.setValue(0.0);
        // Click, focus and typed-key handling are forwarded to the same shared controller methods
        // as the power fields.
        jRiesgoExpuestos.addMouseListener(new MouseAdapter() {
            public void mouseClicked(final MouseEvent evt) {
                jRiesgoExpuestosMouseClicked(evt);
            }
        });
        jRiesgoExpuestos.addFocusListener(new FocusAdapter() {
            public void focusGained(final FocusEvent evt) {
                jRiesgoExpuestosFocusGained(evt);
            }

            public void focusLost(final FocusEvent evt) {
                jRiesgoExpuestosFocusLost(evt);
            }
        });
        jRiesgoExpuestos.addKeyListener(new KeyAdapter() {
            public void keyTyped(final KeyEvent evt) {
                jRiesgoExpuestosKeyTyped(evt);
            }
        });

        jLabel6.setFont(new java.awt.Font("SansSerif", 0, 12));
        jLabel6.setText("%");

        // Same wiring as jCheckRiesExp, for the unexposed risk.
        jCheckRiesNoExp.setFont(new java.awt.Font("SansSerif", 0, 12));
        jCheckRiesNoExp.setText(MessageFormat.format(bundle.getString("Riesgo en no expuestos:"), new Object[0]));
        jCheckRiesNoExp.addItemListener(new ItemListener() {
            public void itemStateChanged(final ItemEvent evt) {
                jCheckRiesNoExpItemStateChanged(evt);
            }
        });

        // Same setup as jRiesgoExpuestos: two columns, right aligned, disabled, starting at 0.0.
        jRiesgoNoExp.setColumns(2);
        jRiesgoNoExp.setHorizontalAlignment(SwingConstants.RIGHT);
        jRiesgoNoExp.setEnabled(false);
        jRiesgoNoExp.setFont(new java.awt.Font("SansSerif", 0, 12));
        jRiesgoNoExp.setValue(0.0);
        jRiesgoNoExp.addMouseListener(new MouseAdapter() {
            public void mouseClicked(final MouseEvent evt) {
                jRiesgoNoExpMouseClicked(evt);
            }
        });
        jRiesgoNoExp.addFocusListener(new FocusAdapter() {
            public void focusGained(final FocusEvent evt) {
                jRiesgoNoExpFocusGained(evt);
            }

            public void focusLost(final FocusEvent evt) {
                jRiesgoNoExpFocusLost(evt);
            }
        });
        jRiesgoNoExp.addKeyListener(new KeyAdapter() {
            public void keyTyped(final KeyEvent evt) {
                jRiesgoNoExpKeyTyped(evt);
            }
        });

        jLabel9.setFont(new java.awt.Font("SansSerif", 0, 12));
        jLabel9.setText("%");

        // Same wiring as the other two risk check boxes, for the relative risk.
        jCheckRiesRelat.setFont(new java.awt.Font("SansSerif", 0, 12));
        jCheckRiesRelat.setText(MessageFormat.format(bundle.getString("Riesgo relativo a detectar:"), new Object[0]));
        jCheckRiesRelat.addItemListener(new ItemListener() {
            public void itemStateChanged(final ItemEvent evt) {
                jCheckRiesRelatItemStateChanged(evt);
            }
        });

        // Same setup as the risk fields, but with a three-decimal number format instead of a
        // percentage format.
        jRR.setColumns(2);
        jRR.setHorizontalAlignment(SwingConstants.RIGHT);
        jRR.setEnabled(false);
        jRR.setFont(new java.awt.Font("SansSerif", 0, 12));
        jRR.setValue(0.0);
        jRR.addMouseListener(new MouseAdapter() {
            public void mouseClicked(final MouseEvent evt) {
                jRRMouseClicked(evt);
            }
        });
        jRR.addFocusListener(new FocusAdapter() {
            public void focusGained(final FocusEvent evt) {
                jRRFocusGained(evt);
            }

            public void focusLost(final FocusEvent evt) {
                jRRFocusLost(evt);
            }
        });
        jRR.addKeyListener(new KeyAdapter() {
            public void keyTyped(final KeyEvent evt) {
                jRRKeyTyped(evt);
            }
        });

        // Label for the ratio; unlike the other three inputs it is a plain label, not a check box.
        jLabelProb_TamMuestra2.setFont(new java.awt.Font("SansSerif", 0, 12));
        jLabelProb_TamMuestra2.setText(MessageFormat.format(bundle.getString("Raz\u00f3n no expuestos/ expuestos:"), new Object[0]));

        // The ratio field keeps the shared column width but is never disabled in this class.
        jRazon.setColumns(2);
        jRazon.setHorizontalAlignment(SwingConstants.RIGHT);
        jRazon.setFont(new java.awt.Font("SansSerif", 0, 12));
        // A ratio of 1.0 means equal numbers of unexposed and exposed subjects.
        jRazon.setValue(1.0);

        // Same forwarding as the other numeric entries: click and focus select, typed keys and
        // focus loss go to the shared handlers.
        jRazon.addMouseListener(new MouseAdapter() {
            public void mouseClicked(final MouseEvent evt) {
                jRazonMouseClicked(evt);
            }
        });
        jRazon.addFocusListener(new FocusAdapter() {
            public void focusGained(final FocusEvent evt) {
                jRazonFocusGained(evt);
            }

            public void focusLost(final FocusEvent evt) {
                jRazonFocusLost(evt);
            }
        });
        jRazon.addKeyListener(new KeyAdapter() {
            public void keyTyped(final KeyEvent evt) {
                jRazonKeyTyped(evt);
            }
        });

        // Arranges the data panel as check boxes or labels, then value fields, then percent signs,
        // with jPanel3 and the correction check box underneath, both aligned to the trailing edge.
        final GroupLayout jPanelDatosLayout = new GroupLayout(jPanelDatos);
        jPanelDatos.setLayout(jPanelDatosLayout);
        // The first horizontal branch places jLabel7 after a fixed 447-pixel gap; the second holds
        // all visible inputs behind a standard container gap.
        jPanelDatosLayout.setHorizontalGroup(jPanelDatosLayout.createParallelGroup(Alignment.LEADING).addGroup(
                jPanelDatosLayout.createSequentialGroup()
                .addGap(447, 447, 447)
                .addComponent(jLabel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(jPanelDatosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelDatosLayout.createParallelGroup(Alignment.LEADING, false)
                .addComponent(jLabelProb_TamMuestra3)
                .addGroup(jPanelDatosLayout.createSequentialGroup()
                .addGroup(jPanelDatosLayout.createParallelGroup(Alignment.TRAILING, false)
                .addComponent(jLabelProb_TamMuestra2, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jCheckRiesExp, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jCheckRiesNoExp, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jCheckRiesRelat, Alignment.LEADING))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanelDatosLayout.createParallelGroup(Alignment.LEADING, false)
                .addComponent(jRR)
                .addComponent(jRazon)
                .addComponent(jRiesgoExpuestos, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE)
                .addComponent(jRiesgoNoExp))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanelDatosLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(jLabel9)
                .addComponent(jLabel6)))
                .addComponent(jPanel3, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jCheckCorreccion, Alignment.TRAILING))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Rows are the prompt, exposed risk, unexposed risk, relative risk, ratio, jPanel3 and the
        // correction check box, in that order, followed by a 294-pixel gap and then jLabel7.
        jPanelDatosLayout.setVerticalGroup(jPanelDatosLayout.createParallelGroup(Alignment.LEADING).addGroup(
                jPanelDatosLayout.createSequentialGroup()
                .addComponent(jLabelProb_TamMuestra3)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanelDatosLayout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jCheckRiesExp)
                .addComponent(jRiesgoExpuestos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel6))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanelDatosLayout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jLabel9)
                .addComponent(jCheckRiesNoExp)
                .addComponent(jRiesgoNoExp, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanelDatosLayout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jCheckRiesRelat)
                .addComponent(jRR, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(8, 8, 8)
                .addGroup(jPanelDatosLayout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jLabelProb_TamMuestra2)
                .addComponent(jRazon, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(9, 9, 9)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jCheckCorreccion, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addGap(294, 294, 294)
                .addComponent(jLabel7)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // The four buttons share one pattern: the action goes to a button-specific controller
        // method and key presses go to the shared botonKeyPressed.
        botonOcultar.setText(MessageFormat.format(bundle.getString("Ocultar"), new Object[0]));
        // The hide button's action reaches the controller as botonReducirActionPerformed.
        botonOcultar.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent evt) {
                botonOcultarActionPerformed(evt);
            }
        });
        botonOcultar.addKeyListener(new KeyAdapter() {
            public void keyPressed(final KeyEvent evt) {
                botonOcultarKeyPressed(evt);
            }
        });

        // Close button; its action forwards to the controller's close handler, separate from the
        // window listener attached above.
        botonCerrar.setText(MessageFormat.format(bundle.getString("Cerrar"), new Object[0]));
        botonCerrar.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent evt) {
                botonCerrarActionPerformed(evt);
            }
        });
        botonCerrar.addKeyListener(new KeyAdapter() {
            public void keyPressed(final KeyEvent evt) {
                botonCerrarKeyPressed(evt);
            }
        });

        // Clear button; its action forwards to the controller's clear handler.
        botonLimpiar.setText(MessageFormat.format(bundle.getString("Limpiar"), new Object[0]));
        botonLimpiar.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent evt) {
                botonLimpiarActionPerformed(evt);
            }
        });
        botonLimpiar.addKeyListener(new KeyAdapter() {
            public void keyPressed(final KeyEvent evt) {
                botonLimpiarKeyPressed(evt);
            }
        });

        // Calculate button, labeled with the same bundle key as the title of jPanel1.
        botonCalcular.setText(MessageFormat.format(bundle.getString("Calcular"), new Object[0]));
        botonCalcular.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent evt) {
                botonCalcularActionPerformed(evt);
            }
        });
        botonCalcular.addKeyListener(new KeyAdapter() {
            public void keyPressed(final KeyEvent evt) {
                botonCalcularKeyPressed(evt);
            }
        });

        // The content pane shows the data panel at a fixed 430 by 356, with the button row
        // underneath.
        final GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The button row and the panel share a non-resizable trailing group, so the row takes the
        // panel's 430-pixel width; the gap after Ocultar absorbs the width left over by the fixed
        // 83, 80 and 90 pixel buttons.
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                .addGroup(layout.createSequentialGroup()
                .addComponent(botonOcultar)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(botonCalcular, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(botonLimpiar, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(botonCerrar, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
                .addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, 430, GroupLayout.PREFERRED_SIZE))
                .addContainerGap()));
        // The data panel sits above the buttons, and all four buttons are aligned on their text
        // baseline.
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, 356, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(botonCerrar)
                .addComponent(botonLimpiar)
                .addComponent(botonCalcular)
                .addComponent(botonOcultar))
                .addContainerGap()));

        // Sizing the window here, at the end of the build, gives the constructor's centering call
        // a known window size.
        pack();
    }
    // CHECKSTYLE:ON
    // CSON: all

    /** ActionPerformed del botón calcular.
     * @param evt <code>ActionEvent</code> Action event
     * */
    private void botonCalcularActionPerformed(final ActionEvent evt) {
        // Forwards the calculate action to the controller; the null check drops any event that
        // arrives before the constructor has assigned controlador.
        if (null != controlador) {
            controlador.botonCalcularActionPerformed(evt);
        }
    }

    /** KeyPresed del botón calcular.
     * @param evt <code>KeyEvent</code> Key event
     * */
    private void botonCalcularKeyPressed(final KeyEvent evt) {
        // All four buttons send key presses to this single controller method, which receives the
        // event and so its source button.
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    /** Focus gained del nivel de confianza.
     * @param evt <code>FocusEvent</code> Focus event
     * */
    private void jNivelConfianzaFocusGained(final FocusEvent evt) {
        // Focus and mouse clicks on every formatted field share seleccFormattedTextField, which
        // accepts both focus and mouse events.
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /** Mouse clicked del nivel de confianza.
     * @param evt <code>MouseEvent</code> Mouse event
     * */
    private void jNivelConfianzaMouseClicked(final MouseEvent evt) {
        // Same controller method as the focus handler above, called here with a mouse event.
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /** Key typed del nivel de confianza.
     * @param evt <code>KeyEvent</code> Key event
     * */
    private void jNivelConfianzaKeyTyped(final KeyEvent evt) {
        // Typed keys on every formatted field go through one shared controller filter.
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /** Focus lost del nivel de confianza.
     * @param evt <code>FocusEvent</code> Focus event
     * */
    private void jNivelConfianzaFocusLost(final FocusEvent evt) {
        // Focus loss on every formatted field goes through one shared controller method.
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    /** ActionPerformed del botón cerrar.
     * @param evt <code>ActionEvent</code> Action event
     * */
    private void botonCerrarActionPerformed(final ActionEvent evt) {
        // Only the button press is forwarded here; closing from the title bar goes through
        // formWindowClosing instead.
        if (null != controlador) {
            controlador.botonCerrarActionPerformed(evt);
        }
    }

    /** ActionPerformed del botón limpiar.
     * @param evt <code>ActionEvent</code> Action event
     * */
    private void botonLimpiarActionPerformed(final ActionEvent evt) {
        // Forwards the clear action; the form resets no fields itself.
        if (null != controlador) {
            controlador.botonLimpiarActionPerformed(evt);
        }
    }

    /** KeyPressed del botón limpiar.
     * @param evt <code>KeyEvent</code> Key event
     * */
    private void botonLimpiarKeyPressed(final KeyEvent evt) {
        // Same shared key handler used by the other buttons.
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    /** KeyPressed del botón cerrar.
     * @param evt <code>KeyEvent</code> Key event
     * */
    private void botonCerrarKeyPressed(final KeyEvent evt) {
        // Same shared key handler used by the other buttons.
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    /** ActionPerformed del botón ocultar.
     * @param evt <code>ActionEvent</code> Action event
     * */
    private void botonOcultarActionPerformed(final ActionEvent evt) {
        // The hide action maps to the controller's botonReducirActionPerformed.
        if (null != controlador) {
            controlador.botonReducirActionPerformed(evt);
        }
    }

    /** ActionPerformed del menú del plugin.
     * @param evt <code>ActionEvent</code> Action event
     * */
    private void menuVistaActionPerformed(final ActionEvent evt) {
        // Reached from the menu item returned by getPluginMenu.
        if (null != controlador) {
            controlador.menuVistaActionPerformed(evt);
        }
    }

    /** Window closing de este formulario.
     * @param evt <code>WindowEvent</code> Window event.
     * */
    private void formWindowClosing(final WindowEvent evt) {
        // Runs from windowClosing, so it is not reached when the close button is pressed unless
        // the controller's close handler itself closes the window.
        if (null != controlador) {
            controlador.liberarAsistente();
        }
    }

    /** Mouse clicked del jMaximo.
     * @param evt <code>MouseEvent</code> Mouse event
     * */
    private void jMaximoMouseClicked(final MouseEvent evt) {
        // Selection handling for the maximum field, the same as for every other formatted field.
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /** Focus gained del jMaximo.
     * @param evt <code>FocusEvent</code> Focus event
     * */
    private void jMaximoFocusGained(final FocusEvent evt) {
        // Selection handling on focus, the same as for every other formatted field.
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /** Mouse clicked del jInc.
     * @param evt <code>MouseEvent</code> Mouse event
     * */
    private void jIncMouseClicked(final MouseEvent evt) {
        // Selection handling for the increment field on mouse click.
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /** Focus gained del jInc.
     * @param evt <code>FocusEvent</code> Focus event
     * */
    private void jIncFocusGained(final FocusEvent evt) {
        // Selection handling for the increment field on focus.
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /** ItemStateChanged del botón tamaño de muestra.
     * @param evt <code>ItemEvent</code> Item event
     * */
    private void opcionTamMuestraItemStateChanged(final ItemEvent evt) {
        // Forwards both selection and deselection of the sample-size option, because buttonGroup1
        // makes a single switch fire an event on each radio button.
        if (null != controlador) {
            controlador.opcionTamMuestraItemStateChanged(evt);
        }
    }

    /** Key typed del jMaximo.
     * @param evt <code>KeyEvent</code> Key event
     * */
    private void jMaximoKeyTyped(final KeyEvent evt) {
        // Shared typed-key filter, used here for the maximum field.
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /** Key typed del jInc.
     * @param evt <code>KeyEvent</code> Key event
     * */
    private void jIncKeyTyped(final KeyEvent evt) {
        // Shared typed-key filter, used here for the increment field.
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /** Focus lost del jMaximo.
     * @param evt <code>FocusEvent</code> Focus event
     * */
    private void jMaximoFocusLost(final FocusEvent evt) {
        // Shared focus-loss handler, used here for the maximum field.
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    /** Focus lost del jInc.
     * @param evt <code>FocusEvent</code> Focus event
     * */
    private void jIncFocusLost(final FocusEvent evt) {
        // Shared focus-loss handler, used here for the increment field.
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    /** ItemStateChanged del boton potencia.
     * @param evt <code>ItemEvent</code> Item event
     * */
    private void opcionPotenciaItemStateChanged(final ItemEvent evt) {
        // The counterpart of opcionTamMuestraItemStateChanged; a switch between the two options
        // fires this handler and that one once each.
        if (null != controlador) {
            controlador.opcionPotenciaItemStateChanged(evt);
        }
    }

    /** Key typed del jMinimo.
     * @param evt <code>KeyEvent</code> Key event
     * */
    private void jMinimoKeyTyped(final KeyEvent evt) {
        // Shared typed-key filter, used here for the minimum field.
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /** Focus lost del jMinimo.
     * @param evt <code>FocusEvent</code> Focus event
     * */
    private void jMinimoFocusLost(final FocusEvent evt) {
        // Shared focus-loss handler, used here for the minimum field.
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    /** Focus gained del jMinimo.
     * @param evt <code>FocusEvent</code> Focus event
     * */
    private void jMinimoFocusGained(final FocusEvent evt) {
        // Selection handling for the minimum field on focus.
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /** Mouse clicked del jMinimo.
     * @param evt <code>MouseEvent</code> Mouse event
     * */
    private void jMinimoMouseClicked(final MouseEvent evt) {
        // Selection handling for the minimum field on mouse click.
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /** KeyPressed del botón tamaño de muestra.
     * @param evt <code>KeyEvent</code> Key event
     * */
    private void opcionTamMuestraKeyPressed(final KeyEvent evt) {
        // Key presses on this radio button go to a controller method of its own, not to the shared
        // button handler.
        if (null != controlador) {
            controlador.opcionTamMuestraKeyPressed(evt);
        }
    }

    /** Property change del jMinimo; no hace nada.
     * @param evt <code>PropertyChangeEvent</code> Property change event.
     * */
    private void jMinimoPropertyChange(final PropertyChangeEvent evt) {
    }

    /** Key pressed del botón potencia.
     * @param evt <code>KeyEvent</code> Key event
     * */
    private void opcionPotenciaKeyPressed(final KeyEvent evt) {
        // Key presses on the power radio button go to a controller method of its own, not to the
        // shared button handler.
        if (null != controlador) {
            controlador.opcionPotenciaKeyPressed(evt);
        }
    }

    /** Property change del jMaximo.
     * @param evt <code>PropertyChangeEvent</code> Property change event.
     * */
    private void jMaximoPropertyChange(final PropertyChangeEvent evt) {
        // Passes the minimum, maximum and increment fields along with the event, so the controller
        // receives all three power values with any change to the maximum.
        if (null != controlador) {
            controlador.jMaximoPropertyChange(evt, jMinimo, jMaximo, jInc);
        }
    }

/** Property change del jInc.
     * @param evt <code>PropertyChangeEvent</code> Property change event.
     * */
    private void jIncPropertyChange(final PropertyChangeEvent evt) {
        // Passes the same three fields, in the same order, as the maximum handler does.
        if (null != controlador) {
            controlador.jIncPropertyChange(evt, jMinimo, jMaximo, jInc);
        }
    }

    // CSOFF: all
    // CHECKSTYLE:OFF
    private void jCheckRiesExpItemStateChanged(final ItemEvent evt) {
        // All three risk check boxes share this controller method, so it receives the event and
        // can tell the boxes apart by its source.
        if (null != controlador) {
            controlador.jCheckDatosItemStateChanged(evt);
        }
    }

    /**
     * The handlers from here to jRazonKeyTyped repeat, for the risk, relative-risk and ratio
     * fields, the forwarding used by the power fields: click and focus gained select, focus lost
     * and typed keys go to shared methods.
     */
    private void jRiesgoExpuestosMouseClicked(final MouseEvent evt) {
        // Same selection call used by every other formatted field.
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Focus gained on the exposed-risk field.
     */
    private void jRiesgoExpuestosFocusGained(final FocusEvent evt) {
        // Same selection call, here with a focus event.
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Focus lost on the exposed-risk field.
     */
    private void jRiesgoExpuestosFocusLost(final FocusEvent evt) {
        // Shared focus-loss handler.
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * Typed keys on the exposed-risk field.
     */
    private void jRiesgoExpuestosKeyTyped(final KeyEvent evt) {
        // Shared typed-key filter.
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * Check box for the unexposed risk.
     */
    private void jCheckRiesNoExpItemStateChanged(final ItemEvent evt) {
        // Same controller method as the other two risk check boxes.
        if (null != controlador) {
            controlador.jCheckDatosItemStateChanged(evt);
        }
    }

    /**
     * Mouse click on the unexposed-risk field.
     */
    private void jRiesgoNoExpMouseClicked(final MouseEvent evt) {
        // Shared selection call.
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Focus gained on the unexposed-risk field.
     */
    private void jRiesgoNoExpFocusGained(final FocusEvent evt) {
        // Shared selection call, here with a focus event.
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Focus lost on the unexposed-risk field.
     */
    private void jRiesgoNoExpFocusLost(final FocusEvent evt) {
        // Shared focus-loss handler.
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * Typed keys on the unexposed-risk field.
     */
    private void jRiesgoNoExpKeyTyped(final KeyEvent evt) {
        // Shared typed-key filter.
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * Check box for the relative risk.
     */
    private void jCheckRiesRelatItemStateChanged(final ItemEvent evt) {
        // Same controller method as the other two risk check boxes.
        if (null != controlador) {
            controlador.jCheckDatosItemStateChanged(evt);
        }
    }

    /**
     * Mouse click on the relative-risk field.
     */
    private void jRRMouseClicked(final MouseEvent evt) {
        // Shared selection call.
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Focus gained on the relative-risk field.
     */
    private void jRRFocusGained(final FocusEvent evt) {
        // Shared selection call, here with a focus event.
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Focus lost on the relative-risk field.
     */
    private void jRRFocusLost(final FocusEvent evt) {
        // Shared focus-loss handler.
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * Typed keys on the relative-risk field.
     */
    private void jRRKeyTyped(final KeyEvent evt) {
        // Shared typed-key filter.
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * The ratio field has no check box, but it takes the same click, focus and typed-key
     * forwarding as the other entries.
     */
    private void jRazonMouseClicked(final MouseEvent evt) {
        // Shared selection call.
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Focus gained on the ratio field.
     */
    private void jRazonFocusGained(final FocusEvent evt) {
        // Shared selection call, here with a focus event.
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Focus lost on the ratio field.
     */
    private void jRazonFocusLost(final FocusEvent evt) {
        // Shared focus-loss handler.
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * Typed keys on the ratio field.
     */
    private void jRazonKeyTyped(final KeyEvent evt) {
        // Shared typed-key filter.
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    // CHECKSTYLE:ON
    // CSON: all

    /** KeyPressed del botón ocultar.
     * @param evt <code>KeyEvent</code> Key event
     * */
    private void botonOcultarKeyPressed(final KeyEvent evt) {
        // Same shared key handler used by the calculate, clear and close buttons.
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    /** Key released del jMinimo.
     * @param evt <code>KeyEvent</code> Key event.
     * */
    private void jMinimoKeyReleased(final KeyEvent evt) {
        // Key release on each power field goes to its own controller method: jMinimoKeyReleased,
        // jMaxKeyReleased or jIncKeyReleased.
        if (null != controlador) {
            controlador.jMinimoKeyReleased(evt);
        }
    }

    /** Key released del jMaximo.
     * @param evt <code>KeyEvent</code> Key event.
     * */
    private void jMaximoKeyReleased(final KeyEvent evt) {
        // The controller method for the maximum is named jMaxKeyReleased, unlike its siblings for
        // the minimum and the increment.
        if (null != controlador) {
            controlador.jMaxKeyReleased(evt);
        }
    }

    /** Key released del jInc.
     * @param evt <code>KeyEvent</code> Key event.
     * */
    private void jIncKeyReleased(final KeyEvent evt) {
        // Key release on the increment field.
        if (null != controlador) {
            controlador.jIncKeyReleased(evt);
        }
    }

    /**
     * These three overrides implement accessors declared by ComunTamanosMuestraForm, giving that
     * base type the form's own power fields.
     */
    @Override
    public JFormattedTextField getJMaximo() {
        // The maximum field, named "MAXIMO" in initComponents.
        return jMaximo;
    }

    @Override
    public JFormattedTextField getJMinimo() {
        // The minimum field, named "MINIMO" in initComponents.
        return jMinimo;
    }

    @Override
    public JFormattedTextField getJInc() {
        // The increment field, named "INCREMENTO" in initComponents.
        return jInc;
    }
}
