/*
 * Builds a fixed-size Swing dialog for choosing descriptive statistics: two variable lists with an
 * open button, groups of statistic check boxes, an editor for custom percentiles, a filter panel
 * and a row of action buttons. The form itself only creates and lays out widgets. Every listener
 * forwards its event to an EstadisticosDescriptivosController, and each forwarding method skips
 * the call while that controller is still null. The controller reaches the widgets through
 * package-private fields and the public button getters. Construction must keep its order: title,
 * components, controller, the controller's reset and traversal setup, then centering over the
 * parent.
 */
package garnoDor.formularios;

import garnoDor.interfaz.GarnoDorPlugin;
import garnoDor.peldetro.GarnoDorBundleBuilder;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.formatoNumeros.Formateador;

import filtro.vistas.JPanelFiltro;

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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A PluginForm dialog whose widget fields are package-private, so the controller, which is
 * referenced without an import and therefore lives in this package, can read and change them
 * directly. Most labels, panels and scroll panes are private because only the layout code below
 * touches them.
 */
public class EstadisticosDescriptivosForm extends PluginForm {

    /**
     * Supplies every visible string below. As a field initializer it runs after the PluginForm
     * constructor returns and before the constructor body calls initComponents, so it is already
     * set when the labels read it.
     */
    private ResourceBundle bundle = GarnoDorBundleBuilder.getBundle();  
    /**
     * Bottom-row buttons plus botonAutomatico, the icon button in the top panel. Their action and
     * key events are passed on to the controller.
     */
    JButton botonAutomatico;
    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    /**
     * Filter panel laid out across the bottom of the data panel at a fixed height of 39 pixels.
     */
    JPanelFiltro filtro;
    /**
     * Buttons for the custom-percentile list. All three are disabled in initComponents, so only
     * the controller can make them usable.
     */
    JButton jButtonAñadir;
    JButton jButtonCambiar;
    JButton jButtonEliminar;
    /**
     * Statistic check boxes. Key presses on each one go to the controller's cheksKeyPressed, and
     * jCheckDefinir is the only one that also reports item changes.
     */
    JCheckBox jCheckAsimetria;
    JCheckBox jCheckCoeficiente;
    JCheckBox jCheckCuartiles;
    JCheckBox jCheckDeciles;
    JCheckBox jCheckDefinir;
    JCheckBox jCheckDesviacion;
    JCheckBox jCheckIntercuartilico;
    JCheckBox jCheckKurtosis;
    JCheckBox jCheckMaximo;
    JCheckBox jCheckMedia;
    JCheckBox jCheckMediaGeometrica;
    JCheckBox jCheckMediana;
    JCheckBox jCheckMinimo;
    JCheckBox jCheckModa;
    JCheckBox jCheckObservaciones;
    JCheckBox jCheckRecorrido;
    JCheckBox jCheckSuma;
    JCheckBox jCheckVarianza;
    /**
     * Integer entry for a custom percentile, parsed and shown with Formateador.formatoEnteros2. It
     * starts disabled with the value 1.
     */
    JFormattedTextField jFTDefinir;
    /**
     * Single-selection list of custom percentiles, shown in a scroll pane fixed at 48 by 82
     * pixels.
     */
    JList jLPercentiles;
    /**
     * Variable lists. Both start disabled, and mouse clicks on either one go to the same
     * controller method, so the event source is the only way to tell them apart.
     */
    JList jLResumir;
    JList jLSegmentar;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel7;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanelPresentacion;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    JScrollPane jScrollPane3;
    /**
     * Menu entry returned by getPluginMenu. It uses the dialog title both as its text and as its
     * component name.
     */
    JMenuItem menuVista;
    /**
     * Stays null until the constructor assigns it after initComponents. Every forwarding method
     * tests it, so any event raised before then is dropped rather than failing.
     */
    private EstadisticosDescriptivosController controlador;

    /**
     * Builds the components, wires the controller, lets the controller set the starting state and
     * focus order, then centers the dialog over parent.
     */
    public EstadisticosDescriptivosForm(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // titulo is inherited from PluginForm and must be set before initComponents, which copies
        // it into the menu text, the menu name and the window title.
        titulo = GarnoDorPlugin.tituloCEstadisticosDescriptivos;
        initComponents();
        // The controller is created only after initComponents, so every widget field it is handed
        // is already built.
        this.controlador = new EstadisticosDescriptivosController(this, parent);
        // Called with no event right after the controller is assigned, so the starting state comes
        // from the same controller path as the Limpiar button. Any item or selection events this
        // raises reach the controller, because the null guards now pass.
        controlador.botonLimpiarActionPerformed();
        // Runs after all components exist and after the reset above, so the controller sees the
        // final set of widgets when it applies its traversal policy.
        controlador.setPluginTransversalPolicy();
        // Centering comes last. pack() inside initComponents has already fixed the size of this
        // non-resizable window, so the position is computed from its final dimensions.
        new ColocarVentana().centrada(this, parent);
    }

    /**
     * Returns the menu item built in initComponents. Its action is routed to the controller's
     * menuVistaActionPerformed.
     */
    @Override
    public JMenuItem getPluginMenu() {
        return menuVista;
    }

    /**
     * Public accessors for the four bottom-row buttons. Apart from getPluginMenu, these are the
     * only widgets reachable from outside the package.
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
     * Builds, configures and lays out every widget, then packs the dialog. The suppression covers
     * the raw JList use below.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initComponents() {

        // Every component is created first, because the layout groups that follow refer to all of
        // them, including ones configured further down.
        jLabel7 = new JLabel();
        menuVista = new JMenuItem();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        jLabel2 = new JLabel();
        botonAutomatico = new JButton();
        jPanel7 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jLResumir = new JList();
        jScrollPane2 = new JScrollPane();
        jLSegmentar = new JList();
        jLabel1 = new JLabel();
        jLabel3 = new JLabel();
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();
        jPanelPresentacion = new JPanel();
        jCheckObservaciones = new JCheckBox();
        jPanel1 = new JPanel();
        jCheckSuma = new JCheckBox();
        jCheckMedia = new JCheckBox();
        jCheckMediana = new JCheckBox();
        jCheckModa = new JCheckBox();
        jCheckMediaGeometrica = new JCheckBox();
        jPanel5 = new JPanel();
        jCheckDesviacion = new JCheckBox();
        jCheckCoeficiente = new JCheckBox();
        jCheckVarianza = new JCheckBox();
        jCheckMinimo = new JCheckBox();
        jCheckMaximo = new JCheckBox();
        jCheckRecorrido = new JCheckBox();
        jCheckIntercuartilico = new JCheckBox();
        jPanel4 = new JPanel();
        jCheckCuartiles = new JCheckBox();
        jCheckDeciles = new JCheckBox();
        jCheckDefinir = new JCheckBox();
        jButtonAñadir = new JButton();
        // The field's text is parsed and formatted with Formateador.formatoEnteros2. setValue
        // below must therefore give it a value that this format accepts.
        jFTDefinir = new JFormattedTextField(Formateador.formatoEnteros2);
        jScrollPane3 = new JScrollPane();
        jLPercentiles = new JList();
        jButtonEliminar = new JButton();
        jButtonCambiar = new JButton();
        jPanel6 = new JPanel();
        jCheckAsimetria = new JCheckBox();
        jCheckKurtosis = new JCheckBox();
        filtro = new JPanelFiltro();

        jLabel7.setFont(new Font("Arial", 0, 12)); // NOI18N
        // Passing the bundle text through MessageFormat with an empty argument array applies
        // MessageFormat's quoting rules. Apostrophes are removed or used for quoting, and brace
        // patterns are read as placeholders, instead of being shown literally.
        jLabel7.setText(MessageFormat.format(bundle.getString("VARIABLES PARA:"), new Object[]{})); // NOI18N

        menuVista.setText(titulo);
        // The title also becomes the component name, so the menu item can be identified by
        // getName().
        menuVista.setName(titulo); // NOI18N
        menuVista.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });

        // Closing from the title bar disposes the dialog. JDialog notifies window listeners before
        // it applies this operation, so formWindowClosing still runs first.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        // The icon must exist on the classpath. If getResource returns null, the ImageIcon
        // constructor fails and the dialog cannot be built.
        setIconImage(new javax.swing.ImageIcon(getClass().getResource("/garnoDor/recursos/iconos/icono14x142.jpg")).getImage());
        // Because the window is not resizable, the Short.MAX_VALUE growth limits in the layouts
        // only matter while pack() settles the preferred size.
        setResizable(false);
        // Only windowClosing is handled, which maps the title-bar close to the controller's
        // liberarAsistente.
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // Top panel with a bold 12-point title. It holds jPanel3 with the open button and jPanel7
        // with the two variable lists.
        jPanel2.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelEntradaAutomatica.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        // An empty title only draws the frame, which sets the open-button area apart from the
        // lists beside it.
        jPanel3.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 0, 12))); // NOI18N

        jLabel2.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jLabel2.setText(bundle.getString("LabelAbrirtablaDatos.Text")); // NOI18N

        botonAutomatico.setIcon(new ImageIcon(getClass().getResource("/garnoDor/recursos/iconos/abrir_Pequeno.png"))); // NOI18N
        botonAutomatico.setToolTipText(""); // NOI18N
        // botonAutomatico is the only control in the top panel. Clicks go to the controller's
        // botonAutomaticoActionPerformed.
        botonAutomatico.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                botonAutomaticoActionPerformed(evt);
            }
        });
        // Key presses on botonAutomatico go to both botonKeyPressed and cheksKeyPressed, as
        // botonAutomaticoKeyPressed shows.
        botonAutomatico.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                botonAutomaticoKeyPressed(evt);
            }
        });

        // Label then a 27-pixel-wide open button on one row, with at least 13 pixels of trailing
        // gap that may grow.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(botonAutomatico, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(13, Short.MAX_VALUE))
        );
        // A fixed 41-pixel gap above and a preferred 41 pixels below center the 25-pixel row
        // within the panel. The non-resizable inner group makes the button as tall as the label.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(41, 41, 41)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(botonAutomatico, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel2, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(41, Short.MAX_VALUE))
        );

        jPanel7.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanellVariablesPara.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        jLResumir.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        // Disabled at creation. Enabling it is left to the controller, so clicks before that point
        // reach only a disabled list.
        jLResumir.setEnabled(false);
        // Clicks on either variable list end up in controlador.listasMouseClicked.
        jLResumir.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                jLResumirMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(jLResumir);

        jLSegmentar.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        jLSegmentar.setEnabled(false);
        jLSegmentar.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                jLSegmentarMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(jLSegmentar);

        jLabel1.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jLabel1.setText(bundle.getString("LabelResumir.Text")); // NOI18N

        jLabel3.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jLabel3.setText(bundle.getString("LabelSegmentarResultados.Text")); // NOI18N

        // The list column is a non-resizable parallel group. Its width is the largest preferred
        // width, the 242 of jScrollPane2, and jScrollPane1, declared 0 to unlimited, is stretched
        // to that same 242 pixels.
        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, 137, Short.MAX_VALUE)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jScrollPane1, 0, 0, Short.MAX_VALUE)
                    .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 242, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The first list is 56 pixels high and centered on its label. The second is 26 pixels high
        // and aligned with its label's bottom.
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel1)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane2, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // jPanel3 takes the spare width, with a 10-pixel gap before jPanel7, which stays at its
        // preferred width.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(10, 10, 10)
                .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // The trailing alignment puts the bottoms of both subpanels on the same line. jPanel3
        // keeps its preferred height, while jPanel7 may stretch to the row height.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text")); // NOI18N
        // The Ocultar button's action is routed to the controller method named
        // botonReducirActionPerformed, not to one named after Ocultar.
        botonOcultar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                botonOcultarActionPerformed(evt);
            }
        });
        // The key press goes to botonKeyPressed and then to cheksKeyPressed, like the other
        // buttons that take part in check-box key handling.
        botonOcultar.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                botonOcultarKeyPressed(evt);
            }
        });

        botonCerrar.setText(bundle.getString("LabelBotonCerrar.Text")); // NOI18N
        botonCerrar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                botonCerrarActionPerformed(evt);
            }
        });
        botonCerrar.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                botonCerrarKeyPressed(evt);
            }
        });

        botonLimpiar.setText(bundle.getString("LabelBotonLimpiar.Text")); // NOI18N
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

        botonCalcular.setText(bundle.getString("LabelBotonCalcular.Text")); // NOI18N
        botonCalcular.setToolTipText(""); // NOI18N
        // Calcular's click goes to the controller's botonCalcularActionPerformed. Its key presses
        // go only to botonKeyPressed.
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

        // Main data panel. It holds the observations check box on top, four titled groups side by
        // side, and the filter at the bottom.
        jPanelPresentacion.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelDatos.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        jCheckObservaciones.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jCheckObservaciones.setText(bundle.getString("LabelNumeroObservaciones.Text")); // NOI18N
        // Like every statistic check box, it forwards key presses to cheksKeyPressed and has no
        // action or item listener here.
        jCheckObservaciones.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jCheckObservacionesKeyPressed(evt);
            }
        });

        // Group titled by the TituloPanelTendenciaCentral bundle key. It holds the five check
        // boxes created next.
        jPanel1.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelTendenciaCentral.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        jCheckSuma.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jCheckSuma.setText(bundle.getString("LabelSuma.Text")); // NOI18N
        jCheckSuma.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jCheckSumaKeyPressed(evt);
            }
        });

        jCheckMedia.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jCheckMedia.setText(bundle.getString("LabelMedia.Text")); // NOI18N
        jCheckMedia.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jCheckMediaKeyPressed(evt);
            }
        });

        jCheckMediana.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jCheckMediana.setText(bundle.getString("LabelMediana.Text")); // NOI18N
        jCheckMediana.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jCheckMedianaKeyPressed(evt);
            }
        });

        jCheckModa.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jCheckModa.setText(bundle.getString("LabelModa.Text")); // NOI18N
        jCheckModa.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jCheckModaKeyPressed(evt);
            }
        });

        jCheckMediaGeometrica.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jCheckMediaGeometrica.setText(bundle.getString("LabelMediaGeometrica.Text")); // NOI18N
        jCheckMediaGeometrica.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jCheckMediaGeometricaKeyPressed(evt);
            }
        });

        // All five check boxes share one left-aligned column, with at least 11 pixels of trailing
        // gap.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jCheckMedia)
                    .addComponent(jCheckMediana)
                    .addComponent(jCheckModa)
                    .addComponent(jCheckSuma)
                    .addComponent(jCheckMediaGeometrica))
                .addContainerGap(11, Short.MAX_VALUE))
        );
        // Stacked in the order suma, media, mediana, moda, media geométrica. Moda alone is pinned
        // to a 23-pixel height.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jCheckSuma)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCheckMedia)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCheckMediana)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCheckModa, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCheckMediaGeometrica)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Group titled by the TituloPanelDispersion key. It holds seven check boxes.
        jPanel5.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelDispersion.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        jCheckDesviacion.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jCheckDesviacion.setText(bundle.getString("LabelDesviacionTipica.Text")); // NOI18N
        jCheckDesviacion.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jCheckDesviacionKeyPressed(evt);
            }
        });

        jCheckCoeficiente.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jCheckCoeficiente.setText(bundle.getString("LabelCoefVariacion.Text")); // NOI18N
        jCheckCoeficiente.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jCheckCoeficienteKeyPressed(evt);
            }
        });

        jCheckVarianza.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jCheckVarianza.setText(bundle.getString("LabelVarianza.Text")); // NOI18N
        jCheckVarianza.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jCheckVarianzaKeyPressed(evt);
            }
        });

        jCheckMinimo.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jCheckMinimo.setText(bundle.getString("LabelMinimo.Text")); // NOI18N
        jCheckMinimo.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jCheckMinimoKeyPressed(evt);
            }
        });

        jCheckMaximo.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jCheckMaximo.setText(bundle.getString("LabelMaximo.Text")); // NOI18N
        jCheckMaximo.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jCheckMaximoKeyPressed(evt);
            }
        });

        jCheckRecorrido.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jCheckRecorrido.setText(bundle.getString("LabelRecorrido.Text")); // NOI18N
        jCheckRecorrido.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jCheckRecorridoKeyPressed(evt);
            }
        });

        jCheckIntercuartilico.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jCheckIntercuartilico.setText(bundle.getString("LabelRecorridoIntercuartilico.Text")); // NOI18N
        jCheckIntercuartilico.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jCheckIntercuartilicoKeyPressed(evt);
            }
        });

        // The seven boxes share one left-aligned column, so the widest label sets the group width.
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jCheckVarianza)
                    .addComponent(jCheckMinimo)
                    .addComponent(jCheckMaximo)
                    .addComponent(jCheckDesviacion)
                    .addComponent(jCheckCoeficiente)
                    .addComponent(jCheckIntercuartilico)
                    .addComponent(jCheckRecorrido))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The vertical order differs from the horizontal listing: desviación, varianza,
        // coeficiente, mínimo, máximo, recorrido, intercuartílico. A fixed 3-pixel gap replaces
        // the related gap before the last box.
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addComponent(jCheckDesviacion)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCheckVarianza)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCheckCoeficiente)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCheckMinimo)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCheckMaximo)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCheckRecorrido)
                .addGap(3, 3, 3)
                .addComponent(jCheckIntercuartilico)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Percentiles group: two fixed choices, a check box that turns on the custom-percentile
        // editor, an integer field, the list and its three buttons.
        jPanel4.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelPercentiles.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        jCheckCuartiles.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jCheckCuartiles.setText(bundle.getString("LabelCuartiles.Text")); // NOI18N
        jCheckCuartiles.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jCheckCuartilesKeyPressed(evt);
            }
        });

        jCheckDeciles.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jCheckDeciles.setText(bundle.getString("LabelDeciles.Text")); // NOI18N
        jCheckDeciles.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jCheckDecilesKeyPressed(evt);
            }
        });

        jCheckDefinir.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jCheckDefinir.setText(bundle.getString("LabelDefinir.Text")); // NOI18N
        // The only check box with an ItemListener. Item events also fire on programmatic
        // setSelected, so the controller sees every state change, not just clicks.
        jCheckDefinir.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                jCheckDefinirItemStateChanged(evt);
            }
        });
        jCheckDefinir.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jCheckDefinirKeyPressed(evt);
            }
        });

        // Starts disabled and is enabled only by the controller. Clicks go to
        // jButtonAñadirActionPerformed.
        jButtonAñadir.setText(bundle.getString("LabelBotonAgregar.Text")); // NOI18N
        jButtonAñadir.setEnabled(false);
        jButtonAñadir.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jButtonAñadirActionPerformed(evt);
            }
        });
        jButtonAñadir.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jButtonAñadirKeyPressed(evt);
            }
        });

        // Right-aligned numbers and no editing until the controller enables the field.
        jFTDefinir.setHorizontalAlignment(JTextField.RIGHT);
        jFTDefinir.setEnabled(false);
        jFTDefinir.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // Gives the formatted field a starting value of 1 while it is still disabled.
        jFTDefinir.setValue(new Integer(1));
        // Mouse clicks and focus gain both call seleccText on this field. Focus from a click and
        // from the keyboard is therefore treated alike.
        jFTDefinir.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                jFTDefinirMouseClicked(evt);
            }
        });
        jFTDefinir.addFocusListener(new FocusAdapter() {

            @Override
            public void focusGained(FocusEvent evt) {
                jFTDefinirFocusGained(evt);
            }

            @Override
            public void focusLost(FocusEvent evt) {
                jFTDefinirFocusLost(evt);
            }
        });
        // KEY_TYPED listeners run before the field inserts the character. The controller therefore
        // sees each keystroke while it can still be consumed.
        jFTDefinir.addKeyListener(new KeyAdapter() {

            @Override
            public void keyTyped(KeyEvent evt) {
                jFTDefinirKeyTyped(evt);
            }
        });

        jLPercentiles.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        // Single selection means a value-changed event refers to at most one entry.
        // setFixedCellWidth(25) keeps every cell the same width, whatever its text.
        jLPercentiles.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jLPercentiles.setFixedCellWidth(25);
        jLPercentiles.setVisibleRowCount(-1);
        // Selection changes, including intermediate adjusting events, are passed on unfiltered to
        // the controller.
        jLPercentiles.addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent evt) {
                jLPercentilesValueChanged(evt);
            }
        });
        // Focus gain and loss on the list are forwarded separately, so the controller can react
        // when the list is entered or left.
        jLPercentiles.addFocusListener(new FocusAdapter() {

            @Override
            public void focusGained(FocusEvent evt) {
                jLPercentilesFocusGained(evt);
            }

            @Override
            public void focusLost(FocusEvent evt) {
                jLPercentilesFocusLost(evt);
            }
        });
        jScrollPane3.setViewportView(jLPercentiles);

        // Eliminar and Cambiar start disabled like Añadir. Their clicks go to matching controller
        // methods.
        jButtonEliminar.setText(bundle.getString("LabelBotonEliminar.Text")); // NOI18N
        jButtonEliminar.setEnabled(false);
        jButtonEliminar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jButtonEliminarActionPerformed(evt);
            }
        });
        jButtonEliminar.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jButtonEliminarKeyPressed(evt);
            }
        });

        jButtonCambiar.setText(bundle.getString("LabelBotonCambiar.Text")); // NOI18N
        jButtonCambiar.setEnabled(false);
        jButtonCambiar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jButtonCambiarActionPerformed(evt);
            }
        });
        jButtonCambiar.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jButtonCambiarKeyPressed(evt);
            }
        });

        // The three buttons form a column beside the 48-pixel list. The 38-pixel field is
        // trailing-aligned with a fixed 54-pixel gap after it, so it sits 54 pixels in from the
        // column's right edge.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jCheckCuartiles)
                    .addComponent(jCheckDeciles)
                    .addComponent(jCheckDefinir)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jButtonAñadir, GroupLayout.Alignment.CENTER, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jButtonEliminar, GroupLayout.Alignment.CENTER, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jButtonCambiar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                        .addComponent(jFTDefinir, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                        .addGap(54, 54, 54)))
                .addContainerGap())
        );
        // The list and the button stack share a non-resizable group 82 pixels tall. If the three
        // 19-pixel buttons plus their gaps are shorter, the resizable gap before Cambiar absorbs
        // the rest, so Cambiar's bottom lines up with the list's bottom.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addComponent(jCheckCuartiles)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCheckDeciles)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCheckDefinir)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jFTDefinir, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(jButtonAñadir, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jButtonEliminar, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jButtonCambiar, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Links the vertical sizes of Añadir and the integer field, so both get the same height in
        // this panel.
        jPanel4Layout.linkSize(SwingConstants.VERTICAL, new Component[]{jButtonAñadir, jFTDefinir});

        // Group titled by the TituloPanelFormal key, holding the asimetría and curtosis check
        // boxes.
        jPanel6.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelFormal.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        jCheckAsimetria.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jCheckAsimetria.setText(bundle.getString("LabelAsimetría.Text")); // NOI18N
        jCheckAsimetria.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jCheckAsimetriaKeyPressed(evt);
            }
        });

        jCheckKurtosis.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jCheckKurtosis.setText(bundle.getString("LabelCurtosis.Text")); // NOI18N
        jCheckKurtosis.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jCheckKurtosisKeyPressed(evt);
            }
        });

        // Both boxes are sized to the wider of the two and right-aligned against a trailing
        // container gap.
        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jCheckKurtosis, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jCheckAsimetria, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Asimetría sits above curtosis, and any spare height goes below them.
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addComponent(jCheckAsimetria)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCheckKurtosis)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The filter and the observations box both prefer 623 pixels of width, which sets the
        // panel width. The four groups are separated by gaps of 14, one unrelated gap and 10.
        GroupLayout jPanelPresentacionLayout = new GroupLayout(jPanelPresentacion);
        jPanelPresentacion.setLayout(jPanelPresentacionLayout);
        jPanelPresentacionLayout.setHorizontalGroup(
            jPanelPresentacionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanelPresentacionLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelPresentacionLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(filtro, GroupLayout.DEFAULT_SIZE, 623, Short.MAX_VALUE)
                    .addGroup(jPanelPresentacionLayout.createSequentialGroup()
                        .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(14, 14, 14)
                        .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jCheckObservaciones, GroupLayout.DEFAULT_SIZE, 623, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The four groups sit in a non-resizable parallel group and may each grow to the group
        // size. They therefore all take the height of the tallest, and the filter follows at a
        // fixed 39 pixels with 11 pixels below.
        jPanelPresentacionLayout.setVerticalGroup(
            jPanelPresentacionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelPresentacionLayout.createSequentialGroup()
                .addComponent(jCheckObservaciones, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelPresentacionLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(filtro, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
                .addGap(11, 11, 11))
        );

        // The content pane stacks the top panel, the data panel and the button row, all stretched
        // to one common width.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Ocultar sits alone on the left. The related gap after it has a minimum of 381 pixels and
        // can grow, which pushes Calcular, Limpiar and Cerrar to the right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanelPresentacion, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(botonOcultar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 381, Short.MAX_VALUE)
                        .addComponent(botonCalcular)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonLimpiar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonCerrar))
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The button row is baseline-aligned, so the four button labels share one text line even
        // where heights differ.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanelPresentacion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(botonCerrar)
                    .addComponent(botonLimpiar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(botonCalcular, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(botonOcultar))
                .addContainerGap())
        );

        // pack() fixes the window size from the preferred sizes above. The constructor relies on
        // this when it centers the dialog afterwards.
        pack();
    }

    /**
     * All the private handlers below follow one pattern: forward the event to the matching
     * controller method only when the controller exists.
     */
    private void botonCalcularActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonCalcularActionPerformed(evt);
        }
    }

    /**
     * Calcular, Limpiar and Cerrar send key presses only to botonKeyPressed. The controller can
     * tell them apart only through the event source.
     */
    private void botonCalcularKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    /**
     * Forwards the open-button click unchanged to the controller.
     */
    private void botonAutomaticoActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonAutomaticoActionPerformed(evt);
        }
    }

    /**
     * Forwards the Cerrar click. It does not pass through formWindowClosing, which only title-bar
     * closing reaches.
     */
    private void botonCerrarActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonCerrarActionPerformed(evt);
        }
    }

    /**
     * This is the click path for the same controller method the constructor calls with no event at
     * startup.
     */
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

    private void botonCerrarKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    /**
     * The same event goes first to botonKeyPressed and then to cheksKeyPressed. Nothing here
     * checks isConsumed(), so the second call runs even if the first consumed the event.
     */
    private void botonAutomaticoKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
        if (null != controlador) {
            controlador.cheksKeyPressed(evt);
        }
    }

    /**
     * Ocultar maps to botonReducirActionPerformed. Keep that controller name in mind when
     * searching for its behavior.
     */
    private void botonOcultarActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonReducirActionPerformed(evt);
        }
    }

    /**
     * Runs when the plugin menu item from getPluginMenu is chosen, passing the event unchanged.
     */
    private void menuVistaActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.menuVistaActionPerformed(evt);
        }
    }

    /**
     * Both variable lists share listasMouseClicked, so evt.getSource() is what identifies the
     * clicked list.
     */
    private void jLResumirMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            controlador.listasMouseClicked(evt);
        }
    }

    private void jLSegmentarMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            controlador.listasMouseClicked(evt);
        }
    }

    /**
     * Each statistic check box, from here to the curtosis box, forwards key presses to the single
     * cheksKeyPressed with no handling of its own.
     */
    private void jCheckSumaKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.cheksKeyPressed(evt);
        }
    }

    private void jCheckMediaKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.cheksKeyPressed(evt);
        }
    }

    private void jCheckMedianaKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.cheksKeyPressed(evt);
        }
    }

    private void jCheckModaKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.cheksKeyPressed(evt);
        }
    }

    private void jCheckMediaGeometricaKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.cheksKeyPressed(evt);
        }
    }

    /**
     * The observations box sits outside the four groups but uses the same key path as the others.
     */
    private void jCheckObservacionesKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.cheksKeyPressed(evt);
        }
    }

    /**
     * The dispersion boxes are forwarded the same way. Their vertical order in the layout is the
     * order in which they are stacked.
     */
    private void jCheckDesviacionKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.cheksKeyPressed(evt);
        }
    }

    private void jCheckVarianzaKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.cheksKeyPressed(evt);
        }
    }

    private void jCheckCoeficienteKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.cheksKeyPressed(evt);
        }
    }

    private void jCheckMinimoKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.cheksKeyPressed(evt);
        }
    }

    private void jCheckMaximoKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.cheksKeyPressed(evt);
        }
    }

    private void jCheckRecorridoKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.cheksKeyPressed(evt);
        }
    }

    private void jCheckIntercuartilicoKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.cheksKeyPressed(evt);
        }
    }

    /**
     * The percentile choice boxes also share cheksKeyPressed. Only jCheckDefinir has an extra item
     * path.
     */
    private void jCheckCuartilesKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.cheksKeyPressed(evt);
        }
    }

    private void jCheckDecilesKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.cheksKeyPressed(evt);
        }
    }

    /**
     * Key presses on jCheckDefinir are handled like the other boxes. A change of its selection
     * also arrives separately through jCheckDefinirItemStateChanged.
     */
    private void jCheckDefinirKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.cheksKeyPressed(evt);
        }
    }

    private void jCheckAsimetriaKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.cheksKeyPressed(evt);
        }
    }

    private void jCheckKurtosisKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.cheksKeyPressed(evt);
        }
    }

    /**
     * Receives every selection change of jCheckDefinir, whether from the user or from code calling
     * setSelected.
     */
    private void jCheckDefinirItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jCheckDefinirItemStateChanged(evt);
        }
    }

    /**
     * Forwards the Añadir click. The button can only fire once the controller has enabled it,
     * since it starts disabled.
     */
    private void jButtonAñadirActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.jButtonAñadirActionPerformed(evt);
        }
    }

    /**
     * On focus gain the controller's seleccText is given the field itself, not the event.
     */
    private void jFTDefinirFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccText(jFTDefinir);
        }
    }

    /**
     * A click also calls seleccText. Clicking into a field that already has focus therefore still
     * reaches the controller.
     */
    private void jFTDefinirMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            controlador.seleccText(jFTDefinir);
        }
    }

    /**
     * Añadir, Eliminar, Cambiar and Ocultar, like botonAutomatico, send each key press to
     * botonKeyPressed and then to cheksKeyPressed.
     */
    private void jButtonAñadirKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
        if (null != controlador) {
            controlador.cheksKeyPressed(evt);
        }
    }

    /**
     * Forwards Eliminar clicks. The button is disabled at creation, so only a controller-enabled
     * button calls this.
     */
    private void jButtonEliminarActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.jButtonEliminarActionPerformed(evt);
        }
    }

    private void jButtonEliminarKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
        if (null != controlador) {
            controlador.cheksKeyPressed(evt);
        }
    }

    /**
     * Forwards Cambiar clicks under the same enable rule as Eliminar.
     */
    private void jButtonCambiarActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.jButtonCambiarActionPerformed(evt);
        }
    }

    private void jButtonCambiarKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
        if (null != controlador) {
            controlador.cheksKeyPressed(evt);
        }
    }

    /**
     * Gets every selection event of the single-selection list, including those with
     * getValueIsAdjusting() true.
     */
    private void jLPercentilesValueChanged(ListSelectionEvent evt) {
        if (null != controlador) {
            controlador.jLPercentilesValueChanged(evt);
        }
    }

    /**
     * Runs before the character is inserted into jFTDefinir, so the controller can still consume
     * it.
     */
    private void jFTDefinirKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFTDefinirKeyTyped(evt);
        }
    }

    /**
     * Leaving the integer field goes to a controller method named for formatted fields in general,
     * passing only the focus event.
     */
    private void jFTDefinirFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * Only a windowClosing event reaches this method. A direct dispose() fires windowClosed
     * instead, so other ways of closing skip liberarAsistente unless the controller calls it
     * itself.
     */
    private void formWindowClosing(WindowEvent evt) {
        if (null != controlador) {
            controlador.liberarAsistente();
        }
    }

    /**
     * Ocultar key presses take the double path through botonKeyPressed and then cheksKeyPressed.
     */
    private void botonOcultarKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
        if (null != controlador) {
            controlador.cheksKeyPressed(evt);
        }
    }

    /**
     * Forwards focus gain of the percentile list, separately from the selection events it also
     * sends.
     */
    private void jLPercentilesFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.jLPercentilesFocusGained(evt);
        }
    }

    /**
     * Forwards focus loss of the percentile list. Its pairing with the gain handler above lets the
     * controller track whether the list holds focus.
     */
    private void jLPercentilesFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jLPercentilesFocusLost(evt);
        }
    }

  

}
