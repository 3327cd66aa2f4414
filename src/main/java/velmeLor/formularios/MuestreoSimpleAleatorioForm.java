/*
 * Builds the fixed-size dialog for simple random sampling. It holds a panel with a button to open
 * a data table, two whole-number fields for population and sample size with a sort option, two
 * checkboxes choosing where results go, and a bottom row of four buttons. The constructor sets the
 * title, lets initComponents create every component and listener and pack the window, then creates
 * the controller and centres the dialog over its parent. Every listener forwards through a small
 * private method that does nothing while controlador is still null, so all behaviour beyond layout
 * lives in the controller.
 */
package velmeLor.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.formularios.PluginForm;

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
import java.text.MessageFormat;
import java.text.NumberFormat;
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
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.border.TitledBorder;

import muestreoSeleccionYEstimacion.interfaz.MuestreoSeleccionYEstimacionPlugin;

import velmeLor.peldetro.MuestreoBundle;

/**
 * Formulario del muestreo simple aleatorio.
 */
@SuppressWarnings("serial")
public class MuestreoSimpleAleatorioForm extends PluginForm {

	/**
	 * Static and shared by every instance; all visible text comes from here, including the button
	 * labels chosen by key in configurarBoton. ResourceBundle.getString throws
	 * MissingResourceException for an absent key, which would abort initComponents and so the
	 * constructor.
	 */
	private static final ResourceBundle bundle = MuestreoBundle.getBundle();

	/**
	 * Controlador del formulario; null hasta el final del constructor.
	 */
	private MuestreoSimpleAleatorioController controlador;

	/**
	 * Order matters: the controller is built only after every component and listener exists, so it
	 * receives a complete form. Until the assignment below finishes, controlador is null and the
	 * forwarding methods drop any event, including one raised while the controller's own
	 * constructor runs.
	 */
	public MuestreoSimpleAleatorioForm(Frame parent, boolean modal) {
		super(parent, modal);
		// El título se fija antes de initComponents, que lo copia en el menú y en la ventana.
		titulo = MuestreoSeleccionYEstimacionPlugin.tituloMuestreoSimpleAleatorio;
		initComponents();
		controlador = new MuestreoSimpleAleatorioController(this, parent);
		// Runs last, when pack() inside initComponents has already given the dialog its size.
		new ColocarVentana().centrada(this, parent);
	}

	/**
	 * Hands the plugin host the menu item created in initComponents, labelled and named with the
	 * title; choosing it reaches the controller's menuVistaActionPerformed once the controller
	 * exists.
	 */
	@Override
	public JMenuItem getPluginMenu() {
		return menuVista;
	}

	/**
	 * These getters return the same bottom-row buttons that configurarBoton wires; the fields are
	 * also package-visible.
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
	 * Creates every component first, then gives each panel its texts, fonts, listeners and
	 * GroupLayout, and ends with pack() so the dialog takes the preferred size of its content. No
	 * listener can reach the controller yet, since controlador is assigned after this method
	 * returns.
	 */
	private void initComponents() {
		menuVista = new JMenuItem();
		jPanel2 = new JPanel();
		jLabelAbrir = new JLabel();
		botonAutomatico = new JButton();
		jPanelDatos = new JPanel();
		jLabelTamPob = new JLabel();
		jLabelTamMuestra = new JLabel();
		// Números enteros sin decimales: hasta 10 cifras la población y 5 la muestra
		NumberFormat tamañoPoblacionFormat = NumberFormat.getNumberInstance();
		// getNumberInstance follows the default locale, so grouping and decimal separators are the
		// local ones; with no fraction digits a value such as 2.7 is displayed as 3.
		tamañoPoblacionFormat.setMaximumFractionDigits(0);
		tamañoPoblacionFormat.setMinimumIntegerDigits(1);
		tamañoPoblacionFormat.setMaximumIntegerDigits(10);
		jTamPob = new JFormattedTextField(tamañoPoblacionFormat);
		NumberFormat tamañoMuestraFormat = NumberFormat.getNumberInstance();
		tamañoMuestraFormat.setMaximumFractionDigits(0);
		tamañoMuestraFormat.setMinimumIntegerDigits(1);
		// When formatting, integer digits beyond the maximum are dropped from the high-order end,
		// so with this limit of 5 a value of 123456 would be displayed as 23456.
		tamañoMuestraFormat.setMaximumIntegerDigits(5);
		jTamMuestra = new JFormattedTextField(tamañoMuestraFormat);
		jCheckOrdenar = new JCheckBox();
		jPanelPresentacion = new JPanel();
		jCheckPantalla = new JCheckBox();
		jCheckFichero = new JCheckBox();
		botonOcultar = new JButton();
		botonCalcular = new JButton();
		botonLimpiar = new JButton();
		botonCerrar = new JButton();

		// The title serves as both the visible text and the component name of the menu item.
		menuVista.setText(titulo);
		menuVista.setName(titulo);
		menuVista.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				menuVistaActionPerformed(evt);
			}
		});

		// DISPOSE_ON_CLOSE disposes the dialog after the window listeners have run, so
		// formWindowClosing still reaches the controller before the dialog goes away.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(titulo);
		setIconImage(new ImageIcon(getClass().getResource("/velmeLor/recursos/iconos/icono14x142.jpg")).getImage());
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		// Every text goes through MessageFormat.format with no arguments, so in bundle values a
		// single quote must be doubled and braces are read as format syntax. Font style 1 is bold,
		// for titles; 0, used for labels, is plain.
		jPanel2.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Entrada automática"), new Object[0]),
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
		jLabelAbrir.setFont(new Font("SansSerif", 0, 12));
		jLabelAbrir.setText(MessageFormat.format(bundle.getString("Abrir tabla de datos:"), new Object[0]));
		botonAutomatico.setIcon(new ImageIcon(getClass().getResource("/velmeLor/recursos/iconos/abrir_Pequeno.png")));
		botonAutomatico.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonAutomaticoActionPerformed(evt);
			}
		});
		// Key presses on this button go to the same static controller handler as the four
		// bottom-row buttons.
		botonAutomatico.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				botonKeyPressed(evt);
			}
		});

		// The open button is fixed at 30 by 25 pixels next to its label, and the trailing gap that
		// can grow keeps both on the left.
		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
				.addGroup(jPanel2Layout.createSequentialGroup().addContainerGap().addComponent(jLabelAbrir)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(botonAutomatico, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
				.addGroup(jPanel2Layout.createSequentialGroup()
						.addGroup(jPanel2Layout.createParallelGroup(Alignment.CENTER).addComponent(jLabelAbrir)
								.addComponent(botonAutomatico, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		jPanelDatos.setBorder(BorderFactory.createTitledBorder(null, MessageFormat.format(bundle.getString("Datos"), new Object[0]),
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
		jLabelTamPob.setFont(new Font("SansSerif", 0, 12));
		jLabelTamPob.setText(MessageFormat.format(bundle.getString("Tamaño de la población:"), new Object[0]));
		jLabelTamMuestra.setFont(new Font("SansSerif", 0, 12));
		jLabelTamMuestra.setText(MessageFormat.format(bundle.getString("Tamaño de la muestra: "), new Object[0]));
		// Both size fields get the same right alignment, font and mouse, focus and key listeners.
		configurarCampo(jTamPob);
		configurarCampo(jTamMuestra);
		jCheckOrdenar.setFont(new Font("SansSerif", 0, 12));
		jCheckOrdenar.setText(MessageFormat.format(bundle.getString("Ordenar la muestra "), new Object[0]));
		jCheckOrdenar.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jCheckOrdenarItemStateChanged(evt);
			}
		});

		GroupLayout jPanelDatosLayout = new GroupLayout(jPanelDatos);
		jPanelDatos.setLayout(jPanelDatosLayout);
		// Labels fill one column and the fields a second, each field fixed at 90 pixels, with the
		// sort checkbox in its own row beneath both columns.
		jPanelDatosLayout.setHorizontalGroup(jPanelDatosLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(jPanelDatosLayout.createSequentialGroup().addContainerGap()
						.addGroup(jPanelDatosLayout.createParallelGroup(Alignment.LEADING)
								.addGroup(jPanelDatosLayout.createSequentialGroup()
										.addGroup(jPanelDatosLayout.createParallelGroup(Alignment.LEADING)
												.addComponent(jLabelTamPob).addComponent(jLabelTamMuestra))
										.addPreferredGap(ComponentPlacement.UNRELATED)
										.addGroup(jPanelDatosLayout.createParallelGroup(Alignment.LEADING)
												.addComponent(jTamPob, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
												.addComponent(jTamMuestra, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)))
								.addComponent(jCheckOrdenar))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// Each label lines up with its field on the text baseline.
		jPanelDatosLayout.setVerticalGroup(jPanelDatosLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(jPanelDatosLayout.createSequentialGroup().addContainerGap()
						.addGroup(jPanelDatosLayout.createParallelGroup(Alignment.BASELINE).addComponent(jLabelTamPob)
								.addComponent(jTamPob, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(jPanelDatosLayout.createParallelGroup(Alignment.BASELINE).addComponent(jLabelTamMuestra)
								.addComponent(jTamMuestra, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(jCheckOrdenar)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		jPanelPresentacion.setBorder(BorderFactory.createTitledBorder(null,
				MessageFormat.format(bundle.getString("Presentar resultados"), new Object[0]), TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
		jCheckPantalla.setFont(new Font("SansSerif", 0, 12));
		// Screen output starts selected and file output does not; since this happens before the
		// item listener is added, no ItemEvent reports the initial state.
		jCheckPantalla.setSelected(true);
		jCheckPantalla.setText(MessageFormat.format(bundle.getString("En pantalla "), new Object[0]));
		jCheckPantalla.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jCheckPantallaItemStateChanged(evt);
			}
		});
		jCheckFichero.setFont(new Font("SansSerif", 0, 12));
		jCheckFichero.setText(MessageFormat.format(bundle.getString("En fichero"), new Object[0]));
		jCheckFichero.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jCheckFicheroItemStateChanged(evt);
			}
		});
		GroupLayout jPanelPresentacionLayout = new GroupLayout(jPanelPresentacion);
		jPanelPresentacion.setLayout(jPanelPresentacionLayout);
		// Fixed gaps of 60 and 50 pixels place the two checkboxes; the trailing gap is at least 40
		// and may grow.
		jPanelPresentacionLayout.setHorizontalGroup(jPanelPresentacionLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(jPanelPresentacionLayout.createSequentialGroup().addGap(60, 60, 60).addComponent(jCheckPantalla)
						.addGap(50, 50, 50).addComponent(jCheckFichero).addContainerGap(40, Short.MAX_VALUE)));
		jPanelPresentacionLayout.setVerticalGroup(jPanelPresentacionLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(jPanelPresentacionLayout.createSequentialGroup()
						.addGroup(jPanelPresentacionLayout.createParallelGroup(Alignment.BASELINE).addComponent(jCheckPantalla)
								.addComponent(jCheckFichero))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// Each string is the bundle key for the button's text; the handler is chosen inside
		// configurarBoton by comparing the button with these fields, all assigned above.
		configurarBoton(botonOcultar, "Ocultar");
		configurarBoton(botonCalcular, "Calcular");
		configurarBoton(botonLimpiar, "Limpiar");
		configurarBoton(botonCerrar, "Cerrar");

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The three panels are stretched to a common width; in the button row a gap of at least 40
		// pixels that may grow keeps Ocultar at the left and pushes the other three buttons to the
		// right.
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(Alignment.LEADING)
								.addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(jPanelDatos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(jPanelPresentacion, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addGroup(layout.createSequentialGroup().addComponent(botonOcultar)
										.addPreferredGap(ComponentPlacement.RELATED, 40, Short.MAX_VALUE).addComponent(botonCalcular)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(botonLimpiar)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(botonCerrar)))
						.addContainerGap()));
		// Vertically each panel keeps its preferred height, stacked in order, with the buttons
		// sharing one baseline row at the bottom.
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(jPanelPresentacion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(botonOcultar).addComponent(botonCalcular)
								.addComponent(botonLimpiar).addComponent(botonCerrar))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		pack();
	}

	/**
	 * Campo numérico: alineado a la derecha y con los manejadores comunes de los campos con formato.
	 */
	private void configurarCampo(JFormattedTextField campo) {
		// Numbers sit on the right; a click and gaining focus share one selection handler, while
		// losing focus and typed keys have their own.
		campo.setHorizontalAlignment(JTextField.RIGHT);
		campo.setFont(new Font("SansSerif", 0, 12));
		campo.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				camposMouseClicked(evt);
			}
		});
		campo.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				camposFocusGained(evt);
			}

			public void focusLost(FocusEvent evt) {
				camposFocusLost(evt);
			}
		});
		// keyTyped is used, so the handler sees the characters produced rather than raw key
		// presses.
		campo.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent evt) {
				camposKeyTyped(evt);
			}
		});
	}

	/**
	 * Texto y manejadores de los botones de la fila inferior.
	 */
	private void configurarBoton(final JButton boton, String clave) {
		// clave only selects the label text; which controller method runs depends on the identity
		// check below.
		boton.setText(MessageFormat.format(bundle.getString(clave), new Object[0]));
		boton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Compared by identity with the fields at click time; a button that is none of
				// Ocultar, Calcular or Limpiar falls to the last branch and so reaches
				// botonCerrarActionPerformed.
				if (boton == botonOcultar) {
					// Ocultar is the one button whose controller method has a different name,
					// botonReducirActionPerformed.
					botonOcultarActionPerformed(evt);
				} else if (boton == botonCalcular) {
					botonCalcularActionPerformed(evt);
				} else if (boton == botonLimpiar) {
					botonLimpiarActionPerformed(evt);
				} else {
					botonCerrarActionPerformed(evt);
				}
			}
		});
		boton.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				botonKeyPressed(evt);
			}
		});
	}

	/**
	 * Each forwarding method below returns silently while controlador is null.
	 */
	private void botonAutomaticoActionPerformed(ActionEvent evt) {
		if (null != controlador)
			controlador.botonAutomaticoActionPerformed(evt);
	}

	private void botonCalcularActionPerformed(ActionEvent evt) {
		if (null != controlador)
			controlador.botonCalcularActionPerformed(evt);
	}

	private void botonLimpiarActionPerformed(ActionEvent evt) {
		if (null != controlador)
			controlador.botonLimpiarActionPerformed(evt);
	}

	private void botonCerrarActionPerformed(ActionEvent evt) {
		if (null != controlador)
			controlador.botonCerrarActionPerformed(evt);
	}

	private void botonOcultarActionPerformed(ActionEvent evt) {
		if (null != controlador)
			controlador.botonReducirActionPerformed(evt);
	}

	/**
	 * botonKeyPressed is static on the controller, yet the null check still keeps it inactive
	 * until construction ends.
	 */
	private void botonKeyPressed(KeyEvent evt) {
		if (null != controlador)
			MuestreoSimpleAleatorioController.botonKeyPressed(evt);
	}

	private void menuVistaActionPerformed(ActionEvent evt) {
		if (null != controlador)
			controlador.menuVistaActionPerformed(evt);
	}

	private void jCheckOrdenarItemStateChanged(ItemEvent evt) {
		if (null != controlador)
			controlador.CheckOrdenarItemStateChanged(evt);
	}

	private void jCheckPantallaItemStateChanged(ItemEvent evt) {
		if (null != controlador)
			controlador.jCheckPantallaItemStateChanged(evt);
	}

	private void jCheckFicheroItemStateChanged(ItemEvent evt) {
		if (null != controlador)
			controlador.jCheckFicheroItemStateChanged(evt);
	}

	/**
	 * Click and focus gain reach the same static method, which takes the event whichever kind it
	 * is.
	 */
	private void camposMouseClicked(MouseEvent evt) {
		if (null != controlador)
			MuestreoSimpleAleatorioController.seleccFormattedTextField(evt);
	}

	private void camposFocusGained(FocusEvent evt) {
		if (null != controlador)
			MuestreoSimpleAleatorioController.seleccFormattedTextField(evt);
	}

	/**
	 * Static like the other field handlers; the instance is only checked here, never used.
	 */
	private void camposFocusLost(FocusEvent evt) {
		if (null != controlador)
			MuestreoSimpleAleatorioController.jFormattedTextFieldFocusLost(evt);
	}

	private void camposKeyTyped(KeyEvent evt) {
		if (null != controlador)
			MuestreoSimpleAleatorioController.jFormattedTextFieldKeyTyped(evt);
	}

	/**
	 * Cierre desde el marco de la ventana.
	 */
	private void formWindowClosing(WindowEvent evt) {
		// Only the frame's close box reaches this method; the Cerrar button goes through
		// botonCerrarActionPerformed instead, and a dialog closed before the controller exists
		// releases nothing.
		if (null != controlador)
			controlador.liberarAsistente();
	}

	// Componentes gráficos
	JButton botonAutomatico;
	/**
	 * Component fields without private are package-visible, so other classes in this package can
	 * read them; labels and panels stay private.
	 */
	JButton botonCalcular;
	JButton botonCerrar;
	JButton botonLimpiar;
	JButton botonOcultar;
	JCheckBox jCheckFichero;
	JCheckBox jCheckOrdenar;
	JCheckBox jCheckPantalla;
	private JLabel jLabelAbrir;
	private JLabel jLabelTamMuestra;
	private JLabel jLabelTamPob;
	private JPanel jPanel2;
	private JPanel jPanelDatos;
	private JPanel jPanelPresentacion;
	JFormattedTextField jTamMuestra;
	/**
	 * Edited through the whole-number formats set up in initComponents: up to 10 integer digits
	 * here and 5 in jTamMuestra.
	 */
	JFormattedTextField jTamPob;
	JMenuItem menuVista;
}
