/*
 * Drives a Swing form that finds, for a correlation coefficient to detect, either the sample sizes
 * needed for a range of power values or the power reached by a range of sample sizes, each in
 * one-sided and two-sided form. botonCalcularActionPerformed copies the form values into the
 * shared fields (ro, alpha, minimo, maximo, incremento, opcion) and hands a validator to the
 * inherited presentaErrores_Resultados. calculaResultados and presentaResultados read those fields
 * and the inherited resultados array, so they depend on a prior Calcular. The two radio handlers
 * switch the range fields between power percentages and integer sample sizes and rebuild the focus
 * order.
 */
package selroNo.contrastesHipotesis.formularios;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JTable;

import selroNo.comun.ComunTamanosMuestraController;
import selroNo.contrastesHipotesis.calculos.CorrelacionCalculos;
import selroNo.contrastesHipotesis.validadores.CorrelacionValidador;
import selroNo.peldetro.MuestreoTamanosBundle;

/**
 * Controlador de la ventana de la opcion de Coeficiente de correlacion.
 *
 */
@SuppressWarnings("serial")
class CorrelacionController extends ComunTamanosMuestraController {

  /**
   * Peldetro de la aplicacion
   */
  private static final ResourceBundle bundle =
          MuestreoTamanosBundle.getBundle();
  /*
   * Vista del formulario
   */
  private CorrelacionForm vista;
  /*
   * Datos necesarios para calcular los tamaños muestrales
   */
  private double ro, alpha, minimo, maximo, incremento;
  /** Contiene el texto asignado al  modo de visualización del algoritmo */
  private String opcion;

  /**
   * Constructor de CorrelacionController.
   *
   * @param vista Vista del formulario de Correlación (<tt>CorrelacionForm</tt>)
   * @param vistaParent Ventana padre del formulario
   */
  CorrelacionController(CorrelacionForm vista, Frame vistaParent) {

    // vista must be assigned before the focus policy is built, since setPluginTransversalPolicy
    // and botonLimpiarActionPerformed both read it.
    super(vista, vistaParent);
    this.vista = vista;
    this.setPluginTransversalPolicy();
    this.botonLimpiarActionPerformed();

  }

  @Override
  public void botonLimpiarActionPerformed() {

    // Defaults are correlation 0, confidence 95 and sample-size mode; minimum = maximum = 80 with
    // increment 0 gives a single row at 80% power.
    vista.jRo.setValue(0.0);
    vista.jNivelConfianza.setValue(95.0);
    vista.opcionTamMuestra.setSelected(true);
    //Los parametros referentes a minimo, maximo e incremento dependeran de si se selecciona tamaño muestral o potencia
    vista.jMaximo.setValue(80.0);
    vista.jMinimo.setValue(80.0);
    vista.jInc.setValue(0.0);

  }

  @Override
  public String[][] calculaResultados() {

    // A local copy is used so the entered increment stays unchanged in the field.
    double inc = incremento;
    int numFils = 0, numCols = 3, numFila;
    // Con incremento no positivo solo se calcula una fila
    if (incremento <= 0) {
      // Zero or a negative step would never move the loop variable past maximo; with MAX_VALUE the
      // second step overshoots at once, e.g. min 80, max 80, inc 0 yields exactly one row.
      inc = Double.MAX_VALUE;
    }

    // Counting pass that sizes the table with the same bounds and step as the filling loops below;
    // 70 to 90 by 5 gives 70, 75, 80, 85, 90, so 5 rows, and minimo above maximo gives 0 rows.
    for (double i = minimo; i <= maximo; i = i + inc) {
      numFils++;
    }

    resultados = new String[numFils][numCols];

    numFila = 0;
    // The mode is told apart by comparing the localized label text, which
    // botonCalcularActionPerformed takes from the same bundle keys.
    if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString(
            "TAMAÑOS DE MUESTRA"), new Object[]{}))) {

      double potencia;

      for (potencia = minimo; potencia <= maximo; potencia = potencia + inc) {

        // Power is entered as a percentage and passed on as a fraction, so 80 becomes 0.8.
        CorrelacionCalculos calculos = new CorrelacionCalculos(ro, alpha,
                potencia / 100);
        long tamMuestra = calculos.getTamañoMuestra();
        long tamMuestraBilateral = calculos.getTamañoMuestraBilateral();

        resultados[numFila][0] = Formateador.formatoPorcentaje1.format(potencia);
        // Long.MAX_VALUE from the calculation is shown as the infinity sign instead of a number.
        if (tamMuestra == Long.MAX_VALUE) {
          resultados[numFila][1] = "\u221E";
        }
        else {
          resultados[numFila][1] = Formateador.formatoEnteros.format(tamMuestra);
        }
        if (tamMuestraBilateral == Long.MAX_VALUE) {
          resultados[numFila][2] = "\u221E";
        }
        else {
          resultados[numFila][2] = Formateador.formatoEnteros.format(tamMuestraBilateral);
        }
        numFila++;
      }

    } // POTENCIA
    else if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString(
            "POTENCIA"), new Object[]{}))) {

      long tamMuestra;
      double potencia, potenciaBilateral;
      for (double tamMuestraD = minimo; tamMuestraD <= maximo; tamMuestraD = tamMuestraD + inc) {
        // The cast truncates, so a range value of 10.7 is computed and shown as 10.
        tamMuestra = (long) tamMuestraD;

        CorrelacionCalculos calculos = new CorrelacionCalculos(ro, alpha,
                tamMuestra);
        // Returned powers are fractions; scaling by 100 gives percentages printed with one
        // decimal.
        potencia = calculos.getPotencia() * 100;
        potenciaBilateral = calculos.getPotenciaBilateral() * 100;

        resultados[numFila][0] = Formateador.formatoEnteros.format(tamMuestra);
        resultados[numFila][1] = Formateador.formatoDecimales1.format(potencia);
        resultados[numFila][2] = Formateador.formatoDecimales1.format(potenciaBilateral);

        numFila++;
      }
    }

    // The array is also kept in the inherited field, which presentaResultados reads.
    return resultados;

  }

  @Override
  public void presentaResultados() {

    // Variables locales para presentación de formulario
    int numFilas, nmFl;
    String[] cbs, metacabeceras = new String[2], nombre_Campos,
            valor_Campos;

    // Builds the report on the inherited formPral; every later call appends to it in order.
    Presentador presentadora = new Presentador(formPral);
    presentadora.setMetodo("ContrastesCorrelacion");

    // Título
    presentadora.presentaTitulo(MessageFormat.format(bundle.getString(
            "TAMAÑOS DE MUESTRA. {0}"), new Object[]{vista.titulo}));
 
    // Cabecera de Entrada
    presentadora.insertaCadena(MessageFormat.format(bundle.getString(
            "DATOS:"), new Object[]{}), "Tahoma", 12, Color.BLACK, true,
            false, false);
    // Blank text placed after the section header.
    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK,
            false, false, false);
    // Identificadores de campos
    numFilas = 2;
    nombre_Campos = new String[numFilas];
    valor_Campos = new String[numFilas];
    nmFl = 0;

    nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString(
            "COEFICIENTE DE CORRELACIÓN A DETECTAR:"), new Object[]{});
    nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString(
            "NIVEL DE CONFIANZA:"), new Object[]{});


    // Valores de campos
    nmFl = 0;

    valor_Campos[nmFl++] = Formateador.formatoDecimales1_3.format(ro);
    // alpha holds the confidence level as entered in percent, hence the appended "%".
    valor_Campos[nmFl++] = Formateador.formatoDecimales1.format(alpha) + "%";

    // Impresion de campos con su valor
    presentadora.presentaDatos(nombre_Campos, valor_Campos, 250, 150);
    presentadora.insertaSalto();
    presentadora.insertaSalto();
    // Cabecera de resultados
    presentadora.insertaCadena(MessageFormat.format(bundle.getString(
            "RESULTADOS:"), new Object[]{}), "Tahoma", 12, Color.BLACK, true,
            false, false);
    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK,
            false, false, false);
    JTable t2Cabeceras = null;
    JTable t1Cabeceras = null;
    JTable t1Resultados = null;

    
    // Cabeceras a dos niveles
    int[] anchos, anchos1;
    // Upper header row widths match the sums of the lower columns beneath them: 90 | 140+140 = 280
    // in sample-size mode, 140 | 90+90 = 180 in power mode.
    anchos1 = new int[2];
    // The empty upper cell sits over the first column; the label spans the two result columns.
    metacabeceras[0] = "";
    if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString(
            "TAMAÑOS DE MUESTRA"), new Object[]{}))) {
      cbs = new String[3];
      metacabeceras[1] = MessageFormat.format(bundle.getString(
              "TAMAÑO DE LA MUESTRA"), new Object[]{});
      
      anchos1[0] = 90;
      anchos1[1] = 280;
    }else {
      cbs = new String[3];
      metacabeceras[1] = MessageFormat.format(bundle.getString(
              "POTENCIA"), new Object[]{});
      
      anchos1[0] = 140;
      anchos1[1] = 180;
    }
    
    
    // TAMAÑO DE LA MUESTRA
    //Texto de cabeceras simples
    
    
    
    if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString(
            "TAMAÑOS DE MUESTRA"), new Object[]{}))) {
      // Sample-size mode: first column is the power, then one-sided and two-sided sizes, matching
      // the column order written by calculaResultados.
      cbs[0] = MessageFormat.format(bundle.getString(
              "POTENCIA (%)"), new Object[]{});
      cbs[1] = MessageFormat.format(bundle.getString(
                  "UNILATERAL"), new Object[]{});
      cbs[2] = MessageFormat.format(bundle.getString(
                  "BILATERAL"), new Object[]{});
      anchos = new int[]{90, 140, 140};
      
    } 
    // POTENCIA
    else {
        // Power mode: first column is the sample size, then one-sided and two-sided power in
        // percent.
        cbs[0] = MessageFormat.format(bundle.getString(
                "TAMAÑO DE LA MUESTRA"), new Object[]{});
        cbs[1] = MessageFormat.format(bundle.getString(
                  "UNILATERAL(%)"), new Object[]{});
        cbs[2] = MessageFormat.format(bundle.getString(
                  "BILATERAL(%)"), new Object[]{});
        anchos = new int[]{140, 90, 90};
    }


    // Cabecera y valores
    presentadora.construyeCabecerasResultados(metacabeceras, anchos1);
    t1Cabeceras = presentadora.getTablaCabeceras();
    presentadora.construyeCabecerasResultados(cbs, anchos);
    t2Cabeceras = presentadora.getTablaCabeceras();
    presentadora.construyeValoresResultados(resultados, anchos);
    t1Resultados = presentadora.getTablaResultados();
    presentadora.presentaTablaCombinada(new JTable[]{t1Resultados, t2Cabeceras,
                                                     t1Cabeceras});
 
    presentadora.insertaSalto();
    presentadora.insertaSalto();

    // Se desvincula el objeto del manejador
    presentadora = null;

  }

  /**
   * No automatic action is defined for this form.
   */
  @Override
  public void botonAutomaticoActionPerformed(ActionEvent evt) {
  }

  @Override
  public void botonCalcularActionPerformed(ActionEvent evt) {

    // If neither option is selected, opcion keeps its previous value.
    if (vista.opcionPotencia.isSelected()) {
      opcion = MessageFormat.format(bundle.getString("POTENCIA"),
              new Object[]{});
    }
    else if (vista.opcionTamMuestra.isSelected()) {
      opcion = MessageFormat.format(bundle.getString("TAMAÑOS DE MUESTRA"),
              new Object[]{});
    }
    ro = getDoubleFrom(vista.jRo);
    alpha = getDoubleFrom(vista.jNivelConfianza);
    minimo = getDoubleFrom(vista.jMinimo);
    maximo = getDoubleFrom(vista.jMaximo);
    incremento = getDoubleFrom(vista.jInc);
    
    // The validator receives every entered value; the inherited presentaErrores_Resultados acts on
    // its outcome.
    CorrelacionValidador validador = new CorrelacionValidador(opcion, ro, alpha,
            minimo, maximo, incremento);
    presentaErrores_Resultados(validador);
  }

  @Override
  public void setPluginTransversalPolicy() {

    PluginsFocusTraversalPolicy order;
    // Capacity matches the ten components added below.
    int numElements = 10;
    Vector<Component> vector = new Vector<Component>(numElements);
    vector.add(vista.jRo);
    vector.add(vista.jNivelConfianza);
    // Only the selected mode option enters the focus cycle, so the policy is rebuilt each time the
    // selection changes.
    if (vista.opcionTamMuestra.isSelected()) {
      vector.add(vista.opcionTamMuestra);
    }
    else {
      vector.add(vista.opcionPotencia);
    }
    vector.add(vista.jMinimo);
    vector.add(vista.jMaximo);
    vector.add(vista.jInc);
    vector.add(vista.botonCalcular);
    vector.add(vista.botonLimpiar);
    vector.add(vista.botonCerrar);
    vector.add(vista.botonOcultar);
    order = new PluginsFocusTraversalPolicy(vector);
    vista.setFocusTraversalPolicy(order);

  }

  /**
   * Entering sample-size mode: the range fields now hold power percentages, are reformatted, and
   * minimum and maximum are reset to 80.
   */
  void opcionTamMuestraItemStateChanged(ItemEvent evt) {
    if (evt.getStateChange() == ItemEvent.SELECTED) {
      vista.jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(
              MessageFormat.format(bundle.getString("POTENCIA (%)"),
              new Object[]{})));

      //Reconfiguracion de los formatos y valores de los campos
      reconfigurarCamposConFormato(vista.jMinimo,
              Formateador.formatoPorcentaje1);
      reconfigurarCamposConFormato(vista.jMaximo,
              Formateador.formatoPorcentaje1);
      reconfigurarCamposConFormato(vista.jInc,
              Formateador.formatoPorcentaje1);

      vista.jMaximo.setValue(80);
      vista.jMinimo.setValue(80);
      this.setPluginTransversalPolicy();
    }
  }

  /**
   * Entering power mode: the range fields hold integer sample sizes; their values are reformatted
   * but not reset.
   */
  void opcionPotenciaItemStateChanged(ItemEvent evt) {
    if (evt.getStateChange() == ItemEvent.SELECTED) {
      vista.jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(
              MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA"),
              new Object[]{})));
      //Reconfiguracion de los formatos y valores de los campos
      reconfigurarCamposConFormato(vista.jMinimo, Formateador.formatoEnteros);
      reconfigurarCamposConFormato(vista.jMaximo, Formateador.formatoEnteros);
      reconfigurarCamposConFormato(vista.jInc, Formateador.formatoEnteros);
      this.setPluginTransversalPolicy();
    }
  }

  /**
   * With only the selected option in the focus order, arrow keys are the way to move focus and
   * selection between the two options.
   */
  void opcionTamMuestraKeyPressed(KeyEvent evt) {
    //Key Down
    if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
      vista.opcionPotencia.requestFocusInWindow();
      vista.opcionPotencia.setSelected(true);
    }
  }

  void opcionPotenciaKeyPressed(KeyEvent evt) {
    if (evt.getKeyCode() == KeyEvent.VK_UP) {
      vista.opcionTamMuestra.requestFocusInWindow();
      vista.opcionTamMuestra.setSelected(true);
    }
  }
}
