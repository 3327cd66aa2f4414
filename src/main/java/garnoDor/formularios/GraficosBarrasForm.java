/*
 * Builds and lays out the bar-chart dialog, then hands every user action to a
 * GraficosBarrasController. The constructor sets the inherited titulo, builds all components in
 * initComponents, creates the controller, sets its traversal policy, clears the form and centres
 * the window over its parent, in that order. Each Swing listener calls a private handler here, and
 * that handler forwards to the controller only once controlador is set. The controller gets the
 * form itself, and the fields it reads are the lists, radio buttons, filter and buttons. Three
 * ButtonGroups each allow a single choice from a pair of radio buttons, with Porcentajes, Vertical
 * and Simples selected at start.
 */
package garnoDor.formularios;

import garnoDor.interfaz.GarnoDorPlugin;
import garnoDor.peldetro.GarnoDorBundleBuilder;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.formularios.PluginForm;

import filtro.vistas.JPanelFiltro;

import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

/**
 * Formulario del gráfico de barras del módulo <i>Análisis descriptivo</i>: variable a resumir,
 * grupos y segmentación opcionales, y las opciones de las barras (frecuencias o porcentajes,
 * orientación y barras simples o acumuladas).
 */
@SuppressWarnings("serial")
public class GraficosBarrasForm extends PluginForm {

    /**
     * Se inicializa al volver de super(), antes de initComponents.
     */
    private ResourceBundle bundle = GarnoDorBundleBuilder.getBundle();

    /**
     * Los campos sin private son de paquete para que el controlador los lea y modifique.
     */
    JButton botonAutomatico;
    /**
     * Calcular, Cerrar, Limpiar and Ocultar are in the bottom row of the window; botonAutomatico,
     * above them in the declarations, sits inside jPanel3 next to jLabel2.
     */
    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    /**
     * Holds jRBFrecuencias and jRBPorcentajes, so selecting one clears the other.
     */
    private ButtonGroup buttonGroup1;
    /**
     * Holds jRBVertical and jRBHorizontal.
     */
    private ButtonGroup buttonGroup2;
    /**
     * Holds jRBSimples and jRBAcumuladas.
     */
    private ButtonGroup buttonGroup3;
    /**
     * Placed under the three option panels inside jPanelDatos, at its preferred height.
     */
    JPanelFiltro filtro;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    /**
     * The lists for defining groups, for the variable to summarise and for segmenting the results,
     * labelled by jLabel3, jLabel1 and jLabel4 in the layout.
     */
    JList jListDefinir;
    JList jListResumir;
    JList jListSegmentar;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanelDatos;
    /**
     * Each of these six radio buttons is in exactly one of the three ButtonGroups above; their key
     * events go to jRB1KeyPressed, jRB2KeyPressed or jRB3KeyPressed according to the group.
     */
    JRadioButton jRBAcumuladas;
    JRadioButton jRBFrecuencias;
    JRadioButton jRBHorizontal;
    JRadioButton jRBPorcentajes;
    JRadioButton jRBSimples;
    JRadioButton jRBVertical;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    /**
     * Its text and name are both set to titulo, and getPluginMenu returns it.
     */
    JMenuItem menuVista;
    /**
     * Null hasta que el constructor termina initComponents; los manejadores descartan los eventos
     * anteriores.
     */
    private GraficosBarrasController controlador;

    /**
     * Constructor de la clase.
     *
     * @param parent Ventana padre.
     * @param modal  Indica si la ventana ha de ser modal o no.
     */
    public GraficosBarrasForm(Frame parent, boolean modal) {
        // Must be the first statement; the bundle field initialiser runs only after this call
        // returns.
        super(parent, modal);

        // Antes de initComponents, que lo usa en el título y en el menú
        super.titulo = GarnoDorPlugin.tituloGraficosBarras;
        // While this runs, controlador is still null, so any event fired by building the
        // components is dropped by the private handlers.
        initComponents();

        // Created only after initComponents, so every package-visible component it may read is
        // already built; the parent frame is passed along as well.
        controlador = new GraficosBarrasController(this, parent);
        // Runs after the controller is assigned and after all components exist.
        controlador.setPluginTransversalPolicy();
        // Calls the controller's no-argument overload, not the one that the Limpiar button reaches
        // through botonLimpiarActionPerformed(evt) with an event.
        controlador.botonLimpiarActionPerformed();

        // Runs last, after pack() at the end of initComponents has fixed the window size, so
        // centring uses the final size.
        ColocarVentana posicion = new ColocarVentana();
        posicion.centrada(this, parent);
    }

    /**
     * Returns the single menu item created in initComponents, not a new one on each call.
     */
    public JMenuItem getPluginMenu() {
        return menuVista;
    }

    /**
     * These getters return the same button instances that the listeners in initComponents were
     * attached to.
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
     * Crea los componentes, sus oyentes y la disposición, y ajusta el tamaño de la ventana.
     */
    private void initComponents() {
        // Every component is created first and configured afterwards, because the layouts further
        // down refer to panels built in different places.
        menuVista = new JMenuItem();
        buttonGroup1 = new ButtonGroup();
        buttonGroup2 = new ButtonGroup();
        buttonGroup3 = new ButtonGroup();
        jPanelDatos = new JPanel();
        jPanel4 = new JPanel();
        jRBFrecuencias = new JRadioButton();
        jRBPorcentajes = new JRadioButton();
        jPanel5 = new JPanel();
        jRBVertical = new JRadioButton();
        jRBHorizontal = new JRadioButton();
        jPanel6 = new JPanel();
        jRBSimples = new JRadioButton();
        jRBAcumuladas = new JRadioButton();
        filtro = new JPanelFiltro();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        jLabel2 = new JLabel();
        botonAutomatico = new JButton();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jListResumir = new JList<String>();
        jScrollPane2 = new JScrollPane();
        jListDefinir = new JList<String>();
        jScrollPane3 = new JScrollPane();
        jListSegmentar = new JList<String>();
        jLabel1 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();

        // Uses the titulo that the constructor assigned just before calling initComponents;
        // without that order the menu would show the inherited value.
        menuVista.setText(titulo);
        menuVista.setName(titulo);
        // Clicks on the menu item go through menuVistaActionPerformed, which waits for the
        // controller like every other handler.
        menuVista.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });

        // Closing the window disposes it; the windowClosing listener added below is still called
        // on each close request.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        setIconImage(new ImageIcon(getClass().getResource("/garnoDor/recursos/iconos/icono14x142.jpg")).getImage());
        // Not resizable, so the size set by pack() at the end of initComponents is the one the
        // user sees.
        setResizable(false);
        // Only the window close request reaches formWindowClosing; the Cerrar button has its own
        // handler.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // All titled borders in this form use the same bold 12-point SansSerif font, and each
        // title comes from the bundle by key.
        jPanelDatos.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelDatos.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12)));

        // Cada grupo deja elegir una sola opción de su pareja
        jPanel4.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelLasBarrasRepresentan.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12)));

        buttonGroup1.add(jRBFrecuencias);
        jRBFrecuencias.setFont(new Font("SansSerif", Font.PLAIN, 12));
        jRBFrecuencias.setText(bundle.getString("LabelFrecuencias.Text"));
        // Both buttons of this pair share jRB1KeyPressed, so the controller gets the key events of
        // the pair through one method.
        jRBFrecuencias.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                jRB1KeyPressed(evt);
            }
        });

        buttonGroup1.add(jRBPorcentajes);
        jRBPorcentajes.setFont(new Font("SansSerif", Font.PLAIN, 12));
        // The default choice in this pair; Frecuencias starts unselected.
        jRBPorcentajes.setSelected(true);
        jRBPorcentajes.setText(bundle.getString("LabelPorcentajes.Text"));
        jRBPorcentajes.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                jRB1KeyPressed(evt);
            }
        });

        // Stacks the pair vertically; the trailing container gap absorbs any extra width, so the
        // buttons stay at the left.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jRBFrecuencias)
                    .addComponent(jRBPorcentajes))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addComponent(jRBFrecuencias)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jRBPorcentajes)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel5.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelOrientacionBarras.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12)));

        buttonGroup2.add(jRBVertical);
        jRBVertical.setFont(new Font("SansSerif", Font.PLAIN, 12));
        // The default orientation; Horizontal starts unselected.
        jRBVertical.setSelected(true);
        jRBVertical.setText(bundle.getString("LabelVertical.Text"));
        jRBVertical.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                // Both orientation buttons share jRB2KeyPressed.
                jRB2KeyPressed(evt);
            }
        });

        buttonGroup2.add(jRBHorizontal);
        jRBHorizontal.setFont(new Font("SansSerif", Font.PLAIN, 12));
        jRBHorizontal.setText(bundle.getString("LabelHorizontal.Text"));
        jRBHorizontal.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                jRB2KeyPressed(evt);
            }
        });

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jRBVertical)
                    .addComponent(jRBHorizontal))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addComponent(jRBVertical)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jRBHorizontal)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel6.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelTipoBarras.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12)));

        buttonGroup3.add(jRBSimples);
        jRBSimples.setFont(new Font("SansSerif", Font.PLAIN, 12));
        // The default bar type; Acumuladas starts unselected.
        jRBSimples.setSelected(true);
        jRBSimples.setText(bundle.getString("LabelSimples.Text"));
        jRBSimples.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                // Both bar-type buttons share jRB3KeyPressed.
                jRB3KeyPressed(evt);
            }
        });

        buttonGroup3.add(jRBAcumuladas);
        jRBAcumuladas.setFont(new Font("SansSerif", Font.PLAIN, 12));
        jRBAcumuladas.setText(bundle.getString("LabelAcumuladas.Text"));
        jRBAcumuladas.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                jRB3KeyPressed(evt);
            }
        });

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jRBSimples)
                    .addComponent(jRBAcumuladas))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addComponent(jRBSimples)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jRBAcumuladas)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Each option panel asks for 200 pixels of width and may grow, so the row asks for 3 × 200
        // plus two related gaps, and the filter is stretched to the same width.
        GroupLayout jPanelDatosLayout = new GroupLayout(jPanelDatos);
        jPanelDatos.setLayout(jPanelDatosLayout);
        // Los tres grupos de opciones en una fila y el filtro debajo
        jPanelDatosLayout.setHorizontalGroup(
            jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelDatosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(filtro, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanelDatosLayout.createSequentialGroup()
                        .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The parallel group is created non-resizable, and the three panels may grow without
        // limit, so all three take the height of the tallest one; the filter below keeps its
        // preferred height.
        jPanelDatosLayout.setVerticalGroup(
            jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelDatosLayout.createSequentialGroup()
                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(filtro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Frames the variables panel together with the panel holding the open-table button.
        jPanel2.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelEntradaAutomatica.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12)));

        // A titled border with an empty title, so jPanel3 is drawn as a plain framed box.
        jPanel3.setBorder(BorderFactory.createTitledBorder(""));

        jLabel2.setFont(new Font("SansSerif", Font.PLAIN, 12));
        jLabel2.setText(bundle.getString("LabelAbrirtablaDatos.Text"));

        // An icon-only button; its key events go through the same botonKeyPressed as the buttons
        // in the bottom row.
        botonAutomatico.setIcon(new ImageIcon(getClass().getResource("/garnoDor/recursos/iconos/abrir_Pequeno.png")));
        botonAutomatico.setToolTipText("");
        botonAutomatico.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The open-table action goes through botonAutomaticoActionPerformed and is dropped
                // while controlador is null.
                botonAutomaticoActionPerformed(evt);
            }
        });
        botonAutomatico.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                botonKeyPressed(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // A fixed 95-pixel gap pushes the label in from the left; the button is fixed at 29 pixels
        // wide, and the trailing gap takes any extra width.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(95, 95, 95)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(botonAutomatico, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The button is fixed at 25 pixels high; the label stretches to the same row, and at least
        // 18 pixels are left below.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jLabel2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(botonAutomatico, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(18, Short.MAX_VALUE))
        );

        // Holds the three labels and the three read-only lists in a two-column grid.
        jPanel1.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanellVariablesPara.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12)));

        // Las listas sólo muestran lo elegido en el asistente; empiezan deshabilitadas
        jListResumir.setFont(new Font("SansSerif", Font.PLAIN, 12));
        jListResumir.setEnabled(false);
        // All three lists share the single handler listasMouseClicked.
        jListResumir.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                listasMouseClicked(evt);
            }
        });
        // Each list is shown inside its own scroll pane, and the layout sizes the scroll pane, not
        // the list.
        jScrollPane1.setViewportView(jListResumir);

        jListDefinir.setFont(new Font("SansSerif", Font.PLAIN, 12));
        jListDefinir.setEnabled(false);
        jListDefinir.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                listasMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(jListDefinir);

        jListSegmentar.setFont(new Font("SansSerif", Font.PLAIN, 12));
        jListSegmentar.setEnabled(false);
        jListSegmentar.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                listasMouseClicked(evt);
            }
        });
        jScrollPane3.setViewportView(jListSegmentar);

        jLabel1.setFont(new Font("SansSerif", Font.PLAIN, 12));
        jLabel1.setText(bundle.getString("LabelResumir.Text"));

        jLabel3.setFont(new Font("SansSerif", Font.PLAIN, 12));
        jLabel3.setText(bundle.getString("LabelDefinirGrupos.Text"));

        jLabel4.setFont(new Font("SansSerif", Font.PLAIN, 12));
        jLabel4.setText(bundle.getString("LabelSegmentarResultados.Text"));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The label column is at least 144 pixels wide. The list column is a non-resizable group,
        // so its width is that of jScrollPane1, fixed at 207; jScrollPane2 and jScrollPane3 start
        // at 0 and stretch to those 207 pixels.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
                    .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
                    .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jScrollPane3, 0, 0, Short.MAX_VALUE)
                    .addComponent(jScrollPane2, 0, 0, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 207, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Each row centres a 25-pixel scroll pane on a 26-pixel label, so each list shows about
        // one line.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Both inner panels take the full width of jPanel2 minus the container gaps.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // jPanel3 sits above jPanel1, and both keep their preferred heights; the flexible gap at
        // the top takes any extra height.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Ocultar goes through botonOcultarActionPerformed, and its key events go through
        // botonKeyPressed like the other buttons.
        botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text"));
        botonOcultar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonOcultarActionPerformed(evt);
            }
        });
        botonOcultar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                botonKeyPressed(evt);
            }
        });

        // The Cerrar button goes to botonCerrarActionPerformed, not to formWindowClosing.
        botonCerrar.setText(bundle.getString("LabelBotonCerrar.Text"));
        botonCerrar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonCerrarActionPerformed(evt);
            }
        });
        botonCerrar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                botonKeyPressed(evt);
            }
        });

        botonLimpiar.setText(bundle.getString("LabelBotonLimpiar.Text"));
        botonLimpiar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonLimpiarActionPerformed(evt);
            }
        });
        botonLimpiar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                botonKeyPressed(evt);
            }
        });

        // The calculate button is labelled from the LabelBotonGenerarGrafico key.
        botonCalcular.setText(bundle.getString("LabelBotonGenerarGrafico.Text"));
        botonCalcular.setToolTipText("");
        botonCalcular.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonCalcularActionPerformed(evt);
            }
        });
        botonCalcular.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                botonKeyPressed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Ocultar sits alone at the left; a gap of at least 60 pixels, which can grow, pushes
        // Calcular, Limpiar and Cerrar to the right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanelDatos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(botonOcultar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 60, Short.MAX_VALUE)
                        .addComponent(botonCalcular)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonLimpiar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonCerrar)))
                .addContainerGap())
        );
        // Cerrar and Limpiar both take the width of the wider of the two, so their widths match
        // whatever lengths the bundle texts have.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {botonCerrar, botonLimpiar});
        // From top to bottom: the variables panel, the options and filter panel, then the four
        // buttons aligned on a shared text baseline, with unrelated gaps between the blocks.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(botonCalcular)
                    .addComponent(botonLimpiar)
                    .addComponent(botonCerrar)
                    .addComponent(botonOcultar))
                .addContainerGap())
        );

        // Sizes the window to the preferred sizes of the layout above; since the window is not
        // resizable, this is its final size.
        pack();
    }

    private void botonCalcularActionPerformed(ActionEvent evt) {
        // Every private handler starts with this null check, so events that arrive before the
        // constructor assigns controlador are ignored instead of failing.
        if (null != controlador)
            controlador.botonCalcularActionPerformed(evt);
    }

    private void botonAutomaticoActionPerformed(ActionEvent evt) {
        if (null != controlador)
            controlador.botonAutomaticoActionPerformed(evt);
    }

    private void botonCerrarActionPerformed(ActionEvent evt) {
        if (null != controlador)
            controlador.botonCerrarActionPerformed(evt);
    }

    private void botonLimpiarActionPerformed(ActionEvent evt) {
        // Passes the event on; the constructor calls the no-argument overload instead.
        if (null != controlador)
            controlador.botonLimpiarActionPerformed(evt);
    }

    /**
     * El botón Ocultar se atiende con botonReducirActionPerformed del controlador.
     */
    private void botonOcultarActionPerformed(ActionEvent evt) {
        if (null != controlador)
            controlador.botonReducirActionPerformed(evt);
    }

    /**
     * Enter sobre cualquiera de los botones lo pulsa.
     */
    private void botonKeyPressed(KeyEvent evt) {
        // The call goes to a static method of the controller class, yet it is still gated on
        // controlador like the rest.
        if (null != controlador)
            GraficosBarrasController.botonKeyPressed(evt);
    }

    private void menuVistaActionPerformed(ActionEvent evt) {
        if (null != controlador)
            controlador.menuVistaActionPerformed(evt);
    }

    private void listasMouseClicked(MouseEvent evt) {
        // Receives clicks from any of the three lists and passes the event on unchanged.
        if (null != controlador)
            controlador.listasMouseClicked(evt);
    }

    private void jRB1KeyPressed(KeyEvent evt) {
        // Receives key presses from either radio button in buttonGroup1.
        if (null != controlador)
            controlador.jRB1KeyPressed(evt);
    }

    private void jRB2KeyPressed(KeyEvent evt) {
        // Receives key presses from either radio button in buttonGroup2.
        if (null != controlador)
            controlador.jRB2KeyPressed(evt);
    }

    private void jRB3KeyPressed(KeyEvent evt) {
        // Receives key presses from either radio button in buttonGroup3.
        if (null != controlador)
            controlador.jRB3KeyPressed(evt);
    }

    /**
     * Sólo desde el cierre de la ventana; botonCerrar va a otro método del controlador.
     */
    private void formWindowClosing(WindowEvent evt) {
        // Only liberarAsistente is called here; the window itself is disposed by the
        // DISPOSE_ON_CLOSE setting, not by this handler.
        if (null != controlador)
            controlador.liberarAsistente();
    }
}
