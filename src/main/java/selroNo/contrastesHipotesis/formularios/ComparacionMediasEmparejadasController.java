/*
 * Computes either the number of pairs needed across a range of power values, or the power across a
 * range of pair counts, for comparing paired means. jRBOpcion1 selects input as two standard
 * deviations plus a correlation coefficient. The other radio takes the standard deviation of the
 * differences. botonCalcularActionPerformed stores the mode text in opcion and the inputs in
 * fields, then hands a validator to presentaErrores_Resultados. calculaResultados and
 * presentaResultados branch on opcion and on the live radio state. The item and key handlers
 * enable fields, retitle and reformat the range panel, and rebuild the focus order whenever a
 * choice changes.
 */
package selroNo.contrastesHipotesis.formularios;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;

import selroNo.comun.ComunTamanosMuestraController;
import selroNo.contrastesHipotesis.calculos.ComparacionMediasEmparejadasCalculos;
import selroNo.contrastesHipotesis.validadores.ComparacionMediasEmparejadasValidador;
import selroNo.peldetro.MuestreoTamanosBundle;

class ComparacionMediasEmparejadasController extends ComunTamanosMuestraController {
	private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();
	private ComparacionMediasEmparejadasForm vista;// Interfaz que se presenta al usuario.

	// //////////////////
	// Datos Entrada //
	// //////////////////

	private double diferencia; // Diferencia de medias.
	/**
	 * This field is boxed so it can be null. It holds the first population's deviation under
	 * jRBOpcion1, or the deviation of the differences otherwise.
	 */
	private Double desviacion1; // Desviación estándar de la primera población o de las diferencias.
	private Double desviacion2; // Desviación estándar de la segunda población.
	/**
	 * This is null whenever jCoef is not visible at calculation time.
	 */
	private Double coefCorrel; // Coeficiente de correlación.
	private double alpha; // Nivel de confianza.
	/**
	 * This holds the localized bundle text, not a code. It is compared case-insensitively against
	 * the same bundle strings elsewhere.
	 */
	private String opcion; // Indica si se calcula la potencia o el número de pares.
	private double minimo;
	private double maximo;
	private double incremento;

	ComparacionMediasEmparejadasController(ComparacionMediasEmparejadasForm vista, Frame vistaParent) {
		super(vista, vistaParent);
		this.vista = vista;
		setPluginTransversalPolicy();
		botonLimpiarActionPerformed();
	}

	/**
	 * Resets to the two-deviation option and pairs mode, 95 % confidence, and a single-row range
	 * of 80 to 80 with increment 0.
	 */
	public void botonLimpiarActionPerformed() {

		// Limpiar valores.
		vista.jRBOpcion1.setSelected(true);
		vista.jDesviacionEstandar.setValue(0.0);;
		vista.jDesviacion2.setValue(0.0);
		vista.jDesviacion1.setValue(0.0);
		vista.jCoef.setValue(0.0);
		vista.jDiferencia.setValue(0.0);
		vista.jNivelConfianza.setValue(95.0);
		vista.opcionPares.setSelected(true);
		vista.jMaximo.setValue(80.0);
		vista.jMinimo.setValue(80.0);
		vista.jInc.setValue(0.0);
	}

	@Override
	public String[][] calculaResultados() {

		long numPares = 0;
		double potencia = 0;
		// As in the other controller, a zero or negative increment yields at most one row, and the
		// counting loop mirrors both filling loops.
		double inc = (incremento <= 0) ? Double.MAX_VALUE : incremento;

		// El bucle nos indicará el número de filas de nuestra matriz resultado.
		int numFils = 0;
		int numCols = 2;
		for (double i = minimo; i <= maximo; i += inc) {
			numFils++;
		}
		resultados = new String[numFils][numCols];
		int numFila = 0;
		// In pairs mode the range is power in percent. Each step is divided by 100 before
		// calculation, so 80 becomes 0.8.
		if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("NÚMERO DE PARES"), new Object[] {}))) {

			for (potencia = minimo; potencia <= maximo; potencia += inc) {
				ComparacionMediasEmparejadasCalculos calculos;
				// The radio is read from the view now, not taken from what was stored at click
				// time. Under jRBOpcion1, desviacion2 and coefCorrel are unboxed here, so both
				// must be non-null.
				if (vista.jRBOpcion1.isSelected()) {
					calculos = new ComparacionMediasEmparejadasCalculos(diferencia, desviacion1.doubleValue(),
							desviacion2.doubleValue(), coefCorrel.doubleValue(), alpha, potencia / 100);
				} else {
					calculos = new ComparacionMediasEmparejadasCalculos(diferencia, desviacion1.doubleValue(), alpha,
							potencia / 100);
				}
				numPares = calculos.getNumPares();
				resultados[numFila][0] = Formateador.formatoPorcentaje1.format(potencia);
				resultados[numFila++][1] = Formateador.formatoEnteros.format(numPares);
			} // Finaliza la creación y el relleno de la matriz resultados.
		} else {
			// In power mode the range is a pair count, truncated to long at each step, so 10.7
			// becomes 10. The power comes back as a proportion and is scaled to percent.
			if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("POTENCIA"), new Object[] {}))) {
				for (double numParesD = minimo; numParesD <= maximo; numParesD += inc) {

					ComparacionMediasEmparejadasCalculos calculos;
					if (vista.jRBOpcion1.isSelected()) {
						calculos = new ComparacionMediasEmparejadasCalculos(diferencia, desviacion1.doubleValue(),
								desviacion2.doubleValue(), coefCorrel.doubleValue(), alpha, (long) numParesD);
					} else {
						calculos = new ComparacionMediasEmparejadasCalculos(diferencia, desviacion1.doubleValue(), alpha,
								(long) numParesD);
					}
					potencia = calculos.getPotencia() * 100;

					resultados[numFila][0] = Formateador.formatoEnteros.format((long) numParesD);
					// numFila is incremented before the right-hand side is evaluated. If format
					// throws, the row keeps a null second cell and filling continues on the next
					// row.
					try {
						resultados[numFila++][1] = Formateador.formatoDecimales1.format(potencia);
					} catch (Exception ex) {
						// Si no se puede formatear, la celda queda vacía.
					}

					// A NaN or zero root ends the loop after this row has been written. A message
					// is shown and inhibir is set, and every later row stays null. Double.compare
					// is used because it treats NaN as equal to NaN, whereas == would not.
					Double raizCuadrada = calculos.getRaizCuadrada();
					if (Double.compare(Double.NaN, raizCuadrada) == 0 || Double.compare(0.0, raizCuadrada) == 0) {
						String mensaje = MessageFormat.format(
								bundle.getString("CON LOS DATOS INTRODUCIDOS  NO ES POSIBLE REALIZAR EL CÁLCULO"),
								new Object[] {});
						JOptionPane.showMessageDialog(vista, mensaje, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
						inhibir = true;
						break;
					}

				} // Finaliza el for-do se creación y relleno de la matriz resultados.
			} // Finaliza if potencia.
		}
		return resultados;
	}

	@Override
	public void presentaResultados() {

		Presentador presentadora = new Presentador(formPral);

		presentadora.setMetodo("MediasEmparejadas");
		presentadora.presentaTitulo(MessageFormat.format(bundle.getString("TAMAÑOS DE MUESTRA. {0}"), vista.titulo));
		presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"), new Object[] {}), "Tahoma", 12,
				Color.BLACK, true, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

		// There are always two rows, for the difference and the confidence level. jRBOpcion1 adds
		// four (a heading, two deviations and the coefficient), giving six; the other option adds
		// one, giving three. These counts must match the fills below.
		int numFilas = 2;
		if (vista.jRBOpcion1.isSelected()) {
			numFilas += 4;
		} else {
			numFilas++;
		}

		String[] nombre_Campos = new String[numFilas];
		String[] valor_Campos = new String[numFilas];

		int nmFl = 0;
		if (vista.jRBOpcion1.isSelected()) {
			nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("DESVIACIÓN ESTÁNDAR ESPERADA"),
					new Object[] {});
			nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("                POBLACIÓN 1:"),
					new Object[] {});
			nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("                POBLACIÓN 2:"),
					new Object[] {});
			nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("COEFICIENTE DE CORRELACIÓN:"),
					new Object[] {});
		}
		nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("DIFERENCIA DE MEDIAS A DETECTAR:"), new Object[] {});
		// jRBOpcion1 and jRBOpcion2 are tested separately here. The row count above matches only
		// when exactly one of the two is selected.
		if (vista.jRBOpcion2.isSelected()) {
			nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("DESVIACIÓN ESTÁNDAR DE LAS DIFERENCIAS:"), new Object[] {});
		}
		nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("NIVEL DE CONFIANZA:"), new Object[] {});

		nmFl = 0;
		if (vista.jRBOpcion1.isSelected()) {
			valor_Campos[nmFl++] = "";
			valor_Campos[nmFl++] = Formateador.formatoDecimales3.format(desviacion1);
			valor_Campos[nmFl++] = Formateador.formatoDecimales3.format(desviacion2);
			valor_Campos[nmFl++] = Formateador.formatoDecimales3.format(coefCorrel);
		} 
		valor_Campos[nmFl++] = Formateador.formatoDecimales3.format(diferencia);
		if (vista.jRBOpcion2.isSelected()) {
			// Under jRBOpcion2, desviacion1 holds the deviation of the differences, so it is shown
			// with that label.
			valor_Campos[nmFl++] = Formateador.formatoDecimales3.format(desviacion1);
		}
		valor_Campos[nmFl++] = Formateador.formatoDecimales1.format(alpha) + "%";
		presentadora.presentaDatos(nombre_Campos, valor_Campos, 220, 150);
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS:"), new Object[] {}), "Tahoma", 12,
				Color.BLACK, true, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

		String[] cbs = new String[2];

		int[] anchos;
		// The headers and widths follow the resultados layout: the range variable comes first. In
		// power mode the two header slots are filled in reverse.
		if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("NÚMERO DE PARES"), new Object[] {}))) {
			cbs[0] = MessageFormat.format(bundle.getString("POTENCIA (%)"), new Object[] {});
			cbs[1] = MessageFormat.format(bundle.getString("NÚMERO DE PARES"), new Object[] {});
			anchos = new int[] { 90, 140 };
		} else {
			cbs[1] = MessageFormat.format(bundle.getString("POTENCIA (%)"), new Object[] {});
			cbs[0] = MessageFormat.format(bundle.getString("NÚMERO DE PARES"), new Object[] {});
			anchos = new int[] { 140, 90 };
		}

		presentadora.construyeCabecerasResultados(cbs, anchos);
		presentadora.construyeValoresResultados(resultados, anchos);
		presentadora.presentaResultados();
		presentadora.insertaSalto();
		presentadora.insertaSalto();
		presentadora = null;

	}

	@Override
	public void botonAutomaticoActionPerformed(ActionEvent evt) {

	}

	@Override
	public void botonCalcularActionPerformed(ActionEvent evt) {

		// If neither mode toggle is selected, opcion keeps its previous value.
		if (vista.opcionPotencia.isSelected()) {
			opcion = MessageFormat.format(bundle.getString("POTENCIA"), new Object[] {});
		} else if (vista.opcionPares.isSelected()) {
			opcion = MessageFormat.format(bundle.getString("NÚMERO DE PARES"), new Object[] {});
		}

		diferencia = getDoubleFrom(vista.jDiferencia);
		// Both deviations are cleared first, so a value read under the other option cannot reach
		// the validator.
		desviacion1 = null;
		desviacion2 = null;
		if (vista.jRBOpcion1.isSelected()) {
			desviacion1 = getDoubleFrom(vista.jDesviacion1);
			desviacion2 = getDoubleFrom(vista.jDesviacion2);
		} else {
			desviacion1 = getDoubleFrom(vista.jDesviacionEstandar);
		}
		coefCorrel = null;
		// The coefficient depends on whether jCoef is visible, not on whether it is enabled or on
		// which radio is selected.
		if (vista.jCoef.isVisible()) {
			coefCorrel = getDoubleFrom(vista.jCoef);
		}
		alpha = getDoubleFrom(vista.jNivelConfianza);
		minimo = getDoubleFrom(vista.jMinimo);
		maximo = getDoubleFrom(vista.jMaximo);
		incremento = getDoubleFrom(vista.jInc);

		ComparacionMediasEmparejadasValidador validador = new ComparacionMediasEmparejadasValidador(opcion, diferencia,
				desviacion1, desviacion2, coefCorrel, alpha, minimo, maximo, incremento);
		presentaErrores_Resultados(validador);
	}

	@SuppressWarnings("unchecked")
	public void setPluginTransversalPolicy() {
		// Only the selected button of each pair, and the fields of the active option, join the
		// order. For that reason the handlers rebuild this order after every change.
		Vector order = new Vector(14);
		order.add(vista.jDiferencia);
		if (vista.jRBOpcion1.isSelected()) {
			order.add(vista.jRBOpcion1);
			order.add(vista.jDesviacion1);
			order.add(vista.jDesviacion2);
			order.add(vista.jCoef);
		} else {
			order.add(vista.jRBOpcion2);
			order.add(vista.jDesviacionEstandar);
		}
		order.add(vista.jNivelConfianza);
		if (vista.opcionPares.isSelected()) {
			order.add(vista.opcionPares);
		} else {
			order.add(vista.opcionPotencia);
		}
		order.add(vista.jMinimo);
		order.add(vista.jMaximo);
		order.add(vista.jInc);
		order.add(vista.botonCalcular);
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);
		order.add(vista.botonOcultar);
		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
		vista.setFocusTraversalPolicy(focuspolicy);
	}

	/**
	 * Enables the controls of the chosen deviation option and disables those of the other. It then
	 * rebuilds the focus order to match.
	 */
	void jRBOpcionItemStateChanged(ItemEvent evt) {
		if (vista.jRBOpcion1.isSelected()) {
			vista.labelDP1.setEnabled(true);
			vista.labelDP2.setEnabled(true);
			vista.labelCoef.setEnabled(true);
			vista.jDesviacion1.setEnabled(true);
			vista.jDesviacion2.setEnabled(true);
			vista.jCoef.setEnabled(true);
			vista.jLDesvEstandar.setEnabled(false);
			vista.jDesviacionEstandar.setEnabled(false);
		} else {
			vista.labelDP1.setEnabled(false);
			vista.labelDP2.setEnabled(false);
			vista.labelCoef.setEnabled(false);
			vista.jDesviacion1.setEnabled(false);
			vista.jDesviacion2.setEnabled(false);
			vista.jCoef.setEnabled(false);
			vista.jLDesvEstandar.setEnabled(true);
			vista.jDesviacionEstandar.setEnabled(true);
		}
		setPluginTransversalPolicy();
	}

	void opcionNumParesItemStateChanged(ItemEvent evt) {
		// Si se calcula el número de pares => el rango mínimo y máximo es de potencia.
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			vista.jPaneMaxMinInc
					.setBorder(BorderFactory.createTitledBorder(MessageFormat.format(bundle.getString("POTENCIA (%)"), new Object[] {})));

			// The range fields are switched to percent format, then the minimum and maximum are
			// reset to 80 so they start from a valid power.
			reconfigurarCamposConFormato(vista.jMinimo, Formateador.formatoPorcentaje1);
			reconfigurarCamposConFormato(vista.jMaximo, Formateador.formatoPorcentaje1);
			reconfigurarCamposConFormato(vista.jInc, Formateador.formatoPorcentaje1);

			vista.jMaximo.setValue(80);
			vista.jMinimo.setValue(80);

			// Para reorganizar el traversal reordering.
			setPluginTransversalPolicy();
		}
	}

	void opcionPotenciaItemStateChanged(ItemEvent evt) {
		// Si se calcula la potencia => el rango mínimo y máximo es del número de pares.
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			vista.jPaneMaxMinInc
					.setBorder(BorderFactory.createTitledBorder(MessageFormat.format(bundle.getString("NÚMERO DE PARES"), new Object[] {})));

			// Pair counts use integer format. Unlike the pairs branch, the current minimum and
			// maximum values are not reset here.
			reconfigurarCamposConFormato(vista.jMinimo, Formateador.formatoEnteros);
			reconfigurarCamposConFormato(vista.jMaximo, Formateador.formatoEnteros);
			reconfigurarCamposConFormato(vista.jInc, Formateador.formatoEnteros);
			// Para reorganizar el traversal reordering.
			setPluginTransversalPolicy();
		}
	}

	/**
	 * The Down key moves focus to the power toggle and selects it. The Up handler below does the
	 * reverse.
	 */
	void opcionNumParesKeyPressed(KeyEvent evt) {
		if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
			vista.opcionPotencia.requestFocusInWindow();
			vista.opcionPotencia.setSelected(true);
		}
	}

	void opcionPotenciaKeyPressed(KeyEvent evt) {
		if (evt.getKeyCode() == KeyEvent.VK_UP) {
			vista.opcionPares.requestFocusInWindow();
			vista.opcionPares.setSelected(true);
		}
	}

	/**
	 * The Down key selects and focuses jRBOpcion2, and the Up key selects and focuses jRBOpcion1.
	 */
	void opcionKeyPressed(KeyEvent evt) {
		if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
			vista.jRBOpcion2.requestFocusInWindow();
			vista.jRBOpcion2.setSelected(true);
		}
		if (evt.getKeyCode() == KeyEvent.VK_UP) {
			vista.jRBOpcion1.requestFocusInWindow();
			vista.jRBOpcion1.setSelected(true);
		}
	}

}
