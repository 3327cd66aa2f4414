/*
 * Builds the continuous-distribution dialog, lays out its components and passes every event caught
 * by its listeners to a ProbabilidadCalcContinuasController. The constructor sets titulo, runs
 * initComponents and only then creates the controller, so each private handler tests controlador
 * for null before forwarding and drops events that arrive earlier.
 * CalculoProbabilidadesController, the controller's base class, reaches the point field, the point
 * list and the Agregar, Cambiar and Eliminar buttons through the getters declared by
 * CalculoProbabilidadesForm, while PluginForm's getters expose the menu item and the four main
 * buttons. Three kinds of CardLayout panel carry the alternatives of the view: parameter cards,
 * mode cards and tail images.
 */
package probabilidades.formularios;

import com.rennevan.utils.swing.ColocarVentana;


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
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import probabilidades.interfaz.ProbabilidadPlugin;
import probabilidades.internacionalizacion.ProbabilidadesBundle;

/**
 * Cálculo de probabilidades de distribuciones continuas: quince distribuciones, cada una con su
 * tarjeta de parámetros en jPanelContenedor ("card2" a "card16", en el orden de los botones). En
 * modo probabilidades se calculan las colas de una lista de puntos x (tarjeta "card2" de jPanel5);
 * en modo punto, el x de una cola dada: de una cola ("card3") o de dos colas para la normal, la
 * logística y la t de Student ("card4").
 */
@SuppressWarnings("serial")
public class ProbabilidadCalcContinuasForm extends CalculoProbabilidadesForm {

    /**
     * Textos del formulario; las claves son los propios textos en español.
     */
    private static final ResourceBundle bundle = ProbabilidadesBundle.getBundle();

    /**
     * Los componentes sin modificador los usa el controlador, que está en este paquete.
     */
    JButton botonCalcular;
    /**
     * Returned by getBotonCerrar; its action goes to the controller's botonCerrarActionPerformed
     * and its key presses to botonKeyPressed, the key handler shared by all seven push buttons of
     * the form.
     */
    JButton botonCerrar;
    /**
     * Returned by getBotonLimpiar; its action is forwarded to
     * controller.botonLimpiarActionPerformed, and what it clears is decided there, not in this
     * class.
     */
    JButton botonLimpiar;
    /**
     * Labelled with the bundle text for "Ocultar", yet its action handler calls the controller's
     * botonReducirActionPerformed; getBotonOcultar exposes it to PluginForm under the Ocultar
     * name.
     */
    JButton botonOcultar;
    /**
     * Holds the fifteen distribution radio buttons, so selecting one deselects the one selected
     * before; initComponents selects none of them, so the group starts without a selection.
     */
    private ButtonGroup buttonGroup1;
    /**
     * Pairs jRBProbabilidad and jRBPuntos, the two calculation modes; both send their item events
     * to the same controller method, jRBPanel5ItemStateChanged, but their key presses to two
     * different ones.
     */
    private ButtonGroup buttonGroup2;
    /**
     * The Agregar button is reached in two ways: a real click, and doClick from jFTPuntoKeyTyped
     * when Enter is typed in jFTPuntoX; both end in jButtonAñadirActionPerformed, so the add logic
     * has a single path.
     */
    JButton jButtonAñadir;
    /**
     * Disabled in initComponents and re-enabled by jLPuntosValueChanged only while the list
     * selection is an ItemListaPuntos, which keeps it unusable when there is no selected index to
     * replace.
     */
    JButton jButtonCambiar;
    /**
     * Like Cambiar, starts disabled and follows the list selection; jButtonEliminarActionPerformed
     * also checks for a selected index itself, so a click with nothing selected changes nothing.
     */
    JButton jButtonEliminar;
    /**
     * Only a key listener is attached to this check box; its checked state is not read anywhere in
     * this class.
     */
    JCheckBox jCBPresentar;
    /**
     * Second beta shape parameter, shown as "q : Forma"; it shares formatoDecimales3_2 with
     * jFTBetaForma and starts at the Double 0.0.
     */
    JFormattedTextField jFTBetaForma2;
    /**
     * First beta shape parameter, shown as "p : Forma" on card6 of jPanelContenedor.
     */
    JFormattedTextField jFTBetaForma;
    /**
     * Shown with the label "μ : Escala" and built with formatoPorcentaje2, the formatter also
     * given to both gamma fields; its partner jFTCauchySituacion uses formatoDecimales2 instead.
     */
    JFormattedTextField jFTCauchyEscala;
    JFormattedTextField jFTCauchySituacion;
    /**
     * Two-tail probability 1-Pr[|X|<=x] on the card4 panel of jPanel5; it starts at 0.0002 and,
     * unlike the parameter fields, hands its focus loss to the controller's own
     * jFTColaCentroFocusLost.
     */
    JFormattedTextField jFTColaCentro;
    /**
     * Right-tail field of the two-tail card; it starts at 0.9999 and its focus loss goes to
     * jFTColaDrcha2FocusLost rather than to the generic formatted-field handler.
     */
    JFormattedTextField jFTColaDrcha2;
    /**
     * Right-tail field of the one-tail card (card3 of jPanel5); default 0.9999, so with
     * jFTColaIzqda at 0.0001 the two tails start summing to exactly 1.
     */
    JFormattedTextField jFTColaDrcha;
    /**
     * Left-tail field of the two-tail card; note that its focus loss is forwarded to a controller
     * method named jFTColaIzq2FocusLost, spelled differently from the field.
     */
    JFormattedTextField jFTColaIzqda2;
    /**
     * Left-tail field of the one-tail card; default 0.0001, and its focus loss reaches the
     * controller's jFTColaIzqdaFocusLost.
     */
    JFormattedTextField jFTColaIzqda;
    /**
     * Only parameter of the exponential card (card8), which is why that card's layout has a single
     * label and field row.
     */
    JFormattedTextField jFTExpTasa;
    JFormattedTextField jFTGammaEscala;
    JFormattedTextField jFTGammaForma;
    /**
     * One of the four integer fields, together with jFTStuGrados, jFTSneGradosNum and
     * jFTSneGradosDen: built with formatoEnteros3 and seeded with Long 0L, so its value is a Long
     * while the other parameter fields hold Doubles.
     */
    JFormattedTextField jFTJiGrados;
    JFormattedTextField jFTLapEscala;
    JFormattedTextField jFTLapSituacion;
    JFormattedTextField jFTLogEscala;
    JFormattedTextField jFTLogSituacion;
    JFormattedTextField jFTLongEscala;
    JFormattedTextField jFTLongForma;
    JFormattedTextField jFTNorDesviacion;
    JFormattedTextField jFTNorMedia;
    JFormattedTextField jFTParetoEscala;
    JFormattedTextField jFTParetoForma;
    /**
     * The point field returned by getJFTPunto: CalculoProbabilidadesController commits and
     * validates it when adding or changing a list entry, and writes the value of a selected list
     * entry back into it.
     */
    JFormattedTextField jFTPuntoX;
    /**
     * Denominator degrees of freedom of the F card (card11); an integer field holding a Long like
     * the numerator field above it in the layout.
     */
    JFormattedTextField jFTSneGradosDen;
    JFormattedTextField jFTSneGradosNum;
    /**
     * Single integer parameter of the Student card (card10); created with formatoEnteros3 and the
     * Long 0L, the same setup as jFTJiGrados on card9.
     */
    JFormattedTextField jFTStuGrados;
    JFormattedTextField jFTTriaMax;
    JFormattedTextField jFTTriaMin;
    JFormattedTextField jFTTriaModa;
    JFormattedTextField jFTUniMax;
    JFormattedTextField jFTUniMin;
    JFormattedTextField jFTWeiEscala;
    JFormattedTextField jFTWeiForma;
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
    /**
     * The thirty-four text labels only carry bundle texts and take part in the layouts; no
     * listener is attached to any of them.
     */
    private JLabel jLabel1;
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
    private JLabel jLabel2;
    private JLabel jLabel30;
    private JLabel jLabel31;
    private JLabel jLabel32;
    private JLabel jLabel33;
    private JLabel jLabel34;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JLabel jLabelIcono10;
    /**
     * The ten icon labels fill the image cards: the odd-numbered ones go into jPanelColaIzqda and
     * the even-numbered ones into jPanelColaDrcha.
     */
    private JLabel jLabelIcono1;
    private JLabel jLabelIcono2;
    private JLabel jLabelIcono3;
    private JLabel jLabelIcono4;
    private JLabel jLabelIcono5;
    private JLabel jLabelIcono6;
    private JLabel jLabelIcono7;
    private JLabel jLabelIcono8;
    private JLabel jLabelIcono9;
    /**
     * Created with a DefaultListModel; CalculoProbabilidadesController casts getModel() to
     * DefaultListModel in its add, change and delete actions, so any other model type would make
     * those actions throw ClassCastException.
     */
    JList jLPuntos;
    private JPanel jPanel1;
    private JPanel jPanel2;
    /**
     * CardLayout holder of the mode panels: card2 is jPanelProbabilidad, card3 jPanelPuntos and
     * card4 jPanelPuntos2; card2 is added first, so the point list is what shows after
     * construction.
     */
    JPanel jPanel5;
    /**
     * CardLayout panel whose cards card1, card2, card3, card9 and card11 are single icon labels;
     * card1, added first, is the one visible at start.
     */
    JPanel jPanelColaDrcha;
    /**
     * Carries the same five card names as jPanelColaIzqda, so showing one name in both panels
     * keeps a left and a right image together.
     */
    JPanel jPanelColaIzqda;
    /**
     * Holds the fifteen parameter panels; jPanelDatosN is added under the name card(N+1), so for
     * example jPanelDatos10 (F de Snedecor) is card11, and jPanelDatos1, added first, is the
     * uniform card shown at start.
     */
    JPanel jPanelContenedor;
    JPanel jPanelDatos10;
    JPanel jPanelDatos11;
    JPanel jPanelDatos12;
    JPanel jPanelDatos13;
    JPanel jPanelDatos14;
    /**
     * Triangular card (card16), the only parameter card with three rows, all of which have to fit
     * the 125-pixel height the main layout fixes for jPanelContenedor.
     */
    JPanel jPanelDatos15;
    /**
     * Uniform card, added to jPanelContenedor as card2 before any other card and therefore the
     * visible one until the controller switches cards.
     */
    JPanel jPanelDatos1;
    JPanel jPanelDatos2;
    JPanel jPanelDatos3;
    JPanel jPanelDatos4;
    JPanel jPanelDatos5;
    JPanel jPanelDatos6;
    JPanel jPanelDatos7;
    JPanel jPanelDatos8;
    JPanel jPanelDatos9;
    /**
     * Panel titled with the bundle text for "Calcular"; it places the mode radios of jPanel1
     * beside jPanel5, which its layout pins to 300 pixels wide.
     */
    private JPanel jPanelPresentacion;
    private JPanel jPanelProbabilidad;
    private JPanel jPanelPuntos2;
    private JPanel jPanelPuntos;
    JRadioButton jRBBeta;
    JRadioButton jRBCauchy;
    JRadioButton jRBExponencial;
    JRadioButton jRBGamma;
    JRadioButton jRBJi;
    JRadioButton jRBLaplace;
    JRadioButton jRBLogistica;
    JRadioButton jRBLognormal;
    JRadioButton jRBNormal;
    JRadioButton jRBPareto;
    /**
     * Mode radio for the probability list; its key presses go to jRBProbabilidadKeyPressed, not to
     * the rbsKeyPressed used by the distribution radios.
     */
    JRadioButton jRBProbabilidad;
    /**
     * Mode radio for computing a point x from a tail; its key presses have their own controller
     * method, jRBPuntosKeyPressed.
     */
    JRadioButton jRBPuntos;
    JRadioButton jRBSnedecor;
    JRadioButton jRBStudent;
    JRadioButton jRBTriangular;
    JRadioButton jRBUniforme;
    JRadioButton jRBWeibull;
    private JScrollPane jScrollPane3;
    /**
     * Menu entry returned by getPluginMenu; initComponents gives it titulo both as text and as
     * component name, and choosing it forwards to controller.menuVistaActionPerformed.
     */
    JMenuItem menuVista;

    /**
     * Controlador del formulario
     */
    private ProbabilidadCalcContinuasController controlador;

    /**
     * titulo debe fijarse antes de initComponents, que lo usa en el menú y en la ventana; el
     * controlador se crea cuando ya existen todos los componentes.
     */
    public ProbabilidadCalcContinuasForm(Frame parent, boolean modal) {
        // PluginForm's constructor runs here with parent and modal, before any component field of
        // this class has been created.
        super(parent, modal);
        titulo = ProbabilidadPlugin.tituloCalcContinuas;
        // Every component field stays null until this call returns; the listeners it installs
        // already point at handlers that tolerate a null controlador.
        initComponents();
        // The controller is given this form; its base class casts it to CalculoProbabilidadesForm,
        // which this class extends, and from then on every forwarding handler reaches it.
        controlador = new ProbabilidadCalcContinuasController(this, parent);
        // Placed after controller creation because it runs on the controller, and after
        // initComponents so the complete component tree exists when it is called.
        controlador.setPluginTransversalPolicy();
        // Runs last, once pack() at the end of initComponents has given the dialog its final size,
        // and uses parent as the reference window.
        new ColocarVentana().centrada(this, parent);
    }

    /**
     * Overrides PluginForm with the menuVista item built in initComponents.
     */
    @Override
    public JMenuItem getPluginMenu() {
        return menuVista;
    }

    /**
     * Exposes the Calcular button to PluginForm; clicks on it reach
     * controller.botonCalcularActionPerformed.
     */
    @Override
    public JButton getBotonCalcular() {
        return botonCalcular;
    }

    @Override
    public JButton getBotonCerrar() {
        return botonCerrar;
    }

    /**
     * Exposes to PluginForm the button whose action runs the controller's
     * botonReducirActionPerformed.
     */
    @Override
    public JButton getBotonOcultar() {
        return botonOcultar;
    }

    @Override
    public JButton getBotonLimpiar() {
        return botonLimpiar;
    }

    /**
     * CalculoProbabilidadesController uses this getter to doClick on Enter in the point field and,
     * in jLPuntosValueChanged, to re-enable the button on each settled selection change.
     */
    @Override
    public JButton getJButtonAñadir() {
        return jButtonAñadir;
    }

    /**
     * jLPuntosValueChanged toggles this button on and off with the presence of a selected
     * ItemListaPuntos.
     */
    @Override
    public JButton getJButtonCambiar() {
        return jButtonCambiar;
    }

    /**
     * Same enabling rule as Cambiar: enabled with a selection, disabled without one.
     */
    @Override
    public JButton getJButtonEliminar() {
        return jButtonEliminar;
    }

    /**
     * Maps the base class's generic point field to jFTPuntoX, a field built with formatoDecimales4
     * and seeded with a Double.
     */
    @Override
    public JFormattedTextField getJFTPunto() {
        return jFTPuntoX;
    }

    /**
     * The returned list carries the DefaultListModel created in initComponents, the model type the
     * base controller casts to.
     */
    @Override
    public JList getJLPuntos() {
        return jLPuntos;
    }

    /**
     * Crea los componentes, les asigna textos, formatos y manejadores y los coloca; pack() al final
     * fija el tamaño de la ventana.
     */
    private void initComponents() {
        // Every component is instantiated before any is configured, so later steps, above all the
        // GroupLayout definitions, can refer to components that belong to other panels.
        this.menuVista = new JMenuItem();
        this.buttonGroup1 = new ButtonGroup();
        this.buttonGroup2 = new ButtonGroup();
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
        this.jRBCauchy = new JRadioButton();
        this.jRBWeibull = new JRadioButton();
        this.jRBLaplace = new JRadioButton();
        this.jRBPareto = new JRadioButton();
        this.jRBTriangular = new JRadioButton();
        this.jPanel2 = new JPanel();
        this.botonOcultar = new JButton();
        this.botonCerrar = new JButton();
        this.botonLimpiar = new JButton();
        this.botonCalcular = new JButton();
        this.jCBPresentar = new JCheckBox();
        this.jPanelContenedor = new JPanel();
        this.jLabel1 = new JLabel();
        // Each formatted field receives its Formateador format in the constructor; that format
        // governs both how typed text is parsed into the value and how the value is shown.
        this.jFTUniMin = new JFormattedTextField(Formateador.formatoDecimales2);
        this.jLabel2 = new JLabel();
        this.jFTUniMax = new JFormattedTextField(Formateador.formatoDecimales2);
        this.jPanelDatos1 = new JPanel();
        this.jLabel3 = new JLabel();
        this.jFTNorMedia = new JFormattedTextField(Formateador.formatoDecimales2);
        this.jLabel4 = new JLabel();
        this.jFTNorDesviacion = new JFormattedTextField(Formateador.formatoDecimales2);
        this.jPanelDatos2 = new JPanel();
        this.jLabel5 = new JLabel();
        // Both lognormal fields use formatoDecimales1_2, whereas the normal card next to them uses
        // formatoDecimales2.
        this.jFTLongEscala = new JFormattedTextField(Formateador.formatoDecimales1_2);
        this.jLabel6 = new JLabel();
        this.jFTLongForma = new JFormattedTextField(Formateador.formatoDecimales1_2);
        this.jPanelDatos3 = new JPanel();
        this.jLabel7 = new JLabel();
        this.jFTLogSituacion = new JFormattedTextField(Formateador.formatoDecimales2);
        this.jLabel8 = new JLabel();
        this.jFTLogEscala = new JFormattedTextField(Formateador.formatoDecimales2);
        this.jPanelDatos4 = new JPanel();
        this.jLabel9 = new JLabel();
        // formatoDecimales3_2 is shared by the beta, exponential and Weibull fields and by the
        // Pareto shape field.
        this.jFTBetaForma = new JFormattedTextField(Formateador.formatoDecimales3_2);
        this.jLabel10 = new JLabel();
        this.jFTBetaForma2 = new JFormattedTextField(Formateador.formatoDecimales3_2);
        this.jPanelDatos5 = new JPanel();
        this.jLabel11 = new JLabel();
        // Both gamma fields use formatoPorcentaje2, the same format later given to
        // jFTCauchyEscala.
        this.jFTGammaEscala = new JFormattedTextField(Formateador.formatoPorcentaje2);
        this.jLabel12 = new JLabel();
        this.jFTGammaForma = new JFormattedTextField(Formateador.formatoPorcentaje2);
        this.jPanelDatos6 = new JPanel();
        this.jLabel13 = new JLabel();
        this.jFTExpTasa = new JFormattedTextField(Formateador.formatoDecimales3_2);
        this.jPanelDatos7 = new JPanel();
        this.jLabel14 = new JLabel();
        // Integer format for degrees of freedom; together with the Long initial value set further
        // down, it keeps this field's value a Long.
        this.jFTJiGrados = new JFormattedTextField(Formateador.formatoEnteros3);
        this.jPanelDatos8 = new JPanel();
        this.jLabel15 = new JLabel();
        this.jFTStuGrados = new JFormattedTextField(Formateador.formatoEnteros3);
        this.jPanelDatos9 = new JPanel();
        this.jLabel16 = new JLabel();
        this.jFTSneGradosNum = new JFormattedTextField(Formateador.formatoEnteros3);
        this.jLabel17 = new JLabel();
        this.jFTSneGradosDen = new JFormattedTextField(Formateador.formatoEnteros3);
        this.jPanelDatos10 = new JPanel();
        this.jLabel18 = new JLabel();
        this.jFTCauchyEscala = new JFormattedTextField(Formateador.formatoPorcentaje2);
        this.jLabel19 = new JLabel();
        this.jFTCauchySituacion = new JFormattedTextField(Formateador.formatoDecimales2);
        this.jPanelDatos11 = new JPanel();
        this.jLabel20 = new JLabel();
        this.jFTWeiForma = new JFormattedTextField(Formateador.formatoDecimales3_2);
        this.jLabel21 = new JLabel();
        this.jFTWeiEscala = new JFormattedTextField(Formateador.formatoDecimales3_2);
        this.jPanelDatos12 = new JPanel();
        this.jLabel22 = new JLabel();
        this.jFTLapSituacion = new JFormattedTextField(Formateador.formatoDecimales2);
        this.jLabel23 = new JLabel();
        this.jFTLapEscala = new JFormattedTextField(Formateador.formatoDecimales2);
        this.jPanelDatos13 = new JPanel();
        this.jLabel24 = new JLabel();
        this.jFTParetoForma = new JFormattedTextField(Formateador.formatoDecimales3_2);
        this.jLabel25 = new JLabel();
        // jFTParetoEscala is the only field built with formatoDecimales4_2.
        this.jFTParetoEscala = new JFormattedTextField(Formateador.formatoDecimales4_2);
        this.jPanelDatos14 = new JPanel();
        this.jLabel26 = new JLabel();
        this.jFTTriaMin = new JFormattedTextField(Formateador.formatoDecimales2);
        this.jLabel27 = new JLabel();
        this.jFTTriaModa = new JFormattedTextField(Formateador.formatoDecimales2);
        this.jLabel28 = new JLabel();
        this.jFTTriaMax = new JFormattedTextField(Formateador.formatoDecimales2);
        this.jPanelDatos15 = new JPanel();
        this.jPanel1 = new JPanel();
        this.jRBProbabilidad = new JRadioButton();
        this.jRBPuntos = new JRadioButton();
        this.jPanel5 = new JPanel();
        this.jPanelProbabilidad = new JPanel();
        this.jLabel29 = new JLabel();
        // The point field is displayed with formatoDecimales4, while the list text for the same
        // value is built separately in leePunto with formatoDecimales04.
        this.jFTPuntoX = new JFormattedTextField(Formateador.formatoDecimales4);
        this.jButtonAñadir = new JButton();
        this.jButtonEliminar = new JButton();
        this.jButtonCambiar = new JButton();
        this.jScrollPane3 = new JScrollPane();
        // The list starts empty; entries are appended to this model by the Agregar action through
        // the base controller.
        this.jLPuntos = new JList(new DefaultListModel());
        this.jPanelPuntos = new JPanel();
        this.jPanelColaIzqda = new JPanel();
        this.jPanelColaDrcha = new JPanel();
        this.jLabelIcono1 = new JLabel();
        this.jLabelIcono2 = new JLabel();
        this.jLabelIcono3 = new JLabel();
        this.jLabelIcono4 = new JLabel();
        this.jLabelIcono5 = new JLabel();
        this.jLabelIcono6 = new JLabel();
        this.jLabelIcono7 = new JLabel();
        this.jLabelIcono8 = new JLabel();
        this.jLabelIcono9 = new JLabel();
        this.jLabelIcono10 = new JLabel();
        this.jLabel30 = new JLabel();
        // All five tail-probability fields share formatoDecimales1_4.
        this.jFTColaIzqda = new JFormattedTextField(Formateador.formatoDecimales1_4);
        this.jLabel31 = new JLabel();
        this.jFTColaDrcha = new JFormattedTextField(Formateador.formatoDecimales1_4);
        this.jPanelPuntos2 = new JPanel();
        this.jLabel32 = new JLabel();
        this.jFTColaIzqda2 = new JFormattedTextField(Formateador.formatoDecimales1_4);
        this.jLabel33 = new JLabel();
        this.jFTColaCentro = new JFormattedTextField(Formateador.formatoDecimales1_4);
        this.jLabel34 = new JLabel();
        this.jFTColaDrcha2 = new JFormattedTextField(Formateador.formatoDecimales1_4);
        this.jPanelPresentacion = new JPanel();
        // Uses titulo, which the constructor has already set; text and component name are the same
        // string.
        this.menuVista.setText(titulo);
        this.menuVista.setName(titulo);
        // Each listener in initComponents is an anonymous class that calls a private method of
        // this form, and that method decides whether the controller exists yet.
        this.menuVista.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ProbabilidadCalcContinuasForm.this.menuVistaActionPerformed(evt);
            }
        });
        // Closing from the window frame disposes the dialog; the Cerrar and Ocultar buttons go
        // through the controller instead of this setting.
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        this.setTitle(titulo);
        // getResource returns null if the image is missing from the class path, and building the
        // ImageIcon from null fails, so a missing icon stops the form from being constructed.
        this.setIconImage(new ImageIcon(this.getClass().getResource("/probabilidades/recursos/iconos/icono14x142.jpg")).getImage());
        // The dialog keeps the size computed by pack(); the stretchable gaps declared with
        // Short.MAX_VALUE in the layouts below therefore never grow beyond their preferred sizes.
        this.setResizable(false);
        // Each distribution radio is added to buttonGroup1 before its listeners are installed, so
        // exclusive selection among the fifteen holds for every event the controller receives.
        this.buttonGroup1.add(this.jRBUniforme);
        // The same Arial plain 12 font is set on the radio buttons, check box, text labels and
        // fields; the push buttons keep their default font.
        this.jRBUniforme.setFont(new Font("Arial", Font.PLAIN, 12));
        // The bundle text goes through MessageFormat.format with no arguments, so a single quote
        // in a translation acts as a quoting character and disappears, while a doubled quote shows
        // as one.
        this.jRBUniforme.setText(MessageFormat.format(bundle.getString("Uniforme o rectangular (a,b)"), new Object[0]));
        // A radio in a button group reports an ItemEvent when it is selected and another when it
        // is deselected, so one change of distribution delivers two events to
        // jRBPanel2ItemStateChanged, distinguishable by getStateChange().
        this.jRBUniforme.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBUniformeItemStateChanged(evt);
            }
        });
        // Key presses on every distribution radio go to the controller's rbsKeyPressed.
        this.jRBUniforme.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBUniformeKeyPressed(evt);
            }
        });
        this.buttonGroup1.add(this.jRBNormal);
        this.jRBNormal.setFont(new Font("Arial", Font.PLAIN, 12));
        // The Greek letters are Java unicode escapes decoded at compile time, so the bundle key
        // contains the real characters.
        this.jRBNormal.setText(MessageFormat.format(bundle.getString("Normal (\u03bc, \u03c3)"), new Object[0]));
        this.jRBNormal.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBNormalItemStateChanged(evt);
            }
        });
        this.jRBNormal.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBNormalKeyPressed(evt);
            }
        });
        this.buttonGroup1.add(this.jRBLognormal);
        this.jRBLognormal.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jRBLognormal.setText(MessageFormat.format(bundle.getString("Lognormal (\u03bc, \u03c3)"), new Object[0]));
        this.jRBLognormal.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBLognormalItemStateChanged(evt);
            }
        });
        this.jRBLognormal.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBLognormalKeyPressed(evt);
            }
        });
        this.buttonGroup1.add(this.jRBLogistica);
        this.jRBLogistica.setFont(new Font("Arial", Font.PLAIN, 12));
        // Accented letters in keys are written as escapes too; the key text must match the bundle
        // entry character for character or getString throws MissingResourceException.
        this.jRBLogistica.setText(MessageFormat.format(bundle.getString("Log\u00edstica (a, b)"), new Object[0]));
        this.jRBLogistica.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBLogisticaItemStateChanged(evt);
            }
        });
        this.jRBLogistica.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBLogisticaKeyPressed(evt);
            }
        });
        this.buttonGroup1.add(this.jRBBeta);
        this.jRBBeta.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jRBBeta.setText(MessageFormat.format(bundle.getString("Beta (p, q)"), new Object[0]));
        this.jRBBeta.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBBetaItemStateChanged(evt);
            }
        });
        this.jRBBeta.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBBetaKeyPressed(evt);
            }
        });
        this.buttonGroup1.add(this.jRBGamma);
        this.jRBGamma.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jRBGamma.setText(MessageFormat.format(bundle.getString("Gamma (a, p)"), new Object[0]));
        this.jRBGamma.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBGammaItemStateChanged(evt);
            }
        });
        this.jRBGamma.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBGammaKeyPressed(evt);
            }
        });
        this.buttonGroup1.add(this.jRBExponencial);
        this.jRBExponencial.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jRBExponencial.setText(MessageFormat.format(bundle.getString("Exponencial (\u03bb)"), new Object[0]));
        this.jRBExponencial.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBExponencialItemStateChanged(evt);
            }
        });
        this.jRBExponencial.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBExponencialKeyPressed(evt);
            }
        });
        this.buttonGroup1.add(this.jRBJi);
        this.jRBJi.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jRBJi.setText(MessageFormat.format(bundle.getString("Ji-cuadrado (n)"), new Object[0]));
        this.jRBJi.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBJiItemStateChanged(evt);
            }
        });
        this.jRBJi.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBJiKeyPressed(evt);
            }
        });
        this.buttonGroup1.add(this.jRBStudent);
        this.jRBStudent.setFont(new Font("Arial", Font.PLAIN, 12));
        // The Student button selects card10 by position in the button order, the card holding
        // jFTStuGrados.
        this.jRBStudent.setText(MessageFormat.format(bundle.getString("t de Student (n)"), new Object[0]));
        this.jRBStudent.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBStudentItemStateChanged(evt);
            }
        });
        this.jRBStudent.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBStudentKeyPressed(evt);
            }
        });
        this.buttonGroup1.add(this.jRBSnedecor);
        this.jRBSnedecor.setFont(new Font("Arial", Font.PLAIN, 12));
        // F de Snedecor is the only distribution here with two integer parameters (n and m), both
        // on card11.
        this.jRBSnedecor.setText(MessageFormat.format(bundle.getString("F de Snedecor (n, m)"), new Object[0]));
        this.jRBSnedecor.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBSnedecorItemStateChanged(evt);
            }
        });
        this.jRBSnedecor.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBSnedecorKeyPressed(evt);
            }
        });
        this.buttonGroup1.add(this.jRBCauchy);
        this.jRBCauchy.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jRBCauchy.setText(MessageFormat.format(bundle.getString("Cauchy (\u03bc, \u03b8)"), new Object[0]));
        this.jRBCauchy.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBCauchyItemStateChanged(evt);
            }
        });
        this.jRBCauchy.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBCauchyKeyPressed(evt);
            }
        });
        this.buttonGroup1.add(this.jRBWeibull);
        this.jRBWeibull.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jRBWeibull.setText(MessageFormat.format(bundle.getString("Weibull (a, b)"), new Object[0]));
        this.jRBWeibull.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBWeibullItemStateChanged(evt);
            }
        });
        this.jRBWeibull.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBWeibullKeyPressed(evt);
            }
        });
        this.buttonGroup1.add(this.jRBLaplace);
        this.jRBLaplace.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jRBLaplace.setText(MessageFormat.format(bundle.getString("Laplace (a, b)"), new Object[0]));
        this.jRBLaplace.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBLaplaceItemStateChanged(evt);
            }
        });
        this.jRBLaplace.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBLaplaceKeyPressed(evt);
            }
        });
        this.buttonGroup1.add(this.jRBPareto);
        this.jRBPareto.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jRBPareto.setText(MessageFormat.format(bundle.getString("Pareto (\u03b1, x <sub>0</sub> )"), new Object[0]));
        this.jRBPareto.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBParetoItemStateChanged(evt);
            }
        });
        this.jRBPareto.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBParetoKeyPressed(evt);
            }
        });
        this.buttonGroup1.add(this.jRBTriangular);
        this.jRBTriangular.setFont(new Font("Arial", Font.PLAIN, 12));
        // Triangular is the last button and the only distribution with three parameters.
        this.jRBTriangular.setText(MessageFormat.format(bundle.getString("Triangular (a, c, b)"), new Object[0]));
        this.jRBTriangular.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBTriangularItemStateChanged(evt);
            }
        });
        this.jRBTriangular.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBTriangularKeyPressed(evt);
            }
        });
        // The distribution radios live in jPanel2, titled with the bundle text for
        // "Distribuciones" in bold Arial 12.
        this.jPanel2.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Distribuciones"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
        GroupLayout jPanel2Layout = new GroupLayout(this.jPanel2);
        this.jPanel2.setLayout(jPanel2Layout);
        // Horizontally the fifteen radios share one left-aligned column with a container gap on
        // the left and a stretchable one on the right.
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addContainerGap().addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jRBUniforme).addComponent(this.jRBNormal).addComponent(this.jRBLognormal).addComponent(this.jRBLogistica).addComponent(this.jRBBeta).addComponent(this.jRBGamma).addComponent(this.jRBExponencial).addComponent(this.jRBJi).addComponent(this.jRBStudent).addComponent(this.jRBSnedecor).addComponent(this.jRBCauchy).addComponent(this.jRBWeibull).addComponent(this.jRBLaplace).addComponent(this.jRBPareto).addComponent(this.jRBTriangular)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Vertically the radios follow each other with UNRELATED gaps in the order they were added
        // to buttonGroup1, and a stretchable gap closes the column at the bottom.
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addContainerGap().addComponent(this.jRBUniforme).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBNormal).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBLognormal).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBLogistica).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBBeta).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBGamma).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBExponencial).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBJi).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBStudent).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBSnedecor).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBCauchy).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBWeibull).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBLaplace).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBPareto).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.jRBTriangular).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Main buttons get only a text from the bundle and two listeners each: their action and,
        // for key presses, the controller's botonKeyPressed.
        this.botonOcultar.setText(MessageFormat.format(bundle.getString("Ocultar"), new Object[0]));
        this.botonOcultar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ProbabilidadCalcContinuasForm.this.botonOcultarActionPerformed(evt);
            }
        });
        this.botonOcultar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.botonOcultarKeyPressed(evt);
            }
        });
        // Cerrar's action goes to botonCerrarActionPerformed; the frame's own close box instead
        // disposes the dialog directly.
        this.botonCerrar.setText(MessageFormat.format(bundle.getString("Cerrar"), new Object[0]));
        this.botonCerrar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ProbabilidadCalcContinuasForm.this.botonCerrarActionPerformed(evt);
            }
        });
        this.botonCerrar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.botonCerrarKeyPressed(evt);
            }
        });
        this.botonLimpiar.setText(MessageFormat.format(bundle.getString("Limpiar"), new Object[0]));
        this.botonLimpiar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ProbabilidadCalcContinuasForm.this.botonLimpiarActionPerformed(evt);
            }
        });
        this.botonLimpiar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.botonLimpiarKeyPressed(evt);
            }
        });
        // Calcular hands its action to botonCalcularActionPerformed; what it reads depends on the
        // selected distribution and mode, which only the controller tracks.
        this.botonCalcular.setText(MessageFormat.format(bundle.getString("Calcular"), new Object[0]));
        this.botonCalcular.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ProbabilidadCalcContinuasForm.this.botonCalcularActionPerformed(evt);
            }
        });
        this.botonCalcular.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.botonCalcularKeyPressed(evt);
            }
        });
        this.jCBPresentar.setFont(new Font("Arial", Font.PLAIN, 12));
        // The check box text comes from the bundle like every other caption; the check box has no
        // item listener.
        this.jCBPresentar.setText(MessageFormat.format(bundle.getString("Presentar las funciones de distribuci\u00f3n y densidad"), new Object[0]));
        this.jCBPresentar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jCBPresentarKeyPressed(evt);
            }
        });
        // Minimum and preferred sizes are both 331 by 125; the main layout also pins its height to
        // 125, so no parameter card can make the area taller.
        this.jPanelContenedor.setMinimumSize(new Dimension(331, 125));
        this.jPanelContenedor.setPreferredSize(new Dimension(331, 125));
        // CardLayout shows one parameter panel at a time and sizes the container for the largest
        // of them.
        this.jPanelContenedor.setLayout(new CardLayout());
        this.jLabel1.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel1.setText(MessageFormat.format(bundle.getString("a : M\u00EDnimo"), new Object[0]));
        // Numeric fields are right-aligned; this setting is repeated for each formatted field.
        this.jFTUniMin.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTUniMin.setFont(new Font("Arial", Font.PLAIN, 12));
        // The initial value is a Double, which fixes the value class the formatted field reports
        // until another value is set.
        this.jFTUniMin.setValue(0.0);
        // Focus gained on every formatted field goes to seleccFormattedTextField; focus lost goes
        // to jFormattedTextFieldFocusLost for the twenty-eight parameter fields and the point
        // field.
        this.jFTUniMin.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTUniMinFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTUniMinFocusLost(evt);
            }
        });
        // Key presses go to rbsKeyPressed and typed characters to jFormattedTextFieldKeyTyped; the
        // point field is the one formatted field whose typed keys go elsewhere.
        this.jFTUniMin.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTUniMinKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTUniMinKeyTyped(evt);
            }
        });
        this.jLabel2.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel2.setText(MessageFormat.format(bundle.getString("b : M\u00E1ximo"), new Object[0]));
        this.jFTUniMax.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTUniMax.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jFTUniMax.setValue(0.0);
        this.jFTUniMax.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTUniMaxFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTUniMaxFocusLost(evt);
            }
        });
        this.jFTUniMax.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTUniMaxKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTUniMaxKeyTyped(evt);
            }
        });
        // Every parameter card carries the same bold "Parámetros de entrada" titled border.
        this.jPanelDatos1.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Par\u00E1metros de entrada"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
        GroupLayout jPanelDatos1Layout = new GroupLayout(this.jPanelDatos1);
        this.jPanelDatos1.setLayout(jPanelDatos1Layout);
        // Labels form the left column, then a related gap of preferred width 20 that can stretch,
        // then the fields right-aligned in the second column; each field's preferred width is 120
        // and its maximum equals its preferred, so fields never widen beyond 120.
        jPanelDatos1Layout.setHorizontalGroup(jPanelDatos1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos1Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel1).addComponent(this.jLabel2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 20, Short.MAX_VALUE).addGroup(jPanelDatos1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.jFTUniMin, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE).addComponent(this.jFTUniMax, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        // A fixed 20-pixel gap tops the card, then each label sits on the baseline of its field,
        // one row per parameter.
        jPanelDatos1Layout.setVerticalGroup(jPanelDatos1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos1Layout.createSequentialGroup().addGap(20, 20, 20).addGroup(jPanelDatos1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel1).addComponent(this.jFTUniMin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel2).addComponent(this.jFTUniMax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // First card added to jPanelContenedor, so the uniform parameters are visible before any
        // distribution is chosen.
        this.jPanelContenedor.add(this.jPanelDatos1, "card2");
        this.jLabel3.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel3.setText(MessageFormat.format(bundle.getString("\u03bc : Media"), new Object[0]));
        this.jFTNorMedia.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTNorMedia.setFont(new Font("Arial", Font.PLAIN, 12));
        // Mean field of the normal card, starting at the Double 0.0 like the standard deviation
        // field below it.
        this.jFTNorMedia.setValue(0.0);
        this.jFTNorMedia.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTNorMediaFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTNorMediaFocusLost(evt);
            }
        });
        this.jFTNorMedia.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTNorMediaKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTNorMediaKeyTyped(evt);
            }
        });
        this.jLabel4.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel4.setText(MessageFormat.format(bundle.getString("\u03c3 : Desviaci\u00F3n est\u00E1ndar"), new Object[0]));
        this.jFTNorDesviacion.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTNorDesviacion.setFont(new Font("Arial", Font.PLAIN, 12));
        // The standard deviation also starts at 0.0; any range check on it happens outside this
        // class.
        this.jFTNorDesviacion.setValue(0.0);
        this.jFTNorDesviacion.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTNorDesviacionFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTNorDesviacionFocusLost(evt);
            }
        });
        this.jFTNorDesviacion.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTNorDesviacionKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTNorDesviacionKeyTyped(evt);
            }
        });
        this.jPanelDatos2.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Par\u00E1metros de entrada"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
        GroupLayout jPanelDatos2Layout = new GroupLayout(this.jPanelDatos2);
        this.jPanelDatos2.setLayout(jPanelDatos2Layout);
        jPanelDatos2Layout.setHorizontalGroup(jPanelDatos2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos2Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel3).addComponent(this.jLabel4)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 20, Short.MAX_VALUE).addGroup(jPanelDatos2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.jFTNorMedia, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE).addComponent(this.jFTNorDesviacion, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        jPanelDatos2Layout.setVerticalGroup(jPanelDatos2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos2Layout.createSequentialGroup().addGap(20, 20, 20).addGroup(jPanelDatos2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel3).addComponent(this.jFTNorMedia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel4).addComponent(this.jFTNorDesviacion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Normal card, card3; the tail image panels also have a card3.
        this.jPanelContenedor.add(this.jPanelDatos2, "card3");
        this.jLabel5.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel5.setText(MessageFormat.format(bundle.getString("\u03bc : Escala"), new Object[0]));
        this.jFTLongEscala.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTLongEscala.setFont(new Font("Arial", Font.PLAIN, 12));
        // Lognormal fields are labelled "μ : Escala" and "σ : Forma"; both start at 0.0.
        this.jFTLongEscala.setValue(0.0);
        this.jFTLongEscala.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTLongEscalaFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTLongEscalaFocusLost(evt);
            }
        });
        this.jFTLongEscala.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTLongEscalaKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTLongEscalaKeyTyped(evt);
            }
        });
        this.jLabel6.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel6.setText(MessageFormat.format(bundle.getString("\u03c3 : Forma"), new Object[0]));
        this.jFTLongForma.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTLongForma.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jFTLongForma.setValue(0.0);
        this.jFTLongForma.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTLongFormaFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTLongFormaFocusLost(evt);
            }
        });
        this.jFTLongForma.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTLongFormaKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTLongFormaKeyTyped(evt);
            }
        });
        this.jPanelDatos3.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Par\u00E1metros de entrada"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
        GroupLayout jPanelDatos3Layout = new GroupLayout(this.jPanelDatos3);
        this.jPanelDatos3.setLayout(jPanelDatos3Layout);
        jPanelDatos3Layout.setHorizontalGroup(jPanelDatos3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos3Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel5).addComponent(this.jLabel6)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 20, Short.MAX_VALUE).addGroup(jPanelDatos3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.jFTLongEscala, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE).addComponent(this.jFTLongForma, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        jPanelDatos3Layout.setVerticalGroup(jPanelDatos3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos3Layout.createSequentialGroup().addGap(20, 20, 20).addGroup(jPanelDatos3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel5).addComponent(this.jFTLongEscala, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel6).addComponent(this.jFTLongForma, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Lognormal card, card4; its two-row layout has the same shape as the uniform one.
        this.jPanelContenedor.add(this.jPanelDatos3, "card4");
        this.jLabel7.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel7.setText(MessageFormat.format(bundle.getString("a : Situaci\u00F3n"), new Object[0]));
        this.jFTLogSituacion.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTLogSituacion.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jFTLogSituacion.setValue(0.0);
        this.jFTLogSituacion.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTLogSituacionFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTLogSituacionFocusLost(evt);
            }
        });
        this.jFTLogSituacion.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTLogSituacionKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTLogSituacionKeyTyped(evt);
            }
        });
        this.jLabel8.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel8.setText(MessageFormat.format(bundle.getString("b : Escala"), new Object[0]));
        this.jFTLogEscala.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTLogEscala.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jFTLogEscala.setValue(0.0);
        this.jFTLogEscala.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTLogEscalaFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTLogEscalaFocusLost(evt);
            }
        });
        this.jFTLogEscala.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTLogEscalaKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTLogEscalaKeyTyped(evt);
            }
        });
        this.jPanelDatos4.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Par\u00E1metros de entrada"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
        GroupLayout jPanelDatos4Layout = new GroupLayout(this.jPanelDatos4);
        this.jPanelDatos4.setLayout(jPanelDatos4Layout);
        jPanelDatos4Layout.setHorizontalGroup(jPanelDatos4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos4Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel7).addComponent(this.jLabel8)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 20, Short.MAX_VALUE).addGroup(jPanelDatos4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.jFTLogSituacion, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE).addComponent(this.jFTLogEscala, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        jPanelDatos4Layout.setVerticalGroup(jPanelDatos4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos4Layout.createSequentialGroup().addGap(20, 20, 20).addGroup(jPanelDatos4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel7).addComponent(this.jFTLogSituacion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel8).addComponent(this.jFTLogEscala, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Logistic card, card5, with situación and escala fields.
        this.jPanelContenedor.add(this.jPanelDatos4, "card5");
        this.jLabel9.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel9.setText(MessageFormat.format(bundle.getString("p : Forma"), new Object[0]));
        this.jFTBetaForma.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTBetaForma.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jFTBetaForma.setValue(0.0);
        this.jFTBetaForma.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTBetaFormaFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTBetaFormaFocusLost(evt);
            }
        });
        this.jFTBetaForma.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTBetaFormaKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTBetaFormaKeyTyped(evt);
            }
        });
        this.jLabel10.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel10.setText(MessageFormat.format(bundle.getString("q : Forma"), new Object[0]));
        this.jFTBetaForma2.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTBetaForma2.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jFTBetaForma2.setValue(0.0);
        this.jFTBetaForma2.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTBetaForma2FocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTBetaForma2FocusLost(evt);
            }
        });
        this.jFTBetaForma2.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTBetaForma2KeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTBetaForma2KeyTyped(evt);
            }
        });
        this.jPanelDatos5.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Par\u00E1metros de entrada"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
        GroupLayout jPanelDatos5Layout = new GroupLayout(this.jPanelDatos5);
        this.jPanelDatos5.setLayout(jPanelDatos5Layout);
        jPanelDatos5Layout.setHorizontalGroup(jPanelDatos5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos5Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel9).addComponent(this.jLabel10)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 20, Short.MAX_VALUE).addGroup(jPanelDatos5Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.jFTBetaForma, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE).addComponent(this.jFTBetaForma2, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        jPanelDatos5Layout.setVerticalGroup(jPanelDatos5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos5Layout.createSequentialGroup().addGap(20, 20, 20).addGroup(jPanelDatos5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel9).addComponent(this.jFTBetaForma, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel10).addComponent(this.jFTBetaForma2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Beta card, card6, with the two shape fields p and q.
        this.jPanelContenedor.add(this.jPanelDatos5, "card6");
        this.jLabel11.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel11.setText(MessageFormat.format(bundle.getString("a : Escala"), new Object[0]));
        this.jFTGammaEscala.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTGammaEscala.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jFTGammaEscala.setValue(0.0);
        this.jFTGammaEscala.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTGammaEscalaFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTGammaEscalaFocusLost(evt);
            }
        });
        this.jFTGammaEscala.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTGammaEscalaKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTGammaEscalaKeyTyped(evt);
            }
        });
        this.jLabel12.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel12.setText(MessageFormat.format(bundle.getString("p : Forma"), new Object[0]));
        this.jFTGammaForma.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTGammaForma.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jFTGammaForma.setValue(0.0);
        this.jFTGammaForma.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTGammaFormaFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTGammaFormaFocusLost(evt);
            }
        });
        this.jFTGammaForma.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTGammaFormaKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTGammaFormaKeyTyped(evt);
            }
        });
        this.jPanelDatos6.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Par\u00E1metros de entrada"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
        GroupLayout jPanelDatos6Layout = new GroupLayout(this.jPanelDatos6);
        this.jPanelDatos6.setLayout(jPanelDatos6Layout);
        jPanelDatos6Layout.setHorizontalGroup(jPanelDatos6Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos6Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos6Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel11).addComponent(this.jLabel12)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 20, Short.MAX_VALUE).addGroup(jPanelDatos6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.jFTGammaEscala, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE).addComponent(this.jFTGammaForma, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        jPanelDatos6Layout.setVerticalGroup(jPanelDatos6Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos6Layout.createSequentialGroup().addGap(20, 20, 20).addGroup(jPanelDatos6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel11).addComponent(this.jFTGammaEscala, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel12).addComponent(this.jFTGammaForma, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Gamma card, card7; both of its fields use formatoPorcentaje2.
        this.jPanelContenedor.add(this.jPanelDatos6, "card7");
        this.jLabel13.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel13.setText(MessageFormat.format(bundle.getString("\u03bb : Tasa"), new Object[0]));
        this.jFTExpTasa.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTExpTasa.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jFTExpTasa.setValue(0.0);
        this.jFTExpTasa.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTExpTasaFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTExpTasaFocusLost(evt);
            }
        });
        this.jFTExpTasa.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTExpTasaKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTExpTasaKeyTyped(evt);
            }
        });
        this.jPanelDatos7.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Par\u00E1metros de entrada"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
        GroupLayout jPanelDatos7Layout = new GroupLayout(this.jPanelDatos7);
        this.jPanelDatos7.setLayout(jPanelDatos7Layout);
        // Only one label and one field, so the horizontal groups contain a single component each.
        jPanelDatos7Layout.setHorizontalGroup(jPanelDatos7Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos7Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos7Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel13)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 20, Short.MAX_VALUE).addGroup(jPanelDatos7Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.jFTExpTasa, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        // With a single row, the stretchable gap below the row takes up the remaining height of
        // the 125-pixel container.
        jPanelDatos7Layout.setVerticalGroup(jPanelDatos7Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos7Layout.createSequentialGroup().addGap(20, 20, 20).addGroup(jPanelDatos7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel13).addComponent(this.jFTExpTasa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Exponential card, card8.
        this.jPanelContenedor.add(this.jPanelDatos7, "card8");
        this.jLabel14.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel14.setText(MessageFormat.format(bundle.getString("n : Grados de libertad"), new Object[0]));
        this.jFTJiGrados.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTJiGrados.setFont(new Font("Arial", Font.PLAIN, 12));
        // Long 0L rather than 0.0 keeps the degrees of freedom integral; the controller reading it
        // gets a Long.
        this.jFTJiGrados.setValue(0L);
        this.jFTJiGrados.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTJiGradosFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTJiGradosFocusLost(evt);
            }
        });
        this.jFTJiGrados.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTJiGradosKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTJiGradosKeyTyped(evt);
            }
        });
        this.jPanelDatos8.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Par\u00E1metros de entrada"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
        GroupLayout jPanelDatos8Layout = new GroupLayout(this.jPanelDatos8);
        this.jPanelDatos8.setLayout(jPanelDatos8Layout);
        jPanelDatos8Layout.setHorizontalGroup(jPanelDatos8Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos8Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos8Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel14)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 20, Short.MAX_VALUE).addGroup(jPanelDatos8Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.jFTJiGrados, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        jPanelDatos8Layout.setVerticalGroup(jPanelDatos8Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos8Layout.createSequentialGroup().addGap(20, 20, 20).addGroup(jPanelDatos8Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel14).addComponent(this.jFTJiGrados, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Chi-square card, card9; card9 is also one of the image card names in the tail panels.
        this.jPanelContenedor.add(this.jPanelDatos8, "card9");
        this.jLabel15.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel15.setText(MessageFormat.format(bundle.getString("n : Grados de libertad"), new Object[0]));
        this.jFTStuGrados.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTStuGrados.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jFTStuGrados.setValue(0L);
        this.jFTStuGrados.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTStuGradosFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTStuGradosFocusLost(evt);
            }
        });
        this.jFTStuGrados.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTStuGradosKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTStuGradosKeyTyped(evt);
            }
        });
        this.jPanelDatos9.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Par\u00E1metros de entrada"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
        GroupLayout jPanelDatos9Layout = new GroupLayout(this.jPanelDatos9);
        this.jPanelDatos9.setLayout(jPanelDatos9Layout);
        jPanelDatos9Layout.setHorizontalGroup(jPanelDatos9Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos9Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos9Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel15)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 20, Short.MAX_VALUE).addGroup(jPanelDatos9Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.jFTStuGrados, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        jPanelDatos9Layout.setVerticalGroup(jPanelDatos9Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos9Layout.createSequentialGroup().addGap(20, 20, 20).addGroup(jPanelDatos9Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel15).addComponent(this.jFTStuGrados, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Student card, card10, a single-row card like the chi-square one.
        this.jPanelContenedor.add(this.jPanelDatos9, "card10");
        this.jLabel16.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel16.setText(MessageFormat.format(bundle.getString("n : Grados de libertad del numerador"), new Object[0]));
        this.jFTSneGradosNum.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTSneGradosNum.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jFTSneGradosNum.setValue(0L);
        this.jFTSneGradosNum.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTSneGradosNumFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTSneGradosNumFocusLost(evt);
            }
        });
        this.jFTSneGradosNum.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTSneGradosNumKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTSneGradosNumKeyTyped(evt);
            }
        });
        this.jLabel17.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel17.setText(MessageFormat.format(bundle.getString("m : Grados de libertad del denominador"), new Object[0]));
        this.jFTSneGradosDen.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTSneGradosDen.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jFTSneGradosDen.setValue(0L);
        this.jFTSneGradosDen.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTSneGradosDenFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTSneGradosDenFocusLost(evt);
            }
        });
        this.jFTSneGradosDen.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTSneGradosDenKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTSneGradosDenKeyTyped(evt);
            }
        });
        this.jPanelDatos10.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Par\u00E1metros de entrada"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
        GroupLayout jPanelDatos10Layout = new GroupLayout(this.jPanelDatos10);
        this.jPanelDatos10.setLayout(jPanelDatos10Layout);
        // The F labels are the longest texts of any card; the label column widens while the fields
        // stay at 120, and the stretchable gap absorbs the remainder of the 331-pixel width.
        jPanelDatos10Layout.setHorizontalGroup(jPanelDatos10Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos10Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos10Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel16).addComponent(this.jLabel17)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 20, Short.MAX_VALUE).addGroup(jPanelDatos10Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.jFTSneGradosNum, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE).addComponent(this.jFTSneGradosDen, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        jPanelDatos10Layout.setVerticalGroup(jPanelDatos10Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos10Layout.createSequentialGroup().addGap(20, 20, 20).addGroup(jPanelDatos10Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel16).addComponent(this.jFTSneGradosNum, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos10Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel17).addComponent(this.jFTSneGradosDen, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // F de Snedecor card, card11; the tail image panels also have a card11 holding their last
        // images.
        this.jPanelContenedor.add(this.jPanelDatos10, "card11");
        this.jLabel18.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel18.setText(MessageFormat.format(bundle.getString("\u03bc : Escala"), new Object[0]));
        this.jFTCauchyEscala.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTCauchyEscala.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jFTCauchyEscala.setValue(0.0);
        this.jFTCauchyEscala.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTCauchyEscalaFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTCauchyEscalaFocusLost(evt);
            }
        });
        this.jFTCauchyEscala.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTCauchyEscalaKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTCauchyEscalaKeyTyped(evt);
            }
        });
        this.jLabel19.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel19.setText(MessageFormat.format(bundle.getString("\u03b8 : Situaci\u00F3n"), new Object[0]));
        this.jFTCauchySituacion.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTCauchySituacion.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jFTCauchySituacion.setValue(0.0);
        this.jFTCauchySituacion.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTCauchySituacionFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTCauchySituacionFocusLost(evt);
            }
        });
        this.jFTCauchySituacion.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTCauchySituacionKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTCauchySituacionKeyTyped(evt);
            }
        });
        this.jPanelDatos11.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Par\u00E1metros de entrada"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
        GroupLayout jPanelDatos11Layout = new GroupLayout(this.jPanelDatos11);
        this.jPanelDatos11.setLayout(jPanelDatos11Layout);
        jPanelDatos11Layout.setHorizontalGroup(jPanelDatos11Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos11Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos11Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel18).addComponent(this.jLabel19)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 20, Short.MAX_VALUE).addGroup(jPanelDatos11Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.jFTCauchyEscala, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE).addComponent(this.jFTCauchySituacion, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        jPanelDatos11Layout.setVerticalGroup(jPanelDatos11Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos11Layout.createSequentialGroup().addGap(20, 20, 20).addGroup(jPanelDatos11Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel18).addComponent(this.jFTCauchyEscala, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos11Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel19).addComponent(this.jFTCauchySituacion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Cauchy card, card12.
        this.jPanelContenedor.add(this.jPanelDatos11, "card12");
        this.jLabel20.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel20.setText(MessageFormat.format(bundle.getString("a : Forma"), new Object[0]));
        this.jFTWeiForma.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTWeiForma.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jFTWeiForma.setValue(0.0);
        this.jFTWeiForma.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTWeiFormaFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTWeiFormaFocusLost(evt);
            }
        });
        this.jFTWeiForma.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTWeiFormaKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTWeiFormaKeyTyped(evt);
            }
        });
        this.jLabel21.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel21.setText(MessageFormat.format(bundle.getString("b : Escala"), new Object[0]));
        this.jFTWeiEscala.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTWeiEscala.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jFTWeiEscala.setValue(0.0);
        this.jFTWeiEscala.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTWeiEscalaFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTWeiEscalaFocusLost(evt);
            }
        });
        this.jFTWeiEscala.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTWeiEscalaKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTWeiEscalaKeyTyped(evt);
            }
        });
        this.jPanelDatos12.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Par\u00E1metros de entrada"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
        GroupLayout jPanelDatos12Layout = new GroupLayout(this.jPanelDatos12);
        this.jPanelDatos12.setLayout(jPanelDatos12Layout);
        jPanelDatos12Layout.setHorizontalGroup(jPanelDatos12Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos12Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos12Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel20).addComponent(this.jLabel21)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 20, Short.MAX_VALUE).addGroup(jPanelDatos12Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.jFTWeiForma, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE).addComponent(this.jFTWeiEscala, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        jPanelDatos12Layout.setVerticalGroup(jPanelDatos12Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos12Layout.createSequentialGroup().addGap(20, 20, 20).addGroup(jPanelDatos12Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel20).addComponent(this.jFTWeiForma, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos12Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel21).addComponent(this.jFTWeiEscala, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Weibull card, card13, with forma and escala fields sharing formatoDecimales3_2.
        this.jPanelContenedor.add(this.jPanelDatos12, "card13");
        this.jLabel22.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel22.setText(MessageFormat.format(bundle.getString("a : Situaci\u00F3n"), new Object[0]));
        this.jFTLapSituacion.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTLapSituacion.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jFTLapSituacion.setValue(0.0);
        this.jFTLapSituacion.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTLapSituacionFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTLapSituacionFocusLost(evt);
            }
        });
        this.jFTLapSituacion.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTLapSituacionKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTLapSituacionKeyTyped(evt);
            }
        });
        this.jLabel23.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel23.setText(MessageFormat.format(bundle.getString("b : Escala"), new Object[0]));
        this.jFTLapEscala.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTLapEscala.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jFTLapEscala.setValue(0.0);
        this.jFTLapEscala.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTLapEscalaFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTLapEscalaFocusLost(evt);
            }
        });
        this.jFTLapEscala.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTLapEscalaKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTLapEscalaKeyTyped(evt);
            }
        });
        this.jPanelDatos13.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Par\u00E1metros de entrada"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
        GroupLayout jPanelDatos13Layout = new GroupLayout(this.jPanelDatos13);
        this.jPanelDatos13.setLayout(jPanelDatos13Layout);
        jPanelDatos13Layout.setHorizontalGroup(jPanelDatos13Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos13Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos13Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel22).addComponent(this.jLabel23)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 20, Short.MAX_VALUE).addGroup(jPanelDatos13Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.jFTLapSituacion, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE).addComponent(this.jFTLapEscala, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        jPanelDatos13Layout.setVerticalGroup(jPanelDatos13Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos13Layout.createSequentialGroup().addGap(20, 20, 20).addGroup(jPanelDatos13Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel22).addComponent(this.jFTLapSituacion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos13Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel23).addComponent(this.jFTLapEscala, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Laplace card, card14.
        this.jPanelContenedor.add(this.jPanelDatos13, "card14");
        this.jLabel24.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel24.setText(MessageFormat.format(bundle.getString("\u03b1 : Forma"), new Object[0]));
        this.jFTParetoForma.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTParetoForma.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jFTParetoForma.setValue(0.0);
        this.jFTParetoForma.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTParetoFormaFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTParetoFormaFocusLost(evt);
            }
        });
        this.jFTParetoForma.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTParetoFormaKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTParetoFormaKeyTyped(evt);
            }
        });
        this.jLabel25.setFont(new Font("Arial", Font.PLAIN, 12));
        // The Pareto second field is labelled as a situation parameter x0 although its variable is
        // named jFTParetoEscala.
        this.jLabel25.setText(MessageFormat.format(bundle.getString("x <sub>0</sub> : Situaci\u00F3n"), new Object[0]));
        this.jFTParetoEscala.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTParetoEscala.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jFTParetoEscala.setValue(0.0);
        this.jFTParetoEscala.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTParetoEscalaFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTParetoEscalaFocusLost(evt);
            }
        });
        this.jFTParetoEscala.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTParetoEscalaKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTParetoEscalaKeyTyped(evt);
            }
        });
        this.jPanelDatos14.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Par\u00E1metros de entrada"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
        GroupLayout jPanelDatos14Layout = new GroupLayout(this.jPanelDatos14);
        this.jPanelDatos14.setLayout(jPanelDatos14Layout);
        jPanelDatos14Layout.setHorizontalGroup(jPanelDatos14Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos14Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos14Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel24).addComponent(this.jLabel25)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 20, Short.MAX_VALUE).addGroup(jPanelDatos14Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.jFTParetoForma, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE).addComponent(this.jFTParetoEscala, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        jPanelDatos14Layout.setVerticalGroup(jPanelDatos14Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos14Layout.createSequentialGroup().addGap(20, 20, 20).addGroup(jPanelDatos14Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel24).addComponent(this.jFTParetoForma, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos14Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel25).addComponent(this.jFTParetoEscala, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Pareto card, card15.
        this.jPanelContenedor.add(this.jPanelDatos14, "card15");
        this.jLabel26.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel26.setText(MessageFormat.format(bundle.getString("a : M\u00EDnimo"), new Object[0]));
        this.jFTTriaMin.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTTriaMin.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jFTTriaMin.setValue(0.0);
        this.jFTTriaMin.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTTriaMinFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTTriaMinFocusLost(evt);
            }
        });
        this.jFTTriaMin.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTTriaMinKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTTriaMinKeyTyped(evt);
            }
        });
        this.jLabel27.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel27.setText(MessageFormat.format(bundle.getString("c : Moda"), new Object[0]));
        this.jFTTriaModa.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTTriaModa.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jFTTriaModa.setValue(0.0);
        this.jFTTriaModa.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTTriaModaFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTTriaModaFocusLost(evt);
            }
        });
        this.jFTTriaModa.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTTriaModaKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTTriaModaKeyTyped(evt);
            }
        });
        this.jLabel28.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel28.setText(MessageFormat.format(bundle.getString("b : M\u00E1ximo"), new Object[0]));
        this.jFTTriaMax.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTTriaMax.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jFTTriaMax.setValue(0.0);
        this.jFTTriaMax.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTTriaMaxFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTTriaMaxFocusLost(evt);
            }
        });
        this.jFTTriaMax.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTTriaMaxKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTTriaMaxKeyTyped(evt);
            }
        });
        this.jPanelDatos15.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Par\u00E1metros de entrada"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
        GroupLayout jPanelDatos15Layout = new GroupLayout(this.jPanelDatos15);
        this.jPanelDatos15.setLayout(jPanelDatos15Layout);
        // Three labels and three fields each form one column, so the triangular card is the widest
        // in rows but keeps the same two-column shape.
        jPanelDatos15Layout.setHorizontalGroup(jPanelDatos15Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos15Layout.createSequentialGroup().addContainerGap().addGroup(jPanelDatos15Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel26).addComponent(this.jLabel27).addComponent(this.jLabel28)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 20, Short.MAX_VALUE).addGroup(jPanelDatos15Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.jFTTriaMin, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE).addComponent(this.jFTTriaModa, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE).addComponent(this.jFTTriaMax, GroupLayout.DEFAULT_SIZE, 120, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        // Three baseline rows separated by related gaps follow the 20-pixel top gap; this is the
        // tallest content placed in jPanelContenedor.
        jPanelDatos15Layout.setVerticalGroup(jPanelDatos15Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatos15Layout.createSequentialGroup().addGap(20, 20, 20).addGroup(jPanelDatos15Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel26).addComponent(this.jFTTriaMin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos15Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel27).addComponent(this.jFTTriaModa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelDatos15Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel28).addComponent(this.jFTTriaMax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Triangular card, card16, the last of the fifteen.
        this.jPanelContenedor.add(this.jPanelDatos15, "card16");
        // Titled border with an empty title, used only as a frame around the two mode radios.
        this.jPanel1.setBorder(BorderFactory.createTitledBorder(""));
        this.buttonGroup2.add(this.jRBProbabilidad);
        this.jRBProbabilidad.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jRBProbabilidad.setText(MessageFormat.format(bundle.getString("Probabilidades"), new Object[0]));
        // Both mode radios report to jRBPanel5ItemStateChanged, which receives one deselected and
        // one selected event for each switch of mode.
        this.jRBProbabilidad.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBProbabilidadItemStateChanged(evt);
            }
        });
        // Key presses on the probability mode radio go to jRBProbabilidadKeyPressed.
        this.jRBProbabilidad.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBProbabilidadKeyPressed(evt);
            }
        });
        this.buttonGroup2.add(this.jRBPuntos);
        this.jRBPuntos.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jRBPuntos.setText(MessageFormat.format(bundle.getString("Punto x"), new Object[0]));
        this.jRBPuntos.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBPuntosItemStateChanged(evt);
            }
        });
        // Key presses on the point mode radio go to jRBPuntosKeyPressed.
        this.jRBPuntos.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jRBPuntosKeyPressed(evt);
            }
        });
        GroupLayout jPanel1Layout = new GroupLayout(this.jPanel1);
        this.jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jRBProbabilidad).addComponent(this.jRBPuntos)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // 18 pixels above the first radio, 23 below the second, and a stretchable related gap
        // between them that spreads the pair over the panel's height.
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGap(18, 18, 18).addComponent(this.jRBProbabilidad).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.jRBPuntos).addGap(23, 23, 23)));
        // Mode panels are cards of jPanel5; the first one added is the point list.
        this.jPanel5.setLayout(new CardLayout());
        this.jLabel29.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel29.setText(MessageFormat.format(bundle.getString("Punto x"), new Object[0]));
        this.jFTPuntoX.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTPuntoX.setFont(new Font("Arial", Font.PLAIN, 12));
        // Double 0.0, so when the base controller reads the value, leePunto formats it with
        // formatoDecimales04, the branch taken for any value that is not a Long.
        this.jFTPuntoX.setValue(0.0);
        this.jFTPuntoX.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTPuntoXFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTPuntoXFocusLost(evt);
            }
        });
        this.jFTPuntoX.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTPuntoXKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                // Typed keys go to jFTPuntoKeyTyped: Enter clicks Agregar, and every other key is
                // filtered by the same jFormattedTextFieldKeyTyped used by the other fields.
                ProbabilidadCalcContinuasForm.this.jFTPuntoXKeyTyped(evt);
            }
        });
        // Agregar's action ends in jButtonAñadirActionPerformed, which commits the point,
        // validates it, appends it only if the model does not already contain an equal item,
        // clears the selection and returns focus to jFTPuntoX with its text selected.
        this.jButtonAñadir.setText(MessageFormat.format(bundle.getString("Agregar"), new Object[0]));
        this.jButtonAñadir.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ProbabilidadCalcContinuasForm.this.jButtonAñadirActionPerformed(evt);
            }
        });
        // Key presses on the list buttons go to botonKeyPressed, like those of the four main
        // buttons.
        this.jButtonAñadir.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jButtonAñadirKeyPressed(evt);
            }
        });
        // Eliminar removes the entry at the selected index and clears the selection; with no
        // selection it does nothing.
        this.jButtonEliminar.setText(MessageFormat.format(bundle.getString("Eliminar"), new Object[0]));
        this.jButtonEliminar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ProbabilidadCalcContinuasForm.this.jButtonEliminarActionPerformed(evt);
            }
        });
        this.jButtonEliminar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jButtonEliminarKeyPressed(evt);
            }
        });
        // Cambiar replaces the selected entry with the validated point; when an equal item already
        // sits at another index, the selected entry is removed instead, so for a list [1.0, 2.0]
        // with index 0 selected and 2.0 typed, the list becomes [2.0], provided equal values
        // compare equal.
        this.jButtonCambiar.setText(MessageFormat.format(bundle.getString("Cambiar"), new Object[0]));
        this.jButtonCambiar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ProbabilidadCalcContinuasForm.this.jButtonCambiarActionPerformed(evt);
            }
        });
        this.jButtonCambiar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jButtonCambiarKeyPressed(evt);
            }
        });
        // Both start disabled because the list starts with no selection; jLPuntosValueChanged
        // turns them on when an item gets selected.
        this.jButtonEliminar.setEnabled(false);
        this.jButtonCambiar.setEnabled(false);
        this.jLPuntos.setFont(new Font("Arial", Font.PLAIN, 12));
        // Single selection matches the base controller, which reads only getSelectedIndex and
        // getSelectedValue.
        this.jLPuntos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Selection changes go to jLPuntosValueChanged, which ignores events while the selection
        // is still adjusting and copies the selected item's value into jFTPuntoX.
        this.jLPuntos.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                ProbabilidadCalcContinuasForm.this.jLPuntosValueChanged(evt);
            }
        });
        this.jScrollPane3.setViewportView(this.jLPuntos);
        GroupLayout jPanelProbabilidadLayout = new GroupLayout(this.jPanelProbabilidad);
        this.jPanelProbabilidad.setLayout(jPanelProbabilidadLayout);
        // The left column is a non-resizable parallel group, so the label and the three buttons,
        // each allowed to grow to Short.MAX_VALUE, all take the width of the widest one; the field
        // and list column prefers 120 pixels and may grow.
        jPanelProbabilidadLayout.setHorizontalGroup(jPanelProbabilidadLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelProbabilidadLayout.createSequentialGroup().addContainerGap().addGroup(jPanelProbabilidadLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(this.jLabel29, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.jButtonAñadir, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.jButtonEliminar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.jButtonCambiar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelProbabilidadLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jFTPuntoX, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE).addComponent(this.jScrollPane3, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)).addContainerGap()));
        // The label and field share a baseline, and under them the three stacked buttons sit
        // beside the scroll pane, whose preferred height is 80.
        jPanelProbabilidadLayout.setVerticalGroup(jPanelProbabilidadLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelProbabilidadLayout.createSequentialGroup().addContainerGap().addGroup(jPanelProbabilidadLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel29).addComponent(this.jFTPuntoX, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(jPanelProbabilidadLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelProbabilidadLayout.createSequentialGroup().addComponent(this.jButtonAñadir).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.jButtonEliminar).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.jButtonCambiar)).addComponent(this.jScrollPane3, GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE)).addContainerGap()));
        // card2 of jPanel5, the panel shown first.
        this.jPanel5.add(this.jPanelProbabilidad, "card2");
        this.jPanelColaIzqda.setBorder(BorderFactory.createEtchedBorder());
        // Each tail image panel uses CardLayout and an etched border.
        this.jPanelColaIzqda.setLayout(new CardLayout());
        this.jPanelColaDrcha.setBorder(BorderFactory.createEtchedBorder());
        this.jPanelColaDrcha.setLayout(new CardLayout());
        this.jLabelIcono1.setIcon(new ImageIcon(this.getClass().getResource("/probabilidades/recursos/iconos/002.jpg")));
        // card1 holds its own pair of images; it exists only in the tail panels and not among the
        // parameter cards.
        this.jPanelColaIzqda.add(this.jLabelIcono1, "card1");
        this.jLabelIcono2.setIcon(new ImageIcon(this.getClass().getResource("/probabilidades/recursos/iconos/001.jpg")));
        this.jPanelColaDrcha.add(this.jLabelIcono2, "card1");
        this.jLabelIcono3.setIcon(new ImageIcon(this.getClass().getResource("/probabilidades/recursos/iconos/08.jpg")));
        // card2, card3 and card9 reuse the same two image files, one for the left panel and one
        // for the right.
        this.jPanelColaIzqda.add(this.jLabelIcono3, "card2");
        this.jLabelIcono4.setIcon(new ImageIcon(this.getClass().getResource("/probabilidades/recursos/iconos/07.jpg")));
        this.jPanelColaDrcha.add(this.jLabelIcono4, "card2");
        this.jLabelIcono5.setIcon(new ImageIcon(this.getClass().getResource("/probabilidades/recursos/iconos/08.jpg")));
        this.jPanelColaIzqda.add(this.jLabelIcono5, "card3");
        this.jLabelIcono6.setIcon(new ImageIcon(this.getClass().getResource("/probabilidades/recursos/iconos/07.jpg")));
        this.jPanelColaDrcha.add(this.jLabelIcono6, "card3");
        this.jLabelIcono7.setIcon(new ImageIcon(this.getClass().getResource("/probabilidades/recursos/iconos/08.jpg")));
        // The names card2, card3, card9 and card11 are also names of parameter cards (uniform,
        // normal, chi-square and F), though the card of each CardLayout panel is switched
        // independently.
        this.jPanelColaIzqda.add(this.jLabelIcono7, "card9");
        this.jLabelIcono8.setIcon(new ImageIcon(this.getClass().getResource("/probabilidades/recursos/iconos/07.jpg")));
        this.jPanelColaDrcha.add(this.jLabelIcono8, "card9");
        this.jLabelIcono9.setIcon(new ImageIcon(this.getClass().getResource("/probabilidades/recursos/iconos/11b.jpg")));
        // card11 holds a distinct pair of images, the last card added to each tail panel.
        this.jPanelColaIzqda.add(this.jLabelIcono9, "card11");
        this.jLabelIcono10.setIcon(new ImageIcon(this.getClass().getResource("/probabilidades/recursos/iconos/11a.jpg")));
        this.jPanelColaDrcha.add(this.jLabelIcono10, "card11");
        this.jLabel30.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel30.setText(MessageFormat.format(bundle.getString("Cola izquierda Pr[X<=x]"), new Object[0]));
        this.jFTColaIzqda.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTColaIzqda.setFont(new Font("Arial", Font.PLAIN, 12));
        // The one-tail defaults are 0.0001 on the left and 0.9999 on the right, and 0.0001 +
        // 0.9999 = 1, so both fields start describing the same x.
        this.jFTColaIzqda.setValue(0.0001);
        this.jFTColaIzqda.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTColaIzqdaFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                // Focus loss on each tail field goes to a tail-specific controller method instead
                // of jFormattedTextFieldFocusLost.
                ProbabilidadCalcContinuasForm.this.jFTColaIzqdaFocusLost(evt);
            }
        });
        this.jFTColaIzqda.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTColaIzqdaKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTColaIzqdaKeyTyped(evt);
            }
        });
        this.jLabel31.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel31.setText(MessageFormat.format(bundle.getString("Cola derecha Pr[X>x]"), new Object[0]));
        this.jFTColaDrcha.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTColaDrcha.setFont(new Font("Arial", Font.PLAIN, 12));
        // Paired with the left-tail default so that the two start summing to 1.
        this.jFTColaDrcha.setValue(0.9999);
        this.jFTColaDrcha.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTColaDrchaFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                // The right-tail focus handler in the controller is jFTColaDrchaFocusLost.
                ProbabilidadCalcContinuasForm.this.jFTColaDrchaFocusLost(evt);
            }
        });
        this.jFTColaDrcha.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTColaDrchaKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTColaDrchaKeyTyped(evt);
            }
        });
        GroupLayout jPanelPuntosLayout = new GroupLayout(this.jPanelPuntos);
        this.jPanelPuntos.setLayout(jPanelPuntosLayout);
        // Image panels form the left column at their preferred size; labels and fields form the
        // right column, with fields preferring 120 pixels and able to grow.
        jPanelPuntosLayout.setHorizontalGroup(jPanelPuntosLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelPuntosLayout.createSequentialGroup().addContainerGap().addGroup(jPanelPuntosLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jPanelColaIzqda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.jPanelColaDrcha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelPuntosLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel30).addComponent(this.jFTColaIzqda, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE).addComponent(this.jLabel31).addComponent(this.jFTColaDrcha, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)).addContainerGap()));
        // Each image panel shares a row group with its label and field, so the left image lines up
        // with the left-tail text and the right image with the right-tail text, separated by an
        // UNRELATED gap.
        jPanelPuntosLayout.setVerticalGroup(jPanelPuntosLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelPuntosLayout.createSequentialGroup().addContainerGap().addGroup(jPanelPuntosLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jPanelColaIzqda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGroup(jPanelPuntosLayout.createSequentialGroup().addComponent(this.jLabel30).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.jFTColaIzqda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(jPanelPuntosLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jPanelColaDrcha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGroup(jPanelPuntosLayout.createSequentialGroup().addComponent(this.jLabel31).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.jFTColaDrcha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // card3 of jPanel5, the one-tail panel.
        this.jPanel5.add(this.jPanelPuntos, "card3");
        this.jLabel32.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel32.setText(MessageFormat.format(bundle.getString("Cola izquierda Pr[X<=x]"), new Object[0]));
        this.jFTColaIzqda2.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTColaIzqda2.setFont(new Font("Arial", Font.PLAIN, 12));
        // Two-tail defaults: left 0.0001, two tails 0.0002 = 2 × 0.0001, right 0.9999 = 1 -
        // 0.0001, all consistent with one symmetric point.
        this.jFTColaIzqda2.setValue(0.0001);
        this.jFTColaIzqda2.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTColaIzqda2FocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                // The two-tail left field's focus loss goes to jFTColaIzq2FocusLost in the
                // controller.
                ProbabilidadCalcContinuasForm.this.jFTColaIzqda2FocusLost(evt);
            }
        });
        this.jFTColaIzqda2.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTColaIzqda2KeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTColaIzqda2KeyTyped(evt);
            }
        });
        this.jLabel33.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel33.setText(MessageFormat.format(bundle.getString("Dos colas 1-Pr[|X|<=x]"), new Object[0]));
        this.jFTColaCentro.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTColaCentro.setFont(new Font("Arial", Font.PLAIN, 12));
        // 0.0002 is twice the left-tail default set just above.
        this.jFTColaCentro.setValue(0.0002);
        this.jFTColaCentro.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTColaCentroFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                // The two-tail value has its own focus handler, jFTColaCentroFocusLost.
                ProbabilidadCalcContinuasForm.this.jFTColaCentroFocusLost(evt);
            }
        });
        this.jFTColaCentro.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTColaCentroKeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTColaCentroKeyTyped(evt);
            }
        });
        this.jLabel34.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jLabel34.setText(MessageFormat.format(bundle.getString("Cola derecha Pr[X>x]"), new Object[0]));
        this.jFTColaDrcha2.setHorizontalAlignment(JTextField.RIGHT);
        this.jFTColaDrcha2.setFont(new Font("Arial", Font.PLAIN, 12));
        this.jFTColaDrcha2.setValue(0.9999);
        this.jFTColaDrcha2.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTColaDrcha2FocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                // Right tail of the two-tail card goes to jFTColaDrcha2FocusLost.
                ProbabilidadCalcContinuasForm.this.jFTColaDrcha2FocusLost(evt);
            }
        });
        this.jFTColaDrcha2.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTColaDrcha2KeyPressed(evt);
            }
            @Override
            public void keyTyped(KeyEvent evt) {
                ProbabilidadCalcContinuasForm.this.jFTColaDrcha2KeyTyped(evt);
            }
        });
        GroupLayout jPanelPuntos2Layout = new GroupLayout(this.jPanelPuntos2);
        this.jPanelPuntos2.setLayout(jPanelPuntos2Layout);
        // Three labels on the left, a related gap preferring 10 pixels, then three fields of fixed
        // preferred width 80, narrower than the 120 used elsewhere.
        jPanelPuntos2Layout.setHorizontalGroup(jPanelPuntos2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelPuntos2Layout.createSequentialGroup().addContainerGap().addGroup(jPanelPuntos2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel32).addComponent(this.jLabel33).addComponent(this.jLabel34)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 10, Short.MAX_VALUE).addGroup(jPanelPuntos2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.jFTColaIzqda2, GroupLayout.DEFAULT_SIZE, 80, GroupLayout.PREFERRED_SIZE).addComponent(this.jFTColaCentro, GroupLayout.DEFAULT_SIZE, 80, GroupLayout.PREFERRED_SIZE).addComponent(this.jFTColaDrcha2, GroupLayout.DEFAULT_SIZE, 80, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        // Three baseline-aligned rows separated by UNRELATED gaps.
        jPanelPuntos2Layout.setVerticalGroup(jPanelPuntos2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelPuntos2Layout.createSequentialGroup().addContainerGap().addGroup(jPanelPuntos2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel32).addComponent(this.jFTColaIzqda2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(jPanelPuntos2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel33).addComponent(this.jFTColaCentro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(jPanelPuntos2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.jLabel34).addComponent(this.jFTColaDrcha2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // card4 of jPanel5, the two-tail panel.
        this.jPanel5.add(this.jPanelPuntos2, "card4");
        this.jPanelPresentacion.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Calcular"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
        GroupLayout jPanelPresentacionLayout = new GroupLayout(this.jPanelPresentacion);
        this.jPanelPresentacion.setLayout(jPanelPresentacionLayout);
        // jPanel1 keeps its preferred width, and jPanel5 is fixed at 300 pixels by equal minimum,
        // preferred and maximum sizes.
        jPanelPresentacionLayout.setHorizontalGroup(jPanelPresentacionLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelPresentacionLayout.createSequentialGroup().addContainerGap().addComponent(this.jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.jPanel5, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // jPanel5 prefers 190 pixels of height and may grow; jPanel1 stretches to the same height.
        jPanelPresentacionLayout.setVerticalGroup(jPanelPresentacionLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelPresentacionLayout.createSequentialGroup().addGroup(jPanelPresentacionLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jPanel5, GroupLayout.DEFAULT_SIZE, 190, Short.MAX_VALUE).addComponent(this.jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        GroupLayout layout = new GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        // Top row: the distribution list on the left, and on the right a column with the parameter
        // cards, the calculation panel and the check box; bottom row: Ocultar on the left, a
        // stretchable gap, then Calcular, Limpiar and Cerrar.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addGroup(layout.createSequentialGroup().addComponent(this.jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jPanelContenedor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.jPanelPresentacion, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.jCBPresentar))).addGroup(layout.createSequentialGroup().addComponent(this.botonOcultar).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.botonCalcular).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.botonLimpiar).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.botonCerrar))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // jPanelContenedor is pinned to 125 pixels here, and a stretchable UNRELATED gap pushes
        // the four buttons, aligned on one baseline, to the bottom.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGroup(layout.createSequentialGroup().addComponent(this.jPanelContenedor, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.jPanelPresentacion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.jCBPresentar))).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.botonOcultar).addComponent(this.botonCerrar).addComponent(this.botonLimpiar).addComponent(this.botonCalcular)).addContainerGap()));
        // Computes the dialog size from the preferred sizes declared above; since the dialog is
        // not resizable, this size stays, and the constructor's placement step relies on it.
        this.pack();
    }

    /**
     * Los manejadores reenvían cada evento al controlador, que no existe todavía mientras se
     * construyen los componentes: hasta entonces los eventos se descartan.
     */
    private void menuVistaActionPerformed(ActionEvent evt) {
        // The menu item's action reaches the controller's menuVistaActionPerformed once the
        // constructor has finished.
        if (null != controlador) {
            controlador.menuVistaActionPerformed(evt);
        }
    }

    /**
     * The uniform button's selection and deselection both go to jRBPanel2ItemStateChanged; the
     * event's item is the button itself, which lets the controller tell the fifteen radios apart.
     */
    private void jRBUniformeItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }

    /**
     * Same target for key presses as all other distribution radios, the check box and every
     * formatted field: the controller's rbsKeyPressed.
     */
    private void jRBUniformeKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Normal: the same item handler as the other distributions; which card to show is decided in
     * the controller, not here.
     */
    private void jRBNormalItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }

    private void jRBNormalKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Lognormal item events, forwarded unchanged.
     */
    private void jRBLognormalItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }

    private void jRBLognormalKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jRBLogisticaItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }

    private void jRBLogisticaKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Beta item events; like every handler below, nothing is forwarded while controlador is still
     * null.
     */
    private void jRBBetaItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }

    private void jRBBetaKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jRBGammaItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }

    private void jRBGammaKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jRBExponencialItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }

    private void jRBExponencialKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Chi-square item events go to the shared distribution handler.
     */
    private void jRBJiItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }

    private void jRBJiKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Student item events, forwarded to jRBPanel2ItemStateChanged.
     */
    private void jRBStudentItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }

    private void jRBStudentKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * F de Snedecor item events, forwarded to the same method.
     */
    private void jRBSnedecorItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }

    private void jRBSnedecorKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jRBCauchyItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }

    private void jRBCauchyKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jRBWeibullItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }

    private void jRBWeibullKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jRBLaplaceItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }

    private void jRBLaplaceKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jRBParetoItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }

    private void jRBParetoKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Triangular item events, the last of the fifteen identical forwarders.
     */
    private void jRBTriangularItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }

    private void jRBTriangularKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Ocultar's action goes to botonReducirActionPerformed, a controller method named differently
     * from the button.
     */
    private void botonOcultarActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonReducirActionPerformed(evt);
        }
    }

    /**
     * botonKeyPressed receives the key presses of Ocultar, Cerrar, Limpiar, Calcular, Agregar,
     * Eliminar and Cambiar.
     */
    private void botonOcultarKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    /**
     * Cerrar's action; the controller decides what closing involves.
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
     * Limpiar's action, forwarded to botonLimpiarActionPerformed.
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
     * Calcular's action, forwarded to botonCalcularActionPerformed.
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
     * The check box's key presses go to rbsKeyPressed, the radio-button handler, not to the
     * push-button one.
     */
    private void jCBPresentarKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * seleccFormattedTextField handles focus gained for all thirty-four formatted fields of the
     * form.
     */
    private void jFTUniMinFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * The generic focus-lost handler serves the twenty-eight parameter fields and jFTPuntoX; the
     * five tail fields have their own.
     */
    private void jFTUniMinFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * Key presses in parameter fields share rbsKeyPressed with the radios.
     */
    private void jFTUniMinKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Typed characters in parameter fields go to jFormattedTextFieldKeyTyped, the same filter
     * jFTPuntoKeyTyped falls back on for keys other than Enter.
     */
    private void jFTUniMinKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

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

    private void jFTNorMediaFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Normal mean: focus loss through the generic handler, like every parameter field.
     */
    private void jFTNorMediaFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTNorMediaKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTNorMediaKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFTNorDesviacionFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Normal standard deviation: same generic focus-lost path.
     */
    private void jFTNorDesviacionFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTNorDesviacionKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTNorDesviacionKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFTLongEscalaFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Lognormal escala field: generic focus-lost handler.
     */
    private void jFTLongEscalaFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTLongEscalaKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTLongEscalaKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFTLongFormaFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jFTLongFormaFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTLongFormaKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTLongFormaKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFTLogSituacionFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jFTLogSituacionFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTLogSituacionKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTLogSituacionKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFTLogEscalaFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jFTLogEscalaFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTLogEscalaKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTLogEscalaKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFTBetaFormaFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Beta p field: generic focus-lost handler.
     */
    private void jFTBetaFormaFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTBetaFormaKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTBetaFormaKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFTBetaForma2FocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jFTBetaForma2FocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTBetaForma2KeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTBetaForma2KeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFTGammaEscalaFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Gamma escala field, a formatoPorcentaje2 field, still goes through the generic focus-lost
     * handler.
     */
    private void jFTGammaEscalaFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTGammaEscalaKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTGammaEscalaKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFTGammaFormaFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jFTGammaFormaFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTGammaFormaKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTGammaFormaKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFTExpTasaFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Exponential rate: generic focus-lost handler.
     */
    private void jFTExpTasaFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTExpTasaKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTExpTasaKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFTJiGradosFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Chi-square degrees of freedom: an integer field using the same generic focus-lost handler as
     * the Double fields.
     */
    private void jFTJiGradosFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTJiGradosKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Typed keys in an integer field go through the same filter as in decimal fields.
     */
    private void jFTJiGradosKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFTStuGradosFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jFTStuGradosFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTStuGradosKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTStuGradosKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFTSneGradosNumFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * F numerator: generic focus-lost handler.
     */
    private void jFTSneGradosNumFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTSneGradosNumKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTSneGradosNumKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFTSneGradosDenFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jFTSneGradosDenFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTSneGradosDenKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * F denominator: typed keys through the generic filter.
     */
    private void jFTSneGradosDenKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFTCauchyEscalaFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Cauchy escala: generic focus-lost handler.
     */
    private void jFTCauchyEscalaFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTCauchyEscalaKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTCauchyEscalaKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFTCauchySituacionFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jFTCauchySituacionFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTCauchySituacionKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTCauchySituacionKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFTWeiFormaFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Weibull forma: generic focus-lost handler.
     */
    private void jFTWeiFormaFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTWeiFormaKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTWeiFormaKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFTWeiEscalaFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jFTWeiEscalaFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTWeiEscalaKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTWeiEscalaKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFTLapSituacionFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Laplace situación: generic focus-lost handler.
     */
    private void jFTLapSituacionFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTLapSituacionKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTLapSituacionKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFTLapEscalaFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jFTLapEscalaFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTLapEscalaKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTLapEscalaKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFTParetoFormaFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Pareto shape: generic focus-lost handler.
     */
    private void jFTParetoFormaFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTParetoFormaKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTParetoFormaKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFTParetoEscalaFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Pareto second parameter: generic focus-lost handler.
     */
    private void jFTParetoEscalaFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTParetoEscalaKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTParetoEscalaKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFTTriaMinFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Triangular minimum: generic focus-lost handler.
     */
    private void jFTTriaMinFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTTriaMinKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTTriaMinKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFTTriaModaFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jFTTriaModaFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTTriaModaKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTTriaModaKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFTTriaMaxFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Triangular maximum: generic focus-lost handler; any check of minimum, mode and maximum order
     * is left to the controller.
     */
    private void jFTTriaMaxFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTTriaMaxKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTTriaMaxKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * Item events of the probability mode radio go to jRBPanel5ItemStateChanged, shared with the
     * point mode radio.
     */
    private void jRBProbabilidadItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jRBPanel5ItemStateChanged(evt);
        }
    }

    /**
     * The probability mode radio has its own key handler in the controller.
     */
    private void jRBProbabilidadKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.jRBProbabilidadKeyPressed(evt);
        }
    }

    /**
     * Point mode item events reach the same controller method as the probability radio's.
     */
    private void jRBPuntosItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jRBPanel5ItemStateChanged(evt);
        }
    }

    /**
     * The point mode radio's key presses go to jRBPuntosKeyPressed.
     */
    private void jRBPuntosKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.jRBPuntosKeyPressed(evt);
        }
    }

    /**
     * The point field gets the same focus-gained handling as every other formatted field.
     */
    private void jFTPuntoXFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * The point field loses focus through the generic handler, unlike the tail fields.
     */
    private void jFTPuntoXFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFTPuntoXKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Routed to jFTPuntoKeyTyped instead of the generic filter: on '\n' it calls doClick on
     * jButtonAñadir, which runs this form's Agregar handler and so jButtonAñadirActionPerformed;
     * any other key goes to jFormattedTextFieldKeyTyped.
     */
    private void jFTPuntoXKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFTPuntoKeyTyped(evt);
        }
    }

    /**
     * jButtonAñadirActionPerformed calls leePunto, which commits jFTPuntoX (restoring its last
     * value if the text does not parse), asks validaPunto for an error message and, on null, wraps
     * the formatted text and value in an ItemListaPuntos.
     */
    private void jButtonAñadirActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.jButtonAñadirActionPerformed(evt);
        }
    }

    private void jButtonAñadirKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    /**
     * jButtonEliminarActionPerformed removes the selected index from the DefaultListModel and
     * clears the selection, which in turn disables Cambiar and Eliminar through
     * jLPuntosValueChanged.
     */
    private void jButtonEliminarActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.jButtonEliminarActionPerformed(evt);
        }
    }

    private void jButtonEliminarKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    /**
     * jButtonCambiarActionPerformed returns at once without a selection; otherwise it validates
     * via leePunto and either sets the item at the selected index or drops that index when an
     * equal item exists elsewhere.
     */
    private void jButtonCambiarActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.jButtonCambiarActionPerformed(evt);
        }
    }

    private void jButtonCambiarKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    /**
     * jLPuntosValueChanged skips events whose getValueIsAdjusting is true; on the final event it
     * copies the selected item's value into jFTPuntoX, keeps Agregar enabled and sets Cambiar and
     * Eliminar to whether an ItemListaPuntos is selected.
     */
    private void jLPuntosValueChanged(ListSelectionEvent evt) {
        if (null != controlador) {
            controlador.jLPuntosValueChanged(evt);
        }
    }

    private void jFTColaIzqdaFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Left tail of the one-tail card: focus loss goes to the controller's jFTColaIzqdaFocusLost.
     */
    private void jFTColaIzqdaFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFTColaIzqdaFocusLost(evt);
        }
    }

    private void jFTColaIzqdaKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTColaIzqdaKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFTColaDrchaFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Right tail of the one-tail card: focus loss goes to jFTColaDrchaFocusLost.
     */
    private void jFTColaDrchaFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFTColaDrchaFocusLost(evt);
        }
    }

    private void jFTColaDrchaKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTColaDrchaKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFTColaIzqda2FocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Left tail of the two-tail card: forwarded to jFTColaIzq2FocusLost.
     */
    private void jFTColaIzqda2FocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFTColaIzq2FocusLost(evt);
        }
    }

    private void jFTColaIzqda2KeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTColaIzqda2KeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFTColaCentroFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Two-tail probability: forwarded to jFTColaCentroFocusLost.
     */
    private void jFTColaCentroFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFTColaCentroFocusLost(evt);
        }
    }

    private void jFTColaCentroKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    private void jFTColaCentroKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFTColaDrcha2FocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Right tail of the two-tail card: forwarded to jFTColaDrcha2FocusLost, the last of the five
     * tail-specific focus handlers.
     */
    private void jFTColaDrcha2FocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFTColaDrcha2FocusLost(evt);
        }
    }

    private void jFTColaDrcha2KeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Tail fields still filter typed characters through the generic jFormattedTextFieldKeyTyped;
     * only their focus loss is specific.
     */
    private void jFTColaDrcha2KeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
}
