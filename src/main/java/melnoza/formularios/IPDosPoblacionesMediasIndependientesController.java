/*
 * Compares the means of two independent samples. The input is either six summary values typed into
 * the form or summaries computed from a loaded dataset whose grouping variable must have exactly
 * two categories. botonCalcularActionPerformed packs the inputs into `datos` and passes them to a
 * validator. calculaResultados builds a table of formatted strings. The variance test is Levene's
 * when raw group values are available and the F test otherwise, followed by optional confidence
 * intervals and t tests under equal and unequal variances. presentaResultados reads `datos` and
 * the inherited `resultados` array in exactly the row order calculaResultados writes, so the two
 * methods must be changed together. In automatic mode, setDatosFiltrados must succeed before
 * calculating, since it fills the summary fields and the raw lists `x1` and `x2`.
 */
package melnoza.formularios;

import garnoDor.calculos.EstadisticosDescriptivosCalculos;

import rennevan.formularios.RennevanForm;
import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatosConFiltro;
import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.validadores.ObtenerDatosGruposConResumenNoNulo;
import caltaBex.validadores.ValidadorVariableDicotomica;

import filtro.vistas.JPanelFiltro;

import melnoza.calculos.IPDosPoblacionesMediasIndependientesCalculos;
import melnoza.calculos.VariablesEstadisticasCalculos;
import melnoza.datos.DosPoblacionesMediasIndependientesDatos;
import melnoza.peldetro.InferenciaParametrosBundle;
import melnoza.validadores.IPDosPoblacionesMediasIndependientesValidador;

import java.awt.Color;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

public class IPDosPoblacionesMediasIndependientesController extends InferenciaController<IPDosPoblacionesMediasIndependientesForm, DosPoblacionesMediasIndependientesDatos> {
  
  /**
   * Shared message bundle for report labels. setDatosFiltrados,
   * mostrarErrorVariableDejaDeSerDicotomica and registrarValidacionesErroneasTrasAplicarFiltro
   * instead use a local bundle from getBundle() that hides this one.
   */
  private static final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();
  
  
  /**
   * Summary of the first group, written by setDatosFiltrados and used in place of the text fields
   * when `entradaAutomatica` is set. The sample size is kept as a double so it fits the `datos`
   * list directly.
   */
  private double mediaMuestra1 = 0.0, desvEstandarMuestra1 = 0.0,tamannoMuestra1=0.0;
  private double mediaMuestra2 = 0.0,  desvEstandarMuestra2 = 0.0, tamannoMuestra2 = 0.0;
  
  /**
   * Fixed layout shared by all three calculation and report methods: 0 = mean 1, 1 = mean 2, 2 =
   * standard deviation 1, 3 = standard deviation 2, 4 = size 1, 5 = size 2, 6 = confidence level.
   * A new list is built on every press of the calculate button.
   */
  private ArrayList<Double> datos;
  
  /**
   * Raw values of each group, needed only for Levene's test. They stay null until
   * setDatosFiltrados succeeds and keep their last values after a later failed call.
   */
  private ArrayList<Double> x1 = null, x2 = null;
  
  IPDosPoblacionesMediasIndependientesController(IPDosPoblacionesMediasIndependientesForm vista, Frame vistaParent) {
    super(vista, vistaParent);
  }
  
  /**
   * Builds the focus traversal order: the four action buttons first, then the paired sample
   * fields, the data button, the confidence level, and the four option checkboxes. The initial
   * capacity of 16 equals the number of components added.
   */
  public void setPluginTransversalPolicy() {
    Vector order = new Vector(16);
    IPDosPoblacionesMediasIndependientesForm vista = getVista();
    order.add(vista.botonCalcular);
    order.add(vista.botonLimpiar);
    order.add(vista.botonCerrar);
    order.add(vista.botonOcultar);
    order.add(vista.jFormattedTextFieldMedia1);
    order.add(vista.jFormattedTextFieldMedia2);
    order.add(vista.jFormattedTextFieldDevEstandar1);
    order.add(vista.jFormattedTextFieldDevEstandar2);
    order.add(vista.jFormattedTextFieldTamannoMuestra1);
    order.add(vista.jFormattedTextFieldTamannoMuestra2);
    order.add(vista.jButtonAbrirDatos);
    order.add(vista.jFormattedTextFieldNivelConfianza);
    order.add(vista.jCheckBoxIntervaloConfianza);
    order.add(vista.jCheckBoxBilateral);
    order.add(vista.jCheckBoxUnilateralIzq);
    order.add(vista.jCheckBoxUnilateralDer);
    
    PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
    vista.setFocusTraversalPolicy(focuspolicy);
  }
  
  public void botonCalcularActionPerformed(ActionEvent evt) {
    IPDosPoblacionesMediasIndependientesForm vista = getVista();
    
    datos = new ArrayList<>();
    // In automatic mode, the values are taken from the fields set by setDatosFiltrados rather than
    // from the text fields. The text fields only show values rounded to three decimals or
    // integers, so this keeps full precision.
    if (entradaAutomatica){
      datos.add(mediaMuestra1);
      datos.add(mediaMuestra2);
      datos.add(desvEstandarMuestra1);
      datos.add(desvEstandarMuestra2);
      datos.add(tamannoMuestra1);
      datos.add(tamannoMuestra2);
    }else{
      // Each text is passed through getStringConvertibleDouble before parsing. Double.parseDouble
      // throws NumberFormatException for text it cannot read, and nothing here catches it.
      datos.add(Double.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldMedia1.getText())));
      datos.add(Double.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldMedia2.getText())));
      datos.add(Double.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldDevEstandar1.getText())));
      datos.add(Double.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldDevEstandar2.getText())));
      datos.add(Double.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldTamannoMuestra1.getText())));
      datos.add(Double.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldTamannoMuestra2.getText())));
    }
    // The confidence level is always read from its text field, in both modes, and becomes index 6.
    datos.add(Double.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldNivelConfianza.getText())));
    
    // The validator receives the full seven-value list and the four option flags. Its outcome
    // drives what presentaErrores_Resultados shows.
    IPDosPoblacionesMediasIndependientesValidador validador = new IPDosPoblacionesMediasIndependientesValidador(datos, vista.jCheckBoxIntervaloConfianza.isSelected(), vista.jCheckBoxBilateral.isSelected(), vista.jCheckBoxUnilateralIzq.isSelected(), vista.jCheckBoxUnilateralDer.isSelected());
    
    presentaErrores_Resultados(validador);
    
  }
  
  /**
   * Returns one row per result value, with four string columns per row. Only the variance-test row
   * fills all four columns; every other row fills column 0, or columns 0 and 1 for interval
   * limits, and leaves the rest null.
   */
  public String[][] calculaResultados() {
    IPDosPoblacionesMediasIndependientesForm vista = getVista();
    
    boolean IntervaloConfianza = vista.jCheckBoxIntervaloConfianza.isSelected();
    boolean contrasteHipBilateral = vista.jCheckBoxBilateral.isSelected();
    boolean contrasteHipUnilateralIzq = vista.jCheckBoxUnilateralIzq.isSelected();
    boolean contrasteHipUnilateralDer = vista.jCheckBoxUnilateralDer.isSelected();
    
    // Only the automatic constructor receives the raw groups. That is why the Levene branch below
    // is limited to `entradaAutomatica`.
    IPDosPoblacionesMediasIndependientesCalculos calc;
    if (entradaAutomatica)
      calc = new IPDosPoblacionesMediasIndependientesCalculos(x1,x2,datos);
    else
      calc = new IPDosPoblacionesMediasIndependientesCalculos(datos);
    
    // Row count: 1 for the variance test, 3 for the confidence interval block, 4 for the t
    // statistic and degrees of freedom under both variance assumptions when any contrast is
    // chosen, and 2 per chosen contrast for its two p-values. Example: interval plus bilateral
    // only gives 1 + 3 + 4 + 2 = 10 rows.
    int nres=1;
    boolean contrastes=false;
    if (IntervaloConfianza) nres+=3;
    if (contrasteHipBilateral || contrasteHipUnilateralIzq || contrasteHipUnilateralDer) {
      nres+=4;
      contrastes=true;
    }
    if (contrasteHipBilateral) nres+=2;
    if (contrasteHipUnilateralIzq) nres+=2;
    if (contrasteHipUnilateralDer) nres+=2;
    
    String[][] resultado = new String[nres][4];
    // The counter is reset and reused as the write cursor, so every branch below must advance it
    // exactly once per row it fills.
    nres=0;
    
    // Row 0 holds the variance comparison: statistic, numerator and denominator degrees of
    // freedom, and p-value. The statistic is Levene's when raw data exist and F when only
    // summaries were entered.
    if (entradaAutomatica) {
      resultado[nres][0] = Formateador.formatoDecimales3.format(calc.get_PruebaLevene());
      int[] temp = calc.get_GradosLibertadLevene();
      resultado[nres][1] = Formateador.formatoEnteros.format(temp[0]);
      resultado[nres][2] = Formateador.formatoEnteros.format(temp[1]);
      resultado[nres][3] = Formateador.formatoDecimales3.format(calc.get_PvalLevene());
      nres++;
    } else {
      resultado[nres][0] = Formateador.formatoDecimales3.format(calc.get_PruebaF());
      int[] temp = calc.get_GradosLibertadF();
      resultado[nres][1] = Formateador.formatoEnteros.format(temp[0]);
      resultado[nres][2] = Formateador.formatoEnteros.format(temp[1]);
      resultado[nres][3] = Formateador.formatoDecimales3.format(calc.get_PvalF());
      nres++;
    }
    
    // The interval block writes three rows: the mean difference, then [lower, upper] assuming
    // equal variances, then [lower, upper] assuming unequal variances.
    if (IntervaloConfianza==true) {
      resultado[nres][0] = Formateador.formatoDecimales3.format(calc.get_DiferenciaMedias());
      nres++;
      double[] temp = calc.get_IntervaloConfianzaMediasVarianzasIguales();
      resultado[nres][0] = Formateador.formatoDecimales3.format(temp[0]);
      resultado[nres][1] = Formateador.formatoDecimales3.format(temp[1]);
      nres++;
      temp = calc.get_IntervaloConfianzaMediasVarianzasDesiguales();
      resultado[nres][0] = Formateador.formatoDecimales3.format(temp[0]);
      resultado[nres][1] = Formateador.formatoDecimales3.format(temp[1]);
      nres++;
    }
    
    // Contrast rows follow this order: equal-variance t, its degrees of freedom, p-values for
    // bilateral, left and right as selected, then the same sequence under unequal variances.
    // presentaResultados reads them in this same order.
    if (contrastes==true) {
      resultado[nres][0] = Formateador.formatoDecimales3.format(calc.get_StudentTestMediasVarianzasIguales());
      nres++;
      // The equal-variance degrees of freedom are formatted as an integer. The unequal-variance
      // value below is formatted with three decimals instead.
      resultado[nres][0] = Formateador.formatoEnteros.format(calc.get_GlMediasIguales());
      nres++;
      if (contrasteHipBilateral==true) {
        resultado[nres][0] = Formateador.formatoDecimales3.format(calc.get_PvalBilateralMediasVarianzasIguales());
        nres++;
      }
      if (contrasteHipUnilateralIzq==true) {
        resultado[nres][0] = Formateador.formatoDecimales3.format(calc.get_PvalLateralIzquierdoMediasVarianzasIguales());
        nres++;
      }
      if (contrasteHipUnilateralDer==true) {
        resultado[nres][0] = Formateador.formatoDecimales3.format(calc.get_PvalLateralDerechoMediasVarianzasIguales());
        nres++;
      }
      
      resultado[nres][0] = Formateador.formatoDecimales3.format(calc.get_StudentTestMediasVarianzasDesiguales());
      nres++;
      resultado[nres][0] = Formateador.formatoDecimales3.format(calc.get_GlMediasDesiguales());
      nres++;
      if (contrasteHipBilateral==true) {
        resultado[nres][0] = Formateador.formatoDecimales3.format(calc.get_PvalBilateralMediasVarianzasDesiguales());
        nres++;
      }
      if (contrasteHipUnilateralIzq==true) {
        resultado[nres][0] = Formateador.formatoDecimales3.format(calc.get_PvalLateralIzquierdoMediasVarianzasDesiguales());
        nres++;
      }
      if (contrasteHipUnilateralDer==true) {
        // This is the last possible row, so the cursor is not advanced afterwards.
        resultado[nres][0] = Formateador.formatoDecimales3.format(calc.get_PvalLateralDerechoMediasVarianzasDesiguales());
      }
    }
    
    return resultado;
  }
  
  /**
   * Writes the report through a Presentador in this order: title, file and filter details in
   * automatic mode, a summary table of both samples, the confidence level and which calculations
   * were requested, and then the result tables. Values come from `datos` and from the inherited
   * `resultados` array.
   */
  public void presentaResultados(){
    IPDosPoblacionesMediasIndependientesForm vista = getVista();
    
    int nres;
    
    boolean IntervaloConfianza=vista.jCheckBoxIntervaloConfianza.isSelected();
    boolean contrasteHipBilateral=vista.jCheckBoxBilateral.isSelected();
    boolean contrasteHipUnilateralIzq=vista.jCheckBoxUnilateralIzq.isSelected();
    boolean contrasteHipUnilateralDer=vista.jCheckBoxUnilateralDer.isSelected();
    
    Presentador presentadora = new Presentador(formPral);
    
    presentadora.setMetodo("MelnoZa");
    presentadora.presentaTitulo(vista.titulo);
    
    // The source file, table and selected variables are shown only when data were loaded. The two
    // bundle labels name the summarised variable and the grouping variable.
    if(entradaAutomatica){
      String s = InferenciaParametrosBundle.getBundle().getString("LabelResumir");
      String s1 = InferenciaParametrosBundle.getBundle().getString("LabelDefinirGrupos");
      presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion, new String[] {s,s1} );
    }
    
    presentadora.insertaCadena(bundle.getString("DATOS:"), "Tahoma",12, Color.BLACK, true, false, false);
    
    if(entradaAutomatica){
      String[] nombre_Campos = new String[1];
      String[] valor_Campos = new String[1];
      nombre_Campos[0] = bundle.getString("FILTRO:");
      // The filter text is shown only when filtering is active; otherwise the localized "NO" is
      // printed.
      if(isfilter_data()) valor_Campos[0] = vista.filtro.getCadenaDeFiltrado();
      else valor_Campos[0] = bundle.getString("NO");

      presentadora.insertaCadena("                  ", "Tahoma",12, Color.BLACK, false, false, false);
      presentadora.presentaDatos(nombre_Campos, valor_Campos, 150, 500);
      presentadora.insertaSalto();
    }
    
    
    if(entradaAutomatica){
      // Lists each distinct value of the first grouping header as a numbered group, starting at 1,
      // through the detalleGrupo message pattern. Nothing is printed when there are no group
      // headers.
      ArrayList<String> cabeceras = datosExternos.getCabecera_Grupo(); 
      if(cabeceras.size() > 0){
        presentadora.insertaCadena("                  ", "Tahoma",12, Color.BLACK, false, false, false);
        presentadora.insertaCadena(bundle.getString("labelGrupos"), "Tahoma",12,Color.BLACK, false, false, false);
        presentadora.insertaSalto();
        List<String> valores = datosExternos.getDistinctValoresGrupo();

        for (int i = 0; i < valores.size(); i++) {
          presentadora.insertaCadena("                                    ", "Tahoma",12, Color.BLACK, false, false, false);
          String grupo = MessageFormat.format(bundle.getString("detalleGrupo"), i+1, cabeceras.get(0), valores.get(i));
          presentadora.insertaCadena(grupo, "Tahoma",12,Color.BLACK, false, false, false);
          presentadora.insertaSalto();
        }
      }
    }
    
    
    
    
    // A 3x3 table whose rows are mean, standard deviation and sample size. The first column is the
    // row label, and the other two columns are the samples taken from indices 0 to 5 of `datos`.
    // Sizes are printed as integers.
    String[] nombre_Categorias = new String[3];
    String[][] valor_Categorias = new String[3][3];
    
    nombre_Categorias[0] = "";
    nombre_Categorias[1] = bundle.getString("MUESTRA 1");
    nombre_Categorias[2] = bundle.getString("MUESTRA 2");
    
    valor_Categorias[0][0] = " "+bundle.getString("MEDIA");
    valor_Categorias[1][0] = " "+bundle.getString("DESVIACIÓN ESTÁNDAR");
    valor_Categorias[2][0] = " "+bundle.getString("TAMAÑO DE MUESTRA");
    
    valor_Categorias[0][1] = Formateador.formatoDecimales3.format( datos.get(0) );
    valor_Categorias[0][2] = Formateador.formatoDecimales3.format( datos.get(1) );
    valor_Categorias[1][1] = Formateador.formatoDecimales3.format( datos.get(2) );
    valor_Categorias[1][2] = Formateador.formatoDecimales3.format( datos.get(3) );
    valor_Categorias[2][1] = Formateador.formatoEnteros.format( datos.get(4) );
    valor_Categorias[2][2] = Formateador.formatoEnteros.format( datos.get(5) );
    
    
    presentadora.insertaSalto();
    presentadora.insertaCadena("                  ", "Tahoma",12, Color.BLACK, false, false, false);
    presentadora.construyeCabecerasResultados(nombre_Categorias, new int[] {150, 75, 75});
    presentadora.construyeValoresResultados(valor_Categorias, new int[] {150, 75, 75});
    presentadora.presentaResultados();
    
    
    
    presentadora.insertaSalto();
    presentadora.insertaSalto();
    String[] nombre_Campos = new String[2];
    String[] valor_Campos = new String[2];
    nombre_Campos[0] = bundle.getString("NIVEL DE CONFIANZA:");
    // The confidence level from index 6 is printed with a percent sign appended.
    valor_Campos[0] = Formateador.formatoDecimales3_1.format(datos.get(6))+"%";
    
    nombre_Campos[1] = InferenciaParametrosBundle.getBundle().getString("Calcular.mensaje");
    
    // Selects the calculation message: 3 when both the interval and at least one contrast are
    // chosen, 1 for the interval alone, and 2 otherwise. The last case covers contrasts alone and
    // also the case where nothing is selected.
    int tmp=0;
    if ( (IntervaloConfianza==true) && (contrasteHipBilateral || contrasteHipUnilateralIzq || contrasteHipUnilateralDer)) tmp=3;
    else if (IntervaloConfianza==true) tmp=1;
    else tmp=2;
    
    
    if (tmp==1) valor_Campos[1] = InferenciaParametrosBundle.getBundle().getString("Calcular_IC.mensaje");
    else if (tmp==2) valor_Campos[1] = InferenciaParametrosBundle.getBundle().getString("Calcular_CH.mensaje");
    else valor_Campos[1] = InferenciaParametrosBundle.getBundle().getString("Calcular_All.mensaje");
    
    presentadora.insertaCadena("                  ","Tahoma", 12, Color.BLACK, false, false, false);
    presentadora.presentaDatos(nombre_Campos, valor_Campos, 150, 500);
    
    presentadora.insertaSalto();
    presentadora.insertaSalto();
    presentadora.insertaCadena(bundle.getString("RESULTADOS:"), "Tahoma",12, Color.BLACK, true, false, false);
    
    // Read cursor into `resultados`. It has to step through the rows exactly as calculaResultados
    // wrote them.
    nres=0;
    
    // Both branches print the same four-column table from row 0 and differ only in the heading and
    // the statistic label (W for Levene, F otherwise).
    if (entradaAutomatica==true) {
      presentadora.insertaCadena("                  ", "Tahoma",12, Color.BLACK, false, false, false);
      presentadora.insertaCadena(bundle.getString("PRUEBA DE COMPARACIÓN DE VARIANZAS (LEVENE)"), "Tahoma",12, Color.BLACK, false, false, false);
      presentadora.insertaSalto();
      presentadora.insertaSalto();
      presentadora.insertaCadena("                  ", "Tahoma",12, Color.BLACK, false, false, false);
      nombre_Categorias = new String[4];
      valor_Categorias = new String[1][4];
      nombre_Categorias[0] = bundle.getString("ESTADÍSTICO W");
      nombre_Categorias[1] = bundle.getString("GL NUMERADOR");
      nombre_Categorias[2] = bundle.getString("GL DENOMINADOR");
      nombre_Categorias[3] = bundle.getString("VALOR P");
      
      valor_Categorias[0][0] = resultados[nres][0];
      valor_Categorias[0][1] = resultados[nres][1];
      valor_Categorias[0][2] = resultados[nres][2];
      valor_Categorias[0][3] = resultados[nres][3];
      presentadora.construyeCabecerasResultados(nombre_Categorias, new int[]{150,100,100,75});
      presentadora.construyeValoresResultados(valor_Categorias, new int[]{150,100,100,75});
      presentadora.presentaResultados();
      presentadora.insertaSalto();
      presentadora.insertaCadena("                  ", "Tahoma",12, Color.BLACK, false, false, false);
      presentadora.insertaCadena(" "+bundle.getString("GL: GRADOS DE LIBERTAD"), "Tahoma",12, Color.BLACK, false, false, false);
      presentadora.insertaSalto();
      presentadora.insertaSalto();
      
    } else {
      
      presentadora.insertaCadena("                  ", "Tahoma",12, Color.BLACK, false, false, false);
      presentadora.insertaCadena(bundle.getString("PRUEBA DE COMPARACIÓN DE VARIANZAS (F)"), "Tahoma",12, Color.BLACK, false, false, false);
      presentadora.insertaSalto();
      presentadora.insertaSalto();
      presentadora.insertaCadena("                  ", "Tahoma",12, Color.BLACK, false, false, false);
      nombre_Categorias = new String[4];
      valor_Categorias = new String[1][4];
      nombre_Categorias[0] = bundle.getString("ESTADÍSTICO F");
      nombre_Categorias[1] = bundle.getString("GL NUMERADOR");
      nombre_Categorias[2] = bundle.getString("GL DENOMINADOR");
      nombre_Categorias[3] = bundle.getString("VALOR P");
      
      valor_Categorias[0][0] = resultados[nres][0];
      valor_Categorias[0][1] = resultados[nres][1];
      valor_Categorias[0][2] = resultados[nres][2];
      valor_Categorias[0][3] = resultados[nres][3];
      presentadora.construyeCabecerasResultados(nombre_Categorias, new int[]{150,100,100,75});
      presentadora.construyeValoresResultados(valor_Categorias, new int[]{150,100,100,75});
      presentadora.presentaResultados();
      presentadora.insertaSalto();
      presentadora.insertaCadena("                  ", "Tahoma",12, Color.BLACK, false, false, false);
      presentadora.insertaCadena(" "+bundle.getString("GL: GRADOS DE LIBERTAD"), "Tahoma",12, Color.BLACK, false, false, false);
      presentadora.insertaSalto();
      presentadora.insertaSalto();
    }
    
    
    // Moves past the variance-test row before the optional blocks. Both branches above leave the
    // cursor at 0, so this single increment serves either case.
    nres++;
    if (IntervaloConfianza==true) {
      presentadora.insertaCadena("                  ", "Tahoma",12, Color.BLACK, false, false, false);
      // This heading is a literal string rather than a bundle entry, and it embeds the confidence
      // level from `datos`.
      presentadora.insertaCadena("Intervalo de confianza ("+Formateador.formatoDecimales3_1.format(datos.get(6))+"%"+")", "Tahoma",12, Color.BLACK, false, false, false);
      presentadora.insertaSalto();
      presentadora.insertaSalto();
      presentadora.insertaCadena("                  ", "Tahoma",12, Color.BLACK, false, false, false);
      nombre_Categorias = new String[4];
      valor_Categorias = new String[2][4];
      nombre_Categorias[0] = bundle.getString("DIFERENCIA DE MEDIAS");
      nombre_Categorias[1] = bundle.getString("VARIANZAS");
      nombre_Categorias[2] = bundle.getString("LÍMITE INFERIOR");
      nombre_Categorias[3] = bundle.getString("LÍMITE SUPERIOR");
      
      // The mean difference comes from one row and is repeated in both table rows. The next two
      // rows supply the equal and unequal variance limits.
      String diferenciaMedias = resultados[nres][0];
      nres++;
      valor_Categorias[0][0] = diferenciaMedias;
      valor_Categorias[0][1] = " "+bundle.getString("IGUALES");
      valor_Categorias[0][2] = resultados[nres][0];
      valor_Categorias[0][3] = resultados[nres][1];
      nres++;
      
      valor_Categorias[1][0] = diferenciaMedias;
      valor_Categorias[1][1] = " "+bundle.getString("DESIGUALES");
      valor_Categorias[1][2] = resultados[nres][0];
      valor_Categorias[1][3] = resultados[nres][1];
      
      presentadora.construyeCabecerasResultados(nombre_Categorias, new int[]{150,100,100,100});
      presentadora.construyeValoresResultados(valor_Categorias, new int[]{150,100,100,100});
      presentadora.presentaResultados();
      presentadora.insertaSalto();
      presentadora.insertaSalto();
      // Moves past the unequal-variance interval row so the cursor points at the first contrast
      // row.
      nres++;
    }
    
    
    // `incr` counts the selected contrasts and sets the row count of each t-test table. For
    // example, bilateral plus right-sided gives 2 rows per table.
    int incr=0;
    if (contrasteHipBilateral==true) incr++;
    if (contrasteHipUnilateralIzq==true) incr++;
    if (contrasteHipUnilateralDer==true) incr++;
    
    if (incr>0) {
      presentadora.insertaCadena("                  ", "Tahoma",12, Color.BLACK, false, false, false);
      presentadora.insertaCadena(bundle.getString("PRUEBA DE COMPARACIÓN DE MEDIAS (VARIANZAS IGUALES)"), "Tahoma",12, Color.BLACK, false, false, false);
      presentadora.insertaSalto();
      presentadora.insertaSalto();
      presentadora.insertaCadena("                  ", "Tahoma",12, Color.BLACK, false, false, false);
      nombre_Categorias = new String[4];
      valor_Categorias = new String[incr][4];
      nombre_Categorias[0] = bundle.getString("CONTRASTE");
      nombre_Categorias[1] = bundle.getString("ESTADÍSTICO T");
      nombre_Categorias[2] = "gl";
      nombre_Categorias[3] = bundle.getString("VALOR P");
      
      int index=0;
      // The t statistic and degrees of freedom are read once and repeated in every contrast row.
      // Only the p-value differs per row.
      String estadisticoT = resultados[nres][0];
      nres++;
      String gl = resultados[nres][0];
      nres++;
      
      if (contrasteHipBilateral==true) {
        valor_Categorias[index][0] = " "+bundle.getString("BILATERAL");
        valor_Categorias[index][1] = estadisticoT;
        valor_Categorias[index][2] = gl;
        valor_Categorias[index][3] = resultados[nres][0];
        nres++;
        index++;
      }
      
      if (contrasteHipUnilateralIzq==true) {
        valor_Categorias[index][0] = " "+bundle.getString("UNILATERAL IZQUIERDO");
        valor_Categorias[index][1] = estadisticoT;
        valor_Categorias[index][2] = gl;
        valor_Categorias[index][3] = resultados[nres][0];
        nres++;
        index++;
      }
      
      if (contrasteHipUnilateralDer==true) {
        valor_Categorias[index][0] = " "+bundle.getString("UNILATERAL DERECHO");
        valor_Categorias[index][1] = estadisticoT;
        valor_Categorias[index][2] = gl;
        valor_Categorias[index][3] = resultados[nres][0];
        // The cursor still advances after the last contrast because the unequal-variance block
        // continues from the next row.
        nres++;
      }
      presentadora.construyeCabecerasResultados(nombre_Categorias, new int[] {150,100,75,75});
      presentadora.construyeValoresResultados(valor_Categorias, new int[] {150,100,75,75});
      presentadora.presentaResultados();
      presentadora.insertaSalto();
      presentadora.insertaCadena("                  ", "Tahoma",12, Color.BLACK, false, false, false);
      presentadora.insertaCadena(" "+bundle.getString("GL: GRADOS DE LIBERTAD"), "Tahoma",12, Color.BLACK, false, false, false);
      presentadora.insertaSalto();
      presentadora.insertaSalto();
      
      
      presentadora.insertaCadena("                  ", "Tahoma",12, Color.BLACK, false, false, false);
      presentadora.insertaCadena(bundle.getString("PRUEBA DE COMPARACIÓN DE MEDIAS (VARIANZAS DESIGUALES)"), "Tahoma",12, Color.BLACK, false, false, false);
      presentadora.insertaSalto();
      presentadora.insertaSalto();
      presentadora.insertaCadena("                  ", "Tahoma",12, Color.BLACK, false, false, false);
      nombre_Categorias = new String[4];
      valor_Categorias = new String[incr][4];
      nombre_Categorias[0] = bundle.getString("CONTRASTE");
      nombre_Categorias[1] = bundle.getString("ESTADÍSTICO T");
      nombre_Categorias[2] = "gl";
      nombre_Categorias[3] = bundle.getString("VALOR P");
      
      index=0;
      // The unequal-variance block reads its t statistic, degrees of freedom and p-values in the
      // same order as the block above.
      estadisticoT = resultados[nres][0];
      nres++;
      gl = resultados[nres][0];
      nres++;
      
      if (contrasteHipBilateral==true) {
        valor_Categorias[index][0] = " "+bundle.getString("BILATERAL");
        valor_Categorias[index][1] = estadisticoT;
        valor_Categorias[index][2] = gl;
        valor_Categorias[index][3] = resultados[nres][0];
        nres++;
        index++;
      }
      
      if (contrasteHipUnilateralIzq==true) {
        valor_Categorias[index][0] = " "+bundle.getString("UNILATERAL IZQUIERDO");
        valor_Categorias[index][1] = estadisticoT;
        valor_Categorias[index][2] = gl;
        valor_Categorias[index][3] = resultados[nres][0];
        nres++;
        index++;
      }
      
      if (contrasteHipUnilateralDer==true) {
        valor_Categorias[index][0] = " "+bundle.getString("UNILATERAL DERECHO");
        valor_Categorias[index][1] = estadisticoT;
        valor_Categorias[index][2] = gl;
        // This is the final row read, so the cursor is not advanced.
        valor_Categorias[index][3] = resultados[nres][0];
      }
      
      presentadora.construyeCabecerasResultados(nombre_Categorias, new int[] {150,100,75,75});
      presentadora.construyeValoresResultados(valor_Categorias, new int[] {150,100,75,75});
      presentadora.presentaResultados();
      presentadora.insertaSalto();
      
      presentadora.insertaCadena("                  ", "Tahoma",12, Color.BLACK, false, false, false);
      presentadora.insertaCadena(" "+bundle.getString("GL: GRADOS DE LIBERTAD"), "Tahoma",12, Color.BLACK, false, false, false);
      presentadora.insertaSalto();
      presentadora.insertaSalto();
    }
  }
  
  
  /**
   * Restores the defaults: zero means, deviations and sizes, a 95 confidence level, and the
   * interval plus bilateral contrast selected. It then drops any loaded data and clears the filter
   * panel's data.
   */
  public void botonLimpiarActionPerformed() {
    IPDosPoblacionesMediasIndependientesForm vista = getVista();
    vista.jFormattedTextFieldMedia1.setText( Formateador.formatoDecimales3.format(0L) );
    vista.jFormattedTextFieldMedia2.setText( Formateador.formatoDecimales3.format(0L) );
    
    vista.jFormattedTextFieldDevEstandar1.setText( Formateador.formatoDecimales3.format(0L) );
    vista.jFormattedTextFieldDevEstandar2.setText( Formateador.formatoDecimales3.format(0L) );
    
    vista.jFormattedTextFieldTamannoMuestra1.setText( Formateador.formatoEnteros.format(0L) );
    vista.jFormattedTextFieldTamannoMuestra2.setText( Formateador.formatoEnteros.format(0L) );
    
    vista.jFormattedTextFieldNivelConfianza.setText( Formateador.formatoDecimales3_1.format(95L) );
    
    vista.jCheckBoxIntervaloConfianza.setSelected(true);
    vista.jCheckBoxBilateral.setSelected(true);
    vista.jCheckBoxUnilateralIzq.setSelected(false);
    vista.jCheckBoxUnilateralDer.setSelected(false);
    
    borrarDatosExternos();


    vista.filtro.setDatos(null);
    
  }
  
  
  
  /**
   * Reacts only to the property named jCheckFiltro, compared without regard to case. It then
   * recomputes the group summaries, flagging the call as coming from the filter.
   */
  void jCheckBoxFiltroPropertyChanged(PropertyChangeEvent evt) {
    if (evt.getPropertyName().equalsIgnoreCase("jCheckFiltro")) {
      setDatosFiltrados(true);
    }
  }
  
  
  /**
   * Derives both sample summaries from the loaded data. It returns false when no data are loaded
   * or when the grouping variable does not have exactly two categories. When the call comes from
   * the filter and the filter box is checked, it shows an error and unchecks the box. Outside the
   * filter path, it shows an informational dialog naming the group variable.
   */
  @Override
  public boolean setDatosFiltrados(boolean desdeFiltro) {
    if (datosExternos==null)
      return false;
    
    ResourceBundle bundle = getBundle();
    IPDosPoblacionesMediasIndependientesForm vista = getVista();
    
    ArrayList<String> grupos = datosExternos.getLista_Grupo();
    ArrayList<String> categorias = VariablesEstadisticasCalculos.getCategorias(grupos);
    if (categorias.size()!=2){
      if(desdeFiltro){
        JCheckBox checkFiltro = vista.filtro.getJCheckFiltro();
        if(checkFiltro.isSelected()){
          mostrarErrorVariableDejaDeSerDicotomica();
          vista.filtro.getJCheckFiltro().setSelected(false);
        }
      }else{
        JOptionPane.showMessageDialog(vista, bundle.getString("StringBadVariable.mensaje1") +" "+ bundle.getString("StringBadVariable_Grupo.mensaje1") + 
        datosExternos.getCabecera_Grupo().get(0) + bundle.getString("StringBadVariable_NoDicotomica.mensaje2"), "Rennevan", JOptionPane.INFORMATION_MESSAGE);
      }
      return false;
    }
    // Categories are sorted in natural String order, so the first sample is always the smaller
    // value. For example, with categories "M" and "H", sample 1 is "H".
    Collections.sort(categorias);
    
    ArrayList<Double> valoresCateg1 = datosExternos.getListaporCategoria( categorias.get(0));
    
    // Mean, standard deviation and count are computed per group. They are stored in the fields
    // used for calculation and shown, rounded, in the form.
    EstadisticosDescriptivosCalculos estadistico = new EstadisticosDescriptivosCalculos(valoresCateg1);
    mediaMuestra1 = estadistico.getMedia();
    desvEstandarMuestra1 = estadistico.getDesviacionTipica();
    tamannoMuestra1 = estadistico.getNumObservaciones();
    
    vista.jFormattedTextFieldMedia1.setText( Formateador.formatoDecimales3.format(mediaMuestra1) );
    vista.jFormattedTextFieldDevEstandar1.setText( Formateador.formatoDecimales3.format(desvEstandarMuestra1) );
    vista.jFormattedTextFieldTamannoMuestra1.setText( Formateador.formatoEnteros.format(tamannoMuestra1) );
    
    
    ArrayList<Double> valoresCateg2 = datosExternos.getListaporCategoria( categorias.get(1));
    estadistico = new EstadisticosDescriptivosCalculos(valoresCateg2);
    mediaMuestra2 = estadistico.getMedia();
    desvEstandarMuestra2 = estadistico.getDesviacionTipica();
    tamannoMuestra2 = estadistico.getNumObservaciones();
    
    vista.jFormattedTextFieldMedia2.setText( Formateador.formatoDecimales3.format(mediaMuestra2) );
    vista.jFormattedTextFieldDevEstandar2.setText( Formateador.formatoDecimales3.format(desvEstandarMuestra2) );
    vista.jFormattedTextFieldTamannoMuestra2.setText( Formateador.formatoEnteros.format(tamannoMuestra2) );
    
    
    // The raw group values are kept so calculaResultados can run Levene's test.
    x1 = valoresCateg1;
    x2 = valoresCateg2;
    
    return true;
  }
  
  
  /**
   * Tells the user that the filter made the grouping variable stop having two categories, naming
   * the first group header in the message.
   */
  private void mostrarErrorVariableDejaDeSerDicotomica() throws HeadlessException {
    IPDosPoblacionesMediasIndependientesForm vista = getVista();
    ResourceBundle bundle = getBundle();
    JOptionPane.showMessageDialog(vista, bundle.getString("StringBadVariable.mensajefiltro1") +" "+
    datosExternos.getCabecera_Grupo().get(0)+
    " "+bundle.getString("StringBadVariable.mensajefiltro2"), "Rennevan", JOptionPane.INFORMATION_MESSAGE);
  }
  
  /**
   * Toggles only the six summary fields. The confidence level and option checkboxes stay editable
   * in both modes.
   */
  public void setEnabledDatos(boolean enabled){
    IPDosPoblacionesMediasIndependientesForm vista = getVista();
    
    vista.jFormattedTextFieldMedia1.setEnabled(enabled);
    vista.jFormattedTextFieldMedia2.setEnabled(enabled);

    vista.jFormattedTextFieldDevEstandar1.setEnabled(enabled);
    vista.jFormattedTextFieldDevEstandar2.setEnabled(enabled);

    vista.jFormattedTextFieldTamannoMuestra1.setEnabled(enabled);
    vista.jFormattedTextFieldTamannoMuestra2.setEnabled(enabled);
  }
  

  
  @Override
  protected JPanelFiltro getFiltro() {
    return getVista().filtro;
  }
  
  /**
   * Without a main form there is no progress bar or progress label, so null is passed for both.
   */
  @Override
  protected ComunDatosConFiltro crearNuevosDatos(PluginForm vista, RennevanForm formPral) {
    if(null == formPral){
        return new DosPoblacionesMediasIndependientesDatos(vista, null, null);
    }
    return new DosPoblacionesMediasIndependientesDatos(vista, formPral.getProgressBar(), formPral.getLabelProgreso());
  }

  /**
   * Loaded data supply the summaries, so manual entry is blocked while data are present.
   */
  @Override
  protected void trasCargarDatosEntradaAutomatica() {
    setEnabledDatos(false);
  }

  /**
   * Manual entry is enabled again once the external data are removed.
   */
  @Override
  protected void trasBorrarDatosExternos() {
    setEnabledDatos(true);
  }

  /**
   * After a filter is applied, checks the grouping variable twice. The first check covers all
   * selected rows. The second covers only rows whose summarised value is not null, because rows
   * dropped by that check could leave fewer than two groups. Each failed check adds its own
   * message naming the grouping label.
   */
  @Override
  protected void registrarValidacionesErroneasTrasAplicarFiltro(List<String> errores) {
    ResourceBundle bundle = getBundle();
    HashMap<String,ArrayList> mapaDatosSeleccionados = datosExternos.getMapaDatosSeleccionados();
    String resumir = bundle.getString("LabelResumir");
    // Both lists are looked up in the selection map by their localized label text, so those keys
    // must match the labels used when the variables were selected.
    ArrayList datosResumen = mapaDatosSeleccionados.get(resumir);
    String variableGrupos = bundle.getString("LabelDefinirGrupos");
    ArrayList datosGrupos = mapaDatosSeleccionados.get(variableGrupos);
    boolean seEstaAplicandoUnFiltro = getVista().filtro.getEstaSeleccionado();
    
    if(! new ValidadorVariableDicotomica().run(datosGrupos, variableGrupos, seEstaAplicandoUnFiltro))
      errores.add(MessageFormat.format(bundle.getString("LA VARIABLE '{0}' NO ES DICOTÓMICA"), variableGrupos));
    
    ArrayList<String> datosGruposConResumenNoNulo = 
                 new ObtenerDatosGruposConResumenNoNulo().run(datosGrupos, datosResumen);
    if(! new ValidadorVariableDicotomica().run(datosGruposConResumenNoNulo, variableGrupos, seEstaAplicandoUnFiltro))
      errores.add(MessageFormat.format(bundle.getString("LA VARIABLE '{0}' CON RESUMEN NO NULO NO ES DICOTÓMICA"), variableGrupos));
  }
  
}
