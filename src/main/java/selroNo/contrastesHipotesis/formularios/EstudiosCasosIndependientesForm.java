/*
 * Builds and lays out the Swing dialog for case-control sample sizes with independent groups, and
 * hands all of its behaviour to EstudiosCasosIndependientesController. The constructor sets the
 * title, builds every component in initComponents, then creates the controller and centres the
 * window. Each listener added in initComponents forwards its event to the controller, and does
 * nothing while controlador is still null. The widgets that are not private are package-private,
 * so the controller in this package can read and change them. The getters and overrides give the
 * buttons, the menu item and the range fields to the inherited ComunTamanosMuestraForm code.
 */
package selroNo.contrastesHipotesis.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import priraTo.interfaz.PriraToPlugin;

import selroNo.comun.ComunTamanosMuestraController;
import selroNo.comun.ComunTamanosMuestraForm;

/**
 * Diálogo de tamaños de muestra para estudios de casos y controles con grupos
 * independientes: de la proporción de casos expuestos, la de controles
 * expuestos y la odds ratio se escogen dos y la tercera se deduce. Calcula
 * casos, controles y total para cada potencia, o la potencia para cada tamaño.
 */
public class EstudiosCasosIndependientesForm extends ComunTamanosMuestraForm {

    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    ButtonGroup buttonGroup1;
    JCheckBox jCheckCorreccion;
    JCheckBox jCheckOR;
    JCheckBox jCheckP1;
    JCheckBox jCheckP2;
    /**
     * Holds an Integer from 1 to 10, as its SpinnerNumberModel sets in initComponents.
     */
    JSpinner jControlesPorCaso;
    JFormattedTextField jInc;
    JFormattedTextField jMaximo;
    JFormattedTextField jMinimo;
    JFormattedTextField jNivelConfianza;
    JFormattedTextField jOddsRatio;
    JFormattedTextField jP1;
    JFormattedTextField jP2;
    JPanel jPaneMaxMinInc;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPanel jPanelCampos;
    private JPanel jPanelDatos;
    JMenuItem menuVista;
    JRadioButton opcionPotencia;
    JRadioButton opcionTamMuestra;
    /**
     * Stays null from construction until initComponents has returned. Every listener tests it
     * before forwarding, so events fired during setup are dropped.
     */
    private EstudiosCasosIndependientesController controlador;

    /**
     * Crea el formulario EstudiosCasosIndependientesForm
     *
     * @param parent Componente padre de la ventana
     * @param modal <code>true</code> si queremos que sea una ventana modal
     */
    public EstudiosCasosIndependientesForm(Frame parent, boolean modal) {
        super(parent, modal);
        // Set before initComponents, so the title is already in place when configurarVentana and
        // the other inherited helpers run.
        this.titulo = PriraToPlugin.tituloEstudiosCasosIndependientes;
        initComponents();
        // Created only after every component exists, so the controller can reach all the fields as
        // soon as it is built.
        controlador = new EstudiosCasosIndependientesController(this, parent);
        // Runs after the pack() call at the end of initComponents, so the dialog has its final
        // size when it is centred over parent.
        new ColocarVentana().centrada(this, parent);
    }

    public JMenuItem getPluginMenu() {
        // This is the item that initComponents passes to configurarVentana.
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

    /**
     * Creates all the widgets first, then configures and wires them, and lays them out last.
     * pack() must remain the final step, so the preferred size covers every row that was laid out.
     */
    private void initComponents() {
        menuVista = new JMenuItem();
        buttonGroup1 = new ButtonGroup();
        jPanelDatos = new JPanel();
        jPanelCampos = new JPanel();
        jPanel3 = new JPanel();
        jPanel1 = new JPanel();
        jPaneMaxMinInc = new JPanel();
        jCheckP1 = new JCheckBox();
        // Both proportion fields share one percentage formatter, while jOddsRatio uses a decimal
        // formatter.
        jP1 = new JFormattedTextField(Formateador.formatoPorcentaje3);
        jCheckP2 = new JCheckBox();
        jP2 = new JFormattedTextField(Formateador.formatoPorcentaje3);
        jCheckOR = new JCheckBox();
        jOddsRatio = new JFormattedTextField(Formateador.formatoDecimales3);
        jControlesPorCaso = new JSpinner();
        jCheckCorreccion = new JCheckBox();
        opcionTamMuestra = new JRadioButton();
        opcionPotencia = new JRadioButton();
        jMaximo = new JFormattedTextField(Formateador.formatoPorcentaje1);
        jInc = new JFormattedTextField(Formateador.formatoPorcentaje1);
        jMinimo = new JFormattedTextField(Formateador.formatoPorcentaje1);
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();

        configurarVentana(menuVista);

        // jNivelConfianza comes from the inherited crearNivelConfianza rather than from the
        // constructor calls above. Minimum and maximum both receive 80.0, and the increment
        // receives 0.0.
        jNivelConfianza = crearNivelConfianza();
        configurarCampoRango(jMinimo, "MINIMO", 80.0);
        configurarCampoRango(jMaximo, "MAXIMO", 80.0);
        configurarCampoRango(jInc, "INCREMENTO", 0.0);

        // Dos de los tres datos: cada casilla habilita su campo
        ItemListener cambioDatos = new ItemListener() {

            // One listener is shared by the three check boxes. The controller gets the ItemEvent,
            // whose source shows which box changed.
            @Override
            public void itemStateChanged(ItemEvent evt) {
                if (null != controlador) {
                    controlador.jCheckDatosItemStateChanged(evt);
                }
            }
        };
        jCheckP1.setText(texto("Proporción de casos expuestos:"));
        jCheckP2.setText(texto("Proporción de controles expuestos:"));
        jCheckOR.setText(texto("Odds ratio a detectar:"));
        // The check boxes start unchecked, so none of the three values is chosen when the dialog
        // opens.
        for (JCheckBox casilla : new JCheckBox[]{jCheckP1, jCheckP2, jCheckOR}) {
            casilla.setFont(new Font("SansSerif", 0, 12));
            casilla.addItemListener(cambioDatos);
        }
        // Each field receives 0.0 and starts disabled, which matches its unchecked box.
        for (JFormattedTextField campo : new JFormattedTextField[]{jP1, jP2, jOddsRatio}) {
            configurarCampo(campo, 0.0);
            campo.setEnabled(false);
        }

        // De 1 a 10 controles por caso
        jControlesPorCaso.setFont(new Font("SansSerif", 0, 12));
        // The value starts at 1 and moves in steps of 1. The model keeps it inside 1..10.
        jControlesPorCaso.setModel(new SpinnerNumberModel(1, 1, 10, 1));
        // Gaining and losing focus are both forwarded, so the controller can react when the user
        // enters or leaves the spinner.
        jControlesPorCaso.addFocusListener(new FocusAdapter() {

            @Override
            public void focusGained(FocusEvent evt) {
                if (null != controlador) {
                    controlador.jSpinnerFocusGained(evt);
                }
            }

            @Override
            public void focusLost(FocusEvent evt) {
                if (null != controlador) {
                    controlador.jSpinnerFocusLost(evt);
                }
            }
        });

        // No listener is attached to the Yates correction box in this class.
        jCheckCorreccion.setFont(new Font("SansSerif", 0, 12));
        jCheckCorreccion.setText(texto("Aplicar correción por continuidad de Yates"));

        // Tamaño de la muestra o potencia
        buttonGroup1.add(opcionTamMuestra);
        buttonGroup1.add(opcionPotencia);
        // Selected before its item listener is added, so this default choice sends no event to the
        // controller.
        opcionTamMuestra.setSelected(true);
        opcionTamMuestra.setText(texto("Tamaño de la muestra"));
        opcionTamMuestra.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                if (null != controlador) {
                    controlador.opcionTamMuestraItemStateChanged(evt);
                }
            }
        });
        // Each option button sends its key presses to its own controller method.
        opcionTamMuestra.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                if (null != controlador) {
                    controlador.opcionTamMuestraKeyPressed(evt);
                }
            }
        });
        opcionPotencia.setText(texto("Potencia"));
        opcionPotencia.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                if (null != controlador) {
                    controlador.opcionPotenciaItemStateChanged(evt);
                }
            }
        });
        opcionPotencia.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                if (null != controlador) {
                    controlador.opcionPotenciaKeyPressed(evt);
                }
            }
        });

        configurarBotones();

        // Each inner array is one row of jPanelCampos. The two proportion rows end with a % label,
        // while the odds ratio row and the controls-per-case row do not.
        disponerFilas(jPanelCampos, new Component[][]{
            {etiqueta("Escoger dos opciones:")},
            {jCheckP1, jP1, etiqueta("%")},
            {jCheckP2, jP2, etiqueta("%")},
            {jCheckOR, jOddsRatio},
            {etiqueta("Número de controles por caso:"), jControlesPorCaso}});
        disponerOpciones(jPanel1, opcionTamMuestra, opcionPotencia);
        // jPanel3 is given the confidence level, the two option buttons held in jPanel1, and
        // jPaneMaxMinInc.
        disponerPanelCalculo(jPanel3, jNivelConfianza, jPanel1, jPaneMaxMinInc, "Potencia (%)");
        // jCheckCorreccion is passed on its own rather than inside a panel.
        disponerVentana(jPanelDatos, jPanelCampos, jPanel3, jCheckCorreccion);

        pack();
    }

    @Override
    protected ComunTamanosMuestraController getControladorComun() {
        // Gives the inherited code this dialog's controller. It returns null while initComponents
        // runs, because controlador is assigned only after that.
        return controlador;
    }

    @Override
    public JFormattedTextField getJMaximo() {
        // These three overrides let the shared form code reach this dialog's own minimum, maximum
        // and increment fields.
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
