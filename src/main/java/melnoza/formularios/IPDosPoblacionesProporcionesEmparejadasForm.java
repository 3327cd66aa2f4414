/*
 * Builds a Swing dialog where the user enters paired-proportion data and picks what to compute: a
 * confidence interval, a two-sided test, and exact or normal-approximation methods. Every widget
 * event is passed to one controller, which does all the work; the form only builds the layout and
 * forwards events. The constructor's order matters: the title is set before the components are
 * built, and the components exist before the controller is created with this form. Each handler
 * checks that the controller is not null, so any event that arrives while the constructor is still
 * building the components is dropped.
 */
package melnoza.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import rennevan.aplicacion.Aplicacion;

import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.formatoNumeros.Formateador;

import filtro.vistas.JPanelFiltro;

import melnoza.interfaz.MelnoZaPlugin;
import melnoza.peldetro.InferenciaParametrosBundle;

import java.awt.Color;
import java.awt.Dimension;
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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

/**
 * Formulario para calcular el intervalo de confianza y el contraste de
 * hipotesis para la diferencia de proporciones emparejadas
 */
public class IPDosPoblacionesProporcionesEmparejadasForm extends PluginForm {

    /**
     * One static bundle supplies every visible text; getString throws MissingResourceException
     * when a key is absent, so each key used below must exist in it.
     */
    private static final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();
    /**
     * Stays null until initComponents has finished; each event handler below checks it before
     * forwarding.
     */
    private IPDosPoblacionesProporcionesEmparejadasController controlador;
    /**
     * The four buttons are package-visible and are also returned by the getters below.
     */
    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    /**
     * Public filter panel; every bound property change it fires is forwarded to the controller's
     * jCheckBoxFiltroPropertyChanged.
     */
    public JPanelFiltro filtro;
    private JButton jButton1;
    /**
     * Option check boxes are public fields; initComponents selects the interval and exact-method
     * boxes and leaves the two-sided test and normal-approximation boxes unselected.
     */
    public JCheckBox jCheckBoxContrasteHipBilateral;
    public JCheckBox jCheckBoxIntervaloConfianza;
    public JCheckBox jCheckBoxMetodoAprox;
    public JCheckBox jCheckBoxMetodoExacto;
    /**
     * Built with Formateador.formatoPorcentaje1, takes its first text from the bundle and sits
     * beside a label holding the percent sign.
     */
    public JFormattedTextField jFormattedTextFieldNivelConfianza;
    private JLabel jLabel4;
    private JLabel jLabel7;
    private JLabel jLabel9;
    /**
     * jLabelMuestra1 is laid out 12 pixels wide and 78 tall, beside the sample panel; the
     * constructor hands it to girarTextoLabel.
     */
    public JLabel jLabelMuestra1;
    public JLabel jLabelMuestra2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    /**
     * Holds no child components in its own layout; it is fixed at 324 by 131 pixels, transparent
     * and framed by a black line.
     */
    JPanel jPanelMuestras;
    /**
     * Menu entry whose text and name are both the title; getPluginMenu returns it.
     */
    JMenuItem menuVista;

    /**
     * Creates new form IPDosPoblacionesProporcionesEmparejadasForm
     */
    public IPDosPoblacionesProporcionesEmparejadasForm(Frame parent, boolean modal) {
        // The parent and modality go to PluginForm before any component exists.
        super(parent, modal);
        // titulo must be set before initComponents, which uses it for the menu item's text and
        // name and for the window title.
        titulo = MelnoZaPlugin.TituloDosPoblacionesProporcionesEmparejadas;
        // Components are created before the controller, so the controller receives a form whose
        // fields are already filled in.
        initComponents();

        // The controller keeps both this form and the parent frame; from here on every forwarded
        // event reaches it.
        controlador = new IPDosPoblacionesProporcionesEmparejadasController(this, parent);
        // Setup runs in a fixed order: focus traversal policy, then the no-argument clear
        // (separate from the event overload used by the Limpiar button), then label rotation, then
        // the reload that the filter triggers.
        controlador.setPluginTransversalPolicy();
        controlador.botonLimpiarActionPerformed();
        controlador.girarTextoLabel(jLabelMuestra1);
        controlador.alAplicarFiltroRecargarPantalla();

        // Recoloca la ventana centrada en el padre
        ColocarVentana colocarVentana = new ColocarVentana();
        // Centering runs after pack in initComponents, so the dialog's final size is already known
        // when it is placed over the parent.
        colocarVentana.centrada(this, parent);
    }

    /**
     * Get de menuVista
     *
     * @return menuVista
     */
    @Override
    public javax.swing.JMenuItem getPluginMenu() {
        // Lets the host application place this dialog's menu entry; the item is built in
        // initComponents.
        return this.menuVista;
    }

    /**
     * Getters expose the four buttons; they return the same instances that the listeners are
     * attached to.
     */
    public JButton getBotonCalcular() {
        return this.botonCalcular;
    }

    public JButton getBotonCerrar() {
        return this.botonCerrar;
    }

    public JButton getBotonOcultar() {
        return this.botonOcultar;
    }

    public JButton getBotonLimpiar() {
        return botonLimpiar;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Each component is created before any is configured, since the layout groups below refer
        // to all of them.
        menuVista = new JMenuItem();
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabelMuestra2 = new JLabel();
        jLabelMuestra1 = new JLabel();
        jPanelMuestras = new JPanel();
        jPanel3 = new JPanel();
        jLabel4 = new JLabel();
        jButton1 = new JButton();
        filtro = new JPanelFiltro();
        jLabel7 = new JLabel();
        jLabel9 = new JLabel();
        // The formatter is given at construction, so the field parses and shows values using the
        // percentage format.
        jFormattedTextFieldNivelConfianza = new JFormattedTextField(Formateador.formatoPorcentaje1);
        jPanel4 = new JPanel();
        jCheckBoxIntervaloConfianza = new JCheckBox();
        jPanel5 = new JPanel();
        jCheckBoxContrasteHipBilateral = new JCheckBox();
        jPanel6 = new JPanel();
        jCheckBoxMetodoExacto = new JCheckBox();
        jCheckBoxMetodoAprox = new JCheckBox();

        // Choosing the menu entry goes through menuVistaActionPerformed to the controller.
        menuVista.setText(titulo);
        menuVista.setName(titulo);
        menuVista.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });

        // Closing the window disposes the dialog; the windowClosing listener below is notified
        // first and frees the assistant.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        // The window icon is loaded as a classpath resource relative to this class.
        setIconImage(new ImageIcon(getClass().getResource("/melnoza/recursos/iconos/icono14x142.jpg")).getImage());
        // Minimum size 348 by 399 with resizing off; pack at the end picks the real size, but
        // never below this minimum.
        setMinimumSize(new java.awt.Dimension(348, 399));
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // Each of the four buttons follows the same pattern: text from the bundle, a click routed
        // to its own handler, and key presses routed to the controller's shared botonKeyPressed.
        botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text"));
        botonOcultar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonOcultarActionPerformed(evt);
            }
        });
        botonOcultar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                botonOcultarKeyPressed(evt);
            }
        });

        botonCerrar.setText(bundle.getString("LabelBotonCerrar.Text"));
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

        botonLimpiar.setText(bundle.getString("LabelBotonLimpiar.Text"));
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

        botonCalcular.setText(bundle.getString("LabelBotonCalcular.Text"));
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

        // Titled panel borders use a bold font built from the application's font name and size;
        // the plain labels use the application's style as well.
        jPanel1.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("jPanelDatosTitel.text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(Aplicacion.getNombreLetra(), Font.BOLD, Aplicacion.getTamanoLetra().intValue())));
        jPanel2.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("JPanelDatosResumidos"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(Aplicacion.getNombreLetra(), Font.BOLD, Aplicacion.getTamanoLetra().intValue())));

        jLabelMuestra2.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
        jLabelMuestra2.setText(bundle.getString("jLabelMuestra2"));

        jLabelMuestra1.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
        // Nine leading spaces pad the bundle text of jLabelMuestra1 before the controller rotates
        // it.
        jLabelMuestra1.setText("         " + bundle.getString("jLabelMuestra1"));

        // The sample panel is pinned at 324 by 131 by giving it equal minimum and maximum sizes.
        jPanelMuestras.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jPanelMuestras.setMaximumSize(new Dimension(324, 131));
        jPanelMuestras.setMinimumSize(new Dimension(324, 131));
        jPanelMuestras.setOpaque(false);

        // Only empty gaps fill this layout: 322 by 129 is the 324 by 131 panel less the one-pixel
        // line border on each side (324 - 2 = 322, 131 - 2 = 129).
        GroupLayout jPanelMuestrasLayout = new GroupLayout(jPanelMuestras);
        jPanelMuestras.setLayout(jPanelMuestrasLayout);
        jPanelMuestrasLayout.setHorizontalGroup(
            jPanelMuestrasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 322, Short.MAX_VALUE)
        );
        jPanelMuestrasLayout.setVerticalGroup(
            jPanelMuestrasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 129, Short.MAX_VALUE)
        );

        // Horizontally, the 12-pixel label sits left of the stretching sample panel, and
        // jLabelMuestra2 is right-aligned above it with a 79-pixel gap on its right.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabelMuestra1, GroupLayout.PREFERRED_SIZE, 12, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanelMuestras, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jLabelMuestra2)
                        .addGap(79, 79, 79))))
        );
        // Vertically, jLabelMuestra2 sits above the sample panel and the 78-pixel rotated label is
        // bottom-aligned beside that stack.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabelMuestra1, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabelMuestra2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanelMuestras, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );

        // Panel for individual data: a prompt label and an open button on one row, with the filter
        // panel below.
        jPanel3.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("JPanelDatosIndividuales"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(Aplicacion.getNombreLetra(), Font.BOLD, Aplicacion.getTamanoLetra().intValue())));

        jLabel4.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
        jLabel4.setText(bundle.getString("JLabelAbrirDatos"));

        // The open button shows only an icon; a click reaches the controller's
        // botonAutomaticoActionPerformed.
        jButton1.setIcon(new ImageIcon(getClass().getResource("/melnoza/recursos/iconos/abrir_Pequeno.png")));
        jButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // Border and font are set before the listener is attached, so those two changes are not
        // forwarded.
        filtro.setBorder(null);
        filtro.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
        // A listener added without a property name receives every bound property change of the
        // panel, so the controller method must handle or ignore each kind.
        filtro.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                filtroPropertyChange(evt);
            }
        });

        // The label and button share a row with an 18-pixel gap and a 28-pixel-wide button; the
        // filter keeps its preferred size.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jLabel4)
                        .addGap(18, 18, 18)
                        .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                    .addComponent(filtro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(18, Short.MAX_VALUE))
        );
        // Label and button are centered on each other vertically, with 18 pixels between them and
        // the filter below.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel4)
                    .addComponent(jButton1))
                .addGap(18, 18, 18)
                .addComponent(filtro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jLabel7.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
        jLabel7.setText(bundle.getString("JLabelNivelConfiaza"));

        jLabel9.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
        jLabel9.setText(bundle.getString("JLabelSimboloPorciento"));

        // The confidence level is right-aligned and its starting text comes from the bundle
        // instead of a value set in code.
        jFormattedTextFieldNivelConfianza.setHorizontalAlignment(SwingConstants.RIGHT);
        jFormattedTextFieldNivelConfianza.setText(bundle.getString("IPDosPoblacionesProporcionesEmparejadasForm.jFormattedTextFieldNivelConfianza.text"));
        // Both a mouse click and gaining focus go to the controller's seleccFormattedTextField
        // overloads; losing focus and typed keys go to their own controller methods.
        jFormattedTextFieldNivelConfianza.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                proporcionesEmparejadasNivelConfianzaMouseClicked(evt);
            }
        });
        jFormattedTextFieldNivelConfianza.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                proporcionesEmparejadasNivelConfianzaFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                proporcionesEmparejadasNivelConfianzaFocusLost(evt);
            }
        });
        jFormattedTextFieldNivelConfianza.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                proporcionesEmparejadasNivelConfianzaKeyTyped(evt);
            }
        });

        // The summarized and individual data panels sit side by side 10 pixels apart; below them
        // the confidence row is indented 8 pixels, with a 60-pixel field and a 20-pixel percent
        // label.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(8, 8, 8)
                        .addComponent(jLabel7)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jFormattedTextFieldNivelConfianza, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The false flag makes the two data panels share one height; at least 16 pixels separate
        // them from the baseline-aligned confidence row.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jPanel3, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 16, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel7)
                    .addComponent(jFormattedTextFieldNivelConfianza, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel9))
                .addContainerGap())
        );

        jPanel2.getAccessibleContext().setAccessibleParent(jPanel2);

        // The Calculate panel holds the interval check box and, nested inside it, the
        // hypothesis-test panel.
        jPanel4.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("JPanelCalcular"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(Aplicacion.getNombreLetra(), Font.BOLD, Aplicacion.getTamanoLetra().intValue())));

        jCheckBoxIntervaloConfianza.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
        // The confidence interval is selected by default.
        jCheckBoxIntervaloConfianza.setSelected(true);
        jCheckBoxIntervaloConfianza.setText(bundle.getString("JCBIntervaloConfianza"));

        jPanel5.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("JPanlelContrasteHipotesis"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(Aplicacion.getNombreLetra(), Font.BOLD, Aplicacion.getTamanoLetra().intValue())));

        jCheckBoxContrasteHipBilateral.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
        // The two-sided test starts unselected; its text is aligned to the top of the check box.
        jCheckBoxContrasteHipBilateral.setText(bundle.getString("JCBBilateralProporcionesEmparejadas"));
        jCheckBoxContrasteHipBilateral.setVerticalTextPosition(SwingConstants.TOP);

        // The test check box keeps its preferred size and is pushed to the bottom of its panel by
        // the flexible top gap.
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jCheckBoxContrasteHipBilateral, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jCheckBoxContrasteHipBilateral, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // The interval check box is indented 23 pixels; the test panel fills the remaining width.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addGap(23, 23, 23)
                        .addComponent(jCheckBoxIntervaloConfianza))
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The interval check box sits above the test panel with a 12-pixel gap between them.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jCheckBoxIntervaloConfianza)
                .addGap(12, 12, 12)
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Method panel: the exact and normal-approximation check boxes on one row.
        jPanel6.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("JPanelMetodo"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(Aplicacion.getNombreLetra(), Font.BOLD, Aplicacion.getTamanoLetra().intValue())));

        jCheckBoxMetodoExacto.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
        // The exact method is selected by default and normal approximation is not.
        jCheckBoxMetodoExacto.setSelected(true);
        jCheckBoxMetodoExacto.setText(bundle.getString("JCBExacto"));

        jCheckBoxMetodoAprox.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
        jCheckBoxMetodoAprox.setText(bundle.getString("JCBAproximacionNormal"));

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        // Exact starts 26 pixels in, with 123 pixels to the approximation box.
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addGap(26, 26, 26)
                .addComponent(jCheckBoxMetodoExacto)
                .addGap(123, 123, 123)
                .addComponent(jCheckBoxMetodoAprox)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jCheckBoxMetodoExacto)
                    .addComponent(jCheckBoxMetodoAprox))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The content pane stacks the data panel, the Calculate panel, the method panel and a row
        // of buttons.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The non-resizable trailing group gives all four rows one width; Ocultar sits at the
        // left, and a stretching gap pushes Calcular, Limpiar and Cerrar to the right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(botonOcultar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(botonCalcular)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonLimpiar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonCerrar))
                    .addComponent(jPanel4, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Panels are stacked 13 pixels and then at least 28 pixels apart, and the buttons share a
        // baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(13, 13, 13)
                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 28, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(botonOcultar)
                    .addComponent(botonCerrar)
                    .addComponent(botonLimpiar)
                    .addComponent(botonCalcular))
                .addContainerGap())
        );

        // pack sizes the dialog to its preferred layout before the constructor centers it.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each handler below forwards to the controller only once it exists; clicking Calcular calls
     * the controller's calculate method with the event.
     */
    private void botonCalcularActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonCalcularActionPerformed

        if (null != controlador) {
            controlador.botonCalcularActionPerformed(evt);
        }
    }//GEN-LAST:event_botonCalcularActionPerformed

    /**
     * Calcular, Limpiar, Cerrar and Ocultar all send key presses to the same controller method,
     * which gets the event and with it its source button.
     */
    private void botonCalcularKeyPressed(KeyEvent evt) {//GEN-FIRST:event_botonCalcularKeyPressed
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }//GEN-LAST:event_botonCalcularKeyPressed

    /**
     * A Cerrar click goes to the controller's close method, not through formWindowClosing.
     */
    private void botonCerrarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonCerrarActionPerformed

        if (null != controlador) {
            controlador.botonCerrarActionPerformed(evt);
        }
    }//GEN-LAST:event_botonCerrarActionPerformed

    /**
     * The Limpiar click uses the event overload; the constructor calls the no-argument one.
     */
    private void botonLimpiarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonLimpiarActionPerformed
        if (null != controlador) {
            controlador.botonLimpiarActionPerformed(evt);
        }
    }//GEN-LAST:event_botonLimpiarActionPerformed

    private void botonLimpiarKeyPressed(KeyEvent evt) {//GEN-FIRST:event_botonLimpiarKeyPressed
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }//GEN-LAST:event_botonLimpiarKeyPressed

    private void botonCerrarKeyPressed(KeyEvent evt) {//GEN-FIRST:event_botonCerrarKeyPressed
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }//GEN-LAST:event_botonCerrarKeyPressed

    /**
     * The Ocultar button is handled by the controller's botonReducirActionPerformed.
     */
    private void botonOcultarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonOcultarActionPerformed
        if (null != controlador) {
            controlador.botonReducirActionPerformed(evt);
        }
    }//GEN-LAST:event_botonOcultarActionPerformed

    /**
     * Runs when the user closes the window from its frame, before the dialog is disposed, and asks
     * the controller to free the assistant.
     */
    private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        if (null != controlador) {
            controlador.liberarAsistente();
        }
    }//GEN-LAST:event_formWindowClosing

    private void botonOcultarKeyPressed(KeyEvent evt) {//GEN-FIRST:event_botonOcultarKeyPressed
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }//GEN-LAST:event_botonOcultarKeyPressed

    /**
     * Forwards choosing this dialog's menu entry.
     */
    private void menuVistaActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.menuVistaActionPerformed(evt);
        }
    }

    /**
     * Focus gain and mouse click share seleccFormattedTextField, through its FocusEvent and
     * MouseEvent overloads.
     */
    private void proporcionesEmparejadasNivelConfianzaFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Losing focus on the confidence field is handled by the controller's
     * jFormattedTextFieldFocusLost.
     */
    private void proporcionesEmparejadasNivelConfianzaFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * Each typed key in the confidence field reaches the controller before the field processes it.
     */
    private void proporcionesEmparejadasNivelConfianzaKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void proporcionesEmparejadasNivelConfianzaMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * The icon button beside the open-data label triggers botonAutomaticoActionPerformed.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        if (controlador != null) {
            controlador.botonAutomaticoActionPerformed(evt);
        }
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Receives every property change of the filter panel, whatever its name, once the controller
     * exists.
     */
    private void filtroPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_filtroPropertyChange
        if (null != controlador) {
            controlador.jCheckBoxFiltroPropertyChanged(evt);
        }
    }//GEN-LAST:event_filtroPropertyChange
}
