package velmeLor.formularios;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatos;
import caltaBex.formularios.TablasForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.utilidades.tablas.FormatoEnterosEditor;
import caltaBex.utilidades.tablas.GridScrollsBoundedRangeModel;
import caltaBex.utilidades.tablas.TablasKeyListener;
import caltaBex.validadores.FiltradoDeDatos;
import caltaBex.validadores.FiltradorMissingsYBlancosEnLista;
import caltaBex.validadores.PluginValidador;
import caltaBex.validadores.ValidadorMapaDatosExternosNoTieneMissings;
import caltaBex.validadores.ValidadorOptions;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JScrollBar;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

import velmeLor.calculos.VelmeLorCalculos;
import velmeLor.datos.MuestreoConglomeradosMonoDatos;
import velmeLor.peldetro.MuestreoBundle;
import velmeLor.validadores.MuestreoConglomeradosMonoValidador;

class MuestreoConglomeradosMonoController extends ComunVelmeLorController implements TableModelListener {

	private static final ResourceBundle bundle = MuestreoBundle.getBundle();

	//atributos comunes
	private Border bordeSpins;
	private MuestreoConglomeradosMonoForm vista;
	private MuestreoConglomeradosMonoDatos datosExternos;
	/**
	 * Same layout as filled in calculaResultados, and printed before the cluster list.
	 */
	private String[][] resultadosParciales;

	//atributos necesarios 
	private int numConglomerados;
	private boolean ordenarDatos;
	private ArrayList<Long> muestra;
	private Integer tamMuestra;
	private Integer numCongMuestra;
	private boolean datosIndividuales;
	private boolean datosAgregados;
	private int[] datosCol1;
	private String probSeleccion;

	private TablasForm formTabla1;
	private boolean limpiando;


	/**
	 * Constructor de la clase, crea una tabla en blanco para introducir los datos y finalmente se indica el orden
	 * de los componentes al pulsar Tab.
	 * @param vista: Formulario con los datos en blanco para ser introducidos.
	 * @param vistaParent: Ventana padre del formulario.
	 */
	MuestreoConglomeradosMonoController(MuestreoConglomeradosMonoForm vista, Frame vistaParent) {
		super(vista, vistaParent);
		this.vista = vista;
		// Kept so the focus-lost handler can restore the original spinner border.
		bordeSpins = vista.jSpinnerConglomerados.getBorder();
		botonLimpiarActionPerformed();
		setPluginTransversalPolicy();
		// botonLimpiar writes into rows 0 and 1, and the table is set up after it.
		configurarEntradaJTable();
		// The listener is added after the defaults are written, so the initial fill does not clear
		// the data flags.
		vista.entradaJTable.getModel().addTableModelListener(this);
		// Necesario para detectar cambios en el campo Tamaño
		cargarDatosCol1();
	}

	/**
	 * Crea una tabla con los datos por defecto y unos resultados vacios,estableciendo el foco en el primer elemento.
	 * Esta funcion se llama tambien al iniciarse el formulario para establecer los valores por defecto. 
	 */
	@Override
	public void botonLimpiarActionPerformed() {
		// While this flag is set, jRadioButtonsItemStateChanged does not click the load buttons.
		// Selecting the individual-data radio below would otherwise start a file load during a
		// reset.
		limpiando = true;

		vista.jRBDatosIndividuales.setSelected(true);
		if (null != formTabla1)
			formTabla1.dispose();

		// A new dialog is built on each reset and the previous one disposed. Type 1 asks the
		// validator for its table checks.
		formTabla1 = new TablasForm(vista, true, MessageFormat.format(bundle.getString("TABLA DE DATOS"), new Object[]{}) ) {
			@Override
			public PluginValidador getValidador() {
				return getPluginValidador(1);
			}
		};
		vista.jBDefinirTabla.setText(MessageFormat.format(bundle.getString("DEFINIR"), new Object[]{}));
		formTabla1.setSize(300, 269);
		formTabla1.jPanelTabla.setSize(268, 179);

		vista.jSpinnerConglomerados.setValue(2);
		vista.jSpinnerConglomerados.setEnabled(true);
		vista.entradaJTable.setValueAt("1", 0, 0);
		vista.entradaJTable.setValueAt(new Integer(0), 0, 1);
		vista.entradaJTable.setValueAt("2", 1, 0);
		vista.entradaJTable.setValueAt(new Integer(0), 1, 1);


		vista.jCheckOrdenar.setSelected(false);
		vista.jCheckFichero.setSelected(false);
		vista.jCheckPantalla.setSelected(true);

		vista.jRadioTamMuestra.setSelected(true);
		vista.jTamMuestra.setValue(0);
		vista.jNumCongMuestra.setValue(0);

		// Null means the number of clusters will be derived from the sample size.
		numCongMuestra = null;

		datosIndividuales = false;
		datosAgregados = false;

		setPluginTransversalPolicy();

		limpiando = false;
	}

	/**
	 * Ejecuta el convenio de calcular la muestra por Conglomerados en una poblacion de individuos
	 * con una mono etapa de seleccion. 
	 * La muestra obtenida se almacenará en las estructuras de resultados y el resto de argumentos seran establecidos para poder 
	 * ser presentados en el informe.
	 */
	public String[][] calculaResultados() {

		// Obtener el numero total de la poblacion
		int totalPob = 0;
		// Column 1 must hold an Integer in every used row, because of this cast.
		for (int i = 0; i < numConglomerados; i++) {
			totalPob += ((Integer) vista.entradaJTable.getValueAt(i, 1)).intValue();
		}

		//		Si no se introdujo el numero de Conglomerados a muestrear, se calcula
		if ( null == numCongMuestra) {
			numCongMuestra = 0;
			double n = tamMuestra.intValue();
			double mM = numConglomerados;
			double nN = totalPob;
			// Clusters needed to cover the requested size, rounded up: n=25 people, M=10 clusters,
			// N=120 total gives 250/120 = 2.08, so 3 clusters.
			numCongMuestra = (int) Math.ceil( (n * mM) / nN);
		}

		// Generacion de Muestras
		VelmeLorCalculos calculos = new VelmeLorCalculos(numConglomerados, numCongMuestra);

		// Shown as a percentage with four decimals.
		probSeleccion = Formateador.formatoDecimales4.format(100 * calculos.getProbabilidadSeleccion());
		calculos.generarMuestraSimpleAleatoria();

		// Polls the generator every 50 ms and blocks the calling thread until it reports 100%.
		// Only changes of the percentage are copied to porcentajeCalculado.
		while (calculos.getPorcentaje() < 100) {
			int nv = calculos.getPorcentaje();
			if (nv != 100) {
				if (nv != porcentajeCalculado) {
					porcentajeCalculado = nv;
				}
			}
			try {
				Thread.sleep(50);
			} catch (Exception e) {}
		}
		muestra = calculos.getMuestraSimpleAleatoria();

		// Sorting happens before the size and the result rows are built, so both follow the sorted
		// order.
		if (ordenarDatos)
			Collections.sort(muestra);

		// In number-of-clusters mode the size is not entered, so it is the sum of the sizes of the
		// selected rows. The sample holds 1-based row numbers, hence the -1.
		if ( null == tamMuestra) {
			// Compruebo cual es el tamaño de la muestra, operando con los indices de las filas seleccionadas
			tamMuestra = 0;
			for(long l : muestra) {
				int i = (int) l - 1;
				tamMuestra += (Integer) vista.entradaJTable.getValueAt(i, 1);
			}
		}

		// Rows are size and cluster count. Columns are label, population and sample.
		resultadosParciales = new String[2][3];

		// Asigno labels
		resultadosParciales[0][0] = MessageFormat.format(bundle.getString("TAMAÑO"), new Object[]{});
		resultadosParciales[1][0] = MessageFormat.format(bundle.getString("Nº DE CONGLOMERADOS"), new Object[]{});

		// Asigno totales de la poblacion
		resultadosParciales[0][1] = String.valueOf(totalPob);
		resultadosParciales[1][1] = String.valueOf(numConglomerados);

		// Asigno totales de la muestra
		resultadosParciales[0][2] = String.valueOf(tamMuestra);
		resultadosParciales[1][2] = String.valueOf(numCongMuestra);

		//	        Una vez obtenida la muestra se genera un array con los resultados
		resultados = new String[numCongMuestra.intValue() + 1][2];
		int total = 0;
		for (int i = 0; i < numCongMuestra; i++) {
			long seleccionado = (muestra.get(i) - 1);
			resultados[i][0] = vista.entradaJTable.getValueAt((int) seleccionado, 0).toString();
			resultados[i][1] = vista.entradaJTable.getValueAt((int) seleccionado, 1).toString();
			total += Integer.parseInt(resultados[i][1]);
		}

		// En la última fila figura el total
		resultados[numCongMuestra][0] = MessageFormat.format(bundle.getString("TOTAL"), new Object[]{});
		resultados[numCongMuestra][1] = String.valueOf(total);

		return resultados;
	}


	/**
	 * Se presentan los resultados de los calculos con los datos de entrada
	 * sobre el informe. Se le indica el titulo del metodo, si se trabaja con datos individuales o agregados,
	 * se imprimen los tamaños de la poblacion y de la muestra y por ultimo los conglomerados seleccionados
	 */
	@Override
	public void presentaResultados() {
		Presentador presentadora = new Presentador(formPral);

		presentadora.setMetodo("conglomeradosMono");
		presentadora.presentaTitulo(vista.titulo);

		if (datosIndividuales) {
			presentadora.presentaInfoArchivo(
					archivoTrabajo,
					tablaTrabajo,
					MessageFormat.format(bundle.getString("DATOS INDIVIDUALES"), new Object[]{}),
					mapaSeleccion,
					new String[]{MessageFormat.format(bundle.getString("CONGLOMERADOS"), new Object[]{})});
		} else if (datosAgregados) {
			presentadora.presentaInfoArchivo(
					archivoTrabajo,
					tablaTrabajo,
					MessageFormat.format(bundle.getString("DATOS AGREGADOS"), new Object[]{}),
					mapaSeleccion,
					new String[]{
							MessageFormat.format(bundle.getString("CONGLOMERADOS"), new Object[]{}),
							MessageFormat.format(bundle.getString("TAMAÑO DE LOS CONGLOMERADOS"), new Object[]{})
			});
		}



		presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"), new Object[]{}), "Tahoma",
				12, Color.BLACK, true, false, false );

		presentadora.insertaCadena(
				"                  ",
				"Tahoma",
				12,
				Color.BLACK,
				false,
				false,
				false);

		String[] cbs = new String[3];
		cbs[0] = "";
		cbs[1] = MessageFormat.format(bundle.getString("POBLACIÓN"), new Object[]{});
		cbs[2] = MessageFormat.format(bundle.getString("MUESTRA"), new Object[]{});
		presentadora.construyeCabecerasResultados(
				cbs,
				new int[]{130, 75, 60});

		presentadora.construyeValoresResultados(resultadosParciales, new int[]{130, 75, 60});

		presentadora.presentaResultados();

		presentadora.insertaSalto();
		presentadora.insertaSalto();

		// Obtener informacion detallada de seleccion de muestra si se ha habilitado la presentacion en pantalla
		if ( enPantalla) {
			presentadora.insertaCadena(
					MessageFormat.format(bundle.getString("CONGLOMERADOS SELECCIONADOS:"), new Object[]{}),
					"Tahoma",
					12,
					Color.BLACK,
					true,
					false,
					false);

			presentadora.insertaCadena(
					"                  ",
					"Tahoma",
					12,
					Color.BLACK,
					false,
					false,
					false);

			cbs = new String[2];
			cbs[0] = "";
			cbs[1] = MessageFormat.format(bundle.getString("TAMAÑO"), new Object[]{});
			presentadora.construyeCabecerasResultados(cbs, new int[]{120, 60});

			presentadora.construyeValoresResultados(resultados, new int[]{120, 60});
			presentadora.presentaResultados();

			presentadora.insertaSalto();
			presentadora.insertaSalto();

			String cad = "                  ";
			cad +=  MessageFormat.format(bundle.getString("PROBABILIDAD DE SELECCIÓN: {0}%"), probSeleccion);
			cad += "\n\n";

			presentadora.insertaCadena(
					cad,
					"Tahoma",
					12,
					Color.BLACK,
					false,
					false,
					false);
		}

		// A presentar, si procede el envio a fichero
		if (enFichero) {
			// The heading is printed here only when the on-screen section, which has its own
			// heading, was skipped.
			if (!enPantalla) {
				presentadora.insertaCadena(
						MessageFormat.format(bundle.getString("RESULTADOS :"), new Object[]{}),
						"Tahoma",
						12,
						Color.BLACK,
						true,
						false,
						false
						);
			}
			presentadora.insertaCadena("                  ", "Tahoma",
					12, Color.BLACK, false, false, false );
			presentadora.insertaCadena(
					MessageFormat.format(bundle.getString("*RESULTADOS GUARDADOS EN: {0}"), fichero.getAbsolutePath()),
					"Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}
		presentadora = null;
	}

	/**
	 * Carga un conjunto de datos externos segun el boton pulsado y construye la siguiente tabla:
	 * 		1.- Para datos individuales: la columna1 muestra el nombre de los conglomerados, mientras que la segunda muestra
	 * 		el numero de elementos que contienen de cada uno.
	 * 		2.-Para datos agregados: la tabla que se rellena es la misma que la anterior, tomando el tamaño
	 * 		de cada conglomerado de los datos externos.
	 */

	public void botonAutomaticoActionPerformed(java.awt.event.ActionEvent evt) {
		JButton origen = (JButton) evt.getSource();
		String tipoCarga = origen.getName();
		// Any button name other than "Datos Individuales" is treated as aggregated data.
		tipoCarga = tipoCarga.equalsIgnoreCase("Datos Individuales") ? bundle.getString("DATOS INDIVIDUALES") : bundle.getString("DATOS AGREGADOS");

		if (formPral == null) {
			datosExternos = new MuestreoConglomeradosMonoDatos(tipoCarga, vista, null, null);
		} else {
			datosExternos = new MuestreoConglomeradosMonoDatos(tipoCarga, vista, formPral.getProgressBar(),
					formPral.getLabelProgreso());
		}

		if( !comprobarDatosExternos(datosExternos))
			return;
		
		filtrarConglomeradosMissingSiEnDatosIndividuales(datosExternos);
			
		// The comparison is with the localized text, because tipoCarga was replaced by the bundle
		// string above.
		if (tipoCarga.equalsIgnoreCase(MessageFormat.format(bundle.getString("DATOS AGREGADOS"), new Object[]{}))){
			int numCong = datosExternos.getConglomerados().size();
			// Setting the spinner first makes its change handler add or remove table rows. The
			// loops below then write into rows that already exist.
			vista.jSpinnerConglomerados.setValue(numCong);

			int i = 0;
			for (String conglomerado : datosExternos.getConglomerados()) {
				vista.entradaJTable.setValueAt(conglomerado, i, 0);
				i++;
			}

			i = 0;
			for (Double tamaño : datosExternos.getTamañoPoblacional()) {

				// Sizes read as Double are truncated to whole numbers, so 12.7 becomes 12.
				int n = tamaño.intValue();
				Integer valor = n;
				vista.entradaJTable.setValueAt(valor, i, 1);
				i++;
			}
			datosAgregados = true;
			datosIndividuales = false;
		}

		else if (tipoCarga.equalsIgnoreCase(MessageFormat.format(bundle.getString("DATOS INDIVIDUALES"), new Object[]{}))){
			int i = 0;
			// Each distinct cluster gets as its size the number of individual entries that match
			// its name, ignoring case.
			vista.jSpinnerConglomerados.setValue(datosExternos.getDistintConglomerados().size());
			for (String conglomerado : datosExternos.getDistintConglomerados()) {
				vista.entradaJTable.setValueAt(conglomerado, i, 0);
				int n = 0;
				for (String entrada : datosExternos.getConglomerados()) {
					if (entrada.equalsIgnoreCase(conglomerado))
						n++;
				}
				vista.entradaJTable.setValueAt(n, i, 1);
				i++;
			}
			datosIndividuales = true;
			datosAgregados = false;
		}

		// The spinner is disabled so the row count stays equal to the loaded clusters. The focus
		// order is rebuilt because it skips a disabled spinner.
		vista.jSpinnerConglomerados.setEnabled(false);
		setPluginTransversalPolicy();
		vista.jBDefinirTabla.setText(MessageFormat.format(bundle.getString("VER"), new Object[]{}));
	}

	/**
	 * Genera y presenta los resultados utilizando la funcion calculaResultados a la que llama.
	 */

	public void botonCalcularActionPerformed(java.awt.event.ActionEvent evt) {
		// Type 0 selects the checks made before calculating.
		MuestreoConglomeradosMonoValidador validador = (MuestreoConglomeradosMonoValidador) getPluginValidador(0);
		presentaErrores_Resultados(validador);
	}

	/**
	 * Establece el orden en el que se recorren los componentes del formulario durante el foco, segun el caso en el que se
	 * encuentren ciertos componentes activos.
	 */
	public void setPluginTransversalPolicy() {
		// The focus order follows the radios that are selected and whether the spinner is enabled,
		// so it is rebuilt whenever these change.
		Vector order = new Vector(8);

		if (vista.jRBDatosIndividuales.isSelected()) {
			order.add(vista.jRBDatosIndividuales);
			order.add(vista.botonAutomatico1);
		}
		if (vista.jRBDatosAgregados.isSelected()) {
			order.add(vista.jRBDatosAgregados);
			order.add(vista.botonAutomatico2);
		}
		// Si ninguno de estos botones estuviera seleccionado
		if (!vista.jRBDatosAgregados.isSelected() && !vista.jRBDatosIndividuales.isSelected()) {
			order.add(vista.jRBDatosIndividuales);
			order.add(vista.jRBDatosAgregados);
		}

		if ( vista.jSpinnerConglomerados.isEnabled())
			order.add(vista.jSpinnerConglomerados);
		order.add(vista.jBDefinirTabla);


		if (vista.jRadioTamMuestra.isSelected()) {
			order.add(vista.jRadioTamMuestra);
			order.add(vista.jTamMuestra);
		}
		if (vista.jRadioNumCongMuestra.isSelected()) {
			order.add(vista.jRadioNumCongMuestra);
			order.add(vista.jNumCongMuestra);
		}

		order.add(vista.jCheckOrdenar);
		order.add(vista.jCheckPantalla);
		order.add(vista.jCheckFichero);
		order.add(vista.botonCalcular);
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);

		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
		vista.setFocusTraversalPolicy(focuspolicy);
	}




	/**
	 * Se construye un mapa de columnas con el conjunto de datos pertenecientes a la muestra seleccionada. 
	 */
	public HashMap<String, ArrayList> obtenerHojaCalculo() {
		HashMap<String, ArrayList> hojaCalculo = null;

		// Si se trata de datos Poblacionales solo se guardara la columna de muestreo para una hoja de calculo
		if (!datosIndividuales && !datosAgregados) {
			hojaCalculo = new HashMap<String, ArrayList>();
			hojaCalculo.put(MessageFormat.format(bundle.getString("SELECCIÓN"), new Object[]{}) , muestra);

		} else {
			// Recibo todos los datos tratados a través de las columnas muestreadas y se van añadiendo los datos conglomerad. por conglomerad.
			for (long l : muestra) {
				int i = (int) l - 1;
				// Se escoje el conglomerado, según el índice escogido como la muestra de conglomerados
				String conglomerado = vista.entradaJTable.getValueAt(i, 0).toString();
				// Se guardan todos los datos del conglomerado. El mapa tiene como claves las columnas de la hoja, sea ID conglomerado etc.
				HashMap<String, ArrayList> resultadosConglomerado = datosExternos.getTodosDatosConglomerado(conglomerado);

				// En caso de agregados, de cada columna del conglomerado solo se conserva el primer valor.
				if (datosAgregados) {
					// Every column list is cut down to its first element, giving one row per
					// cluster.
					for (ArrayList lista : resultadosConglomerado.values()) {
						while (lista.size() > 1) {
							lista.remove(lista.size() - 1);
						}
					}
				}

				// Si se trata del conglomerado inicial, se añaden todos sus valores por columnas, sino a cada una de las listas creadas se añadiran los nuevos valores
				if (null == hojaCalculo) {
					// The first cluster's map becomes the result itself. Every later cluster must
					// carry the same column keys, because its values are appended to these lists.
					hojaCalculo = resultadosConglomerado;
				} else {
					for (String key : resultadosConglomerado.keySet()) {
						hojaCalculo.get(key).addAll(resultadosConglomerado.get(key));
					}
				}
			}
		}

		return hojaCalculo;
	}


	// Eventos y Escuchas

	void configurarEntradaJTable() {
		vista.entradaJTable.setValueAt("1", 0, 0);
		vista.entradaJTable.setValueAt("2", 1, 0);
		vista.entradaJTable.setRowSelectionAllowed(false);
		vista.entradaJTable.setCellSelectionEnabled(true);
		// Commits a pending cell edit when the table loses focus, so values typed without pressing
		// Enter are not lost.
		vista.entradaJTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		vista.entradaJTable.addKeyListener(new TablasKeyListener(vista.entradaJTable));

		TableCellEditor cellEditor;

		// Rectificar el editor por defecto, que es el de texto, por uno entero
		JTextField txt = new JTextField();
		cellEditor = new FormatoEnterosEditor(txt);
		// Size cells in column 1 are edited as integers. Other code casts these cells straight to
		// Integer.
		vista.entradaJTable.setDefaultEditor(Integer.class, cellEditor);

		JTextField txt2 = new JTextField();
		Border defaultBorder = BorderFactory.createLineBorder(Color.BLACK, 2);
		txt2.setBorder(defaultBorder);
		cellEditor = new DefaultCellEditor(txt2);
		vista.entradaJTable.setDefaultEditor(String.class,cellEditor);

		// Hacer coincidir la primera columna del Body y del Header para que parezcan una sola
		// Define un TableCellRender que es un render. Establece el color del fondo del table Header como el color de fondo de la columna 1
		TableColumn columna1 = vista.entradaJTable.getColumnModel().getColumn(0);

		DefaultTableCellRenderer render = new DefaultTableCellRenderer();
		render.setBackground(vista.entradaJTable.getTableHeader().getBackground());
		render.setHorizontalAlignment(SwingConstants.CENTER);
		columna1.setCellRenderer(render);

		// Asignar el modelo a ScrollBar para que se desplace una fila entera de cada vez
		vista.jScrollPane1.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel());
		// Asignar el escucha al ScrollBar 
		vista.jScrollPane1.getVerticalScrollBar().addAdjustmentListener(
				new AdjustmentListener() {
					@Override
					public void adjustmentValueChanged(AdjustmentEvent e) {
						// Calcular el valor del ScrollBar, al que se accede por medio de ScrollPane
						int numPixSalto = vista.entradaJTable.getRowHeight();
						// Snaps the scroll position to whole rows. With row height 16, a value of
						// 37 leaves 5, below half, so it goes to 32. A value of 41 leaves 9, so it
						// goes to 48.
						int resto = e.getValue() % numPixSalto;
						int numSaltos = e.getValue() / numPixSalto;
						JScrollBar scroll = (JScrollBar) e.getSource();

						// Si el resto es inferior al numPixSalto / 2, me quedo en el mismo numReg. De lo contrario paso al final
						if (resto < numPixSalto / 2) { 
							// Setting the value fires this listener again, but an exact multiple
							// leaves remainder 0 and the value does not change.
							scroll.setValue(numSaltos * numPixSalto);
						}

						else if (resto >= (numPixSalto / 2)) {
							numSaltos ++;
							scroll.setValue(numSaltos * numPixSalto);
						}
					}
				});
	}

	void jBDefinirTablaActionPerformed(java.awt.event.ActionEvent evt) {

		int numFilas = vista.entradaJTable.getRowCount();
		int numColumnas = vista.entradaJTable.getColumnCount();
		// Snapshot of every cell, so the table can be restored if the dialog is not accepted.
		Object[][] datosAntes = new Object[numFilas][numColumnas];


		for (int i = 0; i < numFilas; i++)
			for (int j = 0; j < numColumnas; j++)
				datosAntes[i][j] = vista.entradaJTable.getValueAt(i, j);

		// Adding the scroll pane to the dialog panel moves it out of the main form, because a
		// Swing component has only one parent.
		formTabla1.jPanelTabla.add(vista.jScrollPane1);	// Inserta en la Hija
		formTabla1.setLocationRelativeTo(vista);
		boolean individualesAntes = datosIndividuales;
		boolean agregadosAntes = datosAgregados;
		// The isAceptado check below relies on setVisible returning only once the dialog has
		// closed.
		formTabla1.setVisible(true);

		// Si no se acepta, se restauran los datos anteriores
		if (!formTabla1.isAceptado()) {
			for (int i = 0; i < numFilas; i++)
				for (int j = 0; j < numColumnas; j++)
					vista.entradaJTable.setValueAt(datosAntes[i][j], i, j);
			datosIndividuales = individualesAntes;
			datosAgregados = agregadosAntes;
		}
		else {
			vista.jBDefinirTabla.setText(MessageFormat.format(bundle.getString("VER"), new Object[]{}));
		}
	}

	void jSpinnerConglomeradosFocusGained(java.awt.event.FocusEvent evt) {
		JSpinner fuente = (JSpinner) evt.getComponent();
		fuente.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
	}

	void jSpinnerConglomeradosFocusLost(java.awt.event.FocusEvent evt) {
		JSpinner fuente = (JSpinner) evt.getComponent();
		fuente.setBorder(bordeSpins);
	}

	void jSpinnerConglomeradosStateChanged(javax.swing.event.ChangeEvent evt) {
		int filas = ((Integer) vista.jSpinnerConglomerados.getValue()).intValue();

		// Growing adds rows at the end, named by their 1-based position, with size 0. Shrinking
		// always removes rows from the end.
		if (filas > vista.entradaJTable.getRowCount()) {
			while (filas > vista.entradaJTable.getRowCount()) {
				DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
				modelo.addRow(new Object[] {String.valueOf(vista.entradaJTable.getRowCount() + 1), new Integer(0)});
			}
		} else if (filas < vista.entradaJTable.getRowCount()) {
			while (filas < vista.entradaJTable.getRowCount()) {
				DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
				modelo.removeRow(modelo.getRowCount() -1);
			}
		}
	}

	void CheckOrdenarItemStateChanged(java.awt.event.ItemEvent evt) {
		if (evt.getStateChange() == ItemEvent.SELECTED)
			ordenarDatos = true;
		else if (evt.getStateChange() == ItemEvent.DESELECTED)
			ordenarDatos = false;

	}

	void jRBTamsKeyPressed(java.awt.event.KeyEvent evt) {
		if ((evt.getKeyCode() == KeyEvent.VK_DOWN) || (evt.getKeyCode() == KeyEvent.VK_UP)) {
			if (vista.jRadioNumCongMuestra.isSelected())
				vista.jRadioTamMuestra.setSelected(true);
			else if (vista.jRadioTamMuestra.isSelected())
				vista.jRadioNumCongMuestra.setSelected(true);
		}
	}

	void jRBDatosKeyPressed(java.awt.event.KeyEvent evt) {
		if ((evt.getKeyCode() == KeyEvent.VK_DOWN) || (evt.getKeyCode() == KeyEvent.VK_UP)) {
			if (vista.jRBDatosAgregados.isSelected())
				vista.jRBDatosIndividuales.setSelected(true);
			else if (vista.jRBDatosIndividuales.isSelected())
				vista.jRBDatosAgregados.setSelected(true);

		}
	}

	void jRadioButtonsItemStateChanged(java.awt.event.ItemEvent evt) {
		// Inicializamos. Cuando pulsaremos el botón Automatico se detectará una modificación de datos, y automáticamente se asignarán a datosAgregados o datosIndividuales el valor TRUE.
		datosExternos = null;
		datosAgregados = false;
		datosIndividuales = false;

		vista.jSpinnerConglomerados.setEnabled(true);

		if (vista.jRBDatosAgregados.isSelected()) {
			vista.jRBDatosAgregados.requestFocusInWindow();
			vista.botonAutomatico2.setEnabled(true);
			vista.botonAutomatico1.setEnabled(false);
			if (!limpiando)
				vista.botonAutomatico2.doClick();
		}

		if (vista.jRBDatosIndividuales.isSelected()) {
			vista.jRBDatosIndividuales.requestFocusInWindow();
			vista.botonAutomatico1.setEnabled(true);
			vista.botonAutomatico2.setEnabled(false);
			if (!limpiando)
				vista.botonAutomatico1.doClick();
		}

		setPluginTransversalPolicy();
	}

	void jRadioSelroNoItemStateChanged(java.awt.event.ItemEvent evt) {
		// Switching mode clears both fields, and the mode not chosen is set to null so
		// calculaResultados derives it.
		vista.jTamMuestra.setValue(0);
		vista.jNumCongMuestra.setValue(0);

		vista.jTamMuestra.setEnabled(vista.jRadioTamMuestra.isSelected());
		vista.jNumCongMuestra.setEnabled(vista.jRadioNumCongMuestra.isSelected());

		if (vista.jRadioTamMuestra.isSelected()) {
			numCongMuestra = null;
			setPluginTransversalPolicy();
			vista.jTamMuestra.requestFocusInWindow();
		}
		if (vista.jRadioNumCongMuestra.isSelected()) {
			tamMuestra = null;
			setPluginTransversalPolicy();
			vista.jNumCongMuestra.requestFocusInWindow();
		}
	}

	// Detecto un cambio en la columna 1, necesario porque la columna 0 sí hay cambio de datos, solo que no me interesa.
	@Override
	public void tableChanged(TableModelEvent e) {
		int columna = e.getColumn();

		if (columna == 1) {
			boolean cambio = false;

			// A different row count always counts as a change. Otherwise only the edited row is
			// compared with the snapshot.
			if (datosCol1.length != vista.entradaJTable.getRowCount()) {
				cambio = true;
			} else {
				int fila = e.getFirstRow();
				int antes = datosCol1[fila];
				// The cell must hold an Integer, because the cast unboxes it.
				int ahora = (int) vista.entradaJTable.getValueAt(fila, columna) ;

				if (antes != ahora) {
					cambio = true;
				}
			}

			// Any edit of a size means the table no longer matches the loaded file, so the report
			// stops describing it as individual or aggregated data.
			if (cambio) {
				cargarDatosCol1();
				datosAgregados = false;
				datosIndividuales = false;
			}
		}

	}

	private void cargarDatosCol1() {
		int numFils = vista.entradaJTable.getRowCount();
		datosCol1 = new int[numFils];
		for (int i = 0; i < numFils; i ++) {
			datosCol1[i] = (int) vista.entradaJTable.getValueAt(i, 1);
		}
	}


	// Comprobaciones

	private PluginValidador getPluginValidador(int tipo) {
		// Obtengo sus respectivos valores
		if (vista.jRadioNumCongMuestra.isSelected()) {
			// Whichever mode is selected fills its own value and nulls the other.
			// calculaResultados computes the null one.
			double d = getDoubleFrom(vista.jNumCongMuestra);
			numCongMuestra = (int) d;
			tamMuestra = null;
		} else if (vista.jRadioTamMuestra.isSelected()) {
			double d = getDoubleFrom(vista.jTamMuestra);
			tamMuestra = (int) d;
			numCongMuestra = null;
		}


		// Obtener la información de la tabla, Conglomerados y su peso muestral son las que se tendrán en cuenta.
		numConglomerados = ((Integer) vista.jSpinnerConglomerados.getValue()).intValue();

		Integer[] tamaños = new Integer[numConglomerados];

		for (int i = 0; i < numConglomerados; i ++) {
			// Only the first numConglomerados rows are read. The spinner handler keeps the row
			// count equal to this value.
			tamaños[i] = (Integer)  vista.entradaJTable.getValueAt(i, 1);
		}

		MuestreoConglomeradosMonoValidador validador = new MuestreoConglomeradosMonoValidador(
				tamaños, tamMuestra, 
				numCongMuestra, enPantalla, 
				enFichero);
		validador.setTipoValidador(tipo);
		return validador;
	}
	
	private void filtrarConglomeradosMissingSiEnDatosIndividuales(
			MuestreoConglomeradosMonoDatos datosExternos) {
		MuestreoConglomeradosMonoForm formulario = (MuestreoConglomeradosMonoForm) getVista();

		if (!formulario.jRBDatosIndividuales.isSelected())
			return;

		ArrayList<String> valoresConglomerados = datosExternos.getConglomerados();
		
		// Rows whose cluster value is missing are removed from the loaded data and from the
		// selection map. The cluster list is cleaned last, because both calls above use it as the
		// reference column.
		new FiltradoDeDatos().runEliminarFilasSegunMissingsEnColumna(
				datosExternos, valoresConglomerados);
		
		new FiltradoDeDatos().runEliminarFilasSegunMissingsEnColumna(
				datosExternos.getMapaDatosSeleccionados(), valoresConglomerados);
		
		new FiltradorMissingsYBlancosEnLista().run(valoresConglomerados);
	}
	
	@Override
	public boolean compruebaDatosExternos(ComunDatos datosExternos) {
		// The aggregated-data check runs only when the common check passed.
		boolean comprobacionInicial = super.compruebaDatosExternos(datosExternos);
		
		if (!comprobacionInicial)
			return false;
		
		MuestreoConglomeradosMonoForm formulario = (MuestreoConglomeradosMonoForm) getVista();
		boolean utilizaDatosAgregados = formulario.jRBDatosAgregados.isSelected();
		// Aggregated data must contain no missing values, while individual data have their missing
		// clusters filtered out instead.
		if (utilizaDatosAgregados) {
			return new ValidadorMapaDatosExternosNoTieneMissings().run(
					datosExternos, 
					formPral, 
					ValidadorOptions.mostrarErrores);
		}
		
		return true;
	}
}
