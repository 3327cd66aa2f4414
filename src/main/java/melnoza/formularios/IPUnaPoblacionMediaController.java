/*
 * Computes a confidence interval and Student t-test p-values for one population mean, starting
 * either from a mean, standard deviation and sample size typed into the form or from values loaded
 * from an external data source. Loaded values pass through setDatosFiltrados into the mean, desv
 * and tammuestra fields. botonCalcularActionPerformed then packs five numbers into datos and hands
 * them, with the check-box states, to the validator. calculaResultados builds a string table whose
 * row order presentaResultados assumes when it reads the inherited resultados table, so both must
 * see the same check-box selection. The focus order is rebuilt whenever the entry mode changes or
 * the form is cleared, because disabled fields are left out of it.
 */
package melnoza.formularios;

import rennevan.formularios.RennevanForm;
import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatosConFiltro;
import caltaBex.formularios.PluginController;
import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import filtro.vistas.JPanelFiltro;

import melnoza.calculos.IPUnaPoblacionMediaCalculos;
import melnoza.calculos.VariablesEstadisticasCalculos;
import melnoza.datos.UnaPoblacionMediaDatos;
import melnoza.peldetro.InferenciaParametrosBundle;
import melnoza.validadores.IPUnaPoblacionMediaValidador;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class IPUnaPoblacionMediaController extends InferenciaController<IPUnaPoblacionMediaForm, UnaPoblacionMediaDatos> {
  
/**
 * One shared bundle supplies the localized labels used in presentaResultados.
 */
private static final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();

/**
 * Variable para almacenar los datos de entrada
 */
private ArrayList<Double> datos;

/**
 * These three hold the summary statistics of the loaded data and are set only in
 * setDatosFiltrados; they stay 0.0 until data is loaded.
 */
private double mean = 0.0,    //variable para almacenar la media de los datos
            desv = 0.0,    //variable para almacenar la desviacion standard de los datos
            tammuestra = 0.0; //variable para almacenar el tamaño de la muestra de los datos
  
/**
 * Package-private, so the form must be created from this package.
 */
IPUnaPoblacionMediaController(IPUnaPoblacionMediaForm vista, Frame vistaParent) {
  super(vista, vistaParent);
}
  
/**
 * Builds the tab order in this sequence: the four buttons, whichever summary fields are enabled,
 * the open-data button, the filter controls in automatic mode, the confidence level, the four
 * check boxes, and lastly the contrast field if it is enabled. Call it again after any enablement
 * change, or focus may land on a disabled field or skip a re-enabled one.
 */
public void setPluginTransversalPolicy(){
  IPUnaPoblacionMediaForm vista = getVista();

  int count=14;
    if (!vista.jFormattedTextFieldContraste.isEnabled())
      count=13;
  
  // The 25 is only an initial capacity; the vector grows if more controls are added.
  Vector vector2 = new Vector<>(25);
  //Seleccionamos los controles a establecer el orden
  vector2.add(vista.botonCalcular);
  vector2.add(vista.botonLimpiar);
  vector2.add(vista.botonCerrar);
  vector2.add(vista.botonOcultar);
  
  // In automatic mode the summary fields are disabled, so they are left out and Tab skips them.
  if (vista.jFormattedTextFieldMedia.isEnabled()) {
    vector2.add(vista.jFormattedTextFieldMedia);
  }
  if (vista.jFormattedTextFieldDesvEstandar.isEnabled()) {
    vector2.add(vista.jFormattedTextFieldDesvEstandar);
  }
  if (vista.jFormattedTextFieldTamannoMuestra.isEnabled()) {
    vector2.add(vista.jFormattedTextFieldTamannoMuestra);
  }
  vector2.add(vista.jButtonAbrirDatos);
  // The filter check box is added only while it is visible; the define-filter button is added
  // whenever automatic mode is on.
  if (entradaAutomatica) {
    if(vista.filtro.getJCheckFiltro().isVisible())
      vector2.add(vista.filtro.getJCheckFiltro());
    vector2.add(vista.filtro.getJButtonDefinirFiltro());
  }
  
    vector2.add(vista.jFormattedTextFieldNivelConfianza);
    vector2.add(vista.jCheckBoxIntervaloConfianza);
    vector2.add(vista.jCheckBoxBilateral);
    vector2.add(vista.jCheckBoxUnilateralIzq);
    vector2.add(vista.jCheckBoxUnilateralDer);
  
  // The contrast field is added only while enabled, so its position stays at the end of the order.
  if(vista.jFormattedTextFieldContraste.isEnabled())
    vector2.add(vista.jFormattedTextFieldContraste);
  
	PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(vector2);
  vista.setFocusTraversalPolicy(focuspolicy);
}

@Override
public void botonAutomaticoActionPerformed(ActionEvent evt){
  // The parent switches the entry mode first, so the focus order built afterwards reflects the new
  // enablement.
  super.botonAutomaticoActionPerformed(evt);
  setPluginTransversalPolicy();
}


/**
 * Fills datos in a fixed index order that the rest of the class relies on: 0 mean, 1 standard
 * deviation, 2 sample size, 3 confidence level, 4 value to contrast. It then delegates validation
 * and output to the inherited presentaErrores_Resultados.
 */
public void botonCalcularActionPerformed(java.awt.event.ActionEvent evt) 
{	
   
  //Obtenemos una referencia al formulario
  IPUnaPoblacionMediaForm vista = getVista();

	//Recoge los datos de entrada para formar el array de datos
  datos = new ArrayList<>();
  // In automatic mode the text fields are ignored and the stored unrounded values are used, so the
  // three-decimal display in the fields does not affect the computation.
  if (entradaAutomatica) {
    datos.add(mean);
    datos.add(desv);
    datos.add(tammuestra);      
  }else{
    // Text is passed through getStringConvertibleDouble before parseDouble; parseDouble throws
    // NumberFormatException on text that is not a number, before the validator sees it.
    datos.add(Double.parseDouble(PluginController.getStringConvertibleDouble(vista.jFormattedTextFieldMedia.getText())));
    datos.add(Double.parseDouble(PluginController.getStringConvertibleDouble(vista.jFormattedTextFieldDesvEstandar.getText())));
    datos.add(Double.parseDouble(PluginController.getStringConvertibleDouble(vista.jFormattedTextFieldTamannoMuestra.getText())));
  }

  datos.add(Double.parseDouble(PluginController.getStringConvertibleDouble(vista.jFormattedTextFieldNivelConfianza.getText())));
  // The contrast value is read even when its field is disabled, so datos always has five entries.
  datos.add(Double.parseDouble(PluginController.getStringConvertibleDouble(vista.jFormattedTextFieldContraste.getText())));    

  //Validacion de datos de entrada
  IPUnaPoblacionMediaValidador validador = new IPUnaPoblacionMediaValidador(datos, 	vista.jCheckBoxIntervaloConfianza.isSelected(), 
    vista.jCheckBoxBilateral.isSelected(), vista.jCheckBoxUnilateralIzq.isSelected(), vista.jCheckBoxUnilateralDer.isSelected());

  // The validator receives the five numbers plus the interval and three test selections.
  presentaErrores_Resultados(validador);
}




/**
 * Función que permite realizar los cálculos necesarios
 */
public String[][] calculaResultados() {

  //Obtenemos una referencia al formulario
  IPUnaPoblacionMediaForm vista = getVista();
  
  // The check boxes are read at call time; presentaResultados reads them again and must see the
  // same values for its row indices to line up.
  boolean IntervaloConfianza =  vista.jCheckBoxIntervaloConfianza.isSelected();
  boolean contrasteHipBilateral =  vista.jCheckBoxBilateral.isSelected();
  boolean contrasteHipUnilateralIzq =  vista.jCheckBoxUnilateralIzq.isSelected();
  boolean contrasteHipUnilateralDer =  vista.jCheckBoxUnilateralDer.isSelected();

  IPUnaPoblacionMediaCalculos calc = new IPUnaPoblacionMediaCalculos(datos);
  
  // Counts rows: one for the interval, one shared row for the t statistic and degrees of freedom
  // if any test is chosen, plus one per selected p-value. Example: interval, bilateral and right
  // tail give 1+1+1+1 = 4 rows; nothing selected gives an empty array.
  int nres=0;
  
  if (IntervaloConfianza) 
    nres++;

  if (contrasteHipBilateral || contrasteHipUnilateralIzq || contrasteHipUnilateralDer)
    nres++;

  if (contrasteHipBilateral) 
    nres++;
  if (contrasteHipUnilateralIzq) 
    nres++;
  if (contrasteHipUnilateralDer) 
    nres++;
    
  // Every row has two columns, but p-value rows fill only column 0 and leave column 1 null.
  String resultado[][] = new String[nres][2];
  // The counter is reused as the write cursor, so rows are filled in the same order they were
  // counted.
  nres=0;
  
  if (IntervaloConfianza) 
  {
    // Element 0 is shown as the lower limit and element 1 as the upper limit in
    // presentaResultados.
    double[] tmp = calc.getIntervaloConfianza();
    resultado[nres][0] = Formateador.formatoDecimales3.format(tmp[0]);
    resultado[nres][1] = Formateador.formatoDecimales3.format(tmp[1]);
    nres++;
  }

  if (contrasteHipBilateral || contrasteHipUnilateralIzq || contrasteHipUnilateralDer)
  {
    // The statistic and degrees of freedom are computed once, whether one, two or three tails are
    // requested.
    resultado[nres][0] = Formateador.formatoDecimales3.format(calc.getStudentTest());
    resultado[nres][1] = Formateador.formatoEnteros.format(calc.getGradosLibertad());
    nres++;
  }
  // P-values are written in the fixed order bilateral, left, right; presentaResultados reads them
  // back in that same order.
  if (contrasteHipBilateral) 
  {
    resultado[nres][0] = Formateador.formatoDecimales3.format(calc.pvalBilateral());
    nres++;
  }
  if (contrasteHipUnilateralIzq) 
  {
    resultado[nres][0] = Formateador.formatoDecimales3.format(calc.pvalLateralIzquierdo());
    nres++; 
  }
  if (contrasteHipUnilateralDer) 
  {
    resultado[nres][0] = Formateador.formatoDecimales3.format(calc.pvalLateralDerecho());
    nres++;
  }

  return resultado;
}




/**
 * Función que se encarga de presentar los resultados
 */
public void presentaResultados() 
{
 //Obtenemos una referencia al formulario
  IPUnaPoblacionMediaForm vista = getVista();

  // These must match the selection used in calculaResultados, since the row cursor below assumes
  // the same set of rows.
  boolean IntervaloConfianza =  vista.jCheckBoxIntervaloConfianza.isSelected();
  boolean contrasteHipBilateral =  vista.jCheckBoxBilateral.isSelected();
  boolean contrasteHipUnilateralIzq =  vista.jCheckBoxUnilateralIzq.isSelected();
  boolean contrasteHipUnilateralDer =  vista.jCheckBoxUnilateralDer.isSelected();

  //presentación de resultados
	String[] nombre_Campos; //array con los nombres de los campos de entrada
	String[] valor_Campos; //array con los valores de entrada

  //Presentación de datos iniciales
  Presentador presentadora;        //presentadora de resultados

  // The report is written through a Presentador built on the inherited main form.
  presentadora = new Presentador(formPral);
  presentadora.setMetodo("MelnoZa");
  presentadora.presentaTitulo(vista.titulo);

  // File, table and selection details appear only when data came from an external source.
  if (entradaAutomatica) {
    String inputs = InferenciaParametrosBundle.getBundle().getString("LabelResumir");
    presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion, new String[]{inputs});
  }
  
  presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"),new Object[0]), "Tahoma", 12, Color.BLACK, true, false, false);
  // Counts the optional input rows: the filter row in automatic mode and the contrast row when a
  // test is chosen.
  int count=0;    
  if (entradaAutomatica) 
    count++;
  
  if (contrasteHipBilateral || contrasteHipUnilateralIzq || contrasteHipUnilateralDer)
    count++;
  
  // With five datos entries this gives 5 + count slots: four statistics, the calculation-mode row,
  // and the optional rows. Example: automatic mode with a test gives 5+2 = 7 slots, which are
  // filter, mean, deviation, size, level, mode and contrast.
  nombre_Campos= new String[(datos.size()-1)+1+count];
  valor_Campos= new String[(datos.size()-1)+1+count];
  
  count=0;
  if (entradaAutomatica) {
    nombre_Campos[count] = MessageFormat.format(bundle.getString("FILTRO:"),new Object[0]); 
    // Shows the filter expression when filtering is active, otherwise the localized "no".
    if (isfilter_data())
      valor_Campos[count++] = vista.filtro.getCadenaDeFiltrado();
    else
      valor_Campos[count++] = MessageFormat.format(bundle.getString("NO"),new Object[0]);
  }
  
    nombre_Campos[count] = MessageFormat.format(bundle.getString("MEDIA:"),new Object[0]);  
    valor_Campos[count++] = Formateador.formatoDecimales3.format(datos.get(0));
    
    nombre_Campos[count] = MessageFormat.format(bundle.getString("DESVIACIÓN ESTÁNDAR:"),new Object[0]);
    valor_Campos[count++] = Formateador.formatoDecimales3.format(datos.get(1));
    
    nombre_Campos[count] = MessageFormat.format(bundle.getString("TAMAÑO DE MUESTRA:"),new Object[0]);
    valor_Campos[count++] = Formateador.formatoEnteros.format(datos.get(2));
    
    nombre_Campos[count] = MessageFormat.format(bundle.getString("NIVEL DE CONFIANZA:"),new Object[0]);
    // The confidence level is printed with one decimal format plus a percent sign.
    valor_Campos[count++] = Formateador.formatoDecimales3_1.format(datos.get(3)) + "%";
  
    // The label is set here; its value is picked from the mode computed just below.
    nombre_Campos[count] = InferenciaParametrosBundle.getBundle().getString("Calcular.mensaje");
  
  // 3 means interval and tests, 1 interval only, and 2 otherwise, which also covers the case where
  // nothing is selected.
  int tmp = 0;
  if (IntervaloConfianza && (contrasteHipBilateral || contrasteHipUnilateralIzq || contrasteHipUnilateralDer)) 
      tmp = 3;
    else if (IntervaloConfianza) 
      tmp = 1;
    else
      tmp = 2;
  
  if (tmp==1)
    valor_Campos[count++] = InferenciaParametrosBundle.getBundle().getString("Calcular_IC.mensaje");
  else if (tmp==2)
    valor_Campos[count++] = InferenciaParametrosBundle.getBundle().getString("Calcular_CH.mensaje");
  else
    valor_Campos[count++] = InferenciaParametrosBundle.getBundle().getString("Calcular_All.mensaje");
  
    // The value to contrast is listed only when at least one test is selected, matching the slot
    // counted earlier.
    if (contrasteHipBilateral || contrasteHipUnilateralIzq || contrasteHipUnilateralDer) {
      nombre_Campos[count] = MessageFormat.format(bundle.getString("VALOR A CONTRASTAR:"),new Object[0]);
      valor_Campos[count++] = Formateador.formatoDecimales3.format(datos.get(4));
    }

    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
    // 150 and 500 are the widths passed for the name and value columns.
    presentadora.presentaDatos(nombre_Campos, valor_Campos, 150, 500);
    presentadora.insertaSalto();
    presentadora.insertaSalto();
    // ###################################################################
    //Datos Resultados
    presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS:"),new Object[0]), "Tahoma", 12, Color.BLACK, true, false, false);

    int colsize = 100; 
    // Read cursor into resultados, advancing in the same order calculaResultados wrote the rows.
    int nres = 0;
    if (IntervaloConfianza) 
    {
      String InfoIntervalo = MessageFormat.format(bundle.getString("INTERVALO DE CONFIANZA ({0}%)"),Formateador.formatoDecimales3_1.format(datos.get(3)));      
      presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
      presentadora.insertaCadena(InfoIntervalo, "Tahoma", 12, Color.BLACK, false, false, false);
      presentadora.insertaSalto();
      presentadora.insertaSalto();
      
      String[] cbs = new String[3];
      cbs[0] = MessageFormat.format(bundle.getString("MEDIA"),new Object[0]);
      cbs[1] = MessageFormat.format(bundle.getString("LÍMITE INFERIOR"),new Object[0]);
      cbs[2] = MessageFormat.format(bundle.getString("LÍMITE SUPERIOR"),new Object[0]);
      String strTabla[][] = new String[1][3];
      
      // The mean comes from datos rather than resultados; only the two limits come from the
      // computed table.
      strTabla[0][0] = Formateador.formatoDecimales3.format(datos.get(0));
      strTabla[0][1] = resultados[nres][0];
      strTabla[0][2] = resultados[nres][1];
      
      presentadora.construyeCabecerasResultados(cbs, new int[]{colsize,colsize,colsize});
      presentadora.construyeValoresResultados(strTabla, new int[]{colsize,colsize,colsize});

      presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
      
      presentadora.presentaResultados();
      
      presentadora.insertaSalto();
      presentadora.insertaSalto();
      nres++;
    }
    
    if (contrasteHipBilateral || contrasteHipUnilateralIzq || contrasteHipUnilateralDer)
    {
      // The shared statistic row is read once, and its values are repeated on every test row of
      // the table.
      String val_test = resultados[nres][0];
      String gradlib = resultados[nres][1];      
      nres++;

      // COTRASTE DE LA MEDIA      
      int incr=0;
      // incr first sizes the table to the selected tests, then is reset to serve as the write
      // index.
      if (contrasteHipBilateral) { incr++; }
      if (contrasteHipUnilateralIzq) { incr++; }
      if (contrasteHipUnilateralDer) { incr++; }

      presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
      presentadora.insertaCadena(MessageFormat.format(bundle.getString("PRUEBA PARA UNA MEDIA"),new Object[0]), "Tahoma", 12, Color.BLACK, false, false, false);

      presentadora.insertaSalto();
      presentadora.insertaSalto();

      String[] cbs = new String[4];
      cbs[0] = MessageFormat.format(bundle.getString("CONTRASTE"),new Object[0]);
      cbs[1] = MessageFormat.format(bundle.getString("ESTADÍSTICO T"),new Object[0]);
      // Literal header, explained by the degrees-of-freedom footnote printed after the table.
      cbs[2] = "gl";
      cbs[3] = MessageFormat.format(bundle.getString("VALOR P"),new Object[0]);
      
      String strTabla[][] = new String[incr][4];
      incr=0;
      if (contrasteHipBilateral)
      {
        strTabla[incr][0] = MessageFormat.format(bundle.getString(" BILATERAL"),new Object[0]);
        strTabla[incr][1] = val_test;
        strTabla[incr][2] = gradlib;        
        strTabla[incr][3] = resultados[nres][0];        
        nres++;
        incr++;
      }
      if (contrasteHipUnilateralIzq)
      {
        strTabla[incr][0] = MessageFormat.format(bundle.getString(" UNILATERAL IZQUIERDO"),new Object[0]);
        strTabla[incr][1] = val_test;
        strTabla[incr][2] = gradlib;        
        strTabla[incr][3] = resultados[nres][0];        
        nres++;
        incr++;
      }
      // The last block advances neither cursor because no row follows it.
      if (contrasteHipUnilateralDer)
      {
        strTabla[incr][0] = MessageFormat.format(bundle.getString(" UNILATERAL DERECHO"),new Object[0]);
        strTabla[incr][1] = val_test;
        strTabla[incr][2] = gradlib;        
        strTabla[incr][3] = resultados[nres][0];        
      }

      
      presentadora.construyeCabecerasResultados(cbs, new int[]{colsize+30,colsize,colsize,colsize});
      presentadora.construyeValoresResultados(strTabla, new int[]{colsize+30,colsize,colsize,colsize});

      presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
      
      presentadora.presentaResultados();

          presentadora.insertaSalto();
      presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
      presentadora.insertaCadena(MessageFormat.format(bundle.getString(" GL: GRADOS DE LIBERTAD"),new Object[0]), "Tahoma", 12, Color.BLACK, false, false, false);
      
      presentadora.insertaSalto();
      presentadora.insertaSalto();
    }

  
  presentadora = null;
}

/* Función para borrar todos los datos
*
*
*/
public void botonLimpiarActionPerformed() 
{
  //Obtenemos una referencia al formulario
  IPUnaPoblacionMediaForm vista = getVista();
    // Restores the defaults: zero statistics and contrast, 95 confidence level, interval and
    // bilateral test selected, contrast field enabled.
    vista.jFormattedTextFieldMedia.setText(Formateador.formatoDecimales3.format(0L));
    vista.jFormattedTextFieldDesvEstandar.setText(Formateador.formatoDecimales3.format(0L));
    vista.jFormattedTextFieldTamannoMuestra.setText(Formateador.formatoEnteros.format(0L));
    vista.jFormattedTextFieldNivelConfianza.setText(Formateador.formatoDecimales3_1.format(95L));
    vista.jFormattedTextFieldContraste.setText(Formateador.formatoDecimales3.format(0L));
    
    vista.jCheckBoxIntervaloConfianza.setSelected(true);
    vista.jCheckBoxBilateral.setSelected(true);
    vista.jCheckBoxUnilateralIzq.setSelected(false);
    vista.jCheckBoxUnilateralDer.setSelected(false);
    
    vista.jLabelContraste.setEnabled(true);
    vista.jFormattedTextFieldContraste.setEnabled(true);
  
  // Drops the loaded data through the inherited routine, then empties the filter panel.
  borrarDatosExternos() ;

  vista.filtro.setDatos(null);
  vista.filtro.borrar();

 // The focus order is rebuilt last, so it includes the fields re-enabled above.
 setPluginTransversalPolicy() ;
}

	/**
	 * Cambio de estado del checkbox Filtro
	 * @param evt 
	 */
	void jCheckBoxFiltroPropertyChanged(PropertyChangeEvent evt) {
		 // Reacts only to a property named jCheckFiltro, compared ignoring case, and recomputes
		 // the statistics from the loaded data.
		 if (evt.getPropertyName().equalsIgnoreCase("jCheckFiltro"))
					setDatosFiltrados(true);
	}

	/**
	 * The flag argument is ignored and the method always returns true. With no external data
	 * nothing changes; otherwise it recomputes the statistics from the loaded values and shows
	 * them in the fields.
	 */
	@Override
	public boolean setDatosFiltrados(boolean b) {
          //Obtenemos una referencia al formulario
          IPUnaPoblacionMediaForm vista = getVista();
		if (datosExternos != null) {
			
			ArrayList<Double> listaSrt = datosExternos.getLista();
			ArrayList<String> lista = new ArrayList<String>();
			// Null values are skipped so that missing entries do not count toward the mean or the
			// sample size.
			for (Double value : listaSrt) {
				if (value!=null)
					lista.add(value.toString());
			}
            
					  mean = VariablesEstadisticasCalculos.getMedia(lista, true);
					  desv = VariablesEstadisticasCalculos.getDesvTipica(lista, true, true);
					  tammuestra = VariablesEstadisticasCalculos.getTamannoMuestra(lista, true);
            
            // The fields show rounded text, while the exact values stay in the fields that
            // botonCalcular reads.
            vista.jFormattedTextFieldMedia.setText(Formateador.formatoDecimales3.format(mean));
            vista.jFormattedTextFieldDesvEstandar.setText(Formateador.formatoDecimales3.format(desv));
            vista.jFormattedTextFieldTamannoMuestra.setText(Formateador.formatoEnteros.format(tammuestra));
		}
    return true;
	}
  
  /**
   * Enables or disables the three summary inputs together.
   */
  public void enabled_datos_res(boolean enabled){
    IPUnaPoblacionMediaForm vista = getVista();    
    vista.jFormattedTextFieldMedia.setEnabled(enabled);
    vista.jFormattedTextFieldDesvEstandar.setEnabled(enabled);
    vista.jFormattedTextFieldTamannoMuestra.setEnabled(enabled);
  }
  
  /**
   * After an automatic load the summary fields are locked, since the calculation uses the stored
   * values instead of their text.
   */
  @Override
	protected void trasCargarDatosEntradaAutomatica() {
		enabled_datos_res(false) ;
	}
  
	/**
	 * The progress bar and label are passed only when a main form exists; otherwise both are null.
	 */
	@Override
	protected ComunDatosConFiltro crearNuevosDatos(PluginForm vista,
			RennevanForm formPral) {
		if (null == formPral)
			return new UnaPoblacionMediaDatos(vista, null, null);
		else
			return new UnaPoblacionMediaDatos(vista,
					formPral.getProgressBar(), formPral.getLabelProgreso());
	}

	/**
	 * The filter panel comes from the form, for use by the inherited filtering logic.
	 */
	@Override
	protected JPanelFiltro getFiltro() {
		return getVista().filtro;
	}
  
  /**
   * When external data is cleared the summary fields become editable again for manual entry.
   */
  @Override
	protected void trasBorrarDatosExternos() {
		enabled_datos_res(true);
	}

	/**
	 * The body is empty, so filter validation errors are not recorded here.
	 */
	@Override
	protected void registrarValidacionesErroneasTrasAplicarFiltro(
			List<String> errores) {
	}


}
