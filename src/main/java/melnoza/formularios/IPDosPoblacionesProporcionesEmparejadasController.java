/*
 * Runs a Swing form that compares two paired proportions from a 2x2 table of yes/no counts. The
 * counts come from one of two places: an editable grid, or two external 0/1 variables that
 * setDatosFiltrados tallies into the same four cells, after which the grid is locked until
 * trasBorrarDatosExternos unlocks it. botonCalcularActionPerformed packs the confidence level and
 * the four counts into datos. calculaResultados feeds datos to the calculation class and turns the
 * output into rows of formatted strings. presentaResultados walks the inherited resultados rows in
 * that same order to write the report, so the row layout in calculaResultados and the index walk
 * in presentaResultados must always change together.
 */
package melnoza.formularios;

import rennevan.formularios.RennevanForm;
import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatosConFiltro;
import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.utilidades.tablas.Grid2;

import filtro.vistas.JPanelFiltro;

import melnoza.calculos.IPDosPoblacionesProporcionesEmparejadasCalculos;
import melnoza.calculos.VariablesEstadisticasCalculos;
import melnoza.datos.DosPoblacionesProporcionesEmparejadasDatos;
import melnoza.peldetro.InferenciaParametrosBundle;
import melnoza.validadores.IPDosPoblacionesProporcionesEmparejadasValidador;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.geom.AffineTransform;
import java.beans.PropertyChangeEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Implementa la clase DosPoblacionesProporcionesEmparejadasController heredando
 * de clase InferenciaController.
 * 
 * Implementa los metodos de:
 *   Calcular, Limpiar, Resumir, Gestionar Filtro
 * 
 */
public class IPDosPoblacionesProporcionesEmparejadasController extends 
    InferenciaController<IPDosPoblacionesProporcionesEmparejadasForm, DosPoblacionesProporcionesEmparejadasDatos>{

    
   /**
    * Peldetro
    */
   private static final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();  
	  
   /**
    * Inputs of the last calculation: index 0 is the confidence level and indexes 1 to 4 are the
    * four cells in reading order (top-left, top-right, bottom-left, bottom-right).
    */
   private  ArrayList<Double> datos;

   /**
    * Current grid on jPanelMuestras; inicializarTabla replaces it with a new instance on every
    * call, so references to an older grid go stale.
    */
   private Grid2 jtabla1;
   
   /** Valores por defecto de la tabla de contingencia */
   private Object datosTabla[][] = { {bundle.getString("SÍ"), new Integer(0), new Integer(0) }, 
	   {bundle.getString("NO"),  new Integer(0), new Integer(0) } } ;  

   /**
    * Copies of the four grid cells in reading order, made by inicializarTabla; the automatic-input
    * branch of botonCalcularActionPerformed reads these instead of the grid.
    */
   int muestra00 = 0;
   int muestra01 = 0;
   int muestra10 = 0;
   int muestra11 = 0;
   
   
   /**
    * Package-private, so only classes in this package can build the controller for its form.
    */
   IPDosPoblacionesProporcionesEmparejadasController(IPDosPoblacionesProporcionesEmparejadasForm vista, Frame vistaParent) {
       super(vista, vistaParent);
   }

  
    /**
     * Fixes the Tab order to nine controls: the four buttons first, then the confidence field,
     * then the four check boxes, in the order they are added.
     */
    public void setPluginTransversalPolicy(){
    	final IPDosPoblacionesProporcionesEmparejadasForm vista = getVista();
    	
        final Vector order = new Vector(9);
        order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);
        order.add(vista.botonCerrar);
        order.add(vista.botonOcultar);
        order.add(vista.jFormattedTextFieldNivelConfianza);
        order.add(vista.jCheckBoxIntervaloConfianza);
        order.add(vista.jCheckBoxContrasteHipBilateral);
        order.add(vista.jCheckBoxMetodoExacto);
        order.add(vista.jCheckBoxMetodoAprox);
        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        vista.setFocusTraversalPolicy(focuspolicy);
    	
    }
    
   
    // ----------------------------------------------------------------------------------
    /**
     * Lectura de los datos de entrada y validacion necesaria
     */
    public void botonCalcularActionPerformed(ActionEvent evt) {
    	
		final IPDosPoblacionesProporcionesEmparejadasForm vista = getVista();
    	
		// A fresh list is built on each click, so no values carry over from a previous
		// calculation; presentaResultados later reads these same indexes.
		datos = new ArrayList<Double>();
		// The field text passes through getStringConvertibleDouble before parsing; if the
		// converted text is still not a number, parseDouble throws NumberFormatException.
		datos.add(Double.parseDouble(getStringConvertibleDouble((vista.jFormattedTextFieldNivelConfianza).getText())));
	
		
		// With external data the grid is not read; muestra00 to muestra11 hold the same four cells
		// in the same reading order, so both branches fill datos identically.
		if (entradaAutomatica) {
			datos.add(new Double(muestra00));
			datos.add(new Double(muestra01));
			datos.add(new Double(muestra10));
			datos.add(new Double(muestra11));
			
		}
		else {
		// Lectura de los valores de la tabla 
		
		 datos.add(((Integer)datosTabla[0][1]).intValue() + 0.D);
		 // Each cell is cast to Integer, so the grid must keep Integer objects in datosTabla;
		 // adding 0.D widens each count to a double.
		 datos.add(((Integer)datosTabla[0][2]).intValue() + 0.D);
		 datos.add(((Integer)datosTabla[1][1]).intValue() + 0.D);
		 datos.add(((Integer)datosTabla[1][2]).intValue() + 0.D);
		}
		
		//Validaciones:
    	IPDosPoblacionesProporcionesEmparejadasValidador validador = new IPDosPoblacionesProporcionesEmparejadasValidador(datos, 
   					vista.jCheckBoxIntervaloConfianza.isSelected(), 
   					vista.jCheckBoxContrasteHipBilateral.isSelected(), 
                    vista.jCheckBoxMetodoExacto.isSelected(),
                    vista.jCheckBoxMetodoAprox.isSelected());
                    
                    
	   // Se comprueban validaciones y, si no hay errores, se presentan resultados
       presentaErrores_Resultados(validador);   				
                    
    }   
    
    //-------------------------------------------------------------------------------------------------- 
    
    @Override
    /**
     * Metodo que calcula los resultados.
     * 
     */
	public String[][] calculaResultados(){
        final IPDosPoblacionesProporcionesEmparejadasForm vista = getVista();
        
		boolean IntervaloConfianza = vista.jCheckBoxIntervaloConfianza.isSelected();
		boolean contrasteHipBilateral = vista.jCheckBoxContrasteHipBilateral.isSelected();
		boolean metodoExacto = vista.jCheckBoxMetodoExacto.isSelected();
		boolean metodoAprox = vista.jCheckBoxMetodoAprox.isSelected();

		// calc is built from datos, so botonCalcularActionPerformed must run before this method.
		IPDosPoblacionesProporcionesEmparejadasCalculos calc = new IPDosPoblacionesProporcionesEmparejadasCalculos(datos);
		
		/* resultado contiene 3 columnas y nres filas donde:
		 * 
		 * fila 0: pro1 y pro2
		 * fila 1: diferencia de proporciones
		 * despues, para el metodo exacto y luego para el aproximado (si estan seleccionados):
		 *   intervalo de confianza (limite inferior y superior)
		 *   contraste bilateral (exacto: valor p; aproximado: estadistico, g.l. y valor p)
		*/
			

		int nres=2;
		// incr counts the selected methods; the interval section and the test section each take
		// one row per selected method.
		int incr=0;
		
		if (metodoExacto) incr++;  // numero de metodos seleccionados
		if (metodoAprox) incr++;		
		
		
		if (contrasteHipBilateral && metodoAprox) nres++;
		if (IntervaloConfianza) nres=nres+ incr;
		if (contrasteHipBilateral) nres=nres+ incr;
		
		// Example with only the exact method, the interval and the test ticked: incr is 1 and nres
		// is 2+1+1 = 4. Row 0 holds the proportions, row 1 the difference, row 2 the exact limits
		// and row 3 the exact p-value.
		String[][] resultado = new String[nres][3]; 
			
		// nres is reused from here on as the write cursor; every filled block advances it by one.
		nres=0;
		// pro1 y pro2
		resultado[nres][0] = Formateador.formatoDecimales3.format(calc.getProporcionPoblacion1()); 
		resultado[nres][1] = Formateador.formatoDecimales3.format(calc.getProporcionPoblacion2()); 
		nres++; // =1
		
		//diferencia de proporciones
		resultado[nres][0] = Formateador.formatoDecimales3.format(calc.getDiferenciaProporciones());
		nres++; //=2
		
		
		
		//metodo exacto
		if (metodoExacto) {
		//-------------------------------------------------------------------------------------	
			if (IntervaloConfianza) {
				//intervalo de confianza metodo exacto
				double[] tmp = calc.getIntervaloConfianzaExacto();
				// Interval rows use column 0 for the lower limit and column 1 for the upper limit;
				// column 2 stays null.
				resultado[nres][0] = Formateador.formatoDecimales3.format(tmp[0]);
				resultado[nres][1] = Formateador.formatoDecimales3.format(tmp[1]);
				nres++;
			}
			
			
			if (contrasteHipBilateral) {
							
				resultado[nres][0] = Formateador.formatoDecimales3.format(calc.pvalBilateralExacto());
				
				// When a tiny negative p-value formats as "-0,000", the string is replaced so the
				// report shows "0,000"; the check matches the comma form this formatter produces.
				if (resultado[nres][0].equalsIgnoreCase("-0,000")) resultado[nres][0]="0,000";
	
				nres++;
				
			}
			
		
		}	
			//metodo aproximado
	    if (metodoAprox) {
		//-------------------------------------------------------------------------------------	
			if (IntervaloConfianza) {
				//intervalo de confianza metodo aproximado
				double[] tmp = calc.getIntervaloConfianzaAproximado();
				resultado[nres][0] = Formateador.formatoDecimales3.format(tmp[0]);
				resultado[nres][1] = Formateador.formatoDecimales3.format(tmp[1]);
				nres++;
			}

	
			if (contrasteHipBilateral) {
							
				// The approximate test row fills all three columns: the statistic, the degrees of
				// freedom formatted as an integer, and the p-value.
				resultado[nres][0] = Formateador.formatoDecimales3.format(calc.getTestAproximado());
				resultado[nres][1] = Formateador.formatoEnteros.format(calc.getGl());
				resultado[nres][2] = Formateador.formatoDecimales3.format(calc.pvalBilateralAproximado());
					
				// Same negative-zero replacement as the exact p-value, applied to column 2, which
				// holds the p-value here.
				if (resultado[nres][2].equalsIgnoreCase("-0,000")) resultado[nres][2]="0,000";
		
				nres++;
			}
			
		
		}	
		return resultado;
	}

	
    /**
     * Builds the report from datos and the inherited resultados rows, re-reading the check boxes
     * to decide which sections to print. The check boxes must therefore still match the state they
     * had when the rows were computed.
     */
    public void presentaResultados() {
    	    	
		final IPDosPoblacionesProporcionesEmparejadasForm vista = getVista();	

		boolean IntervaloConfianza = vista.jCheckBoxIntervaloConfianza.isSelected();
		boolean contrasteHipBilateral = vista.jCheckBoxContrasteHipBilateral.isSelected();
		boolean metodoExacto = vista.jCheckBoxMetodoExacto.isSelected();
		boolean metodoAprox = vista.jCheckBoxMetodoAprox.isSelected();
		

    	// The report is produced by the sequence of calls that follows, so reordering calls
    	// reorders the report.
    	Presentador presentadora=new Presentador(formPral);
    	
//       	apertura del informe
    	presentadora.setMetodo("MelnoZa");
		
  		
    	// Presentamos el titulo
    	presentadora.presentaTitulo(vista.titulo);
    	
    	// Presentamos informacion del archivo de entrada
		if (entradaAutomatica) {
			
			// The two variable labels are shown with the file information, and only when the data
			// came from a file.
			String s = InferenciaParametrosBundle.getBundle().getString("LabelVariable1");
			String s1 = InferenciaParametrosBundle.getBundle().getString("LabelVariable2");
			
			presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion,new String[] {s,s1});
		}
		
      
      
		// Presentamos datos
			presentadora.insertaCadena( bundle.getString("DATOS:"), "Tahoma", 12, Color.BLACK,true, false,false); 
        
			if (entradaAutomatica) {

				String[] nombre_Campos = new String[1];	
				String[]  valor_Campos = new String[1] ;
				nombre_Campos[0] = bundle.getString("FILTRO:");
				// The filter line shows the filter string when filtering is active, and otherwise
				// the bundle's NO text.
				if (isfilter_data())
					valor_Campos[0]=vista.filtro.getCadenaDeFiltrado();
				else valor_Campos[0]=bundle.getString("NO");
				

				// A run of blanks is inserted before each block so the block is indented.
				presentadora.insertaCadena("                  ","Tahoma", 12, Color.BLACK,false, false,false); 
				presentadora.presentaDatos(nombre_Campos, valor_Campos,150,500);	
				presentadora.insertaSalto();
			}
		
		presentadora.insertaSalto();
		
		//muestras
		
		presentadora.insertaCadena("                                                         ","Tahoma", 12, Color.BLACK,false, false,false); 
		// MUESTRA 2 is printed above the table because the SÍ and NO columns below are the
		// categories of sample 2.
		presentadora.insertaCadena( bundle.getString("MUESTRA 2"), "Tahoma", 12, Color.BLACK,true, false,false); 
		
		presentadora.insertaSalto();
		
		
		// The first header, MUESTRA 1, heads the row-label column, so the rows are the categories
		// of sample 1.
		String[] nombre_Categorias = new String[4];	
		nombre_Categorias[0] = bundle.getString("MUESTRA 1");
		nombre_Categorias[1] = bundle.getString("SÍ");
		nombre_Categorias[2] = bundle.getString("NO");
		nombre_Categorias[3] = bundle.getString("TOTAL");
			
		// Rows are SÍ, NO and TOTAL, with a TOTAL column added. Example with datos 1 to 4 equal to
		// 10, 5, 3 and 12: the row totals are 15 and 15, the column totals 13 and 17, and the
		// grand total 30.
		String[][]  valor_Categorias=new String[3][4];
		valor_Categorias[0][0]=" "+bundle.getString("SÍ");
		valor_Categorias[0][1]=Formateador.formatoEnteros.format(datos.get(1));
		valor_Categorias[0][2]=Formateador.formatoEnteros.format(datos.get(2));
		valor_Categorias[0][3]=Formateador.formatoEnteros.format((datos.get(1)+datos.get(2)));

		valor_Categorias[1][0]= " "+bundle.getString("NO");
		valor_Categorias[1][1]=Formateador.formatoEnteros.format(datos.get(3));
		valor_Categorias[1][2]=Formateador.formatoEnteros.format(datos.get(4));
		valor_Categorias[1][3]=Formateador.formatoEnteros.format((datos.get(3)+datos.get(4)));
		
		
		valor_Categorias[2][0]=" "+bundle.getString("TOTAL");
		valor_Categorias[2][1]=Formateador.formatoEnteros.format(datos.get(1)+datos.get(3));
		valor_Categorias[2][2]=Formateador.formatoEnteros.format(datos.get(2)+datos.get(4));
		valor_Categorias[2][3]=Formateador.formatoEnteros.format((datos.get(1)+datos.get(2)+datos.get(3)+datos.get(4)));

		presentadora.insertaCadena("                  ","Tahoma", 12, Color.BLACK,false, false,false); 
		presentadora.construyeCabecerasResultados(nombre_Categorias, new int[] { 85,100,100,100 });
		presentadora.construyeValoresResultados(valor_Categorias, new int[] { 85,100,100,100 });
		presentadora.presentaResultados();
		presentadora.insertaSalto();
		
	    presentadora.insertaSalto();
    	

	    
	    String[] nombre_Campos = new String[2];	
		String[]  valor_Campos = new String[2] ;
		nombre_Campos[0] = bundle.getString("NIVEL DE CONFIANZA:");
		// The level is formatted with formatoDecimales3_1 and a % sign is appended; the same
		// format is used later in the interval titles.
		valor_Campos[0] = Formateador.formatoDecimales3_1.format(datos.get(0))+"%";
		
		nombre_Campos[1] = InferenciaParametrosBundle.getBundle().getString("Calcular.mensaje");
		
		// tmp picks the summary message: 3 when both options are ticked, 1 for the interval only,
		// and 2 in every other case, including when neither box is ticked.
		int tmp=0;
		if (IntervaloConfianza && contrasteHipBilateral) tmp = 3; //todas las posibilidades
		else if (IntervaloConfianza) tmp = 1; //solo intervalo de confianza
		else tmp = 2; //solo contraste de hipótesis.
		
		if (tmp==1){
			valor_Campos[1]=InferenciaParametrosBundle.getBundle().getString("Calcular_IC.mensaje");	
		}
		else if (tmp==2){
			valor_Campos[1]=InferenciaParametrosBundle.getBundle().getString("Calcular_CH.mensaje");	
		}else{
			valor_Campos[1]=InferenciaParametrosBundle.getBundle().getString("Calcular_All.mensaje");
		}
		
		presentadora.insertaCadena("                  ","Tahoma", 12, Color.BLACK,false, false,false); 
		presentadora.presentaDatos(nombre_Campos, valor_Campos,150,500);	
		presentadora.insertaSalto();
		presentadora.insertaSalto();
			
		
		presentadora.insertaCadena( bundle.getString("RESULTADOS:"), "Tahoma", 12, Color.BLACK,true, false,false); 
		presentadora.insertaCadena("                  ","Tahoma", 12, Color.BLACK,false, false,false); 

		
		//**************************PROPORCIONES********************************
		int nres=0;
		
		nombre_Categorias = new String[2];	
		String[]  valor_Categorias2[]=new String[2][2];

		nombre_Categorias[0] = bundle.getString("POBLACIÓN");
		nombre_Categorias[1] = bundle.getString("PORCENTAJE (%)");
		

		valor_Categorias2[0][0]="1";
		valor_Categorias2[0][1]=resultados[nres][0];
		
		valor_Categorias2[1][0]="2";
		valor_Categorias2[1][1]=resultados[nres][1];
		nres=nres+1;

		presentadora.construyeCabecerasResultados(nombre_Categorias, new int[] { 75,120 });
		presentadora.construyeValoresResultados(valor_Categorias2, new int[] { 75,120});
		presentadora.presentaResultados(); 
		presentadora.insertaSalto();
		presentadora.insertaSalto();
		// The difference is kept once because the interval table of each method repeats it in its
		// first column.
		String diferenciaProporciones = resultados[nres][0];
		
		nres++; // =2
				


		//****************************METODOS********************************************
		//**************************INTERVALO DE CONFIANZA***************************
		
		if (metodoExacto) {
			presentadora.insertaCadena("                  ","Tahoma", 12, Color.BLACK,false, false,false); 
			presentadora.insertaCadena( bundle.getString("MÉTODO EXACTO"), "Tahoma", 12, Color.BLACK,false, true,false); 
			
			presentadora.insertaSalto();
			presentadora.insertaSalto();
			
			
			// The interval block and its nres step run only when the interval is ticked, matching
			// the row calculaResultados adds only in that case.
			if (IntervaloConfianza) {
				
				presentadora.insertaCadena("                  ","Tahoma", 12, Color.BLACK,false, false,false);
				presentadora.insertaCadena( MessageFormat.format(bundle.getString("INTERVALO DE CONFIANZA ({0}%)"), Formateador.formatoDecimales3_1.format( datos.get(0) )), "Tahoma", 12, Color.BLACK,false, false,false);
				presentadora.insertaSalto();
				presentadora.insertaSalto();
				
				
				presentadora.insertaCadena("                  ","Tahoma", 12, Color.BLACK,false, false,false); 
					
			nombre_Categorias= new String[3];	
			valor_Categorias2= new String[1][3];
					
			nombre_Categorias[0] = bundle.getString("DIFERENCIA DE PROPORCIONES");
			nombre_Categorias[1] = bundle.getString("LÍMITE INFERIOR");

	    	nombre_Categorias[2]=bundle.getString("LÍMITE SUPERIOR");

		    valor_Categorias2[0][0] = diferenciaProporciones;
		    valor_Categorias2[0][1] = resultados[nres][0];
		    valor_Categorias2[0][2] = resultados[nres][1];

			presentadora.construyeCabecerasResultados(nombre_Categorias, new int[] { 175,100,100 });
			presentadora.construyeValoresResultados(valor_Categorias2, new int[] { 175,100,100 });
			
			presentadora.presentaResultados();
			presentadora.insertaSalto();
			presentadora.insertaSalto();
    		    	    		  		

    		// Advancing here keeps nres on the exact test row, or on the first approximate row
    		// when no test follows.
    		nres++;
			}
    		//**************************CONTRASTE BILATERAL*********************************
    		
    	
			if (contrasteHipBilateral) {
			presentadora.insertaCadena("                  ","Tahoma", 12, Color.BLACK,false, false,false);
			presentadora.insertaCadena( bundle.getString("PRUEBA DE COMPARACIÓN DE PROPORCIONES"), "Tahoma", 12, Color.BLACK,false, false,false);
    	    presentadora.insertaSalto();
    	    presentadora.insertaSalto();

    		presentadora.insertaCadena("                  ","Tahoma", 12, Color.BLACK,false, false,false); 

    			nombre_Categorias=new String[1];	
    			valor_Categorias2=new String[1][1];

    			nombre_Categorias[0]= bundle.getString("VALOR P");

    			// The exact test shows only the p-value, which calculaResultados stores in column
    			// 0.
    			valor_Categorias2[0][0] = resultados[nres][0];
    			
    			nres++;
    			
    			presentadora.construyeCabecerasResultados(nombre_Categorias, new int[] { 130 });
    			presentadora.construyeValoresResultados(valor_Categorias2, new int[] { 130 });
    			
    			presentadora.presentaResultados();
    			presentadora.insertaSalto();
    			presentadora.insertaSalto();
    			
    		}
		}
		
		
		//*************************metodo aproximado********************************
		if (metodoAprox) {
			presentadora.insertaCadena("                  ","Tahoma", 12, Color.BLACK,false, false,false); 
			presentadora.insertaCadena( bundle.getString("MÉTODO APROXIMADO"), "Tahoma", 12, Color.BLACK,false, true,false); 
			
			presentadora.insertaSalto();
			presentadora.insertaSalto();
			
			
			if (IntervaloConfianza) {
				
				presentadora.insertaCadena("                  ","Tahoma", 12, Color.BLACK,false, false,false);
				presentadora.insertaCadena( MessageFormat.format(bundle.getString("INTERVALO DE CONFIANZA ({0}%)"), Formateador.formatoDecimales3_1.format( datos.get(0) )), "Tahoma", 12, Color.BLACK,false, false,false);
				presentadora.insertaSalto();
				presentadora.insertaSalto();
				
				
				presentadora.insertaCadena("                  ","Tahoma", 12, Color.BLACK,false, false,false); 
					
				nombre_Categorias= new String[3];	
				valor_Categorias2= new String[1][3];
					
				nombre_Categorias[0] = bundle.getString("DIFERENCIA DE PROPORCIONES");
				nombre_Categorias[1] = bundle.getString("LÍMITE INFERIOR");
				nombre_Categorias[2] = bundle.getString("LÍMITE SUPERIOR");

			    valor_Categorias2[0][0] = diferenciaProporciones;
			    valor_Categorias2[0][1] = resultados[nres][0];
			    valor_Categorias2[0][2] = resultados[nres][1];

				presentadora.construyeCabecerasResultados(nombre_Categorias, new int[] { 175,100,100 });
				presentadora.construyeValoresResultados(valor_Categorias2, new int[] { 175,100,100 });
				
				presentadora.presentaResultados();
				presentadora.insertaSalto();
				presentadora.insertaSalto();
    		    	    		 
    		nres++;
			}
    		//**************************CONTRASTE BILATERAL*********************************
			if (contrasteHipBilateral) {
				presentadora.insertaCadena("                  ","Tahoma", 12, Color.BLACK,false, false,false);
				presentadora.insertaCadena( bundle.getString("PRUEBA DE COMPARACIÓN DE PROPORCIONES"), "Tahoma", 12, Color.BLACK,false, false,false);
				presentadora.insertaSalto();
				presentadora.insertaSalto();

				presentadora.insertaCadena("                  ","Tahoma", 12, Color.BLACK,false, false,false); 

	    			nombre_Categorias=new String[3];	
	    			valor_Categorias2=new String[1][3];

	    			// The approximate test row is read across all three columns: the statistic, gl
	    			// and the p-value. A footnote after the table explains gl.
	    			nombre_Categorias[0]= bundle.getString("ESTADÍSTICO.CHI");
	    			nombre_Categorias[1]= "gl";
	    			nombre_Categorias[2]= bundle.getString("VALOR P");
    	
	    			valor_Categorias2[0][0] = resultados[nres][0];
	    			valor_Categorias2[0][1] = resultados[nres][1];
	    			valor_Categorias2[0][2] = resultados[nres][2];
	    			
				
	    			nres++;
	    			
	    			presentadora.construyeCabecerasResultados(nombre_Categorias, new int[] { 130,75,120 });
	    			presentadora.construyeValoresResultados(valor_Categorias2, new int[] { 130,75,120});
	    			
	    			presentadora.presentaResultados();
	    			presentadora.insertaSalto();


	    			presentadora.insertaCadena("                  ","Tahoma", 12, Color.BLACK,false, false,false);
	    			presentadora.insertaCadena( " "+bundle.getString("GL: GRADOS DE LIBERTAD"), "Tahoma", 12, Color.BLACK,false, false,false);
	
	  				presentadora.insertaSalto();
	    			presentadora.insertaSalto();
			}
		}
      
		presentadora=null;
	
	}
    
  
    // -----------------------------------------------------------------------------------------------------
    /**
     * Limpia la vista del módulo.
     * 
     * 
     */
    public void botonLimpiarActionPerformed() {
        
    	// Resets every cell to zero; this also zeroes the muestra fields and builds a new jtabla1.
    	inicializarTabla(0, 0, 0, 0);

    	final IPDosPoblacionesProporcionesEmparejadasForm vista = getVista();
        // Restores the defaults: a 95 level, interval and test ticked, exact method on and
        // approximate method off.
        vista.jFormattedTextFieldNivelConfianza.setText(Formateador.formatoDecimales3_1.format(95L));
        vista.jCheckBoxIntervaloConfianza.setSelected(true);
        vista.jCheckBoxContrasteHipBilateral.setSelected(true);
        vista.jCheckBoxMetodoExacto.setSelected(true);
        vista.jCheckBoxMetodoAprox.setSelected(false);
        borrarDatosExternos();
        vista.filtro.setDatos(null);
        // The grid created above is re-enabled explicitly, in case it had been locked by loaded
        // data.
        jtabla1.getTablaMovil().setEnabled(true);
      
    }
	/**
	 * Reacts only to the jCheckFiltro property, compared without regard to case. It reloads the
	 * data with filtro=true, so a bad variable produces the filter warning and the filter box is
	 * unticked.
	 */
	void jCheckBoxFiltroPropertyChanged(PropertyChangeEvent evt) {
      if (evt.getPropertyName().equalsIgnoreCase("jCheckFiltro")) 
       setDatosFiltrados(true);
    }
      
    /**
     * Gira los textos de los objetos tipo Label 90 grados
     *
     * @param label objeto JLabel
     *
     */
    void girarTextoLabel(JLabel label) {
        // Starts from the label's current font transform, shifts it by the label width and half
        // the height, then rotates it a quarter turn counter-clockwise, so the text reads bottom
        // to top.
        AffineTransform at = label.getFont().getTransform();
        at.translate(label.getWidth(), label.getHeight() / 2);
        at.rotate(-Math.PI / 2.0);
        Font font =label.getFont().deriveFont(at);
        label.setFont(font);
    }
    
    /**
     * Places x11 at top-left, x10 at top-right, x01 at bottom-left and x00 at bottom-right. For
     * example, (10,5,3,12) gives a SÍ row of 10 and 5 and a NO row of 3 and 12.
     */
    private void inicializarTabla(int x11, int x10, int x01, int x00) {
        final IPDosPoblacionesProporcionesEmparejadasForm vista = getVista();
        if (jtabla1 != null) jtabla1.getTablaMovil().editingStopped(null);
    	int categorias = 2;
    	
    	// Cabeceras
    	Object[] cabeceras = new Object[categorias+1];
    	cabeceras[0] = "";
    	cabeceras[1] = bundle.getString("SÍ");  
    	cabeceras[2] = bundle.getString("NO");
    	
    	
        // Valores iniciales de la tabla de contingencia
        datosTabla = new Object[][] { 
    		 {bundle.getString("SÍ"), new Integer(x11), new Integer(x10) }, 
             {bundle.getString("NO"), new Integer(x01), new Integer(x00)} } ;
    
        
        // The muestra fields copy the cells in reading order, so muestra00 receives x11 and
        // muestra11 receives x00; botonCalcularActionPerformed depends on this order.
        muestra00 = ((Integer)datosTabla[0][1]).intValue();
        muestra01 = ((Integer)datosTabla[0][2]).intValue();
        muestra10 = ((Integer)datosTabla[1][1]).intValue();
        muestra11 = ((Integer)datosTabla[1][2]).intValue();
    	
        // Se construye la nueva tabla 

        if (jtabla1 != null) vista.jPanelMuestras.remove(jtabla1);

        int ancho = vista.jPanelMuestras.getWidth();
        int alto = vista.jPanelMuestras.getHeight();
        // Cell size is the panel size less 3, split across three columns (label, SÍ, NO) and three
        // rows (header plus two). For example, a 303x153 panel gives 100x50 cells. The two values
        // assigned just above are overwritten here.
        ancho = (vista.jPanelMuestras.getWidth()-3)/3;
        alto = (vista.jPanelMuestras.getHeight()-3)/3;
        // The grid receives datosTabla itself, and botonCalcularActionPerformed later reads the
        // cells of that same array.
        jtabla1 = new Grid2(ancho, alto, null, cabeceras, datosTabla);
        jtabla1.setSize(vista.jPanelMuestras.getWidth(),vista.jPanelMuestras.getHeight());
        
        ArrayList<Integer> columns = new ArrayList<Integer>();
        columns.add(0);
        columns.add(1);

        jtabla1.establecerFormatoEnteros();
        vista.jPanelMuestras.removeAll();
        // After removeAll the panel holds only the new grid.
        vista.jPanelMuestras.add(jtabla1);
        // refresh the screen
        vista.jPanelMuestras.revalidate();
    }
    
    
   /**
    * Se realizan todas comprobaciones necesarias asignar los datos externos a datos internos de trabajo.
    * @return resultado
    */  
    @Override
    public boolean setDatosFiltrados(boolean filtro){
    	
    	/*Declaraciones*/

    	final IPDosPoblacionesProporcionesEmparejadasForm vista = getVista();
        // This local bundle shadows the static field, so the messages in this method come from
        // getBundle().
        ResourceBundle bundle = getBundle();

    	boolean resultado=false;
    	    	
    	// With no external data the method returns false and shows no message.
    	if (datosExternos!=null){
    	    ArrayList<ArrayList<String>> lista = datosExternos.getLista();
        	//si es dicotomica debe ser 0 y 1.
        	
            ArrayList<String> c = new ArrayList<String>();
            c.add(new Integer(0).toString());
            c.add(new Integer(1).toString());
            
            // A variable passes only if its categories are exactly "0" and "1". A column of all
            // zeros has one category and fails, and one containing 0, 1 and 2 fails on size.
            ArrayList<String> categorias = VariablesEstadisticasCalculos.getCategorias(lista.get(0));
            
            if (categorias.size()==2 && categorias.containsAll(c)){
            	categorias = VariablesEstadisticasCalculos.getCategorias(lista.get(1));
            	if (categorias.size()==2 && categorias.containsAll(c)){

            		// The four pairing counts go straight into inicializarTabla in its x11, x10,
            		// x01, x00 argument order.
            		int[] xii = VariablesEstadisticasCalculos.getEmparejamientosLogicoDicotomico(lista.get(0), lista.get(1));
		            inicializarTabla(xii[0], xii[1], xii[2], xii[3]);
            		
            		vista.jPanelMuestras.repaint();
            		// The grid is locked because its counts now come from the data; returning true
            		// marks the load as successful.
            		jtabla1.getTablaMovil().setEnabled(false);
        			resultado=true;
        			
            	}else{
            		
            		// When called for the filter, the warning appears only if the filter box is
            		// ticked, and the box is then unticked. Otherwise a general warning names the
            		// second variable, at header index 1.
            		if (filtro){
            			if (vista.filtro.getJCheckFiltro().isSelected()){
            				JOptionPane.showMessageDialog(vista,bundle.getString("StringBadVariable.mensajefiltro1")+" "+datosExternos.getCabecerasResumir().get(1)+" "+bundle.getString("StringBadVariable.mensajefiltro3")+" "+bundle.getString("StringBadVariable.mensajefiltro2"),"Rennevan-Error en los datos",JOptionPane.WARNING_MESSAGE);
                        	vista.filtro.getJCheckFiltro().setSelected(false);
            			}//if checkfiltro
            		}else{
                    	JOptionPane.showMessageDialog(vista,bundle.getString("StringBadVariable.mensaje1")+" "+
                    			bundle.getString("StringBadVariable_Resumir.mensaje1")+datosExternos.getCabecerasResumir().get(1)+ bundle.getString("StringBadVariable_NoDicotomica.mensaje1"),"Rennevan-Error en los datos",JOptionPane.WARNING_MESSAGE);
            		
            		}//if filtro
            	
            	}//if segunda variable

            		
            
            }else{
        		
        		// Same handling as above, but for the first variable, at header index 0.
        		if (filtro){
        			if (vista.filtro.getJCheckFiltro().isSelected()){
        				JOptionPane.showMessageDialog(vista,bundle.getString("StringBadVariable.mensajefiltro1")+" "+datosExternos.getCabecerasResumir().get(0)+" "+bundle.getString("StringBadVariable.mensajefiltro2"),"Rennevan-Error en los datos",JOptionPane.WARNING_MESSAGE);
                    	vista.filtro.getJCheckFiltro().setSelected(false);
        			}//if checkfiltro
        		}else{
            		JOptionPane.showMessageDialog(vista,bundle.getString("StringBadVariable.mensaje1")+" "+
            				bundle.getString("StringBadVariable_Resumir.mensaje1")+datosExternos.getCabecerasResumir().get(0)+ bundle.getString("StringBadVariable_NoDicotomica.mensaje1"),"Rennevan-Error en los datos",JOptionPane.WARNING_MESSAGE);
        		}//if filtro
        	
        	} //if primera variable

    		
    	}//if externos
    	
       return resultado;
    	
    }//setDatosFiltrados
    
	
    /**
     * Needs jtabla1 to exist, so inicializarTabla must have run before this method is called.
     */
    public void enabled_datos_res(boolean enabled){
		
		final IPDosPoblacionesProporcionesEmparejadasForm vista = getVista();
    	
    	vista.jPanelMuestras.setEnabled(enabled);
    	jtabla1.getTablaMovil().setEnabled(enabled);
    	
   		
	}

	@Override
	protected void trasCargarDatosEntradaAutomatica() {
		// After an automatic load the grid and its panel become read-only.
		enabled_datos_res(false);
	}

	@Override
	protected void registrarValidacionesErroneasTrasAplicarFiltro(List<String> errores) {
		
	}

	@Override
	protected ComunDatosConFiltro crearNuevosDatos(PluginForm vista, RennevanForm formPral) {

		// Without a main form, the data object is built with no progress bar and no progress
		// label.
		if (null == formPral) {
	    	return new DosPoblacionesProporcionesEmparejadasDatos(vista, null, null);
	    }	    
		return new DosPoblacionesProporcionesEmparejadasDatos(vista,
				formPral.getProgressBar(),
				formPral.getLabelProgreso());
	}
    
	@Override
	protected JPanelFiltro getFiltro() {
		// Hands the inherited filter logic the form's own filter panel.
		return (getVista().filtro);
	}

	@Override
	protected void trasBorrarDatosExternos() {
		// Clearing the external data makes the grid editable again.
		enabled_datos_res(true);
	}
}
