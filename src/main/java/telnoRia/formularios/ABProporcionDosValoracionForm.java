/*
 * Swing dialog that compares the proportions of two populations under beta priors. It reports a
 * Bayes factor either for their equality or for their difference lying between two limits. Each
 * prior is typed as beta parameters a and b, or as a mean and deviation that are converted to a
 * and b; success and total counts turn the priors into posteriors. Key handlers parse each field
 * into a shared numeric field and a validity flag indexed by the code enum, and focus loss
 * restores defaults for invalid entries. Presenting recomputes when fcalcular is set, shows the
 * charts for acceptance, writes the report through Presentador and then hides the dialog.
 */
package telnoRia.formularios;

import telnoRia.formularios.utils.TelnoRiaPluginForm;
import telnoRia.interfaz.TelnoRiaPlugin;
import telnoRia.peldetro.TelnoRiaBundle;
import telnoRia.util.General;
import telnoRia.util.JMath;
import telnoRia.util.ModulosControlador;
import telnoRia.util.Plot;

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
import java.awt.Frame;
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
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/** Dos proporciones con valoración de hipótesis.
 *
 */
public class ABProporcionDosValoracionForm extends TelnoRiaPluginForm {
    
    /**
     * Elementos utilizados para el control de los campos
     */
    private enum code {a1, a2, b1,
        /**
         * The ordinals of these constants index compArray, defValues, errMsg and valok together,
         * so inserting, removing or reordering a constant needs the same change in all four
         * arrays. limInf and limSup map to the numeric fields p3 and p4, and pH0 maps to q.
         */
        b2, m1, m2, s1, s2,
        e1, e2, total1, total2, limInf, limSup, pH0, nsim}
    ;

    /**
     * Recursos de internacionalización
     */
    private final ResourceBundle bundle = TelnoRiaBundle.getBundle();

    /**
     * group holds rbIgualdad and rbDiferencia, which choose the hypothesis; group2 holds rbDirecto
     * and rbCalcular, which choose how the priors are typed. Each pair has a selected member once
     * botonLimpiarActionPerformed has selected the defaults.
     */
    private ButtonGroup group, group2;
    private JButton botonCalcular;
    /**
     * Unlike the surrounding private fields, these buttons and menuVista have package access, and
     * the public getters below also return them.
     */
    JButton botonLimpiar;
    JButton botonCerrar;
    JButton botonOcultar;
    JButton botonPresentar;
    private JButton botonGraficar;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JLabel label_m;
    private JLabel label_s;
    private JLabel label_a;
    private JLabel label_b;
    private JLabel label_col12;
    private JLabel label_col11;
    private JLabel label_col22;
    private JLabel label_col21;
    /**
     * Mean and deviation fields of the card named card2; they are read only while rbCalcular is
     * selected, and each must lie strictly between 0 and 1.
     */
    private JFormattedTextField text_m1;
    private JFormattedTextField text_s1;
    private JFormattedTextField text_m2;
    private JFormattedTextField text_s2;
    /**
     * Beta parameter fields of the card named card1; they are read while rbDirecto is selected,
     * and each must be strictly positive.
     */
    private JFormattedTextField text_a1;
    private JFormattedTextField text_b1;
    private JFormattedTextField text_a2;
    private JFormattedTextField text_b2;
    private JPanel jPanel7;
    private JPanel jPanel4;
    private JPanel jPanel1;
    private JPanel panel_cards;
    private JLabel label1;
    private JLabel label2;
    private JLabel label3;
    private JLabel label4;
    private JLabel label5;
    /**
     * text_f1 and text_f2 are read-only failure counts, kept equal to total minus successes. They
     * are not in compArray, so they have no default, validity flag or focus and key handlers of
     * their own.
     */
    private JFormattedTextField text_e1;
    private JFormattedTextField text_f1;
    private JFormattedTextField text_e2;
    private JFormattedTextField text_f2;
    private JFormattedTextField text_total1;
    private JFormattedTextField text_total2;
    /**
     * Simulation count for the difference hypothesis. Together with botonCalcular and the limit
     * fields, it is enabled only while rbDiferencia is selected.
     */
    private JLabel label_sim;
    private JFormattedTextField text_nsim;
    private JPanel jPanel12;
    /**
     * Prior probability q that the hypothesis holds. It is accepted in [0;1] and turns the Bayes
     * factor into a posterior probability when presenting.
     */
    private JFormattedTextField text_pH0;
    private JLabel label_pH0;
    /**
     * Limits of the difference interval. Their values go into p3 and p4, are checked to lie
     * strictly inside (-1;1) while typing, and are checked for p4 > p3 only when presenting.
     */
    private JLabel label_limInf;
    private JFormattedTextField text_limInf;
    private JLabel label_limSup;
    private JFormattedTextField text_limSup;
    /**
     * Menu entry that botonOcultarActionPerformed adds to the main window's menu bar when the
     * dialog is hidden. Its text and name are both the dialog title.
     */
    JMenuItem menuVista;
    private JPanel jPanel6;
    private JPanel jPanel5;
    /**
     * Holds panelChart inside a centred FlowLayout. The same ChartPanel stays in place for the
     * life of the dialog, and only the chart it shows is swapped.
     */
    private JPanel jPanel4chart;
    private JRadioButton rbIgualdad, rbDiferencia;
    private JRadioButton rbDirecto, rbCalcular;
    /**
     * CardLayout of panel_cards, cached once the layout exists. card1 shows the beta parameters
     * and card2 shows the mean and deviation.
     */
    private CardLayout cards;
    /**
     * chart is the chart built for panelChart, either the blank bar chart or the prior densities.
     * chart2 is the histogram of simulated differences, read back from panelChart after a
     * difference calculation.
     */
    private JFreeChart chart, chart2;
    private ChartPanel panelChart;
    /**
     * Images and charts returned by DialogoRenraLia once the user accepts them. Element 0 is the
     * prior chart, and in difference mode element 1 is the histogram; clearing sets both lists to
     * null.
     */
    private ArrayList<ImageIcon> graficos;
    private ArrayList<JFreeChart> cartas;
    // Fin Variables

    /** Crea un nuevo formulario. */
    public ABProporcionDosValoracionForm(Frame parent, boolean modal) {
        super(parent, modal);
        // The parent must be a RennevanForm or null, because it is cast here. With null, formPral
        // stays null, and the later module-list and menu-bar work is skipped.
        formPral = (RennevanForm) parent;
        titulo = TelnoRiaPlugin.tituloProporcionDosValoracion;

        // initComponents must run first, since every later step reads components it creates.
        // decorateComponents styles labels and radio buttons that would otherwise still be null.
        initComponents();

        decorateComponents();

        // compArray y defValues deben estar alineados de acuerdo al tipo enum code

        compArray = new JFormattedTextField[]{text_a1, text_a2, text_b1,
                    text_b2, text_m1, text_m2, text_s1, text_s2,
                    text_e1, text_e2, text_total1, text_total2, text_limInf, text_limSup,
                    text_pH0, text_nsim};

        // Defaults in code order: beta parameters 0.1; mean and deviation 0.01; counts 0; limits
        // 0.0 and 0.99; prior probability 0.01; and 10000 simulations. Every slot is read back
        // through Number, as intValue for counts and doubleValue for decimals, so either boxed
        // type works in any slot.
        defValues = new Object[]{0.1, 0.1, 0.1,
                    0.1, 0.01, 0.01, 0.01, 0.01,
                    0, 0, 0, 0, 0.0, 0.99, 0.01, 10000};

        // Only the sixteen validated fields are styled in this loop. The read-only failure fields
        // are outside compArray and get the same alignment and font just below.
        for (int it = 0; it < compArray.length; it++) {
            compArray[it].setHorizontalAlignment(SwingConstants.RIGHT);
            compArray[it].setFont(new Font("Arial", Font.PLAIN, 12));
        }

        text_f1.setHorizontalAlignment(SwingConstants.RIGHT);
        text_f2.setHorizontalAlignment(SwingConstants.RIGHT);

        text_f1.setFont(new java.awt.Font("Arial", 0, 12));
        text_f2.setFont(new java.awt.Font("Arial", 0, 12));

        // One message per code constant, in the same order; textFocusLost shows errMsg[n] when
        // field n loses focus while holding an invalid value. The four count fields share one
        // text, and both limits share the (-1;1) range text.
        errMsg = new String[]{
            MessageFormat.format(bundle.getString("PARÁMETRO A (1) DEBE SER UN NÚMERO POSITIVO!"), new Object[0]),
            MessageFormat.format(bundle.getString("PARÁMETRO A (2) DEBE SER UN NÚMERO POSITIVO!"), new Object[0]),
            MessageFormat.format(bundle.getString("PARÁMETRO B (1) DEBE SER UN NÚMERO POSITIVO!"), new Object[0]),
            MessageFormat.format(bundle.getString("PARÁMETRO B (2) DEBE SER UN NÚMERO POSITIVO!"), new Object[0]),
            MessageFormat.format(bundle.getString("MEDIA (1) DEBE SER UN NÚMERO EN EL RANGO (0;1)!"), new Object[0]),
            MessageFormat.format(bundle.getString("MEDIA (2) DEBE SER UN NÚMERO EN EL RANGO (0;1)!"), new Object[0]),
            MessageFormat.format(bundle.getString("DESVIACIÓN (1) DEBE SER UN NÚMERO EN EL RANGO (0;1)!"), new Object[0]),
            MessageFormat.format(bundle.getString("DESVIACIÓN (2) DEBE SER UN NÚMERO EN EL RANGO (0;1)!"), new Object[0]),
            MessageFormat.format(bundle.getString("ENTRE UN NÚMERO ENTERO NO NEGATIVO!"), new Object[0]),
            MessageFormat.format(bundle.getString("ENTRE UN NÚMERO ENTERO NO NEGATIVO!"), new Object[0]),
            MessageFormat.format(bundle.getString("ENTRE UN NÚMERO ENTERO NO NEGATIVO!"), new Object[0]),
            MessageFormat.format(bundle.getString("ENTRE UN NÚMERO ENTERO NO NEGATIVO!"), new Object[0]),
            MessageFormat.format(bundle.getString("ENTRE UN NÚMERO EN EL RANGO (-1;1)!"), new Object[0]),
            MessageFormat.format(bundle.getString("ENTRE UN NÚMERO EN EL RANGO (-1;1)!"), new Object[0]),
            MessageFormat.format(bundle.getString("LA PROBABILIDAD A PRIORI DE LA VALIDEZ DE H DEBE ESTAR EN EL RANGO [0;1]."), new Object[0]),
            MessageFormat.format(bundle.getString("EL NÚMERO DE SIMULACIONES ESTA LIMITADO AL RANGO [1;2*1E7]."), new Object[0])
        };

        // Clearing must run after compArray, defValues and errMsg exist. It copies every default
        // into its field and numeric variable, marks every valok entry true, selects the equality
        // and direct options, and builds the focus order.
        botonLimpiarActionPerformed();

        if (parent != null) {
            // Registers a listener on the main window's module list, which is the list where
            // botonOcultarActionPerformed inserts this dialog's title when hiding.
            formPral.getListaModulos().addMouseListener(new ModulosControlador(this, parent));
        }

        //Centrado
        new ColocarVentana().centrada(this, parent);

    }

    /**
     * Applies the application-wide font name, style and size from Aplicacion to the radio buttons
     * and labels, while text fields keep the Arial 12 set in the constructor. The failure fields
     * are made read-only because only code writes them, as total minus successes.
     */
    private void decorateComponents() {
        rbDirecto.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        rbCalcular.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        rbIgualdad.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        rbDiferencia.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        label_a.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        label_b.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        label_m.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        label_s.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        label_col11.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        label_col21.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        label_col12.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        label_col22.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        label_limInf.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        label_limSup.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        label_pH0.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        label1.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        label2.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        label3.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        label4.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        label5.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        label_sim.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        text_f1.setEditable(false);
        text_f2.setEditable(false);

        setIconImage(new ImageIcon(getClass().getResource("/telnoRia/recursos/iconos/icono14x142.jpg")).getImage());
    }

    @Override
    public JMenuItem getPluginMenu() {
        return menuVista;
    }

    public JButton getBotonCalcular() {
        return botonPresentar;
    }

    @Override
    public JButton getBotonCerrar() {
        return botonCerrar;
    }

    public JButton getBotonOcultar() {
        return botonOcultar;
    }

    public JButton getBotonLimpiar() {
        return botonLimpiar;
    }

    /** Crea y coloca los componentes del formulario. */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Every component is created before listeners and layouts are attached, because the
        // GroupLayout definitions below refer to all of them.
        menuVista = new JMenuItem();
        group2 = new ButtonGroup();
        group = new ButtonGroup();
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonPresentar = new JButton();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        rbDirecto = new JRadioButton();
        rbCalcular = new JRadioButton();
        group2.add(rbDirecto);
        group2.add(rbCalcular);
        botonGraficar = new JButton();
        panel_cards = new JPanel();
        jPanel6 = new JPanel();
        label_m = new JLabel();
        label_s = new JLabel();
        label_col12 = new JLabel();
        label_col22 = new JLabel();
        text_m1 = new JFormattedTextField(Formateador.formatoDecimales1_3);
        text_s1 = new JFormattedTextField(Formateador.formatoDecimales1_3);
        text_m2 = new JFormattedTextField(Formateador.formatoDecimales1_3);
        text_s2 = new JFormattedTextField(Formateador.formatoDecimales1_3);
        jPanel5 = new JPanel();
        label_a = new JLabel();
        label_b = new JLabel();
        label_col11 = new JLabel();
        label_col21 = new JLabel();
        text_a1 = new JFormattedTextField(Formateador.formatoDecimales2);
        text_a2 = new JFormattedTextField(Formateador.formatoDecimales2);
        text_b1 = new JFormattedTextField(Formateador.formatoDecimales2);
        text_b2 = new JFormattedTextField(Formateador.formatoDecimales2);
        // The chart area starts with the blank bar chart from createChart. Its 440 by 360
        // preferred size fits in the 460 by 364 slot that the content layout gives jPanel4chart.
        jPanel4chart = new JPanel(new FlowLayout(FlowLayout.CENTER));
        chart = createChart(Color.white);
        panelChart = new ChartPanel(chart);
        jPanel4chart.add(panelChart);
        panelChart.setPreferredSize(new Dimension(440, 360));
        jPanel7 = new JPanel();
        label1 = new JLabel();
        label2 = new JLabel();
        label3 = new JLabel();
        label4 = new JLabel();
        label5 = new JLabel();
        // Count fields and the simulation count use the integer format. The limits and the prior
        // probability share the decimal format of mean and deviation, and the beta parameters use
        // formatoDecimales2.
        text_e1 = new JFormattedTextField(Formateador.formatoEnteros8);
        text_f1 = new JFormattedTextField(Formateador.formatoEnteros8);
        text_total1 = new JFormattedTextField(Formateador.formatoEnteros8);
        text_e2 = new JFormattedTextField(Formateador.formatoEnteros8);
        text_f2 = new JFormattedTextField(Formateador.formatoEnteros8);
        text_total2 = new JFormattedTextField(Formateador.formatoEnteros8);
        jPanel12 = new JPanel();
        label_sim = new JLabel();
        botonCalcular = new JButton();
        text_nsim = new JFormattedTextField(Formateador.formatoEnteros8);
        jPanel1 = new JPanel();
        label_limInf = new JLabel();
        label_limSup = new JLabel();
        text_limInf = new JFormattedTextField(Formateador.formatoDecimales1_3);
        text_limSup = new JFormattedTextField(Formateador.formatoDecimales1_3);
        rbIgualdad = new JRadioButton();
        rbDiferencia = new JRadioButton();
        jPanel4 = new JPanel();
        label_pH0 = new JLabel();
        text_pH0 = new JFormattedTextField(Formateador.formatoDecimales1_3);

        // Text and name both come from titulo. The text is the string later searched for and
        // inserted in the main window's module list.
        menuVista.setText(titulo);
        menuVista.setName(titulo);
        menuVista.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });

        group.add(rbIgualdad);
        group.add(rbDiferencia);

        // Closing through the window frame disposes the dialog. The windowClosing handler
        // registered below has an empty body, so this path does not run the hide-and-register
        // steps of botonOcultar.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        setIconImage(new ImageIcon(getClass().getResource("/telnoRia/recursos/iconos/icono14x142.jpg")).getImage());
        // The dialog cannot be resized, so the fixed preferred sizes in the layouts below decide
        // its final size after pack.
        setMinimumSize(new Dimension(548, 399));
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text"));
        botonOcultar.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                botonOcultarActionPerformed(evt);
            }
        });
        botonOcultar.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                botonOcultarKeyPressed(evt);
            }
        });

        botonCerrar.setText(bundle.getString("LabelBotonCerrar.Text"));
        botonCerrar.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                botonCerrarActionPerformed(evt);
            }
        });
        botonCerrar.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                botonCerrarKeyPressed(evt);
            }
        });

        botonLimpiar.setText(bundle.getString("LabelBotonLimpiar.Text"));
        botonLimpiar.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                botonLimpiarActionPerformed(evt);
            }
        });
        botonLimpiar.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                botonLimpiarKeyPressed(evt);
            }
        });

        botonPresentar.setText(bundle.getString("LabelBotonCalcular.Text"));
        botonPresentar.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                botonPresentarActionPerformed(evt);
            }
        });
        botonPresentar.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                botonPresentarKeyPressed(evt);
            }
        });

        // jPanel2 groups the two entry-mode radios, the plot button and the card panel that holds
        // the two ways of typing the priors.
        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("MediaDosEstimacionTitlePanel2.text")));
        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        rbDirecto.setText(bundle.getString("RadioDirecto.text"));
        rbDirecto.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                rbDirectoActionPerformed(evt);
            }
        });

        rbCalcular.setText(bundle.getString("RadioCalcular.text"));
        rbCalcular.addActionListener(new java.awt.event.ActionListener() {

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
        botonGraficar.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                botonGraficarActionPerformed(evt);
            }
        });
        botonGraficar.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                botonGraficarKeyPressed(evt);
            }
        });

        panel_cards.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        // panel_cards shows one card at a time: card1 with beta parameters a and b, or card2 with
        // mean and deviation. The radio handlers and clearing switch between them by name.
        panel_cards.setLayout(new CardLayout());

        jPanel6.setPreferredSize(new Dimension(310, 120));
        label_m.setText(bundle.getString("Media.text"));
        label_s.setText(bundle.getString("Desviacion.text"));

        label_col12.setHorizontalAlignment(SwingConstants.CENTER);
        label_col12.setText(bundle.getString("Poblacion1.text"));

        label_col22.setHorizontalAlignment(SwingConstants.CENTER);
        label_col22.setText(bundle.getString("Poblacion2.text"));

        text_m1.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent evt) {
                text_m1MousePressed(evt);
            }
        });
        text_m1.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent evt) {
                text_m1FocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                text_m1FocusLost(evt);
            }
        });
        text_m1.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
                text_m1KeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt) {
                text_m1KeyTyped(evt);
            }
        });

        text_s1.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent evt) {
                text_s1MousePressed(evt);
            }
        });
        text_s1.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent evt) {
                text_s1FocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                text_s1FocusLost(evt);
            }
        });
        text_s1.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
                text_s1KeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt) {
                text_s1KeyTyped(evt);
            }
        });

        text_m2.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent evt) {
                text_m2MousePressed(evt);
            }
        });
        text_m2.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent evt) {
                text_m2FocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                text_m2FocusLost(evt);
            }
        });
        text_m2.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
                text_m2KeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt) {
                text_m2KeyTyped(evt);
            }
        });

        text_s2.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent evt) {
                text_s2MousePressed(evt);
            }
        });
        text_s2.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent evt) {
                text_s2FocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                text_s2FocusLost(evt);
            }
        });
        text_s2.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
                text_s2KeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt) {
                text_s2KeyTyped(evt);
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
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 23, Short.MAX_VALUE)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(text_m1, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addComponent(label_col12, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addComponent(text_s1, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(text_s2, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addComponent(text_m2, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addComponent(label_col22, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE))
                .addGap(19, 19, 19))
                );
        jPanel6Layout.setVerticalGroup(
                jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(label_col12)
                .addComponent(label_col22))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(text_m2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(text_m1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(label_m))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(text_s1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(text_s2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(label_s))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        // The mean and deviation card is added first, under the name card2. Because cards are
        // always chosen with show by name, add order matters only until the first show call, which
        // clearing makes in the constructor.
        panel_cards.add(jPanel6, "card2");

        jPanel5.setPreferredSize(new Dimension(310, 100));
        label_a.setText(bundle.getString("ParametroA.text"));
        label_b.setText(bundle.getString("ParametroB.text"));

        label_col11.setHorizontalAlignment(SwingConstants.CENTER);
        label_col11.setText(bundle.getString("Poblacion1.text"));

        label_col21.setHorizontalAlignment(SwingConstants.CENTER);
        label_col21.setText(bundle.getString("Poblacion2.text"));

        text_a1.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent evt) {
                text_a1MousePressed(evt);
            }
        });
        text_a1.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent evt) {
                text_a1FocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                text_a1FocusLost(evt);
            }
        });
        text_a1.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
                text_a1KeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt) {
                text_a1KeyTyped(evt);
            }
        });

        text_a2.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent evt) {
                text_a2MousePressed(evt);
            }
        });
        text_a2.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent evt) {
                text_a2FocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                text_a2FocusLost(evt);
            }
        });
        text_a2.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
                text_a2KeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt) {
                text_a2KeyTyped(evt);
            }
        });

        text_b1.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent evt) {
                text_b1MousePressed(evt);
            }
        });
        text_b1.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent evt) {
                text_b1FocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                text_b1FocusLost(evt);
            }
        });
        text_b1.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
                text_b1KeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt) {
                text_b1KeyTyped(evt);
            }
        });

        text_b2.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent evt) {
                text_b2MousePressed(evt);
            }
        });
        text_b2.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent evt) {
                text_b2FocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                text_b2FocusLost(evt);
            }
        });
        text_b2.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
                text_b2KeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt) {
                text_b2KeyTyped(evt);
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
                .addGap(18, 18, 18)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(text_b1, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addComponent(text_a1, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addComponent(label_col11, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(text_b2, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addComponent(text_a2, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addComponent(label_col21, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(16, Short.MAX_VALUE))
                );
        jPanel5Layout.setVerticalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(label_col21)
                .addComponent(label_col11))
                .addGap(5, 5, 5)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(text_a2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(text_a1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(label_a))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(text_b2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(text_b1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(label_b))
                .addContainerGap(13, Short.MAX_VALUE))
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
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 20, Short.MAX_VALUE)
                .addComponent(panel_cards, GroupLayout.PREFERRED_SIZE, 277, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18))
                );
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(botonGraficar))
                .addComponent(panel_cards, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        // The cast holds because panel_cards was given a CardLayout above. Keeping this reference
        // lets each handler call show without repeating the cast.
        cards = (CardLayout) panel_cards.getLayout();

        jPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("PanelDatosMuestrales.text")));
        label1.setText(bundle.getString("Exitos.text"));
        label2.setText(bundle.getString("Fracasos.text"));
        label3.setText(bundle.getString("Total.text"));
        label4.setText(bundle.getString("Poblacion1.text"));
        label5.setText(bundle.getString("Poblacion2.text"));

        text_e1.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent evt) {
                text_e1MousePressed(evt);
            }
        });
        text_e1.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent evt) {
                text_e1FocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                text_e1FocusLost(evt);
            }
        });
        text_e1.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
                text_e1KeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt) {
                text_e1KeyTyped(evt);
            }
        });

        text_total1.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent evt) {
                text_total1MousePressed(evt);
            }
        });
        text_total1.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent evt) {
                text_total1FocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                text_total1FocusLost(evt);
            }
        });
        text_total1.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
                text_total1KeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt) {
                text_total1KeyTyped(evt);
            }
        });

        text_e2.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent evt) {
                text_e2MousePressed(evt);
            }
        });
        text_e2.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent evt) {
                text_e2FocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                text_e2FocusLost(evt);
            }
        });
        text_e2.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
                text_e2KeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt) {
                text_e2KeyTyped(evt);
            }
        });

        text_total2.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent evt) {
                text_total2MousePressed(evt);
            }
        });
        text_total2.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent evt) {
                text_total2FocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                text_total2FocusLost(evt);
            }
        });
        text_total2.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
                text_total2KeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt) {
                text_total2KeyTyped(evt);
            }
        });

        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
                jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(label1)
                .addComponent(label2)
                .addComponent(label3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(text_total1, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addComponent(text_f1, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addComponent(text_e1, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addComponent(label4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(text_total2, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addComponent(text_f2, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addComponent(text_e2, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addComponent(label5))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
        jPanel7Layout.setVerticalGroup(
                jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel7Layout.createSequentialGroup()
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(label5, GroupLayout.Alignment.TRAILING)
                .addComponent(label4, GroupLayout.Alignment.TRAILING))
                .addGap(11, 11, 11)
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(text_e2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(text_e1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(label1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(text_f2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(text_f1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(label2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(text_total2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(text_total1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(label3))
                .addContainerGap(14, Short.MAX_VALUE))
                );

        // jPanel12 holds the simulation count and botonCalcular, which runs the calculation alone,
        // without presenting results.
        jPanel12.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("PanelSimulaciones.text")));
        label_sim.setText(bundle.getString("LabelSimulaciones.Text"));
        botonCalcular.setText(bundle.getString("Generar.Text"));
        botonCalcular.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                botonCalcularActionPerformed(evt);
            }
        });
        botonCalcular.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                botonCalcularKeyPressed(evt);
            }
        });

        text_nsim.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent evt) {
                text_nsimMousePressed(evt);
            }
        });
        text_nsim.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent evt) {
                text_nsimFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                text_nsimFocusLost(evt);
            }
        });
        text_nsim.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
                text_nsimKeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt) {
                text_nsimKeyTyped(evt);
            }
        });

        GroupLayout jPanel12Layout = new GroupLayout(jPanel12);
        jPanel12.setLayout(jPanel12Layout);
        jPanel12Layout.setHorizontalGroup(
                jPanel12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel12Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(label_sim)
                .addGap(18, 18, 18)
                .addComponent(text_nsim, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel12Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(botonCalcular)
                .addGap(77, 77, 77))
                );
        jPanel12Layout.setVerticalGroup(
                jPanel12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel12Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel12Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(label_sim)
                .addComponent(text_nsim, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(botonCalcular)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        // jPanel1 holds the hypothesis choice and the two difference limits, which are enabled
        // only for the difference hypothesis.
        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("MediaDosValoracionTitlePanel1.text")));
        label_limInf.setText(bundle.getString("LabelLimiteInferior.Text"));
        label_limSup.setText(bundle.getString("LabelLimiteSuperior.Text"));

        text_limInf.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent evt) {
                text_limInfMousePressed(evt);
            }
        });
        text_limInf.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent evt) {
                text_limInfFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                text_limInfFocusLost(evt);
            }
        });
        text_limInf.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
                text_limInfKeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt) {
                text_limInfKeyTyped(evt);
            }
        });

        text_limSup.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent evt) {
                text_limSupMousePressed(evt);
            }
        });
        text_limSup.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent evt) {
                text_limSupFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                text_limSupFocusLost(evt);
            }
        });
        text_limSup.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
                text_limSupKeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt) {
                text_limSupKeyTyped(evt);
            }
        });

        rbIgualdad.setText(bundle.getString("RadioIgualdadProporciones.text"));
        rbIgualdad.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                rbIgualdadActionPerformed(evt);
            }
        });

        rbDiferencia.setText(bundle.getString("RadioDiferenciaProporciones.text"));
        rbDiferencia.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                rbDiferenciaActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(28, 28, 28)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(rbIgualdad)
                .addComponent(rbDiferencia)))
                .addGroup(GroupLayout.Alignment.CENTER, jPanel1Layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.CENTER, jPanel1Layout.createSequentialGroup()
                .addComponent(label_limSup)
                .addGap(27, 27, 27)
                .addComponent(text_limSup, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                .addGroup(GroupLayout.Alignment.CENTER, jPanel1Layout.createSequentialGroup()
                .addComponent(label_limInf)
                .addGap(32, 32, 32)
                .addComponent(text_limInf, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(rbIgualdad)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(rbDiferencia)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(text_limInf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(label_limInf))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(text_limSup, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(label_limSup))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        label_pH0.setHorizontalAlignment(SwingConstants.CENTER);
        label_pH0.setText(bundle.getString("LabelProbabilidadPriori.Text"));

        text_pH0.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent evt) {
                text_pH0MousePressed(evt);
            }
        });
        text_pH0.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent evt) {
                text_pH0FocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                text_pH0FocusLost(evt);
            }
        });
        text_pH0.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
                text_pH0KeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt) {
                text_pH0KeyTyped(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(text_pH0, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addComponent(label_pH0, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE))
                .addContainerGap())
                );
        jPanel4Layout.setVerticalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(label_pH0)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(text_pH0, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        // The content pane puts the prior panel above the chart on the left. The hypothesis, prior
        // probability, sample data and simulation panels go on the right, and the four action
        // buttons sit in one baseline-aligned row at the bottom.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel4chart, GroupLayout.PREFERRED_SIZE, 460, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
                .addGroup(layout.createSequentialGroup()
                .addComponent(botonOcultar)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(botonPresentar)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(botonLimpiar)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(botonCerrar)
                .addGap(23, 23, 23)))));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jPanel4chart, GroupLayout.PREFERRED_SIZE, 364, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(botonOcultar)
                .addComponent(botonCerrar)
                .addComponent(botonLimpiar)
                .addComponent(botonPresentar))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        // pack sizes the dialog from the preferred sizes above, within the minimum size set
        // earlier.
        pack();
    }//GEN-END:initComponents

    /**
     * Presenting may first recompute. When the report is written, it ends by hiding the dialog.
     */
    private void botonPresentarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonPresentarActionPerformed

        presentaResultados();
    }//GEN-LAST:event_botonPresentarActionPerformed

    private void botonPresentarKeyPressed(KeyEvent evt) {//GEN-FIRST:event_botonPresentarKeyPressed
        botonKeyPressed(evt);
    }//GEN-LAST:event_botonPresentarKeyPressed

    /**
     * The close button sets the inherited cerrarModulo flag before running the inherited handler
     * that the menu item also calls, so that handler sees the flag already set.
     */
    private void botonCerrarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonCerrarActionPerformed
        cerrarModulo = true;
        menuVistaActionPerformed();
    }//GEN-LAST:event_botonCerrarActionPerformed

    private void botonLimpiarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonLimpiarActionPerformed

        botonLimpiarActionPerformed();
    }//GEN-LAST:event_botonLimpiarActionPerformed

    private void botonLimpiarKeyPressed(KeyEvent evt) {//GEN-FIRST:event_botonLimpiarKeyPressed
        botonKeyPressed(evt);
    }//GEN-LAST:event_botonLimpiarKeyPressed

    private void botonCerrarKeyPressed(KeyEvent evt) {//GEN-FIRST:event_botonCerrarKeyPressed
        botonKeyPressed(evt);
    }//GEN-LAST:event_botonCerrarKeyPressed

    private void botonOcultarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonOcultarActionPerformed 

        botonOcultarActionPerformed();
    }//GEN-LAST:event_botonOcultarActionPerformed

    /**
     * Hiding needs the main window. It puts menuVista into the second-to-last menu of the main
     * menu bar, names and enables that menu, hides this dialog, and inserts the title in the
     * module list. When formPral is null nothing happens, and the dialog stays visible.
     */
    private void botonOcultarActionPerformed() {
        if (formPral != null) {
            JMenuBar barra = (JMenuBar) formPral.getBarraMenus();
            JMenu menuVentana = barra.getMenu(barra.getMenuCount() - 2);
            menuVentana.add(getPluginMenu());
            menuVentana.setName(getPluginMenu().getText());
            menuVentana.setEnabled(true);

            setVisible(false);

            // The contains check keeps the title from being listed twice when the dialog is hidden
            // again. Index 0 puts the most recently hidden module at the top.
            DefaultListModel modelo = ((DefaultListModel) formPral.getListaModulos().getModel());
            if (!modelo.contains(getPluginMenu().getText())) {
                modelo.add(0, getPluginMenu().getText());
            }
        }
    }

    private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
    }//GEN-LAST:event_formWindowClosing

    private void botonOcultarKeyPressed(KeyEvent evt) {//GEN-FIRST:event_botonOcultarKeyPressed

        botonKeyPressed(evt);
    }//GEN-LAST:event_botonOcultarKeyPressed

    /**
     * Pressing Enter on any button that has this handler calls doClick, which fires the button's
     * action listeners as a mouse click would. Other keys are ignored.
     */
    private void botonKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            JButton boton = (JButton) evt.getSource();
            // Simulate a button click
            boton.doClick();
        }
    }

    /**
     * The menu item forwards to the inherited handler without arguments, the same one the close
     * button runs after setting cerrarModulo.
     */
    private void menuVistaActionPerformed(ActionEvent evt) {
        menuVistaActionPerformed();
    }

    /**
     * Switching to direct entry shows card1 and resets the four beta parameters and their fields
     * to defaults, discarding earlier edits. The chart returns to the blank bar chart, and the
     * focus order is rebuilt to walk the a and b fields.
     */
    private void rbDirectoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rbDirectoActionPerformed
        fcalcular = true;

        cards.show(panel_cards, "card1");

        a1 = ((Number) defValues[code.a1.ordinal()]).doubleValue();
        a2 = ((Number) defValues[code.a2.ordinal()]).doubleValue();
        b1 = ((Number) defValues[code.b1.ordinal()]).doubleValue();
        b2 = ((Number) defValues[code.b2.ordinal()]).doubleValue();

        text_a1.setValue(defValues[code.a1.ordinal()]);
        text_a2.setValue(defValues[code.a2.ordinal()]);
        text_b1.setValue(defValues[code.b1.ordinal()]);
        text_b2.setValue(defValues[code.b2.ordinal()]);

        chart = createChart(Color.white);
        panelChart.setChart(chart);
        setPluginTransversalPolicy();
    }//GEN-LAST:event_rbDirectoActionPerformed

    /**
     * Switching to mean and deviation entry mirrors the direct case. card2 is shown, m1, m2, s1
     * and s2 and their fields return to the 0.01 defaults, the chart is cleared, and Tab now walks
     * the mean and deviation fields.
     */
    private void rbCalcularActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rbCalcularActionPerformed
        fcalcular = true;

        cards.show(panel_cards, "card2");

        m1 = ((Number) defValues[code.m1.ordinal()]).doubleValue();
        m2 = ((Number) defValues[code.m2.ordinal()]).doubleValue();
        s1 = ((Number) defValues[code.s1.ordinal()]).doubleValue();
        s2 = ((Number) defValues[code.s2.ordinal()]).doubleValue();

        text_m1.setValue(defValues[code.m1.ordinal()]);
        text_m2.setValue(defValues[code.m2.ordinal()]);
        text_s1.setValue(defValues[code.s1.ordinal()]);
        text_s2.setValue(defValues[code.s2.ordinal()]);

        chart = createChart(Color.white);
        panelChart.setChart(chart);
        setPluginTransversalPolicy();
    }//GEN-LAST:event_rbCalcularActionPerformed

    /**
     * createChart4betaTeorica replaces the chart field only when its checks pass. Otherwise the
     * previous chart is set again, and the display stays the same.
     */
    private void botonGraficarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonGraficarActionPerformed
        createChart4betaTeorica();
        panelChart.setChart(chart);
    }//GEN-LAST:event_botonGraficarActionPerformed

    private void botonGraficarKeyPressed(KeyEvent evt) {//GEN-FIRST:event_botonGraficarKeyPressed
        botonKeyPressed(evt);
    }//GEN-LAST:event_botonGraficarKeyPressed

    /**
     * Each text field forwards its events to shared helpers. A mouse press or a typed key clears
     * firstEdition, focus gain sets it and selects the text, focus loss restores an invalid value
     * by its code ordinal, and key release runs that field's own parser.
     */
    private void text_m1MousePressed(MouseEvent evt) {//GEN-FIRST:event_text_m1MousePressed
        textMousePressed();
    }//GEN-LAST:event_text_m1MousePressed

    private void text_m1FocusGained(FocusEvent evt) {//GEN-FIRST:event_text_m1FocusGained
        textFocusGained(text_m1);
    }//GEN-LAST:event_text_m1FocusGained

    private void text_m1FocusLost(FocusEvent evt) {//GEN-FIRST:event_text_m1FocusLost
        textFocusLost(code.m1.ordinal());
    }//GEN-LAST:event_text_m1FocusLost

    private void text_m1KeyReleased(KeyEvent evt) {//GEN-FIRST:event_text_m1KeyReleased
        textm1KeyReleased();
    }//GEN-LAST:event_text_m1KeyReleased

    private void text_m1KeyTyped(KeyEvent evt) {//GEN-FIRST:event_text_m1KeyTyped
        textKeyTyped(evt);
    }//GEN-LAST:event_text_m1KeyTyped

    private void text_s1MousePressed(MouseEvent evt) {//GEN-FIRST:event_text_s1MousePressed
        textMousePressed();
    }//GEN-LAST:event_text_s1MousePressed

    private void text_s1FocusGained(FocusEvent evt) {//GEN-FIRST:event_text_s1FocusGained
        textFocusGained(text_s1);
    }//GEN-LAST:event_text_s1FocusGained

    private void text_s1FocusLost(FocusEvent evt) {//GEN-FIRST:event_text_s1FocusLost
        textFocusLost(code.s1.ordinal());
    }//GEN-LAST:event_text_s1FocusLost

    private void text_s1KeyReleased(KeyEvent evt) {//GEN-FIRST:event_text_s1KeyReleased
        texts1KeyReleased();
    }//GEN-LAST:event_text_s1KeyReleased

    private void text_s1KeyTyped(KeyEvent evt) {//GEN-FIRST:event_text_s1KeyTyped
        textKeyTyped(evt);
    }//GEN-LAST:event_text_s1KeyTyped

    private void text_m2MousePressed(MouseEvent evt) {//GEN-FIRST:event_text_m2MousePressed
        textMousePressed();
    }//GEN-LAST:event_text_m2MousePressed

    private void text_m2FocusGained(FocusEvent evt) {//GEN-FIRST:event_text_m2FocusGained
        textFocusGained(text_m2);
    }//GEN-LAST:event_text_m2FocusGained

    private void text_m2FocusLost(FocusEvent evt) {//GEN-FIRST:event_text_m2FocusLost
        textFocusLost(code.m2.ordinal());
    }//GEN-LAST:event_text_m2FocusLost

    private void text_m2KeyReleased(KeyEvent evt) {//GEN-FIRST:event_text_m2KeyReleased
        textm2KeyReleased();
    }//GEN-LAST:event_text_m2KeyReleased

    private void text_m2KeyTyped(KeyEvent evt) {//GEN-FIRST:event_text_m2KeyTyped
        textKeyTyped(evt);
    }//GEN-LAST:event_text_m2KeyTyped

    private void text_s2MousePressed(MouseEvent evt) {//GEN-FIRST:event_text_s2MousePressed
        textMousePressed();
    }//GEN-LAST:event_text_s2MousePressed

    private void text_s2FocusGained(FocusEvent evt) {//GEN-FIRST:event_text_s2FocusGained
        textFocusGained(text_s2);
    }//GEN-LAST:event_text_s2FocusGained

    private void text_s2FocusLost(FocusEvent evt) {//GEN-FIRST:event_text_s2FocusLost
        textFocusLost(code.s2.ordinal());
    }//GEN-LAST:event_text_s2FocusLost

    private void text_s2KeyReleased(KeyEvent evt) {//GEN-FIRST:event_text_s2KeyReleased
        texts2KeyReleased();
    }//GEN-LAST:event_text_s2KeyReleased

    private void text_s2KeyTyped(KeyEvent evt) {//GEN-FIRST:event_text_s2KeyTyped
        textKeyTyped(evt);
    }//GEN-LAST:event_text_s2KeyTyped

    private void text_a1MousePressed(MouseEvent evt) {//GEN-FIRST:event_text_a1MousePressed
        textMousePressed();
    }//GEN-LAST:event_text_a1MousePressed

    private void text_a1FocusGained(FocusEvent evt) {//GEN-FIRST:event_text_a1FocusGained
        textFocusGained(text_a1);
    }//GEN-LAST:event_text_a1FocusGained

    private void text_a1FocusLost(FocusEvent evt) {//GEN-FIRST:event_text_a1FocusLost
        textFocusLost(code.a1.ordinal());
    }//GEN-LAST:event_text_a1FocusLost

    private void text_a1KeyReleased(KeyEvent evt) {//GEN-FIRST:event_text_a1KeyReleased
        texta1KeyReleased();
    }//GEN-LAST:event_text_a1KeyReleased

    private void text_a1KeyTyped(KeyEvent evt) {//GEN-FIRST:event_text_a1KeyTyped
        textKeyTyped(evt);
    }//GEN-LAST:event_text_a1KeyTyped

    private void text_a2MousePressed(MouseEvent evt) {//GEN-FIRST:event_text_a2MousePressed
        textMousePressed();
    }//GEN-LAST:event_text_a2MousePressed

    private void text_a2FocusGained(FocusEvent evt) {//GEN-FIRST:event_text_a2FocusGained
        textFocusGained(text_a2);
    }//GEN-LAST:event_text_a2FocusGained

    private void text_a2FocusLost(FocusEvent evt) {//GEN-FIRST:event_text_a2FocusLost
        textFocusLost(code.a2.ordinal());
    }//GEN-LAST:event_text_a2FocusLost

    private void text_a2KeyReleased(KeyEvent evt) {//GEN-FIRST:event_text_a2KeyReleased
        texta2KeyReleased();
    }//GEN-LAST:event_text_a2KeyReleased

    private void text_a2KeyTyped(KeyEvent evt) {//GEN-FIRST:event_text_a2KeyTyped
        textKeyTyped(evt);
    }//GEN-LAST:event_text_a2KeyTyped

    private void text_b1MousePressed(MouseEvent evt) {//GEN-FIRST:event_text_b1MousePressed
        textMousePressed();
    }//GEN-LAST:event_text_b1MousePressed

    private void text_b1FocusGained(FocusEvent evt) {//GEN-FIRST:event_text_b1FocusGained
        textFocusGained(text_b1);
    }//GEN-LAST:event_text_b1FocusGained

    private void text_b1FocusLost(FocusEvent evt) {//GEN-FIRST:event_text_b1FocusLost
        textFocusLost(code.b1.ordinal());
    }//GEN-LAST:event_text_b1FocusLost

    private void text_b1KeyReleased(KeyEvent evt) {//GEN-FIRST:event_text_b1KeyReleased
        textb1KeyReleased();
    }//GEN-LAST:event_text_b1KeyReleased

    private void text_b1KeyTyped(KeyEvent evt) {//GEN-FIRST:event_text_b1KeyTyped
        textKeyTyped(evt);
    }//GEN-LAST:event_text_b1KeyTyped

    private void text_b2MousePressed(MouseEvent evt) {//GEN-FIRST:event_text_b2MousePressed
        textMousePressed();
    }//GEN-LAST:event_text_b2MousePressed

    private void text_b2FocusGained(FocusEvent evt) {//GEN-FIRST:event_text_b2FocusGained
        textFocusGained(text_b2);
    }//GEN-LAST:event_text_b2FocusGained

    private void text_b2FocusLost(FocusEvent evt) {//GEN-FIRST:event_text_b2FocusLost
        textFocusLost(code.b2.ordinal());
    }//GEN-LAST:event_text_b2FocusLost

    private void text_b2KeyReleased(KeyEvent evt) {//GEN-FIRST:event_text_b2KeyReleased
        textb2KeyReleased();
    }//GEN-LAST:event_text_b2KeyReleased

    private void text_b2KeyTyped(KeyEvent evt) {//GEN-FIRST:event_text_b2KeyTyped
        textKeyTyped(evt);
    }//GEN-LAST:event_text_b2KeyTyped

    private void text_e1MousePressed(MouseEvent evt) {//GEN-FIRST:event_text_e1MousePressed
        textMousePressed();
    }//GEN-LAST:event_text_e1MousePressed

    private void text_e1FocusGained(FocusEvent evt) {//GEN-FIRST:event_text_e1FocusGained
        textFocusGained(text_e1);
    }//GEN-LAST:event_text_e1FocusGained

    private void text_e1FocusLost(FocusEvent evt) {//GEN-FIRST:event_text_e1FocusLost
        textFocusLost(code.e1.ordinal());
    }//GEN-LAST:event_text_e1FocusLost

    private void text_e1KeyReleased(KeyEvent evt) {//GEN-FIRST:event_text_e1KeyReleased
        texte1KeyReleased();
    }//GEN-LAST:event_text_e1KeyReleased

    private void text_e1KeyTyped(KeyEvent evt) {//GEN-FIRST:event_text_e1KeyTyped
        textKeyTyped(evt);
    }//GEN-LAST:event_text_e1KeyTyped

    private void text_total1MousePressed(MouseEvent evt) {//GEN-FIRST:event_text_total1MousePressed
        textMousePressed();
    }//GEN-LAST:event_text_total1MousePressed

    private void text_total1FocusGained(FocusEvent evt) {//GEN-FIRST:event_text_total1FocusGained
        textFocusGained(text_total1);
    }//GEN-LAST:event_text_total1FocusGained

    private void text_total1FocusLost(FocusEvent evt) {//GEN-FIRST:event_text_total1FocusLost
        textFocusLost(code.total1.ordinal());
    }//GEN-LAST:event_text_total1FocusLost

    private void text_total1KeyReleased(KeyEvent evt) {//GEN-FIRST:event_text_total1KeyReleased
        textTotal1KeyReleased();
    }//GEN-LAST:event_text_total1KeyReleased

    private void text_total1KeyTyped(KeyEvent evt) {//GEN-FIRST:event_text_total1KeyTyped
        textKeyTyped(evt);
    }//GEN-LAST:event_text_total1KeyTyped

    private void text_e2MousePressed(MouseEvent evt) {//GEN-FIRST:event_text_e2MousePressed
        textMousePressed();
    }//GEN-LAST:event_text_e2MousePressed

    private void text_e2FocusGained(FocusEvent evt) {//GEN-FIRST:event_text_e2FocusGained
        textFocusGained(text_e2);
    }//GEN-LAST:event_text_e2FocusGained

    private void text_e2FocusLost(FocusEvent evt) {//GEN-FIRST:event_text_e2FocusLost
        textFocusLost(code.e2.ordinal());
    }//GEN-LAST:event_text_e2FocusLost

    private void text_e2KeyReleased(KeyEvent evt) {//GEN-FIRST:event_text_e2KeyReleased
        texte2KeyReleased();
    }//GEN-LAST:event_text_e2KeyReleased

    private void text_e2KeyTyped(KeyEvent evt) {//GEN-FIRST:event_text_e2KeyTyped
        textKeyTyped(evt);
    }//GEN-LAST:event_text_e2KeyTyped

    private void text_total2MousePressed(MouseEvent evt) {//GEN-FIRST:event_text_total2MousePressed
        textMousePressed();
    }//GEN-LAST:event_text_total2MousePressed

    private void text_total2FocusGained(FocusEvent evt) {//GEN-FIRST:event_text_total2FocusGained
        textFocusGained(text_total2);
    }//GEN-LAST:event_text_total2FocusGained

    private void text_total2FocusLost(FocusEvent evt) {//GEN-FIRST:event_text_total2FocusLost
        textFocusLost(code.total2.ordinal());
    }//GEN-LAST:event_text_total2FocusLost

    private void text_total2KeyReleased(KeyEvent evt) {//GEN-FIRST:event_text_total2KeyReleased
        textTotal2KeyReleased();
    }//GEN-LAST:event_text_total2KeyReleased

    private void text_total2KeyTyped(KeyEvent evt) {//GEN-FIRST:event_text_total2KeyTyped
        textKeyTyped(evt);
    }//GEN-LAST:event_text_total2KeyTyped

    private void botonCalcularActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonCalcularActionPerformed  
        botonCalcularActionPerformed();
    }//GEN-LAST:event_botonCalcularActionPerformed

    private void botonCalcularKeyPressed(KeyEvent evt) {//GEN-FIRST:event_botonCalcularKeyPressed
        botonKeyPressed(evt);
    }//GEN-LAST:event_botonCalcularKeyPressed

    private void text_nsimMousePressed(MouseEvent evt) {//GEN-FIRST:event_text_nsimMousePressed
        textMousePressed();
    }//GEN-LAST:event_text_nsimMousePressed

    private void text_nsimFocusGained(FocusEvent evt) {//GEN-FIRST:event_text_nsimFocusGained
        textFocusGained(text_nsim);
    }//GEN-LAST:event_text_nsimFocusGained

    private void text_nsimFocusLost(FocusEvent evt) {//GEN-FIRST:event_text_nsimFocusLost
        textFocusLost(code.nsim.ordinal());
    }//GEN-LAST:event_text_nsimFocusLost

    private void text_nsimKeyReleased(KeyEvent evt) {//GEN-FIRST:event_text_nsimKeyReleased
        textSimKeyReleased();
    }//GEN-LAST:event_text_nsimKeyReleased

    private void text_nsimKeyTyped(KeyEvent evt) {//GEN-FIRST:event_text_nsimKeyTyped
        textKeyTyped(evt);
    }//GEN-LAST:event_text_nsimKeyTyped

    private void text_limInfMousePressed(MouseEvent evt) {//GEN-FIRST:event_text_limInfMousePressed
        textMousePressed();
    }//GEN-LAST:event_text_limInfMousePressed

    private void text_limInfFocusGained(FocusEvent evt) {//GEN-FIRST:event_text_limInfFocusGained
        textFocusGained(text_limInf);
    }//GEN-LAST:event_text_limInfFocusGained

    private void text_limInfFocusLost(FocusEvent evt) {//GEN-FIRST:event_text_limInfFocusLost
        textFocusLost(code.limInf.ordinal());
    }//GEN-LAST:event_text_limInfFocusLost

    /**
     * The limit fields parse into p3 and p4, the names used for the lower and upper limits
     * throughout the calculation and the report.
     */
    private void text_limInfKeyReleased(KeyEvent evt) {//GEN-FIRST:event_text_limInfKeyReleased
        textp3KeyReleased();
    }//GEN-LAST:event_text_limInfKeyReleased

    private void text_limInfKeyTyped(KeyEvent evt) {//GEN-FIRST:event_text_limInfKeyTyped
        textKeyTyped(evt);
    }//GEN-LAST:event_text_limInfKeyTyped

    private void text_limSupMousePressed(MouseEvent evt) {//GEN-FIRST:event_text_limSupMousePressed
        textMousePressed();
    }//GEN-LAST:event_text_limSupMousePressed

    private void text_limSupFocusGained(FocusEvent evt) {//GEN-FIRST:event_text_limSupFocusGained
        textFocusGained(text_limSup);
    }//GEN-LAST:event_text_limSupFocusGained

    private void text_limSupFocusLost(FocusEvent evt) {//GEN-FIRST:event_text_limSupFocusLost
        textFocusLost(code.limSup.ordinal());
    }//GEN-LAST:event_text_limSupFocusLost

    private void text_limSupKeyReleased(KeyEvent evt) {//GEN-FIRST:event_text_limSupKeyReleased
        textp4KeyReleased();
    }//GEN-LAST:event_text_limSupKeyReleased

    private void text_limSupKeyTyped(KeyEvent evt) {//GEN-FIRST:event_text_limSupKeyTyped
        textKeyTyped(evt);
    }//GEN-LAST:event_text_limSupKeyTyped

    /**
     * The equality hypothesis needs no simulation, so the limits, the simulation count and
     * botonCalcular are disabled. fcalcular forces a new calculation, because the Bayes factor
     * comes from a different path for each hypothesis.
     */
    private void rbIgualdadActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rbIgualdadActionPerformed
        fcalcular = true;
        botonCalcular.setEnabled(false);
        text_limInf.setEnabled(false);
        text_limSup.setEnabled(false);
        text_nsim.setEnabled(false);
        setPluginTransversalPolicy();
    }//GEN-LAST:event_rbIgualdadActionPerformed

    /**
     * The difference hypothesis enables the limits, the simulation count and botonCalcular. The
     * focus order is rebuilt so Tab reaches the fields that have just been enabled.
     */
    private void rbDiferenciaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rbDiferenciaActionPerformed
        fcalcular = true;
        botonCalcular.setEnabled(true);
        text_limInf.setEnabled(true);
        text_limSup.setEnabled(true);
        text_nsim.setEnabled(true);
        setPluginTransversalPolicy();
    }//GEN-LAST:event_rbDiferenciaActionPerformed

    private void text_pH0KeyReleased(KeyEvent evt) {//GEN-FIRST:event_text_pH0KeyReleased
        textpH0KeyReleased();
    }//GEN-LAST:event_text_pH0KeyReleased

    private void text_pH0KeyTyped(KeyEvent evt) {//GEN-FIRST:event_text_pH0KeyTyped
        textKeyTyped(evt);
    }//GEN-LAST:event_text_pH0KeyTyped

    private void text_pH0FocusGained(FocusEvent evt) {//GEN-FIRST:event_text_pH0FocusGained
        textFocusGained(text_pH0);
    }//GEN-LAST:event_text_pH0FocusGained

    private void text_pH0FocusLost(FocusEvent evt) {//GEN-FIRST:event_text_pH0FocusLost
        textFocusLost(code.pH0.ordinal());
    }//GEN-LAST:event_text_pH0FocusLost

    private void text_pH0MousePressed(MouseEvent evt) {//GEN-FIRST:event_text_pH0MousePressed
        textMousePressed();
    }//GEN-LAST:event_text_pH0MousePressed

    /**
     * Builds the Tab order from the current radio selections, so it must be rebuilt after every
     * selection change. It includes only the visible card's four fields, and adds the limits,
     * simulation count and botonCalcular only when rbDiferencia is selected. The longest order has
     * 22 components, within the initial capacity of 25.
     */
    private void setPluginTransversalPolicy() {

        Vector<Component> order = new Vector<Component>(25);

        order.add(rbDirecto);
        order.add(rbCalcular);

        if (rbDirecto.isSelected()) {
            order.add(text_a1);
            order.add(text_b1);
            order.add(text_a2);
            order.add(text_b2);
        } else {
            order.add(text_m1);
            order.add(text_s1);
            order.add(text_m2);
            order.add(text_s2);
        }
        order.add(botonGraficar);
        order.add(rbIgualdad);
        order.add(rbDiferencia);
        if (rbDiferencia.isSelected()) {
            order.add(text_limInf);
            order.add(text_limSup);
        }
        order.add(text_pH0);
        order.add(text_e1);
        order.add(text_total1);
        order.add(text_e2);
        order.add(text_total2);
        if (rbDiferencia.isSelected()) {
            order.add(text_nsim);
            order.add(botonCalcular);
        }
        order.add(botonPresentar);
        order.add(botonOcultar);
        order.add(botonLimpiar);
        order.add(botonCerrar);

        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        // Each call installs a new policy that replaces the previous one, so an order built for an
        // earlier selection does not remain.
        this.setFocusTraversalPolicy(focuspolicy);
    }

    /**
     * Restores every input to its default and drops graficos and cartas, so the next presentation
     * must obtain new images from the chart dialog. It also reproduces the radio-handler effects
     * for the equality and direct options.
     */
    private void botonLimpiarActionPerformed() {

        // fcalcular is set so that the next presentation recomputes from the restored values,
        // instead of reusing results from earlier input.
        fcalcular = true;
        firstEdition = false;

        graficos = null;
        cartas = null;

        // Numeric fields are reset through Number so that Double and Integer defaults both
        // convert. Counts and the simulation count use intValue, and the rest use doubleValue.
        a1 = ((Number) defValues[code.a1.ordinal()]).doubleValue();
        a2 = ((Number) defValues[code.a2.ordinal()]).doubleValue();
        b1 = ((Number) defValues[code.b1.ordinal()]).doubleValue();
        b2 = ((Number) defValues[code.b2.ordinal()]).doubleValue();
        m1 = ((Number) defValues[code.m1.ordinal()]).doubleValue();
        m2 = ((Number) defValues[code.m2.ordinal()]).doubleValue();
        s1 = ((Number) defValues[code.s1.ordinal()]).doubleValue();
        s2 = ((Number) defValues[code.s2.ordinal()]).doubleValue();
        e1 = ((Number) defValues[code.e1.ordinal()]).intValue();
        e2 = ((Number) defValues[code.e2.ordinal()]).intValue();
        total1 = ((Number) defValues[code.total1.ordinal()]).intValue();
        total2 = ((Number) defValues[code.total2.ordinal()]).intValue();
        p3 = ((Number) defValues[code.limInf.ordinal()]).doubleValue();
        p4 = ((Number) defValues[code.limSup.ordinal()]).doubleValue();
        q = ((Number) defValues[code.pH0.ordinal()]).doubleValue();
        nsim = ((Number) defValues[code.nsim.ordinal()]).intValue();

        // Every default is valid, so each field is marked valid before its default text is written
        // into it.
        for (int i = 0; i < valok.length; i++) {
            valok[i] = true;
        }

        for (int it = 0; it < compArray.length; it++) {
            compArray[it].setValue(defValues[it]);
        }

        // Failure counts are derived here because they are not in compArray. With the defaults
        // this gives 0 - 0 = 0 for both populations.
        text_f1.setValue(new Integer(total1 - e1));
        text_f2.setValue(new Integer(total2 - e2));

        // These disables match the equality hypothesis selected below. setSelected does not fire
        // the radios' action listeners, so the effects of rbIgualdadActionPerformed and
        // rbDirectoActionPerformed are repeated here by hand.
        text_limInf.setEnabled(false);
        text_limSup.setEnabled(false);
        text_nsim.setEnabled(false);
        botonCalcular.setEnabled(false);

        chart = createChart(Color.white);
        panelChart.setChart(chart);

        cards.show(panel_cards, "card1");

        // Selecting the equality and direct radios in code gives both button groups a selection,
        // and it matches the card1 shown just above.
        rbIgualdad.setSelected(true);

        rbDirecto.setSelected(true);

        // Focus goes to rbDirecto, the first component of the Tab order built next.
        rbDirecto.requestFocus(true);

        setPluginTransversalPolicy();
    }

    /**
     * Passes firstEdition to General.jFormattedTextFieldKeyTyped and then clears it. Only the
     * first key typed after a focus gain sees the flag as true.
     */
    private void textKeyTyped(KeyEvent evt) {
        General.jFormattedTextFieldKeyTyped(evt, firstEdition);
        firstEdition = false;

    }

    /**
     * A mouse press inside a field clears firstEdition, so keys typed after a click are passed
     * with the flag false.
     */
    private void textMousePressed() {
        if (firstEdition) {
            firstEdition = false;
        }
    }

    /**
     * Focus gain sets firstEdition for the next typed key and selects the field's text through
     * General.seleccText.
     */
    private void textFocusGained(JFormattedTextField textfield) {
        firstEdition = true;
        General.seleccText(textfield);
    }

    /**
     * n is the code ordinal of the field losing focus. An invalid entry is replaced by its default
     * in both the field and its numeric variable, then errMsg[n] is shown and the field is marked
     * valid again. For example, typing 1.5 in text_m1 leaves m1 = 1.5 with valok false; leaving
     * the field restores 0.01 to both and shows the MEDIA (1) message.
     */
    private void textFocusLost(int n) {
        firstEdition = false;
        if (!valok[n]) {
            compArray[n].setValue(defValues[n]);
            if (n == code.a1.ordinal()) {
                a1 = ((Number) defValues[n]).doubleValue();
            } else if (n == code.a2.ordinal()) {
                a2 = ((Number) defValues[n]).doubleValue();
            } else if (n == code.b1.ordinal()) {
                b1 = ((Number) defValues[n]).doubleValue();
            } else if (n == code.b2.ordinal()) {
                b2 = ((Number) defValues[n]).doubleValue();
            } else if (n == code.m1.ordinal()) {
                m1 = ((Number) defValues[n]).doubleValue();
            } else if (n == code.m2.ordinal()) {
                m2 = ((Number) defValues[n]).doubleValue();
            } else if (n == code.s1.ordinal()) {
                s1 = ((Number) defValues[n]).doubleValue();
            } else if (n == code.s2.ordinal()) {
                s2 = ((Number) defValues[n]).doubleValue();
            } else if (n == code.e1.ordinal()) {
                e1 = ((Number) defValues[n]).intValue();
            } else if (n == code.e2.ordinal()) {
                e2 = ((Number) defValues[n]).intValue();
            } else if (n == code.total1.ordinal()) {
                total1 = ((Number) defValues[n]).intValue();
            } else if (n == code.total2.ordinal()) {
                total2 = ((Number) defValues[n]).intValue();
            } else if (n == code.limInf.ordinal()) {
                p3 = ((Number) defValues[n]).doubleValue();
            } else if (n == code.limSup.ordinal()) {
                p4 = ((Number) defValues[n]).doubleValue();
            } else if (n == code.pH0.ordinal()) {
                q = ((Number) defValues[n]).doubleValue();
            } else if (n == code.nsim.ordinal()) {
                nsim = ((Number) defValues[n]).intValue();
            }
            // errormsg is true only while JMath.errordlg runs, so an error path reached again
            // during that call opens no second dialog. The same guard wraps every error dialog in
            // this class.
            if (!errormsg) {
                errormsg = true;
                JMath.errordlg(formPral, errMsg[n]);
            }
            errormsg = false;
            valok[n] = true;
        }
    }

    /**
     * Runs on every key release. The parsed value is stored in a1 before the sign test, so a1 can
     * hold a rejected value such as -2, with valok false, until focus loss restores the default. A
     * null parse leaves a1 unchanged, and zero is rejected. Every edit sets fcalcular, so the next
     * presentation recomputes.
     */
    private void texta1KeyReleased() {
        fcalcular = true;
        Double tmp = General.parseFormattedTextField(text_a1);
        if ((tmp != null) && (a1 = tmp) > 0) {
            valok[code.a1.ordinal()] = true;
            return;
        }
        valok[code.a1.ordinal()] = false;
    }

    /**
     * Same rule for a2: the parsed value is kept in a2, and only values above zero mark the field
     * valid.
     */
    private void texta2KeyReleased() {
        fcalcular = true;
        Double tmp = General.parseFormattedTextField(text_a2);
        if ((tmp != null) && (a2 = tmp) > 0) {
            valok[code.a2.ordinal()] = true;
            return;
        }
        valok[code.a2.ordinal()] = false;
    }

    /**
     * b1 and b2 follow the same positive-only rule. In mean-and-deviation mode these fields are
     * hidden, and b1 and b2 are overwritten by values derived from the means and deviations.
     */
    private void textb1KeyReleased() {
        fcalcular = true;
        Double tmp = General.parseFormattedTextField(text_b1);
        if ((tmp != null) && (b1 = tmp) > 0) {
            valok[code.b1.ordinal()] = true;
            return;
        }
        valok[code.b1.ordinal()] = false;
    }

    private void textb2KeyReleased() {
        fcalcular = true;
        Double tmp = General.parseFormattedTextField(text_b2);
        if ((tmp != null) && (b2 = tmp) > 0) {
            valok[code.b2.ordinal()] = true;
            return;
        }
        valok[code.b2.ordinal()] = false;
    }

    /**
     * The mean must lie strictly inside (0;1). Zero and 1 are rejected, since the conversion to
     * beta parameters divides by 1 - m, and m1 keeps the parsed value even when it is rejected.
     */
    private void textm1KeyReleased() {
        fcalcular = true;
        Double tmp = General.parseFormattedTextField(text_m1);
        if ((tmp != null) && (m1 = tmp) > 0 && m1 < 1) {
            valok[code.m1.ordinal()] = true;
            return;
        }
        valok[code.m1.ordinal()] = false;
    }

    private void textm2KeyReleased() {
        fcalcular = true;
        Double tmp = General.parseFormattedTextField(text_m2);
        if ((tmp != null) && (m2 = tmp) > 0 && m2 < 1) {
            valok[code.m2.ordinal()] = true;
            return;
        }
        valok[code.m2.ordinal()] = false;
    }

    /**
     * The deviation uses the same open interval (0;1). A deviation too large for its mean still
     * passes here; it is caught only later, when the derived b is not positive.
     */
    private void texts1KeyReleased() {
        fcalcular = true;
        Double tmp = General.parseFormattedTextField(text_s1);
        if ((tmp != null) && (s1 = tmp) > 0 && s1 < 1) {
            valok[code.s1.ordinal()] = true;
            return;
        }
        valok[code.s1.ordinal()] = false;
    }

    private void texts2KeyReleased() {
        fcalcular = true;
        Double tmp = General.parseFormattedTextField(text_s2);
        if ((tmp != null) && (s2 = tmp) > 0 && s2 < 1) {
            valok[code.s2.ordinal()] = true;
            return;
        }
        valok[code.s2.ordinal()] = false;
    }

    /**
     * Successes accept any non-negative value, truncated by intValue, so 3.7 counts as 3. The
     * failure field is updated only while e1 <= total1, so successes above the total leave the
     * last failure value shown until the calculation reports the error.
     */
    private void texte1KeyReleased() {
        fcalcular = true;
        Double tmp = General.parseFormattedTextField(text_e1);
        if ((tmp != null) && (e1 = tmp.intValue()) >= 0) {
            valok[code.e1.ordinal()] = true;
            if (e1 <= total1) {
                text_f1.setValue(new Integer(total1 - e1));
            }
            return;
        }
        valok[code.e1.ordinal()] = false;
    }

    private void texte2KeyReleased() {
        fcalcular = true;
        Double tmp = General.parseFormattedTextField(text_e2);
        if ((tmp != null) && (e2 = tmp.intValue()) >= 0) {
            valok[code.e2.ordinal()] = true;
            if (e2 <= total2) {
                text_f2.setValue(new Integer(total2 - e2));
            }
            return;
        }
        valok[code.e2.ordinal()] = false;
    }

    /**
     * The total mirrors the success handler and keeps the failure field at total1 - e1 whenever
     * that is not negative. For example, total1 = 20 with e1 = 7 shows 13.
     */
    private void textTotal1KeyReleased() {
        fcalcular = true;
        Double tmp = General.parseFormattedTextField(text_total1);
        if ((tmp != null) && (total1 = tmp.intValue()) >= 0) {
            valok[code.total1.ordinal()] = true;
            if (e1 <= total1) {
                text_f1.setValue(new Integer(total1 - e1));
            }
            return;
        }
        valok[code.total1.ordinal()] = false;
    }

    private void textTotal2KeyReleased() {
        fcalcular = true;
        Double tmp = General.parseFormattedTextField(text_total2);
        if ((tmp != null) && (total2 = tmp.intValue()) >= 0) {
            valok[code.total2.ordinal()] = true;
            if (e2 <= total2) {
                text_f2.setValue(new Integer(total2 - e2));
            }
            return;
        }
        valok[code.total2.ordinal()] = false;
    }

    /**
     * The lower limit must lie strictly inside (-1;1). This handler and the upper-limit and
     * prior-probability handlers do not set fcalcular, because p3, p4 and q are read only in
     * presentaResultados, never by the calculation.
     */
    private void textp3KeyReleased() {
        Double tmp = General.parseFormattedTextField(text_limInf);
        if ((tmp != null) && (p3 = tmp) > -1 && p3 < 1) {
            valok[code.limInf.ordinal()] = true;
            return;
        }
        valok[code.limInf.ordinal()] = false;
    }

    private void textp4KeyReleased() {
        Double tmp = General.parseFormattedTextField(text_limSup);
        if ((tmp != null) && (p4 = tmp) > -1 && p4 < 1) {
            valok[code.limSup.ordinal()] = true;
            return;
        }
        valok[code.limSup.ordinal()] = false;
    }

    /**
     * The prior probability accepts the closed interval [0;1], unlike the open ranges of the
     * limits and the means.
     */
    private void textpH0KeyReleased() {
        Double tmp = General.parseFormattedTextField(text_pH0);
        if ((tmp != null) && (q = tmp) >= 0 && q <= 1) {
            valok[code.pH0.ordinal()] = true;
            return;
        }
        valok[code.pH0.ordinal()] = false;
    }

    /**
     * The simulation count must be an integer from 1 to 2E7 inclusive, after truncation by
     * intValue, so 2.5 becomes 2. An entry larger than the int range is clamped to
     * Integer.MAX_VALUE by the narrowing conversion and then fails the upper bound.
     */
    private void textSimKeyReleased() {
        fcalcular = true;
        Double tmp = General.parseFormattedTextField(text_nsim);
        if ((tmp != null) && (nsim = tmp.intValue()) >= 1 && nsim <= 2E7) {
            valok[code.nsim.ordinal()] = true;
            return;
        }
        valok[code.nsim.ordinal()] = false;
    }

    /**
     * Crea un conjunto de distribuciones beta correspondiente a los parametros
     * proporcionados para dibujar la distribucion a priori
     */
    private void createChart4betaTeorica() {

        // Checks stop at the first invalid field of the visible card. That field gets one message
        // and the focus, and the method returns without touching chart.
        if (rbDirecto.isSelected()) {
            if (!valok[code.a1.ordinal()]) {
                if (!errormsg) {
                    errormsg = true;
                    // These checks use uppercase bundle keys, and botonCalcularActionPerformed
                    // uses mixed-case keys for the same fields. Each key must exist in the bundle,
                    // or getString throws MissingResourceException.
                    JMath.errordlg(formPral, MessageFormat.format(bundle.getString("ENTRE UN VALOR EN EL CAMPO PARÁMETRO A (1)."), new Object[0]));
                }
                errormsg = false;
                text_a1.requestFocus(true);
                return;
            }
            if (!valok[code.a2.ordinal()]) {
                if (!errormsg) {
                    errormsg = true;
                    JMath.errordlg(formPral, MessageFormat.format(bundle.getString("ENTRE UN VALOR EN EL CAMPO PARÁMETRO A (2)."), new Object[0]));
                }
                errormsg = false;
                text_a2.requestFocus(true);
                return;
            }
            if (!valok[code.b1.ordinal()]) {
                if (!errormsg) {
                    errormsg = true;
                    JMath.errordlg(formPral, MessageFormat.format(bundle.getString("ENTRE UN VALOR EN EL CAMPO PARÁMETRO B (1)."), new Object[0]));
                }
                errormsg = false;
                text_b1.requestFocus(true);
                return;
            }
            if (!valok[code.b2.ordinal()]) {
                if (!errormsg) {
                    errormsg = true;
                    JMath.errordlg(formPral, MessageFormat.format(bundle.getString("ENTRE UN VALOR EN EL CAMPO PARÁMETRO B (2)."), new Object[0]));
                }
                errormsg = false;
                text_b2.requestFocus(true);
                return;
            }

        } else {
            if (!valok[code.m1.ordinal()]) {
                if (!errormsg) {
                    errormsg = true;
                    JMath.errordlg(formPral, MessageFormat.format(bundle.getString("ENTRE UN VALOR EN EL CAMPO MEDIA (1)."), new Object[0]));
                }
                errormsg = false;
                text_m1.requestFocus(true);
                return;
            }
            if (!valok[code.m2.ordinal()]) {
                if (!errormsg) {
                    errormsg = true;
                    JMath.errordlg(formPral, MessageFormat.format(bundle.getString("ENTRE UN VALOR EN EL CAMPO MEDIA (2)."), new Object[0]));
                }
                errormsg = false;
                text_m2.requestFocus(true);
                return;
            }
            if (!valok[code.s1.ordinal()]) {
                if (!errormsg) {
                    errormsg = true;
                    JMath.errordlg(formPral, MessageFormat.format(bundle.getString("ENTRE UN VALOR EN EL CAMPO DESVIACIÓN (1)."), new Object[0]));
                }
                errormsg = false;
                text_s1.requestFocus(true);
                return;
            }
            if (!valok[code.s2.ordinal()]) {
                if (!errormsg) {
                    errormsg = true;
                    JMath.errordlg(formPral, MessageFormat.format(bundle.getString("ENTRE UN VALOR EN EL CAMPO DESVIACIÓN (2)."), new Object[0]));
                }
                errormsg = false;
                text_s2.requestFocus(true);
                return;
            }

            // Converts mean and deviation into beta parameters: b = m(1-m)^2/s^2 + m - 1 and a =
            // b·m/(1-m). For m = 0.5 and s = 0.1: b = 0.125/0.01 + 0.5 - 1 = 12 and a = 12·0.5/0.5
            // = 12. With the defaults m = s = 0.01: b = 98.01 - 0.99 = 97.02 and a = 0.98. A
            // deviation too large for the mean gives b <= 0, which is rejected.
            b1 = (m1 * (1 - m1) * (1 - m1)) / (s1 * s1) + m1 - 1;
            if (b1 <= 0) {
                if (!errormsg) {
                    errormsg = true;
                    JMath.errordlg(formPral, MessageFormat.format(bundle.getString("Los valores de media y desviación (1) entrados hacen b <= 0."), new Object[0]));
                }
                errormsg = false;
                return;
            }
            a1 = (b1 * m1) / (1 - m1);

            b2 = (m2 * (1 - m2) * (1 - m2)) / (s2 * s2) + m2 - 1;
            if (b2 <= 0) {
                if (!errormsg) {
                    errormsg = true;
                    JMath.errordlg(formPral, MessageFormat.format(bundle.getString("Los valores de media y desviación (2) entrados hacen b <= 0."), new Object[0]));
                }
                errormsg = false;
                return;
            }
            a2 = (b2 * m2) / (1 - m2);
        }

        // Legend numbers use the default locale's format with at most two decimals and no trailing
        // zeros. The default means therefore label series 0 as Beta(0.98;97.02) (1), while a = b =
        // 12 gives Beta(12;12) (1).
        NumberFormat f2d = NumberFormat.getNumberInstance();
        f2d.setMaximumFractionDigits(2);
        f2d.setMinimumFractionDigits(0);

        //createChart data objects
        int numCalculos = 101;
        XYSeriesCollection xyDataset = new XYSeriesCollection();

        XYSeries series = new XYSeries("Beta(" + f2d.format(a1) + ";" + f2d.format(b1) + ") (1)");
        XYSeries series2 = new XYSeries("Beta(" + f2d.format(a2) + ";" + f2d.format(b2) + ") (2)");

        // Each call receives an empty series and numCalculos = 101. The returned pair is then used
        // as the lower and upper x bounds, taking the smaller lower bound and the larger upper
        // bound so both curves stay in view.
        double[] limit = JMath.computeBetaDensity(series, a1, b1, numCalculos);
        double[] limit2 = JMath.computeBetaDensity(series2, a2, b2, numCalculos);


        // add the series to the dataset
        xyDataset.addSeries(series);
        xyDataset.addSeries(series2);

        // The new chart is stored in the chart field, not displayed; callers attach it to
        // panelChart or pass it to the chart dialog. The three trailing flags request a legend and
        // tooltips but no URLs.
        chart = ChartFactory.createXYLineChart(MessageFormat.format(bundle.getString("Distribuciones beta a priori"), new Object[0]),
                "p", "", xyDataset, PlotOrientation.VERTICAL, true, true, false);

        //presentation
        chart.setBackgroundPaint(Color.WHITE);
        chart.getTitle().setFont(chart.getTitle().getFont().deriveFont(12f));


        // Explicit domain bounds replace the automatic axis range, and series 0 (population 1) is
        // drawn in blue and series 1 (population 2) in dark red.
        XYPlot plot = (XYPlot) chart.getPlot();
        plot.getDomainAxis().setLowerBound(Math.min(limit[0], limit2[0]));
        plot.getDomainAxis().setUpperBound(Math.max(limit[1], limit2[1]));

        plot.getRenderer().setSeriesPaint(0, new Color(0, 0, 255));
        plot.getRenderer().setSeriesPaint(1, new Color(128, 0, 0));
    }

    /**
     * Builds the placeholder chart: a bar chart with an empty dataset, blank titles, the given
     * plot background and its range axes removed. The local chart shadows the field, so callers
     * store the result themselves.
     */
    private JFreeChart createChart(final Paint paint) {

        DefaultCategoryDataset dataset = new DefaultCategoryDataset();

        // The three trailing flags of createBarChart request a legend and tooltips but no URLs,
        // the same as for the density chart.
        JFreeChart chart = ChartFactory.createBarChart("", "", "", dataset, PlotOrientation.VERTICAL, true, true, false);

        CategoryPlot plot = (CategoryPlot) chart.getPlot();
        plot.setBackgroundPaint(paint);

        plot.clearRangeAxes();
        return chart;
    }

    /**
     * Returns 0 on success, or -1 after the first failed check, which has already shown its
     * message. It fills a, b, mean and deviation for both priors, derives the failures, and
     * computes either BF for equality or the sorted differences d for the difference hypothesis.
     * fcalcular is cleared only on success, so after a failure the next presentation tries again.
     */
    private int botonCalcularActionPerformed() {

        if (rbDirecto.isSelected()) {
            if (!valok[code.a1.ordinal()]) {
                if (!errormsg) {
                    errormsg = true;
                    JMath.errordlg(formPral, MessageFormat.format(bundle.getString("Entre un valor en el campo Parámetro a (1)."), new Object[0]));
                }
                errormsg = false;
                text_a1.requestFocus(true);
                return -1;
            }
            if (!valok[code.a2.ordinal()]) {
                if (!errormsg) {
                    errormsg = true;
                    JMath.errordlg(formPral, MessageFormat.format(bundle.getString("Entre un valor en el campo Parámetro a (2)."), new Object[0]));
                }
                errormsg = false;
                text_a2.requestFocus(true);
                return -1;
            }
            if (!valok[code.b1.ordinal()]) {
                if (!errormsg) {
                    errormsg = true;
                    JMath.errordlg(formPral, MessageFormat.format(bundle.getString("Entre un valor en el campo Parámetro b (1)."), new Object[0]));
                }
                errormsg = false;
                text_b1.requestFocus(true);
                return -1;
            }
            if (!valok[code.b2.ordinal()]) {
                if (!errormsg) {
                    errormsg = true;
                    JMath.errordlg(formPral, MessageFormat.format(bundle.getString("Entre un valor en el campo Parámetro b (2)."), new Object[0]));
                }
                errormsg = false;
                text_b2.requestFocus(true);
                return -1;
            }

            // Direct mode derives mean and deviation from a and b. s first holds a + b, then m =
            // a/(a+b) and s becomes sqrt(ab/((a+b)^2(a+b+1))). With the defaults a = b = 0.1: a +
            // b = 0.2, m = 0.5 and s = sqrt(0.01/(0.04·1.2)) ≈ 0.456.
            s1 = a1 + b1;
            m1 = a1 / s1;
            s1 = Math.sqrt((a1 * b1) / (s1 * s1 * (s1 + 1)));

            s2 = a2 + b2;
            m2 = a2 / s2;
            s2 = Math.sqrt((a2 * b2) / (s2 * s2 * (s2 + 1)));

        } else {
            if (!valok[code.m1.ordinal()]) {
                if (!errormsg) {
                    errormsg = true;
                    JMath.errordlg(formPral, MessageFormat.format(bundle.getString("Entre un valor en el campo Media (1)."), new Object[0]));
                }
                errormsg = false;
                text_m1.requestFocus(true);
                return -1;
            }
            if (!valok[code.m2.ordinal()]) {
                if (!errormsg) {
                    errormsg = true;
                    JMath.errordlg(formPral, MessageFormat.format(bundle.getString("Entre un valor en el campo Media (2)."), new Object[0]));
                }
                errormsg = false;
                text_m2.requestFocus(true);
                return -1;
            }
            if (!valok[code.s1.ordinal()]) {
                if (!errormsg) {
                    errormsg = true;
                    JMath.errordlg(formPral, MessageFormat.format(bundle.getString("Entre un valor en el campo Desviación (1)."), new Object[0]));
                }
                errormsg = false;
                text_s1.requestFocus(true);
                return -1;
            }
            if (!valok[code.s2.ordinal()]) {
                if (!errormsg) {
                    errormsg = true;
                    JMath.errordlg(formPral, MessageFormat.format(bundle.getString("Entre un valor en el campo Desviación (2)."), new Object[0]));
                }
                errormsg = false;
                text_s2.requestFocus(true);
                return -1;
            }
            b1 = (m1 * (1 - m1) * (1 - m1)) / (s1 * s1) + m1 - 1;
            if (b1 <= 0) {
                if (!errormsg) {
                    errormsg = true;
                    JMath.errordlg(formPral, MessageFormat.format(bundle.getString("Los valores de media y desviación (1) entrados hacen b <= 0."), new Object[0]));
                }
                errormsg = false;
                return -1;
            }
            a1 = (b1 * m1) / (1 - m1);

            b2 = (m2 * (1 - m2) * (1 - m2)) / (s2 * s2) + m2 - 1;
            if (b2 <= 0) {
                if (!errormsg) {
                    errormsg = true;
                    JMath.errordlg(formPral, MessageFormat.format(bundle.getString("Los valores de media y desviación (2) entrados hacen b <= 0."), new Object[0]));
                }
                errormsg = false;
                return -1;
            }
            a2 = (b2 * m2) / (1 - m2);
        }

        // Count checks run population by population: successes are valid, then the total is valid,
        // then the total is at least the successes. Only then is the failure count computed; for
        // example, 7 successes out of 20 gives 13 failures.
        if (!valok[code.e1.ordinal()]) {
            if (!errormsg) {
                errormsg = true;
                JMath.errordlg(formPral, MessageFormat.format(bundle.getString("Entre un valor en el campo Éxitos (1)."), new Object[0]));
            }
            errormsg = false;
            text_e1.requestFocus(true);
            return -1;
        }
        if (!valok[code.total1.ordinal()]) {
            if (!errormsg) {
                errormsg = true;
                JMath.errordlg(formPral, MessageFormat.format(bundle.getString("Entre un valor en el campo Total (1)."), new Object[0]));
            }
            errormsg = false;
            text_total1.requestFocus(true);
            return -1;
        }
        if (total1 < e1) {
            if (!errormsg) {
                errormsg = true;
                JMath.errordlg(formPral, MessageFormat.format(bundle.getString("Total (1) debe ser mayor o igual que el número de éxitos (1)!"), new Object[0]));
            }
            errormsg = false;
            return -1;
        }
        f1 = total1 - e1;
        // setText writes the plain integer, so the failure field shows the value used by this
        // calculation even when the key handlers skipped updating it.
        text_f1.setText(f1 + "");

        if (!valok[code.e2.ordinal()]) {
            if (!errormsg) {
                errormsg = true;
                JMath.errordlg(formPral, MessageFormat.format(bundle.getString("Entre un valor en el campo Éxitos (2)."), new Object[0]));
            }
            errormsg = false;
            text_e2.requestFocus(true);
            return -1;
        }
        if (!valok[code.total2.ordinal()]) {
            if (!errormsg) {
                errormsg = true;
                JMath.errordlg(formPral, MessageFormat.format(bundle.getString("Entre un valor en el campo Total (2)."), new Object[0]));
            }
            errormsg = false;
            text_total2.requestFocus(true);
            return -1;
        }
        if (total2 < e2) {
            if (!errormsg) {
                errormsg = true;
                JMath.errordlg(formPral, MessageFormat.format(bundle.getString("Total (2) debe ser mayor o igual que el número de éxitos (2)!"), new Object[0]));
            }
            errormsg = false;
            return -1;
        }
        f2 = total2 - e2;
        text_f2.setText(f2 + "");

        // In difference mode this method leaves BF at 0, and presentaResultados replaces it with
        // the value computed from the simulated differences.
        BF = 0;

        if (rbIgualdad.isSelected()) {
            // Logarithms of the beta functions keep large samples from underflowing.
            double k1, k2, k3, k4;
            // BF = exp(k1 + k2 - k3 - k4): the beta function of the pooled posterior times the
            // prior beta function of population 2, divided by the product of the two separate
            // posterior beta functions. The pooled term adds both samples' successes and failures
            // to population 1's prior a1, b1.
            k1 = JMath.logBeta((a1 + e1 + e2), (b1 + f1 + f2));
            k2 = JMath.logBeta(a2, b2);
            k3 = JMath.logBeta((a1 + e1), (b1 + f1));
            k4 = JMath.logBeta((a2 + e2), (b2 + f2));
            BF = Math.exp((k1 + k2) - (k3 + k4));
        } else if (rbDiferencia.isSelected()) {
            // The simulation count is checked only on this path, because the equality path draws
            // no samples.
            if (!valok[code.nsim.ordinal()]) {
                if (!errormsg) {
                    errormsg = true;
                    JMath.errordlg(formPral, MessageFormat.format(bundle.getString("El número de simulaciones esta limitado al rango [1;2*1e7]."), new Object[0]));
                }
                errormsg = false;
                text_nsim.requestFocus(true);
                return -1;
            }
            double[] y1, y2;
            // Draws nsim values from each posterior, Beta(a1+e1, b1+f1) and Beta(a2+e2, b2+f2). d
            // receives the result of JMath.diff on the two samples and is then sorted ascending in
            // place.
            y1 = JMath.betarnd((a1 + e1), (b1 + f1), nsim);
            y2 = JMath.betarnd((a2 + e2), (b2 + f2), nsim);
            d = JMath.diff(y1, y2);

            JMath.heapsort(d, "ascend");

            // Plot.histogram draws onto panelChart and so replaces the chart on screen. The new
            // chart is read back as chart2 and retitled, and it is the second chart offered for
            // the report.
            Plot.histogram(panelChart, d, null);
            chart2 = panelChart.getChart();
            chart2.setTitle(MessageFormat.format(bundle.getString("Histograma de las diferencias"), new Object[0]));
        }
        // Reached only after every check has passed.
        fcalcular = false;

        return 0;
    }

    /**Presenta resultados*/
    private void presentaResultados() {

        NumberFormat f4d;
        NumberFormat f40d;

        // Recomputation happens only when fcalcular has been set by an edit, a mode change or
        // clearing. Otherwise BF and d from the last successful calculation are reused.
        int state;
        if (fcalcular) {
            state = botonCalcularActionPerformed();
            if (state == -1) {
                return;
            }
        }
        if (rbDiferencia.isSelected()) {
            if (!valok[code.limInf.ordinal()]) {
                if (!errormsg) {
                    errormsg = true;
                    JMath.errordlg(formPral, MessageFormat.format(bundle.getString("Entre un valor en el campo Límite inferior."), new Object[0]));
                }
                errormsg = false;
                text_limInf.requestFocus(true);
                return;
            }
            if (!valok[code.limSup.ordinal()]) {
                if (!errormsg) {
                    errormsg = true;
                    JMath.errordlg(formPral, MessageFormat.format(bundle.getString("Entre un valor en el campo Límite superior."), new Object[0]));
                }
                errormsg = false;
                text_limSup.requestFocus(true);
                return;
            }

            // Each limit is valid on its own, but p4 must also exceed p3, so equal limits such as
            // 0.2 and 0.2 are refused.
            if (p4 <= p3) {
                if (!errormsg) {
                    errormsg = true;
                    JMath.errordlg(formPral, MessageFormat.format(bundle.getString("El límite superior debe ser mayor que el inferior!"), new Object[0]));
                }
                errormsg = false;
                return;
            }

            double Fp3, Fp4;

            // Fp3 and Fp4 are counts returned by JMath.nnz divided by nsim, and pH, their
            // difference, becomes the odds BF = pH/(1 - pH). For nsim = 10000 with counts 500 and
            // 9000: pH = 0.9 - 0.05 = 0.85, and BF = 0.85/0.15 ≈ 5.667.
            Fp3 = JMath.nnz(JMath.lt(d, p3)) / ((double) nsim + 0);
            Fp4 = JMath.nnz(JMath.lt(d, p4)) / ((double) nsim + 0);

            pH = Fp4 - Fp3;

            BF = pH / (1 - pH);
        }

        if (!valok[code.pH0.ordinal()]) {
            if (!errormsg) {
                errormsg = true;
                JMath.errordlg(formPral, MessageFormat.format(bundle.getString("Entre un valor en el campo correspondiente a Probabilidad a priori"), new Object[0])
                        + MessageFormat.format(bundle.getString("de la validez de H."), new Object[0]));
            }
            errormsg = false;
            text_pH0.requestFocus(true);
            return;
        }

        // BC is the reciprocal of BF, and factors below 1e-6 are reported as infinite rather than
        // as a huge number. For example, BF = 4 gives BC = 0.25.
        if (BF < 1e-6) {
            BC = Double.POSITIVE_INFINITY;
        } else {
            BC = 1 / BF;
        }

        // Posterior probability of H from the prior q: post = qBF/(qBF + 1 - q). With the default
        // q = 0.01 and BF = 3 this is 0.03/1.02 ≈ 0.029; with q = 0.5 it is 1.5/2 = 0.75. Products
        // above 1e6 give exactly 1.
        if (q * BF > 1e6) {
            post = 1;
        } else {
            post = (q * BF) / (q * BF + 1 - q);
        }

        // The prior density chart is rebuilt from the a and b just computed and given an
        // XYCurveRenderer without shapes. The series colours are set again because setRenderer
        // replaces the renderer that held them.
        createChart4betaTeorica();

        XYPlot plot = (XYPlot) chart.getPlot();

        XYCurveRenderer render = new XYCurveRenderer();
        render.setBaseShapesVisible(false);
        plot.setRenderer(render);
        plot.getRenderer().setSeriesPaint(0, new Color(0, 0, 255));
        plot.getRenderer().setSeriesPaint(1, new Color(128, 0, 0));

        DialogoRenraLia editor = null;

        // The chart dialog, sized 450 by 350, receives one chart for equality, or the prior and
        // the histogram for difference. If the user does not accept, or no images come back,
        // nothing is reported and this dialog stays visible.
        if (rbDiferencia.isSelected()) {
            editor =
                    new DialogoRenraLia(
                    this,
                    true,
                    450,
                    350,
                    new JFreeChart[]{chart, chart2});
            boolean graficosAceptados = editor.mostrarOEditarGraficos();
            if (!graficosAceptados || editor.getImagenes() == null) {
                return;
            }
            graficos = editor.getImagenes();
            cartas = editor.getCartas();
        } else {
            editor =
                    new DialogoRenraLia(
                    this,
                    true,
                    450,
                    350,
                    new JFreeChart[]{chart});
            boolean graficosAceptados = editor.mostrarOEditarGraficos();
            if (!graficosAceptados || editor.getImagenes() == null) {
                return;
            }
            graficos = editor.getImagenes();
            cartas = editor.getCartas();
        }

        // f4d always shows three decimals, as in 0.456 or 5.667. f40d shows up to three and drops
        // trailing zeros, so counts print as 20 and the default limits as 0 and 0.99.
        f4d = NumberFormat.getNumberInstance();
        f4d.setMaximumFractionDigits(3);
        f4d.setMinimumFractionDigits(3);
        f40d = NumberFormat.getNumberInstance();
        f40d.setMaximumFractionDigits(3);
        f40d.setMinimumFractionDigits(0);

        String tmp = "";

        // For equality the calculation runs once more before writing. If it fails, the report
        // stops after the charts were already accepted.
        if (rbIgualdad.isSelected()) {
            tmp = MessageFormat.format(bundle.getString("Hipótesis: Igualdad de proporciones"), new Object[0]);
            state = botonCalcularActionPerformed();
            if (state == -1) {
                return;
            }
        } else {
            // The hypothesis line for differences ends with the interval, for example [0; 0.99]
            // with the default limits.
            tmp = MessageFormat.format(bundle.getString("Hipótesis: Diferencia de proporciones"), new Object[0]) + " [" + f40d.format(p3) + "; " + f40d.format(p4) + "]";
        }

        // The report is written in order through Presentador: title, hypothesis, prior
        // probability, a sample-data table, a prior table, the three results and the accepted
        // charts. Each table is passed as headers and rows with column widths 150, 100 and 100.
        Presentador presentadora = new Presentador(formPral);

        presentadora.insertaSalto();
        presentadora.insertaSalto();

        presentadora.setMetodo("telnoRia");
        presentadora.presentaTitulo(titulo);

        presentadora.insertaCadena(tmp, "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.insertaSalto();
        presentadora.insertaSalto();

        presentadora.insertaCadena(MessageFormat.format(bundle.getString("Datos"), new Object[0]) + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);

        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

        tmp = MessageFormat.format(bundle.getString("Probabilidad a priori de la validez de H:"), new Object[0]) + " " + f40d.format(q);

        presentadora.insertaCadena(tmp, "Tahoma", 12, Color.BLACK, false, false, false);

        presentadora.insertaSalto();
        presentadora.insertaSalto();

        String[] cbs = new String[3];

        cbs[0] = MessageFormat.format(bundle.getString("Datos muestrales"), new Object[0]);
        cbs[1] = MessageFormat.format(bundle.getString("Población 1"), new Object[0]);
        cbs[2] = MessageFormat.format(bundle.getString("Población 2"), new Object[0]);

        // Rows are successes, failures and totals; the columns are the label and the two
        // populations.
        String[][] strTabla = new String[3][3];

        strTabla[0][0] = MessageFormat.format(bundle.getString("Éxitos"), new Object[0]);
        strTabla[0][1] = f40d.format(e1);
        strTabla[0][2] = f40d.format(e2);

        strTabla[1][0] = MessageFormat.format(bundle.getString("Fracasos"), new Object[0]);
        strTabla[1][1] = f40d.format(f1);
        strTabla[1][2] = f40d.format(f2);

        strTabla[2][0] = MessageFormat.format(bundle.getString("Total"), new Object[0]);
        strTabla[2][1] = f40d.format(total1);
        strTabla[2][2] = f40d.format(total2);

        presentadora.construyeCabecerasResultados(cbs, new int[]{150, 100, 100});
        presentadora.construyeValoresResultados(strTabla, new int[]{150, 100, 100});
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.presentaResultados();

        presentadora.insertaSalto();
        presentadora.insertaSalto();

        cbs = new String[3];

        cbs[0] = MessageFormat.format(bundle.getString("Datos a priori"), new Object[0]);
        cbs[1] = MessageFormat.format(bundle.getString("Población 1"), new Object[0]);
        cbs[2] = MessageFormat.format(bundle.getString("Población 2"), new Object[0]);

        // The prior table lists a, b, mean and standard deviation for both populations. Whichever
        // pair was typed, the other pair was derived during the calculation.
        strTabla = new String[4][3];

        strTabla[0][0] = MessageFormat.format(bundle.getString("Parámetro a"), new Object[0]);
        strTabla[0][1] = f4d.format(a1);
        strTabla[0][2] = f4d.format(a2);

        strTabla[1][0] = MessageFormat.format(bundle.getString("Parámetro b"), new Object[0]);
        strTabla[1][1] = f4d.format(b1);
        strTabla[1][2] = f4d.format(b2);

        strTabla[2][0] = MessageFormat.format(bundle.getString("Media"), new Object[0]);
        strTabla[2][1] = f4d.format(m1);
        strTabla[2][2] = f4d.format(m2);

        strTabla[3][0] = MessageFormat.format(bundle.getString("Desviación estándar"), new Object[0]);
        strTabla[3][1] = f4d.format(s1);
        strTabla[3][2] = f4d.format(s2);

        presentadora.construyeCabecerasResultados(cbs, new int[]{150, 100, 100});
        presentadora.construyeValoresResultados(strTabla, new int[]{150, 100, 100});
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.presentaResultados();

        presentadora.insertaSalto();
        presentadora.insertaSalto();

        presentadora.insertaCadena(MessageFormat.format(bundle.getString("Resultados"), new Object[0]) + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);

        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

        presentadora.insertaCadena(MessageFormat.format(bundle.getString("Factor de Bayes a favor de H:"), new Object[0]) + " " + f4d.format(BF), "Tahoma", 12, Color.BLACK, false, false, false);

        presentadora.insertaSalto();

        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

        presentadora.insertaCadena(MessageFormat.format(bundle.getString("Factor de Bayes en contra de H:"), new Object[0]) + " " + f4d.format(BC), "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.insertaSalto();

        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

        presentadora.insertaCadena(MessageFormat.format(bundle.getString("Probabilidad a posteriori de la veracidad de H:"), new Object[0]) + " " + f4d.format(post), "Tahoma", 12, Color.BLACK, false, false, false);

        presentadora.insertaSalto();
        presentadora.insertaSalto();

        presentadora.insertaCadena(MessageFormat.format(bundle.getString("GRÁFICOS:"), new Object[0]), "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

        // Element 0 of the accepted images is the prior density chart. In difference mode, element
        // 1, the histogram, follows after its caption and the simulation count.
        presentadora.presentaGrafico(graficos.get(0), cartas.get(0));
        presentadora.insertaSalto();
        presentadora.insertaSalto();

        if (rbDiferencia.isSelected()) {
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.insertaCadena(MessageFormat.format(bundle.getString("DISTRIBUCIÓN EMPÍRICA A POSTERIORI DE LAS DIFERENCIAS"), new Object[0]), "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.insertaSalto();

            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
            // MessageFormat replaces {0} with the count formatted by f40d, which uses the default
            // locale's grouping, so 10000 may print with a separator.
            presentadora.insertaCadena(MessageFormat.format(bundle.getString("NÚMERO DE SIMULACIONES: {0}"), f40d.format(nsim)), "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.insertaSalto();
            presentadora.insertaSalto();

            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.presentaGrafico(graficos.get(1), cartas.get(1));
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }

        // Oculta el módulo
        botonOcultarActionPerformed();
    }
    /**
     * Indica si ya se está mostrando un mensaje de error
     */
    private boolean errormsg = false;
    /**
     * Array de valores booleanos para el control de los campos
     */
    private boolean[] valok = new boolean[code.values().length];
    // Arrays para control de defecto y validación de los campos
    /**
     * Campos de textos básicos de datos
     */
    private JFormattedTextField[] compArray;
    /**
     * Valores por defecto de implementación de los indices de la seccion
     * compArray
     */
    private Object[] defValues;
    /**
     * Mensajes de error por defecto de implementacion de los indices de la
     * seccion compArray
     */
    private String[] errMsg;
    // Campos de datos introducidos para calculo
    /**
     * Campo de datos por defecto
     */
    private double a1, a2, b1, b2;
    /**
     * Campo de datos por defecto
     */
    private double m1, s1, m2, s2;
    /**
     * Campo de datos por defecto
     */
    private int e1, e2, f1, f2, total1, total2;
    /**
     * Campo de datos por defecto
     */
    private int nsim;
    /**
     * Campo de datos por defecto
     */
    private double q, BF, BC, post;
    /**
     * Campo de datos por defecto
     */
    private double p3, p4, pH;
    // fin campos de datos introducidos
    /**
     * Indicador de cuando se edita por primera vez un campo de datos
     */
    private boolean firstEdition;
    /**
     * Indica si hay que repetir el cálculo antes de presentar resultados
     */
    private boolean fcalcular;
    /**
     * Sorted simulated differences from the last difference calculation; presentaResultados reads
     * them to compute pH. They stay null until the first such calculation, and editing nsim sets
     * fcalcular, so they are redrawn before use.
     */
    private double[] d;
}
