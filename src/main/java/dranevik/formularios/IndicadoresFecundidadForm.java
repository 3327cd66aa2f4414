/*
 * Builds a fixed-size Swing dialog for entering and processing population data, and hands every
 * user action to an IndicadoresFecundidadController. The constructor sets the title, builds and
 * lays out all widgets in initComponents, then creates the controller with this form and the
 * parent frame. It then runs three controller calls in a fixed order before centring the dialog.
 * Widgets are package-private fields, so the controller, which sits in the same package, reads and
 * changes them directly. Each private handler forwards its event to the controller only once
 * controlador is non-null.
 */
package dranevik.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import dranevik.interfaz.DranevikPlugin;
import dranevik.peldetro.DranevikBundle;

import caltaBex.formularios.PluginForm;

import java.awt.BorderLayout;
import java.awt.Component;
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
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog whose widgets are declared and arranged here, while all behaviour beyond layout is
 * delegated to the controller created in the constructor.
 */
public class IndicadoresFecundidadForm extends PluginForm {

    /**
     * Stays null from the start of construction until the constructor assigns it after
     * initComponents. That is why every handler below tests it before delegating: an event fired
     * while widgets are still being built is dropped rather than dereferencing null.
     */
    private IndicadoresFecundidadController controlador;

    /**
     * Loaded once when the class initialises and shared by every instance; every label, header and
     * border title below is looked up in it, and ResourceBundle.getString throws
     * MissingResourceException if a key is absent.
     */
    public static ResourceBundle bundle = DranevikBundle.getBundle();

    /**
     * Fields without an access modifier are package-private, so IndicadoresFecundidadController
     * can reach them without getters; the getters below expose four of the buttons beyond the
     * package.
     */
    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    /**
     * The three groups make their radio buttons mutually exclusive: group 1 holds the three method
     * options, group 2 the two chart options, group 3 the two age-grouping options.
     */
    private ButtonGroup buttonGroup1;
    private ButtonGroup buttonGroup2;
    private ButtonGroup buttonGroup3;
    /**
     * Built as an anonymous JTable subclass in initComponents; its selection override depends on
     * the column model defined there (column 0 read-only, columns 1 to 4 editable).
     */
    JTable entradaJTable;
    JButton jBBDefinirDatosGlobales;
    JButton jBDatosGlobales;
    JButton jButDefTablaDatos;
    JButton jButtonAbrirDatos;
    JButton jButtonEliminar;
    JButton jButtonRecarga;
    /**
     * Public, unlike most widgets, so code outside this package can read or change the checkbox;
     * it starts selected.
     */
    public JCheckBox jCBNVPorSexo;
    JList jLPoblaciones;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel4;
    private JLabel jLabelAbrirDatos;
    private JLabel jLabelNumPoblaciones;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanel9;
    /**
     * Public panel; initComponents gives it only a BorderLayout and does not add it to the content
     * pane layout.
     */
    public JPanel jPanelTabla;
    JRadioButton jRBEdadesSimples;
    JRadioButton jRBGraficosIndep;
    JRadioButton jRBGruposEdadQuinquenales;
    JRadioButton jRBMetodo1;
    JRadioButton jRBMetodo2;
    JRadioButton jRBMetodo3;
    JRadioButton jRBUnSoloGrafico;
    private JScrollPane jScrollPane2;
    JScrollPane jScrollPaneTabla;
    /**
     * Bounded by a SpinnerNumberModel from 1 to 750 with step 1, starting at 1.
     */
    JSpinner jSpinnerNumPoblaciones;
    /**
     * The menu item returned by getPluginMenu; its text and name are the dialog title.
     */
    JMenuItem menuVista;

    /**
     * Constructor del formulario
     */


    public IndicadoresFecundidadForm (Frame parent, boolean modal) {
        super(parent, modal);
        // The title must be set before initComponents, because initComponents reads titulo,
        // inherited from PluginForm, for both the menu item label and the window title.
        titulo = DranevikPlugin.tituloIndicadoresFecundidad;

        // Creates and lays out every widget and ends with pack(), so the dialog already has its
        // size when the controller is built.
        initComponents();

        // The controller is created only after all widgets exist, so the form it receives is fully
        // populated; from here on the handlers stop ignoring events.
        controlador = new IndicadoresFecundidadController(this, parent);

        // The three controller calls run in this order on every new dialog:
        // setPluginTransversalPolicy, the no-argument botonLimpiarActionPerformed, then
        // configurarTabla.
        controlador.setPluginTransversalPolicy();
        controlador.botonLimpiarActionPerformed();
        controlador.configurarTabla();

        // Positioned last, after pack() has fixed the dialog's size.
        new ColocarVentana().centrada(this, parent);
    }

    @Override
    public JMenuItem getPluginMenu() {
    	// Overrides PluginForm; returns the item created in initComponents, which is non-null once
    	// the constructor has run.
    	return menuVista;
    }
    
	/**
	 * @return the botonCalcular
	 */
	public JButton getBotonCalcular() {
		// Getter for the calculate button; this and the next three give code outside the package
		// access to the bottom row buttons.
		return botonCalcular;
	}

	/**
	 * @return the botonCerrar
	 */
	public JButton getBotonCerrar() {
		return botonCerrar;
	}

	/**
	 * @return the botonOcultar
	 */
	public JButton getBotonOcultar() {
		return botonOcultar;
	}

	/**
	 * @return the botonLimpiar
	 */
	public JButton getBotonLimpiar() {
		return botonLimpiar;
	}

	/**
     * Inicializar los diferentes componentes
     */

    private void initComponents() {
        // Creates every component first, then configures each one and attaches its listeners, then
        // builds GroupLayouts from the innermost panels outward, and finally packs the dialog; a
        // panel must have its layout set before it is placed in an outer layout.
        jScrollPaneTabla = new JScrollPane();
        // Overrides changeSelection, which JTable calls for mouse clicks and keyboard navigation,
        // so that landing on a cell starts editing at once.
        entradaJTable = new JTable() {
            @Override
            public void changeSelection(int row, int column, boolean toggle, boolean extend) {
                // The normal selection update runs first, so the lead cell is already the
                // requested one before editing is attempted.
                super.changeSelection(row, column, toggle, extend);
                // editCellAt returns true only for an editable cell; for one it opens the editor,
                // and selecting all its text lets typing replace the old number instead of
                // appending to it.
                if (editCellAt(row, column)) {
                    ((JTextField) getEditorComponent()).selectAll();
                } else {
                    // A cell that cannot be edited is skipped by recursing one column to the
                    // right. Example: clicking row 2, column 0 (the read-only label column)
                    // retries at column 1, which is editable, so the recursion stops after one
                    // step. This depends on a non-editable column always having an editable column
                    // somewhere to its right.
                    changeSelection(row, column + 1, toggle, extend);
                }
            }
        };
        jPanelTabla = new JPanel();
        menuVista = new JMenuItem();
        buttonGroup1 = new ButtonGroup();
        buttonGroup2 = new ButtonGroup();
        buttonGroup3 = new ButtonGroup();
        jPanel7 = new JPanel();
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();
        jPanel3 = new JPanel();
        jPanel4 = new JPanel();
        jRBMetodo1 = new JRadioButton();
        jRBMetodo2 = new JRadioButton();
        jRBMetodo3 = new JRadioButton();
        jPanel5 = new JPanel();
        jRBGraficosIndep = new JRadioButton();
        jRBUnSoloGrafico = new JRadioButton();
        jScrollPane2 = new JScrollPane();
        jLPoblaciones = new JList<>();
        jButtonEliminar = new JButton();
        jButtonRecarga = new JButton();
        jPanel9 = new JPanel();
        jCBNVPorSexo = new JCheckBox();
        jPanel10 = new JPanel();
        jPanel11 = new JPanel();
        jPanel1 = new JPanel();
        jPanel6 = new JPanel();
        jRBEdadesSimples = new JRadioButton();
        jRBGruposEdadQuinquenales = new JRadioButton();
        jPanel8 = new JPanel();
        jLabelNumPoblaciones = new JLabel();
        jSpinnerNumPoblaciones = new JSpinner();
        jPanel2 = new JPanel();
        jLabelAbrirDatos = new JLabel();
        jButtonAbrirDatos = new JButton();
        jLabel1 = new JLabel();
        jBDatosGlobales = new JButton();
        jLabel2 = new JLabel();
        jButDefTablaDatos = new JButton();
        jLabel4 = new JLabel();
        jBBDefinirDatosGlobales = new JButton();

        // Font style 0 is Font.PLAIN; the same plain 12-point SansSerif is used for the table
        // cells and header and for most labels below.
        entradaJTable.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        // Starts with one row whose first cell is the text "1" and whose four numeric cells are 0.
        // The five headers come from the bundle, except the second, which is the literal "P".
        entradaJTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object[][] {
                {"1", new Long(0L), new Long(0L), new Long(0L), new Long(0L)},


            },
            new String [] {
                bundle.getString("LabelPoblacion.Text"), "P", bundle.getString("LabelPob0a4.Text"), bundle.getString("IndicadoresFecundidadController.mensaje4"), bundle.getString("LabelNVMujeres.Text")
            }
        ) {
            // Declaring Long for columns 1 to 4 makes JTable pick its numeric renderer and editor
            // for them, so typed text is converted to Long rather than kept as a String.
            Class[] types = new Class [] {
                String.class, Long.class, Long.class, Long.class, Long.class // 5 columnas
            };
            // Column 0 is read-only; this is the column that the changeSelection override steps
            // over.
            boolean[] canEdit = new boolean [] {
                false, true, true, true, true
            };

            // Indexes the arrays directly, so a column index outside 0 to 4 throws
            // ArrayIndexOutOfBoundsException; adding a column means extending types, canEdit and
            // the header array together.
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            // Ignores rowIndex, so every row gets the same editability per column.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // With reordering disabled, view column indices always equal model indices, so column 0 in
        // changeSelection is always the read-only column.
        entradaJTable.getTableHeader().setReorderingAllowed(false);
        jScrollPaneTabla.setViewportView(entradaJTable);
        entradaJTable.getTableHeader().setFont(new java.awt.Font("SansSerif", 0, 12));
        // Every column has a fixed width: 140, 140, 140, 100 and 100 pixels, a preferred total of
        // 620.
        entradaJTable.getColumnModel().getColumn(0).setResizable(false);
        entradaJTable.getColumnModel().getColumn(0).setPreferredWidth(140);
        entradaJTable.getColumnModel().getColumn(1).setResizable(false);
        entradaJTable.getColumnModel().getColumn(1).setPreferredWidth(140);
        entradaJTable.getColumnModel().getColumn(2).setResizable(false);
        entradaJTable.getColumnModel().getColumn(2).setPreferredWidth(140);
        entradaJTable.getColumnModel().getColumn(3).setResizable(false);
        entradaJTable.getColumnModel().getColumn(3).setPreferredWidth(100);
        entradaJTable.getColumnModel().getColumn(4).setResizable(false);
        entradaJTable.getColumnModel().getColumn(4).setPreferredWidth(100);

        // BorderLayout lets a single component fill jPanelTabla.
        jPanelTabla.setLayout(new BorderLayout());

        // Uses titulo, which the constructor set before calling initComponents.
        menuVista.setText(titulo);
        menuVista.setName(titulo); // NOI18N
        menuVista.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });

        // jPanel7 gets an empty layout that only reserves 319 by 45 pixels.
        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 319, Short.MAX_VALUE)
        );
        jPanel7Layout.setVerticalGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 45, Short.MAX_VALUE)
        );

        // The window's close box disposes the dialog directly, independent of the close button,
        // whose action goes through the controller.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        setIconImage(new ImageIcon(getClass().getResource("/dranevik/recursos/iconos/icono14x142.jpg")).getImage());
        // Not resizable, so the size computed by pack() at the end of this method is the final
        // size.
        setResizable(false);

        // Each push button follows the same pattern: a bundle label, an action listener that
        // forwards to the controller through a private handler, and a key listener that calls the
        // shared static botonKeyPressed.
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
        botonCerrar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonCerrarKeyPressed(evt);
            }
        });

        botonLimpiar.setText(bundle.getString("LabelBotonLimpiar.Text"));
        botonLimpiar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonLimpiarActionPerformed(evt);
            }
        });
        botonLimpiar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonLimpiarKeyPressed(evt);
            }
        });

        botonCalcular.setText(bundle.getString("LabelBotonCalcular.Text"));
        botonCalcular.setToolTipText("");
        botonCalcular.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonCalcularActionPerformed(evt);
            }
        });
        botonCalcular.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonCalcularKeyPressed(evt);
            }
        });

        // Font style 1 is Font.BOLD; every titled border uses bold 12-point SansSerif.
        jPanel3.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderDatos.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif",1,12))); // NOI18N

        jPanel4.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderMetodoCalcularTasasReproduccion.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12))); // NOI18N

        // None of the three method buttons is selected here, so until the user or the controller
        // selects one, the group has no selection.
        buttonGroup1.add(jRBMetodo1);
        jRBMetodo1.setFont(new java.awt.Font("SansSerif", 0, 12));
        jRBMetodo1.setText(bundle.getString("LabelNVPorEdadySexo.Text"));
        // ItemListener fires on both selection and deselection. Switching from method 1 to method
        // 2 therefore delivers two events, one DESELECTED and one SELECTED, and the handlers run
        // setPluginTransversalPolicy once for each.
        jRBMetodo1.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRBMetodo1ItemStateChanged(evt);
            }
        });
        jRBMetodo1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jRBMetodo1KeyPressed(evt);
            }
        });

        buttonGroup1.add(jRBMetodo2);
        jRBMetodo2.setFont(new java.awt.Font("SansSerif", 0, 12));
        jRBMetodo2.setText(bundle.getString("LabelNVTotalesPorSexo.Text"));
        jRBMetodo2.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRBMetodo2ItemStateChanged(evt);
            }
        });
        jRBMetodo2.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jRBMetodo2KeyPressed(evt);
            }
        });

        buttonGroup1.add(jRBMetodo3);
        jRBMetodo3.setFont(new java.awt.Font("SansSerif", 0, 12));
        jRBMetodo3.setText(bundle.getString("LabelRazonEstandarEntreSexosAlNacer.Text"));
        jRBMetodo3.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRBMetodo3ItemStateChanged(evt);
            }
        });
        jRBMetodo3.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jRBMetodo3KeyPressed(evt);
            }
        });

        // Stacks the three method buttons in one left-aligned column; the flexible gap before the
        // third button (23 pixels preferred) absorbs extra height.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jRBMetodo1)
                    .addComponent(jRBMetodo3)
                    .addComponent(jRBMetodo2))
                .addContainerGap(41, Short.MAX_VALUE))
        );
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(15, 15, 15)
                .addComponent(jRBMetodo1)
                .addGap(18, 18, 18)
                .addComponent(jRBMetodo2)
                .addPreferredGap(ComponentPlacement.RELATED, 23, Short.MAX_VALUE)
                .addComponent(jRBMetodo3)
                .addGap(21, 21, 21))
        );

        // Panel holding the chart options, the population list and its two buttons.
        jPanel5.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderRepresentarTasasEspecificasFecundidad.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12))); // NOI18N

        buttonGroup2.add(jRBGraficosIndep);
        jRBGraficosIndep.setFont(new java.awt.Font("SansSerif", 0, 12));
        jRBGraficosIndep.setText(bundle.getString("LabelEnGraficosIndependientes.Text"));
        jRBGraficosIndep.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRBGraficosIndepItemStateChanged(evt);
            }
        });
        jRBGraficosIndep.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jRBGraficosIndepKeyPressed(evt);
            }
        });

        buttonGroup2.add(jRBUnSoloGrafico);
        jRBUnSoloGrafico.setFont(new java.awt.Font("SansSerif", 0, 12));
        jRBUnSoloGrafico.setText(bundle.getString("LabelUnSoloGrafico.Text"));
        // Starts disabled while the other chart option stays enabled; this class never enables it
        // again, so any change arrives through the package-private field.
        jRBUnSoloGrafico.setEnabled(false);
        jRBUnSoloGrafico.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRBUnSoloGraficoItemStateChanged(evt);
            }
        });
        jRBUnSoloGrafico.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jRBUnSoloGraficoKeyPressed(evt);
            }
        });

        // Font.PLAIN here is the same style 0 used elsewhere.
        jLPoblaciones.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        // The population list starts disabled, like the two buttons beside it.
        jLPoblaciones.setEnabled(false);
        jLPoblaciones.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                jLPoblacionesValueChanged(evt);
            }
        });
        jScrollPane2.setViewportView(jLPoblaciones);

        jButtonEliminar.setText(bundle.getString("LabelBotonEliminar.Text"));
        // Starts disabled, as does the reload button below.
        jButtonEliminar.setEnabled(false);
        jButtonEliminar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonEliminarActionPerformed(evt);
            }
        });
        // A PropertyChangeListener hears every bound property of the button, including "enabled",
        // so enabling or disabling it re-runs the controller's setPluginTransversalPolicy. The
        // earlier setText and setEnabled calls happen before this listener is attached and produce
        // no call.
        jButtonEliminar.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                jButtonEliminarPropertyChange(evt);
            }
        });
        jButtonEliminar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jButtonEliminarKeyPressed(evt);
            }
        });

        jButtonRecarga.setText(bundle.getString("LabelBotonRecargar.Text"));
        jButtonRecarga.setEnabled(false);
        jButtonRecarga.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonRecargaActionPerformed(evt);
            }
        });
        // Same as for the delete button: any bound property change, such as toggling enabled,
        // re-runs setPluginTransversalPolicy.
        jButtonRecarga.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                jButtonRecargaPropertyChange(evt);
            }
        });
        jButtonRecarga.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jButtonRecargaKeyPressed(evt);
            }
        });

        // The two chart radios span the width; below them, the delete and reload buttons form a
        // right-aligned column 21 pixels in from the left, followed 18 pixels later by the list's
        // scroll pane, which takes the remaining width (161 pixels preferred).
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jRBGraficosIndep, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 277, Short.MAX_VALUE)
                    .addComponent(jRBUnSoloGrafico, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 277, Short.MAX_VALUE)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addGap(21, 21, 21)
                        .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jButtonEliminar, GroupLayout.DEFAULT_SIZE, 77, Short.MAX_VALUE)
                            .addComponent(jButtonRecarga))
                        .addGap(18, 18, 18)
                        .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 161, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The list's scroll pane grows vertically from 86 pixels, while the two buttons keep their
        // natural heights with 14-pixel gaps.
        jPanel5Layout.setVerticalGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addComponent(jRBGraficosIndep)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jRBUnSoloGrafico)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 86, Short.MAX_VALUE)
                        .addGap(11, 11, 11))
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addGap(14, 14, 14)
                        .addComponent(jButtonEliminar)
                        .addGap(14, 14, 14)
                        .addComponent(jButtonRecarga)
                        .addContainerGap())))
        );

        // Places the method panel and the chart panel side by side at their preferred widths, with
        // any spare width pushed to the right.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The method panel stretches to the chart panel's height, so both bordered boxes line up.
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel4, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel5, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // A titled border with an empty title draws only the frame.
        jPanel9.setBorder(BorderFactory.createTitledBorder(""));

        jCBNVPorSexo.setFont(new java.awt.Font("SansSerif", 0, 12));
        // Selected before its listener is attached, so this initial state produces no ItemEvent.
        jCBNVPorSexo.setSelected(true);
        jCBNVPorSexo.setText(bundle.getString("LabelNVPorGEParaSexo.Text"));
        jCBNVPorSexo.setHorizontalAlignment(SwingConstants.LEFT);
        // Unlike the radio handlers, this forwards the event, so the controller can read whether
        // the box was checked or cleared.
        jCBNVPorSexo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCBNVPorSexoItemStateChanged(evt);
            }
        });

        // The checkbox is held at 334 pixels, and a flexible trailing gap of at least 285 pixels
        // fills the rest of the row.
        GroupLayout jPanel9Layout = new GroupLayout(jPanel9);
        jPanel9.setLayout(jPanel9Layout);
        jPanel9Layout.setHorizontalGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel9Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jCBNVPorSexo, GroupLayout.PREFERRED_SIZE, 334, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(285, Short.MAX_VALUE))
        );
        jPanel9Layout.setVerticalGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jCBNVPorSexo)
        );

        // jPanel10 is an empty spacer of 10 by 25 pixels that the content layout places to the
        // left of the main column.
        GroupLayout jPanel10Layout = new GroupLayout(jPanel10);
        jPanel10.setLayout(jPanel10Layout);
        jPanel10Layout.setHorizontalGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );
        jPanel10Layout.setVerticalGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 25, Short.MAX_VALUE)
        );

        jPanel11.setBorder(BorderFactory.createTitledBorder(""));

        // Groups the manual-entry controls: the age-grouping choice and the population count.
        jPanel1.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBordeEntradaManual.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12)));

        jPanel6.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderGruposEdad.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12))); // NOI18N

        // Neither age-grouping button is selected here, so group 3 starts with no selection.
        buttonGroup3.add(jRBEdadesSimples);
        jRBEdadesSimples.setFont(new java.awt.Font("SansSerif", 0, 12));
        jRBEdadesSimples.setText(bundle.getString("LabelEdadesSimples.Text"));
        jRBEdadesSimples.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRBEdadesSimplesItemStateChanged(evt);
            }
        });
        jRBEdadesSimples.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jRBEdadesSimplesKeyPressed(evt);
            }
        });

        buttonGroup3.add(jRBGruposEdadQuinquenales);
        jRBGruposEdadQuinquenales.setFont(new java.awt.Font("SansSerif", 0, 12));
        jRBGruposEdadQuinquenales.setText(bundle.getString("LabelGruposQuinquenales.Text"));
        jRBGruposEdadQuinquenales.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRBGruposEdadQuinquenalesItemStateChanged(evt);
            }
        });
        jRBGruposEdadQuinquenales.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jRBGruposEdadQuinquenalesKeyPressed(evt);
            }
        });

        // Puts the two age-grouping radios on one row, separated by a flexible gap of 14 pixels
        // preferred.
        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jRBEdadesSimples)
                .addPreferredGap(ComponentPlacement.RELATED, 14, Short.MAX_VALUE)
                .addComponent(jRBGruposEdadQuinquenales)
                .addContainerGap())
            );
        jPanel6Layout.setVerticalGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jRBGruposEdadQuinquenales)
                .addComponent(jRBEdadesSimples))
        );

        jLabelNumPoblaciones.setFont(new java.awt.Font("SansSerif", 0, 12));
        jLabelNumPoblaciones.setText(bundle.getString("LabelNumeroPoblaciones.Text"));

        jSpinnerNumPoblaciones.setFont(new java.awt.Font("SansSerif", 0, 12));
        // Value 1, minimum 1, maximum 750, step 1. The spinner's number formatter uses these
        // bounds, so typed values outside 1 to 750 are not committed.
        jSpinnerNumPoblaciones.setModel(new SpinnerNumberModel(1, 1, 750, 1));
        // Fires whenever the spinner's value changes, whether from the arrows or a committed edit.
        jSpinnerNumPoblaciones.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSpinnerNumPoblacionesStateChanged(evt);
            }
        });
        ((JSpinner.DefaultEditor) jSpinnerNumPoblaciones.getEditor()).getTextField().addFocusListener(new FocusAdapter() {
            // The focus listener goes on the editor's text field, because that field receives
            // focus, not the JSpinner itself. It must be added after setModel, since
            // JSpinner.setModel replaces a default editor, and a listener on the old field would
            // be lost. The cast holds because a SpinnerNumberModel gets a NumberEditor, which is a
            // DefaultEditor.
            public void focusGained(FocusEvent evt) {
                jSpinnerNumPoblacionesFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jSpinnerNumPoblacionesFocusLost(evt);
            }
        });

        // The label is fixed at 133 pixels, then an 18-pixel gap, then the spinner at its natural
        // width.
        GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabelNumPoblaciones, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jSpinnerNumPoblaciones, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(87, Short.MAX_VALUE))
        );
        jPanel8Layout.setVerticalGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabelNumPoblaciones)
                .addComponent(jSpinnerNumPoblaciones, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
        );

        // Stacks the age-grouping panel above the population-count panel, both aligned to the
        // trailing edge.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel8, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel6, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
            );
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            );

        // Groups the two file-open buttons used for automatic data entry.
        jPanel2.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderEntradaAutomática.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12)));

        jLabelAbrirDatos.setFont(new java.awt.Font("SansSerif", 0, 12));
        jLabelAbrirDatos.setText(bundle.getString("LabelAbrirDatosPorGE.Text"));

        // Both open buttons load the same icon from the classpath.
        jButtonAbrirDatos.setIcon(new ImageIcon(getClass().getResource("/dranevik/recursos/iconos/abrir_Pequeno.png")));
        jButtonAbrirDatos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonAbrirDatosActionPerformed(evt);
            }
        });
        jButtonAbrirDatos.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jButtonAbrirDatosKeyPressed(evt);
            }
        });

        jLabel1.setFont(new java.awt.Font("SansSerif", 0, 12));
        jLabel1.setText(bundle.getString("LabelAbrirDatosGlobales.Text"));

        jBDatosGlobales.setIcon(new ImageIcon(getClass().getResource("/dranevik/recursos/iconos/abrir_Pequeno.png")));
        jBDatosGlobales.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBDatosGlobalesActionPerformed(evt);
            }
        });
        jBDatosGlobales.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jBDatosGlobalesKeyPressed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Labels in one left column, buttons centred in a second column 18 pixels to their right.
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelAbrirDatos)
                    .addComponent(jLabel1))
                .addGap(18, 18, 18)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jBDatosGlobales, GroupLayout.PREFERRED_SIZE, 0, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButtonAbrirDatos, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Linking the sizes gives both open buttons the larger preferred width. Example:
        // jBDatosGlobales is declared with a preferred width of 0, and jButtonAbrirDatos with 39,
        // so both are laid out 39 pixels wide.
        jPanel2Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jBDatosGlobales, jButtonAbrirDatos});
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabelAbrirDatos)
                    .addComponent(jButtonAbrirDatos))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel1)
                    .addComponent(jBDatosGlobales))
                .addContainerGap())
        );
        // The same linking along the vertical axis gives the two buttons equal heights.
        jPanel2Layout.linkSize(SwingConstants.VERTICAL, new Component[] {jBDatosGlobales, jButtonAbrirDatos});

        jLabel2.setFont(new java.awt.Font("SansSerif", 0, 12));
        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        // The colon is appended in code, so the bundle text itself carries no punctuation.
        jLabel2.setText(bundle.getString("LabelTablaDatosPorGE.Text") + ":");

        // Both define buttons share the same bundle label.
        jButDefTablaDatos.setText(bundle.getString("LabelBotonDefinir.Text"));
        jButDefTablaDatos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButDefTablaDatosActionPerformed(evt);
            }
        });
        jButDefTablaDatos.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jButDefTablaDatosKeyPressed(evt);
            }
        });

        jLabel4.setFont(new java.awt.Font("SansSerif", 0, 12));
        jLabel4.setText(bundle.getString("LabelTablaDatosGlobales.Text") + ":");

        jBBDefinirDatosGlobales.setText(bundle.getString("LabelBotonDefinir.Text"));
        jBBDefinirDatosGlobales.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBBDefinirDatosGlobalesActionPerformed(evt);
            }
        });
        jBBDefinirDatosGlobales.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jBBDefinirDatosGlobalesKeyPressed(evt);
            }
        });

        // The top row puts the manual-entry panel at its preferred width and lets the
        // automatic-entry panel take the rest. The second row holds the two define buttons, each
        // fixed at 80 pixels, pushed apart by a gap of at least 233 pixels.
        GroupLayout jPanel11Layout = new GroupLayout(jPanel11);
        jPanel11.setLayout(jPanel11Layout);
        jPanel11Layout.setHorizontalGroup(jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel11Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            .addGroup(jPanel11Layout.createSequentialGroup()
                .addGap(34, 34, 34)
                .addComponent(jLabel2)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jButDefTablaDatos, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, 233, Short.MAX_VALUE)
                .addComponent(jLabel4)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jBBDefinirDatosGlobales, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addGap(43, 43, 43))
        );
        // The manual-entry panel is held at 115 pixels tall, and the automatic-entry panel
        // stretches to match it.
        jPanel11Layout.setVerticalGroup(jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel11Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel11Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel2)
                    .addComponent(jButDefTablaDatos)
                    .addComponent(jLabel4)
                    .addComponent(jBBDefinirDatosGlobales))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The content pane is one GroupLayout: the jPanel10 spacer on the left and a main column
        // on the right.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The main column is a non-resizable parallel group, so it takes its preferred width
        // (jPanel11 prefers 641 pixels), and the checkbox panel and button row stretch to that
        // width. The flexible gap after botonOcultar pushes the calculate, clear and close buttons
        // to the right edge.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jPanel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel9, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel11, GroupLayout.Alignment.TRAILING, 0, 641, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(botonOcultar)
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(botonCalcular)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(botonLimpiar)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(botonCerrar))
                    .addComponent(jPanel3, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // The spacer hangs 257 pixels from the top. The main column stacks the checkbox panel, an
        // 18-pixel gap, the entry panels, the options panel and the button row, whose four buttons
        // share a baseline.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(257, 257, 257)
                .addComponent(jPanel10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(243, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(botonCerrar)
                    .addComponent(botonLimpiar)
                    .addComponent(botonCalcular)
                    .addComponent(botonOcultar))
                .addContainerGap())
        );

        // Sizes the dialog to the layouts' preferred sizes. Because the dialog is not resizable,
        // that size is final, and the constructor centres it only afterwards.
        pack();
    }

    private void botonCalcularActionPerformed(ActionEvent evt) {
        // Forwards the click to the controller, which does the calculation; this form does none
        // itself.
        if (null != controlador) controlador.botonCalcularActionPerformed(evt);
    }

    private void botonCalcularKeyPressed(KeyEvent evt) {
        // botonKeyPressed is static, so the call does not use the controller instance. Every push
        // button routes key presses here and gets the same handling, which starts only once the
        // controller exists.
        if (null != controlador) IndicadoresFecundidadController.botonKeyPressed(evt);
    }

    private void botonCerrarActionPerformed(ActionEvent evt) {
        if (null != controlador) controlador.botonCerrarActionPerformed(evt);
    }

    private void botonLimpiarActionPerformed(ActionEvent evt) {
        if (null != controlador) controlador.botonLimpiarActionPerformed(evt);
    }

    private void botonLimpiarKeyPressed(KeyEvent evt) {
        if (null != controlador) IndicadoresFecundidadController.botonKeyPressed(evt);
    }

    private void botonCerrarKeyPressed(KeyEvent evt) {
        if (null != controlador) IndicadoresFecundidadController.botonKeyPressed(evt);
    }

    private void botonOcultarActionPerformed(ActionEvent evt) {
        // The hide button is wired to the controller's botonReducirActionPerformed, not to a
        // method bearing its own name.
        if (null != controlador) controlador.botonReducirActionPerformed(evt);
    }

    private void menuVistaActionPerformed(ActionEvent evt) {
        // Reached from the menu item returned by getPluginMenu.
        if (null != controlador) controlador.menuVistaActionPerformed(evt);
    }

    private void jSpinnerNumPoblacionesStateChanged(ChangeEvent evt) {
        // Called for every value change of the population-count spinner, bounded to 1 to 750 by
        // its model.
        if (null != controlador) controlador.jSpinnerNumPoblacionesStateChanged(evt);
    }

    private void jSpinnerNumPoblacionesFocusGained(FocusEvent evt) {
        // Focus events come from the spinner's text field, where the listener was attached.
        if (null != controlador) controlador.jSpinnerNumPoblacionesFocusGained(evt);
    }

    private void jSpinnerNumPoblacionesFocusLost(FocusEvent evt) {
        if (null != controlador) controlador.jSpinnerNumPoblacionesFocusLost(evt);
    }

    private void jButtonAbrirDatosActionPerformed(ActionEvent evt) {
        // The upper open button maps to botonAutomaticoActionPerformed, and the lower one
        // (jBDatosGlobales) to botonAutomatico2ActionPerformed.
        if (null != controlador) controlador.botonAutomaticoActionPerformed(evt);
    }

    private void jButtonAbrirDatosKeyPressed(KeyEvent evt) {
        if (null != controlador) IndicadoresFecundidadController.botonKeyPressed(evt);
    }

    private void jRBEdadesSimplesItemStateChanged(ItemEvent evt) {
        // Both age-grouping radios share jRBsItemStateChanged. A switch delivers one DESELECTED
        // and one SELECTED event, which the controller can tell apart through the event.
        if (null != controlador) controlador.jRBsItemStateChanged(evt);
    }

    private void jRBGruposEdadQuinquenalesItemStateChanged (ItemEvent evt) {
        if (null != controlador) controlador.jRBsItemStateChanged(evt);
    }

    private void jBDatosGlobalesActionPerformed(ActionEvent evt) {
        if (null != controlador) controlador.botonAutomatico2ActionPerformed(evt);
    }

    private void jBDatosGlobalesKeyPressed(KeyEvent evt) {
        if (null != controlador) IndicadoresFecundidadController.botonKeyPressed(evt);
    }

    private void jCBNVPorSexoItemStateChanged (ItemEvent evt) {
        // Forwards the checkbox's item event, from which the checked or cleared state can be read.
        if (null != controlador) controlador.checkNVPorSexoItemStateChanged(evt);
    }

    private void jButtonEliminarActionPerformed(ActionEvent evt) {
        // Reachable only after the delete button has been enabled, since it starts disabled.
        if (null != controlador) controlador.jButtonEliminarActionPerformed(evt);
    }

    private void jButtonEliminarKeyPressed(KeyEvent evt) {
        if (null != controlador) IndicadoresFecundidadController.botonKeyPressed(evt);
    }

    private void jButtonRecargaActionPerformed(ActionEvent evt) {
        if (null != controlador) controlador.jButtonRecargaActionPerformed(evt);
    }

    private void jButtonRecargaKeyPressed(KeyEvent evt) {
        if (null != controlador) IndicadoresFecundidadController.botonKeyPressed(evt);
    }

    private void jRBGraficosIndepItemStateChanged(ItemEvent evt) {
        // Unlike the method radios, the chart radios forward their events to dedicated controller
        // methods.
        if (null != controlador) controlador.jRBGraficosIndepItemStateChanged(evt);
    }

    private void jLPoblacionesValueChanged(ListSelectionEvent evt) {
        // Fires on every selection change of the population list, including intermediate events
        // while a selection is adjusting.
        if (null != controlador) controlador.jLPoblacionesValueChanged(evt);
    }

    private void jRBUnSoloGraficoItemStateChanged(ItemEvent evt) {
        // The single-chart radio starts disabled, so this fires only after something enables it.
        if (null != controlador) controlador.jRBUnSoloGraficoItemStateChanged(evt);
    }

    private void jRBMetodo1ItemStateChanged (ItemEvent evt) {
        // The three method radios only re-run setPluginTransversalPolicy, which takes no event, so
        // selection and deselection are handled identically.
        if (null != controlador) controlador.setPluginTransversalPolicy();  
    }

    private void jRBMetodo2ItemStateChanged(ItemEvent evt) {
        if (null != controlador) controlador.setPluginTransversalPolicy();       
    }

    private void jRBMetodo3ItemStateChanged (ItemEvent evt) {
        if (null != controlador) controlador.setPluginTransversalPolicy();        
    }

    private void jButtonEliminarPropertyChange (PropertyChangeEvent evt) {
        // Reached for any bound property change on the delete button, such as "enabled", as set up
        // in initComponents.
        if (null != controlador) controlador.setPluginTransversalPolicy();
    }

    private void jButtonRecargaPropertyChange(PropertyChangeEvent evt) {
        if (null != controlador) controlador.setPluginTransversalPolicy();
    }

    private void jRBEdadesSimplesKeyPressed(KeyEvent evt) {
        // Each radio group has its own key handler: jRB1KeyPressed for the age-grouping pair,
        // jRB2KeyPressed for the three methods, and jRB3KeyPressed for the two chart options.
        if (null != controlador) controlador.jRB1KeyPressed(evt);
    }

    private void jRBGruposEdadQuinquenalesKeyPressed(KeyEvent evt) {
        if (null != controlador) controlador.jRB1KeyPressed(evt);
    }

    private void jRBMetodo1KeyPressed(KeyEvent evt) {
        if (null != controlador) controlador.jRB2KeyPressed(evt);
    }

    private void jRBMetodo2KeyPressed(KeyEvent evt) {
        if (null != controlador) controlador.jRB2KeyPressed(evt);
    }

    private void jRBMetodo3KeyPressed(KeyEvent evt) {
        if (null != controlador) controlador.jRB2KeyPressed(evt);
    }

    private void jRBGraficosIndepKeyPressed(KeyEvent evt) {
        if (null != controlador) controlador.jRB3KeyPressed(evt);
    }

    private void jRBUnSoloGraficoKeyPressed(KeyEvent evt) {
        if (null != controlador) controlador.jRB3KeyPressed(evt);
    }

    private void jButDefTablaDatosActionPerformed (ActionEvent evt) {
        // The per-age-group define button maps to jButDefTablaDatosActionPerformed.
        if (null != controlador) controlador.jButDefTablaDatosActionPerformed(evt);
    }

    private void jBBDefinirDatosGlobalesActionPerformed(ActionEvent evt) {
        // The global-data define button maps to jButDefTablaDeDatosGlobalesActionPerformed, a name
        // that differs from the button's own.
        if (null != controlador) controlador.jButDefTablaDeDatosGlobalesActionPerformed(evt);
    }

    private void jButDefTablaDatosKeyPressed(KeyEvent evt) {
        // Like every other push button, this uses the shared static key handler.
        if (null != controlador) IndicadoresFecundidadController.botonKeyPressed(evt);
    }

    private void jBBDefinirDatosGlobalesKeyPressed(KeyEvent evt) {
        if (null != controlador) IndicadoresFecundidadController.botonKeyPressed(evt);
    }

}
