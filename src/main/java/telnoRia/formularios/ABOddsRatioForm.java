/*
 * Combines a prior 95% interval for an odds ratio with an empirical 95% confidence interval, then
 * reports the posterior interval and Pr(OR > X) for cut points the user picks. Each bound is typed
 * into a formatted field. Key-released handlers parse it into the matching double and set its flag
 * in valok, and focus-loss handlers put back the default for a flagged field. The calculate action
 * re-checks every flag and the ordering of the bounds, models both intervals as normals on the log
 * scale and combines them by inverse-variance weighting. Results go through a Presentador to the
 * main form, after which the dialog hides itself and, when a main form exists, adds itself to that
 * form's menu and module list.
 */
package telnoRia.formularios;

import telnoRia.formularios.utils.TelnoRiaPluginForm;
import telnoRia.interfaz.TelnoRiaPlugin;
import telnoRia.peldetro.TelnoRiaBundle;
import telnoRia.util.General;
import telnoRia.util.JMath;
import telnoRia.util.ModulosControlador;

import com.rennevan.utils.swing.ColocarVentana;

import rennevan.aplicacion.Aplicacion;
import rennevan.formularios.RennevanForm;
import rennevan.utilidades.presentacion.Presentador;

import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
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
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import probabilidades.calculos.NormalCalculos;
import probabilidades.calculos.ProbabilidadContinuasCalculos;

/**
 * Extends TelnoRiaPluginForm, which supplies formPral, titulo, cerrarModulo and
 * menuVistaActionPerformed(); this class assigns or uses them but does not declare them.
 */
public class ABOddsRatioForm extends TelnoRiaPluginForm
{
    /**
     * Shared resource bundle. Every label, button text and error message below is looked up in it
     * by key, so a missing key fails with MissingResourceException when the form is built or when
     * that message is first needed.
     */
    private final ResourceBundle bundle = TelnoRiaBundle.getBundle();
    
    // Control de entradas y estado
    private enum code {prInf, prSup, prOR, dtInf, dtSup, dtOR, xcut};
    
    /**
     * Guard for error dialogs. Each place that shows one sets this true just before JMath.errordlg
     * and back to false right after, so code that reaches one of those blocks while a dialog call
     * is still running skips its own dialog instead of showing a second one.
     */
    private boolean errormsg = false;
    /**
     * One validity flag per input field, indexed by code ordinal, giving seven slots. Key-released
     * handlers clear a slot when the text does not parse or is not above zero.
     * botonLimpiarActionPerformed and textFocusLost set slots back to true, and the calculate
     * action refuses to run while any of the six interval slots is false.
     */
    private boolean[] valok = new boolean[code.values().length];
    /**
     * Holds the seven input fields in the same order as the code enum, so
     * compArray[code.x.ordinal()] is the field for x. textFocusLost and the clear action both
     * depend on this alignment.
     */
    private JFormattedTextField compArray[];
    /**
     * Default value per field, aligned with compArray and code: both lower bounds are 0.5, both
     * upper bounds 1.5, and both ORs and the cut-point field 1.0. These defaults form two valid
     * intervals, so a freshly cleared form passes every check in the calculate action.
     */
    private Object defValues[];
    /**
     * Message that textFocusLost shows for each field index; every entry holds the same
     * positive-number message.
     */
    private String errMsg[];
    
    // Lista de puntos de corte para cálculo de probabilidad
    private int ncut = 0;
    /**
     * Cut points for Pr(OR > X), kept in the first ncut slots and rebuilt into the list after each
     * change. botonLimpiarActionPerformed allocates room for 20 entries, and anything past ncut is
     * ignored.
     */
    private double[] cutvals;
    
    // Resultados
    private double area_user[];
    /**
     * Current prior values, refreshed from the fields on every key release. A parsed value at or
     * below zero is still stored here, but its valok slot is cleared.
     */
    double prInf, prSup, prOR;
    /**
     * Current empirical values, kept the same way as the prior ones above.
     */
    double dtInf, dtSup, dtOR;
    /**
     * Posterior OR and its 95% bounds, back on the odds-ratio scale after exponentiating the
     * log-scale posterior.
     */
    double postInf, postSup, postOR; // Posteriors
    /**
     * Log-scale normal parameters: m0 and s0 for the prior, m and s for the empirical data, and mp
     * and sp for the combined posterior.
     */
    double m0, s0, m, s, mp, sp; // Medias y desviaciones típicas
    
    // Control de edición de componentes
    private boolean firstEdition; 
    
    /**
     * Builds the widgets, records the parent as the main form and takes the plugin title. It fills
     * compArray, defValues and errMsg before clearing the form, because
     * botonLimpiarActionPerformed walks compArray and defValues and would throw a
     * NullPointerException if either were still null.
     */
    public ABOddsRatioForm(Frame parent, boolean modal) 
    {
        super(parent, modal);
        
        // The parent is cast here, so the dialog must be owned by a RennevanForm or by null; any
        // other Frame type throws ClassCastException.
        this.formPral = (RennevanForm) parent;
        // titulo has to be set before initComponents, which reads it for the menu item text and
        // name and for the window title.
        this.titulo = TelnoRiaPlugin.tituloOddsRatio;

        initComponents();
        decorateComponents();
        
        compArray = new JFormattedTextField[]{text_prInf,
        							text_prSup,
        							text_prOR,
        							text_dtInf,
        							text_dtSup,
        							text_dtOR,
        							text_xcut};
		defValues = new Object[]{0.5,
						         1.5,
						         1.0,
						         0.5,
						         1.5,
						         1.0,
						         1.0};
		// Right-aligns and gives a fixed 12-point font to every input field; labels get the
		// application font in decorateComponents instead.
		for (int it = 0; it < compArray.length; it++)
		{
			compArray[it].setHorizontalAlignment(SwingConstants.RIGHT);
			compArray[it].setFont(new java.awt.Font("Arial", 0, 12));
		}
	        
        // MessageFormat.format with an empty argument array still processes the pattern, so
        // apostrophes and braces in the bundle text follow MessageFormat quoting rules.
        this.errMsg = new String[]{MessageFormat.format(bundle.getString("ENTRE UN NÚMERO POSITIVO!"), new Object[0]),
        		  	MessageFormat.format(bundle.getString("ENTRE UN NÚMERO POSITIVO!"), new Object[0]),
        		  	MessageFormat.format(bundle.getString("ENTRE UN NÚMERO POSITIVO!"), new Object[0]),
        		  	MessageFormat.format(bundle.getString("ENTRE UN NÚMERO POSITIVO!"), new Object[0]),
        		  	MessageFormat.format(bundle.getString("ENTRE UN NÚMERO POSITIVO!"), new Object[0]),
        		  	MessageFormat.format(bundle.getString("ENTRE UN NÚMERO POSITIVO!"), new Object[0]),
        		  	MessageFormat.format(bundle.getString("ENTRE UN NÚMERO POSITIVO!"), new Object[0])};

        // Se  añade el Listener en los módulos de la aplicación
        if (formPral != null) {
            // Clicks on the main form's module list are routed to a ModulosControlador bound to
            // this dialog and its parent. The listener is skipped when there is no main form.
            formPral.getListaModulos().addMouseListener(new ModulosControlador(this, parent));
        }

        // Se adapta la política de la componentes del formulario
        setPluginTransversalPolicy();
        
        // Se limpia el formulario
        this.botonLimpiarActionPerformed();
        
        // Se centra el formulario en la ventana principal
        new ColocarVentana().centrada(this, parent);
    }
    
    /**
     * Exposes menuVista, the item that botonOcultarActionPerformed attaches to the main form's
     * menu bar and whose text names this plugin in the module list.
     */
    @Override
    public JMenuItem getPluginMenu() {
        return menuVista;
    }   

    /**
     * Accessors for the bottom-row buttons. The buttons are also package-private fields, so code
     * in this package can reach them without these methods.
     */
    public JButton getBotonCalcular() {
        return botonCalcular;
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
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {

        // All widgets are created before any is configured, so the listeners and layouts below can
        // refer to any of them.
        menuVista = new JMenuItem();
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        // Every numeric field shares the Formateador.formatoDecimales2 format, which decides how
        // values are displayed. Parsing of typed text goes through General.parseFormattedTextField
        // in the handlers below.
        text_prOR = new JFormattedTextField(caltaBex.utilidades.formatoNumeros.Formateador.formatoDecimales2);
        text_prInf = new JFormattedTextField(caltaBex.utilidades.formatoNumeros.Formateador.formatoDecimales2);
        text_prSup = new JFormattedTextField(caltaBex.utilidades.formatoNumeros.Formateador.formatoDecimales2);
        jPanel2 = new JPanel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        text_dtOR = new JFormattedTextField(caltaBex.utilidades.formatoNumeros.Formateador.formatoDecimales2);
        text_dtInf = new JFormattedTextField(caltaBex.utilidades.formatoNumeros.Formateador.formatoDecimales2);
        text_dtSup = new JFormattedTextField(caltaBex.utilidades.formatoNumeros.Formateador.formatoDecimales2);
        jPanel3 = new JPanel();
        jScrollPane1 = new JScrollPane();
        // Cut-point list. Its content is replaced wholesale with setListData whenever the cut
        // points change.
        listCut = new JList<>();
        botonAgregar = new JButton();
        botonEliminar = new JButton();
        text_xcut = new JFormattedTextField(caltaBex.utilidades.formatoNumeros.Formateador.formatoDecimales2);

        // The menu item carries the title as both text and name; botonOcultarActionPerformed later
        // uses that text as the module-list entry.
        menuVista.setText(titulo);
        menuVista.setName(titulo);
        // Choosing the menu item delegates to the inherited menuVistaActionPerformed().
        menuVista.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                menuVistaActionPerformed(evt);
            }
        });

        // Closing through the window frame disposes the dialog rather than only hiding it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        // Window icon loaded from the classpath; decorateComponents sets the same icon again.
        setIconImage(new ImageIcon(getClass().getResource("/telnoRia/recursos/iconos/icono14x142.jpg")).getImage()); // NOI18N
        // The dialog is not resizable. pack() at the end of this method sizes it from the layout,
        // with 400 by 200 as the minimum.
        setMinimumSize(new Dimension(400, 200));
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt)
            {
                formWindowClosing(evt);
            }
        });

        // Button labels and action commands come from the bundle. Each button also gets a key
        // listener that goes to botonKeyPressed, so pressing Enter while the button has focus
        // triggers it.
        botonOcultar.setActionCommand(bundle.getString("LabelBotonOcultar.Text")); // NOI18N
        botonOcultar.setLabel(bundle.getString("LabelBotonOcultar.Text")); // NOI18N
        botonOcultar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                botonOcultarActionPerformed(evt);
            }
        });
        botonOcultar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt)
            {
                botonOcultarKeyPressed(evt);
            }
        });

        botonCerrar.setText(bundle.getString("LabelBotonCerrar.Text")); // NOI18N
        botonCerrar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                botonCerrarActionPerformed(evt);
            }
        });
        botonCerrar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt)
            {
                botonCerrarKeyPressed(evt);
            }
        });

        botonLimpiar.setText(bundle.getString("LabelBotonLimpiar.Text")); // NOI18N
        botonLimpiar.setLabel(bundle.getString("LabelBotonLimpiar.Text")); // NOI18N
        botonLimpiar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                botonLimpiarActionPerformed(evt);
            }
        });
        botonLimpiar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt)
            {
                botonLimpiarKeyPressed(evt);
            }
        });

        botonCalcular.setText(bundle.getString("LabelBotonCalcular.Text")); // NOI18N
        // The calculate button's action command uses a different bundle key from its label. The
        // handlers here ignore the event, so the command has no effect in this class.
        botonCalcular.setActionCommand(bundle.getString("LabelPrueba.Text")); // NOI18N
        botonCalcular.setLabel(bundle.getString("LabelBotonCalcular.Text")); // NOI18N
        botonCalcular.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                botonCalcularActionPerformed(evt);
            }
        });
        botonCalcular.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt)
            {
                botonCalcularKeyPressed(evt);
            }
        });

        // Panel 1 holds the prior-interval fields text_prOR, text_prInf and text_prSup, each
        // centred under its label.
        jPanel1.setBorder(BorderFactory.createTitledBorder(bundle.getString("OddsRatioTitlePanel1.text"))); // NOI18N

        jLabel1.setText(bundle.getString("OddsRatiojLabel1.text")); // NOI18N

        jLabel2.setText(bundle.getString("OddsRatiojLabel2.text")); // NOI18N

        jLabel3.setText(bundle.getString("OddsRatiojLabel3.text")); // NOI18N

        // Each interval field gets the same set of listeners. A mouse press ends the first-edit
        // state, and gaining focus starts it and selects the text. Losing focus restores an
        // invalid value, a key release re-parses the text, and a typed key goes through General's
        // key filter.
        text_prOR.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt)
            {
                text_prORMousePressed(evt);
            }
        });
        text_prOR.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt)
            {
                text_prORFocusGained(evt);
            }

            public void focusLost(FocusEvent evt)
            {
                text_prORFocusLost(evt);
            }
        });
        text_prOR.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt)
            {
                text_prORKeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt)
            {
                text_prORKeyTyped(evt);
            }
        });

        text_prInf.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt)
            {
                text_prInfMousePressed(evt);
            }
        });
        text_prInf.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt)
            {
                text_prInfFocusGained(evt);
            }

            public void focusLost(FocusEvent evt)
            {
                text_prInfFocusLost(evt);
            }
        });
        text_prInf.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt)
            {
                text_prInfKeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt)
            {
                text_prInfKeyTyped(evt);
            }
        });

        text_prSup.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt)
            {
                text_prSupMousePressed(evt);
            }
        });
        text_prSup.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt)
            {
                text_prSupFocusGained(evt);
            }

            public void focusLost(FocusEvent evt)
            {
                text_prSupFocusLost(evt);
            }
        });
        text_prSup.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt)
            {
                text_prSupKeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt)
            {
                text_prSupKeyTyped(evt);
            }
        });

        // Horizontal layout of panel 1: three label-over-field columns, each field fixed at 100
        // pixels and the columns 18 pixels apart.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
                        .addComponent(text_prOR, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel1))
                    .addGap(18, 18, 18)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
                        .addComponent(text_prInf, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel2))
                    .addGap(18, 18, 18)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
                        .addComponent(text_prSup, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel3))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertical layout of panel 1: a row of labels on top, then one baseline-aligned row
        // holding the three fields.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jLabel3)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jLabel1)
                            .addComponent(jLabel2)))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(text_prOR, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(text_prInf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(text_prSup, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Panel 2 mirrors panel 1 for the empirical interval and reuses the same three label keys.
        jPanel2.setBorder(BorderFactory.createTitledBorder(bundle.getString("OddsRatioTitlePanel2.text"))); // NOI18N

        jLabel4.setText(bundle.getString("OddsRatiojLabel1.text")); // NOI18N

        jLabel5.setText(bundle.getString("OddsRatiojLabel2.text")); // NOI18N

        jLabel6.setText(bundle.getString("OddsRatiojLabel3.text")); // NOI18N

        text_dtOR.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt)
            {
                text_dtORMousePressed(evt);
            }
        });
        text_dtOR.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt)
            {
                text_dtORFocusGained(evt);
            }

            public void focusLost(FocusEvent evt)
            {
                text_dtORFocusLost(evt);
            }
        });
        text_dtOR.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt)
            {
                text_dtORKeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt)
            {
                text_dtORKeyTyped(evt);
            }
        });

        text_dtInf.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt)
            {
                text_dtInfMousePressed(evt);
            }
        });
        text_dtInf.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt)
            {
                text_dtInfFocusGained(evt);
            }

            public void focusLost(FocusEvent evt)
            {
                text_dtInfFocusLost(evt);
            }
        });
        text_dtInf.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt)
            {
                text_dtInfKeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt)
            {
                text_dtInfKeyTyped(evt);
            }
        });

        text_dtSup.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt)
            {
                text_dtSupMousePressed(evt);
            }
        });
        text_dtSup.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt)
            {
                text_dtSupFocusGained(evt);
            }

            public void focusLost(FocusEvent evt)
            {
                text_dtSupFocusLost(evt);
            }
        });
        text_dtSup.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt)
            {
                text_dtSupKeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt)
            {
                text_dtSupKeyTyped(evt);
            }
        });

        // Same column arrangement as panel 1: fields 100 pixels wide with 18-pixel gaps.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.CENTER)
                        .addComponent(text_dtOR, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel4))
                    .addGap(18, 18, 18)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.CENTER)
                        .addComponent(text_dtInf, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel5))
                    .addGap(18, 18, 18)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.CENTER)
                        .addComponent(text_dtSup, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel6))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel4)
                        .addComponent(jLabel5)
                        .addComponent(jLabel6))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(text_dtOR, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(text_dtInf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(text_dtSup, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Panel 3 manages cut points: the input field with the Add and Remove buttons beside the
        // scrolling list.
        jPanel3.setBorder(BorderFactory.createTitledBorder(bundle.getString("OddsRatioTitlePanel3.text"))); // NOI18N
        jPanel3.setPreferredSize(new Dimension(240, 140));

        // Giving the list focus enables Remove, but only when at least one cut point exists.
        listCut.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt)
            {
                listCutFocusGained(evt);
            }
        });
        jScrollPane1.setViewportView(listCut);

        botonAgregar.setText(bundle.getString("Agregar.text")); // NOI18N
        botonAgregar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                botonAgregarActionPerformed(evt);
            }
        });
        botonAgregar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt)
            {
                botonAgregarKeyPressed(evt);
            }
        });

        botonEliminar.setText(bundle.getString("Eliminar.text")); // NOI18N
        botonEliminar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                botonEliminarActionPerformed(evt);
            }
        });
        botonEliminar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt)
            {
                botonEliminarKeyPressed(evt);
            }
        });

        // The cut-point field has no key-released handler, so its valok slot is never cleared and
        // losing focus never resets it. Pressing Enter in this field clicks the Add button
        // instead.
        text_xcut.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt)
            {
                text_xcutMousePressed(evt);
            }
        });
        text_xcut.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt)
            {
                text_xcutFocusGained(evt);
            }

            public void focusLost(FocusEvent evt)
            {
                text_xcutFocusLost(evt);
            }
        });
        text_xcut.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt)
            {
                text_xcutKeyTyped(evt);
            }
        });

        // The field and both buttons stack in one centred column on the left, with the list 101
        // pixels wide to its right.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel3Layout.createParallelGroup(Alignment.CENTER)
                        .addComponent(botonEliminar)
                        .addComponent(botonAgregar)
                        .addComponent(text_xcut, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                    .addGap(18, 18, 18)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 95, Short.MAX_VALUE)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                            .addComponent(text_xcut, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addComponent(botonAgregar)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(botonEliminar)))
                    .addContainerGap())
        );

        // Content pane: panels 1 and 2 stacked on the left and panel 3 on the right, above a
        // button row. In that row a stretchable gap pushes Ocultar to the left edge and the other
        // three buttons to the right.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(botonOcultar)
                            .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(botonCalcular)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(botonLimpiar)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(botonCerrar))
                        .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGap(18, 18, 18)
                            .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap())
        );
        // Panel 3 starts 21 pixels down, beside panels 1 and 2. The button row sits below
        // whichever column is taller, with the buttons aligned on their text baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addContainerGap()
                            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGap(13, 13, 13)
                            .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 72, Short.MAX_VALUE)
                            .addPreferredGap(ComponentPlacement.RELATED, 11, Short.MAX_VALUE))
                        .addGroup(layout.createSequentialGroup()
                            .addGap(21, 21, 21)
                            .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(botonCerrar)
                        .addComponent(botonLimpiar)
                        .addComponent(botonCalcular)
                        .addComponent(botonOcultar))
                    .addContainerGap())
        );

        // Gives assistive technologies the same bundle text that is shown on the Ocultar button.
        botonOcultar.getAccessibleContext().setAccessibleName(bundle.getString("LabelBotonOcultar.Text")); // NOI18N

        // Sizes the dialog to the layout's preferred sizes, which the fixed field, list and panel
        // widths above largely decide.
        pack();
    }//GEN-END:initComponents
    
    /**
     * Applies the application-wide font name, style and size from Aplicacion to the six labels and
     * the list, and sets the window icon again.
     */
    private void decorateComponents()
    {
        jLabel1.setFont(new Font(Aplicacion.getNombreLetra(), 
							     Aplicacion.getEstiloLetra(), 
							     Aplicacion.getTamanoLetra()));
        jLabel2.setFont(new Font(Aplicacion.getNombreLetra(), 
							     Aplicacion.getEstiloLetra(), 
							     Aplicacion.getTamanoLetra()));
        jLabel3.setFont(new Font(Aplicacion.getNombreLetra(), 
							     Aplicacion.getEstiloLetra(), 
							     Aplicacion.getTamanoLetra()));
        jLabel4.setFont(new Font(Aplicacion.getNombreLetra(), 
							     Aplicacion.getEstiloLetra(), 
							     Aplicacion.getTamanoLetra()));
        jLabel5.setFont(new Font(Aplicacion.getNombreLetra(), 
							     Aplicacion.getEstiloLetra(), 
							     Aplicacion.getTamanoLetra()));
        jLabel6.setFont(new Font(Aplicacion.getNombreLetra(), 
							     Aplicacion.getEstiloLetra(), 
							     Aplicacion.getTamanoLetra()));
		listCut.setFont(new Font(Aplicacion.getNombreLetra(), 
							     Aplicacion.getEstiloLetra(), 
							     Aplicacion.getTamanoLetra()));
		setIconImage(new ImageIcon(getClass().getResource("/telnoRia/recursos/iconos/icono14x142.jpg")).getImage()); // NOI18N
    }
    
    /**
     * Se adapta la política del foco de las componentes del formulario
     */
    private void setPluginTransversalPolicy() {
        // Tab order: prior fields, empirical fields, the cut-point field, Add, then the bottom
        // buttons left to right. The list and the Remove button are left out of this sequence.
        Vector<Component> order = new Vector<Component>(12);
        order.add(text_prOR);
        order.add(text_prInf);
        order.add(text_prSup);
        order.add(text_dtOR);
        order.add(text_dtInf);
        order.add(text_dtSup);
        order.add(text_xcut);
        order.add(botonAgregar);
        order.add(botonOcultar);
        order.add(botonCalcular);
        order.add(botonLimpiar);
        order.add(botonCerrar);
        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        setFocusTraversalPolicy(focuspolicy);
    } 
    
	/**
	 * Each GUI callback from here down is a thin adapter that forwards to a shared worker method
	 * further below. Except for key events, the event object is dropped.
	 */
	private void botonCalcularActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonCalcularActionPerformed
		botonCalcularActionPerformed();
	}//GEN-LAST:event_botonCalcularActionPerformed
	
	/**
	 * Key presses on every button go to botonKeyPressed, which clicks the button when the key is
	 * Enter.
	 */
	private void botonCalcularKeyPressed(KeyEvent evt) {
		botonKeyPressed(evt);
	}
	
	/**
	 * Sets the inherited cerrarModulo flag before calling the inherited
	 * menuVistaActionPerformed(), so that call runs with the close flag already set.
	 */
	private void botonCerrarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonCerrarActionPerformed
		cerrarModulo = true;
        menuVistaActionPerformed();
	}//GEN-LAST:event_botonCerrarActionPerformed
	
	private void botonLimpiarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonLimpiarActionPerformed
		botonLimpiarActionPerformed();
	}//GEN-LAST:event_botonLimpiarActionPerformed
	
	private void botonLimpiarKeyPressed(KeyEvent evt) {
		botonKeyPressed(evt);
	}
	
	private void botonCerrarKeyPressed(KeyEvent evt) {
		botonKeyPressed(evt);
	}
	
	private void botonOcultarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonOcultarActionPerformed
		botonOcultarActionPerformed();
	}//GEN-LAST:event_botonOcultarActionPerformed
	
	/**
	 * Hides the dialog and makes it reachable again from the main form. The plugin menu item is
	 * added to the second-to-last menu of the main menu bar, which is renamed after the item and
	 * enabled. The title is put at the top of the module list unless it is already there. Without
	 * a main form nothing happens, so the dialog stays visible.
	 */
	private void botonOcultarActionPerformed() {
		if (formPral != null) {
			JMenuBar barra = (JMenuBar) formPral.getBarraMenus();
			JMenu menuVentana = barra.getMenu(barra.getMenuCount() - 2);
			menuVentana.add(getPluginMenu());
			menuVentana.setName(getPluginMenu().getText());
			menuVentana.setEnabled(true);
			this.setVisible(false);
			DefaultListModel modelo = (DefaultListModel) formPral.getListaModulos().getModel();
			// The contains check keeps the title from appearing twice when the dialog is hidden
			// more than once. Inserting at index 0 puts the most recently hidden plugin first.
			if (!modelo.contains(getPluginMenu().getText())) {
				modelo.add(0, getPluginMenu().getText());
			}
		}
	}
	
	private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
	}//GEN-LAST:event_formWindowClosing
	
	private void botonOcultarKeyPressed(KeyEvent evt) {
		botonKeyPressed(evt);
	}
	
	private void menuVistaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_menuVistaActionPerformed
		menuVistaActionPerformed();
	}//GEN-LAST:event_menuVistaActionPerformed
	
	/**
	 * Re-parses the field on every key release, so the double field and the validity flag always
	 * follow the current text.
	 */
	private void text_prORKeyReleased(KeyEvent evt) {//GEN-FIRST:event_text_prORKeyReleased
		textprORKeyReleased();
	}//GEN-LAST:event_text_prORKeyReleased
	
	private void text_prORKeyTyped(KeyEvent evt) {//GEN-FIRST:event_text_prORKeyTyped
		textKeyTyped(evt);
	}//GEN-LAST:event_text_prORKeyTyped
	
	private void text_prORFocusGained(FocusEvent evt) {//GEN-FIRST:event_text_prORFocusGained
		textFocusGained(text_prOR);
	}//GEN-LAST:event_text_prORFocusGained
	
	/**
	 * Losing focus passes the field's code ordinal, which indexes valok, compArray, defValues and
	 * errMsg at the same time.
	 */
	private void text_prORFocusLost(FocusEvent evt) {//GEN-FIRST:event_text_prORFocusLost
		textFocusLost(code.prOR.ordinal());
	}//GEN-LAST:event_text_prORFocusLost
	
	private void text_prORMousePressed(MouseEvent evt) {//GEN-FIRST:event_text_prORMousePressed
		textMousePressed();
	}//GEN-LAST:event_text_prORMousePressed
	
	private void text_prInfKeyReleased(KeyEvent evt) {//GEN-FIRST:event_text_prInfKeyReleased
		textprInfKeyReleased();
	}//GEN-LAST:event_text_prInfKeyReleased
	
	private void text_prInfKeyTyped(KeyEvent evt) {//GEN-FIRST:event_text_prInfKeyTyped
		textKeyTyped(evt);
	}//GEN-LAST:event_text_prInfKeyTyped
	
	private void text_prInfFocusGained(FocusEvent evt) {//GEN-FIRST:event_text_prInfFocusGained
		textFocusGained(text_prInf);
	}//GEN-LAST:event_text_prInfFocusGained
	
	private void text_prInfFocusLost(FocusEvent evt) {//GEN-FIRST:event_text_prInfFocusLost
		textFocusLost(code.prInf.ordinal());
	}//GEN-LAST:event_text_prInfFocusLost
	
	private void text_prInfMousePressed(MouseEvent evt) {//GEN-FIRST:event_text_prInfMousePressed
		textMousePressed();
	}//GEN-LAST:event_text_prInfMousePressed
	
	private void text_prSupKeyReleased(KeyEvent evt) {//GEN-FIRST:event_text_prSupKeyReleased
		textprSupKeyReleased();
	}//GEN-LAST:event_text_prSupKeyReleased
	
	private void text_prSupKeyTyped(KeyEvent evt) {//GEN-FIRST:event_text_prSupKeyTyped
		textKeyTyped(evt);
	}//GEN-LAST:event_text_prSupKeyTyped
	
	private void text_prSupFocusGained(FocusEvent evt) {//GEN-FIRST:event_text_prSupFocusGained
		textFocusGained(text_prSup);
	}//GEN-LAST:event_text_prSupFocusGained
	
	private void text_prSupFocusLost(FocusEvent evt) {//GEN-FIRST:event_text_prSupFocusLost
		textFocusLost(code.prSup.ordinal());
	}//GEN-LAST:event_text_prSupFocusLost
	
	private void text_prSupMousePressed(MouseEvent evt) {//GEN-FIRST:event_text_prSupMousePressed
		textMousePressed();
	}//GEN-LAST:event_text_prSupMousePressed
	
	private void text_dtORKeyReleased(KeyEvent evt) {//GEN-FIRST:event_text_dtORKeyReleased
		textdtORKeyReleased();
	}//GEN-LAST:event_text_dtORKeyReleased
	
	private void text_dtORKeyTyped(KeyEvent evt) {//GEN-FIRST:event_text_dtORKeyTyped
		textKeyTyped(evt);
	}//GEN-LAST:event_text_dtORKeyTyped
	
	private void text_dtORFocusGained(FocusEvent evt) {//GEN-FIRST:event_text_dtORFocusGained
		textFocusGained(text_dtOR);
	}//GEN-LAST:event_text_dtORFocusGained
	
	private void text_dtORFocusLost(FocusEvent evt) {//GEN-FIRST:event_text_dtORFocusLost
		textFocusLost(code.dtOR.ordinal());
	}//GEN-LAST:event_text_dtORFocusLost
	
	private void text_dtORMousePressed(MouseEvent evt) {//GEN-FIRST:event_text_dtORMousePressed
		textMousePressed();
	}//GEN-LAST:event_text_dtORMousePressed
	
	private void text_dtInfKeyReleased(KeyEvent evt) {//GEN-FIRST:event_text_dtInfKeyReleased
		textdtInfKeyReleased();
	}//GEN-LAST:event_text_dtInfKeyReleased
	
	private void text_dtInfKeyTyped(KeyEvent evt) {//GEN-FIRST:event_text_dtInfKeyTyped
		textKeyTyped(evt);
	}//GEN-LAST:event_text_dtInfKeyTyped
	
	private void text_dtInfFocusGained(FocusEvent evt) {//GEN-FIRST:event_text_dtInfFocusGained
		textFocusGained(text_dtInf);
	}//GEN-LAST:event_text_dtInfFocusGained
	
	private void text_dtInfFocusLost(FocusEvent evt) {//GEN-FIRST:event_text_dtInfFocusLost
		textFocusLost(code.dtInf.ordinal());
	}//GEN-LAST:event_text_dtInfFocusLost
	
	private void text_dtInfMousePressed(MouseEvent evt) {//GEN-FIRST:event_text_dtInfMousePressed
		textMousePressed();
	}//GEN-LAST:event_text_dtInfMousePressed
	
	private void text_dtSupKeyReleased(KeyEvent evt) {//GEN-FIRST:event_text_dtSupKeyReleased
		textdtSupKeyReleased();
	}//GEN-LAST:event_text_dtSupKeyReleased
	
	private void text_dtSupKeyTyped(KeyEvent evt) {//GEN-FIRST:event_text_dtSupKeyTyped
		textKeyTyped(evt);
	}//GEN-LAST:event_text_dtSupKeyTyped
	
	private void text_dtSupFocusGained(FocusEvent evt) {//GEN-FIRST:event_text_dtSupFocusGained
		textFocusGained(text_dtSup);
	}//GEN-LAST:event_text_dtSupFocusGained
	
	private void text_dtSupFocusLost(FocusEvent evt) {//GEN-FIRST:event_text_dtSupFocusLost
		textFocusLost(code.dtSup.ordinal());
	}//GEN-LAST:event_text_dtSupFocusLost
	
	private void text_dtSupMousePressed(MouseEvent evt) {//GEN-FIRST:event_text_dtSupMousePressed
		textMousePressed();
	}//GEN-LAST:event_text_dtSupMousePressed
	
	/**
	 * The cut-point field has its own key-typed handler so that Enter adds the point instead of
	 * reaching the field's key filter.
	 */
	private void text_xcutKeyTyped(KeyEvent evt) {//GEN-FIRST:event_text_xcutKeyTyped
		textxcutKeyTyped(evt);
	}//GEN-LAST:event_text_xcutKeyTyped
	
	private void text_xcutFocusGained(FocusEvent evt) {//GEN-FIRST:event_text_xcutFocusGained
		textFocusGained(text_xcut);
	}//GEN-LAST:event_text_xcutFocusGained
	
	private void text_xcutFocusLost(FocusEvent evt) {//GEN-FIRST:event_text_xcutFocusLost
		textFocusLost(code.xcut.ordinal());
	}//GEN-LAST:event_text_xcutFocusLost
	
	private void text_xcutMousePressed(MouseEvent evt) {//GEN-FIRST:event_text_xcutMousePressed
		textMousePressed();
	}//GEN-LAST:event_text_xcutMousePressed
	
	/**
	 * Giving the list focus may enable the Remove button; see textlistFocusGained.
	 */
	private void listCutFocusGained(FocusEvent evt) {//GEN-FIRST:event_listCutFocusGained
		textlistFocusGained();
	}//GEN-LAST:event_listCutFocusGained
	
	private void botonAgregarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonAgregarActionPerformed
		botonAgregarActionPerformed();
	}//GEN-LAST:event_botonAgregarActionPerformed
	
	private void botonEliminarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonEliminarActionPerformed
		botonEliminarActionPerformed();
	}//GEN-LAST:event_botonEliminarActionPerformed
	
	private void botonAgregarKeyPressed(KeyEvent evt) {
		botonKeyPressed(evt);
	}
	
	private void botonEliminarKeyPressed(KeyEvent evt) {
		botonKeyPressed(evt);
	}

    /**
     * Resets the form: the six interval doubles go back to their defaults, every validity flag is
     * set to true and every field shows its default. It also creates an empty cut-point store with
     * capacity 20 and an empty list, disables Remove and moves focus to Calculate. The constructor
     * also runs this, so the form starts in this state.
     */
    private void botonLimpiarActionPerformed()
    {
        // Clears firstEdition first, so no pending first-keystroke state carries over into the
        // cleared form.
        firstEdition = false;
       
        // Defaults are read by code ordinal, so the order of defValues decides which default each
        // double gets; for example, prOR reads defValues[2], which is 1.0.
        prOR = ((Number) defValues[code.prOR.ordinal()]).doubleValue();
		prInf = ((Number) defValues[code.prInf.ordinal()]).doubleValue();
		prSup = ((Number) defValues[code.prSup.ordinal()]).doubleValue();
		dtOR = ((Number) defValues[code.dtOR.ordinal()]).doubleValue();
		dtInf = ((Number) defValues[code.dtInf.ordinal()]).doubleValue();
		dtSup = ((Number) defValues[code.dtSup.ordinal()]).doubleValue();
		for (int i = 0; i < valok.length; i++)
		{
			valok[i] = true;
		}
        for (int it = 0; it < compArray.length; it++)
        {
            compArray[it].setValue(defValues[it]);
        }
        // A fresh array replaces any earlier cut points, and ncut = 0 marks all 20 slots as
        // unused.
        cutvals = new double[20]; 
        ncut = 0;
        listCut.setListData(new String[0]);
        
        botonEliminar.setEnabled(false);
        // Focus goes to Calculate, so after a clear, pressing Enter runs the calculation with the
        // defaults.
        botonCalcular.requestFocus(true);
        
    }
	
    /**
     * Enter typed in the cut-point field clicks Add and is not passed to the key filter. Any other
     * key goes through General's filter with the first-edit flag, which is then cleared.
     */
    private void textxcutKeyTyped(KeyEvent evt)
    {
        if (evt.getKeyChar() == '\n')
        {
            botonAgregar.doClick();
        } else
        {
            General.jFormattedTextFieldKeyTyped(evt, firstEdition);
            firstEdition = false;
        }
    }
    
    /**
     * Passes the first-edit flag to General's key filter, then clears it, so only the first key
     * typed after gaining focus sees true.
     */
    private void textKeyTyped(KeyEvent evt)
    {
        General.jFormattedTextFieldKeyTyped(evt, firstEdition);
        firstEdition = false;
    }
    
    /**
     * A mouse press inside a field ends the first-edit state, so after clicking to place the caret
     * the next keystroke is handled as an ordinary edit.
     */
    private void textMousePressed()
    {
        if (firstEdition) firstEdition = false;
    }
    
    /**
     * Entering a field starts the first-edit state and selects its text through
     * General.seleccText.
     */
    private void textFocusGained(JFormattedTextField textfield)
    {
        firstEdition = true;
        General.seleccText(textfield);
    }
    
    /**
     * Remove stays disabled while the list is empty, so it cannot be clicked with no cut points.
     */
    private void textlistFocusGained() 
    {
        if (ncut > 0) botonEliminar.setEnabled(true);
    }
    
    /**
     * Runs when a field loses focus. If the field's flag is clear, the field and its matching
     * double go back to the default, the field's message is shown once and the flag is set true,
     * so leaving a field never keeps an invalid value. For example, typing -2 in the prior OR
     * field clears its flag on key release; on focus loss the field shows 1.0 again and prOR
     * becomes 1.0. The cut-point index has no matching double and passes through the if-chain
     * unchanged.
     */
    private void textFocusLost(int ind)
    {
        firstEdition = false;
        if (!valok[ind])
        {
			compArray[ind].setValue(defValues[ind]);
			if (ind == code.prOR.ordinal())
			{
				prOR = ((Number) defValues[ind]).doubleValue();
			} else if (ind == code.prInf.ordinal())
			{
				prInf = ((Number) defValues[ind]).doubleValue();
			} else if (ind == code.prSup.ordinal())
			{
				prSup = ((Number) defValues[ind]).doubleValue();
			} else if (ind == code.dtOR.ordinal())
			{
				dtOR = ((Number) defValues[ind]).doubleValue();
			} else if (ind == code.dtInf.ordinal())
			{
				dtInf = ((Number) defValues[ind]).doubleValue();
			} else if (ind == code.dtSup.ordinal())
			{
				dtSup = ((Number) defValues[ind]).doubleValue();
			}
            if (!errormsg) 
            {
                errormsg = true;
                JMath.errordlg(formPral, errMsg[ind]);
            }
            errormsg = false;
            valok[ind] = true;
        }
    }
    
    /**
     * Parses the prior OR field. A parsable value is stored in prOR even when it is not positive.
     * The flag is set true only for values above zero, and set false both for unparsable text,
     * where the parser gives null, and for values at or below zero, because the calculation takes
     * the logarithm of this value.
     */
    private void textprORKeyReleased()
    {
    	Double tmp = General.parseFormattedTextField(text_prOR);
    	if (tmp != null) 
    	{
    		prOR = tmp;
    		if (prOR > 0) 
    		{
    			valok[code.prOR.ordinal()] = true;
    			return;
    		}
    	}
    	valok[code.prOR.ordinal()] = false;
    }
    
    /**
     * Same check for the prior lower bound; it must be positive because Math.log(prInf) is taken
     * during the calculation.
     */
    private void textprInfKeyReleased()
    {
    	Double tmp = General.parseFormattedTextField(text_prInf);
    	if (tmp != null) 
    	{
    		prInf = tmp;
    		if (prInf > 0) 
    		{
    			valok[code.prInf.ordinal()] = true;
    			return;
    		}
    	}
    	valok[code.prInf.ordinal()] = false;
    }
    
    /**
     * Same check for the prior upper bound. Whether it exceeds the lower bound is tested only when
     * Calculate is pressed.
     */
    private void textprSupKeyReleased()
    {
    	Double tmp = General.parseFormattedTextField(text_prSup);
    	if (tmp != null) 
    	{
    		prSup = tmp;
    		if (prSup > 0) 
    		{
    			valok[code.prSup.ordinal()] = true;
    			return;
    		}
    	}
    	valok[code.prSup.ordinal()] = false;
    }
    
    /**
     * Same check for the empirical OR; whether it lies between the empirical bounds is tested only
     * when Calculate is pressed.
     */
    private void textdtORKeyReleased()
    {
    	Double tmp = General.parseFormattedTextField(text_dtOR);
    	if (tmp != null) 
    	{
    		dtOR = tmp;
    		if (dtOR > 0) 
    		{
    			valok[code.dtOR.ordinal()] = true;
    			return;
    		}
    	}
    	valok[code.dtOR.ordinal()] = false;
    }
    
    /**
     * Same check for the empirical lower bound, which is also passed to Math.log.
     */
    private void textdtInfKeyReleased()
    {
    	Double tmp = General.parseFormattedTextField(text_dtInf);
    	if (tmp != null) 
    	{
    		dtInf = tmp;
    		if (dtInf > 0) 
    		{
    			valok[code.dtInf.ordinal()] = true;
    			return;
    		}
    	}
    	valok[code.dtInf.ordinal()] = false;
    }
    
    /**
     * Same check for the empirical upper bound. Its ordering against the lower bound is tested
     * only when Calculate is pressed.
     */
    private void textdtSupKeyReleased()
    {
    	Double tmp = General.parseFormattedTextField(text_dtSup);
    	if (tmp != null) 
    	{
    		dtSup = tmp;
    		if (dtSup > 0) 
    		{
    			valok[code.dtSup.ordinal()] = true;
    			return;
    		}
    	}
    	valok[code.dtSup.ordinal()] = false;
    }
    
    /**
     * Only keyPressed is hooked to this handler, and the event source is cast to JButton, so it
     * can only be attached to buttons.
     */
    private void botonKeyPressed(KeyEvent evt)
    {
        // Enter on a focused button acts as a click.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) 
        {
            JButton boton = (JButton) evt.getSource();
            boton.doClick();
        }
    }
    
    /**
     * Adds the typed cut point. Unparsable text is ignored, and a value already among the first
     * ncut points is reported as a duplicate. A value at or below zero is rejected because its
     * logarithm is taken when calculating. A new positive point is inserted through
     * JMath.sortsorted, ncut grows by one and the list is rebuilt. In every case the field goes
     * back to its default of 1.0 and keeps focus, and Remove is disabled until the list gains
     * focus again.
     */
    private void botonAgregarActionPerformed()
    {
    	Double tmp = General.parseFormattedTextField(text_xcut);
    	if (tmp != null) {
    
			// Three fixed decimals for display; for example, 2.5 shows as 2.500, with the locale's
			// decimal separator, both in the duplicate message and in the list.
			NumberFormat f4d = NumberFormat.getNumberInstance();
			f4d.setMaximumFractionDigits(3);
			f4d.setMinimumFractionDigits(3);
			double d = tmp;
			// Only the first ncut values are searched, so entries past ncut do not count as
			// duplicates.
			boolean inserted = General.ismember(cutvals, ncut, d);
			if (inserted)
			{
				JMath.errordlg(formPral, MessageFormat.format(bundle.getString("EL PUNTO {0} YA ESTÁ EN LA LISTA."), f4d.format(d)));
			} else
			{
				if (d > 0)
				{
					// The returned array replaces cutvals. ncut is incremented only after the
					// call, so JMath.sortsorted receives the old count, and the list then shows
					// the first ncut entries.
					cutvals = JMath.sortsorted(cutvals, ncut, d);
					ncut++;
					String[] stmp = JMath.num2str(cutvals, ncut, f4d);
					listCut.setListData(stmp);
					botonEliminar.setEnabled(true);
				} else {
					JMath.errordlg(formPral,MessageFormat.format(bundle.getString("ENTRE UN NÚMERO POSITIVO!"), new Object[0]));
				}
			}
    	}
        text_xcut.setValue(defValues[code.xcut.ordinal()]);
        text_xcut.requestFocus(true);
        botonEliminar.setEnabled(false);
    }
    
    /**
     * Removes the selected cut points. JMath.remove returns how many it took out of cutvals, ncut
     * shrinks by that count, and the list is rebuilt from the first ncut values that remain. With
     * no selection nothing changes.
     */
    private void botonEliminarActionPerformed()
    {
        int ind[] = listCut.getSelectedIndices();
        if (ind.length == 0) return;
        
        NumberFormat f4d = NumberFormat.getNumberInstance();
        f4d.setMaximumFractionDigits(3);
        f4d.setMinimumFractionDigits(3);
        
        int n = JMath.remove(cutvals, ind);
        ncut -= n;
        String tmp[] = JMath.num2str(cutvals, ncut, f4d);
        listCut.setListData(tmp);
        listCut.clearSelection();
        text_xcut.requestFocus(true);
        botonEliminar.setEnabled(false);
    }
    
    /**
     * Checks the inputs in a fixed order and stops at the first problem, showing a message. The
     * prior lower and upper bounds must be valid, the upper strictly above the lower, and the
     * prior OR valid and strictly between them. The same four checks then run on the empirical
     * interval. Only when all pass are the distributions computed, the cut-point probabilities
     * filled in and the report written. The two bound-ordering checks involve two fields, so they
     * do not move focus.
     */
    private void botonCalcularActionPerformed()
    {

		if (!valok[code.prInf.ordinal()])
		{
			if (!errormsg) 
            {
                errormsg = true;
                JMath.errordlg(formPral,MessageFormat.format(bundle.getString("ENTRE UN VALOR EN EL CAMPO LÍMITE INFERIOR DE DATOS A PRIORI."), new Object[0]));
            }
            errormsg = false;
			text_prInf.requestFocus(true);
			return;
		}
		
		if (!valok[code.prSup.ordinal()])
		{
			if (!errormsg) 
            {
                errormsg = true;
                JMath.errordlg(formPral,MessageFormat.format(bundle.getString("ENTRE UN VALOR EN EL CAMPO LÍMITE SUPERIOR DE DATOS A PRIORI."), new Object[0]));
            }
            errormsg = false;
			text_prSup.requestFocus(true);
			return;
		}
		
		// Equal bounds are rejected as well; they would give s0 = 0 and then a division by zero in
		// the precision sum below.
		if (prSup <= prInf)
		{
			if (!errormsg) 
            {
                errormsg = true;
                JMath.errordlg(formPral,MessageFormat.format(bundle.getString("EN DATOS A PRIORI, EL LÍMITE SUPERIOR DEBE SER MAYOR QUE EL INFERIOR!"), new Object[0]));
            }
            errormsg = false;
			return;
		}

		if (!valok[code.prOR.ordinal()])
		{
			if (!errormsg) 
            {
                errormsg = true;
                JMath.errordlg(formPral,MessageFormat.format(bundle.getString("ENTRE UN VALOR EN EL CAMPO OR DE DATOS A PRIORI."), new Object[0]));
            }
            errormsg = false;
			text_prOR.requestFocus(true);
			return;
		} 
		// OR must lie strictly between the bounds; for example, with bounds 0.5 and 1.5, an OR of
		// 1.5 is rejected.
		if (prOR <= prInf || prOR >= prSup) 
		{
			if (!errormsg) 
            {
                errormsg = true;
                JMath.errordlg(formPral,MessageFormat.format(bundle.getString("EN DATOS A PRIORI, OR DEBE ESTAR EN EL RANGO [LÍMITE INFERIOR; LÍMITE SUPERIOR]!"), new Object[0]));
            }
            errormsg = false;
			text_prOR.requestFocus(true);
			return;
		}
		
		if (!valok[code.dtInf.ordinal()])
		{
			if (!errormsg) 
            {
                errormsg = true;
                JMath.errordlg(formPral,MessageFormat.format(bundle.getString("ENTRE UN VALOR EN EL CAMPO LÍMITE INFERIOR DE DATOS EMPÍRICOS."), new Object[0]));
            }
            errormsg = false;
			text_dtInf.requestFocus(true);
			return;
		}
		
		if (!valok[code.dtSup.ordinal()])
		{
			if (!errormsg) 
            {
                errormsg = true;
                JMath.errordlg(formPral,MessageFormat.format(bundle.getString("ENTRE UN VALOR EN EL CAMPO LÍMITE SUPERIOR DE DATOS EMPÍRICOS."), new Object[0]));
            }
            errormsg = false;
			text_dtSup.requestFocus(true);
			return;
		}
		
		if (dtSup <= dtInf)
		{
			if (!errormsg) 
            {
                errormsg = true;
                JMath.errordlg(formPral,MessageFormat.format(bundle.getString("EN DATOS EMPÍRICOS, EL LÍMITE SUPERIOR DEBE SER MAYOR QUE EL INFERIOR!"), new Object[0]));
            }
            errormsg = false;
			return;
		}

		if (!valok[code.dtOR.ordinal()])
		{
			if (!errormsg) 
            {
                errormsg = true;
                JMath.errordlg(formPral,MessageFormat.format(bundle.getString("ENTRE UN VALOR EN EL CAMPO OR DE DATOS EMPÍRICOS."), new Object[0]));
            }
            errormsg = false;
			text_dtOR.requestFocus(true);
			return;
		} 
		if (dtOR <= dtInf || dtOR >= dtSup) 
		{
			if (!errormsg) 
            {
                errormsg = true;
                JMath.errordlg(formPral,MessageFormat.format(bundle.getString("EN DATOS EMPÍRICOS, OR DEBE ESTAR EN EL RANGO [LÍMITE INFERIOR; LÍMITE SUPERIOR]!"), new Object[0]));
            }
            errormsg = false;
			text_dtOR.requestFocus(true);
			return;
		}
		
		// Each interval is read as the 95% range of a normal on the log scale. The mean is ln(OR),
		// taken from OR itself rather than from the midpoint of the logged bounds, and the
		// standard deviation is the log-width divided by 2*1.96. With the defaults 0.5, 1.5 and OR
		// 1.0, m0 = ln 1 = 0 and s0 = (0.405465 + 0.693147)/3.92 ≈ 0.28026.
		double tmp1 = Math.log(prSup);
		double tmp2 = Math.log(prInf);
		m0 = Math.log(prOR);
		s0 = (tmp1 - tmp2)/(2*1.96);
		tmp1 = Math.log(dtSup);
		tmp2 = Math.log(dtInf);
		m = Math.log(dtOR);
		s = (tmp1 - tmp2)/(2*1.96);
		
		// Precision-weighted combination: den is the sum of the two precisions, mp is the
		// precision-weighted mean and sp = 1/sqrt(den). With both default intervals (m0 = m = 0,
		// s0 = s ≈ 0.28026), each precision is about 12.73, so den ≈ 25.46, mp = 0 and sp ≈
		// 0.19817.
		tmp1 = s0*s0;
		tmp2 = s*s;
		double den = 1/tmp1 + 1/tmp2;
		mp = (m0/tmp1 + m/tmp2)/den;
		sp = 1/Math.sqrt(den);
		// Exponentiating returns to the OR scale. With mp = 0 and sp ≈ 0.19817, postInf ≈
		// exp(-0.38842) ≈ 0.678, postSup ≈ 1.475 and postOR = 1.
		postInf = Math.exp(mp - 1.96*sp);
		postSup = Math.exp(mp + 1.96*sp);
		postOR = Math.exp(mp);
		
		// Distribution for the posterior log-OR, with mean mp and standard deviation sp; 1 -
		// getF(ln x) is what the report shows as Pr(OR > X).
		ProbabilidadContinuasCalculos calculos = new NormalCalculos(mp, sp);
		// A new array sized to the current ncut on every calculation, so it lines up with the
		// first ncut cut points that presentaResultados reads.
		area_user = new double[ncut];

		for (int i = 0; i < ncut; i++)
		{
			// Cut points are logged before the lookup because the posterior is on the log scale.
			// The logarithm needs every cut point to be positive, which
			// botonAgregarActionPerformed ensures before adding one.
			area_user[i] = Math.abs(1 - calculos.getF(Math.log(cutvals[i]))); 
		}				
		presentaResultados();
    
    }
    
    /**
     * Writes the report through a new Presentador on the main form. It gives the title, then the
     * prior and empirical intervals as entered, then the posterior interval, then a Pr(OR > X)
     * table only when cut points exist. Each table is built from headers and rows formatted to
     * three decimals and flushed with presentaResultados(). Finally the dialog hides itself and
     * moves to the main form's menu and module list.
     */
    private void presentaResultados() {
        Presentador presentadora = new Presentador(formPral);
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        // setMetodo is given a fixed string before the title is written.
        presentadora.setMetodo("telnoRia");
        presentadora.presentaTitulo(titulo);
        
        NumberFormat f4d = NumberFormat.getNumberInstance();
        f4d.setMaximumFractionDigits(3);
        f4d.setMinimumFractionDigits(3);
        
        // Section heading written with the bold flag set, followed by a spacer string and the
        // subheading for the prior interval.
        presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"), new Object[0]), "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.insertaCadena(MessageFormat.format(bundle.getString("INTERVALO DE PROBABILIDAD (95%) A PRIORI"), new Object[0]), "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        
        String cbs[] = new String[3];
        cbs[0] = MessageFormat.format(bundle.getString("OR"), new Object[0]);
        cbs[1] = MessageFormat.format(bundle.getString("LÍMITE INFERIOR"), new Object[0]);
        cbs[2] = MessageFormat.format(bundle.getString("LÍMITE SUPERIOR"), new Object[0]);
        
        // One-row table in the display order OR, lower, upper, which differs from the code order
        // lower, upper, OR used for the input arrays.
        String strTabla[][] = new String[1][3];
        strTabla[0][0] = f4d.format(prOR);
        strTabla[0][1] = f4d.format(prInf);
        strTabla[0][2] = f4d.format(prSup);

        // Headers and values use the same three 150-pixel column widths, so the row lines up under
        // its headers.
        presentadora.construyeCabecerasResultados(cbs, new int[]{150, 150, 150});
        presentadora.construyeValoresResultados(strTabla, new int[]{150, 150, 150});

        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.presentaResultados();
		
		
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.insertaCadena(MessageFormat.format(bundle.getString("INTERVALO DE CONFIANZA (95%) EMPÍRICO"), new Object[0]), "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        
        cbs = new String[3];
        cbs[0] = MessageFormat.format(bundle.getString("OR"), new Object[0]);
        cbs[1] = MessageFormat.format(bundle.getString("LÍMITE INFERIOR"), new Object[0]);
        cbs[2] = MessageFormat.format(bundle.getString("LÍMITE SUPERIOR"), new Object[0]);
        
        strTabla = new String[1][3];
        strTabla[0][0] = f4d.format(dtOR);
        strTabla[0][1] = f4d.format(dtInf);
        strTabla[0][2] = f4d.format(dtSup);

        presentadora.construyeCabecerasResultados(cbs, new int[]{150, 150, 150});
        presentadora.construyeValoresResultados(strTabla, new int[]{150, 150, 150});

        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.presentaResultados();
		
		
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS:"), new Object[0]), "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.insertaCadena(MessageFormat.format(bundle.getString("INTERVALO DE PROBABILIDAD (95%) A POSTERIORI"), new Object[0]), "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        
        cbs = new String[3];
        cbs[0] = MessageFormat.format(bundle.getString("OR"), new Object[0]);
        cbs[1] = MessageFormat.format(bundle.getString("LÍMITE INFERIOR"), new Object[0]);
        cbs[2] = MessageFormat.format(bundle.getString("LÍMITE SUPERIOR"), new Object[0]);
        
        strTabla = new String[1][3];
        strTabla[0][0] = f4d.format(postOR);
        strTabla[0][1] = f4d.format(postInf);
        strTabla[0][2] = f4d.format(postSup);
        
        presentadora.construyeCabecerasResultados(cbs, new int[]{150, 150, 150});
        presentadora.construyeValoresResultados(strTabla, new int[]{150, 150, 150});

        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.presentaResultados();
        presentadora.insertaSalto();
        presentadora.insertaSalto();
                
		// Column widths for the optional cut-point table; it stays null when there are no cut
		// points, because that table is then skipped.
		int[] tmp = null;
        if (ncut > 0)
        {
        	presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        	presentadora.insertaCadena(MessageFormat.format(bundle.getString("PR(OR > X) PARA LOS PUNTOS SELECCIONADOS"), new Object[0]), "Tahoma", 12, Color.BLACK, false, false, false);
        	presentadora.insertaSalto();
        	presentadora.insertaSalto();

        	cbs = new String[2];
        	cbs[0] = MessageFormat.format(bundle.getString("PUNTO"), new Object[0]);
        	cbs[1] = "Pr(OR > X)";
        	
        	// One row per cut point in list order, pairing cutvals[it] with area_user[it]; both
        	// arrays share an index because area_user was filled in the same loop order.
        	strTabla = new String[ncut][2];
        	for (int it = 0; it < ncut; it++)
        	{
        		strTabla[it][0] = f4d.format(cutvals[it]);
                strTabla[it][1] = f4d.format(area_user[it]);
            }
        	tmp = new int[]{150, 150};
        	presentadora.construyeCabecerasResultados(cbs, tmp);
            presentadora.construyeValoresResultados(strTabla, tmp);

            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.presentaResultados();
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }

        // Every completed calculation ends by hiding the dialog, so the results stay in the main
        // form while the plugin waits in its menu.
        botonOcultarActionPerformed();
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton botonAgregar;
    /**
     * Package-private, unlike most other widgets, as are the other bottom buttons and the menu
     * item, so code in the same package can reach them directly.
     */
    JButton botonCalcular;
    JButton botonCerrar;
    private JButton botonEliminar;
    JButton botonLimpiar;
    JButton botonOcultar;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    /**
     * Declared as a raw JList although it is created with a diamond; it only receives String
     * arrays through setListData.
     */
    private JList listCut;
    JMenuItem menuVista;
    private JFormattedTextField text_dtInf;
    private JFormattedTextField text_dtOR;
    private JFormattedTextField text_dtSup;
    private JFormattedTextField text_prInf;
    private JFormattedTextField text_prOR;
    private JFormattedTextField text_prSup;
    private JFormattedTextField text_xcut;
    // End of variables declaration//GEN-END:variables
    
}
