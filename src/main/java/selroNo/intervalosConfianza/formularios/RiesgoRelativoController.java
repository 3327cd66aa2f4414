package selroNo.intervalosConfianza.formularios;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JSpinner;
import javax.swing.border.Border;

import selroNo.comun.ComunTamanosMuestraController;
import selroNo.peldetro.MuestreoTamanosBundle;
import selroNo.intervalosConfianza.calculos.RiesgoRelativoCalculos;
import selroNo.intervalosConfianza.validadores.OddsRatioRiesgoRelativoValidador;

/**
 * Clase de control RiesgoRelativoController para manejo de los metodos de la
 * clase vista RiesgoRelativoForm mediante la que se realizan calculos de
 * tamano de la muestra o precision para estudios del riesgo relativo. Se
 * extiende de ComunTamanosMuestraController para heredar metodos comunes a todas
 * las clases de control.
 * 
 */
class RiesgoRelativoController extends ComunTamanosMuestraController {

    /**
     * Bundle para peldetro.
     */
    private final static ResourceBundle bundle = MuestreoTamanosBundle.getBundle();

    /**
     * Para guardar el borde de la propiedad Border de los componentes JSpinner.
     */
    private Border bordeSpins;

    /**
     * Para acceso a los componentes de la vista.
     */
    private RiesgoRelativoForm vista;

    /**
     * Riesgo en expuestos p1.
     */
    private double p1;

    /**
     * Riesgo en no expuestos p0.
     */
    private double p0;

    /**
     * Riesgo relativo esperado rr.
     */
    private double rr;

    /**
     * Razon entre no expuestos y expuestos fi.
     */
    private double fi;

    /**
     * Nivel de confianza (%).
     */
    private double alpha;

    /**
     * Opcion de calculo seleccionada.
     */
    private String opcion;

    /**
     * Minimo rango de datos.
     */
    private double minimo;

    /**
     * Maximo rango de datos.
     */
    private double maximo;

    /**
     * Incremento rango de datos.
     */
    private double incremento;

    /**
     * Constructor de la clase.
     * 
     * @param vista
     *            Vista asociada.
     * @param vistaParent
     *            Vista padre donde se mostrara la vista dependiente.
     */
    RiesgoRelativoController(RiesgoRelativoForm vista, Frame vistaParent) {
        super(vista, vistaParent);
        this.vista = vista;

        // The focus order is built before the reset, so it reflects the check states the form has
        // when it is constructed.
        setPluginTransversalPolicy();
        // The form starts in the same state that the Limpiar button restores.
        botonLimpiarActionPerformed();
    }

    /**
     * Inicializa los valores de todos los campos de la presentacion.
     */
    @Override
    public void botonLimpiarActionPerformed() {
        vista.jCheckP1.setSelected(false);
        vista.jCheckP0.setSelected(false);
        vista.jCheckRR.setSelected(false);

        vista.jP1.setValue(0.0);
        vista.jP0.setValue(0.0);
        vista.jRR.setValue(0.0);
        // The default ratio is 1, meaning the same number of unexposed as exposed subjects, and
        // the default confidence level is 95%.
        vista.jRazon.setValue(1.0);

        vista.jNivelConfianza.setValue(95.0);

        // reset de opcion de calculo seleccionada: tamano de la muestra
        vista.opcionTamMuestra.setSelected(true);
        // A zero increment makes calculaResultados produce a single row, taken at minimo.
        vista.jMaximo.setValue(0);
        vista.jMinimo.setValue(0);
        vista.jInc.setValue(0);
    }

    /**
     * Calcula todos los resultados y los almacena en el array resultados.
     * 
     * @return Los resultados.
     */
    @Override
    public String[][] calculaResultados() {
        // hay resultados
        inhibir = false;

        // con incremento no positivo solo se calcula un valor
        double inc = (incremento <= 0) ? Double.MAX_VALUE : incremento;
        // numero de filas de resultado
        int numFils = 0;
        int numCols = 2;
        // This is the absolute tolerance for treating the running value as equal to maximo when
        // stepping by a fractional increment.
        double acc = 0.000000000001;
        // The row count must use the same loop condition as the two filling loops below, or the
        // array will be too short or leave null rows. The tolerance keeps maximo as the last row
        // even when adding inc drifts it slightly below. For example, with minimo 1, maximo 2 and
        // inc 0.5, this gives 3 rows. With incremento of zero or less, inc is Double.MAX_VALUE, so
        // there is a single row. If minimo is greater than maximo, there are no data rows.
        for (double i = minimo; Double.compare(maximo, i) > 0 || Math.abs(maximo - i) < acc; i += inc) {
            numFils++;
        }
        // opcion is compared against the translated bundle text. It only matches if
        // botonCalcularActionPerformed stored the same bundle string.
        if (opcion.equalsIgnoreCase(
                MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA"), new Object[] {}))) {
            // In sample-size mode, row 0 is a header and there are four columns: precision,
            // exposed, unexposed and total. In precision mode there is no header row and only two
            // columns.
            numFils += 1;
            numCols = 4;
        }
        // Crear un array para los resultados.
        resultados = new String[numFils][numCols];
        int numFila = 0;

        // 2 opciones: tamano de la muestra o precision relativa
        if (opcion.equalsIgnoreCase(
                MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA"), new Object[] {}))) {
            // fila de cabecera
            resultados[numFila][0] = "";
            resultados[numFila][1] = MessageFormat.format(bundle.getString("EXPUESTOS"),
                    new Object[] {});
            resultados[numFila][2] = MessageFormat.format(bundle.getString("NO EXPUESTOS"),
                    new Object[] {});
            resultados[numFila++][3] = MessageFormat.format(bundle.getString("TOTAL"),
                    new Object[] {});
            for (double precision = minimo;
                    Double.compare(maximo, precision) > 0
                            || Math.abs(maximo - precision) < acc;
                    precision += inc) {
                // Utilizaremos una clase auxiliar RiesgoRelativoCalculos para
                // hacer los calculos
                RiesgoRelativoCalculos calculos = new RiesgoRelativoCalculos(p1, p0, rr, fi, alpha,
                        precision / 100);
                resultados[numFila][0] = Formateador.formatoDecimales3.format(precision);

                long expuestos = calculos.getExpuestos();
                resultados[numFila][1] = Formateador.formatoEnteros.format(expuestos);
                long noExpuestos = calculos.getNoExpuestos();
                resultados[numFila][2] = Formateador.formatoEnteros.format(noExpuestos);
                // The total is the sum of the two group sizes shown in this row.
                resultados[numFila++][3] = Formateador.formatoEnteros.format(expuestos + noExpuestos);
                if (incremento == 0.0) {
                    // si el incremento es cero, solo tenemos un valor, sin
                    // incrementos
                    break;
                }
            }
        } else if (opcion.equalsIgnoreCase(
                MessageFormat.format(bundle.getString("PRECISIÓN RELATIVA"), new Object[] {}))) {
            for (double tamMuestraD = minimo;
                    Double.compare(maximo, tamMuestraD) > 0
                            || Math.abs(maximo - tamMuestraD) < acc;
                    tamMuestraD += inc) {
                // The sample size is truncated toward zero, so a step such as 150.7 computes and
                // shows 150.
                long tamMuestra = (long) tamMuestraD;
                // Utilizaremos una clase auxiliar RiesgoRelativoCalculos para
                // hacer los calculos
                RiesgoRelativoCalculos calculos = new RiesgoRelativoCalculos(p1, p0, rr, fi, alpha,
                        tamMuestra);
                resultados[numFila][0] = Formateador.formatoEnteros.format(tamMuestra);

                // se multiplica por cien para obtenerla en
                // porcentaje
                resultados[numFila++][1] = Formateador.formatoDecimales3
                        .format(calculos.getPrecision() * 100);
                if (incremento == 0.0) {
                    // si el incremento es cero, solo tenemos un valor, sin
                    // incrementos
                    break;
                }
            }
        }
        // The results are also kept in the resultados field, which presentaResultados reads later.
        // opcion must not change between the two calls.
        return resultados;
    }

    /**
     * Presenta los resultados en la ventana de resultados de la aplicacion si
     * no ha habido cancelacion en el calculo.
     */
    @Override
    public void presentaResultados() {

        // variables para acceso a datos para la presentacion
        String[] nombre_Campos = new String[5];
        String[] valor_Campos = new String[5];

        // formPral is the parent form, where the results window writes its output.
        Presentador presentadora = new Presentador(formPral);
        presentadora.setMetodo("RiesgoRelativo"); //$NON-NLS-1$

        presentadora.presentaTitulo(
                MessageFormat.format(bundle.getString("TAMAÑOS DE MUESTRA. {0}"), vista.titulo));

        presentadora.insertaCadena(
                MessageFormat.format(bundle.getString("DATOS:"), new Object[] {}), "Tahoma", 12, //$NON-NLS-1$ //$NON-NLS-2$
                Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, //$NON-NLS-1$ //$NON-NLS-2$
                false);

        nombre_Campos[0] = MessageFormat.format(bundle.getString("RIESGO EN EXPUESTOS:"),
                new Object[] {});
        nombre_Campos[1] = MessageFormat.format(bundle.getString("RIESGO EN NO EXPUESTOS:"),
                new Object[] {});
        nombre_Campos[2] = MessageFormat.format(bundle.getString("RIESGO RELATIVO ESPERADO:"),
                new Object[] {});
        nombre_Campos[3] = MessageFormat.format(bundle.getString("RAZÓN NO EXPUESTOS/EXPUESTOS:"),
                new Object[] {});
        nombre_Campos[4] = MessageFormat.format(bundle.getString("NIVEL DE CONFIANZA:"),
                new Object[] {});

        // p1 and p0 are stored as fractions and shown back as percentages.
        valor_Campos[0] = Formateador.formatoPorcentaje3.format(p1 * 100) + "%"; //$NON-NLS-1$
        valor_Campos[1] = Formateador.formatoPorcentaje3.format(p0 * 100) + "%"; //$NON-NLS-1$
        valor_Campos[2] = Formateador.formatoDecimales3.format(rr);
        // The ratio is shown with formatoDecimales02, unlike the other parameters.
        valor_Campos[3] = Formateador.formatoDecimales02.format(fi);
        valor_Campos[4] = Formateador.formatoDecimales1.format(alpha) + "%"; //$NON-NLS-1$

        presentadora.presentaDatos(nombre_Campos, valor_Campos, 200, 150);
        presentadora.insertaSalto();
        presentadora.insertaSalto();

        presentadora.insertaCadena(
                MessageFormat.format(bundle.getString("RESULTADOS:"), new Object[] {}), "Tahoma", 12, //$NON-NLS-1$ //$NON-NLS-2$
                Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, //$NON-NLS-1$ //$NON-NLS-2$
                false);

        String[] cbs = new String[2];
        int[] anchos;
        if (opcion.equalsIgnoreCase(
                MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA"), new Object[] {}))) {

            cbs[0] = MessageFormat.format(bundle.getString("PRECISIÓN RELATIVA (%)"),
                    new Object[] {});
            // In this mode this header sits over the three count columns that the data rows
            // contain.
            cbs[1] = MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA"),
                    new Object[] {});
            anchos = new int[] { 140, 230 };

        } else {

            cbs[1] = MessageFormat.format(bundle.getString("PRECISIÓN RELATIVA (%)"),
                    new Object[] {});
            cbs[0] = MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA"),
                    new Object[] {});
            anchos = new int[] { 140, 140 };

        }
        presentadora.construyeCabecerasResultados(cbs, anchos);

        if (opcion.equalsIgnoreCase(
                MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA"), new Object[] {}))) {
            // The header widths 140 and 230 add up to 370, the same as 140+70+90+70. So the second
            // header spans the exposed, unexposed and total value columns.
            anchos = new int[] { 140, 70, 90, 70 };
        }
        presentadora.construyeValoresResultados(resultados, anchos);
        presentadora.presentaResultados();
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        presentadora = null;

    }

    /**
     * Manejador del evento sobre "Automatico". No realiza ninguna accion.
     * 
     * @param evt
     *            Evento de accion
     */
    public void botonAutomaticoActionPerformed(ActionEvent evt) {

    }

    /**
     * Calcula todos los resultados y los presenta. Es el manejador del evento
     * sobre "Calcular".
     * 
     * @param evt
     *            Evento de accion
     */
    @Override
    public void botonCalcularActionPerformed(ActionEvent evt) {

        // establecer la opcion seleccionada
        if (vista.opcionPrecision.isSelected()) {
            // If neither radio is selected, opcion keeps its earlier value, which is null before
            // the first calculation.
            opcion = MessageFormat.format(bundle.getString("PRECISIÓN RELATIVA"), new Object[] {});
        } else if (vista.opcionTamMuestra.isSelected()) {
            opcion = MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA"),
                    new Object[] {});
        }

        // riesgos relativos como fracciones de 1 [0,1]
        // Calcular los ausentes, si hay
        if (!vista.jCheckP1.isSelected() && vista.jCheckP0.isSelected()
                && vista.jCheckRR.isSelected()) {
            // Risks are entered as percentages and stored as fractions. For example, 20 becomes
            // 0.2.
            p0 = getDoubleFrom(vista.jP0) / 100.0; // [0,1]
            rr = getDoubleFrom(vista.jRR);
            // Calcula p1
            vista.jP1.setValue(RiesgoRelativoCalculos.getP1(p0, rr) * 100);

            // "refrescar" el valor p1
            p1 = getDoubleFrom(vista.jP1) / 100.0; // [0,1]

        } else if (vista.jCheckP1.isSelected() && !vista.jCheckP0.isSelected()
                && vista.jCheckRR.isSelected()) {
            p1 = getDoubleFrom(vista.jP1) / 100.0; // [0,1]
            rr = getDoubleFrom(vista.jRR);

            // Calcula p0
            vista.jP0.setValue(RiesgoRelativoCalculos.getP0(p1, rr) * 100);

            // "refrescar" el valor p0
            p0 = getDoubleFrom(vista.jP0) / 100.0; // [0,1]

        } else if (vista.jCheckP1.isSelected() && vista.jCheckP0.isSelected()
                && !vista.jCheckRR.isSelected()) {
            // riesgos relativos como fracciones de 1 [0,1]
            p1 = getDoubleFrom(vista.jP1) / 100.0;
            p0 = getDoubleFrom(vista.jP0) / 100.0;

            // Calcula rr
            vista.jRR.setValue(RiesgoRelativoCalculos.getRr(p1, p0));

            // "refrescar" el valor rr
            rr = getDoubleFrom(vista.jRR);
        }

        // el resto de parametros
        fi = getDoubleFrom(vista.jRazon);

        // El nivel de confianza es un porcentaje
        alpha = getDoubleFrom(vista.jNivelConfianza);

        minimo = getDoubleFrom(vista.jMinimo);
        maximo = getDoubleFrom(vista.jMaximo);
        incremento = getDoubleFrom(vista.jInc);

        // Realiza todas las validaciones de los datos introducidos y presenta
        // los errores, si los hubiera
        boolean riesgoExpuestos = vista.jCheckP1.isSelected();
        boolean riesgoNoExpuestos = vista.jCheckP0.isSelected();
        boolean rrEsperado = vista.jCheckRR.isSelected();
        // Validation runs after any derived value has been written back, so it checks the
        // completed set of parameters.
        OddsRatioRiesgoRelativoValidador validador = new OddsRatioRiesgoRelativoValidador(opcion,
                p1, p0, rr, alpha, minimo, maximo, incremento, fi, riesgoExpuestos, riesgoNoExpuestos,
                rrEsperado);

        presentaErrores_Resultados(validador);
    }

    /**
     * Establece la politica de foco para el controlador de desplazamiento del
     * foco entre componentes a traves de la tecla "Tab".
     */
    public void setPluginTransversalPolicy() {
        // The order is rebuilt from the current check and radio states. Value fields are only
        // reachable by Tab while their box is checked. The initial capacity only sizes the vector.
        Vector<Component> order = new Vector<Component>(15);

        order.add(vista.jCheckP1);
        if (vista.jCheckP1.isSelected()) {
            order.add(vista.jP1);
        }
        order.add(vista.jCheckP0);
        if (vista.jCheckP0.isSelected()) {
            order.add(vista.jP0);
        }
        order.add(vista.jCheckRR);
        if (vista.jCheckRR.isSelected()) {
            order.add(vista.jRR);
        }
        order.add(vista.jRazon);
        order.add(vista.jNivelConfianza);
        // Only the selected radio is in the Tab order. The arrow-key handlers move between the two
        // radios.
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

    // ******************* Listeners *********************

    /**
     * Manejador de evento sobre tipo de salida tamaño de la muestra Se
     * reemplaza el tipo de rango que tendrán los valores calculados como
     * PRECISION relativa (%) para Minimo, Maximo e Incremento, que se
     * informaran con formato de porcentaje.
     * 
     * @param evt
     *            Evento ItemEvent sobre la opcion.
     */
    void opcionTamMuestraItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            vista.jPaneMaxMinInc
                    .setBorder(BorderFactory.createTitledBorder(MessageFormat.format(
                            bundle.getString("PRECISIÓN RELATIVA (%)"), new Object[] {})));
            // seleccionar formato para porcentajes, con tres decimales
            reconfigurarCamposConFormato(vista.jMinimo, Formateador.formatoPorcentaje3);
            reconfigurarCamposConFormato(vista.jMaximo, Formateador.formatoPorcentaje3);
            reconfigurarCamposConFormato(vista.jInc, Formateador.formatoPorcentaje3);
            // reconfigura el orden del foco
            setPluginTransversalPolicy();
        }
    }

    /**
     * Manejador de evento sobre tipo de salida Precision relativa Se reemplaza
     * el tipo de rango que tendrán los valores calculados como PRECISION para
     * Minimo, Maximo e Incremento, que se informaran con formato de enteros.
     * 
     * @param evt
     *            Evento ItemEvent sobre la opcion.
     */
    void opcionPrecisionItemStateChanged(ItemEvent evt) {

        if (evt.getStateChange() == ItemEvent.SELECTED) {
            vista.jPaneMaxMinInc
                    .setBorder(BorderFactory.createTitledBorder(MessageFormat.format(
                            bundle.getString("TAMAÑO TOTAL DE MUESTRA"), new Object[] {})));
            // seleccionar formato para enteros
            reconfigurarCamposConFormato(vista.jMinimo, Formateador.formatoEnteros);
            reconfigurarCamposConFormato(vista.jMaximo, Formateador.formatoEnteros);
            reconfigurarCamposConFormato(vista.jInc, Formateador.formatoEnteros);

            // reconfigura el orden del foco
            setPluginTransversalPolicy();
        }
    }

    /**
     * Manejador de evento sobre teclas "flecha arriba" y "flecha abajo" en el
     * radio "Tamaño de la muestra". <br>
     * Si se pulsa la tecla "flecha abajo" el foco pasara al siguiente radio
     * "Precisión relativa" . <br>
     * 
     * @param evt
     *            Evento KeyEvent
     */
    void opcionTamMuestraKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            // Focus moves before the selection changes, so the newly selected radio already owns
            // the focus.
            vista.opcionPrecision.requestFocusInWindow();
            vista.opcionPrecision.setSelected(true);
        }
    }

    /**
     * Manejador de evento sobre teclas "flecha arriba" y "flecha abajo" en el
     * radio "Precision relativa".<br>
     * Si se pulsa la tecla "flecha arriba" el foco pasara al radio "Tamaño de
     * la muestra". <br>
     * 
     * @param evt
     *            Evento KeyEvent
     */
    void opcionPrecisionKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            // Focus moves before the selection changes, so the newly selected radio already owns
            // the focus.
            vista.opcionTamMuestra.requestFocusInWindow();
            vista.opcionTamMuestra.setSelected(true);
        }
    }

    /**
     * Manejador del evento sobre los CheckBox jCheckDatos.<br>
     * Si se selecciona alguno, activará el campo correspondiente para ser
     * informado. <br>
     * 
     * @param evt
     *            Evento ItemEvent sobre el CheckBox
     */
    void jCheckDatosItemStateChanged(ItemEvent evt) {
        // contar las casillas de datos seleccionadas
        int numSeleccionados = 0;
        // The item event arrives after the change, so this count already includes the box that was
        // just toggled.
        if (vista.jCheckP1.isSelected()) {
            numSeleccionados++;
        }
        if (vista.jCheckP0.isSelected()) {
            numSeleccionados++;
        }
        if (vista.jCheckRR.isSelected()) {
            numSeleccionados++;
        }

        if (evt.getStateChange() == ItemEvent.SELECTED) {
            // 2 max cajas
            if (numSeleccionados > 2) {
                JCheckBox fuente = (JCheckBox) evt.getSource();
                fuente.setSelected(false);
            } else {
                // activar y resetear el valor anterior
                if (evt.getSource()
                        .equals(vista.jCheckP1)) {
                    vista.jP1.setEnabled(true);
                    // The field is reset to zero and its text is selected, so typing replaces it
                    // instead of appending to it.
                    vista.jP1.setValue(0.0);
                    vista.jP1.requestFocusInWindow();
                    vista.jP1.selectAll();
                } else if (evt.getSource()
                        .equals(vista.jCheckP0)) {
                    vista.jP0.setEnabled(true);
                    vista.jP0.setValue(0.0);
                    vista.jP0.requestFocusInWindow();
                    vista.jP0.selectAll();
                } else if (evt.getSource()
                        .equals(vista.jCheckRR)) {
                    vista.jRR.setEnabled(true);
                    vista.jRR.setValue(0.0);
                    vista.jRR.requestFocusInWindow();
                    vista.jRR.selectAll();
                }
            }
        } else {
            // desactivar y resetear el valor anterior
            if (evt.getSource()
                    .equals(vista.jCheckP1)) {
                vista.jP1.setEnabled(false);
                vista.jP1.setValue(0.0);
            } else if (evt.getSource()
                    .equals(vista.jCheckP0)) {
                vista.jP0.setEnabled(false);
                vista.jP0.setValue(0.0);
            } else if (evt.getSource()
                    .equals(vista.jCheckRR)) {
                vista.jRR.setEnabled(false);
                vista.jRR.setValue(0.0);
            }
            // All unchecked fields are zeroed again, not only the one whose box was cleared.
            if (!vista.jCheckP1.isSelected()) {
                vista.jP1.setValue(0.0);
            }
            if (!vista.jCheckP0.isSelected()) {
                vista.jP0.setValue(0.0);
            }
            if (!vista.jCheckRR.isSelected()) {
                vista.jRR.setValue(0.0);
            }

        }
        // reconfigura el orden del foco de la aplicacion
        setPluginTransversalPolicy();
    }

    void jSpinnerFocusGained(final FocusEvent evt) {
        JSpinner fuente = (JSpinner) evt.getComponent();
        // A focused spinner gets a two-pixel dark gray border to mark it.
        fuente.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
    }

    void jSpinnerFocusLost(final FocusEvent evt) {
        JSpinner fuente = (JSpinner) evt.getComponent();
        // The border held in bordeSpins is put back when the spinner loses focus.
        fuente.setBorder(bordeSpins);
    }
}
