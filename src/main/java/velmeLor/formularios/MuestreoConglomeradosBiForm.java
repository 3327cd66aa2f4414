/*
 * Builds the dialog for two-stage cluster sampling and hands every user action to a
 * MuestreoConglomeradosBiController, which the constructor creates at its end. The constructor
 * sets the inherited title and lays out all widgets in initComponents. It then swaps in localized
 * models for the table and the two combo boxes, creates the controller and places the window. Each
 * private handler forwards its event to the controller only once it exists, so events raised while
 * the dialog is still being built are dropped. Widget fields are package-private, letting the
 * controller in the same package read and change them directly; the public getters expose the menu
 * item and the four bottom buttons.
 */
package velmeLor.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.formatoNumeros.Formateador;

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
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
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
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

import muestreoSeleccionYEstimacion.interfaz.MuestreoSeleccionYEstimacionPlugin;

import velmeLor.peldetro.MuestreoBundle;

/**
 * Formulario de muestreo por conglomerados bietápico.
 *
 */
public class MuestreoConglomeradosBiForm extends PluginForm {

	/**
	 * Shared by all instances. Most visible texts are looked up here by their Spanish key and
	 * passed through MessageFormat with no arguments, so MessageFormat still treats single quotes
	 * and braces in the bundle text as pattern syntax. A key missing from the bundle makes
	 * getString throw MissingResourceException during construction.
	 */
	private static final ResourceBundle bundle = MuestreoBundle.getBundle();

    /**
     * Receives every forwarded event. It stays null until the constructor's last steps, which is
     * why each handler below checks it before calling.
     */
    private MuestreoConglomeradosBiController controlador;

    /** Creates new form MuestreoConglomeradosBiForm */
    public MuestreoConglomeradosBiForm(Frame parent, boolean modal) {
        // titulo has to be assigned before initComponents runs, because initComponents reads it
        // for the menu item's text and name and for the window title; moved after that call, those
        // three would pick up whatever titulo held before this line.
        super(parent, modal);
        titulo = MuestreoSeleccionYEstimacionPlugin.tituloMuestreoConglomeradosBi;
        initComponents();
        // Replaces the model built in initComponents with one whose two headers come from the
        // bundle; rows, column classes and edit rules stay the same, so only the header text
        // changes. The two empty rows with size 0 match the spinner's starting value of 2.
        entradaJTable.setModel(new DefaultTableModel(
            new Object [][] {
                {null, new Integer(0)},
                {null, new Integer(0)}
            },
            new String [] {
			   MessageFormat.format(bundle.getString("CONGLOMERADO"), new Object[0]),MessageFormat.format(bundle.getString("TAMAÑO DEL CONGLOMERADO"), new Object[0])
            }
        ) {
            // Column classes by index: column 0 holds the label as text and column 1 an Integer
            // size, which makes JTable use its numeric renderer and editor for the sizes.
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.Integer.class
            };
            // Only column 1 accepts edits; the table's changeSelection override relies on column 0
            // refusing an edit so that it moves on to column 1.
            boolean[] canEdit = new boolean [] {
                false, true
            };

            // JTable asks only about its two columns, so columnIndex is 0 or 1 and indexes the
            // types array directly.
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            // Editability depends only on the column, never on the row, so every row's size cell
            // can be edited.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        
        /** ComboBox: jComboReparto */
        jComboReparto.setModel(new javax.swing.DefaultComboBoxModel<String>(new String [] {MessageFormat.format(bundle.getString("MUESTRA IGUAL PARA TODOS LOS CONGLOMERADOS"), new Object[0]), MessageFormat.format(bundle.getString("FRACCIÓN FIJA PARA TODOS LOS CONGLOMERADOS"), new Object[0]), MessageFormat.format(bundle.getString("DEFINIR TAMAÑO MUESTRAL DE CADA CONGLOMERADO"), new Object[0])}));
        
        /** ComboBox: jComboSeleccion */
        jComboSeleccion.setModel(new DefaultComboBoxModel<String>(new String [] { MessageFormat.format(bundle.getString("PROBABILIDADES PROPORCIONALES AL TAMAÑO"), new Object[0]), MessageFormat.format(bundle.getString("MUESTREO SIMPLE ALEATORIO"), new Object[0]) }));

        // Created only after all widgets and their final localized models exist, so the controller
        // sees the finished components; any event fired before this point, including any raised by
        // the model swaps above, finds controlador null and is ignored.
        controlador = new MuestreoConglomeradosBiController(this,parent);
        // Runs after initComponents has called pack(), so the dialog already has its packed size
        // when ColocarVentana places it relative to parent.
        new ColocarVentana().centrada(this, parent);


    }

	/**
	 * Returns the menu item built in initComponents, labelled with titulo; choosing it calls the
	 * controller's menuVistaActionPerformed.
	 */
	public JMenuItem getPluginMenu() {
        return menuVista;
    }


    /**
     * Calculate button; its clicks and key presses are already routed to the controller by
     * initComponents.
     */
    public JButton getBotonCalcular() {
        return botonCalcular;
    }


    /**
     * Close button; its click reaches the controller's botonCerrarActionPerformed, not the
     * window-closing path.
     */
    public JButton getBotonCerrar() {
        return botonCerrar;
    }


    /**
     * Hide button; its click is routed to the controller's botonReducirActionPerformed.
     */
    public JButton getBotonOcultar() {
        return botonOcultar;
    }


    /**
     * Clear button; its click goes to botonLimpiarActionPerformed and its key presses to the
     * shared botonKeyPressed.
     */
    public JButton getBotonLimpiar() {
        return botonLimpiar;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // All widgets are created before any is configured, so the listeners and layouts below can
        // refer to any of them. Initial values and selections are mostly set before the matching
        // listener is attached, so those first settings produce no forwarded events.
        jLabel5 = new JLabel();
        jLabel1 = new JLabel();
        menuVista = new JMenuItem();
        buttonGroup1 = new ButtonGroup();
        jScrollPane1 = new JScrollPane();
        // Every selection move, by mouse or keyboard, tries to start editing the reached cell.
        // Example: moving to row 1, column 0 makes editCellAt(1, 0) fail because column 0 is
        // read-only, so the method calls itself for column 1; there editCellAt succeeds and all
        // editor text is selected, so a typed number replaces the old size. The cast assumes the
        // editor is a JTextField, which holds for JTable's default Integer editor. When the last
        // column is reached without a successful edit, the recursion stops.
        entradaJTable = new JTable() {
            public void changeSelection(int row, int column, boolean toggle, boolean extend) {
                super.changeSelection(row, column, toggle, extend);
                if (editCellAt(row, column))
                    ((JTextField) getEditorComponent()).selectAll();
                else if (column + 1 < getColumnCount()) {
                    changeSelection(row, column + 1, toggle, extend);
                }
            }
        };
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        botonAutomatico1 = new JButton();
        botonAutomatico2 = new JButton();
        jRBDatosIndividuales = new JRadioButton();
        jRBDatosAgregados = new JRadioButton();
        jPanel4 = new JPanel();
        jLabel7 = new JLabel();
        jSpinnerConglomerados = new JSpinner();
        jPanel5 = new JPanel();
        jComboReparto = new JComboBox<String>();
        jPanel6 = new JPanel();
        jLabel6 = new JLabel();
        jBDefinirTabla = new JButton();
        jPanelDatos = new JPanel();
        NumberFormat tamañoMuestraFormat = NumberFormat.getNumberInstance();
			tamañoMuestraFormat.setMinimumIntegerDigits(1);
			tamañoMuestraFormat.setMaximumIntegerDigits(5);
        jTamMuestra = new JFormattedTextField(Formateador.formatoEnteros);
        // Whole numbers of one to five integer digits: with no fraction digits 3.7 displays as 4,
        // and 0 displays as "0" because at least one integer digit is always printed.
        NumberFormat numCongFormat = NumberFormat.getNumberInstance();
			numCongFormat.setMaximumFractionDigits(0);
			numCongFormat.setMinimumIntegerDigits(1);
			numCongFormat.setMaximumIntegerDigits(5);
        // Number of clusters in the sample; formats values with numCongFormat.
        jNumCongMuestra1 = new JFormattedTextField(numCongFormat);
        // Same settings as numCongFormat, but a separate instance, so this field does not share a
        // format object with the others.
        NumberFormat tamañoMuestra2Format = NumberFormat.getNumberInstance();
			tamañoMuestra2Format.setMaximumFractionDigits(0);
			tamañoMuestra2Format.setMinimumIntegerDigits(1);
			tamañoMuestra2Format.setMaximumIntegerDigits(5);
        jTamMuestraCdCongl = new JFormattedTextField(tamañoMuestra2Format);
        jCheckTamMuestra = new JCheckBox();
        jCheckNumCongMuestra = new JCheckBox();
        jCheckTamMuestraCdCongl = new JCheckBox();
        jLabelEscoger = new JLabel();
        labelNumCongMuestra = new JLabel();
        // A third copy of the same whole-number format, for the second cluster-count field.
        NumberFormat numCong2Format = NumberFormat.getNumberInstance();
			numCong2Format.setMaximumFractionDigits(0);
			numCong2Format.setMinimumIntegerDigits(1);
			numCong2Format.setMaximumIntegerDigits(5);
        jNumCongMuestra2 = new JFormattedTextField(numCong2Format);
        jCheckOrdenar = new JCheckBox();
        labelPorcent = new JLabel();
        // The percentage field uses the shared Formateador.formatoPorcentaje1 format and, unlike
        // the other fields here, is given a Double value (0.0) below.
        jPorcentajeMuestra =  new JFormattedTextField(Formateador.formatoPorcentaje1);
        jComboSeleccion = new JComboBox<String>();
        jLabel4 = new JLabel();
        botonOcultar = new JButton();
        botonCalcular = new JButton();
        botonLimpiar = new JButton();
        botonCerrar = new JButton();
        jPanelPresentacion = new JPanel();
        jCheckPantalla = new JCheckBox();
        jCheckFichero = new JCheckBox();

        // Font style 1 is Font.BOLD; the style 0 used for most widgets below is Font.PLAIN.
        jLabel5.setFont(new Font("Times New Roman", 1, 11));
     // Nivel de confianza no editable
 		jLabel5.setText(MessageFormat.format(bundle.getString("Nivel de confianza: "), new Object[0]));

        jLabel1.setFont(new Font("Times New Roman", 1, 11));
     // tanto por ciento en etiqueta
 		jLabel1.setText("%");

        // Text and component name both come from titulo, so a lookup by name finds the item under
        // the dialog's title.
        menuVista.setText(titulo);
        menuVista.setName(titulo);
        menuVista.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });

        entradaJTable.setFont(new Font("SansSerif", 0, 12));
        // Built with fixed Spanish headers; the constructor replaces this whole model with a
        // localized copy as soon as initComponents returns, so any change to columns or rules has
        // to be made in both places.
        entradaJTable.setModel(new DefaultTableModel(
            new Object [][] {
                {null, new Integer(0)},
                {null, new Integer(0)}
            },
            new String [] {
                "Conglomerado", "Tamaño del conglomerado"
            }
        ) {
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.Integer.class
            };
            boolean[] canEdit = new boolean [] {
                false, true
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // With row selection still enabled, allowing column selection turns on cell selection, so
        // a single cell is highlighted rather than a whole row.
        entradaJTable.setColumnSelectionAllowed(true);
        // Press and click both call jtableMouseClicked, so one mouse click reaches the controller
        // twice: first on press, then on click after the release.
        entradaJTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                entradaJTableMouseClicked(evt);
            }
            public void mousePressed(MouseEvent evt) {
                entradaJTableMousePressed(evt);
            }
        });
        // A JTable in a scroll pane's viewport shows its column header at the top of the pane.
        jScrollPane1.setViewportView(entradaJTable);
        // Limits column selection to one contiguous run of columns.
        entradaJTable.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);


        // Closing the window disposes the dialog; the windowClosing listener added below runs
        // first and calls the controller's liberarAsistente.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        // getResource returns null when the image is not on the classpath, and ImageIcon then
        // fails with a NullPointerException, so construction depends on this file being packaged.
        setIconImage(new ImageIcon(getClass().getResource("/velmeLor/recursos/iconos/icono14x142.jpg")).getImage());
        // The user cannot resize the dialog, so the size from pack() at the end of this method is
        // the one they get.
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jPanel2.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));

        // Automatic entry: two rows, each a radio button paired with an icon button.
        jPanel3.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Entrada automática"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));

        // Same classpath rule as the window icon: a missing image makes construction fail.
        botonAutomatico1.setIcon(new ImageIcon(getClass().getResource("/velmeLor/recursos/iconos/abrir_Pequeno.png")));
        // The two icon buttons share botonAutomaticoActionPerformed. Their component names differ,
        // so the source carried by the event is what tells the controller which one was pressed.
        botonAutomatico1.setName("Datos Individuales");
        botonAutomatico1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonAutomatico1ActionPerformed(evt);
            }
        });
        botonAutomatico1.addKeyListener(new KeyAdapter() {
             public void keyPressed(KeyEvent evt) {
                botonAutomatico1KeyPressed(evt);
            }
        });

        botonAutomatico2.setIcon(new ImageIcon(getClass().getResource("/velmeLor/recursos/iconos/abrir_Pequeno.png")));
        // Starts disabled, while the individual-data radio starts selected and its button enabled;
        // nothing in this class enables it later.
        botonAutomatico2.setEnabled(false);
        botonAutomatico2.setName("Datos Agregados");
        botonAutomatico2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonAutomatico2ActionPerformed(evt);
            }
        });
        botonAutomatico2.addKeyListener(new KeyAdapter() {
             public void keyPressed(KeyEvent evt) {
                botonAutomatico2KeyPressed(evt);
            }
        });

        // Adding both radios to one ButtonGroup keeps exactly one of them selected.
        buttonGroup1.add(jRBDatosIndividuales);
        jRBDatosIndividuales.setFont(new Font("SansSerif", 0, 12));
        // Selected before its ItemListener is added, so this default raises no event for the
        // controller.
        jRBDatosIndividuales.setSelected(true);
        jRBDatosIndividuales.setText(MessageFormat.format(bundle.getString("Abrir datos individuales"), new Object[0]));
        // Both radios share jRadioButtonsItemStateChanged. Switching inside the group fires
        // DESELECTED on one button and SELECTED on the other, so the controller receives two
        // events for each change.
        jRBDatosIndividuales.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRBDatosIndividualesItemStateChanged(evt);
            }
        });
        jRBDatosIndividuales.addKeyListener(new KeyAdapter() {
             public void keyPressed(KeyEvent evt) {
                jRBDatosIndividualesKeyPressed(evt);
            }
        });

        buttonGroup1.add(jRBDatosAgregados);
        jRBDatosAgregados.setFont(new Font("SansSerif", 0, 12));
        jRBDatosAgregados.setText(MessageFormat.format(bundle.getString("Abrir datos agregados"), new Object[0]));
        jRBDatosAgregados.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRBDatosAgregadosItemStateChanged(evt);
            }
        });
        jRBDatosAgregados.addKeyListener(new KeyAdapter() {
             public void keyPressed(KeyEvent evt) {
                jRBDatosAgregadosKeyPressed(evt);
            }
        });      
        
        // Two rows, individual data above aggregated data, each ending in a 30 by 25 pixel button.
        // The inner group is not resizable, so both rows take the width of the wider one, and the
        // stretchable gap in the aggregated row pushes its button to the right edge.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING, false)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                            .addComponent(jRBDatosAgregados)
                            .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(botonAutomatico2, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                        .addGroup(jPanel3Layout.createSequentialGroup()
                            .addComponent(jRBDatosIndividuales)
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addComponent(botonAutomatico1, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                    .addGroup(jPanel3Layout.createParallelGroup(Alignment.CENTER)
                        .addComponent(jRBDatosIndividuales)
                        .addComponent(botonAutomatico1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jRBDatosAgregados)
                        .addComponent(botonAutomatico2, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Manual entry: a label followed by the cluster-count spinner.
        jPanel4.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Entrada manual"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));

        jLabel7.setFont(new Font("SansSerif", 0, 12));
        jLabel7.setText(MessageFormat.format(bundle.getString("Número de conglomerados:"), new Object[0]));

        jSpinnerConglomerados.setFont(new Font("SansSerif", 0, 12));
        // Starts at 2 and steps by 1 within 2 to 9999, so the model never holds fewer than two
        // clusters. The setValue(2) that follows leaves the value unchanged.
        jSpinnerConglomerados.setModel(new SpinnerNumberModel(2, 2, 9999, 1));
        jSpinnerConglomerados.setToolTipText("");
        jSpinnerConglomerados.setValue(2);
        // Value changes, focus gain and focus loss of the spinner all reach the controller; this
        // listener is attached after the initial value is set.
        jSpinnerConglomerados.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSpinnerConglomeradosStateChanged(evt);
            }
        }); 
        jSpinnerConglomerados.addFocusListener(new FocusAdapter() {
			
        	public void focusGained(FocusEvent evt) {
        		jSpinnerConglomeradosFocusGained(evt);
        	}

			public void focusLost(FocusEvent evt) {
				jSpinnerConglomeradosFocusLost(evt);
		}
		});
         
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // The spinner is fixed at 44 pixels wide, and the trailing gap absorbs any extra width.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel4Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jLabel7)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(jSpinnerConglomerados, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // A fixed 25 pixel gap above the label-and-spinner row, with at least 25 below it, sets
        // the panel's height.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel4Layout.createSequentialGroup()
                    .addGap(25, 25, 25)
                    .addGroup(jPanel4Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jSpinnerConglomerados, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(25, Short.MAX_VALUE))
        );

        // Panel holding the combo box that chooses how the sample is shared out among clusters.
        jPanel5.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Tamaño de muestra por conglomerado "), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));

        jComboReparto.setFont(new Font("SansSerif", 0, 12));
        // Fixed Spanish entries. The constructor replaces this model with bundle texts for the
        // same three options in the same order, so a selected index names the same option in
        // either model.
        jComboReparto.setModel(new DefaultComboBoxModel<String>(new String [] { "Muestra igual para todos los conglomerados", "Fracción fija para todos los conglomerados", "Definir tamaño muestral de cada conglomerado" }));
        // Item events go to jComboRepartoItemStateChanged. A change of selection delivers a
        // DESELECTED event for the old entry and a SELECTED event for the new one.
        jComboReparto.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jComboRepartoItemStateChanged(evt);
            }
        });     
        
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        // The combo may shrink to 0, prefers 305 pixels and can grow to fill the panel.
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel5Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jComboReparto, 0, 305, Short.MAX_VALUE)
                    .addContainerGap())
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel5Layout.createSequentialGroup()
                    .addComponent(jComboReparto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(18, Short.MAX_VALUE))
        );

        // Panel with the "Tabla de datos:" label and the Definir button.
        jPanel6.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));

        jLabel6.setFont(new Font("SansSerif", 0, 12));
        jLabel6.setText(MessageFormat.format(bundle.getString("Tabla de datos:"), new Object[0]));

        jBDefinirTabla.setText(MessageFormat.format(bundle.getString("Definir"), new Object[0]));
        // Definir goes to jBDefinirTablaActionPerformed; its key presses go to the shared
        // botonKeyPressed.
        jBDefinirTabla.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBDefinirTablaActionPerformed(evt);
            }
        });
        jBDefinirTabla.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
               jBDefinirTablaKeyPressed(evt);
           }
        });
        
        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        // Trailing alignment lines up the right edges of the button and the label.
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel6Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel6Layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(jBDefinirTabla)
                        .addComponent(jLabel6))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel6Layout.createSequentialGroup()
                    .addComponent(jLabel6)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jBDefinirTabla))
        );

        // Top row: the manual panel, then the automatic panel. Bottom row: the allocation panel,
        // which stretches, then the table panel at its preferred width.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                    .addGap(10, 10, 10)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                            .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                            .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING, false)
                        .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap())
        );
      
        /* Permite hacer una referencia de tamaño entre dos componentes.*/
        jPanel2Layout.linkSize(SwingConstants.VERTICAL, new Component[] {jPanel3, jPanel4});
        
        // The second link gives the allocation and table panels one common height, the larger of
        // their preferred heights, matching what the first link does for the upper row.
        jPanel2Layout.linkSize(SwingConstants.VERTICAL, new Component[] {jPanel5, jPanel6});
        

		
        // The data panel's title uses bold Arial 12, while the other panel titles use bold
        // SansSerif.
        jPanelDatos.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Datos"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12)));
        jPanelDatos.setFont(new Font("SansSerif", 0, 11));

        // jTamMuestra, jNumCongMuestra1 and jTamMuestraCdCongl start disabled with value 0, and
        // nothing in this class enables them again.
        jTamMuestra.setHorizontalAlignment(JTextField.RIGHT);
        jTamMuestra.setEnabled(false);
        jTamMuestra.setFont(new Font("SansSerif", 0, 12));
        jTamMuestra.setValue(0);
        // Clicks and focus gains on all five formatted fields go to the same
        // seleccFormattedTextField, which can tell the fields apart by the event's source.
        jTamMuestra.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jTamMuestraMouseClicked(evt);
            }
        });
        // Focus loss goes to jFormattedTextFieldFocusLost, which this field shares with
        // jNumCongMuestra1 and jTamMuestraCdCongl.
        jTamMuestra.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jTamMuestraFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jTamMuestraFocusLost(evt);
            }
        });
        // Added after setEnabled, setFont and setValue, so those initial changes are not reported.
        // With no property name given, the controller gets every bound property change of the
        // field, such as value and enabled, not only edits of the value.
        jTamMuestra.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                jTamMuestraPropertyChange(evt);
            }
        });
        // Typed characters go to jFormattedTextFieldKeyTyped, which this field shares with the
        // other disabled numeric fields and the percentage field.
        jTamMuestra.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                 jTamMuestraKeyTyped(evt);
            }
        });

        // Wired exactly like jTamMuestra: the same controller methods for click, focus, property
        // change and typed keys.
        jNumCongMuestra1.setHorizontalAlignment(JTextField.RIGHT);
        jNumCongMuestra1.setEnabled(false);
        jNumCongMuestra1.setFont(new Font("SansSerif", 0, 12));
        jNumCongMuestra1.setValue(0);
        jNumCongMuestra1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jNumCongMuestra1MouseClicked(evt);
            }
        });
        jNumCongMuestra1.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jNumCongMuestra1FocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jNumCongMuestra1FocusLost(evt);
            }
        });
        jNumCongMuestra1.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                jNumCongMuestra1PropertyChange(evt);
            }
        });
        jNumCongMuestra1.addKeyListener(new KeyAdapter() {		
			public void keyTyped(KeyEvent evt) {
				 jNumCongMuestra1KeyTyped(evt);
			}
		});

        // The third disabled field, wired like the two before it.
        jTamMuestraCdCongl.setHorizontalAlignment(JTextField.RIGHT);
        jTamMuestraCdCongl.setEnabled(false);
        jTamMuestraCdCongl.setFont(new Font("SansSerif", 0, 12));
        jTamMuestraCdCongl.setValue(0);
        jTamMuestraCdCongl.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jTamMuestraCdConglMouseClicked(evt);
            }
        });
        jTamMuestraCdCongl.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jTamMuestraCdConglFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jTamMuestraCdConglFocusLost(evt);
            }
        });
        jTamMuestraCdCongl.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                jTamMuestraCdConglPropertyChange(evt);
            }
        });
        jTamMuestraCdCongl.addKeyListener(new KeyAdapter() {		
			public void keyTyped(KeyEvent evt) {
				 jTamMuestraCdConglKeyTyped(evt);
			}
		});
        
        jCheckTamMuestra.setFont(new Font("SansSerif", 0, 12));
        jCheckTamMuestra.setText(MessageFormat.format(bundle.getString("Tamaño de la muestra: "), new Object[0]));
        // All three check boxes feed jCheckDatosItemStateChanged, which receives the event and so
        // its source box; each toggle sends one event.
        jCheckTamMuestra.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
	jCheckTamMuestraItemStateChanged(evt);
              }
        });

        jCheckNumCongMuestra.setFont(new Font("SansSerif", 0, 12));
        jCheckNumCongMuestra.setText(MessageFormat.format(bundle.getString("Número de conglomerados de la muestra:"), new Object[0]));
        // Second of the three boxes routed to jCheckDatosItemStateChanged.
        jCheckNumCongMuestra.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCheckNumCongMuestraItemStateChanged(evt);
            }
        });

        jCheckTamMuestraCdCongl.setFont(new Font("SansSerif", 0, 12));
        jCheckTamMuestraCdCongl.setText(MessageFormat.format(bundle.getString("Tamaño de muestra a seleccionar en cada conglomerado:"), new Object[0]));
        // Third of the three boxes routed to jCheckDatosItemStateChanged.
        jCheckTamMuestraCdCongl.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCheckTamMuestraCdConglItemStateChanged(evt);
            }
        });

        jLabelEscoger.setFont(new Font("SansSerif", 0, 12));
        jLabelEscoger.setText(MessageFormat.format(bundle.getString("Escoger dos opciones:"), new Object[0]));

        // Uses the same bundle key as jCheckNumCongMuestra, so this label and that check box show
        // the same text.
        labelNumCongMuestra.setFont(new Font("SansSerif", 0, 12));
        labelNumCongMuestra.setText(MessageFormat.format(bundle.getString("Número de conglomerados de la muestra:"), new Object[0]));

        // Unlike the three fields above it, this one stays enabled and reports only clicks and
        // focus gain to the controller.
        jNumCongMuestra2.setHorizontalAlignment(JTextField.RIGHT);
        jNumCongMuestra2.setFont(new Font("SansSerif", 0, 12));
        jNumCongMuestra2.setValue(0);
        jNumCongMuestra2.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jNumCongMuestra2MouseClicked(evt);
            }
        });
        jNumCongMuestra2.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jNumCongMuestra2FocusGained(evt);

            }
        });
        
        
        // Zero insets remove the space between this check box's border and its contents, making it
        // more compact than the other check boxes.
        jCheckOrdenar.setFont(new Font("SansSerif", 0, 12));
        jCheckOrdenar.setText(MessageFormat.format(bundle.getString("Ordenar la muestra "), new Object[0]));
        jCheckOrdenar.setHorizontalTextPosition(SwingConstants.RIGHT);
        jCheckOrdenar.setMargin(new Insets(0, 0, 0, 0));

        labelPorcent.setFont(new Font("SansSerif", 0, 12));
        labelPorcent.setText(MessageFormat.format(bundle.getString("Porcentaje de muestra a seleccionar en cada conglomerado:"), new Object[0]));
        
        // Enabled from the start and given a Double value, as its percentage format expects.
        jPorcentajeMuestra.setHorizontalAlignment(JTextField.RIGHT);
        jPorcentajeMuestra.setFont(new Font("SansSerif", 0, 12));
        jPorcentajeMuestra.setValue(0.0);
        jPorcentajeMuestra.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
            	jPorcentajeMuestraMouseClicked(evt);
            }
        });
        jPorcentajeMuestra.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
            	jPorcentajeMuestraFocusGained(evt);

            }
        });
        // Typed characters go to the same jFormattedTextFieldKeyTyped as the three disabled
        // numeric fields.
        jPorcentajeMuestra.addKeyListener(new KeyAdapter() {
             public void keyTyped(KeyEvent evt) {
                jPorcentajeMuestraKeyTyped(evt);
            }
        });
        
        
        jComboSeleccion.setFont(new Font("SansSerif", 0, 12));
        // Fixed entries, replaced in the constructor with bundle texts for the same two options in
        // the same order; no listener is attached to this combo.
        jComboSeleccion.setModel(new DefaultComboBoxModel<String>(new String [] { "Probabilidades proporcionales al tamaño", "Muestreo simple aleatorio" }));

        jLabel4.setFont(new Font("SansSerif", 0, 12));
        jLabel4.setText(MessageFormat.format(bundle.getString("Seleccionar conglomerados usando:"), new Object[0]));
        
        GroupLayout jPanelDatosLayout = new GroupLayout(jPanelDatos);
        jPanelDatos.setLayout(jPanelDatosLayout);
        // The instruction label and three check boxes form one column, and their three 46 pixel
        // fields a second column 39 pixels further right. Below them, each remaining row puts a
        // label directly before its control, and the ordering check box stands alone.
        jPanelDatosLayout.setHorizontalGroup(
            jPanelDatosLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanelDatosLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanelDatosLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanelDatosLayout.createSequentialGroup()
                            .addGroup(jPanelDatosLayout.createParallelGroup(Alignment.LEADING)
                            		.addComponent(jLabelEscoger)
                                    .addComponent(jCheckTamMuestra)
                                    .addComponent(jCheckTamMuestraCdCongl)
                                    .addComponent(jCheckNumCongMuestra))
                            .addGap(39, 39, 39)
                            .addGroup(jPanelDatosLayout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jNumCongMuestra1, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jTamMuestra, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jTamMuestraCdCongl, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)))
                        .addGroup(jPanelDatosLayout.createSequentialGroup()
                                .addComponent(labelPorcent)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jPorcentajeMuestra, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE))
                        .addGroup(jPanelDatosLayout.createSequentialGroup()
                                .addComponent(jLabel4)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jComboSeleccion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addComponent(jCheckOrdenar)
                        .addGroup(jPanelDatosLayout.createSequentialGroup()
                                .addComponent(labelNumCongMuestra)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jNumCongMuestra2, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE))
                                )
                    .addContainerGap(20, Short.MAX_VALUE))
        );
        // The vertical group decides the display order: sample size, then clusters in the sample,
        // then per-cluster size, followed by the percentage, second cluster count, selection
        // method and ordering rows. The horizontal group lists the check boxes in another order,
        // which only sets their column.
        jPanelDatosLayout.setVerticalGroup(
            jPanelDatosLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanelDatosLayout.createSequentialGroup()
                    .addComponent(jLabelEscoger)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanelDatosLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanelDatosLayout.createSequentialGroup()
                            .addComponent(jTamMuestra, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(jPanelDatosLayout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(jNumCongMuestra1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jCheckNumCongMuestra)))
                        .addComponent(jCheckTamMuestra))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanelDatosLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jCheckTamMuestraCdCongl)
                        .addComponent(jTamMuestraCdCongl, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
					    .addGroup(jPanelDatosLayout.createParallelGroup(Alignment.BASELINE)
					        .addComponent(labelPorcent)
					        .addComponent(jPorcentajeMuestra, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanelDatosLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(labelNumCongMuestra)
                        .addComponent(jNumCongMuestra2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanelDatosLayout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jLabel4)
                            .addComponent(jComboSeleccion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jCheckOrdenar)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Ocultar is routed to the controller's botonReducirActionPerformed.
        botonOcultar.setText(MessageFormat.format(bundle.getString("Ocultar"), new Object[0]));
        botonOcultar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonOcultarActionPerformed(evt);
            }
        });
        // Every button's key presses, seven buttons in all, go to the same botonKeyPressed, which
        // gets the pressed button from the event's source.
        botonOcultar.addKeyListener(new KeyAdapter() {		
			public void keyPressed(KeyEvent evt) {
				botonOcultarKeyPressed(evt);
			}
		});

        // Calcular is routed to botonCalcularActionPerformed.
        botonCalcular.setText(MessageFormat.format(bundle.getString("Calcular"), new Object[0]));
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

        // Limpiar is routed to botonLimpiarActionPerformed.
        botonLimpiar.setText(MessageFormat.format(bundle.getString("Limpiar"), new Object[0]));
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

        // Cerrar is routed to botonCerrarActionPerformed. Only the window's close box reaches
        // liberarAsistente directly from this class.
        botonCerrar.setText(MessageFormat.format(bundle.getString("Cerrar"), new Object[0]));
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

        jPanelPresentacion.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Presentar resultados"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));

        jCheckPantalla.setFont(new Font("SansSerif", 0, 12));
        // Selected before its listener is added, so screen output is on by default without an
        // event being sent. The two boxes are not in a button group, so both can be on at once.
        jCheckPantalla.setSelected(true);
        jCheckPantalla.setText(MessageFormat.format(bundle.getString("En pantalla "), new Object[0]));
        jCheckPantalla.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCheckPantallaItemStateChanged(evt);
            }
        });

        jCheckFichero.setFont(new Font("SansSerif", 0, 12));
        jCheckFichero.setText(MessageFormat.format(bundle.getString("En fichero"), new Object[0]));
        // Toggling the file option goes to jCheckFicheroItemStateChanged; it starts unselected.
        jCheckFichero.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCheckFicheroItemStateChanged(evt);
            }
        });
       
        GroupLayout jPanelPresentacionLayout = new GroupLayout(jPanelPresentacion);
        jPanelPresentacion.setLayout(jPanelPresentacionLayout);
        // Trailing alignment keeps both check boxes to the right, with at least 141 pixels before
        // them, 84 between them and 95 after them.
        jPanelPresentacionLayout.setHorizontalGroup(
            jPanelPresentacionLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, jPanelPresentacionLayout.createSequentialGroup()
                    .addContainerGap(141, Short.MAX_VALUE)
                    .addComponent(jCheckPantalla)
                    .addGap(84, 84, 84)
                    .addComponent(jCheckFichero)
                    .addGap(95, 95, 95))
        );
        jPanelPresentacionLayout.setVerticalGroup(
            jPanelPresentacionLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanelPresentacionLayout.createSequentialGroup()
                    .addGroup(jPanelPresentacionLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jCheckFichero)
                        .addComponent(jCheckPantalla))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The outer parallel group is not resizable, so the widest preferred child sets the width
        // and the three panels stretch to it. In the button row, a stretchable gap keeps Ocultar
        // on the left and Calcular, Limpiar and Cerrar on the right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                        .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                            .addComponent(botonOcultar)
                            .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(botonCalcular)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(botonLimpiar)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(botonCerrar))
                        .addComponent(jPanelPresentacion, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanelDatos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Top to bottom: the entry panel, the data panel, the presentation panel, then the four
        // buttons aligned on their text baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jPanelPresentacion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(botonLimpiar)
                        .addComponent(botonCerrar)
                        .addComponent(botonCalcular)
                        .addComponent(botonOcultar))
                    .addContainerGap())
        );


        // Sizes the dialog from its preferred layout sizes; the constructor positions the window
        // only after this.
        pack();
    }

    /**
     * Menu choice is forwarded once the controller exists; before that it is ignored.
     */
    private void menuVistaActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.menuVistaActionPerformed(evt);
        }
    }

    /**
     * Fired on each spinner value change, by arrows or by a committed typed value.
     */
    private void jSpinnerConglomeradosStateChanged(ChangeEvent evt) {
        if (null != controlador) {
            controlador.jSpinnerConglomeradosStateChanged(evt);
        }
    }

	/**
	 * Spinner focus gain and focus loss go to two separate controller methods.
	 */
	private void jSpinnerConglomeradosFocusGained(FocusEvent evt) {
        if (null != controlador) {
           controlador.jSpinnerConglomeradosFocusGained(evt);
	     }
	}
	
	private void jSpinnerConglomeradosFocusLost(FocusEvent evt) {
	        if (null != controlador) {
	           controlador.jSpinnerConglomeradosFocusLost(evt);
	    }
	}	
    
    /**
     * One of ten handlers, five clicks and five focus gains, that all call
     * seleccFormattedTextField with their event.
     */
    private void jTamMuestraMouseClicked(MouseEvent evt) {
    	if(null!=controlador){
    		controlador.seleccFormattedTextField(evt);
    	}
    }

    private void jTamMuestraFocusGained(FocusEvent evt) {
    	if(null!=controlador){
    		controlador.seleccFormattedTextField(evt);
    	}
    }

    private void jNumCongMuestra1MouseClicked(MouseEvent evt) {
    	if(null!=controlador){
    		controlador.seleccFormattedTextField(evt);
    	}
    }

    private void jNumCongMuestra1FocusGained(FocusEvent evt) {
    	if(null!=controlador){
    		controlador.seleccFormattedTextField(evt);
    	}
    }

    /**
     * The hide button's click goes to botonReducirActionPerformed.
     */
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

    /**
     * Key presses on the calculate button use the shared botonKeyPressed, not a handler of its
     * own.
     */
    private void botonCalcularKeyPressed(KeyEvent evt) {
        
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    private void botonLimpiarActionPerformed(ActionEvent evt) {
         if (null != controlador) {
            controlador.botonLimpiarActionPerformed(evt);
        }
    }

    private void botonLimpiarKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    private void botonCerrarActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonCerrarActionPerformed(evt);
        }
    }



    private void botonCerrarKeyPressed(KeyEvent evt) {

        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    private void jTamMuestraCdConglMouseClicked(MouseEvent evt) {
    	if(null!=controlador){
    		controlador.seleccFormattedTextField(evt);
    	}
    }

    private void jTamMuestraCdConglFocusGained(FocusEvent evt) {
    	if(null!=controlador){
    		controlador.seleccFormattedTextField(evt);
    	}
    }

    private void jCheckPantallaItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jCheckPantallaItemStateChanged(evt);
        }
    }

    private void jCheckFicheroItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jCheckFicheroItemStateChanged(evt);
        }
    }

    /**
     * Both icon buttons call the same botonAutomaticoActionPerformed; the event's source is what
     * separates them.
     */
    private void botonAutomatico1ActionPerformed(ActionEvent evt) {
         if (null != controlador) {
            controlador.botonAutomaticoActionPerformed(evt);
        }
    }

    private void botonAutomatico1KeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    private void botonAutomatico2ActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonAutomaticoActionPerformed(evt);
        }
    }

    private void botonAutomatico2KeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    /**
     * Called for both the DESELECTED and the SELECTED event of each change in the allocation
     * combo.
     */
    private void jComboRepartoItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jComboRepartoItemStateChanged(evt);
        }
    }

    /**
     * jTamMuestra, jNumCongMuestra1 and jTamMuestraCdCongl all report property changes through
     * entradaPropertyChange.
     */
    private void jTamMuestraPropertyChange(PropertyChangeEvent evt) {
        if (null != controlador) {
            controlador.entradaPropertyChange(evt);
        }
    }

    private void jNumCongMuestra1PropertyChange(PropertyChangeEvent evt) {
        if (null != controlador) {
            controlador.entradaPropertyChange(evt);
        }
    }

    private void jTamMuestraCdConglPropertyChange(PropertyChangeEvent evt) {
        if (null != controlador) {
            controlador.entradaPropertyChange(evt);
        }
    }

    /**
     * The three data check boxes share jCheckDatosItemStateChanged.
     */
    private void jCheckTamMuestraItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jCheckDatosItemStateChanged(evt);
        }
    }

    private void jCheckNumCongMuestraItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jCheckDatosItemStateChanged(evt);
        }
    }

    private void jCheckTamMuestraCdConglItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jCheckDatosItemStateChanged(evt);
        }
    }

    private void jNumCongMuestra2MouseClicked(MouseEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jNumCongMuestra2FocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Runs from the window close box before DISPOSE_ON_CLOSE disposes the dialog; if the
     * controller was never created, nothing is released here.
     */
    private void formWindowClosing(WindowEvent evt) {
        if (null != controlador) {
            controlador.liberarAsistente();
        }
    }

	private void jPorcentajeMuestraMouseClicked(MouseEvent evt) {
    	if(null!=controlador){
    		controlador.seleccFormattedTextField(evt);
    	}
	}
	
    private void jPorcentajeMuestraFocusGained(FocusEvent evt) {
    	if(null!=controlador){
    		controlador.seleccFormattedTextField(evt);
    	}
    }
    
    /**
     * The percentage field's typed keys share jFormattedTextFieldKeyTyped with the three disabled
     * numeric fields.
     */
    private void jPorcentajeMuestraKeyTyped(KeyEvent evt) {
 	    if (null != controlador) {
 	      controlador.jFormattedTextFieldKeyTyped(evt);
 	    }
 	}
    
    /**
     * Focus loss is forwarded only from the three disabled numeric fields, all to
     * jFormattedTextFieldFocusLost.
     */
    private void jTamMuestraFocusLost(FocusEvent evt) {
        if (null != controlador) {
   	      controlador.jFormattedTextFieldFocusLost(evt);
   	    }
	}
    private void jNumCongMuestra1FocusLost(FocusEvent evt) {
    	if (null != controlador) {
       	      controlador.jFormattedTextFieldFocusLost(evt);
       	    }
	}
    private void jTamMuestraCdConglFocusLost(FocusEvent evt) {
		if (null != controlador) {
	   	      controlador.jFormattedTextFieldFocusLost(evt);
	   	    }
	}
    private void jTamMuestraKeyTyped(KeyEvent evt) {
    	if (null != controlador) {
  	      controlador.jFormattedTextFieldKeyTyped(evt);
  	    }
	}
    private void jNumCongMuestra1KeyTyped(KeyEvent evt) {
    	if (null != controlador) {
    	      controlador.jFormattedTextFieldKeyTyped(evt);
    	    }
	}
    private void jTamMuestraCdConglKeyTyped(KeyEvent evt) {
    	if (null != controlador) {
  	      controlador.jFormattedTextFieldKeyTyped(evt);
  	    }
	}
    
    private void botonOcultarKeyPressed(KeyEvent evt) {
    	if (null != controlador) {
          controlador.botonKeyPressed(evt);
        }
	}
    
    /**
     * Table clicks and presses both land in jtableMouseClicked, so one click is delivered twice.
     */
    private void entradaJTableMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            controlador.jtableMouseClicked(evt);
        }
    }

    /**
     * Delivers the mouse-press half of each click to the same jtableMouseClicked.
     */
    private void entradaJTableMousePressed(MouseEvent evt) {
        if (null != controlador) {
            controlador.jtableMouseClicked(evt);
        }
    }

    /**
     * The Definir button's click is forwarded to jBDefinirTablaActionPerformed.
     */
    private void jBDefinirTablaActionPerformed(ActionEvent evt) {
       if (null != controlador) {
            controlador.jBDefinirTablaActionPerformed(evt);
        }
    }

    private void jBDefinirTablaKeyPressed(KeyEvent evt) {
    	if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    /**
     * Fires for both selection and deselection, so each switch of data source calls
     * jRadioButtonsItemStateChanged twice.
     */
    private void jRBDatosIndividualesItemStateChanged(ItemEvent evt) {
	    if (null != controlador) {
	    	controlador.jRadioButtonsItemStateChanged(evt);
	    }
    }

    /**
     * Key presses on either radio button go to jRBDatosKeyPressed, not the buttons'
     * botonKeyPressed.
     */
    private void jRBDatosIndividualesKeyPressed(KeyEvent evt) {
	    if (null != controlador) {
	    	controlador.jRBDatosKeyPressed(evt);
	    }
    }

    private void jRBDatosAgregadosItemStateChanged(ItemEvent evt) {
	    if (null != controlador) {
	    	controlador.jRadioButtonsItemStateChanged(evt);
	    }
    }

    private void jRBDatosAgregadosKeyPressed(KeyEvent evt) {
	    if (null != controlador) {
	    	controlador.jRBDatosKeyPressed(evt);
	    }
    }

    // Variables declaration
    JButton botonAutomatico1;
    JButton botonAutomatico2;
    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    /**
     * Private because only initComponents uses it, to keep the two data-source radios mutually
     * exclusive.
     */
    private ButtonGroup buttonGroup1;
    /**
     * Table of clusters and their sizes; its model is set twice, last by the constructor with
     * localized headers.
     */
    JTable entradaJTable;
    JButton jBDefinirTabla;
    JCheckBox jCheckFichero;
    JCheckBox jCheckNumCongMuestra;
    JCheckBox jCheckOrdenar;
    JCheckBox jCheckPantalla;
    JCheckBox jCheckTamMuestra;
    JCheckBox jCheckTamMuestraCdCongl;
    /**
     * Declared as a raw JComboBox although built as JComboBox<String>; its items are the localized
     * strings set in the constructor.
     */
    JComboBox jComboReparto;
    JComboBox jComboSeleccion;
    private JLabel jLabel1;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    JLabel jLabelEscoger;
    /**
     * First cluster-count field, disabled at start; jNumCongMuestra2 below is a separate, enabled
     * field with its own format.
     */
    JFormattedTextField jNumCongMuestra1;
    JFormattedTextField jNumCongMuestra2;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanelDatos;
    JPanel jPanelPresentacion;
    /**
     * Holds a Double percentage, unlike the Integer-valued fields.
     */
    JFormattedTextField jPorcentajeMuestra;
    JRadioButton jRBDatosAgregados;
    JRadioButton jRBDatosIndividuales;
    JScrollPane jScrollPane1;
    /**
     * Cluster count limited to 2 through 9999 by its model.
     */
    JSpinner jSpinnerConglomerados;
    JFormattedTextField jTamMuestra;
    JFormattedTextField jTamMuestraCdCongl;
    JLabel labelNumCongMuestra;
    JLabel labelPorcent;
    JMenuItem menuVista;
    // End of variables declaration

}
