/*
 * Swing controller for a form that computes either sample sizes or statistical power when
 * comparing the sensitivity and/or specificity of two diagnostic tests in independent groups. The
 * item and key handlers keep the options panel, enabled fields and tab order in step with the
 * selected check boxes and radio buttons, rebuilding the focus order after each change. The
 * calculate button copies the form inputs into fields and passes a validator to the inherited
 * presentaErrores_Resultados. calculaResultados and presentaResultados both read those fields, so
 * they rely on botonCalcularActionPerformed having run first; they fill and then print the
 * inherited resultados table.
 */
package selroNo.contrastesHipotesis.formularios;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Dimension;
import java.awt.Frame;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;

import selroNo.comun.ComunTamanosMuestraController;
import selroNo.contrastesHipotesis.calculos.EspecificidadGICalculos;
import selroNo.contrastesHipotesis.calculos.SensibilidadGICalculos;
import selroNo.contrastesHipotesis.calculos.SensibilidadYEspecificidadGICalculos;
import selroNo.contrastesHipotesis.calculos.SensibilidadYEspecificidadGICalculosInterface;
import selroNo.contrastesHipotesis.validadores.PruebasDxValidador;
import selroNo.peldetro.MuestreoTamanosBundle;

/**
 * Calculo de tamaños muestrales para contrastar la hipotesis nula H0: prop1 = prop2. Pruebas Diagnosticas:
 * Grupos Independientes.
 */
@SuppressWarnings("serial")
class PruebasDxGIController extends ComunTamanosMuestraController {

	/** Bundle de peldetro */
	private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();

	/** Vista del formulario */
	private PruebasDxGIForm vista;

	/**
	 * Expected sensitivity of test 1 as a fraction (the typed percent divided by 100); null when
	 * the sensitivity check box is off.
	 */
	private Double sSe1;

	/**
	 * Expected sensitivity of test 2 as a fraction; null when sensitivity is not selected.
	 */
	private Double sSe2;

	/**
	 * Expected specificity of test 1 as a fraction; null when the specificity check box is off.
	 */
	private Double eEe1;

	/**
	 * Expected specificity of test 2 as a fraction; null when specificity is not selected.
	 */
	private Double eEe2;

	/**
	 * Ratio taken from jRazon, set only when a test is checked and the known-ratio radio is
	 * selected; otherwise null, and p is used instead.
	 */
	private Double f;

	/**
	 * Prevalence as a fraction from jP; non-null exactly when f is null.
	 */
	private Double p;

	/**
	 * Confidence level kept as the typed percentage (for example 95, not 0.95), passed unchanged
	 * to the calculators and printed with a "%" suffix.
	 */
	private double alpha;

	/**
	 * Localized label of the chosen calculation, either the POTENCIA or the TAMAÑO TOTAL DE LA
	 * MUESTRA bundle text; every branch compares it case-insensitively against those same texts.
	 */
	private String opcion;

	/**
	 * Start of the iterated range: power in percent when sample size is computed, sample size when
	 * power is computed.
	 */
	private double minimo;

	/**
	 * Inclusive end of the iterated range, in the same unit as minimo.
	 */
	private double maximo;

	/**
	 * Step of the range; zero or less makes the loops run once.
	 */
	private double incremento;

	/**
	 * Whether the continuity correction is applied, as chosen in jCheckCorreccion; it selects the
	 * closing note in presentaResultados.
	 */
	private boolean correccion;

	/**
	 * Installs an initial focus order, then resets every input to its default through the clear
	 * handler.
	 */
	PruebasDxGIController(PruebasDxGIForm vista, Frame vistaParent) {
		super(vista, vistaParent);
		this.vista = vista;
		setPluginTransversalPolicy();
		botonLimpiarActionPerformed();
	}

	// ------------------------------------------------------------------
	// METODOS DE ACTUALIZACION DE LA PLANTILLA
	// ------------------------------------------------------------------

	public void botonLimpiarActionPerformed() {
		// Empties the options panel and pins it to 239x67 so the window keeps its layout while the
		// ratio or prevalence panel is absent.
		vista.jPanelOpciones.removeAll();
		Dimension dimensiones = new Dimension(239, 67);
		vista.jPanelOpciones.setPreferredSize(dimensiones);
		vista.jPanelOpciones.setMaximumSize(dimensiones);
		vista.jPanelOpciones.setMinimumSize(dimensiones);
		
		// Both radios stay disabled until a test is checked, matching what
		// jRBConocidaItemStateChanged enforces.
		vista.jRBConocida.setEnabled(false);
		vista.jRBDesconocida.setEnabled(false);
		
		vista.jCheckEspecificidad.setSelected(false);
		vista.jCheckSensibilidad.setSelected(false);

		vista.jSe1.setValue(0.0);
		vista.jSe2.setValue(0.0);
		vista.jEe1.setValue(0.0);
		vista.jEe2.setValue(0.0);
		vista.jRazon.setValue(1.0);
		vista.jP.setValue(0.0);			
		vista.jNivelConfianza.setValue(95.0);
		vista.opcionTamMuestra.setSelected(true);
		// Minimum and maximum of 80 with a zero increment yield a single row at 80% power.
		vista.jMaximo.setValue(80.0);
		vista.jMinimo.setValue(80.0);
		vista.jInc.setValue(0.0);
		vista.jCheckCorreccion.setSelected(false);
		correccion = false;
	}

	/**
	 * Builds the resultados table: its size comes from counting loop steps first, and the rows are
	 * then filled by the same loop with the calculator that matches the checked tests.
	 */
	public String[][] calculaResultados() {

		// A non-positive step becomes Double.MAX_VALUE, so after the first pass the counter
		// exceeds maximo and only one row is produced.
		double inc = (this.incremento <= 0.0) ? Double.MAX_VALUE : this.incremento;

		// Numero de filas
		int numFils = 0;
		// Counts the rows using the same bounds and step as the filling loops below; for example
		// min 80, max 90, step 5 gives the values 80, 85 and 90, which is 3 rows.
		for (double i = this.minimo; i <= this.maximo; i += inc) {
			numFils++;
			// In power mode with both tests checked, each size produces two rows, one for
			// sensitivity and one for specificity, so the count is doubled.
			if (vista.jCheckSensibilidad.isSelected() && vista.jCheckEspecificidad.isSelected() && this.opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("POTENCIA"), new Object[] {}))) {
				numFils++;
			}
		}

		// True when at least one test is checked and the known-ratio radio is on; in sample-size
		// mode this switches to a table split into diseased, non-diseased and total columns.
		boolean opcionRaz = (vista.jCheckSensibilidad.isSelected() || vista.jCheckEspecificidad.isSelected()) && vista.jRBConocida.isSelected();
		// That split table needs one extra header row.
		if (this.opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[] {})) && opcionRaz) {
			numFils++;
		}

		// Numero de columnas
		int numCols = 2;

		// Columns: 4 for the split sample-size table (power, diseased, non-diseased, total); 3 for
		// power mode (size, test label, power); otherwise 2 (power, total size).
		if (this.opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[] {})) && opcionRaz) {
			numCols = 4;
		} else if (this.opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("POTENCIA"), new Object[] {}))) {
			numCols = 3;
		}

		this.resultados = new String[numFils][numCols];

		// Relleno la cabecera (solo en el caso de TAMAÑO con razon conocida)
		int numFila = 0;
		// The header row is written only for the split table; numFila then starts at 1, so data
		// rows follow it.
		if (this.opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[] {})) && opcionRaz) {
			this.resultados[numFila][0] = "";
			this.resultados[numFila][1] = MessageFormat.format(bundle.getString("ENFERMOS"), new Object[] {});
			this.resultados[numFila][2] = MessageFormat.format(bundle.getString("NO ENFERMOS"), new Object[] {});
			this.resultados[numFila++][3] = MessageFormat.format(bundle.getString("TOTAL"), new Object[] {});
		}

		SensibilidadYEspecificidadGICalculosInterface calculos = null;
		
		if (this.opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[] {}))) {
			
			// Power is iterated in percent and passed to the calculators as a fraction, for
			// example 80 becomes 0.8.
			for (double potencia = this.minimo; potencia <= this.maximo; potencia += inc) {
				
				// Only sensitivity checked uses the sensitivity calculator, only specificity uses
				// the specificity calculator, and any other combination falls to the combined one.
				if(vista.jCheckSensibilidad.isSelected() && !vista.jCheckEspecificidad.isSelected()) {
					calculos = new SensibilidadGICalculos(this.sSe1, this.sSe2, this.f, this.p, this.alpha, potencia/100.0);		
				}else if(!vista.jCheckSensibilidad.isSelected() && vista.jCheckEspecificidad.isSelected()) {
					calculos = new EspecificidadGICalculos(this.eEe1, this.eEe2, this.f, this.p, this.alpha, potencia/100.0);					
				}else {
					calculos = new SensibilidadYEspecificidadGICalculos(this.sSe1, this.sSe2, this.eEe1, this.eEe2, this.f, this.p, this.alpha, potencia/100.0);					
				}
				// The split table prints power with one decimal; the two-column table prints it
				// with three decimals and shows only the total size.
				if (opcionRaz) {
					this.resultados[numFila][0] = Formateador.formatoDecimales1.format(potencia);
					this.resultados[numFila][1] = Formateador.formatoEnteros.format(calculos.getMuestraE(correccion));
					this.resultados[numFila][2] = Formateador.formatoEnteros.format(calculos.getMuestraNE(correccion));
					this.resultados[numFila++][3] = Formateador.formatoEnteros.format(calculos.getMuestraTotal(correccion));
				} else {
					this.resultados[numFila][0] = Formateador.formatoDecimales3.format(potencia);
					this.resultados[numFila++][1] = Formateador.formatoEnteros.format(calculos.getMuestraTotal(correccion));
				}
			}
		} else if (this.opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("POTENCIA"), new Object[] {}))) {
			
			// Starts as NaN so that a row still receives a formatted value if the power call
			// throws before assigning.
			double potencia = Double.NaN;
			
			// The size value is truncated to a long for both the calculator and the printed row,
			// so 100.7 becomes 100.
			for (double tamMuestraD = this.minimo; tamMuestraD <= this.maximo; tamMuestraD += inc) {
				
				if(vista.jCheckSensibilidad.isSelected() && !vista.jCheckEspecificidad.isSelected()) {
					calculos = new SensibilidadGICalculos(this.sSe1, this.sSe2, this.f, this.p, this.alpha, (long) tamMuestraD );		
					
					this.resultados[numFila][0] = Formateador.formatoEnteros.format((long) tamMuestraD);
					this.resultados[numFila][1] = MessageFormat.format(bundle.getString("SENSIBILIDAD"), new Object[] {});
					
					try{
						potencia = 100.0 * calculos.getPotenciaSensibilidad(correccion);
					} catch (Exception e) {}
					
					// Checked after the power call: when the calculator reports a zero diseased
					// sample, the user is informed, the inherited inhibir flag is set, and null is
					// returned, discarding any rows built so far.
					if (calculos.isCeroNMEnSensibilidad()) {
						String mensaje = MessageFormat.format(bundle.getString("CON LOS DATOS INTRODUCIDOS, EL TAMAÑO DE LA MUESTRA DE ENFERMOS ES CERO."), new Object[] {});
						javax.swing.JOptionPane.showMessageDialog(vista, mensaje, "Rennevan", javax.swing.JOptionPane.INFORMATION_MESSAGE);
						inhibir = true;
						return null;
					}
					
					this.resultados[numFila++][2] = Formateador.formatoPorcentaje1.format(potencia);
					
				}else if(!vista.jCheckSensibilidad.isSelected() && vista.jCheckEspecificidad.isSelected()) {
					calculos = new EspecificidadGICalculos(this.eEe1, this.eEe2, this.f, this.p, this.alpha, (long) tamMuestraD );
					
					this.resultados[numFila][0] = Formateador.formatoEnteros.format((long) tamMuestraD);
					this.resultados[numFila][1] = MessageFormat.format(bundle.getString("ESPECIFICIDAD"), new Object[] {});
					
					try{
						potencia = 100.0 * calculos.getPotenciaEspecificidad(correccion);
					} catch (Exception e) {}
					
					// The same early exit, this time for a zero non-diseased sample in
					// specificity-only mode.
					if (calculos.isCeroNMEnEspecificidad()) {
						String mensaje = MessageFormat.format(bundle.getString("CON LOS DATOS INTRODUCIDOS, EL TAMAÑO DE LA MUESTRA DE NO ENFERMOS ES CERO."), new Object[] {});
						javax.swing.JOptionPane.showMessageDialog(vista, mensaje, "Rennevan", javax.swing.JOptionPane.INFORMATION_MESSAGE);
						inhibir = true;
						return null;
					}
					
					this.resultados[numFila++][2] = Formateador.formatoPorcentaje1.format(potencia);
				}else if(vista.jCheckSensibilidad.isSelected() && vista.jCheckEspecificidad.isSelected()) {
					// A single combined calculator provides both powers for this size, and these
					// are written to two consecutive rows.
					calculos = new SensibilidadYEspecificidadGICalculos(this.sSe1, this.sSe2, this.eEe1, this.eEe2, this.f, this.p, this.alpha, (long) tamMuestraD);					
					
					this.resultados[numFila][0] = Formateador.formatoEnteros.format((long) tamMuestraD);
					this.resultados[numFila][1] = MessageFormat.format(bundle.getString("SENSIBILIDAD"), new Object[] {});
					
					try{
						potencia = 100.0 * calculos.getPotenciaSensibilidad(correccion);
					} catch (Exception e) {}
					
					if (calculos.isCeroNMEnSensibilidad()) {
						String mensaje = MessageFormat.format(bundle.getString("CON LOS DATOS INTRODUCIDOS, EL TAMAÑO DE LA MUESTRA DE ENFERMOS ES CERO."), new Object[] {});
						javax.swing.JOptionPane.showMessageDialog(vista, mensaje, "Rennevan", javax.swing.JOptionPane.INFORMATION_MESSAGE);
						inhibir = true;
						return null;
					}
					
					// numFila moves past the sensitivity row here, so the specificity row for the
					// same size lands directly below it, using the second row reserved by the
					// count at the top.
					this.resultados[numFila++][2] = Formateador.formatoPorcentaje1.format(potencia);
					this.resultados[numFila][0] = Formateador.formatoEnteros.format((long) tamMuestraD);
					this.resultados[numFila][1] = MessageFormat.format(bundle.getString("ESPECIFICIDAD"), new Object[] {});
					
					try{
						potencia = 100.0 * calculos.getPotenciaEspecificidad(correccion);
					} catch (Exception e) {}
					
					// The specificity check runs only after the sensitivity row is stored;
					// returning null here still discards the whole table.
					if (calculos.isCeroNMEnEspecificidad()) {
						String mensaje = MessageFormat.format(bundle.getString("CON LOS DATOS INTRODUCIDOS, EL TAMAÑO DE LA MUESTRA DE NO ENFERMOS ES CERO."), new Object[] {});
						javax.swing.JOptionPane.showMessageDialog(vista, mensaje, "Rennevan", javax.swing.JOptionPane.INFORMATION_MESSAGE);
						inhibir = true;
						return null;
					}
					this.resultados[numFila++][2] = Formateador.formatoPorcentaje1.format(potencia);
				}			
			}
		}
		// Either null was returned earlier or every counted row has been filled.
		return resultados;
	}

	// ------------------------------------------------------------------
	// CONTROL DE PRESENTACION
	// ------------------------------------------------------------------

	public void presentaResultados() {

		// Presentacion de los resultados
		Presentador presentadora = new Presentador(this.formPral);
		// Writes a report through Presentador: a title, a label/value list of the inputs, the
		// result table with headers and column widths that depend on the mode, and a closing note
		// about the continuity correction.
		presentadora.setMetodo("PruebasDiagnosticas2");

		// Escribe el titulo
		presentadora.presentaTitulo(MessageFormat.format(bundle.getString("TAMAÑOS DE MUESTRA. "), new Object[] {}) + this.vista.titulo);

		// Datos introducidos
		presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"), new Object[] {}), "Tahoma", 12, java.awt.Color.BLACK, true, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12, java.awt.Color.BLACK, false, false, false);
		
		// Numero de columnas de la tabla
		int numCols = 2;
		// Shared write index; it is reset to 0 between the name pass and the value pass so the
		// names and values line up.
		int col = 0;
		
		if(vista.jCheckEspecificidad.isSelected()) {
			// Each checked test adds three entries: a heading plus the values for test 1 and test
			// 2.
			numCols += 3;
		}
		
		if(vista.jCheckSensibilidad.isSelected()) {
			numCols += 3;
		}
		
		boolean opcionRazonConocida = vista.jRBConocida.isSelected();	
		// False only when both tests are checked in sample-size mode, the case in which
		// jRBConocidaItemStateChanged hides the ratio panel, so no ratio is shown.
		boolean presentaRazon = !vista.jCheckEspecificidad.isSelected() || !vista.jCheckSensibilidad.isSelected() || !vista.opcionTamMuestra.isSelected();
		
		// Base count of 2 is the ratio or prevalence entry plus the confidence level; the ratio
		// entry is dropped here. For example, both tests with a known ratio in sample-size mode
		// give 2+3+3-1 = 7.
		if(opcionRazonConocida && !presentaRazon) {
			numCols--;
		}
		
		String[] nombre_Campos = new String[numCols];
		String[] valor_Campos = new String[numCols];
		
		// Pruebas seleccionadas
		if(vista.jCheckSensibilidad.isSelected()) {
			nombre_Campos[col++] = MessageFormat.format(bundle.getString("SENSIBILIDAD ESPERADA"), new Object[] {});
			nombre_Campos[col++] = MessageFormat.format(bundle.getString("             PRUEBA 1:"), new Object[] {});
			nombre_Campos[col++] = MessageFormat.format(bundle.getString("             PRUEBA 2:"), new Object[] {});
		}

			
		if(vista.jCheckEspecificidad.isSelected()) {
			nombre_Campos[col++] = MessageFormat.format(bundle.getString("ESPECIFICIDAD ESPERADA"), new Object[] {});
			nombre_Campos[col++] = MessageFormat.format(bundle.getString("             PRUEBA 1:"), new Object[] {});
			nombre_Campos[col++] = MessageFormat.format(bundle.getString("             PRUEBA 2:"), new Object[] {});
		}
			
		if(opcionRazonConocida) {
			if(presentaRazon) {
				nombre_Campos[col++] = MessageFormat.format(bundle.getString("RAZÓN NO ENFERMOS/ENFERMOS:"), new Object[] {});
			}
		} else {
			nombre_Campos[col++] = MessageFormat.format(bundle.getString("PREVALENCIA DE LA ENFERMEDAD:"), new Object[] {});
		}
		
		nombre_Campos[col++] = MessageFormat.format(bundle.getString("NIVEL DE CONFIANZA:"), new Object[] {});

		// The value pass must follow exactly the branch order of the name pass above, or values
		// would sit under the wrong labels.
		col = 0;
		if(vista.jCheckSensibilidad.isSelected()) {				
			// Empty value beneath the section heading entry.
			valor_Campos[col++] = "";
			valor_Campos[col++] = Formateador.formatoPorcentaje3.format(sSe1*100.0) + "%";
			valor_Campos[col++] = Formateador.formatoPorcentaje3.format(sSe2*100.0) + "%";
		}
		
		if(vista.jCheckEspecificidad.isSelected()) {
			valor_Campos[col++] = "";
			valor_Campos[col++] = Formateador.formatoPorcentaje3.format(eEe1*100.0) + "%";
			valor_Campos[col++] = Formateador.formatoPorcentaje3.format(eEe2*100.0) + "%";
		}
		
		if(opcionRazonConocida) {
			if(presentaRazon) {
				valor_Campos[col++] = Formateador.formatoDecimales2.format(f);
			}
		} else {
			// p is stored as a fraction, so it is scaled back to a percent for display.
			valor_Campos[col++] = Formateador.formatoDecimales3.format(p*100.0) + "%";
		}
		
		// alpha is already a percentage and is not scaled.
		valor_Campos[col++] = Formateador.formatoDecimales1.format(alpha) + "%";

		presentadora.presentaDatos(nombre_Campos, valor_Campos, 200, 150);

		presentadora.insertaSalto();
		presentadora.insertaSalto();

		// Presentacion de resultados
		presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS:"), new Object[] {}), "Tahoma", 12, java.awt.Color.BLACK, true, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12, java.awt.Color.BLACK, false, false, false);

		// Cabecera de la tabla
		String cbs[] = null;
		
		int[] anchos;
		
		// In sample-size mode the header has two cells; with a known ratio the second header cell
		// is wider (230 instead of 140) because it spans the three size columns of the data rows.
		if(this.opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[] {}))) {
			cbs = new String[2];
			cbs[0] = MessageFormat.format(bundle.getString("POTENCIA (%)"), new Object[] {});
			cbs[1] = MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA"), new Object[] {});			
			anchos = new int[] {90, 230};
			if(!opcionRazonConocida) {
				anchos = new int[] {90, 140};				
			}			
		}else {
			// Power mode: size, the test the row refers to, and power.
			cbs = new String[3];
			cbs[0] = MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA"), new Object[] {});
			cbs[1] = MessageFormat.format(bundle.getString("PARA"), new Object[] {});
			cbs[2] = MessageFormat.format(bundle.getString("POTENCIA (%)"), new Object[] {});				
			anchos = new int[] {140, 90, 90};
		}
		
		presentadora.construyeCabecerasResultados(cbs, anchos);		
		
		// Data rows of the split table have four cells, so the widths are replaced after the
		// two-cell header is built.
		if(this.opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[] {})) && opcionRazonConocida) {
			anchos = new int[] {90, 70, 90, 70};
		}

		// Datos de la tabla
		presentadora.construyeValoresResultados(resultados, anchos);
		presentadora.presentaResultados();

		presentadora.insertaSalto();
		presentadora.insertaSalto();

		// Texto final
		if (this.correccion) {
			presentadora.insertaCadena(MessageFormat.format(bundle.getString("*TAMAÑOS DE MUESTRA PARA APLICAR EL TEST \u03a72 CON LA CORRECIÓN POR CONTINUIDAD DE YATES (\u03a7C2)."), new Object[] {}), "Times new roman", 11, java.awt.Color.BLACK, false, false, false);
		} else {
			presentadora.insertaCadena(MessageFormat.format(bundle.getString("*TAMAÑOS DE MUESTRA PARA APLICAR EL TEST \u03a72 SIN CORRECIÓN POR CONTINUIDAD."), new Object[] {}), "Times new roman", 11, java.awt.Color.BLACK, false, false, false);
		}

		presentadora.insertaSalto();
		presentadora.insertaSalto();

		presentadora = null;
	}

	/**
	 * Intentionally empty override.
	 */
	public void botonAutomaticoActionPerformed(java.awt.event.ActionEvent evt) {
		// No se hace nada ; se sobreescribe el metodo
	}

	/**
	 * Reads the mode, correction flag and inputs into the fields, leaving unused parameters null,
	 * then passes everything to the validator and the inherited error/result routine.
	 */
	public void botonCalcularActionPerformed(java.awt.event.ActionEvent evt) {

		// Tipo calculo (obtenemos la opcion seleccionada)
		if (vista.opcionPotencia.isSelected()) {
			this.opcion = MessageFormat.format(bundle.getString("POTENCIA"), new Object[] {});
		} else if (vista.opcionTamMuestra.isSelected()) {
			this.opcion = MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[] {});
		}

		// Correcion
		this.correccion = vista.jCheckCorreccion.isSelected();

		// Parametros
		this.sSe1 = null;
		// Clearing first ensures that values from an earlier calculation with different tests
		// checked do not survive.
		this.sSe2 = null;
		if(vista.jCheckSensibilidad.isSelected()) {
			// Percent inputs are stored as fractions, for example 85 becomes 0.85.
			this.sSe1 = getDoubleFrom(vista.jSe1) / 100.0;
			this.sSe2 = getDoubleFrom(vista.jSe2) / 100.0;
		}
		
		this.eEe1 = null;
		this.eEe2 = null;
		if(vista.jCheckEspecificidad.isSelected()) {
			this.eEe1 = getDoubleFrom(vista.jEe1) / 100.0;
			this.eEe2 = getDoubleFrom(vista.jEe2) / 100.0;
		}
		
		this.f = null;
		this.p = null;
		// Same condition as opcionRaz in calculaResultados: the ratio is read only when a test is
		// checked and the known radio is on, otherwise the prevalence is read.
		if((vista.jCheckSensibilidad.isSelected() || vista.jCheckEspecificidad.isSelected()) && vista.jRBConocida.isSelected()) {
			this.f = getDoubleFrom(vista.jRazon);
		} else {
			this.p = getDoubleFrom(vista.jP) / 100.0;
		}
		this.alpha = getDoubleFrom(vista.jNivelConfianza);

		this.minimo = getDoubleFrom(vista.jMinimo);
		this.maximo = getDoubleFrom(vista.jMaximo);
		this.incremento = getDoubleFrom(vista.jInc);

		// Clase Validadora
		boolean sensibilidades = vista.jCheckSensibilidad.isSelected();
		boolean especificidades = vista.jCheckEspecificidad.isSelected();
		
		// The final true argument is passed unchanged; its meaning lies inside PruebasDxValidador.
		PruebasDxValidador validador = new PruebasDxValidador(this.opcion, this.sSe1, this.sSe2, this.eEe1, this.eEe2, this.f, this.p, this.alpha, this.minimo, this.maximo, this.incremento, this.correccion, sensibilidades, especificidades, true);

		presentaErrores_Resultados(validador);
	}

	/** Establece el orden para la seleccion con el tabulador */
	public void setPluginTransversalPolicy() {
		// Rebuilds the tab order from the current selections so that only the inputs in use are
		// reached; the capacity of 18 equals the largest possible count (14 inputs plus 4
		// buttons).
		Vector order = new Vector(18);

		order.add(vista.jCheckSensibilidad);
		if (vista.jCheckSensibilidad.isSelected()) {
			order.add(vista.jSe1);
			order.add(vista.jSe2);
		}
		order.add(vista.jCheckEspecificidad);
		if (vista.jCheckEspecificidad.isSelected()) {
			order.add(vista.jEe1);
			order.add(vista.jEe2);
		}
		// Only the selected radio of the pair is placed in the order; arrow keys move between the
		// two (see the KeyPressed handlers).
		if (vista.jRBConocida.isSelected()) {
			order.add(vista.jRBConocida);
		} else {
			order.add(vista.jRBDesconocida);
		}
		// With both tests checked and a known ratio, no ratio field is shown, so neither jP nor
		// jRazon is added.
		if(vista.jCheckSensibilidad.isSelected() && vista.jCheckEspecificidad.isSelected()) {
			if(!vista.jRBConocida.isSelected()) {
				order.add(vista.jP);
			}
		} else if(vista.jCheckSensibilidad.isSelected() || vista.jCheckEspecificidad.isSelected()) {
			if(vista.jRBConocida.isSelected()) {
				order.add(vista.jRazon);
			} else {
				order.add(vista.jP);
			}
		}
		order.add(vista.jNivelConfianza);
		// Only the selected mode radio is added, as with the ratio pair.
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
	 * In sample-size mode the range is power, so the range panel is retitled and its fields are
	 * reformatted as one-decimal percentages.
	 */
	void opcionTamMuestraItemStateChanged(java.awt.event.ItemEvent evt) {
		// Deselection events are ignored.
		if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
			vista.jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(MessageFormat.format(bundle.getString("POTENCIA (%)"), new Object[] {})));
			reconfigurarCamposConFormato(vista.jMinimo, Formateador.formatoPorcentaje1);
			reconfigurarCamposConFormato(vista.jMaximo, Formateador.formatoPorcentaje1);
			reconfigurarCamposConFormato(vista.jInc, Formateador.formatoPorcentaje1);
			// The range is reset to a single 80% value, because sizes left over from power mode
			// would not be valid percentages.
			vista.jMaximo.setValue(80);
			vista.jMinimo.setValue(80);
			setPluginTransversalPolicy();
			// Re-lays out the options panel, because whether the ratio panel appears depends on
			// the mode when both tests are checked.
			jRBConocidaItemStateChanged(evt);
			setPluginTransversalPolicy();
		}
	}

	/**
	 * In power mode the range holds sample sizes, so the fields switch to integer format; existing
	 * values are kept.
	 */
	void opcionPotenciaItemStateChanged(java.awt.event.ItemEvent evt) {
		if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
			vista.jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[] {})));
			reconfigurarCamposConFormato(vista.jMinimo, Formateador.formatoEnteros);
			reconfigurarCamposConFormato(vista.jMaximo, Formateador.formatoEnteros);
			reconfigurarCamposConFormato(vista.jInc, Formateador.formatoEnteros);
			setPluginTransversalPolicy();
			jRBConocidaItemStateChanged(evt);
			setPluginTransversalPolicy();
		}
	}

	/**
	 * Down arrow moves the selection to the power radio, and the change is delivered through its
	 * item listener.
	 */
	void opcionTamMuestraKeyPressed(java.awt.event.KeyEvent evt) {
		if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_DOWN) {
			vista.opcionPotencia.requestFocusInWindow();
			vista.opcionPotencia.setSelected(true);
		}
	}

	/**
	 * Up arrow moves the selection back to the sample-size radio.
	 */
	void opcionPotenciaKeyPressed(java.awt.event.KeyEvent evt) {
		if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_UP) {
			vista.opcionTamMuestra.requestFocusInWindow();
			vista.opcionTamMuestra.setSelected(true);
		}
	}

	/**
	 * Choosing prevalence resets the ratio to its neutral default of 1.0 and disables it, so only
	 * jP is editable.
	 */
	void opcionPrevalenciaItemStateChanged(java.awt.event.ItemEvent evt) {
		if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
			vista.jP.setEnabled(true);
			vista.jRazon.setValue(1.0);
			vista.jRazon.setEnabled(false);
			setPluginTransversalPolicy();
		}
	}

	/**
	 * Choosing the ratio zeroes and disables the prevalence field.
	 */
	void opcionRazonItemStateChanged(java.awt.event.ItemEvent evt) {
		if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
			vista.jRazon.setEnabled(true);
			vista.jP.setValue(0.0);
			vista.jP.setEnabled(false);
			setPluginTransversalPolicy();
		}
	}

	/**
	 * Checking a test enables both of its fields, zeroes them and focuses the first one;
	 * unchecking disables and zeroes them. Both paths then recompute the options panel and the
	 * focus order.
	 */
	void jCheckDatosItemStateChanged(java.awt.event.ItemEvent evt) {
		if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
			JCheckBox fuente = (JCheckBox) evt.getSource();
			
			if (evt.getSource().equals(vista.jCheckSensibilidad)) {			
				
				vista.jSe2.setEnabled(true);
				vista.jSe2.setValue(0.0);
				vista.jSe1.setEnabled(true);
				vista.jSe1.setValue(0.0);
				vista.jSe1.requestFocusInWindow();
				vista.jSe1.selectAll();			
			
			} else if (evt.getSource().equals(vista.jCheckEspecificidad)) {
				
				vista.jEe2.setEnabled(true);
				vista.jEe2.setValue(0.0);
				vista.jEe1.setEnabled(true);
				vista.jEe1.setValue(0.0);
				vista.jEe1.requestFocusInWindow();
				vista.jEe1.selectAll();	
				
			}
		} else {
			if (evt.getSource().equals(vista.jCheckSensibilidad)) {
				
				vista.jSe1.setEnabled(false);
				vista.jSe1.setValue(0.0);
				vista.jSe2.setEnabled(false);
				vista.jSe2.setValue(0.0);	
				
			} else if (evt.getSource().equals(vista.jCheckEspecificidad)) {
				
				vista.jEe1.setEnabled(false);
				vista.jEe1.setValue(0.0);
				vista.jEe2.setEnabled(false);
				vista.jEe2.setValue(0.0);
				
			}
		}
		setPluginTransversalPolicy();	
		jRBConocidaItemStateChanged(evt);
	}
	
	/**
	 * Ignores evt and recomputes everything from the current check boxes, radios and mode, which
	 * lets the other handlers call it with their own events.
	 */
	void jRBConocidaItemStateChanged(java.awt.event.ItemEvent evt) {
		
		boolean esp = vista.jCheckEspecificidad.isSelected();
		boolean sen = vista.jCheckSensibilidad.isSelected();
		
		// With no test checked, the radios are disabled and "known" is forced on, so later logic
		// always sees a defined choice.
		if(!esp && !sen) {
			vista.jRBConocida.setEnabled(false);
			vista.jRBDesconocida.setEnabled(false);
			vista.jRBConocida.setSelected(true);			
		}else {
			vista.jRBConocida.setEnabled(true);
			vista.jRBDesconocida.setEnabled(true);
		}
		
		if(vista.jRBConocida.isSelected()) {		
			// Both tests in sample-size mode, or no test at all, use no options panel; a ratio of
			// zero or less is put back to 1.0 so that the hidden field still holds a usable value.
			if((esp && sen && vista.opcionTamMuestra.isSelected()) || (!esp && !sen)){
				double raz = getDoubleFrom(vista.jRazon);
				if(Double.compare(raz, 0.0) <= 0)
					vista.jRazon.setValue(1.0);
								
				vista.jPanelOpciones.removeAll();
				
			}else {
				vista.jPanelOpciones.removeAll();
				vista.jPanelOpciones.add(vista.jPanelRazonEnfermos);			
			}
		} else {
			vista.jPanelOpciones.removeAll();
			vista.jPanelOpciones.add(vista.jPanelPrevalenciaEnfermedad);			
		}
		// Refreshes the swapped panel and lets pack resize the dialog to fit it.
		vista.jPanelOpciones.updateUI();
		vista.pack();
		setPluginTransversalPolicy();
	}
	
	/**
	 * Either arrow key switches the selection to the other radio of the pair, which fires the
	 * radio's item handler; the focus order is rebuilt on every key press.
	 */
	void jRBDesconocidaKeyPressed(java.awt.event.KeyEvent evt) {
		if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_DOWN || evt.getKeyCode() == java.awt.event.KeyEvent.VK_UP) {
			vista.jRBConocida.requestFocusInWindow();
			vista.jRBConocida.setSelected(true);
		}
		setPluginTransversalPolicy();
	}
	
	void jRBConocidaKeyPressed(java.awt.event.KeyEvent evt) {
		if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_DOWN || evt.getKeyCode() == java.awt.event.KeyEvent.VK_UP) {
			vista.jRBDesconocida.requestFocusInWindow();
			vista.jRBDesconocida.setSelected(true);
		}
		setPluginTransversalPolicy();
	}
}
