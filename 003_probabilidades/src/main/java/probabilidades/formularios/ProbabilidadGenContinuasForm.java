package probabilidades.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.formularios.PluginForm;
import java.awt.Frame;
import java.util.ResourceBundle;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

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
    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    private ButtonGroup buttonGroup1;
    private ButtonGroup buttonGroup2;
    JCheckBox jCheckFichero;
    JCheckBox jCheckPantalla2;
    JFormattedTextField jFTBetaForma1;
    JFormattedTextField jFTBetaForma2;
    JFormattedTextField jFTCauchyEscala;
    JFormattedTextField jFTCauchySituacion;
    JFormattedTextField jFTExpTasa;
    JFormattedTextField jFTGammaEscala;
    JFormattedTextField jFTGammaForma;
    JFormattedTextField jFTJiGrados;
    JFormattedTextField jFTLaplaceEscala;
    JFormattedTextField jFTLaplaceSituacion;
    JFormattedTextField jFTLogEscala;
    JFormattedTextField jFTLogPos;
    JFormattedTextField jFTLongEsc;
    JFormattedTextField jFTLongForma;
    JFormattedTextField jFTNorBiMu1;
    JFormattedTextField jFTNorBiMu2;
    JFormattedTextField jFTNorBiRro;
    JFormattedTextField jFTNorBiSigma1;
    JFormattedTextField jFTNorBiSigma2;
    JFormattedTextField jFTNormalDesv;
    JFormattedTextField jFTNormalMedia;
    JFormattedTextField jFTParetoEscala;
    JFormattedTextField jFTParetoForma;
    JFormattedTextField jFTSneGraDen;
    JFormattedTextField jFTSneGraNum;
    JFormattedTextField jFTStudentGrados;
    JFormattedTextField jFTTrianMax;
    JFormattedTextField jFTTrianMin;
    JFormattedTextField jFTTrianModa;
    JFormattedTextField jFTUniMax;
    JFormattedTextField jFTUniMin;
    JFormattedTextField jFTWeiEscala;
    JFormattedTextField jFTWeiForma;
    JFormattedTextField jFormattedTextFieldTamano;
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
    JPanel jPanelContenedor;
    JPanel jPanelDatos1;
    JPanel jPanelDatos10;
    JPanel jPanelDatos11;
    JPanel jPanelDatos12;
    JPanel jPanelDatos13;
    JPanel jPanelDatos14;
    JPanel jPanelDatos15;
    JPanel jPanelDatos16;
    JPanel jPanelDatos2;
    JPanel jPanelDatos3;
    JPanel jPanelDatos4;
    JPanel jPanelDatos5;
    JPanel jPanelDatos6;
    JPanel jPanelDatos7;
    JPanel jPanelDatos8;
    JPanel jPanelDatos9;
    private JPanel jPanelPresentacion;
    private JPanel jPanelPresentacion3;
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
    private JPanel jRBPanel2;
    JRadioButton jRBPareto;
    JRadioButton jRBSnedecor;
    JRadioButton jRBStudent;
    JRadioButton jRBTriangular;
    JRadioButton jRBUniforme;
    JRadioButton jRBWeibull;
    JMenuItem menuVista;
    private ProbabilidadGenContinuasController controlador;

    /**
     * parent serves as the owner, is handed to the controller and is the window to centre on.
     */
    public ProbabilidadGenContinuasForm(Frame parent, boolean modal) {
        super(parent, modal);
        // The title is set before the components are built.
        titulo = ProbabilidadPlugin.tituloGenContinuas;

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


}
