/*
 * Builds the Swing dialog for the age-adjusted potential-years-of-life-lost rate and forwards
 * every user event to a TasaAPVPAjustadaController. The constructor fixes the title, lays out the
 * widgets in initComponents(), and only then creates the controller. The controller is then told
 * to set the focus traversal order and to clear the form. Until that assignment, every private
 * handler drops its event because the controller field is still null. Buttons, spinners and the
 * menu item are package-private or exposed through getters so the controller can read and drive
 * them; labels and panels stay private because only the layout uses them.
 */
package dranevik.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import dranevik.interfaz.DranevikPlugin;
import dranevik.peldetro.DranevikBundle;

import caltaBex.formularios.PluginForm;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Formulario de la tasa de años potenciales de vida perdidos ajustada por edad (método directo).
 * Solo construye los componentes; cada evento pasa a TasaAPVPAjustadaController, que lee los
 * campos de paquete directamente.
 */
public class TasaAPVPAjustadaForm extends PluginForm {

    /**
     * Null hasta que el constructor termina initComponents(); los manejadores lo comprueban.
     */
    private TasaAPVPAjustadaController controlador;

    /**
     * Shared by every instance and loaded once when the class loads. Each visible text in
     * initComponents() comes from it by key, so a missing key fails while the form is being built.
     */
    public static ResourceBundle bundle = DranevikBundle.getBundle();

    /**
     * Package-private on purpose: the controller works on these components directly instead of
     * through getters, so narrowing their access would break it.
     */
    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    JButton jBAbrirAPVP;
    JButton jBAbrirPE;
    JButton jButDefTablaDatos;
    /**
     * Used only inside initComponents() for layout and static text. No handler or outside class
     * touches them.
     */
    private JLabel jLabelAbrirAPVP;
    private JLabel jLabelAbrirPE;
    private JLabel jLabelNumeroGE;
    private JLabel jLabelNumPoblaciones;
    private JLabel jLabelTablaDatos;
    private JPanel jPanelDatos;
    private JPanel jPanelEntradaAutomatica;
    private JPanel jPanelEntradaManual;
    /**
     * Both spinners hold whole numbers from 1 to 750 in steps of 1. Their change and focus events
     * go through the controller once it exists.
     */
    JSpinner jSpinnerNumPoblaciones;
    JSpinner jSpinnerNumeroGE;
    /**
     * Menu entry that represents this window in the plugin menu. It is built in initComponents()
     * with the same text and name as the window title.
     */
    JMenuItem menuVista;

    /**
     * The order matters. The title must exist before the widgets are built, and the widgets must
     * exist before the controller is created, because the controller reads the package fields.
     */
    public TasaAPVPAjustadaForm(Frame parent, boolean modal) {
        super(parent, modal);
        // Debe fijarse antes de initComponents(), que lo usa en el título y en el menú.
        titulo = DranevikPlugin.tituloTasaAPVPAjustada;

        // While this runs the controller field is still null. Any event fired during construction
        // is dropped by the null checks in the handlers.
        initComponents();

        // From here on the handlers forward events. The parent frame is passed on along with this
        // form.
        controlador = new TasaAPVPAjustadaController(this, parent);
        controlador.setPluginTransversalPolicy();
        // The no-argument overload resets the form to its starting state right after construction.
        // It is separate from the event-driven overload that the Clear button uses.
        controlador.botonLimpiarActionPerformed();

        // Centering comes last, after pack() has set the final size. Placing the window earlier
        // would use a size that no longer holds.
        new ColocarVentana().centrada(this, parent);
    }

    @Override
    public JMenuItem getPluginMenu() {
        // Returns the item created in initComponents(). That item is never null once the
        // constructor has returned.
        return menuVista;
    }

    /**
     * These four getters give outside code the bottom-row buttons. The other controls are reached
     * only through package access.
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
     * Inicializar los diferentes componentes
     */
    private void initComponents() {
        // All components are created before any is configured, because the later layout groups
        // refer to each one of them.
        menuVista = new JMenuItem();
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();
        jPanelDatos = new JPanel();
        jPanelEntradaManual = new JPanel();
        jLabelNumeroGE = new JLabel();
        jSpinnerNumeroGE = new JSpinner();
        jLabelNumPoblaciones = new JLabel();
        jSpinnerNumPoblaciones = new JSpinner();
        jPanelEntradaAutomatica = new JPanel();
        jLabelAbrirAPVP = new JLabel();
        jBAbrirAPVP = new JButton();
        jLabelAbrirPE = new JLabel();
        jBAbrirPE = new JButton();
        jLabelTablaDatos = new JLabel();
        jButDefTablaDatos = new JButton();

        // Text and name both use titulo, so the menu entry matches the window title set a few
        // lines below.
        menuVista.setText(titulo);
        menuVista.setName(titulo);
        menuVista.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });

        // Closing from the title bar only disposes the window. It does not pass through
        // botonCerrarActionPerformed, so whatever that handler does is skipped on that path.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        // getResource returns null when the path is not on the classpath, so the icon file must
        // ship with the resources for the form to build.
        setIconImage(new ImageIcon(getClass().getResource("/dranevik/recursos/iconos/icono14x142.jpg")).getImage());
        setResizable(false);

        botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text"));
        botonOcultar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonOcultarActionPerformed(evt);
            }
        });
        botonCerrar.setText(bundle.getString("LabelBotonCerrar.Text"));
        botonCerrar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonCerrarActionPerformed(evt);
            }
        });
        // Cerrar, Limpiar, Calcular, the two open buttons and the define-table button share one
        // key handler. Ocultar is the only button without one.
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
        botonCalcular.setText(bundle.getString("LabelBotonCalcular.Text"));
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

        // In java.awt.Font, style 1 is BOLD and style 0 is PLAIN. Panel titles are bold 12-point
        // SansSerif and labels are plain.
        jPanelDatos.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderDatos.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
        jPanelEntradaManual.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBordeEntradaManual.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));

        jLabelNumeroGE.setFont(new Font("SansSerif", 0, 12));
        jLabelNumeroGE.setText(bundle.getString("LabelNumeroGruposEdad.Text") + ":");
        jSpinnerNumeroGE.setFont(new Font("SansSerif", 0, 12));
        // Dos grupos de edad al empezar, como la tabla inicial del controlador.
        jSpinnerNumeroGE.setModel(new SpinnerNumberModel(2, 1, 750, 1));
        // The change listener and the editor focus listener are added after setModel. Setting a
        // model can replace the spinner's default editor, so a text field fetched earlier might no
        // longer be the one shown. The cast to DefaultEditor holds because the number model gives
        // a NumberEditor.
        jSpinnerNumeroGE.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSpinnerNumeroGEStateChanged(evt);
            }
        });
        ((JSpinner.DefaultEditor) jSpinnerNumeroGE.getEditor()).getTextField().addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jSpinnerFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jSpinnerFocusLost(evt);
            }
        });

        jLabelNumPoblaciones.setFont(new Font("SansSerif", 0, 12));
        jLabelNumPoblaciones.setText(bundle.getString("LabelNumeroPoblaciones.Text") + ":");
        jSpinnerNumPoblaciones.setFont(new Font("SansSerif", 0, 12));
        // Starts at one population, with the same 1 to 750 limits as the age-group spinner.
        jSpinnerNumPoblaciones.setModel(new SpinnerNumberModel(1, 1, 750, 1));
        jSpinnerNumPoblaciones.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSpinnerNumPoblacionesStateChanged(evt);
            }
        });
        ((JSpinner.DefaultEditor) jSpinnerNumPoblaciones.getEditor()).getTextField().addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jSpinnerFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jSpinnerFocusLost(evt);
            }
        });

        // Two columns: labels on the left, and spinners fixed at 60 pixels on the right, 18 pixels
        // apart. The trailing gap can grow so the panel may widen without stretching the spinners.
        GroupLayout jPanelEntradaManualLayout = new GroupLayout(jPanelEntradaManual);
        jPanelEntradaManual.setLayout(jPanelEntradaManualLayout);
        jPanelEntradaManualLayout.setHorizontalGroup(jPanelEntradaManualLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelEntradaManualLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelEntradaManualLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelNumeroGE)
                    .addComponent(jLabelNumPoblaciones))
                .addGap(18, 18, 18)
                .addGroup(jPanelEntradaManualLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jSpinnerNumeroGE, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jSpinnerNumPoblaciones, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Each label shares a baseline with its spinner. The spinners are fixed at 20 pixels high
        // and the two rows are separated by an unrelated gap.
        jPanelEntradaManualLayout.setVerticalGroup(jPanelEntradaManualLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelEntradaManualLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelEntradaManualLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelNumeroGE)
                    .addComponent(jSpinnerNumeroGE, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanelEntradaManualLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelNumPoblaciones)
                    .addComponent(jSpinnerNumPoblaciones, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanelEntradaAutomatica.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderEntradaAutomática.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
        jLabelAbrirAPVP.setFont(new Font("SansSerif", 0, 12));
        jLabelAbrirAPVP.setText(bundle.getString("LabelAbrirAPVPPoblaciones.Text"));
        // Both open buttons load the same icon file, each as its own ImageIcon. They are fixed at
        // 39 pixels wide and centered on their labels.
        jBAbrirAPVP.setIcon(new ImageIcon(getClass().getResource("/dranevik/recursos/iconos/abrir_Pequeno.png")));
        jBAbrirAPVP.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBAbrirAPVPActionPerformed(evt);
            }
        });
        jBAbrirAPVP.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonKeyPressed(evt);
            }
        });
        jLabelAbrirPE.setFont(new Font("SansSerif", 0, 12));
        jLabelAbrirPE.setText(bundle.getString("LabelAbrirPoblacionEstandar.Text"));
        jBAbrirPE.setIcon(new ImageIcon(getClass().getResource("/dranevik/recursos/iconos/abrir_Pequeno.png")));
        jBAbrirPE.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBAbrirPEActionPerformed(evt);
            }
        });
        jBAbrirPE.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonKeyPressed(evt);
            }
        });

        // Mirrors the manual panel: file labels on the left and open buttons on the right, aligned
        // by center rather than baseline because the buttons show only an icon.
        GroupLayout jPanelEntradaAutomaticaLayout = new GroupLayout(jPanelEntradaAutomatica);
        jPanelEntradaAutomatica.setLayout(jPanelEntradaAutomaticaLayout);
        jPanelEntradaAutomaticaLayout.setHorizontalGroup(jPanelEntradaAutomaticaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelEntradaAutomaticaLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelEntradaAutomaticaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelAbrirAPVP)
                    .addComponent(jLabelAbrirPE))
                .addGap(18, 18, 18)
                .addGroup(jPanelEntradaAutomaticaLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jBAbrirAPVP, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jBAbrirPE, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanelEntradaAutomaticaLayout.setVerticalGroup(jPanelEntradaAutomaticaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelEntradaAutomaticaLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelEntradaAutomaticaLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabelAbrirAPVP)
                    .addComponent(jBAbrirAPVP))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanelEntradaAutomaticaLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabelAbrirPE)
                    .addComponent(jBAbrirPE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jLabelTablaDatos.setFont(new Font("SansSerif", 0, 12));
        jLabelTablaDatos.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelTablaDatos.setText(bundle.getString("LabelTablaDatos.Text"));
        jButDefTablaDatos.setText(bundle.getString("LabelBotonDefinir.Text"));
        jButDefTablaDatos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButDefTablaDatosActionPerformed(evt);
            }
        });
        jButDefTablaDatos.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonKeyPressed(evt);
            }
        });

        GroupLayout jPanelDatosLayout = new GroupLayout(jPanelDatos);
        jPanelDatos.setLayout(jPanelDatosLayout);
        // The manual and automatic panels sit side by side and share the extra width. The
        // table-definition row, with its button fixed at 95 pixels, is centered beneath them.
        jPanelDatosLayout.setHorizontalGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelDatosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addGroup(jPanelDatosLayout.createSequentialGroup()
                        .addComponent(jPanelEntradaManual, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jPanelEntradaAutomatica, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(jPanelDatosLayout.createSequentialGroup()
                        .addComponent(jLabelTablaDatos)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jButDefTablaDatos, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // The non-resizable parallel group (false) gives both input panels the same height, which
        // is the taller of their preferred heights.
        jPanelDatosLayout.setVerticalGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelDatosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanelEntradaManual, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanelEntradaAutomatica, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelTablaDatos)
                    .addComponent(jButDefTablaDatos))
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The bottom row puts Ocultar on the left, then a gap of at least 80 pixels that can grow.
        // Calcular, Limpiar and Cerrar are pushed to the right in that order.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanelDatos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(botonOcultar)
                        .addPreferredGap(ComponentPlacement.RELATED, 80, Short.MAX_VALUE)
                        .addComponent(botonCalcular)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(botonLimpiar)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(botonCerrar)))
                .addContainerGap())
        );
        // The data panel keeps its preferred height and the four buttons share a baseline. Since
        // the window is not resizable, these preferred sizes fix the dialog size.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(botonCerrar)
                    .addComponent(botonLimpiar)
                    .addComponent(botonCalcular)
                    .addComponent(botonOcultar))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the window to the layout's preferred sizes. The constructor relies on this size
        // when it centers the window afterwards.
        pack();
    }

    /**
     * Todos los manejadores esperan a que exista el controlador.
     */
    private void botonCalcularActionPerformed(ActionEvent evt) {
        if (null != controlador) controlador.botonCalcularActionPerformed(evt);
    }

    private void botonCerrarActionPerformed(ActionEvent evt) {
        if (null != controlador) controlador.botonCerrarActionPerformed(evt);
    }

    private void botonLimpiarActionPerformed(ActionEvent evt) {
        if (null != controlador) controlador.botonLimpiarActionPerformed(evt);
    }

    private void botonOcultarActionPerformed(ActionEvent evt) {
        // The Ocultar button maps to the controller's botonReducirActionPerformed, so the names
        // differ between form and controller.
        if (null != controlador) controlador.botonReducirActionPerformed(evt);
    }

    private void botonKeyPressed(KeyEvent evt) {
        // The controller's key handler is static and does not need the instance. The null check
        // still keeps key events out until construction has finished.
        if (null != controlador) TasaAPVPAjustadaController.botonKeyPressed(evt);
    }

    private void menuVistaActionPerformed(ActionEvent evt) {
        if (null != controlador) controlador.menuVistaActionPerformed(evt);
    }

    private void jSpinnerNumeroGEStateChanged(ChangeEvent evt) {
        // The controller method is named jSpinnerNumGEStateChanged, which differs from this
        // handler's name.
        if (null != controlador) controlador.jSpinnerNumGEStateChanged(evt);
    }

    private void jSpinnerNumPoblacionesStateChanged(ChangeEvent evt) {
        if (null != controlador) controlador.jSpinnerNumPoblacionesStateChanged(evt);
    }

    /**
     * One pair of focus handlers serves both spinners. The controller has to tell them apart from
     * the event source, not from which method was called.
     */
    private void jSpinnerFocusGained(FocusEvent evt) {
        if (null != controlador) controlador.jSpinnerFocusGained(evt);
    }

    private void jSpinnerFocusLost(FocusEvent evt) {
        if (null != controlador) controlador.jSpinnerFocusLost(evt);
    }

    /**
     * Los APVP y poblaciones se abren con botonAutomaticoActionPerformed, y la población estándar
     * con botonAutomatico2ActionPerformed.
     */
    private void jBAbrirAPVPActionPerformed(ActionEvent evt) {
        if (null != controlador) controlador.botonAutomaticoActionPerformed(evt);
    }

    private void jBAbrirPEActionPerformed(ActionEvent evt) {
        if (null != controlador) controlador.botonAutomatico2ActionPerformed(evt);
    }

    private void jButDefTablaDatosActionPerformed(ActionEvent evt) {
        // The Definir button opens the data-table definition through the controller. It is guarded
        // like the rest, so presses before construction ends are ignored.
        if (null != controlador) controlador.jButDefTablaDatosActionPerformed(evt);
    }
}
