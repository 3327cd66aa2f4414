/*
 * Builds the non-resizable Swing dialog for regression-based inequality indices and hands all
 * behaviour to an IndicesDesigualdadController. The constructor sets the title, builds and packs
 * the components, then installs the data table model and the three direction combo models. Only
 * after that does it create the controller and run its table setup, focus policy and initial
 * clear. Each listener registered in initComponents goes through a private handler that forwards
 * to the controller only once it is assigned. Most components are package-visible, so the
 * controller, which is in this same package, works on them directly.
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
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
import javax.swing.table.DefaultTableModel;

import evvoNor.interfaz.EvvoNorPlugin;
import evvoNor.peldetro.DesigualdadesBundle;

/**
 * Formulario para la Medicion de Desigualdades en Salud. Indices de desigualdad basados en modelos de regresion
 * (pendiente e indices relativos).
 */
public class IndicesDesigualdadForm extends PluginForm {

    /**
     * Loaded once and shared by every instance. Every visible text below is looked up here by key,
     * including the table headers and the index checkbox labels, so a key missing from the bundle
     * makes getString throw while the form is being built.
     */
    private static final ResourceBundle bundle = DesigualdadesBundle.getBundle();

    /**
     * Stays null until the constructor's last steps assign it. This is why every event handler at
     * the end of the class checks it before forwarding.
     */
    private IndicesDesigualdadController controlador;

    /**
     * Fields without private are package-visible, so IndicesDesigualdadController can read and
     * change them without going through accessors. The controller is used here without an import,
     * so it is in this same package.
     */
    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    JTable entradaJTable;
    JButton jBBotonAutomatico;
    JButton jButDefTablaDatos;
    /**
     * The three direction combos each receive their own two-item model (positive, negative) in the
     * constructor. The identifier combo and its label start disabled.
     */
    JComboBox jCBSentidoIdentificador;
    JComboBox jCBSentidoSalud;
    JComboBox jCBSentidoVariables;
    /**
     * Starts selected, and each click is forwarded to the controller's selectIncludeSocioen.
     */
    JCheckBox jChBEstratificacion;
    private JLabel jLSentidoSalud;
    JLabel jLvaridentificador;
    JLabel jLvarsocioecon;
    private JPanel jPanelSentido;
    JCheckBox jCBTransformacionLogSalud;
    /**
     * The four index checkboxes all start selected, so by default every index is chosen.
     */
    JCheckBox jCBCalcularIDAcotado;
    JCheckBox jCBCalcularIDKints;
    JCheckBox jCBCalcularIDPamuk;
    JCheckBox jCBCalcularIDPendiente;
    private JPanel jPanelCalcular;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel6;
    private JPanel jPanel3;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanelOpciones;
    JScrollPane jScrollPaneTabla;
    /**
     * jSpinnerUGD sits beside the class-count label and jSpinnerSalud beside the
     * health-variable-count label. Both share the same focus handlers.
     */
    JSpinner jSpinnerSalud;
    JSpinner jSpinnerUGD;
    /**
     * Returned by getPluginMenu. Its text and name are the form title, and choosing it goes to the
     * controller's menuVistaActionPerformed.
     */
    JMenuItem menuVista;

    /**
     * Crea el formulario.
     *
     * @param parent ventana padre
     * @param modal indica si es modal
     */
    public IndicesDesigualdadForm(Frame parent, boolean modal) {
        // parent goes both to the dialog superclass and, further down, to the controller.
        super(parent, modal);
        // Titulo (antes de initComponents, que lo usa para la ventana y el menú)
        titulo = EvvoNorPlugin.tituloIndicesDesigualdad;
        // initComponents ends in pack(), so the window is sized before the table model and combo
        // models below are installed.
        initComponents();
        // Tabla de datos: unidades, población y una variable de salud
        entradaJTable.setModel(new DefaultTableModel(
                new Object[][] { { "1", new Long(0), new Double(0), new Double(0) }, { "2", new Long(0), new Double(0), new Double(0) } },
                new String[] { bundle.getString("UNIDADES"), bundle.getString("POBLACIÓN"), bundle.getString("SOCIOECONÓMICA"),
                    bundle.getString("SALUD 1") }) {

            // Maps each model column index to a value class: 0 is the unit label as String, 1 is
            // population as Long, and 2 and 3 are the socioeconomic and health values as Double.
            // JTable picks renderers and editors from getColumnClass, so typed numbers are parsed
            // into that class. For example, 12.5 typed in column 1 is not accepted by the Long
            // editor, and editing stays open. The two starting rows, "1" and "2" with zeros, match
            // the spinners' starting values of two units and one health variable.
            Class[] types = new Class[] { String.class, Long.class, Double.class, Double.class };

            @Override
            public Class getColumnClass(int columnIndex) {
                // Answers only for indexes 0 to 3, the four columns created just above.
                return types[columnIndex];
            }
        });
        // Sentido de las variables: positivo o negativo (el controlador pone sus modelos al limpiar)
        jCBSentidoVariables.setModel(new DefaultComboBoxModel<>(new String[] {
            bundle.getString("LabelSentidoPositivo.Text"), bundle.getString("LabelSentidoNegativo.Text") }));
        // Each combo gets its own DefaultComboBoxModel instance. A model holds the selected item,
        // so sharing one model would make the combos share a single selection.
        jCBSentidoSalud.setModel(new DefaultComboBoxModel<>(new String[] {
            bundle.getString("LabelSentidoPositivo.Text"), bundle.getString("LabelSentidoNegativo.Text") }));
        jCBSentidoIdentificador.setModel(new DefaultComboBoxModel<>(new String[] {
            bundle.getString("LabelSentidoPositivo.Text"), bundle.getString("LabelSentidoNegativo.Text") }));
        // El controlador se crea cuando ya existen todos los componentes
        controlador = new IndicesDesigualdadController(this, parent);
        // The controller is created only now, when every component and model exists. It then runs
        // table setup, the focus-traversal policy and the no-argument clear routine, in that
        // order, before the window is shown. The clear routine differs from the one-argument
        // overload that the Clear button calls.
        controlador.configurartabla();
        controlador.setPluginTransversalPolicy();
        controlador.botonLimpiarActionPerformed();
        // A null reference component centres the dialog on screen. This runs last, so it uses the
        // size pack set.
        setLocationRelativeTo(null);
    }

    /**
     * Gives callers the menu item whose action reaches the controller through
     * menuVistaActionPerformed.
     */
    public JMenuItem getPluginMenu() {
        return menuVista;
    }

    /**
     * Accessors for code outside this package; the controller reaches the same fields directly.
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
     * Builds a new Font from the application's configured name, style and size on each call. Style
     * and size are unboxed with intValue, so each label and checkbox follows the application-wide
     * font setting.
     */
    private static Font letra() {
        return new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue());
    }

    /**
     * Creates every component first, then configures the data section, the options section and the
     * buttons in turn. It then places the data panel, the options panel and the button row in the
     * content pane and packs. GroupLayout keeps component references, so a panel can be placed in
     * its parent's layout before its own contents are set; jPanelCalcular relies on this.
     */
    private void initComponents() {
        jScrollPaneTabla = new JScrollPane();
        // Al seleccionar una celda se edita y se selecciona su texto
        entradaJTable = new JTable() {

            // Runs on every selection change, whether from the mouse or from keyboard navigation
            // such as Tab or the arrow keys. After the normal selection update it starts editing
            // the new cell and selects all its text, so typing replaces the value instead of
            // appending to it. The cast relies on the editor being a text field, which is what
            // JTable's default String and Number editors use.
            @Override
            public void changeSelection(int row, int column, boolean toggle, boolean extend) {
                super.changeSelection(row, column, toggle, extend);
                // editCellAt returns false when the cell cannot be edited, and in that case no
                // text is selected.
                if (editCellAt(row, column)) {
                    ((JTextField) getEditorComponent()).selectAll();
                }
            }
        };
        menuVista = new JMenuItem();
        jPanel3 = new JPanel();
        jPanel7 = new JPanel();
        jPanel8 = new JPanel();
        jPanelOpciones = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel6 = new JLabel();
        jSpinnerUGD = new JSpinner();
        jSpinnerSalud = new JSpinner();
        jBBotonAutomatico = new JButton();
        jButDefTablaDatos = new JButton();
        jCBSentidoIdentificador = new JComboBox<>();
        jCBSentidoSalud = new JComboBox<>();
        jCBSentidoVariables = new JComboBox<>();
        jChBEstratificacion = new JCheckBox();
        jLSentidoSalud = new JLabel();
        jLvaridentificador = new JLabel();
        jLvarsocioecon = new JLabel();
        jPanelSentido = new JPanel();
        jCBTransformacionLogSalud = new JCheckBox();
        jCBCalcularIDAcotado = new JCheckBox();
        jCBCalcularIDKints = new JCheckBox();
        jCBCalcularIDPamuk = new JCheckBox();
        jCBCalcularIDPendiente = new JCheckBox();
        jPanelCalcular = new JPanel();
        botonOcultar = new JButton();
        botonCalcular = new JButton();
        botonLimpiar = new JButton();
        botonCerrar = new JButton();

        jScrollPaneTabla.setAutoscrolls(true);
        entradaJTable.setFont(new Font("Arial", Font.PLAIN, 12));
        // With auto-resize off, columns keep their widths and the scroll pane scrolls sideways
        // when the table is wider than the view.
        entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        entradaJTable.setColumnSelectionAllowed(true);
        // Column dragging is off, so the visible order always matches the fixed model order of
        // units, population, socioeconomic, then health.
        entradaJTable.getTableHeader().setReorderingAllowed(false);
        entradaJTable.getTableHeader().setFont(new Font("Arial", Font.PLAIN, 12));
        jScrollPaneTabla.setViewportView(entradaJTable);
        // Column selection is limited to one contiguous block. For example, columns 2 and 3 can be
        // selected together, but columns 1 and 3 cannot be selected without column 2.
        entradaJTable.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

        // Reads titulo, which is why the constructor sets it before calling initComponents.
        menuVista.setText(titulo);
        menuVista.setName(titulo); // NOI18N
        menuVista.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });

        // The window's own close control disposes the dialog directly. The Close button instead
        // goes through the controller.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        // If the icon is not on the classpath, getResource yields null, the ImageIcon constructor
        // throws, and the form cannot be built.
        setIconImage(new ImageIcon(getClass().getResource("/evvoNor/recursos/iconos/icono14x142.jpg")).getImage());
        // The size stays the one pack computes from the layout.
        setResizable(false);

        // ---- Datos: entrada manual, entrada automática y tabla
        jPanel3.setBorder(BorderFactory.createTitledBorder(""));
        jPanel7.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBordeEntradaManual.Text"),
            TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        jLabel1.setFont(letra());
        jLabel1.setText(bundle.getString("LabelNumerodeclase.Text")); // NOI18N
        jLabel2.setFont(letra());
        jLabel2.setText(bundle.getString("LabelNumerodevariablesdesalud.Text")); // NOI18N

        jSpinnerUGD.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // Value 2, minimum 2, no maximum (null) and step 1, so the arrows never go below the two
        // unit rows the table starts with.
        jSpinnerUGD.setModel(new SpinnerNumberModel(Integer.valueOf(2), Integer.valueOf(2), null, Integer.valueOf(1)));
        // Each step of the spinner fires one change event, which is forwarded to the controller.
        jSpinnerUGD.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSpinnerUGDStateChanged(evt);
            }
        });
        // Both spinners register the same focus handlers, and the event source tells them apart.
        jSpinnerUGD.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jSpinnerFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                jSpinnerFocusLost(evt);
            }
        });

        jSpinnerSalud.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // Values run from 1 to 750 in steps of 1, starting at 1 to match the single health column
        // the table starts with.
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

        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        // The stretchable gap after the labels pushes the spinner column to the right edge.
        // jSpinnerUGD is fixed at 60 pixels.
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabel1)
            .addComponent(jLabel2))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
            .addComponent(jSpinnerSalud)
            .addComponent(jSpinnerUGD, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
            .addContainerGap())
        );
        // Each label is centred vertically on its spinner, and the bottom gap is at least 18
        // pixels and can grow.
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
            .addContainerGap(18, Short.MAX_VALUE))
        );

        jPanel8.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderEntradaAutomatica.Text"),
            TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N
        // An icon-only button, fixed at 41 pixels wide in the layout below, that forwards to the
        // controller's botonAutomaticoActionPerformed.
        jBBotonAutomatico.setIcon(new ImageIcon(getClass().getResource("/evvoNor/recursos/iconos/abrir_Pequeno.png"))); // NOI18N
        jBBotonAutomatico.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBBotonAutomaticoActionPerformed(evt);
            }
        });
        // Key presses go to the same static handler as the calculate, clear and close buttons.
        jBBotonAutomatico.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonesKeyPressed(evt);
            }
        });
        jLabel3.setFont(letra());
        jLabel3.setText(bundle.getString("LabelAbrirDatos.Text")); // NOI18N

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

        jLabel6.setFont(letra());
        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel6.setText(bundle.getString("LabelTablaDatos.Text")); // NOI18N
        // The define-table button is fixed at 100 pixels wide in jPanel3's layout.
        jButDefTablaDatos.setText(bundle.getString("LabelBotonDefinir.Text")); // NOI18N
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

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // The manual-entry panel and the row holding the table label and define button share the
        // left column, with that row right-aligned. The automatic-entry panel sits to their right.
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
        // Both entry panels may stretch, so they end up the same height. The label and define
        // button are aligned on their text baseline below them, with an 11 pixel bottom gap.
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

        // ---- Opciones: sentido de las variables, estratificación, transformación e índices
        jPanelSentido.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderSentidoVariables.Text"),
            TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N
        jLvarsocioecon.setFont(letra());
        jLvarsocioecon.setText(bundle.getString("LabelSocioeconomica.Text")); // NOI18N
        jLSentidoSalud.setFont(letra());
        jLSentidoSalud.setText(bundle.getString("LabelSalud.Text")); // NOI18N
        jLvaridentificador.setFont(letra());
        jLvaridentificador.setText(bundle.getString("LabelIdentificadordeclase.Text")); // NOI18N
        // The identifier label and combo start disabled, and nothing in this class enables them.
        jLvaridentificador.setEnabled(false);
        jCBSentidoVariables.setFont(letra());
        jCBSentidoSalud.setFont(letra());
        jCBSentidoIdentificador.setFont(letra());
        jCBSentidoIdentificador.setEnabled(false);

        GroupLayout jPanelSentidoLayout = new GroupLayout(jPanelSentido);
        jPanelSentido.setLayout(jPanelSentidoLayout);
        jPanelSentidoLayout.setHorizontalGroup(
            jPanelSentidoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelSentidoLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanelSentidoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelSentidoLayout.createSequentialGroup()
            .addComponent(jLvarsocioecon)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jCBSentidoVariables, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
            .addGroup(jPanelSentidoLayout.createSequentialGroup()
            .addComponent(jLSentidoSalud)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jCBSentidoSalud, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
            .addGroup(jPanelSentidoLayout.createSequentialGroup()
            .addComponent(jLvaridentificador)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jCBSentidoIdentificador, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)))
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanelSentidoLayout.setVerticalGroup(
            jPanelSentidoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelSentidoLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanelSentidoLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
            .addComponent(jLvarsocioecon)
            .addComponent(jCBSentidoVariables, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanelSentidoLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
            .addComponent(jLSentidoSalud)
            .addComponent(jCBSentidoSalud, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanelSentidoLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
            .addComponent(jLvaridentificador)
            .addComponent(jCBSentidoIdentificador, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addContainerGap())
        );
        // Gives the three row labels one common width, so the three 110 pixel combos start at the
        // same x position.
        jPanelSentidoLayout.linkSize(SwingConstants.HORIZONTAL, new java.awt.Component[] {jLvarsocioecon, jLSentidoSalud, jLvaridentificador});

        jChBEstratificacion.setFont(letra());
        // Starts checked, so stratification is on by default.
        jChBEstratificacion.setSelected(true);
        jChBEstratificacion.setText(bundle.getString("LabelEstratificación.Text")); // NOI18N
        jChBEstratificacion.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jChBEstratificacionActionPerformed(evt);
            }
        });
        jCBTransformacionLogSalud.setFont(letra());
        jCBTransformacionLogSalud.setText(bundle.getString("LabelTransformacionlogaritmicadelavariabledesalud.Text")); // NOI18N
        jPanelOpciones.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderOpciones.Text"),
            TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        GroupLayout jPanelOpcionesLayout = new GroupLayout(jPanelOpciones);
        jPanelOpciones.setLayout(jPanelOpcionesLayout);
        // Stacks the direction panel, the two option checkboxes and the index panel in one
        // left-aligned column.
        jPanelOpcionesLayout.setHorizontalGroup(
            jPanelOpcionesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelOpcionesLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanelOpcionesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanelSentido)
            .addComponent(jChBEstratificacion)
            .addComponent(jCBTransformacionLogSalud)
            .addComponent(jPanelCalcular))
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanelOpcionesLayout.setVerticalGroup(
            jPanelOpcionesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelOpcionesLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jPanelSentido)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jChBEstratificacion)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jCBTransformacionLogSalud)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jPanelCalcular)
            .addContainerGap())
        );

        // jPanelCalcular is configured after it has already been placed in jPanelOpciones. Its
        // contents are still in place before pack() measures the layout.
        jPanelCalcular.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderCalcular.Text"),
            TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N
        jCBCalcularIDPendiente.setFont(letra());
        jCBCalcularIDPendiente.setSelected(true);
        // These bundle keys are the index titles themselves.
        jCBCalcularIDPendiente.setText(bundle.getString("ÍNDICE DE DESIGUALDAD DE LA PENDIENTE")); // NOI18N
        jCBCalcularIDPamuk.setFont(letra());
        jCBCalcularIDPamuk.setSelected(true);
        jCBCalcularIDPamuk.setText(bundle.getString("ÍNDICE RELATIVO DE DESIGUALDAD")); // NOI18N
        jCBCalcularIDKints.setFont(letra());
        jCBCalcularIDKints.setSelected(true);
        jCBCalcularIDKints.setText(bundle.getString("ÍNDICE RELATIVO DE DESIGUALDAD DE KUNST Y MACKENBACH")); // NOI18N
        jCBCalcularIDAcotado.setFont(letra());
        jCBCalcularIDAcotado.setSelected(true);
        jCBCalcularIDAcotado.setText(bundle.getString("ÍNDICE RELATIVO DE DESIGUALDAD ACOTADO")); // NOI18N

        GroupLayout jPanelCalcularLayout = new GroupLayout(jPanelCalcular);
        jPanelCalcular.setLayout(jPanelCalcularLayout);
        jPanelCalcularLayout.setHorizontalGroup(
            jPanelCalcularLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelCalcularLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanelCalcularLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jCBCalcularIDPendiente)
            .addComponent(jCBCalcularIDPamuk)
            .addComponent(jCBCalcularIDKints)
            .addComponent(jCBCalcularIDAcotado))
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanelCalcularLayout.setVerticalGroup(
            jPanelCalcularLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelCalcularLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jCBCalcularIDPendiente)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jCBCalcularIDPamuk)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jCBCalcularIDKints)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jCBCalcularIDAcotado)
            .addContainerGap())
        );

        // ---- Botones
        botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text")); // NOI18N
        // The hide button forwards to the controller's botonReducirActionPerformed.
        botonOcultar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonOcultarActionPerformed(evt);
            }
        });
        botonCalcular.setText(bundle.getString("LabelBotonCalcular.Text")); // NOI18N
        botonCalcular.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonCalcularActionPerformed(evt);
            }
        });
        botonLimpiar.setText(bundle.getString("LabelBotonLimpiar.Text")); // NOI18N
        botonLimpiar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonLimpiarActionPerformed(evt);
            }
        });
        botonCerrar.setText(bundle.getString("LabelBotonCerrar.Text")); // NOI18N
        botonCerrar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonCerrarActionPerformed(evt);
            }
        });
        // One adapter instance serves the three buttons below, since it holds no state of its own.
        KeyAdapter teclaBoton = new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonesKeyPressed(evt);
            }
        };
        botonCalcular.addKeyListener(teclaBoton);
        botonLimpiar.addKeyListener(teclaBoton);
        botonCerrar.addKeyListener(teclaBoton);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The hide button stays at the left and a stretchable gap pushes calculate, clear and
        // close to the right. The group is non-resizable, so the button row, the options panel and
        // the data panel share one width.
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
            .addComponent(jPanelOpciones, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addContainerGap())
        );
        // The data panel keeps its preferred height and the options panel can grow. The four
        // buttons are aligned on their text baseline below, after an 18 pixel gap.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(jPanelOpciones, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGap(18, 18, 18)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(botonCerrar)
            .addComponent(botonLimpiar)
            .addComponent(botonCalcular)
            .addComponent(botonOcultar))
            .addContainerGap())
        );

        // Sizes the dialog to the preferred sizes of the layouts above. The window is not
        // resizable, so this size stays.
        pack();
    }

    // Acciones de la vista; cada una pasa al controlador cuando ya existe

    private void menuVistaActionPerformed(ActionEvent evt) {
        // Events that arrive before the constructor assigns the controller are dropped rather than
        // raising a NullPointerException.
        if (null != controlador) {
            controlador.menuVistaActionPerformed(evt);
        }
    }

    private void jSpinnerUGDStateChanged(ChangeEvent evt) {
        if (null != controlador) {
            controlador.jSpinnerUGDStateChanged(evt);
        }
    }

    private void jSpinnerSaludStateChanged(ChangeEvent evt) {
        if (null != controlador) {
            controlador.jSpinnerSaludStateChanged(evt);
        }
    }

    private void jSpinnerFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.jSpinnerFocusGained(evt);
        }
    }

    private void jSpinnerFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jSpinnerFocusLost(evt);
        }
    }

    private void jBBotonAutomaticoActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            // Forwards to a controller method with a different name, as the hide, stratification
            // and key handlers below also do.
            controlador.botonAutomaticoActionPerformed(evt);
        }
    }

    private void jButDefTablaDatosActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.jButDefTablaDatosActionPerformed(evt);
        }
    }

    private void botonOcultarActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonReducirActionPerformed(evt);
        }
    }

    private void botonCalcularActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonCalcularActionPerformed(evt);
        }
    }

    private void botonLimpiarActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonLimpiarActionPerformed(evt);
        }
    }

    private void botonCerrarActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonCerrarActionPerformed(evt);
        }
    }

    private void jChBEstratificacionActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.selectIncludeSocioen(evt);
        }
    }

    private void botonesKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            // The controller method is static and does not use the instance. The null check still
            // means key presses do nothing until construction is complete.
            IndicesDesigualdadController.botonKeyPressed(evt);
        }
    }
}
