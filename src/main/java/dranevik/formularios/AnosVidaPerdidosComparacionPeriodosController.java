package dranevik.formularios;

import dranevik.calculos.AnosVidaPerdidosComparacionDosPeriodosCalculos;
import dranevik.util.ItemListaEdad;
import dranevik.util.Redondea;
import dranevik.util.TipoAgrupaciones;
import dranevik.validadores.AnosVidaPerdidoComparacionPeriodosValidador;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.validadores.PluginValidador;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Controlador para el modelo de datos.
 */
class AnosVidaPerdidosComparacionPeriodosController
        extends AnosVidaPerdidosController {

    /**
     * Referencia a la vista usada para comunicarse con el usuario.
     */
    private final AnosVidaPerdidosComparacionPeriodosForm vista;
    private boolean metodo1;
    private boolean metodo2;
    private boolean metodo3;
    private ArrayList<String[][]> listaResultados;
    private long n;
    /**
     * Lista que contiene al resultado de la exportacion a Excel.
     */
    private ArrayList libro;
    /**
     * Lista de cadenas que contiene los nombres de las hojas de la exportacion
     * a Excel.
     */
    private ArrayList<String> titulos;
    /**
     * Lista de cadenas que contiene el orden de las filas dentro de los distintos
     * resultados.
     */
    private ArrayList<String> orden;

    /**
     * Constructor.
     *
     * @param vista Vista usada para comunicarse con el usuario.
     * @param vistaParent Vista perteneciente al menu principal.
     */
    AnosVidaPerdidosComparacionPeriodosController(AnosVidaPerdidosComparacionPeriodosForm vista,
            Frame vistaParent) {
        super(vista, vistaParent);
        this.vista = vista;
    }

    /**
     * Accion asociada al evento actionPerformed del boton limpiar.
     */
    public void botonLimpiarActionPerformed() {

        // Ocultar los checkBox.
        checkEdades.setVisible(false);
        checkCausas.setVisible(false);

        // Reiniciar los formularios de eleccion (si existen).
        vista.getJButtonDefinirEdades().setText(bundle.getString("LabelBotonDefinir.Text"));
        vista.getJButtonDefinirCausas().setText(bundle.getString("LabelBotonDefinir.Text"));
        vista.jButDefTablaDatos.setText(bundle.getString("LabelBotonDefinir.Text"));

        // The previous table form is disposed before it is replaced, so that its window is
        // released.
        if (null != formTabla) {
            formTabla.dispose();
        }
        // This table form validates with type 1. The main Calcular action uses type 0.
        formTabla = new caltaBex.formularios.TablasForm(vista, true, bundle.getString("ComunController.mensaje1")) {

            public PluginValidador getValidador() {
                return getPluginValidador(1);
            }
        };

        // El resto de valores se quedan por defecto, para introducir nueva informacion.
        vista.jFTFLimiteInferiorW.setValue(85L);
        vista.jFTFAnosPeriodo.setValue(0L);

        // Restaurar la tabla de datos.
        rellenarGruposQuinquenales();
        // Clears the data and rebuilds both the cause grouping and the age grouping.
        this.calcularDatos_Agrupaciones(true, true, true);

        // Restaurar el estado inicial de los JRadioButton.
        vista.jRBMetodo1.setSelected(true);
        vista.jCBLimiteInf.setSelectedIndex(0);
        vista.jCBLimiteSup.setSelectedIndex(0);

        //restaurar el valor inicial del spinner
        vista.jSpinnerK.setValue(2);
    }

    @Override
    public void setPluginTransversalPolicy() {

        // Se establece un orden de inteccion con las componentes.
        Vector order = new Vector<>(21);
        order.add(vista.jFTFLimiteInferiorW);
        order.add(vista.jSpinnerK);
        
        // Ficheros de origen.
        order.add(vista.jButtonAbrirDatos1);
        order.add(vista.jButtonAbrirDatos2);
        order.add(vista.jButtonAbrirDatos3);
        order.add(vista.jButDefTablaDatos);

        // Tipo de metodo.
        if (vista.jRBMetodo1.isSelected()) {
            order.add(vista.jRBMetodo1);
        }
        if (vista.jRBMetodo2.isSelected()) {
            order.add(vista.jRBMetodo2);
        }
        if (vista.jRBMetodo3.isSelected()) {
            order.add(vista.jRBMetodo3);
        }

        // Opciones del calculo.
        order.add(vista.jFTFAnosPeriodo);
        order.add(vista.jCBLimiteInf);
        order.add(vista.jCBLimiteSup);
        // Optional checkboxes are added to the order only while selected.
        if (checkEdades.isSelected()) {
            order.add(checkEdades);
        }
        order.add(vista.jButtonDefinirEdades);
        if (vista.jCheckAgruparPorCausas.isSelected()) {
            order.add(vista.jCheckAgruparPorCausas);
        }
        order.add(vista.jButtonDefinirCausas);

        // Opciones de salida.
        order.add(vista.jCheckPantalla);
        order.add(vista.jCheckFichero);

        // Botones de control del plugin.
        order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);
        order.add(vista.botonCerrar);

        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        vista.setFocusTraversalPolicy(focuspolicy);
    }

    /**
     * Accion asociada al evento actionPerformed del boton calcular.
     *
     * @param evt Evento de acccion generado por el raton.
     */
    public void botonCalcularActionPerformed(ActionEvent evt) {

        // Preparamos el validador con los datos y ejecutamos la validacion.
        // Copiar datos.
        AnosVidaPerdidoComparacionPeriodosValidador validador
                = (AnosVidaPerdidoComparacionPeriodosValidador) getPluginValidador(0);

        // Proceso de calculo y sencadenamiento de los resultados.
        // Presentar y generar fichero Excel.
        presentaErrores_Resultados(validador);
    }

    /**
     * Fills listaResultados in a fixed layout that presentaResultados depends on: index 0 is the
     * one-row summary, then the per-age tables of period 1 in chunks of up to four causes, then
     * the same number of chunks for period 2, and last the per-cause comparison table. The return
     * value is always null; callers read the results from listaResultados and the obtener*
     * methods.
     */
    public String[][] calculaResultados() {
        //se realiza el calculo para obtener listaResultados, que contiene los resultados con su formato para la salida

        //se obtienen las edades y las causas calculadas
        ArrayList<ItemListaEdad> edadesCalculo = getEdadesCalculo(limiteInferior, limiteSuperior);
        int numCausasCalculo = getNumCausasCalculo();

        //Se inicializan todos los arrayList para los resultados del calulo
        libro = new ArrayList();
        orden = new ArrayList();
        titulos = new ArrayList();
        listaResultados = new ArrayList();

        //Se calculan los resultados
        AnosVidaPerdidosComparacionDosPeriodosCalculos calculos = new AnosVidaPerdidosComparacionDosPeriodosCalculos(
                limiteInferior, limiteSuperior, edades, l1x, l2x, nL1x, nL2x, e1x, e2x, metodo1, metodo2, metodo3, n, ndx);

        //almacenamos los resultados de la hoja 1
        String[][] resultados1 = new String[1][3];

        // Temporary life expectancy of each period and their difference, period 2 minus period 1.
        // For example, 70.5 and 72.0 give 1.5.
        double eab1 = calculos.getCalculosPeriodo1().getEsperanzaVidaTemporaria();
        double eab2 = calculos.getCalculosPeriodo2().getEsperanzaVidaTemporaria();
        resultados1[0][0] = Formateador.formatoDecimales04.format(eab1);
        resultados1[0][1] = Formateador.formatoDecimales04.format(eab2);
        resultados1[0][2] = Formateador.formatoDecimales04.format(eab2 - eab1);

        //almacenamos la hoja 1
        listaResultados.add(resultados1);

        // FIN de los de la comparacion de los dos periodos  
        // Almacenamos los resultados de los años de vida potencialmente perdidos por causas del primer
        // periodo en un hashmap
        HashMap<String, ArrayList> hoja2 = new HashMap();
        ArrayList<String> ordenHoja2 = new ArrayList();
        ArrayList<String> gruposEdad = new ArrayList<>();
        hoja2.put(bundle.getString("ComunController.mensaje2"), gruposEdad);
        ordenHoja2.add(bundle.getString("ComunController.mensaje2"));
        // One column key per cause, in list order. A cause name that parses as an integer gets the
        // cause label in front of it, so "05" becomes the label followed by 5. Two causes that map
        // to the same key share one HashMap list, while ordenHoja2 lists that key twice.
        for (int i = 1; i <= numCausasCalculo; i++) {
            String causa = getCausasCalculos().get(i - 1).toString();
            String clave;
            try {
                int c = Integer.parseInt(causa);
                clave = bundle.getString("LabelCausa.Text") + " " + (c);
                hoja2.put(clave, new ArrayList());
                ordenHoja2.add(clave);
            } catch (NumberFormatException ex) {
                clave = causa;
                hoja2.put(clave, new ArrayList());
                ordenHoja2.add(clave);
            }
        }
        hoja2.put(bundle.getString("LabelOpcion1ComboCalcularPorcentajes.Text"), new ArrayList());
        ordenHoja2.add(bundle.getString("LabelOpcion1ComboCalcularPorcentajes.Text"));

        int causasPendientes, fin;
        int inicio;
        int j = 1;
        // Splits the causes into chunks of at most four columns. With 6 causes, pass one has
        // inicio 1, 6 pending and fin 5 (causes 1-4). Pass two has inicio 5, 2 pending, and fin
        // becomes 8 after the increment below (causes 5, 6 and the total). Pass three starts with
        // -1 pending, and its table is thrown away.
        do {
            inicio = j;
            causasPendientes = (numCausasCalculo - j) + 1;

            if (causasPendientes <= 4) {
                fin = inicio + causasPendientes;
            } else {
                fin = inicio + 4;
            }

            //generar la tabla de años de vida perdida parcial
            String[][] resultados2 = new String[edadesCalculo.size() + 1][fin - inicio + 1];
            // When fewer than four causes remain, the table gets one more column and fin is raised
            // by one. This pulls in key numCausasCalculo + 1 of ordenHoja2, the all-causes column.
            // With exactly 4 causes, the first chunk has no total, so a second chunk holds only
            // the age label and the total.
            if (causasPendientes < 4) {
                resultados2 = new String[edadesCalculo.size() + 1][fin - inicio + 2];
                fin++;
            }

            // Loops to size inclusive, so each table has edadesCalculo.size() + 1 rows.
            for (int i = 0; i <= edadesCalculo.size(); i++) {
                ItemListaEdad edadCalculo = getEdadCalculo(i, limiteInferior, limiteSuperior);
                //guarda el grupo de edad para la hoja en la tabla de calculo
                ArrayList listaEdades = hoja2.get(bundle.getString("ComunController.mensaje2"));
                // Each chunk visits the same ages again. This check keeps the age column of the
                // export sheet free of repeats.
                if (!listaEdades.contains(edadCalculo.getEtiqueta())) {
                    listaEdades.add(edadCalculo.getEtiqueta());
                }

                resultados2[i][0] = edadCalculo.getEtiqueta();
                int col = 1;

                // This inner loop reuses the outer cursor j on purpose. When it ends, j equals
                // fin, and that value becomes inicio of the next chunk. Giving the loop its own
                // variable would make the do-while repeat the first chunk forever.
                for (j = inicio; j < fin; j++) {
                    int[] causas = getCausasAsociadas(j);
                    //se calcula el resultado con las causas del primer periodo
                    double ap = calculos.getCalculosPeriodo1().getAP(edadCalculo, causas);
                    //si la causa corresponde con una columna del cuadro de resultados, se guarda el resultado en la tabla de calculo
                    String clave = ordenHoja2.get(j);
                    ArrayList listaValores = hoja2.get(clave);
                    listaValores.add(Redondea.redondear(ap, 4));
                    //se añade el valor a la tabla de los resultados
                    if (Double.compare(ap, Double.NaN) == 0) {
                        resultados2[i][col] = "-";
                    } else {
                        resultados2[i][col] = Formateador.formatoDecimales04.format(ap);
                    }
                    col++;
                }
            }
            //una vez que hayas terminado de calcular las edades con n causas, almacenas la hoja
            //en el arrayList
            if (causasPendientes >= 0) {
                listaResultados.add(resultados2);
            }
        } while (causasPendientes > 0);
        // Almacenamos los resultados de los años de vida potencialmente perdidos por causas del segundo
        // periodo en un hashmap
        HashMap<String, ArrayList> hoja3 = new HashMap();
        ArrayList<String> ordenHoja3 = new ArrayList();
        gruposEdad = new ArrayList<>();
        hoja3.put(bundle.getString("ComunController.mensaje2"), gruposEdad);
        ordenHoja3.add(bundle.getString("ComunController.mensaje2"));
        for (int i = 1; i <= numCausasCalculo; i++) {
            String causa = getCausasCalculos().get(i - 1).toString();
            String clave;
            try {
                int c = Integer.parseInt(causa);
                clave = bundle.getString("LabelCausa.Text") + " " + (c);
                hoja3.put(clave, new ArrayList());
                ordenHoja3.add(clave);
            } catch (NumberFormatException ex) {
                clave = causa;;
                hoja3.put(clave, new ArrayList());
                ordenHoja3.add(clave);
            }
        }

        hoja3.put(bundle.getString("LabelOpcion1ComboCalcularPorcentajes.Text"), new ArrayList());
        ordenHoja3.add(bundle.getString("LabelOpcion1ComboCalcularPorcentajes.Text"));

        j = 1;
        do {
            inicio = j;
            causasPendientes = (numCausasCalculo - j) + 1;

            if (causasPendientes <= 4) {
                fin = inicio + causasPendientes;
            } else {
                fin = inicio + 4;
            }

            //generar la tabla de años de vida perdida parcial
            String[][] resultados3 = new String[edadesCalculo.size() + 1][fin - inicio + 1];
            if (causasPendientes < 4) {
                resultados3 = new String[edadesCalculo.size() + 1][fin - inicio + 2];
                fin++;
            }

            for (int i = 0; i <= edadesCalculo.size(); i++) {
                ItemListaEdad edadCalculo = getEdadCalculo(i, limiteInferior, limiteSuperior);
                String etiqueta = edadCalculo.getEtiqueta();

                ArrayList listaEdades2 = hoja3.get(bundle.getString("ComunController.mensaje2"));
                if (!listaEdades2.contains(edadCalculo.getEtiqueta())) {
                    listaEdades2.add(edadCalculo.getEtiqueta());
                }
                resultados3[i][0] = etiqueta;
                int col = 1;

                for (j = inicio; j < fin; j++) {
                    int[] causas = getCausasAsociadas(j);
                    //se calcula el resultado con las causas del segundo periodo
                    double ap2 = calculos.getCalculosPeriodo2().getAP(edadCalculo, causas);
                    //si la causa corresponde con una columna del cuadro de resultados

                    String clave2 = ordenHoja2.get(j);

                    // The key is taken from ordenHoja2. The lookup in hoja3 resolves only because
                    // ordenHoja3 is built key for key in the same way. Both must keep the same
                    // cause labels in the same order.
                    ArrayList listaValores2 = hoja3.get(clave2);
                    listaValores2.add(Redondea.redondear(ap2, 4));

                    //se añade el valor a la tabla de los resultados
                    if (Double.compare(ap2, Double.NaN) == 0) {
                        resultados3[i][col] = "-";
                    } else {
                        resultados3[i][col] = Formateador.formatoDecimales04.format(ap2);
                    }
                    col++;
                }
            }

            //una vez que hayas terminado de calcular las edades con n causas, almacenas la hoja
            //en el arrayList
            if (causasPendientes >= 0) {
                listaResultados.add(resultados3);
            }
        } while (causasPendientes > 0);
        // FIN de los años de vida potencialmente perdidos por causas del segundo periodo 

        // Comenzamos respuesta de los datos de distribución y cálculo del aporte de las causas
        // al exceso de años de vida potencialmente perdidos entre los períodos analizados
        HashMap<String, ArrayList> hoja4 = new HashMap();
        ArrayList<String> ordenHoja4 = new ArrayList();
        ArrayList<String> listaCausas = new ArrayList();
        ArrayList<Double> per1Col = new ArrayList<>();
        ArrayList<Double> per2Col = new ArrayList<>();
        ArrayList<Double> craCol = new ArrayList<>();

        String[][] resultados4 = new String[numCausasCalculo + 1][4];
        // Runs one step past the number of causes. The last row uses cause index numCausasCalculo
        // + 1 and is labelled with the all-causes text instead of a cause name.
        for (int i = 1; i <= numCausasCalculo + 1; i++) {
            int[] causas = getCausasAsociadas(i);
            // The age index edadesCalculo.size() is the same index as the final row of the per-age
            // tables, so every row of this table is read from that single age entry.
            ItemListaEdad edadCalculo = getEdadCalculo(edadesCalculo.size(), limiteInferior, limiteSuperior);
            double ap1 = calculos.getCalculosPeriodo1().getAP(edadCalculo, causas);
            double ap2 = calculos.getCalculosPeriodo2().getAP(edadCalculo, causas);
            // The value is scaled to a percentage. The screen header adds "(%)", and the exported
            // column holds the same scaled number.
            double cra = calculos.getCRA(causas) * (100);

            //resultados4 solo tiene el nombre de cada causa y NO las edades
            resultados4[i - 1][0] = bundle.getString("LabelOpcion1ComboCalcularPorcentajes.Text");
            if (i < (numCausasCalculo + 1)) {
                resultados4[i - 1][0] = getCausasCalculos().get(i - 1);
            }
            listaCausas.add(resultados4[i - 1][0]);
            per1Col.add(Redondea.redondear(ap1, 4));
            if (Double.compare(ap1, Double.NaN) == 0) {
                resultados4[i - 1][1] = "-";
            } else {
                resultados4[i - 1][1] = Formateador.formatoDecimales04.format((ap1));
            }
            per2Col.add(Redondea.redondear(ap2, 4));
            if (Double.compare(ap2, Double.NaN) == 0) {
                resultados4[i - 1][2] = "-";
            } else {
                resultados4[i - 1][2] = Formateador.formatoDecimales04.format((ap2));
            }
            craCol.add(Redondea.redondear(cra, 4));
            if (Double.compare(cra, Double.NaN) == 0) {
                resultados4[i - 1][3] = "-";
            } else {
                resultados4[i - 1][3] = Formateador.formatoDecimales04.format((cra));
            }
        }
        hoja4.put(bundle.getString("LabelCausa.Text"), listaCausas);
        hoja4.put(bundle.getString("AnosVidaPerdidosComparacionPeriodosController.mensaje2") + "1", per1Col);
        hoja4.put(bundle.getString("AnosVidaPerdidosComparacionPeriodosController.mensaje2") + "2", per2Col);
        hoja4.put(bundle.getString("AnosVidaPerdidosComparacionPeriodosController.mensaje5"), craCol);
        ordenHoja4.add(bundle.getString("LabelCausa.Text"));
        ordenHoja4.add(bundle.getString("AnosVidaPerdidosComparacionPeriodosController.mensaje2") + "1");
        ordenHoja4.add(bundle.getString("AnosVidaPerdidosComparacionPeriodosController.mensaje2") + "2");
        ordenHoja4.add(bundle.getString("AnosVidaPerdidosComparacionPeriodosController.mensaje5"));

        //FIN de los datos de distribución y cálculo del aporte de las causas
        //una vez que hayas terminado de calcular las edades con n causas, almacenas la hoja en el arrayList
        listaResultados.add(resultados4);

        //guarda las tablas para la exportación a excel, ya en orden
        if (enFichero) {
            // The export lists are filled only when file output was chosen. Otherwise they stay
            // empty but not null.
            libro.add(hoja2);
            libro.add(hoja3);
            libro.add(hoja4);
            // Only the first-period and comparison orders are added. The second-period sheet uses
            // keys built the same way as the first.
            orden.addAll(ordenHoja2);
            orden.addAll(ordenHoja4);
            titulos.add(bundle.getString("AnosVidaPerdidosComparacionPeriodosController.mensaje3") + " 1");
            titulos.add(bundle.getString("AnosVidaPerdidosComparacionPeriodosController.mensaje3") + " 2");
            titulos.add(bundle.getString("AnosVidaPerdidosComparacionPeriodosController.mensaje5"));
        }

        return null;
    }

    /**
     * Valid only after calculaResultados has run, since libro is created there.
     */
    public Object[] obtenerLibroCalculo() {
        return libro.toArray();
    }

    public String[] obtenerTitulosHojas() {
        String[] tits = new String[titulos.size()];
        return titulos.toArray(tits);
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<String> obtenerOrdenEnHojaCalculo() {
        return orden;
    }

    public void presentaResultados() {
        // Referencia con el presentador de la ventana de Resultados 
        Presentador presentadora = new Presentador(formPral);
        presentadora.setMetodo("AnosVidaPerdidosComparacionPeriodos");
        presentadora.presentaTitulo(vista.titulo);

        // Presentar informacion de los ficheros de datos    
        presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo,
                bundle.getString("ComunController.mensaje3"), mapaSeleccion, new String[0]);
        presentadora.presentaInfoArchivo(archivoTrabajo2, tablaTrabajo2,
                bundle.getString("ComunController.mensaje4"), mapaSeleccion2, new String[0]);
        presentadora.presentaInfoArchivo(archivoTrabajo3, tablaTrabajo3,
                bundle.getString("ComunController.mensaje5"), mapaSeleccion3,
                new String[]{bundle.getString("ComunController.mensaje6"),
            bundle.getString("ComunController.mensaje7"),
            bundle.getString("ComunController.mensaje31") + " 1",
            bundle.getString("ComunController.mensaje31") + " 2"});//fila3

        presentadora.insertaCadena(bundle.getString("TituloBorderDatos.Text") + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

        // Presentar informacion de los datos introducidos por el usuario.
        String[] nombre_Campos = new String[6];
        String[] valor_Campos = new String[6];

        // Parte izquierda del formulario.
        nombre_Campos[0] = bundle.getString("LabelIntervalorFinalAbierto.Text") + ":";
        nombre_Campos[1] = bundle.getString("LabelNumeroCausas.Text") + ":";
        nombre_Campos[2] = bundle.getString("LabelNumeroAñosPeriodo.Text") + ":";
        nombre_Campos[3] = bundle.getString("TituloBorderMetodo.Text") + ":";

        // Parte derecha del formulario.
        nombre_Campos[4] = bundle.getString("LabelLimiteInferior.Text") + ":";
        nombre_Campos[5] = bundle.getString("LabelLimiteSuperior.Text") + ":";

        String metodoSel = "";
        if (vista.jRBMetodo1.isSelected()) {
            metodoSel = bundle.getString("LabelMortalidadNulaEntreDosEdades.Text");
        }
        if (vista.jRBMetodo2.isSelected()) {
            metodoSel = bundle.getString("LabelMortalidadRealEntreDosEdades.Text");
        }
        if (vista.jRBMetodo3.isSelected()) {
            metodoSel = bundle.getString("LabelMortalidadRealSinLimiteEdad.Text");
        }

        // Parte izquierda del formulario.
        valor_Campos[0] = vista.jFTFLimiteInferiorW.getText()
                + " " + bundle.getString("ComunController.mensaje13");

        valor_Campos[1] = (Integer) vista.jSpinnerK.getValue() + "";


        valor_Campos[2] = Formateador.formatoEnteros.format(n);
        valor_Campos[3] = metodoSel;

        // Parte derecha del formulario.
        valor_Campos[4] = ((Long) vista.jCBLimiteInf.getSelectedItem()).toString();
        Object limSup = vista.jCBLimiteSup.getSelectedItem();
        // A String entry in the upper-limit combo is shown as "+". Any other entry is expected to
        // be a Long.
        if (limSup instanceof String) {
            valor_Campos[5] = "+";
        } else {
            valor_Campos[5] = ((Long) limSup).toString();
        }

        // Presentacion conjunta de todos los datos.
        presentadora.presentaDatos(nombre_Campos, valor_Campos, 200, 200);
        presentadora.insertaSalto();
        presentadora.insertaSalto();

        // Presentar informacion sobre las agrupaciones si las hay.
        if (vista.jCheckAgruparPorEdad.isSelected()) {
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.insertaCadena(bundle.getString("LabelAgruparResultadosPorEdad.Text") + "\n\n", "Tahoma", 12, Color.BLACK, false, true, false);
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
            nombre_Campos = new String[1];
            valor_Campos = new String[1];

            nombre_Campos[0] = bundle.getString("ComunController.mensaje8") + ":";
            valor_Campos[0] = getEdadesCalculo().toString().replace("[", "").replace("]", "").trim() + ".";
            presentadora.presentaDatos(nombre_Campos, valor_Campos, 100, 300);
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }
        if (vista.jCheckAgruparPorCausas.isSelected()) {
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.insertaCadena(bundle.getString("LabelAgruparResultadosPorCausas.Text") + "\n\n", "Tahoma", 12, Color.BLACK, false, true, false);
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

            int numCausasCalculo = getNumCausasCalculo();
            nombre_Campos = new String[numCausasCalculo];
            valor_Campos = new String[numCausasCalculo];
            for (int i = 0; i < numCausasCalculo; i++) {
                String nombre_Campo = getCausasCalculos().get(i);
                nombre_Campos[i] = nombre_Campo + ":";

                valor_Campos[i] = agrupacionesCausas.getMapaSeleccion().get(nombre_Campo).toString()
                        .replace("[", "").replace("]", "").trim() + ".";
            }

            presentadora.presentaDatos(nombre_Campos, valor_Campos, 100, 300);
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }

        //se empieza por el primer periodo        
        Object temporal = vista.jCBLimiteInf.getSelectedItem();
        // A String entry in the lower-limit combo is treated as age 0 in the heading. The
        // upper-limit entry is passed to MessageFormat as it is.
        long a = (temporal instanceof String) ? 0L : (Long) temporal;
        temporal = vista.jCBLimiteSup.getSelectedItem();
        String cadena = bundle.getString("ComunController.mensaje9");
        String mensaje = MessageFormat.format(cadena, a, temporal);
        presentadora.insertaCadena(mensaje + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

        String[] cbs = new String[3];
        cbs[0] = bundle.getString("AnosVidaPerdidosComparacionPeriodosController.mensaje2") + " 1";
        cbs[1] = bundle.getString("AnosVidaPerdidosComparacionPeriodosController.mensaje2") + " 2";
        cbs[2] = bundle.getString("ComunController.mensaje32");
        // The summary table (index 0) is shown even when screen output is off. Only the detailed
        // tables depend on enPantalla.
        String[][] res = listaResultados.get(0);
        // Presentar y presentar resultados.
        presentadora.construyeCabecerasResultados(cbs, new int[]{100, 100, 100});
        presentadora.construyeValoresResultados(res, new int[]{100, 100, 100});
        presentadora.presentaResultados();
        presentadora.insertaSalto();
        presentadora.insertaSalto();

        //en titulo del primer periodo        
        if (enPantalla) {
            //se procede a imprimir los resultados del primer periodo
            presentadora.insertaCadena(bundle.getString("AnosVidaPerdidosComparacionPeriodosController.mensaje1") + " 1:\n\n", "Tahoma", 12, Color.BLACK, true, false, false);

            // Chunks per period equal (size - 2) / 2, after leaving out the summary and the
            // comparison table. With 6 causes the size is 6, so each period has 2 chunks: r = 1..2
            // for period 1, and r = 3..4 for period 2.
            int fin2 = ((listaResultados.size() - 2) / 2) + 1;
            for (int r = 1; r < fin2; r++) {
                presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                int tamanoColumnas = listaResultados.get(r)[0].length;
                ArrayList<String> causasCalculos = getCausasCalculos();
                cbs = new String[tamanoColumnas];
                int[] anchos = new int[tamanoColumnas];

                // The last chunk of a period holds the all-causes column in its final position.
                // Dropping one from tamanoColumnas keeps the cause-name loop off that column. The
                // column is then labelled with the total text below.
                if (r == (((listaResultados.size() - 2) / 2))) {
                    tamanoColumnas--;
                }
                anchos[0] = 140;
                cbs[0] = bundle.getString("ComunController.mensaje2");

                for (int i = 1; i < tamanoColumnas; i++) {
                    // Chunk r starts at cause (r - 1) * 4. For r = 2 and i = 1 this reads cause
                    // index 4, the fifth cause. A numeric name such as "3" is shown as the cause
                    // label followed by 3.
                    String causa = causasCalculos.get(i - 1 + ((r - 1) * 4)).toString();
                    try {
                        int c = Integer.parseInt(causa);
                        cbs[i] = bundle.getString("LabelCausa.Text") + " " + (c);
                        anchos[i] = 100;
                    } catch (NumberFormatException ex) {
                        cbs[i] = causa;
                        anchos[i] = 100;
                    }
                }
                //ultima columna de la tabla, si hay varias caudsas hay que agrupar
                if (r == ((listaResultados.size() - 2) / 2)) {
                    cbs[tamanoColumnas] = (bundle.getString("LabelOpcion1ComboCalcularPorcentajes.Text"));
                    anchos[tamanoColumnas] = 100;
                }

                // Presentar y presentar resultados.
                presentadora.construyeCabecerasResultados(cbs, anchos);
                presentadora.construyeValoresResultados(listaResultados.get(r), anchos);
                presentadora.presentaResultados();
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }
            //a partir de aqui se empieza por el segundo periodo         
            presentadora.insertaCadena(bundle.getString("AnosVidaPerdidosComparacionPeriodosController.mensaje1") + " 2:\n\n", "Tahoma", 12, Color.BLACK, true, false, false);

            int inicio2 = ((listaResultados.size() - 2) / 2) + 1;

            for (int r = inicio2; r < listaResultados.size() - 1; r++) {
                presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                int tamanoColumnas = listaResultados.get(r)[0].length;
                ArrayList<String> causasCalculos = getCausasCalculos();

                cbs = new String[tamanoColumnas];
                int[] anchos = new int[tamanoColumnas];

                // Same rule for period 2. Its last chunk is at size - 2, just before the
                // comparison table.
                if (r == (listaResultados.size() - 2)) {
                    tamanoColumnas--;
                }

                anchos[0] = 140;
                cbs[0] = bundle.getString("ComunController.mensaje2");

                for (int i = 1; i < tamanoColumnas; i++) {
                    String causa = causasCalculos.get(i - 1 + ((r - inicio2) * 4)).toString();

                    try {
                        int c = Integer.parseInt(causa);
                        cbs[i] = bundle.getString("LabelCausa.Text") + " " + (c);
                        anchos[i] = 100;
                    } catch (NumberFormatException ex) {
                        cbs[i] = causa;
                        anchos[i] = 100;
                    }
                }
                //ultima columna de la tabla, si hay varias caudsas hay que agrupar
                if (r == listaResultados.size() - 2) {
                    cbs[tamanoColumnas] = (bundle.getString("LabelOpcion1ComboCalcularPorcentajes.Text"));
                    anchos[tamanoColumnas] = 100;
                }

                // Presentar y presentar resultados.
                presentadora.construyeCabecerasResultados(cbs, anchos);
                presentadora.construyeValoresResultados(listaResultados.get(r), anchos);
                presentadora.presentaResultados();
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }

            //Titulo de la comparacion entre los datos del primer y segundo periodo
            presentadora.insertaCadena(
                    bundle.getString("AnosVidaPerdidosComparacionPeriodosController.mensaje4") + "\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

            cbs = new String[4];
            cbs[0] = bundle.getString("LabelCausa.Text");
            cbs[1] = bundle.getString("AnosVidaPerdidosComparacionPeriodosController.mensaje2") + " 1";
            cbs[2] = bundle.getString("AnosVidaPerdidosComparacionPeriodosController.mensaje2") + " 2";
            cbs[3] = bundle.getString("AnosVidaPerdidosComparacionPeriodosController.mensaje5") + " (%)";

            // The comparison table is always the last entry of listaResultados.
            res = listaResultados.get(listaResultados.size() - 1);
            presentadora.construyeCabecerasResultados(cbs, new int[]{100, 100, 100, 100});
            presentadora.construyeValoresResultados(res, new int[]{100, 100, 100, 100});
            presentadora.presentaResultados();
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }

        /* Si se ha introducido un fichero de salida, presentar un mensaje.
         Esta presentacion se ha dejado en el mismo formulario de Resultados.
         SI no habia SALIDA PANTALLA solo tiene sentido que pong aterminaI en negrita. 
         */
        if (enFichero) {
            if (enPantalla) {
            } else {
                presentadora.insertaCadena(
                        bundle.getString("ComunController.mensaje15") + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
            }
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.insertaCadena(
                    "*" + bundle.getString("ComunController.mensaje11") + ": "
                    + fichero.getAbsolutePath(), "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }
    }

    @Override
    public void calcularDatos_Agrupaciones(boolean limpiarDatos, boolean nuevasCausas,
            boolean nuevosGruposEdad) {

        // Recalcular grupos de edades quinquenales.
        edades = TipoAgrupaciones.getGruposQuinquenales2(w);

        // Calcular nuevo numero de causas K.
        numCausas = (Integer) vista.getJSpinnerK().getValue();

        // Tabla de datos: copiar datos antiguos limpiando los que no y se puedan mantener
        // en el caso de que se hayan asignado nuevas edades o causas.
        int filas = edades.size(), columnas = 7 + (2 * numCausas);
        Object[][] datosTmp = new Object[filas][columnas];
        for (int f = 0; f < filas; f++) {

            // Poner el nombre de la edad en la primera columna.
            datosTmp[f][0] = edades.get(f);

            for (int c = 1; c < columnas; c++) {

                try {
                    // Se copia el dato anterior cuando no se quieren limpiar los datos.
                    if (limpiarDatos) {
                        // Throwing here sends the cell straight to the default value in the catch.
                        // The same catch also covers an old table that is smaller than the new
                        // one, or missing, so new rows and columns start at zero. Cells are copied
                        // by position, so lowering k drops the trailing causes.
                        throw new Exception();
                    }
                    datosTmp[f][c] = datos[f][c];

                } catch (Exception ex) {
                    // Los valores de esperanza de vida son de tipo Double y se
                    // inicializan a 0.0. El resto indican poblaciones por lo que son de
                    // tipo Long y se inicializan a 0L.
                    if (c != 3 && c != 6) {
                        // Columns 3 and 6 hold ex as Double, and the rest hold counts as Long.
                        // getPluginValidador casts each column to exactly these types.
                        datosTmp[f][c] = 0L;
                    } else {
                        datosTmp[f][c] = 0.0;
                    }
                }
            }
        }
        datos = datosTmp;

        //Se crea el nuevo metaCabeceras, para poder poner sobre dos tablas a los dos periodos
        metaCabeceras = new String[3 + numCausas];
        metaCabeceras[0] = "";
        metaCabeceras[1] = bundle.getString("AnosVidaPerdidosComparacionPeriodosController.mensaje2") + " 1";
        metaCabeceras[2] = bundle.getString("AnosVidaPerdidosComparacionPeriodosController.mensaje2") + " 2";

        for (int i = 0; i < numCausas; i++) {
            metaCabeceras[i + 3] = bundle.getString("LabelCausa.Text") + " " + (i + 1);
        }

        // Las cabecera de la tabla de datos depende del k introducido, por lo que su construccion
        // depende de la logica del controlador.
        this.cabeceras = new String[columnas];
        this.cabeceras[0] = bundle.getString("ComunController.mensaje35");

        //Para los datos del primer periodo se usaran las columnas 1,2,3
        this.cabeceras[1] = "<html>l<sub>x</sub></html>";
        this.cabeceras[2] = "<html><sub>n</sub>L<sub>x</sub></html>";
        this.cabeceras[3] = "<html>e<sub>x</sub></html>";

        //Para los datos del segundo periodo se usaran las columnas 4,5,6
        this.cabeceras[4] = "<html>l<sub>x</sub></html>";
        this.cabeceras[5] = "<html><sub>n</sub>L<sub>x</sub></html>";
        this.cabeceras[6] = "<html>e<sub>x</sub></html>";

        int causa = 1;
        String[] causas = new String[numCausas];
        // i advances twice per pass, so each cause gets two adjacent columns, one for period 1 and
        // one for period 2. causas starts with default names "1" to "k".
        for (int i = 7; i < columnas; i++) {
            causas[causa - 1] = String.valueOf(causa);
            this.cabeceras[i] = bundle.getString("AnosVidaPerdidosComparacionPeriodosController.mensaje2") + " 1";
            this.cabeceras[++i] = bundle.getString("AnosVidaPerdidosComparacionPeriodosController.mensaje2") + " 2";
            causa++;
        }

        /**
         * Instanciar las agrupaciones con la informacion inicial.
         */
        if (nuevosGruposEdad) {
            vista.jCheckAgruparPorEdad.setVisible(false);
            vista.jCheckAgruparPorEdad.setSelected(false);

            // La agrupacion de las edades fijadas se asigna.
            agrupacionesEdad = new AgrupacionEdadesForm(vista, true, limiteInferior, limiteSuperior - 1, false);
            vista.jButtonDefinirEdades.setText(bundle.getString("LabelBotonDefinir.Text"));
        }

        if (nuevasCausas) {

            // El nuevo vector de causas se debe elegir recuperando las causas 
            // anteriores si es posible.
            if (!limpiarDatos) {
                // Keeps the earlier cause names by position. Extra slots keep their default number
                // names, and surplus old names are dropped.
                ArrayList<String> causasAnteriores = agrupacionesCausas.getCausas();
                for (int i = 0; i < numCausas; i++) {
                    if (i < causasAnteriores.size()) {
                        causas[i] = causasAnteriores.get(i);
                    }
                }
            }
            vista.jCheckAgruparPorCausas.setVisible(false);
            vista.jCheckAgruparPorCausas.setSelected(false);

            // Instanciar la agrupacion con el vector de causas modificado.
            agrupacionesCausas = new AgrupacionCausasForm(vista, true, causas);
            vista.jButtonDefinirCausas.setText(bundle.getString("LabelBotonDefinir.Text"));
        }

        /* Incluir el componente grafico de la tabla de datos del formulario principal. */
        addJtabla();
    }

    /**
     * Asignar los nuevos datos de la tabla.
     *
     * @param evt Evento asociado.
     */
    void jButDefTablaDatosActionPerformed(ActionEvent evt) {

        // Copiar los datos de la tabla por si el formulario de datos se cierra
        // con Cancelar.
        Object[][] datosAntes = new Object[datos.length][datos[0].length];
        // Copies cell references so that Cancel can restore the table. At least one row is
        // required, because the width is taken from row 0.
        for (int i = 0; i < datos.length; i++) {
            for (int j = 0; j < datos[0].length; j++) {
                datosAntes[i][j] = datos[i][j];
            }
        }

        formTabla.setLocationRelativeTo(vista);
        formTabla.setVisible(true);

        // Si se cancela el formulario, se recuperan los datos anteriores de la tabla
        // y el componente grafico de la tabla se borra y se construye con los datos
        // anteriores.
        if (!formTabla.isAceptado()) {
            // After Cancel, the data is restored and the table component is rebuilt so that it
            // shows the old values.
            datos = datosAntes;
            addJtabla();
        }
    }

    /**
     * Construir un validador especifico para el tipo de comprobacion
     * a realizar.
     *
     * @param tipo Tipo de validacion.
     * @return Validador.
     */
    private PluginValidador getPluginValidador(int tipo) {

        // Metodo.
        metodo1 = false;
        metodo2 = false;
        metodo3 = false;
        if (vista.jRBMetodo1.isSelected()) {
            metodo1 = true;
        }
        if (vista.jRBMetodo2.isSelected()) {
            metodo2 = true;
        }
        if (vista.jRBMetodo3.isSelected()) {
            metodo3 = true;
        }
        // Inicializar las structuras de datos.

        edades = new ArrayList<>();
        xx = new ArrayList<>();
        l1x = new ArrayList<>();
        l2x = new ArrayList<>();
        nL1x = new ArrayList<>();
        nL2x = new ArrayList<>();
        e1x = new ArrayList<>();
        e2x = new ArrayList<>();
        // The casts assume the cell types set in calcularDatos_Agrupaciones: Long in columns 1, 2,
        // 4 and 5, Double in 3 and 6, and Long from 7 on.
        for (int i = 0; i < datos.length; i++) {
            ItemListaEdad edad = (ItemListaEdad) datos[i][0];
            edades.add(edad);
            xx.add(Long.valueOf(edad.getLimiteInferior()));
            l1x.add((Long) datos[i][1]);
            nL1x.add((Long) datos[i][2]);
            e1x.add((Double) datos[i][3]);
            l2x.add((Long) datos[i][4]);
            nL2x.add((Long) datos[i][5]);
            e2x.add((Double) datos[i][6]);

        }
        // One death list per column from 7 on, that is two per cause. For example, k = 2 gives 4
        // lists.
        ndx = new ArrayList[datos[0].length - 7];
        // Se preparan las historias con el fin de guardar en cada una de ella los
        // valores correspondietnes de cada muerte producida por cada causa.
        for (int j = 7; j < datos[0].length; j++) {
            ArrayList<Long> ndxTmp = new ArrayList<>();
            for (int i = 0; i < datos.length; i++) {
                ndxTmp.add((Long) datos[i][j]);
            }
            ndx[j - 7] = ndxTmp;
        }
        n = getLongFrom(vista.jFTFAnosPeriodo);

        AnosVidaPerdidoComparacionPeriodosValidador validador
                = new AnosVidaPerdidoComparacionPeriodosValidador(limiteInferior, limiteSuperior,
                        edades, l1x, l2x, nL1x, nL2x, e1x, e2x, metodo1,
                        metodo2, metodo3, n, ndx);
        validador.setTipoValidador(tipo);
        return validador;
    }
}
