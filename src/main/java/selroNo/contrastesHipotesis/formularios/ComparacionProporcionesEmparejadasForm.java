/*
 * Builds the paired-proportions sample-size dialog, which takes two expected proportions and a
 * choice between solving for the number of pairs or for power. The constructor sets the title and
 * builds every component in initComponents. It then creates a
 * ComparacionProporcionesEmparejadasController from the same package and places the window.
 * Selection and key events from both radio buttons are forwarded to that controller, and the base
 * class obtains the controller and the range fields through the overridden getters.
 */
package selroNo.contrastesHipotesis.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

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
 * Diálogo de tamaños de muestra para la comparación de proporciones
 * emparejadas: número de pares para cada potencia, o potencia para cada número
 * de pares.
 */
public class ComparacionProporcionesEmparejadasForm extends ComunTamanosMuestraForm {

    /**
     * Package-private fields are read and changed directly by the controller in this package; the
     * private panels serve only the layout.
     */
    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    ButtonGroup buttonGroup1;
    JFormattedTextField jInc;
    JFormattedTextField jMaximo;
    JFormattedTextField jMinimo;
    JFormattedTextField jNivelConfianza;
    JPanel jPaneMaxMinInc;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPanel jPanelCampos;
    private JPanel jPanelDatos;
    JFormattedTextField jProporcion1;
    JFormattedTextField jProporcion2;
    JMenuItem menuVista;
    JRadioButton opcionPares;
    JRadioButton opcionPotencia;
    /**
     * Null until the constructor line after initComponents, so the listeners test it before
     * forwarding.
     */
    private ComparacionProporcionesEmparejadasController controlador;

    /**
     * Crea el formulario ComparacionProporcionesEmparejadasForm
     *
     * @param parent Componente padre de la ventana
     * @param modal <code>true</code> si queremos que sea una ventana modal
     */
    public ComparacionProporcionesEmparejadasForm(Frame parent, boolean modal) {
        super(parent, modal);
        this.titulo = PriraToPlugin.tituloComparacionProporcionesEmparejadas;
        initComponents();
        // Created only once initComponents has built the fields it reaches through this form.
        controlador = new ComparacionProporcionesEmparejadasController(this, parent);
        // Runs after the pack at the end of initComponents, so the dialog's final size is known
        // when it is placed against parent.
        new ColocarVentana().centrada(this, parent);
    }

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

    /**
     * Creates every component before configuring any, because the listeners and row layout refer
     * to fields that must already exist.
     */
    private void initComponents() {
        menuVista = new JMenuItem();
        buttonGroup1 = new ButtonGroup();
        jPanelDatos = new JPanel();
        jPanelCampos = new JPanel();
        jPanel3 = new JPanel();
        jPanel1 = new JPanel();
        jPaneMaxMinInc = new JPanel();
        // Both proportions use a percentage format, and the row layout at 522 adds a "%" label
        // after each field.
        jProporcion1 = new JFormattedTextField(Formateador.formatoPorcentaje3);
        jProporcion2 = new JFormattedTextField(Formateador.formatoPorcentaje3);
        opcionPares = new JRadioButton();
        opcionPotencia = new JRadioButton();
        jMaximo = new JFormattedTextField(Formateador.formatoPorcentaje1);
        jInc = new JFormattedTextField(Formateador.formatoPorcentaje1);
        jMinimo = new JFormattedTextField(Formateador.formatoPorcentaje1);
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();

        configurarVentana(menuVista);

        jNivelConfianza = crearNivelConfianza();
        configurarCampo(jProporcion1, 0.0);
        configurarCampo(jProporcion2, 0.0);
        // Both ends of the power range start at 80 and the increment at 0.
        configurarCampoRango(jMinimo, "MINIMO", 80.0);
        configurarCampoRango(jMaximo, "MAXIMO", 80.0);
        configurarCampoRango(jInc, "INCREMENTO", 0.0);

        // Número de pares o potencia
        buttonGroup1.add(opcionPares);
        buttonGroup1.add(opcionPotencia);
        // Selected before the listeners are attached, so the default choice sends no event to the
        // controller.
        opcionPares.setSelected(true);
        opcionPares.setText(texto("Número de pares"));
        opcionPares.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                // Ignores events fired before the constructor has assigned controlador.
                if (null != controlador) {
                    controlador.opcionNumParesItemStateChanged(evt);
                }
            }
        });
        // Key presses go to a controller handler that is separate from the one for selection
        // changes.
        opcionPares.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                if (null != controlador) {
                    controlador.opcionNumParesKeyPressed(evt);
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

        // Two rows, each with a label, the proportion field and a percent sign.
        disponerFilas(jPanelCampos, new Component[][]{
            {etiqueta("Proporción esperada en la población 1:"), jProporcion1, etiqueta("%")},
            {etiqueta("Proporción esperada en la población 2:"), jProporcion2, etiqueta("%")}});
        disponerOpciones(jPanel1, opcionPares, opcionPotencia);
        // The range fields are captioned as power in percent, which matches their percentage
        // format.
        disponerPanelCalculo(jPanel3, jNivelConfianza, jPanel1, jPaneMaxMinInc, "Potencia (%)");
        disponerVentana(jPanelDatos, jPanelCampos, jPanel3);

        // Sizes the dialog to its rows before the constructor positions it.
        pack();
    }

    @Override
    protected ComunTamanosMuestraController getControladorComun() {
        return controlador;
    }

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
