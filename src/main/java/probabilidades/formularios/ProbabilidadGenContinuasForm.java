/*
 * Builds a window where the user picks one continuous distribution with a radio button, types that
 * distribution's parameters, a sample size and where results should go, and it hands every user
 * event to a ProbabilidadGenContinuasController. The constructor sets the inherited title, builds
 * and packs every component in initComponents, adds jPanelDatos11 to the card container again,
 * creates the controller with this form and its parent, sets the traversal policy and centres the
 * window. Each distribution's parameter fields sit on their own card in jPanelContenedor, and a
 * CardLayout shows one card at a time. The private handlers at the end hold no logic: each checks
 * that controlador is set and passes the raw event to one of a small set of shared controller
 * methods, so the controller must identify the component from the event. Components the controller
 * needs are package-private fields, and the four buttons and the menu item can also be reached
 * through getters.
 */
package probabilidades.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.CardLayout;
import java.awt.Component;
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
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

import probabilidades.interfaz.ProbabilidadPlugin;
import probabilidades.internacionalizacion.ProbabilidadesBundle;

/**
 * Form with one radio button per continuous distribution and text fields for their parameters.
 * Components not marked private are package-private, so code in this package, such as the
 * controller given this form, can reach them directly.
 */
public class ProbabilidadGenContinuasForm extends PluginForm {

    /**
     * One bundle is shared by all instances and loaded when the class is first used.
     */
    private static final ResourceBundle bundle = ProbabilidadesBundle.getBundle();
    /**
     * Calculate button, also returned by getBotonCalcular. Its clicks reach the controller's
     * botonCalcularActionPerformed, and its key presses reach the shared botonKeyPressed.
     */
    JButton botonCalcular;
    /**
     * Close button. Its clicks go to the controller's botonCerrarActionPerformed and its key
     * presses to botonKeyPressed. Closing from the window frame uses DISPOSE_ON_CLOSE instead and
     * does not pass through this button or its handler.
     */
    JButton botonCerrar;
    /**
     * Clear button, returned by getBotonLimpiar. Its clicks go to botonLimpiarActionPerformed and
     * its key presses to botonKeyPressed, the same key target as the other buttons.
     */
    JButton botonLimpiar;
    /**
     * Hide button. It sits alone at the left end of the bottom row, with a flexible gap between it
     * and the other three buttons.
     */
    JButton botonOcultar;
    private ButtonGroup buttonGroup1;
    private ButtonGroup buttonGroup2;
    /**
     * File output check box. No setSelected call is made on it in initComponents, so it starts
     * unchecked. Its key presses go to rbsKeyPressed, not to the method used by the buttons.
     */
    JCheckBox jCheckFichero;
    /**
     * Screen output check box. Its text comes from a bundle key that ends in a space, and its key
     * presses go to rbsKeyPressed.
     */
    JCheckBox jCheckPantalla2;
    /**
     * Beta shape p on jPanelDatos6. It is built with formatoDecimales3_2 and starts at 0.0.
     * jFTBetaForma2 below holds q with the same Format and the same starting value.
     */
    JFormattedTextField jFTBetaForma1;
    JFormattedTextField jFTBetaForma2;
    /**
     * First field of the Cauchy card, beside the label with key "μ : Escala". It uses
     * formatoPorcentaje2, while its partner jFTCauchySituacion uses formatoDecimales2.
     */
    JFormattedTextField jFTCauchyEscala;
    JFormattedTextField jFTCauchySituacion;
    /**
     * Only field of the exponential card jPanelDatos8. It uses formatoDecimales3_2, starts at 0.0
     * and is fixed at 127 px wide.
     */
    JFormattedTextField jFTExpTasa;
    /**
     * Gamma scale a on jPanelDatos7. Both gamma fields use formatoPorcentaje2 and start at 0.0.
     */
    JFormattedTextField jFTGammaEscala;
    JFormattedTextField jFTGammaForma;
    /**
     * Chi-square degrees of freedom on jPanelDatos9. It uses formatoEnteros3 and starts at Long 0,
     * not at Double 0.0 like the decimal fields.
     */
    JFormattedTextField jFTJiGrados;
    /**
     * Laplace fields on jPanelDatos14. Both use formatoDecimales2; this one sits beside the label
     * with key "b : Escala".
     */
    JFormattedTextField jFTLaplaceEscala;
    JFormattedTextField jFTLaplaceSituacion;
    /**
     * Second field on jPanelDatos5, beside the label with key "b : Escala". It uses
     * formatoDecimales2 and is fixed at 129 px wide.
     */
    JFormattedTextField jFTLogEscala;
    /**
     * First field on jPanelDatos5, beside the label with key "a : Situación". All four of its
     * handlers sit together near the end of the class, apart from the grouped handlers of the
     * other fields.
     */
    JFormattedTextField jFTLogPos;
    /**
     * Lognormal card field beside the label with key "μ : Escala". It uses formatoDecimales1_2,
     * like jFTLongForma, and is fixed at 127 px wide.
     */
    JFormattedTextField jFTLongEsc;
    JFormattedTextField jFTLongForma;
    /**
     * Bivariate normal means in the top row of jPanelDatos3: Mu1 on the left and Mu2 on the right,
     * each fixed at 58 px wide.
     */
    JFormattedTextField jFTNorBiMu1;
    JFormattedTextField jFTNorBiMu2;
    /**
     * Correlation field of jPanelDatos3. It is the only bivariate field built with
     * formatoDecimales1_2, and it spans the width of the two 58 px fields above it.
     */
    JFormattedTextField jFTNorBiRro;
    /**
     * Bivariate standard deviations in the second row: Sigma1 on the left and Sigma2 on the right,
     * 58 px each, with a flexible gap between them.
     */
    JFormattedTextField jFTNorBiSigma1;
    JFormattedTextField jFTNorBiSigma2;
    /**
     * Normal standard deviation on jPanelDatos2. It is fixed at 123 px, and the mean field above
     * is stretched to the same width.
     */
    JFormattedTextField jFTNormalDesv;
    JFormattedTextField jFTNormalMedia;
    /**
     * Pareto field beside the label whose key contains "x <sub>0</sub>". It is the only field
     * built with formatoDecimales4_2; jFTParetoForma uses formatoDecimales3_2.
     */
    JFormattedTextField jFTParetoEscala;
    JFormattedTextField jFTParetoForma;
    /**
     * Denominator degrees of freedom m, in the second row of jPanelDatos11. Like the numerator
     * field below, it uses formatoEnteros3 and starts at Long 0.
     */
    JFormattedTextField jFTSneGraDen;
    JFormattedTextField jFTSneGraNum;
    /**
     * Student degrees of freedom on jPanelDatos10. It has the same Format, starting Long value and
     * 127 px width as the chi-square field.
     */
    JFormattedTextField jFTStudentGrados;
    /**
     * Triangular fields on jPanelDatos16, all using formatoDecimales2. On screen the rows run
     * minimum, mode, maximum, not in the order these fields are declared.
     */
    JFormattedTextField jFTTrianMax;
    JFormattedTextField jFTTrianMin;
    JFormattedTextField jFTTrianModa;
    /**
     * Uniform bounds on jPanelDatos1, the card visible at start. These two fields never get
     * setFont, so they keep the look and feel's default font, while every other parameter field is
     * set to Arial 12.
     */
    JFormattedTextField jFTUniMax;
    JFormattedTextField jFTUniMin;
    /**
     * Weibull fields on jPanelDatos13, both using formatoDecimales3_2. jFTWeiForma is the first
     * row, beside the key "a : Forma", and jFTWeiEscala the second.
     */
    JFormattedTextField jFTWeiEscala;
    JFormattedTextField jFTWeiForma;
    /**
     * Sample size field, built without a Format and holding Integer 1 at start. It is the only
     * formatted field outside the card container.
     */
    JFormattedTextField jFormattedTextFieldTamano;
    /**
     * Labels are private. Each gets its text once from the bundle in initComponents, and nothing
     * in this class changes it later. Their numbers do not follow the screen order; jLabel5, for
     * example, labels the Weibull card.
     */
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel26;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel29;
    private JLabel jLabel3;
    private JLabel jLabel30;
    private JLabel jLabel31;
    private JLabel jLabel32;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    /**
     * CardLayout container for the sixteen parameter cards, placed above the presentation panel.
     * The outer layout fixes its height in the window at 153 px.
     */
    JPanel jPanelContenedor;
    /**
     * Uniform card. It is the first card added, so it is the one visible when the form opens.
     */
    JPanel jPanelDatos1;
    /**
     * Student card, with a single row holding jLabel22 and jFTStudentGrados.
     */
    JPanel jPanelDatos10;
    /**
     * F card. Besides being added in initComponents, the constructor adds it once more under the
     * same name "card12".
     */
    JPanel jPanelDatos11;
    /**
     * jPanelDatos12 to jPanelDatos16 hold, in that order, the Cauchy, Weibull, Laplace, Pareto and
     * triangular cards.
     */
    JPanel jPanelDatos12;
    JPanel jPanelDatos13;
    JPanel jPanelDatos14;
    JPanel jPanelDatos15;
    JPanel jPanelDatos16;
    /**
     * jPanelDatos2 to jPanelDatos9 hold, in that order, the normal, bivariate normal, lognormal,
     * logistic, beta, gamma, exponential and chi-square cards.
     */
    JPanel jPanelDatos2;
    JPanel jPanelDatos3;
    JPanel jPanelDatos4;
    JPanel jPanelDatos5;
    JPanel jPanelDatos6;
    JPanel jPanelDatos7;
    JPanel jPanelDatos8;
    JPanel jPanelDatos9;
    private JPanel jPanelPresentacion;
    /**
     * Inner panel, titled from the key "Presentar resultados", that holds the two output check
     * boxes on one baseline.
     */
    private JPanel jPanelPresentacion3;
    /**
     * Distribution radio buttons. Each passes item events to the controller's
     * jRBPanel2ItemStateChanged and key presses to rbsKeyPressed. In this class, no field other
     * than these buttons' selection records which distribution is chosen.
     */
    JRadioButton jRBBeta;
    JRadioButton jRBCauchy;
    JRadioButton jRBExponencial;
    JRadioButton jRBGamma;
    JRadioButton jRBJi;
    JRadioButton jRBLaplace;
    JRadioButton jRBLogistica;
    JRadioButton jRBLognormal;
    JRadioButton jRBNormal;
    JRadioButton jRBNormalBivar;
    /**
     * Titled panel holding the sixteen radio buttons in one left-aligned column, placed to the
     * left of the card container and the presentation panel.
     */
    private JPanel jRBPanel2;
    JRadioButton jRBPareto;
    JRadioButton jRBSnedecor;
    JRadioButton jRBStudent;
    JRadioButton jRBTriangular;
    JRadioButton jRBUniforme;
    JRadioButton jRBWeibull;
    /**
     * Menu item whose text and name are both the window title. Its clicks reach the controller's
     * menuVistaActionPerformed.
     */
    JMenuItem menuVista;
    /**
     * Set once in the constructor after initComponents returns, and never reassigned in this
     * class. Every handler checks it for null, so an event that arrives before it is set is
     * silently dropped.
     */
    private ProbabilidadGenContinuasController controlador;

    /**
     * parent serves as the owner, is handed to the controller and is the window to centre on.
     */
    public ProbabilidadGenContinuasForm(Frame parent, boolean modal) {
        // modal is used only here. Owner and modality go straight to the PluginForm constructor,
        // which the language requires to run before any other statement.
        super(parent, modal);
        // The title is set before the components are built.
        titulo = ProbabilidadPlugin.tituloGenContinuas;

        // Builds and packs the whole window. initComponents reads titulo for the menu item and the
        // window title, so it must not run before the assignment above.
        initComponents();
        // Must follow initComponents, since both panels are still null until the components are
        // built; jPanelDatos11 is added under the constraint "card12".
        jPanelContenedor.add(jPanelDatos11, "card12");

        // The controller receives this form only once every component, including the panel added
        // above, exists; the traversal policy is set once they are all in place.
        controlador = new ProbabilidadGenContinuasController(this, parent);
        controlador.setPluginTransversalPolicy();

        // Centring comes last, after content and controller are set up, using parent as the
        // reference window.
        ColocarVentana colocar = new ColocarVentana();
        colocar.centrada(this, parent);
    }

    /**
     * Exposes menuVista as this plugin's menu entry.
     */
    public JMenuItem getPluginMenu() {
        return menuVista;
    }

    /**
     * Returns botonCalcular to callers outside this package, which cannot reach the
     * package-private field directly.
     */
    public JButton getBotonCalcular() {
        return botonCalcular;
    }

    /**
     * Same access for the close button as getBotonCalcular gives for the calculate button.
     */
    public JButton getBotonCerrar() {
        return botonCerrar;
    }

    /**
     * Gives the hide button to outside callers. Its click handler calls the controller's
     * botonReducirActionPerformed.
     */
    public JButton getBotonOcultar() {
        return botonOcultar;
    }

    /**
     * Gives the clear button to outside callers, in the same way as the other three button
     * getters.
     */
    public JButton getBotonLimpiar() {
        return botonLimpiar;
    }



    /**
     * Runs once, from the constructor. It creates every component, gives each its text, font and
     * starting value, attaches listeners that forward to the private handlers, builds one
     * GroupLayout per panel, fills the card container and ends with pack. It reads the inherited
     * titulo and the static bundle, and any missing bundle key or icon stops it before pack runs.
     */
    private void initComponents() {
        // Every component is created before any is configured or laid out. The layout groups below
        // refer to each of them, and a field still null when its group is built would throw a
        // NullPointerException.
        this.menuVista = new JMenuItem();
        this.buttonGroup1 = new ButtonGroup();
        this.buttonGroup2 = new ButtonGroup();
        this.jRBPanel2 = new JPanel();
        this.jRBUniforme = new JRadioButton();
        this.jRBNormal = new JRadioButton();
        this.jRBLognormal = new JRadioButton();
        this.jRBLogistica = new JRadioButton();
        this.jRBBeta = new JRadioButton();
        this.jRBGamma = new JRadioButton();
        this.jRBExponencial = new JRadioButton();
        this.jRBJi = new JRadioButton();
        this.jRBStudent = new JRadioButton();
        this.jRBSnedecor = new JRadioButton();
        this.jRBNormalBivar = new JRadioButton();
        this.jRBCauchy = new JRadioButton();
        this.jRBWeibull = new JRadioButton();
        this.jRBLaplace = new JRadioButton();
        this.jRBPareto = new JRadioButton();
        this.jRBTriangular = new JRadioButton();
        this.botonOcultar = new JButton();
        this.botonCerrar = new JButton();
        this.botonLimpiar = new JButton();
        this.botonCalcular = new JButton();
        this.jPanelPresentacion = new JPanel();
        this.jLabel23 = new JLabel();
        this.jPanelPresentacion3 = new JPanel();
        this.jCheckPantalla2 = new JCheckBox();
        this.jCheckFichero = new JCheckBox();
        this.jFormattedTextFieldTamano = new JFormattedTextField();
        this.jPanelContenedor = new JPanel();
        this.jPanelDatos1 = new JPanel();
        this.jLabel1 = new JLabel();
        this.jLabel2 = new JLabel();
        // The Format passed at construction is what the field uses to parse typed text into its
        // value and to display that value. Replacing the Formateador constant changes both
        // behaviours for that field only. Other fields of the same distribution keep their own
        // constants.
        this.jFTUniMin = new JFormattedTextField(Formateador.formatoDecimales2);
        // Both uniform bounds use formatoDecimales2. So do the normal fields, the bivariate means
        // and deviations, both logistic fields, the second Cauchy field, both Laplace fields and
        // all three triangular fields.
        this.jFTUniMax = new JFormattedTextField(Formateador.formatoDecimales2);
        this.jPanelDatos2 = new JPanel();
        this.jLabel6 = new JLabel();
        this.jLabel7 = new JLabel();
        this.jFTNormalMedia = new JFormattedTextField(Formateador.formatoDecimales2);
        this.jFTNormalDesv = new JFormattedTextField(Formateador.formatoDecimales2);
        this.jPanelDatos3 = new JPanel();
        this.jLabel8 = new JLabel();
        this.jLabel10 = new JLabel();
        this.jLabel16 = new JLabel();
        this.jFTNorBiMu1 = new JFormattedTextField(Formateador.formatoDecimales2);
        this.jFTNorBiMu2 = new JFormattedTextField(Formateador.formatoDecimales2);
        this.jFTNorBiSigma1 = new JFormattedTextField(Formateador.formatoDecimales2);
        this.jFTNorBiSigma2 = new JFormattedTextField(Formateador.formatoDecimales2);
        // Only ρ in the bivariate group uses formatoDecimales1_2; the four means and deviations
        // above use formatoDecimales2. Changing how every bivariate field formats therefore means
        // editing two constants.
        this.jFTNorBiRro = new JFormattedTextField(Formateador.formatoDecimales1_2);
        this.jPanelDatos4 = new JPanel();
        this.jLabel9 = new JLabel();
        this.jLabel15 = new JLabel();
        // Both lognormal fields use formatoDecimales1_2, the same constant as the bivariate
        // correlation field.
        this.jFTLongEsc = new JFormattedTextField(Formateador.formatoDecimales1_2);
        this.jFTLongForma = new JFormattedTextField(Formateador.formatoDecimales1_2);
        this.jPanelDatos5 = new JPanel();
        this.jLabel3 = new JLabel();
        this.jLabel4 = new JLabel();
        this.jFTLogPos = new JFormattedTextField(Formateador.formatoDecimales2);
        this.jFTLogEscala = new JFormattedTextField(Formateador.formatoDecimales2);
        this.jPanelDatos6 = new JPanel();
        this.jLabel11 = new JLabel();
        this.jLabel12 = new JLabel();
        // formatoDecimales3_2 is used by both beta fields, the exponential rate, both Weibull
        // fields and the Pareto shape field.
        this.jFTBetaForma1 = new JFormattedTextField(Formateador.formatoDecimales3_2);
        this.jFTBetaForma2 = new JFormattedTextField(Formateador.formatoDecimales3_2);
        this.jPanelDatos7 = new JPanel();
        this.jLabel13 = new JLabel();
        this.jLabel14 = new JLabel();
        // The two gamma fields and the first Cauchy field are the only fields built with
        // formatoPorcentaje2.
        this.jFTGammaEscala = new JFormattedTextField(Formateador.formatoPorcentaje2);
        this.jFTGammaForma = new JFormattedTextField(Formateador.formatoPorcentaje2);
        this.jPanelDatos8 = new JPanel();
        this.jLabel20 = new JLabel();
        this.jFTExpTasa = new JFormattedTextField(Formateador.formatoDecimales3_2);
        this.jPanelDatos9 = new JPanel();
        this.jLabel21 = new JLabel();
        // The four degree-of-freedom fields all use formatoEnteros3: chi-square, Student, and the
        // F numerator and denominator.
        this.jFTJiGrados = new JFormattedTextField(Formateador.formatoEnteros3);
        this.jPanelDatos10 = new JPanel();
        this.jLabel22 = new JLabel();
        this.jFTStudentGrados = new JFormattedTextField(Formateador.formatoEnteros3);
        this.jPanelDatos11 = new JPanel();
        this.jLabel24 = new JLabel();
        this.jLabel25 = new JLabel();
        this.jFTSneGraNum = new JFormattedTextField(Formateador.formatoEnteros3);
        this.jFTSneGraDen = new JFormattedTextField(Formateador.formatoEnteros3);
        this.jPanelDatos12 = new JPanel();
        this.jLabel17 = new JLabel();
        this.jLabel18 = new JLabel();
        // The two Cauchy fields do not share a Format: this one uses formatoPorcentaje2 and the
        // next one formatoDecimales2.
        this.jFTCauchyEscala = new JFormattedTextField(Formateador.formatoPorcentaje2);
        this.jFTCauchySituacion = new JFormattedTextField(Formateador.formatoDecimales2);
        this.jPanelDatos13 = new JPanel();
        this.jLabel5 = new JLabel();
        this.jLabel19 = new JLabel();
        this.jFTWeiForma = new JFormattedTextField(Formateador.formatoDecimales3_2);
        this.jFTWeiEscala = new JFormattedTextField(Formateador.formatoDecimales3_2);
        this.jPanelDatos14 = new JPanel();
        this.jLabel26 = new JLabel();
        this.jLabel27 = new JLabel();
        this.jFTLaplaceSituacion = new JFormattedTextField(Formateador.formatoDecimales2);
        this.jFTLaplaceEscala = new JFormattedTextField(Formateador.formatoDecimales2);
        this.jPanelDatos15 = new JPanel();
        this.jLabel28 = new JLabel();
        this.jLabel29 = new JLabel();
        this.jFTParetoForma = new JFormattedTextField(Formateador.formatoDecimales3_2);
        // The two Pareto fields use different constants. The shape field uses formatoDecimales3_2,
        // and this one uses formatoDecimales4_2, which no other field uses.
        this.jFTParetoEscala = new JFormattedTextField(Formateador.formatoDecimales4_2);
        this.jPanelDatos16 = new JPanel();
        this.jLabel30 = new JLabel();
        this.jLabel31 = new JLabel();
        this.jLabel32 = new JLabel();
        // All three triangular fields use formatoDecimales2, the same as the uniform card, whose
        // label keys they also reuse.
        this.jFTTrianMin = new JFormattedTextField(Formateador.formatoDecimales2);
        this.jFTTrianMax = new JFormattedTextField(Formateador.formatoDecimales2);
        this.jFTTrianModa = new JFormattedTextField(Formateador.formatoDecimales2);
        // titulo is not declared in this class and must already hold its final text when this
        // runs. It is copied into the menu item's text and name here, and into the window title at
        // 272.
        this.menuVista.setText(titulo);
        this.menuVista.setName(titulo);
        // Every listener in this method only forwards its event to a handler named after the
        // component and the event. The pairing between components and handlers is kept here, so
        // renaming a handler means editing the matching anonymous class.
        this.menuVista.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
        		ProbabilidadGenContinuasForm.this.menuVistaActionPerformed(evt);
            }
        });
        // Closing the window from its frame disposes it,
        // which releases its native resources, rather than only hiding it.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        this.setTitle(titulo);
        // getResource returns null when no file exists at this absolute classpath path, and
        // ImageIcon(URL) dereferences its argument. A missing icon therefore throws a
        // NullPointerException here, and the window is never laid out or packed. The leading slash
        // makes the path start at the classpath root rather than at this class's package.
        ImageIcon logo = new ImageIcon(this.getClass().getResource("/probabilidades/recursos/iconos/icono14x142.jpg"));
        this.setIconImage(logo.getImage());
        // With resizing disabled, the window keeps the size that pack computes at the end. The
        // fixed gaps and sizes in the layouts below decide the whole window's dimensions.
        this.setResizable(false);
        // Each bundle text passes through MessageFormat with an empty argument array. A single
        // quote in a translation is read as a quoting character and dropped unless written twice.
        // A brace in a translation must form a valid placeholder, or format throws
        // IllegalArgumentException and construction stops. In the titled border, the null argument
        // uses the look and feel's default border. Font style 1 is bold and 0 is plain, here and in
        // every Font below.
        this.jRBPanel2.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Distribuciones"), new Object[0]), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12)));
        // All sixteen radio buttons share buttonGroup1, so selecting one clears the others. This
        // method selects none of them, so the group starts with no selection. Buttons are added
        // here in a different order from the one on screen: the bivariate normal comes after
        // Snedecor. Code that walks the group's elements sees this add order, not the visual
        // order.
        this.buttonGroup1.add(this.jRBUniforme);
        // Each radio button gets plain Arial 12 through its own setFont call, not through
        // jRBPanel2. A new button needs its own call to look the same as the rest.
        this.jRBUniforme.setFont(new Font("Arial", 0, 12));
        // The lookup key is the Spanish label itself. If the bundle has no such key, getString
        // throws MissingResourceException and the form is never built. The same applies to every
        // getString call below.
        this.jRBUniforme.setText(MessageFormat.format(bundle.getString("Uniforme o rectangular (a,b)"), new Object[0]));
        // In a ButtonGroup an item event fires on deselection as well as on selection. When the
        // user switches distribution, the handler of the button being left runs with DESELECTED
        // and the new one runs with SELECTED. Each handler must check the state change, or it will
        // act twice per switch. The same applies to every radio button below.
        this.jRBUniforme.addItemListener(new ItemListener() {
        	@Override
            public void itemStateChanged(ItemEvent evt) {
        		ProbabilidadGenContinuasForm.this.jRBUniformeItemStateChanged(evt);
            }
        });
        // KeyAdapter leaves keyReleased and keyTyped empty here, so the radio buttons pass on only
        // key presses.
        this.jRBUniforme.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jRBUniformeKeyPressed(evt);
            }
        });
        // Added second to buttonGroup1 and shown second. Its parameters are on jPanelDatos2.
        this.buttonGroup1.add(this.jRBNormal);
        this.jRBNormal.setFont(new Font("Arial", 0, 12));
        // μ and σ appear in the key as Unicode escapes, which the compiler resolves, so a bundle
        // entry written with the Greek characters themselves matches it.
        this.jRBNormal.setText(MessageFormat.format(bundle.getString("Normal (\u03bc, \u03c3)"), new Object[0]));
        this.jRBNormal.addItemListener(new ItemListener() {
        	@Override
            public void itemStateChanged(ItemEvent evt) {
        		ProbabilidadGenContinuasForm.this.jRBNormalItemStateChanged(evt);
            }
        });
        this.jRBNormal.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jRBNormalKeyPressed(evt);
            }
        });
        // Added third but shown fourth, below the bivariate normal. Its parameters are on
        // jPanelDatos4.
        this.buttonGroup1.add(this.jRBLognormal);
        this.jRBLognormal.setFont(new Font("Arial", 0, 12));
        this.jRBLognormal.setText(MessageFormat.format(bundle.getString("Lognormal (\u03bc, \u03c3)"), new Object[0]));
        this.jRBLognormal.addItemListener(new ItemListener() {
        	@Override
            public void itemStateChanged(ItemEvent evt) {
        		ProbabilidadGenContinuasForm.this.jRBLognormalItemStateChanged(evt);
            }
        });
        this.jRBLognormal.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jRBLognormalKeyPressed(evt);
            }
        });
        // Added fourth, shown fifth. Its parameters are on jPanelDatos5.
        this.buttonGroup1.add(this.jRBLogistica);
        this.jRBLogistica.setFont(new Font("Arial", 0, 12));
        // The í in this key is an escape as well, and the bundle entry must contain the same code
        // point.
        this.jRBLogistica.setText(MessageFormat.format(bundle.getString("Log\u00edstica (a, b)"), new Object[0]));
        this.jRBLogistica.addItemListener(new ItemListener() {
        	@Override
            public void itemStateChanged(ItemEvent evt) {
        		ProbabilidadGenContinuasForm.this.jRBLogisticaItemStateChanged(evt);
            }
        });
        this.jRBLogistica.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jRBLogisticaKeyPressed(evt);
            }
        });
        // Added fifth, shown sixth. Its p and q fields are on jPanelDatos6.
        this.buttonGroup1.add(this.jRBBeta);
        this.jRBBeta.setFont(new Font("Arial", 0, 12));
        this.jRBBeta.setText(MessageFormat.format(bundle.getString("Beta (p, q)"), new Object[0]));
        this.jRBBeta.addItemListener(new ItemListener() {
        	@Override
            public void itemStateChanged(ItemEvent evt) {
        		ProbabilidadGenContinuasForm.this.jRBBetaItemStateChanged(evt);
            }
        });
        this.jRBBeta.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jRBBetaKeyPressed(evt);
            }
        });
        // Added sixth, shown seventh. Its parameters are on jPanelDatos7.
        this.buttonGroup1.add(this.jRBGamma);
        this.jRBGamma.setFont(new Font("Arial", 0, 12));
        this.jRBGamma.setText(MessageFormat.format(bundle.getString("Gamma (a, p)"), new Object[0]));
        this.jRBGamma.addItemListener(new ItemListener() {
        	@Override
            public void itemStateChanged(ItemEvent evt) {
        		ProbabilidadGenContinuasForm.this.jRBGammaItemStateChanged(evt);
            }
        });
        this.jRBGamma.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jRBGammaKeyPressed(evt);
            }
        });
        // Added seventh, shown eighth. Its single parameter is on jPanelDatos8.
        this.buttonGroup1.add(this.jRBExponencial);
        this.jRBExponencial.setFont(new Font("Arial", 0, 12));
        this.jRBExponencial.setText(MessageFormat.format(bundle.getString("Exponencial (\u03bb)"), new Object[0]));
        this.jRBExponencial.addItemListener(new ItemListener() {
        	@Override
            public void itemStateChanged(ItemEvent evt) {
        		ProbabilidadGenContinuasForm.this.jRBExponencialItemStateChanged(evt);
            }
        });
        this.jRBExponencial.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jRBExponencialKeyPressed(evt);
            }
        });
        // Added eighth, shown ninth. Its single integer parameter is on jPanelDatos9.
        this.buttonGroup1.add(this.jRBJi);
        this.jRBJi.setFont(new Font("Arial", 0, 12));
        this.jRBJi.setText(MessageFormat.format(bundle.getString("Ji-cuadrado (n)"), new Object[0]));
        this.jRBJi.addItemListener(new ItemListener() {
        	@Override
            public void itemStateChanged(ItemEvent evt) {
        		ProbabilidadGenContinuasForm.this.jRBJiItemStateChanged(evt);
            }
        });
        this.jRBJi.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jRBJiKeyPressed(evt);
            }
        });
        // Added ninth, shown tenth. Its single integer parameter is on jPanelDatos10.
        this.buttonGroup1.add(this.jRBStudent);
        this.jRBStudent.setFont(new Font("Arial", 0, 12));
        this.jRBStudent.setText(MessageFormat.format(bundle.getString("t de Student (n)"), new Object[0]));
        this.jRBStudent.addItemListener(new ItemListener() {
        	@Override
            public void itemStateChanged(ItemEvent evt) {
        		ProbabilidadGenContinuasForm.this.jRBStudentItemStateChanged(evt);
            }
        });
        this.jRBStudent.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jRBStudentKeyPressed(evt);
            }
        });
        // Added tenth, shown eleventh. Its two integer parameters are on jPanelDatos11.
        this.buttonGroup1.add(this.jRBSnedecor);
        this.jRBSnedecor.setFont(new Font("Arial", 0, 12));
        this.jRBSnedecor.setText(MessageFormat.format(bundle.getString("F de Snedecor (n, m)"), new Object[0]));
        this.jRBSnedecor.addItemListener(new ItemListener() {
        	@Override
            public void itemStateChanged(ItemEvent evt) {
        		ProbabilidadGenContinuasForm.this.jRBSnedecorItemStateChanged(evt);
            }
        });
        this.jRBSnedecor.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jRBSnedecorKeyPressed(evt);
            }
        });
        // Added eleventh although it is shown third. Its five parameters are on jPanelDatos3. From
        // the Cauchy button on, the add order and the screen order agree again.
        this.buttonGroup1.add(this.jRBNormalBivar);
        this.jRBNormalBivar.setFont(new Font("Arial", 0, 12));
        // The key carries μ, σ and ρ as escapes, matched the same way as the normal button's key.
        this.jRBNormalBivar.setText(MessageFormat.format(bundle.getString("Normal bivariante (\u03bc, \u03c3, \u03c1)"), new Object[0]));
        this.jRBNormalBivar.addItemListener(new ItemListener() {
        	@Override
            public void itemStateChanged(ItemEvent evt) {
        		ProbabilidadGenContinuasForm.this.jRBNormalBivarItemStateChanged(evt);
            }
        });
        this.jRBNormalBivar.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jRBNormalBivarKeyPressed(evt);
            }
        });
        // Added and shown twelfth. Its parameters are on jPanelDatos12.
        this.buttonGroup1.add(this.jRBCauchy);
        this.jRBCauchy.setFont(new Font("Arial", 0, 12));
        this.jRBCauchy.setText(MessageFormat.format(bundle.getString("Cauchy (\u03bc, \u03b8)"), new Object[0]));
        this.jRBCauchy.setToolTipText("");
        this.jRBCauchy.addItemListener(new ItemListener() {
        	@Override
            public void itemStateChanged(ItemEvent evt) {
        		ProbabilidadGenContinuasForm.this.jRBCauchyItemStateChanged(evt);
            }
        });
        this.jRBCauchy.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jRBCauchyKeyPressed(evt);
            }
        });
        // Added and shown thirteenth. Its parameters are on jPanelDatos13.
        this.buttonGroup1.add(this.jRBWeibull);
        this.jRBWeibull.setFont(new Font("Arial", 0, 12));
        this.jRBWeibull.setText(MessageFormat.format(bundle.getString("Weibull (a, b)"), new Object[0]));
        this.jRBWeibull.addItemListener(new ItemListener() {
        	@Override
            public void itemStateChanged(ItemEvent evt) {
        		ProbabilidadGenContinuasForm.this.jRBWeibullItemStateChanged(evt);
            }
        });
        this.jRBWeibull.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jRBWeibullKeyPressed(evt);
            }
        });
        // Added and shown fourteenth. Its parameters are on jPanelDatos14.
        this.buttonGroup1.add(this.jRBLaplace);
        this.jRBLaplace.setFont(new Font("Arial", 0, 12));
        this.jRBLaplace.setText(MessageFormat.format(bundle.getString("Laplace (a, b)"), new Object[0]));
        this.jRBLaplace.addItemListener(new ItemListener() {
        	@Override
            public void itemStateChanged(ItemEvent evt) {
        		ProbabilidadGenContinuasForm.this.jRBLaplaceItemStateChanged(evt);
            }
        });
        this.jRBLaplace.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jRBLaplaceKeyPressed(evt);
            }
        });
        // Added and shown fifteenth. Its parameters are on jPanelDatos15.
        this.buttonGroup1.add(this.jRBPareto);
        this.jRBPareto.setFont(new Font("Arial", 0, 12));
        // The tags are part of the lookup key, so the bundle entry must repeat them exactly. How
        // they show depends on the resolved text, because Swing renders a label as HTML only when
        // its text starts with "<html>".
        this.jRBPareto.setText(MessageFormat.format(bundle.getString("Pareto (\u03b1, x <sub>0</sub> )"), new Object[0]));
        this.jRBPareto.addItemListener(new ItemListener() {
        	@Override
            public void itemStateChanged(ItemEvent evt) {
        		ProbabilidadGenContinuasForm.this.jRBParetoItemStateChanged(evt);
            }
        });
        this.jRBPareto.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jRBParetoKeyPressed(evt);
            }
        });
        // Added and shown sixteenth, the last button in both orders. Its three parameters are on
        // jPanelDatos16.
        this.buttonGroup1.add(this.jRBTriangular);
        this.jRBTriangular.setFont(new Font("Arial", 0, 12));
        this.jRBTriangular.setText(MessageFormat.format(bundle.getString("Triangular (a, c, b)"), new Object[0]));
        this.jRBTriangular.addItemListener(new ItemListener() {
        	@Override
            public void itemStateChanged(ItemEvent evt) {
        		ProbabilidadGenContinuasForm.this.jRBTriangularItemStateChanged(evt);
            }
        });
        this.jRBTriangular.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jRBTriangularKeyPressed(evt);
            }
        });
        // Each panel gets its own GroupLayout, built for that panel. A GroupLayout rejects any
        // container other than the one given to its constructor, so setLayout must receive the
        // same panel.
        GroupLayout jRBPanel2Layout = new GroupLayout(this.jRBPanel2);
        this.jRBPanel2.setLayout(jRBPanel2Layout);
        // The buttons form one left-aligned column. The trailing container gap, which can grow up
        // to Short.MAX_VALUE, takes any extra width. The Pareto button is pinned to its preferred
        // width by the PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE sizes.
        jRBPanel2Layout.setHorizontalGroup(jRBPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jRBPanel2Layout.createSequentialGroup().addContainerGap().addGroup(jRBPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jRBUniforme).addComponent(this.jRBNormal).addComponent(this.jRBNormalBivar).addComponent(this.jRBLognormal).addComponent(this.jRBLogistica).addComponent(this.jRBBeta).addComponent(this.jRBGamma).addComponent(this.jRBExponencial).addComponent(this.jRBJi).addComponent(this.jRBStudent).addComponent(this.jRBSnedecor).addComponent(this.jRBCauchy).addComponent(this.jRBWeibull).addComponent(this.jRBLaplace).addComponent(this.jRBPareto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.jRBTriangular)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // All sixteen buttons get the width of the widest one, so
        // a longer translated label widens the whole column. A button added to the column but not
        // to this list keeps its own width.
        jRBPanel2Layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new Component[]{this.jRBBeta, this.jRBCauchy, this.jRBExponencial, this.jRBGamma, this.jRBJi, this.jRBLaplace, this.jRBLogistica, this.jRBLognormal, this.jRBNormal, this.jRBNormalBivar, this.jRBPareto, this.jRBSnedecor, this.jRBStudent, this.jRBTriangular, this.jRBUniforme, this.jRBWeibull});
        // This sequence sets the on-screen order: uniform, normal, bivariate normal, lognormal,
        // logistic, beta, gamma, exponential, chi-square, Student, Snedecor, Cauchy, Weibull,
        // Laplace, Pareto, triangular. It matches the card order "card2" to "card17". Some buttons
        // are fixed at 18 or 21 px high, and an UNRELATED gap separates each pair. The final
        // container gap absorbs any extra height.
        jRBPanel2Layout.setVerticalGroup(jRBPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jRBPanel2Layout.createSequentialGroup().addComponent(this.jRBUniforme, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBNormal, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBNormalBivar, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBLognormal).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBLogistica).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBBeta, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBGamma).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBExponencial).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBJi).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBStudent).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBSnedecor).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBCauchy, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBWeibull, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBLaplace, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBPareto, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBTriangular, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // These seven buttons share one height, the largest of their
        // own heights. For a button in this set, the fixed 18 px given in the vertical group above
        // does not hold if another member is taller. Buttons left out of this set keep the
        // heights given there.
        jRBPanel2Layout.linkSize(javax.swing.SwingConstants.VERTICAL, new Component[]{this.jRBCauchy, this.jRBJi, this.jRBLaplace, this.jRBSnedecor, this.jRBStudent, this.jRBUniforme, this.jRBWeibull});
        // The four bottom buttons take their texts from the bundle and each forwards action and
        // key events to its own handler.
        this.botonOcultar.setText(MessageFormat.format(bundle.getString("Ocultar"), new Object[0]));
        this.botonOcultar.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
        		ProbabilidadGenContinuasForm.this.botonOcultarActionPerformed(evt);
            }
        });
        this.botonOcultar.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.botonOcultarKeyPressed(evt);
            }
        });
        this.botonCerrar.setText(MessageFormat.format(bundle.getString("Cerrar"), new Object[0]));
        this.botonCerrar.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
        		ProbabilidadGenContinuasForm.this.botonCerrarActionPerformed(evt);
            }
        });
        this.botonCerrar.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.botonCerrarKeyPressed(evt);
            }
        });
        this.botonLimpiar.setText(MessageFormat.format(bundle.getString("Limpiar"), new Object[0]));
        this.botonLimpiar.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
        		ProbabilidadGenContinuasForm.this.botonLimpiarActionPerformed(evt);
            }
        });
        this.botonLimpiar.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.botonLimpiarKeyPressed(evt);
            }
        });
        this.botonCalcular.setText(MessageFormat.format(bundle.getString("Calcular"), new Object[0]));
        this.botonCalcular.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
        		ProbabilidadGenContinuasForm.this.botonCalcularActionPerformed(evt);
            }
        });
        this.botonCalcular.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.botonCalcularKeyPressed(evt);
            }
        });
        // This panel's title uses the "Calcular" key, the same text as the calculate button.
        this.jPanelPresentacion.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Calcular"), new Object[0]), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12)));
        // jLabel23 describes the size field just below it, and both use plain Arial 12.
        this.jLabel23.setFont(new Font("Arial", 0, 12));
        // The key includes the trailing colon and the escaped ñ, and the bundle entry must contain
        // both exactly.
        this.jLabel23.setText(MessageFormat.format(bundle.getString("Tama\u00F1o de la muestra que se simula:"), new Object[0]));
        this.jPanelPresentacion3.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Presentar resultados"), new Object[0]), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12)));
        // The box is selected before its item listener is attached, so
        // jCheckPantalla2ItemStateChanged is not called for this initial state. Only later changes
        // reach the handler. Output on screen starts enabled and output to file starts disabled.
        this.jCheckPantalla2.setSelected(true);
        // This key ends with a space, so the bundle entry must keep that trailing space or
        // getString fails.
        this.jCheckPantalla2.setText(MessageFormat.format(bundle.getString("En pantalla "), new Object[0]));
        this.jCheckPantalla2.addItemListener(new ItemListener() {
        	@Override
            public void itemStateChanged(ItemEvent evt) {
        		ProbabilidadGenContinuasForm.this.jCheckPantalla2ItemStateChanged(evt);
            }
        });
        this.jCheckPantalla2.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jCheckPantalla2KeyPressed(evt);
            }
        });
        this.jCheckFichero.setText(MessageFormat.format(bundle.getString("En fichero"), new Object[0]));
        // No setSelected call comes before this listener, so the first event it sees comes from
        // the user toggling the box or from a later setSelected call.
        this.jCheckFichero.addItemListener(new ItemListener() {
        	@Override
            public void itemStateChanged(ItemEvent evt) {
        		ProbabilidadGenContinuasForm.this.jCheckFicheroItemStateChanged(evt);
            }
        });
        this.jCheckFichero.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jCheckFicheroKeyPressed(evt);
            }
        });
        GroupLayout jPanelPresentacion3Layout = new GroupLayout(this.jPanelPresentacion3);
        this.jPanelPresentacion3.setLayout(jPanelPresentacion3Layout);
        // The flexible leading gap pushes both check boxes to the right. They are separated by a
        // fixed 36 px, with 47 px after the second.
        jPanelPresentacion3Layout.setHorizontalGroup(jPanelPresentacion3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, jPanelPresentacion3Layout.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.jCheckPantalla2).addGap(36, 36, 36).addComponent(this.jCheckFichero).addGap(47, 47, 47)));
        // A fixed 16 px top gap, with both check boxes aligned on their text baseline.
        jPanelPresentacion3Layout.setVerticalGroup(jPanelPresentacion3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelPresentacion3Layout.createSequentialGroup().addGap(16, 16, 16).addGroup(jPanelPresentacion3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jCheckFichero).addComponent(this.jCheckPantalla2)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Plain Arial 12, the same font as the label above.
        this.jFormattedTextFieldTamano.setFont(new Font("Arial", 0, 12));
        // The field was built without a Format. This first setValue with an Integer makes
        // JFormattedTextField install a default number formatter whose value class is Integer, so
        // edited values come back as Integer and not as Double or Long. The sample size starts at
        // 1.
        this.jFormattedTextFieldTamano.setValue(1);
        // Focus changes go to seleccFormattedTextField and jFormattedTextFieldFocusLost, the same
        // pair of controller methods used by the parameter fields.
        this.jFormattedTextFieldTamano.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFormattedTextFieldTamanoFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFormattedTextFieldTamanoFocusLost(evt);
            }
        });
        // keyPressed reaches rbsKeyPressed and keyTyped reaches jFormattedTextFieldKeyTyped.
        // keyReleased is left empty and is not passed on.
        this.jFormattedTextFieldTamano.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFormattedTextFieldTamanoKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFormattedTextFieldTamanoKeyTyped(evt);
            }
        });
        // Panel holding the sample size label, its field and the output-option panel.
        GroupLayout jPanelPresentacionLayout = new GroupLayout(this.jPanelPresentacion);
        this.jPanelPresentacion.setLayout(jPanelPresentacionLayout);
        // Three alternatives share the panel width. The label sits between fixed gaps of 64 and 56
        // px. The size field sits between fixed gaps of 118 and 103 px and stretches, so its width
        // is the panel's inner width minus 221 px. For example, an inner width of 300 px gives the
        // field 79 px. Changing either gap changes the field width by the same amount.
        jPanelPresentacionLayout.setHorizontalGroup(jPanelPresentacionLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelPresentacionLayout.createSequentialGroup().addContainerGap().addComponent(this.jPanelPresentacion3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()).addGroup(GroupLayout.Alignment.TRAILING, jPanelPresentacionLayout.createSequentialGroup().addGap(64, 64, 64).addComponent(this.jLabel23).addGap(56, 56, 56)).addGroup(GroupLayout.Alignment.TRAILING, jPanelPresentacionLayout.createSequentialGroup().addGap(118, 118, 118).addComponent(this.jFormattedTextFieldTamano).addGap(103, 103, 103)));
        // From the top, there is a 45 px gap, then the label, then the field. A gap that can grow
        // up to Short.MAX_VALUE then pushes the output-option panel to the bottom edge.
        jPanelPresentacionLayout.setVerticalGroup(jPanelPresentacionLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, jPanelPresentacionLayout.createSequentialGroup().addGap(45, 45, 45).addComponent(this.jLabel23).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jFormattedTextFieldTamano, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.jPanelPresentacion3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));
        // The outer layout at 1591 fixes this container's height at 153 px and gives it a
        // preferred width of 346 px. The 113 px height set here therefore does not decide its
        // on-screen height. The 316 px width is still used, because the DEFAULT_SIZE minimum at
        // 1590 reads the component's own minimum width.
        this.jPanelContenedor.setMaximumSize(new Dimension(316, 113));
        this.jPanelContenedor.setMinimumSize(new Dimension(316, 113));
        // CardLayout shows one parameter panel at a time and makes the first panel added visible
        // at start, which is jPanelDatos1 for the uniform distribution. Every card is stretched to
        // the container's inner area, so the minimum and maximum sizes set on each jPanelDatos
        // panel do not change how big that card is drawn.
        this.jPanelContenedor.setLayout(new CardLayout());
        // Only this first card's border title goes through the bundle and MessageFormat. The other
        // fifteen cards pass the literal text directly, so a translation of this key changes only
        // the uniform card's title.
        this.jPanelDatos1.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Par\u00E1metros de entrada"), new Object[0]), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12)));
        this.jPanelDatos1.setMaximumSize(new Dimension(316, 113));
        this.jPanelDatos1.setMinimumSize(new Dimension(316, 113));
        this.jLabel1.setFont(new Font("Arial", 0, 12));
        // The keys "a : Mínimo" and "b : Máximo" are used again on the triangular card, so one
        // bundle entry labels both cards.
        this.jLabel1.setText(MessageFormat.format(bundle.getString("a : M\u00EDnimo"), new Object[0]));
        this.jLabel2.setFont(new Font("Arial", 0, 12));
        this.jLabel2.setText(MessageFormat.format(bundle.getString("b : M\u00E1ximo"), new Object[0]));
        // Numbers are right-aligned, the same as in every parameter
        // field below.
        this.jFTUniMin.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        // Decimal parameter fields start at 0.0, a Double, so a and b are equal when the uniform
        // panel first appears.
        this.jFTUniMin.setValue(0.0);
        // Each parameter field forwards focus gained, focus lost, key pressed and key typed to
        // four handlers named after the field. The same wiring repeats for every field below.
        this.jFTUniMin.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTUniMinFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTUniMinFocusLost(evt);
            }
        });
        this.jFTUniMin.addKeyListener(new KeyAdapter() {
            @Override
        	public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTUniMinKeyPressed(evt);
            }
        	@Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTUniMinKeyTyped(evt);
            }
        });
        this.jFTUniMax.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jFTUniMax.setValue(0.0);
        this.jFTUniMax.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTUniMaxFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTUniMaxFocusLost(evt);
            }
        });
        this.jFTUniMax.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTUniMaxKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTUniMaxKeyTyped(evt);
            }
        });
        GroupLayout jPanelDatos1Layout = new GroupLayout(this.jPanelDatos1);
        this.jPanelDatos1.setLayout(jPanelDatos1Layout);
        // A label column, then a gap of at least 130 px that takes up extra width, then a
        // non-resizable column. jFTUniMax is fixed at 122 px, and jFTUniMin, at default size, is
        // stretched to the same width because the group cannot grow. The fixed numbers alone take
        // 130 + 122 = 252 px before the labels and container margins.
        jPanelDatos1Layout.setHorizontalGroup(jPanelDatos1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos1Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel1).addComponent(this.jLabel2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 130, Short.MAX_VALUE).addGroup(jPanelDatos1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(this.jFTUniMin).addComponent(this.jFTUniMax, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        // A 31 px top gap, two baseline-aligned rows, and a bottom gap of at least 45 px. Most
        // two-row parameter panels below repeat this pattern with small changes in the bottom gap.
        jPanelDatos1Layout.setVerticalGroup(jPanelDatos1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos1Layout.createSequentialGroup().addGap(31, 31, 31).addGroup(jPanelDatos1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel1).addComponent(this.jFTUniMin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel2).addComponent(this.jFTUniMax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(45, Short.MAX_VALUE)));
        // CardLayout.show locates a card by its constraint string. Each name is the panel number
        // plus one, so jPanelDatos1 is "card2" and jPanelDatos16 is "card17". Renaming a card, or
        // adding a panel without following this rule, breaks any code that switches cards by these
        // names. This card holds the uniform parameters a and b.
        this.jPanelContenedor.add(this.jPanelDatos1, "card2");
        // From this card on, the border title is the literal string and is not looked up in the
        // bundle.
        this.jPanelDatos2.setBorder(BorderFactory.createTitledBorder(null, "Par\u00E1metros de entrada", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12)));
        this.jPanelDatos2.setMaximumSize(new Dimension(316, 113));
        this.jPanelDatos2.setMinimumSize(new Dimension(316, 113));
        this.jLabel6.setFont(new Font("Arial", 0, 12));
        this.jLabel6.setText(MessageFormat.format(bundle.getString("\u03bc : Media"), new Object[0]));
        this.jLabel7.setFont(new Font("Arial", 0, 12));
        this.jLabel7.setText(MessageFormat.format(bundle.getString("\u03c3 : Desviaci\u00F3n est\u00E1ndar"), new Object[0]));
        this.jFTNormalMedia.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        // This field and every later parameter field set plain Arial 12 explicitly. The two
        // uniform fields do not, and keep the default font.
        this.jFTNormalMedia.setFont(new Font("Arial", 0, 12));
        this.jFTNormalMedia.setValue(0.0);
        this.jFTNormalMedia.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTNormalMediaFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTNormalMediaFocusLost(evt);
            }
        });
        this.jFTNormalMedia.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTNormalMediaKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTNormalMediaKeyTyped(evt);
            }
        });
        this.jFTNormalDesv.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jFTNormalDesv.setFont(new Font("Arial", 0, 12));
        this.jFTNormalDesv.setValue(0.0);
        this.jFTNormalDesv.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTNormalDesvFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTNormalDesvFocusLost(evt);
            }
        });
        this.jFTNormalDesv.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTNormalDesvKeyPressed(evt);
            }
        	@Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTNormalDesvKeyTyped(evt);
            }
        });
        GroupLayout jPanelDatos2Layout = new GroupLayout(this.jPanelDatos2);
        this.jPanelDatos2.setLayout(jPanelDatos2Layout);
        // The gap before the fields is at least 32 px, and jFTNormalDesv prefers 123 px, so the
        // fixed numbers total 155 px. That is well under the uniform card's 252 px, which leaves
        // room for the longer "σ" label.
        jPanelDatos2Layout.setHorizontalGroup(jPanelDatos2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos2Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel6).addComponent(this.jLabel7)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 32, Short.MAX_VALUE).addGroup(jPanelDatos2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(this.jFTNormalMedia).addComponent(this.jFTNormalDesv, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        // Same top gap as the uniform card, but the bottom gap has a minimum of 43 px instead of
        // 45.
        jPanelDatos2Layout.setVerticalGroup(jPanelDatos2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos2Layout.createSequentialGroup().addGap(31, 31, 31).addGroup(jPanelDatos2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel6).addComponent(this.jFTNormalMedia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel7).addComponent(this.jFTNormalDesv, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(43, Short.MAX_VALUE)));
        // Normal distribution, mean and standard deviation.
        this.jPanelContenedor.add(this.jPanelDatos2, "card3");
        this.jPanelDatos3.setBorder(BorderFactory.createTitledBorder(null, "Par\u00E1metros de entrada", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12)));
        // jPanelDatos3 is the only card given 316 by 50 instead of 316 by 113, and CardLayout
        // ignores these sizes here as well.
        this.jPanelDatos3.setMaximumSize(new Dimension(316, 50));
        this.jPanelDatos3.setMinimumSize(new Dimension(316, 50));
        this.jLabel8.setFont(new Font("Arial", 0, 12));
        this.jLabel8.setText(MessageFormat.format(bundle.getString("\u03bc : Vector de medias"), new Object[0]));
        this.jLabel10.setFont(new Font("Arial", 0, 12));
        // This key spells "estandar" without an accent, unlike the normal card's "Desviación
        // estándar" key. The two are separate bundle entries.
        this.jLabel10.setText(MessageFormat.format(bundle.getString("\u03c3 : Vector de desviaciones estandar"), new Object[0]));
        this.jLabel16.setFont(new Font("Arial", 0, 12));
        this.jLabel16.setText(MessageFormat.format(bundle.getString("\u03c1 : Coeficiente de correlaci\u00F3n"), new Object[0]));
        this.jFTNorBiMu1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jFTNorBiMu1.setFont(new Font("Arial", 0, 12));
        // Mu1 is the left field of the top row and Mu2 the right one, as set in the horizontal
        // group below.
        this.jFTNorBiMu1.setValue(0.0);
        this.jFTNorBiMu1.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTNorBiMu1FocusGained(evt);
            }
        	@Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTNorBiMu1FocusLost(evt);
            }
        });
        this.jFTNorBiMu1.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTNorBiMu1KeyPressed(evt);
            }
        	@Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTNorBiMu1KeyTyped(evt);
            }
        });
        this.jFTNorBiMu2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jFTNorBiMu2.setFont(new Font("Arial", 0, 12));
        this.jFTNorBiMu2.setValue(0.0);
        this.jFTNorBiMu2.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTNorBiMu2FocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTNorBiMu2FocusLost(evt);
            }
        });
        this.jFTNorBiMu2.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTNorBiMu2KeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTNorBiMu2KeyTyped(evt);
            }
        });
        this.jFTNorBiSigma1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jFTNorBiSigma1.setFont(new Font("Arial", 0, 12));
        this.jFTNorBiSigma1.setValue(0.0);
        this.jFTNorBiSigma1.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTNorBiSigma1FocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTNorBiSigma1FocusLost(evt);
            }
        });
        this.jFTNorBiSigma1.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTNorBiSigma1KeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTNorBiSigma1KeyTyped(evt);
            }
        });
        this.jFTNorBiSigma2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jFTNorBiSigma2.setFont(new Font("Arial", 0, 12));
        this.jFTNorBiSigma2.setValue(0.0);
        this.jFTNorBiSigma2.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTNorBiSigma2FocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTNorBiSigma2FocusLost(evt);
            }
        });
        this.jFTNorBiSigma2.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTNorBiSigma2KeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTNorBiSigma2KeyTyped(evt);
            }
        });
        this.jFTNorBiRro.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jFTNorBiRro.setFont(new Font("Arial", 0, 12));
        // ρ also starts at 0.0, like the four bivariate fields before it.
        this.jFTNorBiRro.setValue(0.0);
        this.jFTNorBiRro.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTNorBiRroFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTNorBiRroFocusLost(evt);
            }
        });
        this.jFTNorBiRro.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTNorBiRroKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTNorBiRroKeyTyped(evt);
            }
        });
        GroupLayout jPanelDatos3Layout = new GroupLayout(this.jPanelDatos3);
        this.jPanelDatos3.setLayout(jPanelDatos3Layout);
        // The means and the deviations each take two 58 px fields side by side, one per variable.
        // The correlation field is right-aligned and spans the column. Since the column cannot
        // grow, its width is the two 58 px fields plus the gap between them.
        jPanelDatos3Layout.setHorizontalGroup(jPanelDatos3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos3Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel8).addComponent(this.jLabel10).addComponent(this.jLabel16)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(jPanelDatos3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(this.jFTNorBiRro, GroupLayout.Alignment.TRAILING).addGroup(jPanelDatos3Layout.createSequentialGroup().addComponent(this.jFTNorBiSigma1, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.jFTNorBiSigma2, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)).addGroup(jPanelDatos3Layout.createSequentialGroup().addComponent(this.jFTNorBiMu1, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.jFTNorBiMu2, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE))).addContainerGap()));
        // Three rows start after a 24 px gap instead of 31 px, so they fit the same card height as
        // the two-row panels.
        jPanelDatos3Layout.setVerticalGroup(jPanelDatos3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos3Layout.createSequentialGroup().addGap(24, 24, 24).addGroup(jPanelDatos3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel8).addComponent(this.jFTNorBiMu2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.jFTNorBiMu1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jFTNorBiSigma1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.jFTNorBiSigma2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.jLabel10)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jFTNorBiRro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.jLabel16)).addContainerGap(23, Short.MAX_VALUE)));
        // Bivariate normal distribution.
        this.jPanelContenedor.add(this.jPanelDatos3, "card4");
        this.jPanelDatos4.setBorder(BorderFactory.createTitledBorder(null, "Par\u00E1metros de entrada", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12)));
        this.jPanelDatos4.setMaximumSize(new Dimension(316, 113));
        this.jPanelDatos4.setMinimumSize(new Dimension(316, 113));
        this.jLabel9.setFont(new Font("Arial", 0, 12));
        // The key "μ : Escala" is also used by the Cauchy card's first label, so one translation
        // serves both cards.
        this.jLabel9.setText(MessageFormat.format(bundle.getString("\u03bc : Escala"), new Object[0]));
        this.jLabel15.setFont(new Font("Arial", 0, 12));
        this.jLabel15.setText(MessageFormat.format(bundle.getString("\u03c3 : Forma"), new Object[0]));
        this.jFTLongEsc.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jFTLongEsc.setFont(new Font("Arial", 0, 12));
        this.jFTLongEsc.setValue(0.0);
        this.jFTLongEsc.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTLongEscFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTLongEscFocusLost(evt);
            }
        });
        this.jFTLongEsc.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTLongEscKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTLongEscKeyTyped(evt);
            }
        });
        this.jFTLongForma.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jFTLongForma.setFont(new Font("Arial", 0, 12));
        this.jFTLongForma.setValue(0.0);
        this.jFTLongForma.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTLongFormaFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTLongFormaFocusLost(evt);
            }
        });
        this.jFTLongForma.addKeyListener(new KeyAdapter() {
            @Override
        	public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTLongFormaKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTLongFormaKeyTyped(evt);
            }
        });
        GroupLayout jPanelDatos4Layout = new GroupLayout(this.jPanelDatos4);
        this.jPanelDatos4.setLayout(jPanelDatos4Layout);
        // Here the field column is LEADING instead of TRAILING. jFTLongForma is stretched to
        // jFTLongEsc's 127 px, so the two fields still share both edges. Fixed numbers: 103 + 127
        // = 230 px.
        jPanelDatos4Layout.setHorizontalGroup(jPanelDatos4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos4Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel9).addComponent(this.jLabel15)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 103, Short.MAX_VALUE).addGroup(jPanelDatos4Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(this.jFTLongForma).addComponent(this.jFTLongEsc, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        jPanelDatos4Layout.setVerticalGroup(jPanelDatos4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos4Layout.createSequentialGroup().addGap(31, 31, 31).addGroup(jPanelDatos4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel9).addComponent(this.jFTLongEsc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel15).addComponent(this.jFTLongForma, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(43, Short.MAX_VALUE)));
        // Lognormal distribution. Its labels use the keys "μ : Escala" and "σ : Forma".
        this.jPanelContenedor.add(this.jPanelDatos4, "card5");
        this.jPanelDatos5.setBorder(BorderFactory.createTitledBorder(null, "Par\u00E1metros de entrada", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12)));
        this.jPanelDatos5.setMaximumSize(new Dimension(316, 113));
        this.jPanelDatos5.setMinimumSize(new Dimension(316, 113));
        this.jLabel3.setFont(new Font("Arial", 0, 12));
        // The key "a : Situación" is also used by the Laplace card's first label.
        this.jLabel3.setText(MessageFormat.format(bundle.getString("a : Situaci\u00F3n"), new Object[0]));
        this.jLabel4.setFont(new Font("Arial", 0, 12));
        // The key "b : Escala" appears here and again on the Weibull and Laplace cards.
        this.jLabel4.setText(MessageFormat.format(bundle.getString("b : Escala"), new Object[0]));
        this.jFTLogPos.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jFTLogPos.setFont(new Font("Arial", 0, 12));
        this.jFTLogPos.setValue(0.0);
        this.jFTLogPos.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTLogPosFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTLogPosFocusLost(evt);
            }
        });
        // The LogPos key handlers are declared apart from the other KeyPressed and KeyTyped
        // handlers, but they reach the same two controller methods.
        this.jFTLogPos.addKeyListener(new KeyAdapter() {
            @Override
        	public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTLogPosKeyPressed(evt);
            }

            @Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTLogPosKeyTyped(evt);
            }
        });
        this.jFTLogEscala.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jFTLogEscala.setFont(new Font("Arial", 0, 12));
        this.jFTLogEscala.setValue(0.0);
        this.jFTLogEscala.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTLogEscalaFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTLogEscalaFocusLost(evt);
            }
        });
        this.jFTLogEscala.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTLogEscalaKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTLogEscalaKeyTyped(evt);
            }
        });
        GroupLayout jPanelDatos5Layout = new GroupLayout(this.jPanelDatos5);
        this.jPanelDatos5.setLayout(jPanelDatos5Layout);
        // Fixed numbers: a gap of at least 114 px plus the 129 px jFTLogEscala, 243 px in all.
        jPanelDatos5Layout.setHorizontalGroup(jPanelDatos5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos5Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel3).addComponent(this.jLabel4)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 114, Short.MAX_VALUE).addGroup(jPanelDatos5Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(this.jFTLogPos).addComponent(this.jFTLogEscala, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        jPanelDatos5Layout.setVerticalGroup(jPanelDatos5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos5Layout.createSequentialGroup().addGap(31, 31, 31).addGroup(jPanelDatos5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel3).addComponent(this.jFTLogPos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel4).addComponent(this.jFTLogEscala, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(43, Short.MAX_VALUE)));
        // Logistic distribution, location a and scale b.
        this.jPanelContenedor.add(this.jPanelDatos5, "card6");
        this.jPanelDatos6.setBorder(BorderFactory.createTitledBorder(null, "Par\u00E1metros de entrada", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12)));
        this.jPanelDatos6.setMaximumSize(new Dimension(316, 113));
        this.jPanelDatos6.setMinimumSize(new Dimension(316, 113));
        this.jLabel11.setFont(new Font("Arial", 0, 12));
        // The key "p : Forma" is also used by the gamma card's second label.
        this.jLabel11.setText(MessageFormat.format(bundle.getString("p : Forma"), new Object[0]));
        this.jLabel12.setFont(new Font("Arial", 0, 12));
        this.jLabel12.setText(MessageFormat.format(bundle.getString("q : Forma"), new Object[0]));
        this.jFTBetaForma1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jFTBetaForma1.setFont(new Font("Arial", 0, 12));
        this.jFTBetaForma1.setValue(0.0);
        this.jFTBetaForma1.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTBetaForma1FocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTBetaForma1FocusLost(evt);
            }
        });
        this.jFTBetaForma1.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTBetaForma1KeyPressed(evt);
            }
        	@Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTBetaForma1KeyTyped(evt);
            }
        });
        this.jFTBetaForma2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jFTBetaForma2.setFont(new Font("Arial", 0, 12));
        this.jFTBetaForma2.setValue(0.0);
        this.jFTBetaForma2.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTBetaForma2FocusGained(evt);
            }
        	@Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTBetaForma2FocusLost(evt);
            }
        });
        this.jFTBetaForma2.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTBetaForma2KeyPressed(evt);
            }
        	@Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTBetaForma2KeyTyped(evt);
            }
        });
        GroupLayout jPanelDatos6Layout = new GroupLayout(this.jPanelDatos6);
        this.jPanelDatos6.setLayout(jPanelDatos6Layout);
        // Fixed numbers: at least 130 px of gap plus the 128 px jFTBetaForma2, 258 px in all.
        jPanelDatos6Layout.setHorizontalGroup(jPanelDatos6Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos6Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos6Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel11).addComponent(this.jLabel12)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 130, Short.MAX_VALUE).addGroup(jPanelDatos6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(this.jFTBetaForma1).addComponent(this.jFTBetaForma2, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        jPanelDatos6Layout.setVerticalGroup(jPanelDatos6Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos6Layout.createSequentialGroup().addGap(31, 31, 31).addGroup(jPanelDatos6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel11).addComponent(this.jFTBetaForma1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel12).addComponent(this.jFTBetaForma2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(43, Short.MAX_VALUE)));
        // Beta distribution, shape parameters p and q.
        this.jPanelContenedor.add(this.jPanelDatos6, "card7");
        this.jPanelDatos7.setBorder(BorderFactory.createTitledBorder(null, "Par\u00E1metros de entrada", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12)));
        this.jPanelDatos7.setMaximumSize(new Dimension(316, 113));
        this.jPanelDatos7.setMinimumSize(new Dimension(316, 113));
        this.jLabel13.setFont(new Font("Arial", 0, 12));
        this.jLabel13.setText(MessageFormat.format(bundle.getString("a : Escala"), new Object[0]));
        this.jLabel14.setFont(new Font("Arial", 0, 12));
        this.jLabel14.setText(MessageFormat.format(bundle.getString("p : Forma"), new Object[0]));
        this.jFTGammaEscala.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jFTGammaEscala.setFont(new Font("Arial", 0, 12));
        this.jFTGammaEscala.setValue(0.0);
        this.jFTGammaEscala.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTGammaEscalaFocusGained(evt);
            }
        	@Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTGammaEscalaFocusLost(evt);
            }
        });
        this.jFTGammaEscala.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTGammaEscalaKeyPressed(evt);
            }
        	@Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTGammaEscalaKeyTyped(evt);
            }
        });
        this.jFTGammaForma.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jFTGammaForma.setFont(new Font("Arial", 0, 12));
        this.jFTGammaForma.setValue(0.0);
        this.jFTGammaForma.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTGammaFormaFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTGammaFormaFocusLost(evt);
            }
        });
        this.jFTGammaForma.addKeyListener(new KeyAdapter() {
            @Override
        	public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTGammaFormaKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTGammaFormaKeyTyped(evt);
            }
        });
        GroupLayout jPanelDatos7Layout = new GroupLayout(this.jPanelDatos7);
        this.jPanelDatos7.setLayout(jPanelDatos7Layout);
        // Fixed numbers: at least 129 px of gap plus the 127 px jFTGammaEscala, 256 px in all.
        jPanelDatos7Layout.setHorizontalGroup(jPanelDatos7Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos7Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos7Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel13).addComponent(this.jLabel14)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 129, Short.MAX_VALUE).addGroup(jPanelDatos7Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(this.jFTGammaForma).addComponent(this.jFTGammaEscala, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        // The top gap is 32 px and the bottom minimum 42 px, one more and one less than most
        // two-row cards, so 32 + 42 = 74 px, the same total as 31 + 43.
        jPanelDatos7Layout.setVerticalGroup(jPanelDatos7Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos7Layout.createSequentialGroup().addGap(32, 32, 32).addGroup(jPanelDatos7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel13).addComponent(this.jFTGammaEscala, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel14).addComponent(this.jFTGammaForma, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(42, Short.MAX_VALUE)));
        // Gamma distribution, scale a and shape p.
        this.jPanelContenedor.add(this.jPanelDatos7, "card8");
        this.jPanelDatos8.setBorder(BorderFactory.createTitledBorder(null, "Par\u00E1metros de entrada", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12)));
        this.jPanelDatos8.setMaximumSize(new Dimension(316, 113));
        this.jPanelDatos8.setMinimumSize(new Dimension(316, 113));
        this.jLabel20.setFont(new Font("Arial", 0, 12));
        this.jLabel20.setText(MessageFormat.format(bundle.getString("\u03bb : Tasa"), new Object[0]));
        this.jFTExpTasa.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jFTExpTasa.setFont(new Font("Arial", 0, 12));
        this.jFTExpTasa.setValue(0.0);
        this.jFTExpTasa.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTExpTasaFocusGained(evt);
            }
        	@Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTExpTasaFocusLost(evt);
            }
        });
        this.jFTExpTasa.addKeyListener(new KeyAdapter() {
            @Override
        	public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTExpTasaKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTExpTasaKeyTyped(evt);
            }
        });
        GroupLayout jPanelDatos8Layout = new GroupLayout(this.jPanelDatos8);
        this.jPanelDatos8.setLayout(jPanelDatos8Layout);
        // The card has a single label and field: a gap of at least 112 px plus a 127 px field, 239
        // px in all.
        jPanelDatos8Layout.setHorizontalGroup(jPanelDatos8Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos8Layout.createSequentialGroup().addContainerGap().addComponent(this.jLabel20).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 112, Short.MAX_VALUE).addComponent(this.jFTExpTasa, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE).addContainerGap()));
        // With a single row, gaps of 43 px above and at least 58 px below roughly centre the field
        // in the card.
        jPanelDatos8Layout.setVerticalGroup(jPanelDatos8Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos8Layout.createSequentialGroup().addGap(43, 43, 43).addGroup(jPanelDatos8Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jFTExpTasa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.jLabel20)).addContainerGap(58, Short.MAX_VALUE)));
        // Exponential distribution, rate λ.
        this.jPanelContenedor.add(this.jPanelDatos8, "card9");
        this.jPanelDatos9.setBorder(BorderFactory.createTitledBorder(null, "Par\u00E1metros de entrada", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12)));
        this.jPanelDatos9.setMaximumSize(new Dimension(316, 113));
        this.jPanelDatos9.setMinimumSize(new Dimension(316, 113));
        this.jLabel21.setFont(new Font("Arial", 0, 12));
        // The key "n : Grados de libertad" is also used by the Student card's label.
        this.jLabel21.setText(MessageFormat.format(bundle.getString("n : Grados de libertad"), new Object[0]));
        this.jFTJiGrados.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jFTJiGrados.setFont(new Font("Arial", 0, 12));
        // Integer-format fields start with a Long value, and the decimal fields start with a
        // Double. Code that reads getValue from all parameter fields cannot cast them all to one
        // type; reading them as Number covers both starting values.
        this.jFTJiGrados.setValue(Long.valueOf(0L));
        this.jFTJiGrados.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTJiGradosFocusGained(evt);
            }
        	@Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTJiGradosFocusLost(evt);
            }
        });
        this.jFTJiGrados.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTJiGradosKeyPressed(evt);
            }
        	@Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTJiGradosKeyTyped(evt);
            }
        });
        GroupLayout jPanelDatos9Layout = new GroupLayout(this.jPanelDatos9);
        this.jPanelDatos9.setLayout(jPanelDatos9Layout);
        // Fixed numbers: at least 65 px of gap plus the 127 px field, 192 px in all, which leaves
        // more room for the longer label.
        jPanelDatos9Layout.setHorizontalGroup(jPanelDatos9Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos9Layout.createSequentialGroup().addContainerGap().addComponent(this.jLabel21).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 65, Short.MAX_VALUE).addComponent(this.jFTJiGrados, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE).addContainerGap()));
        jPanelDatos9Layout.setVerticalGroup(jPanelDatos9Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos9Layout.createSequentialGroup().addGap(43, 43, 43).addGroup(jPanelDatos9Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel21).addComponent(this.jFTJiGrados, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(58, Short.MAX_VALUE)));
        // Chi-square distribution, degrees of freedom n.
        this.jPanelContenedor.add(this.jPanelDatos9, "card10");
        this.jPanelDatos10.setBorder(BorderFactory.createTitledBorder(null, "Par\u00E1metros de entrada", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12)));
        this.jPanelDatos10.setMaximumSize(new Dimension(316, 113));
        this.jPanelDatos10.setMinimumSize(new Dimension(316, 113));
        this.jLabel22.setFont(new Font("Arial", 0, 12));
        this.jLabel22.setText(MessageFormat.format(bundle.getString("n : Grados de libertad"), new Object[0]));
        this.jFTStudentGrados.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jFTStudentGrados.setFont(new Font("Arial", 0, 12));
        // Starts at Long 0, like the chi-square field.
        this.jFTStudentGrados.setValue(Long.valueOf(0L));
        this.jFTStudentGrados.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTStudentGradosFocusGained(evt);
            }
        	@Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTStudentGradosFocusLost(evt);
            }
        });
        this.jFTStudentGrados.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTStudentGradosKeyPressed(evt);
            }
        	@Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTStudentGradosKeyTyped(evt);
            }
        });
        GroupLayout jPanelDatos10Layout = new GroupLayout(this.jPanelDatos10);
        this.jPanelDatos10.setLayout(jPanelDatos10Layout);
        // Same layout numbers as the chi-square card: a gap of at least 65 px and a 127 px field.
        jPanelDatos10Layout.setHorizontalGroup(jPanelDatos10Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos10Layout.createSequentialGroup().addContainerGap().addComponent(this.jLabel22).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 65, Short.MAX_VALUE).addComponent(this.jFTStudentGrados, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE).addContainerGap()));
        jPanelDatos10Layout.setVerticalGroup(jPanelDatos10Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos10Layout.createSequentialGroup().addGap(43, 43, 43).addGroup(jPanelDatos10Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel22).addComponent(this.jFTStudentGrados, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(58, Short.MAX_VALUE)));
        // Student's t distribution, degrees of freedom n.
        this.jPanelContenedor.add(this.jPanelDatos10, "card11");
        this.jPanelDatos11.setBorder(BorderFactory.createTitledBorder(null, "Par\u00E1metros de entrada", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12)));
        this.jPanelDatos11.setMaximumSize(new Dimension(316, 113));
        this.jPanelDatos11.setMinimumSize(new Dimension(316, 113));
        this.jLabel24.setFont(new Font("Arial", 0, 12));
        this.jLabel24.setText(MessageFormat.format(bundle.getString("n : Grados de libertad del numerador"), new Object[0]));
        this.jLabel25.setFont(new Font("Arial", 0, 12));
        this.jLabel25.setText(MessageFormat.format(bundle.getString("m : Grados de libertad del denominador"), new Object[0]));
        this.jFTSneGraNum.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jFTSneGraNum.setFont(new Font("Arial", 0, 12));
        this.jFTSneGraNum.setValue(Long.valueOf(0L));
        this.jFTSneGraNum.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTSneGraNumFocusGained(evt);
            }
        	@Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTSneGraNumFocusLost(evt);
            }
        });
        this.jFTSneGraNum.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTSneGraNumKeyPressed(evt);
            }
        	@Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTSneGraNumKeyTyped(evt);
            }
        });
        this.jFTSneGraDen.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jFTSneGraDen.setFont(new Font("Arial", 0, 12));
        this.jFTSneGraDen.setValue(Long.valueOf(0L));
        this.jFTSneGraDen.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTSneGraDenFocusGained(evt);
            }
        	@Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTSneGraDenFocusLost(evt);
            }
        });
        this.jFTSneGraDen.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTSneGraDenKeyPressed(evt);
            }
        	@Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTSneGraDenKeyTyped(evt);
            }
        });
        GroupLayout jPanelDatos11Layout = new GroupLayout(this.jPanelDatos11);
        this.jPanelDatos11.setLayout(jPanelDatos11Layout);
        // The long labels leave no minimum gap before the fields. The numerator field prefers 87
        // px and may grow. The denominator field has a preferred width of 1 px and stretches to
        // the column width, so both fields end up as wide as the numerator field.
        jPanelDatos11Layout.setHorizontalGroup(jPanelDatos11Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos11Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos11Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel24).addComponent(this.jLabel25)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos11Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jFTSneGraNum, GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE).addComponent(this.jFTSneGraDen, GroupLayout.Alignment.TRAILING, 0, 1, Short.MAX_VALUE)).addContainerGap()));
        // jLabel25 is fixed at 20 px high in the second row, and it shares a baseline with
        // jFTSneGraDen.
        jPanelDatos11Layout.setVerticalGroup(jPanelDatos11Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos11Layout.createSequentialGroup().addGap(31, 31, 31).addGroup(jPanelDatos11Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel24).addComponent(this.jFTSneGraNum, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos11Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jFTSneGraDen, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.jLabel25, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)).addContainerGap(43, Short.MAX_VALUE)));
        // Snedecor's F distribution, numerator n and denominator m.
        this.jPanelContenedor.add(this.jPanelDatos11, "card12");
        this.jPanelDatos12.setBorder(BorderFactory.createTitledBorder(null, "Par\u00E1metros de entrada", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12)));
        this.jPanelDatos12.setMaximumSize(new Dimension(316, 113));
        this.jPanelDatos12.setMinimumSize(new Dimension(316, 113));
        this.jLabel17.setFont(new Font("Arial", 0, 12));
        this.jLabel17.setText(MessageFormat.format(bundle.getString("\u03bc : Escala"), new Object[0]));
        this.jLabel18.setFont(new Font("Arial", 0, 12));
        // The key "θ : Situación" appears only on this card.
        this.jLabel18.setText(MessageFormat.format(bundle.getString("\u03b8 : Situaci\u00F3n"), new Object[0]));
        this.jFTCauchyEscala.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jFTCauchyEscala.setFont(new Font("Arial", 0, 12));
        this.jFTCauchyEscala.setValue(0.0);
        this.jFTCauchyEscala.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTCauchyEscalaFocusGained(evt);
            }
        	@Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTCauchyEscalaFocusLost(evt);
            }
        });
        this.jFTCauchyEscala.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTCauchyEscalaKeyPressed(evt);
            }
        	@Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTCauchyEscalaKeyTyped(evt);
            }
        });
        this.jFTCauchySituacion.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jFTCauchySituacion.setFont(new Font("Arial", 0, 12));
        this.jFTCauchySituacion.setValue(0.0);
        this.jFTCauchySituacion.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTCauchySituacionFocusGained(evt);
            }
        	@Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTCauchySituacionFocusLost(evt);
            }
        });
        this.jFTCauchySituacion.addKeyListener(new KeyAdapter() {
            @Override
        	public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTCauchySituacionKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTCauchySituacionKeyTyped(evt);
            }
        });
        GroupLayout jPanelDatos12Layout = new GroupLayout(this.jPanelDatos12);
        this.jPanelDatos12.setLayout(jPanelDatos12Layout);
        // Fixed numbers: at least 92 px of gap plus the 123 px jFTCauchySituacion, 215 px in all.
        jPanelDatos12Layout.setHorizontalGroup(jPanelDatos12Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos12Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos12Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel17).addComponent(this.jLabel18)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 92, Short.MAX_VALUE).addGroup(jPanelDatos12Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(this.jFTCauchyEscala).addComponent(this.jFTCauchySituacion, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        jPanelDatos12Layout.setVerticalGroup(jPanelDatos12Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos12Layout.createSequentialGroup().addGap(31, 31, 31).addGroup(jPanelDatos12Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel17).addComponent(this.jFTCauchyEscala, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos12Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel18).addComponent(this.jFTCauchySituacion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(43, Short.MAX_VALUE)));
        // Cauchy distribution. The first field is labelled with the key "μ : Escala", the second
        // with "θ : Situación".
        this.jPanelContenedor.add(this.jPanelDatos12, "card13");
        this.jPanelDatos13.setBorder(BorderFactory.createTitledBorder(null, "Par\u00E1metros de entrada", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12)));
        this.jPanelDatos13.setMaximumSize(new Dimension(316, 113));
        this.jPanelDatos13.setMinimumSize(new Dimension(316, 113));
        this.jLabel5.setFont(new Font("Arial", 0, 12));
        // The key "a : Forma" appears only on this card.
        this.jLabel5.setText(MessageFormat.format(bundle.getString("a : Forma"), new Object[0]));
        this.jLabel19.setFont(new Font("Arial", 0, 12));
        this.jLabel19.setText(MessageFormat.format(bundle.getString("b : Escala"), new Object[0]));
        this.jFTWeiForma.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jFTWeiForma.setFont(new Font("Arial", 0, 12));
        this.jFTWeiForma.setValue(0.0);
        this.jFTWeiForma.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTWeiFormaFocusGained(evt);
            }
        	@Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTWeiFormaFocusLost(evt);
            }
        });
        this.jFTWeiForma.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTWeiFormaKeyPressed(evt);
            }
        	@Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTWeiFormaKeyTyped(evt);
            }
        });
        this.jFTWeiEscala.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jFTWeiEscala.setFont(new Font("Arial", 0, 12));
        this.jFTWeiEscala.setValue(0.0);
        this.jFTWeiEscala.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTWeiEscalaFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTWeiEscalaFocusLost(evt);
            }
        });
        this.jFTWeiEscala.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTWeiEscalaKeyPressed(evt);
            }
        	@Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTWeiEscalaKeyTyped(evt);
            }
        });
        GroupLayout jPanelDatos13Layout = new GroupLayout(this.jPanelDatos13);
        this.jPanelDatos13.setLayout(jPanelDatos13Layout);
        // Fixed numbers: at least 134 px of gap plus the 122 px jFTWeiEscala, 256 px in all.
        jPanelDatos13Layout.setHorizontalGroup(jPanelDatos13Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos13Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos13Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel5).addComponent(this.jLabel19)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 134, Short.MAX_VALUE).addGroup(jPanelDatos13Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(this.jFTWeiForma).addComponent(this.jFTWeiEscala, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        jPanelDatos13Layout.setVerticalGroup(jPanelDatos13Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos13Layout.createSequentialGroup().addGap(31, 31, 31).addGroup(jPanelDatos13Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel5).addComponent(this.jFTWeiForma, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos13Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel19).addComponent(this.jFTWeiEscala, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(43, Short.MAX_VALUE)));
        // Weibull distribution, shape a and scale b.
        this.jPanelContenedor.add(this.jPanelDatos13, "card14");
        this.jPanelDatos14.setBorder(BorderFactory.createTitledBorder(null, "Par\u00E1metros de entrada", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12)));
        this.jPanelDatos14.setMaximumSize(new Dimension(316, 113));
        this.jPanelDatos14.setMinimumSize(new Dimension(316, 113));
        this.jLabel26.setFont(new Font("Arial", 0, 12));
        this.jLabel26.setText(MessageFormat.format(bundle.getString("a : Situaci\u00F3n"), new Object[0]));
        this.jLabel27.setFont(new Font("Arial", 0, 12));
        this.jLabel27.setText(MessageFormat.format(bundle.getString("b : Escala"), new Object[0]));
        this.jFTLaplaceSituacion.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jFTLaplaceSituacion.setFont(new Font("Arial", 0, 12));
        this.jFTLaplaceSituacion.setValue(0.0);
        this.jFTLaplaceSituacion.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTLaplaceSituacionFocusGained(evt);
            }
        	@Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTLaplaceSituacionFocusLost(evt);
            }
        });
        this.jFTLaplaceSituacion.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTLaplaceSituacionKeyPressed(evt);
            }
        	@Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTLaplaceSituacionKeyTyped(evt);
            }
        });
        this.jFTLaplaceEscala.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jFTLaplaceEscala.setFont(new Font("Arial", 0, 12));
        this.jFTLaplaceEscala.setValue(0.0);
        this.jFTLaplaceEscala.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTLaplaceEscalaFocusGained(evt);
            }
        	@Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTLaplaceEscalaFocusLost(evt);
            }
        });
        this.jFTLaplaceEscala.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTLaplaceEscalaKeyPressed(evt);
            }
        	@Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTLaplaceEscalaKeyTyped(evt);
            }
        });
        GroupLayout jPanelDatos14Layout = new GroupLayout(this.jPanelDatos14);
        this.jPanelDatos14.setLayout(jPanelDatos14Layout);
        // Fixed numbers: at least 121 px of gap plus the 122 px jFTLaplaceEscala, 243 px in all.
        jPanelDatos14Layout.setHorizontalGroup(jPanelDatos14Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos14Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos14Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel26).addComponent(this.jLabel27)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 121, Short.MAX_VALUE).addGroup(jPanelDatos14Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(this.jFTLaplaceSituacion).addComponent(this.jFTLaplaceEscala, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        jPanelDatos14Layout.setVerticalGroup(jPanelDatos14Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos14Layout.createSequentialGroup().addGap(31, 31, 31).addGroup(jPanelDatos14Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel26).addComponent(this.jFTLaplaceSituacion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos14Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel27).addComponent(this.jFTLaplaceEscala, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(43, Short.MAX_VALUE)));
        // Laplace distribution, location a and scale b.
        this.jPanelContenedor.add(this.jPanelDatos14, "card15");
        this.jPanelDatos15.setBorder(BorderFactory.createTitledBorder(null, "Par\u00E1metros de entrada", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12)));
        this.jPanelDatos15.setMaximumSize(new Dimension(316, 113));
        this.jPanelDatos15.setMinimumSize(new Dimension(316, 113));
        this.jLabel28.setFont(new Font("Arial", 0, 12));
        // The key "α : Forma" appears only on this card.
        this.jLabel28.setText(MessageFormat.format(bundle.getString("\u03b1 : Forma"), new Object[0]));
        this.jLabel29.setFont(new Font("Arial", 0, 12));
        // This key also contains the subscript tags, and the same exact-match and rendering rules
        // apply as for the Pareto radio button.
        this.jLabel29.setText(MessageFormat.format(bundle.getString("x <sub>0</sub> : Situaci\u00F3n"), new Object[0]));
        this.jFTParetoForma.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jFTParetoForma.setFont(new Font("Arial", 0, 12));
        this.jFTParetoForma.setValue(0.0);
        this.jFTParetoForma.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTParetoFormaFocusGained(evt);
            }
        	@Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTParetoFormaFocusLost(evt);
            }
        });
        this.jFTParetoForma.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTParetoFormaKeyPressed(evt);
            }
        	@Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTParetoFormaKeyTyped(evt);
            }
        });
        this.jFTParetoEscala.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jFTParetoEscala.setFont(new Font("Arial", 0, 12));
        // The field beside the x0 label starts at 0.0 under formatoDecimales4_2.
        this.jFTParetoEscala.setValue(0.0);
        this.jFTParetoEscala.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTParetoEscalaFocusGained(evt);
            }
        	@Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTParetoEscalaFocusLost(evt);
            }
        });
        this.jFTParetoEscala.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTParetoEscalaKeyPressed(evt);
            }
        	@Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTParetoEscalaKeyTyped(evt);
            }
        });
        GroupLayout jPanelDatos15Layout = new GroupLayout(this.jPanelDatos15);
        this.jPanelDatos15.setLayout(jPanelDatos15Layout);
        // jLabel29 is fixed at 115 px wide, so a longer resolved text is cut short with an
        // ellipsis instead of widening the column.
        jPanelDatos15Layout.setHorizontalGroup(jPanelDatos15Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos15Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos15Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel28).addComponent(this.jLabel29, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 73, Short.MAX_VALUE).addGroup(jPanelDatos15Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(this.jFTParetoForma).addComponent(this.jFTParetoEscala, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        // The bottom gap has a minimum of 49 px, more than the 43 px of most two-row cards.
        jPanelDatos15Layout.setVerticalGroup(jPanelDatos15Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos15Layout.createSequentialGroup().addGap(31, 31, 31).addGroup(jPanelDatos15Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel28).addComponent(this.jFTParetoForma, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos15Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jFTParetoEscala, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.jLabel29, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(49, Short.MAX_VALUE)));
        // Pareto distribution, shape α and x0.
        this.jPanelContenedor.add(this.jPanelDatos15, "card16");
        this.jPanelDatos16.setBorder(BorderFactory.createTitledBorder(null, "Par\u00E1metros de entrada", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12)));
        this.jPanelDatos16.setMaximumSize(new Dimension(316, 113));
        this.jPanelDatos16.setMinimumSize(new Dimension(316, 113));
        this.jLabel30.setFont(new Font("Arial", 0, 12));
        this.jLabel30.setText(MessageFormat.format(bundle.getString("a : M\u00EDnimo"), new Object[0]));
        this.jLabel31.setFont(new Font("Arial", 0, 12));
        this.jLabel31.setText(MessageFormat.format(bundle.getString("b : M\u00E1ximo"), new Object[0]));
        this.jLabel32.setFont(new Font("Arial", 0, 12));
        // The mode key "c : Moda" appears only here. The minimum and maximum labels reuse the
        // uniform card's keys.
        this.jLabel32.setText(MessageFormat.format(bundle.getString("c : Moda"), new Object[0]));
        this.jFTTrianMin.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jFTTrianMin.setFont(new Font("Arial", 0, 12));
        this.jFTTrianMin.setValue(0.0);
        this.jFTTrianMin.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTTrianMinFocusGained(evt);
            }
        	@Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTTrianMinFocusLost(evt);
            }
        });
        this.jFTTrianMin.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTTrianMinKeyPressed(evt);
            }
        	@Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTTrianMinKeyTyped(evt);
            }
        });
        this.jFTTrianMax.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jFTTrianMax.setFont(new Font("Arial", 0, 12));
        this.jFTTrianMax.setValue(0.0);
        this.jFTTrianMax.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTTrianMaxFocusGained(evt);
            }
        	@Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTTrianMaxFocusLost(evt);
            }
        });
        this.jFTTrianMax.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTTrianMaxKeyPressed(evt);
            }
        	@Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTTrianMaxKeyTyped(evt);
            }
        });
        this.jFTTrianModa.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        this.jFTTrianModa.setFont(new Font("Arial", 0, 12));
        this.jFTTrianModa.setValue(0.0);
        this.jFTTrianModa.addFocusListener(new FocusAdapter() {
        	@Override
            public void focusGained(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTTrianModaFocusGained(evt);
            }
        	@Override
            public void focusLost(FocusEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTTrianModaFocusLost(evt);
            }
        });
        this.jFTTrianModa.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTTrianModaKeyPressed(evt);
            }
        	@Override
            public void keyTyped(KeyEvent evt) {
        		ProbabilidadGenContinuasForm.this.jFTTrianModaKeyTyped(evt);
            }
        });
        GroupLayout jPanelDatos16Layout = new GroupLayout(this.jPanelDatos16);
        this.jPanelDatos16.setLayout(jPanelDatos16Layout);
        // A fixed 142 px gap separates labels from fields. The three fields prefer 110 px and may
        // stretch to fill the rest of the width.
        jPanelDatos16Layout.setHorizontalGroup(jPanelDatos16Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos16Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos16Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel31).addComponent(this.jLabel30).addComponent(this.jLabel32)).addGap(142, 142, 142).addGroup(jPanelDatos16Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jFTTrianModa, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE).addComponent(this.jFTTrianMin, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE).addComponent(this.jFTTrianMax, GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE)).addContainerGap()));
        // Rows run minimum, mode, maximum, matching the "(a, c, b)" order in the triangular radio
        // button's text.
        jPanelDatos16Layout.setVerticalGroup(jPanelDatos16Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos16Layout.createSequentialGroup().addGap(24, 24, 24).addGroup(jPanelDatos16Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel30).addComponent(this.jFTTrianMin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos16Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel32).addComponent(this.jFTTrianModa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos16Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel31).addComponent(this.jFTTrianMax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(23, Short.MAX_VALUE)));
        // Triangular distribution, the last card.
        this.jPanelContenedor.add(this.jPanelDatos16, "card17");
        // The content pane is laid out with GroupLayout.
        GroupLayout layout = new GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        // The radio panel sits at its preferred width on the left. The right column holds the
        // presentation panel and the card container, which has at least its own minimum width,
        // prefers 346 px, and may grow. Below both, the hide button is on the left, a flexible gap
        // follows, and calculate, clear and close sit on the right. The outer parallel group
        // cannot grow, so the button row spans exactly the width of the two panels above it.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addGroup(layout.createSequentialGroup().addComponent(this.jRBPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jPanelPresentacion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.jPanelContenedor, GroupLayout.DEFAULT_SIZE, 346, Short.MAX_VALUE))).addGroup(layout.createSequentialGroup().addComponent(this.botonOcultar).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.botonCalcular).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.botonLimpiar).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.botonCerrar))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // The card container is fixed at 153 px, followed by an 18 px gap. The presentation panel
        // may stretch, so the right column can match the radio panel's height when that panel is
        // taller. A gap of at least 10 px comes before the four buttons, which are aligned on
        // their baseline.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addGroup(layout.createSequentialGroup().addComponent(this.jPanelContenedor, GroupLayout.PREFERRED_SIZE, 153, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(this.jPanelPresentacion, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addComponent(this.jRBPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 10, Short.MAX_VALUE).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.botonOcultar).addComponent(this.botonCerrar).addComponent(this.botonLimpiar).addComponent(this.botonCalcular)).addContainerGap()));
        // pack computes the preferred size of the finished hierarchy. It must stay the last step,
        // after every component and layout above exists, or the window is sized for incomplete
        // content. Because setResizable(false) was called, the packed size is the window's final
        // size.
        this.pack();
    }
   
    /**
     * Click on the calculate button. This method only forwards the event; reading the parameters,
     * validating them and producing the output all happen in the controller.
     */
    private void botonCalcularActionPerformed(java.awt.event.ActionEvent evt) {
        // controlador is assigned only after initComponents and pack have finished. An event
        // delivered before then is dropped here instead of throwing a NullPointerException. Every
        // handler below repeats this check.
        if (null != controlador) {
            controlador.botonCalcularActionPerformed(evt);
        }
    }    
    
    /**
     * Key presses on the calculate, clear and close buttons all go to the single controller method
     * botonKeyPressed. That method can only tell the three buttons apart through evt.getSource().
     */
    private void botonCalcularKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }
    
    /**
     * Click on the close button, forwarded without any local state change, so closing depends
     * entirely on the controller.
     */
    private void botonCerrarActionPerformed(java.awt.event.ActionEvent evt) {
        if (null != controlador) {
            controlador.botonCerrarActionPerformed(evt);
        }
    }
    
    /**
     * Click on the clear button. Clearing the fields is done by the controller, not by this form.
     */
    private void botonLimpiarActionPerformed(java.awt.event.ActionEvent evt) {
        if (null != controlador) {
            controlador.botonLimpiarActionPerformed(evt);
        }
    }   
    
   
    private void botonLimpiarKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }
  
    private void botonCerrarKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }
    
    /**
     * The hide button is handled by the controller's botonReducirActionPerformed, not by a method
     * named after hiding. Renaming either side means updating this call as well.
     */
    private void botonOcultarActionPerformed(java.awt.event.ActionEvent evt) {
        if (null != controlador) {
            controlador.botonReducirActionPerformed(evt);
        }
    }
    
    /**
     * Delega en el controlador la acción del menú Vista.
     *
     * @param evt evento de acción del menú.
     */
    private void menuVistaActionPerformed(java.awt.event.ActionEvent evt) {
        // menuVista's listener is attached in initComponents, before the controller exists. A
        // click delivered in that window of time is ignored by this check.
        if (null != controlador) {
            controlador.menuVistaActionPerformed(evt);
        }
    }  
    
//////Botones seleccion distribucion a calcular
    
    private void jRBUniformeItemStateChanged(java.awt.event.ItemEvent evt) {        
        // Every distribution radio button forwards to the same jRBPanel2ItemStateChanged. This
        // includes the Cauchy, Weibull, Laplace, Pareto and triangular buttons further down. The
        // controller cannot tell which distribution changed from the method called, only from the
        // event source.
        if (null != controlador) {
            // Swing calls itemStateChanged when a radio button is deselected as well as when it is
            // selected. Moving from one distribution to another can therefore produce two calls
            // here. The controller has to use evt.getStateChange() to tell the two apart.
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }    
    
    /**
     * evt.getSource() here is jRBNormal. Comparing the source with the package-private fields is
     * how the shared controller method can tell the sixteen buttons apart.
     */
    private void jRBNormalItemStateChanged(java.awt.event.ItemEvent evt) {        
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }
    /**
     * This is also called when code calls setSelected on the button, because the button model
     * fires item events for programmatic changes as well as for clicks.
     */
    private void jRBLognormalItemStateChanged(java.awt.event.ItemEvent evt) {        
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }
    
    /**
     * For these events getItem() returns the same button as getSource(), so either call identifies
     * the logistic button.
     */
    private void jRBLogisticaItemStateChanged(java.awt.event.ItemEvent evt) {        
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }
    
    /**
     * This runs on the event dispatch thread, so the form is not repainted until the controller's
     * method returns.
     */
    private void jRBBetaItemStateChanged(java.awt.event.ItemEvent evt) {        
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }
    
    /**
     * Switching from beta to gamma delivers beta's DESELECTED event before gamma's SELECTED one,
     * because the ButtonGroup clears the old selection before setting the new one.
     */
    private void jRBGammaItemStateChanged(java.awt.event.ItemEvent evt) {        
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }
    
    /**
     * The form keeps no state between the two events of a switch. The controller receives them as
     * two separate calls.
     */
    private void jRBExponencialItemStateChanged(java.awt.event.ItemEvent evt) {        
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }
    
    /**
     * Chi-square button. Its card, jPanelDatos9, holds a single integer field.
     */
    private void jRBJiItemStateChanged(java.awt.event.ItemEvent evt) {        
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }
    
    /**
     * Student button. Its card, jPanelDatos10, has the same layout as the chi-square card.
     */
    private void jRBStudentItemStateChanged(java.awt.event.ItemEvent evt) {        
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }
    
    /**
     * F button. Its card, jPanelDatos11, is the one the constructor adds to the container a second
     * time.
     */
    private void jRBSnedecorItemStateChanged(java.awt.event.ItemEvent evt) {        
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }
    
    /**
     * Shown third but added eleventh to the group. The event carries no position, only the source
     * button.
     */
    private void jRBNormalBivarItemStateChanged(java.awt.event.ItemEvent evt) {        
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }
    
 /////Botones salida   
    private void jCheckPantalla2ItemStateChanged(java.awt.event.ItemEvent evt) {        
        // The screen output check box is named jCheckPantalla2, but it is handled by the
        // controller's jCheckPantallaItemStateChanged. It fires on unchecking as well as on
        // checking.
        if (null != controlador) {
            controlador.jCheckPantallaItemStateChanged(evt);
        }
    }
    
    /**
     * The file output check box calls this for both of its states. The controller has to decide
     * from evt.getStateChange() whether file output is now on or off.
     */
    private void jCheckFicheroItemStateChanged(java.awt.event.ItemEvent evt) {
        if (null != controlador) {
            controlador.jCheckFicheroItemStateChanged(evt);
        }
    }
    
/////////////////////////////FocusGained cuadros de texto
    private void jFTUniMinFocusGained(java.awt.event.FocusEvent evt) {
        // Every parameter field calls the same seleccFormattedTextField when it gains focus. The
        // field involved is known only from the event source, so any new parameter field can reuse
        // this call unchanged.
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    /**
     * Uniform maximum, passed on in the same way as the minimum above.
     */
    private void jFTUniMaxFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    /**
     * Focus gained fires whenever the field receives focus: by mouse, by Tab, or by a requestFocus
     * call from code.
     */
    private void jFTNormalMediaFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    /**
     * getOppositeComponent() on this event names the component that lost focus, and it can be null
     * when focus arrives from another window. The event is passed on unchanged.
     */
    private void jFTNormalDesvFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    /**
     * Top-left bivariate field. The three bivariate rows hold five fields that all use this same
     * controller method.
     */
    private void jFTNorBiMu1FocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTNorBiMu2FocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    /**
     * Second-row left field, the first bivariate standard deviation.
     */
    private void jFTNorBiSigma1FocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTNorBiSigma2FocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    /**
     * Correlation field, the last field of the bivariate card.
     */
    private void jFTNorBiRroFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    /**
     * Lognormal first field, beside the "μ : Escala" label.
     */
    private void jFTLongEscFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTLongFormaFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    /**
     * Logistic scale field. The logistic position field's focus handler is declared near the end
     * of the class.
     */
    private void jFTLogEscalaFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    /**
     * Beta fields pass focus on exactly like the decimal fields before them, even though they use
     * a different Format.
     */
    private void jFTBetaForma1FocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTBetaForma2FocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    /**
     * Gamma fields use formatoPorcentaje2, but focus handling is the same as for every other
     * field.
     */
    private void jFTGammaEscalaFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTGammaFormaFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    /**
     * Exponential rate, the only field on its card.
     */
    private void jFTExpTasaFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    /**
     * Integer-valued fields reach the same controller method as the decimal ones, so any
     * difference in handling must come from the event source.
     */
    private void jFTJiGradosFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTStudentGradosFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    /**
     * F numerator. The denominator's handler follows.
     */
    private void jFTSneGraNumFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTSneGraDenFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    /////////////////////////Key Pressed
    private void jRBUniformeKeyPressed(java.awt.event.KeyEvent evt) {
        // Key presses on radio buttons, parameter fields and output check boxes all go to
        // rbsKeyPressed. The three action buttons use botonKeyPressed instead. Moving a component
        // from one group to the other changes which controller method handles its keys.
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    /**
     * getKeyCode() identifies the key and getSource() identifies jRBNormal. Both reach the
     * controller unchanged.
     */
    private void jRBNormalKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    /**
     * Bivariate normal button. Its key handler is declared third, in screen order, although the
     * button was added eleventh to the group.
     */
    private void jRBNormalBivarKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    /**
     * A key held down sends repeated key presses, and each one is passed on separately.
     */
    private void jRBLognormalKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jRBLogisticaKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    /**
     * Modifier state such as Shift or Ctrl travels inside the event, through getModifiersEx(), for
     * the controller to read.
     */
    private void jRBBetaKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jRBGammaKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    /**
     * Key presses are passed on whether or not this button is selected.
     */
    private void jRBExponencialKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jRBJiKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    /**
     * Same target as every other radio button: rbsKeyPressed.
     */
    private void jRBStudentKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    /**
     * Last of the first eleven radio key handlers. Those for the later five buttons follow the
     * Cauchy item handler.
     */
    private void jRBSnedecorKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    
    
    
    /**
     * The Cauchy handlers use the same pair of controller methods as the other distributions, one
     * for selection changes and one for key presses.
     */
    private void jRBCauchyItemStateChanged(java.awt.event.ItemEvent evt) {        
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }
    
    /**
     * Cauchy key presses go to rbsKeyPressed, like those of the earlier buttons.
     */
    private void jRBCauchyKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    /**
     * Weibull selection changes go to the shared jRBPanel2ItemStateChanged, with both the SELECTED
     * and the DESELECTED events.
     */
    private void jRBWeibullItemStateChanged(java.awt.event.ItemEvent evt) {        
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }
    
    private void jRBWeibullKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    /**
     * Laplace button. Its events arrive in the same order as for the other buttons: the previous
     * selection's DESELECTED first.
     */
    private void jRBLaplaceItemStateChanged(java.awt.event.ItemEvent evt) {        
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }
    
    private void jRBLaplaceKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    /**
     * The Pareto button's text comes from a key with HTML tags in it, but its event handling is
     * the same as for the others.
     */
    private void jRBParetoItemStateChanged(java.awt.event.ItemEvent evt) {        
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }
    
    private void jRBParetoKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    /**
     * Triangular, the last of the sixteen item handlers.
     */
    private void jRBTriangularItemStateChanged(java.awt.event.ItemEvent evt) {        
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }
    
    /**
     * Triangular key presses, the last radio key handler.
     */
    private void jRBTriangularKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    

    /**
     * Focus on the Cauchy, Weibull, Laplace, Pareto and triangular parameter fields is routed
     * exactly like the earlier fields.
     */
    private void jFTCauchyEscalaFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    /**
     * Second Cauchy field, beside the "θ : Situación" label.
     */
    private void jFTCauchySituacionFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    
    /**
     * Weibull shape field, beside the "a : Forma" label.
     */
    private void jFTWeiFormaFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTWeiEscalaFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

     /**
      * Laplace location field, beside the "a : Situación" label.
      */
     private void jFTLaplaceSituacionFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTLaplaceEscalaFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    /**
     * Pareto shape field, beside the "α : Forma" label.
     */
    private void jFTParetoFormaFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
   /**
    * Pareto field beside the x0 label, the one built with formatoDecimales4_2.
    */
   private void jFTParetoEscalaFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
   
   /**
    * Triangular minimum, the top row of jPanelDatos16.
    */
   private void jFTTrianMinFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
   
   /**
    * Triangular maximum, the bottom row, after the mode.
    */
   private void jFTTrianMaxFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
   
   /**
    * Triangular mode, the middle row.
    */
   private void jFTTrianModaFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

   
     /**
      * Key presses in the parameter fields reach rbsKeyPressed, the same method as the radio
      * buttons. Any key handling done there applies equally to typing in a field and to keys
      * pressed on a distribution button.
      */
     private void jFTUniMinKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
     }
     
     /**
      * Same target as jFTUniMin's key handler.
      */
     private void jFTUniMaxKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
     
    /**
     * Key presses reach this handler before the field handles the key itself, so consuming the
     * event in the controller stops the field's own handling of that key.
     */
    private void jFTNormalMediaKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
     }
    private void jFTNormalDesvKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
     }
    
    /**
     * The five bivariate fields each have a key-press handler, all going to rbsKeyPressed.
     */
    private void jFTNorBiMu1KeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
     }
    
    private void jFTNorBiMu2KeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
     }
    
    private void jFTNorBiSigma1KeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
     }
    
    private void jFTNorBiSigma2KeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
     }

    /**
     * Correlation field key presses.
     */
    private void jFTNorBiRroKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
     }
    
    /**
     * Lognormal fields, passed on unchanged.
     */
    private void jFTLongEscKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
     }
    
    private void jFTLongFormaKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
     }
    
      /**
       * The output check boxes also send their key presses to rbsKeyPressed, not to the method
       * used by the action buttons.
       */
      private void jCheckPantalla2KeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    /**
     * File output check box key presses, sent to the same method as the screen box.
     */
    private void jCheckFicheroKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    /**
     * The logistic position field's key handler is declared near the end of the class.
     */
    private void jFTLogEscalaKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jFTBetaForma1KeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jFTBetaForma2KeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    /**
     * Gamma key presses. The Format has no part in this handler.
     */
    private void jFTGammaEscalaKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jFTGammaFormaKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    
    /**
     * Exponential rate key presses.
     */
    private void jFTExpTasaKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    /**
     * Integer fields send their key presses to the same place as the decimal fields.
     */
    private void jFTJiGradosKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jFTStudentGradosKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    /**
     * F numerator and denominator share this target too.
     */
    private void jFTSneGraNumKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jFTSneGraDenKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    /**
     * Cauchy fields, passed on unchanged.
     */
    private void jFTCauchyEscalaKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jFTCauchySituacionKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    /**
     * Weibull fields.
     */
    private void jFTWeiFormaKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jFTWeiEscalaKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    /**
     * Laplace fields.
     */
    private void jFTLaplaceSituacionKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jFTLaplaceEscalaKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    /**
     * Pareto shape field. The x0 field's key handler is declared after this one.
     */
    private void jFTParetoFormaKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
   


    /**
     * Key presses from this field go to rbsKeyPressed, the same target used by the triangular,
     * LogPos and Tamano fields. The controller gets only the event, so it can tell these fields
     * apart only through the event itself.
     */
    private void jFTParetoEscalaKeyPressed(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.rbsKeyPressed(evt);
        }
    }
    /**
     * Triangular minimum key presses.
     */
    private void jFTTrianMinKeyPressed(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.rbsKeyPressed(evt);
        }
    }
    /**
     * Triangular maximum key presses.
     */
    private void jFTTrianMaxKeyPressed(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.rbsKeyPressed(evt);
        }
    }
    /**
     * Triangular mode key presses.
     */
    private void jFTTrianModaKeyPressed(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.rbsKeyPressed(evt);
        }
    }
    /**
     * Every FocusLost handler in this class forwards to the same jFormattedTextFieldFocusLost. A
     * parameter field needs no per-field code here. Whatever differs between fields has to come
     * from the event passed along.
     */
    private void jFTUniMinFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    /**
     * Every KeyTyped handler forwards to the shared jFormattedTextFieldKeyTyped with the untouched
     * event. No filtering happens in the form, so rejecting or altering typed characters is left
     * to the controller.
     */
    private void jFTUniMinKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    /**
     * Focus listeners run inside the field's processFocusEvent before its own commit-or-revert
     * step. As a result, getValue() may still return the value from before the edit when the
     * controller sees this event.
     */
    private void jFTUniMaxFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    /**
     * A KEY_TYPED event has a key code of VK_UNDEFINED, so the typed text comes from getKeyChar(),
     * not from getKeyCode().
     */
    private void jFTUniMaxKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    /**
     * A temporary focus loss, such as switching to another window, also reaches the controller.
     * evt.isTemporary() tells it apart from a permanent one.
     */
    private void jFTNormalMediaFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    /**
     * Listeners see the typed character before it is inserted, so consuming this event in the
     * controller keeps the character out of the field.
     */
    private void jFTNormalMediaKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    /**
     * Standard deviation focus loss, passed on unchanged.
     */
    private void jFTNormalDesvFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    /**
     * Standard deviation typed keys.
     */
    private void jFTNormalDesvKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    /**
     * The five bivariate fields each pass their focus loss to the same method.
     */
    private void jFTNorBiMu1FocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTNorBiMu2FocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTNorBiSigma1FocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTNorBiSigma2FocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    /**
     * Correlation field focus loss.
     */
    private void jFTNorBiRroFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    /**
     * Lognormal fields.
     */
    private void jFTLongEscFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTLongFormaFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    /**
     * The logistic position field's focus-lost handler is declared near the end of the class.
     */
    private void jFTLogEscalaFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    /**
     * Beta fields.
     */
    private void jFTBetaForma1FocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTBetaForma2FocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    /**
     * Gamma fields.
     */
    private void jFTGammaEscalaFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTGammaFormaFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    /**
     * Exponential rate.
     */
    private void jFTExpTasaFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    /**
     * The chi-square field's focus-lost handler is declared at the very end of the handler groups.
     * Student, numerator and denominator follow here.
     */
    private void jFTStudentGradosFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTSneGraNumFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTSneGraDenFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    /**
     * Cauchy fields.
     */
    private void jFTCauchyEscalaFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTCauchySituacionFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    /**
     * Weibull fields.
     */
    private void jFTWeiFormaFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTWeiEscalaFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    /**
     * Laplace fields.
     */
    private void jFTLaplaceSituacionFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTLaplaceEscalaFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    /**
     * Pareto fields.
     */
    private void jFTParetoFormaFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTParetoEscalaFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    /**
     * Triangular fields. These are the last FocusLost handlers in this group.
     */
    private void jFTTrianMinFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTTrianMaxFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTTrianModaFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    /**
     * The bivariate normal fields, Mu1, Mu2, Sigma1, Sigma2 and Rro, get the same KeyTyped
     * forwarding as the single-variable fields. They are not treated as a group at this level.
     */
    private void jFTNorBiMu1KeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTNorBiMu2KeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTNorBiSigma1KeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTNorBiSigma2KeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTNorBiRroKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    /**
     * Lognormal typed keys.
     */
    private void jFTLongEscKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTLongFormaKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    /**
     * Logistic scale typed keys. The position field's handler is declared later.
     */
    private void jFTLogEscalaKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    /**
     * Beta typed keys, which also go to jFormattedTextFieldKeyTyped.
     */
    private void jFTBetaForma1KeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTBetaForma2KeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    /**
     * Gamma typed keys.
     */
    private void jFTGammaEscalaKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTGammaFormaKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    /**
     * Exponential typed keys.
     */
    private void jFTExpTasaKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    /**
     * This handler and jFTJiGradosFocusLost further down make up the pair for the same field. Both
     * forward to the same shared controller methods as the other parameter fields.
     */
    private void jFTJiGradosKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    /**
     * Student typed keys.
     */
    private void jFTStudentGradosKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    /**
     * F numerator typed keys.
     */
    private void jFTSneGraNumKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    /**
     * F denominator typed keys.
     */
    private void jFTSneGraDenKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    /**
     * Cauchy typed keys.
     */
    private void jFTCauchyEscalaKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTCauchySituacionKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    /**
     * Weibull typed keys.
     */
    private void jFTWeiFormaKeyTyped(KeyEvent evt) {
       if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTWeiEscalaKeyTyped(KeyEvent evt) {
     if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    /**
     * Laplace typed keys.
     */
    private void jFTLaplaceSituacionKeyTyped(KeyEvent evt) {
       if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTLaplaceEscalaKeyTyped(KeyEvent evt) {
      if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    /**
     * Pareto typed keys.
     */
    private void jFTParetoFormaKeyTyped(KeyEvent evt) {
       if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTParetoEscalaKeyTyped(KeyEvent evt) {
       if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    /**
     * Triangular typed keys, in the order minimum, maximum, mode.
     */
    private void jFTTrianMinKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTTrianMaxKeyTyped(KeyEvent evt) {
      if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTTrianModaKeyTyped(KeyEvent evt) {
       if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    /**
     * Chi-square focus loss, declared apart from the other FocusLost handlers, with the same
     * target.
     */
    private void jFTJiGradosFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    /**
     * A button, unlike the formatted fields, routes its key presses to botonKeyPressed and not to
     * rbsKeyPressed. Keeping the two targets apart lets the controller handle keys on the button
     * separately from keys on the text fields.
     */
    private void botonOcultarKeyPressed(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.botonKeyPressed(evt);
        }
    }
   /**
    * LogPos is the only field here with all four kinds of handler: typed, pressed, focus lost and
    * focus gained. The Tamano field below has the same four.
    */
   private void jFTLogPosKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
   /**
    * Logistic position key presses go to rbsKeyPressed.
    */
   private void jFTLogPosKeyPressed(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.rbsKeyPressed(evt);
        }
    }
   /**
    * Logistic position focus loss goes to jFormattedTextFieldFocusLost.
    */
   private void jFTLogPosFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * In this class, focus-gained events are forwarded only from LogPos and Tamano, to
     * seleccFormattedTextField. The other parameter fields forward nothing when they gain focus.
     */
    private void jFTLogPosFocusGained(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Same focus-gained forwarding as LogPos. The controller receives the event and not the field,
     * so any per-field handling has to come from the event.
     */
    private void jFormattedTextFieldTamanoFocusGained(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Sample size focus loss goes to the same method as the parameter fields, so the controller
     * must check the source to treat the size differently.
     */
    private void jFormattedTextFieldTamanoFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * Tamano key presses share rbsKeyPressed with the parameter fields. The controller therefore
     * handles a pressed key the same way whether it comes from the size field or from a
     * distribution parameter field, unless it tells them apart through the event.
     */
    private void jFormattedTextFieldTamanoKeyPressed(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Sample size typed keys go to the same method as the parameter fields. Since this field holds
     * an Integer, any digit-only rule for it has to be applied from the event source.
     */
    private void jFormattedTextFieldTamanoKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
}
