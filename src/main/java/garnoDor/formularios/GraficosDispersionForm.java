/*
 * Builds a fixed-size scatter-plot dialog with three single-column lists for the X variable, the Y
 * variable and the segmentation variable, a filter panel and a row of action buttons, and hands
 * every user event to a GraficosDispersionController. The constructor sets titulo, builds every
 * widget and layout in initComponents, and only then creates the controller. Until the controller
 * exists, the private handlers drop whatever they receive. After creating the controller, the
 * constructor asks it to set the focus traversal policy and run the clear action, then centres the
 * window over its parent frame. The package-private widget fields and the PluginForm accessor
 * overrides are how other code reaches the dialog's controls.
 */
package garnoDor.formularios;

import garnoDor.interfaz.GarnoDorPlugin;
import garnoDor.peldetro.GarnoDorBundleBuilder;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.formularios.PluginForm;

import filtro.vistas.JPanelFiltro;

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
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

/**
 * Formulario del gráfico de dispersión: una variable para el eje X, otra para el eje Y y,
 * opcionalmente, una variable para segmentar (un gráfico por segmento).
 */
@SuppressWarnings("serial")
public class GraficosDispersionForm extends PluginForm {

    /**
     * Se inicializa al volver de super(), antes de initComponents.
     */
    private ResourceBundle bundle = GarnoDorBundleBuilder.getBundle();

    /**
     * Package-private, unlike the labels, panels and scroll panes further down, so other classes
     * in this package can reach these widgets directly.
     */
    JButton botonAutomatico;
    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    /**
     * Filter panel placed between the variables panel and the button row; this class only lays it
     * out and attaches no listener to it.
     */
    JPanelFiltro filtro;
    /**
     * The three lists start empty and disabled, and nothing in this class fills or enables them.
     */
    JList jListEjeX;
    JList jListEjeY;
    JList jListSegmentar;
    private JLabel jLabel2;
    private JLabel jLabel4;
    private JLabel jLabel8;
    private JLabel jLabel10;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane6;
    /**
     * Menu item labelled with titulo, returned by getPluginMenu; its action goes to the
     * controller's menuVistaActionPerformed.
     */
    JMenuItem menuVista;
    /**
     * Null hasta que el constructor termina initComponents; los manejadores descartan los eventos
     * anteriores.
     */
    private GraficosDispersionController controlador;

    public GraficosDispersionForm(Frame parent, boolean modal) {
        super(parent, modal);
        // Antes de initComponents, que lo usa en el menú y en el título de la ventana
        this.titulo = GarnoDorPlugin.tituloGraficosDispersion;

        initComponents();
        // Created only after initComponents has assigned every widget field, so the controller
        // receives a form whose components already exist.
        controlador = new GraficosDispersionController(this, parent);
        controlador.setPluginTransversalPolicy();
        // Calls the no-argument overload of the clear action, not the one the Limpiar button
        // reaches with its ActionEvent, so the form is cleared before the user can act.
        controlador.botonLimpiarActionPerformed();
        // Runs last because pack at the end of initComponents has already fixed the dialog's size,
        // and centring needs that size.
        new ColocarVentana().centrada(this, parent);
    }

    /**
     * These overrides hand PluginForm the menu item and four of the buttons; botonAutomatico has
     * no accessor and is reached only through the package-private field.
     */
    @Override
    public JMenuItem getPluginMenu() {
        return this.menuVista;
    }

    @Override
    public JButton getBotonCalcular() {
        return this.botonCalcular;
    }

    @Override
    public JButton getBotonCerrar() {
        return this.botonCerrar;
    }

    @Override
    public JButton getBotonOcultar() {
        return this.botonOcultar;
    }

    @Override
    public JButton getBotonLimpiar() {
        return this.botonLimpiar;
    }

    /**
     * Crea los componentes, sus oyentes y la disposición, y ajusta el tamaño de la ventana.
     */
    private void initComponents() {
        // Every component is created before any is configured, so the listeners and nested layouts
        // below can refer to any of them.
        menuVista = new JMenuItem();
        jPanel4 = new JPanel();
        jPanel3 = new JPanel();
        jLabel2 = new JLabel();
        botonAutomatico = new JButton();
        jPanel1 = new JPanel();
        jScrollPane4 = new JScrollPane();
        jListEjeX = new JList<>();
        jScrollPane3 = new JScrollPane();
        jListEjeY = new JList<>();
        jScrollPane6 = new JScrollPane();
        jListSegmentar = new JList<>();
        jLabel8 = new JLabel();
        jLabel4 = new JLabel();
        jLabel10 = new JLabel();
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();
        filtro = new JPanelFiltro();

        // The menu item's text and name and the window title all use titulo, which the constructor
        // sets before this method runs.
        menuVista.setText(this.titulo);
        menuVista.setName(this.titulo);
        menuVista.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });

        // Closing only disposes of the dialog; the windowClosing listener added below still runs
        // first and lets the controller release its assistant.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(this.titulo);
        // The icon is loaded from the classpath; if the resource is missing, getResource returns
        // null and building the ImageIcon fails, so the dialog cannot be constructed without it.
        setIconImage(new ImageIcon(getClass().getResource("/garnoDor/recursos/iconos/icono14x142.jpg")).getImage());
        // Fixed size: pack and the fixed widths and heights in the layouts below decide the
        // dialog's dimensions once.
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // jPanel4 groups the automatic-entry row (jPanel3) and the variables panel (jPanel1) under
        // one bold titled border.
        jPanel4.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelEntradaAutomatica.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12)));

        // Empty-titled border, so jPanel3 gets a frame but no caption inside jPanel4.
        jPanel3.setBorder(BorderFactory.createTitledBorder(""));

        jLabel2.setFont(new Font("SansSerif", 0, 12));
        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText(bundle.getString("LabelAbrirtablaDatos.Text"));

        botonAutomatico.setIcon(new ImageIcon(getClass().getResource("/garnoDor/recursos/iconos/abrir_Pequeno.png")));
        botonAutomatico.setToolTipText("");
        botonAutomatico.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonAutomaticoActionPerformed(evt);
            }
        });
        // All five buttons, including this one, share botonKeyPressed, so keyboard handling is
        // identical across them.
        botonAutomatico.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonKeyPressed(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // The label takes a fixed 205 and the button a fixed 30; the trailing gap starts at 94 and
        // can grow, which keeps the pair at the left edge.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(botonAutomatico, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(94, Short.MAX_VALUE))
        );
        // Label and button are top-aligned at heights 23 and 25, with a bottom gap of at least 15.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(botonAutomatico, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(15, Short.MAX_VALUE))
        );

        jPanel1.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanellVariablesPara.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12)));

        // Las tres listas empiezan deshabilitadas y avisan al controlador del mismo modo al pulsarlas
        jListEjeX.setFont(new Font("SansSerif", 0, 12));
        jListEjeX.setEnabled(false);
        jListEjeX.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                listasMouseClicked(evt);
            }
        });
        // The layout places each list's scroll pane, not the list itself, so the sizes below apply
        // to the panes.
        jScrollPane4.setViewportView(jListEjeX);

        jListEjeY.setFont(new Font("SansSerif", 0, 12));
        jListEjeY.setEnabled(false);
        jListEjeY.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                listasMouseClicked(evt);
            }
        });
        jScrollPane3.setViewportView(jListEjeY);

        jListSegmentar.setFont(new Font("SansSerif", 0, 12));
        jListSegmentar.setEnabled(false);
        jListSegmentar.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                listasMouseClicked(evt);
            }
        });
        jScrollPane6.setViewportView(jListSegmentar);

        jLabel8.setFont(new Font("SansSerif", 0, 12));
        jLabel8.setText(bundle.getString("GarnoDor.mensaje11"));

        jLabel4.setFont(new Font("SansSerif", 0, 12));
        jLabel4.setText(bundle.getString("GarnoDor.mensaje12"));

        jLabel10.setFont(new Font("SansSerif", 0, 12));
        jLabel10.setText(bundle.getString("LabelSegmentarResultados.Text"));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Labels form the left column, at least 130 wide because of jLabel4. The panes form the
        // right column, a non-resizable group whose width is set by the X pane's fixed 183. The Y
        // and segmentation panes have minimum 0 and unlimited maximum, so they stretch to that 183
        // as well.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 10, GroupLayout.PREFERRED_SIZE)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jScrollPane6, 0, 0, Short.MAX_VALUE)
                    .addComponent(jScrollPane3, 0, 0, Short.MAX_VALUE)
                    .addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, 183, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Each label is centred against its pane, and every row is fixed at 28 high, so a list
        // shows only a small part of its entries and scrolls for the rest. The segmentation row is
        // set apart from the two axis rows by a larger UNRELATED gap.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jScrollPane6, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // Both inner panels sit in a non-resizable group aligned to the trailing edge, so each
        // stretches to the wider of the two and their right edges line up.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel3, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // A fixed 12-pixel gap above the automatic-entry row, then the variables panel at its
        // preferred height.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Ocultar, Cerrar, Limpiar and Calcular are each wired like botonAutomatico: an action
        // listener for their own handler and the shared key handler.
        botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text"));
        botonOcultar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonOcultarActionPerformed(evt);
            }
        });
        botonOcultar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonKeyPressed(evt);
            }
        });

        botonCerrar.setText(bundle.getString("LabelBotonCerrar.Text"));
        botonCerrar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonCerrarActionPerformed(evt);
            }
        });
        botonCerrar.addKeyListener(new KeyAdapter() {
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
            public void keyPressed(KeyEvent evt) {
                botonKeyPressed(evt);
            }
        });

        botonCalcular.setText(bundle.getString("LabelBotonGenerarGrafico.Text"));
        botonCalcular.setToolTipText("");
        botonCalcular.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonCalcularActionPerformed(evt);
            }
        });
        botonCalcular.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonKeyPressed(evt);
            }
        });

        // Ocultar sits alone at the left, separated by a stretchable gap from Calcular, Limpiar
        // and Cerrar at the right. The button row, jPanel4 and filtro form one non-resizable
        // group, so all three share the widest one's width.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(botonOcultar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(botonCalcular)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonLimpiar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonCerrar))
                    .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(filtro, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Top to bottom: jPanel4, filtro at its preferred height, then the four buttons aligned on
        // their text baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(filtro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(botonLimpiar)
                    .addComponent(botonCerrar)
                    .addComponent(botonCalcular)
                    .addComponent(botonOcultar))
                .addContainerGap())
        );

        // pack computes the dialog's size from the preferred sizes above; nothing here resizes it
        // afterwards.
        pack();
    }

    /**
     * Calcular, Automatico, Cerrar and Limpiar forward to controller methods with the same names;
     * only Ocultar maps to a differently named method.
     */
    private void botonCalcularActionPerformed(ActionEvent evt) {
        if (null != this.controlador) {
            this.controlador.botonCalcularActionPerformed(evt);
        }
    }

    private void botonAutomaticoActionPerformed(ActionEvent evt) {
        if (null != this.controlador) {
            this.controlador.botonAutomaticoActionPerformed(evt);
        }
    }

    private void botonCerrarActionPerformed(ActionEvent evt) {
        if (null != this.controlador) {
            this.controlador.botonCerrarActionPerformed(evt);
        }
    }

    private void botonLimpiarActionPerformed(ActionEvent evt) {
        if (null != this.controlador) {
            this.controlador.botonLimpiarActionPerformed(evt);
        }
    }

    /**
     * El botón Ocultar se atiende con botonReducirActionPerformed del controlador.
     */
    private void botonOcultarActionPerformed(ActionEvent evt) {
        if (null != this.controlador) {
            this.controlador.botonReducirActionPerformed(evt);
        }
    }

    /**
     * Enter sobre cualquiera de los botones lo pulsa.
     */
    private void botonKeyPressed(KeyEvent evt) {
        if (null != this.controlador) {
            // The null check is on the instance field, but the call goes to a static method of the
            // controller class; the check only keeps key presses from being handled during
            // construction.
            GraficosDispersionController.botonKeyPressed(evt);
        }
    }

    private void menuVistaActionPerformed(ActionEvent evt) {
        if (null != this.controlador) {
            this.controlador.menuVistaActionPerformed(evt);
        }
    }

    private void listasMouseClicked(MouseEvent evt) {
        if (null != this.controlador) {
            // The three lists share this handler, so the MouseEvent's source is the only thing
            // that tells them apart.
            this.controlador.listasMouseClicked(evt);
        }
    }

    /** Libera el asistente al cerrar la ventana. */
    private void formWindowClosing(WindowEvent evt) {
        if (null != this.controlador) {
            // Reached only by a window-close request; the Cerrar and Ocultar buttons go through
            // their own controller actions instead.
            this.controlador.liberarAsistente();
        }
    }
}
