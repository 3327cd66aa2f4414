/*
 * Drives a Swing form that, for estimating a mean, computes either the sample size needed for each
 * precision in a range or the precision reached by each sample size in a range. Calcular copies
 * the form's fields into instance fields, builds a MediaProporcionValidador from them and passes
 * it to presentaErrores_Resultados. calculaResultados fills the resultados table from those same
 * fields, and presentaResultados writes the inputs and that table through a Presentador. The
 * opcion string stored at Calcular time picks both the loop that runs and the column headers. The
 * remaining handlers keep focus order, number formats and the empty population field in step with
 * the radio buttons.
 */
package selroNo.intervalosConfianza.formularios;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;

import selroNo.comun.ComunTamanosMuestraController;
import selroNo.peldetro.MuestreoTamanosBundle;
import selroNo.intervalosConfianza.calculos.MediaCalculos;
import selroNo.intervalosConfianza.validadores.MediaProporcionValidador;

class MediaController extends ComunTamanosMuestraController {

  // Vistas
  private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();
  private MediaForm vista;

  //Parametros
  private long tamPob;
  private double desviacion;
  /**
   * Holds the confidence level as read from jNivelConfianza, e.g. 95.0, and is printed with a
   * percent sign.
   */
  private double alpha;
  /**
   * Localized mode text, set only in botonCalcularActionPerformed and compared case-insensitively
   * with the same bundle strings.
   */
  private String opcion;
  /**
   * The range is in precisions in sample-size mode and in sample sizes in precision mode.
   */
  private double minimo;
  private double maximo;
  private double incremento;
  private double deff;

  MediaController(MediaForm vista, Frame vistaParent) {
    super(vista, vistaParent);

    this.vista = vista;

    // Focus order is built from whichever radio button is selected at this point, and only then
    // are the fields reset.
    setPluginTransversalPolicy();
    botonLimpiarActionPerformed();
  }

  public void botonLimpiarActionPerformed() {

    // Resetting to Long.MAX_VALUE together with a null field value means the population starts out
    // as infinite.
    tamPob = Long.MAX_VALUE;
    vista.jTamPob.setValue(null);
    vista.jDesviacion.setValue(0.0);
    vista.jNivelConfianza.setValue(95.0);
    vista.opcionTamMuestra.setSelected(true);
    vista.jMaximo.setValue(0);
    vista.jMinimo.setValue(0);
    vista.jInc.setValue(0);
    vista.jEfectoDiseño.setValue(1.0);

  }

  /**
   * Reads only the fields last stored by botonCalcularActionPerformed, so Calcular must run first.
   */
  public String[][] calculaResultados() {

    // Parametrros de salida
    double inc = (incremento <= 0.0) ? Double.MAX_VALUE : incremento;
    int numFils = 0;
    // Tolerance lets a drifted endpoint count: min 0.1, max 0.3, step 0.1 reaches
    // 0.30000000000000004, which Double.compare rejects but the 1e-12 check accepts, giving 3
    // rows.
    double acc = 1e-12;

    // A step of zero or less becomes Double.MAX_VALUE, so the second pass overshoots any maximum
    // and at most one row is counted; min greater than max counts none.
    for (double i = minimo; (Double.compare(maximo, i) > 0) || (Math.abs(maximo - i) < acc); i += inc) {
      numFils++;
    }

    // Both filling loops below repeat this loop's start, condition and step, so they write exactly
    // numFils rows.
    resultados = new String[numFils][2];
    int numFila = 0;

    // Sample-size mode: column 0 is the precision, column 1 the required sample size.
    if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑOS DE MUESTRA"), new Object[] {}))) {
      for (double precision = minimo; (Double.compare(maximo, precision) > 0) || (Math.abs(maximo - precision) < acc); precision += inc) {
        MediaCalculos calculos = new MediaCalculos(tamPob, desviacion, alpha, precision, deff);
        resultados[numFila][0] = Formateador.formatoDecimales3.format(precision);
        resultados[numFila++][1] = Formateador.formatoEnteros.format(calculos.getTamañoMuestra());
        // Si el incremento es nulo solo se debe añadir una linea
        if (incremento == 0) {
          break;
        }
      }
    } else if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("VALORES DE LA PRECISIÓN"), new Object[] {}))) {
      for (double tamMuestraD = minimo; (Double.compare(maximo, tamMuestraD) > 0) || (Math.abs(maximo - tamMuestraD) < acc); tamMuestraD += inc) {
        // The cast truncates, so a step of 2.5 from 10 uses sizes 10, 12, 15 and prints them that
        // way.
        MediaCalculos calculos = new MediaCalculos(tamPob, desviacion, alpha, (long) tamMuestraD, deff);
        resultados[numFila][0] = Formateador.formatoEnteros.format((long) tamMuestraD);
        resultados[numFila++][1] = Formateador.formatoDecimales3.format(calculos.getPrecision());
        // Si el incremento es nulo solo se debe aniadir una linea
        if (incremento == 0) {
          break;
        }
      }
    }

    return resultados;
  }

  /**
   * Uses the resultados table left by calculaResultados and the same opcion, so the headers match
   * its columns.
   */
  public void presentaResultados() {
    // Presentador de resultados
    Presentador presentadora = new Presentador(formPral);
    presentadora.setMetodo("Media");
    // Titulo
    presentadora.presentaTitulo(MessageFormat.format(
            bundle.getString("TAMAÑOS DE MUESTRA. {0}"),
            vista.titulo));
    // Parametros de entrada
    presentadora.insertaCadena(MessageFormat.format(
            bundle.getString("DATOS:"),
            new Object[]{}), "Tahoma", 12, Color.BLACK, true, false, false);
    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

    String[] nombre_Campos = new String[4];
    String[] valor_Campos = new String[4];
    nombre_Campos[0] = MessageFormat.format(
            bundle.getString("TAMAÑO DE LA POBLACIÓN:"),
            new Object[]{});
    nombre_Campos[1] = MessageFormat.format(
            bundle.getString("DESVIACIÓN EST. ESPERADA:"),
            new Object[]{});
    nombre_Campos[2] = MessageFormat.format(
            bundle.getString("NIVEL DE CONFIANZA:"),
            new Object[]{});
    nombre_Campos[3] = MessageFormat.format(
            bundle.getString("EFECTO DE DISEÑO:"),
            new Object[]{});
    valor_Campos[0] = Formateador.formatoEnteros.format(tamPob);
    // The sentinel is shown as ∞ instead of the formatted MAX_VALUE.
    if (tamPob == Long.MAX_VALUE) {
      valor_Campos[0] = "∞";
    }
    valor_Campos[1] = Formateador.formatoDecimales3.format(desviacion);
    valor_Campos[2] = Formateador.formatoDecimales1.format(alpha) + "%";
    valor_Campos[3] = Formateador.formatoDecimales1.format(deff);

    presentadora.presentaDatos(nombre_Campos, valor_Campos, 150, 150);
    presentadora.insertaSalto();
    presentadora.insertaSalto();

    presentadora.insertaCadena(MessageFormat.format(
            bundle.getString("RESULTADOS:"),
            new Object[]{}), "Tahoma", 12, Color.BLACK, true, false, false);
    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

    // Construccion y presentacion de los resultados
    int[] anchos = new int[]{140, 90};
    String[] cbs = new String[2];
    // Construccion y presentacion de los resultados
    if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑOS DE MUESTRA"), new Object[]{}))) {
      cbs[0] = MessageFormat.format(
              bundle.getString("PRECISIÓN"),
              new Object[]{});
      cbs[1] = MessageFormat.format(
              bundle.getString("TAMAÑO DE LA MUESTRA"),
              new Object[]{});
      anchos = new int[]{90, 140};
    } else {
      cbs[1] = MessageFormat.format(
              bundle.getString("PRECISIÓN"),
              new Object[]{});
      cbs[0] = MessageFormat.format(
              bundle.getString("TAMAÑO DE LA MUESTRA"),
              new Object[]{});
    }
    presentadora.construyeCabecerasResultados(cbs, anchos);
    presentadora.construyeValoresResultados(resultados, anchos);
    presentadora.presentaResultados();
    presentadora.insertaSalto();
    presentadora.insertaSalto();
    presentadora = null;
  }

  public void botonAutomaticoActionPerformed(ActionEvent evt) {
    // No tiene

  }

  public void botonCalcularActionPerformed(ActionEvent evt) {
    // Precision is checked first, and if neither button is selected opcion keeps its earlier
    // value.
    if (vista.opcionPrecision.isSelected()) {
      opcion = MessageFormat.format(bundle.getString("VALORES DE LA PRECISIÓN"), new Object[]{});
    } else if (vista.opcionTamMuestra.isSelected()) {
      opcion = MessageFormat.format(bundle.getString("TAMAÑOS DE MUESTRA"), new Object[]{});
    }

    try {
      // If reading the population throws NullPointerException, the population is taken as
      // infinite.
      tamPob = getLongFrom(vista.jTamPob);
    } catch (NullPointerException ex) {
      tamPob = Long.MAX_VALUE;
    }

    desviacion = getDoubleFrom(vista.jDesviacion);
    alpha = getDoubleFrom(vista.jNivelConfianza);
    minimo = getDoubleFrom(vista.jMinimo);
    maximo = getDoubleFrom(vista.jMaximo);
    incremento = getDoubleFrom(vista.jInc);
    deff = getDoubleFrom(vista.jEfectoDiseño);

    // Validation and any calculation or display happen inside presentaErrores_Resultados from
    // here.
    MediaProporcionValidador validador = new MediaProporcionValidador(
            opcion, tamPob,
            desviacion, alpha,
            minimo, maximo,
            incremento, deff,
            true);

    presentaErrores_Resultados(validador);
  }

  /**
   * Rebuilt on every mode change because the order holds only one of the two radio buttons.
   */
  public void setPluginTransversalPolicy() {
    Vector order = new Vector(11);

    order.add(vista.jTamPob);
    order.add(vista.jDesviacion);
    order.add(vista.jNivelConfianza);

    // Only the selected option joins the Tab order; the arrow-key handlers below move between the
    // two.
    if (vista.opcionTamMuestra.isSelected()) {
      order.add(vista.opcionTamMuestra);
    } else {
      order.add(vista.opcionPrecision);
    }

    order.add(vista.jMinimo);
    order.add(vista.jMaximo);
    order.add(vista.jInc);
    order.add(vista.jEfectoDiseño);
    order.add(vista.botonCalcular);
    order.add(vista.botonLimpiar);
    order.add(vista.botonCerrar);
    order.add(vista.botonOcultar);

    PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);

    vista.setFocusTraversalPolicy(focuspolicy);
  }

  void jTamPobPropertyChange(PropertyChangeEvent evt) {
    // Once the value becomes null, the text is cleared as well so the field looks empty.
    if ((evt.getPropertyName()).equalsIgnoreCase("Value")) {
      if (null == evt.getNewValue()) {
        vista.jTamPob.setText("");
      }
    }
  }

  void jTamPobKeyTyped(KeyEvent evt) {
    char c = evt.getKeyChar();
    // Como se deja vacio? presiono supr
    if (c == '\u007f') {
      // The Delete character empties the population, which Calcular then reads as infinite.
      vista.jTamPob.setValue(null);
    }
  }

  void opcionTamMuestraItemStateChanged(ItemEvent evt) {
    // In sample-size mode the range holds precisions, so its fields take three decimals.
    if (evt.getStateChange() == ItemEvent.SELECTED) {
      // Precisión absoluta formato decimales de tres digitos
      vista.jPaneMaxMinInc.setBorder(
              BorderFactory.createTitledBorder(
              MessageFormat.format(bundle.getString("PRECISIÓN ABSOLUTA"), new Object[]{})));
      reconfigurarCamposConFormato(vista.jMinimo, Formateador.formatoDecimales3);
      reconfigurarCamposConFormato(vista.jMaximo, Formateador.formatoDecimales3);
      reconfigurarCamposConFormato(vista.jInc, Formateador.formatoDecimales3);
      // Reseteo la orden
      setPluginTransversalPolicy();
    }

  }

  /**
   * In precision mode the range holds sample sizes, so its fields take whole numbers.
   */
  void opcionPrecisionItemStateChanged(ItemEvent evt) {
    if (evt.getStateChange() == ItemEvent.SELECTED) {
      vista.jPaneMaxMinInc.setBorder(
              BorderFactory.createTitledBorder(
              MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA"), new Object[]{})));
      reconfigurarCamposConFormato(vista.jMinimo, Formateador.formatoEnteros);
      reconfigurarCamposConFormato(vista.jMaximo, Formateador.formatoEnteros);
      reconfigurarCamposConFormato(vista.jInc, Formateador.formatoEnteros);
      // Reseteo la orden
      setPluginTransversalPolicy();
    }
  }

  void opcionTamMuestraKeyPressed(KeyEvent evt) {
    // Down arrow moves focus to the precision option and selects it, firing its item handler.
    if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
      // requestFocusInWindow
      vista.opcionPrecision.requestFocusInWindow();
      // Seleccionar
      vista.opcionPrecision.setSelected(true);
    }
  }

  void opcionPrecisionKeyPressed(KeyEvent evt) {
    // Up arrow moves focus back to the sample-size option and selects it.
    if (evt.getKeyCode() == KeyEvent.VK_UP) {
      // requestFocusInWindow
      vista.opcionTamMuestra.requestFocusInWindow();
      // Seleccionar
      vista.opcionTamMuestra.setSelected(true);
    }
  }
}
