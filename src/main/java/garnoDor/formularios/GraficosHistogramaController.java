/*
 * Drives a histogram dialog. It loads the summarized variable and an optional segmentation
 * variable from external data, then validates the user's bin settings. It builds one JFreeChart
 * histogram per distinct segment value, or a single one, and lets a modal editor accept or edit
 * them before writing a report. botonAutomaticoActionPerformed fills datosExternos, and
 * botonCalcularActionPerformed fills min, amplitud, xmin and xmax, which calculaResultados then
 * reads. calculaResultados stores graficos, cartas and rutas, and presentaResultados later reads
 * them by segment position. Every stage reads the radio buttons and checkbox again rather than
 * caching them.
 */
package garnoDor.formularios;

import garnoDor.calculos.EstadisticosDescriptivosCalculos;
import garnoDor.datos.GraficosHistogramaDatos;
import garnoDor.peldetro.GarnoDorBundleBuilder;
import garnoDor.util.RennevanHistogramDataset;
import garnoDor.validadores.GraficosHistogramaValidador;

import renraLia.vistas.DialogoRenraLia;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.formularios.PluginController;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GradientPaint;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.plot.DatasetRenderingOrder;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.function.NormalDistributionFunction2D;
import org.jfree.data.general.DatasetUtilities;
import org.jfree.data.statistics.HistogramType;
import org.jfree.data.xy.XYDataset;

class GraficosHistogramaController extends PluginController {

	private final GraficosHistogramaForm vista;
	private HashMap<String, ArrayList> mapaResultados;
	private GraficosHistogramaDatos datosExternos;
	private String segmentar;
	private String resumir;
	/**
	 * User-defined lower bound, read from jTextoMinimo on each calculation; charts use it only in
	 * the defined-interval mode.
	 */
	private Double min;
	/**
	 * User-defined bin width, read from jTextoAmplitud; like min, charts use it only when
	 * jRBDefinir is selected.
	 */
	private Double amplitud;
	/**
	 * Largest non-null summarized value across all segments, recomputed on every calculation; it
	 * bounds the normal curve on the right.
	 */
	private double xmax;

	/**
	 * Images returned by the chart editor, one per chart in segment order; presentaResultados
	 * indexes graficos, cartas and rutas by the same position.
	 */
	private ArrayList<ImageIcon> graficos;
	private ArrayList<JFreeChart> cartas;
	/**
	 * Smallest non-null summarized value across all segments; it is the curve's left bound in
	 * automatic mode.
	 */
	private double xmin;
	/**
	 * Storage paths from the editor; the list or any entry may be null, and presentaResultados
	 * prints only non-null entries.
	 */
	private ArrayList<String> rutas;
	private final ResourceBundle bundle = GarnoDorBundleBuilder.getBundle();

	GraficosHistogramaController(GraficosHistogramaForm vista,Frame vistaParent) {
		super(vista,vistaParent);
		this.vista=vista;
	}

	/**
	 * Restores the form defaults: density bars, automatic intervals, zeroed and disabled min/width
	 * fields, and an unchecked curve option. It also clears the summarized header and the filter's
	 * data.
	 */
	public void botonLimpiarActionPerformed() {
		vista.jListResumir.setModel(new DefaultListModel());
		vista.jListSegmentar.setModel(new DefaultListModel());
		vista.jRBFrecuencia.setSelected(false);
		vista.jRBPorcentaje.setSelected(false);
		vista.jRBDensidad.setSelected(true);
		vista.jRBAutomatico.setSelected(true);
		vista.jRBDefinir.setSelected(false);
		vista.jTextoAmplitud.setValue(new Double(0.0));
		vista.jTextoMinimo.setValue(new Double(0.0));
		vista.jTextoAmplitud.setEnabled(false);
		vista.jTextoMinimo.setEnabled(false);
		vista.jLabelAmplitud.setEnabled(false);
		vista.jLabelMinimo.setEnabled(false);
		vista.jCheckCurva.setEnabled(true);
		vista.jCheckCurva.setSelected(false);
		resumir = null;
		vista.filtro.setDatos(null);
		liberarAsistente();
	}

	/**
	 * Rebuilds the tab order from the options currently selected and enforces the rule that the
	 * normal-curve checkbox is usable only in density mode. For frequency and percentage it is
	 * disabled and unchecked. The min and width fields join the order only in defined mode.
	 */
	public void setPluginTransversalPolicy(){
		Vector<Component> order = new Vector<>(15);
		order.add(vista.botonAutomatico);
		if (vista.jRBFrecuencia.isSelected()){
			order.add(vista.jRBFrecuencia);
			vista.jCheckCurva.setEnabled(false);
			vista.jCheckCurva.setSelected(false);
		}
		if (vista.jRBPorcentaje.isSelected()){
			order.add(vista.jRBPorcentaje);
			vista.jCheckCurva.setEnabled(false);
			vista.jCheckCurva.setSelected(false);
		}
		if (vista.jRBDensidad.isSelected()){
			order.add(vista.jRBDensidad);
			order.add(vista.jCheckCurva);
			vista.jCheckCurva.setEnabled(true);
		}
		if (vista.jRBAutomatico.isSelected()){
			order.add(vista.jRBAutomatico);
		}
		if (vista.jRBDefinir.isSelected()){
			order.add(vista.jRBDefinir);
			order.add(vista.jTextoMinimo);
			order.add(vista.jTextoAmplitud);
		}
		order.add(vista.botonCalcular);
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);
		
		PluginsFocusTraversalPolicy focuspolicy =new PluginsFocusTraversalPolicy(order);
		vista.setFocusTraversalPolicy(focuspolicy);
	}

	public void botonAutomaticoActionPerformed(ActionEvent evt) {
		// Without a main window there is no progress bar or label to report to, so both are passed
		// as null.
		if (null == formPral) {
			datosExternos=new GraficosHistogramaDatos (
					vista,null, null
					);
		} else {
			datosExternos=new GraficosHistogramaDatos (
					vista,formPral.getProgressBar(), formPral.getLabelProgreso()
					);			
		}
		// The filter gets the new data before the check, so it is updated even if the check then
		// returns early and the lists keep their old contents.
		vista.filtro.setDatos(datosExternos);
		if (!comprobarDatosExternos(datosExternos)) return;

		// Each list model holds exactly one entry, the header of the chosen variable.
		resumir=datosExternos.getCabeceraResumir();
		DefaultListModel modeloListasR = new DefaultListModel();
		modeloListasR.addElement(resumir);
		vista.jListResumir.setModel(modeloListasR);

		segmentar=datosExternos.getCabeceraSegmentar();
		DefaultListModel modeloListasS = new DefaultListModel();
		modeloListasS.addElement(segmentar);
		vista.jListSegmentar.setModel(modeloListasS);
	}

	public void botonCalcularActionPerformed(ActionEvent evt) {
		this.min=getDoubleFrom(vista.jTextoMinimo);
		this.amplitud=getDoubleFrom(vista.jTextoAmplitud);

		// Resetting to opposite infinities lets the loop below take any first value as both
		// bounds. If every value is null, xmin stays +infinity and xmax stays -infinity.
		xmax=Double.NEGATIVE_INFINITY;
		xmin=Double.POSITIVE_INFINITY;

		// The range spans all summarized values regardless of segment, so every segment chart's
		// curve uses the same global bounds.
		if (datosExternos!=null){
			for (Double x : datosExternos.getValoresResumir()){
				if ( null != x) {
					if (x<xmin) xmin=x;
					if (x>xmax) xmax=x;
				}
			}
		}
		GraficosHistogramaValidador validador;

		// In automatic mode the validator gets no bounds. In defined mode it also receives the
		// user's min and width together with the observed range.
		if (vista.jRBAutomatico.isSelected()){
			validador = new GraficosHistogramaValidador(
					resumir,
					datosExternos
					);
		} else {

			validador = new GraficosHistogramaValidador(
					resumir,min.doubleValue(),amplitud.doubleValue(),xmin,xmax,
					datosExternos
					);	  
		}      
		presentaErrores_Resultados(validador);
	}

	@Override
	public String[][] calculaResultados() {		
		// Charts are collected first so they can all be shown to the editor together.
		ArrayList<JFreeChart>cartasAntesEdit=new ArrayList<JFreeChart>();
		String[][] calculados = null;

		// One chart per distinct segment value; a null or empty set of segment values falls
		// through to the single-chart branch.
		if ((null!=datosExternos.getDistinctValoresSegmentar()) && !datosExternos.getDistinctValoresSegmentar().isEmpty() ) {
			// Adding one keeps progress below 90 until the editor step; with 3 segments it is 4,
			// giving 90*1/4=22, then 45 and 67.
			int numSegmentos = datosExternos.getDistinctValoresSegmentar().size()+1;
			int i=1;
			for (String segmento: datosExternos.getDistinctValoresSegmentar()){
				// Histerograma.............................................................
				RennevanHistogramDataset dataset = new RennevanHistogramDataset();
				// The else covers density, which scales the bar areas to total 1.
				if (vista.jRBFrecuencia.isSelected()){
					dataset.setType(HistogramType.FREQUENCY);
				} else if (vista.jRBPorcentaje.isSelected()){
					dataset.setType(HistogramType.RELATIVE_FREQUENCY);
				} else {	//vista.jRBDensidad.isSelected()
					dataset.setType(HistogramType.SCALE_AREA_TO_1);	//DENSITY
				}

				// The first pass counts non-null values to size the array exactly, and the second
				// pass copies them in order, so nulls are skipped without leaving zero slots.
				int n=0;
				for (Double d : datosExternos.getValoresResumirSgSegmento(segmento)){
					if (null!=d) n++;
				}
				double valores[]=new double[n];
				n=0;
				for (Double d : datosExternos.getValoresResumirSgSegmento(segmento)){
					if (null!=d){
						valores[n]=d;
						n++;	
					}
				}
				// The list still holds nulls; it feeds the mean and standard deviation for the
				// normal curve, not the bars.
				ArrayList<Double> observaciones=datosExternos.getValoresResumirSgSegmento(segmento);

				// maximo stays the global xmax in both modes, while minimo is replaced by the
				// user's min in defined mode.
				double minimo=xmin;
				double maximo=xmax;

				if (vista.jRBAutomatico.isSelected()) {
					// The number of bins is round(1 + 3.33·log10 n): for n=100 that is
					// 1+6.66=7.66, giving 8 bins, and for n=1 it gives 1 bin.
					double d=1 + (3.33*Math.log10(n));
					d=Math.round(d);
					int k=(int) d;
					// With no non-null values in this segment no series is added, so the chart is
					// drawn from an empty dataset.
					if (n>0) dataset.addSeries("", valores, k);
				} else {
					minimo=min;
					// Bins start at the user's min and each one has width amplitud; the validator
					// is the step meant to vet these beforehand.
					dataset.addSeries("", valores, min.doubleValue(), amplitud.doubleValue());
				}
				porcentajeCalculado=(90*(i++))/numSegmentos;
				String titulo=datosExternos.getCabeceraSegmentar()+"="+segmento;
				// Passing 1 as the category count turns off the legend and tooltips in
				// generarGrafico.
				cartasAntesEdit.add(generarGrafico(titulo,dataset, 1,observaciones,minimo, maximo));
			} 

		} else {

			// Histerograma.............................................................
			RennevanHistogramDataset dataset = new RennevanHistogramDataset();
			if (vista.jRBFrecuencia.isSelected()){
				dataset.setType(HistogramType.FREQUENCY);
			} else if (vista.jRBPorcentaje.isSelected()){
				dataset.setType(HistogramType.RELATIVE_FREQUENCY);
			} else {	//vista.jRBDensidad.isSelected()
				dataset.setType(HistogramType.SCALE_AREA_TO_1);	//DENSITY
			}

			int n=0;
			for (Double d : datosExternos.getValoresResumir()){
				if (null!=d) n++;
			}
			double valores[]=new double[n];
			n=0;
			for (Double d : datosExternos.getValoresResumir()){
				if (null!=d){
					valores[n]=d;
					n++;	
				}
			}
			ArrayList<Double> observaciones=datosExternos.getValoresResumir();

			double minimo=xmin;
			double maximo=xmax;

			if (vista.jRBAutomatico.isSelected()) {
				double d=1 + (3.33*Math.log10(n));
				d=Math.round(d);
				int k=(int) d;
				dataset.addSeries("", valores, k);
			} else {
				minimo=min;
				dataset.addSeries("", valores, min.doubleValue(), amplitud.doubleValue());
			}
			// With a single chart the progress value is simply set to the midpoint.
			porcentajeCalculado=50;
			cartasAntesEdit.add(generarGrafico("",dataset, 1,observaciones,minimo, maximo));
		}
		DialogoRenraLia editor = new DialogoRenraLia(vista,true,450,250,cartasAntesEdit.toArray(new JFreeChart[cartasAntesEdit.size()]));
		inhibir=true; //Quien inhibe la activacion del boton de calculo es el editor
		// The editor returns whether the user accepted the charts.
		boolean graficosAceptados=editor.mostrarOEditarGraficos();

		// Only an accepted result with images replaces graficos, cartas and rutas. Otherwise
		// inhibir stays true and the previous results remain.
		if (graficosAceptados && editor.getImagenes()!=null) {
			inhibir=false;
			graficos=editor.getImagenes();
			cartas=editor.getCartas();
			rutas=editor.getRutasAlmacenamiento();
		}
		// Always null here, since the output of this calculation is the charts stored in the
		// fields.
		return calculados;
	}

	/*
	 * Obtiene los resultados en cualquier momento tras el calculo
	 */
	@Override
	public HashMap<String, ArrayList> obtenerHojaCalculo() {
		return mapaResultados;
	}

	public void presentaResultados() {
		Presentador presentadora=new Presentador(formPral);
		presentadora.setMetodo ("graficosHistograma");
		presentadora.presentaTitulo(vista.titulo);
		presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo,
				mapaSeleccion,new String[] {
						bundle.getString("GarnoDorDatos.Dato2"),
						bundle.getString("GarnoDorDatos.Dato1")
				});

		// Row count: 2 base rows (bar type, interval mode), +1 for the curve row in density mode,
		// +2 for min and width in defined mode, and +1 for a filter. Density, defined and filtered
		// gives 6. This must match the ++f steps below.
		int numFilas=2;
		if (vista.jRBDensidad.isSelected()) numFilas++;
		if (vista.jRBDefinir.isSelected()) numFilas=numFilas+2;
		if (!"".equals(vista.filtro.getCadenaDeFiltrado())) numFilas=numFilas+1;

		//Muestra las barras representadas..............................................
		presentadora.insertaCadena(bundle.getString("TituloPanelDatos.Text") + ":\n\n", "Tahoma",12,
				Color.BLACK, true, false,false);
		presentadora.insertaCadena("                  ", "Tahoma",12,
				Color.BLACK, false, false, false);

		String nombresDescriptivos[]=new String[numFilas];
		String valoresDescriptivos[]=new String[numFilas];
		nombresDescriptivos[0]=bundle.getString("TituloPanelLasBarrasRepresentan.Text");
		// Row 0 holds the bar type. Of the three checks that follow, the last one whose button is
		// selected sets the value.
		int f=0;
		if (vista.jRBFrecuencia.isSelected()) {
			valoresDescriptivos[f]=bundle.getString("LabelFrecuencia.Text");
		}
		if (vista.jRBPorcentaje.isSelected()){
			valoresDescriptivos[f]=bundle.getString("LabelPorcentaje.Text");
		}
		if (vista.jRBDensidad.isSelected()) {
			valoresDescriptivos[f]=bundle.getString("LabelDensidad.Text");
		}
		if (vista.jRBDensidad.isSelected()) {
			nombresDescriptivos[++f]=bundle.getString("GraficosHistogramaController.mensaje1");
			// Defaults to the "no" text and is overwritten with "yes" when the curve was
			// requested.
			valoresDescriptivos[f]=bundle.getString("GarnoDor.mensaje8");  /** Presenta NO*/
			if (vista.jCheckCurva.isSelected()) {
				valoresDescriptivos[f]=bundle.getString("GarnoDor.mensaje9");  /**Presenta SI*/
			}
		}

		//Muestra si se ha definido la amplitud o no............................
		nombresDescriptivos[++f]=bundle.getString("TituloPanelNumeroIntervalos.Text");
		// The automatic label is the default; defined mode overwrites it and adds the min and
		// width rows.
		valoresDescriptivos[f]=bundle.getString("LabelAutomatico.Text");
		if (vista.jRBDefinir.isSelected()) {
			valoresDescriptivos[f]=bundle.getString("LabelDefinir.Text");
			nombresDescriptivos[++f]=bundle.getString("LabelMinimo.Text") + ": ";
			// min and amplitud are those read by the last calculation, not the current text field
			// contents.
			valoresDescriptivos[f]=Formateador.formatoDecimales4.format(min);
			nombresDescriptivos[++f]=bundle.getString("GraficosHistogramaController.mensaje3") + " ";
			valoresDescriptivos[f]=Formateador.formatoDecimales4.format(amplitud);

		}
		// An empty filter string means no filter was applied, so no row is added, matching the
		// count above.
		if (!"".equals(vista.filtro.getCadenaDeFiltrado())) {
			nombresDescriptivos[++f]=bundle.getString("GarnoDor.mensaje3");
			valoresDescriptivos[f]= vista.filtro.getCadenaDeFiltrado();
		}
		presentadora.presentaDatos(
				nombresDescriptivos,
				valoresDescriptivos,
				150, 250);

		presentadora.insertaSalto();
		presentadora.insertaSalto();

		//Graficos Histogramas
		if ((null!=datosExternos.getDistinctValoresSegmentar()) && !datosExternos.getDistinctValoresSegmentar().isEmpty()){
			int i=0;
			for (String segmento: datosExternos.getDistinctValoresSegmentar()){

				presentadora.insertaCadena(
						bundle.getString("GarnoDor.mensaje7") + " "+datosExternos.getCabeceraSegmentar()+"="+segmento+":\n\n", "Tahoma",12,
						Color.BLACK, true, false,false);
				presentadora.insertaCadena("                  ", "Tahoma",12,
						Color.BLACK, false, false, false);

				presentadora.presentaGrafico(graficos.get(i),cartas.get(i));
				presentadora.insertaSalto();
				// A path line is printed only when the editor returned one for this chart.
				if (null!=rutas && null!=rutas.get(i)){
					presentadora.insertaCadena("                  ", "Tahoma",12,
							Color.BLACK, false, false, false);

					presentadora.insertaCadena(
							"*"+bundle.getString("GarnoDor.mensaje6")+" "+rutas.get(i), "Times new roman", 11,
							Color.BLACK, false, false, false);
					presentadora.insertaSalto();
					presentadora.insertaSalto();
				}
				i++;
			}
		} else {
			presentadora.insertaCadena(
					bundle.getString("GarnoDor.mensaje5") + ":\n\n", "Tahoma",12,
					Color.BLACK, true, false,false);
			presentadora.insertaCadena("                  ", "Tahoma",12,
					Color.BLACK, false, false, false);

			// Without segmentation the single chart sits at index 0.
			presentadora.presentaGrafico(graficos.get(0),cartas.get(0));
			presentadora.insertaSalto();
			if (null!=rutas && null!=rutas.get(0)){
				presentadora.insertaCadena("                  ", "Tahoma",12,
						Color.BLACK, false, false, false);

				presentadora.insertaCadena(
						"*"+bundle.getString("GarnoDor.mensaje6")+" "+rutas.get(0), "Times new roman", 11,
						Color.BLACK, false, false, false);
				presentadora.insertaSalto();
				presentadora.insertaSalto();
			}
		}
		presentadora=null;
	}


	/**
  	    * La opción de gráfico histograma, ofrece como salida la posibilidad de un gráfico 
  	    * con uno o varios histogramas, segmentando cada uno de los histogramas en función de
  	    * las distintas carcaterísticas de los valores de la variable de segmentación.
  	    * 
  	    * <br>En este método se crea cada uno de los histogramas y genera su gráfico para luego 
  	    * presentar los histogramas de forma conjunta si así procede.

  	    * @param titulo Titulo que contendrá la gráfica
  	    * @param dataset Dataset del objeto que genera la gráfica Histograma
  	    * @param numCategorias Número de categorías de la variable a segmentar
  	    * @param observaciones Valores usados para calcular la curva normal
  	    * @param minimo Valor más pequeño con datos
  	    *  @param maximo Valor más grande con datos
  	    *
  	    */
	private JFreeChart generarGrafico(String titulo,
			RennevanHistogramDataset dataset,
			int numCategorias,
			ArrayList<Double> observaciones,
			double minimo,
			double maximo){
		JFreeChart chart1;
		
		// Legend and tooltips are shown only for more than one category; both callers pass 1, so
		// they stay off.
		boolean categorias =false;
		if (numCategorias>1){
			categorias =(true);
		} 
			
		// The y-axis label follows the selected bar type and stays empty if none is selected.
		String range_y = "";
		if (vista.jRBFrecuencia.isSelected()){
			range_y=(bundle.getString("LabelFrecuencia.Text"));
		} else if (vista.jRBPorcentaje.isSelected()){
			range_y=(bundle.getString("LabelPorcentaje.Text"));
		} else if (vista.jRBDensidad.isSelected()){
			range_y=(bundle.getString("LabelDensidad.Text"));
		}
		final PlotOrientation orientacion = PlotOrientation.VERTICAL;
		// The x-axis label is the summarized header in upper case, so resumir must be set before
		// any chart is built.
		chart1 =	ChartFactory.createHistogram(
				titulo, 
				resumir.toUpperCase(), 
				range_y, dataset, orientacion, 
				categorias, categorias, false);  
		chart1.setBackgroundPaint(Color.WHITE);

		XYPlot plot = (XYPlot) chart1.getPlot();

		// Relative frequencies are fractions, so a 0.1 tick unit with a percent pattern shows 0.1
		// as 10%.
		if (vista.jRBPorcentaje.isSelected()){
			NumberAxis rangeAxis=(NumberAxis)plot.getRangeAxis();	  
			rangeAxis.setTickUnit(new NumberTickUnit(0.1, new DecimalFormat("##0%")));						
		}
		// The cast assumes createHistogram installs an XYBarRenderer; the margin trims 5% of each
		// bar's width so neighbouring bars separate.
		XYBarRenderer renderer = (XYBarRenderer) plot.getRenderer();
		renderer.setMargin(0.05);

		for (int i=0; i<plot.getSeriesCount();i++){
			renderer.setSeriesPaint(
					i, new GradientPaint(
							0.0f, 0.0f, Color.LIGHT_GRAY, 1000.0f, 1000.0f, Color.gray
							)
			);
		}

		// Dibujar / No dibujar linea Normal ......................................................
		if (vista.jCheckCurva.isSelected()){
			// The mean and standard deviation come from the observations of this chart's segment,
			// while the curve's x-range below is global.
			EstadisticosDescriptivosCalculos calculos= new  EstadisticosDescriptivosCalculos(observaciones);
			double media=calculos.getMedia();
			double ds=calculos.getDesviacionTipica();


			NormalDistributionFunction2D normal = new NormalDistributionFunction2D(media,ds);
			// The normal density is sampled at 100 points from minimo to maximo, which in defined
			// mode starts at the user's min.
			XYDataset dataset2 = DatasetUtilities.sampleFunction2D(normal, minimo, maximo, 100,"");

			final XYItemRenderer renderer2 = new StandardXYItemRenderer();
			// The curve goes into a second dataset slot with a line renderer, so the histogram in
			// slot 0 keeps its bar renderer.
			plot.setDataset(1, dataset2);
			plot.setRenderer(1, renderer2);

			for (int i=0; i<plot.getSeriesCount();i++){
				renderer2.setSeriesPaint(i, Color.black);
			}
			// FORWARD draws datasets in index order, so the curve in slot 1 is painted over the
			// bars.
			plot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);

		}
		return chart1;
	}


	/**
	 * Cuando se  pasa de Automatico a Definidos
	 * se ponen oros valores
	 *
	 */
	void jRBItemStateChanged(ItemEvent evt) {
		// Only the interval-mode pair toggles the min/width fields, but every radio change
		// reapplies the tab order and the curve rule.
		if (evt.getSource().equals(vista.jRBDefinir) || evt.getSource().equals(vista.jRBAutomatico)){
			if (vista.jRBDefinir.isSelected()){
				// Switching either way zeroes both values, so no old bounds carry over between
				// modes.
				vista.jTextoAmplitud.setValue(new Double(0.0));
				vista.jTextoMinimo.setValue(new Double(0.0));
				vista.jTextoAmplitud.setEnabled(true);
				vista.jTextoMinimo.setEnabled(true);
				vista.jLabelMinimo.setEnabled(true);
				vista.jLabelAmplitud.setEnabled(true);

			} else {
				vista.jTextoAmplitud.setValue(new Double(0.0));
				vista.jTextoMinimo.setValue(new Double(0.0));
				vista.jTextoAmplitud.setEnabled(false);
				vista.jTextoMinimo.setEnabled(false);
				vista.jLabelMinimo.setEnabled(false);
				vista.jLabelAmplitud.setEnabled(false);
			}
		}
		setPluginTransversalPolicy();
	}

	/**
	 * Arrow keys cycle within each group: down goes frequency→percentage→density→frequency and up
	 * runs the reverse, while the two interval buttons swap either way. A key acts only when the
	 * focused button is also the selected one.
	 */
	void jRBKeyPressed(KeyEvent evt) {
		if(evt.getKeyCode() == KeyEvent.VK_DOWN){
			if(vista.jRBFrecuencia.isSelected() && vista.jRBFrecuencia.hasFocus()){
				vista.jRBPorcentaje.setSelected(true);
				vista.jRBPorcentaje.requestFocusInWindow();
			} else if(vista.jRBPorcentaje.isSelected() && vista.jRBPorcentaje.hasFocus()){
				vista.jRBDensidad.setSelected(true);
				vista.jRBDensidad.requestFocusInWindow();
			} else if(vista.jRBDensidad.isSelected() && vista.jRBDensidad.hasFocus()){
				vista.jRBFrecuencia.setSelected(true);
				vista.jRBFrecuencia.requestFocusInWindow();
			}else if(vista.jRBDefinir.isSelected() && vista.jRBDefinir.hasFocus()){
				vista.jRBAutomatico.setSelected(true);
				vista.jRBAutomatico.requestFocusInWindow();
			}else if(vista.jRBAutomatico.isSelected() && vista.jRBAutomatico.hasFocus()){
				vista.jRBDefinir.setSelected(true);
				vista.jRBDefinir.requestFocusInWindow();
			}
		} else if(evt.getKeyCode() == KeyEvent.VK_UP){
			if(vista.jRBFrecuencia.isSelected() && vista.jRBFrecuencia.hasFocus()){
				vista.jRBDensidad.setSelected(true);
				vista.jRBDensidad.requestFocusInWindow();
			} else if(vista.jRBPorcentaje.isSelected() && vista.jRBPorcentaje.hasFocus()){
				vista.jRBFrecuencia.setSelected(true);
				vista.jRBFrecuencia.requestFocusInWindow();
			} else if(vista.jRBDensidad.isSelected() && vista.jRBDensidad.hasFocus()){
				vista.jRBPorcentaje.setSelected(true);
				vista.jRBPorcentaje.requestFocusInWindow();
			}else if(vista.jRBDefinir.isSelected() && vista.jRBDefinir.hasFocus()){
				vista.jRBAutomatico.setSelected(true);
				vista.jRBAutomatico.requestFocusInWindow();
			}else if(vista.jRBAutomatico.isSelected() && vista.jRBAutomatico.hasFocus()){
				vista.jRBDefinir.setSelected(true);
				vista.jRBDefinir.requestFocusInWindow();
			}
		}
	}

	/**
	 * Any click on the lists shows an informational message, since they are filled only through
	 * the automatic button.
	 */
	void listasMouseClicked(MouseEvent evt) {
		JOptionPane.showMessageDialog(vista,bundle.getString("CorrelacionController.mensaje3"),
				"Rennevan",JOptionPane.INFORMATION_MESSAGE);
	}


}
