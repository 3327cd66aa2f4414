/*
 * Drives a Swing form that computes, for each cause of death, sex and disaggregated age group, a
 * population attributable fraction and an attributable mortality from two relative risks, three
 * prevalences and an observed death count. The user first picks causes and age groups in modal
 * dialogs, which fill emes, ges and gruposGes; the table builders and automatic loaders do nothing
 * until those are set. Risks, prevalences and observed mortality are either typed into three child
 * table dialogs or loaded as external data, and tableChanged copies edits from those dialogs into
 * the main grid by row position. Changing causes, groups or the sex selector revalidates any
 * loaded data, offers a reload, and then rebuilds the child tables. Calculation reads the main
 * grid row by row into resultados and a column-keyed spreadsheet map, which presentaResultados and
 * the export use.
 */
package daltaRen.formularios;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatos;
import caltaBex.formularios.PluginController;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.utilidades.tablas.FormatoDecimalesEditor;
import caltaBex.utilidades.tablas.FormatoDecimalesRender;
import caltaBex.utilidades.tablas.FormatoEnterosEditor;
import caltaBex.utilidades.tablas.GridScrollsBoundedRangeModel;
import caltaBex.utilidades.tablas.TablasKeyListener;
import caltaBex.validadores.ValidadorMapaDatosExternosNoTieneMissings;
import caltaBex.validadores.ValidadorOptions;

import daltaRen.calculos.MDPCohortesYCPSIICalculos;
import daltaRen.datos.MortalidadObservadaDatos;
import daltaRen.datos.PrevalenciasDatos;
import daltaRen.datos.RiesgoDatos;
import daltaRen.peldetro.DaltaRenBundle;
import daltaRen.util.UtilArrays;
import daltaRen.validadores.RiesgosCohortesDependienteValidador;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Controller for the dependent-cohort risk form, registered as a TableModelListener on the models
 * of the mortality, prevalence and risk dialogs so that their edits arrive in tableChanged and are
 * mirrored into vista.tablaCohortesDep.
 */
@SuppressWarnings("serial")
class RiesgosCohortesDependienteController
extends PluginController
implements TableModelListener {

    /**
     * Main form; every dialog below is created with it as owner, and its grid tablaCohortesDep
     * holds one row per cause, sex and disaggregated group with columns cause, sex, group, RR1,
     * RR2, p0, p1, p2 and observed deaths.
     */
    private final RiesgosCohortesDependienteForm vista;
    private int[] emes; //Causas de defunción seleccionadas
    private int[] ges; //Grupos de edad desagregados. Posiciones correlativas con las de gruposGes
    private int[] gruposGes;
    /**
     * Child-table snapshots handed to the validator; the setModel methods rebuild them from the
     * current selection, and botonCalcularActionPerformed re-reads each one from its dialog when
     * its button still reads Definir.
     */
    private Object[][] modeloTablaRiesgos;
    private Object[][] modeloTablaPrevalencias;
    private Object[][] modeloTablaMO;
    /**
     * Child dialogs; botonLimpiarActionPerformed disposes and replaces all five, so the listener
     * registration on the three data dialogs has to be repeated on each new instance.
     */
    private TablaRiesgosForm dialogoRiesgos;
    private TablaMortalidadObservadaForm dialogoMO;
    private TablaPrevalenciasForm dialogoPrevalencias;
    private GruposEdadForm dialogoGruposEdad;
    private CausasDeDefuncionDefiniblesForm dialogoCausasDefuncion;
    /**
     * External data last loaded by the automatic buttons; null means the matching table is defined
     * by hand, and the revalidation loops and setModel methods treat null as no data to check or
     * copy.
     */
    private PrevalenciasDatos datosExternosPrevalencias;
    private MortalidadObservadaDatos datosExternosMortalidad;
    private RiesgoDatos datosExternosRiesgos;

    /**
     * Column name to column values, rebuilt by calculaResultados; it stays null until the first
     * calculation and its keys must match obtenerOrdenEnHojaCalculo.
     */
    private HashMap<String, ArrayList> hojaCalculo;

    /**
     * Re-entry guard for the sex combo: while true, jComboResultadosParaItemStateChanged ignores
     * events, so selections made from code here do not trigger revalidation.
     */
    private boolean procesandoCambioEnSexo;
    /**
     * Combo index accepted last; restored when the user declines a reload after changing the sex
     * selection.
     */
    private int sexoAnts;
    /**
     * Shared resource bundle for every label and message text used by this controller.
     */
    public static ResourceBundle bundle = DaltaRenBundle.getBundle();

    /**
     * Creates all dialogs once and listens on the three data dialogs' models; the causes and
     * groups dialogs need no listener because their selections are read after each modal
     * mostrarDialogo returns.
     */
    RiesgosCohortesDependienteController(RiesgosCohortesDependienteForm vista, Frame vistaParent2){
        super(vista,vistaParent2);
        this.vista = vista;

        dialogoCausasDefuncion = new CausasDeDefuncionDefiniblesForm(this.vista, true, 1);
        dialogoGruposEdad = new GruposEdadForm(this.vista, true, false, false);

        dialogoMO = new TablaMortalidadObservadaForm(vista,true);
        dialogoMO.getModeloTabla().addTableModelListener(this);
        dialogoPrevalencias = new TablaPrevalenciasForm(vista,true);
        dialogoPrevalencias.getModeloTabla().addTableModelListener(this);
        dialogoRiesgos = new TablaRiesgosForm(vista,true);
        dialogoRiesgos.getModeloTabla().addTableModelListener(this);
    }

    /**
     * Returns the form to its initial state: fresh dialogs, combo at index 0, a four-row default
     * grid, no selected causes or groups and no external data.
     */
    public void botonLimpiarActionPerformed() {
        dialogoGruposEdad.dispose();
        dialogoGruposEdad = new GruposEdadForm(vista, true, false, false);
        dialogoCausasDefuncion.dispose();
        dialogoCausasDefuncion = new CausasDeDefuncionDefiniblesForm(vista, true, 1);
        // The flag is raised around setSelectedIndex so the combo handler does not revalidate or
        // rebuild tables while everything is being reset; sexoAnts is set to match index 0.
        procesandoCambioEnSexo = true;
        vista.jComboResultadosPara.setSelectedIndex(0);
        sexoAnts = 0;
        procesandoCambioEnSexo = false;

        // Each listener is removed from the old model before its dialog is disposed; the new
        // dialogs get the listener only after the grid has been rebuilt below.
        dialogoMO.getModeloTabla().removeTableModelListener(this);
        dialogoMO.dispose();
        dialogoMO = new TablaMortalidadObservadaForm(vista,true);
        dialogoPrevalencias.getModeloTabla().removeTableModelListener(this);
        dialogoPrevalencias.dispose();
        dialogoPrevalencias = new TablaPrevalenciasForm(vista,true);
        dialogoRiesgos.getModeloTabla().removeTableModelListener(this);
        dialogoRiesgos.dispose();
        dialogoRiesgos = new TablaRiesgosForm(vista,true);

        // Forces the grid to exactly four rows: while there are more, row 4 is removed, so with 7
        // rows rows 4, 5 and 6 go in three passes; while there are fewer, zero rows are appended.
        DefaultTableModel modeloTabla = (DefaultTableModel) vista.tablaCohortesDep.getModel();
        while(vista.tablaCohortesDep.getRowCount() > 4){
            modeloTabla.removeRow(4);
        }
        while(vista.tablaCohortesDep.getRowCount() < 4){
            modeloTabla.addRow(new Object[]{ 0, 0, 0, 0.0, 0.0, 0.0, 0.0, 0.0, 0 });
        }
        // Default rows are cause 1 with sexes 1 and 2 crossed with groups 1 and 2; Integer in
        // columns 0, 1, 2 and 8 and Double in 3 to 7 match the casts in calculaResultados and the
        // editors set in configurartabla.
        Object[][] nuevoModelo = {
                { new Integer(1), new Integer(1), new Integer(1), new Double(0), new Double(0), new Double(0), new Double(0), new Double(0), new Integer(0) },
                { new Integer(1), new Integer(1), new Integer(2), new Double(0), new Double(0), new Double(0), new Double(0), new Double(0), new Integer(0) },
                { new Integer(1), new Integer(2), new Integer(1), new Double(0), new Double(0), new Double(0), new Double(0), new Double(0), new Integer(0) },
                { new Integer(1), new Integer(2), new Integer(2), new Double(0), new Double(0), new Double(0), new Double(0), new Double(0), new Integer(0) }
        };

        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 9; j++) {
                vista.tablaCohortesDep.setValueAt(nuevoModelo[i][j],  i, j);
            }
        }

        // With causes and groups cleared, the automatic loaders and the Definir path of the table
        // buttons refuse to run until new selections are made.
        emes = null;
        ges = null;
        gruposGes = null;

        dialogoMO.getModeloTabla().addTableModelListener(this);
        dialogoPrevalencias.getModeloTabla().addTableModelListener(this);
        dialogoRiesgos.getModeloTabla().addTableModelListener(this);

        liberarAsistente();

        // External data is dropped and the three buttons go back to Definir, which through the
        // property-change handlers makes the child tables editable again.
        datosExternosMortalidad = null;
        datosExternosRiesgos = null;
        datosExternosPrevalencias = null;
        vista.botonDefVerRiesgos.setText(bundle.getString("LabelBotonDefinir.Text"));
        vista.botonDefVerPrevalencias.setText(bundle.getString("LabelBotonDefinir.Text"));
        vista.botonDefVerMO.setText (bundle.getString("LabelBotonDefinir.Text"));
        vista.jCheckPantalla2.setSelected(true);
        vista.jCheckFichero.setSelected(false);
    }

    /**
     * Loads relative risks from external data; both causes and age groups must already be chosen,
     * otherwise an information message is shown and nothing changes.
     */
    public void botonAutomaticoActionPerformed(ActionEvent evt) {
        if(null == emes) {
            JOptionPane.showMessageDialog(vista,
                    bundle.getString("ComunRiesgos.mensaje30")+".",
                    "Rennevan",
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        } else if(null == ges){
            JOptionPane.showMessageDialog(vista,
                    bundle.getString("ComunController.mensaje2")+".",
                    "Rennevan",
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        if (formPral == null) {
            // Without a main form there is no progress bar or label, so the loader is built with
            // nulls for them.
            datosExternosRiesgos = new RiesgoDatos (vista, null, null, true);
        }
        else {
            datosExternosRiesgos = new RiesgoDatos (vista, formPral.getProgressBar(), formPral.getLabelProgreso(), true);
        }

        if (!comprobarDatosExternos(datosExternosRiesgos)) {
            datosExternosRiesgos = null;
            return;
        }

        // The combo index doubles as the sex code: setModelRiesgos treats 0 as both sexes and
        // otherwise writes the index itself into the sex column.
        int sexo = vista.jComboResultadosPara.getSelectedIndex(); //En realidad no es 1 ni 2, pero funciona
        // Risk rows are per aggregated group, so the loaded table is checked against the distinct
        // values of gruposGes rather than against the disaggregated ges.
        String str = datosExternosRiesgos.validaTabla(getDistintGruposGes(), emes, sexo );

        // A non-null result is an error description; it is wrapped between a heading and a closing
        // message before being shown.
        if (null != str){
            str = bundle.getString("ComunRiesgos.mensaje29")+":\n"
                    +"          "+str+"\n"
                    +bundle.getString("ComunController.mensaje3")+".";
        }

        // On a failed validation the data is dropped and the risk dialog reset, which also clears
        // the first set of working-file fields; on success the risk table is rebuilt from the
        // loaded values.
        if (str != null) {
            JOptionPane.showMessageDialog(vista, str, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
            datosExternosRiesgos = null;
            resetModelRiesgos();
        } else {
            setModelRiesgos(datosExternosRiesgos);
        }
    }

    /**
     * Loads observed mortality; unlike risks it is validated against the disaggregated groups ges
     * together with the causes and the sex index.
     */
    public void botonAutomaticoMortalidadActionPerformed(ActionEvent evt) {
        if(null == emes) {
            JOptionPane.showMessageDialog(vista,
                    bundle.getString("ComunController.mensaje1")+".",
                    "Rennevan",
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        } else if(null == ges){
            JOptionPane.showMessageDialog(vista,
                    bundle.getString("ComunController.mensaje2")+".",
                    "Rennevan",
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        if (formPral == null) {
            datosExternosMortalidad = new MortalidadObservadaDatos(vista, null, null);
        } else {
            datosExternosMortalidad = new MortalidadObservadaDatos(vista, formPral.getProgressBar(), formPral.getLabelProgreso());
        }

        // As in the other two loaders, a failed check clears the data object.
        if (!comprobarDatosExternos3(datosExternosMortalidad)) {
            datosExternosMortalidad = null;
            return;
        }

        String str = datosExternosMortalidad.validaTabla(ges, emes, vista.jComboResultadosPara.getSelectedIndex());

        if (null != str){
            str = bundle.getString("ComunController.mensaje4")+":\n"
                    +"          "+str+"\n"
                    +bundle.getString("ComunController.mensaje3")+".";
        }

        if (str != null) {
            JOptionPane.showMessageDialog(vista, str, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
            // A rejected table clears the third set of working-file fields through resetModelMO;
            // an accepted one rebuilds the mortality table and switches its button to Ver.
            datosExternosMortalidad = null;
            resetModelMO();
        } else {
            setModelMO(datosExternosMortalidad);
        }
    }

    /**
     * Loads prevalences; these depend only on sex and disaggregated group, so validaTabla receives
     * no causes, although a cause selection is still required before loading.
     */
    public void botonAutomaticoPrevalenciasActionPerformed(ActionEvent evt) {
        if(null == emes) {
            JOptionPane.showMessageDialog(vista,
                    bundle.getString("ComunController.mensaje1")+".",
                    "Rennevan",
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        } else if(null == ges){
            JOptionPane.showMessageDialog(vista,
                    bundle.getString("ComunController.mensaje2")+".",
                    "Rennevan",
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        if (formPral == null) {
            datosExternosPrevalencias = new PrevalenciasDatos(vista, null, null);
        } else {
            datosExternosPrevalencias = new PrevalenciasDatos(vista, formPral.getProgressBar(), formPral.getLabelProgreso());
        }

        if (!comprobarDatosExternos2(datosExternosPrevalencias)) {
            datosExternosPrevalencias = null;
            return;
        }

        String str = datosExternosPrevalencias.validaTabla(ges, vista.jComboResultadosPara.getSelectedIndex() );

        if (null != str){
            str = bundle.getString("ComunController.mensaje8")+":\n"
                    +"          "+str+"\n"
                    +bundle.getString("ComunController.mensaje3")+".";
        }

        if (str != null) {
            JOptionPane.showMessageDialog(vista, str, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
            // A rejected table clears the second set of working-file fields; an accepted one fills
            // the prevalence dialog and switches its button to Ver.
            datosExternosPrevalencias = null;
            resetModelPrevalencias();
        } else {
            setModelPrevalencias(datosExternosPrevalencias);
        }
    }

    /**
     * Sets keyboard focus order: selection controls, the three Definir/Ver buttons, the three open
     * buttons, output options and the action buttons, fourteen components in all, matching the
     * vector capacity.
     */
    public void setPluginTransversalPolicy() {
        Vector<java.awt.Component> order = new Vector<java.awt.Component>(14);
        order.add(vista.botonCausasDefuncion);
        order.add(vista.botonGruposEdad );
        order.add(vista.jComboResultadosPara );

        order.add(vista.botonDefVerRiesgos );
        order.add(vista.botonDefVerPrevalencias );
        order.add(vista.botonDefVerMO );

        order.add(vista.botonAbrirRiesgos );
        order.add(vista.botonAbrirPrevalencias );
        order.add(vista.botonAbrirMO );

        order.add(vista.jCheckPantalla2);
        order.add(vista.jCheckFichero);
        order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);
        order.add(vista.botonCerrar);

        PluginsFocusTraversalPolicy focuspolicy =
                new PluginsFocusTraversalPolicy(order);
        vista.setFocusTraversalPolicy(focuspolicy);
    }

    /**
     * Valida los parámetros actuales y presenta los errores o los resultados
     */
    public void botonCalcularActionPerformed(ActionEvent evt) {
        // A button still reading Definir means its table was typed by hand, so the snapshot is
        // taken from the dialog now; otherwise the snapshot built by the matching setModel method
        // from loaded data is kept.
        if(vista.botonDefVerRiesgos.getText().equalsIgnoreCase(bundle.getString("LabelBotonDefinir.Text")))
            modeloTablaRiesgos = dialogoRiesgos.getDatos();
        if(vista.botonDefVerPrevalencias.getText().equalsIgnoreCase(bundle.getString("LabelBotonDefinir.Text")))
            modeloTablaPrevalencias = dialogoPrevalencias.getDatos();
        if(vista.botonDefVerMO.getText().equalsIgnoreCase(bundle.getString("LabelBotonDefinir.Text")))
            modeloTablaMO = dialogoMO.getDatos();
        // The validator receives gruposGes, the aggregated group of each disaggregated group, plus
        // the screen and file output flags; presentaErrores_Resultados then shows either its
        // errors or the results.
        RiesgosCohortesDependienteValidador validador =
                new RiesgosCohortesDependienteValidador(emes, gruposGes, modeloTablaRiesgos, modeloTablaPrevalencias, modeloTablaMO, enPantalla, enFichero);

        presentaErrores_Resultados(validador);
    }

    /**
     * Devuelve los grupos de edad agregados sin repetidos, en orden de aparición
     */
    private int[] getDistintGruposGes(){
        // Uses the field gruposGes, which must be non-null or the loop in the overload fails.
        return getDistintGruposGes(null);
    }

    /**
     * Keeps the first occurrence of each value in order, for example {1, 1, 2, 3, 3} gives {1, 2,
     * 3}; a null argument falls back to the field, so callers can check a candidate array before
     * it is stored.
     */
    private int[] getDistintGruposGes(int[] gruposGes){
        ArrayList<Integer> gruposGesTmp = new ArrayList<Integer>();
        if(gruposGes == null)
            gruposGes = this.gruposGes;
        // contains on an ArrayList is a linear scan, so this is quadratic in the number of groups,
        // which stays small here.
        for (int grupo : gruposGes)
            if(!gruposGesTmp.contains(grupo))
                gruposGesTmp.add(grupo);

        //Convierto el ArrayList<Integer> en array int[]
        int[] arrayGruposGes = new int[gruposGesTmp.size()];
        for (int i = 0; i < gruposGesTmp.size(); i++)
            arrayGruposGes[i] = gruposGesTmp.get(i);
        return arrayGruposGes;
    }

    /**
     * Calcula Fracción Atribuible Poblacional (FAP) y Mortalidad Atribuible (MA) por cada fila
     */
    public String [][] calculaResultados(){
        //Genera la tabla
        hojaCalculo = new HashMap<String, ArrayList>();
        // Parallel column lists filled in grid order; index k of each list describes grid row k.
        ArrayList<Integer> idCausa = new ArrayList<Integer>();
        ArrayList<String> causas = new ArrayList<String>();
        ArrayList<Integer> idSexo = new ArrayList<Integer>();
        ArrayList<String> sexos = new ArrayList<String>();
        ArrayList<Integer> idGrupoEdad = new ArrayList<Integer>();
        ArrayList<String> grupoEdad = new ArrayList<String>();
        ArrayList<Double> faps = new ArrayList<Double>();
        ArrayList<Double> mas = new ArrayList<Double>();
        // One result row per grid row with eight text columns: cause id and text, sex id and text,
        // group id and text, attributable fraction and attributable mortality.
        int numFilas = vista.tablaCohortesDep.getRowCount();
        resultados = new String [numFilas][8];

        TableModel modelo = vista.tablaCohortesDep.getModel();
        for (int j = 0; j < numFilas; j++){
            //Obtengo datos entrada de la tabla, que son de tipo Integer y Double
            int causa = (Integer) modelo.getValueAt(j,0); //1, 2, ...
            int sexo = (Integer) modelo.getValueAt(j,1); //1, 2
            int gs = (Integer) modelo.getValueAt(j,2);  //1, 2, ...
            // Prevalences are entered as percentages and divided by 100, so 25.00 in the grid
            // becomes 0.25 before it reaches getFAP.
            double p0  = (Double) modelo.getValueAt(j,5); // de 0 a 100
            p0 /= 100;
            double p1 = (Double) modelo.getValueAt(j,6); // de 0 a 100
            p1 /= 100;
            double p2 = (Double) modelo.getValueAt(j,7); // de 0 a 100
            p2 /= 100;
            double rr1=(Double) modelo.getValueAt(j, 3);
            double rr2=(Double) modelo.getValueAt(j, 4);
            // The observed death count is an integer cell widened to double for getMA.
            double  mo = (Integer) modelo.getValueAt(j, 8);

            //Calculo fracAtrib y moAtrib
            MDPCohortesYCPSIICalculos calculos = new MDPCohortesYCPSIICalculos();
            // The attributable mortality is computed from the row's death count and the fraction
            // just computed, so both come from the same row.
            double fracAtrib = calculos.getFAP(p0, p1, p2, rr1, rr2);
            double moAtrib = calculos.getMA(mo, fracAtrib);

            //Recuperando textos de combos
            String causaStr = dialogoCausasDefuncion.getDescripcionCausa(causa);
            // Strips the leading number from the cause description: 3 characters for causes 1 to
            // 9, 4 for higher ones. The description must be at least that long.
            if( causa < 10 )
                causaStr = causaStr.substring(3); //Quito el número del principio
            else
                causaStr = causaStr.substring(4); //Quito el número del principio
            // Sex label: code 1 gets mensaje7 and every other code, including 2, gets mensaje6.
            String sexoStr = bundle.getString("ComunController.mensaje6");
            if (sexo == 1)
                sexoStr = bundle.getString("ComunController.mensaje7");

            NumberFormat formato4Decimales = NumberFormat.getNumberInstance();
            formato4Decimales.setMaximumFractionDigits(4);
            formato4Decimales.setMinimumFractionDigits(4);

            //Los formateosEnteros.format valen para los combos. Los otros formatos se corresponden a los decimales de salida
            resultados[j][0] = Formateador.formatoEnteros.format(causa);
            resultados[j][1] = causaStr;
            resultados[j][2] = Formateador.formatoEnteros.format(sexo);
            resultados[j][3] = sexoStr;
            resultados[j][4] = Formateador.formatoEnteros.format(gs);
            // The group label is looked up by the disaggregated group code as a long key; a code
            // with no entry yields null in the results and the spreadsheet.
            resultados[j][5] = dialogoGruposEdad.mapDesagregaciones.get((long)gs);
            resultados[j][6] = Formateador.formatoDecimales02.format(fracAtrib);
            resultados[j][7] = Formateador.formatoDecimales02.format(moAtrib);

            //Añadiendo resultado a tabla
            idCausa.add(causa);
            causas.add(causaStr);
            idSexo.add(sexo);
            sexos.add(sexoStr);
            idGrupoEdad.add(gs);
            grupoEdad.add(dialogoGruposEdad.mapDesagregaciones.get((long)gs));
            faps.add(fracAtrib);
            mas.add(moAtrib);
        }

        // The keys are localized texts; since a HashMap keeps no order, the export order comes
        // from obtenerOrdenEnHojaCalculo, whose keys must be exactly these eight.
        hojaCalculo = new HashMap<String, ArrayList>();
        hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje23"), idCausa);
        hojaCalculo.put(bundle.getString("LabelCausa.Text").toUpperCase(), causas);
        hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje24"), idSexo);
        hojaCalculo.put(bundle.getString("LabelSexo.Text").toUpperCase(), sexos);
        hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje25"), idGrupoEdad);
        hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje26"), grupoEdad);
        hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje27"), faps);
        hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje28"), mas);

        return resultados;
    }

    public HashMap<String, ArrayList> obtenerHojaCalculo(){
        return hojaCalculo;
    }

    /**
     *
     * @return el orden de las columnas en la hoja de cálculo
     */
    public ArrayList<String> obtenerOrdenEnHojaCalculo(){
        // Same eight keys, in output order, as calculaResultados puts into hojaCalculo; a key
        // changed in one place and not the other loses that column.
        ArrayList<String> orden = new ArrayList<String>();
        orden.add(bundle.getString("ComunRiesgos.mensaje23"));
        orden.add(bundle.getString("LabelCausa.Text").toUpperCase());
        orden.add(bundle.getString("ComunRiesgos.mensaje24"));
        orden.add(bundle.getString("LabelSexo.Text").toUpperCase());
        orden.add(bundle.getString("ComunRiesgos.mensaje25"));
        orden.add(bundle.getString("ComunRiesgos.mensaje26"));
        orden.add(bundle.getString("ComunRiesgos.mensaje27"));
        orden.add(bundle.getString("ComunRiesgos.mensaje28"));
        return orden;
    }

    /**
     * Presenta los datos de entrada y los resultados
     */
    public void presentaResultados() {
        // Builds the report in order: source file blocks, chosen causes, age groups per aggregate,
        // sex selection, then the results table and the output file path as selected.
        Presentador presentadora = new Presentador(formPral);
        presentadora.setMetodo("RiesgosCohortesDependiente");

        presentadora.presentaTitulo(bundle.getString("RiesgosCohortesDependienteController.mensaje1"));
        // The three info blocks describe the risk, prevalence and mortality sources, using the
        // first, second and third working-file fields that resetModelRiesgos,
        // resetModelPrevalencias and resetModelMO clear.
        presentadora.presentaInfoArchivo(
                archivoTrabajo, tablaTrabajo, bundle.getString("ComunController.mensaje19"), mapaSeleccion,
                new String[]{bundle.getString("LabelCausa.Text"), bundle.getString("LabelSexo.Text"), bundle.getString("LabelGrupoEdad.Text"),
                bundle.getString("ComunRiesgos.mensaje17"), bundle.getString("ComunRiesgos.mensaje18")});

        presentadora.presentaInfoArchivo(
                archivoTrabajo2, tablaTrabajo2, bundle.getString("ComunController.mensaje18"), mapaSeleccion2,
                new String[]{bundle.getString("LabelSexo.Text"), bundle.getString("LabelGrupoEdad.Text"),
                bundle.getString("ComunRiesgos.mensaje19")+" (%)", bundle.getString("ComunRiesgos.mensaje20")+" (%)", bundle.getString("ComunRiesgos.mensaje21")+" (%)"});

        presentadora.presentaInfoArchivo(
                archivoTrabajo3, tablaTrabajo3, bundle.getString("ComunController.mensaje20"), mapaSeleccion3,
                new String[]{bundle.getString("LabelCausa.Text"), bundle.getString("LabelSexo.Text"), bundle.getString("LabelGrupoEdad.Text"),
                bundle.getString("ComunRiesgos.mensaje22")});

        // Se obtienen los valores de Causas de Defunción
        presentadora.insertaCadena(bundle.getString("ComunController.mensaje9")+":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.insertaCadena(bundle.getString("LabelCausasDefuncion.Text")+":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        // Requires emes to be set; each selected cause becomes one single-column row of its full
        // description, numeric prefix included.
        String[][] datos1 = new String[emes.length][1];
        int i = 0;

        for (int m : emes) {
            datos1[i++][0] = dialogoCausasDefuncion.getDescripcionCausa(m);
        }
        presentadora.construyeValoresResultados(datos1, new int[]{220});
        presentadora.presentaResultados();
        presentadora.insertaSalto();
        presentadora.insertaSalto();

        // Se obtienen los valores de Grupos de Edad por filas
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.insertaCadena(bundle.getString("ComunController.mensaje10")+":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
        // One block per aggregate: with gruposGes {1, 1, 2} and ges {10, 11, 12}, aggregate 1
        // lists 10 and 11 and aggregate 2 lists 12; the first loop counts the rows so the array
        // can be sized exactly.
        for (int grupo : getDistintGruposGes()){
            int numSubgrupos = 0;

            for(int cont = 0; cont < gruposGes.length; cont ++)
                if (gruposGes[cont] == grupo)
                    numSubgrupos++;

            String[][] datos = new String[numSubgrupos][2];
            int f = 0;
            for(int cont = 0; cont < gruposGes.length; cont ++)
                if (gruposGes[cont] == grupo) {
                    datos[f][0] = String.valueOf(ges[cont]);
                    datos[f][1] = String.valueOf(dialogoGruposEdad.mapDesagregaciones.get((long)ges[cont]));
                    f++;
                }

            String[] cbsGe = new String[2];
            cbsGe[0] = String.valueOf(grupo); //Porque queremos sin repetidos.
            // The block header pairs the aggregate code with its label from mapAgregaciones, while
            // the rows use mapDesagregaciones.
            cbsGe[1] = dialogoGruposEdad.mapAgregaciones.get((long)grupo);

            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.construyeCabecerasResultados(cbsGe, new int[]{25,100});
            presentadora.construyeValoresResultados(datos, new int[]{25,100});
            presentadora.presentaResultados();

            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }

        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.insertaCadena(bundle.getString("LabelResultadosPara.Text")+":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        // The sex selection is shown as the combo's visible text, padded with a leading space.
        String[][] datos = {{" "+vista.jComboResultadosPara.getSelectedItem().toString()}};

        presentadora.construyeValoresResultados(datos, new int[]{120});
        presentadora.presentaResultados();
        presentadora.insertaSalto();
        presentadora.insertaSalto();

        presentadora.insertaCadena(bundle.getString("ComunController.mensaje11")+":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
        if(enPantalla)
        {
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
            String cbs[] = new String [5];
            cbs[0] = bundle.getString("LabelCausa.Text");
            cbs[1] = bundle.getString("LabelSexo.Text");
            cbs[2] = bundle.getString("LabelGrupoEdad.Text");
            cbs[3] = bundle.getString("ComunController.mensaje12");
            cbs[4] = bundle.getString("ComunController.mensaje13");

            // The five headers span the eight result columns: 20+200=220 for cause id and text,
            // 20+70=90 for sex, 20+100=120 for group, then 120 and 140 for the two computed
            // values.
            presentadora.construyeCabecerasResultados(cbs, new int[]{220,90,120,120,140});
            presentadora.construyeValoresResultados(resultados, new int[]{20,200,20,70,20,100,120,140});
            presentadora.presentaResultados();
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }
        // The file path is only reported here; fichero must be set whenever enFichero is true.
        if(enFichero)
        {
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.insertaCadena("*"+bundle.getString("ComunController.mensaje5")+":"+fichero.getAbsolutePath(), "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }
        presentadora = null;
    }

    /**
     * Sets up the main grid: cell selection, edit commit on focus loss, keyboard handling,
     * two-decimal editing and display for Double cells, integer-only editing for Integer cells,
     * and scrolling in whole rows.
     */
    void configurartabla(){
        vista.tablaCohortesDep.setRowSelectionAllowed(false);
        vista.tablaCohortesDep.setCellSelectionEnabled(true);
        //TableListener
        vista.tablaCohortesDep.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        vista.tablaCohortesDep.addKeyListener(new TablasKeyListener(vista.tablaCohortesDep));
        //Forzamos 2 decimales a la entrada
        JTextField txt= new JTextField();
        FormatoDecimalesEditor editor1 = new FormatoDecimalesEditor(txt, 2);
        vista.tablaCohortesDep.setDefaultEditor(Double.class,editor1);
        vista.tablaCohortesDep.setDefaultRenderer(Double.class, new FormatoDecimalesRender(2));
        //solo entero para mo
        JTextField txt2= new JTextField();
        FormatoEnterosEditor editor2 = new FormatoEnterosEditor(txt2);
        vista.tablaCohortesDep.setDefaultEditor(Integer.class,editor2);
        //Hace que el scroll vertical se desplace alineado con las celdas
        vista.jScrollPane1.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel());
        vista.jScrollPane1.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {
            @Override
            public void adjustmentValueChanged(AdjustmentEvent e) {
                int numPixSalto = vista.tablaCohortesDep.getRowHeight();
                int resto = e.getValue() % numPixSalto;
                int numSaltos = e.getValue() / numPixSalto;
                JScrollBar scroll = (JScrollBar)e.getSource();
                if (resto < numPixSalto / 2)
                    scroll.setValue(numSaltos * numPixSalto);
                else if (resto >= numPixSalto / 2) {
                    numSaltos++;
                    scroll.setValue(numSaltos * numPixSalto);
                }
            }
        });
    }

    /**
     * Shows the causes dialog and, if the selection changed, revalidates loaded risks and
     * mortality against it until both pass, offering each time either a reload or a new selection.
     */
    void botonCausasDefuncionActionPerformed(java.awt.event.ActionEvent evt) {
        dialogoCausasDefuncion.mostrarDialogo();
        if (UtilArrays.sonIguales(emes, dialogoCausasDefuncion.getEmes()))
            return;

        // emes is stored before the loop because the automatic loaders called inside it read the
        // field, so a reload validates against the new causes.
        int[] nvsEmes = emes= dialogoCausasDefuncion.getEmes();
        String str = null;
        int sexo = vista.jComboResultadosPara.getSelectedIndex(); //En realidad no es 1 ni 2, pero funciona. Tiene en cuenta el sexo
        // Each pass sets str back to null and checks risks first; mortality is checked only when
        // the risk check passes, and any failure keeps the loop running.
        do {
            str = null;
            if (datosExternosRiesgos != null) {
                str = datosExternosRiesgos.validaTabla(getDistintGruposGes(), nvsEmes, sexo);
                if (str != null){
                    Object[] options = { bundle.getString("ComunController.mensaje14"),
                            bundle.getString("ComunRiesgos.mensaje2")
                    };
                    str = bundle.getString("ComunRiesgos.mensaje15")+".\n"
                            +bundle.getString("ComunController.mensaje16")+":\n"
                            +"            "+str;
                    int n = JOptionPane.showOptionDialog(this.vista, str, "Rennevan",
                            JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
                            null, options, options[1]);
                    // After a reload str is still non-null, so the loop runs again and checks the
                    // reloaded data; a failed reload leaves the field null and that check is then
                    // skipped.
                    if (n == JOptionPane.YES_OPTION)
                        botonAutomaticoActionPerformed(evt);
                    else {
                        dialogoCausasDefuncion.mostrarDialogo();
                        nvsEmes = emes = dialogoCausasDefuncion.getEmes();
                    }
                }
            }
            // Mortality is validated against the disaggregated groups, unlike risks which use the
            // distinct aggregates.
            if (str == null && datosExternosMortalidad != null) {
                str = datosExternosMortalidad.validaTabla(ges, nvsEmes, sexo );
                if (str != null){
                    Object[] options = { bundle.getString("ComunController.mensaje14"),
                            bundle.getString("ComunRiesgos.mensaje2")
                    };
                    str = bundle.getString("ComunRiesgos.mensaje3")+".\n"
                            +bundle.getString("ComunController.mensaje16")+":\n"
                            +"            "+str+"\n"
                            +bundle.getString("ComunController.mensaje17")+":\n";
                    int n = JOptionPane.showOptionDialog(this.vista, str, "Rennevan",
                            JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
                            null, options, options[1]);
                    if (n == JOptionPane.YES_OPTION)
                        botonAutomaticoMortalidadActionPerformed( evt);
                    else {
                        dialogoCausasDefuncion.mostrarDialogo();
                        nvsEmes = emes = dialogoCausasDefuncion.getEmes();
                    }
                }
            }
        } while (str!=null);
        // Only mortality and risks are rebuilt, since prevalences do not depend on cause; a null
        // external source gives a zero-filled table with its button on Definir.
        emes = nvsEmes;
        setModelMO(datosExternosMortalidad);
        setModelRiesgos(datosExternosRiesgos);
    }

    /**
     * Shows the age-group dialog and, if either the groups or their aggregation changed,
     * revalidates loaded risks, prevalences and mortality until all pass, then rebuilds all three
     * child tables.
     */
    void botonGruposEdadActionPerformed(java.awt.event.ActionEvent evt) {
        dialogoGruposEdad.mostrarDialogo();
        if (UtilArrays.sonIguales(ges, dialogoGruposEdad.getGes())
                && UtilArrays.sonIguales(gruposGes, dialogoGruposEdad.getGruposGes())) //Añadido si no se repiten para salida
            return;

        // The fields are updated before the loop because the automatic loaders read ges and
        // gruposGes directly; the local copies are what the loop validates and what is stored at
        // the end.
        int[] nvsGes = ges = dialogoGruposEdad.getGes();
        int[] nvsGruposGes = gruposGes = dialogoGruposEdad.getGruposGes();
        String str = null;
        int sexo = vista.jComboResultadosPara.getSelectedIndex(); //En realidad no es 1 ni 2, pero funciona. Tiene en cuenta el sexo
        do {
            str = null;
            if (datosExternosRiesgos != null) {
                // Risks are checked against the distinct aggregates of the candidate grouping,
                // passed explicitly so the check uses nvsGruposGes rather than the field.
                str = datosExternosRiesgos.validaTabla( getDistintGruposGes(nvsGruposGes), emes, sexo);
                if (str != null){
                    Object[] options = { bundle.getString("ComunController.mensaje14"), bundle.getString("ComunRiesgos.mensaje14") };
                    str = bundle.getString("ComunRiesgos.mensaje16")+".\n"
                            +bundle.getString("ComunController.mensaje16")+":\n"
                            +"            "+str+"\n"
                            +bundle.getString("ComunController.mensaje17")+":\n";
                    int n = JOptionPane.showOptionDialog(this.vista, str, "Rennevan",
                            JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
                            null, options, options[1]);
                    if (n == JOptionPane.YES_OPTION)
                        botonAutomaticoActionPerformed(  evt);
                    else {
                        dialogoGruposEdad.mostrarDialogo();
                        nvsGes = dialogoGruposEdad.getGes();
                        nvsGruposGes = dialogoGruposEdad.getGruposGes(); //Añadido si no se repiten para salida
                    }
                    // continue jumps to the while condition, which is true because str is
                    // non-null, so the next pass starts again with the risk check.
                    continue;
                }
            }
            if (str == null && datosExternosPrevalencias != null) {
                str = datosExternosPrevalencias.validaTabla( nvsGes, sexo);
                if (str != null){
                    Object[] options = { bundle.getString("ComunController.mensaje14"), bundle.getString("ComunRiesgos.mensaje14") };
                    str = bundle.getString("ComunRiesgos.mensaje5")+".\n"
                            +bundle.getString("ComunController.mensaje16")+":\n"
                            +"            "+str+"\n"
                            +bundle.getString("ComunController.mensaje17")+":\n";
                    int n = JOptionPane.showOptionDialog(this.vista, str, "Rennevan",
                            JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
                            null, options, options[1]);
                    if (n == JOptionPane.YES_OPTION)
                        botonAutomaticoPrevalenciasActionPerformed(  evt);
                    else {
                        dialogoGruposEdad.mostrarDialogo();
                        nvsGes = dialogoGruposEdad.getGes();
                        nvsGruposGes = dialogoGruposEdad.getGruposGes(); //Añadido si no se repiten para salida
                    }
                    continue;
                }
            }
            // Reached only when both earlier checks passed, because each failure above ends its
            // pass with continue, so str is null here.
            if (datosExternosMortalidad != null) {
                str = datosExternosMortalidad.validaTabla( nvsGes, emes, sexo);
                if (str != null){
                    Object[] options = { bundle.getString("ComunController.mensaje14"),  bundle.getString("ComunRiesgos.mensaje14") };
                    str = bundle.getString("ComunRiesgos.mensaje4")+".\n"
                            +bundle.getString("ComunController.mensaje16")+":\n"
                            +"            "+str+"\n"
                            +bundle.getString("ComunController.mensaje17")+":\n";
                    int n = JOptionPane.showOptionDialog(this.vista, str, "Rennevan",
                            JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
                            null, options, options[1]);
                    if (n == JOptionPane.YES_OPTION)
                        botonAutomaticoMortalidadActionPerformed(  evt);
                    else {
                        dialogoGruposEdad.mostrarDialogo();
                        nvsGes = dialogoGruposEdad.getGes();
                        nvsGruposGes = dialogoGruposEdad.getGruposGes(); //Añadido si no se repiten para salida
                    }
                }
            }
        } while (str!=null);
        // Stores the accepted grouping and rebuilds every child table, since all three depend on
        // the groups.
        ges = nvsGes;
        gruposGes = nvsGruposGes; //Añadido si no se repiten para salida
        setModelMO(datosExternosMortalidad);
        setModelPrevalencias(datosExternosPrevalencias);
        setModelRiesgos(datosExternosRiesgos);
    }

    /**
     * Revalidates all loaded data when the sex selection changes; declining a reload puts the
     * previous selection back, accepting reloads that source, and in the end the three child
     * tables are rebuilt for the new sex.
     */
    void jComboResultadosParaItemStateChanged(java.awt.event.ItemEvent evt) {
        //Esto es porque este evento son dos independientes.
        if (!procesandoCambioEnSexo && (evt == null || evt.getStateChange() == ItemEvent.SELECTED) ) {
            procesandoCambioEnSexo = true;
            // The flag is raised first so that setSelectedIndex(sexoAnts) in a rejection branch
            // does not re-enter this handler.
            int sexo = vista.jComboResultadosPara.getSelectedIndex(); //En realidad no es 1 ni 2, pero funciona
            String str = null;

            if (datosExternosRiesgos != null) {
                str = datosExternosRiesgos.validaTabla( getDistintGruposGes(), emes, sexo);
                if (str != null){
                    Object[] options = { bundle.getString("ComunController.mensaje14"), bundle.getString("ComunController.mensaje15")+" \""+bundle.getString("LabelResultadosPara.Text")+"\"" };
                    str = bundle.getString("RiesgosCasosyControlesController.mensaje11")+".\n"
                            +bundle.getString("ComunController.mensaje16")+":\n"
                            +"            "+str+"\n"
                            +bundle.getString("ComunController.mensaje17")+":\n";
                    int n = JOptionPane.showOptionDialog(this.vista, str, "Rennevan",
                            JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
                            null, options, options[1]);
                    // Declining restores the previous index, returns focus to the combo and lowers
                    // the flag before leaving, so the tables keep their old layout.
                    if (n != JOptionPane.YES_OPTION) {
                        vista.jComboResultadosPara.setSelectedIndex(sexoAnts);
                        vista.jComboResultadosPara.requestFocusInWindow();
                        procesandoCambioEnSexo = false;
                        return;
                    } else
                        botonAutomaticoActionPerformed( null);
                }
            }
            if (datosExternosPrevalencias != null) {
                str = datosExternosPrevalencias.validaTabla(ges, sexo);
                if (str != null){
                    Object[] options = {bundle.getString("ComunController.mensaje14"),
                            bundle.getString("ComunController.mensaje15")+" \""+bundle.getString("LabelResultadosPara.Text")+"\"" };
                    str = bundle.getString("ComunRiesgos.mensaje1")+".\n"
                            +bundle.getString("ComunController.mensaje16")+":\n"
                            +"            "+str+"\n"
                            +bundle.getString("ComunController.mensaje17")+":\n";
                    int n = JOptionPane.showOptionDialog(this.vista, str, "Rennevan",
                            JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
                            null, options, options[1]);
                    if (n != JOptionPane.YES_OPTION) {
                        vista.jComboResultadosPara.setSelectedIndex(sexoAnts);
                        vista.jComboResultadosPara.requestFocusInWindow();
                        procesandoCambioEnSexo = false;
                        return;
                    } else
                        botonAutomaticoPrevalenciasActionPerformed( null);
                }
            }
            if (datosExternosMortalidad != null) {
                str = datosExternosMortalidad.validaTabla(ges, emes, sexo);
                if (str != null){
                    Object[] options = {bundle.getString("ComunController.mensaje14"),
                            bundle.getString("ComunController.mensaje15")+" \""+bundle.getString("LabelResultadosPara.Text")+"\""
                    };
                    str = bundle.getString("ComunRiesgos.mensaje6")+".\n"
                            +bundle.getString("ComunController.mensaje16")+":\n"
                            +"            "+str+"\n"
                            +bundle.getString("ComunController.mensaje17")+":\n";
                    int n = JOptionPane.showOptionDialog(this.vista, str, "Rennevan",
                            JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
                            null, options, options[1]);
                    if (n != JOptionPane.YES_OPTION) {
                        vista.jComboResultadosPara.setSelectedIndex(sexoAnts);
                        vista.jComboResultadosPara.requestFocusInWindow();
                        procesandoCambioEnSexo = false;
                        return;
                    } else
                        botonAutomaticoMortalidadActionPerformed(null);
                }
            }

            // The tables are rebuilt for the new sex even without external data, because the
            // number of rows depends on it: index 0 doubles the rows.
            setModelMO(datosExternosMortalidad);
            setModelPrevalencias(datosExternosPrevalencias);
            setModelRiesgos(datosExternosRiesgos);
            sexoAnts=vista.jComboResultadosPara.getSelectedIndex();
            procesandoCambioEnSexo=false;
        }
    }

    /**
     * Opens the risk dialog; while the button reads Definir the table is typed by hand and needs
     * causes and groups, but with loaded data it opens without those checks.
     */
    void botonTablaRiesgosActionPerformed(java.awt.event.ActionEvent evt) {
        boolean definir = false;
        if(vista.botonDefVerRiesgos.getText().trim().equalsIgnoreCase(bundle.getString("LabelBotonDefinir.Text"))) //Al principio pone Definir, pero con cargar riesgos no pone definir
            definir = true;

        if(definir){
            if(null == emes) {
                JOptionPane.showMessageDialog(vista,
                        bundle.getString("ComunController.mensaje1")+".",
                        "Rennevan",
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            } else if(null == ges){
                JOptionPane.showMessageDialog(vista,
                        bundle.getString("ComunController.mensaje2")+".",
                        "Rennevan",
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            }
        }
        dialogoRiesgos.mostrarDialogo();
    }

    /**
     * Same rule as for the risk dialog: the cause and group checks apply only while the prevalence
     * button reads Definir.
     */
    void botonTablaPrevalenciasActionPerformed(java.awt.event.ActionEvent evt) {
        boolean definir = false;
        if(vista.botonDefVerPrevalencias.getText().trim().equalsIgnoreCase(bundle.getString("LabelBotonDefinir.Text"))) //Al principio pone Definir, pero con cargar riesgos no pone definir
            definir = true;

        if(definir){
            if(null == emes) {
                JOptionPane.showMessageDialog(vista,
                        bundle.getString("ComunController.mensaje1")+".",
                        "Rennevan",
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            } else if(null == ges){
                JOptionPane.showMessageDialog(vista,
                        bundle.getString("ComunController.mensaje2")+".",
                        "Rennevan",
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            }
        }
        dialogoPrevalencias.mostrarDialogo();
    }

    /**
     * Same rule for the mortality dialog: selections are required only when defining the table by
     * hand.
     */
    void botonTablaMortalidadActionPerformed(java.awt.event.ActionEvent evt) {
        boolean definir = false;
        if(vista.botonDefVerMO.getText().trim().equalsIgnoreCase(bundle.getString("LabelBotonDefinir.Text"))) //Al principio pone Definir, pero con cargar riesgos no pone definir
            definir = true;

        if(definir){
            if(null == emes) {
                JOptionPane.showMessageDialog(vista,
                        bundle.getString("ComunController.mensaje1")+".",
                        "Rennevan",
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            } else if(null == ges){
                JOptionPane.showMessageDialog(vista,
                        bundle.getString("ComunController.mensaje2")+".",
                        "Rennevan",
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            }
        }
        dialogoMO.mostrarDialogo();
    }

    /**
     * Listens on the button's text: the prevalence table is editable only while the button reads
     * Definir, and read-only once loaded data has set it to Ver.
     */
    void botonTablaPrevalenciasPropertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().trim().equalsIgnoreCase("text")) {

            if(evt.getNewValue().toString().trim().equalsIgnoreCase(bundle.getString("LabelBotonDefinir.Text"))) //"Definir"
                dialogoPrevalencias.setTablaEnabled(true);
            else
                dialogoPrevalencias.setTablaEnabled(false);
        }
    }

    /**
     * Editable mortality table only while its button reads Definir; any other text locks it.
     */
    void botonTablaMortalidadPropertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().trim().equalsIgnoreCase("text")) {

            if(evt.getNewValue().toString().trim().equalsIgnoreCase(bundle.getString("LabelBotonDefinir.Text"))) //"Definir"
                dialogoMO.setTablaEnabled(true);
            else
                dialogoMO.setTablaEnabled(false);
        }
    }

    /**
     * Editable risk table only while its button reads Definir; any other text locks it.
     */
    void botonTablaRiesgosPropertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().trim().equalsIgnoreCase("text")) {

            if(evt.getNewValue().toString().trim().equalsIgnoreCase(bundle.getString("LabelBotonDefinir.Text"))) //"Definir"
                dialogoRiesgos.setTablaEnabled(true);
            else
                dialogoRiesgos.setTablaEnabled(false);
        }
    }

    /**
     * Maps a disaggregated group to its aggregate through the parallel arrays: with ges {10, 11,
     * 12} and gruposGes {1, 1, 2}, 11 gives 1; the last match wins, and a code not found gives the
     * aggregate at position 0.
     */
    private int getAgrupadoDeDesagrupado(int ge){
        int posicion = 0;
        for(int i = 0; i < ges.length; i++){ //ges[i] desagrupado
            if(ges[i] == ge)
                posicion = i;
        }
        return gruposGes[posicion]; //agrupado correspondiente
    }

    /**
     * Implementa TableModelListener
     * Este método replica la modificación del modelo de cada tabla hija
     */
    @Override
    public void tableChanged(TableModelEvent e) {
        DefaultTableModel modeloTabla = (DefaultTableModel) vista.tablaCohortesDep.getModel();
        if ( e.getSource() == dialogoMO.getModeloTabla() ) {
            /*modeloMortalidad[ c ][ s ][ge]
                    0 -> 0 -> 1
                    0 -> 0 -> 2
                    0 -> 1 -> 1
                    0 -> 1 -> 2
                    1 -> 0 -> 1
                    1 -> 0 -> 2
                    1 -> 1 -> 1
                    1 -> 1 -> 2
            Se puede configurar si se separa por H y M o ambos.
            Debemos añadir la duplicidad a f
            */
            if ( e.getType() == TableModelEvent.INSERT) {
                // Each row inserted in the mortality table gets a zero row at the same index in
                // the grid, typed like the default rows.
                for (int i = e.getFirstRow(); i <= e.getLastRow(); i++) {
                    modeloTabla.insertRow(i, new Object[] { 0, 0, 0, 0.0, 0.0, 0.0, 0.0, 0.0, 0  });
                }
            } else if ( e.getType() == TableModelEvent.DELETE) {
                // Tras cada borrado las filas siguientes suben una posición
                for (int i = e.getFirstRow(); i <= e.getLastRow(); i++) {
                    modeloTabla.removeRow(e.getFirstRow());
                }
            } else if (e.getType() == TableModelEvent.UPDATE) {
                for (int i = e.getFirstRow(); i <= e.getLastRow(); i++) {
                    // Mortality columns 0, 1 and 2 map to the same grid columns and column 3, the
                    // death count, maps to grid column 8; an edit at row 5, column 3 writes grid
                    // cell (5, 8).
                    int j = e.getColumn();
                    int jd = j;
                    if (j == 3) {
                        jd = 8;
                    }
                    // Replica el cambio
                    modeloTabla.setValueAt(dialogoMO.getModeloTabla().getValueAt(i, j), i, jd);
                    //Si hemos tocado algún dato de MO correspondiente a condiciones que afectan a riesgos y prevalencias, actualizamos
                    if(j == 0 ||j == 1 || j == 2) {
                        // After a key column changes, the row's risks are refreshed by cause, sex
                        // and aggregate of its group; prevalences, which do not depend on cause,
                        // are refreshed only for sex or group changes and use the disaggregated
                        // group.
                        int c = (Integer) modeloTabla.getValueAt(i, 0);
                        int s = (Integer) modeloTabla.getValueAt(i, 1);
                        int ge = (Integer) modeloTabla.getValueAt(i, 2);
                        int agrupado = getAgrupadoDeDesagrupado(ge);
                        if( null != dialogoRiesgos.getRR1Modelo(c, s, agrupado))
                            modeloTabla.setValueAt(dialogoRiesgos.getRR1Modelo(c, s, agrupado), i, 3);
                        if( null != dialogoRiesgos.getRR2Modelo(c, s, agrupado))
                            modeloTabla.setValueAt(dialogoRiesgos.getRR2Modelo(c, s, agrupado), i, 4);
                        if(j == 1 || j == 2) {
                            if (null != dialogoPrevalencias.getPModelo(0, s, ge))
                                modeloTabla.setValueAt(dialogoPrevalencias.getPModelo(0, s, ge), i, 5);
                            if (null != dialogoPrevalencias.getPModelo(1, s, ge))
                                modeloTabla.setValueAt(dialogoPrevalencias.getPModelo(1, s, ge), i, 6);
                            if (null != dialogoPrevalencias.getPModelo(2, s, ge))
                                modeloTabla.setValueAt(dialogoPrevalencias.getPModelo(2, s, ge), i, 7);
                        }
                    }
                }
            }
        } else if ( e.getSource() == dialogoPrevalencias.getModeloTabla() ) {
            // Only prevalence columns 2, 3 and 4 are mirrored; columns 0 and 1 are sex and group
            // and are not copied.
            if (e.getType() == TableModelEvent.UPDATE) {
                int j = e.getColumn(); // 2, 3, 4 filtrado por esto
                if(j > 1)
                    for (int i = e.getFirstRow(); i <= e.getLastRow(); i++) {
                        // Prevalence columns 2, 3 and 4 map to grid columns 5, 6 and 7.
                        int jd = j + 3;
                        int n = 1;
                        if(null != emes)
                            n = emes.length;
                        for(int c = 0; c < n; c ++){ //Diferentes causas
                            // Each cause occupies a block of f times ges.length grid rows, so the
                            // prevalence row repeats once per cause: with 3 groups, both sexes and
                            // cause index 1, prevalence row 4 lands on grid row 4 + 1*2*3 = 10.
                            int f = 1;
                            if(vista.jComboResultadosPara.getSelectedIndex()==0) {
                                //p0, p1, p2
                                f = 2;
                            }
                            // Replica el cambio (en bloque con parametros de los demás)
                            int id = i + c * f * ges.length;
                            //Si sacamos antes de tabla salta un error de tamaño
                            try {
                                // If the grid has fewer rows than this index, for example before
                                // it has grown to the new layout, the exception is caught and that
                                // cause is skipped.
                                modeloTabla.setValueAt(dialogoPrevalencias.getModeloTabla().getValueAt(i, j), id, jd);
                            } catch (ArrayIndexOutOfBoundsException ex){
                                continue;
                            }
                        }
                    }
            }
        } else if ( e.getSource() == dialogoRiesgos.getModeloTabla() ) {
            // Copies a changed risk row to every grid row with the same cause, sex and aggregate;
            // risk rows are per aggregate, so one change can reach several grid rows.
            if (e.getType() == TableModelEvent.UPDATE) {
                int j = e.getColumn(); // 2, 3, 4 filtrado por esto
                if(j > 1)
                    for (int i = e.getFirstRow(); i <= e.getLastRow(); i++) {
                        int cRR = (Integer) dialogoRiesgos.getModeloTabla().getValueAt(i, 0);
                        int sRR = (Integer) dialogoRiesgos.getModeloTabla().getValueAt(i, 1);
                        int agrupadoRR = (Integer) dialogoRiesgos.getModeloTabla().getValueAt(i, 2);
                        double riesgo_f =(Double) dialogoRiesgos.getModeloTabla().getValueAt(i, 3);
                        double riesgo_nf =(Double) dialogoRiesgos.getModeloTabla().getValueAt(i, 4);
                        // The scan skips whole blocks: with 3 groups and both sexes, a cause
                        // mismatch at row 0 adds 2*3-1=5, and the loop's increment moves to row 6,
                        // the next cause; a sex mismatch skips 3 rows the same way.
                        int n = modeloTabla.getRowCount();
                        for(int f = 0; f < n; f ++){
                            int causa = (Integer) modeloTabla.getValueAt(f, 0);
                            int s = (Integer) modeloTabla.getValueAt(f, 1);
                            int ge = (Integer) modeloTabla.getValueAt(f, 2);
                            int agrupado = getAgrupadoDeDesagrupado(ge);
                            if (causa == cRR) {
                                if (s == sRR) {
                                    if (agrupado ==agrupadoRR) {
                                        modeloTabla.setValueAt(riesgo_f, f, 3);
                                        modeloTabla.setValueAt(riesgo_nf, f, 4);
                                    }
                                } else
                                    f += ges.length - 1;
                            } else {
                                int fc = 1;
                                if(vista.jComboResultadosPara.getSelectedIndex()==0)
                                    fc=2;
                                f += fc * ges.length - 1;
                            }
                        }
                    }
            }
        }
    }

    /**
     * Modifica los parametros de las preferencias segun entrada de datos
     * por ficheros
     */
    public void setModelRiesgos(RiesgoDatos datosExternos) {
        // Nothing is built until both causes and groups are chosen.
        if(emes==null || ges==null) return;

        //0-> f, 1->nf
        int factor =1;
        if(vista.jComboResultadosPara.getSelectedIndex()==0) {
            factor = 2;
        }
        // Rows are causes times distinct aggregates, doubled when both sexes are shown: 2 causes,
        // gruposGes {1, 1, 2} and index 0 give 2*2*2 = 8 rows, ordered by cause, then sex, then
        // group.
        int numFilas = factor*emes.length*getDistintGruposGes().length;
        //Separando por filas y columnas de la siguiente forma
        /*f
         c (edad sexo rr_f rr_nf)
        */
        modeloTablaRiesgos = new Object[numFilas][5];

        int f = 0;
        if(vista.jComboResultadosPara.getSelectedIndex()==0) {
            for(int m : emes){ //card/cerebro
                for(int sexo = 1; sexo <= 2; sexo ++){ //M, H
                    for(int g : getDistintGruposGes()){ //grupos de edad (los desagregados son parametros nuestros de entrada)
                        modeloTablaRiesgos[f][0] = m;
                        modeloTablaRiesgos[f][1] = sexo;
                        modeloTablaRiesgos[f][2] = g;
                        //Modifica el modelo un poco en funcion de F y NF (formato de tabla del modelo). Da lo mismo RR_f que RR_nf
                        if(null != datosExternos) {
                            modeloTablaRiesgos[f][3] = datosExternos.getRR1(m, sexo, g);
                            modeloTablaRiesgos[f][4] = datosExternos.getRR2(m, sexo, g);
                        }else{
                            modeloTablaRiesgos[f][3] = 0.0;
                            modeloTablaRiesgos[f][4] = 0.0;
                        }
                        f++;
                    }
                }
            }
        } else {
            // For a single sex the combo index is written into the sex column and passed to the
            // loader as the sex code.
            int sexo = vista.jComboResultadosPara.getSelectedIndex();
            for(int m : emes){ //card/cerebro
                for(int g : getDistintGruposGes()){ //grupos de edad (los desagregados son parametros nuestros de entrada)
                    modeloTablaRiesgos[f][0] = m;
                    modeloTablaRiesgos[f][1] = sexo;
                    modeloTablaRiesgos[f][2] = g;
                    //Modifica el modelo un poco en funcion de F y NF (formato de tabla del modelo). Da lo mismo RR_f que RR_nf
                    if(null != datosExternos) {
                        modeloTablaRiesgos[f][3] = datosExternos.getRR1(m, sexo, g);
                        modeloTablaRiesgos[f][4] = datosExternos.getRR2(m, sexo, g);
                    } else {
                        modeloTablaRiesgos[f][3] = 0.0;
                        modeloTablaRiesgos[f][4] = 0.0;
                    }
                    f++;
                }
            }
        }

        // The dialog gets the new table, and the button then reads Ver for loaded data or Definir
        // for a zero table, which also decides through the property-change handler whether the
        // table is editable.
        dialogoRiesgos.setModelo(modeloTablaRiesgos);

        if(null != datosExternos)
            vista.botonDefVerRiesgos.setText(bundle.getString("LabelBotonVer.Text"));
        else
            vista.botonDefVerRiesgos.setText(bundle.getString("LabelBotonDefinir.Text"));
    }

    /**
     * Resetea modelo de datos externo y pone a Definir boton de Vista menu
     */
    public void resetModelRiesgos() {
        // Clears the first set of working-file fields, the source reported for risks, and empties
        // the risk dialog's table.
        tablaTrabajo = null;
        archivoTrabajo = null;
        mapaSeleccion = null;
        dialogoRiesgos.resetModelo();
        vista.botonDefVerRiesgos.setText(bundle.getString("LabelBotonDefinir.Text"));
    }

    /**
     * Modifica los parametros de las preferencias segun entrada de datos
     * por ficheros
     */
    public void setModelMO(MortalidadObservadaDatos datosExternos) {
        // Needs both causes and groups; rows are causes times disaggregated groups, doubled for
        // both sexes, in cause, sex, group order, which the positional mirroring in tableChanged
        // relies on.
        if(emes==null|| ges==null) return;

        int factor =1;
        if(vista.jComboResultadosPara.getSelectedIndex()==0)
            factor =2;

        //Separando por filas y columnas de la siguiente forma
        /*f
         c (edad sexo M_d)
        */
        modeloTablaMO = new Object[factor*emes.length*ges.length][4];
        // Without loaded data the death count is the integer 0, keeping column 3 an Integer as the
        // grid and calculaResultados expect.
        int f = 0;
        if(vista.jComboResultadosPara.getSelectedIndex()==0) {
            for(int m : emes){ //card/cerebro
                for(int sexo = 1; sexo <= 2; sexo ++){ //M, H
                    for(int g : ges){ //grupos de edad (los desagregados son parametros nuestros de entrada)
                        modeloTablaMO[f][0] = m;
                        modeloTablaMO[f][1] = sexo;
                        modeloTablaMO[f][2] = g;

                        //Modifica el modelo un poco en funcion de F y NF (formato de tabla del modelo)
                        if(null != datosExternos)
                            modeloTablaMO[f][3] = datosExternos.getMO(m, sexo, g);
                        else
                            modeloTablaMO[f][3] = 0;

                        f++;
                    }
                }
            }
        } else {
            int sexo = vista.jComboResultadosPara.getSelectedIndex();
            for(int m : emes){ //card/cerebro
                for(int g : ges){ //grupos de edad (los desagregados son parametros nuestros de entrada)
                    modeloTablaMO[f][0] = m;
                    modeloTablaMO[f][1] = sexo;
                    modeloTablaMO[f][2] = g;

                    //Modifica el modelo un poco en funcion de F y NF (formato de tabla del modelo)
                    if(null != datosExternos)
                        modeloTablaMO[f][3] = datosExternos.getMO(m, sexo, g);
                    else
                        modeloTablaMO[f][3] = 0;

                    f++;
                }
            }
        }

        // The button text set here drives whether the mortality table is editable, through
        // botonTablaMortalidadPropertyChange.
        dialogoMO.setModelo(modeloTablaMO);
        if(null != datosExternos)
            vista.botonDefVerMO.setText(bundle.getString("LabelBotonVer.Text"));
        else
            vista.botonDefVerMO.setText(bundle.getString("LabelBotonDefinir.Text"));
    }

    /**
     * Resetea modelo de datos externo y pone a Definir boton de Vista menu
     */
    public void resetModelMO() {
        // Clears the third set of working-file fields.
        tablaTrabajo3 = null;
        archivoTrabajo3 = null;
        mapaSeleccion3 = null;
        dialogoMO.resetModelo();
        vista.botonDefVerMO.setText(bundle.getString("LabelBotonDefinir.Text"));
    }

    /**
     * Modifica los parametros de las preferencias segun entrada de datos
     * por ficheros
     */
    public void setModelPrevalencias(PrevalenciasDatos datosExternos) {
        // Prevalences depend only on sex and disaggregated group, so only ges is required; rows
        // are sexes times ges.length, for example 2*3 = 6 with both sexes and three groups.
        if(ges==null) return;

        int factor =1;
        if(vista.jComboResultadosPara.getSelectedIndex()==0)
            factor =2;
        //Separando por filas y columnas de la siguiente forma
        /*f
         c (sexo edad p0, p1, p2)
        */
        modeloTablaPrevalencias = new Object[factor*ges.length][5];
        int f = 0;
        if(vista.jComboResultadosPara.getSelectedIndex()==0) {
            for(int sexo = 1; sexo <= 2; sexo ++){ //M, H
                for(int g : ges){ //grupos de edad (los desagregados son parametros nuestros de entrada)
                    modeloTablaPrevalencias[f][0] = sexo;
                    modeloTablaPrevalencias[f][1] = g;

                    //Modifica el modelo un poco en funcion de p0, p1, p2 (formato de tabla del modelo). Da lo mismo RR_f que RR_nf
                    if(null != datosExternos) {
                        modeloTablaPrevalencias[f][2] = datosExternos.getP0(sexo, g);
                        modeloTablaPrevalencias[f][3] = datosExternos.getP1(sexo, g);
                        modeloTablaPrevalencias[f][4] = datosExternos.getP2(sexo, g);
                    } else {
                        modeloTablaPrevalencias[f][2] = 0.0;
                        modeloTablaPrevalencias[f][3] = 0.0;
                        modeloTablaPrevalencias[f][4] = 0.0;
                    }
                    f++;
                }
            }
        } else {
            int sexo = vista.jComboResultadosPara.getSelectedIndex();
            for(int g : ges){ //grupos de edad (los desagregados son parametros nuestros de entrada)
                modeloTablaPrevalencias[f][0] = sexo;
                modeloTablaPrevalencias[f][1] = g;

                //Modifica el modelo un poco en funcion de p0, p1, p2 (formato de tabla del modelo). Da lo mismo RR_f que RR_nf
                if(null != datosExternos) {
                    modeloTablaPrevalencias[f][2] = datosExternos.getP0(sexo, g);
                    modeloTablaPrevalencias[f][3] = datosExternos.getP1(sexo, g);
                    modeloTablaPrevalencias[f][4] = datosExternos.getP2(sexo, g);
                } else {
                    modeloTablaPrevalencias[f][2] = 0.0;
                    modeloTablaPrevalencias[f][3] = 0.0;
                    modeloTablaPrevalencias[f][4] = 0.0;
                }
                f++;
            }
        }

        // Button text follows the data source as for the other two tables: Ver after loading,
        // Definir when the table is zero-filled.
        dialogoPrevalencias.setModelo(modeloTablaPrevalencias);
        if(null != datosExternos)
            vista.botonDefVerPrevalencias.setText(bundle.getString("LabelBotonVer.Text"));
        else
            vista.botonDefVerPrevalencias.setText(bundle.getString("LabelBotonDefinir.Text"));
    }

    /**
     * Resetea modelo de datos externo y pone a Definir boton de Vista menu
     */
    public void resetModelPrevalencias() {
        // Clears the second set of working-file fields, the source reported for prevalences, and
        // empties the prevalence dialog's table.
        tablaTrabajo2 = null;
        archivoTrabajo2 = null;
        mapaSeleccion2 = null;
        dialogoPrevalencias.resetModelo();
        vista.botonDefVerPrevalencias.setText(bundle.getString("LabelBotonDefinir.Text"));
    }

    /**
     * Adds a missing-values check after the superclass check for the first kind of external data.
     */
    @Override
    public boolean compruebaDatosExternos(ComunDatos datosExternos) {
        return compruebaMissingsEnDatosExternos(datosExternos, super.compruebaDatosExternos(datosExternos));
    }

    /**
     * Same extra missing-values check after the superclass's second check.
     */
    @Override
    public boolean compruebaDatosExternos2(ComunDatos datosExternos) {
        return compruebaMissingsEnDatosExternos(datosExternos, super.compruebaDatosExternos2(datosExternos));
    }

    /**
     * Has no superclass counterpart and reuses the superclass's second check, then adds the
     * missing-values check.
     */
    public boolean compruebaDatosExternos3(ComunDatos datosExternos) {
        return compruebaMissingsEnDatosExternos(datosExternos, super.compruebaDatosExternos2(datosExternos));
    }

    /**
     * If the earlier check failed, false is returned at once and the missing-values validator
     * never runs; otherwise the result is the validator's, which shows its own errors.
     */
    private boolean compruebaMissingsEnDatosExternos(ComunDatos datosExternos,
            boolean validacionPrevalente){

        if(!validacionPrevalente){
            return false;
        }

        return new ValidadorMapaDatosExternosNoTieneMissings().run(
                datosExternos,
                this.getVista(),
                ValidadorOptions.mostrarErrores);
    }
}
