/*
 * Swing controller for a form that computes either sample sizes or power for comparing two
 * independent proportions with a chi-square test. botonCalcularActionPerformed copies the form's
 * inputs into fields and hands a validator to the inherited presentaErrores_Resultados.
 * calculaResultados turns those fields into a string table over a min..max range, and
 * presentaResultados prints the inputs and that table. The two radio handlers change how the range
 * fields are titled and formatted and rebuild the focus order. The fields hold the values from the
 * last Calcular click, not the current contents of the form.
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
import selroNo.contrastesHipotesis.calculos.ComparacionProporcionesIndependientesCalculos;
import selroNo.contrastesHipotesis.validadores.ComparacionProporcionesValidador;
import selroNo.peldetro.MuestreoTamanosBundle;

/**
 * Método de cálculo del tamaño muestral para la comparación de
 * proporciones independientes
 * 
 */
class ComparacionProporcionesIndependientesController extends ComunTamanosMuestraController {

    /**
     * Localized labels; the calculation mode is recognized by comparing opcion with these same
     * formatted strings.
     */
    private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();

    private ComparacionProporcionesIndependientesForm vista;

    /**
     * Entered as a percentage (0–100) and divided by 100 only when passed to the calculation.
     */
    private double proporcion1;

    private double proporcion2;

    private double razon;

    /**
     * Read from the confidence-level field and shown with a "%" suffix, so it holds a percentage
     * such as 95.
     */
    private double alpha;

    /**
     * Localized label of the chosen mode, compared case-insensitively; it stays as it was if
     * neither radio button is selected.
     */
    private String opcion;

    /**
     * minimo, maximo and incremento bound power percentages in sample-size mode and total sample
     * sizes in power mode.
     */
    private double minimo;

    private double maximo;

    private double incremento;

    /**
     * Chooses the continuity-corrected formulas and the matching footnote.
     */
    private boolean correccion;

    /**
     * Constructor
     */
    ComparacionProporcionesIndependientesController(ComparacionProporcionesIndependientesForm vista, Frame vistaParent) {

        super(vista, vistaParent);
        // Kept with its concrete type so the controller can reach the form's named components.
        this.vista = vista;

        // Orden de recorrido del foco entre los campos
        setPluginTransversalPolicy();

        // Valores iniciales del formulario
        botonLimpiarActionPerformed();
    }

    /**
     * The defaults set minimum and maximum to 80 with a zero increment, which yields a single row
     * at 80% power in sample-size mode.
     */
    public void botonLimpiarActionPerformed() {
        vista.jProporcion2.setValue(0.0);
        vista.jProporcion1.setValue(0.0);
        vista.jRazon.setValue(1.0);
        vista.jNivelConfianza.setValue(95.0);
        vista.opcionTamMuestra.setSelected(true);
        vista.jMaximo.setValue(80.0);
        vista.jMinimo.setValue(80.0);
        vista.jInc.setValue(0.0);
        vista.jCheckCorreccion.setSelected(false);
        correccion = false;
    }

    public String[][] calculaResultados() {
        ComparacionProporcionesIndependientesCalculos calculos;

        long tamPoblacion1; // variable auxiliar para calcular el tamaño de la pob.1 para
        // incrementar la poten.
        long tamPoblacion2; // variable auxiliar para calcular el tamaño de la pob.2 para
        // incrementar la poten.
        long total; // variable auxiliar para calcular el tamaño total para incrementar la
        // poten.
        int numFils = 0, numCols, numFila;

        double potencia; // variable auxiliar para calcular el porcentaje de poten. para
        // incrementar el tamaño muestral
        double inc = incremento <= 0 ? Double.MAX_VALUE : incremento;

        // Power mode has two columns and no header row; sample-size mode adds a header row and
        // four columns (power, group 1, group 2, total).
        numCols = 2;
        // Ver tamaño muestral total, mínimo, maximo e incremento
        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"),
                new Object[] {}))) {
            numCols = 4;
            numFils++;
        }

        // Rows are counted with the same start, bound and step as the filling loops, so rounding
        // in repeated additions affects both equally; min 80, max 90, inc 5 gives 80, 85, 90,
        // three rows plus the header.
        for (double i = minimo; i <= maximo; i += inc) {
            numFils++;
        }
        resultados = new String[numFils][numCols];
        // Colocar la cabecera de los resultados.
        numFila = 0;
        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"),
                new Object[] {}))) {
            resultados[numFila][0] = "";
            resultados[numFila][1] = MessageFormat.format(bundle.getString("POBLACIÓN 1"), new Object[] {});
            resultados[numFila][2] = MessageFormat.format(bundle.getString("POBLACIÓN 2"), new Object[] {});
            resultados[numFila++][3] = MessageFormat.format(bundle.getString("TOTAL"), new Object[] {});
            for (double potencia_aux = minimo; potencia_aux <= maximo; potencia_aux += inc) {
                // Both proportions and the power are converted from percentages to fractions; the
                // ratio is passed unchanged.
                calculos = new ComparacionProporcionesIndependientesCalculos(proporcion1 / 100,
                        proporcion2 / 100, razon, alpha, potencia_aux / 100);
                tamPoblacion1 = calculos.getTamañoMuestra1(correccion);
                tamPoblacion2 = calculos.getTamañoMuestra2(correccion);
                // The total is the sum of both group sizes, e.g. 120 and 240 give 360.
                total = tamPoblacion1 + tamPoblacion2;
                resultados[numFila][0] = Formateador.formatoPorcentaje1.format(potencia_aux);
                resultados[numFila][1] = Formateador.formatoEnteros.format(tamPoblacion1);
                resultados[numFila][2] = Formateador.formatoEnteros.format(tamPoblacion2);
                resultados[numFila++][3] = Formateador.formatoEnteros.format(total);

            }// for
        }// if
        else if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("POTENCIA"), new Object[] {}))) {
            for (double tamMuestraD_aux = minimo; tamMuestraD_aux <= maximo; tamMuestraD_aux += inc) {
                // The range value is truncated to a long and passed as a sample size, so 99.7
                // becomes 99 in both the calculation and the printed cell.
                calculos = new ComparacionProporcionesIndependientesCalculos(proporcion1 / 100,
                        proporcion2 / 100, razon, alpha, (long) tamMuestraD_aux);
                // If getPotencia throws, the cell is formatted from NaN and the loop continues
                // with the next size.
                potencia = Double.NaN;

                try {
                    potencia = calculos.getPotencia(correccion) * 100;
                } catch (Exception ex) {
                }

                resultados[numFila][0] = Formateador.formatoEnteros.format((long) tamMuestraD_aux);
                resultados[numFila++][1] = Formateador.formatoDecimales1.format(potencia);
                // The check happens after the row is written; on a zero group 1 size the dialog is
                // shown, inhibir is set and the loop stops, leaving later rows of the array
                // unfilled.
                if (calculos.isCeroN1()) {
                    String mensaje = MessageFormat
                            .format(
                                    bundle.getString("NO SE PUEDE REALIZAR EL CÁLCULO: CON LOS DATOS INTRODUCIDOS, EL TAMAÑO DE MUESTRA DEL GRUPO 1 ES CERO."),
                                    new Object[] {});
                    JOptionPane.showMessageDialog(vista, mensaje, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
                    inhibir = true;
                    break;
                }

            }// for
        }// else
        return resultados;
    }

    /**
     * Prints the table produced by the last calculaResultados call, so that call must come first.
     */
    public void presentaResultados() {
        Presentador presentadora = new Presentador(formPral);
        presentadora.setMetodo("ProporcionesIndependientes");
        presentadora.presentaTitulo(MessageFormat.format(bundle.getString("TAMAÑOS DE MUESTRA. "), new Object[] {})
                + vista.titulo);

        // Presentar datos de entrada:
        presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"), new Object[] {}), "Tahoma", 12,
                Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false,
                false);
        // The first label is a heading with an empty value; the next two are indented entries for
        // each population.
        int numFilas = 5;
        String[] nombre_Campos = new String[numFilas];
        String[] valor_Campos = new String[numFilas];
        int nmFl = 0;

        nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("PROPORCIÓN ESPERADA EN"), new Object[] {});
        nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("          POBLACIÓN 1:"), new Object[] {});
        nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("          POBLACIÓN 2:"), new Object[] {});
        nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("RAZÓN ENTRE TAMAÑOS MUESTRALES:"), new Object[] {});
        nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("NIVEL DE CONFIANZA:"), new Object[] {});

        nmFl = 0;
        valor_Campos[nmFl++] = "";
        // Proportions and confidence were stored as percentages, so the "%" suffix is appended
        // rather than scaling the value.
        valor_Campos[nmFl++] = Formateador.formatoPorcentaje3.format(proporcion1) + "%";
        valor_Campos[nmFl++] = Formateador.formatoPorcentaje3.format(proporcion2) + "%";
        valor_Campos[nmFl++] = Formateador.formatoDecimales2.format(razon);
        valor_Campos[nmFl++] = Formateador.formatoDecimales1.format(alpha) + "%";
        presentadora.presentaDatos(nombre_Campos, valor_Campos, 210, 150);

        presentadora.insertaSalto();
        presentadora.insertaSalto();
        presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS:"), new Object[] {}),
                "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false,
                false);
        // Formatear los resultados
        String[] cbs = new String[2];
        int[] anchos;
        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"),
                new Object[] {}))) {
            // header
            cbs[0] = MessageFormat.format(bundle.getString("POTENCIA (%)"), new Object[] {});
            cbs[1] = MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA*"), new Object[] {});
            // The 210 width spans the three value columns below it (70 + 70 + 70).
            anchos = new int[] { 90, 210 };
        } else {
            // Si tenemos el tamaño muestral fijado, entonces los
            // resultados estarán en dos columnas, centrados

            // header
            cbs[1] = MessageFormat.format(bundle.getString("POTENCIA (%)"), new Object[] {});
            cbs[0] = MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA*"), new Object[] {});
            anchos = new int[] { 160, 90 };
        }
        presentadora.construyeCabecerasResultados(cbs, anchos);

        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"),
                new Object[] {}))) {
            // Sample-size mode needs one width per value column; power mode reuses the two header
            // widths.
            anchos = new int[] { 90, 70, 70, 70 };
        }
        presentadora.construyeValoresResultados(resultados, anchos);
        presentadora.presentaResultados();
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        // Nota a pie:
        if (correccion) {
            presentadora
                    .insertaCadena(
                            MessageFormat
                                    .format(
                                            bundle
                                                    .getString("*TAMAÑOS DE MUESTRA PARA APLICAR EL TEST \u03a7\u00B2 CON LA CORRECIÓN POR CONTINUIDAD DE YATES (\u03a7C\u00B2)."),
                                            new Object[] {}), "Times new roman", 11, Color.BLACK, false, false, false);
        } else {
            // sin correccion
            presentadora.insertaCadena(
                    MessageFormat.format(
                            bundle.getString("*TAMAÑOS DE MUESTRA PARA APLICAR EL TEST \u03a7\u00B2 SIN CORRECIÓN POR CONTINUIDAD."),
                            new Object[] {}), "Times new roman", 11, Color.BLACK, false, false, false);
        }
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        presentadora = null;
    }

    public void botonAutomaticoActionPerformed(ActionEvent evt) {
        // No hay botón de automático.
    }

    public void botonCalcularActionPerformed(ActionEvent evt) {
        // The mode comes from the radio buttons; all inputs are then read so the validator and the
        // later calculation see one consistent set of values.
        if (vista.opcionPotencia.isSelected()) {
            opcion = MessageFormat.format(bundle.getString("POTENCIA"), new Object[] {});
        } else {
            if (vista.opcionTamMuestra.isSelected()) {
                opcion = MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"),
                        new Object[] {});
            }
        }
        proporcion1 = getDoubleFrom(vista.jProporcion1);
        proporcion2 = getDoubleFrom(vista.jProporcion2);
        correccion = vista.jCheckCorreccion.isSelected();
        razon = getDoubleFrom(vista.jRazon);
        alpha = getDoubleFrom(vista.jNivelConfianza);
        minimo = getDoubleFrom(vista.jMinimo);
        maximo = getDoubleFrom(vista.jMaximo);
        incremento = getDoubleFrom(vista.jInc);

        // validar datos procedentes del formulario:
        ComparacionProporcionesValidador validador = new ComparacionProporcionesValidador(opcion,
                proporcion1, proporcion2, razon, null, alpha, minimo, maximo, incremento, correccion);
        presentaErrores_Resultados(validador);

    }

    public void setPluginTransversalPolicy() {
        // Thirteen entries: four inputs, one radio button, three range fields, the checkbox and
        // four buttons.
        Vector order = new Vector(13);
        order.add(vista.jProporcion1);
        order.add(vista.jProporcion2);
        order.add(vista.jRazon);
        order.add(vista.jNivelConfianza);
        // Only the selected radio button is in the tab sequence; the arrow-key handlers below move
        // between the pair.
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
        vista.setFocusTraversalPolicy(focuspolicy);
    }

    /**
     * Sample-size mode means the range is a power percentage, so percentage formatting is used and
     * min and max reset to 80 while the increment keeps its value.
     */
    void opcionTamMuestraItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            vista.jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(MessageFormat.format(bundle
                    .getString("POTENCIA (%)"), new Object[] {})));
            reconfigurarCamposConFormato(vista.jMinimo, Formateador.formatoPorcentaje1);
            reconfigurarCamposConFormato(vista.jMaximo, Formateador.formatoPorcentaje1);
            reconfigurarCamposConFormato(vista.jInc, Formateador.formatoPorcentaje1);
            vista.jMaximo.setValue(80);
            vista.jMinimo.setValue(80);
            // The selected radio button changed, so the focus order must be rebuilt to include it.
            setPluginTransversalPolicy();
        }
    }

    /**
     * Power mode means the range is a total sample size, shown as integers; the current range
     * values are kept.
     */
    void opcionPotenciaItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            vista.jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(MessageFormat.format(bundle
                    .getString("TAMAÑO TOTAL DE MUESTRA"), new Object[] {})));
            reconfigurarCamposConFormato(vista.jMinimo, Formateador.formatoEnteros);
            reconfigurarCamposConFormato(vista.jMaximo, Formateador.formatoEnteros);
            reconfigurarCamposConFormato(vista.jInc, Formateador.formatoEnteros);
            setPluginTransversalPolicy();
        }
    }

    /**
     * Down arrow moves both focus and selection to the power radio button, which is how the
     * keyboard switches modes when only one button is tabbable.
     */
    void opcionTamMuestraKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            vista.opcionPotencia.requestFocusInWindow();
            vista.opcionPotencia.setSelected(true);
        }
    }

    /**
     * Up arrow does the reverse, returning focus and selection to the sample-size radio button.
     */
    void opcionPotenciaKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            vista.opcionTamMuestra.requestFocusInWindow();
            vista.opcionTamMuestra.setSelected(true);
        }

    }

}
