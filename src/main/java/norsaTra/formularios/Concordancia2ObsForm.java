/*
 * Builds the dialog where the user sets a number of categories, fills a cross-classification table
 * and an optional weight table on two tabs, and gives a confidence level. Every user event is
 * forwarded to a Concordancia2ObsController. The constructor sets the title, then runs
 * initComponents to create, label, wire and lay out all components and pack the window. Only after
 * that does it create the controller. Until then every listener finds controlador null and does
 * nothing, so events raised while the form is being built are dropped. Weighting starts off, with
 * both the checkbox and the weights tab disabled, and both table panels start empty.
 */
package norsaTra.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import norsaTra.interfaz.NorsaTraPlugin;
import norsaTra.peldetro.ConcordanciaBundle;

import caltaBex.formularios.PluginForm;

import java.awt.BorderLayout;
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
import java.text.NumberFormat;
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
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Formulario de concordancia entre dos observadores: número de categorías,
 * tabla de clasificaciones cruzadas (pestaña 0), ponderación opcional con su
 * tabla de pesos (pestaña 1) y nivel de confianza. Todo evento se reenvía a
 * Concordancia2ObsController.
 */
public class Concordancia2ObsForm extends PluginForm {

    /**
     * Field initializers run after super(parent, modal) returns and before the rest of the
     * constructor body, so this bundle is already set when initComponents reads every localized
     * text from it.
     */
    private final ResourceBundle bundle = ConcordanciaBundle.getBundle();

    /**
     * The unprefixed components are package-private, so classes in this package,
     * Concordancia2ObsController included, can reach them directly; the getters below expose only
     * the menu item and the four buttons.
     */
    JMenuItem menuVista;
    JButton botonCalcular;
    JButton botonLimpiar;
    JButton botonCerrar;
    JButton botonOcultar;
    JSpinner jSpinnerCategorias;
    JCheckBox checkPonderar;
    /**
     * Holds the three localized weight-type names, in the order of the bundle keys
     * ComboPesos.mensaje1 to mensaje3, so an index read from it follows that order.
     */
    JComboBox<String> comboPonderar;
    /** Pestaña 0: clasificaciones; pestaña 1: ponderaciones */
    JTabbedPane panelEtiquetas;
    JPanel panelTablaClasificaciones;
    JPanel panelTablaPonderaciones;
    /**
     * Holds a Number edited through the locale-dependent format built in initComponents, so the
     * decimal separator shown is the user's.
     */
    JFormattedTextField jNivelConfianza;

    /**
     * Layout containers and labels that only initComponents touches, apart from jLabelObservador1,
     * which the constructor also hands to the controller.
     */
    private JPanel jPanel2;
    private JPanel jPanelDatos;
    private JPanel jPanelClasificaciones;
    private JPanel jPanelPonderaciones;
    private JLabel jLabel1;
    private JLabel jLabel5;
    private JLabel jLabel7;
    private JLabel jLabelPesos;
    private JLabel jLabelObservador1;
    private JLabel jLabelObservador2;

    /** Nulo hasta que el constructor lo asigna tras initComponents */
    private Concordancia2ObsController controlador;

    /**
     * Order matters: titulo must be assigned before initComponents, which copies it into the menu
     * item's text and name and into the window title; if the order were reversed, those would read
     * the inherited field's earlier value.
     */
    public Concordancia2ObsForm(Frame parent, boolean modal) {
        super(parent, modal);
        titulo = NorsaTraPlugin.tituloConcordancia2Obs;
        initComponents();
        // El combo ya tiene sus tipos de pesos y una opción calculada elegida: el controlador
        // construye las dos tablas en su constructor con el tamaño que pack() ha dado a los paneles
        controlador = new Concordancia2ObsController(this, parent);
        // Both calls need the controller, so they follow its creation; the label passed is the
        // row-axis one, laid out in a column whose minimum, preferred and maximum widths are all
        // 20 pixels.
        controlador.setPluginTransversalPolicy();
        controlador.girarTextoLabel(jLabelObservador1);
        // Centering comes last, once pack() inside initComponents has fixed the window size, which
        // setResizable(false) then keeps.
        new ColocarVentana().centrada(this, parent);
    }

    /**
     * Returns the one menu item created in initComponents; its text and name both equal the title
     * set in the constructor.
     */
    public JMenuItem getPluginMenu() {
        return menuVista;
    }

    /**
     * The button getters return the same instances already wired to the controller; Swing's
     * addActionListener adds to, and does not replace, those forwarding listeners.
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
     * Creates every component, sets texts from the bundle, and attaches listeners that forward to
     * the controller. It then builds five GroupLayouts (jPanel2, both tab panels, jPanelDatos and
     * the content pane) and packs. It runs before controlador is assigned, which is why each
     * listener checks it.
     */
    private void initComponents() {
        menuVista = new JMenuItem();
        jPanel2 = new JPanel();
        jLabel7 = new JLabel();
        jSpinnerCategorias = new JSpinner();
        checkPonderar = new JCheckBox();
        panelEtiquetas = new JTabbedPane();
        jPanelClasificaciones = new JPanel();
        jLabelObservador1 = new JLabel();
        jLabelObservador2 = new JLabel();
        panelTablaClasificaciones = new JPanel();
        jPanelPonderaciones = new JPanel();
        jLabelPesos = new JLabel();
        comboPonderar = new JComboBox<String>();
        panelTablaPonderaciones = new JPanel();
        jPanelDatos = new JPanel();
        jLabel5 = new JLabel();
        // Una cifra decimal y dos enteras como máximo: 95 se muestra 95,0 o 95.0 según el idioma
        NumberFormat nivelConfianzaFormat = NumberFormat.getNumberInstance();
        nivelConfianzaFormat.setMaximumFractionDigits(1);
        nivelConfianzaFormat.setMinimumFractionDigits(1);
        nivelConfianzaFormat.setMaximumIntegerDigits(2);
        jNivelConfianza = new JFormattedTextField(nivelConfianzaFormat);
        jLabel1 = new JLabel();
        botonOcultar = new JButton();
        botonCalcular = new JButton();
        botonLimpiar = new JButton();
        botonCerrar = new JButton();

        menuVista.setText(titulo);
        menuVista.setName(titulo);
        menuVista.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The null check, repeated in every listener below, drops events that arrive
                // before the constructor assigns controlador.
                if (null != controlador) {
                    controlador.menuVistaActionPerformed(evt);
                }
            }
        });

        // DISPOSE_ON_CLOSE disposes the dialog only after windowClosing listeners have run, so the
        // listener below still reaches a live form.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        // The leading slash makes getResource look the icon up from the classpath root rather than
        // relative to this class's package.
        setIconImage(new ImageIcon(getClass().getResource("/norsaTra/recursos/iconos/icono14x142.jpg")).getImage());
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                if (null != controlador) {
                    // Reached through the window's close control; botonCerrar goes through its own
                    // handler, botonCerrarActionPerformed.
                    controlador.liberarAsistente();
                }
            }
        });

        // Entrada manual: número de categorías y ponderación
        jPanel2.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelEntradaManual.Text"),
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
        // Style 0 is Font.PLAIN and style 1, used in the titled borders, is Font.BOLD; all text in
        // the form is 12-point SansSerif.
        jLabel7.setFont(new Font("SansSerif", 0, 12));
        jLabel7.setText(bundle.getString("LabelNumeroCategorias.Text"));
        jSpinnerCategorias.setFont(new Font("SansSerif", 0, 12));
        // Empieza en 2, como la tabla de clasificaciones 2x2 del controlador
        jSpinnerCategorias.setModel(new SpinnerNumberModel(2, 2, 100, 1));
        // Added after setModel, so installing the model sends nothing to the controller; each
        // later change, such as 2 to 3, is forwarded.
        jSpinnerCategorias.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                if (null != controlador) {
                    controlador.jSpinnerCategoriasStateChanged(evt);
                }
            }
        });
        // Both focus directions are forwarded separately, so the controller can act when the
        // spinner is entered and again when it is left.
        jSpinnerCategorias.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                if (null != controlador) {
                    controlador.jSpinnerCategoriasFocusGained(evt);
                }
            }

            public void focusLost(FocusEvent evt) {
                if (null != controlador) {
                    controlador.jSpinnerCategoriasFocusLost(evt);
                }
            }
        });
        // Con dos categorías no se pondera: la casilla empieza deshabilitada
        checkPonderar.setFont(new Font("SansSerif", 0, 12));
        checkPonderar.setText(bundle.getString("LabelPonderar.Text"));
        // Nothing in this class enables it again.
        checkPonderar.setEnabled(false);
        checkPonderar.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                if (null != controlador) {
                    controlador.checkPonderarItemStateChanged(evt);
                }
            }
        });
        checkPonderar.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                if (null != controlador) {
                    controlador.checkPonderarFocusGained(evt);
                }
            }
        });
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The trailing container gap may grow up to Short.MAX_VALUE, which keeps the label, the
        // 48-pixel spinner and the checkbox grouped at the left when the panel is wider than its
        // content.
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createSequentialGroup().addContainerGap()
                .addComponent(jLabel7)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSpinnerCategorias, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .addGap(40, 40, 40)
                .addComponent(checkPonderar)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        // Baseline alignment puts the label text, the spinner digits and the checkbox text on one
        // line.
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel7)
                        .addComponent(jSpinnerCategorias, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(checkPonderar))
                .addContainerGap());

        // Pestaña de clasificaciones: observador 1 en filas (etiqueta girada), observador 2 en columnas
        jLabelObservador1.setFont(new Font("SansSerif", 0, 12));
        jLabelObservador1.setText(bundle.getString("LabelObservador1.Text"));
        jLabelObservador2.setFont(new Font("SansSerif", 0, 12));
        jLabelObservador2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelObservador2.setText(bundle.getString("LabelObservador2.Text"));
        // BorderLayout lets one component added later fill the whole panel.
        panelTablaClasificaciones.setLayout(new BorderLayout());
        GroupLayout jPanelClasificacionesLayout = new GroupLayout(jPanelClasificaciones);
        jPanelClasificaciones.setLayout(jPanelClasificacionesLayout);
        // The table and the column header share one parallel group, so they widen together from a
        // preferred 362 pixels, while the row label's column stays at 20.
        jPanelClasificacionesLayout.setHorizontalGroup(jPanelClasificacionesLayout.createSequentialGroup().addContainerGap()
                .addComponent(jLabelObservador1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelClasificacionesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jLabelObservador2, GroupLayout.DEFAULT_SIZE, 362, Short.MAX_VALUE)
                        .addComponent(panelTablaClasificaciones, GroupLayout.DEFAULT_SIZE, 362, Short.MAX_VALUE))
                .addContainerGap());
        // The header sits above; below it, the row label and the table share a band with a
        // preferred height of 162, so both stretch together.
        jPanelClasificacionesLayout.setVerticalGroup(jPanelClasificacionesLayout.createSequentialGroup().addContainerGap()
                .addComponent(jLabelObservador2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelClasificacionesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jLabelObservador1, GroupLayout.DEFAULT_SIZE, 162, Short.MAX_VALUE)
                        .addComponent(panelTablaClasificaciones, GroupLayout.DEFAULT_SIZE, 162, Short.MAX_VALUE))
                .addContainerGap());

        // Pestaña de ponderaciones: tipo de pesos y tabla de pesos (editable sólo si son personalizados)
        jLabelPesos.setFont(new Font("SansSerif", 0, 12));
        jLabelPesos.setText(bundle.getString("LabelPesos.Text"));
        comboPonderar.setFont(new Font("SansSerif", 0, 12));
        // DefaultComboBoxModel built from a non-empty array selects its first entry, so mensaje1
        // starts selected; the item listener is added afterward, so that initial selection sends
        // no event.
        comboPonderar.setModel(new DefaultComboBoxModel<String>(new String[]{bundle.getString("ComboPesos.mensaje1"),
            bundle.getString("ComboPesos.mensaje2"), bundle.getString("ComboPesos.mensaje3")}));
        comboPonderar.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                if (null != controlador) {
                    controlador.comboPonderarItemStateChanged(evt);
                }
            }
        });
        panelTablaPonderaciones.setLayout(new BorderLayout());
        GroupLayout jPanelPonderacionesLayout = new GroupLayout(jPanelPonderaciones);
        jPanelPonderaciones.setLayout(jPanelPonderacionesLayout);
        // The label and combo share one row above the weight table, which has a preferred width of
        // 388 and may grow.
        jPanelPonderacionesLayout.setHorizontalGroup(jPanelPonderacionesLayout.createSequentialGroup().addContainerGap()
                .addGroup(jPanelPonderacionesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanelPonderacionesLayout.createSequentialGroup()
                                .addComponent(jLabelPesos)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(comboPonderar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addComponent(panelTablaPonderaciones, GroupLayout.DEFAULT_SIZE, 388, Short.MAX_VALUE))
                .addContainerGap());
        jPanelPonderacionesLayout.setVerticalGroup(jPanelPonderacionesLayout.createSequentialGroup().addContainerGap()
                .addGroup(jPanelPonderacionesLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabelPesos)
                        .addComponent(comboPonderar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelTablaPonderaciones, GroupLayout.DEFAULT_SIZE, 152, Short.MAX_VALUE)
                .addContainerGap());

        panelEtiquetas.setFont(new Font("SansSerif", 0, 12));
        // Tab indexes follow addTab order, classifications at 0 and weights at 1, matching the
        // convention noted on panelEtiquetas.
        panelEtiquetas.addTab(bundle.getString("TituloTabClasificaciones.Text"), jPanelClasificaciones);
        panelEtiquetas.addTab(bundle.getString("TituloTabPonderaciones.Text"), jPanelPonderaciones);
        // Must follow the second addTab, since index 1 does not exist before it; the weights tab
        // starts unselectable, like the weighting checkbox.
        panelEtiquetas.setEnabledAt(1, false);

        // Nivel de confianza en porcentaje
        jPanelDatos.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelDatos.Text"),
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
        jLabel5.setFont(new Font("SansSerif", 0, 12));
        jLabel5.setText(bundle.getString("LabelNivelConfianza.Text"));
        jNivelConfianza.setHorizontalAlignment(SwingConstants.RIGHT);
        jNivelConfianza.setFont(new Font("SansSerif", 0, 12));
        // Given a Double, so the field holds a Number from the start and shows it through the
        // one-decimal format.
        jNivelConfianza.setValue(95.0);
        // A click and a focus gain both call the same static helper; although the helper is
        // static, the controlador check still keeps it inert during construction.
        jNivelConfianza.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                if (null != controlador) {
                    Concordancia2ObsController.seleccFormattedTextField(evt);
                }
            }
        });
        jNivelConfianza.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                if (null != controlador) {
                    Concordancia2ObsController.seleccFormattedTextField(evt);
                }
            }

            // Losing focus goes to a separate static handler from the selecting one.
            public void focusLost(FocusEvent evt) {
                if (null != controlador) {
                    Concordancia2ObsController.jFormattedTextFieldFocusLost(evt);
                }
            }
        });
        // Only keyTyped is forwarded; the field's key presses and releases reach no controller
        // code.
        jNivelConfianza.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                if (null != controlador) {
                    Concordancia2ObsController.jFormattedTextFieldKeyTyped(evt);
                }
            }
        });
        jLabel1.setFont(new Font("SansSerif", 0, 12));
        jLabel1.setText("%");
        GroupLayout jPanelDatosLayout = new GroupLayout(jPanelDatos);
        jPanelDatos.setLayout(jPanelDatosLayout);
        // An 18-pixel leading gap indents the label, and the field is fixed at 39 pixels wide; the
        // stretching trailing gap keeps the % sign right beside the field.
        jPanelDatosLayout.setHorizontalGroup(jPanelDatosLayout.createSequentialGroup().addGap(18, 18, 18)
                .addComponent(jLabel5)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jNivelConfianza, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        jPanelDatosLayout.setVerticalGroup(jPanelDatosLayout.createSequentialGroup()
                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel5).addComponent(jNivelConfianza).addComponent(jLabel1))
                .addContainerGap());

        // In the button row this one sits alone at the left, and it forwards to the controller's
        // botonReducirActionPerformed.
        botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text"));
        botonOcultar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) {
                    controlador.botonReducirActionPerformed(evt);
                }
            }
        });
        botonCalcular.setText(bundle.getString("LabelBotonCalcular.Text"));
        botonCalcular.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) {
                    controlador.botonCalcularActionPerformed(evt);
                }
            }
        });
        botonLimpiar.setText(bundle.getString("LabelBotonLimpiar.Text"));
        botonLimpiar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) {
                    controlador.botonLimpiarActionPerformed(evt);
                }
            }
        });
        botonCerrar.setText(bundle.getString("LabelBotonCerrar.Text"));
        botonCerrar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) {
                    controlador.botonCerrarActionPerformed(evt);
                }
            }
        });
        // Todos los botones comparten el manejo de teclado del controlador
        KeyAdapter teclaBoton = new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (null != controlador) {
                    Concordancia2ObsController.botonKeyPressed(evt);
                }
            }
        };
        for (JButton boton : new JButton[]{botonOcultar, botonCalcular, botonLimpiar, botonCerrar}) {
            boton.addKeyListener(teclaBoton);
        }

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The flexible gap after botonOcultar absorbs all spare width, pushing Calcular, Limpiar
        // and Cerrar to the right edge; jPanel2 and jPanelDatos may stretch to the full row width.
        layout.setHorizontalGroup(layout.createSequentialGroup().addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(panelEtiquetas)
                        .addComponent(jPanelDatos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(botonOcultar)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(botonCalcular)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(botonLimpiar)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(botonCerrar)))
                .addContainerGap());
        // jPanel2 and jPanelDatos are held at their preferred heights, so any extra height goes to
        // the tabbed pane; UNRELATED spacing sets the button row further apart than the RELATED
        // gaps between panels.
        layout.setVerticalGroup(layout.createSequentialGroup().addContainerGap()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelEtiquetas)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(botonOcultar).addComponent(botonCalcular)
                        .addComponent(botonLimpiar).addComponent(botonCerrar))
                .addContainerGap());
        // Sizes the window from the preferred sizes above; the constructor creates the controller
        // only after this returns, and setResizable(false) keeps the packed size as the final one.
        pack();
    }
}
