/*
 * Drives the form that compares incidence rates between two samples, from case counts,
 * person-years, a "per how many persons" multiplier and a confidence level. Pressing Calcular
 * fills the shared `datos` list, from the typed fields or from the sums that `setDatosFiltrados`
 * derived from external data, and hands it to a validator. `calculaResultados` turns `datos` and
 * the method and contrast checkboxes into a two-column string matrix. `presentaResultados` then
 * reads the inherited `resultados` matrix row by row, so both methods must keep the same row order
 * and the same checkbox logic.
 */
package melnoza.formularios;

import rennevan.formularios.RennevanForm;
import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatosConFiltro;
import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import filtro.vistas.JPanelFiltro;

import melnoza.calculos.IPDosPoblacionesTasasIncidenciaCalculos;
import melnoza.calculos.VariablesEstadisticasCalculos;
import melnoza.datos.IPDosPoblacionesTasasIncidenciasDatos;
import melnoza.peldetro.InferenciaParametrosBundle;
import melnoza.validadores.IPDosPoblacionesTasasIncidenciasValidador;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

public class IPDosPoblacionesTasasIncidenciasController
		extends InferenciaController<IPDosPoblacionesTasasIncidenciasForm, IPDosPoblacionesTasasIncidenciasDatos> {
	/**
	 * Static bundle used for the report labels in `presentaResultados`. `setDatosFiltrados`
	 * shadows it with its own local `getBundle()` value.
	 */
	private final static ResourceBundle bundle = InferenciaParametrosBundle.getBundle();

	/**
	 * Lista con los datos de entrada. Consta de (en este orden): <br>
	 * 1. Número de casos muestra 1 <br>
	 * 2. Número de casos muestra 2 <br>
	 * 3. Números de personas-año muestra 1 <br>
	 * 4. Números de personas-año muestra 2 <br>
	 * 5. Por cuanto personas <br>
	 * 6. Nivel de confianza
	 */
	private ArrayList<Double> datos;

	/**
	 * Case total for the first group, sorted by group value, as summed by `setDatosFiltrados`. It
	 * is read only when `entradaAutomatica` is set.
	 */
	private double cantCasosMuestra1 = 0.0;

	/**
	 * Case total for the second sorted group, filled and read the same way as `cantCasosMuestra1`.
	 */
	private double cantCasosMuestra2 = 0.0;

	/**
	 * Sum of the follow-up values for the first sorted group. It becomes `datos` index 2 in
	 * automatic mode.
	 */
	private double numeroPersonasAnnoMuestra1 = 0.0;

	/**
	 * Sum of the follow-up values for the second sorted group. It becomes `datos` index 3 in
	 * automatic mode.
	 */
	private double numeroPersonasAnnoMuestra2 = 0.0;

	/**
	 * Constructor
	 * 
	 * @param vista Formulario asociado
	 * @param vistaParent Ventana padre
	 */
	IPDosPoblacionesTasasIncidenciasController(IPDosPoblacionesTasasIncidenciasForm vista, Frame vistaParent) {
		super(vista, vistaParent);
	}

	/**
	 * Fixes keyboard focus order: the four action buttons first, then the data fields, the
	 * open-data button and the rate combo, then confidence and the six option checkboxes.
	 */
	public void setPluginTransversalPolicy() {
		IPDosPoblacionesTasasIncidenciasForm vista=getVista();

		// The initial capacity of 17 matches the number of components added below. A raw `Vector`
		// is passed because `PluginsFocusTraversalPolicy` takes it that way.
		Vector order = new Vector<>(17);
		order.add(vista.botonCalcular);
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);
		order.add(vista.botonOcultar);
		order.add(vista.jFormattedTextFieldNumCasos1);
		order.add(vista.jFormattedTextFieldNumCasos2);
		order.add(vista.jFormattedTextFieldNumePersonas1);
		order.add(vista.jFormattedTextFieldNumePersonas2);
		order.add(vista.jButtonAbrirDatos);
		order.add(vista.jComboTasas);
		order.add(vista.jFormattedTextFieldNivelConf);
		order.add(vista.jCheckBoxIntervaloConf);
		order.add(vista.jCheckBoxBilateral);
		order.add(vista.jCheckBoxUnilateralIzq);
		order.add(vista.jCheckBoxUnilateralDer);
		order.add(vista.jCheckBoxMetodoExacto);
		order.add(vista.jCheckBoxMetodoAprox);

		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
		vista.setFocusTraversalPolicy(focuspolicy);
	}

	/**
	 * Rebuilds `datos` from scratch on every press, so no values from an earlier run leak into the
	 * validator. The order of the six entries is the one documented on the field.
	 */
	public void botonCalcularActionPerformed(ActionEvent evt) {
		IPDosPoblacionesTasasIncidenciasForm vista=getVista();

		datos = new ArrayList<Double>();

		// In automatic mode the raw sums from `setDatosFiltrados` are used instead of re-parsing
		// the disabled fields, whose text is only a formatted copy of those sums.
		if (entradaAutomatica) {
			datos.add(cantCasosMuestra1);
			datos.add(cantCasosMuestra2);
			datos.add(numeroPersonasAnnoMuestra1);
			datos.add(numeroPersonasAnnoMuestra2);
		} else {
			// `getStringConvertibleDouble` runs before each parse. `Double.parseDouble` throws
			// `NumberFormatException` if the result is still not numeric.
			datos.add(Double.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldNumCasos1.getText())));
			datos.add(Double.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldNumCasos2.getText())));
			datos.add(Double.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldNumePersonas1.getText())));
			datos.add(Double.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldNumePersonas2.getText())));
		}
		// Index 4 is the rate multiplier, taken from the combo's selected item text. Index 5 is
		// the confidence level, entered as a percentage (for example 95).
		datos.add(Double.parseDouble(getStringConvertibleDouble(vista.jComboTasas.getSelectedItem().toString())));
		datos.add(Double.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldNivelConf.getText())));

		// The validator gets the six values plus all six checkbox states.
		// `presentaErrores_Resultados` then decides, from the validator, whether to show errors or
		// results.
		IPDosPoblacionesTasasIncidenciasValidador validador = new IPDosPoblacionesTasasIncidenciasValidador(datos,
				vista.jCheckBoxIntervaloConf.isSelected(), vista.jCheckBoxBilateral.isSelected(),
				vista.jCheckBoxUnilateralIzq.isSelected(), vista.jCheckBoxUnilateralDer.isSelected(),
				vista.jCheckBoxMetodoExacto.isSelected(), vista.jCheckBoxMetodoAprox.isSelected());
		presentaErrores_Resultados(validador);
	}

	/**
	 * Builds the result matrix in a fixed row order: the two rates, the rate ratio, then the exact
	 * rows, then the approximate rows. `presentaResultados` consumes the rows in exactly this
	 * order.
	 */
	public String[][] calculaResultados() {
		IPDosPoblacionesTasasIncidenciasForm vista=getVista();

		// Comprobar que método se usa según los check: jCheckBoxMetodoExacto,
		// jCheckBoxMetodoAprox y nº de filas de la matriz de resultados.

		boolean IntervaloConfianza = vista.jCheckBoxIntervaloConf.isSelected();
		boolean contrasteHipBilateral = vista.jCheckBoxBilateral.isSelected();
		boolean contrasteHipUnilateralIzq = vista.jCheckBoxUnilateralIzq.isSelected();
		boolean contrasteHipUnilateralDer = vista.jCheckBoxUnilateralDer.isSelected();

		boolean metodoAproxNormal = vista.jCheckBoxMetodoAprox.isSelected();
		boolean metodoExacto = vista.jCheckBoxMetodoExacto.isSelected();

		IPDosPoblacionesTasasIncidenciaCalculos calc;
		calc = new IPDosPoblacionesTasasIncidenciaCalculos(datos);

		// `nres` starts at 2 for the rates row and the ratio row. `incr` counts the selected
		// methods, because each selected interval or contrast adds one row per method.
		int nres = 2, incr = 0;

		if (metodoExacto) {
			incr++;
		}
		if (metodoAproxNormal) {
			incr++;
		}
		// The approximate method adds one extra row for its Z statistic, shared by every
		// approximate contrast. The exact method has no such row.
		if ((contrasteHipBilateral || contrasteHipUnilateralIzq || contrasteHipUnilateralDer) && metodoAproxNormal) {
			nres += 1;
		}
		// Worked example: exact and approximate methods with interval and bilateral gives `incr` =
		// 2 and `nres` = 2 + 1 + 2 + 2 = 7. The rows are rates, ratio, exact interval, exact p,
		// approximate interval, Z and approximate p. The form defaults (interval, bilateral, exact
		// only) give 4 rows.
		if (IntervaloConfianza) {
			nres += incr;
		}
		if (contrasteHipBilateral) {
			nres += incr;
		}
		if (contrasteHipUnilateralIzq) {
			nres += incr;
		}
		if (contrasteHipUnilateralDer) {
			nres += incr;
		}

		// Filas de la matriz de resultados dependen de los checks seleccionados
		String[][] resultado = new String[nres][2];

		// número de fila de la matriz inicial
		nres = 0;

		// 1. resultados comunes

		resultado[nres][0] = Formateador.formatoDecimales3.format(calc.getTasaPoblacion1());
		// Row 0 holds both population rates in its two columns. Row 1 holds only the ratio, so its
		// second cell stays null.
		resultado[nres][1] = Formateador.formatoDecimales3.format(calc.getTasaPoblacion2());
		nres++;
		resultado[nres][0] = Formateador.formatoDecimales3.format(calc.getRazonTasas());
		nres++;

		// 2. resultados de los métodos
		// comrpobar que método está seleccionado y calcular
		// método exacto
		if (metodoExacto) {
			// Interval rows fill both columns with the lower and upper limits. Each p-value row
			// uses only column 0.
			if (IntervaloConfianza) {
				double[] tmp = calc.getIntervaloConfianzaExacto();
				resultado[nres][0] = Formateador.formatoDecimales3.format(tmp[0]);
				resultado[nres][1] = Formateador.formatoDecimales3.format(tmp[1]);
				nres++;
			}
			if (contrasteHipBilateral) {
				resultado[nres][0] = Formateador.formatoDecimales3.format(calc.pvalBilateralExacto());
				nres++;
			}
			if (contrasteHipUnilateralIzq) {
				resultado[nres][0] = Formateador.formatoDecimales3.format(calc.pvalLateralIzquierdoExacto());
				nres++;
			}
			if (contrasteHipUnilateralDer) {
				resultado[nres][0] = Formateador.formatoDecimales3.format(calc.pvalLateralDerechoExacto());
				nres++;
			}

		}

		// método aprox normal
		if (metodoAproxNormal) {
			// The approximate block must follow the exact block, because `presentaResultados`
			// reads the exact rows first.
			if (IntervaloConfianza) {
				double[] tmp = calc.getIntervaloConfianzaAproximado();
				resultado[nres][0] = Formateador.formatoDecimales3.format(tmp[0]);
				resultado[nres][1] = Formateador.formatoDecimales3.format(tmp[1]);
				nres++;
			}
			// The Z row is written once, before the approximate p-values. Its position has to
			// match the single extra row counted in the sizing step above.
			if ((contrasteHipBilateral || contrasteHipUnilateralIzq || contrasteHipUnilateralDer)
					&& metodoAproxNormal) {
				resultado[nres][0] = Formateador.formatoDecimales3.format(calc.getTestAproximado());
				nres++;
				if (contrasteHipBilateral) {
					resultado[nres][0] = Formateador.formatoDecimales3.format(calc.pvalBilateralAproximado());
					nres++;
				}
				if (contrasteHipUnilateralIzq) {
					resultado[nres][0] = Formateador.formatoDecimales3.format(calc.pvalLateralIzquierdoAproximado());
					nres++;
				}
				if (contrasteHipUnilateralDer) {
					resultado[nres][0] = Formateador.formatoDecimales3.format(calc.pvalLateralDerechoAproximado());
					nres++;
				}
			}
		}
		return resultado;
	}

	/**
	 * Writes the report through a `Presentador`: title, optional file, filter and group
	 * information, the input table, confidence and multiplier, then one section per method. It
	 * reads the inherited `resultados` with a running row index `nres` that mirrors the order
	 * written by `calculaResultados`.
	 */
	public void presentaResultados() {
		IPDosPoblacionesTasasIncidenciasForm vista = getVista();
		// Comprobar que método se usa según los check: jCheckBoxMetodoExacto,
		// jCheckBoxMetodoAprox y nº de filas de la matriz de resultados.

		boolean IntervaloConfianza = vista.jCheckBoxIntervaloConf.isSelected();
		boolean contrasteHipBilateral = vista.jCheckBoxBilateral.isSelected();
		boolean contrasteHipUnilateralIzq = vista.jCheckBoxUnilateralIzq.isSelected();
		boolean contrasteHipUnilateralDer = vista.jCheckBoxUnilateralDer.isSelected();
		boolean metodoAproxNormal = vista.jCheckBoxMetodoAprox.isSelected();
		boolean metodoExacto = vista.jCheckBoxMetodoExacto.isSelected();

		// `formPral` is the main window the report is written into. A new presenter is made on
		// each call.
		Presentador presentadora = new Presentador(formPral);
		// Indicar la siguiente línea si proviene de Inferencia de Parámetros
		presentadora.setMetodo("MelnoZa");
		// imprime título
		presentadora.presentaTitulo(vista.titulo);

		// Si hay datos provenientes del Gestor introducir información de los ficheros
		if (entradaAutomatica) {
			// With external data, the three labels name the variable roles (cases, follow-up,
			// grouping) shown next to the file and table information.
			String etiquetaCasos = InferenciaParametrosBundle.getBundle().getString("LabelCasos");
			String etiquetaSeguimiento = InferenciaParametrosBundle.getBundle().getString("LabelSeguimiento");
			String etiquetaDefinirGrupos = InferenciaParametrosBundle.getBundle().getString("LabelDefinirGrupos");
			String[] variables = new String[] {  etiquetaCasos, etiquetaSeguimiento, etiquetaDefinirGrupos };
			presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion,variables);
		}

		presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"), new Object[] {}), "Tahoma", 12,
				Color.BLACK, true, false, false);

		// Información del filtrado
		if (entradaAutomatica) {
			String[] nombre_Campos = new String[1];
			String[] valor_Campos = new String[1];
			nombre_Campos[0] = MessageFormat.format(bundle.getString("FILTRO:"), new Object[] {});
			// The filter line shows the filter expression only when the data really are filtered.
			// Otherwise it shows the bundle's "NO" text.
			if (isfilter_data())
				valor_Campos[0] = vista.filtro.getCadenaDeFiltrado();
			else
				valor_Campos[0] = MessageFormat.format(bundle.getString("NO"), new Object[] {});
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.presentaDatos(nombre_Campos, valor_Campos, 150, 500);

			presentadora.insertaSalto();
		}

		// Información de los Grupos
		if (entradaAutomatica) {
			// The group block is skipped when no grouping header exists. Otherwise it lists each
			// distinct group value with a 1-based number (1, 2, …).
			String cabecera = datosExternos.getCabecera_Grupos();
			if (cabecera != null) {
				presentadora.insertaCadena(bundle.getString("labelGrupos"), "Tahoma", 12, Color.BLACK, false, false,
						false);
				presentadora.insertaSalto();
				List<String> valores = datosExternos.getDistinctValoresGrupo();
				for (int i = 0; i < valores.size(); i++) {
					presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
					String grupo = MessageFormat.format(bundle.getString("detalleGrupo"), i + 1, cabecera, valores.get(i));
					presentadora.insertaCadena(grupo, "Tahoma", 12, Color.BLACK, false, false, false);
					presentadora.insertaSalto();
				}
			}
		}

		// A 2×3 table: a row label, then sample 1 and sample 2. Cases use the integer format,
		// while person-years keep decimals through `formatoDecimales3`.
		String[] nombre_Categorias = new String[3];
		String[][] valor_Categorias = new String[2][3];
		nombre_Categorias[0] = "";
		nombre_Categorias[1] = MessageFormat.format(bundle.getString("MUESTRA 1"), new Object[] {});
		nombre_Categorias[2] = MessageFormat.format(bundle.getString("MUESTRA 2"), new Object[] {});
		valor_Categorias[0][0] = " " + MessageFormat.format(bundle.getString("NÚMERO DE CASOS"), new Object[] {});
		valor_Categorias[1][0] = " " + MessageFormat.format(bundle.getString("NÚMERO DE PERSONAS-AÑO"), new Object[] {});
		valor_Categorias[0][1] = Formateador.formatoEnteros.format(datos.get(0));
		valor_Categorias[0][2] = Formateador.formatoEnteros.format(datos.get(1));
		valor_Categorias[1][1] = Formateador.formatoDecimales3.format(datos.get(2));
		valor_Categorias[1][2] = Formateador.formatoDecimales3.format(datos.get(3));

		presentadora.insertaSalto();
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
		presentadora.construyeCabecerasResultados(nombre_Categorias, new int[] { 150, 75, 75 });
		presentadora.construyeValoresResultados(valor_Categorias, new int[] { 150, 75, 75 });
		presentadora.presentaResultados();
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		// Presentar Nivel de confianza y Tasas por
		String[] nombre_Campos = new String[3];
		String[] valor_Campos = new String[3];
		nombre_Campos[0] = MessageFormat.format(bundle.getString("NIVEL DE CONFIANZA:"), new Object[] {});
		nombre_Campos[1] = MessageFormat.format(bundle.getString("TASAS POR:"), new Object[] {});
		valor_Campos[0] = Formateador.formatoDecimales3_1.format(datos.get(5)) + "%";
		valor_Campos[1] = Formateador.formatoEnteros.format(datos.get(4));
		nombre_Campos[2] = InferenciaParametrosBundle.getBundle().getString("Calcular.mensaje");
		int tmp = 0;
		// Picks the "what was calculated" message: 3 when an interval and any contrast are
		// checked, 1 for an interval only, 2 otherwise. The value 2 also covers the case where
		// nothing is checked.
		if (IntervaloConfianza && (contrasteHipBilateral || contrasteHipUnilateralIzq || contrasteHipUnilateralDer)) {
			tmp = 3;
		} else {
			if (IntervaloConfianza)
				tmp = 1;
			else
				tmp = 2;
		}
		if (tmp == 1)
			valor_Campos[2] = InferenciaParametrosBundle.getBundle().getString("Calcular_IC.mensaje");
		else {
			if (tmp == 2)
				valor_Campos[2] = InferenciaParametrosBundle.getBundle().getString("Calcular_CH.mensaje");
			else {
				valor_Campos[2] = InferenciaParametrosBundle.getBundle().getString("Calcular_All.mensaje");
			}
		}
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
		presentadora.presentaDatos(nombre_Campos, valor_Campos, 150, 500);

		presentadora.insertaSalto();
		presentadora.insertaSalto();

		// `nres` walks `resultados` in the same order `calculaResultados` filled it. Row 0 gives
		// the two rates.
		int nres = 0;
		presentadora.insertaCadena(bundle.getString("RESULTADOS:"), "Tahoma", 12, Color.BLACK, true, false, false);
		nombre_Categorias = new String[2];
		valor_Categorias = new String[2][2];
		nombre_Categorias[0] = bundle.getString("POBLACIÓN");
		nombre_Categorias[1] = bundle.getString("TASA DE INCIDENCIA");
		valor_Categorias[0][0] = "1";
		valor_Categorias[0][1] = resultados[nres][0];
		valor_Categorias[1][0] = "2";
		valor_Categorias[1][1] = resultados[nres][1];
		nres++;
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
		presentadora.construyeCabecerasResultados(nombre_Categorias, new int[] { 75, 120 });
		presentadora.construyeValoresResultados(valor_Categorias, new int[] { 75, 120 });
		presentadora.presentaResultados();
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		// The ratio from row 1 is kept in `razonTasas`, because it is repeated as the first column
		// of each interval table.
		String razonTasas = resultados[nres][0];
		nres++;

		// Here `incr` counts the selected contrasts, not the methods as in `calculaResultados`. It
		// sizes the p-value tables and decides whether a contrast section appears at all.
		int incr = 0;

		if (contrasteHipBilateral) {
			incr++;
		}
		if (contrasteHipUnilateralIzq) {
			incr++;
		}
		if (contrasteHipUnilateralDer) {
			incr++;
		}

		// método exacto
		if (metodoExacto) {
			// Exact section: when chosen, its rows come right after the ratio.
			presentadora.insertaSalto();
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaCadena(bundle.getString("MÉTODO EXACTO"), "Tahoma", 12, Color.BLACK, false, true, false);
			presentadora.insertaSalto();
			presentadora.insertaSalto();
			if (IntervaloConfianza) {
				presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
				presentadora.insertaCadena(
						MessageFormat.format(bundle.getString("INTERVALO DE CONFIANZA ({0}%)"),
								Formateador.formatoDecimales3_1.format(datos.get(5))),
						"Tahoma", 12, Color.BLACK, false, false, false);

				presentadora.insertaSalto();
				presentadora.insertaSalto();

				nombre_Categorias = new String[3];

				valor_Categorias = new String[1][3];
				nombre_Categorias[0] = MessageFormat.format(bundle.getString("RAZÓN DE TASAS"), new Object[] {});
				nombre_Categorias[1] = MessageFormat.format(bundle.getString("LÍMITE INFERIOR"), new Object[] {});
				nombre_Categorias[2] = MessageFormat.format(bundle.getString("LÍMITE SUPERIOR"), new Object[] {});
				valor_Categorias[0][0] = razonTasas;
				valor_Categorias[0][1] = resultados[nres][0];
				valor_Categorias[0][2] = resultados[nres][1];

				presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
				presentadora.construyeCabecerasResultados(nombre_Categorias, new int[] { 100, 100, 100 });
				presentadora.construyeValoresResultados(valor_Categorias, new int[] { 100, 100, 100 });
				presentadora.presentaResultados();
				presentadora.insertaSalto();
				presentadora.insertaSalto();
				nres++;
			}
			// Each checked contrast adds one table row with its label and the next p-value row.
			// The order is bilateral, left, right, the same order in which they were written.
			if (incr > 0) {
				presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
				presentadora.insertaCadena(bundle.getString("PRUEBA DE COMPARACIÓN DE TASAS"), "Tahoma", 12, Color.BLACK,
						false, false, false);
				presentadora.insertaSalto();
				presentadora.insertaSalto();

				presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
				nombre_Categorias = new String[2];
				nombre_Categorias[0] = bundle.getString("CONTRASTE");
				nombre_Categorias[1] = bundle.getString("VALOR P");
				// One row per checked contrast. For example, bilateral plus right gives a 2×2
				// table.
				valor_Categorias = new String[incr][2];
				int index = 0;
				if (contrasteHipBilateral) {
					valor_Categorias[index][0] = " " + bundle.getString("BILATERAL");
					valor_Categorias[index][1] = resultados[nres][0];
					index++;
					nres++;
				}
				if (contrasteHipUnilateralIzq) {
					valor_Categorias[index][0] = " " + bundle.getString("UNILATERAL IZQUIERDO");
					valor_Categorias[index][1] = resultados[nres][0];
					index++;
					nres++;
				}
				if (contrasteHipUnilateralDer) {
					valor_Categorias[index][0] = " " + bundle.getString("UNILATERAL DERECHO");
					valor_Categorias[index][1] = resultados[nres][0];
					nres++;
				}
				presentadora.construyeCabecerasResultados(nombre_Categorias, new int[] { 130, 75, 120 });
				presentadora.construyeValoresResultados(valor_Categorias, new int[] { 130, 75, 120 });
				presentadora.presentaResultados();
				presentadora.insertaSalto();
				presentadora.insertaSalto();
			}

		}

		// método aprox normal
		if (metodoAproxNormal) {
			presentadora.insertaSalto();
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaCadena(bundle.getString("MÉTODO APROXIMADO"), "Tahoma", 12, Color.BLACK, false, true,
					false);
			presentadora.insertaSalto();
			presentadora.insertaSalto();
			if (IntervaloConfianza) {
				presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
				presentadora.insertaCadena(
						MessageFormat.format(bundle.getString("INTERVALO DE CONFIANZA ({0}%)"),
								Formateador.formatoDecimales3_1.format(datos.get(5))),
						"Tahoma", 12, Color.BLACK, false, false, false);
				presentadora.insertaSalto();
				presentadora.insertaSalto();

				presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
				nombre_Categorias = new String[3];

				valor_Categorias = new String[1][3];
				nombre_Categorias[0] = MessageFormat.format(bundle.getString("RAZÓN DE TASAS"), new Object[] {});
				nombre_Categorias[1] = MessageFormat.format(bundle.getString("LÍMITE INFERIOR"), new Object[] {});
				nombre_Categorias[2] = MessageFormat.format(bundle.getString("LÍMITE SUPERIOR"), new Object[] {});
				valor_Categorias[0][0] = razonTasas;
				valor_Categorias[0][1] = resultados[nres][0];
				valor_Categorias[0][2] = resultados[nres][1];

				presentadora.construyeCabecerasResultados(nombre_Categorias, new int[] { 100, 100, 100 });
				presentadora.construyeValoresResultados(valor_Categorias, new int[] { 100, 100, 100 });
				presentadora.presentaResultados();
				presentadora.insertaSalto();
				presentadora.insertaSalto();
				nres++;
			}
			if (incr > 0) {
				// The Z row precedes the approximate p-values. It is read once and repeated in the
				// middle column of every contrast row.
				String estadisticoZ = resultados[nres][0];
				nres++;
				presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
				presentadora.insertaCadena(
						MessageFormat.format(bundle.getString("PRUEBA DE COMPARACIÓN DE TASAS"), new Object[] {}),
						"Tahoma", 12, Color.BLACK, false, false, false);
				presentadora.insertaSalto();
				presentadora.insertaSalto();

				presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
				nombre_Categorias = new String[3];
				nombre_Categorias[0] = MessageFormat.format(bundle.getString("CONTRASTE"), new Object[] {});
				nombre_Categorias[1] = MessageFormat.format(bundle.getString("ESTADÍSTICO Z"), new Object[] {});
				nombre_Categorias[2] = MessageFormat.format(bundle.getString("VALOR P"), new Object[] {});
				// Three columns this time: contrast, the shared Z statistic and the p-value.
				valor_Categorias = new String[incr][3];
				int index = 0;
				if (contrasteHipBilateral) {
					valor_Categorias[index][0] = " "
							+ MessageFormat.format(bundle.getString(" BILATERAL"), new Object[] {});
					valor_Categorias[index][1] = estadisticoZ;
					valor_Categorias[index][2] = resultados[nres][0];
					index++;
					nres++;
				}
				if (contrasteHipUnilateralIzq) {
					valor_Categorias[index][0] = " "
							+ MessageFormat.format(bundle.getString(" UNILATERAL IZQUIERDO"), new Object[] {});
					valor_Categorias[index][1] = estadisticoZ;
					valor_Categorias[index][2] = resultados[nres][0];
					index++;
					nres++;
				}
				if (contrasteHipUnilateralDer) {
					valor_Categorias[index][0] = " "
							+ MessageFormat.format(bundle.getString(" UNILATERAL DERECHO"), new Object[] {});
					valor_Categorias[index][1] = estadisticoZ;
					valor_Categorias[index][2] = resultados[nres][0];
				}
				presentadora.construyeCabecerasResultados(nombre_Categorias, new int[] { 130, 100, 100 });
				presentadora.construyeValoresResultados(valor_Categorias, new int[] { 130, 100, 100 });
				presentadora.presentaResultados();
				presentadora.insertaSalto();
				presentadora.insertaSalto();
			}
		}
		// Drops the presenter reference at the end of the report.
		presentadora = null;
	}

	/**
	 * Evento asociado al botón LIMPIAR.
	 */
	public void botonLimpiarActionPerformed() {
		IPDosPoblacionesTasasIncidenciasForm vista=getVista();
		// Resets the inputs to defaults: zero counts and person-years, 95 confidence, interval
		// plus bilateral with the exact method, and the second combo item. It then clears external
		// data and the filter panel's data.
		vista.jFormattedTextFieldNumCasos1.setText(Formateador.formatoEnteros.format(0L));
		vista.jFormattedTextFieldNumCasos2.setText(Formateador.formatoEnteros.format(0L));
		vista.jFormattedTextFieldNumePersonas1.setText(Formateador.formatoDecimales3.format(0L));
		vista.jFormattedTextFieldNumePersonas2.setText(Formateador.formatoDecimales3.format(0L));
		vista.jFormattedTextFieldNivelConf.setText(Formateador.formatoDecimales3_1.format(95L));
		vista.jCheckBoxIntervaloConf.setSelected(true);
		vista.jCheckBoxBilateral.setSelected(true);
		vista.jCheckBoxUnilateralIzq.setSelected(false);
		vista.jCheckBoxUnilateralDer.setSelected(false);
		vista.jCheckBoxMetodoExacto.setSelected(true);
		vista.jCheckBoxMetodoAprox.setSelected(false);
		vista.jComboTasas.setSelectedIndex(1);
		// `borrarDatosExternos` runs before the filter panel is emptied, so the form leaves
		// automatic mode as part of the reset.
		borrarDatosExternos();
		vista.filtro.setDatos(null);
	}

	/**
	 * Evento asociado al panel de filtro
	 * 
	 * @param evt
	 */
	void jCheckBoxFiltroPropertyChanged(PropertyChangeEvent evt) {
		// The property name is matched ignoring case. Any change to "jCheckFiltro" recomputes the
		// sums through `setDatosFiltrados(true)`.
		if (evt.getPropertyName().equalsIgnoreCase("jCheckFiltro")) {
			setDatosFiltrados(true);
		}
	}

	/**
	 * Devuelve si los datos filtrados son los adecuados para hacer los cálculos
	 * 
	 * @param conFiltro Indica si se quiere utilizar el filtrado de datos o no
	 * @return true si están correctos o false en caso contrario
	 */
	@Override
	public boolean setDatosFiltrados(boolean conFiltro) {
		// Derives the two samples from external data. It requires the case variable to hold
		// exactly the values "0" and "1" and the grouping variable exactly two distinct values. It
		// then stores the per-group case sums and follow-up sums and shows them in the fields.
		IPDosPoblacionesTasasIncidenciasForm vista=getVista();
		ResourceBundle bundle=getBundle();
		if (datosExternos != null) {
			ArrayList<String> lista_casos = datosExternos.getLista_Casos();
			ArrayList<String> lista_grupos = datosExternos.getLista_Grupo();
			// calcular categorías
			ArrayList<String> categorias = VariablesEstadisticasCalculos.getCategorias(lista_casos);
			ArrayList<String> valoresDicotomicos = new ArrayList<String>();
			valoresDicotomicos.add(new Integer(0).toString());
			valoresDicotomicos.add(new Integer(1).toString());
			if ((categorias.size() == 2) && categorias.containsAll(valoresDicotomicos)) {
				categorias = VariablesEstadisticasCalculos.getCategorias(lista_grupos);
				// A grouping variable with one value, or with three or more, is rejected.
				if (categorias.size() != 2) {
					// In filter mode a warning appears only when the filter checkbox is ticked,
					// and that checkbox is then cleared. With the checkbox unticked, it just
					// returns false with no message.
					if (conFiltro) {
						if (vista.filtro.getJCheckFiltro().isSelected()) {
							JOptionPane.showMessageDialog(vista,
									bundle.getString("StringBadVariable.mensajefiltro1") + " "
											+ datosExternos.getCabecera_Grupos() + " "
											+ bundle.getString("StringBadVariable.mensajefiltro3") + " "
											+ bundle.getString("StringBadVariable.mensajefiltro2"),
									"Rennevan-Error en los datos", JOptionPane.WARNING_MESSAGE);
							vista.filtro.getJCheckFiltro().setSelected(false);
						}
					} else
						JOptionPane.showMessageDialog(vista,
								bundle.getString("StringBadVariable.mensaje1") + " "
										+ bundle.getString("StringBadVariable_Grupo.mensaje1")
										+ datosExternos.getCabecera_Grupos()
										+ bundle.getString("StringBadVariable_NoDicotomica.mensaje2"),
								"Rennevan", JOptionPane.INFORMATION_MESSAGE);
					return false;
				} else {
					// The sort is on strings, so sample 1 is the lexically smaller group. For
					// example, groups "10" and "2" make "10" sample 1.
					Collections.sort(categorias);
					ArrayList<String> casosporcategoria = datosExternos
							.getcasosporcategoria(categorias.get(0));
					// `getSumatoria` totals the case values for each group. With 0/1 coding that
					// equals the number of cases in the group.
					cantCasosMuestra1 = VariablesEstadisticasCalculos.getSumatoria(casosporcategoria);
					casosporcategoria = datosExternos
							.getcasosporcategoria(categorias.get(1));
					cantCasosMuestra2 = VariablesEstadisticasCalculos.getSumatoria(casosporcategoria);

					vista.jFormattedTextFieldNumCasos1.setText(Formateador.formatoEnteros.format(cantCasosMuestra1));
					vista.jFormattedTextFieldNumCasos2.setText(Formateador.formatoEnteros.format(cantCasosMuestra2));

					ArrayList<Double> seguimientoporcategoria = datosExternos
							.getseguimientoporcategoria(categorias.get(0));
					// Person-years are the sum of the follow-up values for each group, kept as
					// doubles.
					numeroPersonasAnnoMuestra1 = VariablesEstadisticasCalculos.getSuma(seguimientoporcategoria);
					seguimientoporcategoria = datosExternos
							.getseguimientoporcategoria(categorias.get(1));
					numeroPersonasAnnoMuestra2 = VariablesEstadisticasCalculos.getSuma(seguimientoporcategoria);

					vista.jFormattedTextFieldNumePersonas1
							.setText(Formateador.formatoDecimales3.format(numeroPersonasAnnoMuestra1));
					vista.jFormattedTextFieldNumePersonas2
							.setText(Formateador.formatoDecimales3.format(numeroPersonasAnnoMuestra2));

					return true;
				}
			} else {
				// Reached when the case variable is not coded 0/1. The messages follow the same
				// filter and non-filter rules as for a bad grouping variable.
				if (conFiltro) {
					if (vista.filtro.getJCheckFiltro().isSelected()) {
						JOptionPane.showMessageDialog(vista,
								bundle.getString("StringBadVariable.mensajefiltro1") + " "
										+ datosExternos.getCabecera_Casos() + " "
										+ bundle.getString("StringBadVariable.mensajefiltro2"),
								"Rennevan-Error en los datos", JOptionPane.WARNING_MESSAGE);
						vista.filtro.getJCheckFiltro().setSelected(false);
					}
				} else
					JOptionPane.showMessageDialog(vista,
							bundle.getString("StringBadVariable.mensaje1") + " "
									+ bundle.getString("StringBadVariable_NCasos.mensaje1")
									+ datosExternos.getCabecera_Casos()
									+ bundle.getString("StringBadVariable_NoDicotomica.mensaje1"),
							"Rennevan-Error en los datos", JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}
		// Without external data there is nothing to derive, so the result is false.
		return false;
	}

	/**
	 * Pone o no editables los controles de entrada de datos
	 * 
	 * @param enabled Indica si están o no habilitados
	 */
	public void enabled_datos_res(boolean enabled) {
		// Only the four count and person-year fields are toggled. Confidence, the combo and the
		// checkboxes stay editable in both modes.
		IPDosPoblacionesTasasIncidenciasForm vista=getVista();
		vista.jFormattedTextFieldNumCasos1.setEnabled(enabled);
		vista.jFormattedTextFieldNumCasos2.setEnabled(enabled);
		vista.jFormattedTextFieldNumePersonas1.setEnabled(enabled);
		vista.jFormattedTextFieldNumePersonas2.setEnabled(enabled);
	}

	@Override
	protected void trasCargarDatosEntradaAutomatica() {
		// Once external data are loaded, the fields only display the computed sums, so editing is
		// blocked.
		enabled_datos_res(false);
	}

	@Override
	protected ComunDatosConFiltro crearNuevosDatos(PluginForm vista, RennevanForm formPral) {
		// Without a main form the data object gets null progress bar and progress label.
		if (null==formPral) {
			return new IPDosPoblacionesTasasIncidenciasDatos(vista, null, null);
		} else {
			return new IPDosPoblacionesTasasIncidenciasDatos(vista, formPral.getProgressBar(),
					formPral.getLabelProgreso());
		}
	}

	@Override
	protected JPanelFiltro getFiltro() {
		// Exposes the form's filter panel to the base controller.
		return getVista().filtro;
	}

	@Override
	protected void trasBorrarDatosExternos() {
		// After external data are removed, typed entry is allowed again.
		enabled_datos_res(true);
	}

    /**
     * The filter-validation errors passed in are not recorded for this form.
     */
    @Override
    protected void registrarValidacionesErroneasTrasAplicarFiltro(List<String> errores) {
    }
}
