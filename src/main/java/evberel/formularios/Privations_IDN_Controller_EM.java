/*
 * Drives the input form of the IDN calculation: it gathers rows of an identifier plus three
 * numeric values, either typed into a table through a spinner and a table dialog or loaded from
 * external data through a filter, and then validates, computes and reports them. The table cells
 * are the single source of input. Pressing calculate copies the complete rows into the shared
 * lists id, PU5, DU5 and PE and fixes alpha. calculaResultados, presentaResultados and
 * obtenerHojaCalculo all read those lists, and the last two also read the Privations_IDN object
 * that calculaResultados creates, so they depend on that order. Clearing resets the lists, names,
 * alpha, result and notes, and most state changes end by rebuilding the focus traversal order so
 * only relevant controls are visited.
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
import java.awt.Component;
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
import evberel.calculos.Privations_IDN;
import evberel.datos.Privations_IDN_Datos;
import evberel.peldetro.EvberelBundle;
import evberel.validadores.Privations_IDN_Validador;
import evberel.validadores.Privations_IDN_Validador_EM;

/**
 * Controlador asociado al formulario de entrada del IDN.
 */
class Privations_IDN_Controller_EM extends Privations_Controller<Privations_IDN_Form_EM, Privations_IDN_Datos> {

	/**
	 * Localized texts for headers, button labels, report strings and notes; fetched once in the
	 * constructor.
	 */
	private final ResourceBundle bundle;

	// Indica si estamos introduciendo datos manualmente o automaticamente (desde un fichero externo mediante un filtro)
	private boolean isAutomatic;

	// Listas con los datos de entrada y los cálculos
	private ArrayList<String> id, PU5, DU5, PE;
	/**
	 * Column headers captured when calculating, taken from GetCabeceras; they label the report
	 * tables and become the keys of the spreadsheet map.
	 */
	private String id_name, PU5_name, DU5_name, PE_name;
	/**
	 * Parameter passed to Privations_IDN; 0.0 after clearing, and set from the combo box or the
	 * free text field when calculating.
	 */
	private double alpha;
	/**
	 * Result object built by calculaResultados and read by presentaResultados and
	 * obtenerHojaCalculo; null before that and after clearing.
	 */
	private Privations_IDN idn;
	/**
	 * Filled when calculating; it receives at most one message, about how many incomplete rows
	 * were dropped, and the report prints only its first entry.
	 */
	ArrayList<String> Notes; // Notas con los datos eliminados
	/**
	 * Border the spinner had at construction, kept so jSpinnerFocusLost can put it back after the
	 * focus highlight replaced it.
	 */
	private final Border bordeSpins;
	/**
	 * Dialog in which the input table is edited; a new one is created on every clear, after the
	 * previous one is disposed.
	 */
	private TablasForm formTabla;
	// Indica si la tabla ya tiene registrados sus listeners de teclado y de scroll
	private boolean tablaConListeners;
	
	
	/**
	 * Constructor de la clase controladora para el formulario de entrada.
	 * 
	 * @param vista formulario de entrada que será el controlado
	 * @param vistaParent formulario que hace de padre
	 */
	public Privations_IDN_Controller_EM(Privations_IDN_Form_EM vista, Frame vistaParent) {
		super(vista, vistaParent);
		bundle = EvberelBundle.getBundle();		
		// The border has to be read here, before any focus event has swapped in the highlight
		// border.
		bordeSpins = vista.jSpinner_NumDatos.getBorder();		
	}
	
	
	/**
	 *
	 * Limpia el formulario.
	 * 
	 */
	public void botonLimpiarActionPerformed() {				
		// Returns the form to manual input with a single row: external data and filter are
		// dropped, the table dialog is rebuilt, headers go back to the defaults, and the option
		// controls are disabled until data are defined.
		Privations_IDN_Form_EM vista = getVista();
		datosExternos = null;
		vista.filtro.setDatos(null);
		vista.filtro.borrar();
		vista.filtro.setEnabled(false);
		// Back to manual mode, so the filter is left out of the focus order.
		isAutomatic = false;
		vista.jButDefTablaDatos.setText(bundle.getString("JButtom_DataIn_Manual_Definir"));
		// Inicio en el panel de definicion de la tabla
		if (null != formTabla){
			formTabla.dispose();// Se descarta el formulario de tabla anterior antes de crear uno nuevo
		}
		// The anonymous subclass builds its validator on request, so the validator sees the table
		// contents as they are when the dialog asks for it, not as they were when the dialog was
		// created.
		formTabla = new TablasForm(vista, true, bundle.getString("JTable_DataIn.Text")) {
			public PluginValidador getValidador() {
				return getPluginValidador_DatosTabla();
			}
		};
		formTabla.setSize(520, 265);
		formTabla.jPanelTabla.setSize(488, 177);
		vista.jSpinner_NumDatos.setEnabled(true);
		// One row to start; the headers and values set below fill that row with the identifier "1"
		// and zeros.
		vista.jSpinner_NumDatos.setValue(new Integer(1));
		DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
		// ----Composición de las cabeceras----------
		String[] cabeceras = new String[4];
		cabeceras[0] = bundle.getString("ind_id.Text");
		cabeceras[1] = bundle.getString("ind_IDN_PU5.Text1");
		cabeceras[2] = bundle.getString("ind_IDN_DU5.Text1");
		cabeceras[3] = bundle.getString("ind_IDN_PE.Text1");		
		modelo.setColumnIdentifiers(cabeceras);
		// The identifier column holds Strings and the other three hold Doubles;
		// botonCalcularActionPerformed casts the first column to String and uses toString on the
		// others.
		vista.entradaJTable.setValueAt(new String("1"), 0, 0);
		vista.entradaJTable.setValueAt(new Double(0.0), 0, 1);
		vista.entradaJTable.setValueAt(new Double(0.0), 0, 2);
		vista.entradaJTable.setValueAt(new Double(0.0), 0, 3);

		// Index 0 corresponds to alpha 1.0 in botonCalcularActionPerformed; the combo stays
		// disabled until table data are accepted or automatic data are loaded.
		vista.jComboBox_alpha.setSelectedIndex(0);
		vista.jComboBox_alpha.setEnabled(false);
		// The free alpha field is only read when the last combo item is selected, so it starts
		// disabled with zero shown.
		vista.jFormattedTextField_alpha.setEnabled(false);
		vista.jFormattedTextField_alpha.setText(Formateador.formatoPorcentaje1.format(0L));

		vista.jCheckBox_OrdRes.setEnabled(false);
		vista.jCheckBox_OrdRes.setSelected(true);
		vista.jCheckPantalla.setEnabled(false);
		vista.jCheckPantalla.setSelected(true);
		vista.jCheckFichero.setEnabled(false);
		vista.jCheckFichero.setSelected(false);

		// Results of any previous calculation are discarded; the report and spreadsheet methods
		// depend on a new calculation filling these again.
		id = null;
		PU5 = null;
		DU5 = null;
		PE = null;
		id_name = null;
		PU5_name = null;
		DU5_name = null;
		PE_name = null;
		alpha = 0.0;
		idn = null;
		Notes = null;
		// The focus order is rebuilt last so it reflects the controls just enabled or disabled.
		liberarAsistente();
		setPluginTransversalPolicy();

	}
	
	/**
	 * 
	 * @return Devuelve el validador de los datos introducidos de forma manual (a través de la pantalla de tabla)
	 */
	private PluginValidador getPluginValidador_DatosTabla(){
		// Copies every cell, null ones included, into a fresh array so the validator works on a
		// snapshot of the table together with its current headers.
		Privations_IDN_Form_EM vista = getVista();
		int numFilas = vista.entradaJTable.getRowCount();
		int numColumnas = vista.entradaJTable.getColumnCount();
		Object[][] datosAntes = new Object[numFilas][numColumnas];
		for (int i = 0; i < numFilas; i++)
			for (int j = 0; j < numColumnas; j++) {
				datosAntes[i][j] = vista.entradaJTable.getValueAt(i, j);
			}
		
		return new Privations_IDN_Validador_EM(datosAntes, numFilas, numColumnas, GetCabeceras());
	}
	
	/**
	 *
	 * Permite mostrar y gestionar el asistente para la entrada.
	 * 
	 */
	public void botonAutomaticoActionPerformed(ActionEvent evt) {
		// After the inherited handler runs, the focus order is rebuilt because datosExternos and
		// isAutomatic decide which controls it contains.
		super.botonAutomaticoActionPerformed(evt);
		// Actualizamos la poltica de recorrido del foco
		setPluginTransversalPolicy();
	}	

	/**
	 *
	 * Comprueba los datos y muestra advertencias de errores.
	 * 
	 */
	public void botonCalcularActionPerformed(ActionEvent evt) {
		// Reads alpha and the complete table rows into the shared fields, then hands a validator
		// built from them to the inherited presentaErrores_Resultados.
		Privations_IDN_Form_EM vista = getVista();
		// The last combo item stands for a custom value: the text field is passed through
		// getStringConvertibleDouble and then parsed.
		if (vista.jComboBox_alpha.getSelectedIndex() == (vista.jComboBox_alpha.getItemCount() - 1))
			alpha = Double.parseDouble(PluginController.getStringConvertibleDouble(vista.jFormattedTextField_alpha.getText()));
		else {
			// Preset items map to 1.0 + 0.5 × index, e.g. index 3 gives 2.5; an index outside 0 to
			// 7 that is not the last item leaves alpha at its previous value.
			int seleccion = vista.jComboBox_alpha.getSelectedIndex();
			switch (seleccion) {
			case 0:
				alpha = 1.0;
				break;
			case 1:
				alpha = 1.5;
				break;
			case 2:
				alpha = 2.0;
				break;
			case 3:
				alpha = 2.5;
				break;
			case 4:
				alpha = 3.0;
				break;
			case 5:
				alpha = 3.5;
				break;
			case 6:
				alpha = 4.0;
				break;
			case 7:
				alpha = 4.5;
				break;
			}
		}
		int numFilas = vista.entradaJTable.getRowCount();
		int numColumnas = vista.entradaJTable.getColumnCount();

		// Marcamos qué filas contienen al menos un campo vacío y contamos cuántas hay
		boolean[] filaVacia = new boolean[numFilas];
		int cont = 0;
		// The break makes each row count at most once, so cont is the number of rows to drop; e.g.
		// 5 rows where row 2 lacks PE and row 4 lacks both PU5 and DU5 give cont 2 and a 3-row
		// copy.
		for (int i = 0; i < numFilas; i++) {
			for (int j = 0; j < numColumnas; j++) {
				if (vista.entradaJTable.getValueAt(i, j) == null) {
					filaVacia[i] = true;
					cont++;
					break;
				}
			}
		}
		// Rows with every cell filled are copied in their table order; cont1 is the next free
		// index in the copy.
		Object[][] datosAntes = new Object[numFilas-cont][numColumnas];
		int cont1=0;		
		for (int i = 0; i < numFilas; i++){	
			if(!filaVacia[i]){
				for (int j = 0; j < numColumnas; j++) {
					datosAntes[cont1][j] = vista.entradaJTable.getValueAt(i, j);
				}
				cont1++;
			}
		}
		
		// Capacities use the full row count, but only numFilas − cont entries are added. The
		// numeric cells are turned to text with toString, so the lists hold strings that
		// get_VectorDouble parses back later.
		id = new ArrayList<String>(numFilas);
		PU5 = new ArrayList<String>(numFilas);
		DU5 = new ArrayList<String>(numFilas);
		PE = new ArrayList<String>(numFilas);	
		for (int i = 0; i < numFilas-cont; i++){
			id.add((String) datosAntes[i][0]);
			PU5.add(datosAntes[i][1].toString());
			DU5.add(datosAntes[i][2].toString());
			PE.add(datosAntes[i][3].toString());
		}
		// Headers come from the external data when present, otherwise from the bundle.
		String[] names = GetCabeceras();
		id_name = names[0];
		PU5_name = names[1];
		DU5_name = names[2];
		PE_name = names[3];
		
		// Creamos las notas con los datos eliminados
		Notes = new ArrayList<String>();
		// Singular or plural wording is chosen by cont; with no dropped rows Notes stays empty and
		// the report prints no note.
		if (cont > 0) {
			if (cont == 1)
				Notes.add(
						MessageFormat.format(bundle.getString("SE HA ELIMINADO {0} " + "FILA QUE CONTIENE AL MENOS UNA CELDA VACIA."), new Integer(cont)
								.toString()));
			else
				Notes.add(
						MessageFormat.format(bundle.getString("SE HAN ELIMINADO {0} " + "FILAS QUE CONTIENEN AL MENOS UNA CELDA VACIA."),
								new Integer(cont).toString()));
		}
		// The validator receives the compacted lists and alpha; what follows the check is decided
		// by the inherited presentaErrores_Resultados.
		Privations_IDN_Validador validador = new Privations_IDN_Validador(id, id_name, PU5, PU5_name, DU5, DU5_name, PE, PE_name, alpha);
		presentaErrores_Resultados(validador);
	}
	
	/**
	 *
	 * Establece la política de recorrido del foco.
	 * 
	 */
		public void setPluginTransversalPolicy() {
		Privations_IDN_Form_EM vista = getVista();
		// Prepara el orden a partir del cual se genera una politica de recorrido del foco
		Vector<Component> order = new Vector<Component>(13);
		// The spinner is only included while enabled, that is during manual input;
		// setDatosFiltrados disables it.
		if (vista.jSpinner_NumDatos.isEnabled())
			order.add(vista.jSpinner_NumDatos);
		order.add(vista.jBBotonAutomatico);
		order.add(vista.jButDefTablaDatos);
		// Option controls join the order only while datosExternos is set, the filter only in
		// automatic mode, and the custom alpha field only while the last combo item has enabled
		// it.
		if (datosExternos != null) {
			if (isAutomatic)
				order.add(vista.filtro);
			order.add(vista.jComboBox_alpha);
			if (vista.jFormattedTextField_alpha.isEnabled())
				order.add(vista.jFormattedTextField_alpha);
			order.add(vista.jCheckBox_OrdRes);
			order.add(vista.jCheckPantalla);
			order.add(vista.jCheckFichero);
		}
		// The four action buttons always close the cycle.
		order.add(vista.botonCalcular);
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);
		order.add(vista.botonOcultar);
		// The Vector capacity of 13 equals the largest number of entries: three leading controls,
		// six data-dependent ones and four buttons.
		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
		vista.setFocusTraversalPolicy(focuspolicy);
	}
	
	/**
	 *
	 * Calcula los resultados.
	 * 
	 */	
	public String[][] calculaResultados() {
		// Cálculo de los indicadores
		double[] dato_PU5 = get_VectorDouble(PU5);
		// Converts the three string lists to arrays and builds the result object with the
		// identifiers and alpha. idn is cleared first so a failing constructor leaves no earlier
		// result behind, and the exception reaches the caller. The method returns null; the
		// results are kept in idn.
		double[] dato_DU5 = get_VectorDouble(DU5);
		double[] dato_PE = get_VectorDouble(PE);
		try {
			idn = null;
			idn = new Privations_IDN(id, dato_PU5, dato_DU5, dato_PE, alpha);
		} catch (Exception e) {
			throw e;
		}
		return null;
	}
	
	/*
	 * Función que pasa un arraylist a un vector de double
	 */

	private double[] get_VectorDouble(ArrayList<String> valores) {
		// Parses each string with the Double(String) constructor; a null entry throws
		// NullPointerException and non-numeric text throws NumberFormatException. The strings come
		// from Double cell values, so they parse back to the same numbers.
		int ne = valores.size();
		double[] tmp = new double[ne];
		for (int i = 0; i < valores.size(); i++)
			tmp[i] = new Double((valores.get(i)).toString()).doubleValue();
		return tmp;
	}

	
	/**
	 *
	 * Presenta resultados tras los cálculos.
	 * 
	 */	
	public void presentaResultados() {
		// Writes the report through Presentador: title and source file information, the chosen
		// options (filter, alpha, ordering), the dropped-rows note, the output file, and the
		// result tables when on-screen output is chosen.
		Privations_IDN_Form_EM vista = getVista();
		Presentador presentadora = new Presentador(formPral);

		// Establecemos el nombre del paquete en el que se enmarca la presentación
		// de resultados
		String metodo = "evberel_idn";
		presentadora.setMetodo(metodo);

		// Presentamos título e información del archivo
		presentadora.presentaTitulo(vista.titulo);
		// Presentamos las cabeceras de las columnas de disponer de datos de un
		// archivo de entrada
		String id1 = EvberelBundle.getBundle().getString("ind_id.Text");
		String pu5 = EvberelBundle.getBundle().getString("ind_IDN_PU5.Text");
		String du5 = EvberelBundle.getBundle().getString("ind_IDN_DU5.Text");
		String pe = EvberelBundle.getBundle().getString("ind_IDN_PE.Text");
		presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion, new String[] { id1, pu5,
				du5, pe });
			
		// Presentamos los datos
		presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"), new Object[0]), "Tahoma", 12,
				Color.BLACK, true, false, false);
		int colsizeMin = 100, colsizeMax = 150;
		// The filter line appears only when external data were loaded; it shows the filter string
		// when isfilter_data reports filtering, otherwise NO.
		if (datosExternos != null) {
			String[] nombre_Campos = new String[1];
			String[] valor_Campos = new String[1];
			nombre_Campos[0] = MessageFormat.format(bundle.getString("FILTRO:"), new Object[0]);
			if (isfilter_data())
				valor_Campos[0] = vista.filtro.getCadenaDeFiltrado();
			else
				valor_Campos[0] = MessageFormat.format(bundle.getString("NO"), new Object[0]);
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.presentaDatos(nombre_Campos, valor_Campos, 250, 350);
			presentadora.insertaSalto();
		}
		String[] nombre_Campos = new String[1];
		String[] valor_Campos = new String[1];
		nombre_Campos[0] = MessageFormat.format(bundle.getString("ALPHA:"), new Object[0]);
		valor_Campos[0] = Formateador.formatoDecimales3_1.format(alpha);
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
		presentadora.presentaDatos(nombre_Campos, valor_Campos, 250, 350);
		presentadora.insertaSalto();
		nombre_Campos = new String[1];
		valor_Campos = new String[1];
		nombre_Campos[0] = MessageFormat.format(bundle.getString("ORDENAR RESULTADOS:"), new Object[0]);
		valor_Campos[0] = MessageFormat.format(bundle.getString("NO"), new Object[0]);
		// The ordering option reflects the checkbox state at report time, which also decides the
		// table layout below.
		if (vista.jCheckBox_OrdRes.isSelected())
			valor_Campos[0] = MessageFormat.format(bundle.getString("SÍ (ASCENDENTE)"), new Object[0]);
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
		presentadora.presentaDatos(nombre_Campos, valor_Campos, 250, 350);
		presentadora.insertaSalto();

		// Presentamos los resultados
		presentadora.insertaSalto();
		presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS:"), new Object[0]), "Tahoma", 12,
				Color.BLACK, true, false, false);

		// Presentamos notas (si se ha eliminado algún dato)
		if (Notes != null && Notes.size() > 0) {
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
			// Only the first note is printed; botonCalcularActionPerformed adds at most one.
			presentadora.insertaCadena(
					MessageFormat.format(bundle.getString("*NOTA: {0}"), Notes.get(0)), "Tahoma",
					12, Color.BLACK, false, false, false);
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}
		
		// Indicamos el fichero en el que se guardan los resultados..
		if (enFichero) {
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS DEL IDN GUARDADOS EN:  {0}"),
					fichero.getAbsolutePath()), "Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}

		// ..ó los mostramos por pantalla.
		if (enPantalla) {
			int tamMuestra = id.size();
			// With more than 200 identifiers the tables are replaced by an information dialog: 200
			// rows are still shown, 201 are not. The repeated enPantalla test always holds here.
			if (enPantalla && tamMuestra > 200) {
				String mens = MessageFormat
						.format(bundle.getString("NO SE MOSTRARÁN LOS RESULTADOS POR PANTALLA PORQUE EL TAMAÑO DE LOS DATOS ES MAYOR QUE 200."),
								new Object[0]);
				JOptionPane.showMessageDialog(vista, mens,
						MessageFormat.format(bundle.getString("RENNEVAN-INFORMACIÓN SOBRE LOS RESULTADOS"), new Object[0]),
						JOptionPane.INFORMATION_MESSAGE);
			} else {
				// The number of table rows comes from the result object, not from the id list.
				int n = idn.Get_N();
				if (vista.jCheckBox_OrdRes.isSelected()) { // Se ordenan los
															// resultados mostrados
					// Presentamos los resultados de IDN1
					String[] cbs = new String[2];
					cbs[0] = id_name;
					cbs[1] = "IDN-1";
					String[][] strTabla = new String[n][2];
					// In each sorted Node_Sort list, Get_Value fills the column headed by the
					// identifier name and Get_Value_Sort fills the score column, formatted to
					// three decimals, so each index is shown as its own two-column table.
					ArrayList<Node_Sort> tmp = idn.Get_ResultSorted_idn1();
					for (int i = 0; i < n; i++) {
						strTabla[i][0] = " " + tmp.get(i).Get_Value();
						strTabla[i][1] = (Formateador.formatoDecimales3.format(tmp.get(i).Get_Value_Sort()));
					}
					presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
					presentadora.insertaCadena("IDN-1", "Tahoma", 12, Color.BLACK, false, true, false);
					presentadora.insertaSalto();
					presentadora.insertaSalto();
					presentadora.construyeCabecerasResultados(cbs, new int[] { colsizeMax, colsizeMin });
					presentadora.construyeValoresResultados(strTabla, new int[] { colsizeMax, colsizeMin });
					presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
					presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
					presentadora.presentaResultados();
					presentadora.insertaSalto();
					presentadora.insertaSalto();

					// Presentamos los resultados de IDN2
					cbs = new String[2];
					cbs[0] = id_name;
					cbs[1] = "IDN-2";
					strTabla = new String[n][2];
					// Same layout for the second index with its own sorted list, so its row order
					// can differ from the IDN-1 table.
					tmp = idn.Get_ResultSorted_idn2();
					for (int i = 0; i < n; i++) {
						strTabla[i][0] = " " + tmp.get(i).Get_Value();
						strTabla[i][1] = (Formateador.formatoDecimales3.format(tmp.get(i).Get_Value_Sort()));
					}
					presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
					presentadora.insertaCadena("IDN-2", "Tahoma", 12, Color.BLACK, false, true, false);
					presentadora.insertaSalto();
					presentadora.insertaSalto();
					presentadora.construyeCabecerasResultados(cbs, new int[] { colsizeMax, colsizeMin });
					presentadora.construyeValoresResultados(strTabla, new int[] { colsizeMax, colsizeMin });
					presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
					presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
					presentadora.presentaResultados();
					presentadora.insertaSalto();
					presentadora.insertaSalto();
				} else {
					// Presentamos los resultados sin ordenar
					String[] cbs = new String[3];
					cbs[0] = id_name;
					cbs[1] = "IDN-1";
					cbs[2] = "IDN-2";
					String[][] strTabla = new String[n][3];
					// Unsorted, both indices share one three-column table whose rows follow the
					// input order, pairing id.get(i) with position i of each result array.
					double[] ip11 = idn.Get_Result_idn1();
					double[] ip12 = idn.Get_Result_idn2();
					for (int i = 0; i < n; i++) {
						strTabla[i][0] = " " + id.get(i);
						strTabla[i][1] = (Formateador.formatoDecimales3.format(ip11[i]));
						strTabla[i][2] = (Formateador.formatoDecimales3.format(ip12[i]));
					}
					presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
					presentadora.insertaCadena(MessageFormat.format(bundle.getString("IDN-1 E IDN-2"), new Object[0]),
							"Tahoma", 12, Color.BLACK, false, true, false);
					presentadora.insertaSalto();
					presentadora.insertaSalto();
					presentadora.construyeCabecerasResultados(cbs,
							new int[] { colsizeMax, colsizeMin, colsizeMin });
					presentadora.construyeValoresResultados(strTabla, new int[] { colsizeMax, colsizeMin,
							colsizeMin });
					presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
					presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
					presentadora.presentaResultados();
					presentadora.insertaSalto();
					presentadora.insertaSalto();
				}
			}
		}
	}

	void listasMouseClicked(MouseEvent evt) {
	}

	/**
	 * Actualiza la política de recorrido tras cambiar el estado del check inidcador de filtrado.
	 * @param evt
	 */
	void jCheckBoxFiltroPropertyChanged(PropertyChangeEvent evt) {
		// Only the property named jCheckFiltro reloads the table from the external data; any other
		// property change just rebuilds the focus order.
		if (evt.getPropertyName().equals("jCheckFiltro")) {
			setDatosFiltrados(true);
		}
		setPluginTransversalPolicy();
	}

	/**
	 * @see caltaBex.formularios.PluginController#obtenerOrdenEnHojaCalculo()
	 */
	protected ArrayList<String> obtenerOrdenEnHojaCalculo() {		
		// Same six names in the same order as the keys of obtenerHojaCalculo: the four input
		// headers, then the two result columns.
		ArrayList<String> order = new ArrayList<String>();
		order.add(id_name);
		order.add(PU5_name);
		order.add(DU5_name);
		order.add(PE_name);
		order.add("IDN-1");
		order.add("IDN-2"); 
		return order;		
	}

	/**
	 * Para cada campo (clave del mapa) disponible en la hoja de cálculo generada tras usar el plugin,
	 * mapea el conjunto de valores correspondiente.
	 * 
	 * @return hoja de cálculo
	 */
	
	public HashMap<String, ArrayList> obtenerHojaCalculo() {
		// Maps each header to its column: the four input lists are put as they are and the two
		// result arrays are boxed into Double lists. Keys are the names captured at calculation
		// time, so if two names coincide the later put replaces the earlier list. Needs idn from
		// calculaResultados.
		HashMap<String, ArrayList> hojaCalculo = new HashMap<String, ArrayList>();
		ArrayList<String> keys = new ArrayList<String>();
		keys.add(id_name);
		keys.add(PU5_name);
		keys.add(DU5_name);
		keys.add(PE_name);
		keys.add("IDN-1");
		keys.add("IDN-2"); 
		hojaCalculo.put(keys.get(0), this.id);
		hojaCalculo.put(keys.get(1), this.PU5);
		hojaCalculo.put(keys.get(2), this.DU5);
		hojaCalculo.put(keys.get(3), this.PE);
	
		double[] ip11 = idn.Get_Result_idn1();
		ArrayList listaRes;
		listaRes = new ArrayList<Double>();
		for(int i=0;i<ip11.length;i++){
			listaRes.add(new Double(ip11[i]));
		}
		hojaCalculo.put(keys.get(4), listaRes);

		double[] ip12 = idn.Get_Result_idn2();
		listaRes = new ArrayList<Double>();
		for(int i=0;i<ip12.length;i++){
			listaRes.add(new Double(ip12[i]));
		}
		hojaCalculo.put(keys.get(5), listaRes);
		return hojaCalculo;
	}	
	
	
	/**
	 *
	 * Permite mostrar y gestionar la opción para introducir el valor de alpha (parámetro del IDN).
	 * 
	 */
	void jComboBox_alpha(ActionEvent evt) {
		// Only the last item, the custom value, enables the free text field; the focus order is
		// rebuilt so the field is visited only while enabled.
		Privations_IDN_Form_EM vista = getVista();

		if (vista.jComboBox_alpha.getSelectedIndex() == (vista.jComboBox_alpha.getItemCount() - 1))
			vista.jFormattedTextField_alpha.setEnabled(true);
		else
			vista.jFormattedTextField_alpha.setEnabled(false);

		setPluginTransversalPolicy();
	}

	
	/*
	 * Estan relacionados con la definicion de la tabla
	 */

	void configurartabla() {
		// May be called repeatedly: selection mode, editors, renderers, column widths and the
		// scroll model are set again on each call, while the key and scroll listeners are added
		// only on the first call.
		Privations_IDN_Form_EM vista = getVista();
		// Permitimos la selección por celdas
		vista.entradaJTable.setRowSelectionAllowed(false);
		vista.entradaJTable.setCellSelectionEnabled(true);
		// This client property makes the table commit an edit in progress when it loses focus, so
		// the typed value is in the model when it is read.
		vista.entradaJTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		// The flag is read and set before adding, so later calls, such as the two in
		// setDatosFiltrados, do not stack duplicate listeners.
		boolean anadirListeners = !tablaConListeners;
		tablaConListeners = true;
		if (anadirListeners)
			vista.entradaJTable.addKeyListener(new TablasKeyListener(vista.entradaJTable));
		// Número reales con tres dígitos decimales
		JTextField txt = new JTextField();
		// Doubles are edited and rendered with three decimals.
		FormatoDecimalesEditor editor = new FormatoDecimalesEditor(txt, 3);
		vista.entradaJTable.setDefaultEditor(Double.class, editor);
		vista.entradaJTable.setDefaultRenderer(Double.class, new FormatoDecimalesRender(3));
		// Números enteros mayor que el máximo entero
		JTextField txt1 = new JTextField();
		FormatoEnterosLargoEditor editor1 = new FormatoEnterosLargoEditor(txt1);
		vista.entradaJTable.setDefaultEditor(Long.class, editor1);
		// Celdas con borde negro al editarse
		JTextField txt2 = new JTextField();
		Border defaultBorder = BorderFactory.createLineBorder(Color.BLACK, 2);
		txt2.setBorder(defaultBorder);
		DefaultCellEditor editor2 = new DefaultCellEditor(txt2);
		vista.entradaJTable.setDefaultEditor(String.class, editor2);
		// Se centran los valores de la primera columna
		TableColumn columna1 = vista.entradaJTable.getColumnModel().getColumn(0);
		DefaultTableCellRenderer render = new DefaultTableCellRenderer();
		render.setHorizontalAlignment(SwingConstants.CENTER);
		columna1.setCellRenderer(render);
		// Se fuerza el ancho de la columna
		establecerAnchos();
		// Se establece alineamiento vertical con un salto de fila.
		vista.jScrollPaneTabla.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel());
		// Asignados a un adjustmentlistener para que
		// controle el evento de movimentación de valor del JScrollBar y recalcule
		// los valores de desplazamiento para que se alineen con el grid
		// independientemente de la dirección del scroll
		if (anadirListeners)
		vista.jScrollPaneTabla.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {
			// Snaps the scroll value to the nearest multiple of the row height, rounding halves
			// up: with rows of 16 pixels, 37 gives remainder 5 and snaps to 32, while 42 gives
			// remainder 10 and snaps to 48. A value already on a row boundary has remainder 0 and
			// is kept.
			public void adjustmentValueChanged(AdjustmentEvent e) {
				Privations_IDN_Form_EM vista = getVista();
				int numPixSalto = vista.entradaJTable.getRowHeight();
				int resto = e.getValue() % numPixSalto;
				int numSaltos = e.getValue() / numPixSalto;
				JScrollBar scroll = (JScrollBar) e.getSource();
				if (resto < (numPixSalto / 2)) {
					scroll.setValue(numSaltos * numPixSalto);
				} else if (resto >= (numPixSalto / 2)) {
					numSaltos++;
					scroll.setValue(numSaltos * numPixSalto);
				}
			}
		});
	}	

	
	/**
	 * Keeps automatic resizing for up to four columns; with more, every column gets a fixed
	 * quarter of the visible width, minus the vertical bar and a 2-pixel border when there are
	 * more than eight rows. E.g. a 488-pixel pane with 10 rows and a 17-pixel bar gives (488 − 19)
	 * / 4 = 117 pixels per column.
	 */
	private void establecerAnchos() {
		Privations_IDN_Form_EM vista = getVista();
		vista.entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
		// Con más de 4 columnas se desactiva el ajuste automático y se fija un ancho común
		if (vista.entradaJTable.getColumnCount() > 4) {
			vista.entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			int ancho = vista.jScrollPaneTabla.getWidth();
			if ((vista.entradaJTable.getRowCount() > 9)
					|| ((vista.entradaJTable.getRowCount() > 8) && (vista.entradaJTable.getColumnCount() > 4)))
				ancho = ancho
						- (vista.jScrollPaneTabla.getVerticalScrollBar().getPreferredSize().width + 2);// Ancho del
																										// JscrollBar + ancho del
																										// borde
			int anchoColumna = ancho / 4;
			for (int j = 0; j < vista.entradaJTable.getColumnCount(); j++) {
				TableColumn column = vista.entradaJTable.getColumnModel().getColumn(j);
				column.setMaxWidth(anchoColumna);
				column.setMinWidth(anchoColumna);
				column.setPreferredWidth(anchoColumna);
			}
		}
	}

	/**
	 * Opens the table dialog on the input table; if the dialog is not accepted, the snapshot is
	 * written back so the edits are discarded, and on acceptance the button switches to its view
	 * label and the option controls are enabled.
	 */
	void jButDefTablaDatosActionPerformed(ActionEvent evt) {
		Privations_IDN_Form_EM vista = getVista();
		// Se anotan los datos antes de cancelar
		int numFilas = vista.entradaJTable.getRowCount();
		int numColumnas = vista.entradaJTable.getColumnCount();
		Object[][] datosAntes = new Object[numFilas][numColumnas];
		for (int i = 0; i < numFilas; i++)
			for (int j = 0; j < numColumnas; j++) {
				datosAntes[i][j] = vista.entradaJTable.getValueAt(i, j);
			}
		// Adding the scroll pane to the dialog panel moves it there, since a Swing component has
		// only one parent at a time.
		formTabla.jPanelTabla.add(vista.jScrollPaneTabla);
		formTabla.setLocationRelativeTo(vista);

		formTabla.setVisible(true);
		// The outcome is read right after setVisible returns, and the restore writes back exactly
		// the rows and columns counted before the dialog opened.
		if (!formTabla.isAceptado()) {
			for (int i = 0; i < numFilas; i++)
				for (int j = 0; j < numColumnas; j++) {
					vista.entradaJTable.setValueAt(datosAntes[i][j], i, j);
				}
		} else {
			vista.jButDefTablaDatos.setText(bundle.getString("JButtom_DataIn_Manual_Ver"));
			vista.jComboBox_alpha.setEnabled(true);
			vista.jCheckBox_OrdRes.setEnabled(true);
			vista.jCheckPantalla.setEnabled(true);
			vista.jCheckFichero.setEnabled(true);
		}
		setPluginTransversalPolicy();
	}

	/**
	 * Grows the table by appending rows numbered by their new position with zero values, or
	 * shrinks it by removing rows from the end, until the row count equals the spinner; e.g. going
	 * from 3 to 5 adds rows "4" and "5", and going back to 3 drops them again.
	 */
	void jSpinnerNumDatosStateChanged(ChangeEvent evt) {
		Privations_IDN_Form_EM vista = getVista();
		int filas = ((Integer) vista.jSpinner_NumDatos.getValue()).intValue();
		if (filas > vista.entradaJTable.getRowCount()) {
			while (filas > vista.entradaJTable.getRowCount()) {
				DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
				String idx = String.valueOf(vista.entradaJTable.getRowCount() + 1);
				Object[] columna = new Object[vista.entradaJTable.getColumnCount()];
				columna[0] = idx;
				for (int i = 1; i < vista.entradaJTable.getColumnCount(); i++)
					columna[i] = new Double(0.0);
				modelo.addRow(columna);
			}
		} else
			while (filas < vista.entradaJTable.getRowCount()) {
				DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
				modelo.removeRow(vista.entradaJTable.getRowCount() - 1);
			}
	}

	void jSpinnerFocusGained(FocusEvent evt) {
		// Highlights the focused spinner with a 2-pixel dark grey border; the event source is cast
		// to JSpinner, so this handler expects to be registered only on spinners.
		JSpinner fuente = (JSpinner) evt.getComponent();
		fuente.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
	}

	public void jSpinnerFocusLost(FocusEvent evt) {
		JSpinner fuente = (JSpinner) evt.getComponent();
		fuente.setBorder(bordeSpins);
	}

	/**
	 * Each header comes from the external data when that header is present and not empty,
	 * otherwise from the default bundle text, so headers can mix both sources; without external
	 * data all four are the defaults also used by botonLimpiarActionPerformed.
	 */
	private String[] GetCabeceras() {
		String[] cabeceras = new String[4];
		if (datosExternos != null) {
			if (datosExternos.get_id_Cabecera() != null && !datosExternos.get_id_Cabecera().equals(""))
				cabeceras[0] = datosExternos.get_id_Cabecera();
			else
				cabeceras[0] = bundle.getString("ind_id.Text");
			if (datosExternos.get_PU5_Cabecera() != null && !datosExternos.get_PU5_Cabecera().equals(""))
				cabeceras[1] = datosExternos.get_PU5_Cabecera();
			else
				cabeceras[1] = bundle.getString("ind_IDN_PU5.Text1");
			if (datosExternos.get_DU5_Cabecera() != null && !datosExternos.get_DU5_Cabecera().equals(""))
				cabeceras[2] = datosExternos.get_DU5_Cabecera();
			else
				cabeceras[2] = bundle.getString("ind_IDN_DU5.Text1");
			if (datosExternos.get_PE_Cabecera() != null && !datosExternos.get_PE_Cabecera().equals(""))
				cabeceras[3] = datosExternos.get_PE_Cabecera();
			else
				cabeceras[3] = bundle.getString("ind_IDN_PE.Text1");
		} else {
			cabeceras[0] = bundle.getString("ind_id.Text");
			cabeceras[1] = bundle.getString("ind_IDN_PU5.Text1");
			cabeceras[2] = bundle.getString("ind_IDN_DU5.Text1");
			cabeceras[3] = bundle.getString("ind_IDN_PE.Text1");
		}
		return cabeceras;
	}

	@Override
	protected void registrarValidacionesErroneasTrasAplicarFiltro(List<String> errores) {
		
	}

	@Override
	protected boolean setDatosFiltrados(boolean b) {
		// Reloads the table from the external data whatever b is, and always returns true. Null
		// values become empty cells, which botonCalcularActionPerformed later drops; other values
		// are parsed to Double, so non-numeric text throws NumberFormatException.
		Privations_IDN_Form_EM vista = getVista();
		if (datosExternos != null) {
			// Se actualizan los datos de la tabla
			ArrayList<String> listaId = datosExternos.get_id(),
					listaPU5 = datosExternos.get_PU5(),
					listaDU5 = datosExternos.get_DU5(),
					listaPE = datosExternos.get_PE();
			int tamano = listaId.size();
			// The spinner takes the number of identifiers; the loop below then writes that many
			// rows, reading the three value lists at the same positions as the identifiers.
			vista.jSpinner_NumDatos.setValue(tamano);
			configurartabla();
			DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
			// ----Composición de las cabeceras----------
			String[] cabeceras = GetCabeceras();
			modelo.setColumnIdentifiers(cabeceras);
			for (int i = 0; i < tamano; i++) {
				vista.entradaJTable.setValueAt(listaId.get(i), i, 0);
				if (listaPU5.get(i) != null)
					vista.entradaJTable.setValueAt(new Double(listaPU5.get(i)), i, 1);
				else
					vista.entradaJTable.setValueAt(null, i, 1);
				if (listaDU5.get(i) != null)
					vista.entradaJTable.setValueAt(new Double(listaDU5.get(i)), i, 2);
				else
					vista.entradaJTable.setValueAt(null, i, 2);
				if (listaPE.get(i) != null)
					vista.entradaJTable.setValueAt(new Double(listaPE.get(i)), i, 3);
				else
					vista.entradaJTable.setValueAt(null, i, 3);
			}
			// setColumnIdentifiers rebuilds the table columns, dropping the centred renderer of
			// the first column and the fixed widths, so the table is configured again after the
			// headers change; the listener flag keeps this second call from adding listeners
			// twice.
			configurartabla();
			vista.jButDefTablaDatos.setText(bundle.getString("JButtom_DataIn_Manual_Ver"));
			setPluginTransversalPolicy();
			// The spinner is locked so the row count follows the loaded data.
			vista.jSpinner_NumDatos.setEnabled(false);
		}
		return (true);
	}
	
	@Override
	protected void trasCargarDatosEntradaAutomatica() {
		// Runs after automatic input has loaded: marks the controller as automatic, so the next
		// focus order includes the filter, and enables the filter and the option controls.
		Privations_IDN_Form_EM vista = getVista();
		isAutomatic = true;
		vista.filtro.setEnabled(true);
		vista.jComboBox_alpha.setEnabled(true);
		vista.jCheckBox_OrdRes.setEnabled(true);
		vista.jCheckPantalla.setEnabled(true);
		vista.jCheckFichero.setEnabled(true);		
	}

	@Override
	protected ComunDatosConFiltro crearNuevosDatos(PluginForm vista, RennevanForm formPral) {
		// Without a main form the data object is given no progress bar and no progress label.
		if (null == formPral) {
			return new Privations_IDN_Datos(vista, null, null);
		}
		return new Privations_IDN_Datos(vista, formPral.getProgressBar(), formPral.getLabelProgreso());
	}

	@Override
	protected JPanelFiltro getFiltro() {
		return getVista().filtro;
	}

	@Override
	protected void trasBorrarDatosExternos() {
		
	}
}
