/*
 * Drives a form for stratified random sampling, built around a three-column table of stratum name,
 * stratum population size and sample size. Rows are filled by hand or from external data, either
 * individual records counted per stratum or aggregated per-stratum totals. The allocation combo
 * chooses the mode: index 0 gives every stratum the same sample, index 1 splits a total with
 * Distribuidor, and index 2 lets the user edit the sample column. botonCalcular validates the
 * table and hands off to the inherited presentaErrores_Resultados. calculaResultados draws one
 * simple random sample per stratum and fills the probabilidades, resultadosXEstrato and
 * muestraXEstrato fields, which presentaResultados and obtenerHojaCalculo later read by stratum
 * index. The datosIndividuales and datosAgregados flags record where the rows came from, and a
 * clear, a radio change or an edit to the population column resets them.
 */
package velmeLor.formularios;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatos;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.utilidades.tablas.FormatoEnterosEditor;
import caltaBex.utilidades.tablas.GridScrollsBoundedRangeModel;
import caltaBex.utilidades.tablas.TablasKeyListener;
import caltaBex.validadores.FiltradoDeDatos;
import caltaBex.validadores.FiltradorMissingsYBlancosEnLista;
import caltaBex.validadores.ValidadorMapaDatosExternosNoTieneMissings;
import caltaBex.validadores.ValidadorOptions;
import caltaBex.validadores.variables.VarsAAnadir;
import caltaBex.validadores.variables.VarsAIgnorar;
import caltaBex.validadores.variables.VarsOpcionales;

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
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import velmeLor.calculos.VelmeLorCalculos;
import velmeLor.datos.MuestreoEstratificadoDatos;
import velmeLor.peldetro.MuestreoBundle;
import velmeLor.validadores.MuestreoEstratificadoValidador;

import utilidades.Distribuidor;

@SuppressWarnings("serial")
public class MuestreoAleatorioEstratificadoController extends ComunVelmeLorController implements TableModelListener{
	private static final ResourceBundle bundle = MuestreoBundle.getBundle();
	/**
	 * Border the spinner had at construction, restored by jSpinnerEstratosFocusLost after the
	 * focus highlight.
	 */
	private final Border bordeSpins;
	private final MuestreoAleatorioEstratificadoForm vista;
	/**
	 * Per-stratum selection probability, stored in table row order; presentaResultados and
	 * obtenerHojaCalculo match it to rows by index.
	 */
	private ArrayList<Double> probabilidades; 
	/**
	 * Display tables of the selected subjects, one per stratum, in the same order as
	 * probabilidades.
	 */
	private ArrayList<String[][]> resultadosXEstrato;
	/**
	 * Raw selected indices per stratum; obtenerHojaCalculo treats them as 1-based positions within
	 * the stratum's records.
	 */
	private ArrayList<ArrayList<Long>> muestraXEstrato;
	private MuestreoEstratificadoDatos datosExternos;
	private int numEstratos;
	/**
	 * datosIndividuales and datosAgregados are never both true; both false means the rows were
	 * typed in by hand.
	 */
	private boolean ordenarDatos, datosIndividuales, datosAgregados;
	/**
	 * Snapshot of the population-size column that tableChanged compares against to detect user
	 * edits.
	 */
	private int[] datosCol1;
	private int maxLongNombre;
	/**
	 * True only while botonLimpiarActionPerformed runs, so that jRadioButtonsItemStateChanged
	 * skips its automatic load click.
	 */
	private boolean limpiando;

	MuestreoAleatorioEstratificadoController(MuestreoAleatorioEstratificadoForm vista, Frame vistaParent) {
		super(vista, vistaParent);
		this.vista = vista;
		// Captured before any focus handling runs, so it is the undecorated border.
		bordeSpins = vista.jSpinnerEstratos.getBorder();
		setPluginTransversalPolicy();
		configurarEntradaJTable();
		// Writes to rows 0 and 1, so the table must already have at least two rows here.
		botonLimpiarActionPerformed();
		// Registered after the reset, so the reset's own cell writes do not reach tableChanged.
		vista.entradaJTable.getModel().addTableModelListener(this);
		cargarDatosCol1(); // Guarda los valores iniciales de la columna de tamaños de estrato
	}

	public void botonLimpiarActionPerformed() {
		// Must be set before the radio button is selected, because jRadioButtonsItemStateChanged
		// reads it to avoid firing a data load during the reset.
		limpiando = true;
		vista.jRBDatosIndividuales.setSelected(true);
		vista.jSpinnerEstratos.setValue(2);
		vista.jSpinnerEstratos.setEnabled(true);
		vista.jComboReparto.setSelectedIndex(0);
		vista.jLabelTamMuestra.setVisible(true);
		vista.jTamMuestra.setVisible(true);
		vista.jTamMuestra.setValue(0);
		vista.entradaJTable.setValueAt("1", 0, 0);
		vista.entradaJTable.setValueAt(new Integer(0), 0, 1);
		vista.entradaJTable.setValueAt(new Integer(0), 0, 2);
		vista.entradaJTable.setValueAt("2", 1, 0);
		vista.entradaJTable.setValueAt(new Integer(0), 1, 1);
		vista.entradaJTable.setValueAt(new Integer(0), 1, 2);
		datosIndividuales = false;
		datosAgregados = false;
		vista.jCheckFichero.setSelected(false);
		vista.jCheckPantalla.setSelected(true);
		vista.jCheckOrdenar.setSelected(false);
		// Focus order depends on which radio is selected and which fields are visible, so it is
		// rebuilt after they change.
		setPluginTransversalPolicy();
		limpiando = false;
	}

	/**
	 * Requires numEstratos to have been set by botonCalcularActionPerformed; the result has one
	 * row per stratum plus a final total row, e.g. strata 100/10 and 50/5 give a total row of 150
	 * and 15.
	 */
	public String[][] calculaResultados() {
		probabilidades = new ArrayList<Double>(); 
		// resultados is inherited; its extra last row holds the totals.
		resultados = new String[numEstratos+1][3];
		resultadosXEstrato = new ArrayList<String[][]>();
		muestraXEstrato = new ArrayList<ArrayList<Long>>();
		int totalPob = 0; 
		int totalMuestra = 0;
		for(int n = 0; n < numEstratos;n++){
			String nombre = vista.entradaJTable.getValueAt(n, 0).toString();
			resultados[n][0] = nombre;

			if(nombre.length() > maxLongNombre){
				maxLongNombre = nombre.length();
			} 
			resultados[n][1] = vista.entradaJTable.getValueAt(n, 1).toString();
			// Cell values are parsed from their text, so a non-integer cell raises
			// NumberFormatException here.
			int tamPob = Integer.valueOf(resultados[n][1]);
			totalPob += tamPob;
			resultados[n][2] = vista.entradaJTable.getValueAt(n, 2).toString();
			int tamMuestra = Integer.valueOf(resultados[n][2]);
			totalMuestra += tamMuestra;

			VelmeLorCalculos calculos = new VelmeLorCalculos(tamPob, tamMuestra);
			// The probability is read right after construction, before the sample is generated, so
			// it depends only on the two sizes.
			probabilidades.add(calculos.getProbabilidadSeleccion());
			calculos.generarMuestraSimpleAleatoria();
			try{Thread.sleep(50);}catch(Exception e){
				//nunca se dará este caso
			}
			ArrayList<Long> muestra = null;
			int incAnt = 0;
			// Polls every 50 ms until this stratum's generation reports 100 percent, moving the
			// shared progress value by this stratum's share in the meantime.
			while(calculos.getPorcentaje()<100){
				int inc = calculos.getPorcentaje()/numEstratos;
				// Controla distintos estratos
				// se respeta el incremento entre estratos.
				// pero termina en 100%
				int nv = porcentajeCalculado-incAnt+inc;
				// Accepts only strictly rising values below 100, so the bar never moves back and
				// 100 is reached only after the last stratum.
				if ( (nv > porcentajeCalculado) && (nv<100) ) {
					incAnt = inc;
					porcentajeCalculado = nv;
				}
				try{Thread.sleep(50);}catch(Exception e){
					//nunca se dará este caso
				}		
			}
			muestra = calculos.getMuestraSimpleAleatoria();
			// Sorting happens before the display table is built, so the on-screen list and the
			// spreadsheet indices share the same order.
			if(ordenarDatos)
				Collections.sort(muestra);

			String[][] resultadosEstrato = getResultadosPresentables(muestra);
			resultadosXEstrato.add(resultadosEstrato);
			muestraXEstrato.add(muestra);
			// Snaps progress to the exact fraction of finished strata, e.g. 33, 66 and 100 for
			// three strata.
			porcentajeCalculado = (n+1)*100/numEstratos;
		}  //for n
		resultados[numEstratos][0]= MessageFormat.format(bundle.getString("TOTAL"), new Object[]{}); 
		resultados[numEstratos][1] = String.valueOf(totalPob);
		resultados[numEstratos][2] = String.valueOf(totalMuestra);
		return resultados; 
	}

	/**
	 * Escribe en pantalla el resultado del cálculo del muestreo.
	 */
	public void presentaResultados() {		
		String par1, par2, par3;
		ResourceBundle bundle = MuestreoBundle.getBundle();	
		par1= bundle.getString("variable.estratos"); 
		par2= bundle.getString("variable.tamano_estratos"); 
		par3= bundle.getString("variable.tamano_muestral"); 

		// Output is built in strict order (title, data summary, size table, then optional
		// per-stratum detail), because each call appends to the document.
		Presentador presentadora = new Presentador(formPral);
		presentadora.setMetodo("muestreoEstratificado");
		presentadora.presentaTitulo(vista.titulo);

		// File details are shown only when data was loaded; the aggregated case also lists the
		// population and sample size variables.
		if(datosIndividuales)
			presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, MessageFormat.format(bundle.getString("DATOS INDIVIDUALES"), new Object[]{}), mapaSeleccion,new String[]{par1});
		else if (datosAgregados)
			presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, MessageFormat.format(bundle.getString("DATOS AGREGADOS"), new Object[]{}), mapaSeleccion,new String[]{par1,par2,par3});
		presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"), new Object[]{}),"Tahoma", 12, Color.BLACK, true, false, false);
		presentadora.insertaCadena("                   ","Tahoma", 12, Color.BLACK, false, false, false);

		String tipoMuestreo = vista.jComboReparto.getSelectedItem().toString();
		int numCampos = 2, ancho1 = 130, ancho2 = 250; 
		// In manual mode (index 2) there is no sample-size field, so only the allocation type is
		// shown.
		if(vista.jComboReparto.getSelectedIndex() == 2)
			numCampos = 1;
		String[] nombre_Campos = new String [numCampos];
		String[] valor_Campos = new String [numCampos];
		nombre_Campos[0] = MessageFormat.format(bundle.getString("REPARTO DE LA MUESTRA:"), new Object[]{});
		valor_Campos[0] = tipoMuestreo;


		// Index 0 shows the per-stratum sample size and widens the label column for its longer
		// caption; index 1 shows the total sample and widens the value column.
		if(vista.jComboReparto.getSelectedIndex() == 0){

			nombre_Campos[1] = MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA EN CADA ESTRATO:"), new Object[]{});
			ancho1 = 230;
			valor_Campos[1] = vista.jTamMuestra.getText();
		}else if(vista.jComboReparto.getSelectedIndex() == 1){

			nombre_Campos[1] = MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA:"), new Object[]{});
			valor_Campos[1] = vista.jTamMuestra.getText();
			ancho2 = 270;
		}  

		presentadora.presentaDatos(nombre_Campos, valor_Campos , ancho1, ancho2);
		presentadora.insertaSalto(); 
		presentadora.insertaSalto();  
		presentadora.insertaCadena("                   ","Tahoma", 12, Color.BLACK, false, false, false);

		// Columnas
		String[] cbs = new String[3]; 
		cbs[0] = MessageFormat.format(bundle.getString("ESTRATO"), new Object[]{});
		cbs[1] = MessageFormat.format(bundle.getString("TAMAÑO DEL ESTRATO"), new Object[]{});
		cbs[2] = MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA"), new Object[]{});
		presentadora.construyeCabecerasResultados(cbs, new int[]{100, 150, 150});
		// resultados must come from calculaResultados for the current numEstratos, including its
		// total row.
		presentadora.construyeValoresResultados(resultados,new int[]{100, 150, 150});
		presentadora.presentaResultados();
		presentadora.insertaSalto(); 
		presentadora.insertaSalto();  


		// Probabilities, weights and selected subjects are listed only when on-screen output is
		// chosen.
		if (enPantalla){
			presentadora.insertaCadena(MessageFormat.format(bundle.getString("PROBABILIDADES DE SELECCIÓN Y PONDERACIONES:"), new Object[]{}),"Tahoma", 12, Color.BLACK, true, false, false);
			presentadora.insertaCadena("                   ","Tahoma", 12, Color.BLACK, false, false, false);
			cbs = new String[3];

			cbs[0] = MessageFormat.format(bundle.getString("ESTRATO"), new Object[]{});
			cbs[1] = MessageFormat.format(bundle.getString("PROBABILIDAD DE SELECCIÓN(%)"), new Object[]{});
			cbs[2] = MessageFormat.format(bundle.getString("PONDERACIONES"), new Object[]{});
			presentadora.construyeCabecerasResultados(cbs, new int[]{100, 220, 120});
			String[][] resultadosbis = new String[probabilidades.size()][3];
			for(int i = 0; i < probabilidades.size(); i++){
				// A non-breaking space is appended to the stratum name.
				resultadosbis[i][0] = resultados[i][0]+'\u00A0';
				// Probability is shown as a percentage and the weight as its inverse; e.g. p=0.05
				// gives 5.0000 and 20.0000.
				resultadosbis[i][1] = Formateador.formatoDecimales4.format(probabilidades.get(i)*100);
				resultadosbis[i][2] = Formateador.formatoDecimales4.format(1/probabilidades.get(i));
			}

			presentadora.construyeValoresResultados(resultadosbis,new int[]{100, 220, 120});
			presentadora.presentaResultados();
			presentadora.insertaSalto();
			presentadora.insertaSalto();


			presentadora.insertaCadena(MessageFormat.format(bundle.getString("NÚMERO DE LOS SUJETOS SELECCIONADOS:"), new Object[]{}),"Tahoma", 12, Color.BLACK, true, false, false);

			int n = 0;
			// n walks resultados in step with resultadosXEstrato, so the heading names the
			// matching stratum.
			for(String[][] resultadosEstrato : resultadosXEstrato){
				String aclaraciones = "	"; 
				presentadora.insertaCadena(aclaraciones, "Tahoma", 12, java.awt.Color.BLACK, false, false,false);			

				aclaraciones = MessageFormat.format(bundle.getString("ESTRATO {0}:"), resultados[n][0]);
				presentadora.insertaCadena(aclaraciones, "Tahoma", 12, java.awt.Color.BLACK, false, true,false);
				aclaraciones = "\n\n";
				presentadora.insertaCadena(aclaraciones, "Tahoma", 12, java.awt.Color.BLACK, false, false,false);			

				aclaraciones = "                   ";
				presentadora.insertaCadena(aclaraciones+aclaraciones, "Tahoma", 12, java.awt.Color.BLACK, false, false,	false);
				int[] anchos;  
				// Column count comes from the first row, and every column gets the same width of
				// 50.
				int numCols = resultadosEstrato[0].length; //Array mal diseñado. Cada fila debería ser un objeto
				anchos = new int[numCols];
				for(int i = 0; i < numCols; i++)
					anchos[i] = 50;
				presentadora.construyeValoresResultados(resultadosEstrato,anchos,10);
				presentadora.presentaResultados();
				presentadora.insertaSalto();
				presentadora.insertaSalto();
				n++;
			}
		}  // if enPantalla


		// When results also go to a file, only its path is reported; the RESULTADOS heading is
		// added only if no screen section came before.
		if (enFichero){
			if (!enPantalla)	
				presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS:"), new Object[]{}),"Tahoma", 12, Color.BLACK, true, false, false);
			presentadora.insertaCadena("                  ","Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaCadena(MessageFormat.format(bundle.getString("*RESULTADOS GUARDADOS EN: {0}"), fichero.getAbsolutePath()),"Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaSalto();			
			presentadora.insertaSalto();			
		}

	}

	public void botonAutomaticoActionPerformed(java.awt.event.ActionEvent evt) {

		// The button's component name picks the load type; any name other than "Datos
		// Individuales", ignoring case, is treated as aggregated data.
		JButton origen = (JButton)evt.getSource(); 

		String tipoCarga = origen.getName();

		if(tipoCarga.equalsIgnoreCase("Datos Individuales"))
			tipoCarga = bundle.getString("DATOS INDIVIDUALES");
		else
			tipoCarga= bundle.getString("DATOS AGREGADOS");

		// Without a main form there is no progress bar or label to pass on.
		if(formPral == null)
			datosExternos = new MuestreoEstratificadoDatos(this,tipoCarga, vista,null,null); 
		else
			datosExternos = new MuestreoEstratificadoDatos(this,tipoCarga, vista, formPral.getProgressBar(), formPral.getLabelProgreso());

		datosExternos.cargar();
		boolean datosOK = comprobarDatosExternos(datosExternos);
		// On a failed check the table and the flags keep their previous values.
		if(!datosOK) return;
		filtrarEstratosMissingSiEnDatosIndividuales(datosExternos);

		// Loaded data always uses manual allocation. Selecting index 2 is expected to reach
		// jComboRepartoItemStateChanged, which rebuilds the model; if index 2 is already selected
		// no selection event is expected, so the model is rebuilt here directly.
		if(vista.jComboReparto.getSelectedIndex() == 2)
			establecerModeloTabla();
		else
			vista.jComboReparto.setSelectedIndex(2);

		if(tipoCarga.equalsIgnoreCase(MessageFormat.format(bundle.getString("DATOS AGREGADOS"), new Object[]{}))){
			// Resizing the spinner adds or removes rows before they are filled by position below.
			vista.jSpinnerEstratos.setValue(datosExternos.getValoresEstratos().size());
			int i = 0;
			for(String estrato : datosExternos.getValoresEstratos()){
				vista.entradaJTable.setValueAt(estrato,i,0);				
				i++;
			}
			i = 0;
			for(Double tamaño : datosExternos.getValoresTamañoPoblacional()){
				// Sizes arrive as doubles and are truncated, e.g. 12.7 becomes 12.
				int n = tamaño.intValue();
				Integer valor = n;
				vista.entradaJTable.setValueAt(valor,i,1);
				i++;
			}
			i = 0;
			// The sample-size list may be null, in line with compruebaDatosExternos treating that
			// variable as optional; the sample column then stays at 0.
			if(null != datosExternos.getValoresTamañoMuestral())
				for(Double tamaño : datosExternos.getValoresTamañoMuestral()){
					int n = tamaño.intValue();
					Integer valor = n;
					vista.entradaJTable.setValueAt(valor,i,2);
					i++;
				}

			// Flags are set only after all cell writes, because writes to column 1 reach
			// tableChanged, which clears both flags.
			datosAgregados = true;
			datosIndividuales = false;
		}else if(tipoCarga.equalsIgnoreCase(MessageFormat.format(bundle.getString("DATOS INDIVIDUALES"), new Object[]{}))){
			int i = 0;
			ArrayList<String> valoresUnicosDeEstratos = datosExternos.getDistintValoresEstratos();
			ArrayList<String> valoresEstratos = datosExternos.getValoresEstratos();
			// Each distinct stratum value becomes a row, with its count as the population size;
			// e.g. values A, B, A, A give A with 3 and B with 1.
			vista.jSpinnerEstratos.setValue(valoresUnicosDeEstratos.size());
			for(String estrato : valoresUnicosDeEstratos){
				vista.entradaJTable.setValueAt(estrato, i, 0);
				int numeroDeOcurrencias = Collections.frequency(valoresEstratos,estrato);
				vista.entradaJTable.setValueAt(numeroDeOcurrencias,i,1);
				i++;
			}
			datosIndividuales = true;
			datosAgregados = false;
		}

		// Locks the stratum count to the loaded data; clearing or switching radio buttons
		// re-enables it.
		vista.jSpinnerEstratos.setEnabled(false);
		setPluginTransversalPolicy();	
	}

	public void botonCalcularActionPerformed(java.awt.event.ActionEvent evt) {

		// Reset so calculaResultados measures name lengths for this run only.
		maxLongNombre = 0;
		// numEstratos is read here and used later by calculaResultados and presentaResultados.
		numEstratos = (Integer)vista.jSpinnerEstratos.getValue();
		Integer[] tamaños = new Integer[numEstratos];
		Integer[] muestras = new Integer[numEstratos];

		int opcion = vista.jComboReparto.getSelectedIndex();

		for(int i=0;i<numEstratos;i++){
			// Cells are cast straight to Integer, which relies on the Integer column classes set
			// by establecerModeloTabla.
			tamaños[i] = (Integer) vista.entradaJTable.getValueAt(i,1);
			muestras[i] = (Integer) vista.entradaJTable.getValueAt(i,2);
		}

		MuestreoEstratificadoValidador validador = new MuestreoEstratificadoValidador(tamaños, muestras, opcion, enPantalla, enFichero);
		presentaErrores_Resultados(validador);
	}

	/**
	 * 
	 * coloca los componentes de la ventana en un vector
	 * para evitar huecos de focus o ciclad de focus
	 */
	public void setPluginTransversalPolicy(){
		@SuppressWarnings("unchecked")
		Vector  order = new Vector(12);

		// Only the selected radio and its load button enter the cycle; if neither is selected,
		// both radios are offered instead.
		if(vista.jRBDatosIndividuales.isSelected()){
			order.add(vista.jRBDatosIndividuales);
			order.add(vista.botonAutomatico1);
		}
		if(vista.jRBDatosAgregados.isSelected()){
			order.add(vista.jRBDatosAgregados);
			order.add(vista.botonAutomatico2);
		}
		if(!vista.jRBDatosAgregados.isSelected() && !vista.jRBDatosIndividuales.isSelected()){
			order.add(vista.jRBDatosIndividuales);
			order.add(vista.jRBDatosAgregados);
		}
		// Disabled or hidden fields are left out, so focus never lands on an unusable component.
		if(vista.jSpinnerEstratos.isEnabled())
			order.add(vista.jSpinnerEstratos);
		order.add(vista.jComboReparto);
		if(vista.jTamMuestra.isVisible())
			order.add(vista.jTamMuestra);
		if(vista.botonDistribuir.isVisible())
			order.add(vista.botonDistribuir);
		order.add(vista.jCheckOrdenar);
		order.add(vista.jCheckPantalla);
		order.add(vista.jCheckFichero);
		order.add(vista.botonCalcular);
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);

		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
		vista.setFocusTraversalPolicy(focuspolicy);

	}

	@Override
	public ArrayList<String> obtenerOrdenEnHojaCalculo() {

		ArrayList<String> orden;
		// Column order for spreadsheet output; it has to name the same keys that
		// obtenerHojaCalculo fills. With no loaded data only the stratum name column leads.
		if( !datosIndividuales && !datosAgregados ) {
			orden = new ArrayList<String>();
			orden.add(
					MessageFormat.format(bundle.getString("ESTRATO"), new Object[]{})
					);
		}
		else {
			orden = super.obtenerOrdenEnHojaCalculo();
		}

		// SELECCIÓN is listed exactly when obtenerHojaCalculo adds it, which is when the rows are
		// not individual records.
		if ( !datosIndividuales ) {
			orden.add( MessageFormat.format(bundle.getString("SELECCIÓN"), new Object[]{}) );
		}
		orden.add( MessageFormat.format(bundle.getString("PROBABILIDAD"), new Object[]{}) );
		orden.add( MessageFormat.format(bundle.getString("PONDERACIÓN"), new Object[]{}) );
		return orden;
	}

	public HashMap<String, ArrayList> obtenerHojaCalculo() {
		int n = 0;
		ArrayList<Double> probs = new ArrayList<Double>();		
		ArrayList<Double> ponds = new ArrayList<Double>();
		HashMap<String, ArrayList> hojaCalculo = null;
		// Individual data: for each stratum, only the records picked by the sample are kept, plus
		// one probability and weight per picked record.
		if ( datosIndividuales ) {
			// Si ha utilizado datos individuales: por un lado, los datos individuales
			// de cada estrato, con sólo los valores que han sido seleccionados, y
			// por otro lado, lista de probabilidades y ponderaciones.
			for(String estrato : datosExternos.getDistintValoresEstratos()){
				ArrayList<Long> muestra = muestraXEstrato.get(n);
				double prob = probabilidades.get(n);
				// Weight is the inverse of the selection probability and the probability is stored
				// as a percentage, e.g. p=0.2 gives 20 and 5.
				double pond = 1 / prob;
				prob*=100;
				for(Long l : muestra){
					l.longValue();
					probs.add(prob);
					ponds.add(pond);
				}
				HashMap<String, ArrayList> resultadosEstrato = datosExternos.getTodosValoresDatosEstrato(estrato);
				// Keys are copied first because the loop below removes and re-puts entries, and
				// changing a HashMap while iterating its key set would fail.
				String[] keys = new String[resultadosEstrato.keySet().size()];
				int i = 0;
				for(String key : resultadosEstrato.keySet()){ // Suponiendo que el orden de las claves del HashMap no cambia, debe haber un modo más eficiente de hacer la conversión...
					keys[i++] = key;
				}
				for(String key : keys){
					// Reemplazo los resultados por sólo los valores seleccionados
					ArrayList lista = resultadosEstrato.get(key);
					ArrayList nuevalista = new ArrayList();
					for(Long l : muestra){ // Note that muestra posess indices that start at 1 
					   // Esto puede estar bastante ineficientemente implementado. Revisar cuando haga falta.
					   long indice = l;
					   // Sample values are 1-based, so index 1 is subtracted; e.g. a sample of 2
					   // and 5 keeps list positions 1 and 4.
					   nuevalista.add(lista.get((int)(indice-1)));
					}
					resultadosEstrato.remove(key);
					resultadosEstrato.put(key,nuevalista);
				}
				// The first stratum's map becomes the sheet and later strata are appended key by
				// key, which relies on every stratum map having the first map's keys.
				if ( null == hojaCalculo ) 
					hojaCalculo = resultadosEstrato;
				else {
					// añadir resultadosEstrato a hojaCalculo
					for(String key : resultadosEstrato.keySet())
						hojaCalculo.get(key).addAll(resultadosEstrato.get(key));
				}
				n++;
			}
			// Both lists hold one entry per picked record in the same stratum order as the
			// appended data, so rows line up.
			hojaCalculo.put(MessageFormat.format(bundle.getString("PONDERACIÓN"), new Object[]{}), ponds);
			hojaCalculo.put(MessageFormat.format(bundle.getString("PROBABILIDAD"), new Object[]{}), probs);

		}
		else {
			// si se han utilizado datos agregados los estratos pueden no tener manera de verificar o identificar que sujetos
			// pertenecen al mismo, sin repetir el estrato para cada uno de los elegidos de cada estrato. Vamos a hacer 
			// la distinción datos agregados de estrato muestreados
			ArrayList<String> listaEstratos = new ArrayList<String>();
			// Holds the 1-based subject numbers drawn in each stratum, one entry per selected
			// subject.
			ArrayList<Long> seleccion = new ArrayList<Long>();
			// Strata are taken from the table rows, whose order matches probabilidades and
			// muestraXEstrato.
			for(int i = 0; i<vista.entradaJTable.getRowCount();i++){
				// para cada estrato, tendremos el nombre del estrato, un entero (el número muestral) por cada sujeto 
				String s = vista.entradaJTable.getValueAt(i, 0).toString();
				double prob = probabilidades.get(i);
				double pond = 1 / prob;
				prob*=100;
				for(Long l : muestraXEstrato.get(i)){
					long indice = l;
					probs.add(prob); // Suponemos que la ponderación y probabilidad asociada son las mismas para todos los sujetos de un estrato
					ponds.add(pond);
					// The stratum name is repeated once per selected subject, e.g. stratum A with
					// sample 3 and 7 adds A twice and 3 and 7 to the selection list.
					listaEstratos.add(s);
					seleccion.add(indice);
				}
			}
			// Typed-in data has no external records, so the stratum name column alone identifies
			// each row.
			if ( !datosAgregados ) {
				hojaCalculo = new HashMap<String, ArrayList>();
				hojaCalculo.put(MessageFormat.format(bundle.getString("ESTRATO"), new Object[]{}), listaEstratos);
			}
			else {
				// agrado de estrato, con sus archivos asociados.
				// usamos una adaptación del código de datoIndividuales,
				// cogiendo para cada estrato sólo la primera fila.
				for(String estrato : listaEstratos){
					HashMap<String, ArrayList> valoresEstrato = datosExternos.getTodosValoresDatosEstrato(estrato);
					for(ArrayList lista : valoresEstrato.values()){
						// Trims each variable's list to its first value.
						while(lista.size()>1) 
							lista.remove(lista.size()-1);
					}
					if(null == hojaCalculo)
						hojaCalculo = valoresEstrato;
					else {
						// añadir resultadosEstrato a hojaCalculo
						for(String key : valoresEstrato.keySet())
							hojaCalculo.get(key).addAll(valoresEstrato.get(key));
					}
				}
			}
			// These three lists are added after the stratum data so every branch ends with
			// selection, weight and probability of equal length.
			hojaCalculo.put(MessageFormat.format(bundle.getString("SELECCIÓN"), new Object[]{}), seleccion);
			hojaCalculo.put(MessageFormat.format(bundle.getString("PONDERACIÓN"), new Object[]{}), ponds);
			hojaCalculo.put(MessageFormat.format(bundle.getString("PROBABILIDAD"), new Object[]{}), probs);
		}

		return hojaCalculo;
	}

	void configurarEntradaJTable(){
		vista.entradaJTable.setRowSelectionAllowed(false);
		vista.entradaJTable.setCellSelectionEnabled(true);
		// Commits an in-progress edit when the table loses focus, so calculating does not miss the
		// last typed value.
		vista.entradaJTable.putClientProperty("terminateEditOnFocusLost",Boolean.TRUE);

		vista.entradaJTable.addKeyListener(new TablasKeyListener(vista.entradaJTable));
		JTextField txt = new JTextField();
		FormatoEnterosEditor editor1 = new FormatoEnterosEditor(txt);
		// Integer columns use an integer-formatting editor; String cells get a plain editor with a
		// thick black border.
		vista.entradaJTable.setDefaultEditor(Integer.class, editor1); 	

		JTextField  txt2 = new JTextField();
		Border defaultBorder = BorderFactory.createLineBorder(Color.BLACK,2);
		txt2.setBorder(defaultBorder);				
		DefaultCellEditor editor2 = new DefaultCellEditor(txt2);
		vista.entradaJTable.setDefaultEditor(String.class,  editor2);	

		TableColumn columna1 = vista.entradaJTable.getColumnModel().getColumn(0);
		DefaultTableCellRenderer render = new DefaultTableCellRenderer();
		// Column 0 and column 2 are painted with the header's background to look like labels
		// rather than input cells.
		render.setBackground(vista.entradaJTable.getTableHeader().getBackground());
		render.setHorizontalAlignment(SwingConstants.CENTER);
		columna1.setCellRenderer(render);

		DefaultTableCellRenderer render2 = new DefaultTableCellRenderer();
		render2.setBackground(vista.entradaJTable.getTableHeader().getBackground());
		render2.setHorizontalAlignment(SwingConstants.RIGHT);

		TableColumn columna3 = vista.entradaJTable.getColumnModel().getColumn(2);
		columna3.setCellRenderer(render2);

		// Snaps vertical scrolling to whole rows by rounding to the nearest multiple of the row
		// height; e.g. with 16-pixel rows, 20 snaps to 16 and 25 snaps to 32.
		vista.jScrollPane1.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel());		
		vista.jScrollPane1.getVerticalScrollBar().addAdjustmentListener(
				new AdjustmentListener(){
					public void adjustmentValueChanged(AdjustmentEvent e){
						int numPixSalto = vista.entradaJTable.getRowHeight();				
						int resto = e.getValue() % numPixSalto;
						int numSaltos = e.getValue() / numPixSalto;
						JScrollBar scroll = (JScrollBar)e.getSource();	   
						if(resto < numPixSalto/2){
							scroll.setValue(numSaltos*numPixSalto);
						}else if (resto >= numPixSalto/2){
							numSaltos++;
							scroll.setValue(numSaltos*numPixSalto);
						}
					}
				});	
	}

	void jBotonDistribuirActionPerformed(java.awt.event.ActionEvent evt) {                                             
		// Only moves focus to the calculate button.
		vista.botonCalcular.requestFocusInWindow();
	}

	void jRBDatosKeyPressed(java.awt.event.KeyEvent evt) {                     
		// Up and down arrows swap the selection between the two data-source radio buttons.
		if(evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_UP){
			if(vista.jRBDatosAgregados.isSelected())
				vista.jRBDatosIndividuales.setSelected(true);
			else if(vista.jRBDatosIndividuales.isSelected())
				vista.jRBDatosAgregados.setSelected(true);
		}

	}

	void jRadioButtonsItemStateChanged(java.awt.event.ItemEvent evt) {    
		// Switching source discards any loaded data and marks the rows as manual until a new load
		// succeeds.
		datosExternos = null;
		datosAgregados = false;
		datosIndividuales = false;
		vista.jSpinnerEstratos.setEnabled(true);
		if(vista.jRBDatosAgregados.isSelected()){
			vista.jRBDatosAgregados.requestFocusInWindow();
			vista.botonAutomatico2.setEnabled(true);
			vista.botonAutomatico1.setEnabled(false);
			// Unless a reset is in progress, selecting a radio triggers its load button at once.
			if (!limpiando)  vista.botonAutomatico2.doClick();
		}
		if(vista.jRBDatosIndividuales.isSelected()){
			vista.jRBDatosIndividuales.requestFocusInWindow();
			vista.botonAutomatico1.setEnabled(true);
			vista.botonAutomatico2.setEnabled(false);
			if (!limpiando) vista.botonAutomatico1.doClick();
		}				            	
		setPluginTransversalPolicy();	
	}                                          

	void jSpinnerEstratosFocusGained(java.awt.event.FocusEvent evt) {                                     

		JSpinner fuente = (JSpinner)evt.getComponent();
		// A dark border marks the focused spinner; the focus-lost handler restores bordeSpins.
		fuente.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY,2));
	}                                    

	void jSpinnerEstratosFocusLost(java.awt.event.FocusEvent evt) {                                   

		JSpinner fuente = (JSpinner)evt.getComponent();
		fuente.setBorder(bordeSpins);										
	}                                  

	void jSpinnerEstratosStateChanged(javax.swing.event.ChangeEvent evt) {                                      

		int filas = (Integer)vista.jSpinnerEstratos.getValue();
		// Grows the table with rows named by their 1-based number and zero sizes, or drops rows
		// from the end; e.g. going from 2 to 4 adds rows 3 and 4. Row insertions report all
		// columns, so tableChanged ignores them, and its row-count check catches the change on the
		// next edit to column 1.
		if(filas > vista.entradaJTable.getRowCount())
			while(filas > vista.entradaJTable.getRowCount()){
				DefaultTableModel modelo = (DefaultTableModel)vista.entradaJTable.getModel();
				modelo.addRow(new Object[] {String.valueOf(vista.entradaJTable.getRowCount()+1), new Integer(0), new Integer(0) });				
			}
		else if(filas < vista.entradaJTable.getRowCount())
			while(filas < vista.entradaJTable.getRowCount()){
				DefaultTableModel modelo = (DefaultTableModel)vista.entradaJTable.getModel();
				modelo.removeRow(modelo.getRowCount()-1);
			}		  
	}                                     

	void jComboRepartoItemStateChanged(java.awt.event.ItemEvent evt) {                                       

		// Only SELECTED events are handled, so the matching DESELECTED event of the previous item
		// does nothing.
		if(evt.getStateChange() == ItemEvent.SELECTED){
			if(vista.jComboReparto.getSelectedIndex() == 0){
				vista.jLabelTamMuestra.setText(MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA EN CADA ESTRATO:"), new Object[]{}));
				vista.jLabelTamMuestra.setVisible(true);
				vista.jTamMuestra.setVisible(true);
				vista.botonDistribuir.setVisible(true);
				vista.botonDistribuir.setText(MessageFormat.format(bundle.getString("CARGAR"), new Object[]{}));
				vista.pack();
			}else if(vista.jComboReparto.getSelectedIndex() == 1){
				vista.jLabelTamMuestra.setText(MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA:"), new Object[]{}));
				vista.jLabelTamMuestra.setVisible(true);
				vista.jTamMuestra.setVisible(true);
				vista.botonDistribuir.setVisible(true);
				vista.botonDistribuir.setText(MessageFormat.format(bundle.getString("DISTRIBUIR"), new Object[]{}));
				vista.pack(); 
			}else if(vista.jComboReparto.getSelectedIndex() == 2){
				vista.jLabelTamMuestra.setVisible(false);
				vista.jTamMuestra.setVisible(false);
				vista.botonDistribuir.setVisible(false);
				vista.botonDistribuir.setText("");
				vista.pack();  
			}
			// Any switch clears the sample field and rebuilds the model, which zeroes the sample
			// column and sets whether it is editable.
			vista.jTamMuestra.setValue(0);
			setPluginTransversalPolicy();
			establecerModeloTabla();
		}
	}                                      

	void jTamMuestraPropertyChange(java.beans.PropertyChangeEvent evt) {                                   
		distribuir();
	}                                  

	void CheckOrdenarItemStateChanged(java.awt.event.ItemEvent evt) {                                      
		if(evt.getStateChange() == ItemEvent.SELECTED){
			ordenarDatos = true;
		}else if(evt.getStateChange() == ItemEvent.DESELECTED){
			ordenarDatos = false;
		}
	}                                     

	void botonDistribuirActionPerformed(java.awt.event.ActionEvent evt) {                                        
		distribuir();
	}                                       

	/**
	 * Allocates sample sizes into column 2 according to the combo mode, showing a warning and
	 * returning early on the first invalid input.
	 */
	private void distribuir() throws NumberFormatException {
		int minEstrato = java.lang.Integer.MAX_VALUE;
		int tamPob = 0;
		int nFilas = vista.entradaJTable.getRowCount();
		for(int i = 0; i < nFilas; i++){		
			int tamEstrato = (Integer)vista.entradaJTable.getValueAt(i, 1);
			// Every stratum must have at least 2 members; the first stratum that fails stops the
			// run.
			if(tamEstrato < 2){
				int num = i+1;
				String mns = MessageFormat.format(bundle.getString("EL TAMAÑO DEL ESTRATO {0} DEBE SER MAYOR O IGUAL QUE 2."), num);
				JOptionPane.showMessageDialog(vista,mns,"Rennevan",JOptionPane.WARNING_MESSAGE);
				return;
			}
			//Buscamos el estrato con menor tamaño de población
			if(tamEstrato < minEstrato)
				minEstrato = tamEstrato;
			tamPob += tamEstrato;
		}
		try{
			// Equal allocation: the value must be at least 1 and below the smallest stratum, e.g.
			// strata 10, 4 and 7 allow 1 to 3.
			if(vista.jComboReparto.getSelectedIndex() == 0){
				Integer valor = getIntegerFrom(vista.jTamMuestra);
				if(valor.intValue() < 1){
					String mns = MessageFormat.format(bundle.getString("EL TAMAÑO DE LA MUESTRA DEBE SER MAYOR O IGUAL QUE 1."), new Object[]{});
					JOptionPane.showMessageDialog(vista,mns,"Rennevan",JOptionPane.WARNING_MESSAGE);
					vista.jTamMuestra.requestFocusInWindow();	
					return;
				}
				//Usamos el tamaño del estrato con menor tamaño de población
				if(valor.intValue() >= minEstrato){
					String mens = MessageFormat.format(bundle.getString("EL TAMAÑO DE LA MUESTRA DEBE SER MENOR QUE {0}."), minEstrato);
					JOptionPane.showMessageDialog(vista,mens,"Rennevan",JOptionPane.WARNING_MESSAGE);
					vista.jTamMuestra.requestFocusInWindow();	
					return;
				}
				for(int i = 0;i < vista.entradaJTable.getRowCount(); i++)				
					vista.entradaJTable.setValueAt(valor,i,2);			
			}else if(vista.jComboReparto.getSelectedIndex() == 1){
				// Total allocation: the total must be at least one per stratum and below the
				// population, e.g. strata 10, 4 and 7 allow 3 to 20.
				int tamMuestra  = getIntegerFrom(vista.jTamMuestra);
				if(tamPob == 0){
					String mns = MessageFormat.format(bundle.getString("MUESTRA DE IMPOSIBLE REPARTO.TAMAÑO DE LA POBLACIÓN DEBE SER MAYOR QUE CERO."), new Object[]{});
					JOptionPane.showMessageDialog(vista,mns,"Rennevan",JOptionPane.WARNING_MESSAGE);
					return;					
				}
				if(tamMuestra < nFilas){
					String mns = MessageFormat.format(bundle.getString("MUESTRA DE IMPOSIBLE REPARTO.TAMAÑO DE LA MUESTRA DEBE SER MAYOR O IGUAL QUE {0}."), nFilas);
					JOptionPane.showMessageDialog(vista,mns,"Rennevan",JOptionPane.WARNING_MESSAGE);
					vista.jTamMuestra.requestFocusInWindow();	
					return;
				}
				if(tamMuestra >= tamPob){
					String mns = MessageFormat.format(bundle.getString("MUESTRA DE IMPOSIBLE REPARTO.TAMAÑO DE LA MUESTRA DEBE SER MENOR QUE EL TAMAÑO DE LA POBLACIÓN {0}."), tamPob);
					JOptionPane.showMessageDialog(vista,mns,"Rennevan",JOptionPane.WARNING_MESSAGE);
					vista.jTamMuestra.requestFocusInWindow();	
					return;
				}	
				Distribuidor dist = new Distribuidor(vista.entradaJTable, 1,2);
				// Distribuidor reads sizes from column 1 and writes shares to column 2.
				dist.distribuir(tamMuestra);

				for(int i = 0; i < nFilas; i++){
					int tamEstrato = (Integer)vista.entradaJTable.getValueAt(i, 1);
					int tamMuestraEstrato = (Integer)vista.entradaJTable.getValueAt(i, 2);
					// If any share would take a whole stratum or more, every share is reset to 0
					// and the user must lower the total.
					if(tamMuestraEstrato >= tamEstrato){
						for(int j = 0; j < nFilas; j++)
							vista.entradaJTable.setValueAt(0,j,2);
						String mns = MessageFormat.format(bundle.getString("MUESTRA DE IMPOSIBLE REPARTO. DEBE REDUCIR EL TAMAÑO TOTAL DE LA MUESTRA."), new Object[]{});
						JOptionPane.showMessageDialog(vista,mns,"Rennevan",JOptionPane.WARNING_MESSAGE);
						vista.jTamMuestra.requestFocusInWindow();	
						return;
					}
				}
			}
		}catch(NumberFormatException nfe){
			// A sample field that cannot be read as an integer is reset to 0 and selected for
			// re-entry.
			vista.jTamMuestra.requestFocusInWindow();
			vista.jTamMuestra.setValue(0);
			vista.jTamMuestra.selectAll();
		}
	}                                       

	/**
	 * Rebuilds the model with as many rows as the spinner shows, keeping the name and size cells
	 * and zeroing the sample cells; it reads the current table, so the spinner must not exceed its
	 * row count.
	 */
	private void establecerModeloTabla() {

		boolean edit = (vista.jComboReparto.getSelectedIndex() == 2);
		int nFilas = (Integer)vista.jSpinnerEstratos.getValue();
		Object[][] datos = new Object[nFilas][3];
		for(int i = 0;i < nFilas; i++){
			datos[i][0] = vista.entradaJTable.getValueAt(i,0);
			datos[i][1] = vista.entradaJTable.getValueAt(i,1);
			datos[i][2] = new Integer(0);
		}	
		String[] cabeceras = new String[] {MessageFormat.format(bundle.getString("ESTRATO"), new Object[]{}),
				MessageFormat.format(bundle.getString("TAMAÑO DEL ESTRATO"), new Object[]{}),
				MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA"), new Object[]{})};

		vista.entradaJTable.setModel(new javax.swing.table.DefaultTableModel(
				datos,
				cabeceras
		) {
			Class[] types = new Class [] {java.lang.String.class, java.lang.Integer.class, java.lang.Integer.class};
			// Names are read-only, sizes always editable, and samples editable only in manual mode
			// (index 2).
			boolean[] canEdit = new boolean [] {false, true, edit};

			public Class getColumnClass(int columnIndex) {
				return types [columnIndex];
			}

			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit [columnIndex];
			}
		});

		vista.entradaJTable.getColumnModel().getColumn(0).setResizable(false);
		vista.entradaJTable.getColumnModel().getColumn(0).setPreferredWidth(50);
		vista.entradaJTable.getColumnModel().getColumn(1).setResizable(false);
		vista.entradaJTable.getColumnModel().getColumn(1).setPreferredWidth(100);
		vista.entradaJTable.getColumnModel().getColumn(2).setResizable(false);
		vista.entradaJTable.getColumnModel().getColumn(2).setPreferredWidth(100);

		TableColumn columna1 = vista.entradaJTable.getColumnModel().getColumn(0);
		DefaultTableCellRenderer render = new DefaultTableCellRenderer();
		render.setBackground(vista.entradaJTable.getTableHeader().getBackground());
		render.setHorizontalAlignment(SwingConstants.CENTER);
		columna1.setCellRenderer(render);	


		// The read-only look for the sample column is applied only when it cannot be edited.
		if(!edit){
			TableColumn columna3 = vista.entradaJTable.getColumnModel().getColumn(2);
			DefaultTableCellRenderer render2 = new DefaultTableCellRenderer();
			render2.setBackground(vista.entradaJTable.getTableHeader().getBackground());
			render2.setHorizontalAlignment(SwingConstants.RIGHT);
			columna3.setCellRenderer(render2);
		}
		// The new model needs a fresh snapshot and its own listener, since the old listener stayed
		// on the replaced model.
		cargarDatosCol1();
		vista.entradaJTable.getModel().addTableModelListener(this);
	}

	public void tableChanged(TableModelEvent e) {
		int columna = e.getColumn();
		// Only edits to the population column count; a change in row count or in the first changed
		// row's value turns the data into manual input.
		if(columna == 1){ // 1 = columna que se puede editar manualmente
			boolean cambio = false;
			if(datosCol1.length != vista.entradaJTable.getRowCount()){
				cambio = true;
			}else{
				int fila = e.getFirstRow();
				// Only the first changed row is compared, which covers single-cell edits.
				int antes = datosCol1[fila];
				int ahora = (Integer)vista.entradaJTable.getValueAt(fila, columna); 
				if(antes != ahora){
					cambio = true;
				}
			}
			// The snapshot is refreshed so the next edit is compared with the current values.
			if(cambio){
				cargarDatosCol1();
				datosAgregados = false;
				datosIndividuales = false;
			}
		}
	}

	private void cargarDatosCol1(){
		int numFils = vista.entradaJTable.getRowCount();
		datosCol1 = new int[numFils];
		for(int i = 0;i < numFils; i++){
			datosCol1[i] = (Integer)vista.entradaJTable.getValueAt(i, 1);
		}
	}

	private void filtrarEstratosMissingSiEnDatosIndividuales(MuestreoEstratificadoDatos datosExternos) {
		MuestreoAleatorioEstratificadoForm formulario = (MuestreoAleatorioEstratificadoForm)getVista();
		// Filtering applies only to individual data; aggregated loads pass through unchanged.
		if(!formulario.jRBDatosIndividuales.isSelected()) return;
		new FiltradoDeDatos().runEliminarFilasSegunMissingsEnColumna(datosExternos, datosExternos.getValoresEstratos());
		new FiltradoDeDatos().runEliminarFilasSegunMissingsEnColumna(datosExternos.getMapaDatosSeleccionados(), datosExternos.getValoresEstratos());
		// The strata list itself is cleaned after being passed to the two row filters.
		new FiltradorMissingsYBlancosEnLista().run(datosExternos.getValoresEstratos());
	}

	@Override
	public boolean compruebaDatosExternos(ComunDatos datosExternos) {
		// The inherited check runs first, and its failure ends the check.
		boolean comprobacionInicial = super.compruebaDatosExternos(datosExternos);
		if(!comprobacionInicial) return false;
		MuestreoAleatorioEstratificadoForm formulario = (MuestreoAleatorioEstratificadoForm)getVista();
		boolean utilizaDatosAgregados = formulario.jRBDatosAgregados.isSelected();
		// Aggregated data must have no missing values, except in the sample-size variable, which
		// is optional and may be absent.
		if(utilizaDatosAgregados){
			ResourceBundle bundle = MuestreoBundle.getBundle();
			String variableTamanoMuestral = bundle.getString("variable.tamano_muestral"); 
			return new ValidadorMapaDatosExternosNoTieneMissings().run(datosExternos, formPral, new VarsAIgnorar(new String[0]), new VarsAAnadir(new String[0]), new VarsOpcionales(new String[]{variableTamanoMuestral}), ValidadorOptions.mostrarErrores);
		}

		return true;
	}

}
