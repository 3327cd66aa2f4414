/*
 * Builds the Swing dialog for the prevalence-dependent CPS-II risk calculation. It has buttons to
 * define causes of death, age groups and the prevalence and observed-mortality tables by hand or
 * from a file, a sex selector for results, and screen and file output checkboxes. It also holds a
 * nine-column table model of per-cause, sex and age-group values. The constructor sets the
 * inherited title, builds and packs the components, then raises the table header. Next it creates
 * the controller, which sets the focus order and configures the table, and last it centers the
 * dialog on its parent. The controller reaches the components through package-visible fields and
 * four public getters; the form itself holds no calculation logic.
 */
package daltaRen.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.formularios.PluginForm;

import daltaRen.interfaz.DaltaRenPlugin;
import daltaRen.peldetro.DaltaRenBundle;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/**
 * Formulario de riesgos del CPS-II (método dependiente de la prevalencia). Todos sus eventos
 * pasan a RiesgosCPSIIDependienteController, que se crea al terminar initComponents(); por eso
 * cada manejador comprueba antes que el controlador exista.
 */
@SuppressWarnings("serial")
public class RiesgosCPSIIDependienteForm extends PluginForm {

    // Controlador del presente formulario
    private RiesgosCPSIIDependienteController controlador;

    // Definir la ruta de los recursos con mensajes internacionalizados
    public static ResourceBundle bundle = DaltaRenBundle.getBundle();

    // Menu del plugin situado en el menu principal
    JMenuItem menuVista;

    /** Creates new form RiesgosCPSIIDependienteForm */
    public RiesgosCPSIIDependienteForm(final java.awt.Frame parent, final boolean modal) {
        // The same parent frame is later handed to the controller and to the centering call, so
        // all three work against one window.
        super(parent, modal);
        // Antes de initComponents(), que lo usa para el menú y el título de la ventana
        titulo = DaltaRenPlugin.tituloRiesgosCPSIIDep;
        // initComponents ends with pack(), so the dialog already has its final size when
        // ColocarVentana centers it at the end of this constructor.
        initComponents();

        // Aumentar la altura de la cabecera de la tabla
        final int ancho = (int) tablaPrevalenciasMortalidad.getTableHeader().getSize().getWidth();
        // The width is kept as read and only the height changes; both come from whatever size the
        // header holds at this point, after pack().
        final int alto = (int) tablaPrevalenciasMortalidad.getTableHeader().getSize().getHeight();
        // Only the preferred size changes, by 10 px in height: a header measuring 600 by 20 asks
        // for 600 by 30.
        tablaPrevalenciasMortalidad.getTableHeader().setPreferredSize(new Dimension(ancho, alto + 10));

        // Iniciar Controlador
        controlador = new RiesgosCPSIIDependienteController(this, parent);
        // Definir la poliza de foco entre componentes
        controlador.setPluginTransversalPolicy();
        // Configurar las propiedades de la tabla
        controlador.configurartabla();
        // Centramos la ventana
        new ColocarVentana().centrada(this, parent);
    }

    @Override
    public JMenuItem getPluginMenu() {
        // Returns the item built in initComponents, which the constructor always runs, so the
        // result is non-null once construction ends; its text and name equal the window title.
        return menuVista;
    }

    // Getters de botones
    public JButton getBotonCalcular() {
        // These four getters expose the bottom-row buttons to code outside the package; code in
        // this package can also reach the package-visible fields directly.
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
        // One listener instance is shared by all ten buttons. As a field initializer it runs
        // before the constructor body, so it already exists when initComponents registers it.
        @Override
        public void keyPressed(KeyEvent evt) {
            // The forwarded call is static, yet it is still held back until the controller exists,
            // so key presses during construction are dropped like every other event here.
            if (null != controlador) {
                RiesgosCPSIIDependienteController.botonKeyPressed(evt);
            }
        }
    };

    /**
     * Creates every component and sets its text from the resource bundle. It attaches a forwarding
     * listener to each interactive control and lays out four titled panels plus a bottom button
     * row with GroupLayout, finishing with pack().
     */
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        // Al seleccionar una celda se edita y se selecciona todo su texto
        tablaPrevalenciasMortalidad = new JTable() {
            // JTable calls this whenever the selection moves, by mouse, keyboard or code; the
            // selection is updated first so the cell put into editing is the selected one.
            public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
                super.changeSelection(rowIndex, columnIndex, toggle, extend);
                // editCellAt returns false when the cell can't be edited, and then nothing is
                // selected. The cast relies on the editor being a JTextField, which JTable's
                // default editors for the Integer and Double columns declared below are.
                if (editCellAt(rowIndex, columnIndex)) {
                    ((JTextField) getEditorComponent()).selectAll();
                }
            }
        };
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
        jPanel3 = new JPanel();
        labelTablaPrevalencias = new JLabel();
        botonTablaPrevalencias = new JButton();
        labelTablaMortalidad = new JLabel();
        botonTablaMortalidad = new JButton();
        jPanel2 = new JPanel();
        labelAbrirPrevalencias = new JLabel();
        botonAbrirPrevalencias = new JButton();
        labelAbrirMortalidad = new JLabel();
        botonAbrirMortalidad = new JButton();
        jPanelPresentacion3 = new JPanel();
        jCheckPantalla2 = new JCheckBox();
        jCheckFichero = new JCheckBox();

        // In these Font calls style 0 is Font.PLAIN, and 1, used for the titled borders, is
        // Font.BOLD.
        jScrollPane1.setFont(new Font("SansSerif", 0, 11)); // NOI18N

        // The model set next seeds cause 1 for sexes 1 and 2 and age groups 1 and 2. Both age
        // groups of a sex share the same pair of risks, 10.89 and 3.40 for sex 1 and 5.08 and 2.29
        // for sex 2. The three prevalences start at 0.0 and observed mortality at 0.
        tablaPrevalenciasMortalidad.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // Columnas: causa, sexo, grupo de edad, riesgos de fumadores y exfumadores (CPS-II),
        // prevalencias (%) de nunca fumadores, fumadores y exfumadores, y mortalidad observada.
        // Las cuatro filas iniciales son las mismas que las del diálogo de mortalidad observada.
        tablaPrevalenciasMortalidad.setModel(new DefaultTableModel(
            new Object [][] {
                {new Integer(1), new Integer(1), new Integer(1), new Double(10.89), new Double(3.40), new Double(0.0), new Double(0.0), new Double(0.0), new Integer(0)},
                {new Integer(1), new Integer(1), new Integer(2), new Double(10.89), new Double(3.40), new Double(0.0), new Double(0.0), new Double(0.0), new Integer(0)},
                {new Integer(1), new Integer(2), new Integer(1), new Double(5.08), new Double(2.29), new Double(0.0), new Double(0.0), new Double(0.0), new Integer(0)},
                {new Integer(1), new Integer(2), new Integer(2), new Double(5.08), new Double(2.29), new Double(0.0), new Double(0.0), new Double(0.0), new Integer(0)}
            },
            new String [] {
                bundle.getString("LabelCausa.Text"), bundle.getString("LabelSexo.Text"), bundle.getString("LabelGrupoEdad.Text"),
                "<html>R<sub>f</sub></html>", "<html>R<sub>exf</sub></html>",
                "<html>P<sub>nf</sub></html>", "<html>P<sub>f</sub></html>", "<html>P<sub>exf</sub></html>",
                bundle.getString("LabelSiglasMO.Text")
            }
        ) {
            // One class per column, in column order: Integer for causa, sexo, grupo de edad and
            // observed mortality, and Double for the two risks and three prevalences. A column
            // added to the model needs an entry here too, or getColumnClass throws
            // ArrayIndexOutOfBoundsException for it.
            Class[] types = new Class [] {
                Integer.class, Integer.class, Integer.class, Double.class, Double.class, Double.class, Double.class, Double.class, Integer.class
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                // JTable picks the renderer and editor from this class, so numbers are
                // right-aligned. An edit that doesn't parse as the column's Integer or Double is
                // refused by the default editor, which keeps the cell open.
                return types [columnIndex];
            }
        });
        // La tabla es interna: recoge lo definido en los diálogos de prevalencias y mortalidad
        tablaPrevalenciasMortalidad.setEnabled(false);
        // With reordering off, a view column index always equals its model index, so columns can
        // be addressed by the fixed positions of the model above.
        tablaPrevalenciasMortalidad.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tablaPrevalenciasMortalidad);

        // Text and name both come from titulo, the same string used for the window title below.
        menuVista.setText(titulo);
        menuVista.setName(titulo); // NOI18N
        menuVista.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // The menu item's ActionEvent goes to the controller unchanged.
                if (null != controlador) {
                    controlador.menuVistaActionPerformed(evt);
                }
            }
        });

        // Closing from the window frame disposes the dialog, while botonOcultar and botonCerrar go
        // to their own controller methods.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        // getResource returns null when the icon is not on the classpath, and ImageIcon then
        // throws, so the dialog can't be built without this resource. The same holds for the
        // open-file icon used below.
        setIconImage(new ImageIcon(getClass().getResource("/daltaRen/recursos/iconos/icono14x142.jpg")).getImage());
        // The size comes from pack() at the end of this method, and the user can't change it.
        setResizable(false);

        botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text"));
        // Every action listener in this method has this shape: check that the controller exists,
        // then pass the event on untouched. Only the target method differs.
        botonOcultar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) {
                    // The Hide button is wired to botonReducirActionPerformed.
                    controlador.botonReducirActionPerformed(evt);
                }
            }
        });
        // Each button also gets the shared key listener, so keyboard handling goes through one
        // controller method for all of them.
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

        // Panel de causas, grupos de edad y sexo
        jPanel1.setBorder(BorderFactory.createTitledBorder(""));

        labelCausasDefuncion.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        labelCausasDefuncion.setText(bundle.getString("LabelCausasDefuncion.Text"));

        // Both definition buttons in this panel carry the same Definir text; which controller
        // method runs depends only on the listener each one gets.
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
        // Right-aligned so the text sits against the combo box inside the 126-pixel slot the
        // layout gives this label.
        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText(bundle.getString("LabelResultadosPara.Text"));

        jComboResultadosPara.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // Índice 0: hombres y mujeres, 1: hombres, 2: mujeres
        jComboResultadosPara.setModel(new DefaultComboBoxModel<>(new String[] {
            bundle.getString("LabelHombresYMujeres.Text"), bundle.getString("LabelHombres.Text"), bundle.getString("LabelMujeres.Text") }));
        // Swing fires itemStateChanged twice per new choice, DESELECTED for the old item and
        // SELECTED for the new one, and both reach the controller. None fire during setup, because
        // the listener is added after the model.
        jComboResultadosPara.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                if (null != controlador) {
                    controlador.jComboResultadosParaItemStateChanged(evt);
                }
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The labels start 34 px in, followed by the definition buttons. A gap of at least 18 px
        // stretches so the result label, fixed at 126 px, and the combo box sit at the right edge.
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
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jComboResultadosPara, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // Two columns stack on their own. On the left are the causes and age-group rows, with a
        // gap of at least 24 px between them. On the right is the combo row, pushed 21 px down
        // from the top.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
                            .addComponent(labelCausasDefuncion)
                            .addComponent(botonCausasDefuncion))
                        .addPreferredGap(ComponentPlacement.RELATED, 24, Short.MAX_VALUE)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(botonGruposEdad)
                            .addComponent(labelGruposEdad)))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(21, 21, 21)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jComboResultadosPara, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel1))))
                .addContainerGap())
        );

        // Panel de entrada manual
        jPanel3.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderEntradaManual.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        labelTablaPrevalencias.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        labelTablaPrevalencias.setText(bundle.getString("LabelTablaPrevalencias.Text"));

        botonTablaPrevalencias.setText(bundle.getString("LabelBotonDefinir.Text"));
        botonTablaPrevalencias.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) {
                    controlador.botonTablaPrevalenciasActionPerformed(evt);
                }
            }
        });
        // El texto del botón (Definir/Ver) indica si la tabla del diálogo es editable
        botonTablaPrevalencias.addPropertyChangeListener(new PropertyChangeListener() {
            // A PropertyChangeListener on a JButton hears every bound property, such as text,
            // enabled and icon, not just the Definir/Ver text. It also hears changes made while
            // the dialog is still being built.
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // The event's property name tells which property changed, and it carries the old
                // and new values.
                if (null != controlador) {
                    controlador.botonTablaPrevalenciasPropertyChange(evt);
                }
            }
        });
        botonTablaPrevalencias.addKeyListener(teclasBoton);

        labelTablaMortalidad.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        labelTablaMortalidad.setText(bundle.getString("LabelTablaMortalidadObservada.Text"));

        // Same text as the prevalence button; the two table buttons differ only in their
        // controller targets.
        botonTablaMortalidad.setText(bundle.getString("LabelBotonDefinir.Text"));
        botonTablaMortalidad.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) {
                    controlador.botonTablaMortalidadActionPerformed(evt);
                }
            }
        });
        // Same broad property stream as the prevalence button, sent to the mortality method
        // instead.
        botonTablaMortalidad.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if (null != controlador) {
                    controlador.botonTablaMortalidadPropertyChange(evt);
                }
            }
        });
        botonTablaMortalidad.addKeyListener(teclasBoton);

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // The labels prefer 206 px and may grow. Both buttons are fixed at 71 px wide, so
        // switching their text between Definir and Ver doesn't shift the layout.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(labelTablaPrevalencias, GroupLayout.DEFAULT_SIZE, 206, Short.MAX_VALUE)
                    .addComponent(labelTablaMortalidad, GroupLayout.DEFAULT_SIZE, 206, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(botonTablaPrevalencias, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                    .addComponent(botonTablaMortalidad, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(22, Short.MAX_VALUE))
        );
        // The gap between the two rows is at least 41 px and takes up any extra height from the
        // 134-pixel panel height set in the window layout.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(labelTablaPrevalencias)
                    .addComponent(botonTablaPrevalencias))
                .addPreferredGap(ComponentPlacement.RELATED, 41, Short.MAX_VALUE)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(labelTablaMortalidad)
                    .addComponent(botonTablaMortalidad))
                .addContainerGap())
        );

        // Panel de entrada automática
        jPanel2.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderEntradaAutomatica.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        labelAbrirPrevalencias.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        labelAbrirPrevalencias.setText(bundle.getString("LabelAbrirPrevalencias.Text"));

        // Icon-only button with no text; the label to its left names what it opens.
        botonAbrirPrevalencias.setIcon(new ImageIcon(getClass().getResource("/daltaRen/recursos/iconos/abrir_Pequeno.png"))); // NOI18N
        botonAbrirPrevalencias.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) {
                    // The two open buttons go to different controller methods:
                    // botonAutomaticoActionPerformed for prevalences and
                    // botonAutomaticoActionPerformedMortalidad for observed mortality.
                    controlador.botonAutomaticoActionPerformed(evt);
                }
            }
        });
        botonAbrirPrevalencias.addKeyListener(teclasBoton);

        labelAbrirMortalidad.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        labelAbrirMortalidad.setText(bundle.getString("LabelAbrirMortalidadObservada.Text"));

        botonAbrirMortalidad.setIcon(new ImageIcon(getClass().getResource("/daltaRen/recursos/iconos/abrir_Pequeno.png"))); // NOI18N
        botonAbrirMortalidad.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) {
                    controlador.botonAutomaticoActionPerformedMortalidad(evt);
                }
            }
        });
        botonAbrirMortalidad.addKeyListener(teclasBoton);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The labels prefer 163 px and may stretch. The buttons stay 38 px wide, centered in their
        // column, 18 px right of the labels.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(labelAbrirPrevalencias, GroupLayout.DEFAULT_SIZE, 163, Short.MAX_VALUE)
                    .addComponent(labelAbrirMortalidad, GroupLayout.DEFAULT_SIZE, 163, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(botonAbrirPrevalencias, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                    .addComponent(botonAbrirMortalidad, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // The buttons are fixed at 26 px high, and the flexible gap of at least 36 px between rows
        // fills the rest of the panel.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(labelAbrirPrevalencias)
                    .addComponent(botonAbrirPrevalencias, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED, 36, Short.MAX_VALUE)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(labelAbrirMortalidad)
                    .addComponent(botonAbrirMortalidad, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Presentación de resultados
        jPanelPresentacion3.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderPresentarResultados.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        jCheckPantalla2.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // Screen output starts checked and file output unchecked. Setting this before adding the
        // listener means no ItemEvent reaches the controller for the default.
        jCheckPantalla2.setSelected(true);
        jCheckPantalla2.setText(bundle.getString("LabelEnPantalla.Text"));
        // Both checkboxes report through ItemEvent, so the controller gets SELECTED and DESELECTED
        // states rather than raw clicks.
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
        // Aligned to the trailing edge: a gap of at least 170 px on the left, 83 px between the
        // boxes and a fixed 159 px after the file checkbox.
        jPanelPresentacion3Layout.setHorizontalGroup(
            jPanelPresentacion3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanelPresentacion3Layout.createSequentialGroup()
                .addContainerGap(170, Short.MAX_VALUE)
                .addComponent(jCheckPantalla2)
                .addGap(83, 83, 83)
                .addComponent(jCheckFichero)
                .addGap(159, 159, 159))
        );
        // Both boxes share a baseline, and the container gap below takes up any spare height.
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
        getContentPane().setLayout(layout);
        // Rows from top to bottom: the causes panel at full width (preferred 596 px), then the
        // manual-entry panel fixed at 331 px beside the automatic-entry panel (preferred 255 px),
        // then the output panel at full width. Last is the button row, with Hide at the left and a
        // stretchable gap, preferred 318 px, pushing Calculate, Clear and Close to the right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 596, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 331, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, 255, Short.MAX_VALUE))
                    .addComponent(jPanelPresentacion3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(botonOcultar)
                        .addPreferredGap(ComponentPlacement.RELATED, 318, Short.MAX_VALUE)
                        .addComponent(botonCalcular)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(botonLimpiar)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(botonCerrar)))
                .addContainerGap())
        );
        // The causes panel is fixed at 105 px high and the two entry panels at 134 px each,
        // aligned at the bottom. After 4 px comes the output panel at its preferred height, then
        // the four buttons on one baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE))
                .addGap(4, 4, 4)
                .addComponent(jPanelPresentacion3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(botonOcultar)
                    .addComponent(botonCerrar)
                    .addComponent(botonLimpiar)
                    .addComponent(botonCalcular))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the window to the preferred sizes of these layouts; since resizing is off, this
        // fixes the size the user sees.
        pack();
    }

    /**
     * Componentes visibles en el paquete, para que el controlador acceda directamente.
     */
    JButton botonAbrirMortalidad;
    JButton botonAbrirPrevalencias;
    JButton botonCalcular;
    JButton botonCausasDefuncion;
    JButton botonCerrar;
    JButton botonOcultar;
    JButton botonTablaMortalidad;
    JButton botonTablaPrevalencias;
    JButton botonGruposEdad;
    JButton botonLimpiar;
    /**
     * Declared as a raw JComboBox, while initComponents fills it with String items from the
     * bundle.
     */
    JComboBox jComboResultadosPara;
    /**
     * These labels and panels are private and are touched only inside initComponents.
     */
    private JLabel labelCausasDefuncion;
    private JLabel labelGruposEdad;
    private JLabel labelTablaPrevalencias;
    private JLabel labelTablaMortalidad;
    private JLabel labelAbrirPrevalencias;
    private JLabel labelAbrirMortalidad;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanelPresentacion3;
    /**
     * Package-visible so their selected state can be read from within the package; only
     * jCheckPantalla2 starts selected.
     */
    JCheckBox jCheckFichero;
    JCheckBox jCheckPantalla2;
    JScrollPane jScrollPane1;
    /**
     * Holds the nine-column model built in initComponents; it is disabled for the user, so its
     * values change through code.
     */
    JTable tablaPrevalenciasMortalidad;
}
