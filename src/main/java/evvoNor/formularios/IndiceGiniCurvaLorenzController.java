/*
 * Drives a Swing form that computes a Gini index and draws a Lorenz curve for each health variable
 * in a table whose columns are unit identifier, population and one or more health values. The
 * table is filled in one of two ways: by hand, sized by two spinners and edited in a separate
 * dialog, or from external data loaded by the automatic button, which also fixes the table's
 * shape. On calculation each health column is sorted together with the populations and handed to
 * IndiceGiniCurvaLorenzCalculos. It is optionally smoothed while a progress percentage is polled,
 * then charted with JFreeChart. The charts pass through an editor dialog, and presentaResultados
 * writes inputs, indices, charts and storage path into a report from the fields calculaResultados
 * left behind.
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
import java.awt.event.KeyListener;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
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

import evvoNor.calculos.IndiceGiniCurvaLorenzCalculos;
import evvoNor.datos.MedicionEnDesigualdadesEnSaludDatos;
import evvoNor.interfaz.EvvoNorPlugin;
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

/**
 * Extends IndicesSuavizadosController and uses fields this file does not declare, among them
 * inhibir, resultados, incremento, the progress fields, formPral and the working-file fields
 * printed in the report.
 */
class IndiceGiniCurvaLorenzController extends IndicesSuavizadosController {

    private ResourceBundle bundle = EvvoNorPlugin.bundle;
    private IndiceGiniCurvaLorenzForm vista;
    /**
     * Original spinner border, captured in the constructor so jSpinnerFocusLost can put it back
     * after jSpinnerFocusGained swaps in a dark highlight.
     */
    private Border bordeSpins;
    /**
     * Set by the automatic button and null while data are typed by hand; when set, its
     * health-variable headers name table columns, chart titles and report columns.
     */
    private MedicionEnDesigualdadesEnSaludDatos datosExternos;
    
    // resultados de gráficos
    private ArrayList<ImageIcon> graficos;
    /**
     * Filled together with graficos from the chart editor at the end of calculaResultados and read
     * index by index in presentaResultados, so the lists must stay aligned; only the first storage
     * path is printed.
     */
    private ArrayList<JFreeChart> cartas;
    private ArrayList<String> rutas;
    /**
     * Health-variable headers copied from the external data and passed to the validator; reset to
     * null by the clear button, so manual entry passes null.
     */
    private ArrayList<String> listaVSAL;
    
    /**
     * Dialog that hosts the table's scroll pane while the data are edited; disposed and rebuilt on
     * every reset.
     */
    private TablasForm formTabla;
    /**
     * Kept so configurartabla can remove the previous scroll listener before adding a new one,
     * leaving a single snapping listener however often the table is reconfigured.
     */
    private AdjustmentListener ajusteScroll;

    
    IndiceGiniCurvaLorenzController(IndiceGiniCurvaLorenzForm vista, 
            Frame vistaParent) {
        
        super(vista, vistaParent);
        this.vista = vista;        
        // Read before any focus handler can run, so this is the spinner's own border and not the
        // highlight.
        bordeSpins = vista.jSpinnerUGD1.getBorder();
        
    }

    /**
     * Returns the form to manual entry: external data and headers dropped, smoothing off, spinners
     * re-enabled at two units and one variable, a two-row table seeded with zeros and the sense
     * combo rebuilt from the positive and negative labels.
     */
    public void botonLimpiarActionPerformed() {
      
        listaVSAL = null;
        datosExternos = null;    
        vista.jCBSuavizacionCurva.setSelected(false);
        vista.jButDefTablaDatos.setText(bundle.getString("DEFINIR"));
        
        // Crea la nueva ventana para editar la tabla de datos
        if( null != formTabla )
            formTabla.dispose();

        // The trailing braces make an anonymous subclass of TablasForm; later edits go into this
        // dialog created after the reset, not the disposed one.
        formTabla = new TablasForm(vista, true, bundle.getString("TABLA DE DATOS"))
        {};

        formTabla.setSize(520, 265);
        formTabla.jPanelTabla.setSize(488, 177);
        
        
        // gurpo 1
        vista.jSpinnerUGD1.setEnabled(true);
        vista.jSpinnerSalud1.setEnabled(true);
        // Enabled first so the spinners accept the values; two units and one variable match the
        // two seeded rows and single health column below.
        vista.jSpinnerUGD1.setValue(2);
        vista.jSpinnerSalud1.setValue(1);

        vista.jCBSentidoVariables.setSelectedIndex(0);

        //MODELO DE ENTRADAS DE DATOS
        DefaultTableModel modeloEntradas = (DefaultTableModel) vista.entradaJTable.getModel();

        String[] Cabeceras = new String[3];
        Cabeceras[0] = bundle.getString("LabelUnidades.Text");
        Cabeceras[1] = bundle.getString("LabelPoblacion.Text");
        Cabeceras[2] = bundle.getString("LabelSalud1.Text");

        modeloEntradas.setColumnIdentifiers(Cabeceras);

        // setValueAt on a DefaultTableModel does not add rows or columns, so this assumes at least
        // two rows and three columns already exist; identifiers go in as Integer 1 and 2,
        // populations as Long 0 and health values as Double 0.0.
        modeloEntradas.setValueAt(1, 0, 0);
        modeloEntradas.setValueAt(2, 1, 0);
        modeloEntradas.setValueAt(0L, 0, 1);
        modeloEntradas.setValueAt(0L, 1, 1);
        modeloEntradas.setValueAt(0.0, 0, 2);
        modeloEntradas.setValueAt(0.0, 1, 2);

        // calculaResultados compares the selected text with the negative label to decide whether
        // to reverse the sorted data, so both entries must come from these same bundle keys.
        DefaultComboBoxModel model = new DefaultComboBoxModel();

        model.addElement(bundle.getString("LabelSentidoPositivo.Text"));
        model.addElement(bundle.getString("LabelSentidoNegativo.Text"));

        vista.jCBSentidoVariables.setModel(model);
    }
    
    /**
     * Rebuilds the focus cycle from the current enabled state; it is called again after every
     * change that can disable the spinners, since disabled spinners are left out of the order.
     */
    public void setPluginTransversalPolicy(){
    
        // Se definen los controles que participan del bucle de foco.
        Vector order = new Vector(8);

        if (vista.jSpinnerUGD1.isEnabled())
            order.add(vista.jSpinnerUGD1);

        if (vista.jSpinnerSalud1.isEnabled())
            order.add(vista.jSpinnerSalud1);

        order.add(vista.jBBotonAutomatico);
        order.add(vista.jButDefTablaDatos);
        order.add(vista.jCBSentidoVariables);
        order.add(vista.jCBSuavizacionCurva);
        order.add(vista.botonOcultar);

        order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);
        order.add(vista.botonCerrar);

        PluginsFocusTraversalPolicy focuspolicy =
                new PluginsFocusTraversalPolicy(order);

            vista.setFocusTraversalPolicy(focuspolicy);
            
    }

    /**
     * The validator wraps the current entry table and health headers; what follows for errors or
     * results is left to the inherited presentaErrores_Resultados.
     */
    public void botonCalcularActionPerformed(ActionEvent evt) {
        // Se verifica que los datos están correctos antes de realizar al cálculo del índice
        MedicionEnDesigualdadesEnSaludValidador validador = (MedicionEnDesigualdadesEnSaludValidador) getPluginValidador(vista.entradaJTable);
        presentaErrores_Resultados(validador);
    }

    /**
     * Computes one Gini index per health column and builds a Lorenz chart for each, returning a
     * one-row table whose first cell is the index label and whose later cells hold the formatted
     * indices. It returns null when smoothing fails to converge or when the wait is interrupted
     * after the form was hidden. It also advances the inherited progress fields and, through the
     * chart editor, sets graficos, cartas and rutas.
     */
    public String[][] calculaResultados() {
        
        // Cleared at the start; raised only on a smoothing failure or when the editor closes with
        // no images.
        inhibir = false;
        ArrayList<JFreeChart> cartasAntesEdit = new ArrayList<JFreeChart>();

        /* 1, Recogida de parámetros para los calculos */
        ArrayList<Long> poblaciones = new ArrayList<Long>();
        int numeroVSAL = (Integer) (vista.jSpinnerSalud1.getValue()); // número de variables de salud
        int numeroFilas = vista.entradaJTable.getRowCount(); // número de unidades de gestión
        // Progress restarts at zero on every run; each health variable then adds incremento
        // percent.
        porcentajeCalculado = 0;
        porcentajeD = 0;
               
        /* 2, Guardamos en una lista solo las poblaciones */                
        for (int i = 0; i < numeroFilas; i++) {
            // Populations are read as Long, the class jSpinnerSaludStateChanged gives column 1.
            poblaciones.add((Long) vista.entradaJTable.getValueAt(i, 1)); 
        }
        
        String sentidoVar = (String) vista.jCBSentidoVariables.getSelectedItem();
        
        /* 3, Generación de del array resultados*/
        resultados = new String[1][numeroVSAL + 1];
        resultados[0][0] = bundle.getString("ÍNDICE DE GINI");
        
        if (vista.jCBSuavizacionCurva.isSelected())
            resultados[0][0] = bundle.getString("ÍNDICE DE GINI SUAVIZADO");
        
        // Each variable owns an equal share of the progress bar: with 4 variables incremento is
        // 25, so variable index 2 moves the bar from 50 to 75.
        incremento = (100 / (double) numeroVSAL);
        boolean excepcion = false;
        
        /* 4, Cálculos para cada variable de la tabla de datos */
        for (int j = 0; j < numeroVSAL; j++) {
            // This local list shadows the listaVSAL field, so the field holding the external
            // headers is left unchanged.
            ArrayList<Double> listaVSAL = new ArrayList<Double>();
            ArrayList<Double> clonListaVSAL = new ArrayList<Double>();
           
            ArrayList<Long> clonPoblaciones = new ArrayList<Long>();           
            ArrayList<Long> poblacionesOrdenado = new ArrayList<Long>();
                  
            /* 4.1, Almacenamiento de la variable dentro de una lista */
            for (int contador = 0; contador < numeroFilas; contador++) {
                listaVSAL.add((Double) (vista.entradaJTable.getValueAt(contador, j + 2)));
            }
            
            /* 4.2, Se clonan las lista de casos y poblaciones para ordenarlas */
            clonListaVSAL = (ArrayList<Double>) listaVSAL.clone(); 
            // The clones are consumed by the selection loop below, which removes one element from
            // each per pass, leaving the lists read from the table intact.
            clonPoblaciones = (ArrayList<Long>) poblaciones.clone();   
            
            /* Variable para almacenar la lista de casos ordenada */
            ArrayList<Double> listaVSALTmp = new ArrayList<Double>();
            
            /* Se obtiene la posicion del elemento minimo de cada lista para ir
             * rellenando el vector de menor a mayor */            
            for(int i = 0; i< listaVSAL.size(); i++){                             
                // Selection sort: each pass takes the smallest remaining value and the population
                // at the same position, keeping the pairs together. A null is never picked while a
                // non-null remains, so nulls end up last; values 3.0, 1.0, 2.0 with populations
                // 10, 20, 30 come out as (1.0, 20), (2.0, 30), (3.0, 10).
                int pos = getPosicionMinimoLista(clonListaVSAL); // clon
              
                listaVSALTmp.add(clonListaVSAL.get(pos));                                
                poblacionesOrdenado.add(clonPoblaciones.get(pos));                
                clonPoblaciones.remove(pos); 
                clonListaVSAL.remove(pos);
            }
            
            // With the negative sense both lists are reversed together, so values run from largest
            // to smallest and keep their populations.
            if(sentidoVar.equalsIgnoreCase(bundle.getString("LabelSentidoNegativo.Text"))){
                Collections.reverse(listaVSALTmp);
                Collections.reverse(poblacionesOrdenado);
            }
            
            // The calculation object below receives these filtered, sorted lists, not the raw
            // table columns.
            filtrarListasSegunVariable(listaVSALTmp, poblacionesOrdenado);
            guardarNumeroDeClasesValidas(j, listaVSALTmp);
            
            /* 4.3, Creación de un objeto IndiceGiniCurvaLorenzCalculos por cada 
             * variable y obtención del número */
            IndiceGiniCurvaLorenzCalculos calculos = new IndiceGiniCurvaLorenzCalculos(poblacionesOrdenado, listaVSALTmp);
            // Unsmoothed index, formatted at once; with smoothing on, this cell is overwritten
            // further down by the smoothed index.
            double indiceConcentracion = calculos.getIndiceGini();           
            resultados[0][j + 1] = Formateador.formatoDecimales3.format(indiceConcentracion);

            
            /* Se obtienen los valores Xi (Proporción de población) e Yi
             * (Proporciones de casos) del objeto CalculoIndiceGini*/
            ArrayList<Double> ejeX = calculos.getValoresXi();
            DefaultIntervalXYDataset dataSet = new DefaultIntervalXYDataset();
            // Primitive copies of the cumulative proportions for the chart dataset; both arrays
            // take the length of the Xi list.
            double x[] = new double[ejeX.size()];
            double y[] = new double[ejeX.size()];
            
            for (int i = 0; i < ejeX.size(); i++) {
                x[i] = ejeX.get(i);
                y[i] = calculos.getValoresYi().get(i);
            }
            
            // valorCopt stays 0.0 unless smoothing runs; it feeds both the smoothed index and the
            // fitted curve in generarGrafico2.
            double valorCopt = 0.0d;
            double rmax = 0.0d;
            
            /* 5, Suavizado de la curva */
            if (vista.jCBSuavizacionCurva.isSelected()) {
                double valorTemporal = 0.0;
                double[] z = new double[100];
                
                // Grid of 100 abscissas built by adding 0.01 repeatedly, from about 0.01 to about
                // 1.00, at which the smoothed index is evaluated.
                for (int i = 0; i < 100; i++) {
                    valorTemporal += 0.01;
                    z[i] = valorTemporal;
                }
                               
                try {
                    double porcentTarea =0.0d;                                    
                    // Progress reached before this variable, so the polling below maps the
                    // calculation's fraction onto this variable's share only.
                    double porcInicial = porcentajeD;

                    
                    // Inicia el cálculo de la suavizacion
                    calculos.calcularC();
                    
                    // Barra de progreso
                    while((porcentTarea = calculos.getPorcentaje()) < 1){  
                        // Polls every 50 ms until getPorcentaje reaches 1; with porcInicial 25,
                        // incremento 25 and a fraction of 0.4 the bar shows 35. The loop waits
                        // only if calcularC returns before the work ends.
                        porcentajeD = porcInicial + (incremento * porcentTarea) ;
                        porcentajeCalculado = (int) porcentajeD;
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException ex) {
                            // An interrupt while the form is still visible only cuts the sleep
                            // short and polling resumes; once the form is hidden the run stops and
                            // returns null.
                            if (!vista.isVisible())
                                return null;
                        }
                    }
                    
                    // Set to the exact end of this variable's share, not to the last polled value.
                    porcentajeD = porcInicial + incremento;
                
                    porcentajeCalculado = (int) porcentajeD;
                    valorCopt = calculos.getValorC();
                    rmax = calculos.getRmax();
                    
                } catch (NumeroMaximoIteracionesAlcanzadoException ex) {
                    // Non-convergence aborts the whole run, not just this variable: the message is
                    // shown only if the form is visible, inhibir is raised and null is returned,
                    // so charts built for earlier variables are discarded.
                    String mensaje = ex.getMessage();
                    
                    if( vista.isVisible() )
                        JOptionPane.showMessageDialog(vista, mensaje, 
                                                      "Rennevan", JOptionPane.INFORMATION_MESSAGE);
                    
                    excepcion = true;
                    inhibir = true;
                    return null;
                    
                }
                
                // Replaces the unsmoothed index stored above with the smoothed one computed over
                // the z grid with valorCopt.
                resultados[0][j + 1] = Formateador.formatoDecimales3.format(
                                        calculos.getIndiceSuavizado(z, valorCopt));
            }
            
            
            if( !excepcion ){
            
                // Without smoothing no polling took place, so this variable's whole share is added
                // in one step.
                if (!vista.jCBSuavizacionCurva.isSelected())
                    porcentajeD += incremento;                
                porcentajeCalculado = (int) porcentajeD;

                /* Asignación de los datos en la Curva de Lorenz*/ 
                double[] x1 = x;
                // DefaultIntervalXYDataset wants start and end arrays per axis; reusing x and y
                // gives zero-width intervals, so each entry plots as a plain point.
                double x1Start[] = x;
                double x1End[] = x;
                double[] y1 = y;
                double y1Start[] = y;
                double y1End[] = y;

                // addSeries expects the order x, x start, x end, y, y start, y end; the series key
                // is empty because the charts are built without a legend.
                double [][] data1 = {x1, x1Start, x1End, y1, y1Start, y1End};
                dataSet.addSeries("", data1);

                /* Generación de graficas (antes del editor) */
                String titulo = bundle.getString("CURVA DE LORENZ");

                if (vista.jCBSuavizacionCurva.isSelected())
                    titulo += bundle.getString(" SUAVIZADA");

                // With several variables each title gets a suffix: the external header for index j
                // when one exists, else SALUD and the 1-based number; a single variable keeps the
                // bare title.
                if (numeroVSAL > 1) {
                    if (datosExternos != null && datosExternos.getCabecerasVSAL().size() > j)
                        titulo = titulo + ": " + datosExternos.getCabecerasVSAL().get(j);
                    else
                        titulo = titulo + bundle.getString(": SALUD ") + (j + 1);
                }
                
                // Plain runs get a line chart; smoothed runs get a scatter of the points plus the
                // fitted curve for valorCopt.
                if( !vista.jCBSuavizacionCurva.isSelected() )
                    cartasAntesEdit.add(generarGrafico(titulo, dataSet, 1));
                  
                else
                    cartasAntesEdit.add(generarGrafico2(titulo, dataSet, 1, valorCopt));
            }

        } /* Fin bucle */
                
        // All charts go to the editor together, each at 290 by 290.
        if( !excepcion ){
            /* 6, Llamada al editor de gráficos */
            DialogoRenraLia editor = new DialogoRenraLia(vista, true, 
                    290, 290, cartasAntesEdit.toArray(new JFreeChart[cartasAntesEdit.size()]));

            boolean graficosAceptados = editor.mostrarOEditarGraficos();
            // Only a refusal that also leaves no images raises inhibir; otherwise the editor's
            // images, charts and storage paths replace those of the previous run.
            if (!graficosAceptados && editor.getImagenes() == null)
                inhibir = true;
            else {
                inhibir = false;
                graficos = editor.getImagenes();
                cartas = editor.getCartas();
                rutas = editor.getRutasAlmacenamiento();
            } 
        }
        
        return resultados;
    }

    /**
     * Writes the report through a Presentador in a fixed order: title and file info, the four
     * input settings, valid class counts, the index table, each chart and the first storage path.
     * It reads resultados, graficos and cartas, so it expects a finished calculaResultados run
     * that kept its charts.
     */
    public void presentaResultados() {
        
        Presentador presentadora = new Presentador(formPral);
        presentadora.setMetodo("indiceGiniCurvaLorenz");
        String titulo = vista.titulo;
        presentadora.presentaTitulo(titulo);      
        presentadora.presentaInfoArchivo( archivoTrabajo, tablaTrabajo, mapaSeleccion,
            new String[] { bundle.getString("LabelIdentificadordeclase.Text"),
                           bundle.getString("LabelTamanodelasclases.Text"), 
                           bundle.getString("LabelVariablesSalud.Text")});

        presentadora.insertaCadena(bundle.getString("DATOS:"),
                                   "Tahoma", 12, Color.BLACK, true, false, false);

        presentadora.insertaCadena("                  ", 
                                   "Tahoma", 12, Color.BLACK, false, false, false);
        String[] nombre_Campos =new String[4];
        nombre_Campos[0] = bundle.getString("LabelNumerodeclase.Text");
        nombre_Campos[1] = bundle.getString("LabelNumerovariablesdesalud.Text");
        nombre_Campos[2] = bundle.getString("LabelSentidovariabledesalud.Text");
        nombre_Campos[3] = bundle.getString("LabelSuavizarelindicedeGiniylacurvadeLorenz.Text");
        String[] valor_Campos = new String[4];
        // The spinners are read again here, so they must still hold the values used by the run
        // being reported.
        valor_Campos[0] = ((Integer) (vista.jSpinnerUGD1.getValue())).toString();
        valor_Campos[1] = ((Integer) (vista.jSpinnerSalud1.getValue())).toString();
        valor_Campos[2] = (String) vista.jCBSentidoVariables.getSelectedItem();
        valor_Campos[3] = vista.jCBSuavizacionCurva.isSelected() ?
                          bundle.getString("SÍ") : bundle.getString("NO");
        presentadora.presentaDatos(nombre_Campos, valor_Campos, 270, 150);

        presentadora.insertaSalto();
        presentadora.insertaSalto();
        presentadora.insertaCadena(bundle.getString("RESULTADOS:"),
                                   "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        
        int numeroVariablesSalud = (Integer)vista.jSpinnerSalud1.getValue();
        // The label column widens from 150 to 200 with smoothing on, matching the longer smoothed
        // label in resultados.
        int[] anchos = getAnchosParaCabeceraNumeroClasesValido(vista.jCBSuavizacionCurva.isSelected() ? 200 : 150);
                
        presentarNumeroClasesValidasParaVariables(numeroVariablesSalud, presentadora, anchos);
     
        //cabeceras resultados
        int numeroVariablesSalud1 = (Integer) vista.jSpinnerSalud1.getValue();

        // One header and width per result column: an empty header over the label column, then 70
        // pixels per variable; three variables without smoothing give widths 150, 70, 70, 70.
        String[] cbs = new String[1 + numeroVariablesSalud1];
        int[] anchos1 = new int[1 + numeroVariablesSalud1];
        cbs[0] = "";
        anchos1[0] = 150;
        
        if (vista.jCBSuavizacionCurva.isSelected())
            anchos1[0] = 200;
            
        for (int i = 0; i < numeroVariablesSalud1; i++) {
            
            // External names are used while there are enough of them; any other column gets SALUD
            // and its 1-based number.
            if (datosExternos != null && datosExternos.getCabecerasVSAL().size() > i)
                cbs[i + 1] = datosExternos.getCabecerasVSAL().get(i);
            else
                cbs[i + 1] = bundle.getString("SALUD ")+(i + 1);
            
            anchos1[i + 1] = 70;
        }
        presentadora.construyeCabecerasResultados(cbs, anchos1);
        presentadora.construyeValoresResultados(resultados, anchos1);

        presentadora.insertaCadena("                  ", "Tahoma", 12, 
                                   Color.BLACK, false, false, false);
        presentadora.presentaResultados();
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        presentadora.insertaCadena(bundle.getString("GRÁFICO:"), "Tahoma", 12,
                                   Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK,
                                   false, false, false);
        
        // Graficos
        for (int i = 0; i < graficos.size(); i++) {

            // graficos and cartas are read at the same index, so the editor's lists must have
            // equal length.
            presentadora.presentaGrafico(graficos.get(i), cartas.get(i));
            presentadora.insertaCadena("                  ", "Tahoma", 12, 
                                       Color.BLACK, false, false, false); 
        }
        
        presentadora.insertaSalto();

        // rutas is tested for null before its first entry, and only that first path reaches the
        // report.
        if( null != rutas && null != rutas.get(0) )
        {
            // solo se mostrará en el informe una sola ruta
            presentadora.insertaCadena("                  ", "Tahoma", 12, 
                                       Color.BLACK, false, false, false);

            presentadora.insertaCadena(bundle.getString("*GUARDADO EN: ")+rutas.get(0),
                                       "Times new roman", 11, Color.BLACK, false, false, false);
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }
        
        presentadora = null;
    }
          
    /**
     * Loads data from outside the form, fills the entry table from them and freezes the spinners
     * so the table shape stays tied to the loaded data.
     */
    public void botonAutomaticoActionPerformed(ActionEvent evt) 
    {
        datosExternos = null;
        /* 1, Creación de la clase encargada de obtener los datos externos */
        if( null == formPral )
            datosExternos = new MedicionEnDesigualdadesEnSaludDatos(vista, null, null, false, false, false);
        else
            datosExternos = new MedicionEnDesigualdadesEnSaludDatos(vista,  
                                    formPral.getProgressBar(), formPral.getLabelProgreso(), 
                                    false, false, false);
        /* 2, Comprueba los datos externos */
         if( !comprobarDatosExternos(datosExternos) )
             return;
        
        /* 3, Obtención de los datos externos en listas */
        ArrayList<String> listaUGD = datosExternos.getUGD();
        // Populations arrive as Double and are converted below; their count also bounds the rows
        // read for each health variable.
        ArrayList<Double> listaPoblaciones = datosExternos.getPoblaciones();
        int tamanoPoblaciones = listaPoblaciones.size();
       
        /* 3,Obtención del número de variables VSAL y cambio en el Jtable */
        int numVSAL = datosExternos.getCabecerasVSAL().size();
        // The health count comes from the header list, so each header maps to one table column
        // starting at index 2.
        vista.jSpinnerSalud1.setValue(numVSAL);
        
        /* 4, Número de UGD del jSPinnerUGD y el número de filas de la tabla de datos.*/
        vista.jSpinnerUGD1.setValue(listaUGD.size());
        // Disabled after their values are set, so the spinners show the loaded shape but cannot
        // change it; the focus order rebuilt at the end drops them.
        vista.jSpinnerUGD1.setEnabled(false);
        vista.jSpinnerSalud1.setEnabled(false);
        
        this.listaVSAL = datosExternos.getCabecerasVSAL();
        
        /* 5, Definición de las cabeceras de la JTable */
        DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
        String[] cabeceras = new String[numVSAL + 2];
        cabeceras[0] = bundle.getString("LabelUnidades.Text");
        cabeceras[1] = bundle.getString("LabelPoblacion.Text");
        
        for (int j = 2; j < numVSAL +2; j++) {
            // A missing or empty header falls back to the bundle label plus a number: column j = 2
            // gets 1, column 3 gets 2.
            if (listaVSAL.get(j - 2) == null || listaVSAL.get(j - 2).equals(""))
                cabeceras[j] = bundle.getString("LabelSalud.Text") + (j - 1);
            else
                cabeceras[j] = listaVSAL.get(j - 2);
        }
        
        modelo.setColumnIdentifiers(cabeceras);
        
        /* 6, Almacenamiento de los datos en la JTable */
        for (int i = 0; i < listaUGD.size(); i++) {
            // setValueAt does not add rows, so every row index up to listaUGD.size() - 1 must
            // already exist in the table.
            vista.entradaJTable.setValueAt(listaUGD.get(i), i, 0);
            
            // asegurarnos de que no se guarda el NULL como longValue
            Long valorPoblacion = (listaPoblaciones.get(i) == null) ? null : listaPoblaciones.get(i).longValue();
            // longValue truncates a fractional population, so 1200.7 becomes 1200; checking for
            // null first avoids unboxing it.
            vista.entradaJTable.setValueAt(valorPoblacion, i, 1);            
        }

        for (int j = 0; j < numVSAL; j++) {
            for (int i = 0; i < tamanoPoblaciones; i++) {
                // Health variable j goes to table column j + 2, after the identifier and
                // population columns.
                vista.entradaJTable.setValueAt(datosExternos.getValoresVSAL(j).get(i), i, j + 2);
            }
        }      
 
        // Reapplies editors, renderers, widths and scroll snapping to the filled table, then
        // relabels the data button and refreshes the focus order.
        configurartabla();
        vista.jButDefTablaDatos.setText(bundle.getString("VER"));
        setPluginTransversalPolicy();
    }
        
     // Configura las caracteristicas de la tabla de entradas
    void configurartabla() {

        // Single cells rather than whole rows are selectable, so values can be edited one at a
        // time.
        vista.entradaJTable.setRowSelectionAllowed(false);
        vista.entradaJTable.setCellSelectionEnabled(true);

        // Commits a pending cell edit when the table loses focus, so a value typed just before
        // pressing a button reaches the model.
        vista.entradaJTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        // This method runs on every reshape, so earlier TablasKeyListener instances are removed
        // first to keep only one.
        for (KeyListener kl : vista.entradaJTable.getKeyListeners())
            if (kl instanceof TablasKeyListener)
                vista.entradaJTable.removeKeyListener(kl);
        vista.entradaJTable.addKeyListener(new TablasKeyListener(vista.entradaJTable));

        // Formato de los números.
        JTextField txt = new JTextField();
        // Editors and renderers are keyed by column class, matching the types from
        // jSpinnerSaludStateChanged: Double health values at 3 decimals, Long populations and
        // String identifiers.
        FormatoDecimalesEditor editor = new FormatoDecimalesEditor(txt, 3);
        vista.entradaJTable.setDefaultEditor(Double.class, editor);

        vista.entradaJTable.setDefaultRenderer(Double.class, new FormatoDecimalesRender(3));

        // Editor para enteros largos
        JTextField txt1 = new JTextField();
        FormatoEnterosLargoEditor editor1 = new FormatoEnterosLargoEditor(txt1);
        vista.entradaJTable.setDefaultEditor(Long.class, editor1);

        // Editor para textos con borde negro.
        JTextField txt2 = new JTextField();
        Border defaultBorder = BorderFactory.createLineBorder(java.awt.Color.BLACK, 2);
        txt2.setBorder(defaultBorder);
        DefaultCellEditor editor2 = new DefaultCellEditor(txt2);
        vista.entradaJTable.setDefaultEditor(String.class, editor2);

        // Para renderizar la primera columna.
        TableColumn columna1 = vista.entradaJTable.getColumnModel().getColumn(0);
        // This renderer is set on the TableColumn rather than by class; a new model recreates the
        // columns and loses it, which is one reason this method runs again after a reshape.
        DefaultTableCellRenderer render = new DefaultTableCellRenderer();

        render.setHorizontalAlignment(JLabel.CENTER);
        columna1.setCellRenderer(render);

        // Ajusta los anchos de las columnas
        establecerAnchos();

        vista.jScrollPaneTabla.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel());
        if (ajusteScroll != null)
            vista.jScrollPaneTabla.getVerticalScrollBar().removeAdjustmentListener(ajusteScroll);
        vista.jScrollPaneTabla.getVerticalScrollBar().addAdjustmentListener(ajusteScroll = new AdjustmentListener() {

            @Override
            public void adjustmentValueChanged(AdjustmentEvent e) {
                // Snaps the vertical scroll to whole rows by rounding the offset to the nearest
                // multiple of the row height. With 16-pixel rows, 23 leaves 7 and goes back to 16,
                // while 25 leaves 9 and moves on to 32.
                int numPixSalto = vista.entradaJTable.getRowHeight();
                int resto = e.getValue() % numPixSalto;
                int numSaltos = e.getValue() / numPixSalto;

                JScrollBar scroll = (JScrollBar) e.getSource();

                // The two branches cover every remainder, so each adjustment ends on a row
                // boundary; an offset already on one is set to itself.
                if (resto < numPixSalto / 2) // retrocedemos un salto
                {
                    scroll.setValue(numSaltos * numPixSalto);
                }
                else if (resto >= numPixSalto / 2) // avanzamos un salto
                {
                    numSaltos++;
                    scroll.setValue(numSaltos * numPixSalto);
                }
            }
        });
    }
    
    // Acción que modifica la tabla de datos.
    void jButDefTablaDatosActionPerformed(java.awt.event.ActionEvent evt) {

        // Every cell is copied before the dialog opens so that a cancel can restore it.
        int numFilas = vista.entradaJTable.getRowCount();
        int numColumnas = vista.entradaJTable.getColumnCount();
        
        // Se copia la tabla para manejar el valor CANCELAR
        Object[][] datosAntes = new Object[numFilas][numColumnas];
        
        for (int i = 0; i < numFilas; i++)
            for (int j = 0; j < numColumnas; j++)
                datosAntes[i][j] = vista.entradaJTable.getValueAt(i, j);

        // Modifica la tabla de datos.
        formTabla.jPanelTabla.add(vista.jScrollPaneTabla);
        // The scroll pane was just added to the dialog's panel, and a Swing component has one
        // parent, so the table now shows inside formTabla. isAceptado is read right after
        // setVisible, so this relies on the dialog returning only once it closes.
        formTabla.setLocationRelativeTo(vista);
        formTabla.setVisible(true);

        // Si se ha cancelado la operacion, se muestran los datos originales
        if( !formTabla.isAceptado() ){
            // Cancel writes the snapshot back cell by cell over the size recorded before editing.
            for (int i = 0; i < numFilas; i++)
                for (int j = 0; j < numColumnas; j++)
                    vista.entradaJTable.setValueAt(datosAntes[i][j], i, j);
        } else { // se manipuló la tabla de datos
            // Accepting locks both spinners, so the edited table can no longer be resized from the
            // form.
            vista.jButDefTablaDatos.setText(bundle.getString("VER"));
            vista.jSpinnerUGD1.setEnabled(false);
            vista.jSpinnerSalud1.setEnabled(false);
        }
        
        // Rebuilt because the spinners may just have been disabled.
        setPluginTransversalPolicy();
    }

    // Acción que modifica el spinner de grupo de unidades
    void jSpinnerUGDStateChanged(ChangeEvent evt) {
        // Filas que tendrá la tabla.
        int filas = (Integer) (vista.jSpinnerUGD1.getValue());

        // Amplía o reduce la tabla de entradas según el número de filas indicado.
        if (filas > vista.entradaJTable.getRowCount()) {
            // Amplia la tabla
            while (filas > vista.entradaJTable.getRowCount()) {
                // Appended rows get the next 1-based number as a String identifier, population 0
                // and 0.0 in every health column; growing from 2 to 4 rows adds identifiers "3"
                // and "4".
                DefaultTableModel modelo = (DefaultTableModel) (vista.entradaJTable.getModel());
                String ugd = String.valueOf(vista.entradaJTable.getRowCount() + 1);
                Object[] columna = new Object[vista.entradaJTable.getColumnCount()];
                columna[0] = ugd;
                columna[1] = new Long(0);

                for (int i = 2; i < vista.entradaJTable.getColumnCount(); i++) {
                    columna[i] = new Double(0);
                }
                modelo.addRow(columna);
            }
        } else // Decrementa la tabla
        {

            // Shrinking removes rows from the bottom, so the first rows keep their data.
            while (filas < vista.entradaJTable.getRowCount()) {
                DefaultTableModel modelo = (DefaultTableModel) (vista.entradaJTable.getModel());
                modelo.removeRow(vista.entradaJTable.getRowCount() - 1);
            }
        }
    } // Fin de jSpinnerUGDStateChanged

    //Acción para cambiar el color del borde del spin
    void jSpinnerFocusGained(FocusEvent evt) {
        JSpinner fuente = (JSpinner)(evt.getComponent());
        // A dark 2-pixel border marks the focused spinner until jSpinnerFocusLost restores the
        // saved one.
        fuente.setBorder( BorderFactory.createLineBorder(Color.DARK_GRAY, 2) );
    } 
    
    public void jSpinnerFocusLost(FocusEvent evt) {
        JSpinner fuente = (JSpinner)(evt.getComponent());
        fuente.setBorder(bordeSpins);
    }

    /**
     * Reshapes the table to the current unit and variable counts by building a new model, copying
     * the cells that already exist and filling the rest with defaults.
     */
    void jSpinnerSaludStateChanged(ChangeEvent evt) {

        // Filas y columnas necesarias para la tabla.
        int numUGD = (Integer) (vista.jSpinnerUGD1.getValue());
        int numVariablesSalud = (Integer) (vista.jSpinnerSalud1.getValue());
        int filas = numUGD;
        int columnas = 2 + numVariablesSalud;

        Object[][] datos = new Object[filas][columnas];

        // Rellena la tabla con el contenido anterior de la tabla de entrada.
        for (int f = 0; f < filas; f++) {
            for (int c = 0; c < columnas; c++) {
                try {
                    // Positions outside the old table throw ArrayIndexOutOfBoundsException and get
                    // a default by column: a 1-based identifier string, a Long population or a 0.0
                    // health value; cells present before keep their values.
                    datos[f][c] = vista.entradaJTable.getValueAt(f, c);
                } catch (ArrayIndexOutOfBoundsException ex) {
                    if (c == 0) {
                        datos[f][c] = String.valueOf(f + 1);
                    } else if (c == 1) {
                        datos[f][c] = new Long(c + 1);
                    } else {
                        datos[f][c] = new Double(0);
                    }
                }
            } // for c
        } // for f

        // Actualiza las cabeceras.
        String[] cabeceras = new String[columnas];
        cabeceras[0] = bundle.getString("LabelUnidades.Text");
        cabeceras[1] = bundle.getString("LabelPoblacion.Text");

        for (int j = 2; j < columnas; j++) {
            // An external name is used when one exists for the column; otherwise the bundle label
            // plus a number, so column 2 is labelled 1.
            if (datosExternos != null && datosExternos.getCabecerasVSAL().size() > j - 2)
                cabeceras[j] = datosExternos.getCabecerasVSAL().get(j-2);
            else
                cabeceras[j] = bundle.getString("LabelSalud.Text") + (j - 1);
        }

        // Tipo de los datos que pueden ser introducidos
        // en cada una de las columnas.
        Class[] types = new Class[columnas];

        // Column 0 is String, column 1 Long and every later column Double, the classes the default
        // editors and renderers are keyed on.
        for (int j = 0; j < columnas; j++) {
            if (j == 0) {
                types[j] = String.class;
            } else if (j == 1) {
                types[j] = Long.class;
            } else {
                types[j] = Double.class;
            }
        } // for

        // Redimensiona la tabla.
        vista.entradaJTable.setModel(new javax.swing.table.DefaultTableModel(datos, cabeceras) {

            // Returning these types lets the class-keyed editors and renderers from
            // configurartabla apply; the array is captured by the anonymous model.
            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }
        });

        // The new model replaces the columns, so column settings, widths and scroll snapping are
        // applied again and the focus order is refreshed.
        configurartabla();
        setPluginTransversalPolicy();
    }

    // Cambia el tamaño de las columnas
    private void establecerAnchos() {

        // With up to three columns, that is one health variable, the columns share the width
        // automatically.
        vista.entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);

        // More than three columns turn auto-resize off and give each column a third of the pane,
        // so three columns show at once and the rest scroll sideways; a 300-pixel pane gives
        // 100-pixel columns.
        if (vista.entradaJTable.getColumnCount() > 3) {

            vista.entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

            int larguraTabla = vista.jScrollPaneTabla.getWidth();

            // Ajusta el tamaño de la tabla cuando hay scroll
            if (vista.entradaJTable.getRowCount() > 9 ||
                (vista.entradaJTable.getRowCount() > 8 && vista.entradaJTable.getColumnCount() > 3)) {

                // Inside this branch the column count already exceeds 3, so the test amounts to
                // more than 8 rows; the vertical scrollbar width plus 2 pixels is then taken from
                // the space.
                larguraTabla -= vista.jScrollPaneTabla.getVerticalScrollBar().getPreferredSize().width + 2;
            }

            int anchoColumna = larguraTabla / 3;
            // Cambia el tamaño de todas las columnas.
            for (int j = 0; j < vista.entradaJTable.getColumnCount(); j++) {
                TableColumn column = vista.entradaJTable.getColumnModel().getColumn(j);

                // Equal minimum, maximum and preferred widths pin each column so it cannot be
                // dragged wider or narrower.
                column.setMaxWidth(anchoColumna);
                column.setMinWidth(anchoColumna);
                column.setPreferredWidth(anchoColumna);
            }
        }
    }
    /**
     *  Devuelve las posición del menor elemento de la lista *
     */
    private int getPosicionMinimoLista(ArrayList<Double> lista){
            
            // Returns the index of the smallest non-null value, taking the last one on ties
            // because of <=; for 2.0, 1.0, 1.0 it returns 2. A null first element starts the
            // search at Double.MAX_VALUE, and a list holding only nulls yields 0.
            double temporal = lista.get(0) == null ? Double.MAX_VALUE : lista.get(0);
            int posicion = 0;
            
            for (int i = 0; i < lista.size(); i++) {
                if(lista.get(i) != null && lista.get(i) <= temporal){
                    temporal = lista.get(i);
                    posicion = i;
                }
            }
            
            return posicion;
    }

    /**
     * Builds the unsmoothed Lorenz chart: a line chart with marked points over fixed axes of
     * cumulative population and cumulative cases, without legend, tooltips or URLs.
     */
    private JFreeChart generarGrafico(String titulo, XYDataset dataset, int numCategorias) {
        
        String domain = bundle.getString("PROPORCIÓN ACUMULADA DE POBLACIÓN");
        String range = bundle.getString("PROPORCIÓN ACUMULADA DE CASOS");

        JFreeChart chart = ChartFactory.createXYLineChart(titulo,
                domain, range, dataset, PlotOrientation.VERTICAL, false, false, false);

        // Cambia la fuente del título
        Font fuente = chart.getTitle().getFont();
        chart.getTitle().setFont(fuente.deriveFont(Font.BOLD, (float) 14));

        XYPlot plot = (XYPlot) chart.getPlot();
        plot.addAnnotation(new DLineAnnotation(0, 1));

        NumberAxis ejeDomain = (NumberAxis) plot.getDomainAxis();
        NumberAxis ejeRange = (NumberAxis) plot.getRangeAxis();

        // Replaces the renderer the factory created, so the shape and colour settings below act on
        // this XYLineRenderer.
        XYLineRenderer renderer = new XYLineRenderer();
        plot.setRenderer(renderer);

        renderer.setBaseShapesVisible(true);
        renderer.setBaseShapesFilled(true);

        // establecer los limites de los ejes
        ejeDomain.setLowerBound(0.0D);   // limite inferior

        // Both axes run from 0 to 1 with ticks every 0.1, so every chart shares the same scale.
        ejeDomain.setUpperBound(1.0D);  // limite superior

        // espacio de separacion de las marcas
        ejeDomain.setTickUnit(new NumberTickUnit(0.1));

        // establecer los limites de los ejes
        ejeRange.setLowerBound(0.0D);  // limite inferior
        ejeRange.setUpperBound(1.0D);  // limite superior

        // espacio de separacion de las marcas
        ejeRange.setTickUnit(new NumberTickUnit(0.1));

        // forma del punto
        Rectangle2D r = new Rectangle2D.Double(-2, -2, 4, 4);
        // A 4 by 4 square centred on each data point.
        plot.getRenderer().setSeriesShape(0, r);

        // color de fondo
        chart.setBackgroundPaint(Color.WHITE);

        // color de las series
        // 1, para 2 categoricas
        // 2, para 3 categoricas
        // 3, para 4 categoricas
        // 4, para 5 categoricas
        
        int c;
        
        // Runs from 0 to numCategorias inclusive; with numCategorias 1, series 0 is painted gray
        // 125 and series 1 gray 185.
        for (int i = 0; i <= numCategorias; i++) {
            c = 5;
            if (i == 0) {
                c = 125;
                Color color = new Color(c, c, c);
                renderer.setSeriesPaint(i, color);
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
     * Builds the smoothed chart: the data points as a black scatter and, as a second dataset, the
     * fitted curve of FuncionSuavizadaIndices for valorCopt.
     */
    private JFreeChart generarGrafico2(String titulo, XYDataset dataset, 
                                       int numCategorias, double valorCopt) {
        
        String domain = bundle.getString("PROPORCIÓN ACUMULADA DE POBLACIÓN");
        String range = bundle.getString("PROPORCIÓN ACUMULADA DE CASOS");

        JFreeChart chart1 = ChartFactory.createScatterPlot(titulo,
                domain, range, dataset, PlotOrientation.VERTICAL, false, false, false);

        // Cambia la fuente del título
        Font fuente = chart1.getTitle().getFont();
        chart1.getTitle().setFont(fuente.deriveFont(Font.BOLD, (float) 14));

        XYPlot plot = (XYPlot) chart1.getPlot();
        plot.addAnnotation(new DLineAnnotation(0, 1));

        NumberAxis ejeDomain = (NumberAxis) plot.getDomainAxis();
        NumberAxis ejeRange = (NumberAxis) plot.getRangeAxis();

        // establecer los limites de los ejes
        ejeDomain.setLowerBound(0.0D);   // limite inferior
        ejeDomain.setUpperBound(1.0D);  // limite superior
        // espacio de separacion de las marcas
        ejeDomain.setTickUnit(new NumberTickUnit(0.1));

        // establecer los limites de los ejes
        ejeRange.setLowerBound(0.0D);  // limite inferior
        ejeRange.setUpperBound(1.0D);  // limite superior
        // espacio de separacion de las marcas
        ejeRange.setTickUnit(new NumberTickUnit(0.1));

        // color de la serie de puntos
        plot.getRenderer().setSeriesPaint(0, Color.BLACK);

        // forma del punto
        Rectangle2D r = new Rectangle2D.Double(-1.5, -1.5, 3, 3);
        plot.getRenderer().setSeriesShape(0, r);

        // color de fondo
        chart1.setBackgroundPaint(Color.WHITE);

        // color de las series (puntos)
        // 1, para 2 categoricas
        // 1, para 3 categoricas
        // 1, para 4 categoricas
        // 1, para 5 categoricas

        for (int i = 0; i < plot.getSeriesCount(); i++) {
            plot.getRenderer().setSeriesPaint(i, Color.black);
        }

        /* agregar curva suavizada */
        IndicesSuavizadosController.FuncionSuavizadaIndices suavizar = new IndicesSuavizadosController.FuncionSuavizadaIndices(valorCopt);
        // Samples the function at 101 evenly spaced x values from 0.0 to 1.0, a step of 0.01,
        // drawn by its own StandardXYItemRenderer.
        XYDataset dataset2 = DatasetUtilities.sampleFunction2D(suavizar, 0.0, 1.0, 101, "");
        XYItemRenderer renderer2 = new StandardXYItemRenderer();
        plot.setDataset(1, dataset2);
        plot.setRenderer(1, renderer2);

        // getSeriesCount counts the series of the primary dataset, one here, so this paints series
        // 0 of the curve black.
        for (int i = 0; i < plot.getSeriesCount(); i++) {
            renderer2.setSeriesPaint(i, Color.BLACK);
        }

        //Se asegura que los renderizadores se dibujen en el orden añadido
        plot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);

        return chart1;
    }
    
    /**
     * Validator over the given table: column 1 holds populations, listaVSAL supplies variable
     * names, null unless external data were loaded, and the class identifiers come from
     * EdicionDeTablaDeDatos using datosExternos.
     */
    private PluginValidador getPluginValidador( JTable tabladatos )
    {
        List datosIdentificadorClase = EdicionDeTablaDeDatos.obtenerDatosIdentificadorClase(datosExternos, tabladatos);
        
        // GRUPO 1
        return new MedicionEnDesigualdadesEnSaludValidador
            ( tabladatos, 
                    false, // no no se puede ver las filas 
                    true,  // se puede ver las columnas pa leer 
                    true,  // se puede validar las celdas de los totales 
                    true,  // se puede validar las celdas del identificador
                    true,  // validacion la celda de necesidades 
                    true,  // validacion poblacion no nulaa 
                    true,  // valida si puede ser null o no 
                    false, // necesidades debe ser final
                    listaVSAL,  // lista con los n nombres para las variables de salud
                    1, // columna donde está la poblacion en la tabla
                    true, 0.0, true, datosIdentificadorClase);
    }

    @Override
    protected JTable getEntradaJTable() {
        return vista.entradaJTable;
    }

    @Override
    protected ArrayList<String> getCabecerasVSAL() {
        
        // With no external data the names are generated from the spinner count as SALUD 1, SALUD 2
        // and so on.
        if (datosExternos != null)
            return datosExternos.getCabecerasVSAL();

        int numeroVariablesSalud = (Integer) vista.jSpinnerSalud1.getValue();
        ArrayList<String> nombres = new ArrayList<String>();

        for (int i = 0; i < numeroVariablesSalud; ++i) {
            nombres.add(bundle.getString("SALUD ") + (i+1));
        }

        return nombres;    
    }      
} // Fin clase
