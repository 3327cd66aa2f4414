/*
 * Controls a form for matched case-control study sizes, where the user enters two of three values
 * (exposed-case proportion, exposed-control proportion, odds ratio) and the third is derived.
 * botonCalcularActionPerformed reads the form into the fields, derives the missing value and hands
 * a validator to the inherited presentaErrores_Resultados. calculaResultados then writes the
 * derived value back to its field and builds a two-column table over a range of power or pair
 * counts, which presentaResultados renders. The item and key handlers keep at most two boxes
 * checked, switch range formats and rebuild the focus order after each change.
 */
package selroNo.contrastesHipotesis.formularios;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;

import selroNo.comun.ComunTamanosMuestraController;
import selroNo.contrastesHipotesis.calculos.EstudiosCasosEmparejadosCalculos;
import selroNo.contrastesHipotesis.validadores.ComparacionProporcionesValidador;
import selroNo.peldetro.MuestreoTamanosBundle;
import selroNo.intervalosConfianza.calculos.OddsRatioCalculos;

class EstudiosCasosEmparejadosController extends ComunTamanosMuestraController {

  private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();
  private EstudiosCasosEmparejadosForm vista;
  /**
   * Proportions are held in percent; the one not entered stays null until calculaResultados copies
   * calculada into it.
   */
  private Double proporcion1, proporcion2;
  private Double oddsRatio;
  /**
   * Derived third value: a percentage when a proportion is missing, a plain ratio when the odds
   * ratio is missing.
   */
  private Double calculada;
  /**
   * Holds the confidence level as typed in percent (95 after clearing), not a fraction.
   */
  private double alpha;
  /**
   * Localized option text chosen by the radio buttons; it selects both the calculation loop and
   * the column layout.
   */
  private String opcion;
  private double minimo;
  private double maximo;
  /**
   * Zero or negative means a single row at minimo.
   */
  private double incremento;

  EstudiosCasosEmparejadosController(EstudiosCasosEmparejadosForm vista, Frame frame2) {
    super(vista, frame2);
    this.vista = vista;   
    setPluginTransversalPolicy();
    this.botonLimpiarActionPerformed();
  }

  @Override
  public void botonLimpiarActionPerformed() {
    this.vista.jCheckP1.setSelected(false);
    this.vista.jCheckP2.setSelected(false);
    this.vista.jCheckOR.setSelected(false);
    this.vista.jP2.setValue(0.0);
    this.vista.jP1.setValue(0.0);
    this.vista.jOddsRatio.setValue(0.0);
    this.vista.jNivelConfianza.setValue(95.0);
    this.vista.opcionTamMuestra.setSelected(true);
    // Minimum and maximum both 80 with a zero increment give a one-row table at 80% power by
    // default.
    this.vista.jMaximo.setValue(80.0);
    this.vista.jMinimo.setValue(80.0);
    this.vista.jInc.setValue(0.0);
  }

  @Override
  public String[][] calculaResultados() {
 
    // The first unchecked box, tested P1, P2, then odds ratio, is the value derived in
    // botonCalcularActionPerformed, so it receives calculada.
    if (!vista.jCheckP1.isSelected()) {
      proporcion1 = calculada;
      vista.jP1.setText(Formateador.formatoPorcentaje3.format(calculada));
    } else if (!vista.jCheckP2.isSelected()) {
      proporcion2 = calculada;
      if (null != calculada) {
        vista.jP2.setText(Formateador.formatoPorcentaje3.format(calculada));
      }
    } else if (!vista.jCheckOR.isSelected()) {
      oddsRatio = calculada;
      if (null != calculada) {
        vista.jOddsRatio.setText(Formateador.formatoDecimales3.format(calculada));
      }
    }

    int numFils = 0;
    int numCols = 2;
    //numFils = nº de filas, numCols = nº de columnas; sin incremento positivo hay una sola fila.
    double inc = (incremento <= 0.0 ? Double.MAX_VALUE : incremento);
    for (double i = minimo; i <= maximo; i += inc){ 
        numFils++;
    }
      
      
    this.resultados = new String[numFils][numCols];
    int numFila = 0;
    // Column 0 always holds the varied input and column 1 the result, which presentaResultados
    // relies on when it orders the headers.
    if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("NÚMERO DE PARES"), new Object[0]))) {

      //COLUMNA        
      for (double potencia = minimo; potencia <= maximo; potencia += inc) {
          EstudiosCasosEmparejadosCalculos calculos =
                  new EstudiosCasosEmparejadosCalculos(proporcion1 / 100, proporcion2 / 100, oddsRatio, alpha, potencia / 100);
          long numPares = calculos.getNumPares();
          
          this.resultados[numFila][0] = Formateador.formatoPorcentaje1.format(potencia);
          this.resultados[numFila++][1] = Formateador.formatoEnteros.format(numPares);
      }
          
    } else if (opcion.startsWith(MessageFormat.format(bundle.getString("POTENCIA"), new Object[0]))) {

      //FILA    
      for (double numParesD = minimo; numParesD <= maximo; numParesD += inc) {
          EstudiosCasosEmparejadosCalculos calculos =
                  new EstudiosCasosEmparejadosCalculos(proporcion1 / 100, proporcion2 / 100, oddsRatio, alpha, (long) numParesD);

          // The calculator's power is a fraction and is scaled to percent for display.
          double potencia = calculos.getPotencia() * 100;
           
          this.resultados[numFila][0] = Formateador.formatoEnteros.format((long)numParesD);
          this.resultados[numFila++][1] = Formateador.formatoDecimales1.format(potencia);
      }      
      
    }
    return this.resultados;
  }

  @Override
  public void presentaResultados() {
    Presentador presentadora = new Presentador(this.formPral);

    presentadora.setMetodo("EstudiosCasosGE");
    presentadora.presentaTitulo(MessageFormat.format(bundle.getString("TAMAÑOS DE MUESTRA. {0}"), vista.titulo));

    presentadora.insertaCadena(
            MessageFormat.format(bundle.getString("DATOS:"), new Object[0]),
            "Tahoma", 12, Color.BLACK, true, false, false);
    presentadora.insertaCadena("                  ",
            "Tahoma", 12, Color.BLACK, false, false, false);

    String[] nombre_Campos;
    String[] valor_Campos;
    // Five rows: a heading with an empty value, the two indented proportions, the odds ratio and
    // the confidence level.
    int numFilas = 5;
    nombre_Campos = new String[numFilas];
    valor_Campos = new String[numFilas];
    int nmFl = 0;

    nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("PROPORCIÓN ESPERADA EN"), new Object[0]);
    nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("          PROPORCIÓN DE CASOS EXPUESTOS:"), new Object[0]);
    nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("          PROPORCIÓN DE CONTROLES EXPUESTOS:"), new Object[0]);
    nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("ODDS RATIO A DETECTAR:"), new Object[0]);
    nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("NIVEL DE CONFIANZA:"), new Object[0]);

    nmFl = 0;

    valor_Campos[nmFl++] = "";
    // Reads the fields after calculaResultados has copied the derived value, so the missing one is
    // filled by then.
    valor_Campos[nmFl++] = Formateador.formatoPorcentaje3.format(proporcion1) + "%";
    valor_Campos[nmFl++] = Formateador.formatoPorcentaje3.format(proporcion2) + "%";
    valor_Campos[nmFl++] = Formateador.formatoDecimales3.format(oddsRatio);
    valor_Campos[nmFl++] = Formateador.formatoDecimales1.format(alpha) + "%";

    presentadora.presentaDatos(nombre_Campos, valor_Campos, 250, 150);
    presentadora.insertaSalto();

    presentadora.insertaSalto();
    presentadora.insertaCadena(
        MessageFormat.format(bundle.getString("RESULTADOS:"), new Object[0]),  
        "Tahoma", 12, Color.BLACK, true, false, false);
    presentadora.insertaCadena("                  ",
            "Tahoma", 12, Color.BLACK, false, false, false);

    String[] cbs = new String[2];
    int[] anchos;
    // Headers and widths are swapped so they line up with the column order that calculaResultados
    // wrote for each option.
    if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("NÚMERO DE PARES"), new Object[0]))) {
      cbs[0] = MessageFormat.format(bundle.getString("POTENCIA (%)"), new Object[0]);
      cbs[1] = MessageFormat.format(bundle.getString("NÚMERO DE PARES"), new Object[0]);
      anchos = new int[]{90, 140};
    } else {
      cbs[1] = MessageFormat.format(bundle.getString("POTENCIA (%)"), new Object[0]);
      cbs[0] = MessageFormat.format(bundle.getString("NÚMERO DE PARES"), new Object[0]);
      anchos = new int[]{140, 90};
    }
    presentadora.construyeCabecerasResultados(cbs, anchos);
    presentadora.construyeValoresResultados(this.resultados, anchos);
    presentadora.presentaResultados();
    
    presentadora.insertaSalto();
    presentadora.insertaSalto();
    
    presentadora = null;
  }

  @Override
  public void botonAutomaticoActionPerformed(ActionEvent evt) {
  }

  @Override
  public void botonCalcularActionPerformed(ActionEvent evt) {
    // inhibir is an inherited flag; it is reset here before each calculation.
    this.inhibir = false;

    // If neither radio is selected, opcion keeps the text from the previous run.
    if (vista.opcionPotencia.isSelected()) {
      opcion = MessageFormat.format(bundle.getString("POTENCIAEMPAREJADAS"), new Object[0]);
    } else if (vista.opcionTamMuestra.isSelected()) {
      opcion = MessageFormat.format(bundle.getString("NÚMERO DE PARES"), new Object[0]);
    }

    // Clearing every value first stops a figure from an earlier run from reaching the validator or
    // the results.
    oddsRatio = null;
    proporcion2 = null;
    proporcion1 = null;
    calculada = null;

    // Each branch needs exactly two boxes checked: it zeroes the unchecked field and derives its
    // value from the other two, turned into fractions. With any other combination calculada stays
    // null.
    if (!vista.jCheckP1.isSelected() && vista.jCheckP2.isSelected() && vista.jCheckOR.isSelected()) {
      vista.jP1.setValue(0.0);
      proporcion2 = this.getDoubleFrom(vista.jP2);
      oddsRatio = this.getDoubleFrom(vista.jOddsRatio);
      // The result is scaled back to percent, matching how proportions are typed.
      calculada = OddsRatioCalculos.getP1(proporcion2 / 100, oddsRatio) * 100;
    } else if (vista.jCheckP1.isSelected() && !vista.jCheckP2.isSelected() && vista.jCheckOR.isSelected()) {
      vista.jP2.setValue(0.0);
      proporcion1 = this.getDoubleFrom(vista.jP1);
      oddsRatio = this.getDoubleFrom(vista.jOddsRatio);
      calculada = OddsRatioCalculos.getP0(proporcion1 / 100, oddsRatio) * 100;
    } else if (vista.jCheckP1.isSelected() && vista.jCheckP2.isSelected() && !vista.jCheckOR.isSelected()) {
      vista.jOddsRatio.setValue(0.0);
      proporcion1 = this.getDoubleFrom(vista.jP1);
      proporcion2 = this.getDoubleFrom(vista.jP2);
      // An odds ratio is unitless, so unlike the proportions it is not multiplied by 100.
      calculada = OddsRatioCalculos.getOr(proporcion1 / 100, proporcion2 / 100);
    }

    alpha = this.getDoubleFrom(vista.jNivelConfianza);
    // These bounds are power percentages or pair counts, depending on the selected option.
    minimo = this.getDoubleFrom(vista.jMinimo);
    maximo = this.getDoubleFrom(vista.jMaximo);
    incremento = this.getDoubleFrom(vista.jInc);

    ComparacionProporcionesValidador validador = new ComparacionProporcionesValidador(opcion, proporcion1, proporcion2,
        oddsRatio, calculada, alpha, minimo, maximo, incremento, false);

    validador.setEsEstudioCasosContr(true);

    // The validator carries both the entered and derived values, so the inherited handler can
    // report errors or go on to the results.
    this.presentaErrores_Resultados(validador);
  }

  @Override
  public void setPluginTransversalPolicy() {
    // The focus order lists only the value fields whose box is checked and only the selected radio
    // button, so Tab skips disabled inputs.
    Vector order = new Vector(11);

    order.add(vista.jCheckP1);
    if (vista.jCheckP1.isSelected()) {
      order.add(vista.jP1);
    }
    order.add(vista.jCheckP2);
    if (vista.jCheckP2.isSelected()) {
      order.add(vista.jP2);
    }
    order.add(vista.jCheckOR);
    if (vista.jCheckOR.isSelected()) {
      order.add(vista.jOddsRatio);
    }
    order.add(vista.jNivelConfianza);
    if (vista.opcionTamMuestra.isSelected()) {
      order.add(vista.opcionTamMuestra);
    } else {
      order.add(vista.opcionPotencia);
    }
    order.add(vista.jMinimo);
    order.add(vista.jMaximo);
    order.add(vista.jInc);
    order.add(vista.botonCalcular);
    order.add(vista.botonLimpiar);
    order.add(vista.botonCerrar);
    order.add(vista.botonOcultar);

    PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
    vista.setFocusTraversalPolicy(focuspolicy);

  }

  /**
   * Switching to sample-size mode makes the range a power percentage and resets both bounds to 80.
   */
  void opcionTamMuestraItemStateChanged(ItemEvent evt) {
    if (evt.getStateChange() == ItemEvent.SELECTED) {
        vista.jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(
              MessageFormat.format(bundle.getString("POTENCIA (%)"), new Object[0])));

        reconfigurarCamposConFormato(vista.jMinimo, Formateador.formatoPorcentaje1);
        reconfigurarCamposConFormato(vista.jMaximo, Formateador.formatoPorcentaje1);
        reconfigurarCamposConFormato(vista.jInc, Formateador.formatoPorcentaje1);
        vista.jMaximo.setValue(80);
        vista.jMinimo.setValue(80);
        
        setPluginTransversalPolicy(); 
    }
  }

  /**
   * Switching to power mode makes the range a whole number of pairs; the bounds keep their values
   * and are only reformatted.
   */
  void opcionPotenciaItemStateChanged(ItemEvent evt) {
    if (evt.getStateChange() == ItemEvent.SELECTED) {

        vista.jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(
            MessageFormat.format(bundle.getString("NÚMERO DE PARES"), new Object[0])));

        reconfigurarCamposConFormato(vista.jMinimo, Formateador.formatoEnteros);
        reconfigurarCamposConFormato(vista.jMaximo, Formateador.formatoEnteros);
        reconfigurarCamposConFormato(vista.jInc, Formateador.formatoEnteros);

        setPluginTransversalPolicy();
    }
  }

  /**
   * The down arrow moves focus to the power option and selects it, which fires its item handler.
   */
  void opcionTamMuestraKeyPressed(KeyEvent evt) {
    if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
      vista.opcionPotencia.requestFocusInWindow();
      vista.opcionPotencia.setSelected(true);
    }
  }

  /**
   * The up arrow moves back to the sample-size option and selects it the same way.
   */
  void opcionPotenciaKeyPressed(KeyEvent evt) {
    if (evt.getKeyCode() == KeyEvent.VK_UP) {
      vista.opcionTamMuestra.requestFocusInWindow();
      vista.opcionTamMuestra.setSelected(true);
    }
  }

  /**
   * Checking a box opens its field for input, zeroed and focused; unchecking closes and zeroes it.
   */
  void jCheckDatosItemStateChanged(ItemEvent evt) {
    if (evt.getStateChange() == ItemEvent.SELECTED) {
      int numSeleccionados = 0;
      if (vista.jCheckP1.isSelected()) {
        numSeleccionados++;
      }
      if (vista.jCheckP2.isSelected()) {
        numSeleccionados++;
      }
      if (vista.jCheckOR.isSelected()) {
        numSeleccionados++;
      }
      // A third check is undone at once. Example: with P1 and P2 checked, ticking the odds ratio
      // counts 3, so that box is cleared again, which fires this handler once more in the
      // deselected branch.
      if (numSeleccionados > 2) {
        JCheckBox fuente = (JCheckBox) evt.getSource();
        fuente.setSelected(false);
      } else {
        if (evt.getSource().equals(vista.jCheckP1)) {
          vista.jP1.setEnabled(true);
          vista.jP1.setValue(0.0);
          vista.jP1.requestFocusInWindow();
          vista.jP1.selectAll();
        } else if (evt.getSource().equals(vista.jCheckP2)) {
          vista.jP2.setEnabled(true);
          vista.jP2.setValue(0.0);
          vista.jP2.requestFocusInWindow();
          vista.jP2.selectAll();
        } else if (evt.getSource().equals(vista.jCheckOR)) {
          vista.jOddsRatio.setEnabled(true);
          vista.jOddsRatio.setValue(0.0);
          vista.jOddsRatio.requestFocusInWindow();
          vista.jOddsRatio.selectAll();
        }
      }
    } else {
      if (evt.getSource().equals(vista.jCheckP1)) {
        vista.jP1.setEnabled(false);
        vista.jP1.setValue(0.0);
      } else if (evt.getSource().equals(vista.jCheckP2)) {
        vista.jP2.setEnabled(false);
        vista.jP2.setValue(0.0);
      } else if (evt.getSource().equals(vista.jCheckOR)) {
        vista.jOddsRatio.setEnabled(false);
        vista.jOddsRatio.setValue(0.0);
      }
      // After any uncheck, every unchecked field is zeroed, not only the one that fired.
      if (!vista.jCheckP1.isSelected()) {
        vista.jP1.setValue(0.0);
      }
      if (!vista.jCheckP2.isSelected()) {
        vista.jP2.setValue(0.0);
      }
      if (!vista.jCheckOR.isSelected()) {
        vista.jOddsRatio.setValue(0.0);
      }
    }
    // The focus order is rebuilt after every change so it follows which fields are now active.
    setPluginTransversalPolicy();
  }

}
