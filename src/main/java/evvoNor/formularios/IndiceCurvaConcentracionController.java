/*
 * Computes a concentration index and concentration curve for one or more health variables, using a
 * table of classes with populations and an optional socioeconomic column. The table is either
 * typed by hand or loaded from external data by the automatic button. When typed by hand, the
 * spinners set the rows and health columns and a separate table dialog edits the cells. The
 * varsocioeconomica flag decides whether column 2 holds the socioeconomic variable, and so where
 * the health columns start. Calculating hands a validator over the table to the inherited
 * presentaErrores_Resultados; calculaResultados fills one result row and builds one chart per
 * health variable, and presentaResultados writes the inputs, results and accepted chart images
 * into a report.
 */
package evvoNor.formularios;

import renraLia.util.DLineAnnotation;
import renraLia.util.XYLineRenderer;
import renraLia.vistas.DialogoRenraLia;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.formularios.TablasForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.utilidades.tablas.FormatoDecimalesEditor;
import caltaBex.utilidades.tablas.FormatoDecimalesRender;
import caltaBex.utilidades.tablas.FormatoEnterosLargoEditor;
import caltaBex.utilidades.tablas.GridScrollsBoundedRangeModel;
import caltaBex.utilidades.tablas.TablasKeyListener;
import caltaBex.validadores.PluginValidador;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import evvoNor.calculos.IndiceCurvaConcentracionCalculos;
import evvoNor.datos.MedicionEnDesigualdadesEnSaludDatos;
import evvoNor.interfaz.EvvoNorPlugin;
import evvoNor.util.AplicarCriterios;
import evvoNor.util.NumeroMaximoIteracionesAlcanzadoException;
import evvoNor.validadores.MedicionEnDesigualdadesEnSaludValidador;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.plot.DatasetRenderingOrder;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.general.DatasetUtilities;
import org.jfree.data.xy.DefaultIntervalXYDataset;
import org.jfree.data.xy.XYDataset;

class IndiceCurvaConcentracionController extends IndicesSuavizadosController {

    private ResourceBundle bundle = EvvoNorPlugin.bundle;
    private IndiceCurvaConcentracionForm vista;
    private Border bordeSpins; // Borde original de los JSpinner
    /**
     * External data loaded by the automatic button. It is null after clearing or when the table is
     * typed by hand, and headers then fall back to generated names.
     */
    private MedicionEnDesigualdadesEnSaludDatos datosExternos;
    /**
     * Images, charts and storage paths returned by the chart editor after a calculation.
     * presentaResultados reads them at matching indexes and needs graficos to be set.
     */
    private ArrayList<ImageIcon> graficos;
    private ArrayList<JFreeChart> cartas;
    private ArrayList<String> rutas;
    /**
     * Health variable headers from the external data, null otherwise; they are passed to the
     * validator.
     */
    private ArrayList<String> listaVSAL;
    private TablasForm formTabla;
    /**
     * True when column 2 holds the socioeconomic variable, so health variables start at column 3.
     * False moves them to column 2, and the class row order then serves as the ordering variable.
     */
    private boolean varsocioeconomica;
    /**
     * Set once the table has been accepted or loaded. It makes the define button show the existing
     * table for review instead of creating a new zero table.
     */
    private boolean datosdefinidos;
    /**
     * Keeps the key and scroll listeners from being added more than once, since configurartabla
     * runs on every table rebuild.
     */
    private boolean listenersTabla;

    /**
     * The spinner border is saved at construction, before any focus handling changes it, so
     * jSpinnerFocusLost can restore it.
     */
    IndiceCurvaConcentracionController(IndiceCurvaConcentracionForm vista,
            Frame vistaParent) {
        super(vista, vistaParent);
        this.vista = vista;
        bordeSpins = vista.jSpinnerUGD.getBorder();
    }

    /**
     * Resets to two classes and one health variable with every cell zero, and replaces the table
     * dialog. The three direction combos get positive and negative entries again, and
     * ConfigurarDialogo then cuts the inactive one down.
     */
    public void botonLimpiarActionPerformed() {
        listaVSAL=null;
        datosdefinidos = false;
        datosExternos = null;
        vista.jCBSuavizarIndiceCurva.setSelected(false);
        vista.jButDefTablaDatos.setText(bundle.getString("DEFINIR"));
        // The old dialog is disposed before its replacement is created, so each form owns a single
        // table dialog.
        if (null != formTabla) {
            formTabla.dispose();
        }
        // Creo de nuevo el formulario
        formTabla = new TablasForm(vista, true, bundle.getString("TABLA DE DATOS")) {
        };
        //Pongo a mano el tamaño de los paneles
        formTabla.setSize(520, 265);
        formTabla.jPanelTabla.setSize(488, 177);
        vista.jSpinnerUGD.setEnabled(true);
        vista.jSpinnerSalud.setEnabled(true);
        // Defaults after clearing: two classes and one health variable, with stratification turned
        // on (before the spinners, which rebuild the table with its socioeconomic column).
        varsocioeconomica=true;
        vista.jSpinnerUGD.setValue(2);
        vista.jSpinnerSalud.setValue(1);
        vista.jCBSentidoVariables.setSelectedIndex(0);
        // Writes rows 0 and 1 and columns 0 to 3 directly, so the table must already have at least
        // that shape after the spinner values above.
        DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
        String[] cabeceras = new String[4];
        cabeceras[0] = bundle.getString("LabelUnidades.Text");
        cabeceras[1] = bundle.getString("LabelPoblacion.Text");
        cabeceras[2] = bundle.getString("LabelSocioeconomica.Text");
        cabeceras[3] = bundle.getString("LabelSalud1.Text");
        modelo.setColumnIdentifiers(cabeceras);
        vista.entradaJTable.setValueAt("1", 0, 0);
        vista.entradaJTable.setValueAt("2", 1, 0);
        vista.entradaJTable.setValueAt(new Long(0), 0, 1); // Poblacion
        vista.entradaJTable.setValueAt(new Long(0), 1, 1);
        vista.entradaJTable.setValueAt(new Double(0), 0, 2); // Variable SE
        vista.entradaJTable.setValueAt(new Double(0), 1, 2);
        vista.entradaJTable.setValueAt(new Double(0), 0, 3); // Salud 1
        vista.entradaJTable.setValueAt(new Double(0), 1, 3);
        vista.jChBEstratificacion.setEnabled(true);
        vista.jChBEstratificacion.setSelected(true);
        // Each combo gets its own model because a Swing combo keeps its selection in its model; a
        // shared model would make the three selections move together.
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        model.addElement(bundle.getString("LabelSentidoPositivo.Text"));
        model.addElement(bundle.getString("LabelSentidoNegativo.Text"));
        vista.jCBSentidoVariables.setModel(model);
        model = new DefaultComboBoxModel();
        model.addElement(bundle.getString("LabelSentidoPositivo.Text"));
        model.addElement(bundle.getString("LabelSentidoNegativo.Text"));
        vista.jCBSentidoSalud.setModel(model);
        model = new DefaultComboBoxModel();
        model.addElement(bundle.getString("LabelSentidoPositivo.Text"));
        model.addElement(bundle.getString("LabelSentidoNegativo.Text"));
        vista.jCBSentidoIdentificador.setModel(model);
        // Runs last so it sees the restored flag and the fresh two-entry combos.
        ConfigurarDialogo();
    }
    
    /**
     * Builds the focus order from the current state: the spinners join only while enabled, so once
     * data are defined or loaded, tabbing skips them. It must be called again whenever spinner
     * enablement changes.
     */
    public void setPluginTransversalPolicy(){
        Vector order = new Vector(20);    
        if ((vista.jSpinnerUGD.isEnabled()))
            order.add(vista.jSpinnerUGD);
        if ((vista.jSpinnerSalud.isEnabled()))
            order.add(vista.jSpinnerSalud);
        order.add(vista.jBBotonAutomatico);
        order.add(vista.jButDefTablaDatos);
        order.add(vista.jCBSentidoVariables);
        order.add(vista.jCBSentidoSalud);
        order.add(vista.jCBSuavizarIndiceCurva);
        order.add(vista.botonOcultar);
        order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);
        order.add(vista.botonCerrar);
        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        vista.setFocusTraversalPolicy(focuspolicy);
    }

    public void botonCalcularActionPerformed(java.awt.event.ActionEvent evt) {
        // Validation and the rest of the result flow go through the inherited
        // presentaErrores_Resultados, using a validator built over the current table.
        MedicionEnDesigualdadesEnSaludValidador validador =
                (MedicionEnDesigualdadesEnSaludValidador) getPluginValidador(vista.entradaJTable);
        presentaErrores_Resultados(validador);
    }

    /**
     * Computes one concentration index per health variable, smoothed when the box is checked, and
     * builds one chart for each. It returns the single result row, or null when smoothing hits its
     * iteration limit or is interrupted while the form is hidden.
     */
    public String[][] calculaResultados() {
        // Progress is reset here and advanced by incremento per variable; for example, 4 variables
        // give slices of 25 that end at 100.
        porcentajeCalculado = 0;
        porcentajeD =0;
        ArrayList<JFreeChart> cartasAntesEdit = new ArrayList<JFreeChart>();

        // Recojo datos de la tabla para calcular
        ArrayList<Long> poblaciones = new ArrayList<Long>();
        ArrayList<Double> listaVSE = new ArrayList<Double>();
        int numeroVSAL = (Integer) vista.jSpinnerSalud.getValue();
        int numeroFilas = vista.entradaJTable.getRowCount();
        // Populations and socioeconomic values are read once, and the cell casts require Long and
        // Double cells. Both lists are copied per variable below, so the work on one variable
        // doesn't change the next.
        for (int i = 0; i < numeroFilas; i++) {
            poblaciones.add((Long) vista.entradaJTable.getValueAt(i, 1));
            if (varsocioeconomica) {
                listaVSE.add((Double) vista.entradaJTable.getValueAt(i, 2));
            }
        }
        // One row only: the label in cell 0, then the formatted index of variable j in cell j+1.
        resultados = new String[1][numeroVSAL + 1];
        resultados[0][0] = bundle.getString("ÍNDICE DE CONCENTRACIÓN");
        if (vista.jCBSuavizarIndiceCurva.isSelected()) {
            resultados[0][0] = bundle.getString("ÍNDICE DE CONCENTRACIÓN SUAVIZADO");
        }
        incremento =(100.0)/( numeroVSAL);
        boolean excepcion = false;
        // Voy a hacer el cálculo para cada índice
        for (int j = 0; j < numeroVSAL; j++) {
            // The clone gives each variable its own socioeconomic list. Without stratification the
            // list is empty and is filled with row order keys further down.
            ArrayList<Double> listaVSETmp = new ArrayList<Double>();
            listaVSETmp= (ArrayList<Double>) listaVSE.clone();
            ArrayList<Double> listaVSAL = new ArrayList<Double>();
            // Health columns follow the unit and population columns, plus the socioeconomic column
            // when it is present.
            int count = 2;
            if (varsocioeconomica) {
                count++;
            }
            for (int contador = 0; contador < numeroFilas; contador++) {
                listaVSAL.add((Double) vista.entradaJTable.getValueAt(contador, j + count));
            }
            // Both directions start positive (1) and flip to -1 when the negative label is
            // selected. Ordering direction comes from the socioeconomic combo when stratifying,
            // otherwise from the class identifier combo.
            int tipoSentido = 1, tipoSentido2=1;
            String sentidosalud= (String) vista.jCBSentidoSalud.getSelectedItem();
            String sentidosocioec = (String) vista.jCBSentidoVariables.getSelectedItem();
            String sentidoident= (String) vista.jCBSentidoIdentificador.getSelectedItem();
            
            if (varsocioeconomica) {
                if (sentidosocioec.equalsIgnoreCase(bundle.getString("LabelSentidoNegativo.Text"))) {
                    tipoSentido = -1;  
                }
            } else{
                if (sentidoident.equalsIgnoreCase(bundle.getString("LabelSentidoNegativo.Text"))) {
                    tipoSentido = -1;  
                }
            }
            if (sentidosalud.equalsIgnoreCase(bundle.getString("LabelSentidoNegativo.Text"))) {
                 tipoSentido2=-1;
            }
            if (!varsocioeconomica) { //numeros para ordenar, si hay estratificacion voy a coger la inicial de los datos
                for (int i=0; i< listaVSAL.size(); i++){
                    // Double.longBitsToDouble(i + 1) turns 1, 2, 3 and so on into tiny positive
                    // doubles that grow with i, so the table's row order becomes the ordering
                    // variable.
                    listaVSETmp.add(Double.longBitsToDouble(i + 1));
                }
            }
            ArrayList<Double> listaPrincipal = listaVSETmp;
            ArrayList<Double> listaSecundaria = listaVSAL;
            // Cloning keeps the shared population list intact for the later variables.
            ArrayList<Long> poblacionesTemp = (ArrayList<Long>) poblaciones.clone();
            // Filtering runs on the per-variable copies. AplicarCriterios then takes the ordering
            // list, health values, populations and both directions, and its getters supply the
            // lists used from here on.
            filtrarListasSegunVariable(listaVSAL, listaPrincipal,poblacionesTemp);
            guardarNumeroDeClasesValidas(j, listaVSAL);
            AplicarCriterios criterios = new AplicarCriterios(listaPrincipal, listaSecundaria, poblacionesTemp,
                    tipoSentido, tipoSentido2);
            listaPrincipal = criterios.getListaPrincipal();
            listaSecundaria = criterios.getListaSecundaria();
            // The index uses the criteria's populations and health list; the ordering list is not
            // passed to the calculation.
            IndiceCurvaConcentracionCalculos calculos = new IndiceCurvaConcentracionCalculos(criterios.getPoblaciones(),
                    listaSecundaria);
            double calculoConcentracion = calculos.getIndiceConcentracion();
            resultados[0][j + 1] = Formateador.formatoDecimales3.format(calculoConcentracion);
            
            // x and y copy the curve points. The same arrays later serve as both start and end of
            // every interval, so the dataset holds plain points.
            ArrayList<Double> ejeX = calculos.getValoresXi(); // Rellenar el dataSet con los datos x e y
            DefaultIntervalXYDataset dataSet = new DefaultIntervalXYDataset();
            double[] x = new double[ejeX.size()];
            double[] y = new double[ejeX.size()];
            for (int i = 0; i < ejeX.size(); i++) {
                x[i] = ejeX.get(i);
                y[i] = calculos.getValoresYi().get(i);
            }
            double valorCopt=0, rmax=0;
            // Smoothing replaces the raw index with the smoothed one. It is evaluated at z = 0.01,
            // 0.02, up to about 1.00 (100 values built by repeated addition), together with the
            // optimal c.
            if (vista.jCBSuavizarIndiceCurva.isSelected()) {
                double valorTemporal=0.0;
                double []z = new double[100];//eje de abcisas para z
                for (int i = 0; i < 100; i++) {
                    valorTemporal=valorTemporal+0.01;
                    z[i] = valorTemporal; //bucle para completar el eje z
                }
                try {
                    // calcularC starts the work and getPorcentaje reports the fraction done. The
                    // loop polls every 50 ms and maps that fraction into this variable's slice;
                    // for example, with 2 variables and a fraction of 0.4 on the second,
                    // porcentajeD = 50 + 50*0.4 = 70.
                    double porcentTarea = 0, porcInicial= porcentajeD;
                    calculos.calcularC();
                    while((porcentTarea=calculos.getPorcentaje())<1.0){
                        porcentajeD=porcInicial+(incremento*porcentTarea);
                        porcentajeCalculado=(int) porcentajeD;
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException ex) {
                            if (vista.isVisible())
                                ;
                            else
                                return null;
                        }
                    }
                    // After the loop, progress jumps to the end of this variable's slice, so the
                    // polled fractions never leave it short.
                    porcentajeD =porcInicial + incremento;
                    porcentajeCalculado=(int) porcentajeD;
                    valorCopt = calculos.getValorC();
                    rmax=calculos.getRmax();
                } catch (NumeroMaximoIteracionesAlcanzadoException ex) {
                    // Hitting the iteration limit shows the message only when the form is visible.
                    // It then sets inhibir and abandons all variables by returning null.
                    String mensaje = ex.getMessage();
                    if (vista.isVisible())
                        JOptionPane.showMessageDialog(vista, mensaje, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
                    excepcion = true;
                    inhibir = true;
                    return null;
                }
                double indiceSuavizado = calculos.getIndiceConcentracionSuavizado(z,valorCopt);
                resultados[0][j + 1] = Formateador.formatoDecimales3.format(indiceSuavizado);
            } else {//No suavizada
                // An unsmoothed variable advances progress by a whole slice at once.
                porcentajeD = porcentajeD +incremento;
                porcentajeCalculado= (int) porcentajeD;
            }
            
            if (!excepcion) {
                double[] x1 = x;
                double[] x1Start = x;
                double[] x1End = x;
                double[] y1 = y;
                double[] y1Start = y;
                double[] y1End = y;
                double[][] data1 = {x1, x1Start, x1End, y1, y1Start, y1End};
                dataSet.addSeries("S1", data1);

                String titulo = bundle.getString("CURVA DE CONCENTRACIÓN");
                if (vista.jCBSuavizarIndiceCurva.isSelected()) {
                    titulo = titulo + bundle.getString(" SUAVIZADA"); 
                }
                // Titles get a suffix only when there are several health variables: the external
                // header for j when one exists, otherwise a numbered suffix from the bundle.
                if (numeroVSAL > 1) {
                    if (datosExternos != null && datosExternos.getCabecerasVSAL().size() > j ) {
                        titulo = titulo + ": " + datosExternos.getCabecerasVSAL().get(j);
                    } else {
                        titulo = titulo + bundle.getString(": SALUD ") + (j + 1);
                    }
                }
                // Plain curves use the line chart; smoothed ones use the scatter plot with the
                // fitted function for valorCopt layered on top.
                if (!vista.jCBSuavizarIndiceCurva.isSelected()) {
                    cartasAntesEdit.add(generarGrafico(titulo, dataSet, 1));
                } else {
                    cartasAntesEdit.add(generarGrafico2(titulo, dataSet, 1, valorCopt));
                }
            }
        }
        if (!excepcion) {
            // All charts go to one editor dialog. A cancel that leaves no images sets inhibir;
            // otherwise the editor's images, charts and paths replace the previous ones for the
            // report.
            DialogoRenraLia editor = new DialogoRenraLia(vista, true, 290, 290,
                    cartasAntesEdit.toArray(new JFreeChart[cartasAntesEdit.size()]));
            boolean graficosAceptados = editor.mostrarOEditarGraficos();
            if (!graficosAceptados && editor.getImagenes() == null) { // si se cancela la presentación, inhibir la impresión
                inhibir = true;
            } else {
                inhibir = false;
                graficos = editor.getImagenes();
                cartas = editor.getCartas();
                rutas = editor.getRutasAlmacenamiento();
            }
        }
        return resultados;
    }

    /**
     * Writes the title, working file info, input settings, valid class counts, the results table
     * and then each chart. It relies on calculaResultados having filled resultados and graficos,
     * and reads the spinners and combos as they stand at call time.
     */
    public void presentaResultados() {
        Presentador presentadora = new Presentador(formPral); // Constructor
        presentadora.setMetodo("indiceCurvaConcentracion"); // Método
        String titulo =vista.titulo;// Título
        presentadora.presentaTitulo(titulo);
        // Datos archivo de trabajo
        presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion,
                new String[]{bundle.getString("LabelIdentificadordeclase.Text"), bundle.getString("LabelTamanodelasclases.Text"),bundle.getString("LabelVariableSocioeconomicaOpcional.Text"),bundle.getString("LabelVariablesSalud.Text")});//nombres de los campos que se utilizan
        // ----- Datos de entrada
        presentadora.insertaCadena(bundle.getString("DATOS:"), "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        String nombre_Campos[] = new String[5];
        nombre_Campos[0] = bundle.getString("LabelNumerodeclase.Text");
        nombre_Campos[1] = bundle.getString("LabelNumerovariablesdesalud.Text");
        // Field 2 reports whichever direction drove the ordering in calculaResultados:
        // socioeconomic when stratifying, class identifier otherwise.
        if (varsocioeconomica)
            nombre_Campos[2] = bundle.getString("LabelSentidoVarieblaSocioeconomica.Text");
        else
            nombre_Campos[2] = bundle.getString("LabelSentidoIdentificadorClases.Text");
        nombre_Campos[3] = bundle.getString("LabelSentidovariabledesalud.Text");
        nombre_Campos[4] = bundle.getString("LabelSuavizarindiceycurvadeconcentracion.Text");
        String valor_Campos[] = new String[5];
        valor_Campos[0] = ((Integer) vista.jSpinnerUGD.getValue()).toString();
        valor_Campos[1] = ((Integer) vista.jSpinnerSalud.getValue()).toString();
        if (varsocioeconomica)
            valor_Campos[2] = (String) vista.jCBSentidoVariables.getSelectedItem();
        else
            valor_Campos[2] = (String) vista.jCBSentidoIdentificador.getSelectedItem();
        valor_Campos[3] = (String) vista.jCBSentidoSalud.getSelectedItem();
        valor_Campos[4] = (vista.jCBSuavizarIndiceCurva.isSelected()) ? bundle.getString("SÍ")
                : bundle.getString("NO");
        presentadora.presentaDatos(nombre_Campos, valor_Campos, 270, 150);
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        // ----- Salida
        // ----- Resultados
        presentadora.insertaCadena(bundle.getString("RESULTADOS:"), "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        int numeroVariablesSalud = (Integer) vista.jSpinnerSalud.getValue();
        // The first column widens from 150 to 200 when smoothing, both here and in the results
        // table below.
        int anchos[] = getAnchosParaCabeceraNumeroClasesValido(vista.jCBSuavizarIndiceCurva.isSelected()?200:150);
        presentarNumeroClasesValidasParaVariables(numeroVariablesSalud, presentadora, anchos);
        // Cabeceras
        int numeroVariablesSalud1 = (Integer) vista.jSpinnerSalud.getValue();
        String[] cbs = new String[1 + numeroVariablesSalud1];
        int[] anchos1 = new int[1 + numeroVariablesSalud1];
        cbs[0] = "";
        anchos1[0] = 150;
        if(vista.jCBSuavizarIndiceCurva.isSelected()) anchos1[0]=200;
        // Headers follow the same rule as the chart titles: the external header for i when
        // available, else a numbered bundle name. Each value column is 70 wide.
        for (int i = 0; i < numeroVariablesSalud1; i++) {
            if(datosExternos!=null && datosExternos.getCabecerasVSAL().size()>i)
                cbs[i + 1] = datosExternos.getCabecerasVSAL().get(i);
            else
            cbs[i + 1] = bundle.getString("SALUD ") + (i + 1);
            anchos1[i + 1] = 70;
        }
        // Rellenado de resultados
        presentadora.construyeCabecerasResultados(cbs, anchos1);
        presentadora.construyeValoresResultados(resultados, anchos1);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.presentaResultados();
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        // ----- Gráfico
        presentadora.insertaCadena(bundle.getString("GRÁFICO:"), "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        // graficos and cartas are walked together by index, so the editor must return them with
        // the same length and order.
        for (int i = 0; i < graficos.size(); i++) {
            presentadora.presentaGrafico(graficos.get(i), cartas.get(i));
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        }
        presentadora.insertaSalto();
        // Only the first storage path is printed, and rutas.get(0) needs a non-empty list.
        if (null != rutas && null != rutas.get(0)) {
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.insertaCadena(bundle.getString("*GUARDADO EN: ") + rutas.get(0), "Times new roman", 11, Color.BLACK, false, false, false);
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }
        presentadora = null;
    }

    /**
     * Loads classes, populations, optional socioeconomic values and health variables from external
     * data. It then locks the spinners and the stratification box, rebuilds the table with the
     * external headers, fills it and marks the data as defined.
     */
    public void botonAutomaticoActionPerformed(java.awt.event.ActionEvent evt) {
        datosExternos = null;
        if (null == formPral) {
            datosExternos = new MedicionEnDesigualdadesEnSaludDatos(vista, null, null, true, true, false);
        } else {
            datosExternos = new MedicionEnDesigualdadesEnSaludDatos(vista, formPral.getProgressBar(), formPral.getLabelProgreso(), true, true, false);
        }
        // Stops without touching the form when the inherited check rejects the loaded data.
        if (!comprobarDatosExternos(datosExternos)) {
            return;
        }

        // Recojo los datos en un array
        ArrayList<String> listaUGD = datosExternos.getUGD();
        ArrayList<Double> listaPoblaciones = datosExternos.getPoblaciones();
        ArrayList<Double> listaVSE = datosExternos.getVSE();
        int tamanoPoblaciones = listaPoblaciones.size();
        int numVSAL = datosExternos.getCabecerasVSAL().size();
        vista.jSpinnerSalud.setValue(numVSAL);
        vista.jSpinnerUGD.setValue(listaUGD.size());
        vista.jSpinnerUGD.setEnabled(false);
        vista.jSpinnerSalud.setEnabled(false);
        String cabceraVSE= datosExternos.getCabeceraVSE();
        listaVSAL= datosExternos.getCabecerasVSAL();
        // Stratification is on exactly when the source supplied a socioeconomic list. CrearTabla
        // runs after this flag is set, so the rebuilt table gets the matching column count.
        varsocioeconomica = (listaVSE != null);
        vista.jSpinnerSalud.setValue(numVSAL);
        vista.jSpinnerUGD.setValue(listaUGD.size());
        vista.jSpinnerUGD.setEnabled(false);
        vista.jSpinnerSalud.setEnabled(false);
        vista.jChBEstratificacion.setSelected(varsocioeconomica);
        vista.jChBEstratificacion.setEnabled(false);
        // Columns are unit, population, an optional socioeconomic column, then numVSAL health
        // columns; for example, 3 health variables with a socioeconomic column give 6.
        int numcol = numVSAL + 2;
        int index = 0;
        if (varsocioeconomica) {
            numcol++;
        }
        String[] cabeceras;
        cabeceras = new String[numcol];
        cabeceras[index] = bundle.getString("LabelUnidades.Text");
        index++;
        cabeceras[index] = bundle.getString("LabelPoblacion.Text");
        index++;
        if (varsocioeconomica) {
            // Missing or empty external headers fall back to the bundle's generic names, numbered
            // for health variables.
            if (cabceraVSE != null && !cabceraVSE.equalsIgnoreCase("")) {
                cabeceras[index] = cabceraVSE;
            } else {
                cabeceras[index] = bundle.getString("LabelSocioeconomica.Text");
            }
            index++;
        }
        for (int j = 0; j < numVSAL; j++) {
            if (listaVSAL.get(j) == null || listaVSAL.get(j).equalsIgnoreCase("")) {
                cabeceras[index + j] = bundle.getString("LabelSalud.Text") + (j + 1);
            } else {
                cabeceras[index + j] = listaVSAL.get(j);
            }
        }
        // CrearTabla builds a zero table sized from the spinners, and its generated headers are
        // then replaced with the external ones.
        CrearTabla();
        ((DefaultTableModel) vista.entradaJTable.getModel()).setColumnIdentifiers(cabeceras);
        for (int i = 0; i < listaUGD.size(); i++) {
            vista.entradaJTable.setValueAt(listaUGD.get(i), i, 0);
            // Populations arrive as Double and are truncated to fit the Long column, so 12.7
            // becomes 12; a null population stays null.
            Long valorPoblacion = (listaPoblaciones.get(i) == null) ? null : listaPoblaciones.get(i).longValue();
            vista.entradaJTable.setValueAt(valorPoblacion, i, 1);
            if (varsocioeconomica) {
                vista.entradaJTable.setValueAt(listaVSE.get(i), i, 2);
            }
        }
        index = 2;
        if (varsocioeconomica) {
            index++;
        }
        for (int j = 0; j < numVSAL; j++) {
            // Health values are filled for as many rows as there are populations, so every health
            // list needs at least that many entries.
            for (int i = 0; i < tamanoPoblaciones; i++) {
                vista.entradaJTable.setValueAt(datosExternos.getValoresVSAL(j).get(i), i, j + index);
            }
        }
        datosdefinidos = true;
        configurartabla();
        ConfigurarDialogo();
        vista.jButDefTablaDatos.setText(bundle.getString("LabelVer.Text"));
        setPluginTransversalPolicy();        
    }

    /**
     * Sets cell selection, then editors and renderers by column class: three decimals for Double,
     * a long-integer editor for Long, a bordered text editor for String. Column 0 is centred and
     * the columns are sized; this must run after each model change because the column objects are
     * rebuilt.
     */
    void configurartabla() {
        // Hago que se seleccionen celdas individuales
        vista.entradaJTable.setRowSelectionAllowed(false);
        vista.entradaJTable.setCellSelectionEnabled(true);
        // This client property makes a pending cell edit end when the table loses focus, for
        // example when the user clicks a button.
        vista.entradaJTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        if (!listenersTabla)
            vista.entradaJTable.addKeyListener(new TablasKeyListener(vista.entradaJTable));
        // ------- Formato de edición de la tabla ---------
        // Tipo double
        JTextField txt = new JTextField();
        FormatoDecimalesEditor editor = new FormatoDecimalesEditor(txt, 3);
        vista.entradaJTable.setDefaultEditor(Double.class, editor);
        vista.entradaJTable.setDefaultRenderer(Double.class, new FormatoDecimalesRender(3));
        // Tipo long
        JTextField txt1 = new JTextField();
        FormatoEnterosLargoEditor editor1 = new FormatoEnterosLargoEditor(txt1); // tipo long
        vista.entradaJTable.setDefaultEditor(Long.class, editor1);
        // Tipo String
        JTextField txt2 = new JTextField();
        Border defaultBorder;
        defaultBorder = BorderFactory.createLineBorder(Color.BLACK, 2);
        txt2.setBorder(defaultBorder);
        DefaultCellEditor editor2 = new DefaultCellEditor(txt2);
        vista.entradaJTable.setDefaultEditor(String.class, editor2);

        TableColumn columna1 = vista.entradaJTable.getColumnModel().getColumn(0);
        DefaultTableCellRenderer render = new DefaultTableCellRenderer();
        render.setHorizontalAlignment(JLabel.CENTER);
        columna1.setCellRenderer(render);
        establecerAnchos();
        // Ajusta el desplazamiento vertical a múltiplos del alto de fila
        vista.jScrollPaneTabla.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel());
        if (!listenersTabla)
        vista.jScrollPaneTabla.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {
            // Snaps the scroll value to the nearest row boundary: with 16 px rows, 23 leaves 7 and
            // snaps to 16, while 25 leaves 9 and snaps to 32. The event this triggers lands on a
            // boundary and sets the same value, which ends the chain.
            public void adjustmentValueChanged(AdjustmentEvent e) {
                int numPixSalto = vista.entradaJTable.getRowHeight();
                int resto = e.getValue() % numPixSalto;
                int numSaltos = e.getValue() / numPixSalto;
                JScrollBar scroll = (JScrollBar) e.getSource();
                if (resto < numPixSalto / 2) {
                    scroll.setValue(numSaltos * numPixSalto);
                } else if (resto >= numPixSalto / 2) {
                    numSaltos++;
                    scroll.setValue(numSaltos * numPixSalto);
                }
            }
        });
        listenersTabla = true;
    }

    /**
     * With data already defined, the table is shown for review, and a snapshot restores every cell
     * if the dialog is not accepted. Otherwise a fresh zero table is created first, and acceptance
     * locks the spinners and the stratification box.
     */
    void jButDefTablaDatosActionPerformed(java.awt.event.ActionEvent evt) {
        if (datosdefinidos) { //mostrar estado actual
            int numFilas = vista.entradaJTable.getRowCount();
            int numColumnas = vista.entradaJTable.getColumnCount();
            Object[][] datosAntes = new Object[numFilas][numColumnas]; //Guardo aquí los datos actuales por si se cancela la definición
            for (int i = 0; i < numFilas; i++) {
                for (int j = 0; j < numColumnas; j++) {
                    datosAntes[i][j] = vista.entradaJTable.getValueAt(i, j);
                }
            }
            // The table's scroll pane is moved into the dialog panel, and the isAceptado check
            // right after setVisible reads that dialog's outcome.
            formTabla.jPanelTabla.add(vista.jScrollPaneTabla);
            formTabla.setLocationRelativeTo(vista);
            formTabla.setVisible(true);
            if (!formTabla.isAceptado()) { //devuelvo los datos anteriores
                // Restoring indexes by the snapshot's size, so the table must keep its shape while
                // the dialog is open.
                for (int i = 0; i < datosAntes.length; i++) {
                    for (int j = 0; j < datosAntes[0].length; j++) {
                        vista.entradaJTable.setValueAt(datosAntes[i][j], i, j);
                    }
                }
            } else {
                vista.jButDefTablaDatos.setText(bundle.getString("LabelVer.Text"));
                vista.jSpinnerUGD.setEnabled(false);
                vista.jSpinnerSalud.setEnabled(false);
            }
        } else {
            CrearTabla();
            formTabla.jPanelTabla.add(vista.jScrollPaneTabla);
            formTabla.setLocationRelativeTo(vista);
            formTabla.setVisible(true);
            if (formTabla.isAceptado()) {
                vista.jButDefTablaDatos.setText(bundle.getString("LabelVer.Text"));
                vista.jSpinnerUGD.setEnabled(false);
                vista.jSpinnerSalud.setEnabled(false);
                datosdefinidos = true;
                vista.jChBEstratificacion.setEnabled(false);
            }
        }
        // Refreshes the focus order because acceptance can disable the spinners.
        setPluginTransversalPolicy();
    }
    
    void jSpinnerFocusGained(java.awt.event.FocusEvent evt) {                              
        JSpinner fuente = (JSpinner) evt.getComponent();
        // A thick dark border marks the focused spinner until jSpinnerFocusLost puts the saved
        // border back.
        fuente.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
    }

    public void jSpinnerFocusLost(java.awt.event.FocusEvent evt) {
        JSpinner fuente = (JSpinner) evt.getComponent();
        fuente.setBorder(bordeSpins);
    }

    /**
     * Rebuilds the model with the current row count and one column per health variable. Existing
     * cells are kept, and external headers are used when data were loaded.
     */
    void jSpinnerSaludStateChanged(javax.swing.event.ChangeEvent evt) {
        int numUGD = (Integer) vista.jSpinnerUGD.getValue();
        int numVariablesSalud = (Integer) vista.jSpinnerSalud.getValue();
        int filas = numUGD;
        // Unit and population, the socioeconomic column only while stratification is on, then
        // one column per health variable, as CrearTabla lays them out.
        int inicioSalud = varsocioeconomica ? 3 : 2;
        int columnas = inicioSalud + numVariablesSalud;
        // Rebuilds the table with those columns, copying every existing cell; cells beyond the old
        // table's bounds raise the caught exception and get default values instead.
        Object[][] datos = new Object[filas][columnas];
        for (int f = 0; f < filas; f++) {
            for (int c = 0; c < columnas; c++) {
                try {
                    datos[f][c] = vista.entradaJTable.getValueAt(f, c);
                } catch (ArrayIndexOutOfBoundsException ex) {
                    // New cells get defaults: "1" in the class column, 2 as a Long in the
                    // population column, and 0.0 everywhere else.
                    if (c == 0) {
                        datos[f][c] = String.valueOf(c +1);
                    }else if (c == 1){
                        datos[f][c] = Integer.valueOf(c + 1).longValue();
                    } 
                    else {
                        datos[f][c] = new Double(0);
                    }
                }
            }
        }
        String[] cabeceras = new String[columnas];
        cabeceras[0] = bundle.getString("UNIDADES");
        cabeceras[1] = bundle.getString("POBLACION");
        if (varsocioeconomica) {
            // The socioeconomic header comes from the external data whenever it exists, otherwise
            // from the bundle.
            if (datosExternos != null)
                cabeceras[2] = datosExternos.getCabeceraVSE();
            else
                cabeceras[2] = bundle.getString("SOCIOECONOMICA");
        }
        for (int j = inicioSalud; j < columnas; j++) {
            if(datosExternos!=null && datosExternos.getCabecerasVSAL().size()>(j-inicioSalud))
                cabeceras[j] = datosExternos.getCabecerasVSAL().get(j-inicioSalud);
            else
                cabeceras[j] = bundle.getString("SALUD ") + (j - inicioSalud + 1);
        }
        // Column classes mirror MyProperTableModel (String, Long, then Double), which selects the
        // editors set in configurartabla.
        Class[] types = new Class[columnas];
        for (int j = 0; j < columnas; j++) {
            if (j == 0) {
                types[j] = java.lang.String.class;
            } else if (j == 1) {
                types[j] = java.lang.Long.class;
            } else if (j == 2) {
                types[j] = java.lang.Double.class;
            } else {
                types[j] = java.lang.Double.class;
            }
        }
        // The anonymous model captures types, which is effectively final here.
        vista.entradaJTable.setModel(new DefaultTableModel(datos, cabeceras) {

            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }
        });
        configurartabla();
        setPluginTransversalPolicy();               
    }

    /**
     * Rows are added at the end, numbered from the current count plus one with zero values, or
     * removed from the end, until the count matches the spinner. The other rows keep their cells.
     */
    void jSpinnerUGDStateChanged(javax.swing.event.ChangeEvent evt) {
        int filas = (Integer) vista.jSpinnerUGD.getValue();
        if (filas > vista.entradaJTable.getRowCount()) {
            while (filas > vista.entradaJTable.getRowCount()) {
                DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
                String ugd = String.valueOf(vista.entradaJTable.getRowCount()+1);
                Object[] columna = new Object[vista.entradaJTable.getColumnCount()];
                columna[0] = ugd;
                columna[1] = new Long(0);
                // Needs at least three columns. Column 2 holds a Double whether it is the
                // socioeconomic column or the first health column.
                columna[2] = new Double(0);
                for (int i = 3; i < vista.entradaJTable.getColumnCount(); i++) {
                    columna[i] = new Double(0);
                }
                modelo.addRow(columna);
            }
        } else { // filas <= vista.entradaJTable.getRowCount()
            while (filas < vista.entradaJTable.getRowCount()) {
                DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
                modelo.removeRow(vista.entradaJTable.getRowCount() - 1);
            }
        }
    }

    /**
     * Up to four columns, the table resizes to fit. Beyond that, resizing is off and each column
     * is fixed at a quarter of the scroll pane width, less the scroll bar when there are more than
     * eight rows; for example, 488 px gives 122 px per column, so four columns show and the rest
     * scroll.
     */
    private void establecerAnchos() {
        vista.entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        if (vista.entradaJTable.getColumnCount() > 4) {
            vista.entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            int ancho = vista.jScrollPaneTabla.getWidth();
            if (vista.entradaJTable.getRowCount() > 9 || (vista.entradaJTable.getRowCount() > 8 && vista.entradaJTable.getColumnCount() > 4)) {
                ancho -= vista.jScrollPaneTabla.getVerticalScrollBar().getPreferredSize().width + 2;
            }
            int anchoColumna = ancho / 4;

            for (int j = 0; j < vista.entradaJTable.getColumnCount(); j++) {
                TableColumn column = vista.entradaJTable.getColumnModel().getColumn(j);
                column.setMaxWidth(anchoColumna);
                column.setMinWidth(anchoColumna);
                column.setPreferredWidth(anchoColumna);
            }
        }
    }

    /**
     * Line chart of the cumulative curve on unit axes with 0.1 ticks, a DLineAnnotation(0, 1), and
     * filled 4 px squares at the points. With numCategorias 1, series 0 is painted grey 125 and
     * series 1 grey 185.
     */
    private JFreeChart generarGrafico(String titulo, XYDataset dataset, int numCategorias) {
        String domain = bundle.getString("PROPORCIÓN ACUMULADA DE POBLACIÓN");
        String range = bundle.getString("PROPORCIÓN ACUMULADA DE CASOS");
        JFreeChart chart = ChartFactory.createXYLineChart(titulo, domain, range, dataset,
                PlotOrientation.VERTICAL, false, false, false);
        // Sobreescribir la fuente del título
        Font fuente = chart.getTitle().getFont();
        chart.getTitle().setFont(fuente.deriveFont(Font.BOLD, 14));
        final XYPlot plot = (XYPlot) chart.getPlot();
        DLineAnnotation annotation = new DLineAnnotation(0, 1);
        plot.addAnnotation(annotation);
        NumberAxis ejeDomain = (NumberAxis) plot.getDomainAxis();
        NumberAxis ejeRange = (NumberAxis) plot.getRangeAxis();
        XYLineRenderer renderer = new XYLineRenderer();
        plot.setRenderer(renderer);
        renderer.setBaseShapesVisible(true);
        //defino el tipo de forma a usar
        renderer.setBaseShapesFilled(true);
        ejeDomain.setLowerBound(0);
        ejeDomain.setUpperBound(1.0);
        ejeDomain.setTickUnit(new NumberTickUnit(0.1));
        ejeRange.setLowerBound(0);
        ejeRange.setUpperBound(1.0);
        ejeRange.setTickUnit(new NumberTickUnit(0.1));
        java.awt.geom.Rectangle2D r = new java.awt.geom.Rectangle2D.Double(-2, -2, 4, 4);
        plot.getRenderer().setSeriesShape(0, r);
        chart.setBackgroundPaint(Color.WHITE);
        for (int i = 0; i <= numCategorias; i++) {
            int c = 5;
            if (i == 0) {
                c = 125;
                Color color = new Color(c, c, c);
                renderer.setSeriesPaint(i,color);
            } else if (i == 1) {
                c = 185;
                Color color = new Color(c, c, c);
                renderer.setSeriesPaint(i, color);
            } else if (i == 2) {
                Color color = new Color(c, c, c);
                renderer.setSeriesPaint(i, color);
            } else if (i == 3) {
                c = 160;
                Color color = new Color(c, c, c);
                renderer.setSeriesPaint(i, color);
            } else if (i == 4) {
                c = 90;
                Color color = new Color(c, c, c);
                renderer.setSeriesPaint(i, color);
            }
        }
        return chart;
    }

    /**
     * Scatter of the observed points in black with 3 px squares. A second dataset on the same plot
     * holds the smoothed function for valorCopt, sampled at 1001 points over [0, 1] (every 0.001).
     * FORWARD order draws dataset 0 first, so the curve lies over the points.
     */
    private JFreeChart generarGrafico2(String titulo, XYDataset dataset, int numCategorias, double valorCopt) {
        String domain = bundle.getString("PROPORCIÓN ACUMULADA DE POBLACIÓN");
        String range = bundle.getString("PROPORCIÓN ACUMULADA DE CASOS");
        JFreeChart chart = ChartFactory.createScatterPlot(titulo,domain , range, dataset, PlotOrientation.VERTICAL, false, false, false);
        // Sobreescribir la fuente del título

        Font fuente = chart.getTitle().getFont();
        chart.getTitle().setFont(fuente.deriveFont(Font.BOLD, 14));
        final XYPlot plot = (XYPlot) chart.getPlot();
        DLineAnnotation annotation = new DLineAnnotation(0, 1);
        plot.addAnnotation(annotation);
        NumberAxis ejeDomain = (NumberAxis) plot.getDomainAxis();
        NumberAxis ejeRange = (NumberAxis) plot.getRangeAxis();
        ejeDomain.setLowerBound(0);
        ejeDomain.setUpperBound(1.0);
        ejeDomain.setTickUnit(new NumberTickUnit(0.1));
        ejeRange.setLowerBound(0);
        ejeRange.setUpperBound(1.0);
        ejeRange.setTickUnit(new NumberTickUnit(0.1));
        java.awt.geom.Rectangle2D r = new java.awt.geom.Rectangle2D.Double(-1.5, -1.5, 3, 3);
        plot.getRenderer().setSeriesShape(0, r);
        chart.setBackgroundPaint(Color.WHITE);
        for (int i = 0; i < plot.getSeriesCount(); i++) {
            plot.getRenderer().setSeriesPaint(i, Color.black);
        }
        // Segunda capa: curva suavizada
        FuncionSuavizadaIndices suavizar = new FuncionSuavizadaIndices(valorCopt);
        // numCalculos is an inherited field set here. sampleFunction2D needs
        // FuncionSuavizadaIndices to be a Function2D.
        numCalculos = 1001;
        XYDataset dataset2 = DatasetUtilities.sampleFunction2D(suavizar, 0.0, 1.0,numCalculos, "");
        XYItemRenderer renderer2 = new StandardXYItemRenderer();
        plot.setDataset(1, dataset2);
        plot.setRenderer(1, renderer2);
        for (int i = 0; i < plot.getSeriesCount(); i++) {
            renderer2.setSeriesPaint(i, Color.BLACK);
        }
        plot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);
        return chart;
    }

    private PluginValidador getPluginValidador(JTable tabladatos) {
        // The class identifier data come from the external data or the table, and go to the
        // validator with listaVSAL and the fixed flags and values as they stand.
        List datosIdentificadorClase = EdicionDeTablaDeDatos.obtenerDatosIdentificadorClase(datosExternos, vista.entradaJTable);
        return new MedicionEnDesigualdadesEnSaludValidador(tabladatos,
                true, true, true, true, true, true, true, false, listaVSAL, 
                1,
                true, 0.0, true, datosIdentificadorClase);
    }
    void selectIncludeSocioen(java.awt.event.ActionEvent evt){
        // The checkbox only flips the flag and the combos. The table's socioeconomic column
        // follows at its next rebuild by CrearTabla or the health spinner.
        varsocioeconomica = vista.jChBEstratificacion.isSelected();
        ConfigurarDialogo();
    }
    /**
     * Enables the direction combo that matters: socioeconomic when stratifying, class identifier
     * otherwise. The disabled combo is cut to a single not-applicable entry, the enabled one gets
     * positive and negative back if it held only that entry, and both selections must be non-null
     * Strings.
     */
    private void ConfigurarDialogo() {
        vista.jCBSentidoVariables.setEnabled(varsocioeconomica);
        vista.jLvarsocioeconomica.setEnabled(varsocioeconomica);
        vista.jCBSentidoIdentificador.setEnabled(!varsocioeconomica);
        vista.jLvaridentificador.setEnabled(!varsocioeconomica);
        
        if (varsocioeconomica){
            if (!((String) vista.jCBSentidoIdentificador.getSelectedItem()).equalsIgnoreCase(bundle.getString("LabelNoProcede.Text"))){
                DefaultComboBoxModel model = new DefaultComboBoxModel();
                model.addElement(bundle.getString("LabelNoProcede.Text"));
                vista.jCBSentidoIdentificador.setModel(model);
            }
            if (((String) vista.jCBSentidoVariables.getSelectedItem()).equalsIgnoreCase(bundle.getString("LabelNoProcede.Text"))){
                DefaultComboBoxModel model = new DefaultComboBoxModel();
                model.addElement(bundle.getString("LabelSentidoPositivo.Text"));
                model.addElement(bundle.getString("LabelSentidoNegativo.Text"));
                vista.jCBSentidoVariables.setModel(model);
            }
        } else {
            if (!((String) vista.jCBSentidoVariables.getSelectedItem()).equalsIgnoreCase(bundle.getString("LabelNoProcede.Text"))) {
                DefaultComboBoxModel model = new DefaultComboBoxModel();
                model.addElement(bundle.getString("LabelNoProcede.Text"));
                vista.jCBSentidoVariables.setModel(model);
            }
            if (((String) vista.jCBSentidoIdentificador.getSelectedItem()).equalsIgnoreCase(bundle.getString("LabelNoProcede.Text"))) {
                DefaultComboBoxModel model = new DefaultComboBoxModel();
                model.addElement(bundle.getString("LabelSentidoPositivo.Text"));
                model.addElement(bundle.getString("LabelSentidoNegativo.Text"));
                vista.jCBSentidoIdentificador.setModel(model);
            }
        }
    }
    
    /**
     * Replaces the model with a table sized from the spinners: classes numbered from 1, population
     * 0 as Long, 0.0 elsewhere. For example, 3 classes, 2 health variables and stratification give
     * 3 rows and 5 columns.
     */
    private void CrearTabla() {
        int count = 2;
        if (varsocioeconomica) {
            count++;

        }
        int countvarsalud = (Integer) vista.jSpinnerSalud.getValue();
        count += countvarsalud;
        String[] cabeceras = new String[count];
        count = 1;
        cabeceras[0] = bundle.getString("LabelUnidades.Text");
        cabeceras[count] = bundle.getString("LabelPoblacion.Text");
        count++;
        if (varsocioeconomica) {
            cabeceras[count] = bundle.getString("LabelSocioeconomica.Text");
            count++;
        }
        for (int i = 0; i < countvarsalud; i++) {
            cabeceras[count + i] = bundle.getString("LabelSalud.Text") + Integer.toString(i + 1);
        }

        int rowCount = (Integer) vista.jSpinnerUGD.getValue();
        Object[][] data = new Object[rowCount][cabeceras.length];

        DefaultTableModel model = new MyProperTableModel(data, cabeceras);
        vista.entradaJTable.setModel(model);
        for (int i = 0; i < rowCount; i++) {
            vista.entradaJTable.setValueAt(Integer.toString(i + 1), i, 0);
        }
        int ind = 1;
        for (int i = 0; i < rowCount; i++) {
            vista.entradaJTable.setValueAt(new Long(0), i, 1); // poblacion
        }
        ind++;
        for (int i = 0; i < rowCount; i++) {
            for (int j = ind; j < cabeceras.length; j++) {
                vista.entradaJTable.setValueAt(new Double(0), i, j);
            }
        }
        configurartabla();
    }
    @Override
    protected JTable getEntradaJTable() {
        return vista.entradaJTable;
    }

    @Override
    protected ArrayList<String> getCabecerasVSAL() {
        if (datosExternos != null) {
            return datosExternos.getCabecerasVSAL();
        } else {
            int numeroVariablesSalud = (Integer) vista.jSpinnerSalud.getValue();
            ArrayList<String> nombres = new ArrayList<String>();
            for (int i = 0; i < numeroVariablesSalud; i++) {
                nombres.add(bundle.getString("SALUD ") + (i + 1));
            }
            return nombres;
        }
    }
    /**
     * These column classes select JTable's default editors and renderers: String for the class,
     * Long for population, Double for every later column.
     */
    class MyProperTableModel extends DefaultTableModel {

        public MyProperTableModel(Object[][] rowData, Object[] columnNames) {
            super(rowData, columnNames);
        }
        public Class getColumnClass(int col) {
            if (col == 0) {
                return String.class;
            } else if (col == 1) {
                return Long.class;
            } else {
                return Double.class;
            }
        }
    }
}
