/*
 * Drives a form that computes, for testing equivalence of two proportions from independent
 * samples, either the sample sizes needed across a range of power values or the power reached
 * across a range of sample sizes. botonCalcularActionPerformed copies the form values into this
 * controller's fields and hands a validator to the inherited presentaErrores_Resultados.
 * calculaResultados reads those fields to fill the inherited resultados table, and
 * presentaResultados prints the input data and that table, so the fields must be loaded before
 * either runs. The radio-button handlers swap the range fields between percentage and integer
 * formats and rebuild the focus order.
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
import javax.swing.JOptionPane;

import selroNo.comun.ComunTamanosMuestraController;
import selroNo.contrastesHipotesis.calculos.EquivalenciaProporcionesCalculos;
import selroNo.contrastesHipotesis.validadores.EquivalenciaProporcionesValidador;
import selroNo.peldetro.MuestreoTamanosBundle;

/**
 * Controlador de la ventana Equivalencia de proporciones a partir de dos muestras independientes.
 */
class EquivalenciaProporcionesController extends ComunTamanosMuestraController {

    private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();

    private EquivalenciaProporcionesForm vista;

    // Datos introducidos en el formulario
    private double proporcion1, proporcion2, equivalencia, razon, alpha;

    /**
     * Holds the localized label of the chosen mode; later steps decide the mode by comparing it,
     * ignoring case, with the same bundle strings.
     */
    private String opcion;

    /**
     * Together with maximo and incremento, bounds the swept variable: power in percent in
     * sample-size mode, sample size in power mode.
     */
    private double minimo;

    private double maximo;

    private double incremento;

    /**
     * Constructor del formulario de la vista.
     *
     * @param vista Formulario.
     * @param vistaParent Clase que lo llama.
     */
    EquivalenciaProporcionesController(final EquivalenciaProporcionesForm vista,
            final Frame vistaParent) {
        super(vista, vistaParent);
        this.vista = vista;

        // Builds the focus order before the reset below selects opcionTamMuestra; the item
        // handlers rebuild it whenever the selected option changes.
        setPluginTransversalPolicy();
        botonLimpiarActionPerformed();
    }

    /**
     * Procesa la acci&oacute;n de pulsar el bot&oacute;n Limpiar.
     */
    @Override
    public void botonLimpiarActionPerformed() {
        // Defaults give a single row: minimum and maximum are both 80 and the increment is 0, so
        // only power 80% is computed.
        vista.jEquivalencia.setValue((0.0));
        vista.jProporcion1.setValue((0.0));
        vista.jProporcion2.setValue((0.0));
        vista.jRazon.setValue((1.0));
        vista.jNivelConfianza.setValue(95.0);
        vista.opcionTamMuestra.setSelected(true);
        vista.jMaximo.setValue(80.0);
        vista.jMinimo.setValue(80.0);
        vista.jInc.setValue(0.0);
    }

    /**
     * Crea la estructura con los resultados del c&aacute;lculo del tama&ntilde;o de muestra.
     *
     * @return Estructura con los resultados del c&aacute;lculo del tama&ntilde;o de muestra.
     */
    @Override
    public String[][] calculaResultados() {
        long tamMuestra1;
        long tamMuestra2;
        long total;
        final int numRes = 2;
        int numFils;

        // A non-positive increment becomes Double.MAX_VALUE so each loop runs exactly once; for
        // example minimo 80, maximo 90, inc 0 gives 80 then 80 + MAX_VALUE, which exceeds 90. With
        // inc 5 the values are 80, 85 and 90, giving three rows.
        final double inc = incremento <= 0 ? Double.MAX_VALUE : incremento;
        numFils = 0;
        int numCols = numRes;
        // Sample-size mode needs two extra columns (population 2 and total) and one header row;
        // power mode has two columns and no header row.
        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle
                .getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[0]))) {
            numCols += 2;
            numFils++;
        }
        // Counts rows with the same bounds and step as the filling loops below, so the array size
        // matches the number of rows they write.
        for (double i = minimo; i <= maximo; i += inc) {
            numFils++;
        }

        resultados = new String[numFils][numCols];
        int numFila = 0;
        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle
                .getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[0]))) {
            resultados[numFila][0] = "";
            resultados[numFila][1] =
                    MessageFormat.format(bundle.getString("POBLACIÓN 1"), new Object[0]);
            resultados[numFila][2] =
                    MessageFormat.format(bundle.getString("POBLACIÓN 2"), new Object[0]);
            resultados[numFila++][3] = MessageFormat.format(bundle.getString("TOTAL"), new Object[0]);

            // Power, proportions and the equivalence margin arrive as percentages and are divided
            // by 100; razon and alpha are passed unscaled.
            for (double potencia = minimo; potencia <= maximo; potencia += inc) {
                final EquivalenciaProporcionesCalculos calculo =
                        new EquivalenciaProporcionesCalculos(proporcion1 / 100, proporcion2 / 100,
                                equivalencia / 100, razon, alpha, potencia / 100);
                tamMuestra1 = calculo.getTamañoMuestra1();
                tamMuestra2 = calculo.getTamañoMuestra2();
                // The third column is the sum of both group sizes, e.g. 120 + 60 gives 180.
                total = tamMuestra1 + tamMuestra2;
                resultados[numFila][0] = Formateador.formatoPorcentaje1.format(potencia);
                resultados[numFila][1] = Formateador.formatoEnteros.format(tamMuestra1);
                resultados[numFila][2] = Formateador.formatoEnteros.format(tamMuestra2);
                resultados[numFila++][3] = Formateador.formatoEnteros.format(total);
            }
        } else if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("POTENCIA"),
                new Object[0]))) {
            // Each sample size is truncated to long before being passed to the calculation and
            // before being printed.
            for (double tamMuestraD = minimo; tamMuestraD <= maximo; tamMuestraD += inc) {
                final EquivalenciaProporcionesCalculos calculo =
                        new EquivalenciaProporcionesCalculos(proporcion1 / 100, proporcion2 / 100,
                                equivalencia / 100, razon, alpha, (long) tamMuestraD);
                // If getPotencia throws, the row still gets written, with NaN formatted as its
                // power.
                double potencia = Double.NaN;
                try {
                    potencia = calculo.getPotencia() * 100;
                } catch (final Exception e) {
                }
                resultados[numFila][0] = Formateador.formatoEnteros.format((long) tamMuestraD);
                resultados[numFila++][1] = Formateador.formatoDecimales1.format(potencia);
                // The check runs after the row is stored, so the offending size still appears; the
                // loop then stops, leaving any later rows of resultados null, and inhibir is set
                // on the inherited controller.
                if (calculo.isCeroN1()) {
                    final String mensaje =
                            MessageFormat.format(bundle.getString("NO SE PUEDE REALIZAR EL CÁLCULO:"
                                    + " CON LOS DATOS INTRODUCIDOS, EL TAMAÑO DE"
                                    + " MUESTRA DEL GRUPO 1 ES CERO."), new Object[0]);
                    JOptionPane.showMessageDialog(vista, mensaje, "Rennevan",
                            JOptionPane.INFORMATION_MESSAGE);
                    inhibir = true;
                    break;
                }
            }
        }

        return resultados;
    }

    /**
     * Presenta los resultados en la ventana de resultados.
     */
    @Override
    public void presentaResultados() {
        int[] anchos;
        // Each call builds a new presenter on the main form and writes, in order: the title, the
        // data block, the results header and the results table.
        Presentador presentadora = new Presentador(formPral);

        presentadora.setMetodo("EquivalenciaProporciones");
        presentadora.presentaTitulo(MessageFormat.format(
                bundle.getString("TAMAÑOS DE MUESTRA. {0}"), vista.titulo));
        presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"), new Object[0]),
                "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false,
                false);
        final int numFilas = 6;
        // Six labels and six values are paired by position; the first label is a group heading for
        // the two population lines, so its value is an empty string.
        final String[] nombre_Campos = new String[numFilas];
        final String[] valor_Campos = new String[numFilas];
        int nmFl = 0;
        nombre_Campos[nmFl++] =
                MessageFormat.format(bundle.getString("PROPORCIÓN ESPERADA EN"), new Object[0]);
        nombre_Campos[nmFl++] =
                MessageFormat.format(bundle.getString("          POBLACIÓN 1:"), new Object[0]);
        nombre_Campos[nmFl++] =
                MessageFormat.format(bundle.getString("          POBLACIÓN 2:"), new Object[0]);
        nombre_Campos[nmFl++] = MessageFormat.format(bundle
                .getString("DIFERENCIA DE PROPORCIONES MÁXIMA QUE INDICA EQUIVALENCIA:"),
                new Object[0]);
        nombre_Campos[nmFl++] =
                MessageFormat.format(bundle.getString("RAZÓN ENTRE TAMAÑOS MUESTRALES:"),
                        new Object[0]);
        nombre_Campos[nmFl++] =
                MessageFormat.format(bundle.getString("NIVEL DE CONFIANZA:"), new Object[0]);

        nmFl = 0;
        valor_Campos[nmFl++] = "";
        // Proportions and the margin are shown as entered, in percent, not the fractions passed to
        // the calculation.
        valor_Campos[nmFl++] = Formateador.formatoPorcentaje3.format(proporcion1) + "%";
        valor_Campos[nmFl++] = Formateador.formatoPorcentaje3.format(proporcion2) + "%";
        valor_Campos[nmFl++] = Formateador.formatoPorcentaje3.format(equivalencia) + "%";
        valor_Campos[nmFl++] = Formateador.formatoDecimales2.format(razon);
        valor_Campos[nmFl++] = Formateador.formatoDecimales1.format(alpha) + "%";

        presentadora.presentaDatos(nombre_Campos, valor_Campos, 330, 150);
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        presentadora.insertaCadena(
                MessageFormat.format(bundle.getString("RESULTADOS:"), new Object[0]), "Tahoma", 12,
                Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false,
                false);

        // In sample-size mode power is the first column header and the sample-size header spans
        // the three size columns; in power mode the order is reversed.
        final String[] cbs = new String[2];
        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle
                .getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[0]))) {
            cbs[0] = MessageFormat.format(bundle.getString("POTENCIA (%)"), new Object[0]);
            cbs[1] = MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA"), new Object[0]);
            // The second header width of 210 equals the three value columns of 70 set below, so
            // the header covers population 1, population 2 and total.
            anchos = new int[] {90, 210};
        } else {
            cbs[1] = MessageFormat.format(bundle.getString("POTENCIA (%)"), new Object[0]);
            cbs[0] = MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA"), new Object[0]);
            anchos = new int[] {140, 90};
        }

        presentadora.construyeCabecerasResultados(cbs, anchos);
        // Only sample-size mode needs different widths for the values; power mode reuses the two
        // header widths for its two columns.
        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle
                .getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[0]))) {
            anchos = new int[] {90, 70, 70, 70};
        }
        presentadora.construyeValoresResultados(resultados, anchos);
        presentadora.presentaResultados();
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        presentadora = null;
    }

    /**
     * Procesa la acci&oacute;n de pulsar el bot&oacute;n Crear Autom&aacute;tico.
     */
    @Override
    public void botonAutomaticoActionPerformed(final ActionEvent evt) {}

    /**
     * Procesa la acci&oacute;n de pulsar el bot&oacute;n Calcular.
     */
    @Override
    public void botonCalcularActionPerformed(final ActionEvent evt) {
        // Selección del criterio de cálculo
        if (vista.opcionPotencia.isSelected()) {
            opcion = MessageFormat.format(bundle.getString("POTENCIA"), new Object[0]);
        } else if (vista.opcionTamMuestra.isSelected()) {
            opcion = MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"),
                    new Object[0]);
        }

        // Obtención de los datos
        proporcion1 = getDoubleFrom(vista.jProporcion1);
        proporcion2 = getDoubleFrom(vista.jProporcion2);
        equivalencia = getDoubleFrom(vista.jEquivalencia);
        razon = getDoubleFrom(vista.jRazon);
        alpha = getDoubleFrom(vista.jNivelConfianza);
        minimo = getDoubleFrom(vista.jMinimo);
        maximo = getDoubleFrom(vista.jMaximo);
        incremento = getDoubleFrom(vista.jInc);

        // Comprobación de los datos
        final EquivalenciaProporcionesValidador validador =
                new EquivalenciaProporcionesValidador(opcion, proporcion1, proporcion2, equivalencia,
                        razon, alpha, minimo, maximo, incremento);

        // Muestra los errores encontrados o presenta los resultados del cálculo
        presentaErrores_Resultados(validador);
    }

    /**
     * Construye y establece la ordenaci&oacute;n del foco de los controles de la interfaz gr&aacute;fica.
     */
    public void setPluginTransversalPolicy() {
        // Only the selected radio button is placed in the order, so tabbing reaches a single
        // option; arrow keys switch between options through the key handlers.
        final Vector order = new Vector(14);

        order.add(vista.jProporcion1);
        order.add(vista.jProporcion2);
        order.add(vista.jEquivalencia);
        order.add(vista.jRazon);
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

        final PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        vista.setFocusTraversalPolicy(focuspolicy);
    }

    void opcionTamMuestraItemStateChanged(final ItemEvent evt) {
        // Reacts only to selection, not deselection, so one change of option runs one handler.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            vista.jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(MessageFormat
                    .format(bundle.getString("POTENCIA (%)"), new Object[0])));

            // In sample-size mode the range fields hold power, so they switch to the percentage
            // format.
            reconfigurarCamposConFormato(vista.jMinimo, Formateador.formatoPorcentaje1);
            reconfigurarCamposConFormato(vista.jMaximo, Formateador.formatoPorcentaje1);
            reconfigurarCamposConFormato(vista.jInc, Formateador.formatoPorcentaje1);

            // Resets the power range to the 80% default; the increment is left as it was.
            vista.jMaximo.setValue(new Integer(80));
            vista.jMinimo.setValue(new Integer(80));

            setPluginTransversalPolicy();
        }
    }

    /**
     * Switches the range fields to integer format for sample sizes; unlike the other handler, it
     * leaves the current values unchanged.
     */
    void opcionPotenciaItemStateChanged(final ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            vista.jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(MessageFormat.format(
                    bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[0])));

            reconfigurarCamposConFormato(vista.jMinimo, Formateador.formatoEnteros);
            reconfigurarCamposConFormato(vista.jMaximo, Formateador.formatoEnteros);
            reconfigurarCamposConFormato(vista.jInc, Formateador.formatoEnteros);

            setPluginTransversalPolicy();
        }
    }

    /**
     * The down arrow moves focus to the power option and selects it, complementing the up-arrow
     * handler below.
     */
    void opcionTamMuestraKeyPressed(final KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            vista.opcionPotencia.requestFocusInWindow();
            vista.opcionPotencia.setSelected(true);
        }
    }

    /**
     * The up arrow returns focus and selection to the sample-size option.
     */
    void opcionPotenciaKeyPressed(final KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            vista.opcionTamMuestra.requestFocusInWindow();
            vista.opcionTamMuestra.setSelected(true);
        }
    }
}
