/*
 * Drives a Swing form that computes sample sizes, or precisions, for confidence intervals of a
 * diagnostic test's sensitivity, specificity or both. botonCalcularActionPerformed reads the
 * spinners into fields, sets inputs that do not apply to null, and passes a validator built from
 * those fields to the inherited presentaErrores_Resultados. calculaResultados turns the same
 * fields into the resultados string table, and presentaResultados lays that table out through a
 * Presentador, so the fields must be filled before either method runs. Item and key handlers keep
 * the options panel, the enabled spinners and the focus order in step with the checkboxes and
 * radio buttons, rebuilding the focus traversal policy after each change.
 */
package selroNo.intervalosConfianza.formularios;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.border.Border;

import selroNo.comun.ComunTamanosMuestraController;
import selroNo.peldetro.MuestreoTamanosBundle;
import selroNo.intervalosConfianza.calculos.EspecificidadCalculos;
import selroNo.intervalosConfianza.calculos.SensibilidadCalculos;
import selroNo.intervalosConfianza.calculos.SensibilidadYEspecificidadCalculos;
import selroNo.intervalosConfianza.calculos.SensibilidadYEspecificidadCalculosInterface;
import selroNo.intervalosConfianza.validadores.SensibilidadYEspecificidadValidador;

/**
 * Controlador para el cáculo del tamaño muestral para las pruebas diagnosticas
 * en intervalos de confianza de sensibilidad y especificidad
 *
 */
@SuppressWarnings("serial")
class SensibilidadYEspecifidadController extends
		ComunTamanosMuestraController {
	
	/**
	 * Shared bundle for the localized texts, including the two mode labels that opcion is compared
	 * against.
	 */
	private final static ResourceBundle bundle =
			MuestreoTamanosBundle.getBundle();	


	/**
	 * Border put back on a spinner when it loses focus.
	 */
	private Border bordeSpins;
	private SensibilidadYEspecifidadForm vista;
	/**
	 * Expected sensitivity as a fraction, for example 90 typed gives 0.9; null when its checkbox
	 * is unchecked at calculation time.
	 */
	private Double sE;
	/**
	 * Expected specificity as a fraction, null when its checkbox is unchecked.
	 */
	private Double eE;
	/**
	 * Ratio as typed; set only when a checkbox is checked and the known-ratio radio is selected,
	 * otherwise null and p is set instead.
	 */
	private Double f;
	/**
	 * Prevalence as a fraction, set exactly when f is null.
	 */
	private Double p;
	/**
	 * Confidence level as a percentage such as 95, never divided by 100 here.
	 */
	private double alpha;
	/**
	 * Localized label of the chosen mode, compared case-insensitively with the bundle texts.
	 */
	private String opcion; 
	/**
	 * Range bounds and step: precision percentages in sample-size mode, sample sizes in precision
	 * mode.
	 */
	private double minimo;
	private double maximo;
	private double incremento; 

	/**
	 * Constructor de la clase
	 * 
	 * @param vista Formulario asociado al controlador
	 * @param vistaParent Formulario principal 
	 */
	SensibilidadYEspecifidadController(SensibilidadYEspecifidadForm vista,
			Frame vistaParent) {
		// The superclass is set up first; then the focus order is built and the form is reset to
		// the same defaults the clear button uses.
		super(vista, vistaParent);
		this.vista = vista;
		setPluginTransversalPolicy();
		botonLimpiarActionPerformed();
	}

	public void botonLimpiarActionPerformed() {
		// The panel is emptied and pinned to a fixed 239x67 size, so the form keeps its layout
		// while no ratio or prevalence panel is shown.
		vista.jPanelOpciones.removeAll();
		Dimension dimensiones=new Dimension(239, 67);
		vista.jPanelOpciones.setPreferredSize(dimensiones);
		vista.jPanelOpciones.setMaximumSize(dimensiones);
		vista.jPanelOpciones.setMinimumSize(dimensiones);
		
		
		// Both checkboxes start unchecked, so the ratio radios have nothing to apply to and stay
		// disabled.
		vista.jRBConocida.setEnabled(false);
		vista.jRBDesconocida.setEnabled(false);

		vista.jCheckSensibilidad.setSelected(false);
		vista.jCheckEspecificidad.setSelected(false);

		vista.jSe.setValue(0.0);
		vista.jEe.setValue(0.0);
		// Defaults: ratio 1.0, confidence 95, sample-size mode, and an all-zero range.
		vista.jRazon.setValue(1.0);
		vista.jP.setValue(0.0);
		vista.jNivelConfianza.setValue(95.0);

		vista.opcionTamMuestra.setSelected(true);
		vista.jMaximo.setValue(0);
		vista.jMinimo.setValue(0);
		vista.jInc.setValue(0);
	}

	/**
	 * Walks the min..max range once to count rows, allocates resultados, then walks the same range
	 * again to fill it, so both loops must keep identical bounds.
	 */
	public String[][] calculaResultados() {
		// Inicializaciones
		double inc = (incremento <= 0.0) ? Double.MAX_VALUE : incremento;

		int numFils = 0;
		double acc = 1.0e-12;
		// Contador del numero de filas
		for (double i = minimo; Double.compare(maximo, i) > 0
				|| Math.abs(maximo - i) < acc; i += inc, numFils++) {
			// In precision mode with both boxes checked, each step yields a sensitivity row and a
			// specificity row, so the step is counted twice.
			if (vista.jCheckSensibilidad.isSelected()
					&& vista.jCheckEspecificidad.isSelected()) {
				if (opcion.equalsIgnoreCase(MessageFormat.format(bundle
						.getString("VALORES DE LA PRECISIÓN"), new Object[0]))) {
					numFils++;
				}
			}
		}

		// Known ratio with at least one box checked; in sample-size mode this splits each size
		// into diseased, non-diseased and total, under an extra header row.
		boolean opcionRaz = (vista.jCheckSensibilidad.isSelected() || vista.jCheckEspecificidad
				.isSelected()) && vista.jRBConocida.isSelected();
		if (opcion.equalsIgnoreCase(MessageFormat.format(bundle
				.getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[0]))
				&& opcionRaz) {
			numFils++;
		}
		// Columns: 4 for the split sizes, 3 in precision mode (size, label, precision), 2
		// otherwise (precision, total size).
		int numCols = 2;
		if (opcion.equalsIgnoreCase(MessageFormat.format(bundle
				.getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[0]))
				&& opcionRaz) {
			numCols = 4;
		} else if (opcion.equalsIgnoreCase(MessageFormat.format(bundle
				.getString("VALORES DE LA PRECISIÓN"), new Object[0]))) {
			numCols = 3;
		}

		resultados = new String[numFils][numCols];
		int numFila = 0;
		if (opcion.equalsIgnoreCase(MessageFormat.format(bundle
				.getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[0]))
				&& opcionRaz) {
			// Header row of the split table; its first cell stays empty above the precision
			// column.
			resultados[numFila][0] = "";
			resultados[numFila][1] = MessageFormat.format(bundle
					.getString("ENFERMOS"), new Object[0]);
			resultados[numFila][2] = MessageFormat.format(bundle
					.getString("NO ENFERMOS"), new Object[0]);
			resultados[numFila++][3] = MessageFormat.format(bundle
					.getString("TOTAL"), new Object[0]);
		}

		// Calculo de los intervalos de confianza

		if (opcion.equalsIgnoreCase(MessageFormat.format(bundle
				.getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[0]))) {
			
		// Example: min 1, max 5, step 2 visits 1, 3 and 5, giving three rows.
		for (double precision = minimo; Double.compare(maximo, precision) > 0
					|| Math.abs(maximo - precision) < acc; precision += inc) {

				// The else branch is taken when both boxes are checked and also when neither is.
				SensibilidadYEspecificidadCalculosInterface calculos;
				// Calculo del tamaño muestral
				if (vista.jCheckSensibilidad.isSelected()
						&& !vista.jCheckEspecificidad.isSelected()) {
					// The precision is given as a percentage and passed as a fraction, so 5
					// becomes 0.05.
					calculos = new SensibilidadCalculos(sE, f,
							p, alpha, (precision / 100.0));
				} else if (!vista.jCheckSensibilidad.isSelected()
						&& vista.jCheckEspecificidad.isSelected()) {
					calculos = new EspecificidadCalculos(eE, f,
							p, alpha, (precision / 100.0));
				} else {
					calculos = new SensibilidadYEspecificidadCalculos(sE,
							eE, f, p, alpha, (precision / 100.0));
				}
				
				// Recuperacion del tamaño muestral enfermos
				Long muestraE = calculos.getMuestraE();
				// Recuperacion del tamaño muestral no enfermos
				Long muestraNE = calculos.getMuestraNE();
				
				// Se guardan los resultados
				if (opcionRaz) {
					// Split row: precision, diseased size, non-diseased size, total.
					resultados[numFila][0] = Formateador.formatoDecimales3
							.format(precision);
					resultados[numFila][1] = Formateador.formatoEnteros
							.format(muestraE);
					resultados[numFila][2] = Formateador.formatoEnteros
							.format(muestraNE);
					resultados[numFila++][3] = Formateador.formatoEnteros
							.format(calculos.getMuestraTotal());
				} else {
					// Without a known ratio, only the precision and the total size are shown.
					resultados[numFila][0] = Formateador.formatoDecimales3
							.format(precision);
					resultados[numFila++][1] = Formateador.formatoEnteros
							.format(calculos.getMuestraTotal());
				}
			}

		} else if (opcion.equalsIgnoreCase(MessageFormat.format(bundle
				.getString("VALORES DE LA PRECISIÓN"), new Object[0]))) {
			// The sample size is kept as a double for stepping and truncated with (long) wherever
			// it is used, so 10.7 is treated as 10.
			for (double tamMuestraD = minimo; Double.compare(maximo,
					tamMuestraD) > 0
					|| Math.abs(maximo - tamMuestraD) < acc; tamMuestraD += inc) {
				
				SensibilidadYEspecificidadCalculosInterface calculos;
				// Calculo de la precision
				if (vista.jCheckSensibilidad.isSelected()
						&& !vista.jCheckEspecificidad.isSelected()) {
					calculos = new SensibilidadCalculos(sE, f,
							p, alpha, (long) tamMuestraD);
					
					resultados[numFila][0] = Formateador.formatoEnteros
							.format((long) tamMuestraD);
					resultados[numFila][1] = MessageFormat.format(bundle
							.getString("SENSIBILIDAD"), new Object[0]);
				
					// The precision comes back as a fraction and is shown as a percentage.
					resultados[numFila++][2] = Formateador.formatoDecimales3
							.format(100 * calculos.getPrecisionSensibilidad());
					
					// Recuperacion del tamaño muestral enfermos
					Long muestraE = calculos.getMuestraE();
					// A diseased size of 1 stops the run: the message is shown, inhibir is set and
					// null is returned, though the resultados field still holds the partly filled
					// array.
					if (null != muestraE && muestraE.longValue() == 1) {
						String mensaje= MessageFormat.format(bundle
								.getString("CON LOS DATOS INTRODUCIDOS, EL TAMAÑO DE LA MUESTRA DE ENFERMOS ES CERO"), new Object[0]);
						JOptionPane.showMessageDialog(vista, mensaje,
								"Rennevan", JOptionPane.INFORMATION_MESSAGE);
						inhibir = true;
						return null;
					}
					
				} else if (!vista.jCheckSensibilidad.isSelected()
						&& vista.jCheckEspecificidad.isSelected()) {
					 calculos = new EspecificidadCalculos(eE, f,
							p, alpha, (long) tamMuestraD);
					
						resultados[numFila][0] = Formateador.formatoEnteros
								.format((long) tamMuestraD);
						resultados[numFila][1] = MessageFormat.format(bundle
								.getString("ESPECIFICIDAD"), new Object[0]);
					
						resultados[numFila++][2] = Formateador.formatoDecimales3
							.format(100 * calculos.getPrecisionEspecificidad());
					// Recuperacion del tamaño muestral no enfermos
					Long muestraNE = calculos.getMuestraNE();
					if (null != muestraNE && muestraNE.longValue() == 1) {
						String mensaje= MessageFormat.format(bundle
								.getString("CON LOS DATOS INTRODUCIDOS, EL TAMAÑO DE LA MUESTRA DE NO ENFERMOS ES CERO"), new Object[0]);
						JOptionPane.showMessageDialog(vista, mensaje,
								"Rennevan", JOptionPane.INFORMATION_MESSAGE);
						inhibir = true;
						return null;
					}
				} else if (vista.jCheckSensibilidad.isSelected()
						&& vista.jCheckEspecificidad.isSelected()) {
					// With both boxes checked, each step writes a sensitivity row then a
					// specificity row, and each is followed by its own size-of-one check.
					calculos = new SensibilidadYEspecificidadCalculos(sE,
							eE, f, p, alpha, (long) tamMuestraD);
					
					
						resultados[numFila][0] = Formateador.formatoEnteros
								.format((long) tamMuestraD);
						resultados[numFila][1] = MessageFormat.format(bundle
								.getString("SENSIBILIDAD"), new Object[0]);
					
					
						resultados[numFila++][2] = Formateador.formatoDecimales3
							.format(100 * calculos.getPrecisionSensibilidad());
					// Recuperacion del tamaño muestral enfermos
					Long muestraE = calculos.getMuestraE();
					if (null != muestraE && muestraE.longValue() == 1) {
						String mensaje= MessageFormat.format(bundle
								.getString("CON LOS DATOS INTRODUCIDOS, EL TAMAÑO DE LA MUESTRA DE ENFERMOS ES CERO"), new Object[0]);
						JOptionPane.showMessageDialog(vista, mensaje,
								"Rennevan", JOptionPane.INFORMATION_MESSAGE);
						inhibir = true;
						return null;
					}
						resultados[numFila][0] = Formateador.formatoEnteros
								.format((long) tamMuestraD);
						resultados[numFila][1] = MessageFormat.format(bundle
								.getString("ESPECIFICIDAD"), new Object[0]);
					
						resultados[numFila++][2] = Formateador.formatoDecimales3
							.format(100 * calculos.getPrecisionEspecificidad());
					// Recuperacion del tamaño muestral no enfermos
					Long muestraNE = calculos.getMuestraNE();
					if (null != muestraNE && muestraNE.longValue() == 1) {
						String mensaje= MessageFormat.format(bundle
								.getString("CON LOS DATOS INTRODUCIDOS, EL TAMAÑO DE LA MUESTRA DE NO ENFERMOS ES CERO"), new Object[0]);
						JOptionPane.showMessageDialog(vista, mensaje,
								"Rennevan", JOptionPane.INFORMATION_MESSAGE);
						inhibir = true;
						return null;
					}
				}

			}
		}

		return resultados;
	}

	/**
	 * Writes the data section from the calculation fields, then the result table built by
	 * calculaResultados, so it depends on that table being current.
	 */
	public void presentaResultados() {
		Presentador presentadora = new Presentador(formPral);
		presentadora.setMetodo("PruebasDiagnosticas");
		presentadora.presentaTitulo(MessageFormat.format(bundle
				.getString("TAMAÑOS DE MUESTRA. {0}"), vista.titulo));

		// Insertar datos
		presentadora.insertaCadena(MessageFormat.format(bundle
				.getString("DATOS:"), new Object[0]), "Tahoma", 12, Color.BLACK,
				true, false, false);
		// A run of spaces inserted as a spacer after the section title.
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);

		boolean opcionRaz = (vista.jCheckSensibilidad.isSelected() || vista.jCheckEspecificidad
				.isSelected()) && vista.jRBConocida.isSelected();
		// Hidden-ratio case: both boxes checked with a known ratio in sample-size mode, where the
		// ratio panel is removed and the ratio is not listed.
		boolean opcionRazOculta = vista.jCheckSensibilidad.isSelected()
				&& vista.jCheckEspecificidad.isSelected()
				&& vista.jRBConocida.isSelected()
				&& vista.opcionTamMuestra.isSelected();
		// Count trace: confidence plus one ratio-or-prevalence row gives 2, the hidden-ratio case
		// drops to 1, and each checked box adds one. Sensitivity only with known ratio gives 3;
		// both boxes with unknown ratio gives 4.
		int numCols = 2;
		if (opcionRaz && opcionRazOculta) {
			numCols = 1;
		}

		int col = 0;
		if (vista.jCheckEspecificidad.isSelected()) {
			numCols++;
		}
		if (vista.jCheckSensibilidad.isSelected()) {
			numCols++;
		}

		// Names and values are filled in the same order, so col is reset before the second pass
		// and the two arrays stay aligned.
		String[] nombre_Campos = new String[numCols];
		String[] valor_Campos = new String[numCols];

		if (vista.jCheckSensibilidad.isSelected()) {
			nombre_Campos[col++] = MessageFormat.format(bundle
					.getString("SENSIBILIDAD ESPERADA:"), new Object[0]);
		}
		if (vista.jCheckEspecificidad.isSelected()) {
			nombre_Campos[col++] = MessageFormat.format(bundle
					.getString("ESPECIFICIDAD ESPERADA:"), new Object[0]);
		}
		if (opcionRaz) {
			if (!opcionRazOculta) {
				nombre_Campos[col++] = MessageFormat.format(bundle
						.getString("RAZÓN NO ENFERMOS/ENFERMOS:"), new Object[0]);
			}
		} else {
			nombre_Campos[col++] = MessageFormat.format(bundle
					.getString("PREVALENCIA DE LA ENFERMEDAD:"), new Object[0]);
		}
		nombre_Campos[col++] = MessageFormat.format(bundle
				.getString("NIVEL DE CONFIANZA:"), new Object[0]);
		col = 0;
		if (vista.jCheckSensibilidad.isSelected()) {
			// sE and eE are fractions, multiplied by 100 back to the typed percentage.
			valor_Campos[col++] = Formateador.formatoPorcentaje3.format(100 * sE)
					+ "%";
		}
		if (vista.jCheckEspecificidad.isSelected()) {
			valor_Campos[col++] = Formateador.formatoPorcentaje3.format(100 * eE)
					+ "%";
		}
		if (opcionRaz) {
			if (!opcionRazOculta) {
				valor_Campos[col++] = Formateador.formatoDecimales2.format(f);
			}
		} else {
			valor_Campos[col++] = Formateador.formatoDecimales3.format(p * 100)
					+ "%";
		}
		// alpha is already a percentage, so it is formatted without scaling.
		valor_Campos[col++] = Formateador.formatoDecimales1.format(alpha) + "%";
		presentadora.presentaDatos(nombre_Campos, valor_Campos, 200, 150);

		presentadora.insertaSalto();
		presentadora.insertaSalto();

		// Insertar resultados
		presentadora.insertaCadena(MessageFormat.format(bundle
				.getString("RESULTADOS:"), new Object[0]), "Tahoma", 12,
				Color.BLACK, true, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);

		String cbs[];
		int[] anchos;
		// Sample-size mode heads precision and size; precision mode heads size, the "for" label
		// and precision.
		if (opcion.equalsIgnoreCase(MessageFormat.format(bundle
				.getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[0]))) {

			cbs = new String[2];
			cbs[0] = MessageFormat.format(bundle
					.getString("PRECISIÓN (%)"), new Object[0]);
			cbs[1] = MessageFormat.format(bundle
					.getString("TAMAÑO DE LA MUESTRA"), new Object[0]);

			anchos = new int[2];
			anchos[0] = 90;
			anchos[1] = 230;

		} else {

			cbs = new String[3];
			cbs[0] = MessageFormat.format(bundle
					.getString("TAMAÑO DE LA MUESTRA"), new Object[0]);
			cbs[1] = MessageFormat.format(bundle.getString("PARA"), new Object[0]);
			cbs[2] = MessageFormat.format(bundle
					.getString("PRECISIÓN (%)"), new Object[0]);

			anchos = new int[3];
			anchos[0] = 140;
			anchos[1] = 90;
			anchos[2] = 90;

		}

		// Anyado las cabeceras
		presentadora.construyeCabecerasResultados(cbs, anchos);

		// Anyado los contenidos

		if (opcion.equalsIgnoreCase(MessageFormat.format(bundle
				.getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[0]))
				&& opcionRaz) {

			// The widths are replaced only after the two headers are built, so in the split table
			// the header keeps two columns while the values use four.
			anchos = new int[4];
			anchos[0] = 90;
			anchos[1] = 70;
			anchos[2] = 90;
			anchos[3] = 70;
		}
		presentadora.construyeValoresResultados(resultados, anchos);

		// Inserto los resultados
		presentadora.presentaResultados();

		// Salto de lineas
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		presentadora = null;
	} // presentaResultados

	public void botonAutomaticoActionPerformed(ActionEvent evt) {
	}

	/**
	 * Fills the fields that calculaResultados and presentaResultados read, then hands a validator
	 * over the same values to the inherited error and result handling.
	 */
	public void botonCalcularActionPerformed(ActionEvent evt) {
		
		//Obtenemos la opcion elegida

		if (vista.opcionPrecision.isSelected()) {
			// If neither mode radio is selected, opcion keeps its previous value.
			opcion = MessageFormat.format(bundle
					.getString("VALORES DE LA PRECISIÓN"), new Object[0]);
		} else if (vista.opcionTamMuestra.isSelected()) {
			opcion = MessageFormat.format(bundle
					.getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[0]);
		}

		// Inputs that do not apply are set to null, so the validator and the calculations see
		// which ones were chosen.
		sE = null;
		if (vista.jCheckSensibilidad.isSelected()) {
			sE = getDoubleFrom(vista.jSe) / 100;
		}
		eE = null;
		if (vista.jCheckEspecificidad.isSelected()) {
			eE = getDoubleFrom(vista.jEe) / 100;			
		}
		f = null;
		p = null;
		// Same condition as opcionRaz in the other methods: a ratio is used only with a known
		// ratio and at least one checked box.
		if ((vista.jCheckSensibilidad.isSelected() || vista.jCheckEspecificidad
				.isSelected()) && vista.jRBConocida.isSelected()) {
			f = getDoubleFrom(vista.jRazon);
		} else {
			p = getDoubleFrom(vista.jP) / 100;
		}
		
		alpha = getDoubleFrom(vista.jNivelConfianza);

		// Recuperacion de la informacion necesaria para el calculo

		minimo = getDoubleFrom(vista.jMinimo);

		maximo = getDoubleFrom(vista.jMaximo);
		incremento = getDoubleFrom(vista.jInc);

		// Validaciones
		SensibilidadYEspecificidadValidador validador = 
				new SensibilidadYEspecificidadValidador(opcion, 
						sE, eE, f, p, alpha, minimo, maximo, incremento);

		// Elemento para presentar los mensajes de error
		presentaErrores_Resultados(validador);
	} // botonCalcularActionPerformed

	/**
	 * Rebuilds the tab order from the current selections; spinners of unchecked boxes are left
	 * out, and only the selected radio of each pair is included.
	 */
	public void setPluginTransversalPolicy() {
		Vector order = new Vector(15);

		order.add(vista.jCheckSensibilidad);
		if (vista.jCheckSensibilidad.isSelected()) {
			order.add(vista.jSe);
		}

		order.add(vista.jCheckEspecificidad);
		if (vista.jCheckEspecificidad.isSelected()) {
			order.add(vista.jEe);
		}

		// Only the selected radio is in the order; the arrow-key handlers move between the pair.
		if (vista.jRBConocida.isSelected()) {
			order.add(vista.jRBConocida);
		} else {
			order.add(vista.jRBDesconocida);
		}
		// With both checks selected and a known ratio, the ratio field is added only outside sample
		// size mode, matching the panel that is hidden in sample size mode.
		if (vista.jCheckSensibilidad.isSelected()
				&& vista.jCheckEspecificidad.isSelected()) {
			if (!vista.jRBConocida.isSelected()) {
				order.add(vista.jP);
			} else if (!vista.opcionTamMuestra.isSelected()) {
				order.add(vista.jRazon);
			}
		} else {
			if (vista.jCheckSensibilidad.isSelected()
					|| vista.jCheckEspecificidad.isSelected()) {
				if (vista.jRBConocida.isSelected()) {
					order.add(vista.jRazon);
				} else {
					order.add(vista.jP);
				}
			}
		}

		order.add(vista.jNivelConfianza);

		// Likewise, only the selected mode radio takes part in tab order.
		if (vista.opcionTamMuestra.isSelected()) {
			order.add(vista.opcionTamMuestra);
		} else {
			order.add(vista.opcionPrecision);
		}

		order.add(vista.jMinimo);
		order.add(vista.jMaximo);
		order.add(vista.jInc);
		order.add(vista.botonCalcular);
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);
		order.add(vista.botonOcultar);

		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(
				order);
		vista.setFocusTraversalPolicy(focuspolicy);

	}

	/**
	 * Shows the ratio panel, the prevalence panel or nothing, according to the checkboxes, the
	 * ratio radio and the mode, then resizes the form and rebuilds the focus order.
	 */
	void jRBConocidaItemStateChanged(ItemEvent evt) {
	
	boolean esp = vista.jCheckEspecificidad.isSelected(),
			sen = vista.jCheckSensibilidad.isSelected();
	
	// With no box checked the ratio radios do not apply, so they are disabled and forced to the
	// known option.
	if(!esp && !sen) {
		vista.jRBConocida.setEnabled(false);
		vista.jRBDesconocida.setEnabled(false);
		vista.jRBConocida.setSelected(true);
	} else {
		vista.jRBConocida.setEnabled(true);
		vista.jRBDesconocida.setEnabled(true);
	}
	
	if (vista.jRBConocida.isSelected()) {
		// Nothing is shown with no box checked, or with both checked in sample-size mode; any
		// other known-ratio case shows the ratio panel.
		if((esp && sen && vista.opcionTamMuestra.isSelected()) || (!esp && !sen)) {
			vista.jPanelOpciones.removeAll();
		} else {
			vista.jPanelOpciones.removeAll();
			vista.jPanelOpciones.add(vista.jPanelRazonEnfermos);
		}
	} else {
		vista.jPanelOpciones.removeAll();
		vista.jPanelOpciones.add(vista.jPanelPrevalenciaEnfermedad);
	}
	
	// The panel is refreshed and the frame packed, so the form grows or shrinks to fit the panel
	// now shown.
	vista.jPanelOpciones.updateUI();
	
	vista.pack();
	setPluginTransversalPolicy();
	
	
}
	void opcionPrevalenciaItemStateChanged(ItemEvent evt) {
		// The deselection event is ignored.
		if(evt.getStateChange()==ItemEvent.SELECTED) {
			vista.jP.setEnabled(true);
			// The ratio is reset to 1.0 and disabled while prevalence is used.
			vista.jRazon.setValue(1.0);
            vista.jRazon.setEnabled(false);
            setPluginTransversalPolicy();
		}
	}

	void opcionRazonItemStateChanged(ItemEvent evt) {
		if(evt.getStateChange()==ItemEvent.SELECTED) {
			// Mirror of the prevalence handler: prevalence is reset to 0 and disabled.
			vista.jRazon.setEnabled(true);
			vista.jP.setValue(0.0);
            vista.jP.setEnabled(false);
            setPluginTransversalPolicy();
		}
	}
	
	/**
	 * Switches the range fields to percentage format for precision values; the panel choice
	 * depends on the mode, so it is recomputed too.
	 */
	void opcionTamMuestraItemStateChanged(ItemEvent evt) {
		if(evt.getStateChange() == ItemEvent.SELECTED) {
			vista.jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(
		              MessageFormat.format(bundle.getString("PRECISIÓN ABSOLUTA (%)"), 
							new Object[0])));
			reconfigurarCamposConFormato(vista.jMinimo, 
					Formateador.formatoPorcentaje3);
			reconfigurarCamposConFormato(vista.jMaximo, 
					Formateador.formatoPorcentaje3);
			reconfigurarCamposConFormato(vista.jInc, 
					Formateador.formatoPorcentaje3);

			setPluginTransversalPolicy();
			// Recomputes which panel is shown, since the hidden-ratio case depends on sample-size
			// mode.
			jRBConocidaItemStateChanged(evt);
			setPluginTransversalPolicy();
		}
	}
	
	/**
	 * Switches the range fields to integer format for sample sizes and recomputes the panel.
	 */
	void opcionPrecisionItemStateChanged(ItemEvent evt) {
		if(evt.getStateChange()==ItemEvent.SELECTED) {
			vista.jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(
		              MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE MUESTRA"), 
							new Object[0])));
			reconfigurarCamposConFormato(vista.jMinimo, 
					Formateador.formatoEnteros);
			reconfigurarCamposConFormato(vista.jMaximo, 
					Formateador.formatoEnteros);
			reconfigurarCamposConFormato(vista.jInc, 
					Formateador.formatoEnteros);
			setPluginTransversalPolicy();
			jRBConocidaItemStateChanged(evt);
			setPluginTransversalPolicy();
		}
	}
	
	/**
	 * Down arrow moves to and selects the other mode radio, since only one of the pair is in the
	 * tab order.
	 */
	void opcionTamMuestraKeyPressed(KeyEvent evt) {
		if(evt.getKeyCode() == KeyEvent.VK_DOWN) {
			vista.opcionPrecision.requestFocusInWindow();
			vista.opcionPrecision.setSelected(true);
		}
	}
	
	void opcionPrecisionKeyPressed(KeyEvent evt) {
		if(evt.getKeyCode() == KeyEvent.VK_UP) {
			vista.opcionTamMuestra.requestFocusInWindow();
			vista.opcionTamMuestra.setSelected(true);
		}

	}
	
	/**
	 * Checking a box enables its spinner, resets it to 0 and focuses it with the text selected;
	 * unchecking disables it and resets it to 0.
	 */
	void jCheckDatosItemStateChanged(ItemEvent evt) {
		if(evt.getStateChange() == ItemEvent.SELECTED) {
			JCheckBox fuente = (JCheckBox) evt.getSource();	
			if(evt.getSource().equals(vista.jCheckSensibilidad)) {
					vista.jSe.setEnabled(true);
					vista.jSe.setValue(0.0);
					vista.jSe.requestFocusInWindow();
					vista.jSe.selectAll();
			} else if(evt.getSource().equals(vista.jCheckEspecificidad)) {
					vista.jEe.setEnabled(true);
					vista.jEe.setValue(0.0);
					vista.jEe.requestFocusInWindow();
					vista.jEe.selectAll();
			}
		} else {
			if(evt.getSource().equals(vista.jCheckSensibilidad)) {
				vista.jSe.setEnabled(false);
				vista.jSe.setValue(0.0);
			} else if(evt.getSource().equals(vista.jCheckEspecificidad)) {
				vista.jEe.setEnabled(false);
				vista.jEe.setValue(0.0);
			}	
		}
		
		setPluginTransversalPolicy();
		// The panel and ratio radios depend on how many boxes are checked, so they are recomputed
		// after each change.
		jRBConocidaItemStateChanged(evt);
	}

	
	void jSpinnerFocusGained(FocusEvent evt) {
		JSpinner fuente = (JSpinner) evt.getComponent();
		// A 2-pixel dark gray border marks the focused spinner.
		fuente.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));	  
	}
	
	void jSpinnerFocusLost(FocusEvent evt) {
		JSpinner fuente = (JSpinner) evt.getComponent();
		fuente.setBorder(bordeSpins);
	}
	
	/**
	 * Up or down moves to and selects the other ratio radio; the focus order is rebuilt on any
	 * key, so it follows the new selection.
	 */
	void jRBDesconocidaKeyPressed(KeyEvent evt) {
		if (evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_UP) {
			vista.jRBConocida.requestFocusInWindow();
			vista.jRBConocida.setSelected(true);
		}
		setPluginTransversalPolicy();
	}
	
	void jRBConocidaKeyPressed(KeyEvent evt) {
		if (evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_UP) {
			vista.jRBDesconocida.requestFocusInWindow();
			vista.jRBDesconocida.setSelected(true);
		}
		setPluginTransversalPolicy();
	}
}
