/*
 * Builds and lays out the Swing dialog that compares two diagnostic tests in paired groups, and
 * delegates its behaviour to PruebasDxGEController. The constructor sets the title, runs
 * initComponents, then creates the controller and centres the window, so every listener checks
 * that controlador is not null before forwarding. Besides the sensitivity and specificity rows,
 * initComponents builds jPanel2, where two exclusive radio buttons sit beside jPanelOpciones. It
 * also builds two single-row panels, one with jRazon and one with jP, which this class prepares
 * but never places. The widgets that are not private are package-private for the controller in the
 * same package.
 */
package selroNo.contrastesHipotesis.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

import priraTo.interfaz.PriraToPlugin;

import selroNo.comun.ComunTamanosMuestraController;
import selroNo.comun.ComunTamanosMuestraForm;

/**
 * Diálogo de tamaños de muestra para comparar la sensibilidad y/o la
 * especificidad de dos pruebas diagnósticas en grupos emparejados: número de
 * pares para cada potencia, o potencia para cada número de pares. Según la
 * condición de enfermo, el controlador pone en jPanelOpciones el panel de la
 * razón no enfermos / enfermos o el de la prevalencia.
 */
public class PruebasDxGEForm extends ComunTamanosMuestraForm {

    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    ButtonGroup buttonGroup1;
    /**
     * Private because only initComponents uses it, to make jRBConocida and jRBDesconocida mutually
     * exclusive.
     */
    private ButtonGroup buttonGroup3;
    JCheckBox jCheckEspecificidad;
    JCheckBox jCheckSensibilidad;
    JFormattedTextField jEe1;
    JFormattedTextField jEe2;
    JFormattedTextField jInc;
    JFormattedTextField jMaximo;
    JFormattedTextField jMinimo;
    JFormattedTextField jNivelConfianza;
    JFormattedTextField jP;
    JPanel jPaneMaxMinInc;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanelCampos;
    private JPanel jPanelDatos;
    /**
     * A horizontal BoxLayout container that initComponents leaves empty.
     */
    JPanel jPanelOpciones;
    /**
     * Holds the prevalence row. This class adds it to no container.
     */
    JPanel jPanelPrevalenciaEnfermedad;
    /**
     * Holds the ratio row. This class adds it to no container.
     */
    JPanel jPanelRazonEnfermos;
    JRadioButton jRBConocida;
    JRadioButton jRBDesconocida;
    JFormattedTextField jRazon;
    JFormattedTextField jSe1;
    JFormattedTextField jSe2;
    JMenuItem menuVista;
    JRadioButton opcionPares;
    JRadioButton opcionPotencia;
    /**
     * Null until initComponents has finished. The listeners rely on this check to ignore setup
     * events.
     */
    private PruebasDxGEController controlador;

    /**
     * Crea el formulario PruebasDxGEForm
     *
     * @param parent Componente padre de la ventana
     * @param modal <code>true</code> si queremos que sea una ventana modal
     */
    public PruebasDxGEForm(Frame parent, boolean modal) {
        super(parent, modal);
        // Set before initComponents, so the title is ready when the inherited helpers it calls
        // run.
        this.titulo = PriraToPlugin.tituloPruebasDxGEA;
        initComponents();
        // Built once all the fields exist, including the two unplaced option panels it may need.
        controlador = new PruebasDxGEController(this, parent);
        // Centring comes last, after pack() has fixed the dialog size.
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
     * Builds every widget first and lays them out at the end. pack() must stay last, so the size
     * covers jPanel2 and both data rows.
     */
    private void initComponents() {
        menuVista = new JMenuItem();
        buttonGroup1 = new ButtonGroup();
        buttonGroup3 = new ButtonGroup();
        jPanelDatos = new JPanel();
        jPanelCampos = new JPanel();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        jPaneMaxMinInc = new JPanel();
        jPanelOpciones = new JPanel();
        jPanelRazonEnfermos = new JPanel();
        jPanelPrevalenciaEnfermedad = new JPanel();
        jCheckSensibilidad = new JCheckBox();
        jCheckEspecificidad = new JCheckBox();
        jSe1 = new JFormattedTextField(Formateador.formatoPorcentaje3);
        jSe2 = new JFormattedTextField(Formateador.formatoPorcentaje3);
        jEe1 = new JFormattedTextField(Formateador.formatoPorcentaje3);
        jEe2 = new JFormattedTextField(Formateador.formatoPorcentaje3);
        // jRazon uses a decimal formatter, while the four test fields and jP use the percentage
        // one.
        jRazon = new JFormattedTextField(Formateador.formatoDecimales2);
        jP = new JFormattedTextField(Formateador.formatoPorcentaje3);
        jRBConocida = new JRadioButton();
        jRBDesconocida = new JRadioButton();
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
        // jRazon receives 1.0 and jP receives 0.0 through the inherited configurarCampo.
        configurarCampo(jRazon, 1.0);
        configurarCampo(jP, 0.0);
        configurarCampoRango(jMinimo, "MINIMO", 80.0);
        configurarCampoRango(jMaximo, "MAXIMO", 80.0);
        configurarCampoRango(jInc, "INCREMENTO", 0.0);

        // Sensibilidad y especificidad de las pruebas 1 y 2: cada casilla
        // habilita sus dos campos
        ItemListener cambioDatos = new ItemListener() {

            // Shared by the two check boxes. The event source tells the controller which box
            // changed.
            @Override
            public void itemStateChanged(ItemEvent evt) {
                if (null != controlador) {
                    controlador.jCheckDatosItemStateChanged(evt);
                }
            }
        };
        jCheckSensibilidad.setText(texto("Sensibilidad esperada para la prueba 1:"));
        jCheckEspecificidad.setText(texto("Especificidad esperada para la prueba 1:"));
        // Both boxes start unchecked, so neither sensitivity nor specificity is chosen at first.
        for (JCheckBox casilla : new JCheckBox[]{jCheckSensibilidad, jCheckEspecificidad}) {
            casilla.setFont(new Font("SansSerif", 0, 12));
            casilla.addItemListener(cambioDatos);
        }
        // All four fields receive 0.0 and start disabled, which matches the unchecked boxes.
        for (JFormattedTextField campo : new JFormattedTextField[]{jSe1, jSe2, jEe1, jEe2}) {
            configurarCampo(campo, 0.0);
            campo.setEnabled(false);
        }

        // Condición de enfermo: razón conocida o desconocida (prevalencia)
        ponerTitulo(jPanel2, "Condición de enfermo");
        // Grouping makes the two radio buttons exclusive, so selecting one deselects the other.
        buttonGroup3.add(jRBConocida);
        buttonGroup3.add(jRBDesconocida);
        jRBConocida.setFont(new Font("SansSerif", 0, 12));
        // Selected before any listener is attached, so this default sends nothing to the
        // controller.
        jRBConocida.setSelected(true);
        jRBConocida.setText(texto("Conocida:"));
        jRBDesconocida.setFont(new Font("SansSerif", 0, 12));
        jRBDesconocida.setText(texto("Desconocida:"));
        // The same listener is on both radios. A switch deselects one and selects the other, so
        // the controller receives two ItemEvents per change and can tell them apart with
        // getStateChange.
        ItemListener cambioCondicion = new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                if (null != controlador) {
                    controlador.jRBConocidaItemStateChanged(evt);
                }
            }
        };
        jRBConocida.addItemListener(cambioCondicion);
        jRBDesconocida.addItemListener(cambioCondicion);
        // Key presses are routed to a separate controller method for each radio.
        jRBConocida.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                if (null != controlador) {
                    controlador.jRBConocidaKeyPressed(evt);
                }
            }
        });
        jRBDesconocida.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                if (null != controlador) {
                    controlador.jRBDesconocidaKeyPressed(evt);
                }
            }
        });
        // Each of these calls fills one single-row panel, and neither panel is added anywhere in
        // this method.
        disponerFilas(jPanelRazonEnfermos, new Component[][]{
            {etiqueta("Razón no enfermos / enfermos:"), jRazon}});
        disponerFilas(jPanelPrevalenciaEnfermedad, new Component[][]{
            {etiqueta("Prevalencia de la enfermedad:"), jP, etiqueta("%")}});
        // With LINE_AXIS, any panel the controller puts in later is laid out along one horizontal
        // row.
        jPanelOpciones.setLayout(new BoxLayout(jPanelOpciones, BoxLayout.LINE_AXIS));

        // jPanel2 gets its own GroupLayout, because the option panel beside the radios must
        // stretch, unlike the fixed rows built by disponerFilas.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Horizontally the layout is a margin, the two radios in a left-aligned column, a wider
        // unrelated gap, then jPanelOpciones and a closing margin. jPanelOpciones has a preferred
        // width of 300 and a Short.MAX_VALUE maximum, so it takes any spare width.
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jRBConocida)
                        .addComponent(jRBDesconocida))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanelOpciones, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                .addContainerGap());
        // Vertically, jPanelOpciones spans the full height in parallel with the radio column. The
        // column's stretchable bottom gap keeps both radios at the top as the panel grows.
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanelOpciones, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jRBConocida)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jRBDesconocida)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // Número de pares o potencia
        buttonGroup1.add(opcionPares);
        buttonGroup1.add(opcionPotencia);
        // Selected before its listener is added, so this default of number of pairs raises no
        // event.
        opcionPares.setSelected(true);
        opcionPares.setText(texto("Número de pares"));
        // Changes to the pairs option go to opcionNumParesItemStateChanged. Key presses go to a
        // separate method below.
        opcionPares.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                if (null != controlador) {
                    controlador.opcionNumParesItemStateChanged(evt);
                }
            }
        });
        opcionPares.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                if (null != controlador) {
                    controlador.opcionNumParesKeyPressed(evt);
                }
            }
        });
        opcionPotencia.setText(texto("Potencia"));
        // Swapping between the two options fires an event on each button, so the controller sees
        // both the deselection and the selection.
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

        // Each row is a check box, the test 1 field and %, then the test 2 label, the test 2 field
        // and %.
        disponerFilas(jPanelCampos, new Component[][]{
            {jCheckSensibilidad, jSe1, etiqueta("%"), etiqueta(", prueba 2:"), jSe2, etiqueta("%")},
            {jCheckEspecificidad, jEe1, etiqueta("%"), etiqueta(", prueba 2:"), jEe2, etiqueta("%")}});
        // jPanel1 holds the two options, pairs and power, which are grouped in buttonGroup1.
        disponerOpciones(jPanel1, opcionPares, opcionPotencia);
        disponerPanelCalculo(jPanel3, jNivelConfianza, jPanel1, jPaneMaxMinInc, "Potencia (%)");
        // jPanel2 is passed between the data rows and the calculation panel.
        disponerVentana(jPanelDatos, jPanelCampos, jPanel2, jPanel3);

        pack();
    }

    @Override
    protected ComunTamanosMuestraController getControladorComun() {
        // Returns null while initComponents runs, because controlador is assigned only afterwards.
        return controlador;
    }

    @Override
    public JFormattedTextField getJMaximo() {
        // These three overrides hand the shared form code this dialog's range fields.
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
