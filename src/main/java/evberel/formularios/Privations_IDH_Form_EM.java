/*
 * Builds and wires a fixed-size Swing dialog for entering indicator data and cut-off thresholds.
 * It holds a data table with an id and four numeric indicator columns, a row-count spinner, an
 * automatic-input area with a filter panel, a grid of maximum and minimum threshold fields with
 * check boxes for five indicators, two output check boxes, and Calculate, Clean, Close and Hide
 * buttons. The constructor sets titulo, builds every component in initComponents and swaps in the
 * real table model. Only then does it create Privations_IDH_Controller_EM with this form and run
 * the controller's table setup, focus order, clear and filter reload. Every listener calls a
 * private handler that forwards to the controller instance, or to a static routine of the
 * controller class, and only once the controlador field is non-null. Outside code reaches the
 * widgets through the public and package-private component fields and four button getters.
 */
package evberel.formularios;

import rennevan.aplicacion.Aplicacion;

import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.formatoNumeros.Formateador;

import filtro.vistas.JPanelFiltro;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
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
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

import evberel.interfaz.Privations_Pluggin_PE;
import evberel.peldetro.EvberelBundle;

/**
 * Clase derivada de PluginForm que se encarga de crear los componentes de la pantalla principal
 * con el fin de mostrar la información, envíar los sucesos producidos y poder modificarla en función de las
 * indicaciones indicadas por la clase manejadora del suceso.
 */
public class Privations_IDH_Form_EM extends PluginForm {

    /**
     * Loaded once per class and shared by every instance; all visible texts except the table
     * placeholder headers come from this bundle.
     */
    private static final ResourceBundle bundle = EvberelBundle.getBundle();
    /**
     * Final but assigned only near the end of the constructor, so it stays null while
     * initComponents runs and while the table model is set. Every event handler below checks it
     * for null, so events fired in that window are dropped rather than reaching a controller that
     * does not exist yet.
     */
    private final Privations_IDH_Controller_EM controlador;
    /**
     * Package-private, so code in evberel.formularios can reach the buttons and the table
     * directly; the getters below expose four of them publicly.
     */
    JButton botonCalcular;
    /**
     * Close button. Its key presses go through botonCerrarKeyPressed to the static
     * Privations_IDH_Controller_EM.botonKeyPressed. Clean, Calculate, jBBotonAutomatico and
     * jButDefTablaDatos send their key presses to the same routine.
     */
    JButton botonCerrar;
    /**
     * Clean button, placed between Calculate and Close in the bottom row. A click reaches the
     * controller's one-argument clear method through botonLimpiarActionPerformed.
     */
    JButton botonLimpiar;
    /**
     * Hide button. Of the four bottom-row buttons it is the only one without a key listener, so
     * key presses on it never reach botonKeyPressed.
     */
    JButton botonOcultar;
    /**
     * Data-entry table built as an anonymous JTable subclass in initComponents. The constructor
     * replaces its model, so any reference to the model taken before then points at the discarded
     * placeholder and not at the five-column model in use.
     */
    JTable entradaJTable;
    /**
     * Public so the controller can read and set the filter, check boxes, threshold fields and
     * spinner directly; renaming or narrowing these fields changes what outside code can reach.
     */
    public JPanelFiltro filtro;
    /**
     * Icon-only button in the automatic-input panel, placed to the right of jLabel3. Its click is
     * forwarded to the controller's botonAutomaticoActionPerformed.
     */
    JButton jBBotonAutomatico;
    /**
     * Button placed after jLabel7, below the manual-input panel. Its click reaches the
     * controller's jButDefTablaDatosActionPerformed, and its key presses go to the shared static
     * key routine.
     */
    JButton jButDefTablaDatos;
    private JCheckBox jCheckBox2;
    public JCheckBox jCheckBox_OrdRes;
    /**
     * Ten bound check boxes, one for each indicator and bound, covering EVN, APE, AEE, ICE and
     * INB. Each sits at a fixed size next to the threshold field for the same indicator and side,
     * and each calls its own controller method, so no handler has to work out which box was
     * toggled.
     */
    public JCheckBox jCheckBox_bool_aee_max;
    public JCheckBox jCheckBox_bool_aee_min;
    public JCheckBox jCheckBox_bool_ape_max;
    public JCheckBox jCheckBox_bool_ape_min;
    public JCheckBox jCheckBox_bool_evn_max;
    public JCheckBox jCheckBox_bool_evn_min;
    public JCheckBox jCheckBox_bool_ice_max;
    public JCheckBox jCheckBox_bool_ice_min;
    public JCheckBox jCheckBox_bool_inb_max;
    public JCheckBox jCheckBox_bool_inb_min;
    /**
     * jCheckFichero and jCheckPantalla are independent check boxes with no button group, so both,
     * one or neither may be ticked at once. Only jCheckPantalla starts selected.
     */
    public JCheckBox jCheckFichero;
    public JCheckBox jCheckPantalla;
    /**
     * Ten threshold fields, a maximum and a minimum for each of the five indicators, each paired
     * in the grid with the bound check box of the same indicator and side. The Formateador format
     * passed to each JFormattedTextField constructor decides how its text is parsed and shown.
     */
    public JFormattedTextField jFormattedTextField_Umb_Max_AEE;
    public JFormattedTextField jFormattedTextField_Umb_Max_APE;
    public JFormattedTextField jFormattedTextField_Umb_Max_EVN;
    public JFormattedTextField jFormattedTextField_Umb_Max_ICE;
    public JFormattedTextField jFormattedTextField_Umb_Max_INB;
    public JFormattedTextField jFormattedTextField_Umb_Min_AEE;
    public JFormattedTextField jFormattedTextField_Umb_Min_APE;
    public JFormattedTextField jFormattedTextField_Umb_Min_EVN;
    public JFormattedTextField jFormattedTextField_Umb_Min_ICE;
    public JFormattedTextField jFormattedTextField_Umb_Min_INB;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel5;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    /**
     * Titled frame around the whole input area. It holds jPanel7, jPanel8, jPanel5 and
     * jPanelPresentacion, while the four bottom buttons lie outside it, directly in the content
     * pane.
     */
    private JPanel jPanel2;
    /**
     * Calculation panel that holds the threshold grid jPanel6 and, below it, jCheckBox_OrdRes.
     */
    private JPanel jPanel5;
    /**
     * Threshold grid. From the top it holds the three radio buttons, the two column headings, and
     * for each indicator a label, two bound check boxes and two fields.
     */
    private JPanel jPanel6;
    /**
     * Manual-input panel holding jLabel2 and jSpinner_NumDatos side by side.
     */
    private JPanel jPanel7;
    /**
     * Automatic-input panel holding jLabel3, the open button jBBotonAutomatico and, below them,
     * the filter panel.
     */
    private JPanel jPanel8;
    /**
     * Public output panel holding jCheckPantalla and jCheckFichero. It is stretched to the full
     * width of its column in jPanel2.
     */
    public JPanel jPanelPresentacion;
    /**
     * Three threshold radio buttons in one row at the top of jPanel6. Each click goes to its own
     * controller method, and only jRadioButton_Umb_Def starts selected.
     */
    public JRadioButton jRadioButton_Umb_Dat;
    public JRadioButton jRadioButton_Umb_Def;
    public JRadioButton jRadioButton_Umb_Usu;
    JScrollPane jScrollPaneTabla;
    private JSpinner jSpinner1;
    /**
     * Public row-count spinner. Its ChangeEvents, focus gains and focus losses are forwarded to
     * three separate controller methods.
     */
    public JSpinner jSpinner_NumDatos;
    /**
     * Menu entry built in initComponents and not added to any menu in this class. getPluginMenu
     * hands it out so another caller can put it in a menu.
     */
    JMenuItem menuVista;

    /**
     * Constructor, que recibe como parámetros el padre y el modo de este.
     *
     * @param parent Frame de la ventana padre.
     * @param modal Indica si el formulario será modal o no.
     *
     */
    public Privations_IDH_Form_EM(Frame parent, boolean modal) {
        // The parent frame and modality go straight to PluginForm.
        super(parent, modal); // El padre lo proporcionado por el método que crea este Plugin
        // Must run before initComponents, which reads titulo for the menu item text and name and
        // for the window title.
        titulo = Privations_Pluggin_PE.Title_Privations_IDH; // Fijamos el título del Menú

        // Creates entradaJTable and installs a placeholder model, so it must precede the setModel
        // call that follows.
        initComponents();

        // Replaces the placeholder model from initComponents with five columns: an id and the EVN,
        // APE, AEE and INB indicators. It starts with one row, matching the spinner's initial
        // value of 1.
        entradaJTable.setModel(new DefaultTableModel(
                new Object[][]{
                    {"1", new Double(0), new Double(0), new Double(0), new Double(0)}
                }, new String[]{
                    bundle.getString("ind_id.Text"),
                    bundle.getString("ind_IDH_EVN.Text1"),
                    bundle.getString("ind_IDH_APE.Text1"),
                    bundle.getString("ind_IDH_AEE.Text1"),
                    bundle.getString("ind_IDH_INB.Text1")
                }) {
            // Index-aligned with the five column names above. A column added without a matching
            // entry here makes getColumnClass index past the array end. Declaring Double lets
            // JTable pick its numeric renderer and editor for those columns.
            Class[] types = {
                java.lang.String.class, java.lang.Double.class, java.lang.Double.class,
                java.lang.Double.class, java.lang.Double.class
            };

            // The override is what makes the declared types take effect, because
            // AbstractTableModel, which DefaultTableModel extends, reports Object for every
            // column. For columnIndex 2 it returns Double.class, so JTable uses its right-aligned
            // number renderer and its number editor for that column, while column 0 stays a plain
            // text column.
            @Override
            public Class getColumnClass(int columnIndex) {
                // No bounds check; columnIndex must be 0 to 4.
                return types[columnIndex];
            }
        });
        // Built only after the final model is installed, so the controller sees the five-column
        // table. From this line on, handlers forward events instead of dropping them.
        controlador = new Privations_IDH_Controller_EM(this, parent);



        // Must follow the setModel call: JTable rebuilds its columns when the model changes, which
        // would discard any widths set here.
        controlador.configurartabla(); // Adaptar anchura y comprobaciones de tabla de datos de entrada
        controlador.setPluginTransversalPolicy();  // Orden del foco

        // Puts every field into its cleared state once at startup, before the screen is reloaded
        // for the current filter.
        controlador.botonLimpiarActionPerformed(); // Limpiar pantalla
        // Runs after the clear, so the reload starts from the cleared fields and reflects whatever
        // the filter panel holds right after initComponents built it.
        controlador.alAplicarFiltroRecargarPantalla();
        // Centrado en pantalla
        this.setLocationRelativeTo(null);
    }

    /**
     * Devuelve el JMenuItem asociado al formulario para ser añadido en el Menú.
     *
     * @return El JMenuItem de la ventana.
     */
    public JMenuItem getPluginMenu() {
        // The item is created and wired in initComponents; selecting it is forwarded to the
        // controller's menuVistaActionPerformed.
        return menuVista;
    }

    /**
     * Devuelve una referencia al botón para acceder al método que realiza el cálculo de Índice de Desarrollo Humano.
     *
     */
    public JButton getBotonCalcular() {
        // Returns the instance created in initComponents, not a copy. Listeners a caller adds run
        // alongside the one that forwards to the controller, and any text or enabled state set
        // through it shows on screen.
        return botonCalcular;
    }

    /**
     * Like the other three getters, it returns the field itself. jBBotonAutomatico,
     * jButDefTablaDatos and entradaJTable have no getter and are reachable only through their
     * package-private fields from this package.
     */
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
     * Builds every component, sets listeners and lays out the window. controlador is still null
     * throughout, so listeners triggered here reach no controller.
     */
    private void initComponents() {
        // Every component is instantiated in this block before any property, listener or layout is
        // set. The later sections can therefore refer to one another in any order without meeting
        // a null field.
        jScrollPaneTabla = new JScrollPane();
        // JTable that starts editing whenever a cell is selected and highlights the existing text,
        // so typing replaces the value instead of appending to it.
        entradaJTable = new JTable() {
            // JTable calls changeSelection both for mouse selection and for keyboard navigation
            // such as the arrow keys and Tab. Each of these therefore opens the editor of the
            // newly selected cell, not only a click.
            @Override
            public void changeSelection(int row, int column, boolean toggle, boolean extend) {
                // The selection is updated first so the cell being edited is the one just
                // selected.
                super.changeSelection(row, column, toggle, extend);
                // editCellAt returns false for cells that cannot be edited, and then nothing is
                // selected. The cast holds only while every column uses a text-field editor, as
                // the String and Double columns here do.
                if (this.editCellAt(row, column)) {
                    ((JTextField) getEditorComponent()).selectAll();
                }
            }
        };
        menuVista = new JMenuItem();
        jSpinner1 = new JSpinner();
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();
        jPanel2 = new JPanel();
        jPanel7 = new JPanel();
        jLabel2 = new JLabel();
        // Created with JSpinner's default integer model, which is replaced further down by a
        // bounded SpinnerNumberModel before any listener is attached.
        jSpinner_NumDatos = new JSpinner();
        jPanel8 = new JPanel();
        jBBotonAutomatico = new JButton();
        jLabel3 = new JLabel();
        // The filter panel is a JPanelFiltro. This form only calls its getEstaSeleccionado method
        // and listens to its focus changes and bound property changes.
        filtro = new JPanelFiltro();
        jPanelPresentacion = new JPanel();
        jCheckPantalla = new JCheckBox();
        jCheckFichero = new JCheckBox();
        jLabel7 = new JLabel();
        jButDefTablaDatos = new JButton();
        jPanel5 = new JPanel();
        jCheckBox_OrdRes = new JCheckBox();
        jPanel6 = new JPanel();
        jRadioButton_Umb_Dat = new JRadioButton();
        jRadioButton_Umb_Usu = new JRadioButton();
        jLabel5 = new JLabel();
        jLabel8 = new JLabel();
        // EVN, APE, AEE and ICE fields share Formateador.formatoDecimales3_3; only the two INB
        // fields below use formatoDecimales3.
        jFormattedTextField_Umb_Max_EVN = new JFormattedTextField(Formateador.formatoDecimales3_3);
        jFormattedTextField_Umb_Max_APE = new JFormattedTextField(Formateador.formatoDecimales3_3);
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        jFormattedTextField_Umb_Min_EVN = new JFormattedTextField(Formateador.formatoDecimales3_3);
        jFormattedTextField_Umb_Min_APE = new JFormattedTextField(Formateador.formatoDecimales3_3);
        jLabel11 = new JLabel();
        jFormattedTextField_Umb_Max_AEE = new JFormattedTextField(Formateador.formatoDecimales3_3);
        jFormattedTextField_Umb_Min_AEE = new JFormattedTextField(Formateador.formatoDecimales3_3);
        jLabel12 = new JLabel();
        // The INB thresholds use a different Formateador format from the other four indicators.
        jFormattedTextField_Umb_Max_INB = new JFormattedTextField(Formateador.formatoDecimales3);
        jFormattedTextField_Umb_Min_INB = new JFormattedTextField(Formateador.formatoDecimales3);
        jLabel13 = new JLabel();
        jFormattedTextField_Umb_Max_ICE = new JFormattedTextField(Formateador.formatoDecimales3_3);
        jFormattedTextField_Umb_Min_ICE = new JFormattedTextField(Formateador.formatoDecimales3_3);
        jCheckBox2 = new JCheckBox();
        jCheckBox_bool_evn_max = new JCheckBox();
        jCheckBox_bool_ape_max = new JCheckBox();
        jCheckBox_bool_evn_min = new JCheckBox();
        jCheckBox_bool_ape_min = new JCheckBox();
        jCheckBox_bool_aee_min = new JCheckBox();
        jCheckBox_bool_ice_min = new JCheckBox();
        jCheckBox_bool_inb_min = new JCheckBox();
        jCheckBox_bool_inb_max = new JCheckBox();
        jCheckBox_bool_ice_max = new JCheckBox();
        jCheckBox_bool_aee_max = new JCheckBox();
        jRadioButton_Umb_Def = new JRadioButton();

        jScrollPaneTabla.setAutoscrolls(true);

        // Style 0 is Font.PLAIN. The header is a separate component, so its font is set on its own
        // further down.
        entradaJTable.setFont(new Font("Arial", 0, 12)); // NOI18N
        // Placeholder model; the constructor replaces it before the controller exists, so its Long
        // column and fixed headers never carry data.
        entradaJTable.setModel(new DefaultTableModel(
            new Object [][] {
                {"1", new Long(0), new Double(0), new Double(0)},
                {"2", new Long(0), new Double(0), new Double(0)}
            },
            new String [] {
                "Unidades", "Población", "Socioeconómica", "Salud 1"
            }
        ) {
            // Index-aligned with the four placeholder columns only.
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.Long.class, java.lang.Double.class, java.lang.Double.class
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                // Same index rule as the real model but for four columns: a columnIndex from 0 to
                // 3 returns String, Long, Double and Double.
                return types [columnIndex];
            }
        });
        // Columns keep their own widths instead of being squeezed to the viewport; if the table
        // grows wider, the scroll pane shows a horizontal bar.
        entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Row selection is on by default, so also allowing column selection gives single-cell
        // selection, which matches the edit-on-select behaviour above.
        entradaJTable.setColumnSelectionAllowed(true);
        // With reordering off, view and model column indices stay equal, so each column always
        // shows the indicator at the same position.
        entradaJTable.getTableHeader().setReorderingAllowed(false);
        entradaJTable.getTableHeader().setFont(new Font("Arial", 0, 12)); // NOI18N
        // Placing the table in the scroll pane viewport is what makes its header appear.
        jScrollPaneTabla.setViewportView(entradaJTable);

        // Reads titulo, which the constructor sets before calling this method.
        menuVista.setText(titulo);
        menuVista.setName(titulo); // NOI18N
        menuVista.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });

        // Closing from the title bar disposes the window; the Close button goes through the
        // controller instead.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // Window title and menu text both come from titulo, so the window and its menu entry show
        // the same string.
        setTitle(titulo);
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // The path is resolved from the classpath root, so the image must be packaged at that
        // location.
        setIconImage(new ImageIcon(getClass().getResource("/recursos/iconos/icono14x142.jpg")).getImage());
        // The window keeps the size computed by pack() at the end of this method.
        setResizable(false);

        // The Hide button is routed to the controller's botonReducirActionPerformed.
        botonOcultar.setText(bundle.getString("JButton_Hide.Text")); // NOI18N
        botonOcultar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonOcultarActionPerformed(evt);
            }
        });

        botonCerrar.setText(bundle.getString("JButton_Close.Text"));// I18n Cerrar
        botonCerrar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonCerrarActionPerformed(evt);
            }
        });
        // All buttons share the static Privations_IDH_Controller_EM.botonKeyPressed on keyPressed,
        // so key handling is the same for every button.
        botonCerrar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                botonCerrarKeyPressed(evt);
            }
        });

        botonLimpiar.setText(bundle.getString("JButton_Clean.Text")); // NOI18N
        botonLimpiar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonLimpiarActionPerformed(evt);
            }
        });
        botonLimpiar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                botonLimpiarKeyPressed(evt);
            }
        });

        botonCalcular.setText(bundle.getString("JButton_Calculate.Text")); // NOI18N
        botonCalcular.setToolTipText("");
        botonCalcular.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonCalcularActionPerformed(evt);
            }
        });
        botonCalcular.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                botonCalcularKeyPressed(evt);
            }
        });

        // An empty title still draws the frame around the whole input area.
        jPanel2.setBorder(BorderFactory.createTitledBorder(""));

        // Style 1 is Font.BOLD; section titles use a fixed font, while the labels inside follow
        // the application font from Aplicacion.
        jPanel7.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("JPanel_DataIn_Manual.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        // The font is built once from the name, style and size that Aplicacion reports, so a
        // change made there after the window is built does not reach this label. The same holds
        // for jLabel3, jLabel5, jLabel7 to jLabel13 and the filter panel, which are set the same
        // way.
        jLabel2.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));

        jLabel2.setText(bundle.getString("JLabel_DataIn_Manual_NumeroDatos.Text")); // NOI18N

        // Initial value and minimum 1, no maximum (null), step 1, so the spinner never offers
        // fewer than one data row.
        jSpinner_NumDatos.setModel(new SpinnerNumberModel(Integer.valueOf(1), Integer.valueOf(1), null, Integer.valueOf(1)));
        // Fires on every value change, including each arrow step, and each change is forwarded to
        // the controller.
        jSpinner_NumDatos.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                jSpinner_NumDatosStateChanged(evt);
            }
        });
        jSpinner_NumDatos.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jSpinner_NumDatosFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jSpinner_NumDatosFocusLost(evt);
            }
        });

        // The spinner is held at 56 px wide; the trailing gap absorbs any extra width.
        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        // A GroupLayout must be installed on the container it was created for, here jPanel7, so
        // each panel below gets its own layout object.
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jSpinner_NumDatos, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(18, Short.MAX_VALUE))
        );
        // Label and spinner share a baseline, and the stretchable gap below them takes any extra
        // height jPanel7 receives from jPanel2. That height can be extra because jPanel7 sits
        // beside the taller jPanel8.
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jSpinner_NumDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Same bold SansSerif 12 title font as jPanel7, so the two side-by-side input sections
        // have matching headings.
        jPanel8.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("JPanel_DataIn_Automat.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        // Icon-only button, looked up from the plugin's own resource path.
        jBBotonAutomatico.setIcon(new ImageIcon(getClass().getResource("/evberel/recursos/iconos/abrir_Pequeno.png"))); // NOI18N
        // The controller method is named botonAutomaticoActionPerformed, not a name built from
        // jBBotonAutomatico as most other forwarded handlers use. A rename on either side must
        // keep this pairing in mind.
        jBBotonAutomatico.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBBotonAutomaticoActionPerformed(evt);
            }
        });
        jBBotonAutomatico.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                jBBotonAutomaticoKeyPressed(evt);
            }
        });

        jLabel3.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
        jLabel3.setText(bundle.getString("JLabel_DataIn_Automat_AbrirDatos.Text")); // NOI18N

        // No border of its own, so the filter sits inside jPanel8's titled frame without a second
        // outline.
        filtro.setBorder(null);
        // Set before the property change listener below is added, so neither this font change nor
        // the setBorder call above is delivered to filtroPropertyChange.
        filtro.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
        // Both focus changes mark the data as filtered only while the filter is selected; see
        // filtroFocusLost and filtroFocusGained.
        filtro.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                filtroFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                filtroFocusLost(evt);
            }
        });
        // Receives every bound property change the filter panel fires, whatever its name, not only
        // changes of its check box.
        filtro.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                filtroPropertyChange(evt);
            }
        });

        GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        // After a fixed 16 px indent, the filter panel and the label-and-button row share a
        // trailing-aligned group, so the open button's right edge lines up with the filter panel's
        // right edge. The button is held at 41 px wide, and the trailing container gap takes any
        // extra width.
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addGap(16, 16, 16)
                .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(filtro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(jPanel8Layout.createSequentialGroup()
                    .addComponent(jLabel3)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jBBotonAutomatico, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The open button is fixed at 25 px high and its label at 14 px, with the filter panel
        // placed below both.
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jBBotonAutomatico, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(filtro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanelPresentacion.setBorder(BorderFactory.createTitledBorder(bundle.getString("JPanel_SaveRes.Text"))); // NOI18N

        // Selected before the item listener is attached, so this initial state produces no event
        // for the controller. Later toggles fire on both select and deselect.
        jCheckPantalla.setSelected(true);
        jCheckPantalla.setText(bundle.getString("JLabel_SaveRes_Pant.Text")); // NOI18N
        // An ItemListener fires on any change of selection, including setSelected calls made from
        // code after this point, not only on user clicks. Code that sets this box from outside
        // therefore also reaches jCheckPantallaItemStateChanged once the controller exists.
        jCheckPantalla.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jCheckPantallaItemStateChanged(evt);
            }
        });

        // Starts unselected, so results go only to the screen until the user ticks this box.
        jCheckFichero.setText(bundle.getString("JLabel_SaveRes_File.Text")); // NOI18N
        jCheckFichero.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jCheckFicheroItemStateChanged(evt);
            }
        });

        GroupLayout jPanelPresentacionLayout = new GroupLayout(jPanelPresentacion);
        jPanelPresentacion.setLayout(jPanelPresentacionLayout);
        // Fixed 66 and 63 px side gaps with a stretchable gap between, keeping the two check boxes
        // at the edges of the panel.
        jPanelPresentacionLayout.setHorizontalGroup(
            jPanelPresentacionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelPresentacionLayout.createSequentialGroup()
                .addGap(66, 66, 66)
                .addComponent(jCheckPantalla)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jCheckFichero)
                .addGap(63, 63, 63))
        );
        // The stretchable top gap pushes the shared baseline row down, leaving a fixed 43 px
        // beneath it. Because jPanel2 fixes this panel at 74 px, the box row sits near the top
        // edge of the frame.
        jPanelPresentacionLayout.setVerticalGroup(
            jPanelPresentacionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelPresentacionLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanelPresentacionLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jCheckPantalla)
                    .addComponent(jCheckFichero))
                .addGap(43, 43, 43))
        );

        jLabel7.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
        // Right alignment makes the label's text end next to jButDefTablaDatos, which follows it
        // after an unrelated gap and is held at 85 px wide in jPanel2's layout.
        jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel7.setText(bundle.getString("JLabel_DataIn_Manual_TablaDatos.Text")); // NOI18N

        // The key has no ".Text" suffix, unlike the other keys; it must match the bundle entry
        // exactly.
        jButDefTablaDatos.setText(bundle.getString("JButtom_DataIn_Manual_Definir")); // NOI18N
        jButDefTablaDatos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButDefTablaDatosActionPerformed(evt);
            }
        });
        jButDefTablaDatos.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                jButDefTablaDatosKeyPressed(evt);
            }
        });

        jPanel5.setBorder(BorderFactory.createTitledBorder(bundle.getString("JPanel_Calcular.Text"))); // NOI18N

        // Selected by default and has no listener; its state matters only where the public field
        // is read.
        jCheckBox_OrdRes.setSelected(true); // NOI18N
        jCheckBox_OrdRes.setText(bundle.getString("JLabel_Ordenar.Text")); // NOI18N

        jPanel6.setBorder(BorderFactory.createTitledBorder(bundle.getString("JPanel_Corte.Text"))); // NOI18N

        jRadioButton_Umb_Dat.setText(bundle.getString("JLabel_Corte_Datos.Text")); // NOI18N
        // Each radio button forwards its click to the controller method that carries its own name
        // without the ActionPerformed suffix, here jRadioButton_Umb_Dat. Because this is an
        // ActionListener, setSelected calls made from code do not reach it.
        jRadioButton_Umb_Dat.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jRadioButton_Umb_DatActionPerformed(evt);
            }
        });

        jRadioButton_Umb_Usu.setText(bundle.getString("JLabel_Corte_Usuario.Text")); // NOI18N
        jRadioButton_Umb_Usu.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jRadioButton_Umb_UsuActionPerformed(evt);
            }
        });

        jLabel5.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
        jLabel5.setText(bundle.getString("JLabel_Corte_Min.Text")); // NOI18N

        jLabel8.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
        jLabel8.setText(bundle.getString("JLabel_Corte_Max.Text")); // NOI18N

        // Right alignment in all ten threshold fields keeps each value flush with the right edge
        // of its field.
        jFormattedTextField_Umb_Max_EVN.setHorizontalAlignment(SwingConstants.RIGHT);
        // Every threshold field gets the same name "Positivo". The shared static handlers receive
        // only the event, so the source component's name is the only per-field marker they can
        // see.
        jFormattedTextField_Umb_Max_EVN.setName("Positivo"); // NOI18N
        // Gaining focus goes to the same static selection routine as a mouse click; losing focus
        // goes to the shared focus-lost routine.
        jFormattedTextField_Umb_Max_EVN.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jFormattedTextField_Umb_Max_EVNUnaFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jFormattedTextField_Umb_Max_EVNFocusLost(evt);
            }
        });
        // A click on a field that already has focus fires no focusGained, so clicks are routed to
        // the same selection routine.
        jFormattedTextField_Umb_Max_EVN.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jFormattedTextField_Umb_Max_EVNMouseClicked(evt);
            }
        });
        // Uses keyTyped (character events) rather than keyPressed, unlike the buttons.
        jFormattedTextField_Umb_Max_EVN.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                jFormattedTextField_Umb_Max_EVNKeyTyped(evt);
            }
        });

        // APE maximum field, wired like the EVN maximum field. Its focus-gained handler is named
        // FocusGained instead of UnaFocusGained, but both names call the same static
        // seleccFormattedTextField. The handler names alternate like this across the ten fields,
        // and the behaviour is the same.
        jFormattedTextField_Umb_Max_APE.setHorizontalAlignment(SwingConstants.RIGHT);
        jFormattedTextField_Umb_Max_APE.setName("Positivo"); // NOI18N
        jFormattedTextField_Umb_Max_APE.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jFormattedTextField_Umb_Max_APEFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jFormattedTextField_Umb_Max_APEFocusLost(evt);
            }
        });
        jFormattedTextField_Umb_Max_APE.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jFormattedTextField_Umb_Max_APEMouseClicked(evt);
            }
        });
        jFormattedTextField_Umb_Max_APE.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                jFormattedTextField_Umb_Max_APEKeyTyped(evt);
            }
        });

        // Row labels pair as follows: jLabel9 EVN, jLabel10 APE, jLabel11 AEE, jLabel12 INB and
        // jLabel13 ICE, as their bundle keys show. The grid layout places them only by these
        // numbered names, so a swap here moves a label to another row.
        jLabel9.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
        jLabel9.setText(bundle.getString("JLabel_Corte_EVN.Text")); // NOI18N

        jLabel10.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
        jLabel10.setText(bundle.getString("JLabel_Corte_APE.Text")); // NOI18N

        jFormattedTextField_Umb_Min_EVN.setHorizontalAlignment(SwingConstants.RIGHT);
        jFormattedTextField_Umb_Min_EVN.setName("Positivo"); // NOI18N
        jFormattedTextField_Umb_Min_EVN.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jFormattedTextField_Umb_Min_EVNUnaFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jFormattedTextField_Umb_Min_EVNFocusLost(evt);
            }
        });
        jFormattedTextField_Umb_Min_EVN.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jFormattedTextField_Umb_Min_EVNMouseClicked(evt);
            }
        });
        jFormattedTextField_Umb_Min_EVN.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                jFormattedTextField_Umb_Min_EVNKeyTyped(evt);
            }
        });

        jFormattedTextField_Umb_Min_APE.setHorizontalAlignment(SwingConstants.RIGHT);
        jFormattedTextField_Umb_Min_APE.setName("Positivo"); // NOI18N
        jFormattedTextField_Umb_Min_APE.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jFormattedTextField_Umb_Min_APEFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jFormattedTextField_Umb_Min_APEFocusLost(evt);
            }
        });
        jFormattedTextField_Umb_Min_APE.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jFormattedTextField_Umb_Min_APEMouseClicked(evt);
            }
        });
        jFormattedTextField_Umb_Min_APE.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                jFormattedTextField_Umb_Min_APEKeyTyped(evt);
            }
        });

        jLabel11.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
        jLabel11.setText(bundle.getString("JLabel_Corte_AEE.Text")); // NOI18N

        jFormattedTextField_Umb_Max_AEE.setHorizontalAlignment(SwingConstants.RIGHT);
        jFormattedTextField_Umb_Max_AEE.setName("Positivo"); // NOI18N
        jFormattedTextField_Umb_Max_AEE.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jFormattedTextField_Umb_Max_AEEUnaFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jFormattedTextField_Umb_Max_AEEFocusLost(evt);
            }
        });
        jFormattedTextField_Umb_Max_AEE.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jFormattedTextField_Umb_Max_AEEMouseClicked(evt);
            }
        });
        jFormattedTextField_Umb_Max_AEE.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                jFormattedTextField_Umb_Max_AEEKeyTyped(evt);
            }
        });

        jFormattedTextField_Umb_Min_AEE.setHorizontalAlignment(SwingConstants.RIGHT);
        jFormattedTextField_Umb_Min_AEE.setName("Positivo"); // NOI18N
        jFormattedTextField_Umb_Min_AEE.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jFormattedTextField_Umb_Min_AEEFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jFormattedTextField_Umb_Min_AEEFocusLost(evt);
            }
        });
        jFormattedTextField_Umb_Min_AEE.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jFormattedTextField_Umb_Min_AEEMouseClicked(evt);
            }
        });
        jFormattedTextField_Umb_Min_AEE.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                jFormattedTextField_Umb_Min_AEEKeyTyped(evt);
            }
        });

        jLabel12.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
        jLabel12.setText(bundle.getString("JLabel_Corte_INB.Text")); // NOI18N

        jFormattedTextField_Umb_Max_INB.setHorizontalAlignment(SwingConstants.RIGHT);
        jFormattedTextField_Umb_Max_INB.setName("Positivo"); // NOI18N
        jFormattedTextField_Umb_Max_INB.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jFormattedTextField_Umb_Max_INBUnaFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jFormattedTextField_Umb_Max_INBFocusLost(evt);
            }
        });
        jFormattedTextField_Umb_Max_INB.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jFormattedTextField_Umb_Max_INBMouseClicked(evt);
            }
        });
        jFormattedTextField_Umb_Max_INB.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                jFormattedTextField_Umb_Max_INBKeyTyped(evt);
            }
        });

        jFormattedTextField_Umb_Min_INB.setHorizontalAlignment(SwingConstants.RIGHT);
        jFormattedTextField_Umb_Min_INB.setName("Positivo"); // NOI18N
        jFormattedTextField_Umb_Min_INB.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jFormattedTextField_Umb_Min_INBFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jFormattedTextField_Umb_Min_INBFocusLost(evt);
            }
        });
        jFormattedTextField_Umb_Min_INB.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jFormattedTextField_Umb_Min_INBMouseClicked(evt);
            }
        });
        jFormattedTextField_Umb_Min_INB.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                jFormattedTextField_Umb_Min_INBKeyTyped(evt);
            }
        });

        jLabel13.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
        jLabel13.setText(bundle.getString("JLabel_Corte_ICE.Text")); // NOI18N

        // ICE has a threshold row and two bound check boxes, but the table model set in the
        // constructor has no ICE column. Its columns are the id, EVN, APE, AEE and INB.
        jFormattedTextField_Umb_Max_ICE.setHorizontalAlignment(SwingConstants.RIGHT);
        jFormattedTextField_Umb_Max_ICE.setName("Positivo"); // NOI18N
        jFormattedTextField_Umb_Max_ICE.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jFormattedTextField_Umb_Max_ICEUnaFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jFormattedTextField_Umb_Max_ICEFocusLost(evt);
            }
        });
        jFormattedTextField_Umb_Max_ICE.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jFormattedTextField_Umb_Max_ICEMouseClicked(evt);
            }
        });
        jFormattedTextField_Umb_Max_ICE.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                jFormattedTextField_Umb_Max_ICEKeyTyped(evt);
            }
        });

        jFormattedTextField_Umb_Min_ICE.setHorizontalAlignment(SwingConstants.RIGHT);
        jFormattedTextField_Umb_Min_ICE.setName("Positivo"); // NOI18N
        jFormattedTextField_Umb_Min_ICE.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jFormattedTextField_Umb_Min_ICEFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jFormattedTextField_Umb_Min_ICEFocusLost(evt);
            }
        });
        jFormattedTextField_Umb_Min_ICE.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jFormattedTextField_Umb_Min_ICEMouseClicked(evt);
            }
        });
        jFormattedTextField_Umb_Min_ICE.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                jFormattedTextField_Umb_Min_ICEKeyTyped(evt);
            }
        });

        jCheckBox2.setText("jCheckBox2");

        // Fixed at 20x20 with 1 px margins so each check box stays compact beside its 81 px
        // threshold field.
        jCheckBox_bool_evn_max.setMargin(new Insets(1, 1, 1, 1));
        // Minimum, preferred and maximum sizes are all 20x20, so GroupLayout can neither stretch
        // nor shrink the box, whatever width the grid gets.
        jCheckBox_bool_evn_max.setMaximumSize(new Dimension(20, 20));
        jCheckBox_bool_evn_max.setMinimumSize(new Dimension(20, 20));
        jCheckBox_bool_evn_max.setPreferredSize(new Dimension(20, 20));
        // Each indicator has a separate check box for its maximum and its minimum, and each one
        // calls its own controller method.
        jCheckBox_bool_evn_max.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jCheckBox_bool_evn_maxActionPerformed(evt);
            }
        });

        // Same fixed-size setup as jCheckBox_bool_evn_max. The ten bound check boxes differ only
        // in the controller method each one calls.
        jCheckBox_bool_ape_max.setMargin(new Insets(1, 1, 1, 1));
        jCheckBox_bool_ape_max.setMaximumSize(new Dimension(20, 20));
        jCheckBox_bool_ape_max.setMinimumSize(new Dimension(20, 20));
        jCheckBox_bool_ape_max.setPreferredSize(new Dimension(20, 20));
        jCheckBox_bool_ape_max.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jCheckBox_bool_ape_maxActionPerformed(evt);
            }
        });

        jCheckBox_bool_evn_min.setMargin(new Insets(1, 1, 1, 1));
        jCheckBox_bool_evn_min.setMaximumSize(new Dimension(20, 20));
        jCheckBox_bool_evn_min.setMinimumSize(new Dimension(20, 20));
        jCheckBox_bool_evn_min.setPreferredSize(new Dimension(20, 20));
        jCheckBox_bool_evn_min.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jCheckBox_bool_evn_minActionPerformed(evt);
            }
        });

        jCheckBox_bool_ape_min.setMargin(new Insets(1, 1, 1, 1));
        jCheckBox_bool_ape_min.setMaximumSize(new Dimension(20, 20));
        jCheckBox_bool_ape_min.setMinimumSize(new Dimension(20, 20));
        jCheckBox_bool_ape_min.setPreferredSize(new Dimension(20, 20));
        jCheckBox_bool_ape_min.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jCheckBox_bool_ape_minActionPerformed(evt);
            }
        });

        jCheckBox_bool_aee_min.setMargin(new Insets(1, 1, 1, 1));
        jCheckBox_bool_aee_min.setMaximumSize(new Dimension(20, 20));
        jCheckBox_bool_aee_min.setMinimumSize(new Dimension(20, 20));
        jCheckBox_bool_aee_min.setPreferredSize(new Dimension(20, 20));
        jCheckBox_bool_aee_min.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jCheckBox_bool_aee_minActionPerformed(evt);
            }
        });

        jCheckBox_bool_ice_min.setMargin(new Insets(1, 1, 1, 1));
        jCheckBox_bool_ice_min.setMaximumSize(new Dimension(20, 20));
        jCheckBox_bool_ice_min.setMinimumSize(new Dimension(20, 20));
        jCheckBox_bool_ice_min.setPreferredSize(new Dimension(20, 20));
        jCheckBox_bool_ice_min.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jCheckBox_bool_ice_minActionPerformed(evt);
            }
        });

        jCheckBox_bool_inb_min.setMargin(new Insets(1, 1, 1, 1));
        jCheckBox_bool_inb_min.setMaximumSize(new Dimension(20, 20));
        jCheckBox_bool_inb_min.setMinimumSize(new Dimension(20, 20));
        jCheckBox_bool_inb_min.setPreferredSize(new Dimension(20, 20));
        jCheckBox_bool_inb_min.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jCheckBox_bool_inb_minActionPerformed(evt);
            }
        });

        jCheckBox_bool_inb_max.setMargin(new Insets(1, 1, 1, 1));
        jCheckBox_bool_inb_max.setMaximumSize(new Dimension(20, 20));
        jCheckBox_bool_inb_max.setMinimumSize(new Dimension(20, 20));
        jCheckBox_bool_inb_max.setPreferredSize(new Dimension(20, 20));
        jCheckBox_bool_inb_max.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jCheckBox_bool_inb_maxActionPerformed(evt);
            }
        });

        jCheckBox_bool_ice_max.setMargin(new Insets(1, 1, 1, 1));
        jCheckBox_bool_ice_max.setMaximumSize(new Dimension(20, 20));
        jCheckBox_bool_ice_max.setMinimumSize(new Dimension(20, 20));
        jCheckBox_bool_ice_max.setPreferredSize(new Dimension(20, 20));
        jCheckBox_bool_ice_max.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jCheckBox_bool_ice_maxActionPerformed(evt);
            }
        });

        jCheckBox_bool_aee_max.setMargin(new Insets(1, 1, 1, 1));
        jCheckBox_bool_aee_max.setMaximumSize(new Dimension(20, 20));
        jCheckBox_bool_aee_max.setMinimumSize(new Dimension(20, 20));
        jCheckBox_bool_aee_max.setPreferredSize(new Dimension(20, 20));
        jCheckBox_bool_aee_max.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jCheckBox_bool_aee_maxActionPerformed(evt);
            }
        });

        // Default thresholds are selected at start. This class puts the three radio buttons in no
        // ButtonGroup, so nothing here deselects the other two when one is chosen.
        jRadioButton_Umb_Def.setSelected(true);
        jRadioButton_Umb_Def.setText(bundle.getString("JLabel_Corte_Default.Text")); // NOI18N
        jRadioButton_Umb_Def.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jRadioButton_Umb_DefActionPerformed(evt);
            }
        });

        // Threshold grid: for each indicator there is a label, then a check box and field for the
        // maximum, then a check box and field for the minimum. jLabel8 heads the maximum column
        // and jLabel5 the minimum column. Most fields are held at 81 px.
        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        // Maximum column: for each indicator come its label, its max check box, an 18 px gap and
        // the field, mostly 81 px wide. A row therefore needs 20 + 18 + 81 = 119 px after the
        // label. The EVN maximum field has no fixed width and takes the width of its group. A
        // fixed 33 px gap then leads to the minimum column, where jRadioButton_Umb_Def is pushed
        // to the right edge. jRadioButton_Umb_Dat is indented 105 px in the first column, and
        // jLabel8 follows jLabel10 after 88 px.
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addGap(23, 23, 23)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel6Layout.createSequentialGroup()
                            .addComponent(jLabel10)
                            .addGap(88, 88, 88)
                            .addComponent(jLabel8)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGroup(jPanel6Layout.createSequentialGroup()
                            .addGap(105, 105, 105)
                            .addComponent(jRadioButton_Umb_Dat)
                            .addGap(0, 0, Short.MAX_VALUE)))
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addGroup(jPanel6Layout.createSequentialGroup()
                                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addGroup(jPanel6Layout.createSequentialGroup()
                                        .addComponent(jLabel11)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 30, Short.MAX_VALUE)
                                        .addComponent(jCheckBox_bool_aee_max, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(jPanel6Layout.createSequentialGroup()
                                        .addGap(0, 0, Short.MAX_VALUE)
                                        .addComponent(jCheckBox_bool_ape_max, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(jPanel6Layout.createSequentialGroup()
                                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(jLabel12)
                                            .addComponent(jLabel13))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(jCheckBox_bool_ice_max, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(jCheckBox_bool_inb_max, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(jPanel6Layout.createSequentialGroup()
                                        .addGap(18, 18, 18)
                                        .addComponent(jFormattedTextField_Umb_Max_AEE, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(jPanel6Layout.createSequentialGroup()
                                        .addGap(18, 18, 18)
                                        .addComponent(jFormattedTextField_Umb_Max_ICE, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(jPanel6Layout.createSequentialGroup()
                                        .addGap(18, 18, 18)
                                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(jFormattedTextField_Umb_Max_INB, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(jFormattedTextField_Umb_Max_APE, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)))))
                            .addGroup(GroupLayout.Alignment.LEADING, jPanel6Layout.createSequentialGroup()
                                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addComponent(jRadioButton_Umb_Usu)
                                    .addGroup(jPanel6Layout.createSequentialGroup()
                                        .addComponent(jLabel9)
                                        .addGap(29, 29, 29)
                                        .addComponent(jCheckBox_bool_evn_max, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addGap(18, 18, 18)
                                .addComponent(jFormattedTextField_Umb_Max_EVN)))
                        .addGap(33, 33, 33)))
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(GroupLayout.Alignment.LEADING, jPanel6Layout.createSequentialGroup()
                                .addComponent(jCheckBox_bool_inb_min, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(jFormattedTextField_Umb_Min_INB, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel6Layout.createSequentialGroup()
                                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                                        .addComponent(jCheckBox_bool_evn_min, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addGap(18, 18, 18))
                                    .addGroup(jPanel6Layout.createSequentialGroup()
                                        .addComponent(jCheckBox_bool_ape_min, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addGap(18, 18, 18)))
                                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(jFormattedTextField_Umb_Min_APE, GroupLayout.DEFAULT_SIZE, 81, Short.MAX_VALUE)
                                    .addComponent(jFormattedTextField_Umb_Min_EVN))))
                        .addGap(0, 13, Short.MAX_VALUE))
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel6Layout.createSequentialGroup()
                                .addGap(53, 53, 53)
                                .addComponent(jLabel5)
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addGroup(GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                                .addGap(0, 0, Short.MAX_VALUE)
                                .addComponent(jRadioButton_Umb_Def))
                            .addGroup(GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addGroup(jPanel6Layout.createSequentialGroup()
                                        .addComponent(jCheckBox_bool_ice_min, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addGap(18, 18, 18))
                                    .addGroup(GroupLayout.Alignment.LEADING, jPanel6Layout.createSequentialGroup()
                                        .addComponent(jCheckBox_bool_aee_min, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(jFormattedTextField_Umb_Min_AEE, GroupLayout.DEFAULT_SIZE, 81, Short.MAX_VALUE)
                                    .addComponent(jFormattedTextField_Umb_Min_ICE))
                                .addGap(5, 5, 5)))
                        .addContainerGap())))
        );
        // Row order from the top: the three radio buttons, the column headings, then the indicator
        // rows separated by mostly 18 px gaps.
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jRadioButton_Umb_Usu)
                    .addComponent(jRadioButton_Umb_Dat)
                    .addComponent(jRadioButton_Umb_Def, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                .addGap(7, 7, 7)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jCheckBox_bool_evn_min, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jCheckBox_bool_evn_max, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel9, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                        .addComponent(jFormattedTextField_Umb_Max_EVN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jFormattedTextField_Umb_Min_EVN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jCheckBox_bool_aee_max, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGroup(jPanel6Layout.createSequentialGroup()
                                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                                        .addComponent(jFormattedTextField_Umb_Max_APE, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addGap(18, 18, 18))
                                    .addGroup(jPanel6Layout.createSequentialGroup()
                                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(jCheckBox_bool_ape_min, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(jFormattedTextField_Umb_Min_APE, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jCheckBox_bool_aee_min, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jFormattedTextField_Umb_Max_AEE, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jFormattedTextField_Umb_Min_AEE, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 14, Short.MAX_VALUE)
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jCheckBox_bool_ice_min, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jFormattedTextField_Umb_Max_ICE, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jFormattedTextField_Umb_Min_ICE, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(jCheckBox_bool_inb_max, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jFormattedTextField_Umb_Min_INB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jFormattedTextField_Umb_Max_INB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                            .addComponent(jCheckBox_bool_inb_min, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2))
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jCheckBox_bool_ape_max, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(20, 20, 20)
                        .addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                        .addGap(13, 13, 13)
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jCheckBox_bool_ice_max, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );

        // The threshold panel fills the width, with the sort check box indented 38 px below it.
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addGap(38, 38, 38)
                        .addComponent(jCheckBox_OrdRes)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertically the grid keeps its preferred height, and the sort check box follows 18 px
        // beneath it.
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jCheckBox_OrdRes)
                .addContainerGap())
        );

        // Manual and automatic input sit side by side, then the calculation panel, then the output
        // panel held at 74 px high.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The middle parallel group is not resizable, so it takes the width of its widest child.
        // jPanelPresentacion stretches to fill that width, and jPanel5 keeps its preferred width,
        // right-aligned. The input row puts jPanel7, with the definition row beneath it, on the
        // left, and jPanel8 takes the rest of the width.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanelPresentacion, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel5, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGap(26, 26, 26)
                                .addComponent(jLabel7)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jButDefTablaDatos, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE))
                            .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jPanel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // jPanel7 with the definition row, and jPanel8, share one non-resizable parallel group.
        // Both columns therefore end at the same height, and jPanel7 or jPanel8 stretches to match
        // the taller of the two.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jPanel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jButDefTablaDatos)
                            .addComponent(jLabel7)))
                    .addComponent(jPanel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jPanelPresentacion, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The content pane holds only jPanel2 and the row of four main buttons below it.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The non-resizable parallel group makes the button row as wide as jPanel2. The
        // stretchable gap pushes Hide to the left and Calculate, Clean and Close to the right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(botonOcultar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(botonCalcular)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonLimpiar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonCerrar)))
                .addGap(8, 8, 8))
        );
        // At least 31 px separates jPanel2 from the button row, and that gap absorbs any extra
        // height. Clean and Close share a baseline, while Hide and Calculate are top-aligned in
        // the same row.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 31, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(botonOcultar)
                    .addComponent(botonCalcular)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(botonLimpiar)
                        .addComponent(botonCerrar)))
                .addContainerGap())
        );

        // Sizes the window to its preferred layout; the constructor's centring depends on this
        // size.
        pack();
    }

    /**
     * Like every handler below, it forwards only once controlador is set, so events fired during
     * construction are ignored.
     */
    private void botonCalcularActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            // The calculation itself runs in the controller; this method only relays the event
            // object unchanged.
            controlador.botonCalcularActionPerformed(evt);
        }
    }

    /**
     * The call is static and does not use controlador, but it is still gated on it, so key presses
     * during construction are ignored like every other event.
     */
    private void botonCalcularKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.botonKeyPressed(evt);
        }
    }

    private void botonCerrarActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonCerrarActionPerformed(evt);
        }
    }

    /**
     * Relays the click with its event. The constructor's startup clear calls a no-argument
     * controller method directly and never passes through here.
     */
    private void botonLimpiarActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonLimpiarActionPerformed(evt);
        }
    }

    /**
     * Every button with a key listener calls this same static routine with only the event. Any
     * per-button behaviour must therefore come from evt.getSource().
     */
    private void botonLimpiarKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.botonKeyPressed(evt);
        }
    }

    private void botonCerrarKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.botonKeyPressed(evt);
        }
    }

    /**
     * The Hide button maps to the controller's botonReducirActionPerformed.
     */
    private void botonOcultarActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonReducirActionPerformed(evt);
        }
    }

    private void menuVistaActionPerformed(ActionEvent evt) {
        // Hands the menu selection to the controller's menuVistaActionPerformed; nothing in this
        // form shows or hides the window itself in response.
        if (null != controlador) {
            controlador.menuVistaActionPerformed(evt);
        }
    }

    private void jBBotonAutomaticoActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonAutomaticoActionPerformed(evt);
        }
    }

    private void jButDefTablaDatosActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.jButDefTablaDatosActionPerformed(evt);
        }
    }

    /**
     * Same shared static key routine as the bottom buttons, reached here from the open button in
     * the automatic-input panel.
     */
    private void jBBotonAutomaticoKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.botonKeyPressed(evt);
        }
    }

    private void jButDefTablaDatosKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.botonKeyPressed(evt);
        }
    }

    private void jCheckPantallaItemStateChanged(ItemEvent evt) {
        // Called for both SELECTED and DESELECTED changes, so one tick and one untick produce two
        // calls. evt.getStateChange() tells the controller which one happened.
        if (null != controlador) {
            controlador.jCheckPantallaItemStateChanged(evt);
        }
    }

    private void jCheckFicheroItemStateChanged(ItemEvent evt) {
        // Same select-and-deselect forwarding as jCheckPantalla, here to
        // jCheckFicheroItemStateChanged.
        if (null != controlador) {
            controlador.jCheckFicheroItemStateChanged(evt);
        }
    }

    private void jSpinner_NumDatosFocusGained(FocusEvent evt) {
        // The controller methods drop the _NumDatos part of the name: focus gain goes to
        // jSpinnerFocusGained and focus loss to jSpinnerFocusLost.
        if (null != controlador) {
            controlador.jSpinnerFocusGained(evt);
        }
    }

    private void jSpinner_NumDatosFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jSpinnerFocusLost(evt);
        }
    }

    private void jSpinner_NumDatosStateChanged(ChangeEvent evt) {
        // ChangeEvents also fire when code calls setValue on the spinner. Any value set from code
        // therefore reaches jSpinnerNumDatosStateChanged, as well as each arrow step the user
        // makes. For example, moving from 1 to 3 with the arrows gives two calls, one at 2 and one
        // at 3.
        if (null != controlador) {
            controlador.jSpinnerNumDatosStateChanged(evt);
        }
    }

    private void filtrojCheckBoxPropertyChanged(PropertyChangeEvent evt) {
        if (null != controlador) {
            controlador.jCheckBoxFiltroPropertyChanged(evt);
        }
    }

    /**
     * Marks the data as filtered only while the filter is selected; neither focus handler ever
     * sets it back to false.
     */
    private void filtroFocusLost(FocusEvent evt) {
        if ((null != controlador) && filtro.getEstaSeleccionado()) {
            controlador.setDatosFiltrados(true);
        }
    }

    /**
     * Same condition as filtroFocusLost, so moving focus into the filter panel while it is
     * selected also raises the flag.
     */
    private void filtroFocusGained(FocusEvent evt) {
        if ((null != controlador) && filtro.getEstaSeleccionado()) {
            controlador.setDatosFiltrados(true);
        }
    }

    private void jRadioButton_Umb_DatActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.jRadioButton_Umb_Dat(evt);
        }
    }

    private void jRadioButton_Umb_UsuActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.jRadioButton_Umb_Usu(evt);
        }
    }

    /**
     * Every threshold field shares these static routines, so a change to them applies to all ten
     * fields at once.
     */
    private void jFormattedTextField_Umb_Max_EVNMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            // Called with a MouseEvent here and with a FocusEvent in the focus handlers. The
            // routine must accept both, either as overloads or through a shared supertype such as
            // ComponentEvent.
            Privations_IDH_Controller_EM.seleccFormattedTextField(evt);
        }
    }

    private void jFormattedTextField_Umb_Max_EVNUnaFocusGained(FocusEvent evt) {
        if (null != controlador) {
            // Tabbing into the field and clicking it both end in seleccFormattedTextField, so the
            // two ways of entering a field are handled the same.
            Privations_IDH_Controller_EM.seleccFormattedTextField(evt);
        }
    }

    /**
     * Shared focus-lost routine for all threshold fields; which field lost focus is known only
     * from the event source.
     */
    private void jFormattedTextField_Umb_Max_EVNFocusLost(FocusEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * Shared typed-character routine for all threshold fields.
     */
    private void jFormattedTextField_Umb_Max_EVNKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            // keyTyped events carry the resolved character in getKeyChar(), not a key code. If the
            // routine consumes the event, that character is not inserted into the field.
            Privations_IDH_Controller_EM.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFormattedTextField_Umb_Max_APEMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.seleccFormattedTextField(evt);
        }
    }

    private void jFormattedTextField_Umb_Max_APEFocusGained(FocusEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.seleccFormattedTextField(evt);
        }
    }

    private void jFormattedTextField_Umb_Max_APEFocusLost(FocusEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFormattedTextField_Umb_Max_APEKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFormattedTextField_Umb_Min_EVNMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.seleccFormattedTextField(evt);
        }
    }

    private void jFormattedTextField_Umb_Min_EVNUnaFocusGained(FocusEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.seleccFormattedTextField(evt);
        }
    }

    private void jFormattedTextField_Umb_Min_EVNFocusLost(FocusEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFormattedTextField_Umb_Min_EVNKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFormattedTextField_Umb_Min_APEMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.seleccFormattedTextField(evt);
        }
    }

    private void jFormattedTextField_Umb_Min_APEFocusGained(FocusEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.seleccFormattedTextField(evt);
        }
    }

    private void jFormattedTextField_Umb_Min_APEFocusLost(FocusEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFormattedTextField_Umb_Min_APEKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFormattedTextField_Umb_Max_AEEMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.seleccFormattedTextField(evt);
        }
    }

    private void jFormattedTextField_Umb_Max_AEEUnaFocusGained(FocusEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.seleccFormattedTextField(evt);
        }
    }

    private void jFormattedTextField_Umb_Max_AEEFocusLost(FocusEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFormattedTextField_Umb_Max_AEEKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFormattedTextField_Umb_Min_AEEMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.seleccFormattedTextField(evt);
        }
    }

    private void jFormattedTextField_Umb_Min_AEEFocusGained(FocusEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.seleccFormattedTextField(evt);
        }
    }

    private void jFormattedTextField_Umb_Min_AEEFocusLost(FocusEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFormattedTextField_Umb_Min_AEEKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * INB maximum. The routines are shared by every threshold field even though the INB pair uses
     * a different Formateador format, so the source field in the event is the only link to that
     * format.
     */
    private void jFormattedTextField_Umb_Max_INBMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.seleccFormattedTextField(evt);
        }
    }

    private void jFormattedTextField_Umb_Max_INBUnaFocusGained(FocusEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.seleccFormattedTextField(evt);
        }
    }

    private void jFormattedTextField_Umb_Max_INBFocusLost(FocusEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFormattedTextField_Umb_Max_INBKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFormattedTextField_Umb_Min_INBMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.seleccFormattedTextField(evt);
        }
    }

    private void jFormattedTextField_Umb_Min_INBFocusGained(FocusEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.seleccFormattedTextField(evt);
        }
    }

    private void jFormattedTextField_Umb_Min_INBFocusLost(FocusEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFormattedTextField_Umb_Min_INBKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFormattedTextField_Umb_Max_ICEMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.seleccFormattedTextField(evt);
        }
    }

    private void jFormattedTextField_Umb_Max_ICEUnaFocusGained(FocusEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.seleccFormattedTextField(evt);
        }
    }

    private void jFormattedTextField_Umb_Max_ICEFocusLost(FocusEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFormattedTextField_Umb_Max_ICEKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jFormattedTextField_Umb_Min_ICEMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.seleccFormattedTextField(evt);
        }
    }

    private void jFormattedTextField_Umb_Min_ICEFocusGained(FocusEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.seleccFormattedTextField(evt);
        }
    }

    private void jFormattedTextField_Umb_Min_ICEFocusLost(FocusEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFormattedTextField_Umb_Min_ICEKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            Privations_IDH_Controller_EM.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * Each bound check box calls its own controller method, so the controller knows which
     * indicator and which bound was toggled.
     */
    private void jCheckBox_bool_evn_maxActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.jCheckBox_bool_evn_max(evt);
        }
    }

    private void jCheckBox_bool_ape_maxActionPerformed(ActionEvent evt) {
        // Check-box ActionEvents fire on user toggles, not on setSelected calls from code. Setting
        // these boxes from code does not reach the per-box controller handlers.
        if (null != controlador) {
            controlador.jCheckBox_bool_ape_max(evt);
        }
    }

    private void jCheckBox_bool_evn_minActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.jCheckBox_bool_evn_min(evt);
        }
    }

    private void jCheckBox_bool_ape_minActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.jCheckBox_bool_ape_min(evt);
        }
    }

    private void jCheckBox_bool_aee_minActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.jCheckBox_bool_aee_min(evt);
        }
    }

    private void jCheckBox_bool_ice_minActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.jCheckBox_bool_ice_min(evt);
        }
    }

    private void jCheckBox_bool_inb_minActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.jCheckBox_bool_inb_min(evt);
        }
    }

    private void jCheckBox_bool_inb_maxActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.jCheckBox_bool_inb_max(evt);
        }
    }

    private void jCheckBox_bool_ice_maxActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.jCheckBox_bool_ice_max(evt);
        }
    }

    private void jCheckBox_bool_aee_maxActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.jCheckBox_bool_aee_max(evt);
        }
    }

    /**
     * ActionEvent fires only on user clicks, not on the setSelected(true) made during setup.
     */
    private void jRadioButton_Umb_DefActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.jRadioButton_Umb_Def(evt);
        }
    }

    /**
     * Forwards every property change of the filter panel to the controller's check-box handler.
     */
    private void filtroPropertyChange(PropertyChangeEvent evt) {
        if (null != controlador) {
            controlador.jCheckBoxFiltroPropertyChanged(evt);
        }
    }

}
