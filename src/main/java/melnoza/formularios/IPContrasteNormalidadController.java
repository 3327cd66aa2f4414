/*
 * Runs a normality test on the summarized variable, optionally split by the values of a segmenting
 * column, and turns the results into a report. botonCalcularActionPerformed validates the form;
 * when the QQ option is on, it sorts and transforms each group's values and has graficarQQ build a
 * scatter chart in the shared field chart. It then collects those charts in charts and hands them
 * to muestraRenraLia, which fills graficos, cartas and nombresCharts with what the chart editor
 * returns and sets inhibir. presentaResultados later writes the report, computing each group's
 * table through calculaResultados and reading the stored charts through presentaGraficoQQ, so the
 * chart lists must be filled before a report with charts is written.
 */
package melnoza.formularios;

import renraLia.vistas.DialogoRenraLia;

import rennevan.formularios.RennevanForm;
import rennevan.utilidades.presentacion.Presentador;
import rennevan.utilidades.presentacion.TipoTabla;

import caltaBex.datos.ComunDatosConFiltro;
import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.validadores.MostradorDeErrores;

import filtro.vistas.JPanelFiltro;

import melnoza.calculos.IPContrasteDeNormalidad;
import melnoza.calculos.IPContrasteDeNormalidad_AsimetriaCurtosis;
import melnoza.calculos.IPContrasteDeNormalidad_ShapiroFrancia;
import melnoza.datos.IPContrasteNormalidadDatos;
import melnoza.peldetro.InferenciaParametrosBundle;
import melnoza.validadores.IPContrasteNormalidadValidador;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYLineAnnotation;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Clase controladora del formulario del contraste de normalidad.
 */
public class IPContrasteNormalidadController
		extends InferenciaController<IPContrasteNormalidadForm,IPContrasteNormalidadDatos> {

	/** Recurso de cadenas de texto traducidas. */
	private static final ResourceBundle bundle =
			InferenciaParametrosBundle.getBundle();

	/** Lista con los datos a tratar. */
	private ArrayList<Double> datos;

	/**
	 * Replaced on every call to calculaResultados, first by a Shapiro-Francia test and then by an
	 * asymmetry-kurtosis test, so it holds the last test computed.
	 */
	private IPContrasteDeNormalidad contraste;
	
	/** Gráfico QQ. */
	private JFreeChart chart;

	/** Lista con los nombres de cada carta de cada gráfico QQ. */
	private ArrayList<String> nombresCharts;
	
	/** Lista con las distintas imágenes de cada carta de cada gráfico QQ. */
	private ArrayList<ArrayList<ImageIcon>> graficos;
	/** Lista con las distintas cartas de cada gráfico QQ. */
	private ArrayList<ArrayList<JFreeChart>> cartas;

	/** Colección de cartas involucradas con las gráficas*/
	private ArrayList<JFreeChart> charts;

	/**
	 * Flag que indica si se ha mostrado ya un mensaje de que el contraste
	 * de asimetria no se ha aplicado porque hay menos de 8 datos.
	 * Sólo se muestra una vez.
	 **/
	private boolean flagMessageAsimetria=false;

	/**
	 * Flag que indica si se ha mostrado ya un mensaje de que el contraste
	 * de shapiro no se ha presentado porque W' vale 1.
	 * Sólo se muestra una vez.
	 **/
	private boolean flagMessageShapiro=false;

	/**
	 * Constructor de la clase.
	 *
	 * @param vista fomulario que controla.
	 * @param vistaParent ventana padre del dialogo o {@code null}
	 * si no tiene padre.
	 */
		IPContrasteNormalidadController(final IPContrasteNormalidadForm vista,
			final Frame vistaParent) {
		super(vista,vistaParent);
    }
	
	/** Establece el orden de recorrido del foco entre los componentes del formulario. */
	public void setPluginTransversalPolicy(){
		// Builds the tab order: the four buttons come first, and the filter panel and
		// transformation combo are added only while they are enabled.
		IPContrasteNormalidadForm vista=this.getVista();
		final Vector order = new Vector<>(8);
		order.add(vista.botonCalcular);
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);
		order.add(vista.botonOcultar);
		if(vista.filtro.isEnabled()){
			order.add(vista.filtro);
		}
		if(vista.jCombo_TransfVar.isEnabled()){
			order.add(vista.jCombo_TransfVar);
		}
		PluginsFocusTraversalPolicy focuspolicy =
				new PluginsFocusTraversalPolicy(order);
		vista.setFocusTraversalPolicy(focuspolicy);
	}

	/** {@inheritDoc} */
	@Override
	public void botonAutomaticoActionPerformed(final ActionEvent evt) {

		super.botonAutomaticoActionPerformed(evt);

		// The focus order is rebuilt after the inherited handling so that it matches the enabled
		// state of the filter and combo at that moment.
		this.setPluginTransversalPolicy();

	}
	
	/**{@inheritDoc}*/
	@Override
	protected ComunDatosConFiltro crearNuevosDatos(final PluginForm vista,
			final RennevanForm formPral) {

		// With no main form there is no progress bar or progress label to hand to the data object,
		// so both are passed as null.
		if (null==formPral) {
			return new IPContrasteNormalidadDatos(vista,null,null);
                } else {
			return new IPContrasteNormalidadDatos(vista,
					formPral.getProgressBar(),formPral.getLabelProgreso());
		}
	}

	/**
	 * Valida los datos, genera los gráficos QQ si se han solicitado y
	 * presenta los errores o los resultados.
	 *
	 * @param evt evento de la acción.
	 */
	public void botonCalcularActionPerformed(final ActionEvent evt) {

		// With no loaded data, an empty-variable error is shown and the method returns before any
		// validation or charting.
		if (datosExternos==null){
			final ArrayList<String> mensajes = new ArrayList<>();
			mensajes.add((InferenciaParametrosBundle.getBundle()).
					getString("StringBadVariable.Vacia"));
			new MostradorDeErrores().mostrarErroresSobre(formVista,mensajes,"");
			return;
		} 
		// Kept as the full, unsegmented list; only the non-segmented chart branch below reads it,
		// and it clones it first.
		datos= datosExternos.getLista();
		final IPContrasteNormalidadForm vista = this.getVista();
		// The validator receives the three test options and the chosen transformation text;
		// validar runs first and, only if it passes, the QQ option is checked.
		final IPContrasteNormalidadValidador validador = new
				IPContrasteNormalidadValidador(datosExternos,
				vista.jCheckBoxShapiro.isSelected(),
				vista.jCheckBoxAsimetria.isSelected(),
				vista.jCheckBoxQQ.isSelected(),
				(vista.jCombo_TransfVar.getSelectedItem()).toString());
		// Charts are built only when validation passes and the QQ option is on;
		// presentaErrores_Resultados below runs in every case after the empty-data check.
		if((validador.validar())&&(vista.jCheckBoxQQ.isSelected())){
			final String cabeceraSegmento = datosExternos.getCabeceraSegmentar();
			ArrayList<String> grupos = new ArrayList<>();
			// A non-null segmenting header means one chart per distinct group value; otherwise a
			// single chart is drawn for the whole variable.
			if(cabeceraSegmento!=null){
				grupos=datosExternos.
						getDistintValoresSegmentar();
				cartas = new
						ArrayList<>
				(grupos.size());

				graficos=new ArrayList<>(grupos.size());

				nombresCharts= new ArrayList<>(grupos.size());
				charts=new ArrayList<>();
				for(int i=0; i<grupos.size();i++){
					ArrayList<Double> data = datosExternos.
						getValoresResumirPorGrupo(grupos.
							get(i));

					// Values are sorted ascending before the transformation. Index 1 applies the
					// natural log and index 2 the square root, both increasing functions, so the
					// order is kept; for example [4, 1, 9] sorts to [1, 4, 9] and the root gives
					// [1, 2, 3].
					Collections.sort(data);
					if (vista.jCombo_TransfVar.getSelectedIndex() == 1){
						for(int j=0;j<data.size();j++)
							data.set(j,Math.log(data.get(j)));
					}else if (vista.jCombo_TransfVar.getSelectedIndex() == 2){
						for(int j=0;j<data.size();j++)
							data.set(j,Math.sqrt(data.get(j)));
					}
					// The chart title names the group as header = value.
					String var=cabeceraSegmento+" = "+grupos.get(i);
					// graficarQQ leaves its result in the field chart, so that field must be read
					// right after this call and before the next group overwrites it.
					this.graficarQQ(IPContrasteDeNormalidad.PlotGraficoQQX(data), IPContrasteDeNormalidad.PlotGraficoQQY(data), var);
					charts.add(chart);
				}
				// The group names are passed in the same order as the charts, because
				// muestraRenraLia pairs the editor's images and charts with these names by index.
				this.muestraRenraLia(datosExternos.
						getDistintValoresSegmentar());
			}else{
				charts=new ArrayList<>();
				cartas = new ArrayList<>(grupos.size());

				graficos=new ArrayList<>(grupos.size());

				// A copy is sorted and transformed so that the list in datos keeps its original
				// order and values.
				ArrayList<Double> tmp = (ArrayList<Double>) datos.clone();
				Collections.sort(tmp);
				if (vista.jCombo_TransfVar.getSelectedIndex() == 1){
					for(int j=0;j<tmp.size();j++)
						tmp.set(j,Math.log(tmp.get(j)));
				}else if (vista.jCombo_TransfVar.getSelectedIndex() == 2){
					for(int j=0;j<tmp.size();j++)
						tmp.set(j,Math.sqrt(tmp.get(j)));
				}
				// The unsegmented chart is titled with the first summarized header.
				String var=datosExternos.
						getCabecerasResumir().get(0);

				this.graficarQQ(IPContrasteDeNormalidad.PlotGraficoQQX
								(tmp), IPContrasteDeNormalidad.PlotGraficoQQY(tmp), var);
				charts.add(chart);
				// An empty group list is passed because, without segmentation, the editor's whole
				// image and chart lists are stored at index 0.
				this.muestraRenraLia(new ArrayList<String>());
			}
		}
		presentaErrores_Resultados(validador);
	}

	/**
	 * Se muestra el editor de gráficos dado los datos seleccionados(grupos a
	 * segmentar) por el usuario e inicializa las estructuras ya definidas,
	 * según los gráficos aceptados por el usuario.
	 *
	 * @param grupos lista de nombres de gráficos.
	 */
	private void muestraRenraLia(final ArrayList<String> grupos) {
		final IPContrasteNormalidadForm vista = this.getVista();
		final DialogoRenraLia editor;
		boolean graficosAceptados;
		
		// The three lists are rebuilt here, so any lists allocated by the caller are replaced.
		cartas = new ArrayList<>(grupos.size());
		
		graficos=new ArrayList<>(grupos.size());
		
		nombresCharts= new ArrayList<>(grupos.size());
		
		editor = new DialogoRenraLia(vista, true,450,250,
				charts.toArray(new JFreeChart[charts.size()]));
		// Shows the chart editor over every chart collected in charts and reports whether the user
		// accepted them.
		graficosAceptados = editor.mostrarOEditarGraficos();
		if(datosExternos.getCabeceraSegmentar()!=null){
			if (graficosAceptados&&editor.getImagenes()!=null){
				// Index i of graficos, cartas and nombresCharts refers to the same group;
				// presentaGraficoQQ finds a group by its name and then reads the other two lists
				// at that index.
				for(int i =0; i<grupos.size(); i++){
					final ArrayList<ImageIcon> imagesTmp =
							new ArrayList<>();
					imagesTmp.add(editor.getImagenes().get(i));
					graficos.add(i, imagesTmp);
					
					final ArrayList< JFreeChart > cartasTmp = new ArrayList<>();
					cartasTmp.add(editor.getCartas().get(i));
					cartas.add(i, cartasTmp);
					nombresCharts.add(grupos.get(i));
				}
				// Accepted charts clear inhibir, a rejection sets it, and an acceptance with no
				// images leaves it as it was in the segmented case.
				inhibir = false;
			} else if (!graficosAceptados){
				inhibir = true;
			}
		}else{
			if (graficosAceptados&&editor.getImagenes()!=null){
				graficos.add(0, editor.getImagenes());
				cartas.add(0, editor.getCartas());
				// Without segmentation, all images and charts returned by the editor go into slot
				// 0 as a single entry.
				inhibir = false;
			} else{
				inhibir = true;
			}
		}
	}

	/**
	 * Returns null; the tables are built by the overload that takes the values to test.
	 */
	public String[][] calculaResultados() {
		return null;
	}

	/**
	 * Calcula los resultados.
	 *
	 * @param values valores de la variable con la que se realizará el
	 * contraste de normalidad.
	 * @return una matriz con todos los resultados.
	 */
	public String[][] calculaResultados(final ArrayList<Double> values) {
                // Builds one row per selected test, Shapiro-Francia first and then
                // asymmetry-kurtosis, as formatted strings. For example, with both tests selected
                // the array is 2 by 6, and the Shapiro row leaves its last two cells null.
                ArrayList<Double> data=values;
		final IPContrasteNormalidadForm vista = this.getVista();
		final boolean shapiro = vista.jCheckBoxShapiro.isSelected();
		final boolean asimetria = vista.jCheckBoxAsimetria.isSelected();
		// cols is the width of the array here: 4 cells for Shapiro alone and 6 when asymmetry is
		// included. After allocation it is reused as the column cursor, and filas is reset to
		// serve as the row cursor.
		int cols=4;
		int filas=0;
		if(asimetria){
			cols=6;
			filas++;
		}
		if(shapiro){
			filas++;
		}

		final String[][] resultado= new String[filas][cols];
		filas=0;
		
		// The copy is sorted and transformed exactly as for the QQ chart, so the tests use the
		// same values that are plotted.
		final ArrayList<Double> tmp = (ArrayList<Double>) data.clone();
		Collections.sort(tmp);
		if (vista.jCombo_TransfVar.getSelectedIndex() == 1){
			for(int j=0;j<tmp.size();j++)
				tmp.set(j,Math.log(tmp.get(j)));
		}else if (vista.jCombo_TransfVar.getSelectedIndex() == 2){
			for(int j=0;j<tmp.size();j++)
				tmp.set(j,Math.sqrt(tmp.get(j)));
		}
		if(shapiro){
			cols = 0;
			// Shapiro row: sample size, W', statistic and p-value.
			contraste = new IPContrasteDeNormalidad_ShapiroFrancia(tmp);
			resultado[filas][cols]=
					Formateador.formatoEnteros.
					format(contraste.GetTamannoMuestra());
			cols++;
			resultado[filas][cols]=
					Formateador.formatoDecimales3.
                                        format(((IPContrasteDeNormalidad_ShapiroFrancia)contraste
                            ).GetW());
			cols++;
			resultado[filas][cols]=
					Formateador.formatoDecimales3.
					format(contraste.GetEstadistico());
			cols++;
			resultado[filas][cols]=
					Formateador.formatoDecimales3.
					format(contraste.GetPvalue());
			filas++;
		}
		if(asimetria){
			cols = 0;
			// Asymmetry row: sample size, the skewness p-value and the kurtosis p-value, followed
			// by the combined statistic, degrees of freedom and p-value.
			contraste=new IPContrasteDeNormalidad_AsimetriaCurtosis(tmp);
			resultado[filas][cols]= Formateador.formatoEnteros.
								format(contraste.GetTamannoMuestra());
			cols++;
			resultado[filas][cols]=
					Formateador.formatoDecimales3.format((
					(IPContrasteDeNormalidad_AsimetriaCurtosis)
					contraste).GetP_Asim());
			cols++;

			resultado[filas][cols]=
					Formateador.formatoDecimales3.format((
					(IPContrasteDeNormalidad_AsimetriaCurtosis)
					contraste).GetP_Curt());
			cols++;

			// When IsP0 reports the combined test as undefined, its three cells hold the
			// not-defined message instead of numbers.
			if (((IPContrasteDeNormalidad_AsimetriaCurtosis) contraste).
					IsP0()) {
				final String mens =
						getBundle().getString("StringNoDefinido.mensaje1");
				resultado[filas][cols] = mens;
				cols++;
				resultado[filas][cols] = mens;
				cols++;
				resultado[filas][cols] = mens;
				filas++;
			} else {
				resultado[filas][cols]=
						Formateador.formatoDecimales3.
						format(contraste.GetEstadistico());
				cols++;
				resultado[filas][cols]=
						Formateador.formatoEnteros.
						format(((IPContrasteDeNormalidad_AsimetriaCurtosis)
						contraste).Getgl());

				cols++;
				resultado[filas][cols]=Formateador.formatoDecimales3.
							format(contraste.GetPvalue());
				filas++;
			}
                    }
		return resultado;
	}

	public void presentaResultados() {
		// The method name set here is the same prefix that construyeResultadosAsimCurt gives to
		// its table names.
		final Presentador presentadora = new Presentador(formPral);
		presentadora.setMetodo("MelnoZa");

		final IPContrasteNormalidadForm vista =
				this.getVista();
		presentadora.presentaTitulo(vista.titulo);
		// For automatic data entry, file information is added with the summarize and segment
		// labels.
		if(this.entradaAutomatica){
			String s1 =
					InferenciaParametrosBundle.getBundle().
					getString
							("LabelResumir");
			String s2 = InferenciaParametrosBundle.getBundle().
					getString("LabelSegmentarResultados");
			presentadora.presentaInfoArchivo(archivoTrabajo,tablaTrabajo,mapaSeleccion,new String[]{s1,s2});
		}
		presentadora.insertaCadena(bundle.getString("datos.dos.puntos.enter"),"Tahoma",12,Color.BLACK,true,false,false);
		final StringBuffer sb1 = new StringBuffer();
		// There are three field rows (transformation, tests, QQ), plus a filter row first when
		// entry is automatic, so both arrays get count+3 slots.
		int count = 0;
		if(this.entradaAutomatica){
			count++;
		}
		final String nombre_Campos [] =
				new String[count+3];
		final String valor_Campos []= new String[count+3];
		count = 0;
		if(this.entradaAutomatica){
			nombre_Campos[count] =
					bundle.getString("filtro.dos.puntos");
			// Shows the filter expression when the data are filtered, otherwise the word for no.
			if(isfilter_data()){
				valor_Campos[count++]=
						vista.filtro.getCadenaDeFiltrado();
			}else{
				valor_Campos[count++]=
						bundle.getString("no");
			}
		}
		nombre_Campos[count] =
				bundle.getString("transformacion.de.la.variable");
		// Combo index 1 is the logarithm, 2 the square root, and any other index is reported as no
		// transformation, matching the transformation applied in calculaResultados.
		if (vista.jCombo_TransfVar.getSelectedIndex() == 1){
			valor_Campos[count++]= bundle.getString("logaritmo");
		}else if (vista.jCombo_TransfVar.getSelectedIndex() == 2){
			valor_Campos[count++]= bundle.getString("raiz.cuadrada");
		}else{
			valor_Campos[count++]= bundle.getString("ninguna");
		}
		
		nombre_Campos[count] =
				bundle.getString("contraste");
		valor_Campos[count] = "";
		final boolean shapiro = vista.jCheckBoxShapiro.isSelected();
		// The tests row lists the selected tests, joined with a comma when both are on, and shows
		// the word for no when neither is selected.
		if(shapiro){
			valor_Campos[count] = bundle.getString("SHAPIRO-FRANCIA");
		}
		if(vista.jCheckBoxAsimetria.isSelected()){
			if(valor_Campos[count].equalsIgnoreCase("")){
				valor_Campos[count]=bundle.getString("ASIMETRÍA-CURTOSIS");
			}else{
				valor_Campos[count]+=
						", "+bundle.getString("ASIMETRÍA-CURTOSIS");
			}
		}

		if("".equals(valor_Campos[count])){
			valor_Campos[count]=bundle.getString("NO");
		}
		count++;

		nombre_Campos[count] =
				bundle.getString("GRÁFICO CUANTIL-CUANTIL:");
		if(vista.jCheckBoxQQ.isSelected()){
			valor_Campos[count++]=
					bundle.getString("SÍ");
		}else{
			valor_Campos[count++]=
					bundle.getString("NO");
		}

		presentadora.insertaCadena("                  ",
				"Tahoma",12,Color.BLACK,false,false,false);
		presentadora.presentaDatos(nombre_Campos,valor_Campos,250,250);
		presentadora.insertaSalto();
		presentadora.insertaSalto();
		final String segmentar = datosExternos.getCabeceraSegmentar();
		// Both flags are reset for each report so that each informational dialog appears at most
		// once per report, even with many groups.
		flagMessageAsimetria=false;
		flagMessageShapiro=false;
		// Without segmentation there is one results block and one chart; otherwise each distinct
		// group gets its own results block followed by its chart.
		if(segmentar==null){
			if(shapiro||vista.jCheckBoxAsimetria.isSelected()){
				this.presentaResultados(presentadora,null);
			}
			if(vista.jCheckBoxQQ.isSelected()){

				presentadora.insertaCadena(bundle.getString("GRÁFICO:"),
						"Tahoma",12,Color.BLACK,true,false,false);
				this.presentaGraficoQQ(presentadora,null);
			}
		}else{
			boolean flagSetting = false;
			for (final String grupo :
					datosExternos.getDistintValoresSegmentar()) {
				if(shapiro||vista.jCheckBoxAsimetria.isSelected()){
					this.presentaResultados(presentadora,grupo);
				}
				if(vista.jCheckBoxQQ.isSelected()){
					if (!flagSetting){
						flagSetting=true;
					}

					presentadora.insertaCadena(
							MessageFormat.format(
									bundle.getString("GRÁFICO PARA {0}={1}:"), 
									datosExternos.getCabeceraSegmentar(), grupo),
							"Tahoma",12,Color.BLACK,true,false,false);
					presentaGraficoQQ(presentadora,grupo);
				}
			}
		}

	}

	/**
	 * Presenta los resultados en un objeto de la clase presentador de
	 * resultados.
	 *
	 * @param  presentadora objeto de tipo Presentador.
	 * @param  grupo valor de la variable segmentar.
	 *
	 */
	public void presentaResultados(Presentador presentadora,
			final String grupo){
		
		final IPContrasteNormalidadForm vista =
				this.getVista();
		final ResourceBundle bundle = getBundle();
		final boolean shapiro=
				vista.jCheckBoxShapiro.isSelected();
		final boolean asimetria=
				vista.jCheckBoxAsimetria.isSelected();
		final boolean qq = vista.jCheckBoxQQ.isSelected();
		// grupo is null when there is no segmentation.
		ArrayList<Double> valores=datosExternos.
				getValoresResumirPorGrupo(grupo);
		final String result[][]=this.calculaResultados(valores);
		// One table row is built for each summarized header. Because cs is 0, every row reads the
		// same result row, and ca picks the asymmetry row: 1 when the Shapiro row comes first, 0
		// when Shapiro is not selected.
		final int nvar=datosExternos.
				getCabecerasResumir().size();
		int colsize=100;
		int cs=0;
		int ca=1;
		if(!shapiro&&asimetria){
			ca=0;
		}
		// The heading is written only if at least one table will follow; asymmetry with 7 or fewer
		// values prints none when Shapiro is off and the QQ plot is on.
		if(shapiro||(asimetria&&(valores.size()>7||!qq))){
			if(grupo==null){
			presentadora.insertaCadena(
					bundle.getString("RESULTADOS:"),
					"Tahoma",12,Color.BLACK,
					true,false,false);
			}else{
				presentadora.insertaCadena(
						MessageFormat.format(
								bundle.getString("RESULTADOS PARA {0}={1}:"), 
								datosExternos.getCabeceraSegmentar(), grupo),
						"Tahoma",12,Color.BLACK,
						true,false,false);
			}
		}
		if(shapiro){
			
			// The Shapiro table is printed when W' does not format as 1.000, or when Shapiro is
			// the only option selected. Otherwise, for example with W' = 1.000 and the QQ option
			// on, an informational dialog replaces the table.
			if(!asimetria&&!qq ||
					!(result[0][1].equalsIgnoreCase(
							Formateador.formatoDecimales3.format(1.0)))){
				presentadora.insertaCadena("                  ",
						"Tahoma",12,Color.BLACK,false,false,false);
				
				presentadora.
						insertaCadena(MessageFormat.format(bundle.getString(
								"CONTRASTE DE SHAPIRO-FRANCIA"), new Object[]{}),
						"Tahoma",12,Color.BLACK,false,false,false);
				
				presentadora.insertaSalto();
				presentadora.insertaSalto();
				final String cbs[]= new String[4];
				cbs[0]="n";
				cbs[1]="W'";
				cbs[2]=MessageFormat.format(bundle.getString(
						"ESTADÍSTICO Z"), new Object[]{});
				cbs[3]=MessageFormat.format(bundle.getString(
						"VALOR P"), new Object[]{});
				final String [][]strTabla = new String[nvar][4];
				for(int i = 0; i< nvar;i++){
					strTabla[i][0]=result[i*cs][0];
					strTabla[i][1]=result[i*cs][1];
					strTabla[i][2]=result[i*cs][2];
					strTabla[i][3]=result[i*cs][3];
				}
				
				presentadora.insertaCadena("                  ",
						"Tahoma",12,Color.BLACK,false,false,false);
				presentadora.construyeCabecerasResultados(cbs,
						new int[]{colsize,colsize,colsize,colsize});
				presentadora.construyeValoresResultados(strTabla,
						new int[]{colsize,colsize,colsize,colsize});
				presentadora.presentaResultados();
				presentadora.insertaSalto();
				presentadora.insertaSalto();
			}else{
				String mens;
				// When segmented, the segmenting header name is appended to the message.
				if(datosExternos.getCabeceraSegmentar()!=null){
					final String varname = " "+ datosExternos.
							getCabeceraSegmentar() + " ";
					mens = bundle.getString("ContNormalidad_ShapW1.mensaje")+
							varname;
				}else{
					mens = bundle.getString("ContNormalidad_WIgual1Shapiro.mensaje");
				}
				// The dialog appears only the first time in a report; the flag stays set for the
				// remaining groups.
				if(!flagMessageShapiro){
					JOptionPane.showMessageDialog(vista,
							("<html>" + mens),
							MessageFormat.format(
									bundle.getString("RENNEVAN-INFORME DE OPERACIONES"),
									new Object[]{}),JOptionPane.INFORMATION_MESSAGE);
				}
				flagMessageShapiro=true;
			}
		}
		if(asimetria){
			// With fewer than 8 values and Shapiro or QQ also selected, a one-time message
			// replaces the asymmetry table; with asymmetry alone the table is printed whatever the
			// size.
			if(valores.size()<8&&(shapiro||qq)){
				String mens;
				if(datosExternos.getCabeceraSegmentar()!=null){
					final String varname = " "+ datosExternos.
							getCabeceraSegmentar() + " ";
					mens = bundle.getString("ContNormalidad_AsimNSmall.mensaje")+
							varname;
				}else{
					mens = bundle.getString("ContNormalidad_AsimNSmall.mensaje");

				}
				if(!flagMessageAsimetria){
					JOptionPane.showMessageDialog(vista,
							mens,
							MessageFormat.format(
									bundle.getString("RENNEVAN-INFORME DE OPERACIONES"),
									new Object[]{}),JOptionPane.INFORMATION_MESSAGE);
				}
				flagMessageAsimetria=true;
			}else{
				
				presentadora.insertaCadena("                  ",
						"Tahoma",12,Color.BLACK,false,false,false);

				presentadora.insertaCadena(MessageFormat.format(bundle.getString(
						"CONTRASTE DE ASIMETRÍA Y CURTOSIS"), new Object[]{}),
						"Tahoma",12,Color.BLACK,false,false,false);

				presentadora.insertaSalto();
				final String cb1[]= new String[4];
				cb1[0]="";
				cb1[1]=MessageFormat.format(bundle.getString(
						"ASIMETRÍA"), new Object[]{});
				cb1[2]=MessageFormat.format(bundle.getString(
						"CURTOSIS"), new Object[]{});
				cb1[3]=MessageFormat.format(bundle.getString(
						"ASIMETRÍA Y CURTOSIS"), new Object[]{});
				// The top header spans the lower one: a blank cell over n, skewness over its
				// p-value, kurtosis over its p-value, and the combined test across three columns.
				// Both rows total 600 pixels (101+99+100+300 and 101+99+100×4), so their edges
				// line up.
				final int anchos1[]={colsize+1,colsize-1,colsize,colsize*3};

				final String cb2[]= new String[6];
				cb2[0]="n";
				cb2[1]=MessageFormat.format(bundle.getString(
						"VALOR P"), new Object[]{});
				cb2[2]=MessageFormat.format(bundle.getString(
						"VALOR P"), new Object[]{});
				cb2[3]=MessageFormat.format(bundle.getString(
						"Estadistico.chi.resultados"), new Object[]{});
				cb2[4]="gl";
				cb2[5]=MessageFormat.format(bundle.getString(
						"VALOR P"), new Object[]{});
				final int anchos2[]={colsize+1,colsize-1,colsize,
						colsize,colsize,colsize};
				
				// Six columns are copied because the asymmetry row of result always has 6 cells.
				final String [][]strTabla = new String[nvar][6];
				for(int i = 0; i< nvar;i++){
					strTabla[i][0]=result[i*cs+ca][0];
					strTabla[i][1]=result[i*cs+ca][1];
					strTabla[i][2]=result[i*cs+ca][2];
					strTabla[i][3]=result[i*cs+ca][3];
					strTabla[i][4]=result[i*cs+ca][4];
					strTabla[i][5]=result[i*cs+ca][5];
				}
				presentadora.insertaSalto();
				presentadora.insertaCadena("                  ",
						"Tahoma",12,Color.BLACK,false,false,false);

				this.construyeResultadosAsimCurt(cb1,anchos1,cb2,anchos2,
						strTabla,presentadora);
				presentadora.insertaSalto();
				presentadora.insertaCadena("                  ",
						"Tahoma",12,Color.BLACK,false,false,false);

				presentadora.insertaCadena(MessageFormat.format(bundle.getString(
						"GL: GRADOS DE LIBERTAD"), new Object[]{}),
						"Tahoma",12,Color.BLACK,false,false,false);
				presentadora.insertaSalto();
				presentadora.insertaSalto();
			}
		}
		presentadora=null;
	}
	/**
	 * Se presenta gráficos QQ.
	 *
	 * @param presentadora objeto de tipo Presentador.
	 * @param grupo los valores de la variable segmentar.
	 */
	void presentaGraficoQQ (final Presentador presentadora,final String grupo){
		// Finds the chart whose stored name equals the group name, ignoring case, and shows the
		// first image and chart stored at that same index.
		if(datosExternos.getCabeceraSegmentar()!=null){
			for (int i = 0; i < nombresCharts.size(); i++) {
				if (nombresCharts.get(i).equalsIgnoreCase(grupo)) {
					presentadora.insertaSalto();
					presentadora.insertaCadena("                  ",
							"Tahoma",12,Color.BLACK,false,false,false);

					if(graficos.get(i) != null && cartas.get(i) != null)
						presentadora.presentaGrafico(graficos.get(i).get(0),
								cartas.get(i).get(0));
					presentadora.insertaSalto();
					presentadora.insertaSalto();
				}
			}
		} else {
			presentadora.insertaSalto();
			presentadora.insertaCadena("                  ",
					"Tahoma",12,Color.BLACK,false,false,false);
			// Without segmentation the single accepted chart is at slot 0.
			if(graficos.get(0) != null && cartas.get(0) != null)
				presentadora.presentaGrafico(graficos.get(0).get(0),
						cartas.get(0).get(0));
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}
	}

	/**
	 * Se  construye las tablas que se mostarán al presentar los datos.
	 *
	 * @param cabecera1 nombre de las columnas de la primera cabecera.
	 * @param anchoCab1 anchos en pixeles de cada columna en la primera cabecera.
	 * @param cabecera2 nombre de las columnas de la segunda cabecera.
	 * @param anchoCab2 anchos en pixeles de cada columna en la segunda tabla.
	 * @param valores tabla con los valores de los resultados.
	 * @param presentadora objeto de tipo Presentador.
	 */
	private void construyeResultadosAsimCurt( String[] cabecera1,
			int[] anchoCab1, String[] cabecera2, int[] anchoCab2,
			String[][] valores, final Presentador presentadora){

			// Construimos la tabla con los datos.
			final JTable tabla1;

			// Each header becomes a one-row data table, so the headers are drawn as cells with
			// blank column names instead of as a table header.
			String[][] cab1 = new String[1][cabecera1.length];
			for (int i=0;i< cab1[0].length;i++) {
			    	cab1[0][i] = cabecera1[i];
			}
			String[][] cab2 = new String[1][cabecera2.length];
			for (int i=0;i< cab2[0].length;i++) {
			    	cab2[0][i] = cabecera2[i];
			}

			String cabeceraVacia[] = new String[cabecera1.length];
			for (int i=0;i< cabeceraVacia.length;i++) {
			    	cabeceraVacia[i] = "";
			}
			tabla1= new JTable(cab1,cabeceraVacia);
			tabla1.setFont(new Font("Tahoma",Font.BOLD,12));
			tabla1.setName("MelnoZa"+
					TipoTabla.nombreTablaCabeceras);

			// Setting the minimum, maximum and preferred widths to the same value fixes each
			// column's width, so the stacked tables keep their columns aligned.
			for (int i=0;i< cab1[0].length;i++) {
			    TableColumn columna = tabla1.getColumnModel().getColumn(i);
			    columna.setMinWidth(anchoCab1[i]);
	                    columna.setMaxWidth(anchoCab1[i]);
	                    columna.setPreferredWidth(anchoCab1[i]);
			}

			JTable tabla2,tabla3;
			// The sub-header and value tables share the width of cabecera2, so each row of valores
			// must have exactly that many cells.
			cabeceraVacia = new String[cabecera2.length];
			for (int i=0;i< cabeceraVacia.length;i++) {
			    cabeceraVacia[i] = "";
			}
			tabla2= new JTable(cab2,cabeceraVacia);
			tabla2.setFont(new Font("Tahoma",Font.BOLD,12));
			tabla2.setName("MelnoZa"+TipoTabla.nombreTablaCabeceras);
			tabla3= new JTable(valores, cabeceraVacia);
			tabla3.setFont(new Font("Tahoma",Font.PLAIN,12));
			tabla3.setName("MelnoZa"+TipoTabla.nombreTablaResultados);


			for (int i=0;i< cab2[0].length;i++) {
			    TableColumn columnaTab2 = tabla2.getColumnModel().getColumn(i);
			    columnaTab2.setMinWidth(anchoCab2[i]);
	                    columnaTab2.setMaxWidth(anchoCab2[i]);
	                    columnaTab2.setPreferredWidth(anchoCab2[i]);
	                    TableColumn columnaTab3 = tabla3.getColumnModel().getColumn(i);
	                    columnaTab3.setMinWidth(anchoCab2[i]);
	                    columnaTab3.setMaxWidth(anchoCab2[i]);
	                    columnaTab3.setPreferredWidth(anchoCab2[i]);
			}
			tabla1.setRowHeight(20);
			tabla2.setRowHeight(20);
			tabla3.setRowHeight(20);
			// The tables are handed over in the order values, sub-header, top header.
			presentadora.presentaTablaCombinada(new JTable[]{tabla3,tabla2,tabla1});
	}

	/** Restablece el formulario y los datos a su estado inicial. */
	public void botonLimpiarActionPerformed() {
		final IPContrasteNormalidadForm vista =
				this.getVista();
		// Restores the defaults: empty lists, only Shapiro-Francia checked, and transformation
		// index 0 (none). The external data and filter data are then removed and the focus order
		// is rebuilt.
		vista.jLResumir.setModel(new DefaultListModel<String>());
		vista.jLSegmentar.setModel(new DefaultListModel<String>());
		vista.jCheckBoxShapiro.setSelected(true);
		vista.jCheckBoxAsimetria.setSelected(false);
		vista.jCheckBoxQQ.setSelected(false);
		vista.jCombo_TransfVar.setSelectedIndex(0);
		this.borrarDatosExternos();
		vista.filtro.setDatos(null);
		this.setPluginTransversalPolicy();
		
	}
	/**
	 * Se genera el gráfico qq a partir de los datos tanto del eje x como del
	 * eje y.
	 * 
	 * @param x Coordenada x del grafico a generar
	 * @param y Coordenada y del grafico a generar
	 * @param variable nombre de la variable a la que se calcula el grafico
	 * 
	 */
	
	public void graficarQQ(final ArrayList<Double> x, final ArrayList<Double> y, final String variable) {
		// x and y are used as paired points, so they must have the same length and at least one
		// element; the first and last pairs are read below.
		final XYSeries series = new XYSeries(MessageFormat.format(bundle.getString("GRÁFICO QQ"),
				new Object[]{}));
		for (int i = 0; i < x.size(); i++)
			series.add(x.get(i), y.get (i));
		final XYSeriesCollection xyDataset = new XYSeriesCollection();
		xyDataset.addSeries(series);
		// The x axis is titled with the normal-distribution quantiles and the y axis with the
		// observed values; the chart has no legend, has tooltips, and has no URLs.
		chart = ChartFactory.createScatterPlot(MessageFormat.format(bundle.getString("GRÁFICO QQ ({0})"),
				variable),MessageFormat.format(bundle.getString("CUANTILES DE LA DISTRIBUCIÓN NORMAL"),
				new Object[]{}),
				MessageFormat.format(bundle.getString("VALORES OBSERVADOS"), 
						new Object[]{}), xyDataset, PlotOrientation.VERTICAL,false,true,false);
		chart.setBackgroundPaint(Color.white);
	    final XYPlot xyplot = (XYPlot)chart.getPlot();
	    final XYItemRenderer renderer = xyplot.getRenderer ();
	    // Only series 0 exists in the dataset, and its paint is set to black further down.
	    for ( int i = 0; i < x.size(); i++)
	   renderer.setSeriesPaint(i,Color.gray);
	    xyplot.setRenderer(renderer);
	    final Stroke linea = new BasicStroke();
	    double x1 = 0;
	    double y1 = 0;
	    // x1 is the smaller of the first x and first y, and y1 is the larger of the last x and
	    // last y. For example, x running from -1.2 to 1.2 with y running from 3 to 9 gives x1 =
	    // -1.2 and y1 = 9.
	    if(x.get(0) <= y.get(0))
	    	x1 = x.get(0);
	    else
	    	x1 = y.get(0);
	    if(x.get(x.size()-1) <= y.get(y.size()-1))
	    	y1 = y.get(y.size()-1);
	    else
	    	y1= x.get(x.size()-1);
	    // Draws the reference line y = x from (x1-5, x1-5) to (y1+5, y1+5), extending 5 units past
	    // both ends of the data; in the example above it runs from (-6.2, -6.2) to (14, 14).
	    final XYLineAnnotation anotacion=
	    		new XYLineAnnotation(x1-5, x1-5, y1+5, y1+5, linea,
	    				Color.BLACK);
	    xyplot.getRenderer().setSeriesPaint(0, Color.BLACK);
	    // Each point is drawn as a 3-by-3 square centered on its coordinates.
	    final Rectangle2D r = new Rectangle2D.Double(-1.5, -1.5, 3.0, 3.0);
	    xyplot.getRenderer().setSeriesShape(0, r);
	    xyplot.addAnnotation(anotacion);
	}

	/**
	 * Indica al usuario como seleccionar los datos y variables.
	 * 
	 * @param evt evento MouseClicked
	 */
	void listasMouseClicked(final MouseEvent evt) {
		final IPContrasteNormalidadForm vista =
				this.getVista();

		// Shows a help message about how to choose data and variables.
		JOptionPane.showMessageDialog(vista,
				getBundle().getString("ContrasteNormalidad.mensaje1"),
				"Rennevan",
				JOptionPane.INFORMATION_MESSAGE);
	}

	@Override
	protected void registrarValidacionesErroneasTrasAplicarFiltro(
			final List<String> errores) {

		// Al cambiar el filtro no hay nada que validar sobre los datos

	}


	@Override
	protected JPanelFiltro getFiltro() {
		// The filter panel is the one on the form this controller manages.
		return this.getVista().filtro;
	}


	@Override
	public boolean setDatosFiltrados(final boolean b) {
		// Returns true on both paths; with data present, the summarize list is filled with the
		// summarized headers and the segment list with the single segmenting header.
		if (datosExternos==null) {
			return true;
		} else {
			final IPContrasteNormalidadForm vista =
					this.getVista();
			final ArrayList<String> cabeceras =
					datosExternos.getCabecerasResumir();
			final DefaultListModel<String> modeloListasR =
					new DefaultListModel<>();
			
			for (final String resumen : cabeceras) {
				modeloListasR.addElement(resumen);
			}
			
			vista.jLResumir.setModel(modeloListasR);
			final DefaultListModel<String> modeloListasS =
					new DefaultListModel<>();
			modeloListasS.addElement(datosExternos.getCabeceraSegmentar());
			vista.jLSegmentar.setModel(modeloListasS);
		}
		return true;
	}


	@Override
	protected void trasCargarDatosEntradaAutomatica() {
	}


	@Override
	protected void trasBorrarDatosExternos() {
	}
}
