/*
 * Drives a Swing form that computes health expectancies for k categories from a life table (lx,
 * nLx) and, per category, prevalences with optional standard errors. The input lives in the shared
 * datos grid: column 0 holds the age item, columns 1 and 2 the Long lx and nLx values, then one
 * Double column per category, or a P/S pair per category when confidence intervals are on.
 * Changing the age grouping, w, the category count or the interval checkbox rebuilds or resizes
 * that grid and its headers, and values come either from the table dialog or from an external data
 * file. getPluginValidador turns the grid into edades and the lx, nLx, Pi and Si lists that
 * calculaResultados reads, so it must run before a calculation. presentaResultados then lays out
 * the resulting string matrix as a report.
 */
package dranevik.formularios;

import dranevik.calculos.ExpectativasSaludCalculos;
import dranevik.datos.ExpectativasSaludDatos;
import dranevik.peldetro.DranevikBundle;
import dranevik.util.ItemListaEdad;
import dranevik.util.TipoAgrupaciones;
import dranevik.validadores.ExpectativasSaludValidador;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatos;
import caltaBex.formularios.PluginController;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.utilidades.tablas.Grid;
import caltaBex.validadores.PluginValidador;
import caltaBex.validadores.ValidadorMapaDatosExternosNoTieneMissings;
import caltaBex.validadores.ValidadorOptions;
import caltaBex.validadores.variables.VarsAAnadir;
import caltaBex.validadores.variables.VarsAIgnorar;
import caltaBex.validadores.variables.VarsOpcionales;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;

/**
 * Uses formPral, archivoTrabajo, tablaTrabajo, mapaSeleccion, resultados and porcentajeCalculado,
 * none of which is declared here, so they come from PluginController.
 */
class ExpectativasSaludController extends PluginController {
	
	// {{{ Atributos
	private ExpectativasSaludForm vista;

	/**
	 * Lower limit of the last age group, in years; botonAutomaticoActionPerformed sets the field
	 * from the last limit in loaded data. Under five-year groups the handlers keep it at 1 or a
	 * multiple of 5.
	 */
	private long w = 85;
	/**
	 * Age rows for the current grouping and w; regenerated before each use rather than kept in
	 * step with the table.
	 */
	private ArrayList<ItemListaEdad> edades;

	/**
	 * Filled by getPluginValidador from columns 1 and 2 of datos, one entry per age row, and read
	 * by calculaResultados.
	 */
	private ArrayList<Long> lista_lx;
	private ArrayList<Long> lista_nLx;
	/**
	 * One list per category, indexed by category number; the Si array is null when intervals are
	 * off.
	 */
	private ArrayList<Double>[] listas_Pi;
	private ArrayList<Double>[] listas_Si;

	/**
	 * Original spinner border, restored when the spinner loses focus.
	 */
	private Border bordeSpins;
	/**
	 * Mirrors the k spinner and sets how many P (and S) columns the table has.
	 */
	private int numCategorias = 2;
	/**
	 * Table-editing dialog, recreated by botonLimpiarActionPerformed with its validator built by
	 * getPluginValidador(1).
	 */
	private caltaBex.formularios.TablasForm formTabla;
	private Grid grid;
	/**
	 * Top header row: blanks over the fixed columns and one label per category.
	 * setTablaDatosIniciales rebuilds it as three blanks plus one label per category.
	 */
	private Object[] metaCabeceras = new Object[] { "", "",
			bundle.getString("ExpectativasSaludController.mensaje8") + " 1",
			bundle.getString("ExpectativasSaludController.mensaje8") + " 2" };
	private Object[] cabeceras = null;
	/**
	 * One-row placeholder until setTablaDatosIniciales runs. Column types must stay ItemListaEdad,
	 * Long, Long, then Double, because getPluginValidador casts them.
	 */
	private Object[][] datos = new Object[][] { {
		new ItemListaEdad(0L, 0L), new Long(0), new Long(0), new Double(0),
		new Double(0)
	} };
	/**
	 * Confidence level as a percentage read from the form; calculaResultados divides it by 100, so
	 * 95 becomes 0.95.
	 */
	private Double nivel;
	public static ResourceBundle bundle = DranevikBundle.getBundle();
	// }}} Atributos

	// {{{ ExpectativasSaludController() (constructor)
	ExpectativasSaludController(ExpectativasSaludForm vista, Frame vistaParent) {
		super(vista, vistaParent);
		this.vista = vista;
		// Captured here so that jSpinnerKFocusLost can restore the spinner's look.
		bordeSpins = vista.jSpinnerK.getBorder();
	}
	// }}}

	// {{{ botonLimpiarActionPerformed()
	public void botonLimpiarActionPerformed() {
		// Restores the defaults: two categories, intervals off, w of 85 and simple ages.
		vista.jSpinnerK.setValue(2);
		vista.jCBCalcIntConfianza.setSelected(false);
		vista.jFTFLimiteInferiorW.setValue(85L);
		vista.jBBDefinirDatos
				.setText(bundle.getString("LabelBotonDefinir.Text"));
		// Any earlier dialog is disposed before a new one replaces it.
		if (null != formTabla) {
			formTabla.dispose();
		}
		formTabla = new caltaBex.formularios.TablasForm(vista, true,
				bundle.getString("ComunController.mensaje1")) {
			// Tipo 1 marks validation requested from the table dialog;
			// botonCalcularActionPerformed asks for tipo 0.
			public caltaBex.validadores.PluginValidador getValidador() {
				return ExpectativasSaludController.this.getPluginValidador(1);
			}
		};
		formTabla.setSize(300, 269);
		formTabla.jPanelTabla.setSize(268, 179);
		vista.jRBEdadesSimples.setSelected(true);
		// Uses the current w and fills the grid with zeros for each simple age.
		setTablaDatosIniciales(TipoAgrupaciones.getEdadesSimples(w));
	}

	// }}}

	// {{{ setPluginTransversalPolicy()
	@Override
	public void setPluginTransversalPolicy() {
		// Builds the Tab order by hand. Only the selected grouping radio button joins it, and the
		// level field joins only when enabled, so Tab never lands on a disabled control or on the
		// unselected option; rbsKeyPressed moves between the two buttons.
		Vector order = new Vector(9);
		order.add(vista.jSpinnerK);
		order.add(vista.jCBCalcIntConfianza);
		if (vista.jNivelConfianza.isEnabled()) {
			order.add(vista.jNivelConfianza);
		}
		if (vista.jRBEdadesSimples.isSelected()) {
			order.add(vista.jRBEdadesSimples);
		}
		if (vista.jRBGruposEdadQuinquenales.isSelected()) {
			order.add(vista.jRBGruposEdadQuinquenales);
		}
		order.add(vista.jFTFLimiteInferiorW);
		order.add(vista.jButtonAbrirDatos);
		order.add(vista.jBBDefinirDatos);
		order.add(vista.botonCalcular);
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);

		caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy focuspolicy = new caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy(
				order);

		vista.setFocusTraversalPolicy(focuspolicy);
	}
	// }}}

	// {{{ botonAutomaticoActionPerformed(ActionEvent evt)
	public void botonAutomaticoActionPerformed(ActionEvent evt) {
		// Without a main form, the progress bar and label are passed as null.
		ExpectativasSaludDatos datosExternos = null;
		if (null == formPral) {
			datosExternos = new ExpectativasSaludDatos(vista, null, null,
					numCategorias, vista.jCBCalcIntConfianza.isSelected());
		} else {
			datosExternos = new ExpectativasSaludDatos(vista,
					formPral.getProgressBar(), formPral.getLabelProgreso(),
					numCategorias, vista.jCBCalcIntConfianza.isSelected());
		}
		// Stops here if the external data fail the check, leaving the table unchanged.
		if (!comprobarDatosExternos(datosExternos)) {
			return;
		}

		edades = null;
		// The lower limits read from the data pick the grouping, with five-year groups tested
		// first; the last limit becomes the value shown for w.
		ArrayList<Long> limInfs = datosExternos.getX(true);

		if (TipoAgrupaciones.isQuinquenales2(limInfs)) {
			vista.jRBGruposEdadQuinquenales.setSelected(true);
			vista.jFTFLimiteInferiorW.setValue(limInfs.get(limInfs.size() - 1));
			edades = TipoAgrupaciones.getGruposQuinquenales2(w);
		} else if (TipoAgrupaciones.isSimples(limInfs)) {
			vista.jRBEdadesSimples.setSelected(true);
			vista.jFTFLimiteInferiorW.setValue(limInfs.get(limInfs.size() - 1));
			edades = TipoAgrupaciones.getEdadesSimples(w);
		} else {
			// Any other pattern shows the two accepted sequences and returns without touching the
			// table.
			String mensaje = "<html>"
					+ bundle.getString("ComunController.mensaje26")
					+ ":" + "<ul>"
					+ "<li>0, 1, 2, 3, 4, 5, 6,...,w</li>"
					+ "<li>0, 1, 5, 10, 15, 20,...,w</li>" + "</ul>"
					+ bundle.getString("ComunController.mensaje17") + "."
					+ "</html>";
			JOptionPane
					.showMessageDialog(vista, mensaje, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
			datosExternos = null;
			return;
		}

		// Copies each age's values into datos using the grid's column layout: lx, nLx, then per
		// category P, followed by S when intervals are on. It writes into existing rows, so datos
		// must already have a row per age and matching columns.
		int i = 0;
		for (ItemListaEdad edad : edades) {
			long lx = datosExternos.getLX(edad.getLimiteInferior());
			datos[i][1] = lx;
			long nlx = datosExternos.getNLX(edad.getLimiteInferior());
			datos[i][2] = nlx;
			int j = 3;
			for (int c = 0; c < numCategorias; c++) {
				double npx = datosExternos.getP(c, edad.getLimiteInferior());
				datos[i][j++] = npx;
				if (vista.jCBCalcIntConfianza.isSelected()) {
					double six = datosExternos.getS(c, edad.getLimiteInferior());
					datos[i][j++] = six;
				}
			}
			i++;
		}
		// The label change shows that data have been defined.
		vista.jBBDefinirDatos
				.setText(bundle.getString("ComunController.mensaje12"));
	}
	// }}}

	// {{{ botonCalcularActionPerformed(ActionEvent evt)
	public void botonCalcularActionPerformed(ActionEvent evt) {
		// Tipo 0 marks a calculation request; building the validator also fills the lists that
		// calculaResultados uses.
		ExpectativasSaludValidador validador = (ExpectativasSaludValidador) getPluginValidador(0);
		presentaErrores_Resultados(validador);
	}

	// }}}

	// {{{ calculaResultados()
	public String[][] calculaResultados() {

		// The first pass moves porcentajeCalculado up to about 75 and the percentage pass adds the
		// remaining 25. With 2 categories and 10 ages, each step of the first pass is 75/20 =
		// 3.75.
		porcentajeCalculado = 0;
		double porcCalculadoD = 0;
		double inc = ((double) 75 / (numCategorias * edades.size()));

		int filas = edades.size();
		// Per category: nLiX, e and raw e without intervals (3 columns), or nLiX, e, lower bound,
		// upper bound and raw e with them (5). Column 0 holds the age label, so 2 categories give
		// 7 or 11 columns.
		int columnas = 1 + 3 * numCategorias;
		if (vista.jCBCalcIntConfianza.isSelected()) {
			columnas = 1 + 5 * numCategorias;
		}

		resultados = new String[filas][columnas];

		for (int i = 0; i < edades.size(); i++) {
			ItemListaEdad edad = edades.get(i);

			resultados[i][0] = edad.getEtiqueta();
		}
		// Running sum of each age's expectancy over all categories, needed before any percentage
		// can be taken.
		double[] ex = new double[edades.size()];

		for (int cat = 0; cat < numCategorias; cat++) {

			ArrayList<Double> lista_Pi = listas_Pi[cat];
			ArrayList<Double> lista_Si = null;
			if (vista.jCBCalcIntConfianza.isSelected()) {
				lista_Si = listas_Si[cat];
			}

			// Each category gets its own calculator over the shared lx and nLx lists plus its own
			// P and S lists.
			ExpectativasSaludCalculos calculos = new ExpectativasSaludCalculos(
					edades, lista_lx, lista_nLx, lista_Pi, lista_Si);

			for (int i = 0; i < edades.size(); i++) {
				// Start of this category's block: category 1 with intervals starts at column 6.
				int j = 1 + 3 * cat;
				if (vista.jCBCalcIntConfianza.isSelected()) {
					j = 1 + 5 * cat;
				}

				ItemListaEdad edad = edades.get(i);

				resultados[i][j++] = Formateador.formatoEnteros
						.format(calculos.getNLiX(edad));

				double eix = calculos.getEiX(edad);
				resultados[i][j++] = Formateador.formatoDecimales02.format(eix);

				if (vista.jCBCalcIntConfianza.isSelected()) {
					// The level is passed as a fraction.
					double ici = calculos.getIntervaloConfianzaIzq(edad, nivel / 100);
					resultados[i][j++] = Formateador.formatoDecimales02.format(ici);

					double icd = calculos.getIntervaloConfianzaDch(edad, nivel / 100);
					resultados[i][j++] = Formateador.formatoDecimales02.format(icd);
				}
				// Unformatted e kept in the block's last column so the second pass can compute the
				// share without rounding loss.
				resultados[i][j++] = String.valueOf(eix);
				ex[i] += eix;
				porcCalculadoD += inc;
				porcentajeCalculado = (int) porcCalculadoD;
			}
		}

		// Rewrites each block's last column, at cat*fact, as the category's share of the age's
		// total. With e values of 20 and 30 the total is 50, giving 40.00 and 60.00. fact matches
		// the 3 or 5 columns per block, so cat=1 without intervals hits column 3.
		inc = ((double) 25 / (numCategorias * edades.size()));
		for (int cat = 1; cat <= numCategorias; cat++) {
			int fact = 3;
			if (vista.jCBCalcIntConfianza.isSelected()) {
				fact = 5;
			}
			int j = cat * fact;
			for (int i = 0; i < edades.size(); i++) {
				double _ex = ex[i];
				double eix = Double.parseDouble(resultados[i][j]);
				double porcent = eix / _ex;
				resultados[i][j] = Formateador.formatoDecimales02.format(porcent * 100);
				porcCalculadoD += inc;
				porcentajeCalculado = (int) porcCalculadoD;
			}
		}
		return resultados;
	}

	// }}}

	// {{{ presentaResultados()
	public void presentaResultados() {

		// The layout assumes calculaResultados ran with the same checkbox state, since the widths
		// below must match its column count.
		Presentador presentadora = new Presentador(formPral);
		presentadora.setMetodo("expectativasSalud");

		presentadora.presentaTitulo(vista.titulo);

		String cadena = bundle
				.getString("ExpectativasSaludController.mensaje2");
		// Both texts embed the category count.
		String mensaje1 = MessageFormat.format(cadena, numCategorias);

		cadena = bundle
				.getString("ExpectativasSaludController.mensaje3");
		String mensaje2 = MessageFormat.format(cadena, numCategorias);

		presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo,
				mapaSeleccion, new String[] {
						bundle.getString("ComunController.mensaje7"),
						bundle.getString("ExpectativasSaludController.mensaje1")
								+ " (l<sub>x</sub>)"
								,
						bundle.getString("ComunController.mensaje27")
								+ " (<sub>n</sub>L<sub>x</sub>)", mensaje1,
						mensaje2 });

		presentadora.insertaCadena(
				bundle.getString("TituloBorderDatos.Text") + ":\n\n", "Tahoma", 12,
				Color.BLACK, true, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);

		// Settings block: grouping, w and the interval choice, plus the confidence level when
		// intervals are on.
		String[] nombre_Campos = new String[3];
		String[] valor_Campos = new String[3];

		if (vista.jCBCalcIntConfianza.isSelected()) {
			nombre_Campos = new String[4];
			valor_Campos = new String[4];
		}

		nombre_Campos[0] = bundle
				.getString("TituloBorderGruposEdad.Text") + ":";
		nombre_Campos[1] = bundle
				.getString("LabelIntervalorFinalAbierto.Text") + ":";
		nombre_Campos[2] = bundle
				.getString("ExpectativasSaludController.mensaje4") + ":";
		if (vista.jCBCalcIntConfianza.isSelected()) {
			nombre_Campos[3] = bundle
					.getString("ExpectativasSaludController.mensaje5") + ": ";
		}
		if (vista.jRBEdadesSimples.isSelected()) {
			valor_Campos[0] = bundle.getString("LabelEdadesSimples.Text");
		}
		if (vista.jRBGruposEdadQuinquenales.isSelected()) {
			valor_Campos[0] = bundle.getString("LabelGruposQuinquenales.Text");
		}
		// w is boxed to Long for the formatter.
		valor_Campos[1] = Formateador.formatoEnteros.format(((Long) w))
				+ " " + bundle.getString("ComunController.mensaje13");
		valor_Campos[2] = bundle
				.getString("ExpectativasSaludController.mensaje11");
		if (vista.jCBCalcIntConfianza.isSelected()) {
			valor_Campos[2] = bundle
					.getString("ExpectativasSaludController.mensaje12");
			valor_Campos[3] = vista.jNivelConfianza.getText();
		}

		presentadora.presentaDatos(nombre_Campos, valor_Campos, 180, 150);

		presentadora.insertaSalto();
		presentadora.insertaSalto();

		presentadora.insertaCadena(bundle.getString("ComunController.mensaje15")
				+ ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);

		// Top header: one blank cell, then one label per category, 190 wide, or 290 with
		// intervals.
		String[] cbs1 = new String[1 + numCategorias];
		int[] anchos1 = new int[1 + numCategorias];
		cbs1[0] = "";
		anchos1[0] = 110;
		for (int j = 1; j <= numCategorias; j++) {
			cbs1[j] = bundle
					.getString("ExpectativasSaludController.mensaje8") + " "
					+ j;
			anchos1[j] = 190;
			if (vista.jCBCalcIntConfianza.isSelected()) {
				anchos1[j] = 290;
			}

		}
		// The middle header has one cell for both interval bounds, so a category takes 4 columns
		// here instead of 5.
		int columnas = 1 + 3 * numCategorias;
		if (vista.jCBCalcIntConfianza.isSelected()) {
			columnas = 1 + 4 * numCategorias;
		}
		String[] cbs2 = new String[columnas];
		int[] anchos2 = new int[columnas];
		cbs2[0] = bundle.getString("ComunController.mensaje2");
		anchos2[0] = 110;
		// Each pass fills one category and advances j inside the body, while the loop's own
		// increment moves to the next block. Widths add to 190 (90+50+50) or 290 (90+50+100+50),
		// matching the top header.
		for (int j = 1; j < columnas; j++) {
			cbs2[j] = bundle.getString("ComunController.mensaje27");
			anchos2[j++] = 90;

			cbs2[j] = bundle
					.getString("ExpectativasSaludController.mensaje9");
			anchos2[j++] = 50;
			if (vista.jCBCalcIntConfianza.isSelected()) {
				cbs2[j] = bundle
						.getString("ExpectativasSaludController.mensaje10")
						+ "("
						+ vista.jNivelConfianza.getText()
						+ "%)";
				anchos2[j++] = 100;
			}
			cbs2[j] = "%"
					+ bundle.getString("ExpectativasSaludController.mensaje9");
			anchos2[j] = 50;
		}
		// Without intervals, the value rows share the middle header widths. With intervals each
		// bound gets its own 50-wide column; positions where j % 5 == 1 (the nLiX column) are 90,
		// so a block again totals 90+4*50 = 290.
		int[] anchos3 = anchos2;
		if (vista.jCBCalcIntConfianza.isSelected()) {
			columnas = 1 + 5 * numCategorias;
			anchos3 = new int[columnas];
			anchos3[0] = 110;
			for (int j = 1; j < columnas; j++) {
				anchos3[j] = 50;
				if (j % 5 == 1) {
					anchos3[j] = 90;
				}
			}
		}

		presentadora.construyeCabecerasResultados(cbs1, anchos1);
		JTable t1Cabeceras = presentadora.getTablaCabeceras();

		presentadora.construyeCabecerasResultados(cbs2, anchos2);
		JTable t2Cabeceras = presentadora.getTablaCabeceras();

		presentadora.construyeValoresResultados(resultados, anchos3);
		JTable t1Resultados = presentadora.getTablaResultados();

		presentadora.presentaTablaCombinada(new JTable[] { t1Resultados,
				t2Cabeceras, t1Cabeceras });

		presentadora.insertaSalto();
		presentadora.insertaSalto();

		presentadora = null;

	}

	// }}}

	// {{{ jButDefTablaDeDatosActionPerformed(ActionEvent evt)
	void jButDefTablaDeDatosActionPerformed(ActionEvent evt) {
		// Snapshot of every cell in fresh arrays, so writes into the rows of datos while the
		// dialog is open leave it intact.
		Object[][] datosAntes = new Object[datos.length][datos[0].length];
		for (int i = 0; i < datos.length; i++) {
			for (int j = 0; j < datos[0].length; j++) {
				datosAntes[i][j] = datos[i][j];
			}
		}
		formTabla.setLocationRelativeTo(vista);
		formTabla.setVisible(true);
		// On cancel the snapshot is restored and the grid is rebuilt over it, discarding the
		// edits.
		if (!formTabla.isAceptado()) {
			datos = datosAntes;
			addJtabla();
		} else {
			vista.jBBDefinirDatos
					.setText(bundle.getString("ComunController.mensaje12"));
		}
	}

	// }}}

	// {{{ jCBCalcIntConfianzaItemStateChanged(ItemEvent evt)
	void jCBCalcIntConfianzaItemStateChanged(ItemEvent evt) {
		// The level widgets follow the checkbox.
		if (vista.jCBCalcIntConfianza.isSelected()) {
			vista.jLNivelConfianza.setEnabled(true);
			vista.jNivelConfianza.setEnabled(true);
			vista.jLPorcentaje.setEnabled(true);
		} else {
			vista.jLNivelConfianza.setEnabled(false);
			vista.jNivelConfianza.setEnabled(false);
			vista.jLPorcentaje.setEnabled(false);
		}
		// A null event forces a full rebuild, since the column count depends on the checkbox;
		// entered values are reset to zero.
		jRBEdadesItemStateChanged(null);
		setPluginTransversalPolicy();
	}

	// }}}

	// {{{ jRBEdadesItemStateChanged(ItemEvent evt)
	void jRBEdadesItemStateChanged(ItemEvent evt) {
		// A null event counts as a selection. Deselect events skip the rebuild but still reset the
		// button label and the focus order.
		if (null == evt || evt.getStateChange() == ItemEvent.SELECTED) {
			if (vista.jRBGruposEdadQuinquenales.isSelected()) {
				// Rounds w up to the next multiple of 5 for five-year groups: 87 becomes 85 + 5 =
				// 90. A w of 1 is left as it is.
				if (w != 1 && w % 5 != 0) {
					long nw = (w / 5) * 5;
					w = nw + 5;
					vista.jFTFLimiteInferiorW.setValue(w);
				}
			}

			// Rebuilding resets every value to zero.
			edades = null;
			if (vista.jRBEdadesSimples.isSelected()) {
				edades = TipoAgrupaciones.getEdadesSimples(w);
			} else if (vista.jRBGruposEdadQuinquenales.isSelected()) {
				edades = TipoAgrupaciones.getGruposQuinquenales2(w);
			}
			setTablaDatosIniciales(edades);
		}
		vista.jBBDefinirDatos
				.setText(bundle.getString("LabelBotonDefinir.Text"));
		setPluginTransversalPolicy();
	}

	// }}}

	// {{{ jFTFLimiteInferiorWPropertyChange(PropertyChangeEvent evt)
	void jFTFLimiteInferiorWPropertyChange(PropertyChangeEvent evt) {
		// Reacts only to value changes of the w field.
		if (evt.getPropertyName().equalsIgnoreCase("value")) {
			JFormattedTextField fuente = (JFormattedTextField) evt.getSource();
			long wTemp = getLongFrom(fuente);
			// Zero or negative values are replaced by the previous value.
			if (wTemp <= 0) {
				wTemp = getLongFrom(evt.getOldValue());
				fuente.setValue(wTemp);
				fuente.requestFocusInWindow();
			} else {
				if (vista.jRBGruposEdadQuinquenales.isSelected()) {
					// Under five-year groups, a value other than 1 or a multiple of 5 is also
					// rejected: typing 87 when 85 was set restores 85.
					if (wTemp != 1 && wTemp % 5 != 0) {
						wTemp = getLongFrom(evt.getOldValue());
						fuente.setValue(wTemp);
						fuente.requestFocusInWindow();
					}
				}
			}

			// The table is rebuilt only when w actually changed.
			w = wTemp;
			if (w != getLongFrom(evt.getOldValue())) {
				jRBEdadesItemStateChanged(null);
			}
			if (fuente.hasFocus()) {
				fuente.selectAll();
			}
		}
	}

	// }}}

	// {{{ rbsKeyPressed(KeyEvent evt)
	void rbsKeyPressed(KeyEvent evt) {
		// Up or down toggles between the two grouping buttons, since there are only two.
		if (evt.getKeyCode() == KeyEvent.VK_UP
				|| evt.getKeyCode() == KeyEvent.VK_DOWN) {
			if (evt.getSource().equals(vista.jRBEdadesSimples)) {
				vista.jRBGruposEdadQuinquenales.requestFocusInWindow();
				vista.jRBGruposEdadQuinquenales.setSelected(true);
			} else {
				vista.jRBEdadesSimples.requestFocusInWindow();
				vista.jRBEdadesSimples.setSelected(true);
			}
		}
		// Runs on every key, as the focus order includes only the selected button.
		setPluginTransversalPolicy();
	}

	// }}}

	// {{{ addJtabla()
	private void addJtabla() {
		// The dialog widens when intervals add a second column per category.
		formTabla.setSize(433, 251);
		formTabla.jPanelTabla.setSize(403, 163);
		if (vista.jCBCalcIntConfianza.isSelected()) {
			formTabla.setSize(553, 251);
			formTabla.jPanelTabla.setSize(523, 163);
		}

		// The old grid is removed before a new one is built from the current headers and datos.
		if (grid != null) {
			formTabla.jPanelTabla.remove(grid);
		}

		grid = new Grid(2, metaCabeceras, cabeceras, datos,
				60, 3);
		if (!vista.jCBCalcIntConfianza.isSelected()) {
			grid.setFactorMultiplicacion(0, 1);
		} else {
			grid.setFactorMultiplicacion(0, 2);
		}
		grid.establecerFormatoEnterosLargoTFija();
		grid.establecerFormatoDecimalesTFija(2);
		grid.establecerFormatoEnterosLargo();
		grid.establecerFormatoDecimales(4);
		formTabla.jPanelTabla.add(grid);
		grid.setSize(formTabla.jPanelTabla.getWidth(),
				formTabla.jPanelTabla.getHeight());
	}

	// }}}

	// {{{ setTablaDatosIniciales(ArrayList<ItemListaEdad> edades)
	private void setTablaDatosIniciales(ArrayList<ItemListaEdad> edades) {
		// Columns are x, lx and nLx, then one P per category, or a P/S pair per category with
		// intervals; 2 categories give 5 or 7.
		int numCols = 3 + numCategorias;
		if (vista.jCBCalcIntConfianza.isSelected()) {
			numCols = numCols + numCategorias;
		}

		int numFils = edades.size();

		datos = new Object[numFils][numCols];
		cabeceras = new Object[numCols];

		for (int j = 0; j < numCols; j++) {
			if (j == 0) {
				cabeceras[j] = "x";
			} else if (j == 1) {
				cabeceras[j] = "<html>l<sub>x</sub></html>";
			} else if (j == 2) {
				cabeceras[j] = "<html><sub>n</sub>l<sub>x</sub></html>";
			} else {

				String cad = bundle
						.getString("ExpectativasSaludController.mensaje6");
				// With intervals, odd columns from 3 on are P and even ones S: for 2 categories,
				// columns 3 and 5 hold P and columns 4 and 6 hold S. getPluginValidador splits on
				// the same parity.
				if (vista.jCBCalcIntConfianza.isSelected()) {
					if (j % 2 == 0) {
						cad = bundle
								.getString("ExpectativasSaludController.mensaje7");
					} else {
						cad = bundle
								.getString("ExpectativasSaludController.mensaje6");
					}
				}
				cabeceras[j] = cad;
			}
			// Cells start at zero with the boxed types getPluginValidador casts to: Long for lx
			// and nLx, Double elsewhere.
			for (int i = 0; i < numFils; i++) {
				if (j == 0) {
					datos[i][j] = edades.get(i);
				} else {
					if (j == 1 || j == 2) {
						datos[i][j] = 0L;
					} else {
						datos[i][j] = 0D;
					}
				}
			}
		}

		// The top header counts categories, not columns, so a P/S pair shares one label.
		numCols = 3 + numCategorias;

		metaCabeceras = new Object[numCols];
		for (int j = 0; j < numCols; j++) {
			if (j <= 2) {
				metaCabeceras[j] = "";
			} else {
				metaCabeceras[j] = bundle
						.getString("ExpectativasSaludController.mensaje8")
						+ " " + (j - 2);
			}
		}
		addJtabla();
	}

	// }}}

	// {{{ jSpinnerKStateChanged(ChangeEvent evt)
	void jSpinnerKStateChanged(ChangeEvent evt) {
		// Resizes datos to the new category count, keeping the age rows and every value whose
		// column still exists.
		numCategorias = (Integer) vista.jSpinnerK.getValue();

		int filas = datos.length;
		int columnas = 3 + numCategorias;
		if (vista.jCBCalcIntConfianza.isSelected()) {
			columnas = columnas + numCategorias;
		}
		Object[][] datosTmp = new Object[filas][columnas];

		for (int f = 0; f < filas; f++) {
			datosTmp[f][0] = datos[f][0];
			try {
				datosTmp[f][1] = datos[f][1];
				datosTmp[f][2] = datos[f][2];
			} catch (Exception e) {
				datosTmp[f][1] = 0L;
				datosTmp[f][2] = 0L;
			}

			// Columns missing from the old array fall back to 0.0. Going from 2 to 3 categories
			// without intervals adds column 5 at zero; going back drops it.
			for (int c = 3; c < columnas; c++) {
				try {
					datosTmp[f][c] = datos[f][c];
				} catch (ArrayIndexOutOfBoundsException e) {
					datosTmp[f][c] = 0D;
				}
			}
		}

		datos = new Object[filas][columnas];
		datos = datosTmp;

		Class[] tipos = new Class[columnas];
		for (int c = 0; c < columnas; c++) {
			if (c == 0 || c == 1 || c == 2) {
				tipos[c] = Long.class;
			} else {
				tipos[c] = Double.class;
			}
		}

		// Headers follow the same odd-P, even-S rule as setTablaDatosIniciales.
		cabeceras = new String[columnas];
		cabeceras[0] = "x";
		cabeceras[1] = "<html>l<sub>x</sub></html>";
		cabeceras[2] = "<html><sub>n</sub>L<sub>x</sub></html>";
		for (int i = 3; i < columnas; i++) {
			String cad = bundle
					.getString("ExpectativasSaludController.mensaje6");
			if (vista.jCBCalcIntConfianza.isSelected()) {
				if (i % 2 == 0) {
					cad = bundle
							.getString("ExpectativasSaludController.mensaje7");
				} else {
					cad = bundle
							.getString("ExpectativasSaludController.mensaje6");
				}
			}

			cabeceras[i] = cad;
		}

		addJtabla();
	}

	// }}}

	// {{{ jSpinnerKFocusGained(FocusEvent evt)
	void jSpinnerKFocusGained(FocusEvent evt) {
		// A thicker border marks spinner focus.
		vista.jSpinnerK.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
	}

	// }}}

	// {{{ jSpinnerKFocusLost(FocusEvent evt)
	void jSpinnerKFocusLost(FocusEvent evt) {
		vista.jSpinnerK.setBorder(bordeSpins);
	}

	// }}}

	// {{{ getPluginValidador(int tipo)
	private PluginValidador getPluginValidador(int tipo) {
		// Rebuilds edades from w and the grouping so that the lists below line up with the current
		// grid.
		nivel = getDoubleFrom(vista.jNivelConfianza);

		edades = null;
		if (vista.jRBEdadesSimples.isSelected()) {
			edades = TipoAgrupaciones.getEdadesSimples(w);
		} else if (vista.jRBGruposEdadQuinquenales.isSelected()) {
			edades = TipoAgrupaciones.getGruposQuinquenales2(w);
		}

		lista_lx = new ArrayList<Long>();
		lista_nLx = new ArrayList<Long>();

		// Reads one row per age; the casts require Long values in columns 1 and 2.
		for (int i = 0; i < edades.size(); i++) {
			lista_lx.add((Long) datos[i][1]);
			lista_nLx.add((Long) datos[i][2]);
		}

		listas_Pi = new ArrayList[numCategorias];
		if (vista.jCBCalcIntConfianza.isSelected()) {
			listas_Si = new ArrayList[numCategorias];
		} else {
			listas_Si = null;
		}

		int numCols = numCategorias + 3;
		if (vista.jCBCalcIntConfianza.isSelected()) {
			numCols = numCols + numCategorias;
		}
		int p = 0, s = 0;
		// Splits the category columns by parity. With intervals, even columns go to S and odd ones
		// to P; without intervals, all go to P. With 2 categories and intervals, columns 3, 4, 5
		// and 6 give P0, S0, P1 and S1.
		for (int j = 3; j < numCols; j++) {
			if (vista.jCBCalcIntConfianza.isSelected() && j % 2 == 0) {
				listas_Si[s] = new ArrayList<Double>();
				for (int i = 0; i < edades.size(); i++) {
					double si = (Double) datos[i][j];
					listas_Si[s].add(si);
				}
				s++;
			} else {
				listas_Pi[p] = new ArrayList<Double>();
				for (int i = 0; i < edades.size(); i++) {
					double pi = (Double) datos[i][j];
					listas_Pi[p].add(pi);
				}
				p++;
			}
		}

		// The validator gets the same lists that calculaResultados later reads from the fields.
		ExpectativasSaludValidador validador = new ExpectativasSaludValidador(nivel, edades,
				lista_lx, lista_nLx, listas_Pi, listas_Si);

		validador.setTipo(tipo);

		return validador;
	}

	// }}}

	// {{{ compruebaDatosExternos(ComunDatos datosExternos)
	@Override
	public boolean compruebaDatosExternos(ComunDatos datosExternos) {

		// Category-specific checks run only after the inherited ones pass.
		if (!super.compruebaDatosExternos(datosExternos)) {
			return false;
		}

		String cadena = bundle
				.getString("ExpectativasSaludDatos.mensaje1");
		// The prevalence variable name is formatted with a line break and the category count. That
		// name is ignored, and two copies suffixed 0 and 1 are checked instead.
		String variablePrevalencia = MessageFormat.format(cadena, "<br>"
				+ numCategorias);

		VarsAIgnorar varsAIgnorar = new VarsAIgnorar(
				new String[] { variablePrevalencia });
		VarsAAnadir varsAAnadir = new VarsAAnadir(new String[] {
				variablePrevalencia + "0",
				variablePrevalencia + "1"
		});

		boolean intervalos = vista.jCBCalcIntConfianza.isSelected();
		// With intervals, the prevalence error variable gets the same treatment.
		if (intervalos) {
			cadena = bundle
					.getString("ExpectativasSaludDatos.mensaje2");
			String variableErroresPrevalencia = MessageFormat.format(
					cadena, "<br>" + numCategorias);
			varsAIgnorar.add(variableErroresPrevalencia);
			varsAAnadir.add(variableErroresPrevalencia + "0");
			varsAAnadir.add(variableErroresPrevalencia + "1");
		}

		// Passes no optional variables and asks for errors to be shown.
		return (new ValidadorMapaDatosExternosNoTieneMissings())
				.run(datosExternos, this.getVista(), varsAIgnorar,
						varsAAnadir, new VarsOpcionales(new String[] {}),
						ValidadorOptions.mostrarErrores);
	}

	// }}}

}
