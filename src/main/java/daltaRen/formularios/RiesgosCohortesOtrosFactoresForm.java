/*
 * Builds a fixed-size Swing dialog whose buttons, combo box, spinner and check boxes collect the
 * inputs for a calculation, and passes every user action to a
 * RiesgosCohortesOtrosFactoresController. The constructor sets the inherited titulo, builds and
 * lays out all widgets in initComponents(), then creates the controller, installs its
 * focus-traversal policy and centres the window on the parent. Each listener forwards its event
 * only once controlador is non-null, so anything fired during construction is dropped. The
 * controller reaches the inputs through package-private fields and getters, and the plugin host
 * gets the menu entry from getPluginMenu().
 */
package daltaRen.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.formularios.PluginForm;

import daltaRen.interfaz.DaltaRenPlugin;
import daltaRen.peldetro.DaltaRenBundle;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Formulario de riesgos de cohortes para otros factores de riesgo con k categorías (método
 * dependiente de la prevalencia). Todos sus eventos pasan a
 * RiesgosCohortesOtrosFactoresController, que se crea al terminar initComponents(); por eso cada
 * manejador comprueba antes que el controlador exista.
 */
@SuppressWarnings("serial")
public class RiesgosCohortesOtrosFactoresForm extends PluginForm {

    // Controlador del presente formulario
    private RiesgosCohortesOtrosFactoresController controlador;

    // Definir la ruta de los recursos con mensajes internacionalizados
    public static ResourceBundle bundle = DaltaRenBundle.getBundle();

    // Menu del plugin situado en el menu principal
    JMenuItem menuVista;

    /** Creates new form RiesgosCohortesOtrosFactoresForm */
    public RiesgosCohortesOtrosFactoresForm(final java.awt.Frame parent, final boolean modal) {
        // The superclass receives the owner frame and the modality unchanged, and the same parent
        // is passed on to the controller and used for centring.
        super(parent, modal);
        // Antes de initComponents(), que lo usa para el menú y el título de la ventana
        titulo = DaltaRenPlugin.tituloRiesgosCohortesOtrosFactores;
        // Widgets are built before controlador is assigned, so any listener that fires during this
        // call finds controlador null and does nothing, instead of throwing a
        // NullPointerException. Centring runs later, after the pack() at the end of this method
        // has already set the window's size.
        initComponents();

        // Iniciar Controlador
        controlador = new RiesgosCohortesOtrosFactoresController(this, parent);
        // Definir la poliza de foco entre componentes
        controlador.setPluginTransversalPolicy();
        // Centramos la ventana
        new ColocarVentana().centrada(this, parent);
    }

    /**
     * Gives the host the menu item built in initComponents(). Its text and name are both titulo,
     * and choosing it calls the controller's menuVistaActionPerformed.
     */
    @Override
    public JMenuItem getPluginMenu() {
        return menuVista;
    }

    // Getters de botones
    public JButton getBotonCalcular() {
        // These four getters return the same button instances held in the package-private fields
        // below. They are non-null only after initComponents(), which the constructor always calls
        // before anything else can reach this object.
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

    /** Listener de teclado común a todos los botones */
    private final KeyAdapter teclasBoton = new KeyAdapter() {
        // This single adapter instance is registered on every button. It already exists when
        // initComponents() uses it because instance field initializers run right after super() and
        // before the rest of the constructor body.
        @Override
        public void keyPressed(KeyEvent evt) {
            // The forwarded handler is static and does not need the instance. It is still gated on
            // controlador, so key presses before setup finishes are ignored like every other event
            // in this form.
            if (null != controlador) {
                RiesgosCohortesOtrosFactoresController.botonKeyPressed(evt);
            }
        }
    };

    /**
     * Creates every component first, then configures each one and attaches its forwarding
     * listener, then builds the GroupLayouts for the four panels and the content pane, and ends
     * with pack(). The spinner, combo box and check box get their listeners only after their
     * initial model or selection is set, so those initial values raise no events.
     */
    private void initComponents() {

        menuVista = new JMenuItem();
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();
        jPanel1 = new JPanel();
        labelCausasDefuncion = new JLabel();
        botonCausasDefuncion = new JButton();
        labelGruposEdad = new JLabel();
        botonGruposEdad = new JButton();
        jLabel1 = new JLabel();
        jComboResultadosPara = new JComboBox<>();
        labelNumCats = new JLabel();
        jSpinnerNumCats = new JSpinner();
        jPanel3 = new JPanel();
        labelDefVerRiesgos = new JLabel();
        botonDefVerRiesgos = new JButton();
        labelDefVerPrevalencias = new JLabel();
        botonDefVerPrevalencias = new JButton();
        labelDefVerMO = new JLabel();
        botonDefVerMO = new JButton();
        jPanel2 = new JPanel();
        labelAbrirRiesgos = new JLabel();
        botonAbrirRiesgos = new JButton();
        labelAbrirPrevalencias = new JLabel();
        botonAbrirPrevalencias = new JButton();
        labelAbrirMO = new JLabel();
        botonAbrirMO = new JButton();
        jPanelPresentacion3 = new JPanel();
        jCheckPantalla2 = new JCheckBox();
        jCheckFichero = new JCheckBox();

        // Text and component name both come from titulo, which the constructor assigns just before
        // this method runs. If that assignment were moved after initComponents(), the menu item
        // and the window title would be built without it.
        menuVista.setText(titulo);
        menuVista.setName(titulo); // NOI18N
        menuVista.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) {
                    controlador.menuVistaActionPerformed(evt);
                }
            }
        });

        // Closing from the title bar disposes the dialog directly. That path does not go through
        // the action listener on botonCerrar.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        // The leading slash makes getResource resolve the path from the classpath root rather than
        // relative to this class's package.
        setIconImage(new ImageIcon(getClass().getResource("/daltaRen/recursos/iconos/icono14x142.jpg")).getImage());
        // With resizing off, the window keeps the preferred size computed by pack() at the end of
        // this method.
        setResizable(false);

        // The Ocultar button forwards to the controller's botonReducirActionPerformed. The handler
        // name does not match the button name, so trace it by the handler.
        botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text"));
        botonOcultar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) {
                    controlador.botonReducirActionPerformed(evt);
                }
            }
        });
        // Every button also gets the shared key adapter, so keyboard handling for all buttons goes
        // through the single static controller method.
        botonOcultar.addKeyListener(teclasBoton);

        botonCerrar.setText(bundle.getString("LabelBotonCerrar.Text"));
        botonCerrar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) {
                    controlador.botonCerrarActionPerformed(evt);
                }
            }
        });
        botonCerrar.addKeyListener(teclasBoton);

        botonLimpiar.setText(bundle.getString("LabelBotonLimpiar.Text"));
        botonLimpiar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) {
                    controlador.botonLimpiarActionPerformed(evt);
                }
            }
        });
        botonLimpiar.addKeyListener(teclasBoton);

        botonCalcular.setText(bundle.getString("LabelBotonCalcular.Text"));
        botonCalcular.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) {
                    controlador.botonCalcularActionPerformed(evt);
                }
            }
        });
        botonCalcular.addKeyListener(teclasBoton);

        // Panel de causas, grupos de edad, sexo y número de categorías
        jPanel1.setBorder(BorderFactory.createTitledBorder(""));

        // Style 0 is Font.PLAIN at 12 points. The titled borders below use style 1, Font.BOLD.
        labelCausasDefuncion.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        labelCausasDefuncion.setText(bundle.getString("LabelCausasDefuncion.Text"));

        botonCausasDefuncion.setText(bundle.getString("LabelBotonDefinir.Text"));
        botonCausasDefuncion.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) {
                    controlador.botonCausasDefuncionActionPerformed(evt);
                }
            }
        });
        botonCausasDefuncion.addKeyListener(teclasBoton);

        labelGruposEdad.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        labelGruposEdad.setText(bundle.getString("LabelGruposEdad.Text"));

        botonGruposEdad.setText(bundle.getString("LabelBotonDefinir.Text"));
        botonGruposEdad.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) {
                    controlador.botonGruposEdadActionPerformed(evt);
                }
            }
        });
        botonGruposEdad.addKeyListener(teclasBoton);

        jLabel1.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // Right alignment, together with the fixed width of 170 in the layout, puts the end of the
        // text next to the combo box.
        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText(bundle.getString("LabelResultadosPara.Text"));

        jComboResultadosPara.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // Índice 0: hombres y mujeres, 1: hombres, 2: mujeres
        jComboResultadosPara.setModel(new DefaultComboBoxModel<>(new String[] {
            bundle.getString("LabelHombresYMujeres.Text"), bundle.getString("LabelHombres.Text"), bundle.getString("LabelMujeres.Text") }));
        // A JComboBox fires two ItemEvents for each selection change: DESELECTED for the old item
        // and SELECTED for the new one. The controller's handler receives both, and programmatic
        // selection changes reach it as well.
        jComboResultadosPara.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                if (null != controlador) {
                    controlador.jComboResultadosParaItemStateChanged(evt);
                }
            }
        });

        labelNumCats.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        labelNumCats.setHorizontalAlignment(SwingConstants.RIGHT);
        // The bundle message is followed literally by "(k)", with no separator added here.
        labelNumCats.setText(bundle.getString("RiesgosCohortesOtrosFactoresController.mensaje1") + "(k)");

        jSpinnerNumCats.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // Al menos dos categorías: la de referencia y una expuesta
        jSpinnerNumCats.setModel(new SpinnerNumberModel(2, 2, 10, 1));
        // Fires once for each accepted value change. From 3, the up arrow gives 4 and one event.
        // At the maximum of 10, the model returns no next value, so the arrow leaves 10 unchanged
        // and no event fires.
        jSpinnerNumCats.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                if (null != controlador) {
                    controlador.jSpinnerNumCatsStateChanged(evt);
                }
            }
        });
        // Gaining and losing focus go to two separate controller handlers, independent of the
        // value-change handler above.
        jSpinnerNumCats.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                if (null != controlador) {
                    controlador.jSpinnerNumCatsFocusGained(evt);
                }
            }

            @Override
            public void focusLost(FocusEvent evt) {
                if (null != controlador) {
                    controlador.jSpinnerNumCatsFocusLost(evt);
                }
            }
        });

        // Horizontally: a fixed 34 indent, the label column, then the Definir buttons, then a gap
        // of at least 18 that absorbs all extra width. That gap pushes the two right-aligned
        // 170-wide labels, the combo box and the 50-wide spinner against the right edge.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(34, 34, 34)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(labelCausasDefuncion)
                    .addComponent(labelGruposEdad))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(botonCausasDefuncion)
                    .addComponent(botonGruposEdad))
                .addGap(18, 18, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelNumCats, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jComboResultadosPara, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jSpinnerNumCats, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Vertically: two rows, each centring its four components. The gap between the rows is at
        // least 17 and can stretch if the panel is taller than its preferred height.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(labelCausasDefuncion)
                    .addComponent(botonCausasDefuncion)
                    .addComponent(jLabel1)
                    .addComponent(jComboResultadosPara, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED, 17, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(labelGruposEdad)
                    .addComponent(botonGruposEdad)
                    .addComponent(labelNumCats)
                    .addComponent(jSpinnerNumCats, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Panel de entrada manual
        jPanel3.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderEntradaManual.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        labelDefVerRiesgos.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        labelDefVerRiesgos.setText(bundle.getString("LabelTablaRiesgos.Text"));

        botonDefVerRiesgos.setText(bundle.getString("LabelBotonDefinir.Text"));
        // Each of the three manual-entry buttons has its own action handler and its own property
        // handler in the controller, one pair for each table.
        botonDefVerRiesgos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) {
                    controlador.botonTablaRiesgosActionPerformed(evt);
                }
            }
        });
        // El texto del botón (Definir/Ver) indica si la tabla del diálogo es editable
        botonDefVerRiesgos.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Registering without a property name delivers every bound property change of the
                // button, such as text, enabled or icon. The controller's handler therefore
                // receives more than text changes and can tell them apart by
                // evt.getPropertyName().
                if (null != controlador) {
                    controlador.botonTablaRiesgosPropertyChange(evt);
                }
            }
        });
        botonDefVerRiesgos.addKeyListener(teclasBoton);

        labelDefVerPrevalencias.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        labelDefVerPrevalencias.setText(bundle.getString("LabelTablaPrevalencias.Text"));

        botonDefVerPrevalencias.setText(bundle.getString("LabelBotonDefinir.Text"));
        botonDefVerPrevalencias.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) {
                    controlador.botonTablaPrevalenciasActionPerformed(evt);
                }
            }
        });
        // Same arrangement as the risk-table button: every bound property change is passed on,
        // here to the prevalence handler.
        botonDefVerPrevalencias.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if (null != controlador) {
                    controlador.botonTablaPrevalenciasPropertyChange(evt);
                }
            }
        });
        botonDefVerPrevalencias.addKeyListener(teclasBoton);

        labelDefVerMO.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        labelDefVerMO.setText(bundle.getString("LabelTablaMortalidadObservada.Text"));

        botonDefVerMO.setText(bundle.getString("LabelBotonDefinir.Text"));
        botonDefVerMO.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) {
                    controlador.botonTablaMortalidadActionPerformed(evt);
                }
            }
        });
        // Same arrangement again, passing every property change of the observed-mortality button
        // to its handler.
        botonDefVerMO.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if (null != controlador) {
                    controlador.botonTablaMortalidadPropertyChange(evt);
                }
            }
        });
        botonDefVerMO.addKeyListener(teclasBoton);

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // The three labels share one column, with a preferred width of 187 that can grow. The
        // buttons have a fixed width of 71 and are followed by a fixed 31 gap, so any extra width
        // goes to the labels.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(labelDefVerRiesgos, GroupLayout.DEFAULT_SIZE, 187, Short.MAX_VALUE)
                    .addComponent(labelDefVerPrevalencias, GroupLayout.DEFAULT_SIZE, 187, Short.MAX_VALUE)
                    .addComponent(labelDefVerMO, GroupLayout.DEFAULT_SIZE, 187, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(botonDefVerRiesgos, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                    .addComponent(botonDefVerPrevalencias, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                    .addComponent(botonDefVerMO, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE))
                .addGap(31, 31, 31))
        );
        // The first two rows align on text baseline and the third is centred. The trailing
        // container gap can grow, which keeps the rows at the top when this panel is stretched to
        // match jPanel2's height.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(labelDefVerRiesgos)
                    .addComponent(botonDefVerRiesgos))
                .addGap(18, 18, 18)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(labelDefVerPrevalencias)
                    .addComponent(botonDefVerPrevalencias))
                .addGap(18, 18, 18)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(labelDefVerMO)
                    .addComponent(botonDefVerMO))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Panel de entrada automática
        jPanel2.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderEntradaAutomatica.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        labelAbrirRiesgos.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        labelAbrirRiesgos.setText(bundle.getString("LabelAbrirRiesgos.Text"));

        // These buttons show only an icon and no text. Each of the three creates its own ImageIcon
        // from the same resource path.
        botonAbrirRiesgos.setIcon(new ImageIcon(getClass().getResource("/daltaRen/recursos/iconos/abrir_Pequeno.png"))); // NOI18N
        // This button calls botonAutomaticoActionPerformed, with no suffix, while the prevalence
        // and mortality buttons call handlers with suffixes.
        botonAbrirRiesgos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) {
                    controlador.botonAutomaticoActionPerformed(evt);
                }
            }
        });
        botonAbrirRiesgos.addKeyListener(teclasBoton);

        labelAbrirPrevalencias.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        labelAbrirPrevalencias.setText(bundle.getString("LabelAbrirPrevalencias.Text"));

        botonAbrirPrevalencias.setIcon(new ImageIcon(getClass().getResource("/daltaRen/recursos/iconos/abrir_Pequeno.png"))); // NOI18N
        botonAbrirPrevalencias.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) {
                    controlador.botonAutomaticoPrevalenciasActionPerformed(evt);
                }
            }
        });
        botonAbrirPrevalencias.addKeyListener(teclasBoton);

        labelAbrirMO.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        labelAbrirMO.setText(bundle.getString("LabelAbrirMortalidadObservada.Text"));

        botonAbrirMO.setIcon(new ImageIcon(getClass().getResource("/daltaRen/recursos/iconos/abrir_Pequeno.png"))); // NOI18N
        botonAbrirMO.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) {
                    controlador.botonAutomaticoMortalidadActionPerformed(evt);
                }
            }
        });
        botonAbrirMO.addKeyListener(teclasBoton);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Horizontally: a fixed 34 indent, the label column (preferred 184, growable), then the
        // icon buttons centred in a column with a fixed width of 38.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(34, 34, 34)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(labelAbrirRiesgos, GroupLayout.DEFAULT_SIZE, 184, Short.MAX_VALUE)
                    .addComponent(labelAbrirPrevalencias, GroupLayout.DEFAULT_SIZE, 184, Short.MAX_VALUE)
                    .addComponent(labelAbrirMO, GroupLayout.DEFAULT_SIZE, 184, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(botonAbrirRiesgos, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                    .addComponent(botonAbrirPrevalencias, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                    .addComponent(botonAbrirMO, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Each icon button has a fixed height of 25 and is centred against its label. Rows are 18
        // apart and extra height collects below the last row.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(botonAbrirRiesgos, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelAbrirRiesgos))
                .addGap(18, 18, 18)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(labelAbrirPrevalencias)
                    .addComponent(botonAbrirPrevalencias, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(botonAbrirMO, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelAbrirMO))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Presentación de resultados
        jPanelPresentacion3.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderPresentarResultados.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        jCheckPantalla2.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // The on-screen option starts selected and the file option starts cleared. No ButtonGroup
        // joins the two in this form, so both, one or neither can be selected at the same time.
        jCheckPantalla2.setSelected(true);
        jCheckPantalla2.setText(bundle.getString("LabelEnPantalla.Text"));
        // Each check box has its own controller handler. Both receive the SELECTED and DESELECTED
        // events of their toggles.
        jCheckPantalla2.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                if (null != controlador) {
                    controlador.jCheckPantallaItemStateChanged(evt);
                }
            }
        });

        jCheckFichero.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jCheckFichero.setText(bundle.getString("LabelEnFichero.Text"));
        jCheckFichero.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                if (null != controlador) {
                    controlador.jCheckFicheroItemStateChanged(evt);
                }
            }
        });

        GroupLayout jPanelPresentacion3Layout = new GroupLayout(jPanelPresentacion3);
        jPanelPresentacion3.setLayout(jPanelPresentacion3Layout);
        // The row is aligned to the trailing edge. The leading container gap, at least 161, takes
        // any extra width, while the fixed 103 gap between the check boxes and the 101 gap after
        // them keep their spacing constant.
        jPanelPresentacion3Layout.setHorizontalGroup(
            jPanelPresentacion3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanelPresentacion3Layout.createSequentialGroup()
                .addContainerGap(161, Short.MAX_VALUE)
                .addComponent(jCheckPantalla2, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)
                .addGap(103, 103, 103)
                .addComponent(jCheckFichero, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
                .addGap(101, 101, 101))
        );
        // The two check boxes align on baseline, and the growable gap below keeps them at the top
        // of the panel.
        jPanelPresentacion3Layout.setVerticalGroup(
            jPanelPresentacion3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanelPresentacion3Layout.createSequentialGroup()
                .addGroup(jPanelPresentacion3Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jCheckPantalla2)
                    .addComponent(jCheckFichero))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Ventana
        GroupLayout layout = new GroupLayout(getContentPane());
        // The content pane stacks jPanel1, then jPanel3 and jPanel2 side by side, then the
        // presentation panel, then the button row. jPanel1 and the presentation panel stretch to
        // the full width, and jPanel2 takes the width that jPanel3 leaves.
        getContentPane().setLayout(layout);
        // In the button row, botonOcultar sits at the left edge. A gap that grows without limit
        // pushes Calcular, Limpiar and Cerrar together against the right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(jPanelPresentacion3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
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
        // jPanel2 and jPanel3 share one row, and jPanel2 asks for a preferred height of 159. The
        // presentation panel follows after a fixed 11 gap, and the four buttons align on baseline
        // in the last row.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE)
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(11, 11, 11)
                .addComponent(jPanelPresentacion3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(botonCerrar)
                    .addComponent(botonLimpiar)
                    .addComponent(botonCalcular)
                    .addComponent(botonOcultar))
                .addContainerGap())
        );

        // Sizes the window to the preferred sizes of all its layouts. This must stay after every
        // setHorizontalGroup and setVerticalGroup call, because the window is not resizable
        // afterwards.
        pack();
    }

    /**
     * Componentes visibles en el paquete, para que el controlador acceda directamente.
     */
    JButton botonAbrirMO;
    /**
     * Package-private so the controller in the same package can read and change these widgets
     * directly, without getters.
     */
    JButton botonAbrirPrevalencias;
    JButton botonAbrirRiesgos;
    JButton botonCalcular;
    JButton botonCausasDefuncion;
    JButton botonCerrar;
    JButton botonDefVerMO;
    JButton botonDefVerPrevalencias;
    JButton botonDefVerRiesgos;
    JButton botonGruposEdad;
    JButton botonLimpiar;
    JButton botonOcultar;
    JCheckBox jCheckFichero;
    JCheckBox jCheckPantalla2;
    JComboBox jComboResultadosPara;
    /**
     * The spinner's model was built from int arguments, so getValue() returns an Integer from 2 to
     * 10.
     */
    JSpinner jSpinnerNumCats;
    /**
     * Labels and panels stay private: once initComponents() has set them, only this class can
     * reach them.
     */
    private JLabel jLabel1;
    private JLabel labelNumCats;
    private JLabel labelCausasDefuncion;
    private JLabel labelGruposEdad;
    private JLabel labelDefVerRiesgos;
    private JLabel labelDefVerPrevalencias;
    private JLabel labelDefVerMO;
    private JLabel labelAbrirRiesgos;
    private JLabel labelAbrirPrevalencias;
    private JLabel labelAbrirMO;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanelPresentacion3;
}
