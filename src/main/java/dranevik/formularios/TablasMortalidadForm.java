/*
 * Builds a fixed-size Swing dialog and sends every user action on it to a
 * TablasMortalidadController. The constructor sets the title, builds, lays out and packs all
 * widgets in initComponents, locks the size, then creates the controller with this form and the
 * parent frame. It then sets the controller's traversal policy and runs its clear handler once
 * with a null event before placing the window. Most widgets sit in package-private fields, which
 * the controller can reach because it is in the same package. The private handlers here only
 * forward events, and every visible text comes from one shared resource bundle.
 */
package dranevik.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import dranevik.interfaz.DranevikPlugin;
import dranevik.peldetro.DranevikBundle;

import caltaBex.formularios.PluginController;
import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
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
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

/**
 * Formulario del plugin de tablas de mortalidad
 */
public class TablasMortalidadForm extends PluginForm {

    /**
     * Assigned only at the end of the constructor, after initComponents has registered every
     * listener. Until then it reads as null, so each forwarding handler checks it before use.
     * Being final, one controller serves this form for its whole life.
     */
    private final TablasMortalidadController controlador;
    /**
     * Static and public, so it is loaded once when the class initialises and is shared by every
     * instance and by other classes. Each label below calls getString on it, which throws
     * MissingResourceException for an absent key and so aborts initComponents and the constructor.
     */
    public static ResourceBundle bundle = DranevikBundle.getBundle();
    /**
     * Fields without a modifier are package-private. TablasMortalidadController is used with no
     * import, so it lives in this package and can reach them; the fields marked private can be
     * reached only from this class.
     */
    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    /**
     * Holds the two age-grouping radio buttons so that selecting one deselects the other. Nothing
     * here selects either one, so both start unselected unless other code sets one.
     */
    private ButtonGroup buttonGroup1;
    JButton jButDefTablaDatos;
    JButton jButtonAbrirDatos;
    private JCheckBox jCheckBox4;
    JCheckBox jCheckCambiarW;
    JCheckBox jCheckFichero;
    JCheckBox jCheckHombres;
    JCheckBox jCheckMujeres;
    JCheckBox jCheckPantalla;
    JCheckBox jCheckTMIs;
    JCheckBox jCheckTotal;
    JComboBox jComboModeloTabla;
    JComboBox jComboW;
    JFormattedTextField jFTFIndiceMasc;
    JFormattedTextField jFTFLimiteInferiorW;
    JFormattedTextField jFTFTMI1;
    JFormattedTextField jFTFTMI2;
    JFormattedTextField jFTFTMI3;
    JLabel jLPorMilH;
    JLabel jLPorMilM;
    JLabel jLPorMilT;
    private JLabel jLabel1;
    private JLabel jLabelAbrirDatos;
    JLabel jLabelIndiceMasc;
    JLabel jLabelModeloTabla;
    JLabel jLabelTMI1;
    JLabel jLabelTMI2;
    JLabel jLabelTMI3;
    JLabel jLabelW;
    JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanelDatos;
    private JPanel jPanelEntradaAutomatica;
    private JPanel jPanelEntradaManual;
    private JPanel jPanelGruposEdad;
    private JPanel jPanelPresentacion;
    private JPanel jPanelSexo;
    private JPanel jPanelTMI;
    /**
     * Public, unlike the other panels, so code outside this package can reach it directly.
     */
    public JPanel jPanelTabla;
    JRadioButton jRBEdadesSimples;
    JRadioButton jRBGruposEdadQuinquenales;
    /**
     * Menu entry returned by getPluginMenu. Its text and component name are both set from titulo
     * in initComponents.
     */
    JMenuItem menuVista;

    public TablasMortalidadForm(Frame parent, boolean modal) {
        super(parent, modal);
        // Must come before initComponents, which reads titulo for the menu item's text and name
        // and for the window title. If moved later, those would take whatever value titulo held
        // before.
        this.titulo= DranevikPlugin.tituloTablasMortalidad;
        // Creates, configures, lays out and packs every widget. controlador is still null
        // throughout this call.
        initComponents();
        // Called after pack, so the dialog keeps the size computed from its components' preferred
        // sizes.
        setResizable(false);
        // Built only once every widget exists, because it receives this fully built form together
        // with the parent frame. From here on, the forwarding handlers stop being no-ops.
        controlador = new TablasMortalidadController(this, parent);
        controlador.setPluginTransversalPolicy();
        // Runs the same controller method that a click on the Limpiar button reaches, but with a
        // null event instead of a real ActionEvent, and before the window is shown.
        controlador.botonLimpiarActionPerformed(null);
        // Runs last, when the packed, non-resizable size is already fixed, and uses the parent
        // frame passed to the constructor.
        new ColocarVentana().centrada(this, parent);
    }

    /**
     * Returns the same JMenuItem on every call. Its action listener forwards clicks to the
     * controller's menuVistaActionPerformed.
     */
    @Override
    public JMenuItem getPluginMenu() {
        return menuVista;
    }
    
    /**
     * Public accessors for the four buttons of the bottom row, whose own fields are
     * package-private.
     */
    public JButton getBotonCalcular(){
        return botonCalcular;
    }

    public JButton getBotonCerrar(){
        return botonCerrar;
    }
    
    public JButton getBotonOcultar(){
        return botonOcultar;
    }

    public JButton getBotonLimpiar(){
        return botonLimpiar;
    }
    
    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Every widget is created in one block before any is configured, so the later setup and
        // layout steps can refer to any component regardless of the order they appear in.
        jLPorMilT = new JLabel();
        jLPorMilM = new JLabel();
        jLPorMilH = new JLabel();
        jPanelTabla = new JPanel();
        jPanelTMI = new JPanel();
        menuVista = new JMenuItem();
        jCheckBox4 = new JCheckBox();
        buttonGroup1 = new ButtonGroup();
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();
        jPanelDatos = new JPanel();
        jPanelPresentacion = new JPanel();
        jCheckPantalla = new JCheckBox();
        jCheckFichero = new JCheckBox();
        jPanel1 = new JPanel();
        jCheckTMIs = new JCheckBox();
        jLabelTMI3 = new JLabel();
        // Each formatted field gets its format from Formateador at construction. The three TMI
        // fields share one format, while jFTFIndiceMasc and jFTFLimiteInferiorW each use a
        // different one.
        jFTFTMI1 = new JFormattedTextField(Formateador.formatoPormil14);
        jLabelTMI1 = new JLabel();
        jFTFTMI2 = new JFormattedTextField(Formateador.formatoPormil14);
        jLabelTMI2 = new JLabel();
        jFTFTMI3 = new JFormattedTextField(Formateador.formatoPormil14);
        jPanel2 = new JPanel();
        jLabelIndiceMasc = new JLabel();
        jFTFIndiceMasc = new JFormattedTextField(Formateador.formatoDecimales14);
        jLabelModeloTabla = new JLabel();
        jComboModeloTabla = new JComboBox<>();
        jCheckCambiarW = new JCheckBox();
        jComboW = new JComboBox<>();
        jPanel3 = new JPanel();
        jPanelEntradaManual = new JPanel();
        jPanelGruposEdad = new JPanel();
        jRBEdadesSimples = new JRadioButton();
        jRBGruposEdadQuinquenales = new JRadioButton();
        jLabelW = new JLabel();
        jFTFLimiteInferiorW = new JFormattedTextField(Formateador.formatoEnteros3);
        jPanelSexo = new JPanel();
        jCheckHombres = new JCheckBox();
        jCheckMujeres = new JCheckBox();
        jCheckTotal = new JCheckBox();
        jPanelEntradaAutomatica = new JPanel();
        jLabelAbrirDatos = new JLabel();
        jButtonAbrirDatos = new JButton();
        jLabel1 = new JLabel();
        jButDefTablaDatos = new JButton();

        jLPorMilT.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jLPorMilT.setText("x 1.000");
        jLPorMilT.setEnabled(false);

        jLPorMilM.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jLPorMilM.setText("x 1.000");
        jLPorMilM.setEnabled(false);

        jLPorMilH.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jLPorMilH.setText("x 1.000");
        jLPorMilH.setEnabled(false);

        // Setting the minimum, preferred and maximum sizes all to 545 by 195 pins the panel's size
        // for any layout manager that honours those hints. BorderLayout then lets a child added to
        // it fill that area.
        jPanelTabla.setMaximumSize(new Dimension(545, 195));
        jPanelTabla.setMinimumSize(new Dimension(545, 195));
        jPanelTabla.setPreferredSize(new Dimension(545, 195));
        // With this set to false, a component losing focus to this panel does not have its
        // InputVerifier run first.
        jPanelTabla.setVerifyInputWhenFocusTarget(false);
        jPanelTabla.setLayout(new BorderLayout());

        // A GridLayout with 1 row and 0 columns places any number of children in a single row,
        // each in an equal-width cell.
        jPanelTMI.setLayout(new GridLayout(1, 0));

        menuVista.setText(titulo);
        menuVista.setName(titulo); // NOI18N
        // The anonymous listeners throughout this method all follow one pattern. Each one calls a
        // private handler near the end of the class, and that handler in turn calls the
        // controller.
        menuVista.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });

        jCheckBox4.setText("jCheckBox4");

        // DISPOSE_ON_CLOSE releases the dialog when the window's own close control is used. That
        // path does not go through botonCerrarActionPerformed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        // The icon is looked up by an absolute classpath path. If the resource is absent,
        // getResource returns null and building the ImageIcon fails, which aborts construction.
        setIconImage(new ImageIcon(getClass().getResource("/dranevik/recursos/iconos/icono14x142.jpg")).getImage());
        
        // Each button's caption comes from the shared bundle, and its click goes through a private
        // handler to a controller method.
        botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text")); // NOI18N
        botonOcultar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonOcultarActionPerformed(evt);
            }
        });

        botonCerrar.setText(bundle.getString("LabelBotonCerrar.Text")); // NOI18N
        botonCerrar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonCerrarActionPerformed(evt);
            }
        });
        // Key presses on Cerrar, Limpiar, Calcular, the open-data button and the define button all
        // reach one controller method, botonKeyPressed. That method receives the event together
        // with its source.
        botonCerrar.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                botonCerrarKeyPressed(evt);
            }
        });

        botonLimpiar.setText(bundle.getString("LabelBotonLimpiar.Text")); // NOI18N
        botonLimpiar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonLimpiarActionPerformed(evt);
            }
        });
        botonLimpiar.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                botonLimpiarKeyPressed(evt);
            }
        });

        botonCalcular.setText(bundle.getString("LabelBotonCalcular.Text")); // NOI18N
        botonCalcular.setToolTipText("");
        botonCalcular.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonCalcularActionPerformed(evt);
            }
        });
        botonCalcular.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                botonCalcularKeyPressed(evt);
            }
        });

        // Font style 1 is Font.BOLD, and 0 elsewhere is Font.PLAIN.
        jPanelDatos.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderDatos.Text"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        jPanelPresentacion.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderPresentarResultados.Text"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        jCheckPantalla.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // Selected before its listener is attached, so this starting state is never reported to
        // the controller as an item event.
        jCheckPantalla.setSelected(true);
        jCheckPantalla.setText(bundle.getString("LabelEnPantalla.Text")); // NOI18N
        // An ItemListener fires on both selection and deselection. Each toggle of this box
        // therefore reaches the controller once, carrying the new state.
        jCheckPantalla.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCheckPantallaItemStateChanged(evt);
            }
        });

        jCheckFichero.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jCheckFichero.setText(bundle.getString("LabelEnFichero.Text")); // NOI18N
        jCheckFichero.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCheckFicheroItemStateChanged(evt);
            }
        });

        // Horizontally this is a trailing group. It starts with a container gap of at least 216
        // pixels that can grow without limit, then Pantalla, a fixed 65-pixel gap, Fichero and a
        // fixed 140-pixel gap. Any extra width widens only the left gap, so the two boxes stay
        // toward the right.
        GroupLayout jPanelPresentacionLayout = new GroupLayout(jPanelPresentacion);
        jPanelPresentacion.setLayout(jPanelPresentacionLayout);
        jPanelPresentacionLayout.setHorizontalGroup(
            jPanelPresentacionLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanelPresentacionLayout.createSequentialGroup()
                .addContainerGap(216, Short.MAX_VALUE)
                .addComponent(jCheckPantalla)
                .addGap(65, 65, 65)
                .addComponent(jCheckFichero)
                .addGap(140, 140, 140))
        );
        // Both checkboxes share one baseline row. There is no gap above them and only a container
        // gap below.
        jPanelPresentacionLayout.setVerticalGroup(
            jPanelPresentacionLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanelPresentacionLayout.createSequentialGroup()
                .addGroup(jPanelPresentacionLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jCheckFichero)
                    .addComponent(jCheckPantalla))
                .addContainerGap())
        );

        jPanel1.setBorder(BorderFactory.createTitledBorder(""));

        jCheckTMIs.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jCheckTMIs.setText(bundle.getString("LabelTasaMortalidadInfantil.Text")); // NOI18N
        // Toggles go to the controller's jCheckTMIItemStateChanged. The three TMI fields and their
        // labels start disabled, and nothing in this class enables them again.
        jCheckTMIs.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCheckTMIsItemStateChanged(evt);
            }
        });

        // Label numbering does not follow field numbering. In the vertical layout, jLabelTMI3
        // (with the Hombres text) sits beside jFTFTMI1, jLabelTMI1 (with the Mujeres text) beside
        // jFTFTMI2, and jLabelTMI2 beside jFTFTMI3.
        jLabelTMI3.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jLabelTMI3.setText(bundle.getString("LabelHombres.Text")); // NOI18N
        jLabelTMI3.setEnabled(false);

        // Numbers are right-aligned. The other numeric
        // fields use the same value.
        jFTFTMI1.setHorizontalAlignment(SwingConstants.RIGHT);
        jFTFTMI1.setEnabled(false);
        jFTFTMI1.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // Starts at 0.0, stored as a Double, and stays disabled until something outside this class
        // enables it.
        jFTFTMI1.setValue(0.0);
        // Focus gained and focus lost go to controller methods that are shared by all three TMI
        // fields and by jFTFIndiceMasc.
        jFTFTMI1.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                jFTFTMI1FocusGained(evt);
            }
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jFTFTMI1FocusLost(evt);
            }
        });
        // Only keyTyped reaches the controller here; the keyPressed handler has an empty body.
        jFTFTMI1.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jFTFTMI1KeyPressed(evt);
            }
            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jFTFTMI1KeyTyped(evt);
            }
        });

        jLabelTMI1.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jLabelTMI1.setText(bundle.getString("LabelMujeres.Text")); // NOI18N
        jLabelTMI1.setEnabled(false);

        jFTFTMI2.setHorizontalAlignment(SwingConstants.RIGHT);
        jFTFTMI2.setEnabled(false);
        jFTFTMI2.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jFTFTMI2.setValue(0.0);
        jFTFTMI2.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                jFTFTMI2FocusGained(evt);
            }
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jFTFTMI2FocusLost(evt);
            }
        });
        jFTFTMI2.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jFTFTMI2KeyPressed(evt);
            }
            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jFTFTMI2KeyTyped(evt);
            }
        });

        jLabelTMI2.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // Uses the same bundle key as jCheckTotal, so this third row and the third sex option show
        // identical text.
        jLabelTMI2.setText(bundle.getString("LabelOpcion1ComboCalcularPorcentajes.Text")); // NOI18N
        jLabelTMI2.setEnabled(false);

        jFTFTMI3.setHorizontalAlignment(SwingConstants.RIGHT);
        jFTFTMI3.setEnabled(false);
        jFTFTMI3.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jFTFTMI3.setValue(0.0);
        jFTFTMI3.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jFTFTMI3ActionPerformed(evt);
            }
        });
        jFTFTMI3.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                jFTFTMI3FocusGained(evt);
            }
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jFTFTMI3FocusLost(evt);
            }
        });
        jFTFTMI3.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jFTFTMI3KeyPressed(evt);
            }
            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jFTFTMI3KeyTyped(evt);
            }
        });

        // Horizontally, the checkbox spans the top. Below it, after a 30-pixel indent, come a
        // column of labels, a fixed 41-pixel gap and a column of fields. The field group is
        // created non-resizable, so that column's width is anchored by jFTFTMI1's 61-pixel
        // preferred size, and a trailing gap of at least 19 pixels absorbs any extra width.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jCheckTMIs)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(30, 30, 30)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabelTMI3)
                            .addComponent(jLabelTMI1)
                            .addComponent(jLabelTMI2))
                        .addGap(41, 41, 41)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING, false)
                            .addComponent(jFTFTMI1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 61, Short.MAX_VALUE)
                            .addComponent(jFTFTMI2, Alignment.LEADING)
                            .addComponent(jFTFTMI3))))
                .addContainerGap(19, Short.MAX_VALUE))
        );
        // Vertically, the checkbox is pinned at 18 pixels high. The gap below it prefers 7 pixels
        // and is the only gap here allowed to stretch. After it come three rows, each with a label
        // centred against its field.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jCheckTMIs, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, 7, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(jFTFTMI1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelTMI3))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(jLabelTMI1)
                    .addComponent(jFTFTMI2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(jFTFTMI3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelTMI2))
                .addContainerGap())
        );

        jLabelIndiceMasc.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jLabelIndiceMasc.setText(bundle.getString("LabelRazonEntreSexosAlNacer.Text")); // NOI18N
        // Minimum, preferred and maximum are all 42 by 20. jPanel2's horizontal group overrides
        // the maximum with Short.MAX_VALUE so the label can widen, while the vertical group uses
        // the preferred size and keeps the height at 20.
        jLabelIndiceMasc.setMaximumSize(new Dimension(42, 20));
        jLabelIndiceMasc.setMinimumSize(new Dimension(42, 20));
        jLabelIndiceMasc.setPreferredSize(new Dimension(42, 20));

        // Set up like the TMI fields but with a decimal format. It starts disabled, holding 0.0.
        jFTFIndiceMasc.setHorizontalAlignment(SwingConstants.RIGHT);
        jFTFIndiceMasc.setEnabled(false);
        jFTFIndiceMasc.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jFTFIndiceMasc.setValue(0.0);
        jFTFIndiceMasc.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jFTFIndiceMascActionPerformed(evt);
            }
        });
        jFTFIndiceMasc.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                jFTFIndiceMascFocusGained(evt);
            }
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jFTFIndiceMascFocusLost(evt);
            }
        });
        jFTFIndiceMasc.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jFTFIndiceMascKeyPressed(evt);
            }
            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jFTFIndiceMascKeyTyped(evt);
            }
        });

        jLabelModeloTabla.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jLabelModeloTabla.setText(bundle.getString("LabelModeloDetabla.Text")); // NOI18N
        jLabelModeloTabla.setMaximumSize(new Dimension(42, 20));
        jLabelModeloTabla.setMinimumSize(new Dimension(42, 20));
        jLabelModeloTabla.setPreferredSize(new Dimension(42, 20));

        jComboModeloTabla.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // Four entries, in this order, from the bundle keys Region.mensaje1 to Region.mensaje4, so
        // index 0 shows the first key's text. A DefaultComboBoxModel built from a non-empty array
        // selects its first item, so the combo starts on index 0.
        jComboModeloTabla.setModel(new DefaultComboBoxModel<>(new String[] { bundle.getString("Region.mensaje1"), bundle.getString("Region.mensaje2"), bundle.getString("Region.mensaje3"), bundle.getString("Region.mensaje4")}));
        jComboModeloTabla.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboModeloTablaActionPerformed(evt);
            }
        });

        jCheckCambiarW.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jCheckCambiarW.setText(bundle.getString("LabelCambiarIntervaloFinalAbierto.Text")); // NOI18N
        // Toggles reach the controller. The jComboW beside it starts disabled, and no items are
        // given to it in this class.
        jCheckCambiarW.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCheckCambiarWItemStateChanged(evt);
            }
        });

        jComboW.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jComboW.setEnabled(false);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Two columns: on the left, the two labels and the checkbox; on the right, after a related
        // gap, the two combos and the ratio field. Both columns may stretch, and the combos are
        // allowed to shrink to a minimum width of 0.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabelIndiceMasc, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabelModeloTabla, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jCheckCambiarW))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jComboW, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jComboModeloTabla, Alignment.TRAILING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jFTFIndiceMasc))
                .addContainerGap())
        );
        // Three baseline rows separated by fixed 18-pixel gaps, with container gaps above and
        // below.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelIndiceMasc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jFTFIndiceMasc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelModeloTabla, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jComboModeloTabla, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jCheckCambiarW)
                    .addComponent(jComboW, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        GroupLayout jPanelDatosLayout = new GroupLayout(jPanelDatos);
        jPanelDatos.setLayout(jPanelDatosLayout);
        // jPanel1 keeps its preferred width, a fixed 18-pixel gap follows, and jPanel2 takes any
        // remaining width. jPanelPresentacion spans the full width beneath them.
        jPanelDatosLayout.setHorizontalGroup(
            jPanelDatosLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanelDatosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelDatosLayout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jPanelPresentacion, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanelDatosLayout.createSequentialGroup()
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // jPanel1 and jPanel2 share one top-aligned row at their preferred heights. The stretching
        // gap below them pushes jPanelPresentacion to the bottom of the block.
        jPanelDatosLayout.setVerticalGroup(
            jPanelDatosLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanelDatosLayout.createSequentialGroup()
                .addGroup(jPanelDatosLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanelPresentacion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        jPanel3.setBorder(BorderFactory.createTitledBorder(""));

        jPanelEntradaManual.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBordeEntradaManual.Text"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        jPanelGruposEdad.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderGruposEdad.Text"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        buttonGroup1.add(jRBEdadesSimples);
        jRBEdadesSimples.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jRBEdadesSimples.setText(bundle.getString("LabelEdadesSimples.Text")); // NOI18N
        // Both radio buttons forward to the same jRBEdadesItemStateChanged. Switching from simple
        // ages to five-year groups fires two item events: first DESELECTED from jRBEdadesSimples,
        // then SELECTED from jRBGruposEdadQuinquenales. A single click therefore calls the
        // controller twice.
        jRBEdadesSimples.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jRBEdadesSimplesItemStateChanged(evt);
            }
        });
        // Key presses on either radio button go to rbsKeyPressed, separate from the
        // botonKeyPressed method the buttons use.
        jRBEdadesSimples.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jRBEdadesSimplesKeyPressed(evt);
            }
        });

        buttonGroup1.add(jRBGruposEdadQuinquenales);
        jRBGruposEdadQuinquenales.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jRBGruposEdadQuinquenales.setText(bundle.getString("LabelGruposQuinquenales.Text")); // NOI18N
        jRBGruposEdadQuinquenales.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jRBGruposEdadQuinquenalesItemStateChanged(evt);
            }
        });
        jRBGruposEdadQuinquenales.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jRBGruposEdadQuinquenalesKeyPressed(evt);
            }
        });

        jLabelW.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // The trailing colon is appended in code rather than taken from the bundle.
        jLabelW.setText(bundle.getString("LabelIntervalorFinalAbierto.Text")+":"); // NOI18N

        jFTFLimiteInferiorW.setHorizontalAlignment(SwingConstants.RIGHT);
        jFTFLimiteInferiorW.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // Starts at 85, stored as a Long, and unlike the TMI and ratio fields it is never disabled
        // here. The value is set before the property-change listener is attached below, so this
        // first value is not forwarded to the controller.
        jFTFLimiteInferiorW.setValue(85L);
        // Focus gained calls a static PluginController method directly, so it works even while
        // controlador is still null. Focus lost reaches a handler with an empty body.
        jFTFLimiteInferiorW.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                jFTFLimiteInferiorWFocusGained(evt);
            }
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jFTFLimiteInferiorWFocusLost(evt);
            }
        });
        // Receives every bound-property change of the field, not only value changes; for example,
        // the editValid flag also fires here. Each one is forwarded to the controller regardless
        // of its property name.
        jFTFLimiteInferiorW.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            @Override
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                jFTFLimiteInferiorWPropertyChange(evt);
            }
        });
        // Typing also goes straight to a static PluginController method, with no controller
        // instance involved.
        jFTFLimiteInferiorW.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jFTFLimiteInferiorWKeyTyped(evt);
            }
        });

        // jRBEdadesSimples has its own line. Beneath it, the five-year option and jLabelW share a
        // column, with the 30-pixel-wide field to the right of that column. A trailing gap of at
        // least 36 pixels takes any spare width.
        GroupLayout jPanelGruposEdadLayout = new GroupLayout(jPanelGruposEdad);
        jPanelGruposEdad.setLayout(jPanelGruposEdadLayout);
        jPanelGruposEdadLayout.setHorizontalGroup(
            jPanelGruposEdadLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanelGruposEdadLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelGruposEdadLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jRBEdadesSimples)
                    .addGroup(jPanelGruposEdadLayout.createSequentialGroup()
                        .addGroup(jPanelGruposEdadLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jRBGruposEdadQuinquenales)
                            .addComponent(jLabelW))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jFTFLimiteInferiorW, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(36, Short.MAX_VALUE))
        );
        // The three rows stack with related gaps, and the field shares a baseline with jLabelW. No
        // container gap is added above the first row or below the last.
        jPanelGruposEdadLayout.setVerticalGroup(
            jPanelGruposEdadLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanelGruposEdadLayout.createSequentialGroup()
                .addComponent(jRBEdadesSimples)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jRBGruposEdadQuinquenales)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanelGruposEdadLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelW)
                    .addComponent(jFTFLimiteInferiorW, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        );

        GroupLayout jPanelEntradaManualLayout = new GroupLayout(jPanelEntradaManual);
        jPanelEntradaManual.setLayout(jPanelEntradaManualLayout);
        // Holds only jPanelGruposEdad, stretched across the width and kept at its preferred height
        // at the top, with a growing gap below it.
        jPanelEntradaManualLayout.setHorizontalGroup(
            jPanelEntradaManualLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanelEntradaManualLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanelGruposEdad, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanelEntradaManualLayout.setVerticalGroup(
            jPanelEntradaManualLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanelEntradaManualLayout.createSequentialGroup()
                .addComponent(jPanelGruposEdad, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanelSexo.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderSexo.Text"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        jCheckHombres.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // Selected before its listener is attached, so no event reports this starting state.
        jCheckHombres.setSelected(true);
        jCheckHombres.setText(bundle.getString("LabelHombres.Text")); // NOI18N
        // Hombres, Mujeres and Total are plain checkboxes in no button group, so any combination
        // can be selected, including none. All three forward to the same controller method.
        jCheckHombres.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCheckHombresItemStateChanged(evt);
            }
        });

        jCheckMujeres.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jCheckMujeres.setText(bundle.getString("LabelMujeres.Text")); // NOI18N
        jCheckMujeres.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCheckMujeresItemStateChanged(evt);
            }
        });

        jCheckTotal.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jCheckTotal.setText(bundle.getString("LabelOpcion1ComboCalcularPorcentajes.Text")); // NOI18N
        jCheckTotal.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCheckTotalItemStateChanged(evt);
            }
        });

        GroupLayout jPanelSexoLayout = new GroupLayout(jPanelSexo);
        jPanelSexo.setLayout(jPanelSexoLayout);
        // Hombres and Mujeres each end with a container gap, while Total may stretch and ends with
        // a fixed 16-pixel gap.
        jPanelSexoLayout.setHorizontalGroup(
            jPanelSexoLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanelSexoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelSexoLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanelSexoLayout.createSequentialGroup()
                        .addComponent(jCheckMujeres)
                        .addContainerGap())
                    .addGroup(jPanelSexoLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanelSexoLayout.createSequentialGroup()
                            .addComponent(jCheckHombres)
                            .addContainerGap())
                        .addGroup(jPanelSexoLayout.createSequentialGroup()
                            .addComponent(jCheckTotal, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGap(16, 16, 16)))))
        );
        // Mujeres is given a 47-pixel preferred height with no upper bound, which makes its row
        // the tallest at preferred size. The other two keep their natural heights, separated by
        // unrelated gaps.
        jPanelSexoLayout.setVerticalGroup(
            jPanelSexoLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanelSexoLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jCheckHombres)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jCheckMujeres, GroupLayout.DEFAULT_SIZE, 47, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jCheckTotal)
                .addContainerGap())
        );

        jPanelEntradaAutomatica.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderEntradaAutomática.Text"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        jLabelAbrirDatos.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jLabelAbrirDatos.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelAbrirDatos.setText(bundle.getString("LabelAbrirDatos.Text")); // NOI18N
        jLabelAbrirDatos.setHorizontalTextPosition(SwingConstants.RIGHT);

        // The icon path is absolute on the classpath, as with the window icon. No text is set, so
        // the button shows only the icon.
        jButtonAbrirDatos.setIcon(new ImageIcon(getClass().getResource("/dranevik/recursos/iconos/abrir_Pequeno.png"))); // NOI18N
        jButtonAbrirDatos.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButtonAbrirDatos.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAbrirDatosActionPerformed(evt);
            }
        });
        jButtonAbrirDatos.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jButtonAbrirDatosKeyPressed(evt);
            }
        });

        GroupLayout jPanelEntradaAutomaticaLayout = new GroupLayout(jPanelEntradaAutomatica);
        jPanelEntradaAutomatica.setLayout(jPanelEntradaAutomaticaLayout);
        // The label stretches, the button is fixed at 39 pixels wide, and a fixed 26-pixel margin
        // follows on the right.
        jPanelEntradaAutomaticaLayout.setHorizontalGroup(
            jPanelEntradaAutomaticaLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanelEntradaAutomaticaLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabelAbrirDatos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jButtonAbrirDatos, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
                .addGap(26, 26, 26))
        );
        // A fixed 38-pixel top gap comes first. Then the label, fixed at 22 pixels high, and the
        // button sit centred on one row, followed by a bottom gap of at least 54 pixels that can
        // grow.
        jPanelEntradaAutomaticaLayout.setVerticalGroup(
            jPanelEntradaAutomaticaLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanelEntradaAutomaticaLayout.createSequentialGroup()
                .addGap(38, 38, 38)
                .addGroup(jPanelEntradaAutomaticaLayout.createParallelGroup(Alignment.CENTER)
                    .addComponent(jLabelAbrirDatos, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButtonAbrirDatos))
                .addContainerGap(54, Short.MAX_VALUE))
        );

        jLabel1.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText(bundle.getString("LabelTablaDatos.Text")); // NOI18N

        jButDefTablaDatos.setText(bundle.getString("LabelBotonDefinir.Text")); // NOI18N
        // The click goes to the controller's jButDefTablaDatosActionPerformed, and key presses go
        // to the shared botonKeyPressed.
        jButDefTablaDatos.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButDefTablaDatosActionPerformed(evt);
            }
        });
        jButDefTablaDatos.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jButDefTablaDatosKeyPressed(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // The manual-entry and sex panels sit side by side at their preferred widths. Under them,
        // the label and the 80-pixel define button are aligned to the right. The automatic-entry
        // panel fills the remaining width on the right.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jButDefTablaDatos, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jPanelEntradaManual, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jPanelSexo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanelEntradaAutomatica, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        // The three top panels share a non-resizable parallel group, and each is allowed to grow.
        // They are therefore drawn at one common height, set by the tallest preferred height. A
        // fixed 18-pixel gap then precedes the row holding the label and the define button.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(jPanelEntradaManual, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanelSexo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanelEntradaAutomatica, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jButDefTablaDatos))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // At the top level, jPanel3, jPanelDatos and the button row stack in that order, all
        // stretched to a common width between container gaps.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Ocultar sits alone at the left. The gap after it prefers 355 pixels and can grow, so
        // Calcular, Limpiar and Cerrar stay together at the right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jPanelDatos, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(botonOcultar)
                        .addPreferredGap(ComponentPlacement.RELATED, 355, Short.MAX_VALUE)
                        .addComponent(botonCalcular)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(botonLimpiar)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(botonCerrar))
                    .addComponent(jPanel3, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // A flexible gap sits at the top, both blocks keep their preferred heights, and the four
        // buttons share one baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(botonOcultar)
                    .addComponent(botonCerrar)
                    .addComponent(botonLimpiar)
                    .addComponent(botonCalcular))
                .addContainerGap())
        );

        // Sizes the dialog from the preferred sizes of the layout above. It must follow every
        // layout call, and the constructor's later setResizable(false) keeps this size.
        pack();
    }

    /**
     * Each handler below checks controlador for null because it is assigned only after
     * initComponents returns. Any event fired while the form is still being built is then ignored
     * instead of throwing a NullPointerException.
     */
    private void botonCalcularActionPerformed(java.awt.event.ActionEvent evt) {
        if(null!=controlador)
                controlador.botonCalcularActionPerformed(evt);
    }

    /**
     * Calcular shares its key handler with Limpiar, Cerrar, the open-data button and the define
     * button.
     */
    private void botonCalcularKeyPressed(java.awt.event.KeyEvent evt) {
        if(null!=controlador)
                controlador.botonKeyPressed(evt);
    }

    private void botonCerrarActionPerformed(java.awt.event.ActionEvent evt) {
        if(null!=controlador)
                controlador.botonCerrarActionPerformed(evt);
    }

    private void botonLimpiarActionPerformed(java.awt.event.ActionEvent evt) {
        if(null!=controlador)
                controlador.botonLimpiarActionPerformed(evt);
    }

    private void botonLimpiarKeyPressed(java.awt.event.KeyEvent evt) {
        if(null!=controlador)
                controlador.botonKeyPressed(evt);
    }

    private void botonCerrarKeyPressed(java.awt.event.KeyEvent evt) {
        if(null!=controlador)
                controlador.botonKeyPressed(evt);
    }

    /**
     * The Ocultar button's click is routed to the controller method botonReducirActionPerformed,
     * whose name does not match the button's.
     */
    private void botonOcultarActionPerformed(java.awt.event.ActionEvent evt) {
        if(null!=controlador)
                controlador.botonReducirActionPerformed(evt);
    }

    /**
     * Reached from the menu item returned by getPluginMenu, so it can run after the dialog has
     * been hidden.
     */
    private void menuVistaActionPerformed(java.awt.event.ActionEvent evt) {
        if(null!=controlador)
                controlador.menuVistaActionPerformed(evt);
    }

    /**
     * Both radio buttons call this same controller method, once for each DESELECTED event and once
     * for each SELECTED event.
     */
    private void jRBEdadesSimplesItemStateChanged(java.awt.event.ItemEvent evt) {
        if(null!=controlador)
                controlador.jRBEdadesItemStateChanged(evt);
    }

    private void jRBGruposEdadQuinquenalesItemStateChanged(java.awt.event.ItemEvent evt) {
        if(null!=controlador)
                controlador.jRBEdadesItemStateChanged(evt);
    }

    /**
     * The open-data button's click goes to botonAutomaticoActionPerformed.
     */
    private void jButtonAbrirDatosActionPerformed(java.awt.event.ActionEvent evt) {
        if(null!=controlador)
                controlador.botonAutomaticoActionPerformed(evt);
    }

    private void jButtonAbrirDatosKeyPressed(java.awt.event.KeyEvent evt) {
        if(null!=controlador)
                controlador.botonKeyPressed(evt);
    }

    /**
     * For the TMI fields and jFTFIndiceMasc, focus handling goes through the controller instance.
     * jFTFLimiteInferiorW instead calls the static PluginController methods.
     */
    private void jFTFTMI1FocusGained(java.awt.event.FocusEvent evt) {
        if(null!=controlador)
                controlador.seleccFormattedTextField(evt);
    }

    private void jFTFTMI1FocusLost(java.awt.event.FocusEvent evt) {
        if(null!=controlador)
                controlador.jFormattedTextFieldFocusLost(evt);
    }

    private void jFTFTMI1KeyPressed(java.awt.event.KeyEvent evt) {
        
    }

    private void jFTFTMI1KeyTyped(java.awt.event.KeyEvent evt) {
        if(null!=controlador)
                controlador.jFormattedTextFieldKeyTyped(evt);
    }

    private void jFTFIndiceMascFocusGained(java.awt.event.FocusEvent evt) {
        if(null!=controlador)
                controlador.seleccFormattedTextField(evt);
    }

    private void jFTFIndiceMascFocusLost(java.awt.event.FocusEvent evt) {
        if(null!=controlador)
                controlador.jFormattedTextFieldFocusLost(evt);
    }

    private void jFTFIndiceMascKeyPressed(java.awt.event.KeyEvent evt) {
        
    }

    private void jFTFIndiceMascKeyTyped(java.awt.event.KeyEvent evt) {
        if(null!=controlador)
                controlador.jFormattedTextFieldKeyTyped(evt);
    }

    /**
     * Fires on both checking and unchecking of jCheckPantalla; jCheckFichero is routed the same
     * way to its own controller method.
     */
    private void jCheckPantallaItemStateChanged(java.awt.event.ItemEvent evt) {
        if(null!=controlador)
                controlador.jCheckPantallaItemStateChanged(evt);
    }

    private void jCheckFicheroItemStateChanged(java.awt.event.ItemEvent evt) {
        if(null!=controlador)
                controlador.jCheckFicheroItemStateChanged(evt);
    }

    private void jCheckCambiarWItemStateChanged(java.awt.event.ItemEvent evt) {
        if(null!=controlador)
                controlador.jCheckCambiarWItemStateChanged(evt);
    }

    private void jComboModeloTablaActionPerformed(java.awt.event.ActionEvent evt) {
        
    }

    /**
     * No null check is needed here, because the static PluginController method requires no
     * controller instance.
     */
    private void jFTFLimiteInferiorWFocusGained(java.awt.event.FocusEvent evt) {
        PluginController.seleccFormattedTextField(evt);
    }

    private void jFTFLimiteInferiorWFocusLost(java.awt.event.FocusEvent evt) {
        
    }

    /**
     * Forwards every property change of jFTFLimiteInferiorW, whatever its property name, including
     * changes made by code rather than by typing.
     */
    private void jFTFLimiteInferiorWPropertyChange(java.beans.PropertyChangeEvent evt) {
        if(null!=controlador)
            controlador.jFTFLimiteInferiorWPropertyChange(evt);
    }

    private void jFTFLimiteInferiorWKeyTyped(java.awt.event.KeyEvent evt) {
        PluginController.jFormattedTextFieldKeyTyped(evt);
    }

    /**
     * Hombres, Mujeres and Total share jCheckHMTItemStateChanged. Each toggle of any one of them
     * produces exactly one event.
     */
    private void jCheckHombresItemStateChanged(java.awt.event.ItemEvent evt) {
        if(null!=controlador)
                controlador.jCheckHMTItemStateChanged(evt);
    }

    private void jCheckMujeresItemStateChanged(java.awt.event.ItemEvent evt) {
        if(null!=controlador)
                controlador.jCheckHMTItemStateChanged(evt);
    }

    private void jCheckTotalItemStateChanged(java.awt.event.ItemEvent evt) {
        if(null!=controlador)
                controlador.jCheckHMTItemStateChanged(evt);
    }

    /**
     * Both radio buttons share rbsKeyPressed for key presses.
     */
    private void jRBEdadesSimplesKeyPressed(java.awt.event.KeyEvent evt) {
        if(null!=controlador)
                controlador.rbsKeyPressed(evt);
    }

    private void jRBGruposEdadQuinquenalesKeyPressed(java.awt.event.KeyEvent evt) {
        if(null!=controlador)
                controlador.rbsKeyPressed(evt);
    }

    /**
     * Fires on both checking and unchecking of the box above the three TMI fields.
     */
    private void jCheckTMIsItemStateChanged(java.awt.event.ItemEvent evt) {
        if(null!=controlador)
                controlador.jCheckTMIItemStateChanged(evt);
    }

    private void jFTFTMI2FocusGained(java.awt.event.FocusEvent evt) {
        if(null!=controlador)
                controlador.seleccFormattedTextField(evt);
    }

    private void jFTFTMI2FocusLost(java.awt.event.FocusEvent evt) {
        if(null!=controlador)
                controlador.jFormattedTextFieldFocusLost(evt);
    }

    private void jFTFTMI2KeyPressed(java.awt.event.KeyEvent evt) {
        
    }

    private void jFTFTMI2KeyTyped(java.awt.event.KeyEvent evt) {
        if(null!=controlador)
                controlador.jFormattedTextFieldKeyTyped(evt);
    }

    private void jFTFTMI3FocusGained(java.awt.event.FocusEvent evt) {
        if(null!=controlador)
                controlador.seleccFormattedTextField(evt);
    }

    private void jFTFTMI3FocusLost(java.awt.event.FocusEvent evt) {
        if(null!=controlador)
                controlador.jFormattedTextFieldFocusLost(evt);
    }

    private void jFTFTMI3KeyPressed(java.awt.event.KeyEvent evt) {
        
    }

    private void jFTFTMI3KeyTyped(java.awt.event.KeyEvent evt) {
        if(null!=controlador)
                controlador.jFormattedTextFieldKeyTyped(evt);
    }

    private void jFTFIndiceMascActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void jFTFTMI3ActionPerformed(java.awt.event.ActionEvent evt) {

    }

    /**
     * The define button's click goes to the controller method with the same name.
     */
    private void jButDefTablaDatosActionPerformed(java.awt.event.ActionEvent evt) {
        if(null!=controlador)
                controlador.jButDefTablaDatosActionPerformed(evt);
    }

    private void jButDefTablaDatosKeyPressed(java.awt.event.KeyEvent evt) {
        if(null!=controlador)
                controlador.botonKeyPressed(evt);
    }
}
