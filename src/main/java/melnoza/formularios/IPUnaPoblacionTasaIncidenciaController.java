/*
 * Drives a form that estimates one population's incidence rate and its confidence interval, and
 * tests it against a given value, by the exact method, the normal approximation or both. A click
 * on Calculate reads the five inputs into the shared `datos` list and passes it, with the four
 * option checkboxes, to a validator and then to the inherited `presentaErrores_Resultados`.
 * `calculaResultados` builds a table of formatted values from `datos`, and `presentaResultados`
 * writes the report, reading the inherited `resultados` rows in the same order `calculaResultados`
 * writes them. When data are loaded from a file, the case and person-year fields are filled from
 * those data and disabled until the data are cleared.
 */
package melnoza.formularios;

import rennevan.formularios.RennevanForm;
import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatosConFiltro;
import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import filtro.vistas.JPanelFiltro;

import melnoza.calculos.IPUnaPoblacionTasaIncidenciaCalculos;
import melnoza.calculos.VariablesEstadisticasCalculos;
import melnoza.datos.UnaPoblacionTasaIncidenciaDatos;
import melnoza.peldetro.InferenciaParametrosBundle;
import melnoza.validadores.IPUnaPoblacionTasasIncidenciaValidador;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

public class IPUnaPoblacionTasaIncidenciaController extends
		InferenciaController<IPUnaPoblacionTasaIncidenciaForm, UnaPoblacionTasaIncidenciaDatos> {

	/**
	 * Resource bundle shared by every instance for labels and report text; `setDatosFiltrados`
	 * uses the one from `getBundle()` instead.
	 */
	private static final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();
	
	/**
	 * Inputs from the last Calculate click, by index: 0 cases, 1 person-years, 2 confidence level,
	 * 3 rate multiplier from the combo, 4 value to test. It stays null until the first click, so
	 * `calculaResultados` and `presentaResultados` need that click to have run first.
	 */
	private ArrayList<Double> datos; 
	
	IPUnaPoblacionTasaIncidenciaController(IPUnaPoblacionTasaIncidenciaForm vista, Frame vistaParent) {
		super(vista,  vistaParent);
	}

	/**
	 * Rebuilds the tab order from the controls as they are now enabled or shown. Call it again
	 * after any change to enablement or entry mode, or Tab will go to stale or disabled fields.
	 */
	public void setPluginTransversalPolicy() {
		IPUnaPoblacionTasaIncidenciaForm vista = getVista();
		int count = 14;
		
		if(!vista.jFormattedTextFieldContraste.isEnabled())
			count = 13;
		//PluginsFocusTraversalPolicy
		Vector order = new Vector(14);
		order.add(vista.botonCalcular);
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);
		order.add(vista.botonOcultar);
		// The case and person-year fields join the order only while editable; they are disabled
		// while file data fill them.
		if (vista.jFormattedTextFieldNumeroCasos.isEnabled())
			order.add(vista.jFormattedTextFieldNumeroCasos);
		if(vista.jFormattedTextFieldNumeroPersonasAnno.isEnabled())
			order.add(vista.jFormattedTextFieldNumeroPersonasAnno);
		order.add(vista.jButtonAbrirDatos);
		// Filter controls are listed only in automatic (file) entry, and the checkbox only when it
		// is visible.
		if (entradaAutomatica) {
			if (vista.filtro.getJCheckFiltro().isVisible()) {
				order.add(vista.filtro.getJCheckFiltro());
			}
			order.add(vista.filtro.getJButtonDefinirFiltro());
		}
		order.add(vista.jFormattedTextFieldNivelConfianza);
		order.add(vista.jComboTasas);
		order.add(vista.jCheckBoxIntervaloConfianza);
		order.add(vista.jCheckBoxBilateral);
		// The test value is skipped while two-sided testing is off, because the field is then
		// disabled.
		if(vista.jFormattedTextFieldContraste.isEnabled())
			order.add(vista.jFormattedTextFieldContraste);
		order.add(vista.jCheckBoxExacto);
		order.add(vista.jCheckBoxAproxNormal);

		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(
				order);
		vista.setFocusTraversalPolicy(focuspolicy);
	}
	
	/**
	 * Switching to automatic entry changes which controls exist and are enabled, so the focus
	 * order is rebuilt after the superclass has done its work.
	 */
	@Override
	public void botonAutomaticoActionPerformed(ActionEvent evt) {
		super.botonAutomaticoActionPerformed(evt);
		setPluginTransversalPolicy();
	}

	public void botonCalcularActionPerformed(ActionEvent evt) {
		IPUnaPoblacionTasaIncidenciaForm vista = getVista();

		// A new list each click, so values from an earlier run never mix with this one.
		datos = new ArrayList<Double>();

		// The text goes through `getStringConvertibleDouble` and then `Double.parseDouble`, which
		// throws `NumberFormatException` if the result is still not a number. The order of the
		// adds fixes the indices used everywhere else.
		datos.add(Double.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldNumeroCasos.getText())));// 0
		datos.add(Double.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldNumeroPersonasAnno.getText())));// 1
		datos.add(Double.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldNivelConfianza.getText())));// 2
		datos.add(Double.parseDouble(getStringConvertibleDouble(vista.jComboTasas.getSelectedItem().toString())));// 3
		// The test value is read even when its field is disabled, which keeps index 4 present in
		// every case.
		datos.add(Double.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldContraste.getText())));// 4

		IPUnaPoblacionTasasIncidenciaValidador validador = new IPUnaPoblacionTasasIncidenciaValidador(
				datos, 
				vista.jCheckBoxIntervaloConfianza.isSelected(), 
				vista.jCheckBoxBilateral.isSelected(), 
				vista.jCheckBoxExacto.isSelected(), 
				vista.jCheckBoxAproxNormal.isSelected()); 
		
		presentaErrores_Resultados(validador);
	}
	
	
	/**
	 * Row count is the number of methods chosen times the number of outputs chosen. For example,
	 * exact plus approximate with interval and test gives 2 × 2 = 4 rows. Each has three columns.
	 */
	public String[][] calculaResultados () {
		
		IPUnaPoblacionTasaIncidenciaForm vista = getVista();
		boolean IntervaloConfianza = vista.jCheckBoxIntervaloConfianza.isSelected();
		boolean contrasteHipBilateral = vista.jCheckBoxBilateral.isSelected();
		boolean metodoExacto = vista.jCheckBoxExacto.isSelected();
		boolean metodoAproximado = vista.jCheckBoxAproxNormal.isSelected();
		
		IPUnaPoblacionTasaIncidenciaCalculos calc = new IPUnaPoblacionTasaIncidenciaCalculos(datos);		 	
	 	int nres=0, incr=0;
	 	if(metodoExacto)	incr++;
	 	if(metodoAproximado) incr++;
	 	// If neither method or neither output is ticked, the table has zero rows and every branch
	 	// below is skipped.
	 	if(IntervaloConfianza) nres += incr;
	 	if(contrasteHipBilateral) nres += incr;
	 	
		String[][] resultado = new String[nres][3];
		// Reused as the write cursor. Rows go in the order exact interval, exact test, approximate
		// interval, approximate test, omitting any that are not selected.
		nres=0;
		
		if(metodoExacto){
			if(IntervaloConfianza){
				// Interval rows hold the point estimate in column 0 and the lower and upper limits
				// in columns 1 and 2.
				resultado[nres][0] = Formateador.formatoDecimales3.format(calc.estimacionPuntualTasaIncidencia());
				double[] temp = calc.getIntervaloConfianzaExacto();
				resultado[nres][1] = Formateador.formatoDecimales3.format(temp[0]);
				resultado[nres][2] = Formateador.formatoDecimales3.format(temp[1]);
				nres++;
			}
			if(contrasteHipBilateral){
				// The exact test row fills only column 0 with the p-value; columns 1 and 2 stay
				// null.
				resultado[nres][0] = Formateador.formatoDecimales3.format(calc.pvalBilateralExacto());
				nres++;
			}
		}
		if(metodoAproximado){
			if(IntervaloConfianza){
				resultado[nres][0] = Formateador.formatoDecimales3.format(calc.estimacionPuntualTasaIncidencia());
				double[] temp = calc.getIntervaloConfianzaAproximado();
				resultado[nres][1] = Formateador.formatoDecimales3.format(temp[0]);
				resultado[nres][2] = Formateador.formatoDecimales3.format(temp[1]);
				nres++;
			}
			if(contrasteHipBilateral){
				// The approximate test row holds the chi-square statistic, its degrees of freedom
				// as an integer, and the p-value.
				resultado[nres][0] = Formateador.formatoDecimales3.format(calc.estadisticoChiCuadrado());
				resultado[nres][1] = Formateador.formatoEnteros2.format(calc.gradosLibertad());
				resultado[nres][2] = Formateador.formatoDecimales3.format(calc.pvalContraste());
				nres++;
			}
		}
		return resultado;
	}
	
	/**
	 * Writes a report with a data section, then a results section. The results section reads
	 * `resultados` with a cursor that moves in the same order `calculaResultados` fills its rows,
	 * so the two methods must keep the same branch order.
	 */
	public void presentaResultados() {
		
		IPUnaPoblacionTasaIncidenciaForm vista = getVista();
		
		boolean IntervaloConfianza = vista.jCheckBoxIntervaloConfianza.isSelected();
		boolean contrasteHipBilateral = vista.jCheckBoxBilateral.isSelected();
		boolean metodoExacto = vista.jCheckBoxExacto.isSelected();
		boolean metodoAproximado = vista.jCheckBoxAproxNormal.isSelected();
		
		String[] nombre_Campos = null;
		String[] valor_Campos = null;
		
		Presentador presentadora = new Presentador(formPral);
		presentadora.setMetodo("MelnoZa");
		presentadora.presentaTitulo(vista.titulo);

		// For file input, the report first names the source with the labels for the cases column
		// and the follow-up column.
		if (entradaAutomatica) {
			String s = InferenciaParametrosBundle.getBundle().getString("LabelCasos");
			String s1 = InferenciaParametrosBundle.getBundle().getString("LabelSeguimiento");
			presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion, new String[]{s, s1} );
		}

		presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"), new Object[0]), "Tahoma",12, Color.BLACK, true, false, false);

	    int count = 0;
	    if (entradaAutomatica)
	    	count++;
		if (contrasteHipBilateral)
			count++;
		// One slot each for cases, person-years, confidence, rate multiplier and the calculation
		// line (`datos.size()` of 5, plus 1, minus 1, gives 5), plus one for the filter and one
		// for the test value when those apply. For example, file input with a test gives 2 + 5 =
		// 7.
		nombre_Campos = new String[count+1+datos.size()-1];
		valor_Campos = new String[count+1+datos.size()-1];
		
		count = 0;

		if (entradaAutomatica) {
			nombre_Campos[count] = MessageFormat.format(bundle.getString("FILTRO:"), new Object[0]);
			// With file input, the filter line shows the filter text when filtering is active and
			// the bundle's "NO" otherwise.
			if (isfilter_data())
				valor_Campos[count++] = vista.filtro.getCadenaDeFiltrado();
			else valor_Campos[count++] = MessageFormat.format(bundle.getString("NO"), new Object[0]);
		}
		nombre_Campos[count] = MessageFormat.format(bundle.getString("NÚMERO DE CASOS:"), new Object[0]);
		valor_Campos[count++] = Formateador.formatoEnteros.format(datos.get(0));
		
		nombre_Campos[count] = MessageFormat.format(bundle.getString("NÚMERO DE PERSONAS-AÑO:"), new Object[0]);
		valor_Campos[count++] = Formateador.formatoDecimales3.format(datos.get(1));
		
		nombre_Campos[count] = MessageFormat.format(bundle.getString("NIVEL DE CONFIANZA:"), new Object[0]);
		// The confidence level is shown with one decimal and a percent sign, so 95 becomes
		// something like "95.0%", depending on the formatter's locale.
		valor_Campos[count++] = Formateador.formatoDecimales1.format(datos.get(2)) + "%";
		
		nombre_Campos[count] = MessageFormat.format(bundle.getString("TASA POR:"), new Object[0]);
		valor_Campos[count++] = Formateador.formatoEnteros.format(datos.get(3));
		
		nombre_Campos[count] = InferenciaParametrosBundle.getBundle().getString("Calcular.mensaje");
		// 3 means interval and test, 1 means interval only, and 2 means test only. Ticking neither
		// output also falls to 2 and shows the test-only message.
		int tmp=0;
		if(IntervaloConfianza && contrasteHipBilateral)
			tmp = 3;
		else if (IntervaloConfianza)
			tmp = 1;
		else
			tmp = 2;
		if(tmp == 1){
			valor_Campos[count++] = InferenciaParametrosBundle.getBundle().getString("Calcular_IC.mensaje");
		}
		else if(tmp == 2){
			valor_Campos[count++] = InferenciaParametrosBundle.getBundle().getString("Calcular_CH.mensaje");
		}
		else{
			valor_Campos[count++] = InferenciaParametrosBundle.getBundle().getString("Calcular_All.mensaje");
		}
		
		// The test value appears only with two-sided testing, matching the extra slot counted
		// above.
		if(contrasteHipBilateral){
			nombre_Campos[count] = MessageFormat.format(bundle.getString("VALOR A CONTRASTAR:"), new Object[0]);
			valor_Campos[count++] = Formateador.formatoDecimales3.format(datos.get(4));
		}
		
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
		presentadora.presentaDatos(nombre_Campos, valor_Campos, 150, 500); 
		
		
		presentadora.insertaSalto();
		presentadora.insertaSalto();
		presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS:"), new Object[0]), "Tahoma", 12, Color.BLACK, true, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false); 

		int colsize=100;
		String[] cbs=null;
		String[] cbs2=null;
		String[][] strTabla=null;
		String[][] strTabla2=null;
	    
	    // `nres` is the cursor into `resultados`; `incr` and `pos` are declared but not read in
	    // this method.
	    int nres=0, incr=0, pos=0;
	    
	    if(metodoExacto){	
	    	presentadora.insertaCadena(MessageFormat.format(bundle.getString("MÉTODO EXACTO"), new Object[0]), "Tahoma", 12, Color.BLACK, false, true, false);
	    	presentadora.insertaSalto();
	    	presentadora.insertaSalto();
		    if(IntervaloConfianza){
		    	presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false); 
		    	presentadora.insertaCadena(MessageFormat.format(bundle.getString("INTERVALO DE CONFIANZA ({0}%)"),Formateador.formatoDecimales1.format(datos.get(2))), "Tahoma", 12, Color.BLACK, false, false, false); 
		    	presentadora.insertaSalto();
		    	presentadora.insertaSalto();
		    	
		    	cbs = new String[3];
		    	cbs[0] = MessageFormat.format(bundle.getString("TASA"), new Object[0]); 
		    	cbs[1] = MessageFormat.format(bundle.getString("LÍMITE INFERIOR"), new Object[0]); 
		    	cbs[2] = MessageFormat.format(bundle.getString("LÍMITE SUPERIOR"), new Object[0]); 
		    	strTabla = new String[1][3];  
		    	
			    // The exact interval row gives rate and limits under three headers.
			    strTabla[0][0] = resultados[nres][0];
			    strTabla[0][1] = resultados[nres][1];
			    strTabla[0][2] = resultados[nres][2];
	    	    nres++;
	    	    presentadora.construyeCabecerasResultados(cbs, new int[]{colsize,colsize,colsize});
			    presentadora.construyeValoresResultados(strTabla, new int[]{colsize,colsize,colsize});
			    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false); 
			    presentadora.presentaResultados();
			    presentadora.insertaSalto();
			    presentadora.insertaSalto();
		    }
		    
		    if(contrasteHipBilateral){
		    	presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false); 
		    	presentadora.insertaCadena(MessageFormat.format(bundle.getString("PRUEBA PARA UNA TASA DE INCIDENCIA"), new Object[0]), "Tahoma", 12, Color.BLACK, false, false, false); 
		    	presentadora.insertaSalto();
		    	presentadora.insertaSalto();
		    	
		    	cbs = new String[1];
		    	cbs[0] = MessageFormat.format(bundle.getString("VALOR P"), new Object[0]);
		    	strTabla = new String[1][1]; 
		    	// The exact test shows only the p-value, from column 0 of its row.
		    	strTabla[0][0] = resultados[nres][0];  
		    	nres++;
		    	// Three column widths are passed with one header, as in the other tables.
		    	presentadora.construyeCabecerasResultados(cbs, new int[]{colsize,colsize,colsize});
			    presentadora.construyeValoresResultados(strTabla, new int[]{colsize,colsize,colsize});
			    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false); 
			    presentadora.presentaResultados();
			    presentadora.insertaSalto();	
			    presentadora.insertaSalto();	
		    }
	    }
	    if(metodoAproximado){
	    	presentadora.insertaSalto();
	    	presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false); 
	    	presentadora.insertaCadena(MessageFormat.format(bundle.getString("MÉTODO APROXIMADO"), new Object[0]), "Tahoma", 12, Color.BLACK, false, true, false);
	    	presentadora.insertaSalto();
	    	presentadora.insertaSalto();
		    // The approximate method's rows follow those of the exact method, so `nres` keeps
		    // counting from where the exact block left it.
		    if(IntervaloConfianza){
		    	presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false); 
		    	presentadora.insertaCadena(MessageFormat.format(bundle.getString("INTERVALO DE CONFIANZA ({0}%)"),Formateador.formatoDecimales1.format(datos.get(2))), "Tahoma", 12, Color.BLACK, false, false, false); 
		    	presentadora.insertaSalto();
		    	presentadora.insertaSalto();
		    	
		    	cbs = new String[3];
		    	cbs[0] = MessageFormat.format(bundle.getString("TASA"), new Object[0]); 
		    	cbs[1] = MessageFormat.format(bundle.getString("LÍMITE INFERIOR"), new Object[0]); 
		    	cbs[2] = MessageFormat.format(bundle.getString("LÍMITE SUPERIOR"), new Object[0]); 
		    	strTabla = new String[1][3];  
		    	
			    strTabla[0][0] = resultados[nres][0];
			    strTabla[0][1] = resultados[nres][1];
			    strTabla[0][2] = resultados[nres][2];
	    	    nres++;
	    	    presentadora.construyeCabecerasResultados(cbs, new int[]{colsize,colsize,colsize});
			    presentadora.construyeValoresResultados(strTabla, new int[]{colsize,colsize,colsize});
			    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false); 
			    presentadora.presentaResultados();
			    presentadora.insertaSalto();
			    presentadora.insertaSalto();	
		    }
		    
		    if(contrasteHipBilateral){
		    	presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false); 
		    	presentadora.insertaCadena(MessageFormat.format(bundle.getString("PRUEBA PARA UNA TASA DE INCIDENCIA"), new Object[0]), "Tahoma", 12, Color.BLACK, false, false, false); 
		    	presentadora.insertaSalto();
		    	presentadora.insertaSalto();
		    	
		    	cbs = new String[3];
		    	cbs[0] = MessageFormat.format(bundle.getString("ESTADISTICO CHI"), new Object[0]); 
		    	cbs[1] = "gl"; 
		    	cbs[2] = MessageFormat.format(bundle.getString("VALOR P"), new Object[0]); 
		    	strTabla = new String[1][3];  
		    	
		    	// The last possible row, so the cursor is not advanced after it.
		    	strTabla[0][0] = resultados[nres][0];
			    strTabla[0][1] = resultados[nres][1];
			    strTabla[0][2] = resultados[nres][2];
	    	    
	    	    presentadora.construyeCabecerasResultados(cbs, new int[]{colsize,colsize,colsize});
			    presentadora.construyeValoresResultados(strTabla, new int[]{colsize,colsize,colsize});
			    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false); 
			    presentadora.presentaResultados();
			    presentadora.insertaSalto();
			    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false); 
			    // A footnote explains the "gl" column header.
			    presentadora.insertaCadena(MessageFormat.format(bundle.getString(" GL: GRADOS DE LIBERTAD"), new Object[0]), "Tahoma", 12, Color.BLACK, false, false, false); 
			    presentadora.insertaSalto();	
			    presentadora.insertaSalto();	
		    }
	    }
	}
	
	/**
	 * Restores defaults: zero counts, combo index 1, 95% confidence, a test value of 0, interval
	 * and test ticked, and the exact method only. It also drops loaded file data and the filter's
	 * data, then rebuilds the focus order, since clearing re-enables the case and person-year
	 * fields.
	 */
	public void botonLimpiarActionPerformed() {

		IPUnaPoblacionTasaIncidenciaForm vista = getVista();
		vista.jFormattedTextFieldNumeroCasos.setText(Formateador.formatoEnteros.format(0));
		vista.jFormattedTextFieldNumeroPersonasAnno.setText(Formateador.formatoDecimales3.format(0));
		vista.jComboTasas.setSelectedIndex(1);
		vista.jFormattedTextFieldNivelConfianza.setText(Formateador.formatoDecimales3_1.format(95));
		vista.jFormattedTextFieldContraste.setText(Formateador.formatoDecimales3.format(0));
		vista.jCheckBoxIntervaloConfianza.setSelected(true);
		vista.jCheckBoxBilateral.setSelected(true);
		vista.jLabelContraste.setEnabled(true);
		vista.jFormattedTextFieldContraste.setEnabled(true);
		vista.jCheckBoxExacto.setSelected(true);
		vista.jCheckBoxAproxNormal.setSelected(false);
		borrarDatosExternos();
		vista.filtro.setDatos(null);
		setPluginTransversalPolicy();
	}

	/**
	 * Though named for the interval checkbox, it reads the two-sided checkbox. The test-value
	 * label and field are enabled only while that box is ticked, and focus order is refreshed to
	 * match.
	 */
	void jCBCalcIntConfianzaItemStateChanged(ItemEvent evt) {
		IPUnaPoblacionTasaIncidenciaForm vista = getVista();
		if (vista.jCheckBoxBilateral.isSelected()) {
			vista.jLabelContraste.setEnabled(true);
			vista.jFormattedTextFieldContraste.setEnabled(true);
		} else {
			vista.jLabelContraste.setEnabled(false);
			vista.jFormattedTextFieldContraste.setEnabled(false);
		}
		setPluginTransversalPolicy();
	}

	
	/**
	 * Maneja los cambios en la selección del check de filtrado
	 * 
	 * @param evt
	 *            Evento generado por el check
	 */
	void jCheckBoxFiltroPropertyChanged(PropertyChangeEvent evt) {
		// The property name is compared without regard to case.
		if (evt.getPropertyName().equalsIgnoreCase("jCheckFiltro")) {
			setDatosFiltrados(true);
		}
	}

	/**
	 * Método para actualizar y validar los datos filtrados en el formulario.
	 * 
	 * @param filtro
	 *            <strong>true</strong> si hay que hacer el filtrado de casos y
	 *            <strong>false</strong> si directamente se examinan todos
	 *            los casos seleccionados en excel.
	 */
	@Override
	public boolean setDatosFiltrados(boolean filtro) {
		// Reads the loaded data's cases column. If that column does not have exactly two
		// categories, the method shows a warning and returns false. With `filtro` true, the
		// warning appears only if the filter checkbox is ticked, and it unticks the box. Otherwise
		// the warning says the variable is not dichotomous. Returns false with no data loaded.
		IPUnaPoblacionTasaIncidenciaForm vista = getVista();
		ResourceBundle bundle = getBundle();

		if (datosExternos != null) {
			ArrayList<String> casos = datosExternos.getLista_Casos();
			
			ArrayList<String> categorias = VariablesEstadisticasCalculos.getCategorias(casos);
			if (categorias.size() != 2) {
				if (filtro) {
					if (vista.filtro.getJCheckFiltro().isSelected()) {
						JOptionPane.showMessageDialog(vista,
								bundle.getString("StringBadVariable.mensajefiltro1") + " " + datosExternos.getCabecera_Casos() + " " +
								bundle.getString("StringBadVariable.mensajefiltro2"),
								"Rennevan-Error en los datos",
								JOptionPane.WARNING_MESSAGE);
						vista.filtro.getJCheckFiltro().setSelected(false);
					}
				}
				else {
					JOptionPane.showMessageDialog(vista,
							bundle.getString("StringBadVariable.mensaje1") + " " + 
							bundle.getString("StringBadVariable_NCasos.mensaje1") + datosExternos.getCabecera_Casos()
							+ bundle.getString("StringBadVariable_NoDicotomica.mensaje2"),
							"Rennevan-Error en los datos",
							JOptionPane.WARNING_MESSAGE);
				}
				return false;
			}
			// Only valid data overwrite the two input fields, with the count and follow-up time
			// computed by the data object.
			vista.jFormattedTextFieldNumeroCasos.setText(Formateador.formatoEnteros.format(datosExternos.getnumerocasos()));
			vista.jFormattedTextFieldNumeroPersonasAnno.setText(Formateador.formatoDecimales3.format(datosExternos.gettiemposeguimiento()));
			return true;
		}
		return false;
	}

	/**
	 * Turns manual editing of the two fields that file data fill on or off together.
	 */
	public void enabled_datos_res(boolean enabled){
		IPUnaPoblacionTasaIncidenciaForm vista = getVista();
		vista.jFormattedTextFieldNumeroCasos.setEnabled(enabled);
		vista.jFormattedTextFieldNumeroPersonasAnno.setEnabled(enabled);
	}
	
	@Override
	protected void trasCargarDatosEntradaAutomatica() {
    	// Once file data fill cases and person-years, those fields are locked so hand edits cannot
    	// diverge from the data.
    	enabled_datos_res(false);
	}

	@Override
	protected ComunDatosConFiltro crearNuevosDatos(PluginForm vista,
			RennevanForm formPral) {
		// Without a main form, no progress bar or label is given to the data object.
		if (null == formPral)
		   return new UnaPoblacionTasaIncidenciaDatos(vista, null, null);
		else
		   return new UnaPoblacionTasaIncidenciaDatos(vista, 
				              formPral.getProgressBar(), formPral.getLabelProgreso());
	}

	@Override
	protected JPanelFiltro getFiltro() {
		return getVista().filtro;
	}

	@Override
	protected void registrarValidacionesErroneasTrasAplicarFiltro(
			List<String> errores) {
	}

	@Override
	protected void trasBorrarDatosExternos() {
		// After external data are cleared, the two fields become editable again, undoing
		// `trasCargarDatosEntradaAutomatica`.
		enabled_datos_res(true);	
	}

}
