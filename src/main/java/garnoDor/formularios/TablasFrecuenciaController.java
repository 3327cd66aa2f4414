package garnoDor.formularios;

import garnoDor.calculos.TablasFrecuenciaCalculos;
import garnoDor.datos.TablasFrecuenciaDatos;
import garnoDor.peldetro.GarnoDorBundleBuilder;
import garnoDor.validadores.TablasFrecuenciaValidador;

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
import java.util.Collections;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;

/**
 * Clase controladora de la vista del formulario que implementa la funcionalidad para construir tablas de frecuencias
 */
class TablasFrecuenciaController extends PluginController {

    /**
     * Clase vista del formulario de Tablas de Frecuencias
     */
    private final TablasFrecuenciaForm vista;
    /**
     * HashMap con el valor como clave y un array como dato que contiene el resumen de las variables
     */
    private HashMap<String, ArrayList> mapaResultados;
    /**
     * Clase que tiene los datos externos importados para las tablas de frecuencias
     */
    private TablasFrecuenciaDatos datosExternos;
    /**
     * Array de cadenas con el nombre de las variables para resumir
     */
    private ArrayList<String> resumir;
    /**
     * Fichero de propiedades con los textos de la vista
     */
    private final ResourceBundle bundle = GarnoDorBundleBuilder.getBundle();

    /**
     * Constructor de la clase controladora principal
     *
     * @param vista Instancia de la vista
     * @param vistaParent Marco padre
     */
    TablasFrecuenciaController(TablasFrecuenciaForm vista, Frame vistaParent) {
        super(vista, vistaParent);

        this.vista = vista;
    }

    @Override
    public void botonLimpiarActionPerformed() {
        vista.jLResumir.setModel(new DefaultListModel());
        vista.jLSegmentar.setModel(new DefaultListModel());
        // A null resumir makes Calcular skip the distinct-value scan.
        resumir = null;
        vista.jRBIncluir.setSelected(true);
        vista.jRBExcluir.setSelected(false);
        vista.jCheckAscendente.setSelected(false);
        vista.jCheckDescendente.setSelected(false);
        vista.filtro.setDatos(null);
        liberarAsistente();
    }

    @Override
    public void setPluginTransversalPolicy(){
        Vector order = new Vector<>(8);

        order.add(vista.botonAutomatico);
        // Only the selected radio button enters the focus cycle. The policy must be rebuilt
        // whenever the selection changes.
        if(vista.jRBIncluir.isSelected()){
            order.add(vista.jRBIncluir);
        }
        if(vista.jRBExcluir.isSelected()){
            order.add(vista.jRBExcluir);
        }
        order.add(vista.jCheckAscendente);
        order.add(vista.jCheckDescendente);

        order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);
        order.add(vista.botonCerrar);
        
        
        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        
        vista.setFocusTraversalPolicy(focuspolicy);
    }

    /**
     * Evento correspondiente al clic sobre el boton Automatico
     *
     * @param evt Evento asociado al boton Automatico.
     */
    @Override
    public void botonAutomaticoActionPerformed(ActionEvent evt) {
        // Without a main form there is no progress bar or progress label to report to.
        TablasFrecuenciaDatos nuevosDatos;
        if (null == this.formPral) {
            nuevosDatos = new TablasFrecuenciaDatos(vista, null, null);
        } else {
            nuevosDatos = new TablasFrecuenciaDatos(vista, formPral.getProgressBar(),
                    formPral.getLabelProgreso());
        }
        // Data that fails the check leaves the current data, the filter and the lists unchanged.
        if (!comprobarDatosExternos(nuevosDatos)) {
            return;
        }
        datosExternos = nuevosDatos;
        vista.filtro.setDatos(datosExternos);

        resumir = datosExternos.getCabecerasResumir();
        DefaultListModel modeloListasR = new DefaultListModel();
        for (String resumen : resumir) {
            modeloListasR.addElement(resumen);
        }
        vista.jLResumir.setModel(modeloListasR);

        String segmentar = datosExternos.getCabeceraSegmentar();
        DefaultListModel modeloListasS = new DefaultListModel();
        // The segmentation list always holds exactly one entry.
        modeloListasS.addElement(segmentar);
        vista.jLSegmentar.setModel(modeloListasS);

    }

    /**
     * Evento correspondiente al clic sobre el boton Calcular
     *
     * @param evt Evento asociado al boton Calcular.
     */
    @Override
    public void botonCalcularActionPerformed(ActionEvent evt) {
        int i, max = 0;
        String nombre = "";
        int dato;
        if ((null != resumir) && (null != datosExternos)) {
            // Finds the variable to summarise with the most distinct values. Because the
            // comparison is strict, the first such variable wins on ties.
            for (i = 0; i < resumir.size(); i++) {
                dato = datosExternos.getDistintValoresResumirPorIndice(i).size();
                if (dato > max) {
                    max = dato;
                    nombre = resumir.get(i);
                }

            }

        }
        // If nothing has been loaded, resumir may be null, max stays 0 and nombre stays empty. The
        // validator receives these values as they are.
        TablasFrecuenciaValidador validador = new TablasFrecuenciaValidador(this.resumir, max, nombre);
        presentaErrores_Resultados(validador);
    }

    @Override
    public String[][] calculaResultados() {
        // This returns null. The tables are built per group and per variable inside
        // presentaResultados.
        return null;
    }

    @Override
    public HashMap<String, ArrayList> obtenerHojaCalculo() {
        return mapaResultados;
    }

    @Override
    public void presentaResultados() {

        String[] campos;
        String[] valores;

        Presentador presentadora = new Presentador(formPral);
        presentadora.setMetodo("tablasFrecuencias");

        // Inserta título
        presentadora.presentaTitulo(vista.titulo);

        // Obtiene la información del archivo de trabajo
        // Prepara los datos de la selección
        presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion, new String[]{
            bundle.getString("GarnoDorDatos.Dato2"),
            bundle.getString("GarnoDorDatos.Dato1")});

        // Opciones
        presentadora.insertaCadena(bundle.getString("TituloPanelDatos.Text")
                + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);

        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK,
                false, false, false);

        campos = new String[3];
        valores = new String[3];
        campos[0] = bundle.getString("TablasFrecuenciaController.mensaje1");
        campos[1] = bundle.getString("TablasFrecuenciaController.mensaje2");
        campos[2] = bundle.getString("GarnoDor.mensaje3");

        if (vista.jRBExcluir.isSelected()) {
            valores[0] = bundle.getString("TablasContingenciaController.mensaje1");
        } else {
            valores[0] = bundle.getString("TablasContingenciaController.mensaje2");
        }

        // Ascendente is checked first. The item listener keeps the two boxes from being selected
        // together.
        if (vista.jCheckAscendente.isSelected()) {
            valores[1] = bundle.getString("TablasFrecuenciaController.mensaje3");

        } else if (vista.jCheckDescendente.isSelected()) {
            valores[1] = bundle.getString("TablasFrecuenciaController.mensaje4");
        } else {
            valores[1] = bundle.getString("GarnoDor.mensaje8");
        }
        // An empty filter string is reported with the same text used when no ordering is chosen.
        if (!"".equals(vista.filtro.getCadenaDeFiltrado())) {
            valores[2] = vista.filtro.getCadenaDeFiltrado();
        } else {
            valores[2] = bundle.getString("GarnoDor.mensaje8");
        }

        presentadora.presentaDatos(campos, valores, 200, 250);

        // Salto de línea
        presentadora.insertaSalto();
        presentadora.insertaSalto();

        // Resultados por cada grupo de la variable de segmentación
        if (null != datosExternos.getDistintValoresSegmentar() && !datosExternos.getDistintValoresSegmentar().isEmpty()) {

            for (String grupo : datosExternos.getDistintValoresSegmentar()) {
                presentaResultadosGrupo(presentadora, grupo);
            }
        } else {
            presentaResultadosGrupo(presentadora, null);
        }
        presentadora = null;
    }

    /**
     * Evento correspondiente al clic sobre la lista de variables segmentar o
     * resumir
     *
     * @param evt Evento asociado a la lista.
     */
    void listasMouseClicked(MouseEvent evt) {

        JOptionPane.showMessageDialog(vista, bundle.getString("CorrelacionController.mensaje3"), "Rennevan", JOptionPane.INFORMATION_MESSAGE);

    }

    /**
     * Evento correspondiente a la tecla oprimida sobre la opción descendente
     *
     * @param evt Evento asociado a la opción descendente.
     */
    void opcionDescendentePressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            this.vista.jCheckAscendente.requestFocusInWindow();
        }

    }

    /**
     * Evento correspondiente a la tecla oprimida sobre la opción ascendente
     *
     * @param evt Evento asociado a la opción ascendente.
     */
    void opcionAscendentePressed(KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            vista.jCheckDescendente.requestFocusInWindow();
        }

    }

    /**
     * Evento correspondiente a la tecla oprimida sobre la opción excluir
     *
     * @param evt Evento asociado a la opción de excluir.
     */
    void opcionExcluirPressed(KeyEvent evt) {

        // There are only two options, so either arrow key moves focus to Incluir and selects it.
        if ((evt.getKeyCode() == KeyEvent.VK_UP) || (evt.getKeyCode() == KeyEvent.VK_DOWN)) {
            vista.jRBIncluir.requestFocusInWindow();
            vista.jRBIncluir.setSelected(true);
        }
        // Rebuilt after the key handling because the focus order depends on which radio button is
        // selected.
        this.setPluginTransversalPolicy();

    }

    /**
     * Evento correspondiente a la tecla oprimida sobre la opción incluir
     *
     * @param evt Evento asociado a la opción de incluir.
     */
    void opcionIncluirPressed(KeyEvent evt) {


        // Either arrow key moves focus to Excluir and selects it.
        if ((evt.getKeyCode() == KeyEvent.VK_UP) || (evt.getKeyCode() == KeyEvent.VK_DOWN)) {
            vista.jRBExcluir.requestFocusInWindow();
            vista.jRBExcluir.setSelected(true);
        }

        // Rebuilt after the key handling because the focus order depends on which radio button is
        // selected.
        this.setPluginTransversalPolicy();

    }

    /**
     * Metodo para calcular las frecuencias de valores para una variable
     * especificada
     *
     * @param i Indice de la variable elegida
     * @param grupo Valor de la variable de segmentación, o null si no hay
     * segmentación
     * @return Tabla con valor, frecuencia, porcentaje y porcentaje acumulado,
     * y una fila final de totales
     */
    private String[][] calculaResultadosFrecuencias(int i, String grupo) {

        String valor;
        int frecuencia;
        double porcentaje;
        int id;
        int totalfrec = 0;
        double totalPorc = 0;
        TablasFrecuenciaCalculos calculos;
        ArrayList valores = datosExternos.getValoresResumirPorIndiceSgGrupo(i, grupo);

        // With Excluir, null and empty values are dropped from the list before counting, so
        // percentages are computed over non-missing values only.
        if (vista.jRBExcluir.isSelected()) {

            for (id = 0; id < valores.size(); id++) {

                valor = (String) valores.get(id);
                if (null == valor) {
                    valor = "";
                }
                if (valor.equalsIgnoreCase("")) {
                    // Removing by index shifts later elements left. The decrement re-checks the
                    // same position so the next element is not skipped.
                    valores.remove(id);
                    id--;
                }
            }
        } else {

            for (Object valor1 : valores) {
                if (null == valor1) {
                    valor1 = "";
                }
            }
        }
        ArrayList<String> valoresSalida = datosExternos.getDistintValoresResumirPorIndiceSgGrupo(i, grupo);

        ArrayList<Integer> frecuencias = new ArrayList<>();
        ArrayList<Double> porcentajes = new ArrayList<>();

        for (String valor1 : valoresSalida) {
            valor = valor1;
            // Null and empty distinct values get no row of their own here. With Incluir they are
            // counted together in the single row added below.
            if (null != valor) {
                if (!valor.equalsIgnoreCase("")) {
                    calculos = new TablasFrecuenciaCalculos(valores, valor);
                    frecuencia = calculos.getFrecuencia();
                    porcentaje = calculos.getPorcentaje();
                    frecuencias.add(frecuencia);
                    porcentajes.add(porcentaje);
                    totalfrec = totalfrec + frecuencia;
                    totalPorc = totalPorc + porcentaje;
                }
            }
        }
        if (vista.jRBIncluir.isSelected()) {
            calculos = new TablasFrecuenciaCalculos(valores, "");
            // The missing-values label is appended to valoresSalida just before its frequency and
            // percentage are added, so all three lists keep the same index for that row.
            valoresSalida.add(bundle.getString("TablasContingenciaController.mensaje7"));
            frecuencia = calculos.getFrecuencia();
            porcentaje = calculos.getPorcentaje();
            frecuencias.add(frecuencia);
            porcentajes.add(porcentaje);
            totalfrec = totalfrec + frecuencia;
            totalPorc = totalPorc + porcentaje;
        }
        // The sorted copy decides the row order. The original list stays unsorted so each
        // frequency can be traced back to its value and percentage at the same position.
        ArrayList<Integer> copiaOrdenadaFrecuencias = (ArrayList) frecuencias.clone();
        ArrayList<String> copiaOrdenadaValores = new ArrayList<>();
        ArrayList<Double> copiaOrdenadaPorcentajes = new ArrayList<>();

        if (vista.jCheckAscendente.isSelected()) {
            Collections.sort(copiaOrdenadaFrecuencias);
        }
        else if (vista.jCheckDescendente.isSelected()) {
                Collections.sort(copiaOrdenadaFrecuencias, Collections.reverseOrder());
            }

        // Las posiciones ya usadas se anulan para que las frecuencias repetidas tomen su propio valor
        for (Integer frecuencia1 : copiaOrdenadaFrecuencias) {
            // indexOf returns the first position holding an equal frequency. Nulling it afterwards
            // makes each repeated frequency land on a different row. For example, [3, 5, 3] sorted
            // ascending to [3, 3, 5] maps to positions 0, 2, 1.
            id = frecuencias.indexOf(frecuencia1);
            frecuencias.set(id, null);
            copiaOrdenadaValores.add(valoresSalida.get(id));
            copiaOrdenadaPorcentajes.add(porcentajes.get(id));
        }
        ArrayList<Double> porcentAcumulados = new ArrayList<>();
        double acumulado = 0;
        // The cumulative percentage follows the displayed order, not the original one. For
        // example, 0.2, 0.5, 0.3 gives 20.00, 70.00 and 100.00.
        for (Double d : copiaOrdenadaPorcentajes) {
            double d1 = d;
            acumulado = acumulado + d1;
            porcentAcumulados.add(acumulado);
        }

        // One row per value plus a final totals row, with four columns each.
        this.resultados = new String[copiaOrdenadaFrecuencias.size() + 1][4];

        for (id = 0; id < copiaOrdenadaFrecuencias.size(); id++) {

            this.resultados[id][0] = copiaOrdenadaValores.get(id);
            this.resultados[id][1] = Formateador.formatoEnteros.format(copiaOrdenadaFrecuencias.get(id));
            // Percentages are kept as fractions and scaled by 100 only when formatted.
            this.resultados[id][2] = Formateador.formatoDecimales2.format(copiaOrdenadaPorcentajes.get(id) * 100);
            this.resultados[id][3] = Formateador.formatoDecimales2.format(porcentAcumulados.get(id) * 100);

        }
        id = copiaOrdenadaFrecuencias.size();
        this.resultados[id][0] = bundle.getString("TablasContingenciaController.mensaje8");
        this.resultados[id][1] = Formateador.formatoEnteros.format(totalfrec);
        this.resultados[id][2] = Formateador.formatoDecimales2.format(totalPorc * 100);
        // The totals row has no cumulative percentage.
        this.resultados[id][3] = "";

        return this.resultados;
    }

    /**
     * Presenta las tablas de frecuencias de todas las variables a resumir
     * para un grupo
     *
     * @param presentadora Presentador donde se insertan los resultados
     * @param grupo Valor de la variable de segmentación, o null si no hay
     * segmentación
     */
    private void presentaResultadosGrupo(Presentador presentadora, String grupo) {
        if (null == grupo) {
            presentadora.insertaCadena(bundle.getString("GarnoDor.mensaje1"), "Tahoma",
                    12, Color.BLACK, true, false, false);
        } else {
            presentadora.insertaCadena(bundle.getString("GarnoDor.mensaje2") + " " + datosExternos.getCabeceraSegmentar()
                    + "=" + grupo + ":", "Tahoma", 12, Color.BLACK, true, false, false);
        }
        presentadora.insertaSalto();
        presentadora.insertaSalto();

        String cbs[] = new String[4];
        cbs[0] = bundle.getString("TablasFrecuenciaController.mensaje5");
        cbs[1] = bundle.getString("LabelFrecuencia.Text");
        cbs[2] = bundle.getString("LabelPorcentaje.Text");
        cbs[3] = bundle.getString("TablasFrecuenciaController.mensaje6");

        for (int i = 0; i < resumir.size(); i++) {

            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK,
                    false, false, false);

            presentadora.insertaCadena(bundle.getString("TablasFrecuenciaController.mensaje7")
                    + " " + resumir.get(i) + ":",
                    "Tahoma", 12, Color.BLACK, true, false, false);

            presentadora.insertaSalto();
            presentadora.insertaSalto();

            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK,
                    false, false, false);

            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK,
                    false, false, false);

            // The resultados field is overwritten for each variable and presented immediately, so
            // it holds only the last table afterwards.
            this.resultados = this.calculaResultadosFrecuencias(i, grupo);

            // Headers and values use the same column widths so they line up.
            presentadora.construyeCabecerasResultados(cbs, new int[]{65, 75, 120, 200});
            presentadora.construyeValoresResultados(resultados, new int[]{65, 75, 120, 200});
            presentadora.presentaResultados();

            presentadora.insertaSalto();
            presentadora.insertaSalto();

        }
    }

    /**
     * Evento correspondiente al cambio de opción entre orden ascendente y
     * descendente; ambas no pueden estar marcadas a la vez
     *
     * @param evt Evento asociado al cambio de estado.
     */
    void jCheckBox1ItemStateChanged(ItemEvent evt) {
        // Only a selection that leaves both boxes checked is acted on. The DESELECTED event fired
        // by the setSelected(false) below is ignored, so the handler does not loop.
        if ((evt.getStateChange() == ItemEvent.SELECTED)
                && (vista.jCheckAscendente.isSelected()) && (vista.jCheckDescendente.isSelected())) {
            if (evt.getSource().equals(vista.jCheckAscendente)) {
                vista.jCheckDescendente.setSelected(false);
            } else {
                vista.jCheckAscendente.setSelected(false);
            }
        }
    }
}
