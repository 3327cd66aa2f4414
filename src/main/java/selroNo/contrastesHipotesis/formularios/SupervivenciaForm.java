/*
 * Builds and lays out the Swing dialog for survival sample sizes across several groups, and hands
 * its behaviour to SupervivenciaController. initComponents creates the group-count spinner, an
 * input table inside a sideways-scrolling pane, the ratio and loss fields and the power range,
 * then packs the window. The controller is created afterwards, and every listener ignores events
 * until it exists. Unlike the other two dialogs shown, this one lays out its confidence and range
 * panels itself and offers no choice between sample size and power.
 */
package selroNo.contrastesHipotesis.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import priraTo.interfaz.PriraToPlugin;

import selroNo.comun.ComunTamanosMuestraController;
import selroNo.comun.ComunTamanosMuestraForm;

/**
 * Diálogo de tamaños de muestra para comparar la supervivencia de k grupos:
 * tamaño de cada grupo (y total si k &gt; 2) para cada potencia. Las
 * probabilidades de supervivencia se escriben en la tabla, cuyo modelo crea el
 * controlador; la razón entre tamaños sólo se pide con dos grupos.
 */
public class SupervivenciaForm extends ComunTamanosMuestraForm {

    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    /**
     * Placed inside jScrollPane1 rather than added directly, so it can scroll sideways when the
     * columns overflow.
     */
    JTable entradaJTable;
    JFormattedTextField jInc;
    JFormattedTextField jMaximo;
    JFormattedTextField jMinimo;
    JFormattedTextField jNivelConfianza;
    JPanel jPaneMaxMinInc;
    private JPanel jPanel3;
    private JPanel jPanelCampos;
    private JPanel jPanelDatos;
    private JPanel jPanelPerdidas;
    JFormattedTextField jPc;
    JFormattedTextField jRazon;
    JScrollPane jScrollPane1;
    JSpinner jSpinnerNumGrupos;
    /**
     * Kept in a field, unlike the other labels built by etiqueta, so the controller can reach it
     * together with jRazon.
     */
    JLabel labelRazon;
    JMenuItem menuVista;
    /**
     * Null until the constructor has passed initComponents. Every listener checks it first.
     */
    private SupervivenciaController controlador;

    /**
     * Crea el formulario SupervivenciaForm. El controlador se crea después de
     * pack(), porque reparte el ancho de jScrollPane1 entre las columnas.
     *
     * @param parent Componente padre de la ventana
     * @param modal <code>true</code> si queremos que sea una ventana modal
     */
    public SupervivenciaForm(Frame parent, boolean modal) {
        super(parent, modal);
        // Set before initComponents, so the inherited helpers it calls already see the title.
        this.titulo = PriraToPlugin.tituloSupervivencia;
        initComponents();
        controlador = new SupervivenciaController(this, parent);
        // Centring happens after pack() and after the controller has set up the table.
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
     * Builds, configures and lays out every widget. The final pack() fixes the sizes that the
     * controller later works from.
     */
    private void initComponents() {
        menuVista = new JMenuItem();
        jPanelDatos = new JPanel();
        jPanelCampos = new JPanel();
        jPanelPerdidas = new JPanel();
        jPanel3 = new JPanel();
        jPaneMaxMinInc = new JPanel();
        jSpinnerNumGrupos = new JSpinner();
        entradaJTable = new JTable();
        jScrollPane1 = new JScrollPane();
        // The label is created together with the fields, instead of inline in a layout row, so the
        // field can hold it.
        labelRazon = etiqueta("Razón entre tamaños muestrales:");
        jRazon = new JFormattedTextField(Formateador.formatoDecimales2);
        jPc = new JFormattedTextField(Formateador.formatoPorcentaje3);
        jMaximo = new JFormattedTextField(Formateador.formatoPorcentaje1);
        jInc = new JFormattedTextField(Formateador.formatoPorcentaje1);
        jMinimo = new JFormattedTextField(Formateador.formatoPorcentaje1);
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();

        configurarVentana(menuVista);

        jNivelConfianza = crearNivelConfianza();
        // jRazon receives 1.0 and jPc receives 0.0 through the inherited configurarCampo.
        configurarCampo(jRazon, 1.0);
        configurarCampo(jPc, 0.0);
        configurarCampoRango(jMinimo, "MINIMO", 80.0);
        configurarCampoRango(jMaximo, "MAXIMO", 80.0);
        configurarCampoRango(jInc, "INCREMENTO", 0.0);

        // De 2 a 10 grupos; cada cambio rehace las columnas de la tabla
        jSpinnerNumGrupos.setFont(new Font("SansSerif", 0, 12));
        // The value starts at 2 and moves in steps of 1. The model is installed before the change
        // listener, so setting it notifies nobody.
        jSpinnerNumGrupos.setModel(new SpinnerNumberModel(2, 2, 10, 1));
        // Every change of value, whether from the arrows or from a committed edit, fires
        // stateChanged.
        jSpinnerNumGrupos.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent evt) {
                if (null != controlador) {
                    controlador.jSpinnerNumGruposStateChanged(evt);
                }
            }
        });
        // Focus gained and lost are forwarded as in the other dialogs' spinners.
        jSpinnerNumGrupos.addFocusListener(new FocusAdapter() {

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

        // Una fila de probabilidades; cinco columnas a la vista y desplazamiento
        // horizontal para el resto
        entradaJTable.setFont(new Font("SansSerif", 0, 12));
        // With auto-resize off, columns keep their own widths instead of being squeezed into the
        // viewport, which is what lets the horizontal scroll bar move through them.
        entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Header columns cannot be dragged, so the on-screen order of the groups stays the model's
        // order.
        entradaJTable.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(entradaJTable);
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        // The horizontal bar is shown even when every column fits, so the 62-pixel height holds
        // the same content space for any number of groups.
        jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setPreferredSize(new Dimension(400, 62));

        configurarBotones();

        // The label row only titles the table. jScrollPane1 is passed separately to
        // disponerVentana.
        disponerFilas(jPanelCampos, new Component[][]{
            {etiqueta("Número de grupos:"), jSpinnerNumGrupos},
            {etiqueta("Probabilidad de supervivencia:")}});
        disponerFilas(jPanelPerdidas, new Component[][]{
            {labelRazon, jRazon},
            {etiqueta("Proporción de pérdidas:"), jPc, etiqueta("%")}});
        // Here jPanel3 holds only the confidence level row, because there are no option buttons.
        disponerFilas(jPanel3, new Component[][]{
            {etiqueta("Nivel de confianza:"), jNivelConfianza, etiqueta("%")}});
        // The range panel is titled and filled by hand, with one row each for minimum, maximum and
        // increment.
        ponerTitulo(jPaneMaxMinInc, "Potencia (%)");
        disponerFilas(jPaneMaxMinInc, new Component[][]{
            {etiqueta("Mínimo:"), jMinimo},
            {etiqueta("Máximo:"), jMaximo},
            {etiqueta("Incremento:"), jInc}});
        // Panels are passed in this order: data, table, ratio and losses, confidence, then power
        // range.
        disponerVentana(jPanelDatos, jPanelCampos, jScrollPane1, jPanelPerdidas, jPanel3, jPaneMaxMinInc);

        pack();
    }

    @Override
    protected ComunTamanosMuestraController getControladorComun() {
        // Returns null while initComponents runs, because controlador is assigned only after it.
        return controlador;
    }

    @Override
    public JFormattedTextField getJMaximo() {
        // These three overrides give the shared form code this dialog's minimum, maximum and
        // increment fields.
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
