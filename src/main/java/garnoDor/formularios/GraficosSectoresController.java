/*
 * Drives a pie-chart dialog. botonAutomaticoActionPerformed loads the variable to summarise and
 * the optional variable to segment into datosExternos and shows their headers. calculaResultados
 * counts how often each distinct value occurs and builds one chart per segment, or a single chart
 * when there is no segmentation. It then hands the charts to an editor dialog and keeps the
 * accepted images, charts and storage paths in fields. presentaResultados reads those fields by
 * index, so a calculation must have been accepted before the report is written. The two checkboxes
 * and the decimals spinner decide both the chart labels and the summary row of the report.
 */
package garnoDor.formularios;

import garnoDor.calculos.TablasFrecuenciaCalculos;
import garnoDor.datos.GraficosSectoresDatos;
import garnoDor.peldetro.GarnoDorBundleBuilder;
import garnoDor.validadores.GraficosSectoresValidador;

import renraLia.vistas.DialogoRenraLia;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.formularios.PluginController;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.border.Border;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.PiePlot;
import org.jfree.data.general.DefaultPieDataset;

/**
 * Clase que realiza el control de la tarea de creación de gráficos de sectores
 *
 */
class GraficosSectoresController extends PluginController {  
    private final GraficosSectoresForm vista;
    private HashMap<String,ArrayList> mapaResultados;
    /**
     * Set only by botonAutomaticoActionPerformed. calculaResultados and presentaResultados
     * dereference it directly, so the Automático step must come first.
     */
    private GraficosSectoresDatos datosExternos;
    /**
     * Headers of the segmenting and summarised variables. resumir is what the validator receives,
     * and botonLimpiarActionPerformed resets it to null.
     */
    private String segmentar,resumir;
    /**
     * graficos, cartas and rutas are filled together from the editor. Index i in each refers to
     * the i-th segment, or to the single chart when there is no segmentation.
     */
    private ArrayList<ImageIcon> graficos;
    private ArrayList<JFreeChart> cartas;
    private ArrayList<String> rutas;
    /**
     * Original spinner border, captured in the constructor so the focus-lost handler can restore
     * it after the focus-gained handler replaces it.
     */
    private final Border bordeSpins;
    private final ResourceBundle bundle = GarnoDorBundleBuilder.getBundle();   // localización
    /**
     * Constructor de la clase
     * @param vista Vista que actua el controlador
     * @param vistaParent Vista padre
     */
    GraficosSectoresController(GraficosSectoresForm vista, Frame vistaParent){
        super(vista,vistaParent);
        this.vista=vista;
        // Must run before any focus event on the spinner, otherwise the highlighted border could
        // be saved as the "original" one.
        bordeSpins=vista.jSpinnerDecimales.getBorder();
    }    
    /**
     * Actuación al pulsar el botón Limpiar, borra la lista de resumir y segmentar
     */
    public void botonLimpiarActionPerformed(){
        vista.jListResumir.setModel(new DefaultListModel());
        vista.jListSegmentar.setModel(new DefaultListModel());
        // Restores the default label choice: frequencies on, percentages off, and 0 decimals.
        vista.jCheckFrecuencias.setSelected(true);
        vista.jCheckPorcentajes.setSelected(false);
        resumir = null;
        // Detaches the data from the filter so no filtering string survives the clearing.
        vista.filtro.setDatos(null);
        vista.jSpinnerDecimales.setValue(0);
        liberarAsistente();
    }
    /**
     * Establece los componentes y su orden de recorrido transversal
     */
    @Override
    public void setPluginTransversalPolicy(){
        // Builds the Tab order from scratch on every call. Capacity 7 is the case where every
        // listed component is added.
        Vector order = new Vector(7);
        order.add(vista.botonAutomatico);        
        order.add(vista.jCheckFrecuencias);
        order.add(vista.jCheckPorcentajes);
        // The spinner joins the cycle only while enabled, that is while percentages are checked
        // (see jCBPorcentajesItemStateChanged).
        if (vista.jSpinnerDecimales.isEnabled()) order.add(vista.jSpinnerDecimales);
        order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);
        order.add(vista.botonCerrar); 
        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        vista.setFocusTraversalPolicy(focuspolicy);
    }
    /**
     * Actuación al presionar el botón Automático, solicita al usuario los datos necesarios para calcular los graficos de sectores
     * @param evt Pulsación del botón
     */
    public void botonAutomaticoActionPerformed(ActionEvent evt){
        // Without a main form there is no progress bar or progress label to report to, so both are
        // passed as null.
        if (null==formPral) datosExternos = new GraficosSectoresDatos(vista, null, null);
        else datosExternos = new GraficosSectoresDatos(vista,formPral.getProgressBar(),formPral.getLabelProgreso());
    	// The filter receives the new data before the check. If comprobarDatosExternos rejects it,
    	// the method returns and both lists keep their previous contents.
    	vista.filtro.setDatos(datosExternos);
    	if (!comprobarDatosExternos(datosExternos)) return;
        resumir=datosExternos.getCabeceraResumir(); //variable resumir
        DefaultListModel modeloListasR=new DefaultListModel();
        modeloListasR.addElement(resumir);
        vista.jListResumir.setModel(modeloListasR);
        segmentar=(String)datosExternos.getCabeceraSegmentar(); //variable segmentar
        DefaultListModel modeloListasS=new DefaultListModel();
        modeloListasS.addElement(segmentar);
        vista.jListSegmentar.setModel(modeloListasS);
    }
    /**
     * Actuación al presionar el botón calcular, se validan los datos para poder realizar el cálculo de las frecuencias.
     * @param evt Evento pulsación de botón
     */
    public void botonCalcularActionPerformed(ActionEvent evt) {    
        // Validation and the choice between showing errors or results are both delegated to the
        // inherited presentaErrores_Resultados.
        GraficosSectoresValidador validador=new GraficosSectoresValidador(resumir, datosExternos);//crea el objeto que va a validar los datos
        presentaErrores_Resultados(validador);
        return;
    }
    /**
     * Realiza los cálculos necesarios para generar la presentación
     * 
     */
    public String[][] calculaResultados(){    //método que calcula los resultados con los parámetros aportados
        // Collects every generated chart so the editor can show them all at once, before anything
        // is stored in the fields.
        ArrayList<JFreeChart> cartasAntesEdit = new ArrayList<JFreeChart>();
        int i,numSegmentos;
        // Segmentation is used only when the distinct segment values exist and are not empty.
        // presentaResultados tests the same condition, so both methods walk the segments in the
        // same order.
        if (null!=datosExternos.getDistinctValoresSegmentar() && !datosExternos.getDistinctValoresSegmentar().isEmpty()){ // si existe Segmentar
            numSegmentos = datosExternos.getDistinctValoresSegmentar().size()+1;
            int n=1;
            for (String segmento:datosExternos.getDistinctValoresSegmentar()){
                DefaultPieDataset dataset = new DefaultPieDataset();
                // Distinct values and all raw values of the summarised variable, restricted to the
                // rows of this segment.
                ArrayList<String> distValores = datosExternos.getDistinctValoresResumirSgSegmento(segmento);
                ArrayList<String> valores = datosExternos.getValoresResumirSgSegmento(segmento);
                i=0;
                String[] categorias = new String[distValores.size()];
                int frecuencia;
                for(String valor: distValores){
                    // Counts the occurrences of valor in valores. That count becomes the slice
                    // size keyed by the value.
                    TablasFrecuenciaCalculos calculos = new TablasFrecuenciaCalculos(valores,valor);//crea el objeto que va a calcular los resultados
                    frecuencia = calculos.getFrecuencia();
                    // categorias keeps the order of distValores, and generarGrafico assigns its
                    // fixed gray shades by that position.
                    categorias[i++]=valor;
                    dataset.setValue(valor,frecuencia); 
                }
                // For example, header "Zona" and segment "Norte" give the title "Zona=Norte".
                String titulo = datosExternos.getCabeceraSegmentar()+"="+segmento;
                cartasAntesEdit.add(generarGrafico(titulo,dataset,categorias));
                porcentajeCalculado=n++*90/numSegmentos;
            }
        }else{ // si no existe segmentar
            DefaultPieDataset dataset = new DefaultPieDataset();
            ArrayList<String> distValores = datosExternos.getDistinctValoresResumir();
            ArrayList<String> valores = datosExternos.getValoresResumir();
            i=0;
            String[] categorias = new String[distValores.size()];
            int frecuencia;
            for(String valor: distValores){
                TablasFrecuenciaCalculos calculos = new TablasFrecuenciaCalculos(valores,valor);//crea el objeto que va a calcular los resultados
                frecuencia = calculos.getFrecuencia();
                categorias[i++]=valor;
                dataset.setValue(valor,frecuencia);
            }
            // A single chart has no per-segment steps, so progress jumps straight to 50.
            porcentajeCalculado=50;
            cartasAntesEdit.add(generarGrafico("",dataset,categorias));
        }
        DialogoRenraLia editor = new DialogoRenraLia(vista, true, 450, 250, cartasAntesEdit.toArray(new JFreeChart[cartasAntesEdit.size()]));
        // inhibir returns to false only when the editor is accepted and returns images. A rejected
        // edit leaves it true and leaves graficos, cartas and rutas as they were.
        inhibir = true; // Edición de gráficos bloqueante
        boolean graficosAceptados=editor.mostrarOEditarGraficos();
        if (graficosAceptados && editor.getImagenes()!=null){
            inhibir = false; // Edición de gráficos desbloqueante
            graficos=editor.getImagenes();
            cartas=editor.getCartas();
            rutas=editor.getRutasAlmacenamiento();
        }
        // Always returns null. The results reach presentaResultados through the fields set above.
        return null; 
    }
    /**
     * Devuelve la hoja de cálculo
     * @return La hoja de cálculo
     */
    public HashMap<String,ArrayList> obtenerHojaCalculo(){// método para exportar valores a una hoja de cálculo
        return mapaResultados;
    }
    /**
     *  Presenta los resultados en el procesador de texto
     */
    public void presentaResultados(){
        Presentador presentadora=new Presentador(formPral);
        presentadora.setMetodo("graficosSectores");
        presentadora.presentaTitulo(vista.titulo);
        presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion,
        	    new String[]{bundle.getString("GarnoDorDatos.Dato2"),bundle.getString("GarnoDorDatos.Dato1")});
        int numFilas=1;
        // The summary table gets a second row for the filter only when the filtering string is not
        // empty.
        if (!"".equals(vista.filtro.getCadenaDeFiltrado())) numFilas=2;
        presentadora.insertaCadena(bundle.getString("TituloPanelDatos.Text")+":\n\n","Tahoma",12,Color.BLACK,true,false,false);
        presentadora.insertaCadena("                  ","Tahoma",12,Color.BLACK,false,false,false);
        String[] campos=new String[numFilas];
        String[] valores=new String[numFilas];
        campos[0]=bundle.getString("LabelMostrarEnGrafico.Text");
        if(!vista.jCheckPorcentajes.isSelected() && vista.jCheckFrecuencias.isSelected())
        	valores[0]=bundle.getString("LabelFrecuencias.Text");
        if(vista.jCheckPorcentajes.isSelected() && !vista.jCheckFrecuencias.isSelected())
        	valores[0]=bundle.getString("LabelPorcentajes.Text");
        if(vista.jCheckPorcentajes.isSelected() && vista.jCheckFrecuencias.isSelected())
        	valores[0]=bundle.getString("GraficosSectoresController.mensaje1");
        if(!vista.jCheckPorcentajes.isSelected() && !vista.jCheckFrecuencias.isSelected())
        	valores[0]="\u00D8";
        if (!"".equals(vista.filtro.getCadenaDeFiltrado())){
            campos[1]=bundle.getString("GarnoDor.mensaje3");
            valores[1]=vista.filtro.getCadenaDeFiltrado();
        }
        presentadora.presentaDatos(campos,valores,120, 250);
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        // Iterates the same segment list as calculaResultados, so i pairs each segment with its
        // image, chart and optional storage path.
        if (null!=datosExternos.getDistinctValoresSegmentar() && !datosExternos.getDistinctValoresSegmentar().isEmpty()){
            int i=0;
            for (String segmento:datosExternos.getDistinctValoresSegmentar()){
                presentadora.insertaCadena(bundle.getString("GarnoDor.mensaje7")+" "+datosExternos.getCabeceraSegmentar()+"="+segmento+":\n\n","Tahoma",12,Color.BLACK,true,false,false);
                presentadora.insertaCadena("                  ","Tahoma",12,Color.BLACK,false,false,false);
                presentadora.presentaGrafico(graficos.get(i), cartas.get(i));
                presentadora.insertaSalto();
                // When there is no storage path, i must still advance before continue; otherwise
                // later segments would reuse this chart.
                if (null==rutas || null==rutas.get(i)) {
                    i++;
                    continue;
                }
                presentadora.insertaCadena("                  ","Tahoma",12,Color.BLACK,false,false,false);
                presentadora.insertaCadena("*"+bundle.getString("GarnoDor.mensaje6")+" "+rutas.get(i),"Times new roman",11,Color.BLACK,false,false,false);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
                i++;
            }
        }else{
            presentadora.insertaCadena(bundle.getString("GarnoDor.mensaje5")+":\n\n","Tahoma",12,Color.BLACK,true,false,false);
            presentadora.insertaCadena("                  ","Tahoma",12,Color.BLACK,false,false,false);
            presentadora.presentaGrafico(graficos.get(0), cartas.get(0));
            presentadora.insertaSalto();
            // Without a storage path the method ends here, skipping the note and the two trailing
            // breaks.
            if (null==rutas || null==rutas.get(0)) return;
            presentadora.insertaCadena("                  ","Tahoma",12,Color.BLACK,false,false,false);
            presentadora.insertaCadena("*"+bundle.getString("GarnoDor.mensaje6")+" "+rutas.get(0),"Times new roman",11,Color.BLACK,false,false,false);
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }
        presentadora=null;
    }
    /**
     * Actuación al cambiar el estado de la casilla de porcentajes
     */
    void jCBPorcentajesItemStateChanged(ItemEvent evt) {
        // The decimals label and spinner are usable only while percentages are shown, since the
        // decimals only affect the percentage format.
        if (vista.jCheckPorcentajes.isSelected()){
            vista.jLDecimalesPorcentaje.setEnabled(true);
            vista.jSpinnerDecimales.setEnabled(true);
        }else{
            vista.jLDecimalesPorcentaje.setEnabled(false);
            vista.jSpinnerDecimales.setEnabled(false);
        }
    	// Rebuilt after every change so the spinner enters or leaves the Tab cycle together with
    	// its enabled state.
    	setPluginTransversalPolicy();
    }
    
    /**
     * Creates a JFreeChart pie chart with a legend and tooltips and no URLs. It applies a white
     * background and plain white labels, then sets the label content and the slice shades.
     */
    private JFreeChart generarGrafico (String titulo, DefaultPieDataset dataset, String...categorias){
    	JFreeChart chart;
        chart = ChartFactory.createPieChart(titulo,dataset,true,  
                true,false);   
        chart.setBackgroundPaint(Color.WHITE);
        PiePlot plot = (PiePlot)chart.getPlot();
        plot.setLabelBackgroundPaint(Color.WHITE);  
        plot.setLabelShadowPaint(null);  
        plot.setLabelOutlinePaint(null);
        int c,i=0;
        // The spinner holds an Integer, and that value bounds the percentage decimals.
        int numDecimales = (Integer)vista.jSpinnerDecimales.getValue();
        // With 2 decimals, a share of 0.3333 prints as 33.33% and 0.5 as 50%, because the minimum
        // is 0 digits. The separator follows the default locale.
        NumberFormat formato = NumberFormat.getPercentInstance();
        formato.setMaximumFractionDigits(numDecimales);
        formato.setMinimumFractionDigits(0);
        // Establecemos el formato de los Labels			   
        if (vista.jCheckFrecuencias.isSelected() && vista.jCheckPorcentajes.isSelected())
        	plot.setLabelGenerator(new StandardPieSectionLabelGenerator("{1}({2})", Formateador.formatoEnteros, formato));    
        else if (vista.jCheckFrecuencias.isSelected())
            plot.setLabelGenerator(new StandardPieSectionLabelGenerator("{1}", Formateador.formatoEnteros, formato));
        else if (vista.jCheckPorcentajes.isSelected())
            plot.setLabelGenerator(new StandardPieSectionLabelGenerator("{2}", Formateador.formatoEnteros, formato));
        else{
        	// A null generator removes the section labels, so only the legend identifies the
        	// slices.
        	plot.setLabelGenerator(null);    
        } 
	    // Only the first five categories get fixed gray levels: 125, 185, 5, 245 and 90. From the
	    // sixth on, slices keep the plot's default paint.
	    for (String categoria:categorias){
	        c=5;
	        if (i==0) {
	        	c=125;
	        	Color color = new Color(c,c,c);
	        	plot.setSectionPaint(categoria, color);
	        }
	        else if (i==1) {
	        	c=185;
	        	Color color = new Color(c,c,c);
	        	plot.setSectionPaint(categoria, color);
	        }
	        else if (i==2) {
	        	c=5;
	        	Color color = new Color(c,c,c);
	        	plot.setSectionPaint(categoria, color);
	        }
	        else if (i==3) {
	        	c=245;
	        	Color color = new Color(c,c,c);
	        	plot.setSectionPaint(categoria, color);
	        }
	        else if (i==4) {
	        	c=90;
	        	Color color = new Color(c,c,c);
	        	plot.setSectionPaint(categoria, color);
	        }
	        i++;
	    }
    	return chart;
    }
    
    /**
     * Actuación al pulsar con el ratón sobre las listas
     */
    void listasMouseClicked(MouseEvent evt) {
        // Any click on either list just shows an informational message; the lists are filled only
        // by the Automático button.
        JOptionPane.showMessageDialog(vista,
                bundle.getString("CorrelacionController.mensaje3"),
                "Rennevan",JOptionPane.INFORMATION_MESSAGE);
    }
    /**
     * Actuación al presionar las teclas de flecha abajo o derecha
     */
    void jCheckPressed(KeyEvent evt) {
    	// Down or right arrow selects percentages and moves focus there when frequencies is
    	// already checked; otherwise it selects frequencies. It never clears either box.
    	if (evt.getKeyCode()==KeyEvent.VK_DOWN || evt.getKeyCode()==KeyEvent.VK_RIGHT){
            if (vista.jCheckFrecuencias.isSelected()){
                vista.jCheckPorcentajes.setSelected(true);
                vista.jCheckPorcentajes.requestFocusInWindow();
                
            }else{
                vista.jCheckFrecuencias.setSelected(true);
                vista.jCheckFrecuencias.requestFocusInWindow();
            }
        }
    }
    
    /**
     * Actuaciones en el foco del jSpinnerDecimales
     */
    void jSpinnerDecimalesFocusGained(FocusEvent evt) {
    	// A 2-pixel dark gray border marks the focused spinner. The matching focus-lost handler
    	// puts bordeSpins back.
    	vista.jSpinnerDecimales.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
    }

    void jSpinnerDecimalesFocusLost(FocusEvent evt) {
    	vista.jSpinnerDecimales.setBorder(bordeSpins);
    }
    
}
