/*
 * Builds a Swing dialog for comparing kappa values: a table of kappa estimates with their standard
 * errors, a confidence-level field, a spinner for how many kappas to compare, and buttons for
 * calculating, clearing, hiding, closing and loading data. The constructor runs initComponents
 * first, then creates a ComparacionKappasController that gets the finished widgets, then applies
 * focus traversal and table setup through it, then centers the window on the parent. Every
 * listener added in initComponents calls a private handler that forwards to the controller, either
 * to an instance method or to a static helper. Each handler first checks that the controller has
 * been assigned.
 */
package norsaTra.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import norsaTra.interfaz.NorsaTraPlugin;
import norsaTra.peldetro.ConcordanciaBundle;

import caltaBex.formularios.PluginForm;

import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/**
 *
 * Clase que implementa el formulario de comparación de kappas y sus principales funcionalidades.
 */
public class ComparacionKappasForm extends PluginForm {

    /**
     * Localized texts come from this bundle. Field initializers run after super() but before the
     * rest of the constructor body, so the bundle is ready when initComponents reads its keys.
     */
    private ResourceBundle bundle = ConcordanciaBundle.getBundle();
    /**
     * Widgets without the private modifier are package-visible, so other classes in this package
     * can reach them directly as well as through the getters below.
     */
    JButton botonAutomatico;
    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    JTable entradaJTable;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel7;
    /**
     * Confidence level as a percentage. It is shown with exactly one fractional digit, so the
     * default 95 appears as 95.0 with the locale's decimal separator.
     */
    JFormattedTextField jNivelConfianza;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanelDatos;
    JScrollPane jScrollPane1;
    /**
     * Number of kappas to compare, limited by its model to whole values from 2 to 100.
     */
    JSpinner jSpinnerNumKappas;
    JMenuItem menuVista;
    /**
     * Stays null until the constructor assigns it after initComponents. Listeners are already
     * registered by then, so every handler tests for null before forwarding.
     */
    private ComparacionKappasController controlador;

    /**
     * Constructor del formulario:
     *
     * @param parent: panel donde se coloca el formulario
     * @param modal: indica si enfoca o no cualquier otra ventana
     */
    public ComparacionKappasForm(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // The title must be set before initComponents, because the menu item text, its name and
        // the window title are all read from it there.
        this.titulo = NorsaTraPlugin.tituloComparacionKappas;
        initComponents();
        // The controller is built only after all widgets exist, so it receives a fully constructed
        // form and parent frame.
        this.controlador = new ComparacionKappasController(this, parent);
        // Focus traversal and table configuration are delegated to the controller, and they need
        // the widgets that initComponents has just created.
        this.controlador.setPluginTransversalPolicy();
        this.controlador.configurarEntradaJTable();
        (new ColocarVentana()).centrada(this, parent);
    }

    /**
     * Devuelve el menú del plugin de comparación de kappas, para que pueda ser
     * incluido en la pestaña de menú de Rennevan.
     *
     * @return JMenuItem: menú del plugin de comparación de kappas
     */
    public JMenuItem getPluginMenu() {
        // Returns the menu item built in initComponents, labelled with the form title. Choosing it
        // forwards to the controller's menuVistaActionPerformed.
        return menuVista;
    }

    /**
     * Devuelve el botón Calcular
     *
     * @return Button: botón Calcular
     */
    public JButton getBotonCalcular() {
        return this.botonCalcular;
    }

    /**
     * Devuelve el botón Cerrar
     *
     * @return Button: botón Cerrar
     */
    public JButton getBotonCerrar() {
        return this.botonCerrar;
    }

    /**
     * Devuelve el botón Ocultar
     *
     * @return Button: botón Ocultar
     */
    public JButton getBotonOcultar() {
        return this.botonOcultar;
    }

    /**
     * Devuelve el botón Limpiar
     *
     * @return Button: botón Limpiar
     */
    public JButton getBotonLimpiar() {
        return this.botonLimpiar;
    }

    /**
     * Creates every widget, sets texts from the bundle, connects each listener to a private
     * handler of this class, and arranges three titled panels, the table and the button row with
     * GroupLayout. It finishes with pack.
     */
    private void initComponents() {

        this.menuVista = new javax.swing.JMenuItem();
        this.jPanelDatos = new javax.swing.JPanel();
        this.jLabel5 = new javax.swing.JLabel();
        // This format is passed to the JFormattedTextField, so it controls both how the confidence
        // level is displayed and how typed text is parsed.
        NumberFormat nivelConfianzaFormat = java.text.NumberFormat.getNumberInstance();
        nivelConfianzaFormat.setMaximumFractionDigits(1);
        nivelConfianzaFormat.setMinimumFractionDigits(1);
        nivelConfianzaFormat.setMaximumIntegerDigits(2);
        this.jNivelConfianza = new javax.swing.JFormattedTextField(nivelConfianzaFormat);
        this.jLabel1 = new javax.swing.JLabel();
        this.jPanel2 = new javax.swing.JPanel();
        this.jLabel7 = new javax.swing.JLabel();
        this.jSpinnerNumKappas = new javax.swing.JSpinner();
        this.botonOcultar = new javax.swing.JButton();
        this.botonCerrar = new javax.swing.JButton();
        this.botonLimpiar = new javax.swing.JButton();
        this.botonCalcular = new javax.swing.JButton();
        this.jScrollPane1 = new javax.swing.JScrollPane();
        // Anonymous JTable subclass that moves keyboard and mouse selection straight into editing,
        // so typing a number replaces the cell contents instead of appending to them.
        this.entradaJTable = new javax.swing.JTable() {
            @Override
            public void changeSelection(int row, int column, boolean toggle, boolean extend) {
                // The normal selection update runs first, so the selected cell is current before
                // editing starts on it.
                super.changeSelection(row, column, toggle, extend);
                // editCellAt returns false for a cell that is not editable. It also opens the
                // editor when the cell is editable, and selectAll then highlights the existing
                // value. The cast relies on the editor component for the Double columns being a
                // text field.
                if (editCellAt(row, column)) {
                    ((JTextField) getEditorComponent()).selectAll();
                } else {
                    // A read-only cell passes selection one column to the right through a
                    // recursive call. For example, selecting row 1, column 0 (the label column)
                    // moves to row 1, column 1, which is editable, so the recursion stops there.
                    changeSelection(row, column + 1, toggle, extend);
                }
            }

        };
        this.jPanel3 = new javax.swing.JPanel();
        this.jLabel2 = new javax.swing.JLabel();
        this.botonAutomatico = new javax.swing.JButton();

        // The title serves as both the visible text and the component name of the menu item.
        this.menuVista.setText(this.titulo);
        this.menuVista.setName(this.titulo); // NOI18N
        this.menuVista.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });
        // The dialog is disposed on close, but windowClosing still fires first, so the controller
        // can release its resources through formWindowClosing.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(this.titulo);
        // The icon is loaded from the classpath; if the resource path resolves to nothing,
        // building the ImageIcon fails and the form cannot be created.
        setIconImage(new ImageIcon(getClass().getResource("/norsaTra/recursos/iconos/icono14x142.jpg")).getImage());
        setResizable(false);

        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // ResourceBundle.getString throws MissingResourceException when a key is absent, so every
        // bundle key used in this method must exist in ConcordanciaBundle.
        this.jPanelDatos.setBorder(BorderFactory.createTitledBorder(null, this.bundle.getString("TituloPanelDatos.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12))); // NOI18N

        this.jLabel5.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        this.jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        this.jLabel5.setText(this.bundle.getString("LabelNivelConfianza.Text")); // NOI18N

        this.jNivelConfianza.setHorizontalAlignment(SwingConstants.RIGHT);
        this.jNivelConfianza.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        // The initial value is stored as a Double, which is the type the controller's static field
        // helpers receive through the events.
        this.jNivelConfianza.setValue(Double.valueOf(95));
        // A mouse click and a focus gain both route to the same selection helper, so the field's
        // text is selected whether it is reached with the mouse or the keyboard.
        this.jNivelConfianza.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jNivelConfianzaMouseClicked(evt);
            }
        });

        this.jNivelConfianza.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                jNivelConfianzaFocusGained(evt);
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jNivelConfianzaFocusLost(evt);
            }
        });
        // Typed keys go to a shared static controller helper that is used for formatted text
        // fields.
        this.jNivelConfianza.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jNivelConfianzaKeyTyped(evt);
            }
        });

        this.jLabel1.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        this.jLabel1.setText("%");

        GroupLayout jPanelDatosLayout = new GroupLayout(jPanelDatos);
        this.jPanelDatos.setLayout(jPanelDatosLayout);
        // Horizontal row of the data panel: a label 122 pixels wide, the field growing from 37
        // pixels, the "%" sign, and a fixed 238-pixel gap on the right.
        jPanelDatosLayout.setHorizontalGroup(
                jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanelDatosLayout.createSequentialGroup()
                .addComponent(this.jLabel5, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.jNivelConfianza, GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.jLabel1, GroupLayout.DEFAULT_SIZE, 12, Short.MAX_VALUE)
                .addGap(238, 238, 238)));


        jPanelDatosLayout.setVerticalGroup(
                jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)

                .addGroup(jPanelDatosLayout.createSequentialGroup()
                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(this.jLabel5, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)
                .addComponent(this.jNivelConfianza)
                .addComponent(this.jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap()));



        this.jPanel2.setBorder(BorderFactory.createTitledBorder(null, this.bundle.getString("TituloPanelEntradaManual.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12))); // NOI18N
        this.jPanel2.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N

        this.jLabel7.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        this.jLabel7.setText(this.bundle.getString("LabelNumeroKappasAComparar.Text")); // NOI18N

        this.jSpinnerNumKappas.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        // The model's arguments are initial 2, minimum 2, maximum 100 and step 1. The initial
        // value matches the two rows the table model starts with.
        this.jSpinnerNumKappas.setModel(new SpinnerNumberModel(2, 2, 100, 1));
        // The change listener is added after setModel, so installing the model does not reach the
        // controller.
        this.jSpinnerNumKappas.addChangeListener(new javax.swing.event.ChangeListener() {
            @Override
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSpinnerNumKappasStateChanged(evt);
            }
        });

        // Focus changes on the spinner go to controller instance methods, unlike the confidence
        // field, which uses static helpers.
        this.jSpinnerNumKappas.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                jSpinnerNumKappasFocusGained(evt);
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jSpinnerNumKappasFocusLost(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        this.jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)

                .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.jLabel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.jSpinnerNumKappas, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                .addContainerGap()));


        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)

                .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(this.jLabel7, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                .addComponent(this.jSpinnerNumKappas, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(173, 173, 173)));

        // Each button follows the same pattern: text from the bundle, an ActionListener that
        // forwards to a controller instance method, and a KeyListener that calls the shared static
        // botonKeyPressed.
        this.botonOcultar.setText(this.bundle.getString("LabelBotonOcultar.Text")); // NOI18N
        this.botonOcultar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonOcultarActionPerformed(evt);
            }
        });
        this.botonOcultar.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                ComparacionKappasForm.this.botonOcultarKeyPressed(evt);
            }
        });

        this.botonCerrar.setText(this.bundle.getString("LabelBotonCerrar.Text")); // NOI18N
        // The action command is set to the localized label text, so its value changes with the
        // locale.
        this.botonCerrar.setActionCommand(this.bundle.getString("LabelBotonCerrar.Text")); // NOI18N
        this.botonCerrar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonCerrarActionPerformed(evt);
            }
        });
        this.botonCerrar.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                botonCerrarKeyPressed(evt);
            }
        });

        this.botonLimpiar.setText(this.bundle.getString("LabelBotonLimpiar.Text")); // NOI18N
        this.botonLimpiar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonLimpiarActionPerformed(evt);
            }
        });
        this.botonLimpiar.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                botonLimpiarKeyPressed(evt);
            }
        });

        this.botonCalcular.setText(this.bundle.getString("LabelBotonCalcular.Text")); // NOI18N
        this.botonCalcular.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonCalcularActionPerformed(evt);
            }
        });
        this.botonCalcular.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                botonCalcularKeyPressed(evt);
            }
        });

        this.entradaJTable.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        // The table starts with two rows, matching the spinner's initial value. Column 0 holds a
        // label that starts as null, and columns 1 and 2 start as a Double zero for the estimated
        // kappa and its standard error.
        this.entradaJTable.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, new Double(0), new Double(0)},
                    {null, new Double(0), new Double(0)}
                },
                new String[]{this.bundle.getString("LabelKappas.Text"), this.bundle.getString("LabelKappaEstimado.Text"), this.bundle.getString("LabelErrorEstandar.Text")}
        ) {
            // Indexed by column. Returning Double for columns 1 and 2 makes JTable use its numeric
            // renderer and editor, which right-align the values and only accept text that parses
            // as a number.
            Class[] types = new Class[]{
                java.lang.String.class, java.lang.Double.class, java.lang.Double.class
            };
            // Column 0 is read-only. That is the case in which the overridden changeSelection
            // moves selection to the next column.
            boolean[] canEdit = new boolean[]{
                false, true, true
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return this.types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return this.canEdit[columnIndex];
            }
        });
        // With column selection allowed along with row selection, a click selects a single cell
        // rather than a whole row.
        this.entradaJTable.setColumnSelectionAllowed(true);
        this.entradaJTable.getTableHeader().setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        // Both mouseClicked and mousePressed route to the same static controller helper, so a
        // single click calls it twice.
        this.entradaJTable.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                entradaJTableMouseClicked(evt);
            }

            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                entradaJTableMousePressed(evt);
            }
        });
        this.jScrollPane1.setViewportView(this.entradaJTable);
        // Only one column can be selected at a time, which matches single-cell editing.
        this.entradaJTable.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Fixed widths of 50, 100 and 100 pixels that the user cannot resize. Together with
        // setResizable(false) this keeps the dialog's layout stable.
        this.entradaJTable.getColumnModel().getColumn(0).setResizable(false);
        this.entradaJTable.getColumnModel().getColumn(0).setPreferredWidth(50);
        this.entradaJTable.getColumnModel().getColumn(1).setResizable(false);
        this.entradaJTable.getColumnModel().getColumn(1).setPreferredWidth(100);
        this.entradaJTable.getColumnModel().getColumn(2).setResizable(false);
        this.entradaJTable.getColumnModel().getColumn(2).setPreferredWidth(100);

        this.jPanel3.setBorder(BorderFactory.createTitledBorder(null, this.bundle.getString("TituloPanelEntradaAutomatica.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12))); // NOI18N

        this.jLabel2.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        this.jLabel2.setText(this.bundle.getString("LabelAbrirDatos.Text")); // NOI18N

        // The automatic-entry button has only an icon, and its tooltip is set to empty text.
        this.botonAutomatico.setIcon(new ImageIcon(getClass().getResource("/norsaTra/recursos/iconos/abrir_Pequeno.png")));
        this.botonAutomatico.setToolTipText(""); // NOI18N
        this.botonAutomatico.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonAutomaticoActionPerformed(evt);
            }
        });
        this.botonAutomatico.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                botonAutomaticoKeyPressed(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        this.jPanel3.setLayout(jPanel3Layout);
        // Right-aligned row: a label 75 pixels wide, a larger gap, then the 30-pixel button,
        // followed by a fixed 26-pixel margin.
        jPanel3Layout.setHorizontalGroup(
        		jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(this.jLabel2, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(this.botonAutomatico, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                .addGap(26, 26, 26)));
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.jLabel2, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(this.botonAutomatico, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(19, Short.MAX_VALUE)));

        // Content layout from top to bottom: the manual-entry and automatic-entry panels side by
        // side, the table, the confidence-level panel, and the button row. In the button row,
        // Ocultar sits at the left and Calcular, Limpiar and Cerrar are at the right.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
        		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(this.jScrollPane1, GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(this.botonOcultar)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(this.botonCalcular)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.botonLimpiar)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.botonCerrar))
                .addComponent(this.jPanelDatos, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addComponent(this.jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(this.jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))).addContainerGap()));


        // The top row is the height of the manual-entry panel (86 pixels). The table's scroll pane
        // starts at 146 pixels and absorbs any extra height.
        layout.setVerticalGroup(
        		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(this.jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(this.jPanel2, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(this.jScrollPane1, GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.jPanelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(this.botonCerrar)
                .addComponent(this.botonLimpiar)
                .addComponent(this.botonCalcular)
                .addComponent(this.botonOcultar)).addContainerGap()));

        // Sizes the dialog to its preferred layout. Because setResizable(false) was called
        // earlier, this size stays fixed.
        pack();
    }

    /**
     * Calculation is done entirely by the controller's instance method. The form only forwards the
     * event.
     */
    private void botonCalcularActionPerformed(java.awt.event.ActionEvent evt) {
        if (null != this.controlador) {
            this.controlador.botonCalcularActionPerformed(evt);
        }
    }

    /**
     * Key presses on every button go to one static helper. The null check still applies, so key
     * handling starts only once the controller exists.
     */
    private void botonCalcularKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != this.controlador) {
            ComparacionKappasController.botonKeyPressed(evt);
        }
    }

    /**
     * Gaining focus and clicking the field use the same static helper, which receives the event
     * and with it the source field.
     */
    private void jNivelConfianzaFocusGained(java.awt.event.FocusEvent evt) {
        if (null != this.controlador) {
            ComparacionKappasController.seleccFormattedTextField(evt);
        }
    }

    private void jNivelConfianzaMouseClicked(java.awt.event.MouseEvent evt) {
        if (null != this.controlador) {
            ComparacionKappasController.seleccFormattedTextField(evt);
        }
    }

    private void jNivelConfianzaKeyTyped(java.awt.event.KeyEvent evt) {
        if (null != this.controlador) {
            ComparacionKappasController.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void botonAutomaticoActionPerformed(java.awt.event.ActionEvent evt) {
        if (null != this.controlador) {
            this.controlador.botonAutomaticoActionPerformed(evt);
        }
    }

    /**
     * Losing focus goes to the static helper for formatted fields, which gets the field from the
     * event.
     */
    private void jNivelConfianzaFocusLost(java.awt.event.FocusEvent evt) {
        if (null != this.controlador) {
            ComparacionKappasController.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void botonCerrarActionPerformed(java.awt.event.ActionEvent evt) {
        if (null != this.controlador) {
            this.controlador.botonCerrarActionPerformed(evt);
        }
    }

    /**
     * Clearing is delegated to the controller, which reaches the table and fields through the
     * package-visible references.
     */
    private void botonLimpiarActionPerformed(java.awt.event.ActionEvent evt) {
        if (null != this.controlador) {
            this.controlador.botonLimpiarActionPerformed(evt);
        }
    }

    private void botonLimpiarKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != this.controlador) {
            ComparacionKappasController.botonKeyPressed(evt);
        }
    }

    private void botonCerrarKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != this.controlador) {
            ComparacionKappasController.botonKeyPressed(evt);
        }
    }

    private void botonAutomaticoKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != this.controlador) {
            ComparacionKappasController.botonKeyPressed(evt);
        }
    }

    /**
     * The Ocultar button maps to the controller's botonReducirActionPerformed, which is not the
     * name the button suggests.
     */
    private void botonOcultarActionPerformed(java.awt.event.ActionEvent evt) {
        if (null != this.controlador) {
            this.controlador.botonReducirActionPerformed(evt);
        }
    }

    /**
     * Runs when the plugin menu item returned by getPluginMenu is chosen.
     */
    private void menuVistaActionPerformed(java.awt.event.ActionEvent evt) {
        if (null != this.controlador) {
            this.controlador.menuVistaActionPerformed(evt);
        }
    }

    /**
     * Called from the window listener before the DISPOSE_ON_CLOSE disposal, so the controller's
     * liberarAsistente runs on every window close. It does not run when the form is only hidden.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        if (null != this.controlador) {
            this.controlador.liberarAsistente();
        }
    }

    private void botonOcultarKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != this.controlador) {
            ComparacionKappasController.botonKeyPressed(evt);
        }
    }

    /**
     * Every spinner value change, whether typed or stepped with the arrows, reaches the
     * controller's instance method.
     */
    private void jSpinnerNumKappasStateChanged(javax.swing.event.ChangeEvent evt) {
        if (null != this.controlador) {
            this.controlador.jSpinnerNumKappasStateChanged(evt);
        }
    }

    private void jSpinnerNumKappasFocusGained(java.awt.event.FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jSpinnerNumKappasFocusGained(evt);
        }
    }

    private void jSpinnerNumKappasFocusLost(java.awt.event.FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jSpinnerNumKappasFocusLost(evt);
        }
    }

    /**
     * Clicks and presses on the table share the same static helper. The form's own changeSelection
     * override has already started editing by the time these events arrive.
     */
    private void entradaJTableMouseClicked(java.awt.event.MouseEvent evt) {
        if (null != this.controlador) {
            ComparacionKappasController.jtableMouseClicked(evt);
        }
    }

    private void entradaJTableMousePressed(java.awt.event.MouseEvent evt) {
        if (null != this.controlador) {
            ComparacionKappasController.jtableMouseClicked(evt);
        }
    }

    /**
     * Integer field set to 10000 when the form is created, because field initializers run before
     * the constructor body.
     */
    private int numSujetos = 10000;
}
