/*
 * Computes figures for each age group and each cause that compare two sets of table data, using
 * either ArriagaCalculos or PollardCalculos depending on the selected radio button.
 * getPluginValidador unpacks the rows of the table dialog into the inherited lists.
 * calculaResultados reads those lists and stores its formatted blocks in listaResultados, and
 * presentaResultados then reads the blocks back in the same order. When file output is on,
 * calculaResultados also fills libro, orden and titulos, which the three obtener methods return.
 * Both the calculation and the display split the causes into tables of at most four columns.
 */
package dranevik.formularios;

import dranevik.calculos.ArriagaCalculos;
import dranevik.calculos.PollardCalculos;
import dranevik.peldetro.DranevikBundle;
import dranevik.util.ItemListaEdad;
import dranevik.util.Redondea;
import dranevik.validadores.DescomposicionCambioEVValidador;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.validadores.PluginValidador;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Controlador de la clase DescomposicionCambioEVForm.
 *
 */
@SuppressWarnings("serial")
class DescomposicionCambioEVController
        extends DialogosEVController {

    /**
     * Kept with its concrete type so the form-specific getters can be reached. The same object is
     * also passed to the parent constructor.
     */
    private DescomposicionCambioEVForm vista;

    /**
     * Controlador de la clase DescomposicionCambioEVForm.
     *
     * @param vista
     * @param vistaParent
     */
    DescomposicionCambioEVController(DescomposicionCambioEVForm vista,
            Frame vistaParent) {

        super(vista, vistaParent);
        this.vista = vista;
    }

    /**
     * Limpia los datos de entrada de la forma del calculo
     */
    @Override
    public void botonLimpiarActionPerformed() {
        // Hides the two check indicators and puts the default text back on the three define
        // buttons. The table button is the one an accepted table dialog relabels.
        checkEdades.setVisible(false);
        checkCausas.setVisible(false);
        vista.getJButtonDefinirEdades().setText(bundle.getString("LabelBotonDefinir.Text"));
        vista.getJButtonDefinirCausas().setText(bundle.getString("LabelBotonDefinir.Text"));
        this.jButDefTablaDatos.setText(bundle.getString("LabelBotonDefinir.Text"));
        // Establece los datos iniciales
        if (null != formTabla) {
            // The previous dialog is disposed before it is replaced. On the first reset formTabla
            // is null and this step is skipped.
            formTabla.dispose();
        }
        // The table dialog is an anonymous subclass. Each call to its getValidador builds a new
        // validator from this controller's current datos, so validation reflects the table as it
        // stands at that moment.
        formTabla = new caltaBex.formularios.TablasForm(vista, true, bundle.getString("ComunController.mensaje1")) {

            @Override
            public PluginValidador getValidador() {
                return DescomposicionCambioEVController.this.getPluginValidador();
            }
        };
        formTabla.setSize(368, 301);
        formTabla.jPanelTabla.setSize(336, 211);
        // Defaults are 85 in the W lower-limit field and 2 in the K spinner. The grouping data is
        // recalculated before the method and output options are reset.
        vista.getJFTFLimiteInferiorW().setValue(new Long(85));
        vista.getJSpinnerK().setValue(new Integer(2));
        calcularDatos_Agrupaciones(true, true, true);
        // Arriaga is the default method, grouping is turned off, and output goes to the screen
        // only.
        vista.jRBArriaga.setSelected(true);

        vista.getJCheckAgruparPorCausas().setSelected(false);
        vista.getJCheckAgruparPorEdad().setSelected(false);
        vista.jCheckPantalla.setSelected(true);
        vista.jCheckFichero.setSelected(false);

        // The table is added back only after the new dialog and the defaults are in place.
        addJtabla();
    }

    /**
     * De aquí salen los elementos para el control del foco trandferido por el
     * teclaldo.
     */
    @Override
    public void setPluginTransversalPolicy() {
        // The focus order reflects the selection state when this method is called. Only a selected
        // method radio button and only checked grouping boxes are included, while the two define
        // buttons are always included. 17 is only the initial capacity of the Vector.
        Vector order = new Vector(17);
        // tablas

        order.add(vista.getJFTFLimiteInferiorW());
        order.add(vista.getJSpinnerK());
        order.add(vista.jButtonAbrirDatos1);
        order.add(vista.jButtonAbrirDatos2);
        order.add(vista.jButtonAbrirDatos3);
        order.add(vista.jButDefTablaDatos);
        // panel Opciones
        if (vista.jRBArriaga.isSelected()) {
            order.add(vista.jRBArriaga);
        }
        if (vista.jRBPollard.isSelected()) {
            order.add(vista.jRBPollard);
        }
        // agrupaciones
        if (vista.getJCheckAgruparPorEdad().isSelected()) {
            order.add(vista.getJCheckAgruparPorEdad());
        }
        order.add(vista.getJButtonDefinirEdades());
        if (vista.getJCheckAgruparPorCausas().isSelected()) {
            order.add(vista.getJCheckAgruparPorCausas());
        }
        order.add(vista.getJButtonDefinirCausas());

        order.add(vista.jCheckPantalla);
        order.add(vista.jCheckFichero);
        order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);
        order.add(vista.botonCerrar);

        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        vista.setFocusTraversalPolicy(focuspolicy);

    }

    /**
     * Acciones al presionar el botón Calcular
     *
     * @param evt ActionEvent
     */
    @Override
    public void botonCalcularActionPerformed(ActionEvent evt) {
        // Building the validator also refills the inherited data lists from datos, so the lists
        // used next match the table at the moment Calcular was pressed.
        DescomposicionCambioEVValidador validador = (DescomposicionCambioEVValidador) getPluginValidador();
        presentaErrores_Resultados(validador);
    }

    /**
     * Formatted tables in display order. Index 0 is the one-row totals table, followed by the
     * detail blocks of the chosen method.
     */
    private ArrayList<String[][]> listaResultados;
    /**
     * Sheets for the spreadsheet export. After a calculation it holds one map when file output is
     * on and is empty otherwise.
     */
    private ArrayList libro;
    private ArrayList<String> titulos;
    /**
     * Column order for the exported sheet, with each key listed once. A HashMap keeps no order of
     * its own.
     */
    private ArrayList<String> orden;
    /**
     * Static, so the bundle is loaded once for the class and shared with the anonymous dialog
     * subclass.
     */
    public static ResourceBundle bundle = DranevikBundle.getBundle();

    /**
     * Rebuilds listaResultados, libro, orden and titulos from scratch on each call and returns
     * null, so its results can only be reached through those fields. It reads the lists last
     * filled by getPluginValidador, together with the age and cause groupings.
     */
    @Override
    public String[][] calculaResultados() {

        // Obtiene agrupaciones-------------------------------------------------------------------------------------
        ArrayList<ItemListaEdad> edadesCalculo = getEdadesCalculo();
        int numCausasCalculo = getNumCausasCalculo();

        // Prepara estructuras para libros de excel------------------------
        libro = new ArrayList();
        orden = new ArrayList();
        titulos = new ArrayList();
        // Matrices auxiliares para concatenar-
        //----------------------------------------------------------------
        listaResultados = new ArrayList<String[][]>();
        ArrayList<Double> e1xTemp = new ArrayList<Double>();
        ArrayList<Double> e2xTemp = new ArrayList<Double>();
        ArrayList<Double> restaTemp = new ArrayList<Double>();
        String[][] resultados1 = new String[1][3];
        // The totals row uses only the first entry of each set's Double list and the absolute
        // difference between them, so e1x and e2x must not be empty. Example: 70.5 and 72.25 give
        // a difference of 1.75.
        Double calculo1 = e1x.get(0);
        Double calculo2 = e2x.get(0);
        Double resta = Math.abs(e1x.get(0) - e2x.get(0));
        resultados1[0][0] = Formateador.formatoDecimales04.format(calculo1);
        e1xTemp.add(calculo1);
        resultados1[0][1] = Formateador.formatoDecimales04.format(calculo2);
        e2xTemp.add(calculo2);
        resultados1[0][2] = Formateador.formatoDecimales04.format(resta);
        restaTemp.add(resta);
        listaResultados.add(resultados1);

        // Matriz para almacenar resultados, contribuciones total.
        String[][] resultados2;
        // Only the map and order list of the chosen method are created. The other pair stays null
        // and is not touched.
        HashMap<String, ArrayList> hojaArriaga = null;
        ArrayList<String> ordenHojaArriaga = null;
        HashMap<String, ArrayList> hojaPollard = null;
        ArrayList<String> ordenhojaPollard = null;
        ArrayList<String> ordenHojas = new ArrayList<String>();
        //----------------------------------------------------------------------------------------------------
        if (vista.jRBArriaga.isSelected()) {
            ArriagaCalculos calculos = new ArriagaCalculos(edades,
                    l1x, l2x, nL1x, nL2x, e1x, e2x, ndx);
            hojaArriaga = new HashMap<String, ArrayList>();
            ordenHojaArriaga = new ArrayList<String>();
            ArrayList<Double> edTemp = new ArrayList<Double>();
            ArrayList<Double> eiTemp = new ArrayList<Double>();
            ArrayList<Double> itTemp = new ArrayList<Double>();
            ArrayList<Double> etTemp = new ArrayList<Double>();
            ArrayList<String> gruposEdad = new ArrayList<String>();
            // The age-label list is registered under its key first, so the loop can append to it
            // through the map.
            hojaArriaga.put(bundle.getString("ComunController.mensaje2"), gruposEdad);
            // i runs from 0 up to size inclusive, so getEdadCalculo is asked for size + 1 rows.
            // The columns are the label, three components and the value that getET returns for an
            // empty cause array.
            resultados2 = new String[edadesCalculo.size() + 1][5];
            for (int i = 0; i <= edadesCalculo.size(); i++) {
                ItemListaEdad edadCalculo = getEdadCalculo(i);
                String etiqueta = edadCalculo.getEtiqueta();
                ArrayList listaEdades = hojaArriaga.get(bundle.getString("ComunController.mensaje2"));
                listaEdades.add(etiqueta);
                double ed = calculos.getED(edadCalculo);
                double ei = calculos.getEI(edadCalculo);
                double it = calculos.getI(edadCalculo);
                double et = calculos.getET(edadCalculo, new int[0]);
                resultados2[i][0] = etiqueta;
                resultados2[i][1] = Formateador.formatoDecimales04.format(ed);
                // Screen cells use the four-decimal formatter while sheet lists get values rounded
                // to four places, so both show the same precision.
                edTemp.add(Redondea.redondear(ed, 4));
                resultados2[i][2] = Formateador.formatoDecimales04.format(ei);
                eiTemp.add(Redondea.redondear(ei, 4));
                resultados2[i][3] = Formateador.formatoDecimales04.format(it);
                itTemp.add(Redondea.redondear(it, 4));
                resultados2[i][4] = Formateador.formatoDecimales04.format(et);
                etTemp.add(Redondea.redondear(et, 4));
            }
            // Sheet columns are keyed by their localized headings. ordenHojaArriaga records the
            // order in which these columns are written.
            hojaArriaga.put(bundle.getString("DescomposicionCambioEVController.mensaje6"), edTemp);
            hojaArriaga.put(bundle.getString("DescomposicionCambioEVController.mensaje7"), eiTemp);
            hojaArriaga.put(bundle.getString("DescomposicionCambioEVController.mensaje8"), itTemp);
            hojaArriaga.put(bundle.getString("LabelOpcion1ComboCalcularPorcentajes.Text"), etTemp);
            ordenHojaArriaga.add(bundle.getString("ComunController.mensaje2"));
            ordenHojaArriaga.add(bundle.getString("DescomposicionCambioEVController.mensaje6"));
            ordenHojaArriaga.add(bundle.getString("DescomposicionCambioEVController.mensaje7"));
            ordenHojaArriaga.add(bundle.getString("DescomposicionCambioEVController.mensaje8"));
            ordenHojaArriaga.add(bundle.getString("LabelOpcion1ComboCalcularPorcentajes.Text"));
            listaResultados.add(resultados2);

            // Armar lista causas.
            int c;
            // Cause keys are inserted at positions 1 to N with add(i, ...), which pushes the four
            // component headings after them. As a result, ordenHojaArriaga.get(j) for j from 1 to
            // N is the key of the j-th cause. A name that parses as an integer, such as "3",
            // becomes the localized cause label followed by 3, and any other name is used as it
            // is.
            for (int i = 1; i <= numCausasCalculo; i++) {
                String causa = getCausasCalculos().get((i - 1)).toString();
                try {
                    c = Integer.parseInt(causa);
                    String clave = bundle.getString("LabelCausa.Text") + " " + c;
                    hojaArriaga.put(clave, new ArrayList());
                    ordenHojaArriaga.add(i, clave);
                } catch (NumberFormatException ex) {
                    String clave = causa;
                    hojaArriaga.put(clave, new ArrayList());
                    ordenHojaArriaga.add(i, clave);
                }
            }

            // Splits the causes into tables of at most four. j carries over between passes because
            // the inner loop leaves it at fin. Example with 6 causes: pass 1 has inicio 1, pending
            // 6 and fin 5, covering causes 1 to 4. Pass 2 has inicio 5, pending 2 and fin 7,
            // covering causes 5 and 6. Pass 3 has inicio 7 and pending 0, so a label-only table is
            // still added before the loop stops.
            int j = 1;
            int inicio = 0, fin = 0, causasPendientes = 0;
            do {
                inicio = j;
                causasPendientes = numCausasCalculo - j + 1;
                if (causasPendientes <= 4) {
                    fin = inicio + causasPendientes;
                } else {
                    fin = inicio + 4;
                }
                // The width is one label column plus fin minus inicio cause columns.
                resultados2 = new String[edadesCalculo.size() + 1][(fin - inicio) + 1];
                int col;
                for (int i = 0; i <= edadesCalculo.size(); i++) {
                    ItemListaEdad edadCalculo = getEdadCalculo(i);
                    String etiqueta = edadCalculo.getEtiqueta();
                    resultados2[i][0] = etiqueta;
                    col = 1;
                    // Each cause index falls in exactly one pass, so each cause list receives one
                    // value per age group, appended in age order.
                    for (j = inicio; j < fin; j++) {
                        int[] causas = getCausasAsociadas(j);
                        double et = calculos.getET(edadCalculo, causas);
                        String clave = ordenHojaArriaga.get(j);
                        ArrayList listaValores = hojaArriaga.get(clave);
                        listaValores.add(Redondea.redondear(et, 4));

                        // Double.compare treats NaN as equal to itself, so this test detects a NaN
                        // result, which is shown as a dash. The sheet list still receives the
                        // rounded value.
                        if (Double.compare(et, Double.NaN) == 0) {
                            resultados2[i][col] = "-";
                        } else {
                            resultados2[i][col] = Formateador.formatoDecimales04.format(et);
                        }
                        col++;
                    }
                }
                listaResultados.add(resultados2);
            } while (causasPendientes > 0);
            //--------------------------------------------------------------------------------------------------------------------
        } else {
            // Para pollard.
            hojaPollard = new HashMap<String, ArrayList>();
            ordenhojaPollard = new ArrayList<String>();
            ArrayList<String> gruposEdad = new ArrayList<String>();
            hojaPollard.put(bundle.getString("ComunController.mensaje2"), gruposEdad);
            ordenhojaPollard.add(bundle.getString("ComunController.mensaje2"));
            // Armar lista causas.
            int c;
            for (int i = 1; i <= numCausasCalculo; i++) {
                String causa = getCausasCalculos().get((i - 1)).toString();
                try {
                    c = Integer.parseInt(causa);
                    String clave = bundle.getString("LabelCausa.Text") + " " + c;
                    hojaPollard.put(clave, new ArrayList());
                    ordenhojaPollard.add(clave);
                } catch (NumberFormatException ex) {
                    String clave = causa;
                    hojaPollard.put(clave, new ArrayList());
                    ordenhojaPollard.add(clave);
                }
            }
            hojaPollard.put(bundle.getString("LabelOpcion1ComboCalcularPorcentajes.Text"), new ArrayList());
            ordenhojaPollard.add(bundle.getString("LabelOpcion1ComboCalcularPorcentajes.Text"));
            PollardCalculos calculos = new PollardCalculos(edades,
                    l1x, l2x, nL1x, nL2x, e1x, e2x, ndx);
            // Uses the same four-cause paging as the Arriaga branch, but a pass with fewer than
            // four pending causes gets one extra column, and fin moves past the last cause so the
            // total key at index N + 1 is computed too. Example with 6 causes: pass 1 covers
            // causes 1 to 4. Pass 2 has pending 2 and fin 7, then 8, covering causes 5 and 6 plus
            // the total. Pass 3 has pending -1 and is not stored. With 4 causes, the total sits
            // alone in a second two-column table.
            int j = 1;
            int inicio = 0, fin = 0, causasPendientes = 0;
            do {
                inicio = j;
                causasPendientes = numCausasCalculo - j + 1;
                if (causasPendientes <= 4) {
                    fin = inicio + causasPendientes;
                } else {
                    fin = inicio + 4;
                }
                resultados2 = new String[edadesCalculo.size() + 1][(fin - inicio) + 1];
                if (causasPendientes < 4) {
                    resultados2 = new String[edadesCalculo.size() + 1][(fin - inicio) + 2];
                    fin = fin + 1;
                }
                int col;
                for (int i = 0; i <= edadesCalculo.size(); i++) {
                    ItemListaEdad edadCalculo = getEdadCalculo(i);
                    String etiqueta = edadCalculo.getEtiqueta();
                    // Edades
                    ArrayList listaEdades2 = hojaPollard.get(bundle.getString("ComunController.mensaje2"));
                    if (!listaEdades2.contains(edadCalculo.getEtiqueta())) {
                        listaEdades2.add(edadCalculo.getEtiqueta());
                    }
                    resultados2[i][0] = etiqueta;
                    col = 1;
                    for (j = inicio; j < fin; j++) {
                        int[] causas = getCausasAsociadas(j);
                        double contribucion = calculos.getContribucion(edadCalculo, causas);
                        String clave = ordenhojaPollard.get(j);
                        ArrayList listaValores = hojaPollard.get(clave);
                        listaValores.add(Redondea.redondear(contribucion, 4));
                        if (Double.compare(contribucion, Double.NaN) == 0) {
                            resultados2[i][col] = "-";
                        } else {
                            resultados2[i][col] = Formateador.formatoDecimales04.format(contribucion);
                        }
                        col++;
                    }
                }
                // Only a trailing pass with a negative pending count is dropped. That pass builds
                // a table holding labels only.
                if (causasPendientes >= 0) {
                    listaResultados.add(resultados2);
                }
            } while (causasPendientes > 0);
        }
        // Armado para libros de excel--------------------------------
        if (enFichero) {
            if (vista.jRBArriaga.isSelected()) {
                libro.add(hojaArriaga);
            } else {
                libro.add(hojaPollard);
            }

            // Orden
            if (vista.jRBArriaga.isSelected()) {
                // Copies the column order into ordenHojas, skipping keys already present.
                for (String valor : ordenHojaArriaga) {
                    if (!ordenHojas.contains(valor)) {
                        ordenHojas.add(valor);
                    }
                }
            } else {
                for (String valor : ordenhojaPollard) {
                    if (!ordenHojas.contains(valor)) {
                        ordenHojas.add(valor);
                    }
                }
            }
            orden.addAll(ordenHojas);
            // A single title, matching the single sheet added to libro.
            titulos.add(bundle.getString("DescomposicionCambioEVController.mensaje1"));
        }
        return null;
    }

    /**
     * Valid only after calculaResultados has created libro. Each element is a map from column
     * heading to its list of values.
     */
    public Object[] obtenerLibroCalculo() {
        return libro.toArray();
    }

    public String[] obtenerTitulosHojas() {
        String[] tits = new String[titulos.size()];
        return titulos.toArray(tits);
    }

    /**
     * Returns the field itself, so changes made by a caller affect the stored order.
     */
    public ArrayList<String> obtenerOrdenEnHojaCalculo() {
        return orden;
    }

    /**
     * Salida de resultados.
     */
    @Override
    public void presentaResultados() {
        Presentador presentadora = new Presentador(formPral);
        presentadora.setMetodo("DescomposicionCambioEV");
        presentadora.presentaTitulo(vista.titulo);
        // The first two files are presented with no extra labels, while the third lists four extra
        // column labels.
        presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, bundle.getString("ComunController.mensaje3"), mapaSeleccion, new String[0]);
        presentadora.presentaInfoArchivo(archivoTrabajo2, tablaTrabajo2, bundle.getString("ComunController.mensaje4"), mapaSeleccion2, new String[0]);
        presentadora.presentaInfoArchivo(
                archivoTrabajo3, tablaTrabajo3, bundle.getString("ComunController.mensaje5"), mapaSeleccion3,
                new String[]{bundle.getString("ComunController.mensaje6"), bundle.getString("ComunController.mensaje7"),
                bundle.getString("ComunController.mensaje31") + " 1", bundle.getString("ComunController.mensaje31") + " 2"});
        presentadora.insertaCadena(bundle.getString("TituloBorderDatos.Text") + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        String[] nombre_Campos = new String[3];
        String[] valor_Campos = new String[3];
        nombre_Campos[0] = bundle.getString("LabelIntervalorFinalAbierto.Text") + ":";
        nombre_Campos[1] = bundle.getString("LabelNumeroCausas.Text") + ":";
        nombre_Campos[2] = bundle.getString("TituloBorderMetodo.Text") + ":";
        // w and numCausas are inherited fields. The method name is written literally rather than
        // taken from the bundle.
        valor_Campos[0] = Formateador.formatoEnteros.format(w) + " " + bundle.getString("ComunController.mensaje13");
        valor_Campos[1] = Formateador.formatoEnteros.format(numCausas);
        valor_Campos[2] = "Arriaga";
        if (vista.jRBPollard.isSelected()) {
            valor_Campos[2] = "Pollard";
        }
        presentadora.presentaDatos(nombre_Campos, valor_Campos);
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        // Agrupaciones Edades.
        if (vista.getJCheckAgruparPorEdad().isSelected()) {
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.insertaCadena(bundle.getString("LabelAgruparResultadosPorEdad.Text") + "\n\n", "Tahoma", 12, Color.BLACK, false, true, false);
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
            nombre_Campos = new String[1];
            valor_Campos = new String[1];
            nombre_Campos[0] = bundle.getString("ComunController.mensaje8") + ":";
            // The group list is shown as its toString text, with the brackets removed and a final
            // period added.
            valor_Campos[0] = getEdadesCalculo().toString().replace("[", "").replace("]", "").trim() + ".";
            presentadora.presentaDatos(nombre_Campos, valor_Campos, 100, 300);
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }
        // Agrupaciones Causas.
        if (vista.getJCheckAgruparPorCausas().isSelected()) {
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.insertaCadena(bundle.getString("LabelAgruparResultadosPorCausas.Text") + "\n\n", "Tahoma", 12, Color.BLACK, false, true, false);
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
            int numCausasCalculo = getNumCausasCalculo();
            nombre_Campos = new String[numCausasCalculo];
            valor_Campos = new String[numCausasCalculo];
            for (int i = 0; i < numCausasCalculo; i++) {
                String nombre_Campo = getCausasCalculos().get(i);
                nombre_Campos[i] = nombre_Campo + ":";
                // Every cause name must have an entry in the selection map, otherwise get returns
                // null and the toString call throws.
                valor_Campos[i] = agrupacionesCausas.getMapaSeleccion()
                        .get(nombre_Campo).toString()
                        .replace("[", "").replace("]", "").trim() + ".";
            }
            presentadora.presentaDatos(nombre_Campos, valor_Campos, 100, 300);
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }
        // Datos.
        //--------------total--Resultados------------------------------------------
        presentadora.insertaCadena(bundle.getString("DescomposicionCambioEVController.mensaje2") + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        String[] cbs = new String[3];
        cbs[0] = bundle.getString("AnosVidaPerdidosComparacionPeriodosController.mensaje2") + " 1";
        cbs[1] = bundle.getString("AnosVidaPerdidosComparacionPeriodosController.mensaje2") + " 2";
        cbs[2] = bundle.getString("ComunController.mensaje32");
        presentadora.construyeCabecerasResultados(cbs, new int[]{100, 100, 100});
        // The three columns of width 100 match the three cells of the totals row.
        presentadora.construyeValoresResultados(listaResultados.get(0), new int[]{100, 100, 100});
        presentadora.presentaResultados();
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        // Detalle--------------------------------------------------------------------------------------------
        if (vista.jRBArriaga.isSelected()) {
            presentadora.insertaCadena(bundle.getString("DescomposicionCambioEVController.mensaje3") + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        } else {
            presentadora.insertaCadena(bundle.getString("DescomposicionCambioEVController.mensaje4") + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
        }
        //--------------------------------------------------------------------------------------------------
        //resultados detalles.
        if (enPantalla) {
            if (vista.jRBArriaga.isSelected()) {
                // E Densidad. E Interaccion. I. ET
                cbs = new String[5];
                cbs[0] = bundle.getString("ComunController.mensaje2");
                cbs[1] = bundle.getString("DescomposicionCambioEVController.mensaje6");
                cbs[2] = bundle.getString("DescomposicionCambioEVController.mensaje7");
                cbs[3] = bundle.getString("DescomposicionCambioEVController.mensaje8");
                cbs[4] = bundle.getString("LabelOpcion1ComboCalcularPorcentajes.Text");
                presentadora.construyeCabecerasResultados(cbs, new int[]{140, 100, 100, 100, 100});
                // Block 1 is the five-column Arriaga components table.
                presentadora.construyeValoresResultados(listaResultados.get(1), new int[]{140, 100, 100, 100, 100});
                presentadora.presentaResultados();
                presentadora.insertaSalto();
                presentadora.insertaSalto();
                // Contribuciones
                presentadora.insertaCadena(bundle.getString("DescomposicionCambioEVController.mensaje5") + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
                // Cause blocks start at index 2, and the bound of size minus 1 leaves out the last
                // block, which for Arriaga holds only labels. Headings come from the cause list
                // with an offset of (r - 2) * 4, so block r = 3 starts at the fifth cause.
                for (int r = 2; r < listaResultados.size() - 1; r++) {
                    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                    ArrayList<String> causasCalculos = getCausasCalculos();
                    cbs = new String[listaResultados.get(r)[0].length];
                    int[] anchos = new int[listaResultados.get(r)[0].length];
                    anchos[0] = 140;
                    cbs[0] = bundle.getString("ComunController.mensaje2");
                    int c;
                    String causa;
                    for (int i = 1; i < listaResultados.get(r)[0].length; i++) {
                        causa = causasCalculos.get(i - 1 + (r - 2) * 4).toString();
                        try {
                            c = Integer.parseInt(causa);
                            cbs[i] = bundle.getString("LabelCausa.Text") + " " + c;
                            anchos[i] = 100;
                        } catch (NumberFormatException ex) {
                            cbs[i] = causa;
                            anchos[i] = 100;
                        }
                    }
                    presentadora.construyeCabecerasResultados(cbs, anchos);
                    presentadora.construyeValoresResultados(listaResultados.get(r), anchos);
                    presentadora.presentaResultados();
                    presentadora.insertaSalto();
                    presentadora.insertaSalto();
                }
            } else {
                // Contribuciones
                for (int r = 1; r < listaResultados.size(); r++) {
                    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                    int tamanoColumnas = listaResultados.get(r)[0].length;
                    ArrayList<String> causasCalculos = getCausasCalculos();
                    cbs = new String[tamanoColumnas];
                    // The arrays are sized before tamanoColumnas is reduced, so they keep room for
                    // the total heading.
                    int[] anchos = new int[tamanoColumnas];
                    if (r == listaResultados.size() - 1) {
                        tamanoColumnas = tamanoColumnas - 1;
                    }
                    anchos[0] = 140;
                    cbs[0] = bundle.getString("ComunController.mensaje2");
                    int c;
                    String clave;
                    for (int i = 1; i < tamanoColumnas; i++) {
                        clave = causasCalculos.get(i - 1 + (r - 1) * 4).toString();
                        try {
                            c = Integer.parseInt(clave);
                            cbs[i] = bundle.getString("LabelCausa.Text") + " " + c;
                            anchos[i] = 100;
                        } catch (NumberFormatException ex) {
                            cbs[i] = clave;
                            anchos[i] = 100;
                        }
                    }

                    if (r == listaResultados.size() - 1) {
                        cbs[tamanoColumnas] = bundle.getString("LabelOpcion1ComboCalcularPorcentajes.Text");
                        anchos[tamanoColumnas] = 100;
                    }
                    presentadora.construyeCabecerasResultados(cbs, anchos);
                    presentadora.construyeValoresResultados(listaResultados.get(r), anchos);
                    presentadora.presentaResultados();
                    presentadora.insertaSalto();
                    presentadora.insertaSalto();
                }
            }
        }
        // resultados fichero.
        if (enFichero) {
            // fichero is inherited, and its absolute path is printed as the output location.
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.insertaCadena("*" + bundle.getString("ComunController.mensaje11") + ": " + fichero.getAbsolutePath(), "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }
        presentadora = null;

    }

    /**
     * Tabla de datos: se herdan métodos. Aquí se establecen unas
     * particularidades.
     *
     * @param evt
     */
    void jButDefTablaDatosActionPerformed(ActionEvent evt) {
        // Guarda tabla
        Object[][] datosAntes = new Object[datos.length][datos[0].length];
        // Copies every cell reference of datos before the dialog opens, so a cancel can put the
        // old contents back. The cell objects themselves are not cloned, and datos needs at least
        // one row. On acceptance, only the button text changes.
        for (int i = 0; i < datos.length; i++) {
            for (int j = 0; j < datos[0].length; j++) {
                datosAntes[i][j] = datos[i][j];
            }
        }
        // Fin guarda tabla.
        formTabla.setLocationRelativeTo(vista);
        formTabla.setVisible(true);
        // Restaurar tabla
        if (!formTabla.isAceptado()) {
            // Restores the saved array and rebuilds the table view from it.
            datos = datosAntes;
            addJtabla();
        } else {
            vista.jButDefTablaDatos.setText(bundle.getString("ComunController.mensaje12"));
        }
    }

    /**
     * Saltos con flechas arriba y abajo entre los dos JRadioButton.
     *
     * @param evt
     */
    void jRBKeyPressed(KeyEvent evt) {
        // Both arrow keys have the same effect: focus moves to the other radio button and selects
        // it, so the pair toggles.
        if ((evt.getKeyCode() == KeyEvent.VK_UP) || (evt.getKeyCode() == KeyEvent.VK_DOWN)) {
            if (evt.getSource().equals(vista.jRBArriaga)) {
                vista.jRBPollard.requestFocusInWindow();
                vista.jRBPollard.setSelected(true);
            } else {
                vista.jRBArriaga.requestFocusInWindow();
                vista.jRBArriaga.setSelected(true);
            }
        }
    }

    /**
     * Replaces every inherited data list from datos on each call, so the validator and a later
     * calculaResultados see the same values. Column 0 is the age item, columns 1 and 2 are Long
     * values of the first set and column 3 is its Double value. Columns 4 to 6 hold the same for
     * the second set, and each column from 7 onward becomes one entry of ndx. The casts require
     * exactly these types.
     */
    private PluginValidador getPluginValidador() {
        edades = new ArrayList<ItemListaEdad>();
        xx = new ArrayList<Long>();
        l1x = new ArrayList<Long>();
        l2x = new ArrayList<Long>();
        nL1x = new ArrayList<Long>();
        nL2x = new ArrayList<Long>();
        e1x = new ArrayList<Double>();
        e2x = new ArrayList<Double>();
        ItemListaEdad edad;
        for (int i = 0; i < datos.length; i++) {
            edad = (ItemListaEdad) datos[i][0];
            edades.add(edad);
            // xx holds each group's lower limit as a Long.
            xx.add(Long.valueOf(edad.getLimiteInferior()));
            l1x.add((Long) datos[i][1]);
            nL1x.add((Long) datos[i][2]);
            e1x.add((Double) datos[i][3]);
            l2x.add((Long) datos[i][4]);
            nL2x.add((Long) datos[i][5]);
            e2x.add((Double) datos[i][6]);
        }
        // With exactly seven columns ndx is empty. With fewer than seven the array size would be
        // negative.
        ndx = new ArrayList[datos[0].length - 7];
        for (int j = 7; j < datos[0].length; j++) {
            ArrayList<Long> ndxTmp = new ArrayList<Long>();
            for (int i = 0; i < datos.length; i++) {
                ndxTmp.add((Long) datos[i][j]);
            }
            ndx[j - 7] = ndxTmp;
        }
        return new DescomposicionCambioEVValidador(edades,
                l1x, l2x, nL1x, nL2x, e1x, e2x, ndx);
    }
}
