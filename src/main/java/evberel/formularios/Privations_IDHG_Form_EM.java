/*
 * Builds a fixed-size Swing dialog for entering data for the Privations IDHG index and passes
 * every user action on to a Privations_IDHG_Controller_EM. The constructor first builds and lays
 * out all widgets in initComponents, then gives the data table its real 12-column model, then
 * creates the controller and has it configure the table, set focus traversal, clear the form and
 * reload after filtering, in that order. Widgets are package or public fields so the controller
 * can read and change them directly. Every handler checks that the controller exists, so events
 * that arrive before the constructor assigns it are ignored. Text-field selection, focus-loss and
 * typing for all threshold fields and the alpha field go through the same static controller
 * routines.
 */
package evberel.formularios;

import rennevan.aplicacion.Aplicacion;

import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.formatoNumeros.Formateador;

import filtro.vistas.JPanelFiltro;

import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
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
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

import evberel.interfaz.Privations_Pluggin_PE;
import evberel.peldetro.EvberelBundle;

/**
 * Formulário principal del índice Privations
 * @see PluginForm
 */
public class Privations_IDHG_Form_EM extends PluginForm {
	/** Constante del bundle */
	private static final ResourceBundle bundle = EvberelBundle.getBundle();
    /** Constante del controlador de la ventana principal */ 
    private final Privations_IDHG_Controller_EM controlador;
    // *********************************** VARIABLES GLOBALES ****************************************
 
    /** VARIABLES GLOBALES **/
    JButton botonCalcular;// Variable botón para calcular el índice
    /**
     * Its click runs controlador.botonCerrarActionPerformed, and a key press on it runs the shared
     * static botonKeyPressed.
     */
    JButton botonCerrar;// Variable botón para cerrar
    /**
     * Clicking it runs controlador.botonLimpiarActionPerformed(evt); the constructor calls the
     * no-argument variant once to put the form in its start state.
     */
    JButton botonLimpiar;// Variable botón para limpiar
    /**
     * Its click calls controlador.botonReducirActionPerformed, not a method named after hiding.
     */
    JButton botonOcultar;// Variable botón para ocultar el diálogo
    /**
     * Manual data grid. Its first model (4 columns) is replaced in the constructor by a 12-column
     * model: a String id followed by eleven Double columns. Changing the selection opens the cell
     * for editing.
     */
    JTable entradaJTable;
    /* Panel principal para aplicar un filtro */
    public JPanelFiltro filtro;
    /**
     * Icon-only button in the automatic-entry panel. A click calls
     * controlador.botonAutomaticoActionPerformed, and a key press goes to the shared static
     * botonKeyPressed.
     */
    JButton jBBotonAutomatico;
    /**
     * Button next to the "table data" label; a click calls
     * controlador.jButDefTablaDatosActionPerformed.
     */
    JButton jButDefTablaDatos;
    /** Casilla de verificación para activar un determinado cálculo del Índice IDHG */
    public JCheckBox jCheckBox_IDH;
    /**
     * Casilla de verificación para indicar si se desea o no ordenar
     * los resultados
     */
    public JCheckBox jCheckBox_OrdRes;
    /**
     * Casilla de verificación del umbral máximo de AEE
     */
    public JCheckBox jCheckBox_bool_aee_max;
    /**
     * Casilla de verificación del umbral mínimo de AEE
     */
    public JCheckBox jCheckBox_bool_aee_min;
    /**
     * Casilla de verificación del umbral máximo de APE
     */
    public JCheckBox jCheckBox_bool_ape_max;
    /**
     * Casilla de verificación del umbral mínimo de APE
     */
    public JCheckBox jCheckBox_bool_ape_min;
    /**
     * Casilla de verificación del umbral máximo de EVNf
     */
    public JCheckBox jCheckBox_bool_evnf_max;
    /**
     * Casilla de verificación del umbral mínimo de EVNf
     */
    public JCheckBox jCheckBox_bool_evnf_min;
    /**
     * Casilla de verificación del umbral máximo de EVNm
     */
    public JCheckBox jCheckBox_bool_evnm_max;
    /**
     * Casilla de verificación del umbral mínimo de EVNm
     */
    public JCheckBox jCheckBox_bool_evnm_min;
    /**
     * Casilla de verificación del umbral máximo de ICE
     */
    public JCheckBox jCheckBox_bool_ice_max;
    /**
     * Casilla de verificación del umbral mínimo de ICE
     */
    public JCheckBox jCheckBox_bool_ice_min;
    /**
     * Casilla de verificación del umbral máximo de INB
     */
    public JCheckBox jCheckBox_bool_inb_max;
    /**
     * Casilla de verificación del umbral mínimo de INB
     */
    public JCheckBox jCheckBox_bool_inb_min;
    /* Casillas de verificación para indicar si los resultados se mostrarán en pantalla y/o en un fichero */
    public JCheckBox jCheckFichero;
    /**
     * Starts selected and has an item listener that reports each change to the controller;
     * jCheckFichero starts unselected and is wired the same way.
     */
    public JCheckBox jCheckPantalla;
    /* Combo para el ajuste de la alpha */
    public JComboBox jComboBox_alpha;
    /*  Umbrales mínimo y máximo de cada variable */
    public JFormattedTextField jFormattedTextField_Umb_Max_AEE;
    /**
     * Threshold fields: EVNf, EVNm, APE and AEE use Formateador.formatoDecimales3_3, while INB and
     * ICE use formatoDecimales3. All twelve are named "Positivo" and share the same static focus,
     * click and key handlers.
     */
    public JFormattedTextField jFormattedTextField_Umb_Max_APE;
    public JFormattedTextField jFormattedTextField_Umb_Max_EVNf;
    public JFormattedTextField jFormattedTextField_Umb_Max_EVNm;
    public JFormattedTextField jFormattedTextField_Umb_Max_ICE;
    public JFormattedTextField jFormattedTextField_Umb_Max_INB;
    public JFormattedTextField jFormattedTextField_Umb_Min_AEE;
    public JFormattedTextField jFormattedTextField_Umb_Min_APE;
    public JFormattedTextField jFormattedTextField_Umb_Min_EVNf;
    public JFormattedTextField jFormattedTextField_Umb_Min_EVNm;
    public JFormattedTextField jFormattedTextField_Umb_Min_ICE;
    public JFormattedTextField jFormattedTextField_Umb_Min_INB;
    /**
     * Texto con el valor de la Alpha
     */
    public JFormattedTextField jFormattedTextField_alpha;
    /**
     * Labels set in initComponents: jLabel9 EVNf, jLabel14 EVNm, jLabel10 APE, jLabel11 AEE,
     * jLabel13 ICE, jLabel12 INB, jLabel8 maximum, jLabel5 minimum, jLabel2 number of rows,
     * jLabel3 open data, jLabel7 table data.
     */
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel5;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    /**
     * Public, unlike the other labels, so it can be reached from outside the form; its text comes
     * from the bundle key JLabel_Alpha.Text.
     */
    public JLabel jLabel_alpha;
    /**
     * jPanel2 is the single container placed in the content pane above the button row and holds
     * every other panel; jPanel5 holds the threshold panel, the alpha controls and the IDH and
     * sort checkboxes.
     */
    private JPanel jPanel2;
    private JPanel jPanel5;
    /* Panel para el umbral  */
    private JPanel jPanel6;
	/* Panel para indicar el número de datos de la tabla */
    private JPanel jPanel7;
    /**
     * Automatic-entry panel holding jLabel3, jBBotonAutomatico and the filtro panel.
     */
    private JPanel jPanel8;
    /**
     * Output panel with the screen and file checkboxes.
     */
    public JPanel jPanelPresentacion;
    /**
     * radioBox para seleccionar el método para la obtención de umbrales
     */
	public JRadioButton jRadioButton_Umb_Dat;
	// Variables para el ajuste (umbrales y alpha)
    public JRadioButton jRadioButton_Umb_Def;
    /**
     * Together with jRadioButton_Umb_Def and jRadioButton_Umb_Dat, it is one of three
     * threshold-source options; each click is passed to its own controller method. Only the
     * default option starts selected.
     */
    public JRadioButton jRadioButton_Umb_Usu;
    /**
     * Scroll container whose viewport is entradaJTable; initComponents gives it a fixed size of
     * 488 by 177.
     */
    JScrollPane jScrollPaneTabla;
    /**
     * Row-count spinner limited to integers from 1 upward with a step of 1 and no maximum. Its
     * value changes and focus changes are passed to the controller.
     */
    public JSpinner jSpinner_NumDatos;   
    /**
     * Plugin menu entry returned by getPluginMenu; its text and name are the dialog title, and a
     * click calls controlador.menuVistaActionPerformed.
     */
    JMenuItem menuVista;

    // *********************************** FUNCIONES PROPIAS ****************************************

    /**
     * Constructor.
     * (Distintas opciones para el cálculo de los Índices son seleccionadas inicialmente)
     * @param parent  Frame
     * @param modal Boolean
     */
    public Privations_IDHG_Form_EM(Frame parent, boolean modal) {
        // The superclass builds the dialog for the given owner and modality before any field is
        // used.
        super(parent, modal);
        // titulo must be set before initComponents, which copies it into the menu item text, its
        // name and the window title; setting it later would leave the old value in all three.
        titulo = Privations_Pluggin_PE.Title_Privations_IDHG;
        // Builds and lays out all components; entradaJTable gets a temporary model that the next
        // statement replaces.
        initComponents();       
        // Replaces the table model with the real one: one row with id "1" and eleven 0.0 values.
        // The headers come from the bundle in this order: id, Pf, Pm, EVNf, EVNm, APEf, APEm,
        // AEEf, AEEm, PAF, S, INB.
        entradaJTable.setModel(new DefaultTableModel(
                new Object [][] {
                    {"1", new Double(0.0), new Double(0.0), new Double(0.0), new Double(0.0), new Double(0.0), new Double(0.0), new Double(0.0), new Double(0.0), new Double(0.0), new Double(0.0), new Double(0.0)}
                },
                new String [] {
                	bundle.getString("ind_id.Text"), bundle.getString("ind_IDHG_Pf.Text1"), bundle.getString("ind_IDHG_Pm.Text1"),
                	bundle.getString("ind_IDHG_EVNf.Text1"), bundle.getString("ind_IDHG_EVNm.Text1"),
            		bundle.getString("ind_IDHG_APEf.Text1"), bundle.getString("ind_IDHG_APEm.Text1"),
            		bundle.getString("ind_IDHG_AEEf.Text1"), bundle.getString("ind_IDHG_AEEm.Text1"),
            		bundle.getString("ind_IDHG_PAF.Text1"), bundle.getString("ind_IDHG_S.Text1"),
            		bundle.getString("ind_IDHG_INB.Text1")
                }
                    ) {
                // One class per column: String for the id and Double for the other eleven. JTable
                // uses these to choose a numeric renderer and editor for columns 1 to 11.
                Class[] types = {java.lang.String.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class};

                // Returns the declared class by column index; an index of 12 or more would throw
                // ArrayIndexOutOfBoundsException, so any added column must also get an entry in
                // types.
                @Override
				public Class getColumnClass(int columnIndex) {
                    return types[columnIndex];
                }
            }                
            );
        // The controller is created only after all widgets and the final table model exist,
        // because it receives the form itself. Until this assignment, every handler's null check
        // drops incoming events.
        controlador = new Privations_IDHG_Controller_EM(this, parent);          
        // Column setup runs against the 12-column model installed above, which is why that model
        // is set before the controller is created.
        controlador.configurartabla();
        // Lets the controller install the focus traversal order over the components already built.
        controlador.setPluginTransversalPolicy();
        // Calls the controller's no-argument clear routine so the form opens in its cleared state
        // rather than with the values set in initComponents.
        controlador.botonLimpiarActionPerformed();
        // Runs the controller's after-filter refresh once at start-up so the screen matches the
        // initial filter state.
        controlador.alAplicarFiltroRecargarPantalla();
        // With a null argument the dialog is centred on the screen; this runs after pack() in
        // initComponents has fixed the window size.
        this.setLocationRelativeTo(null);
    }
    
    /**
	 * Método que devuelve una entrada de menú correspondiente a esta formulario
	 * @return JMenuItem
	 */
	public JMenuItem getPluginMenu() {
			// Always returns the single menu item created in initComponents, so callers share one
			// instance.
			return menuVista;
	}  
    
    /**
	 * Devuelve JButton que es el boton Calcular.
	 * @return
	 */
	public JButton getBotonCalcular(){
		// Gives the controller or host direct access to the Calculate button, for example to
		// change focus or enablement.
		return botonCalcular;
	}
	
	/**
	 * Devuelve JButton que es el boton Cerrar.
	 * @return
	 */
	public JButton getBotonCerrar(){
		// Returns the Close button created in initComponents.
		return botonCerrar;
	}
	
	/**
	 * Devuelve JButton que es el boton Ocultar.
	 * @return
	 */
	public JButton getBotonOcultar(){
		// Returns the Hide button; its action is passed to
		// controlador.botonReducirActionPerformed.
		return botonOcultar;
	}
	
	/**
	 * Devuelve JButton que es el boton Limpiar.
	 * @return
	 */
	public JButton getBotonLimpiar(){
		// Returns the Clear button created in initComponents.
		return botonLimpiar;
	}

    /**
     * Inicializa los componentes y ventanas que se muestran al usuario.
	 */
    private void initComponents() {
                     
    	     	
        // All components are created first in this block so that the configuration and GroupLayout
        // code below can refer to any of them.
        jScrollPaneTabla = new JScrollPane();
        // Table subclass whose changeSelection first runs the normal selection logic, then tries
        // to start editing the newly selected cell. If editing starts, it selects all of the
        // editor's text, so typing replaces the old value instead of adding to it.
        entradaJTable = new JTable(){
    			@Override
    			public void changeSelection(int row, int column, boolean toggle, boolean extend) {
    				super.changeSelection(row, column, toggle, extend);
    				// editCellAt returns false for a cell that cannot be edited; in that case only
    				// the selection changes.
    				if (editCellAt(row, column)){
    					// The cast to JTextField works because the default editors for the String,
    					// Long and Double columns are text-field based; a column type with another
    					// kind of editor would throw ClassCastException here.
    					Component editor = getEditorComponent();
    					((JTextField)editor).selectAll();
    				}
    			}
    		};
        // The remaining widgets are created in one place; none of them is configured until after
        // this list.
        menuVista = new JMenuItem();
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
        jLabel7 = new JLabel();
        jPanelPresentacion = new JPanel();
        jCheckPantalla = new JCheckBox();
        jCheckFichero = new JCheckBox();
        jPanel5 = new JPanel();
        jCheckBox_OrdRes = new JCheckBox();
        jPanel6 = new JPanel();
        jRadioButton_Umb_Def = new JRadioButton();
        jRadioButton_Umb_Dat = new JRadioButton();
        jRadioButton_Umb_Usu = new JRadioButton();
        jLabel5 = new JLabel();
        jLabel8 = new JLabel();
        // Each threshold field is built with a shared Formateador format; the choice of format
        // here decides what text the field accepts and shows.
        jFormattedTextField_Umb_Max_EVNf = new JFormattedTextField(Formateador.formatoDecimales3_3);
        jFormattedTextField_Umb_Max_APE = new JFormattedTextField(Formateador.formatoDecimales3_3);
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        jFormattedTextField_Umb_Min_EVNf = new JFormattedTextField(Formateador.formatoDecimales3_3);
        jFormattedTextField_Umb_Min_APE = new JFormattedTextField(Formateador.formatoDecimales3_3);
        jLabel11 = new JLabel();
        jFormattedTextField_Umb_Max_AEE = new JFormattedTextField(Formateador.formatoDecimales3_3);
        jFormattedTextField_Umb_Min_AEE = new JFormattedTextField(Formateador.formatoDecimales3_3);
        jLabel12 = new JLabel();
        // INB and ICE fields use formatoDecimales3, unlike the other threshold fields, which use
        // formatoDecimales3_3.
        jFormattedTextField_Umb_Max_INB = new JFormattedTextField(Formateador.formatoDecimales3);
        jFormattedTextField_Umb_Min_INB = new JFormattedTextField(Formateador.formatoDecimales3);
        jLabel13 = new JLabel();
        jFormattedTextField_Umb_Max_ICE = new JFormattedTextField(Formateador.formatoDecimales3);
        jLabel14 = new JLabel();
        jFormattedTextField_Umb_Max_EVNm = new JFormattedTextField(Formateador.formatoDecimales3_3);
        jFormattedTextField_Umb_Min_EVNm = new JFormattedTextField(Formateador.formatoDecimales3_3);
        jFormattedTextField_Umb_Min_ICE = new JFormattedTextField(Formateador.formatoDecimales3);
        jCheckBox_bool_evnf_max = new JCheckBox();
        jCheckBox_bool_evnf_min = new JCheckBox();
        jCheckBox_bool_evnm_max = new JCheckBox();
        jCheckBox_bool_evnm_min = new JCheckBox();
        jCheckBox_bool_ape_min = new JCheckBox();
        jCheckBox_bool_ape_max = new JCheckBox();
        jCheckBox_bool_aee_max = new JCheckBox();
        jCheckBox_bool_ice_max = new JCheckBox();
        jCheckBox_bool_inb_max = new JCheckBox();
        jCheckBox_bool_inb_min = new JCheckBox();
        jCheckBox_bool_ice_min = new JCheckBox();
        jCheckBox_bool_aee_min = new JCheckBox();
        jLabel_alpha = new JLabel();
        // Created as a String combo; the list of values is set later with setModel.
        jComboBox_alpha = new JComboBox<String>();
        // The alpha text field uses Formateador.formatoPorcentaje1, a different format from any
        // threshold field.
        jFormattedTextField_alpha = new JFormattedTextField(Formateador.formatoPorcentaje1);
        jCheckBox_IDH = new JCheckBox();
        jButDefTablaDatos = new JButton();

        // Lets the scroll pane scroll when a drag goes past its edge.
        jScrollPaneTabla.setAutoscrolls(true);
        // Tamaño del panel de la tabla de datos: el controlador reparte este ancho entre las columnas
        // antes de que la tabla se muestre por primera vez.
        jScrollPaneTabla.setSize(488, 177);

        // Font style 0 is Font.PLAIN.
        entradaJTable.setFont(new Font("Arial", 0, 12)); // NOI18N
        // Temporary two-row, four-column model; the constructor replaces it, so changes here do
        // not reach the user.
        entradaJTable.setModel(new DefaultTableModel(
                new Object [][] {
                    {"1", new Long(0), new Double(0.0), new Double(0.0)},
                    {"2", new Long(0), new Double(0.0), new Double(0.0)}
                },
                new String [] {
                    "Unidades", "Población", "Socioeconómica", "Salud 1"
                }
                    ) {
                // Column classes for the temporary model: String, Long, Double, Double.
                Class[] types = {java.lang.String.class, java.lang.Long.class, java.lang.Double.class, java.lang.Double.class};

                @Override
				public Class getColumnClass(int columnIndex) {
                    return types[columnIndex];
                }
            }                
            );
        // With auto-resize off, columns keep their set widths and the scroll pane scrolls sideways
        // instead of squeezing all columns into the viewport.
        entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Allowing column selection alongside the default row selection gives single-cell
        // selection, which the changeSelection override relies on.
        entradaJTable.setColumnSelectionAllowed(true);
        // Column dragging is disabled, so view column positions always equal model positions and
        // the types array stays aligned with what the user sees.
        entradaJTable.getTableHeader().setReorderingAllowed(false);
        entradaJTable.getTableHeader().setFont(new Font("Arial", 0, 12)); // NOI18N
        // The table becomes the scroll pane's viewport, which also shows its header above the
        // rows.
        jScrollPaneTabla.setViewportView(entradaJTable);

        // Depends on titulo having been set by the constructor before initComponents runs.
        menuVista.setText(titulo);
        menuVista.setName(titulo); // NOI18N
        // A menu click is passed to the controller through menuVistaActionPerformed.
        menuVista.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });
        // Closing the window from its frame disposes it; the Close button goes through the
        // controller instead.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        this.setTitle(titulo);
        this.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        // The icon is loaded from the classpath; if the resource is missing, getResource returns
        // null and building the ImageIcon throws, stopping construction.
        this.setIconImage(new javax.swing.ImageIcon(this.getClass().getResource("/recursos/iconos/icono14x142.jpg")).getImage());
        // The window is fixed in size because every panel below is laid out with fixed gaps and
        // sizes.
        this.setResizable(false);

        // Button labels come from the shared EvberelBundle resource bundle.
        botonOcultar.setText(bundle.getString("JButton_Hide.Text"));
        // Hide action, passed to controlador.botonReducirActionPerformed.
        botonOcultar.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                botonOcultarActionPerformed(evt);
            }
        });
        // Close button label; the listener below passes the click to the controller.
        botonCerrar.setText(bundle.getString("JButton_Close.Text"));
        botonCerrar.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                botonCerrarActionPerformed(evt);
            }
        });
        // Key presses on every button go to one static controller routine, botonKeyPressed.
        botonCerrar.addKeyListener(new KeyAdapter() {
            @Override
			public void keyPressed(KeyEvent evt) {
                botonCerrarKeyPressed(evt);
            }
        });
        // Clear button label from the bundle.
        botonLimpiar.setText(bundle.getString("JButton_Clean.Text"));
        // Clicks call the event version of the controller's clear method.
        botonLimpiar.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                botonLimpiarActionPerformed(evt);
            }
        });
        // Key presses on Clear use the same shared routine as the other buttons.
        botonLimpiar.addKeyListener(new KeyAdapter() {
            @Override
			public void keyPressed(KeyEvent evt) {
                botonLimpiarKeyPressed(evt);
            }
        });
        // Calculate button label from the bundle.
        botonCalcular.setText(bundle.getString("JButton_Calculate.Text")); // NOI18N
        // An empty tooltip string means no tooltip text is shown.
        botonCalcular.setToolTipText("");
        // A click starts the calculation through the controller.
        botonCalcular.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                botonCalcularActionPerformed(evt);
            }
        });
        // Keyboard handling for Calculate is the shared static botonKeyPressed.
        botonCalcular.addKeyListener(new KeyAdapter() {
            @Override
			public void keyPressed(KeyEvent evt) {
                botonCalcularKeyPressed(evt);
            }
        });
        // Titled border with empty text, so only the frame line is drawn.
        jPanel2.setBorder(BorderFactory.createTitledBorder(""));
        // Style 1 is Font.BOLD.
        jPanel7.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("JPanel_DataIn_Manual.Text"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,javax.swing.border.TitledBorder.DEFAULT_POSITION,new Font("SansSerif", 1, 12)));
        // Label font name, style and size come from Aplicacion's settings, so labels follow the
        // application-wide font.
        jLabel2.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        // Row-count label text.
        jLabel2.setText(bundle.getString("JLabel_DataIn_Manual_NumeroDatos.Text"));
        // SpinnerNumberModel(1, 1, null, 1): starts at 1, minimum 1, no maximum, step 1. For
        // example, pressing down at 1 leaves the value at 1.
        jSpinner_NumDatos.setModel(new SpinnerNumberModel(Integer.valueOf(1), Integer.valueOf(1), null, Integer.valueOf(1)));
        // Each value change, including typed values once committed, is passed to
        // controlador.jSpinnerNumDatosStateChanged.
        jSpinner_NumDatos.addChangeListener(new ChangeListener() {
            @Override
			public void stateChanged(ChangeEvent evt) {
                jSpinner_NumDatosStateChanged(evt);
            }
        });
        // Focus gain and loss on the spinner go to separate controller methods.
        jSpinner_NumDatos.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
			public void focusGained(java.awt.event.FocusEvent evt) {
                jSpinner_NumDatosFocusGained(evt);
            }
            @Override
			public void focusLost(java.awt.event.FocusEvent evt) {
                jSpinner_NumDatosFocusLost(evt);
            }
        });
        // Row-count panel: the label, an unrelated gap, then the spinner at a fixed 56 px width.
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
        // The label and spinner share a baseline so their text lines up.
        jPanel7Layout.setVerticalGroup(
        		jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jSpinner_NumDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Bold SansSerif 12 titled border, the same style as the manual-entry panel.
        jPanel8.setBorder(BorderFactory.createTitledBorder(null,  bundle.getString("JPanel_DataIn_Automat.Text"),javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,javax.swing.border.TitledBorder.DEFAULT_POSITION,new Font("SansSerif", 1, 12)));
        // The open icon is loaded from the classpath like the window icon; a missing resource
        // stops construction the same way.
        jBBotonAutomatico.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evberel/recursos/iconos/abrir_Pequeno.png")));
        // Click on the open button is passed to the controller.
        jBBotonAutomatico.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jBBotonAutomaticoActionPerformed(evt);
            }
        });
        // Key presses on the open button use the shared botonKeyPressed.
        jBBotonAutomatico.addKeyListener(new KeyAdapter() {
            @Override
			public void keyPressed(KeyEvent evt) {
                jBBotonAutomaticoKeyPressed(evt);
            }
        });
        // Open-data label uses the application font.
        jLabel3.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jLabel3.setText(bundle.getString("JLabel_DataIn_Automat_AbrirDatos.Text"));
        // The filter panel has no border of its own because jPanel8's titled border already frames
        // it.
        filtro.setBorder(null);
        // Focus changes call handlers that mark the data as filtered only while the filter is
        // selected.
        filtro.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
			public void focusGained(java.awt.event.FocusEvent evt) {
                filtroFocusGained(evt);
            }
            @Override
			public void focusLost(java.awt.event.FocusEvent evt) {
                filtroFocusLost(evt);
            }
        });
        // Added without a property name, this listener receives every bound property change of the
        // panel, not just its checkbox. The controller gets all of them through
        // jCheckBoxFiltroPropertyChanged.
        filtro.addPropertyChangeListener(new PropertyChangeListener(){
            @Override
			public void propertyChange(PropertyChangeEvent evt){
                filtrojCheckBoxPropertyChanged(evt);
            }
        }
         );
        // Automatic-entry layout: label and 41 px open button in one row, and the filter panel
        // right-aligned below.
        GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
        		jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jBBotonAutomatico, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel8Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(filtro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // The open button is fixed at 25 px high and the label at 14 px; a stretchable gap of at
        // least 18 px separates them from the filter panel.
        jPanel8Layout.setVerticalGroup(
        		jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jBBotonAutomatico, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 18, Short.MAX_VALUE)
                .addComponent(filtro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Right-aligned label placed before the define-table button.
        jLabel7.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText(bundle.getString("JLabel_DataIn_Manual_TablaDatos.Text"));

        // Output panel with a titled border.
        jPanelPresentacion.setBorder(BorderFactory.createTitledBorder(bundle.getString("JPanel_SaveRes.Text")));
        // Screen output is selected before the item listener is added, so this initial state sends
        // no event to the controller.
        jCheckPantalla.setSelected(true);
        jCheckPantalla.setText(bundle.getString("JLabel_SaveRes_Pant.Text"));
        jCheckPantalla.addItemListener(new java.awt.event.ItemListener() {
            @Override
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCheckPantallaItemStateChanged(evt);
            }
        });
        // File output starts unselected; later changes are reported through the item listener.
        jCheckFichero.setText(bundle.getString("JLabel_SaveRes_File.Text"));
        jCheckFichero.addItemListener(new java.awt.event.ItemListener() {
            @Override
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCheckFicheroItemStateChanged(evt);
            }
        });
        // Fixed margins of 52 and 65 px put the two checkboxes left and right with stretchable
        // space between them.
        GroupLayout jPanelPresentacionLayout = new GroupLayout(jPanelPresentacion);
        jPanelPresentacion.setLayout(jPanelPresentacionLayout);
        jPanelPresentacionLayout.setHorizontalGroup(
        		jPanelPresentacionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelPresentacionLayout.createSequentialGroup()
                .addGap(52, 52, 52)
                .addComponent(jCheckPantalla)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jCheckFichero)
                .addGap(65, 65, 65))
        );
        // A fixed 43 px bottom gap pushes both checkboxes toward the top of the 62 px panel.
        jPanelPresentacionLayout.setVerticalGroup(
        		jPanelPresentacionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelPresentacionLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanelPresentacionLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jCheckPantalla)
                    .addComponent(jCheckFichero))
                .addGap(43, 43, 43))
        );
        // Calculation panel that holds the threshold panel and the alpha row.
        jPanel5.setBorder(BorderFactory.createTitledBorder(bundle.getString("JPanel_Calcular.Text")));
        // Sort-results checkbox starts selected and has no listener; its state is read only
        // through the public field.
        jCheckBox_OrdRes.setSelected(true);
        jCheckBox_OrdRes.setText(bundle.getString("JLabel_Ordenar.Text"));
        // Threshold panel with a titled border.
        jPanel6.setBorder(BorderFactory.createTitledBorder(bundle.getString("JPanel_Corte.Text")));
        // The default-threshold option is selected before its listener exists, so no action event
        // fires for it at start-up.
        jRadioButton_Umb_Def.setSelected(true);
        jRadioButton_Umb_Def.setText(bundle.getString("JLabel_Corte_Default.Text"));
        // Each radio button sends its click to a controller method of the same name.
        jRadioButton_Umb_Def.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jRadioButton_Umb_DefActionPerformed(evt);
            }
        });
        // Data-derived threshold option.
        jRadioButton_Umb_Dat.setText(bundle.getString("JLabel_Corte_Datos.Text"));
        jRadioButton_Umb_Dat.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jRadioButton_Umb_DatActionPerformed(evt);
            }
        });
        // User-defined threshold option.
        jRadioButton_Umb_Usu.setText(bundle.getString("JLabel_Corte_Usuario.Text"));
        jRadioButton_Umb_Usu.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jRadioButton_Umb_UsuActionPerformed(evt);
            }
        });
        // Column heading for the minimum thresholds.
        jLabel5.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jLabel5.setText(bundle.getString("JLabel_Corte_Min.Text"));
        jLabel8.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        // Column heading for the maximum thresholds.
        jLabel8.setText(bundle.getString("JLabel_Corte_Max.Text"));
        // Each threshold field is right-aligned and named "Positivo". The shared static handlers
        // receive only the event, so the event source and its properties are all they can use to
        // tell the fields apart.
        jFormattedTextField_Umb_Max_EVNf.setHorizontalAlignment(JFormattedTextField.RIGHT);
        jFormattedTextField_Umb_Max_EVNf.setName("Positivo"); // NOI18N
        // Focus gain and mouse clicks select the field text, focus loss and typed keys go to
        // jFormattedTextFieldFocusLost and jFormattedTextFieldKeyTyped. This pattern repeats for
        // every threshold field.
        jFormattedTextField_Umb_Max_EVNf.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
			public void focusGained(java.awt.event.FocusEvent evt) {
                jFormattedTextField_Umb_Max_EVNfUnaFocusGained(evt);
            }
            @Override
			public void focusLost(java.awt.event.FocusEvent evt) {
                jFormattedTextField_Umb_Max_EVNfFocusLost(evt);
            }
        });
        jFormattedTextField_Umb_Max_EVNf.addMouseListener(new MouseAdapter() {
            @Override
			public void mouseClicked(MouseEvent evt) {
                jFormattedTextField_Umb_Max_EVNfMouseClicked(evt);
            }
        });
        jFormattedTextField_Umb_Max_EVNf.addKeyListener(new KeyAdapter() {
            @Override
			public void keyTyped(KeyEvent evt) {
                jFormattedTextField_Umb_Max_EVNfKeyTyped(evt);
            }
        });
        // APE maximum field, wired the same way as EVNf.
        jFormattedTextField_Umb_Max_APE.setHorizontalAlignment(JFormattedTextField.RIGHT);
        jFormattedTextField_Umb_Max_APE.setName("Positivo");
        jFormattedTextField_Umb_Max_APE.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
			public void focusGained(java.awt.event.FocusEvent evt) {
                jFormattedTextField_Umb_Max_APEFocusGained(evt);
            }
            @Override
			public void focusLost(java.awt.event.FocusEvent evt) {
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
        // EVNf row label.
        jLabel9.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jLabel9.setText(bundle.getString("JLabel_Corte_EVNf.Text"));
        // APE row label.
        jLabel10.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jLabel10.setText(bundle.getString("JLabel_Corte_APE.Text"));
        // EVNf minimum field, with the same four listeners as the maximum fields.
        jFormattedTextField_Umb_Min_EVNf.setHorizontalAlignment(JFormattedTextField.RIGHT);
        jFormattedTextField_Umb_Min_EVNf.setName("Positivo"); // NOI18N
        jFormattedTextField_Umb_Min_EVNf.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
			public void focusGained(java.awt.event.FocusEvent evt) {
                jFormattedTextField_Umb_Min_EVNfUnaFocusGained(evt);
            }
            @Override
			public void focusLost(java.awt.event.FocusEvent evt) {
                jFormattedTextField_Umb_Min_EVNfFocusLost(evt);
            }
        });
        jFormattedTextField_Umb_Min_EVNf.addMouseListener(new MouseAdapter() {
            @Override
			public void mouseClicked(MouseEvent evt) {
                jFormattedTextField_Umb_Min_EVNfMouseClicked(evt);
            }
        });
        jFormattedTextField_Umb_Min_EVNf.addKeyListener(new KeyAdapter() {
            @Override
			public void keyTyped(KeyEvent evt) {
                jFormattedTextField_Umb_Min_EVNfKeyTyped(evt);
            }
        });
        // APE minimum field, same wiring.
        jFormattedTextField_Umb_Min_APE.setHorizontalAlignment(JFormattedTextField.RIGHT);
        jFormattedTextField_Umb_Min_APE.setName("Positivo");
        jFormattedTextField_Umb_Min_APE.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
			public void focusGained(java.awt.event.FocusEvent evt) {
                jFormattedTextField_Umb_Min_APEFocusGained(evt);
            }
            @Override
			public void focusLost(java.awt.event.FocusEvent evt) {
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
        // AEE row label.
        jLabel11.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jLabel11.setText(bundle.getString("JLabel_Corte_AEE.Text"));
        // AEE maximum field, same wiring.
        jFormattedTextField_Umb_Max_AEE.setHorizontalAlignment(JFormattedTextField.RIGHT);
        jFormattedTextField_Umb_Max_AEE.setName("Positivo"); // NOI18N
        jFormattedTextField_Umb_Max_AEE.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
			public void focusGained(java.awt.event.FocusEvent evt) {
                jFormattedTextField_Umb_Max_AEEUnaFocusGained(evt);
            }
            @Override
			public void focusLost(java.awt.event.FocusEvent evt) {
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
        // AEE minimum field, same wiring.
        jFormattedTextField_Umb_Min_AEE.setHorizontalAlignment(JFormattedTextField.RIGHT);
        jFormattedTextField_Umb_Min_AEE.setName("Positivo"); // NOI18N
        jFormattedTextField_Umb_Min_AEE.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
			public void focusGained(java.awt.event.FocusEvent evt) {
                jFormattedTextField_Umb_Min_AEEFocusGained(evt);
            }
            @Override
			public void focusLost(java.awt.event.FocusEvent evt) {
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
        // INB row label.
        jLabel12.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jLabel12.setText(bundle.getString("JLabel_Corte_INB.Text"));
        // INB maximum field; it uses the three-decimal format set when it was created.
        jFormattedTextField_Umb_Max_INB.setHorizontalAlignment(JFormattedTextField.RIGHT);
        jFormattedTextField_Umb_Max_INB.setName("Positivo"); // NOI18N
        jFormattedTextField_Umb_Max_INB.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
			public void focusGained(java.awt.event.FocusEvent evt) {
                jFormattedTextField_Umb_Max_INBUnaFocusGained(evt);
            }
            @Override
			public void focusLost(java.awt.event.FocusEvent evt) {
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
        // INB minimum field, same wiring and format as the INB maximum.
        jFormattedTextField_Umb_Min_INB.setHorizontalAlignment(JFormattedTextField.RIGHT);
        jFormattedTextField_Umb_Min_INB.setName("Positivo"); // NOI18N
        jFormattedTextField_Umb_Min_INB.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
			public void focusGained(java.awt.event.FocusEvent evt) {
                jFormattedTextField_Umb_Min_INBFocusGained(evt);
            }
            @Override
			public void focusLost(java.awt.event.FocusEvent evt) {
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
        // ICE row label, fixed at 37 px wide in the horizontal layout.
        jLabel13.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jLabel13.setText(bundle.getString("JLabel_Corte_ICE.Text"));
        // ICE maximum field, same wiring.
        jFormattedTextField_Umb_Max_ICE.setHorizontalAlignment(JFormattedTextField.RIGHT);
        jFormattedTextField_Umb_Max_ICE.setName("Positivo"); // NOI18N
        jFormattedTextField_Umb_Max_ICE.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
			public void focusGained(java.awt.event.FocusEvent evt) {
                jFormattedTextField_Umb_Max_ICEUnaFocusGained(evt);
            }
            @Override
			public void focusLost(java.awt.event.FocusEvent evt) {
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
        // EVNm row label.
        jLabel14.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jLabel14.setText(bundle.getString("JLabel_Corte_EVNm.Text"));
        // EVNm maximum field, same wiring.
        jFormattedTextField_Umb_Max_EVNm.setHorizontalAlignment(JFormattedTextField.RIGHT);
        jFormattedTextField_Umb_Max_EVNm.setName("Positivo"); // NOI18N
        jFormattedTextField_Umb_Max_EVNm.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
			public void focusGained(java.awt.event.FocusEvent evt) {
                jFormattedTextField_Umb_Max_EVNmUnaFocusGained(evt);
            }
            @Override
			public void focusLost(java.awt.event.FocusEvent evt) {
                jFormattedTextField_Umb_Max_EVNmFocusLost(evt);
            }
        });
        jFormattedTextField_Umb_Max_EVNm.addMouseListener(new MouseAdapter() {
            @Override
			public void mouseClicked(MouseEvent evt) {
                jFormattedTextField_Umb_Max_EVNmMouseClicked(evt);
            }
        });
        jFormattedTextField_Umb_Max_EVNm.addKeyListener(new KeyAdapter() {
            @Override
			public void keyTyped(KeyEvent evt) {
                jFormattedTextField_Umb_Max_EVNmKeyTyped(evt);
            }
        });
        // EVNm minimum field, same wiring.
        jFormattedTextField_Umb_Min_EVNm.setHorizontalAlignment(JFormattedTextField.RIGHT);
        jFormattedTextField_Umb_Min_EVNm.setName("Positivo"); // NOI18N
        jFormattedTextField_Umb_Min_EVNm.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
			public void focusGained(java.awt.event.FocusEvent evt) {
                jFormattedTextField_Umb_Min_EVNmUnaFocusGained(evt);
            }
            @Override
			public void focusLost(java.awt.event.FocusEvent evt) {
                jFormattedTextField_Umb_Min_EVNmFocusLost(evt);
            }
        });
        jFormattedTextField_Umb_Min_EVNm.addMouseListener(new MouseAdapter() {
            @Override
			public void mouseClicked(MouseEvent evt) {
                jFormattedTextField_Umb_Min_EVNmMouseClicked(evt);
            }
        });
        jFormattedTextField_Umb_Min_EVNm.addKeyListener(new KeyAdapter() {
            @Override
			public void keyTyped(KeyEvent evt) {
                jFormattedTextField_Umb_Min_EVNmKeyTyped(evt);
            }
        });
        // ICE minimum field, same wiring.
        jFormattedTextField_Umb_Min_ICE.setHorizontalAlignment(JFormattedTextField.RIGHT);
        jFormattedTextField_Umb_Min_ICE.setName("Positivo"); // NOI18N
        jFormattedTextField_Umb_Min_ICE.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
			public void focusGained(java.awt.event.FocusEvent evt) {
                jFormattedTextField_Umb_Min_ICEUnaFocusGained(evt);
            }
            @Override
			public void focusLost(java.awt.event.FocusEvent evt) {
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
        // Each of the twelve threshold checkboxes has its own controller method. None is selected
        // here, so all start unchecked until the controller changes them.
        jCheckBox_bool_evnf_max.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jCheckBox_bool_evnf_maxActionPerformed(evt);
            }
        });
        jCheckBox_bool_evnf_min.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jCheckBox_bool_evnf_minActionPerformed(evt);
            }
        });
        jCheckBox_bool_evnm_max.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jCheckBox_bool_evnm_maxActionPerformed(evt);
            }
        });
        jCheckBox_bool_evnm_min.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jCheckBox_bool_evnm_minActionPerformed(evt);
            }
        });
        jCheckBox_bool_ape_min.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jCheckBox_bool_ape_minActionPerformed(evt);
            }
        });
        jCheckBox_bool_ape_max.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jCheckBox_bool_ape_maxActionPerformed(evt);
            }
        });
        jCheckBox_bool_aee_max.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jCheckBox_bool_aee_maxActionPerformed(evt);
            }
        });
        jCheckBox_bool_ice_max.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jCheckBox_bool_ice_maxActionPerformed(evt);
            }
        });
        jCheckBox_bool_inb_max.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jCheckBox_bool_inb_maxActionPerformed(evt);
            }
        });
        jCheckBox_bool_inb_min.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jCheckBox_bool_inb_minActionPerformed(evt);
            }
        });
        jCheckBox_bool_ice_min.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jCheckBox_bool_ice_minActionPerformed(evt);
            }
        });
        jCheckBox_bool_aee_min.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jCheckBox_bool_aee_minActionPerformed(evt);
            }
        });
        // Threshold panel horizontal layout: a column of row labels, then the max checkboxes and
        // fields, a 36 px gap, then the min checkboxes and fields. Above them are the Max and Min
        // headings, with the three radio buttons in their own row.
        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        // The AEE maximum checkbox and field sit in their own sequential group outside the shared
        // max column group, so their widths are set separately at 74 px.
        jPanel6Layout.setHorizontalGroup(
        		jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                .addGap(21, 21, 21)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel6Layout.createSequentialGroup()
                    	 .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                             .addComponent(jLabel10)
                             .addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                             .addComponent(jLabel11)
                             .addComponent(jLabel9)
                             .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                 .addComponent(jLabel14, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE)
                                 .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(jPanel6Layout.createSequentialGroup()
                                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addComponent(jCheckBox_bool_inb_max)
                                    .addComponent(jCheckBox_bool_ice_max)
                                    .addComponent(jCheckBox_bool_ape_max)
                                    .addComponent(jCheckBox_bool_evnm_max, GroupLayout.Alignment.LEADING)
                                    .addComponent(jCheckBox_bool_evnf_max))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(jFormattedTextField_Umb_Max_EVNf, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE)
                                    .addComponent(jFormattedTextField_Umb_Max_ICE, GroupLayout.Alignment.LEADING)
                                    .addComponent(jFormattedTextField_Umb_Max_APE, GroupLayout.Alignment.LEADING)
                                    .addComponent(jFormattedTextField_Umb_Max_EVNm, GroupLayout.Alignment.LEADING)
                                    .addComponent(jFormattedTextField_Umb_Max_INB, GroupLayout.Alignment.LEADING)))
                        .addGroup(jPanel6Layout.createSequentialGroup()
                                .addComponent(jCheckBox_bool_aee_max)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jFormattedTextField_Umb_Max_AEE, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)))
                        .addGap(36, 36, 36)
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jCheckBox_bool_evnf_min)
                            .addComponent(jCheckBox_bool_evnm_min)
                            .addComponent(jCheckBox_bool_ape_min)
                            .addComponent(jCheckBox_bool_inb_min)
                            .addComponent(jCheckBox_bool_ice_min)
                            .addComponent(jCheckBox_bool_aee_min))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jFormattedTextField_Umb_Min_INB)
                            .addComponent(jFormattedTextField_Umb_Min_AEE)
                            .addComponent(jFormattedTextField_Umb_Min_APE)
                            .addComponent(jFormattedTextField_Umb_Min_EVNm)
                            .addComponent(jFormattedTextField_Umb_Min_EVNf, GroupLayout.DEFAULT_SIZE, 73, Short.MAX_VALUE)
                            .addComponent(jFormattedTextField_Umb_Min_ICE))
                        .addContainerGap(32, Short.MAX_VALUE))
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addGap(91, 91, 91)
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel6Layout.createSequentialGroup()
                                .addComponent(jRadioButton_Umb_Dat)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addGroup(jPanel6Layout.createSequentialGroup()
                                .addGap(0, 0, Short.MAX_VALUE)
                                .addComponent(jLabel8)
                                .addGap(100, 100, 100)
                                .addComponent(jLabel5)
                                .addGap(51, 51, 51))))))
                .addGroup(jPanel6Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jRadioButton_Umb_Usu)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jRadioButton_Umb_Def)
                    .addContainerGap())
        );
        // Vertical layout places rows with fixed gaps (13, 7, 10 and 75 px) instead of one
        // baseline group per row. Changing a field or label height can therefore shift labels away
        // from their fields.
        jPanel6Layout.setVerticalGroup(
        		jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jRadioButton_Umb_Usu)
                    .addComponent(jRadioButton_Umb_Dat)
                    .addComponent(jRadioButton_Umb_Def, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addComponent(jLabel5))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel6Layout.createSequentialGroup()
                                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jFormattedTextField_Umb_Min_EVNf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jCheckBox_bool_evnf_min))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addGroup(jPanel6Layout.createSequentialGroup()
                                        .addComponent(jFormattedTextField_Umb_Min_EVNm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(jFormattedTextField_Umb_Min_APE, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(jPanel6Layout.createSequentialGroup()
                                        .addComponent(jCheckBox_bool_evnm_min)
                                        .addGap(7, 7, 7)
                                        .addComponent(jCheckBox_bool_ape_min)))
                            		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 14, Short.MAX_VALUE)
                            		.addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                		.addGroup(GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                                    		.addComponent(jFormattedTextField_Umb_Min_AEE, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    		.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                    		.addComponent(jFormattedTextField_Umb_Min_ICE, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                		.addGroup(GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                                    		.addComponent(jCheckBox_bool_aee_min)
                                    		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    		.addComponent(jCheckBox_bool_ice_min))))
                            .addGroup(jPanel6Layout.createSequentialGroup()
                                .addGap(75, 75, 75)
                                .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                                .addGap(1, 1, 1)))
                        .addGap(9, 9, 9))
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addGroup(jPanel6Layout.createSequentialGroup()
                                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addGroup(jPanel6Layout.createSequentialGroup()
                                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                            .addComponent(jFormattedTextField_Umb_Max_EVNf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
                                        .addGap(13, 13, 13)
                                        .addComponent(jFormattedTextField_Umb_Max_EVNm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addComponent(jLabel14))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED))
                            .addGroup(jPanel6Layout.createSequentialGroup()
                                .addComponent(jCheckBox_bool_evnf_max)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jCheckBox_bool_evnm_max)
                                .addGap(10, 10, 10)))
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jFormattedTextField_Umb_Max_APE, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jCheckBox_bool_ape_max))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jCheckBox_bool_aee_max)
                            .addComponent(jFormattedTextField_Umb_Max_AEE, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jFormattedTextField_Umb_Max_ICE, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jCheckBox_bool_ice_max, GroupLayout.Alignment.TRAILING))
                        .addGap(10, 10, 10)))
                    .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(jCheckBox_bool_inb_max)
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jCheckBox_bool_inb_min)
                            .addComponent(jFormattedTextField_Umb_Max_INB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jFormattedTextField_Umb_Min_INB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)))
        );

        // Alpha label uses the application font.
        jLabel_alpha.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jLabel_alpha.setText(bundle.getString("JLabel_Alpha.Text"));
        jComboBox_alpha.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        // Alpha choices use a comma as the decimal sign, for example "1,5". The last entry is text
        // rather than a number, so code that reads the selection as a number must handle it.
        jComboBox_alpha.setModel(new DefaultComboBoxModel<String>(new String[] { "0", "1", "1,5", "2", "2,5", "3", "3,5", "4", "Otro..." }));
        // The model is set before the listener is added, so setting the items causes no event;
        // later selection changes are passed to controlador.jComboBox_alpha.
        jComboBox_alpha.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jComboBox_alphaActionPerformed(evt);
            }
        });
        // Alpha value field, right-aligned and named "Positivo" like the threshold fields.
        jFormattedTextField_alpha.setHorizontalAlignment(JFormattedTextField.RIGHT);
        jFormattedTextField_alpha.setName("Positivo"); // NOI18N
        // Alpha field focus, click and key events use the same static routines as the threshold
        // fields.
        jFormattedTextField_alpha.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
			public void focusGained(java.awt.event.FocusEvent evt) {
                jFormattedTextField_alphaUnaFocusGained(evt);
            }
            @Override
			public void focusLost(java.awt.event.FocusEvent evt) {
                jFormattedTextField_alphaFocusLost(evt);
            }
        });
        jFormattedTextField_alpha.addMouseListener(new MouseAdapter() {
            @Override
			public void mouseClicked(MouseEvent evt) {
                jFormattedTextField_alphaMouseClicked(evt);
            }
        });
        jFormattedTextField_alpha.addKeyListener(new KeyAdapter() {
            @Override
			public void keyTyped(KeyEvent evt) {
                jFormattedTextField_alphaKeyTyped(evt);
            }
        });
        // IDH checkbox starts selected; its action listener does nothing, so only the field's
        // state matters.
        jCheckBox_IDH.setSelected(true);
        jCheckBox_IDH.setText(bundle.getString("JLabel_IDH.Text"));
        jCheckBox_IDH.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jCheckBox_IDHActionPerformed(evt);
            }
        });
        // Calculation panel: threshold panel across the top, then the alpha label, a 46 px combo
        // and a 74 px text field, with the IDH and sort checkboxes stacked on the right.
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
        		jPanel5Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addGroup(GroupLayout.Alignment.LEADING, jPanel5Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addGroup(GroupLayout.Alignment.LEADING, jPanel5Layout.createSequentialGroup()
                .addGap(26, 26, 26)
                .addComponent(jLabel_alpha)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jComboBox_alpha, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jFormattedTextField_alpha, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jCheckBox_IDH)
                    .addComponent(jCheckBox_OrdRes)))
        );
        // The alpha row sits 17 px below the threshold panel and shares a baseline; the two
        // checkboxes stack beside it.
        jPanel5Layout.setVerticalGroup(
        		jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addGap(17, 17, 17)
                        .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        		.addComponent(jFormattedTextField_alpha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        		.addComponent(jLabel_alpha, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                        		.addComponent(jComboBox_alpha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addComponent(jCheckBox_IDH)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jCheckBox_OrdRes)))
                .addContainerGap())
        );

        // Define-table button label from the bundle.
        jButDefTablaDatos.setText( bundle.getString("JButtom_DataIn_Manual_Definir"));
        // A click is passed to controlador.jButDefTablaDatosActionPerformed.
        jButDefTablaDatos.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jButDefTablaDatosActionPerformed(evt);
            }
        });
        // Key presses use the shared button key routine.
        jButDefTablaDatos.addKeyListener(new KeyAdapter() {
            @Override
			public void keyPressed(KeyEvent evt) {
                jButDefTablaDatosKeyPressed(evt);
            }
        });
        // Outer panel: the row-count panel, or the table label with the 85 px define button, on
        // the left and the automatic-entry panel on the right; below them the calculation and
        // output panels span the full width.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
        		jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED))
                            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                                .addComponent(jLabel7)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jButDefTablaDatos,GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE).addGap(31, 31, 31)))
                        .addComponent(jPanel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(jPanel5, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanelPresentacion, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The calculation panel is fixed at 396 px high and the output panel at 62 px; these fixed
        // heights are why the window is not resizable.
        jPanel2Layout.setVerticalGroup(
        		jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jButDefTablaDatos)
                            .addComponent(jLabel7)))
               .addComponent(jPanel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, 396, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanelPresentacion, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Content pane layout: the button row with Hide, a 113 px gap, Calculate, Clear and Close,
        // and above it jPanel2 at a fixed 625 px height.
        GroupLayout layout = new GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
        		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(botonOcultar)
                .addGap(113, 113, 113)
                .addComponent(botonCalcular)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(botonLimpiar)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(botonCerrar)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // Clear and Close share a baseline, while Hide and Calculate are only leading-aligned in
        // the same row.
        layout.setVerticalGroup(
        		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap(14, Short.MAX_VALUE)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 625, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(botonOcultar)
                    .addComponent(botonCalcular)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(botonLimpiar)
                        .addComponent(botonCerrar)))
                .addContainerGap())
        );

        // Sizes the window to the preferred sizes above; since the window is not resizable, this
        // is its final size.
        pack();
    }

    /**
     * Calcula el Indice Privations para una tabla de datos ingresada manualmente o automáticamente
     * @param evt java.awt.event.ActionEvent
     */
    private void botonCalcularActionPerformed(ActionEvent evt) {
        // The guard drops clicks that arrive before the constructor has assigned the controller.
        if (null != controlador)
        {
            // Starts the calculation in the controller using the current table and option values.
            controlador.botonCalcularActionPerformed(evt);
        }
    }

    /**
     * Implementa el uso del teclado sobre el botón Calcular
     * @param evt java.awt.event.KeyEvent
     */
    private void botonCalcularKeyPressed(KeyEvent evt) {
        // Only the null check uses the instance; the key handler itself is static.
        if (null != controlador)
        {
        	// Same static routine as for every other button.
        	Privations_IDHG_Controller_EM.botonKeyPressed(evt);
        }
	}

    /**
	 * Cierra la ventana actual
	 * @param evt java.awt.event.ActionEvent
	 */
    private void botonCerrarActionPerformed(ActionEvent evt) {
        // Close goes through the controller instead of calling dispose here.
        if (null != controlador)
        {
            // Shutdown steps such as disposing the window are left to the controller.
            controlador.botonCerrarActionPerformed(evt);
        }
	}

    /**
	 * Limpia unos datos anteriormente calculados en el índice.
	 * @param evt java.awt.event.ActionEvent
	 */
    private void botonLimpiarActionPerformed(ActionEvent evt) {
        // Dropped if the controller is not yet assigned.
        if (null != controlador)
        {
            // Event version of the clear routine; the constructor uses the no-argument version.
            controlador.botonLimpiarActionPerformed(evt);
        }
	}

    /**
     * Implementa el uso del teclado sobre el botón Limpiar
     * @param evt java.awt.event.KeyEvent
     */
    private void botonLimpiarKeyPressed(KeyEvent evt) {
        // Clear key presses are dropped until the controller exists.
        if (null != controlador)
        {
        	// Shared button key routine.
        	Privations_IDHG_Controller_EM.botonKeyPressed(evt);
        }
	}

    /**
	 * Implementa el uso del teclado sobre el botón Cerrar
	 * @param evt java.awt.event.KeyEvent
	 */
    private void botonCerrarKeyPressed(KeyEvent evt) {
        // Same guard as the other key handlers.
        if (null != controlador)
        {
        	// Shared button key routine for Close.
        	Privations_IDHG_Controller_EM.botonKeyPressed(evt);
        }
	}

    /**
	 * Oculta el diálogo activo
	 * @param evt java.awt.event.ActionEvent
	 */
    private void botonOcultarActionPerformed(ActionEvent evt) {
        // Hide is passed on under the controller's reduce name.
        if (null != controlador)
        {
            // The controller decides what hiding the dialog means.
            controlador.botonReducirActionPerformed(evt);
        }
	}

    /**
	 * Delega en el controlador la acción de la entrada de menú
	 * @param evt java.awt.event.ActionEvent
	 */
    private void menuVistaActionPerformed(ActionEvent evt) {
        // Menu clicks before the controller exists are ignored.
        if (null != controlador)
        {
            // The controller handles showing the view again from the plugin menu.
            controlador.menuVistaActionPerformed(evt);
        }
	}
    
	/**
	 * Escuchador de eventos de la casilla IDH
	 * @param evt java.awt.event.ActionEvent
	 */
    private void jCheckBox_IDHActionPerformed(ActionEvent evt) {
		// no action neccesary
    }

    /**
	 * El panel de datos se rellena de datos sacados de un fichero externo
	 * @param evt java.awt.event.ActionEvent
	 */
    private void jBBotonAutomaticoActionPerformed(ActionEvent evt) {
        // The guard covers clicks arriving before construction finishes.
        if (null != controlador)
        {
            // Loading data from an external file is done entirely in the controller.
            controlador.botonAutomaticoActionPerformed(evt);
        }
	}
    
    /**
	 * Define la tabla de datos.
	 * @param evt java.awt.event.ActionEvent
	 */
    private void jButDefTablaDatosActionPerformed(ActionEvent evt) {
        // Same null guard as the other buttons.
        if (null != controlador)
        {
            // Table definition from the spinner value is done in the controller.
            controlador.jButDefTablaDatosActionPerformed(evt);
        }
	}
    
    /**
     * Implementa el uso del teclado sobre el botón Automático
     * @param evt java.awt.event.KeyEvent
     */
    private void jBBotonAutomaticoKeyPressed(KeyEvent evt) {
        // Key presses before the controller exists are ignored.
        if (null != controlador)
        {
        	// Shared button key routine for the open button.
        	Privations_IDHG_Controller_EM.botonKeyPressed(evt);
        }
	}
    
    /**
     * Implementa el uso del teclado sobre el botón Definir datos de la tabla
     * @param evt java.awt.event.KeyEvent
     */
    private void jButDefTablaDatosKeyPressed(KeyEvent evt) {
        // Same guard pattern.
        if (null != controlador)
        {
        	// Shared button key routine for the define-table button.
        	Privations_IDHG_Controller_EM.botonKeyPressed(evt);
        }
	}
      
    /**
	 * Implementa el uso del teclado/ratón sobre la casilla Pantalla
	 * @param evt java.awt.event.ItemEvent
	 */
    private void jCheckPantallaItemStateChanged(ItemEvent evt) {
		// No initial event reaches here from the preselected state, because the listener is added
		// after setSelected.
		if (null != controlador) {
			// Screen-output toggles are handled in the controller.
			controlador.jCheckPantallaItemStateChanged(evt);
		}
    }
    
    /**
 	* Implementa el uso del teclado/ratón sobre la casilla Fichero
 	* @param evt java.awt.event.ItemEvent
 	*/
     private void jCheckFicheroItemStateChanged(ItemEvent evt) {
		// Item events from the file checkbox before the controller exists are dropped.
		if (null != controlador) {
			// File-output toggles are handled in the controller.
			controlador.jCheckFicheroItemStateChanged(evt);
		}
     }
     
          
     /**
  	* Implementa el uso del spinner para selección del número de datos
  	* @param evt java.awt.event.FocusEvent
  	*/
   private void jSpinner_NumDatosFocusGained(FocusEvent evt) {
		// Focus events on the spinner are dropped until the controller exists.
		if (null != controlador) {
			// The controller's spinner focus-gain handler receives the raw event.
			controlador.jSpinnerFocusGained(evt);
		}
   }
   
   /**
  	* Implementa el uso del spinner para selección del número de datos
  	* @param evt java.awt.event.FocusEvent
  	*/
   private void jSpinner_NumDatosFocusLost(FocusEvent evt) {
		// Same guard for focus loss.
		if (null != controlador) {
			// Focus leaving the spinner is passed to the controller, separately from value
			// changes.
			controlador.jSpinnerFocusLost(evt);
		}
   }
   
   /**
	 * Cambio del número de datos en el spinner
	 * @param evt javax.swing.event.ChangeEvent
	 */
   private void jSpinner_NumDatosStateChanged(ChangeEvent evt) {
		// Spinner value changes are dropped until the controller exists.
		if (null != controlador) {
			// The controller reacts to the new row count.
			controlador.jSpinnerNumDatosStateChanged(evt);
		}
   }
    
   /**
     * Implementa el uso del teclado/ratón sobre la opción de umbrales por defecto
     * @param evt java.awt.event.ActionEvent
     */
  private void jRadioButton_Umb_DefActionPerformed(ActionEvent evt) {
   // Same null guard as the other handlers.
   if (null != controlador)
   {
       // Selecting default thresholds is handled in the controller.
       controlador.jRadioButton_Umb_Def(evt);
   }
	}

  /**
   * Click on the data-derived threshold option; passed on only once the controller exists.
   */
  private void jRadioButton_Umb_DatActionPerformed(ActionEvent evt) {
	     if (null != controlador)
	     {
	         // The controller updates the threshold widgets for this option.
	         controlador.jRadioButton_Umb_Dat(evt);
	     }
		}
    
  /**
   * Click on the user-defined threshold option, guarded the same way.
   */
  private void jRadioButton_Umb_UsuActionPerformed(ActionEvent evt) {
   if (null != controlador)
   {
       // The controller updates the threshold widgets for this option.
       controlador.jRadioButton_Umb_Usu(evt);
   }
	}
  

  /**
	 * Selecciona el texto del FormattedTextField de Umbral Máximo de EVNf		
	 * @param evt java.awt.event.MouseEvent
	 */  
  
  private void jFormattedTextField_Umb_Max_EVNfMouseClicked(MouseEvent evt) {
		// Clicks are ignored until the controller is assigned, even though the routine called is
		// static.
		if (null != controlador)
		    {
		    	// Same selection routine as on focus gain, so a click also selects the whole text.
		    	Privations_IDHG_Controller_EM.seleccFormattedTextField(evt);
		    }
		}
  
  /**
	 * Selecciona el texto del FormattedTextField de Umbral Máximo de EVNf
	 * @param evt java.awt.event.FocusEvent
	 */
  private void jFormattedTextField_Umb_Max_EVNfUnaFocusGained(FocusEvent evt) {
		 // Only the "Una" in the method name differs from the APE handlers; the call is the same.
		 if (null != controlador)
		  {
			  // Selects the field text on focus so a new value replaces the old one.
			  Privations_IDHG_Controller_EM.seleccFormattedTextField(evt);
		  }
  }

   
    /**
     * Implementa la pérdida de foco sobre la casilla de Umbral Máximo de EVNf
     * @param evt java.awt.event.FocusEvent
     */
private void jFormattedTextField_Umb_Max_EVNfFocusLost(FocusEvent evt) {
// Focus loss on every threshold field and the alpha field goes through this one static routine.
if (null != controlador)
{
    // The routine gets only the event, so it works on the field that lost focus.
    Privations_IDHG_Controller_EM.jFormattedTextFieldFocusLost(evt);
}
	}
    
/**
 * Typed keys in all thirteen fields (twelve thresholds plus alpha) use
 * jFormattedTextFieldKeyTyped, so changing it changes input handling everywhere.
 */
private void jFormattedTextField_Umb_Max_EVNfKeyTyped(KeyEvent evt) {
if (null != controlador)
{
    // Keys typed into the EVNf maximum field.
    Privations_IDHG_Controller_EM.jFormattedTextFieldKeyTyped(evt);
}
	}
    
/**
 * APE maximum field click handler, same as the EVNf one.
 */
private void jFormattedTextField_Umb_Max_APEMouseClicked(MouseEvent evt) {
	if (null != controlador)
	{
		Privations_IDHG_Controller_EM.seleccFormattedTextField(evt);
	}
	}
/**
 * APE maximum focus gain selects the text.
 */
private void jFormattedTextField_Umb_Max_APEFocusGained(FocusEvent evt) {
 if (null != controlador)
 {
	 Privations_IDHG_Controller_EM.seleccFormattedTextField(evt);
 }
}
/**
 * APE maximum focus loss uses the shared routine.
 */
private void jFormattedTextField_Umb_Max_APEFocusLost(FocusEvent evt) {
if (null != controlador)
{
    Privations_IDHG_Controller_EM.jFormattedTextFieldFocusLost(evt);
}
	}
/**
 * APE maximum typed keys use the shared routine.
 */
private void jFormattedTextField_Umb_Max_APEKeyTyped(KeyEvent evt) {
if (null != controlador)
{
    Privations_IDHG_Controller_EM.jFormattedTextFieldKeyTyped(evt);
}
	}
/**
 * EVNf minimum click selects the text.
 */
private void jFormattedTextField_Umb_Min_EVNfMouseClicked(MouseEvent evt) {
	if (null != controlador)
	{
		Privations_IDHG_Controller_EM.seleccFormattedTextField(evt);
	}
	}
/**
 * EVNf minimum focus gain selects the text.
 */
private void jFormattedTextField_Umb_Min_EVNfUnaFocusGained(FocusEvent evt) {
if (null != controlador)
{
  	Privations_IDHG_Controller_EM.seleccFormattedTextField(evt);
}
}

/**
 * EVNf minimum focus loss uses the shared routine.
 */
private void jFormattedTextField_Umb_Min_EVNfFocusLost(FocusEvent evt) {
if (null != controlador)
{
    Privations_IDHG_Controller_EM.jFormattedTextFieldFocusLost(evt);
}
	}
/**
 * EVNf minimum typed keys use the shared routine.
 */
private void jFormattedTextField_Umb_Min_EVNfKeyTyped(KeyEvent evt) {
if (null != controlador)
{
    Privations_IDHG_Controller_EM.jFormattedTextFieldKeyTyped(evt);
}
	}

/**
 * APE minimum click selects the text.
 */
private void jFormattedTextField_Umb_Min_APEMouseClicked(MouseEvent evt) {
	if (null != controlador)
	{
		Privations_IDHG_Controller_EM.seleccFormattedTextField(evt);
	}
}

/**
 * APE minimum focus gain selects the text.
 */
private void jFormattedTextField_Umb_Min_APEFocusGained(FocusEvent evt) {
 if (null != controlador)
 {
	 Privations_IDHG_Controller_EM.seleccFormattedTextField(evt);
 }
}

/**
 * APE minimum focus loss uses the shared routine.
 */
private void jFormattedTextField_Umb_Min_APEFocusLost(FocusEvent evt) {
if (null != controlador)
{
    Privations_IDHG_Controller_EM.jFormattedTextFieldFocusLost(evt);
}
	}

/**
 * APE minimum typed keys use the shared routine.
 */
private void jFormattedTextField_Umb_Min_APEKeyTyped(KeyEvent evt) {
if (null != controlador)
{
    Privations_IDHG_Controller_EM.jFormattedTextFieldKeyTyped(evt);
}
	}

/**
 * AEE maximum click selects the text.
 */
private void jFormattedTextField_Umb_Max_AEEMouseClicked(MouseEvent evt) {
	if (null != controlador)
	  {
		  Privations_IDHG_Controller_EM.seleccFormattedTextField(evt);
	  }
	}

/**
 * AEE maximum focus gain selects the text.
 */
private void jFormattedTextField_Umb_Max_AEEUnaFocusGained(FocusEvent evt) {
	 if (null != controlador)
	  {
 			 Privations_IDHG_Controller_EM.seleccFormattedTextField(evt);
	  }
}
/**
 * AEE maximum focus loss uses the shared routine.
 */
private void jFormattedTextField_Umb_Max_AEEFocusLost(FocusEvent evt) {
if (null != controlador)
{
    Privations_IDHG_Controller_EM.jFormattedTextFieldFocusLost(evt);
}
	}

/**
 * AEE maximum typed keys use the shared routine.
 */
private void jFormattedTextField_Umb_Max_AEEKeyTyped(KeyEvent evt) {
if (null != controlador)
{
    Privations_IDHG_Controller_EM.jFormattedTextFieldKeyTyped(evt);
}
	}
/**
 * AEE minimum click selects the text.
 */
private void jFormattedTextField_Umb_Min_AEEMouseClicked(MouseEvent evt) {
	if (null != controlador)
	  {
		  Privations_IDHG_Controller_EM.seleccFormattedTextField(evt);
	  }
	}

/**
 * AEE minimum focus gain selects the text.
 */
private void jFormattedTextField_Umb_Min_AEEFocusGained(FocusEvent evt) {
 if (null != controlador)
  {
	  Privations_IDHG_Controller_EM.seleccFormattedTextField(evt);
  }
}

/**
 * AEE minimum focus loss uses the shared routine.
 */
private void jFormattedTextField_Umb_Min_AEEFocusLost(FocusEvent evt) {
if (null != controlador)
{
    Privations_IDHG_Controller_EM.jFormattedTextFieldFocusLost(evt);
}
	}

/**
 * AEE minimum typed keys use the shared routine.
 */
private void jFormattedTextField_Umb_Min_AEEKeyTyped(KeyEvent evt) {
if (null != controlador)
{
    Privations_IDHG_Controller_EM.jFormattedTextFieldKeyTyped(evt);
}
	}
/**
 * INB maximum click selects the text.
 */
private void jFormattedTextField_Umb_Max_INBMouseClicked(MouseEvent evt) {
	if (null != controlador)
	  {
		  Privations_IDHG_Controller_EM.seleccFormattedTextField(evt);
	  }
	}

/**
 * INB maximum focus gain selects the text.
 */
private void jFormattedTextField_Umb_Max_INBUnaFocusGained(FocusEvent evt) {
 if (null != controlador)
  {
	  Privations_IDHG_Controller_EM.seleccFormattedTextField(evt);
  }
}

/**
 * INB maximum focus loss uses the shared routine, although the field has a different number
 * format.
 */
private void jFormattedTextField_Umb_Max_INBFocusLost(FocusEvent evt) {
if (null != controlador)
{
    Privations_IDHG_Controller_EM.jFormattedTextFieldFocusLost(evt);
}
	}

/**
 * INB maximum typed keys use the shared routine.
 */
private void jFormattedTextField_Umb_Max_INBKeyTyped(KeyEvent evt) {
if (null != controlador)
{
    Privations_IDHG_Controller_EM.jFormattedTextFieldKeyTyped(evt);
}
	}
/**
 * INB minimum click selects the text.
 */
private void jFormattedTextField_Umb_Min_INBMouseClicked(MouseEvent evt) {
	if (null != controlador)
	  {
		  Privations_IDHG_Controller_EM.seleccFormattedTextField(evt);
	  }
	}

/**
 * INB minimum focus gain selects the text.
 */
private void jFormattedTextField_Umb_Min_INBFocusGained(FocusEvent evt) {
 if (null != controlador)
  {
	  Privations_IDHG_Controller_EM.seleccFormattedTextField(evt);
  }
}
/**
 * INB minimum focus loss uses the shared routine.
 */
private void jFormattedTextField_Umb_Min_INBFocusLost(FocusEvent evt) {
if (null != controlador)
{
    Privations_IDHG_Controller_EM.jFormattedTextFieldFocusLost(evt);
}
	}

/**
 * INB minimum typed keys use the shared routine.
 */
private void jFormattedTextField_Umb_Min_INBKeyTyped(KeyEvent evt) {
	if (null != controlador)
	{
	    Privations_IDHG_Controller_EM.jFormattedTextFieldKeyTyped(evt);
	}
		}
/**
 * ICE maximum click selects the text.
 */
private void jFormattedTextField_Umb_Max_ICEMouseClicked(MouseEvent evt) {
	if (null != controlador)
	  {
		  Privations_IDHG_Controller_EM.seleccFormattedTextField(evt);
	  }
	}

/**
 * ICE maximum focus gain selects the text.
 */
private void jFormattedTextField_Umb_Max_ICEUnaFocusGained(FocusEvent evt) {
 if (null != controlador)
  {
	  Privations_IDHG_Controller_EM.seleccFormattedTextField(evt);
  }
}

/**
 * ICE maximum focus loss uses the shared routine.
 */
private void jFormattedTextField_Umb_Max_ICEFocusLost(FocusEvent evt) {
if (null != controlador)
{
    Privations_IDHG_Controller_EM.jFormattedTextFieldFocusLost(evt);
}
	}

/**
 * ICE maximum typed keys use the shared routine.
 */
private void jFormattedTextField_Umb_Max_ICEKeyTyped(KeyEvent evt) {
	if (null != controlador)
	{
	    Privations_IDHG_Controller_EM.jFormattedTextFieldKeyTyped(evt);
	}
		}
/**
 * EVNm maximum click selects the text.
 */
private void jFormattedTextField_Umb_Max_EVNmMouseClicked(MouseEvent evt) {
	if (null != controlador)
	  {
		  Privations_IDHG_Controller_EM.seleccFormattedTextField(evt);
	  }
	}

/**
 * EVNm maximum focus gain selects the text.
 */
private void jFormattedTextField_Umb_Max_EVNmUnaFocusGained(FocusEvent evt) {
if (null != controlador)
  {
	  Privations_IDHG_Controller_EM.seleccFormattedTextField(evt);
  }
}
/**
 * EVNm maximum focus loss uses the shared routine.
 */
private void jFormattedTextField_Umb_Max_EVNmFocusLost(FocusEvent evt) {
if (null != controlador)
{
    Privations_IDHG_Controller_EM.jFormattedTextFieldFocusLost(evt);
}
	}

/**
 * EVNm maximum typed keys use the shared routine.
 */
private void jFormattedTextField_Umb_Max_EVNmKeyTyped(KeyEvent evt) {
	if (null != controlador)
	{
	    Privations_IDHG_Controller_EM.jFormattedTextFieldKeyTyped(evt);
	}
		}
/**
 * EVNm minimum click selects the text.
 */
private void jFormattedTextField_Umb_Min_EVNmMouseClicked(MouseEvent evt) {
	if (null != controlador)
	  {
		  Privations_IDHG_Controller_EM.seleccFormattedTextField(evt);
	  }
	}

/**
 * EVNm minimum focus gain selects the text.
 */
private void jFormattedTextField_Umb_Min_EVNmUnaFocusGained(FocusEvent evt) {
 if (null != controlador)
  {
	  Privations_IDHG_Controller_EM.seleccFormattedTextField(evt);
  }
}

/**
 * EVNm minimum focus loss uses the shared routine.
 */
private void jFormattedTextField_Umb_Min_EVNmFocusLost(FocusEvent evt) {
if (null != controlador)
{
    Privations_IDHG_Controller_EM.jFormattedTextFieldFocusLost(evt);
}
	}

/**
 * EVNm minimum typed keys use the shared routine.
 */
private void jFormattedTextField_Umb_Min_EVNmKeyTyped(KeyEvent evt) {
	if (null != controlador)
	{
	    Privations_IDHG_Controller_EM.jFormattedTextFieldKeyTyped(evt);
	}
		}

/**
 * ICE minimum click selects the text.
 */
private void jFormattedTextField_Umb_Min_ICEMouseClicked(MouseEvent evt) {
	if (null != controlador)
	  {
		  Privations_IDHG_Controller_EM.seleccFormattedTextField(evt);
	  }
	}

/**
 * ICE minimum focus gain selects the text.
 */
private void jFormattedTextField_Umb_Min_ICEUnaFocusGained(FocusEvent evt) {
 if (null != controlador)
  {
	  Privations_IDHG_Controller_EM.seleccFormattedTextField(evt);
  }
}
/**
 * ICE minimum focus loss uses the shared routine.
 */
private void jFormattedTextField_Umb_Min_ICEFocusLost(FocusEvent evt) {
if (null != controlador)
{
  Privations_IDHG_Controller_EM.jFormattedTextFieldFocusLost(evt);
}
}
/**
 * ICE minimum typed keys use the shared routine.
 */
private void jFormattedTextField_Umb_Min_ICEKeyTyped(KeyEvent evt) {
	if (null != controlador)
	{
		  Privations_IDHG_Controller_EM.jFormattedTextFieldKeyTyped(evt);
	}
}
/**
 * Unlike the text fields, each threshold checkbox calls its own instance method on the controller.
 */
private void jCheckBox_bool_evnf_maxActionPerformed(ActionEvent evt) {
     if (null != controlador)
     {
         controlador.jCheckBox_bool_evnf_max(evt);
     }
 }
/**
 * EVNf minimum checkbox toggle.
 */
private void jCheckBox_bool_evnf_minActionPerformed(ActionEvent evt) {
    if (null != controlador)
    {
        controlador.jCheckBox_bool_evnf_min(evt);
    }
}
/**
 * EVNm maximum checkbox toggle.
 */
private void jCheckBox_bool_evnm_maxActionPerformed(ActionEvent evt) {
     if (null != controlador)
     {
         controlador.jCheckBox_bool_evnm_max(evt);
     }
 }
/**
 * EVNm minimum checkbox toggle.
 */
private void jCheckBox_bool_evnm_minActionPerformed(ActionEvent evt) {
    if (null != controlador)
    {
        controlador.jCheckBox_bool_evnm_min(evt);
    }
}
/**
 * APE minimum checkbox toggle.
 */
private void jCheckBox_bool_ape_minActionPerformed(ActionEvent evt) {
    if (null != controlador)
    {
        controlador.jCheckBox_bool_ape_min(evt);
    }
}
/**
 * APE maximum checkbox toggle.
 */
private void jCheckBox_bool_ape_maxActionPerformed(ActionEvent evt) {
     if (null != controlador)
     {
         controlador.jCheckBox_bool_ape_max(evt);
     }
 }
/**
 * AEE maximum checkbox toggle.
 */
private void jCheckBox_bool_aee_maxActionPerformed(ActionEvent evt) {
     if (null != controlador)
     {
         controlador.jCheckBox_bool_aee_max(evt);
     }
 }
/**
 * ICE maximum checkbox toggle.
 */
private void jCheckBox_bool_ice_maxActionPerformed(ActionEvent evt) {
     if (null != controlador)
     {
         controlador.jCheckBox_bool_ice_max(evt);
     }
 }
/**
 * INB maximum checkbox toggle.
 */
private void jCheckBox_bool_inb_maxActionPerformed(ActionEvent evt) {
     if (null != controlador)
     {
         controlador.jCheckBox_bool_inb_max(evt);
     }
 }
/**
 * INB minimum checkbox toggle.
 */
private void jCheckBox_bool_inb_minActionPerformed(ActionEvent evt) {
    if (null != controlador)
    {
        controlador.jCheckBox_bool_inb_min(evt);
    }
}
/**
 * ICE minimum checkbox toggle.
 */
private void jCheckBox_bool_ice_minActionPerformed(ActionEvent evt) {
    if (null != controlador)
    {
        controlador.jCheckBox_bool_ice_min(evt);
    }
}
/**
 * AEE minimum checkbox toggle.
 */
private void jCheckBox_bool_aee_minActionPerformed(ActionEvent evt) {
    if (null != controlador)
    {
        controlador.jCheckBox_bool_aee_min(evt);
    }
}

    /**
     * Implementa el uso del teclado/ratón sobre el combo de alpha
     * @param evt java.awt.event.ActionEvent
     */
private void jComboBox_alphaActionPerformed(ActionEvent evt) {
    // Selection changes made by the controller itself, such as setSelectedIndex, also fire this
    // listener and return here.
    if (null != controlador)
    {
        // The controller reads the chosen entry, including the non-numeric last one.
        controlador.jComboBox_alpha(evt);
    }
}
        /** Hace activo el uso del ratón sobre la caja de texto donde se especifica el valor de alpha.
     * @param evt java.awt.event.MouseEvent
     */
    private void jFormattedTextField_alphaMouseClicked(MouseEvent evt) {
        // Alpha field clicks use the same selection routine as the threshold fields.
        if (null != controlador)
        {
            Privations_IDHG_Controller_EM.seleccFormattedTextField(evt);
        }
    }

    /**
     * Selecciona el texto del FormattedTextField de alpha
     * @param evt java.awt.event.FocusEvent
     */
    private void jFormattedTextField_alphaUnaFocusGained(FocusEvent evt) {
        // Alpha field focus gain selects all its text.
        if (null != controlador)
        {
        	Privations_IDHG_Controller_EM.seleccFormattedTextField(evt);
        }
    }

    /** Hace activo el uso del teclado sobre la casilla donde alpha está especificada (FocusLost).
     * @param evt java.awt.event.FocusEvent
     */
    private void jFormattedTextField_alphaFocusLost(FocusEvent evt) {
        // Alpha field focus loss uses the same routine as the threshold fields, even though its
        // format is a percentage.
        if (null != controlador)
        {
            Privations_IDHG_Controller_EM.jFormattedTextFieldFocusLost(evt);
        }
    }

    /** Hace activo el uso del teclado sobre la casilla donde alpha está especificada (KeyTyped).
     * @param evt java.awt.event.KeyEvent
     */
    private void jFormattedTextField_alphaKeyTyped(KeyEvent evt) {
        // Alpha field typed keys use the shared routine.
        if (null != controlador)
        {
            Privations_IDHG_Controller_EM.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * Escuchador de eventos del panel filtro (Activar/Desactivar filtro)
     * @param evt PropertyChangeEvent
     */
    private void filtrojCheckBoxPropertyChanged(PropertyChangeEvent evt)
    {
        // Receives every bound property change of the filter panel, so the controller must pick
        // out the changes it cares about.
        if (null != controlador)
        {
            controlador.jCheckBoxFiltroPropertyChanged(evt);
        }
    }

    /**
     * Escuchador de eventos Ganar Foco del panel filtro
     * @param evt java.awt.event.FocusEvent
     */
    private void filtroFocusGained(FocusEvent evt) {
        // Sets the filtered-data flag to true only while the filter is selected; with the filter
        // off, nothing happens.
        if (null != controlador && filtro.getEstaSeleccionado())
        {
            controlador.setDatosFiltrados(true);
        }
    }

    /**
	 * Escuchador de eventos Perder Foco del panel filtro
	 * @param evt java.awt.event.FocusEvent
	 */
    private void filtroFocusLost(FocusEvent evt) {
        // Same test and call as on focus gain. Neither focus handler in this class sets the flag
        // to false.
        if (null != controlador && filtro.getEstaSeleccionado())
        {
            controlador.setDatosFiltrados(true);
        }
    }

}
