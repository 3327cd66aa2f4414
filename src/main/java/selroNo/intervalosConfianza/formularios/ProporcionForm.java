/*
 * Builds the Swing dialog that sizes a sample for estimating one proportion and passes every user
 * event on to a ProporcionController. The constructor sets the inherited title and builds and lays
 * out the fields in initComponents through the base-class helpers. Only then does it create the
 * controller, so each listener attached during the build checks for a null controller and drops
 * events until one exists. The base class reaches the range fields and the controller through the
 * overridden getters. A radio group chooses between solving for sample size and solving for
 * absolute precision, and jTamPob is wired by hand instead of through configurarCampo.
 */
package selroNo.intervalosConfianza.formularios;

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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import priraTo.interfaz.PriraToPlugin;

import selroNo.comun.ComunTamanosMuestraController;
import selroNo.comun.ComunTamanosMuestraForm;

/**
 * Diálogo de tamaños de muestra para la estimación de una proporción: recoge el
 * tamaño de la población, la proporción esperada, el nivel de confianza, el
 * efecto de diseño y el rango mínimo/máximo/incremento, y pasa cada evento a
 * ProporcionController.
 */
public class ProporcionForm extends ComunTamanosMuestraForm {

    /**
     * Components are package-private, so code in this package, such as ProporcionController, can
     * use them directly; only the layout panels and the controller are private.
     */
    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    ButtonGroup buttonGroup1;
    JFormattedTextField jEfectoDiseño;
    JFormattedTextField jInc;
    JFormattedTextField jMaximo;
    JFormattedTextField jMinimo;
    JFormattedTextField jNivelConfianza;
    JPanel jPaneMaxMinInc;
    JFormattedTextField jProporcion;
    JFormattedTextField jTamPob;
    JMenuItem menuVista;
    JRadioButton opcionPrecision;
    JRadioButton opcionTamMuestra;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPanel jPanelCampos;
    private JPanel jPanelDatos;
    private JPanel jPanelEfecto;
    /**
     * Null from the super call until the last steps of the constructor; initComponents runs in
     * that window and its listeners can fire there, which is why each listener tests this field
     * first.
     */
    private ProporcionController controlador;

    /**
     * Crea el formulario ProporcionForm
     *
     * @param parent Componente padre de la ventana
     * @param modal <code>true</code> si queremos que sea una ventana modal
     */
    public ProporcionForm(Frame parent, boolean modal) {
        super(parent, modal);

        // Establecemos el título del formulario
        this.titulo = PriraToPlugin.tituloProporcion;

        // Llamamos a la inicialización de componentes
        initComponents();

        // Creamos el controlador
        controlador = new ProporcionController(this, parent);

        // Centramos el documento respecto al padre
        new ColocarVentana().centrada(this, parent);
    }

    public JMenuItem getPluginMenu() {
        return menuVista;
    }

    /**
     * These button getters let the controller, which is given this form, reach the four action
     * buttons.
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
     * Creates every component first, then configures them, wires jTamPob and the radio options,
     * and lays them out; pack runs last so the window size comes from the finished layout.
     */
    private void initComponents() {
        menuVista = new JMenuItem();
        buttonGroup1 = new ButtonGroup();
        jPanelDatos = new JPanel();
        jPanelCampos = new JPanel();
        jPanel3 = new JPanel();
        jPanel1 = new JPanel();
        jPaneMaxMinInc = new JPanel();
        jPanelEfecto = new JPanel();
        opcionTamMuestra = new JRadioButton();
        opcionPrecision = new JRadioButton();
        // En modo tamaño de muestra el rango es de precisiones en %
        jMaximo = new JFormattedTextField(Formateador.formatoPorcentaje3);
        jInc = new JFormattedTextField(Formateador.formatoPorcentaje3);
        jMinimo = new JFormattedTextField(Formateador.formatoPorcentaje3);
        jEfectoDiseño = new JFormattedTextField(Formateador.formatoDecimales3_1);
        // Sin valor inicial: vacío significa población infinita
        jTamPob = new JFormattedTextField(Formateador.formatoEnteros);
        jProporcion = new JFormattedTextField(Formateador.formatoPorcentaje3);
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();

        configurarVentana(menuVista);

        // jNivelConfianza comes from the base-class helper and must exist before
        // disponerPanelCalculo places it further down.
        jNivelConfianza = crearNivelConfianza();
        configurarCampo(jProporcion, 0.0);
        configurarCampo(jEfectoDiseño, 1.0);
        configurarCampoRango(jMinimo, "MINIMO", 0.0);
        configurarCampoRango(jMaximo, "MAXIMO", 0.0);
        configurarCampoRango(jInc, "INCREMENTO", 0.0);

        // jTamPob no tiene gestor de pérdida de foco, que pondría 0 en el campo
        // vacío (población infinita); al borrarlo lo vacía el controlador
        jTamPob.setHorizontalAlignment(JFormattedTextField.RIGHT);
        jTamPob.setFont(new Font("SansSerif", 0, 12));
        // Clicks and gained focus both go to seleccFormattedTextField, one handler for either
        // event.
        jTamPob.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                if (null != controlador) {
                    controlador.seleccFormattedTextField(evt);
                }
            }
        });
        jTamPob.addFocusListener(new FocusAdapter() {

            @Override
            public void focusGained(FocusEvent evt) {
                if (null != controlador) {
                    controlador.seleccFormattedTextField(evt);
                }
            }
        });
        jTamPob.addPropertyChangeListener(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if (null != controlador) {
                    controlador.jTamPobPropertyChange(evt);
                }
            }
        });
        jTamPob.addKeyListener(new KeyAdapter() {

            @Override
            public void keyTyped(KeyEvent evt) {
                if (null != controlador) {
                    // The generic key handling for formatted fields runs first, then the handler
                    // specific to the population field.
                    controlador.jFormattedTextFieldKeyTyped(evt);
                    controlador.jTamPobKeyTyped(evt);
                }
            }
        });

        // Opciones de cálculo
        buttonGroup1.add(opcionTamMuestra);
        buttonGroup1.add(opcionPrecision);
        // Selected before any item listener is attached, so this default choice sends no event to
        // the controller; sample-size mode is the starting state.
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
        opcionTamMuestra.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                if (null != controlador) {
                    controlador.opcionTamMuestraKeyPressed(evt);
                }
            }
        });
        opcionPrecision.setText(texto("Precisión absoluta"));
        opcionPrecision.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                if (null != controlador) {
                    controlador.opcionPrecisionItemStateChanged(evt);
                }
            }
        });
        opcionPrecision.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                if (null != controlador) {
                    controlador.opcionPrecisionKeyPressed(evt);
                }
            }
        });

        configurarBotones();

        disponerFilas(jPanelCampos, new Component[][]{
            {etiqueta("Tamaño de la población:"), jTamPob},
            {etiqueta("Proporción esperada:"), jProporcion, etiqueta("%")}});
        disponerOpciones(jPanel1, opcionTamMuestra, opcionPrecision);
        // The range panel is titled as a precision in percent, matching the percent formats given
        // to jMinimo, jMaximo and jInc above.
        disponerPanelCalculo(jPanel3, jNivelConfianza, jPanel1, jPaneMaxMinInc, "Precisión absoluta (%)");
        disponerFilas(jPanelEfecto, new Component[][]{
            {etiqueta("Efecto de diseño:"), jEfectoDiseño}});
        disponerVentana(jPanelDatos, jPanelCampos, jPanel3, jPanelEfecto);

        pack();
    }

    /**
     * Gives the base class this form's controller; it returns null if called before the
     * constructor has created it, for example from inside initComponents.
     */
    @Override
    protected ComunTamanosMuestraController getControladorComun() {
        return controlador;
    }

    /**
     * The three range getters expose the minimum, maximum and increment fields to the shared
     * base-class code.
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
