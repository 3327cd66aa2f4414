/*
 * Builds the paired-means sample-size dialog and hands all of its behaviour to a
 * ComparacionMediasEmparejadasController from the same package. The constructor sets the title and
 * builds and lays out every component in initComponents. Only then does it create the controller
 * and place the window, so the controller receives a fully built form. Item and key events from
 * the four radio buttons are forwarded to the controller, and the shared base class reaches the
 * controller and the range fields through the overridden getters at the end.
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
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import priraTo.interfaz.PriraToPlugin;

import selroNo.comun.ComunTamanosMuestraController;
import selroNo.comun.ComunTamanosMuestraForm;

/**
 * Diálogo de tamaños de muestra para la comparación de medias emparejadas:
 * número de pares para cada potencia, o potencia para cada número de pares. La
 * variabilidad se da con las dos desviaciones y su correlación (opción 1) o con
 * la desviación de las diferencias (opción 2).
 */
public class ComparacionMediasEmparejadasForm extends ComunTamanosMuestraForm {

    /**
     * Fields without private are package-private, so the controller in this package can read and
     * change them directly; the private panels are used only while laying out the window.
     */
    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    ButtonGroup buttonGroup1;
    private ButtonGroup buttonGroup2;
    JFormattedTextField jCoef;
    JFormattedTextField jDesviacion1;
    JFormattedTextField jDesviacion2;
    JFormattedTextField jDesviacionEstandar;
    JFormattedTextField jDiferencia;
    JFormattedTextField jInc;
    JLabel jLDesvEstandar;
    JFormattedTextField jMaximo;
    JFormattedTextField jMinimo;
    JFormattedTextField jNivelConfianza;
    JPanel jPaneMaxMinInc;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPanel jPanelCampos;
    private JPanel jPanelDatos;
    JRadioButton jRBOpcion1;
    JRadioButton jRBOpcion2;
    JLabel labelCoef;
    JLabel labelDP1;
    JLabel labelDP2;
    JMenuItem menuVista;
    JRadioButton opcionPares;
    JRadioButton opcionPotencia;
    /**
     * Stays null from the start of the constructor until initComponents has returned, which is why
     * every listener below tests it before forwarding.
     */
    private ComparacionMediasEmparejadasController controlador;

    /**
     * Crea el formulario ComparacionMediasEmparejadasForm
     *
     * @param parent Componente padre de la ventana
     * @param modal <code>true</code> si queremos que sea una ventana modal
     */
    public ComparacionMediasEmparejadasForm(Frame parent, boolean modal) {
        super(parent, modal);
        this.titulo = PriraToPlugin.tituloComparacionMediasEmparejadas;
        initComponents();
        // Created only after initComponents has built every field, because the controller is given
        // this form and the fields it reaches through it must already exist.
        controlador = new ComparacionMediasEmparejadasController(this, parent);
        // Runs after the pack call at the end of initComponents, so the dialog already has its
        // final size when it is placed against parent.
        new ColocarVentana().centrada(this, parent);
    }

    /**
     * The menu item passed to configurarVentana while the components are being built.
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

    /**
     * Creates every component first and configures them afterwards, because the option groups,
     * listeners and row layout refer to fields that must already be non-null.
     */
    private void initComponents() {
        menuVista = new JMenuItem();
        buttonGroup1 = new ButtonGroup();
        buttonGroup2 = new ButtonGroup();
        jPanelDatos = new JPanel();
        jPanelCampos = new JPanel();
        jPanel3 = new JPanel();
        jPanel1 = new JPanel();
        jPaneMaxMinInc = new JPanel();
        // The difference and the three deviation fields share one decimal format; the correlation
        // field at 223 is given a different one.
        jDiferencia = new JFormattedTextField(Formateador.formatoDecimales3);
        jRBOpcion1 = new JRadioButton();
        jRBOpcion2 = new JRadioButton();
        labelDP1 = etiqueta("Desviación estándar esperada en la población 1:");
        jDesviacion1 = new JFormattedTextField(Formateador.formatoDecimales3);
        labelDP2 = etiqueta("Desviación estándar esperada en la población 2:");
        jDesviacion2 = new JFormattedTextField(Formateador.formatoDecimales3);
        labelCoef = etiqueta("Coeficiente de correlación:");
        jCoef = new JFormattedTextField(Formateador.formatoDecimales1_3);
        jLDesvEstandar = etiqueta("Desviación estándar de las diferencias:");
        jDesviacionEstandar = new JFormattedTextField(Formateador.formatoDecimales3);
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

        // Unlike the other fields, the confidence-level field is made by the base class and not
        // created here.
        jNivelConfianza = crearNivelConfianza();
        configurarCampo(jDiferencia, 0.0);
        configurarCampo(jDesviacion1, 0.0);
        configurarCampo(jDesviacion2, 0.0);
        configurarCampo(jCoef, 0.0);
        configurarCampo(jDesviacionEstandar, 0.0);
        // Both ends of the power range start at 80 and the increment at 0.
        configurarCampoRango(jMinimo, "MINIMO", 80.0);
        configurarCampoRango(jMaximo, "MAXIMO", 80.0);
        configurarCampoRango(jInc, "INCREMENTO", 0.0);

        // Opción 1 (dos desviaciones y correlación) u opción 2 (desviación de las
        // diferencias); empieza la 1, con los campos de la 2 deshabilitados
        buttonGroup2.add(jRBOpcion1);
        buttonGroup2.add(jRBOpcion2);
        // Selected before any listener is attached at 275, so this initial choice sends no event
        // to the controller.
        jRBOpcion1.setSelected(true);
        jRBOpcion1.setText(texto("Opción 1"));
        jRBOpcion2.setText(texto("Opción 2"));
        jLDesvEstandar.setEnabled(false);
        jDesviacionEstandar.setEnabled(false);
        // A single listener instance serves both variability options, so the controller must tell
        // them apart from the event itself.
        ItemListener cambioOpcion = new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                // Skips any event that arrives before the constructor has assigned controlador.
                if (null != controlador) {
                    controlador.jRBOpcionItemStateChanged(evt);
                }
            }
        };
        KeyAdapter teclaOpcion = new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                if (null != controlador) {
                    controlador.opcionKeyPressed(evt);
                }
            }
        };
        // Gives both variability options the same item and key listeners.
        for (JRadioButton opcion : new JRadioButton[]{jRBOpcion1, jRBOpcion2}) {
            opcion.addItemListener(cambioOpcion);
            opcion.addKeyListener(teclaOpcion);
        }

        // Número de pares o potencia
        buttonGroup1.add(opcionPares);
        buttonGroup1.add(opcionPotencia);
        // Selected before its listeners are added just below, so the default choice reaches the
        // controller through no event.
        opcionPares.setSelected(true);
        opcionPares.setText(texto("Número de pares"));
        opcionPares.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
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

        // Each inner array is one row; each row holding a lone radio button comes before the
        // fields that belong to that option.
        disponerFilas(jPanelCampos, new Component[][]{
            {etiqueta("Diferencia de medias a detectar:"), jDiferencia},
            {jRBOpcion1},
            {labelDP1, jDesviacion1},
            {labelDP2, jDesviacion2},
            {labelCoef, jCoef},
            {jRBOpcion2},
            {jLDesvEstandar, jDesviacionEstandar}});
        disponerOpciones(jPanel1, opcionPares, opcionPotencia);
        // The range fields are captioned as power in percent, which matches their percentage
        // format.
        disponerPanelCalculo(jPanel3, jNivelConfianza, jPanel1, jPaneMaxMinInc, "Potencia (%)");
        disponerVentana(jPanelDatos, jPanelCampos, jPanel3);

        // Sizes the dialog to the laid-out rows before the constructor positions it.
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
