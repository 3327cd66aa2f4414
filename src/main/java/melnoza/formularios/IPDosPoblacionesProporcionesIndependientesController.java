/*
 * Compares two independent proportions. The inputs are the case counts and sample sizes of two
 * samples plus a confidence level, either typed into the form or derived from loaded external
 * data. botonCalcularActionPerformed packs these into the datos list in a fixed order and passes a
 * validator to the inherited presentaErrores_Resultados. calculaResultados turns datos into a
 * string table whose rows depend on the selected checkboxes, and presentaResultados walks the
 * inherited resultados table in that same row order to print the report. setDatosFiltrados fills
 * the stored counts from external data, and the entradaAutomatica flag decides whether those
 * counts or the text fields are used.
 */
package melnoza.formularios;

import rennevan.formularios.RennevanForm;
import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatosConFiltro;
import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import filtro.vistas.JPanelFiltro;

import melnoza.calculos.IPDosPoblacionesProporcionesIndependientesCalculos;
import melnoza.calculos.VariablesEstadisticasCalculos;
import melnoza.datos.DosPoblacionesProporcionesIndependientesDatos;
import melnoza.peldetro.InferenciaParametrosBundle;
import melnoza.validadores.IPDosPoblacionesProporcionesIndependientesValidador;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Validación de los datos de usuario y llamada al cálculo de la clase
 * IPDosPoblacionesProporcionesIndependientesCalculos.<br>
 * La clase presenta todos los resultados en pantalla.
 * 
 */
public class IPDosPoblacionesProporcionesIndependientesController
		extends
		InferenciaController<IPDosPoblacionesProporcionesIndependientesForm, DosPoblacionesProporcionesIndependientesDatos> {
	/**
	 * Localized labels for the report and messages, fetched once and shared by every instance.
	 */
	private static final ResourceBundle bundle = InferenciaParametrosBundle
			.getBundle();
	/**
	 * Input values in a fixed order: 0 cases of sample 1, 1 cases of sample 2, 2 size of sample 1,
	 * 3 size of sample 2, 4 confidence level. The list is rebuilt on every Calcular press, and
	 * calculaResultados and presentaResultados index into it, so they only see valid data after
	 * that press.
	 */
	private ArrayList<Double> datos;
	/**
	 * Counts derived by setDatosFiltrados from external data; they stay 0 until data is loaded and
	 * are used instead of the text fields when entradaAutomatica is set.
	 */
	private int numeroCasos1 = 0;
	private int tamannoMuestra1 = 0;
	private int numeroCasos2 = 0;
	private int tamannoMuestra2 = 0;

	IPDosPoblacionesProporcionesIndependientesController(IPDosPoblacionesProporcionesIndependientesForm vista, Frame vistaParent) {
		super(vista, vistaParent);
	}

	/**
	 * Tab order runs through the four buttons, then the count and size fields, the data button,
	 * the confidence field and the four checkboxes; the capacity of 14 matches the 14 components
	 * added.
	 */
	public void setPluginTransversalPolicy() {
		IPDosPoblacionesProporcionesIndependientesForm vista = getVista();
		Vector<Component> order = new Vector<Component>(14);
		order.add(vista.botonCalcular);
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);
		order.add(vista.botonOcultar);
		order.add(vista.jFormattedTextFieldNumCasos1);
		order.add(vista.jFormattedTextFieldNumCasos2);
		order.add(vista.jFormattedTextFieldTamannoMuestra1);
		order.add(vista.jFormattedTextFieldTamannoMuestra2);
		order.add(vista.jButtonAbrirDatos);
		order.add(vista.jFormattedTextFieldNivelConfianza);
		order.add(vista.jCheckBoxIntervaloConfianza);
		order.add(vista.jCheckBoxBilateral);
		order.add(vista.jCheckBoxUnilateralIzq);
		order.add(vista.jCheckBoxUnilateralDer);
		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(
				order);
		vista.setFocusTraversalPolicy(focuspolicy);
	}

	/**
	 * Builds datos from the current inputs and hands validation plus the later calculation and
	 * display to the inherited presentaErrores_Resultados.
	 */
	public void botonCalcularActionPerformed(ActionEvent evt) {
		IPDosPoblacionesProporcionesIndependientesForm vista = getVista();
		datos = new ArrayList<Double>();
		// With automatic entry the counts stored by setDatosFiltrados are used, not the text
		// fields, so typed edits have no effect in that mode.
		if (entradaAutomatica) {
			datos.add(new Double(numeroCasos1));
			datos.add(new Double(numeroCasos2));
			datos.add(new Double(tamannoMuestra1));
			datos.add(new Double(tamannoMuestra2));
		} else {
			// Field text goes through getStringConvertibleDouble before Double.parseDouble, which
			// throws NumberFormatException if the converted text is not a number.
			datos.add(Double
					.valueOf(Double
							.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldNumCasos1
									.getText()))));
			datos.add(Double
					.valueOf(Double
							.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldNumCasos2
									.getText()))));
			datos.add(Double
					.valueOf(Double
							.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldTamannoMuestra1
									.getText()))));
			datos.add(Double
					.valueOf(Double
							.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldTamannoMuestra2
									.getText()))));
		}
		// The confidence level is always taken from its field and always lands at index 4,
		// whichever entry mode fed indices 0 to 3.
		datos.add(Double.valueOf(Double.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldNivelConfianza
				.getText()))));
		// The validator receives the five values plus the four checkbox states, so it can check
		// the inputs against the analyses requested.
		IPDosPoblacionesProporcionesIndependientesValidador validador = new IPDosPoblacionesProporcionesIndependientesValidador(
				datos, vista.jCheckBoxIntervaloConfianza.isSelected(),
				vista.jCheckBoxBilateral.isSelected(),
				vista.jCheckBoxUnilateralIzq.isSelected(),
				vista.jCheckBoxUnilateralDer.isSelected());
		presentaErrores_Resultados(validador);
	}

	/**
	 * Rows: 0 holds both proportions, 1 the difference, then optionally the interval (two
	 * columns), one shared Z row if any test is on, and one p-value row per selected test. For
	 * example, interval plus bilateral plus left gives 2+1+1+1+1 = 6 rows.
	 */
	public String[][] calculaResultados() {
		IPDosPoblacionesProporcionesIndependientesForm vista = getVista();
		boolean IntervaloConfianza = vista.jCheckBoxIntervaloConfianza
				.isSelected();
		boolean contrasteHipBilateral = vista.jCheckBoxBilateral.isSelected();
		boolean contrasteHipUnilateralIzq = vista.jCheckBoxUnilateralIzq
				.isSelected();
		boolean contrasteHipUnilateralDer = vista.jCheckBoxUnilateralDer
				.isSelected();
		IPDosPoblacionesProporcionesIndependientesCalculos calc = new IPDosPoblacionesProporcionesIndependientesCalculos(
				datos);
		// filas para las proporciones y la diferencia de proporciones
		int nres = 2;
		if (IntervaloConfianza)
			nres++;
		// All three tests share a single Z statistic, so only one row is reserved for it.
		if (contrasteHipBilateral || contrasteHipUnilateralIzq || contrasteHipUnilateralDer)
			nres++;
		if (contrasteHipBilateral)
			nres++;
		if (contrasteHipUnilateralIzq)
			nres++;
		if (contrasteHipUnilateralDer)
			nres++;
		// Every row has two columns, but only the proportions and interval rows fill column 1; the
		// rest leave it null.
		String[][] resultado = new String[nres][2];
		// nres is reused here as the write cursor, so rows come out in the same order they were
		// counted above.
		nres = 0;
		// Proporciones
		resultado[nres][0] = Formateador.formatoDecimales3.format(calc
				.getProporcionPoblacion1());
		resultado[nres][1] = Formateador.formatoDecimales3.format(calc
				.getProporcionPoblacion2());
		nres++;
		// Diferencia de proporciones
		resultado[nres][0] = Formateador.formatoDecimales3.format(calc
				.getDiferenciaProporciones());
		nres++;
		// Intervalo de confianza
		if (IntervaloConfianza) {
			double[] tmp = calc.getIntervaloConfianza();
			resultado[nres][0] = Formateador.formatoDecimales3.format(tmp[0]);
			resultado[nres][1] = Formateador.formatoDecimales3.format(tmp[1]);
			nres++;
		}
		// estad Z
		if (contrasteHipBilateral || contrasteHipUnilateralIzq || contrasteHipUnilateralDer) {
			resultado[nres][0] = Formateador.formatoDecimales3
					.format(calc.getTestAproximado());
			nres++;
		}
		// p-valor
		if (contrasteHipBilateral) {
			resultado[nres][0] = Formateador.formatoDecimales3.format(calc
					.pvalBilateral());
			// A tiny negative p-value formats as "-0,000", which is shown as "0,000"; the check
			// only matches when the formatter uses a comma decimal separator.
			if (resultado[nres][0].equalsIgnoreCase("-0,000"))
				resultado[nres][0] = "0,000";
			nres++;
		}
		// Lateral izq
		if (contrasteHipUnilateralIzq) {
			resultado[nres][0] = Formateador.formatoDecimales3.format(calc
					.pvalLateralIzquierdo());
			if (resultado[nres][0].equalsIgnoreCase("-0,000"))
				resultado[nres][0] = "0,000";
			nres++;
		}
		// // contraste unilateral der
		if (contrasteHipUnilateralDer) {
			resultado[nres][0] = Formateador.formatoDecimales3.format(calc
					.pvalLateralDerecho());
			if (resultado[nres][0].equalsIgnoreCase("-0,000"))
				resultado[nres][0] = "0,000";
			nres++;
		}
		return resultado;
	}

	/**
	 * Writes the report section by section: title, source file information, filter, groups, input
	 * table, confidence level, then results. resultados is read with a cursor that must follow the
	 * row order calculaResultados writes.
	 */
	public void presentaResultados() {
		IPDosPoblacionesProporcionesIndependientesForm vista = getVista();
		boolean IntervaloConfianza = vista.jCheckBoxIntervaloConfianza
				.isSelected();
		boolean contrasteHipBilateral = vista.jCheckBoxBilateral.isSelected();
		boolean contrasteUnilateralDer = vista.jCheckBoxUnilateralDer
				.isSelected();
		boolean contrasteUnilateralIzq = vista.jCheckBoxUnilateralIzq
				.isSelected();

		Presentador presentadora = new Presentador(formPral);
		presentadora.setMetodo("MelnoZa");

		presentadora.presentaTitulo(vista.titulo);

		// File and selection details are only known when data came from a loaded file.
		if (entradaAutomatica) {
			String s = InferenciaParametrosBundle.getBundle().getString(
					"LabelResumir");
			String s1 = InferenciaParametrosBundle.getBundle().getString(
					"LabelDefinirGrupos");
			presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo,
					mapaSeleccion, new String[] { s, s1 });
		}

		// FILTRO
		presentadora.insertaCadena(bundle.getString("DATOS:"),
				"Tahoma", 12, Color.BLACK, true,
				false, false);

		// The filter line shows the filter expression when isfilter_data() reports filtered data,
		// otherwise the NO label.
		if (entradaAutomatica) {
			// Presentar filtro
			String[] nombre_Campos = new String[1];
			String[] valor_Campos = new String[1];

			nombre_Campos[0] = bundle.getString("FILTRO:");

			if (isfilter_data()) {
				valor_Campos[0] = vista.filtro.getCadenaDeFiltrado();
			} else {

				valor_Campos[0] = bundle.getString("NO");
			}
			presentadora.insertaCadena("                  ",
					"Tahoma", 12, Color.BLACK,
					false, false, false);
			presentadora.presentaDatos(nombre_Campos, valor_Campos, 150, 500);
			presentadora.insertaSalto();
		}

		// GRUPO
		if (entradaAutomatica) {
			// This local datos shadows the ArrayList field only inside this block; the later
			// datos.get calls refer to the field again.
			DosPoblacionesProporcionesIndependientesDatos datos = this.datosExternos;
			ArrayList<String> cabeceras = datos.getCabecera_Grupo();
			// Groups are listed only if a grouping header exists, numbered from 1 and labelled
			// with the first header and each distinct group value.
			if (cabeceras.size() > 0) {
				presentadora.insertaCadena("                  ",
						"Tahoma", 12,
						Color.BLACK, false, false, false);
				presentadora.insertaCadena(bundle.getString("labelGrupos"),
						"Tahoma", 12,
						Color.BLACK, false, false, false);

				presentadora.insertaSalto();
				String grupo;
				List<String> valores = datos.getDistinctValoresGrupo();
				for (int i = 0; i < valores.size(); i++) {
					presentadora.insertaCadena(
							"                                    ",
							"Tahoma", 12,
							Color.BLACK, false, false, false);
					grupo = MessageFormat.format(
							bundle.getString("detalleGrupo"),
							new Object[] { i + 1, cabeceras.get(0),
									valores.get(i) });
					presentadora.insertaCadena(grupo, "Tahoma",
							12, Color.BLACK, false,
							false, false);
					presentadora.insertaSalto();
				}

			}
		}

		// //presentar los datos de las categorías
		String[] nombre_Categorias = new String[3];
		String[][] valor_Categorias = new String[2][3];

		nombre_Categorias[0] = "";
		nombre_Categorias[1] = bundle.getString("MUESTRA 1");
		nombre_Categorias[2] = bundle.getString("MUESTRA 2");

		valor_Categorias[0][0] = " " + bundle.getString("NÚMERO DE CASOS");
		valor_Categorias[1][0] = " " + bundle.getString("TAMAÑO DE MUESTRA");

		// Rows are counts and sample sizes and columns are samples, so field indices 0 and 1 fill
		// the first row and 2 and 3 the second.
		valor_Categorias[0][1] = Formateador.formatoEnteros.format(datos
				.get(0));
		valor_Categorias[0][2] = Formateador.formatoEnteros.format(datos
				.get(1));
		valor_Categorias[1][1] = Formateador.formatoEnteros.format(datos
				.get(2));
		valor_Categorias[1][2] = Formateador.formatoEnteros.format(datos
				.get(3));

		presentadora.insertaSalto();

		presentadora.insertaCadena("                  ",
				"Tahoma", 12, Color.BLACK,
				false, false, false);
		presentadora.construyeCabecerasResultados(nombre_Categorias, new int[] {
				150, 75, 75 });
		presentadora
				.construyeValoresResultados(valor_Categorias, new int[] {
						150, 75, 75 });
		presentadora.presentaResultados();
		presentadora.insertaSalto();
		// PRESENTA EL NIVEL DE CONFIANZA (en %)
		presentadora.insertaSalto();

		String[] nombre_Campos = new String[2];
		String[] valor_Campos = new String[2];

		nombre_Campos[0] = bundle.getString("NIVEL DE CONFIANZA:");

		// Index 4 holds the confidence level as a percentage such as 95, printed with a trailing
		// %.
		valor_Campos[0] = Formateador.formatoDecimales3_1.format(datos
				.get(4))
				+ "%";

		nombre_Campos[1] = InferenciaParametrosBundle.getBundle().getString(
				"Calcular.mensaje");

		// Codes 1 for interval only, 2 for tests only, and 3 for both; when nothing at all is
		// selected, code 2 is chosen.
		int tmp = 0;
		if (IntervaloConfianza
				&& (contrasteHipBilateral || contrasteUnilateralIzq || contrasteUnilateralDer))
			tmp = 3;
		else if (IntervaloConfianza)
			tmp = 1;
		else
			tmp = 2;
		if (tmp == 1) {
			valor_Campos[1] = InferenciaParametrosBundle.getBundle().getString(
					"Calcular_IC.mensaje");
		} else if (tmp == 2) {
			valor_Campos[1] = InferenciaParametrosBundle.getBundle().getString(
					"Calcular_CH.mensaje");
		} else {
			valor_Campos[1] = InferenciaParametrosBundle.getBundle().getString(
					"Calcular_All.mensaje");
		}

		presentadora.insertaCadena("                  ",
				"Tahoma", 12, Color.BLACK,
				false, false, false);
		presentadora.presentaDatos(nombre_Campos, valor_Campos, 150, 500);
		presentadora.insertaSalto();
		presentadora.insertaSalto();
		presentadora.insertaCadena(bundle.getString("RESULTADOS:"),
				"Tahoma", 12, Color.BLACK, true,
				false, false);

		// Cursor into resultados; it advances exactly as calculaResultados advanced its own
		// cursor, so skipping a step here would show the wrong rows.
		int nres = 0;

		// //PROPORCIONES
		nombre_Categorias = new String[2];
		valor_Categorias = new String[2][2];

		nombre_Categorias[0] = bundle.getString("POBLACIÓN");
		nombre_Categorias[1] = bundle.getString("PORCENTAJE (%)");

		// Both proportions come from row 0, column 0 for sample 1 and column 1 for sample 2.
		valor_Categorias[0][0] = "1";
		valor_Categorias[0][1] = resultados[nres][0];
		valor_Categorias[1][0] = "2";
		valor_Categorias[1][1] = resultados[nres][1];
		nres++;

		presentadora.insertaCadena("                  ",
				"Tahoma", 12, Color.BLACK,
				false, false, false);
		presentadora.construyeCabecerasResultados(nombre_Categorias, new int[] {
				75, 120 });
		presentadora
				.construyeValoresResultados(valor_Categorias, new int[] {
						75, 120 });
		presentadora.presentaResultados();
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		// //DIFERENCIA DE PROPORCIONES
		presentadora.insertaCadena("                  ",
				"Tahoma", 12, Color.BLACK,
				false, false, false);

		// The difference from row 1 is kept for the interval table and appears in the report only
		// when the interval is selected.
		String diferenciaProporciones = resultados[nres][0];
		nres++;

		// //INTERVALO DE CONFIANZA
		if (IntervaloConfianza) {
			presentadora.insertaCadena(MessageFormat.format(bundle
					.getString("INTERVALO DE CONFIANZA ({0}%)"), new Object[] {
					Formateador.formatoDecimales3_1.format(datos
							.get(4)) }),
					"Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.insertaSalto();
			presentadora.insertaSalto();

			presentadora.insertaCadena("                  ",
					"Tahoma", 12, Color.BLACK,
					false, false, false);

			nombre_Categorias = new String[3];
			valor_Categorias = new String[1][3];

			nombre_Categorias[0] = bundle
					.getString("DIFERENCIA DE PROPORCIONES");
			nombre_Categorias[1] = bundle.getString("LÍMITE INFERIOR");
			nombre_Categorias[2] = bundle.getString("LÍMITE SUPERIOR");

			valor_Categorias[0][0] = diferenciaProporciones;
			valor_Categorias[0][1] = resultados[nres][0];
			valor_Categorias[0][2] = resultados[nres][1];

			presentadora.construyeCabecerasResultados(nombre_Categorias,
					new int[] { 170, 100, 100 });
			presentadora.construyeValoresResultados(valor_Categorias,
					new int[] { 170, 100, 100 });
			presentadora.presentaResultados();
			presentadora.insertaSalto();
			presentadora.insertaSalto();
			presentadora.insertaCadena("                  ",
					"Tahoma", 12, Color.BLACK,
					false, false, false);
			nres++;
		}
		// incr counts the selected tests and sizes the test table; it is nonzero exactly when
		// calculaResultados reserved a Z row.
		int incr = 0;
		if (contrasteHipBilateral)
			incr++;
		if (contrasteUnilateralDer)
			incr++;
		if (contrasteUnilateralIzq)
			incr++;
		// //CONTRASTE DE HIPÓTESIS
		// //PRUEBA DE COMPARACIÓN DE PROPORCIONES
		if (incr > 0) {
			// The single Z row is consumed once and repeated in every test row of the table.
			String estadisticoZ = resultados[nres][0];
			nres++;
			presentadora.insertaCadena(
					bundle.getString("PRUEBA DE COMPARACIÓN DE PROPORCIONES"),
					"Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.insertaSalto();
			presentadora.insertaSalto();
			presentadora.insertaCadena("                  ",
					"Tahoma", 12, Color.BLACK,
					false, false, false);

			nombre_Categorias = new String[3];

			nombre_Categorias[0] = bundle.getString("CONTRASTE");
			nombre_Categorias[1] = bundle.getString("ESTADÍSTICO Z");
			nombre_Categorias[2] = bundle.getString("VALOR P");

			valor_Categorias = new String[incr][3];

			int index = 0;
			// The tests are read bilateral, left, right, the same order calculaResultados wrote
			// their p-values.
			if (contrasteHipBilateral) {
				valor_Categorias[index][0] = " "
						+ bundle.getString("BILATERAL");
				valor_Categorias[index][1] = estadisticoZ;
				valor_Categorias[index][2] = resultados[nres][0];
				index++;
				nres++;
			}
			if (contrasteUnilateralIzq) {
				valor_Categorias[index][0] = " "
						+ bundle.getString("UNILATERAL IZQUIERDO");
				valor_Categorias[index][1] = estadisticoZ;
				valor_Categorias[index][2] = resultados[nres][0];
				index++;
				nres++;
			}
			if (contrasteUnilateralDer) {
				valor_Categorias[index][0] = " "
						+ bundle.getString("UNILATERAL DERECHO");
				valor_Categorias[index][1] = estadisticoZ;
				// The last branch does not advance the cursors because no rows follow.
				valor_Categorias[index][2] = resultados[nres][0];
			}
			presentadora.construyeCabecerasResultados(nombre_Categorias,
					new int[] { 120, 120, 120 });
			presentadora.construyeValoresResultados(valor_Categorias,
					new int[] { 120, 120, 120 });
			presentadora.presentaResultados();
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}
		presentadora = null;
	}

	/** Limpia los parámetros del cuadro del cálculo. */
	public void botonLimpiarActionPerformed() {
		// Resets to the defaults: zero counts and sizes, 95% confidence, interval and bilateral
		// test selected, unilateral tests cleared. It then discards external data and clears the
		// filter panel's data.
		IPDosPoblacionesProporcionesIndependientesForm vista = getVista();
		vista.jFormattedTextFieldNumCasos1.setText(Formateador.formatoEnteros
				.format(0));
		vista.jFormattedTextFieldNumCasos2.setText(Formateador.formatoEnteros
				.format(0));
		vista.jFormattedTextFieldTamannoMuestra1
				.setText(Formateador.formatoEnteros.format(0));
		vista.jFormattedTextFieldTamannoMuestra2
				.setText(Formateador.formatoEnteros.format(0));
		vista.jFormattedTextFieldNivelConfianza
				.setText(Formateador.formatoDecimales3_1.format(95));

		vista.jCheckBoxIntervaloConfianza.setSelected(true);
		vista.jCheckBoxBilateral.setSelected(true);
		vista.jCheckBoxUnilateralIzq.setSelected(false);
		vista.jCheckBoxUnilateralDer.setSelected(false);

		borrarDatosExternos();
		vista.filtro.setDatos(null);
	}

	/**
	 * Only the jCheckFiltro property (compared case-insensitively) triggers a recheck, with
	 * filtro=true so that failures are reported as filter warnings.
	 */
	void jCheckBoxFiltroPropertyChanged(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equalsIgnoreCase("jCheckFiltro"))
			this.setDatosFiltrados(true);
	}
	
	/**
	 * Returns false when there is no external data or a check fails, leaving the stored counts
	 * unchanged. Otherwise it derives the counts for both samples and writes them to the fields.
	 * With filtro true, a warning appears only if the filter checkbox is ticked, and that checkbox
	 * is then unticked. Without filtro, the warning names the offending variable.
	 */
	@Override
	public boolean setDatosFiltrados(boolean filtro) {
		IPDosPoblacionesProporcionesIndependientesForm vista = getVista();

		ResourceBundle bundle2 = getBundle();
		if (this.datosExternos != null) {
			ArrayList<String> lista = this.datosExternos
					.getLista();
			ArrayList<String> grupos = this.datosExternos
					.getLista_Grupo();
			ArrayList<String> c;

			ArrayList<String> categorias = VariablesEstadisticasCalculos
					.getCategorias(lista);

			// Categories are compared as text against "0" and "1", so an outcome coded as "1.0" or
			// "yes" fails the check.
			c = new ArrayList<String>();
			c.add(new Integer(0).toString());
			c.add(new Integer(1).toString());
			if (categorias.size() != 2 || !categorias.containsAll(c)) {
				// La variable no es dicotómica (0/1)
				if (filtro) {
					if (vista.filtro.getJCheckFiltro().isSelected()) {
						JOptionPane
								.showMessageDialog(
										vista,
										bundle2.getString("StringBadVariable.mensajefiltro1")
												+ " "
												+ this.datosExternos
														.getCabecerasCategorias()
														.get(0)
												+ " "
												+ bundle2
														.getString("StringBadVariable.mensajefiltro2"),
										"Rennevan-Error en los datos",
										JOptionPane.WARNING_MESSAGE);
						vista.filtro.getJCheckFiltro().setSelected(false);
					}
				} else {
					JOptionPane
							.showMessageDialog(
									vista,
									bundle2.getString("StringBadVariable.mensaje1")
											+ " "
											+ bundle2
													.getString("StringBadVariable_Resumir.mensaje1")
											+ this.datosExternos
													.getCabecerasCategorias()
													.get(0)
											+ bundle2
													.getString("StringBadVariable_NoDicotomica.mensaje1"),
									"Rennevan-Error en los datos",
									JOptionPane.WARNING_MESSAGE);

				}
				return false;
			}

			// The grouping variable must have exactly two distinct values; three groups, or a
			// single one, fail here.
			categorias = VariablesEstadisticasCalculos.getCategorias(grupos);
			if (categorias.size() != 2) {
				// La variable de grupo no tiene exactamente dos categorías
				if (filtro) {
					if (vista.filtro.getJCheckFiltro().isSelected()) {
						JOptionPane
								.showMessageDialog(
										vista,
										bundle2.getString("StringBadVariable.mensajefiltro1")
												+ " "
												+ this.datosExternos
														.getCabecera_Grupo()
														.get(0)
												+ " "
												+ bundle2
														.getString("StringBadVariable.mensajefiltro3")
												+ " "
												+ bundle2
														.getString("StringBadVariable.mensajefiltro2"),
										"Rennevan-Error en los datos",
										JOptionPane.WARNING_MESSAGE);
						vista.filtro.getJCheckFiltro().setSelected(false);
					}
				} else {
					JOptionPane
							.showMessageDialog(
									vista,
									bundle2.getString("StringBadVariable.mensaje1")
											+ " "
											+ bundle2
													.getString("StringBadVariable_Grupo.mensaje1")
											+ this.datosExternos
													.getCabecera_Grupo()
													.get(0)
											+ bundle2
													.getString("StringBadVariable_NoDicotomica.mensaje2"),
									"Rennevan-Error en los datos",
									JOptionPane.WARNING_MESSAGE);

				}
				return false;
			}

			HashMap<String, ArrayList<String>> mapaValoresXCategorias = VariablesEstadisticasCalculos
					.getValoresXCategorias(grupos, lista);

			// Groups are ordered by string sort and the first becomes sample 1; for example,
			// groups "B" and "A" make A sample 1, and "10" sorts before "2".
			Collections.sort(categorias);
			ArrayList<String> valoresCateg1 = mapaValoresXCategorias
					.get((categorias.get(0)));
			// Cases are the positives counted in the group's 0/1 values, and the sample size comes
			// from the same list, so the two stay consistent.
			numeroCasos1 = VariablesEstadisticasCalculos
					.getCantidadPositivosListaDicotomica(valoresCateg1);
			tamannoMuestra1 = VariablesEstadisticasCalculos.getTamannoMuestra(
					valoresCateg1, false);
			vista.jFormattedTextFieldNumCasos1.setText(Formateador.formatoEnteros
					.format(numeroCasos1));
			vista.jFormattedTextFieldTamannoMuestra1
					.setText(Formateador.formatoEnteros.format(tamannoMuestra1));

			ArrayList<String> valoresCateg2 = mapaValoresXCategorias.get(categorias.get(1));
			numeroCasos2 = VariablesEstadisticasCalculos
					.getCantidadPositivosListaDicotomica(valoresCateg2);
			tamannoMuestra2 = VariablesEstadisticasCalculos.getTamannoMuestra(
					valoresCateg2, false);
			vista.jFormattedTextFieldNumCasos2.setText(Formateador.formatoEnteros
					.format(numeroCasos2));
			vista.jFormattedTextFieldTamannoMuestra2
					.setText(Formateador.formatoEnteros.format(tamannoMuestra2));
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Toggles only the four count and size fields; the confidence field and checkboxes stay
	 * editable.
	 */
	public void enabled_datos_res(boolean enabled) {
		IPDosPoblacionesProporcionesIndependientesForm vista = getVista();
		vista.jFormattedTextFieldNumCasos1.setEnabled(enabled);
		vista.jFormattedTextFieldNumCasos2.setEnabled(enabled);
		vista.jFormattedTextFieldTamannoMuestra1.setEnabled(enabled);
		vista.jFormattedTextFieldTamannoMuestra2.setEnabled(enabled);
	}

	@Override
	protected void trasCargarDatosEntradaAutomatica() {
		// After an automatic load the counts come from the data, so their fields are locked.
		enabled_datos_res(false);
	}

	/**
	 * Without a main form, the data object gets no progress bar or progress label.
	 */
	@Override
	protected ComunDatosConFiltro crearNuevosDatos(PluginForm vista, RennevanForm formPral) {
		if (null == formPral) {
			return new DosPoblacionesProporcionesIndependientesDatos(vista, null, null);
		}
		return new DosPoblacionesProporcionesIndependientesDatos(vista, formPral.getProgressBar(), formPral.getLabelProgreso());
	}

	/**
	 * Supplies the form's filter panel to the inherited filtering logic.
	 */
	@Override
	protected JPanelFiltro getFiltro() {
		return getVista().filtro;
	}

	@Override
	protected void trasBorrarDatosExternos() {
		// Once external data is gone, the counts must be typed again, so the fields are unlocked.
		enabled_datos_res(true);
	}

	/**
	 * Adds nothing to errores.
	 */
	@Override
	protected void registrarValidacionesErroneasTrasAplicarFiltro(List<String> errores) {
	}
}
