/*
 * Builds a dialog with two count fields, a button to open data next to a filter panel, a
 * confidence-level field, three test-side check boxes with a test-value row, an interval check
 * box, two method check boxes and a row of four action buttons. The constructor sets the title,
 * builds every component in initComponents, and only then creates the controller from this form
 * and the parent. It then calls the controller's focus-policy, clear and filter-reload methods
 * before centring the window. Every Swing listener goes to a private handler that passes the event
 * to the controller, through an instance or a static method, and does nothing while the controller
 * reference is still null. The one piece of logic kept here is setContrasteStatus, which enables
 * the test-value row whenever at least one test side is checked.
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
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Takes the titulo field from PluginForm; the constructor fills it and initComponents reads it,
 * while the controller does all work beyond layout and the enabling of the test-value row.
 */
public class IPUnaPoblacionProporcionForm extends PluginForm {
	
	// Recurso de peldetro
	private static final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();
	/**
	 * The buttons are package-private, so code in other packages reaches them only through the
	 * getters below; each is assigned once, in initComponents.
	 */
	JButton botonCalcular;
	JButton botonCerrar;
	JButton botonLimpiar;
	JButton botonOcultar;
	/**
	 * These components are public, so any class can read or change them without getters; the
	 * controller is handed this form when it is built.
	 */
	public JPanelFiltro filtro;
	public JButton jButtonAbrirDatos;
	/**
	 * The method boxes start with Exacto selected and AproxNormal not; neither has a listener in
	 * this class, so toggling them runs nothing here.
	 */
	public JCheckBox jCheckBoxAproxNormal;
	/**
	 * Bilateral and the two unilateral boxes each call setContrasteStatus on any change; Bilateral
	 * and UnilateralIzq start selected, UnilateralDer does not.
	 */
	public JCheckBox jCheckBoxBilateral;
	public JCheckBox jCheckBoxExacto;
	public JCheckBox jCheckBoxIntervaloConf;
	public JCheckBox jCheckBoxUnilateralDer;
	public JCheckBox jCheckBoxUnilateralIzq;
	/**
	 * The test-value field starts as 0.000 and is enabled only while at least one test-side box is
	 * selected.
	 */
	public JFormattedTextField jFormattedTextFieldConstraste;
	/**
	 * The confidence field starts as 95.0 and is followed by a label whose text comes from the
	 * same bundle key as the test-value percent label.
	 */
	public JFormattedTextField jFormattedTextFieldNivelConfianza;
	/**
	 * Both count fields start at 0 and are given the same component name, which the confidence and
	 * test-value fields do not get.
	 */
	public JFormattedTextField jFormattedTextFieldNumCasos;
	public JFormattedTextField jFormattedTextFieldTamannoMuestra;
	/**
	 * Labels and panels are private; only initComponents and setContrasteStatus touch them after
	 * construction.
	 */
	private JLabel jLabel4;
	private JLabel jLabel6;
	private JLabel jLabel7;
	private JLabel jLabelContraste;
	private JLabel jLabelPorcent;
	public JLabel jLabel_NCases;
	public JLabel jLabel_NSampled;
	/**
	 * jPanel1 holds jPanel2 and jPanel3 side by side above the confidence row, jPanel4 holds the
	 * interval box above jPanel5 with the test sides, and jPanel6 holds the method boxes.
	 */
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JPanel jPanel5;
	private JPanel jPanel6;
	/**
	 * Menu item handed out by getPluginMenu; its text and name are both set to titulo when it is
	 * built.
	 */
	JMenuItem menuVista;

	/**
	 * Null from field initialisation until the constructor assigns it after initComponents; the
	 * handlers test it so an event that reaches them earlier is dropped rather than throwing a
	 * NullPointerException.
	 */
	private IPUnaPoblacionProporcionController controlador;

    /**
     * The parent is used three times: as the dialog owner passed to super, as the controller's
     * second argument, and as the reference for centring.
     */
    public IPUnaPoblacionProporcionForm(Frame parent, boolean modal) {
		super(parent, modal);
		
		// titulo must be set before initComponents, which copies it into the menu item text and
		// name and the window title; moved after, those would keep whatever titulo held when the
		// superclass constructor finished.
		this.titulo = MelnoZaPlugin.TituloUnaPoblacionProporcion;

		// Builds all components and ends with pack, so the dialog has its packed size before the
		// controller adjusts it and before centring.
		initComponents();
		
		//Creamos el controlador
		controlador = new IPUnaPoblacionProporcionController(this, parent);
		
		// Ajustamos el estado de los componentes graficos
		controlador.setPluginTransversalPolicy();
		// The no-argument overload is called here, whereas the Limpiar button reaches the overload
		// that takes the event.
		controlador.botonLimpiarActionPerformed();
		controlador.alAplicarFiltroRecargarPantalla();
		
		// Centring runs last, after pack has fixed the size and the controller calls above have
		// run.
		new ColocarVentana().centrada(this, parent);
    }
    
    /**
     * Returns the same menu item built in initComponents; its action listener forwards to the
     * controller's menuVistaActionPerformed.
     */
    public JMenuItem getPluginMenu(){
    	return menuVista;
    }
    
	/**
	 * The four getters return the package-private buttons; no other method reassigns these fields,
	 * so the same objects are returned for the form's whole life.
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
     * Creates every component first, then configures each one and attaches its listeners, builds
     * the nested GroupLayouts from the innermost panels outwards, places the four panels and the
     * button row in the content pane, and ends with pack. Fonts are read from Aplicacion once,
     * here.
     */
    private void initComponents() {
        menuVista = new JMenuItem();
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel_NCases = new JLabel();
        jLabel_NSampled = new JLabel();
        // Each formatted field gets its formatter at construction: the two count fields share
        // Formateador.formatoEnteros, while the confidence and test-value fields use
        // formatoPorcentaje1 and formatoPorcentaje3.
        jFormattedTextFieldNumCasos = new JFormattedTextField(Formateador.formatoEnteros);
        jFormattedTextFieldTamannoMuestra = new JFormattedTextField(Formateador.formatoEnteros);
        jPanel3 = new JPanel();
        jLabel4 = new JLabel();
        jButtonAbrirDatos = new JButton();
        filtro = new JPanelFiltro();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jFormattedTextFieldNivelConfianza = new JFormattedTextField(Formateador.formatoPorcentaje1);
        jPanel4 = new JPanel();
        jCheckBoxIntervaloConf = new JCheckBox();
        jPanel5 = new JPanel();
        jCheckBoxBilateral = new JCheckBox();
        jCheckBoxUnilateralIzq = new JCheckBox();
        jCheckBoxUnilateralDer = new JCheckBox();
        jLabelContraste = new JLabel();
        jLabelPorcent = new JLabel();
        jFormattedTextFieldConstraste = new JFormattedTextField(Formateador.formatoPorcentaje3);
        jPanel6 = new JPanel();
        jCheckBoxExacto = new JCheckBox();
        jCheckBoxAproxNormal = new JCheckBox();

        // The menu item text and name both read titulo, which the constructor has already set.
        menuVista.setText(titulo);
        menuVista.setName(titulo);
        menuVista.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });

        // With DISPOSE_ON_CLOSE, Swing runs the window listeners first and disposes the dialog
        // afterwards, so formWindowClosing calls the controller's liberarAsistente before
        // disposal.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        // The icon must be on the classpath: a missing resource makes getResource return null, and
        // the ImageIcon constructor then throws, which aborts construction of the form.
        setIconImage(new ImageIcon(getClass().getResource("/melnoza/recursos/iconos/icono14x142.jpg")).getImage());
        // Minimum of 348 by 399 pixels; with resizing off the user cannot change the size, and
        // pack enlarges the window to at least this minimum.
        setMinimumSize(new Dimension(348, 399));
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // Passing the bundle text through MessageFormat with no arguments applies its quoting
        // rules, so a doubled single quote in the resource shows as one quote and any {n}
        // placeholder is printed as literal text.
        botonOcultar.setText(MessageFormat.format(bundle.getString("LabelBotonOcultar.Text"), new Object[0])); // NOI18N
        botonOcultar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonOcultarActionPerformed(evt);
            }
        });
        // Each of the four buttons also gets a key listener that ends in the static
        // botonKeyPressed, so key handling is the same for all of them and needs no controller
        // instance, though the wrappers still wait for one.
        botonOcultar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonOcultarKeyPressed(evt);
            }
        });

        botonCerrar.setText(MessageFormat.format(bundle.getString("LabelBotonCerrar.Text"), new Object[0])); // NOI18N
        botonCerrar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonCerrarActionPerformed(evt);
            }
        });
        botonCerrar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonCerrarKeyPressed(evt);
            }
        });

        botonLimpiar.setText(MessageFormat.format(bundle.getString("LabelBotonLimpiar.Text"), new Object[0])); // NOI18N
        botonLimpiar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonLimpiarActionPerformed(evt);
            }
        });
        botonLimpiar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonLimpiarKeyPressed(evt);
            }
        });

        botonCalcular.setText(MessageFormat.format(bundle.getString("LabelBotonCalcular.Text"), new Object[0])); // NOI18N
        botonCalcular.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonCalcularActionPerformed(evt);
            }
        });
        botonCalcular.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonCalcularKeyPressed(evt);
            }
        });

        // jPanel1 uses the default titled-border font, while the inner titled panels pass style 1,
        // which is Font.BOLD, with the font name and size from Aplicacion.
        jPanel1.setBorder(BorderFactory.createTitledBorder(bundle.getString("jPanelDatosTitel.text")));

        jPanel2.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("JPanelDatosResumidos"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(Aplicacion.getNombreLetra(), 1, Aplicacion.getTamanoLetra()))); // NOI18N

        // Each label and check box gets a new Font built from Aplicacion's name, style and size at
        // this moment.
        jLabel_NCases.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jLabel_NCases.setText(bundle.getString("JLabelNumeroCasos")); // NOI18N

        jLabel_NSampled.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jLabel_NSampled.setText(bundle.getString("JLabelTamañoMuestra")); // NOI18N

        jFormattedTextFieldNumCasos.setHorizontalAlignment(SwingConstants.RIGHT);
        jFormattedTextFieldNumCasos.setText("0");
        // Both count fields get the same component name; the confidence and test-value fields are
        // left without one.
        jFormattedTextFieldNumCasos.setName("Positivo");
        // Mouse click and focus gain both go to seleccFormattedTextField, while focus loss and
        // typed keys go to their own static controller methods; the other three formatted fields
        // are wired the same way.
        jFormattedTextFieldNumCasos.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                UnaPoblacionProporcionNumCasosMouseClicked(evt);
            }
        });
        jFormattedTextFieldNumCasos.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                UnaPoblacionProporcionNumCasosFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                UnaPoblacionProporcionNumCasosFocusLost(evt);
            }
        });
        jFormattedTextFieldNumCasos.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                UnaPoblacionProporcionNumCasosKeyTyped(evt);
            }
        });

        jFormattedTextFieldTamannoMuestra.setHorizontalAlignment(SwingConstants.RIGHT);
        jFormattedTextFieldTamannoMuestra.setText("0");
        jFormattedTextFieldTamannoMuestra.setName("Positivo");
        jFormattedTextFieldTamannoMuestra.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                UnaPoblacionProporcionTamMuestraMouseClicked(evt);
            }
        });
        jFormattedTextFieldTamannoMuestra.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                UnaPoblacionProporcionTamMuestraFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                UnaPoblacionProporcionTamMuestraFocusLost(evt);
            }
        });
        jFormattedTextFieldTamannoMuestra.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                UnaPoblacionProporcionTamMuestraKeyTyped(evt);
            }
        });

        // Labels in one column, an 18-pixel gap, then the fields in a non-resizable parallel
        // group, whose width is the largest preferred width, at least the 92 pixels given to
        // NumCasos; both fields stretch to that width. Vertically each field shares its label's
        // baseline, with 18 pixels between rows.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel_NCases)
                    .addComponent(jLabel_NSampled))
                .addGap(18, 18, 18)
            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(jFormattedTextFieldTamannoMuestra)
                .addComponent(jFormattedTextFieldNumCasos, GroupLayout.DEFAULT_SIZE, 92, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jFormattedTextFieldNumCasos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel_NCases))
                .addGap(18, 18, 18)
            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jFormattedTextFieldTamannoMuestra, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel_NSampled))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel3.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("JPanelDatosIndividuales"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(Aplicacion.getNombreLetra(), 1, Aplicacion.getTamanoLetra()))); // NOI18N

        jLabel4.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jLabel4.setText(bundle.getString("JLabelAbrirDatos")); // NOI18N

        jButtonAbrirDatos.setIcon(new ImageIcon(getClass().getResource("/melnoza/recursos/iconos/abrir_Pequeno.png")));
        jButtonAbrirDatos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonAbrirDatosActionPerformed(evt);
            }
        });

        // The filter panel gets no border of its own inside jPanel3's titled border; because its
        // listener is attached only afterwards, this border change is not reported to
        // filtroPropertyChange.
        filtro.setBorder(null);
        // Every bound property change of the filter panel reaches the controller; this form passes
        // each event on without checking its property name.
        filtro.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                filtroPropertyChange(evt);
            }
        });

        // The filter panel starts at its preferred width, prefers 121 pixels and may grow; the
        // label and the 28-pixel open button sit 14 pixels in. Vertically the 37-pixel-high label
        // and the button are centred on each other, with the filter below.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
            .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(filtro, GroupLayout.PREFERRED_SIZE, 121, Short.MAX_VALUE)
                .addGroup(jPanel3Layout.createSequentialGroup()
                    .addGap(14, 14, 14)
                    .addComponent(jLabel4)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(jButtonAbrirDatos, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
            .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                .addComponent(jButtonAbrirDatos))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(filtro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jLabel6.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jLabel6.setText(bundle.getString("JLabelNivelConfiaza")); // NOI18N

        jLabel7.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jLabel7.setText(bundle.getString("JLabelSimboloPorciento")); // NOI18N

        jFormattedTextFieldNivelConfianza.setHorizontalAlignment(SwingConstants.RIGHT);
        // Starts at 95.0; unlike the two count fields, this field has no component name.
        jFormattedTextFieldNivelConfianza.setText("95.0");
        jFormattedTextFieldNivelConfianza.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                UnaPoblacionProporcionNivelConfianzaFocusmouseClicked(evt);
            }
        });
        jFormattedTextFieldNivelConfianza.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                UnaPoblacionProporcionNivelConfianzaFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                UnaPoblacionProporcionNivelConfianzaFocusLost(evt);
            }
        });
        jFormattedTextFieldNivelConfianza.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                UnaPoblacionProporcionNivelConfianzaFocusKeyTyped(evt);
            }
        });

        // The confidence row is indented 21 pixels with a trailing gap that takes any extra width;
        // jPanel2 keeps its preferred width and jPanel3 takes the rest of the row.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGap(21, 21, 21)
                    .addComponent(jLabel6)
                    .addGap(18, 18, 18)
                    .addComponent(jFormattedTextFieldNivelConfianza, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
            .addContainerGap())
        );
        // jPanel2 and jPanel3 share a non-resizable parallel group and are both allowed to grow,
        // so both stretch to the taller one's preferred height and their borders line up.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jFormattedTextFieldNivelConfianza, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel7)
                .addComponent(jLabel6))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel4.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("JPanelCalcular"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(Aplicacion.getNombreLetra(), 1, Aplicacion.getTamanoLetra()))); // NOI18N

        jCheckBoxIntervaloConf.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        // The interval box starts selected and has no listener, so toggling it runs nothing in
        // this class.
        jCheckBoxIntervaloConf.setSelected(true);
        jCheckBoxIntervaloConf.setLabel(MessageFormat.format(bundle.getString("INTERVALO DE CONFIANZA"), new Object[0])); // NOI18N

        jPanel5.setBorder(BorderFactory.createTitledBorder(bundle.getString("JPanlelContrasteHipotesis"))); // NOI18N

        jCheckBoxBilateral.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        // These setSelected calls come before the listeners are attached and so do not call
        // setContrasteStatus; with Bilateral and UnilateralIzq selected, the test-value row still
        // starts enabled because enabled is the Swing default.
        jCheckBoxBilateral.setSelected(true);
        jCheckBoxBilateral.setText(bundle.getString("JCBBilateralProporcion")); // NOI18N
        jCheckBoxBilateral.setVerticalTextPosition(SwingConstants.TOP);
        // A ChangeListener on a check box fires on any button-model change, including rollover,
        // press and arm as well as selection, so one click can run setContrasteStatus several
        // times; each run sets the enabled states again from the current selections.
        jCheckBoxBilateral.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jCheckBoxBilateralStateChanged(evt);
            }
        });

        jCheckBoxUnilateralIzq.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jCheckBoxUnilateralIzq.setSelected(true);
        jCheckBoxUnilateralIzq.setText(bundle.getString("JCBUnilateraIzquierdoProporcion")); // NOI18N
        jCheckBoxUnilateralIzq.setVerticalTextPosition(SwingConstants.TOP);
        jCheckBoxUnilateralIzq.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jCheckBoxUnilateralIzqStateChanged(evt);
            }
        });

        jCheckBoxUnilateralDer.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jCheckBoxUnilateralDer.setText(bundle.getString("JCBUnilateralDerechoProporcion")); // NOI18N
        jCheckBoxUnilateralDer.setVerticalTextPosition(SwingConstants.TOP);
        jCheckBoxUnilateralDer.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jCheckBoxUnilateralDerStateChanged(evt);
            }
        });

        jLabelContraste.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jLabelContraste.setText(bundle.getString("JLabelValorAContrastarProporcion")); // NOI18N

        jLabelPorcent.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jLabelPorcent.setText(bundle.getString("JLabelSimboloPorciento")); // NOI18N

        jFormattedTextFieldConstraste.setHorizontalAlignment(SwingConstants.RIGHT);
        jFormattedTextFieldConstraste.setText("0.000");
        jFormattedTextFieldConstraste.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jFormattedTextFieldConstrasteUnaPoblacionProporcionFocusmouseClicked(evt);
            }
        });
        jFormattedTextFieldConstraste.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jFormattedTextFieldConstrasteUnaPoblacionProporcionFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                jFormattedTextFieldConstrasteUnaPoblacionProporcionFocusLost(evt);
            }
        });
        jFormattedTextFieldConstraste.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jFormattedTextFieldConstrasteUnaPoblacionProporcionFocusKeyTyped(evt);
            }
        });

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        // The three check boxes are stacked at their preferred sizes, then the test-value row is
        // indented 6 pixels with the 69-pixel field and a 20-pixel percent label; the trailing gap
        // of at least 113 pixels keeps space on the right.
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
            .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jCheckBoxBilateral, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(jCheckBoxUnilateralIzq, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(jCheckBoxUnilateralDer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(jPanel5Layout.createSequentialGroup()
                    .addGap(6, 6, 6)
                    .addComponent(jLabelContraste, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jFormattedTextFieldConstraste, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jLabelPorcent, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(113, Short.MAX_VALUE))
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jCheckBoxBilateral, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCheckBoxUnilateralIzq, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCheckBoxUnilateralDer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelContraste, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jFormattedTextFieldConstraste, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelPorcent))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // The interval box is indented 23 pixels and jPanel5 fills the width; vertically a
        // flexible top gap takes any extra height, so the box stays 12 pixels above jPanel5 at the
        // bottom.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
            .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                    .addGap(23, 23, 23)
                    .addComponent(jCheckBoxIntervaloConf))
            .addGroup(jPanel4Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jCheckBoxIntervaloConf)
                .addGap(12, 12, 12)
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        jPanel6.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("JPanelMetodo"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(Aplicacion.getNombreLetra(), 1, Aplicacion.getTamanoLetra()))); // NOI18N

        jCheckBoxExacto.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        // Exacto starts selected and AproxNormal does not; the two boxes are not put in a button
        // group here and have no listeners.
        jCheckBoxExacto.setSelected(true);
        jCheckBoxExacto.setText(bundle.getString("JCBExacto")); // NOI18N

        jCheckBoxAproxNormal.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
        jCheckBoxAproxNormal.setText(bundle.getString("JCBAproximacionNormal")); // NOI18N

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        // Exacto sits 43 pixels in and AproxNormal 57 from the right; the gap between them prefers
        // 122 pixels and grows with the width.
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addGap(43, 43, 43)
                .addComponent(jCheckBoxExacto)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 122, Short.MAX_VALUE)
                .addComponent(jCheckBoxAproxNormal)
                .addGap(57, 57, 57))
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
            .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jCheckBoxExacto)
                .addComponent(jCheckBoxAproxNormal))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // jPanel1, jPanel4 and jPanel6 are stacked at full width above the button row. Ocultar
        // stays at the left, at least 140 pixels from Calcular, Limpiar and Cerrar on the right,
        // and the gap of at least 13 above the buttons takes any extra height so they stay at the
        // bottom.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                    .addComponent(botonOcultar)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 140, Short.MAX_VALUE)
                    .addComponent(botonCalcular)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(botonLimpiar)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(botonCerrar))
                .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 13, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(botonOcultar)
                .addComponent(botonCerrar)
                .addComponent(botonLimpiar)
                .addComponent(botonCalcular))
                .addContainerGap())
        );

        // Sets the size from the layout's preferred sizes, enlarged to at least the 348 by 399
        // minimum set earlier; the constructor centres the window only after this.
        pack();
    }

    /**
     * Calcular passes the event to the controller's instance method; the null check covers events
     * that arrive before the controller is assigned.
     */
    private void botonCalcularActionPerformed(ActionEvent evt) {
		if (null != controlador) {
			this.controlador.botonCalcularActionPerformed(evt);
		}
    }

    /**
     * The key handlers of all four buttons call the same static method, so a key on any button is
     * handled alike; the check only holds handling back until the controller exists.
     */
    private void botonCalcularKeyPressed(KeyEvent evt) {
		if (null != controlador) {
			IPUnaPoblacionProporcionController.botonKeyPressed(evt);
		}
    }

    /**
     * Cerrar goes through the controller, whereas the window's close box disposes the dialog
     * itself after formWindowClosing has run.
     */
    private void botonCerrarActionPerformed(ActionEvent evt) {
		if (null != controlador) {
			this.controlador.botonCerrarActionPerformed(evt);
		}
    }

    private void botonLimpiarActionPerformed(ActionEvent evt) {
		if (null != controlador) {
			this.controlador.botonLimpiarActionPerformed(evt);
		}
    }

    private void botonLimpiarKeyPressed(KeyEvent evt) {
		if (null != controlador) {
			IPUnaPoblacionProporcionController.botonKeyPressed(evt);
		}
    }

    private void botonCerrarKeyPressed(KeyEvent evt) {
		if (null != controlador) {
			IPUnaPoblacionProporcionController.botonKeyPressed(evt);
		}
    }

    /**
     * The Ocultar button is handled by the controller's botonReducirActionPerformed, a name that
     * differs from the button's.
     */
    private void botonOcultarActionPerformed(ActionEvent evt) {
		if (null != controlador) {
			controlador.botonReducirActionPerformed(evt);
		}
    }

    /**
     * Runs when the user closes the window, before DISPOSE_ON_CLOSE disposes it; if the controller
     * is still null nothing is called and the dialog is still disposed.
     */
    private void formWindowClosing(WindowEvent evt) {
		if (null != controlador) {
			controlador.liberarAsistente();
		}
    }

    private void botonOcultarKeyPressed(KeyEvent evt) {
		if (null != controlador) {
			IPUnaPoblacionProporcionController.botonKeyPressed(evt);
		}
    }

    /**
     * Selecting the menu item from getPluginMenu ends up here and goes to the controller's
     * instance method.
     */
    private void menuVistaActionPerformed(ActionEvent evt) {
		if (null != controlador) {
			controlador.menuVistaActionPerformed(evt);
		}
    }

    /**
     * One static method serves focus gain and mouse click for all four formatted fields; the event
     * is the only thing passed, so it alone tells which field it came from.
     */
    private void UnaPoblacionProporcionNumCasosFocusGained(FocusEvent evt) {
		if (null != controlador) {
			IPUnaPoblacionProporcionController.seleccFormattedTextField(evt);
		}
    }

    /**
     * Focus loss on each of the four formatted fields goes to this one static method.
     */
    private void UnaPoblacionProporcionNumCasosFocusLost(FocusEvent evt) {
		if (null != controlador) {
			IPUnaPoblacionProporcionController.jFormattedTextFieldFocusLost(evt);
		}
    }

    /**
     * Each typed key in any of the four formatted fields goes to jFormattedTextFieldKeyTyped
     * before the field itself handles it.
     */
    private void UnaPoblacionProporcionNumCasosKeyTyped(KeyEvent evt) {
		if (null != controlador) {
			IPUnaPoblacionProporcionController.jFormattedTextFieldKeyTyped(evt);
		}
    }

    private void UnaPoblacionProporcionNumCasosMouseClicked(MouseEvent evt) {
		if (null != controlador) {
			IPUnaPoblacionProporcionController.seleccFormattedTextField(evt);
		}
    }

    private void UnaPoblacionProporcionTamMuestraFocusGained(FocusEvent evt) {
		if (null != controlador) {
			IPUnaPoblacionProporcionController.seleccFormattedTextField(evt);
		}
    }

    private void UnaPoblacionProporcionTamMuestraFocusLost(FocusEvent evt) {
		if (null != controlador) {
			IPUnaPoblacionProporcionController.jFormattedTextFieldFocusLost(evt);
		}
    }

    private void UnaPoblacionProporcionTamMuestraKeyTyped(KeyEvent evt) {
		if (null != controlador) {
			IPUnaPoblacionProporcionController.jFormattedTextFieldKeyTyped(evt);
		}
    }

    private void UnaPoblacionProporcionTamMuestraMouseClicked(MouseEvent evt) {
		if (null != controlador) {
			IPUnaPoblacionProporcionController.seleccFormattedTextField(evt);
		}
    }

    /**
     * The confidence-level handlers have the same bodies as the count-field ones, so all three
     * fields behave alike on focus, click and typing.
     */
    private void UnaPoblacionProporcionNivelConfianzaFocusGained(FocusEvent evt) {
		if (null != controlador) {
			IPUnaPoblacionProporcionController.seleccFormattedTextField(evt);
		}
    }

    private void UnaPoblacionProporcionNivelConfianzaFocusLost(FocusEvent evt) {
		if (null != controlador) {
			IPUnaPoblacionProporcionController.jFormattedTextFieldFocusLost(evt);
		}
    }

    private void UnaPoblacionProporcionNivelConfianzaFocusKeyTyped(KeyEvent evt) {
		if (null != controlador) {
			IPUnaPoblacionProporcionController.jFormattedTextFieldKeyTyped(evt);
		}
    }

    private void UnaPoblacionProporcionNivelConfianzaFocusmouseClicked(MouseEvent evt) {
		if (null != controlador) {
			IPUnaPoblacionProporcionController.seleccFormattedTextField(evt);
		}
    }

    private void jFormattedTextFieldConstrasteUnaPoblacionProporcionFocusmouseClicked(MouseEvent evt) {
		if (null != controlador) {
			IPUnaPoblacionProporcionController.seleccFormattedTextField(evt);
		}
    }

    /**
     * While setContrasteStatus keeps the test-value field disabled it cannot take focus, so these
     * focus and key handlers do not run for it.
     */
    private void jFormattedTextFieldConstrasteUnaPoblacionProporcionFocusGained(FocusEvent evt) {
		if (null != controlador) {
			IPUnaPoblacionProporcionController.seleccFormattedTextField(evt);
		}
    }

    private void jFormattedTextFieldConstrasteUnaPoblacionProporcionFocusLost(FocusEvent evt) {
		if (null != controlador) {
			IPUnaPoblacionProporcionController.jFormattedTextFieldFocusLost(evt);
		}
    }

    private void jFormattedTextFieldConstrasteUnaPoblacionProporcionFocusKeyTyped(KeyEvent evt) {
		if (null != controlador) {
			IPUnaPoblacionProporcionController.jFormattedTextFieldKeyTyped(evt);
		}
    }

	/**
	 * The three test-side handlers all call setContrasteStatus and, unlike the other handlers, run
	 * with no controller check, since the enabling step needs only this form's components.
	 */
	private void jCheckBoxBilateralStateChanged(ChangeEvent evt) {
		setContrasteStatus();
	}

	private void jCheckBoxUnilateralIzqStateChanged(ChangeEvent evt) {
		setContrasteStatus();
	}

	private void jCheckBoxUnilateralDerStateChanged(ChangeEvent evt) {
		setContrasteStatus();
	}

	/**
	 * The open-data button is handled by the controller's botonAutomaticoActionPerformed.
	 */
	private void jButtonAbrirDatosActionPerformed(ActionEvent evt) {
		if (null != controlador) {
			controlador.botonAutomaticoActionPerformed(evt);
		}
	}

	/**
	 * Forwards every filter-panel property change; events raised before the controller exists are
	 * dropped.
	 */
	private void filtroPropertyChange(PropertyChangeEvent evt) {
		if (null != controlador) {
			controlador.jCheckBoxFiltroPropertyChanged(evt);
		}
	}
	
	/**
	 * Enables the label, field and percent sign when any of the three side boxes is selected and
	 * disables all three when none is. For example, from the start state with Bilateral and
	 * UnilateralIzq selected, unchecking both leaves none, so the row is disabled; checking
	 * UnilateralDer enables it again.
	 */
	private void setContrasteStatus() {
		if (jCheckBoxBilateral.isSelected() ||
				jCheckBoxUnilateralIzq.isSelected() ||
				jCheckBoxUnilateralDer.isSelected()) {
			jLabelContraste.setEnabled(true);
			jFormattedTextFieldConstraste.setEnabled(true);
			jLabelPorcent.setEnabled(true);
		} else {
			jLabelContraste.setEnabled(false);
			jFormattedTextFieldConstraste.setEnabled(false);
			jLabelPorcent.setEnabled(false);
		}
		// After the enabled states change, the controller's focus policy is set again; the null
		// check keeps a change event that comes before the controller exists from throwing.
		if (controlador != null) {
			controlador.setPluginTransversalPolicy();
		}
	}
    
}
