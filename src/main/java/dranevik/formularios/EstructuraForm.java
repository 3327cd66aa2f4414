/*
 * Builds the dialog for the population structure indices and hands every user action to an
 * EstructuraController. The constructor has a fixed order: set the title, create and lay out all
 * components, create the controller, set the focus order, run the clear action, and centre the
 * window. Until the controller exists, every listener checks for null and does nothing. Events
 * fired while components are built, such as the default radio selection, are therefore dropped.
 * The four getters and getPluginMenu give outside code the action buttons and the menu item this
 * form builds.
 */
package dranevik.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import dranevik.interfaz.DranevikPlugin;
import dranevik.peldetro.DranevikBundle;

import caltaBex.formularios.PluginController;
import caltaBex.formularios.PluginForm;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerNumberModel;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Formulario de los índices de estructura de la población. Recoge los datos como el de las
 * pirámides (grupos de edad y, por población, hombres y mujeres) y la división de edades de los
 * índices. Cada evento pasa a EstructuraController.
 */
public class EstructuraForm extends PluginForm {

    /**
     * Null hasta que el constructor termina initComponents(); los manejadores lo comprueban.
     */
    private EstructuraController controlador;

    /**
     * Static, so it is loaded when the class initialises and is ready before the constructor calls
     * initComponents, which reads every label text from it.
     */
    public static ResourceBundle bundle = DranevikBundle.getBundle();

    /**
     * Package-private and created only in initComponents, so they are null before that call.
     * EstructuraController needs no import, so it lives in this package and can reach these fields
     * directly.
     */
    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    JButton jButDefTablaDatos;
    JButton jButtonAbrirDatos;
    JButton jButtonDefinirGE;
    JRadioButton jRBEstructuraAvanzada;
    JRadioButton jRBEstructuraSimple;
    JSpinner jSpinnerNumPoblaciones;
    /**
     * Carries the same title as the window and is the item getPluginMenu returns.
     */
    JMenuItem menuVista;

    public EstructuraForm(Frame parent, boolean modal) {
        super(parent, modal);
        // Debe fijarse antes de initComponents(), que lo usa en el título y en el menú.
        titulo = DranevikPlugin.tituloEstructura;

        // Must run before the controller is created: the controller receives this form, and the
        // listeners added here rely on controlador still being null to ignore set-up events.
        initComponents();

        controlador = new EstructuraController(this, parent);
        // The focus order is set once here. Later, each radio item event sets it again.
        controlador.setPluginTransversalPolicy();
        // Runs the controller's no-argument clear action at start-up. The Limpiar button reaches
        // the overload that takes the event.
        controlador.botonLimpiarActionPerformed();

        // Centring comes last because pack() in initComponents has already fixed the window size
        // it needs.
        new ColocarVentana().centrada(this, parent);
    }

    @Override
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
     * Font style 0 is plain, so every label shares a 12-point plain SansSerif face.
     */
    private static JLabel etiqueta(String texto) {
        JLabel label = new JLabel(texto);
        label.setFont(new Font("SansSerif", 0, 12));
        return label;
    }

    /**
     * A null border argument leaves the base border to the look and feel. Font style 1 makes the
     * title bold.
     */
    private static TitledBorder borde(String titulo) {
        return BorderFactory.createTitledBorder(null, titulo, TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12));
    }

    /**
     * Inicializar los diferentes componentes
     */
    private void initComponents() {
        menuVista = new JMenuItem(titulo);
        botonOcultar = new JButton(bundle.getString("LabelBotonOcultar.Text"));
        botonCerrar = new JButton(bundle.getString("LabelBotonCerrar.Text"));
        botonLimpiar = new JButton(bundle.getString("LabelBotonLimpiar.Text"));
        botonCalcular = new JButton(bundle.getString("LabelBotonCalcular.Text"));
        jButtonDefinirGE = new JButton(bundle.getString("LabelBotonDefinir.Text"));
        // Starts at 1 and steps by 1, within 1 to 750. The model rejects values outside that
        // range, so the controller never sees a count below 1.
        jSpinnerNumPoblaciones = new JSpinner(new SpinnerNumberModel(1, 1, 750, 1));
        jButDefTablaDatos = new JButton(bundle.getString("LabelBotonDefinir.Text"));
        jButtonAbrirDatos = new JButton(new ImageIcon(getClass().getResource("/dranevik/recursos/iconos/abrir_Pequeno.png")));
        jRBEstructuraSimple = new JRadioButton(bundle.getString("LabelEstructuraSimple.Text"));
        jRBEstructuraAvanzada = new JRadioButton(bundle.getString("LabelEstructuraAvanzada.Text"));
        JLabel jLabelDefinirGE = etiqueta(bundle.getString("TituloBorderGruposEdad.Text") + ":");
        JLabel jLabelNumPoblaciones = etiqueta(bundle.getString("LabelNumeroPoblaciones.Text") + ":");
        JLabel jLabelTablaDatos = etiqueta(bundle.getString("LabelTablaDatos.Text"));
        JLabel jLabelAbrirDatos = etiqueta(bundle.getString("LabelAbrirDatos.Text"));
        JPanel jPanelDatos = new JPanel();
        JPanel jPanelEdades = new JPanel();

        menuVista.setName(titulo);
        menuVista.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) controlador.menuVistaActionPerformed(evt);
            }
        });
        // Closing the window disposes the dialog rather than only hiding it.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        setIconImage(new ImageIcon(getClass().getResource("/dranevik/recursos/iconos/icono14x142.jpg")).getImage());
        // The size is taken from pack() at the end of this method and then stays fixed.
        setResizable(false);

        // Los manejadores llegan al controlador solo cuando ya existe.
        botonOcultar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) controlador.botonReducirActionPerformed(evt);
            }
        });
        botonCerrar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) controlador.botonCerrarActionPerformed(evt);
            }
        });
        botonLimpiar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) controlador.botonLimpiarActionPerformed(evt);
            }
        });
        botonCalcular.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) controlador.botonCalcularActionPerformed(evt);
            }
        });
        jButtonDefinirGE.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) controlador.jButtonDefinirGEActionPerformed(evt);
            }
        });
        jButDefTablaDatos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) controlador.jButDefTablaDatosActionPerformed(evt);
            }
        });
        jButtonAbrirDatos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) controlador.botonAutomaticoActionPerformed(evt);
            }
        });
        // One adapter is shared by all the buttons listed below. PluginController.botonKeyPressed
        // is static, so the null check only delays key handling until the controller has been
        // built.
        KeyAdapter teclaBoton = new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (null != controlador) PluginController.botonKeyPressed(evt);
            }
        };
        // botonOcultar is left out of this array, so it gets no key listener.
        for (JButton boton : new JButton[] {botonCerrar, botonLimpiar, botonCalcular,
                jButtonDefinirGE, jButDefTablaDatos, jButtonAbrirDatos}) {
            boton.addKeyListener(teclaBoton);
        }
        jSpinnerNumPoblaciones.setFont(new Font("SansSerif", 0, 12));
        jSpinnerNumPoblaciones.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                if (null != controlador) controlador.jSpinnerNumPoblacionesStateChanged(evt);
            }
        });
        ButtonGroup buttonGroupEstructura = new ButtonGroup();
        // An ItemListener fires for both the deselected and the selected radio. Switching options
        // therefore rebuilds the focus order twice, and the second rebuild sees the final
        // selection.
        ItemListener estructura = new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                if (null != controlador) controlador.setPluginTransversalPolicy();
            }
        };
        for (JRadioButton radio : new JRadioButton[] {jRBEstructuraSimple, jRBEstructuraAvanzada}) {
            buttonGroupEstructura.add(radio);
            radio.setFont(new Font("SansSerif", 0, 12));
            radio.addItemListener(estructura);
        }
        // Fires the item listener while controlador is still null, so nothing happens. The
        // constructor's own call to setPluginTransversalPolicy covers the initial state.
        jRBEstructuraSimple.setSelected(true);

        jPanelDatos.setBorder(borde(bundle.getString("TituloBorderDatos.Text")));
        GroupLayout jPanelDatosLayout = new GroupLayout(jPanelDatos);
        jPanelDatos.setLayout(jPanelDatosLayout);
        // Gaps are generated automatically, so only the extra 30-pixel gap between the two column
        // pairs is stated below.
        jPanelDatosLayout.setAutoCreateContainerGaps(true);
        jPanelDatosLayout.setAutoCreateGaps(true);
        // Four columns: left labels, their controls, right labels aligned to the trailing edge,
        // and their controls. The two Definir buttons are fixed at 95 pixels, the spinner at 60
        // and the open button at 39.
        jPanelDatosLayout.setHorizontalGroup(jPanelDatosLayout.createSequentialGroup()
            .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabelDefinirGE)
                .addComponent(jLabelNumPoblaciones))
            .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jButtonDefinirGE, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                .addComponent(jSpinnerNumPoblaciones, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
            .addGap(30)
            .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(jLabelTablaDatos)
                .addComponent(jLabelAbrirDatos))
            .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jButDefTablaDatos, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                .addComponent(jButtonAbrirDatos, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)));
        // Two rows, each centred vertically. Row one holds the age groups and data table controls,
        // row two the population count and the open-data button. The spinner height is fixed at
        // 20.
        jPanelDatosLayout.setVerticalGroup(jPanelDatosLayout.createSequentialGroup()
            .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(jLabelDefinirGE)
                .addComponent(jButtonDefinirGE)
                .addComponent(jLabelTablaDatos)
                .addComponent(jButDefTablaDatos))
            .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(jLabelNumPoblaciones)
                .addComponent(jSpinnerNumPoblaciones, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabelAbrirDatos)
                .addComponent(jButtonAbrirDatos)));

        // The method panel stacks the two radio buttons in one left-aligned column.
        jPanelEdades.setBorder(borde(bundle.getString("TituloBorderMetodo.Text")));
        GroupLayout jPanelEdadesLayout = new GroupLayout(jPanelEdades);
        jPanelEdades.setLayout(jPanelEdadesLayout);
        jPanelEdadesLayout.setAutoCreateContainerGaps(true);
        jPanelEdadesLayout.setHorizontalGroup(jPanelEdadesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jRBEstructuraSimple)
            .addComponent(jRBEstructuraAvanzada));
        jPanelEdadesLayout.setVerticalGroup(jPanelEdadesLayout.createSequentialGroup()
            .addComponent(jRBEstructuraSimple)
            .addComponent(jRBEstructuraAvanzada));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateContainerGaps(true);
        layout.setAutoCreateGaps(true);
        // Both panels stretch to the full width. In the button row, a flexible gap of at least 80
        // pixels keeps Ocultar on the left and pushes Calcular, Limpiar and Cerrar to the right.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanelDatos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanelEdades, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(botonOcultar)
                .addPreferredGap(ComponentPlacement.RELATED, 80, Short.MAX_VALUE)
                .addComponent(botonCalcular)
                .addComponent(botonLimpiar)
                .addComponent(botonCerrar)));
        // The panels are held at their preferred heights, so the window height is the sum of the
        // two panels and the button row. The buttons share a baseline.
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(jPanelEdades, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(botonOcultar)
                .addComponent(botonCalcular)
                .addComponent(botonLimpiar)
                .addComponent(botonCerrar)));

        // Runs after all three layouts are set, so the computed size covers every panel. The
        // constructor's centring depends on this size.
        pack();
    }
}
