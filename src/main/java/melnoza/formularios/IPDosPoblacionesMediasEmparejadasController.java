/*
 * Drives a form for comparing two population means from paired data. It takes the mean difference,
 * its standard deviation, the number of pairs and a confidence level, either typed in or derived
 * from a loaded data file. It validates them, builds a string table of interval and t-test
 * results, and prints that table through a Presentador. The list `datos` is shared by these steps,
 * so the Calcular action must run before calculaResultados and presentaResultados read it. The
 * entries of `datos` are, in order, mean difference, standard deviation, pairs and confidence
 * level.
 */
package melnoza.formularios;

import garnoDor.calculos.EstadisticosDescriptivosCalculos;

import rennevan.formularios.RennevanForm;
import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatosConFiltro;
import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import filtro.vistas.JPanelFiltro;

import melnoza.calculos.IPDosPoblacionesMediasEmparejadasCalculos;
import melnoza.datos.DosPoblacionesMediasEmparejadasDatos;
import melnoza.peldetro.InferenciaParametrosBundle;
import melnoza.validadores.IPDosPoblacionesMediasEmparejadasValidador;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class IPDosPoblacionesMediasEmparejadasController extends InferenciaController<IPDosPoblacionesMediasEmparejadasForm, DosPoblacionesMediasEmparejadasDatos>{
	
	private static final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();
    /**
     * Input for the calculation and the report, rebuilt on every Calcular press; index 0 is the
     * mean difference, 1 the standard deviation, 2 the number of pairs and 3 the confidence level.
     */
    private ArrayList<Double> datos;
    
    /* variables para los datos externos */
    private double mediaVariable1=0.0,desvEstVariable1=0.0,
	mediaVariable2=0.0,desvEstVariable2=0.0,
	media=0.0,desvEstandar=0.0,tamanno=0.0;

    IPDosPoblacionesMediasEmparejadasController(IPDosPoblacionesMediasEmparejadasForm vista, Frame vistaParent) {
        super(vista,vistaParent);
    }

	public void setPluginTransversalPolicy(){
            IPDosPoblacionesMediasEmparejadasForm vista = this.getVista();
            // Sets keyboard focus order: action buttons first, then the three summary fields, the
            // data button, the confidence level and the four option boxes; the 13 entries match
            // the Vector's initial capacity.
            Vector order = new Vector(13);
            order.add(vista.botonCalcular);
            order.add(vista.botonLimpiar);
            order.add(vista.botonCerrar);
            order.add(vista.botonOcultar);
            order.add(vista.jFormattedTextFieldDifMedias);
            order.add(vista.jFormattedTextFieldDesvEstandar);
            order.add(vista.jFormattedTextFieldNumeroPares);
            order.add(vista.jButtonAbrirDatos);
            order.add(vista.jFormattedTextFieldNivelConfianza);
            order.add(vista.jCheckBoxIntervaloConfianza);
            order.add(vista.jCheckBoxBilateral);
            order.add(vista.jCheckBoxUnilateralIzq);
            order.add(vista.jCheckBoxUnilateralDer);
            PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy (order);
            vista.setFocusTraversalPolicy(focuspolicy);
    }
	
	public void botonCalcularActionPerformed(ActionEvent evt) {
		IPDosPoblacionesMediasEmparejadasForm vista = this.getVista();
		// A fresh list on each press, so values from an earlier run never leak into this one.
		datos = new ArrayList<Double>();
		/* Cargar datos requeridos desde la vista */
		if (entradaAutomatica) {
		    datos.add(media);
		    datos.add(desvEstandar);
		    datos.add(tamanno);
		} else {
		    // getStringConvertibleDouble turns the formatted field text into something
		    // Double.parseDouble accepts; text it cannot parse makes parseDouble throw before
		    // validation runs.
		    datos.add(Double.parseDouble(
			    getStringConvertibleDouble(vista.jFormattedTextFieldDifMedias.getText())));
		    datos.add(Double.parseDouble(
			    getStringConvertibleDouble(vista.jFormattedTextFieldDesvEstandar.getText())));
		    datos.add(Double.parseDouble(
			    getStringConvertibleDouble(vista.jFormattedTextFieldNumeroPares.getText())));
		}
		// The confidence level is always read from its field, whichever input mode is active, and
		// becomes entry 3.
		datos.add(Double.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldNivelConfianza.getText())));
		IPDosPoblacionesMediasEmparejadasValidador validador = new IPDosPoblacionesMediasEmparejadasValidador(
		    datos, vista.jCheckBoxIntervaloConfianza.isSelected(), vista.jCheckBoxBilateral.isSelected(), vista.jCheckBoxUnilateralIzq.isSelected(),
		    vista.jCheckBoxUnilateralDer.isSelected());
		// The validator gets the four values and the four option flags, and
		// presentaErrores_Resultados decides between showing errors and showing results.
		this.presentaErrores_Resultados(validador);
	}
	
        /**
         * Builds one row per result block in a fixed order: confidence interval, then t statistic
         * with degrees of freedom, then one p-value row each for bilateral, left and right tests.
         * presentaResultados reads `resultados` in this same order, so the two must change
         * together.
         */
        public String [] [] calculaResultados (){
		IPDosPoblacionesMediasEmparejadasForm vista = this.getVista();
		boolean IntervaloConfianza = vista.jCheckBoxIntervaloConfianza.isSelected();
		boolean contrasteHipBilateral = vista.jCheckBoxBilateral.isSelected();
		boolean contrasteHipUnilateralIzq = vista.jCheckBoxUnilateralIzq.isSelected();
		boolean contrasteHipUnilateralDer = vista.jCheckBoxUnilateralDer.isSelected();
		IPDosPoblacionesMediasEmparejadasCalculos calc = new IPDosPoblacionesMediasEmparejadasCalculos(datos);
		// First pass counts rows; every row gets two columns when an interval or any test is
		// chosen. Example: interval plus bilateral and left gives 1 + 1 + 1 + 1 = 4 rows of width
		// 2.
		int columnas=0;
		int incr=1;
		if(IntervaloConfianza)
		{
			columnas ++;
			incr=2;
		}
		if(contrasteHipBilateral||contrasteHipUnilateralDer||contrasteHipUnilateralIzq)
		{
			columnas ++;
			incr=2;
		}
		if(contrasteHipBilateral)
			columnas ++;
		if(contrasteHipUnilateralIzq)
			columnas ++;
		if(contrasteHipUnilateralDer)
			columnas ++;
		String res[][] = new String[columnas][incr];
		// The counter is reused as the write index for the second pass.
		columnas=0;
		if(IntervaloConfianza)
		{
			double [] tmp = calc.getIntervaloConfianza();
			// Interval row: lower limit in column 0, upper limit in column 1, both to three
			// decimals.
			res [columnas] [0] = Formateador.formatoDecimales3.format(tmp[0]);
			res [columnas] [1] = Formateador.formatoDecimales3.format(tmp[1]);
			columnas ++;
		}
		int contrastes=0;
                if(contrasteHipBilateral)
                        contrastes++;
                if(contrasteHipUnilateralIzq)
                        contrastes++;
                if(contrasteHipUnilateralDer)
                        contrastes++;
                if(contrastes>0)//Si hay algún contraste de hipótesis
                {
			// The t statistic and degrees of freedom are shared by every selected test, so they
			// take one row.
			res [columnas] [0] = Formateador.formatoDecimales3.format(calc.getStudentTest());
			res [columnas] [1] = Formateador.formatoEnteros.format(calc.getGradosLibertad());
			columnas ++;
			if(contrasteHipBilateral)
			{
				// p-value rows fill only column 0; column 1 stays null.
				res [columnas] [0] = Formateador.formatoDecimales3.format(calc.pvalBilateral());
				columnas ++;
			}
			if(contrasteHipUnilateralIzq)
			{
				res [columnas] [0] = Formateador.formatoDecimales3.format(calc.pvalLateralIzquierdo());
				columnas ++;
			}
			// Right-tailed is the last possible row, so the index needs no further increment.
			if(contrasteHipUnilateralDer)
				res [columnas] [0] = Formateador.formatoDecimales3.format(calc.pvalLateralDerecho());
		}
		return res;
	}
        
	public void presentaResultados()
	{
		IPDosPoblacionesMediasEmparejadasForm vista = this.getVista();
		boolean IntervaloConfianza = vista.jCheckBoxIntervaloConfianza.isSelected();
		boolean contrasteHipBilateral = vista.jCheckBoxBilateral.isSelected();
		boolean contrasteHipUnilateralIzq = vista.jCheckBoxUnilateralIzq.isSelected();
		boolean contrasteHipUnilateralDer = vista.jCheckBoxUnilateralDer.isSelected();
		Presentador presentadora = new Presentador (formPral);
		presentadora.setMetodo("MelnoZa");
		presentadora.presentaTitulo(vista.titulo);
		// In file mode the report starts with the source file, table and selection, labelled as
		// the two variables.
		if (entradaAutomatica) { 
                    String s = InferenciaParametrosBundle.getBundle().getString("LabelVariable1");
                    String s1 = InferenciaParametrosBundle.getBundle().getString("LabelVariable2");
                    presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion,
                	    new String[]{s, s1});
                }
		presentadora.insertaCadena(bundle.getString("DATOS:"),"Tahoma",12,Color.BLACK,true,false,false);
		if (entradaAutomatica) {
			String nombre_Campos [] = new String[1];
			String valor_Campos [] = new String[1];
			nombre_Campos[0] = bundle.getString("FILTRO:");
			// Shows the active filter expression, or the localized NO when no filter is applied.
			if (isfilter_data())
				valor_Campos[0] = vista.filtro.getCadenaDeFiltrado();
			else
				valor_Campos[0] = bundle.getString("NO");
			presentadora.insertaCadena("                  ","Tahoma",12,Color.BLACK,false,false,false);
			presentadora.presentaDatos(nombre_Campos, valor_Campos, 150, 500);
			presentadora.insertaSalto();
		}
		// A 3x3 table: a label column, then one column for each variable named by
		// getCabecerasResumir; both size cells show the pair count, since paired samples share it.
		if (entradaAutomatica) { 
			/* presentar datos resumidos */
			String nombre_Categorias [] = new String[3];
			String valor_Categorias[][] = new String[3][3];
			nombre_Categorias[0] = "";
			nombre_Categorias[1] = datosExternos.getCabecerasResumir().get(0);
			nombre_Categorias[2] = datosExternos.getCabecerasResumir().get(1);
			valor_Categorias[0][0] = " "+bundle.getString("MEDIA");
			valor_Categorias[1][0] = " "+bundle.getString("DESVIACIÓN ESTÁNDAR");
			valor_Categorias[2][0] = " "+bundle.getString("TAMAÑO DE MUESTRA");
			valor_Categorias[0][1] = Formateador.formatoDecimales3.format(mediaVariable1);
			valor_Categorias[0][2] = Formateador.formatoDecimales3.format(mediaVariable2);
                	valor_Categorias[1][1] = Formateador.formatoDecimales3.format(desvEstVariable1);
                	valor_Categorias[1][2] = Formateador.formatoDecimales3.format(desvEstVariable2);
                	valor_Categorias[2][1] = Formateador.formatoEnteros.format(tamanno);
			valor_Categorias[2][2] = Formateador.formatoEnteros.format(tamanno);
			presentadora.insertaSalto();
			presentadora.insertaCadena("                  ","Tahoma",12,Color.BLACK,false,false,false);
			presentadora.construyeCabecerasResultados(nombre_Categorias, new int[]{150, 75, 75});
			presentadora.construyeValoresResultados(valor_Categorias, new int[]{150, 75, 75});
			presentadora.presentaResultados();
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}
		// Five slots: the four inputs plus a line naming what was calculated; this needs `datos`
		// to hold exactly the four entries set by the Calcular action.
		String nombre_Campos [] = new String[datos.size()+1];
		String valor_Campos [] = new String[datos.size()+1];
		nombre_Campos[0] = bundle.getString("DIFERENCIA DE MEDIAS:");
		nombre_Campos[1] = bundle.getString("DESVIACIÓN ESTÁNDAR:");
		nombre_Campos[2] = bundle.getString("NÚMERO DE PARES:");
		nombre_Campos[3] = bundle.getString("NIVEL DE CONFIANZA:");
		valor_Campos[0] = Formateador.formatoDecimales3.format(datos.get(0));
		valor_Campos[1] = Formateador.formatoDecimales3.format(datos.get(1));
		valor_Campos[2] = Formateador.formatoEnteros.format(datos.get(2));
		// The confidence level is shown with one decimal and a percent sign, e.g. 95 becomes
		// 95.0%, assuming formatoDecimales1 keeps one decimal.
		valor_Campos[3] = Formateador.formatoDecimales1.format(datos.get(3))+"%";
		nombre_Campos[4] = InferenciaParametrosBundle.getBundle().getString("Calcular.mensaje");
		// tmp picks the message: 3 for both interval and tests, 1 for interval only, 2 otherwise,
		// which includes the case where no test is selected.
		int tmp=0;
		if (IntervaloConfianza && (contrasteHipBilateral
			|| contrasteHipUnilateralIzq || contrasteHipUnilateralDer)) {
		    tmp = 3;
		}else if (IntervaloConfianza) {
		    tmp = 1;
		}else {
		    tmp = 2;
                }
		if (tmp == 1) {
		    valor_Campos[4] = InferenciaParametrosBundle.getBundle().getString("Calcular_IC.mensaje");
		}else if (tmp == 2) {
		    valor_Campos[4] = InferenciaParametrosBundle.getBundle().getString("Calcular_CH.mensaje");
		}else {
		    valor_Campos[4] = InferenciaParametrosBundle.getBundle().getString("Calcular_All.mensaje");
		}
		presentadora.insertaCadena("                  ","Tahoma",12,Color.BLACK,false,false,false);
		presentadora.presentaDatos(nombre_Campos, valor_Campos, 150, 500);
		presentadora.insertaSalto();
		presentadora.insertaSalto();
		presentadora.insertaCadena(bundle.getString("RESULTADOS:"),"Tahoma",12,Color.BLACK,true,false,false);		
			int colsize=140;
			// nres walks `resultados` in the order calculaResultados wrote it; every selected
			// block must advance it exactly once.
			int nres=0;
			if(IntervaloConfianza)
			{
				presentadora.insertaCadena("                  ","Tahoma",12,Color.BLACK,false,false,false);
				presentadora.insertaCadena(
                                    MessageFormat.format(bundle.getString("INTERVALO DE CONFIANZA ({0}%)"),
						Formateador.formatoDecimales1.format(datos.get(3))),
                                    "Tahoma",12,Color.BLACK,false,false,false);
				presentadora.insertaSalto();
				presentadora.insertaSalto();
				String cbs[] = new String[3];
				cbs[0] = bundle.getString("DIFERENCIA DE MEDIAS");
				cbs[1] = bundle.getString("LÍMITE INFERIOR");
				cbs[2] = bundle.getString("LÍMITE SUPERIOR");
				String strTabla [][] = new String[1][3];
				// The mean difference column repeats the input, and the limits come from the
				// interval row.
				strTabla[0][0] = Formateador.formatoDecimales3.format(datos.get(0));
				strTabla[0][1] = resultados[nres][0];
				strTabla[0][2] = resultados[nres][1];
				presentadora.construyeCabecerasResultados(cbs, new int[]{colsize+40, colsize, colsize});
				presentadora.construyeValoresResultados(strTabla, new int[]{colsize+40, colsize, colsize});
				presentadora.insertaCadena("                  ","Tahoma",12,Color.BLACK,false,false,false);
				presentadora.presentaResultados();
				presentadora.insertaSalto();
				presentadora.insertaSalto();
				nres++;
			}
			String estadisticoT = "";
			String gradlib = "";
			if(contrasteHipBilateral||contrasteHipUnilateralIzq||contrasteHipUnilateralDer)
			{
				// The shared t and degrees of freedom row is read first, then one p-value row per
				// selected test.
				estadisticoT = resultados[nres][0];
				gradlib = resultados[nres][1];
				nres++;
				// incr counts the selected tests to size the table, then is reset and reused as
				// its row index.
				int incr=0;
				if(contrasteHipBilateral)
				{
					incr ++;
				}
				if(contrasteHipUnilateralIzq)
				{
					incr ++;
				}
				if(contrasteHipUnilateralDer)
				{
					incr ++;
                                }
				presentadora.insertaCadena("                  ","Tahoma",12,Color.BLACK,false,false,false);
				presentadora.insertaCadena(bundle.getString("PRUEBA DE COMPARACIÓN DE MEDIAS"),"Tahoma",12,Color.BLACK,false,false,false);
				presentadora.insertaSalto();
				presentadora.insertaSalto();
				String cbs[] = new String[4];
				cbs[0] = bundle.getString("CONTRASTE");
				cbs[1] = bundle.getString("ESTADÍSTICO T");
				cbs[2] = "gl";
				cbs[3] = bundle.getString("VALOR P");
				String strTabla[][] = new String[incr][4];
				incr=0;
				if(contrasteHipBilateral)
				{
					strTabla[incr][0] = " "+bundle.getString("BILATERAL");
					strTabla[incr][1] = estadisticoT;
					strTabla[incr][2] = gradlib;
					strTabla[incr][3] = resultados[nres][0];
					nres++;
					incr ++;
				}
				if(contrasteHipUnilateralIzq)
				{
					strTabla[incr][0] = " "+bundle.getString("UNILATERAL IZQUIERDO");
					strTabla[incr][1] = estadisticoT;
					strTabla[incr][2] = gradlib;
					strTabla[incr][3] = resultados[nres][0];
					nres++;
					incr ++;
				}
				if(contrasteHipUnilateralDer)
				{
					strTabla[incr][0] = " "+bundle.getString("UNILATERAL DERECHO");
					strTabla[incr][1] = estadisticoT;
					strTabla[incr][2] = gradlib;
					// Right-tailed is the last row, so neither nres nor incr is advanced.
					strTabla[incr][3] = resultados[nres][0];
				}
				presentadora.construyeCabecerasResultados(cbs, new int[]{colsize+10, colsize, colsize-40, colsize});
				presentadora.construyeValoresResultados(strTabla, new int[]{colsize+10, colsize, colsize-40, colsize});
				presentadora.insertaCadena("                  ","Tahoma",12,Color.BLACK,false,false,false);
				presentadora.presentaResultados();
                presentadora.insertaSalto();
                presentadora.insertaCadena("                  ","Tahoma",12,Color.BLACK,false,false,false);
				// Footnote explaining the "gl" column header.
				presentadora.insertaCadena(" "+bundle.getString("GL: GRADOS DE LIBERTAD"),"Tahoma",12,Color.BLACK,false,false,false);
                presentadora.insertaSalto();
                				presentadora.insertaSalto();
			}
		presentadora = null;
	}
	
	public void botonLimpiarActionPerformed() {
		IPDosPoblacionesMediasEmparejadasForm vista = this.getVista();
		/* restablecer por defecto */
		vista.jFormattedTextFieldDifMedias.setText(Formateador.formatoDecimales3.format(0));
		vista.jFormattedTextFieldDesvEstandar.setText(Formateador.formatoDecimales3.format(0));
		vista.jFormattedTextFieldNumeroPares.setText(Formateador.formatoEnteros.format(0));
		vista.jFormattedTextFieldNivelConfianza.setText(Formateador.formatoDecimales3_1.format(95));
		vista.jCheckBoxIntervaloConfianza.setSelected(true);
		vista.jCheckBoxBilateral.setSelected(true);
		vista.jCheckBoxUnilateralIzq.setSelected(false);
		vista.jCheckBoxUnilateralDer.setSelected(false);
		this.borrarDatosExternos();
		vista.filtro.setDatos(null);
	}
	
	void jCheckBoxFiltroPropertyChanged(PropertyChangeEvent evt) {
		// Only changes to a property named jCheckFiltro, in any letter case, trigger a
		// recomputation of the summaries.
		if (evt.getPropertyName().equalsIgnoreCase("jCheckFiltro")) {
			this.setDatosFiltrados(true);
		}
	}
	
	@Override
	public boolean setDatosFiltrados (boolean b) {
		IPDosPoblacionesMediasEmparejadasForm vista = this.getVista();
		if (datosExternos != null) {
			// getLista holds the two paired variables at index 0 and 1; getDiferencia holds their
			// paired differences, which drive the test.
			ArrayList<ArrayList<Double>> lista = 
			datosExternos.getLista();
			ArrayList<Double> tmp = datosExternos.getDiferencia();
			EstadisticosDescriptivosCalculos calculos = 
			new EstadisticosDescriptivosCalculos(lista.get(0));
			mediaVariable1 = calculos.getMedia();
			desvEstVariable1 = calculos.getDesviacionTipica();
			calculos = new EstadisticosDescriptivosCalculos(lista.get(1));
			mediaVariable2 = calculos.getMedia();
			desvEstVariable2 = calculos.getDesviacionTipica();
			calculos = new EstadisticosDescriptivosCalculos(tmp);
			media = calculos.getMedia(); 
			desvEstandar = calculos.getDesviacionTipica();
			// The number of difference observations becomes the number of pairs.
			tamanno = calculos.getNumObservaciones();
			vista.jFormattedTextFieldDifMedias.setText(Formateador.formatoDecimales3.format(media));
			vista.jFormattedTextFieldDesvEstandar.setText(Formateador.formatoDecimales3.format(desvEstandar));
			vista.jFormattedTextFieldNumeroPares.setText(Formateador.formatoEnteros.format(tamanno));
		}
		return true;
	}
	
	/**
	 * The three summary fields are editable only in manual mode, since in file mode their values
	 * come from the data.
	 */
	public void enabled_datos_res(boolean enabled) {
		IPDosPoblacionesMediasEmparejadasForm vista = this.getVista();
		vista.jFormattedTextFieldDifMedias.setEnabled(enabled);
		vista.jFormattedTextFieldDesvEstandar.setEnabled(enabled);
		vista.jFormattedTextFieldNumeroPares.setEnabled(enabled);
	}
	
	@Override
	protected void trasCargarDatosEntradaAutomatica() {
		enabled_datos_res(false);
	}
	
	@Override
	protected ComunDatosConFiltro crearNuevosDatos(PluginForm vista, RennevanForm formPral) {
		// Without a main form, the data object is built with no progress bar or progress label.
		if (null == formPral)
			return new DosPoblacionesMediasEmparejadasDatos (vista,null,null);
		return new DosPoblacionesMediasEmparejadasDatos (vista, 
			formPral.getProgressBar(), formPral.getLabelProgreso());
	}
	
	@Override
	protected JPanelFiltro getFiltro() {
		return this.getVista().filtro;
	}
	
	@Override
	protected void registrarValidacionesErroneasTrasAplicarFiltro(List<String> errores) {
	}
	
	@Override
	protected void trasBorrarDatosExternos() {
		enabled_datos_res(true);
	}
}
