/*
 * Computes, for each combination of cause of death, sex and age group, an attributable fraction
 * and an attributable mortality from two risk values, three prevalence percentages and an observed
 * count. The user picks causes and age groups in dialogs, then types or loads prevalence and
 * mortality tables that live in two further dialogs. tableChanged copies each edit in those dialog
 * models into the nine-column main table and looks up the two risk values in MapasRiesgos. The
 * selections (emes, ges, gruposGes), the loaded external data and the sex chosen in the combo are
 * shared state, and each change to them revalidates the loaded data and rebuilds both dialog
 * models. calculaResultados turns the main table into the result grid and the spreadsheet map that
 * presentaResultados and obtenerHojaCalculo read.
 */
package daltaRen.formularios;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatos;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.utilidades.tablas.FormatoDecimalesEditor;
import caltaBex.utilidades.tablas.FormatoDecimalesRender;
import caltaBex.utilidades.tablas.FormatoEnterosEditor;
import caltaBex.utilidades.tablas.GridScrollsBoundedRangeModel;
import caltaBex.utilidades.tablas.TablasKeyListener;
import caltaBex.validadores.ValidadorMapaDatosExternosNoTieneMissings;
import caltaBex.validadores.ValidadorOptions;

import daltaRen.calculos.MDPCohortesYCPSIICalculos;
import daltaRen.datos.MortalidadObservadaDatos;
import daltaRen.datos.PrevalenciasDatos;
import daltaRen.peldetro.DaltaRenBundle;
import daltaRen.util.MapasRiesgos;
import daltaRen.util.UtilArrays;
import daltaRen.validadores.RiesgosCPSIIDependienteValidador;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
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
 * Control 
 * Riesgos CPSII dependiente.
 * 
 */
class RiesgosCPSIIDependienteController extends caltaBex.formularios.PluginController implements TableModelListener {
	/**
	 * Vista asociada al control
	 */
	private final RiesgosCPSIIDependienteForm vista;
	/**
	 * Causas de defuncion elegidas por el usuario
	 */
	private int[] emes;
	/**
	 * Grupos de edad elegidos por el usuario
	 */
	private int[] ges;
	/**
	 * Mapeo de los grupos de edad por el usuario
	 */
	private int[] gruposGes;
	/**
	 * Datos manejados para prevalencias
	 */
	private Object[][] datosTablaPrevalencias;
	/**
	 * Datos manejados para mortalidad
	 */
	private Object[][] datosTablaMO;
	/**
	 * Dialogo de mortalidad
	 */
	private TablaMortalidadObservadaForm dialogoMO;
	/**
	 * Dialogo de prevalencias
	 */
	private TablaPrevalenciasForm dialogoPrevalencias;
	/**
	 * Dialogo de grupos de edad
	 */
	private GruposEdadForm dialogoGruposEdad;
	/**
	 * Dialogo de causas
	 */
	private CausasDeDefuncionDefiniblesForm dialogoCausasDefuncion;
	/**
	 * Datos externos de prevalencias
	 */
	private PrevalenciasDatos datosExternosPrevalencias;
	/**
	 * Datos externos de mortalidad
	 */
	private MortalidadObservadaDatos datosExternosMortalidad;
	/**
	 * Datos de la hoja de calculo 
	 */
	private HashMap<String, ArrayList> hojaCalculo;
	/**
	 * Indica si esta procesando cambios en el sexo
	 */
	private boolean procesandoCambioEnSexo;
	/**
	 * Sexo antes del cambio
	 */
	private int  sexoAnts;
	/**
	 * Recursos del paquete
	 */
	public static ResourceBundle bundle = DaltaRenBundle.getBundle();
	/**
	 * Incializa el control
	 * @param vista Vista asociada al control
	 * @param vistaParent Ventana padre de la vista
	 */	
	RiesgosCPSIIDependienteController(RiesgosCPSIIDependienteForm vista, Frame vistaParent) {
		super(vista, vistaParent);
		this.vista = vista;
		dialogoGruposEdad = new GruposEdadForm(this.vista, true, true, false);
		dialogoCausasDefuncion = new CausasDeDefuncionDefiniblesForm(this.vista, true, 0); 
		dialogoMO = new TablaMortalidadObservadaForm(vista, true);
		// Registering the controller on both dialog models is what routes their edits into the
		// main table through tableChanged; any replacement dialog must be registered again, as
		// botonLimpiarActionPerformed does.
		dialogoMO.getModeloTabla().addTableModelListener(this);
		dialogoPrevalencias = new TablaPrevalenciasForm(vista, true);
		dialogoPrevalencias.getModeloTabla().addTableModelListener(this);
	}
	/**
	 * Evento asociado al boton borrar datos
	 */	
	public void botonLimpiarActionPerformed() {
		// The selection dialogs are discarded and rebuilt, so earlier choices of causes and age
		// groups are lost.
		dialogoGruposEdad.dispose();
		dialogoGruposEdad = new GruposEdadForm(vista, true, true, false);
		dialogoCausasDefuncion.dispose();
		dialogoCausasDefuncion = new CausasDeDefuncionDefiniblesForm(vista, true, 0);
		// The flag makes jComboResultadosParaItemStateChanged ignore the event fired by
		// setSelectedIndex(0), so no revalidation dialogs appear during the reset.
		procesandoCambioEnSexo = true;
		vista.jComboResultadosPara.setSelectedIndex(0);
		sexoAnts = 0;
		procesandoCambioEnSexo = false;
		// The old dialogs' models are unsubscribed before disposal so their events no longer reach
		// tableChanged; the new dialogs are subscribed further down, after the main table has been
		// reset.
		dialogoMO.getModeloTabla().removeTableModelListener(this);
		dialogoMO.dispose();
		dialogoMO = new TablaMortalidadObservadaForm(vista, true);
		dialogoPrevalencias.getModeloTabla().removeTableModelListener(this);
		dialogoPrevalencias.dispose();
		dialogoPrevalencias = new TablaPrevalenciasForm(vista, true);
		/* Se eliminan los datos existentes */
		DefaultTableModel modeloTabla = (DefaultTableModel)vista.tablaPrevalenciasMortalidad.getModel();  
		// Trims or pads the main table to exactly four rows: rows are removed at index 4 while
		// more remain, and zero-filled rows are added while fewer remain, so the loop below can
		// write rows 0 to 3.
		while (vista.tablaPrevalenciasMortalidad.getRowCount()>4) { 
			modeloTabla.removeRow(4); 
		}     
		while (vista.tablaPrevalenciasMortalidad.getRowCount()<4) { 
			modeloTabla.addRow(new Object[]{0, 0, 0, 0.0, 0.0, 0.0, 0.0,  
					0.0, 0}); 
		}     
		
		// Default rows in the main table's column order: cause, sex, age group, the two risk
		// values, the three prevalence percentages and the observed count.
		Object [][] nuevoModelo = new Object [][] {
				{new Integer(1), new Integer(1), new Integer(1), new Double(10.89), new Double(3.40), new Double(0.00), new Double(0.00), new Double(0.00), new Integer(0)},
				{new Integer(1), new Integer(1), new Integer(2), new Double(10.89),	new Double(3.40), new Double(0.00), new Double(0.00), new Double(0.00), new Integer(0)},
				{new Integer(1), new Integer(2), new Integer(1), new Double(5.08),  new Double(2.29), new Double(0.00), new Double(0.00), new Double(0.00), new Integer(0)},
				{new Integer(1), new Integer(2), new Integer(2), new Double(5.08),  new Double(2.29), new Double(0.00), new Double(0.00), new Double(0.00), new Integer(0)}, };
		for (int i=0; i<4; i++) {
			for (int j=0; j<9; j++) {
				vista.tablaPrevalenciasMortalidad.setValueAt(nuevoModelo[i][j], i, j);
			}
		}
		// With the selections cleared, the automatic-load and table buttons refuse to run until
		// causes and age groups are chosen again.
		emes = null;
		ges = null;
		gruposGes = null;
		dialogoMO.getModeloTabla().addTableModelListener(this);
		dialogoPrevalencias.getModeloTabla().addTableModelListener(this);
		liberarAsistente();
		datosExternosMortalidad = null;
		datosExternosPrevalencias = null;
		// Putting both labels back to the define text returns both tables to manual-entry mode,
		// because the label is the mode flag read by botonCalcularActionPerformed and the
		// property-change handlers.
		vista.botonTablaPrevalencias.setText(bundle.getString("LabelBotonDefinir.Text")); 
		vista.botonTablaMortalidad.setText(bundle.getString("LabelBotonDefinir.Text"));
        vista.jCheckPantalla2.setSelected(true);
        vista.jCheckFichero.setSelected(false);
	}       
	/**
	 * Evento asociado al boton automatico
	 * @param evt El evento generado
	 */
	public void botonAutomaticoActionPerformed(java.awt.event.ActionEvent evt) {
		// Causes are checked before age groups, so when neither is chosen only the causes message
		// is shown.
		if (null==emes) {  
			JOptionPane.showMessageDialog(vista, bundle.getString("ComunController.mensaje1")+".", 
					"Rennevan", 	 			
					JOptionPane.INFORMATION_MESSAGE);
		} else if (null==ges) {  
			JOptionPane.showMessageDialog(vista, bundle.getString("ComunController.mensaje2")+".", 
					"Rennevan",  				
					JOptionPane.INFORMATION_MESSAGE);
		} else {
			// Without a main form there is no progress bar or progress label to report loading to,
			// so nulls are passed.
			if (formPral == null) {
				datosExternosPrevalencias = new PrevalenciasDatos(vista, null, null); 
			} else {
				datosExternosPrevalencias = new PrevalenciasDatos(vista, formPral.getProgressBar(), formPral.getLabelProgreso());
			}
			// If the loaded data is rejected, the reference is cleared so the rest of the
			// controller keeps treating prevalences as manually entered.
			if (!comprobarDatosExternos(datosExternosPrevalencias)) {
				datosExternosPrevalencias = null;
				return;
			} else {	   		
				int sexo = vista.jComboResultadosPara.getSelectedIndex();
				// validaTabla returns null when the loaded data passes its check for the chosen
				// age groups and the combo's sex index; otherwise its text is wrapped into the
				// message built below.
				String str = datosExternosPrevalencias.validaTabla(ges, sexo);
				if (null!=str) 
					str = bundle.getString("ComunController.mensaje8")+":\n"+"          " + 
					str+"\n"+bundle.getString("ComunController.mensaje3")+".";
				if (str!=null) {
					JOptionPane.showMessageDialog(vista, str,
							"Rennevan", JOptionPane.INFORMATION_MESSAGE);
					datosExternosPrevalencias = null;
					// On a failed check, the loaded data, the dialog model and the inherited file
					// and selection fields are all reset, and the button returns to define mode.
					resetModelPrevalencias();
				} else {
					// On success the prevalence dialog is rebuilt from the loaded values and the
					// button switches to view mode.
					setModelPrevalencias(datosExternosPrevalencias);
				}
			}
		}
	}
	/**
	 * Evento asociado al boton automatico
	 * @param evt El evento generado
	 */
	public void botonAutomaticoActionPerformedMortalidad(java.awt.event.ActionEvent evt) {
		// Follows the same flow as botonAutomaticoActionPerformed, but for observed mortality; its
		// validation also takes the chosen causes.
		if (null==emes) {  
			JOptionPane.showMessageDialog(vista, bundle.getString("ComunController.mensaje1")+".", 
					"Rennevan", 	 			
					JOptionPane.INFORMATION_MESSAGE);
		} else if (null==ges) {  
			JOptionPane.showMessageDialog(vista, bundle.getString("ComunController.mensaje2")+".", 
					"Rennevan",  				
					JOptionPane.INFORMATION_MESSAGE);
		} 
		else {
			if (formPral == null) {
				datosExternosMortalidad = new MortalidadObservadaDatos(vista, null, null); 
			} else {
				datosExternosMortalidad = new MortalidadObservadaDatos(vista, formPral.getProgressBar(), formPral.getLabelProgreso());
			} 
			// A rejection clears datosExternosMortalidad, which the validation loops in the
			// selection handlers read as "no data loaded".
			if (!comprobarDatosExternos2(datosExternosMortalidad)) {
				datosExternosMortalidad = null;
				return;
			}
			String str = datosExternosMortalidad.validaTabla(ges, emes , vista.jComboResultadosPara.getSelectedIndex());
			if (null!=str) 
				str = bundle.getString("ComunController.mensaje4")+":\n"+"          " + 
				str+"\n"+bundle.getString("ComunController.mensaje3")+".";
			if (str!=null) {
				JOptionPane.showMessageDialog(vista, str,
						"Rennevan", JOptionPane.INFORMATION_MESSAGE);
				datosExternosMortalidad = null;
				// The model is reset and the button returns to define mode, so the mortality table
				// goes back to manual entry.
				resetModelMO();
			} else {
				// On success the mortality dialog is filled from the loaded counts and the button
				// switches to view mode.
				setModelMO(datosExternosMortalidad);
			}
		}
	}
	/**
	 * Configura el orden de recorrido de foco 
	 */
	public void setPluginTransversalPolicy() {
		// The vector order is the form's Tab order; a control left out of this list is skipped by
		// keyboard focus traversal.
		Vector order = new Vector(12);                        
		order.add(vista.botonCausasDefuncion);
		order.add(vista.botonGruposEdad);
		order.add(vista.jComboResultadosPara);
		order.add(vista.botonTablaPrevalencias);
		order.add(vista.botonTablaMortalidad);
		order.add(vista.botonAbrirPrevalencias);
		order.add(vista.botonAbrirMortalidad);
        order.add(vista.jCheckPantalla2);
        order.add(vista.jCheckFichero);
		order.add(vista.botonCalcular);
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);
		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
		vista.setFocusTraversalPolicy(focuspolicy);
	}
	/**
	 * Evento asociado al boton calcular 
	 * @param evt El evento generado
	 */
	public void botonCalcularActionPerformed(final java.awt.event.ActionEvent evt) {
		// Sin datos externos se toman los datos mostrados en los dialogos
		if (vista.botonTablaPrevalencias.getText().equalsIgnoreCase(bundle.getString("LabelBotonDefinir.Text"))) {
			// In define mode the arrays are read back from the dialogs so that manual edits are
			// included; in view mode the arrays built from the loaded data by setModelPrevalencias
			// and setModelMO are kept.
			datosTablaPrevalencias = dialogoPrevalencias.getDatos();
		}
		if (vista.botonTablaMortalidad.getText().equalsIgnoreCase(bundle.getString("LabelBotonDefinir.Text"))) {
			datosTablaMO = dialogoMO.getDatos();
		}
		// enPantalla and enFichero are inherited output flags, and presentaResultados reads the
		// same flags.
		RiesgosCPSIIDependienteValidador validador = 
			new RiesgosCPSIIDependienteValidador(emes, ges, datosTablaPrevalencias, datosTablaMO, enPantalla, enFichero);
		presentaErrores_Resultados(validador);
	}
	/**
	 * Calcula resultados
	 * @return Resultados del calculo
	 */
	public String[][] calculaResultados() {
		// Results come from the main table, not from the dialog arrays, so they reflect what
		// tableChanged last copied there.
		hojaCalculo = new HashMap<String, ArrayList>();	
		ArrayList<Integer> idCausa = new ArrayList<Integer>();
		ArrayList<String> causas = new ArrayList<String>();
		ArrayList<Integer> idSexo = new ArrayList<Integer>();
		ArrayList<String> sexos = new ArrayList<String>();
		ArrayList<Integer> idGrupoEdad = new ArrayList<Integer>();
		ArrayList<String> grupoEdad = new ArrayList<String>();
		ArrayList<Double> faps = new ArrayList<Double>();
		ArrayList<Double> mas = new ArrayList<Double>();
		
		int numFilas = vista.tablaPrevalenciasMortalidad.getRowCount();
		// There is one result row per table row, with eight text columns: cause id and text, sex
		// id and text, age group id and text, attributable fraction, and attributable mortality.
		resultados = new String[numFilas][8];
		TableModel modelo = vista.tablaPrevalenciasMortalidad.getModel();
		for (int j=0; j<numFilas; j++) {
			int causa = (Integer)modelo.getValueAt(j, 0);
			int sexo = (Integer)modelo.getValueAt(j, 1);
			int gs = (Integer)modelo.getValueAt(j, 2);
			// Prevalences are stored as percentages and converted here to fractions; for example,
			// 25.00 becomes 0.25.
			double p0 = (Double)modelo.getValueAt(j, 5); p0/=100;
			double p1 = (Double)modelo.getValueAt(j, 6); p1/=100;
			double p2 = (Double)modelo.getValueAt(j, 7); p2/=100;
			double rr1 = (Double)modelo.getValueAt(j, 3); 
			double rr2 = (Double)modelo.getValueAt(j, 4);
			// The observed count in column 8 is an Integer and is widened to double for the
			// attributable-mortality calculation.
			double mo = (Integer)modelo.getValueAt(j, 8);
			MDPCohortesYCPSIICalculos calculos = new MDPCohortesYCPSIICalculos();
			// getFAP combines the three fractions with the two risk values, and getMA derives the
			// attributable mortality from the count and that fraction, so a change to the fraction
			// also changes column 7.
			double fracAtrib = calculos.getFAP(p0, p1, p2, rr1, rr2);
			double moAtrib = calculos.getMA(mo, fracAtrib);
			// Se formatean los datos
			String causaStr = dialogoCausasDefuncion.getDescripcionCausa(causa);
			// Strips the leading code from the cause description: 3 characters ("9.-") when causa
			// is below 10, 4 characters ("10.-") otherwise.
			if (causa<10) {
				causaStr = causaStr.substring(3);
			} else {
				causaStr = causaStr.substring(4);
			}
			// Sex 1 takes the mensaje7 label; any other value, including 2, keeps mensaje6.
			String sexoStr = bundle.getString("ComunController.mensaje6");
			if (sexo==1) {
				sexoStr = bundle.getString("ComunController.mensaje7");
			}
            NumberFormat formato4Decimales = NumberFormat.getNumberInstance();
            formato4Decimales.setMaximumFractionDigits(4);
            formato4Decimales.setMinimumFractionDigits(4);

			resultados[j][0] = Formateador.formatoEnteros.format(causa);
			resultados[j][1] = causaStr;
			resultados[j][2] = Formateador.formatoEnteros.format(sexo);
			resultados[j][3] = sexoStr;
			resultados[j][4] = Formateador.formatoEnteros.format(gs);
			// The cast makes the lookup key a Long; an int argument would box to an Integer, which
			// never equals a Long key.
			resultados[j][5] = dialogoGruposEdad.mapDesagregaciones.get((long)gs);
			resultados[j][6] = Formateador.formatoDecimales02.format(fracAtrib); 
			resultados[j][7] = Formateador.formatoDecimales02.format(moAtrib);
			// A small negative value can format as "-0". The text is then shown as "0", and the
			// double's sign is flipped so the spreadsheet value is not negative either.
			if (resultados[j][6].equalsIgnoreCase("-0"))  {
				resultados[j][6] = "0";
				fracAtrib *= -1;
			}
			if (resultados[j][7].equalsIgnoreCase("-0")) {
				resultados[j][7] = "0";
				moAtrib *= -1;
			} 
			// When both risk values are exactly zero, both computed columns show "-" in the grid,
			// while the spreadsheet lists still receive the computed numbers.
			if (Double.compare(rr1,0.0)==0 && Double.compare(rr2,0.0)==0) {
				// RR Igual a 0
				resultados[j][6]=resultados[j][7]="-";
			}
			
			// The eight lists grow in step, one entry per table row, so index j in every list
			// refers to the same row.
			idCausa.add(causa);
			causas.add(causaStr);
			idSexo.add(sexo);
			sexos.add(sexoStr);
			idGrupoEdad.add(gs);
			grupoEdad.add(dialogoGruposEdad.mapDesagregaciones.get((long)gs));
			faps.add(fracAtrib);
			mas.add(moAtrib);
		}
		
		//Se cargan los datos en el mapa
		hojaCalculo = new  HashMap<String, ArrayList>();	
		// The keys are localized bundle strings and must match those in obtenerOrdenEnHojaCalculo,
		// which gives the column order for this same map.
		hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje23"), idCausa);
		hojaCalculo.put(bundle.getString("LabelCausa.Text").toUpperCase(), causas);
		hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje24"), idSexo);
		hojaCalculo.put(bundle.getString("LabelSexo.Text").toUpperCase(), sexos);
		hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje25"), idGrupoEdad);
		hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje26"), grupoEdad);
		hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje27"), faps);
		hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje28"), mas);

		return resultados;
	}
	/**
	 * Obtiene los resultados organizados para la hoja de calculo
	 */
	public HashMap<String, ArrayList> obtenerHojaCalculo() {
		// Returns null until calculaResultados has run; after that, it returns the map from the
		// latest calculation.
		return hojaCalculo;
	}
	/**
	 * Obtiene el orden en el que aparecen los resultados en la hoja de calculo
	 */
	public ArrayList<String> obtenerOrdenEnHojaCalculo() {
		// Holds the same eight keys as calculaResultados, in output order; a key added in one
		// method must be added in the other or the two lists disagree.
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
	 * Presenta resultados
	 */
	public void presentaResultados() {
		// Reads emes, ges, gruposGes and resultados, so it relies on a completed selection and
		// calculation; with emes or gruposGes null, the loops below throw.
		Presentador presentadora = new Presentador(formPral);
		presentadora.setMetodo("RiesgosCPSIIdependiente");
		presentadora.presentaTitulo(bundle.getString("RiesgosCPSIIDependienteController.mensaje1"));
		// The first block describes the prevalence file with five column labels and the second the
		// mortality file with four; these are the inherited fields cleared by
		// resetModelPrevalencias and resetModelMO.
		presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo,    bundle.getString("ComunController.mensaje18"), mapaSeleccion,
				new String[]{bundle.getString("LabelSexo.Text"), bundle.getString("LabelGrupoEdad.Text"), bundle.getString("ComunRiesgos.mensaje19")+" (%)", 
                    bundle.getString("ComunRiesgos.mensaje20")+" (%)", bundle.getString("ComunRiesgos.mensaje21")+" (%)"});
		presentadora.presentaInfoArchivo(archivoTrabajo2,tablaTrabajo2,   bundle.getString("ComunController.mensaje20"), mapaSeleccion2,
				new String[]{bundle.getString("LabelCausa.Text"), bundle.getString("LabelSexo.Text"), bundle.getString("LabelGrupoEdad.Text"), 
                bundle.getString("ComunRiesgos.mensaje22")});
		
		presentadora.insertaCadena(bundle.getString("ComunController.mensaje9")+":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
		
		// The run of spaces, written as plain text before each block, acts as its indent.
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
		presentadora.insertaCadena(bundle.getString("LabelCausasDefuncion.Text")+":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
		String datos1[][] = new String[emes.length][1];
		int i=0;
		// Each chosen cause is listed by its full description, including the leading code that
		// calculaResultados strips.
		for (int m: emes) {
			datos1[i++][0] = dialogoCausasDefuncion.getDescripcionCausa(m);
		}
		presentadora.construyeValoresResultados(datos1, new int[]{220});
		presentadora.presentaResultados();
		presentadora.insertaSalto();
		presentadora.insertaSalto();
		
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
		presentadora.insertaCadena(bundle.getString("ComunController.mensaje10")+":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
		int agrupados1 = 0;
		int agrupados2 = 0;
		// gruposGes runs parallel to ges; its 1 and 2 values are counted to size the two tables
		// built below.
		for (int cont=0; cont<gruposGes.length; cont++) {
			if (gruposGes[cont]==1) {
				agrupados1++;
			} else if (gruposGes[cont]==2) {
				agrupados2++;
			}
		}
		datos1 = new String[agrupados1][2];
		String datos2[][] = new String[agrupados2][2];
		i=0;
		int j=0;
		// Posicion del grupo de edad actual dentro de ges
		int k=0;
		// k indexes both ges and gruposGes. Entries marked 1 go to the first table and all others
		// to the second, so ges {1,2,3} with gruposGes {1,1,2} gives two rows in the first table
		// and one in the second.
		for (int g: ges) {
			if (gruposGes[k]==1) {
				datos1[i][0] = String.valueOf(g);
				datos1[i][1] = String.valueOf(dialogoGruposEdad.mapDesagregaciones.get((long)g));
				i++;
			} else {
				datos2[j][0] = String.valueOf(g);
				datos2[j][1] = String.valueOf(dialogoGruposEdad.mapDesagregaciones.get((long)g));
				j++;
			}
			k++;
		}
		// A group's heading and table are printed only when that group holds at least one age
		// group.
		if (agrupados1>0) {
			String cbsGe1[] = new String[2];
			cbsGe1[0] = "1"; cbsGe1[1] = bundle.getString("ComunRiesgosCPSIIController.mensaje1");
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

			presentadora.construyeCabecerasResultados(cbsGe1,new int[]{25, 100});
			presentadora.construyeValoresResultados(datos1, new int[]{25, 100});
			presentadora.presentaResultados();
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}
		if (agrupados2>0) {
			String cbsGe2[] = new String[2];
			cbsGe2[0] = "2"; cbsGe2[1] = bundle.getString("ComunRiesgosCPSIIController.mensaje2");
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.construyeCabecerasResultados(cbsGe2,new int[]{25, 100});
			presentadora.construyeValoresResultados(datos2, new int[]{25, 100});
			presentadora.presentaResultados();
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}

		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
		presentadora.insertaCadena(bundle.getString("LabelResultadosPara.Text")+":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
		
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
		String datos[][] = new String[1][1]; 
		// The leading space indents the combo's text inside its one-cell table.
		datos[0][0] = " " + vista.jComboResultadosPara.getSelectedItem().toString();
		presentadora.construyeValoresResultados(datos, new int[]{120});
		presentadora.presentaResultados();
		presentadora.insertaSalto();
		presentadora.insertaSalto();
		
		presentadora.insertaCadena(bundle.getString("ComunController.mensaje11")+":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
		if (enPantalla) {
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
			String cbs[] = new String[5];
			cbs[0] = bundle.getString("LabelCausa.Text"); cbs[1] = bundle.getString("LabelSexo.Text"); cbs[2] = bundle.getString("LabelGrupoEdad.Text");
			cbs[3] = bundle.getString("ComunController.mensaje12"); cbs[4] = bundle.getString("ComunController.mensaje13");
			// Each header spans an id column and a text column of the value rows: 220 = 20 + 200
			// for cause, 90 = 20 + 70 for sex and 120 = 20 + 100 for age group; the last two
			// widths match the two computed columns.
			presentadora.construyeCabecerasResultados(cbs,new int[]{220,90, 120, 120, 140});
			presentadora.construyeValoresResultados(resultados, new int[]{20, 200, 20, 70, 20, 100, 120, 140});
			presentadora.presentaResultados();
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}
		// fichero is inherited, and its absolute path is printed only when file output was
		// requested.
		if (enFichero) {
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaCadena("*"+bundle.getString("ComunController.mensaje5")+":"+fichero.getAbsolutePath(), "Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}
	}
	/**
	 * Configura la tabla
	 */
	void configurartabla() {
		// Cell selection and terminateEditOnFocusLost let a single cell be edited, and an open
		// edit is ended when focus moves elsewhere, such as to the calculate button.
		vista.tablaPrevalenciasMortalidad.setRowSelectionAllowed(false);
		vista.tablaPrevalenciasMortalidad.setCellSelectionEnabled(true);
		vista.tablaPrevalenciasMortalidad.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		vista.tablaPrevalenciasMortalidad.addKeyListener(new TablasKeyListener(vista.tablaPrevalenciasMortalidad));
		JTextField txt = new JTextField();
		// Double cells are edited and rendered with two decimals, and Integer cells use the
		// integer editor.
		FormatoDecimalesEditor editor1 = new FormatoDecimalesEditor(
				txt, 2);
		vista.tablaPrevalenciasMortalidad.setDefaultEditor(Double.class,
				editor1);
		vista.tablaPrevalenciasMortalidad
				.setDefaultRenderer(Double.class,
						new FormatoDecimalesRender(2));
		JTextField txt2 = new JTextField();
		FormatoEnterosEditor editor2 = new FormatoEnterosEditor(
				txt2);
		vista.tablaPrevalenciasMortalidad.setDefaultEditor(Integer.class,
				editor2);

		// The custom range model and the listener below make vertical scrolling move in whole
		// rows.
		vista.jScrollPane1.getVerticalScrollBar().setModel(
				new GridScrollsBoundedRangeModel());
		vista.jScrollPane1.getVerticalScrollBar()
				.addAdjustmentListener(new AdjustmentListener() {

					public void adjustmentValueChanged(
							AdjustmentEvent e) {
						int numPixSalto = vista.tablaPrevalenciasMortalidad
								.getRowHeight();
						// Rounds the position to the nearest row boundary, with halves rounding
						// up: with a row height of 16, a value of 37 (remainder 5) snaps to 32 and
						// 41 (remainder 9) snaps to 48. The setValue call fires this listener
						// again, but the remainder is then 0 and the value stays put.
						int resto = e.getValue()
								% numPixSalto;
						int numSaltos = e.getValue()
								/ numPixSalto;
						JScrollBar scroll = (JScrollBar) e
								.getSource();
						if (resto < numPixSalto / 2) {
							scroll
									.setValue(numSaltos
											* numPixSalto);
						} else if (resto >= numPixSalto / 2) {
							numSaltos++;
							scroll
									.setValue(numSaltos
											* numPixSalto);
						}
					}
				});
	}
	/**
	 * Evento asociado al boton para causas de defuncion
	 * @param evt El evento generado
	 */
	void botonCausasDefuncionActionPerformed(java.awt.event.ActionEvent evt) {
		// The selection is read as soon as mostrarDialogo returns; an unchanged selection leaves
		// the models and the loaded data as they are.
		dialogoCausasDefuncion.mostrarDialogo();
		if (UtilArrays.sonIguales(emes, dialogoCausasDefuncion.getEmes())) {
			return;
		}
		// The new causes are stored in emes at once, so botonAutomaticoActionPerformedMortalidad,
		// which reads emes, loads data for them.
		int [] nvsEmes = emes = dialogoCausasDefuncion.getEmes();
		String str;
		// Repeats until the loaded mortality data passes validation or no data is loaded. Option 0
		// reloads; if that load fails, datosExternosMortalidad becomes null and the next pass ends
		// the loop, otherwise the reloaded data is checked again. Option 1 reopens the dialog and
		// checks the new choice.
		do {
			str = null;
			if (datosExternosMortalidad!=null) {
				int sexo = vista.jComboResultadosPara.getSelectedIndex();
				str = datosExternosMortalidad.validaTabla(ges, nvsEmes, sexo);
				if (str!=null) {
					Object [] options = {
							bundle.getString("ComunController.mensaje14"),
							bundle.getString("ComunRiesgos.mensaje2")	
					};
					str = bundle.getString("ComunRiesgos.mensaje3")+".\n"
						+bundle.getString("ComunController.mensaje16")+":\n"+"            "+
						str+"\n"+bundle.getString("ComunController.mensaje17")+":\n";
					int n = JOptionPane.showOptionDialog(vista, 
							str,
							"Rennevan",
							JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE,
							null,
							options,
							options[1]);
					if (n==0) {
						botonAutomaticoActionPerformedMortalidad(evt);
					} else {
						dialogoCausasDefuncion.mostrarDialogo();
						nvsEmes = emes = dialogoCausasDefuncion.getEmes();
					}
				} 
			}
		} while (str!=null);
		emes = nvsEmes;	
		// The mortality model is rebuilt for the new causes, from loaded values if there are any
		// and from zeros otherwise; prevalences do not depend on causes and are left alone.
		setModelMO(datosExternosMortalidad);
	}
	/**
	 * Evento asociado al boton para grupos de edad
	 * @param evt El evento generado
	 */
	void botonGruposEdadActionPerformed(java.awt.event.ActionEvent evt) {
		// The update is skipped only if both the age groups and their grouping are unchanged,
		// because a regrouping alone changes which risk values getGeM selects.
		dialogoGruposEdad.mostrarDialogo();
		if (UtilArrays.sonIguales(ges, dialogoGruposEdad.getGes()) &&
				UtilArrays.sonIguales(gruposGes, dialogoGruposEdad.getGruposGes())) {
			return;
		}
		int [] nvsGes = ges = dialogoGruposEdad.getGes();
		int [] nvsGruposGes = gruposGes = dialogoGruposEdad.getGruposGes();
		int sexo = vista.jComboResultadosPara.getSelectedIndex();
		String str;
		do {
			str = null;
			if (datosExternosMortalidad!=null) {
				// Mortality is checked first. Prevalences are checked only in a pass where
				// mortality passed or no mortality data is loaded, so each pass shows at most one
				// dialog.
				str = datosExternosMortalidad.validaTabla(nvsGes, emes, sexo);
				if (str!=null) {
					Object [] options = {
							bundle.getString("ComunController.mensaje14"),
							bundle.getString("ComunRiesgos.mensaje14")	
					};
					str = bundle.getString("ComunRiesgos.mensaje4")+".\n"
						+bundle.getString("ComunController.mensaje16")+":\n"+"            "+
						str+"\n"+bundle.getString("ComunController.mensaje17")+":\n";
					int n = JOptionPane.showOptionDialog(vista, 
							str,
							"Rennevan",
							JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE,
							null,
							options,
							options[1]);
					if (n==0) {
						botonAutomaticoActionPerformedMortalidad(evt);
					} else {
						dialogoGruposEdad.mostrarDialogo();
						nvsGes = dialogoGruposEdad.getGes();
						nvsGruposGes = dialogoGruposEdad.getGruposGes();
					}
				} 
			}
			if (str==null && datosExternosPrevalencias!=null) {
				str = datosExternosPrevalencias.validaTabla(nvsGes, sexo);
				if (str!=null) {
					Object [] options = {
							bundle.getString("ComunController.mensaje14"),
							bundle.getString("ComunRiesgos.mensaje14")	
					};
					str = bundle.getString("ComunRiesgos.mensaje5")+".\n"
					+bundle.getString("ComunController.mensaje16")+":\n"+"            "+str+"\n"
					+bundle.getString("ComunController.mensaje17")+":\n";
					int n = JOptionPane.showOptionDialog(vista, 
							str,
							"Rennevan",
							JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE,
							null,
							options,
							options[1]);
					if (n==0) {
						botonAutomaticoActionPerformed(evt);
					} else {
						dialogoGruposEdad.mostrarDialogo();
						nvsGes = dialogoGruposEdad.getGes();
						nvsGruposGes = dialogoGruposEdad.getGruposGes();
					}
				} 
			}
		} while (str!=null);
		// Both models are rebuilt because their row counts depend on the number of age groups.
		ges = nvsGes;	
		gruposGes = nvsGruposGes;
		setModelPrevalencias(datosExternosPrevalencias);
		setModelMO(datosExternosMortalidad);
	}  
	/**
	 * Evento asociado al combo para elegir los resultados para un sexo
	 * @param evt El evento generado
	 */
	void jComboResultadosParaItemStateChanged(java.awt.event.ItemEvent evt) {
		// Comprobamos que no estemos procesando un cambio pendiente
		if (!procesandoCambioEnSexo &&
				(evt==null || evt.getStateChange()==ItemEvent.SELECTED)) {
			// The flag is set first, so the item event raised when setSelectedIndex restores the
			// previous sex returns without running this logic again. evt may be null for a
			// programmatic call; for a real event, only SELECTED is handled.
			procesandoCambioEnSexo = true;
			int sexo = vista.jComboResultadosPara.getSelectedIndex();
			String str = null;
			if (datosExternosMortalidad!=null) {
				str = datosExternosMortalidad.validaTabla(ges, emes, sexo);
				if (str!=null) { 
					Object [] options = {
							bundle.getString("ComunController.mensaje14"),
							bundle.getString("ComunController.mensaje15")+" \""+
							bundle.getString("LabelResultadosPara.Text")+"\""	
					};
					str = bundle.getString("ComunRiesgos.mensaje6")+".\n"
						+bundle.getString("ComunController.mensaje16")+":\n"+"            "+
						str+"\n"+bundle.getString("ComunController.mensaje17")+":\n";
					int n = JOptionPane.showOptionDialog(vista, 
							str,
							"Rennevan",
							JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE,
							null,
							options,
							options[1]);
					if (n==0) {
						// null is passed because the load handler never reads its event argument.
						botonAutomaticoActionPerformedMortalidad(null);
					} else {
						// Declining restores the previous selection kept in sexoAnts and leaves
						// both models as they were.
						vista.jComboResultadosPara.setSelectedIndex(sexoAnts);
						vista.jComboResultadosPara.requestFocusInWindow();
						procesandoCambioEnSexo = false;
						return;
					}
				} 
			}
			if (datosExternosPrevalencias!=null) {
				str = datosExternosPrevalencias.validaTabla(ges, sexo);
				if (str!=null) {
					Object [] options = {
							bundle.getString("ComunController.mensaje14"),
							bundle.getString("ComunController.mensaje15")+" \""+
							bundle.getString("LabelResultadosPara.Text")+"\""	
					};
					str = bundle.getString("ComunRiesgos.mensaje1")+".\n"
						+bundle.getString("ComunController.mensaje16")+":\n"+"            "+
						str+"\n"+bundle.getString("ComunController.mensaje17")+":\n";
					int n = JOptionPane.showOptionDialog(vista, 
							str,
							"Rennevan",
							JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE,
							null,
							options,
							options[1]);
					if (n==0) {
						botonAutomaticoActionPerformed(null);
					} else {
						vista.jComboResultadosPara.setSelectedIndex(sexoAnts);
						vista.jComboResultadosPara.requestFocusInWindow();
						procesandoCambioEnSexo = false;
						return;
					}
				} 
			}
			// Se establecen nuevos modelos
			setModelPrevalencias(datosExternosPrevalencias);
			// Row counts depend on the sex choice, with twice as many rows when index 0 selects
			// both sexes. sexoAnts is updated only after the rebuild, so a later cancel returns to
			// this choice.
			setModelMO(datosExternosMortalidad);
			sexoAnts = vista.jComboResultadosPara.getSelectedIndex();
			procesandoCambioEnSexo = false;
		}
	} 
	/**
	 * Evento asociado al boton de prevalencias
	 * @param evt El evento generado
	 */
	void botonTablaPrevalenciasActionPerformed(java.awt.event.ActionEvent evt) {
		// The button text is the mode flag. In define mode, causes and age groups are required
		// before the dialog opens; in view mode, with data loaded, it opens directly.
		boolean definir = false;
		if (vista.botonTablaPrevalencias.getText().trim().equalsIgnoreCase(
				bundle.getString("LabelBotonDefinir.Text"))) {
			definir = true;
		}
		if (definir) {
			if (null==emes) {  
				JOptionPane.showMessageDialog(vista, bundle.getString("ComunController.mensaje1")+".", 
						"Rennevan", 	 			
						JOptionPane.INFORMATION_MESSAGE);
				return;
			} else if (null==ges) {  
				JOptionPane.showMessageDialog(vista, bundle.getString("ComunController.mensaje2")+".", 
						"Rennevan",  				
						JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		}
		dialogoPrevalencias.mostrarDialogo();
	}   
	/**
	 * Evento asociado al boton de mortalidad
	 * @param evt El evento generado
	 */
	void botonTablaMortalidadActionPerformed(java.awt.event.ActionEvent evt) {
		boolean definir = false;
		if (vista.botonTablaPrevalencias.getText().trim().equalsIgnoreCase(
				bundle.getString("LabelBotonDefinir.Text"))) {
			definir = true;
		}
		if (definir) { 
			if (null==emes) {  
				JOptionPane.showMessageDialog(vista, bundle.getString("ComunController.mensaje1")+".", 
						"Rennevan", 	 			
						JOptionPane.INFORMATION_MESSAGE);
				return;
			} else if (null==ges) {  
				JOptionPane.showMessageDialog(vista, bundle.getString("ComunController.mensaje2")+".", 
						"Rennevan",  				
						JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		}
		dialogoMO.mostrarDialogo();
	}  
	/**
	 * Evento asociado al boton de prevalencias para comprobacion de cambios en 
	 * su propiedad text
	 * @param evt El evento generado
	 */
	void botonTablaPrevalenciasPropertyChange(java.beans.PropertyChangeEvent evt) {
		// The dialog's table is enabled only while the label shows the define text and is disabled
		// once loaded data switches the label to view.
		if (evt.getPropertyName().trim().equalsIgnoreCase("text")) {
			if (evt.getNewValue().toString().trim().equalsIgnoreCase
					(bundle.getString("LabelBotonDefinir.Text"))) {
				dialogoPrevalencias.setTablaEnabled(true); 
			} else {
				dialogoPrevalencias.setTablaEnabled(false);
			} 
		}
	}   
	/**
	 * Evento asociado al boton de mortalidad para comprobacion de cambios en 
	 * su propiedad text
	 * @param evt El evento generado
	 */
	void botonTablaMortalidadPropertyChange(java.beans.PropertyChangeEvent evt) {
		// Mortality counterpart of botonTablaPrevalenciasPropertyChange, driven by the mortality
		// button's label.
		if (evt.getPropertyName().trim().equalsIgnoreCase("text")) {
			if (evt.getNewValue().toString().trim().equalsIgnoreCase
					(bundle.getString("LabelBotonDefinir.Text"))) {
				dialogoMO.setTablaEnabled(true); 
			} else {
				dialogoMO.setTablaEnabled(false);
			} 
		}
	}
	/** 
	 * Ajusta los cambios en los modelos 
	 * {@inheritDoc}
	 */
	public void tableChanged(TableModelEvent e) {
		// The main table mirrors the mortality dialog row for row and repeats the prevalence rows
		// once per cause.
		DefaultTableModel modeloTabla = (DefaultTableModel)vista.tablaPrevalenciasMortalidad.getModel();
		
		// For mortality events, inserted and deleted rows are replayed at the same indices, new
		// rows filled with zeros, so row i of the main table keeps matching row i of the dialog;
		// each delete removes at the first index because later rows shift up.
		if (e.getSource()==dialogoMO.getModeloTabla()) {
			// Cambios en el dialogo de mortalidad
			
			if (e.getType()==TableModelEvent.INSERT) {
				// Ha habido cambios en las causas o en los grupos de edad
				for (int i=e.getFirstRow(); i<=e.getLastRow(); i++)
					modeloTabla.insertRow(i, new Object[]{0, 0, 0, 0.0, 0.0, 0.0, 0.0,  
							0.0, 0}); 
			} else if (e.getType()==TableModelEvent.DELETE) {  
				// Cada borrado desplaza las filas siguientes a la posicion inicial
				for (int i=e.getFirstRow(); i<=e.getLastRow(); i++)
					modeloTabla.removeRow(e.getFirstRow()); 
			} else if (e.getType()==TableModelEvent.UPDATE) { 
				// Dialog columns 0 to 3 are cause, sex, age group and count, and the count goes to
				// main column 8. A change to cause, sex or age group re-reads both risk values; a
				// change to sex or age group also copies the matching prevalences when the
				// prevalence dialog has them.
				for (int i=e.getFirstRow(); i<=e.getLastRow(); i++) {
					int j = e.getColumn();
					int jd = j;
					if (j==3) jd = 8;
					modeloTabla.setValueAt(
						dialogoMO.getModeloTabla().getValueAt(i, j), i, jd);
					if (j==0 || j==1 || j==2) {
						// Cambiamos los valores correspondientes a los riesgos
						int c = (Integer)modeloTabla.getValueAt(i, 0);
						int s = (Integer)modeloTabla.getValueAt(i, 1);
						int ge = (Integer)modeloTabla.getValueAt(i, 2);
						modeloTabla.setValueAt(getRiesgoFumadores(c, s, ge), i, 3);
						modeloTabla.setValueAt(getRiesgoExFumadores(c, s, ge), i, 4);
						if (j==1 || j==2) {
							if (null!=dialogoPrevalencias.getPModelo(0,s,ge))
								modeloTabla.setValueAt(dialogoPrevalencias.getPModelo(0,s,ge), i, 5);
							if (null!=dialogoPrevalencias.getPModelo(1,s,ge))
								modeloTabla.setValueAt(dialogoPrevalencias.getPModelo(1,s,ge), i, 6);
							if (null!=dialogoPrevalencias.getPModelo(2,s,ge))
								modeloTabla.setValueAt(dialogoPrevalencias.getPModelo(2,s,ge), i, 7);
						}
					}
				}
			}
		} else if (e.getSource()==dialogoPrevalencias.getModeloTabla()) {
			// Cambios en el dialogo de prevalencias
			if (e.getType()==TableModelEvent.UPDATE) { 
				int j = e.getColumn();
				// Prevalence dialog columns 0 and 1 are sex and age group and are not copied;
				// columns 2 to 4 go to main columns 5 to 7.
				if (j > 1) { 
					for (int i=e.getFirstRow(); i<=e.getLastRow(); i++) {
						// Al modelo de la tabla principal le sumamos 3: Causa, Sexo y GS
						int  jd = j+3;
						int n = 1;
						if (null!=emes) n = emes.length;
						for (int c=0; c<n; c++) {
							int f = 1;
							if (vista.jComboResultadosPara.getSelectedIndex()==0)
								f = 2; 
							// Prevalence row i is copied once per cause, into that cause's block
							// of the mortality layout at i + c*f*ges.length. For example, with
							// both sexes (f = 2), three age groups and two causes, row 4 goes to
							// rows 4 and 10.
							int id = i+c*f*ges.length;
							try {
								modeloTabla.setValueAt(dialogoPrevalencias.getModeloTabla(). 
									getValueAt(i, j), id, jd);
							} catch (ArrayIndexOutOfBoundsException ex) { 
							} 
						}
					}
				} 
			} 
		} 
	}
	/**
	 * Obtiene el grupo de edad de fumadores
	 * @param ge EL grupo de edad del cual se quiere el de fumadores
	 * @return El grupo de edad de fumadores 
	 */
	private int getGeM(int ge) {
		// Returns the group that gruposGes pairs with age group ge, found by a linear search of
		// ges, or -1 when ge is not among the chosen groups or no groups are chosen.
		if (null==ges) return -1;
		int geM;
		int i=0;
		while (ge!=ges[i]) {
			if (i==ges.length-1) return -1;
			i++;
		}
		geM = gruposGes[i];
		return geM;
	}
	/**
	 * Obtiene el riesgo de fumadores
	 * @param c Causa
	 * @param s Sexo
	 * @param ge Grupo de edad
	 * @return Riesgo correspondiente a los datos de c, s y ge
	 */
	private Double getRiesgoFumadores(int c, int s, int ge) {
		// Cause 0, any sex other than 1 or 2, and an age group outside the selection all yield
		// 0.0.
		if (c==0) return 0.0;
		if (s!=1 && s!=2) return 0.0;
		int geM = getGeM(ge);
		if (geM==-1) return 0.0;
		int id = c*100+s*10+geM;
		// The key packs cause, sex and group as decimal digits; cause 3, sex 2 and group 1 give
		// 321.
		return MapasRiesgos.riesgosFumadores.get(c*100+s*10+geM);
	}
	/**
	 * Obtiene el riesgo de exfumadores
	 * @param c Causa
	 * @param s Sexo
	 * @param ge Grupo de edad
	 * @return Riesgo correspondiente a los datos de c, s y ge
	 */
	private Double getRiesgoExFumadores(int c, int s, int ge) {
		if (c==0) return 0.0;
		if (s!=1 && s!=2) return 0.0;
		int geM = getGeM(ge);
		if (geM==-1) return 0.0;
		// Uses the same key layout as getRiesgoFumadores, looked up in the ex-smoker map.
		return MapasRiesgos.riesgosExFumadores.get(c*100+s*10+geM);
	}
	/**
	 * Pone el modelo para mortalidad observada
	 * @param datosExternos Contenedor de los datos externos de mortalidad
	 */
	public void setModelMO(MortalidadObservadaDatos datosExternos) {
		// Both causes and age groups are needed; until both are chosen, the dialog model is left
		// untouched.
		if (null==this.emes) 
			return;
		if (null==this.ges) 
			return;
		// f first doubles the row count when combo index 0 covers both sexes, then is reused as
		// the row cursor. Two causes, three age groups and both sexes give 12 rows, ordered by
		// cause, then sex 1 and 2, then age group.
		int f = 1;
		if (vista.jComboResultadosPara.getSelectedIndex()==0)
			f = 2;
		datosTablaMO = new Object[f*emes.length*ges.length][4]; 
		f = 0;
		if (vista.jComboResultadosPara.getSelectedIndex()==0) {
			//valido para HOMBRE y MUJER a la vez (Tabla Ordenada)
			for (int m: emes) {
				for (int sexo=1; sexo<=2; sexo++) {
					for (int g: ges) {
						datosTablaMO[f][0] = m;
						datosTablaMO[f][1] = sexo;
						datosTablaMO[f][2] = g;
						if (null!=datosExternos) { 
							datosTablaMO[f][3] = datosExternos.getMO(m, sexo, g);
						} else {
							datosTablaMO[f][3] = 0;
						}
						f++;
					}
				}
			}
		} else {
			//valido para HOMBRE y MUJER por separado
			int sexo = vista.jComboResultadosPara.getSelectedIndex(); 
			for (int m: emes) {
				for (int g: ges) {
					datosTablaMO[f][0] = m;
					datosTablaMO[f][1] = sexo;
					datosTablaMO[f][2] = g;
					if (null!=datosExternos) {
						datosTablaMO[f][3] = datosExternos.getMO(m, sexo, g);
					} else {
						datosTablaMO[f][3] = 0;
					}
					f++;
				}
			}
		}		
		// Se pone el nuevo modelo	
		dialogoMO.setModelo(datosTablaMO);
		// Se cambia el texto del boton
		if (null!=datosExternos) {
			vista.botonTablaMortalidad.setText(bundle.getString("LabelBotonVer.Text"));
		} else { 
			vista.botonTablaMortalidad.setText(bundle.getString("LabelBotonDefinir.Text"));
		}
	}
	/**
	 * Resetea el modelo para mortalidad observada
	 */
	public void resetModelMO() { 
		// Clears the inherited mortality file, table and selection fields that presentaResultados
		// passes to its second file block.
		tablaTrabajo2 = null;
		archivoTrabajo2 = null;
		mapaSeleccion2 = null;
		dialogoMO.resetModelo();
		vista.botonTablaMortalidad.setText(bundle.getString("LabelBotonDefinir.Text"));
	}
	/**
	 * Pone el modelo para prevalencias
	 * @param datosExternos Contenedor de los datos externos de prevalencias
	 */
	public void setModelPrevalencias(PrevalenciasDatos datosExternos) {
		// Only age groups are needed, since prevalences are per sex and age group, not per cause.
		// Rows run by sex, then age group, so three groups with both sexes give six rows.
		if (null==this.ges) 
			return;
		int f = 1;
		if (vista.jComboResultadosPara.getSelectedIndex()==0)
			f = 2;
		datosTablaPrevalencias = new Object[f*ges.length][5];
		f = 0;
		if (vista.jComboResultadosPara.getSelectedIndex()==0) {
			//valido para HOMBRE y MUJER a la vez (Tabla Ordenada)
			for (int sexo=1; sexo<=2; sexo++) {
				for (int g: ges) {
					datosTablaPrevalencias[f][0] = sexo;
					datosTablaPrevalencias[f][1] = g;
					if (null!=datosExternos) {
						datosTablaPrevalencias[f][2] = datosExternos.getP0(sexo,g);
						datosTablaPrevalencias[f][3] = datosExternos.getP1(sexo,g);
						datosTablaPrevalencias[f][4] = datosExternos.getP2(sexo,g);
					} else {
						datosTablaPrevalencias[f][2] = 0.00;
						datosTablaPrevalencias[f][3] = 0.00;
						datosTablaPrevalencias[f][4] = 0.00;
					}
					f++;
				}
			}
		} else {
			//valido para HOMBRE y MUJER por separado
			int sexo = vista.jComboResultadosPara.getSelectedIndex(); 
			for (int g: ges) {
				datosTablaPrevalencias[f][0] = sexo;
				datosTablaPrevalencias[f][1] = g;
				if (null!=datosExternos) {
					datosTablaPrevalencias[f][2] = datosExternos.getP0(sexo,g);
					datosTablaPrevalencias[f][3] = datosExternos.getP1(sexo,g);
					datosTablaPrevalencias[f][4] = datosExternos.getP2(sexo,g);
				} else {
					datosTablaPrevalencias[f][2] = 0.00;
					datosTablaPrevalencias[f][3] = 0.00;
					datosTablaPrevalencias[f][4] = 0.00;
				}
				f++;
			}
		}		
		
		// Se pone el nuevo modelo	
		dialogoPrevalencias.setModelo(datosTablaPrevalencias);
		// Se cambia el texto del boton
		if (null!=datosExternos) {
			vista.botonTablaPrevalencias.setText(bundle.getString("LabelBotonVer.Text"));
		} else { 
			vista.botonTablaPrevalencias.setText(bundle.getString("LabelBotonDefinir.Text"));
		}
	} 
	/**
	 * Resetea el modelo para prevalencias observada
	 */
	public void resetModelPrevalencias() { 
		// Prevalence counterpart of resetModelMO, clearing the fields used by the first file block
		// in presentaResultados.
		tablaTrabajo = null;
		archivoTrabajo = null;
		mapaSeleccion = null;
		dialogoPrevalencias.resetModelo();
		vista.botonTablaPrevalencias.setText(bundle.getString("LabelBotonDefinir.Text"));
	}
	/**
	 * Comprueba los datos externos con la clase base y, despues, que no
	 * contengan missings.
	 * @param datosExternos Contenedor de los datos externos
	 * @return <code>true</code> si los datos externos son correctos; en caso contrario,
	 *         <code>false</code> 
	 * 
	 */
	@Override
	public boolean compruebaDatosExternos(ComunDatos datosExternos) {
		// The missing-value check runs only when the base class checks passed.
		boolean result = super.compruebaDatosExternos(datosExternos);
		return compruebaMissingsEnDatosExternos(datosExternos, result);
	}
	@Override
	public boolean compruebaDatosExternos2(ComunDatos datosExternos) {
		// Mortality counterpart, with the same order of checks.
		boolean result = super.compruebaDatosExternos2(datosExternos);
		return compruebaMissingsEnDatosExternos(datosExternos, result);
	}
	/**
	 * Comprueba que los datos seleccionados no contengan missings
	 * @param datosExternos Contenedor de los datos externos
	 * @param result Resultado previo de las comprobaciones 
	 * @return <code>true</code> si los datos externos son correctos; en caso contrario,
	 *         <code>false</code> 
	 */
	private boolean compruebaMissingsEnDatosExternos(ComunDatos datosExternos, boolean result) {
		// A failed base check is returned as false at once, without running the missing-values
		// validator; otherwise the validator's own result is returned.
		if(!result) return false;
		return (new ValidadorMapaDatosExternosNoTieneMissings()).run(
				datosExternos, getVista(), ValidadorOptions.mostrarErrores);
	}
}
