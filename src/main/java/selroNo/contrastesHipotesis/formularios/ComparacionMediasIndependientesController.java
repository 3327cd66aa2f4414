/*
 * Drives a Swing form that computes sample sizes, or power, for comparing the means of two
 * independent groups. botonCalcularActionPerformed copies the form's inputs into the instance
 * fields and hands a validator built from them to the inherited presentaErrores_Resultados.
 * calculaResultados and presentaResultados then read those same fields, so they only give sensible
 * output after a calculate action has filled them. calculaResultados sweeps a min..max range into
 * the inherited resultados table, and presentaResultados renders the inputs and that table through
 * a Presentador. The item and key handlers switch which inputs are enabled, shown or formatted,
 * and each rebuilds the focus order to match.
 */
package selroNo.contrastesHipotesis.formularios;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.CardLayout;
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
import javax.swing.JOptionPane;

import selroNo.comun.ComunTamanosMuestraController;
import selroNo.contrastesHipotesis.calculos.ComparacionMediasIndependientesCalculos;
import selroNo.contrastesHipotesis.validadores.ComparacionMediasIndependientesValidador;
import selroNo.peldetro.MuestreoTamanosBundle;

/**
 * Controlador del cálculo de tamaño de muestra para la comparación de dos
 * medias independientes.
 */
class ComparacionMediasIndependientesController extends
        ComunTamanosMuestraController {
    
    /** Internacionalización */
    private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();
    
    /**
     * Typed as the concrete form so the controller can reach its individual widgets directly.
     */
    private ComparacionMediasIndependientesForm vista;
    /**
     * Inputs captured by botonCalcularActionPerformed and read later by calculaResultados and
     * presentaResultados.
     */
    private double diferencia;
    /**
     * Boxed so that null can mark a deviation the chosen variance option does not use.
     */
    private Double desviacion1;
    private Double desviacion2;
    private double razon;
    private double alpha;
    /**
     * Holds the localized label of the chosen mode, and later code compares it against the same
     * bundle strings with equalsIgnoreCase.
     */
    private String opcion;
    private double minimo;
    private double maximo;
    private double incremento;
    
    ComparacionMediasIndependientesController(
            ComparacionMediasIndependientesForm vista, Frame vistaParent) {
        // vista is assigned before the focus policy is built, because setPluginTransversalPolicy
        // reads its widgets.
        super(vista, vistaParent);
        this.vista = vista;
        setPluginTransversalPolicy();
        // Reuses the clear action to load the default inputs when the controller is created.
        botonLimpiarActionPerformed();
    }
    
    /**
     * Restores the defaults: equal variances with option 1, all differences and deviations at
     * zero, a ratio of 1, 95 confidence, sample-size mode and a power range of 80 to 80 with
     * increment 0, which yields a single result row.
     */
    public void botonLimpiarActionPerformed() {
        // Inicializar los parámetros de entrada con valores por defecto
        vista.jComboOpciones.setSelectedIndex(0);
        vista.jRBOpcion1.setSelected(true);
        vista.jDiferenciaIguales.setValue(0.0);
        vista.jDesviacionIguales.setValue(0.0);
        vista.jDiferenciaEstandarizada.setValue(0.0);
        vista.jDesviacionPoblacion2.setValue(0.0);
        vista.jDesviacionPoblacion1.setValue(0.0);
        vista.jDiferenciaDistintas.setValue(0.0);
        vista.jRazon.setValue(1.0);
        vista.jNivelConfianza.setValue(95.0);
        vista.opcionTamMuestra.setSelected(true);
        vista.jMaximo.setValue(80.0);
        vista.jMinimo.setValue(80.0);
        vista.jInc.setValue(0.0);
    }
    
    /**
     * Fills resultados with one row per step of the min..max range. In sample-size mode it adds a
     * header row and four columns (power, group 1, group 2, total). In power mode it uses two
     * columns (size, power).
     */
    public String[][] calculaResultados(){
        // An increment of zero or less becomes Double.MAX_VALUE, so the range loops run exactly
        // once when minimo <= maximo. For example, min 80, max 80 and inc 0 give one step, then i
        // jumps past maximo.
        double inc = incremento <= 0? Double.MAX_VALUE : incremento;
        int numFils = 0;
        int numCols = 2;
        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle
                .getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[] {}))) {
            // The extra row holds the column titles written below.
            numCols = 4;
            numFils++;
        }
        
        // Counts the rows with the same start, bound and step as the fill loops, so the array size
        // matches the rows written. For example, 70 to 90 by 10 gives 3 rows, plus 1 header in
        // sample-size mode, for 4 rows.
        for (double i = minimo; i <= maximo; i += inc) numFils++;        
        resultados = new String[numFils][numCols];
        
        int numFila = 0;
        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle
                .getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[] {}))) {
            resultados[numFila][0] = "";
            resultados[numFila][1] = MessageFormat.format(bundle
                    .getString("POBLACIÓN 1"), new Object[] {});
            resultados[numFila][2] = MessageFormat.format(bundle
                    .getString("POBLACIÓN 2"), new Object[] {});
            resultados[numFila++][3] = MessageFormat.format(bundle
                    .getString("TOTAL"), new Object[] {});

            // potencia is the power in percent and is divided by 100 before it reaches the
            // calculator, so 80 becomes 0.8.
            for (double potencia = minimo; potencia <= maximo; potencia += inc) {
                ComparacionMediasIndependientesCalculos calculos;
                // The three constructors match how botonCalcularActionPerformed filled the fields.
                // Both deviations exist only for distinct variances, one common deviation exists
                // for equal variances with option 1, and otherwise desviacion1 is null, so that
                // branch passes no deviation.
                if (vista.jComboOpciones.getSelectedIndex() == 1) {
                    calculos = new ComparacionMediasIndependientesCalculos(
                            diferencia, desviacion1.doubleValue(), desviacion2
                                    .doubleValue(), razon, alpha,
                            potencia / 100);
                } else if (vista.jRBOpcion1.isSelected()) {
                    calculos = new ComparacionMediasIndependientesCalculos(
                            diferencia, desviacion1.doubleValue(), razon, alpha,
                            potencia / 100);
                } else {
                    calculos = new ComparacionMediasIndependientesCalculos(
                            diferencia, razon, alpha, potencia / 100);
                }
                long tamMuestra1 = calculos.getTamañoMuestra1();
                long tamMuestra2 = calculos.getTamañoMuestra2();
                // The total column is the plain sum of the two group sizes.
                long total = tamMuestra1 + tamMuestra2;
                resultados[numFila][0] = Formateador.formatoPorcentaje1
                        .format(potencia);
                resultados[numFila][1] = Formateador.formatoEnteros
                        .format(tamMuestra1);
                resultados[numFila][2] = Formateador.formatoEnteros
                        .format(tamMuestra2);
                resultados[numFila++][3] = Formateador.formatoEnteros
                        .format(total);
            }
        } else if (opcion.equalsIgnoreCase(MessageFormat.format(bundle
                .getString("POTENCIA"), new Object[] {}))) {
            // Each step's size is truncated to a whole number before use, so a minimum of 10.7 is
            // computed and shown as 10.
            for (double tamMuestraD = minimo; tamMuestraD <= maximo; tamMuestraD += inc) {
                ComparacionMediasIndependientesCalculos calculos;
                if (vista.jComboOpciones.getSelectedIndex() == 1) {
                    calculos = new ComparacionMediasIndependientesCalculos(
                            diferencia, desviacion1.doubleValue(), desviacion2
                                    .doubleValue(), razon, alpha,
                            (long) tamMuestraD);
                } else if (vista.jRBOpcion1.isSelected()) {
                    calculos = new ComparacionMediasIndependientesCalculos(
                            diferencia, desviacion1.doubleValue(), razon, alpha,
                            (long) tamMuestraD);
                } else {
                    calculos = new ComparacionMediasIndependientesCalculos(
                            diferencia, razon, alpha, (long) tamMuestraD);
                }
                // Starts at NaN so that a row is still written, showing the formatted NaN, when
                // getPotencia throws.
                double potencia = Double.NaN;
                try {
                    potencia = calculos.getPotencia() * 100;
                } catch (Exception ex) {
                    // Potencia NaN
                }
                resultados[numFila][0] = Formateador.formatoEnteros
                        .format((long) tamMuestraD);
                resultados[numFila++][1] = Formateador.formatoDecimales1
                        .format(potencia);
                // Both checks run after the current row is written, so the failing row is shown.
                // The break leaves any later rows of the pre-sized array as null, and the
                // inherited inhibir flag is raised.
                if (calculos.isCeroN1()) {
                    // N1 es cero, no se pueden hacer más cáculos.
                    String mensaje = MessageFormat
                            .format(
                                    bundle
                                            .getString("NO SE PUEDE REALIZAR EL CÁLCULO: CON LOS DATOS INTRODUCIDOS, EL TAMAÑO DE LA MUESTRA DEL GRUPO 1 ES CERO"),
                                    new Object[] {});
                    JOptionPane.showMessageDialog(vista, mensaje, "Rennevan",
                            JOptionPane.INFORMATION_MESSAGE);
                    this.inhibir = true;
                    break;
                } else if (calculos.isRaizNegativa()) {
                    // Raiz negativa, no se pueden hacer más cáculos.
                    String mensaje = MessageFormat
                            .format(
                                    bundle
                                            .getString("CON LOS DATOS INTRODUCIDOS NO ES POSIBLE REALIZAR EL CÁLCULO"),
                                    new Object[] {});
                    JOptionPane.showMessageDialog(vista, mensaje, "Rennevan",
                            JOptionPane.INFORMATION_MESSAGE);
                    this.inhibir = true;
                    break;
                }
            }
        }        
        return resultados;
    }

    /**
     * Builds the report: a title, a DATOS block of labelled inputs, then a RESULTADOS block with
     * headers and the rows from resultados.
     */
    public void presentaResultados() {
        // Generar la hoja de resultados
        Presentador presentadora = new Presentador(formPral);
        presentadora.setMetodo("MediasIndependientes");
        presentadora.presentaTitulo(MessageFormat.format(bundle
                .getString("TAMAÑOS DE MUESTRA. "), new Object[] {})
                + vista.titulo);
        presentadora.insertaCadena(MessageFormat.format(bundle
                .getString("DATOS:"), new Object[] {}),
                "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false,
                false);

        // Collapses the combo selection to 0 for equal variances (index 0) and 1 for any other
        // index.
        int opcionComboIguales = vista.jComboOpciones.getSelectedIndex() == 0 ? 0
                : 1;
        // Evaluación de si varianzas iguales es opcion 1 o opcion 2
        int numFilas = 3;
        if (opcionComboIguales == 1) {
            numFilas += 4;
        } else if (vista.jRBOpcion1.isSelected()) {
            numFilas += 3;
        } else {
            numFilas += 2;
        }
        String[] nombre_Campos = new String[numFilas];
        String[] valor_Campos = new String[numFilas];
        int nmFl = 0;
        nombre_Campos[nmFl++] = MessageFormat.format(bundle
                .getString("VARIANZAS:"), new Object[] {});
        if (opcionComboIguales == 0) {
            nombre_Campos[nmFl++] = MessageFormat.format(bundle
                    .getString("OPCIÓN:"), new Object[] {});
            if (vista.jRBOpcion1.isSelected()) {
                nombre_Campos[nmFl++] = MessageFormat.format(bundle
                    .getString("DIFERENCIA DE MEDIAS A DETECTAR:"), new Object[] {});
                nombre_Campos[nmFl++] = MessageFormat.format(bundle
                    .getString("DESVIACIÓN ESTÁNDAR COMÚN"), new Object[] {});
            } else {
                nombre_Campos[nmFl++] = MessageFormat.format(bundle
                        .getString("DIFERENCIA ESTANDARIZADA DE MEDIAS:"), new Object[] {});
            }
        } else {
            nombre_Campos[nmFl++] = MessageFormat.format(bundle
                    .getString("DIFERENCIA DE MEDIAS A DETECTAR:"), new Object[] {});
            nombre_Campos[nmFl++] = MessageFormat.format(bundle
                    .getString("DESVIACIÓN ESTÁNDAR ESPERADA"), new Object[] {});
            nombre_Campos[nmFl++] = MessageFormat.format(bundle
                    .getString("                POBLACIÓN 1:"), new Object[] {});
            nombre_Campos[nmFl++] = MessageFormat.format(bundle
                    .getString("                POBLACIÓN 2:"), new Object[] {});
        }

        nombre_Campos[nmFl++] = MessageFormat.format(bundle
                .getString("RAZÓN ENTRE TAMAÑOS MUESTRALES:"), new Object[] {});
        nombre_Campos[nmFl++] = MessageFormat.format(bundle
                .getString("NIVEL DE CONFIANZA:"), new Object[] {});

        // Values are filled in the same order as the names above, so each index pairs a label with
        // its value.
        nmFl = 0;
        if (opcionComboIguales == 0) {
            valor_Campos[nmFl++] = MessageFormat.format(bundle
                    .getString("IGUALES"), new Object[] {});
        } else {
            valor_Campos[nmFl++] = MessageFormat.format(bundle
                    .getString("DISTINTAS"), new Object[] {});
        }
        if (opcionComboIguales == 0) {
            valor_Campos[nmFl++] = vista.jRBOpcion1.isSelected() ? MessageFormat
                    .format(bundle.getString("OPCIÓN 1"), new Object[] {})
                    : MessageFormat.format(bundle.getString("OPCIÓN 2"),
                            new Object[] {});
        }
        // Written in every case; with option 2 it holds the standardized difference read from the
        // form.
        valor_Campos[nmFl++] = Formateador.formatoDecimales3.format(diferencia);
        
        if (opcionComboIguales == 0) {
            if (vista.jRBOpcion1.isSelected())
                valor_Campos[nmFl++] = Formateador.formatoDecimales3.format(desviacion1);
        } else {
            // Leaves the value blank under the expected-deviation label, which serves as a heading
            // for the two population rows that follow.
            valor_Campos[nmFl++] = "";
            valor_Campos[nmFl++] = Formateador.formatoDecimales3.format(desviacion1);
            valor_Campos[nmFl++] = Formateador.formatoDecimales3.format(desviacion2);
        }
        valor_Campos[nmFl++] = Formateador.formatoDecimales2.format(razon);
        // alpha holds the confidence level as a percentage taken from jNivelConfianza, so a % sign
        // is appended.
        valor_Campos[nmFl++] = Formateador.formatoDecimales1.format(alpha) + "%";
        presentadora.presentaDatos(nombre_Campos,
                valor_Campos, 200, 150);
        presentadora.insertaSalto();
        presentadora.insertaSalto();

        presentadora.insertaCadena(MessageFormat.format(bundle
                .getString("RESULTADOS:"), new Object[] {}),
                "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false,
                false);
        
        String[] cbs = new String[2];
        int[] anchos;
        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle
                .getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[] {}))) {
            cbs[0] = MessageFormat.format(bundle.getString("POTENCIA (%)"),
                    new Object[] {});
            cbs[1] = MessageFormat.format(bundle
                    .getString("TAMAÑO DE LA MUESTRA"), new Object[] {});
            // In sample-size mode the 210-wide size header spans the three 70-wide value columns
            // set below: 90 + 210 = 90 + 70 + 70 + 70 = 300.
            anchos = new int[] { 90, 210 };
        } else {
            cbs[1] = MessageFormat.format(bundle.getString("POTENCIA (%)"),
                    new Object[] {});
            cbs[0] = MessageFormat.format(bundle
                    .getString("TAMAÑO DE LA MUESTRA"), new Object[] {});
            // In power mode the same two widths serve for both headers and values, matching the
            // two-column rows.
            anchos = new int[] { 140, 90 };
        }
        presentadora.construyeCabecerasResultados(cbs, anchos);

        if (opcion
                .equalsIgnoreCase(MessageFormat.format(bundle
                        .getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[] {}))) {
            // Widens the value layout to four columns so it fits the rows built by
            // calculaResultados.
            anchos = new int[] { 90, 70, 70, 70 };
        }
        presentadora.construyeValoresResultados(resultados,
                anchos);
        presentadora.presentaResultados();
        presentadora.insertaSalto();
        presentadora.insertaSalto(); 
        presentadora = null;
    }
    
    public void botonAutomaticoActionPerformed(ActionEvent evt) {}

    /**
     * Captures every input into the fields, choosing the fields of the visible variance layout. It
     * then validates and presents through the inherited presentaErrores_Resultados.
     */
    public void botonCalcularActionPerformed(ActionEvent evt) {
        // If neither mode radio is selected, opcion keeps its previous value.
        if (vista.opcionPotencia.isSelected()) {
            opcion = MessageFormat.format(bundle.getString("POTENCIA"),
                    new Object[] {});
        } else if (vista.opcionTamMuestra.isSelected()) {
            opcion = MessageFormat.format(bundle
                    .getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[] {});
        }
        // Matches on the selected item's text against the localized IGUALES label rather than on
        // the index.
        if (((String) vista.jComboOpciones.getSelectedItem())
                .equalsIgnoreCase(MessageFormat.format(bundle
                        .getString("IGUALES"), new Object[] {}))) {
            if (vista.jRBOpcion1.isSelected()) {
                diferencia = this.getDoubleFrom(vista.jDiferenciaIguales);
                desviacion1 = this.getDoubleFrom(vista.jDesviacionIguales);
            } else {
                diferencia = this.getDoubleFrom(vista.jDiferenciaEstandarizada);
                // With option 2 only the standardized difference applies, so the deviation is
                // cleared to null.
                desviacion1 = null;
            }
            // Equal variances never use a second deviation.
            desviacion2 = null;
        } else {
            diferencia = this.getDoubleFrom(vista.jDiferenciaDistintas);
            desviacion1 = this.getDoubleFrom(vista.jDesviacionPoblacion1);
            desviacion2 = this.getDoubleFrom(vista.jDesviacionPoblacion2);
        }
        razon = this.getDoubleFrom(vista.jRazon);
        alpha = this.getDoubleFrom(vista.jNivelConfianza);
        minimo = this.getDoubleFrom(vista.jMinimo);
        maximo = this.getDoubleFrom(vista.jMaximo);
        // minimo, maximo and incremento are percentages in sample-size mode and counts in power
        // mode, following the field formats set by the mode handlers.
        incremento = this.getDoubleFrom(vista.jInc);

        // The validator receives exactly the values the calculation will use, including the null
        // deviations.
        ComparacionMediasIndependientesValidador validador = new ComparacionMediasIndependientesValidador(
                opcion, diferencia, desviacion1, desviacion2, razon, alpha,
                minimo, maximo, incremento);
        presentaErrores_Resultados(validador);
    }

    /**
     * Establece el orden del foco de la vista.
     */
    public void setPluginTransversalPolicy() {
        // Lists only the inputs of the current layout and only the selected radio of each pair, so
        // tabbing skips hidden or disabled fields. Every handler that changes the layout calls
        // this again.
        Vector<Component> order = new Vector<Component>(15);    	
        order.add(vista.jComboOpciones);
        if (vista.jComboOpciones.getSelectedIndex() == 0) {
            if (vista.jRBOpcion1.isSelected()) {
                order.add(vista.jRBOpcion1);
                order.add(vista.jDiferenciaIguales);
                order.add(vista.jDesviacionIguales);
            } else {
                order.add(vista.jRBOpcion2);
                order.add(vista.jDiferenciaEstandarizada);
            }
        } else {
            order.add(vista.jDiferenciaDistintas);
            order.add(vista.jDesviacionPoblacion1);
            order.add(vista.jDesviacionPoblacion2);
        }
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
        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        vista.setFocusTraversalPolicy(focuspolicy);
    }
    
    /**
     * Enables the difference and common-deviation fields and their labels for option 1, or the
     * standardized-difference field and its label for option 2. It then rebuilds the focus order,
     * since the tabbable fields change.
     */
    void jRBOpcionVarianzasIgualesItemStateChanged(ItemEvent evt) {
        if (vista.jRBOpcion1.isSelected()) {
            vista.jDiferenciaEstandarizada.setEnabled(false);
            vista.jDiferenciaIguales.setEnabled(true);
            vista.jDesviacionIguales.setEnabled(true);
            vista.jLabel6.setEnabled(true);
            vista.jLabel7.setEnabled(true);
            vista.jLabel9.setEnabled(false);
        } else {
            vista.jDiferenciaIguales.setEnabled(false);
            vista.jDesviacionIguales.setEnabled(false);
            vista.jDiferenciaEstandarizada.setEnabled(true);
            vista.jLabel6.setEnabled(false);
            vista.jLabel7.setEnabled(false);
            vista.jLabel9.setEnabled(true);
        }
        setPluginTransversalPolicy();
    }

    /**
     * Only reacts to selection, not deselection. The range now means power, so its fields switch
     * to a percent format and min and max reset to 80, while the increment keeps its value.
     */
    void opcionTamMuestraItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            vista.jPaneMaxMinInc.setBorder(BorderFactory
                    .createTitledBorder(MessageFormat.format(bundle
                            .getString("POTENCIA (%)"), new Object[] {})));
            
            // Reformats each range field through the inherited helper so that typed values are
            // read in percent.
            reconfigurarCamposConFormato(vista.jMinimo,Formateador.formatoPorcentaje1);
            reconfigurarCamposConFormato(vista.jMaximo,Formateador.formatoPorcentaje1);
            reconfigurarCamposConFormato(vista.jInc,Formateador.formatoPorcentaje1);

            vista.jMaximo.setValue(new Integer(80));
            vista.jMinimo.setValue(new Integer(80));
            setPluginTransversalPolicy();
        }
    }

    /**
     * The range now means sample size, so its fields switch to whole-number format. Unlike the
     * other mode, their values are not reset.
     */
    void opcionPotenciaItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            vista.jPaneMaxMinInc.setBorder(BorderFactory
                    .createTitledBorder(MessageFormat.format(bundle
                            .getString("TAMAÑO TOTAL DE LA MUESTRA"),
                            new Object[] {})));
            
            reconfigurarCamposConFormato(vista.jMinimo,Formateador.formatoEnteros);
            reconfigurarCamposConFormato(vista.jMaximo,Formateador.formatoEnteros);
            reconfigurarCamposConFormato(vista.jInc,Formateador.formatoEnteros);

            setPluginTransversalPolicy();
        }
    }
    
    /**
     * The down arrow moves both focus and selection to the power radio, so selecting it also fires
     * its item handler.
     */
    void opcionTamMuestraKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_DOWN ) {
            vista.opcionPotencia.requestFocusInWindow();
            vista.opcionPotencia.setSelected(true);
        }
    }

    /**
     * The up arrow returns focus and selection to the sample-size radio.
     */
    void opcionPotenciaKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_UP ) {
            vista.opcionTamMuestra.requestFocusInWindow();
            vista.opcionTamMuestra.setSelected(true);
        }
    }
    
    /**
     * Down selects option 2 and up selects option 1, each moving focus along with the selection.
     */
    void opcionVarianzasIgualesKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode()== KeyEvent.VK_DOWN ) {
            vista.jRBOpcion2.requestFocusInWindow();
            vista.jRBOpcion2.setSelected(true);
        }
        if (evt.getKeyCode()==KeyEvent.VK_UP ) {
            vista.jRBOpcion1.requestFocusInWindow();
            vista.jRBOpcion1.setSelected(true);
        }
    }
    
    /**
     * Swaps the panel inside jPanelContenedor when a new variance type is selected.
     */
    void jComboOpcionesItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            // Distinto panel según ITEM
            vista.jPanelContenedor.removeAll();
            CardLayout cl = (CardLayout)(vista.jPanelContenedor.getLayout());
            if (((String) this.vista.jComboOpciones.getSelectedItem())
                    .equalsIgnoreCase(MessageFormat.format(bundle
                            .getString("IGUALES"), new Object[] {}))) {
                vista.jPanelContenedor.add(vista.jPanelIguales, "card3");
                cl.show(vista.jPanelContenedor, "card3");
            } else if (((String) vista.jComboOpciones.getSelectedItem())
                    .equalsIgnoreCase(MessageFormat.format(bundle
                            .getString("DISTINTAS"), new Object[] {}))) {
                vista.jPanelContenedor.add(vista.jPanelDistintas, "card3");
                cl.show(vista.jPanelContenedor, "card2");
            }
        }
        // Runs for deselection events as well, and pack resizes the window to fit the panel now
        // shown.
        setPluginTransversalPolicy();
        vista.pack();
    }
}
