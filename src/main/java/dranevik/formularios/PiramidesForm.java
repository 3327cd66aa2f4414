/*
 * Builds the modal or modeless Swing dialog for population pyramids. It has four titled panels
 * (data, what to plot, pyramid type and age range) and a row of buttons: Hide on the left, then
 * Calculate, Clear and Close. The constructor has to run in a fixed order: set the title, build
 * and pack every component, create the PiramidesController, let it set the focus order, reset the
 * form through the controller's clear action, and only then center the window. Each listener calls
 * a private handler that forwards to the controller only once it exists. So events fired while the
 * components are being built, such as selecting the simple pyramid option, are dropped.
 */
package dranevik.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import dranevik.interfaz.DranevikPlugin;
import dranevik.peldetro.DranevikBundle;

import caltaBex.formularios.PluginController;
import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.formatoNumeros.Formateador;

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
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Formulario de las pirámides de población (simples, superpuestas o acumuladas). Solo construye
 * los componentes; cada evento pasa a PiramidesController, que lee los campos de paquete
 * directamente.
 */
public class PiramidesForm extends PluginForm {

    /**
     * Null hasta que el constructor termina initComponents(); los manejadores lo comprueban.
     */
    private PiramidesController controlador;

    /**
     * Static, so it is loaded once and shared by every instance; each label and button text comes
     * from a key looked up with getString, which throws MissingResourceException if a key is
     * absent.
     */
    public static ResourceBundle bundle = DranevikBundle.getBundle();

    /** Año actual, valor inicial del año de la pirámide. */
    final long year = Calendar.getInstance().get(Calendar.YEAR);

    /**
     * Fields without the private modifier are visible to the package; the private ones (button
     * groups, panels and some labels) are only used here to build the layout.
     */
    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    /**
     * Makes jRBTotales and jRBPorcentajes exclusive; initComponents selects neither of them, so
     * the initial choice is left to later code.
     */
    private ButtonGroup buttonGroupRepresentar;
    /**
     * Makes the three pyramid type options exclusive; initComponents starts it with the simple
     * pyramid option selected.
     */
    private ButtonGroup buttonGroupTipo;
    JButton jButDefTablaDatos;
    JButton jButtonAbrirDatos;
    JButton jButtonDefinirGE;
    JCheckBox jCheckAgrupar;
    JCheckBox jCheckBoxRepresentarGN;
    JCheckBox jCheckCambiarW;
    JComboBox jComboA;
    JComboBox jComboAgrupar;
    JComboBox jComboB;
    JComboBox jComboCalculaPorcentSb;
    JComboBox jComboFechaRef;
    JComboBox jComboTipoSuperposicion;
    JComboBox jComboW;
    /**
     * Built with Formateador.formatoEnteros so it edits whole numbers; it starts at the current
     * year and disabled.
     */
    JFormattedTextField jFTFAñoPiramide;
    private JLabel jLabelA;
    private JLabel jLabelAbrirDatos;
    JLabel jLabelAñoPiramide;
    private JLabel jLabelB;
    JLabel jLabelCalculaPorcentSbTotal;
    private JLabel jLabelDefinirGE;
    JLabel jLabelFechaRef;
    private JLabel jLabelNumPoblaciones;
    JLabel jLabelSuperpuestas;
    private JLabel jLabelTablaDatos;
    private JPanel jPanelDatos;
    private JPanel jPanelEdades;
    private JPanel jPanelRepresentar;
    private JPanel jPanelTipo;
    JRadioButton jRBPiramidesAcumuladas;
    JRadioButton jRBPiramidesSimples;
    JRadioButton jRBPiramidesSuperpuestas;
    JRadioButton jRBPorcentajes;
    JRadioButton jRBTotales;
    /**
     * Number of populations, limited by its model to 1 through 750 in steps of 1.
     */
    JSpinner jSpinnerNumPoblaciones;
    /**
     * The menu entry that getPluginMenu hands out; its text and name are both the window title.
     */
    JMenuItem menuVista;

    /**
     * Do not reorder the steps below: the controller receives this form and reads its fields, so
     * they must already exist, and the window must be packed before it is centered.
     */
    public PiramidesForm(Frame parent, boolean modal) {
        // Passes the parent frame and the modality flag to PluginForm before any component exists.
        super(parent, modal);
        // Debe fijarse antes de initComponents(), que lo usa en el título y en el menú.
        titulo = DranevikPlugin.tituloPiramides;

        // Creates, configures and lays out every component; until it returns, the component fields
        // are null.
        initComponents();

        // Until this assignment controlador is null, so every handler below ignores events,
        // including those fired by initComponents itself.
        controlador = new PiramidesController(this, parent);
        // Focus order is set here rather than in initComponents because the controller has to see
        // the finished components.
        controlador.setPluginTransversalPolicy();
        // Uses the same controller path as the Clear button (the overload with no event) to put
        // the form into its starting state before it is shown.
        controlador.botonLimpiarActionPerformed();

        // Centered relative to the parent after pack() has fixed the size, so the centering uses
        // the final dimensions.
        new ColocarVentana().centrada(this, parent);
    }

    /**
     * PluginForm hook: returns the menu item whose action goes to menuVistaActionPerformed and
     * from there to the controller.
     */
    @Override
    public JMenuItem getPluginMenu() {
        return menuVista;
    }

    /**
     * The four getters below expose the bottom-row buttons under the names used by callers outside
     * the package.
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
     * Shared label factory: plain style (0) SansSerif at 12 points, the same font the controls use
     * throughout the form.
     */
    private static JLabel etiqueta(String texto) {
        JLabel label = new JLabel(texto);
        label.setFont(new Font("SansSerif", 0, 12));
        return label;
    }

    /**
     * A null base border lets BorderFactory use the look and feel's default border; the title uses
     * bold style (1) SansSerif at 12 points.
     */
    private static TitledBorder borde(String titulo) {
        return BorderFactory.createTitledBorder(null, titulo, TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12));
    }

    /**
     * Inicializar los diferentes componentes
     */
    private void initComponents() {
        // Every component is created first, before any configuration, because later steps register
        // them in groups, shared listeners and layouts that refer to several of them at once.
        menuVista = new JMenuItem();
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();
        buttonGroupRepresentar = new ButtonGroup();
        buttonGroupTipo = new ButtonGroup();
        jPanelDatos = new JPanel();
        jPanelRepresentar = new JPanel();
        jPanelTipo = new JPanel();
        jPanelEdades = new JPanel();
        jButtonDefinirGE = new JButton();
        jSpinnerNumPoblaciones = new JSpinner();
        jButDefTablaDatos = new JButton();
        jButtonAbrirDatos = new JButton();
        jRBTotales = new JRadioButton();
        jRBPorcentajes = new JRadioButton();
        jComboCalculaPorcentSb = new JComboBox();
        jCheckBoxRepresentarGN = new JCheckBox();
        // The formatter is passed at construction, so the field parses and shows its value with
        // Formateador.formatoEnteros from the start.
        jFTFAñoPiramide = new JFormattedTextField(Formateador.formatoEnteros);
        jComboFechaRef = new JComboBox();
        jRBPiramidesSimples = new JRadioButton();
        jRBPiramidesSuperpuestas = new JRadioButton();
        jRBPiramidesAcumuladas = new JRadioButton();
        jComboTipoSuperposicion = new JComboBox();
        jComboA = new JComboBox();
        jComboB = new JComboBox();
        jCheckCambiarW = new JCheckBox();
        jComboW = new JComboBox();
        jCheckAgrupar = new JCheckBox();
        jComboAgrupar = new JComboBox();
        // Only the group-definition and population-count labels get a trailing colon added to the
        // bundle text.
        jLabelDefinirGE = etiqueta(bundle.getString("TituloBorderGruposEdad.Text") + ":");
        jLabelNumPoblaciones = etiqueta(bundle.getString("LabelNumeroPoblaciones.Text") + ":");
        jLabelTablaDatos = etiqueta(bundle.getString("LabelTablaDatos.Text"));
        // Right-aligned so its text ends next to the button in the right-hand column of the data
        // panel.
        jLabelTablaDatos.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelAbrirDatos = etiqueta(bundle.getString("LabelAbrirDatos.Text"));
        jLabelCalculaPorcentSbTotal = etiqueta(bundle.getString("LabelCalcularPorcentajesSobre.Text"));
        jLabelAñoPiramide = etiqueta(bundle.getString("LabelAñoPiramide.Text"));
        jLabelFechaRef = etiqueta(bundle.getString("LabelFechaReferencia.Text"));
        jLabelSuperpuestas = etiqueta(bundle.getString("LabelSuperponerA.Text"));
        jLabelA = etiqueta(bundle.getString("LabelDesdeLaEdad.Text"));
        jLabelB = etiqueta(bundle.getString("LabelHastaLaEdad.Text"));

        // Relies on titulo having been set in the constructor before initComponents ran.
        menuVista.setText(titulo);
        menuVista.setName(titulo);
        // A menu click goes through menuVistaActionPerformed, which waits for the controller like
        // every other handler.
        menuVista.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });

        // Closing the window disposes of it instead of only hiding it; hiding has its own button,
        // handled through the controller's reduce action.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        // The window icon is loaded as a classpath resource relative to the package root.
        setIconImage(new ImageIcon(getClass().getResource("/dranevik/recursos/iconos/icono14x142.jpg")).getImage());
        // Not resizable, so the size that pack() computes from the layout's preferred sizes stays
        // fixed.
        setResizable(false);

        // The Hide button calls the controller's botonReducirActionPerformed, not a method named
        // after Hide.
        botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text"));
        botonOcultar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonOcultarActionPerformed(evt);
            }
        });
        botonCerrar.setText(bundle.getString("LabelBotonCerrar.Text"));
        botonCerrar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonCerrarActionPerformed(evt);
            }
        });
        botonLimpiar.setText(bundle.getString("LabelBotonLimpiar.Text"));
        botonLimpiar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonLimpiarActionPerformed(evt);
            }
        });
        botonCalcular.setText(bundle.getString("LabelBotonCalcular.Text"));
        botonCalcular.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonCalcularActionPerformed(evt);
            }
        });
        // Enter pulsa el botón con el foco, como en los demás formularios.
        KeyAdapter teclaBoton = new KeyAdapter() {
            // Goes through the instance handler, which checks for the controller before calling
            // the static PiramidesController.botonKeyPressed.
            public void keyPressed(KeyEvent evt) {
                botonKeyPressed(evt);
            }
        };
        for (JButton boton : new JButton[] {botonCerrar, botonLimpiar, botonCalcular,
                jButtonDefinirGE, jButDefTablaDatos, jButtonAbrirDatos}) {
            boton.addKeyListener(teclaBoton);
        }

        // Datos
        jPanelDatos.setBorder(borde(bundle.getString("TituloBorderDatos.Text")));
        // Uses the same "Definir" text as jButDefTablaDatos; the two are told apart only by the
        // labels beside them.
        jButtonDefinirGE.setText(bundle.getString("LabelBotonDefinir.Text"));
        jButtonDefinirGE.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonDefinirGEActionPerformed(evt);
            }
        });
        jSpinnerNumPoblaciones.setFont(new Font("SansSerif", 0, 12));
        // Starts at 1, which matches the superposed and accumulated options being disabled further
        // down; the model keeps typed or stepped values within 1 to 750.
        jSpinnerNumPoblaciones.setModel(new SpinnerNumberModel(1, 1, 750, 1));
        // Each value change reaches jSpinnerNumPoblacionesStateChanged; whether the other pyramid
        // types become available is left to the controller.
        jSpinnerNumPoblaciones.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSpinnerNumPoblacionesStateChanged(evt);
            }
        });
        ((JSpinner.DefaultEditor) jSpinnerNumPoblaciones.getEditor()).getTextField().addFocusListener(new FocusAdapter() {
            // The focus listener is attached to the editor's text field, because that field, not
            // the JSpinner itself, receives keyboard focus; the cast holds for the number editor a
            // SpinnerNumberModel gets, which extends DefaultEditor.
            public void focusGained(FocusEvent evt) {
                jSpinnerNumPoblacionesFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jSpinnerNumPoblacionesFocusLost(evt);
            }
        });
        jButDefTablaDatos.setText(bundle.getString("LabelBotonDefinir.Text"));
        jButDefTablaDatos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButDefTablaDatosActionPerformed(evt);
            }
        });
        // An icon-only button with no text; its action goes to the controller's
        // botonAutomaticoActionPerformed.
        jButtonAbrirDatos.setIcon(new ImageIcon(getClass().getResource("/dranevik/recursos/iconos/abrir_Pequeno.png")));
        jButtonAbrirDatos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonAbrirDatosActionPerformed(evt);
            }
        });

        // The data panel has four columns: labels, the two definition controls, a fixed 30-pixel
        // gap, and right-aligned labels with their buttons; the buttons are 95 pixels wide, the
        // spinner 60 and the open button 39.
        GroupLayout jPanelDatosLayout = new GroupLayout(jPanelDatos);
        jPanelDatos.setLayout(jPanelDatosLayout);
        jPanelDatosLayout.setAutoCreateContainerGaps(true);
        jPanelDatosLayout.setAutoCreateGaps(true);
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
                .addComponent(jButtonAbrirDatos, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE))
        );
        // Two rows with every control centered vertically; the spinner is held at a preferred
        // height of 20 pixels so it lines up with the buttons in the same row.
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
                .addComponent(jButtonAbrirDatos))
        );

        // Representar
        jPanelRepresentar.setBorder(borde(bundle.getString("TituloBorderRepresentar.Text")));
        // The same button group holds both options, so choosing one deselects the other.
        buttonGroupRepresentar.add(jRBTotales);
        jRBTotales.setFont(new Font("SansSerif", 0, 12));
        jRBTotales.setText(bundle.getString("LabelRepresentarTotales.Text"));
        buttonGroupRepresentar.add(jRBPorcentajes);
        jRBPorcentajes.setFont(new Font("SansSerif", 0, 12));
        jRBPorcentajes.setText(bundle.getString("LabelRepresentarPorcentajes.Text"));
        // Only the percentages option has an item listener. Because of the button group, choosing
        // Totals deselects Percentages and fires a DESELECTED event on it, so this one listener
        // sees the change in both directions.
        jRBPorcentajes.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRBPorcentajesItemStateChanged(evt);
            }
        });
        // One key adapter is shared by both options of the plotting group.
        KeyAdapter teclaRepresentar = new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jRB1KeyPressed(evt);
            }
        };
        jRBTotales.addKeyListener(teclaRepresentar);
        jRBPorcentajes.addKeyListener(teclaRepresentar);
        // Has exactly two entries, so the controller sees index 0 or 1 only.
        jComboCalculaPorcentSb.setFont(new Font("SansSerif", 0, 12));
        // El índice 1 calcula los porcentajes sobre las edades representadas.
        jComboCalculaPorcentSb.setModel(new DefaultComboBoxModel(new String[] {
            bundle.getString("LabelOpcion1ComboCalcularPorcentajes.Text"),
            bundle.getString("LabelOpcion2ComboCalcularPorcentajes.Text")}));
        jCheckBoxRepresentarGN.setFont(new Font("SansSerif", 0, 12));
        jCheckBoxRepresentarGN.setText(bundle.getString("LabelRepresentarGeneracion.Text"));
        // Changes to the generation checkbox go to the controller; initComponents itself leaves
        // the year and reference-date controls disabled.
        jCheckBoxRepresentarGN.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCheckBoxRepresentarGNItemStateChanged(evt);
            }
        });
        jFTFAñoPiramide.setHorizontalAlignment(SwingConstants.RIGHT);
        jFTFAñoPiramide.setFont(new Font("SansSerif", 0, 12));
        // year is a long, so the field's first value is a Long holding the current year.
        jFTFAñoPiramide.setValue(year);
        // The field, its label (367), the reference-date label (368) and its combo (375) all start
        // disabled; nothing in this class enables them.
        jFTFAñoPiramide.setEnabled(false);
        jFTFAñoPiramide.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                // Uses the shared static helpers in PluginController for selecting on focus,
                // checking on focus loss and filtering typed keys, without going through this
                // form's controller.
                PluginController.seleccFormattedTextField(evt);
            }
            public void focusLost(FocusEvent evt) {
                PluginController.jFormattedTextFieldFocusLost(evt);
            }
        });
        jFTFAñoPiramide.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                PluginController.jFormattedTextFieldKeyTyped(evt);
            }
        });
        jLabelAñoPiramide.setEnabled(false);
        jLabelFechaRef.setEnabled(false);
        // Like the other two-entry combos, its index is what matters to the controller; see the
        // note on its model.
        jComboFechaRef.setFont(new Font("SansSerif", 0, 12));
        // El índice se resta del año: a 31 de diciembre los de edad x nacieron en el año - x, y a
        // 1 de enero en el año - x - 1.
        jComboFechaRef.setModel(new DefaultComboBoxModel(new String[] {
            bundle.getString("LabelFechaReferencia31Diciembre.Text"),
            bundle.getString("LabelFechaReferencia1Enero.Text")}));
        jComboFechaRef.setEnabled(false);

        // The dependent controls (percent basis, year, reference date) are indented 20 pixels
        // under the option that governs them.
        GroupLayout jPanelRepresentarLayout = new GroupLayout(jPanelRepresentar);
        jPanelRepresentar.setLayout(jPanelRepresentarLayout);
        jPanelRepresentarLayout.setAutoCreateContainerGaps(true);
        jPanelRepresentarLayout.setAutoCreateGaps(true);
        jPanelRepresentarLayout.setHorizontalGroup(jPanelRepresentarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jRBTotales)
            .addComponent(jRBPorcentajes)
            .addGroup(jPanelRepresentarLayout.createSequentialGroup()
                .addGap(20)
                .addComponent(jLabelCalculaPorcentSbTotal)
                .addComponent(jComboCalculaPorcentSb, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addComponent(jCheckBoxRepresentarGN)
            .addGroup(jPanelRepresentarLayout.createSequentialGroup()
                .addGap(20)
                .addGroup(jPanelRepresentarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelAñoPiramide)
                    .addComponent(jLabelFechaRef))
                .addGroup(jPanelRepresentarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jFTFAñoPiramide, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jComboFechaRef, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        );
        // Each label sits on the same baseline as its field or combo, one per row.
        jPanelRepresentarLayout.setVerticalGroup(jPanelRepresentarLayout.createSequentialGroup()
            .addComponent(jRBTotales)
            .addComponent(jRBPorcentajes)
            .addGroup(jPanelRepresentarLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabelCalculaPorcentSbTotal)
                .addComponent(jComboCalculaPorcentSb, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addComponent(jCheckBoxRepresentarGN)
            .addGroup(jPanelRepresentarLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabelAñoPiramide)
                .addComponent(jFTFAñoPiramide, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(jPanelRepresentarLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabelFechaRef)
                .addComponent(jComboFechaRef, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // Tipo de pirámide
        jPanelTipo.setBorder(borde(bundle.getString("TituloBorderTipoPiramide.Text")));
        // One listener is shared by the three type options. Each switch fires two events,
        // DESELECTED on the old option and SELECTED on the new one, so the handler runs twice per
        // change.
        ItemListener tipoPiramide = new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRBTiposPiramideItemStateChanged(evt);
            }
        };
        // One key adapter is shared by the three type options.
        KeyAdapter teclaTipo = new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jRB2KeyPressed(evt);
            }
        };
        // The two arrays are parallel: the text key at index i belongs to the radio button at
        // index i.
        JRadioButton[] tipos = {jRBPiramidesSimples, jRBPiramidesSuperpuestas, jRBPiramidesAcumuladas};
        String[] textosTipos = {"LabelPiramidesSimples.Text", "LabelPiramidesSuperpuestas.Text",
            "LabelPiramidesAcumuladas.Text"};
        for (int i = 0; i < tipos.length; i++) {
            buttonGroupTipo.add(tipos[i]);
            tipos[i].setFont(new Font("SansSerif", 0, 12));
            tipos[i].setText(bundle.getString(textosTipos[i]));
            tipos[i].addItemListener(tipoPiramide);
            tipos[i].addKeyListener(teclaTipo);
        }
        // This fires an item event, but controlador is still null, so the handler drops it.
        jRBPiramidesSimples.setSelected(true);
        // Con una sola población solo hay pirámides simples.
        jRBPiramidesSuperpuestas.setEnabled(false);
        jRBPiramidesAcumuladas.setEnabled(false);
        jLabelSuperpuestas.setEnabled(false);
        // initComponents gives this combo no items; it stays empty and disabled until the
        // controller fills it.
        jComboTipoSuperposicion.setFont(new Font("SansSerif", 0, 12));
        jComboTipoSuperposicion.setEnabled(false);

        // The superposition label and combo are indented 20 pixels under the superposed option;
        // the combo is fixed at 120 pixels wide.
        GroupLayout jPanelTipoLayout = new GroupLayout(jPanelTipo);
        jPanelTipo.setLayout(jPanelTipoLayout);
        jPanelTipoLayout.setAutoCreateContainerGaps(true);
        jPanelTipoLayout.setAutoCreateGaps(true);
        jPanelTipoLayout.setHorizontalGroup(jPanelTipoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jRBPiramidesSimples)
            .addComponent(jRBPiramidesSuperpuestas)
            .addGroup(jPanelTipoLayout.createSequentialGroup()
                .addGap(20)
                .addComponent(jLabelSuperpuestas)
                .addComponent(jComboTipoSuperposicion, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
            .addComponent(jRBPiramidesAcumuladas)
        );
        jPanelTipoLayout.setVerticalGroup(jPanelTipoLayout.createSequentialGroup()
            .addComponent(jRBPiramidesSimples)
            .addComponent(jRBPiramidesSuperpuestas)
            .addGroup(jPanelTipoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabelSuperpuestas)
                .addComponent(jComboTipoSuperposicion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addComponent(jRBPiramidesAcumuladas)
        );

        // Edades representadas
        jPanelEdades.setBorder(borde(bundle.getString("TituloBorderEdadesParaAnalisis.Text")));
        // jComboA, jComboB and jComboW get no model in initComponents, so the age lists start
        // empty and are filled outside this class.
        jComboA.setFont(new Font("SansSerif", 0, 12));
        jComboA.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jComboAItemStateChanged(evt);
            }
        });
        // The upper-age combo has its own listener, separate from the lower-age one.
        jComboB.setFont(new Font("SansSerif", 0, 12));
        jComboB.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jComboBItemStateChanged(evt);
            }
        });
        jCheckCambiarW.setFont(new Font("SansSerif", 0, 12));
        jCheckCambiarW.setText(bundle.getString("LabelCambiarIntervaloFinalAbierto.Text"));
        // Checking this box is what the controller hears about; jComboW starts disabled (487)
        // alongside it.
        jCheckCambiarW.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCheckCambiarWItemStateChanged(evt);
            }
        });
        jComboW.setFont(new Font("SansSerif", 0, 12));
        jComboW.setEnabled(false);
        jCheckAgrupar.setFont(new Font("SansSerif", 0, 12));
        jCheckAgrupar.setText(bundle.getString("LabelBotonAgrupar.Text"));
        // Checking this box is what the controller hears about; jComboAgrupar starts disabled
        // (500).
        jCheckAgrupar.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCheckAgruparItemStateChanged(evt);
            }
        });
        // Has exactly two entries, so the controller sees index 0 or 1 only.
        jComboAgrupar.setFont(new Font("SansSerif", 0, 12));
        // Índice 0: grupos quinquenales; índice 1: grupos decenales.
        jComboAgrupar.setModel(new DefaultComboBoxModel(new String[] {
            bundle.getString("LabelGruposQuinquenales.Text"),
            bundle.getString("LabelGruposDecenales.Text")}));
        jComboAgrupar.setEnabled(false);
        // Los cambios de habilitación de los campos rehacen el orden del foco.
        PropertyChangeListener camposVariados = new PropertyChangeListener() {
            // A component's PropertyChangeListener receives every bound property (font, text,
            // border and so on); the check below passes on only changes to the enabled property.
            public void propertyChange(PropertyChangeEvent evt) {
                // Fonts and texts were set before the listener is added at 509 and 510, so those
                // earlier changes never reach it.
                if ("enabled".equals(evt.getPropertyName())) {
                    CamposVariadosPropertyChange(evt);
                }
            }
        };
        // Only the two checkboxes are observed; turning them on or off elsewhere is what triggers
        // CamposVariadosPropertyChange.
        jCheckCambiarW.addPropertyChangeListener(camposVariados);
        jCheckAgrupar.addPropertyChangeListener(camposVariados);

        // The age panel has two columns, labels and checkboxes on the left, combos on the right;
        // the age combos are fixed at 70 pixels wide.
        GroupLayout jPanelEdadesLayout = new GroupLayout(jPanelEdades);
        jPanelEdades.setLayout(jPanelEdadesLayout);
        jPanelEdadesLayout.setAutoCreateContainerGaps(true);
        jPanelEdadesLayout.setAutoCreateGaps(true);
        jPanelEdadesLayout.setHorizontalGroup(jPanelEdadesLayout.createSequentialGroup()
            .addGroup(jPanelEdadesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabelA)
                .addComponent(jLabelB)
                .addComponent(jCheckCambiarW)
                .addComponent(jCheckAgrupar))
            .addGroup(jPanelEdadesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jComboA, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                .addComponent(jComboB, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                .addComponent(jComboW, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                .addComponent(jComboAgrupar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        // Four rows: from-age, to-age, open final interval and grouping, each aligned on its
        // baseline.
        jPanelEdadesLayout.setVerticalGroup(jPanelEdadesLayout.createSequentialGroup()
            .addGroup(jPanelEdadesLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabelA)
                .addComponent(jComboA, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(jPanelEdadesLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabelB)
                .addComponent(jComboB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(jPanelEdadesLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jCheckCambiarW)
                .addComponent(jComboW, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(jPanelEdadesLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jCheckAgrupar)
                .addComponent(jComboAgrupar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // The content pane stacks, from top to bottom: the data panel, the plotting and type
        // panels side by side, the age panel, and the button row.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateContainerGaps(true);
        layout.setAutoCreateGaps(true);
        // In the button row, Hide stays on the left and the other three are pushed right by a gap
        // of at least 80 pixels that can grow.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanelDatos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanelRepresentar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanelTipo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(jPanelEdades, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(botonOcultar)
                .addPreferredGap(ComponentPlacement.RELATED, 80, Short.MAX_VALUE)
                .addComponent(botonCalcular)
                .addComponent(botonLimpiar)
                .addComponent(botonCerrar))
        );
        // A non-resizable parallel group takes its preferred size, and both panels can stretch to
        // it, so the plotting and type panels end up the same height.
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(jPanelRepresentar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanelTipo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(jPanelEdades, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(botonOcultar)
                .addComponent(botonCalcular)
                .addComponent(botonLimpiar)
                .addComponent(botonCerrar))
        );

        // Sets the window size from the preferred sizes; the constructor relies on this having
        // happened before it centers the window.
        pack();
    }

    /**
     * Todos los manejadores esperan a que exista el controlador.
     */
    private void botonCalcularActionPerformed(ActionEvent evt) {
        // The same null check appears in every handler below; it only matters for events fired
        // before the constructor assigns the controller.
        if (null != controlador) controlador.botonCalcularActionPerformed(evt);
    }

    private void botonCerrarActionPerformed(ActionEvent evt) {
        if (null != controlador) controlador.botonCerrarActionPerformed(evt);
    }

    private void botonLimpiarActionPerformed(ActionEvent evt) {
        // Forwards with the event; the constructor calls the controller's version that takes no
        // event to get the same reset.
        if (null != controlador) controlador.botonLimpiarActionPerformed(evt);
    }

    private void botonOcultarActionPerformed(ActionEvent evt) {
        // The Hide button maps to the controller's reduce action.
        if (null != controlador) controlador.botonReducirActionPerformed(evt);
    }

    private void botonKeyPressed(KeyEvent evt) {
        // The controller method is static, but the call still waits until the controller exists.
        if (null != controlador) PiramidesController.botonKeyPressed(evt);
    }

    private void menuVistaActionPerformed(ActionEvent evt) {
        // A menu click is forwarded here in the same way as a button click.
        if (null != controlador) controlador.menuVistaActionPerformed(evt);
    }

    private void jButtonDefinirGEActionPerformed(ActionEvent evt) {
        if (null != controlador) controlador.jButtonDefinirGEActionPerformed(evt);
    }

    private void jSpinnerNumPoblacionesStateChanged(ChangeEvent evt) {
        // Runs for each spinner value change, whether from the arrows or a committed edit.
        if (null != controlador) controlador.jSpinnerNumPoblacionesStateChanged(evt);
    }

    private void jSpinnerNumPoblacionesFocusGained(FocusEvent evt) {
        if (null != controlador) controlador.jSpinnerNumPoblacionesFocusGained(evt);
    }

    private void jSpinnerNumPoblacionesFocusLost(FocusEvent evt) {
        if (null != controlador) controlador.jSpinnerNumPoblacionesFocusLost(evt);
    }

    private void jButDefTablaDatosActionPerformed(ActionEvent evt) {
        if (null != controlador) controlador.jButDefTablaDatosActionPerformed(evt);
    }

    private void jButtonAbrirDatosActionPerformed(ActionEvent evt) {
        // The open-data button maps to the controller's botonAutomaticoActionPerformed.
        if (null != controlador) controlador.botonAutomaticoActionPerformed(evt);
    }

    private void jRBPorcentajesItemStateChanged(ItemEvent evt) {
        // Receives both SELECTED and DESELECTED events from the percentages option, as noted where
        // it was registered.
        if (null != controlador) controlador.jRBPorcentajesItemStateChanged(evt);
    }

    private void jRB1KeyPressed(KeyEvent evt) {
        if (null != controlador) controlador.jRB1KeyPressed(evt);
    }

    private void jRB2KeyPressed(KeyEvent evt) {
        if (null != controlador) controlador.jRB2KeyPressed(evt);
    }

    private void jCheckBoxRepresentarGNItemStateChanged(ItemEvent evt) {
        if (null != controlador) controlador.jCheckBoxRepresentarGNItemStateChanged(evt);
    }

    private void jRBTiposPiramideItemStateChanged(ItemEvent evt) {
        // Receives two events per type switch, one for the old option and one for the new.
        if (null != controlador) controlador.jRBTiposPiramideItemStateChanged(evt);
    }

    private void jComboAItemStateChanged(ItemEvent evt) {
        if (null != controlador) controlador.jComboAItemStateChanged(evt);
    }

    private void jComboBItemStateChanged(ItemEvent evt) {
        if (null != controlador) controlador.jComboBItemStateChanged(evt);
    }

    private void jCheckCambiarWItemStateChanged(ItemEvent evt) {
        if (null != controlador) controlador.jCheckCambiarWItemStateChanged(evt);
    }

    private void jCheckAgruparItemStateChanged(ItemEvent evt) {
        if (null != controlador) controlador.jCheckAgruparItemStateChanged(evt);
    }

    private void CamposVariadosPropertyChange(PropertyChangeEvent evt) {
        // Reached only for changes to the enabled property, because of the filter in the listener
        // built in initComponents.
        if (null != controlador) controlador.CamposVariadosPropertyChange(evt);
    }
}
