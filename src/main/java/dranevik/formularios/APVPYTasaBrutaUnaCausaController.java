package dranevik.formularios;

import dranevik.calculos.APVPYTasaBrutaCalculos;
import dranevik.calculos.Region;
import dranevik.calculos.Sexo;
import dranevik.datos.APVPyTBUnaCausaDatos;
import dranevik.peldetro.DranevikBundle;
import dranevik.util.ItemListaEdad;
import dranevik.util.TipoAgrupaciones;
import dranevik.validadores.APVPBrutaUnaCausaValidador;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatos;
import caltaBex.formularios.PluginController;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.utilidades.tablas.FormatoDecimalesEditor;
import caltaBex.utilidades.tablas.FormatoDecimalesRender;
import caltaBex.utilidades.tablas.FormatoEnterosLargoEditor;
import caltaBex.utilidades.tablas.FormatoPormilEditor;
import caltaBex.utilidades.tablas.FormatoPormilRender;
import caltaBex.utilidades.tablas.Grid;
import caltaBex.utilidades.tablas.GridScrollsBoundedRangeModel;
import caltaBex.utilidades.tablas.ModeloColumnasMoviles;
import caltaBex.utilidades.tablas.TablasKeyListener;
import caltaBex.validadores.PluginValidador;
import caltaBex.validadores.ValidadorMapaDatosExternosNoTieneMissings;
import caltaBex.validadores.ValidadorOptions;
import caltaBex.validadores.variables.VarsAAnadir;
import caltaBex.validadores.variables.VarsAIgnorar;
import caltaBex.validadores.variables.VarsOpcionales;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * Listens to its own table models so that, when all three sexes are on, the total column in both
 * tables is kept equal to men plus women.
 */
@SuppressWarnings("serial")
class APVPYTasaBrutaUnaCausaController extends PluginController implements
		TableModelListener {

	private final APVPYTasaBrutaUnaCausaForm vista;
	/**
	 * Top header row of the deaths grid: an empty cell over the age column, then one label per
	 * population, set to "1".."n" by adecuarTablaDefunciones or to population names by the
	 * automatic load.
	 */
	private Object[] metaCabeceras = { "" };
	private static final ResourceBundle bundle = DranevikBundle.getBundle();
	/**
	 * Column headers of datos; deaths headers begin with defunStartWith and life-expectancy
	 * headers with espVidaStartWith, and that prefix alone decides whether a column starts with
	 * Long or Double zeros.
	 */
	private Object[] cabeceras = { bundle.getString("grupo.de.edad") };
	/**
	 * Backing array of the deaths grid: column 0 holds the age item, then per population one
	 * deaths column per selected sex, each followed by its life-expectancy column when those
	 * limits are chosen; this 1x3 value is replaced on the first adecuarTablas.
	 */
	private Object[][] datos = { { new Long(1), new Long(0), new Long(0) } };
	private Grid gridDefunciones;
	
	/**
	 * Spinner border captured at construction so that losing focus can restore it after the focus
	 * handler draws a thicker one.
	 */
	private final Border bordeSpins;

	/**
	 * Deaths data from the first automatic load; null when tables are typed by hand or after
	 * resetDatosExternos, and its presence decides whether age-group rates are computed and
	 * whether a population file can be loaded.
	 */
	private APVPyTBUnaCausaDatos datos1;
	/**
	 * Population data from the second automatic load, created from datos1 and cleared whenever
	 * datos1 is reloaded or reset.
	 */
	private APVPyTBUnaCausaDatos.DatosGlobales datos2;

	/**
	 * Open-ended age, default 85; getEdades reloads it from jFTFIntervaloFinalAbierto on every
	 * call, and the limit handlers use it as the highest allowed upper limit.
	 */
	private long w = 85;
	private ValoracionesSocialesForm valoracionesSociales;
	private APVPPorGEForm apvpPorGe;
	private caltaBex.formularios.TablasForm formTabla1;
	private caltaBex.formularios.TablasForm formTabla2;

	/**
	 * Prefix of deaths headers, also passed to the validator so it can tell deaths columns from
	 * life-expectancy columns.
	 */
	private final String defunStartWith = bundle.getString("defunciones");
	private final String espVidaStartWith = "EV";
	/**
	 * Mirrors of the three sex check boxes, refreshed in jCheckHMTItemStateChanged; nearly every
	 * method sizes columns from them, so they must match the boxes before any rebuild.
	 */
	private boolean hombres, mujeres, total;
	private String[][] resultadosPoblacion;
	private String[][] resultadosPoblacionGrupoEdad;
	/**
	 * True while botonAutomaticoActionPerformed sets the grouping radios, so that
	 * jRBEdadesItemStateChanged rebuilds the tables without discarding the data being loaded.
	 */
	private boolean cargando;
	/**
	 * One-row table shown above the population table as a grouped header: empty cell, population,
	 * TMI per mil and, with total on, an empty cell over the ratio column.
	 */
	final JTable metaCabecerasPoblacion = new JTable(1, 3);

	/**
	 * Listeners kept in fields so each rebuild can remove the previous instance before adding a
	 * new one; otherwise every rebuild would stack another copy on the same component.
	 */
	private ComponentAdapter clMetaCabecerasPoblacion;
	private TablasKeyListener klTablaPoblacion;
	private AdjustmentListener alScrollPoblacion;

	/**
	 * Only stores the view and the spinner's original border; the tables and dialogs are first
	 * built by botonLimpiarActionPerformed.
	 */
	APVPYTasaBrutaUnaCausaController(APVPYTasaBrutaUnaCausaForm vista,
			Frame vistaParent) {
		super(vista, vistaParent);
		this.vista = vista;
		bordeSpins = vista.jSpinnerNumPoblaciones.getBorder();
	}

	/**
	 * Returns the form to its starting state: recreates both table dialogs and the social
	 * valuation dialog, selects men only, simple ages, open age 85, fixed limits and one
	 * population, drops loaded data and rebuilds both tables.
	 */
	public void botonLimpiarActionPerformed() {

		// borramos las tablas
		if (null != formTabla1) {
			formTabla1.dispose();
		}
		// Each dialog asks this controller for a validator built from the current table contents;
		// the deaths dialog passes tipo 1, the population dialog tipo 2 and the calculate button
		// tipo 0.
		formTabla1 = new caltaBex.formularios.TablasForm(vista, true,
				bundle.getString("tabla.de.defunciones")) {
			@Override
			public PluginValidador getValidador() {
				return APVPYTasaBrutaUnaCausaController.this.getPluginValidador(1);
			}
		};
		formTabla1.setSize(368, 301);
		formTabla1.jPanelTabla.setSize(336, 211);
		if (null != formTabla2) {
			formTabla2.dispose();
		}
		formTabla2 = new caltaBex.formularios.TablasForm(vista, true,
				bundle.getString("tabla.poblacion")) {
			@Override
			public PluginValidador getValidador() {
				return APVPYTasaBrutaUnaCausaController.this.getPluginValidador(2);
			}
		};
		formTabla2.setSize(368, 269);
		formTabla2.jPanelTabla.setSize(336, 179);

		// Each mirror field is assigned next to its box so the fields are right by the time
		// adecuarTablas reads them below.
		vista.jCheckHombres.setSelected(true);
		hombres = true;
		vista.jCheckMujeres.setSelected(false);
		mujeres = false;
		vista.jCheckTotal.setSelected(false);
		total = false;

		vista.jRBEdadesSimples.setSelected(true);
		vista.jFTFIntervaloFinalAbierto.setValue(new Long(85));

		vista.jRBLimitesFijos.setSelected(true);
		// resetLimitesFijos installs the combo model of lower limits, so it has to run before
		// setSelectedIndex(0) picks from that model.
		resetLimitesFijos();
		vista.jCBLimInfEdad.setSelectedIndex(0);
		vista.jFTFEdadSuperior.setValue(new Double(85));
		vista.jSpinnerNumPoblaciones.setValue(1);

		vista.jComboModeloTabla.setSelectedIndex(0);

		vista.jCBAplicarValoracionesSoc.setVisible(false);
		vista.jCBAplicarValoracionesSoc.setSelected(false);
		if (null != valoracionesSociales) {
			valoracionesSociales.dispose();
		}
		valoracionesSociales = new ValoracionesSocialesForm(vista, true);
		vista.jBDefinirValoracionesSociables.setText(bundle
				.getString("definir"));

		resetAPVPPorGE();

		// With both datasets null, later calculations treat the tables as typed by hand, and the
		// age-group rate columns are left out.
		datos1 = null;
		datos2 = null;
		adecuarTablas();
	}

	/**
	 * Rebuilds the focus order from the current state: only the selected radio of the grouping
	 * pair, the fixed-limit controls only with fixed limits, and the optional controls only when
	 * visible, selected or enabled; handlers that change those states call this again.
	 */
	@Override
	public void setPluginTransversalPolicy() {

		Vector order = new Vector(29);

		order.add(vista.jCheckHombres);
		order.add(vista.jCheckMujeres);
		order.add(vista.jCheckTotal);

		if (vista.jRBEdadesSimples.isSelected()) {
			order.add(vista.jRBEdadesSimples);
		}
		if (vista.jRBGruposQuinquenales.isSelected()) {
			order.add(vista.jRBGruposQuinquenales);
		}

		order.add(vista.jFTFIntervaloFinalAbierto);

		if (vista.jRBLimitesFijos.isSelected()) {
			order.add(vista.jRBLimitesFijos);
			order.add(vista.jCBLimInfEdad);
			order.add(vista.jFTFEdadSuperior);
		} else {
			order.add(vista.jRBLimitesEsperanzasVida);
		}

		order.add(vista.jSpinnerNumPoblaciones);

		order.add(vista.jButDefTablaDeDefunciones);
		order.add(vista.jButDefTablaDePoblacion);
		order.add(vista.jBAbrirDefunciones);
		if (vista.jBAbrirPoblacion.isEnabled())
			order.add(vista.jBAbrirPoblacion);

		order.add(vista.jComboModeloTabla);

		if (vista.jCBAplicarValoracionesSoc.isVisible()) {
			order.add(vista.jCBAplicarValoracionesSoc);
		}
		if (vista.jCBAplicarValoracionesSoc.isSelected()) {
			order.add(vista.jBDefinirValoracionesSociables);
		}

		if (vista.jCBCalcularPorGruposEdad.isVisible()) {
			order.add(vista.jCBCalcularPorGruposEdad);
		}
		if (vista.jCBCalcularPorGruposEdad.isSelected()) {
			order.add(vista.jBDefinirAPVPPorGE);
		}

		order.add(vista.botonCalcular);
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);

		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(
				order);
		vista.setFocusTraversalPolicy(focuspolicy);
	}

	/**
	 * Builds the full validator with tipo 0 and passes it to the inherited
	 * presentaErrores_Resultados, which produces the results; this class supplies only the
	 * validator.
	 */
	public void botonCalcularActionPerformed(ActionEvent evt) {

		APVPBrutaUnaCausaValidador validador = (APVPBrutaUnaCausaValidador) getPluginValidador(0);
		this.presentaErrores_Resultados(validador);
	}

	/**
	 * Computes APVP and the APVP rate per population for each selected sex, and per age group when
	 * requested, storing formatted strings in the two result fields and advancing
	 * porcentajeCalculado; it returns null, so callers read the fields instead.
	 */
	public String[][] calculaResultados() {

		porcentajeCalculado = 0;

		int numPobs = (Integer) vista.jSpinnerNumPoblaciones.getValue();
		// Summary table: one row per population, with a name column plus an APVP column and a rate
		// column per sex; for example men and total give 1 + 2 + 2 = 5 columns.
		int numFilas = numPobs;
		int numColumnas = 1;
		if (hombres)
			numColumnas += 2;
		if (mujeres)
			numColumnas += 2;
		if (total)
			numColumnas += 2;
		resultadosPoblacion = new String[numFilas][numColumnas];

		ArrayList<ItemListaEdad> grupos = null;
		// Age-group table: populations times groups rows, with population and group label columns,
		// then per sex an APVP column and, only when datos1 has that sex's population by age, a
		// rate column; e.g. 2 populations, 3 groups, men with data and women without give 6 rows
		// and 2 + 2 + 1 = 5 columns.
		if (vista.jCBCalcularPorGruposEdad.isSelected()) {
			grupos = apvpPorGe.getEdadesDefinidas();
			numFilas *= grupos.size();
			numColumnas = 2;
			if (hombres) {
				numColumnas++;
				if ((null != datos1) && (null != datos1.getPoblacionHombres())) {
					numColumnas++;
				}
			}
			if (mujeres) {
				numColumnas++;
				if ((null != datos1) && (null != datos1.getPoblacionMujeres())) {
					numColumnas++;
				}
			}
			if (total) {
				numColumnas++;
				if ((null != datos1) && (null != datos1.getPoblacionTotal())) {
					numColumnas++;
				}
			}
			resultadosPoblacionGrupoEdad = new String[numFilas][numColumnas];
		}

		boolean simples = vista.jRBEdadesSimples.isSelected();
		// Fixed limits give a from the combo and b from the field; with life-expectancy limits
		// both stay null and the esperanzas lists built below are passed instead.
		ArrayList<ItemListaEdad> edades = getEdades();
		Long a = null;
		Double b = null;
		if (vista.jRBLimitesFijos.isSelected()) {
			a = (Long) vista.jCBLimInfEdad.getSelectedItem();
			b = getDoubleFrom(vista.jFTFEdadSuperior);
		}
		double r = 0;
		double k = 0;
		// Without social valuations r and k stay 0; the discount rate is held as a percentage, so
		// 3 becomes 0.03.
		if (vista.jCBAplicarValoracionesSoc.isSelected()) {
			r = valoracionesSociales.getTasaDescuento() / 100.0;
			k = valoracionesSociales.getFactorPesosPorEdades();
		}

		int index = vista.jComboModeloTabla.getSelectedIndex();
		// Combo positions map straight onto the declaration order of Region.
		Region region = Region.values()[index];

		// Locates the TMI and ratio columns counting from the right end of the population table,
		// whose last columns are one TMI per selected sex and then the ratio when total is on;
		// with all three sexes there are 8 columns, giving idIndMasc 7, idTMITotal 6, idTMIMujs 5
		// and idTMIHombs 4.
		int colsTablaPob = vista.tablaPoblacion.getColumnCount();
		int idTMIHombs = -1;
		int idTMIMujs = -1;
		int idTMITotal = -1;
		int idIndMasc = -1;
		if (total) {
			colsTablaPob--;
			idIndMasc = colsTablaPob;
			colsTablaPob--;
			idTMITotal = colsTablaPob;
		}
		if (mujeres) {
			colsTablaPob--;
			idTMIMujs = colsTablaPob;
		}
		if (hombres) {
			colsTablaPob--;
			idTMIHombs = colsTablaPob;
		}

		// col walks datos left to right and is never reset between populations, so each population
		// consumes its own block of deaths and life-expectancy columns in men, women, total order,
		// the same order adecuarTablaDefunciones used to lay them out.
		int col = 1;
		for (int pob = 0; pob < numPobs; pob++) {

			// Progress at the start of this population: with 4 populations, pob 1 sets 25.
			double porcent = pob;
			porcent /= numPobs;
			porcent *= 100;
			porcentajeCalculado = (int) porcent;

			Double vIM = null;
			// The ratio column exists only with total on; otherwise vIM stays null for all three
			// calculations.
			if (idIndMasc != -1) {
				vIM = (Double) vista.tablaPoblacion.getValueAt(pob, idIndMasc);
			}
			APVPYTasaBrutaCalculos calculosH = null;
			APVPYTasaBrutaCalculos calculosM = null;
			APVPYTasaBrutaCalculos calculosT = null;
			if (hombres) {
				ArrayList<Long> defunciones = new ArrayList<Long>();
				for (int fil = 0; fil < datos.length; fil++) {
					defunciones.add((Long) datos[fil][col]);
				}
				col++;
				ArrayList<Double> esperanzas = null;
				if (vista.jRBLimitesEsperanzasVida.isSelected()) {
					esperanzas = new ArrayList<Double>();
					for (int fil = 0; fil < datos.length; fil++) {
						esperanzas.add((Double) datos[fil][col]);
					}
					col++;
				}
				// Men's population is always column 1 when men are selected.
				long poblacion = (Long) vista.tablaPoblacion.getValueAt(pob, 1);
				Double tmi = (Double) vista.tablaPoblacion.getValueAt(pob,
						idTMIHombs);
				Sexo sexo = Sexo.HOMBRES;
				calculosH = new APVPYTasaBrutaCalculos(simples, edades,
						defunciones, esperanzas, poblacion, w, a, b, r, k, tmi,
						vIM, region, sexo);
			}

			if (mujeres) {
				ArrayList<Long> defunciones = new ArrayList<Long>();
				for (int fil = 0; fil < datos.length; fil++) {
					defunciones.add((Long) datos[fil][col]);
				}
				col++;
				ArrayList<Double> esperanzas = null;
				if (vista.jRBLimitesEsperanzasVida.isSelected()) {
					esperanzas = new ArrayList<Double>();
					for (int fil = 0; fil < datos.length; fil++) {
						esperanzas.add((Double) datos[fil][col]);
					}
					col++;
				}
				// Women's population is column 2, or column 1 when men are off.
				int c = 2;
				if (!hombres)
					c--;
				long poblacion = (Long) vista.tablaPoblacion.getValueAt(pob, c);
				Double tmi = (Double) vista.tablaPoblacion.getValueAt(pob,
						idTMIMujs);
				Sexo sexo = Sexo.MUJERES;
				calculosM = new APVPYTasaBrutaCalculos(simples, edades,
						defunciones, esperanzas, poblacion, w, a, b, r, k, tmi,
						vIM, region, sexo);
			}

			if (total) {
				ArrayList<Long> defunciones = new ArrayList<Long>();
				for (int fil = 0; fil < datos.length; fil++) {
					defunciones.add((Long) datos[fil][col]);
				}
				col++;
				ArrayList<Double> esperanzas = null;
				if (vista.jRBLimitesEsperanzasVida.isSelected()) {
					esperanzas = new ArrayList<Double>();
					for (int fil = 0; fil < datos.length; fil++) {
						esperanzas.add((Double) datos[fil][col]);
					}
					col++;
				}
				// Total population is column 3 minus one for each of men and women not selected;
				// e.g. women and total only gives column 2.
				int c = 3;
				if (!hombres)
					c--;
				if (!mujeres)
					c--;
				long poblacion = (Long) vista.tablaPoblacion.getValueAt(pob, c);
				Double tmi = (Double) vista.tablaPoblacion.getValueAt(pob,
						idTMITotal);
				Sexo sexo = Sexo.TOTAL;
				calculosT = new APVPYTasaBrutaCalculos(simples, edades,
						defunciones, esperanzas, poblacion, w, a, b, r, k, tmi,
						vIM, region, sexo);
			}

			// j follows the same men, women, total order used to size resultadosPoblacion, so
			// sexes that are off leave no gaps.
			int j = 0;
			resultadosPoblacion[pob][j] = vista.tablaPoblacion.getValueAt(pob,
					0).toString();
			j++;
			if (null != calculosH) {
				resultadosPoblacion[pob][j] = Formateador.formatoEnteros
						.format(calculosH.getAPVP());
				j++;
				resultadosPoblacion[pob][j] = Formateador.formatoDecimales02
						.format(calculosH.getTasaAPVP());
				j++;
			}
			if (null != calculosM) {
				resultadosPoblacion[pob][j] = Formateador.formatoEnteros
						.format(calculosM.getAPVP());
				j++;
				resultadosPoblacion[pob][j] = Formateador.formatoDecimales02
						.format(calculosM.getTasaAPVP());
				j++;
			}
			if (null != calculosT) {
				resultadosPoblacion[pob][j] = Formateador.formatoEnteros
						.format(calculosT.getAPVP());
				j++;
				resultadosPoblacion[pob][j] = Formateador.formatoDecimales02
						.format(calculosT.getTasaAPVP());
				j++;
			}

			if (vista.jCBCalcularPorGruposEdad.isSelected()) {

				// Progress share of this population spread evenly over its groups: 4 populations
				// and 5 groups give (50 - 25) / 5 = 5 per group for pob 1; the int cast drops
				// fractions, so the value may stay short until it is set to 100 at the end.
				double incPorcent = pob + 1;
				incPorcent /= numPobs;
				incPorcent *= 100;
				incPorcent -= porcent;
				incPorcent /= grupos.size();

				// Rows for population pob start at pob times the number of groups.
				int f = pob * grupos.size();
				for (ItemListaEdad grupo : grupos) {

					porcentajeCalculado += (int) incPorcent;

					int c = 0;
					resultadosPoblacionGrupoEdad[f][c] = vista.tablaPoblacion
							.getValueAt(pob, 0).toString();
					c++;
					resultadosPoblacionGrupoEdad[f][c] = grupo.getEtiqueta();
					c++;
					if (null != calculosH) {
						resultadosPoblacionGrupoEdad[f][c] = Formateador.formatoEnteros
								.format(calculosH.getAPVP(grupo));
						c++;
						// The rate needs this population's per-age population from datos1; without
						// it only the APVP column is written, which matches the column count
						// chosen above.
						if ((null != datos1)
								&& (null != datos1.getPoblacionHombres())) {
							ArrayList<Long> poblaciones = (ArrayList<Long>) datos1
									.getValores(datos1.getPoblacionHombres(),
											pob);
							double tasaAPVP = calculosH.getTasaAPVP(grupo,
									poblaciones);
							resultadosPoblacionGrupoEdad[f][c] = Formateador.formatoDecimales02
									.format(tasaAPVP);
							c++;
						}
					}
					if (null != calculosM) {
						resultadosPoblacionGrupoEdad[f][c] = Formateador.formatoEnteros
								.format(calculosM.getAPVP(grupo));
						c++;
						if ((null != datos1)
								&& (null != datos1.getPoblacionMujeres())) {
							ArrayList<Long> poblaciones = (ArrayList<Long>) datos1
									.getValores(datos1.getPoblacionMujeres(),
											pob);
							double tasaAPVP = calculosM.getTasaAPVP(grupo,
									poblaciones);
							resultadosPoblacionGrupoEdad[f][c] = Formateador.formatoDecimales02
									.format(tasaAPVP);
							c++;
						}
					}
					if (null != calculosT) {
						resultadosPoblacionGrupoEdad[f][c] = Formateador.formatoEnteros
								.format(calculosT.getAPVP(grupo));
						c++;
						if ((null != datos1)
								&& (null != datos1.getPoblacionTotal())) {
							ArrayList<Long> poblaciones = (ArrayList<Long>) datos1
									.getValores(datos1.getPoblacionTotal(), pob);
							double tasaAPVP = calculosT.getTasaAPVP(grupo,
									poblaciones);
							resultadosPoblacionGrupoEdad[f][c] = Formateador.formatoDecimales02
									.format(tasaAPVP);
							c++;
						}
					}
					f++;
				}
			}
		}

		// Marks completion after all populations, since per-step increments are truncated.
		porcentajeCalculado = 100;
		return null;
	}

	/**
	 * Writes the report: title, source info for each loaded file, a block of input settings,
	 * optional social valuation and age-group settings, then the summary table and, with age
	 * groups, the age-group table; it relies on calculaResultados having filled the result fields.
	 */
	public void presentaResultados() {

		Presentador presentadora = new Presentador(formPral);

		presentadora.setMetodo("APVPYTasaBrutaUnaCausa");

		presentadora.presentaTitulo(vista.titulo);

		if (null != datos1) {
			presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo,
					bundle.getString("tabla.defunciones"), mapaSeleccion,
					datos1.getNombresCampos());
		}
		if (null != datos2) {
			presentadora.presentaInfoArchivo(archivoTrabajo2, tablaTrabajo2,
					bundle.getString("tabla.poblacion"), mapaSeleccion2,
					datos2.getNombresCampos());
		}

		presentadora.insertaCadena(bundle.getString("datos") + ":\n\n",
				"Tahoma", 12, Color.BLACK, true, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		// Five label/value pairs filled by cargarMatrizDatos: sexes, grouping, open-ended age,
		// analysis limits and model table.
		String[] campos = new String[5];
		String[] valores = new String[5];
		cargarMatrizDatos(hombres, mujeres, total, campos, valores);
		presentadora.presentaDatos(campos, valores, 240, 250);
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		if (vista.jCBAplicarValoracionesSoc.isSelected()) {
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.insertaCadena(bundle
					.getString("aplicar.valoraciones.sociales") + ":\n\n",
					"Tahoma", 12, Color.BLACK, false, true, false);
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			campos = new String[2];
			valores = new String[2];
			campos[0] = bundle.getString("LabelTasaDescuento.Text");
			valores[0] = valoracionesSociales.jFTFTasaDescuento.getText() + "%";
			campos[1] = bundle.getString("LabelPesosPorEdades.Text");
			valores[1] = bundle.getString("LabelPesosUniformes.Text");
			// A weight factor of 1 is reported as standard weights, any other positive value as
			// other weights with its typed k, and zero or less as uniform weights.
			if (valoracionesSociales.getFactorPesosPorEdades() == 1) {
				valores[1] = bundle.getString("LabelPesosEstandar.Text");
			} else if (valoracionesSociales.getFactorPesosPorEdades() > 0) {
				valores[1] = bundle.getString("otros.pesos.k.igual")
						+ "="
						+ valoracionesSociales.jFTFFactorPesosEdades.getText()
						+ ")";
			}
			presentadora.presentaDatos(campos, valores, 120, 140);
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}

		if (vista.jCBCalcularPorGruposEdad.isSelected()) {
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.insertaCadena(
					bundle.getString("calcular.apvp.por.grupos.edad") + ":\n\n",
					"Tahoma", 12, Color.BLACK, false, true, false);
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			campos = new String[1];
			valores = new String[1];
			campos[0] = bundle.getString("grupos.de.edad") + ":";
			int ancho2 = 100;
			// The five-year and ten-year choices print a fixed label; a custom list prints the
			// group labels without brackets and gets a wider value column.
			if (apvpPorGe.isOpcionQuiquenalesSeleccionado()) {
				valores[0] = bundle.getString("LabelQuinquenales.Text");
			} else if (apvpPorGe.isOpcionDecenalesSeleccionado()) {
				valores[0] = bundle.getString("LabelDecenales.Text");
			} else {
				ancho2 = 300;
				valores[0] = apvpPorGe.getEdadesDefinidas().toString()
						.replace("[", "").replace("]", "").trim() + ".";
			}
			presentadora.presentaDatos(campos, valores, 100, ancho2);
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}

		presentadora.insertaCadena(bundle.getString("ComunController.mensaje15")
				+ ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
		presentaResultadosPoblacion(presentadora);

		if (vista.jCBCalcularPorGruposEdad.isSelected()) {
			presentaResultadosPoblacionGrupoEdad(presentadora);
		}
	}

	/**
	 * Sets editors, renderers, key handling and row-snapping scroll on the population table after
	 * each model swap, and registers this controller as model listener so totals follow men plus
	 * women.
	 */
	void configurarTablaPoblacion() {

		vista.tablaPoblacion.setRowSelectionAllowed(false);
		vista.tablaPoblacion.setCellSelectionEnabled(true);

		vista.tablaPoblacion.putClientProperty("terminateEditOnFocusLost",
				Boolean.TRUE);
		// Removes the key listener added by the previous call before adding a new one bound to the
		// same table.
		vista.tablaPoblacion.removeKeyListener(klTablaPoblacion);
		klTablaPoblacion = new TablasKeyListener(vista.tablaPoblacion);
		vista.tablaPoblacion.addKeyListener(klTablaPoblacion);

		// col is moved past the population columns so it lands on the first TMI column; men and
		// women, for example, give col 3.
		int col = 1;
		TableColumn columna1 = vista.tablaPoblacion.getColumnModel()
				.getColumn(0);
		DefaultTableCellRenderer render = new DefaultTableCellRenderer();
		render.setBackground(vista.tablaPoblacion.getTableHeader()
				.getBackground());
		render.setHorizontalAlignment(SwingConstants.CENTER);
		columna1.setCellRenderer(render);

		JTextField txt = new JTextField();
		FormatoEnterosLargoEditor editorPoblaciones = new FormatoEnterosLargoEditor(
				txt);
		vista.tablaPoblacion.setDefaultEditor(Long.class, editorPoblaciones);
		if (hombres)
			col++;
		if (mujeres)
			col++;
		if (total)
			col++;

		JTextField txt2 = new JTextField();
		// One editor and one renderer instance are shared by all TMI columns.
		FormatoPormilEditor editorTMI = new FormatoPormilEditor(txt2, true, true);
		FormatoPormilRender rendererTMI = new FormatoPormilRender(2, 2);
		if (hombres) {
			TableColumn columnaTMIH = vista.tablaPoblacion.getColumnModel()
					.getColumn(col);
			columnaTMIH.setCellEditor(editorTMI);
			columnaTMIH.setCellRenderer(rendererTMI);
			col++;
		}
		if (mujeres) {
			TableColumn columnaTMIM = vista.tablaPoblacion.getColumnModel()
					.getColumn(col);
			columnaTMIM.setCellEditor(editorTMI);
			columnaTMIM.setCellRenderer(rendererTMI);
			col++;
		}
		if (total) {
			TableColumn columnaTMIT = vista.tablaPoblacion.getColumnModel()
					.getColumn(col);
			columnaTMIT.setCellEditor(editorTMI);
			columnaTMIT.setCellRenderer(rendererTMI);
			col++;
		}

		// With total on, the column right after the TMI columns is the ratio column, shown and
		// edited with two decimals.
		if (total) {
			JTextField txt3 = new JTextField();
			FormatoDecimalesEditor editorIM = new FormatoDecimalesEditor(txt3,
					2, 2);
			FormatoDecimalesRender rendererIM = new FormatoDecimalesRender(2, 2);
			TableColumn columnaIM = vista.tablaPoblacion.getColumnModel()
					.getColumn(col);
			columnaIM.setCellEditor(editorIM);
			columnaIM.setCellRenderer(rendererIM);
		}

		// esto es para ajustar que solo se pueda hacer scroll por los saltos de
		// cada fila
		vista.jScrollPaneTablaPoblacion.getVerticalScrollBar().setModel(
				new GridScrollsBoundedRangeModel());

		// Snaps scrolling to whole rows: with rows 16 pixels high, a value of 20 goes to 16 and 25
		// goes to 32, since its remainder 9 is at least half a row.
		vista.jScrollPaneTablaPoblacion.getVerticalScrollBar()
				.removeAdjustmentListener(alScrollPoblacion);
		alScrollPoblacion = new AdjustmentListener() {
					// esto es para ajustar que solo se pueda hacer scroll por
					// los
					// saltos de cada fila
					public void adjustmentValueChanged(AdjustmentEvent e) {
						int numPixSalto = vista.tablaPoblacion.getRowHeight();
						int resto = e.getValue() % numPixSalto;
						int numSaltos = e.getValue() / numPixSalto;
						JScrollBar scroll = (JScrollBar) e.getSource();
						if (resto < numPixSalto / 2) {
							scroll.setValue(numSaltos * numPixSalto);
						} else if (resto >= numPixSalto / 2) {
							numSaltos++;
							scroll.setValue(numSaltos * numPixSalto);
						}
					}
				};
		vista.jScrollPaneTablaPoblacion.getVerticalScrollBar()
				.addAdjustmentListener(alScrollPoblacion);

		// Each new model from adecuarTablaPoblacion needs this registration, otherwise
		// tableChanged would no longer keep the total population equal to men plus women.
		DefaultTableModel modelo = (DefaultTableModel) vista.tablaPoblacion
				.getModel();
		modelo.addTableModelListener(this);
	}

	// ---------- CARGAR AUTOMATICOS
	public void botonAutomaticoActionPerformed(ActionEvent evt) {

		// Loads deaths, and when present populations and life expectancies, for every population
		// from a file through APVPyTBUnaCausaDatos, passing progress widgets only when a main form
		// exists; data rejected by comprobarDatosExternos leaves datos1 unchanged.
		APVPyTBUnaCausaDatos datosAEstablecer = null;
		if (null == formPral) {
			datosAEstablecer = new APVPyTBUnaCausaDatos(vista, null, null,
					hombres, mujeres, total,
					vista.jRBLimitesEsperanzasVida.isSelected());
		} else {
			datosAEstablecer = new APVPyTBUnaCausaDatos(vista,
					formPral.getProgressBar(), formPral.getLabelProgreso(),
					hombres, mujeres, total,
					vista.jRBLimitesEsperanzasVida.isSelected());
		}
		if (!comprobarDatosExternos(datosAEstablecer)) {
			return;
		}
		datos1 = datosAEstablecer;

		// The distinct lower age limits must form simple ages or five-year groups; anything else
		// shows a message, clears the working file references and leaves the tables as they were.
		ArrayList<Long> limInf = datos1.getDistintLimInf();
		boolean esQuinquenales = TipoAgrupaciones.isQuinquenales2(limInf);
		boolean esSimples = TipoAgrupaciones.isSimples(limInf);
		if (!(esQuinquenales || esSimples)) {
			String str = bundle.getString("entrada.automatica.defunciones.error");
			JOptionPane.showMessageDialog(vista, str, "Rennevan",
					JOptionPane.INFORMATION_MESSAGE);
			datos1 = null;
			tablaTrabajo = null;
			archivoTrabajo = null;
			mapaSeleccion = null;
			return;
		}

		// cargando keeps the radio handler from discarding datos1 while it rebuilds the tables for
		// the loaded grouping; the open-ended age becomes the last lower limit, e.g. 0, 1, ..., 85
		// gives 85.
		cargando = true;
		vista.jRBEdadesSimples.setSelected(esSimples);
		vista.jRBGruposQuinquenales.setSelected(esQuinquenales);
		vista.jFTFIntervaloFinalAbierto.setValue(limInf.get(limInf.size() - 1));

		int numPobs = datos1.getNumPoblaciones();
		vista.jSpinnerNumPoblaciones.setValue(datos1.getNumPoblaciones());

		// Population names become the deaths grid top headers after an empty cell for the age
		// column, and also fill the first column of the population table.
		ArrayList<String> metaCabecerasTmp = new ArrayList<String>();
		metaCabecerasTmp.add("");
		ArrayList<String> distintasPob = datos1.getDistintPoblaciones();
		int fila = 0;
		for (String cab : distintasPob) {
			metaCabecerasTmp.add(cab);
			vista.tablaPoblacion.setValueAt(cab, fila, 0);
			fila++;
		}
		metaCabeceras = metaCabecerasTmp.toArray();

		// With life-expectancy limits a and b span every long, so all age items are summed; with
		// fixed limits only items whose lower limit is at least a and whose upper limit is at most
		// b are summed, and b is truncated to a whole age.
		long a = Long.MIN_VALUE;
		long b = Long.MAX_VALUE;
		if (vista.jRBLimitesFijos.isSelected()) {
			a = (Long) vista.jCBLimInfEdad.getSelectedItem();
			double bd = getDoubleFrom(vista.jFTFEdadSuperior);
			b = (long) bd;
		}

		ArrayList<ItemListaEdad> edades = getEdades();

		// col continues through datos across populations in the block order calculaResultados
		// reads, while col2 restarts per population and walks the population columns; null entries
		// in a population list are skipped in the sum, and a missing list writes 0.
		int col = 0;
		for (int id = 0; id < numPobs; id++) {
			int col2 = 0;
			ArrayList<Long> defuncionesH = null;
			ArrayList<Long> defuncionesM = null;
			if (hombres) {
				defuncionesH = (ArrayList<Long>) datos1.getValores(
						datos1.getDefuncionesHombres(), id);
				if (null != defuncionesH) {
					col++;
					for (int i = 0; i < defuncionesH.size(); i++) {
						datos[i][col] = defuncionesH.get(i);
					}
				}
				ArrayList<Long> poblacionH = (ArrayList<Long>) datos1
						.getValores(datos1.getPoblacionHombres(), id);
				col2++;
				if (null != poblacionH) {
					long pobH = 0;
					for (int i = 0; i < poblacionH.size(); i++) {
						if ((edades.get(i).getLimiteInferior() >= a)
								&& (edades.get(i).getLimiteSuperior() <= b)
								&& (null != poblacionH.get(i))) {
							pobH += poblacionH.get(i);
						}
					}
					vista.tablaPoblacion.setValueAt(pobH, id, col2);
				} else {
					vista.tablaPoblacion.setValueAt(0L, id, col2);
				}
				ArrayList<Double> espVidaH = (ArrayList<Double>) datos1
						.getValores(datos1.getEsperanzaVidaHombres(), id);
				if (null != espVidaH) {
					col++;
					for (int i = 0; i < espVidaH.size(); i++) {
						datos[i][col] = espVidaH.get(i);
					}
				}
			}
			if (mujeres) {
				defuncionesM = (ArrayList<Long>) datos1.getValores(
						datos1.getDefuncionesMujeres(), id);
				if (null != defuncionesM) {
					col++;
					for (int i = 0; i < defuncionesM.size(); i++) {
						datos[i][col] = defuncionesM.get(i);
					}
				}
				ArrayList<Long> poblacionM = (ArrayList<Long>) datos1
						.getValores(datos1.getPoblacionMujeres(), id);
				col2++;
				if (null != poblacionM) {
					long pobM = 0;
					for (int i = 0; i < poblacionM.size(); i++) {
						if ((edades.get(i).getLimiteInferior() >= a)
								&& (edades.get(i).getLimiteSuperior() <= b)
								&& (null != poblacionM.get(i))) {
							pobM += poblacionM.get(i);
						}
					}
					vista.tablaPoblacion.setValueAt(pobM, id, col2);
				} else {
					vista.tablaPoblacion.setValueAt(0L, id, col2);
				}
				ArrayList<Double> espVidaM = (ArrayList<Double>) datos1
						.getValores(datos1.getEsperanzaVidaMujeres(), id);
				if (null != espVidaM) {
					col++;
					for (int i = 0; i < espVidaM.size(); i++) {
						datos[i][col] = espVidaM.get(i);
					}
				}
			}
			// Total deaths and population are read from the file only when men and women are not
			// both selected; otherwise total deaths are built below as men plus women, and total
			// population is set by tableChanged as the men and women values are written.
			if (total && (!hombres || !mujeres)) {
				ArrayList<Long> defuncionesT = (ArrayList<Long>) datos1
						.getValores(datos1.getDefuncionesTotales(), id);
				if (null != defuncionesT) {
					col++;
					for (int i = 0; i < defuncionesT.size(); i++) {
						datos[i][col] = defuncionesT.get(i);
					}
				}
				ArrayList<Long> poblacionT = (ArrayList<Long>) datos1
						.getValores(datos1.getPoblacionTotal(), id);
				col2++;
				if (null != poblacionT) {
					long pobT = 0;
					for (int i = 0; i < poblacionT.size(); i++) {
						if ((edades.get(i).getLimiteInferior() >= a)
								&& (edades.get(i).getLimiteSuperior() <= b)
								&& (null != poblacionT.get(i))) {
							pobT += poblacionT.get(i);
						}
					}
					vista.tablaPoblacion.setValueAt(pobT, id, col2);
				} else {
					vista.tablaPoblacion.setValueAt(0L, id, col2);
				}
			}
			// Each total death count is the sum of the men and women counts at the same age index,
			// taken over the length of the men list.
			if (total) {
				if (hombres && mujeres) {
					col++;
					for (int i = 0; i < defuncionesH.size(); i++) {
						datos[i][col] = defuncionesH.get(i)
								+ defuncionesM.get(i);
					}
				}
				ArrayList<Double> espVidaT = (ArrayList<Double>) datos1
						.getValores(datos1.getEsperanzaVidaTotal(), id);
				if (null != espVidaT) {
					col++;
					for (int i = 0; i < espVidaT.size(); i++) {
						datos[i][col] = espVidaT.get(i);
					}
				}
			}
		}

		// Previous population-file data is dropped, so populations must be loaded again after a
		// new deaths load.
		datos2 = null;
		addJtabla();
		vista.jButDefTablaDeDefunciones.setText(bundle.getString("ver"));
		setPluginTransversalPolicy();
		cargando = false;
	}

	// ---------- CARGAR AUTOMATICOS
	public void botonAutomatico2ActionPerformed(ActionEvent evt) {
		// Population file loading depends on datos1, so without it the user is told and the deaths
		// load runs first; if that leaves datos1 null, nothing more is done.
		if (null == datos1) {
			Object[] options = { bundle.getString("abrir.defunciones") };
			String str = bundle.getString("antes.debe.realizar.entrada.automatica.defunciones") + "\n";
			JOptionPane.showOptionDialog(vista, str, "Rennevan",
					JOptionPane.YES_NO_OPTION,
					JOptionPane.INFORMATION_MESSAGE, null, options,
					options[0]);
			botonAutomaticoActionPerformed(evt);
			if (null == datos1) {
				return;
			}
		}

		// DatosGlobales is an inner class of the loaded deaths data, so it is created through
		// datos1.
		APVPyTBUnaCausaDatos.DatosGlobales datosAEstablecer;
		if (null == formPral) {
			datosAEstablecer = datos1.new DatosGlobales(vista, null, null);
		} else {
			datosAEstablecer = datos1.new DatosGlobales(vista, formPral.getProgressBar(), formPral.getLabelProgreso());
		}
		if (!comprobarDatosExternos2(datosAEstablecer)) {
			return;
		}
		datos2 = datosAEstablecer;

		// A non-empty faltanPoblaciones list aborts the load and clears the second file
		// references; a single name uses the singular message.
		if (!datos2.faltanPoblaciones().isEmpty()) {
			String cad = bundle.getString("faltan.las.poblaciones") + " "
					+ datos2.faltanPoblaciones().toString() + ".";
			cad = cad.replace("[", "").replace("]", "");
			if (datos2.faltanPoblaciones().size() == 1) {
				cad = bundle.getString("falta.la.poblacion")
						+ " " + datos2.faltanPoblaciones().get(0) + ".";
			}
			String str = bundle.getString("entrada.automatica.poblaciones") + ":\n"
					+ "     "
					+ cad
					+ "\n"
					+ bundle.getString("ComunController.mensaje17");
			JOptionPane.showMessageDialog(vista, str, "Rennevan",
					JOptionPane.INFORMATION_MESSAGE);
			datos2 = null;
			tablaTrabajo2 = null;
			archivoTrabajo2 = null;
			mapaSeleccion2 = null;
			return;
		}

		ArrayList<String> distintasPob = datos1.getDistintPoblaciones();

		// Rows follow datos1's population order; a null population sum still skips its column when
		// that sex is selected so later columns stay aligned, while TMI and ratio values are
		// written at the next free column only when present.
		int fila = 0;
		for (String poblacion : distintasPob) {

			int columna = 1;
			Long pob = null;
			Double tmi = null;
			Double rsn = null;

			if (null != (pob = datos2.getSumPobHombres(poblacion))) {
				vista.tablaPoblacion.setValueAt(pob, fila, columna);
				columna++;
			} else {
				if (hombres)
					columna++;
			}

			if (null != (pob = datos2.getSumPobMujeres(poblacion))) {
				vista.tablaPoblacion.setValueAt(pob, fila, columna);
				columna++;
			} else {
				if (mujeres)
					columna++;
			}

			if (null != (pob = datos2.getSumPobTotal(poblacion))) {
				vista.tablaPoblacion.setValueAt(pob, fila, columna);
				columna++;
			} else {
				if (total)
					columna++;
			}

			if (null != (tmi = datos2.getHombresTMI(poblacion))) {
				vista.tablaPoblacion.setValueAt(tmi, fila, columna);
				columna++;
			}
			if (null != (tmi = datos2.getMujeresTMI(poblacion))) {
				vista.tablaPoblacion.setValueAt(tmi, fila, columna);
				columna++;
			}
			if (null != (tmi = datos2.getTotalTMI(poblacion))) {
				vista.tablaPoblacion.setValueAt(tmi, fila, columna);
				columna++;
			}
			if (null != (rsn = datos2.getRazonSexosNacer(poblacion))) {
				vista.tablaPoblacion.setValueAt(rsn, fila, columna);
				columna++;
			}
			fila++;
		}

		vista.jButDefTablaDePoblacion.setText(bundle.getString("ver"));
	}

	// ---------- METODOS AUXILIARES
	void jSpinnerNumPoblacionesStateChanged(ChangeEvent evt) {

		// The number of populations fixes the rows of the population table and the column blocks
		// of the deaths grid, so both are rebuilt.
		adecuarTablas();
	}

	void jSpinnerNumPoblacionesFocusGained(FocusEvent evt) {

		// A thicker border marks focus on the spinner; the original is restored on focus loss.
		vista.jSpinnerNumPoblaciones.setBorder(BorderFactory
				.createLineBorder(Color.DARK_GRAY, 2));
	}

	void jSpinnerNumPoblacionesFocusLost(FocusEvent evt) {

		vista.jSpinnerNumPoblaciones.setBorder(bordeSpins);
	}

	/**
	 * On selecting a grouping, five-year groups need the open-ended age on a multiple of five (1
	 * excepted), so it is raised to the next one, e.g. 87 becomes 90; then tables, limits and the
	 * age-group dialog are rebuilt, and loaded data is cleared unless a load is in progress.
	 */
	public void jRBEdadesItemStateChanged(ItemEvent evt) {

		if (evt.getStateChange() == ItemEvent.SELECTED) {

			if (vista.jRBGruposQuinquenales.isSelected() && w != 1) {
				if ((w % 5) != 0) {
					long nw = (w / 5) * 5;
					w = nw + 5;
					vista.jFTFIntervaloFinalAbierto.setValue(new Long(w));
				}
			}

			adecuarTablas();
			if (!cargando)
				this.resetDatosExternos();
			this.resetLimitesFijos();

			resetAPVPPorGE();
			this.setPluginTransversalPolicy();
		}

		// Runs on both selection and deselection events, so the deaths button label returns to
		// define either way.
		vista.jButDefTablaDeDefunciones.setText(bundle.getString("definir"));
	}

	/**
	 * Up and down arrows move between the two grouping radios and select the one reached, since
	 * the pair has only two options.
	 */
	void rbsGruposKeyPressed(KeyEvent evt) {
		if ((KeyEvent.VK_UP == evt.getKeyCode())
				|| (KeyEvent.VK_DOWN == evt.getKeyCode())) {
			if (evt.getSource().equals(vista.jRBEdadesSimples)) {
				vista.jRBGruposQuinquenales.requestFocusInWindow();
				vista.jRBGruposQuinquenales.setSelected(true);
			} else {
				vista.jRBEdadesSimples.requestFocusInWindow();
				vista.jRBEdadesSimples.setSelected(true);
			}
		}
	}

	/**
	 * Same arrow-key toggling for the pair of limit radios.
	 */
	void rbsLimitesKeyPressed(KeyEvent evt) {
		if ((KeyEvent.VK_UP == evt.getKeyCode())
				|| (KeyEvent.VK_DOWN == evt.getKeyCode())) {
			if (evt.getSource().equals(vista.jRBLimitesFijos)) {
				vista.jRBLimitesEsperanzasVida.requestFocusInWindow();
				vista.jRBLimitesEsperanzasVida.setSelected(true);
			} else {
				vista.jRBLimitesFijos.requestFocusInWindow();
				vista.jRBLimitesFijos.setSelected(true);
			}
		}
	}

	/**
	 * Accepts a new upper limit b only when a < b <= w; a real change under fixed limits then
	 * rebuilds the age-group dialog and resums loaded populations, while a rejected value shows a
	 * message and restores the old value.
	 */
	void jFTFEdadSuperiorPropertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equalsIgnoreCase("value")) {
			JFormattedTextField fuente = (JFormattedTextField) evt.getSource();

			Long aTemp = (Long) vista.jCBLimInfEdad.getSelectedItem();
			if (null == aTemp) {
				return;
			} // todavía no hay límite inferior seleccionado
			double bTemp = getDoubleFrom(fuente);

			if (Double.compare(bTemp, aTemp.longValue()) > 0
					&& Double.compare(bTemp, w) <= 0) {
				if (!evt.getNewValue().equals(evt.getOldValue())) {
					if (vista.jRBLimitesFijos.isSelected()) {
						resetAPVPPorGE();
						if (null != datos1) {
							recargarPoblaciones();
						}
					}
				}
			} else {
				String mns = "<html>"
						+ bundle.getString("limites.para.analisis.edad.superior.error")
						+ "</html>";
				JOptionPane.showMessageDialog(vista, mns, "Rennevan",
						JOptionPane.INFORMATION_MESSAGE);
				Object bAnt = evt.getOldValue();
				fuente.setValue(bAnt);
				fuente.requestFocusInWindow();
				fuente.selectAll();
			}
		}
	}

	/**
	 * When a new lower limit a is not below b, b is reset to w so the range stays non-empty; fixed
	 * limits then need the age-group dialog rebuilt and loaded populations resummed for the new
	 * range.
	 */
	void jCBLimInfEdadItemStateChanged(ItemEvent evt) {

		if (evt.getStateChange() == ItemEvent.SELECTED) {
			Long aTemp = (Long) vista.jCBLimInfEdad.getSelectedItem();
			double bTemp = getDoubleFrom(vista.jFTFEdadSuperior);

			if (Double.compare(bTemp, aTemp.longValue()) <= 0) {
				vista.jFTFEdadSuperior.setValue(new Double(w));
			}
			if (vista.jRBLimitesFijos.isSelected()) {
				resetAPVPPorGE();
				if (null != datos1) {
					recargarPoblaciones();
				}
			}
		}
	}

	/**
	 * Recomputes each population's men, women and total sums over the age items inside [a, b] from
	 * datos1 and writes them into the population table; only fixed limits narrow the range, so
	 * with life-expectancy limits nothing happens, and deaths are not touched.
	 */
	private void recargarPoblaciones() {

		if (null == datos1)
			return;

		long a = Long.MIN_VALUE;
		long b = Long.MAX_VALUE;
		if (vista.jRBLimitesFijos.isSelected()) {
			a = (Long) vista.jCBLimInfEdad.getSelectedItem();
			double bd = getDoubleFrom(vista.jFTFEdadSuperior);
			b = (long) bd;

			ArrayList<ItemListaEdad> edades = getEdades();
			int numPobs = datos1.getNumPoblaciones();
			for (int id = 0; id < numPobs; id++) {
				int col = 0;
				if (hombres) {
					ArrayList<Long> poblacionH = (ArrayList<Long>) datos1
							.getValores(datos1.getPoblacionHombres(), id);
					col++;
					if (null != poblacionH) {
						long pobH = 0;
						for (int i = 0; i < poblacionH.size(); i++) {
							if ((edades.get(i).getLimiteInferior() >= a)
									&& (edades.get(i).getLimiteSuperior() <= b)
									&& (null != poblacionH.get(i))) {
								pobH += poblacionH.get(i);
							}
						}
						try {
							vista.tablaPoblacion.setValueAt(pobH, id, col);
						} catch (Exception e) {
						}
					}
				}
				if (mujeres) {
					ArrayList<Long> poblacionM = (ArrayList<Long>) datos1
							.getValores(datos1.getPoblacionMujeres(), id);
					col++;
					if (null != poblacionM) {
						long pobM = 0;
						for (int i = 0; i < poblacionM.size(); i++) {
							if ((edades.get(i).getLimiteInferior() >= a)
									&& (edades.get(i).getLimiteSuperior() <= b)
									&& (null != poblacionM.get(i))) {
								pobM += poblacionM.get(i);
							}
						}
						try {
							vista.tablaPoblacion.setValueAt(pobM, id, col);
						} catch (Exception e) {
						}
					}
				}
				// As in the load, total is read from the file only when men and women are not both
				// on; otherwise tableChanged derives it from the two cells written above.
				if (total && (!hombres || !mujeres)) {
					ArrayList<Long> poblacionT = (ArrayList<Long>) datos1
							.getValores(datos1.getPoblacionTotal(), id);
					col++;
					if (null != poblacionT) {
						long pobT = 0;
						for (int i = 0; i < poblacionT.size(); i++) {
							if ((edades.get(i).getLimiteInferior() >= a)
									&& (edades.get(i).getLimiteSuperior() <= b)
									&& (null != poblacionT.get(i))) {
								pobT += poblacionT.get(i);
							}
						}
						try {
							vista.tablaPoblacion.setValueAt(pobT, id, col);
						} catch (Exception e) {
						}
					}
				}
			}

		} else {
			return;
		}
	}

	/**
	 * Validates the open-ended age: zero or negative values, and non-multiples of five with
	 * five-year groups (1 excepted), restore the previous value.
	 */
	void jFTFLimiteInferiorWPropertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equalsIgnoreCase("value")) {
			JFormattedTextField fuente = (JFormattedTextField) evt.getSource();

			long wTemp = getLongFrom(fuente);
			if (wTemp <= 0) {
				wTemp = getLongFrom(evt.getOldValue());
				fuente.setValue(new Long(wTemp));
				fuente.requestFocusInWindow();
			} else {
				if (vista.jRBGruposQuinquenales.isSelected() && wTemp != 1) {
					if ((wTemp % 5) != 0) {
						wTemp = getLongFrom(evt.getOldValue());
						fuente.setValue(new Long(wTemp));
						fuente.requestFocusInWindow();
					}
				}
			}
			// w takes the value after any restore, so a rejected entry leaves w as before and
			// skips the rebuild; an accepted change rebuilds both tables, the limit combo and the
			// age-group dialog.
			w = wTemp;
			if (w != getLongFrom(evt.getOldValue())) {
				adecuarTablas();
				resetLimitesFijos();
				resetAPVPPorGE();
			}
			if (fuente.hasFocus()) {
				fuente.selectAll();
			}
		}
	}

	/**
	 * Enables the fixed-limit controls only with fixed limits; either way age-group calculation is
	 * switched off, tables are rebuilt because life-expectancy columns appear or vanish, and
	 * loaded data is dropped.
	 */
	void jRBLimitesAnalisisItemStateChanged(ItemEvent evt) {

		if (vista.jRBLimitesFijos.isSelected()) {
			vista.jLabelEdadInf.setEnabled(true);
			vista.jCBLimInfEdad.setEnabled(true);
			vista.jLabelEdadSup.setEnabled(true);
			vista.jFTFEdadSuperior.setEnabled(true);
			vista.jCBCalcularPorGruposEdad.setSelected(false);
		} else {
			vista.jLabelEdadInf.setEnabled(false);
			vista.jCBLimInfEdad.setEnabled(false);
			vista.jLabelEdadSup.setEnabled(false);
			vista.jFTFEdadSuperior.setEnabled(false);
			vista.jCBCalcularPorGruposEdad.setSelected(false);
		}
		resetAPVPPorGE();
		this.adecuarTablas();
		this.resetDatosExternos();
		this.setPluginTransversalPolicy();
	}

	/**
	 * Refreshes the mirrors from all three boxes; clearing the last selected box selects it again
	 * and returns, so at least one sex stays on, while any other change rebuilds the tables and
	 * drops loaded data whose columns depend on the sexes.
	 */
	void jCheckHMTItemStateChanged(ItemEvent evt) {

		JCheckBox fuente = (JCheckBox) evt.getSource();

		hombres = vista.jCheckHombres.isSelected();
		mujeres = vista.jCheckMujeres.isSelected();
		total = vista.jCheckTotal.isSelected();

		if ((evt.getStateChange() == ItemEvent.DESELECTED) && (!hombres)
				&& (!mujeres) && (!total)) {
			fuente.setSelected(true);
			return;
		} else {
			this.adecuarTablas();
			this.resetDatosExternos();
			this.setPluginTransversalPolicy();
		}
	}

	/**
	 * Only the focus order depends on this box.
	 */
	void jCheckAplicarValoracionesSociablesItemStateChanged(ItemEvent evt) {

		this.setPluginTransversalPolicy();
	}

	void jCheckCalcularAPVPPorGEItemStateChanged(ItemEvent evt) {

		this.setPluginTransversalPolicy();
	}

	/**
	 * After the dialog closes, a non-positive discount rate together with a zero weight factor
	 * counts as no valuation and hides and clears the apply box; any other setting shows and ticks
	 * it and relabels the button to view.
	 */
	void jButtonDefinirValoracionesSociablesActionPerformed(ActionEvent evt) {
		valoracionesSociales.mostrarDialogo();
		if (Double.compare(valoracionesSociales.getTasaDescuento(), 0) <= 0
				&& Double.compare(
						valoracionesSociales.getFactorPesosPorEdades(), 0) == 0) {
			vista.jBDefinirValoracionesSociables.setText(bundle
					.getString("definir"));
			vista.jCBAplicarValoracionesSoc.setSelected(false);
			vista.jCBAplicarValoracionesSoc.setVisible(false);
		} else {
			vista.jBDefinirValoracionesSociables.setText(bundle
					.getString("ver"));
			vista.jCBAplicarValoracionesSoc.setSelected(true);
			vista.jCBAplicarValoracionesSoc.setVisible(true);
		}
	}

	/**
	 * A null or empty list of groups hides and clears the age-group option; otherwise it is shown,
	 * ticked and the button relabelled to view.
	 */
	void jButtonDefinirAPVPPorGEActionPerformed(ActionEvent evt) {
		apvpPorGe.mostrarDialogo();
		if ((null == apvpPorGe.getEdadesDefinidas())
				|| (0 == apvpPorGe.getEdadesDefinidas().size())) {
			vista.jBDefinirAPVPPorGE.setText(bundle.getString("definir"));
			vista.jCBCalcularPorGruposEdad.setSelected(false);
			vista.jCBCalcularPorGruposEdad.setVisible(false);
		} else {
			vista.jBDefinirAPVPPorGE.setText(bundle.getString("ver"));
			vista.jCBCalcularPorGruposEdad.setSelected(true);
			vista.jCBCalcularPorGruposEdad.setVisible(true);
		}
	}

	// ---------- LOS CIMIENTOS DE TODO

	private void adecuarTablas() {

		// Rebuilds the deaths grid, the population table and its header row in that order, then
		// resets both define buttons and re-enables the population load button; handlers call this
		// so the tables match the current selections.
		adecuarTablaDefunciones();
		adecuarTablaPoblacion();
		adecuarMetacabecerasPoblacion();
		vista.jButDefTablaDeDefunciones.setText(bundle.getString("definir"));
		vista.jBAbrirPoblacion.setEnabled(true);
		vista.jButDefTablaDePoblacion.setText(bundle.getString("definir"));
		this.setPluginTransversalPolicy();
	}

	private void adecuarMetacabecerasPoblacion() {

		// Three header cells, or four with total for the ratio column, matching the blocks of the
		// population table.
		int colsMetas = 3;
		if (total)
			colsMetas++;
		metaCabecerasPoblacion.setBorder(BorderFactory.createEtchedBorder());
		metaCabecerasPoblacion.setModel(new DefaultTableModel(1, colsMetas));
		metaCabecerasPoblacion.setValueAt("", 0, 0);
		metaCabecerasPoblacion.setValueAt(bundle.getString("poblacion"), 0, 1);
		metaCabecerasPoblacion.setValueAt(bundle.getString("tmi.por.mil"), 0, 2);
		if (total)
			metaCabecerasPoblacion.setValueAt("", 0, 3);

		metaCabecerasPoblacion.setEnabled(false);

		DefaultTableCellRenderer render = new DefaultTableCellRenderer();
		render.setBackground(vista.tablaPoblacion.getTableHeader()
				.getBackground());
		render.setHorizontalAlignment(SwingConstants.CENTER);

		TableColumn columna1 = metaCabecerasPoblacion.getColumnModel()
				.getColumn(0);
		columna1.setCellRenderer(render);
		columna1.setResizable(false);

		TableColumn columna2 = metaCabecerasPoblacion.getColumnModel()
				.getColumn(1);
		columna2.setCellRenderer(render);
		columna2.setResizable(false);

		TableColumn columna3 = metaCabecerasPoblacion.getColumnModel()
				.getColumn(2);
		columna3.setCellRenderer(render);
		columna3.setResizable(false);

		if (total) {
			TableColumn columna4 = metaCabecerasPoblacion.getColumnModel()
					.getColumn(3);
			columna4.setCellRenderer(render);
			columna4.setResizable(false);
		}

		// The previous listener captured the old column objects, so it is removed before a
		// listener bound to the new columns is added.
		formTabla2.removeComponentListener(clMetaCabecerasPoblacion);
		clMetaCabecerasPoblacion = new ComponentAdapter() {

			@Override
			public void componentResized(ComponentEvent e) {
				ajustaAnchos();
			}

			@Override
			public void componentShown(ComponentEvent e) {
				ajustaAnchos();
			}

			// i walks the population table columns in order, first the population block, then the
			// TMI block, then the ratio; the vertical scrollbar width goes to the rightmost header
			// cell so headers line up with the scrolled table, e.g. men only puts column 2's width
			// plus the scrollbar into cell 2.
			private void ajustaAnchos() {
				int anchoCol = vista.tablaPoblacion.getColumnModel()
						.getColumn(0).getWidth();
				columna1.setPreferredWidth(anchoCol);

				int i = 1;
				anchoCol = 0;
				if (hombres) {
					anchoCol += vista.tablaPoblacion
							.getColumnModel().getColumn(i++).getWidth();
				}
				if (mujeres) {
					anchoCol += vista.tablaPoblacion
							.getColumnModel().getColumn(i++).getWidth();
				}
				if (total) {
					anchoCol += vista.tablaPoblacion
							.getColumnModel().getColumn(i++).getWidth();
				}
				columna2.setPreferredWidth(anchoCol);

				anchoCol = 0;
				if (hombres) {
					anchoCol += vista.tablaPoblacion
							.getColumnModel().getColumn(i++).getWidth();
				}
				if (mujeres) {
					anchoCol += vista.tablaPoblacion
							.getColumnModel().getColumn(i++).getWidth();
				}
				if (total) {
					anchoCol += vista.tablaPoblacion
							.getColumnModel().getColumn(i++).getWidth();
				} else if (vista.jScrollPaneTablaPoblacion.getVerticalScrollBar()
						.isVisible()) {
					anchoCol += vista.jScrollPaneTablaPoblacion
							.getVerticalScrollBar().getPreferredSize()
							.getWidth();
				}
				columna3.setPreferredWidth(anchoCol);

				anchoCol = 0;
				if (total) {
					anchoCol += vista.tablaPoblacion
							.getColumnModel().getColumn(i++).getWidth();
					if (vista.jScrollPaneTablaPoblacion.getVerticalScrollBar()
							.isVisible()) {
						anchoCol += vista.jScrollPaneTablaPoblacion
								.getVerticalScrollBar().getPreferredSize()
								.getWidth();
					}
					TableColumn columna4 = metaCabecerasPoblacion
							.getColumnModel().getColumn(3);
					columna4.setPreferredWidth(anchoCol);
				}
			}

		};
		formTabla2.addComponentListener(clMetaCabecerasPoblacion);
	}

	/**
	 * Replaces the population table model with one row per population: a read-only name column
	 * filled "1".."n", a Long population column per sex, a Double TMI column per sex and, with
	 * total, a Double ratio column; men and total give 1 + 2 + 3 = 6 columns.
	 */
	private void adecuarTablaPoblacion() {

		// Returns without rebuilding when no sex, no limit radio or no grouping radio is selected,
		// or w is negative, leaving the previous model in place.
		if (!hombres && !mujeres && !total) {
			return;
		}
		if (!vista.jRBLimitesFijos.isSelected()
				&& !vista.jRBLimitesEsperanzasVida.isSelected()) {
			return;
		}
		if (!vista.jRBEdadesSimples.isSelected()
				&& !vista.jRBGruposQuinquenales.isSelected()) {
			return;
		}
		if (w < 0) {
			return;
		}
		int numColumnas = 1;
		if (hombres)
			numColumnas += 2;
		if (mujeres)
			numColumnas += 2;
		if (total)
			numColumnas += 3;
		int numFilas = (Integer) vista.jSpinnerNumPoblaciones.getValue();

		String[] cabecerasPoblaciones = new String[numColumnas];
		Class<?>[] types = new Class[numColumnas];
		boolean[] canEdit = new boolean[numColumnas];
		int j;

		cabecerasPoblaciones[0] = bundle.getString("poblacion");
		types[0] = java.lang.String.class;
		canEdit[0] = false;
		j = 1;
		if (hombres) {
			cabecerasPoblaciones[j] = bundle.getString("hombres");
			types[j] = java.lang.Long.class;
			canEdit[j] = true;
			j++;
		}
		if (mujeres) {
			cabecerasPoblaciones[j] = bundle.getString("mujeres");
			types[j] = java.lang.Long.class;
			canEdit[j] = true;
			j++;
		}
		if (total) {
			cabecerasPoblaciones[j] = bundle.getString("total");
			types[j] = java.lang.Long.class;
			canEdit[j] = true;
			j++;
		}
		// marca is the first Double column; defaults are Long zeros before it and Double zeros
		// from it on.
		int marca = j;
		if (hombres) {
			cabecerasPoblaciones[j] = bundle.getString("hombres");
			types[j] = java.lang.Double.class;
			canEdit[j] = true;
			j++;
		}
		if (mujeres) {
			cabecerasPoblaciones[j] = bundle.getString("mujeres");
			types[j] = java.lang.Double.class;
			canEdit[j] = true;
			j++;
		}
		if (total) {
			cabecerasPoblaciones[j] = bundle.getString("total");
			types[j] = java.lang.Double.class;
			canEdit[j] = true;
			j++;
		}
		if (total) {
			cabecerasPoblaciones[j] = bundle.getString("rsn.por.mil");
			types[j] = java.lang.Double.class;
			canEdit[j] = true;
			j++;
		}

		// valores por defecto
		Object[][] datosPoblacion = new Object[numFilas][numColumnas];
		for (int i = 0; i < numFilas; i++) {
			for (j = 0; j < numColumnas; j++) {
				if (j == 0) {
					datosPoblacion[i][j] = String.valueOf(i + 1);
				} else if (j < marca) {
					datosPoblacion[i][j] = new Long(0);
				} else {
					datosPoblacion[i][j] = new Double(0);
				}
			}
		}

		// The column classes drive default editors, so the Long editor set in
		// configurarTablaPoblacion applies to the population columns.
		vista.tablaPoblacion.setModel(new javax.swing.table.DefaultTableModel(
				datosPoblacion, cabecerasPoblaciones) {
			@Override
			public Class<?> getColumnClass(int columnIndex) {
				return types[columnIndex];
			}

			@Override
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit[columnIndex];
			}
		});

		// User resizing is turned off; the header row recomputes its widths from these columns
		// only when the dialog is resized or shown.
		for (j = 0; j < vista.tablaPoblacion.getColumnCount(); j++) {
			vista.tablaPoblacion.getColumnModel().getColumn(j)
					.setResizable(false);
		}

		configurarTablaPoblacion();
	}

	/**
	 * Rebuilds datos, cabeceras and metaCabeceras for the current selections: one row per age item
	 * and, per population, one column per sex, doubled with life-expectancy limits, plus the age
	 * column; men and women with life-expectancy limits and 2 populations give 2 x 2 x 2 + 1 = 9
	 * columns.
	 */
	private void adecuarTablaDefunciones() {

		if (!hombres && !mujeres && !total) {
			return;
		}
		if (!vista.jRBLimitesFijos.isSelected()
				&& !vista.jRBLimitesEsperanzasVida.isSelected()) {
			return;
		}
		if (!vista.jRBEdadesSimples.isSelected()
				&& !vista.jRBGruposQuinquenales.isSelected()) {
			return;
		}
		if (w < 0) {
			return;
		}

		int numColumnas = 0;
		if (hombres)
			numColumnas++;
		if (mujeres)
			numColumnas++;
		if (total)
			numColumnas++;
		
		if (vista.jRBLimitesEsperanzasVida.isSelected())
			numColumnas *= 2;

		int numPoblaciones = (Integer) vista.jSpinnerNumPoblaciones.getValue();
		numColumnas *= numPoblaciones;
		numColumnas++;

		ArrayList<ItemListaEdad> edades = getEdades();

		int numFilas = edades.size();

		// Populations are labelled by number here; an automatic load replaces these labels with
		// population names.
		metaCabeceras = new String[numPoblaciones + 1];
		metaCabeceras[0] = "";
		for (int i = 1; i <= numPoblaciones; i++) {
			metaCabeceras[i] = String.valueOf(i);
		}

		cabeceras = new String[numColumnas];
		cabeceras[0] = bundle.getString("grupo.de.edad");
		// The update step j--, j++ leaves j unchanged, so each pass labels one population block
		// and the body's own increments advance j by that block's width until every column has a
		// header.
		for (int j = 1; j < numColumnas; j--, j++) {
			if (hombres) {
				cabeceras[j] = defunStartWith + "-H";
				j++;
				if (vista.jRBLimitesEsperanzasVida.isSelected()) {
					cabeceras[j] = espVidaStartWith + "-H";
					j++;
				}
			}
			if (mujeres) {
				cabeceras[j] = defunStartWith + "-M";
				j++;
				if (vista.jRBLimitesEsperanzasVida.isSelected()) {
					cabeceras[j] = espVidaStartWith + "-M";
					j++;
				}
			}
			if (total) {
				cabeceras[j] = defunStartWith + "-T";
				j++;
				if (vista.jRBLimitesEsperanzasVida.isSelected()) {
					cabeceras[j] = espVidaStartWith + "-T";
					j++;
				}
			}
		}

		// Cells start at zero, Long under deaths headers and Double otherwise, told apart only by
		// the defunStartWith prefix; column 0 holds the age item itself.
		datos = new Object[numFilas][numColumnas];
		for (int i = 0; i < numFilas; i++) {
			for (int j = 0; j < numColumnas; j++) {
				if (j == 0) {
					datos[i][j] = edades.get(i);
				} else {
					if (cabeceras[j].toString().startsWith(defunStartWith)) {
						datos[i][j] = new Long(0);
					} else {
						datos[i][j] = new Double(0);
					}
				}
			}
		}

		addJtabla();
	}

	/**
	 * Replaces the Grid in the deaths dialog with one built from metaCabeceras, cabeceras and
	 * datos, widening the dialog by 75 pixels per column beyond two per population; all three
	 * sexes with life-expectancy limits give contador 6 and a width of 368 + 4 x 75 = 668.
	 */
	private void addJtabla() {

		if (gridDefunciones != null) {
			formTabla1.jPanelTabla.remove(gridDefunciones);
		}

		int contador = 0;
		int temporal = 1;
		if (vista.jRBLimitesEsperanzasVida.isSelected())
			temporal = 2;
		if (hombres)
			contador += temporal;
		if (mujeres)
			contador += temporal;
		if (total)
			contador += temporal;

		// numMetas is 2 when each population has a single data column, otherwise 1.
		int numMetas = 1;
		if (contador < 2)
			numMetas = 2;
		if (contador > 2) {
			formTabla1.setSize(368 + (((contador - 2) * 75)), 301);
			formTabla1.jPanelTabla.setSize(336 + (((contador - 2) * 75)), 211);
		} else {
			formTabla1.setSize(368, 301);
			formTabla1.jPanelTabla.setSize(336, 211);
		}

		gridDefunciones = new Grid(numMetas, metaCabeceras, cabeceras, datos,
				100);
		gridDefunciones.setFactorMultiplicacion(0, contador);
		gridDefunciones.establecerFormatoEnterosLargo();
		gridDefunciones.establecerFormatoDecimales(2);
		formTabla1.jPanelTabla.add(gridDefunciones);
		gridDefunciones.setSize(
				formTabla1.jPanelTabla.getWidth(),
				formTabla1.jPanelTabla.getHeight());

		// Edits in the grid's moving table reach tableChanged, which keeps total deaths equal to
		// men plus women when all three sexes are on.
		gridDefunciones.getTablaMovil().getModel().addTableModelListener(this);
	}

	/**
	 * Reloads w from the open-ended age field as a side effect and returns the age items for
	 * simple ages or five-year groups up to it, so every caller also sees w refreshed.
	 */
	private ArrayList<ItemListaEdad> getEdades() throws NumberFormatException {

		w = getLongFrom(vista.jFTFIntervaloFinalAbierto);

		ArrayList<ItemListaEdad> edades;
		if (vista.jRBEdadesSimples.isSelected()) {
			edades = TipoAgrupaciones.getEdadesSimples(w);
		} else {
			edades = TipoAgrupaciones.getGruposQuinquenales2(w);
		}

		return edades;
	}

	/**
	 * Snapshots datos cell by cell, shows the deaths dialog and, if it is not accepted, restores
	 * the snapshot and rebuilds the grid; accepted edits relabel the button to view. Reading
	 * datos[0] needs at least one row.
	 */
	void jButDefTablaDeDefuncionesActionPerformed(ActionEvent evt) {

		if (vista.jButDefTablaDeDefunciones.getText().equalsIgnoreCase(
				bundle.getString("ver"))) {
		}
		// Guardamos los datos actuales
		Object[][] datosAntes = new Object[datos.length][datos[0].length];
		for (int i = 0; i < datos.length; i++) {
			for (int j = 0; j < datos[0].length; j++) {
				datosAntes[i][j] = datos[i][j];
			}
		}

		formTabla1.setLocationRelativeTo(vista);
		formTabla1.setVisible(true);

		if (!formTabla1.isAceptado()) {
			datos = datosAntes;
			addJtabla();
		} else {
			vista.jButDefTablaDeDefunciones.setText(bundle.getString("ver"));
		}
	}

	/**
	 * Builds a validator from the current tables: population columns 1 to cols, then TMI arrays
	 * per sex and, with total, the ratio array, reached by advancing cols past the population
	 * block; men and total read populations from columns 1 and 2, men TMI from 3, total TMI from 4
	 * and the ratio from 5.
	 */
	private PluginValidador getPluginValidador(int tipo) {

		int fils = vista.tablaPoblacion.getRowCount();
		int cols = 0;
		if (hombres)
			cols++;
		if (mujeres)
			cols++;
		if (total)
			cols++;
		Long[][] poblacionesTotales = new Long[fils][cols];
		for (int i = 0; i < fils; i++) {
			for (int j = 1; j < cols + 1; j++) {
				poblacionesTotales[i][j - 1] = (Long) vista.tablaPoblacion
						.getValueAt(i, j);
			}
		}
		Double[] tmiH = null;
		if (hombres) {
			tmiH = new Double[fils];
			cols++;
			for (int i = 0; i < fils; i++) {
				tmiH[i] = (Double) vista.tablaPoblacion.getValueAt(i, cols);
			}
		}
		Double[] tmiM = null;
		if (mujeres) {
			tmiM = new Double[fils];
			cols++;
			for (int i = 0; i < fils; i++) {
				tmiM[i] = (Double) vista.tablaPoblacion.getValueAt(i, cols);
			}
		}
		Double[] tmiT = null;
		Double[] im = null;
		if (total) {
			tmiT = new Double[fils];
			cols++;
			for (int i = 0; i < fils; i++) {
				tmiT[i] = (Double) vista.tablaPoblacion.getValueAt(i, cols);
			}
			im = new Double[fils];
			cols++;
			for (int i = 0; i < fils; i++) {
				im[i] = (Double) vista.tablaPoblacion.getValueAt(i, cols);
			}
		}

		APVPBrutaUnaCausaValidador validador = new APVPBrutaUnaCausaValidador(
				datos, metaCabeceras, cabeceras, poblacionesTotales, tmiH,
				tmiM, tmiT, im, defunStartWith, espVidaStartWith);
		validador.setTipoValidador(tipo);

		return validador;
	}

	/**
	 * Snapshots every population cell, moves the header row and the population scroll pane into
	 * the dialog, sizes and shows it; a cancel writes the snapshot back cell by cell. Width grows
	 * 78 pixels per column beyond four, so 8 columns give 368 + 312 = 680.
	 */
	void jButDefTablaDePoblacionActionPerformed(ActionEvent evt) {

		int numFilas = vista.tablaPoblacion.getRowCount();
		int numColumnas = vista.tablaPoblacion.getColumnCount();

		// Guardamos los datos actuales
		Object[][] datosAntes = new Object[numFilas][numColumnas];
		for (int i = 0; i < numFilas; i++) {
			for (int j = 0; j < numColumnas; j++) {
				datosAntes[i][j] = vista.tablaPoblacion.getValueAt(i, j);
			}
		}

		// removeAll clears what a previous opening added before the header row goes to the top and
		// the scroll pane is placed again.
		formTabla2.jPanelTabla.removeAll();
		formTabla2.jPanelTabla.add(metaCabecerasPoblacion, java.awt.BorderLayout.NORTH);
		formTabla2.jPanelTabla.add(vista.jScrollPaneTablaPoblacion);
		formTabla2.setLocationRelativeTo(vista);

		if (numColumnas < 5) {
			formTabla2.setSize(368, 287);
			formTabla2.jPanelTabla.setSize(336, 197);
		} else {
			int w;
			w = 368 + (78 * (numColumnas - 4));
			formTabla2.setSize(w, 287);
			w = 336 + (78 * (numColumnas - 4));
			formTabla2.jPanelTabla.setSize(w, 197);
		}
		formTabla2.setVisible(true);

		// Restored values go through setValueAt, so tableChanged recomputes totals as each cell is
		// written back.
		if (!formTabla2.isAceptado()) {
			for (int i = 0; i < numFilas; i++) {
				for (int j = 0; j < numColumnas; j++) {
					vista.tablaPoblacion.setValueAt(datosAntes[i][j], i, j);
				}
			}
		} else {
			vista.jButDefTablaDePoblacion.setText(bundle.getString("ver"));
		}
	}

	/**
	 * Rebuilds the lower-limit combo from the age items, keeps the chosen a when still listed or
	 * else picks the first, lowers b to the start of the zero-width open item when above it, and
	 * falls back to w when b is not above a; the age-group dialog is then recreated and the
	 * age-group option hidden.
	 */
	private void resetLimitesFijos() {

		ArrayList<ItemListaEdad> itemsEdad = getEdades();
		Long a = (Long) vista.jCBLimInfEdad.getSelectedItem();
		double b = getDoubleFrom(vista.jFTFEdadSuperior);
		// The combo array is one shorter than the age list and filled at each item's own index,
		// which holds only when the zero-width item is last.
		Long[] aa = new Long[itemsEdad.size() - 1];

		for (int i = 0; i < itemsEdad.size(); i++) {
			// Example: simple ages to 85 with b = 90; the open item starts at 85, so b drops to
			// 85.
			if (itemsEdad.get(i).getAmplitud() == 0) {
				double nvb = itemsEdad.get(i).getLimiteInferior();
				if (Double.compare(b, nvb) > 0) {
					b = nvb;
				}
			} else {
				aa[i] = itemsEdad.get(i).getLimiteInferior();
			}
		}

		DefaultComboBoxModel modelo = new DefaultComboBoxModel(aa);
		vista.jCBLimInfEdad.setModel(modelo);
		// A previous a survives only if the new grouping still lists it; otherwise the first lower
		// limit is selected and used.
		if (null != a && modelo.getIndexOf(a) != -1) {
			vista.jCBLimInfEdad.setSelectedItem(a);
		} else {
			vista.jCBLimInfEdad.setSelectedIndex(0);
			a = (Long) vista.jCBLimInfEdad.getSelectedItem();
		}
		if (Double.compare(b, a) > 0) {
			vista.jFTFEdadSuperior.setValue(new Double(b));
		} else {
			vista.jFTFEdadSuperior.setValue(new Double(w));
		}
		vista.jCBCalcularPorGruposEdad.setSelected(false);
		vista.jCBCalcularPorGruposEdad.setVisible(false);
		// With fixed limits the dialog covers a to b truncated to a whole age; with
		// life-expectancy limits it receives only w.
		if (vista.jRBLimitesFijos.isSelected()) {
			if (null != apvpPorGe) {
				apvpPorGe.dispose();
			}
			apvpPorGe = new APVPPorGEForm(vista, true, a, new Long((long) b),
					vista.jRBEdadesSimples.isSelected());
		} else {
			if (null != apvpPorGe) {
				apvpPorGe.dispose();
			}
			apvpPorGe = new APVPPorGEForm(vista, true, new Long(w),
					vista.jRBEdadesSimples.isSelected());
		}
		vista.jBDefinirAPVPPorGE.setText(bundle.getString("definir"));
	}

	/**
	 * Recreates the age-group dialog for the current limits and hides and clears the age-group
	 * option; with fixed limits a whole-number b is lowered by one, e.g. 85.0 becomes 84, while
	 * 85.5 stays and is truncated to 85.
	 */
	private void resetAPVPPorGE() {
		vista.jCBCalcularPorGruposEdad.setSelected(false);
		vista.jCBCalcularPorGruposEdad.setVisible(false);
		if (vista.jRBLimitesFijos.isSelected()) {
			long a = (Long) vista.jCBLimInfEdad.getSelectedItem();
			double b = getDoubleFrom(vista.jFTFEdadSuperior);
			double suelob = Math.floor(b);
			if (Double.compare(b, suelob) == 0) {
				// Dejamos una edad para calcular APVP por grupos de edad
				b--;
			}
			if (null != apvpPorGe) {
				apvpPorGe.dispose();
			}
			apvpPorGe = new APVPPorGEForm(vista, true, new Long(a), new Long((long) b),
					vista.jRBEdadesSimples.isSelected());
		} else if (vista.jRBLimitesEsperanzasVida.isSelected()) {
			if (null != apvpPorGe) {
				apvpPorGe.dispose();
			}
			apvpPorGe = new APVPPorGEForm(vista, true, new Long(w),
					vista.jRBEdadesSimples.isSelected());
		}
		vista.jBDefinirAPVPPorGE.setText(bundle.getString("definir"));
	}

	/**
	 * Keeps totals as men plus women, only when all three sexes are on; writing the total cell
	 * fires another update for the total column, which fails the men-or-women test, so it does not
	 * repeat.
	 */
	public void tableChanged(TableModelEvent e) {

		if (e.getType() == TableModelEvent.UPDATE && hombres && mujeres
				&& total) {
			// Grid edits: the event column is shifted by one to line up with datos, where column 0
			// is the age item, so blocks start at multiples of three; editing grid column 3 gives
			// j 4, block start 3, and columns 3 and 4 summed into 5.
			if (e.getSource() instanceof ModeloColumnasMoviles) {
				if (!vista.jRBLimitesEsperanzasVida.isSelected()) {
					int j = e.getColumn() + 1;
					if (j % 3 == 1 || j % 3 == 2) {
						for (int i = e.getFirstRow(); i <= e.getLastRow(); i++) {
							j /= 3;
							j *= 3;
							Long datoDH = (Long) gridDefunciones
									.getTablaMovil().getValueAt(i, j);
							Long datoDM = (Long) gridDefunciones
									.getTablaMovil().getValueAt(i, j + 1);
							Long datoDT = datoDH + datoDM;
							gridDefunciones.getTablaMovil().setValueAt(datoDT, i,
									j + 2);
						}
					}
				} else {
					// With life-expectancy columns each block has six columns, deaths then life
					// expectancy per sex; editing grid column 8 gives j 9, 9 % 6 = 3, block start
					// 6, and columns 6 and 8 summed into 10.
					int j = e.getColumn() + 1;
					if (j % 6 == 1 || j % 6 == 3) {
						for (int i = e.getFirstRow(); i <= e.getLastRow(); i++) {
							j /= 6;
							j *= 6;
							Long datoDH = (Long) gridDefunciones
									.getTablaMovil().getValueAt(i, j);
							Long datoDM = (Long) gridDefunciones
									.getTablaMovil().getValueAt(i, j + 2);
							Long datoDT = datoDH + datoDM;
							gridDefunciones.getTablaMovil().setValueAt(datoDT, i,
									j + 4);
						}
					}
				}
			} else {
				// Population table: with all three sexes men sit in column 1 and women in 2, and
				// their sum goes into total in column 3.
				int j = e.getColumn();
				if (j == 1 || j == 2) {
					for (int i = e.getFirstRow(); i <= e.getLastRow(); i++) {
						Long datoDH = (Long) vista.tablaPoblacion.getValueAt(i,
								1);
						Long datoDM = (Long) vista.tablaPoblacion.getValueAt(i,
								2);
						Long datoDT = datoDH + datoDM;
						vista.tablaPoblacion.setValueAt(datoDT, i, 3);
					}
				}
			}
		}
	}

	/**
	 * Fills the five label/value pairs of the settings block, so campos and valores need at least
	 * five entries; sexes are joined with commas in men, women, total order.
	 */
	private void cargarMatrizDatos(boolean hombres, boolean mujeres,
			boolean total, String[] campos, String[] valores) {

		int f = 0;
		campos[f] = bundle.getString("sexo") + ":";
		String sexo = "";
		if (hombres) {
			sexo += bundle.getString("hombres");
		}
		if (mujeres) {
			if (hombres) {
				sexo += ", " + bundle.getString("mujeres");
			} else {
				sexo += bundle.getString("mujeres");
			}
		}
		if (total) {
			if (hombres || mujeres) {
				sexo += ", " + bundle.getString("total");
			} else {
				sexo += bundle.getString("total");
			}
		}
		valores[f] = sexo;
		f++;
		campos[f] = bundle.getString("grupos.de.edad") + ": ";
		if (vista.jRBEdadesSimples.isSelected())
			valores[f] = bundle.getString("LabelEdadesSimples.Text");
		if (vista.jRBGruposQuinquenales.isSelected())
			valores[f] = bundle.getString("LabelGruposQuinquenales.Text");
		f++;
		campos[f] = bundle.getString("LabelIntervalorFinalAbierto.Text") + ":";
		valores[f] = Formateador.formatoEnteros.format(w) + " "
				+ bundle.getString("y.mas");
		f++;
		campos[f] = bundle.getString("limites.para.analisis") + ": ";
		// With fixed limits the generic label is replaced by the fixed-limits one, and the value
		// shows a and b, b with one decimal.
		if (vista.jRBLimitesFijos.isSelected()) {
			campos[f] = bundle.getString("limites.para.analisis.fijos") + ":";
			valores[f] = "a = " + vista.jCBLimInfEdad.getSelectedItem()
					+ ", b = "
					+ Formateador.formatoDecimales1
							.format((getDoubleFrom(vista.jFTFEdadSuperior)));
		}
		if (vista.jRBLimitesEsperanzasVida.isSelected()) {
			valores[f] = bundle.getString("esperanzas.vida.por.edad");
		}
		f++;
		campos[f] = bundle.getString("modelo.tabla.coale.y.demeny") + ": ";
		valores[f] = vista.jComboModeloTabla.getSelectedItem().toString();
	}

	/**
	 * Presenta los resultados obtenidos al estimar las APVP entre dos edades.
	 */
	public void presentaResultadosPoblacion(Presentador presentadora) {
		
		// Columns after the first alternate APVP (odd index) and rate (even index), matching the
		// pairs written by calculaResultados; widths come from row 0, so at least one result row
		// is needed.
		presentadora.insertaCadena("                  " + bundle.getString("apvp.entre.a.y.b.anos") + ":\n\n",
				"Tahoma", 12, Color.BLACK, false, false, false);

		int[] anchos = new int[resultadosPoblacion[0].length];
		String[] cabs = new String[resultadosPoblacion[0].length];
		for (int i = 0; i < anchos.length; i++) {
			if (i == 0) {
				anchos[i] = 100;
				cabs[i] = bundle.getString("poblacion");
			} else if (i % 2 == 1) {
				anchos[i] = 70;
				cabs[i] = "APVP";
			} else if (i % 2 == 0) {
				anchos[i] = 90;
				cabs[i] = bundle.getString("tasa.de.apvp");
			}
		}

		presentadora.construyeCabecerasResultados(cabs, anchos);
		presentadora.construyeValoresResultados(resultadosPoblacion, anchos);
		JTable tablaResultados = presentadora.getTablaResultados();
		JTable tablaCabeceras1 = presentadora.getTablaCabeceras();
		
		int cols = 1;
		if (hombres) {
			cols += 1;
		}
		if (mujeres) {
			cols += 1;
		}
		if (total) {
			cols += 1;
		}
		// Second header row: one cell per selected sex spanning its APVP and rate pair, 160 pixels
		// being 70 + 90.
		anchos = new int[cols];
		cabs = new String[cols];

		int col = 0;
		anchos[col] = 100;
		cabs[col] = "";
		col++;
		if (hombres) {
			anchos[col] = 160;
			cabs[col] = bundle.getString("hombres");
			col++;
		}
		if (mujeres) {
			anchos[col] = 160;
			cabs[col] = bundle.getString("mujeres");
			col++;
		}
		if (total) {
			anchos[col] = 160;
			cabs[col] = bundle.getString("total");
			col++;
		}

		presentadora.construyeCabecerasResultados(cabs, anchos);
		JTable tablaCabeceras2 = presentadora.getTablaCabeceras();
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		// The results table and both header tables are handed over together so Presentador can
		// show them as one combined table.
		presentadora.presentaTablaCombinada(new JTable[] { tablaResultados,
				tablaCabeceras1, tablaCabeceras2 });
		presentadora.insertaSalto();
		presentadora.insertaSalto();
	}

	/**
	 * Presenta los resultados obtenidos al estimar las APVP por grupos de
	 * edades.
	 */
	private void presentaResultadosPoblacionGrupoEdad(Presentador presentadora) {
		
		// Header widths follow the same rule as the column count in calculaResultados: a sex with
		// population data gets APVP and rate columns under a 160 pixel span, one without gets a
		// lone 70 pixel APVP column under a 70 pixel span.
		presentadora.insertaCadena("                  "
				+ bundle.getString("apvp.por.grupos.de.edad") + ":\n\n", "Tahoma",
				12, Color.BLACK, false, false, false);

		int[] anchos = new int[resultadosPoblacionGrupoEdad[0].length];
		String[] cabs = new String[resultadosPoblacionGrupoEdad[0].length];

		int cols = 2;
		if (hombres)
			cols++;
		if (mujeres)
			cols++;
		if (total)
			cols++;
		String[] cabs2 = new String[cols];
		int[] anchos2 = new int[cols];

		anchos2[0] = 100;
		anchos[0] = 100;
		cabs[0] = bundle.getString("poblacion");
		cabs2[0] = "";
		anchos2[1] = 100;
		anchos[1] = 100;
		cabs[1] = bundle.getString("grupo.de.edad");
		cabs2[1] = "";

		int col = 2;
		int col2 = col;

		if (hombres) {
			if ((null != datos1) && (null != datos1.getPoblacionHombres())) {
				anchos[col] = 70;
				cabs[col] = "APVP";
				col++;
				anchos[col] = 90;
				cabs[col] = bundle.getString("tasa.de.apvp");
				col++;
				anchos2[col2] = 160;
				cabs2[col2] = bundle.getString("hombres");
				col2++;
			} else {
				anchos2[col2] = 70;
				anchos[col] = 70;
				cabs[col] = "APVP";
				cabs2[col2] = bundle.getString("hombres");
				col++;
				col2++;
			}
		}
		if (mujeres) {
			if ((null != datos1) && (null != datos1.getPoblacionMujeres())) {
				anchos[col] = 70;
				cabs[col] = "APVP";
				col++;
				anchos[col] = 90;
				cabs[col] = bundle.getString("tasa.de.apvp");
				col++;
				anchos2[col2] = 160;
				cabs2[col2] = bundle.getString("mujeres");
				col2++;
			} else {
				anchos2[col2] = 70;
				anchos[col] = 70;
				cabs[col] = "APVP";
				cabs2[col2] = bundle.getString("mujeres");
				col++;
				col2++;
			}
		}
		if (total) {
			if ((null != datos1) && (null != datos1.getPoblacionTotal())) {
				anchos[col] = 70;
				cabs[col] = "APVP";
				col++;
				anchos[col] = 90;
				cabs[col] = bundle.getString("tasa.de.apvp");
				col++;
				anchos2[col2] = 160;
				cabs2[col2] = bundle.getString("total");
				col2++;
			} else {
				anchos2[col2] = 70;
				anchos[col] = 70;
				cabs[col] = "APVP";
				cabs2[col2] = bundle.getString("total");
				col++;
				col2++;
			}
		}

		presentadora.construyeCabecerasResultados(cabs, anchos);
		presentadora.construyeValoresResultados(resultadosPoblacionGrupoEdad,
				anchos);
		JTable tablaResultados = presentadora.getTablaResultados();
		JTable tablaCabeceras1 = presentadora.getTablaCabeceras();
		
		presentadora.construyeCabecerasResultados(cabs2, anchos2);
		JTable tablaCabeceras2 = presentadora.getTablaCabeceras();
		
		presentadora.insertaCadena("                  ", "Tahoma", 12,	Color.BLACK, false, false, false);
		presentadora.presentaTablaCombinada(new JTable[] { tablaResultados, tablaCabeceras1, tablaCabeceras2 });
		presentadora.insertaSalto();
		presentadora.insertaSalto();
	}

	/**
	 * Resetea los datos externos al variar algún parámetro del análisis.
	 */
	private void resetDatosExternos() {

		// Clears both datasets and their inherited file, table and selection references, so the
		// report no longer lists those files and age-group rates are no longer computed.
		this.datos1 = null;
		tablaTrabajo = null;
		archivoTrabajo = null;
		mapaSeleccion = null;

		this.datos2 = null;
		tablaTrabajo2 = null;
		archivoTrabajo2 = null;
		mapaSeleccion2 = null;
	}

	/**
	 * Adds a missing-value check on top of the inherited one: the population identifier variable
	 * is ignored, that name with "0" appended is added, and the three population variables may be
	 * absent; errors are shown to the user.
	 */
	@Override
	public boolean compruebaDatosExternos(ComunDatos datosExternos) {
		if (!super.compruebaDatosExternos(datosExternos)) {
			return false;
		}
		return new ValidadorMapaDatosExternosNoTieneMissings().run(
				datosExternos, this.getVista(), new VarsAIgnorar(
						new String[] { APVPyTBUnaCausaDatos.variableIdentificadoresPoblacion }),
				new VarsAAnadir(
						new String[] { APVPyTBUnaCausaDatos.variableIdentificadoresPoblacion
								+ "0" }), new VarsOpcionales(new String[] {
						APVPyTBUnaCausaDatos.variablePoblacionHombresOpcional,
						APVPyTBUnaCausaDatos.variablePoblacionMujeresOpcional,
						APVPyTBUnaCausaDatos.variablePoblacionTotalOpcional }),
				ValidadorOptions.mostrarErrores);
	}

	/**
	 * The population file gets the same check, with no optional variables.
	 */
	@Override
	public boolean compruebaDatosExternos2(ComunDatos datosExternos) {
		if (!super.compruebaDatosExternos2(datosExternos)) {
			return false;
		}
		return new ValidadorMapaDatosExternosNoTieneMissings().run(
				datosExternos, this.getVista(), new VarsAIgnorar(
						new String[] { APVPyTBUnaCausaDatos.variableIdentificadoresPoblacion }),
				new VarsAAnadir(
						new String[] { APVPyTBUnaCausaDatos.variableIdentificadoresPoblacion
								+ "0" }), new VarsOpcionales(new String[0]),
				ValidadorOptions.mostrarErrores);
	}

}
