/*
 * A Swing dialog for the IP1 privations plugin that builds a data-entry table, manual and
 * automatic data panels, an alpha selector with a percentage field, and screen/file output
 * options. All behaviour lives in Privations_IP1_Controller_EM: every listener calls a private
 * handler here, and that handler forwards the event to the controller only once the controller
 * exists. The constructor fixes the order: build and pack the components, replace the table model
 * with the five-column IP1 model, create the controller, then let it configure the table, focus
 * traversal, a cleared state and the filter-driven reload. The controller reads and writes the
 * public and package-private components directly, so they form the shared state between the two
 * classes.
 */
package evberel.formularios;

import rennevan.aplicacion.Aplicacion;

import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.formatoNumeros.Formateador;

import filtro.vistas.JPanelFiltro;

import java.awt.Cursor;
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
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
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
 * Dialog that extends PluginForm and inherits titulo and the window behaviour from it; it owns
 * only widgets and event wiring, while calculation and validation happen in the controller created
 * in the constructor.
 */
public class Privations_IP1_Form_EM extends PluginForm {

    /**
     * One static bundle serves every instance and gives most visible texts; the initial table
     * headers and the alpha combo items in initComponents are literal strings instead.
     */
    private static final ResourceBundle bundle = EvberelBundle.getBundle();

    /**
     * Final and assigned only after initComponents and the table model are in place, so it reads
     * as null until then; this is why every handler below checks it before forwarding.
     */
    private final Privations_IP1_Controller_EM controlador;

    /**
     * These package-private fields are reachable from the controller, which lives in the same
     * package and is used here without an import.
     */
    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    JTable entradaJTable;

    /**
     * The public fields below are the inputs and options the controller reads when calculating or
     * clearing.
     */
    public JPanelFiltro filtro;
    JButton jBBotonAutomatico;
    JButton jButDefTablaDatos;

    public JCheckBox jCheckBox_OrdRes;
    public JCheckBox jCheckFichero;
    public JCheckBox jCheckPantalla;

    public JComboBox jComboBox_alpha;

    /**
     * Parses and shows its value through Formateador.formatoPorcentaje1, so the typed text must
     * match that percentage format to be committed.
     */
    public JFormattedTextField jFormattedTextField_alpha;

    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel7;
    public JLabel jLabel_alpha;

    private JPanel jPanel2;
    private JPanel jPanel5;
    private JPanel jPanel7;
    private JPanel jPanel8;
    public JPanel jPanelPresentacion;
    JScrollPane jScrollPaneTabla;

    private JSpinner jSpinner1;
    public JSpinner jSpinner_NumDatos;

    /**
     * Menu entry that getPluginMenu hands to the host application; choosing it calls the
     * controller's menuVistaActionPerformed.
     */
    JMenuItem menuVista;

   /**
     * Constructor de la clase
     */
    public Privations_IP1_Form_EM(Frame parent, boolean modal) {
        // The parent frame and modality go to PluginForm before any component exists.
        super(parent, modal);
        // titulo must be set before initComponents, because initComponents uses it as the menu
        // item's text and name and as the window title.
        titulo  = Privations_Pluggin_PE.Title_Privations_IP1;

        // Builds, lays out and packs every component; the table model created there is replaced
        // just below.
        initComponents();

       // Modelo de JTable para entrada de datos
        entradaJTable.setModel(new DefaultTableModel(
            new Object [][] {
                {"1", new Double(0), new Double(0),new Double(0),new Double(0) }
            },
            new String [] {
                bundle.getString("ind_id.Text"),
                bundle.getString("ind_IP1_PN40.Text1"),
                bundle.getString("ind_IP1_TAA.Text1"),
                bundle.getString("ind_IP1_PAP.Text1"),
                bundle.getString("ind_IP1_PPIN.Text1")
            }
        )
        {
            // Column classes for the IP1 model: an id column of String and four Double columns.
            // JTable uses them to choose numeric renderers and editors, so cells accept only
            // parsable numbers. The model starts with one row, id "1" and all values 0.0. An index
            // above 4 would throw ArrayIndexOutOfBoundsException.
            Class[] types = new Class [] {
                String.class, Double.class, Double.class, Double.class, Double.class
            };

            // Called by JTable for each column; it returns the matching entry of types.
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });

        // The controller receives this form and the parent frame, and only from here on do the
        // handlers forward events.
        controlador = new Privations_IP1_Controller_EM(this, parent);
	// The order matters: the table is configured against the IP1 model just set, then focus
	// traversal is set, then the no-argument clear resets the inputs, and finally the screen is
	// reloaded for the current filter state.
	controlador.configurartabla();
        controlador.setPluginTransversalPolicy();
        controlador.botonLimpiarActionPerformed();
        controlador.alAplicarFiltroRecargarPantalla();
        // Centers the dialog on the screen; this gives the right position only because pack() in
        // initComponents has already fixed the size.
        setLocationRelativeTo(null);
  }

    /**
     * Devuelve el menu de Rennevan
     * @return menuItem
     */
    public JMenuItem getPluginMenu() {
      // Returns the same JMenuItem built in initComponents on every call, so the host adds one
      // shared entry.
      return menuVista;
    }

    /**
     * The button getters give the controller or host direct access to the four main buttons, for
     * example to enable them or move focus.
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
     * Método que inicializa los componentes de la forma.
     */
    private void initComponents() {
        // All components are created first and configured afterwards, so listeners and layouts can
        // refer to any of them.
        jScrollPaneTabla = new JScrollPane();
        // The table overrides changeSelection so that moving to a cell by mouse or keyboard starts
        // editing at once and selects all of its text, letting typing replace the old value. If
        // editCellAt returns false, as for a non-editable cell, nothing more happens. The cast
        // assumes the editor is a JTextField, which holds for the default String and Number
        // editors used by these column classes.
        entradaJTable = new JTable() {
            @Override
            public void changeSelection(int row, int column,
                                        boolean toggle,
                                        boolean extend) {
                super.changeSelection(row, column,
                        toggle, extend);
                if (editCellAt(row, column)) {
                    ((JTextField) getEditorComponent()).selectAll();
                }
            }};
        menuVista = new JMenuItem();
        jSpinner1 = new JSpinner();
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();
        jPanel2 = new JPanel();
        jPanel7 = new JPanel();
        jLabel2 = new JLabel();
        jSpinner_NumDatos = new JSpinner();
        jPanel8 = new JPanel();
        jBBotonAutomatico = new JButton();
        jLabel3 = new JLabel();
        filtro = new JPanelFiltro();
        jPanel5 = new JPanel();
        jLabel_alpha = new JLabel();
        jComboBox_alpha = new JComboBox<>();
        // The formatted field takes its formatter at construction; the controller reads the alpha
        // value back from it.
        jFormattedTextField_alpha = new JFormattedTextField(Formateador.formatoPorcentaje1);
        jCheckBox_OrdRes = new JCheckBox();
        jPanelPresentacion = new JPanel();
        jCheckPantalla = new JCheckBox();
        jCheckFichero = new JCheckBox();
        jLabel7 = new JLabel();
        jButDefTablaDatos = new JButton();

        jScrollPaneTabla.setAutoscrolls(true);

        // The font is fixed here rather than taken from Aplicacion, unlike the labels below.
        entradaJTable.setFont(new Font("Arial", Font.PLAIN, 12)); 
        // Temporary model: two rows and four columns with a Long population column. The
        // constructor replaces it right after initComponents returns.
        entradaJTable.setModel(new DefaultTableModel(
            new Object [][] {
                {"1", new Long(0), new Double(0),new Double(0)},
                {"2", new Long(0), new Double(0),new Double(0)}
            },
            new String [] {
                "Unidades",
                "Población",
                "Socioeconómica",
                "Salud 1"
            }
            )
        {
            Class[] types = new Class [] {
                String.class, Long.class, Double.class, Double.class
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        // With automatic resizing off, columns keep their widths and the scroll pane shows a
        // horizontal bar when they overflow.
        entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // Allowing column selection together with the default row selection gives single-cell
        // selection, which matches the cell-by-cell editing above.
        entradaJTable.setColumnSelectionAllowed(true);
        // Column drag is disabled, so the view column order stays the model order and code that
        // reads cells by column index stays aligned with the headers.
        entradaJTable.getTableHeader().setReorderingAllowed(false);
        entradaJTable.getTableHeader().setFont(new Font("Arial", Font.PLAIN, 12));
        jScrollPaneTabla.setViewportView(entradaJTable);

        // The menu item shares the dialog title as both its text and its component name.
        menuVista.setText(titulo);
        menuVista.setName(titulo);
        menuVista.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });

        // Closing the window disposes it.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // The icon is loaded from the classpath; if the resource is missing, getResource returns
        // null and building the ImageIcon fails.
        setIconImage(new ImageIcon(getClass().getResource("/recursos/iconos/icono14x142.jpg")).getImage());
        // The window is fixed at the size pack() computes from the layouts below.
        setResizable(false);

        // Each button text comes from the bundle, and each button forwards its action to a private
        // handler.
        botonOcultar.setText(bundle.getString("JButton_Hide.Text")); 
        botonOcultar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonOcultarActionPerformed(evt);
            }
        });

        botonCerrar.setText(bundle.getString("JButton_Close.Text")); 
        botonCerrar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonCerrarActionPerformed(evt);
            }
        });
        // Key presses on Cerrar, Limpiar, Calcular and the two data buttons all reach the same
        // controller method, botonKeyPressed, which receives the event and decides what to do.
        botonCerrar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonCerrarKeyPressed(evt);
            }
        });

        botonLimpiar.setText(bundle.getString("JButton_Clean.Text"));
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

        botonCalcular.setText(bundle.getString("JButton_Calculate.Text")); 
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

        // An empty-titled border only draws a frame around the whole input area.
        jPanel2.setBorder(BorderFactory.createTitledBorder(""));

        // The manual-entry panel holds the row-count label and spinner.
        jPanel7.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("JPanel_DataIn_Manual.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12)));

        jLabel2.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jLabel2.setText(bundle.getString("JLabel_DataIn_Manual_NumeroDatos.Text"));

        // Spinner model: starts at 1, minimum 1, no maximum (null) and step 1, so the requested
        // number of data rows can never drop below one; for example, pressing down at 1 leaves it
        // at 1.
        jSpinner_NumDatos.setModel(new SpinnerNumberModel(Integer.valueOf(1), Integer.valueOf(1), null, Integer.valueOf(1)));
        // Every value change, from the arrows or from committed typed text, reaches the
        // controller.
        jSpinner_NumDatos.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSpinner_NumDatosStateChanged(evt);
            }
        });
        // Gaining and losing focus are forwarded separately, so the controller can act when the
        // user enters or leaves the spinner.
        jSpinner_NumDatos.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jSpinner_NumDatosFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jSpinner_NumDatosFocusLost(evt);
            }
        });

        // Label and spinner sit on one row; the spinner is fixed at 56 pixels wide, and the
        // trailing gap absorbs any extra width.
        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jSpinner_NumDatos, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jSpinner_NumDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The automatic-entry panel holds the open-data button and the filter panel.
        jPanel8.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("JPanel_DataIn_Automat.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12)));

        // The button shows only an icon; its neighbouring label gives the text.
        jBBotonAutomatico.setIcon(new ImageIcon(getClass().getResource("/evberel/recursos/iconos/abrir_Pequeno.png"))); 
        jBBotonAutomatico.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBBotonAutomaticoActionPerformed(evt);
            }
        });
        jBBotonAutomatico.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jBBotonAutomaticoKeyPressed(evt);
            }
        });

        jLabel3.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jLabel3.setText(bundle.getString("JLabel_DataIn_Automat_AbrirDatos.Text"));

        // Focus on the filter panel marks the data as filtered only while its selection is on, as
        // handled in filtroFocusGained and filtroFocusLost.
        filtro.setBorder(null);
        filtro.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                filtroFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                filtroFocusLost(evt);
            }
        });
        // This listener receives every bound property change fired by the panel, not just its
        // checkbox, and passes each one to the controller.
        filtro.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                filtrojCheckBoxPropertyChanged(evt);
            }
        });

        // The filter spans the full panel width under a row that holds the label and the 41-pixel
        // button.
        GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addGap(16, 16, 16)
                .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(filtro, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel8Layout.createSequentialGroup()
                        .addComponent(jLabel3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jBBotonAutomatico, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())       
                )                             
            )                                
        );                                   
        // The button is fixed at 25 pixels high and the label at 14 pixels, and the filter sits
        // below them at its preferred height.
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
        // The calculation panel groups alpha, its free-entry field and the sort option.
        jPanel5.setBorder(BorderFactory.createTitledBorder(bundle.getString("JPanel_Calcular.Text")));

        jLabel_alpha.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jLabel_alpha.setText(bundle.getString("JLabel_Alpha.Text"));

        jComboBox_alpha.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        // Fixed alpha choices written with a comma decimal separator, followed by a last "Otro..."
        // entry; every selection goes to controlador.jComboBox_alpha, which decides how the choice
        // and the text field relate.
        jComboBox_alpha.setModel(new DefaultComboBoxModel<>(new String[] { "1", "1,5", "2", "2,5", "3","3,5","4","4,5", "Otro..." }));
        jComboBox_alpha.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBox_alphaActionPerformed(evt);
            }
        });

        // The value is right-aligned, and the component name "Positivo" can be read back through
        // getName().
        jFormattedTextField_alpha.setHorizontalAlignment(SwingConstants.RIGHT);
        jFormattedTextField_alpha.setName("Positivo");
        // A mouse click and a focus gain both call seleccFormattedTextField, so the same selection
        // logic runs however the field is entered.
        jFormattedTextField_alpha.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jFormattedTextField_alphaMouseClicked(evt);
            }
        });
        // Losing focus is forwarded so the controller can check or commit the typed value when the
        // user leaves the field.
        jFormattedTextField_alpha.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jFormattedTextField_alphaUnaFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jFormattedTextField_alphaFocusLost(evt);
            }
        });
        // Each typed character is forwarded, which lets the controller see keystrokes before they
        // are accepted into the field.
        jFormattedTextField_alpha.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jFormattedTextField_alphaKeyTyped(evt);
            }
        });

        // Sorting of results starts enabled.
        jCheckBox_OrdRes.setSelected(true);
        jCheckBox_OrdRes.setText(bundle.getString("JLabel_Ordenar.Text"));

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel_alpha)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jComboBox_alpha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jFormattedTextField_alpha, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jCheckBox_OrdRes)
                .addContainerGap())
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
            .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel_alpha, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jFormattedTextField_alpha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jComboBox_alpha)
                    .addComponent(jCheckBox_OrdRes))
            .addContainerGap())
        );

        jPanelPresentacion.setBorder(BorderFactory.createTitledBorder(bundle.getString("JPanel_SaveRes.Text")));

        // Screen output starts enabled and file output disabled; both states are set before the
        // item listeners are added, so no ItemEvent fires while the form is built.
        jCheckPantalla.setSelected(true);
        jCheckPantalla.setText(bundle.getString("JLabel_SaveRes_Pant.Text"));
        jCheckPantalla.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCheckPantallaItemStateChanged(evt);
            }
        });

        jCheckFichero.setText(bundle.getString("JLabel_SaveRes_File.Text"));
        jCheckFichero.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCheckFicheroItemStateChanged(evt);
            }
        });

        // The two output checkboxes sit between fixed gaps of 56 and 62 pixels with a stretchable
        // gap between them.
        GroupLayout jPanelPresentacionLayout = new GroupLayout(jPanelPresentacion);
        jPanelPresentacion.setLayout(jPanelPresentacionLayout);
        jPanelPresentacionLayout.setHorizontalGroup(
            jPanelPresentacionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelPresentacionLayout.createSequentialGroup()
                .addGap(56, 56, 56)
                .addComponent(jCheckPantalla)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jCheckFichero)
                .addGap(62, 62, 62))
        );
        jPanelPresentacionLayout.setVerticalGroup(
           jPanelPresentacionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelPresentacionLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelPresentacionLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jCheckPantalla)
                    .addComponent(jCheckFichero))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The label is right-aligned next to the button that defines the data table.
        jLabel7.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel7.setText(bundle.getString("JLabel_DataIn_Manual_TablaDatos.Text"));

        // This button's text comes from the bundle key JButtom_DataIn_Manual_Definir, and its
        // action and key events go to the controller.
        jButDefTablaDatos.setText(bundle.getString("JButtom_DataIn_Manual_Definir"));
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

        // Layout of the input area: on the left, the manual panel with the define-table row under
        // it; on the right, the automatic panel. The calculation panel and the output panel span
        // the full width below.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
        jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(42, 42, 42)
                        .addComponent(jLabel7)
                        .addGap(18, 18, 18)
                        .addComponent(jButDefTablaDatos, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 18, Short.MAX_VALUE)
                .addComponent(jPanel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 11, Short.MAX_VALUE))
            .addGroup(jPanel2Layout.createSequentialGroup()
            .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanelPresentacion, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel5, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addContainerGap()));
        // Vertically, the manual column and the automatic panel share the top band, followed by
        // the calculation panel, a flexible gap of at least 13 pixels, and the output panel.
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
                    .addComponent(jPanel8, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(12, 12, 12)
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 13, Short.MAX_VALUE)
                .addComponent(jPanelPresentacion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap()));

        // The content pane places the input area on top and a button row under it, with Ocultar at
        // the left, a stretchable gap, and then Calcular, Limpiar and Cerrar at the right.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
            .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(botonOcultar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(botonCalcular)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonLimpiar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonCerrar)))
            .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
            .addContainerGap()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 16, Short.MAX_VALUE)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(botonOcultar)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(botonLimpiar)
                        .addComponent(botonCerrar)
                        .addComponent(botonCalcular)))
            .addContainerGap())
        );

        // pack() fixes the window size from the preferred sizes, which the constructor relies on
        // for centering and setResizable(false) keeps.
        pack();
    }
   /**
     * Hendler del botonCalcular
     */
    private void botonCalcularActionPerformed(ActionEvent evt) {
        // Forwards only when the controller exists, which is from the end of the constructor
        // onward; an earlier event is dropped.
        if(null!=controlador){
            controlador.botonCalcularActionPerformed(evt);
        }
    }

    /**
     * Calcular's key presses share botonKeyPressed with the other buttons rather than having a
     * method of their own.
     */
    private void botonCalcularKeyPressed(KeyEvent evt) {
        if(null!=controlador){
            controlador.botonKeyPressed(evt);
        }
    }

    /**
     * Cerrar forwards its action; the close behaviour itself belongs to the controller.
     */
    private void botonCerrarActionPerformed(ActionEvent evt) {
        if(null!=controlador){
            controlador.botonCerrarActionPerformed(evt);
        }
    }

    /**
     * The action overload with an event is used here, while the constructor calls the no-argument
     * overload to reset the form at startup.
     */
    private void botonLimpiarActionPerformed(ActionEvent evt) {
        if(null!=controlador){
            controlador.botonLimpiarActionPerformed(evt);
        }
    }

    private void botonLimpiarKeyPressed(KeyEvent evt) {
        if(null!=controlador){
            controlador.botonKeyPressed(evt);
        }
    }

    private void botonCerrarKeyPressed(KeyEvent evt) {
        if(null!=controlador){
            controlador.botonKeyPressed(evt);
        }
    }

   /**
     * Hendler del botonOcultar
     */
    private void botonOcultarActionPerformed(ActionEvent evt) {
        if(null!=controlador){
            // Ocultar maps to the controller's botonReducirActionPerformed.
            controlador.botonReducirActionPerformed(evt);
        }
    }

   /**
     * Hendler del menuVista
     */
    private void menuVistaActionPerformed(ActionEvent evt) {
        if(null!=controlador){
            // Runs when the host menu entry is chosen.
            controlador.menuVistaActionPerformed(evt);
        }
    }

    private void jBBotonAutomaticoActionPerformed(ActionEvent evt) {
       if(null!=controlador){
            // Opens automatic data loading through the controller.
            controlador.botonAutomaticoActionPerformed(evt);
        }
    }

    private void jButDefTablaDatosActionPerformed(ActionEvent evt) {
        if(null!=controlador){
            // Asks the controller to define the data table.
            controlador.jButDefTablaDatosActionPerformed(evt);
        }
    }

    private void jBBotonAutomaticoKeyPressed(KeyEvent evt) {
        if(null!=controlador){
            controlador.botonKeyPressed(evt);
        }
    }

    private void jButDefTablaDatosKeyPressed(KeyEvent evt) {
       if(null!=controlador){
            controlador.botonKeyPressed(evt);
        }
    }

    private void jComboBox_alphaActionPerformed(ActionEvent evt) {
        if(null!=controlador){
             // Every selection in the alpha combo, including "Otro...", reaches this one
             // controller method.
             controlador.jComboBox_alpha(evt);
         }
    }

    private void jFormattedTextField_alphaMouseClicked(MouseEvent evt) {
        if(null!=controlador){
            // Same controller method as the focus-gain handler below.
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jFormattedTextField_alphaUnaFocusGained(FocusEvent evt) {
        if(null!=controlador){
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jFormattedTextField_alphaFocusLost(FocusEvent evt) {
        if(null!=controlador){
            // Forwarded when the alpha field loses focus.
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFormattedTextField_alphaKeyTyped(KeyEvent evt) {
        if(null!=controlador){
            // Forwarded for each typed character in the alpha field.
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jCheckPantallaItemStateChanged(ItemEvent evt) {
         if(null!=controlador){
           // The screen and file checkboxes each have their own controller handler, called on
           // every select or deselect.
           controlador.jCheckPantallaItemStateChanged(evt);
        }
    }

    private void jCheckFicheroItemStateChanged(ItemEvent evt) {
         if(null!=controlador){
            controlador.jCheckFicheroItemStateChanged(evt);
        }
    }

    private void jSpinner_NumDatosFocusGained(FocusEvent evt) {
        if(null!=controlador){
            // Spinner focus events let the controller react around typed edits, separately from
            // value changes.
            controlador.jSpinnerFocusGained(evt);
        }
    }

    private void jSpinner_NumDatosFocusLost(FocusEvent evt) {
        if(null!=controlador){
            controlador.jSpinnerFocusLost(evt);
        }
    }

    private void jSpinner_NumDatosStateChanged(ChangeEvent evt) {
        if(null!=controlador){
            // Fires for every committed value change of the row count.
            controlador.jSpinnerNumDatosStateChanged(evt);
        }
    }

    private void filtrojCheckBoxPropertyChanged(PropertyChangeEvent evt) {
       if(null!=controlador){
            // The controller receives the event unchanged and filters by property itself.
            controlador.jCheckBoxFiltroPropertyChanged(evt);
        }
    }

    private void filtroFocusLost(FocusEvent evt) {
        // Focus loss marks the data as filtered only while the filter is selected; it never sets
        // the flag back to false, so clearing it is up to the controller.
        if (null!= controlador  &&  filtro.getEstaSeleccionado()) {
             controlador.setDatosFiltrados(true);
        }
    }

    private void filtroFocusGained(FocusEvent evt) {
        // Same rule as focus loss: gaining focus with the filter selected sets the flag to true,
        // and otherwise nothing changes.
        if (null!= controlador  &&  filtro.getEstaSeleccionado()) {
            controlador.setDatosFiltrados(true);
        }
    }

}
