/*
 * Collects a test statistic and a prior probability for a hypothesis H, then reports a p-value and
 * the minimum posterior probability of H, either for a normal Z comparison or for a chi-square
 * test. The two radio buttons switch a CardLayout between two input cards. Key, focus and mouse
 * listeners on the five fields parse each entry into the shared fields z, df and pH0, and record
 * whether it is valid in valok. botonCalcularActionPerformed checks the flags of the visible card
 * only, computes pval and result, and presentaResultados writes them through a Presentador before
 * hiding the form into the main window's menu and module list. compArray, defValues, errMsg and
 * valok are parallel arrays: slot i of each belongs to code.values()[i], so their orders must stay
 * in step.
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
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.CardLayout;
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
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

import probabilidades.calculos.JiCalculos;
import probabilidades.calculos.NormalCalculos;
import probabilidades.calculos.ProbabilidadContinuasCalculos;

/**
 * Extends the plugin base form and uses its inherited members formPral, titulo, cerrarModulo and
 * menuVistaActionPerformed, which are not declared here.
 */
public class ABValoracionForm extends TelnoRiaPluginForm {

	// recursos
	private final ResourceBundle bundle = TelnoRiaBundle.getBundle();
	// botones
	JButton botonCalcular;
	JButton botonCerrar;
	JButton botonLimpiar;
	JButton botonOcultar;
	// RadioButton
	private ButtonGroup group2;

	// label
	private JLabel label1;
	private JLabel label2;
	private JLabel label3;
	private JLabel label4;
	private JLabel label5;
	// panel
	private JPanel jPanel3;
	private JPanel jPanel5;
	private JPanel jPanel6;
	/**
	 * Holds two cards: jPanel6 under "card2" with the chi-square fields text1 to text3, and
	 * jPanel5 under "card1" with the Z fields text4 and text5.
	 */
	private JPanel panel_cards;

	// menu
	JMenuItem menuVista;
	// RadioButton
	private JRadioButton rbComparacion;
	private JRadioButton rbJiCuadrado;
	// TextField
	private JFormattedTextField text1;
	private JFormattedTextField text2;
	private JFormattedTextField text3;
	private JFormattedTextField text4;
	private JFormattedTextField text5;
	public ABValoracionForm(Frame parent, boolean modal) {
		super(parent, modal);

		// When parent is null, formPral stays null; the module-list listener below and the hide
		// logic both check for that case.
		formPral = (RennevanForm) parent;
		// titulo must be set before initComponents, which uses it for the menu item text and name
		// and for the window title.
		titulo = TelnoRiaPlugin.tituloValoracion;

		initComponents();
		decorateComponents();


		// Built after initComponents because the fields only exist from that point; the order
		// text1..text5 must match code n1..n5, which is the index every handler uses.
		compArray  = new JFormattedTextField []{text1,text2,text3,text4,text5};
		// Defaults by slot: text1 0.01, text2 1, text3 0.01, text4 0.0, text5 0.01; textFocusLost
		// and botonLimpiarActionPerformed write these back into the fields.
		defValues  = new Object []  {new Double(0.01),new Integer(1),new Double(0.01),new Double(0.0),new Double(0.01)};

		for(int it = 0; it < compArray.length; it++) {
			compArray[it].setHorizontalAlignment(JTextField.RIGHT);
			compArray[it].setFont(new Font("Arial", Font.PLAIN, 12));
		}

		// One message per code ordinal; slots n3 and n5 share the prior-range message because both
		// fields hold a probability for H.
		errMsg = new String [] {
							MessageFormat.format(bundle.getString("ENTRE UN NÚMERO POSITIVO!"),new Object[0]),
							MessageFormat.format(bundle.getString("ENTRE UN NÚMERO ENTERO POSITIVO!"),new Object[0]),
							MessageFormat.format(bundle.getString("LA PROBABILIDAD A PRIORI DE LA VALIDEZ DE H DEBE ESTAR EN EL RANGO [0;1]."),new Object[0]),
							MessageFormat.format(bundle.getString("ENTRE UN VALOR NUMÉRICO EN EL RANGO [-25;25]!"),new Object[0]),
							MessageFormat.format(bundle.getString("LA PROBABILIDAD A PRIORI DE LA VALIDEZ DE H DEBE ESTAR EN EL RANGO [0;1]."),new Object[0])};

		//  forzamos el metodo de limpiar al cargar el modulo
		botonLimpiarActionPerformed();

		// enlazamos el menu de valoracion bayesiana con la lista de modulos cargados
		if (parent != null)
			formPral.getListaModulos().addMouseListener(
					new ModulosControlador(this, parent));

		// Centramos el modulo
		new ColocarVentana().centrada(this, parent);
	}


	/**
	 * Asocia fuentes e iconos a los componentes del formulario.
	 */
	private void decorateComponents () {
		rbComparacion.setFont(new Font(Aplicacion.getNombreLetra(),	Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		rbJiCuadrado.setFont(new Font(Aplicacion.getNombreLetra(), 	Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));

		label1.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		label2.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		label3.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		label4.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		label5.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra(), Aplicacion.getTamanoLetra()));
		this.setIconImage(new ImageIcon (getClass().getResource("/telnoRia/recursos/iconos/icono14x142.jpg")).getImage());
	}

	/**
	 * menuVista is the item that botonOcultarActionPerformed places in the main window's menu when
	 * the form is hidden.
	 */
	@Override
	public JMenuItem getPluginMenu() { return menuVista; }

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


	/**
	 * Rebuilds the Tab order so that it covers only the fields of the visible card, with the
	 * radios before them and the four buttons after; each card switch and each reset calls it.
	 */
	public void setPluginTransversalPolicy () {

		// 11 is only the initial capacity; the list gets at most 9 entries (2 radios, up to 3
		// fields, 4 buttons).
		Vector <Component>order = new Vector<Component>(11);

		order.add(rbComparacion);
		order.add(rbJiCuadrado);

		if (rbComparacion.isSelected()){
			order.add(text4);
			order.add(text5);
		} else {
			order.add(text1);
			order.add(text2);
			order.add(text3);

		}

		order.add(botonCalcular);
		order.add(botonOcultar);
		order.add(botonLimpiar);
		order.add(botonCerrar);

		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy( order);
	    setFocusTraversalPolicy(focuspolicy);
	}

	/**
	 * Resets the form: every field gets its default and every flag counts as valid. Needs
	 * compArray, defValues and cards, which is why the constructor calls it only after they are
	 * set.
	 */
	private void botonLimpiarActionPerformed () {
		firstEdition = false;

		// Flags are set true directly because the defaults about to be written are in range, so no
		// re-parse is needed to accept them.
		for (int i=0; i<valok.length; i++) valok[i] = true;

		for(int it = 0; it < compArray.length; it++) {
			compArray[it].setValue(defValues[it]);
		}

		// card2 is shown first, but the doClick that follows fires the rbComparacion listener,
		// which shows card1 and reloads z and pH0 from text4 and text5, so the reset always ends
		// on the Z comparison card.
		cards.show(panel_cards, "card2");
		rbComparacion.doClick();
		rbComparacion.setSelected(true);
		rbComparacion.requestFocus(true);

		// Sets the Tab order again after doClick; by this point the radio state is final.
		setPluginTransversalPolicy();
	}

	/**
	 * Comprueba si el caracter pulsado es un número válido.
	 */
	private void textKeyTyped (KeyEvent evt) {
		// Passes firstEdition so the helper knows whether this is the first key since the field
		// gained focus; clearing it right after means only that first key gets that treatment.
		General.jFormattedTextFieldKeyTyped (evt, firstEdition);
		firstEdition = false;
	}


	private void textMousePressed () {
		// A click inside the field ends the first-edition state, so keys typed after positioning
		// the caret are handled as ordinary edits.
		if (firstEdition) firstEdition = false;
	}


	/**
	 * Borra el valor existente seleccionándolo en su totalidad
	 *
	 */
	private void textFocusGained(JFormattedTextField textfield) {
		// Marks the next typed key as the first edit and selects the whole text, so typing
		// replaces the old value.
		firstEdition = true;
		General.seleccText(textfield);
	}


	/**
	 * Si el valor del campo no es válido al perder el foco, restaura el valor
	 * por defecto y muestra el mensaje de error correspondiente.
	 *
	 */
	private void textFocusLost (int ind) {
		// Runs when a field loses focus: an invalid entry is replaced by its default, and the
		// shared variable behind it is reset to match.
		firstEdition = false;
		if (!valok[ind]){
			compArray[ind].setValue(defValues[ind]);

			// Slots n1 and n4 both feed z, and slots n3 and n5 both feed pH0, so restoring either
			// field of a pair also restores the same shared variable; n2 feeds df.
			if (ind == code.n1.ordinal()) {
				z = ((Number) defValues[ind]).doubleValue();

			} else if (ind == code.n2.ordinal()) {
				df = ((Number) defValues[ind]).intValue();

			} else if (ind == code.n3.ordinal()) {
				pH0 = ((Number) defValues[ind]).doubleValue();

			} else if (ind == code.n4.ordinal()) {
				z = ((Number) defValues[ind]).doubleValue();

			} else if (ind == code.n5.ordinal()) {
				pH0 = ((Number) defValues[ind]).doubleValue();
			}

			// errormsg stays true while the dialog is up, so any nested call that reaches this
			// code during the dialog skips its own dialog; it is cleared afterwards.
			if (!errormsg) {
				errormsg = true;
				JMath.errordlg(formPral, errMsg[ind]);
			}
			errormsg = false;
			// The field now holds its default, so the slot counts as valid again.
			valok[ind] = true;
		}
	}

	/**
	 * z is assigned before the range check, so an out-of-range entry still overwrites z; only the
	 * valok flag records that it was rejected. For example, -3 sets z to -3 and flags n1 invalid,
	 * because only values above 0 pass.
	 */
	private void text1KeyReleased () {

		Double tmp = General.parseFormattedTextField (text1);

		if (tmp != null) {
			z = tmp;
			if (z > 0) {
				valok[code.n1.ordinal()] = true;
				return;
			}
		}
		valok[code.n1.ordinal()] = false;

	}

	/**
	 * Accepts -25 to 25 inclusive: 25 passes and 25.001 fails. z is overwritten even when the
	 * value is rejected.
	 */
	private void text4KeyReleased () {

		Double tmp = General.parseFormattedTextField (text4);

		if (tmp != null) {
			z = tmp;
			if (z >= -25 && z <= 25) {
				valok[code.n4.ordinal()] = true;
				return;
			}
		}
		valok[code.n4.ordinal()] = false;

	}


	/**
	 * pH0 may be exactly 0 or 1; both values reach the formulas in botonCalcularActionPerformed.
	 */
	private void text3KeyReleased () {

		Double tmp = General.parseFormattedTextField (text3);

		if (tmp != null) {
			pH0 = tmp;
			if (pH0 >= 0 && pH0 <= 1) {
				valok[code.n3.ordinal()] = true;
				return;
			}
		}
		valok[code.n3.ordinal()] = false;

	}

	private void text5KeyReleased () {

		Double tmp = General.parseFormattedTextField (text5);

		if (tmp != null) {
			pH0 = tmp;
			if (pH0 >= 0 && pH0 <= 1) {
				valok[code.n5.ordinal()] = true;
				return;
			}
		}
		valok[code.n5.ordinal()] = false;

	}


	/**
	 * df takes the truncated integer part: 2.7 gives 2, while 0.5 gives 0 and is flagged invalid
	 * because only df > 0 passes.
	 */
	private void text2KeyReleased () {
		Double tmp = General.parseFormattedTextField (text2);

		if (tmp != null) {
			df = tmp.intValue();
			if (df > 0) {
				valok[code.n2.ordinal()] = true;
				return;
			}
		}
		valok[code.n2.ordinal()] = false;


	}


	/**
	 * Public so that callers can run the calculation directly. Only the visible card's flags are
	 * checked, in field order; the first failure shows its message, focuses that field and returns
	 * without computing or writing any output.
	 */
	public void botonCalcularActionPerformed () {

		double anteriores;

		if (rbComparacion.isSelected()) {
			if (!valok[code.n4.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath.errordlg(formPral, errMsg[code.n4.ordinal()]);
				}
				errormsg = false;
				text4.requestFocus(true);
				return;
			}

			if (!valok[code.n5.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath.errordlg(formPral, errMsg[code.n5.ordinal()]);
				}
				errormsg = false;
				text5.requestFocus(true);
				return;
			}

			// The two-sided p-value is 2·(1 − F(|z|)) from the distribution built with (0, 1); if
			// F(1.96) is 0.975, pval = 2·0.025 = 0.05. The sign of z does not matter.
			ProbabilidadContinuasCalculos calculos = new NormalCalculos (0,1);

			pval = 2 * (1 - calculos.getF(Math.abs(z)));

			// For z = 1.96 and pH0 = 0.5: exp(1.9208) ≈ 6.827, times 0.5/0.5 = 6.827, so result =
			// 1/7.827 ≈ 0.128. With pH0 = 0 the product is infinite and result is 0; with pH0 = 1
			// it is 0 and result is 1.
			result = 1 / (1 + Math.exp(z*z/2)*(1 - pH0)/pH0);

		}
		else {
			if (!valok[code.n1.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath.errordlg(formPral, errMsg[code.n1.ordinal()]);
				}
				errormsg = false;
				text1.requestFocus(true);
				return;
			}

			if (!valok[code.n2.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath.errordlg(formPral, errMsg[code.n2.ordinal()]);
				}
				errormsg = false;
				text2.requestFocus(true);
				return;
			}

			if (!valok[code.n3.ordinal()]) {
				if (!errormsg) {
					errormsg = true;
					JMath.errordlg(formPral, errMsg[code.n3.ordinal()]);
				}
				errormsg = false;
				text3.requestFocus(true);
				return;
			}

			// The chi-square distribution is built from the current df, so df must have been
			// validated by the check just above.
			ProbabilidadContinuasCalculos calculos = new JiCalculos (df);

			// Upper-tail p-value 1 − F(z), where z holds the chi-square value from text1.
			pval = 1.0 - calculos.getF(z);

			// The bound uses only z and pH0; df enters only through pval. For z = 4 and pH0 = 0.5:
			// sqrt(4)·exp(-1.5) ≈ 2·0.2231 = 0.4463, anteriores ≈ 0.5/(0.5·0.4463) ≈ 2.241, so
			// result ≈ 1/3.241 ≈ 0.309.
			anteriores = (1 - pH0)/(pH0*Math.sqrt(z)*Math.exp((1 - z)/2));
			result = 1 / (1 + anteriores);
		}

	   // Reached only when every check for the active card passed, so the output always reflects
	   // validated inputs.
	   presentaResultados();
	}


	/**
	 * Writes a report through a new Presentador on formPral: the title, a data block of 2 rows (Z)
	 * or 3 rows (chi-square), then the p-value and the minimum posterior. Reads z, df, pH0, pval
	 * and result as last set by botonCalcularActionPerformed.
	 */
	public void presentaResultados () {
		Presentador presentadora = new Presentador(formPral);

		presentadora.insertaSalto();
		presentadora.insertaSalto();

		presentadora.setMetodo("telnoRia");
		presentadora.presentaTitulo(titulo);


		// f4d always prints three decimals (0.05 becomes 0.050), while f40d prints up to three
		// with none forced (1.96 stays 1.96, 5 prints as 5); both use the default locale's
		// separators.
		NumberFormat f4d = NumberFormat.getNumberInstance();
		f4d.setMaximumFractionDigits(3);
		f4d.setMinimumFractionDigits(3);
		NumberFormat f40d = NumberFormat.getNumberInstance();
		f40d.setMaximumFractionDigits(3);
		f40d.setMinimumFractionDigits(0);

		presentadora.insertaCadena(
				MessageFormat.format(bundle.getString("Datos"),new Object[0]) + ":\n\n",
				"Tahoma", 12, Color.BLACK, true, false, false);

		// The row count must match the number of names filled in below, since both arrays are
		// handed to presentaDatos together.
		int numFilas = 3;
		if(rbComparacion.isSelected())
			numFilas = 2;

		String[] nombre_Campos = new String [numFilas];
		String[] valor_Campos = new String[numFilas];

		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK,
				false,false,	false);

		if(rbComparacion.isSelected()){
			nombre_Campos[0] =
				MessageFormat.format(bundle.getString("Valor estadist\u00edco Z:"),new Object[0]);
			nombre_Campos[1] =
				MessageFormat.format(bundle.getString("Probabilidad a priori de la validez de H:"),new Object[0]);

			valor_Campos[0] = f40d.format(z);
			valor_Campos[1] = f40d.format(pH0);
		}else{
			nombre_Campos[0] =
				MessageFormat.format(bundle.getString("Valor ji-cuadrado:"),new Object[0]);
			nombre_Campos[1] =
				MessageFormat.format(bundle.getString("Grados de libertad:"),new Object[0]);
			nombre_Campos[2] =
				MessageFormat.format(bundle.getString("Probabilidad a priori de la validez de H:"),new Object[0]);

			valor_Campos[0] = f40d.format(z);
			valor_Campos[1] = f40d.format(df);
			valor_Campos[2] = f40d.format(pH0);
		}

		presentadora.presentaDatos(nombre_Campos, valor_Campos, 250,50);

		presentadora.insertaSalto();
		presentadora.insertaSalto();

		presentadora.insertaCadena(MessageFormat.format(bundle.getString("Resultados"),new Object[0]) + ":\n\n",
				"Tahoma", 12, Color.BLACK, true, false, false);

		presentadora.insertaCadena(
				"                  ", "Tahoma", 12, Color.BLACK, false, false, false);

		presentadora.insertaCadena(
				MessageFormat.format(bundle.getString("Valor p de la prueba convencional"),new Object[0]) ,
				"Tahoma", 12, Color.BLACK, false, false, false);


		presentadora.insertaSalto();

		presentadora.insertaCadena(
				"                       ", "Tahoma", 12, Color.BLACK, false, false, false);

		presentadora.insertaCadena(
				MessageFormat.format(bundle.getString("Valor p:"),new Object[0]) + " " + f4d.format(pval) ,
				"Tahoma", 12, Color.BLACK, false, false, false);


		presentadora.insertaSalto();

		presentadora.insertaCadena(
				"                  ", "Tahoma", 12, Color.BLACK, false, false, false);


		presentadora.insertaCadena(
				MessageFormat.format(bundle.getString(
					"Valoración bayesiana: probabilidad a posteriori de la veracidad de H"),new Object[0]),
				"Tahoma", 12, Color.BLACK, false, false, false);
		presentadora.insertaSalto();

		presentadora.insertaCadena(
				"                       ", "Tahoma", 12, Color.BLACK, false, false, false);


		presentadora.insertaCadena(MessageFormat.format(bundle.getString("Valor mínimo:"),new Object[0]) +
				" " + f4d.format(result),"Tahoma", 12, Color.BLACK, false, false, false);


		presentadora.insertaSalto();
		presentadora.insertaSalto();

		// After the report is written, the form hides itself into the main window's menu and
		// module list.
		botonOcultarActionPerformed();
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {

		menuVista = new JMenuItem();
		group2 = new ButtonGroup();
		botonOcultar = new JButton();
		botonCerrar = new JButton();
		botonLimpiar = new JButton();
		botonCalcular = new JButton();
		panel_cards = new JPanel();
		jPanel6 = new JPanel();
		label1 = new JLabel();
		label2 = new JLabel();

		text1 = new JFormattedTextField(Formateador.formatoDecimales3);
		text2 = new JFormattedTextField(Formateador.formatoEnteros8);
		text3 = new JFormattedTextField(Formateador.formatoDecimales2);

		label3 = new JLabel();
		jPanel5 = new JPanel();
		label4 = new JLabel();
		label5 = new JLabel();

		text4 = new JFormattedTextField(Formateador.formatoDecimales3);
		text5 = new JFormattedTextField(Formateador.formatoDecimales2);

		jPanel3 = new JPanel();
		rbComparacion = new JRadioButton();
		rbJiCuadrado = new JRadioButton();


		// The button group makes the two radios mutually exclusive, so at all times
		// rbComparacion.isSelected() alone decides which card and formula apply.
		group2.add(rbComparacion);
		group2.add(rbJiCuadrado);
		menuVista.setText(titulo);
		menuVista.setName(titulo);
		menuVista.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				menuVistaActionPerformed(evt);
			}
		});

		// Closing the window disposes it; formWindowClosing adds nothing to that.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(titulo);
		setIconImage(new ImageIcon (getClass().getResource("/telnoRia/recursos/iconos/icono14x142.jpg")).getImage());
		setMinimumSize(new Dimension(548, 200));
		setResizable(false);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text"));
		botonOcultar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonOcultarActionPerformed(evt);
			}
		});
		botonOcultar.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				botonOcultarKeyPressed(evt);
			}
		});

		botonCerrar.setText(bundle.getString("LabelBotonCerrar.Text"));
		botonCerrar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonCerrarActionPerformed(evt);
			}
		});
		botonCerrar.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				botonCerrarKeyPressed(evt);
			}
		});

		botonLimpiar.setText(bundle.getString("LabelBotonLimpiar.Text"));
		botonLimpiar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonLimpiarActionPerformed(evt);
			}
		});
		botonLimpiar.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				botonLimpiarKeyPressed(evt);
			}
		});

		botonCalcular.setText(bundle.getString("LabelBotonCalcular.Text"));
		botonCalcular.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonCalcularActionPerformed(evt);
			}
		});
		botonCalcular.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				botonCalcularKeyPressed(evt);
			}
		});

		// A CardLayout shows one card at a time; jPanel6 and jPanel5 are added under the string
		// keys that the handlers pass to cards.show.
		panel_cards.setLayout(new CardLayout());

		jPanel6.setPreferredSize(new java.awt.Dimension(310, 120));
		label1.setText(bundle.getString("ValoracionLabelValorChi.text"));


		label2.setText(bundle.getString("ValoracionLabelDF.text"));

		text1.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				text1MousePressed(evt);
			}
		});

		text1.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				text1FocusGained(evt);
			}
			public void focusLost(FocusEvent evt) {
				text1FocusLost(evt);
			}
		});
		text1.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				text1KeyReleased(evt);
			}
			public void keyTyped(KeyEvent evt) {
				text1KeyTyped(evt);
			}
		});



		text2.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				text2MousePressed(evt);
			}
		});

		text2.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				text2FocusGained(evt);
			}
			public void focusLost(FocusEvent evt) {
				text2FocusLost(evt);
			}
		});
		text2.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				text2KeyReleased(evt);
			}
			public void keyTyped(KeyEvent evt) {
				text2KeyTyped(evt);
			}
		});


		text3.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				text3MousePressed(evt);
			}
		});

		text3.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				text3FocusGained(evt);
			}
			public void focusLost(FocusEvent evt) {
				text3FocusLost(evt);
			}
		});
		text3.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				text3KeyReleased(evt);
			}
			public void keyTyped(KeyEvent evt) {
				text3KeyTyped(evt);
			}
		});


		label3.setText(bundle.getString("LabelProbabilidadPriori.Text"));


		GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
		jPanel6.setLayout(jPanel6Layout);
		jPanel6Layout
				.setHorizontalGroup(jPanel6Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								jPanel6Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel6Layout
														.createParallelGroup(Alignment.LEADING)
														.addComponent(label1)
														.addComponent(label2)
														.addComponent(label3))
										.addPreferredGap(
												ComponentPlacement.RELATED, 28,
												Short.MAX_VALUE)
										.addGroup(
												jPanel6Layout
														.createParallelGroup(
																Alignment.CENTER)
														.addComponent(text1,
																GroupLayout.PREFERRED_SIZE,
																100,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(text3,
																GroupLayout.PREFERRED_SIZE,
																100,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(text2,
																GroupLayout.PREFERRED_SIZE,
																100,
																GroupLayout.PREFERRED_SIZE)).addGap(18, 18, 18)));


		jPanel6Layout.setVerticalGroup(jPanel6Layout.createParallelGroup(
				Alignment.LEADING).addGroup(
				jPanel6Layout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								jPanel6Layout
										.createParallelGroup(Alignment.CENTER)
										.addComponent(text1,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(label1))
						.addGap(9, 9, 9)
						.addGroup(
								jPanel6Layout
										.createParallelGroup(Alignment.CENTER)
										.addComponent(text2,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(label2))
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addGroup(
								jPanel6Layout
										.createParallelGroup(Alignment.CENTER)
										.addComponent(text3,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(label3))
						.addContainerGap(14, Short.MAX_VALUE)));

		// Key "card2" is the chi-square card; botonLimpiarActionPerformed and
		// rbJiCuadradoActionPerformed show it by this string.
		panel_cards.add(jPanel6, "card2");

		jPanel5.setPreferredSize(new java.awt.Dimension(310, 100));

		label4.setText(bundle.getString("ValoracionLabelValorZ.text"));

		label5.setText(bundle.getString("LabelProbabilidadPriori.Text"));

		text4.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				text4MousePressed(evt);
			}
		});

		text4.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				text4FocusGained(evt);
			}
			public void focusLost(FocusEvent evt) {
				text4FocusLost(evt);
			}
		});
		text4.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				text4KeyReleased(evt);
			}
			public void keyTyped(KeyEvent evt) {
				text4KeyTyped(evt);
			}
		});

		text5.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				text5MousePressed(evt);
			}
		});

		text5.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				text5FocusGained(evt);
			}
			public void focusLost(FocusEvent evt) {
				text5FocusLost(evt);
			}
		});
		text5.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				text5KeyReleased(evt);
			}
			public void keyTyped(KeyEvent evt) {
				text5KeyTyped(evt);
			}
		});

		GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
		jPanel5.setLayout(jPanel5Layout);
		jPanel5Layout.setHorizontalGroup(jPanel5Layout.createParallelGroup(
				Alignment.LEADING).addGroup(
				jPanel5Layout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								jPanel5Layout
										.createParallelGroup(Alignment.LEADING)
										.addGroup(
												jPanel5Layout
														.createSequentialGroup()
														.addComponent(label5)
														.addPreferredGap(
																ComponentPlacement.RELATED,
																36,
																Short.MAX_VALUE)
														.addComponent(text5,
																GroupLayout.PREFERRED_SIZE,
																100,
																GroupLayout.PREFERRED_SIZE))
										.addGroup(
												jPanel5Layout
														.createSequentialGroup()
														.addComponent(label4)
														.addPreferredGap(
																ComponentPlacement.RELATED,
																130,
																Short.MAX_VALUE)
														.addComponent(text4,
																GroupLayout.PREFERRED_SIZE,
																100,
																GroupLayout.PREFERRED_SIZE)))
						.addContainerGap()));
		jPanel5Layout.setVerticalGroup(jPanel5Layout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						Alignment.TRAILING,
						jPanel5Layout
								.createSequentialGroup()
								.addContainerGap(20, Short.MAX_VALUE)
								.addGroup(
										jPanel5Layout
												.createParallelGroup(
														Alignment.CENTER)
												.addComponent(text4,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(label4))
								.addGap(18, 18, 18)
								.addGroup(
										jPanel5Layout
												.createParallelGroup(
														Alignment.CENTER)
												.addComponent(text5,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(label5))
								.addGap(27, 27, 27)));

		// Key "card1" is the Z comparison card shown by rbComparacionActionPerformed.
		panel_cards.add(jPanel5, "card1");

		jPanel3.setBorder(javax.swing.BorderFactory
				.createTitledBorder(bundle.getString("ValoracionPanel.text"))); // NOI18N

		rbComparacion.setText(bundle.getString("RadioTest1.text")); // NOI18N
		rbComparacion.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rbComparacionActionPerformed(evt);
			}
		});

		rbJiCuadrado.setText(bundle.getString("RadioTest2.text")); // NOI18N
		rbJiCuadrado.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rbJiCuadradoActionPerformed(evt);
			}
		});

		GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
		jPanel3.setLayout(jPanel3Layout);
		jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(
				Alignment.LEADING).addGroup(
				jPanel3Layout
						.createSequentialGroup()
						.addGap(14, 14, 14)
						.addGroup(
								jPanel3Layout
										.createParallelGroup(Alignment.LEADING)
										.addComponent(rbComparacion)
										.addComponent(rbJiCuadrado))
						.addContainerGap(16, Short.MAX_VALUE)));

		jPanel3Layout.setVerticalGroup(jPanel3Layout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						jPanel3Layout
								.createSequentialGroup()
								.addContainerGap()
								.addComponent(rbComparacion)
								.addPreferredGap(ComponentPlacement.RELATED,
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)
								.addComponent(rbJiCuadrado)
								.addContainerGap()));

		// panel_cards sits in its own parallel branch apart from the radio panel and the buttons,
		// so its place comes only from its own gaps: at least 208 px from the left and 12 px from
		// the top, at 341 by 105 px.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										layout.createParallelGroup(
												Alignment.LEADING)
												.addGroup(
														layout.createSequentialGroup()
																.addComponent(
																		botonOcultar)
																.addPreferredGap(
																		ComponentPlacement.RELATED,
																		253,
																		Short.MAX_VALUE)
																.addComponent(
																		botonCalcular)
																.addPreferredGap(
																		ComponentPlacement.RELATED)
																.addComponent(
																		botonLimpiar)
																.addPreferredGap(
																		ComponentPlacement.RELATED)
																.addComponent(
																		botonCerrar))
												.addComponent(
														jPanel3,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
								.addContainerGap())
				.addGroup(
						layout.createParallelGroup(Alignment.LEADING).addGroup(
								Alignment.TRAILING,
								layout.createSequentialGroup().addContainerGap(
										208, Short.MAX_VALUE).addComponent(
										panel_cards,
										GroupLayout.PREFERRED_SIZE, 341,
										GroupLayout.PREFERRED_SIZE)
										.addContainerGap())));

		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(
						Alignment.TRAILING,
						layout.createSequentialGroup()
								.addGap(19,19,19)
								.addComponent(jPanel3, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED, 26,Short.MAX_VALUE)
								.addGroup(
										layout.createParallelGroup(Alignment.BASELINE)
										.addComponent(botonCerrar)
										.addComponent(botonLimpiar)
										.addComponent(botonCalcular)
										.addComponent(botonOcultar))
								.addContainerGap())
				.addGroup(
						layout.createParallelGroup(Alignment.LEADING).addGroup(
								layout.createSequentialGroup()
								      .addGap(12,12,12)
									  .addComponent(panel_cards, GroupLayout.PREFERRED_SIZE,
											105, GroupLayout.PREFERRED_SIZE)
									  .addContainerGap(44, Short.MAX_VALUE))));

		// cards must be read after panel_cards has its layout and before the constructor's reset,
		// which calls cards.show.
		cards = (CardLayout) panel_cards.getLayout();

		pack();
	}

	/**
	 * These listener adapters drop the event and forward to the no-argument handlers, so the same
	 * logic also runs when called from code, as the reset does through doClick.
	 */
	private void botonCalcularActionPerformed (ActionEvent evt) {
		botonCalcularActionPerformed ();
	}


	private void botonCalcularKeyPressed (KeyEvent evt) {
		botonKeyPressed (evt);
	}

	/**
	 * Sets the inherited cerrarModulo flag before calling the inherited menu handler, so the flag
	 * is already set while that handler runs.
	 */
	private void botonCerrarActionPerformed (ActionEvent evt) {
		// cerramos el click del menu y actualizamos la frase del boton menu del modulo
		cerrarModulo = true;
		menuVistaActionPerformed ();
	}

	private void botonLimpiarActionPerformed (ActionEvent evt) {
		botonLimpiarActionPerformed ();
	}

	private void botonLimpiarKeyPressed (KeyEvent evt) {
		botonKeyPressed (evt);
	}

	private void botonCerrarKeyPressed (KeyEvent evt) {
		botonKeyPressed (evt);
	}

	private void botonOcultarActionPerformed (ActionEvent evt) {
		botonOcultarActionPerformed ();
	}


	/**
	 * Does nothing when formPral is null. Otherwise it adds the form's menu item to the main
	 * window's menu, hides the form and lists its title among the loaded modules. Re-adding the
	 * same JMenuItem on each hide moves it, since a Swing component has only one parent.
	 */
	private void botonOcultarActionPerformed () {
		if(formPral!=null)
		{
			// situa el módulo en el menú ventanas
			// obtenemos la barra del menu principal a partir del formPrncipal
			JMenuBar barra=(JMenuBar) formPral.getBarraMenus();

			// estraemos el menu ventanas de manera genérica sabiendo que es el
			// penultimo después de la ayuda, por lo que su posición es getMenuCount-2
			JMenu menuVentana=barra.getMenu(barra.getMenuCount()-2);
			// añadimos el item del menu del módulo al menu ventanas
			menuVentana.add(getPluginMenu());
			// renombramos menu
			menuVentana.setName(getPluginMenu().getText());
			// hacemos visible el menu ventanas
			menuVentana.setEnabled(true);
			// ocultamos el módulo
			setVisible(false);
			// añadimos el módulo a la lista de módulos cargados
			// obtenemos la lista de módulos del formPrincipal
			DefaultListModel modelo=(DefaultListModel) formPral.getListaModulos().getModel();
			// The contains check keeps one entry per title; a new entry goes to index 0, at the
			// top of the list.
			if (!modelo.contains (getPluginMenu().getText()))
				modelo.add(0, getPluginMenu().getText());
		}
	}

	/**
	 * Left empty; closing is handled by the DISPOSE_ON_CLOSE operation set in initComponents.
	 */
	private void formWindowClosing (java.awt.event.WindowEvent evt) {
	}

	private void botonOcultarKeyPressed (java.awt.event.KeyEvent evt) {
			botonKeyPressed (evt);
	}

	/**
	 * Shared by all four buttons: Enter on a focused button calls doClick, so it triggers the same
	 * action listener as a mouse click. The cast holds because this listener is registered only on
	 * JButtons.
	 */
	private void botonKeyPressed (KeyEvent evt) {
		if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
			JButton boton = (JButton) evt.getSource();
			boton.doClick();
		}
	}

	private void menuVistaActionPerformed (ActionEvent evt) {
		menuVistaActionPerformed ();
	}

	/**
	 * Triggered by the user and also by the doClick in botonLimpiarActionPerformed.
	 */
	private void rbComparacionActionPerformed (java.awt.event.ActionEvent evt) {
		cards.show(panel_cards, "card1");

		// z and pH0 are shared with the other card, so switching tests reloads them from the
		// fields of this card.
		text4KeyReleased();
		text5KeyReleased();

		setPluginTransversalPolicy();

	}


	/**
	 * Re-parses all three chi-square fields, which also refreshes their valok flags, so Calcular
	 * checks this card's current text and not stale flags.
	 */
	private void rbJiCuadradoActionPerformed (java.awt.event.ActionEvent evt) {
		cards.show(panel_cards, "card2");

		text1KeyReleased();
		text2KeyReleased();
		text3KeyReleased();

		setPluginTransversalPolicy();
	}

	/**
	 * Each per-field adapter passes its own field or code ordinal to the shared handlers; the
	 * ordinal used must match the field's slot in compArray, defValues and errMsg.
	 */
	private void text1MousePressed(MouseEvent evt) {
		textMousePressed ();
	}

	private void text1FocusGained(FocusEvent evt) {
		textFocusGained(text1);
	}

	private void text1FocusLost(FocusEvent evt) {
		textFocusLost(code.n1.ordinal());
	}

	private void text1KeyReleased(KeyEvent evt) {
		text1KeyReleased();
	}

	private void text1KeyTyped(KeyEvent evt) {
		textKeyTyped(evt);
	}

	private void text2MousePressed(MouseEvent evt) {
		textMousePressed ();
	}

	private void text2FocusGained(FocusEvent evt) {
		textFocusGained(text2);
	}

	private void text2FocusLost(FocusEvent evt) {
		textFocusLost(code.n2.ordinal());
	}

	private void text2KeyReleased(KeyEvent evt) {
		text2KeyReleased();
	}

	private void text2KeyTyped(KeyEvent evt) {
		textKeyTyped(evt);
	}

	private void text4MousePressed(MouseEvent evt) {
		textMousePressed ();
	}

	private void text4FocusGained(FocusEvent evt) {
		textFocusGained(text4);
	}

	private void text4FocusLost(FocusEvent evt) {
		textFocusLost(code.n4.ordinal());
	}

	private void text4KeyReleased(KeyEvent evt) {
		text4KeyReleased();
	}

	private void text4KeyTyped(KeyEvent evt) {
		textKeyTyped(evt);
	}

	private void text5MousePressed(MouseEvent evt) {
		textMousePressed ();
	}

	private void text5FocusGained(FocusEvent evt) {
		textFocusGained(text5);
	}

	private void text5FocusLost(FocusEvent evt) {
		textFocusLost(code.n5.ordinal());
	}

	private void text5KeyReleased(KeyEvent evt) {
		text5KeyReleased();
	}

	private void text5KeyTyped(KeyEvent evt) {
		textKeyTyped(evt);
	}

	private void text3KeyReleased(KeyEvent evt) {
		text3KeyReleased();
	}

	private void text3KeyTyped(KeyEvent evt) {
		textKeyTyped(evt);
	}

	private void text3FocusGained(FocusEvent evt) {
		textFocusGained(text3);
	}

	private void text3FocusLost(FocusEvent evt) {
		textFocusLost(code.n3.ordinal());
	}

	private void text3MousePressed(MouseEvent evt) {
		textMousePressed ();
	}

	/**
	 * Ordinals 0 to 4 name the slots of the parallel arrays: n1 to n3 for the chi-square fields,
	 * n4 and n5 for the Z fields.
	 */
	private static enum code {n1, n2, n3, n4, n5}
	/**
	 * Raised while an error dialog is open so that a nested call does not open a second one.
	 */
	private boolean errormsg = false;
	/**
	 * Starts all false; the constructor's reset sets every slot true. A key release or a card
	 * switch updates the slots of the fields it parses.
	 */
	private boolean [] valok = new boolean [code.values().length];
	/**
	 * Filled in the constructor in code order; textFocusLost and the reset index it by ordinal.
	 */
	private JFormattedTextField [] compArray;
	private Object [] defValues;   // Valores por defecto de los campos


	private String [] errMsg;

	/**
	 * Shared by both cards: it holds the chi-square value from text1 or the Z value from text4,
	 * whichever was parsed last, which is why card switches re-parse the visible fields.
	 */
	private double z;
	/**
	 * Shared prior probability of H, fed by text3 or text5; accepted only in [0, 1].
	 */
	private double pH0;

	/**
	 * Output of botonCalcularActionPerformed, read by presentaResultados.
	 */
	private double pval;
	/**
	 * Output of botonCalcularActionPerformed, read by presentaResultados, in [0, 1] for accepted
	 * inputs.
	 */
	private double result; // Valor mínimo

	// panel
	private CardLayout cards;
	/**
	 * Set from Double.intValue in text2KeyReleased, so it never holds more than the int range even
	 * though it is a long.
	 */
	private long df;
	/**
	 * True only between a field gaining focus and the first key typed or mouse press in it.
	 */
	private boolean firstEdition;
}
