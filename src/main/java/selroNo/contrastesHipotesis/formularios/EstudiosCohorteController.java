/*
 * Drives a cohort-study form that, given two of three quantities (risk in exposed, risk in
 * non-exposed, relative risk), derives the third and then tabulates either sample sizes over a
 * range of power values or power over a range of sample sizes. The calculate handler reads the
 * form into fields, derives the missing quantity through RiesgoRelativoCalculos and hands an
 * EstudiosCohorteValidador to the inherited presentaErrores_Resultados. calculaResultados builds
 * the resultados table from those fields, and presentaResultados renders it after a summary of the
 * inputs. Checkbox and radio handlers keep at most two risk inputs active, switch the range fields
 * between percent and integer formats and rebuild the focus order after each change.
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
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

import selroNo.comun.ComunTamanosMuestraController;
import selroNo.contrastesHipotesis.calculos.EstudiosCohorteCalculos;
import selroNo.contrastesHipotesis.validadores.EstudiosCohorteValidador;
import selroNo.peldetro.MuestreoTamanosBundle;
import selroNo.intervalosConfianza.calculos.RiesgoRelativoCalculos;

/**
 * Works directly on the public fields of EstudiosCohorteForm and keeps the last captured inputs in
 * fields, so calculaResultados and presentaResultados depend on botonCalcularActionPerformed
 * having filled them first.
 */
class EstudiosCohorteController extends ComunTamanosMuestraController {
	
    /** Bundle de internacionalización. */
    private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();

	/** Referencia al objeto JFrame. */
	private EstudiosCohorteForm vista;

	// Parametros

	private Double rExp;
	/**
	 * Risks are held in percent as typed (12.5 for 12.5%) and divided by 100 only when passed to
	 * the calculators, while rr is a plain ratio; all three are reset to null on each calculate
	 * and only the two entered ones are read back.
	 */
	private Double rNoExp;
	private Double rr;
	/**
	 * Third quantity derived from the two entered ones: percent for a risk, ratio for rr; it stays
	 * null unless exactly two checkboxes are selected.
	 */
	private Double calculada;
	private double razon;
	private double alpha;
	/**
	 * Localized label of the chosen mode, matched against the same bundle strings to pick the
	 * table layout.
	 */
	private String opcion;
	/**
	 * Bounds and step of the swept range: power in percent in sample-size mode, sample size in
	 * power mode.
	 */
	private double minimo;
	private double maximo;
	private double incremento;
	private boolean correccion;

	/**
	 * Constructor.
	 * 
	 * @param vista Referencia al objeto JFrame.
	 */
	EstudiosCohorteController(EstudiosCohorteForm vista,Frame vistaParent) {
		super(vista,vistaParent);
		this.vista = vista;
		// The focus order is first built from the checkbox state the form starts with; the
		// checkbox and mode handlers rebuild it later.
		setPluginTransversalPolicy();
		botonLimpiarActionPerformed();
	}

	/**
	 * Restores defaults: no risk inputs chosen, ratio 1, confidence 95, sample-size mode with a
	 * single 80% power row (minimo = maximo = 80, step 0). Unchecking a selected box fires its
	 * item handler, which disables and zeroes that risk field.
	 */
	public void botonLimpiarActionPerformed() {
		// Borrar entradas.
		vista.jCheckRiesExp.setSelected(false);
		vista.jCheckRiesNoExp.setSelected(false);
		vista.jCheckRiesRelat.setSelected(false);
		vista.jRiesgoNoExp.setValue(0.0);
		vista.jRiesgoExpuestos.setValue(0.0);
		vista.jRR.setValue(0.0);
		vista.jRazon.setValue(1.0);
		vista.jNivelConfianza.setValue(95.0);
		vista.opcionTamMuestra.setSelected(true);
		vista.jMaximo.setValue(80);
		vista.jMinimo.setValue(80);
		vista.jInc.setValue(0);
		vista.jCheckCorreccion.setSelected(false);
		// The field is reset as well, because it is otherwise only updated when calculating.
		correccion = false;
	}

	/**
	 * Calcula datos a presentar.
	 * 
	 * @return Datos a preseentar.
	 */
	@Override
	public String[][] calculaResultados() {

		// Writes the derived value into the field the user left unchecked; the first unchecked box
		// wins, which matches the branch taken in botonCalcularActionPerformed when exactly one
		// box is unchecked.
		if (!vista.jCheckRiesExp.isSelected()) {
			rExp = calculada;
			vista.jRiesgoExpuestos.setText(Formateador.formatoPorcentaje3.format(calculada));
		} else if (!vista.jCheckRiesNoExp.isSelected()) {
			rNoExp = calculada;
			vista.jRiesgoNoExp.setText(Formateador.formatoPorcentaje3.format(calculada));
		} else if (!vista.jCheckRiesRelat.isSelected()) {
			rr = calculada;
			vista.jRR.setText(Formateador.formatoDecimales3.format(calculada));
		}

		// A step of zero or less becomes Double.MAX_VALUE, so both loops produce just the minimo
		// row: 80 + MAX_VALUE already exceeds any ordinary maximo.
		double inc = (incremento <= 0.0) ? Double.MAX_VALUE: incremento;

		int numFils = 0;
		int numCols = 2;

        
        // Sample-size mode needs four columns plus a header row; power mode uses two columns and
        // no header row.
        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"),new Object[0]))) {
			numCols = 4;
			numFils++; // Etiquetas.
		}
		        
		// Counts rows with the same loop as the fill below so the array size matches; e.g. 80 to
		// 90 by 5 gives 80, 85, 90, three rows, plus the header row in sample-size mode.
		for (double i = minimo; i <= maximo; i += inc) {
			numFils++;
		}

		resultados = new String[numFils][numCols];
		int numFila = 0;

		if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"),new Object[0]))) {
			resultados[numFila][0] = "";
		    resultados[numFila][1] = MessageFormat.format(bundle.getString("EXPUESTOS"),new Object[0]);
			resultados[numFila][2] = MessageFormat.format(bundle.getString("NO EXPUESTOS"),new Object[0]);
			resultados[numFila++][3] = MessageFormat.format(bundle.getString("TOTAL"),new Object[0]);
			
			// Power is swept in percent and passed as a fraction (85 becomes 0.85); each row holds
			// the exposed size, the non-exposed size and their sum.
			for (double potencia = minimo; (potencia <= maximo); potencia = (potencia + inc)) {				
				EstudiosCohorteCalculos calculos = new EstudiosCohorteCalculos(rExp / 100.0, rNoExp / 100.0, rr,
						razon, alpha, potencia / 100.0);

				long tamMuestra1 = calculos.getTamañoMuestra1(correccion);
				long tamMuestra2 = calculos.getTamañoMuestra2(correccion);
				long total = (tamMuestra1 + tamMuestra2);

				resultados[numFila][0] = Formateador.formatoPorcentaje1.format(potencia);
				resultados[numFila][1] = Formateador.formatoEnteros.format(tamMuestra1);
				resultados[numFila][2] = Formateador.formatoEnteros.format(tamMuestra2);
				resultados[numFila++][3] = Formateador.formatoEnteros.format(total);
    
			}
		} else if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("POTENCIA"), new Object[0]))) {
			for (double tamMuestraD = minimo; (tamMuestraD <= maximo); tamMuestraD = (tamMuestraD + inc)) {

				// Each sample size is truncated to long, both for the calculator and for the first
				// column.
				EstudiosCohorteCalculos calculos = new EstudiosCohorteCalculos(rExp / 100, rNoExp / 100.0, rr,
						razon, alpha, (long) tamMuestraD);

				double potencia = Double.NaN;
				try {
					// Si el cálculo falla, la potencia queda como NaN.
					potencia = calculos.getPotencia(correccion) * 100.0;
				} catch (Exception ex) {
				}

				resultados[numFila][0] = Formateador.formatoEnteros.format((long) tamMuestraD);
				resultados[numFila++][1] = Formateador.formatoDecimales1.format(potencia);

				// When the calculator reports a zero exposed group, the user is told once, the
				// inherited inhibir flag is set and the loop stops, leaving any later rows of
				// resultados null.
				if (calculos.isCeroN1()) {
					String mensaje = MessageFormat.format(bundle.getString("NO SE PUEDE REALIZAR EL CÁLCULO: CON LOS DATOS INTRODUCIDOS, EL TAMAÑO DE LA MUESTRA DE EXPUESTOS ES CERO."),new Object[0]);
					JOptionPane.showMessageDialog(vista, mensaje, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
					inhibir = true;
					break;
				}
			}
		}

		return resultados;
	}

	/**
	 * Presenta los resultados mediante el formulario correspondiente.
	 */
	@Override
	public void presentaResultados() {
		// Renders into the inherited formPral; the values shown are those captured by the last
		// calculate, including the derived one written back above.
		Presentador presentadora = new Presentador(formPral);
		presentadora.setMetodo("EstudiosCohorte");

		// Presenta datos de entrada.
		presentadora.presentaTitulo(MessageFormat.format(bundle.getString("TAMAÑOS DE MUESTRA. "),new Object[0]) + vista.titulo);
		presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"),new Object[0]), "Tahoma", 12, Color.BLACK, true, false,
				false);
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

		// Five label/value pairs, kept in the same order in both arrays.
		int numFilas = 5;
		String[] nombre_Campos = new String[numFilas];
		String[] valor_Campos = new String[numFilas];

		int nmFl = 0;
		nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("RIESGO EN ESPUESTOS:"),new Object[0]);
		nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("RIESGO EN NO ESPUESTOS:"),new Object[0]);
		nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("RIESGO RELATIVO A DETECTAR:"),new Object[0]);
		nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("RAZÓN NO EXPUESTOS/EXPUESTOS:"),new Object[0]);
		nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("NIVEL DE CONFIANZA:"),new Object[0]);

		nmFl = 0;
		valor_Campos[nmFl++] = Formateador.formatoPorcentaje3.format(rExp) + "%";
		valor_Campos[nmFl++] = Formateador.formatoPorcentaje3.format(rNoExp) + "%";
		valor_Campos[nmFl++] = Formateador.formatoDecimales3.format(rr);
		valor_Campos[nmFl++] = Formateador.formatoDecimales2.format(razon);
		valor_Campos[nmFl++] = Formateador.formatoDecimales1.format(alpha) + "%";

		presentadora.presentaDatos(nombre_Campos, valor_Campos, 210, 150);

		// Presenta resultados.
		presentadora.insertaSalto();
		presentadora.insertaSalto();
		presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS:"),new Object[0]), "Tahoma", 12, Color.BLACK, true, false,
				false);
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

		// In sample-size mode the second header cell spans the three size columns (230 = 70 + 90 +
		// 70); in power mode the sample size comes first, matching the column order of
		// calculaResultados.
		String[] cbs = new String[2];
		int[] anchos;
		if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"),new Object[0]))) {
			cbs[0] = MessageFormat.format(bundle.getString("POTENCIA (%)"),new Object[0]);
			cbs[1] = MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA*"),new Object[0]);
			anchos = new int[] { 90, 230 };
		} else {
			cbs[1] = MessageFormat.format(bundle.getString("POTENCIA (%)"),new Object[0]);
			cbs[0] = MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA*"),new Object[0]);
			anchos = new int[] { 160, 90 };
		}

		presentadora.construyeCabecerasResultados(cbs, anchos);

		// Value rows get their own widths in sample-size mode; in power mode the header widths are
		// reused.
		if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"),new Object[0]))) {
			anchos = new int[] { 90, 70, 90, 70 };
		}

		presentadora.construyeValoresResultados(resultados, anchos);
		
		presentadora.presentaResultados();
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		// Mensaje de pie final.
		if (correccion) {
			// The footnote, linked to the asterisk in the size header, states whether the sizes
			// use the Yates continuity correction.
			presentadora.insertaCadena(MessageFormat.format(bundle.getString("*TAMAÑOS DE MUESTRA PARA APLICAR EL TEST \u03a72 CON LA CORRECIÓN POR CONTINUIDAD DE YATES (\u03a7C2)."),new Object[0]),
					"Times new roman", 11, Color.BLACK, false, false, false);
		} else {
			presentadora.insertaCadena(MessageFormat.format(bundle.getString("*TAMAÑOS DE MUESTRA PARA APLICAR EL TEST \u03a72 SIN CORRECIÓN POR CONTINUIDAD."),new Object[0]),
					"Times new roman", 11, Color.BLACK, false, false, false);
		}

		presentadora.insertaSalto();
		presentadora.insertaSalto();

		presentadora = null;
	}

	/**
	 * The inherited hook is overridden with an empty body, so this event has no effect here.
	 */
	@Override
	public void botonAutomaticoActionPerformed(ActionEvent evt) {
	}

	@Override
	public void botonCalcularActionPerformed(ActionEvent evt) {

		// Captura de datos e inicializaciones.

		if (vista.opcionPotencia.isSelected()) {
			// The localized label is matched case-insensitively later; if neither radio is
			// selected, opcion keeps its previous value.
			opcion = MessageFormat.format(bundle.getString("POTENCIA"),new Object[0]);
		} else if (vista.opcionTamMuestra.isSelected()) {
			opcion = MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"),new Object[0]);
		}

		// After this reset, only the two entered quantities become non-null; the derived one is
		// copied into its field in calculaResultados.
		rr = null;
		rNoExp = null;
		rExp = null;

		calculada = null;

		// The checkbox pattern picks the branch: the unchecked field is zeroed and the third
		// quantity is derived from the other two. Risks go to RiesgoRelativoCalculos as fractions,
		// and the P0/P1 results are scaled back to percent, while getRr is used as a ratio. Any
		// other pattern leaves calculada null.
		if (!vista.jCheckRiesExp.isSelected() && vista.jCheckRiesNoExp.isSelected() && vista.jCheckRiesRelat.isSelected()) {
			vista.jRiesgoExpuestos.setValue(0.0);
			rNoExp =getDoubleFrom(vista.jRiesgoNoExp);
			rr =getDoubleFrom(vista.jRR);
			calculada = RiesgoRelativoCalculos.getP1(rNoExp / 100.0, rr) * 100.0;
		} else if (vista.jCheckRiesExp.isSelected() && !vista.jCheckRiesNoExp.isSelected() && vista.jCheckRiesRelat.isSelected()) {
			vista.jRiesgoNoExp.setValue(0.0);
			rExp = getDoubleFrom(vista.jRiesgoExpuestos);
			rr =getDoubleFrom(vista.jRR);
			calculada = RiesgoRelativoCalculos.getP0(rExp / 100.0, rr) * 100.0;
		} else if (vista.jCheckRiesExp.isSelected() && vista.jCheckRiesNoExp.isSelected() && !vista.jCheckRiesRelat.isSelected()) {
			vista.jRR.setValue(0.0);
			rExp = getDoubleFrom(vista.jRiesgoExpuestos);
			rNoExp =getDoubleFrom(vista.jRiesgoNoExp);
			calculada = RiesgoRelativoCalculos.getRr((rExp / 100.0), (rNoExp / 100.0));
		}
		
		correccion = vista.jCheckCorreccion.isSelected();
		razon = getDoubleFrom(vista.jRazon);
		alpha =getDoubleFrom(vista.jNivelConfianza);

		minimo = getDoubleFrom(vista.jMinimo);
		maximo = getDoubleFrom(vista.jMaximo);
		incremento =getDoubleFrom(vista.jInc);

        // Every captured value, including nulls, goes to the validator, and the inherited
        // presentaErrores_Resultados acts on it.
        EstudiosCohorteValidador validador=new EstudiosCohorteValidador(opcion,rExp,rNoExp,rr,calculada,razon,alpha,minimo,maximo,incremento,correccion);
        
        presentaErrores_Resultados(validador);

	}

	/**
	 * Builds the keyboard focus order: a risk field is included only while its checkbox is
	 * selected, and only the selected mode radio is included, so tabbing skips disabled inputs.
	 */
	public void setPluginTransversalPolicy() {
		Vector order = new Vector(16);

		order.add(vista.jCheckRiesExp);
		if (vista.jCheckRiesExp.isSelected()) {
			order.add(vista.jRiesgoExpuestos);
		}

		order.add(vista.jCheckRiesNoExp);
		if (vista.jCheckRiesNoExp.isSelected()) {
			order.add(vista.jRiesgoNoExp);
		}

		order.add(vista.jCheckRiesRelat);
		if (vista.jCheckRiesRelat.isSelected()) {
			order.add(vista.jRR);
		}

		order.add(vista.jRazon);
		order.add(vista.jNivelConfianza);

		if (vista.opcionTamMuestra.isSelected()) {
			order.add(vista.opcionTamMuestra);
		} else {
			order.add(vista.opcionPotencia);
		}

		order.add(vista.jMinimo);
		order.add(vista.jMaximo);
		order.add(vista.jInc);

		order.add(vista.jCheckCorreccion);

		order.add(vista.botonCalcular);
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);
		order.add(vista.botonOcultar);

		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
		vista.setFocusTraversalPolicy(focuspolicy);
	}

	/**
	 * Sample-size mode sweeps power, so the range fields switch to a one-decimal percent format
	 * and reset to a single 80% row.
	 */
	void opcionTamMuestraItemStateChanged(ItemEvent evt) {
		if (evt.getStateChange() == ItemEvent.SELECTED) {

			vista.jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(MessageFormat.format(bundle.getString("POTENCIA (%)"),new Object[0])));

			reconfigurarCamposConFormato(vista.jMinimo, Formateador.formatoPorcentaje1);
			reconfigurarCamposConFormato(vista.jMaximo, Formateador.formatoPorcentaje1);
			reconfigurarCamposConFormato(vista.jInc, Formateador.formatoPorcentaje1);

			vista.jMaximo.setValue(80);
			vista.jMinimo.setValue(80);

			setPluginTransversalPolicy();
		}
	}

	/**
	 * Power mode sweeps sample sizes, so the range fields switch to integer format; their current
	 * values are left unchanged.
	 */
	void opcionPotenciaItemStateChanged(ItemEvent evt) {
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			vista.jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"),new Object[0])));

			reconfigurarCamposConFormato(vista.jMinimo, Formateador.formatoEnteros);
			reconfigurarCamposConFormato(vista.jMaximo, Formateador.formatoEnteros);
			reconfigurarCamposConFormato(vista.jInc, Formateador.formatoEnteros);

			setPluginTransversalPolicy();

		}
	}

	/**
	 * The arrow key moves both focus and selection to the other mode radio, which fires that
	 * radio's item handler.
	 */
	void opcionTamMuestraKeyPressed(KeyEvent evt) {
		if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
			vista.opcionPotencia.requestFocusInWindow();
			vista.opcionPotencia.setSelected(true);
		}
	}

	void opcionPotenciaKeyPressed(KeyEvent evt) {
		if (evt.getKeyCode() == KeyEvent.VK_UP) {
			vista.opcionTamMuestra.requestFocusInWindow();
			vista.opcionTamMuestra.setSelected(true);
		}
	}

	/**
	 * Keeps at most two risk inputs active so one is always left to derive. Unchecking the source
	 * when a third box is ticked fires this handler again as a deselection, which disables and
	 * zeroes that field.
	 */
	void jCheckDatosItemStateChanged(ItemEvent evt) {
        
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			int numSeleccionados=0;
			if (vista.jCheckRiesExp.isSelected()) {
				numSeleccionados++;
			}
			if (vista.jCheckRiesNoExp.isSelected()) {
				numSeleccionados++;
			}
			if (vista.jCheckRiesRelat.isSelected()) {
				numSeleccionados++;
			}
			if (numSeleccionados > 2) {				
				JCheckBox fuente = (JCheckBox)evt.getSource();
				fuente.setSelected(false);
			} else {
			
			// The newly enabled field starts at zero with its text selected, so typing replaces
			// it.
			if (evt.getSource().equals(vista.jCheckRiesExp)) {
				vista.jRiesgoExpuestos.setEnabled(true);
				vista.jRiesgoExpuestos.setValue(0.0);

				vista.jRiesgoExpuestos.requestFocusInWindow();
				vista.jRiesgoExpuestos.selectAll();
				
			} else if (evt.getSource().equals(vista.jCheckRiesNoExp)) {
				vista.jRiesgoNoExp.setEnabled(true);
				vista.jRiesgoNoExp.setValue(0.0);

				vista.jRiesgoNoExp.requestFocusInWindow();
				vista.jRiesgoNoExp.selectAll();
				
			} else if (evt.getSource().equals(vista.jCheckRiesRelat)) {
				vista.jRR.setEnabled(true);
				vista.jRR.setValue(0.0);

				vista.jRR.requestFocusInWindow();
				vista.jRR.selectAll();
			} 
			}
		
		} else {
			if (evt.getSource().equals(vista.jCheckRiesExp)) {
				vista.jRiesgoExpuestos.setEnabled(false);
				vista.jRiesgoExpuestos.setValue(0.0);
				
			} else if (evt.getSource().equals(vista.jCheckRiesNoExp)) {
				vista.jRiesgoNoExp.setEnabled(false);
				vista.jRiesgoNoExp.setValue(0.0);
				
			} else if (evt.getSource().equals(vista.jCheckRiesRelat)) {
				vista.jRR.setEnabled(false);
				vista.jRR.setValue(0.0);				
			}
			
			// Zeroes every unchecked field, not just the source, so stale values never reach the
			// calculation.
			if (!vista.jCheckRiesExp.isSelected()) {
				vista.jRiesgoExpuestos.setValue(0.0);
			}
			if (!vista.jCheckRiesNoExp.isSelected()) {
				vista.jRiesgoNoExp.setValue(0.0);
			}
			if (!vista.jCheckRiesRelat.isSelected()) {
				vista.jRR.setValue(0.0);
			}
		}
		
		// Actualiza el foco de traversal
		setPluginTransversalPolicy();
	}

}
