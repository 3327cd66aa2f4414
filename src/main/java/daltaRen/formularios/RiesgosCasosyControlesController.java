/*
 * Controls a Swing form that computes, for each row of cause of death, sex and age group, an
 * attributable fraction from an odds ratio and a percentage of exposed cases, and then the
 * attributable deaths from the observed deaths. The user picks causes and age groups in modal
 * dialogs and the sex in a combo. Together these selections (emes, ges, gruposGes and the combo
 * index) fix the rows of two secondary tables. One holds odds ratios keyed by aggregated age
 * group; the other holds exposed percentage and observed deaths keyed by disaggregated age group,
 * typed by hand or loaded from external data. The controller listens to both dialog table models
 * and copies their edits into the main table through tableChanged, and every selection change
 * re-validates loaded external data and rebuilds both secondary tables. calculaResultados reads
 * the main table and also fills a spreadsheet map, and presentaResultados then writes the report.
 */
package daltaRen.formularios;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatos;
import caltaBex.formularios.PluginController;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.utilidades.tablas.FormatoDecimalesEditor;
import caltaBex.utilidades.tablas.FormatoDecimalesRender;
import caltaBex.utilidades.tablas.FormatoEnterosEditor;
import caltaBex.utilidades.tablas.GridScrollsBoundedRangeModel;
import caltaBex.utilidades.tablas.TablasKeyListener;
import caltaBex.validadores.ValidadorMapaDatosExternosNoTieneMissings;
import caltaBex.validadores.ValidadorOptions;

import daltaRen.calculos.MDPCasosYControlesCalculos;
import daltaRen.datos.CasosExpMODatos;
import daltaRen.datos.OddsRatioDatos;
import daltaRen.peldetro.DaltaRenBundle;
import daltaRen.util.UtilArrays;
import daltaRen.validadores.RiesgosCasosyControlesValidador;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Registers itself as a TableModelListener on the two secondary dialog models, so that edits there
 * reach tablaCasosYControles. tableChanged tells the sources apart by comparing against the
 * current dialog models.
 */
class RiesgosCasosyControlesController extends PluginController implements TableModelListener
{
	private RiesgosCasosyControlesForm vista;

	/**
	 * Cause codes returned by the causes dialog. The value is null until the user first confirms a
	 * selection, and most actions refuse to run while it is null.
	 */
	private int [] emes;
	/**
	 * Disaggregated age group codes from the age groups dialog. They define one row per group in
	 * the exposed and observed deaths table, and they also drive the row-skipping arithmetic in
	 * tableChanged.
	 */
	private int [] ges;
	/**
	 * Aggregated group for each entry of ges, at the same index; getAgrupadoDeDesagrupado relies
	 * on this pairing. The odds ratio table has one row per distinct value in this array.
	 */
	private int [] gruposGes;
	/**
	 * Rows of cause, sex, disaggregated group, percentage exposed and observed deaths.
	 * setModelExpuestosMO rebuilds it, and botonCalcularActionPerformed takes it from the dialog
	 * while the button still reads as Definir.
	 */
	private Object[][] modeloTablaExpyMO; 			  //Ventana secundaria para Individuos expuestos y/o mortalidad observada 
	/**
	 * Rows of cause, sex, aggregated group and odds ratio, rebuilt by setModelOR or taken from
	 * dialogoOR when calculating.
	 */
	private Object[][] modeloTablaOR;                 //Ventana secundaria para Odds_ratio
	private GruposEdadForm dialogoGruposEdad;         //Ventana para definir edades para el cálculo de odds ratios
	private TablaORForm dialogoOR;                    //Ventana para la tabla de ORs
	private TablaExpuestosMortalidadObservadaForm dialogoMO;   
	private CausasDeDefuncionDefiniblesForm dialogoCausasDefuncion;
	/**
	 * Non-null only after a successful automatic load that passed validaTabla. Selection handlers
	 * use it to re-check new selections and clear it when that check fails.
	 */
	private OddsRatioDatos datosExternosOR;                               //Si selecciona automatico para datos externos de OR
	private CasosExpMODatos datosExternosMO;                              //Si selecciona automatico para datos externos
	/**
	 * Column name to column values for spreadsheet export, built by calculaResultados. Its keys
	 * must match obtenerOrdenEnHojaCalculo.
	 */
	private HashMap<String, ArrayList> hojaCalculo;

	//Para bloquear procesamiento del itemStateChanged del jComboResultadosPara
	private boolean procesandoCambioEnSexo;
	/**
	 * Last combo index accepted by jComboResultadosParaItemStateChanged. When the user rejects a
	 * change that invalidates loaded data, the combo is put back to this index.
	 */
	private int sexoAnts;

	public static ResourceBundle bundle = DaltaRenBundle.getBundle(); //Textos internacionalizados

	/**
	 * Creates the four dialogs and hooks the listener to the OR and MO dialog models. tipoVentana
	 * only changes the last flag passed to GruposEdadForm. The same construction is repeated in
	 * botonLimpiarActionPerformed, so a change here should be made there too.
	 */
	RiesgosCasosyControlesController(RiesgosCasosyControlesForm vista, Frame vistaParent)
	{
		super(vista,vistaParent);
		this.vista = vista;
		dialogoMO = new TablaExpuestosMortalidadObservadaForm(vista, true);  
		dialogoMO.getModeloTabla().addTableModelListener(this);     //para seguir el cambio en la tablita
		dialogoOR = new TablaORForm(vista, true);                //Ventana para la tabla de ORs
		dialogoOR.getModeloTabla().addTableModelListener(this);  //para seguir el cambio en la tablita

		if (vista.tipoVentana==1)
			dialogoGruposEdad = new GruposEdadForm(this.vista, true,false,false); //Ventana para grupos de edades
		else
			dialogoGruposEdad = new GruposEdadForm(this.vista, true,false,true); //Ventana para grupos de edades

		dialogoGruposEdad.modificarTituloPanel(dialogoGruposEdad.jPanel3, bundle.getString("RiesgosCasosyControlesController.mensaje1"));
		dialogoGruposEdad.jLabel3.setText("<html>"+bundle.getString("RiesgosCasosyControlesController.mensaje2")+"</html>");

		dialogoCausasDefuncion = new CausasDeDefuncionDefiniblesForm(this.vista, true, 2);
	}

	/**
	 * Returns the form to its starting state. It recreates the dialogs, sets the combo to index 0,
	 * cuts the main table back to two zeroed rows, forgets all selections and external data, and
	 * sets both buttons back to Definir.
	 */
	public void botonLimpiarActionPerformed()
	{	  

		dialogoGruposEdad.dispose();
		if (vista.tipoVentana==1)
			dialogoGruposEdad = new GruposEdadForm(vista, true,false,false); //Ventana para grupos de edades
		else
			dialogoGruposEdad = new GruposEdadForm(vista, true,false,true);
		dialogoGruposEdad.modificarTituloPanel(dialogoGruposEdad.jPanel3, bundle.getString("RiesgosCasosyControlesController.mensaje1"));
		dialogoGruposEdad.jLabel3.setText("<html>"+bundle.getString("RiesgosCasosyControlesController.mensaje2")+"</html>");

		dialogoCausasDefuncion.dispose();
		dialogoCausasDefuncion = new CausasDeDefuncionDefiniblesForm(vista, true, 2);
		// Raising the flag around setSelectedIndex(0) keeps the combo handler from re-validating
		// data that is being thrown away.
		procesandoCambioEnSexo=true;
		vista.jComboResultadosPara.setSelectedIndex(0);
		sexoAnts=0;
		procesandoCambioEnSexo=false;

		// Listeners are detached before the old dialogs are disposed and attached to the new
		// models further down, since tableChanged matches events against the current dialog models.
		dialogoMO.getModeloTabla().removeTableModelListener(this);
		dialogoMO.dispose();
		dialogoMO = new TablaExpuestosMortalidadObservadaForm(vista, true);

		dialogoOR.getModeloTabla().removeTableModelListener(this);
		dialogoOR.dispose();
		dialogoOR = new TablaORForm(vista, true);

		// Rows are always removed at index 2, so the loop keeps deleting until only the first two
		// rows remain.
		DefaultTableModel modeloTabla = (DefaultTableModel)vista.tablaCasosYControles.getModel();        
		while ( vista.tablaCasosYControles.getRowCount()>2 )
			modeloTabla.removeRow(2);

		// Default rows: cause 1 with sex 1 and sex 2, age group 1, zero odds ratio and percentage,
		// and zero observed deaths, in the six main-table columns.
		Object[][] nuevoModelo = {{new Integer(1), new Integer(1),new Integer(1),new Double(0),new Double(0),new Integer(0)},
								  {new Integer(1), new Integer(2),new Integer(1),new Double(0),new Double(0),new Integer(0)}};

		for (int i=0;i<2;i++)      
			for (int j=0;j<6;j++)
				vista.tablaCasosYControles.setValueAt(nuevoModelo[i][j], i, j);



		// With these null, the automatic-load and define buttons show their "select first"
		// messages and setModelOR and setModelExpuestosMO return early.
		emes          = null;
		ges           = null;
		gruposGes     = null;

		dialogoMO.getModeloTabla().addTableModelListener(this);
		dialogoOR.getModeloTabla().addTableModelListener(this);
		liberarAsistente();
		datosExternosMO = null;
		datosExternosOR = null;
		vista.botonDefVerExpYMO.setText(bundle.getString("LabelBotonDefinir.Text"));
		vista.botonDefVerOdds.setText(bundle.getString("LabelBotonDefinir.Text"));

		//Marca por defecto la salida en pantalla
		vista.jCheckPantalla.setSelected(true);
		vista.jCheckFichero.setSelected(false);
	}

	/**
	 * Loads odds ratios from external data for the current causes, aggregated groups and sex. It
	 * requires causes and then age groups to be chosen, showing a message and stopping at the
	 * first one missing. It never reads evt, which is why the combo handler can call it with null.
	 */
	public void botonAutomaticoActionPerformed(ActionEvent evt)
	{
		if (null==emes){
			JOptionPane.showMessageDialog(vista, bundle.getString("ComunController.mensaje1")+".","Rennevan",JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		if (null==ges){
			JOptionPane.showMessageDialog(vista, bundle.getString("ComunController.mensaje2")+".","Rennevan",JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// Without a main form there is no progress bar or progress label, so both are passed as
		// null.
		if (formPral==null)
			datosExternosOR = new OddsRatioDatos(vista, null, null); 
		else
			datosExternosOR = new OddsRatioDatos(vista, formPral.getProgressBar(), formPral.getLabelProgreso());

		// comprobarDatosExternos is inherited. When it rejects the data, the field is cleared so
		// that later selection changes do not validate against a rejected source.
		if (!comprobarDatosExternos(datosExternosOR)) {
			datosExternosOR = null;
			return;
		}

		//Validar casos de Odds Ratio y ausencias mortalidad observada: casos - sexo - agrupado
		int sexo = vista.jComboResultadosPara.getSelectedIndex();
		// validaTabla returns null when every needed cause, sex and aggregated group has a value.
		// Otherwise it returns text describing the gaps, which is wrapped in the localized message
		// below.
		String str = datosExternosOR.validaTabla(gruposGes, emes, sexo);
		if (null != str){
			str =  bundle.getString("RiesgosCasosyControlesController.mensaje3")+":\n"+
			"          "+
			str+"\n"+bundle.getString("ComunController.mensaje3")+".";
		}

		if (str!= null){
			JOptionPane.showMessageDialog(vista, str,"Rennevan",JOptionPane.INFORMATION_MESSAGE);
			datosExternosOR =null;                  //Para que despues de haber visto ORs vacios pueda volver a mostrar y ver los vacios de nuevo
			resetModelOR();
		}
		else
		{
			// On success the OR dialog is filled from the external data and its button switches to
			// Ver, which makes the dialog table read-only.
			setModelOR(datosExternosOR);
		}
	}

	/**
	 * Does the same for exposed percentage and observed deaths. It checks age groups by their
	 * disaggregated codes (ges) rather than by aggregated groups, and it gates the load through
	 * the inherited comprobarDatosExternos2.
	 */
	void botonAutomaticoActionPerformedCasosExpMO(ActionEvent evt)
	{
		if (null==emes){
			JOptionPane.showMessageDialog(vista, bundle.getString("ComunController.mensaje1")+".","Rennevan",JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		if (null==ges){
			JOptionPane.showMessageDialog(vista, bundle.getString("ComunController.mensaje2")+".","Rennevan",JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		if (formPral==null)
			datosExternosMO= new CasosExpMODatos(vista, null, null); 
		else
			datosExternosMO = new CasosExpMODatos(vista, formPral.getProgressBar(), formPral.getLabelProgreso());

		if (!comprobarDatosExternos2(datosExternosMO)) {
			datosExternosMO = null;
			return;
		}

		//Validar celda a celda
		String str = datosExternosMO.validaTabla(ges, emes,vista.jComboResultadosPara.getSelectedIndex());
		if (null != str){
			str =  bundle.getString("RiesgosCasosyControlesController.mensaje4")+":\n"+
			"          "+
			str+"\n"+bundle.getString("ComunController.mensaje3")+".";
		}
		if (str!= null){
			JOptionPane.showMessageDialog(vista, str,"Rennevan",JOptionPane.INFORMATION_MESSAGE);
			datosExternosMO =null;           //Por si cargó datos y luego fue corrigiendo
			resetModelExpuestosMO();
		}
		else
		{
			setModelExpuestosMO(datosExternosMO);
		}
	}		  

	/////////////////////////////////////////////
	//Mete la tabulación y foco por defecto a la vista
	public void setPluginTransversalPolicy(){

		// Tab order runs from the selection controls, through the define and open buttons and the
		// output checkboxes, to calculate, clear and close. A new focusable control on the form
		// has to be added here to be reachable with Tab.
		Vector order = new Vector(12);

		order.add(vista.botonCausasDefuncion);
		order.add(vista.botonGruposEdad);
		order.add(vista.jComboResultadosPara);
		order.add(vista.botonDefVerOdds);
		order.add(vista.botonDefVerExpYMO);
		order.add(vista.botonAbrirOdds);
		order.add(vista.botonAbrirCasosExpMO);
		order.add(vista.jCheckPantalla);
		order.add(vista.jCheckFichero);
		order.add(vista.botonCalcular);  
		order.add(vista.botonLimpiar);  
		order.add(vista.botonCerrar);  

		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);

		//  Mete la politica por defecto de la ventana
		vista.setFocusTraversalPolicy(focuspolicy);
	}    

	/**
	 * While a button still reads Definir, the hand-typed dialog data replaces the stored model.
	 * Otherwise the model built from external data by setModelOR or setModelExpuestosMO is used.
	 * The validator also receives the inherited screen and file output flags.
	 */
	public void botonCalcularActionPerformed(ActionEvent evt)
	{
		if (vista.botonDefVerOdds.getText().equalsIgnoreCase(bundle.getString("LabelBotonDefinir.Text")))           
			modeloTablaOR = dialogoOR.getDatos();
		if (vista.botonDefVerExpYMO.getText().equalsIgnoreCase(bundle.getString("LabelBotonDefinir.Text")))
			modeloTablaExpyMO = dialogoMO.getDatos();

		RiesgosCasosyControlesValidador validador = new RiesgosCasosyControlesValidador(emes, ges, modeloTablaOR, modeloTablaExpyMO, enPantalla, enFichero);
		presentaErrores_Resultados(validador);
	}

	/**
	 * Keeps the first occurrence of each value, in order. For example, {1,1,2,1} gives [1,2]. It
	 * must not be called before age groups are chosen, because gruposGes would then be null.
	 */
	private ArrayList<Integer> getDistintGruposGes()
	{
		ArrayList<Integer> gruposGesTmp = new ArrayList<Integer>();
		for (int grupo:gruposGes)
			if (!gruposGesTmp.contains(grupo))
				gruposGesTmp.add(grupo);
		return gruposGesTmp;
	}

	/**
	 * Reads each main-table row and works out two values. getFAP uses the row's odds ratio and its
	 * percentage exposed, turned into a fraction; getMA uses that result and the observed deaths.
	 * Each row becomes eight display strings, and the same values are gathered by column into
	 * hojaCalculo. The casts expect Integer in columns 0, 1, 2 and 5 and Double in columns 3 and
	 * 4, which are the types tableChanged and botonLimpiarActionPerformed write.
	 */
	public String[][] calculaResultados()
	{     
		hojaCalculo = new HashMap<String, ArrayList>();
		ArrayList<Integer> idCausa = new ArrayList<Integer>();
		ArrayList<String> causas = new ArrayList<String>();
		ArrayList<Integer> idSexo = new ArrayList<Integer>();
		ArrayList<String> sexos = new ArrayList<String>();
		ArrayList<Integer> idGrupoEdad = new ArrayList<Integer>();
		ArrayList<String> grupoEdad = new ArrayList<String>();
		ArrayList<Double> faps = new ArrayList<Double>();
		ArrayList<Double> mas = new ArrayList<Double>();
		TableModel modelo = vista.tablaCasosYControles.getModel();
		int numFilas=vista.tablaCasosYControles.getRowCount();
		// resultados is inherited. Its eight columns are cause code, cause text, sex code, sex
		// text, age group code, age group text, attributable fraction and attributable deaths.
		resultados=new String[numFilas][8];

		for (int j=0;j<numFilas;j++)
		{

			int causa= ((Integer)modelo.getValueAt(j,0)).intValue();
			int sexo= ((Integer)modelo.getValueAt(j,1)).intValue();
			int gs=((Integer)modelo.getValueAt(j,2)).intValue();
			double or=((Double)modelo.getValueAt(j,3)).doubleValue();
			double p=((Double)modelo.getValueAt(j,4)).doubleValue();
			// The table holds a percentage, so a value of 25 becomes 0.25 before getFAP sees it.
			p=p/100;
			int mo=((Integer)modelo.getValueAt(j,5)).intValue();

			MDPCasosYControlesCalculos calculos = new MDPCasosYControlesCalculos();

			double fracAtrib=calculos.getFAP(p,or);
			double moAtrib=calculos.getMA(mo,fracAtrib);

			String causaStr = dialogoCausasDefuncion.getDescripcionCausa(causa);
			// Drops the leading code from the cause description: 3 characters when causa is below
			// 10, 4 otherwise. The description must be at least that long.
			if (causa<10)
				causaStr=causaStr.substring(3);
			else
				causaStr=causaStr.substring(4);
			// Sex code 1 takes mensaje7 and any other code takes mensaje6.
			String sexoStr = bundle.getString("ComunController.mensaje6");
			if (sexo==1)
				sexoStr = bundle.getString("ComunController.mensaje7");

			// This four-decimal format is created on every row but never used below; output goes
			// through Formateador instead.
			NumberFormat formato4Decimales = NumberFormat.getNumberInstance();
			formato4Decimales.setMaximumFractionDigits(4);
			formato4Decimales.setMinimumFractionDigits(4);

			resultados[j][0] = Formateador.formatoEnteros.format(causa);
			resultados[j][1] = causaStr;
			resultados[j][2] = Formateador.formatoEnteros.format(sexo);
			resultados[j][3] = sexoStr;
			resultados[j][4] = Formateador.formatoEnteros.format(gs);
			// The description is looked up by disaggregated code as a Long key. It comes out as
			// null when the age groups dialog has no entry for that code.
			resultados[j][5] = dialogoGruposEdad.mapDesagregaciones.get(new Long(gs));
			resultados[j][6] = Formateador.formatoDecimales02.format(fracAtrib);
			resultados[j][7] = Formateador.formatoDecimales02.format(moAtrib);


			idCausa.add(causa);
			causas.add(causaStr);
			idSexo.add(sexo);
			sexos.add(sexoStr);
			idGrupoEdad.add(gs);
			grupoEdad.add(dialogoGruposEdad.mapDesagregaciones.get(new Long(gs)));
			faps.add(fracAtrib);
			mas.add(moAtrib);
		}

		// The map is built a second time here, replacing the one made at the start of the method,
		// before the columns are stored under their localized headers.
		hojaCalculo = new HashMap<String, ArrayList>();
		hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje23"),idCausa);
		hojaCalculo.put(bundle.getString("LabelCausa.Text").toUpperCase(),causas);
		hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje24"),idSexo);
		hojaCalculo.put(bundle.getString("LabelSexo.Text").toUpperCase(),sexos);
		hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje25"),idGrupoEdad);
		hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje26"),grupoEdad);
		hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje27"),faps);
		hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje28"),mas);

		return resultados;

	}  



	/**
	 * Returns the map from the last calculaResultados call. It is null if no calculation has run
	 * yet.
	 */
	public HashMap<String, ArrayList> obtenerHojaCalculo() {
		return hojaCalculo;
	}

	/**
	 * A HashMap keeps no order, so this list gives the column order for the spreadsheet. Every key
	 * must be written exactly as calculaResultados writes it, or the columns will not match up.
	 */
	public ArrayList<String> obtenerOrdenEnHojaCalculo() {
		ArrayList<String> orden = new ArrayList<String>();
		orden.add(bundle.getString("ComunRiesgos.mensaje23"));
		orden.add(bundle.getString("LabelCausa.Text").toUpperCase());
		orden.add(bundle.getString("ComunRiesgos.mensaje24"));
		orden.add(bundle.getString("LabelSexo.Text").toUpperCase());
		orden.add(bundle.getString("ComunRiesgos.mensaje25"));
		orden.add(bundle.getString("ComunRiesgos.mensaje26"));
		orden.add(bundle.getString("ComunRiesgos.mensaje27"));
		orden.add(bundle.getString("ComunRiesgos.mensaje28"));
		return orden; 
	} 



	/**
	 * Writes the report. It shows the title, the two data sources, the chosen causes, each
	 * aggregated group with its members, the chosen sex, and then either the results table, the
	 * output file path, or both. It reads resultados, so calculaResultados must run first, and it
	 * also needs emes and gruposGes to be non-null.
	 */
	public void presentaResultados()
	{      

		Presentador presentadora = new Presentador(formPral);
		presentadora.setMetodo("RiesgosCasosyControles");
		String titulo = vista.titulo;
		// Parts of the form title are swapped for their report wording by plain text replacement.
		// This only has an effect when the localized strings appear in the title exactly, with
		// their trailing dot.
		titulo = titulo.replace(bundle.getString("RiesgosCasosyControlesController.mensaje5")+".", bundle.getString("ComunRiesgos.mensaje12")+".");
		titulo = titulo.replace(bundle.getString("RiesgosCasosyControlesController.mensaje6")+".", bundle.getString("ComunRiesgos.mensaje13")+".");

		presentadora.presentaTitulo(titulo);
		// Inserta fuentes de datos MO y Odds Ratios
		presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, bundle.getString("LabelTablaOR.Text").toLowerCase(), mapaSeleccion, new String[]{
				bundle.getString("LabelCausa.Text"), 
				bundle.getString("LabelSexo.Text"), 
				bundle.getString("LabelGrupoEdad.Text"), 
				"Odds ratio"});
		presentadora.presentaInfoArchivo(archivoTrabajo2, tablaTrabajo2, bundle.getString("RiesgosCasosyControlesController.mensaje14"), mapaSeleccion2, new String[]{
				bundle.getString("LabelCausa.Text"), 
				bundle.getString("LabelSexo.Text"), 
				bundle.getString("LabelGrupoEdad.Text"), 
				bundle.getString("proporcion.casos.expuestos"),
				bundle.getString("ComunRiesgos.mensaje22")});


		presentadora.insertaCadena(bundle.getString("ComunController.mensaje9")+":\n\n","Tahoma",12, Color.BLACK ,true ,false , false);

		presentadora.insertaCadena("                  ","Tahoma",12, Color.BLACK ,false ,false , false);
		presentadora.insertaCadena(bundle.getString("LabelCausasDefuncion.Text")+":\n\n","Tahoma",12, Color.BLACK ,true ,false , false);

		presentadora.insertaCadena("                  ","Tahoma",12, Color.BLACK ,false ,false , false);
		// Builds a one-column table of cause descriptions, in the order the causes were selected.
		String[][] datos1 = new String[emes.length][1];
		int i=0;
		for (int m : emes)
		{
			datos1[i++][0] = dialogoCausasDefuncion.getDescripcionCausa(m);
		}
		presentadora.construyeValoresResultados(datos1, new int[] {220});
		presentadora.presentaResultados();
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		presentadora.insertaCadena("                  ","Tahoma",12, Color.BLACK ,false ,false , false);
		presentadora.insertaCadena(bundle.getString("ComunController.mensaje10")+":\n\n","Tahoma",12, Color.BLACK ,true ,false , false);
		// Each aggregated group gets a small table. Its header is the group code and description,
		// and its rows are the disaggregated codes of ges whose gruposGes entry matches. The first
		// loop counts those rows so the array can be sized before the second loop fills it.
		for (int grupo : getDistintGruposGes())
		{
			int numSubgrupos=0;
			for (int cont=0;cont<gruposGes.length;cont++)
				if (gruposGes[cont]==grupo)
					numSubgrupos++;
			String[][] datos =  new String [numSubgrupos][2];
			int f=0;
			for (int cont=0;cont<gruposGes.length;cont++)
				if (gruposGes[cont]==grupo)
				{
					datos [f][0] = String.valueOf(ges[cont]);
					datos [f][1] = String.valueOf(dialogoGruposEdad.mapDesagregaciones.get(new Long(ges[cont])));
					f++;
				}  	 

			String[] cbsGe = new String[2];
			cbsGe[0]=String.valueOf(grupo);
			cbsGe[1]=dialogoGruposEdad.mapAgregaciones.get((long)grupo); 

			presentadora.insertaCadena("                  ","Tahoma",12, Color.BLACK ,false ,false , false);
			presentadora.construyeCabecerasResultados(cbsGe, new int[] {25,100});
			presentadora.construyeValoresResultados(datos, new int[] {25,100});
			presentadora.presentaResultados();
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		} 


		presentadora.insertaCadena("                  ","Tahoma",12, Color.BLACK ,false ,false , false);
		presentadora.insertaCadena(bundle.getString("LabelResultadosPara.Text")+":\n\n","Tahoma",12, Color.BLACK ,true ,false , false);
		String[][] datos = {{" " + vista.jComboResultadosPara.getSelectedItem().toString()}};
		presentadora.insertaCadena("                  ","Tahoma",12, Color.BLACK ,false ,false , false);
		presentadora.construyeValoresResultados(datos, new int[] {120});
		presentadora.presentaResultados();
		presentadora.insertaSalto();
		presentadora.insertaSalto();


		presentadora.insertaCadena(bundle.getString("ComunController.mensaje11")+":\n\n","Tahoma",12, Color.BLACK ,true ,false , false);

		if (enPantalla)
		{
			presentadora.insertaCadena("                  ","Tahoma",12, Color.BLACK ,false ,false , false);
			String[] cbs = new String[5];
			cbs[0]=bundle.getString("LabelCausa.Text");
			cbs[1]=bundle.getString("LabelSexo.Text");
			cbs[2]=bundle.getString("LabelGrupoEdad.Text");
			cbs[3]= bundle.getString("ComunController.mensaje12");
			cbs[4]= bundle.getString("ComunController.mensaje13");

			// There are five headers over eight value columns: the header widths 220, 90 and 120
			// equal the sums 20+200, 20+70 and 20+100 of the code and text column pairs for cause,
			// sex and age group.
			presentadora.construyeCabecerasResultados(cbs, new int[] {220,90,120,120,140});
			presentadora.construyeValoresResultados(resultados, new int[] {20,200,20,70,20,100,120,140});
			presentadora.presentaResultados();
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}

		if (enFichero){               
			presentadora.insertaCadena("                  ","Tahoma",12, Color.BLACK ,false ,false , false);
			// fichero is inherited, and this line only runs when file output was selected.
			presentadora.insertaCadena("*"+bundle.getString("ComunController.mensaje5")+":"+fichero.getAbsolutePath(),"Tahoma",12, Color.BLACK ,false ,false , false);
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}
		presentadora = null;
	}

	/**
	 * Sets up the main table. Cells are selected one at a time, an edit is committed when focus
	 * leaves, Doubles are edited and shown with two decimals, and Integers use a whole-number
	 * editor.
	 */
	void configurartabla()
	{                                           
		vista.tablaCasosYControles.setRowSelectionAllowed(false);   //No permite seleccionar toda la fila
		vista.tablaCasosYControles.setCellSelectionEnabled(true);

		vista.tablaCasosYControles.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		vista.tablaCasosYControles.addKeyListener(new TablasKeyListener(vista.tablaCasosYControles));

		JTextField txt = new JTextField();
		FormatoDecimalesEditor editor = new FormatoDecimalesEditor(txt,2);
		vista.tablaCasosYControles.setDefaultEditor(Double.class, editor);
		vista.tablaCasosYControles.setDefaultRenderer(Double.class, new FormatoDecimalesRender(2));

		JTextField txt2 = new JTextField();
		FormatoEnterosEditor editor2 = new FormatoEnterosEditor(txt2);
		vista.tablaCasosYControles.setDefaultEditor(Integer.class, editor2);

		//Para que el scroll vertical se vaya saltando cada vez que se desplaza una celda
		vista.jScrollPane1.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel());  
		// Snaps the vertical scroll to whole rows. With a row height of 16, a value of 37 has
		// remainder 5, which is under 8, so it snaps to 32; a value of 45 has remainder 13, so it
		// snaps to 48. The second test always holds once the first fails.
		vista.jScrollPane1.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener()
		{                
			public void adjustmentValueChanged(AdjustmentEvent e)	   
			{							   
				int numPixSalto = vista.tablaCasosYControles.getRowHeight(); //El salto será de la altura de una celda			   
				int resto = e.getValue() % numPixSalto;
				int numSaltos = e.getValue() / numPixSalto;    
				JScrollBar scroll =((JScrollBar)e.getSource() );  
				if (resto < (numPixSalto / 2))                 //Queremos que si se detiene donde la columna 
				{                                              //sea "casi" visible, lo desplace menos de una
					scroll.setValue(numSaltos * numPixSalto);                   // celda, para que sea plenamente visible 
				}
				else 
					if (resto >= (numPixSalto / 2))
					{
						numSaltos++;
						scroll.setValue(numSaltos * numPixSalto);
					}
			}
		});
	}  

	/***********************
	  Acciones de ratón en botones
	 ***********************/  

	void botonCausasDefuncionActionPerformed(ActionEvent evt)
	{    
		// The dialog is modal, so getEmes returns the user's choice once it closes. If nothing
		// changed, the tables are left alone.
		dialogoCausasDefuncion.mostrarDialogo();    	  
		if(UtilArrays.sonIguales(emes, dialogoCausasDefuncion.getEmes()))
			return;
		
		// emes is updated at once so that a reload started from the prompt below validates against
		// the new causes.
		int[] nvsEmes=emes=dialogoCausasDefuncion.getEmes();
		String str = null;
		int sexo = vista.jComboResultadosPara.getSelectedIndex();
		// The loop repeats until the loaded data covers the new causes. At each failure the user
		// either reloads that source (option 0) or chooses causes again. A source that has been
		// cleared, because a reload failed, is no longer checked.
		do
		{   
			str=null;
			if (datosExternosOR!=null)              
			{	
				str = datosExternosOR.validaTabla(gruposGes, nvsEmes, sexo);

				if (null != str)
				{              	   
					Object[] options = {bundle.getString("ComunController.mensaje14"), 
							bundle.getString("ComunRiesgos.mensaje2")};
					str = bundle.getString("RiesgosCasosyControlesController.mensaje15")+".\n"+
					bundle.getString("ComunController.mensaje16")+":\n"+
					"            "+str+"\n"+
					bundle.getString("ComunController.mensaje17")+":\n";

					int n = JOptionPane.showOptionDialog(vista, 
							str, "Rennevan", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
							null, options, options[1]);

					if (n==0) 
					{
						botonAutomaticoActionPerformed(evt);				
					}	else
					{               		   
						dialogoCausasDefuncion.mostrarDialogo();   // Vuelve a mostrar ventana
						nvsEmes=emes=dialogoCausasDefuncion.getEmes();
					}               
				}	
			}	  
			if ((str==null)&&(datosExternosMO!=null))
			{
				str=datosExternosMO.validaTabla(ges, nvsEmes,sexo);
				if (null != str){
					Object[] options = {bundle.getString("ComunController.mensaje14"), 
							bundle.getString("ComunRiesgos.mensaje2")};

					str = bundle.getString("RiesgosCasosyControlesController.mensaje7")+".\n"+
					bundle.getString("ComunController.mensaje16")+":\n"+
					"            "+str+"\n"+bundle.getString("ComunController.mensaje17")+":\n";

					int n = JOptionPane.showOptionDialog(vista, 
							str, "Rennevan", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
							null, options, options[1]);

					if (n==0) 
						botonAutomaticoActionPerformedCasosExpMO(evt);      		   
					else{               		   
						dialogoCausasDefuncion.mostrarDialogo();   // Vuelve a mostrar ventana
						nvsEmes=emes=dialogoCausasDefuncion.getEmes();
					}               
				}
			}
		} while (str!=null);
		// Both tables are rebuilt for the final causes. A source that is null leaves its table
		// zeroed and its button reading Definir.
		emes=nvsEmes;
		setModelOR(datosExternosOR);       		 
		setModelExpuestosMO(datosExternosMO);
	}

	/**
	 * This works like the causes handler but for age groups. Nothing is done when both ges and
	 * gruposGes are unchanged, and the odds ratios are checked by aggregated group while MO is
	 * checked by disaggregated group.
	 */
	void botonGruposEdadActionPerformed(ActionEvent evt)
	{
		dialogoGruposEdad.mostrarDialogo();       		
		if(UtilArrays.sonIguales(ges, dialogoGruposEdad.getGes())&&UtilArrays.sonIguales(gruposGes, dialogoGruposEdad.getGruposGes())){
			return;
		}
		int[] nvsGes=ges=dialogoGruposEdad.getGes();
		int[] nvsGruposGes=gruposGes=dialogoGruposEdad.getGruposGes();
		String str = null;
		
		int sexo = vista.jComboResultadosPara.getSelectedIndex();
		do
		{
			str=null;
			if (datosExternosOR!=null)
			{	
				str = datosExternosOR.validaTabla(nvsGruposGes, emes, sexo);
				if (null != str){
					Object[] options = {bundle.getString("ComunController.mensaje14"), 
							bundle.getString("ComunRiesgos.mensaje14")};

					str = bundle.getString("RiesgosCasosyControlesController.mensaje13")+".\n"+
					bundle.getString("ComunController.mensaje16")+":\n"+
					"            "+str+"\n"+bundle.getString("ComunController.mensaje17")+":\n";

					int n = JOptionPane.showOptionDialog(vista, 
							str, "Rennevan", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
							null, options, options[1]);

					if (n==0) 
					{
						botonAutomaticoActionPerformed(evt);           		   
					}	else
					{               		   
						dialogoGruposEdad.mostrarDialogo();   // Vuelve a mostrar ventana
						nvsGes=dialogoGruposEdad.getGes();	
						nvsGruposGes=dialogoGruposEdad.getGruposGes();
					}               
				}	
			}	

			if ((str==null)&&(datosExternosMO!=null))
			{
				str=datosExternosMO.validaTabla(nvsGes, emes,sexo);
				if (null != str){
					Object[] options = {bundle.getString("ComunController.mensaje14"), 
							bundle.getString("ComunRiesgos.mensaje14")};

					str = bundle.getString("RiesgosCasosyControlesController.mensaje8")+"\n"+
					bundle.getString("RiesgosCasosyControlesController.mensaje9")+".\n"+
					bundle.getString("ComunController.mensaje16")+":\n"+
					"            "+str+"\n"+bundle.getString("ComunController.mensaje17")+":\n";

					int n = JOptionPane.showOptionDialog(vista, 
							str, "Rennevan", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
							null, options, options[1]);

					if (n==0) 
						botonAutomaticoActionPerformedCasosExpMO(evt);
					else{               		   
						dialogoGruposEdad.mostrarDialogo();   // Vuelve a mostrar ventana
						nvsGes=dialogoGruposEdad.getGes();	
						nvsGruposGes=dialogoGruposEdad.getGruposGes();
					}
				}               
			}
		} while (str!=null);
		// The fields take the last choice made in the dialog before the tables are rebuilt.
		ges = nvsGes;
		gruposGes = nvsGruposGes;
		setModelOR(datosExternosOR);       		 
		setModelExpuestosMO(datosExternosMO);


	}

	void jComboResultadosParaItemStateChanged(ItemEvent evt) 
	{
		// The flag blocks re-entry from setSelectedIndex(sexoAnts) below, which fires this handler
		// again. Deselection events are ignored; a null
		// event is let through for direct calls.
		if(procesandoCambioEnSexo || ((null != evt)&&(evt.getStateChange()!=ItemEvent.SELECTED)))
			return;

		procesandoCambioEnSexo=true;
		// Index 0 stands for both sexes; any other index is used directly as the sex code in
		// validation and in building the tables.
		int sexo = vista.jComboResultadosPara.getSelectedIndex();
		String str = null;
		if (datosExternosOR!=null)
		{
			str = datosExternosOR.validaTabla(gruposGes, emes, sexo);
			if (str != null)
			{                  	   
				Object[] options = {bundle.getString("ComunController.mensaje14"), 
						bundle.getString("ComunController.mensaje15")+" \""+bundle.getString("LabelResultadosPara.Text")+"\""};

				str = bundle.getString("RiesgosCasosyControlesController.mensaje10")+".\n"+
				bundle.getString("ComunController.mensaje16")+":\n"+
				"            "+str+"\n"+bundle.getString("ComunController.mensaje17")+":\n";

				int n = JOptionPane.showOptionDialog(vista, 
						str, "Rennevan", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
						null, options, options[1]);


				if (n==0) 
				{
					// A reload after a successful validation still falls through to the MO check
					// and to the rebuild at the end of the method.
					botonAutomaticoActionPerformed(null);
				}	else
				{               		   
					// Putting back the previous index fires this handler again, and the
					// still-raised flag makes that call return at once. The flag is lowered only
					// after that.
					vista.jComboResultadosPara.setSelectedIndex(sexoAnts);
					vista.jComboResultadosPara.requestFocusInWindow();
					procesandoCambioEnSexo=false;
					return;
				}               
			}	
		}
		if (datosExternosMO!=null)
		{
			str=datosExternosMO.validaTabla(ges, emes,sexo);
			if (str != null)
			{                  	   
				Object[] options = {bundle.getString("ComunController.mensaje14"), 
						bundle.getString("ComunController.mensaje15")+" \""+bundle.getString("LabelResultadosPara.Text")+"\""};

				str = bundle.getString("RiesgosCasosyControlesController.mensaje8")+"\n"+
				bundle.getString("RiesgosCasosyControlesController.mensaje12")+".\n"+
				bundle.getString("ComunController.mensaje16")+":\n"+
				"            "+str+"\n"+bundle.getString("ComunController.mensaje17")+":\n";

				int n = JOptionPane.showOptionDialog(vista, 
						str, "Rennevan", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
						null, options, options[1]);


				if (n==0) 
				{
					botonAutomaticoActionPerformedCasosExpMO(null);
				}	else
				{               		   
					vista.jComboResultadosPara.setSelectedIndex(sexoAnts);
					vista.jComboResultadosPara.requestFocusInWindow();
					procesandoCambioEnSexo=false;
					return;
				}
			}
		}
		setModelOR(datosExternosOR);       		 
		setModelExpuestosMO(datosExternosMO);
		// The index is recorded only after both sources accept it, so a later rejection returns
		// the combo to the last valid sex.
		sexoAnts=vista.jComboResultadosPara.getSelectedIndex();
		procesandoCambioEnSexo=false;
	}

	/**
	 * In Definir mode the dialog can only open once age groups and causes are both chosen, since
	 * the table rows come from them. In Ver mode it opens with no checks, just to show the loaded
	 * values.
	 */
	void botonDefVerExpYMOActionPerformed(ActionEvent evt)
	{               
		boolean definir = false;
		if (vista.botonDefVerExpYMO.getText().trim().equalsIgnoreCase(bundle.getString("LabelBotonDefinir.Text")))
			definir = true;


		if (definir)
		{
			if (null==ges){
				JOptionPane.showMessageDialog(vista, bundle.getString("ComunController.mensaje2")+".","Rennevan",JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			if (null==emes){
				JOptionPane.showMessageDialog(vista, bundle.getString("ComunRiesgos.mensaje9")+".","Rennevan",JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		}

		dialogoMO.mostrarDialogo();
	}


	void botonDefVerOddsActionPerformed(ActionEvent evt)
	{              
		boolean definir = false;
		if (vista.botonDefVerOdds.getText().trim().equalsIgnoreCase(bundle.getString("LabelBotonDefinir.Text")))
			definir = true;


		if (definir)
		{
			if (null==ges){
				JOptionPane.showMessageDialog(vista, bundle.getString("ComunController.mensaje2")+".","Rennevan",JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			if (null==emes){
				JOptionPane.showMessageDialog(vista, bundle.getString("ComunRiesgos.mensaje9")+".","Rennevan",JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		}

		dialogoOR.mostrarDialogo();
	}


	/**
	 * Follows the button's text property. The MO dialog table can be edited only while the label
	 * reads Definir, so values loaded from external data cannot be edited by hand.
	 */
	void botonDefVerExpYMOPropertyChange(PropertyChangeEvent evt)
	{
		if (evt.getPropertyName().trim().equalsIgnoreCase("text"))
		{
			if (evt.getNewValue().toString().trim().equalsIgnoreCase(bundle.getString("LabelBotonDefinir.Text")))
			{
				dialogoMO.setTablaEnabled(true);
			}
			else
			{
				dialogoMO.setTablaEnabled(false);
			}
		}
	}

	void botonDefVerOddsPropertyChange(PropertyChangeEvent evt)
	{
		if (evt.getPropertyName().trim().equalsIgnoreCase("text"))
		{
			if (evt.getNewValue().toString().trim().equalsIgnoreCase(bundle.getString("LabelBotonDefinir.Text")))
			{
				dialogoOR.setTablaEnabled(true);
			}
			else
			{
				dialogoOR.setTablaEnabled(false);
			}
		}

	}

	// Devuelve el grupo de edad agrupado al que pertenece el grupo desagregado ge
	private int getAgrupadoDeDesagrupado(int ge){

		int posicion=0;
		for (int i=0;i<ges.length;i++)
			if (ges[i]==ge)
				posicion=i;

		return gruposGes[posicion];
	}
	
	/**
	 * Keeps the main table in step with the two dialogs. MO row inserts and deletes are repeated
	 * in the main table, and MO cell updates are copied across with their columns remapped. When a
	 * key column changes, the row's odds ratio is fetched again, and so are its percentage and
	 * deaths. An odds ratio update is pushed into every main row with the same cause, sex and
	 * aggregated group.
	 */
	public void tableChanged(TableModelEvent e) // Cada vez que tenga que cambiar datos de dialogoMO actualizará el modelo principal.
	{
		DefaultTableModel modeloTabla = (DefaultTableModel)vista.tablaCasosYControles.getModel();
		if (e.getSource() == dialogoMO.getModeloTabla())
		{
			if (e.getType()==TableModelEvent.INSERT)
			{
				for (int i=e.getFirstRow();i<=e.getLastRow();i++)
					modeloTabla.insertRow(i,new Object[] {new Integer(0),new Integer(0),new Integer(0),new Double(0),new Double(0),new Integer(0)});
			}
			else
				if (e.getType()==TableModelEvent.DELETE)
				{
					for (int i=e.getFirstRow();i<=e.getLastRow();i++)
						modeloTabla.removeRow(i);
				}
				else
					if (e.getType()==TableModelEvent.UPDATE)
					{
						// Every row from 0 up to the last changed row is copied, not only the rows
						// the event names.
						for (int i = 0;i<=e.getLastRow();i++)
						{
							int j=e.getColumn();
							int jd=j;
							//La columna de OR no está en la tabla de MO; se desplazan las columnas 3 y 4
							if (j==3) jd=4;
							if (j==4) jd=5;
							// For example, an edit in MO column 3 (percentage) is written to main
							// column 4, and MO column 4 (deaths) goes to main column 5. Main
							// column 3 holds the odds ratio and is only set from dialogoOR.
							modeloTabla.setValueAt(dialogoMO.getModeloTabla().getValueAt(i,j),i,jd);

							if (j==0||j==1||j==2)
							{
								int c=(Integer)modeloTabla.getValueAt(i,0);
								int s=(Integer)modeloTabla.getValueAt(i,1);
								int ge=(Integer)modeloTabla.getValueAt(i,2);
								
								
								modeloTabla.setValueAt(dialogoOR.getOR(c,s,getAgrupadoDeDesagrupado(ge)),i,3);
								// A change of cause alone only refreshes the odds ratio. A change
								// of sex or age group also pulls the percentage and deaths for the
								// new key, but only where the dialog has a value.
								if (j==1||j==2)
								{
									//Actualiza MO y P
									if (null!=dialogoMO.getPModelo(c,s,ge))
										modeloTabla.setValueAt(dialogoMO.getPModelo(c,s,ge),i,4);
									if (null!=dialogoMO.getMOModelo(c,s,ge))
										modeloTabla.setValueAt(dialogoMO.getMOModelo(c,s,ge),i,5);
								}
							}
						}
					}
		}
		else {
			if (e.getSource() == dialogoOR.getModeloTabla())  //Si cambia algo en odds ratio,se cambia el valor de odds ratio en el modelo principal
			{
				if (e.getType()==TableModelEvent.UPDATE)
				{
					// When both sexes are shown, each cause covers two sex blocks of ges.length
					// rows. The skips below depend on the main table being ordered by cause, then
					// sex, then disaggregated group, the same order setModelExpuestosMO uses.
					int filas_sexo=1;
					if (vista.jComboResultadosPara.getSelectedIndex()==0)
						filas_sexo=2;
					for (int i = e.getFirstRow();i<=e.getLastRow();i++)
					{
						int cOR=(Integer)dialogoOR.getModeloTabla().getValueAt(i,0);
						int sOR=(Integer)dialogoOR.getModeloTabla().getValueAt(i,1);
						int agrupadoOR=(Integer)dialogoOR.getModeloTabla().getValueAt(i,2);
						double oddsratio=(Double)dialogoOR.getModeloTabla().getValueAt(i,3);
						int n=modeloTabla.getRowCount();
						for (int f=0;f<n;f++)
						{
							int causa=(Integer)modeloTabla.getValueAt(f,0);
							int s=(Integer)modeloTabla.getValueAt(f,1);
							int ge=(Integer)modeloTabla.getValueAt(f,2);
							int agrupado = getAgrupadoDeDesagrupado(ge);
							if (causa==cOR)
							{
								if (s==sOR)
								{
									if (agrupado==agrupadoOR)
									{
										modeloTabla.setValueAt(oddsratio,f,3);
									}
								}
								else
									{
										// A sex mismatch skips the rest of that sex block. With
										// ges.length 3, f goes from 0 to 2, and the loop's
										// increment lands on 3, the start of the next sex.
										f=f+ges.length-1;
									}
							}
							else
								// La causa no coincide y se pueden saltar todas sus filas.
							{
								// A cause mismatch skips its whole block. With two sexes and
								// ges.length 3, f goes from 0 to 5, and the increment brings it to
								// 6, the next cause.
								f=f+filas_sexo*ges.length-1;
							}
						}
					}
				}
			}
		}		
	}


	//Para actualizar el modelo con datos externos de Odds Ratios
	public void setModelOR(OddsRatioDatos datosExternos)
	{
		// This does nothing until both causes and age groups are chosen.
		if ((emes==null)||(ges==null))
			return;

		int factor = 1;
		if (vista.jComboResultadosPara.getSelectedIndex()==0)
			factor = 2;                  		
		// One row for each cause, sex and distinct aggregated group. For example, with both sexes,
		// 3 causes and gruposGes {1,1,2}, that is 2*3*2 = 12 rows.
		int numFilas =factor*emes.length*getDistintGruposGes().size();

		modeloTablaOR = new Object[numFilas][4];  //Crea el modelo para el odds ratio 

		int f=0;		

		// Rows are ordered by cause, then sex, then group. Any row not supplied by external data
		// starts at 0.0.
		if (vista.jComboResultadosPara.getSelectedIndex()==0) //Para valor ambos sexos, hombres = 1, mujeres= 2 
			for (int m : emes)
				for (int sexo=1; sexo<=2;sexo++)
					for(int g : getDistintGruposGes())
					{
						modeloTablaOR[f][0] = new Integer(m);
						modeloTablaOR[f][1] = new Integer(sexo);
						modeloTablaOR[f][2] = new Integer(g);
						if (null != datosExternos)
							modeloTablaOR[f][3] = datosExternosOR.getOR(m, sexo, g);  //Col4 datos
						else
						{
							modeloTablaOR[f][3] = 0.0;
						}
						f++;
					}
		else
		{
			int sexo = vista.jComboResultadosPara.getSelectedIndex();
			for (int m : emes)
				for (int g : getDistintGruposGes())
				{
					modeloTablaOR[f][0] = new Integer(m);
					modeloTablaOR[f][1] = new Integer(sexo);
					modeloTablaOR[f][2] = new Integer(g);
					if (null != datosExternos)
						modeloTablaOR[f][3] = datosExternos.getOR(m, sexo, g);  //Col4 datos
					else
					{
						modeloTablaOR[f][3] = 0.0;   //Las inicializa a vacío (pongo 0)
					}
					f++;
				}
		}
		dialogoOR.setModelo(modeloTablaOR);
		// Changing the label fires botonDefVerOddsPropertyChange, which locks the dialog table
		// after a load and unlocks it otherwise.
		if (null != datosExternos)
			vista.botonDefVerOdds.setText(bundle.getString("LabelBotonVer.Text"));
		else
			vista.botonDefVerOdds.setText(bundle.getString("LabelBotonDefinir.Text"));          		
	}

	/**
	 * Forgets the odds ratio source, both the inherited file, table and selection details printed
	 * in the report and the dialog data, and returns the button to Definir.
	 */
	public void resetModelOR()
	{          	  
		tablaTrabajo = null;
		archivoTrabajo = null;
		mapaSeleccion = null;
		dialogoOR.resetModelo();
		vista.botonDefVerOdds.setText(bundle.getString("LabelBotonDefinir.Text"));
	}

	//Para actualizar el modelo con datos externos de casos en expuestos
	public void setModelExpuestosMO(CasosExpMODatos datosExternos)
	{
		if ((emes==null)||(ges==null))
			return; 
		int factor = 1;
		if (vista.jComboResultadosPara.getSelectedIndex() == 0)
			factor = 2;		  
		// The row count uses every disaggregated group rather than only distinct aggregated ones.
		// For example, with both sexes, 3 causes and 3 groups, there are 18 rows of five columns.
		modeloTablaExpyMO = new Object[factor*emes.length*ges.length][5];   //Crea el modelo para los datos
		int f=0;
		//Si ha seleccionado ver ambos sexos
		if (vista.jComboResultadosPara.getSelectedIndex()==0) //Para valor ambos sexos, hombres = 1, mujeres= 2
		{
			int[] md_sexo={1,2};
			for (int m : emes)
				for (int sexo : md_sexo)
					for (int g : ges)
					{
						modeloTablaExpyMO[f][0] = new Integer(m); 
						modeloTablaExpyMO[f][1] = new Integer(sexo);
						modeloTablaExpyMO[f][2] = new Integer(g);
						if (null != datosExternos)
						{
							modeloTablaExpyMO[f][3] = datosExternos.getP(m, sexo, g);
							modeloTablaExpyMO[f][4] = datosExternos.getMO(m, sexo, g);
						}
						else
						{
							modeloTablaExpyMO[f][3] = 0.0; 
							// Deaths start at Integer 0 and the percentage at Double 0.0. These
							// types match the casts in calculaResultados once tableChanged has
							// copied them.
							modeloTablaExpyMO[f][4] = 0;
						}
						f++;
					}  
		}
		else
		{
			int sexo = vista.jComboResultadosPara.getSelectedIndex();
			for (int m : emes)
				for (int g : ges)
				{
					modeloTablaExpyMO[f][0] = new Integer(m); 
					modeloTablaExpyMO[f][1] = new Integer(sexo);
					modeloTablaExpyMO[f][2] = new Integer(g);
					if (null != datosExternos)
					{
						modeloTablaExpyMO[f][3] = datosExternos.getP(m, sexo, g);
						modeloTablaExpyMO[f][4] = datosExternos.getMO(m, sexo, g);
					}
					else
					{
						modeloTablaExpyMO[f][3] = 0.0;
						modeloTablaExpyMO[f][4] = 0;
					}
					f++;
				} 

		}

		dialogoMO.setModelo(modeloTablaExpyMO);
		if (null != datosExternos)
			vista.botonDefVerExpYMO.setText(bundle.getString("LabelBotonVer.Text"));
		else
			vista.botonDefVerExpYMO.setText(bundle.getString("LabelBotonDefinir.Text"));
	}

	/**
	 * Forgets the exposed and MO source, both its report details and its dialog data, and returns
	 * the button to Definir.
	 */
	public void resetModelExpuestosMO()
	{
		tablaTrabajo2 = null;
		archivoTrabajo2 = null;
		mapaSeleccion2 = null;
		dialogoMO.resetModelo();
		vista.botonDefVerExpYMO.setText(bundle.getString("LabelBotonDefinir.Text"));
	}

	@Override
	public boolean compruebaDatosExternos(ComunDatos datosExternos)
	{
		// The parent check runs first. The missing-values validator runs only when the parent
		// check passes, and it shows its own errors.
		return compruebaMissingsEnDatosExternos(datosExternos, super.compruebaDatosExternos(datosExternos));
	}

	@Override
	public boolean compruebaDatosExternos2(ComunDatos datosExternos)
	{
		return compruebaMissingsEnDatosExternos(datosExternos, super.compruebaDatosExternos2(datosExternos));
	}

	/**
	 * The check is short-circuited: a false from the earlier check is returned as is, without
	 * running the missing-values validator.
	 */
	private boolean compruebaMissingsEnDatosExternos(ComunDatos datosExternos, boolean validacionPrevalente)
	{
		if (!validacionPrevalente) return false;

		return new ValidadorMapaDatosExternosNoTieneMissings().run(datosExternos, getVista(), ValidadorOptions.mostrarErrores);
	}
}
