/*
 * Controller behind a form that computes sample sizes, or the precision they give, for estimating
 * a proportion. The calculate handler copies the form's inputs into fields and passes them to
 * MediaProporcionValidador and the inherited presentaErrores_Resultados. calculaResultados sweeps
 * minimo to maximo by incremento, fills the inherited resultados table, and presentaResultados
 * renders it through Presentador. Both read the fields and opcion set by
 * botonCalcularActionPerformed, so that handler must run first. The two radio options switch the
 * range fields between percentage and integer formats and rebuild the keyboard focus order.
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
import selroNo.intervalosConfianza.calculos.ProporcionCalculos;
import selroNo.intervalosConfianza.validadores.MediaProporcionValidador;

/**
 * Clase que implementa el backend e interacci&oacute;n de la vista de
 * tama&ntilde;os de muestra para una proporci&oacute;n
 *
 */
class ProporcionController extends ComunTamanosMuestraController
{

    private static final ResourceBundle bundle = MuestreoTamanosBundle
            .getBundle();

    private ProporcionForm vista;

    /**
     * Long.MAX_VALUE stands for an infinite population, and presentaResultados prints it as the
     * infinity sign.
     */
    private long tamPob;
    /**
     * proporcion and alpha hold the percentages as typed. minimo, maximo and incremento are
     * precision percentages or sample sizes, depending on opcion.
     */
    private double proporcion, alpha, minimo, maximo, incremento, deff;
    /**
     * Holds the localized label of the chosen option, and the other methods compare it
     * case-insensitively against the same bundle keys.
     */
    private String opcion;

    /**
     * Constructor de la clase
     * 
     * @param vista Referencia a la vista. No puede ser nula
     * @param vistaParent Referencia a la ventana padre de la vista.
     */
    ProporcionController(ProporcionForm vista, Frame vistaParent)
    {
        super(vista, vistaParent);
        this.vista = vista;

        // Builds the focus order from the radio state the view starts with, before the defaults
        // below are applied.
        setPluginTransversalPolicy();
        botonLimpiarActionPerformed();
    }

    /**
     * Inicializa la vista (Bot&oacute;n Limpiar)
     */
    @Override
    public void botonLimpiarActionPerformed()
    {
        // Resets the population to the infinite sentinel, matching the empty population field set
        // just below.
        tamPob = Long.MAX_VALUE;
        vista.jTamPob.setValue(null);
        vista.jProporcion.setValue(0.0);
        vista.jNivelConfianza.setValue(95.0);
        vista.opcionTamMuestra.setSelected(true);
        vista.jMaximo.setValue(0);
        vista.jMinimo.setValue(0);
        vista.jInc.setValue(0);
        vista.jEfectoDiseño.setValue(1.0);
    }

    /**
     * Calcula los resultados recogidos de la vista
     * 
     * @return resultados del c&aacute;lculo
     */
    @Override
    public String[][] calculaResultados()
    {

        // A zero or negative increment becomes Double.MAX_VALUE, so the first step overshoots
        // maximo and only one row results. For example, min 1, max 5, inc 0 gives one row for 1.
        double inc = (incremento <= 0.0) ? Double.MAX_VALUE : incremento;
        // Lets the sweep include maximo when repeated floating-point additions land a hair away
        // from it, as with steps of 0.1.
        double acc = 1.0e-12;
        int numFils = 0;

        // A counting pass with the same bounds and step as the loops below, so the array has
        // exactly one row per value they produce. For example, min 1, max 2, inc 0.5 visits 1, 1.5
        // and 2, giving 3 rows. If minimo exceeds maximo, there are zero rows.
        for (double i = minimo; (Double.compare(maximo, i) > 0)
                || (Math.abs(maximo - i) < acc); i += inc) {
            numFils++;
        }

        resultados = new String[numFils][2];

        int numFila = 0;
        // If opcion matches neither label, the rows stay allocated but unfilled.
        if (opcion.equalsIgnoreCase(MessageFormat.format(
                bundle.getString("TAMAÑOS DE MUESTRA"), new Object[0]))) {
            double precision;

            for (precision = minimo; (Double.compare(maximo,
                    precision) > 0)
                    || (Math.abs(maximo - precision) < acc); precision += inc)
            {
                // Percentages become fractions before the calculation, so a proportion of 40 and a
                // precision of 5 are passed as 0.4 and 0.05.
                ProporcionCalculos calculos = new ProporcionCalculos(tamPob,
                        proporcion / 100.0, alpha, precision / 100.0, deff);
                resultados[numFila][0] = Formateador.formatoDecimales3
                        .format(precision);
                resultados[numFila++][1] = Formateador.formatoEnteros
                        .format(calculos.getTamañoMuestra());

                // With a zero increment, stops after the single row counted above.
                if (incremento == 0.d) {
                    break;
                }
            }// fin for
        } else if (opcion.equalsIgnoreCase(MessageFormat.format(
                bundle.getString("VALORES DE LA PRECISIÓN"), new Object[0]))) {
            double tamMuestraD;
            for (tamMuestraD = minimo; (Double.compare(maximo,
                    tamMuestraD) > 0)
                    || (Math.abs(maximo - tamMuestraD) < acc); tamMuestraD +=
                    inc) {
                // The swept value is truncated to a whole sample size, so 10.7 is passed as 10.
                ProporcionCalculos calculos = new ProporcionCalculos(tamPob,
                        proporcion / 100.0, alpha, (long) tamMuestraD, deff);
                resultados[numFila][0] = Formateador.formatoEnteros
                        .format((long) tamMuestraD);
                // The computed precision comes back as a fraction and is scaled to a percentage
                // for display.
                resultados[numFila++][1] = Formateador.formatoDecimales3
                        .format(calculos.getPrecision() * 100.0);

                if (incremento == 0.d) {
                    break;
                }
            }// fin for
        }

        return resultados;
    }// fin del metodo calculaResultados

    /**
     * Presenta en presentador los resultados
     */
    @Override
    public void presentaResultados()
    {
        Presentador presentadora = new Presentador(formPral);
        presentadora.setMetodo("Proporcion");

        // informacion de entrada
        presentadora.presentaTitulo(MessageFormat.format(
                bundle.getString("TAMAÑOS DE MUESTRA. {0}"), vista.titulo));
        presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"), new Object[0]), "Tahoma", 12,
                Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12,
                Color.BLACK, false, false, false);
        String[] nombre_Campos = new String[4];
        String[] valor_Campos = new String[4];

        nombre_Campos[0] = MessageFormat
                .format(bundle.getString("TAMAÑO DE LA POBLACIÓN:"), new Object[0]);
        nombre_Campos[1] = MessageFormat.format(
                bundle.getString("PROPORCIÓN ESPERADA:"), new Object[0]);
        nombre_Campos[2] = MessageFormat.format(
                bundle.getString("NIVEL DE CONFIANZA:"), new Object[0]);
        nombre_Campos[3] = MessageFormat.format(
                bundle.getString("EFECTO DE DISEÑO:"), new Object[0]);

        // Formats the population first, then swaps in the infinity sign when it holds the
        // sentinel.
        valor_Campos[0] = Formateador.formatoEnteros.format(tamPob);
        if (tamPob == Long.MAX_VALUE) {
            valor_Campos[0] = "\u221E";
        }
        valor_Campos[1] = Formateador.formatoPorcentaje3.format(proporcion)
                + "%";
        valor_Campos[2] = Formateador.formatoDecimales1.format(alpha) + "%";
        valor_Campos[3] = Formateador.formatoDecimales1.format(deff);

        presentadora.presentaDatos(nombre_Campos, valor_Campos, 150, 150);

        presentadora.insertaSalto();
        presentadora.insertaSalto();

        // Resultados
        presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS:"), new Object[0]), "Tahoma", 12,
                Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12,
                Color.BLACK, false, false, false);
        // These widths fit precision mode, where sample size is the first column. The sample-size
        // branch swaps both headers and widths to follow the column order calculaResultados uses.
        int[] anchos = {140, 90};
        String[] cbs = new String[2];
        if (opcion.equalsIgnoreCase(MessageFormat.format(
                bundle.getString("TAMAÑOS DE MUESTRA"), new Object[0]))) {
            cbs[0] = MessageFormat.format(bundle.getString("PRECISIÓN (%)"), new Object[0]);
            cbs[1] = MessageFormat.format(
                    bundle.getString("TAMAÑO DE LA MUESTRA"), new Object[0]);
            anchos = new int[] {90, 140};
        } else {
            cbs[1] = MessageFormat.format(bundle.getString("PRECISIÓN (%)"), new Object[0]);
            cbs[0] = MessageFormat.format(
                    bundle.getString("TAMAÑO DE LA MUESTRA"), new Object[0]);
        }

        presentadora.construyeCabecerasResultados(cbs, anchos);
        // Renders the table filled by the last calculaResultados call.
        presentadora.construyeValoresResultados(resultados, anchos);
        presentadora.presentaResultados();

        presentadora.insertaSalto();
        presentadora.insertaSalto();

        presentadora = null;
    }

    /**
     * Se llama al utilizar la simulaci&oacute;n autom&aacute;tica
     * 
     * @param evt evento asociado
     */
    @Override
    public void botonAutomaticoActionPerformed(ActionEvent evt)
    {
    }

    /**
     * Se llama al utilizar el bot&oacute;n calcular
     * 
     * @param evt evento asociado
     */
    @Override
    public void botonCalcularActionPerformed(ActionEvent evt)
    {
        // If neither option is selected, opcion keeps its previous value.
        if (vista.opcionPrecision.isSelected()) {
            opcion = MessageFormat.format(
                    bundle.getString("VALORES DE LA PRECISIÓN"), new Object[0]);
        }

        else if (vista.opcionTamMuestra.isSelected()) {
            opcion = MessageFormat.format(
                    bundle.getString("TAMAÑOS DE MUESTRA"), new Object[0]);
        }

        // An empty population field surfaces here as a NullPointerException and is read as an
        // infinite population.
        try {
            tamPob = getLongFrom(vista.jTamPob);
        } catch (NullPointerException npe) {
            tamPob = Long.MAX_VALUE;
        }

        // All remaining inputs are read as doubles in the view's units. Conversion to fractions
        // happens only in calculaResultados.
        proporcion = getDoubleFrom(vista.jProporcion);
        alpha = getDoubleFrom(vista.jNivelConfianza);
        minimo = getDoubleFrom(vista.jMinimo);
        maximo = getDoubleFrom(vista.jMaximo);
        incremento = getDoubleFrom(vista.jInc);
        deff = getDoubleFrom(vista.jEfectoDiseño);

        // The validator gets the raw values and opcion, so it can check the range fields in the
        // units of the chosen mode.
        MediaProporcionValidador validador = new MediaProporcionValidador(
                opcion, tamPob, proporcion, alpha, minimo, maximo, incremento,
                deff, false);

        presentaErrores_Resultados(validador);
    }// fin del metodo botonCalcularActionPerformed

    public void setPluginTransversalPolicy()
    {
        // Only the currently selected radio button is placed in the order, so tabbing reaches the
        // chosen option rather than both.
        Vector order = new Vector<>(11);
        order.add(vista.jTamPob);
        order.add(vista.jProporcion);
        order.add(vista.jNivelConfianza);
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
        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(
                order);
        vista.setFocusTraversalPolicy(focuspolicy);
    }

    /**
     * Vac&iacute;a el texto del campo cuando su valor pasa a ser nulo.
     * 
     * @param evt evento associado al cambio
     */
    void jTamPobPropertyChange(PropertyChangeEvent evt)
    {
        // Only a change of the value property to null clears the visible text. Other property
        // changes are ignored.
        if (evt.getPropertyName().equalsIgnoreCase("Value")
                && (null == evt.getNewValue())) {
            vista.jTamPob.setText("");
        }
    }

    void opcionTamMuestraItemStateChanged(ItemEvent evt)
    {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            // In sample-size mode, the range fields hold precision percentages, so the panel title
            // and the three formats change to match.
            vista.jPaneMaxMinInc
                    .setBorder(BorderFactory.createTitledBorder(MessageFormat
                            .format(bundle.getString("PRECISIÓN ABSOLUTA (%)"),
                                    new Object[0])));
            reconfigurarCamposConFormato(vista.jMinimo,
                    Formateador.formatoPorcentaje3);
            reconfigurarCamposConFormato(vista.jMaximo,
                    Formateador.formatoPorcentaje3);
            reconfigurarCamposConFormato(vista.jInc,
                    Formateador.formatoPorcentaje3);

            // Rebuilt because the selected radio button has changed, and the focus order holds
            // only the selected one.
            setPluginTransversalPolicy();
        }
    }// FIN opcionTamMuestraItemStateChanged

    void opcionPrecisionItemStateChanged(ItemEvent evt)
    {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            // In precision mode, the range fields hold sample sizes and switch to whole-number
            // formatting.
            vista.jPaneMaxMinInc
                    .setBorder(BorderFactory.createTitledBorder(MessageFormat
                            .format(bundle.getString("TAMAÑO DE LA MUESTRA"),
                                    new Object[0])));

            reconfigurarCamposConFormato(vista.jMinimo,
                    Formateador.formatoEnteros);
            reconfigurarCamposConFormato(vista.jMaximo,
                    Formateador.formatoEnteros);
            reconfigurarCamposConFormato(vista.jInc,
                    Formateador.formatoEnteros);

            setPluginTransversalPolicy();
        }
    }// FIN opcionPrecisionItemStateChanged

    void opcionTamMuestraKeyPressed(KeyEvent evt)
    {
        // The down arrow moves focus to the precision option and selects it, which also fires that
        // option's selection handling.
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            vista.opcionPrecision.requestFocusInWindow();
            vista.opcionPrecision.setSelected(true);
        }
    }

    void opcionPrecisionKeyPressed(KeyEvent evt)
    {
        // The up arrow mirrors the down-arrow handling, returning to the sample-size option.
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            vista.opcionTamMuestra.requestFocusInWindow();
            vista.opcionTamMuestra.setSelected(true);
        }
    }

    /**
     * Tratamiento del borrado de campo
     * 
     * @param evt evento teclado asociado.
     */
    void jTamPobKeyTyped(KeyEvent evt)
    {
        char c = evt.getKeyChar();
        // Compares the typed character with the DEL key code. Typing it sets the value to null,
        // which empties the population field, and the next calculation then reads it as infinite.
        if (c == KeyEvent.VK_DELETE) {
            vista.jTamPob.setValue(null);
        }
    }
}
