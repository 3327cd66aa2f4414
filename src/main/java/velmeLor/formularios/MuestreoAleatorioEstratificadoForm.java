/*
 * Builds a fixed-size window for entering strata. Its table has one row per stratum: a label, an
 * editable stratum size and a read-only sample size. Around the table sit a spinner for the number
 * of strata, a combo for how the sample is split, a whole-number sample-size field, two file-open
 * buttons chosen by radio buttons, output check boxes and action buttons. The constructor lays
 * everything out in initComponents, swaps in bundle-translated combo entries and table headers,
 * creates the controller, packs again and positions the window. Every listener goes to a private
 * handler that forwards the event to the controller, through an instance method or a static
 * helper, and drops it while the controller field is null. Form and controller share state through
 * the package-private component fields.
 */
package velmeLor.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.formularios.PluginForm;

import java.awt.Component;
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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.text.NumberFormat;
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

import muestreoSeleccionYEstimacion.interfaz.MuestreoSeleccionYEstimacionPlugin;

import velmeLor.peldetro.MuestreoBundle;

/**
 * Instance state is the components plus the controller reference. The controller exists only once
 * the constructor has run to its end, and every event handler below checks for that before
 * forwarding.
 */
public class MuestreoAleatorioEstratificadoForm extends PluginForm {

    /**
     * Loaded once for the class. Each text below passes through MessageFormat.format even with no
     * arguments, so bundle texts are parsed as patterns. A single quote must be written as two
     * quotes, and a brace starts an argument; otherwise the shown text changes or formatting
     * fails.
     */
    private static final ResourceBundle bundle = MuestreoBundle.getBundle();

    /**
     * Fields without an access modifier are package-private, so code in this package, such as the
     * controller created in the constructor, can reach these components directly. The private ones
     * serve only layout and grouping.
     */
    JButton botonAutomatico1;
    JButton botonAutomatico2;
    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonDistribuir;
    JButton botonLimpiar;
    JButton botonOcultar;
    /**
     * Groups the two radio buttons so that selecting one deselects the other.
     */
    private ButtonGroup buttonGroup1;
    /**
     * The stratum table: one row per stratum, with label, stratum size and sample size columns.
     */
    JTable entradaJTable;
    JCheckBox jCheckFichero;
    JCheckBox jCheckOrdenar;
    /**
     * Output targets: screen starts checked and file starts unchecked.
     */
    JCheckBox jCheckPantalla;
    /**
     * Three entries in a fixed order: equal sample in every stratum, proportional to stratum size,
     * and sample size set per stratum. Both lists given to this combo keep that order, so a
     * selected index means the same before and after the constructor swaps the model.
     */
    JComboBox jComboReparto;
    private JLabel jLabel7;
    private JLabel jLabel8;
    JLabel jLabelTamMuestra;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    JPanel jPanelPresentacion;
    /**
     * Choose between individual and aggregated data; at start only the individual-data icon button
     * is enabled.
     */
    JRadioButton jRBDatosAgregados;
    JRadioButton jRBDatosIndividuales;
    JScrollPane jScrollPane1;
    /**
     * Number of strata, held between 2 and 9999 by its model; the table starts with two rows to
     * match the initial value 2.
     */
    JSpinner jSpinnerEstratos;
    /**
     * Whole-number sample size, shown through the NumberFormat built in initComponents.
     */
    JFormattedTextField jTamMuestra;
    /**
     * Menu entry carrying the form title, handed out by getPluginMenu.
     */
    JMenuItem menuVista;
    /**
     * Null until the constructor's last steps. Handlers drop events while it is null, which covers
     * every event fired while models and values are being set up.
     */
    private MuestreoAleatorioEstratificadoController controlador;

    public MuestreoAleatorioEstratificadoForm(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // Must precede initComponents, which reads titulo for the menu item's text and name and
        // for the window title. Assigned later, those would keep the field's earlier value.
        this.titulo = MuestreoSeleccionYEstimacionPlugin.tituloMuestreoAleatorioEstratificado;
        initComponents();
        // Replaces the combo model built in initComponents with the bundle texts for the same
        // three choices in the same order. A DefaultComboBoxModel built from an array selects its
        // first entry, so the form always opens on equal sample for all strata.
        jComboReparto.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[]{MessageFormat.format(bundle.getString("MUESTRA IGUAL PARA TODOS LOS ESTRATOS"), new Object[]{}),
            MessageFormat.format(bundle.getString("REPARTO PROPORCIONAL AL TAMAÑO DE LOS ESTRATOS"), new Object[]{}), MessageFormat.format(bundle.getString("DEFINIR TAMAÑO MUESTRAL DE CADA ESTRATO"), new Object[]{})}));
        // Replaces the table model with one of identical shape but translated headers: two rows
        // labelled "1" and "2", both sizes 0. Row labels are strings, matching the String class
        // declared for column 0.
        entradaJTable.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {"1", new Integer(0), new Integer(0)},
                    {"2", new Integer(0), new Integer(0)}
                },
                new String[]{
                    MessageFormat.format(bundle.getString("ESTRATO"), new Object[]{}), MessageFormat.format(bundle.getString("TAMAÑO DEL ESTRATO"), new Object[]{}),
                    MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA"), new Object[]{})
                }) {
            // Column classes choose JTable's renderers and editors. The two Integer columns get
            // the right-aligned number renderer and an editor that will not commit text that does
            // not parse as a number.
            Class[] types = new Class[]{
                String.class, Integer.class, Integer.class
            };
            // Only column 1, the stratum size, is user-editable; columns 0 and 2 are read-only.
            // The table's changeSelection override depends on this, since it walks to the next
            // editable column.
            boolean[] canEdit = new boolean[]{
                false, true, false
            };

            // Indexes types directly, so the column index must stay within 0 to 2. Adding a column
            // means extending types and canEdit together.
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        }
        );
        // The new model recreates the columns, so their widths and resizing are set again.
        establecerAnchosColumnas();
        // Created only now, once every component and model exists, because the controller is given
        // this form and the parent. Until this assignment completes, the handlers' null checks
        // discard events.
        this.controlador = new MuestreoAleatorioEstratificadoController(this, parent);
        // The translated combo entries and headers are wider than those packed in initComponents.
        pack();
        // Placement comes after the final pack, when the form's size is settled.
        ColocarVentana col = new ColocarVentana();
        col.centrada(this, parent);
    }

    /** Fixed widths of the three columns; set again whenever a new model recreates them. */
    private void establecerAnchosColumnas() {
        // Preferred widths add up to 50 + 100 + 100 = 250 pixels, and with resizing off per column
        // the user cannot drag them. The column model must already hold three columns, or
        // getColumn throws.
        entradaJTable.getColumnModel().getColumn(0).setResizable(false);
        entradaJTable.getColumnModel().getColumn(0).setPreferredWidth(50);
        entradaJTable.getColumnModel().getColumn(1).setResizable(false);
        entradaJTable.getColumnModel().getColumn(1).setPreferredWidth(100);
        entradaJTable.getColumnModel().getColumn(2).setResizable(false);
        entradaJTable.getColumnModel().getColumn(2).setPreferredWidth(100);
    }

    // Getters
    public JMenuItem getPluginMenu() {
        // Same item built in initComponents; its action reaches the controller's
        // menuVistaActionPerformed.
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
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // Components are all created before any is configured, so the listeners and layout groups
        // below can refer to any of them. The combo entries and table headers set here are
        // hard-coded Spanish, and the constructor replaces both after this method returns. Most
        // other visible texts come from the bundle.
        menuVista = new JMenuItem();

        buttonGroup1 = new ButtonGroup();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        botonAutomatico1 = new JButton();
        botonAutomatico2 = new JButton();
        jRBDatosIndividuales = new JRadioButton();
        jRBDatosAgregados = new JRadioButton();
        jLabel8 = new JLabel();
        jComboReparto = new JComboBox<>();
        jLabelTamMuestra = new JLabel();
        jScrollPane1 = new JScrollPane();
        // Overrides changeSelection so that selecting a cell, by mouse or keyboard, goes straight
        // into editing the nearest editable cell. Take a click on row 3, column 2. Column 2 is
        // read-only, so selection wraps to column 0 of row 3, which is also read-only, and then
        // moves to column 1, where editing starts with the text selected. The walk stops at the
        // first editable column in the row, here always column 1.
        entradaJTable = new javax.swing.JTable() {

            @Override
            public void changeSelection(int row, int column, boolean toggle, boolean extend) {
                // The base call first updates the selection and lead cell, so editing starts on
                // the cell that is now selected.
                super.changeSelection(row, column, toggle, extend);
                // editCellAt succeeds only for editable cells. Selecting all the editor's text
                // makes the first keystroke replace the old value instead of appending to it. The
                // cast holds for JTable's default String and Number editors, which are text
                // fields.
                if (editCellAt(row, column)) {
                    ((javax.swing.JTextField) getEditorComponent()).selectAll();
                } else if (!isEditing()) {

                    // Moves one column right and wraps to column 0 of the same row after the last
                    // column; the row never changes. The recursion ends when editCellAt succeeds,
                    // or when a cell is already being edited.
                    if (column + 1 < getColumnCount()) {
                        changeSelection(row, column + 1, toggle, extend);
                    } else {
                        changeSelection(row, 0, toggle, extend);
                    }

                }
            }

        }
        ;
        // Locale-default number format for the sample size, so grouping and separators follow the
        // user's locale.
        NumberFormat tamañoMuestraFormat = NumberFormat.getNumberInstance();
        // No fraction digits: a value of 2.7 is shown as 3. The minimum of one integer digit makes
        // 0 show as 0.
        tamañoMuestraFormat.setMaximumFractionDigits(0);
        tamañoMuestraFormat.setMinimumIntegerDigits(1);
        // At most five integer digits when formatting. The format keeps only the low-order digits,
        // so 123456 is displayed as 23456, with the locale's grouping separator.
        tamañoMuestraFormat.setMaximumIntegerDigits(5);
        // On losing focus the field's default behavior commits text that parses and reverts
        // anything else to the last valid value.
        jTamMuestra = new javax.swing.JFormattedTextField(tamañoMuestraFormat);
        botonDistribuir = new JButton();
        jPanel4 = new JPanel();
        jLabel7 = new JLabel();
        jSpinnerEstratos = new javax.swing.JSpinner();
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();
        jPanelPresentacion = new JPanel();
        jCheckPantalla = new JCheckBox();
        jCheckFichero = new JCheckBox();
        jPanel1 = new JPanel();
        jCheckOrdenar = new JCheckBox();

        // Text and name both come from titulo, which the constructor sets before calling this
        // method.
        menuVista.setText(this.titulo);
        menuVista.setName(this.titulo); // NOI18N
        menuVista.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });

        // Closing from the window frame disposes the form. The windowClosing listener added next
        // is what calls the controller's liberarAsistente.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(this.titulo);
        // Absolute path resolved from the classpath root. If the image is missing, getResource
        // returns null and building the icon fails, so the form cannot be created; the same holds
        // for both icon buttons.
        setIconImage(new ImageIcon(getClass().getResource("/velmeLor/recursos/iconos/icono14x142.jpg")).getImage());
        // The size comes only from pack, here and again in the constructor.
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        // Style 1 is Font.BOLD, and style 0, used for the other controls, is Font.PLAIN. This
        // border has an empty title and only frames the input block.
        jPanel2.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        // Frames the two file-open rows, each with one radio button and one icon button.
        jPanel3.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Entrada automática"), new Object[]{}), TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        botonAutomatico1.setIcon(new ImageIcon(getClass().getResource("/velmeLor/recursos/iconos/abrir_Pequeno.png"))); // NOI18N
        // Both icon buttons send actions to the same controller method, so only the event source
        // distinguishes them; the two carry different names.
        botonAutomatico1.setName("Datos Individuales"); // NOI18N
        botonAutomatico1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonAutomatico1ActionPerformed(evt);
            }
        });
        botonAutomatico1.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                botonAutomatico1KeyPressed(evt);
            }
        });

        botonAutomatico2.setIcon(new ImageIcon(getClass().getResource("/velmeLor/recursos/iconos/abrir_Pequeno.png"))); // NOI18N
        // Starts disabled, pairing with jRBDatosIndividuales starting selected.
        botonAutomatico2.setEnabled(false);
        botonAutomatico2.setName("Datos Agregados"); // NOI18N
        botonAutomatico2.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonAutomatico2ActionPerformed(evt);
            }
        });
        botonAutomatico2.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                botonAutomatico2KeyPressed(evt);
            }
        });

        buttonGroup1.add(jRBDatosIndividuales);
        jRBDatosIndividuales.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // Selected before the item listener is added, so this initial selection sends no event to
        // the handler.
        jRBDatosIndividuales.setSelected(true);
        jRBDatosIndividuales.setText(MessageFormat.format(bundle.getString("Abrir datos individuales"), new Object[]{}));
        // Both radio buttons route to jRadioButtonsItemStateChanged. One switch in the group fires
        // DESELECTED from the old button and SELECTED from the new one, so the controller method
        // runs twice per switch.
        jRBDatosIndividuales.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jRBDatosIndividualesItemStateChanged(evt);
            }
        });
        jRBDatosIndividuales.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                jRBDatosIndividualesKeyPressed(evt);
            }
        });

        buttonGroup1.add(jRBDatosAgregados);
        jRBDatosAgregados.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jRBDatosAgregados.setText(MessageFormat.format(bundle.getString("Abrir datos agregados"), new Object[]{}));
        jRBDatosAgregados.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jRBDatosAgregadosItemStateChanged(evt);
            }
        });
        jRBDatosAgregados.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                jRBDatosAgregadosKeyPressed(evt);
            }
        });

        // The leading container gap of at least 19 pixels stretches and pushes both rows right.
        // The icon buttons are fixed at 30 by 25 pixels.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addContainerGap(19, Short.MAX_VALUE).addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup().addComponent(jRBDatosAgregados).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(botonAutomatico2, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)).addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup().addComponent(jRBDatosIndividuales).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(botonAutomatico1, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))).addContainerGap()));
        // Gives both radio buttons the width of the wider one, so the icon buttons beside them
        // line up.
        jPanel3Layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{jRBDatosAgregados, jRBDatosIndividuales});

        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup().addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(botonAutomatico1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE).addComponent(jRBDatosIndividuales)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(botonAutomatico2, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE).addComponent(jRBDatosAgregados)).addContainerGap()));

        jLabel8.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jLabel8.setText(MessageFormat.format(bundle.getString("Reparto de la muestra:"),
                new Object[0]));

        jComboReparto.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // Hard-coded entries in the same order as the bundle entries the constructor installs in
        // their place.
        jComboReparto.setModel(new DefaultComboBoxModel<String>(new String[]{"Muestra igual para todos los estratos", "Reparto proporcional al tamaño de los estratos",
            "Definir tamaño muestral de cada estrato"}));
        // Added after the model, so building the combo sends no item event. A change of choice
        // fires DESELECTED for the old entry and SELECTED for the new one, and both reach the
        // controller.
        jComboReparto.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jComboRepartoItemStateChanged(evt);
            }
        });

        jLabelTamMuestra.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jLabelTamMuestra.setText(MessageFormat.format(bundle.getString("Tamaño de la muestra en cada estrato:"),
                new Object[0]));

        jScrollPane1.setFont(new Font("SansSerif", 0, 12)); // NOI18N

        entradaJTable.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // Same shape and editability as the model the constructor installs; only the headers
        // differ, being hard-coded here.
        entradaJTable.setModel(new DefaultTableModel(new Object[][]{{"1", new Integer(0), new Integer(0)}, {"2", new Integer(0), new Integer(0)}},
                new String[]{"Estrato", "Tamaño del estrato", "Tamaño de la muestra"}) {
            Class[] types = new Class[]{String.class, Integer.class, Integer.class};
            boolean[] canEdit = new boolean[]{false, true, false};

            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        // Column selection together with JTable's default row selection selects single cells, not
        // whole rows.
        entradaJTable.setColumnSelectionAllowed(true);
        entradaJTable.getTableHeader().setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // Press and click both go to jtableMouseClicked, so one ordinary click calls it twice:
        // once on press and once when the click completes.
        entradaJTable.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                entradaJTableMouseClicked(evt);
            }

            @Override
            public void mousePressed(MouseEvent evt) {
                entradaJTableMousePressed(evt);
            }
        });
        this.jScrollPane1.setViewportView(this.entradaJTable);
        // Single selection in the column model keeps at most one column selected at a time.
        this.entradaJTable.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // True here, since the model just set has three columns, so the widths apply to that
        // model's columns.
        if (entradaJTable.getColumnModel().getColumnCount() > 0) {
            establecerAnchosColumnas();

        }

        // Numbers are right-aligned.
        jTamMuestra.setHorizontalAlignment(SwingConstants.RIGHT);
        jTamMuestra.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // Starts at Integer 0, which the format shows as 0.
        jTamMuestra.setValue(0);
        // Click and focus gain both call seleccFormattedTextField. A click that also gives focus
        // calls it twice, first on focus gain, which comes with the press.
        jTamMuestra.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jTamMuestraMouseClicked(evt);
            }
        });
        jTamMuestra.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTamMuestraFocusGained(evt);
            }

            @Override
            public void focusLost(FocusEvent evt) {
                jTamMuestraFocusLost(evt);
            }
        });
        // Key listeners see each typed character before the text field inserts it, so the helper
        // can consume it.
        jTamMuestra.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                jTamMuestraKeyTyped(evt);
            }
        });

        // Labelled from the "Cargar" bundle key; its action goes to the controller's
        // botonDistribuirActionPerformed.
        botonDistribuir.setText(MessageFormat.format(bundle.getString("Cargar"), new Object[]{}));
        botonDistribuir.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonDistribuirActionPerformed(evt);
            }
        });
        botonDistribuir.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                botonDistribuirKeyPressed(evt);
            }
        });

        jPanel4.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Entrada manual"), new Object[]{}), TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        jLabel7.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jLabel7.setText(MessageFormat.format(bundle.getString("Número de estratos:"),
                new Object[0]));

        jSpinnerEstratos.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // Initial 2, minimum 2, maximum 9999, step 1. Arrows and typed values cannot leave that
        // range, so there are always at least two strata.
        jSpinnerEstratos.setModel(new SpinnerNumberModel(2, 2, 9999, 1));
        jSpinnerEstratos.setToolTipText("");
        // Same as the model's initial value and set before the change listener is attached, so it
        // fires nothing to the handler.
        jSpinnerEstratos.setValue(2);
        jSpinnerEstratos.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                jSpinnerEstratosStateChanged(evt);
            }
        });
        // Focus gain and loss each reach a dedicated controller method.
        jSpinnerEstratos.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                jSpinnerEstratosFocusGained(evt);
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jSpinnerEstratosFocusLost(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // The stretchable leading gap pushes the label and spinner
        // against the right edge.
        jPanel4Layout.setHorizontalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jLabel7).addGap(18, 18, 18).addComponent(jSpinnerEstratos, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE).addContainerGap()));
        // A fixed 19-pixel top gap and a stretchable bottom gap of at least 26 place the spinner
        // row; label and spinner share a baseline.
        jPanel4Layout.setVerticalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel4Layout.createSequentialGroup().addGap(19, 19, 19).addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jSpinnerEstratos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)).addContainerGap(26, Short.MAX_VALUE)));

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Rows from top: the manual and automatic panels side by side, the allocation row, the
        // table, and the sample-size row with its 55-pixel field and load button. The scroll pane
        // has minimum and preferred width 0 and grows to the width the other rows set.
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup().addContainerGap()
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel2Layout.createSequentialGroup().addComponent(jLabelTamMuestra).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jTamMuestra, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(botonDistribuir))
                                        .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, 0, 0, Short.MAX_VALUE)
                                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                .addGroup(GroupLayout.Alignment.LEADING, jPanel2Layout.createSequentialGroup().addComponent(jLabel8).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                        .addComponent(jComboReparto, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                .addGroup(GroupLayout.Alignment.LEADING, jPanel2Layout.createSequentialGroup().addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                                .addContainerGap()));
        // The table's scroll pane is fixed at 125 pixels high. Once the strata outnumber the rows
        // that fit, the table scrolls and the window keeps its size.
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel2Layout.createSequentialGroup().addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(17, 17, 17)
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jComboReparto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18).addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(botonDistribuir).addComponent(jTamMuestra)
                                        .addComponent(jLabelTamMuestra, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)).addContainerGap()));

        // Ocultar routes to the controller's botonReducirActionPerformed.
        botonOcultar.setText(MessageFormat.format(bundle.getString("Ocultar"), new Object[]{}));
        botonOcultar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonOcultarActionPerformed(evt);
            }
        });
        // Every button's key listener calls the same static botonKeyPressed.
        botonOcultar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                botonOcultarKeyPressed(evt);
            }
        });

        botonCerrar.setText(MessageFormat.format(bundle.getString("Cerrar"), new Object[]{}));
        botonCerrar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonCerrarActionPerformed(evt);
            }
        });
        botonCerrar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                botonCerrarKeyPressed(evt);
            }
        });

        botonLimpiar.setText(MessageFormat.format(bundle.getString("Limpiar"), new Object[]{}));
        botonLimpiar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonLimpiarActionPerformed(evt);
            }
        });
        botonLimpiar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                botonLimpiarKeyPressed(evt);
            }
        });

        botonCalcular.setText(MessageFormat.format(bundle.getString("Calcular"), new Object[]{}));
        botonCalcular.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonCalcularActionPerformed(evt);
            }
        });
        botonCalcular.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                botonCalcularKeyPressed(evt);
            }
        });

        // Frames the two output choices, screen and file.
        jPanelPresentacion.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Presentar resultados"), new Object[]{}), TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        jCheckPantalla.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // Screen output starts checked and file output unchecked. Both are set before their
        // listeners are added, so neither starting value reaches the controller.
        jCheckPantalla.setSelected(true);
        jCheckPantalla.setText(MessageFormat.format(bundle.getString("En pantalla "),
                new Object[0]));
        jCheckPantalla.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCheckPantallaItemStateChanged(evt);
            }
        });

        jCheckFichero.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jCheckFichero.setText(MessageFormat.format(bundle.getString("En fichero"),
                new Object[0]));
        jCheckFichero.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCheckFicheroItemStateChanged(evt);
            }
        });

        GroupLayout jPanelPresentacionLayout = new GroupLayout(jPanelPresentacion);
        jPanelPresentacion.setLayout(jPanelPresentacionLayout);
        // A stretchable leading gap pushes both boxes right, with fixed gaps of 52 pixels between
        // them and 114 after the second.
        jPanelPresentacionLayout.setHorizontalGroup(
                jPanelPresentacionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, jPanelPresentacionLayout.createSequentialGroup()
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jCheckPantalla)
                                .addGap(52, 52, 52).addComponent(jCheckFichero)
                                .addGap(114, 114, 114)));
        jPanelPresentacionLayout.setVerticalGroup(jPanelPresentacionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanelPresentacionLayout.createSequentialGroup()
                        .addGroup(jPanelPresentacionLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jCheckPantalla).addComponent(jCheckFichero))
                        .addContainerGap(12, Short.MAX_VALUE)));

        // Frames the sort check box, titled from the "Datos" bundle key.
        jPanel1.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Datos"), new Object[]{}), TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        jCheckOrdenar.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jCheckOrdenar.setText(MessageFormat.format(bundle.getString("Ordenar la muestra "),
                new Object[0]));
        jCheckOrdenar.setHorizontalTextPosition(SwingConstants.RIGHT);
        jCheckOrdenar.setMargin(new Insets(0, 0, 0, 0));
        jCheckOrdenar.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCheckOrdenarItemStateChanged(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The box is fixed at 139 pixels wide behind a stretchable gap of at least 51.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addContainerGap(51, Short.MAX_VALUE).addComponent(jCheckOrdenar, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap()));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup().addComponent(jCheckOrdenar).addContainerGap(16, Short.MAX_VALUE)));

        // Root layout: jPanel2 on top, jPanel1 beside the presentation panel below it, and at the
        // bottom Ocultar on the left with Calcular, Limpiar and Cerrar on the right.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup().addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(botonOcultar).addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                        .addGroup(layout.createSequentialGroup().addComponent(botonCalcular).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(botonLimpiar).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(botonCerrar))
                                                        .addComponent(jPanelPresentacion, GroupLayout.PREFERRED_SIZE, 267, GroupLayout.PREFERRED_SIZE)))
                                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jPanelPresentacion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(botonOcultar).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(botonCerrar)
                                        .addComponent(botonLimpiar).addComponent(botonCalcular))).addContainerGap()));

        // Forces jPanel1 and the presentation panel to the same height.
        layout.linkSize(SwingConstants.VERTICAL, new Component[]{jPanel1, jPanelPresentacion});

        pack();
    }

    /**
     * Each handler below follows this pattern: forward to the controller only when it exists.
     * Before the constructor assigns it, the event is dropped.
     */
    private void botonCalcularActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonCalcularActionPerformed
        if (null != this.controlador) {
            this.controlador.botonCalcularActionPerformed(evt);
        }
    }//GEN-LAST:event_botonCalcularActionPerformed

    /**
     * botonKeyPressed is static and needs no instance, yet the null check still keeps it off until
     * the constructor finishes.
     */
    private void botonCalcularKeyPressed(KeyEvent evt) {//GEN-FIRST:event_botonCalcularKeyPressed
        if (null != this.controlador) {
            MuestreoAleatorioEstratificadoController.botonKeyPressed(evt);
        }
    }//GEN-LAST:event_botonCalcularKeyPressed

    /**
     * Shares botonAutomaticoActionPerformed with the second icon button.
     */
    private void botonAutomatico1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonAutomatico1ActionPerformed
        if (null != this.controlador) {
            this.controlador.botonAutomaticoActionPerformed(evt);
        }
    }//GEN-LAST:event_botonAutomatico1ActionPerformed

    private void botonCerrarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonCerrarActionPerformed
        if (null != this.controlador) {
            this.controlador.botonCerrarActionPerformed(evt);
        }
    }//GEN-LAST:event_botonCerrarActionPerformed

    private void botonLimpiarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonLimpiarActionPerformed
        if (null != this.controlador) {
            this.controlador.botonLimpiarActionPerformed(evt);
        }
    }//GEN-LAST:event_botonLimpiarActionPerformed

    private void botonLimpiarKeyPressed(KeyEvent evt) {//GEN-FIRST:event_botonLimpiarKeyPressed
        if (null != this.controlador) {
            MuestreoAleatorioEstratificadoController.botonKeyPressed(evt);
        }
    }//GEN-LAST:event_botonLimpiarKeyPressed

    private void botonCerrarKeyPressed(KeyEvent evt) {//GEN-FIRST:event_botonCerrarKeyPressed
        if (null != this.controlador) {
            MuestreoAleatorioEstratificadoController.botonKeyPressed(evt);
        }
    }//GEN-LAST:event_botonCerrarKeyPressed

    private void botonAutomatico1KeyPressed(KeyEvent evt) {//GEN-FIRST:event_botonAutomatico1KeyPressed
        if (null != this.controlador) {
            MuestreoAleatorioEstratificadoController.botonKeyPressed(evt);
        }
    }//GEN-LAST:event_botonAutomatico1KeyPressed

    private void botonOcultarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonOcultarActionPerformed
        if (null != this.controlador) {
            this.controlador.botonReducirActionPerformed(evt);
        }
    }//GEN-LAST:event_botonOcultarActionPerformed

    private void menuVistaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_menuVistaActionPerformed
        if (null != this.controlador) {
            this.controlador.menuVistaActionPerformed(evt);
        }
    }//GEN-LAST:event_menuVistaActionPerformed

    /**
     * Fires on every change of the spinner value, including each arrow step. Going from 2 to 5
     * with the arrows calls it three times.
     */
    private void jSpinnerEstratosStateChanged(ChangeEvent evt) {//GEN-FIRST:event_jSpinnerEstratosStateChanged
        if (null != this.controlador) {
            this.controlador.jSpinnerEstratosStateChanged(evt);
        }
    }//GEN-LAST:event_jSpinnerEstratosStateChanged

    private void jSpinnerEstratosFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jSpinnerEstratosFocusGained
        if (null != this.controlador) {
            this.controlador.jSpinnerEstratosFocusGained(evt);
        }
    }//GEN-LAST:event_jSpinnerEstratosFocusGained

    private void jSpinnerEstratosFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jSpinnerEstratosFocusLost
        if (null != this.controlador) {
            this.controlador.jSpinnerEstratosFocusLost(evt);
        }
    }//GEN-LAST:event_jSpinnerEstratosFocusLost

    /**
     * Called for both the DESELECTED and the SELECTED event of one change of choice.
     */
    private void jComboRepartoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jComboRepartoItemStateChanged
        if (null != this.controlador) {
            this.controlador.jComboRepartoItemStateChanged(evt);
        }
    }//GEN-LAST:event_jComboRepartoItemStateChanged

    /**
     * Fires on each toggle, checked or unchecked, whether by mouse or by a setSelected call that
     * changes the state.
     */
    private void jCheckPantallaItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jCheckPantallaItemStateChanged
        if (null != this.controlador) {
            this.controlador.jCheckPantallaItemStateChanged(evt);
        }
    }//GEN-LAST:event_jCheckPantallaItemStateChanged

    private void jCheckFicheroItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jCheckFicheroItemStateChanged
        if (null != this.controlador) {
            this.controlador.jCheckFicheroItemStateChanged(evt);
        }
    }//GEN-LAST:event_jCheckFicheroItemStateChanged

    private void botonAutomatico2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonAutomatico2ActionPerformed
        if (null != this.controlador) {
            this.controlador.botonAutomaticoActionPerformed(evt);
        }
    }//GEN-LAST:event_botonAutomatico2ActionPerformed

    private void botonAutomatico2KeyPressed(KeyEvent evt) {//GEN-FIRST:event_botonAutomatico2KeyPressed
        if (null != this.controlador) {
            MuestreoAleatorioEstratificadoController.botonKeyPressed(evt);
        }
    }//GEN-LAST:event_botonAutomatico2KeyPressed

    /**
     * Shares seleccFormattedTextField with the focus-gain handler.
     */
    private void jTamMuestraMouseClicked(MouseEvent evt) {//GEN-FIRST:event_jTamMuestraMouseClicked
        if (null != this.controlador) {
            MuestreoAleatorioEstratificadoController.seleccFormattedTextField(evt);
        }
    }//GEN-LAST:event_jTamMuestraMouseClicked

    private void jTamMuestraFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTamMuestraFocusGained
        if (null != this.controlador) {
            MuestreoAleatorioEstratificadoController.seleccFormattedTextField(evt);
        }
    }//GEN-LAST:event_jTamMuestraFocusGained

    private void botonDistribuirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonDistribuirActionPerformed
        if (null != this.controlador) {
            this.controlador.botonDistribuirActionPerformed(evt);
        }
    }//GEN-LAST:event_botonDistribuirActionPerformed

    /**
     * Each toggle of the sort check box reaches CheckOrdenarItemStateChanged.
     */
    private void jCheckOrdenarItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jCheckOrdenarItemStateChanged
        if (null != this.controlador) {
            this.controlador.CheckOrdenarItemStateChanged(evt);
        }
    }//GEN-LAST:event_jCheckOrdenarItemStateChanged

    /**
     * Runs only on a close request from the window frame. A dispose call does not fire
     * windowClosing, so closing the form in code does not reach liberarAsistente through this
     * path.
     */
    private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        if (null != this.controlador) {
            this.controlador.liberarAsistente();
        }
    }//GEN-LAST:event_formWindowClosing

    private void jTamMuestraFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTamMuestraFocusLost
        if (null != this.controlador) {
            MuestreoAleatorioEstratificadoController.jFormattedTextFieldFocusLost(evt);
        }
    }//GEN-LAST:event_jTamMuestraFocusLost

    private void jTamMuestraKeyTyped(KeyEvent evt) {//GEN-FIRST:event_jTamMuestraKeyTyped
        if (null != this.controlador) {
            MuestreoAleatorioEstratificadoController.jFormattedTextFieldKeyTyped(evt);
        }
    }//GEN-LAST:event_jTamMuestraKeyTyped

    private void botonDistribuirKeyPressed(KeyEvent evt) {//GEN-FIRST:event_botonDistribuirKeyPressed
        if (null != this.controlador) {
            MuestreoAleatorioEstratificadoController.botonKeyPressed(evt);
        }
    }//GEN-LAST:event_botonDistribuirKeyPressed

    private void botonOcultarKeyPressed(KeyEvent evt) {//GEN-FIRST:event_botonOcultarKeyPressed
        if (null != this.controlador) {
            MuestreoAleatorioEstratificadoController.botonKeyPressed(evt);
        }
    }//GEN-LAST:event_botonOcultarKeyPressed

    private void entradaJTableMouseClicked(MouseEvent evt) {//GEN-FIRST:event_entradaJTableMouseClicked
        if (null != this.controlador) {
            MuestreoAleatorioEstratificadoController.jtableMouseClicked(evt);
        }
    }//GEN-LAST:event_entradaJTableMouseClicked

    /**
     * Same method as the click handler, so one click reaches it twice.
     */
    private void entradaJTableMousePressed(MouseEvent evt) {//GEN-FIRST:event_entradaJTableMousePressed
        if (null != this.controlador) {
            MuestreoAleatorioEstratificadoController.jtableMouseClicked(evt);
        }
    }//GEN-LAST:event_entradaJTableMousePressed

    /**
     * Runs for both the deselection of the other radio button and the selection of this one.
     */
    private void jRBDatosIndividualesItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jRBDatosIndividualesItemStateChanged
        if (null != this.controlador) {
            this.controlador.jRadioButtonsItemStateChanged(evt);
        }
    }//GEN-LAST:event_jRBDatosIndividualesItemStateChanged

    private void jRBDatosAgregadosItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jRBDatosAgregadosItemStateChanged
        if (null != this.controlador) {
            this.controlador.jRadioButtonsItemStateChanged(evt);
        }
    }//GEN-LAST:event_jRBDatosAgregadosItemStateChanged

    /**
     * Both radio buttons share jRBDatosKeyPressed.
     */
    private void jRBDatosIndividualesKeyPressed(KeyEvent evt) {//GEN-FIRST:event_jRBDatosIndividualesKeyPressed
        if (null != this.controlador) {
            this.controlador.jRBDatosKeyPressed(evt);
        }
    }//GEN-LAST:event_jRBDatosIndividualesKeyPressed

    private void jRBDatosAgregadosKeyPressed(KeyEvent evt) {//GEN-FIRST:event_jRBDatosAgregadosKeyPressed
        if (null != this.controlador) {
            this.controlador.jRBDatosKeyPressed(evt);
        }
    }//GEN-LAST:event_jRBDatosAgregadosKeyPressed

    private int numSujetos = 10000;
}
