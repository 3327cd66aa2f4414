/*
 * Swing dialog for estimating one proportion with a beta prior, given either as parameters a and b
 * or as a mean and deviation converted to them, and updated with success and failure counts into a
 * beta posterior. Key-release handlers parse each field into a shared variable and record its
 * validity in valok, and most of them also set fcalcular; focus-loss handlers put the default back
 * in any invalid field. Representar computes and plots prior and posterior. Calcular recomputes
 * only when fcalcular is set, then adds left areas at listed points, fixed percentiles and a
 * shortest credibility interval, sends tables and the edited chart to a Presentador, and hides the
 * form.
 */
package telnoRia.formularios;

import telnoRia.formularios.utils.TelnoRiaPluginForm;
import telnoRia.interfaz.TelnoRiaPlugin;
import telnoRia.peldetro.TelnoRiaBundle;
import telnoRia.util.General;
import telnoRia.util.JMath;
import telnoRia.util.ModulosControlador;

import com.rennevan.utils.swing.ColocarVentana;

import renraLia.util.XYCurveRenderer;
import renraLia.vistas.DialogoRenraLia;

import rennevan.aplicacion.Aplicacion;
import rennevan.formularios.RennevanForm;
import rennevan.utilidades.presentacion.Presentador;

import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Paint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import probabilidades.calculos.BetaCalculos;
import probabilidades.calculos.ProbabilidadContinuasCalculos;

/**
 * Working state is kept in the fields declared after the methods: prior a, b, m, s; counts e, f,
 * total; posterior a2, b2, m2, s2; and the cut points. The constructor's call to
 * botonLimpiarActionPerformed gives every one of them its first value. Handlers then change them
 * one field at a time, and the calculation methods read them all at once.
 */
public class ABProporcionUnaEstimacionForm extends TelnoRiaPluginForm {

    /**
     * Localized texts for labels, titles and messages. Many keys are whole Spanish phrases that
     * are passed through MessageFormat with an empty argument array, so only the text from the
     * bundle matters.
     */
    private final ResourceBundle bundle = TelnoRiaBundle.getBundle();
    private JButton botonAgregar;
    /**
     * Package-visible like botonCerrar, botonLimpiar, botonOcultar and menuVista, and also exposed
     * through the public getters below.
     */
    JButton botonCalcular;
    JButton botonCerrar;
    private JButton botonEliminar;
    private JButton botonGraficar;
    JButton botonLimpiar;
    JButton botonOcultar;
    private JButton botonRepresentar;
    private ButtonGroup group2;
    private JPanel jPanel10;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4chart;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel9;
    private JScrollPane jScrollPane2;
    private JLabel label;
    private JLabel label_a;
    private JLabel label_b;
    private JLabel label_e;
    private JLabel label_f;
    private JLabel label_m;
    private JLabel label_s;
    private JLabel label_total;
    /**
     * Shows the first ncut entries of cutvals as strings from JMath.num2str. Its selected indices
     * decide what Eliminar removes, and it re-enables Eliminar when it gains focus.
     */
    private JList listCut;
    JMenuItem menuVista;
    private JPanel panel_cards;
    private JRadioButton rbCalcular;
    private JRadioButton rbDirecto;
    private JFormattedTextField text_a;
    private JFormattedTextField text_b;
    /**
     * Credibility is typed as a percentage. The stored imd is this value divided by 100, so the
     * default 95.0 becomes 0.95.
     */
    private JFormattedTextField text_densidad;
    private JFormattedTextField text_e;
    /**
     * Failures field. It is not editable and is not part of compArray; it is written from total -
     * e and never parsed back.
     */
    private JFormattedTextField text_f;
    private JFormattedTextField text_m;
    private JFormattedTextField text_s;
    private JFormattedTextField text_total;
    /**
     * Entry for a new cut point. It has no key-release validation, so its value is checked only
     * when Agregar parses it.
     */
    private JFormattedTextField text_xcut;
    /**
     * Layout of panel_cards, kept so the radio buttons can switch between card1 (parameters a and
     * b) and card2 (mean and deviation).
     */
    private CardLayout cards;
    /**
     * Chart for the prior view: either the blank placeholder from createChart or the prior-only
     * plot from createChart4betaTeorica.
     */
    private JFreeChart chart;
    /**
     * Prior-and-posterior chart built by botonCalcularActionPerformed. It is the only chart handed
     * to the editor when the report is produced.
     */
    private JFreeChart chart2;
    /**
     * Single panel whose chart is swapped with setChart, so showing a different plot never changes
     * the layout.
     */
    private ChartPanel panelChart;
    /**
     * Images returned by the chart editor. The reset sets this to null, and the report reads index
     * 0 together with cartas.
     */
    private ArrayList<ImageIcon> graficos;
    private ArrayList<JFreeChart> cartas;

    /**
     * Creates new form ABProporcionUnaEstimacionForm
     */
    public ABProporcionUnaEstimacionForm(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // Precondition: parent is null or a RennevanForm. A null parent casts to null; any other
        // frame type throws ClassCastException here.
        this.formPral = (RennevanForm) parent;
        this.titulo = TelnoRiaPlugin.tituloProporcionUnaEstimacion;

        // The arrays below refer to fields that initComponents creates, so these two calls must
        // come first.
        initComponents();
        decorateComponents();

        // The order here must match the code enum (a, b, m, s, e, total, xcut, densidad), because
        // every lookup indexes this array, defValues, errMsg and valok by a code ordinal.
        compArray = new JFormattedTextField[]{text_a, text_b, text_m, text_s,
                                              text_e, text_total, text_xcut, text_densidad};
        // Defaults in the same order: a and b are 0.1, mean and deviation 0.01, successes and
        // total 0, cut point 0.01, credibility 95 percent.
        defValues = new Object[]{new Double(0.1), new Double(0.1), new Double(0.01), new Double(0.01),
                                 new Integer(0), new Integer(0), new Double(0.01), new Double(95.0)};

        // Styles each indexed field. text_f is not in compArray, so the same alignment and font
        // are applied to it separately.
        for (int it = 0; it < compArray.length; it++) {
            compArray[it].setHorizontalAlignment(SwingConstants.RIGHT);
            compArray[it].setFont(new Font("Arial", 0, 12));
        }
        text_f.setHorizontalAlignment(SwingConstants.RIGHT);
        text_f.setFont(new Font("Arial", 0, 12));

        // Messages shown by textFocusLost, again in code order. The successes and total entries
        // use the same text.
        errMsg = new String[]{
            MessageFormat.format(bundle.getString("PARÁMETRO A DEBE SER UN NÚMERO POSITIVO!"), new Object[0]),
            MessageFormat.format(bundle.getString("PARÁMETRO B DEBE SER UN NÚMERO POSITIVO!"), new Object[0]),
            MessageFormat.format(bundle.getString("MEDIA DEBE SER UN NÚMERO EN EL RANGO (0;1)!"), new Object[0]),
            MessageFormat.format(bundle.getString("DESVIACIÓN DEBE SER UN NÚMERO EN EL RANGO (0;1)!"), new Object[0]),
            MessageFormat.format(bundle.getString("ENTRE UN NÚMERO ENTERO NO NEGATIVO!"), new Object[0]),
            MessageFormat.format(bundle.getString("ENTRE UN NÚMERO ENTERO NO NEGATIVO!"), new Object[0]),
            MessageFormat.format(bundle.getString("ENTRE UN NÚMERO EN EL RANGO (0;1)!"), new Object[0]),
            MessageFormat.format(bundle.getString("CREDIBILIDAD DEBE SER UN VALOR EN EL RANGO (0;100)."), new Object[0])
        };

        // First full reset. It reads compArray, defValues and valok, so it has to come after they
        // exist. It also selects the direct mode, blanks the chart and builds the focus order.
        botonLimpiarActionPerformed();

        if (parent != null) {
            // Registered only when there is a parent, because formPral is the parent cast to
            // RennevanForm.
            this.formPral.getListaModulos().addMouseListener(new ModulosControlador(this, parent));
        }

        // Cut-point buffer of 20 slots; only the first ncut entries are ever read.
        cutvals = new double[20];

        new ColocarVentana().centrada(this, parent);
    }
    
    /**
     * Applies the application-wide font name, style and size from Aplicacion to the radio buttons,
     * labels and cut list. It makes the failures field read-only because its content is only ever
     * derived from total and successes.
     */
    private void decorateComponents() {
        rbDirecto.setFont(new java.awt.Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        rbCalcular.setFont(new java.awt.Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));

        label_a.setFont(new java.awt.Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        label_b.setFont(new java.awt.Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        label_m.setFont(new java.awt.Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        label_s.setFont(new java.awt.Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));

        label_e.setFont(new java.awt.Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        label_f.setFont(new java.awt.Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        label_total.setFont(new java.awt.Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));

        label.setFont(new java.awt.Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));

        listCut.setFont(new java.awt.Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        text_f.setEditable(false);
        
        setIconImage(new ImageIcon(this.getClass().getResource("/telnoRia/recursos/iconos/icono14x142.jpg")).getImage());
    }

    @Override
    public JMenuItem getPluginMenu() {
        return menuVista;
    }

    public JButton getBotonCalcular() {
        return this.botonCalcular;
    }

    @Override
    public JButton getBotonCerrar() {
        return this.botonCerrar;
    }

    public JButton getBotonOcultar() {
        return this.botonOcultar;
    }

    public JButton getBotonLimpiar() {
        return this.botonLimpiar;
    }

    /**
     * Creates every component, connects each listener to a private handler, and lays out the
     * window with GroupLayout. It ends with pack, so the window takes the preferred sizes given
     * here. All handlers it registers use the fields it assigns, so it must run before any event
     * can arrive.
     */
    private void initComponents() {
        menuVista = new JMenuItem();
        group2 = new ButtonGroup();
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();
        jPanel7 = new JPanel();
        label_e = new JLabel();
        label_f = new JLabel();
        label_total = new JLabel();
        // Successes, failures and total use the integer formatter; the parameter, mean, deviation,
        // cut-point and credibility fields use decimal formatters.
        text_e = new JFormattedTextField(Formateador.formatoEnteros8);
        text_f = new JFormattedTextField(Formateador.formatoEnteros8);
        text_total = new JFormattedTextField(Formateador.formatoEnteros8);
        jPanel4chart = new JPanel(new FlowLayout(FlowLayout.CENTER));

        // A blank bar chart fills the chart area until a beta plot is drawn.
        chart = createChart(Color.white);
        panelChart = new ChartPanel(chart);

        jPanel4chart.add(panelChart);
        panelChart.setPreferredSize(new Dimension(420, 360));
        jPanel9 = new JPanel();
        jScrollPane2 = new JScrollPane();
        listCut = new JList<String>();
        botonAgregar = new JButton();
        botonEliminar = new JButton();
        text_xcut = new JFormattedTextField(Formateador.formatoDecimales1_3);
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        rbDirecto = new JRadioButton();
        rbCalcular = new JRadioButton();

        // The group keeps the two modes exclusive, so at most one radio button is selected at a
        // time; the reset selects rbDirecto.
        group2.add(rbDirecto);
        group2.add(rbCalcular);

        botonGraficar = new JButton();
        panel_cards = new JPanel();
        jPanel6 = new JPanel();
        label_m = new JLabel();
        label_s = new JLabel();
        text_m = new JFormattedTextField(Formateador.formatoDecimales1_3);
        text_s = new JFormattedTextField(Formateador.formatoDecimales1_3);
        jPanel5 = new JPanel();
        label_a = new JLabel();
        label_b = new JLabel();
        text_a = new JFormattedTextField(Formateador.formatoDecimales2);
        text_b = new JFormattedTextField(Formateador.formatoDecimales2);
        jPanel10 = new JPanel();
        label = new JLabel();
        text_densidad = new JFormattedTextField(Formateador.formatoDecimales2_1);
        botonRepresentar = new JButton();

        menuVista.setText(titulo);
        menuVista.setName(titulo);
        // The menu item that botonOcultarActionPerformed later adds to the main window's menu bar.
        // Choosing it leads to the inherited no-argument menuVistaActionPerformed.
        menuVista.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });

        // Closing the window disposes it, and formWindowClosing adds nothing to that.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        setIconImage(new ImageIcon(this.getClass().getResource("/telnoRia/recursos/iconos/icono14x142.jpg")).getImage());
        setMinimumSize(new Dimension(548, 399));
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text"));
        botonOcultar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonOcultarActionPerformed(evt);
            }
        });
        // Every button also gets a key listener that sends Enter to botonKeyPressed, which clicks
        // the button.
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

        jPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("PanelDatosMuestrales.text")));

        label_e.setText(bundle.getString("Exitos.text"));

        label_f.setText(bundle.getString("Fracasos.text"));

        label_total.setText(bundle.getString("Total.text"));

        // Every text field follows one pattern. Mouse press and focus gain set up first-edit
        // handling, key typed filters input, key release parses and validates, and focus loss
        // restores the default if the last parse was rejected.
        text_e.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                text_eMousePressed(evt);
            }
        });
        text_e.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                text_eFocusLost(evt);
            }

            @Override
            public void focusGained(FocusEvent evt) {
                text_eFocusGained(evt);
            }
        });
        text_e.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                text_eKeyTyped(evt);
            }

            @Override
            public void keyReleased(KeyEvent evt) {
                text_eKeyReleased(evt);
            }
        });

        text_total.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                text_totalMousePressed(evt);
            }
        });
        text_total.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                text_totalFocusLost(evt);
            }

            @Override
            public void focusGained(FocusEvent evt) {
                text_totalFocusGained(evt);
            }
        });
        text_total.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                text_totalKeyTyped(evt);
            }

            @Override
            public void keyReleased(KeyEvent evt) {
                text_totalKeyReleased(evt);
            }
        });

        // Sample data panel: the three labels in one column and the three 80-pixel fields centered
        // in the next.
        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
                jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel7Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(label_e)
                                        .addComponent(label_f)
                                        .addComponent(label_total))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(text_total, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(text_f, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(text_e, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel7Layout.setVerticalGroup(
                jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel7Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(text_e, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(label_e))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(text_f, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(label_f))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(text_total, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(label_total))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel9.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("PanelAreaIzquierda.text")));
        jPanel9.setPreferredSize(new Dimension(240, 140));

        // Eliminar can be enabled from here. Adding a point and a completed deletion both leave it
        // disabled.
        listCut.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                listCutFocusGained(evt);
            }
        });
        jScrollPane2.setViewportView(listCut);

        botonAgregar.setText(bundle.getString("Agregar.text"));
        botonAgregar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonAgregarActionPerformed(evt);
            }
        });
        botonAgregar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                botonAgregarKeyPressed(evt);
            }
        });

        botonEliminar.setText(bundle.getString("Eliminar.text"));
        botonEliminar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonEliminarActionPerformed(evt);
            }
        });
        botonEliminar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                botonEliminarKeyPressed(evt);
            }
        });

        text_xcut.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                text_xcutMousePressed(evt);
            }
        });
        text_xcut.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                text_xcutFocusLost(evt);
            }

            @Override
            public void focusGained(FocusEvent evt) {
                text_xcutFocusGained(evt);
            }
        });
        // Only key typed is handled here, so Enter adds the point instead of being passed to the
        // formatter.
        text_xcut.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                text_xcutKeyTyped(evt);
            }
        });

        GroupLayout jPanel9Layout = new GroupLayout(jPanel9);
        jPanel9.setLayout(jPanel9Layout);
        jPanel9Layout.setHorizontalGroup(
                jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel9Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(botonEliminar)
                                        .addComponent(botonAgregar)
                                        .addComponent(text_xcut, GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE))
                                .addGap(18, 18, 18)
                                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel9Layout.setVerticalGroup(
                jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel9Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 95, Short.MAX_VALUE)
                                        .addGroup(jPanel9Layout.createSequentialGroup()
                                                .addComponent(text_xcut, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addGap(11, 11, 11)
                                                .addComponent(botonAgregar)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(botonEliminar)))
                                .addContainerGap())
        );

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("MediaDosEstimacionTitlePanel2.text")));

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        rbDirecto.setText(bundle.getString("RadioDirecto.text"));
        // The mode buttons reset the inputs of the card they show, which clears any values typed
        // in the other mode.
        rbDirecto.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rbDirectoActionPerformed(evt);
            }
        });

        rbCalcular.setText(bundle.getString("RadioCalcular.text"));
        rbCalcular.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rbCalcularActionPerformed(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                                .addGap(14, 14, 14)
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(rbDirecto)
                                        .addComponent(rbCalcular))
                                .addContainerGap(16, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(rbDirecto)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(rbCalcular)
                                .addContainerGap())
        );

        botonGraficar.setText(bundle.getString("Graficar.text"));
        botonGraficar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonGraficarActionPerformed(evt);
            }
        });
        botonGraficar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                botonGraficarKeyPressed(evt);
            }
        });

        panel_cards.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        // card2 is added before card1, so the card layout shows the mean and deviation panel until
        // the reset switches to card1.
        panel_cards.setLayout(new java.awt.CardLayout());

        jPanel6.setPreferredSize(new Dimension(310, 120));

        label_m.setText(bundle.getString("Media.text"));

        label_s.setText(bundle.getString("Desviacion.text"));

        text_m.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                text_mMousePressed(evt);
            }
        });
        text_m.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                text_mFocusLost(evt);
            }

            @Override
            public void focusGained(FocusEvent evt) {
                text_mFocusGained(evt);
            }
        });
        text_m.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                text_mKeyTyped(evt);
            }

            @Override
            public void keyReleased(KeyEvent evt) {
                text_mKeyReleased(evt);
            }
        });

        text_s.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                text_sMousePressed(evt);
            }
        });
        text_s.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                text_sFocusLost(evt);
            }

            @Override
            public void focusGained(FocusEvent evt) {
                text_sFocusGained(evt);
            }
        });
        text_s.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                text_sKeyTyped(evt);
            }

            @Override
            public void keyReleased(KeyEvent evt) {
                text_sKeyReleased(evt);
            }
        });

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
                jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel6Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(label_m)
                                        .addComponent(label_s))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 58, Short.MAX_VALUE)
                                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(text_m, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(text_s, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap())
        );
        jPanel6Layout.setVerticalGroup(
                jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel6Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(text_m, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(label_m))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(text_s, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(label_s))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panel_cards.add(jPanel6, "card2");

        jPanel5.setPreferredSize(new Dimension(310, 100));

        label_a.setText(bundle.getString("ParametroA.text"));

        label_b.setText(bundle.getString("ParametroB.text"));

        text_a.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                text_aMousePressed(evt);
            }
        });
        text_a.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                text_aFocusLost(evt);
            }

            @Override
            public void focusGained(FocusEvent evt) {
                text_aFocusGained(evt);
            }
        });
        text_a.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                text_aKeyTyped(evt);
            }

            @Override
            public void keyReleased(KeyEvent evt) {
                text_aKeyReleased(evt);
            }
        });

        text_b.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                text_bMousePressed(evt);
            }
        });
        text_b.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                text_bFocusLost(evt);
            }

            @Override
            public void focusGained(FocusEvent evt) {
                text_bFocusGained(evt);
            }
        });
        text_b.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                text_bKeyTyped(evt);
            }

            @Override
            public void keyReleased(KeyEvent evt) {
                text_bKeyReleased(evt);
            }
        });

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel5Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(label_a)
                                        .addComponent(label_b))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 50, Short.MAX_VALUE)
                                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(text_b, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(text_a, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap())
        );
        jPanel5Layout.setVerticalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel5Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(text_a, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(label_a))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(text_b, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(label_b))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panel_cards.add(jPanel5, "card1");

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel2Layout.createSequentialGroup()
                                                .addContainerGap()
                                                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(jPanel2Layout.createSequentialGroup()
                                                .addGap(32, 32, 32)
                                                .addComponent(botonGraficar)))
                                .addGap(20, 20, 20)
                                .addComponent(panel_cards, GroupLayout.PREFERRED_SIZE, 237, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel2Layout.createSequentialGroup()
                                                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(botonGraficar))
                                        .addGroup(jPanel2Layout.createSequentialGroup()
                                                .addContainerGap()
                                                .addComponent(panel_cards, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Read after both cards are added; the cast relies on the CardLayout set on panel_cards
        // above.
        cards = (CardLayout) panel_cards.getLayout();

        jPanel10.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("PanelIMD.text")));

        label.setText(bundle.getString("Credibilidad.text"));

        text_densidad.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                text_densidadMousePressed(evt);
            }
        });
        text_densidad.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                text_densidadFocusLost(evt);
            }

            @Override
            public void focusGained(FocusEvent evt) {
                text_densidadFocusGained(evt);
            }
        });
        text_densidad.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                text_densidadKeyTyped(evt);
            }

            @Override
            public void keyReleased(KeyEvent evt) {
                text_densidadKeyReleased(evt);
            }
        });

        GroupLayout jPanel10Layout = new GroupLayout(jPanel10);
        jPanel10.setLayout(jPanel10Layout);
        jPanel10Layout.setHorizontalGroup(
                jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel10Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(label)
                                .addGap(18, 18, 18)
                                .addComponent(text_densidad, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel10Layout.setVerticalGroup(
                jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel10Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(label)
                                        .addComponent(text_densidad, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(16, Short.MAX_VALUE))
        );

        // Representar runs only the calculation step: it plots prior and posterior without
        // producing the report or hiding the form.
        botonRepresentar.setText(MessageFormat.format(bundle.getString("Representar"), new Object[0]));
        botonRepresentar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonRepresentarActionPerformed(evt);
            }
        });
        botonRepresentar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                botonRepresentarKeyPressed(evt);
            }
        });

        // Main layout: mode selector and chart on the left; sample data, Representar, cut points
        // and credibility on the right; the command buttons along the bottom.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGap(19, 19, 19)
                                                                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGap(8, 8, 8)
                                                                .addComponent(jPanel4chart, GroupLayout.PREFERRED_SIZE, 430, GroupLayout.PREFERRED_SIZE)))
                                                .addGap(18, 18, 18)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                        .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(botonRepresentar)
                                                        .addComponent(jPanel9, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jPanel10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(botonCalcular)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(botonLimpiar)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(botonCerrar))))
                                        .addComponent(botonOcultar))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(jPanel4chart, GroupLayout.DEFAULT_SIZE, 367, Short.MAX_VALUE))
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(22, 22, 22)
                                                .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addGap(18, 18, 18)
                                                .addComponent(botonRepresentar)
                                                .addGap(47, 47, 47)
                                                .addComponent(jPanel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addGap(35, 35, 35)
                                                .addComponent(jPanel10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 18, GroupLayout.PREFERRED_SIZE)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(botonOcultar)
                                        .addComponent(botonCerrar)
                                        .addComponent(botonLimpiar)
                                        .addComponent(botonCalcular))
                                .addContainerGap())
        );

        pack();
    }

    /**
     * Calcular goes through presentaResultados, which recomputes only when fcalcular is set and
     * then builds the report.
     */
    private void botonCalcularActionPerformed(ActionEvent evt) {
        presentaResultados();
    }

    private void botonCalcularKeyPressed(KeyEvent evt) {
        this.botonKeyPressed(evt);
    }

    private void botonCerrarActionPerformed(ActionEvent evt) {
        // Sets the inherited flag before calling the same inherited method the menu item uses. The
        // flag is the only difference between closing and choosing the menu item.
        cerrarModulo = true;
        menuVistaActionPerformed();
    }

    private void botonLimpiarActionPerformed(ActionEvent evt) {
        this.botonLimpiarActionPerformed();
    }

    private void botonLimpiarKeyPressed(KeyEvent evt) {
        this.botonKeyPressed(evt);
    }

    private void botonCerrarKeyPressed(KeyEvent evt) {
        this.botonKeyPressed(evt);
    }

    private void botonOcultarActionPerformed(ActionEvent evt) {
        this.botonOcultarActionPerformed();
    }

    /**
     * Hides the form and leaves a way back to it: the plugin menu item goes into the main window's
     * menu, and the title goes into the list of open modules. With no main window it does nothing,
     * not even hiding the form.
     */
    private void botonOcultarActionPerformed() {
        // Situar el modulo abierto en la barra de menu superior
        if (this.formPral != null) {
            JMenuBar barra = (JMenuBar) this.formPral.getBarraMenus();
            // The target is the second-to-last menu of the main bar, picked by position rather
            // than by name.
            JMenu menuVentana = barra.getMenu(barra.getMenuCount() - 2);
            menuVentana.add(getPluginMenu());
            menuVentana.setName(getPluginMenu().getText());
            menuVentana.setEnabled(true);

            this.setVisible(false);

            // Añadir el modulo al listado de modulos abiertos del
            // formulario principal
            DefaultListModel modelo = (DefaultListModel) this.formPral.getListaModulos().getModel();
            // contains compares with equals, so a title already listed is not added twice, and a
            // new one goes to the top of the list.
            if (!modelo.contains(getPluginMenu().getText())) {
                modelo.add(0, getPluginMenu().getText());
            }
        }
    }

    private void formWindowClosing(WindowEvent evt) {
    }

    private void botonOcultarKeyPressed(KeyEvent evt) {
        this.botonKeyPressed(evt);
    }

    /**
     * Pulsa el boton cuando se presiona la tecla Enter sobre el
     *
     * @param evt Evento de pulsado
     */
    private void botonKeyPressed(KeyEvent evt) {
        // The cast assumes the listener is only on JButtons, which holds for every registration in
        // initComponents. doClick runs the same action listeners as a mouse click.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            JButton boton = (JButton) evt.getSource();
            boton.doClick();
        }
    }

    private void menuVistaActionPerformed(java.awt.event.ActionEvent evt) {
        menuVistaActionPerformed();
    }

    /**
     * These forwarders let each field's events reach the shared helpers. On focus loss the field's
     * code ordinal is passed so the helper picks that field's entry in compArray, defValues,
     * errMsg and valok.
     */
    private void text_eMousePressed(MouseEvent evt) {
        this.textMousePressed();
    }

    private void text_eFocusGained(FocusEvent evt) {
        textFocusGained(text_e);
    }

    private void text_eFocusLost(FocusEvent evt) {
        // The ordinal tells textFocusLost which field, default, message and validity flag to use.
        textFocusLost(code.e.ordinal());
    }

    private void text_eKeyReleased(KeyEvent evt) {
        this.textExitosKeyReleased();
    }

    private void text_eKeyTyped(KeyEvent evt) {
        this.textKeyTyped(evt);
    }

    private void text_totalMousePressed(MouseEvent evt) {
        textMousePressed();
    }

    private void text_totalFocusGained(FocusEvent evt) {
        textFocusGained(text_total);
    }

    private void text_totalFocusLost(FocusEvent evt) {
        textFocusLost(code.total.ordinal());
    }

    private void text_totalKeyReleased(KeyEvent evt) {
        this.textTotalKeyReleased();
    }

    private void text_totalKeyTyped(KeyEvent evt) {
        this.textKeyTyped(evt);
    }

    private void listCutFocusGained(FocusEvent evt) {
        textlistFocusGained();
    }

    private void botonAgregarActionPerformed(ActionEvent evt) {
        this.botonAgregarActionPerformed();
    }

    private void botonAgregarKeyPressed(KeyEvent evt) {
        this.botonKeyPressed(evt);
    }

    private void botonEliminarActionPerformed(ActionEvent evt) {
        this.botonEliminarActionPerformed();
    }

    private void botonEliminarKeyPressed(KeyEvent evt) {
        this.botonKeyPressed(evt);
    }

    private void text_xcutMousePressed(MouseEvent evt) {
        textMousePressed();
    }

    private void text_xcutFocusGained(FocusEvent evt) {
        textFocusGained(text_xcut);
    }

    private void text_xcutFocusLost(FocusEvent evt) {
        textFocusLost(code.xcut.ordinal());
    }

    private void text_xcutKeyTyped(KeyEvent evt) {
        this.textxcutKeyTyped(evt);
    }

    /**
     * Direct mode puts a and b and their fields back to the defaults and marks the data as
     * changed. m and s keep whatever they held until the next calculation derives them from a and
     * b.
     */
    private void rbDirectoActionPerformed(ActionEvent evt) {
        fcalcular = true;
        cards.show(panel_cards, "card1");
        // Defaults are read through Number, so the boxed Double converts straight to a primitive.
        a = ((Number) defValues[code.a.ordinal()]).doubleValue();
        b = ((Number) defValues[code.b.ordinal()]).doubleValue();
        text_a.setValue(defValues[code.a.ordinal()]);
        text_b.setValue(defValues[code.b.ordinal()]);
        // The previous plot belonged to the other input mode, so it is replaced by the blank
        // chart.
        chart = createChart(Color.white);
        panelChart.setChart(chart);
        // The focus order lists only the two inputs of the visible card, so it is rebuilt after
        // each switch.
        setPluginTransversalPolicy();
    }

    /**
     * Mean-and-deviation mode resets m and s and their fields. a and b are derived from them again
     * on the next plot or calculation.
     */
    private void rbCalcularActionPerformed(ActionEvent evt) {
        fcalcular = true;
        cards.show(panel_cards, "card2");
        m = ((Number) defValues[code.m.ordinal()]).doubleValue();
        s = ((Number) defValues[code.s.ordinal()]).doubleValue();
        text_m.setValue(defValues[code.m.ordinal()]);
        text_s.setValue(defValues[code.s.ordinal()]);
        chart = createChart(Color.white);
        panelChart.setChart(chart);
        setPluginTransversalPolicy();
    }

    /**
     * If createChart4betaTeorica stops on invalid input, chart is left unchanged, so the panel
     * simply shows the current chart again.
     */
    private void botonGraficarActionPerformed(ActionEvent evt) {
        createChart4betaTeorica();
        panelChart.setChart(chart);
    }

    private void botonGraficarKeyPressed(KeyEvent evt) {
        this.botonKeyPressed(evt);
    }

    private void text_mMousePressed(MouseEvent evt) {
        this.textMousePressed();
    }

    private void text_mFocusGained(FocusEvent evt) {
        textFocusGained(text_m);
    }

    private void text_mFocusLost(FocusEvent evt) {
        textFocusLost(code.m.ordinal());
    }

    private void text_mKeyReleased(KeyEvent evt) {
        this.textmKeyReleased();
    }

    private void text_mKeyTyped(KeyEvent evt) {
        this.textKeyTyped(evt);
    }

    private void text_sMousePressed(MouseEvent evt) {
        this.textMousePressed();
    }

    private void text_sFocusGained(FocusEvent evt) {
        textFocusGained(text_s);
    }

    private void text_sFocusLost(FocusEvent evt) {
        textFocusLost(code.s.ordinal());
    }

    private void text_sKeyReleased(KeyEvent evt) {
        this.textsKeyReleased();
    }

    private void text_sKeyTyped(KeyEvent evt) {
        this.textKeyTyped(evt);
    }

    private void text_aMousePressed(MouseEvent evt) {
        textMousePressed();
    }

    private void text_aFocusGained(FocusEvent evt) {
        textFocusGained(text_a);
    }

    private void text_aFocusLost(FocusEvent evt) {
        textFocusLost(code.a.ordinal());
    }

    private void text_aKeyReleased(KeyEvent evt) {
        this.textaKeyReleased();
    }

    private void text_aKeyTyped(KeyEvent evt) {
        this.textKeyTyped(evt);
    }

    private void text_bMousePressed(MouseEvent evt) {
        textMousePressed();
    }

    private void text_bFocusGained(FocusEvent evt) {
        textFocusGained(text_b);
    }

    private void text_bFocusLost(FocusEvent evt) {
        textFocusLost(code.b.ordinal());
    }

    private void text_bKeyReleased(KeyEvent evt) {
        this.textbKeyReleased();
    }

    private void text_bKeyTyped(KeyEvent evt) {
        this.textKeyTyped(evt);
    }

    private void text_densidadMousePressed(MouseEvent evt) {
        textMousePressed();
    }

    private void text_densidadFocusGained(FocusEvent evt) {
        textFocusGained(text_densidad);
    }

    private void text_densidadFocusLost(FocusEvent evt) {
        textFocusLost(code.densidad.ordinal());
    }

    private void text_densidadKeyReleased(KeyEvent evt) {
        this.textDensidadKeyReleased();
    }

    private void text_densidadKeyTyped(KeyEvent evt) {
        this.textKeyTyped(evt);
    }

    private void botonRepresentarActionPerformed(ActionEvent evt) {
        // The return code is ignored: on -1 a message was already shown, and on success chart2 is
        // displayed and fcalcular is cleared without any report.
        this.botonCalcularActionPerformed();
    }

    private void botonRepresentarKeyPressed(KeyEvent evt) {
        this.botonKeyPressed(evt);
    }

    /**
     * Builds the 15-component tab order handed to PluginsFocusTraversalPolicy: mode buttons, the
     * two inputs of the active card, then plot, sample, cut-point and credibility controls, then
     * the command buttons. text_f, the cut list and Eliminar are not in it.
     */
    private void setPluginTransversalPolicy() {
        Vector<Component> order = new Vector<Component>(20);
        order.add(this.rbDirecto);
        order.add(this.rbCalcular);

        // The selection decides which card's fields enter the order, so callers must update the
        // radio buttons before calling this.
        if (this.rbDirecto.isSelected()) {
            order.add(this.text_a);
            order.add(this.text_b);
        }
        else {
            order.add(this.text_m);
            order.add(this.text_s);
        }
        order.add(this.botonGraficar);
        order.add(this.text_e);
        order.add(this.text_total);
        order.add(this.botonRepresentar);

        order.add(this.text_xcut);
        order.add(this.botonAgregar);
        order.add(this.text_densidad);

        order.add(this.botonCalcular);
        order.add(this.botonOcultar);
        order.add(this.botonLimpiar);
        order.add(this.botonCerrar);

        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        setFocusTraversalPolicy(focuspolicy);
    }

    private void botonLimpiarActionPerformed() {
        // Setting fcalcular makes the next Calcular recompute, which also fills a2, b2, limit2 and
        // zval before presentaResultados reads them.
        fcalcular = true;
        firstEdition = false;
        graficos = null;
        cartas = null;

        a = ((Number) defValues[code.a.ordinal()]).doubleValue();
        b = ((Number) defValues[code.b.ordinal()]).doubleValue();
        m = ((Number) defValues[code.m.ordinal()]).doubleValue();
        s = ((Number) defValues[code.s.ordinal()]).doubleValue();
        e = ((Number) defValues[code.e.ordinal()]).intValue();
        total = ((Number) defValues[code.total.ordinal()]).intValue();
        // Credibility is kept as a fraction: the default 95 becomes 0.95.
        imd = ((Number) defValues[code.densidad.ordinal()]).doubleValue() / 100;

        // Every input starts valid because each field is about to hold its default.
        for (int i = 0; i < valok.length; i++) {
            valok[i] = true;
        }

        // compArray and defValues share the code order, so index it pairs each field with its own
        // default.
        for (int it = 0; it < compArray.length; it++) {
            compArray[it].setValue(defValues[it]);
        }

        // With both default counts at 0 this shows 0 failures.
        text_f.setValue(new Integer(total - e));

        // Drops every cut point by starting a fresh buffer and setting the count to zero.
        cutvals = new double[20];
        ncut = 0;
        listCut.setListData(new String[0]);
        botonEliminar.setEnabled(false);

        chart = createChart(Color.white);
        panelChart.setChart(chart);
        
        // Restablecer valores iniciales
        cards.show(panel_cards, "card1");
        // setSelected does not fire the radio button's action listener. That is why the card
        // switch above and the focus order below are done here instead of through
        // rbDirectoActionPerformed.
        rbDirecto.setSelected(true);
        rbDirecto.requestFocus(true);
        
        this.setPluginTransversalPolicy();
    }

    private void textxcutKeyTyped(KeyEvent evt) {
        // Enter adds the point. Other keys go through the shared formatter handling, which
        // receives firstEdition before it is cleared.
        if (evt.getKeyChar() == '\n') {
            this.botonAgregar.doClick();
        }
        else {
            General.jFormattedTextFieldKeyTyped(evt, firstEdition);
            firstEdition = false;
        }
    }

    private void textKeyTyped(KeyEvent evt) {
        // The helper receives firstEdition, which is true only for the first key typed after focus
        // arrives and before any click in the field. Clearing it right after makes later keys
        // ordinary edits.
        General.jFormattedTextFieldKeyTyped(evt, firstEdition);
        firstEdition = false;
    }

    private void textMousePressed() {
        // A click inside the field ends the first-edit state, so the next key is not treated as
        // the first one after focus.
        if (firstEdition) {
            firstEdition = false;
        }
    }

    private void textFocusGained(JFormattedTextField textfield) {
        // Marks the next typed key as the first edit, then selects the field's text through
        // General.seleccText.
        firstEdition = true;
        General.seleccText(textfield);
    }

    private void textlistFocusGained() {
        // Enables Eliminar only when there is at least one point; with ncut 0 the button keeps its
        // current state.
        if (ncut > 0) {
            botonEliminar.setEnabled(true);
        }
    }

    /**
     * n is a code ordinal. If field n's last parse was rejected, the field and its variable get
     * the default back, the field's message is shown, and the flag is set valid again. A valid
     * field only loses its first-edit state.
     */
    private void textFocusLost(int n) {
        firstEdition = false;
        if (!valok[n]) {
            compArray[n].setValue(defValues[n]);

            // The default also goes back into the shared variable, so calculations never use the
            // rejected value. Credibility is converted to a fraction, for example 95 becomes 0.95.
            if (n == code.a.ordinal()) {
                a = ((Number) defValues[n]).doubleValue();
            }
            else if (n == code.b.ordinal()) {
                b = ((Number) defValues[n]).doubleValue();
            }
            else if (n == code.m.ordinal()) {
                m = ((Number) defValues[n]).doubleValue();
            }
            else if (n == code.s.ordinal()) {
                s = ((Number) defValues[n]).doubleValue();
            }
            else if (n == code.e.ordinal()) {
                e = ((Number) defValues[n]).intValue();
            }
            else if (n == code.total.ordinal()) {
                total = ((Number) defValues[n]).intValue();
            }
            else if (n == code.densidad.ordinal()) {
                imd = ((Number) defValues[n]).doubleValue() / 100;
            }

            // errormsg is true only while JMath.errordlg runs, so any check of it reached during
            // that call sees true and skips a second dialog. The same guard is used at every error
            // dialog in this class.
            if (!errormsg) {
                errormsg = true;
                JMath.errordlg(formPral, errMsg[n]);
            }
            errormsg = false;
            // The field now holds its default, so it counts as valid again.
            valok[n] = true;
        }
    }

    private void textaKeyReleased() {
        // Runs after every key release. A parsed number is stored in a even when it is not
        // positive, but valok then stays false, so calculations stop and focus loss restores the
        // default. Example: 0 stores a = 0 and marks it invalid; 2.5 stores and marks it valid.
        fcalcular = true;
        Double tmp = General.parseFormattedTextField(text_a);
        if (tmp != null) {
            this.a = tmp;
            if (this.a > 0) {
                valok[code.a.ordinal()] = true;
                return;
            }
        }
        valok[code.a.ordinal()] = false;
    }

    private void textbKeyReleased() {
        // Same rule as for a: b must parse and be strictly positive, and an unparsable field also
        // leaves valok false.
        fcalcular = true;
        Double tmp = General.parseFormattedTextField(text_b);
        if (tmp != null) {
            this.b = tmp;
            if (this.b > 0) {
                valok[code.b.ordinal()] = true;
                return;
            }
        }
        valok[code.b.ordinal()] = false;
    }

    private void textmKeyReleased() {
        fcalcular = true;
        Double tmp = General.parseFormattedTextField(text_m);
        if (tmp != null) {
            this.m = tmp;
            // Open range: m = 1 would make the later conversion a = b * m / (1 - m) divide by
            // zero, and m = 0 is excluded as well.
            if (m > 0 && m < 1) {
                valok[code.m.ordinal()] = true;
                return;
            }
        }
        valok[code.m.ordinal()] = false;
    }

    private void textsKeyReleased() {
        fcalcular = true;
        Double tmp = General.parseFormattedTextField(text_s);
        if (tmp != null) {
            this.s = tmp;
            // s must lie in (0, 1); s = 0 would divide by zero in the formula for b. A valid s can
            // still give b <= 0, which the calculations check separately.
            if (s > 0 && s < 1) {
                valok[code.s.ordinal()] = true;
                return;
            }
        }
        valok[code.s.ordinal()] = false;
    }

    private void textExitosKeyReleased() {
        fcalcular = true;
        Double tmp = General.parseFormattedTextField(text_e);
        if (tmp != null) {
            // intValue truncates, so 3.9 becomes 3. Failures are refreshed only while e <= total;
            // otherwise text_f keeps its last value and the mismatch is reported when calculating.
            this.e = tmp.intValue();
            if (e >= 0) {
                valok[code.e.ordinal()] = true;
                if (e <= total) {
                    text_f.setValue(new Integer(total - e));
                }
                return;
            }
        }
        valok[code.e.ordinal()] = false;
    }

    private void textTotalKeyReleased() {
        fcalcular = true;
        Double tmp = General.parseFormattedTextField(text_total);
        if (tmp != null) {
            // Same truncation as for successes. The failures field is refreshed with the current e
            // only while it does not exceed total.
            this.total = tmp.intValue();
            if (total >= 0) {
                valok[code.total.ordinal()] = true;
                if (e <= total) {
                    text_f.setValue(new Integer(total - e));
                }
                return;
            }
        }
        valok[code.total.ordinal()] = false;
    }

    private void textDensidadKeyReleased() {
        // Unlike the other inputs this leaves fcalcular alone. Credibility feeds only the interval
        // search, which presentaResultados runs on every call, so a new percentage needs no new
        // posterior. Example: 90 gives imd 0.9; 100 gives imd 1 and is rejected.
        Double tmp = General.parseFormattedTextField(text_densidad);
        if (tmp != null) {
            imd = tmp / 100;
            if (imd > 0 && imd < 1) {
                valok[code.densidad.ordinal()] = true;
                return;
            }
        }
        valok[code.densidad.ordinal()] = false;
    }

    /**
     * Plots only the prior. It validates the inputs of the active mode, converts mean and
     * deviation into a and b when needed, and leaves the chart in the field chart for the caller
     * to show. Any failure shows one message and returns before chart is touched.
     */
    private void createChart4betaTeorica() {
        // parametros ya definidos en caso distribuicion directa,
        // calcular parametros en caso media y desviacion
        if (rbDirecto.isSelected()) {
            // a
            if (!valok[code.a.ordinal()]) {
                // The direct-mode checks never recompute m and s; those are derived from a and b
                // only in botonCalcularActionPerformed.
                if (!errormsg) {
                    errormsg = true;
                    JMath.errordlg(formPral, MessageFormat.format(
                            bundle.getString("ENTRE UN VALOR EN EL CAMPO PARÁMETRO A."),
                            new Object[0]));
                }
                errormsg = false;
                text_a.requestFocus(true);
                return;
            }
            // b
            if (!valok[code.b.ordinal()]) {
                if (!errormsg) {
                    errormsg = true;
                    JMath.errordlg(formPral, MessageFormat.format(
                            bundle.getString("ENTRE UN VALOR EN EL CAMPO PARÁMETRO B."),
                            new Object[0]));
                }
                errormsg = false;
                text_b.requestFocus(true);
                return;
            }
        }
        else {
            // m
            if (!valok[code.m.ordinal()]) {
                if (!errormsg) {
                    errormsg = true;
                    JMath.errordlg(formPral, MessageFormat.format(
                            bundle.getString("ENTRE UN VALOR EN EL CAMPO MEDIA."),
                            new Object[0]));
                }
                errormsg = false;
                text_m.requestFocus(true);
                return;
            }
            // s
            if (!valok[code.s.ordinal()]) {
                if (!errormsg) {
                    errormsg = true;
                    JMath.errordlg(formPral, MessageFormat.format(
                            bundle.getString("ENTRE UN VALOR EN EL CAMPO DESVIACIÓN."),
                            new Object[0]));
                }
                errormsg = false;
                text_s.requestFocus(true);
                return;
            }
            // Moment conversion for a beta with mean m and deviation s. Example: m = 0.5 and s =
            // 0.1 give b = 0.5 * 0.25 / 0.01 + 0.5 - 1 = 12, and then a = 12. With m = 0.5 and s =
            // 0.5, b = 0.5 - 0.5 = 0, which is rejected.
            b = m * (1 - m) * (1 - m) / (s * s) + m - 1;
            if (b <= 0) {
                if (!errormsg) {
                    errormsg = true;
                    JMath.errordlg(formPral, MessageFormat.format(
                            bundle.getString("Los valores de media y desviación entrados hacen b <= 0."),
                            new Object[0]));
                }
                errormsg = false;
                return;
            }
            // Follows from m = a / (a + b). With the defaults m = s = 0.01: b = 98.01 - 0.99 =
            // 97.02 and a = 97.02 * 0.01 / 0.99 = 0.98.
            a = b * m / (1 - m);
        }

        // para formato tags
        NumberFormat f2d = NumberFormat.getNumberInstance();
        // Used only for the series label, with at most two decimals; the decimal separator follows
        // the default locale.
        f2d.setMaximumFractionDigits(2);
        f2d.setMinimumFractionDigits(0);

        // Number of evaluation points passed to JMath.computeBetaDensity, which fills the series
        // and returns the two bounds used for the domain axis.
        int numCalculos = 101;
        XYSeriesCollection xyDataset = new XYSeriesCollection();
        XYSeries series = new XYSeries("Beta(" + f2d.format(a) + ";"
                + f2d.format(b) + ")");

        double[] limit = JMath.computeBetaDensity(series, a, b, numCalculos);

        xyDataset.addSeries(series);

        // The legend is off because this chart has a single series.
        this.chart = ChartFactory.createXYLineChart(MessageFormat.format(
                bundle.getString("Distribución beta a priori"), new Object[0]), "p", "",
                xyDataset, PlotOrientation.VERTICAL, false, true, false);
        chart.setBackgroundPaint(Color.WHITE);
        chart.getTitle().setFont(chart.getTitle().getFont().deriveFont(12f));
        XYPlot plot = (XYPlot) chart.getPlot();

        // limit[0] and limit[1] become the lower and upper ends of the p axis.
        plot.getDomainAxis().setLowerBound(limit[0]);
        plot.getDomainAxis().setUpperBound(limit[1]);

        plot.getRenderer().setSeriesPaint(0, new Color(0, 0, 255));
        plot.getRenderer().setSeriesPaint(1, new Color(128, 0, 0));
    }

    /**
     * Placeholder chart: an empty category dataset on a plot with the given background.
     */
    private JFreeChart createChart(final Paint paint) {
        final DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        final JFreeChart chart = ChartFactory.createBarChart("", "", "",
                dataset, PlotOrientation.VERTICAL, true, true, false);
        final CategoryPlot plot = (CategoryPlot) chart.getPlot();
        plot.setBackgroundPaint(paint);
        // Removing the range axes leaves an empty plot area with no value scale.
        plot.clearRangeAxes();
        return chart;
    }

    /**
     * Permite agregar puntos al listado de puntos teoricos de area
     *
     */
    private void botonAgregarActionPerformed() {
        // An unparsable entry skips straight to the reset at the end; a parsed value is checked
        // for duplicates first, then for the (0, 1) range.
        Double tmp = General.parseFormattedTextField(text_xcut);
        if (tmp != null) {
            NumberFormat f4d = NumberFormat.getNumberInstance();
            f4d.setMaximumFractionDigits(3);
            f4d.setMinimumFractionDigits(3);
            double d = tmp.doubleValue();
            // Checks d against the first ncut points; true here means the point is already in the
            // list.
            boolean inserted = General.ismember(cutvals, ncut, d);
            if (inserted) {
                JMath.errordlg(formPral, MessageFormat.format(
                        bundle.getString("El punto {0} ya está en la lista."),
                        f4d.format(d)));
            }
            else if ((d > 0.0) && (d < 1.0)) {
                // sortsorted receives the count before insertion and returns the array to keep.
                // ncut is raised only after the call, so the call sees the old count.
                cutvals = JMath.sortsorted(cutvals, ncut, d);
                ncut++;

                String[] stmp = JMath.num2str(cutvals, ncut, f4d);
                listCut.setListData(stmp);

                this.botonEliminar.setEnabled(true);
            }
            else {
                JMath.errordlg(formPral, errMsg[code.xcut.ordinal()]);
            }
        }
        // Reset state
        text_xcut.setValue(defValues[code.xcut.ordinal()]);
        text_xcut.requestFocus(true);
        // This runs on every path, so even after a successful add Eliminar ends disabled until the
        // list gains focus.
        this.botonEliminar.setEnabled(false);
    }

    /**
     * Permite eliminar puntos del listado de puntos teoricos de area
     *
     */
    private void botonEliminarActionPerformed() {
        int[] ind = this.listCut.getSelectedIndices();
        // With nothing selected the method returns early and leaves Eliminar and the focus as they
        // are.
        if (ind.length == 0) {
            return;
        }
        NumberFormat f4d = NumberFormat.getNumberInstance();
        f4d.setMaximumFractionDigits(3);
        f4d.setMinimumFractionDigits(3);
        // JMath.remove changes cutvals and returns how many entries it removed; that count is
        // taken off ncut, and the list is rebuilt from the remaining first ncut values.
        int n = JMath.remove(cutvals, ind);
        ncut -= n;
        String[] tmp = JMath.num2str(cutvals, ncut, f4d);
        listCut.setListData(tmp);
        this.listCut.clearSelection();

        text_xcut.requestFocus(true);
        this.botonEliminar.setEnabled(false);
    }

    /**
     * Calcula las distribuciones a priori y a posteriori y muestra su grafico
     *
     * @return -1 si hay algun error en los datos introduccidos
     */
    private int botonCalcularActionPerformed() {
        // parametros a priori
        if (rbDirecto.isSelected()) {
            // a
            if (!this.valok[code.a.ordinal()]) {
                // Checks run in a fixed order: a then b (or m then s), then successes, total and
                // their relation. The first failure shows one message, moves focus to the field
                // involved where there is one, and returns -1 before a2, b2 or chart2 change.
                if (!this.errormsg) {
                    this.errormsg = true;
                    JMath.errordlg(this.formPral, MessageFormat.format(
                            bundle.getString("Entre un valor en el campo Parámetro a."),
                            new Object[0]));
                }
                this.errormsg = false;
                this.text_a.requestFocus(true);
                return -1;
            }
            // b
            if (!this.valok[code.b.ordinal()]) {
                if (!this.errormsg) {
                    this.errormsg = true;
                    JMath.errordlg(this.formPral, MessageFormat.format(
                            bundle.getString("Entre un valor en el campo Parámetro b."),
                            new Object[0]));
                }
                this.errormsg = false;
                this.text_b.requestFocus(true);
                return -1;
            }
            // s first holds a + b so the mean and deviation can reuse it. Example with the
            // defaults a = b = 0.1: the sum is 0.2, m = 0.5 and s = sqrt(0.01 / (0.04 * 1.2)) ≈
            // 0.456.
            s = a + b;
            m = a / s;
            s = Math.sqrt(a * b / (s * s * (s + 1)));
        }
        else {
            // m
            if (!this.valok[code.m.ordinal()]) {
                if (!this.errormsg) {
                    this.errormsg = true;
                    JMath.errordlg(this.formPral, MessageFormat.format(
                            bundle.getString("Entre un valor en el campo Media."),
                            new Object[0]));
                }
                this.errormsg = false;
                this.text_m.requestFocus(true);
                return -1;
            }
            // s
            if (!this.valok[code.s.ordinal()]) {
                if (!this.errormsg) {
                    this.errormsg = true;
                    JMath.errordlg(this.formPral, MessageFormat.format(
                            bundle.getString("Entre un valor en el campo Desviación."),
                            new Object[0]));
                }
                this.errormsg = false;
                this.text_s.requestFocus(true);
                return -1;
            }
            // Same moment conversion as in createChart4betaTeorica, so in this mode a and b are
            // recomputed from m and s on every call.
            b = m * (1 - m) * (1 - m) / (s * s) + m - 1;
            if (b <= 0) {
                if (!this.errormsg) {
                    this.errormsg = true;
                    JMath.errordlg(this.formPral, MessageFormat.format(
                            bundle.getString("Los valores de media y desviación entrados hacen b <= 0."),
                            new Object[0]));
                }
                this.errormsg = false;
                return -1;
            }
            a = b * m / (1 - m);
        }
        // e
        if (!this.valok[code.e.ordinal()]) {
            if (!this.errormsg) {
                this.errormsg = true;
                JMath.errordlg(this.formPral, MessageFormat.format(
                        bundle.getString("Entre un valor en el campo Éxitos."),
                        new Object[0]));
            }
            this.errormsg = false;
            this.text_e.requestFocus(true);
            return -1;
        }
        // total
        if (!this.valok[code.total.ordinal()]) {
            if (!this.errormsg) {
                this.errormsg = true;
                JMath.errordlg(this.formPral, MessageFormat.format(
                        bundle.getString("Entre un valor en el campo Total."),
                        new Object[0]));
            }
            this.errormsg = false;
            this.text_total.requestFocus(true);
            return -1;
        }
        // e menor a total
        if (total < e) {
            // Equal counts are accepted and give zero failures; only more successes than total is
            // rejected.
            if (!this.errormsg) {
                this.errormsg = true;
                JMath.errordlg(this.formPral, MessageFormat.format(
                        bundle.getString("Total debe ser mayor o igual que el número de éxitos!"),
                        new Object[0]));
            }
            this.errormsg = false;
            return -1;
        }
        // f is fixed here from the validated counts, and the field is rewritten so it matches even
        // when a key-release update was skipped.
        f = total - e;
        text_f.setText(f+"");

        // parametros a posteriori
        a2 = a + e;
        // The posterior adds the successes to a and the failures to b. Example: prior a = b = 0.1
        // with 3 successes out of 10 gives a2 = 3.1 and b2 = 7.1.
        b2 = b + f;

        // calculo m2 i s2
        s2 = a2 + b2;
        // Same reuse of s2 as a temporary sum. For a2 = 3.1 and b2 = 7.1: sum 10.2, m2 ≈ 0.304, s2
        // = sqrt(22.01 / (104.04 * 11.2)) ≈ 0.137.
        m2 = a2 / s2;
        s2 = Math.sqrt(a2 * b2 / (s2 * s2 * (s2 + 1)));

        // para formato
        NumberFormat f2d = NumberFormat.getNumberInstance();
        f2d.setMaximumFractionDigits(2);
        f2d.setMinimumFractionDigits(0);

        // two series
        int numCalculos = 101;
        XYSeriesCollection xyDataset = new XYSeriesCollection();
        XYSeries series = new XYSeries("Beta(" + f2d.format(a) + ";"
                + f2d.format(b) + ") a priori");
        XYSeries series2 = new XYSeries("Beta(" + f2d.format(a2) + ";"
                + f2d.format(b2) + ") a posteriori");

        // Both bounds are kept in fields. The plot uses both, and presentaResultados later runs
        // the credibility-interval search across limit2.
        limit = JMath.computeBetaDensity(series, a, b, numCalculos);
        limit2 = JMath.computeBetaDensity(series2, a2, b2, numCalculos);

        xyDataset.addSeries(series);
        xyDataset.addSeries(series2);

        this.chart2 = ChartFactory.createXYLineChart(MessageFormat.format(
                bundle.getString("Distribuciones beta a priori y a posteriori"),
                new Object[0]), "p", "", xyDataset, PlotOrientation.VERTICAL,
                true, true, false);
        chart2.setBackgroundPaint(Color.WHITE);
        chart2.getTitle().setFont(chart2.getTitle().getFont().deriveFont(12f));
        XYPlot plot = (XYPlot) chart2.getPlot();
        // Shapes are hidden, so each density is drawn as a line only.
        XYCurveRenderer render = new XYCurveRenderer();
        render.setBaseShapesVisible(false);
        plot.setRenderer(render);

        // The domain spans both returned ranges, so neither curve is cut off.
        plot.getDomainAxis().setLowerBound(Math.min(limit[0], limit2[0]));
        plot.getDomainAxis().setUpperBound(Math.max(limit[1], limit2[1]));

        // Series 0 is the prior in blue and series 1 the posterior in dark red, matching the order
        // in which they were added.
        plot.getRenderer().setSeriesPaint(0, new Color(0, 0, 255));
        plot.getRenderer().setSeriesPaint(1, new Color(128, 0, 0));

        panelChart.setChart(this.chart2);

        // Percentiles relevants
        // Los pasamos a una clase de probabilidades para que realice los
        // calculos.
        ProbabilidadContinuasCalculos calculos = new BetaCalculos(a2, b2);

        // tmp1 and tmp2 are getF at p = 0.0001 and p = 0.9999. Requested areas below the first are
        // reported as quantile 0 and above the second as quantile 1; only areas in between go
        // through getInversaF.
        double tmp1 = calculos.getF(1e-4);
        double tmp2 = calculos.getF(1 - 1e-4);

        // One quantile per entry of area, in the same order, for the percentile table.
        zval = new double[area.length];
        for (int i = 0; i < area.length; i++) {
            if (area[i] < tmp1) {
                zval[i] = 0;
            }
            else if (area[i] > tmp2) {
                zval[i] = 1;
            }
            else {
                zval[i] = calculos.getInversaF(area[i]);
            }
        }

        // Results now match the inputs; any later data edit sets fcalcular again.
        fcalcular = false;
        return 0;
    }

    /**
     * Recomputes the posterior if needed, evaluates the cut points and the shortest credibility
     * interval, lets the user edit chart2, and on acceptance writes the report and hides the form.
     * It relies on a2, b2 and limit2 from the last successful calculation, which the fcalcular
     * rule guarantees exist.
     */
    private void presentaResultados() {
        // Recalcular si se modificaron datos despues del ultimo calculo
        if (fcalcular) {
            // -1 means a message was already shown, so nothing further happens.
            int state = botonCalcularActionPerformed();
            if (state == -1) {
                return;
            }
        }

        ProbabilidadContinuasCalculos calculos = new BetaCalculos(a2, b2); // Distribucion
                                                                           // especifica.
        area_user = new double[ncut];
        // Left areas are recomputed on every call from the current cut points, which is why adding
        // or removing a point does not need to set fcalcular.
        for (int i = 0; i < ncut; i++) {
            area_user[i] = calculos.getF(cutvals[i]);
        }

        // IMD
        if (!valok[code.densidad.ordinal()]) {
            // Credibility is checked only here, after the posterior is known; an invalid value
            // stops the report and moves focus to its field.
            if (!errormsg) {
                errormsg = true;
                JMath.errordlg(formPral, MessageFormat.format(
                        bundle.getString("Entre un valor válido en el campo Credibilidad."),
                        new Object[0]));
            }
            errormsg = false;
            text_densidad.requestFocus(true);
            return;
        }
        double tmp1 = calculos.getF(1e-4);
        double tmp2 = calculos.getF(1 - 1e-4);

        // Shortest-interval search: 10001 left ends from JMath.linspace across limit2. For each
        // one, the right end is the point whose getF is imd higher, and the narrowest pair found
        // so far is kept.
        int num = 10001;
        double[] left = JMath.linspace(limit2[0], limit2[1], num);
        double range = limit2[1] - limit2[0];
        for (int i = 0; i < num; i++) {

            double area0 = calculos.getF(left[i]);
            // The loop stops at the first left end whose getF exceeds 1 - imd, because no interval
            // of mass imd fits to its right. Example: with imd = 0.95, any left end with getF
            // above 0.05 ends the search.
            if (area0 > 1 - imd) {
                break;
            }
            area0 += imd;
            double right = 0;

            // Same clamping as for the percentiles: target areas outside the tmp1..tmp2 band give
            // right ends of 0 or 1 instead of calling getInversaF.
            if (area0 < tmp1) {
                right = 0;
            }
            else if (area0 > tmp2) {
                right = 1;
            }
            else {
                right = calculos.getInversaF(area0);
            }
            // The <= test lets a later left end with an equal width replace the earlier one. range
            // starts at the full width of limit2, so if no candidate is that narrow, ximd and yimd
            // keep their previous values.
            if ((right - left[i]) <= range) {
                ximd = left[i];
                yimd = right;
                range = right - left[i];
            }
        }

        // Crear formulario para edicion de los graficos antes de mostrarlos
        DialogoRenraLia editor = new DialogoRenraLia(this, true, 450, 350, new JFreeChart[] { chart2 });
        // The report is built only when the editor returns true and supplies images; otherwise the
        // form stays open and graficos and cartas keep their previous values.
        boolean graficosAceptados = editor.mostrarOEditarGraficos();
        if (graficosAceptados && (editor.getImagenes() != null)) {

            // Se obtienen las versiones en imagen y jfreechart de los graficos
            // editados
            this.graficos = editor.getImagenes();
            this.cartas = editor.getCartas();

            // Output goes to the main window through this Presentador; each table is built from
            // headers and rows, then flushed with presentaResultados.
            Presentador presentadora = new Presentador(this.formPral);
            // Preparar la salida de resultados
            presentadora.insertaSalto();
            presentadora.insertaSalto();
            presentadora.setMetodo("telnoRia");
            presentadora.presentaTitulo(titulo);

            // f4d always shows three decimals, for example 0.5 as 0.500; f40d shows up to three,
            // so whole counts print without decimals.
            NumberFormat f4d = NumberFormat.getNumberInstance();
            f4d.setMaximumFractionDigits(3);
            f4d.setMinimumFractionDigits(3);
            NumberFormat f40d = NumberFormat.getNumberInstance();
            f40d.setMaximumFractionDigits(3);
            f40d.setMinimumFractionDigits(0);

            // Datos muestrales
            presentadora.insertaCadena(MessageFormat.format(bundle.getString("Datos"), new Object[0])
                    + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);

            String[] cbs = new String[2];
            cbs[0] = MessageFormat.format(bundle.getString("Datos muestrales"), new Object[0]);
            cbs[1] = MessageFormat.format(bundle.getString("Valor"), new Object[0]);

            String[][] strTabla = new String[3][2];
            strTabla[0][0] = MessageFormat.format(bundle.getString("Éxitos"), new Object[0]);
            // Counts use f40d, so 10 prints as 10.
            strTabla[0][1] = f40d.format(this.e);
            strTabla[1][0] = MessageFormat.format(bundle.getString("Fracasos"), new Object[0]);
            strTabla[1][1] = f40d.format(this.f);
            strTabla[2][0] = MessageFormat.format(bundle.getString("Total"), new Object[0]);
            strTabla[2][1] = f40d.format(this.total);

            // Column widths passed with both the headers and the rows, so the two stay aligned.
            int[] tmp = { 150, 100 };
            presentadora.construyeCabecerasResultados(cbs, tmp);
            presentadora.construyeValoresResultados(strTabla, tmp);

            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

            presentadora.presentaResultados();

            presentadora.insertaSalto();
            presentadora.insertaSalto();

            // Distribuciones Beta
            cbs = new String[3];
            cbs[0] = MessageFormat.format(bundle.getString("Distribución beta"), new Object[0]);
            cbs[1] = MessageFormat.format(bundle.getString("A priori"), new Object[0]);
            cbs[2] = MessageFormat.format(bundle.getString("A posteriori"), new Object[0]);

            strTabla = new String[4][3];
            // The prior column shows a, b and the m and s belonging to them, whichever pair was
            // typed; the posterior column shows a2, b2, m2 and s2.
            strTabla[0][0] = MessageFormat.format(bundle.getString("Parámetro a"), new Object[0]);
            strTabla[0][1] = f4d.format(this.a);
            strTabla[0][2] = f4d.format(this.a2);

            strTabla[1][0] = MessageFormat.format(bundle.getString("Parámetro b"), new Object[0]);
            strTabla[1][1] = f4d.format(this.b);
            strTabla[1][2] = f4d.format(this.b2);

            strTabla[2][0] = MessageFormat.format(bundle.getString("Media"), new Object[0]);
            strTabla[2][1] = f4d.format(this.m);
            strTabla[2][2] = f4d.format(this.m2);

            strTabla[3][0] = MessageFormat.format(bundle.getString("Desviación estándar"), new Object[0]);
            strTabla[3][1] = f4d.format(this.s);
            strTabla[3][2] = f4d.format(this.s2);

            int[] tmp3 = { 150, 100, 100 };
            presentadora.construyeCabecerasResultados(cbs, tmp3);
            presentadora.construyeValoresResultados(strTabla, tmp3);

            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

            presentadora.presentaResultados();

            presentadora.insertaSalto();
            presentadora.insertaSalto();

            // Resultados
            presentadora.insertaCadena(MessageFormat.format(bundle.getString("Resultados"), new Object[0])
                    + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);

            // Area a la izquierda
            if (this.ncut > 0) {

                // The left-area section appears only when at least one cut point exists; each row
                // pairs a cut point with area_user at the same index.
                presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

                presentadora.insertaCadena(MessageFormat.format(
                        bundle.getString("Área a la izquierda de los puntos seleccionados"),
                        new Object[0]), "Tahoma", 12, Color.BLACK, false, false, false);

                presentadora.insertaSalto();
                presentadora.insertaSalto();

                cbs = new String[2];
                cbs[0] = MessageFormat.format(bundle.getString("Punto"), new Object[0]);
                cbs[1] = MessageFormat.format(bundle.getString("Área"), new Object[0]);

                strTabla = new String[this.ncut][2];
                for (int it = 0; it < this.ncut; it++) {
                    strTabla[it][0] = f4d.format(this.cutvals[it]);
                    strTabla[it][1] = f4d.format(this.area_user[it]);
                }

                tmp = new int[2];
                tmp[0] = 75;
                tmp[1] = 75;

                presentadora.construyeCabecerasResultados(cbs, tmp);
                presentadora.construyeValoresResultados(strTabla, tmp);

                presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false,
                        false);

                presentadora.presentaResultados();

                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }

            // Percentiles relevantes
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

            presentadora.insertaCadena(MessageFormat.format(bundle.getString("Percentiles relevantes"),
                    new Object[0]), "Tahoma", 12, Color.BLACK, false, false, false);

            presentadora.insertaSalto();
            presentadora.insertaSalto();

            // Percentile table: the header row holds the nine area levels and the single data row
            // holds zval at the same positions.
            cbs = new String[this.area.length];
            for (int i = 0; i < this.area.length; i++) {
                cbs[i] = f4d.format(this.area[i]);
            }

            strTabla = new String[1][this.area.length];
            for (int j = 0; j < this.area.length; j++) {
                strTabla[0][j] = f4d.format(this.zval[j]);
            }

            tmp = new int[this.area.length];
            for (int i = 0; i < this.area.length; i++) {
                tmp[i] = 75;
            }

            presentadora.construyeCabecerasResultados(cbs, tmp);
            presentadora.construyeValoresResultados(strTabla, tmp);

            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

            presentadora.presentaResultados();

            presentadora.insertaSalto();
            presentadora.insertaSalto();

            // IMD
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

            // imd is shown as a percentage again, so 0.95 prints as 95%.
            presentadora.insertaCadena(MessageFormat.format(
                    bundle.getString("Intervalo de máxima densidad que acumula el"), new Object[0])
                    + " " + f40d.format(imd * 100) + "%", "Tahoma", 12, Color.BLACK, false, false,
                    false);

            presentadora.insertaSalto();

            presentadora.insertaCadena("                       ", "Tahoma", 12, Color.BLACK, false, false,
                    false);

            // Limits of the narrowest interval from the search above, with three decimals.
            presentadora.insertaCadena(MessageFormat.format(bundle.getString("Límite inferior:"),
                    new Object[0])
                    + " " + f4d.format(ximd), "Tahoma", 12, Color.BLACK, false, false, false);

            presentadora.insertaSalto();

            presentadora.insertaCadena("                       ", "Tahoma", 12, Color.BLACK, false, false,
                    false);

            presentadora.insertaCadena(MessageFormat.format(bundle.getString("Límite superior:"),
                    new Object[0])
                    + " " + f4d.format(yimd), "Tahoma", 12, Color.BLACK, false, false, false);

            presentadora.insertaSalto();
            presentadora.insertaSalto();

            // Graficos
            presentadora.insertaCadena(MessageFormat.format(
                    bundle.getString("Gráficos"), new Object[0])
                    + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);

            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

            // Only the first edited image and chart are inserted, which matches the single chart
            // passed to the editor.
            presentadora.presentaGrafico(this.graficos.get(0),
                    this.cartas.get(0));
            presentadora.insertaSalto();
            presentadora.insertaSalto();

            // Volver al menu de la aplicacion y ocultar el formulario
            this.botonOcultarActionPerformed();
        }
    }

    // Entrada datos
    private int ncut = 0;// numero de datos para calcular el area a la
                         // izquierda

    private enum code {
        /**
         * Names the eight inputs. Each constant's ordinal is its index in compArray, defValues,
         * errMsg and valok, so reordering the constants means reordering all four arrays.
         */
        a, b, m, s, e, total, xcut, densidad
    };

    // Para mensaje error entrada datos
    private boolean errormsg = false;
    /**
     * valok[i] is true while field i last parsed to an in-range value or holds its default; the
     * calculations refuse to run while an input they need is false.
     */
    private boolean[] valok = new boolean[code.values().length];

    private JFormattedTextField[] compArray;
    /**
     * Boxed Double or Integer per field; handlers read them through Number so either kind
     * converts.
     */
    private Object[] defValues; // default values

    // Codigo mensajes de error
    private String[] errMsg;

    // valores parametros a; b; a2; b2; media(m) i desviacion(s)
    private double a, b, a2, b2, m, s, m2, s2;

    // valores interes casos direcciones
    private int e, f, total;
    /**
     * The nine left-tail probabilities reported as posterior percentiles; zval holds the matching
     * quantiles in the same order.
     */
    private double[] area = { 0.025, 0.05, 0.10, 0.25, 0.50, 0.75, 0.90, 0.95,
            0.975 };
    /**
     * zval is rebuilt by each calculation, area_user by each report, and cutvals keeps the cut
     * points with only the first ncut used.
     */
    private double[] zval, area_user, cutvals;

    /**
     * Fraction of probability the interval must hold, for example 0.95.
     */
    private double imd; // intervalo maxima densidad
    /**
     * Ends of the narrowest interval found by the last report.
     */
    private double ximd, yimd;

    /**
     * True from focus gain until the first key typed or a mouse press in the field; the shared
     * key-typed helper receives it.
     */
    private boolean firstEdition;
    /**
     * True when inputs changed since the posterior was last computed. presentaResultados
     * recomputes only then, and the reset sets it, so the first report after a reset always
     * computes.
     */
    private boolean fcalcular;
    /**
     * Both come from JMath.computeBetaDensity. limit2 also bounds the interval search, so a
     * successful calculation must set it before any report reads it, which fcalcular ensures.
     */
    private double[] limit, limit2;// intervalo acf a piori i a posteriori
}
