/*
 * Drives a Swing form for indirect standardization: the editable rate and population table lives
 * in the shared arrays datos, cabeceras, metaCabeceras and metaCabeceras2. Those arrays are
 * resized when the population-count or interval spinners change, and the Grid shown in the
 * formTabla1 dialog is rebuilt from them after each change. Two layouts exist, chosen by
 * checkTasaXPoblacion: one standard-rate column shared by all populations, or a rate column paired
 * with each population column. Data is typed into the dialogs or loaded through the two automatic
 * buttons, which validate it and set the spinners before filling datos. calculaResultados turns
 * the grid into one result row per population through MetodoIndirecto, and presentaResultados
 * writes the inputs and results through a Presentador.
 */
package miraTra.formularios;

import miraTra.calculos.MetodoIndirecto;
import miraTra.datos.AjusteIndirectoDatos;
import miraTra.validadores.MetodoIndirectoValidador;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatos;
import caltaBex.formularios.TablasForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.utilidades.tablas.ArrayListTablasRennevan;
import caltaBex.utilidades.tablas.Grid;
import caltaBex.validadores.PluginValidador;
import caltaBex.validadores.ValidadorMapaDatosExternosNoTieneMissings;
import caltaBex.validadores.ValidadorOptions;
import caltaBex.validadores.variables.VarsAAnadir;
import caltaBex.validadores.variables.VarsAIgnorar;
import caltaBex.validadores.variables.VarsOpcionales;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JOptionPane;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Controlador del formulario para el método indirecto en el caso de ajuste de tasas.
 *
 */
class MiraTraIndirectoController extends MiraTraBaseController implements TableModelListener {

	/**
	 * Header row above cabeceras in the shared-rate layout: a blank cell over the interval column,
	 * the standard-rate title, then one population name per population from index 2 on, which
	 * tableChanged and botonAutomaticoActionPerformed rely on.
	 */
	private Object[] metaCabeceras = new Object[]{ "", bundle.getString("TituloMetaCabeceraEstandar.Text"), "1" };
	/**
	 * Header row for the per-population layout: a blank cell, then the population names from index
	 * 1.
	 */
	private Object[] metaCabeceras2 = new Object[]{ "", "1" };
	/**
	 * One header per datos column; in the shared layout column 1 is the standard rate and each
	 * later column a population, while in the per-population layout rate and population headers
	 * alternate after the interval column.
	 */
	private Object[] cabeceras = new Object[]{ bundle.getString("TituloCabeceraIntervalo.Text"), bundle.getString("MiraTraIndirectoController.mensaje4"), bundle.getString("TituloCabeceraPoblacion.Text") };

	/**
	 * Rows are intervals and column 0 holds the interval number; the shared layout has n+2 columns
	 * for n populations (rate in 1, populations from 2), the per-population layout 2n+1 (rates in
	 * odd, populations in even columns). With one population both give three columns, so this
	 * start value fits either layout.
	 */
	private Object[][] datos = new Object[][]{{new Integer(1), new Double(0.0), new Long(0)},
			                                  {new Integer(2), new Double(0.0), new Long(0)}};


	// Tabla en la que se muestran los datos.
	private Grid jtabla;

	// Referencia a la vista.
	private final MiraTraIndirectoForm vista;

	// Borde de los spinners en la entrada manual.
	private final Border bordeSpins;

	/**
	 * True only while checkTasaXPoblacionItemStateChanged runs; every "check ^ cambiando" test
	 * then picks the layout opposite to the check box, because limpiaSinAlterarCheck resets the
	 * spinners before it replaces the arrays that still hold the layout from before the switch.
	 */
	private boolean cambiando;

	/**
	 * Source of the standard rates loaded by botonAutomatico2ActionPerformed; cleared by
	 * limpiaSinAlterarCheck and printed by presentaResultados.
	 */
	private String archivoTrabajoTasaEst, tablaTrabajoTasaEst;
	private HashMap<String,String> mapaCabecerasTasaEst;

	// Formularios auxiliares para definir los datos a tratar.
	private TablasForm formTabla1, formTabla2;

	/**
	 * Grid editor placed in formTabla1's panel; rebuilt from datos by addJtabla1 or addJtabla2,
	 * and calculaResultados reads its model.
	 */
	private Grid grid;

	/**
	 * Creación del controlador con los datos del formulario.
	 */
	MiraTraIndirectoController(final MiraTraIndirectoForm vista, final Frame vistaParent) {
		super(vista, vistaParent);
		// The field must be set before the next call, which reads vista to build the panels,
		// dialogs and tables.
		this.vista = vista;
		// A null event is enough because the handler only reads the check box state; this call
		// builds the initial layout, arrays and dialogs.
		checkTasaXPoblacionItemStateChanged(null);
		// Captured once so the focus-lost handlers can put the spinners' original border back.
		bordeSpins = vista.jSpinnerTasas.getBorder();
	}

	/**
	 * Se accede a esta función al pulsar sobre el botón Limpiar.
	 */
	public void botonLimpiarActionPerformed() {
		// Unchecks the per-population mode, then resets the rest through the same routine the mode
		// switch uses.
		vista.checkTasaXPoblacion.setSelected(false);
		limpiaSinAlterarCheck();
	}

	/**
	 * Realiza la carga automática mediante AjusteIndirectoDatos.
	 * @param evt
	 */
	public void botonAutomaticoActionPerformed(final ActionEvent evt) {
		try {
			boolean tasaXPoblacion = vista.checkTasaXPoblacion.isSelected();
			final AjusteIndirectoDatos datosExternos;
			// Without a main form the loader gets no progress bar or label.
			if (null == formPral) {
				datosExternos = new AjusteIndirectoDatos(vista, null, null, tasaXPoblacion);
			} else {
				datosExternos = new AjusteIndirectoDatos(vista, formPral.getProgressBar(), formPral.getLabelProgreso(), tasaXPoblacion);
			}

			// The finally block restores the default cursor on every exit, including the early
			// returns after a failed check.
			vista.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			// Null case counts become 0.0 at the same position before the data is checked.
			normalizarCasos(datosExternos.getCasos());
			if (!comprobarDatosExternos(datosExternos)) {
				return;
			}

			final int numIntervalos = datosExternos.getNumIntervalos();
			// At least two intervals are required; the standard-rate loader applies the same
			// limit.
			if (numIntervalos < 2) {
				advertirIntervalosNoValidos();
				return;
			}
			final ArrayList<String> identificadores = datosExternos.getIdentificadoresPoblacion();
			final int numTasas = identificadores.size();

			final int valorSpinInt = Integer.parseInt(vista.jSpinnerIntervalos.getValue().toString());

			// In normal mode, standard rates already entered fix the number of intervals. A file
			// with another count is rejected instead of resizing the table, before the population
			// spinner changes its columns.
			if (!tasaXPoblacion && existeTasaEst() && numIntervalos != valorSpinInt) {
				advertirNoCoincidentes(valorSpinInt, numIntervalos);
				return;
			}

			// The spinners are set before the loop because the writes below index datos up to
			// column n+1 (shared) or 2n (per-population), which exist only after the spinner
			// change handlers have resized datos, cabeceras and the case table.
			vista.jSpinnerTasas.setValue(numTasas);
			vista.jSpinnerIntervalos.setValue(numIntervalos);
			// j walks the datos columns: the shared layout uses 2, 3, 4... for populations; the
			// per-population layout uses 2, 4, 6... with each population's rates one column to the
			// left.
			int j = 2;
			for (final String identificador : identificadores) {
				// Identifiers are split on "/" into the parts the loader uses to look up each
				// population's values.
				final Object poblaciones[] = datosExternos.getValoresPoblacion(identificador.split("/")).toArray();
				Object tasas[] = null;
				if (tasaXPoblacion) {
					tasas = datosExternos.getValoresTasas(identificador.split("/")).toArray();
				}
				int sumCasos = 0;
				// Case counts are summed into an int; the compound assignment narrows each Long.
				for (final Long caso : datosExternos.getValoresCasos(identificador.split("/"))) {
					sumCasos += caso;
				}
				// Row of this population in the case table. Example: per-population, the third
				// population has j = 6, so fil = 6/2 - 1 = 2; in the shared layout j = 4 also
				// gives fil = 2.
				int fil = j - 2;
				if (tasaXPoblacion) {
					fil = j / 2 - 1;
				}
				vista.entradaJTable.setValueAt(identificador, fil, 0);
				vista.entradaJTable.setValueAt(new Integer(sumCasos), fil, 1);
				// Each pass overwrites the button label, so the last population's total decides
				// it.
				if (sumCasos > 0) {
					vista.jBBDefinirCasos.setText(bundle.getString("LabelBotonVer.Text"));
				} else {
					vista.jBBDefinirCasos.setText(bundle.getString("LabelBotonDefinir.Text"));
				}
				// Interval i takes the population's i-th value; the row count comes from the
				// interval spinner set above.
				int i = 0;
				for (final Object pob : poblaciones) {
					datos[i][j] = pob;
					i++;
				}
				if (tasaXPoblacion) {
					i = 0;
					for (final Object tasa : tasas) {
						datos[i][j - 1] = tasa;
						i++;
					}
					j += 2;
				} else {
					j++;
				}
			}

			// The header row is rebuilt in the layout's shape: the shared layout gets "" and the
			// standard title ahead of the names, the per-population layout only "".
			if (!tasaXPoblacion) {
				identificadores.add(0, bundle.getString("TituloMetaCabeceraEstandar.Text"));
			}
			identificadores.add(0, "");

			// toArray reuses the current array when the list fits and allocates a new one
			// otherwise.
			if (tasaXPoblacion) {
				metaCabeceras2 = identificadores.toArray(metaCabeceras2);
			} else {
				metaCabeceras = identificadores.toArray(metaCabeceras);
			}
			addJtabla();
			vista.jButDefTablaDatos.setText(bundle.getString("LabelBotonVer.Text"));
		} finally {
			vista.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Mostramos tanto resultados como errores.
	 */
	public void botonCalcularActionPerformed(final ActionEvent evt) {
		// Type 0 is the validator for the final calculation; the data dialog uses type 1 and the
		// case dialog type 2.
		final MetodoIndirectoValidador validador = (MetodoIndirectoValidador) getPluginValidador(0);
		presentaErrores_Resultados(validador);
	}

	/**
	 * Establecemos la política de salto del enfoque.
	 */
	public void setPluginTransversalPolicy() {

		// Focus moves through the controls in this list's order; botonAutomatico2 is listed only
		// in the shared layout and the confidence field only when intervals are on, so the policy
		// is rebuilt whenever either check box changes.
		final Vector order = new Vector(11);
		order.add(vista.checkTasaXPoblacion);
		order.add(vista.jSpinnerTasas);
		order.add(vista.jSpinnerIntervalos);
		order.add(vista.botonAutomatico);
		if (!vista.checkTasaXPoblacion.isSelected()) {
			order.add(vista.botonAutomatico2);
		}
		order.add(vista.jButDefTablaDatos);
		order.add(vista.jBBDefinirCasos);
		order.add(vista.jCBCalcIntConfianza);
		if (vista.jCBCalcIntConfianza.isSelected()) {
			order.add(vista.jNivelConfianza);
		}
		order.add(vista.jComboTasas);
		order.add(vista.botonCalcular);
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);

		final PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
		vista.setFocusTraversalPolicy(focuspolicy);
	}

	/**
	 *  Calcula los datos para estandarización indirecta.
	 */
	public String[][] calculaResultados() {
		// The model columns used below leave out the interval column: in the shared layout rates
		// are in column 0 and population i in i+1; in the per-population layout population i has
		// its rate in 2i and its counts in 2i+1. Example: the second population (i = 1) reads
		// columns 2 and 3.
		final TableModel modelo = grid.getTablaMovil().getModel();
		final int tasas = (Integer) vista.jSpinnerTasas.getValue();
		// Four result columns, six when confidence intervals are on.
		int cols = 4;
		if (vista.jCBCalcIntConfianza.isSelected()) {
			cols = 6;
		}
		final String[][] resultado = new String[tasas][cols];

		for (int i = 0; i < tasas; i++) {

			final long[] poblacion = new long[datos.length];
			final Object objCaso = vista.entradaJTable.getModel().getValueAt(i, 1);
			// An empty case cell counts as zero cases.
			final int casos = (objCaso == null) ? 0 : (Integer) objCaso;
			final double[] tasasEstandar = new double[datos.length];
			// The combo index plus 2 is passed as the power, so index 0 gives 2.
			final int potencia = vista.jComboTasas.getSelectedIndex() + 2;
			final double nivelConfianza = getDoubleFrom(vista.jNivelConfianza);

			// One entry per interval, datos.length rows in all.
			for (int j = 0; j < datos.length; j++) {
				if (vista.checkTasaXPoblacion.isSelected()) {
					tasasEstandar[j] = Double.parseDouble(modelo.getValueAt(j, 2 * i).toString());
					// Populations are parsed with Integer.parseInt, so each cell must be integer
					// text within int range.
					poblacion[j] = Integer.parseInt(modelo.getValueAt(j, 2 * i + 1).toString());
				} else {
					tasasEstandar[j] = Double.parseDouble(modelo.getValueAt(j, 0).toString());
					poblacion[j] = Integer.parseInt(modelo.getValueAt(j, i + 1).toString());
				}
			}

			// Crear el objeto de cálculo del método indirecto con los argumentos oportunos.
			final MetodoIndirecto metodoIndirecto =  new MetodoIndirecto(poblacion, casos, tasasEstandar, potencia, nivelConfianza);

			// Casos esperados.
			final double esperados = metodoIndirecto.getCasosEsperados();

			// Índice mortalidad estándar.
			final double ime = metodoIndirecto.getIndiceMortalidadEstandar_IME();

			// Intervalos de confianza de Byar.

			final double intConfInf = metodoIndirecto.getintervaloConfianzaLimInf_Byar();
			final double intConfSup = metodoIndirecto.getintervaloConfianzaLimSup_Byar();

			// Four decimals are both the minimum and the maximum, so every figure shows exactly
			// four, in the default locale's format.
			final NumberFormat formato4Decimales = NumberFormat.getNumberInstance();
			formato4Decimales.setMaximumFractionDigits(4);
			formato4Decimales.setMinimumFractionDigits(4);

			resultado[i][0] = (String) vista.entradaJTable.getModel().getValueAt(i, 0);
			resultado[i][1] = String.valueOf(casos);
			resultado[i][2] = formato4Decimales.format(esperados);
			resultado[i][3] = formato4Decimales.format(ime);
			if (vista.jCBCalcIntConfianza.isSelected()) {
				// Límite inferior: - si hay 0 casos o si el límite es nulo
				resultado[i][4] = ((casos == 0) || esDobleNulo(intConfInf)) ? "-" : formato4Decimales.format(intConfInf);
				// Límite superior: - si el límite es nulo
				resultado[i][5] = (esDobleNulo(intConfSup)) ? "-" : formato4Decimales.format(intConfSup);
			}
		}

		// Each row holds the population name, the case count, expected cases and the index, plus
		// lower and upper limits when intervals are on.
		return resultado;
	}

	/**
	 * Presentación del resultado.
	 */
	public void presentaResultados() {
		final String[] nombre_Campos;
		final String[] valor_Campos;

		Presentador presentadora = new Presentador(formPral);

		// Seleccionamos el método
		presentadora.setMetodo("ajusteindirecto");

		// Se establece titulo.
		presentadora.presentaTitulo(vista.titulo);

		// Se presentan los datos del archivo de trabajo.
		if (!vista.checkTasaXPoblacion.isSelected()) {
			// In the shared layout the identifier and case variables are listed; the
			// per-population branch also lists the rates variable, since rates then come from the
			// same loaded file.
			presentadora.presentaInfoArchivo(archivoTrabajo,tablaTrabajo,
						bundle.getString("MiraTra.mensaje1"), mapaSeleccion,
						new String[] {bundle.getString("MiraTra.mensaje2"),
			                          bundle.getString("MiraTra.mensaje3"),
									  bundle.getString("MiraTraIndirectoController.mensaje3")});
		} else {
			presentadora.presentaInfoArchivo(archivoTrabajo,tablaTrabajo,
					bundle.getString("MiraTra.mensaje1"), mapaSeleccion,
					new String[] {bundle.getString("MiraTra.mensaje2"),
		                          bundle.getString("MiraTra.mensaje3"),
								  bundle.getString("MiraTraIndirectoController.mensaje3"),
								  bundle.getString("MiraTraIndirectoController.mensaje2")});
		}

		// Standard-rate file info; these fields stay null until botonAutomatico2ActionPerformed
		// succeeds.
		presentadora.presentaInfoArchivo(archivoTrabajoTasaEst,tablaTrabajoTasaEst,
				bundle.getString("MiraTraIndirectoController.mensaje1"), mapaCabecerasTasaEst,
				new String[] {bundle.getString("MiraTraIndirectoController.mensaje2")});

		// Se presentan los datos.
		presentadora.insertaCadena(bundle.getString("TituloPanelDatos.Text") + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

		// Three data rows, with the confidence level added first when intervals are on; numFilas
		// is then reused as the write index for names and values.
		int numFilas = 3;
		if (vista.jCBCalcIntConfianza.isSelected()) {
			numFilas = 4;
		}
		nombre_Campos = new String[numFilas];
		valor_Campos = new String[numFilas];

		numFilas = 0;

		if (vista.jCBCalcIntConfianza.isSelected()) {
			nombre_Campos[numFilas] = bundle.getString("LabelNivelConfianza.Text");
			numFilas++;
		}
		nombre_Campos[numFilas] = bundle.getString("LabelNumIntervalos.Text");
		numFilas++;
		nombre_Campos[numFilas] = bundle.getString("MiraTra.mensaje6") + ":";
		numFilas++;
		nombre_Campos[numFilas] = bundle.getString("LabelTasasPor.Text");

		numFilas = 0;

		if (vista.jCBCalcIntConfianza.isSelected()) {
			valor_Campos[numFilas] = vista.jNivelConfianza.getText() + "%";
			numFilas++;
		}
		valor_Campos[numFilas] = vista.jSpinnerIntervalos.getValue().toString() + " ";
		numFilas++;
		valor_Campos[numFilas] = vista.jSpinnerTasas.getValue().toString() + " ";
		numFilas++;
		// The combo item is text such as "1000", parsed back to an integer before formatting.
		final String valorTasaComoString = vista.jComboTasas.getSelectedItem().toString();
		valor_Campos[numFilas] = Formateador.formatoEnterosConPunto.format(Integer.valueOf(valorTasaComoString));

		presentadora.presentaDatos(nombre_Campos, valor_Campos);
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		// Se presentan los resultados.
		presentadora.insertaCadena(bundle.getString("MiraTra.mensaje7") + ":\n\n","Tahoma",12,Color.BLACK,true,false,false);
		presentadora.insertaCadena("                  ","Tahoma",12,Color.BLACK,false,false,false);

		// Presentación de los resultados.
		final boolean colIC = vista.jCBCalcIntConfianza.isSelected();
		// Headers treat the interval as one column while values keep lower and upper limits apart:
		// the 130 header width spans the two 65 value widths, matching the six columns
		// calculaResultados builds.
		int cols = 4;
		if (colIC) {
			cols = 5;
		}
		final String[] cbs = new String[cols];
		cbs[0] = bundle.getString("TituloCabeceraPoblacion.Text");
		cbs[1] = bundle.getString("MiraTraIndirectoController.mensaje10");
		cbs[2] = bundle.getString("MiraTraIndirectoController.mensaje11");
		cbs[3] = bundle.getString("MiraTraIndirectoController.mensaje9") + "*";
		if (colIC) {
			cbs[4] = bundle.getString("MiraTra.mensaje10") + " (" + vista.jNivelConfianza.getText() + "%)";
		}

		if (colIC) {
			presentadora.construyeCabecerasResultados(cbs, new int[]{120, 70, 75, 65, 130});
			presentadora.construyeValoresResultados(resultados, new int[]{120, 70, 75, 65, 65, 65});
		} else {
			presentadora.construyeCabecerasResultados(cbs, new int[]{120, 70, 75, 65});
			presentadora.construyeValoresResultados(resultados, new int[]{120, 70, 75, 65});
		}

		presentadora.presentaResultados();

		presentadora.insertaSalto();
		presentadora.insertaSalto();

		presentadora.insertaCadena("                  ","Tahoma",12,Color.BLACK,false,false,false);
		presentadora.insertaCadena("*" + bundle.getString("MiraTraIndirectoController.mensaje9") + ": " + bundle.getString("MiraTraIndirectoController.mensaje8"),
				"Tahoma", 12, Color.BLACK, false, false, false);

		presentadora.insertaSalto();
		presentadora.insertaSalto();

		presentadora = null;
	}

	/**
	 * Resets everything with cambiando set, then rebuilds the input panels: the standard-rate
	 * panel and the second automatic button appear only in the shared layout.
	 */
	void checkTasaXPoblacionItemStateChanged(final ItemEvent evt) {
		cambiando = true;
		liberarAsistente();
		limpiaSinAlterarCheck();

		// The automatic-entry panel is pinned to one fixed size through its preferred, maximum and
		// minimum sizes.
		final Dimension dimensiones = new Dimension(212, 116);
		vista.jPanelEntradaAutomatica.removeAll();
		vista.jPanelEntradaManual.removeAll();
		vista.jPanelEntradaAutomatica.setPreferredSize(dimensiones);
		vista.jPanelEntradaAutomatica.setMaximumSize(dimensiones);
		vista.jPanelEntradaAutomatica.setMinimumSize(dimensiones);
		vista.jPanelEntradaAutomatica.add(Box.createVerticalGlue());
		vista.jPanelEntradaAutomatica.add(vista.jPanelPoblacionesEstudio);
		vista.jPanelEntradaManual.add(Box.createVerticalGlue());
		vista.jPanelEntradaManual.add(vista.jPanelSpinnerTasas);
		vista.jPanelEntradaManual.add(vista.jPanelSpinnerIntervalos);
		vista.jPanelEntradaManual.add(Box.createVerticalGlue());

		if (vista.checkTasaXPoblacion.isSelected()) {
			vista.labelAuto2.setVisible(false);
			vista.botonAutomatico2.setVisible(false);
		} else {
			vista.labelAuto2.setVisible(true);
			vista.botonAutomatico2.setVisible(true);
			vista.jPanelEntradaAutomatica.add(vista.jPanelTasaEstandar);
			vista.jPanelEntradaAutomatica.add(Box.createVerticalGlue());
		}

		// pack resizes the window to the new panels before the flag is cleared and the focus order
		// rebuilt.
		vista.pack();
		cambiando = false;
		setPluginTransversalPolicy();
	}

	/**
	 * Opens the case dialog with a snapshot of the case table; if the dialog is not accepted the
	 * snapshot is written back cell by cell.
	 */
	void jButDefTablaDeCasosActionPerformed(final ActionEvent evt) {
		final int numFilas = vista.entradaJTable.getRowCount();
		final int numColumnas = vista.entradaJTable.getColumnCount();
		final Object[][] datosAntes = new Object[numFilas][numColumnas];
		for (int i = 0; i < numFilas; i++) {
			for (int j = 0; j < numColumnas; j++) {
				datosAntes[i][j] = vista.entradaJTable.getValueAt(i, j);
			}
		}
		// The case table's scroll pane is placed into the dialog's panel each time it opens.
		formTabla2.jPanelTabla.add(vista.jScrollPaneTablaCasos);
		formTabla2.setLocationRelativeTo(vista);
		formTabla2.setVisible(true);
		if (!formTabla2.isAceptado()) {
			for (int i = 0; i < numFilas; i++) {
				for (int j = 0; j < numColumnas; j++) {
					vista.entradaJTable.setValueAt(datosAntes[i][j], i, j);
				}
			}
		} else {
			vista.jBBDefinirCasos.setText(bundle.getString("LabelBotonVer.Text"));
		}
	}

	/**
	 * The snapshot copies each row into new arrays; on cancel datos points to the copy and the
	 * grid is rebuilt from it, dropping edits made in the dialog.
	 */
	void jButDefTablaDatosActionPerformed(final ActionEvent evt) {
		final Object[][] datosAntes = new Object[datos.length][datos[0].length];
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
			vista.jButDefTablaDatos.setText(bundle.getString("LabelBotonVer.Text"));
		}
	}

	/**
	 * Enables or disables the confidence-level widgets together and rebuilds the focus order,
	 * which includes the level field only when enabled.
	 */
	void jCBCalcIntConfianzaItemStateChanged(final ItemEvent evt) {
		if (vista.jCBCalcIntConfianza.isSelected()) {
			vista.jLNivelConfianza.setEnabled(true);
			vista.jNivelConfianza.setEnabled(true);
			vista.jLPorcentaje.setEnabled(true);
		} else {
			vista.jLNivelConfianza.setEnabled(false);
			vista.jNivelConfianza.setEnabled(false);
			vista.jLPorcentaje.setEnabled(false);
		}
		setPluginTransversalPolicy();
	}

	void jSpinnerIntervalosFocusGained(final FocusEvent evt) {
		// A 2px dark gray border marks the focused spinner until focus is lost.
		vista.jSpinnerIntervalos.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
	}

	void jSpinnerIntervalosFocusLost(final FocusEvent evt) {
		vista.jSpinnerIntervalos.setBorder(bordeSpins);
	}

	void jSpinnerTasasFocusGained(final FocusEvent evt) {
		vista.jSpinnerTasas.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
	}

	void jSpinnerTasasFocusLost(final FocusEvent evt) {
		vista.jSpinnerTasas.setBorder(bordeSpins);
	}

	/**
	 * Permite resetear buena parte del formulario pero mantiene el selector de método.
	 */
	private void limpiaSinAlterarCheck() {

		vista.jCBCalcIntConfianza.setSelected(false);
		vista.jButDefTablaDatos.setText(bundle.getString("LabelBotonDefinir.Text"));
		vista.jBBDefinirCasos.setText(bundle.getString("LabelBotonDefinir.Text"));

		// Both dialogs are disposed and recreated on each reset; their validators call
		// getPluginValidador each time they are requested, so they check the data current at that
		// moment.
		if (null != formTabla1) {
			formTabla1.dispose();
		}
		formTabla1 = new TablasForm(vista, true, bundle.getString("MiraTraIndirectoController.mensaje5")) {
			@Override
			public PluginValidador getValidador() {
				// Type 1 validates the rate and population table.
				return getPluginValidador(1);
			}
		};
		formTabla1.setSize(346, 251);
		formTabla1.jPanelTabla.setSize(314, 163);

		if (null != formTabla2) {
			formTabla2.dispose();
		}
		formTabla2 = new TablasForm(vista, true, bundle.getString("LabelTablaCasos.Text")) {
			@Override
			public PluginValidador getValidador() {
				// Type 2 validates the case table.
				return getPluginValidador(2);
			}
		};
		formTabla2.setSize(300, 269);
		formTabla2.jPanelTabla.setSize(268, 179);

		// These spinner resets run while the arrays still hold their previous contents; during a
		// mode switch cambiando keeps spinner handling on the layout those arrays have.
		vista.jSpinnerTasas.setValue(1);
		vista.jSpinnerIntervalos.setValue(2);
		vista.jComboTasas.setSelectedItem(String.valueOf(1000));
		vista.jNivelConfianza.setValue(95.0);

		// Back to one population and two intervals; this shape fits both layouts.
		metaCabeceras = new Object[]{ "", bundle.getString("TituloMetaCabeceraEstandar.Text"), "1" };
		metaCabeceras2 = new Object[]{ "", "1" };
		cabeceras = new Object[]{ bundle.getString("TituloCabeceraIntervalo.Text"), bundle.getString("MiraTraIndirectoController.mensaje4"), bundle.getString("TituloCabeceraPoblacion.Text") };
		datos = new Object[][]{{new Integer(1), new Double(0.0), new Long(0)},
                               {new Integer(2), new Double(0.0), new Long(0)}};

		// Case table rows get ids "1", "2"... and zero cases, over whatever row count the table
		// has after the spinner reset.
		for (int i = 0; i < vista.entradaJTable.getRowCount(); i++) {
			vista.entradaJTable.setValueAt(new Integer(i+1).toString(), i, 0);
			vista.entradaJTable.setValueAt(new Integer(0), i, 1);
		}
		if (!vista.checkTasaXPoblacion.isSelected()) {
			addJtabla1();
		} else {
			// In the per-population layout column 1 is that population's rate column, so its
			// header switches to the rates label.
			cabeceras[1] = bundle.getString("MiraTraIndirectoController.mensaje2");
			addJtabla2();
		}

		archivoTrabajoTasaEst = null;
		tablaTrabajoTasaEst = null;
		mapaCabecerasTasaEst = null;
	}

	private void addJtabla()
	{
		// The XOR keeps the layout the arrays currently have while a mode switch is running.
		boolean tasaXPoblacion = vista.checkTasaXPoblacion.isSelected();
		if (tasaXPoblacion ^ cambiando) {
			addJtabla2();
		} else {
			addJtabla1();
		}
	}

	private void addJtabla1()
	{

		// Eliminar la jtabla anterior, si existiera.
		if (jtabla!=null) {
			vista.jPanel1.remove(jtabla);
		}

		final int tasas = (Integer) vista.jSpinnerTasas.getValue();
		int numCabs = 3;
		// With a single population the dialog keeps its narrow size and Grid gets 2 instead of 3;
		// two or more widen the dialog.
		if (tasas < 2) {
			numCabs = 2;
			formTabla1.setSize(346, 251);
			formTabla1.jPanelTabla.setSize(314, 163);
		} else {
			formTabla1.setSize(493, 251);
			formTabla1.jPanelTabla.setSize(463, 163);
		}
		// The previous grid is removed before the new one is added, so the panel holds one grid.
		if (grid != null) {
			formTabla1.jPanelTabla.remove(grid);
		}
		grid = new Grid(numCabs, metaCabeceras, cabeceras, datos);
		grid.establecerFormatoEnterosLargo();
		grid.establecerFormatoDecimales(4);
		formTabla1.jPanelTabla.add(grid);
		// The grid fills the dialog panel, whose size was set just above.
		grid.setSize(formTabla1.jPanelTabla.getWidth(),formTabla1.jPanelTabla.getHeight());
	}

	private void addJtabla2()
	{

		// Eliminar la jtabla anterior, si existiera.
		if (jtabla!=null) {
			vista.jPanel1.remove(jtabla);
		}

		final int tasas = (Integer) vista.jSpinnerTasas.getValue();
		// Per-population layout: Grid gets 2, or 1 with a single population, and the
		// metaCabeceras2 header row.
		int numCabs = 2;

		if (tasas < 2) {
			numCabs = 1;
			formTabla1.setSize(346, 251);
			formTabla1.jPanelTabla.setSize(314, 163);
		} else {
			formTabla1.setSize(493, 251);
			formTabla1.jPanelTabla.setSize(463, 163);
		}

		if (grid != null) {
			formTabla1.jPanelTabla.remove(grid);
		}
		grid = new Grid(numCabs, metaCabeceras2, cabeceras, datos);
		grid.setFactorMultiplicacion(0, 2);
		grid.establecerFormatoEnterosLargo();
		grid.establecerFormatoDecimales(4);
		formTabla1.jPanelTabla.add(grid);
		grid.setSize(formTabla1.jPanelTabla.getWidth(),formTabla1.jPanelTabla.getHeight());
	}

	/**
	 * Loads only standard rates for the shared layout. It rejects counts below two when no
	 * populations are entered yet, or counts different from the interval spinner when they are;
	 * otherwise it records the file and writes the rates into column 1.
	 */
	void botonAutomatico2ActionPerformed(final ActionEvent evt) {
		try {
			final AjusteIndirectoDatos.TasaEstandar tasaEstandar;
			if (null == formPral) {
				tasaEstandar = new AjusteIndirectoDatos.TasaEstandar(vista, null, null);
			} else {
				tasaEstandar = new AjusteIndirectoDatos.TasaEstandar(vista, formPral.getProgressBar(), formPral.getLabelProgreso());
			}

			vista.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			final String variableTasas = bundle.getString("MiraTraIndirectoController.mensaje2");
			// Es necesario que no tenga MISSINGS.
			if (!new ValidadorMapaDatosExternosNoTieneMissings().run(tasaEstandar, formPral,
					new VarsAIgnorar(new String[0]), new VarsAAnadir(new String[]{variableTasas}),
					new VarsOpcionales(new String[0]), ValidadorOptions.mostrarErrores )) { return; }

			if (null == tasaEstandar.getValoresTasas()) {
				return;
			}

			final int numIntervalos = tasaEstandar.getValoresTasas().size();
			final int valorSpinInt = Integer.valueOf(vista.jSpinnerIntervalos.getValue().toString());

			// Si no hay poblaciones especificadas se ajusta el número de filas con éste.
			if (!existenPoblaciones()) {
				if (numIntervalos < 2) {
					advertirIntervalosNoValidos();
					return;
				}
				vista.jSpinnerIntervalos.setValue(numIntervalos);
				// Si existen que el número de tasas coincida con el de intervalos.
			} else {
				if (numIntervalos != valorSpinInt) {
					// Arguments go in parameter order: the file's rate count first, the interval
					// spinner second.
					advertirNoCoincidentes(numIntervalos, valorSpinInt);
					return;
				}
			}

			// Hasta aquí no ha habido error.

			 archivoTrabajoTasaEst = tasaEstandar.getArchivoTrabajo();
	         // File details are stored only after every check above has passed.
	         tablaTrabajoTasaEst = tasaEstandar.getTablaTrabajo();
	         mapaCabecerasTasaEst = tasaEstandar.getMapaSeleccion();

			int i = 0;
			for (final Double tasa : tasaEstandar.getValoresTasas()) {
				try {
					datos[i++][1] = tasa;
				} catch (final ArrayIndexOutOfBoundsException ex) { /* Las tasas que exceden el número de
				                                                     intervalos se ignoran */ }
			}

	        // This button appears only in the shared layout, so addJtabla1 is called directly.
	        addJtabla1();
			vista.jButDefTablaDatos.setText(bundle.getString("LabelBotonVer.Text"));
		} finally {
			vista.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * The target width is n+2 columns (shared) or 2n+1 (per-population) for n populations.
	 * Example: per-population, going from 1 to 3 gives 7 against 3 columns, so two rate and
	 * population pairs are added. Work is done on list copies and committed to the fields only
	 * when something changed.
	 */
	void jSpinnerTasasStateChanged(final ChangeEvent evt) {
		boolean modificado = false;
		final boolean tasaXPoblacion = vista.checkTasaXPoblacion.isSelected();
		final int tasas = (Integer) vista.jSpinnerTasas.getValue();
		int numCols = tasas + 2;
		if (tasaXPoblacion ^ cambiando) {
			numCols = tasas * 2 + 1;
		}
		final ArrayListTablasRennevan datosTmp = ArrayListTablasRennevan.toArrayListTablasRennevan(datos);
		final ArrayList cabecerasTmp = ArrayListTablasRennevan.toArrayList(cabeceras);
		ArrayList metaCabecerasTmp = ArrayListTablasRennevan.toArrayList(metaCabeceras);
		if (tasaXPoblacion ^ cambiando) {
			metaCabecerasTmp = ArrayListTablasRennevan.toArrayList(metaCabeceras2);
		}
		if (numCols > cabeceras.length) {
			modificado = aumentarTasasHasta(cabecerasTmp, metaCabecerasTmp, datosTmp, tasas);
		} else if (numCols < cabeceras.length) {
			modificado = reducirTasasHasta(cabecerasTmp, metaCabecerasTmp, datosTmp, tasas);
		}
		if (modificado) {
			datos = datosTmp.toTwoDimensionalArray();
			cabeceras = cabecerasTmp.toArray();
			// Las metacabeceras son diferentes según el check.
			if(tasaXPoblacion ^ cambiando) {
				metaCabeceras2 = metaCabecerasTmp.toArray();
			} else {
				metaCabeceras = metaCabecerasTmp.toArray();
			}
			addJtabla();
		}
	}

	/**
	 * Adds or drops interval rows at the end to match the spinner; the grid is rebuilt only if a
	 * row changed.
	 */
	void jSpinnerIntervalosStateChanged(final ChangeEvent evt) {
		boolean modificado = false;
		final int intervalos = (Integer) vista.jSpinnerIntervalos.getValue();
		final ArrayListTablasRennevan datosTmp = ArrayListTablasRennevan.toArrayListTablasRennevan(datos);
		// Se ha incrementado el spinner.
		if (intervalos > datosTmp.size()) {
			modificado = aumentarIntervalosDeHasta(datosTmp, intervalos);
			// Se ha decrementado el spinner.
		} else if (intervalos < datosTmp.size()) {
			modificado = reducirIntervalosDeHasta(datosTmp, intervalos);
		}
		if (modificado) {
			datos = datosTmp.toTwoDimensionalArray();
			addJtabla();
		}
	}

	/**
	 * Column 0 of the case table holds the population names, and a change there is copied into the
	 * active header row. metas aliases the field array, so the assignment updates it in place.
	 * Example: in the shared layout desde = 2, so case row 0 maps to metaCabeceras[2]; the grid is
	 * rebuilt after each changed name.
	 */
	public void tableChanged(final TableModelEvent e) {

		if (e.getColumn() == 0) {
			// Cuando se cambie el número cambiar la metacabecera de la jtabla: con tasas por
			// población las poblaciones empiezan en la posición 1 de metaCabeceras2.
			final boolean porPoblacion = vista.checkTasaXPoblacion.isSelected() ^ cambiando;
			final Object[] metas = porPoblacion ? metaCabeceras2 : metaCabeceras;
			final int desde = porPoblacion ? 1 : 2;
			for (int i = desde; i < metas.length; i++) {
				final String poblacion = vista.entradaJTable.getValueAt(i-desde, 0).toString();
				if (!poblacion.equals(metas[i])) {
					metas[i] = poblacion;
					addJtabla();
				}
			}

		}
	}

	/**
	 * Adds one population per pass: each datos row gets a Long 0 population cell, preceded by a
	 * Double 0.0 rate cell in the per-population layout; a header, a number in the header row and
	 * a case-table row are added as well.
	 */
	private boolean aumentarTasasHasta(final ArrayList listaCabeceras, final ArrayList listaMetaCabeceras, final ArrayListTablasRennevan listaDatos, final int tasas) {
		boolean modificado = false;
		final boolean tasaXPoblacion = vista.checkTasaXPoblacion.isSelected();
		int numCols = tasas + 2;
		if (tasaXPoblacion ^ cambiando) {
			numCols = tasas * 2 + 1;
		}
		final DefaultTableModel modeloEntradas = (DefaultTableModel) vista.entradaJTable.getModel();
		// In the per-population layout each population takes two columns, so the column gap is
		// halved.
		int dif = numCols - cabeceras.length;
		if (tasaXPoblacion ^ cambiando) {
			dif = dif / 2;
		}
		while (dif > 0) {
			modificado = true;

			for (final ArrayList listaTmp : listaDatos) {
				// Si tenemos seleccionado tasas por poblacion, debemos añadir también una columna de tasa estándar.
				if (tasaXPoblacion ^ cambiando) {
					listaTmp.add(new Double(0.0));
				}

				listaTmp.add(new Long(0));
			}

			if (tasaXPoblacion ^ cambiando) {
				if (!tasaXPoblacion) {
					listaCabeceras.add(bundle.getString("MiraTraIndirectoController.mensaje4"));
				} else {
					listaCabeceras.add(bundle.getString("MiraTraIndirectoController.mensaje2"));
				}
			 }
			listaCabeceras.add(bundle.getString("TituloCabeceraPoblacion.Text"));

			// Numbers new populations in order: growing from 1 to 3 gives dif 2 then 1, so tasa 2
			// then 3.
			final int tasa = tasas - dif + 1;
			listaMetaCabeceras.add(String.valueOf(tasa));

			final Object[] datosEntradas = new Object[]{String.valueOf(tasa), new Integer(0)};
			modeloEntradas.addRow(datosEntradas);
			dif--;
		}

		return modificado;
	}

	/**
	 * Drops trailing populations: one column per pass in the shared layout, a rate and population
	 * pair in the per-population layout, where dif falls by two per pass.
	 */
	private boolean reducirTasasHasta(final ArrayList listaCabeceras, final ArrayList listaMetaCabeceras, final ArrayListTablasRennevan listaDatos, final int tasas) {
		boolean modificado = false;
		final boolean tasaXPoblacion = vista.checkTasaXPoblacion.isSelected();
		int numCols = tasas + 2;
		if (tasaXPoblacion ^ cambiando) {
			numCols = tasas * 2 + 1;
		}
		final DefaultTableModel modeloEntradas = (DefaultTableModel) vista.entradaJTable.getModel();
		int dif = cabeceras.length - numCols;
		while (dif > 0) {
			modificado = true;

			for (final ArrayList listaTmp : listaDatos) {
				if (tasaXPoblacion ^ cambiando) {
					listaTmp.remove(listaTmp.size() - 1);
				}
				listaTmp.remove(listaTmp.size() - 1);
			}

			if (tasaXPoblacion ^ cambiando) {
				listaCabeceras.remove(listaCabeceras.size() - 1);
			}
				listaCabeceras.remove(listaCabeceras.size() - 1);
				listaMetaCabeceras.remove(listaMetaCabeceras.size() - 1);
				// Index tasas is the first surplus row and later rows shift down after each
				// removal, so repeating it removes all of them. Example: 3 rows with tasas = 1
				// removes row 1 twice.
				modeloEntradas.removeRow(tasas);
				dif--;
				if (tasaXPoblacion ^ cambiando) {
					dif--;
				}
			}

		return modificado;
	}

	/**
	 * Each new row gets interval number size+1 in column 0; the shared layout puts Double 0.0 in
	 * column 1 and Long 0 after it, the per-population layout Double in odd and Long in even
	 * columns. The width follows cabeceras.length.
	 */
	private boolean aumentarIntervalosDeHasta(final ArrayListTablasRennevan lista_a_aumentar, final int intervalos_hasta) {
		boolean modificado = false;
		final boolean tasaXPoblacion = vista.checkTasaXPoblacion.isSelected();
		while (intervalos_hasta > lista_a_aumentar.size()) {
			modificado = true;

			final ArrayList listaTmp = new ArrayList();
			for (int i = 0; i < cabeceras.length; i++) {
				if (i == 0) {
					listaTmp.add(new Integer(lista_a_aumentar.size() + 1));
				}else if (!(tasaXPoblacion ^ cambiando)) {
					if (i == 1) {
						listaTmp.add(new Double(0.0));
					} else {
						listaTmp.add(new Long(0));
					}
				}else if (i % 2 == 1) {
					listaTmp.add(new Double(0.0));
				}else {
					listaTmp.add(new Long(0));
				}
			}
			lista_a_aumentar.add(listaTmp);
		}
		return modificado;
	}

	private boolean reducirIntervalosDeHasta(final ArrayListTablasRennevan lista_a_reducir, final int intervalos_hasta) {
		boolean modificado = false;
		while (intervalos_hasta < lista_a_reducir.size()) {
			modificado = true;
			lista_a_reducir.remove(lista_a_reducir.size() - 1);
		}
		return modificado;
	}

	private void advertirNoCoincidentes(final int numIntTasaEst, final int numIntPobs) {
		final String cadena = bundle.getString("MiraTraIndirectoController.mensaje7");
		// MessageFormat receives the standard-rate count as argument 0, a line break as argument 1
		// and the population count as argument 2.
		final String mns = MessageFormat.format(cadena, numIntTasaEst, "\n", numIntPobs) + ".";
		JOptionPane.showMessageDialog(vista, mns, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
	}

	private void advertirIntervalosNoValidos() {
		final String mns = bundle.getString("MiraTra.mensaje14") + ".";
		JOptionPane.showMessageDialog(vista, mns, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * True at the first non-zero cell in the population columns (2 onward) over the spinner's
	 * interval count; cells may hold Long or Integer, so a failed Long cast retries as Integer.
	 */
	private boolean existenPoblaciones()
	{
		boolean existen = false;
		final int valorSpinInt = (Integer) vista.jSpinnerIntervalos.getValue();
		final int numCols = datos[0].length;
		for (int i = 0; i < valorSpinInt; i++) {
			for (int j = 2; j < numCols; j++){

				try {
					final Long num = (Long) datos[i][j];
					if (num.longValue() != 0) {
						existen = true;
						return existen;
					}
				} catch (final java.lang.ClassCastException nfe) {
					final Integer num = (Integer) datos[i][j];
					if (num.intValue() != 0) {
						existen = true;
						return existen;
					}
				}
			}
		}
		return existen;
	}

	private boolean existeTasaEst()
	{
		// Checks column 1 for any non-zero standard rate over the spinner's interval count,
		// reading it as an Integer or, failing that, as a Double.
		boolean existen = false;
		final int valorSpinInt = Integer.parseInt(vista.jSpinnerIntervalos.getValue().toString());
		for (int i = 0; i < valorSpinInt; i++) {

			try {
				final Integer num = (Integer)datos[i][1];
				if (num.intValue()!=0){
					existen = true;
					return existen;
				}
			} catch (final java.lang.ClassCastException nfe) {
				// El primer valor que introducimos está a 0.0 y no a 0 porque de otro modo se insertaría como un Integer en la tabla.
				final Double num = (Double)datos[i][1];
				if (num.doubleValue() != 0.0) {
					existen = true;
					return existen;
				}
			}
		}
		return existen;
	}

	/**
	 * Permite obtener el validador correspondiente al método.
	 * @param tipo tipo de validador
	 */
	private PluginValidador getPluginValidador(final int tipo) {
		// Builds a new validator from the current state on each call: confidence level, layout,
		// datos, that layout's header row and a copy of the case column.
		final double nivelConfianza = getDoubleFrom(vista.jNivelConfianza);
		final boolean tasaXPoblacion = vista.checkTasaXPoblacion.isSelected();
		final Object casos[] = new Object[vista.entradaJTable.getRowCount()];
		for (int i = 0; i < casos.length; i++) {
			casos[i] = vista.entradaJTable.getValueAt(i, 1);
		}
		Object[] metaCabTmp = metaCabeceras;
		if (tasaXPoblacion) {
			metaCabTmp = metaCabeceras2;
		}
		final MetodoIndirectoValidador validador = new MetodoIndirectoValidador(nivelConfianza, tasaXPoblacion, datos, metaCabTmp, casos);
		validador.setTipoValidador(tipo);
		return validador;
	}

	/**
	 * Replaces each null with 0.0 at the same index, so the list keeps its length and order; a
	 * null list is left as it is.
	 */
	private void normalizarCasos(final ArrayList<Double> casos) {
		if (casos == null) {
			return;
		}
		for (int i = 0; i < casos.size(); i++) {
			if (casos.get(i) == null) {
				casos.remove(i);
				casos.add(i, 0.0);
			}
		}
	}

	@Override
	public boolean compruebaDatosExternos(final ComunDatos datosExternos) {

		final boolean comprobacionInicial = super.compruebaDatosExternos(datosExternos);
		// A failed base check stops here before the missing-value validator runs.
		if (!comprobacionInicial) return false;

		// 1- Variables que se validan expresamente.
		final VarsAAnadir variablesAValidar = new VarsAAnadir(new String[0]);

		// 2- Identificadores de las poblaciones (se ignoran salvo el primero con tasas por población).
		final String variableIdentificadoresPoblacion = bundle.getString("MiraTra.mensaje2");
		if (vista.checkTasaXPoblacion.isSelected()) {
			final String variableIdentificadoresPoblacion0 = variableIdentificadoresPoblacion + "0";
			variablesAValidar.add(variableIdentificadoresPoblacion0);
		}

		// 3- Casos de las poblaciones --> opcionales
		final String variableCasos = bundle.getString("MiraTraIndirectoController.mensaje3");

		// 4- Tasas de las poblaciones --> opcionales
		final String variableTasas = bundle.getString("MiraTraIndirectoController.mensaje2");

		return new ValidadorMapaDatosExternosNoTieneMissings().run(datosExternos, formPral,
                          // Variables ignoradas.
						  new VarsAIgnorar(new String[]{variableIdentificadoresPoblacion}),
						  // Variables a validar.
						  variablesAValidar,
						  // Variables opcionales.
						  new VarsOpcionales(new String[]{variableCasos, variableTasas}),
						  // Si los datos tienen missings se muestra mensaje.
						  ValidadorOptions.mostrarErrores);
	}

}
