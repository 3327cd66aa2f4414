/*
 * Builds a fixed-size Swing dialog that collects the inputs of a calculation on two means: a
 * confidence level, a choice between computing sample size or power, a power range given as
 * minimum, maximum and increment, the expected mean difference, the common standard deviation, the
 * largest difference that still counts as equivalence, and the ratio of the two sample sizes. The
 * form computes nothing itself. Events are caught by anonymous listeners, passed to private
 * handlers, and forwarded from there to EquivalenciaMediasController, either to an instance method
 * or to one of its static routines. The controller reference is the only state the handlers share,
 * and each handler does nothing while it is still null. Input widgets are package-visible fields,
 * and the buttons, the menu item and the three range fields also have public getters.
 */
package selroNo.contrastesHipotesis.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Component;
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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import priraTo.interfaz.PriraToPlugin;

import selroNo.comun.ComunTamanosMuestraForm;
import selroNo.peldetro.MuestreoTamanosBundle;

/**
 * Subclass of ComunTamanosMuestraForm that supplies the window title through the inherited titulo
 * and exposes its three power-range fields through the overridden getters; all calculation is left
 * to the controller it creates.
 */
public class EquivalenciaMediasForm extends ComunTamanosMuestraForm
{

    /**
     * Loaded once when the class is initialized and shared by every instance. Each border title,
     * caption and button text is looked up in it by a Spanish key. A key missing from the bundle
     * makes getString throw MissingResourceException, which aborts initComponents and therefore
     * the constructor.
     */
    private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();

    /**
     * Builds the dialog, then the controller, then places the dialog. Every handler below checks
     * controlador for null, so a listener that fires while initComponents is still building
     * components does nothing until the controller exists.
     */
    public EquivalenciaMediasForm(Frame parent, boolean modal)
    {
        // Passes the owner frame and the modality flag to the superclass. The same parent is later
        // given to the controller and used to place the dialog.
        super(parent, modal);
        // Must be set before initComponents, which uses titulo for the window title and for the
        // menu item's text and name.
        titulo = PriraToPlugin.tituloEquivalenciaMedias;
        // Any exception thrown in here, such as one from a missing bundle key or icon, leaves the
        // dialog without a controller, because the controller is only created after this call
        // returns.
        initComponents();
        // Created only after initComponents, so every field the form exposes or passes on is
        // already non-null when the controller receives this form.
        controlador = new EquivalenciaMediasController(this, parent);
        // Runs after initComponents has called pack(), so the dialog already has its final size
        // when it is placed relative to parent.
        new ColocarVentana().centrada(this, parent);
    }

    /**
     * Returns the menu item built in initComponents, which has titulo as its text and name and
     * calls the controller's menuVistaActionPerformed when chosen.
     */
    public JMenuItem getPluginMenu()
    {
        // The same instance is returned on every call, because it is created only once while the
        // components are built.
        return menuVista;
    }

    /**
     * Returns the live button held by the form, so anything a caller changes on it, such as its
     * enabled state or extra listeners, acts on the dialog directly. Its action is already routed
     * to the controller's botonCalcularActionPerformed.
     */
    public JButton getBotonCalcular()
    {
        return botonCalcular;
    }

    /**
     * Same live-object access for the close button, whose action goes to the controller's
     * botonCerrarActionPerformed.
     */
    public JButton getBotonCerrar()
    {
        return botonCerrar;
    }

    /**
     * The hide button returned here is the one whose action reaches the controller's
     * botonReducirActionPerformed.
     */
    public JButton getBotonOcultar()
    {
        return botonOcultar;
    }

    /**
     * The clear button returned here is the one whose action reaches the controller's
     * botonLimpiarActionPerformed.
     */
    public JButton getBotonLimpiar()
    {
        return botonLimpiar;
    }

    /**
     * Creates every component first, then configures each one and attaches its listeners. It then
     * builds the GroupLayouts from the inside out: the calculation-choice panel and the
     * power-range panel, the panel that holds both with the confidence level, the data panel, and
     * last the content pane with the buttons. Each GroupLayout adds the components named in its
     * groups to the container it was created for, so the nesting follows from which layout
     * mentions which panel.
     */
    private void initComponents()
    {
        // Every field is instantiated before any is configured, so the layout code further down
        // can refer to any component, whichever section configures it.
        menuVista = new JMenuItem();
        buttonGroup1 = new ButtonGroup();
        jPanelDatos = new JPanel();
        jPanel3 = new JPanel();
         // The confidence level is shown with exactly one decimal and at most two integer digits.
         // Formatting keeps only the two lowest integer digits, so only values below 100 display
         // in full. The default 95 appears as 95.0, with the locale's decimal separator.
         NumberFormat nivelConfianzaFormat = NumberFormat.getNumberInstance();
         nivelConfianzaFormat.setMaximumFractionDigits(1);
         nivelConfianzaFormat.setMinimumFractionDigits(1);
         nivelConfianzaFormat.setMaximumIntegerDigits(2);
        // Only this field uses the locally built format; the range fields and the data fields
        // below take ready-made formats from Formateador.
        jNivelConfianza = new JFormattedTextField(nivelConfianzaFormat);
        jLabel2 = new JLabel();
        jPanel1 = new JPanel();
        opcionTamMuestra = new JRadioButton();
        opcionPotencia = new JRadioButton();
        jPaneMaxMinInc = new JPanel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        // The three power-range fields share one Formateador format object, so they parse and
        // display alike; how that format renders a value is decided in Formateador, not here.
        jMaximo = new JFormattedTextField(Formateador.formatoPorcentaje1);
        jInc = new JFormattedTextField( Formateador.formatoPorcentaje1);
        jMinimo = new JFormattedTextField(Formateador.formatoPorcentaje1);
        jLabel8 = new JLabel();
        label1 = new JLabel();
        // Mean difference, standard deviation and equivalence margin share one Formateador format,
        // while jRazon gets a different one from the same class.
        jDifMedias = new JFormattedTextField(Formateador.formatoDecimales3);
        label2 = new JLabel();
        jDesviacion = new JFormattedTextField(Formateador.formatoDecimales3);
        label3 = new JLabel();
        jEquivalencia = new JFormattedTextField(Formateador.formatoDecimales3);
        label4 = new JLabel();
        jRazon = new JFormattedTextField(Formateador.formatoDecimales2);
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();

        // The text and the component name are both the dialog title. The item is not put into any
        // menu here; callers obtain it through getPluginMenu.
        menuVista.setText(titulo);
        menuVista.setName(titulo);
        // Like every anonymous listener below, this one only calls a private handler of the form,
        // and that handler decides whether anything reaches the controller.
        menuVista.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                menuVistaActionPerformed(evt);
            }
        });

        // Closing from the window frame disposes the dialog. The windowClosing listener below
        // still runs first, because listeners are notified before the default close operation is
        // carried out.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        // The icon must be on the classpath at this path. Otherwise getResource returns null,
        // building the ImageIcon from a null URL throws, and the constructor aborts.
        setIconImage(new ImageIcon(getClass().getResource("/selroNo/recursos/iconos/icono14x142.jpg")).getImage());
        // The size comes only from pack() at the end of initComponents, because the user cannot
        // resize the dialog.
        setResizable(false);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent evt)
            {
                formWindowClosing(evt);
            }
        });

        // Titles and label texts pass through MessageFormat with no arguments, so each bundle
        // string is read as a pattern. A single quote in a translation is a quoting character and
        // must be doubled to appear. Font style 1 is bold and 0 is plain.
        jPanelDatos.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Datos"), new Object[]{}), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
        // An empty title still gives jPanel3 the look and feel's titled-border outline, only
        // without a caption.
        jPanel3.setBorder(BorderFactory.createTitledBorder(""));

        // Right alignment is used for every numeric field in the dialog.
        jNivelConfianza.setHorizontalAlignment(SwingConstants.RIGHT);
        jNivelConfianza.setFont(new Font("SansSerif", 0, 12));
        // Set before any listener is attached, so this initial value reaches no handler.
        jNivelConfianza.setValue(new Double(95.0));  
        // Clicks, focus changes and typed keys on the confidence field go to the same static
        // controller routines as on the other numeric fields, through handlers named after this
        // field.
        jNivelConfianza.addMouseListener(new MouseAdapter()
        {

            public void mouseClicked(MouseEvent evt)
            {
                jNivelConfianzaMouseClicked(evt);
            }
        });
        jNivelConfianza.addFocusListener(new FocusAdapter()
        {

            public void focusGained(FocusEvent evt)
            {
                jNivelConfianzaFocusGained(evt);
            }

            public void focusLost(FocusEvent evt)
            {
                jNivelConfianzaFocusLost(evt);
            }
        });
        // Only keyTyped is observed here. keyReleased is listened for only on the three range
        // fields, which send it to per-field controller methods.
        jNivelConfianza.addKeyListener(new KeyAdapter()
        {

            public void keyTyped(KeyEvent evt)
            {
                jNivelConfianzaKeyTyped(evt);
            }
        });

        // Plain 12-point SansSerif is set on every caption, field and option in the dialog. The
        // buttons set no font and keep the look and feel's.
        jLabel2.setFont(new Font("SansSerif", 0, 12));
        jLabel2.setText(MessageFormat.format(bundle.getString("Nivel de confianza:"), new Object[]{}));

        // The key Calcular titles this panel and, further down, labels the calculate button, so
        // one translation changes both.
        jPanel1.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Calcular"), new Object[]{}), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
        // The radio buttons set their own font and the border title is given its own font, so this
        // panel font only reaches children that leave their font unset.
        jPanel1.setFont(new Font("Arial", 1, 12));

        // Both options share one group, so selecting one deselects the other.
        buttonGroup1.add(opcionTamMuestra);
        opcionTamMuestra.setFont(new Font("SansSerif", 0, 12));
        // Selected before its ItemListener is added, so the controller is not told about this
        // initial choice. Sample size is the default calculation.
        opcionTamMuestra.setSelected(true);
        opcionTamMuestra.setText(MessageFormat.format(bundle.getString("Tamaño de la muestra"), new Object[]{}));
        // Each option has its own listener and its own controller method, so the controller learns
        // which option changed from the method called as well as from the event.
        opcionTamMuestra.addItemListener(new ItemListener()
        {

            public void itemStateChanged(ItemEvent evt)
            {
                opcionTamMuestraItemStateChanged(evt);
            }
        });
        // Key presses on the options go to controller instance methods, one per option, whereas
        // key presses on the four buttons all go to one static controller routine.
        opcionTamMuestra.addKeyListener(new KeyAdapter()
        {

            public void keyPressed(KeyEvent evt)
            {
                opcionTamMuestraKeyPressed(evt);
            }
        });

        // The power option starts unselected, because the sample-size option was already selected
        // in the same group.
        buttonGroup1.add(opcionPotencia);
        opcionPotencia.setFont(new Font("SansSerif", 0, 12));
        opcionPotencia.setText(MessageFormat.format(bundle.getString("Potencia"), new Object[]{}));
        opcionPotencia.addItemListener(new ItemListener()
        {

            public void itemStateChanged(ItemEvent evt)
            {
                opcionPotenciaItemStateChanged(evt);
            }
        });
        opcionPotencia.addKeyListener(new KeyAdapter()
        {

            public void keyPressed(KeyEvent evt)
            {
                opcionPotenciaKeyPressed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Both options sit in one left-aligned column followed by a fixed 14-pixel gap on the
        // right.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(opcionTamMuestra).addComponent(opcionPotencia)).addGap(14, 14, 14)));
        // The options are 18 pixels apart. The bottom gap may grow without limit, so when the
        // linked height of the power-range panel makes this panel taller, the extra space collects
        // below the options and they stay at the top.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addComponent(opcionTamMuestra).addGap(18, 18, 18).addComponent(opcionPotencia).addContainerGap(19, Short.MAX_VALUE)));

        // The caption marks the three range fields as power in percent; it gets the same bold
        // 12-point SansSerif font as the other titled panels.
        jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Potencia (%)"), new Object[]{}), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
        jPaneMaxMinInc.setFont(new Font("Arial", 1, 12));

        // jLabel3, jLabel4 and jLabel5 caption the minimum, maximum and increment fields, which
        // the vertical layout below stacks in that order from top to bottom.
        jLabel3.setFont(new Font("SansSerif", 0, 12));
        jLabel3.setText(MessageFormat.format(bundle.getString("Mínimo:"), new Object[]{}));

        jLabel4.setFont(new Font("SansSerif", 0, 12));
        jLabel4.setText(MessageFormat.format(bundle.getString("Máximo:"), new Object[]{}));

        jLabel5.setFont(new Font("SansSerif", 0, 12));
        jLabel5.setText(MessageFormat.format(bundle.getString("Incremento:"), new Object[]{}));

        jMaximo.setHorizontalAlignment(SwingConstants.RIGHT);
        jMaximo.setFont(new Font("SansSerif", 0, 12));
        // The fixed names set with setName identify the three range fields independently of their
        // translated labels.
        jMaximo.setName("MAXIMO");
        // Set before this field's property change listener is attached, so the initial value
        // raises no event for jMaximoPropertyChange.
        jMaximo.setValue(new Double(80));
        jMaximo.addMouseListener(new MouseAdapter()
        {

            public void mouseClicked(MouseEvent evt)
            {
                jMaximoMouseClicked(evt);
            }
        });
        jMaximo.addFocusListener(new FocusAdapter()
        {

            public void focusGained(FocusEvent evt)
            {
                jMaximoFocusGained(evt);
            }

            public void focusLost(FocusEvent evt)
            {
                jMaximoFocusLost(evt);
            }
        });
        // Registered without a property name, so the handler receives every bound property change
        // of the field: value changes when an edit is committed, and changes to other properties
        // such as font or border. The event is passed on unchanged.
        jMaximo.addPropertyChangeListener(new PropertyChangeListener()
        {

            public void propertyChange(PropertyChangeEvent evt)
            {
                jMaximoPropertyChange(evt);
            }
        });
        // The range fields listen to both released and typed keys. Released keys go to per-field
        // controller methods, and typed keys go to the shared static routine.
        jMaximo.addKeyListener(new KeyAdapter()
        {

            public void keyReleased(KeyEvent evt)
            {
                jMaximoKeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt)
            {
                jMaximoKeyTyped(evt);
            }
        });

        jInc.setHorizontalAlignment(SwingConstants.RIGHT);
        jInc.setFont(new Font("SansSerif", 0, 12));
        jInc.setName("INCREMENTO");
        // The increment starts at 0 and is set before its listeners are attached, so this value
        // raises no property change event either.
        jInc.setValue(new Double(0));
        jInc.addMouseListener(new MouseAdapter()
        {

            public void mouseClicked(MouseEvent evt)
            {
                jIncMouseClicked(evt);
            }
        });
        jInc.addFocusListener(new FocusAdapter()
        {

            public void focusGained(FocusEvent evt)
            {
                jIncFocusGained(evt);
            }

            public void focusLost(FocusEvent evt)
            {
                jIncFocusLost(evt);
            }
        });
        // Also registered for all property names. Its handler forwards the event together with all
        // three range fields.
        jInc.addPropertyChangeListener(new PropertyChangeListener()
        {

            public void propertyChange(PropertyChangeEvent evt)
            {
                jIncPropertyChange(evt);
            }
        });
        jInc.addKeyListener(new KeyAdapter()
        {

            public void keyReleased(KeyEvent evt)
            {
                jIncKeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt)
            {
                jIncKeyTyped(evt);
            }
        });

        jMinimo.setHorizontalAlignment(SwingConstants.RIGHT);
        jMinimo.setFont(new Font("SansSerif", 0, 12));
        jMinimo.setName("MINIMO");
        // Minimum and maximum both start at 80 and the increment at 0, so the default power range
        // is the single value 80 %.
        jMinimo.setValue(new Double(80));
        jMinimo.addMouseListener(new MouseAdapter()
        {

            public void mouseClicked(MouseEvent evt)
            {
                jMinimoMouseClicked(evt);
            }
        });
        jMinimo.addFocusListener(new FocusAdapter()
        {

            public void focusGained(FocusEvent evt)
            {
                jMinimoFocusGained(evt);
            }

            public void focusLost(FocusEvent evt)
            {
                jMinimoFocusLost(evt);
            }
        });
        jMinimo.addPropertyChangeListener(new PropertyChangeListener()
        {

            public void propertyChange(PropertyChangeEvent evt)
            {
                jMinimoPropertyChange(evt);
            }
        });
        // Same key pairing as on the maximum and increment fields: released keys per field, typed
        // keys shared.
        jMinimo.addKeyListener(new KeyAdapter()
        {

            public void keyReleased(KeyEvent evt)
            {
                jMinimoKeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt)
            {
                jMinimoKeyTyped(evt);
            }
        });

        // The field column is a non-resizable parallel group with jMinimo held at 76 pixels, so
        // the column takes its preferred width of at least 76. jInc and jMaximo are free to
        // stretch and are sized to that column width.
        GroupLayout jPaneMaxMinIncLayout = new GroupLayout(jPaneMaxMinInc);
        jPaneMaxMinInc.setLayout(jPaneMaxMinIncLayout);
        // Gaps whose maximum is Short.MAX_VALUE stretch
        // to absorb any extra space.
        jPaneMaxMinIncLayout.setHorizontalGroup(
                jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, jPaneMaxMinIncLayout.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel5).addComponent(jLabel4).addComponent(jLabel3)).addPreferredGap(ComponentPlacement.RELATED).addGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(jInc).addComponent(jMaximo).addComponent(jMinimo, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        // Rows run minimum, maximum, increment from top to bottom. Each row is baseline-aligned,
        // so the caption text lines up with the text in its field.
        jPaneMaxMinIncLayout.setVerticalGroup(
                jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPaneMaxMinIncLayout.createSequentialGroup().addGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel3).addComponent(jMinimo)).addPreferredGap(ComponentPlacement.RELATED).addGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel4).addComponent(jMaximo)).addPreferredGap(ComponentPlacement.RELATED).addGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel5).addComponent(jInc)).addContainerGap()));

        jLabel8.setFont(new Font("SansSerif", 0, 12));
        // Unit sign for the confidence level, which is entered as a percentage such as 95.0.
        jLabel8.setText("%");

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // First row: the caption, the confidence field held at 36 pixels, and the percent sign.
        // Second row: the calculation-choice panel and the power-range panel at their preferred
        // widths, separated by the wider unrelated gap. The column holding both rows is
        // non-resizable, and a stretching gap on the right takes any leftover width.
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addContainerGap().addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addGroup(jPanel3Layout.createSequentialGroup().addComponent(jLabel2).addPreferredGap(ComponentPlacement.RELATED).addComponent(jNivelConfianza, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(jLabel8)).addGroup(jPanel3Layout.createSequentialGroup().addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(jPaneMaxMinInc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // The calculation-choice panel and the power range panel share a width here and, further
        // down, a height, so they line up side by side.
        jPanel3Layout.linkSize(SwingConstants.HORIZONTAL, new Component[]
                {
                    jPaneMaxMinInc, jPanel1
                });
        // In the second row both panels may stretch vertically and are aligned at their bottom
        // edges; with the vertical link below, they end up equal in height.
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel2).addComponent(jNivelConfianza, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jLabel8)).addPreferredGap(ComponentPlacement.RELATED).addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jPaneMaxMinInc, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));

        jPanel3Layout.linkSize(SwingConstants.VERTICAL, new Component[]
                {
                    jPaneMaxMinInc, jPanel1
                });

        // label1 to label4 caption the four data fields in order: mean difference, standard
        // deviation, equivalence margin and sample-size ratio.
        label1.setFont(new Font("SansSerif", 0, 12));
        label1.setText(MessageFormat.format(bundle.getString("Diferencia de medias esperada:"), new Object[]{}));

        // Two columns give only a small preferred width. The layout below asks for 53 pixels on
        // the first three data fields, and the width link makes all four match.
        jDifMedias.setColumns(2);
        jDifMedias.setHorizontalAlignment(SwingConstants.RIGHT);
        jDifMedias.setFont(new Font("SansSerif", 0, 12));
        // Starts at 0, like the deviation and the equivalence margin below.
        jDifMedias.setValue(new Double(0));
        jDifMedias.addMouseListener(new MouseAdapter()
        {

            public void mouseClicked(MouseEvent evt)
            {
                jDifMediasMouseClicked(evt);
            }
        });
        jDifMedias.addFocusListener(new FocusAdapter()
        {

            public void focusGained(FocusEvent evt)
            {
                jDifMediasFocusGained(evt);
            }

            public void focusLost(FocusEvent evt)
            {
                jDifMediasFocusLost(evt);
            }
        });
        jDifMedias.addKeyListener(new KeyAdapter()
        {

            public void keyTyped(KeyEvent evt)
            {
                jDifMediasKeyTyped(evt);
            }
        });

        label2.setFont(new Font("SansSerif", 0, 12));
        label2.setText(MessageFormat.format(bundle.getString("Desviación estándar esperada en las dos poblaciones:"), new Object[]{}));

        jDesviacion.setColumns(2);
        jDesviacion.setHorizontalAlignment(SwingConstants.RIGHT);
        jDesviacion.setFont(new Font("SansSerif", 0, 12));
        jDesviacion.setValue(new Double(0));
        jDesviacion.addMouseListener(new MouseAdapter()
        {

            public void mouseClicked(MouseEvent evt)
            {
                jDesviacionMouseClicked(evt);
            }
        });
        jDesviacion.addFocusListener(new FocusAdapter()
        {

            public void focusGained(FocusEvent evt)
            {
                jDesviacionFocusGained(evt);
            }

            public void focusLost(FocusEvent evt)
            {
                jDesviacionFocusLost(evt);
            }
        });
        jDesviacion.addKeyListener(new KeyAdapter()
        {

            public void keyTyped(KeyEvent evt)
            {
                jDesviacionKeyTyped(evt);
            }
        });

        label3.setFont(new Font("SansSerif", 0, 12));
        label3.setText(MessageFormat.format(bundle.getString("Diferencia de medias máxima que indica equivalencia:"), new Object[]{}));

        jEquivalencia.setColumns(2);
        jEquivalencia.setHorizontalAlignment(SwingConstants.RIGHT);
        jEquivalencia.setFont(new Font("SansSerif", 0, 12));
        jEquivalencia.setValue(new Double(0));
        jEquivalencia.addMouseListener(new MouseAdapter()
        {

            public void mouseClicked(MouseEvent evt)
            {
                jEquivalenciaMouseClicked(evt);
            }
        });
        jEquivalencia.addFocusListener(new FocusAdapter()
        {

            public void focusGained(FocusEvent evt)
            {
                jEquivalenciaFocusGained(evt);
            }

            public void focusLost(FocusEvent evt)
            {
                jEquivalenciaFocusLost(evt);
            }
        });
        jEquivalencia.addKeyListener(new KeyAdapter()
        {

            public void keyTyped(KeyEvent evt)
            {
                jEquivalenciaKeyTyped(evt);
            }
        });

        label4.setFont(new Font("SansSerif", 0, 12));
        label4.setText(MessageFormat.format(bundle.getString("Razón entre tamaños muestrales:"), new Object[]{}));

        jRazon.setColumns(2);
        jRazon.setHorizontalAlignment(SwingConstants.RIGHT);
        jRazon.setFont(new Font("SansSerif", 0, 12));
        // The ratio between the two sample sizes starts at 1.
        jRazon.setValue(new Double(1));
        jRazon.addMouseListener(new MouseAdapter()
        {

            public void mouseClicked(MouseEvent evt)
            {
                jRazonMouseClicked(evt);
            }
        });
        jRazon.addFocusListener(new FocusAdapter()
        {

            public void focusGained(FocusEvent evt)
            {
                jRazonFocusGained(evt);
            }

            public void focusLost(FocusEvent evt)
            {
                jRazonFocusLost(evt);
            }
        });
        jRazon.addKeyListener(new KeyAdapter()
        {

            public void keyTyped(KeyEvent evt)
            {
                jRazonKeyTyped(evt);
            }
        });

        GroupLayout jPanelDatosLayout = new GroupLayout(jPanelDatos);
        jPanelDatos.setLayout(jPanelDatosLayout);
        // Four caption-and-field rows and then jPanel3 form one left-aligned column, with at least
        // 39 pixels of stretchable margin on the right. The mean difference, deviation and
        // equivalence fields prefer 53 pixels and may grow, while jRazon is held to its own
        // preferred width. Linking gives all four the largest preferred width among them, so at
        // least 53 pixels.
        jPanelDatosLayout.setHorizontalGroup(
                jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatosLayout.createSequentialGroup().addContainerGap().addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatosLayout.createSequentialGroup().addComponent(label1).addPreferredGap(ComponentPlacement.RELATED).addComponent(jDifMedias, GroupLayout.DEFAULT_SIZE, 53, Short.MAX_VALUE)).addGroup(jPanelDatosLayout.createSequentialGroup().addComponent(label2).addPreferredGap(ComponentPlacement.RELATED).addComponent(jDesviacion, GroupLayout.DEFAULT_SIZE, 53, Short.MAX_VALUE)).addGroup(jPanelDatosLayout.createSequentialGroup().addComponent(label3).addPreferredGap(ComponentPlacement.RELATED).addComponent(jEquivalencia, GroupLayout.DEFAULT_SIZE, 53, Short.MAX_VALUE)).addGroup(jPanelDatosLayout.createSequentialGroup().addComponent(label4).addPreferredGap(ComponentPlacement.RELATED).addComponent(jRazon, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(39, Short.MAX_VALUE)));

        // The four numeric inputs keep one common width and, further down, one common height,
        // whatever their formats would produce.
        jPanelDatosLayout.linkSize(SwingConstants.HORIZONTAL, new Component[]
                {
                    jDesviacion, jDifMedias, jEquivalencia, jRazon
                });

        // Labels are linked in pairs, so each pair takes the wider of the two preferred widths.
        jPanelDatosLayout.linkSize(SwingConstants.HORIZONTAL, new Component[]
                {
                    label1, label4
                });
        jPanelDatosLayout.linkSize(SwingConstants.HORIZONTAL, new Component[]
                {
                    label2, label3
                });
        // label1 is held to 13 pixels high and label4 to 14, while label2 and label3 keep their
        // own heights. The stretching gap after the last row would push jPanel3 to the bottom if
        // the data panel were given more height than it needs.
        jPanelDatosLayout.setVerticalGroup(
                jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDatosLayout.createSequentialGroup().addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(label1, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE).addComponent(jDifMedias, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(ComponentPlacement.RELATED).addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(label2).addComponent(jDesviacion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(ComponentPlacement.RELATED).addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jEquivalencia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(label3)).addPreferredGap(ComponentPlacement.RELATED).addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(label4, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE).addComponent(jRazon, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));

        jPanelDatosLayout.linkSize(SwingConstants.VERTICAL, new Component[]
                {
                    jDesviacion, jDifMedias, jEquivalencia, jRazon
                });

        botonOcultar.setText(MessageFormat.format(bundle.getString("Ocultar"), new Object[]{}));
        botonOcultar.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                botonOcultarActionPerformed(evt);
            }
        });
        // All four buttons send key presses to the same static controller routine, which gets the
        // event and with it the source button.
        botonOcultar.addKeyListener(new KeyAdapter()
        {

            public void keyPressed(KeyEvent evt)
            {
                botonOcultarKeyPressed(evt);
            }
        });

        botonCerrar.setText(MessageFormat.format(bundle.getString("Cerrar"), new Object[]{}));

        botonCerrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonCerrarActionPerformed(evt);
            }
        });
        botonCerrar.addKeyListener(new KeyAdapter()
        {

            public void keyPressed(KeyEvent evt)
            {
                botonCerrarKeyPressed(evt);
            }
        });

        botonLimpiar.setText(MessageFormat.format(bundle.getString("Limpiar"), new Object[]{}));

        botonLimpiar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonLimpiarActionPerformed(evt);
            }
        });           
        botonLimpiar.addKeyListener(new KeyAdapter()
        {

            public void keyPressed(KeyEvent evt)
            {
                botonLimpiarKeyPressed(evt);
            }
        });

        botonCalcular.setText(MessageFormat.format(bundle.getString("Calcular"), new Object[]{}));
        botonCalcular.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                botonCalcularActionPerformed(evt);
            }
        });
        botonCalcular.addKeyListener(new KeyAdapter()
        {

            public void keyPressed(KeyEvent evt)
            {
                botonCalcularKeyPressed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The buttons form one row: botonOcultar, a stretching gap, then calculate, clear and
        // close. The row and jPanelDatos share a non-resizable column as wide as the wider of the
        // two, so when the data panel is wider, the gap grows and the three right-hand buttons end
        // flush with its right edge.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addGroup(layout.createSequentialGroup().addComponent(botonOcultar).addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(botonCalcular).addPreferredGap(ComponentPlacement.RELATED).addComponent(botonLimpiar).addPreferredGap(ComponentPlacement.RELATED).addComponent(botonCerrar)).addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // The three right-hand buttons share a width. botonOcultar keeps its own width and is
        // pushed to the left edge by the stretching gap.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]
                {
                    botonCalcular, botonCerrar, botonLimpiar
                });
        // The data panel sits on top at its preferred height, then comes a stretching gap, then
        // the buttons on a shared baseline. The sequence is aligned to the trailing edge, so any
        // spare height goes above the buttons.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(botonOcultar).addComponent(botonCerrar).addComponent(botonLimpiar).addComponent(botonCalcular)).addContainerGap()));

        // Sizes the dialog from the layouts above, so it has to stay the last step, after every
        // component and layout is in place.
        pack();
    }

    /**
     * Forwards the click to the controller's instance method of the same name, passing only the
     * event.
     */
    private void botonCalcularActionPerformed(ActionEvent evt)
    {
        if (null != controlador)
        {
            controlador.botonCalcularActionPerformed(evt);
        }
    }

    /**
     * The called method is static and needs no instance; the null check only keeps key handling
     * off until construction has finished.
     */
    private void botonCalcularKeyPressed(KeyEvent evt)
    {
        if (null != controlador)
        {
            // botonKeyPressed is static and is called through the class. The null check only
            // delays key handling until construction has finished.
            EquivalenciaMediasController.botonKeyPressed(evt);
        }
    }

    /**
     * Focus and clicks on every numeric field go to the same static selection routine, so all
     * inputs behave alike.
     */
    private void jNivelConfianzaFocusGained(FocusEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.seleccFormattedTextField(evt);
        }
    }

    /**
     * Clicks use the same routine as focus gain, so clicking into a field that already has focus
     * runs it again even though no focus event occurs.
     */
    private void jNivelConfianzaMouseClicked(MouseEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.seleccFormattedTextField(evt);
        }
    }

    /**
     * Typed keys and focus loss on every numeric field also share two static routines.
     */
    private void jNivelConfianzaKeyTyped(KeyEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * No focus-lost behaviour is set on any field, so Swing's default of committing a valid edit
     * or reverting an invalid one still applies alongside this forwarded event.
     */
    private void jNivelConfianzaFocusLost(FocusEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * Goes to the controller's own close method. In this form, liberarAsistente is called only
     * from the window-closing path.
     */
    private void botonCerrarActionPerformed(ActionEvent evt)
    {      
        if (null != controlador)
            controlador.botonCerrarActionPerformed(evt);
    }
    
    /**
     * The controller receives only the event; no field references are passed for clearing.
     */
    private void botonLimpiarActionPerformed(ActionEvent evt)
    {        
        if (null != controlador)
            controlador.botonLimpiarActionPerformed(evt);
    }

    /**
     * Same static routine as the calculate button's key handler.
     */
    private void botonLimpiarKeyPressed(KeyEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.botonKeyPressed(evt);
        }
    }

    /**
     * Same static routine again; all four buttons share it.
     */
    private void botonCerrarKeyPressed(KeyEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.botonKeyPressed(evt);
        }
    }

    /**
     * The hide button is wired to the controller's botonReducirActionPerformed.
     */
    private void botonOcultarActionPerformed(ActionEvent evt)
    {
        if (null != controlador)
        {
            controlador.botonReducirActionPerformed(evt);
        }
    }

    /**
     * Runs when the item returned by getPluginMenu is chosen; the controller receives only the
     * event.
     */
    private void menuVistaActionPerformed(ActionEvent evt)
    {
        if (null != controlador)
        {
            controlador.menuVistaActionPerformed(evt);
        }
    }

    private void jEquivalenciaMouseClicked(MouseEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.seleccFormattedTextField(evt);
        }
    }

    private void jEquivalenciaFocusGained(FocusEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.seleccFormattedTextField(evt);
        }
    }

    /**
     * Called on windowClosing, which a programmatic dispose() does not raise; botonCerrar is
     * routed to its own controller method.
     */
    private void formWindowClosing(WindowEvent evt)
    {
        if (null != controlador)
        {
            controlador.liberarAsistente();
        }
    }

    private void jMaximoMouseClicked(MouseEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.seleccFormattedTextField(evt);
        }
    }

    private void jMaximoFocusGained(FocusEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.seleccFormattedTextField(evt);
        }
    }

    private void jIncMouseClicked(MouseEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.seleccFormattedTextField(evt);
        }
    }

    private void jIncFocusGained(FocusEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.seleccFormattedTextField(evt);
        }
    }

    /**
     * Each radio button has its own ItemListener, so switching options raises one event on the
     * button losing selection and one on the button gaining it.
     */
    private void opcionTamMuestraItemStateChanged(ItemEvent evt)
    {
        if (null != controlador)
        {
            controlador.opcionTamMuestraItemStateChanged(evt);
        }
    }

    private void jEquivalenciaKeyTyped(KeyEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jMaximoKeyTyped(KeyEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jIncKeyTyped(KeyEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jEquivalenciaFocusLost(FocusEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jMaximoFocusLost(FocusEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jIncFocusLost(FocusEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void opcionPotenciaItemStateChanged(ItemEvent evt)
    {
        if (null != controlador)
        {
            // Counterpart of the sample-size handler. A switch to power reaches the controller
            // twice: DESELECTED through opcionTamMuestraItemStateChanged, and SELECTED here. The
            // event's state change value tells the two apart.
            controlador.opcionPotenciaItemStateChanged(evt);
        }
    }

    private void jMinimoKeyTyped(KeyEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jMinimoFocusLost(FocusEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jMinimoFocusGained(FocusEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.seleccFormattedTextField(evt);
        }
    }

    private void jMinimoMouseClicked(MouseEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.seleccFormattedTextField(evt);
        }
    }

    private void opcionTamMuestraKeyPressed(KeyEvent evt)
    {
        if (null != controlador)
        {
            controlador.opcionTamMuestraKeyPressed(evt);
        }    
    }

    private void opcionPotenciaKeyPressed(KeyEvent evt)
    {
        if (null != controlador)
        {
            // Counterpart of the sample-size option's key handler, going to the controller method
            // for the power option.
            controlador.opcionPotenciaKeyPressed(evt);
        }
    }

    private void jDesviacionMouseClicked(MouseEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.seleccFormattedTextField(evt);
        }
    }

    private void jDesviacionFocusGained(FocusEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.seleccFormattedTextField(evt);
        }
    }

    private void jDesviacionFocusLost(FocusEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jDesviacionKeyTyped(KeyEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jDifMediasMouseClicked(MouseEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.seleccFormattedTextField(evt);
        }
    }

    private void jDifMediasFocusGained(FocusEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.seleccFormattedTextField(evt);
        }
    }

    private void jDifMediasFocusLost(FocusEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jDifMediasKeyTyped(KeyEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jRazonMouseClicked(MouseEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.seleccFormattedTextField(evt);
        }
    }

    private void jRazonFocusGained(FocusEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.seleccFormattedTextField(evt);
        }
    }

    private void jRazonFocusLost(FocusEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jRazonKeyTyped(KeyEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jMinimoPropertyChange(PropertyChangeEvent evt)
    {
    }

    /**
     * Passes all three range fields, so the controller can handle minimum, maximum and increment
     * together from one change on the maximum.
     */
    private void jMaximoPropertyChange(PropertyChangeEvent evt)
    {
        if (null != controlador)
        {
            // The three fields passed here are the same objects that getJMinimo, getJMaximo and
            // getJInc return, so the controller gets them without calling back into the form.
            controlador.jMaximoPropertyChange(evt, jMinimo, jMaximo, jInc);
        }
    }

    /**
     * Same as for the maximum, triggered by property changes on the increment field.
     */
    private void jIncPropertyChange(PropertyChangeEvent evt)
    {
        if (null != controlador)
        {
            // Uses the same argument order as the maximum's handler: the event first, then
            // minimum, maximum and increment.
            controlador.jIncPropertyChange(evt, jMinimo, jMaximo, jInc);
        }
    }

    private void botonOcultarKeyPressed(KeyEvent evt)
    {
        if (null != controlador)
        {
            EquivalenciaMediasController.botonKeyPressed(evt);
        }
    }

    /**
     * Key releases on the range fields go to separate controller methods for each field, unlike
     * typed keys, which share one static routine.
     */
    private void jMinimoKeyReleased(KeyEvent evt)
    {
        if (null != controlador)
        {
            controlador.jMinimoKeyReleased(evt);
        }
    }

    private void jMaximoKeyReleased(KeyEvent evt)
    {
        if (null != controlador)
        {
            // The controller method for the maximum is named jMaxKeyReleased, not
            // jMaximoKeyReleased.
            controlador.jMaxKeyReleased(evt);
        }
    }

    private void jIncKeyReleased(KeyEvent evt)
    {
        if (null != controlador)
        {
            // Completes the set of three per-field key-release methods, one for each range field.
            controlador.jIncKeyReleased(evt);
        }
    }

    /**
     * Overrides from ComunTamanosMuestraForm, giving the shared code access to the range fields
     * built here.
     */
    @Override
    public JFormattedTextField getJMaximo()
    {
        return this.jMaximo;
    }

    @Override
    public JFormattedTextField getJMinimo()
    {
        return this.jMinimo;
    }

    @Override
    public JFormattedTextField getJInc()
    {
        return this.jInc;
    }

    /**
     * Fields declared without private are reachable from other classes in this package without
     * going through getters.
     */
    JButton botonCalcular;
    /**
     * Package-visible like botonCalcular, and also returned by getBotonCerrar.
     */
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    /**
     * Holds both calculation options, so clicking one deselects the other. Because the sample-size
     * option is selected during construction, the user cannot leave both cleared by clicking.
     */
    ButtonGroup buttonGroup1;
    /**
     * Expected standard deviation, starting at 0 and sharing its Formateador format with
     * jDifMedias and jEquivalencia.
     */
    JFormattedTextField jDesviacion;
    JFormattedTextField jDifMedias;
    JFormattedTextField jEquivalencia;
    /**
     * jInc, jMaximo and jMinimo are also returned by the overridden getters, which gives the
     * superclass code access to them.
     */
    JFormattedTextField jInc;
    /**
     * The captions kept private are used only inside initComponents.
     */
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel8;
    JFormattedTextField jMaximo;
    JFormattedTextField jMinimo;
    /**
     * Confidence level, starting at 95.0 and shown through its own NumberFormat rather than a
     * Formateador format.
     */
    JFormattedTextField jNivelConfianza;
    /**
     * The power-range panel is package-visible, although only initComponents configures it in this
     * form.
     */
    JPanel jPaneMaxMinInc;
    /**
     * jPanel1, jPanel3 and jPanelDatos are private containers whose layouts initComponents builds;
     * no other method in the form uses them.
     */
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPanel jPanelDatos;
    /**
     * Ratio between the two sample sizes, starting at 1 and using the two-decimal Formateador
     * format that the other data fields do not share.
     */
    JFormattedTextField jRazon;
    /**
     * label1 to label4 are package-visible captions of the four data fields.
     */
    JLabel label1;
    JLabel label2;
    JLabel label3;
    JLabel label4;
    /**
     * The same item that getPluginMenu returns.
     */
    JMenuItem menuVista;
    JRadioButton opcionPotencia;
    /**
     * Selected by default during construction, which makes sample size the initial calculation.
     */
    JRadioButton opcionTamMuestra;
    /**
     * Null from the start of the constructor until initComponents returns; every event handler
     * tests it before forwarding.
     */
    private EquivalenciaMediasController controlador;
}
