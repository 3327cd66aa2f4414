/*
 * Builds a fixed-size Swing dialog that collects a mean, a standard deviation, a sample size and a
 * confidence percentage. It also offers a button and a filter panel for individual data, a
 * confidence-interval option, three test-direction check boxes with a value to test against, and
 * four action buttons. The constructor sets the title, builds every component in initComponents,
 * then creates an IPUnaPoblacionMediaController with this form and the parent and runs four of its
 * setup calls before centring the window. Listeners forward to that controller through private
 * handlers that do nothing while the controller field is still null. The focus, mouse and key
 * events of the five formatted fields, and the key presses of the buttons, go to static controller
 * methods shared by all of them. The only rule kept in this class is setContrasteStatus: the
 * contrast label and field are enabled while at least one test check box is selected.
 */
package melnoza.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import rennevan.aplicacion.Aplicacion;

import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.formatoNumeros.Formateador;

import filtro.vistas.JPanelFiltro;

import melnoza.interfaz.MelnoZaPlugin;
import melnoza.peldetro.InferenciaParametrosBundle;

import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * Formulario para una población - Media.
 */
public class IPUnaPoblacionMediaForm extends PluginForm {
    /**
     * Fetched once when the class loads and shared by every instance. Every visible text built in
     * initComponents is looked up here by key, so a key absent from the bundle makes getString
     * throw MissingResourceException in the middle of construction.
     */
    private static final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();

    //Declaraciones Variables
    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;

    /**
     * The input components are public fields, reachable by anything holding the form, including
     * the controller that receives this form in its constructor. Each formatted field's format is
     * fixed when initComponents creates it.
     */
    public JPanelFiltro filtro;
    public JButton jButtonAbrirDatos;
    public JCheckBox jCheckBoxBilateral;
    public JCheckBox jCheckBoxIntervaloConfianza;
    public JCheckBox jCheckBoxUnilateralDer;
    public JCheckBox jCheckBoxUnilateralIzq;
    public JFormattedTextField jFormattedTextFieldContraste;
    public JFormattedTextField jFormattedTextFieldDesvEstandar;
    public JFormattedTextField jFormattedTextFieldMedia;
    public JFormattedTextField jFormattedTextFieldNivelConfianza;
    public JFormattedTextField jFormattedTextFieldTamannoMuestra;
    /**
     * Static labels and grouping panels, touched only inside initComponents and never exposed.
     */
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JLabel jLabel7;
    public JLabel jLabelContraste;
    public JLabel jLabel_Mean;
    public JLabel jLabel_NSampled;
    public JLabel jLabel_Std;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    /**
     * Returned by getPluginMenu. Its text and name are both set from titulo, and its action is
     * forwarded to the controller.
     */
    JMenuItem menuVista;

    //Declaración del Controlador
    private IPUnaPoblacionMediaController controlador;

    /**
     * Creates new form IPUnaPoblacionMediaForm.
     * @param parent ventana padre
     * @param modal si el diálogo es modal
     */
    public IPUnaPoblacionMediaForm(final java.awt.Frame parent, final boolean modal) {
        // Order matters: title first, then components, then controller, then placement. Each step
        // reads what the earlier ones set up.
        super(parent, modal);
        // Must precede initComponents, which copies titulo into the menu item's text and name and
        // into the window title. Moving this line later would leave those three with whatever
        // PluginForm held at that point.
        this.titulo = MelnoZaPlugin.TituloUnaPoblacionMedia;
        initComponents();

        // Created only after every component exists, so the form it receives is fully built.
        this.controlador = new IPUnaPoblacionMediaController(this, parent);
        // Runs the controller's traversal-policy setup once here. setContrasteStatus runs it again
        // each time a test check box changes.
        this.controlador.setPluginTransversalPolicy();
        // Calls the no-argument overload of the clear handler, unlike the button, which passes its
        // ActionEvent. This runs it once before the dialog is shown.
        this.controlador.botonLimpiarActionPerformed();
        // Third setup step, run after the clear call. The filter panel's property changes reach
        // the controller separately through jCheckBoxPropertyChanged.
        this.controlador.alAplicarFiltroRecargarPantalla();

        // Runs last, after pack() inside initComponents has fixed the dialog's size, so the
        // placement works with the final dimensions.
        new ColocarVentana().centrada(this, parent);
    }

    @Override
    public JMenuItem getPluginMenu() {
        return this.menuVista;
    }

    /**
     * Accessors for the four action buttons, which are otherwise package-private.
     */
    public javax.swing.JButton getBotonCalcular() {
        return this.botonCalcular;
    }

    public javax.swing.JButton getBotonCerrar() {
        return this.botonCerrar;
    }

    public javax.swing.JButton getBotonOcultar() {
        return this.botonOcultar;
    }
    public javax.swing.JButton getBotonLimpiar() {
        return this.botonLimpiar;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    //GEN-BEGIN:initComponents
    private void initComponents() {
        this.menuVista = new JMenuItem();
        this.botonOcultar = new JButton();
        this.botonCerrar = new JButton();
        this.botonLimpiar = new JButton();
        this.botonCalcular = new JButton();
        this.jPanel1 = new JPanel();
        this.jPanel2 = new JPanel();
        this.jLabel_Mean = new JLabel();
        this.jLabel_Std = new JLabel();
        this.jLabel_NSampled = new JLabel();
        // Mean, standard deviation and contrast share the three-decimal formatter, sample size
        // uses the integer formatter, and the confidence level uses the one-decimal percentage
        // formatter. Each formatter governs how its field shows and commits values.
        this.jFormattedTextFieldMedia = new JFormattedTextField(Formateador.formatoDecimales3);
        this.jFormattedTextFieldDesvEstandar = new JFormattedTextField(Formateador.formatoDecimales3);
        this.jFormattedTextFieldTamannoMuestra = new JFormattedTextField(Formateador.formatoEnteros);
        this.jPanel3 = new JPanel();
        this.jLabel4 = new JLabel();
        this.jButtonAbrirDatos = new JButton();
        this.filtro = new JPanelFiltro();
        this.jLabel6 = new JLabel();
        this.jLabel7 = new JLabel();
        this.jFormattedTextFieldNivelConfianza = new JFormattedTextField(Formateador.formatoPorcentaje1);
        this.jPanel4 = new JPanel();
        this.jCheckBoxIntervaloConfianza = new JCheckBox();
        this.jPanel5 = new JPanel();
        this.jCheckBoxBilateral = new JCheckBox();
        this.jCheckBoxUnilateralIzq = new JCheckBox();
        this.jCheckBoxUnilateralDer = new JCheckBox();
        this.jLabelContraste = new JLabel();
        this.jFormattedTextFieldContraste = new JFormattedTextField(Formateador.formatoDecimales3);

        // The same title string serves as the menu text and the component name, so changing titulo
        // changes both.
        this.menuVista.setText(this.titulo);
        this.menuVista.setName(this.titulo);
        this.menuVista.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                IPUnaPoblacionMediaForm.this.menuVistaActionPerformed(evt);
            }
        });

        // With DISPOSE_ON_CLOSE, the windowClosing listener registered below runs before the
        // dialog is disposed, so liberarAsistente sees an intact window. windowClosing is raised
        // only when the user asks to close the window, not by a direct dispose() call.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(this.titulo);
        setIconImage(new javax.swing.ImageIcon(getClass().getResource("/melnoza/recursos/iconos/icono14x142.jpg")).getImage());
        // pack() picks the actual size. Because resizing is off, the elastic gaps in the layouts
        // stay at their packed widths.
        setMinimumSize(new java.awt.Dimension(248, 180));
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(final java.awt.event.WindowEvent evt) {
                IPUnaPoblacionMediaForm.this.formWindowClosing(evt);
            }
        });

        // Each button text goes through MessageFormat with an empty argument array. A single
        // apostrophe in a bundle entry is therefore consumed as a quote character, and a
        // placeholder such as {0} appears literally.
        this.botonOcultar.setText(java.text.MessageFormat.format(bundle.getString("LabelBotonOcultar.Text"), new Object[] {}));
        this.botonOcultar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                IPUnaPoblacionMediaForm.this.botonOcultarActionPerformed(evt);
            }
        });
        // All four buttons route key presses to the same static controller method, which receives
        // only the KeyEvent. That method must tell the buttons apart from the event's source.
        this.botonOcultar.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(final java.awt.event.KeyEvent evt) {
                IPUnaPoblacionMediaForm.this.botonOcultarKeyPressed(evt);
            }
        });

        this.botonCerrar.setText(java.text.MessageFormat.format(bundle.getString("LabelBotonCerrar.Text"), new Object[] {}));
        this.botonCerrar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                IPUnaPoblacionMediaForm.this.botonCerrarActionPerformed(evt);
            }
        });
        this.botonCerrar.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(final java.awt.event.KeyEvent evt) {
                IPUnaPoblacionMediaForm.this.botonCerrarKeyPressed(evt);
            }
        });

        this.botonLimpiar.setText(java.text.MessageFormat.format(bundle.getString("LabelBotonLimpiar.Text"), new Object[] {}));
        this.botonLimpiar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                IPUnaPoblacionMediaForm.this.botonLimpiarActionPerformed(evt);
            }
        });
        this.botonLimpiar.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(final java.awt.event.KeyEvent evt) {
                IPUnaPoblacionMediaForm.this.botonLimpiarKeyPressed(evt);
            }
        });

        this.botonCalcular.setText(java.text.MessageFormat.format(bundle.getString("LabelBotonCalcular.Text"), new Object[] {}));
        this.botonCalcular.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                IPUnaPoblacionMediaForm.this.botonCalcularActionPerformed(evt);
            }
        });
        this.botonCalcular.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(final java.awt.event.KeyEvent evt) {
                IPUnaPoblacionMediaForm.this.botonCalcularKeyPressed(evt);
            }
        });

        // Outer titled panel holding the summary panel, the individual-data panel and the
        // confidence-level row.
        this.jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("jPanelDatosTitel.text")));

        this.jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("JPanelDatosResumidos")));

        // Every label and check box font is built from Aplicacion's current name, style and size.
        // The style and size are Integers unboxed by intValue(), so a null from either getter
        // throws NullPointerException while the form is built.
        this.jLabel_Mean.setFont(new java.awt.Font(Aplicacion.getNombreLetra() , Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
        this.jLabel_Mean.setText(bundle.getString("JLabelMedia"));

        this.jLabel_Std.setFont(new java.awt.Font(Aplicacion.getNombreLetra() , Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
        this.jLabel_Std.setText(bundle.getString("JLabelDesviacionEstándar"));

        this.jLabel_NSampled.setFont(new java.awt.Font(Aplicacion.getNombreLetra() , Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
        this.jLabel_NSampled.setText(bundle.getString("JLabelTamañoMuestra"));

        // Right-aligned like every numeric field here. Its four listeners follow the pattern
        // shared by all five formatted fields.
        this.jFormattedTextFieldMedia.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        this.jFormattedTextFieldMedia.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(final java.awt.event.MouseEvent evt) {
                // Both a click and a focus gain call seleccFormattedTextField, passing a
                // MouseEvent here and a FocusEvent below. That static method therefore accepts
                // both event types, through overloads or a common supertype.
                IPUnaPoblacionMediaForm.this.UnaPoblacionMediaMouseClicked(evt);
            }
        });
        this.jFormattedTextFieldMedia.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(final java.awt.event.FocusEvent evt) {
                IPUnaPoblacionMediaForm.this.UnaPoblacionMediaFocusGained(evt);
            }
            @Override
            public void focusLost(final java.awt.event.FocusEvent evt) {
                IPUnaPoblacionMediaForm.this.UnaPoblacionMediaFocusLost(evt);
            }
        });
        this.jFormattedTextFieldMedia.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyTyped(final java.awt.event.KeyEvent evt) {
                IPUnaPoblacionMediaForm.this.UnaPoblacionMediaKeyTyped(evt);
            }
        });

        this.jFormattedTextFieldDesvEstandar.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        this.jFormattedTextFieldDesvEstandar.setToolTipText("");
        // Only the standard-deviation and sample-size fields carry the name "Positivo". The shared
        // static field handlers receive nothing but the event, so the source component's name is
        // the only per-field marker this form gives them.
        this.jFormattedTextFieldDesvEstandar.setName("Positivo"); // NOI18N
        this.jFormattedTextFieldDesvEstandar.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(final java.awt.event.MouseEvent evt) {
                IPUnaPoblacionMediaForm.this.UnaPoblacionDesvEstMouseClicked(evt);
            }
        });
        this.jFormattedTextFieldDesvEstandar.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(final java.awt.event.FocusEvent evt) {
                IPUnaPoblacionMediaForm.this.UnaPoblacionDesvEstFocusGained(evt);
            }
            @Override
            public void focusLost(final java.awt.event.FocusEvent evt) {
                IPUnaPoblacionMediaForm.this.UnaPoblacionDesvEstFocusLost(evt);
            }
        });
        this.jFormattedTextFieldDesvEstandar.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyTyped(final java.awt.event.KeyEvent evt) {
                IPUnaPoblacionMediaForm.this.UnaPoblacionDesvEstKeyTyped(evt);
            }
        });

        // The sample-size field uses the integer formatter and the same four listener kinds as the
        // other fields.
        this.jFormattedTextFieldTamannoMuestra.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        this.jFormattedTextFieldTamannoMuestra.setName("Positivo"); // NOI18N
        this.jFormattedTextFieldTamannoMuestra.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(final java.awt.event.MouseEvent evt) {
                IPUnaPoblacionMediaForm.this.UnaPoblacionTamMuestraMouseClicked(evt);
            }
        });
        this.jFormattedTextFieldTamannoMuestra.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(final java.awt.event.FocusEvent evt) {
                IPUnaPoblacionMediaForm.this.UnaPoblacionTamMuestraFocusGained(evt);
            }
            @Override
            public void focusLost(final java.awt.event.FocusEvent evt) {
                IPUnaPoblacionMediaForm.this.UnaPoblacionTamMuestraFocusLost(evt);
            }
        });
        this.jFormattedTextFieldTamannoMuestra.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyTyped(final java.awt.event.KeyEvent evt) {
                IPUnaPoblacionMediaForm.this.UnaPoblacionTamMuestraKeyTyped(evt);
            }
        });

        // Two columns: labels on the left, then a fixed 21-pixel gap, then the three fields,
        // aligned on their trailing edge. The fields prefer 109 pixels and may grow up to
        // Short.MAX_VALUE.
        final GroupLayout jPanel2Layout = new GroupLayout(this.jPanel2);
        this.jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.jLabel_NSampled)
                    .addComponent(this.jLabel_Std)
                    .addComponent(this.jLabel_Mean))
                .addGap(21, 21, 21)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(this.jFormattedTextFieldMedia, GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE)
                    .addComponent(this.jFormattedTextFieldDesvEstandar, GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE)
                    .addComponent(this.jFormattedTextFieldTamannoMuestra, GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Three baseline-aligned rows in the order mean, standard deviation, sample size. The
        // bottom gap is at least 12 pixels and may stretch.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jLabel_Mean)
                    .addComponent(this.jFormattedTextFieldMedia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jLabel_Std)
                    .addComponent(this.jFormattedTextFieldDesvEstandar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jLabel_NSampled)
                    .addComponent(this.jFormattedTextFieldTamannoMuestra, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(12, Short.MAX_VALUE))
        );

        // Individual-data panel: the open button with its label, and the filter panel underneath.
        this.jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("JPanelDatosIndividuales")));

        this.jLabel4.setFont(new java.awt.Font(Aplicacion.getNombreLetra() , Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
        this.jLabel4.setText(bundle.getString("JLabelAbrirDatos"));

        // A missing icon resource makes getResource return null, and the ImageIcon is built from
        // that URL.
        this.jButtonAbrirDatos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/melnoza/recursos/iconos/abrir_Pequeno.png"))); // NOI18N
        this.jButtonAbrirDatos.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                IPUnaPoblacionMediaForm.this.jButtonAbrirDatosActionPerformed(evt);
            }
        });

        // The border is removed before the listener is attached, so this change is not forwarded
        // to the controller.
        this.filtro.setBorder(null);
        // Registered without a property name, so the controller receives every bound property
        // change the filter panel fires. This includes Swing's own changes such as font or enabled
        // state, not only those the panel raises itself.
        this.filtro.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            @Override
            public void propertyChange(final java.beans.PropertyChangeEvent evt) {
                IPUnaPoblacionMediaForm.this.jCheckBoxPropertyChanged(evt);
            }
        });

        // Row of label, 18-pixel gap and the open button fixed at 28 pixels wide. The filter panel
        // spans the full panel width below it.
        final GroupLayout jPanel3Layout = new GroupLayout(this.jPanel3);
        this.jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.jLabel4)
                .addGap(18, 18, 18)
                .addComponent(this.jButtonAbrirDatos, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(this.filtro, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The label and the button share a non-resizable trailing group, so the label stretches to
        // the button's height. The filter panel sits 18 pixels lower at its preferred height.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(this.jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(this.jButtonAbrirDatos))
                .addGap(18, 18, 18)
                .addComponent(this.filtro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Labels on either side of the confidence-level field: the caption before it and the
        // percent-sign text after it.
        this.jLabel6.setFont(new java.awt.Font(Aplicacion.getNombreLetra() , Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
        this.jLabel6.setText(bundle.getString("JLabelNivelConfiaza"));

        this.jLabel7.setFont(new java.awt.Font(Aplicacion.getNombreLetra() , Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
        this.jLabel7.setText(bundle.getString("JLabelSimboloPorciento"));

        // Confidence-level field. It is wired to the same four static handlers as the other
        // numeric fields, with a percentage formatter.
        this.jFormattedTextFieldNivelConfianza.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        this.jFormattedTextFieldNivelConfianza.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(final java.awt.event.MouseEvent evt) {
                IPUnaPoblacionMediaForm.this.UnaPoblacionNivelConfianzaMouseClicked(evt);
            }
        });
        this.jFormattedTextFieldNivelConfianza.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(final java.awt.event.FocusEvent evt) {
                IPUnaPoblacionMediaForm.this.UnaPoblacionNivelConfianzaFocusGained(evt);
            }
            @Override
            public void focusLost(final java.awt.event.FocusEvent evt) {
                IPUnaPoblacionMediaForm.this.UnaPoblacionNivelConfianzaFocusLost(evt);
            }
        });
        this.jFormattedTextFieldNivelConfianza.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyTyped(final java.awt.event.KeyEvent evt) {
                IPUnaPoblacionMediaForm.this.UnaPoblacionNivelConfianzaKeyTyped(evt);
            }
        });

        // The summary panel keeps its preferred width and the individual-data panel takes the
        // remaining width beside it. Below them, the confidence row is indented 19 pixels, has a
        // 27-pixel gap, then the field fixed at 59 pixels and the percent label at 20 pixels.
        final GroupLayout jPanel1Layout = new GroupLayout(this.jPanel1);
        this.jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(this.jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(this.jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(19, 19, 19)
                        .addComponent(this.jLabel6)
                        .addGap(27, 27, 27)
                        .addComponent(this.jFormattedTextFieldNivelConfianza, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(this.jLabel7, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // The individual-data panel stretches vertically to match the summary panel in the first
        // row. The confidence row follows after an unrelated-size gap.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(this.jPanel3, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(this.jPanel2, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jLabel6)
                    .addComponent(this.jFormattedTextFieldNivelConfianza, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.jLabel7))
                .addContainerGap())
        );

        // Calculation panel holding the confidence-interval check box and the hypothesis-test
        // sub-panel.
        this.jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("JPanelCalcular")));

        this.jCheckBoxIntervaloConfianza.setFont(new java.awt.Font(Aplicacion.getNombreLetra() , Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
        // Starts selected. No listener is attached to it in this class, so toggling it triggers
        // nothing here.
        this.jCheckBoxIntervaloConfianza.setSelected(true);
        this.jCheckBoxIntervaloConfianza.setText(bundle.getString("JCBIntervaloConfianza"));

        this.jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("JPanlelContrasteHipotesis")));

        this.jCheckBoxBilateral.setFont(new java.awt.Font(Aplicacion.getNombreLetra() , Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
        // Starts selected, and the item listener is attached only afterwards, so this change fires
        // no event. The contrast label and field keep their default enabled state, which matches
        // what setContrasteStatus would give with one box selected.
        this.jCheckBoxBilateral.setSelected(true);
        this.jCheckBoxBilateral.setText(bundle.getString("JCBBilateralMedia"));
        this.jCheckBoxBilateral.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        // The three direction check boxes are independent, so any combination can be selected. All
        // three share one item handler that recomputes the contrast controls.
        this.jCheckBoxBilateral.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(final java.awt.event.ItemEvent evt) {
                IPUnaPoblacionMediaForm.this.jCheckBoxItemStateChanged(evt);
            }
        });

        this.jCheckBoxUnilateralIzq.setFont(new java.awt.Font(Aplicacion.getNombreLetra() , Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
        this.jCheckBoxUnilateralIzq.setText(bundle.getString("JCBUnilateraIzquierdoMedia"));
        this.jCheckBoxUnilateralIzq.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        this.jCheckBoxUnilateralIzq.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(final java.awt.event.ItemEvent evt) {
                IPUnaPoblacionMediaForm.this.jCheckBoxItemStateChanged(evt);
            }
        });

        this.jCheckBoxUnilateralDer.setFont(new java.awt.Font(Aplicacion.getNombreLetra() , Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
        this.jCheckBoxUnilateralDer.setText(bundle.getString("JCBUnilateralDerechoMedia"));
        this.jCheckBoxUnilateralDer.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        this.jCheckBoxUnilateralDer.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(final java.awt.event.ItemEvent evt) {
                IPUnaPoblacionMediaForm.this.jCheckBoxItemStateChanged(evt);
            }
        });

        // This label is enabled and disabled together with the contrast field by
        // setContrasteStatus.
        this.jLabelContraste.setFont(new java.awt.Font(Aplicacion.getNombreLetra() , Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
        this.jLabelContraste.setText(bundle.getString("JLabelValorAContrastar"));

        // The contrast field gets the usual click, focus and key listeners, plus an action
        // listener that fires on Enter.
        this.jFormattedTextFieldContraste.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        this.jFormattedTextFieldContraste.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(final java.awt.event.MouseEvent evt) {
                IPUnaPoblacionMediaForm.this.UnaPoblacionContrasteMouseClicked(evt);
            }
        });
        this.jFormattedTextFieldContraste.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                IPUnaPoblacionMediaForm.this.jFormattedTextFieldContrasteActionPerformed(evt);
            }
        });
        this.jFormattedTextFieldContraste.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(final java.awt.event.FocusEvent evt) {
                IPUnaPoblacionMediaForm.this.UnaPoblacionContrasteFocusGained(evt);
            }
            @Override
            public void focusLost(final java.awt.event.FocusEvent evt) {
                IPUnaPoblacionMediaForm.this.UnaPoblacionContrasteFocusLost(evt);
            }
        });
        this.jFormattedTextFieldContraste.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyTyped(final java.awt.event.KeyEvent evt) {
                IPUnaPoblacionMediaForm.this.UnaPoblacionContrasteKeyTyped(evt);
            }
        });

        // The three check boxes are stacked on the left. The contrast row is indented 9 pixels,
        // with the field fixed at 72 pixels wide.
        final GroupLayout jPanel5Layout = new GroupLayout(this.jPanel5);
        this.jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.jCheckBoxBilateral, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.jCheckBoxUnilateralIzq, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.jCheckBoxUnilateralDer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addGap(9, 9, 9)
                        .addComponent(this.jLabelContraste, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(this.jFormattedTextFieldContraste, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The check boxes are stacked with related gaps. The contrast label and field share a
        // baseline row after a larger unrelated gap.
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.jCheckBoxBilateral, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.jCheckBoxUnilateralIzq, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.jCheckBoxUnilateralDer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jLabelContraste, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.jFormattedTextFieldContraste, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The confidence-interval check box is indented 23 pixels, while the test sub-panel spans
        // the width between the container gaps.
        final GroupLayout jPanel4Layout = new GroupLayout(this.jPanel4);
        this.jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addGap(23, 23, 23)
                        .addComponent(this.jCheckBoxIntervaloConfianza))
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(this.jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.jCheckBoxIntervaloConfianza)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(this.jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The outer parallel group is non-resizable, so its width is set by the widest of jPanel1,
        // jPanel4 and the button row. The elastic gap after the hide button pushes calculate,
        // clear and close against the right edge of that width.
        final GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(this.botonOcultar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(this.botonCalcular)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(this.botonLimpiar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(this.botonCerrar))
                    .addComponent(this.jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(2, 2, 2)
                        .addComponent(this.jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Top to bottom: data panel, an elastic gap, calculation panel, then the four buttons on
        // one baseline row.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(this.jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.botonOcultar)
                    .addComponent(this.botonCerrar)
                    .addComponent(this.botonLimpiar)
                    .addComponent(this.botonCalcular))
                .addContainerGap())
        );

        // Sizes the dialog to the preferred sizes of the layouts above. The constructor's centring
        // relies on this size.
        pack();
    }
    //GEN-END:initComponents

    private void botonCalcularActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonCalcularActionPerformed
        // Forwards the calculate click with its event. While the controller is null the click is
        // ignored.
        if (null != this.controlador) this.controlador.botonCalcularActionPerformed(evt);
    }//GEN-LAST:event_botonCalcularActionPerformed

    private void botonCalcularKeyPressed(final java.awt.event.KeyEvent evt) {//GEN-FIRST:event_botonCalcularKeyPressed
        // Calls a static controller method, yet it still checks the instance field, so key presses
        // are also ignored until the controller exists. The same call serves all four buttons.
        if (null != this.controlador) IPUnaPoblacionMediaController.botonKeyPressed(evt);
    }//GEN-LAST:event_botonCalcularKeyPressed

    private void botonCerrarActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonCerrarActionPerformed
        if (null != this.controlador) this.controlador.botonCerrarActionPerformed(evt);
    }//GEN-LAST:event_botonCerrarActionPerformed

    private void botonLimpiarActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonLimpiarActionPerformed
        // The clear button passes its ActionEvent, unlike the constructor's no-argument call.
        if (null != this.controlador) this.controlador.botonLimpiarActionPerformed(evt);
    }//GEN-LAST:event_botonLimpiarActionPerformed

    private void botonLimpiarKeyPressed(final java.awt.event.KeyEvent evt) {//GEN-FIRST:event_botonLimpiarKeyPressed
        if (null != this.controlador) IPUnaPoblacionMediaController.botonKeyPressed(evt);
    }//GEN-LAST:event_botonLimpiarKeyPressed

    private void botonCerrarKeyPressed(final java.awt.event.KeyEvent evt) {//GEN-FIRST:event_botonCerrarKeyPressed
        if (null != this.controlador) IPUnaPoblacionMediaController.botonKeyPressed(evt);
    }//GEN-LAST:event_botonCerrarKeyPressed

    private void botonOcultarActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonOcultarActionPerformed
        // The hide button is forwarded to the controller's botonReducirActionPerformed; the two
        // names differ.
        if (null != this.controlador) this.controlador.botonReducirActionPerformed(evt);
    }//GEN-LAST:event_botonOcultarActionPerformed

    private void formWindowClosing(final java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        // Runs only from the user-initiated windowClosing event, before DISPOSE_ON_CLOSE disposes
        // the dialog.
        if (null != this.controlador) this.controlador.liberarAsistente();
    }//GEN-LAST:event_formWindowClosing

    private void botonOcultarKeyPressed(final java.awt.event.KeyEvent evt) {//GEN-FIRST:event_botonOcultarKeyPressed
        if (null != this.controlador) IPUnaPoblacionMediaController.botonKeyPressed(evt);
    }//GEN-LAST:event_botonOcultarKeyPressed

    private void menuVistaActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuVistaActionPerformed
        // Selecting the plugin's menu item reaches the controller here.
        if (null != this.controlador) this.controlador.menuVistaActionPerformed(evt);
    }//GEN-LAST:event_menuVistaActionPerformed

    private void UnaPoblacionMediaFocusGained(final java.awt.event.FocusEvent evt) {//GEN-FIRST:event_UnaPoblacionMediaFocusGained
        // Five fields times four event kinds give twenty near-identical handlers. Focus gain and
        // click call seleccFormattedTextField, focus loss calls jFormattedTextFieldFocusLost, and
        // a typed key calls jFormattedTextFieldKeyTyped, each with only the event.
        if (null != this.controlador) IPUnaPoblacionMediaController.seleccFormattedTextField(evt);
    }//GEN-LAST:event_UnaPoblacionMediaFocusGained

    private void UnaPoblacionMediaFocusLost(final java.awt.event.FocusEvent evt) {//GEN-FIRST:event_UnaPoblacionMediaFocusLost
        // The static focus-lost handler is shared by all five fields; the only per-field marker it
        // can read is the source's name.
        if (null != this.controlador) IPUnaPoblacionMediaController.jFormattedTextFieldFocusLost(evt);
    }//GEN-LAST:event_UnaPoblacionMediaFocusLost

    private void UnaPoblacionMediaKeyTyped(final java.awt.event.KeyEvent evt) {//GEN-FIRST:event_UnaPoblacionMediaKeyTyped
        // Key typing in any of the five fields goes to one static method. Per-field differences
        // must come from the event's source, such as its formatter or the "Positivo" name.
        if (null != this.controlador) IPUnaPoblacionMediaController.jFormattedTextFieldKeyTyped(evt);
    }//GEN-LAST:event_UnaPoblacionMediaKeyTyped

    private void UnaPoblacionMediaMouseClicked(final java.awt.event.MouseEvent evt) {//GEN-FIRST:event_UnaPoblacionMediaMouseClicked
        if (null != this.controlador) IPUnaPoblacionMediaController.seleccFormattedTextField(evt);
    }//GEN-LAST:event_UnaPoblacionMediaMouseClicked

    private void UnaPoblacionDesvEstFocusGained(final java.awt.event.FocusEvent evt) {//GEN-FIRST:event_UnaPoblacionDesvEstFocusGained
        // The standard-deviation field's handlers match the mean field's exactly. Its "Positivo"
        // name is the only difference the shared methods can see.
        if (null != this.controlador) IPUnaPoblacionMediaController.seleccFormattedTextField(evt);
    }//GEN-LAST:event_UnaPoblacionDesvEstFocusGained

    private void UnaPoblacionDesvEstFocusLost(final java.awt.event.FocusEvent evt) {//GEN-FIRST:event_UnaPoblacionDesvEstFocusLost
        if (null != this.controlador) IPUnaPoblacionMediaController.jFormattedTextFieldFocusLost(evt);
    }//GEN-LAST:event_UnaPoblacionDesvEstFocusLost

    private void UnaPoblacionDesvEstKeyTyped(final java.awt.event.KeyEvent evt) {//GEN-FIRST:event_UnaPoblacionDesvEstKeyTyped
        if (null != this.controlador) IPUnaPoblacionMediaController.jFormattedTextFieldKeyTyped(evt);
    }//GEN-LAST:event_UnaPoblacionDesvEstKeyTyped

    private void UnaPoblacionDesvEstMouseClicked(final java.awt.event.MouseEvent evt) {//GEN-FIRST:event_UnaPoblacionDesvEstMouseClicked
        if (null != this.controlador) IPUnaPoblacionMediaController.seleccFormattedTextField(evt);
    }//GEN-LAST:event_UnaPoblacionDesvEstMouseClicked

    private void UnaPoblacionTamMuestraFocusGained(final java.awt.event.FocusEvent evt) {//GEN-FIRST:event_UnaPoblacionTamMuestraFocusGained
        // The sample-size handlers are identical to the others, even though this field uses the
        // integer formatter.
        if (null != this.controlador) IPUnaPoblacionMediaController.seleccFormattedTextField(evt);
    }//GEN-LAST:event_UnaPoblacionTamMuestraFocusGained

    private void UnaPoblacionTamMuestraFocusLost(final java.awt.event.FocusEvent evt) {//GEN-FIRST:event_UnaPoblacionTamMuestraFocusLost
        if (null != this.controlador) IPUnaPoblacionMediaController.jFormattedTextFieldFocusLost(evt);
    }//GEN-LAST:event_UnaPoblacionTamMuestraFocusLost

    private void UnaPoblacionTamMuestraKeyTyped(final java.awt.event.KeyEvent evt) {//GEN-FIRST:event_UnaPoblacionTamMuestraKeyTyped
        if (null != this.controlador) IPUnaPoblacionMediaController.jFormattedTextFieldKeyTyped(evt);
    }//GEN-LAST:event_UnaPoblacionTamMuestraKeyTyped

    private void UnaPoblacionTamMuestraMouseClicked(final java.awt.event.MouseEvent evt) {//GEN-FIRST:event_UnaPoblacionTamMuestraMouseClicked
        if (null != this.controlador) IPUnaPoblacionMediaController.seleccFormattedTextField(evt);
    }//GEN-LAST:event_UnaPoblacionTamMuestraMouseClicked

    private void UnaPoblacionNivelConfianzaFocusGained(final java.awt.event.FocusEvent evt) {//GEN-FIRST:event_UnaPoblacionNivelConfianzaFocusGained
        // The confidence-level field follows the same pattern, with a percentage formatter.
        if (null != this.controlador) IPUnaPoblacionMediaController.seleccFormattedTextField(evt);
    }//GEN-LAST:event_UnaPoblacionNivelConfianzaFocusGained

    private void UnaPoblacionNivelConfianzaFocusLost(final java.awt.event.FocusEvent evt) {//GEN-FIRST:event_UnaPoblacionNivelConfianzaFocusLost
        if (null != this.controlador) IPUnaPoblacionMediaController.jFormattedTextFieldFocusLost(evt);
    }//GEN-LAST:event_UnaPoblacionNivelConfianzaFocusLost

    private void UnaPoblacionNivelConfianzaKeyTyped(final java.awt.event.KeyEvent evt) {//GEN-FIRST:event_UnaPoblacionNivelConfianzaKeyTyped
        if (null != this.controlador) IPUnaPoblacionMediaController.jFormattedTextFieldKeyTyped(evt);
    }//GEN-LAST:event_UnaPoblacionNivelConfianzaKeyTyped

    private void UnaPoblacionNivelConfianzaMouseClicked(final java.awt.event.MouseEvent evt) {//GEN-FIRST:event_UnaPoblacionNivelConfianzaMouseClicked
        if (null != this.controlador) IPUnaPoblacionMediaController.seleccFormattedTextField(evt);
    }//GEN-LAST:event_UnaPoblacionNivelConfianzaMouseClicked

    private void UnaPoblacionContrasteFocusGained(final java.awt.event.FocusEvent evt) {//GEN-FIRST:event_UnaPoblacionContrasteFocusGained
        // The contrast field follows the same pattern. It can also be disabled by
        // setContrasteStatus, and a disabled field does not take focus or key input from the user.
        if (null != this.controlador) IPUnaPoblacionMediaController.seleccFormattedTextField(evt);
    }//GEN-LAST:event_UnaPoblacionContrasteFocusGained

    private void UnaPoblacionContrasteFocusLost(final java.awt.event.FocusEvent evt) {//GEN-FIRST:event_UnaPoblacionContrasteFocusLost
        if (null != this.controlador) IPUnaPoblacionMediaController.jFormattedTextFieldFocusLost(evt);
    }//GEN-LAST:event_UnaPoblacionContrasteFocusLost

    private void UnaPoblacionContrasteKeyTyped(final java.awt.event.KeyEvent evt) {//GEN-FIRST:event_UnaPoblacionContrasteKeyTyped
        if (null != this.controlador) IPUnaPoblacionMediaController.jFormattedTextFieldKeyTyped(evt);
    }//GEN-LAST:event_UnaPoblacionContrasteKeyTyped

    private void UnaPoblacionContrasteMouseClicked(final java.awt.event.MouseEvent evt) {//GEN-FIRST:event_UnaPoblacionContrasteMouseClicked
        if (null != this.controlador) IPUnaPoblacionMediaController.seleccFormattedTextField(evt);
    }//GEN-LAST:event_UnaPoblacionContrasteMouseClicked

    /**
     * The contrast controls are enabled if any direction box is selected. For example, with
     * bilateral and left unchecked and right checked, selected is true and both are enabled; with
     * all three unchecked both are disabled. The method is called from the shared item handler on
     * every check and uncheck.
     */
    private void setContrasteStatus() {
        final boolean selected = this.jCheckBoxBilateral.isSelected() || this.jCheckBoxUnilateralIzq.isSelected() || this.jCheckBoxUnilateralDer.isSelected();
        this.jLabelContraste.setEnabled(selected);
        this.jFormattedTextFieldContraste.setEnabled(selected);
        // The controller's policy setup runs again after each change of the contrast field's
        // enabled state. The null check lets the component updates above happen even before the
        // controller exists.
        if (null != this.controlador) this.controlador.setPluginTransversalPolicy();
    }

    private void jFormattedTextFieldContrasteActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jFormattedTextFieldContrasteActionPerformed
    }//GEN-LAST:event_jFormattedTextFieldContrasteActionPerformed

    private void jButtonAbrirDatosActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonAbrirDatosActionPerformed
        // The open-data button is forwarded to the controller's botonAutomaticoActionPerformed;
        // the two names differ.
        if (null != this.controlador) this.controlador.botonAutomaticoActionPerformed(evt);
    }//GEN-LAST:event_jButtonAbrirDatosActionPerformed

    private void jCheckBoxPropertyChanged(final java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_jCheckBoxPropertyChanged
        // Every property change of the filter panel arrives here, so the controller's handler sees
        // events of any property name.
        if (null != this.controlador) this.controlador.jCheckBoxFiltroPropertyChanged(evt);
    }//GEN-LAST:event_jCheckBoxPropertyChanged

    private void jCheckBoxItemStateChanged(final java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jCheckBoxItemStateChanged
        // Needs no null check of its own, because setContrasteStatus changes the components
        // directly and guards only its call to the controller.
        this.setContrasteStatus();
    }//GEN-LAST:event_jCheckBoxItemStateChanged

}
