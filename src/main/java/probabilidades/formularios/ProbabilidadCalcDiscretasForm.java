/*
 * Builds a dialog for discrete probability distributions and hands every user event to a
 * ProbabilidadCalcDiscretasController. The constructor sets the title, creates and lays out all
 * Swing components in initComponents, and only then creates the controller. Each private handler
 * therefore checks that controlador is non-null and drops events that arrive earlier. Seven radio
 * buttons pick a distribution whose parameter fields are cards of jPanelContenedor, and two more
 * radio buttons sit beside jPanel5, a deck holding a point list card and a tail-probability card.
 * Getters and package-private fields expose the widgets for the controller to read and change.
 */
package probabilidades.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

import probabilidades.interfaz.ProbabilidadPlugin;
import probabilidades.internacionalizacion.ProbabilidadesBundle;

/**
 * Distribuciones discretas
 *
 */
@SuppressWarnings("serial")
public class ProbabilidadCalcDiscretasForm extends CalculoProbabilidadesForm {

    /**
     * Shared by every instance. Each getString call below throws MissingResourceException if the
     * bundle lacks the key. The keys are the Spanish label texts themselves, so changing a label's
     * wording means changing the bundle entry with the same text.
     */
    private final static ResourceBundle bundle = ProbabilidadesBundle.getBundle();

    //------------------------------------------------------------------------------------
    // Controlador del formulario
    //------------------------------------------------------------------------------------
    private ProbabilidadCalcDiscretasController controlador;

    /**
     * Order matters here. titulo must be set before initComponents reads it for the menu item and
     * the window title, and the controller can only be built once every component exists, because
     * it receives this form. Until controlador is assigned, the handlers' null checks discard any
     * event fired by the components.
     */
    public ProbabilidadCalcDiscretasForm(java.awt.Frame parent, boolean modal) {
        // Passes the owner frame and the modal flag to CalculoProbabilidadesForm before any
        // component is created.
        super(parent, modal);
        // titulo belongs to the superclass. It is filled here from
        // ProbabilidadPlugin.tituloCalcDiscretas so that initComponents can use it as the menu
        // item's text and name and as the dialog title.
        titulo = ProbabilidadPlugin.tituloCalcDiscretas;
        // Creates, wires and packs all components. Events fired in here reach handlers while
        // controlador is still null, so they are ignored.
        initComponents();
        // The controller also gets the parent frame. From here on, every forwarded event reaches
        // it.
        controlador = new ProbabilidadCalcDiscretasController(this, parent);
        // Called only once the components and the controller both exist, so it acts on fully built
        // widgets.
        controlador.setPluginTransversalPolicy();
        // Calls the controller's no-argument overload at startup, while the Limpiar button's
        // handler passes its ActionEvent to the one-argument form.
        controlador.botonLimpiarActionPerformed();
        // Hands this dialog and its parent to ColocarVentana.centrada. It runs last, after pack()
        // inside initComponents has fixed the dialog's size, so it works on the final dimensions.
        new ColocarVentana().centrada(this, parent);
    }

    /**
     * Proporciona el elemento de menú de la vista
     *
     * @return elemento de menú de la vista
     */
    @Override
    public JMenuItem getPluginMenu() {

        // Returns the menu item built in initComponents. Its text and name are both titulo, and
        // its action is forwarded to the controller's menuVistaActionPerformed.
        return menuVista;
    }

    /**
     * Proporciona el objeto botón calcular
     *
     * @return objeto botón calcular
     */
    @Override
    public JButton getBotonCalcular() {

        // Same instance whose action listener forwards to
        // controlador.botonCalcularActionPerformed. The field is also package-private, so code in
        // this package can reach it without the getter.
        return botonCalcular;
    }

    /**
     * Proporciona el objeto botón cerrar
     *
     * @return objeto botón cerrar
     */
    @Override
    public JButton getBotonCerrar() {

        // Returns the button whose clicks go to controlador.botonCerrarActionPerformed. Closing
        // through the window frame follows DISPOSE_ON_CLOSE instead and does not pass through that
        // handler.
        return botonCerrar;
    }

    /**
     * Proporciona el objeto botón ocultar
     *
     * @return objeto botón ocultar
     */
    @Override
    public JButton getBotonOcultar() {

        // This button's action goes to controlador.botonReducirActionPerformed, whose name differs
        // from the button's own. Search for that name when tracing it.
        return botonOcultar;
    }

    /**
     * Proporciona el objeto botón limpiar
     *
     * @return objeto botón limpiar
     */
    @Override
    public JButton getBotonLimpiar() {

        // Clicks on this button reach controlador.botonLimpiarActionPerformed(evt). The
        // constructor calls the no-argument overload once at startup.
        return botonLimpiar;
    }

    /**
     * Returns the add button beside the point field. It starts enabled, while Eliminar and Cambiar
     * start disabled, and nothing in this class enables them.
     */
    @Override
    public JButton getJButtonAñadir() {

        return jButtonAñadir;
    }

    /**
     * Returns the change button, created disabled in initComponents. Its action forwards to
     * controlador.jButtonCambiarActionPerformed.
     */
    @Override
    public JButton getJButtonCambiar() {

        return jButtonCambiar;
    }

    /**
     * Returns the delete button, also created disabled. Key presses on it go only to
     * botonKeyPressed, unlike the add button, whose key presses reach two controller methods.
     */
    @Override
    public JButton getJButtonEliminar() {

        return jButtonEliminar;
    }

    /**
     * The method name differs from the field: it returns jFTPuntoK, the field built with
     * formatoEnteros. That field starts at 0L, and its typed keys go to the controller's dedicated
     * jFTPuntoKeyTyped handler.
     */
    @Override
    public JFormattedTextField getJFTPunto() {

        return jFTPuntoK;
    }

    /**
     * Returns the single-selection list shown through jScrollPane3. It starts with JList's default
     * empty model, because no model or items are set in this class.
     */
    @Override
    public JList getJLPuntos() {

        return jLPuntos;
    }

    /**
     * Creates every component, sets texts from the bundle, registers listeners that forward to the
     * private handlers, builds each GroupLayout and card deck, and ends with pack(). It runs
     * before the controller exists. Any component added here needs a matching field and, if it
     * should react to the user, a handler that keeps the null check.
     */
    private void initComponents() {
        //====================================================================================
        // Declaración de objetos
        //====================================================================================
        menuVista = new JMenuItem();
        // buttonGroup1 holds the seven distribution radio buttons and buttonGroup2 the two
        // presentation buttons. Each group lets at most one of its buttons be selected, and this
        // class selects none at start.
        buttonGroup1 = new ButtonGroup();
        buttonGroup2 = new ButtonGroup();
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();
        jCBPresentar = new JCheckBox();
        jPanel2 = new JPanel();
        jRBDiscreta = new JRadioButton();
        jRBBinomial = new JRadioButton();
        jRBHipergeometrica = new JRadioButton();
        jRBGeometrica = new JRadioButton();
        jRBBinomialNeg = new JRadioButton();
        jRBPoisson = new JRadioButton();
        jRBPascal = new JRadioButton();
        // jPanelPresentacion holds jPanel1, with the two presentation buttons, beside jPanel5, the
        // two-card deck.
        jPanelPresentacion = new JPanel();
        jPanel1 = new JPanel();
        jRBProbabilidad = new JRadioButton();
        jRBPuntos = new JRadioButton();
        jPanel5 = new JPanel();
        jPanelProbabilidad = new JPanel();
        jLabelPuntoK = new JLabel();
        // Each JFormattedTextField receives its Formateador format at construction, which decides
        // how the field parses and displays its value.
        jFTPuntoK = new JFormattedTextField(Formateador.formatoEnteros);
        jButtonAñadir = new JButton();
        jButtonEliminar = new JButton();
        jButtonCambiar = new JButton();
        jScrollPane3 = new JScrollPane();
        // Created with Integer as the element type but stored in the raw-typed jLPuntos field, so
        // getJLPuntos hands out a raw JList.
        jLPuntos = new JList<Integer>();
        // jPanelPuntos holds the two tail fields and their icon decks, while the point field and
        // list live in jPanelProbabilidad.
        jPanelPuntos = new JPanel();
        jLabelColaIzq = new JLabel();
        jLabelColaDrcha = new JLabel();
        // Both tail fields share Formateador.formatoDecimales1_4, a format no other field in this
        // form uses.
        jFTColaIzq = new JFormattedTextField(Formateador.formatoDecimales1_4);
        jFTColaDrcha = new JFormattedTextField(Formateador.formatoDecimales1_4);
        jPanelColaDrcha = new JPanel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel18 = new JLabel();
        jPanelColaIzqda = new JPanel();
        jLabel5 = new JLabel();
        jLabel17 = new JLabel();
        jLabel19 = new JLabel();
        // jPanelContenedor becomes the deck that holds the seven jPanelDatos parameter panels.
        jPanelContenedor = new JPanel();
        jPanelDatos1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        // The uniform minimum and maximum use formatoEnteros, the same format as jFTPuntoK. The
        // other count fields (n, N, R, r) use formatoEnteros4.
        jFTUniDisMin = new JFormattedTextField(Formateador.formatoEnteros);
        jFTUniDisMax = new JFormattedTextField(Formateador.formatoEnteros);
        jPanelDatos2 = new JPanel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jFTBiPruebas = new JFormattedTextField(Formateador.formatoEnteros4);
        // The success-probability fields for binomial, geometric, negative binomial and Pascal all
        // use formatoDecimales1_2. The Poisson rate uses formatoPorcentaje2 instead.
        jFTBiExito = new JFormattedTextField(Formateador.formatoDecimales1_2);
        jPanelDatos3 = new JPanel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        jFTHiperTamPob = new JFormattedTextField(Formateador.formatoEnteros4);
        jFTHiperExito = new JFormattedTextField(Formateador.formatoEnteros4);
        jFTHiperPruebas = new JFormattedTextField(Formateador.formatoEnteros4);
        jPanelDatos4 = new JPanel();
        jLabel13 = new JLabel();
        jFTGeoExito = new JFormattedTextField(Formateador.formatoDecimales1_2);
        jPanelDatos5 = new JPanel();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        jFTBiNegNumExito = new JFormattedTextField(Formateador.formatoEnteros4);
        jFTBiNegProbExito = new JFormattedTextField(Formateador.formatoDecimales1_2);
        jPanelDatos6 = new JPanel();
        jLabel14 = new JLabel();
        // Only field built with formatoPorcentaje2, so its text is parsed and shown by that
        // format's rules rather than the decimal ones used by the p fields.
        jFTPoissonTasa = new JFormattedTextField(Formateador.formatoPorcentaje2);
        jPanelDatos7 = new JPanel();
        jLabel15 = new JLabel();
        jLabel16 = new JLabel();
        jFTPascalNum = new JFormattedTextField(Formateador.formatoEnteros4);
        jFTPascalProb = new JFormattedTextField(Formateador.formatoDecimales1_2);

        //====================================================================================
        // Inicialización de objetos
        //====================================================================================

        //------------------------------------------------------------------------------------
        menuVista.setText(titulo);
        // The item's name is the same titulo text as its label, so code that looks components up
        // by name finds it under the title.
        menuVista.setName(titulo); //$NON-NLS-1$
        // Menu selection is forwarded through menuVistaActionPerformed, which acts only once the
        // controller exists.
        menuVista.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });

        // Closing the dialog from its frame disposes it, which releases its native window
        // resources. The Cerrar button instead goes through the controller.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Same titulo as the menu item, so at creation the window title and the menu entry match.
        setTitle(titulo);
        // Loaded from the classpath. If the resource is absent, getResource returns null and the
        // ImageIcon constructor fails with a NullPointerException, aborting construction of the
        // form. The same holds for every icon loaded below.
        setIconImage(new javax.swing.ImageIcon(getClass().getResource("/probabilidades/recursos/iconos/icono14x142.jpg")).getImage()); //$NON-NLS-1$
        // A fixed-size window. The size chosen by pack() at the end of initComponents is the one
        // the user sees, so the gaps and size limits below decide the final look.
        setResizable(false);

        //------------------------------------------------------------------------------------
        botonOcultar.setText(bundle.getString("Ocultar")); //$NON-NLS-1$
        // The hide button's action reaches the controller's botonReducirActionPerformed through
        // botonOcultarActionPerformed.
        botonOcultar.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonOcultarActionPerformed(evt);
            }
        });
        // All four bottom buttons register a key listener that ends in
        // controlador.botonKeyPressed, so keyboard handling for them is defined in one controller
        // method.
        botonOcultar.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                botonOcultarKeyPressed(evt);
            }
        });

        //------------------------------------------------------------------------------------
        botonCerrar.setText(bundle.getString("Cerrar")); //$NON-NLS-1$
        // Cerrar's action goes to the controller's botonCerrarActionPerformed, which decides how
        // the dialog closes; the DISPOSE_ON_CLOSE setting does not apply to it.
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

        //------------------------------------------------------------------------------------
        botonLimpiar.setText(bundle.getString("Limpiar")); //$NON-NLS-1$
        // Clicks pass the ActionEvent to the controller's botonLimpiarActionPerformed, the
        // one-argument form of the method the constructor calls with no arguments.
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

        //------------------------------------------------------------------------------------
        botonCalcular.setText(bundle.getString("Calcular")); //$NON-NLS-1$
        // Calcular forwards its ActionEvent to controlador.botonCalcularActionPerformed. This form
        // reads no field values itself.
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

        //------------------------------------------------------------------------------------
        jCBPresentar.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        // Font style 0 above is Font.PLAIN. The check box gets only a key listener here, so
        // toggling it fires nothing in this class, and its state is reachable through the
        // package-private field.
        jCBPresentar.setText(bundle.getString("Presentar las funciones de distribución y densidad")); //$NON-NLS-1$
        // Its key presses go to rbsKeyPressed, the handler shared with radio buttons and text
        // fields, not the one used by buttons.
        jCBPresentar.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jCBPresentarKeyPressed(evt);
            }
        });

        //------------------------------------------------------------------------------------
        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, bundle.getString("Distribuciones"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12))); //$NON-NLS-1$

        //------------------------------------------------------------------------------------
        buttonGroup1.add(jRBDiscreta);
        // Each distribution radio button joins buttonGroup1 before it is configured. Font style 0
        // is PLAIN, while the titled borders use style 1, BOLD.
        jRBDiscreta.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        jRBDiscreta.setText(bundle.getString("Uniforme discreta (a, b)")); //$NON-NLS-1$
        // ItemListener fires for both selection and deselection. Moving from one distribution to
        // another therefore delivers two events to jRBPanel2ItemStateChanged: one from the button
        // losing selection and one from the button gaining it.
        jRBDiscreta.addItemListener(new java.awt.event.ItemListener() {

            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jRBDiscretaItemStateChanged(evt);
            }
        });
        // Key presses on a distribution button go to rbsKeyPressed.
        jRBDiscreta.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jRBDiscretaKeyPressed(evt);
            }
        });

        //------------------------------------------------------------------------------------
        buttonGroup1.add(jRBBinomial);
        jRBBinomial.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        jRBBinomial.setText(bundle.getString("Binomial (n, p)")); //$NON-NLS-1$
        // All seven distribution buttons forward to the same jRBPanel2ItemStateChanged, so the
        // ItemEvent is all the controller receives to tell them apart.
        jRBBinomial.addItemListener(new java.awt.event.ItemListener() {

            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jRBBinomialItemStateChanged(evt);
            }
        });
        jRBBinomial.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jRBBinomialKeyPressed(evt);
            }
        });

        //------------------------------------------------------------------------------------
        buttonGroup1.add(jRBHipergeometrica);
        jRBHipergeometrica.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        // The label text keeps the parameter letters N, R and n that head the three fields of
        // jPanelDatos3.
        jRBHipergeometrica.setText(bundle.getString("Hipergeométrica (N,R,n)")); //$NON-NLS-1$
        jRBHipergeometrica.addItemListener(new java.awt.event.ItemListener() {

            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jRBHipergeometricaItemStateChanged(evt);
            }
        });
        jRBHipergeometrica.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jRBHipergeometricaKeyPressed(evt);
            }
        });

        //------------------------------------------------------------------------------------
        buttonGroup1.add(jRBGeometrica);
        jRBGeometrica.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        jRBGeometrica.setText(bundle.getString("Geométrica (p)")); //$NON-NLS-1$
        // The geometric button's item changes follow the same forwarding path as the other six.
        jRBGeometrica.addItemListener(new java.awt.event.ItemListener() {

            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jRBGeometricaItemStateChanged(evt);
            }
        });
        jRBGeometrica.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jRBGeometricaKeyPressed(evt);
            }
        });

        //------------------------------------------------------------------------------------
        buttonGroup1.add(jRBBinomialNeg);
        jRBBinomialNeg.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        jRBBinomialNeg.setText(bundle.getString("Binomial negativa (r, p)")); //$NON-NLS-1$
        jRBBinomialNeg.addItemListener(new java.awt.event.ItemListener() {

            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jRBBinomialNegItemStateChanged(evt);
            }
        });
        jRBBinomialNeg.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jRBBinomialNegKeyPressed(evt);
            }
        });

        //------------------------------------------------------------------------------------
        buttonGroup1.add(jRBPoisson);
        jRBPoisson.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        // The λ in this key is a non-ASCII character, so the bundle must hold exactly the same key
        // text for the lookup to succeed.
        jRBPoisson.setText(bundle.getString("Poisson (λ)")); //$NON-NLS-1$
        jRBPoisson.addItemListener(new java.awt.event.ItemListener() {

            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jRBPoissonItemStateChanged(evt);
            }
        });
        jRBPoisson.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jRBPoissonKeyPressed(evt);
            }
        });

        //------------------------------------------------------------------------------------
        buttonGroup1.add(jRBPascal);
        jRBPascal.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        jRBPascal.setText(bundle.getString("Pascal (r, p)")); //$NON-NLS-1$
        // Pascal is created last but placed between negative binomial and Poisson in jPanel2's
        // vertical layout. Its parameter card is the last one in jPanelContenedor, card8.
        jRBPascal.addItemListener(new java.awt.event.ItemListener() {

            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jRBPascalItemStateChanged(evt);
            }
        });
        jRBPascal.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jRBPascalKeyPressed(evt);
            }
        });

        //------------------------------------------------------------------------------------
        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // All seven buttons share one leading-aligned column after the standard container gap. The
        // trailing gap can grow to Short.MAX_VALUE, so extra width stays on the right.
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jRBDiscreta)
                                        .addComponent(jRBBinomial)
                                        .addComponent(jRBHipergeometrica)
                                        .addComponent(jRBGeometrica)
                                        .addComponent(jRBBinomialNeg).addComponent(jRBPascal).addComponent(jRBPoisson))
                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Vertical order is uniform, binomial, hypergeometric, geometric, negative binomial,
        // Pascal, Poisson. There is a fixed 15 px gap at the top and a fixed 18 px gap between
        // rows, because addGap gets equal minimum, preferred and maximum.
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGap(15, 15, 15)
                                .addComponent(jRBDiscreta)
                                .addGap(18, 18, 18)
                                .addComponent(jRBBinomial)
                                .addGap(18, 18, 18).addComponent(jRBHipergeometrica).addGap(18, 18, 18)
                                .addComponent(jRBGeometrica)
                                .addGap(18, 18, 18).addComponent(jRBBinomialNeg).addGap(18, 18, 18)
                                .addComponent(jRBPascal)
                                .addGap(18, 18, 18).addComponent(jRBPoisson)
                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        //------------------------------------------------------------------------------------
        jPanelPresentacion.setBorder(javax.swing.BorderFactory.createTitledBorder(null, bundle.getString("Calcular"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12))); //$NON-NLS-1$
        // Minimum and maximum are both 331 by 111. The 331 width matches jPanelContenedor and its
        // cards, so the right-hand column lines up.
        jPanelPresentacion.setMaximumSize(new java.awt.Dimension(331, 111));
        jPanelPresentacion.setMinimumSize(new java.awt.Dimension(331, 111));

        //------------------------------------------------------------------------------------
        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("")); //$NON-NLS-1$

        //------------------------------------------------------------------------------------
        buttonGroup2.add(jRBProbabilidad);
        // This button carries the key Probabilidades, while jRBPuntos below carries Punto k, the
        // same key used for the label inside jPanelProbabilidad. Check the controller when
        // relating these buttons to jPanel5's cards.
        jRBProbabilidad.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        jRBProbabilidad.setText(bundle.getString("Probabilidades")); //$NON-NLS-1$
        // Both presentation buttons forward to jRBPanel5ItemStateChanged. As with any
        // ItemListener, each switch produces a deselection event and a selection event.
        jRBProbabilidad.addItemListener(new java.awt.event.ItemListener() {

            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jRBProbabilidadItemStateChanged(evt);
            }
        });
        // Unlike the distribution buttons, each presentation button has its own key handler in the
        // controller, here jRBProbabilidadKeyPressed.
        jRBProbabilidad.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jRBProbabilidadKeyPressed(evt);
            }
        });

        //------------------------------------------------------------------------------------
        buttonGroup2.add(jRBPuntos);
        jRBPuntos.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        jRBPuntos.setText(bundle.getString("Punto k")); //$NON-NLS-1$
        jRBPuntos.addItemListener(new java.awt.event.ItemListener() {

            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jRBPuntosItemStateChanged(evt);
            }
        });
        // Key presses on Punto k go to the controller's jRBPuntosKeyPressed.
        jRBPuntos.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jRBPuntosKeyPressed(evt);
            }
        });

        //------------------------------------------------------------------------------------
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The non-resizable parallel group (second argument false) lets both buttons grow to
        // Short.MAX_VALUE, which makes the two radio buttons equally wide, at the width of the
        // wider one.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                        .addComponent(jRBProbabilidad,
                                                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE)
                                        .addComponent(jRBPuntos, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // A fixed 18 px above the first button and 23 px below the second. The flexible gap
        // between them absorbs any extra height jPanel1 receives from jPanelPresentacion.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
                                jPanel1Layout.createSequentialGroup()
                                        .addGap(18, 18, 18)
                                        .addComponent(jRBProbabilidad)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED,
                                                javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jRBPuntos)
                                        .addGap(23, 23, 23)));

        //------------------------------------------------------------------------------------
        jPanel5.setMaximumSize(new java.awt.Dimension(205, 66));
        jPanel5.setMinimumSize(new java.awt.Dimension(205, 66));
        // jPanel5 is a card deck: jPanelProbabilidad is added as card2 and jPanelPuntos as card3.
        // A CardLayout shows the first card added until show, next or previous is called on it,
        // and this class never calls them.
        jPanel5.setLayout(new CardLayout());

        //------------------------------------------------------------------------------------
        jPanelProbabilidad.setMaximumSize(new java.awt.Dimension(205, 50));
        // Same 205 by 50 minimum and maximum as jPanelPuntos, the other card of jPanel5.
        jPanelProbabilidad.setMinimumSize(new java.awt.Dimension(205, 50));

        //------------------------------------------------------------------------------------
        jLabelPuntoK.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        // Preferred, minimum and maximum are all pinned to 42 by 20. In the vertical layout the
        // label uses its preferred height.
        jLabelPuntoK.setText(bundle.getString("Punto k")); //$NON-NLS-1$
        jLabelPuntoK.setMaximumSize(new java.awt.Dimension(42, 20));
        jLabelPuntoK.setMinimumSize(new java.awt.Dimension(42, 20));
        jLabelPuntoK.setPreferredSize(new java.awt.Dimension(42, 20));

        //------------------------------------------------------------------------------------
        jFTPuntoK.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFTPuntoK.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        // Starts at 0L, a Long, like the other integer fields. The decimal fields start with
        // Double values.
        jFTPuntoK.setValue(0L);
        // Focus gained goes to the generic seleccFormattedTextField and focus lost to the generic
        // jFormattedTextFieldFocusLost, the same pair used by the distribution parameter fields.
        jFTPuntoK.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                jFTPuntoKFocusGained(evt);
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jFTPuntoKFocusLost(evt);
            }
        });
        // keyPressed goes to the shared rbsKeyPressed. keyTyped goes to the dedicated
        // jFTPuntoKeyTyped, unlike every other text field, which uses jFormattedTextFieldKeyTyped.
        jFTPuntoK.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jFTPuntoKKeyPressed(evt);
            }

            @Override
            public void keyTyped(KeyEvent evt) {
                jFTPuntoKKeyTyped(evt);
            }
        });

        //------------------------------------------------------------------------------------
        jButtonAñadir.setText(bundle.getString("Agregar")); //$NON-NLS-1$
        // Agregar's action goes to jButtonAñadirActionPerformed. The identifier contains ñ, so the
        // source must be compiled with a matching character encoding.
        jButtonAñadir.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAñadirActionPerformed(evt);
            }
        });
        // Key presses here reach two controller methods, rbsKeyPressed first and then
        // botonKeyPressed, through jButtonAñadirKeyPressed.
        jButtonAñadir.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jButtonAñadirKeyPressed(evt);
            }
        });

        //------------------------------------------------------------------------------------
        jButtonEliminar.setText(bundle.getString("Eliminar")); //$NON-NLS-1$
        // Starts disabled. It is exposed through getJButtonEliminar, and this class never enables
        // it.
        jButtonEliminar.setEnabled(false);
        jButtonEliminar.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonEliminarActionPerformed(evt);
            }
        });
        jButtonEliminar.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jButtonEliminarKeyPressed(evt);
            }
        });

        //------------------------------------------------------------------------------------
        jButtonCambiar.setText(bundle.getString("Cambiar")); //$NON-NLS-1$
        // Also starts disabled and is exposed through getJButtonCambiar. This class never enables
        // it.
        jButtonCambiar.setEnabled(false);
        jButtonCambiar.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCambiarActionPerformed(evt);
            }
        });
        jButtonCambiar.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jButtonCambiarKeyPressed(evt);
            }
        });

        //------------------------------------------------------------------------------------
        jLPuntos.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        // SINGLE_SELECTION keeps at most one point selected, so each selection event concerns one
        // index or none.
        jLPuntos.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jLPuntos.setAlignmentX(1.0F);
        // Every cell is 25 px wide whatever value it shows, so wider numbers may be clipped.
        jLPuntos.setFixedCellWidth(25);
        jLPuntos.setVisibleRowCount(-1);
        // Selection changes go to jLPuntosValueChanged. ListSelectionEvent is delivered both while
        // the user is still dragging and afterwards, and getValueIsAdjusting tells these apart.
        jLPuntos.addListSelectionListener(new javax.swing.event.ListSelectionListener() {

            @Override
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                jLPuntosValueChanged(evt);
            }
        });
        // The list sits inside jScrollPane3, and the layout below positions the scroll pane, not
        // the list.
        jScrollPane3.setViewportView(jLPuntos);

        //------------------------------------------------------------------------------------
        javax.swing.GroupLayout jPanelProbabilidadLayout = new javax.swing.GroupLayout(jPanelProbabilidad);
        jPanelProbabilidad.setLayout(jPanelProbabilidadLayout);
        // The left column holds the label and the three buttons in a non-resizable group, which
        // gives them a common width. The right column holds the point field and the list's scroll
        // pane, each preferring 123 px and free to grow.
        jPanelProbabilidadLayout.setHorizontalGroup(
                jPanelProbabilidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanelProbabilidadLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanelProbabilidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                        .addComponent(jButtonCambiar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE)
                                        .addComponent(jButtonAñadir, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE)
                                        .addComponent(jButtonEliminar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE)
                                        .addComponent(jLabelPuntoK, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanelProbabilidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jFTPuntoK, javax.swing.GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE)
                                        .addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE))
                                .addContainerGap()));
        // Vertically: a flexible top gap of at least 22 px, then the label and field on a shared
        // baseline, an 18 px gap, and the three buttons at a fixed height of 19 px each, stacked
        // beside the scroll pane.
        jPanelProbabilidadLayout.setVerticalGroup(
                jPanelProbabilidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
                                jPanelProbabilidadLayout.createSequentialGroup()
                                        .addContainerGap(22, Short.MAX_VALUE)
                                        .addGroup(jPanelProbabilidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                .addComponent(jLabelPuntoK, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                        javax.swing.GroupLayout.DEFAULT_SIZE,
                                                        javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(jFTPuntoK, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                        javax.swing.GroupLayout.DEFAULT_SIZE,
                                                        javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addGap(18, 18, 18)
                                        .addGroup(jPanelProbabilidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                                .addGroup(jPanelProbabilidadLayout.createSequentialGroup()
                                                        .addComponent(jButtonAñadir,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE, 19,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(jButtonEliminar,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE, 19,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(jButtonCambiar,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE, 19,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE))
                                                .addComponent(jScrollPane3))
                                        .addContainerGap()));

        //------------------------------------------------------------------------------------
        jPanel5.add(jPanelProbabilidad, "card2");

        //------------------------------------------------------------------------------------
        jPanelPuntos.setMaximumSize(new java.awt.Dimension(205, 50));
        // Same size limits as jPanelProbabilidad, the first card of jPanel5.
        jPanelPuntos.setMinimumSize(new java.awt.Dimension(205, 50));

        //------------------------------------------------------------------------------------
        jLabelColaIzq.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        // Passing the bundle text through MessageFormat with no arguments still parses it as a
        // pattern. Single quotes act as quoting characters, and a brace that is not valid pattern
        // syntax throws IllegalArgumentException, so these bundle values must be written as
        // MessageFormat patterns.
        jLabelColaIzq.setText(MessageFormat.format(bundle.getString("Cola izquierda Pr[X<=k]"), new Object[0])); //$NON-NLS-1$

        //------------------------------------------------------------------------------------
        jLabelColaDrcha.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        // Same MessageFormat treatment. With no arguments, a valid placeholder such as {0} would
        // be shown as written.
        jLabelColaDrcha.setText(MessageFormat.format(bundle.getString("Cola derecha Pr[X>k]"), new Object[0])); //$NON-NLS-1$

        //------------------------------------------------------------------------------------
        jFTColaIzq.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFTColaIzq.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        // Starts at 0.0001 while the right tail starts at 0.9999, so the two defaults add up to
        // 1.0.
        jFTColaIzq.setValue(0.0001);
        // Focus loss goes to the dedicated jFTColaIzqdaFocusLost rather than the generic handler,
        // while focus gain uses the shared seleccFormattedTextField.
        jFTColaIzq.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                jFTColaIzqFocusGained(evt);
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jFTColaIzqFocusLost(evt);
            }
        });
        // keyTyped uses the generic jFormattedTextFieldKeyTyped even though focus loss has its own
        // handler.
        jFTColaIzq.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jFTColaIzqKeyPressed(evt);
            }

            @Override
            public void keyTyped(KeyEvent evt) {
                jFTColaIzqKeyTyped(evt);
            }
        });

        //------------------------------------------------------------------------------------
        jFTColaDrcha.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFTColaDrcha.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        jFTColaDrcha.setValue(0.9999);
        // Focus loss goes to jFTColaDrchaFocusLost, the counterpart of the left tail's handler.
        // The focusGained override names the imported FocusEvent while the others write out
        // java.awt.event; both refer to the same type.
        jFTColaDrcha.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jFTColaDrchaFocusGained(evt);
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jFTColaDrchaFocusLost(evt);
            }
        });
        jFTColaDrcha.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jFTColaDrchaKeyPressed(evt);
            }

            @Override
            public void keyTyped(KeyEvent evt) {
                jFTColaDrchaKeyTyped(evt);
            }
        });

        //------------------------------------------------------------------------------------
        jPanelColaDrcha.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // jPanelColaDrcha is itself a card deck of three icon labels, card2 to card4. With
        // CardLayout only one icon shows at a time: the first one added, unless something switches
        // it.
        jPanelColaDrcha.setLayout(new CardLayout());

        //------------------------------------------------------------------------------------
        jLabel3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/probabilidades/recursos/iconos/001.jpg"))); //$NON-NLS-1$
        // Card names need only be unique within one deck. They repeat names used in jPanel5 and
        // jPanelContenedor, which is fine because each CardLayout keeps its own names.
        jPanelColaDrcha.add(jLabel3, "card2");

        //------------------------------------------------------------------------------------
        jLabel4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/probabilidades/recursos/iconos/07.jpg"))); //$NON-NLS-1$
        jPanelColaDrcha.add(jLabel4, "card3");

        //------------------------------------------------------------------------------------
        jLabel18.setIcon(new javax.swing.ImageIcon(getClass().getResource("/probabilidades/recursos/iconos/11a.jpg"))); //$NON-NLS-1$
        jPanelColaDrcha.add(jLabel18, "card4");

        //------------------------------------------------------------------------------------
        jPanelColaIzqda.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Mirror of jPanelColaDrcha for the left tail, also with cards card2 to card4.
        jPanelColaIzqda.setLayout(new CardLayout());

        //------------------------------------------------------------------------------------
        jLabel5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/probabilidades/recursos/iconos/002.jpg"))); //$NON-NLS-1$
        jPanelColaIzqda.add(jLabel5, "card2");

        //------------------------------------------------------------------------------------
        jLabel17.setIcon(new javax.swing.ImageIcon(getClass().getResource("/probabilidades/recursos/iconos/08.jpg"))); //$NON-NLS-1$
        jPanelColaIzqda.add(jLabel17, "card3");

        //------------------------------------------------------------------------------------
        jLabel19.setIcon(new javax.swing.ImageIcon(getClass().getResource("/probabilidades/recursos/iconos/11b.jpg"))); //$NON-NLS-1$
        // Third card of the left-tail deck. The deck is reachable from outside only through the
        // package-private jPanelColaIzqda field.
        jPanelColaIzqda.add(jLabel19, "card4");

        //------------------------------------------------------------------------------------
        javax.swing.GroupLayout jPanelPuntosLayout = new javax.swing.GroupLayout(jPanelPuntos);
        jPanelPuntos.setLayout(jPanelPuntosLayout);
        // The two icon decks sit in the left column, in a non-resizable group so both get the same
        // width. The tail labels and fields share the right column, with jLabelColaIzq preferring
        // 144 px.
        jPanelPuntosLayout.setHorizontalGroup(
                jPanelPuntosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanelPuntosLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanelPuntosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                        .addComponent(jPanelColaDrcha,
                                                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE)
                                        .addComponent(jPanelColaIzqda,
                                                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanelPuntosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jFTColaIzq)
                                        .addComponent(jLabelColaIzq, javax.swing.GroupLayout.Alignment.TRAILING,
                                                javax.swing.GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
                                        .addComponent(jLabelColaDrcha, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jFTColaDrcha))
                                .addContainerGap()));
        // Vertically, the left-tail deck sits beside its label and field, a fixed 35 px gap
        // separates the rows, and the right-tail deck sits beside jLabelColaDrcha and
        // jFTColaDrcha. Both decks may stretch with their rows.
        jPanelPuntosLayout.setVerticalGroup(
                jPanelPuntosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanelPuntosLayout.createSequentialGroup()
                                .addGroup(jPanelPuntosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                        .addGroup(jPanelPuntosLayout.createSequentialGroup()
                                                .addContainerGap()
                                                .addComponent(jPanelColaIzqda, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                        javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addGroup(javax.swing.GroupLayout.Alignment.LEADING,
                                                jPanelPuntosLayout.createSequentialGroup()
                                                        .addGap(16, 16, 16)
                                                        .addComponent(jLabelColaIzq)
                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(jFTColaIzq, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE)))
                                .addGap(35, 35, 35)
                                .addGroup(jPanelPuntosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                        .addGroup(jPanelPuntosLayout.createSequentialGroup()
                                                .addComponent(jLabelColaDrcha, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                        javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jFTColaDrcha, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                        javax.swing.GroupLayout.DEFAULT_SIZE,
                                                        javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addComponent(jPanelColaDrcha, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap()));

        //------------------------------------------------------------------------------------
        jPanel5.add(jPanelPuntos, "card3");

        //------------------------------------------------------------------------------------
        javax.swing.GroupLayout jPanelPresentacionLayout = new javax.swing.GroupLayout(jPanelPresentacion);
        jPanelPresentacion.setLayout(jPanelPresentacionLayout);
        // jPanel1 takes its preferred width and is followed by jPanel5, pinned to 220 px. The
        // trailing gap takes any extra width.
        jPanelPresentacionLayout.setHorizontalGroup(
                jPanelPresentacionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanelPresentacionLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE,
                                        javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jPanel5, javax.swing.GroupLayout.PREFERRED_SIZE, 220,
                                        javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Vertically, jPanel5 prefers 141 px, and both it and jPanel1 may grow. They are aligned
        // to the bottom, with a container gap below.
        jPanelPresentacionLayout.setVerticalGroup(
                jPanelPresentacionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
                                jPanelPresentacionLayout.createSequentialGroup()
                                        .addGroup(jPanelPresentacionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                                .addComponent(jPanel5, javax.swing.GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE)
                                                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                        javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addContainerGap()));

        //------------------------------------------------------------------------------------
        jPanelContenedor.setMaximumSize(new java.awt.Dimension(331, 50));
        // Preferred, minimum and maximum are all 331 by 50, yet the main layout pins this panel to
        // 104 px high, so these height settings do not decide its size there.
        jPanelContenedor.setMinimumSize(new java.awt.Dimension(331, 50));
        jPanelContenedor.setPreferredSize(new java.awt.Dimension(331, 50));
        // Deck of the seven parameter panels, added as card2 through card8 in the order
        // jPanelDatos1 to jPanelDatos7. This matches the creation order of the distribution
        // buttons, from uniform to Pascal. Only the first card shows unless something switches it.
        jPanelContenedor.setLayout(new CardLayout());

        //------------------------------------------------------------------------------------
        jPanelDatos1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, bundle.getString("Parámetros de entrada"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12))); //$NON-NLS-1$
        // Unlike the other parameter panels, this one is limited to 331 by 50 rather than 331 by
        // 111.
        jPanelDatos1.setMaximumSize(new java.awt.Dimension(331, 50));
        jPanelDatos1.setMinimumSize(new java.awt.Dimension(331, 50));

        //------------------------------------------------------------------------------------
        jLabel1.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        // The label text is used straight from the bundle, without the MessageFormat pass applied
        // to most other labels, so quotes in this entry are shown literally.
        jLabel1.setText(bundle.getString("a : Mínimo")); //$NON-NLS-1$

        //------------------------------------------------------------------------------------
        jLabel2.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        jLabel2.setText(bundle.getString("b : Máximo")); //$NON-NLS-1$

        //------------------------------------------------------------------------------------
        jFTUniDisMin.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFTUniDisMin.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        // Both bounds start at 0L.
        jFTUniDisMin.setValue(0L);
        // Focus handling for parameter fields: gaining focus goes to seleccFormattedTextField and
        // losing it to jFormattedTextFieldFocusLost. Every parameter field below repeats this
        // pair.
        jFTUniDisMin.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                jFTUniDisMinFocusGained(evt);
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jFTUniDisMinFocusLost(evt);
            }
        });
        // keyPressed goes to rbsKeyPressed and keyTyped to jFormattedTextFieldKeyTyped, the
        // pattern all parameter fields follow.
        jFTUniDisMin.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jFTUniDisMinKeyPressed(evt);
            }

            @Override
            public void keyTyped(KeyEvent evt) {
                jFTUniDisMinKeyTyped(evt);
            }
        });

        //------------------------------------------------------------------------------------
        jFTUniDisMax.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFTUniDisMax.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        jFTUniDisMax.setValue(0L);
        jFTUniDisMax.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                jFTUniDisMaxFocusGained(evt);
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jFTUniDisMaxFocusLost(evt);
            }
        });
        jFTUniDisMax.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jFTUniDisMaxKeyPressed(evt);
            }

            @Override
            public void keyTyped(KeyEvent evt) {
                jFTUniDisMaxKeyTyped(evt);
            }
        });

        //------------------------------------------------------------------------------------
        javax.swing.GroupLayout jPanelDatos1Layout = new javax.swing.GroupLayout(jPanelDatos1);
        jPanelDatos1.setLayout(jPanelDatos1Layout);
        // Labels sit in a leading column, then comes a flexible gap preferring 196 px, then the
        // two fields in a non-resizable trailing column sized by jFTUniDisMax's 109 px preference.
        jPanelDatos1Layout.setHorizontalGroup(
                jPanelDatos1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
                                jPanelDatos1Layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(jPanelDatos1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                .addComponent(jLabel1)
                                                .addComponent(jLabel2))
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 196, Short.MAX_VALUE)
                                        .addGroup(jPanelDatos1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                                .addComponent(jFTUniDisMin)
                                                .addComponent(jFTUniDisMax, javax.swing.GroupLayout.PREFERRED_SIZE, 109,
                                                        javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addContainerGap()));
        // Each label shares a baseline with its field. A flexible bottom gap of at least 14 px
        // absorbs extra height.
        jPanelDatos1Layout.setVerticalGroup(
                jPanelDatos1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanelDatos1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanelDatos1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jFTUniDisMin, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel1))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanelDatos1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jFTUniDisMax, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel2))
                                .addContainerGap(14, Short.MAX_VALUE)));

        //------------------------------------------------------------------------------------
        jPanelContenedor.add(jPanelDatos1, "card2");

        //------------------------------------------------------------------------------------
        jPanelDatos2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Parámetros de entrada", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12))); //$NON-NLS-1$
        // The titled border just set uses the literal text Parámetros de entrada rather than a
        // bundle lookup, so it reads the same in every locale. jPanelDatos3, 5 and 6 do the same.
        jPanelDatos2.setMaximumSize(new java.awt.Dimension(331, 111));
        jPanelDatos2.setMinimumSize(new java.awt.Dimension(331, 111));

        //------------------------------------------------------------------------------------
        jLabel6.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        // The key n: Número de pruebas is looked up here and again for jLabel9 in the
        // hypergeometric panel, so one bundle entry serves both.
        jLabel6.setText(MessageFormat.format(bundle.getString("n: Número de pruebas"), new Object[0])); //$NON-NLS-1$

        //------------------------------------------------------------------------------------
        jLabel7.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        // The p label key is shared by the binomial, geometric, negative binomial and Pascal
        // panels.
        jLabel7.setText(MessageFormat.format(bundle.getString("p: Probabilidad de éxito"), new Object[0])); //$NON-NLS-1$

        //------------------------------------------------------------------------------------
        jFTBiPruebas.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFTBiPruebas.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        // Trials start at 0L. The integer fields hold Long values and the probability fields hold
        // Double values.
        jFTBiPruebas.setValue(0L);
        jFTBiPruebas.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                jFTBiPruebasFocusGained(evt);
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jFTBiPruebasFocusLost(evt);
            }
        });
        jFTBiPruebas.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jFTBiPruebasKeyPressed(evt);
            }

            @Override
            public void keyTyped(KeyEvent evt) {
                jFTBiPruebasKeyTyped(evt);
            }
        });

        //------------------------------------------------------------------------------------
        jFTBiExito.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFTBiExito.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        // Starts at 0.0 as a Double, matching the other decimal-format fields.
        jFTBiExito.setValue(0.0);
        // Same generic focus pair as the integer fields. The FocusEvent's source identifies this
        // field to the controller.
        jFTBiExito.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                jFTBiExitoFocusGained(evt);
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jFTBiExitoFocusLost(evt);
            }
        });
        jFTBiExito.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jFTBiExitoKeyPressed(evt);
            }

            @Override
            public void keyTyped(KeyEvent evt) {
                jFTBiExitoKeyTyped(evt);
            }
        });

        //------------------------------------------------------------------------------------
        javax.swing.GroupLayout jPanelDatos2Layout = new javax.swing.GroupLayout(jPanelDatos2);
        jPanelDatos2.setLayout(jPanelDatos2Layout);
        // Same arrangement as jPanelDatos1, but with a 126 px preferred gap between the labels and
        // the fields.
        jPanelDatos2Layout.setHorizontalGroup(
                jPanelDatos2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
                                jPanelDatos2Layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(jPanelDatos2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                .addComponent(jLabel6)
                                                .addComponent(jLabel7))
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 126, Short.MAX_VALUE)
                                        .addGroup(jPanelDatos2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                                .addComponent(jFTBiPruebas)
                                                .addComponent(jFTBiExito, javax.swing.GroupLayout.PREFERRED_SIZE, 109,
                                                        javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addContainerGap()));
        // Rows are n then p, following the label order, with a minimum bottom gap of 14 px.
        jPanelDatos2Layout.setVerticalGroup(
                jPanelDatos2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanelDatos2Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanelDatos2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jFTBiPruebas, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel6))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanelDatos2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jFTBiExito, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel7))
                                .addContainerGap(14, Short.MAX_VALUE)));

        //------------------------------------------------------------------------------------
        jPanelContenedor.add(jPanelDatos2, "card3");

        //------------------------------------------------------------------------------------
        jPanelDatos3.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Parámetros de entrada", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12))); //$NON-NLS-1$
        jPanelDatos3.setMaximumSize(new java.awt.Dimension(331, 111));
        jPanelDatos3.setMinimumSize(new java.awt.Dimension(331, 111));

        //------------------------------------------------------------------------------------
        jLabel8.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        // In the layout, rows run N, R, n from top to bottom, although the labels are created in a
        // different order.
        jLabel8.setText(MessageFormat.format(bundle.getString("N: Tamaño de la población"), new Object[0])); //$NON-NLS-1$

        //------------------------------------------------------------------------------------
        jLabel9.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        jLabel9.setText(MessageFormat.format(bundle.getString("n: Número de pruebas"), new Object[0])); //$NON-NLS-1$

        //------------------------------------------------------------------------------------
        jLabel10.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        // The R label sits in the middle row, beside jFTHiperExito.
        jLabel10.setText(MessageFormat.format(bundle.getString("R: Número éxitos en la población"), new Object[0])); //$NON-NLS-1$

        //------------------------------------------------------------------------------------
        jFTHiperTamPob.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFTHiperTamPob.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        // All three hypergeometric fields start at 0L and use formatoEnteros4.
        jFTHiperTamPob.setValue(0L);
        jFTHiperTamPob.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                jFTHiperTamPobFocusGained(evt);
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jFTHiperTamPobFocusLost(evt);
            }
        });
        jFTHiperTamPob.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jFTHiperTamPobKeyPressed(evt);
            }

            @Override
            public void keyTyped(KeyEvent evt) {
                jFTHiperTamPobKeyTyped(evt);
            }
        });

        //------------------------------------------------------------------------------------
        jFTHiperExito.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFTHiperExito.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        jFTHiperExito.setValue(0L);
        jFTHiperExito.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                jFTHiperExitoFocusGained(evt);
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jFTHiperExitoFocusLost(evt);
            }
        });
        jFTHiperExito.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jFTHiperExitoKeyPressed(evt);
            }

            @Override
            public void keyTyped(KeyEvent evt) {
                jFTHiperExitoKeyTyped(evt);
            }
        });

        //------------------------------------------------------------------------------------
        jFTHiperPruebas.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFTHiperPruebas.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        jFTHiperPruebas.setValue(0L);
        jFTHiperPruebas.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                jFTHiperPruebasFocusGained(evt);
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jFTHiperPruebasFocusLost(evt);
            }
        });
        jFTHiperPruebas.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jFTHiperPruebasKeyPressed(evt);
            }

            @Override
            public void keyTyped(KeyEvent evt) {
                jFTHiperPruebasKeyTyped(evt);
            }
        });

        //------------------------------------------------------------------------------------
        javax.swing.GroupLayout jPanelDatos3Layout = new javax.swing.GroupLayout(jPanelDatos3);
        jPanelDatos3.setLayout(jPanelDatos3Layout);
        // jLabel9, jLabel10 and jLabel8 share a leading column, so the widest of the three decides
        // where the fields start, after a gap preferring 72 px.
        jPanelDatos3Layout.setHorizontalGroup(
                jPanelDatos3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanelDatos3Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanelDatos3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel9)
                                        .addComponent(jLabel10)
                                        .addComponent(jLabel8))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 72, Short.MAX_VALUE)
                                .addGroup(jPanelDatos3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                        .addComponent(jFTHiperTamPob)
                                        .addComponent(jFTHiperExito)
                                        .addComponent(jFTHiperPruebas, javax.swing.GroupLayout.DEFAULT_SIZE, 109,
                                                Short.MAX_VALUE))
                                .addContainerGap()));
        // No container gap at the top. Rows N, R and n align on baselines, with a fixed 7 px gap
        // before the third row instead of the related gap used between the first two.
        jPanelDatos3Layout.setVerticalGroup(
                jPanelDatos3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanelDatos3Layout.createSequentialGroup()
                                .addGroup(jPanelDatos3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel8)
                                        .addComponent(jFTHiperTamPob, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanelDatos3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel10)
                                        .addComponent(jFTHiperExito, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGap(7, 7, 7)
                                .addGroup(jPanelDatos3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel9)
                                        .addComponent(jFTHiperPruebas, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        //------------------------------------------------------------------------------------
        jPanelContenedor.add(jPanelDatos3, "card4");

        //------------------------------------------------------------------------------------
        jPanelDatos4.setBorder(javax.swing.BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Parámetros de entrada"), new Object[0]), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12))); //$NON-NLS-1$
        // This panel's border title goes through the bundle and MessageFormat, unlike the literal
        // title of jPanelDatos2.
        jPanelDatos4.setMaximumSize(new java.awt.Dimension(331, 111));
        jPanelDatos4.setMinimumSize(new java.awt.Dimension(331, 111));

        //------------------------------------------------------------------------------------
        jLabel13.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        jLabel13.setText(MessageFormat.format(bundle.getString("p: Probabilidad de éxito"), new Object[0])); //$NON-NLS-1$

        //------------------------------------------------------------------------------------
        jFTGeoExito.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFTGeoExito.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        // Geometric p starts at 0.0, like the other probability fields.
        jFTGeoExito.setValue(0.0);
        jFTGeoExito.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                jFTGeoExitoFocusGained(evt);
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jFTGeoExitoFocusLost(evt);
            }
        });
        jFTGeoExito.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jFTGeoExitoKeyPressed(evt);
            }

            @Override
            public void keyTyped(KeyEvent evt) {
                jFTGeoExitoKeyTyped(evt);
            }
        });

        //------------------------------------------------------------------------------------
        javax.swing.GroupLayout jPanelDatos4Layout = new javax.swing.GroupLayout(jPanelDatos4);
        jPanelDatos4.setLayout(jPanelDatos4Layout);
        // A single row: the label, a fixed 107 px gap, then the field preferring 128 px and free
        // to grow.
        jPanelDatos4Layout
                .setHorizontalGroup(jPanelDatos4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanelDatos4Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jLabel13)
                                .addGap(107, 107, 107)
                                .addComponent(jFTGeoExito, javax.swing.GroupLayout.DEFAULT_SIZE, 128, Short.MAX_VALUE)
                                .addContainerGap()));
        // A fixed 23 px above the row and a flexible gap of at least 29 px below, the same as in
        // the Poisson panel.
        jPanelDatos4Layout.setVerticalGroup(
                jPanelDatos4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanelDatos4Layout.createSequentialGroup()
                                .addGap(23, 23, 23)
                                .addGroup(jPanelDatos4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel13)
                                        .addComponent(jFTGeoExito, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(29, Short.MAX_VALUE)));

        //------------------------------------------------------------------------------------
        jPanelContenedor.add(jPanelDatos4, "card5");

        //------------------------------------------------------------------------------------
        jPanelDatos5.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Parámetros de entrada", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12))); //$NON-NLS-1$
        jPanelDatos5.setMaximumSize(new java.awt.Dimension(331, 111));
        jPanelDatos5.setMinimumSize(new java.awt.Dimension(331, 111));

        //------------------------------------------------------------------------------------
        jLabel11.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        // The r and p labels use the same bundle keys as the Pascal panel's jLabel15 and jLabel16.
        jLabel11.setText(MessageFormat.format(bundle.getString("r: Número de éxitos"), new Object[0])); //$NON-NLS-1$

        //------------------------------------------------------------------------------------
        jLabel12.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        jLabel12.setText(MessageFormat.format(bundle.getString("p: Probabilidad de éxito"), new Object[0])); //$NON-NLS-1$

        //------------------------------------------------------------------------------------
        jFTBiNegNumExito.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFTBiNegNumExito.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        jFTBiNegNumExito.setValue(0L);
        jFTBiNegNumExito.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                jFTBiNegNumExitoFocusGained(evt);
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jFTBiNegNumExitoFocusLost(evt);
            }
        });
        jFTBiNegNumExito.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jFTBiNegNumExitoKeyPressed(evt);
            }

            @Override
            public void keyTyped(KeyEvent evt) {
                jFTBiNegNumExitoKeyTyped(evt);
            }
        });

        //------------------------------------------------------------------------------------
        jFTBiNegProbExito.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFTBiNegProbExito.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        jFTBiNegProbExito.setValue(0.0);
        jFTBiNegProbExito.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                jFTBiNegProbExitoFocusGained(evt);
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jFTBiNegProbExitoFocusLost(evt);
            }
        });
        jFTBiNegProbExito.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jFTBiNegProbExitoKeyPressed(evt);
            }

            @Override
            public void keyTyped(KeyEvent evt) {
                jFTBiNegProbExitoKeyTyped(evt);
            }
        });

        //------------------------------------------------------------------------------------
        javax.swing.GroupLayout jPanelDatos5Layout = new javax.swing.GroupLayout(jPanelDatos5);
        jPanelDatos5.setLayout(jPanelDatos5Layout);
        // Like the binomial panel, but jFTBiNegProbExito is listed first in the field column while
        // jFTBiNegNumExito fixes the 109 px width.
        jPanelDatos5Layout.setHorizontalGroup(
                jPanelDatos5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanelDatos5Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanelDatos5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel11)
                                        .addComponent(jLabel12))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 126, Short.MAX_VALUE)
                                .addGroup(jPanelDatos5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                        .addComponent(jFTBiNegProbExito)
                                        .addComponent(jFTBiNegNumExito, javax.swing.GroupLayout.PREFERRED_SIZE, 109,
                                                javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addContainerGap()));
        // The r row is above the p row, matching the label order.
        jPanelDatos5Layout.setVerticalGroup(
                jPanelDatos5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanelDatos5Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanelDatos5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel11)
                                        .addComponent(jFTBiNegNumExito, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanelDatos5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel12)
                                        .addComponent(jFTBiNegProbExito, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(14, Short.MAX_VALUE)));

        //------------------------------------------------------------------------------------
        jPanelContenedor.add(jPanelDatos5, "card6");

        //------------------------------------------------------------------------------------
        jPanelDatos6.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Parámetros de entrada", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12))); //$NON-NLS-1$
        jPanelDatos6.setMaximumSize(new java.awt.Dimension(331, 111));
        jPanelDatos6.setMinimumSize(new java.awt.Dimension(331, 111));
        // The only parameter panel that also sets a preferred size, 331 by 111.
        jPanelDatos6.setPreferredSize(new java.awt.Dimension(331, 111));

        //------------------------------------------------------------------------------------
        jLabel14.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        // Shown beside the field that uses formatoPorcentaje2.
        jLabel14.setText(MessageFormat.format(bundle.getString("λ : Tasa de ocurrencia"), new Object[0])); //$NON-NLS-1$

        //------------------------------------------------------------------------------------
        jFTPoissonTasa.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFTPoissonTasa.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        // The rate starts at 0.0 as a Double.
        jFTPoissonTasa.setValue(0.0);
        jFTPoissonTasa.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                jFTPoissonTasaFocusGained(evt);
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jFTPoissonTasaFocusLost(evt);
            }
        });
        jFTPoissonTasa.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jFTPoissonTasaKeyPressed(evt);
            }

            @Override
            public void keyTyped(KeyEvent evt) {
                jFTPoissonTasaKeyTyped(evt);
            }
        });

        //------------------------------------------------------------------------------------
        javax.swing.GroupLayout jPanelDatos6Layout = new javax.swing.GroupLayout(jPanelDatos6);
        jPanelDatos6.setLayout(jPanelDatos6Layout);
        // The label, a flexible gap preferring 80 px, then the field fixed at 118 px wide.
        jPanelDatos6Layout
                .setHorizontalGroup(jPanelDatos6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanelDatos6Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jLabel14)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 80, Short.MAX_VALUE)
                                .addComponent(jFTPoissonTasa, javax.swing.GroupLayout.PREFERRED_SIZE, 118,
                                        javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap()));
        jPanelDatos6Layout.setVerticalGroup(
                jPanelDatos6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanelDatos6Layout.createSequentialGroup()
                                .addGap(23, 23, 23)
                                .addGroup(jPanelDatos6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel14)
                                        .addComponent(jFTPoissonTasa, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(29, Short.MAX_VALUE)));

        //------------------------------------------------------------------------------------
        jPanelContenedor.add(jPanelDatos6, "card7");

        //------------------------------------------------------------------------------------
        jPanelDatos7.setBorder(javax.swing.BorderFactory.createTitledBorder("Parámetros de entrada")); //$NON-NLS-1$
        // The title is set with the single-argument createTitledBorder. It therefore uses the
        // default border font rather than the bold Arial 12 of the other parameter panels, and the
        // text is a literal string, not a bundle entry.
        jPanelDatos7.setMaximumSize(new java.awt.Dimension(331, 111));
        jPanelDatos7.setMinimumSize(new java.awt.Dimension(331, 111));

        //------------------------------------------------------------------------------------
        jLabel15.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        jLabel15.setText(MessageFormat.format(bundle.getString("r: Número de éxitos"), new Object[0])); //$NON-NLS-1$

        //------------------------------------------------------------------------------------
        jLabel16.setFont(new java.awt.Font("Arial", 0, 12)); //$NON-NLS-1$
        jLabel16.setText(MessageFormat.format(bundle.getString("p: Probabilidad de éxito"), new Object[0])); //$NON-NLS-1$

        //------------------------------------------------------------------------------------
        jFTPascalNum.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        // No font is set on either Pascal field, so both keep the look-and-feel's default text
        // field font, unlike every other field in the form.
        jFTPascalNum.setValue(0L);
        jFTPascalNum.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                jFTPascalNumFocusGained(evt);
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jFTPascalNumFocusLost(evt);
            }
        });
        jFTPascalNum.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jFTPascalNumKeyPressed(evt);
            }

            @Override
            public void keyTyped(KeyEvent evt) {
                jFTPascalNumKeyTyped(evt);
            }
        });

        //------------------------------------------------------------------------------------
        jFTPascalProb.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        // Starts at 0.0. Together with jFTPascalNum's 0L, these are the Pascal defaults.
        jFTPascalProb.setValue(0.0);
        jFTPascalProb.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                jFTPascalProbFocusGained(evt);
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jFTPascalProbFocusLost(evt);
            }
        });
        jFTPascalProb.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                jFTPascalProbKeyPressed(evt);
            }

            @Override
            public void keyTyped(KeyEvent evt) {
                jFTPascalProbKeyTyped(evt);
            }
        });

        //------------------------------------------------------------------------------------
        javax.swing.GroupLayout jPanelDatos7Layout = new javax.swing.GroupLayout(jPanelDatos7);
        jPanelDatos7.setLayout(jPanelDatos7Layout);
        // Same column arrangement as the negative binomial panel, with the Pascal probability
        // field listed first.
        jPanelDatos7Layout.setHorizontalGroup(
                jPanelDatos7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanelDatos7Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanelDatos7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel15)
                                        .addComponent(jLabel16))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 126, Short.MAX_VALUE)
                                .addGroup(jPanelDatos7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                        .addComponent(jFTPascalProb)
                                        .addComponent(jFTPascalNum, javax.swing.GroupLayout.PREFERRED_SIZE, 109,
                                                javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addContainerGap()));
        // The bottom gap here is at least 17 px, compared with 14 px in the other two-row panels.
        jPanelDatos7Layout.setVerticalGroup(
                jPanelDatos7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanelDatos7Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanelDatos7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel15)
                                        .addComponent(jFTPascalNum, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanelDatos7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel16)
                                        .addComponent(jFTPascalProb, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(17, Short.MAX_VALUE)));

        //------------------------------------------------------------------------------------
        jPanelContenedor.add(jPanelDatos7, "card8");

        //------------------------------------------------------------------------------------
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Top area: the distribution list on the left, and to its right one column holding the
        // parameter deck, the Calcular panel and the check box. Below: Ocultar on the left, a
        // stretchable gap, then Calcular, Limpiar and Cerrar. The outer group is non-resizable, so
        // the button row and the top area share one width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                        javax.swing.GroupLayout.DEFAULT_SIZE,
                                                        javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addComponent(jPanelContenedor, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(jCBPresentar)
                                                        .addComponent(jPanelPresentacion,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE,
                                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE)))
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(botonOcultar)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED,
                                                        javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(botonCalcular)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(botonLimpiar)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(botonCerrar)))
                                .addContainerGap(17, Short.MAX_VALUE)));
        // Vertically, jPanel2 spans the top area's height. Beside it, the parameter deck is pinned
        // to 104 px, followed by a stretchable gap, the Calcular panel and the check box. The four
        // buttons sit on one baseline underneath.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
                                                layout.createSequentialGroup()
                                                        .addComponent(jPanelContenedor, javax.swing.GroupLayout.PREFERRED_SIZE, 104,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED,
                                                                javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(jPanelPresentacion,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE,
                                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(jCBPresentar)))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(botonOcultar)
                                        .addComponent(botonCerrar)
                                        .addComponent(botonLimpiar)
                                        .addComponent(botonCalcular))
                                .addContainerGap()));

        //------------------------------------------------------------------------------------
        pack();
    }

    /**
     * Forwards Calcular clicks. The null check drops any click that could arrive before the
     * constructor assigns controlador.
     */
    private void botonCalcularActionPerformed(java.awt.event.ActionEvent evt) {
        if (null != controlador) {
            controlador.botonCalcularActionPerformed(evt);
        }
    }

    /**
     * Calcular key presses use the controller's generic botonKeyPressed, shared with Limpiar,
     * Cerrar, Ocultar and the list buttons.
     */
    private void botonCalcularKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    /**
     * Forwards the Cerrar click, with its event, to controlador.botonCerrarActionPerformed.
     */
    private void botonCerrarActionPerformed(java.awt.event.ActionEvent evt) {
        if (null != controlador) {
            controlador.botonCerrarActionPerformed(evt);
        }
    }

    /**
     * User clicks arrive here with an ActionEvent. The constructor's startup clearing calls the
     * controller's no-argument overload directly instead of this method.
     */
    private void botonLimpiarActionPerformed(java.awt.event.ActionEvent evt) {
        if (null != controlador) {
            controlador.botonLimpiarActionPerformed(evt);
        }
    }

    /**
     * Limpiar key presses go to botonKeyPressed.
     */
    private void botonLimpiarKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    /**
     * Cerrar key presses go to botonKeyPressed as well.
     */
    private void botonCerrarKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    /**
     * The Ocultar button maps to the controller method botonReducirActionPerformed, so the two
     * names differ.
     */
    private void botonOcultarActionPerformed(java.awt.event.ActionEvent evt) {

        if (null != controlador) {
            controlador.botonReducirActionPerformed(evt);
        }
    }

    /**
     * Clicks on the item returned by getPluginMenu reach the controller's
     * menuVistaActionPerformed.
     */
    private void menuVistaActionPerformed(java.awt.event.ActionEvent evt) {

        if (null != controlador) {
            controlador.menuVistaActionPerformed(evt);

        }
    }

    /**
     * Called for both the SELECTED and the DESELECTED change of the uniform button. All seven
     * distribution buttons forward to jRBPanel2ItemStateChanged.
     */
    private void jRBDiscretaItemStateChanged(java.awt.event.ItemEvent evt) {

        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }

    /**
     * Binomial button, forwarded the same way. A switch between two distributions produces two
     * calls to the controller, one per button.
     */
    private void jRBBinomialItemStateChanged(java.awt.event.ItemEvent evt) {

        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }

    /**
     * Hypergeometric button, forwarded unchanged. The event's getItem returns the button whose
     * state changed.
     */
    private void jRBHipergeometricaItemStateChanged(java.awt.event.ItemEvent evt) {

        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }

    /**
     * Geometric button. The controller receives the raw ItemEvent and nothing else.
     */
    private void jRBGeometricaItemStateChanged(java.awt.event.ItemEvent evt) {

        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }

    /**
     * Negative binomial button, forwarded like the others.
     */
    private void jRBBinomialNegItemStateChanged(java.awt.event.ItemEvent evt) {

        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }

    /**
     * Poisson button. Pascal's equivalent handler appears further down, after the presentation
     * handlers.
     */
    private void jRBPoissonItemStateChanged(java.awt.event.ItemEvent evt) {

        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }

    /**
     * Both presentation radio buttons share jRBPanel5ItemStateChanged, named after jPanel5, the
     * deck holding the point-list and tail-probability cards.
     */
    private void jRBProbabilidadItemStateChanged(java.awt.event.ItemEvent evt) {

        if (null != controlador) {
            controlador.jRBPanel5ItemStateChanged(evt);
        }
    }

    /**
     * Punto k button. A switch from Probabilidades fires this handler and
     * jRBProbabilidadItemStateChanged, one per state change.
     */
    private void jRBPuntosItemStateChanged(java.awt.event.ItemEvent evt) {

        if (null != controlador) {
            controlador.jRBPanel5ItemStateChanged(evt);
        }
    }

    /**
     * Focus gained on the uniform minimum goes to seleccFormattedTextField, the method every
     * formatted field in the form uses on focus gain.
     */
    private void jFTUniDisMinFocusGained(FocusEvent evt) {

        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Uniform maximum focus gain. The FocusEvent's component tells the controller which field
     * gained focus.
     */
    private void jFTUniDisMaxFocusGained(FocusEvent evt) {

        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Binomial n field focus gain, same shared controller method.
     */
    private void jFTBiPruebasFocusGained(FocusEvent evt) {

        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Binomial p field focus gain, same shared controller method.
     */
    private void jFTBiExitoFocusGained(FocusEvent evt) {

        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Hypergeometric N field focus gain.
     */
    private void jFTHiperTamPobFocusGained(FocusEvent evt) {

        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Hypergeometric R field focus gain.
     */
    private void jFTHiperExitoFocusGained(FocusEvent evt) {

        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Hypergeometric n field focus gain.
     */
    private void jFTHiperPruebasFocusGained(FocusEvent evt) {

        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Negative binomial r field focus gain.
     */
    private void jFTBiNegNumExitoFocusGained(FocusEvent evt) {

        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Negative binomial p field focus gain.
     */
    private void jFTBiNegProbExitoFocusGained(FocusEvent evt) {

        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Key presses on a distribution button go to rbsKeyPressed, shared by the distribution
     * buttons, all formatted fields, the check box and Agregar.
     */
    private void jRBDiscretaKeyPressed(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Binomial button key presses, same rbsKeyPressed path.
     */
    private void jRBBinomialKeyPressed(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Hypergeometric button key presses, same path.
     */
    private void jRBHipergeometricaKeyPressed(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Geometric button key presses, same path.
     */
    private void jRBGeometricaKeyPressed(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Negative binomial button key presses, same path.
     */
    private void jRBBinomialNegKeyPressed(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Poisson button key presses, same path.
     */
    private void jRBPoissonKeyPressed(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Probabilidades has its own key method in the controller rather than rbsKeyPressed.
     */
    private void jRBProbabilidadKeyPressed(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.jRBProbabilidadKeyPressed(evt);
        }
    }

    /**
     * Punto k likewise has its own key method, jRBPuntosKeyPressed.
     */
    private void jRBPuntosKeyPressed(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.jRBPuntosKeyPressed(evt);
        }
    }

    /**
     * Pascal's item handler sits apart from the other six distribution handlers but forwards to
     * the same jRBPanel2ItemStateChanged.
     */
    private void jRBPascalItemStateChanged(java.awt.event.ItemEvent evt) {

        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }

    /**
     * Pascal key presses join the shared rbsKeyPressed path.
     */
    private void jRBPascalKeyPressed(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Pascal r field focus gain, shared seleccFormattedTextField.
     */
    private void jFTPascalNumFocusGained(FocusEvent evt) {

        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Pascal p field focus gain, shared seleccFormattedTextField.
     */
    private void jFTPascalProbFocusGained(FocusEvent evt) {

        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Key presses in a parameter field go to rbsKeyPressed, the same method the radio buttons use,
     * so the controller handles field and button keys in one place.
     */
    private void jFTUniDisMinKeyPressed(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Uniform maximum key presses, rbsKeyPressed.
     */
    private void jFTUniDisMaxKeyPressed(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Binomial n key presses, rbsKeyPressed.
     */
    private void jFTBiPruebasKeyPressed(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Binomial p key presses, rbsKeyPressed.
     */
    private void jFTBiExitoKeyPressed(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Hypergeometric N key presses, rbsKeyPressed.
     */
    private void jFTHiperTamPobKeyPressed(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Hypergeometric R key presses, rbsKeyPressed.
     */
    private void jFTHiperExitoKeyPressed(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Hypergeometric n key presses, rbsKeyPressed.
     */
    private void jFTHiperPruebasKeyPressed(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Negative binomial r key presses, rbsKeyPressed.
     */
    private void jFTBiNegNumExitoKeyPressed(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Negative binomial p key presses, rbsKeyPressed.
     */
    private void jFTBiNegProbExitoKeyPressed(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Pascal r key presses, rbsKeyPressed.
     */
    private void jFTPascalNumKeyPressed(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Pascal p key presses, rbsKeyPressed.
     */
    private void jFTPascalProbKeyPressed(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * The check box's key presses go to rbsKeyPressed too. It has no other listener in this class.
     */
    private void jCBPresentarKeyPressed(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Point field focus gain uses the shared seleccFormattedTextField.
     */
    private void jFTPuntoKFocusGained(java.awt.event.FocusEvent evt) {

        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Point field key presses use rbsKeyPressed; only its keyTyped has a handler of its own.
     */
    private void jFTPuntoKKeyPressed(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Left tail focus gain, shared seleccFormattedTextField.
     */
    private void jFTColaIzqFocusGained(java.awt.event.FocusEvent evt) {

        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Left tail key presses, rbsKeyPressed.
     */
    private void jFTColaIzqKeyPressed(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Right tail focus gain, shared seleccFormattedTextField.
     */
    private void jFTColaDrchaFocusGained(java.awt.event.FocusEvent evt) {

        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Right tail key presses, rbsKeyPressed.
     */
    private void jFTColaDrchaKeyPressed(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Focus lost on binomial p reaches jFormattedTextFieldFocusLost, the shared handler for every
     * formatted field except the two tail fields.
     */
    private void jFTBiExitoFocusLost(java.awt.event.FocusEvent evt) {

        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * Negative binomial p focus loss, shared jFormattedTextFieldFocusLost.
     */
    private void jFTBiNegProbExitoFocusLost(java.awt.event.FocusEvent evt) {

        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * Pascal p focus loss, shared jFormattedTextFieldFocusLost.
     */
    private void jFTPascalProbFocusLost(java.awt.event.FocusEvent evt) {

        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * keyTyped on the Pascal p field goes to jFormattedTextFieldKeyTyped, shared by every
     * formatted field except jFTPuntoK.
     */
    private void jFTPascalProbKeyTyped(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * Binomial p keyTyped, shared jFormattedTextFieldKeyTyped.
     */
    private void jFTBiExitoKeyTyped(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * Left tail focus loss goes to the controller's jFTColaIzqdaFocusLost. The controller method
     * ends in Izqda while the field is named jFTColaIzq.
     */
    private void jFTColaIzqFocusLost(java.awt.event.FocusEvent evt) {

        if (null != controlador) {
            controlador.jFTColaIzqdaFocusLost(evt);
        }
    }

    /**
     * Left tail keyTyped still uses the shared jFormattedTextFieldKeyTyped.
     */
    private void jFTColaIzqKeyTyped(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * Right tail focus loss uses the dedicated jFTColaDrchaFocusLost.
     */
    private void jFTColaDrchaFocusLost(java.awt.event.FocusEvent evt) {

        if (null != controlador) {
            controlador.jFTColaDrchaFocusLost(evt);
        }
    }

    /**
     * Right tail keyTyped uses the shared jFormattedTextFieldKeyTyped.
     */
    private void jFTColaDrchaKeyTyped(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * Negative binomial p keyTyped, shared handler.
     */
    private void jFTBiNegProbExitoKeyTyped(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * Uniform minimum focus loss, shared jFormattedTextFieldFocusLost.
     */
    private void jFTUniDisMinFocusLost(java.awt.event.FocusEvent evt) {

        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * Uniform minimum keyTyped, shared handler.
     */
    private void jFTUniDisMinKeyTyped(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * The point field's focus loss uses the shared handler, in contrast to its dedicated keyTyped
     * handler.
     */
    private void jFTPuntoKFocusLost(java.awt.event.FocusEvent evt) {

        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * The only caller of jFTPuntoKeyTyped. Every other field's keyTyped goes to
     * jFormattedTextFieldKeyTyped.
     */
    private void jFTPuntoKKeyTyped(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.jFTPuntoKeyTyped(evt);
        }
    }

    /**
     * Uniform maximum focus loss, shared handler.
     */
    private void jFTUniDisMaxFocusLost(java.awt.event.FocusEvent evt) {

        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * Uniform maximum keyTyped, shared handler.
     */
    private void jFTUniDisMaxKeyTyped(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * Binomial n focus loss, shared handler.
     */
    private void jFTBiPruebasFocusLost(java.awt.event.FocusEvent evt) {

        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * Binomial n keyTyped, shared handler.
     */
    private void jFTBiPruebasKeyTyped(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * Hypergeometric N focus loss, shared handler.
     */
    private void jFTHiperTamPobFocusLost(java.awt.event.FocusEvent evt) {

        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * Hypergeometric N keyTyped, shared handler.
     */
    private void jFTHiperTamPobKeyTyped(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * Hypergeometric R focus loss, shared handler.
     */
    private void jFTHiperExitoFocusLost(java.awt.event.FocusEvent evt) {

        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * Hypergeometric R keyTyped, shared handler.
     */
    private void jFTHiperExitoKeyTyped(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * Hypergeometric n focus loss, shared handler.
     */
    private void jFTHiperPruebasFocusLost(java.awt.event.FocusEvent evt) {

        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * Hypergeometric n keyTyped, shared handler.
     */
    private void jFTHiperPruebasKeyTyped(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * Negative binomial r focus loss, shared handler.
     */
    private void jFTBiNegNumExitoFocusLost(java.awt.event.FocusEvent evt) {

        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * Negative binomial r keyTyped, shared handler.
     */
    private void jFTBiNegNumExitoKeyTyped(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * Pascal r focus loss, shared handler.
     */
    private void jFTPascalNumFocusLost(java.awt.event.FocusEvent evt) {

        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * Pascal r keyTyped, shared handler.
     */
    private void jFTPascalNumKeyTyped(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * Poisson rate focus gain, shared seleccFormattedTextField.
     */
    private void jFTPoissonTasaFocusGained(java.awt.event.FocusEvent evt) {

        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Poisson rate focus loss, shared jFormattedTextFieldFocusLost.
     */
    private void jFTPoissonTasaFocusLost(java.awt.event.FocusEvent evt) {

        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * Poisson rate key presses, rbsKeyPressed.
     */
    private void jFTPoissonTasaKeyPressed(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Poisson rate keyTyped, shared jFormattedTextFieldKeyTyped.
     */
    private void jFTPoissonTasaKeyTyped(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * Geometric p focus gain, shared seleccFormattedTextField.
     */
    private void jFTGeoExitoFocusGained(java.awt.event.FocusEvent evt) {

        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Geometric p focus loss, shared jFormattedTextFieldFocusLost.
     */
    private void jFTGeoExitoFocusLost(java.awt.event.FocusEvent evt) {

        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * Geometric p key presses, rbsKeyPressed.
     */
    private void jFTGeoExitoKeyPressed(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Geometric p keyTyped, shared jFormattedTextFieldKeyTyped.
     */
    private void jFTGeoExitoKeyTyped(java.awt.event.KeyEvent evt) {

        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * Ocultar key presses go to botonKeyPressed, like the other bottom buttons.
     */
    private void botonOcultarKeyPressed(KeyEvent evt) {

        if (null != controlador) {
            controlador.botonKeyPressed(evt);

        }
    }

    /**
     * Agregar clicks go to jButtonAñadirActionPerformed.
     */
    private void jButtonAñadirActionPerformed(ActionEvent evt) {

        if (null != controlador) {
            controlador.jButtonAñadirActionPerformed(evt);
        }
    }

    /**
     * Two separate null checks pass the same KeyEvent to rbsKeyPressed and then to
     * botonKeyPressed, so both controller handlers see every key press on Agregar, in that order.
     * Consuming the event in the first does not skip the second call.
     */
    private void jButtonAñadirKeyPressed(KeyEvent evt) {

        if (null != controlador) {
            controlador.rbsKeyPressed(evt);

        }
        // This second call, to botonKeyPressed, runs after rbsKeyPressed has returned.
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    /**
     * Eliminar clicks go to jButtonEliminarActionPerformed. The button starts disabled, so no
     * click arrives until something enables it.
     */
    private void jButtonEliminarActionPerformed(ActionEvent evt) {

        if (null != controlador) {
            controlador.jButtonEliminarActionPerformed(evt);
        }
    }

    /**
     * Eliminar key presses go only to botonKeyPressed, unlike Agregar.
     */
    private void jButtonEliminarKeyPressed(KeyEvent evt) {

        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    /**
     * Cambiar clicks go to jButtonCambiarActionPerformed. This button also starts disabled.
     */
    private void jButtonCambiarActionPerformed(ActionEvent evt) {

        if (null != controlador) {
            controlador.jButtonCambiarActionPerformed(evt);
        }
    }

    /**
     * Cambiar key presses go only to botonKeyPressed.
     */
    private void jButtonCambiarKeyPressed(KeyEvent evt) {

        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    /**
     * List selection changes go to jLPuntosValueChanged, including the events fired while a
     * selection is still adjusting.
     */
    private void jLPuntosValueChanged(javax.swing.event.ListSelectionEvent evt) {

        if (null != controlador) {
            controlador.jLPuntosValueChanged(evt);
        }
    }

    // Declaración de variables
    JButton botonCalcular;
    /**
     * Buttons, fields, the list and most panels are package-private, so classes in
     * probabilidades.formularios, the controller among them, can reach them directly. Only the
     * button groups, the numbered labels, jPanel1, jPanel2 and the presentation panel with its two
     * cards are private.
     */
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    /**
     * Group of the seven distribution buttons.
     */
    private javax.swing.ButtonGroup buttonGroup1;
    /**
     * Group of the two presentation buttons.
     */
    private javax.swing.ButtonGroup buttonGroup2;
    JButton jButtonAñadir;
    JButton jButtonCambiar;
    JButton jButtonEliminar;
    JCheckBox jCBPresentar;
    /**
     * Sixteen formatted fields: the point field, two tails and thirteen distribution parameters.
     */
    JFormattedTextField jFTBiExito;
    JFormattedTextField jFTBiNegNumExito;
    JFormattedTextField jFTBiNegProbExito;
    JFormattedTextField jFTBiPruebas;
    JFormattedTextField jFTColaDrcha;
    JFormattedTextField jFTColaIzq;
    JFormattedTextField jFTGeoExito;
    JFormattedTextField jFTHiperExito;
    JFormattedTextField jFTHiperPruebas;
    JFormattedTextField jFTHiperTamPob;
    JFormattedTextField jFTPascalNum;
    JFormattedTextField jFTPascalProb;
    JFormattedTextField jFTPoissonTasa;
    JFormattedTextField jFTPuntoK;
    JFormattedTextField jFTUniDisMax;
    JFormattedTextField jFTUniDisMin;
    /**
     * Raw-typed reference to the JList<Integer> created in initComponents.
     */
    JList jLPuntos;
    /**
     * Labels jLabel3, 4, 5, 17, 18 and 19 carry the tail icons. The other numbered labels show
     * parameter texts.
     */
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    JLabel jLabelColaDrcha;
    JLabel jLabelColaIzq;
    JLabel jLabelPuntoK;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    /**
     * The two-card presentation deck, reachable from the package like the other decks.
     */
    JPanel jPanel5;
    JPanel jPanelColaDrcha;
    JPanel jPanelColaIzqda;
    /**
     * Deck of the seven parameter cards, card2 to card8.
     */
    JPanel jPanelContenedor;
    /**
     * Cards of jPanelContenedor, in distribution order from uniform to Pascal.
     */
    JPanel jPanelDatos1;
    JPanel jPanelDatos2;
    JPanel jPanelDatos3;
    JPanel jPanelDatos4;
    JPanel jPanelDatos5;
    JPanel jPanelDatos6;
    JPanel jPanelDatos7;
    private javax.swing.JPanel jPanelPresentacion;
    private javax.swing.JPanel jPanelProbabilidad;
    private javax.swing.JPanel jPanelPuntos;
    /**
     * Distribution buttons, all in buttonGroup1.
     */
    JRadioButton jRBBinomial;
    JRadioButton jRBBinomialNeg;
    JRadioButton jRBDiscreta;
    JRadioButton jRBGeometrica;
    JRadioButton jRBHipergeometrica;
    JRadioButton jRBPascal;
    JRadioButton jRBPoisson;
    /**
     * Presentation buttons, both in buttonGroup2.
     */
    JRadioButton jRBProbabilidad;
    JRadioButton jRBPuntos;
    /**
     * Scroll pane wrapping jLPuntos.
     */
    JScrollPane jScrollPane3;
    /**
     * Menu item returned by getPluginMenu.
     */
    JMenuItem menuVista;
}
