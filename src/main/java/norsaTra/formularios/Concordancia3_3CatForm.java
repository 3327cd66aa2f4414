/*
 * Builds a dialog that collects the inputs for a concordance calculation and forwards every user
 * event to a Concordancia3_3CatController. The inputs are a confidence-level field, three spinners
 * for the counts of subjects, categories and observers, an open-data button, and an empty panel
 * where category tables can be placed. The constructor has a fixed order: it sets the inherited
 * title, builds and packs the components, creates the controller, and then positions the window
 * against its parent. Each private handler checks that the controller exists before calling it, so
 * events raised before the controller is assigned are dropped. Public getters give outside code
 * the menu item and four of the buttons.
 */
package norsaTra.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import norsaTra.interfaz.NorsaTraPlugin;
import norsaTra.peldetro.ConcordanciaBundle;

import caltaBex.formularios.PluginForm;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;

/**
 * The `modal` flag and the `titulo` field both belong to PluginForm. This class only sets `titulo`
 * and relies on the superclass to hold it.
 */
public class Concordancia3_3CatForm extends PluginForm {

    /**
     * Field initializers run before the constructor body, so the bundle is ready when
     * initComponents calls getString. A key missing from the bundle makes getString throw
     * MissingResourceException, which stops construction partway.
     */
    private final ResourceBundle bundle =
        ConcordanciaBundle.getBundle();

    /**
     * Gets its text and name from `titulo` during initComponents. Outside code reaches it only
     * through getPluginMenu, and choosing it forwards to the controller's
     * menuVistaActionPerformed.
     */
    JMenuItem menuVista;
    JButton botonCalcular;
    JButton botonLimpiar;
    JButton botonCerrar;
    JButton botonOcultar;
    JButton botonAutomatico;
    /**
     * Uses a NumberFormat with exactly one fraction digit and at most two integer digits. Values
     * must stay below 100 to display unchanged, because formatting drops the higher integer
     * digits.
     */
    JFormattedTextField jNivelConfianza;
    /**
     * The three spinners have package access, and each has its own SpinnerNumberModel set in
     * initComponents. All three send change and focus events to the same three controller methods.
     */
    JSpinner jSpinnerSujetos;
    JSpinner jSpinnerCategorias;
    JSpinner jSpinnerObservadores;

    // Panel donde ubicamos las tablas y paneles de estas
    public JPanel panelTablaCategorias;

    /** Creates new form Concordancia3_3CatForm */
    public Concordancia3_3CatForm(Frame parent, boolean modal) {
        // The superclass gets the parent frame and the modality before any component exists.
        super(parent, modal);
        // `titulo` must be set before initComponents, which copies it into the menu item text, the
        // menu item name and the window title. Moving this line later would leave all three with
        // the superclass value.
        titulo = NorsaTraPlugin.tituloConcordancia3_3Cat;
        initComponents();
        // The controller is created only after every component exists and receives this form.
        // Until this assignment, `controlador` is null, and every handler's null check ignores
        // events.
        controlador = new Concordancia3_3CatController(this, parent);
        // Called on the finished controller, after all the components it receives through this
        // form have been built.
        controlador.setPluginTransversalPolicy();
        ColocarVentana colocarVentana = new ColocarVentana();
        // Positioning runs last because pack() at the end of initComponents has by then fixed the
        // window size that placement against the parent depends on.
        colocarVentana.centrada(this, parent);

    }

    /**
     * Returns the same JMenuItem built in initComponents. Its action is already wired to the
     * controller, so callers only need to add it to a menu.
     */
    public JMenuItem getPluginMenu() {
        return menuVista;
    }

    /**
     * These getters return the button instances whose action and key listeners were wired in
     * initComponents. botonAutomatico has no getter here.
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
     * Creates every component first, then sets properties and listeners panel by panel, then gives
     * each panel a GroupLayout, and ends with pack(). Listeners call private handlers that forward
     * to `controlador`, which is still null while this method runs.
     */
    private void initComponents() {

        menuVista = new JMenuItem();
        jPanelDatos = new JPanel();
        jLabel5 = new JLabel();
        // One fraction digit is both the minimum and the maximum, so 95 shows as "95.0" and 97.25
        // shows rounded to one place. The decimal separator follows the default locale, so it may
        // be "95,0".
        NumberFormat nivelConfianzaFormat = NumberFormat.getNumberInstance();
        nivelConfianzaFormat.setMaximumFractionDigits(1);
        nivelConfianzaFormat.setMinimumFractionDigits(1);
        nivelConfianzaFormat.setMaximumIntegerDigits(2);
        jNivelConfianza = new JFormattedTextField(nivelConfianzaFormat);
        jLabel1 = new JLabel();
        jPanel2 = new JPanel();
        jLabel7 = new JLabel();
        jSpinnerSujetos = new JSpinner();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        jSpinnerCategorias = new JSpinner();
        jSpinnerObservadores = new JSpinner();
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();
        panelTablaCategorias = new JPanel();
        jPanel3 = new JPanel();
        jLabel2 = new JLabel();
        botonAutomatico = new JButton();

        // `titulo` serves as both the visible text and the component name of the menu item, so
        // they always match.
        menuVista.setText(titulo);
        menuVista.setName(titulo);
        menuVista.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });

        // With DISPOSE_ON_CLOSE, the windowClosing listener below still runs first. That lets the
        // controller act before the dialog is disposed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        // getResource returns null if the icon is not on the classpath, and building the ImageIcon
        // from that null fails and aborts the constructor.
        setIconImage(
            new ImageIcon(this.getClass().getResource(
                "/norsaTra/recursos/iconos/icono14x142.jpg")).
                getImage());
        // Because the dialog cannot be resized, the Short.MAX_VALUE maxima in the layouts only
        // matter while pack() computes the single packed size.
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {

            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        // The three titled panels use the same border style. In the Font constructor, style 1 is
        // Font.BOLD, and style 0 elsewhere is Font.PLAIN.
        jPanelDatos.setBorder(javax.swing.BorderFactory.createTitledBorder(null,
                                                                           bundle.
            getString("TituloPanelDatos.Text"),
                                                                           javax.swing.border.TitledBorder.
            DEFAULT_JUSTIFICATION,
                                                                           javax.swing.border.TitledBorder.
            DEFAULT_POSITION,
                                                                           new java.awt.Font(
            "SansSerif", 1, 12)));
        jLabel5.setFont(new java.awt.Font("SansSerif", 0, 12));
        jLabel5.setText(bundle.getString("LabelNivelConfianza.Text"));
        jNivelConfianza.setHorizontalAlignment(SwingConstants.RIGHT);
        jNivelConfianza.setFont(new java.awt.Font("SansSerif", 0, 12));
        // Sets a Double, so the field starts at 95.0, and the formatter above displays it with one
        // decimal.
        jNivelConfianza.setValue(95.0);
        // Mouse clicks and focus gain both go to seleccFormattedTextField. Clicking into the field
        // therefore reaches the controller through two listeners.
        jNivelConfianza.addMouseListener(new java.awt.event.MouseAdapter() {

            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jNivelConfianzaMouseClicked(evt);
            }
        });
        jNivelConfianza.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                jNivelConfianzaFocusGained(evt);
            }

            public void focusLost(java.awt.event.FocusEvent evt) {
                jNivelConfianzaFocusLost(evt);
            }
        });
        // Every typed character goes to the controller's jFormattedTextFieldKeyTyped before the
        // field's own handling of the character.
        jNivelConfianza.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyTyped(java.awt.event.KeyEvent evt) {
                jNivelConfianzaKeyTyped(evt);
            }
        });
        jLabel1.setFont(new java.awt.Font("SansSerif", 0, 12));
        jLabel1.setText("%");

        // Horizontal row: an 18px gap, the label (preferred 106), a related gap, the field
        // (preferred 39), a related gap, the "%" label (preferred 14), then a fixed 221px trailing
        // gap. The components may grow, but the gaps stay fixed.
        GroupLayout jPanelDatosLayout = new GroupLayout(jPanelDatos);
        jPanelDatos.setLayout(jPanelDatosLayout);
        jPanelDatosLayout.setHorizontalGroup(
            jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
            addGroup(jPanelDatosLayout.createSequentialGroup().addGap(18, 18, 18).
                     addComponent(jLabel5, GroupLayout.DEFAULT_SIZE, 106,
                                  Short.MAX_VALUE).addPreferredGap(LayoutStyle.
                ComponentPlacement.RELATED).
                     addComponent(jNivelConfianza, GroupLayout.DEFAULT_SIZE, 39,
                                  Short.MAX_VALUE).addPreferredGap(LayoutStyle.
                ComponentPlacement.RELATED).
                     addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 14,
                                  Short.MAX_VALUE).addGap(221, 221, 221)));
        // All three components of the single row sit on one baseline, so the label text, the
        // number and "%" line up. A container gap follows below them.
        jPanelDatosLayout.setVerticalGroup(
            jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
            addGroup(jPanelDatosLayout.createSequentialGroup().addGroup(
                jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.
                                                      BASELINE).addComponent(
                jLabel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE).addComponent(jNivelConfianza).addComponent(
                jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE)).addContainerGap()));
        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(null,
                                                                       bundle.
            getString(
            "TituloPanelEntradaManual.Text"),
                                                                       javax.swing.border.TitledBorder.
            DEFAULT_JUSTIFICATION,
                                                                       javax.swing.border.TitledBorder.
            DEFAULT_POSITION,
                                                                       new java.awt.Font(
            "SansSerif", 1, 12)));
        jLabel7.setFont(new java.awt.Font("SansSerif", 0, 12));
        jLabel7.setText(bundle.getString("LabelNumeroSujetos.Text"));
        jSpinnerSujetos.setFont(new java.awt.Font("SansSerif", 0, 12));
        // Arguments are value, minimum, maximum and step. The subject count starts at 2 and ranges
        // from 2 to 9999 in steps of 1, and arrows stop at the bounds.
        jSpinnerSujetos.setModel(new SpinnerNumberModel(2, 2, 9999, 1));
        jSpinnerSujetos.setToolTipText("");
        jSpinnerSujetos.addChangeListener(new javax.swing.event.ChangeListener() {

            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSpinnerSujetosStateChanged(evt);
            }
        });
        jSpinnerSujetos.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                jSpinnerSujetosFocusGained(evt);
            }

            public void focusLost(java.awt.event.FocusEvent evt) {
                jSpinnerSujetosFocusLost(evt);
            }
        });
        jLabel8.setFont(new java.awt.Font("SansSerif", 0, 12));
        jLabel8.setText(bundle.getString("LabelNumeroCategorias.Text"));
        jLabel9.setFont(new java.awt.Font("SansSerif", 0, 12));
        jLabel9.setText(bundle.getString(
            "CabeceraTablaNumeroObservadores.Text"));
        jSpinnerCategorias.setFont(new java.awt.Font("SansSerif", 0, 12));
        // The category count starts at and cannot go below 3, with 100 as the ceiling.
        jSpinnerCategorias.setModel(new SpinnerNumberModel(3, 3, 100, 1));
        jSpinnerCategorias.setToolTipText("");
        jSpinnerCategorias.addChangeListener(new javax.swing.event.ChangeListener() {

            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSpinnerCategoriasStateChanged(evt);
            }
        });
        jSpinnerCategorias.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                jSpinnerCategoriasFocusGained(evt);
            }

            public void focusLost(java.awt.event.FocusEvent evt) {
                jSpinnerCategoriasFocusLost(evt);
            }
        });
        jSpinnerObservadores.setFont(new java.awt.Font("SansSerif", 0, 12));
        // The observer count uses the same range as categories: it starts at 3 and runs from 3 to
        // 100.
        jSpinnerObservadores.setModel(new SpinnerNumberModel(3, 3, 100, 1));
        jSpinnerObservadores.setToolTipText("");
        jSpinnerObservadores.addChangeListener(new javax.swing.event.ChangeListener() {

            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSpinnerObservadoresStateChanged(evt);
            }
        });
        jSpinnerObservadores.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                jSpinnerObservadoresFocusGained(evt);
            }

            public void focusLost(java.awt.event.FocusEvent evt) {
                jSpinnerObservadoresFocusLost(evt);
            }
        });

        // The labels form one column and the spinners a second. The spinner group is
        // non-resizable, and observers and categories have 0 minimum and preferred size with
        // unbounded maximum. Both therefore stretch to the group width, which is set by the
        // subject spinner's fixed 44px, so all three spinners end up 44px wide.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                jPanel2Layout.createSequentialGroup().addContainerGap().
                addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.
                LEADING).addComponent(jLabel9).addComponent(jLabel8).
                         addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 123,
                                      GroupLayout.PREFERRED_SIZE)).
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.
                LEADING, false).addComponent(jSpinnerObservadores,
                                             0,
                                             0,
                                             Short.MAX_VALUE).addComponent(
                jSpinnerCategorias, 0,
                0, Short.MAX_VALUE).addComponent(
                jSpinnerSujetos, GroupLayout.PREFERRED_SIZE, 44,
                GroupLayout.PREFERRED_SIZE)).addContainerGap(20, Short.MAX_VALUE)));
        // Three rows top to bottom: subjects, categories, observers. Each label has a fixed height
        // of 17 beside its spinner. The rows are aligned by baseline, center and trailing edge
        // respectively, with related gaps between rows and a container gap of at least 16 below.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
            addGroup(jPanel2Layout.createSequentialGroup().addGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).
                addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 17,
                             GroupLayout.PREFERRED_SIZE).addComponent(
                jSpinnerSujetos, GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).
                     addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                     addGroup(jPanel2Layout.createParallelGroup(GroupLayout.
                Alignment.CENTER).addComponent(jLabel8,
                                               GroupLayout.PREFERRED_SIZE, 17,
                                               GroupLayout.PREFERRED_SIZE).
                addComponent(jSpinnerCategorias, GroupLayout.PREFERRED_SIZE,
                             GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).
                     addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                     addGroup(jPanel2Layout.createParallelGroup(GroupLayout.
                Alignment.TRAILING).addComponent(jLabel9,
                                                 GroupLayout.PREFERRED_SIZE, 17,
                                                 GroupLayout.PREFERRED_SIZE).
                addComponent(jSpinnerObservadores, GroupLayout.PREFERRED_SIZE,
                             GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).
                     addContainerGap(16, Short.MAX_VALUE)));
        // Each of the five buttons gets an action listener and a key listener. The key listener
        // sends the event on to the controller, where it is not tied to any one button.
        botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text"));
        botonOcultar.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonOcultarActionPerformed(evt);
            }
        });
        botonOcultar.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyPressed(java.awt.event.KeyEvent evt) {
                botonOcultarKeyPressed(evt);
            }
        });
        botonCerrar.setText(bundle.getString("LabelBotonCerrar.Text"));
        botonCerrar.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonCerrarActionPerformed(evt);
            }
        });
        botonCerrar.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyPressed(java.awt.event.KeyEvent evt) {
                botonCerrarKeyPressed(evt);
            }
        });
        botonLimpiar.setText(bundle.getString("LabelBotonLimpiar.Text"));
        botonLimpiar.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonLimpiarActionPerformed(evt);
            }
        });
        botonLimpiar.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyPressed(java.awt.event.KeyEvent evt) {
                botonLimpiarKeyPressed(evt);
            }
        });
        botonCalcular.setText(bundle.getString("LabelBotonCalcular.Text"));
        botonCalcular.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonCalcularActionPerformed(evt);
            }
        });
        botonCalcular.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyPressed(java.awt.event.KeyEvent evt) {
                botonCalcularKeyPressed(evt);
            }
        });
        // Left empty here with BorderLayout, and public, so other code can place the category
        // tables in it. At pack() its preferred size comes from the layout minimum of 168px height
        // and 422px width.
        panelTablaCategorias.setLayout(new BorderLayout());
        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(null,
                                                                       bundle.
            getString(
            "TituloPanelEntradaAutomatica.Text"),
                                                                       javax.swing.border.TitledBorder.
            DEFAULT_JUSTIFICATION,
                                                                       javax.swing.border.TitledBorder.
            DEFAULT_POSITION,
                                                                       new java.awt.Font(
            "SansSerif", 1, 12)));
        jLabel2.setFont(new java.awt.Font("SansSerif", 0, 12));
        jLabel2.setText(bundle.getString("LabelAbrirDatos.Text"));
        // This button has an icon but no text, so the label beside it is its only visible caption.
        // Its image is loaded from the classpath like the window icon.
        botonAutomatico.setIcon(new ImageIcon(this.getClass().getResource(
                    "/norsaTra/recursos/iconos/abrir_Pequeno.png")));
        botonAutomatico.setToolTipText("");
        botonAutomatico.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonAutomaticoActionPerformed(evt);
            }
        });
        botonAutomatico.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyPressed(java.awt.event.KeyEvent evt) {
                botonAutomaticoKeyPressed(evt);
            }
        });

        // Row: a container gap, the label at a fixed 97px, an unrelated gap, the button at a fixed
        // 30px, then a trailing gap of at least 26 that absorbs extra width.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
            addGroup(jPanel3Layout.createSequentialGroup().addContainerGap().
                     addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 97,
                                  GroupLayout.PREFERRED_SIZE).addPreferredGap(
                LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
                botonAutomatico, GroupLayout.PREFERRED_SIZE, 30,
                GroupLayout.PREFERRED_SIZE).addContainerGap(26, Short.MAX_VALUE)));
        // A fixed 27px top gap pushes the pair down. Trailing alignment puts the bottoms of the
        // label (23 high) and the button (25 high) on one line, and a gap of at least 42 follows.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
            addGroup(jPanel3Layout.createSequentialGroup().addGap(27, 27, 27).
                     addGroup(jPanel3Layout.createParallelGroup(GroupLayout.
                Alignment.TRAILING).addComponent(jLabel2,
                                                 GroupLayout.PREFERRED_SIZE, 23,
                                                 GroupLayout.PREFERRED_SIZE).
                addComponent(botonAutomatico, GroupLayout.PREFERRED_SIZE, 25,
                             GroupLayout.PREFERRED_SIZE)).addContainerGap(42, Short.MAX_VALUE)));

        // One column: the manual and automatic panels side by side, the table panel (preferred 422
        // wide, growing), the data panel, and the button row. In the button row, Ocultar sits on
        // the left and a growing gap of preferred 144 pushes Calcular, Limpiar and Cerrar to the
        // right edge.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().
                addContainerGap().
                addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addComponent(panelTablaCategorias,
                          GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE,
                          422, Short.MAX_VALUE).
                    addGroup(layout.createSequentialGroup().addComponent(jPanel2,
                    GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                    GroupLayout.PREFERRED_SIZE).addPreferredGap(
                    LayoutStyle.ComponentPlacement.RELATED).
                                     addComponent(jPanel3,
                    GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                    Short.MAX_VALUE)).
                         addComponent(jPanelDatos, GroupLayout.DEFAULT_SIZE,
                                      GroupLayout.DEFAULT_SIZE,
                                      Short.MAX_VALUE).addGroup(layout.
                createSequentialGroup().
                addComponent(botonOcultar).addPreferredGap(LayoutStyle.ComponentPlacement.
                RELATED, 144, Short.MAX_VALUE).
                addComponent(botonCalcular).addPreferredGap(LayoutStyle.
                ComponentPlacement.RELATED).
                addComponent(botonLimpiar).addPreferredGap(LayoutStyle.
                ComponentPlacement.RELATED).
                addComponent(botonCerrar))).addContainerGap()));
        // The manual and automatic panels share a non-resizable parallel group, so both take the
        // height of the taller one. Below them come a 13px gap, the table panel (preferred 168,
        // growing), a 4px gap, the data panel at preferred height, and the button row aligned by
        // baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().
                addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.
                Alignment.LEADING, false).addComponent(jPanel3,
                                                       GroupLayout.DEFAULT_SIZE,
                                                       GroupLayout.DEFAULT_SIZE,
                                                       Short.MAX_VALUE).
                                           addComponent(jPanel2,
                                                        GroupLayout.DEFAULT_SIZE,
                                                        GroupLayout.DEFAULT_SIZE,
                                                        Short.MAX_VALUE)).
                         addGap(13, 13, 13).
                         addComponent(panelTablaCategorias,
                                      GroupLayout.DEFAULT_SIZE,
                                      168,
                                      Short.MAX_VALUE).addGap(4, 4, 4).
                         addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE,
                                      GroupLayout.DEFAULT_SIZE,
                                      GroupLayout.PREFERRED_SIZE).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED).
                addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).
                addComponent(botonOcultar).
                addComponent(botonCerrar).
                addComponent(botonLimpiar).
                addComponent(botonCalcular)).addContainerGap()));
        // Sizes the dialog to the preferred sizes computed above. The constructor's placement call
        // depends on this size already being set.
        pack();
    }

    /**
     * Every handler from here on forwards to the controller only when `controlador` is not null.
     * Events fired while the constructor is still running are therefore skipped.
     */
    private void botonCalcularActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonCalcularActionPerformed(evt);
        }
    }

    /**
     * The same botonKeyPressed handles key presses from all five buttons. It receives only the
     * event, so the event source is the only way to tell the buttons apart.
     */
    private void botonCalcularKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    /**
     * Focus gain and mouse click (next method) both call seleccFormattedTextField. Its parameter
     * type must accept both FocusEvent and MouseEvent.
     */
    private void jNivelConfianzaFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jNivelConfianzaMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Forwards each typed character to the controller's jFormattedTextFieldKeyTyped.
     */
    private void jNivelConfianzaKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * The open-data button's action goes to botonAutomaticoActionPerformed.
     */
    private void botonAutomaticoActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonAutomaticoActionPerformed(evt);
        }
    }

    /**
     * When the field loses focus, the event goes to jFormattedTextFieldFocusLost. It is not sent
     * when the user is still typing.
     */
    private void jNivelConfianzaFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void botonCerrarActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonCerrarActionPerformed(evt);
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

    private void botonCerrarKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    private void botonAutomaticoKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    /**
     * The Ocultar button's action is routed to the controller's botonReducirActionPerformed, not
     * to a method named after Ocultar.
     */
    private void botonOcultarActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonReducirActionPerformed(evt);
        }
    }

    /**
     * Choosing the menu item returned by getPluginMenu reaches the controller through this
     * handler.
     */
    private void menuVistaActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.menuVistaActionPerformed(evt);
        }
    }

    /**
     * The three spinners share jSpinnerStateChanged, jSpinnerFocusGained and jSpinnerFocusLost.
     * Only the event's source shows which count changed.
     */
    private void jSpinnerSujetosStateChanged(ChangeEvent evt) {
        if (null != controlador) {
            controlador.jSpinnerStateChanged(evt);
        }
    }

    private void jSpinnerSujetosFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.jSpinnerFocusGained(evt);
        }
    }

    private void jSpinnerSujetosFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jSpinnerFocusLost(evt);
        }
    }

    private void jSpinnerCategoriasStateChanged(ChangeEvent evt) {
        if (null != controlador) {
            controlador.jSpinnerStateChanged(evt);
        }
    }

    private void jSpinnerCategoriasFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.jSpinnerFocusGained(evt);
        }
    }

    private void jSpinnerCategoriasFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jSpinnerFocusLost(evt);
        }
    }

    private void jSpinnerObservadoresStateChanged(ChangeEvent evt) {
        if (null != controlador) {
            controlador.jSpinnerStateChanged(evt);
        }
    }

    private void jSpinnerObservadoresFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.jSpinnerFocusGained(evt);
        }
    }

    private void jSpinnerObservadoresFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jSpinnerFocusLost(evt);
        }
    }

    /**
     * Runs from the windowClosing listener, before DISPOSE_ON_CLOSE disposes the dialog.
     * liberarAsistente is therefore called while the components still exist.
     */
    private void formWindowClosing(WindowEvent evt) {
        if (null != controlador) {
            controlador.liberarAsistente();
        }
    }

    private void botonOcultarKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel5;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;

    /**
     * Null from field initialization until the constructor assigns it after initComponents. Every
     * handler guards on it.
     */
    private Concordancia3_3CatController controlador;
    /**
     * These panels are the data, manual-entry and automatic-entry sections. They are kept only for
     * layout and are not exposed by any getter.
     */
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanelDatos;

    // End of variables declaration//GEN-END:variables
}
