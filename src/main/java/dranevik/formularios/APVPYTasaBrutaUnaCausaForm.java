/*
 * Builds a fixed-size dialog for the years of potential life lost and their crude rate for one
 * cause. Anonymous listeners route user events to a controller that exists only once the
 * components do. The constructor keeps a strict order: the title, then components, listeners and
 * layout, then the controller, its setup and one run of its clear handler, and last the centring.
 * Listeners that call the controller check it for null first, so selections made while the form is
 * being built are not passed on. GroupLayout places three panels side by side (sex, age groups,
 * limits) above the data panel, the options panel and the button row.
 */
package dranevik.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import dranevik.interfaz.DranevikPlugin;
import dranevik.peldetro.DranevikBundle;

import caltaBex.formularios.PluginController;
import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Font;
import java.awt.Frame;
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
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Formulario de los años potenciales de vida perdidos y su tasa bruta para una causa, en una o
 * varias poblaciones. Solo construye los componentes; cada evento pasa a
 * APVPYTasaBrutaUnaCausaController, que lee los campos de paquete directamente. La tabla de
 * poblaciones no se coloca aquí: el controlador la lleva a su diálogo de tabla.
 */
public class APVPYTasaBrutaUnaCausaForm extends PluginForm {

    /**
     * Null hasta que el constructor termina initComponents(); los manejadores lo comprueban.
     */
    private APVPYTasaBrutaUnaCausaController controlador;

    /**
     * Read once when the class is initialised and shared by all instances. The label and button
     * texts below come from it, and a missing key makes ResourceBundle.getString throw
     * MissingResourceException while the form is being built.
     */
    public static ResourceBundle bundle = DranevikBundle.getBundle();

    /**
     * Package-visible components can be read and changed by the controller, which is in the same
     * package; the private ones are touched only inside this class.
     */
    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    /**
     * Each button group lets only one of its two radio buttons be selected; the default of each
     * pair is chosen after that pair's listeners are attached.
     */
    private ButtonGroup buttonGroupEdades;
    private ButtonGroup buttonGroupLimites;
    JButton jBAbrirDefunciones;
    JButton jBAbrirPoblacion;
    JButton jBDefinirAPVPPorGE;
    JButton jBDefinirValoracionesSociables;
    JButton jButDefTablaDeDefunciones;
    JButton jButDefTablaDePoblacion;
    JCheckBox jCBAplicarValoracionesSoc;
    JCheckBox jCBCalcularPorGruposEdad;
    /**
     * Lower-age-limit combo; this class sets its font and its item listener but adds no items to
     * it.
     */
    JComboBox jCBLimInfEdad;
    JCheckBox jCheckHombres;
    JCheckBox jCheckMujeres;
    JCheckBox jCheckTotal;
    /**
     * Holds the four regional model labels; the position of the chosen item, not its text, is what
     * picks the region.
     */
    JComboBox jComboModeloTabla;
    JFormattedTextField jFTFEdadSuperior;
    /**
     * Open final interval, an integer field whose starting value is the Long 85.
     */
    JFormattedTextField jFTFIntervaloFinalAbierto;
    private JLabel jLabelAbrirDefunciones;
    private JLabel jLabelAbrirPoblacion;
    private JLabel jLabelAplicarValoraciones;
    private JLabel jLabelCalcularPorGE;
    JLabel jLabelEdadInf;
    JLabel jLabelEdadSup;
    private JLabel jLabelModeloTabla;
    private JLabel jLabelNumPoblaciones;
    private JLabel jLabelTablaDefunciones;
    private JLabel jLabelTablaPoblacion;
    private JLabel jLabelW;
    private JPanel jPanelDatos;
    private JPanel jPanelGruposEdad;
    private JPanel jPanelLimites;
    private JPanel jPanelOpciones;
    private JPanel jPanelSexo;
    JRadioButton jRBEdadesSimples;
    JRadioButton jRBGruposQuinquenales;
    JRadioButton jRBLimitesEsperanzasVida;
    JRadioButton jRBLimitesFijos;
    JScrollPane jScrollPaneTablaPoblacion;
    /**
     * Number of populations, held by its model to whole values from 1 to 750.
     */
    JSpinner jSpinnerNumPoblaciones;
    JTable tablaPoblacion;
    /**
     * Menu entry carrying the form's title; getPluginMenu returns it, and its clicks go to the
     * controller's menuVistaActionPerformed.
     */
    JMenuItem menuVista;

    /**
     * The parent and the modal flag go to PluginForm; the parent is also handed to the controller
     * and used to centre the dialog.
     */
    public APVPYTasaBrutaUnaCausaForm(Frame parent, boolean modal) {
        super(parent, modal);
        // Debe fijarse antes de initComponents(), que lo usa en el título y en el menú.
        titulo = DranevikPlugin.tituloAPVPYTasaBrutaUnaCausa;

        initComponents();

        // Created only after initComponents because the controller reads the package fields; from
        // this assignment on, the guarded listeners start forwarding events.
        controlador = new APVPYTasaBrutaUnaCausaController(this, parent);
        controlador.setPluginTransversalPolicy();
        // The no-argument clear handler runs once on the finished form with the controller already
        // set, so any component events it triggers are forwarded instead of dropped.
        controlador.botonLimpiarActionPerformed();

        // Centring comes last, after pack() at the end of initComponents has fixed the dialog's
        // size, which the placement needs.
        new ColocarVentana().centrada(this, parent);
    }

    /**
     * Returns the same menu item that initComponents built and wired, so callers and this form
     * share one instance.
     */
    @Override
    public JMenuItem getPluginMenu() {
        return menuVista;
    }

    /**
     * Each of the four accessors returns the instance placed in the bottom button row, the same
     * object the listeners in initComponents are attached to.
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
     * Plain 12-point SansSerif label; style 0 is Font.PLAIN, the same style given to the check
     * boxes, radio buttons, combos, spinner and fields.
     */
    private static JLabel etiqueta(String texto) {
        JLabel label = new JLabel(texto);
        label.setFont(new Font("SansSerif", 0, 12));
        return label;
    }

    /**
     * A null base border makes BorderFactory use the look-and-feel's default titled border; style
     * 1 is Font.BOLD, so titles made with this helper are bold 12-point.
     */
    private static TitledBorder borde(String titulo) {
        return BorderFactory.createTitledBorder(null, titulo, TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12));
    }

    /**
     * Text-less button whose icon is loaded through the class with an absolute path, so the image
     * is looked up from the classpath root rather than from this class's package.
     */
    private static JButton botonAbrir() {
        JButton boton = new JButton();
        boton.setIcon(new ImageIcon(APVPYTasaBrutaUnaCausaForm.class.getResource("/dranevik/recursos/iconos/abrir_Pequeno.png")));
        return boton;
    }

    /**
     * Inicializar los diferentes componentes
     */
    private void initComponents() {
        // All components are created first and configured afterwards, so the listeners, loops and
        // layouts below only touch fields that already hold components.
        menuVista = new JMenuItem();
        botonOcultar = new JButton(bundle.getString("LabelBotonOcultar.Text"));
        botonCerrar = new JButton(bundle.getString("LabelBotonCerrar.Text"));
        botonLimpiar = new JButton(bundle.getString("LabelBotonLimpiar.Text"));
        botonCalcular = new JButton(bundle.getString("LabelBotonCalcular.Text"));
        buttonGroupEdades = new ButtonGroup();
        buttonGroupLimites = new ButtonGroup();
        jPanelSexo = new JPanel();
        jPanelGruposEdad = new JPanel();
        jPanelLimites = new JPanel();
        jPanelDatos = new JPanel();
        jPanelOpciones = new JPanel();
        // The three texts use the bundle keys hombres, mujeres and total, the same keys Sexo
        // reads, so each box shows the name of the matching Sexo value.
        jCheckHombres = new JCheckBox(bundle.getString("hombres"));
        jCheckMujeres = new JCheckBox(bundle.getString("mujeres"));
        jCheckTotal = new JCheckBox(bundle.getString("total"));
        jRBEdadesSimples = new JRadioButton(bundle.getString("LabelEdadesSimples.Text"));
        jRBGruposQuinquenales = new JRadioButton(bundle.getString("LabelGruposQuinquenales.Text"));
        // The bundle text plus a colon; etiqueta gives it the plain 12-point font.
        jLabelW = etiqueta(bundle.getString("LabelIntervalorFinalAbierto.Text") + ":");
        // Integer formatter; configurarCampo below gives the field the Long 85 as its starting
        // value.
        jFTFIntervaloFinalAbierto = new JFormattedTextField(Formateador.formatoEnteros3);
        jRBLimitesFijos = new JRadioButton(bundle.getString("limites.para.analisis.fijos"));
        jLabelEdadInf = etiqueta(bundle.getString("LabelLimiteInferior.Text"));
        jCBLimInfEdad = new JComboBox();
        jLabelEdadSup = etiqueta(bundle.getString("LabelLimiteSuperior.Text"));
        // Decimal formatter; the field starts with the Double 85.0, while the open-interval field
        // starts with a Long.
        jFTFEdadSuperior = new JFormattedTextField(Formateador.formatoDecimales02);
        jRBLimitesEsperanzasVida = new JRadioButton(bundle.getString("esperanzas.vida.por.edad"));
        jLabelNumPoblaciones = etiqueta(bundle.getString("LabelNumeroPoblaciones.Text") + ":");
        jSpinnerNumPoblaciones = new JSpinner();
        jLabelTablaDefunciones = etiqueta(bundle.getString("tabla.de.defunciones") + ":");
        jButDefTablaDeDefunciones = new JButton(bundle.getString("definir"));
        jLabelTablaPoblacion = etiqueta(bundle.getString("tabla.de.poblaciones") + ":");
        jButDefTablaDePoblacion = new JButton(bundle.getString("definir"));
        jLabelAbrirDefunciones = etiqueta(bundle.getString("abrir.defunciones"));
        jBAbrirDefunciones = botonAbrir();
        jLabelAbrirPoblacion = etiqueta(bundle.getString("abrir.poblaciones"));
        jBAbrirPoblacion = botonAbrir();
        jLabelModeloTabla = etiqueta(bundle.getString("modelo.tabla.coale.y.demeny") + ":");
        jComboModeloTabla = new JComboBox();
        jCBAplicarValoracionesSoc = new JCheckBox();
        jLabelAplicarValoraciones = etiqueta(bundle.getString("aplicar.valoraciones.sociales"));
        jBDefinirValoracionesSociables = new JButton(bundle.getString("definir"));
        jCBCalcularPorGruposEdad = new JCheckBox();
        jLabelCalcularPorGE = etiqueta(bundle.getString("calcular.apvp.por.grupos.edad"));
        jBDefinirAPVPPorGE = new JButton(bundle.getString("definir"));
        tablaPoblacion = new JTable();
        // The table becomes the scroll pane's viewport view, so showing the scroll pane shows the
        // table with scrollbars as needed.
        jScrollPaneTablaPoblacion = new JScrollPane(tablaPoblacion);

        // Both the text and the name come from titulo, which the constructor assigns before
        // calling this method.
        menuVista.setText(titulo);
        menuVista.setName(titulo);
        menuVista.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) controlador.menuVistaActionPerformed(evt);
            }
        });

        // Closing the window disposes of it rather than hiding it; with resizing turned off, the
        // size stays the one pack() computes at the end of this method.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        setIconImage(new ImageIcon(getClass().getResource("/dranevik/recursos/iconos/icono14x142.jpg")).getImage());
        setResizable(false);

        // Los manejadores llegan al controlador solo cuando ya existe.
        botonOcultar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The Ocultar button is routed to the controller's botonReducirActionPerformed.
                if (null != controlador) controlador.botonReducirActionPerformed(evt);
            }
        });
        botonCerrar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) controlador.botonCerrarActionPerformed(evt);
            }
        });
        botonLimpiar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) controlador.botonLimpiarActionPerformed(evt);
            }
        });
        botonCalcular.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) controlador.botonCalcularActionPerformed(evt);
            }
        });
        // One adapter serves the buttons in the array below. It calls the static
        // PluginController.botonKeyPressed, so its null check only holds off key handling until
        // the controller is set.
        KeyAdapter teclaBoton = new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (null != controlador) PluginController.botonKeyPressed(evt);
            }
        };
        for (JButton boton : new JButton[] {botonCerrar, botonLimpiar, botonCalcular,
                jButDefTablaDeDefunciones, jButDefTablaDePoblacion, jBAbrirDefunciones,
                jBAbrirPoblacion, jBDefinirValoracionesSociables, jBDefinirAPVPPorGE}) {
            boton.addKeyListener(teclaBoton);
        }

        // Sexo
        jPanelSexo.setBorder(borde(bundle.getString("sexo")));
        // One listener serves all three check boxes; each check or uncheck sends one event, and
        // the event's source identifies which box changed.
        ItemListener sexos = new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                if (null != controlador) controlador.jCheckHMTItemStateChanged(evt);
            }
        };
        for (JCheckBox check : new JCheckBox[] {jCheckHombres, jCheckMujeres, jCheckTotal}) {
            check.setFont(new Font("SansSerif", 0, 12));
            check.addItemListener(sexos);
        }
        // GroupLayout requires each component it lays out to appear in both the horizontal and the
        // vertical group; a component in only one of them makes layout fail with
        // IllegalStateException.
        GroupLayout jPanelSexoLayout = new GroupLayout(jPanelSexo);
        jPanelSexo.setLayout(jPanelSexoLayout);
        jPanelSexoLayout.setAutoCreateContainerGaps(true);
        // Horizontally the boxes share one left-aligned column and vertically they follow each
        // other, which gives a single column of three.
        jPanelSexoLayout.setHorizontalGroup(jPanelSexoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jCheckHombres)
            .addComponent(jCheckMujeres)
            .addComponent(jCheckTotal));
        jPanelSexoLayout.setVerticalGroup(jPanelSexoLayout.createSequentialGroup()
            .addComponent(jCheckHombres)
            .addComponent(jCheckMujeres)
            .addComponent(jCheckTotal));

        // Grupos de edad
        jPanelGruposEdad.setBorder(borde(bundle.getString("TituloBorderGruposEdad.Text")));
        buttonGroupEdades.add(jRBEdadesSimples);
        buttonGroupEdades.add(jRBGruposQuinquenales);
        // Switching between the two radio buttons changes both, so this shared listener receives
        // two events per switch: one from the button losing the selection and one from the button
        // gaining it.
        ItemListener edades = new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                if (null != controlador) controlador.jRBEdadesItemStateChanged(evt);
            }
        };
        // Key presses on either age radio button go to the controller's rbsGruposKeyPressed.
        KeyAdapter teclaEdades = new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (null != controlador) controlador.rbsGruposKeyPressed(evt);
            }
        };
        for (JRadioButton radio : new JRadioButton[] {jRBEdadesSimples, jRBGruposQuinquenales}) {
            radio.setFont(new Font("SansSerif", 0, 12));
            radio.addItemListener(edades);
            radio.addKeyListener(teclaEdades);
        }
        // This selection fires a SELECTED event, but the controller is still null here, so the
        // default is set without any controller call.
        jRBEdadesSimples.setSelected(true);
        // Committed changes to this field's value go to the controller's
        // jFTFLimiteInferiorWPropertyChange.
        configurarCampo(jFTFIntervaloFinalAbierto, 85L, new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if (null != controlador) controlador.jFTFLimiteInferiorWPropertyChange(evt);
            }
        });
        GroupLayout jPanelGruposEdadLayout = new GroupLayout(jPanelGruposEdad);
        jPanelGruposEdad.setLayout(jPanelGruposEdadLayout);
        jPanelGruposEdadLayout.setAutoCreateContainerGaps(true);
        jPanelGruposEdadLayout.setAutoCreateGaps(true);
        // PREFERRED_SIZE, 50, PREFERRED_SIZE fixes the field at 50 pixels wide, so it neither
        // shrinks nor stretches with the panel.
        jPanelGruposEdadLayout.setHorizontalGroup(jPanelGruposEdadLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jRBEdadesSimples)
            .addComponent(jRBGruposQuinquenales)
            .addGroup(jPanelGruposEdadLayout.createSequentialGroup()
                .addComponent(jLabelW)
                .addComponent(jFTFIntervaloFinalAbierto, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)));
        // BASELINE alignment lines up the label's text with the text inside the field.
        jPanelGruposEdadLayout.setVerticalGroup(jPanelGruposEdadLayout.createSequentialGroup()
            .addComponent(jRBEdadesSimples)
            .addComponent(jRBGruposQuinquenales)
            .addGroup(jPanelGruposEdadLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabelW)
                .addComponent(jFTFIntervaloFinalAbierto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

        // Límites para el análisis
        jPanelLimites.setBorder(borde(bundle.getString("limites.para.analisis")));
        buttonGroupLimites.add(jRBLimitesFijos);
        buttonGroupLimites.add(jRBLimitesEsperanzasVida);
        // Shared by both limit radio buttons, so a switch between fixed limits and life
        // expectancies delivers two events, one per button.
        ItemListener limites = new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                if (null != controlador) controlador.jRBLimitesAnalisisItemStateChanged(evt);
            }
        };
        KeyAdapter teclaLimites = new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (null != controlador) controlador.rbsLimitesKeyPressed(evt);
            }
        };
        for (JRadioButton radio : new JRadioButton[] {jRBLimitesFijos, jRBLimitesEsperanzasVida}) {
            radio.setFont(new Font("SansSerif", 0, 12));
            radio.addItemListener(limites);
            radio.addKeyListener(teclaLimites);
        }
        // As with the age buttons, this default fires an event that the null check drops.
        jRBLimitesFijos.setSelected(true);
        jCBLimInfEdad.setFont(new Font("SansSerif", 0, 12));
        // Moving the selection from one item to another makes a JComboBox send two ItemEvents,
        // DESELECTED for the old item and SELECTED for the new one, so this handler then runs
        // twice.
        jCBLimInfEdad.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                if (null != controlador) controlador.jCBLimInfEdadItemStateChanged(evt);
            }
        });
        // The upper age limit starts at the Double 85.0, and its committed changes go to
        // jFTFEdadSuperiorPropertyChange.
        configurarCampo(jFTFEdadSuperior, 85.0, new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if (null != controlador) controlador.jFTFEdadSuperiorPropertyChange(evt);
            }
        });
        GroupLayout jPanelLimitesLayout = new GroupLayout(jPanelLimites);
        jPanelLimites.setLayout(jPanelLimitesLayout);
        jPanelLimitesLayout.setAutoCreateContainerGaps(true);
        jPanelLimitesLayout.setAutoCreateGaps(true);
        // A 20-pixel gap indents the two limit rows under the fixed-limits radio button, and the
        // combo and the field are both fixed at 70 pixels wide.
        jPanelLimitesLayout.setHorizontalGroup(jPanelLimitesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jRBLimitesFijos)
            .addGroup(jPanelLimitesLayout.createSequentialGroup()
                .addGap(20)
                .addGroup(jPanelLimitesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelEdadInf)
                    .addComponent(jLabelEdadSup))
                .addGroup(jPanelLimitesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jCBLimInfEdad, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jFTFEdadSuperior, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)))
            .addComponent(jRBLimitesEsperanzasVida));
        // From top to bottom: radio button, lower-limit row, upper-limit row and the
        // life-expectancy radio button, with each limit row aligned on the text baseline.
        jPanelLimitesLayout.setVerticalGroup(jPanelLimitesLayout.createSequentialGroup()
            .addComponent(jRBLimitesFijos)
            .addGroup(jPanelLimitesLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabelEdadInf)
                .addComponent(jCBLimInfEdad, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(jPanelLimitesLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabelEdadSup)
                .addComponent(jFTFEdadSuperior, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addComponent(jRBLimitesEsperanzasVida));

        // Datos
        jPanelDatos.setBorder(borde(bundle.getString("datos")));
        jSpinnerNumPoblaciones.setFont(new Font("SansSerif", 0, 12));
        // Value 1, minimum 1, maximum 750, step 1, so the arrows and typed input stay within 1 to
        // 750 populations.
        jSpinnerNumPoblaciones.setModel(new SpinnerNumberModel(1, 1, 750, 1));
        // The focus listener just below must come after setModel. Setting a model on a spinner
        // that uses its default editor replaces that editor, which would lose a listener attached
        // earlier. The cast holds because a SpinnerNumberModel gets a JSpinner.NumberEditor, a
        // subclass of DefaultEditor.
        jSpinnerNumPoblaciones.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                if (null != controlador) controlador.jSpinnerNumPoblacionesStateChanged(evt);
            }
        });
        ((JSpinner.DefaultEditor) jSpinnerNumPoblaciones.getEditor()).getTextField().addFocusListener(new FocusAdapter() {
            // Focus events come from the editor's text field, the part that actually takes
            // keyboard focus, not from the JSpinner itself.
            public void focusGained(FocusEvent evt) {
                if (null != controlador) controlador.jSpinnerNumPoblacionesFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                if (null != controlador) controlador.jSpinnerNumPoblacionesFocusLost(evt);
            }
        });
        // Right alignment, together with the TRAILING label column in the layout, puts each colon
        // next to its control.
        jLabelTablaDefunciones.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelTablaPoblacion.setHorizontalAlignment(SwingConstants.RIGHT);
        // Each define button has its own controller handler, one for the death table and one for
        // the population table.
        jButDefTablaDeDefunciones.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) controlador.jButDefTablaDeDefuncionesActionPerformed(evt);
            }
        });
        jButDefTablaDePoblacion.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) controlador.jButDefTablaDePoblacionActionPerformed(evt);
            }
        });
        // Las defunciones se abren con botonAutomaticoActionPerformed y las poblaciones con
        // botonAutomatico2ActionPerformed.
        jBAbrirDefunciones.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) controlador.botonAutomaticoActionPerformed(evt);
            }
        });
        jBAbrirPoblacion.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) controlador.botonAutomatico2ActionPerformed(evt);
            }
        });
        GroupLayout jPanelDatosLayout = new GroupLayout(jPanelDatos);
        jPanelDatos.setLayout(jPanelDatosLayout);
        jPanelDatosLayout.setAutoCreateContainerGaps(true);
        jPanelDatosLayout.setAutoCreateGaps(true);
        // Four columns: right-aligned labels, controls fixed at 60 or 95 pixels, a 30-pixel gap,
        // then the open labels and the 39-pixel icon buttons.
        jPanelDatosLayout.setHorizontalGroup(jPanelDatosLayout.createSequentialGroup()
            .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(jLabelNumPoblaciones)
                .addComponent(jLabelTablaDefunciones)
                .addComponent(jLabelTablaPoblacion))
            .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jSpinnerNumPoblaciones, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                .addComponent(jButDefTablaDeDefunciones, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                .addComponent(jButDefTablaDePoblacion, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE))
            .addGap(30)
            .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabelAbrirDefunciones)
                .addComponent(jLabelAbrirPoblacion))
            .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jBAbrirDefunciones, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
                .addComponent(jBAbrirPoblacion, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)));
        // The spinner is fixed at 20 pixels high, and each data row is centred vertically because
        // its buttons and labels differ in height.
        jPanelDatosLayout.setVerticalGroup(jPanelDatosLayout.createSequentialGroup()
            .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(jLabelNumPoblaciones)
                .addComponent(jSpinnerNumPoblaciones, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
            .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(jLabelTablaDefunciones)
                .addComponent(jButDefTablaDeDefunciones)
                .addComponent(jLabelAbrirDefunciones)
                .addComponent(jBAbrirDefunciones))
            .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(jLabelTablaPoblacion)
                .addComponent(jButDefTablaDePoblacion)
                .addComponent(jLabelAbrirPoblacion)
                .addComponent(jBAbrirPoblacion)));

        // Opciones: modelo de tabla, valoraciones sociales y APVP por grupos de edad
        jPanelOpciones.setBorder(BorderFactory.createTitledBorder(""));
        // The combo's items below follow Region's declaration order, so index 0 means OESTE and
        // the third item, index 2, means ESTE.
        jComboModeloTabla.setFont(new Font("SansSerif", 0, 12));
        // El orden sigue el de Region: el controlador elige la región por el índice.
        jComboModeloTabla.setModel(new DefaultComboBoxModel(new String[] {
            bundle.getString("Region.mensaje1"), bundle.getString("Region.mensaje2"),
            bundle.getString("Region.mensaje3"), bundle.getString("Region.mensaje4")}));
        // Each change of this box sends one event; the define button beside it has a separate
        // action handler.
        jCBAplicarValoracionesSoc.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                if (null != controlador) controlador.jCheckAplicarValoracionesSociablesItemStateChanged(evt);
            }
        });
        jBDefinirValoracionesSociables.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) controlador.jButtonDefinirValoracionesSociablesActionPerformed(evt);
            }
        });
        // The age-group option follows the same pattern: the box and its define button each reach
        // their own controller handler.
        jCBCalcularPorGruposEdad.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                if (null != controlador) controlador.jCheckCalcularAPVPPorGEItemStateChanged(evt);
            }
        });
        jBDefinirAPVPPorGE.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) controlador.jButtonDefinirAPVPPorGEActionPerformed(evt);
            }
        });
        GroupLayout jPanelOpcionesLayout = new GroupLayout(jPanelOpciones);
        jPanelOpciones.setLayout(jPanelOpcionesLayout);
        jPanelOpcionesLayout.setAutoCreateContainerGaps(true);
        jPanelOpcionesLayout.setAutoCreateGaps(true);
        // The related gap, preferring 18 pixels with no maximum, pushes both define buttons, fixed
        // at 95 pixels wide, to the right edge of the panel.
        jPanelOpcionesLayout.setHorizontalGroup(jPanelOpcionesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelOpcionesLayout.createSequentialGroup()
                .addComponent(jLabelModeloTabla)
                .addComponent(jComboModeloTabla, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(jPanelOpcionesLayout.createSequentialGroup()
                .addGroup(jPanelOpcionesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jCBAplicarValoracionesSoc)
                    .addComponent(jCBCalcularPorGruposEdad))
                .addGroup(jPanelOpcionesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelAplicarValoraciones)
                    .addComponent(jLabelCalcularPorGE))
                .addPreferredGap(ComponentPlacement.RELATED, 18, Short.MAX_VALUE)
                .addGroup(jPanelOpcionesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jBDefinirValoracionesSociables, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jBDefinirAPVPPorGE, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE))));
        // Rows: the model combo aligned on the text baseline, then the social-valuation row and
        // the age-group row, each centred vertically.
        jPanelOpcionesLayout.setVerticalGroup(jPanelOpcionesLayout.createSequentialGroup()
            .addGroup(jPanelOpcionesLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabelModeloTabla)
                .addComponent(jComboModeloTabla, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(jPanelOpcionesLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(jCBAplicarValoracionesSoc)
                .addComponent(jLabelAplicarValoraciones)
                .addComponent(jBDefinirValoracionesSociables))
            .addGroup(jPanelOpcionesLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(jCBCalcularPorGruposEdad)
                .addComponent(jLabelCalcularPorGE)
                .addComponent(jBDefinirAPVPPorGE)));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateContainerGaps(true);
        layout.setAutoCreateGaps(true);
        // The three top panels sit side by side and may stretch to the width of the widest row
        // below. In the button row, a gap preferring 80 pixels with no maximum keeps Ocultar on
        // the left and pushes Calcular, Limpiar and Cerrar to the right.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanelSexo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanelGruposEdad, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanelLimites, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(jPanelDatos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanelOpciones, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(botonOcultar)
                .addPreferredGap(ComponentPlacement.RELATED, 80, Short.MAX_VALUE)
                .addComponent(botonCalcular)
                .addComponent(botonLimpiar)
                .addComponent(botonCerrar)));
        // The false argument makes this parallel group non-resizable, so the three top panels are
        // all stretched to the tallest one's preferred height; the data and options panels keep
        // their preferred heights.
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(jPanelSexo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanelGruposEdad, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanelLimites, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(jPanelOpciones, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(botonOcultar)
                .addComponent(botonCalcular)
                .addComponent(botonLimpiar)
                .addComponent(botonCerrar)));

        // Sizes the dialog to the layout's preferred size; the constructor centres it afterwards.
        pack();
    }

    /**
     * Campo numérico con su valor inicial, selección del texto al entrar, validación al salir y
     * cambios de valor enviados al controlador.
     */
    private static void configurarCampo(JFormattedTextField campo, Object valor,
            PropertyChangeListener cambio) {
        campo.setHorizontalAlignment(SwingConstants.RIGHT);
        campo.setFont(new Font("SansSerif", 0, 12));
        // The value is set before the property listener is added, so this starting value is never
        // reported to the controller.
        campo.setValue(valor);
        // These focus and key listeners call static PluginController methods directly, without the
        // null check, so they work even while the form is still being built.
        campo.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                PluginController.seleccFormattedTextField(evt);
            }
            public void focusLost(FocusEvent evt) {
                PluginController.jFormattedTextFieldFocusLost(evt);
            }
        });
        // Each typed key in the field also goes to PluginController.jFormattedTextFieldKeyTyped.
        campo.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                PluginController.jFormattedTextFieldKeyTyped(evt);
            }
        });
        // Only the "value" property is watched, and it changes when an edit is committed rather
        // than on each keystroke, so typing 9 then 0 gives at most one event, for 90, at commit.
        campo.addPropertyChangeListener("value", cambio);
    }
}
