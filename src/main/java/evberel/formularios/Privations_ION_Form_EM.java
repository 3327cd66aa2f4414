/*
 * Builds a fixed-size data-entry dialog with three input paths: typing rows into a seven-column
 * table, loading a data file through an icon button with a filter panel, and choosing an alpha
 * value in a calculation panel. The constructor builds every widget in initComponents, installs
 * the table model, then creates the controller and runs its setup calls in a fixed order. Every
 * listener is a thin forwarder that checks the controller exists and passes the event to one
 * controller method. The controller reaches the widgets through the package-visible and public
 * fields and the getters.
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
 * Formulario de entrada del índice ION: entrada manual en tabla (con indicadores adicionales) o
 * automática desde un fichero de datos. Cada acción del usuario se pasa a
 * Privations_ION_Controller_EM.
 */
public class Privations_ION_Form_EM extends PluginForm {

    /**
     * Shared by all instances; every visible text (labels, buttons, column headers, panel titles)
     * is looked up here by key, so a missing key makes getString throw MissingResourceException
     * while the dialog is being built.
     */
    private static final ResourceBundle bundle = EvberelBundle.getBundle();

    /**
     * Assigned only after initComponents and the table model are in place, so it is null while the
     * widgets are created; each handler below checks for null and drops any event fired before
     * that point.
     */
    private final Privations_ION_Controller_EM controlador;

    /**
     * Package-visible, so classes in this package can use these widgets directly; the getters
     * below expose the four bottom buttons publicly.
     */
    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    JTable entradaJTable;

    /**
     * Filter panel of the automatic input; its focus and property-change events reach the
     * controller through the last three handlers.
     */
    public JPanelFiltro filtro;
    JButton jBBotonAutomatico;
    JButton jButDefTablaDatos;

    public JComboBox jComboBox_alpha;

    /**
     * Built with Formateador.formatoPorcentaje1, so that formatter decides both the text shown and
     * the value committed; its mouse, focus and key events go to the controller.
     */
    public JFormattedTextField jFormattedTextField_alpha;

    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel7;
    public JLabel jLabel_alpha;

    private JPanel jPanel2;
    private JPanel jPanel5;
    private JPanel jPanel7;
    private JPanel jPanel8;
    JScrollPane jScrollPaneTabla;

    /**
     * Row count and extra-indicator count; each change reaches the controller through its own
     * StateChanged handler.
     */
    public JSpinner jSpinner_NumDatos;
    public JSpinner jSpinner_NumOtherVar;

    /**
     * Menu entry returned by getPluginMenu; both its text and its name are the title.
     */
    JMenuItem menuVista;

   /**
     * Constructor de la clase
     */
    public Privations_ION_Form_EM(Frame parent, boolean modal) {
        super(parent, modal);
        // titulo must be set before initComponents, which copies it into the menu item's text and
        // name and into the window title; set any later, those would keep the earlier value.
        titulo  = Privations_Pluggin_PE.Title_Privations_ION;

        initComponents();

        // Installed after initComponents because the table only exists from then on; it starts
        // with one row holding id "1", five Double zeros and an Integer zero, under seven
        // localized headers.
        entradaJTable.setModel(new DefaultTableModel(
            new Object [][] {
                {"1", new Double(0), new Double(0), new Double(0), new Double(0), new Double(0), new Integer(0)}
            },
            new String [] {
                bundle.getString("ind_id.Text"),
                bundle.getString("ind_ION_P6.Text1"),
                bundle.getString("ind_ION_PESC.Text1"),
                bundle.getString("ind_ION_PAG.Text1"),
                bundle.getString("ind_ION_PSB.Text1"),
                bundle.getString("ind_ION_PSE.Text1"),
                bundle.getString("ind_ION_nj.Text1")
            }
        )
        {
            // One class per column, in header order; its length must stay equal to the number of
            // headers and row cells, or getColumnClass indexes past the end for the extra column.
            Class[] types = new Class [] {
                String.class, Double.class, Double.class, Double.class, Double.class, Double.class, Integer.class
            };

            // Reporting Double and Integer makes JTable pick its numeric renderers and editors,
            // which right-align the values and parse input as numbers rather than plain text.
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });

        // The controller receives this fully built form and the parent frame; configurartabla,
        // setPluginTransversalPolicy, the clear action and alAplicarFiltroRecargarPantalla then
        // run in that order on widgets and a model that already exist.
        controlador = new Privations_ION_Controller_EM(this, parent);
        controlador.configurartabla();
        controlador.setPluginTransversalPolicy();
        controlador.botonLimpiarActionPerformed();
        controlador.alAplicarFiltroRecargarPantalla();
        // A null argument centers the dialog on the screen; it runs last, after pack inside
        // initComponents has fixed the size.
        setLocationRelativeTo(null);
  }

    /**
     * Devuelve el menu de Rennevan
     * @return menuItem
     */
    public JMenuItem getPluginMenu() {
      return menuVista;
    }

    /**
     * Public accessors for the four bottom-row buttons; the fields themselves are only
     * package-visible.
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
        jScrollPaneTabla = new JScrollPane();
        // After the normal selection change, editing starts at once in the chosen cell and all its
        // text is selected, so typing replaces the old value instead of appending to it. The cast
        // needs each column's editor to be a JTextField, which holds for Swing's default String
        // and Number editors; editCellAt returns false on a non-editable cell and then nothing
        // more happens.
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
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();
        jPanel2 = new JPanel();
        jPanel7 = new JPanel();
        jLabel2 = new JLabel();
        jSpinner_NumDatos = new JSpinner();
        jLabel4 = new JLabel();
        jSpinner_NumOtherVar = new JSpinner();
        jPanel8 = new JPanel();
        jBBotonAutomatico = new JButton();
        jLabel3 = new JLabel();
        filtro = new JPanelFiltro();
        jPanel5 = new JPanel();
        jLabel_alpha = new JLabel();
        jComboBox_alpha = new JComboBox<>();
        jFormattedTextField_alpha = new JFormattedTextField(Formateador.formatoPorcentaje1);
        jLabel7 = new JLabel();
        jButDefTablaDatos = new JButton();

        jScrollPaneTabla.setAutoscrolls(true);
        // Tamaño del panel de la tabla de datos: el controlador reparte este ancho entre las columnas
        // antes de que la tabla se muestre por primera vez.
        jScrollPaneTabla.setSize(488, 177);

        // The table and its header use a fixed Arial 12 font, unlike the labels, which take the
        // application's font settings.
        entradaJTable.setFont(new Font("Arial", Font.PLAIN, 12)); 
        // Columns keep the widths they are given instead of being squeezed to the viewport, so a
        // table wider than its pane scrolls sideways.
        entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // Row selection is on by default, so allowing column selection as well gives single-cell
        // selection, matching the per-cell editing above.
        entradaJTable.setColumnSelectionAllowed(true);
        // With reordering off, view column indexes always equal model indexes, so the header order
        // and the types array stay aligned for any code that works with view indexes.
        entradaJTable.getTableHeader().setReorderingAllowed(false);
        entradaJTable.getTableHeader().setFont(new Font("Arial", Font.PLAIN, 12));
        jScrollPaneTabla.setViewportView(entradaJTable);

        menuVista.setText(titulo);
        menuVista.setName(titulo);
        // Choosing the menu entry forwards to controller.menuVistaActionPerformed.
        menuVista.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });

        // Closing disposes the dialog; together with setResizable(false) and the final pack, the
        // window keeps the layout's preferred size.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // The icon is loaded from the classpath, so the image must be packaged with the
        // application.
        setIconImage(new ImageIcon(getClass().getResource("/recursos/iconos/icono14x142.jpg")).getImage());
        setResizable(false);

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
        // The key presses of every button end up in the same controller method, botonKeyPressed,
        // which therefore has to tell the buttons apart from the event itself.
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

        // Untitled border around the whole input area holding the manual, automatic and
        // calculation panels.
        jPanel2.setBorder(BorderFactory.createTitledBorder(""));

        // Titled border with a bold SansSerif 12 font, set here apart from the application font
        // used by the labels.
        jPanel7.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("JPanel_DataIn_Manual.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12)));

        jLabel2.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jLabel2.setText(bundle.getString("JLabel_DataIn_Manual_NumeroDatos.Text"));

        // Starts at 1 with minimum 1, no maximum and step 1, so the data count never falls below
        // one row, matching the single starter row of the model.
        jSpinner_NumDatos.setModel(new SpinnerNumberModel(Integer.valueOf(1), Integer.valueOf(1), null, Integer.valueOf(1)));
        jSpinner_NumDatos.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSpinner_NumDatosStateChanged(evt);
            }
        });
        jSpinner_NumDatos.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jSpinner_NumDatosFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jSpinner_NumDatosFocusLost(evt);
            }
        });

        jLabel4.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jLabel4.setText(bundle.getString("JLabel_DataIn_Manual_NumeroOtherVar.Text"));

        // Starts at 0 with minimum 0, no maximum and step 1: zero extra indicators is a valid
        // setting.
        jSpinner_NumOtherVar.setModel(new SpinnerNumberModel(Integer.valueOf(0), Integer.valueOf(0), null, Integer.valueOf(1)));
        jSpinner_NumOtherVar.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSpinner_NumOtherVarStateChanged(evt);
            }
        });
        // This spinner reuses the NumDatos focus handlers, so both spinners report focus through
        // controller.jSpinnerFocusGained and jSpinnerFocusLost, while their value changes use
        // separate methods.
        jSpinner_NumOtherVar.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jSpinner_NumDatosFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jSpinner_NumDatosFocusLost(evt);
            }
        });

        // Labels in one column and the two 56 px spinners in the next; vertically each label
        // shares a baseline with its spinner.
        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2)
                    .addComponent(jLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jSpinner_NumDatos, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jSpinner_NumOtherVar, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jSpinner_NumDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(jSpinner_NumOtherVar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel8.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("JPanel_DataIn_Automat.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12)));

        // Icon-only button with no text that starts the automatic input.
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

        filtro.setBorder(null);
        // Focus gained and focus lost apply the same rule: when the filter is selected, the
        // controller is told the data are filtered.
        filtro.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                filtroFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                filtroFocusLost(evt);
            }
        });
        // Registered without a property name, so every property change fired by the filter panel
        // is forwarded; the controller has to pick the properties it needs by name. The border was
        // set above, before this listener existed, so that change is not delivered.
        filtro.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                filtrojCheckBoxPropertyChanged(evt);
            }
        });

        // Label and the 41 px open button on one row with a 16 px left inset, the filter panel
        // below stretching to the full width.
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
        // Button (25 px) and label (14 px) share a top-aligned row; an unrelated gap separates
        // them from the filter panel at its preferred height.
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
        jPanel5.setBorder(BorderFactory.createTitledBorder(bundle.getString("JPanel_Calcular.Text")));

        jLabel_alpha.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jLabel_alpha.setText(bundle.getString("JLabel_Alpha.Text"));

        jComboBox_alpha.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        // Alpha choices written with a decimal comma, from 1 to 4,5 in steps of 0,5, plus a final
        // "Otro..." entry; each selection fires an action event that goes to the controller.
        jComboBox_alpha.setModel(new DefaultComboBoxModel<>(new String[] { "1", "1,5", "2", "2,5", "3","3,5","4","4,5", "Otro..." }));
        jComboBox_alpha.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBox_alphaActionPerformed(evt);
            }
        });

        jFormattedTextField_alpha.setHorizontalAlignment(SwingConstants.RIGHT);
        jFormattedTextField_alpha.setName("Positivo");
        // A click on the field and focus gained both call controller.seleccFormattedTextField,
        // once with a MouseEvent and once with a FocusEvent.
        jFormattedTextField_alpha.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jFormattedTextField_alphaMouseClicked(evt);
            }
        });
        jFormattedTextField_alpha.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jFormattedTextField_alphaUnaFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jFormattedTextField_alphaFocusLost(evt);
            }
        });
        // keyTyped rather than keyPressed, so the controller receives the characters actually
        // being entered into the field.
        jFormattedTextField_alpha.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jFormattedTextField_alphaKeyTyped(evt);
            }
        });

        // Label, combo and the 57 px text field on one row; the trailing gap can grow so the row
        // stays at the left.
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
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
            .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel_alpha, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jFormattedTextField_alpha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jComboBox_alpha))
            .addContainerGap())
        );

        jLabel7.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel7.setText(bundle.getString("JLabel_DataIn_Manual_TablaDatos.Text"));

        // Button next to the data-table label; its click and key presses go to the controller like
        // the other buttons.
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

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The manual panel sits on the left with the define-table row under it, the automatic
        // panel to the right after a gap of at least 18 px, and the calculation panel spans the
        // full width below both.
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
                .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addContainerGap()));
        // The non-resizable parallel group makes the manual column and the automatic panel share
        // one height; the calculation panel follows 12 px lower at its preferred height.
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
                .addContainerGap()));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The input area fills the width; below it the hide button sits on the left and a flexible
        // gap pushes calculate, clean and close to the right edge.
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
        // The gap under the input area is 16 px at its preferred size; the three right-hand
        // buttons share a baseline.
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

        // Sizes the dialog to the preferred sizes of the layout built above; because the dialog is
        // not resizable, this is its final size.
        pack();
    }
   /**
     * Hendler del botonCalcular
     */
    private void botonCalcularActionPerformed(ActionEvent evt) {
        // The null check shared by all handlers below: events arriving before the controller is
        // assigned in the constructor are ignored.
        if(null!=controlador){
            controlador.botonCalcularActionPerformed(evt);
        }
    }

    /**
     * Like the other buttons' key handlers, this one calls the shared botonKeyPressed.
     */
    private void botonCalcularKeyPressed(KeyEvent evt) {
        if(null!=controlador){
            controlador.botonKeyPressed(evt);
        }
    }

    /**
     * The close button's action goes to controller.botonCerrarActionPerformed; the window's own
     * close box is handled by DISPOSE_ON_CLOSE instead.
     */
    private void botonCerrarActionPerformed(ActionEvent evt) {
        if(null!=controlador){
            controlador.botonCerrarActionPerformed(evt);
        }
    }

    /**
     * Same controller method the constructor calls to put the form in its starting state, here
     * passed the click event.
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
        // The hide button maps to controller.botonReducirActionPerformed, a method whose name
        // differs from the button's.
        if(null!=controlador){
            controlador.botonReducirActionPerformed(evt);
        }
    }

   /**
     * Hendler del menuVista
     */
    private void menuVistaActionPerformed(ActionEvent evt) {
        if(null!=controlador){
            controlador.menuVistaActionPerformed(evt);
        }
    }

    /**
     * Starts the automatic input through the controller.
     */
    private void jBBotonAutomaticoActionPerformed(ActionEvent evt) {
       if(null!=controlador){
            controlador.botonAutomaticoActionPerformed(evt);
        }
    }

    /**
     * Forwards the define-table click to the controller method of the same name.
     */
    private void jButDefTablaDatosActionPerformed(ActionEvent evt) {
        if(null!=controlador){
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

    /**
     * Fires on each combo selection, "Otro..." included, and passes the event to
     * controller.jComboBox_alpha.
     */
    private void jComboBox_alphaActionPerformed(ActionEvent evt) {
        if(null!=controlador){
             controlador.jComboBox_alpha(evt);
         }
    }

    private void jFormattedTextField_alphaMouseClicked(MouseEvent evt) {
        if(null!=controlador){
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jFormattedTextField_alphaUnaFocusGained(FocusEvent evt) {
        if(null!=controlador){
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Leaving the field hands it to the controller's jFormattedTextFieldFocusLost.
     */
    private void jFormattedTextField_alphaFocusLost(FocusEvent evt) {
        if(null!=controlador){
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jFormattedTextField_alphaKeyTyped(KeyEvent evt) {
        if(null!=controlador){
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * Also reached from jSpinner_NumOtherVar, whose focus listener calls this method and the next
     * one.
     */
    private void jSpinner_NumDatosFocusGained(FocusEvent evt) {
        if(null!=controlador){
            controlador.jSpinnerFocusGained(evt);
        }
    }

    private void jSpinner_NumDatosFocusLost(FocusEvent evt) {
        if(null!=controlador){
            controlador.jSpinnerFocusLost(evt);
        }
    }

    /**
     * Fires for every value change of the row-count spinner, whether typed or changed with the
     * arrows.
     */
    private void jSpinner_NumDatosStateChanged(ChangeEvent evt) {
        if(null!=controlador){
            controlador.jSpinnerNumDatosStateChanged(evt);
        }
    }

    /**
     * Separate from the row-count handler, so the controller can react differently to the
     * extra-indicator count.
     */
    private void jSpinner_NumOtherVarStateChanged(ChangeEvent evt) {
        if(null!=controlador){
            controlador.jSpinnerNumOtherVarStateChanged(evt);
        }
    }

    /**
     * Receives every property change of the filter panel, as registered in initComponents.
     */
    private void filtrojCheckBoxPropertyChanged(PropertyChangeEvent evt) {
       if(null!=controlador){
            controlador.jCheckBoxFiltroPropertyChanged(evt);
        }
    }

    private void filtroFocusLost(FocusEvent evt) {
        // Only a selected filter sets the flag; with the filter unselected nothing is passed, and
        // since no code here passes false, the controller's flag keeps whatever value it had.
        if (null!= controlador  &&  filtro.getEstaSeleccionado()) {
             controlador.setDatosFiltrados(true);
        }
    }

    private void filtroFocusGained(FocusEvent evt) {
        // Same rule as on focus lost, so a selected filter marks the data as filtered whenever the
        // panel gains or loses focus.
        if (null!= controlador  &&  filtro.getEstaSeleccionado()) {
            controlador.setDatosFiltrados(true);
        }
    }

}
