/*
 * Drives the single-population proportion form: it reads the number of cases, sample size,
 * confidence level and contrast value into the shared datos list, validates them, builds a string
 * table of exact and/or normal-approximation results, and writes a report to the main window
 * through a Presentador. calculaResultados writes rows in a fixed order: for each selected method,
 * the interval row first, then bilateral, left and right tests. presentaResultados walks the
 * inherited resultados array with a cursor in that same order, so the two methods must change
 * together. External data is accepted only as a 0/1 variable and fills the count fields, which are
 * then disabled. The focus order is rebuilt whenever fields can change their enabled state.
 */
package melnoza.formularios;

import rennevan.formularios.RennevanForm;
import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatosConFiltro;
import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import filtro.vistas.JPanelFiltro;

import melnoza.calculos.IPUnaPoblacionProporcionCalculos;
import melnoza.calculos.VariablesEstadisticasCalculos;
import melnoza.datos.UnaPoblacionProporcionDatos;
import melnoza.peldetro.InferenciaParametrosBundle;
import melnoza.validadores.IPUnaPoblacionProporcionValidador;

import java.awt.Color;
import java.awt.Component;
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
 * Controlador de la ventana Intervalo de confianza y contraste de hipotesis
 * para una poblacion proporcion.
 */
public class IPUnaPoblacionProporcionController extends
		InferenciaController<IPUnaPoblacionProporcionForm, UnaPoblacionProporcionDatos> {

  /**
   * Shared message bundle for every label in the report; setDatosFiltrados uses its own local
   * bundle from getBundle() instead.
   */
  private static final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();

  /**
   * Lista de datos numericos leidos por el formulario.
   */
  private ArrayList<Double> datos;

  /**
   * Package-private; all wiring to the view and the parent frame happens in the superclass
   * constructor.
   */
  IPUnaPoblacionProporcionController(IPUnaPoblacionProporcionForm vista, Frame vistaParent) {
    super(vista, vistaParent);
  }

  /**
   * Rebuilds the Tab order from the view's current state, so disabled inputs and hidden filter
   * controls are never focus targets. The order runs from the buttons to the data fields, the
   * open-data button, the filter controls, the confidence level, the analysis check boxes, the
   * contrast value and finally the method check boxes. The size passed to the Vector is only its
   * initial capacity; the Vector grows to fit every component that is added.
   */
  public void setPluginTransversalPolicy() {
    IPUnaPoblacionProporcionForm vista = getVista();

    int tamanyo = 15;
    if (!vista.jFormattedTextFieldConstraste.isEnabled())
      tamanyo -= 1;

    Vector<Component> order = new Vector<Component>(tamanyo);
    order.add(vista.botonCalcular);
    order.add(vista.botonLimpiar);
    order.add(vista.botonCerrar);
    order.add(vista.botonOcultar);
    // The count fields are skipped while they are disabled, which trasCargarDatosEntradaAutomatica
    // does after data is loaded from a file.
    if (vista.jFormattedTextFieldNumCasos.isEnabled()) {
      order.add(vista.jFormattedTextFieldNumCasos);
    }
    if (vista.jFormattedTextFieldTamannoMuestra.isEnabled()) {
      order.add(vista.jFormattedTextFieldTamannoMuestra);
    }
    order.add(vista.jButtonAbrirDatos);
    // The filter check box and the define-filter button only join the order in automatic entry
    // mode, and the check box only when it is visible.
    if (entradaAutomatica) {
      if (vista.filtro.getJCheckFiltro().isVisible()) {
        order.add(vista.filtro.getJCheckFiltro());
      }
      order.add(vista.filtro.getJButtonDefinirFiltro());
    }
    order.add(vista.jFormattedTextFieldNivelConfianza);
    order.add(vista.jCheckBoxIntervaloConf);
    order.add(vista.jCheckBoxBilateral);
    order.add(vista.jCheckBoxUnilateralIzq);
    order.add(vista.jCheckBoxUnilateralDer);

    // The contrast field can be disabled independently of the others, so it is added only when it
    // is enabled.
    if (vista.jFormattedTextFieldConstraste.isEnabled()) {
      order.add(vista.jFormattedTextFieldConstraste);
    }
    order.add(vista.jCheckBoxExacto);
    order.add(vista.jCheckBoxAproxNormal);

    final PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
    vista.setFocusTraversalPolicy(focuspolicy);
  }

  @Override
  public void botonAutomaticoActionPerformed(ActionEvent evt) {
    // The superclass switches the entry mode first; only then do the enabled fields and the filter
    // controls reflect the new mode that the focus order is built from.
    super.botonAutomaticoActionPerformed(evt);
    setPluginTransversalPolicy();
  }

  /**
   * Se cargan y validan datos del formulario.
   * 
   * @param evt
   *          Evento que lanza el boton.
   */
  public void botonCalcularActionPerformed(ActionEvent evt) {
    // Fills datos in a fixed index order: 0 number of cases, 1 sample size, 2 confidence level, 3
    // contrast value. presentaResultados reads these indices directly. All four fields are parsed
    // even when the contrast field is disabled, and Double.parseDouble throws
    // NumberFormatException if the converted text is not a number.
    IPUnaPoblacionProporcionForm vista = getVista();
    //Obtener valores formulario
    this.datos = new ArrayList<Double>();
    this.datos.add(Double
        .parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldNumCasos.getText())));
    this.datos.add(Double.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldTamannoMuestra
        .getText())));
    this.datos.add(Double.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldNivelConfianza
        .getText())));
    this.datos.add(Double.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldConstraste
        .getText())));

    //Validar datos del formulario
    final IPUnaPoblacionProporcionValidador validador = new IPUnaPoblacionProporcionValidador(
        this.datos, vista.jCheckBoxIntervaloConf.isSelected(),
        vista.jCheckBoxBilateral.isSelected(),
        vista.jCheckBoxUnilateralIzq.isSelected(),
        vista.jCheckBoxUnilateralDer.isSelected(),
        vista.jCheckBoxExacto.isSelected(),
        vista.jCheckBoxAproxNormal.isSelected());

    // The validator receives the raw values and every check box state; the inherited method
    // decides, from its outcome, what is shown.
    presentaErrores_Resultados(validador);
  }

  /**
   * Realiza los calculos de los intervalos y contrastes de hipotesis del
   * formulario.
   * 
   * @return Devuelve una cadena correspondiente a los resultados del formulario.
   */
  public String[][] calculaResultados() {
    // Reads the check boxes again instead of taking them from the validator, so the same
    // selections must still be on screen when this runs.
    IPUnaPoblacionProporcionForm vista = getVista();
    boolean IntervaloConfianza = vista.jCheckBoxIntervaloConf.isSelected();
    boolean contrasteHipBilateral = vista.jCheckBoxBilateral.isSelected();
    boolean contrasteHipUnilateralIzq = vista.jCheckBoxUnilateralIzq.isSelected();
    boolean contrasteHipUnilateralDer = vista.jCheckBoxUnilateralDer.isSelected();
    boolean metodoAproxNormal = vista.jCheckBoxAproxNormal.isSelected();
    boolean metodoExacto = vista.jCheckBoxExacto.isSelected();

    IPUnaPoblacionProporcionCalculos calc = new IPUnaPoblacionProporcionCalculos(
        this.datos);

    // Sizes the table: it starts at 1 and adds the number of selected methods for each selected
    // analysis, plus one more when the approximation is paired with any test. For example, with
    // both methods, an interval and a bilateral test, incr is 2 and nres is 1 + 1 + 2 + 2 = 6.
    // Only 4 rows are written (exact interval, exact bilateral, approximate interval, approximate
    // bilateral), and the rest stay null.
    int nres = 1;
    int incr = 0;
    if (metodoExacto) {
      incr++;
    }
    if (metodoAproxNormal) {
      incr++;
    }
    if ((contrasteHipBilateral || contrasteHipUnilateralIzq || contrasteHipUnilateralDer)
        && metodoAproxNormal) {
      nres++;
    }
    if (IntervaloConfianza) {
      nres += incr;
    }
    if (contrasteHipBilateral) {
      nres += incr;
    }
    if (contrasteHipUnilateralIzq) {
      nres += incr;
    }
    if (contrasteHipUnilateralDer) {
      nres += incr;
    }
    // Each row has three columns. Interval rows fill all three, exact test rows fill only column
    // 0, and approximate test rows fill columns 0 and 1.
    String[][] resultado = new String[nres][3];

    // nres is now reused as the write cursor. The exact block is written before the approximate
    // block, and within each block the interval comes before the bilateral, left and right tests.
    nres = 0;
    if (metodoExacto) {
      if (IntervaloConfianza) {
        // Column 0 holds the point estimate, and columns 1 and 2 take the two bounds in the order
        // the calculation returns them.
        double[] tmp = calc.getIntervaloConfianzaExacto();
        resultado[nres][0] = Formateador.formatoDecimales3.format(calc
            .estimacionPuntualProporcion());
        resultado[nres][1] = Formateador.formatoDecimales3.format(tmp[0]);
        resultado[nres][2] = Formateador.formatoDecimales3.format(tmp[1]);
        nres++;
      }
      if (contrasteHipBilateral) {
        // Exact test rows carry only the p-value in column 0.
        resultado[nres][0] = Formateador.formatoDecimales3.format(calc
            .pvalBilateralExacto());
        nres++;
      }
      if (contrasteHipUnilateralIzq) {
        resultado[nres][0] = Formateador.formatoDecimales3.format(calc
            .pvalLateralIzquierdoExacto());
        nres++;
      }
      if (contrasteHipUnilateralDer) {
        resultado[nres][0] = Formateador.formatoDecimales3.format(calc
            .pvalLateralDerechoExacto());
        nres++;
      }
    }
    if (metodoAproxNormal) {
      if (IntervaloConfianza) {
        // Same layout as the exact interval row, with the bounds taken from the approximate
        // interval.
        double[] tmp = calc.getIntervaloConfianzaAproximado();
        resultado[nres][0] = Formateador.formatoDecimales3.format(calc
            .estimacionPuntualProporcion());
        resultado[nres][1] = Formateador.formatoDecimales3.format(tmp[0]);
        resultado[nres][2] = Formateador.formatoDecimales3.format(tmp[1]);
        nres++;
      }
      if (contrasteHipBilateral) {
        // Every approximate test row repeats the same statistic from getTestAproximado in column
        // 0; only the p-value in column 1 depends on the side.
        resultado[nres][0] = Formateador.formatoDecimales3.format(calc
            .getTestAproximado());
        resultado[nres][1] = Formateador.formatoDecimales3.format(calc
            .pvalBilateralAproximado());
        nres++;
      }
      if (contrasteHipUnilateralIzq) {
        resultado[nres][0] = Formateador.formatoDecimales3.format(calc
            .getTestAproximado());
        resultado[nres][1] = Formateador.formatoDecimales3.format(calc
            .pvalLateralIzquierdoAproximado());
        nres++;
      }
      if (contrasteHipUnilateralDer) {
        resultado[nres][0] = Formateador.formatoDecimales3.format(calc
            .getTestAproximado());
        resultado[nres][1] = Formateador.formatoDecimales3.format(calc
            .pvalLateralDerechoAproximado());
        nres++;
      }
    }
    return resultado;
  }

  /**
   * Presenta en el formulario principal el resumen de datos y los resultados
   * obtenidos en una tabla.
   */
  public void presentaResultados() {
    // Reads the selections from the view again; they must match the ones used when the results
    // table was built, or the cursor below reads the wrong rows.
    IPUnaPoblacionProporcionForm vista = getVista();
    boolean IntervaloConfianza = vista.jCheckBoxIntervaloConf.isSelected();
    boolean contrasteHipBilateral = vista.jCheckBoxBilateral.isSelected();
    boolean contrasteHipUnilateralIzq = vista.jCheckBoxUnilateralIzq.isSelected();
    boolean contrasteHipUnilateralDer = vista.jCheckBoxUnilateralDer.isSelected();
    boolean metodoAproxNormal = vista.jCheckBoxAproxNormal.isSelected();
    boolean metodoExacto = vista.jCheckBoxExacto.isSelected();

    String[] nombre_Campos = null;
    String[] valor_Campos = null;

    //Cabecera formulario principal
    Presentador presentadora = new Presentador(formPral);
    presentadora.setMetodo("MelnoZa");
    presentadora.presentaTitulo(vista.titulo);
    // The file and selection details are reported only when the data came from a file.
    if (entradaAutomatica) {
      String s = InferenciaParametrosBundle.getBundle().getString("LabelResumir");
      presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion,
          new String[] { s });
    }

    //Presentacion de datos
    presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"), new Object[] {}),
        "Tahoma", 12, Color.BLACK, true, false, false);

    // Counts the optional data rows: one for the filter in automatic mode and one for the contrast
    // value when any test is selected. The fixed "+ 1 + 3" covers cases, sample size, confidence
    // level and calculation type. For example, automatic mode with a test gives 2 + 4 = 6 rows.
    int count = 0;
    if (entradaAutomatica) {
      count++;
    }
    if (contrasteHipBilateral || contrasteHipUnilateralIzq || contrasteHipUnilateralDer) {
      count++;
    }
    nombre_Campos = new String[count + 1 + 3];
    valor_Campos = new String[count + 1 + 3];

    count = 0;
    if (entradaAutomatica) {
      nombre_Campos[count] = MessageFormat.format(bundle.getString("FILTRO:"), new Object[] {});
      // When a filter is applied, its description is shown; otherwise the NO text is shown.
      if (isfilter_data()) {
        valor_Campos[count++] = vista.filtro.getCadenaDeFiltrado();
      } else {
        valor_Campos[count++] = MessageFormat.format(bundle.getString("NO"), new Object[] {});
      }
    }

    nombre_Campos[count] = MessageFormat.format(
        bundle.getString("NÚMERO DE CASOS:"), new Object[] {});
    // datos.get(0) and datos.get(1) are shown with the integer format even though they are stored
    // as doubles.
    valor_Campos[count++] = Formateador.formatoEnteros.format(this.datos.get(0));

    nombre_Campos[count] = MessageFormat.format(
        bundle.getString("TAMAÑO DE MUESTRA:"), new Object[] {});
    valor_Campos[count++] = Formateador.formatoEnteros.format(this.datos.get(1));

    nombre_Campos[count] = MessageFormat.format(
        bundle.getString("NIVEL DE CONFIANZA:"), new Object[] {});
    valor_Campos[count++] = Formateador.formatoDecimales1.format(this.datos.get(2)) + "%";

    nombre_Campos[count] = InferenciaParametrosBundle.getBundle().getString("Calcular.mensaje");
    // Encodes the kind of calculation: 1 for interval only, 2 for tests only, 3 for both. Any case
    // without the interval falls into 2.
    int tmp = 0;
    // 1 - IC ; 2 - CH
    if (IntervaloConfianza
        && (contrasteHipBilateral || contrasteHipUnilateralIzq || contrasteHipUnilateralDer)) {
      tmp = 3;
    } else if (IntervaloConfianza) {
      tmp = 1;
    } else {
      tmp = 2;
    }
    if (tmp == 1) {
      valor_Campos[count++] = InferenciaParametrosBundle.getBundle().getString(
          "Calcular_IC.mensaje");
    } else if (tmp == 2) {
      valor_Campos[count++] = InferenciaParametrosBundle.getBundle().getString(
          "Calcular_CH.mensaje");
    } else {
      valor_Campos[count++] = InferenciaParametrosBundle.getBundle().getString(
          "Calcular_All.mensaje");
    }

    if (contrasteHipBilateral || contrasteHipUnilateralIzq || contrasteHipUnilateralDer) {
      nombre_Campos[count] = MessageFormat.format(bundle.getString("VALOR A CONTRASTAR:"),
          new Object[] {});
      // The contrast value, index 3, is listed only when a test was requested, which matches the
      // extra slot counted above.
      valor_Campos[count++] = Formateador.formatoDecimales3.format(this.datos.get(3)) + "%";
    }

    presentadora.insertaCadena("                  ", "Tahoma", 12,
        Color.BLACK, false, false, false);
    presentadora.presentaDatos(nombre_Campos, valor_Campos, 150, 500);

    presentadora.insertaSalto();
    presentadora.insertaSalto();

    //Presentacion de resultados
    presentadora.insertaCadena(
        MessageFormat.format(bundle.getString("RESULTADOS:"), new Object[] {}), "Tahoma", 12,
        Color.BLACK, true, false, false);
    presentadora.insertaCadena("                  ", "Tahoma", 12,
        Color.BLACK, false, false, false);

    int colsize = 150;
    String[] cbs = null;
    String[] cbs2 = null;
    String[][] strTabla = null;
    String[][] strTabla2 = null;

    // nres is the read cursor into resultados and must advance exactly as calculaResultados wrote:
    // the interval row, then each selected test, with the exact method before the approximation.
    // incr counts the selected tests to size each test table, and pos is the row within that
    // table.
    int nres = 0;
    int incr = 0;
    int pos = 0;
    if (metodoExacto) {
      presentadora.insertaCadena(MessageFormat.format(bundle.getString("MÉTODO EXACTO"),
          new Object[] {}), "Tahoma", 12, Color.BLACK, false, true, false);
      presentadora.insertaSalto();
      presentadora.insertaSalto();
      if (IntervaloConfianza) {

        presentadora.insertaCadena("                  ", "Tahoma", 12,
            Color.BLACK, false, false, false);
        presentadora.insertaCadena(MessageFormat.format(
            bundle.getString("INTERVALO DE CONFIANZA ({0}%)"),
            Formateador.formatoDecimales1.format(this.datos.get(2))), "Tahoma", 12,
            Color.BLACK, false, false, false);

        presentadora.insertaSalto();
        presentadora.insertaSalto();

        cbs = new String[3];
        cbs[0] = MessageFormat.format(bundle.getString("PORCENTAJE (%)"), new Object[] {});
        cbs[1] = MessageFormat.format(
            bundle.getString("LÍMITE INFERIOR (%)"), new Object[] {});
        cbs[2] = MessageFormat.format(
            bundle.getString("LÍMITE SUPERIOR (%)"), new Object[] {});
        strTabla = new String[1][3];
        // Copies the point estimate and both bounds from the current interval row into a one-row
        // table.
        strTabla[0][0] = this.resultados[nres][0];
        strTabla[0][1] = this.resultados[nres][1];
        strTabla[0][2] = this.resultados[nres][2];
        // The column widths are derived from colsize (150, 170 and 175); the same widths are used
        // for the headers and the values so the columns line up.
        presentadora.construyeCabecerasResultados(cbs, new int[] { colsize,
            colsize + 20, colsize + 25 });
        presentadora.construyeValoresResultados(strTabla, new int[] { colsize,
            colsize + 20, colsize + 25 });
        presentadora.insertaCadena("                  ", "Tahoma", 12,
            Color.BLACK, false, false, false);
        presentadora.presentaResultados();
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        nres++;
      }

      // incr is recounted here as the number of selected tests, unlike in calculaResultados, where
      // it counts methods.
      incr = 0;
      if (contrasteHipBilateral) {
        incr++;
      }
      if (contrasteHipUnilateralIzq) {
        incr++;
      }
      if (contrasteHipUnilateralDer) {
        incr++;
      }
      if (incr > 0) {
        cbs = new String[2];
        cbs[0] = MessageFormat.format(
            bundle.getString("CONTRASTE"), new Object[] {});
        cbs[1] = MessageFormat.format(
            bundle.getString("VALOR P"), new Object[] {});
        strTabla = new String[incr][2];
        presentadora.insertaCadena("                  ", "Tahoma", 12,
            Color.BLACK, false, false, false);
        presentadora.insertaCadena(MessageFormat.format(
            bundle.getString("PRUEBA PARA UNA PROPORCIÓN"), new Object[] {}),
            "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        pos = 0;
        if (contrasteHipBilateral) {
          strTabla[pos][0] = MessageFormat.format(
              bundle.getString(" BILATERAL"), new Object[] {});
          // Exact test rows hold only the p-value, so only column 0 of the result row is read.
          strTabla[pos][1] = this.resultados[nres][0];
          nres++;
          pos++;
        }
        if (contrasteHipUnilateralIzq) {
          strTabla[pos][0] = MessageFormat.format(
              bundle.getString(" UNILATERAL IZQUIERDO"), new Object[] {});
          strTabla[pos][1] = this.resultados[nres][0];
          nres++;
          pos++;
        }
        if (contrasteHipUnilateralDer) {
          strTabla[pos][0] = MessageFormat.format(
              bundle.getString(" UNILATERAL DERECHO"), new Object[] {});
          strTabla[pos][1] = this.resultados[nres][0];
          // pos is not advanced because this is the last possible row of the table.
          nres++;
        }
        presentadora.construyeCabecerasResultados(cbs, new int[] {
            colsize + 10, colsize, colsize });
        presentadora.construyeValoresResultados(strTabla, new int[] { colsize + 10,
            colsize, colsize });
        presentadora.insertaCadena("                  ", "Tahoma", 12,
            Color.BLACK, false, false, false);
        presentadora.presentaResultados();
        presentadora.insertaSalto();
        presentadora.insertaSalto();
      }
    }

    // The approximate block starts with an extra line break to separate it from the exact block
    // above.
    if (metodoAproxNormal) {
      presentadora.insertaSalto();
      presentadora.insertaCadena("                  ", "Tahoma", 12,
          Color.BLACK, false, false, false);
      presentadora.insertaCadena(MessageFormat.format(
          bundle.getString("MÉTODO APROXIMADO"), new Object[] {}), "Tahoma", 12, Color.BLACK, false,
          true, false);
      presentadora.insertaSalto();
      presentadora.insertaSalto();
      if (IntervaloConfianza) {
        presentadora.insertaCadena("                  ", "Tahoma", 12,
            Color.BLACK, false, false, false);
        presentadora.insertaCadena(MessageFormat.format(
            bundle.getString("INTERVALO DE CONFIANZA ({0}%)"),
            Formateador.formatoDecimales1.format(this.datos.get(2))), "Tahoma", 12,
            Color.BLACK, false, false, false);
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        cbs = new String[3];
        cbs[0] = MessageFormat.format(bundle.getString("PORCENTAJE (%)"), new Object[] {});
        cbs[1] = MessageFormat.format(
            bundle.getString("LÍMITE INFERIOR (%)"), new Object[] {});
        cbs[2] = MessageFormat.format(
            bundle.getString("LÍMITE SUPERIOR (%)"), new Object[] {});
        strTabla = new String[1][3];
        // This row follows any exact rows already consumed; with both methods, an interval and one
        // test, it is row 2.
        strTabla[0][0] = this.resultados[nres][0];
        strTabla[0][1] = this.resultados[nres][1];
        strTabla[0][2] = this.resultados[nres][2];
        presentadora.construyeCabecerasResultados(cbs, new int[] { colsize,
            colsize + 20, colsize + 25 });
        presentadora.construyeValoresResultados(strTabla, new int[] { colsize,
            colsize + 20, colsize + 25 });
        presentadora.insertaCadena("                  ", "Tahoma", 12,
            Color.BLACK, false, false, false);
        presentadora.presentaResultados();
        presentadora.insertaSalto();
        presentadora.insertaSalto();

        nres++;
      }
      incr = 0;
      if (contrasteHipBilateral) {
        incr++;
      }
      if (contrasteHipUnilateralIzq) {
        incr++;
      }
      if (contrasteHipUnilateralDer) {
        incr++;
      }
      if (incr > 0) {
        cbs = new String[3];
        cbs[0] = MessageFormat.format(bundle.getString("CONTRASTE"), new Object[] {});
        cbs[1] = MessageFormat.format(bundle.getString("ESTADÍSTICO Z"), new Object[] {});
        cbs[2] = MessageFormat.format(bundle.getString("VALOR P"), new Object[] {});
        strTabla = new String[incr][3];
        presentadora.insertaCadena("                  ", "Tahoma", 12,
            Color.BLACK, false, false, false);
        presentadora.insertaCadena(MessageFormat.format(
            bundle.getString("PRUEBA PARA UNA PROPORCIÓN"), new Object[] {}),
            "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        pos = 0;
        if (contrasteHipBilateral) {
          strTabla[pos][0] = MessageFormat.format(
              bundle.getString(" BILATERAL"), new Object[] {});
          // The approximate rows hold the statistic in column 0 and the p-value in column 1, which
          // fill the Z and P columns of the table.
          strTabla[pos][1] = this.resultados[nres][0];
          strTabla[pos][2] = this.resultados[nres][1];
          nres++;
          pos++;
        }
        if (contrasteHipUnilateralIzq) {
          strTabla[pos][0] = MessageFormat.format(
              bundle.getString(" UNILATERAL IZQUIERDO"), new Object[] {});
          strTabla[pos][1] = this.resultados[nres][0];
          strTabla[pos][2] = this.resultados[nres][1];
          nres++;
          pos++;
        }
        if (contrasteHipUnilateralDer) {
          strTabla[pos][0] = MessageFormat.format(
              bundle.getString(" UNILATERAL DERECHO"), new Object[] {});
          strTabla[pos][1] = this.resultados[nres][0];
          strTabla[pos][2] = this.resultados[nres][1];
          nres++;
        }
        presentadora.construyeCabecerasResultados(cbs, new int[] {
            colsize + 10, colsize, colsize });
        presentadora.construyeValoresResultados(strTabla, new int[] { colsize + 10,
            colsize, colsize });
        presentadora.insertaCadena("                  ", "Tahoma", 12,
            Color.BLACK, false, false, false);
        presentadora.presentaResultados();
        presentadora.insertaSalto();
        presentadora.insertaSalto();
      }
    }
    presentadora = null;
  }

  /**
   * Restores the defaults: zero counts, 95 confidence, a contrast of 0, and interval, bilateral
   * test and exact method selected. It then drops any loaded external data and the filter data,
   * and rebuilds the focus order last so it reflects the fields' new enabled state.
   */
  public void botonLimpiarActionPerformed() {
    IPUnaPoblacionProporcionForm vista = getVista();

    vista.jFormattedTextFieldNumCasos.setText(Formateador.formatoEnteros
        .format(0L));
    vista.jFormattedTextFieldTamannoMuestra.setText(Formateador.formatoEnteros
        .format(0L));
    vista.jFormattedTextFieldNivelConfianza
        .setText(Formateador.formatoDecimales3_1.format(95L));
    vista.jFormattedTextFieldConstraste
        .setText(Formateador.formatoDecimales3.format(0L));
    vista.jCheckBoxIntervaloConf.setSelected(true);
    vista.jCheckBoxBilateral.setSelected(true);
    vista.jCheckBoxUnilateralIzq.setSelected(false);
    vista.jCheckBoxUnilateralDer.setSelected(false);
    vista.jCheckBoxAproxNormal.setSelected(false);
    vista.jCheckBoxExacto.setSelected(true);
    borrarDatosExternos();
    vista.filtro.setDatos(null);
    setPluginTransversalPolicy();
  }

  /**
   * Cargar datos del Filtro.
   * 
   * @param evt
   *          Evento generado.
   */
  void jCheckBoxFiltroPropertyChanged(PropertyChangeEvent evt) {
    // Reacts only to the property named jCheckFiltro, compared without regard to case; it runs the
    // check in filter mode.
    if (evt.getPropertyName().equalsIgnoreCase("jCheckFiltro")) {
      setDatosFiltrados(true);
    }
  }

  /**
   * Accepts external data only when the first summarised variable has exactly the two categories
   * "0" and "1". For example, values 0,1,1 are accepted, while 1,2 or a column of only 1s are
   * rejected. On acceptance it writes the positive count and the sample size into the fields and
   * returns true. Otherwise it warns and returns false, and with no external data it returns false
   * silently.
   */
  @Override
  public boolean setDatosFiltrados(boolean filtro) {
    IPUnaPoblacionProporcionForm vista = getVista();
    // This local bundle hides the static field for the rest of the method.
    final ResourceBundle bundle = getBundle();
    if (datosExternos != null) {
      ArrayList<String> lista =
          datosExternos.getLista();

      ArrayList<String> categorias = VariablesEstadisticasCalculos
          .getCategorias(lista);
      // Solo se aceptan variables dicotomicas con categorias 0 y 1
      ArrayList<String> c = new ArrayList<String>();
      // Builds the required category set as the strings "0" and "1", compared against the category
      // strings of the list.
      c.add(new Integer(0).toString());
      c.add(new Integer(1).toString());
      if (categorias.size() == 2 && categorias.containsAll(c)) {
        vista.jFormattedTextFieldNumCasos.setText(Formateador.formatoEnteros
            .format(VariablesEstadisticasCalculos
                .getCantidadPositivosListaDicotomica(lista)));
        vista.jFormattedTextFieldTamannoMuestra.setText(Formateador.formatoEnteros
            .format(VariablesEstadisticasCalculos
                .getTamannoMuestraDicotomica(lista)));
        return true;
      }
      // In filter mode the warning appears only when the filter check box is ticked, and the box
      // is then cleared so the rejected filtering does not stay active.
      if (filtro) {
        if (vista.filtro.getJCheckFiltro().isSelected()){
      	JOptionPane.showMessageDialog(
                    vista,
                    bundle.getString("StringBadVariable.mensajefiltro1")
                        + " "
                        + datosExternos
                        .getCabecerasResumir().get(0)
                        + " "
                        + bundle.getString("StringBadVariable.mensajefiltro2"),
                    "Rennevan-Error en los datos",
                    JOptionPane.WARNING_MESSAGE);
          // Desactivar filtrado
          vista.filtro.getJCheckFiltro().setSelected(false);
        }
      } else {
        // Outside filter mode the warning names the first summarised column as not dichotomous.
        JOptionPane
            .showMessageDialog(
                vista,
                bundle.getString("StringBadVariable.mensaje1")
                    + " "
                    + bundle
                        .getString("StringBadVariable_Resumir.mensaje1")
                    + datosExternos
                        .getCabecerasResumir().get(0)
                    + bundle
                        .getString("StringBadVariable_NoDicotomica.mensaje1"),
                "Rennevan-Error en los datos", JOptionPane.WARNING_MESSAGE);

      }
      return false;
    }
    return false;
  }

  /**
   * Toggles manual entry of the count and sample size. The focus order is not rebuilt here, so
   * callers that need it must call setPluginTransversalPolicy.
   */
  public void enabled_datos_res(boolean enabled) {
    IPUnaPoblacionProporcionForm vista = getVista();
    vista.jFormattedTextFieldNumCasos.setEnabled(enabled);
    vista.jFormattedTextFieldTamannoMuestra.setEnabled(enabled);
  }

  @Override
  protected void trasCargarDatosEntradaAutomatica() {
    // Once a file fills the counts, they are locked against manual edits.
    enabled_datos_res(false);
  }

  @Override
  protected ComunDatosConFiltro crearNuevosDatos(
      PluginForm vista,
      RennevanForm formPral) {
    // Without a main form there is no progress bar or label to report loading progress to.
    if (null == formPral) {
      return new UnaPoblacionProporcionDatos(vista,
          null, null);
    }
    return new UnaPoblacionProporcionDatos(vista,
        formPral.getProgressBar(),
        formPral.getLabelProgreso());
  }

  @Override
  protected void registrarValidacionesErroneasTrasAplicarFiltro(List<String> errores) {

  }

  @Override
  protected JPanelFiltro getFiltro() {
    // Gives the superclass the filter panel embedded in this form.
    return getVista().filtro;
  }

  @Override
  protected void trasBorrarDatosExternos() {
    // Reverses trasCargarDatosEntradaAutomatica: it re-enables the count fields and resets them to
    // the literal "0" rather than to formatter output.
    IPUnaPoblacionProporcionForm vista = getVista();
    this.enabled_datos_res(true);
    vista.jFormattedTextFieldNumCasos.setText("0");
    vista.jFormattedTextFieldTamannoMuestra.setText("0");
  }

}
