/*
 * Drives a Swing form that sizes independent case-control studies. The user ticks two of three
 * inputs: the case exposure proportion, the control exposure proportion and the odds ratio. The
 * controller derives the third. botonCalcularActionPerformed reads every input into fields,
 * computes the missing value into calculada and hands a validator to the inherited
 * presentaErrores_Resultados. calculaResultados relies on those fields to write the derived value
 * back into its form field and fill the shared resultados table, and presentaResultados renders
 * that table with the input data. The other handlers keep at most two inputs ticked, retitle the
 * range fields and rebuild the focus order whenever the form state changes.
 */
package selroNo.contrastesHipotesis.formularios;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.border.Border;

import selroNo.comun.ComunTamanosMuestraController;
import selroNo.contrastesHipotesis.calculos.EstudiosCasosIndependientesCalculos;
import selroNo.contrastesHipotesis.validadores.ComparacionProporcionesValidador;
import selroNo.peldetro.MuestreoTamanosBundle;
import selroNo.intervalosConfianza.calculos.OddsRatioCalculos;

class EstudiosCasosIndependientesController extends ComunTamanosMuestraController {

    private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();
    private EstudiosCasosIndependientesForm vista;
    /**
     * Proportions are kept as percentages (0–100) and divided by 100 only when passed to the
     * calculation classes; the odds ratio is kept unscaled. Each is null after a calculation in
     * which its box was not ticked, until calculaResultados fills it from calculada.
     */
    private Double proporcion1;
    private Double proporcion2;
    private Double oddsRatio;
    //Valor calculado a partir de los dos datos introducidos (proporción u odds ratio)
    private Double calculada;

    private int controlesXcaso;
    /**
     * Despite its name, holds the confidence level read from jNivelConfianza as a percentage, e.g.
     * 95.0, and presentaResultados prints it with a trailing "%".
     */
    private double alpha;
    /**
     * Localized label of the chosen mode; the methods tell the modes apart by comparing it,
     * ignoring case, with the same bundle strings formatted the same way.
     */
    private String opcion;
    /**
     * Range swept by the results table: power percentages in sample-size mode, total sample sizes
     * in power mode; an incremento of zero or less yields a single row.
     */
    private double minimo;
    private double maximo;
    private double incremento;
    /**
     * Whether the sizes apply the Yates continuity correction; it also picks the footnote printed
     * under the results.
     */
    private boolean correccion;

    /**
     * Default spinner border, restored when a spinner loses focus.
     */
    private Border bordeSpins;

    /**
     * Constructor de la clase EstudiosCasosIndependientesController
     */
    EstudiosCasosIndependientesController(EstudiosCasosIndependientesForm vista, Frame vistaParent) {
        super(vista, vistaParent);
        this.vista = vista;
        // The border is captured before any spinner can gain focus, because the focus handler
        // replaces it and jSpinnerFocusLost puts this saved one back on every spinner.
        bordeSpins = vista.jControlesPorCaso.getBorder();
        setPluginTransversalPolicy();
        // Resetting at the end leaves the form in sample-size mode with no data boxes ticked.
        botonLimpiarActionPerformed();
    }

    /**
     * Returns the form to its defaults: all three data boxes unticked with zero values, one
     * control per case, 95% confidence, sample-size mode and a range of 80 to 80 with a zero step,
     * which produces a single row at 80% power.
     */
    @Override
    public void botonLimpiarActionPerformed() {
        vista.jCheckP1.setSelected(false);
        vista.jCheckP2.setSelected(false);
        vista.jCheckOR.setSelected(false);

        vista.jP2.setValue(0.0);
        vista.jP1.setValue(0.0);
        vista.jOddsRatio.setValue(0.0);

        vista.jControlesPorCaso.setValue(1);
        vista.jNivelConfianza.setValue(95.0);

        vista.opcionTamMuestra.setSelected(true);

        vista.jMaximo.setValue(80.0);
        vista.jMinimo.setValue(80.0);
        vista.jInc.setValue(0.0);

        vista.jCheckCorreccion.setSelected(false);
        this.correccion = false;

    }

    /**
     * Builds the results table from the fields set by botonCalcularActionPerformed, so it must run
     * after that handler. First the derived value is stored in the field and spinner of the input
     * left unticked; the checks run in the order P1, P2, odds ratio, so with two boxes ticked
     * exactly one branch matches.
     */
    @Override
    public String[][] calculaResultados() {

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

        // A non-positive step becomes Double.MAX_VALUE so the loops below run once, for minimo,
        // and then stop instead of never advancing.
        double inc = incremento <= 0.0 ? Double.MAX_VALUE : incremento;

        // Rows are counted first so the array can be sized. The counting loop uses the same start,
        // test and step as the filling loops, so floating-point drift affects both alike. For
        // example, minimo 80, maximo 90 and step 5 give 80, 85 and 90, three rows, plus the header
        // row in sample-size mode: a 4 by 4 table.
        int numFils = 0;
        int numCols = 2;

        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA DE CASOS"), new Object[]{}))) {
            numCols = 4;
            numFils++;
        }

        for (double i = minimo; i <= maximo; i += inc) {
            numFils++;
        }

        resultados = new String[numFils][numCols];

        int numFila = 0;

        // In sample-size mode row zero carries column headings. Each later row gives the power,
        // then the numbers of cases and controls, then their sum.
        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA DE CASOS"), new Object[]{}))) {

            resultados[numFila][0] = "";
            resultados[numFila][1] = MessageFormat.format(bundle.getString("CASOS"), new Object[]{});
            resultados[numFila][2] = MessageFormat.format(bundle.getString("CONTROLES"), new Object[]{});
            resultados[numFila++][3] = MessageFormat.format(bundle.getString("TOTAL"), new Object[]{});

            for (double potencia = minimo; potencia <= maximo; potencia += inc) {
                // Percentages are divided by 100 for the calculation class, while the odds ratio
                // and controls per case pass unchanged.
                EstudiosCasosIndependientesCalculos calculos = new EstudiosCasosIndependientesCalculos(this.proporcion1 / 100, this.proporcion2 / 100, this.oddsRatio, this.controlesXcaso, this.alpha, (potencia) / 100);
                long tamMuestra1 = calculos.getTamañoMuestra1(correccion);
                long tamMuestra2 = calculos.getTamañoMuestra2(correccion);
                long total = tamMuestra1 + tamMuestra2;

                resultados[numFila][0] = Formateador.formatoPorcentaje1.format(potencia);
                resultados[numFila][1] = Formateador.formatoEnteros.format(tamMuestra1);
                resultados[numFila][2] = Formateador.formatoEnteros.format(tamMuestra2);
                resultados[numFila++][3] = Formateador.formatoEnteros.format(total);

            }

        } else if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("POTENCIACASOSINDEPENDIENTES"), new Object[]{}))) {

            for (double tamMuestraD = minimo; tamMuestraD <= maximo; tamMuestraD += inc) {
                EstudiosCasosIndependientesCalculos calculos = new EstudiosCasosIndependientesCalculos(this.proporcion1 / 100, this.proporcion2 / 100, this.oddsRatio, this.controlesXcaso, this.alpha, (long) tamMuestraD);
                // Power starts as NaN and stays so if getPotencia throws, so the row is still
                // written and shows that value instead of aborting the table.
                double potencia = Double.NaN;

                try {
                    potencia = calculos.getPotencia(correccion) * 100;
                } catch (Exception ex) {

                }

                // The sample size is truncated to a whole number both for the calculation and for
                // display.
                resultados[numFila][0] = Formateador.formatoEnteros.format((long) tamMuestraD);
                resultados[numFila++][1] = Formateador.formatoDecimales1.format(potencia);

                // When the calculation reports zero cases, the user is told, inhibir is set and
                // the sweep stops; rows after this one stay null in resultados.
                if (calculos.isCeroN1()) {

                    String mensaje = MessageFormat.format(bundle.getString("NO SE PUEDE REALIZAR EL CÁLCULO: CON LOS DATOS INTRODUCIDOS, EL TAMAÑO DE LA MUESTRA DE CASOS ES CERO."), new Object[]{});
                    JOptionPane.showMessageDialog(vista, mensaje, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
                    inhibir = true;
                    break;
                }
            }

        }

        return resultados;
    }

    /**
     * Método para presentar los resultados en el formulario
     */
    @Override
    public void presentaResultados() {

        // Renders the last calculation: a data section listing the five inputs, then the
        // resultados table under two headings, then a footnote stating whether the Yates
        // correction was used.
        Presentador presentadora = new Presentador(formPral);
        presentadora.setMetodo("EstudiosCasosGI");
        presentadora.presentaTitulo(MessageFormat.format(bundle.getString("TAMAÑOS DE MUESTRA. "), new Object[]{}) + vista.titulo);

        presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"), new Object[]{}), "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

        // Five label/value pairs; both arrays are filled in the same order so each value lines up
        // with its label.
        int numFilas = 5;

        String[] nombre_Campos = new String[numFilas];
        String[] valor_Campos = new String[numFilas];

        int nmFl = 0;

        nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("PROPORCIÓN DE CASOS EXPUESTOS:"), new Object[]{});

        nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("PROPORCIÓN DE CONTROLES EXPUESTOS:"), new Object[]{});

        nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("ODDS RATIO A DETECTAR:"), new Object[]{});

        nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("NÚMERO DE CONTROLES POR CASO:"), new Object[]{});

        nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("NIVEL DE CONFIANZA:"), new Object[]{});

        nmFl = 0;

        // Proportions already hold percentages, so only a "%" sign is added; the odds ratio has no
        // unit.
        valor_Campos[nmFl++] = Formateador.formatoPorcentaje3.format(proporcion1) + "%";

        valor_Campos[nmFl++] = Formateador.formatoPorcentaje3.format(proporcion2) + "%";

        valor_Campos[nmFl++] = Formateador.formatoDecimales3.format(oddsRatio);

        valor_Campos[nmFl++] = Formateador.formatoEnteros.format(controlesXcaso);

        valor_Campos[nmFl++] = Formateador.formatoDecimales1.format(alpha) + "%";

        presentadora.presentaDatos(nombre_Campos, valor_Campos, 210, 150);

        presentadora.insertaSalto();
        presentadora.insertaSalto();

        presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS:"), new Object[]{}), "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

        // The header has two cells in both modes, ordered like the columns of resultados: power
        // first in sample-size mode and sample size first in power mode.
        String[] cbs = new String[2];
        int[] anchos;

        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA DE CASOS"), new Object[]{}))) {
            cbs[0] = MessageFormat.format(bundle.getString("POTENCIA (%)"), new Object[]{});
            cbs[1] = MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA*"), new Object[]{});
            anchos = new int[]{90, 210};
        } else {
            cbs[1] = MessageFormat.format(bundle.getString("POTENCIA (%)"), new Object[]{});
            cbs[0] = MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA*"), new Object[]{});
            anchos = new int[]{150, 90};
        }

        presentadora.construyeCabecerasResultados(cbs, anchos);

        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA DE CASOS"), new Object[]{}))) {
            // Sample-size rows have four cells: the 90-pixel power column and three 70-pixel
            // columns. Those three total 210 pixels, the width of the single sample-size heading
            // above them.
            anchos = new int[]{90, 70, 70, 70};
        }

        presentadora.construyeValoresResultados(resultados, anchos);
        presentadora.presentaResultados();

        presentadora.insertaSalto();
        presentadora.insertaSalto();

        // The footnote tells the reader which chi-square variant the sizes were computed for,
        // following the correccion captured at calculation time.
        if (correccion) {
            presentadora.insertaCadena(MessageFormat.format(bundle.getString("TAMAÑOS DE MUESTRA PARA APLICAR EL TEST \u03a7² CON LA CORRECIÓN POR CONTINUIDAD DE YATES (\u03a7C²)."), new Object[]{}), "Times new roman", 11, Color.BLACK, false, false, false);
        } else {
            presentadora.insertaCadena(MessageFormat.format(bundle.getString("TAMAÑOS DE MUESTRA PARA APLICAR EL TEST \u03a7² SIN CORRECIÓN POR CONTINUIDAD."), new Object[]{}), "Times new roman", 11, Color.BLACK, false, false, false);
        }

        presentadora.insertaSalto();
        presentadora.insertaSalto();

        presentadora = null;
    }

    public void botonAutomaticoActionPerformed(java.awt.event.ActionEvent evt) {

    }

    /**
     * Collects every input into the fields later read by calculaResultados and presentaResultados,
     * then passes them to a validator through the inherited presentaErrores_Resultados. inhibir is
     * cleared first so a stop set by a previous calculation does not carry over.
     */
    @Override
    public void botonCalcularActionPerformed(java.awt.event.ActionEvent evt) {

        inhibir = false;

        if (vista.opcionPotencia.isSelected()) {
            this.opcion = MessageFormat.format(bundle.getString("POTENCIACASOSINDEPENDIENTES"), new Object[]{});
        } else if (vista.opcionTamMuestra.isSelected()) {
            this.opcion = MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA DE CASOS"), new Object[]{});
        }

        // All four values are cleared so that an input left unticked stays null and cannot be
        // mistaken for a value from an earlier calculation.
        oddsRatio = null;
        proporcion2 = null;
        proporcion1 = null;
        calculada = null;

        // Only the three combinations with exactly two boxes ticked compute anything; with fewer
        // ticked, calculada stays null and the validator receives the nulls. The unticked spinner
        // is zeroed because calculaResultados later writes the derived value into it.
        if ((!vista.jCheckP1.isSelected()) && vista.jCheckP2.isSelected() && vista.jCheckOR.isSelected()) {

            vista.jP1.setValue(0.0);
            proporcion2 = getDoubleFrom(vista.jP2);
            oddsRatio = getDoubleFrom(vista.jOddsRatio);
            // Proportions go to OddsRatioCalculos as fractions, and the derived proportion is
            // multiplied by 100 to stay a percentage; the odds ratio in the third branch is not
            // rescaled.
            calculada = OddsRatioCalculos.getP1(proporcion2 / 100, oddsRatio) * 100;

        } else if (vista.jCheckP1.isSelected() && (!vista.jCheckP2.isSelected()) && vista.jCheckOR.isSelected()) {

            vista.jP2.setValue(0.0);
            proporcion1 = getDoubleFrom(vista.jP1);
            oddsRatio = getDoubleFrom(vista.jOddsRatio);
            calculada = OddsRatioCalculos.getP0(proporcion1 / 100, oddsRatio) * 100;

        } else if (vista.jCheckP1.isSelected() && vista.jCheckP2.isSelected() && (!vista.jCheckOR.isSelected())) {
            vista.jOddsRatio.setValue(0.0);
            proporcion1 = getDoubleFrom(vista.jP1);
            proporcion2 = getDoubleFrom(vista.jP2);
            calculada = OddsRatioCalculos.getOr(proporcion1 / 100, proporcion2 / 100);
        }

        this.correccion = vista.jCheckCorreccion.isSelected();

        // The cast expects an Integer value in the controls-per-case spinner;
        // botonLimpiarActionPerformed stores the int 1 there.
        this.controlesXcaso = (Integer) vista.jControlesPorCaso.getValue();
        this.alpha = getDoubleFrom(vista.jNivelConfianza);

        this.minimo = getDoubleFrom(vista.jMinimo);
        this.maximo = getDoubleFrom(vista.jMaximo);

        this.incremento = getDoubleFrom(vista.jInc);

        /*Create a Validator for this function*/
        ComparacionProporcionesValidador validador = new ComparacionProporcionesValidador(this.opcion, this.proporcion1, this.proporcion2, oddsRatio, this.calculada, this.alpha, this.minimo, this.maximo, this.incremento, false);

        // The flag tells the shared comparison-of-proportions validator that its inputs come from
        // a case-control study.
        validador.setEsEstudioCasosContr(true);

        presentaErrores_Resultados(validador);
    }

    /**
     * Rebuilds the keyboard focus order from the current state. A value spinner is included only
     * when its box is ticked, and only the selected mode button, so Tab skips disabled spinners
     * and treats the modes as one stop. It is called again after every change to the boxes or the
     * mode.
     */
    public void setPluginTransversalPolicy() {

        //El orden (voy cogiendo de arriba hacia abajo y de izq a derecha)
        Vector order = new Vector(13);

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

        order.add(vista.jControlesPorCaso);
        order.add(vista.jNivelConfianza);

        if (vista.opcionTamMuestra.isSelected()) {
            order.add(vista.opcionTamMuestra);
        } else {
            order.add(vista.opcionPotencia);
        }

        order.add(vista.jMinimo);
        order.add(vista.jMaximo);
        order.add(vista.jInc);

        order.add(vista.jCheckCorreccion);

        order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);

        order.add(vista.botonCerrar);
        order.add(vista.botonOcultar);

        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        this.vista.setFocusTraversalPolicy(focuspolicy);

    }

    /**
     * On entering sample-size mode the range fields describe power, so they are titled and
     * formatted as percentages and reset to 80 to 80.
     */
    void opcionTamMuestraItemStateChanged(java.awt.event.ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            vista.jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(MessageFormat.format(bundle.getString("POTENCIA (%)"), new Object[]{})));

            reconfigurarCamposConFormato(vista.jMinimo, Formateador.formatoPorcentaje1);
            reconfigurarCamposConFormato(vista.jMaximo, Formateador.formatoPorcentaje1);
            reconfigurarCamposConFormato(vista.jInc, Formateador.formatoPorcentaje1);

            vista.jMaximo.setValue(80);
            vista.jMinimo.setValue(80);

            setPluginTransversalPolicy();
        }

    }

    /**
     * On entering power mode the range fields hold total sample sizes, so they switch to
     * whole-number formatting; their values are left as they were.
     */
    void opcionPotenciaItemStateChanged(java.awt.event.ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            vista.jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[]{})));

            reconfigurarCamposConFormato(vista.jMinimo, Formateador.formatoEnteros);
            reconfigurarCamposConFormato(vista.jMaximo, Formateador.formatoEnteros);
            reconfigurarCamposConFormato(vista.jInc, Formateador.formatoEnteros);

            setPluginTransversalPolicy();
        }
    }

    /**
     * Arrow keys move between the two mode buttons and select the one reached, matching a focus
     * order that holds only the selected button.
     */
    void opcionTamMuestraKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            vista.opcionPotencia.requestFocusInWindow();
            vista.opcionPotencia.setSelected(true);
        }
    }

    void opcionPotenciaKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            vista.opcionTamMuestra.requestFocusInWindow();
            vista.opcionTamMuestra.setSelected(true);
        }
    }

    /**
     * Focused spinners get a thick dark border; jSpinnerFocusLost puts back the border saved in
     * the constructor.
     */
    void jSpinnerFocusGained(java.awt.event.FocusEvent evt) {
        JSpinner fuente = ((JSpinner) (evt.getComponent()));
        fuente.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
    }

    void jSpinnerFocusLost(java.awt.event.FocusEvent evt) {
        JSpinner fuente = ((JSpinner) (evt.getComponent()));
        fuente.setBorder(bordeSpins);
    }

    /**
     * Keeps at most two of the three data boxes ticked. Ticking a box enables its spinner, zeroes
     * it and focuses it with its text selected; unticking disables and zeroes it.
     */
    void jCheckDatosItemStateChanged(java.awt.event.ItemEvent evt) {

        if (evt.getStateChange() == ItemEvent.SELECTED) {

            //Sólo se pueden seleccionar dos checkBoxes como máximo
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

            //Si se trata de seleccionar más de dos, se deselecciona el que se acaba de marcar
            if (numSeleccionados > 2) {
                JCheckBox fuente = ((JCheckBox) (evt.getSource()));
                fuente.setSelected(false);

            } else if (evt.getSource().equals(vista.jCheckP1)) {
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

            // After any untick, the spinner of every unticked box is zeroed, not just the one that
            // changed.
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

        // The focus order is rebuilt last so it reflects the final set of ticked boxes.
        setPluginTransversalPolicy();
    }

}
