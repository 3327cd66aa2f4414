/*
 * Drives a Swing form that collects rows of an identifier plus four numeric columns and turns them
 * into the IP1-1 and IP1-2 results of a Privations_IP1 calculation. The rows are either typed into
 * a table or loaded from an external source and filter. botonLimpiarActionPerformed resets every
 * field and creates the table dialog, so it must run before the dialog can be opened; the spinner
 * and that dialog then shape the table, or setDatosFiltrados fills it from datosExternos.
 * botonCalcularActionPerformed reads alpha, drops incomplete rows, stores the rest as string lists
 * with their header names and hands a validator to presentaErrores_Resultados. calculaResultados
 * turns those lists into doubles and keeps the computed object in ip1, which presentaResultados
 * and obtenerHojaCalculo read afterwards.
 */
package evberel.formularios;

import rennevan.formularios.RennevanForm;
import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatosConFiltro;
import caltaBex.formularios.PluginController;
import caltaBex.formularios.PluginForm;
import caltaBex.formularios.TablasForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.utilidades.tablas.FormatoDecimalesEditor;
import caltaBex.utilidades.tablas.FormatoDecimalesRender;
import caltaBex.utilidades.tablas.FormatoEnterosLargoEditor;
import caltaBex.utilidades.tablas.GridScrollsBoundedRangeModel;
import caltaBex.utilidades.tablas.TablasKeyListener;
import caltaBex.validadores.PluginValidador;

import filtro.vistas.JPanelFiltro;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import evberel.calculos.Node_Sort;
import evberel.calculos.Privations_IP1;
import evberel.datos.Privations_IP1_Datos;
import evberel.peldetro.EvberelBundle;
import evberel.validadores.Privations_IP12_Validador_EM;
import evberel.validadores.Privations_IP1_Validador;

/**
 *  Controlador para el formulario {@link Privations_IP1_Form_EM}.
 */
@SuppressWarnings ("serial")
class Privations_IP1_Controller_EM
	extends Privations_Controller <Privations_IP1_Form_EM, Privations_IP1_Datos> {
	/** Bundle con los mensajes internacionalizados. */
	private final ResourceBundle bundle = EvberelBundle.getBundle();

	/** Indica si se carga la entrada desde un origen externo (fichero, BD, etc.) o manualmente. */
	private boolean isAutomatic;

	// --- Variables propias del cálculo y sus resultados ----------------------
	/** Identificadores de los datos de entrada. */
	private ArrayList<String> id;
	/** Datos de la columna PN40 */
	private ArrayList<String> PN40;
	/** Datos de la columna TAA */
	private ArrayList<String> TAA;
	/** Datos de la columna PAP */
	private ArrayList<String> PAP;
	/** Datos de la columna PPIN */
	private ArrayList<String> PPIN;
	/** Nombres de las columnas */
	private String id_name;
	// Header names of the four numeric columns, copied from GetCabeceras when Calcular is pressed;
	// together with id_name they label the result tables and serve as the spreadsheet keys.
	private String PN40_name;
	private String TAA_name;
	private String PAP_name;
	private String PPIN_name;
	/** Valor del parámetro alpha. */
	private double alpha;
	/** El objeto necesario para realizar y guardar los cálculos */
	private Privations_IP1 ip1;
	/** Lista con las notas */
	ArrayList<String> Notes;
	// -------------------------------------------------------------------------

	/** Borde de los JSpinner. (Guardado para restaurar el original al perder el foco) */
	private final Border bordeSpins;

	/** Panel de tabla  definido manualmente. */
	private TablasForm formTabla;

	/** Indica si ya se han añadido los oyentes de teclado y de scroll de la tabla. */
	private boolean oyentesTabla;

	// Stores the spinner's current border before any focus handling changes it, so that
	// jSpinnerFocusLost can put the original back.
	public Privations_IP1_Controller_EM(Privations_IP1_Form_EM vista, Frame vistaParent) {
		super(vista, vistaParent);
		bordeSpins = vista.jSpinner_NumDatos.getBorder();
	}

	// -------------------------------------------------------------------------
	// Métodos específicos. ----------------------------------------------------
	// -------------------------------------------------------------------------

	public void botonLimpiarActionPerformed() {
		// Returns the form to manual entry: it clears the external data and filter, rebuilds the
		// table dialog, resets the table to one row of defaults and clears every stored input and
		// result.
		Privations_IP1_Form_EM vista=getVista();
		datosExternos=null;
		vista.filtro.setDatos(null);
		vista.filtro.borrar();
		vista.filtro.setEnabled(false);
		isAutomatic=false;
		vista.jButDefTablaDatos.setText(bundle.getString("JButtom_DataIn_Manual_Definir"));
		// The previous dialog is disposed before a new one is created, so repeated resets do not
		// leave hidden windows behind.
		if (null!=formTabla){
			formTabla.dispose();
		}

		// The dialog asks this controller for its validator, so each validation uses a fresh
		// snapshot of the table taken by getPluginValidador_DatosTabla.
		formTabla=new TablasForm(vista, true, bundle.getString("JTable_DataIn.Text")){
			public PluginValidador getValidador(){
				return getPluginValidador_DatosTabla();
			}
		};
		formTabla.setSize(520,265);
		formTabla.jPanelTabla.setSize(488,177);

		// Setting the spinner to 1 leaves a single row, which the defaults below fill in row 0.
		vista.jSpinner_NumDatos.setEnabled(true);
		vista.jSpinner_NumDatos.setValue(1);

		DefaultTableModel modelo = (DefaultTableModel)vista.entradaJTable.getModel();
		String [] cabeceras = new String[5];
		{
			cabeceras[0] = (bundle.getString("ind_id.Text"));
			cabeceras[1] = (bundle.getString("ind_IP1_PN40.Text1"));
			cabeceras[2] = (bundle.getString("ind_IP1_TAA.Text1"));
			cabeceras[3] = (bundle.getString("ind_IP1_PAP.Text1"));
			cabeceras[4] = (bundle.getString("ind_IP1_PPIN.Text1"));
		}
		modelo.setColumnIdentifiers(cabeceras);

		//Poner valores por defecto
		vista.entradaJTable.setValueAt("1", 0, 0);
		vista.entradaJTable.setValueAt(new Double(0.0), 0, 1);
		vista.entradaJTable.setValueAt(new Double(0.0), 0, 2);
		vista.entradaJTable.setValueAt(new Double(0.0), 0, 3);
		vista.entradaJTable.setValueAt(new Double(0.0), 0, 4);

		// Only the first alpha choice stays selected, and the option controls stay disabled until
		// a table is accepted in jButDefTablaDatosActionPerformed or data is loaded in
		// trasCargarDatosEntradaAutomatica.
		vista.jComboBox_alpha.setSelectedIndex(0);
		vista.jComboBox_alpha.setEnabled(false);
		vista.jFormattedTextField_alpha.setEnabled(false);
		vista.jFormattedTextField_alpha.setText(Formateador.formatoPorcentaje1.format(0l));
		vista.jCheckBox_OrdRes.setEnabled(false);
		vista.jCheckBox_OrdRes.setSelected(true);		
		vista.jCheckPantalla.setEnabled(false);
		vista.jCheckPantalla.setSelected(true);
		vista.jCheckFichero.setEnabled(false);
		vista.jCheckFichero.setSelected(false);
				
		// ---------------------------------------------------------------------
		id = null;
		PN40 = null;
		TAA = null;
		PAP = null;
		PPIN = null;
		id_name = null;
		PN40_name = null;
		TAA_name = null;
		PAP_name = null;
		PPIN_name = null;
		alpha = 0.;

		ip1 = null;
		Notes = null;
		
		// ---------------------------------------------------------------------

		liberarAsistente();
		setPluginTransversalPolicy();
	}

	// Copies every cell, nulls included, into a rows-by-columns array and passes it with the
	// current headers to the table validator, without filtering anything.
	private PluginValidador getPluginValidador_DatosTabla() {
		Privations_IP1_Form_EM vista=getVista();
		int numFilas=vista.entradaJTable.getRowCount();
		int numColumnas=vista.entradaJTable.getColumnCount();
		
		Object datos[][]=new Object[numFilas][numColumnas];
		for (int i=0;i<numFilas;i++){
			for (int j=0;j<numColumnas;j++){
				datos[i][j]=vista.entradaJTable.getValueAt(i,j);
			}
		}

		return new Privations_IP12_Validador_EM(datos, numFilas, numColumnas,
			                                                                      GetCabeceras());
	}

	
	@Override
	public void botonAutomaticoActionPerformed(ActionEvent evt) {
		// The focus order is rebuilt after the inherited handling, since loading data can change
		// which controls belong in it.
		super.botonAutomaticoActionPerformed(evt);	
		setPluginTransversalPolicy();
	}
	
	/**
	 * Realiza la validación de la corrección de los parámetros de entrada.
	 */
	public void botonCalcularActionPerformed(ActionEvent evt) {
		// Alpha comes from the text field only when the last combo entry is selected; otherwise
		// combo index p gives 1 + 0.5·p, for example index 3 gives 2.5.
		Privations_IP1_Form_EM vista=getVista();
		if (vista.jComboBox_alpha.getSelectedIndex()==vista.jComboBox_alpha.getItemCount()-1) {
			// The text is first normalised by getStringConvertibleDouble, and Double.parseDouble
			// then throws NumberFormatException if the result is still not a number.
			alpha = Double.parseDouble(PluginController.getStringConvertibleDouble(vista.jFormattedTextField_alpha.getText()));
		}
		else {
			int p=vista.jComboBox_alpha.getSelectedIndex();
			switch (p) {
			case 0: alpha=1.; break;
			case 1: alpha=1.5; break;
			case 2: alpha=2.; break;
			case 3: alpha=2.5; break;
			case 4: alpha=3.; break;
			case 5: alpha=3.5; break;
			case 6: alpha=4.; break;
			case 7: alpha=4.5; break;
			}

		}

		
		int numFilas=vista.entradaJTable.getRowCount();
		int numColumnas=vista.entradaJTable.getColumnCount();
		// bb[i] marks row i as incomplete, and cont counts the marked rows; for example, 4 rows
		// where row 1 has two null cells give cont = 1.
		boolean bb[]=new boolean[numFilas];
		int cont=0;
		for (int i=0;i<numFilas;i++){
			for (int j=0;j<numColumnas;j++){
				if (vista.entradaJTable.getValueAt(i,j)==null){
					// Cada fila con celdas vacías se cuenta una sola vez
					if (!bb[i]) ++cont;
					bb[i]=true;
				}
			}
		}
		
	    // Complete rows are packed in their original order into an array with numFilas − cont
	    // rows, so in the example above 3 rows remain.
	    Object datosAntes[][]=new Object[numFilas-cont][numColumnas];	
	
		int cont1=0;
		for (int i=0;i<numFilas;i++){
			if (!bb[i]){
				for (int j=0;j<numColumnas;j++){
					datosAntes[cont1][j]=vista.entradaJTable.getValueAt(i,j);
				}
				++cont1;
			}
		}
		
		// Each list is rebuilt from scratch, which discards any data from an earlier run; the
		// capacity numFilas is only a size hint.
		id   = new ArrayList<String>(numFilas);
		PN40   = new ArrayList<String>(numFilas);
		TAA   = new ArrayList<String>(numFilas);
		PAP   = new ArrayList<String>(numFilas);
		PPIN   = new ArrayList<String>(numFilas);

		for (int i=0;i<numFilas-cont;i++){
			// The identifier cell is cast to String, whereas the numeric cells are turned into
			// text with toString and parsed back to doubles later in get_VectorDouble.
			id.add((String)datosAntes[i][0]);
			PN40.add(datosAntes[i][1].toString());
			TAA.add(datosAntes[i][2].toString());
			PAP.add(datosAntes[i][3].toString());
			PPIN.add(datosAntes[i][4].toString());
		}
		
		String names[];
	
		// Headers are read again at this point, so names taken from an external source replace the
		// default labels.
		names=GetCabeceras();
		id_name=names[0];
		PN40_name=names[1];
		TAA_name=names[2];
		PAP_name=names[3];
		PPIN_name=names[4];
		Notes = new ArrayList<String>();
		// Only the number of dropped rows is recorded, with a singular message for exactly one
		// row; presentaResultados later prints just the first note.
		if (cont>0) {
			if (cont == 1) {
				Notes.add(MessageFormat.format(bundle.getString("SE HA ELIMINADO {0} FILA QUE CONTIENE AL MENOS UNA CELDA VACIA."), 
				new Integer(1).toString()));
			}
			else {
				Notes.add(MessageFormat.format(bundle.getString("SE HAN ELIMINADO {0} FILAS QUE CONTIENEN AL MENOS UNA CELDA VACIA."),
				new Integer(cont).toString()));
			}
		}
		Privations_IP1_Validador validador = new Privations_IP1_Validador(id,
		 id_name, PN40, PN40_name, TAA, TAA_name, PAP, PAP_name,
		 PPIN, PPIN_name, alpha);

		

		// The validator holds references to the lists and alpha just stored in the fields, and
		// presentaErrores_Resultados receives it to decide what to report.
		presentaErrores_Resultados(validador);
	}
	
	/**
	 * Establece el orden por defecto del foco entre todos los controles del
	 * formulario Principal, poniendo en último lugar los botones de ejecución
	 * de la acción.
	 */
	public void setPluginTransversalPolicy(){
		// The order list is built only from controls that are currently usable; the capacity of 13
		// equals the largest possible count: spinner, two buttons, filter, combo, text field,
		// three check boxes and four action buttons.
		Privations_IP1_Form_EM vista=getVista();
		int capacidad=13;
		Vector order = new Vector(capacidad);
		if (vista.jSpinner_NumDatos.isEnabled())order.add(vista.jSpinner_NumDatos);
		order.add(vista.jBBotonAutomatico);
		order.add(vista.jButDefTablaDatos);
		// The alpha and output options enter the focus order only when external data exists, and
		// the filter only when that data was loaded automatically.
		if (datosExternos!=null) {
		  if (isAutomatic)order.add(vista.filtro);
		  order.add(vista.jComboBox_alpha);
		  if (vista.jFormattedTextField_alpha.isEnabled())order.add(vista.jFormattedTextField_alpha);
		  order.add(vista.jCheckBox_OrdRes);
		  order.add(vista.jCheckPantalla);
		  order.add(vista.jCheckFichero);
		}
		order.add(vista.botonCalcular);
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);
		order.add(vista.botonOcultar);

		PluginsFocusTraversalPolicy focuspolicy=new PluginsFocusTraversalPolicy(order);
		vista.setFocusTraversalPolicy(focuspolicy);
	}

	
	// Converts the stored string columns to doubles and builds the calculation object from them
	// and alpha; the result is kept in ip1, and the method itself returns null.
	public String[][] calculaResultados() {
		double[] dato_PN40 = get_VectorDouble(PN40);
		double[] dato_TAA = get_VectorDouble(TAA);
		double[] dato_PAP = get_VectorDouble(PAP);
		double[] dato_PPIN = get_VectorDouble(PPIN);

				
		try {
			// ip1 is cleared first so that, if the constructor throws, no earlier result remains.
			ip1 = null;
			ip1 = new Privations_IP1(id, dato_PN40, dato_TAA, dato_PAP, dato_PPIN, alpha);
			
	    }
	    catch(Exception e) {
		throw e;
	    }
		return null;
	}
	
	/**
	 * Obtiene un array de double a partir de un ArrayList de strings con los datos.
	 * 
	 * @param d ArrayList de strings con los datos
	 * @return el array de doubles
	 */
	private double[] get_VectorDouble(ArrayList<String> d) {
		// Each element is parsed with new Double(String), so text that is not a number throws
		// NumberFormatException; an empty list gives an empty array.
		int ne=d.size();
		double[] tmp=new double[ne];
		for (int i=0;i<d.size();i++) {
			tmp[i]=new Double(d.get(i).toString());
		}
		return tmp;
	}
	

	/**
	 * Muestra los resultados en pantalla y/o indica el fichero donde se han
	 * guardado, según haya indicado el usuario.
	 */
	public void presentaResultados() {
		// Writes the report in a fixed order: title, file info, data section (filter, alpha, sort
		// choice), results heading, first note, output file path, and finally the result tables
		// when on-screen output was chosen.
		Privations_IP1_Form_EM vista=getVista();
		Presentador presentadora = new Presentador(formPral);

	       presentadora.setMetodo("evberel_ip1");
	   	   presentadora.presentaTitulo(vista.titulo);

	   	        String id1=EvberelBundle.getBundle().getString("ind_id.Text");
				String indPN40=EvberelBundle.getBundle().getString("ind_IP1_PN40.Text");
				String indTAA=EvberelBundle.getBundle().getString("ind_IP1_TAA.Text");
				String indPAP=EvberelBundle.getBundle().getString("ind_IP1_PAP.Text");
				String indPPIN=EvberelBundle.getBundle().getString("ind_IP1_PPIN.Text");

		presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion,
				new String[]{ id1, indPN40, indTAA, indPAP, indPPIN});
		presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"),new Object[0]), 
		"Tahoma", 12, Color.BLACK, true, false, false);
		
	    int colsizeMin = 100;
	    int colsizeMax = 150;
		
		// The filter line appears only for external data; isfilter_data decides whether the filter
		// string or "NO" is shown.
		if (datosExternos!=null){
		    String[] nombre_Campos=new String[1];
		    String[] valor_Campos=new String[1];

		    nombre_Campos[0]=MessageFormat.format(bundle.getString("FILTRO:"),new Object[0]);
		    if (isfilter_data())valor_Campos[0]=vista.filtro.getCadenaDeFiltrado();
			else valor_Campos[0]=MessageFormat.format(bundle.getString("NO"), new Object[0] );
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, 
			false, false, false);
			presentadora.presentaDatos(nombre_Campos, valor_Campos, 250,350);
			presentadora.insertaSalto();
		  }


		    String[] nombre_Campos1=new String[1];
		    String[] valor_Campos1=new String[1];

		    nombre_Campos1[0]=MessageFormat.format(bundle.getString("ALPHA:"),new Object[0]);
		    // Alpha is printed with the formatoDecimales3_1 format, regardless of whether it came
		    // from the combo or the text field.
		    valor_Campos1[0]=Formateador.formatoDecimales3_1.format(alpha);
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, 
			false, false, false);
			presentadora.presentaDatos(nombre_Campos1, valor_Campos1, 250,350);
			presentadora.insertaSalto();


		    nombre_Campos1=new String[1];
		    valor_Campos1=new String[1];

		    nombre_Campos1[0]=MessageFormat.format(bundle.getString("ORDENAR RESULTADOS:"),new Object[0]);
		    valor_Campos1[0]=MessageFormat.format(bundle.getString("NO"),new Object[0]);
		    if (vista.jCheckBox_OrdRes.isSelected()) valor_Campos1[0]=MessageFormat.format(bundle.getString("SÍ (ASCENDENTE)"),new Object[0]);
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, 
			false, false, false);
			presentadora.presentaDatos(nombre_Campos1, valor_Campos1, 250,350);
			presentadora.insertaSalto();
			presentadora.insertaSalto();

			presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS:"),new Object[0]), 
			"Tahoma", 12, Color.BLACK, true, false, false);

		  if (Notes != null && Notes.size()>0) {
				presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, 
				false, false, false);
				presentadora.insertaCadena(MessageFormat.format(bundle.getString("*NOTA: {0}"),Notes.get(0)), 
				"Tahoma", 12, Color.BLACK, false, false, false);
				presentadora.insertaSalto();
				presentadora.insertaSalto();
		  }
		  
		
		// When results were saved to a file, only its absolute path is reported here.
		if(enFichero) {
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, 
			false, false, false);
		    presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS DEL IP1 GUARDADOS EN:  {0}"),fichero.getAbsolutePath()),
		        "Tahoma", 12, Color.BLACK, false, false, false);
		    presentadora.insertaSalto();
			presentadora.insertaSalto();

		}
		
		if (enPantalla) {
			// The size check uses id, the list of rows kept after empty rows were dropped; with
			// more than 200 rows a dialog replaces the on-screen tables.
			int tamMuestra = id.size();
			if (enPantalla && tamMuestra > 200) {
				String mens = MessageFormat.format(bundle.getString("NO SE MOSTRARÁN LOS RESULTADOS POR PANTALLA PORQUE EL "+
				"TAMAÑO DE LOS DATOS ES MAYOR QUE 200."), new Object[0]);
				JOptionPane.showMessageDialog(vista, mens,
						MessageFormat.format(bundle.getString("RENNEVAN-INFORMACIÓN SOBRE LOS RESULTADOS"), new Object[0]),
						JOptionPane.INFORMATION_MESSAGE);
			}
			else {
				// Rows are indexed 0..n−1, where n comes from ip1, so calculaResultados must have
				// filled ip1 before this runs.
				int n = ip1.Get_N();
				// The sorted view shows two separate two-column tables built from the Node_Sort
				// lists, each row being the Get_Value label and the Get_Value_Sort number.
				if (vista.jCheckBox_OrdRes.isSelected()) { //si se ha elegido que se muestre ordenado
					String[] cbs = new String[2];
					{
						cbs[0] = id_name;
						cbs[1] = "IP1-1";
					}
					String[][] strTabla = new String[n][2];
					ArrayList<Node_Sort> tmp=ip1.Get_ResultSorted_ip11();
					for (int i = 0; i < n; i++) {
						// The identifier is taken from the sorted node and not from id, because
						// the sorting changes the row order.
						strTabla[i][0] = " "+tmp.get(i).Get_Value();
				 		strTabla[i][1] = Formateador.formatoDecimales3.format(tmp.get(i).Get_Value_Sort());
					}

					// PRESENTA EL IP1-1 EN UNA TABLA
					presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, 
					false, false, false);
					presentadora.insertaCadena("IP1-1", "Tahoma", 12, Color.BLACK, false, true, false);
					presentadora.insertaSalto();presentadora.insertaSalto();
					presentadora.construyeCabecerasResultados(cbs, new int[] { colsizeMax, colsizeMin });
					presentadora.construyeValoresResultados(strTabla, new int[] { colsizeMax, colsizeMin });
					presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, 
					false, false, false);
					presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, 
					false, false, false);
					presentadora.presentaResultados();
					presentadora.insertaSalto();presentadora.insertaSalto();

					//Ahora pasamos a presentar el IP1-2

					cbs = new String[2];
					{
						cbs[0] = id_name;
						cbs[1] = "IP1-2";
					}
					strTabla = new String[n][2];
					tmp=ip1.Get_ResultSorted_ip12();
					for (int i = 0; i < n; i++) {
						strTabla[i][0] = " "+tmp.get(i).Get_Value();
				 		strTabla[i][1] = Formateador.formatoDecimales3.format(tmp.get(i).Get_Value_Sort());
					}

					// PRESENTA EL IP1-2 EN UNA TABLA
					presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, 
					false, false, false);
					presentadora.insertaCadena("IP1-2", "Tahoma", 12, Color.BLACK, false, true, false);
					presentadora.insertaSalto();presentadora.insertaSalto();
					presentadora.construyeCabecerasResultados(cbs, new int[] { colsizeMax, colsizeMin });
					presentadora.construyeValoresResultados(strTabla, new int[] { colsizeMax, colsizeMin });
					presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, 
					false, false, false);
					presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, 
					false, false, false);
					presentadora.presentaResultados();
					presentadora.insertaSalto();presentadora.insertaSalto();
				}
				else {// si NO se ha elegido que se muestre ordenado

					// The unsorted view puts both results side by side in one three-column table,
					// matching row i of id with element i of each result array.
					String[] cbs = new String[3];
					{
						cbs[0] = id_name;
						cbs[1] = "IP1-1";
						cbs[2] = "IP1-2";
					}
					String[][] strTabla = new String[n][3];
					double[] ip11 = ip1.Get_Result_ip11();
					double[] ip12 = ip1.Get_Result_ip12();
					for (int i = 0; i < n; i++) {
						strTabla[i][0] = " "+id.get(i);
						strTabla[i][1] = Formateador.formatoDecimales3.format(ip11[i]);
						strTabla[i][2] = Formateador.formatoDecimales3.format(ip12[i]);
					}

					// PRESENTA EL IP1-1 E IP1-2 EN UNA TABLA
					presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, 
					false, false, false);
					presentadora.insertaCadena(MessageFormat.format(bundle.getString("IP1-1 E IP1-2"), new Object[0]), "Tahoma", 12, Color.BLACK, false, true, false);
					presentadora.insertaSalto();presentadora.insertaSalto();
					presentadora.construyeCabecerasResultados(cbs, new int[] { colsizeMax, colsizeMin,colsizeMin });
					presentadora.construyeValoresResultados(strTabla, new int[] { colsizeMax, colsizeMin,colsizeMin });
					presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, 
					false, false, false);
					presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, 
					false, false, false);
					presentadora.presentaResultados();
					presentadora.insertaSalto();presentadora.insertaSalto();
				}
				
			}
		}		
	}
	
	@Override
	protected void registrarValidacionesErroneasTrasAplicarFiltro(List<String> errores){
		
	}

	void listasMouseClicked(MouseEvent evt) {		
		
	}

	/**
	 * Carga en la tabla los datos externos, si los hay.
	 * 
	 * @return {@code true}
	 */
	@Override
	protected boolean setDatosFiltrados(boolean b) {
		Privations_IP1_Form_EM vista=getVista();
		if (datosExternos!=null){
			ArrayList<String> listaId;
			ArrayList<String> listaPN40;
			ArrayList<String> listaTAA;
			ArrayList<String> listaPAP;
			ArrayList<String> listaPPIN;
			listaId   = datosExternos.get_id();
			listaPN40   = datosExternos.get_PN40();
			listaTAA   = datosExternos.get_TAA();
			listaPAP   = datosExternos.get_PAP();
			listaPPIN   = datosExternos.get_PPIN();
			
		  // The spinner is set to the number of external rows, and rows 0..tamano−1 are then
		  // written, so the table needs at least that many rows before the loop starts.
		  int tamano = listaId.size();
		  vista.jSpinner_NumDatos.setValue(tamano);
		  
		  configurartabla();
		  
		  DefaultTableModel modelo = (DefaultTableModel)vista.entradaJTable.getModel();
		  String cabeceras[]=GetCabeceras();

		  // Headers are set before the values, taking the external names where they exist and the
		  // default labels otherwise.
		  modelo.setColumnIdentifiers(cabeceras);
		  

		  for (int i=0;i<tamano;i++) {
		     vista.entradaJTable.setValueAt(listaId.get(i), i, 0);
		     if (listaPN40.get(i)!=null){
			  vista.entradaJTable.setValueAt(new Double(listaPN40.get(i)), i, 1);
		      }
		     else {
		      vista.entradaJTable.setValueAt(null, i, 1);
		      }
		      if (listaTAA.get(i)!=null){
			  vista.entradaJTable.setValueAt(new Double(listaTAA.get(i)), i, 2);
		      }
		     else {
			  vista.entradaJTable.setValueAt(null, i, 2);
		      }
		     if (listaPAP.get(i)!=null){
			  vista.entradaJTable.setValueAt(new Double(listaPAP.get(i)), i, 3);
		      }
		     else {
			  vista.entradaJTable.setValueAt(null, i, 3);
		      }
		      if (listaPPIN.get(i)!=null){
			  vista.entradaJTable.setValueAt(new Double(listaPPIN.get(i)), i, 4);
		      }
		     else {
			  vista.entradaJTable.setValueAt(null, i, 4);
		      }
		  }
		  // The table is configured again after filling; oyentesTabla makes sure the listeners are
		  // added only once, while the editors and renderers are simply set again.
		  configurartabla();
		  vista.jButDefTablaDatos.setText(bundle.getString("JButtom_DataIn_Manual_Ver"));
		  setPluginTransversalPolicy();
	      // The spinner is disabled because the row count now follows the external data.
	      vista.jSpinner_NumDatos.setEnabled(false);

		}
		return true;
	}

	@Override
	protected void trasBorrarDatosExternos(){
	}

	@Override
	protected void trasCargarDatosEntradaAutomatica(){
		Privations_IP1_Form_EM vista=getVista();
		// isAutomatic adds the filter to the focus order, and the controls enabled here are the
		// same ones that accepting a manual table enables.
		isAutomatic=true;
	       vista.filtro.setEnabled(true);
	       vista.jComboBox_alpha.setEnabled(true);
		   vista.jCheckBox_OrdRes.setEnabled(true);
		   vista.jCheckPantalla.setEnabled(true);
		   vista.jCheckFichero.setEnabled(true);

	}

	@Override
	protected ComunDatosConFiltro crearNuevosDatos(PluginForm vista,RennevanForm formPral){
		 // Without a main form, the data object gets no progress bar or progress label.
		 if (null==formPral) return new Privations_IP1_Datos(vista, null, null);
		 return new Privations_IP1_Datos(vista,formPral.getProgressBar(),formPral.getLabelProgreso());
	}

	@Override
	protected JPanelFiltro getFiltro(){
		return getVista().filtro;
	}

	protected ArrayList<String> obtenerOrdenEnHojaCalculo() {
		// Gives the spreadsheet column order: the five input headers followed by the two result
		// columns, using the same keys as obtenerHojaCalculo.
		ArrayList<String> order=new ArrayList<String>();
		 order.add(id_name);
		 order.add(PN40_name);
		 order.add(TAA_name);
		 order.add(PAP_name);
		 order.add(PPIN_name);
		 order.add("IP1-1");
		 order.add("IP1-2");
		return order;
	}

	public HashMap<String, ArrayList> obtenerHojaCalculo() {
		// Maps each header to its column; the input columns are the string lists and the results
		// are boxed doubles from ip1. If two headers have the same name, the later put overwrites
		// the earlier column.
		HashMap<String, ArrayList> hojaCalculo = new HashMap<String, ArrayList>();
		ArrayList<String> keys=new ArrayList<String>();
		keys.add(id_name);
		keys.add(PN40_name);
		keys.add(TAA_name);
		keys.add(PAP_name);
		keys.add(PPIN_name);
		keys.add("IP1-1");
		keys.add("IP1-2");
		hojaCalculo.put(keys.get(0), id);
		hojaCalculo.put(keys.get(1), PN40);
		hojaCalculo.put(keys.get(2), TAA);
		hojaCalculo.put(keys.get(3), PAP);
		hojaCalculo.put(keys.get(4), PPIN);
		
		double[] ip11 = ip1.Get_Result_ip11();
		ArrayList listaRes = new ArrayList();
		for (int i=0;i<ip11.length;i++) {
			listaRes.add(ip11[i]);
		}
		hojaCalculo.put(keys.get(5),listaRes);
		double[] ip12 = ip1.Get_Result_ip12();
		listaRes = new ArrayList();
		for (int i=0;i<ip12.length;i++) {
			listaRes.add(ip12[i]);
		}
		hojaCalculo.put(keys.get(6),listaRes);
		
		return hojaCalculo;
	}

	private String[] GetCabeceras(){
		// Each external header is used only when it is non-null and non-empty; otherwise that
		// single column falls back to its bundle label, so defaults and external names can be
		// mixed.
		String[] cabeceras=new String[5];
		if (datosExternos!=null) {
		 if (datosExternos.get_id_Cabecera()==null || datosExternos.get_id_Cabecera().equals(""))cabeceras[0]=bundle.getString("ind_id.Text");
		 else cabeceras[0] = datosExternos.get_id_Cabecera();	
		  
		 if (datosExternos.get_PN40_Cabecera()==null || datosExternos.get_PN40_Cabecera().equals(""))cabeceras[1]=bundle.getString("ind_IP1_PN40.Text1");
		 else cabeceras[1] = datosExternos.get_PN40_Cabecera();	
		 
		 if (datosExternos.get_TAA_Cabecera()==null || datosExternos.get_TAA_Cabecera().equals(""))cabeceras[2]=bundle.getString("ind_IP1_TAA.Text1");
		 else cabeceras[2] = datosExternos.get_TAA_Cabecera();	
		  
		 if (datosExternos.get_PAP_Cabecera()==null || datosExternos.get_PAP_Cabecera().equals(""))cabeceras[3]=bundle.getString("ind_IP1_PAP.Text1");
		 else cabeceras[3] = datosExternos.get_PAP_Cabecera();	
		 
		 if (datosExternos.get_PPIN_Cabecera()==null || datosExternos.get_PPIN_Cabecera().equals(""))cabeceras[4]=bundle.getString("ind_IP1_PPIN.Text1");
		 else cabeceras[4] = datosExternos.get_PPIN_Cabecera();	

		}
		else {
			cabeceras[0] = bundle.getString("ind_id.Text");
			cabeceras[1] = bundle.getString("ind_IP1_PN40.Text1");
			cabeceras[2] = bundle.getString("ind_IP1_TAA.Text1");
			cabeceras[3] = bundle.getString("ind_IP1_PAP.Text1");
			cabeceras[4] = bundle.getString("ind_IP1_PPIN.Text1");
		}
		 return cabeceras;
	} 
	
	void jComboBox_alpha(ActionEvent evt) {
		Privations_IP1_Form_EM vista=getVista();
		// The text field is editable only for the last combo entry, the same entry that
		// botonCalcularActionPerformed reads alpha from; the focus order is rebuilt because the
		// field joins or leaves it.
		if (vista.jComboBox_alpha.getSelectedIndex()==vista.jComboBox_alpha.getItemCount()-1) {
			vista.jFormattedTextField_alpha.setEnabled(true);
		}
		else {
			vista.jFormattedTextField_alpha.setEnabled(false);
		}
		setPluginTransversalPolicy();
	}
	
	//Configuramos la tabla
	void configurartabla(){
		Privations_IP1_Form_EM vista=getVista();
	    // Allows single-cell selection and makes a cell finish editing when focus leaves the
	    // table.
	    vista.entradaJTable.setRowSelectionAllowed(false);
	    vista.entradaJTable.setCellSelectionEnabled(true);
	    vista.entradaJTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
	    // Adding the key listener depends on oyentesTabla, so repeated calls do not stack
	    // listeners.
	    if (!oyentesTabla) vista.entradaJTable.addKeyListener(new TablasKeyListener(vista.entradaJTable));

	    JTextField txt=new JTextField();
		// Double cells are edited and shown with 3 decimals, String cells get a 2-pixel black
		// border, and Long cells get an integer editor.
		FormatoDecimalesEditor editor=new FormatoDecimalesEditor(txt,3);
	    vista.entradaJTable.setDefaultEditor(Double.class,editor);
	    vista.entradaJTable.setDefaultRenderer(Double.class, new FormatoDecimalesRender(3));
		vista.entradaJTable.setDefaultEditor(Long.class, new FormatoEnterosLargoEditor(new JTextField()));
		txt=new JTextField();
		Border defaultBorder=BorderFactory.createLineBorder(Color.BLACK, 2);
	    txt.setBorder(defaultBorder);
		DefaultCellEditor editor1 = new DefaultCellEditor(txt);
		vista.entradaJTable.setDefaultEditor(String.class, editor1);
		

		 //alineado de los valores de la columna 0
        TableColumn columna1 = vista.entradaJTable.getColumnModel().getColumn(0);
        DefaultTableCellRenderer render = new DefaultTableCellRenderer();
        render.setHorizontalAlignment(SwingConstants.CENTER);
        columna1.setCellRenderer(render);
	    
	    establecerAnchos();
	    //Poner la barra a la medida deseada
		vista.jScrollPaneTabla.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel());
		if (!oyentesTabla) vista.jScrollPaneTabla.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {

			@Override
			public void adjustmentValueChanged(AdjustmentEvent e) {
				Privations_IP1_Form_EM vista=getVista();
				// Snaps the scroll position to the nearest whole row: with a row height of 16, a
				// value of 37 leaves a remainder of 5, which is less than 8, so it moves to 32; a
				// value of 42 leaves 10, so it moves to 48.
				int numPixSalto=vista.entradaJTable.getRowHeight();
				int resto=e.getValue()%numPixSalto;
				int numSaltos=e.getValue()/numPixSalto;
				JScrollBar scroll=(JScrollBar)e.getSource();
				if (resto<numPixSalto/2)scroll.setValue(numSaltos*numPixSalto);
				else if (resto>=numPixSalto/2)scroll.setValue((++numSaltos)*numPixSalto);
			}
		});
		oyentesTabla=true;
	}

	private void establecerAnchos() {
		Privations_IP1_Form_EM vista=getVista();
		// With five or fewer columns, automatic resizing shares the width among all columns.
		vista.entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		if(vista.entradaJTable.getColumnCount()>5){
			vista.entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			int ancho=vista.jScrollPaneTabla.getWidth();
				// With more than five columns, the vertical scroll bar width plus 2 is taken off
				// when the rows overflow; for example, a width of 500 and a 17-pixel bar give 481,
				// and each column is then fixed at 481/5 = 96.
				if (vista.entradaJTable.getRowCount()>9||(vista.entradaJTable.getRowCount()>8&&vista.entradaJTable.getColumnCount()>5)) ancho-=vista.jScrollPaneTabla.getVerticalScrollBar().getPreferredSize().width+2;	
			int anchoColumna=ancho/5;
			for (int j=0;j< vista.entradaJTable.getColumnCount()-0;j++){
				TableColumn column = vista.entradaJTable.getColumnModel().getColumn(j);
				column.setMaxWidth(anchoColumna);
				column.setMinWidth(anchoColumna);
				column.setPreferredWidth(anchoColumna);
			}
			
		}
	}
	//Mostrar la tabla en ventana aparte
	void jButDefTablaDatosActionPerformed(ActionEvent evt) {
		// formTabla is only created in botonLimpiarActionPerformed, so that method must have run
		// before this one.
		Privations_IP1_Form_EM vista=getVista();
		int numFilas=vista.entradaJTable.getRowCount();
		int numColumnas=vista.entradaJTable.getColumnCount();
		// A snapshot of every cell is taken so that a cancelled dialog can write the old values
		// back.
		Object datosAntes[][]=new Object[numFilas][numColumnas];	
		for (int i=0;i<numFilas;i++){
			for (int j=0;j<numColumnas;j++){
				datosAntes[i][j]=vista.entradaJTable.getValueAt(i,j);
			}
		}
		// The table's scroll pane is moved into the dialog, and isAceptado is read as soon as
		// setVisible returns.
		formTabla.jPanelTabla.add(vista.jScrollPaneTabla);	
		formTabla.setLocationRelativeTo(vista);
		formTabla.setVisible(true);
		if (!formTabla.isAceptado()){
			for (int i=0;i<numFilas;i++){
				for (int j=0;j<numColumnas;j++){
					vista.entradaJTable.setValueAt(datosAntes[i][j],i,j);
				}
			}
		}else {
		       // Accepting a manual table is what enables the alpha and output options, and it
		       // changes the button text to say the table is now for viewing.
		       vista.jButDefTablaDatos.setText(bundle.getString("JButtom_DataIn_Manual_Ver"));
		       vista.jComboBox_alpha.setEnabled(true);
			   vista.jCheckBox_OrdRes.setEnabled(true);
			   vista.jCheckPantalla.setEnabled(true);
			   vista.jCheckFichero.setEnabled(true);

		}
		setPluginTransversalPolicy();
	}

	void jSpinnerNumDatosStateChanged(ChangeEvent evt) {
		Privations_IP1_Form_EM vista=getVista();
		// Grows the table by adding rows whose identifier is the new 1-based row number and whose
		// other cells are 0.0, or shrinks it by removing rows from the end; for example, going
		// from 3 to 5 rows adds rows "4" and "5".
		int filas=(Integer) vista.jSpinner_NumDatos.getValue();
		if (filas>vista.entradaJTable.getRowCount())
			while (filas>vista.entradaJTable.getRowCount()){
				 DefaultTableModel modelo = (DefaultTableModel)vista.entradaJTable.getModel();
				 String idx=String.valueOf(vista.entradaJTable.getRowCount()+1);
				 Object[] columna = new Object[vista.entradaJTable.getColumnCount()];
				                 columna[0]=idx;
				                 for (int i=1;i<vista.entradaJTable.getColumnCount();i++) columna[i]=new Double(0.0);
				                 modelo.addRow(columna);
			}
		else 
			while (filas<vista.entradaJTable.getRowCount()){
				DefaultTableModel modelo = (DefaultTableModel)vista.entradaJTable.getModel(); 
				modelo.removeRow(vista.entradaJTable.getRowCount()-1);
			}
	}
	
	/**
	 * Gestiona el evento de ganar el foco un spinner.
	 * 
	 * @param evt el evento de ganar el foco.
	 */
	void jSpinnerFocusGained(FocusEvent evt) {
		JSpinner fuente = (JSpinner) evt.getComponent();
		// A dark gray 2-pixel border marks the spinner that has focus; jSpinnerFocusLost puts back
		// the border saved in the constructor.
		fuente.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
	}

	void jCheckBoxFiltroPropertyChanged(PropertyChangeEvent evt) {
		// Only a change of the "jCheckFiltro" property reloads the table from the external data,
		// but the focus order is rebuilt for every property change.
		if (evt.getPropertyName().equals("jCheckFiltro")){
			  setDatosFiltrados(true);
			  }
            setPluginTransversalPolicy();
	}

	public void jSpinnerFocusLost(FocusEvent evt) {
		JSpinner fuente = (JSpinner) evt.getComponent();
		fuente.setBorder(bordeSpins);
	}
}
