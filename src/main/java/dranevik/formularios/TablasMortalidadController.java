/*
 * Runs a mortality-table form: it collects deaths and population per age group for the chosen
 * sexes, computes a life table for each sex and shows the results on screen or prepares them as
 * spreadsheet sheets. Age groups are single ages or five-year groups up to an open limit w, and
 * the values are typed into a grid dialog or loaded from external data. The fields datos,
 * cabeceras and metaCabeceras hold the grid contents and feed both the grid (addJtabla) and the
 * validator (getPluginValidador). calculaResultados fills tablasCompletas, tablasAbreviadas, libro
 * and titulos, so it must run before presentaResultados and the obtener* methods. formTabla1 is
 * created in botonLimpiarActionPerformed and must exist before any grid rebuild.
 */
package dranevik.formularios;

import dranevik.calculos.Region;
import dranevik.calculos.Sexo;
import dranevik.calculos.TablasMortalidadCalculos;
import dranevik.datos.TablasMortalidadDatos;
import dranevik.peldetro.DranevikBundle;
import dranevik.util.ItemListaEdad;
import dranevik.util.TipoAgrupaciones;
import dranevik.validadores.TablasMortalidadValidador;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatos;
import caltaBex.formularios.PluginController;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.utilidades.tablas.Grid;
import caltaBex.validadores.PluginValidador;
import caltaBex.validadores.ValidadorMapaDatosExternosNoTieneMissings;
import caltaBex.validadores.ValidadorOptions;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TablasMortalidadController extends PluginController implements TableModelListener {

	/**
	 * The form whose widgets this controller reads and sets, kept with its own type so its
	 * form-specific fields can be reached.
	 */
	private TablasMortalidadForm vista;	
	
	/**
	 * Top header row of the grid: a blank cell over the age column, then one label per selected
	 * sex. setTablaDatosIniciales replaces it to match the checked sexes.
	 */
	private Object[] metaCabeceras =  {"", bundle.getString("LabelHombres.Text"),
					                       bundle.getString("LabelMujeres.Text"),
					                       bundle.getString("LabelOpcion1ComboCalcularPorcentajes.Text")
					};
	/**
	 * Second header row: the age column, then a deaths/population pair for each sex in the grid.
	 */
	private Object[] cabeceras = {bundle.getString("ComunController.mensaje2"),
							      bundle.getString("TablasMortalidadController.mensaje4"), 
							      bundle.getString("LabelPoblacion.Text"),
							      bundle.getString("TablasMortalidadController.mensaje4"), 
							      bundle.getString("LabelPoblacion.Text"),
							      bundle.getString("TablasMortalidadController.mensaje4"), 
							      bundle.getString("LabelPoblacion.Text") 								
	};
	
	/**
	 * Grid contents, one row per age group. Column 0 holds the ItemListaEdad and the rest hold
	 * Long deaths/population pairs in the order men, women, total, counting only the selected
	 * sexes. getDefunciones and getPoblacion locate columns by relying on that order.
	 */
	private Object[][] datos = { { new ItemListaEdad(0L,0L), new Long(0L),new Long(0L),
		                           new Long(0L),new Long(0L),new Long(0L),new Long(0L)} };


    /**
     * Lower limit of the open final age interval, 85 by default. It is kept equal to the value of
     * jFTFLimiteInferiorW by the handlers below.
     */
    private long w = 85;
	
    /**
     * While true, jRBEdadesItemStateChanged refreshes the w combo but leaves datos and the grid
     * untouched.
     */
    private boolean transformando;
	
    private HashMap<Sexo, String[][]> tablasCompletas;  // las tablas (completa y reducida) de cada uno de los sexos
    private HashMap<Sexo, String[][]> tablasAbreviadas;  //necesarias para presentar posteriormente los resultados
    /**
     * One HashMap per output sheet, mapping a column key to its list of values; it is filled only
     * when output goes to a file. titulos holds the sheet names at the same positions.
     */
    private ArrayList libro;
    private ArrayList<String> titulos;
    /**
     * Fractional progress accumulated across every sex computed in one run; porcentajeCalculado
     * receives its integer part.
     */
    private double porcentajeD;	
    
    /**
     * Dialog that hosts the data grid; botonLimpiarActionPerformed replaces it with a new one.
     */
    private caltaBex.formularios.TablasForm formTabla1;

    /**
     * Grid currently inside formTabla1, kept so addJtabla can remove it before adding its
     * replacement.
     */
    private Grid grid;
    
    /**
     * Localized strings. Being static, it is already set when the instance field initializers
     * above call getString.
     */
    public static ResourceBundle bundle = DranevikBundle.getBundle();

    
	/**
	 * Hands the form and parent frame to PluginController.
	 */
	TablasMortalidadController(TablasMortalidadForm vista, Frame vistaParent) 
	{
		super(vista, vistaParent);
		this.vista = vista;	
	}
	
	/**
	 * Puts the form back to its defaults: single ages, men only, no infant mortality rates, first
	 * table model and screen output. It also replaces the data dialog with a fresh one and
	 * rebuilds a zero-filled grid for the current w.
	 */
	public void botonLimpiarActionPerformed() 
	{
		
		vista.jButDefTablaDatos.setText(bundle.getString("LabelBotonDefinir.Text")); 
        vista.jFTFLimiteInferiorW.setValue(85L);   

		// Disposes the previous dialog so that only one data dialog exists at a time.
		if(null != formTabla1){
			formTabla1.dispose();
		}	
		
        // The dialog asks for its validator through getPluginValidador, so it validates whatever
        // headers and datos the controller holds at the moment of asking.
        formTabla1 = new caltaBex.formularios.TablasForm(vista, true, bundle.getString("ComunController.mensaje1")) {

        	public PluginValidador getValidador(){
        		return TablasMortalidadController.this.getPluginValidador();
        	}
        	
        };

		// Provisional size; addJtabla resizes the dialog to 593x251 as soon as the grid is built.
		formTabla1.setSize(368, 301);
		formTabla1.jPanelTabla.setSize(336, 211);
		
		vista.jRBEdadesSimples.setSelected(true);
		vista.jCheckHombres.setSelected(true);
		vista.jCheckMujeres.setSelected(false);
		vista.jCheckTotal.setSelected(false);

		// Must come after formTabla1 is created, because the addJtabla call inside this method
		// adds the grid to that dialog.
		setTablaDatosIniciales(TipoAgrupaciones.getEdadesSimples(w), vista.jCheckHombres.isSelected(),
												 vista.jCheckMujeres.isSelected(), 
												 vista.jCheckTotal.isSelected());
        vista.jCheckTMIs.setSelected(false);

		// Zero means "no rate given": getPluginValidador and calculaResultados turn a zero rate
		// into null.
		vista.jFTFTMI1.setValue(0.0);
		vista.jFTFTMI2.setValue(0.0);
		vista.jFTFTMI3.setValue(0.0);
        
        vista.jLabelTMI3.setEnabled(false);
        vista.jLabelTMI1.setEnabled(false);
        vista.jLabelTMI2.setEnabled(false);
		
        vista.jFTFIndiceMasc.setValue(0.0);
		
		vista.jComboModeloTabla.setSelectedIndex(0);
		
		vista.jCheckCambiarW.setSelected(false);
		
		vista.jCheckPantalla.setSelected(true);
		vista.jCheckFichero.setSelected(false);
		
		
	}
    
    /**
     * Rebuilds the tab order from the widgets usable right now: only the selected age-grouping
     * radio button and only the enabled rate, index and w fields. Handlers that enable or disable
     * fields call this again so that focus skips disabled ones.
     */
    @Override
    public void setPluginTransversalPolicy(){
		//Seguimos los pasos establecidos para fijar orden de tabulación
		Vector order = new Vector(18);
		if(vista.jRBEdadesSimples.isSelected())
			order.add(vista.jRBEdadesSimples);
		if(vista.jRBGruposEdadQuinquenales.isSelected())
			order.add(vista.jRBGruposEdadQuinquenales);
        
		order.add(vista.jFTFLimiteInferiorW);
		
		order.add(vista.jCheckHombres);
        order.add(vista.jCheckMujeres);
        order.add(vista.jCheckTotal);		
        
		order.add(vista.jButtonAbrirDatos);
		order.add(vista.jButDefTablaDatos);
		order.add(vista.jCheckTMIs);
		
		if(vista.jFTFTMI1.isEnabled())
		   order.add(vista.jFTFTMI1);
		if(vista.jFTFTMI2.isEnabled())
			   order.add(vista.jFTFTMI2);
		if(vista.jFTFTMI3.isEnabled())
			   order.add(vista.jFTFTMI3);
			
		if(vista.jFTFIndiceMasc.isEnabled())
		   order.add(vista.jFTFIndiceMasc);
	    
		
		order.add(vista.jComboModeloTabla);
		
		if(vista.jCheckCambiarW.isEnabled())
		    order.add(vista.jCheckCambiarW);
		
		if(vista.jComboW.isEnabled())
			order.add(vista.jComboW);
			
		order.add(vista.jCheckPantalla);
		order.add(vista.jCheckFichero);
			
		order.add(vista.botonCalcular);		
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);
			
		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);	
		vista.setFocusTraversalPolicy(focuspolicy);
	}

	
	/**
	 * Loads external data for the checked sexes and stops if they fail compruebaDatosExternos. It
	 * picks the grouping from the lower limits, sets the radio button and open limit to match, and
	 * copies the values into datos. Unrecognized layouts show a message and change nothing.
	 */
	public void botonAutomaticoActionPerformed(ActionEvent evt) 
	{
        long total;
	
		TablasMortalidadDatos datosExternos = null;
		// Without a main window there is no progress bar or progress label, so nulls are passed
		// for both.
		if (null == formPral){
            datosExternos = new TablasMortalidadDatos(vista, null, null, vista.jCheckHombres.isSelected(),
                                                      vista.jCheckMujeres.isSelected(), vista.jCheckTotal.isSelected());
		}else{
            datosExternos = new TablasMortalidadDatos(vista, formPral.getProgressBar(), formPral.getLabelProgreso(),
                                                      vista.jCheckHombres.isSelected(), vista.jCheckMujeres.isSelected(), 
                                                      vista.jCheckTotal.isSelected());
		}
        if (!comprobarDatosExternos(datosExternos))   return;
		
		ArrayList<ItemListaEdad> edades = null;
		
		ArrayList<Long> limInfs = datosExternos.getLimInf(true);

		// The last lower limit becomes the open limit shown in the field. The age list itself is
		// built from the field w.
		if (TipoAgrupaciones.isQuinquenales2(limInfs)){
			vista.jRBGruposEdadQuinquenales.setSelected(true);
			vista.jFTFLimiteInferiorW.setValue(limInfs.get(limInfs.size()-1));
			edades = TipoAgrupaciones.getGruposQuinquenales2(w);
		}else if (TipoAgrupaciones.isSimples(limInfs)) {
			vista.jRBEdadesSimples.setSelected(true);
			vista.jFTFLimiteInferiorW.setValue(limInfs.get(limInfs.size()-1));
			edades = TipoAgrupaciones.getEdadesSimples(w);
		}else{
			// The message lists the two accepted layouts of lower limits: single ages, and 0, 1,
			// 5, 10, ... up to w.
			String mensaje = "<html>" + bundle.getString("ComunController.mensaje26") + ":" + "<ul><li>0, 1, 2, 3, 4, 5, 6,...,w</li><li>0, 1, 5, 10, 15, 20,...,w</li></ul>" + bundle.getString("ComunController.mensaje17") + ".</html>";
				
			JOptionPane.showMessageDialog(vista, mensaje, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
			
			datosExternos = null;
			return;		
		}

		// f walks the datos rows in the same order as the age list. c starts at 1 because column 0
		// holds the age item.
		int f = 0;
		for(ItemListaEdad edad: edades){
			int liminf = (int)edad.getLimiteInferior();
			int c = 1;
			if(vista.jCheckHombres.isSelected()){
				datos[f][c] = datosExternos.getDefuncionesHombres(liminf);
				c++;
				datos[f][c] = datosExternos.getPoblacionHombres(liminf);
				c++;	
			}
			if(vista.jCheckMujeres.isSelected()){
				datos[f][c] = datosExternos.getDefuncionesMujeres(liminf);
				c++;
				datos[f][c] = datosExternos.getPoblacionMujeres(liminf);
				c++;	
			}
			if(vista.jCheckTotal.isSelected()){
				// When men and women are both loaded, the total is their sum, so it agrees with
				// the grid's own total columns. Otherwise the data's own totals are used.
				if(vista.jCheckHombres.isSelected() && vista.jCheckMujeres.isSelected()){
					total = datosExternos.getDefuncionesHombres(liminf) + datosExternos.getDefuncionesMujeres(liminf);
					datos[f][c] = total;
					c++;
					total = datosExternos.getPoblacionHombres(liminf) + datosExternos.getPoblacionMujeres(liminf);
					datos[f][c] = total;
					c++;
				}
				else{
					datos[f][c] = datosExternos.getDefuncionesTotales(liminf);
					c++;
					datos[f][c] = datosExternos.getPoblacionTotal(liminf);
					c++;	
				}
			}
			f++;
		}
		// Rebuilds the grid so the loaded values appear, then relabels the button to show that the
		// data are defined.
		addJtabla();
		vista.jButDefTablaDatos.setText(bundle.getString("ComunController.mensaje12"));
	}
	
	public void botonCalcularActionPerformed(ActionEvent evt) 
	{
   	     // The validator is built from the current grid and rate fields;
   	     // presentaErrores_Resultados, inherited, decides what to do with it.
   	     TablasMortalidadValidador validador =  (TablasMortalidadValidador) getPluginValidador();
         presentaErrores_Resultados(validador);     
	}
	
	/**
	 * Resets progress and every result container, then computes each checked sex in order.
	 * Progress is split evenly between sexes: with two sexes each gets 50, and inside a sex each
	 * age adds 50 divided by the number of ages. The result is returned through the fields, never
	 * through the return value.
	 */
	public String[][] calculaResultados()
	{
	    int opciones = 0; //Hay que saber las opciones que se calculan para atribuir cada "tanda" de porcentaje
	    porcentajeCalculado = 0;
	    porcentajeD = 0;
	    
	    if(vista.jCheckHombres.isSelected())
	    	opciones++;
	    if(vista.jCheckMujeres.isSelected())
	    	opciones++;
	    if(vista.jCheckTotal.isSelected())
	    	opciones++;
	   
	    libro = new ArrayList();
	    titulos = new ArrayList();
	    
	    // opciones is at least 1 in practice, because jCheckHMTItemStateChanged re-checks a box
	    // when the last one would be cleared.
	    double saltoPorcentaje = 100.0/opciones;
	    
	    tablasCompletas = new HashMap<Sexo, String[][]>();
        tablasAbreviadas = new HashMap<Sexo, String[][]>();
	    
	    if(vista.jCheckHombres.isSelected())
	    	calculaResultados(Sexo.HOMBRES, saltoPorcentaje);
	    if(vista.jCheckMujeres.isSelected())
	    	calculaResultados(Sexo.MUJERES, saltoPorcentaje);
	    if(vista.jCheckTotal.isSelected())
	    	calculaResultados(Sexo.TOTAL, saltoPorcentaje);
  
  	   return null;
	}
	
	/**
	 * Writes the title, the working file information, a summary of the inputs and then the tables.
	 * On screen, each checked sex gets its complete table and, for single ages only, its abridged
	 * table. When output goes to a file, a note with the file path is added.
	 */
	public void presentaResultados()
	{
		Presentador presentadora = new Presentador(formPral);
		presentadora.setMetodo("tablasMortalidad");
		
	    presentadora.presentaTitulo(vista.titulo);
	    
	    boolean hombres   = vista.jCheckHombres.isSelected();
	    boolean mujeres   = vista.jCheckMujeres.isSelected();
	    boolean total     = vista.jCheckTotal.isSelected();
	    String[] nombres = getNombreCamposAsistente(hombres, mujeres, total);
	    presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion, nombres);
	    
	    // Presentamos los datos utilizados junto con sus etiquetas
	    presentadora.insertaCadena(bundle.getString("TituloBorderDatos.Text") + ":\n\n",
                                   "Tahoma", 12,Color.BLACK,true,false,false);
	    presentadora.insertaCadena("                  ",
                                   "Tahoma", 12,Color.BLACK,false,false,false);
	    
	    // Four fixed summary rows (grouping, open limit, sexes, table model), plus one each for
	    // rates, masculinity index and changed w. Example: rates and total checked give 6. This
	    // count must match the rows cargarMatrizDatos writes.
	    int numFilas = 4;
	    if(vista.jCheckTMIs.isSelected())
	    numFilas++;
	    if(vista.jCheckTotal.isSelected())
	    	numFilas++;
	    if(vista.jCheckCambiarW.isSelected())
	    	numFilas++;
	    
	    String campos[] = new String[numFilas];
	    
	    String valores[] = new String[numFilas];
	    
	    cargarMatrizDatos(hombres, mujeres, total, campos, valores);
		
		// Presentamos los datos solicitados junto con sus etiquetas
		presentadora.presentaDatos(campos,valores,250,250);
	    
	    //Presentamos las tablas tanto abreviadas como completas para cada uno de los sexos de los que se haya pedido su resultado en pantalla
	    presentadora.insertaSalto();
	    presentadora.insertaSalto();
	    if(enPantalla)
	    {
	    	if(hombres)
		    {
	    		presentaResultadosCompletos(presentadora, Sexo.HOMBRES);
			    if(vista.jRBEdadesSimples.isSelected())
			    {
			        presentaResultadosAbreviados(presentadora, Sexo.HOMBRES);
			    }
		    }
		    if(mujeres)
		    {
		    	presentaResultadosCompletos(presentadora, Sexo.MUJERES);
		        if(vista.jRBEdadesSimples.isSelected())
		      	{
		        	presentaResultadosAbreviados(presentadora, Sexo.MUJERES);
		        }
		    }
		    if(total)
		    {
		    	presentaResultadosCompletos(presentadora, Sexo.TOTAL);
		        if(vista.jRBEdadesSimples.isSelected())
		      	{
		        	presentaResultadosAbreviados(presentadora, Sexo.TOTAL);
		        }
		    }
		}
	    //Avisamos de que los resultados se imprimen en un fichero
	    if(enFichero)
	    {	
	    	presentadora.insertaCadena("                  ",
                                    "Tahoma", 12,Color.BLACK,false,false,false);
		    presentadora.insertaCadena("*"+bundle.getString("ComunController.mensaje11")+ ": "+fichero.getAbsolutePath(),
                                    "Tahoma", 12,Color.BLACK,false,false,false);
		    presentadora.insertaSalto();
		    presentadora.insertaSalto();
	    }
	    presentadora = null;
	}
	
	/**
	 * Sheets in the order calculaResultados added them. libro is only created by
	 * calculaResultados, so that must run first.
	 */
	public Object[] obtenerLibroCalculo(){ 
	  return libro.toArray();
    }
    
   /**
    * Sheet names, at the same positions as the sheets returned by obtenerLibroCalculo.
    */
   public  String[] obtenerTitulosHojas(){
	  String[] tits;
	  tits = new String[titulos.size()];
	  tits = titulos.toArray(tits);
   	  return tits;
   }
   
   /**
    * Column order for the complete sheet. These strings must match the keys calculaResultados puts
    * in hojaCompleta; for example "P,x+n" here differs from the "Px,x+n" screen header.
    */
   public ArrayList<String> obtenerOrdenEnHojaCalculo(){
   	  ArrayList<String> orden = new ArrayList<String>();
   	  orden.add("x");
   	  orden.add("dx,x+n");
   	  orden.add("P,x+n");
   	  orden.add("nmx");
   	  orden.add("nqx");
   	  orden.add("npx");
   	  orden.add("lx");
   	  orden.add("ndx");
   	  orden.add("nLx");
   	  orden.add("Tx");
   	  orden.add("ex");
	  return orden;
   }


    /**
     * Opens the data dialog. If it is not accepted, datos is restored from a snapshot and the grid
     * is rebuilt. The code after setVisible reads isAceptado, so it depends on the dialog blocking
     * until it is closed.
     */
    void jButDefTablaDatosActionPerformed(ActionEvent evt) 
	{
		// Copies each cell reference into a new array, so the snapshot keeps the earlier cells
		// even if datos' cells are replaced while the dialog is open.
		Object[][]datosAntes = new Object[datos.length][datos[0].length];
		
		for(int i=0;i<datos.length;i++){
			for(int j=0;j<datos[0].length;j++){
				datosAntes[i][j] = datos[i][j];
			}
		}		
        formTabla1.setLocationRelativeTo(vista);
        formTabla1.setVisible(true);
        
        if(!formTabla1.isAceptado())   
        {
           datos = datosAntes;
           addJtabla();
        }
        else
          vista.jButDefTablaDatos.setText(bundle.getString("ComunController.mensaje12"));
	}

	/**
	 * Runs on a radio-button change, or with a null event when a sex check box changes, to rebuild
	 * everything that depends on the grouping. It refills the w combo, rebuilds a zero-filled
	 * datos unless transformando is set, and resets the define button label.
	 */
	void jRBEdadesItemStateChanged(ItemEvent evt) 
	{  

		if(null == evt || evt.getStateChange() == ItemEvent.SELECTED)
		{
			
			if(vista.jRBGruposEdadQuinquenales.isSelected())
		    {
				// Five-year groups need w equal to 1 or a multiple of 5. Otherwise w is raised to
				// the next multiple: 87 gives 87/5*5 = 85, plus 5 = 90.
				if(w!=1 && w%5!=0)
				{
				    long nw = w/5;
				    nw*=5;
				    w = (nw+5);
				    vista.jFTFLimiteInferiorW.setValue(w);
				}
		    }
		    
		    ArrayList<ItemListaEdad> edades= null;
		    if(vista.jRBEdadesSimples.isSelected()){edades= TipoAgrupaciones.getEdadesSimples(w);}
		    else if(vista.jRBGruposEdadQuinquenales.isSelected()){edades= TipoAgrupaciones.getGruposQuinquenales2(w);}
            
		    vista.jComboW.removeAllItems();
		    // Items are added from the last age group down, so index 0 holds the highest lower
		    // limit. jCheckCambiarWItemStateChanged resets to that item.
		    for(int i=edades.size()-1;i>=0;i--)
		    {  
		    	vista.jComboW.addItem(edades.get(i).getLimiteInferior()); 
		    }  
		    
			if(!transformando)
		      setTablaDatosIniciales(edades, vista.jCheckHombres.isSelected(), 
		    		                 vista.jCheckMujeres.isSelected(), 
		    		                 vista.jCheckTotal.isSelected());
			vista.jButDefTablaDatos.setText(bundle.getString("LabelBotonDefinir.Text")); 
		}
	}
	

	/**
	 * Fills the summary labels and values row by row, with f as the shared cursor. The rows
	 * written must match numFilas in presentaResultados, or the arrays are too short or left with
	 * nulls.
	 */
	private void cargarMatrizDatos(boolean hombres, boolean mujeres, boolean total, String []campos, String []valores){
		    
      
		  // Metemos como primer valor de la matriz la Etiqueta por la que nos vamos a preguntar si tenemos
		  // grupos quinquenales o edades simples
		  campos[0] = bundle.getString("TituloBorderGruposEdad.Text") + ": ";
		  int f = 0;
		  if(vista.jRBEdadesSimples.isSelected())
		    {
			  valores[f] = bundle.getString("LabelEdadesSimples.Text"); 
		    }
		    if(vista.jRBGruposEdadQuinquenales.isSelected())
		    {
		    	valores[f] = bundle.getString("LabelGruposQuinquenales.Text");
		    }
		    f++;
		    campos[f] = bundle.getString("LabelIntervalorFinalAbierto.Text") + ":";
		    valores[f] = Formateador.formatoEnteros.format(w)+ 
		          " "+bundle.getString("ComunController.mensaje13");
		    f++;
		    
		    campos[f] = bundle.getString("TituloBorderSexo.Text") + ":";
		    String sexo = "";
		    if(hombres)
		    {
		    	sexo = sexo+ bundle.getString("LabelHombres.Text");
		    }
		    if(mujeres)
		    {
		      if(hombres){
			     sexo = sexo+", "+bundle.getString("LabelMujeres.Text").toLowerCase();			      		  
		      }
		      else
		      {
		         sexo = sexo+bundle.getString("LabelMujeres.Text");
		      }
		    }
		    // Example with all three sexes: "Hombres" label, then ", " and the lowercase women
		    // label, then ", " and the total label from mensaje3.
		    if(total)
		    {
		      if(!hombres && !mujeres){
		    	  sexo = sexo + bundle.getString("LabelOpcion1ComboCalcularPorcentajes.Text");            
		      }
		      else{
		    	  sexo = sexo + ", "+bundle.getString("TablasMortalidadValidador.mensaje3");
		      }
		    }
		    valores[f] = sexo;
		    f++;
		    if(vista.jCheckTMIs.isSelected())
		    {
		        campos[f] = bundle.getString("TablasMortalidadController.mensaje5") + ": ";
		        String cad = "";
			    // Only the rates whose fields are enabled are shown, joined by " / ". For men and
			    // total only this gives "a / c".
			    if(vista.jFTFTMI1.isEnabled())
			    {
			    	cad = cad+Formateador.formatoDecimales4.format(getDoubleFrom(vista.jFTFTMI1));
			    }
			    if(vista.jFTFTMI2.isEnabled())
			    {
			       	if(vista.jFTFTMI1.isEnabled())
			    	   cad = cad+" / ";
			    	cad = cad+Formateador.formatoDecimales4.format(getDoubleFrom(vista.jFTFTMI2));
			    }
			    if(vista.jFTFTMI3.isEnabled())
			    { 
			    	if(vista.jFTFTMI1.isEnabled() || vista.jFTFTMI2.isEnabled())
			       	    cad = cad+" / ";
			    	cad = cad+Formateador.formatoDecimales4.format(getDoubleFrom(vista.jFTFTMI3));
			    }
			    valores[f] = cad;
			    f++;
		   }
		   campos[f] = bundle.getString("LabelModeloDetabla.Text") + ": ";
		   valores[f] = vista.jComboModeloTabla.getSelectedItem().toString();
		   f++;
		    if(vista.jCheckTotal.isSelected())
		    {
		    	campos[f] = bundle.getString("ComunController.mensaje14") + ": ";
		    	valores[f] = Formateador.formatoDecimales04.format(getDoubleFrom(vista.jFTFIndiceMasc));
			    f++;   
		    }
		   if(vista.jCheckCambiarW.isSelected())
		   {    
		       campos[f] = bundle.getString("TablasMortalidadController.mensaje6") + ": ";
			   valores[f] = vista.jComboW.getSelectedItem().toString()+" "+bundle.getString("ComunController.mensaje13");
			   f++;
		   }
	}
	
	
	/**
	 * Names for the wizard: one for the age column, then two per sex. The total pair is added only
	 * when men and women are not both checked. Examples: all three sexes give 5 names, total alone
	 * gives 3.
	 */
	private String[] getNombreCamposAsistente(boolean hombres, boolean mujeres, boolean total){
		
		String[] nombres = null;
			
		int l = 1;
		if(hombres)
			l+=2;
		if(mujeres)
			l+=2;
		if(total)
			if (!hombres || !mujeres)
				l+=2;
				
		nombres = new String[l];
		
		l=0;
		nombres[l++] = bundle.getString("ComunController.mensaje7");
		if(hombres){
			nombres[l++] = bundle.getString("TablasMortalidadController.mensaje1");
			nombres[l++] = bundle.getString("ComunController.mensaje23");
		}
		if(mujeres){
			nombres[l++] = bundle.getString("TablasMortalidadController.mensaje2");
			nombres[l++] = bundle.getString("ComunController.mensaje24");
		}
		if(total)
			if (!hombres || !mujeres){
			nombres[l++] = bundle.getString("TablasMortalidadController.mensaje3");
			nombres[l++] = bundle.getString("ComunController.mensaje25");
		}
	    return nombres;	    
	}
	
	
	/**
	 * Prints one sex's complete table. The 11 headers, each 60 wide, line up with the 11 columns
	 * that calculaResultados writes into completa.
	 */
	private void presentaResultadosCompletos(Presentador presentadora, Sexo sexo){

		 presentadora.insertaCadena(bundle.getString("LabelTablaMortalidad.Text") + " "+ sexo + ":","Tahoma", 12,
		             Color.BLACK,true,false,false);
		    	    
		 presentadora.insertaCadena("                  ",
                    "Tahoma", 12,Color.BLACK,false,false,false);
		 presentadora.insertaSalto();
		 presentadora.insertaSalto();
       	String cbs[]   = new String[11];
    	int  anchos[]  = new int[11];    	
    	
    	cbs[0]  = "x";
    	cbs[1]  = "dx,x+n";
    	cbs[2]  = "Px,x+n";
    	cbs[3]  = "nmx";
    	cbs[4]  = "nqx";
    	cbs[5]  = "npx";
    	cbs[6]  = "lx";
    	cbs[7]  = "ndx";
    	cbs[8]  = "nLx";
    	cbs[9]  = "Tx";
    	cbs[10] = "ex";
    	for(int i=0;i<11;i++){
    		anchos[i] = 60;
    	}			    	
			presentadora.construyeCabecerasResultados(cbs,anchos);
			presentadora.construyeValoresResultados(tablasCompletas.get(sexo),anchos);
					  
			presentadora.presentaResultados();
			presentadora.insertaSalto();
			presentadora.insertaSalto();
	}

	/**
	 * Prints one sex's abridged table. Its four columns x, lx, nLx and ex match the column indexes
	 * 0 to 3 of abreviada.
	 */
	private void presentaResultadosAbreviados(Presentador presentadora, Sexo sexo){

		presentadora.insertaCadena(bundle.getString("TablasMortalidadController.mensaje7") + " "+ sexo + ":", "Tahoma", 12,
		      Color.BLACK,true,false,false);
		    	    
		 presentadora.insertaCadena("                  ",
                  "Tahoma", 12,Color.BLACK,false,false,false);
		 presentadora.insertaSalto();
		 presentadora.insertaSalto();
		 
		 String cbs[]   = new String[4];
	     int    anchos[]  = new int[4];    	
     	 cbs[0]  = "x";
         cbs[1]  = "lx";
         cbs[2]  = "nLx";
   	     cbs[3]  = "ex";
         for(int i=0;i<4;i++){
    		anchos[i] = 60;
   	     }			        
      
         presentadora.construyeCabecerasResultados(cbs,anchos);
     	 presentadora.construyeValoresResultados(tablasAbreviadas.get(sexo),anchos);
	     		  
     	 presentadora.presentaResultados();
	     presentadora.insertaSalto();
	   	 presentadora.insertaSalto();
	}
    
    /**
     * Replaces both header rows and datos with a fresh layout for the given ages and sexes, with
     * every count set to 0, then rebuilds the grid. Odd columns are deaths and even ones
     * population. Example: men and total give 5 columns (age, deaths, population, deaths,
     * population) and 3 top headers.
     */
    private void setTablaDatosIniciales(ArrayList<ItemListaEdad> edades, boolean hombres, boolean mujeres,  boolean total) {
    	int numMetas = 1;
    	if(hombres) numMetas++;
    	if(mujeres) numMetas++;
    	if(total) numMetas++;
    	metaCabeceras= new Object[numMetas];
    	int f=0;
    	metaCabeceras[f++] = "";
    	if(hombres) metaCabeceras[f++] = bundle.getString("LabelHombres.Text");
    	if(mujeres) metaCabeceras[f++] = bundle.getString("LabelMujeres.Text");
    	if(total) metaCabeceras[f++] = bundle.getString("LabelOpcion1ComboCalcularPorcentajes.Text");
    	
    	int numCols = 1;
    	int numFils = edades.size();
    	if(hombres) numCols +=2;
    	if(mujeres) numCols +=2;
    	if(total) numCols +=2;
    	cabeceras= new Object[numCols];
    	datos= new Object[numFils][numCols];
    	for(int j=0; j<numCols; j++){
    		if(j == 0) cabeceras[j] = bundle.getString("ComunController.mensaje2");
    		else if(j%2 !=0) cabeceras[j] = bundle.getString("TablasMortalidadController.mensaje4");
    		else if(j%2 ==0) cabeceras[j] = bundle.getString("LabelPoblacion.Text");
    		for(int i=0; i<numFils; i++){
    			if(j==0) datos[i][j] = edades.get(i);
    			else datos[i][j] = 0L;
    		}
    	}		
    	addJtabla();
    	
    }
    
    /**
     * Swaps the grid in the dialog panel for a new one built from the current headers and datos.
     * Removing the old grid first keeps a single grid in the panel. The new grid's table model
     * reports edits to tableChanged, and the old grid's listener goes with the discarded grid.
     */
    private void addJtabla(){
    	formTabla1.setSize(593, 251); 	
		formTabla1.jPanelTabla.setSize(561, 150);
		
		if (grid != null) formTabla1.jPanelTabla.remove(grid);

		grid = new Grid(2, metaCabeceras, cabeceras, datos, 100);  

		grid.setFactorMultiplicacion(0,2);

		grid.establecerFormatoEnterosLargo();
		formTabla1.jPanelTabla.add(grid);
		grid.setSize(formTabla1.jPanelTabla.getWidth(),formTabla1.jPanelTabla.getHeight());	
		
		grid.getTablaMovil().getModel().addTableModelListener(this);
    }
	
	/**
	 * Turning the change of w on enables the combo. Turning it off moves the combo back to index
	 * 0, the full open limit, before disabling it, so getEdades no longer shortens the table. The
	 * tab order is refreshed either way.
	 */
	void jCheckCambiarWItemStateChanged(ItemEvent evt) 
	{   		
		if(evt.getStateChange() == ItemEvent.SELECTED)
		{ 
			vista.jComboW.setEnabled(true);
		}
		else 
		{
			vista.jComboW.setSelectedIndex(0);
			vista.jComboW.setEnabled(false);
		}
		setPluginTransversalPolicy();
	}	
	
	/**
	 * Reacts only to "value" changes. Any value of 0 or less is replaced by the old one. With
	 * five-year groups, a value other than 1 or a multiple of 5 is also replaced: entering 87
	 * restores the old value. The accepted value becomes w, and the grid is reshaped only when it
	 * differs from the old value.
	 */
	void jFTFLimiteInferiorWPropertyChange(PropertyChangeEvent evt) 
	{   
		if (evt.getPropertyName().equalsIgnoreCase("value"))
		{
			JFormattedTextField fuente = ((JFormattedTextField) evt.getSource());
            long wTemp = getLongFrom(fuente);
    		if (wTemp<=0) 
			{  
				 wTemp = getLongFrom(evt.getOldValue());
				 fuente.setValue(wTemp); 
				 fuente.requestFocusInWindow();
			}
			else if(vista.jRBGruposEdadQuinquenales.isSelected() && 
				    wTemp!=1 && wTemp%5!=0)
		    {
				 wTemp = getLongFrom(evt.getOldValue());
				 fuente.setValue(wTemp); 
				 fuente.requestFocusInWindow();
		    }
    		w = wTemp;
		    if(w!=getLongFrom(evt.getOldValue()).longValue()) 
		    {
		    	ArrayList<ItemListaEdad> edades= null;
			    if(vista.jRBEdadesSimples.isSelected()){edades= TipoAgrupaciones.getEdadesSimples(w);}
			    else if(vista.jRBGruposEdadQuinquenales.isSelected()){edades= TipoAgrupaciones.getGruposQuinquenales2(w);}
			    
			    // The previously chosen cut-off is selected again if it is still in the refilled
			    // list. Any exception from that selection is ignored.
			    Long item =(Long)vista.jComboW.getSelectedItem();
			    vista.jComboW.removeAllItems();
			    for(int i=edades.size()-1; i>=0 ;i--)
			    {  
			    	vista.jComboW.addItem(edades.get(i).getLimiteInferior()); 
			    }    
			    try{ 
			    	vista.jComboW.setSelectedItem(item);
			    }
			    catch (Exception ex) 
			    { 
			    }
			    // Keeps the values of rows that still exist and fills new rows with 0. Going from
			    // w=85 to 90 with single ages turns 86 rows into 91, with rows 86 to 90 at 0.
			    // Going back drops the extra rows. The catch supplies 0 when the old array has no
			    // such row.
			    int numFils = edades.size();
	    		int numCols = datos[0].length;
		        //Ajustamos la tabla a los nuevos limites (Hay que hacer una copia de los datos actuales)
	    		Object[][] datosTmp = new Object[numFils][numCols];
	    		
	    		for(int j=0; j<numCols; j++){
		    		for(int i=0; i<numFils; i++){
		    			if(j==0) datosTmp[i][j] = edades.get(i);
		    			else {
		    				try{
		    				  datosTmp[i][j] = datos[i][j];
		    				}catch (Exception e) {datosTmp[i][j] = 0L;}
		    			}
		    		}
	    		}
	            datos = datosTmp;
	            addJtabla();
		    }
		    // Selects the text again so that the next keystroke replaces the whole value.
		    if (fuente.hasFocus()) fuente.selectAll();
		} 
	}  
	
	/**
	 * Keeps at least one sex checked: clearing the last box checks it again. Any other change
	 * rebuilds the grid for the new set of sexes. The rate field of the changed sex follows its
	 * box: men use jFTFTMI1 with jLabelTMI3, women jFTFTMI2 with jLabelTMI1, total jFTFTMI3 with
	 * jLabelTMI2. An unchecked sex's rate is reset to 0.
	 */
	void jCheckHMTItemStateChanged(ItemEvent evt) 
	{   
		JCheckBox fuente = ((JCheckBox) evt.getSource());
		
		if(evt.getStateChange() == ItemEvent.SELECTED){
		   jRBEdadesItemStateChanged(null);
		}else if (!(vista.jCheckHombres.isSelected() || vista.jCheckMujeres.isSelected() || vista.jCheckTotal.isSelected())){
			   fuente.setSelected(true);
		}else{
		   jRBEdadesItemStateChanged(null);
		}
			   

		if(evt.getSource().equals(vista.jCheckHombres))
		{
			if(vista.jCheckTMIs.isSelected()){
		        vista.jFTFTMI1.setEnabled(fuente.isSelected());
		        if(!fuente.isSelected())
		    	   vista.jFTFTMI1.setValue(0.0);
		        vista.jLabelTMI3.setEnabled(fuente.isSelected());			    
		        vista.jLPorMilH.setEnabled(fuente.isSelected());
			}
		}	
		else if (evt.getSource().equals(vista.jCheckMujeres))
		{
			if(vista.jCheckTMIs.isSelected()){
			    vista.jFTFTMI2.setEnabled(fuente.isSelected());
			    if(!fuente.isSelected())
				  vista.jFTFTMI2.setValue(0.0);
			    vista.jLabelTMI1.setEnabled(fuente.isSelected());			
			    vista.jLPorMilM.setEnabled(fuente.isSelected());	
			}
		}	
		else if (evt.getSource().equals(vista.jCheckTotal))
		{	
			if(vista.jCheckTMIs.isSelected()){
			    vista.jFTFTMI3.setEnabled(fuente.isSelected());
			    if(!fuente.isSelected())
				  vista.jFTFTMI3.setValue(0.0);
			    vista.jLabelTMI2.setEnabled(fuente.isSelected());			    
			    vista.jLPorMilT.setEnabled(fuente.isSelected());	
			}
		}
		// The masculinity index is only asked for when total is checked; getPluginValidador and
		// calculaResultados skip it while the field is disabled.
		boolean enabledIndiceMasc = vista.jCheckTotal.isSelected();
		
		vista.jFTFIndiceMasc.setEnabled(enabledIndiceMasc);
		setPluginTransversalPolicy();
		vista.jButDefTablaDatos.setText(bundle.getString("LabelBotonDefinir.Text"));
	}    
		

	/**
	 * Up and down arrows move both focus and selection to the other radio button, so either arrow
	 * toggles between the two groupings. The tab order is rebuilt on every key press.
	 */
	void rbsKeyPressed(KeyEvent evt) 
	{ 	
		if(evt.getKeyCode() == KeyEvent.VK_UP || evt.getKeyCode() == KeyEvent.VK_DOWN )
		{
			if(evt.getSource().equals(vista.jRBEdadesSimples))
	    	{
	    		vista.jRBGruposEdadQuinquenales.requestFocusInWindow();
	    		vista.jRBGruposEdadQuinquenales.setSelected(true);
	    	}	
	    	else
	    	{
	    		vista.jRBEdadesSimples.requestFocusInWindow();
	    		vista.jRBEdadesSimples.setSelected(true);
	    	}
		}
		setPluginTransversalPolicy();
	}

	/**
	 * Checking the box enables the rate field, label and per-mil sign of each checked sex.
	 * Unchecking disables all three groups and sets every rate to 0, which later reads as "no rate
	 * given". The panel is then redrawn and the tab order rebuilt.
	 */
	void jCheckTMIItemStateChanged(ItemEvent evt)
	{ 
		if(evt.getStateChange() == ItemEvent.SELECTED)
		{  
		    if(vista.jCheckHombres.isSelected())
		    { 
		       vista.jLabelTMI3.setEnabled(true);
		       vista.jLPorMilH.setEnabled(true);
		       vista.jFTFTMI1.setEnabled(true);
		    }
		    if(vista.jCheckMujeres.isSelected()) 
		    {
			   vista.jLabelTMI1.setEnabled(true);
			   vista.jLPorMilM.setEnabled(true);
			   vista.jFTFTMI2.setEnabled(true);
		   } 
		    if(vista.jCheckTotal.isSelected()) 
		    { 
			   vista.jLabelTMI2.setEnabled(true);
			   vista.jLPorMilT.setEnabled(true);
			   vista.jFTFTMI3.setEnabled(true);
		    }  
		}
		else 
		{
			vista.jLabelTMI3.setEnabled(false);
			vista.jFTFTMI1.setEnabled(false);
			vista.jFTFTMI1.setValue(0.0);
			vista.jLPorMilH.setEnabled(false);
			vista.jLabelTMI1.setEnabled(false);
			vista.jFTFTMI2.setEnabled(false);
			vista.jFTFTMI2.setValue(0.0);
			vista.jLPorMilM.setEnabled(false);
			vista.jLabelTMI2.setEnabled(false);
			vista.jFTFTMI3.setEnabled(false);
			vista.jFTFTMI3.setValue(0.0);
			vista.jLPorMilT.setEnabled(false);
		}
		vista.jPanel1.updateUI();
		setPluginTransversalPolicy();
	}
    
	/**
	 * Computes one sex's life table. Deaths and population come from the grid, and the rate, index
	 * and model come from the form. The complete table has 11 string columns, plus an abridged
	 * table for single ages. Spreadsheet lists hold rounded numbers: counts as long, rates to 5
	 * decimals and ex to 2. Results go into the shared maps and, for file output, into libro.
	 */
	public void calculaResultados(Sexo sexo, double saltoPorcentaje) 
	{
		HashMap<String, ArrayList> hojaCompleta = new HashMap<String, ArrayList>();

		ArrayList<Long> c_x = new ArrayList<Long>();
		ArrayList<Long> c_Dx = new ArrayList<Long>();
		ArrayList<Long> c_Px = new ArrayList<Long>();
		ArrayList<Double> c_Mx = new ArrayList<Double>();
		ArrayList<Double> c_qx = new ArrayList<Double>();
		ArrayList<Double> c_px = new ArrayList<Double>();
		ArrayList<Long> c_lx = new ArrayList<Long>();
		ArrayList<Long> c_dx = new ArrayList<Long>();
		ArrayList<Long> c_Lx = new ArrayList<Long>();
		ArrayList<Long> c_Tx = new ArrayList<Long>();
		ArrayList<Double> c_ex = new ArrayList<Double>();

		HashMap<String, ArrayList> hojaReducida = new HashMap<String, ArrayList>();

		ArrayList<Long> c_x_red = new ArrayList<Long>();
		ArrayList<Long> c_lx_red = new ArrayList<Long>();
		ArrayList<Long> c_Lx_red = new ArrayList<Long>();
		ArrayList<Double> c_ex_red = new ArrayList<Double>();

		boolean simples = vista.jRBEdadesSimples.isSelected();
		ArrayList<ItemListaEdad> edades = getEdades();
		ArrayList<Long> defunciones = getDefunciones(sexo, edades);
		ArrayList<Long> poblacion = getPoblacion(sexo, edades);
		Double tmi = null;
		if(vista.jCheckTMIs.isSelected())
		{
			// The rates are typed per thousand and passed on as proportions: 4.5 becomes 0.0045.
			if(sexo == Sexo.HOMBRES)
				tmi = getDoubleFrom(vista.jFTFTMI1) / 1000.0;
			else if(sexo == Sexo.MUJERES)
				tmi = getDoubleFrom(vista.jFTFTMI2) / 1000.0;
			else if(sexo == Sexo.TOTAL)
				tmi = getDoubleFrom(vista.jFTFTMI3) / 1000.0;
		}

		if (null != tmi && Double.compare(tmi, 0.0) == 0) tmi = null;

		Double vIM = null;
		if(vista.jFTFIndiceMasc.isEnabled())
			vIM = getDoubleFrom(vista.jFTFIndiceMasc);

		int index = vista.jComboModeloTabla.getSelectedIndex();
		// The model combo's positions must follow the declaration order of Region, since its index
		// selects the constant.
		Region region = Region.values()[index];

		TablasMortalidadCalculos calculos = new TablasMortalidadCalculos(simples,
																		 edades,
																		 defunciones,
																		 poblacion,
																		 tmi,
																		 vIM,
																		 region,
																		 sexo);

		String[][] completa = new String[edades.size()][11];
		String[][] abreviada = null;		
		if(vista.jRBEdadesSimples.isSelected())
		{
			// One row each for ages 0 and 1, one for every fifth age, plus one for an open limit
			// that is not a multiple of five. Example: w=85 gives 86 ages, so 2 + 85/5 = 19 rows
			// (0, 1, 5..85). w=87 gives 88 ages, so 2 + 17 + 1 = 20 rows, the last for 87.
			int numFilas = 0;
			if(edades.size()>=1) numFilas++;
			if(edades.size()>=2) {numFilas++; numFilas+=(edades.size()-1)/5;}
			if(edades.size()>2 && (edades.size()-1)%5!=0) numFilas++;
			abreviada = new String[numFilas][4];		
		}
		
		// nLxAcum sums nLx over the ages of the current abridged group. iAbreviada is the next
		// abridged row for x, lx and ex.
		double nLxAcum = 0;
		int iAbreviada = 0;
		double incremento = saltoPorcentaje/edades.size();
		
		for (int i = 0; i < edades.size(); i++) 
		{
			ItemListaEdad edad = edades.get(i);

			Long n = edad.getAmplitud();
			Long x = edad.getLimiteInferior();
			
			completa[i][0] = Formateador.formatoEnteros.format(x);

			c_x.add(x);

			double nDx = calculos.getnDx(n, x);
			c_Dx.add(Math.round(nDx));
			completa[i][1] = Formateador.formatoEnteros.format(nDx);

			double nPx = calculos.getnPx(n, x);
			c_Px.add(Math.round(nPx));
			completa[i][2] = Formateador.formatoEnteros.format(nPx);

			double nmx = calculos.getnmx(n, x);
			c_Mx.add(redondear(nmx, 5));
			completa[i][3] = Formateador.formatoDecimales05.format(nmx);

			double nqx = calculos.getnqx(n, x);
			c_qx.add(redondear(nqx, 5));
			completa[i][4] = Formateador.formatoDecimales05.format(nqx);

			double npx = calculos.getnpx(n, x);
			c_px.add(redondear(npx, 5));
			completa[i][5] = Formateador.formatoDecimales05.format(npx);

			double lx = calculos.getlx(x);
			c_lx.add(Math.round(lx));
			completa[i][6] = Formateador.formatoEnteros.format(lx);

			double ndx = calculos.getndx(n, x);
			c_dx.add(Math.round(ndx));
			completa[i][7] = Formateador.formatoEnteros.format(ndx);

			double nLx = calculos.getnLx(n, x);
			c_Lx.add(Math.round(nLx));
			completa[i][8] = Formateador.formatoEnteros.format(nLx);

			double t = calculos.getT(x);
			c_Tx.add(Math.round(t));
			completa[i][9] = Formateador.formatoEnteros.format(t);
	
			double ex = calculos.getex(x);
			c_ex.add(redondear(ex, 2));
			completa[i][10] = Formateador.formatoDecimales02.format(ex);
			
			// nLx is added up until a reduced group closes. Age 0 closes alone. Ages 1–4 close at
			// i=4 into row 1, ages 5–9 at i=9 into row 2, and so on. On the last row a pending
			// partial group closes first, and the open group fills the last reduced row.
			nLxAcum+=nLx;
			if(vista.jRBEdadesSimples.isSelected())
			{ 
				if(i==0)
				{
				  abreviada[0][2] = Formateador.formatoEnteros.format(nLxAcum);
				  c_Lx_red.add(Math.round(nLxAcum));
				  nLxAcum=0;
				}
				
				// The last age is left out here because the block below closes its group, and a
				// group ending on the last row would otherwise be written twice.
				if(i%5==4 && i!=edades.size()-1)
				{
				    abreviada[1+i/5][2] = Formateador.formatoEnteros.format(nLxAcum);
				    c_Lx_red.add(Math.round(nLxAcum));
					nLxAcum=0;
				}
				
				// Example with w=87 (88 ages): i=84 closes row 17 with ages 80 to 84. At i=87,
				// 87%5 is 2, so row 18 receives the sum for 85 and 86 (the total minus nLx of 87).
				// The last row, 19, receives nLx of 87 alone. With w=85, 85%5 is 0, so row 18
				// receives only age 85.
				if(i!=0 && i==edades.size()-1)
				{
					if(i!=1 && i%5!=0)
					{
						abreviada[1+i/5][2] = Formateador.formatoEnteros.format(nLxAcum-nLx);
					    c_Lx_red.add(Math.round(nLxAcum-nLx));
						nLxAcum=nLx;
					}
					abreviada[abreviada.length-1][2] = Formateador.formatoEnteros.format(nLxAcum);
				    c_Lx_red.add(Math.round(nLxAcum));
					nLxAcum=0;
				}
				
				// x, lx and ex are taken at the ages that open an abridged row (0, 1 and each
				// multiple of 5) and at a zero-width item. This fills rows in the same order as
				// nLx.
				if(i==0 || i==1 || i%5==0 || edad.getAmplitud()==0)
				{
				    abreviada[iAbreviada][0] = completa[i][0];
				    c_x_red.add(x);
				    abreviada[iAbreviada][1] = completa[i][6];
				    c_lx_red.add(Math.round(lx));
				    abreviada[iAbreviada][3] = completa[i][10];
				    c_ex_red.add(redondear(ex, 2));
				    iAbreviada++;
				} 
			}
			
			// Progress moves by the same step for every age, so one sex's share is complete once
			// its loop ends.
			porcentajeD += incremento;
			porcentajeCalculado = (int) (porcentajeD);
			
		}
		
		tablasCompletas.put(sexo, completa);
		
		
		// Sheets are built only for file output. The keys must match obtenerOrdenEnHojaCalculo.
		if(enFichero)
		{   
			hojaCompleta.put("x",      c_x);
			hojaCompleta.put("dx,x+n", c_Dx);
			hojaCompleta.put("P,x+n",  c_Px);
			hojaCompleta.put("nmx",    c_Mx);
			hojaCompleta.put("nqx",    c_qx);
			hojaCompleta.put("npx",    c_px);
			hojaCompleta.put("lx",     c_lx);
			hojaCompleta.put("ndx",    c_dx);
			hojaCompleta.put("nLx",    c_Lx);
			hojaCompleta.put("Tx",     c_Tx);
			hojaCompleta.put("ex",     c_ex);
	
			libro.add(hojaCompleta);
			titulos.add(sexo.getValor());
		}
		
		// Abridged results exist only for single ages. Their sheet title is the sex followed by a
		// localized suffix.
		if(vista.jRBEdadesSimples.isSelected())
	    {
		    tablasAbreviadas.put(sexo, abreviada);
		    
			if(enFichero)
		    {   
			    hojaReducida.put("x",   c_x_red);
			    hojaReducida.put("lx",  c_lx_red);
			    hojaReducida.put("nLx", c_Lx_red);
			    hojaReducida.put("ex",  c_ex_red);
			
			    libro.add(hojaReducida);
			    titulos.add(sexo +"-"+ bundle.getString("TablasMortalidadController.mensaje8"));
		    }
	    }   
	}
	
    /**
     * With the change of w checked, the table closes at the combo's age instead of w.
     * getDefunciones and getPoblacion then fold the grid rows beyond that age into the last group.
     */
    private ArrayList<ItemListaEdad> getEdades() 
    {
        long wTmp = w;
        
        if(vista.jCheckCambiarW.isSelected())
        	wTmp = (Long)vista.jComboW.getSelectedItem();
           
        ArrayList<ItemListaEdad> edades = new ArrayList<ItemListaEdad>();
                    
        if(vista.jRBEdadesSimples.isSelected())
            edades = TipoAgrupaciones.getEdadesSimples(wTmp); 
        else if(vista.jRBGruposEdadQuinquenales.isSelected()) 
            edades = TipoAgrupaciones.getGruposQuinquenales2(wTmp);
         
        return edades;  
    }
	    
	/**
	 * Deaths column for a sex: men use column 1. Women use 3 if men are also checked, otherwise 1.
	 * Total uses 1 plus 2 for each of men and women that is checked. Grid rows beyond the age list
	 * are added into its last entry: with data up to 85 and a cut-off of 80, rows 81 to 85 are
	 * added to row 80.
	 */
	public ArrayList<Long> getDefunciones(Sexo sexo, ArrayList<ItemListaEdad> edades) 
	{
		int j=1;
		if(sexo == Sexo.MUJERES)
		{
			if(vista.jCheckHombres.isSelected())
				j+=2;
		}
		else if(sexo == Sexo.TOTAL)
		{
			if(vista.jCheckHombres.isSelected())
				j+=2;
			if(vista.jCheckMujeres.isSelected())
				j+=2;
		}
		ArrayList<Long> tmp = new ArrayList<Long>();
		
    	for(int i=0; i<datos.length; i++)
    	{
		   if(i<edades.size()) 
		     tmp.add((Long)datos[i][j]);
		   else{
			 int s = edades.size()-1;
		     tmp.set(s, tmp.get(s)+(Long)datos[i][j]);
		   }
		
    	}
		return tmp;
	}
	
	/**
	 * Same column and folding rules as getDefunciones, one column further right, because
	 * population follows deaths in each pair.
	 */
	public ArrayList<Long> getPoblacion(Sexo sexo, ArrayList<ItemListaEdad> edades)
	{
		int j=2;
		if(sexo == Sexo.MUJERES)
		{
			if(vista.jCheckHombres.isSelected())
				j+=2;
		}
		else if(sexo == Sexo.TOTAL)
		{
			if(vista.jCheckHombres.isSelected())
				j+=2;
			if(vista.jCheckMujeres.isSelected())
				j+=2;
		}
		ArrayList<Long> tmp = new ArrayList<Long>();
		
    	for(int i=0; i<datos.length; i++)
    	{
		   if(i<edades.size()) 
		     tmp.add((Long)datos[i][j]);
		   else{
			 int s = edades.size()-1;
		     tmp.set(s, tmp.get(s)+(Long)datos[i][j]);
		   }
    	}
		return tmp;
	}

	//////////////////////////////////////////////////////////////////////////////	
	//  EVENTOS DE LA TABLA
	//	
    // Listeners de la Tabla de datos.
    @Override
    public void tableChanged(TableModelEvent e)
    {
    	
	    // Six columns appear only when all three sexes are in the grid; this table's columns then
	    // are men, women and total pairs without the age column. An edit to men's or women's
	    // deaths (0 or 2) rewrites total deaths (4). An edit to population (1 or 3) rewrites total
	    // population (5). The update to column 4 or 5 matches neither branch, so it does not
	    // recurse.
	    if( e.getType() == TableModelEvent.UPDATE && grid.getTablaMovil().getColumnCount() == 6)
		{	
		   if(e.getColumn() ==0 || e.getColumn() ==2 )
		   {		
			   for(int i=e.getFirstRow(); i<=e.getLastRow();i++)
			   {
				   Long datoC0  = (Long)grid.getTablaMovil().getValueAt(i, 0);
				   Long datoC2  = (Long)grid.getTablaMovil().getValueAt(i, 2);
				   Long datoC4  = datoC0+ datoC2 ;
				   grid.getTablaMovil().setValueAt(datoC4, i, 4);
			   }
		   }
		   else if(e.getColumn() ==1 || e.getColumn() ==3 )
		   {
			   for(int i=e.getFirstRow(); i<=e.getLastRow();i++)
			   {
				   Long datoC1  = (Long)grid.getTablaMovil().getValueAt(i, 1);
				   Long datoC3  = (Long)grid.getTablaMovil().getValueAt(i, 3);
				   Long datoC5  = datoC1+ datoC3;
				   grid.getTablaMovil().setValueAt(datoC5, i, 5);
			   }
		   }
		   
      }
  }

	//Fin de Eventos de la Tabla
	///////////////////////////////////////////////////////////////////////////////
    private double redondear(double numero, int numDecs)
    { 
       // Scales, rounds and scales back: 0.123456 to 5 decimals gives 12345.6, then 12346, then
       // 0.12346.
       numero *= Math.pow(10,numDecs); 
       numero = Math.round(numero); 
       numero /= Math.pow(10,numDecs);
       return numero;
    }
    
    /**
     * Builds the validator from the current headers and datos. Each rate is read only while its
     * field is enabled, and a rate of 0 becomes null. The masculinity index is read only while its
     * field is enabled.
     */
    private PluginValidador getPluginValidador()
	{
		Double tmiH = null;
		if(vista.jFTFTMI1.isEnabled()){
		    tmiH = getDoubleFrom(vista.jFTFTMI1);
		    if (null != tmiH && Double.compare(tmiH, 0.0) == 0) tmiH = null;
		}
		
		Double tmiM = null;
		if(vista.jFTFTMI2.isEnabled()){
		    tmiM = getDoubleFrom(vista.jFTFTMI2);
		    if (null != tmiM && Double.compare(tmiM, 0.0) == 0) tmiM = null;
		}
		
		Double tmiT = null;
		if(vista.jFTFTMI3.isEnabled()){
		    tmiT = getDoubleFrom(vista.jFTFTMI3);
		    if (null != tmiT && Double.compare(tmiT, 0.0) == 0) tmiT = null;
		}
		
	    Double im= null;
		if(vista.jFTFIndiceMasc.isEnabled())
			im= getDoubleFrom(vista.jFTFIndiceMasc);

		return new TablasMortalidadValidador(metaCabeceras, cabeceras, datos,tmiH, tmiM, tmiT, im);
	}

	@Override
    public boolean compruebaDatosExternos(ComunDatos datosExternos){
		// The parent's checks run first. Only data that pass them are also checked for missing
		// values, with any errors shown on the form.
		if(!super.compruebaDatosExternos(datosExternos))
			return false;
		return new ValidadorMapaDatosExternosNoTieneMissings().run(datosExternos, getVista(), ValidadorOptions.mostrarErrores);
	}	
	
	
}
