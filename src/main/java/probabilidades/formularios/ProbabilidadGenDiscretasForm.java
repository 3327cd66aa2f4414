/*
 * Builds the Swing window for simulating samples from discrete distributions and leaves all
 * behaviour to ProbabilidadGenDiscretasController. Construction runs in a fixed order. The
 * inherited titulo is set first. initComponents then creates, configures and lays out every
 * component. Only after that is the controller created with this form and the parent frame,
 * followed by its setPluginTransversalPolicy call and the centring of the window. Every listener
 * added in initComponents calls a private handler here, and each handler forwards its event to a
 * single controller method. The five overridden getters expose the menu item and the four command
 * buttons to PluginForm.
 */
package probabilidades.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.CardLayout;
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
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

import probabilidades.interfaz.ProbabilidadPlugin;
import probabilidades.internacionalizacion.ProbabilidadesBundle;

/**
 * Generación de muestras de distribuciones discretas: siete distribuciones y la multinomial, cada
 * una con su tarjeta de parámetros en jPanelContenedor ("card2" a "card9", en el orden de los
 * botones). La multinomial toma las probabilidades de sus k resultados de la tabla entradaJTable,
 * con tantas filas como indica jSpinnerResultados. La muestra se presenta en pantalla y/o se
 * guarda en una hoja de cálculo.
 */
@SuppressWarnings("serial")
public class ProbabilidadGenDiscretasForm extends PluginForm {

    /**
     * Textos del formulario; las claves son los propios textos en español.
     */
    private static final ResourceBundle bundle = ProbabilidadesBundle.getBundle();

    /**
     * Los componentes sin modificador los usa el controlador, que está en este paquete.
     */
    JButton botonCalcular;
    /**
     * The command buttons are package-private and are also returned by the getters below. Their
     * action and key listeners are attached in initComponents.
     */
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    /**
     * Holds the eight distribution radio buttons, so at most one of them can be selected.
     * initComponents selects none of them.
     */
    private ButtonGroup buttonGroup1;
    /**
     * Holds the multinomial probabilities. Column 0 holds the outcome number as a String, and
     * column 1 holds the editable Double probability. The model starts with three rows, which
     * matches the spinner's initial value of 3.
     */
    JTable entradaJTable;
    /**
     * The two output options share no ButtonGroup, so both can be on at once. jCheckPantalla2
     * starts selected and jCheckFichero starts cleared, so at start only the screen option is on.
     */
    JCheckBox jCheckFichero;
    JCheckBox jCheckPantalla2;
    /**
     * Holds the sample size. Unlike the parameter fields, it is built without a Formateador
     * format, so its formatter comes from the Integer value 1 that initComponents gives it.
     */
    JFormattedTextField jFormattedTextFieldTamano;
    /**
     * Parameter fields, one per input on each card. Count inputs use Formateador.formatoEnteros4
     * and start at the Long 0L. The uniform bounds use formatoEnteros. Probability inputs use
     * formatoDecimales1_2 and start at the Double 0.0.
     */
    JFormattedTextField jFTBiExito;
    JFormattedTextField jFTBiNegExitos;
    JFormattedTextField jFTBiNegProExito;
    JFormattedTextField jFTBiPruebas;
    JFormattedTextField jFTGeoExito;
    JFormattedTextField jFTHiperExitos;
    JFormattedTextField jFTHiperPruebas;
    JFormattedTextField jFTHiperTam;
    JFormattedTextField jFTMultiPruebas;
    JFormattedTextField jFTPascalNumExitos;
    JFormattedTextField jFTPascalProbExito;
    /**
     * The rate λ uses formatoPorcentaje2 rather than the decimal format shared by the four
     * probability fields, and starts at the Double 0.0.
     */
    JFormattedTextField jFTPoisson;
    JFormattedTextField jFTUniMax;
    JFormattedTextField jFTUniMin;
    /**
     * The labels are private, so the controller cannot reach them. Their texts are set once in
     * initComponents.
     */
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    /**
     * Uses a CardLayout that shows one parameter card at a time. Until CardLayout.show picks
     * another card, it displays the first card added, card2, which is the uniform one. Any code
     * that shows a card must use the exact names card2 to card9.
     */
    JPanel jPanelContenedor;
    /**
     * The parameter cards follow the order of the radio buttons. Datos1 is uniform, Datos2
     * binomial, Datos3 multinomial, Datos4 hypergeometric, Datos5 geometric, Datos6 negative
     * binomial, Datos7 Poisson and Datos8 Pascal. Each DatosN is added under the name "card" plus
     * N+1, so Datos5 becomes card6.
     */
    JPanel jPanelDatos1;
    JPanel jPanelDatos2;
    JPanel jPanelDatos3;
    JPanel jPanelDatos4;
    JPanel jPanelDatos5;
    JPanel jPanelDatos6;
    JPanel jPanelDatos7;
    JPanel jPanelDatos8;
    /**
     * jPanelPresentacion frames the sample-size label and field together with the output options.
     * jPanelPresentacion3 groups only the two check boxes.
     */
    private JPanel jPanelPresentacion3;
    private JPanel jPanelPresentacion;
    /**
     * All eight radio buttons send their item events to the same controller method and their key
     * presses to another shared method. The controller therefore receives the pressed button only
     * through the event.
     */
    JRadioButton jRBBiNegativa;
    JRadioButton jRBBinomial;
    JRadioButton jRBGeometrica;
    JRadioButton jRBHiperGeometrica;
    JRadioButton jRBMultinomial;
    /**
     * A titled panel that stacks the eight radio buttons in the same order as the cards.
     */
    private JPanel jRBPanel2;
    JRadioButton jRBPascal;
    JRadioButton jRBPoisson;
    JRadioButton jRBUniforme;
    /**
     * Gives the probability table its header and its scrolling. Inside jPanelDatos3 it is 120
     * pixels wide and prefers a height of 100 pixels.
     */
    JScrollPane jScrollPane1;
    /**
     * Holds the number of multinomial outcomes: 3 to 30 in steps of 1, starting at 3. The arrow
     * buttons stop at both bounds, because the model returns no next value past 30 and no previous
     * value below 3.
     */
    JSpinner jSpinnerResultados;
    /**
     * Its text and name both come from titulo. getPluginMenu returns it, and its action is
     * forwarded to controlador.menuVistaActionPerformed.
     */
    JMenuItem menuVista;

    /**
     * Controlador del formulario
     */
    private ProbabilidadGenDiscretasController controlador;

    /**
     * titulo debe fijarse antes de initComponents, que lo usa en el menú y en la ventana; el
     * controlador se crea cuando ya existen todos los componentes, incluida la tabla de
     * probabilidades de la multinomial con sus tres filas iniciales.
     */
    public ProbabilidadGenDiscretasForm(Frame parent, boolean modal) {
        // parent is used three times in this constructor: as the owner passed to PluginForm, as
        // the controller's second argument, and as the frame the window is centred on.
        super(parent, modal);
        // setText copies the string when it is called, so changing titulo after initComponents
        // would not update the menu item or the title bar.
        titulo = ProbabilidadPlugin.tituloGenDiscretas;
        // Ends with pack() and sets setResizable(false) internally, so the window size is settled
        // before the controller exists.
        initComponents();
        // From this assignment on, the handler methods stop dropping events and forward them.
        controlador = new ProbabilidadGenDiscretasController(this, parent);
        // This is a controller method, so it can only run after the assignment above.
        controlador.setPluginTransversalPolicy();
        // Runs last so that the window already has its packed size when ColocarVentana.centrada
        // places it over parent.
        new ColocarVentana().centrada(this, parent);
    }

    /**
     * Returns the same JMenuItem on every call; it is built once in initComponents.
     */
    @Override
    public JMenuItem getPluginMenu() {
        return menuVista;
    }

    /**
     * Like the other button getters, this returns the field created in initComponents, which is
     * non-null once the constructor has returned.
     */
    @Override
    public JButton getBotonCalcular() {
        return botonCalcular;
    }

    /**
     * Cerrar's action goes through the controller. Closing from the title bar is handled
     * separately by DISPOSE_ON_CLOSE.
     */
    @Override
    public JButton getBotonCerrar() {
        return botonCerrar;
    }

    /**
     * Ocultar's action is forwarded to controlador.botonReducirActionPerformed, whose name differs
     * from the button's.
     */
    @Override
    public JButton getBotonOcultar() {
        return botonOcultar;
    }

    /**
     * Limpiar's action is forwarded to controlador.botonLimpiarActionPerformed, and its key
     * presses go to the shared botonKeyPressed.
     */
    @Override
    public JButton getBotonLimpiar() {
        return botonLimpiar;
    }

    /**
     * Crea los componentes, les asigna textos, formatos y manejadores y los coloca; pack() al final
     * fija el tamaño de la ventana.
     */
    private void initComponents() {
        // Every component is created before any is configured. Later steps, such as the layouts,
        // can therefore refer to components from any part of the form.
        this.menuVista = new JMenuItem();
        this.buttonGroup1 = new ButtonGroup();
        this.jRBUniforme = new JRadioButton();
        this.jRBBinomial = new JRadioButton();
        this.jRBMultinomial = new JRadioButton();
        this.jRBHiperGeometrica = new JRadioButton();
        this.jRBGeometrica = new JRadioButton();
        this.jRBBiNegativa = new JRadioButton();
        this.jRBPoisson = new JRadioButton();
        this.jRBPascal = new JRadioButton();
        this.jRBPanel2 = new JPanel();
        this.botonOcultar = new JButton();
        this.botonCerrar = new JButton();
        this.botonLimpiar = new JButton();
        this.botonCalcular = new JButton();
        this.jPanelContenedor = new JPanel();
        this.jLabel1 = new JLabel();
        // The uniform bounds use formatoEnteros, while every other count field uses
        // formatoEnteros4. Both formats come from Formateador.
        this.jFTUniMin = new JFormattedTextField(Formateador.formatoEnteros);
        this.jLabel2 = new JLabel();
        this.jFTUniMax = new JFormattedTextField(Formateador.formatoEnteros);
        this.jPanelDatos1 = new JPanel();
        this.jLabel3 = new JLabel();
        this.jFTBiPruebas = new JFormattedTextField(Formateador.formatoEnteros4);
        this.jLabel4 = new JLabel();
        this.jFTBiExito = new JFormattedTextField(Formateador.formatoDecimales1_2);
        this.jPanelDatos2 = new JPanel();
        this.jPanelDatos3 = new JPanel();
        this.jLabel5 = new JLabel();
        this.jFTMultiPruebas = new JFormattedTextField(Formateador.formatoEnteros4);
        this.jLabel6 = new JLabel();
        // The arguments to SpinnerNumberModel are value 3, minimum 3, maximum 30 and step 1. The
        // initial value must stay equal to the three rows given to entradaJTable's model, or the
        // spinner and the table disagree from the start.
        this.jSpinnerResultados = new JSpinner(new SpinnerNumberModel(3, 3, 30, 1));
        this.jScrollPane1 = new JScrollPane();
        this.entradaJTable = new JTable();
        this.jLabel7 = new JLabel();
        this.jFTHiperTam = new JFormattedTextField(Formateador.formatoEnteros4);
        this.jLabel8 = new JLabel();
        this.jFTHiperExitos = new JFormattedTextField(Formateador.formatoEnteros4);
        this.jLabel9 = new JLabel();
        this.jFTHiperPruebas = new JFormattedTextField(Formateador.formatoEnteros4);
        this.jPanelDatos4 = new JPanel();
        this.jLabel10 = new JLabel();
        this.jFTGeoExito = new JFormattedTextField(Formateador.formatoDecimales1_2);
        this.jPanelDatos5 = new JPanel();
        this.jLabel11 = new JLabel();
        this.jFTBiNegExitos = new JFormattedTextField(Formateador.formatoEnteros4);
        this.jLabel12 = new JLabel();
        this.jFTBiNegProExito = new JFormattedTextField(Formateador.formatoDecimales1_2);
        this.jPanelDatos6 = new JPanel();
        this.jLabel13 = new JLabel();
        this.jFTPoisson = new JFormattedTextField(Formateador.formatoPorcentaje2);
        this.jPanelDatos7 = new JPanel();
        this.jLabel14 = new JLabel();
        this.jFTPascalNumExitos = new JFormattedTextField(Formateador.formatoEnteros4);
        this.jLabel15 = new JLabel();
        this.jFTPascalProbExito = new JFormattedTextField(Formateador.formatoDecimales1_2);
        this.jPanelDatos8 = new JPanel();
        this.jPanelPresentacion = new JPanel();
        this.jLabel16 = new JLabel();
        // No format argument is given here; a formatter is installed later, when setValue(1) runs.
        this.jFormattedTextFieldTamano = new JFormattedTextField();
        this.jPanelPresentacion3 = new JPanel();
        this.jCheckPantalla2 = new JCheckBox();
        this.jCheckFichero = new JCheckBox();
        // Both text and name come from titulo. The name lets code that looks components up by name
        // find this item.
        this.menuVista.setText(titulo);
        this.menuVista.setName(titulo);
        this.menuVista.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ProbabilidadGenDiscretasForm.this.menuVistaActionPerformed(evt);
            }
        });
        // DISPOSE_ON_CLOSE disposes the window when it is closed from the title bar. The Cerrar
        // and Ocultar buttons go through the controller instead.
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        this.setTitle(titulo);
        // getResource returns null when the icon is not on the classpath, and the ImageIcon(URL)
        // constructor fails on null. The image must therefore be packaged with the classes.
        this.setIconImage(new ImageIcon(this.getClass().getResource("/probabilidades/recursos/iconos/icono14x142.jpg")).getImage());
        // The window cannot be resized: the layouts below are built for the packed size, and the
        // card container has a fixed height of 153 pixels.
        this.setResizable(false);
        // Adding buttons to the group does not select any of them, so the group has no selection
        // until one is chosen.
        this.buttonGroup1.add(this.jRBUniforme);
        this.jRBUniforme.setFont(new Font("Arial", Font.PLAIN, 12));
        // MessageFormat.format still parses the text even with an empty argument array. A single
        // quote in a translation is therefore dropped, and braces are read as argument markers.
        // Each key must match a bundle entry character for character, accents included.
        this.jRBUniforme.setText(MessageFormat.format(bundle.getString("Uniforme discreta (a, b)"), new Object[0]));
        // Item events fire on both selection and deselection. Switching from one distribution to
        // another sends a DESELECTED event for the old button and a SELECTED event for the new
        // one, and both reach controlador.jRBPanel2ItemStateChanged.
        this.jRBUniforme.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                ProbabilidadGenDiscretasForm.this.jRBUniformeItemStateChanged(evt);
            }
        });
        // Key presses from the radio buttons, parameter fields, spinner and check boxes all go to
        // controlador.rbsKeyPressed. Only the four command buttons use botonKeyPressed.
        this.jRBUniforme.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jRBUniformeKeyPressed(evt);
            }
        });
        this.buttonGroup1.add(this.jRBBinomial);
        this.jRBBinomial.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jRBBinomial.setText(MessageFormat.format(bundle.getString("Binomial (n, p)"), new Object[0]));
        this.jRBBinomial.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                ProbabilidadGenDiscretasForm.this.jRBBinomialItemStateChanged(evt);
            }
        });
        this.jRBBinomial.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jRBBinomialKeyPressed(evt);
            }
        });
        // The key contains sub tags. Swing renders HTML only when a text starts with html, so the
        // bundle's value decides whether the subscripts appear.
        this.buttonGroup1.add(this.jRBMultinomial);
        this.jRBMultinomial.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jRBMultinomial.setText(MessageFormat.format(bundle.getString("Multinomial (n, p<sub>1</sub>, ..., p<sub>m</sub>)"), new Object[0]));
        this.jRBMultinomial.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                ProbabilidadGenDiscretasForm.this.jRBMultinomialItemStateChanged(evt);
            }
        });
        this.jRBMultinomial.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jRBMultinomialKeyPressed(evt);
            }
        });
        this.buttonGroup1.add(this.jRBHiperGeometrica);
        this.jRBHiperGeometrica.setFont(new Font("Arial", Font.PLAIN, 12));
        // The accented letters are written as Unicode escapes. The key is the decoded text, so
        // bundle files must contain the same characters.
        this.jRBHiperGeometrica.setText(MessageFormat.format(bundle.getString("Hipergeom\u00e9trica (N,R,n)"), new Object[0]));
        this.jRBHiperGeometrica.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                ProbabilidadGenDiscretasForm.this.jRBHiperGeometricaItemStateChanged(evt);
            }
        });
        this.jRBHiperGeometrica.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jRBHiperGeometricaKeyPressed(evt);
            }
        });
        this.buttonGroup1.add(this.jRBGeometrica);
        this.jRBGeometrica.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jRBGeometrica.setText(MessageFormat.format(bundle.getString("Geom\u00e9trica (p)"), new Object[0]));
        this.jRBGeometrica.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                ProbabilidadGenDiscretasForm.this.jRBGeometricaItemStateChanged(evt);
            }
        });
        this.jRBGeometrica.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jRBGeometricaKeyPressed(evt);
            }
        });
        this.buttonGroup1.add(this.jRBBiNegativa);
        this.jRBBiNegativa.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jRBBiNegativa.setText(MessageFormat.format(bundle.getString("Binomial negativa (r, p)"), new Object[0]));
        this.jRBBiNegativa.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                ProbabilidadGenDiscretasForm.this.jRBBiNegativaItemStateChanged(evt);
            }
        });
        this.jRBBiNegativa.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jRBBiNegativaKeyPressed(evt);
            }
        });
        this.buttonGroup1.add(this.jRBPoisson);
        this.jRBPoisson.setFont(new Font("Arial", Font.PLAIN, 12));
        // The escape is the Greek letter lambda, which also appears in the label of the Poisson
        // card.
        this.jRBPoisson.setText(MessageFormat.format(bundle.getString("Poisson (\u03bb)"), new Object[0]));
        this.jRBPoisson.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                ProbabilidadGenDiscretasForm.this.jRBPoissonItemStateChanged(evt);
            }
        });
        this.jRBPoisson.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jRBPoissonKeyPressed(evt);
            }
        });
        this.buttonGroup1.add(this.jRBPascal);
        this.jRBPascal.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jRBPascal.setText(MessageFormat.format(bundle.getString("Pascal (r, p)"), new Object[0]));
        this.jRBPascal.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                ProbabilidadGenDiscretasForm.this.jRBPascalItemStateChanged(evt);
            }
        });
        this.jRBPascal.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jRBPascalKeyPressed(evt);
            }
        });
        // A titled border built on a null border uses the look and feel's default border under the
        // title. The same pattern is repeated for every card and for the presentation panels.
        this.jRBPanel2.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Distribuciones"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
        GroupLayout jRBPanel2Layout = new GroupLayout(this.jRBPanel2);
        this.jRBPanel2.setLayout(jRBPanel2Layout);
        // All radio buttons share one leading-aligned column. The trailing container gap can
        // stretch, so any extra width falls to the right of the buttons.
        jRBPanel2Layout.setHorizontalGroup(jRBPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jRBPanel2Layout.createSequentialGroup().addContainerGap().addGroup(jRBPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jRBUniforme).addComponent(this.jRBBinomial).addComponent(this.jRBMultinomial).addComponent(this.jRBHiperGeometrica).addComponent(this.jRBGeometrica).addComponent(this.jRBBiNegativa).addComponent(this.jRBPoisson).addComponent(this.jRBPascal)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // The buttons are stacked in the order of the cards, separated by UNRELATED gaps. The
        // final gap can grow, so any extra height falls below the Pascal button.
        jRBPanel2Layout.setVerticalGroup(jRBPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jRBPanel2Layout.createSequentialGroup().addContainerGap().addComponent(this.jRBUniforme).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBBinomial).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBMultinomial).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBHiperGeometrica).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBGeometrica).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBBiNegativa).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBPoisson).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBPascal).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        this.botonOcultar.setText(MessageFormat.format(bundle.getString("Ocultar"), new Object[0]));
        // Ocultar's action handler is the private botonOcultarActionPerformed, which calls the
        // controller's botonReducirActionPerformed.
        this.botonOcultar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ProbabilidadGenDiscretasForm.this.botonOcultarActionPerformed(evt);
            }
        });
        this.botonOcultar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.botonOcultarKeyPressed(evt);
            }
        });
        this.botonCerrar.setText(MessageFormat.format(bundle.getString("Cerrar"), new Object[0]));
        this.botonCerrar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ProbabilidadGenDiscretasForm.this.botonCerrarActionPerformed(evt);
            }
        });
        this.botonCerrar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.botonCerrarKeyPressed(evt);
            }
        });
        this.botonLimpiar.setText(MessageFormat.format(bundle.getString("Limpiar"), new Object[0]));
        this.botonLimpiar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ProbabilidadGenDiscretasForm.this.botonLimpiarActionPerformed(evt);
            }
        });
        this.botonLimpiar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.botonLimpiarKeyPressed(evt);
            }
        });
        // The Calcular label is also used as the title of the presentation panel.
        this.botonCalcular.setText(MessageFormat.format(bundle.getString("Calcular"), new Object[0]));
        this.botonCalcular.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ProbabilidadGenDiscretasForm.this.botonCalcularActionPerformed(evt);
            }
        });
        this.botonCalcular.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.botonCalcularKeyPressed(evt);
            }
        });
        // This minimum of 346 by 153 pixels, together with the fixed 153-pixel height in the
        // window layout, gives every card the same space whichever distribution is shown.
        this.jPanelContenedor.setMinimumSize(new Dimension(346, 153));
        // CardLayout stacks all the cards in one place. The cards are added below as card2 through
        // card9.
        this.jPanelContenedor.setLayout(new CardLayout());
        this.jLabel1.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel1.setText(MessageFormat.format(bundle.getString("a : M\u00EDnimo"), new Object[0]));
        this.jFTUniMin.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTUniMin.setFont(new Font("Arial", Font.PLAIN, 12));
        // The initial value is a Long, matching an integer field; the probability fields start at
        // the Double 0.0.
        this.jFTUniMin.setValue(0L);
        // Focus gained goes to seleccFormattedTextField and focus lost to
        // jFormattedTextFieldFocusLost. The same pair is wired for every parameter field and for
        // the sample size, so the controller receives the field only through the event.
        this.jFTUniMin.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTUniMinFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTUniMinFocusLost(evt);
            }
        });
        // keyPressed reports key codes, including non-character keys such as Enter or the arrows.
        // keyTyped reports only typed characters. The two events go to different controller
        // methods.
        this.jFTUniMin.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTUniMinKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTUniMinKeyTyped(evt);
            }
        });
        this.jLabel2.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel2.setText(MessageFormat.format(bundle.getString("b : M\u00E1ximo"), new Object[0]));
        this.jFTUniMax.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTUniMax.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jFTUniMax.setValue(0L);
        this.jFTUniMax.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTUniMaxFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTUniMaxFocusLost(evt);
            }
        });
        this.jFTUniMax.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTUniMaxKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTUniMaxKeyTyped(evt);
            }
        });
        // Every card carries the same border title, so the title does not name the distribution;
        // the selected radio button does.
        this.jPanelDatos1.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Par\u00E1metros de entrada"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
        GroupLayout jPanelDatos1Layout = new GroupLayout(this.jPanelDatos1);
        this.jPanelDatos1.setLayout(jPanelDatos1Layout);
        // Labels form a leading column and fields a trailing one, separated by a gap of at least
        // 20 pixels that can grow. Each field keeps its default minimum width, prefers 120 pixels
        // and never grows beyond that preferred width.
        jPanelDatos1Layout.setHorizontalGroup(jPanelDatos1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos1Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel1).addComponent(this.jLabel2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 20, Short.MAX_VALUE).addGroup(jPanelDatos1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.jFTUniMin, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE).addComponent(this.jFTUniMax, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        // A fixed 20-pixel gap sits at the top, then one baseline-aligned row per label and field,
        // so each label's text lines up with the text in its field. The growing gap at the bottom
        // absorbs the card's spare height.
        jPanelDatos1Layout.setVerticalGroup(jPanelDatos1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos1Layout.createSequentialGroup().addGap(20, 20, 20).addGroup(jPanelDatos1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel1).addComponent(this.jFTUniMin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel2).addComponent(this.jFTUniMax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // The uniform card is the first one added, so it is the card visible before any
        // distribution is chosen.
        this.jPanelContenedor.add(this.jPanelDatos1, "card2");
        this.jLabel3.setFont(new Font("Arial", Font.PLAIN, 12));
        // The binomial card repeats the uniform card's layout, holding the n field and the p
        // field.
        this.jLabel3.setText(MessageFormat.format(bundle.getString("n: N\u00famero de pruebas"), new Object[0]));
        this.jFTBiPruebas.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTBiPruebas.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jFTBiPruebas.setValue(0L);
        this.jFTBiPruebas.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTBiPruebasFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTBiPruebasFocusLost(evt);
            }
        });
        this.jFTBiPruebas.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTBiPruebasKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTBiPruebasKeyTyped(evt);
            }
        });
        this.jLabel4.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel4.setText(MessageFormat.format(bundle.getString("p: Probabilidad de \u00e9xito"), new Object[0]));
        this.jFTBiExito.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTBiExito.setFont(new Font("Arial", Font.PLAIN, 12));
        // The initial value is the Double 0.0. formatoDecimales1_2 is the format shared by all
        // four probability fields.
        this.jFTBiExito.setValue(0.0);
        this.jFTBiExito.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTBiExitoFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTBiExitoFocusLost(evt);
            }
        });
        this.jFTBiExito.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTBiExitoKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTBiExitoKeyTyped(evt);
            }
        });
        this.jPanelDatos2.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Par\u00E1metros de entrada"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
        GroupLayout jPanelDatos2Layout = new GroupLayout(this.jPanelDatos2);
        this.jPanelDatos2.setLayout(jPanelDatos2Layout);
        jPanelDatos2Layout.setHorizontalGroup(jPanelDatos2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos2Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel3).addComponent(this.jLabel4)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 20, Short.MAX_VALUE).addGroup(jPanelDatos2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.jFTBiPruebas, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE).addComponent(this.jFTBiExito, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        jPanelDatos2Layout.setVerticalGroup(jPanelDatos2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos2Layout.createSequentialGroup().addGap(20, 20, 20).addGroup(jPanelDatos2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel3).addComponent(this.jFTBiPruebas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel4).addComponent(this.jFTBiExito, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // The binomial card is registered second, as card3.
        this.jPanelContenedor.add(this.jPanelDatos2, "card3");
        // Unlike the other cards, this card gets its border before its components are configured.
        // The order has no effect on the result.
        this.jPanelDatos3.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Par\u00E1metros de entrada"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
        this.jLabel5.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel5.setText(MessageFormat.format(bundle.getString("n: N\u00famero de pruebas"), new Object[0]));
        this.jFTMultiPruebas.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTMultiPruebas.setFont(new Font("Arial", Font.PLAIN, 12));
        // The number of multinomial trials starts at the Long 0L, like the other count fields.
        this.jFTMultiPruebas.setValue(0L);
        this.jFTMultiPruebas.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTMultiPruebasFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTMultiPruebasFocusLost(evt);
            }
        });
        this.jFTMultiPruebas.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTMultiPruebasKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTMultiPruebasKeyTyped(evt);
            }
        });
        this.jLabel6.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel6.setText(MessageFormat.format(bundle.getString("m: N\u00famero de resultados posibles"), new Object[0]));
        this.jSpinnerResultados.setFont(new Font("Arial", Font.PLAIN, 12));
        // These focus listeners are registered on the JSpinner itself, not on its editor's text
        // field. They go to dedicated controller methods rather than the ones shared by the
        // formatted fields.
        this.jSpinnerResultados.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadGenDiscretasForm.this.jSpinnerResultadosFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadGenDiscretasForm.this.jSpinnerResultadosFocusLost(evt);
            }
        });
        this.jSpinnerResultados.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jSpinnerResultadosKeyPressed(evt);
            }
        });
        // The ChangeEvent carries only its source, so the new number of outcomes has to be read
        // from the spinner or its model.
        this.jSpinnerResultados.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                ProbabilidadGenDiscretasForm.this.jSpinnerResultadosStateChanged(evt);
            }
        });
        // The model starts with three rows labelled "1" to "3", each with probability 0.0. Column
        // 0 has an empty header and column 1 is headed "Pi". The anonymous subclass is needed
        // because a plain DefaultTableModel reports Object for every column and makes every cell
        // editable.
        this.entradaJTable.setModel(new DefaultTableModel(new Object[][]{{"1", 0.0}, {"2", 0.0}, {"3", 0.0}}, new String[]{"", "Pi"}) {
            @Override
            public Class<?> getColumnClass(int columna) {
                // Declaring Double lets JTable use its number renderer and editor for column 1, so
                // text that does not parse as a number is not accepted when editing stops. Column
                // 0 stays a plain String.
                return columna == 0 ? String.class : Double.class;
            }
        
            @Override
            public boolean isCellEditable(int fila, int columna) {
                // Only the probability column is editable; the user cannot change the outcome
                // numbers in column 0.
                return columna == 1;
            }
        });
        // Column dragging is disabled, so view column 1 stays model column 1 and the probabilities
        // stay in the second column.
        this.entradaJTable.getTableHeader().setReorderingAllowed(false);
        this.jScrollPane1.setViewportView(this.entradaJTable);
        GroupLayout jPanelDatos3Layout = new GroupLayout(this.jPanelDatos3);
        this.jPanelDatos3.setLayout(jPanelDatos3Layout);
        // The left column holds the n label, an 80-pixel n field, the m label and a 60-pixel
        // spinner. Then comes a gap that prefers 10 pixels and can grow, followed by the table,
        // which is fixed at 120 pixels wide.
        jPanelDatos3Layout.setHorizontalGroup(jPanelDatos3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos3Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel5).addComponent(this.jFTMultiPruebas, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addComponent(this.jLabel6).addComponent(this.jSpinnerResultados, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 10, Short.MAX_VALUE).addComponent(this.jScrollPane1, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE).addContainerGap()));
        // The table's scroll pane prefers a height of 100 pixels and may grow beside the stacked
        // inputs. Because the card container is fixed at 153 pixels, rows beyond the visible area
        // are reached by scrolling.
        jPanelDatos3Layout.setVerticalGroup(jPanelDatos3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos3Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos3Layout.createSequentialGroup().addComponent(this.jLabel5).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.jFTMultiPruebas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jLabel6).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.jSpinnerResultados, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addComponent(this.jScrollPane1, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)).addContainerGap()));
        // The multinomial card, card4, is the only card that contains a table and a spinner.
        this.jPanelContenedor.add(this.jPanelDatos3, "card4");
        this.jLabel7.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel7.setText(MessageFormat.format(bundle.getString("N: Tama\u00f1o de la poblaci\u00f3n"), new Object[0]));
        this.jFTHiperTam.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTHiperTam.setFont(new Font("Arial", Font.PLAIN, 12));
        // The hypergeometric inputs N, R and n all start at 0L and use formatoEnteros4.
        this.jFTHiperTam.setValue(0L);
        this.jFTHiperTam.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTHiperTamFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTHiperTamFocusLost(evt);
            }
        });
        this.jFTHiperTam.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTHiperTamKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTHiperTamKeyTyped(evt);
            }
        });
        this.jLabel8.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel8.setText(MessageFormat.format(bundle.getString("R: N\u00famero \u00e9xitos en la poblaci\u00f3n"), new Object[0]));
        this.jFTHiperExitos.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTHiperExitos.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jFTHiperExitos.setValue(0L);
        this.jFTHiperExitos.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTHiperExitosFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTHiperExitosFocusLost(evt);
            }
        });
        this.jFTHiperExitos.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTHiperExitosKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTHiperExitosKeyTyped(evt);
            }
        });
        this.jLabel9.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel9.setText(MessageFormat.format(bundle.getString("n: N\u00famero de pruebas"), new Object[0]));
        this.jFTHiperPruebas.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTHiperPruebas.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jFTHiperPruebas.setValue(0L);
        this.jFTHiperPruebas.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTHiperPruebasFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTHiperPruebasFocusLost(evt);
            }
        });
        this.jFTHiperPruebas.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTHiperPruebasKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTHiperPruebasKeyTyped(evt);
            }
        });
        this.jPanelDatos4.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Par\u00E1metros de entrada"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
        GroupLayout jPanelDatos4Layout = new GroupLayout(this.jPanelDatos4);
        this.jPanelDatos4.setLayout(jPanelDatos4Layout);
        // There are three label and field rows (N, R and n); otherwise the card follows the same
        // two-column pattern as the others.
        jPanelDatos4Layout.setHorizontalGroup(jPanelDatos4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos4Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel7).addComponent(this.jLabel8).addComponent(this.jLabel9)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 20, Short.MAX_VALUE).addGroup(jPanelDatos4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.jFTHiperTam, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE).addComponent(this.jFTHiperExitos, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE).addComponent(this.jFTHiperPruebas, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        jPanelDatos4Layout.setVerticalGroup(jPanelDatos4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos4Layout.createSequentialGroup().addGap(20, 20, 20).addGroup(jPanelDatos4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel7).addComponent(this.jFTHiperTam, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel8).addComponent(this.jFTHiperExitos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel9).addComponent(this.jFTHiperPruebas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // The hypergeometric card is registered as card5.
        this.jPanelContenedor.add(this.jPanelDatos4, "card5");
        this.jLabel10.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel10.setText(MessageFormat.format(bundle.getString("p: Probabilidad de \u00e9xito"), new Object[0]));
        this.jFTGeoExito.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTGeoExito.setFont(new Font("Arial", Font.PLAIN, 12));
        // The geometric p field starts at 0.0, like the other probability fields.
        this.jFTGeoExito.setValue(0.0);
        this.jFTGeoExito.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTGeoExitoFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTGeoExitoFocusLost(evt);
            }
        });
        this.jFTGeoExito.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTGeoExitoKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTGeoExitoKeyTyped(evt);
            }
        });
        this.jPanelDatos5.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Par\u00E1metros de entrada"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
        GroupLayout jPanelDatos5Layout = new GroupLayout(this.jPanelDatos5);
        this.jPanelDatos5.setLayout(jPanelDatos5Layout);
        // The card has a single label and field. The one-member parallel groups keep the card's
        // layout code in the same shape as the others.
        jPanelDatos5Layout.setHorizontalGroup(jPanelDatos5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos5Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel10)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 20, Short.MAX_VALUE).addGroup(jPanelDatos5Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.jFTGeoExito, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        jPanelDatos5Layout.setVerticalGroup(jPanelDatos5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos5Layout.createSequentialGroup().addGap(20, 20, 20).addGroup(jPanelDatos5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel10).addComponent(this.jFTGeoExito, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // The geometric card is registered as card6.
        this.jPanelContenedor.add(this.jPanelDatos5, "card6");
        this.jLabel11.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel11.setText(MessageFormat.format(bundle.getString("r: N\u00famero de \u00e9xitos"), new Object[0]));
        this.jFTBiNegExitos.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTBiNegExitos.setFont(new Font("Arial", Font.PLAIN, 12));
        // The negative binomial success count r starts at 0L.
        this.jFTBiNegExitos.setValue(0L);
        this.jFTBiNegExitos.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTBiNegExitosFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTBiNegExitosFocusLost(evt);
            }
        });
        this.jFTBiNegExitos.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTBiNegExitosKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTBiNegExitosKeyTyped(evt);
            }
        });
        this.jLabel12.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel12.setText(MessageFormat.format(bundle.getString("p: Probabilidad de \u00e9xito"), new Object[0]));
        this.jFTBiNegProExito.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTBiNegProExito.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jFTBiNegProExito.setValue(0.0);
        this.jFTBiNegProExito.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTBiNegProExitoFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTBiNegProExitoFocusLost(evt);
            }
        });
        this.jFTBiNegProExito.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTBiNegProExitoKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTBiNegProExitoKeyTyped(evt);
            }
        });
        this.jPanelDatos6.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Par\u00E1metros de entrada"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
        GroupLayout jPanelDatos6Layout = new GroupLayout(this.jPanelDatos6);
        this.jPanelDatos6.setLayout(jPanelDatos6Layout);
        jPanelDatos6Layout.setHorizontalGroup(jPanelDatos6Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos6Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos6Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel11).addComponent(this.jLabel12)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 20, Short.MAX_VALUE).addGroup(jPanelDatos6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.jFTBiNegExitos, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE).addComponent(this.jFTBiNegProExito, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        jPanelDatos6Layout.setVerticalGroup(jPanelDatos6Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos6Layout.createSequentialGroup().addGap(20, 20, 20).addGroup(jPanelDatos6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel11).addComponent(this.jFTBiNegExitos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel12).addComponent(this.jFTBiNegProExito, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // The negative binomial card is registered as card7.
        this.jPanelContenedor.add(this.jPanelDatos6, "card7");
        this.jLabel13.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel13.setText(MessageFormat.format(bundle.getString("\u03bb : Tasa de ocurrencia"), new Object[0]));
        this.jFTPoisson.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTPoisson.setFont(new Font("Arial", Font.PLAIN, 12));
        // The field starts at the Double 0.0, but its format is formatoPorcentaje2 rather than the
        // decimal format of the four probability fields.
        this.jFTPoisson.setValue(0.0);
        this.jFTPoisson.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTPoissonFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTPoissonFocusLost(evt);
            }
        });
        this.jFTPoisson.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTPoissonKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTPoissonKeyTyped(evt);
            }
        });
        this.jPanelDatos7.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Par\u00E1metros de entrada"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
        GroupLayout jPanelDatos7Layout = new GroupLayout(this.jPanelDatos7);
        this.jPanelDatos7.setLayout(jPanelDatos7Layout);
        jPanelDatos7Layout.setHorizontalGroup(jPanelDatos7Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos7Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos7Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel13)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 20, Short.MAX_VALUE).addGroup(jPanelDatos7Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.jFTPoisson, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        jPanelDatos7Layout.setVerticalGroup(jPanelDatos7Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos7Layout.createSequentialGroup().addGap(20, 20, 20).addGroup(jPanelDatos7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel13).addComponent(this.jFTPoisson, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // The Poisson card is registered as card8.
        this.jPanelContenedor.add(this.jPanelDatos7, "card8");
        this.jLabel14.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel14.setText(MessageFormat.format(bundle.getString("r: N\u00famero de \u00e9xitos"), new Object[0]));
        this.jFTPascalNumExitos.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTPascalNumExitos.setFont(new Font("Arial", Font.PLAIN, 12));
        // The Pascal success count r starts at 0L, like the negative binomial one.
        this.jFTPascalNumExitos.setValue(0L);
        this.jFTPascalNumExitos.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTPascalNumExitosFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTPascalNumExitosFocusLost(evt);
            }
        });
        this.jFTPascalNumExitos.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTPascalNumExitosKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTPascalNumExitosKeyTyped(evt);
            }
        });
        this.jLabel15.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel15.setText(MessageFormat.format(bundle.getString("p: Probabilidad de \u00e9xito"), new Object[0]));
        this.jFTPascalProbExito.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTPascalProbExito.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jFTPascalProbExito.setValue(0.0);
        this.jFTPascalProbExito.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTPascalProbExitoFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTPascalProbExitoFocusLost(evt);
            }
        });
        this.jFTPascalProbExito.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTPascalProbExitoKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFTPascalProbExitoKeyTyped(evt);
            }
        });
        this.jPanelDatos8.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Par\u00E1metros de entrada"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
        GroupLayout jPanelDatos8Layout = new GroupLayout(this.jPanelDatos8);
        this.jPanelDatos8.setLayout(jPanelDatos8Layout);
        jPanelDatos8Layout.setHorizontalGroup(jPanelDatos8Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos8Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos8Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel14).addComponent(this.jLabel15)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 20, Short.MAX_VALUE).addGroup(jPanelDatos8Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.jFTPascalNumExitos, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE).addComponent(this.jFTPascalProbExito, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        jPanelDatos8Layout.setVerticalGroup(jPanelDatos8Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos8Layout.createSequentialGroup().addGap(20, 20, 20).addGroup(jPanelDatos8Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel14).addComponent(this.jFTPascalNumExitos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos8Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel15).addComponent(this.jFTPascalProbExito, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // The Pascal card is registered last, as card9, matching the last radio button.
        this.jPanelContenedor.add(this.jPanelDatos8, "card9");
        this.jPanelPresentacion.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Calcular"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
        this.jLabel16.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel16.setText(MessageFormat.format(bundle.getString("Tama\u00F1o de la muestra que se simula:"), new Object[0]));
        this.jFormattedTextFieldTamano.setHorizontalAlignment(JTextField.RIGHT);
        this.jFormattedTextFieldTamano.setFont(new Font("Arial", Font.PLAIN, 12));
        // On a field with no formatter, setValue installs a default number formatter chosen from
        // the Integer value. The sample size is therefore edited as a number starting at 1.
        this.jFormattedTextFieldTamano.setValue(1);
        this.jFormattedTextFieldTamano.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFormattedTextFieldTamanoFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFormattedTextFieldTamanoFocusLost(evt);
            }
        });
        this.jFormattedTextFieldTamano.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFormattedTextFieldTamanoKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jFormattedTextFieldTamanoKeyTyped(evt);
            }
        });
        this.jPanelPresentacion3.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Presentar resultados"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
        // The selection is set before the item listener is added on the following lines, so this
        // setting produces no item event.
        this.jCheckPantalla2.setSelected(true);
        this.jCheckPantalla2.setText(MessageFormat.format(bundle.getString("En pantalla "), new Object[0]));
        // Changes to the screen option go to jCheckPantallaItemStateChanged, a controller method
        // whose name lacks the 2.
        this.jCheckPantalla2.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                ProbabilidadGenDiscretasForm.this.jCheckPantalla2ItemStateChanged(evt);
            }
        });
        this.jCheckPantalla2.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jCheckPantalla2KeyPressed(evt);
            }
        });
        this.jCheckFichero.setText(MessageFormat.format(bundle.getString("En fichero"), new Object[0]));
        // Each check box has its own controller item handler, so the screen and file options reach
        // the controller separately.
        this.jCheckFichero.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                ProbabilidadGenDiscretasForm.this.jCheckFicheroItemStateChanged(evt);
            }
        });
        this.jCheckFichero.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadGenDiscretasForm.this.jCheckFicheroKeyPressed(evt);
            }
        });
        GroupLayout jPanelPresentacion3Layout = new GroupLayout(this.jPanelPresentacion3);
        this.jPanelPresentacion3.setLayout(jPanelPresentacion3Layout);
        // The two check boxes are centred, with equal growing gaps on both sides and a fixed
        // 36-pixel gap between them.
        jPanelPresentacion3Layout.setHorizontalGroup(jPanelPresentacion3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelPresentacion3Layout.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.jCheckPantalla2).addGap(36, 36, 36).addComponent(this.jCheckFichero).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        jPanelPresentacion3Layout.setVerticalGroup(jPanelPresentacion3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelPresentacion3Layout.createSequentialGroup().addContainerGap().addGroup(jPanelPresentacion3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jCheckFichero).addComponent(this.jCheckPantalla2)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        GroupLayout jPanelPresentacionLayout = new GroupLayout(this.jPanelPresentacion);
        this.jPanelPresentacion.setLayout(jPanelPresentacionLayout);
        // The label, the 100-pixel sample field and the check-box panel are centred in one column.
        // The check-box panel may stretch to the full width.
        jPanelPresentacionLayout.setHorizontalGroup(jPanelPresentacionLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelPresentacionLayout.createSequentialGroup().addContainerGap().addGroup(jPanelPresentacionLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(this.jLabel16).addComponent(this.jFormattedTextFieldTamano, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE).addComponent(this.jPanelPresentacion3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        // The gap above the check-box panel can grow, which pushes the panel to the bottom of
        // jPanelPresentacion when there is spare height.
        jPanelPresentacionLayout.setVerticalGroup(jPanelPresentacionLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelPresentacionLayout.createSequentialGroup().addGap(20, 20, 20).addComponent(this.jLabel16).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jFormattedTextFieldTamano, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.jPanelPresentacion3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));
        GroupLayout layout = new GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        // The top row holds the radio panel at its preferred width, then a column with the card
        // container above the presentation panel, both stretching to that column's width. The
        // bottom row holds Ocultar on the left, a growing gap, then Calcular, Limpiar and Cerrar
        // on the right. The parallel group that holds both rows is not resizable.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addGroup(layout.createSequentialGroup().addComponent(this.jRBPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jPanelContenedor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.jPanelPresentacion, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))).addGroup(layout.createSequentialGroup().addComponent(this.botonOcultar).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.botonCalcular).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.botonLimpiar).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.botonCerrar))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // The card container is fixed at 153 pixels, since its minimum, preferred and maximum are
        // equal. The presentation panel takes the rest of the column beside the radio panel. The
        // buttons share one baseline below a gap that prefers 10 pixels.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addGroup(layout.createSequentialGroup().addComponent(this.jPanelContenedor, GroupLayout.PREFERRED_SIZE, 153, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jPanelPresentacion, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addComponent(this.jRBPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 10, Short.MAX_VALUE).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.botonOcultar).addComponent(this.botonCerrar).addComponent(this.botonLimpiar).addComponent(this.botonCalcular)).addContainerGap()));
        // pack() sizes the window to the layout's preferred size. Because resizing was switched
        // off earlier, this is the size the user keeps.
        this.pack();
    }

    /**
     * Los manejadores reenvían cada evento al controlador, que no existe todavía mientras se
     * construyen los componentes: hasta entonces los eventos se descartan.
     */
    private void menuVistaActionPerformed(ActionEvent evt) {
        // Selections of the menu item reach controlador.menuVistaActionPerformed wherever the item
        // returned by getPluginMenu has been placed.
        if (null != controlador) {
            controlador.menuVistaActionPerformed(evt);
        }
    }

    /**
     * All eight radio item handlers call the same controller method; they differ only in which
     * listener calls them.
     */
    private void jRBUniformeItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }

    /**
     * rbsKeyPressed also receives key presses from every parameter field, the sample size, the
     * spinner and both check boxes, so it sees key presses from most of the form.
     */
    private void jRBUniformeKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * The binomial button's parameters are on card3, which is jPanelDatos2.
     */
    private void jRBBinomialItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }

    private void jRBBinomialKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * The multinomial button's parameters, including the probability table, are on card4, which is
     * jPanelDatos3.
     */
    private void jRBMultinomialItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }

    private void jRBMultinomialKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * The hypergeometric button's parameters are on card5, which is jPanelDatos4.
     */
    private void jRBHiperGeometricaItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }

    private void jRBHiperGeometricaKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * The geometric button's parameters are on card6, which is jPanelDatos5.
     */
    private void jRBGeometricaItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }

    private void jRBGeometricaKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * The negative binomial button's parameters are on card7, which is jPanelDatos6.
     */
    private void jRBBiNegativaItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }

    private void jRBBiNegativaKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * The Poisson button's parameter λ is on card8, which is jPanelDatos7.
     */
    private void jRBPoissonItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }

    private void jRBPoissonKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * The Pascal button's parameters are on card9, which is jPanelDatos8.
     */
    private void jRBPascalItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }

    private void jRBPascalKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * The form calls this button Ocultar, while the controller method it reaches is named Reducir.
     */
    private void botonOcultarActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonReducirActionPerformed(evt);
        }
    }

    /**
     * All four command buttons share botonKeyPressed, so the event source is what tells them
     * apart.
     */
    private void botonOcultarKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    /**
     * Cerrar reaches the controller; the title-bar close is handled by DISPOSE_ON_CLOSE without
     * it.
     */
    private void botonCerrarActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonCerrarActionPerformed(evt);
        }
    }

    private void botonCerrarKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    /**
     * Limpiar's action carries only the event; the fields it concerns are reached through the
     * form's package-private members.
     */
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

    /**
     * Calcular passes only the event to the controller; all inputs stay in the form's fields and
     * in entradaJTable.
     */
    private void botonCalcularActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonCalcularActionPerformed(evt);
        }
    }

    private void botonCalcularKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    /**
     * The FocusEvent's component is the field that gained focus, which is how the shared
     * controller method knows which field to act on.
     */
    private void jFTUniMinFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * On a focus change, the focus-lost event reaches the old field before the focus-gained event
     * reaches the new one.
     */
    private void jFTUniMinFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * Key presses in a parameter field share rbsKeyPressed with the radio buttons.
     */
    private void jFTUniMinKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Key listeners are notified before the text component processes the key, so
     * jFormattedTextFieldKeyTyped sees each typed character before the field acts on it.
     */
    private void jFTUniMinKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * The uniform maximum uses the same four controller methods as the minimum; only the event
     * source differs.
     */
    private void jFTUniMaxFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jFTUniMaxFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTUniMaxKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTUniMaxKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * The binomial n field is wired exactly like the uniform fields.
     */
    private void jFTBiPruebasFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jFTBiPruebasFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTBiPruebasKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTBiPruebasKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * The binomial p field uses the same controller methods as the count fields, even though its
     * format is decimal.
     */
    private void jFTBiExitoFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jFTBiExitoFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTBiExitoKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTBiExitoKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * The multinomial trial count n is wired like the other formatted fields; the spinner beside
     * it has its own handlers.
     */
    private void jFTMultiPruebasFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jFTMultiPruebasFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTMultiPruebasKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTMultiPruebasKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * The spinner's focus events have dedicated controller methods, separate from the ones used by
     * the formatted fields.
     */
    private void jSpinnerResultadosFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.jSpinnerResultadosFocusGained(evt);
        }
    }

    private void jSpinnerResultadosFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jSpinnerResultadosFocusLost(evt);
        }
    }

    /**
     * The spinner's key presses, unlike its focus events, go to the shared rbsKeyPressed.
     */
    private void jSpinnerResultadosKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Each arrow click is a separate value change. Going from 3 to 6 with the arrows therefore
     * sends three events, one each for 4, 5 and 6.
     */
    private void jSpinnerResultadosStateChanged(ChangeEvent evt) {
        if (null != controlador) {
            controlador.jSpinnerResultadosStateChanged(evt);
        }
    }

    /**
     * The hypergeometric population size N is the first of the three fields on card5.
     */
    private void jFTHiperTamFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jFTHiperTamFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTHiperTamKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTHiperTamKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * The hypergeometric success count R is forwarded like N.
     */
    private void jFTHiperExitosFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jFTHiperExitosFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTHiperExitosKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTHiperExitosKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * The hypergeometric number of trials n is forwarded like N and R.
     */
    private void jFTHiperPruebasFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jFTHiperPruebasFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTHiperPruebasKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTHiperPruebasKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * The geometric p field, the only input on card6, is forwarded like the other probability
     * fields.
     */
    private void jFTGeoExitoFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jFTGeoExitoFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTGeoExitoKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTGeoExitoKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * The negative binomial r field is forwarded like the other count fields.
     */
    private void jFTBiNegExitosFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jFTBiNegExitosFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTBiNegExitosKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTBiNegExitosKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * The negative binomial p field is forwarded like the other probability fields.
     */
    private void jFTBiNegProExitoFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jFTBiNegProExitoFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTBiNegProExitoKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTBiNegProExitoKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * The Poisson λ field is forwarded through the same methods as the other fields, despite its
     * different format.
     */
    private void jFTPoissonFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jFTPoissonFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTPoissonKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTPoissonKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * The Pascal r field is forwarded like the negative binomial one.
     */
    private void jFTPascalNumExitosFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jFTPascalNumExitosFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTPascalNumExitosKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTPascalNumExitosKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * The Pascal p field is forwarded like the other three probability fields.
     */
    private void jFTPascalProbExitoFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jFTPascalProbExitoFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTPascalProbExitoKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTPascalProbExitoKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * The sample-size field is wired like the parameter fields, so its focus events reach the same
     * controller methods.
     */
    private void jFormattedTextFieldTamanoFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jFormattedTextFieldTamanoFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFormattedTextFieldTamanoKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Characters typed in the sample-size field reach the same jFormattedTextFieldKeyTyped as
     * characters typed in the parameter fields.
     */
    private void jFormattedTextFieldTamanoKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * An ItemEvent arrives both when the screen box is checked and when it is cleared.
     */
    private void jCheckPantalla2ItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jCheckPantallaItemStateChanged(evt);
        }
    }

    private void jCheckPantalla2KeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Changes to the file option reach jCheckFicheroItemStateChanged, separately from the screen
     * option.
     */
    private void jCheckFicheroItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jCheckFicheroItemStateChanged(evt);
        }
    }

    /**
     * As with every component other than the four command buttons, key presses here go to
     * rbsKeyPressed.
     */
    private void jCheckFicheroKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
}
