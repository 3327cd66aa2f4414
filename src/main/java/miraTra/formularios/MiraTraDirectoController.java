/*
 * Drives a Swing form that computes crude and directly standardized rates for one or more
 * populations against a standard population, optionally with confidence intervals. The shared
 * array datos holds one row per interval: the interval number, then the standard population, then
 * a cases-or-rates column and a population column for each population. The cabeceras and
 * metaCabeceras header arrays are kept in step with datos. The spinner listeners, the file-loading
 * buttons and the cases/rates switch all reshape or refill these arrays and then call addJtabla,
 * which rebuilds the grid shown in the formTabla1 dialog. Calculation reads the values back from
 * that grid, runs MetodoDirecto once per population, and presentaResultados prints the parameters
 * and results through a Presentador.
 */
package miraTra.formularios;

import miraTra.calculos.MetodoDirecto;
import miraTra.datos.AjusteDirectoDatos;
import miraTra.validadores.MetodoDirectoValidador;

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
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

class MiraTraDirectoController extends MiraTraBaseController
		implements TableModelListener {

	/**
	 * One label per column group: an empty label over the interval column, the standard label over
	 * column 1, then one name per population. Its length is kept at populations plus two, which is
	 * why calculaResultados reads population i's name at index i+2.
	 */
	private Object[] metaCabeceras = { "", bundle.getString("estandar"), "1" };
	/**
	 * Column headers: interval, standard population, then a cases (or rates) header and a
	 * population header for each population. Its length is 2*populations+2, the figure
	 * jSpinnerTasasStateChanged compares against.
	 */
	private Object[] cabeceras =  {
			bundle.getString("TituloCabeceraIntervalo.Text"),
			bundle.getString("TituloCabeceraPoblacion.Text"),
			bundle.getString("LabelCasos.Text"),
			bundle.getString("TituloCabeceraPoblacion.Text") };
	/**
	 * Starts as two intervals and one population with all counts zero. Column 0 holds the interval
	 * number as an Integer, and the other columns hold Long values (Double in rate columns).
	 */
	private Object[][] datos = { 
			{ new Integer(1), new Long(0), new Long(0), new Long(0) },
			{ new Integer(2), new Long(0), new Long(0), new Long(0) } };
	private Grid jtabla;
	
	private final MiraTraDirectoForm vista; 
	
	/**
	 * The spinners' original border, captured at construction and put back whenever a spinner
	 * loses focus.
	 */
	private final Border bordeSpins;
		
	/**
	 * Source file, table and column mapping of the last standard population loaded.
	 * botonLimpiarActionPerformed clears them, and presentaResultados prints them.
	 */
	private String archivoTrabajoPobEst;
	private String tablaTrabajoPobEst;
	private HashMap<String, String> mapaCabecerasPobEst;
	 
	boolean aproxByar;
	
	/**
	 * Dialog holding the editable grid. It is created only in botonLimpiarActionPerformed, so
	 * addJtabla and jButDefTablaDatosActionPerformed need that method to have run first.
	 */
	private TablasForm formTabla1;
	private Grid grid;
	
	/**
	 * Every result is printed with exactly four decimals, so 1.5 becomes 1.5000 in the locale's
	 * notation.
	 */
	private final NumberFormat formato4Decimales = NumberFormat
			.getNumberInstance();
	
		
	MiraTraDirectoController(MiraTraDirectoForm vista, Frame vistaParent) {
		super(vista,vistaParent);
		
		formato4Decimales.setMaximumFractionDigits(4);
		formato4Decimales.setMinimumFractionDigits(4);
	
		this.vista = vista;
		
		// The border is read here, before any focus handler can replace it.
		bordeSpins = vista.jSpinnerTasas.getBorder();

	}
	
	@Override
	public void botonLimpiarActionPerformed() {
		
		vista.jCBCalcIntConfianza.setSelected(false);
		vista.jButDefTablaDatos.setText(bundle.getString("LabelBotonDefinir.Text"));
		
		// The old dialog is disposed and a new one is built, so edits made in the previous grid do
		// not carry over.
		if(null != formTabla1) {
			formTabla1.dispose();
		}
		formTabla1 = new TablasForm(vista, true, bundle
				.getString("LabelTablaDatos.Text")) {

			@Override
			public PluginValidador getValidador() {
				// Each request builds a fresh table-type validator (tipo 1) from the form's state
				// and the datos current at that moment.
				return getPluginValidador(1);
			}
		};	
		formTabla1.setSize(443, 251);
		formTabla1.jPanelTabla.setSize(413, 163);
		
		// The dialog must exist before the spinners are reset, because their change listeners end
		// in addJtabla, which resizes formTabla1.
		vista.jSpinnerTasas.setValue(1);
		vista.jSpinnerIntervalos.setValue(2);
		vista.jRBCasos.setSelected(true);
		vista.jComboTasas.setSelectedItem(String.valueOf(1000));
		
		vista.jNivelConfianza.setValue(95.0);
		
		// The arrays are replaced after the spinner resets. Whatever the spinner listeners built
		// is therefore overwritten with the one-population, two-interval default before the final
		// addJtabla.
		metaCabeceras = new Object[]{"", bundle.getString("TituloMetaCabeceraEstandar.Text"), "1" };
		cabeceras = new Object[]{
				bundle.getString("TituloCabeceraIntervalo.Text"), 
				bundle.getString("TituloCabeceraPoblacion.Text"),
				bundle.getString("LabelCasos.Text"),
				bundle.getString("TituloCabeceraPoblacion.Text")};
		datos = new Object[][] { 
				{new Integer(1), new Long(0), new Long(0), new Long(0)}, 
				{new Integer(2), new Long(0), new Long(0), new Long(0)} };
		
		archivoTrabajoPobEst = null;
		tablaTrabajoPobEst = null;
		mapaCabecerasPobEst = null;
		
		addJtabla();			
	}

	@Override
	public void botonAutomaticoActionPerformed(ActionEvent evt) {
		try {
			// Label of the data type chosen by the radio buttons: cases when jRBCasos is selected,
			// rates otherwise. It selects which values are read from the file.
			final String trabajarCon;
			{
				String trabajarCon_primera_opcion_de_jRB = bundle
						.getString("LabelTasas.Text");
				if (vista.jRBCasos.isSelected()) {
					trabajarCon = bundle.getString("LabelCasos.Text");
				}else {
					trabajarCon = trabajarCon_primera_opcion_de_jRB;
				}
			}
			
			// Progress bar and label are passed only when a main form exists; otherwise nulls are
			// passed.
			final AjusteDirectoDatos datosExternos;
			if( null == formPral){
				datosExternos = new AjusteDirectoDatos(vista, null, null, trabajarCon);
			}else {
				datosExternos = new AjusteDirectoDatos(vista, formPral.getProgressBar(), formPral.getLabelProgreso(), trabajarCon);
			}
			vista.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			
			// On a failed check the method returns early; the finally block still restores the
			// cursor.
			if (!comprobarDatosExternos(datosExternos)) {
				return;
			}

			final int numIntervalos = datosExternos.getNumIntervalos();
			
			// Fewer than two intervals cannot be standardized, so the table is left unchanged.
			if (numIntervalos < 2) {
				advertirIntervalosNoValidos();
				return;
			}

			final ArrayList<String> identificadores = datosExternos.getIdentificadoresPoblacion();			
			int numTasas = identificadores.size();
			
			int valorSpinInt = Integer.parseInt(vista.jSpinnerIntervalos.getValue().toString());
			// A standard population already loaded fixes the interval count, so a file with a
			// different count is refused before any column or row of the table changes.
			if ( existenPoblacionesEst() && numIntervalos != valorSpinInt) {
				advertirNoCoincidentes(valorSpinInt, numIntervalos);
				return;
			}
			
			// A spinner model fires no change event when set to its current value. In that case
			// datos keeps its shape, and only the cells written below change.
			vista.jSpinnerTasas.setValue(numTasas);
			// actualiza por listener jSpinnerTasasStateChanged() el número de columnas de la Grid
			
			// Repercute en la tabla de datos actualizándose según listener
			// jSpinnerIntervalosStateChanged()
			vista.jSpinnerIntervalos.setValue(numIntervalos);

			// Population columns start at index 2. For each identifier the cases or rates go in
			// column j and the population in column j+1, so the second identifier fills columns 4
			// and 5.
			int j = 2;

			for (String identificador: identificadores) {
				// The identifier is split on "/" into its parts before the lookup.
				Object[] poblaciones=datosExternos.getValoresPoblacion(identificador.split("/")).toArray();
				Object[] casos_tasas;
				if (trabajarCon.equalsIgnoreCase(bundle.getString("LabelCasos.Text"))) {
					casos_tasas= datosExternos.getValoresCasos(identificador.split("/")).toArray();				
				}else {
					casos_tasas= datosExternos.getValoresTasas(identificador.split("/")).toArray();				
				}
				// Se vuelcan los casos para la Ip a su correspondiente columna
				int i = 0;
				for (Object caso_tasa : casos_tasas) {
					datos[i][j] = caso_tasa;
					i++;
				}
				j++;
				
				// Se vuelcan las poblaciones para la Ip a su correspondiente columna
				i = 0;
				for (Object pob:  poblaciones) {
					datos[i][j] = pob;
					i++;
				}
				j++;			
			}
			
			// Putting the empty label and the standard label in front gives the
			// populations-plus-two layout. Since the spinner listener has already sized
			// metaCabeceras to that length, toArray fills that array in place.
			identificadores.add(0,bundle.getString("TituloMetaCabeceraEstandar.Text"));
			identificadores.add(0,"");
			
			metaCabeceras = identificadores.toArray(metaCabeceras);
			addJtabla();
			vista.jButDefTablaDatos.setText(bundle.getString("LabelBotonVer.Text"));
		} finally {
			vista.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	@Override
	public void botonCalcularActionPerformed(ActionEvent evt) {
		
		// Tipo 0 selects the calculation validator, as opposed to tipo 1 used by the table dialog.
		final MetodoDirectoValidador validador = (MetodoDirectoValidador) getPluginValidador(0);
		presentaErrores_Resultados(validador);
	}
	
	@Override
	public void setPluginTransversalPolicy() {

		// The focus order is rebuilt from the current state each time, so it tracks the radio
		// buttons and the confidence checkbox.
		final Vector order = new Vector(13);
		
		// Only the selected radio button enters the order; rbsKeyPressed moves between the pair
		// with the arrow keys.
		if (vista.jRBCasos.isSelected()) {
			order.add(vista.jRBCasos);
		}
		
		if (vista.jRBTasas.isSelected()) {
			order.add(vista.jRBTasas);
		}
		
		order.add(vista.jSpinnerTasas);
		order.add(vista.jSpinnerIntervalos);
		
		order.add(vista.botonAutomatico);
		order.add(vista.botonAutomatico2);
		
		order.add(vista.jButDefTablaDatos);

		order.add(vista.jCBCalcIntConfianza);
		// The confidence level field is reachable only while intervals are requested, matching its
		// enabled state.
		if (vista.jCBCalcIntConfianza.isSelected()) {
			order.add(vista.jNivelConfianza);
		}
		
		order.add(vista.jComboTasas);
		
		order.add(vista.botonCalcular);
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);

		// Asignamos la navegación de foco y las reglas según vector 'order'
		final PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
		vista.setFocusTraversalPolicy(focuspolicy);
	}

	@Override
	public String[][] calculaResultados() {

		// tablas de valores
		final TableModel modelo = grid.getTablaMovil().getModel();
		
		boolean casos = true;
		if (vista.jRBTasas.isSelected()) {
			casos = false;
		}
		
		// One result row per population: name, crude rate and standardized rate, plus lower bound,
		// upper bound and Byar note when intervals are on.
		final int tasas = (Integer) vista.jSpinnerTasas.getValue();
		int cols = 3; 
		if( vista.jCBCalcIntConfianza.isSelected() ) {
			cols = 6;
		}
		final String[][] resultado = new String[tasas][cols];

		// Recoger valores y calcular
		for (int i = 0; i < tasas; i++) {			
			// The arrays are sized by datos.length, so the grid model must have exactly as many
			// rows as datos.
			long[] poblacionEstandarizada = new long[datos.length];
			long[] casosArgl = new long[datos.length];
			double[] tasasArgl = new double[datos.length];
			long[] poblacion = new long[datos.length];

			for (int j = 0; j < datos.length; j++){
				long num2 = (Long)modelo.getValueAt(j, 0);
				poblacionEstandarizada[j] = num2;
				
				if (casos) {
					num2 = (Long)modelo.getValueAt(j,2*i+1);
					casosArgl[j] = num2;
				
				}else {
					// Rates are parsed from the cell's text rather than cast, so any numeric cell
					// type is accepted.
					double num3 = Double.parseDouble(modelo.getValueAt(j,2*i+1).toString());
					tasasArgl[j] = num3;
				}
				
				num2 = (Long)modelo.getValueAt(j,2*i+2);
				poblacion[j] = num2;	

			}
			
			double nivelConfianza = getDoubleFrom(vista.jNivelConfianza);
			// The combo index is shifted by two before it is passed to MetodoDirecto, so the first
			// entry gives 2.
			int potencia = vista.jComboTasas.getSelectedIndex() + 2;
						
			MetodoDirecto metodoDirecto;
			// The long[] cases array or the double[] rates array picks the MetodoDirecto
			// constructor.
			if(casos) {
				metodoDirecto = new MetodoDirecto(poblacionEstandarizada, poblacion, casosArgl, 				
						potencia, nivelConfianza);
				
			}else {
				metodoDirecto = new MetodoDirecto(poblacionEstandarizada, poblacion, tasasArgl, 				
						potencia, nivelConfianza);
			}
			
			resultado[i][0] = metaCabeceras[i+2].toString();
						
			resultado[i][1] = formato4Decimales
					.format(metodoDirecto.getTasaBruta());
			
			resultado[i][2] = formato4Decimales
					.format(metodoDirecto.getTasaEstandarizada());
			
			if (vista.jCBCalcIntConfianza.isSelected()) {
				final double intervaloConfianzaIzquierda = metodoDirecto
						.getIntervaloConfianzaIzquierda();
				final double intervaloConfianzaDerecha = metodoDirecto
						.getIntervaloConfianzaDerecha();

				// A bound that esDobleNulo flags prints as "-" instead of a number.
				resultado[i][3] = esDobleNulo(intervaloConfianzaIzquierda) ? "-"
						: formato4Decimales
								.format(intervaloConfianzaIzquierda);
				resultado[i][4] = esDobleNulo(intervaloConfianzaDerecha) ? "-"
						: formato4Decimales.format(intervaloConfianzaDerecha);
				// Column 5 carries the Byar note, or an empty string when no note applies;
				// presentaResultados turns it into an asterisk and a footnote.
				if (metodoDirecto.isAproxByar()) {
					// Aviso aproximación Byar
					resultado[i][5] = bundle.getString("IC.calculado.con.la.aproximacion.de.Byar");
				} else {
					resultado[i][5] = "";
				}
			}
			
		}

		return resultado;
	}
	
	/**
	 * Writes the report in order: the title, the sources of the population data and the standard
	 * population, the parameter block, the results table and an optional footnote. When intervals
	 * are requested, resultados is read as six-column rows.
	 */
	@Override
	public void presentaResultados() {

		boolean hayQueCalcularIntervalosDeConfianza;
		hayQueCalcularIntervalosDeConfianza = vista.jCBCalcIntConfianza.isSelected();

		Presentador presentadora = new Presentador(formPral);

		presentadora.setMetodo("ajustedirecto");

		// Título
		presentadora.presentaTitulo(vista.titulo);

		// Presentar información archivo de datos exterior
		presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo,
				bundle.getString("MiraTra.mensaje1"), mapaSeleccion, new String[] {
						bundle.getString("MiraTra.mensaje2"),
						bundle.getString("MiraTra.mensaje3"),
						bundle.getString(vista.jRBCasos.isSelected() ? "LabelCasos.Text" : "LabelTasas.Text")});

		// Presentar información archivo de datos exterior para la Población
		// Estandar
		presentadora.presentaInfoArchivo(archivoTrabajoPobEst, tablaTrabajoPobEst,
				bundle.getString("MiraTraDirectoController.mensaje2"),
				mapaCabecerasPobEst, new String[] {
						bundle.getString("MiraTraDirectoController.mensaje3") });

		// Presentar título datos
		presentadora.insertaCadena(
				bundle.getString("TituloPanelDatos.Text") + ":\n\n", "Tahoma",
				12, Color.BLACK, true, false, false);
		presentadora.insertaCadena("                  ", 
				"Tahoma", 12, Color.BLACK, false, false, false);

		// Presentar datos
		int numFilas = 3;
		// numFilas first sizes the two arrays, then is reused as the write cursor. With intervals
		// the rows are confidence level, intervals, populations and rate base; without them the
		// level row is dropped.
		if( hayQueCalcularIntervalosDeConfianza) {
			numFilas = 4;
		}
		final String[] nombre_Campos = new String[numFilas];
		final String[] valor_Campos = new String[numFilas];
		
		numFilas = 0;
		if (hayQueCalcularIntervalosDeConfianza) {
			nombre_Campos[numFilas] = bundle.getString("LabelNivelConfianza.Text");
			numFilas++;
		}
		nombre_Campos[numFilas] = bundle.getString("LabelNumIntervalos.Text");
		numFilas++;
		nombre_Campos[numFilas] = bundle.getString("MiraTra.mensaje6")+":";
		numFilas++;
		nombre_Campos[numFilas] = bundle.getString("LabelTasasPor.Text");		
				
		numFilas = 0;
		if ( hayQueCalcularIntervalosDeConfianza) {
			valor_Campos[numFilas] = vista.jNivelConfianza.getText()+"%";	
			numFilas++;
		}
		
		valor_Campos[numFilas] = vista.jSpinnerIntervalos.getValue().toString()+" ";
		numFilas++;
		valor_Campos[numFilas] = vista.jSpinnerTasas.getValue().toString()+" ";
		numFilas++;
		
		// The combo text is parsed as an integer and printed with thousands separators.
		final String valorTasaComoString = vista.jComboTasas	    							
    							.getSelectedItem().toString();
		valor_Campos[numFilas] = Formateador.formatoEnterosConPunto
    							.format(Integer.valueOf(valorTasaComoString));
		
		presentadora.presentaDatos(nombre_Campos, valor_Campos);
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		// Presentar título resultados
		presentadora.insertaCadena(bundle
				.getString("MiraTra.mensaje7") + ":\n\n",
				"Tahoma", 12, Color.BLACK,
				true, false, false);
		presentadora
				.insertaCadena("                  ", 
						"Tahoma", 12, Color.BLACK, false, false, false);

		// Presentar resultados
		int numCols = 3;
		if( hayQueCalcularIntervalosDeConfianza) {
			numCols = 4;
		}
		String[] cbs = new String[numCols];
		
		cbs[0] = bundle.getString("TituloCabeceraPoblacion.Text");
		cbs[1] = bundle.getString("MiraTra.mensaje8");
		cbs[2] = bundle.getString("MiraTra.mensaje9");
		
		if( hayQueCalcularIntervalosDeConfianza) {
			// The interval header covers both bounds, which is why its width of 150 equals the two
			// value columns of 75.
			cbs[3] = bundle.getString("MiraTra.mensaje10")+" ("
					+ vista.jNivelConfianza.getText() + "%)";
		}

		boolean byar = false;
		if (hayQueCalcularIntervalosDeConfianza) {
			// resultTemp drops the note column, keeping name, crude, standardized and both bounds.
			String[][] resultTemp = new String[resultados.length][resultados[0].length-1];
			
			for (int i = 0; i < resultados.length; i++) {
				for (int j = 0; j < resultados[i].length; j++) {
					// A non-empty note marks the row by prefixing its name with "* "; column 0 was
					// copied earlier in the same row. It also sets byar so that the footnote is
					// printed.
					if (j==5) {
						if ( !resultados[i][j].equalsIgnoreCase("") ) {
							byar = true;
							resultTemp[i][0] = "* "+resultTemp[i][0]; 
						}
					}else {
						resultTemp[i][j] = resultados[i][j];
					}
				}				
			}
			
			presentadora.construyeCabecerasResultados(
					cbs,
					new int[] { 140, 80, 100, 150  });
			presentadora.construyeValoresResultados(resultTemp,
					new int[] { 140, 80, 100, 75, 75 });
		} else {
			presentadora.construyeCabecerasResultados(
					cbs,
					new int[] { 140, 80, 100 });
			presentadora.construyeValoresResultados(resultados,
					new int[] { 140, 80, 100 });
		}
		presentadora.presentaResultados();

		if (byar) {
			presentadora.insertaSalto();
			presentadora
					.insertaCadena("                  ", 
							"Tahoma", 12, Color.BLACK, false, false, false);
			presentadora
					.insertaCadena(
							"* "+bundle
									.getString("IC.calculado.con.la.aproximacion.de.Byar"),
							"Tahoma", 12, Color.BLACK, false, false, false);
		}
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		presentadora = null;
	}
	
	void jButDefTablaDatosActionPerformed(ActionEvent evt) {
		//Contruimos copia de la tabla
        Object[][] datosAntes = new Object[datos.length][datos[0].length];
        for (int i=0; i<datos.length; i++) {
            for (int j=0; j<datos[0].length; j++) {
                datosAntes[i][j]=datos[i][j];
            }
        }  
        
        formTabla1.setLocationRelativeTo(vista);
        formTabla1.setVisible(true);


		// A dialog that was not accepted discards its edits: datos is put back and the grid is
		// rebuilt from it.
		if (!formTabla1.isAceptado()) {
            datos = datosAntes;
            addJtabla();
        }
        
        else{
        	vista.jButDefTablaDatos.setText(bundle.getString("LabelBotonVer.Text"));
        }
        
	}
	
	void jCBCalcIntConfianzaItemStateChanged(ItemEvent evt) {

		// The level label, field and percent sign are enabled together; the focus order is
		// refreshed because it includes the field only when checked.
		if (vista.jCBCalcIntConfianza.isSelected()) {
			vista.jLNivelConfianza.setEnabled(true);
			vista.jNivelConfianza.setEnabled(true);
			vista.jLPorcentaje.setEnabled(true);
		}else {
			vista.jLNivelConfianza.setEnabled(false);
			vista.jNivelConfianza.setEnabled(false);
			vista.jLPorcentaje.setEnabled(false);			
		}

		setPluginTransversalPolicy();

	}
	
	void jSpinnerIntervalosFocusGained(FocusEvent evt) {
		// A thick dark border marks the focused spinner until it loses focus.
		vista.jSpinnerIntervalos.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
	}
	
	void jSpinnerIntervalosFocusLost(FocusEvent evt) {
		vista.jSpinnerIntervalos.setBorder(bordeSpins);
	}

	void jSpinnerTasasFocusGained(FocusEvent evt) {
		vista.jSpinnerTasas.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
	}
	
	void jSpinnerTasasFocusLost(FocusEvent evt) {
		vista.jSpinnerTasas.setBorder(bordeSpins);
	}
	
	void rbsKeyPressed(KeyEvent evt) {
		// Left or right arrow on either radio button moves focus to the other one and selects it.
		if (evt.getKeyCode()==KeyEvent.VK_RIGHT || evt.getKeyCode()==KeyEvent.VK_LEFT) {
			if (evt.getSource().equals(vista.jRBCasos)) {
				vista.jRBTasas.requestFocusInWindow();
				vista.jRBTasas.setSelected(true);
			}else if (evt.getSource().equals(vista.jRBTasas)){
				vista.jRBCasos.requestFocusInWindow();
				vista.jRBCasos.setSelected(true);
			}
			
		}
	}
	
	/**
	 * The grid is rebuilt from scratch from the current metaCabeceras, cabeceras and datos; every
	 * reshape of those arrays ends here.
	 */
	private void addJtabla() {

		if (jtabla != null) {
			vista.jPanel1.remove(jtabla);
		}
		int tasas = (Integer) vista.jSpinnerTasas.getValue();
		int numCabs = 3;
				
		// With a single population the dialog gets its narrower size and the Grid receives 2
		// instead of 3 as its first argument.
		if (tasas < 2) { //Cuando tasas es 1
			numCabs = 2;
			formTabla1.setSize(443, 250);
			formTabla1.jPanelTabla.setSize(413, 160);
		}else {			
			formTabla1.setSize(593, 251);
			formTabla1.jPanelTabla.setSize(563, 163);
		}

		if(grid!= null) {
			formTabla1.jPanelTabla.remove(grid);
		}
		
		this.grid = new Grid(numCabs, metaCabeceras, cabeceras,	datos, 100);
		grid.setFactorMultiplicacion(1, 2);
		grid.establecerFormatoEnterosLargo();
		grid.establecerFormatoDecimales(4);
		formTabla1.jPanelTabla.add(grid);
		// The new grid is stretched to fill the dialog's table panel.
		grid.setSize(formTabla1.jPanelTabla.getWidth(),
				formTabla1.jPanelTabla.getHeight());
    
	}
	
	void botonAutomatico2ActionPerformed(ActionEvent evt) {
		try {
			final AjusteDirectoDatos.PoblacionEstandar poblacionEstandar;
			if( null == formPral){
				poblacionEstandar = new AjusteDirectoDatos.PoblacionEstandar(vista, null, null);
			}else {
				poblacionEstandar = new AjusteDirectoDatos.PoblacionEstandar(vista, formPral.getProgressBar(), formPral.getLabelProgreso());
			}
			vista.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			
			final String variablePoblacionEstandar = bundle.getString("MiraTraDirectoController.mensaje3");

			// The standard population variable must be mapped and free of missing values;
			// otherwise the load stops here.
			if (!(new ValidadorMapaDatosExternosNoTieneMissings())
					.run(poblacionEstandar,
							formPral,
							new VarsAIgnorar(new String[]{}),
							new VarsAAnadir(new String[]{variablePoblacionEstandar}),
							new VarsOpcionales(new String[]{}),
							ValidadorOptions.mostrarErrores)) {
				return;
			}
			if (null == poblacionEstandar.getValoresPoblaciones()) {
				return;
			}
			
			final int numIntervalos = poblacionEstandar.getValoresPoblaciones().size();

			int valorSpinInt = (Integer)vista.jSpinnerIntervalos.getValue();
			
			// With no population values entered yet, the standard population file sets the
			// interval count, and the spinner listener resizes datos. Otherwise the file's count
			// must match the current one.
			if (!existenPoblaciones()) {		
				if (numIntervalos < 2) {
					advertirIntervalosNoValidos();
					return;
				}
				
				vista.jSpinnerIntervalos.setValue(numIntervalos);
				
			}else if (numIntervalos != valorSpinInt) {
				advertirNoCoincidentes(numIntervalos, valorSpinInt);
				return;				
			}
						
			// Kept so that presentaResultados can name the source of the standard population.
			this.archivoTrabajoPobEst = poblacionEstandar.getArchivoTrabajo();
			this.tablaTrabajoPobEst = poblacionEstandar.getTablaTrabajo();
			this.mapaCabecerasPobEst = poblacionEstandar.getMapaSeleccion();
			
			int i = 0;
			// Values fill column 1 row by row from the first interval.
			for (Long poblacion: poblacionEstandar.getValoresPoblaciones()) {  
				try {
					datos[i++][1] = poblacion;
				} catch (ArrayIndexOutOfBoundsException ex) {//NOPMD
					// Se ignoran los valores que exceden el número de intervalos de la tabla
				}
			}

			addJtabla();
			vista.jButDefTablaDatos.setText(bundle.getString("LabelBotonVer.Text"));					
		} finally {
			vista.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}
	
	void jComboTrabajarConItemStateChanged(ItemEvent evt) {
		final int intervalos = Integer.valueOf(vista.jSpinnerIntervalos.getValue().toString());		
		
		// Switching to cases turns every rate column back into a cases column, truncating each
		// value: 2.7 becomes 2.
		if (vista.jRBCasos.isSelected()) {
			
			for (int j = 0; j < cabeceras.length; j++) {
				if (cabeceras[j].equals(bundle.getString("LabelTasas.Text"))) {
					cabeceras[j]=bundle.getString("LabelCasos.Text");
					for (int i = 0; i < intervalos; i++) {
						// The cast expects the cell to hold a Double, which is what rate columns
						// are built with.
						double dou = ((Double)(datos[i][j])).doubleValue();
						datos[i][j] = (long)dou ;
					}	
				}
			}
		}
		
		// Switching to rates converts each cases column to doubles, so 3 becomes 3.0.
		if (vista.jRBTasas.isSelected()) {
			for (int j = 0; j < cabeceras.length; j++) {
				if (cabeceras[j].equals(bundle.getString("LabelCasos.Text"))) {
					cabeceras[j] =bundle.getString("LabelTasas.Text");
					for (int i = 0; i < intervalos; i++) {
						long it = ((Long)(datos[i][j])).longValue();
						datos[i][j] = (double)it ;
					}
				}
			}
		}
		
		addJtabla();
		
		setPluginTransversalPolicy();
		
		
	}
	
	void jSpinnerTasasStateChanged(ChangeEvent evt) {
		boolean casos = true;
		if (vista.jRBTasas.isSelected()) {
			casos = false;
		}
		boolean modificado = false;
		int tasas = (Integer) vista.jSpinnerTasas.getValue();
		// Each population takes two columns after the interval and standard columns: 3 populations
		// give 8 columns.
		int numCols = 2 * tasas + 2;
		
		ArrayListTablasRennevan datosTmp = ArrayListTablasRennevan.toArrayListTablasRennevan(datos);
		ArrayList cabecerasTmp = ArrayListTablasRennevan.toArrayList(cabeceras);
		ArrayList metaCabecerasTmp = ArrayListTablasRennevan.toArrayList(metaCabeceras);
		
		if (numCols > cabeceras.length) {
			int dif = numCols - cabeceras.length;
			// New populations are named by number. Going from 1 to 3 with metaCabeceras {"",
			// standard, "1"} starts i at 2 and appends "2" and "3".
			int i = metaCabecerasTmp.size() - 1;
			while (dif > 0) {
				modificado = true;
				for (ArrayList listaTmp : datosTmp) {
					if (casos) {
						// New cases columns start at Long zero, and new rate columns at Double
						// zero; the population column is always Long.
						listaTmp.add(new Long((0)));
						listaTmp.add(new Long(0));
					} else {
						listaTmp.add(new Double((0)));
						listaTmp.add(new Long(0));
					}

				}
				if (casos) {
					cabecerasTmp.add(bundle.getString("LabelCasos.Text"));
				} else {
					cabecerasTmp.add(bundle.getString("LabelTasas.Text"));
				}

				cabecerasTmp.add(bundle.getString("TituloCabeceraPoblacion.Text"));
				
				metaCabecerasTmp.add(String.valueOf(i));
				i++;
				dif = dif - 2;
			}
		} else if (numCols < cabeceras.length) {
			// Shrinking removes the last two columns of each row, their two headers and the last
			// population name, once per population dropped.
			int dif = cabeceras.length - numCols;
			while (dif > 0) {
				modificado = true;

				for (ArrayList listaTmp : datosTmp) {
					listaTmp.remove(listaTmp.size() - 1);
					listaTmp.remove(listaTmp.size() - 1);
				}

				cabecerasTmp.remove(cabecerasTmp.size() - 1);
				cabecerasTmp.remove(cabecerasTmp.size() - 1);
				
				metaCabecerasTmp.remove(metaCabecerasTmp.size() - 1);
				
				dif = dif - 2;
			}

		}
		
		// The arrays and the grid are replaced only when the column count actually changed.
		if (modificado) {
			datos = datosTmp.toTwoDimensionalArray();
			cabeceras = cabecerasTmp.toArray();
			metaCabeceras = metaCabecerasTmp.toArray();
			addJtabla();
		}
		
	}
	
	void jSpinnerIntervalosStateChanged(ChangeEvent evt) {
		boolean modificado = false;
		int intervalos = (Integer) vista.jSpinnerIntervalos.getValue();

		
		ArrayListTablasRennevan datosTmp = ArrayListTablasRennevan.toArrayListTablasRennevan(datos);
		
		if (intervalos > datosTmp.size()) {
			while (intervalos > datosTmp.size()) {
				modificado = true;
				
				ArrayList listaTmp = new ArrayList();
				for (int i = 0; i < cabeceras.length; i++) {
					if (i == 0) {
						// A new row is numbered one past the current row count and zero-filled,
						// using Double in rate columns and Long elsewhere.
						listaTmp.add(new Integer(datosTmp.size() + 1));
					} else if (cabeceras[i].equals(bundle.getString("LabelTasas.Text"))) {
						listaTmp.add(new Double(0));						
					} else {
						listaTmp.add(new Long(0));
					}
					

				}
				datosTmp.add(listaTmp);
			}
		} else if (intervalos < datosTmp.size()) {
			// Shrinking drops rows from the end, so the leading intervals keep their values.
			while (intervalos < datosTmp.size()) {
				modificado = true;
				datosTmp.remove(datosTmp.size() - 1);
			}
		}
	
		if (modificado) {
			datos = datosTmp.toTwoDimensionalArray();
			addJtabla();
		}
	}
	
	private void advertirNoCoincidentes(int numIntPobEst, int numIntPobs) {
		String cadena = bundle.getString("MiraTraDirectoController.mensaje1");

		// The pattern receives the standard-population count, a line break and the population
		// count, in that argument order; both callers pass them in that order.
		String mns = MessageFormat.format(cadena,
				numIntPobEst,
				"\n", 
				numIntPobs) + ".";

		JOptionPane.showMessageDialog(vista, mns,
				"Rennevan", JOptionPane.INFORMATION_MESSAGE);
	}
	
	private void advertirIntervalosNoValidos() {
		String mns = bundle.getString("MiraTra.mensaje14")+ ".";
		JOptionPane.showMessageDialog(vista, mns,
				"Rennevan", JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Reports whether any population cell (column 2 onward) in the rows up to the spinner value is
	 * non-zero. Each cell is tried as Long, then Double, then Integer, so either data type counts.
	 */
	private boolean existenPoblaciones() {

		boolean existen = false;
		
		int valorSpinInt = Integer.parseInt(vista.jSpinnerIntervalos.getValue().toString());
		int numCols = datos[0].length;
		for (int i = 0; i < valorSpinInt; i++) {
			for (int j = 2; j < numCols; j++) {
				try {					
					Long num = (Long)datos[i][j];
					if (num != 0) {
						existen = true;
						return existen;
					}
				} catch (ClassCastException cce) {
					try {
						Double num = (Double)datos[i][j];
							if (num != 0) {
								existen = true;
								return existen;
						}
					} catch (ClassCastException cce2) {
						Integer num = (Integer)datos[i][j];
						if (num != 0) {
							existen = true;
							return existen;
					}
					}
				}
				
			}
		}
		return existen;
	}
	
	/**
	 * Reports whether any standard population value in column 1 is non-zero, accepting Long or
	 * Double cells.
	 */
	private boolean existenPoblacionesEst() {

		boolean existen = false;
		
		int valorSpinInt = Integer.parseInt(vista.jSpinnerIntervalos.getValue().toString());
		for (int i = 0; i < valorSpinInt; i++) {
			try {					
				Long num = (Long)datos[i][1];
				if (num != 0) {
					existen = true;
					return existen;

				}
			} catch (ClassCastException cce) {
				Double num = (Double)datos[i][1];
				if (num != 0) {
					existen = true;
					return existen;				
				}
			}
		}
		
		return existen;
	}
	
	@Override
	public void tableChanged(TableModelEvent e) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * Builds a validator from the current confidence level, data type, datos, metaCabeceras and
	 * rate power. Tipo 0 validates for calculation, and tipo 1 is used by the table dialog.
	 */
	private PluginValidador getPluginValidador(int tipo) { 
		
		final double nivelConfianza = getDoubleFrom(vista.jNivelConfianza);
		final String trabajarCon = vista.jRBCasos.isSelected() 
				? bundle.getString("LabelCasos.Text") : bundle.getString("LabelTasas.Text");
		final int potencia = vista.jComboTasas.getSelectedIndex() + 2;
		
		MetodoDirectoValidador validador = new MetodoDirectoValidador(nivelConfianza,
				trabajarCon, this.datos, this.metaCabeceras, potencia);

		validador.setTipoValidador(tipo);

		return validador;
	}

		
	@Override
	public boolean compruebaDatosExternos(ComunDatos datosExternos) {

		// The base check runs first, and its failure ends the check.
		boolean comprobacionInicial = super.compruebaDatosExternos(datosExternos);
		
		if (!comprobacionInicial) {
			return false;
		}
		
		final String variableIdentificadoresPoblacion = bundle.getString("MiraTra.mensaje2");
		final String variableTipoDatos;
		if (vista.jRBCasos.isSelected()) {
			variableTipoDatos = bundle.getString("LabelCasos.Text");
		}else {
			variableTipoDatos = bundle.getString("LabelTasas.Text");
		}
		
		// The identifier variable itself is ignored, while its "0"-suffixed form and the cases or
		// rates variable are required free of missing values; errors are shown to the user.
		return (new ValidadorMapaDatosExternosNoTieneMissings())
				.run(datosExternos, formPral, 
						new VarsAIgnorar(new String[]{variableIdentificadoresPoblacion}),
						new VarsAAnadir(new String[]{variableIdentificadoresPoblacion+"0", variableTipoDatos}),
						new VarsOpcionales(new String[]{}),
						ValidadorOptions.mostrarErrores);
						
	}


	
}
