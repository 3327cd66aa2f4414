package selroNo.contrastesHipotesis.formularios;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

import selroNo.comun.ComunTamanosMuestraController;
import selroNo.contrastesHipotesis.calculos.EspecificidadGECalculos;
import selroNo.contrastesHipotesis.calculos.SensibilidadGECalculos;
import selroNo.contrastesHipotesis.calculos.SensibilidadYEspecificidadGECalculos;
import selroNo.contrastesHipotesis.calculos.SensibilidadYEspecificidadGECalculosInterface;
import selroNo.contrastesHipotesis.validadores.PruebasDxValidador;
import selroNo.peldetro.MuestreoTamanosBundle;

class PruebasDxGEController extends ComunTamanosMuestraController {

    /*
     * =========================================================================
     * ------------------------ ATRIBUTOS PRIVADOS -----------------------------
     * -------------------------------------------------------------------------
     */
    private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();
    private PruebasDxGEForm vista;
    private Double sSe1;
    private Double sSe2;
    private Double eEe1;
    private Double eEe2;
    private Double f;
    private Double p;
    private double alpha;
    private String opcion;
    private double minimo;
    private double maximo;
    private double incremento;

    /*
     * =========================================================================
     * ---------------------------- CONSTRUCTORES ------------------------------
     * -------------------------------------------------------------------------
     */
    PruebasDxGEController(PruebasDxGEForm vista, Frame vistaParent) {
        super(vista, vistaParent);
        this.vista = vista;
        // Establecer el orden de foco
        setPluginTransversalPolicy();
        // Inicializar el formulario
        botonLimpiarActionPerformed();
    }

    /**
     * Método que implementa la acción al pulsar el botón "Reset". Inicializa el
     * formulario.
     */
    @Override
    public void botonLimpiarActionPerformed() {
        // Inicializar el panel de modo más simple
        Dimension dimensiones = new Dimension(239, 67);
        // Preferred, maximum and minimum are set to the same size. This fixes the panel's
        // footprint while its content is swapped between the ratio panel, the prevalence panel and
        // nothing.
        vista.jPanelOpciones.setPreferredSize(dimensiones);
        vista.jPanelOpciones.setMaximumSize(dimensiones);
        vista.jPanelOpciones.setMinimumSize(dimensiones);

        // Deshabilitar los botones de radio
        vista.jRBConocida.setEnabled(false);
        vista.jRBDesconocida.setEnabled(false);

        // Deseleccionar los checkboxes
        vista.jCheckEspecificidad.setSelected(false);
        vista.jCheckSensibilidad.setSelected(false);

        // Limpiar los campos de texto de Se, Ee, razón y prevalencia
        vista.jSe1.setValue(Double.valueOf(0.0));
        vista.jSe2.setValue(Double.valueOf(0.0));
        vista.jEe1.setValue(Double.valueOf(0.0));
        vista.jEe2.setValue(Double.valueOf(0.0));
        // The ratio defaults to 1.0 and the prevalence to 0, the same values restored when
        // switching between ratio and prevalence.
        vista.jRazon.setValue(Double.valueOf(1.0));
        vista.jP.setValue(Double.valueOf(0.0));

        // Inicializar el nivel de confianza
        vista.jNivelConfianza.setValue(Double.valueOf(95.0));

        // Seleccionar la opción número de pares
        vista.opcionPares.setSelected(true);

        // Limpiar los campos de texto de máximo, mínimo e incremento
        vista.jMaximo.setValue(80);
        vista.jMinimo.setValue(80);
        vista.jInc.setValue(0);
    }

    /**
     * Realiza los cálculos necesarios para obtener los resultados y los devuelve
     *
     * @return matriz de cadenas con los resultados
     */
    @Override
    public String[][] calculaResultados() {
        // Inicializar
        double inc = incremento <= 0.0 ? Double.MAX_VALUE : incremento;

        // Calcular el número de filas de la tabla de resultados
        int numFils = 0;
        // A zero or negative increment was replaced above by Double.MAX_VALUE, so the range yields
        // exactly one value. With the reset values (minimum 80, maximum 80, increment 0) there is
        // one row, for 80. If the minimum exceeds the maximum, no rows are made. This counting
        // loop must step exactly like the filling loops below, or rows are left null or the array
        // overflows.
        for (double i = minimo; i <= maximo; i += inc) {
            numFils++;
            if (vista.jCheckSensibilidad.isSelected()
                    && vista.jCheckEspecificidad.isSelected()
                    && opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("POTENCIA"), new Object[0]))) {
                // In power mode with both tests, each sample size fills two rows, one for
                // sensitivity and one for specificity. For example, sizes 100 to 300 by 100 give 6
                // rows.
                numFils++;
            }
        }

        // ¿Cabecera de razón enfermos/no enfermos?
        boolean opcionRaz = (vista.jCheckSensibilidad.isSelected() || vista.jCheckEspecificidad.isSelected())
                && vista.jRBConocida.isSelected();
        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("NÚMERO DE PARES"), new Object[0]))
                && opcionRaz) {
            // This adds one header row (diseased, non-diseased, total). It is written only in
            // number-of-pairs mode with a known ratio and at least one test selected.
            numFils++;
        }
                
        // Calcular el número de columnas de la tabla resultados
        int numCols = 2;
        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("NÚMERO DE PARES"), new Object[0]))
                 && opcionRaz) {
            // Four columns: power, diseased, non-diseased and total. Power mode uses three columns
            // (size, test name, power); otherwise there are two (power, total size).
            numCols = 4;
        } else if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("POTENCIA"), new Object[0]))) {
            numCols = 3;
        }
        resultados = new String[numFils][numCols];

        // Generar la cabecera
        int numFila = 0;
        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("NÚMERO DE PARES"), new Object[0]))
                && opcionRaz) {
            resultados[numFila][0] = "";
            resultados[numFila][1] = MessageFormat.format(bundle.getString("ENFERMOS"), new Object[0]);
            resultados[numFila][2] = MessageFormat.format(bundle.getString("NO ENFERMOS"), new Object[0]);
            resultados[numFila++][3] = MessageFormat.format(bundle.getString("TOTAL"), new Object[0]);
        }

        // Inicializar correctamente el valor de "calculos"
        SensibilidadYEspecificidadGECalculosInterface calculos = null;

        // Calcular el número de pares necesario
        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("NÚMERO DE PARES"), new Object[0]))) {
            // Variable con el valor que se está iterando
            double potencia = minimo;
            while (potencia <= maximo) {
                // Crear el objeto apropiado (sensibilidad / especificidad)
                if (vista.jCheckSensibilidad.isSelected() && !vista.jCheckEspecificidad.isSelected()) {
                    // Power entered as a percentage becomes a fraction: 80 becomes 0.8. The last
                    // branch is taken when both boxes are selected.
                    calculos = new SensibilidadGECalculos(sSe1.doubleValue(), sSe2.doubleValue(),
                            f, p, alpha, (potencia / 100.0));
                } else if (!vista.jCheckSensibilidad.isSelected() && vista.jCheckEspecificidad.isSelected()) {
                    calculos = new EspecificidadGECalculos(eEe1.doubleValue(), eEe2.doubleValue(),
                            f, p, alpha, (potencia / 100.0));
                } else {
                    calculos = new SensibilidadYEspecificidadGECalculos(sSe1.doubleValue(), sSe2.doubleValue(),
                            eEe1.doubleValue(), eEe2.doubleValue(), f, p, alpha, (potencia / 100.0));
                }

                if (opcionRaz) {
                    // Power is shown with one decimal in the four-column table and with three
                    // decimals in the two-column one.
                    resultados[numFila][0] = Formateador.formatoDecimales1.format(potencia);
                    resultados[numFila][1] = Formateador.formatoEnteros.format(calculos.getMuestraE());
                    resultados[numFila][2] = Formateador.formatoEnteros.format(calculos.getMuestraNE());
                    resultados[numFila++][3] = Formateador.formatoEnteros.format(calculos.getMuestraTotal());
                } else {
                    resultados[numFila][0] = Formateador.formatoDecimales3.format(potencia);
                    resultados[numFila++][1] = Formateador.formatoEnteros.format(calculos.getMuestraTotal());
                }
                potencia += inc;
            }
        } // Calcular el poder que proporciona el tamaño muestral introducido
        else if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("POTENCIA"), new Object[0]))) {
            // Potencia calculada para cada tamaño de muestra
            double potencia = Double.NaN;
            // Tamaño de muestra que se está iterando
            double tamMuestraD = minimo;

            while (tamMuestraD <= maximo) {
                // Crear el objeto adecuado (sensibilidad/especificidad) 
                // Sensibilidad
                if (vista.jCheckSensibilidad.isSelected() && !vista.jCheckEspecificidad.isSelected()) {
                    // The sample size is truncated to a whole number, so 120.7 becomes 120, both
                    // for the calculation and for the displayed size.
                    calculos = new SensibilidadGECalculos(sSe1.doubleValue(), sSe2.doubleValue(),
                            f, p, alpha, (long) tamMuestraD);

                    // Generar los resultados
                    // Tamaño de la muestra
                    resultados[numFila][0] = Formateador.formatoEnteros.format((long) tamMuestraD);
                    // Sensibilidad
                    resultados[numFila][1] = MessageFormat.format(bundle.getString("SENSIBILIDAD"), new Object[0]);
                    // If the getter throws, the exception is dropped and potencia keeps what it
                    // already held. That is NaN for the first row; otherwise it is the power
                    // written in the previous row.
                    try {
                        potencia = calculos.getPotenciaSensibilidad() * 100;
                    } catch (Exception ex) {
                    }
                    resultados[numFila++][2] = Formateador.formatoPorcentaje1.format(potencia);
                } // Especificidad
                else if (!vista.jCheckSensibilidad.isSelected() && vista.jCheckEspecificidad.isSelected()) {
                    calculos = new EspecificidadGECalculos(eEe1.doubleValue(), eEe2.doubleValue(),
                            f, p, alpha, (long) tamMuestraD);

                    // Generar los resultados
                    // Tamaño de la muestra
                    resultados[numFila][0] = Formateador.formatoEnteros.format((long) tamMuestraD);
                    // Especificidad
                    resultados[numFila][1] = MessageFormat.format(bundle.getString("ESPECIFICIDAD"), new Object[0]);
                    try {
                        potencia = calculos.getPotenciaEspecificidad() * 100;
                    } catch (Exception ex) {
                    }
                    resultados[numFila++][2] = Formateador.formatoPorcentaje1.format(potencia);
                } // Sensibilidad y Especificidad
                else if (vista.jCheckSensibilidad.isSelected() && vista.jCheckEspecificidad.isSelected()) {
                    calculos = new SensibilidadYEspecificidadGECalculos(sSe1.doubleValue(), sSe2.doubleValue(),
                            eEe1.doubleValue(), eEe2.doubleValue(), f, p, alpha, (long) tamMuestraD);

                    // Generar los resultados
                    // Tamaño de la muestra
                    resultados[numFila][0] = Formateador.formatoEnteros.format((long) tamMuestraD);
                    // Sensibilidad
                    resultados[numFila][1] = MessageFormat.format(bundle.getString("SENSIBILIDAD"), new Object[0]);
                    try {
                        potencia = calculos.getPotenciaSensibilidad() * 100;
                    } catch (Exception ex) {
                    }
                    resultados[numFila++][2] = Formateador.formatoPorcentaje1.format(potencia);

                    // Fila para especificidad
                    // Tamaño de la muestra
                    resultados[numFila][0] = Formateador.formatoEnteros.format((long) tamMuestraD);
                    // Especificidad
                    resultados[numFila][1] = MessageFormat.format(bundle.getString("ESPECIFICIDAD"), new Object[0]);
                    try {
                        potencia = calculos.getPotenciaEspecificidad() * 100;
                    } catch (Exception ex) {
                    }
                    resultados[numFila++][2] = Formateador.formatoPorcentaje1.format(potencia);
                }

                // Si tamano enfermos 0
                if (calculos.isCeroNMEnSensibilidad()) {
                    String mensaje = MessageFormat.format(
                            bundle.getString("NO SE PUEDE REALIZAR EL CÁLCULO: CON LOS DATOS "
                                    + "INTRODUCIDOS, EL TAMAÑO DE LA MUESTRA DE "
                                    + "ENFERMOS ES CERO."), new Object[0]);
                    // Diálogo de aviso
                    JOptionPane.showMessageDialog(vista, mensaje, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
                    inhibir = true;
                    break;
                }

                // Si tamano no enfermos 0
                if (calculos.isCeroNMEnEspecificidad()) {
                    String mensaje = MessageFormat.format(
                            bundle.getString("NO SE PUEDE REALIZAR EL CÁLCULO: CON LOS DATOS "
                                    + "INTRODUCIDOS, EL TAMAÑO DE LA MUESTRA DE "
                                    + "NO ENFERMOS ES CERO."), new Object[0]);
                    // Diálogo de aviso
                    JOptionPane.showMessageDialog(vista, mensaje, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
                    inhibir = true;
                    break;
                }

                // Siguiente
                tamMuestraD += inc;
            }
        }

        return resultados;
    }

    /**
     * Presenta los resultados de la ventana en Rennevan
     */
    @Override
    public void presentaResultados() {
        Presentador presentadora = new Presentador(formPral);

        // Inicializar la clase principal
        presentadora.setMetodo("PruebasDiagnosticas2");

        // Presentación del título
        presentadora.presentaTitulo(MessageFormat.format(bundle.getString("TAMAÑOS DE MUESTRA. "), new Object[0]) + vista.titulo);
        presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"), new Object[0]), "Tahoma",
                12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

        // Total de campos que se muestran en la presentación
        int numCols = 2; // Nivel de confianza y razón o prevalencia
        int col = 0;

        // Contabilizar si es Sens, esp
        if (vista.jCheckEspecificidad.isSelected()) {
            numCols += 3;
        }
        if (vista.jCheckSensibilidad.isSelected()) {
            numCols += 3;
        }

        // ¿Se selecciona la razón o la prevalencia?
        boolean opcionRazonConocida = vista.jRBConocida.isSelected();
        // presentaRazon is false only in number-of-pairs mode with both tests selected. That is
        // the simple mode in which jRBConocidaItemStateChanged hides the ratio panel, so the ratio
        // is left out of the data.
        boolean presentaRazon = !vista.jCheckEspecificidad.isSelected()
                || !vista.jCheckSensibilidad.isSelected() || !vista.opcionPares.isSelected();
        // No aparece
        if (opcionRazonConocida && !presentaRazon) {
            numCols--;
        }

        // The size is 2 (ratio or prevalence, and confidence) plus 3 per selected test (heading,
        // test 1, test 2), less one when the ratio is hidden. For example, both tests with a known
        // ratio in pairs mode give 2+3+3-1 = 7. The names and the values below must be written in
        // the same order.
        String[] nombre_Campos = new String[numCols];
        String[] valor_Campos = new String[numCols];

        // Sensibilidad
        if (vista.jCheckSensibilidad.isSelected()) {
            nombre_Campos[col++] = MessageFormat.format(bundle.getString("SENSIBILIDAD ESPERADA"), new Object[0]);
            nombre_Campos[col++] = MessageFormat.format(bundle.getString("             PRUEBA 1:"), new Object[0]);
            nombre_Campos[col++] = MessageFormat.format(bundle.getString("             PRUEBA 2:"), new Object[0]);
        }

        // Especificidad
        if (vista.jCheckEspecificidad.isSelected()) {
            nombre_Campos[col++] = MessageFormat.format(bundle.getString("ESPECIFICIDAD ESPERADA"), new Object[0]);
            nombre_Campos[col++] = MessageFormat.format(bundle.getString("             PRUEBA 1:"), new Object[0]);
            nombre_Campos[col++] = MessageFormat.format(bundle.getString("             PRUEBA 2:"), new Object[0]);
        }

        // Razón o prevalencia
        if (opcionRazonConocida) {
            if (presentaRazon) {
                nombre_Campos[col++] = MessageFormat.format(bundle.getString("RAZÓN NO ENFERMOS/ENFERMOS:"), new Object[0]);
            }
        } else {
            nombre_Campos[col++] = MessageFormat.format(bundle.getString("PREVALENCIA DE LA ENFERMEDAD:"), new Object[0]);
        }

        // Nivel de confianza
        nombre_Campos[col++] = MessageFormat.format(bundle.getString("NIVEL DE CONFIANZA:"), new Object[0]);

        // Values restart at column 0 and follow the same order as the names above.
        col = 0;
        // Sensibilidad
        if (vista.jCheckSensibilidad.isSelected()) {
            // This empty value lines up with the heading line of the test.
            valor_Campos[col++] = "";
            // Values are stored as fractions and shown as percentages: 0.85 appears as 85 followed
            // by %.
            valor_Campos[col++] = Formateador.formatoPorcentaje3.format(sSe1.doubleValue() * 100) + "%";
            valor_Campos[col++] = Formateador.formatoPorcentaje3.format(sSe2.doubleValue() * 100) + "%";
        }
        // Especificidad
        if (vista.jCheckEspecificidad.isSelected()) {
            valor_Campos[col++] = "";
            valor_Campos[col++] = Formateador.formatoPorcentaje3.format(eEe1.doubleValue() * 100) + "%";
            valor_Campos[col++] = Formateador.formatoPorcentaje3.format(eEe2.doubleValue() * 100) + "%";
        }

        // Razón o prevalencia
        if (opcionRazonConocida) {
            if (presentaRazon) {
                valor_Campos[col++] = Formateador.formatoDecimales2.format(f);
            }
        } else {
            valor_Campos[col++] = Formateador.formatoDecimales3.format(p.doubleValue() * 100) + "%";
        }
        // Nivel de confianza
        valor_Campos[col++] = Formateador.formatoDecimales1.format(alpha) + "%";

        presentadora.presentaDatos(nombre_Campos, valor_Campos, 200, 150);

        presentadora.insertaSalto();
        presentadora.insertaSalto();

        // Preparar la presentación de los resultados
        presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS:"), new Object[0]), "Tahoma",
                12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

        // Las cadenas de las cabeceras de resultados
        int[] anchos;
        String[] cbs;

        // Encabezamiento resultados
        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("NÚMERO DE PARES"), new Object[0]))) {
            cbs = new String[2];

            cbs[0] = MessageFormat.format(bundle.getString("POTENCIA (%)"), new Object[0]);
            cbs[1] = MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA"), new Object[0]);
            // Valor por defecto
            anchos = new int[]{90, 230};

            if (!opcionRazonConocida) {
                // With prevalence there is no split by group, so the sample size column narrows
                // from 230 to 140.
                anchos = new int[]{90, 140};
            } 
        } else {
            cbs = new String[3];
            cbs[0] = MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA"), new Object[0]);
            cbs[1] = MessageFormat.format(bundle.getString("PARA"), new Object[0]);
            cbs[2] = MessageFormat.format(bundle.getString("POTENCIA (%)"), new Object[0]);

            // In power mode the three headers match the three columns of each result row: size,
            // test name, power.
            anchos = new int[]{140, 90, 90};
        }

        presentadora.construyeCabecerasResultados(cbs, anchos);

        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("NÚMERO DE PARES"), new Object[0]))
                && opcionRazonConocida) {
            // The value widths replace the header widths after the headers are built. Since
            // 90+70+90+70 = 320 equals 90+230, the four value columns span the two header columns.
            anchos = new int[]{90, 70, 90, 70};
        }

        presentadora.construyeValoresResultados(resultados, anchos);
        presentadora.presentaResultados();

        presentadora.insertaSalto();
        presentadora.insertaSalto();
        presentadora = null;
    }

    @Override
    public void botonAutomaticoActionPerformed(ActionEvent evt) {
    }

    /**
     * Acción a realizar al pulsar el botón "Calcular"
     */
    @Override
    public void botonCalcularActionPerformed(ActionEvent evt) {
        // Recuperar la opción de potencia
        if (vista.opcionPotencia.isSelected()) {
            // opcion holds the translated text. Every mode test compares it with the same bundle
            // entry, ignoring case, so the two translations must differ.
            opcion = MessageFormat.format(bundle.getString("POTENCIA"), new Object[0]);
        } else if (vista.opcionPares.isSelected()) {
            opcion = MessageFormat.format(bundle.getString("NÚMERO DE PARES"), new Object[0]);
        }

        // Sensibilidades
        sSe1 = null;
        sSe2 = null;

        if (vista.jCheckSensibilidad.isSelected()) {
            // ¿Sensibilidades?
            sSe1 = this.getDoubleFrom(vista.jSe1) / 100.0;
            sSe2 = this.getDoubleFrom(vista.jSe2) / 100.0;
        }

        eEe1 = null;
        eEe2 = null;

        if (vista.jCheckEspecificidad.isSelected()) {
            // ¿Especificidades?
            eEe1 = this.getDoubleFrom(vista.jEe1) / 100.0;
            eEe2 = this.getDoubleFrom(vista.jEe2) / 100.0;
        }

        f = null;
        p = null;

        // Prevalence is read when no test is selected or the ratio is unknown; otherwise the ratio
        // is read. Prevalence is turned into a fraction (30 becomes 0.3), while the ratio is taken
        // as entered.
        if ((!vista.jCheckSensibilidad.isSelected() && !vista.jCheckEspecificidad.isSelected())
                || !vista.jRBConocida.isSelected()) {
            // ¿Prevalencia?
            p = this.getDoubleFrom(vista.jP) / 100.0;
        } else {
            // ¿Razón?
            f = this.getDoubleFrom(vista.jRazon);
        }

        // Obtener el valor del nivel de confianza
        alpha = this.getDoubleFrom(vista.jNivelConfianza);

        // Capturar máximo, mínimo e incremento
        minimo = this.getDoubleFrom(vista.jMinimo);
        maximo = this.getDoubleFrom(vista.jMaximo);
        incremento = this.getDoubleFrom(vista.jInc);

        // Validar el formulario y devolver los errores para presentarlos en Rennevan
        // ------------------------- VALIDACIÓN ----------------------------------
        boolean sensibilidades = vista.jCheckSensibilidad.isSelected();
        boolean especificidades = vista.jCheckEspecificidad.isSelected();
        PruebasDxValidador validador = new PruebasDxValidador(opcion, sSe1, sSe2,
                eEe1, eEe2, f, p, alpha, minimo, maximo, incremento, false, sensibilidades, especificidades, false);
        presentaErrores_Resultados(validador);

    }

    /**
     * Añade, al orden de foco implícito incluido en java, los cambios oportunos.
     */
    @Override
    public void setPluginTransversalPolicy() {
        // Crear el vector con el orden de foco
        Vector order = new Vector(18);
        order.add(vista.jCheckSensibilidad);
        if (vista.jCheckSensibilidad.isSelected()) {
            order.add(vista.jSe1);
            order.add(vista.jSe2);
        }
        order.add(vista.jCheckEspecificidad);
        if (vista.jCheckEspecificidad.isSelected()) {
            order.add(vista.jEe1);
            order.add(vista.jEe2);
        }
        // Only the selected radio button of each pair enters the order. The arrow-key handlers
        // move between the two buttons.
        if (vista.jRBConocida.isSelected()) {
            order.add(vista.jRBConocida);
        } else {
            order.add(vista.jRBDesconocida);
        }
        // With both tests and a known ratio, neither the ratio nor the prevalence field is added.
        // With no test selected, neither is added either.
        if (vista.jCheckSensibilidad.isSelected() && vista.jCheckEspecificidad.isSelected()) {
            if (!vista.jRBConocida.isSelected()) {
                order.add(vista.jP);
            }
        } else if (vista.jCheckSensibilidad.isSelected() || vista.jCheckEspecificidad.isSelected()) {
            if (vista.jRBConocida.isSelected()) {
                order.add(vista.jRazon);
            } else {
                order.add(vista.jP);
            }
        }
        order.add(vista.jNivelConfianza);
        if (vista.opcionPares.isSelected()) {
            order.add(vista.opcionPares);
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
        // Transformar el vector en una FocusTraversalPolicy
        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        // Asignar el orden de foco
        vista.setFocusTraversalPolicy(focuspolicy);
    }

    /**
     * Configurar los campos de mínimo, máximo e incremento como potencias (%)
     * al seleccionar la opción "Número de pares"
     */
    void opcionNumParesItemStateChanged(java.awt.event.ItemEvent evt) {
        // Switching to number of pairs reformats the range as a percentage and puts the minimum
        // and maximum back to 80. The increment keeps its value.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            vista.jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(MessageFormat.format(bundle.getString("POTENCIA (%)"), new Object[0])));
            reconfigurarCamposConFormato(vista.jMinimo, Formateador.formatoPorcentaje1);
            reconfigurarCamposConFormato(vista.jMaximo, Formateador.formatoPorcentaje1);
            reconfigurarCamposConFormato(vista.jInc, Formateador.formatoPorcentaje1);
            vista.jMaximo.setValue(80);
            vista.jMinimo.setValue(80);
            this.setPluginTransversalPolicy();
            // The simple mode depends on opcionPares, so the ratio/prevalence panel is recomputed
            // here. The event is passed on but not read there.
            this.jRBConocidaItemStateChanged(evt);
        }
    }

    /**
     * Configurar los campos de mínimo, máximo e incremento como número de
     * pares al seleccionar la opción "Potencia"
     */
    void opcionPotenciaItemStateChanged(java.awt.event.ItemEvent evt) {
        // The range is reformatted as whole numbers, but its values are not reset, unlike the
        // switch to number of pairs.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            vista.jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(MessageFormat.format(bundle.getString("NÚMERO DE PARES"), new Object[0])));
            reconfigurarCamposConFormato(vista.jMinimo, Formateador.formatoEnteros);
            reconfigurarCamposConFormato(vista.jMaximo, Formateador.formatoEnteros);
            reconfigurarCamposConFormato(vista.jInc, Formateador.formatoEnteros);
            this.setPluginTransversalPolicy();
            this.jRBConocidaItemStateChanged(evt);
        }
    }

    /**
     * Comprobar si se pulsa la tecla arriba o abajo, y ver si el foco está en
     * "opcionPares", para pasarlo a "opcionPotencia"
     *
     * @param evt El evento de tecla pulsada
     */
    void opcionNumParesKeyPressed(java.awt.event.KeyEvent evt) {
        // Si se pulsa una tecla
        if (evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_UP) {
            // Pasar el control a la opción potencia
            vista.opcionPotencia.requestFocusInWindow();
            vista.opcionPotencia.setSelected(true);
        }
    }

    /**
     * Comprobar si se pulsa la tecla arriba, y ver si el foco está en
     * "opcionPotencia", para pasarlo a "opcionPares"
     *
     * @param evt El evento de tecla pulsada
     */
    void opcionPotenciaKeyPressed(java.awt.event.KeyEvent evt) {
        // Si se pulsa la tecla arriba
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            // Pasar el control a la opción número de pares
            vista.opcionPares.requestFocusInWindow();
            vista.opcionPares.setSelected(true);
        }
    }

    /**
     * Método que activa "p" para poder introducir la prevalencia de la
     * enfermedad
     *
     * @param evt El evento
     */
    void opcionPrevalenciaItemStateChanged(java.awt.event.ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            vista.jP.setEnabled(true);
            // Leaving ratio mode puts the ratio back to 1.0, the same default used by the reset.
            vista.jRazon.setValue(1.0);
            vista.jRazon.setEnabled(false);
            this.setPluginTransversalPolicy();
        }
    }

    /**
     * Método que activa "razón" para poder introducir la razón entre enfermos y
     * no enfermos.
     *
     * @param evt El evento
     */
    void opcionRazonItemStateChanged(java.awt.event.ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            vista.jRazon.setEnabled(true);
            // Leaving prevalence mode sets the prevalence to 0, the reset default.
            vista.jP.setValue(0.0);
            vista.jP.setEnabled(false);
            this.setPluginTransversalPolicy();
        }
    }

    /**
     * Método que activa los campos de texto de las pruebas 1 y 2
     * (Sensibilidad o Especificidad) al seleccionar la opción
     * "Sensibilidad esperada" o "Especificidad esperada" respectivamente.
     * Además, se le asigna el foco al campo de texto correspondiente. Si no
     * está seleccionado, los campos de texto se inicializan y se desactivan.
     *
     * @param evt El evento
     */
    void jCheckDatosItemStateChanged(java.awt.event.ItemEvent evt) {
        // Casilla seleccionada
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            JCheckBox fuente = (JCheckBox) evt.getSource();

            if (evt.getSource().equals(vista.jCheckSensibilidad)) {
                // Activar la fila relativa a la sensibilidad
                vista.jSe2.setEnabled(true);
                // Values are set to 0 both on checking and on unchecking, so a newly checked test
                // always starts from 0.
                vista.jSe2.setValue(0.0);
                vista.jSe1.setEnabled(true);
                vista.jSe1.setValue(0.0);

                vista.jSe1.requestFocusInWindow();
                vista.jSe1.selectAll();
            } else if (evt.getSource().equals(vista.jCheckEspecificidad)) {
                // Activar la fila relativa a la especificidad
                vista.jEe2.setEnabled(true);
                vista.jEe2.setValue(0.0);
                vista.jEe1.setEnabled(true);
                vista.jEe1.setValue(0.0);

                vista.jEe1.requestFocusInWindow();
                vista.jEe1.selectAll();
            }
        } else {
            // Casilla deseleccionada
            if (evt.getSource().equals(vista.jCheckSensibilidad)) {
                vista.jSe1.setEnabled(false);
                vista.jSe1.setValue(0.0);
                vista.jSe2.setEnabled(false);
                vista.jSe2.setValue(0.0);
            } else if (evt.getSource().equals(vista.jCheckEspecificidad)) {
                vista.jEe1.setEnabled(false);
                vista.jEe1.setValue(0.0);
                vista.jEe2.setEnabled(false);
                vista.jEe2.setValue(0.0);
            }
        }

        this.setPluginTransversalPolicy();
        // Radio enablement and the visible panel depend on which tests are checked, so they are
        // recomputed after each toggle.
        jRBConocidaItemStateChanged(evt);
    }

    /**
     * Habilitar o deshabilitar las opciones de razón conocida o desconocida
     * según las pruebas seleccionadas, y mostrar el panel de razón o de
     * prevalencia que corresponda.
     *
     * @param evt El evento
     */
    void jRBConocidaItemStateChanged(java.awt.event.ItemEvent evt) {
        boolean esp = vista.jCheckEspecificidad.isSelected();
        boolean sen = vista.jCheckSensibilidad.isSelected();

        // Si no se ha seleccionado ningún test
        if (!esp && !sen) {
            // With no test selected, both radio buttons are disabled and the known-ratio option is
            // forced. This leads to the simple mode below.
            vista.jRBConocida.setEnabled(false);
            vista.jRBDesconocida.setEnabled(false);
            // Seleccionar la opción por defecto
            vista.jRBConocida.setSelected(true);
        } else {
            // Se habilitan los botones
            vista.jRBConocida.setEnabled(true);
            vista.jRBDesconocida.setEnabled(true);
        }

        // Si la opción de la razón está seleccionada
        if (vista.jRBConocida.isSelected()) {
            // El modo simple es para el caso de Número de pares con
            // sensibilidad y especificidad seleccionadas, o ninguna prueba
            // seleccionada
            if ((esp && sen && vista.opcionPares.isSelected()) || (!esp && !sen)) {
                double raz = getDoubleFrom(vista.jRazon);
                // In simple mode the ratio field is hidden, so a zero or negative ratio is put
                // back to 1.0. This includes -0.0, which Double.compare places below 0.
                if (Double.compare(raz, 0) <= 0) {
                    vista.jRazon.setValue(1.0);
                }
                vista.jPanelOpciones.removeAll();
            } else {
                // Añadir el panel de la razón
                vista.jPanelOpciones.removeAll();
                vista.jPanelOpciones.add(vista.jPanelRazonEnfermos);
            }
        } else {
            // Añadir el panel de la prevalencia
            vista.jPanelOpciones.removeAll();
            vista.jPanelOpciones.add(vista.jPanelPrevalenciaEnfermedad);
        }

        // Refrescar el panel
        vista.jPanelOpciones.updateUI();

        // Empaquetar la ventana
        vista.pack();

        // The focus order is rebuilt last, because the panel contents, and so the reachable
        // fields, have just changed.
        this.setPluginTransversalPolicy();
    }

    /**
     * Comprobar si se pulsa la tecla "ARRIBA" o "ABAJO". Al pulsarlas, traspasa
     * el foco de "jRBDesconocida" a "jRBConocida".
     *
     * @param evt El evento
     */
    void jRBDesconocidaKeyPressed(java.awt.event.KeyEvent evt) {
        // Si se pulsa una tecla
        if (evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_UP) {
            // Pasar el control a la opción razón entre enfermos y no enfermos
            vista.jRBConocida.requestFocusInWindow();
            vista.jRBConocida.setSelected(true);
        }
        // The focus order is rebuilt on every key press, not only on up and down.
        this.setPluginTransversalPolicy();
    }

    /**
     * Comprobar si se pulsa la tecla "ARRIBA" o "ABAJO". Al pulsarlas, traspasa
     * el foco de "jRBConocida" a "jRBDesconocida".
     *
     * @param evt El evento
     */
    void jRBConocidaKeyPressed(java.awt.event.KeyEvent evt) {
        // Si se pulsa una tecla
        if (evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_UP) {
            // Pasar el control a la opción de la prevalencia
            vista.jRBDesconocida.requestFocusInWindow();
            vista.jRBDesconocida.setSelected(true);
        }
        // The focus order is rebuilt on every key press, as in jRBDesconocidaKeyPressed.
        this.setPluginTransversalPolicy();
    }
}
