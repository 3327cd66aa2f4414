package garnoDor.formularios;

import garnoDor.calculos.TablasContingenciaCalculos;
import garnoDor.datos.TablasContingenciaDatos;
import garnoDor.peldetro.GarnoDorBundleBuilder;
import garnoDor.validadores.TablasContingenciaValidador;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.formularios.PluginController;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;

/**
 *
 * Controlador de la vista que implementa la funcionalidad de Tablas de
 * Contingencia.
 */
class TablasContingenciaController extends PluginController {

    private final TablasContingenciaForm vista;
    private HashMap<String, ArrayList> mapaResultados;
    private TablasContingenciaDatos datosExternos;
    private String[] cabeceras;

    private final ResourceBundle bundle = GarnoDorBundleBuilder.getBundle();

    /**
     * Construye un nuevo controlador para el módulo de Tablas de
     * Contingencia
     *
     * @param vista Vista que es controlada por este controlador
     * @param vistaParent Marco de la aplicación que contiene a la vista
     */
    TablasContingenciaController(final TablasContingenciaForm vista,
            final Frame vistaParent) {
        super(vista, vistaParent);
        this.vista = vista;
    }
    
    /**
     * Pone a por defecto todos los campos.
     */
    public void botonLimpiarActionPerformed() {

        vista.jLFilas.setModel(new DefaultListModel<String>());
        vista.jLColumnas.setModel(new DefaultListModel<String>());
        vista.jLResultados.setModel(new DefaultListModel<String>());

        vista.jRBIncluir.setSelected(true);

        vista.jCheckFrecuencias.setSelected(true);
        vista.jCheckFila.setSelected(false);
        vista.jCheckColumna.setSelected(false);
        vista.jCheckTotal.setSelected(false);

        // Clearing the filter's data together with the three lists resets it to match the emptied
        // selection.
        vista.filtro.setDatos(null);
        datosExternos = null;

        liberarAsistente();
    }

    /**
     * Método para definir el orden en que recibirá el foco cada uno de los
     * componentes
     */
    public void setPluginTransversalPolicy() {

        // Holds at most 9 components: the automatic button, one radio button, four checkboxes and
        // three action buttons.
        Vector order = new Vector(9);

        order.add(vista.botonAutomatico);

        // Only the selected radio button joins the focus cycle, so Tab lands on the current
        // choice. The arrow-key handlers then move between the two options.
        if (vista.jRBIncluir.isSelected()) {

            order.add(vista.jRBIncluir);
        }
        if (vista.jRBExcluir.isSelected()) {

            order.add(vista.jRBExcluir);
        }

        order.add(vista.jCheckFrecuencias);
        order.add(vista.jCheckFila);
        order.add(vista.jCheckColumna);
        order.add(vista.jCheckTotal);

        order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);
        order.add(vista.botonCerrar);

        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(
                order);

        vista.setFocusTraversalPolicy(focuspolicy);
    }

    /**
     * Acción que recupera los datos externos
     *
     * @param evt Objeto ActionEvent asociado al evento
     */
    public void botonAutomaticoActionPerformed(ActionEvent evt) {

        // Without a main form there is no progress bar or label to report loading progress.
        if (null == formPral) {

            datosExternos = new TablasContingenciaDatos(vista, null, null);
        } else {

            datosExternos = new TablasContingenciaDatos(vista,
                    formPral.getProgressBar(), formPral.getLabelProgreso());
        }
        
        // The filter receives the data before validation, so it is set even if the check below
        // fails and the lists stay unchanged.
        vista.filtro.setDatos(datosExternos);

        if (!comprobarDatosExternos(datosExternos)) {
            return;
        }

        // cargamos la primera lista
        String filas = datosExternos.getCabeceraFila();

        // Each list shows just the single header of its chosen variable.
        DefaultListModel modeloListasF = new DefaultListModel();
        modeloListasF.addElement(filas);

        vista.jLFilas.setModel(modeloListasF);

        // cargamos la segunda lista
        String columnas = datosExternos.getCabeceraColumna();

        DefaultListModel modeloListasC = new DefaultListModel();
        modeloListasC.addElement(columnas);

        vista.jLColumnas.setModel(modeloListasC);

        // cargamos la tercera lista
        String resultadosS = datosExternos.getCabeceraResultados();

        DefaultListModel modeloListasR = new DefaultListModel();
        modeloListasR.addElement(resultadosS);

        vista.jLResultados.setModel(modeloListasR);
    }

    /**
     * Acción a realizar para calcular
     *
     * @param evt Objeto ActionEvent asociado al evento
     */
    public void botonCalcularActionPerformed(ActionEvent evt) {

        // Obtenemos los datos de la vista
        boolean frecuencia = vista.jCheckFrecuencias.isSelected();
        boolean porcentaje = vista.jCheckFila.isSelected() 
                || vista.jCheckColumna.isSelected() 
                || vista.jCheckTotal.isSelected();

        // Before any data is loaded, the validator receives zero value counts and empty names.
        int max1 = 0, max2 = 0;
        String nombre1 = "", nombre2 = "";

        if (null != datosExternos) {
            max1 = datosExternos.getDistintValoresFilas(null).size();
            max2 = datosExternos.getDistintValoresColumnas(null).size();
            nombre1 = datosExternos.getCabeceraFila();
            nombre2 = datosExternos.getCabeceraColumna();
        }
        // Validamos los datos antes del preparativo
        TablasContingenciaValidador validador = new TablasContingenciaValidador(
                max1, nombre1, max2,
                nombre2, frecuencia, porcentaje);

        presentaErrores_Resultados(validador);
    }

    /**
     * Los resultados se calculan por grupo; este método siempre devuelve null
     */
    public String[][] calculaResultados() {

        return null;

    }

    @Override
    public HashMap<String, ArrayList> obtenerHojaCalculo() {
        return mapaResultados;
    }

    /**
     * Presenta resultados de la resolución
     */
    @Override
    public void presentaResultados() {

        Presentador presentadora = new Presentador(formPral);

        // seleccionamos el título del formulario
        presentadora.setMetodo("tablasFrecuencias");
        presentadora.presentaTitulo(vista.titulo);

        // información del archivo
        presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion,
                new String[]{bundle.getString("TablasContingenciaDatos.Dato1"),
                    bundle.getString("TablasContingenciaDatos.Dato2"),
                    bundle.getString("GarnoDorDatos.Dato1")
                });

        // presentamos los valores de los campos de la vista
        presentadora.insertaCadena(
                bundle.getString("TituloPanelDatos.Text") + ":\n\n",
                "Tahoma", 12,
                Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma",
                12, Color.BLACK, false, false, false);

        // cols is 1 plus one per checked output. The arrays get one more slot, so they hold the
        // missing-values option first, one entry per checked output, and the filter last. For
        // example, with frequencies and row percentages checked, cols = 3 and the arrays hold 4
        // entries.
        int cols = 1;
        if (vista.jCheckFrecuencias.isSelected()) {
            cols++;
        }
        if (vista.jCheckFila.isSelected()) {
            cols++;
        }
        if (vista.jCheckColumna.isSelected()) {
            cols++;
        }
        if (vista.jCheckTotal.isSelected()) {
            cols++;
        }
        String campos[] = new String[cols + 1];
        String valores[] = new String[cols + 1];

        campos[0] = bundle.getString("TituloPanelValoresAusentes.Text")+":";

        if (vista.jRBExcluir.isSelected()) {
            valores[0] = bundle.getString("TablasContingenciaController.mensaje1");
        } else {
            valores[0] = bundle.getString("TablasContingenciaController.mensaje2");
        }

        int i = 1;
        if (vista.jCheckFrecuencias.isSelected()) {
            campos[i] = "";

            // Only the first listed output carries the label. The following ones leave the field
            // blank so they read as one labelled list.
            if (i == 1) {
                campos[i] = bundle.getString("TablasContingenciaController.mensaje3");
            }

            valores[i++] = bundle.getString("LabelFrecuencias.Text");
        }
        if (vista.jCheckFila.isSelected()) {
            campos[i] = "";

            if (i == 1) {
                campos[i] = bundle.getString("TablasContingenciaController.mensaje3");
            }

            valores[i++] = bundle.getString("TablasContingenciaController.mensaje4");
        }
        if (vista.jCheckColumna.isSelected()) {
            campos[i] = "";

            if (i == 1) {
                campos[i] = bundle.getString("TablasContingenciaController.mensaje3");
            }

            valores[i++] = bundle.getString("TablasContingenciaController.mensaje5");
        }
        if (vista.jCheckTotal.isSelected()) {
            campos[i] = "";

            if (i == 1) {
                campos[i] = bundle.getString("TablasContingenciaController.mensaje3");
            }

            valores[i++] = bundle.getString("TablasContingenciaController.mensaje6");
        }

        // At this point i is one past the last output entry, which is the final slot reserved for
        // the filter.
        campos[i] = bundle.getString("GarnoDor.mensaje3");

        // An empty filter string shows the default message instead of a blank value.
        if (!"".equals(vista.filtro.getCadenaDeFiltrado())) {
            valores[i] = vista.filtro.getCadenaDeFiltrado();

        } else {
            valores[i] = bundle.getString("GarnoDor.mensaje8");
        }

        // mostramos par campo/valores en el presentador
        presentadora.presentaDatos(campos, valores, 120, 200);
        presentadora.insertaSalto();
        presentadora.insertaSalto();

        // Requires datosExternos to be loaded. Without a results header, a single table is shown
        // with a null group. Otherwise one table is shown per distinct group value.
        if (datosExternos.getCabeceraResultados() == null) {
            presentaResultadosGrupo(null, presentadora);
        } else {
            for (String grupo : datosExternos.getDistintValoresGrupos()) {
                presentaResultadosGrupo(grupo, presentadora);
            }
        }
        presentadora = null;

    }

    /**
     * Acción de ratón sobre los distintos listados
     *
     * @param evt Objeto MouseEvent asociado al evento
     */
    void listasMouseClicked(MouseEvent evt) {

        JOptionPane.showMessageDialog(vista,
                bundle.getString("CorrelacionController.mensaje3"),
                "Rennevan", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Acción a ejecutarse cuando se presiona una tecla sobre la opción de
     * excluir los valores ausentes
     *
     * @param evt Objeto KeyEvent asociado al evento
     */
    void opcionExcluirPressed(KeyEvent evt) {

        // With only two options, either arrow key switches to the other one and selects it.
        if ((evt.getKeyCode() == KeyEvent.VK_UP)
                || (evt.getKeyCode() == KeyEvent.VK_DOWN)) {
            vista.jRBIncluir.requestFocusInWindow();
            vista.jRBIncluir.setSelected(true);
        }

        /* reestablecemos la política de foco para el modelo */
        setPluginTransversalPolicy();
    }

    /**
     * Acción a ejecutarse cuando se presiona una tecla sobre la opción de
     * incluir los valores ausentes
     *
     * @param evt Objeto KeyEvent asociado al evento
     */
    void opcionIncluirPressed(KeyEvent evt) {

        if ((evt.getKeyCode() == KeyEvent.VK_UP)
                || (evt.getKeyCode() == KeyEvent.VK_DOWN)) {
            vista.jRBExcluir.requestFocusInWindow();
            vista.jRBExcluir.setSelected(true);
        }

        /* reestablecemos la política de foco para el modelo */
        setPluginTransversalPolicy();
    }

    /**
     * Builds the frequency table for one group, or for all the data when grupo is null. Row 0
     * holds the headers and column 0 holds the row values. The last row and column hold totals,
     * and when missing values are included, a missing-values row and column come just before the
     * totals.
     */
    private String[][] calculaResultadosFrecuencias(String grupo) {

        ArrayList<String> valoresFilas = datosExternos.getDistintValoresFilas(grupo);
        ArrayList<String> valoresColumnas = datosExternos.getDistintValoresColumnas(grupo);
        // Holds one running total per column value, plus one extra entry for the missing-values
        // column when it is included. It is filled in the same order as the columns of resultados.
        ArrayList<Integer> totalColumnas = new ArrayList<Integer>();

        // primero calculamos el número de filas y columnas que tendrá la matriz de resultados;
        int numFilas = valoresFilas.size() + 2;// se añade una fila y columna con el título y el total
        int numCols = valoresColumnas.size() + 2;

        if (vista.jRBIncluir.isSelected()) {
            numFilas++;// se añade una fila ausentes
            numCols++;// se añade una columna ausentes
        }

        resultados = new String[numFilas][numCols];

        // añadimos las cabeceras
        resultados[0][0] = bundle.getString("TablasContingenciaController.mensaje9");

        for (int j = 0; j < valoresColumnas.size(); j++) {
            // añadimos los títulos de las columnas
            resultados[0][j + 1] = valoresColumnas.get(j);
            // inicializamos los totales de columnas a 0
            totalColumnas.add(0);
        }
        // añadimos los títulos 'ausentes' y 'total' a la derecha
        if (vista.jRBIncluir.isSelected()) {

            // length - 2 is the missing-values column and length - 1 is the total column. This
            // holds only because numCols was increased when missing values are included.
            resultados[0][resultados[0].length - 2] = bundle.getString("TablasContingenciaController.mensaje7");

            // inicializamos el total ausentes de columnas a 0
            totalColumnas.add(0);
        }
        resultados[0][resultados[0].length - 1] = bundle.getString("TablasContingenciaController.mensaje8");

        // ahora añadimos los títulos de las filas y con los valores de las frecuencias
        for (int i = 0; i < valoresFilas.size(); i++) {

            String vFila = valoresFilas.get(i);

            // añadimos los títulos de las filas
            resultados[i + 1][0] = vFila;

            int total = 0;
            // ahora rellenamos los datos de las frecuencias
            for (int j = 0; j < valoresColumnas.size(); j++) {

                String vCol = valoresColumnas.get(j);

                // obtenemos la frecuencia
                TablasContingenciaCalculos calculos = new TablasContingenciaCalculos(
                        datosExternos.getValoresFilas(grupo),
                        datosExternos.getValoresColumnas(grupo),
                        0, vista.jRBIncluir.isSelected());

                int frecuencia = calculos.getFrecuencia(vFila, vCol);

                // incrementamos el total de columnas
                totalColumnas.set(j, totalColumnas.get(j) + frecuencia);

                // sumamos al total
                total += frecuencia;

                resultados[i + 1][j + 1] = Formateador.formatoEnteros.format(frecuencia);
            }

            // colocamos el dato en la última columna de ausentes
            if (vista.jRBIncluir.isSelected()) {

                // The missing-values cell is requested by passing an empty string as the column
                // value.
                String vCol = "";

                // obtenemos la frecuencia
                TablasContingenciaCalculos calculos = new TablasContingenciaCalculos(
                        datosExternos.getValoresFilas(grupo),
                        datosExternos.getValoresColumnas(grupo),
                        0, vista.jRBIncluir.isSelected());

                int frecuencia = calculos.getFrecuencia(vFila, vCol);

                // incrementamos el total de columnas ausentes
                int ultimo = totalColumnas.size() - 1;
                // The last entry of totalColumnas is the missing-values column total. It exists
                // only when jRBIncluir is selected, which is the same condition this block checks.
                totalColumnas.set(ultimo, totalColumnas.get(ultimo) + frecuencia);

                // sumamos al total
                total += frecuencia;

                resultados[i + 1][resultados[0].length - 2] = Formateador.formatoEnteros.format(frecuencia);
            }
            // colocamos el dato en la última columna de total    
            resultados[i + 1][resultados[0].length - 1] = Formateador.formatoEnteros.format(total);
        }

        // colocamos los datos de los ausentes de las filas
        if (vista.jRBIncluir.isSelected()) {

            // The missing-values row is requested with an empty string as the row value. Its cells
            // also add to totalColumnas, so the bottom totals include missing values.
            String vFila = "";

            // añadimos el título de la fila de ausentes
            resultados[resultados.length - 2][0] = bundle.getString("TablasContingenciaController.mensaje7");

            int total = 0;
            for (int j = 0; j < valoresColumnas.size(); j++) {

                String vCol = valoresColumnas.get(j);

                // obtenemos la frecuencia
                TablasContingenciaCalculos calculos = new TablasContingenciaCalculos(
                        datosExternos.getValoresFilas(grupo),
                        datosExternos.getValoresColumnas(grupo),
                        0, vista.jRBIncluir.isSelected());

                int frecuencia = calculos.getFrecuencia(vFila, vCol);

                // incrementamos el total de columnas
                totalColumnas.set(j, totalColumnas.get(j) + frecuencia);

                // sumamos al total
                total += frecuencia;

                resultados[resultados.length - 2][j + 1] = Formateador.formatoEnteros.format(frecuencia);
            }

            // colocamos el dato en la última columna de ausentes
            if (vista.jRBIncluir.isSelected()) {

                String vCol = "";

                // obtenemos la frecuencia
                TablasContingenciaCalculos calculos = new TablasContingenciaCalculos(
                        datosExternos.getValoresFilas(grupo),
                        datosExternos.getValoresColumnas(grupo),
                        0, vista.jRBIncluir.isSelected());

                int frecuencia = calculos.getFrecuencia(vFila, vCol);

                // incrementamos el total de columnas ausentes
                int ultimo = totalColumnas.size() - 1;
                totalColumnas.set(ultimo, totalColumnas.get(ultimo) + frecuencia);

                // sumamos al total
                total += frecuencia;

                resultados[resultados.length - 2][resultados[0].length - 2] = Formateador.formatoEnteros.format(frecuencia);
            }

            // colocamos el dato en la última columna de total    
            resultados[resultados.length - 2][resultados[0].length - 1] = Formateador.formatoEnteros.format(total);
        }

        // añadimos los títulos del total de las filas y colocamos el total de las frecuencias de columnas
        resultados[resultados.length - 1][0] = bundle.getString("TablasContingenciaController.mensaje8");

        // The bottom row writes each column total at i + 1, so the missing-values total lands in
        // the length - 2 column. The grand total in the corner is the sum of all column totals.
        int total = 0;
        for (int i = 0; i < totalColumnas.size(); i++) {
            int subTotal = totalColumnas.get(i);

            total += subTotal;

            resultados[resultados.length - 1][i + 1] = Formateador.formatoEnteros.format(subTotal);
        }

        resultados[resultados.length - 1][resultados[0].length - 1] = Formateador.formatoEnteros.format(total);

        return resultados;
    }

    /**
     * Builds a percentage table with the same layout as the frequency table. opcion is 0 for row,
     * 1 for column and 2 for total percentages, matching the checkboxes that request them in
     * calculaResultados.
     */
    private String[][] calculaResultadosPorcentajes(String grupo, int opcion) {

        ArrayList<String> valoresFilas = datosExternos.getDistintValoresFilas(grupo);
        ArrayList<String> valoresColumnas = datosExternos.getDistintValoresColumnas(grupo);

        // primero calculamos el número de filas y columnas que tendrá la matriz de resultados;
        int numFilas = valoresFilas.size() + 2;// se añade una fila y columna con el título y el total
        int numCols = valoresColumnas.size() + 2;

        if (vista.jRBIncluir.isSelected()) {
            numFilas++;// se añade una fila ausentes
            numCols++;// se añade una columna ausentes
        }

        resultados = new String[numFilas][numCols];

        // añadimos las cabeceras
        resultados[0][0] = bundle.getString("TablasContingenciaController.mensaje9");

        for (int j = 0; j < valoresColumnas.size(); j++) {
            // añadimos los títulos de las columnas
            resultados[0][j + 1] = valoresColumnas.get(j);
        }
        // añadimos los títulos 'ausentes' y 'total' a la derecha
        if (vista.jRBIncluir.isSelected()) {

            resultados[0][numCols - 2] = bundle.getString("TablasContingenciaController.mensaje7");
        }
        resultados[0][numCols - 1] = bundle.getString("TablasContingenciaController.mensaje8");

        // construimos los calculos
        TablasContingenciaCalculos calculos = new TablasContingenciaCalculos(
                datosExternos.getValoresFilas(grupo), datosExternos.getValoresColumnas(grupo),
                opcion, vista.jRBIncluir.isSelected());

        // ahora añadimos los títulos de las filas y con los valores de los porcentajes
        for (int i = 0; i < valoresFilas.size(); i++) {
            String vFila = valoresFilas.get(i);

            // añadimos los títulos de las filas
            resultados[i + 1][0] = vFila;

            // ahora rellenamos los datos de los porcentajes
            for (int j = 0; j < valoresColumnas.size(); j++) {

                String vCol = valoresColumnas.get(j);

                // obtenemos el porcentaje
                Double porcentaje = calculos.getPorcentaje(vFila, vCol) * 100;

                // Double.compare treats NaN as equal to NaN, so this test is true exactly when the
                // percentage is NaN, which happens when the denominator is zero. Such cells are
                // shown as "-" instead of a formatted number.
                if (Double.compare(porcentaje, Double.NaN) == 0) {
                    resultados[i + 1][j + 1] = "-";
                } else {
                    resultados[i + 1][j + 1] = Formateador.formatoDecimales2.format(porcentaje);
                }
            }

            // colocamos el dato en la última columna de ausentes
            if (vista.jRBIncluir.isSelected()) {

                String vCol = "";

                // obtenemos el porcentaje
                Double porcentaje = calculos.getPorcentaje(vFila, vCol) * 100;

                if (Double.compare(porcentaje, Double.NaN) == 0) {
                    resultados[i + 1][numCols - 2] = "-";
                } else {

                    resultados[i + 1][numCols - 2] = Formateador.formatoDecimales2.format(porcentaje);
                }

            }

            // calculamos el dato de la última columna; el total de los porcentajes de la fila
            Double porcentaje = calculos.getPorcentajeTotalFila(vFila) * 100;

            if (Double.compare(porcentaje, Double.NaN) == 0) {
                resultados[i + 1][numCols - 1] = "-";
            } else {
                resultados[i + 1][numCols - 1] = Formateador.formatoDecimales2.format(porcentaje);
            }
        }

        // añadimos lo datos ausentes de las filas
        if (vista.jRBIncluir.isSelected()) {

            String vFila = "";

            // añadimos los títulos del ausente de las filas
            resultados[resultados.length - 2][0] = bundle.getString("TablasContingenciaController.mensaje7");

            for (int j = 0; j < valoresColumnas.size(); j++) {

                String vCol = valoresColumnas.get(j);

                // obtenemos el porcentaje
                Double porcentaje = calculos.getPorcentaje(vFila, vCol) * 100;

                if (Double.compare(porcentaje, Double.NaN) == 0) {
                    resultados[resultados.length - 2][j + 1] = "-";
                } else {
                    resultados[resultados.length - 2][j + 1] = Formateador.formatoDecimales2.format(porcentaje);
                }
            }

            // colocamos el dato en la última columna de ausentes
            String vCol = "";

            // obtenemos el porcentaje
            Double porcentaje = calculos.getPorcentaje(vFila, vCol) * 100;

            if (Double.compare(porcentaje, Double.NaN) == 0) {
                resultados[numFilas - 2][numCols - 2] = "-";
            } else {
                resultados[numFilas - 2][numCols - 2] = Formateador.formatoDecimales2.format(porcentaje);
            }

            // calculamos el dato de la última columna
            porcentaje = calculos.getPorcentajeTotalFila(vFila) * 100;

            if (Double.compare(porcentaje, Double.NaN) == 0) {
                resultados[numFilas - 2][numCols - 1] = "-";
            } else {
                resultados[numFilas - 2][numCols - 1] = Formateador.formatoDecimales2.format(porcentaje);
            }

        }

        // añadimos los títulos del total de las filas y colocamos el total de las frecuencias de columnas
        resultados[resultados.length - 1][0] = bundle.getString("TablasContingenciaController.mensaje8");

        // The bottom row holds the column totals, the missing-values column when included, and
        // finally the overall total in the corner.
        for (int j = 0; j < valoresColumnas.size(); j++) {

            String vCol = valoresColumnas.get(j);

            // calculamos el porcentaje total de la columna
            Double porcentaje = calculos.getPorcentajeTotalColumna(vCol) * 100;

            if (Double.compare(porcentaje, Double.NaN) == 0) {
                resultados[numFilas - 1][j + 1] = "-";
            } else {
                resultados[numFilas - 1][j + 1] = Formateador.formatoDecimales2.format(porcentaje);
            }
        }

        // obtenemos el porcentaje total de la columna ausente
        if (vista.jRBIncluir.isSelected()) {

            String vCol = "";

            // calculamos el porcentaje total de la columna
            Double porcentaje = calculos.getPorcentajeTotalColumna(vCol) * 100;

            if (Double.compare(porcentaje, Double.NaN) == 0) {
                resultados[numFilas - 1][numCols - 2] = "-";
            } else {
                resultados[numFilas - 1][numCols - 2] = Formateador.formatoDecimales2.format(porcentaje);
            }

        }

        // calculamos el porcentaje total de los porcentajes
        Double porcentaje = calculos.getPorcentajeTotal() * 100;

        if (Double.compare(porcentaje, Double.NaN) == 0) {
            resultados[numFilas - 1][numCols - 1] = "-";
        } else {
            resultados[numFilas - 1][numCols - 1] = Formateador.formatoDecimales2.format(porcentaje);
        }

        return resultados;
    }

    /**
     * Builds one table for the group from every checked output and interleaves their body rows.
     * Each partial table shares the same header and row order, so its header row is dropped and
     * the per-row data lines are stacked.
     */
    private String[][] calculaResultados(String grupo) {

        String[][] resultadosFrecs = null, resultadosF = null;
        String[][] resultadosC = null, resultadosT = null;

        // filas adds the body rows of each checked table (its length minus the header). columnas
        // and cabeceras keep the last table's values, which is valid because all the partial
        // tables have the same width and header.
        int filas = 0, columnas = 0;
        int sels = 0;

        if (vista.jCheckFrecuencias.isSelected()) {

            resultadosFrecs = calculaResultadosFrecuencias(grupo);
            cabeceras = resultadosFrecs[0];
            filas += resultadosFrecs.length - 1;
            columnas = resultadosFrecs[0].length;

            sels++;
        }
        if (vista.jCheckFila.isSelected()) {

            resultadosF = calculaResultadosPorcentajes(grupo, 0);
            cabeceras = resultadosF[0];
            filas += resultadosF.length - 1;
            columnas = resultadosF[0].length;

            sels++;
        }
        if (vista.jCheckColumna.isSelected()) {

            resultadosC = calculaResultadosPorcentajes(grupo, 1);
            cabeceras = resultadosC[0];
            filas += resultadosC.length - 1;
            columnas = resultadosC[0].length;

            sels++;
        }
        if (vista.jCheckTotal.isSelected()) {

            resultadosT = calculaResultadosPorcentajes(grupo, 2);
            cabeceras = resultadosT[0];
            filas += resultadosT.length - 1;
            columnas = resultadosT[0].length;

            sels++;
        }

        resultados = new String[filas][columnas];

        for (int i = 0; i < filas; i--, i++) {

            if (null != resultadosFrecs) {
                // Output row i takes body row (i / sels) + 1 of each table, so every row value
                // appears once per checked output before the next row value. For example, with
                // frequencies and row percentages checked (sels = 2), rows 0 and 1 come from
                // source row 1, and rows 2 and 3 come from source row 2.
                resultados[i] = resultadosFrecs[(i / sels) + 1];

                for (int j = 0; j < resultados[i].length; j++) {
                }

                i++;
            }
            if (null != resultadosF) {
                resultados[i] = resultadosF[(i / sels) + 1];

                for (int j = 0; j < resultados[i].length; j++) {
                }

                // si previamente se añadio frecuencias se borra el nombre del tipo
                if (null != resultadosFrecs) {
                    // The row label stays only on the first line of each interleaved block. The
                    // following lines for the same row value are blanked so the label is not
                    // repeated.
                    resultados[i][0] = "";
                }

                i++;
            }
            if (null != resultadosC) {
                resultados[i] = resultadosC[(i / sels) + 1];

                for (int j = 0; j < resultados[i].length; j++) {
                }

                // si previamente se añadio frecuencias o porcentaje filas se borra el nombre del tipo
                if ((null != resultadosFrecs) || (null != resultadosF)) {
                    resultados[i][0] = "";
                }

                i++;
            }
            if (null != resultadosT) {
                resultados[i] = resultadosT[(i / sels) + 1];

                for (int j = 0; j < resultados[i].length; j++) {
                }

                // si previamente se añadio frecuencias o porcentaje filas o porcentaje columnas se borra el nombre del tipo
                if ((null != resultadosFrecs) || (null != resultadosF) || (null != resultadosC)) {
                    resultados[i][0] = "";
                }

                i++;
            }

        }

        return resultados;
    }

    public void presentaResultadosGrupo(String grupo, Presentador presentadora) {

        if (null == grupo) {
            presentadora.insertaCadena(
                    bundle.getString("GarnoDor.mensaje1") + "\n\n",
                    "Tahoma", 12, Color.BLACK, true, false, false);
        } else {
            presentadora.insertaCadena(
                    bundle.getString("GarnoDor.mensaje2")
                    + " " + datosExternos.getCabeceraResultados() + "=" + grupo + ":\n\n",
                    "Tahoma", 12, Color.BLACK, true, false, false);
        }

        presentadora.insertaCadena("                  ", "Tahoma",
                12, Color.BLACK, false, false, false);

        // Must run before the widths are built, because calculaResultados(grupo) is what sets
        // cabeceras for this group.
        resultados = calculaResultados(grupo);

        // Every column gets the same width of 60, one entry per header cell.
        int anchos[] = new int[cabeceras.length];
        for (int j = 0; j < cabeceras.length; j++) {
            anchos[j] = 60;
        }

        // se monta la cabecera de resultados:
        presentadora.construyeCabecerasResultados(cabeceras, anchos);
        presentadora.construyeValoresResultados(resultados, anchos, 12, true);

        presentadora.presentaResultados();
        presentadora.insertaSalto();
        presentadora.insertaSalto();
    }

    /**
     * Método al elegir si se desea mostrar los porcentaje por fila, columna o
     * frecuencia
     *
     * @param evt Objeto ItemEvent asociado al evento
     */
    void jCheckPorcentajesItemStateChanged(ItemEvent evt) {
        // When unchecked, row percentages are forced on before the three percentage options are
        // disabled. This leaves one percentage option selected while the group is disabled.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            vista.jCheckFila.setEnabled(true);
            vista.jCheckColumna.setEnabled(true);
            vista.jCheckTotal.setEnabled(true);
        } else {
            vista.jCheckFila.setSelected(true);
            vista.jCheckFila.setEnabled(false);
            vista.jCheckColumna.setEnabled(false);
            vista.jCheckTotal.setEnabled(false);
        }
    }
}
