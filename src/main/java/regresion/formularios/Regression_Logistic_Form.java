/*
 * Builds the logistic-regression dialog and hands every user action to a
 * Regression_Logistic_Controller. initComponents creates the Swing controls, sets their bundle
 * texts, fonts and starting enabled states, and attaches a listener to each interactive control.
 * It then nests the controls in GroupLayout panels, from the innermost panels out to the content
 * pane. The constructor runs initComponents, creates the controller with this form, resets the
 * form through it, and places the window centred on its parent and kept within the screen. The
 * private handlers pass events to the controller, either to its instance methods or to its static
 * helpers, and only when controlador is non-null. The public fields and the button getters are the
 * controls that this form and the controller share.
 */
package regresion.formularios;

import rennevan.aplicacion.Aplicacion;

import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.formatoNumeros.Formateador;

import filtro.vistas.JPanelFiltro;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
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
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import regresion.interfaz.Regression_Pluggin_PE;
import regresion.peldetro.RegresionBundle;

/**
 * Dialog form for logistic regression. It builds the Swing components and forwards every user
 * event to a Regression_Logistic_Controller created once the components exist.
 */
public class Regression_Logistic_Form extends PluginForm {

    /**
     * Every bundle.getString below throws MissingResourceException for a key the bundle lacks, and
     * that aborts construction. Keys are used exactly as written, including "Prediccion" and
     * "Nivel de confianza:".
     */
    private static final ResourceBundle bundle = RegresionBundle.getBundle();
    /**
     * Package-private, like the other three action buttons and menuVista, so classes in
     * regresion.formularios can reach it directly as well as through getBotonCalcular.
     */
    JButton                    botonCalcular;
    JButton                    botonCerrar;
    JButton                    botonLimpiar;
    JButton                    botonOcultar;
    private ButtonGroup        buttonGroup1;
    private ButtonGroup        buttonGroup10;
    private ButtonGroup        buttonGroup11;
    private ButtonGroup        buttonGroup12;
    private ButtonGroup        buttonGroup2;
    private ButtonGroup        buttonGroup3;
    private ButtonGroup        buttonGroup4;
    private ButtonGroup        buttonGroup5;
    private ButtonGroup        buttonGroup6;
    private ButtonGroup        buttonGroup7;
    private ButtonGroup        buttonGroup8;
    private ButtonGroup        buttonGroup9;
    /**
     * Sits at the right end of the first row of the data-input panel. Its property changes are
     * forwarded to the controller's jCheckBoxFiltroPropertyChanged by filtroPropertyChange.
     */
    public JPanelFiltro          filtro;
    private JButton            jButton1;
    /**
     * Opens the main data set. Its click goes to the controller's botonAutomaticoActionPerformed
     * and, unlike the validation and prediction open buttons, it starts enabled.
     */
    public JButton             jButton_AbrirDatos;
    /**
     * Starts disabled. Its click goes to botonAutomaticoActionPerformed_Validation.
     */
    public JButton             jButton_AbrirDatosValidacion;
    /**
     * Starts disabled. Its click goes to botonAutomaticoActionPerformed_Prediction.
     */
    public JButton             jButton_Prediccion_AbrirDatos;
    /**
     * Gets no text and no listener here and starts disabled. It sits to the right of the
     * prediction open button, so its state can only be read or changed through this public field.
     */
    public JCheckBox           jCheckBox_Pred_LoadData;
    public JCheckBox           jCheckBox_Pred_ValPred;
    /**
     * Its text comes from the bundle key "Prediccion", and its action goes to the controller's
     * jCheckBox_Prediction. setSelected calls made in code never reach that handler, because check
     * boxes fire ActionEvents only on user clicks.
     */
    public JCheckBox           jCheckBox_Prediccion;
    /**
     * No listener is attached, so ticking it changes nothing until the field's state is read from
     * outside this class.
     */
    public JCheckBox           jCheckBox_ROC;
    /**
     * Like jCheckBox_ROC, it has no listener, so only its selected state carries information.
     */
    public JCheckBox           jCheckBox_TestBondAjuste;
    /**
     * Has no text, no listener and starts disabled, matching jCheckBox_Pred_LoadData in the
     * prediction panel.
     */
    public JCheckBox           jCheckBox_Valida_LoadData;
    public JCheckBox           jCheckBox_Validacion;
    /**
     * The screen and file output choices both use ItemListeners rather than ActionListeners, so
     * they also report selection changes made in code once the listeners are attached.
     */
    public JCheckBox           jCheckFichero;
    public JCheckBox           jCheckPantalla;
    /**
     * Edits through Formateador.formatoPorcentaje1 and is laid out 35 pixels wide, with a separate
     * "%" label to its right.
     */
    public JFormattedTextField jFormattedTextFieldNivelConfianza;
    /**
     * Constructed with formatoPorcentaje1 like jFormattedTextFieldNivelConfianza. Its formatter
     * factory is replaced with a plain NumberFormatter later in initComponents.
     */
    public JFormattedTextField jFormattedTextFieldNivelConfianza_Bootstrap;
    private JLabel             jLabel1;
    private JLabel             jLabel2;
    private JLabel             jLabel4;
    private JLabel             jLabel6;
    public JLabel              jLabel_Espec;
    public JLabel              jLabel_Frec;
    public JLabel              jLabel_NivelConfianza1;
    public JLabel              jLabel_NivelConfianzaPorc1;
    public JLabel              jLabel_NivelConfianza_Bootstrap;
    public JLabel              jLabel_NivelConfianza_Bootstrap1;
    public JLabel              jLabel_Prediction;
    public JLabel              jLabel_Sens;
    public JLabel              jLabel_Validation;
    public JLabel              jLabel_VarIndDummy;
    public JLabel              jLabel_VarIndNum1;
    /**
     * Built with no model, so each list starts with JList's empty default model. Entries appear
     * only after someone calls setModel or setListData on it.
     */
    public JList               jList_Frec;
    public JList               jList_VarDep;
    public JList               jList_VarInd;
    public JList               jList_VarIndDummy;
    private JPanel             jPanel1;
    private JPanel             jPanel2;
    private JPanel             jPanel3;
    private JPanel             jPanel4;
    private JPanel             jPanel5;
    private JPanel             jPanel6;
    private JPanel             jPanel8;
    /**
     * Public so its enabled state and border can be reached from outside. Setting it enabled does
     * not enable jCheckPantalla or jCheckFichero inside it.
     */
    public JPanel              jPanelPresentacion;
    private JRadioButton       jRadioButton2;
    /**
     * The data-format choice starts on this matrix option. Each radio button has its own action
     * listener that reports which format the user clicked.
     */
    public JRadioButton        jRadioButton_Data_data;
    public JRadioButton        jRadioButton_Data_frec;
    private JScrollPane        jScrollPane1;
    private JScrollPane        jScrollPane2;
    private JScrollPane        jScrollPane3;
    private JScrollPane        jScrollPane4;
    private JSeparator         jSeparator1;
    /**
     * Declared as JTextField but built as a JFormattedTextField on
     * Formateador.formatoDecimales1_3. Code that wants getValue or commitEdit has to cast it. The
     * same holds for jTextField_Pred_Sens.
     */
    public JTextField          jTextField_Pred_Espec;
    public JTextField          jTextField_Pred_Sens;
    /**
     * Created here, but never added to this dialog. getPluginMenu exposes it so it can be placed
     * in a menu elsewhere.
     */
    JMenuItem                  menuVista;
    /**
     * Holds null from field initialisation until the constructor assigns it after initComponents.
     * Every forwarding handler tests it, so a null value means construction is still running.
     */
    private Regression_Logistic_Controller controlador;

    /**
     * Builds the components, then the controller, resets the form through it, and finally places
     * the dialog centred on parent and clamped to the screen.
     */
    public Regression_Logistic_Form(java.awt.Frame parent, boolean modal)
    {
        // Hands the owner and modality to PluginForm. titulo, assigned next, is not declared in
        // this class, so it is a field inherited from PluginForm.
        super(parent, modal);
        
        // titulo must be set before initComponents, which reads it for the menu item text and name
        // and for the dialog title.
        titulo = Regression_Pluggin_PE.Title_Regression_Logistic;
    
        // Creates and lays out every control, attaches all listeners and packs the dialog. Nothing
        // in it touches the controller, which does not exist yet.
        initComponents();
        
        // The controller is created only after initComponents returns, and every listener is
        // registered inside initComponents. Any event fired before this line finds controlador
        // still null, which is why each handler below checks it and silently drops the event.
        controlador = new Regression_Logistic_Controller( this, parent);

        // This is the first call on the new controller and runs before the reset, so anything it
        // sets up is already in place when botonLimpiarActionPerformed runs.
        controlador.setPluginTransversalPolicy();
        
        // Runs the clear action once, so the form starts in the same state the Clean button
        // produces.
        controlador.botonLimpiarActionPerformed();

        // With no owner frame, this first placement is skipped, and setLocationRelativeTo(null)
        // below centres the dialog on the screen instead.
        if (null != parent) {

          // Offsets the dialog 100 pixels right and 100 down from the owner's top-left corner. For
          // example, an owner at (200, 100) puts it at (300, 200). The calls below replace this
          // position.
          this.setLocation(parent.getX() + 100, parent.getY() + 100);
        }

        // Uses the size that the pack() inside initComponents left. The explicit centring below
        // then recomputes the position from the final packed size and overrides this one.
        this.setLocationRelativeTo(parent);

        // Pack needed to calculate window size
        this.pack();

        // //////////////////////
        // Center in parent

        Dimension RefWindowDim = this.getParent().getSize();
        // The packed size after the controller's reset, so the centring and clamping below use the
        // dialog's final dimensions.
        Dimension Dim          = this.getSize();

        // Centres the dialog on the parent window's position, which for a window is its screen
        // position, shown or not. Example: a parent at (200, 100) sized 800x600 and a dialog of
        // 600x400 give x = 200 + 400 - 300 = 300 and y = 100 + 300 - 200 = 200.
        int x = this.getParent().getLocation().x +
                ( (RefWindowDim.width / 2) - (Dim.width / 2));
        // Integer division rounds each half down. A parent 601 high gives 300, and a dialog 401
        // high gives 200, so y is the parent's y plus 100.
        int y = this.getParent().getLocation().y +
                ( (RefWindowDim.height / 2) - (Dim.height / 2));

        // The clamp uses the full default-screen size. Screen insets, such as a taskbar, are not
        // subtracted.
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // This is how far the right edge would pass the screen width. Example: a screen 1280 wide
        // with x = 900 and width 600 gives an excess of 220, so x becomes 680.
        int xOffScreenExcess = (x + Dim.width) - screen.width;

        // Only a positive excess moves the dialog. For example, on a screen 1280 wide, x = 100
        // with a width of 600 gives an excess of -580, and x stays at 100.
        if (xOffScreenExcess > 0) {
          x -= xOffScreenExcess;
        }

        // This runs after the right-edge shift. When the dialog is wider than the screen, its left
        // side therefore stays on screen rather than its right side.
        if (x < 0) {
          // For example, a dialog 1400 wide on a 1280-wide screen with x = 300 gives an excess of
          // 420, so x first becomes -120. This line then resets it to 0, which leaves 120 pixels
          // past the right edge.
          x = 0;
        }

        // Same clamp vertically. The bottom is pulled up first, then the top is held at 0, so the
        // top edge wins when the dialog is taller than the screen.
        int yOffScreenExcess = (y + Dim.height) - screen.height;

        // For example, a screen 1024 high with y = 800 and a height of 400 gives an excess of 176.
        // y becomes 624, and the bottom edge lands exactly on 1024.
        if (yOffScreenExcess > 0) {
          y -= yOffScreenExcess;
        }

        if (y < 0) {
          // For example, a dialog 1100 high on a 1024-high screen with y = 50 is first moved to
          // -26 and then held at 0. The bottom 76 pixels stay off screen.
          y = 0;
        }

        // Sets the final position and replaces both earlier placements. The dialog is not made
        // visible here, so showing it is left to whoever holds the form or its controller.
        this.setLocation(x, y);
    }

    /**
     * menuVista gets titulo as its text and name in initComponents, and its action goes to the
     * controller's menuVistaActionPerformed.
     */
    public JMenuItem getPluginMenu()
    {
        return menuVista;
    }

    /**
     * The Calculate button. Its action goes to the controller's botonCalcularActionPerformed, and
     * its key presses go to the static botonKeyPressed.
     */
    public JButton getBotonCalcular()
    {
        return botonCalcular;
    }

    /**
     * The Close button. Its action goes to the controller's botonCerrarActionPerformed and does
     * not pass through formWindowClosing.
     */
    public JButton getBotonCerrar()
    {
        return botonCerrar;
    }

    /**
     * The Hide button. Its action is sent to the controller's botonReducirActionPerformed.
     */
    public JButton getBotonOcultar()
    {
        return botonOcultar;
    }

    /**
     * The Clean button. Its action goes to the same controller method that the constructor calls
     * once to set the form's starting state.
     */
    public JButton getBotonLimpiar()
    {
        return botonLimpiar;
    }

    /**
     * Constructs every control before configuring any of them, because the layout code at the end
     * refers to all of them at once. Configuration then runs panel by panel: texts from the
     * bundle, fonts from Aplicacion, starting enabled states and listeners. The layouts are built
     * from the inner panels outwards, and pack() ends the method.
     */
    private void initComponents()
    {
        menuVista            = new JMenuItem();
        buttonGroup1         = new ButtonGroup();
        buttonGroup2         = new ButtonGroup();
        buttonGroup3         = new ButtonGroup();
        buttonGroup4         = new ButtonGroup();
        buttonGroup5         = new ButtonGroup();
        buttonGroup6         = new ButtonGroup();
        buttonGroup7         = new ButtonGroup();
        buttonGroup8         = new ButtonGroup();
        buttonGroup9         = new ButtonGroup();
        buttonGroup10        = new ButtonGroup();
        buttonGroup11        = new ButtonGroup();
        buttonGroup12        = new ButtonGroup();
        jRadioButton2        = new JRadioButton();
        jLabel6              = new JLabel();
        botonOcultar         = new JButton();
        botonCerrar          = new JButton();
        botonLimpiar         = new JButton();
        botonCalcular        = new JButton();
        jPanel1              = new JPanel();
        jRadioButton_Data_data = new JRadioButton();
        jRadioButton_Data_frec = new JRadioButton();
        jLabel4              = new JLabel();
        jButton_AbrirDatos   = new JButton();
        filtro               = new JPanelFiltro();
        jPanel5              = new JPanel();
        jCheckBox_TestBondAjuste = new JCheckBox();
        jCheckBox_ROC        = new JCheckBox();
        jLabel_NivelConfianza1 = new JLabel();
        // The confidence level edits through Formateador.formatoPorcentaje1. The "%" beside it is
        // a separate label, not part of the field's text.
        jFormattedTextFieldNivelConfianza = new JFormattedTextField(Formateador.formatoPorcentaje1);
        jLabel_NivelConfianzaPorc1 = new JLabel();
        jPanel2              = new JPanel();
        jScrollPane1         = new JScrollPane();
        jList_VarIndDummy    = new JList<>();
        jLabel1              = new JLabel();
        jButton1             = new JButton();
        jLabel2              = new JLabel();
        jLabel_VarIndDummy   = new JLabel();
        jLabel_Frec          = new JLabel();
        jScrollPane2         = new JScrollPane();
        jList_VarInd         = new JList<>();
        jScrollPane3         = new JScrollPane();
        jList_Frec           = new JList<>();
        jScrollPane4         = new JScrollPane();
        jList_VarDep         = new JList<>();
        jLabel_VarIndNum1    = new JLabel();
        jPanel3              = new JPanel();
        jCheckBox_Validacion = new JCheckBox();
        jPanel4              = new JPanel();
        jLabel_Validation    = new JLabel();
        jButton_AbrirDatosValidacion = new JButton();
        jCheckBox_Valida_LoadData = new JCheckBox();
        jCheckBox_Prediccion = new JCheckBox();
        jPanel6              = new JPanel();
        jButton_Prediccion_AbrirDatos = new JButton();
        jPanelPresentacion   = new JPanel();
        jCheckPantalla       = new JCheckBox();
        jCheckFichero        = new JCheckBox();
        jLabel_Prediction    = new JLabel();
        jCheckBox_Pred_ValPred = new JCheckBox();
        jPanel8              = new JPanel();
        // Both prediction fields use formatoDecimales1_3, so sensitivity and specificity are
        // parsed with the same number format.
        jTextField_Pred_Sens = new JFormattedTextField(Formateador.formatoDecimales1_3);
        jTextField_Pred_Espec = new JFormattedTextField(Formateador.formatoDecimales1_3);
        jLabel_Sens          = new JLabel();
        jLabel_Espec         = new JLabel();
        jCheckBox_Pred_LoadData = new JCheckBox();
        jLabel_NivelConfianza_Bootstrap = new JLabel();
        jLabel_NivelConfianza_Bootstrap1 = new JLabel();
        // Shares formatoPorcentaje1 with the main confidence field only until its formatter
        // factory is replaced further down.
        jFormattedTextFieldNivelConfianza_Bootstrap = new JFormattedTextField(Formateador.formatoPorcentaje1);
        jSeparator1          = new JSeparator();

        // The menu item's text and component name both equal titulo, the same string used for the
        // dialog title below.
        menuVista.setText(titulo);
        menuVista.setName(titulo);  // NOI18N
        menuVista.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    menuVistaActionPerformed(evt);
                }
            });

        jRadioButton2.setText("jRadioButton2");

        jLabel6.setText("jLabel6");

        // Closing disposes the dialog rather than hiding it. formWindowClosing runs its cleanup
        // first.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // The window title is titulo, so the dialog and its menu item always show the same text.
        setTitle(titulo);
        // getResource returns null for a missing resource, and an ImageIcon built from null throws
        // a NullPointerException. This icon path and the three open-button icon paths must
        // therefore be on the classpath, or the constructor throws.
        setIconImage(new javax.swing.ImageIcon(getClass().getResource("/recursos/iconos/icono14x142.jpg")).getImage());
        // Window sizes below 230x399, including a size computed by pack(), are raised to this
        // minimum.
        setMinimumSize(new java.awt.Dimension(230, 399));
        // The dialog is not user-resizable, so its size is whatever pack() computes from the
        // layouts below.
        setResizable(false);
        // Catches close requests that come from the window system, such as the title-bar close
        // box, so the controller can run liberarAsistente before disposal.
        addWindowListener(new WindowAdapter()
            {
                public void windowClosing(WindowEvent evt)
                {
                    formWindowClosing(evt);
                }
            });

        // The four action-button texts come from bundle keys ending in .Text. A missing key throws
        // while the dialog is still being built.
        botonOcultar.setText(bundle.getString("JButton_Hide.Text"));
        botonOcultar.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    botonOcultarActionPerformed(evt);
                }
            });

        // A key pressed while a button has focus goes to the shared static botonKeyPressed. All
        // four action buttons use this same handler, which receives only the event.
        botonOcultar.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent evt)
                {
                    botonOcultarKeyPressed(evt);
                }
            });

        botonCerrar.setText(bundle.getString("JButton_Close.Text"));
        botonCerrar.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    botonCerrarActionPerformed(evt);
                }
            });

        botonCerrar.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent evt)
                {
                    botonCerrarKeyPressed(evt);
                }
            });

        botonLimpiar.setText(bundle.getString("JButton_Clean.Text"));
        botonLimpiar.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    botonLimpiarActionPerformed(evt);
                }
            });

        botonLimpiar.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent evt)
                {
                    botonLimpiarKeyPressed(evt);
                }
            });

        // The Calculate button is laid out right after the stretching gap, so it is the first of
        // the three right-hand buttons.
        botonCalcular.setText(bundle.getString("JButton_Calculate.Text"));
        botonCalcular.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    botonCalcularActionPerformed(evt);
                }
            });

        botonCalcular.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent evt)
                {
                    botonCalcularKeyPressed(evt);
                }
            });

        // Only the data panel's title uses a bold version of the application font. The other
        // titled borders keep the look-and-feel's default border font.
        jPanel1.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("JPanel_Data_AutomaticIn.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(Aplicacion.getNombreLetra(), Font.BOLD, Aplicacion.getTamanoLetra())));    // NOI18N

        // Each control reads the font name, style and size from Aplicacion once, here. A later
        // change there does not reach controls that are already built.
        jRadioButton_Data_data.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        // Matrix input is the starting mode. setSelected never fires an ActionEvent, and the
        // listener is attached afterwards anyway, so no controller call results.
        jRadioButton_Data_data.setSelected(true);
        jRadioButton_Data_data.setText(bundle.getString("JRadioButton_Data_Matrix.Text"));
        // Reports a user click on the matrix option to the controller's jRadioButton_Data_Matrix.
        // A click on the frequency option goes to jRadioButton_Data_Frec instead.
        jRadioButton_Data_data.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    jRadioButton_Data_dataActionPerformed(evt);
                }
            });

        jRadioButton_Data_frec.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jRadioButton_Data_frec.setText(bundle.getString("JRadioButton_Data_Frecuency.Text"));
        jRadioButton_Data_frec.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    jRadioButton_Data_frecActionPerformed(evt);
                }
            });

        jLabel4.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        // The same bundle key supplies the load-data label in the data, validation and prediction
        // panels.
        jLabel4.setText(bundle.getString("JLabel_Data_LoadData.Text"));

        // The same icon resource is loaded separately for each of the three open buttons, so each
        // button holds its own ImageIcon instance.
        jButton_AbrirDatos.setIcon(new ImageIcon(getClass().getResource("/regresion/recursos/iconos/abrir_Pequeno.png")));
        jButton_AbrirDatos.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    jButton_AbrirDatosActionPerformed(evt);
                }
            });

        filtro.setBorder(null); // NOI18N
        filtro.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        filtro.addPropertyChangeListener(new PropertyChangeListener()
            {
                public void propertyChange(PropertyChangeEvent evt)
                {
                    filtroPropertyChange(evt);
                }
            });

        // In the first row, the stretching gap before filtro pushes the filter to the right, with
        // 31 pixels kept after it. In the second row, the 301-pixel preferred trailing gap after
        // the frequency radio button sets that row's preferred width.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The open button is fixed at 28 wide here and 25 high in the vertical group. The
        // validation and prediction open buttons use the same 28x25 size.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jRadioButton_Data_frec)
                        .addContainerGap(301, Short.MAX_VALUE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jRadioButton_Data_data)
                        .addGap(55, 55, 55)
                        .addComponent(jLabel4)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jButton_AbrirDatos, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(filtro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(31, 31, 31))))
        );
        // Only the radio button and jLabel4 share a baseline. The open button and filtro sit in
        // the enclosing LEADING group, so they are top-aligned.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jRadioButton_Data_data)
                        .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                        .addComponent(jButton_AbrirDatos, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .addComponent(filtro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jRadioButton_Data_frec)
                .addContainerGap())
        );

        // Uses the single-argument titled border, so this title keeps the default border font,
        // unlike jPanel1.
        jPanel5.setBorder(BorderFactory.createTitledBorder(bundle.getString("JPanel_Estimation.Text")));

        jCheckBox_TestBondAjuste.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jCheckBox_TestBondAjuste.setText(bundle.getString("JCheckBox_Estimation_Hosmer.Text"));

        jCheckBox_ROC.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jCheckBox_ROC.setText(bundle.getString("JCheckBox_Estimation_ROC.Text"));

        jLabel_NivelConfianza1.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        // Label for the main confidence field. The "%" after the field is the literal label
        // jLabel_NivelConfianzaPorc1, not a bundle text.
        jLabel_NivelConfianza1.setText(bundle.getString("JLabel_NivelConfianza.Text"));

        jFormattedTextFieldNivelConfianza.setHorizontalAlignment(SwingConstants.RIGHT);
        // This field gets mouse, focus and key listeners but no action listener. Pressing Enter in
        // it is therefore handled only by JFormattedTextField's own key bindings.
        jFormattedTextFieldNivelConfianza.addMouseListener(new MouseAdapter()
            {
                public void mouseClicked(MouseEvent evt)
                {
                    jFormattedTextFieldNivelConfianza_MouseClicked(evt);
                }
            });

        // Focus gain and mouse click share one static selection helper, and focus loss goes to a
        // separate static handler. All three receive only the event, so the field is identified by
        // the event's source.
        jFormattedTextFieldNivelConfianza.addFocusListener(new FocusAdapter()
            {
                public void focusGained(FocusEvent evt)
                {
                    jFormattedTextFieldNivelConfianza_FocusGained(evt);
                }

                public void focusLost(FocusEvent evt)
                {
                    jFormattedTextFieldNivelConfianza_FocusLost(evt);
                }
            });

        jFormattedTextFieldNivelConfianza.addKeyListener(new KeyAdapter()
            {
                public void keyTyped(KeyEvent evt)
                {
                    jFormattedTextFieldNivelConfianza_KeyTyped(evt);
                }
            });


        jLabel_NivelConfianzaPorc1.setText("%");

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        // The confidence row is indented 6 pixels past the check boxes. The field is fixed at 35
        // pixels wide between its label and the "%" label.
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jCheckBox_TestBondAjuste)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addComponent(jLabel_NivelConfianza1)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jFormattedTextFieldNivelConfianza, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jLabel_NivelConfianzaPorc1))
                    .addComponent(jCheckBox_ROC))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The confidence row comes first with its three parts on one baseline, then an 18-pixel
        // gap, then the fit-test check box at a fixed 23 pixels high, then the ROC check box.
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel_NivelConfianzaPorc1)
                    .addComponent(jLabel_NivelConfianza1, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jFormattedTextFieldNivelConfianza, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jCheckBox_TestBondAjuste, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jCheckBox_ROC)
                .addContainerGap(9, Short.MAX_VALUE))
       );

        // Titled panel holding the four variable lists and their labels.
        jPanel2.setBorder(BorderFactory.createTitledBorder(bundle.getString("JPanel_Variables.Text")));

        // The lists use a fixed 12-point SansSerif font instead of the application font used
        // elsewhere. Style 0 is Font.PLAIN.
        jList_VarIndDummy.setFont(new Font("SansSerif", 0, 12));
        // Single selection means getSelectedIndex reports at most one row, and -1 when nothing is
        // selected. The other three lists use the same mode.
        jList_VarIndDummy.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // mouseClicked fires only when a press and its release happen at the same spot. Selections
        // made by dragging or with the keyboard produce no call to the controller.
        jList_VarIndDummy.addMouseListener(new MouseAdapter()
            {
                public void mouseClicked(MouseEvent evt)
                {
                    jList_VarIndDummyMouseClicked(evt);
                }
            });

        jScrollPane1.setViewportView(jList_VarIndDummy);

        jLabel1.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        // Labels for the dependent and independent lists start enabled. The frequency, categorical
        // and second numeric labels start disabled.
        jLabel1.setText(bundle.getString("JLabel_Variables_Dep.Text"));

        jButton1.setText("jButton1");

        jLabel2.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jLabel2.setText(bundle.getString("JLabel_Variables_Ind.Text"));

        jLabel_VarIndDummy.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jLabel_VarIndDummy.setText(bundle.getString("JLabel_Variables_Ind_Cat.Text"));
        // These three variable labels start greyed out, like the validation and prediction
        // controls.
        jLabel_VarIndDummy.setEnabled(false);

        jLabel_Frec.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jLabel_Frec.setText(bundle.getString("JLabel_Variables_Frec.Text"));
        jLabel_Frec.setEnabled(false);

        jList_VarInd.setFont(new Font("SansSerif", 0, 12));
        jList_VarInd.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jList_VarInd.addMouseListener(new MouseAdapter()
            {
                public void mouseClicked(MouseEvent evt)
                {
                    jList_VarIndMouseClicked(evt);
                }
            });

        jScrollPane2.setViewportView(jList_VarInd);

        jList_Frec.setFont(new Font("SansSerif", 0, 12));
        jList_Frec.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // With autoscrolls off, dragging past the edge of this single-row list does not scroll it.
        jList_Frec.setAutoscrolls(false);
        // Leaves the selection model in adjusting mode. Selection events from this list report
        // getValueIsAdjusting() as true until something clears it.
        jList_Frec.setValueIsAdjusting(true);
        // One visible row, since this list sits in a box sized for a single entry.
        jList_Frec.setVisibleRowCount(1);
        jList_Frec.addMouseListener(new MouseAdapter()
            {
                public void mouseClicked(MouseEvent evt)
                {
                    jList_FrecMouseClicked(evt);
                }
            });

        // Each list is wrapped in its own scroll pane, and the layouts size the scroll panes
        // rather than the lists.
        jScrollPane3.setViewportView(jList_Frec);

        jList_VarDep.setFont(new Font("SansSerif", 0, 12));
        jList_VarDep.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jList_VarDep.setToolTipText("");
        jList_VarDep.setAutoscrolls(false);
        // Same adjusting-mode setting as jList_Frec: selection events from this list report
        // getValueIsAdjusting() as true.
        jList_VarDep.setValueIsAdjusting(true);
        // Like jList_Frec, this list shows one row. In jPanel2's vertical layout it shares a
        // non-resizable group with jScrollPane3, so both boxes take the taller preferred height,
        // at least 23.
        jList_VarDep.setVisibleRowCount(1);
        jList_VarDep.addMouseListener(new MouseAdapter()
            {
                public void mouseClicked(MouseEvent evt)
                {
                    jList_VarDepMouseClicked(evt);
                }
            });

        jScrollPane4.setViewportView(jList_VarDep);

        jLabel_VarIndNum1.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jLabel_VarIndNum1.setText(bundle.getString("JLabel_Variables_Ind_Num1.Text"));
        jLabel_VarIndNum1.setEnabled(false);

        // In both list columns the parallel group is non-resizable, and one scroll pane has a
        // preferred width of 0. Each column's two lists are therefore stretched to the 121 pixels
        // of the other.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Two label/list column pairs. jLabel1 and jLabel2 go beside jScrollPane4 and
        // jScrollPane2; jLabel_Frec and jLabel_VarIndDummy go beside jScrollPane3 and
        // jScrollPane1.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jLabel1)
                        .addComponent(jLabel2))
                    .addComponent(jLabel_VarIndNum1))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(jScrollPane2, 0, 0, Short.MAX_VALUE)
                    .addComponent(jScrollPane4, GroupLayout.DEFAULT_SIZE, 121, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jLabel_Frec)
                    .addComponent(jLabel_VarIndDummy))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING,false)
                    .addComponent(jScrollPane3, 0, 0, Short.MAX_VALUE)
                    .addComponent(jScrollPane1,GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE))

                .addContainerGap())
        );
        // The label column gaps (22 and 54 on the left, 90 on the right) are set by hand so the
        // labels sit opposite the lists in the third group. Changing the list heights (23, 132) or
        // the 37 gap there moves the lists out of line with their labels.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabel_Frec)
                        .addGap(90, 90, 90)
                        .addComponent(jLabel_VarIndDummy))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addGap(22, 22, 22)
                        .addComponent(jLabel2)
                        .addGap(54, 54, 54)
                        .addComponent(jLabel_VarIndNum1))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING,false)
                            .addComponent(jScrollPane4)
                            .addComponent(jScrollPane3,GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE))
                        .addGap(37, 37, 37)
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jScrollPane2,GroupLayout.DEFAULT_SIZE, 132, Short.MAX_VALUE)
                        .addComponent(jScrollPane1,0, 0, Short.MAX_VALUE))))
                .addContainerGap())
        );

        // Titled panel holding the validation check box and panel, and the prediction check box
        // and panel.
        jPanel3.setBorder(BorderFactory.createTitledBorder(bundle.getString("JPanel_ValidationPrediction.Text")));

        jCheckBox_Validacion.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jCheckBox_Validacion.setText(bundle.getString("JCheckBox_Validation.Text"));
        // The validation and prediction controls all start disabled. Nothing in this class enables
        // them.
        jCheckBox_Validacion.setEnabled(false);
        // Reports user clicks to the controller's jCheckBox_Validation. The check box starts
        // disabled, so this fires only after something enables it.
        jCheckBox_Validacion.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    jCheckBox_ValidacionActionPerformed(evt);
                }
            });

        // An empty title gives a titled border that draws just the frame, framing the validation
        // row without a caption.
        jPanel4.setBorder(BorderFactory.createTitledBorder(""));

        jLabel_Validation.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jLabel_Validation.setText(bundle.getString("JLabel_Data_LoadData.Text"));
        // Bottom alignment places the text at the foot of the 14-pixel-high slot that jPanel4's
        // vertical group gives this label.
        jLabel_Validation.setVerticalAlignment(SwingConstants.BOTTOM);
        jLabel_Validation.setEnabled(false);

        jButton_AbrirDatosValidacion.setIcon(new ImageIcon(getClass().getResource("/regresion/recursos/iconos/abrir_Pequeno.png")));
        jButton_AbrirDatosValidacion.setEnabled(false);
        jButton_AbrirDatosValidacion.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    jButton_AbrirDatosValidacionActionPerformed(evt);
                }
            });

        jCheckBox_Valida_LoadData.setEnabled(false);

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // The validation row is indented 26 pixels, with a 10-pixel gap before the 28-wide open
        // button. The prediction row in jPanel6 uses its own hard-coded 24, so the two rows are
        // not tied to each other.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(26, 26, 26)
                .addComponent(jLabel_Validation)
                .addGap(10, 10, 10)
                .addComponent(jButton_AbrirDatosValidacion, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jCheckBox_Valida_LoadData)
                .addContainerGap(37, Short.MAX_VALUE))
        );
        // The label, check box and open button are top-aligned in a single row, with the label
        // fixed at 14 high and the button at 25.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel_Validation, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jCheckBox_Valida_LoadData)
                    .addComponent(jButton_AbrirDatosValidacion, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jCheckBox_Prediccion.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jCheckBox_Prediccion.setText(bundle.getString("Prediccion"));
        jCheckBox_Prediccion.setEnabled(false);
        // Reports user clicks to jCheckBox_Prediction. Like the validation check box, it starts
        // disabled.
        jCheckBox_Prediccion.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    jCheckBox_PrediccionActionPerformed(evt);
                }
            });

        // Frames the prediction controls in an untitled border, matching jPanel4.
        jPanel6.setBorder(BorderFactory.createTitledBorder(""));

        jButton_Prediccion_AbrirDatos.setIcon(new ImageIcon(getClass().getResource("/regresion/recursos/iconos/abrir_Pequeno.png")));
        jButton_Prediccion_AbrirDatos.setEnabled(false);
        jButton_Prediccion_AbrirDatos.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    jButton_Prediccion_AbrirDatosActionPerformed(evt);
                }
            });

        // The presentation panel's title comes from the bundle, and the panel holds the screen and
        // file output choices.
        jPanelPresentacion.setBorder(BorderFactory.createTitledBorder(bundle.getString("JPanel_Prediction_ShowRes.Text")));
        // Disabling a JPanel does not disable its children, so the two check boxes inside it are
        // disabled separately below.
        jPanelPresentacion.setEnabled(false);

        jCheckPantalla.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        // Screen output starts selected. This is set before the ItemListener is attached, so the
        // initial state produces no itemStateChanged call.
        jCheckPantalla.setSelected(true);
        // Text comes from a bundle key. The check box starts selected and disabled.
        jCheckPantalla.setText(bundle.getString("JCheckBox_Prediction_ShowRes_Rennevan.Text"));
        jCheckPantalla.setEnabled(false);
        // ItemListeners fire for every selected-state change, including setSelected calls made
        // after this point. If the constructor's reset changes this box, the call reaches the
        // controller, because controlador is already set by then.
        jCheckPantalla.addItemListener(new ItemListener()
            {
                public void itemStateChanged(ItemEvent evt)
                {
                    jCheckPantallaItemStateChanged(evt);
                }
            });

        jCheckFichero.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jCheckFichero.setText(bundle.getString("JCheckBox_Prediction_ShowRes_File.Text"));
        jCheckFichero.setEnabled(false);
        // Same item-listener wiring as the screen option, going to the controller's
        // jCheckFicheroItemStateChanged.
        jCheckFichero.addItemListener(new ItemListener()
            {
                public void itemStateChanged(ItemEvent evt)
                {
                    jCheckFicheroItemStateChanged(evt);
                }
            });

        GroupLayout jPanelPresentacionLayout = new GroupLayout(jPanelPresentacion);
        jPanelPresentacion.setLayout(jPanelPresentacionLayout);
        // Both output check boxes are left-aligned in one column, with a stretching gap on their
        // right.
        jPanelPresentacionLayout.setHorizontalGroup(
            jPanelPresentacionLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanelPresentacionLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelPresentacionLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jCheckFichero)
                    .addComponent(jCheckPantalla))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // A stretching gap on top and a fixed 17 below anchor the check boxes to the panel's
        // bottom, so any extra height jPanel6 gives this panel goes above them.
        jPanelPresentacionLayout.setVerticalGroup(
            jPanelPresentacionLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanelPresentacionLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jCheckPantalla)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jCheckFichero)
                .addGap(17, 17, 17))
        );

        jLabel_Prediction.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jLabel_Prediction.setText(bundle.getString("JLabel_Data_LoadData.Text"));
        jLabel_Prediction.setVerticalAlignment(SwingConstants.BOTTOM);
        jLabel_Prediction.setEnabled(false);

        jCheckBox_Pred_ValPred.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        // Text comes from a bundle key. Its action goes to the controller's
        // jCheckBox_Prediction_ValPred.
        jCheckBox_Pred_ValPred.setText(bundle.getString("JCheckBox_Prediction_PredValues.Text"));
        jCheckBox_Pred_ValPred.setEnabled(false);
        jCheckBox_Pred_ValPred.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    jCheckBox_Pred_ValPredActionPerformed(evt);
                }
            });

        // Frames the sensitivity and specificity fields in an untitled border.
        jPanel8.setBorder(BorderFactory.createTitledBorder(""));

        // The text is a zero written with formatoDecimales3, while the field itself was built on
        // formatoDecimales1_3. setText sets only the text; the field's value is parsed from it
        // when the field commits.
        jTextField_Pred_Sens.setText(Formateador.formatoDecimales3.format(0L));
        jTextField_Pred_Sens.setEnabled(false);
        // Clicks and focus gains on this field reach the same static selection helper as the
        // confidence fields.
        jTextField_Pred_Sens.addMouseListener(new MouseAdapter()
            {
                public void mouseClicked(MouseEvent evt)
                {
                    jTextField_Pred_SensMouseClicked(evt);
                }
            });

        jTextField_Pred_Sens.addFocusListener(new FocusAdapter()
            {
                public void focusGained(FocusEvent evt)
                {
                    jTextField_Pred_SensFocusGained(evt);
                }

                public void focusLost(FocusEvent evt)
                {
                    jTextField_Pred_SensFocusLost(evt);
                }
            });

        jTextField_Pred_Sens.addKeyListener(new KeyAdapter()
            {
                public void keyTyped(KeyEvent evt)
                {
                    jTextField_Pred_SensKeyTyped(evt);
                }
            });

        // Starts with the same zero text as the sensitivity field, written with formatoDecimales3.
        jTextField_Pred_Espec.setText(Formateador.formatoDecimales3.format(0L));
        jTextField_Pred_Espec.setEnabled(false);
        jTextField_Pred_Espec.addMouseListener(new MouseAdapter()
            {
                public void mouseClicked(MouseEvent evt)
                {
                    jTextField_Pred_EspecMouseClicked(evt);
                }
            });

        jTextField_Pred_Espec.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    jTextField_Pred_EspecActionPerformed(evt);
                }
            });

        jTextField_Pred_Espec.addFocusListener(new FocusAdapter()
            {
                public void focusGained(FocusEvent evt)
                {
                    jTextField_Pred_EspecFocusGained(evt);
                }

                public void focusLost(FocusEvent evt)
                {
                    jTextField_Pred_EspecFocusLost(evt);
                }
            });

        jTextField_Pred_Espec.addKeyListener(new KeyAdapter()
            {
                public void keyTyped(KeyEvent evt)
                {
                    jTextField_Pred_EspecKeyTyped(evt);
                }
            });

        jLabel_Sens.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        // The sensitivity and specificity labels start disabled, matching their fields.
        jLabel_Sens.setText(bundle.getString("JLabel_Prediction_PredValues_Sen.Text"));
        jLabel_Sens.setEnabled(false);

        jLabel_Espec.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jLabel_Espec.setText(bundle.getString("JLabel_Prediction_PredValues_Esp.Text"));
        jLabel_Espec.setEnabled(false);

        GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        // The field group is non-resizable, so the specificity field, with a preferred width of 1,
        // is stretched to the 58 pixels of the sensitivity field and the two fields line up.
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel8Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel_Sens)
                    .addComponent(jLabel_Espec))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel8Layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(jTextField_Pred_Espec, 0, 1, Short.MAX_VALUE)
                    .addComponent(jTextField_Pred_Sens, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(14, Short.MAX_VALUE))
        );
        // Each label shares a baseline with its field, and the two rows are separated by a fixed
        // 18 pixels.
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel8Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel_Sens)
                    .addComponent(jTextField_Pred_Sens, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(jPanel8Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel_Espec)
                    .addComponent(jTextField_Pred_Espec, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Starts disabled, like its validation counterpart jCheckBox_Valida_LoadData.
        jCheckBox_Pred_LoadData.setEnabled(false);

        jLabel_NivelConfianza_Bootstrap.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        // This key is a phrase rather than a name ending in .Text. It must exist in the bundle
        // exactly as written, colon included.
        jLabel_NivelConfianza_Bootstrap.setText(bundle.getString("Nivel de confianza:"));

        // The "%" after the bootstrap field is a literal label, as it is for the main confidence
        // field.
        jLabel_NivelConfianza_Bootstrap1.setText("%");

        // Replaces the formatter factory built from Formateador.formatoPorcentaje1 in the
        // constructor with a plain NumberFormatter. This field therefore parses and shows values
        // with the default locale number format, unlike jFormattedTextFieldNivelConfianza.
        jFormattedTextFieldNivelConfianza_Bootstrap.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter()));
        // Right alignment matches the main confidence field, so numbers in both fields line up on
        // their right edge.
        jFormattedTextFieldNivelConfianza_Bootstrap.setHorizontalAlignment(SwingConstants.RIGHT);

        // Same static helpers as the main confidence field. Click and focus gain go to
        // seleccFormattedTextField, and the source of each event tells the helper which field it
        // came from.
        jFormattedTextFieldNivelConfianza_Bootstrap.addMouseListener(new MouseAdapter()
            {
                public void mouseClicked(MouseEvent evt)
                {
                    jFormattedTextFieldNivelConfianza_Bootstrap_MouseClicked(evt);
                }
            });

        jFormattedTextFieldNivelConfianza_Bootstrap.addFocusListener(new FocusAdapter()
            {
                public void focusGained(FocusEvent evt)
                {
                    jFormattedTextFieldNivelConfianza_Bootstrap_FocusGained(evt);
                }

                public void focusLost(FocusEvent evt)
                {
                    jFormattedTextFieldNivelConfianza_Bootstrap_FocusLost(evt);
                }
            });

        jFormattedTextFieldNivelConfianza_Bootstrap.addKeyListener(new KeyAdapter()
            {
                public void keyTyped(KeyEvent evt)
                {
                    jFormattedTextFieldNivelConfianza_Bootstrap_KeyTyped(evt);
                }
            });

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        // The separator is fixed at 161 pixels wide, and the bootstrap row is right-aligned to its
        // end. The lower block starts with a stretching gap in a TRAILING group, so
        // jPanelPresentacion, jPanel8 and the values check box are pushed to the right edge. The
        // non-resizable group there gives the two sub-panels a shared width.
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addGroup(jPanel6Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addGroup(jPanel6Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel6Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel6Layout.createParallelGroup(Alignment.TRAILING)
                                    .addComponent(jSeparator1,GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
                                    .addGroup(jPanel6Layout.createSequentialGroup()
                                        .addComponent(jLabel_NivelConfianza_Bootstrap)
                                        .addPreferredGap(ComponentPlacement.UNRELATED)
                                        .addComponent(jFormattedTextFieldNivelConfianza_Bootstrap,GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(jLabel_NivelConfianza_Bootstrap1))))
                            .addGroup(jPanel6Layout.createSequentialGroup()
                                .addGap(24, 24, 24)
                                .addComponent(jLabel_Prediction)
                                .addGap(10, 10, 10)
                                .addComponent(jButton_Prediccion_AbrirDatos, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(jCheckBox_Pred_LoadData)))
                        .addGap(0, 4, Short.MAX_VALUE))
                    .addGroup(Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addGroup(jPanel6Layout.createParallelGroup(Alignment.LEADING,false)
                            .addComponent(jPanelPresentacion,Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jPanel8,GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jCheckBox_Pred_ValPred)))).addContainerGap())
        );
        // The 2-high separator splits the open-data row from the bootstrap confidence level and
        // the prediction options below it.
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jButton_Prediccion_AbrirDatos,GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel_Prediction,GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jCheckBox_Pred_LoadData))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(jPanel6Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel_NivelConfianza_Bootstrap, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel_NivelConfianza_Bootstrap1)
                    .addComponent(jFormattedTextFieldNivelConfianza_Bootstrap,GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(22, 22, 22)
                .addComponent(jCheckBox_Pred_ValPred)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jPanel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jPanelPresentacion, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // The two check boxes form a right-aligned column. jPanel4 and jPanel6 share a
        // non-resizable group, so both panels take the wider of their two preferred widths.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jCheckBox_Validacion)
                    .addComponent(jCheckBox_Prediccion))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING,false)
                    .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The 25 and 75 gaps place the two check boxes roughly opposite jPanel4 and jPanel6. They
        // are not tied to those panels, so resizing either panel means adjusting these gaps.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGap(25, 25, 25)
                        .addComponent(jCheckBox_Validacion)
                        .addGap(75, 75, 75)
                        .addComponent(jCheckBox_Prediccion)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );

        // The left column stacks jPanel1, jPanel2 and jPanel5, which are stretched to a common
        // width. jPanel3 sits 14 pixels to their right at its preferred width.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // In the button row, the stretching gap keeps botonOcultar at the left edge.
        // botonCalcular, botonLimpiar and botonCerrar stay together on the right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jPanel5, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(14, 14, 14)
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(botonOcultar)
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(botonCalcular)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(botonLimpiar)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(botonCerrar)))
                .addContainerGap())
        );
        // The left column (jPanel1, jPanel2, jPanel5) and jPanel3 share one non-resizable parallel
        // group, so jPanel3 is stretched to the left column's height. The button row sits below
        // both.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(botonOcultar)
                    .addComponent(botonCerrar)
                    .addComponent(botonLimpiar)
                    .addComponent(botonCalcular))
                .addContainerGap())
        );

        // Sizes the dialog from these layouts. The constructor packs again after the controller
        // has set the form's initial state.
        pack();
    } // </editor-fold>//GEN-END:initComponents


    /**
     * The form does no checking of its own before the Calculate action reaches the controller.
     */
    private void botonCalcularActionPerformed(ActionEvent evt)          {//GEN-FIRST:event_botonCalcularActionPerformed
        // Same guard as in the other forwarding handlers: events that arrive before the controller
        // exists are discarded, not queued.
        if (null != controlador) {
            controlador.botonCalcularActionPerformed(evt);
        }
    }//GEN-LAST:event_botonCalcularActionPerformed

    private void botonCalcularKeyPressed(KeyEvent evt)          {//GEN-FIRST:event_botonCalcularKeyPressed
        if (null != controlador) {
            // botonKeyPressed is static and does not use this controller. The null check only
            // keeps key presses from being handled before construction has finished.
            Regression_Logistic_Controller.botonKeyPressed(evt);
        }
    }//GEN-LAST:event_botonCalcularKeyPressed

    /**
     * Unlike a title-bar close, this path does not call liberarAsistente from the form, so any
     * release of resources here is left to the controller's close handler.
     */
    private void botonCerrarActionPerformed(ActionEvent evt)          {//GEN-FIRST:event_botonCerrarActionPerformed
        if (null != controlador) {
            controlador.botonCerrarActionPerformed(evt);
        }
    }//GEN-LAST:event_botonCerrarActionPerformed

    /**
     * Passes the click event to the controller. The constructor instead calls the no-argument
     * botonLimpiarActionPerformed for the initial reset.
     */
    private void botonLimpiarActionPerformed(ActionEvent evt)          {//GEN-FIRST:event_botonLimpiarActionPerformed
        if (null != controlador) {
            controlador.botonLimpiarActionPerformed(evt);
        }
    }//GEN-LAST:event_botonLimpiarActionPerformed

    /**
     * Key presses on the Clean button go to the same static handler as those on the other action
     * buttons.
     */
    private void botonLimpiarKeyPressed(KeyEvent evt)          {//GEN-FIRST:event_botonLimpiarKeyPressed
        if (null != controlador) {
            Regression_Logistic_Controller.botonKeyPressed(evt);
        }
    }//GEN-LAST:event_botonLimpiarKeyPressed

    private void botonCerrarKeyPressed(KeyEvent evt)          {//GEN-FIRST:event_botonCerrarKeyPressed
        if (null != controlador) {
            Regression_Logistic_Controller.botonKeyPressed(evt);
        }
    }//GEN-LAST:event_botonCerrarKeyPressed

    /**
     * The hide button is wired to the controller's botonReducirActionPerformed.
     */
    private void botonOcultarActionPerformed(ActionEvent evt)          {//GEN-FIRST:event_botonOcultarActionPerformed
        if (null != controlador) {
            controlador.botonReducirActionPerformed(evt);
        }
    }//GEN-LAST:event_botonOcultarActionPerformed

    /**
     * Runs before the dialog goes away, because JDialog notifies window listeners first and then
     * applies DISPOSE_ON_CLOSE. Close requests from the window system come through here.
     * botonCerrar goes to the controller's own close handler instead.
     */
    private void formWindowClosing(WindowEvent evt)          {//GEN-FIRST:event_formWindowClosing
        // liberarAsistente runs only once the controller exists. A close request during
        // construction would skip it.
        if (null != controlador) {
            controlador.liberarAsistente();
        }
    }//GEN-LAST:event_formWindowClosing

    private void botonOcultarKeyPressed(KeyEvent evt)          {//GEN-FIRST:event_botonOcultarKeyPressed
        if (null != controlador) {
            Regression_Logistic_Controller.botonKeyPressed(evt);
        }
    }//GEN-LAST:event_botonOcultarKeyPressed

    /**
     * menuVista is not part of this dialog, so this handler can run while the dialog is hidden.
     * The event is passed to the controller unchanged.
     */
    private void menuVistaActionPerformed(ActionEvent evt)          {//GEN-FIRST:event_menuVistaActionPerformed
        if (null != controlador) {
            controlador.menuVistaActionPerformed(evt);
        }
    }//GEN-LAST:event_menuVistaActionPerformed

    /**
     * Each of the three open buttons has its own controller entry: this one for the main data,
     * then prediction and validation below.
     */
    private void jButton_AbrirDatosActionPerformed(ActionEvent evt)          {//GEN-FIRST:event_jButton_AbrirDatosActionPerformed
       // The main open button has its own controller entry and does not share one with the
       // validation or prediction open buttons.
       if (null != controlador) {
            controlador.botonAutomaticoActionPerformed(evt);
        }
    }//GEN-LAST:event_jButton_AbrirDatosActionPerformed

    /**
     * All four variable lists send clicks to the same NotMouseClicked, so the event's source is
     * what tells them apart.
     */
    private void jList_VarIndMouseClicked(MouseEvent evt)          {//GEN-FIRST:event_jList_VarIndMouseClicked
        if (null != controlador) {
            controlador.NotMouseClicked(evt);
        }
    }//GEN-LAST:event_jList_VarIndMouseClicked

    private void jButton_Prediccion_AbrirDatosActionPerformed(ActionEvent evt)          {//GEN-FIRST:event_jButton_Prediccion_AbrirDatosActionPerformed
       // Reached only once the prediction open button has been enabled, since it starts disabled.
       if (null != controlador) {
            controlador.botonAutomaticoActionPerformed_Prediction(evt);
        }
    }//GEN-LAST:event_jButton_Prediccion_AbrirDatosActionPerformed

    private void jButton_AbrirDatosValidacionActionPerformed(ActionEvent evt)          {//GEN-FIRST:event_jButton_AbrirDatosValidacionActionPerformed
      // Reached only once the validation open button has been enabled, since it starts disabled.
      if (null != controlador) {
            controlador.botonAutomaticoActionPerformed_Validation(evt);
        }
    }//GEN-LAST:event_jButton_AbrirDatosValidacionActionPerformed

    private void jRadioButton_Data_dataActionPerformed(ActionEvent evt)          {//GEN-FIRST:event_jRadioButton_Data_dataActionPerformed
       // Fires on user clicks only, so the initial setSelected(true) on the matrix option never
       // reaches the controller.
       if (null != controlador) {
            controlador.jRadioButton_Data_Matrix(evt);
        }
    }//GEN-LAST:event_jRadioButton_Data_dataActionPerformed

    private void jRadioButton_Data_frecActionPerformed(ActionEvent evt)          {//GEN-FIRST:event_jRadioButton_Data_frecActionPerformed
       // The frequency option is reported through its own controller method rather than through a
       // shared handler.
       if (null != controlador) {
            controlador.jRadioButton_Data_Frec(evt);
        }
    }//GEN-LAST:event_jRadioButton_Data_frecActionPerformed

    private void jList_FrecMouseClicked(MouseEvent evt)          {//GEN-FIRST:event_jList_FrecMouseClicked
       // The frequency list shares NotMouseClicked with the other three lists, so the handler sees
       // only the event and tells lists apart by its source.
       if (null != controlador) {
            controlador.NotMouseClicked(evt);
        }
    }//GEN-LAST:event_jList_FrecMouseClicked

    private void jList_VarDepMouseClicked(MouseEvent evt)          {//GEN-FIRST:event_jList_VarDepMouseClicked
       if (null != controlador) {
            controlador.NotMouseClicked(evt);
        }
    }//GEN-LAST:event_jList_VarDepMouseClicked

    private void jCheckBox_ValidacionActionPerformed(ActionEvent evt)          {//GEN-FIRST:event_jCheckBox_ValidacionActionPerformed
       // Passes only user toggles of the validation check box. A programmatic setSelected on it
       // fires no ActionEvent.
       if (null != controlador) {
            controlador.jCheckBox_Validation(evt);
        }
    }//GEN-LAST:event_jCheckBox_ValidacionActionPerformed

    private void jCheckBox_PrediccionActionPerformed(ActionEvent evt)          {//GEN-FIRST:event_jCheckBox_PrediccionActionPerformed
        if (null != controlador) {
            controlador.jCheckBox_Prediction(evt);
        }
    }//GEN-LAST:event_jCheckBox_PrediccionActionPerformed

    private void jCheckPantallaItemStateChanged(ItemEvent evt)          {//GEN-FIRST:event_jCheckPantallaItemStateChanged
       // Item events carry the new state in getStateChange, SELECTED or DESELECTED, which the
       // controller receives unchanged.
       if (null != controlador) {
           controlador.jCheckPantallaItemStateChanged(evt);
        }
    }//GEN-LAST:event_jCheckPantallaItemStateChanged

    private void jCheckFicheroItemStateChanged(ItemEvent evt)          {//GEN-FIRST:event_jCheckFicheroItemStateChanged
       if (null != controlador) {
           controlador.jCheckFicheroItemStateChanged(evt);
        }
    }//GEN-LAST:event_jCheckFicheroItemStateChanged

    /**
     * Clicks and focus gains on every formatted field go to the same static
     * seleccFormattedTextField. Focus loss and typed keys go to shared static handlers too. The
     * null check is the only thing tying these calls to this instance.
     */
    private void jTextField_Pred_SensFocusGained(FocusEvent evt)          {//GEN-FIRST:event_jTextField_Pred_SensFocusGained
       // Focus gain on the sensitivity field goes to the static helper. The null check only keeps
       // it from running during construction.
       if (null != controlador) {
         Regression_Logistic_Controller.seleccFormattedTextField(evt);
        }
    }//GEN-LAST:event_jTextField_Pred_SensFocusGained

    private void jTextField_Pred_EspecFocusGained(FocusEvent evt)          {//GEN-FIRST:event_jTextField_Pred_EspecFocusGained
       if (null != controlador) {
         Regression_Logistic_Controller.seleccFormattedTextField(evt);

        }
    }//GEN-LAST:event_jTextField_Pred_EspecFocusGained

    /**
     * Focus loss on the sensitivity field goes to the shared static handler used by all four
     * formatted fields.
     */
    private void jTextField_Pred_SensFocusLost(FocusEvent evt)          {//GEN-FIRST:event_jTextField_Pred_SensFocusLost
       if (null != controlador) {
          Regression_Logistic_Controller.jFormattedTextFieldFocusLost(evt);
        }
    }//GEN-LAST:event_jTextField_Pred_SensFocusLost

    private void jTextField_Pred_EspecFocusLost(FocusEvent evt)          {//GEN-FIRST:event_jTextField_Pred_EspecFocusLost
       if (null != controlador) {
            Regression_Logistic_Controller.jFormattedTextFieldFocusLost(evt);

        }
    }//GEN-LAST:event_jTextField_Pred_EspecFocusLost

    /**
     * Every typed character in the sensitivity field passes through the shared static key handler
     * before the field inserts it.
     */
    private void jTextField_Pred_SensKeyTyped(KeyEvent evt)          {//GEN-FIRST:event_jTextField_Pred_SensKeyTyped
       if (null != controlador) {
            Regression_Logistic_Controller.jFormattedTextFieldKeyTyped(evt);
        }
    }//GEN-LAST:event_jTextField_Pred_SensKeyTyped

    private void jTextField_Pred_EspecKeyTyped(KeyEvent evt)          {//GEN-FIRST:event_jTextField_Pred_EspecKeyTyped
      if (null != controlador) {
           Regression_Logistic_Controller.jFormattedTextFieldKeyTyped(evt);
        }
    }//GEN-LAST:event_jTextField_Pred_EspecKeyTyped

    private void jTextField_Pred_SensMouseClicked(MouseEvent evt)          {//GEN-FIRST:event_jTextField_Pred_SensMouseClicked
      if (null != controlador) {
          Regression_Logistic_Controller.seleccFormattedTextField(evt);
        }
    }//GEN-LAST:event_jTextField_Pred_SensMouseClicked

    private void jTextField_Pred_EspecMouseClicked(MouseEvent evt)          {//GEN-FIRST:event_jTextField_Pred_EspecMouseClicked
       if (null != controlador) {
           Regression_Logistic_Controller.seleccFormattedTextField(evt);
        }
    }//GEN-LAST:event_jTextField_Pred_EspecMouseClicked

    /**
     * Forwards user toggles of the predicted-values check box to jCheckBox_Prediction_ValPred.
     */
    private void jCheckBox_Pred_ValPredActionPerformed(ActionEvent evt)          {//GEN-FIRST:event_jCheckBox_Pred_ValPredActionPerformed
      if (null != controlador) {
           controlador.jCheckBox_Prediction_ValPred(evt);
        }
    }//GEN-LAST:event_jCheckBox_Pred_ValPredActionPerformed

    /**
     * Clicks on the categorical-variable list also go to NotMouseClicked. The event's source
     * identifies the list.
     */
    private void jList_VarIndDummyMouseClicked(MouseEvent evt)          {//GEN-FIRST:event_jList_VarIndDummyMouseClicked
        if (null != controlador) {
            controlador.NotMouseClicked(evt);
        }
    }//GEN-LAST:event_jList_VarIndDummyMouseClicked

    private void filtrojCheckBoxPropertyChanged(PropertyChangeEvent evt)          {//GEN-FIRST:event_filtrojCheckBoxPropertyChanged
        if (null != controlador) {
            controlador.jCheckBoxFiltroPropertyChanged(evt);
        }
    }//GEN-LAST:event_filtrojCheckBoxPropertyChanged

    private void jTextField_Pred_EspecActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_jTextField_Pred_EspecActionPerformed
    }//GEN-LAST:event_jTextField_Pred_EspecActionPerformed

    private void jFormattedTextFieldNivelConfianza_Bootstrap_MouseClicked(MouseEvent evt)
    {//GEN-FIRST:event_jFormattedTextFieldNivelConfianza_Bootstrap_MouseClicked
      if (null != controlador) {
          Regression_Logistic_Controller.seleccFormattedTextField(evt);
        }
    }//GEN-LAST:event_jFormattedTextFieldNivelConfianza_Bootstrap_MouseClicked

    private void jFormattedTextFieldNivelConfianza_Bootstrap_FocusGained(FocusEvent evt)
    {//GEN-FIRST:event_jFormattedTextFieldNivelConfianza_Bootstrap_FocusGained
      if( null != controlador)
      {
            Regression_Logistic_Controller.seleccFormattedTextField(evt);
      }
    }//GEN-LAST:event_jFormattedTextFieldNivelConfianza_Bootstrap_FocusGained

    private void jFormattedTextFieldNivelConfianza_Bootstrap_FocusLost(FocusEvent evt)
    {//GEN-FIRST:event_jFormattedTextFieldNivelConfianza_Bootstrap_FocusLost
      if( null != controlador)
      {
        // Focus loss on the bootstrap field goes to the same static handler as the
        // NumberFormatter-based field and the percent-formatted field alike. The handler gets only
        // the event, not the formatter.
        Regression_Logistic_Controller.jFormattedTextFieldFocusLost(evt);
      }
    }//GEN-LAST:event_jFormattedTextFieldNivelConfianza_Bootstrap_FocusLost

    private void jFormattedTextFieldNivelConfianza_Bootstrap_KeyTyped(KeyEvent evt)
    {//GEN-FIRST:event_jFormattedTextFieldNivelConfianza_Bootstrap_KeyTyped
      if( null != controlador)
      {
        // Typed keys in the bootstrap field reach the same static handler as the other formatted
        // fields, even though this field parses with a different formatter.
        Regression_Logistic_Controller.jFormattedTextFieldKeyTyped(evt);
      }
    }//GEN-LAST:event_jFormattedTextFieldNivelConfianza_Bootstrap_KeyTyped

    private void jFormattedTextFieldNivelConfianza_MouseClicked(MouseEvent evt)
    {//GEN-FIRST:event_jFormattedTextFieldNivelConfianza_MouseClicked
      if( null != controlador)
      {
        // Clicks on the main confidence field go to the static selection helper, just like its
        // focus gains.
        Regression_Logistic_Controller.seleccFormattedTextField(evt);
      }
    }//GEN-LAST:event_jFormattedTextFieldNivelConfianza_MouseClicked

    private void jFormattedTextFieldNivelConfianza_FocusGained(FocusEvent evt)
    {//GEN-FIRST:event_jFormattedTextFieldNivelConfianza_FocusGained
      if( null != controlador)
      {
        Regression_Logistic_Controller.seleccFormattedTextField(evt);
      }
    }//GEN-LAST:event_jFormattedTextFieldNivelConfianza_FocusGained

    private void jFormattedTextFieldNivelConfianza_FocusLost(FocusEvent evt)
    {//GEN-FIRST:event_jFormattedTextFieldNivelConfianza_FocusLost
      if( null != controlador)
      {
        Regression_Logistic_Controller.jFormattedTextFieldFocusLost(evt);
      }
    }//GEN-LAST:event_jFormattedTextFieldNivelConfianza_FocusLost

    private void jFormattedTextFieldNivelConfianza_KeyTyped(KeyEvent evt)
    {//GEN-FIRST:event_jFormattedTextFieldNivelConfianza_KeyTyped
      if( null != controlador)
      {
        Regression_Logistic_Controller.jFormattedTextFieldKeyTyped(evt);
      }
    }//GEN-LAST:event_jFormattedTextFieldNivelConfianza_KeyTyped

    /**
     * filtro is a whole component, so this receives every bound property change it fires, not only
     * changes from its check box. That includes font, border, enabled and the "ancestor" change
     * fired when it becomes displayable. setBorder and setFont run before the listener is
     * attached, so they never reach it. The changes fired by pack() at the end of initComponents
     * arrive while controlador is still null and are dropped.
     */
    private void filtroPropertyChange(PropertyChangeEvent evt)
    {//GEN-FIRST:event_filtroPropertyChange
      if( null != controlador)
      {
        // During the constructor's reset, controlador is already set. Any property change the
        // reset causes on filtro, such as a change to enabled, reaches
        // jCheckBoxFiltroPropertyChanged.
        controlador.jCheckBoxFiltroPropertyChanged(evt);
      }
    }//GEN-LAST:event_filtroPropertyChange
}
