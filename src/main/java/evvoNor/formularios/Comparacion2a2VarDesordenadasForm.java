/*
 * Builds a fixed-size Swing window for pairwise comparison of unordered classes. It has a data
 * area (spinners for the class count and the health-variable count, a size checkbox, a file-open
 * button and a table-definition button), a panel of six index checkboxes with a population rate
 * field, and a panel that chooses between all-versus-referent, group 1 versus group 2, or two
 * editable group lists. The form only creates and lays out components and forwards each event to a
 * Comparacion2a2VarDesordenadasController. That controller is created after initComponents, so
 * every forwarding method checks it for null first. Most components are package-access fields that
 * other classes of this package can reach.
 */
package evvoNor.formularios;

import rennevan.aplicacion.Aplicacion;

import caltaBex.formularios.PluginForm;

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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import evvoNor.interfaz.EvvoNorPlugin;
import evvoNor.peldetro.DesigualdadesBundle;

/**
 * Formulario para la Medicion de Desigualdades en Salud. Comparaciones 2 a 2 entre
 * clases no ordenadas: cocientes y diferencias de tasas entre grupos y riesgos atribuibles.
 */
public class Comparacion2a2VarDesordenadasForm extends PluginForm {

    /**
     * One resource bundle, fetched once when the class loads, supplies the localized labels,
     * button texts and border titles. A key absent from it makes getString throw
     * MissingResourceException while the window is being built.
     */
    private static final ResourceBundle bundle = DesigualdadesBundle.getBundle();

    /**
     * This field is null from field initialization until the constructor assigns it after
     * initComponents. Events raised while components are being built, such as the initial
     * radio-button selection, reach handlers that see null and do nothing.
     */
    private Comparacion2a2VarDesordenadasController controlador;

    /**
     * These are package-access components that any class in evvoNor.formularios can read and
     * change without getters. Only the four main buttons and the menu item also have public
     * getters here.
     */
    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    JTable entradaJTable;
    JButton jBBotonAutomatico;
    JButton jButDefTablaDatos;
    JCheckBox jCBCalcularCocientePonderadoTasasExtremas;
    JCheckBox jCBCalcularCocienteTasasExtremas;
    JCheckBox jCBCalcularDiferenciaPonderadaTasaExtremas;
    JCheckBox jCBCalcularDiferenciaTasaExtremas;
    JCheckBox jCBCalcularRiesgoPobRelativo;
    JCheckBox jCBRiesgoAtribuiblePoblacional;
    JCheckBox jChBTamano;
    JComboBox jComboBoxGrupo1;
    JComboBox jComboBoxGrupo2;
    JComboBox jComboBoxReferente;
    JButton jButtonAddAllG1;
    JButton jButtonAddAllG2;
    JButton jButtonRemoveAllG1;
    JButton jButtonRemoveAllG2;
    JButton jButtonRemoveItemG1;
    JButton jButtonRemoveItemG2;
    JList jListGrupo1;
    JList jListGrupo2;
    JLabel jLTasaPoblacional;
    JPanel jPanelComparaciones;
    JRadioButton jRadioButtonG1vsG2;
    JRadioButton jRadioButtonMultiplesGrupos;
    JRadioButton jRadioButtonTodosvsRef;
    JFormattedTextField jTFTasaPoblacional;
    /**
     * Private parts used only inside this form: the radio button group, the group labels, the
     * subpanels, the list scroll panes and the static labels.
     */
    private ButtonGroup buttonGroupComparar;
    private JLabel jLabelGrupo1;
    private JLabel jLabelGrupo2;
    private JPanel jPanelCalcular;
    private JPanel jPanelRiesgos;
    private JScrollPane jScrollPaneGrupo1;
    private JScrollPane jScrollPaneGrupo2;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel6;
    private JPanel jPanel3;
    private JPanel jPanel7;
    private JPanel jPanel8;
    /**
     * Scroll pane that holds the data entry table. It has package access, like the table itself.
     */
    JScrollPane jScrollPaneTabla;
    /**
     * Number of health variables, limited to 1 to 750 by the model set in initComponents; the
     * class-count spinner below allows 2 or more. Both step by 1.
     */
    JSpinner jSpinnerSalud;
    JSpinner jSpinnerUGD;
    /**
     * Menu item that carries the form's title and is returned by getPluginMenu.
     */
    JMenuItem menuVista;

    /**
     * Crea el formulario.
     *
     * @param parent ventana padre
     * @param modal indica si es modal
     */
    public Comparacion2a2VarDesordenadasForm(Frame parent, boolean modal) {
        // The superclass receives the owner and the modality. The inherited titulo field and the
        // window methods used below (setTitle, pack, getContentPane) come from it.
        super(parent, modal);
        // Titulo (antes de initComponents, que lo usa para la ventana y el menú)
        titulo = EvvoNorPlugin.tituloIndicesComp2a2VarDesordenadas;
        // initComponents creates, configures and lays out every component and ends with pack(). No
        // controller exists yet, so events raised inside it stop at the null checks.
        initComponents();
        // Listas de grupos vacías; el controlador las rellena al definir o cargar los datos
        jListGrupo1.setModel(new DefaultListModel());
        // A JList created with no arguments has a read-only model. Installing a DefaultListModel
        // in both lists gives them models whose elements can be added and removed, and this
        // happens before the controller sees them.
        jListGrupo2.setModel(new DefaultListModel());
        // El controlador se crea cuando ya existen todos los componentes
        controlador = new Comparacion2a2VarDesordenadasController(this, parent);
        // Runs once, right after the controller exists and before the initial clear below.
        controlador.setPluginTransversalPolicy();
        // Called with no event, unlike the Limpiar button handler further down, which passes its
        // ActionEvent to the controller's other overload.
        controlador.botonLimpiarActionPerformed();
        // A null argument centers the window on the screen. Centering uses the size already fixed
        // by pack() inside initComponents, so this call has to come after it.
        setLocationRelativeTo(null);
    }

    /**
     * Returns the menu item built in initComponents. Its text and name are the form's title, and
     * its action goes to the controller's menuVistaActionPerformed.
     */
    public JMenuItem getPluginMenu() {
        return menuVista;
    }

    /**
     * Calcular button. It is one of the three buttons that share the teclaBoton key adapter set up
     * in initComponents.
     */
    public JButton getBotonCalcular() {
        return botonCalcular;
    }

    /**
     * Cerrar button. Its action goes to the controller, separately from the window's own close
     * operation.
     */
    public JButton getBotonCerrar() {
        return botonCerrar;
    }

    /**
     * Ocultar button. Its action is forwarded to the controller's botonReducirActionPerformed.
     */
    public JButton getBotonOcultar() {
        return botonOcultar;
    }

    /**
     * Limpiar button. Its action handler passes the ActionEvent to the controller.
     */
    public JButton getBotonLimpiar() {
        return botonLimpiar;
    }

    /**
     * Builds a new Font on each call from the application-wide name, style and size read through
     * Aplicacion, unboxing the Integer style and size. Labels, checkboxes, radio buttons, combos,
     * lists and the rate field use it. The table, spinners and border titles keep fixed fonts
     * instead.
     */
    private static Font letra() {
        return new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue());
    }

    /**
     * Creates every component first, then configures each area (data, indices, groups, buttons)
     * with its listeners and GroupLayout, and finally packs the window. Every listener only calls
     * one of the private forwarding methods at the end of the class.
     */
    private void initComponents() {
        jScrollPaneTabla = new JScrollPane();
        // Al seleccionar una celda se edita y se selecciona su texto
        entradaJTable = new JTable() {

            @Override
            public void changeSelection(int row, int column, boolean toggle, boolean extend) {
                super.changeSelection(row, column, toggle, extend);
                if (editCellAt(row, column)) {
                    ((JTextField) getEditorComponent()).selectAll();
                }
            }
        };
        menuVista = new JMenuItem();
        jPanel3 = new JPanel();
        jPanel7 = new JPanel();
        jPanel8 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel6 = new JLabel();
        jSpinnerUGD = new JSpinner();
        jSpinnerSalud = new JSpinner();
        jBBotonAutomatico = new JButton();
        jButDefTablaDatos = new JButton();
        jCBCalcularCocientePonderadoTasasExtremas = new JCheckBox();
        jCBCalcularCocienteTasasExtremas = new JCheckBox();
        jCBCalcularDiferenciaPonderadaTasaExtremas = new JCheckBox();
        jCBCalcularDiferenciaTasaExtremas = new JCheckBox();
        jCBCalcularRiesgoPobRelativo = new JCheckBox();
        jCBRiesgoAtribuiblePoblacional = new JCheckBox();
        jChBTamano = new JCheckBox();
        jComboBoxGrupo1 = new JComboBox<>();
        jComboBoxGrupo2 = new JComboBox<>();
        jComboBoxReferente = new JComboBox<>();
        jButtonAddAllG1 = new JButton();
        jButtonAddAllG2 = new JButton();
        jButtonRemoveAllG1 = new JButton();
        jButtonRemoveAllG2 = new JButton();
        jButtonRemoveItemG1 = new JButton();
        jButtonRemoveItemG2 = new JButton();
        jListGrupo1 = new JList<>();
        jListGrupo2 = new JList<>();
        jLTasaPoblacional = new JLabel();
        jPanelComparaciones = new JPanel();
        jRadioButtonG1vsG2 = new JRadioButton();
        jRadioButtonMultiplesGrupos = new JRadioButton();
        jRadioButtonTodosvsRef = new JRadioButton();
        // Groups the three comparison radio buttons so that selecting one deselects the other two.
        buttonGroupComparar = new ButtonGroup();
        jLabelGrupo1 = new JLabel();
        jLabelGrupo2 = new JLabel();
        jPanelCalcular = new JPanel();
        jPanelRiesgos = new JPanel();
        jScrollPaneGrupo1 = new JScrollPane();
        jScrollPaneGrupo2 = new JScrollPane();
        // Tasa poblacional: se escribe y se lee como texto
        jTFTasaPoblacional = new JFormattedTextField();
        botonOcultar = new JButton();
        botonCalcular = new JButton();
        botonLimpiar = new JButton();
        botonCerrar = new JButton();

        // With AUTO_RESIZE_OFF, columns keep their own width instead of shrinking to fit the
        // viewport, so a wide table scrolls horizontally. Header drag-reordering is disabled, so
        // view column positions stay equal to model column positions.
        jScrollPaneTabla.setAutoscrolls(true);
        entradaJTable.setFont(new Font("Arial", Font.PLAIN, 12));
        entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        entradaJTable.setColumnSelectionAllowed(true);
        entradaJTable.getTableHeader().setReorderingAllowed(false);
        entradaJTable.getTableHeader().setFont(new Font("Arial", Font.PLAIN, 12));
        jScrollPaneTabla.setViewportView(entradaJTable);
        // Column selection is allowed, and the column model is limited to
        // SINGLE_INTERVAL_SELECTION. The user can therefore select a contiguous block of columns,
        // for example columns 2 to 4, but not columns 2 and 4 alone.
        entradaJTable.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

        // The form's title serves as both the visible text and the component name of the menu
        // item.
        menuVista.setText(titulo);
        menuVista.setName(titulo); // NOI18N
        menuVista.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });

        // Closing the window from its title bar disposes it. setResizable(false) then keeps the
        // size computed by pack() at the end of this method.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        // The window icon is a JPG loaded from the classpath under /evvoNor/recursos/iconos.
        setIconImage(new ImageIcon(getClass().getResource("/evvoNor/recursos/iconos/icono14x142.jpg")).getImage());
        setResizable(false);

        // ---- Datos: entrada manual, entrada automática y tabla
        jPanel3.setBorder(BorderFactory.createTitledBorder(""));
        // Manual-entry subpanel. In the border font, style 1 is Font.BOLD, and the same bold
        // SansSerif 12 is used for every titled border here.
        jPanel7.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBordeEntradaManual.Text"),
            TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        // Labels take the application font from letra(), unlike the spinners, which use a fixed
        // SansSerif 12.
        jLabel1.setFont(letra());
        jLabel1.setText(bundle.getString("LabelNumerodeclase.Text")); // NOI18N
        jLabel2.setFont(letra());
        jLabel2.setText(bundle.getString("LabelNumerodevariablesdesalud.Text")); // NOI18N

        jSpinnerUGD.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // Class-count spinner: it starts at 2, has a minimum of 2, no upper bound (null maximum)
        // and a step of 1. The down arrow therefore stops at 2, and values below 2 are not
        // accepted by the model.
        jSpinnerUGD.setModel(new SpinnerNumberModel(Integer.valueOf(2), Integer.valueOf(2), null, Integer.valueOf(1)));
        // Each value change goes to the controller's jSpinnerUGDStateChanged. The listener is
        // added after setModel, so installing the model raises no event here.
        jSpinnerUGD.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSpinnerUGDStateChanged(evt);
            }
        });
        // Focus gained and focus lost are routed to the same two forwarding methods that the
        // health-variable spinner uses.
        jSpinnerUGD.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jSpinnerFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                jSpinnerFocusLost(evt);
            }
        });

        jSpinnerSalud.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // Health-variable spinner: it starts at 1, ranges from 1 to 750 and steps by 1. Unlike the
        // class-count spinner, it has an upper bound.
        jSpinnerSalud.setModel(new SpinnerNumberModel(1, 1, 750, 1));
        jSpinnerSalud.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSpinnerSaludStateChanged(evt);
            }
        });
        jSpinnerSalud.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jSpinnerFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                jSpinnerFocusLost(evt);
            }
        });

        jChBTamano.setFont(letra());
        // Con tamaño de las clases (columna de población) al empezar
        jChBTamano.setSelected(true);
        jChBTamano.setText(bundle.getString("LabelTamanoPoblacionData.Text")); // NOI18N
        // The listener is added after setSelected(true), so the starting selection raises no
        // event. Later toggles, both on and off, call jChBTamanoItemStateChanged.
        jChBTamano.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jChBTamanoItemStateChanged(evt);
            }
        });

        // Manual-entry layout: labels form a left column, and the spinners form a right column
        // pushed to the right by a stretchable gap. The class-count spinner is fixed at 60 pixels
        // wide. Vertically, each spinner is centered on its label, and the size checkbox sits on
        // the last row.
        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabel1)
            .addComponent(jLabel2)
            .addComponent(jChBTamano))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
            .addComponent(jSpinnerSalud)
            .addComponent(jSpinnerUGD, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
            .addContainerGap())
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
            .addComponent(jSpinnerUGD, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(jLabel1))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
            .addComponent(jSpinnerSalud, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(jLabel2))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jChBTamano)
            .addContainerGap(18, Short.MAX_VALUE))
        );

        // Automatic-entry subpanel, holding a label and an icon button that opens data.
        jPanel8.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderEntradaAutomatica.Text"),
            TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N
        jBBotonAutomatico.setIcon(new ImageIcon(getClass().getResource("/evvoNor/recursos/iconos/abrir_Pequeno.png"))); // NOI18N
        // The action goes to the controller's botonAutomaticoActionPerformed. Key presses on this
        // button go to the shared static botonKeyPressed.
        jBBotonAutomatico.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBBotonAutomaticoActionPerformed(evt);
            }
        });
        jBBotonAutomatico.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonesKeyPressed(evt);
            }
        });
        jLabel3.setFont(letra());
        jLabel3.setText(bundle.getString("LabelAbrirDatos.Text")); // NOI18N

        // The label is on the left and the 41-pixel-wide button on the right, with a gap of at
        // least 8 pixels. Vertically there is a fixed 19-pixel top gap, and the bottom gap prefers
        // 35 pixels but can grow.
        GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel8Layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jLabel3)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 8, Short.MAX_VALUE)
            .addComponent(jBBotonAutomatico, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
            .addContainerGap())
        );
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
            .addGap(19, 19, 19)
            .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
            .addComponent(jLabel3)
            .addComponent(jBBotonAutomatico))
            .addContainerGap(35, Short.MAX_VALUE))
        );

        // Right alignment keeps the table label next to the Definir button that follows it on the
        // same row.
        jLabel6.setFont(letra());
        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel6.setText(bundle.getString("LabelTablaDatos.Text")); // NOI18N
        jButDefTablaDatos.setText(bundle.getString("LabelBotonDefinir.Text")); // NOI18N
        // The Definir button forwards its ActionEvent to the controller's
        // jButDefTablaDatosActionPerformed. Its key presses use the shared key handler.
        jButDefTablaDatos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButDefTablaDatosActionPerformed(evt);
            }
        });
        jButDefTablaDatos.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonesKeyPressed(evt);
            }
        });

        // The manual and automatic subpanels sit side by side. Below the manual one is a row with
        // the table label and a 100-pixel Definir button, right-aligned to that panel's edge, and
        // the label stretches to fill the rest of the column.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addGroup(jPanel3Layout.createSequentialGroup()
            .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(jButDefTablaDatos, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
            .addComponent(jPanel7, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jPanel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addContainerGap())
        );
        // Both subpanels have an unbounded maximum height in the same parallel group, so they
        // stretch to the height of the taller one. The label and button row then follows, aligned
        // on text baseline, with an 11-pixel bottom gap.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addComponent(jPanel8, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanel7, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(jButDefTablaDatos)
            .addComponent(jLabel6))
            .addGap(11, 11, 11))
        );

        // ---- Índices a calcular
        jPanelCalcular.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderCalcular.Text"),
            TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N
        jCBCalcularCocienteTasasExtremas.setFont(letra());
        // All six index checkboxes start selected, and each listener is added after setSelected.
        // Nothing fires during construction, and afterwards any toggle, on or off, makes the
        // controller run ConfigurarDialogo.
        jCBCalcularCocienteTasasExtremas.setSelected(true);
        jCBCalcularCocienteTasasExtremas.setText(bundle.getString("LabelCocienteTasaExtremas.Text")); // NOI18N
        // Every index checkbox uses the same forwarding method, and the ItemEvent itself is not
        // passed on to the controller.
        jCBCalcularCocienteTasasExtremas.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCBCalcularItemStateChanged(evt);
            }
        });
        jCBCalcularCocientePonderadoTasasExtremas.setFont(letra());
        jCBCalcularCocientePonderadoTasasExtremas.setSelected(true);
        jCBCalcularCocientePonderadoTasasExtremas.setText(bundle.getString("LabelCocientePonderadoTasaExtremas.Text")); // NOI18N
        jCBCalcularCocientePonderadoTasasExtremas.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCBCalcularItemStateChanged(evt);
            }
        });
        jCBCalcularDiferenciaTasaExtremas.setFont(letra());
        jCBCalcularDiferenciaTasaExtremas.setSelected(true);
        jCBCalcularDiferenciaTasaExtremas.setText(bundle.getString("LabelDiferenciaTasaExtremas.Text")); // NOI18N
        jCBCalcularDiferenciaTasaExtremas.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCBCalcularItemStateChanged(evt);
            }
        });
        jCBCalcularDiferenciaPonderadaTasaExtremas.setFont(letra());
        jCBCalcularDiferenciaPonderadaTasaExtremas.setSelected(true);
        jCBCalcularDiferenciaPonderadaTasaExtremas.setText(bundle.getString("LabelDiferenciaPonderadaTasaExtremas.Text")); // NOI18N
        jCBCalcularDiferenciaPonderadaTasaExtremas.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCBCalcularItemStateChanged(evt);
            }
        });
        // The two risk checkboxes are placed in jPanelRiesgos together with the population rate
        // field, apart from the four ratio and difference checkboxes.
        jCBRiesgoAtribuiblePoblacional.setFont(letra());
        jCBRiesgoAtribuiblePoblacional.setSelected(true);
        jCBRiesgoAtribuiblePoblacional.setText(bundle.getString("LabelRiesgoAtribuible.Text")); // NOI18N
        jCBRiesgoAtribuiblePoblacional.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCBCalcularItemStateChanged(evt);
            }
        });
        jCBCalcularRiesgoPobRelativo.setFont(letra());
        jCBCalcularRiesgoPobRelativo.setSelected(true);
        jCBCalcularRiesgoPobRelativo.setText(bundle.getString("LabelRiesgoAtribuibleRelativo.Text")); // NOI18N
        jCBCalcularRiesgoPobRelativo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCBCalcularItemStateChanged(evt);
            }
        });
        jLTasaPoblacional.setFont(letra());
        jLTasaPoblacional.setHorizontalAlignment(SwingConstants.RIGHT);
        // Passing the text through MessageFormat with no arguments applies its quoting rules (for
        // example, two single quotes become one). A {n} placeholder in the text is printed as
        // written, because no argument fills it.
        jLTasaPoblacional.setText(MessageFormat.format(bundle.getString("LabelTasaPoblacional.Text"), new Object[0])); // NOI18N
        // A NumberFormatter with no argument uses the default-locale NumberFormat, so the accepted
        // decimal separator depends on the locale. Under the field's default COMMIT_OR_REVERT
        // focus-lost behaviour, text that does not parse reverts to the last valid value.
        jTFTasaPoblacional.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter()));
        jTFTasaPoblacional.setHorizontalAlignment(SwingConstants.RIGHT);
        jTFTasaPoblacional.setFont(letra());
        // Gaining focus selects through the static seleccFormattedTextField. Losing focus goes to
        // the static jFormattedTextFieldFocusLost.
        jTFTasaPoblacional.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jTFTasaPoblacionalFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                jTFTasaPoblacionalFocusLost(evt);
            }
        });
        // A mouse click goes to the same static selection helper as gaining focus, so clicking
        // inside a field that already has focus triggers it too.
        jTFTasaPoblacional.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jTFTasaPoblacionalMouseClicked(evt);
            }
        });
        // An untitled border visually groups the risk controls inside the indices panel.
        jPanelRiesgos.setBorder(BorderFactory.createTitledBorder(""));

        // Risk layout: the two checkboxes are stacked, then the rate label and a 70-pixel field
        // share one centered row.
        GroupLayout jPanelRiesgosLayout = new GroupLayout(jPanelRiesgos);
        jPanelRiesgos.setLayout(jPanelRiesgosLayout);
        jPanelRiesgosLayout.setHorizontalGroup(
            jPanelRiesgosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelRiesgosLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanelRiesgosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jCBRiesgoAtribuiblePoblacional)
            .addComponent(jCBCalcularRiesgoPobRelativo)
            .addGroup(jPanelRiesgosLayout.createSequentialGroup()
            .addComponent(jLTasaPoblacional)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jTFTasaPoblacional, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)))
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanelRiesgosLayout.setVerticalGroup(
            jPanelRiesgosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelRiesgosLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jCBRiesgoAtribuiblePoblacional)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jCBCalcularRiesgoPobRelativo)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanelRiesgosLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
            .addComponent(jLTasaPoblacional)
            .addComponent(jTFTasaPoblacional, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addContainerGap())
        );

        // Indices panel: the four ratio and difference checkboxes and the risk subpanel form one
        // left-aligned column, stacked in that order from top to bottom.
        GroupLayout jPanelCalcularLayout = new GroupLayout(jPanelCalcular);
        jPanelCalcular.setLayout(jPanelCalcularLayout);
        jPanelCalcularLayout.setHorizontalGroup(
            jPanelCalcularLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelCalcularLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanelCalcularLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jCBCalcularCocienteTasasExtremas)
            .addComponent(jCBCalcularCocientePonderadoTasasExtremas)
            .addComponent(jCBCalcularDiferenciaTasaExtremas)
            .addComponent(jCBCalcularDiferenciaPonderadaTasaExtremas)
            .addComponent(jPanelRiesgos))
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanelCalcularLayout.setVerticalGroup(
            jPanelCalcularLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelCalcularLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jCBCalcularCocienteTasasExtremas)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jCBCalcularCocientePonderadoTasasExtremas)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jCBCalcularDiferenciaTasaExtremas)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jCBCalcularDiferenciaPonderadaTasaExtremas)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jPanelRiesgos)
            .addContainerGap())
        );

        // ---- Grupos a comparar
        jPanelComparaciones.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderGruposaComparar"),
            TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N
        // Membership in buttonGroupComparar makes the three modes exclusive. Each change in
        // selection fires the item listener on both the button that loses selection and the button
        // that gains it.
        buttonGroupComparar.add(jRadioButtonTodosvsRef);
        jRadioButtonTodosvsRef.setFont(letra());
        jRadioButtonTodosvsRef.setText(bundle.getString("LabelTodosvsReferente")); // NOI18N
        // All three radio buttons share jRadioButtonCompararItemStateChanged, which filters the
        // events down to SELECTED ones.
        jRadioButtonTodosvsRef.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRadioButtonCompararItemStateChanged(evt);
            }
        });
        // Key presses on any of the three radio buttons go to the controller's jRBKeyPressed.
        jRadioButtonTodosvsRef.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jRadioButtonCompararKeyPressed(evt);
            }
        });
        buttonGroupComparar.add(jRadioButtonG1vsG2);
        jRadioButtonG1vsG2.setFont(letra());
        jRadioButtonG1vsG2.setText(bundle.getString("LabelGrupo1vsGrupo2.Text")); // NOI18N
        jRadioButtonG1vsG2.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRadioButtonCompararItemStateChanged(evt);
            }
        });
        jRadioButtonG1vsG2.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jRadioButtonCompararKeyPressed(evt);
            }
        });
        buttonGroupComparar.add(jRadioButtonMultiplesGrupos);
        jRadioButtonMultiplesGrupos.setFont(letra());
        jRadioButtonMultiplesGrupos.setText(bundle.getString("LabelMúltiplesGrupos")); // NOI18N
        jRadioButtonMultiplesGrupos.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRadioButtonCompararItemStateChanged(evt);
            }
        });
        jRadioButtonMultiplesGrupos.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jRadioButtonCompararKeyPressed(evt);
            }
        });
        // Todas las clases frente a la referente al empezar
        jRadioButtonTodosvsRef.setSelected(true);
        // The initial selection of jRadioButtonTodosvsRef is made after its item listener exists.
        // It fires a SELECTED event while controlador is still null, so the event is ignored.
        jComboBoxReferente.setFont(letra());
        jComboBoxGrupo1.setFont(letra());
        jComboBoxGrupo2.setFont(letra());
        jLabelGrupo1.setFont(letra());
        jLabelGrupo1.setText(bundle.getString("LabelGrupo1.Text")); // NOI18N
        jListGrupo1.setFont(letra());
        // Each group list scrolls inside its own pane, and the pane is what the layout sizes.
        jScrollPaneGrupo1.setViewportView(jListGrupo1);
        jButtonAddAllG1.setText(bundle.getString("LabelBotonAnadirTodos.Text")); // NOI18N
        jButtonAddAllG1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonAddAllG1ActionPerformed(evt);
            }
        });
        // Removing selected items uses two separate controller methods,
        // RemoveSelectedItemsGroupsLeft and RemoveSelectedItemsGroupsRight, instead of a numbered
        // one.
        jButtonRemoveItemG1.setText(bundle.getString("LabelBotonQuitarSeleccionados.Text")); // NOI18N
        jButtonRemoveItemG1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonRemoveItemG1ActionPerformed(evt);
            }
        });
        jButtonRemoveAllG1.setText(bundle.getString("LabelBotonQuitarTodos.Text")); // NOI18N
        jButtonRemoveAllG1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonRemoveAllG1ActionPerformed(evt);
            }
        });
        jLabelGrupo2.setFont(letra());
        jLabelGrupo2.setText(bundle.getString("LabelGrupo2.Text")); // NOI18N
        jListGrupo2.setFont(letra());
        jScrollPaneGrupo2.setViewportView(jListGrupo2);
        jButtonAddAllG2.setText(bundle.getString("LabelBotonAnadirTodos.Text")); // NOI18N
        jButtonAddAllG2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonAddAllG2ActionPerformed(evt);
            }
        });
        jButtonRemoveItemG2.setText(bundle.getString("LabelBotonQuitarSeleccionados.Text")); // NOI18N
        jButtonRemoveItemG2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonRemoveItemG2ActionPerformed(evt);
            }
        });
        jButtonRemoveAllG2.setText(bundle.getString("LabelBotonQuitarTodos.Text")); // NOI18N
        jButtonRemoveAllG2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonRemoveAllG2ActionPerformed(evt);
            }
        });

        // The referent combo follows the first radio button, and the two group combos follow the
        // second, each 120 pixels wide. Indented 21 pixels under the third are two columns, each
        // holding a label, a 150-pixel list and three buttons. The columns are non-resizable
        // groups and the buttons have an unbounded maximum width, so each button stretches to its
        // column's width.
        GroupLayout jPanelComparacionesLayout = new GroupLayout(jPanelComparaciones);
        jPanelComparaciones.setLayout(jPanelComparacionesLayout);
        jPanelComparacionesLayout.setHorizontalGroup(
            jPanelComparacionesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelComparacionesLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanelComparacionesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelComparacionesLayout.createSequentialGroup()
            .addComponent(jRadioButtonTodosvsRef)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jComboBoxReferente, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
            .addGroup(jPanelComparacionesLayout.createSequentialGroup()
            .addComponent(jRadioButtonG1vsG2)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jComboBoxGrupo1, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jComboBoxGrupo2, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
            .addComponent(jRadioButtonMultiplesGrupos)
            .addGroup(jPanelComparacionesLayout.createSequentialGroup()
            .addGap(21, 21, 21)
            .addGroup(jPanelComparacionesLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
            .addComponent(jLabelGrupo1)
            .addComponent(jScrollPaneGrupo1, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
            .addComponent(jButtonAddAllG1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jButtonRemoveItemG1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jButtonRemoveAllG1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(jPanelComparacionesLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
            .addComponent(jLabelGrupo2)
            .addComponent(jScrollPaneGrupo2, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
            .addComponent(jButtonAddAllG2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jButtonRemoveItemG2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jButtonRemoveAllG2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically, the radio rows are centered with their combos, and the two lists are 90
        // pixels tall side by side. Each pair of matching group 1 and group 2 buttons shares a row
        // aligned on text baseline.
        jPanelComparacionesLayout.setVerticalGroup(
            jPanelComparacionesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelComparacionesLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanelComparacionesLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
            .addComponent(jRadioButtonTodosvsRef)
            .addComponent(jComboBoxReferente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanelComparacionesLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
            .addComponent(jRadioButtonG1vsG2)
            .addComponent(jComboBoxGrupo1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(jComboBoxGrupo2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jRadioButtonMultiplesGrupos)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanelComparacionesLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(jLabelGrupo1)
            .addComponent(jLabelGrupo2))
            .addGroup(jPanelComparacionesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPaneGrupo1, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
            .addComponent(jScrollPaneGrupo2, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanelComparacionesLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(jButtonAddAllG1)
            .addComponent(jButtonAddAllG2))
            .addGroup(jPanelComparacionesLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(jButtonRemoveItemG1)
            .addComponent(jButtonRemoveItemG2))
            .addGroup(jPanelComparacionesLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(jButtonRemoveAllG1)
            .addComponent(jButtonRemoveAllG2))
            .addContainerGap())
        );

        // ---- Botones
        botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text")); // NOI18N
        // Ocultar forwards to the controller's botonReducirActionPerformed.
        botonOcultar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonOcultarActionPerformed(evt);
            }
        });
        // Calcular forwards its ActionEvent to the controller's botonCalcularActionPerformed.
        botonCalcular.setText(bundle.getString("LabelBotonCalcular.Text")); // NOI18N
        botonCalcular.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonCalcularActionPerformed(evt);
            }
        });
        // Limpiar forwards its ActionEvent. The constructor instead uses the controller's
        // no-argument overload.
        botonLimpiar.setText(bundle.getString("LabelBotonLimpiar.Text")); // NOI18N
        botonLimpiar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonLimpiarActionPerformed(evt);
            }
        });
        // Cerrar forwards to the controller. Closing from the title bar is handled separately by
        // DISPOSE_ON_CLOSE.
        botonCerrar.setText(bundle.getString("LabelBotonCerrar.Text")); // NOI18N
        botonCerrar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonCerrarActionPerformed(evt);
            }
        });
        // One stateless adapter is shared by three buttons. The automatic and Definir buttons have
        // their own adapters that call the same handler.
        KeyAdapter teclaBoton = new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonesKeyPressed(evt);
            }
        };
        botonCalcular.addKeyListener(teclaBoton);
        botonLimpiar.addKeyListener(teclaBoton);
        botonCerrar.addKeyListener(teclaBoton);

        // Window layout: the data panel runs across the top, and the indices and comparison panels
        // sit side by side beneath it. The button row is at the bottom, with Ocultar on the left,
        // then a stretchable gap, then Calcular, Limpiar and Cerrar on the right.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
            .addGroup(layout.createSequentialGroup()
            .addComponent(botonOcultar)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(botonCalcular)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(botonLimpiar)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(botonCerrar))
            .addGroup(layout.createSequentialGroup()
            .addComponent(jPanelCalcular, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jPanelComparaciones, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addContainerGap())
        );
        // The indices and comparison panels share a non-resizable parallel group with unbounded
        // maximum heights, so both take the taller one's height. An 18-pixel fixed gap separates
        // them from the baseline-aligned buttons.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
            .addComponent(jPanelCalcular, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanelComparaciones, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGap(18, 18, 18)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(botonCerrar)
            .addComponent(botonLimpiar)
            .addComponent(botonCalcular)
            .addComponent(botonOcultar))
            .addContainerGap())
        );

        // pack() sizes the window from the preferred sizes of all the layouts. Because the window
        // is not resizable, this is its final size, and the call must run after every layout above
        // is set.
        pack();
    }

    // Acciones de la vista; cada una pasa al controlador cuando ya existe

    private void menuVistaActionPerformed(ActionEvent evt) {
        // Every forwarding method follows this pattern: do nothing while controlador is null,
        // otherwise pass the event on. The field is private and assigned only in the constructor,
        // so null is possible only before that assignment.
        if (null != controlador) {
            controlador.menuVistaActionPerformed(evt);
        }
    }

    private void jSpinnerUGDStateChanged(ChangeEvent evt) {
        // Fires for each value change of the class-count spinner, whether it comes from the arrows
        // or from a typed value committed by the editor.
        if (null != controlador) {
            controlador.jSpinnerUGDStateChanged(evt);
        }
    }

    private void jSpinnerSaludStateChanged(ChangeEvent evt) {
        // Same forwarding as for the class-count spinner, but for the health-variable spinner and
        // its 1 to 750 range.
        if (null != controlador) {
            controlador.jSpinnerSaludStateChanged(evt);
        }
    }

    private void jSpinnerFocusGained(FocusEvent evt) {
        // Shared by the focus listeners of both spinners. The FocusEvent is passed on unchanged.
        if (null != controlador) {
            controlador.jSpinnerFocusGained(evt);
        }
    }

    private void jSpinnerFocusLost(FocusEvent evt) {
        // Shared focus-lost forwarding for both spinners.
        if (null != controlador) {
            controlador.jSpinnerFocusLost(evt);
        }
    }

    private void jBBotonAutomaticoActionPerformed(ActionEvent evt) {
        // The controller method's name drops the jB prefix, and the event is passed on unchanged.
        if (null != controlador) {
            controlador.botonAutomaticoActionPerformed(evt);
        }
    }

    private void jButDefTablaDatosActionPerformed(ActionEvent evt) {
        // The Definir button forwards its ActionEvent under the same method name on the
        // controller.
        if (null != controlador) {
            controlador.jButDefTablaDatosActionPerformed(evt);
        }
    }

    private void botonOcultarActionPerformed(ActionEvent evt) {
        // The method name differs between the two sides: Ocultar here maps to
        // botonReducirActionPerformed on the controller.
        if (null != controlador) {
            controlador.botonReducirActionPerformed(evt);
        }
    }

    private void botonCalcularActionPerformed(ActionEvent evt) {
        // Calcular passes its event straight to the controller's method of the same name.
        if (null != controlador) {
            controlador.botonCalcularActionPerformed(evt);
        }
    }

    private void botonLimpiarActionPerformed(ActionEvent evt) {
        // The event-taking overload is reached only from the button. The constructor calls the
        // controller's overload without an argument.
        if (null != controlador) {
            controlador.botonLimpiarActionPerformed(evt);
        }
    }

    private void botonCerrarActionPerformed(ActionEvent evt) {
        // Cerrar goes through the controller, separately from the window's DISPOSE_ON_CLOSE
        // handling of the title-bar close.
        if (null != controlador) {
            controlador.botonCerrarActionPerformed(evt);
        }
    }

    private void jChBTamanoItemStateChanged(ItemEvent evt) {
        // selectTamano is called with a ChangeEvent built from the checkbox, so only the source
        // carries over. Whether the box became selected or deselected is not passed and has to be
        // read from the source.
        if (null != controlador) {
            controlador.selectTamano(new ChangeEvent(evt.getSource()));
        }
    }

    private void jCBCalcularItemStateChanged(ItemEvent evt) {
        // Called for all six index checkboxes, on both selection and deselection.
        // ConfigurarDialogo takes no arguments, so it gets no hint of which box changed.
        if (null != controlador) {
            controlador.ConfigurarDialogo();
        }
    }

    private void jRadioButtonCompararItemStateChanged(ItemEvent evt) {
        // Solo el botón que queda seleccionado cambia el modo de comparación
        if (null != controlador && evt.getStateChange() == ItemEvent.SELECTED) {
            // Switching from all-versus-referent to group 1 versus group 2 produces a DESELECTED
            // event for the first button and a SELECTED event for the second. Only the second
            // passes the check, so UpdateCompararGrupos runs once per switch.
            controlador.UpdateCompararGrupos();
        }
    }

    private void jRadioButtonCompararKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            // The KeyEvent from whichever radio button has focus is passed on unchanged.
            controlador.jRBKeyPressed(evt);
        }
    }

    private void jButtonAddAllG1ActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            // The argument 1 selects group 1's list, and jButtonAddAllG2 passes 2 for the other
            // list.
            controlador.AddAllGroups(1);
        }
    }

    private void jButtonAddAllG2ActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            // The argument 2 selects group 2's list, the right-hand column of the layout.
            controlador.AddAllGroups(2);
        }
    }

    private void jButtonRemoveItemG1ActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            // The left list is group 1, matching the layout, where group 1's column comes first.
            controlador.RemoveSelectedItemsGroupsLeft();
        }
    }

    private void jButtonRemoveItemG2ActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            // The right list is group 2.
            controlador.RemoveSelectedItemsGroupsRight();
        }
    }

    private void jButtonRemoveAllG1ActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            // Same numbering as AddAllGroups: 1 means group 1's list.
            controlador.RemoveAllGroups(1);
        }
    }

    private void jButtonRemoveAllG2ActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            // The argument 2 empties group 2's list.
            controlador.RemoveAllGroups(2);
        }
    }

    private void jTFTasaPoblacionalMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            // The selection helper is static and receives the mouse event. The controlador check
            // only holds the call back until construction has finished.
            Comparacion2a2VarDesordenadasController.seleccFormattedTextField(evt);
        }
    }

    private void jTFTasaPoblacionalFocusGained(FocusEvent evt) {
        if (null != controlador) {
            // Same static selection helper as for a mouse click, here given the FocusEvent.
            Comparacion2a2VarDesordenadasController.seleccFormattedTextField(evt);
        }
    }

    private void jTFTasaPoblacionalFocusLost(FocusEvent evt) {
        if (null != controlador) {
            // Static focus-lost handler for the rate field. Like the others, it is skipped until
            // the controller exists.
            Comparacion2a2VarDesordenadasController.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void botonesKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            // Static key handler shared by the automatic, Definir, Calcular, Limpiar and Cerrar
            // buttons. The KeyEvent carries the button as its source.
            Comparacion2a2VarDesordenadasController.botonKeyPressed(evt);
        }
    }
}
