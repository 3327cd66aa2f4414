/*
 * Builds a Swing dialog that gathers inputs for a paired-means calculation: a mean difference, a
 * standard deviation and a pair count, a button and filter panel for individual data, a confidence
 * level, and check boxes for an interval and three test directions. The form holds no calculation
 * logic. Each listener calls a private handler, and that handler passes the raw event to an
 * IPDosPoblacionesMediasEmparejadasController, which reaches the controls through public fields
 * and getters. The constructor lays out all components first, then creates the controller, then
 * has it run three startup calls, and positions the window last. Every handler checks for a null
 * controller, because listeners are attached before the controller exists.
 */
package melnoza.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import rennevan.aplicacion.Aplicacion;

import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.formatoNumeros.Formateador;

import filtro.vistas.JPanelFiltro;

import melnoza.interfaz.MelnoZaPlugin;
import melnoza.peldetro.InferenciaParametrosBundle;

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
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

/**
 * Formulario con el métodos test de contraste de hipótesis sobre medias
 * emparejadas.
 *
 */
public class IPDosPoblacionesMediasEmparejadasForm extends PluginForm {

    /**
     * Shared by every instance, and every visible text below is looked up here by key. A missing
     * key makes getString throw MissingResourceException while the form is still being built.
     */
    private static final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();
    /**
     * The four action buttons are package-private and reach the controller through the getters
     * below. All four also send their key presses to one shared controller method.
     */
    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    /**
     * Starts as the text 95.0. Like the other public controls, it is a field so that the
     * controller, which is handed this form, can read and change it directly.
     */
    public JFormattedTextField jFormattedTextFieldNivelConfianza;

    public JLabel jLabel_Std;
    public JLabel jLabel_NumPares;
    public JFormattedTextField jFormattedTextFieldDifMedias;
    public JFormattedTextField jFormattedTextFieldDesvEstandar;
    public JFormattedTextField jFormattedTextFieldNumeroPares;
    /**
     * This is the filter panel that is placed in the individual-data panel. It is distinct from
     * jPanelFiltro1, which is never added to any layout.
     */
    public JPanelFiltro filtro;
    public JLabel jLabel_DifMedias;
    public JButton jButtonAbrirDatos;
    /**
     * The interval box and the three test boxes belong to no ButtonGroup, so any mix of them can
     * be ticked at once, including none.
     */
    public JCheckBox jCheckBoxIntervaloConfianza;
    public JCheckBox jCheckBoxBilateral;
    public JCheckBox jCheckBoxUnilateralIzq;

    public JCheckBox jCheckBoxUnilateralDer;
    /**
     * Its text and name are both the title, and its clicks are sent to the controller's
     * menuVistaActionPerformed.
     */
    JMenuItem menuVista;
    /**
     * Stays null from the moment initComponents attaches listeners until the constructor assigns
     * it. Every handler below guards against that gap.
     */
    private IPDosPoblacionesMediasEmparejadasController controlador;
    private JLabel jLabel4;
    private JLabel jLabel7;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanelFiltro jPanelFiltro1;

    /**
     * Constructor general
     * @param parent
     * @param modal
     */
    public IPDosPoblacionesMediasEmparejadasForm(Frame parent, boolean modal) {
		super(parent, modal);
		// Must be set before initComponents, because that method reads titulo for the menu item
		// text, the menu item name and the dialog title.
		this.titulo = MelnoZaPlugin.TituloDosPoblacionesMediasEmparejadas;

		// From here on, components and listeners exist. Any event that reaches a handler before
		// the next line finds a null controller and is ignored.
		initComponents();
		// The controller receives a form that is already fully built, so every public control it
		// touches is already created.
		controlador = new IPDosPoblacionesMediasEmparejadasController(this, parent);

		// IMPORTANTE: colocar controlador antes que los siguientes métodos:
		this.controlador.setPluginTransversalPolicy();
		// This is the no-argument reset, run once at startup. It is separate from the event-driven
		// overload that is wired to the clear button.
		this.controlador.botonLimpiarActionPerformed();
		this.controlador.alAplicarFiltroRecargarPantalla();
		// Runs last, after pack in initComponents has fixed the dialog's size and after the
		// controller's startup calls.
		new ColocarVentana().centrada(this, parent);

    }

	// getters de los controles importantes (deben ser accesibles, durante
    // la ejecución del plugin, desde el controlador)

    /**
     * Devuelve el menú que invoca al plugin.
     */
    @Override
	public JMenuItem getPluginMenu() {
        // Overrides the PluginForm hook. It returns the item created in initComponents, so it is
        // non-null once construction has finished.
        return this.menuVista;
    }

        /**
         * Devuelve el botón de calcular.
         */
        public JButton getBotonCalcular() {
                // Returns the same instance for the form's lifetime. Its clicks already go to the
                // controller's botonCalcularActionPerformed.
                return this.botonCalcular;
        }

        /**
         * Devuelve el botón de cerrar.
         */
        public JButton getBotonCerrar() {
                return this.botonCerrar;
        }

        /**
         * Devuelve el botón de reducir.
         */
        public JButton getBotonOcultar() {
                // Returns the button labelled by LabelBotonOcultar.Text. Its click goes to the
                // controller's botonReducirActionPerformed, not to a method named after hiding.
                return this.botonOcultar;
        }

        /**
         * Devuelve el botón de limpiar.
         */
        public JButton getBotonLimpiar() {
                return this.botonLimpiar;
        }

	/**
	 * First creates every control, then sets texts, fonts and listeners, then nests GroupLayouts.
	 * The summary and individual-data panels sit side by side inside the data panel, with the
	 * confidence row under them. The test-options panel comes next and the button row last, and
	 * pack sizes the dialog at the end.
	 */
	private void initComponents() {
		menuVista = new JMenuItem();
		jPanelFiltro1 = new JPanelFiltro();
		botonOcultar = new JButton();
		botonCerrar = new JButton();
		botonLimpiar = new JButton();
		botonCalcular = new JButton();
		jPanel1 = new JPanel();
		jPanel2 = new JPanel();
		jLabel_DifMedias = new JLabel();
		jLabel_Std = new JLabel();
		jLabel_NumPares = new JLabel();
		// The mean-difference and deviation fields get the same decimal formatter, and the pair
		// count gets an integer one. The formatter governs parsing and display. The later setText
		// calls only fill the visible text, and the value object stays null until that text is
		// committed.
		jFormattedTextFieldDifMedias = new JFormattedTextField(Formateador.formatoDecimales3);
		jFormattedTextFieldDesvEstandar = new JFormattedTextField(Formateador.formatoDecimales3);
		jFormattedTextFieldNumeroPares = new JFormattedTextField(Formateador.formatoEnteros);
		jPanel3 = new JPanel();
		jLabel4 = new JLabel();
		jButtonAbrirDatos = new JButton();
		filtro = new JPanelFiltro();
		jLabel7 = new JLabel();
		jLabel9 = new JLabel();
		jFormattedTextFieldNivelConfianza = new JFormattedTextField(Formateador.formatoPorcentaje1);
		jPanel4 = new JPanel();
		jCheckBoxIntervaloConfianza = new JCheckBox();
		jPanel5 = new JPanel();
		jCheckBoxBilateral = new JCheckBox();
		jCheckBoxUnilateralIzq = new JCheckBox();
		jCheckBoxUnilateralDer = new JCheckBox();

		// Both the text and the name come from titulo, which the constructor assigns just before
		// calling this method.
		menuVista.setText(titulo);
		menuVista.setName(titulo);
		menuVista.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent evt) {
				menuVistaActionPerformed(evt);
			}
		});

		// On close, Swing first runs the windowClosing listener below and only then disposes the
		// dialog, so the controller's release call runs while the window still exists.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(titulo);
		// getResource returns null if this path is absent from the classpath, and ImageIcon then
		// throws NullPointerException. The image must therefore be packaged with the plugin.
		setIconImage(new ImageIcon(getClass().getResource("/melnoza/recursos/iconos/icono14x142.jpg")).getImage());
		// Because resizing is off, the size comes from pack at the end of this method. Window.pack
		// enlarges its result to at least 348 by 299 pixels when the preferred layout is smaller.
		setMinimumSize(new Dimension(348, 299));
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(final WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text"));
		botonOcultar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent evt) {
				botonOcultarActionPerformed(evt);
			}
		});
		// Key presses from all four buttons reach one controller method, and that method receives
		// only the event.
		botonOcultar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(final KeyEvent evt) {
				botonOcultarKeyPressed(evt);
			}
		});

		botonCerrar.setText(bundle.getString("LabelBotonCerrar.Text"));
		botonCerrar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent evt) {
				botonCerrarActionPerformed(evt);
			}
		});
		botonCerrar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(final KeyEvent evt) {
				botonCerrarKeyPressed(evt);
			}
		});

		botonLimpiar.setText(bundle.getString("LabelBotonLimpiar.Text"));
		botonLimpiar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent evt) {
				botonLimpiarActionPerformed(evt);
			}
		});
		botonLimpiar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(final KeyEvent evt) {
				botonLimpiarKeyPressed(evt);
			}
		});

		botonCalcular.setText(bundle.getString("LabelBotonCalcular.Text"));
		botonCalcular.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent evt) {
				botonCalcularActionPerformed(evt);
			}
		});
		botonCalcular.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(final KeyEvent evt) {
				botonCalcularKeyPressed(evt);
			}
		});

		// The titled borders of the data, summary, individual-data and calculate panels use a bold
		// font with the application's font name and size.
		jPanel1.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("jPanelDatosTitel.text"), TitledBorder.DEFAULT_JUSTIFICATION,
		         TitledBorder.DEFAULT_POSITION, new Font(Aplicacion.getNombreLetra(), Font.BOLD, Aplicacion.getTamanoLetra())));

		jPanel2.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("JPanelDatosResumidos"), TitledBorder.DEFAULT_JUSTIFICATION,
		         TitledBorder.DEFAULT_POSITION, new Font(Aplicacion.getNombreLetra(),
		                                                 Font.BOLD,
		                                                 Aplicacion.getTamanoLetra())));

		// Each label builds a new Font from the application settings as they are at construction
		// time. A later change to those settings affects only forms built afterwards.
		jLabel_DifMedias.setFont(new Font(Aplicacion.getNombreLetra(),
		                                  Aplicacion.getEstiloLetra(),
		                                  Aplicacion.getTamanoLetra()));
		jLabel_DifMedias.setText(bundle.getString("JLabelDiferenciasMedias"));

		jLabel_Std.setFont(new Font(Aplicacion.getNombreLetra(),
		                            Aplicacion.getEstiloLetra(),
		                            Aplicacion.getTamanoLetra()));
		jLabel_Std.setText(bundle.getString("JLabelDesviacionEstándar"));

		jLabel_NumPares.setFont(new Font(Aplicacion.getNombreLetra(),
		                                 Aplicacion.getEstiloLetra(),
		                                 Aplicacion.getTamanoLetra()));
		jLabel_NumPares.setText(bundle.getString("JLabelNumeroPares"));

		jFormattedTextFieldDifMedias.setHorizontalAlignment(SwingConstants.RIGHT);
		jFormattedTextFieldDifMedias.setText("0.000");
		// Each of the four numeric fields gets the same wiring. A click or focus gain goes to
		// seleccFormattedTextField, focus loss goes to jFormattedTextFieldFocusLost, and typed
		// keys go to jFormattedTextFieldKeyTyped.
		jFormattedTextFieldDifMedias.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(final MouseEvent evt) {
				MedidasEmparejadasDifMediasMouseClicked(evt);
			}
		});
		jFormattedTextFieldDifMedias.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent evt) {
				jFormattedTextFieldDifMediasActionPerformed(evt);
			}
		});
		jFormattedTextFieldDifMedias.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(final FocusEvent evt) {
				MedidasEmparejadasDifMediasFocusGained(evt);
			}

			@Override
			public void focusLost(final FocusEvent evt) {
				MedidasEmparejadasDifMediasFocusLost(evt);
			}
		});
		jFormattedTextFieldDifMedias.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(final KeyEvent evt) {
				MedidasEmparejadasDifMediasKeyTyped(evt);
			}
		});

		jFormattedTextFieldDesvEstandar.setHorizontalAlignment(SwingConstants.RIGHT);
		jFormattedTextFieldDesvEstandar.setText("0.000");
		// Only this field and the pair-count field are given this component name. The
		// mean-difference field is left unnamed.
		jFormattedTextFieldDesvEstandar.setName("Positivo");
		jFormattedTextFieldDesvEstandar.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(final MouseEvent evt) {
				MedidasEmparejadasDevEstandarMouseClicked(evt);
			}
		});
		jFormattedTextFieldDesvEstandar.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(final FocusEvent evt) {
				MedidasEmparejadasDevEstandarFocusGained(evt);
			}

			@Override
			public void focusLost(final FocusEvent evt) {
				MedidasEmparejadasDevEstandarFocusLost(evt);
			}
		});
		jFormattedTextFieldDesvEstandar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(final KeyEvent evt) {
				MedidasEmparejadasDevEstandarKeyTyped(evt);
			}
		});

		jFormattedTextFieldNumeroPares.setHorizontalAlignment(SwingConstants.RIGHT);
		// Starts as the text 0, with no decimal part, and is formatted with the integer formatter.
		jFormattedTextFieldNumeroPares.setText("0");
		jFormattedTextFieldNumeroPares.setName("Positivo");
		jFormattedTextFieldNumeroPares.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(final MouseEvent evt) {
				MedidasEmparejadasNumeroParesMouseClicked(evt);
			}
		});
		jFormattedTextFieldNumeroPares.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(final FocusEvent evt) {
				MedidasEmparejadasNumeroParesFocusGained(evt);
			}

			@Override
			public void focusLost(final FocusEvent evt) {
				MedidasEmparejadasNumeroParesFocusLost(evt);
			}
		});
		jFormattedTextFieldNumeroPares.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(final KeyEvent evt) {
				MedidasEmparejadasNumeroParesKeyTyped(evt);
			}
		});

		 // The labels share a left column, and the fields share a second column 29 pixels to its
		 // right. The field group is not resizable, so the three fields take one common width: the
		 // larger of 85 pixels and the other two fields' own preferred widths.
		 GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		 jPanel2.setLayout(jPanel2Layout);
		 jPanel2Layout.setHorizontalGroup(
			        jPanel2Layout.createParallelGroup(Alignment.LEADING)
			        .addGroup(jPanel2Layout.createSequentialGroup()
			            .addContainerGap()
			            .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
			                .addComponent(jLabel_Std)
			                .addComponent(jLabel_NumPares)
			                .addComponent(jLabel_DifMedias))
			            .addGap(29, 29, 29)
			            .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING, false)
			                .addComponent(jFormattedTextFieldDifMedias, GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE)
			                .addComponent(jFormattedTextFieldDesvEstandar)
			                .addComponent(jFormattedTextFieldNumeroPares))
			            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			    );
			    // Each row centres its label vertically on its field, and the fields keep their
			    // preferred height.
			    jPanel2Layout.setVerticalGroup(
			        jPanel2Layout.createParallelGroup(Alignment.LEADING)
			        .addGroup(jPanel2Layout.createSequentialGroup()
			            .addContainerGap()
			            .addGroup(jPanel2Layout.createParallelGroup(Alignment.CENTER)
			                .addComponent(jLabel_DifMedias)
			                .addComponent(jFormattedTextFieldDifMedias, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			            .addPreferredGap(ComponentPlacement.RELATED)
			            .addGroup(jPanel2Layout.createParallelGroup(Alignment.CENTER)
			                .addComponent(jLabel_Std)
			                .addComponent(jFormattedTextFieldDesvEstandar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			            .addPreferredGap(ComponentPlacement.RELATED)
			            .addGroup(jPanel2Layout.createParallelGroup(Alignment.CENTER)
			                .addComponent(jLabel_NumPares)
			                .addComponent(jFormattedTextFieldNumeroPares, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			    );


		jPanel3.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("JPanelDatosIndividuales"), TitledBorder.DEFAULT_JUSTIFICATION,
		         TitledBorder.DEFAULT_POSITION, new Font(Aplicacion.getNombreLetra(),
		                                                 Font.BOLD,
		                                                 Aplicacion.getTamanoLetra())));

		jLabel4.setFont(new Font(Aplicacion.getNombreLetra(),
		                         Aplicacion.getEstiloLetra(),
		                         Aplicacion.getTamanoLetra()));
		jLabel4.setText(bundle.getString("JLabelAbrirDatos"));

		// Has the same classpath requirement as the window icon: a missing image makes
		// construction throw.
		jButtonAbrirDatos.setIcon(new ImageIcon(getClass().getResource(
		    "/melnoza/recursos/iconos/abrir_Pequeno.png")));
		jButtonAbrirDatos.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent evt) {
				jButtonAbrirDatosActionPerformed(evt);
			}
		});

		// The panel is left without a border of its own and is framed only by jPanel3's titled
		// border.
		filtro.setBorder(null);
		// No property name is given, so every bound property change on the panel is delivered, not
		// just changes to the filter's selections.
		filtro.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(final PropertyChangeEvent evt) {
				filtroPropertyChange(evt);
			}
		});

		 GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
		 jPanel3.setLayout(jPanel3Layout);
		 // The top row holds the label, an 18-pixel gap and the button, fixed at 28 pixels wide. A
		 // zero-to-unbounded gap after them absorbs any spare width, and the filter spans the full
		 // width beneath.
		 jPanel3Layout.setHorizontalGroup(
			        jPanel3Layout.createParallelGroup(Alignment.LEADING)
			        .addGroup(jPanel3Layout.createSequentialGroup()
			            .addContainerGap()
			            .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
			                .addGroup(jPanel3Layout.createSequentialGroup()
			                    .addComponent(jLabel4)
			                    .addGap(18, 18, 18)
			                    .addComponent(jButtonAbrirDatos, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
			                    .addGap(0, 0, Short.MAX_VALUE))
			                .addComponent(filtro, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			            .addContainerGap())
			    );
			    // The label and button are centred on one row, followed by an 18-pixel gap and
			    // then the filter at its preferred height.
			    jPanel3Layout.setVerticalGroup(
			        jPanel3Layout.createParallelGroup(Alignment.LEADING)
			        .addGroup(jPanel3Layout.createSequentialGroup()
			            .addContainerGap()
			            .addGroup(jPanel3Layout.createParallelGroup(Alignment.CENTER)
			                .addComponent(jButtonAbrirDatos)
			                .addComponent(jLabel4))
			            .addGap(18, 18, 18)
			            .addComponent(filtro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			    );

		jLabel7.setFont(new Font(Aplicacion.getNombreLetra(),
		                         Aplicacion.getEstiloLetra(),
		                         Aplicacion.getTamanoLetra()));
		jLabel7.setText(bundle.getString("JLabelNivelConfiaza"));

		jLabel9.setFont(new Font(Aplicacion.getNombreLetra(),
		                         Aplicacion.getEstiloLetra(),
		                         Aplicacion.getTamanoLetra()));
		jLabel9.setText(bundle.getString("JLabelSimboloPorciento"));

		jFormattedTextFieldNivelConfianza.setHorizontalAlignment(SwingConstants.RIGHT);
		// Starts as the text 95.0, and the separate label beside it carries the text from the
		// symbol key.
		jFormattedTextFieldNivelConfianza.setText("95.0");
		jFormattedTextFieldNivelConfianza.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(final MouseEvent evt) {
				MedidasEmparejadasNivelConfianzaMouseClicked(evt);
			}
		});
		jFormattedTextFieldNivelConfianza.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(final FocusEvent evt) {
				MedidasEmparejadasNivelConfianzaFocusGained(evt);
			}

			@Override
			public void focusLost(final FocusEvent evt) {
				MedidasEmparejadasNivelConfianzaFocusLost(evt);
			}
		});
		jFormattedTextFieldNivelConfianza.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(final KeyEvent evt) {
				MedidasEmparejadasNivelConfianzaKeyTyped(evt);
			}
		});

		 GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		 jPanel1.setLayout(jPanel1Layout);
		 // The leading gap can grow without limit, so any extra width pushes the content to the
		 // right. The confidence row starts 18 pixels in and has a 43-pixel gap before the
		 // 80-pixel field, then 20 pixels for the symbol label.
		 jPanel1Layout.setHorizontalGroup(
			        jPanel1Layout.createParallelGroup(Alignment.LEADING)
			        .addGroup(jPanel1Layout.createSequentialGroup()
			            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
			                .addGroup(jPanel1Layout.createSequentialGroup()
			                    .addGap(18, 18, 18)
			                    .addComponent(jLabel7)
			                    .addGap(43, 43, 43)
			                    .addComponent(jFormattedTextFieldNivelConfianza, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
			                    .addPreferredGap(ComponentPlacement.RELATED)
			                    .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
			                .addGroup(jPanel1Layout.createSequentialGroup()
			                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			                    .addPreferredGap(ComponentPlacement.RELATED)
			                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
			    );
			    // jPanel2 is held at its preferred height while jPanel3 may stretch, and their
			    // group is not resizable. As a result, jPanel3 is drawn as tall as the taller of
			    // the two preferred heights. The confidence row follows 18 pixels below, aligned
			    // on the baseline.
			    jPanel1Layout.setVerticalGroup(
			        jPanel1Layout.createParallelGroup(Alignment.LEADING)
			        .addGroup(jPanel1Layout.createSequentialGroup()
			            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
			                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			                .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			            .addGap(18, 18, 18)
			            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
			                .addComponent(jLabel7)
			                .addComponent(jFormattedTextFieldNivelConfianza, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			                .addComponent(jLabel9))
			            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			    );

		jPanel4.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("JPanelCalcular"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
		         new Font(Aplicacion.getNombreLetra(), Font.BOLD, Aplicacion.getTamanoLetra())));

		jCheckBoxIntervaloConfianza.setFont(new Font(Aplicacion.getNombreLetra(),
		                                             Aplicacion.getEstiloLetra(),
		                                             Aplicacion.getTamanoLetra()));
		// The interval box starts ticked.
		jCheckBoxIntervaloConfianza.setSelected(true);
		jCheckBoxIntervaloConfianza.setText(bundle.getString("JCBIntervaloConfianza"));

		// Uses the plain factory overload, so this border keeps the look-and-feel's default font
		// rather than the bold application font used by the other titled borders.
		jPanel5.setBorder(BorderFactory.createTitledBorder(bundle.getString("JPanlelContrasteHipotesis")));

		jCheckBoxBilateral.setFont(new Font(Aplicacion.getNombreLetra(),
		                                    Aplicacion.getEstiloLetra(),
		                                    Aplicacion.getTamanoLetra()));
		// Bilateral starts ticked and both one-sided boxes start clear. Nothing in this class
		// stops the user from ticking several of them.
		jCheckBoxBilateral.setSelected(true);
		jCheckBoxBilateral.setText(bundle.getString("JCBBilateralMediasEmparejadas"));
		jCheckBoxBilateral.setVerticalTextPosition(SwingConstants.TOP);

		jCheckBoxUnilateralIzq.setFont(new Font(Aplicacion.getNombreLetra(),
		                                        Aplicacion.getEstiloLetra(),
		                                        Aplicacion.getTamanoLetra()));
		jCheckBoxUnilateralIzq.setText(bundle.getString("JCBUnilateraIzquierdoMediasEmparejadas"));
		jCheckBoxUnilateralIzq.setVerticalTextPosition(SwingConstants.TOP);

		jCheckBoxUnilateralDer.setFont(new Font(Aplicacion.getNombreLetra(),
		                                        Aplicacion.getEstiloLetra(),
		                                        Aplicacion.getTamanoLetra()));
		jCheckBoxUnilateralDer.setText(bundle.getString("JCBUnilateralDerechoMediasEmparejadas"));
		jCheckBoxUnilateralDer.setVerticalTextPosition(SwingConstants.TOP);

		 GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
		 jPanel5.setLayout(jPanel5Layout);
		 jPanel5Layout.setHorizontalGroup(
			        jPanel5Layout.createParallelGroup(Alignment.LEADING)
			        .addGroup(jPanel5Layout.createSequentialGroup()
			            .addContainerGap()
			            .addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
			                .addComponent(jCheckBoxBilateral, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			                .addComponent(jCheckBoxUnilateralIzq, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			                .addComponent(jCheckBoxUnilateralDer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			    );
			    jPanel5Layout.setVerticalGroup(
			        jPanel5Layout.createParallelGroup(Alignment.LEADING)
			        .addGroup(jPanel5Layout.createSequentialGroup()
			            .addContainerGap()
			            .addComponent(jCheckBoxBilateral, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			            .addPreferredGap(ComponentPlacement.RELATED)
			            .addComponent(jCheckBoxUnilateralIzq, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			            .addPreferredGap(ComponentPlacement.RELATED)
			            .addComponent(jCheckBoxUnilateralDer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			    );

		 GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
		 jPanel4.setLayout(jPanel4Layout);
		 // The fixed 256-pixel gap after the interval box makes that row as wide as the box plus
		 // 256 pixels. This sets a floor on the panel's width, and jPanel5 stretches to fill
		 // whatever width results.
		 jPanel4Layout.setHorizontalGroup(
			        jPanel4Layout.createParallelGroup(Alignment.LEADING)
			        .addGroup(jPanel4Layout.createSequentialGroup()
			            .addGap(10, 10, 10)
			            .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
			                .addGroup(jPanel4Layout.createSequentialGroup()
			                    .addComponent(jCheckBoxIntervaloConfianza)
			                    .addGap(256, 256, 256))
			                .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			            .addContainerGap())
			    );
			    // The interval box is on top, then a 12-pixel gap, then the test panel at its
			    // preferred height.
			    jPanel4Layout.setVerticalGroup(
			        jPanel4Layout.createParallelGroup(Alignment.LEADING)
			        .addGroup(jPanel4Layout.createSequentialGroup()
			            .addContainerGap()
			            .addComponent(jCheckBoxIntervaloConfianza)
			            .addGap(12, 12, 12)
			            .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			    );

		 GroupLayout layout = new GroupLayout(getContentPane());
		 getContentPane().setLayout(layout);
		 // The hide button sits at the left, followed by a gap that can grow, then calculate,
		 // clear and close packed to the right. jPanel1 and jPanel4 share a non-resizable group
		 // and have unbounded maximums, so both take the width of the wider of the two.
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
			                    .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
			                        .addComponent(jPanel4, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			                        .addComponent(jPanel1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			                    .addGap(0, 0, Short.MAX_VALUE)))
			            .addContainerGap())
			    );
			    // From top to bottom: the data panel, a related gap, the options panel, a wider
			    // unrelated gap, and then the four buttons on one baseline.
			    layout.setVerticalGroup(
			        layout.createParallelGroup(Alignment.LEADING)
			        .addGroup(layout.createSequentialGroup()
			            .addContainerGap()
			            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			            .addPreferredGap(ComponentPlacement.RELATED)
			            .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			            .addPreferredGap(ComponentPlacement.UNRELATED)
			            .addGroup(layout.createParallelGroup(Alignment.BASELINE)
			                .addComponent(botonOcultar)
			                .addComponent(botonLimpiar)
			                .addComponent(botonCalcular)
			                .addComponent(botonCerrar))
			            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			    );

		// Sizes the dialog from the preferred layout built above, raised to the minimum size if
		// needed. The constructor positions the window only after this call.
		pack();
	}

    /**
     * evento producido con el botón calcular
     * @param evt
     */
    private void botonCalcularActionPerformed(final ActionEvent evt) {
	    // Every handler uses this guard. Listeners exist from initComponents onward but the
	    // controller is assigned afterwards, so an early event is ignored instead of throwing
	    // NullPointerException.
	    if (null != this.controlador) {
	        this.controlador.botonCalcularActionPerformed(evt);
	    }
	}

    /**
     * The calculate, clear, close and hide buttons all send their key presses to botonKeyPressed.
     */
    private void botonCalcularKeyPressed(final KeyEvent evt) {
	    if (null != this.controlador) {
	        this.controlador.botonKeyPressed(evt);
	    }
	}

	/**
	 * evento producido con el botón cerrar
	 * @param evt
	 */
	private void botonCerrarActionPerformed(final ActionEvent evt) {
	    // The close button goes to botonCerrarActionPerformed, which is a different path from the
	    // window's close box; the close box leads to liberarAsistente.
	    if (null != this.controlador) {
	        this.controlador.botonCerrarActionPerformed(evt);
	    }
	}

	/**
	 * evento producido con el botón limpiar
	 * @param evt
	 */
	private void botonLimpiarActionPerformed(final ActionEvent evt) {
	    // This is the event-driven reset; the constructor separately calls the no-argument
	    // overload once.
	    if (null != this.controlador) {
	        this.controlador.botonLimpiarActionPerformed(evt);
	    }
	}

	private void botonLimpiarKeyPressed(final KeyEvent evt) {
	    if (null != this.controlador) {
	        this.controlador.botonKeyPressed(evt);
	    }
	}

	private void botonCerrarKeyPressed(final KeyEvent evt) {
	    if (null != this.controlador) {
	        this.controlador.botonKeyPressed(evt);
	    }
	}

	/**
	 * evento producido con el botón reducir
	 * @param evt
	 */
	private void botonOcultarActionPerformed(final ActionEvent evt) {
	    if (null != this.controlador) {
	        this.controlador.botonReducirActionPerformed(evt);
	    }
	}

	/**
	 * evento producido al intentar cerrar la ventana con el botón cerrar
	 * @param evt
	 */
	private void formWindowClosing(final WindowEvent evt) {
	    // This is the only call to liberarAsistente in this form. If the controller is still null,
	    // the dialog is disposed without that call.
	    if (null != this.controlador) {
	        this.controlador.liberarAsistente();
	    }
	}

	private void botonOcultarKeyPressed(final KeyEvent evt) {
	    if (null != this.controlador) {
	        this.controlador.botonKeyPressed(evt);
	    }
	}

	/**
	 * evento producido al pinchar sobre el menú que dá acceso al plugin
	 * @param evt
	 */
	private void menuVistaActionPerformed(final ActionEvent evt) {
	    // Forwards clicks on the item that getPluginMenu returns.
	    if (null != this.controlador) {
	        this.controlador.menuVistaActionPerformed(evt);
	    }
	}


	private void MedidasEmparejadasDifMediasFocusGained(final FocusEvent evt) {
        if (null != this.controlador) {
                // Focus gain and mouse clicks both call seleccFormattedTextField, so the
                // controller must accept both a FocusEvent and a MouseEvent, either through
                // overloads or through a common supertype.
                this.controlador.seleccFormattedTextField(evt);
        }
	}

	private void MedidasEmparejadasDifMediasFocusLost(final FocusEvent evt) {
        if (null != this.controlador) {
                // Focus loss on any of the four numeric fields lands in this single controller
                // method.
                this.controlador.jFormattedTextFieldFocusLost(evt);
        }
	}

	private void MedidasEmparejadasDifMediasKeyTyped(final KeyEvent evt) {
        if (null != this.controlador) {
            // Key listeners run before the text component inserts the typed character, so
            // consuming the event in the controller would stop that character from being inserted.
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
	}

	private void MedidasEmparejadasDifMediasMouseClicked(final MouseEvent evt) {
        if (null != this.controlador) {
                this.controlador.seleccFormattedTextField(evt);
        }
	}

	private void MedidasEmparejadasDevEstandarFocusGained(final FocusEvent evt) {
        if (null != this.controlador) {
                this.controlador.seleccFormattedTextField(evt);
        }
	}

	/**
	 * The deviation field shares the same focus-loss handler as the other numeric fields. The
	 * controller receives only the event to tell which field it came from.
	 */
	private void MedidasEmparejadasDevEstandarFocusLost(final FocusEvent evt) {
        if (null != this.controlador) {
                this.controlador.jFormattedTextFieldFocusLost(evt);
        }
	}

	private void MedidasEmparejadasDevEstandarKeyTyped(final KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
	}

	private void MedidasEmparejadasDevEstandarMouseClicked(final MouseEvent evt) {
        if (null != this.controlador) {
                this.controlador.seleccFormattedTextField(evt);
        }
	}

	/**
	 * The pair-count field has the same wiring as the decimal fields; only its formatter, its
	 * initial text and its component name are set up differently.
	 */
	private void MedidasEmparejadasNumeroParesFocusGained(final FocusEvent evt) {
        if (null != this.controlador) {
                this.controlador.seleccFormattedTextField(evt);
        }
	}

	private void MedidasEmparejadasNumeroParesFocusLost(final FocusEvent evt) {
        if (null != this.controlador) {
                this.controlador.jFormattedTextFieldFocusLost(evt);
        }
	}

	private void MedidasEmparejadasNumeroParesKeyTyped(final KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
	}

	private void MedidasEmparejadasNumeroParesMouseClicked(final MouseEvent evt) {
        if (null != this.controlador) {
                this.controlador.seleccFormattedTextField(evt);
        }
	}

	/**
	 * The confidence field is wired like the three summary fields, although it sits in jPanel1
	 * rather than in jPanel2.
	 */
	private void MedidasEmparejadasNivelConfianzaFocusGained(final FocusEvent evt) {
        if (null != this.controlador) {
                this.controlador.seleccFormattedTextField(evt);
        }
	}

	private void MedidasEmparejadasNivelConfianzaFocusLost(final FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
	}

	private void MedidasEmparejadasNivelConfianzaKeyTyped(final KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
	}

	private void MedidasEmparejadasNivelConfianzaMouseClicked(final MouseEvent evt) {
        if (null != this.controlador) {
                this.controlador.seleccFormattedTextField(evt);
        }
	}

	/**
	 * evento producido al pinchar sobre el botón que relaciona las variables
	 * formulario con los valores automáticos del asistente
	 * @param evt
	 */
	private void jButtonAbrirDatosActionPerformed(final ActionEvent evt) {
	    // The open-data button goes to the controller's botonAutomaticoActionPerformed.
	    if (null != this.controlador) {
	        this.controlador.botonAutomaticoActionPerformed(evt);
	    }
	}

	/**
	 * evento producido al cambiar el valor de cualquiera de los  CheckBox del filtro
	 * @param evt
	 */
	private void filtroPropertyChange(final PropertyChangeEvent evt) {
	    // Receives every property change fired by filtro, unfiltered, and the controller gets the
	    // raw event.
	    if (null != this.controlador) {
	        this.controlador.jCheckBoxFiltroPropertyChanged(evt);
	    }
	}

	private void jFormattedTextFieldDifMediasActionPerformed(final ActionEvent evt) {

	}
}
