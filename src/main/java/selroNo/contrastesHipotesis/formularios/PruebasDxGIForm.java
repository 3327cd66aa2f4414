/*
 * Builds a Swing input window for comparing two diagnostic tests, offering a choice between sample
 * size and power, and passes user actions to a PruebasDxGIController. The constructor sets the
 * inherited title, builds and packs every widget in initComponents, then creates the controller
 * and places the window against its parent. Each private handler checks that the controller exists
 * and forwards the event. The many text fields share three controller entry points for selection,
 * typing and focus loss. Package-visible widget fields and the public getters let code in this
 * package and the shared base form reach the inputs.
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
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import priraTo.interfaz.PriraToPlugin;

import selroNo.comun.ComunTamanosMuestraForm;
import selroNo.peldetro.MuestreoTamanosBundle;

/**
 * Formulario para el cálculo del tamaño de muestra de dos pruebas diagnósticas
 */
public class PruebasDxGIForm extends ComunTamanosMuestraForm {

    /**
     * Loaded once for the class and shared by every instance. Each label below uses its Spanish
     * text as the lookup key, so changing a label string in this file also needs a matching entry
     * in the bundle, or getString throws MissingResourceException while the form is being built.
     */
    private final static ResourceBundle bundle = MuestreoTamanosBundle.getBundle();

	/**
	 * Stays null until the constructor returns from initComponents, which is why each forwarding
	 * handler below tests it before use. Any event raised while the widgets are still being
	 * created or packed is dropped instead of failing on a null reference.
	 */
	private PruebasDxGIController controlador;
        /**
         * Widgets declared without an access modifier are package-private, so other classes in
         * this package, the controller among them, can read or change them directly. The private
         * ones are touched only inside this class.
         */
        JButton botonCalcular;
        JButton botonCerrar;
        JButton botonLimpiar;
        JButton botonOcultar;
        /**
         * Groups the sample-size and power options so at most one is selected. Neither button is
         * selected in initComponents, so the form opens with no calculation option chosen until
         * the user or other code picks one.
         */
        ButtonGroup buttonGroup1;
        private ButtonGroup buttonGroup2;
        /**
         * Makes the two disease-condition buttons exclusive. Switching from one to the other
         * deselects the first and selects the second, so every switch raises two item events.
         */
        private ButtonGroup buttonGroup3;
        JCheckBox jCheckCorreccion;
        JCheckBox jCheckEspecificidad;
        JCheckBox jCheckSensibilidad;
        /**
         * Specificity fields for test 1 and test 2, sitting on the second row beside jSe1 and jSe2
         * on the first. All four start disabled with the value 0.0.
         */
        JFormattedTextField jEe1;
        JFormattedTextField jEe2;
        JFormattedTextField jInc;
        private JLabel jLabel1;
        private JLabel jLabel10;
        private JLabel jLabel11;
        private JLabel jLabel12;
        private JLabel jLabel13;
        private JLabel jLabel14;
        private JLabel jLabel2;
        private JLabel jLabel3;
        private JLabel jLabel4;
        private JLabel jLabel5;
        private JLabel jLabel6;
        private JLabel jLabel7;
        private JLabel jLabel8;
        private JLabel jLabel9;
        private JLabel jLabelP;
        /**
         * Minimum, maximum and increment of the power range shown in the 'Potencia (%)' panel.
         * They start at 80.0, 80.0 and 0.0, and the base form reaches them through getJMinimo,
         * getJMaximo and getJInc.
         */
        JFormattedTextField jMaximo;
        JFormattedTextField jMinimo;
        /**
         * Confidence level as a percentage. It defaults to 95.0 and uses the one-decimal format
         * built inside initComponents rather than a shared Formateador format.
         */
        JFormattedTextField jNivelConfianza;
        JFormattedTextField jP;
        private JPanel jPanel1;
        private JPanel jPanel2;
        private JPanel jPanelDatos;
        /**
         * Starts empty inside the disease-condition panel. Its horizontal BoxLayout lays out
         * whatever is added to it from left to right, to the right of the two radio buttons.
         */
        JPanel jPanelOpciones;
        /**
         * Prevalence and non-diseased/diseased ratio panels. initComponents gives each its own
         * GroupLayout but adds neither to the window or to another panel. Being package-private,
         * they can be reached from code in this package.
         */
        JPanel jPanelPrevalenciaEnfermedad;
        JPanel jPanelRazonEnfermos;
        JPanel jPaneMaxMinInc;
        JRadioButton jRBConocida;
        JRadioButton jRBDesconocida;
        JFormattedTextField jRazon;
        JFormattedTextField jSe1;
        JFormattedTextField jSe2;
        JRadioButton opcionPotencia;
        JRadioButton opcionTamMuestra;
        /**
         * Menu item standing for this form. Its text and component name are the title, it is
         * returned by getPluginMenu, and choosing it forwards to the controller through
         * menuVistaActionPerformed.
         */
        JMenuItem menuVista;


    /**
     * Creates new form PruebasDxGIForm
     */
    public PruebasDxGIForm(Frame parent, boolean modal) {
        super(parent, modal);

        // The title must be assigned before initComponents. That method reads this.titulo for the
        // menu item's text and name and for the window title, so moving this line later would
        // build those from whatever the inherited field held beforehand.
        this.titulo= PriraToPlugin.tituloPruebasDxGI;
        initComponents();

		//Se crea el controlador y se pasa a la véntana
		controlador = new PruebasDxGIController(this, parent);
        // Placement runs last, after the pack() call at the end of initComponents has fixed the
        // window's size, so the positioning code works with the packed dimensions.
        new ColocarVentana().centrada(this, parent);
    }

	/**
	 * Returns the same menu item on every call. Its action reaches the controller through
	 * menuVistaActionPerformed.
	 */
	public JMenuItem getPluginMenu() {
		return menuVista;
	}

	/**
	 * The button getters hand out the live components, so listeners or state changes added by
	 * callers act directly on the buttons shown in this form.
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
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always regenerated by the FormEditor.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Every component is created before any is configured, so the listener and layout code
        // further down can refer to any field, whatever the order of the blocks.
        menuVista = new JMenuItem();
        buttonGroup1 = new ButtonGroup();
        buttonGroup2 = new ButtonGroup();
        buttonGroup3 = new ButtonGroup();
        jPanelRazonEnfermos = new JPanel();
        // The formatter passed to each JFormattedTextField constructor decides how that field
        // parses and displays its value. The ratio uses formatoDecimales2, the prevalence,
        // sensitivity and specificity fields use formatoPorcentaje3, and the power range fields
        // use formatoPorcentaje1.
        jRazon = new JFormattedTextField(Formateador.formatoDecimales2);
        jLabel13 = new JLabel();
        jPanelPrevalenciaEnfermedad = new JPanel();
        jLabelP = new JLabel();
        jLabel14 = new JLabel();
        jP = new JFormattedTextField(Formateador.formatoPorcentaje3);
        jPanelDatos = new JPanel();
        jCheckSensibilidad = new JCheckBox();
        jSe1 = new JFormattedTextField(Formateador.formatoPorcentaje3);
        jLabel6 = new JLabel();
        jCheckEspecificidad = new JCheckBox();
        jEe1 = new JFormattedTextField(Formateador.formatoPorcentaje3);
        jLabel9 = new JLabel();
        jSe2 = new JFormattedTextField(Formateador.formatoPorcentaje3);
        jLabel7 = new JLabel();
        jLabel1 = new JLabel();
        jLabel10 = new JLabel();
        jEe2 = new JFormattedTextField(Formateador.formatoPorcentaje3);
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        jLabel2 = new JLabel();
        // Uses the default locale with exactly one decimal and at most two integer digits, so 95
        // is shown as 95.0 with the locale's decimal separator. NumberFormat drops higher integer
        // digits when formatting, so the display covers values below 100.
        NumberFormat nivelConfianzaFormat = NumberFormat.getNumberInstance();
            nivelConfianzaFormat.setMaximumFractionDigits(1);
            nivelConfianzaFormat.setMinimumFractionDigits(1);
            nivelConfianzaFormat.setMaximumIntegerDigits(2);
        jNivelConfianza = new JFormattedTextField(nivelConfianzaFormat);
        jLabel8 = new JLabel();
        jCheckCorreccion = new JCheckBox();
        jPanel2 = new JPanel();
        jRBConocida = new JRadioButton();
        jRBDesconocida = new JRadioButton();
        jPanelOpciones = new JPanel();
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();
        jPanel1 = new JPanel();
        opcionTamMuestra = new JRadioButton();
        opcionPotencia = new JRadioButton();
        jPaneMaxMinInc = new JPanel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jMaximo = new JFormattedTextField(Formateador.formatoPorcentaje1);
        jInc = new JFormattedTextField(Formateador.formatoPorcentaje1);
        jMinimo = new JFormattedTextField(Formateador.formatoPorcentaje1);

        // The item's visible text and its component name both come from the title set in the
        // constructor.
        menuVista.setText(this.titulo);
        menuVista.setName(this.titulo); // NOI18N
        menuVista.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });

        // Two columns give an initial preferred width. The GroupLayout below then fixes this field
        // at 42 pixels by passing that width as preferred size with minimum and maximum pinned to
        // it.
        jRazon.setColumns(2);
        jRazon.setHorizontalAlignment(JTextField.RIGHT);
        jRazon.setFont(new Font("SansSerif", 0, 12));
        // The ratio starts at 1.0 and the prevalence below at 0.0. Both are set before any
        // listener is attached.
        jRazon.setValue(1.0);
        // Each text field gets the same trio of forwards. A click or focus gain goes to
        // seleccFormattedTextField, a typed key goes to jFormattedTextFieldKeyTyped, and a loss of
        // focus goes to jFormattedTextFieldFocusLost. The controller therefore handles all fields
        // through shared methods and tells them apart by the event's source.
        jRazon.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jRazonMouseClicked(evt);
            }
        });
        jRazon.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jRazonFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                jRazonFocusLost(evt);
            }
        });
        jRazon.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jRazonKeyTyped(evt);
            }
        });

        jLabel13.setFont(new Font("SansSerif", 0, 12));
        // Bundle text passes through MessageFormat with an empty argument array. In translations a
        // single quote therefore acts as a quoting character and braces mark placeholders, so a
        // literal apostrophe must be written as two quotes.
        jLabel13.setText(MessageFormat.format(bundle.getString("Razón no enfermos / enfermos:"), new Object[]{}));

        // Horizontally: a 35-pixel left gap, the label fixed at 177 pixels, then the 42-pixel
        // field. The trailing container gap of at least 42 pixels absorbs any extra width.
        GroupLayout jPanelRazonEnfermosLayout = new GroupLayout(jPanelRazonEnfermos);
        jPanelRazonEnfermos.setLayout(jPanelRazonEnfermosLayout);
        jPanelRazonEnfermosLayout.setHorizontalGroup(
            jPanelRazonEnfermosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelRazonEnfermosLayout.createSequentialGroup()
                .addGap(35, 35, 35)
                .addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jRazon, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(42, Short.MAX_VALUE))
        );
        jPanelRazonEnfermosLayout.setVerticalGroup(
            jPanelRazonEnfermosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelRazonEnfermosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelRazonEnfermosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jRazon, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel13))
                .addContainerGap(24, Short.MAX_VALUE))
        );

        jLabelP.setFont(new Font("SansSerif", 0, 12));
        // The percent sign is a literal suffix, unlike the bundle-driven labels, so it stays the
        // same in every language.
        jLabelP.setText("%");

        jLabel14.setFont(new Font("SansSerif", 0, 12));
        jLabel14.setText(MessageFormat.format(bundle.getString("Prevalencia de la enfermedad:"), new Object[]{}));

        jP.setColumns(2);
        jP.setHorizontalAlignment(JTextField.RIGHT);
        jP.setFont(new Font("SansSerif", 0, 12));
        jP.setValue(0.0);
        jP.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jPMouseClicked(evt);
            }
        });
        jP.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jPFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                jPFocusLost(evt);
            }
        });
        jP.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jPKeyTyped(evt);
            }
        });

        GroupLayout jPanelPrevalenciaEnfermedadLayout = new GroupLayout(jPanelPrevalenciaEnfermedad);
        jPanelPrevalenciaEnfermedad.setLayout(jPanelPrevalenciaEnfermedadLayout);
        // Same pattern as the ratio panel: a 36-pixel indent, the label at its natural width, the
        // field fixed at 42 pixels, then the '%' suffix.
        jPanelPrevalenciaEnfermedadLayout.setHorizontalGroup(
            jPanelPrevalenciaEnfermedadLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelPrevalenciaEnfermedadLayout.createSequentialGroup()
                .addGap(36, 36, 36)
                .addComponent(jLabel14)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jP, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabelP)
                .addContainerGap(36, Short.MAX_VALUE))
        );
        jPanelPrevalenciaEnfermedadLayout.setVerticalGroup(
            jPanelPrevalenciaEnfermedadLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelPrevalenciaEnfermedadLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelPrevalenciaEnfermedadLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelP)
                    .addComponent(jP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel14))
                .addContainerGap(24, Short.MAX_VALUE))
        );

        // In Swing windows the registered listeners receive windowClosing before the default close
        // operation disposes the window. formWindowClosing therefore reaches the controller while
        // the form still exists.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle(this.titulo);
        // The icon is loaded from the classpath. If the resource were absent, getResource would
        // return null and building the ImageIcon would throw, so the constructor would fail.
        setIconImage(new ImageIcon(getClass().getResource("/selroNo/recursos/iconos/icono14x142.jpg")).getImage());
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // Font style 1 is Font.BOLD, so the titled borders are bold. The widgets use style 0,
        // Font.PLAIN, all at size 12.
        jPanelDatos.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Datos"), new Object[]{}), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));

        jCheckSensibilidad.setFont(new Font("SansSerif", 0, 12));
        jCheckSensibilidad.setText(MessageFormat.format(bundle.getString("Sensibilidad esperada para la prueba 1:"), new Object[]{}));
        // Both data checkboxes feed the same controller method, jCheckDatosItemStateChanged. Each
        // toggle delivers one SELECTED or DESELECTED event whose source is the box that changed.
        jCheckSensibilidad.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCheckSensibilidadItemStateChanged(evt);
            }
        });

        jSe1.setColumns(2);
        jSe1.setHorizontalAlignment(JTextField.RIGHT);
        // The sensitivity and specificity fields start disabled while both checkboxes start
        // unchecked, so each cleared box begins paired with an inactive field.
        jSe1.setEnabled(false);
        jSe1.setFont(new Font("SansSerif", 0, 12));
        jSe1.setValue(0.0);
        jSe1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jSe1MouseClicked(evt);
            }
        });
        jSe1.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jSe1FocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                jSe1FocusLost(evt);
            }
        });
        jSe1.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jSe1KeyTyped(evt);
            }
        });

        jLabel6.setFont(new Font("SansSerif", 0, 12));
        jLabel6.setText("%");

        jCheckEspecificidad.setFont(new Font("SansSerif", 0, 12));
        jCheckEspecificidad.setText(MessageFormat.format(bundle.getString("Especificidad esperada para la prueba 1:"), new Object[]{}));
        jCheckEspecificidad.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCheckEspecificidadItemStateChanged(evt);
            }
        });

        jEe1.setColumns(2);
        jEe1.setHorizontalAlignment(JTextField.RIGHT);
        jEe1.setEnabled(false);
        jEe1.setFont(new Font("SansSerif", 0, 12));
        jEe1.setValue(0.0);
        jEe1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jEe1MouseClicked(evt);
            }
        });
        jEe1.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jEe1FocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                jEe1FocusLost(evt);
            }
        });
        jEe1.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jEe1KeyTyped(evt);
            }
        });

        jLabel9.setFont(new Font("SansSerif", 0, 12));
        jLabel9.setText("%");

        jSe2.setColumns(2);
        jSe2.setHorizontalAlignment(JTextField.RIGHT);
        jSe2.setEnabled(false);
        jSe2.setFont(new Font("SansSerif", 0, 12));
        jSe2.setValue(0.0);
        jSe2.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jSe2MouseClicked(evt);
            }
        });
        jSe2.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jSe2FocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                jSe2FocusLost(evt);
            }
        });
        jSe2.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jSe2KeyTyped(evt);
            }
        });

        jLabel7.setFont(new Font("SansSerif", 0, 12));
        jLabel7.setText("%");

        jLabel1.setFont(new Font("SansSerif", 0, 12));
        // Both ', prueba 2:' labels use one bundle key. They are linked to equal width below,
        // which keeps the test-2 fields of the two rows in the same column.
        jLabel1.setText(MessageFormat.format(bundle.getString(", prueba 2:"), new Object[]{}));

        jLabel10.setFont(new Font("SansSerif", 0, 12));
        jLabel10.setText(MessageFormat.format(bundle.getString(", prueba 2:"), new Object[]{}));

        jEe2.setColumns(2);
        jEe2.setHorizontalAlignment(JTextField.RIGHT);
        jEe2.setEnabled(false);
        jEe2.setFont(new Font("SansSerif", 0, 12));
        jEe2.setValue(0.0);
        jEe2.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jEe2MouseClicked(evt);
            }
        });
        jEe2.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jEe2FocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                jEe2FocusLost(evt);
            }
        });
        jEe2.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jEe2KeyTyped(evt);
            }
        });

        jLabel11.setFont(new Font("SansSerif", 0, 12));
        jLabel11.setText("%");

        jLabel2.setFont(new Font("SansSerif", 0, 12));
        jLabel2.setText(MessageFormat.format(bundle.getString("Nivel de confianza:"), new Object[]{}));

        jNivelConfianza.setHorizontalAlignment(JTextField.RIGHT);
        jNivelConfianza.setFont(new Font("SansSerif", 0, 12));
        // The default confidence level of 95.0 is shown with the one-decimal format built above.
        jNivelConfianza.setValue(95.0);
        jNivelConfianza.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jNivelConfianzaMouseClicked(evt);
            }
        });
        jNivelConfianza.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jNivelConfianzaFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                jNivelConfianzaFocusLost(evt);
            }
        });
        jNivelConfianza.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jNivelConfianzaKeyTyped(evt);
            }
        });

        jLabel8.setFont(new Font("SansSerif", 0, 12));
        jLabel8.setText("%");

        // This checkbox gets no listener, so toggling it reports nothing to the controller. Its
        // state can only be read from the package-private jCheckCorreccion field.
        jCheckCorreccion.setFont(new Font("SansSerif", 0, 12));
        jCheckCorreccion.setText(MessageFormat.format(bundle.getString("Aplicar correción por continuidad de Yates"), new Object[]{}));
        jCheckCorreccion.setHorizontalAlignment(SwingConstants.LEFT);
        jCheckCorreccion.setHorizontalTextPosition(SwingConstants.RIGHT);

        jPanel2.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Condición de enfermo"), new Object[]{}), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));

        buttonGroup3.add(jRBConocida);
        jRBConocida.setFont(new Font("SansSerif", 0, 12));
        // Selected before its item listener is added on the next lines, so the initial 'Conocida'
        // choice raises no event toward the controller.
        jRBConocida.setSelected(true);
        jRBConocida.setText(MessageFormat.format(bundle.getString("Conocida:"), new Object[]{}));
        jRBConocida.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRBConocidaItemStateChanged(evt);
            }
        });
        jRBConocida.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jRBConocidaKeyPressed(evt);
            }
        });

        buttonGroup3.add(jRBDesconocida);
        jRBDesconocida.setFont(new Font("SansSerif", 0, 12));
        jRBDesconocida.setText(MessageFormat.format(bundle.getString("Desconocida:"), new Object[]{}));
        // Routed to the same controller method as the 'Conocida' button. Switching either way
        // delivers a DESELECTED event for one button and a SELECTED event for the other, and the
        // event source tells which button each event concerns.
        jRBDesconocida.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRBDesconocidaItemStateChanged(evt);
            }
        });
        // Key presses, unlike item changes, go to separate controller methods for the two
        // condition buttons.
        jRBDesconocida.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jRBDesconocidaKeyPressed(evt);
            }
        });

        // The layout is set on jPanelOpciones here, before jPanel2's GroupLayout places that panel
        // to the right of the radio buttons with a preferred width of 300 that can grow.
        jPanelOpciones.setLayout(new BoxLayout(jPanelOpciones, BoxLayout.LINE_AXIS));
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jRBConocida)
                    .addComponent(jRBDesconocida))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanelOpciones, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanelOpciones, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jRBConocida)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jRBDesconocida)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Rows from top to bottom: sensitivity for tests 1 and 2, specificity for tests 1 and 2,
        // the disease-condition panel, the confidence level, the Yates checkbox, and jLabel12.
        GroupLayout jPanelDatosLayout = new GroupLayout(jPanelDatos);
        jPanelDatos.setLayout(jPanelDatosLayout);
        jPanelDatosLayout.setHorizontalGroup(
            jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelDatosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelDatosLayout.createSequentialGroup()
                        .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(jPanelDatosLayout.createSequentialGroup()
                        .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jCheckEspecificidad)
                            .addComponent(jCheckSensibilidad))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jEe1, GroupLayout.DEFAULT_SIZE, 45, Short.MAX_VALUE)
                            .addComponent(jSe1, GroupLayout.DEFAULT_SIZE, 43, Short.MAX_VALUE))
                        .addGap(4, 4, 4)
                        .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel9)
                            .addComponent(jLabel6))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel10)
                            .addComponent(jLabel1))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jSe2, GroupLayout.DEFAULT_SIZE, 49, Short.MAX_VALUE)
                            .addComponent(jEe2, GroupLayout.DEFAULT_SIZE, 47, Short.MAX_VALUE))
                        .addGap(2, 2, 2)
                        .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel11)
                            .addComponent(jLabel7))
                        .addContainerGap())
                    .addGroup(jPanelDatosLayout.createSequentialGroup()
                        .addComponent(jLabel12, GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE)
                        .addGap(322, 322, 322))
                    .addGroup(jPanelDatosLayout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jNivelConfianza, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel8)
                        .addContainerGap(292, Short.MAX_VALUE))
                    .addGroup(jPanelDatosLayout.createSequentialGroup()
                        .addComponent(jCheckCorreccion)
                        .addContainerGap()))
        ));

        // Linking the two checkbox widths makes the test-1 fields start at the same x on both
        // rows. The next two links do the same for the ', prueba 2:' labels and the trailing '%'
        // labels.
        jPanelDatosLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jCheckEspecificidad, jCheckSensibilidad});
        jPanelDatosLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jLabel1, jLabel10});
        jPanelDatosLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jLabel11, jLabel7});
        // Each data row is baseline-aligned so the checkbox text, fields and suffixes line up. An
        // 18-pixel gap separates the two test rows from the disease-condition panel.
        jPanelDatosLayout.setVerticalGroup(
            jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanelDatosLayout.createSequentialGroup()
                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jCheckSensibilidad)
                    .addComponent(jSe1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6)
                    .addComponent(jLabel1)
                    .addComponent(jSe2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jCheckEspecificidad)
                    .addComponent(jLabel9)
                    .addComponent(jEe1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel10)
                    .addComponent(jLabel11)
                    .addComponent(jEe2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jNivelConfianza, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jCheckCorreccion)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel12)
                .addContainerGap())
        );

        // The 'Ocultar' button's action is forwarded to the controller's
        // botonReducirActionPerformed.
        botonOcultar.setText(MessageFormat.format(bundle.getString("Ocultar"), new Object[]{}));
        botonOcultar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonOcultarActionPerformed(evt);
            }
        });
        // All four buttons send key presses to the one botonKeyPressed method, which receives the
        // pressed button as the event source.
        botonOcultar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonOcultarKeyPressed(evt);
            }
        });

        botonCerrar.setText(MessageFormat.format(bundle.getString("Cerrar"), new Object[]{}));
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

        botonLimpiar.setText(MessageFormat.format(bundle.getString("Limpiar"), new Object[]{}));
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

        botonCalcular.setText(MessageFormat.format(bundle.getString("Calcular"), new Object[]{}));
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

        // The calculation-choice panel reuses the 'Calcular' key, so its border title always
        // matches the calculate button's text.
        jPanel1.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Calcular"), new Object[]{}), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
        jPanel1.setFont(new Font("SansSerif", 0, 12));

        // Joining the group first makes selecting this option deselect the power option, and the
        // reverse.
        buttonGroup1.add(opcionTamMuestra);
        opcionTamMuestra.setFont(new Font("SansSerif", 0, 12));
        opcionTamMuestra.setText(MessageFormat.format(bundle.getString("Tamaño de la muestra"), new Object[]{}));
        opcionTamMuestra.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                opcionTamMuestraItemStateChanged(evt);
            }
        });
        opcionTamMuestra.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                opcionTamMuestraKeyPressed(evt);
            }
        });

        buttonGroup1.add(opcionPotencia);
        opcionPotencia.setFont(new Font("SansSerif", 0, 12));
        opcionPotencia.setText(MessageFormat.format(bundle.getString("Potencia"), new Object[]{}));
        opcionPotencia.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                opcionPotenciaItemStateChanged(evt);
            }
        });
        opcionPotencia.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                opcionPotenciaKeyPressed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(26, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(opcionTamMuestra)
                    .addComponent(opcionPotencia))
                .addGap(52, 52, 52))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(opcionTamMuestra)
                .addGap(18, 18, 18)
                .addComponent(opcionPotencia)
                .addContainerGap(18, Short.MAX_VALUE))
        );

        // The panel holding the power range bounds. Its title names the unit, matching the
        // percentage formatter used by its three fields.
        jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Potencia (%)"), new Object[]{}), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));

        jLabel3.setFont(new Font("SansSerif", 0, 12));
        jLabel3.setText(MessageFormat.format(bundle.getString("Mínimo:"), new Object[]{}));

        jLabel4.setFont(new Font("SansSerif", 0, 12));
        jLabel4.setText(MessageFormat.format(bundle.getString("Máximo:"), new Object[]{}));

        jLabel5.setFont(new Font("SansSerif", 0, 12));
        jLabel5.setText(MessageFormat.format(bundle.getString("Incremento:"), new Object[]{}));

        jMaximo.setHorizontalAlignment(JTextField.RIGHT);
        jMaximo.setFont(new Font("SansSerif", 0, 12));
        // Each range field gets a fixed, untranslated component name (MAXIMO, INCREMENTO, MINIMO),
        // so code that receives one of them as an event source can identify it through getName().
        jMaximo.setName("MAXIMO"); // NOI18N
        // Set before the property-change listener is attached below, so this starting value is not
        // forwarded to jMaximoPropertyChange.
        jMaximo.setValue(80.0);
        jMaximo.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jMaximoMouseClicked(evt);
            }
        });
        jMaximo.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jMaximoFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                jMaximoFocusLost(evt);
            }
        });
        // A JFormattedTextField reports every bound property to this listener, not only 'value'
        // (font, border or enabled changes too). The form passes each of them on, together with
        // all three range fields, so the handler can compare them.
        jMaximo.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                jMaximoPropertyChange(evt);
            }
        });
        // Besides keyTyped, the range fields forward keyReleased to their own controller methods.
        // By the time a key is released, a typed character has already been inserted into the
        // text, though not yet committed as the field's value.
        jMaximo.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jMaximoKeyReleased(evt);
            }
            public void keyTyped(KeyEvent evt) {
                jMaximoKeyTyped(evt);
            }
        });

        jInc.setHorizontalAlignment(JTextField.RIGHT);
        jInc.setFont(new Font("SansSerif", 0, 12));
        jInc.setName("INCREMENTO"); // NOI18N
        // The increment starts at 0.0 while the minimum and maximum both start at 80.0.
        jInc.setValue(0.0);
        jInc.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jIncMouseClicked(evt);
            }
        });
        jInc.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jIncFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                jIncFocusLost(evt);
            }
        });
        jInc.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                jIncPropertyChange(evt);
            }
        });
        jInc.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jIncKeyReleased(evt);
            }
            public void keyTyped(KeyEvent evt) {
                jIncKeyTyped(evt);
            }
        });

        jMinimo.setHorizontalAlignment(JTextField.RIGHT);
        jMinimo.setFont(new Font("SansSerif", 0, 12));
        jMinimo.setName("MINIMO"); // NOI18N
        // Same starting value as jMaximo, so the range opens with equal bounds.
        jMinimo.setValue(80.0);
        jMinimo.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jMinimoMouseClicked(evt);
            }
        });
        jMinimo.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jMinimoFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                jMinimoFocusLost(evt);
            }
        });
        jMinimo.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                jMinimoPropertyChange(evt);
            }
        });
        jMinimo.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jMinimoKeyReleased(evt);
            }
            public void keyTyped(KeyEvent evt) {
                jMinimoKeyTyped(evt);
            }
        });

        GroupLayout jPaneMaxMinIncLayout = new GroupLayout(jPaneMaxMinInc);
        jPaneMaxMinInc.setLayout(jPaneMaxMinIncLayout);
        // The three fields share one column. The parallel group is created non-resizable, so jInc
        // and jMaximo stretch to the 76-pixel width fixed for jMinimo.
        jPaneMaxMinIncLayout.setHorizontalGroup(
            jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPaneMaxMinIncLayout.createSequentialGroup()
                .addGap(29, 29, 29)
                .addGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel5)
                    .addComponent(jLabel4)
                    .addComponent(jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jInc)
                    .addComponent(jMaximo)
                    .addComponent(jMinimo, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(34, Short.MAX_VALUE))
        );
        jPaneMaxMinIncLayout.setVerticalGroup(
            jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPaneMaxMinIncLayout.createSequentialGroup()
                .addGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(jMinimo))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(jMaximo))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPaneMaxMinIncLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(jInc))
                .addGap(15, 15, 15))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The window stacks three bands: the data panel across the full width, then the
        // calculation-choice and power panels side by side, then the button row.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanelDatos, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPaneMaxMinInc, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(botonOcultar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 183, Short.MAX_VALUE)
                        .addComponent(botonCalcular)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonLimpiar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonCerrar)))
                .addContainerGap())
        );

        // The calculate, clear and close buttons share one width. The hide button keeps its own
        // width and is pushed to the left by a flexible gap of at least 183 pixels.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {botonCalcular, botonCerrar, botonLimpiar});

        // The data panel is pinned at 260 pixels high. The two middle panels take what remains,
        // and an unrelated gap separates them from the button row.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPaneMaxMinInc, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(botonLimpiar)
                        .addComponent(botonCalcular)
                        .addComponent(botonCerrar))
                    .addComponent(botonOcultar, GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );

        // Linking heights keeps the calculation-choice and power panels the same height, whichever
        // of them is taller by content.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {jPaneMaxMinInc, jPanel1});

        // Sizes the window to its preferred layout. With setResizable(false) earlier, that packed
        // size stays fixed for the life of the form.
        pack();
    }

    /**
     * The form does no computing of its own here; a click is passed on once the controller exists.
     */
    private void botonCalcularActionPerformed(ActionEvent evt) {
		if (null != controlador) {
			controlador.botonCalcularActionPerformed(evt);
		}
    }

	/**
	 * Enter or other key presses on a focused button go to the controller's shared button handler
	 * rather than to the button's own action.
	 */
	private void botonCalcularKeyPressed(KeyEvent evt) {
		if (null != controlador) {
			controlador.botonKeyPressed(evt);
		}
	}

    /**
     * Focus gain and mouse click both go to seleccFormattedTextField, so the field is treated the
     * same whether it is reached by the keyboard or by the mouse.
     */
    private void jNivelConfianzaFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jNivelConfianzaMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Typed characters reach the controller before the text component inserts them, so the
     * controller can consume the event to reject a character.
     */
    private void jNivelConfianzaKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * Losing focus is the point at which the controller sees the finished edit of the confidence
     * level.
     */
    private void jNivelConfianzaFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }


	/**
	 * The close button goes to botonCerrarActionPerformed, a different controller method from the
	 * liberarAsistente call made when the window's own close control is used.
	 */
	private void botonCerrarActionPerformed(ActionEvent evt) {
		if (null != controlador) {
			controlador.botonCerrarActionPerformed(evt);
		}
    }

	private void botonLimpiarActionPerformed(ActionEvent evt) {
		if (null != controlador) {
			controlador.botonLimpiarActionPerformed(evt);
		}
    }

	private void botonLimpiarKeyPressed(KeyEvent evt) {
		if (null != controlador) {
			controlador.botonKeyPressed(evt);
		}
	}

	private void botonCerrarKeyPressed(KeyEvent evt) {
		if (null != controlador) {
			controlador.botonKeyPressed(evt);
		}
	}

	private void botonOcultarActionPerformed(ActionEvent evt) {
		if (null != controlador) {
			controlador.botonReducirActionPerformed(evt);
		}
    }

	/**
	 * Reached when the menu item built in initComponents is chosen, so the form can be acted on
	 * from the host's menu even while it is not focused.
	 */
	private void menuVistaActionPerformed(ActionEvent evt) {
        if(null != controlador) {
            controlador.menuVistaActionPerformed(evt);
        }
    }

    /**
     * Called for a close request from the window frame. The window is then disposed by the
     * DISPOSE_ON_CLOSE setting after this returns.
     */
    private void formWindowClosing(WindowEvent evt) {
        if(null != controlador) {
            controlador.liberarAsistente();
        }
    }

    /**
     * The range fields use the same selection, typing and focus-loss methods as the data fields.
     * Only their key releases and property changes have dedicated controller methods.
     */
    private void jMaximoMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jMaximoFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jIncMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jIncFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Called on both selection and deselection. Switching between the two calculation options
     * therefore calls this method and opcionPotenciaItemStateChanged once each.
     */
    private void opcionTamMuestraItemStateChanged(ItemEvent evt) {
        if(null != controlador){
            controlador.opcionTamMuestraItemStateChanged(evt);
        }
    }

    private void jMaximoKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jIncKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jMaximoFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jIncFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void opcionPotenciaItemStateChanged(ItemEvent evt) {
        if(null != controlador){
            controlador.opcionPotenciaItemStateChanged(evt);
        }
    }

    private void jMinimoKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jMinimoFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jMinimoFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jMinimoMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Key presses on the two calculation options go to separate controller methods, unlike the
     * shared handler used for the buttons.
     */
    private void opcionTamMuestraKeyPressed(KeyEvent evt) {
        if(null != controlador){
            controlador.opcionTamMuestraKeyPressed(evt);
        }
    }

    private void opcionPotenciaKeyPressed(KeyEvent evt) {
        if(null != controlador){
            controlador.opcionPotenciaKeyPressed(evt);
        }
    }

    /**
     * Property changes of the minimum field end here. Edits to it still reach the controller
     * through key release, typing and focus loss.
     */
    private void jMinimoPropertyChange(PropertyChangeEvent evt) {
    }

    /**
     * Passes all three range fields along with the event, so the controller receives the minimum
     * and increment together with the changed maximum.
     */
    private void jMaximoPropertyChange(PropertyChangeEvent evt) {
        if (null != controlador){
            controlador.jMaximoPropertyChange(evt, jMinimo, jMaximo, jInc);
        }
    }

    /**
     * Same argument order as for the maximum: minimum, maximum, increment, whichever field raised
     * the event.
     */
    private void jIncPropertyChange(PropertyChangeEvent evt) {
        if (null != controlador){
            controlador.jIncPropertyChange(evt, jMinimo, jMaximo, jInc);
        }
    }

    private void jRazonMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jRazonFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jRazonFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jRazonKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jPMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jPFocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jPFocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jPKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * The sensitivity and specificity checkboxes share this controller method, which receives the
     * changed box as the event source.
     */
    private void jCheckSensibilidadItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jCheckDatosItemStateChanged(evt);
        }
    }

    /**
     * The test-1 and test-2 sensitivity and specificity fields below follow the same forwarding
     * pattern as the ratio and prevalence fields.
     */
    private void jSe1MouseClicked(MouseEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jSe1FocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jSe1FocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jSe1KeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jCheckEspecificidadItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jCheckDatosItemStateChanged(evt);
        }
    }

    private void jEe1MouseClicked(MouseEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jEe1FocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jEe1FocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jEe1KeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jSe2MouseClicked(MouseEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jSe2FocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jSe2FocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jSe2KeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    private void jEe2MouseClicked(MouseEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jEe2FocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

    private void jEe2FocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    private void jEe2KeyTyped(KeyEvent evt) {
        if (null != controlador) {
            controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * The hide button's key presses join the other three buttons in botonKeyPressed.
     */
    private void botonOcultarKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }

    /**
     * Each range field has its own key-release method in the controller; for the maximum it is
     * named jMaxKeyReleased.
     */
    private void jMinimoKeyReleased(KeyEvent evt) {
        if(null != controlador){
            controlador.jMinimoKeyReleased(evt);
        }
    }

    private void jMaximoKeyReleased(KeyEvent evt) {
        if(null != controlador){
            controlador.jMaxKeyReleased(evt);
        }
    }

    private void jIncKeyReleased(KeyEvent evt) {
        if(null != controlador){
            controlador.jIncKeyReleased(evt);
        }
    }

    private void jRBConocidaItemStateChanged(ItemEvent evt) {
        if(null != controlador){
            controlador.jRBConocidaItemStateChanged(evt);
        }
    }

    /**
     * Shares jRBConocidaItemStateChanged with the 'Conocida' button, so that controller method
     * sees both sides of each switch.
     */
    private void jRBDesconocidaItemStateChanged(ItemEvent evt) {
        if(null != controlador){
            controlador.jRBConocidaItemStateChanged(evt);
        }
    }

    /**
     * Key presses, unlike item changes, keep separate controller methods for the two condition
     * buttons.
     */
    private void jRBConocidaKeyPressed(KeyEvent evt) {
        if(null != controlador){
            controlador.jRBConocidaKeyPressed(evt);
        }
    }

    private void jRBDesconocidaKeyPressed(KeyEvent evt) {
        if(null != controlador){
            controlador.jRBDesconocidaKeyPressed(evt);
        }
    }

	/**
	 * These three overrides give code written against ComunTamanosMuestraForm access to this
	 * form's minimum, maximum and increment fields without knowing its concrete widgets.
	 */
	@Override
	public JFormattedTextField getJMaximo() {
		return jMaximo;
	}

	@Override
	public JFormattedTextField getJMinimo() {
		return jMinimo;
	}

	@Override
	public JFormattedTextField getJInc() {
		return jInc;
	}
}
