/*
 * Builds the dialog for the intraclass correlation coefficient: spinners for the number of
 * subjects and of variables, an empty panel that receives the table of values, a confidence-level
 * field and a row of buttons. Every listener forwards its event to
 * CorrelacionIntraclaseController, through the instance in controlador or through a static method.
 * Each listener checks controlador for null, because the controller is only created after
 * initComponents has finished. No table is built in this form: panelTablaVariables is left empty
 * with a BorderLayout, and the constructor hands the rest to the controller.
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Formulario del coeficiente de correlación intraclase: número de sujetos y
 * variables, tabla de valores (una columna por variable), nivel de confianza
 * y carga automática de datos. Todo evento se reenvía a
 * CorrelacionIntraclaseController.
 */
public class CorrelacionIntraclaseForm extends PluginForm {

    /**
     * Initialised before the constructor body runs, so initComponents can already read every label
     * and panel title from it.
     */
    private final ResourceBundle bundle = ConcordanciaBundle.getBundle();

    /**
     * Package-private so the controller, in the same package, can read the spinner values and fill
     * panelTablaVariables; the getters below expose four of the buttons and the menu item.
     */
    JMenuItem menuVista;
    JButton botonCalcular;
    JButton botonLimpiar;
    JButton botonCerrar;
    JButton botonOcultar;
    JButton botonAutomatico;
    JFormattedTextField jNivelConfianza;
    JSpinner jSpinnerSujetos;
    JSpinner jSpinnerVariables;
    /** Panel donde el controlador coloca la tabla de valores */
    JPanel panelTablaVariables;

    /**
     * Private because they are only used for layout and labels inside initComponents.
     */
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanelDatos;
    private JLabel jLabel1;
    private JLabel jLabel5;
    private JLabel jLabel2;
    private JLabel jLabel7;
    private JLabel jLabel8;

    /** Nulo hasta que el constructor lo asigna tras initComponents */
    private CorrelacionIntraclaseController controlador;

    /**
     * titulo must be set before initComponents reads it for the menu item and the window title.
     * Centring comes last, after pack has fixed the size.
     */
    public CorrelacionIntraclaseForm(Frame parent, boolean modal) {
        super(parent, modal);
        titulo = NorsaTraPlugin.tituloCorrelacionIntraclase;
        initComponents();
        // El controlador construye la tabla con el tamaño que pack() ha dado al panel
        controlador = new CorrelacionIntraclaseController(this, parent);
        controlador.setPluginTransversalPolicy();
        new ColocarVentana().centrada(this, parent);
    }

    /**
     * Menu item labelled with the title; choosing it calls the controller's
     * menuVistaActionPerformed.
     */
    public JMenuItem getPluginMenu() {
        return menuVista;
    }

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
     * Creates every component and configures the manual-entry, automatic-entry, table and
     * confidence panels and the buttons. It then lays out the content pane and packs, all while
     * controlador is still null.
     */
    private void initComponents() {
        menuVista = new JMenuItem();
        jPanel2 = new JPanel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jSpinnerSujetos = new JSpinner();
        jSpinnerVariables = new JSpinner();
        jPanel3 = new JPanel();
        jLabel2 = new JLabel();
        botonAutomatico = new JButton();
        panelTablaVariables = new JPanel();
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
                if (null != controlador) {
                    controlador.menuVistaActionPerformed(evt);
                }
            }
        });

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        setIconImage(new ImageIcon(getClass().getResource("/norsaTra/recursos/iconos/icono14x142.jpg")).getImage());
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                if (null != controlador) {
                    controlador.liberarAsistente();
                }
            }
        });

        // Entrada manual: número de sujetos (1..9999) y de variables (1..999)
        jPanel2.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelEntradaManual.Text"),
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
        jLabel7.setFont(new Font("SansSerif", 0, 12));
        jLabel7.setText(bundle.getString("LabelNumeroSujetos.Text"));
        jLabel8.setFont(new Font("SansSerif", 0, 12));
        jLabel8.setText(bundle.getString("LabelNumeroVariables.Text"));
        jSpinnerSujetos.setFont(new Font("SansSerif", 0, 12));
        // Both spinners start at 2. Their lower bound of 1 lets the user step down to one subject
        // or one variable.
        jSpinnerSujetos.setModel(new SpinnerNumberModel(2, 1, 9999, 1));
        jSpinnerVariables.setFont(new Font("SansSerif", 0, 12));
        jSpinnerVariables.setModel(new SpinnerNumberModel(2, 1, 999, 1));
        // Los dos spinners comparten los mismos manejadores del controlador
        ChangeListener cambioSpinner = new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                if (null != controlador) {
                    // A JSpinner fires its change events with itself as the source, so this single
                    // handler can tell from the event which spinner changed.
                    controlador.jSpinnerStateChanged(evt);
                }
            }
        };
        FocusAdapter focoSpinner = new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                if (null != controlador) {
                    // Focus gain and focus loss of either spinner reach the same two instance
                    // handlers.
                    controlador.jSpinnerFocusGained(evt);
                }
            }

            public void focusLost(FocusEvent evt) {
                if (null != controlador) {
                    controlador.jSpinnerFocusLost(evt);
                }
            }
        };
        // The same listener objects are added to both spinners.
        for (JSpinner spinner : new JSpinner[]{jSpinnerSujetos, jSpinnerVariables}) {
            spinner.addChangeListener(cambioSpinner);
            spinner.addFocusListener(focoSpinner);
        }

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The labels sit in one column and the spinners in a second one. Both spinners are fixed
        // at 56 pixels wide, so the two fields line up.
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createSequentialGroup().addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jLabel7).addComponent(jLabel8))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jSpinnerSujetos, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jSpinnerVariables, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(20, Short.MAX_VALUE));
        // Each label sits on the baseline of its spinner, and the two rows are stacked with a
        // related gap.
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel7).addComponent(jSpinnerSujetos, GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel8).addComponent(jSpinnerVariables, GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(16, Short.MAX_VALUE));

        // Entrada automática de datos
        jPanel3.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelEntradaAutomatica.Text"),
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
        jLabel2.setFont(new Font("SansSerif", 0, 12));
        jLabel2.setText(bundle.getString("LabelAbrirDatos.Text"));
        // Icon-only button, loaded from the classpath like the window icon. If the resource is
        // missing, building the ImageIcon fails.
        botonAutomatico.setIcon(new ImageIcon(getClass().getResource("/norsaTra/recursos/iconos/abrir_Pequeno.png")));
        botonAutomatico.setToolTipText("");
        botonAutomatico.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) {
                    controlador.botonAutomaticoActionPerformed(evt);
                }
            }
        });
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // The label is fixed at 97 pixels wide and the button at 30. Vertically they are 23 and 25
        // pixels tall and centred on each other.
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createSequentialGroup().addContainerGap()
                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(botonAutomatico, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(26, Short.MAX_VALUE));
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createSequentialGroup().addGap(18, 18, 18)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                        .addComponent(botonAutomatico, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(18, Short.MAX_VALUE));

        // La tabla de valores ocupa todo el panel
        panelTablaVariables.setLayout(new BorderLayout());

        // Nivel de confianza en porcentaje
        jPanelDatos.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelDatos.Text"),
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
        jLabel5.setFont(new Font("SansSerif", 0, 12));
        jLabel5.setText(bundle.getString("LabelNivelConfianza.Text"));
        jNivelConfianza.setHorizontalAlignment(SwingConstants.RIGHT);
        jNivelConfianza.setFont(new Font("SansSerif", 0, 12));
        // Default confidence of 95 percent, held as a Double that the format shows with one
        // decimal.
        jNivelConfianza.setValue(95.0);
        // A click and a focus gain both call the same static helper of the controller. The null
        // check keeps events that arrive before construction ends from reaching it.
        jNivelConfianza.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                if (null != controlador) {
                    CorrelacionIntraclaseController.seleccFormattedTextField(evt);
                }
            }
        });
        jNivelConfianza.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                if (null != controlador) {
                    CorrelacionIntraclaseController.seleccFormattedTextField(evt);
                }
            }

            public void focusLost(FocusEvent evt) {
                if (null != controlador) {
                    CorrelacionIntraclaseController.jFormattedTextFieldFocusLost(evt);
                }
            }
        });
        // Each typed character reaches the controller's static handler before the field inserts
        // it, so the handler can consume the event to keep that character out.
        jNivelConfianza.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                if (null != controlador) {
                    CorrelacionIntraclaseController.jFormattedTextFieldKeyTyped(evt);
                }
            }
        });
        jLabel1.setFont(new Font("SansSerif", 0, 12));
        jLabel1.setText("%");
        GroupLayout jPanelDatosLayout = new GroupLayout(jPanelDatos);
        jPanelDatos.setLayout(jPanelDatosLayout);
        // Horizontally: an 18-pixel indent, the label, the field fixed at 39 pixels, the percent
        // sign, and a trailing gap that absorbs any extra width.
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

        // The action of botonOcultar goes to botonReducirActionPerformed.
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
                    CorrelacionIntraclaseController.botonKeyPressed(evt);
                }
            }
        };
        // The automatic-load button gets the same key handler as the four bottom buttons.
        for (JButton boton : new JButton[]{botonAutomatico, botonOcultar, botonCalcular, botonLimpiar, botonCerrar}) {
            boton.addKeyListener(teclaBoton);
        }

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally the entry panels sit side by side, followed by the table panel with a
        // preferred width of 422, the confidence panel and the button row. In the button row the
        // gap after botonOcultar prefers 144 pixels and grows to push the other three buttons to
        // the right.
        layout.setHorizontalGroup(layout.createSequentialGroup().addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addComponent(panelTablaVariables, GroupLayout.DEFAULT_SIZE, 422, Short.MAX_VALUE)
                        .addComponent(jPanelDatos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(botonOcultar)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 144, Short.MAX_VALUE)
                                .addComponent(botonCalcular)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(botonLimpiar)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(botonCerrar)))
                .addContainerGap());
        // Vertically the two entry panels share a non-resizable parallel group, so both take the
        // height of the taller one. Fixed gaps of 13 and 4 pixels surround the table panel, whose
        // preferred height is 168.
        layout.setVerticalGroup(layout.createSequentialGroup().addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(13, 13, 13)
                .addComponent(panelTablaVariables, GroupLayout.DEFAULT_SIZE, 168, Short.MAX_VALUE)
                .addGap(4, 4, 4)
                .addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(botonOcultar).addComponent(botonCalcular)
                        .addComponent(botonLimpiar).addComponent(botonCerrar))
                .addContainerGap());
        // Must come after both layouts are set. The constructor relies on it having run before the
        // controller is built and the window is centred.
        pack();
    }
}
