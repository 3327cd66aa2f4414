/*
 * Drives the odds-ratio sample-size form: it reads the exposure proportions, odds ratio, controls
 * per case, confidence level and a minimum/maximum/step range from the view, fills in whichever of
 * the three parameters was left unchecked, and passes everything to a validator through the
 * inherited presentaErrores_Resultados. calculaResultados walks the range to build a string table,
 * either cases and controls per relative precision or relative precision per total sample size.
 * presentaResultados lays that table out in a report together with the input data. The fields set
 * by botonCalcularActionPerformed are shared state for both later methods, so it must run first.
 * The other handlers keep the form consistent: at most two parameter boxes checked, field formats
 * that match the chosen mode, a focus order that skips unchecked inputs, and a highlighted border
 * on the focused spinner.
 */
package selroNo.intervalosConfianza.formularios;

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
import javax.swing.border.Border;

import selroNo.comun.ComunTamanosMuestraController;
import selroNo.peldetro.MuestreoTamanosBundle;
import selroNo.intervalosConfianza.calculos.OddsRatioCalculos;
import selroNo.intervalosConfianza.validadores.OddsRatioRiesgoRelativoValidador;

class OddsRatioController extends ComunTamanosMuestraController {

    private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();

    /**
     * Border of jControlesPorCaso, captured in the constructor before any focus event changes it;
     * it is later restored on every spinner that loses focus.
     */
    private Border bordeSpins;

    private OddsRatioForm vista;
    private double proporcion1;
    private double proporcion0;
    private double oddsRatio;
    private long controlesXcaso;
    /**
     * Confidence level in percent as typed, for example 95.0, not a significance fraction.
     */
    private double alpha;
    /**
     * Localized label of the chosen mode; modes are told apart by comparing this text with the
     * same bundle keys, so those keys must stay identical everywhere.
     */
    private String opcion;
    /**
     * Range swept by calculaResultados: precision percentages in sample-size mode, total sample
     * sizes in precision mode.
     */
    private double minimo, maximo, incremento;

    OddsRatioController(OddsRatioForm vista, Frame vistaParent) {
        super(vista, vistaParent);
        this.vista = vista;
        // The border is saved before any handler runs, so it holds the spinner's original look.
        this.bordeSpins = this.vista.jControlesPorCaso.getBorder();
        setPluginTransversalPolicy();
        botonLimpiarActionPerformed();
    }

    public void botonLimpiarActionPerformed() {
        vista.jCheckP1.setSelected(false);
        vista.jCheckP2.setSelected(false);
        vista.jCheckOR.setSelected(false);
        vista.jP1.setValue(0.0);
        vista.jP0.setValue(0.0);
        vista.jOddsRatio.setValue(0.0);
        vista.jControlesPorCaso.setValue(new Integer(1));
        vista.jNivelConfianza.setValue(95.0);
        vista.opcionTamMuestra.setSelected(true);
        vista.jMaximo.setValue(0.0);
        vista.jMinimo.setValue(0.0);
        vista.jMinimo.setValue(0.0);
        vista.jInc.setValue(0.0);
    }

    public String[][] calculaResultados() {
        // A step of zero or less becomes Double.MAX_VALUE, so the loops below run once at minimo
        // instead of forever.
        double inc = (incremento <= 0.0) ? Double.MAX_VALUE : incremento;
        int numFils = 0, numCols = 2, numFila = 0;
        // Tolerance that keeps maximo in the range despite floating-point drift from repeated
        // additions of the step.
        final double acc = 0.000000000001;
        double casosD, precision;

        // Counts rows; both ends are inclusive, so minimo 10, maximo 20, step 5 gives i = 10, 15,
        // 20, three rows; with minimo above maximo the count is zero.
        for (double i = minimo; Double.compare(maximo, i) > 0 || Math.abs(maximo - i) < acc; i += inc)
            numFils++;

        // Fila adicional de cabecera (casos / controles)
        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA"), new Object[0]))) {
            numFils++;
            numCols = 3;
        }

        // resultados is inherited and replaced on each call; the row count must match the fill
        // loops below exactly.
        resultados = new String[numFils][numCols];

        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA"), new Object[0]))) {


            // Sub-header row: blank under the precision column, then labels for the cases and
            // controls columns.
            resultados[numFila][0] = "";
            resultados[numFila][1] = MessageFormat.format(bundle.getString("CASOS"), new Object[0]);
            resultados[numFila++][2] = MessageFormat.format(bundle.getString("CONTROLES"), new Object[0]);

            for (double precision2 = minimo; Double.compare(maximo, precision2) > 0 || Math.abs(maximo - precision2) < acc; precision2 += inc) {

                // The precision is entered as a percent and divided by 100, so 10 becomes 0.10.
                OddsRatioCalculos calculos = new OddsRatioCalculos(proporcion1, proporcion0, oddsRatio, controlesXcaso, alpha, precision2 / 100);

                resultados[numFila][0] = Formateador.formatoDecimales3.format(precision2);

                long casos = calculos.getCasos();

                resultados[numFila][1] = Formateador.formatoEnteros.format(casos);

                long controles = calculos.getControles();


                resultados[numFila++][2] = Formateador.formatoEnteros.format(controles);

                // With a zero step only the first row is filled, matching the single row counted
                // above.
                if (this.incremento == 0.0)
                    break;
            }
        } else if (opcion.equalsIgnoreCase(
                MessageFormat.format(bundle.getString("PRECISIÓN RELATIVA"), new Object[0]))) {

            for (casosD = minimo; Double.compare(maximo, casosD) > 0 || Math.abs(maximo - casosD) < acc; casosD += inc) {

                OddsRatioCalculos calcul = new OddsRatioCalculos(proporcion1, proporcion0, oddsRatio, controlesXcaso, alpha,
                        (long) casosD);

                precision = calcul.getPrecision();

                // The sample size is truncated to a whole number both for the calculation and for
                // display.
                resultados[numFila][0] = Formateador.formatoEnteros.format((long) casosD);
                // The calculated precision is a fraction and is shown as a percent, so 0.125
                // prints as 12.5 in the three-decimal format.
                resultados[numFila++][1] = Formateador.formatoDecimales3.format(precision * 100.0);

                if (this.incremento == 0.0)
                    break;
            }
        }
        return resultados;
    }


    public void presentaResultados() {


        // Builds the report on the inherited main frame; it reads the parameter fields and the
        // resultados table left by the earlier calls.
        Presentador presentadora = new Presentador(formPral);
        presentadora.setMetodo("OddsRatio");
        presentadora.presentaTitulo(
                MessageFormat.format(bundle.getString("TAMAÑOS DE MUESTRA. {0}"), vista.titulo));
        presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"), new Object[0]), "Tahoma", 12, Color.BLACK, true,
                false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);


        // Nombre de campos;
        String[] nombre_Campos = new String[5];
        // Names and values are parallel arrays; index i of one labels index i of the other.
        String[] valor_Campos = new String[5];
        nombre_Campos[0] = MessageFormat.format(bundle.getString("PROPORCIÓN DE CASOS EXPUESTOS:"), new Object[0]);
        nombre_Campos[1] = MessageFormat.format(bundle.getString("PROPORCIÓN DE CONTROLES EXPUESTOS:"), new Object[0]);
        nombre_Campos[2] = MessageFormat.format(bundle.getString("ODDS RATIO ESPERADA:"), new Object[0]);
        nombre_Campos[3] = MessageFormat.format(bundle.getString("NÚMERO DE CONTROLES POR CASO:"), new Object[0]);
        nombre_Campos[4] = MessageFormat.format(bundle.getString("NIVEL DE CONFIANZA:"), new Object[0]);

        valor_Campos[0] = Formateador.formatoPorcentaje3.format(proporcion1 * 100.0) + "%";
        valor_Campos[1] = Formateador.formatoPorcentaje3.format(proporcion0 * 100.0) + "%";
        valor_Campos[2] = Formateador.formatoDecimales3.format(oddsRatio);
        valor_Campos[3] = Formateador.formatoEnteros.format(controlesXcaso);
        // alpha already holds a percent, so it is not scaled like the proportions above.
        valor_Campos[4] = Formateador.formatoDecimales1.format(alpha) + "%";


        presentadora.presentaDatos(nombre_Campos, valor_Campos, 200, 150);
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS:"), new Object[0]), "Tahoma", 12, Color.BLACK, true,
                false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

        String[] cbs = new String[2];
        int[] anchos;

        // In sample-size mode the second header spans the cases and controls columns, which is why
        // the first table row carries those sub-labels.
        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA"), new Object[0]))) {
            cbs[0] = MessageFormat.format(bundle.getString("PRECISIÓN RELATIVA (%)"), new Object[0]);
            cbs[1] = MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA"), new Object[0]);
            anchos = new int[]{140, 140};
        } else {
            // The header order here matches the table columns: sample size first, then precision.
            cbs[1] = MessageFormat.format(bundle.getString("PRECISIÓN RELATIVA(%)"), new Object[0]);
            cbs[0] = MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[0]);
            anchos = new int[]{180, 140};
        }


        presentadora.construyeCabecerasResultados(cbs, anchos);

        // The 140-wide sample-size header is split into two 70-wide value columns for cases and
        // controls.
        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA"), new Object[0])))
            anchos = new int[]{140, 70, 70};

        presentadora.construyeValoresResultados(resultados, anchos);
        presentadora.presentaResultados();
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        presentadora = null;
    }

    public void botonAutomaticoActionPerformed(ActionEvent evt) {
    }

    public void botonCalcularActionPerformed(ActionEvent evt) {

        // If neither option is selected, opcion keeps its value from the previous calculation.
        if (vista.opcionPrecision.isSelected())
            opcion = MessageFormat.format(bundle.getString("PRECISIÓN RELATIVA"), new Object[0]);
        else if (vista.opcionTamMuestra.isSelected())
            opcion = MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA"), new Object[0]);

        // Exactly two of the three boxes must be checked for a branch to run; the unchecked
        // parameter is derived from the other two, for example a control proportion of 20% and an
        // odds ratio of 2 give the case proportion from getP1. In any other combination the
        // parameter fields keep their previous values.
        if (!vista.jCheckP1.isSelected() && vista.jCheckP2.isSelected() && vista.jCheckOR.isSelected()) {
            proporcion0 = getDoubleFrom(vista.jP0) / 100.0;
            oddsRatio = getDoubleFrom(vista.jOddsRatio);
            // The derived value is written into the view as a percent and read back, so the field
            // and the stored fraction hold the same value.
            vista.jP1.setValue(OddsRatioCalculos.getP1(proporcion0, oddsRatio) * 100.0);
            proporcion1 = getDoubleFrom(vista.jP1) / 100.0;

        } else if (vista.jCheckP1.isSelected() && !vista.jCheckP2.isSelected() && vista.jCheckOR.isSelected()) {
            proporcion1 = getDoubleFrom(vista.jP1) / 100.0;
            oddsRatio = getDoubleFrom(vista.jOddsRatio);
            vista.jP0.setValue(OddsRatioCalculos.getP0(proporcion1, oddsRatio) * 100.0);
            proporcion0 = getDoubleFrom(vista.jP0) / 100.0;

        } else if (vista.jCheckP1.isSelected() && vista.jCheckP2.isSelected() && !vista.jCheckOR.isSelected()) {
            proporcion1 = getDoubleFrom(vista.jP1) / 100.0;
            proporcion0 = getDoubleFrom(vista.jP0) / 100.0;
            vista.jOddsRatio.setValue(OddsRatioCalculos.getOr(proporcion1, proporcion0));
            oddsRatio = getDoubleFrom(vista.jOddsRatio);
        }

        // The spinner model must hold an Integer, as botonLimpiarActionPerformed sets; any other
        // number type fails this cast.
        controlesXcaso = ((Integer) vista.jControlesPorCaso.getValue()).intValue();
        alpha = getDoubleFrom(vista.jNivelConfianza);

        minimo = getDoubleFrom(vista.jMinimo);
        maximo = getDoubleFrom(vista.jMaximo);
        incremento = getDoubleFrom(vista.jInc);

        boolean propCasosExp = vista.jCheckP1.isSelected();
        boolean propControlesExp = vista.jCheckP2.isSelected();
        boolean or = vista.jCheckOR.isSelected();

        // The checkbox states go to the validator along with the values, so it can judge the
        // inputs against which parameters were typed and which were derived.
        OddsRatioRiesgoRelativoValidador validador = new OddsRatioRiesgoRelativoValidador(opcion, proporcion1, proporcion0, oddsRatio, alpha,
                minimo, maximo, incremento, propCasosExp, propControlesExp, or);

        presentaErrores_Resultados(validador);
    }

    public void setPluginTransversalPolicy() {

        // Focus order is rebuilt from the current selections, so it must be recomputed whenever a
        // checkbox or mode option changes.
        Vector<Component> order = new Vector<Component>(15);

        order.add(vista.jCheckP1);
        // A value field joins the order only while its checkbox is checked, so Tab skips unchecked
        // inputs.
        if (vista.jCheckP1.isSelected()) {
            order.add(vista.jP1);
        }

        order.add(vista.jCheckP2);
        if (vista.jCheckP2.isSelected()) {
            order.add(vista.jP0);
        }
        order.add(vista.jCheckOR);
        if (vista.jCheckOR.isSelected()) {
            order.add(vista.jOddsRatio);
        }
        order.add(vista.jControlesPorCaso);
        order.add(vista.jNivelConfianza);

        // Only the selected mode option is a tab stop; the arrow-key handlers below reach the
        // other one.
        if (vista.opcionTamMuestra.isSelected()) {
            order.add(vista.opcionTamMuestra);
        } else {
            order.add(vista.opcionPrecision);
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


    void opcionTamMuestraItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {

            // Sample-size mode sweeps precision percentages, so the range fields switch to the
            // percentage format.
            vista.jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(
                    MessageFormat.format(bundle.getString("PRECISIÓN RELATIVA (%)"), new Object[0])));
            reconfigurarCamposConFormato(vista.jMinimo, Formateador.formatoPorcentaje3);
            reconfigurarCamposConFormato(vista.jMaximo, Formateador.formatoPorcentaje3);
            reconfigurarCamposConFormato(vista.jInc, Formateador.formatoPorcentaje3);
            setPluginTransversalPolicy();
        }
    }


    void opcionPrecisionItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            vista.jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(
                    MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE MUESTRA"), new Object[0])));
            // Precision mode sweeps total sample sizes, so the range fields take whole numbers.
            reconfigurarCamposConFormato(vista.jMinimo, Formateador.formatoEnteros);
            reconfigurarCamposConFormato(vista.jMaximo, Formateador.formatoEnteros);
            reconfigurarCamposConFormato(vista.jInc, Formateador.formatoEnteros);
            setPluginTransversalPolicy();
        }
    }


    void opcionTamMuestraKeyPressed(KeyEvent evt) {
        // The down arrow moves to and selects the other option, so the mode switches as it would
        // with a click.
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            vista.opcionPrecision.requestFocusInWindow();
            vista.opcionPrecision.setSelected(true);
        }
    }


    void opcionPrecisionKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            vista.opcionTamMuestra.requestFocusInWindow();
            vista.opcionTamMuestra.setSelected(true);
        }
    }


    /**
     * At most two of the three parameter boxes may be checked at once, leaving one value to
     * derive.
     */
    void jCheckDatosItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {

            int numSeleccionados = 0;

            if (this.vista.jCheckP1.isSelected())
                numSeleccionados++;
            if (this.vista.jCheckP2.isSelected())
                numSeleccionados++;
            if (this.vista.jCheckOR.isSelected())
                numSeleccionados++;

            // A third check is undone at once by clearing the box that raised the event.
            if (numSeleccionados > 2) {
                javax.swing.JCheckBox fuente = (javax.swing.JCheckBox) evt.getSource();
                fuente.setSelected(false);
            } else if (evt.getSource().equals(this.vista.jCheckP1)) {
                // A newly checked parameter's field is enabled, cleared and focused with its text
                // selected, ready for typing.
                this.vista.jP1.setEnabled(true);
                this.vista.jP1.setValue(0.0);
                this.vista.jP1.requestFocusInWindow();
                this.vista.jP1.selectAll();
            } else if (evt.getSource().equals(this.vista.jCheckP2)) {
                this.vista.jP0.setEnabled(true);
                this.vista.jP0.setValue(0.0);
                this.vista.jP0.requestFocusInWindow();
                this.vista.jP0.selectAll();
            } else if (evt.getSource().equals(this.vista.jCheckOR)) {
                this.vista.jOddsRatio.setEnabled(true);
                this.vista.jOddsRatio.setValue(0.0);
                this.vista.jOddsRatio.requestFocusInWindow();
                this.vista.jOddsRatio.selectAll();
            }
        } else {
            // An unchecked parameter's field is disabled and cleared.
            if (evt.getSource().equals(this.vista.jCheckP1)) {
                this.vista.jP1.setEnabled(false);
                this.vista.jP1.setValue(0.0);
            } else if (evt.getSource().equals(this.vista.jCheckP2)) {
                this.vista.jP0.setEnabled(false);
                this.vista.jP0.setValue(0.0);
            } else if (evt.getSource().equals(this.vista.jCheckOR)) {
                this.vista.jOddsRatio.setEnabled(false);
                this.vista.jOddsRatio.setValue(0.0);
            }


            // Every unchecked parameter is reset to zero, not only the one that raised the event.
            if (!this.vista.jCheckP1.isSelected())
                this.vista.jP1.setValue(0.0);
            if (!this.vista.jCheckP2.isSelected())
                this.vista.jP0.setValue(0.0);
            if (!this.vista.jCheckOR.isSelected())
                this.vista.jOddsRatio.setValue(0.0);
        }
        // Runs on every change, so the tab order always follows the current checkboxes.
        setPluginTransversalPolicy();
    }

    /*
     * Pinta el contorno del JSpinner que recibe el foco
     */
    void jSpinnerFocusGained(java.awt.event.FocusEvent evt) {
        javax.swing.JSpinner fuente = (javax.swing.JSpinner) evt.getComponent();
        // Marks the focused spinner with a 2-pixel dark gray line.
        fuente.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
    }


    /*
     * Restaura el contorno original del JSpinner
     */
    void jSpinnerFocusLost(java.awt.event.FocusEvent evt) {
        javax.swing.JSpinner fuente = (javax.swing.JSpinner) evt.getComponent();
        // Restores the border captured from jControlesPorCaso, whichever spinner lost focus.
        fuente.setBorder(bordeSpins);
    }
}
