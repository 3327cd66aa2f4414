/*
 * Builds the Swing window for setting up a histogram and passes each user event to a
 * GraficosHistogramaController. The controller receives the form itself and can reach its
 * package-private components directly. The constructor sets the title, builds and lays out every
 * component in initComponents, and only then creates the controller. It then applies the
 * controller's traversal policy, runs its clear action once and centres the window on parent.
 * Every listener calls a private handler that does nothing while controlador is still null, so
 * events raised before the controller exists are dropped. Button key presses and the text fields'
 * click, focus and typing events go to static controller methods; the rest go to instance methods.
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
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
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
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

/**
 * Formulario que contiene el panel del asistente que genera un histograma.
 */
public class GraficosHistogramaForm extends PluginForm {

	/**
	 * Field initialisers run right after the super constructor returns and before the rest of the
	 * constructor body, so the bundle is ready before initComponents reads every caption from it.
	 * A key missing from the bundle makes getString throw MissingResourceException, and then the
	 * window is never built.
	 */
	private ResourceBundle bundle = GarnoDorBundleBuilder.getBundle();

    /**
     * The buttons, and every other component declared without private, are package-private.
     * GraficosHistogramaController is used here without an import, so it is in this package, and
     * it can read and change these fields on the form it receives. Only four buttons also have
     * public getters for code outside the package.
     */
    JButton botonAutomatico;
    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    /**
     * Holds jRBFrecuencia, jRBPorcentaje and jRBDensidad, so selecting one of them deselects the
     * other two.
     */
    private ButtonGroup buttonGroup1;
    /**
     * Holds jRBAutomatico and jRBDefinir, a separate exclusive pair independent of buttonGroup1.
     */
    private ButtonGroup buttonGroup2;
    /**
     * Filter panel that spans the full width of jPanelDatos, below the two option panels.
     */
    JPanelFiltro filtro;
    JCheckBox jCheckCurva;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel4;
    private JLabel jLabel7;
    JLabel jLabelAmplitud;
    JLabel jLabelMinimo;
    /**
     * Both lists allow one selected row at a time and start disabled; nothing in this class
     * enables them. A click on either one reaches the same controller method, which receives only
     * the event.
     */
    JList jListResumir;
    JList jListSegmentar;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel6;
    private JPanel jPanelDatos;

    JRadioButton jRBAutomatico;
    JRadioButton jRBDefinir;
    JRadioButton jRBDensidad;
    JRadioButton jRBFrecuencia;
    JRadioButton jRBPorcentaje;
    private JRadioButton jRadioButton4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    /**
     * Both fields display and parse values through Formateador.formatoDecimales3 and start holding
     * 0.0. Their names MINIMO and INCREMENTO are set in initComponents.
     */
    JFormattedTextField jTextoAmplitud;
    JFormattedTextField jTextoMinimo;
    /**
     * Menu item captioned with the window title. It is not placed in any layout of this window and
     * leaves the class through getPluginMenu.
     */
    JMenuItem menuVista;
    /**
     * Null from field initialisation until the constructor assigns it after initComponents; every
     * event handler checks it before forwarding anything.
     */
    private GraficosHistogramaController controlador;

    /**
     * Constructor de la clase.
     *
     * @param parent Indica el tipo de ventana del padre.
     * @param modal  Indica si la ventana ha de ser modal o no.
     */
    public GraficosHistogramaForm(Frame parent, boolean modal) {
        // The same parent frame is later passed to the controller and used again when centring the
        // window.
        super(parent, modal);

        // Must come before initComponents, which copies titulo into the window title and into the
        // menu item's text and name. Set afterwards, those would keep whatever value titulo held
        // before.
        super.titulo = GarnoDorPlugin.tituloGraficosHistograma;
        // Creates every component, installs the listeners and calls pack(). Any event the
        // components raise during this step reaches handlers that still see controlador as null
        // and return without doing anything.
        initComponents();

        // Built only now, because the controller is handed a form whose component fields are
        // already filled in; created earlier, it would find them null.
        controlador = new GraficosHistogramaController(this, parent);
        // Applies the controller's focus traversal policy, which needs all components to exist.
        controlador.setPluginTransversalPolicy();
        // Runs the clear action once through its no-argument form. The Limpiar button reaches the
        // same controller action through the overload that takes an event.
        controlador.botonLimpiarActionPerformed();

        // Placed last so that it works on the size pack() gave the window inside initComponents,
        // and centres the window relative to parent.
        ColocarVentana posicion = new ColocarVentana();
        posicion.centrada(this, parent);
    }

    /**
     * Metodo que devuelve menuVista.
     *
     * @return JMenuItem menuVista
     */
    public JMenuItem getPluginMenu() {
        return menuVista;
    }

    /**
     * Metodo que devuelve el botón calcular.
     *
     * @return JButton botonCalcular
     */
    public JButton getBotonCalcular() {
        return botonCalcular;
    }

    /**
     * Metodo que devuelve el botón cerrar.
     *
     * @return JButton botonCerrar
     */
    public JButton getBotonCerrar() {
        return botonCerrar;
    }

    /**
     * Metodo que devuelve el botón ocultar.
     *
     * @return JButton botonOcultar
     */
    public JButton getBotonOcultar() {
        return botonOcultar;
    }

    /**
     * Metodo que devuelve el botón Limpiar.
     *
     * @return JButton botonLimpiar
     */
    public JButton getBotonLimpiar() {
        return botonLimpiar;
    }

    /**
     * Builds the whole window in one pass. It creates the components, fills captions from the
     * bundle and wires the listeners. It then gives each panel its own GroupLayout, innermost
     * panels first and the content pane last, and finally calls pack() so the window takes its
     * size from the preferred sizes.
     */
    private void initComponents() {

        jLabel7 = new JLabel();
        menuVista = new JMenuItem();
        jRadioButton4 = new JRadioButton();
        buttonGroup1 = new ButtonGroup();
        buttonGroup2 = new ButtonGroup();
        jPanelDatos = new JPanel();
        jPanel4 = new JPanel();
        jRBFrecuencia = new JRadioButton();
        jRBPorcentaje = new JRadioButton();
        jRBDensidad = new JRadioButton();
        jCheckCurva = new JCheckBox();
        jPanel6 = new JPanel();
        jLabelMinimo = new JLabel();
        jLabelAmplitud = new JLabel();
        jRBAutomatico = new JRadioButton();
        jRBDefinir = new JRadioButton();
        // Each field gets a formatter built from Formateador.formatoDecimales3, so committed text
        // is turned into a value by that format.
        jTextoMinimo = new JFormattedTextField(Formateador.formatoDecimales3);
        jTextoAmplitud = new JFormattedTextField(Formateador.formatoDecimales3);
        filtro = new JPanelFiltro();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        jLabel2 = new JLabel();
        botonAutomatico = new JButton();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        jListResumir = new JList<>();
        jScrollPane3 = new JScrollPane();
        jListSegmentar = new JList<>();
        jLabel4 = new JLabel();
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();

        // Font style 0 is Font.PLAIN at 12 points; the panel titles further down use style 1,
        // Font.BOLD.
        jLabel7.setFont(new java.awt.Font("Arial", 0, 12)); // NOI18N
        // Running the bundle text through MessageFormat with an empty argument array still applies
        // its quoting rules: a doubled single quote shows as one quote and a lone quote is
        // dropped.
        jLabel7.setText(MessageFormat.format(bundle.getString("VARIABLES PARA:"), new Object[]{}));

        // The item uses the same title as the window for both its visible text and its component
        // name.
        menuVista.setText(titulo);
        menuVista.setName(titulo); // NOI18N
        // Choosing the menu item goes through menuVistaActionPerformed to the controller, behind
        // the same null guard as every other handler.
        menuVista.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });

        jRadioButton4.setText("jRadioButton4");

        // On a title-bar close, Swing runs the windowClosing listener added just below first and
        // only then disposes the window.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        // The leading slash resolves the icon from the classpath root. If the file is absent,
        // getResource returns null, the ImageIcon constructor throws, and the form is not built.
        setIconImage(new ImageIcon(getClass().getResource("/garnoDor/recursos/iconos/icono14x142.jpg")).getImage());
        // The window keeps the size pack() computes. The stretchable gaps in the layouts below
        // therefore only matter while that preferred size is being worked out.
        setResizable(false);
        // A title-bar close lets the controller run liberarAsistente before the window is
        // disposed.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // A null first argument lets the titled border use the look and feel's default line. The
        // caption is drawn bold at 12 points.
        jPanelDatos.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelDatos.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12))); // NOI18N

        jPanel4.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelLasBarrasRepresentan.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12))); // NOI18N

        // Joining the group makes the three options for what the bars show mutually exclusive; the
        // order of adding has no effect on which one starts selected.
        buttonGroup1.add(jRBFrecuencia);
        jRBFrecuencia.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        jRBFrecuencia.setText(bundle.getString("LabelFrecuencia.Text"));
        // All five radio buttons send item changes to the shared jRBItemStateChanged. A switch
        // inside a group raises two events, DESELECTED for the old choice and SELECTED for the new
        // one, and the controller receives both.
        jRBFrecuencia.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRBFrecuenciaItemStateChanged(evt);
            }
        });
        // All five radio buttons send key presses to the same instance method jRBKeyPressed, which
        // learns the key only from the event.
        jRBFrecuencia.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jRBFrecuenciaKeyPressed(evt);
            }
        });

        buttonGroup1.add(jRBPorcentaje);
        jRBPorcentaje.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        jRBPorcentaje.setText(bundle.getString("LabelPorcentaje.Text"));
        jRBPorcentaje.setHorizontalAlignment(SwingConstants.CENTER);
        jRBPorcentaje.setHorizontalTextPosition(SwingConstants.RIGHT);
        jRBPorcentaje.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRBPorcentajeItemStateChanged(evt);
            }
        });
        jRBPorcentaje.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jRBPorcentajeKeyPressed(evt);
            }
        });

        buttonGroup1.add(jRBDensidad);
        jRBDensidad.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        // Densidad starts selected. Its listener is added only afterwards, and controlador does
        // not exist yet anyway, so no handler runs for this default.
        jRBDensidad.setSelected(true);
        jRBDensidad.setText(bundle.getString("LabelDensidad.Text"));
        jRBDensidad.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRBDensidadItemStateChanged(evt);
            }
        });
        jRBDensidad.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jRBDensidadKeyPressed(evt);
            }
        });

        // No listener is attached to the check box, so toggling it makes no call into the
        // controller from this class.
        jCheckCurva.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        jCheckCurva.setText(bundle.getString("LabelMostrarCurvaNormal.Text"));

        // Horizontally, the three options stack in one column after the container gap, and the
        // check box is indented 21 pixels beneath them. Frecuencia is fixed at 87 pixels and
        // Densidad at 131, and a trailing gap of at least 26 pixels takes any spare width.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel4Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jRBFrecuencia, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(jPanel4Layout.createSequentialGroup()
                                                .addGap(21, 21, 21)
                                                .addComponent(jCheckCurva))
                                        .addComponent(jRBPorcentaje)
                                        .addComponent(jRBDensidad, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(26, Short.MAX_VALUE))
        );
        // An addContainerGap of DEFAULT_SIZE is the usual preferred gap,
        // allowed to stretch up to Short.MAX_VALUE, so spare height collects below the checkbox.
        // Densidad is fixed at 21 pixels tall.
        jPanel4Layout.setVerticalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel4Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jRBFrecuencia)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jRBPorcentaje)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jRBDensidad, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jCheckCurva)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Border titled from the interval-count key, around the interval-mode choice and its two
        // number fields.
        jPanel6.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelNumeroIntervalos.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12))); // NOI18N

        jLabelMinimo.setFont(new java.awt.Font("Arial", 0, 12)); // NOI18N
        jLabelMinimo.setText(bundle.getString("LabelMinimo.Text"));

        jLabelAmplitud.setFont(new java.awt.Font("Arial", 0, 12)); // NOI18N
        jLabelAmplitud.setText(bundle.getString("GarnoDor.mensaje10"));

        // Automatico starts selected, set before its listener is added, so the default interval
        // mode triggers no handler.
        buttonGroup2.add(jRBAutomatico);
        jRBAutomatico.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        jRBAutomatico.setSelected(true);
        jRBAutomatico.setText(bundle.getString("LabelAutomatico.Text"));
        jRBAutomatico.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRBAutomaticoItemStateChanged(evt);
            }
        });
        jRBAutomatico.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jRBAutomaticoKeyPressed(evt);
            }
        });

        buttonGroup2.add(jRBDefinir);
        jRBDefinir.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        jRBDefinir.setText(bundle.getString("LabelDefinir.Text"));
        jRBDefinir.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRBDefinirItemStateChanged(evt);
            }
        });
        jRBDefinir.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jRBDefinirKeyPressed(evt);
            }
        });

        jTextoMinimo.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextoMinimo.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        // The name tags this field for code that holds only the component. Examples are the static
        // focus-lost and key-typed handlers, which receive just the event and must work from its
        // source.
        jTextoMinimo.setName("MINIMO");
        // Starts at the Double 0.0, so the field holds a value before anything is typed; the
        // Amplitud field below starts the same way.
        jTextoMinimo.setValue(0.0);
        // A click and a gain of focus both call seleccText with this field, so the same routine
        // runs whether the user enters it by mouse or by keyboard.
        jTextoMinimo.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jTextoMinimoMouseClicked(evt);
            }
        });
        // Losing focus goes to the static jFormattedTextFieldFocusLost, which gets only the event
        // and not the field.
        jTextoMinimo.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jTextoMinimoFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                jTextoMinimoFocusLost(evt);
            }
        });
        // Typing goes to the static jFormattedTextFieldKeyTyped. A keyTyped event, unlike
        // keyPressed, carries the character the keystroke produced.
        jTextoMinimo.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jTextoMinimoKeyTyped(evt);
            }
        });

        jTextoAmplitud.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextoAmplitud.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        // Counterpart tag to MINIMO, so shared handlers can tell the two fields apart by name.
        jTextoAmplitud.setName("INCREMENTO");
        jTextoAmplitud.setValue(0.0);
        jTextoAmplitud.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jTextoAmplitudMouseClicked(evt);
            }
        });
        jTextoAmplitud.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jTextoAmplitudFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                jTextoAmplitudFocusLost(evt);
            }
        });
        jTextoAmplitud.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jTextoAmplitudKeyTyped(evt);
            }
        });

        // Labels form one column, and the fields form a second, trailing-aligned column beside
        // them. The two radio buttons sit at the panel's left edge without the leading container
        // gap that the label row has.
        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
                jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel6Layout.createSequentialGroup()
                                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel6Layout.createSequentialGroup()
                                                        .addContainerGap()
                                                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(jLabelMinimo)
                                                                .addComponent(jLabelAmplitud))
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                                .addComponent(jTextoMinimo, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(jTextoAmplitud, GroupLayout.DEFAULT_SIZE, 76, Short.MAX_VALUE))
                                        )
                                        .addComponent(jRBAutomatico)
                                        .addComponent(jRBDefinir))
                                .addContainerGap()
                        )
        );

        // Linking the widths makes both fields as wide as the larger of their preferred widths.
        // The fixed 76-pixel Minimo field and the stretchable Amplitud field therefore always line
        // up.
        jPanel6Layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{jTextoAmplitud, jTextoMinimo});

        // Vertically, the radio buttons sit 2 pixels apart and an unrelated gap separates them
        // from the field rows. Each label shares a baseline with its field, and the false argument
        // keeps those two rows from stretching.
        jPanel6Layout.setVerticalGroup(
                jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel6Layout.createSequentialGroup()
                                .addComponent(jRBAutomatico)
                                .addGap(2, 2, 2)
                                .addComponent(jRBDefinir)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE, false)
                                        .addComponent(jLabelMinimo)
                                        .addComponent(jTextoMinimo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE, false)
                                        .addComponent(jLabelAmplitud)
                                        .addComponent(jTextoAmplitud, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap()
                        )
        );

        // Linking the heights as well makes both fields as tall as the taller preferred height.
        jPanel6Layout.linkSize(SwingConstants.VERTICAL, new Component[]{jTextoAmplitud, jTextoMinimo});

        // The filter spans the whole width, 380 pixels preferred and free to grow. jPanel4 and
        // jPanel6 stay at their preferred widths side by side, and both rows line up at the
        // trailing edge.
        GroupLayout jPanelDatosLayout = new GroupLayout(jPanelDatos);
        jPanelDatos.setLayout(jPanelDatosLayout);
        jPanelDatosLayout.setHorizontalGroup(
                jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, jPanelDatosLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(filtro, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                                        .addGroup(jPanelDatosLayout.createSequentialGroup()
                                                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        )
                                )
                                .addContainerGap()
                        )
        );

        // jPanel4 may stretch to the height of the shared row, so the two option panels end level
        // even when jPanel6 is taller. A fixed 8-pixel gap separates them from the filter.
        jPanelDatosLayout.setVerticalGroup(
                jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanelDatosLayout.createSequentialGroup()
                                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                )
                                .addGap(8, 8, 8)
                                .addComponent(filtro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap()
                        )
        );

        jPanel2.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelEntradaAutomatica.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12))); // NOI18N

        // An empty title draws the border line with no caption.
        jPanel3.setBorder(BorderFactory.createTitledBorder(""));

        jLabel2.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText(bundle.getString("LabelAbrirtablaDatos.Text"));

        botonAutomatico.setIcon(new ImageIcon(getClass().getResource("/garnoDor/recursos/iconos/abrir_Pequeno.png"))); // NOI18N
        botonAutomatico.setToolTipText(""); // NOI18N
        // Clicking the open icon calls the controller's botonAutomaticoActionPerformed.
        botonAutomatico.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonAutomaticoActionPerformed(evt);
            }
        });
        botonAutomatico.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonAutomaticoKeyPressed(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // The label is 197 pixels wide, then comes the 30-pixel icon button, then a trailing gap
        // of at least 122 pixels that takes any spare width. Preferred inner width is therefore
        // the container gap plus 197, a related gap, 30 and 122.
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 197, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(botonAutomatico, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(122, Short.MAX_VALUE)
                        )
        );
        // TRAILING bottom-aligns the 23-pixel label and the 25-pixel button, so the label's top
        // sits 2 pixels below the button's top.
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(botonAutomatico, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                )
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        )
        );

        jPanel1.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanellVariablesPara.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12))); // NOI18N

        jLabel1.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        jLabel1.setText(bundle.getString("LabelResumir.Text"));

        jListResumir.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        // Single selection allows at most one selected row in each list.
        jListResumir.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jListResumir.setEnabled(false);
        // Clicks on either list go to the one listasMouseClicked, which has only the event to tell
        // which list was clicked.
        jListResumir.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jListResumirMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(jListResumir);

        jListSegmentar.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        jListSegmentar.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jListSegmentar.setEnabled(false);
        jListSegmentar.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jListSegmentarMouseClicked(evt);
            }
        });
        jScrollPane3.setViewportView(jListSegmentar);

        jLabel4.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        jLabel4.setText(bundle.getString("LabelSegmentarResultados.Text"));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Labels in one column and scroll panes in a second, each scroll pane 213 pixels wide when
        // preferred and free to grow.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel1)
                                        .addComponent(jLabel4))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 213, Short.MAX_VALUE)
                                        .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 213, Short.MAX_VALUE))
                                .addContainerGap()
                        )
        );

        // The scroll panes are fixed at 26 and 25 pixels tall. Beside them, jLabel1 takes 21
        // pixels, then an unrelated gap, and jLabel4 stretches to fill whatever height the taller
        // column sets.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        )
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                        )

                                )
                                .addContainerGap()
                        )
        );

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The stretchable leading gap pushes both inner panels to the right. The non-resizable
        // parallel group makes jPanel3 and jPanel1 exactly as wide as the wider of the two.
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(jPanel3, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap()
                        )
        );

        // A stretchable gap on top takes any extra height. Below it come jPanel3 and jPanel1 at
        // preferred height, with an unrelated gap between them.
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap()
                        )
        );

        botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text"));
        // The Ocultar button's click is forwarded to the controller's botonReducirActionPerformed.
        botonOcultar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonOcultarActionPerformed(evt);
            }
        });
        // The four bottom buttons and the open icon all send key presses to the one static
        // botonKeyPressed.
        botonOcultar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonOcultarKeyPressed(evt);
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

        botonCalcular.setText(bundle.getString("LabelBotonGenerarGrafico.Text"));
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

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The button row and jPanelDatos share a non-resizable group, so the row takes
        // jPanelDatos's width and the stretchable gap after Ocultar absorbs the difference. Taking
        // related gaps as 6 pixels and Calcular as 120 wide, a 420-pixel jPanelDatos leaves 420 -
        // 81 - 120 - 84 - 87 - 12 = 36 pixels for that gap.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jPanel2, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                        .addComponent(botonOcultar, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(botonCalcular)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(botonLimpiar, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(botonCerrar, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE))
                                                .addComponent(jPanelDatos, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                )
                                .addContainerGap()
                        )
        );

        // jPanel2 may stretch and jPanelDatos stays at preferred height, followed by an 11-pixel
        // gap. The four buttons share a baseline, so their captions line up.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(11, 11, 11)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(botonCerrar)
                                        .addComponent(botonLimpiar)
                                        .addComponent(botonCalcular)
                                        .addComponent(botonOcultar))
                                .addContainerGap()
                        )
        );

        // Sizes the window from the preferred sizes of all layouts above. Because resizing is off,
        // this is the final size, and it is the size the constructor centres.
        pack();
    }

    /**
     * Each handler forwards only after controlador is assigned, which happens once initComponents
     * has finished. An event raised during component setup is ignored instead of reaching a null
     * reference.
     */
    private void botonCalcularActionPerformed(ActionEvent evt) {// GEN-FIRST:event_botonCalcularActionPerformed

        if (null != controlador) {
            controlador.botonCalcularActionPerformed(evt);
        }
    }// GEN-LAST:event_botonCalcularActionPerformed

    private void botonCalcularKeyPressed(KeyEvent evt) {// GEN-FIRST:event_botonCalcularKeyPressed

        if (null != controlador) {
            // Although the call is static and needs no instance, the guard still holds it back
            // until construction has finished.
            GraficosHistogramaController.botonKeyPressed(evt);
        }
    }// GEN-LAST:event_botonCalcularKeyPressed

    private void botonAutomaticoActionPerformed(ActionEvent evt) {// GEN-FIRST:event_botonAutomaticoActionPerformed

        if (null != controlador) {
            controlador.botonAutomaticoActionPerformed(evt);
        }
    }// GEN-LAST:event_botonAutomaticoActionPerformed

    private void botonCerrarActionPerformed(ActionEvent evt) {// GEN-FIRST:event_botonCerrarActionPerformed

        if (null != controlador) {
            controlador.botonCerrarActionPerformed(evt);
        }
    }// GEN-LAST:event_botonCerrarActionPerformed

    private void botonLimpiarActionPerformed(ActionEvent evt) {// GEN-FIRST:event_botonLimpiarActionPerformed

        if (null != controlador) {
            // The event-taking overload, reached from the button; the constructor calls the
            // no-argument form once at startup.
            controlador.botonLimpiarActionPerformed(evt);
        }
    }// GEN-LAST:event_botonLimpiarActionPerformed

    private void botonLimpiarKeyPressed(KeyEvent evt) {// GEN-FIRST:event_botonLimpiarKeyPressed

        if (null != controlador) {
            GraficosHistogramaController.botonKeyPressed(evt);
        }
    }// GEN-LAST:event_botonLimpiarKeyPressed

    private void botonCerrarKeyPressed(KeyEvent evt) {// GEN-FIRST:event_botonCerrarKeyPressed

        if (null != controlador) {
            GraficosHistogramaController.botonKeyPressed(evt);
        }
    }// GEN-LAST:event_botonCerrarKeyPressed

    private void botonAutomaticoKeyPressed(KeyEvent evt) {// GEN-FIRST:event_botonAutomaticoKeyPressed

        if (null != controlador) {
            GraficosHistogramaController.botonKeyPressed(evt);
        }
    }// GEN-LAST:event_botonAutomaticoKeyPressed

    private void botonOcultarActionPerformed(ActionEvent evt) {// GEN-FIRST:event_botonOcultarActionPerformed

        if (null != controlador) {
            // This is the only forwarding for the hide button, into the controller method named
            // botonReducirActionPerformed.
            controlador.botonReducirActionPerformed(evt);
        }
    }// GEN-LAST:event_botonOcultarActionPerformed

    private void menuVistaActionPerformed(ActionEvent evt) {// GEN-FIRST:event_menuVistaActionPerformed

        if (null != controlador) {
            controlador.menuVistaActionPerformed(evt);
        }
    }// GEN-LAST:event_menuVistaActionPerformed

    private void jListResumirMouseClicked(MouseEvent evt) {// GEN-FIRST:event_jListResumirMouseClicked

        if (null != controlador) {
            // Both lists use this same call, so the controller gets the clicked list only through
            // the event's source.
            controlador.listasMouseClicked(evt);
        }
    }// GEN-LAST:event_jListResumirMouseClicked

    private void jListSegmentarMouseClicked(MouseEvent evt) {// GEN-FIRST:event_jListSegmentarMouseClicked

        if (null != controlador) {
            controlador.listasMouseClicked(evt);
        }
    }// GEN-LAST:event_jListSegmentarMouseClicked

    private void jRBFrecuenciaItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_jRBFrecuenciaItemStateChanged

        if (null != controlador) {
            // Frecuencia, Porcentaje, Densidad, Automatico and Definir all share
            // jRBItemStateChanged, so it receives changes from both groups and tells them apart
            // through the event.
            controlador.jRBItemStateChanged(evt);
        }
    }// GEN-LAST:event_jRBFrecuenciaItemStateChanged

    private void jTextoMinimoMouseClicked(MouseEvent evt) {// GEN-FIRST:event_jTextoMinimoMouseClicked

        if (null != controlador) {
            // Passes the field itself rather than the event, so the same static routine works for
            // clicks and for focus changes.
            GraficosHistogramaController.seleccText(jTextoMinimo);
        }
    }// GEN-LAST:event_jTextoMinimoMouseClicked

    private void jTextoMinimoFocusGained(FocusEvent evt) {// GEN-FIRST:event_jTextoMinimoFocusGained

        if (null != controlador) {
            GraficosHistogramaController.seleccText(jTextoMinimo);
        }
    }// GEN-LAST:event_jTextoMinimoFocusGained

    private void jTextoMinimoFocusLost(FocusEvent evt) {// GEN-FIRST:event_jTextoMinimoFocusLost

        if (null != controlador) {
            // Passes only the event; the static controller method reaches the field, named MINIMO
            // here, through the event's source.
            GraficosHistogramaController.jFormattedTextFieldFocusLost(evt);
        }
    }// GEN-LAST:event_jTextoMinimoFocusLost

    private void jTextoMinimoKeyTyped(KeyEvent evt) {// GEN-FIRST:event_jTextoMinimoKeyTyped

        if (null != controlador) {
            GraficosHistogramaController.jFormattedTextFieldKeyTyped(evt);
        }
    }// GEN-LAST:event_jTextoMinimoKeyTyped

    private void jTextoAmplitudMouseClicked(MouseEvent evt) {// GEN-FIRST:event_jTextoAmplitudMouseClicked

        if (null != controlador) {
            // Same routine as for the Minimo field, applied to the Amplitud field.
            GraficosHistogramaController.seleccText(jTextoAmplitud);
        }
    }// GEN-LAST:event_jTextoAmplitudMouseClicked

    private void jTextoAmplitudFocusGained(FocusEvent evt) {// GEN-FIRST:event_jTextoAmplitudFocusGained

        if (null != controlador) {
            GraficosHistogramaController.seleccText(jTextoAmplitud);
        }
    }// GEN-LAST:event_jTextoAmplitudFocusGained

    private void jTextoAmplitudFocusLost(FocusEvent evt) {// GEN-FIRST:event_jTextoAmplitudFocusLost

        if (null != controlador) {
            GraficosHistogramaController.jFormattedTextFieldFocusLost(evt);
        }
    }// GEN-LAST:event_jTextoAmplitudFocusLost

    private void jTextoAmplitudKeyTyped(KeyEvent evt) {// GEN-FIRST:event_jTextoAmplitudKeyTyped

        if (null != controlador) {
            GraficosHistogramaController.jFormattedTextFieldKeyTyped(evt);
        }
    }// GEN-LAST:event_jTextoAmplitudKeyTyped

    private void jRBPorcentajeItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_jRBPorcentajeItemStateChanged

        if (null != controlador) {
            controlador.jRBItemStateChanged(evt);
        }
    }// GEN-LAST:event_jRBPorcentajeItemStateChanged

    private void jRBDensidadItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_jRBDensidadItemStateChanged

        if (null != controlador) {
            controlador.jRBItemStateChanged(evt);
        }
    }// GEN-LAST:event_jRBDensidadItemStateChanged

    private void jRBAutomaticoItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_jRBAutomaticoItemStateChanged

        if (null != controlador) {
            controlador.jRBItemStateChanged(evt);
        }
    }// GEN-LAST:event_jRBAutomaticoItemStateChanged

    private void jRBDefinirItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_jRBDefinirItemStateChanged

        if (null != controlador) {
            controlador.jRBItemStateChanged(evt);
        }
    }// GEN-LAST:event_jRBDefinirItemStateChanged

    private void jRBFrecuenciaKeyPressed(KeyEvent evt) {// GEN-FIRST:event_jRBFrecuenciaKeyPressed

        if (null != controlador) {
            controlador.jRBKeyPressed(evt);
        }
    }// GEN-LAST:event_jRBFrecuenciaKeyPressed

    private void jRBPorcentajeKeyPressed(KeyEvent evt) {// GEN-FIRST:event_jRBPorcentajeKeyPressed

        if (null != controlador) {
            controlador.jRBKeyPressed(evt);
        }
    }// GEN-LAST:event_jRBPorcentajeKeyPressed

    private void jRBDensidadKeyPressed(KeyEvent evt) {// GEN-FIRST:event_jRBDensidadKeyPressed

        if (null != controlador) {
            controlador.jRBKeyPressed(evt);
        }
    }// GEN-LAST:event_jRBDensidadKeyPressed

    private void jRBAutomaticoKeyPressed(KeyEvent evt) {// GEN-FIRST:event_jRBAutomaticoKeyPressed

        if (null != controlador) {
            controlador.jRBKeyPressed(evt);
        }
    }// GEN-LAST:event_jRBAutomaticoKeyPressed

    private void jRBDefinirKeyPressed(KeyEvent evt) {// GEN-FIRST:event_jRBDefinirKeyPressed

        if (null != controlador) {
            controlador.jRBKeyPressed(evt);
        }
    }// GEN-LAST:event_jRBDefinirKeyPressed

    private void formWindowClosing(WindowEvent evt) {// GEN-FIRST:event_formWindowClosing

        if (null != controlador) {
            // Runs when the title bar closes the window, before DISPOSE_ON_CLOSE disposes it. If
            // controlador were still null, liberarAsistente would not be called.
            controlador.liberarAsistente();
        }
    }// GEN-LAST:event_formWindowClosing

    private void botonOcultarKeyPressed(KeyEvent evt) {// GEN-FIRST:event_botonOcultarKeyPressed

        if (null != controlador) {
            GraficosHistogramaController.botonKeyPressed(evt);
        }
    }// GEN-LAST:event_botonOcultarKeyPressed


}
