/*
 * Drives a form for inference on one population's correlation coefficient: a confidence interval
 * and up to three hypothesis tests. A Calculate click gathers the correlation, sample size,
 * confidence level and tested value into the datos list. These come either from the typed fields
 * or from values derived from loaded external data, and are handed to a validator and the
 * inherited presentaErrores_Resultados. calculaResultados turns datos into a table of formatted
 * strings, and presentaResultados reads resultados in that same row order to print the data and
 * result tables, so the two methods must change together. Focus order, field enabling and the
 * automatic-entry hooks keep the form in step with whether external data is loaded.
 */
package melnoza.formularios;

import rennevan.formularios.RennevanForm;
import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatosConFiltro;
import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import filtro.vistas.JPanelFiltro;

import melnoza.calculos.IPUnaPoblacionCorrelacionCalculos;
import melnoza.calculos.VariablesEstadisticasCalculos;
import melnoza.datos.UnaPoblacionCorrelacionDatos;
import melnoza.peldetro.InferenciaParametrosBundle;
import melnoza.validadores.IPUnaPoblacionCorrelacionValidador;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Clase controladora para la inferencia sobre el coeficiente de correlación
 * de una población: intervalo de confianza y contrastes de hipótesis.
 * 
 */

public class IPUnaPoblacionCorrelacionController
extends InferenciaController<IPUnaPoblacionCorrelacionForm, UnaPoblacionCorrelacionDatos>{

	/**
	 * Localized text shared by all instances; the keys are the Spanish phrases themselves.
	 */
	private static final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();

	/**
	 * Inputs in a fixed order: 0 correlation, 1 sample size, 2 confidence level in percent, 3
	 * value to test. Rebuilt on each Calculate click and read by calculaResultados and
	 * presentaResultados, so both need a prior click.
	 */
	private ArrayList<Double> datos;

	/**
	 * Correlation and sample size derived from external data in setDatosFiltrados, and used
	 * instead of the field text in automatic entry. They stay unformatted, so they keep full
	 * precision while the fields show three decimals or an integer.
	 */
	private double coefcorr = 0.0, tammuestra = 0.0;

	// ------------------------------------------------------------------------

	/**
	 * Crea una nueva instancia de IPUnaPoblacionCorrelacionController
	 * 
	 * @param vista Vista del cálculo 
	 * @param vistaParent Ventana padre
	 */
	IPUnaPoblacionCorrelacionController(IPUnaPoblacionCorrelacionForm vista, Frame vistaParent) {
		super(vista, vistaParent);
	}

	// ------------------------------------------------------------------------

	public void setPluginTransversalPolicy() {
		IPUnaPoblacionCorrelacionForm vista=getVista();
		// Only the initial capacity of the Vector. Up to 15 components can be added, and the
		// Vector grows past this count as needed.
		int count=13;
		if (!vista.jFormattedTextFieldContraste.isEnabled()) count=12;	
		Vector order = new Vector(count);
		
		// ELEMENTOS IMPRESCINDIBLES
		order.add(vista.botonCalcular);
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);
		order.add(vista.botonOcultar);
		
		// INTRODUCCION DE DATOS MANUAL
		if(vista.jFormattedTextFieldCoeficienteCorrelacion.isEnabled()) order.add(vista.jFormattedTextFieldCoeficienteCorrelacion);
		// Disabled manual fields are skipped so focus never lands on them. Enabled state is read
		// at call time, so the policy must be rebuilt whenever it changes.
		if(vista.jFormattedTextFieldTamannoMuestra.isEnabled()) order.add(vista.jFormattedTextFieldTamannoMuestra);
		
		// INTRODUCCION DE DATOS EXTERNOS
		order.add(vista.jButtonAbrirDatos);
		// Filter controls join the cycle only in automatic entry, and the filter check box only
		// while it is visible.
		if(entradaAutomatica) {
			if (vista.filtro.getJCheckFiltro().isVisible())
				order.add(vista.filtro.getJCheckFiltro());
			order.add(vista.filtro.getJButtonDefinirFiltro());
		}
		
		// NUEVOS DATOS
		order.add(vista.jFormattedTextFieldNivelConfianza);
		order.add(vista.jCheckBoxIntervaloConfianza);
		order.add(vista.jCheckBoxBilateral);
		order.add(vista.jCheckBoxUnilateralIzq);
		order.add(vista.jCheckBoxUnilateralDer);
		// The tested-value field, when enabled, closes the cycle after the test check boxes.
		if(vista.jFormattedTextFieldContraste.isEnabled()) order.add(vista.jFormattedTextFieldContraste);
		
		// POLITICA
		PluginsFocusTraversalPolicy focuspolicy =  new PluginsFocusTraversalPolicy(order);
		vista.setFocusTraversalPolicy(focuspolicy);
	}

	@Override
	public void botonAutomaticoActionPerformed(ActionEvent evt) {
		super.botonAutomaticoActionPerformed(evt);
		// Rebuilt after the base handler runs, since entradaAutomatica and the enabled manual
		// fields decide which components are in the cycle.
		setPluginTransversalPolicy();
	}


	/**
	 * Acciones a realizar al pulsar en el botón Calcular 
	 */
	public void botonCalcularActionPerformed(ActionEvent evt){

		IPUnaPoblacionCorrelacionForm vista = getVista();
		
		// A fresh list each click, so values from an earlier calculation never carry over.
		datos = new ArrayList<Double>();

		// Automatic entry uses the cached values, not the field text.
		if (entradaAutomatica) {
			datos.add(coefcorr);
			datos.add(tammuestra);
		} else {
			// Double.parseDouble throws NumberFormatException if the converted text is not
			// numeric, so such input fails here before the validator sees it.
			datos.add(Double.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldCoeficienteCorrelacion.getText())));
			datos.add(Double.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldTamannoMuestra.getText())));
		}

		// Level and tested value are always read from the fields and land at indices 2 and 3.
		datos.add(Double.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldNivelConfianza.getText())));
		datos.add(Double.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldContraste.getText())));

		IPUnaPoblacionCorrelacionValidador validador = 
			new IPUnaPoblacionCorrelacionValidador(datos, vista.jCheckBoxIntervaloConfianza.isSelected(), 
			vista.jCheckBoxBilateral.isSelected(), vista.jCheckBoxUnilateralIzq.isSelected(), vista.jCheckBoxUnilateralDer.isSelected());

		presentaErrores_Resultados(validador);

	}

	/**
	 * Calcula los resultados necesarios a presentar 
	 */
	public String[][] calculaResultados() {

		IPUnaPoblacionCorrelacionForm vista = getVista();
		
		// A sample size of exactly 3 turns the interval off before the check boxes are read below.
		// As a result, neither the row count here nor presentaResultados, which reads the same
		// check box, includes an interval. The size comes from the field text, which
		// setDatosFiltrados also fills in automatic entry.
		if(Double.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldTamannoMuestra.getText()))==3 && vista.jCheckBoxIntervaloConfianza.isSelected()) {
			vista.jCheckBoxIntervaloConfianza.setSelected(false);
			JOptionPane.showMessageDialog(vista,
					bundle.getString("NO SE CALCULA EL INTERVALO DE CONFIANZA POR PROBLEMAS INTERNOS EN LOS CÁLCULOS."),
					bundle.getString("RENNEVAN-INFORME DE OPERACIONES"), JOptionPane.INFORMATION_MESSAGE);
		}
		
		boolean IntervaloConfianza = vista.jCheckBoxIntervaloConfianza.isSelected();
		boolean contrasteHipBilateral = vista.jCheckBoxBilateral.isSelected();
		boolean contrasteHipUnilateralIzq = vista.jCheckBoxUnilateralIzq.isSelected();
		boolean contrasteHipUnilateralDer = vista.jCheckBoxUnilateralDer.isSelected();

		IPUnaPoblacionCorrelacionCalculos calc = new IPUnaPoblacionCorrelacionCalculos(datos);

		int nres = 0, incr = 0;

		if (IntervaloConfianza) nres++;

		if (contrasteHipBilateral||contrasteHipUnilateralIzq||contrasteHipUnilateralDer) {
			incr++;
			nres++;
		}
		if (contrasteHipBilateral) incr++;
		if (contrasteHipUnilateralIzq) incr++;
		if (contrasteHipUnilateralDer) incr++;

		// Rows allocated are 1 for the interval, 1 for any test, plus twice incr, which is more
		// than are written; trailing rows stay null. Example: interval plus bilateral gives nres 2
		// and incr 2, so 6 rows. Only 4 are filled: interval, statistic, degrees of freedom,
		// p-value.
		nres+=2*incr;

		String resultado[][] = new String[nres][2];

		// Reused as the write cursor; each filled row advances it.
		nres = 0;

		// The interval row holds the lower and upper limits in columns 0 and 1; only column 0 is
		// used in the test rows that follow.
		if (IntervaloConfianza) {
			double[] tmp = calc.getIntervaloConfianza();
			resultado[nres][0] = Formateador.formatoDecimales3.format(tmp[0]);
			resultado[nres][1] = Formateador.formatoDecimales3.format(tmp[1]);
			nres++;
		}

		// A tested value of zero writes a statistic row and a degrees-of-freedom row before the
		// p-values; otherwise only a statistic row precedes them. The Double is unboxed, so the
		// comparison is numeric. Example: zero with bilateral and left selected gives statistic,
		// df, bilateral p, left p.
		if (datos.get(3)==0) {

			if (contrasteHipBilateral||contrasteHipUnilateralIzq||contrasteHipUnilateralDer){
				resultado[nres][0] = Formateador.formatoDecimales3.format(calc.getTestReq0());
				nres++;
				resultado[nres][0] = Formateador.formatoEnteros.format(calc.gradosLibertad());
				nres++;
			}

			if (contrasteHipBilateral) {
				resultado[nres][0] = Formateador.formatoDecimales3.format(calc.pvalBilateralReq0());
				nres++;
			}

			if (contrasteHipUnilateralIzq) {
				resultado[nres][0] = Formateador.formatoDecimales3.format(calc.pvalLateralIzquierdoReq0());
				nres++;
			}

			if (contrasteHipUnilateralDer) {
				resultado[nres][0] = Formateador.formatoDecimales3.format(calc.pvalLateralDerechoReq0());
				nres++;
			}

		}
		else {

			// No degrees-of-freedom row here, matching the three-column table built in
			// presentaResultados.
			if (contrasteHipBilateral||contrasteHipUnilateralIzq||contrasteHipUnilateralDer){
				resultado[nres][0] = Formateador.formatoDecimales3.format(calc.getTestReqRHO());
				nres++;
			}

			if (contrasteHipBilateral) {
				resultado[nres][0] = Formateador.formatoDecimales3.format(calc.pvalBilateralReqRHO());
				nres++;
			}

			if (contrasteHipUnilateralIzq) {
				resultado[nres][0] = Formateador.formatoDecimales3.format(calc.pvalLateralIzquierdoReqRHO());
				nres++;
			}

			if (contrasteHipUnilateralDer) {
				resultado[nres][0] = Formateador.formatoDecimales3.format(calc.pvalLateralDerechoReqRHO());
			}

		}

		return resultado;
	}
	/**
	 * Muestra los resultados (y datos) por el visualizador principal 
	 */
	public void presentaResultados(){

		IPUnaPoblacionCorrelacionForm vista = getVista();

		// Check boxes are read again rather than passed in, so they must still match the state
		// calculaResultados saw.
		boolean IntervaloConfianza = vista.jCheckBoxIntervaloConfianza.isSelected();
		boolean contrasteHipBilateral = vista.jCheckBoxBilateral.isSelected();
		boolean contrasteHipUnilateralIzq = vista.jCheckBoxUnilateralIzq.isSelected();
		boolean contrasteHipUnilateralDer = vista.jCheckBoxUnilateralDer.isSelected();

		//Presentador Rennevan
		Presentador presentadora = new Presentador(formPral);
		
		presentadora.setMetodo("MelnoZa");
		//Título
		presentadora.presentaTitulo(vista.titulo);

		//Información de archivo
		if (entradaAutomatica){
		// Labels for the two variables taken from the loaded file.
		String s1=InferenciaParametrosBundle.getBundle().getString("LabelVariable1");
		String s2=InferenciaParametrosBundle.getBundle().getString("LabelVariable2");
		presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion, new String [] {s1,s2});
		}
		
		//Datos
		presentadora.insertaCadena(bundle.getString("DATOS:"),"Tahoma" , 12, Color.BLACK, true, false, false);

		// Campos de datos
		int count=0;
		// Extra data rows: one for the filter in automatic entry and one for the tested value when
		// any test is chosen.
		if (entradaAutomatica) count++;
		if (contrasteHipBilateral||contrasteHipUnilateralIzq||contrasteHipUnilateralDer) count++;

		// datos.size() is 4, giving rows for correlation, size, level and the calculation mode,
		// plus count. Example: automatic entry with a test gives 6.
		String [] nombre_Campos = new String [(datos.size()-1)+1+count];
		String [] valor_Campos = new String [(datos.size()-1)+1+count];

		count=0;

		if (entradaAutomatica){
		 // The name is set before branching; each branch fills the matching value and advances
		 // count.
		 nombre_Campos [count] = bundle.getString("FILTRO:");
			if(isfilter_data()) {
				valor_Campos[count++] = vista.filtro.getCadenaDeFiltrado();
			}
			else valor_Campos[count++] = bundle.getString("NO");
		}

		nombre_Campos [count]= bundle.getString("COEFICIENTE DE CORRELACIÓN:");
		valor_Campos [count++] = Formateador.formatoDecimales3.format(datos.get(0)); 
		nombre_Campos [count]= bundle.getString("TAMAÑO DE MUESTRA:");
		valor_Campos [count++] = Formateador.formatoEnteros.format(datos.get(1));
		nombre_Campos [count]= bundle.getString("NIVEL DE CONFIANZA:");
		valor_Campos [count++] = Formateador.formatoDecimales1.format(datos.get(2))+"%";
		nombre_Campos [count]= InferenciaParametrosBundle.getBundle().getString("Calcular.mensaje");
		int tmp = 0;
		// tmp picks the mode message: 3 for interval and tests, 1 for interval only, 2 for
		// anything else, including no option chosen.
		if (IntervaloConfianza && (contrasteHipBilateral||contrasteHipUnilateralIzq||contrasteHipUnilateralDer)) tmp = 3;
		else if (IntervaloConfianza) tmp = 1;
		else tmp =2;

		if (tmp==1) valor_Campos [count++] = InferenciaParametrosBundle.getBundle().getString("Calcular_IC.mensaje");
		else if (tmp==2) valor_Campos [count++] = InferenciaParametrosBundle.getBundle().getString("Calcular_CH.mensaje");
		else valor_Campos [count++] = InferenciaParametrosBundle.getBundle().getString("Calcular_All.mensaje");

		// The tested value is listed only when a test is chosen, filling the slot reserved above.
		if (contrasteHipBilateral||contrasteHipUnilateralIzq||contrasteHipUnilateralDer) {
			nombre_Campos [count]= bundle.getString("VALOR A CONTRASTAR:");
			valor_Campos [count++] = Formateador.formatoDecimales3.format(datos.get(3));
		}

		presentadora.insertaCadena("                  ","Tahoma" , 12, Color.BLACK, false, false, false);
		presentadora.presentaDatos(nombre_Campos,valor_Campos, 150, 500);
		presentadora.insertaSalto();

		// ------------------------------------------------------------------------------
		presentadora.insertaCadena(bundle.getString("RESULTADOS:"),"Tahoma" , 12, Color.BLACK, true, false, false);

		int colsize = 100;
		String[] cbs = null, cbs2=null;
		String[][] strTabla=null, strTabla2=null;

		int nres = 0, incr=0, pos = 0;

		// Interval table: sample correlation and the two limits from the first row of resultados;
		// nres then moves past that row.
		if (IntervaloConfianza) {
			presentadora.insertaCadena("                  ","Tahoma" , 12, Color.BLACK, false, false, false);
			presentadora.insertaCadena(MessageFormat.format(bundle.getString( "INTERVALO DE CONFIANZA ({0}%)"), ""+ Formateador.formatoDecimales1.format(datos.get(2))),"Tahoma" , 12, Color.BLACK, false, false, false);
			presentadora.insertaSalto();
			presentadora.insertaSalto();
			cbs = new String[3];
			cbs[0] = bundle.getString("CORRELACIÓN");
			cbs[1] = bundle.getString("LÍMITE INFERIOR");
			cbs[2] = bundle.getString("LÍMITE SUPERIOR");

			strTabla = new String[1][3];
			strTabla[0][0] = Formateador.formatoDecimales3.format(datos.get(0));
			strTabla[0][1] = resultados[nres][0];
			strTabla[0][2] = resultados[nres][1];
			presentadora.construyeCabecerasResultados(cbs, new int[] { colsize, colsize, colsize });
			presentadora.construyeValoresResultados(strTabla, new int[] { colsize, colsize, colsize });
			presentadora.insertaCadena("                  ","Tahoma" , 12, Color.BLACK, false, false, false);
			presentadora.presentaResultados();
			presentadora.insertaSalto();
			presentadora.insertaSalto();

			nres++;
		}

		if (contrasteHipBilateral) incr++;
		if (contrasteHipUnilateralIzq) incr++;
		if (contrasteHipUnilateralDer) incr++;

		// Same branch test as calculaResultados, so the rows read here line up with those written
		// there.
		if (datos.get(3)==0) {

			String val_test = "";
			String gradosLibertad = "";

			// The shared statistic and df rows are read once and copied into every selected test
			// row. pos indexes the table row and nres the resultados row.
			if (incr>0) {
				cbs = new String[4];
				cbs[0] = bundle.getString("CONTRASTE");
				cbs[1] = bundle.getString("ESTADÍSTICO T");
				cbs[2] = bundle.getString("GL");
				cbs[3] = bundle.getString("VALOR P");

				// cbs and strTabla are reused; the interval table has already been printed.
				strTabla = new String[incr][4];

				val_test = resultados[nres][0]; nres++;
				gradosLibertad = resultados[nres][0]; nres++;

			}

			// strTabla exists only when incr is positive, and each of these blocks needs a
			// selected test, which makes incr positive.
			if(contrasteHipBilateral) {
				strTabla[pos][0] = bundle.getString(" BILATERAL");
				strTabla[pos][1] = val_test;
				strTabla[pos][2] = gradosLibertad;
				strTabla[pos][3] = resultados[nres][0]; nres++; pos++;
			}

			if (contrasteHipUnilateralIzq) {
				strTabla[pos][0] = bundle.getString(" UNILATERAL IZQUIERDO");
				strTabla[pos][1] = val_test;
				strTabla[pos][2] = gradosLibertad;
				strTabla[pos][3] = resultados[nres][0]; nres++; pos++;
			}

			if (contrasteHipUnilateralDer) {
				strTabla[pos][0] = bundle.getString(" UNILATERAL DERECHO");
				strTabla[pos][1] = val_test;
				strTabla[pos][2] = gradosLibertad;
				strTabla[pos][3] = resultados[nres][0];
			}

		}
		else {

			String val_test2 = "";

			pos = 0;

			if (incr>0) {
				cbs2 = new String[3];
				cbs2[0] = bundle.getString("CONTRASTE");
				cbs2[1] = bundle.getString("ESTADÍSTICO Z");
				cbs2[2] = bundle.getString("VALOR P");

				strTabla2 = new String[incr][3];

				// One z statistic row is shared by all selected tests; the p-value rows follow in
				// bilateral, left, right order.
				val_test2 = resultados[nres][0]; nres++;
			}

			if(contrasteHipBilateral) {
				strTabla2[pos][0] = bundle.getString(" BILATERAL");
				strTabla2[pos][1] = val_test2;
				strTabla2[pos][2] = resultados[nres][0]; nres++; pos++;
			}

			if (contrasteHipUnilateralIzq) {
				strTabla2[pos][0] = bundle.getString(" UNILATERAL IZQUIERDO");
				strTabla2[pos][1] = val_test2;
				strTabla2[pos][2] = resultados[nres][0]; nres++; pos++;
			}

			if (contrasteHipUnilateralDer) {
				strTabla2[pos][0] = bundle.getString(" UNILATERAL DERECHO");
				strTabla2[pos][1] = val_test2;
				strTabla2[pos][2] = resultados[nres][0]; nres++; pos++;
			}



		}

		// Test tables print only when a test was selected. The branch chooses between the
		// four-column t table with a GL legend and the three-column z table.
		if (incr>0) {

			if (datos.get(3)==0) {

				presentadora.insertaCadena("                  ","Tahoma" , 12, Color.BLACK, false, false, false);
				presentadora.insertaCadena(bundle.getString("PRUEBA PARA UN COEFICIENTE DE CORRELACI\u00d3N (H\u2080: \u03a1=0)"),"Tahoma" , 12, Color.BLACK, false, false, false);
				presentadora.insertaSalto();
				presentadora.insertaSalto();
				presentadora.construyeCabecerasResultados(cbs, new int[] { 120, colsize, colsize, colsize });
				presentadora.construyeValoresResultados(strTabla, new int[] { 120, colsize, colsize, colsize });
				presentadora.insertaCadena("                  ","Tahoma" , 12, Color.BLACK, false, false, false);
				presentadora.presentaResultados();


				presentadora.insertaSalto();
				presentadora.insertaCadena("                  ","Tahoma" , 12, Color.BLACK, false, false, false);
				presentadora.insertaCadena(bundle.getString(" GL: GRADOS DE LIBERTAD"),"Tahoma" , 12, Color.BLACK, false, false, false);
				presentadora.insertaSalto();
				presentadora.insertaSalto();

			}
			else {
				presentadora.insertaCadena("                  ","Tahoma" , 12, Color.BLACK, false, false, false);
				presentadora.insertaCadena(bundle.getString("PRUEBA PARA UN COEFICIENTE DE CORRELACI\u00d3N (H\u2080: \u03a1=\u03a1\u2080)"),"Tahoma" , 12, Color.BLACK, false, false, false);
				presentadora.insertaSalto();
				presentadora.insertaSalto();
				presentadora.construyeCabecerasResultados(cbs2, new int[] { 120, colsize, colsize });
				presentadora.construyeValoresResultados(strTabla2, new int[] { 120, colsize, colsize });
				presentadora.insertaCadena("                  ","Tahoma" , 12, Color.BLACK, false, false, false);
				presentadora.presentaResultados();
				presentadora.insertaSalto();
				presentadora.insertaSalto();
			}
		}

		presentadora = null;

	}

	/**
	 * Acciones a realizar al pulsar en el botón Limpiar 
	 */
	public void botonLimpiarActionPerformed() {

		IPUnaPoblacionCorrelacionForm vista = getVista();
		
		// Restores defaults: zero correlation, size and tested value, 95% level, with the interval
		// and the two-sided test selected.
		vista.jFormattedTextFieldCoeficienteCorrelacion.setText(Formateador.formatoDecimales3.format(0));

		vista.jFormattedTextFieldTamannoMuestra.setText(Formateador.formatoEnteros.format(0));

		vista.jFormattedTextFieldNivelConfianza.setText(Formateador.formatoDecimales3_1.format(95));
		
		vista.jFormattedTextFieldContraste.setText(Formateador.formatoDecimales3.format(0));
		
		vista.jCheckBoxIntervaloConfianza.setSelected(true);
		vista.jCheckBoxBilateral.setSelected(true);
		vista.jCheckBoxUnilateralIzq.setSelected(false);
		vista.jCheckBoxUnilateralDer.setSelected(false);
		
		// Re-enabling the tested-value field and label lets it rejoin the focus cycle rebuilt
		// below.
		vista.jLabelContraste.setEnabled(true);
		vista.jFormattedTextFieldContraste.setEnabled(true);
		
		// External data and filter are cleared before the focus order is rebuilt, so the policy
		// sees the resulting enabled states.
		borrarDatosExternos();
		vista.filtro.setDatos(null);
		setPluginTransversalPolicy();
		
	}

	/**
	 * Acciones a realizar al pulsar el checkBox del panel de filtrado
	 */
	void jCheckBoxFiltroPropertyChanged( PropertyChangeEvent evt ){
		// Case-insensitive match on the property name; any such change recomputes the values from
		// external data.
		if (evt.getPropertyName().equalsIgnoreCase("jCheckFiltro"))
			setDatosFiltrados(true);
	}
	
	/**
	 * Establece los datos filtrados
	 * @param valor Indica si se ha aplicado correctamente el filtro
	 */
	@Override
	public boolean setDatosFiltrados(boolean valor) {
		IPUnaPoblacionCorrelacionForm vista = getVista();
		// Without external data, the cached values and fields are left as they are; true is
		// returned either way.
		if(datosExternos!=null){
			ArrayList<ArrayList<Double>> lista = datosExternos.getLista();	
			// The first two lists are taken as the two variables, and the sample size is the
			// length of the first list.
			coefcorr = VariablesEstadisticasCalculos.getCoeficienteCorrelacion( lista.get(0),lista.get(1));
			tammuestra = lista.get(0).size(); 

			// The fields show the derived values, and calculaResultados later reads the size field
			// for its size-3 check.
			vista.jFormattedTextFieldCoeficienteCorrelacion.setText(Formateador.formatoDecimales3.format(coefcorr));
			vista.jFormattedTextFieldTamannoMuestra.setText(Formateador.formatoEnteros.format(tammuestra));
		}
		return true;
	}
	
	/**
	 * Toggles both manual input fields together; the after-load and after-clear hooks call it with
	 * false and true.
	 */
	public void enabled_datos_res(boolean valor) {
		IPUnaPoblacionCorrelacionForm vista = getVista();
		vista.jFormattedTextFieldCoeficienteCorrelacion.setEnabled(valor);
		vista.jFormattedTextFieldTamannoMuestra.setEnabled(valor);
	}
	/**
	 * Deshabilita la introducción manual tras cargar los datos de la entrada automática
	 */
	@Override
	protected void trasCargarDatosEntradaAutomatica(){
		enabled_datos_res(false);
	}
	/**
	 * Crea los datos para la entrada automática
	 */
	@Override
	protected ComunDatosConFiltro crearNuevosDatos(PluginForm vista, RennevanForm formPral){
		// Without a main form, no progress bar or progress label is passed to the data object.
		if(null==formPral)
			return new UnaPoblacionCorrelacionDatos(vista, null, null);
		else
			return new UnaPoblacionCorrelacionDatos(vista, formPral.getProgressBar(), formPral.getLabelProgreso());
	}
	/**
	 * Devuelve el panel de filtrado
	 */
	@Override
	protected JPanelFiltro getFiltro() {
		return getVista().filtro;
	}
	/**
	 * Habilita la introducción manual tras borrar los datos de la entrada automática
	 */
	@Override
	protected void trasBorrarDatosExternos(){
		enabled_datos_res(true);
	}
	/**
	 * No registra validaciones adicionales al aplicar el filtro
	 */
	@Override
	protected void registrarValidacionesErroneasTrasAplicarFiltro(
				List<String> errores){
	}

}
