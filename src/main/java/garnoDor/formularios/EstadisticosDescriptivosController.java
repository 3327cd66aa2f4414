package garnoDor.formularios;

import garnoDor.calculos.EstadisticosDescriptivosCalculos;
import garnoDor.datos.EstadisticosDescriptivosDatos;
import garnoDor.peldetro.GarnoDorBundleBuilder;
import garnoDor.validadores.EstadisticosDescriptivosValidador;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.formularios.PluginController;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;

/**
 * Controller of the descriptive statistics form. It handles the checkbox choices and the
 * user-defined percentile list, counts the result rows, fills the result table for each group and
 * presents it.
 */
@SuppressWarnings("serial")
class EstadisticosDescriptivosController extends PluginController{
	
	// VARIABLES ATRIBUTO
	private final EstadisticosDescriptivosForm vista;
	private HashMap<String, ArrayList> mapaResultados;
	private EstadisticosDescriptivosDatos datosExternos;
	private String segmentar; // Nombre de la variable de grupo
	private ArrayList<String> resumir; // Nombre de las variables a resumir
	private int numFilas; // Número de resultados que se van a presentar
	private int percentiles;
	private final ResourceBundle bundle;
	private boolean contieneCeros; // Determina si hay ceros
	
	// CONSTRUCTORA
	EstadisticosDescriptivosController(EstadisticosDescriptivosForm vista, Frame vistaParent) {
		super(vista,vistaParent);
		bundle = GarnoDorBundleBuilder.getBundle();
		this.vista = vista;
	}
	
	// ACCIONES DE BOTONES
	@Override 
	public void botonLimpiarActionPerformed() {
		
		// Borrado de las listas a través de modelos
		vista.jLResumir.setModel(new DefaultListModel<String>());
		vista.jLSegmentar.setModel(new DefaultListModel<String>());
		
		// Inicialización de variables
		segmentar = null;
		// After clearing, resumir and segmentar stay null until the automatic button loads data
		// again.
		resumir = null;		
		vista.jFTDefinir.setValue(1);	
		vista.jLPercentiles.setModel(new DefaultListModel<Integer>());
		
		// Selección por defecto del checkBox
		vista.jCheckObservaciones.setSelected(true);
		vista.jCheckMedia.setSelected(true);
		vista.jCheckMediana.setSelected(true);
		vista.jCheckDesviacion.setSelected(true);
		vista.jCheckVarianza.setSelected(true);
		vista.jCheckMinimo.setSelected(true);
		vista.jCheckMaximo.setSelected(true);
		
		// Desselección de checkBox
		vista.jCheckSuma.setSelected(false);
		vista.jCheckModa.setSelected(false);
		vista.jCheckMediaGeometrica.setSelected(false);
		vista.jCheckCoeficiente.setSelected(false); 
		vista.jCheckRecorrido.setSelected(false);
		vista.jCheckIntercuartilico.setSelected(false); 
		vista.jCheckCuartiles.setSelected(false); 
		vista.jCheckDeciles.setSelected(false);
		vista.jCheckDefinir.setSelected(false);
		vista.jCheckAsimetria.setSelected(false);
		vista.jCheckKurtosis.setSelected(false);	
		
		vista.filtro.setDatos(null);
		liberarAsistente();
	}
    
	/**
	 * Define el orden de los estados habilitados en el formulario (elimina deshabilitados)
	 */
	@Override
	@SuppressWarnings("rawtypes")
	public void setPluginTransversalPolicy() {
		
		// 23 is only the initial capacity. With Definir checked and its list and buttons enabled
		// the order holds 28 components, and the Vector grows as needed.
		Vector order = new Vector(23);
		
		order.add(vista.botonAutomatico);
				
		order.add(vista.jCheckObservaciones);
		order.add(vista.jCheckSuma);
        order.add(vista.jCheckMedia);
        order.add(vista.jCheckMediana);
        order.add(vista.jCheckModa);
        order.add(vista.jCheckMediaGeometrica);
        
        order.add(vista.jCheckDesviacion);
        order.add(vista.jCheckVarianza);
        order.add(vista.jCheckCoeficiente);
        order.add(vista.jCheckMinimo);
        order.add(vista.jCheckMaximo);
        order.add(vista.jCheckRecorrido);
        order.add(vista.jCheckIntercuartilico);
        
        order.add(vista.jCheckCuartiles);
        order.add(vista.jCheckDeciles);
        order.add(vista.jCheckDefinir);
        // The percentile field and Añadir, plus the list and its buttons when enabled, join the
        // focus cycle only while Definir is checked. For that reason the handlers that change
        // these states rebuild the policy.
        if (vista.jCheckDefinir.isSelected()) { 
        	order.add(vista.jFTDefinir);
        	order.add(vista.jButtonAñadir);
        	if (vista.jLPercentiles.isEnabled()){
        		order.add(vista.jLPercentiles);}
        	if(vista.jButtonEliminar.isEnabled()){
        		order.add(vista.jButtonEliminar);}
        	if(vista.jButtonCambiar.isEnabled()){
        		order.add(vista.jButtonCambiar);}
        	}
        order.add(vista.jCheckAsimetria);
        order.add(vista.jCheckKurtosis);
		
		order.add(vista.botonCalcular);
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);
		order.add(vista.botonOcultar);
		
		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
		vista.setFocusTraversalPolicy(focuspolicy);
	}
	
	@SuppressWarnings("unchecked")
	@Override 
	public void botonAutomaticoActionPerformed(ActionEvent evt) {
		
		// Instanciamos el bloque de datos externo
		if( null == formPral ) {
			// Without a main form there is no progress bar or progress label to pass.
			datosExternos = new EstadisticosDescriptivosDatos(vista, null, null);
		} else {
		datosExternos = new EstadisticosDescriptivosDatos(vista, formPral.getProgressBar(),formPral.getLabelProgreso());
		}
		
		vista.filtro.setDatos(datosExternos);
		
		// Comprobamos que el bloque de datos externo es válido
        if( !comprobarDatosExternos(datosExternos) ) return;
        
        // Bloque de datos externos contiene atributos Lista<String> -> vamos a rellenar nuestro atributo
        resumir = datosExternos.getCabecerasResumir();
        
        
        // Presentar las listas correspondientes
        DefaultListModel modeloListasR = new DefaultListModel();
        	
        // If comprobarDatosExternos fails, the method returns before this point, so resumir,
        // segmentar and the lists keep their previous contents.
        for (String resumen: resumir) modeloListasR.addElement(resumen);
        vista.jLResumir.setModel(modeloListasR); 
			
        // Obtenemos los datos para la segmentar
        segmentar = datosExternos.getCabeceraSegmentar();
        // Cambiamos el modelo de la lista de la segmentar
        
        DefaultListModel modeloListasS = new DefaultListModel();
        // segmentar is stored as returned. When it is null, presentaResultados builds a single
        // table for all the data.
        modeloListasS.addElement(segmentar);    	
		vista.jLSegmentar.setModel(modeloListasS);
    }  
	
	// No implementado
	public String[][] calculaResultados() { 
		return null;
	}
		

	@Override
	public void botonCalcularActionPerformed(ActionEvent evt) {
		
		// Contar el número de estadísticos pedidos para saber el número de filas que vamos a necesitar en la tabla
		numFilas = 0;
		// The row count must match exactly the rows calculaResultados writes, including the blank
		// separator row after each block and the title row of each percentile block. A lower count
		// makes that method write past the end of resultados. For example, n, Media and Mediana
		// plus Cuartiles give 3 + 1 separator + 4 + 1 separator = 9 rows.
		if(vista.jCheckObservaciones.isSelected()) numFilas++;
		if(vista.jCheckSuma.isSelected()) numFilas++;
		if(vista.jCheckMedia.isSelected()) numFilas++;
		if(vista.jCheckMediana.isSelected()) numFilas++;
		if(vista.jCheckModa.isSelected()) numFilas++;
		if(vista.jCheckMediaGeometrica.isSelected()) numFilas++;
		if(vista.jCheckObservaciones.isSelected() || vista.jCheckSuma.isSelected() || vista.jCheckMedia.isSelected() 
			||	vista.jCheckMediana.isSelected() || vista.jCheckModa.isSelected() || vista.jCheckMediaGeometrica.isSelected())
			numFilas++;
			
		if(vista.jCheckDesviacion.isSelected()) numFilas++;
		if(vista.jCheckVarianza.isSelected()) numFilas++;
		if(vista.jCheckCoeficiente.isSelected()) numFilas++;
		if(vista.jCheckMinimo.isSelected()) numFilas++;
		if(vista.jCheckMaximo.isSelected()) numFilas++;
		if(vista.jCheckRecorrido.isSelected()) numFilas++;
		if(vista.jCheckIntercuartilico.isSelected()) numFilas++;
		if(vista.jCheckDesviacion.isSelected() || vista.jCheckVarianza.isSelected() || vista.jCheckCoeficiente.isSelected()
			|| vista.jCheckMinimo.isSelected() || vista.jCheckMaximo.isSelected() || vista.jCheckRecorrido.isSelected() || vista.jCheckIntercuartilico.isSelected())
			numFilas++;
		
		// Cuartiles: fila de título más P25, P50 y P75
		if(vista.jCheckCuartiles.isSelected()){numFilas++; numFilas++; numFilas++; numFilas++;}
		// Deciles: fila de título más P10, P20, ..., P90
		if(vista.jCheckDeciles.isSelected()) {numFilas++; for(int i = 10;i<=90;i=i+10){ numFilas++;}}
		// Percentiles definidos: fila de título más uno por cada percentil de la lista
		if(vista.jCheckDefinir.isSelected()){numFilas++; numFilas = numFilas + vista.jLPercentiles.getModel().getSize();}
		// Número de percentiles definidos que se comprueba en el validador (entre 1 y 99); si no se
		// piden percentiles definidos no hay lista que comprobar
		percentiles = vista.jCheckDefinir.isSelected() ? vista.jLPercentiles.getModel().getSize() : 1;
		if(vista.jCheckCuartiles.isSelected() || vista.jCheckDeciles.isSelected() || vista.jCheckDefinir.isSelected()) numFilas++; 
		
		if(vista.jCheckAsimetria.isSelected()) numFilas++; 
		if(vista.jCheckKurtosis.isSelected())numFilas++; 
	
		// resumir is still null until the automatic button has loaded data, and the validator
		// receives it as is.
		EstadisticosDescriptivosValidador validador = new EstadisticosDescriptivosValidador(resumir,numFilas,percentiles);
				
		presentaErrores_Resultados(validador);
	}
		
    public HashMap<String,ArrayList> obtenerHojaCalculo() {
        return mapaResultados;
    }
    
	@Override 
	public void presentaResultados() {
		Presentador presentadora = new Presentador(formPral);
		presentadora.setMetodo("tablasFrecuencias");      

		presentadora.presentaTitulo(vista.titulo); 
        presentadora.presentaInfoArchivo(
        		archivoTrabajo, tablaTrabajo, mapaSeleccion,
        		new String[] {bundle.getString("GarnoDorDatos.Dato2"), bundle.getString("GarnoDorDatos.Dato1"),
        });
        
        // The filter section is printed only when a filter string is set.
        if (!"".equals(vista.filtro.getCadenaDeFiltrado())) {
			presentadora.insertaCadena(bundle.getString("TituloPanelDatos.Text")+":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
			String[] campos = new String[1];
			String[] valores = new String[1];
			campos[0] = bundle.getString("GarnoDor.mensaje3");
			valores[0] = vista.filtro.getCadenaDeFiltrado();
			presentadora.presentaDatos(campos, valores, 50, 250);
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}

		if(segmentar == null) { // Comprobamos que no hemos segmentado

			presentaResultadosGrupo(presentadora,null);
		
		} else {

			// Each distinct value of the group variable gets its own heading and table, computed
			// separately.
			for (String grupo: datosExternos.getDistintValoresSegmentar()) {
				presentaResultadosGrupo(presentadora,grupo);
			}
		
		}
		presentadora = null;
	}	
	
	// Añade el percentil seleccionado si no esta en las lista 
		
	void jButtonAñadirActionPerformed(ActionEvent evt) {                                      

		// Accepted percentiles are 1 to 99 inclusive. Anything else only shows a message and
		// leaves the list unchanged.
		Integer valor = getIntegerFrom(vista.jFTDefinir);
				
		// Comprobar que el percentil está entre 1 y 99
		if(valor<1 || valor>99){
			 JOptionPane.showMessageDialog(vista,bundle.getString("EstadisticosDescriptivosController.mensaje1"),"Rennevan",JOptionPane.INFORMATION_MESSAGE);
		}
		
		else{ 
			 DefaultListModel modelo = (DefaultListModel) vista.jLPercentiles.getModel();
			 // Duplicates are rejected, and the field is reset to 1 so the next entry starts from
			 // an accepted value.
			 if (modelo.contains(valor)){
				JOptionPane.showMessageDialog(vista, 
						bundle.getString("EstadisticosDescriptivosController.mensaje2") + " "+ 
							vista.jFTDefinir.getText() + " "+
						bundle.getString("EstadisticosDescriptivosController.mensaje3"), 
						"Rennevan", JOptionPane.INFORMATION_MESSAGE); 
				vista.jFTDefinir.requestFocusInWindow();
				vista.jFTDefinir.setValue(1);
			}

			else {
					modelo.addElement(valor); // Añadir el valor a la lista
					vista.jLPercentiles.clearSelection();
			}
				
		}
		vista.jFTDefinir.requestFocusInWindow();
		vista.jFTDefinir.selectAll();
		vista.jButtonEliminar.setEnabled(false);
		vista.jButtonCambiar.setEnabled(false);
	} 

	void jButtonEliminarActionPerformed(java.awt.event.ActionEvent evt) {                                             
		 DefaultListModel modelo = (DefaultListModel) vista.jLPercentiles.getModel();
		 // This removes the selected entry. Both buttons are then disabled because no entry
		 // remains selected.
		 modelo.removeElement(vista.jLPercentiles.getSelectedValue());
		 vista.jFTDefinir.requestFocusInWindow();
		 vista.jFTDefinir.selectAll();
		 vista.jButtonCambiar.setEnabled(false);
		 vista.jButtonEliminar.setEnabled(false);
		 
		// Comprobar el nuevo aspecto de la Política de Foco
		setPluginTransversalPolicy();	 
	}    
	    
	void jButtonCambiarActionPerformed(java.awt.event.ActionEvent evt) {
		int index = vista.jLPercentiles.getSelectedIndex();
		int valor = getIntegerFrom(vista.jFTDefinir);
		// This uses the same 1 to 99 range as Añadir.
		if (valor<1 || valor>99){
		
				 JOptionPane.showMessageDialog(vista,bundle.getString("EstadisticosDescriptivosController.mensaje1"),"Rennevan",JOptionPane.INFORMATION_MESSAGE);
			}
			
		else{

			 DefaultListModel modelo = (DefaultListModel) vista.jLPercentiles.getModel();
				// If the new value is already in the list, including when it equals the selected
				// entry, the list is not changed.
				if (modelo.contains(valor)){
					
					JOptionPane.showMessageDialog(vista, 
										bundle.getString("EstadisticosDescriptivosController.mensaje2")
											+ " "+ vista.jFTDefinir.getText() + " "+
										bundle.getString("EstadisticosDescriptivosController.mensaje3"), 
											"Rennevan", JOptionPane.INFORMATION_MESSAGE); 
					vista.jFTDefinir.requestFocusInWindow();
					vista.jFTDefinir.setValue(1); 
				}
				
				else {
					// Removing and reinserting at the same index keeps the entry's position and
					// leaves it selected.
					modelo.removeElement(vista.jLPercentiles.getSelectedValue());
					modelo.add(index, valor);
					vista.jLPercentiles.setSelectedIndex(index);
				}
			}
	    vista.jFTDefinir.requestFocusInWindow();
		vista.jFTDefinir.selectAll();
	} 
		


	// Control de eventos de teclado de los checkBox
    void cheksKeyPressed(java.awt.event.KeyEvent evt) {
    	
    	int code = evt.getKeyCode();
		
		// Up and Down follow the focus order. Right jumps to Desviación, Cuartiles or Asimetría,
		// the first box of the next group, and Left jumps to a fixed box of the previous group.
		// Any other focused component falls back to the next or previous one in the policy.
		if (code == (KeyEvent.VK_DOWN))
			vista.getFocusTraversalPolicy().getComponentAfter(vista, vista.getFocusOwner()).requestFocusInWindow();
		 
		else if (code == (KeyEvent.VK_UP)) 

			vista.getFocusTraversalPolicy().getComponentBefore(vista, vista.getFocusOwner()).requestFocusInWindow();
		
		else if (code == (KeyEvent.VK_RIGHT)){
				
			if (vista.getFocusOwner().equals(vista.jCheckSuma) || vista.getFocusOwner().equals(vista.jCheckMedia) || vista.getFocusOwner().equals(vista.jCheckMediana) 
						|| vista.getFocusOwner().equals(vista.jCheckModa)|| vista.getFocusOwner().equals(vista.jCheckMediaGeometrica)) vista.jCheckDesviacion.requestFocusInWindow();
			else if(vista.getFocusOwner().equals(vista.jCheckDesviacion) 
						|| vista.getFocusOwner().equals(vista.jCheckVarianza) 
						|| vista.getFocusOwner().equals(vista.jCheckCoeficiente) 
						|| vista.getFocusOwner().equals(vista.jCheckMinimo) 
						|| vista.getFocusOwner().equals(vista.jCheckMaximo) 
						|| vista.getFocusOwner().equals(vista.jCheckRecorrido) 
						|| vista.getFocusOwner().equals(vista.jCheckIntercuartilico)) vista.jCheckCuartiles.requestFocusInWindow();
			else if(vista.getFocusOwner().equals(vista.jCheckCuartiles) || vista.getFocusOwner().equals(vista.jCheckDeciles) 
						|| vista.getFocusOwner().equals(vista.jCheckDefinir)) vista.jCheckAsimetria.requestFocusInWindow();
			else vista.getFocusTraversalPolicy().getComponentAfter(vista, vista.getFocusOwner()).requestFocusInWindow(); 
		}
		else if (code == (KeyEvent.VK_LEFT)){
					
			if (vista.getFocusOwner().equals(vista.jCheckSuma) || vista.getFocusOwner().equals(vista.jCheckMedia) 
					|| vista.getFocusOwner().equals(vista.jCheckMediana) || vista.getFocusOwner().equals(vista.jCheckModa)
					|| vista.getFocusOwner().equals(vista.jCheckMediaGeometrica)) vista.jCheckObservaciones.requestFocusInWindow();
			else if(vista.getFocusOwner().equals(vista.jCheckDesviacion) || vista.getFocusOwner().equals(vista.jCheckVarianza) 
					|| vista.getFocusOwner().equals(vista.jCheckCoeficiente) || vista.getFocusOwner().equals(vista.jCheckMinimo) 
					|| vista.getFocusOwner().equals(vista.jCheckMaximo) || vista.getFocusOwner().equals(vista.jCheckRecorrido) 
					|| vista.getFocusOwner().equals(vista.jCheckIntercuartilico)) vista.jCheckSuma.requestFocusInWindow();
			else if(vista.getFocusOwner().equals(vista.jCheckCuartiles) || vista.getFocusOwner().equals(vista.jCheckDeciles) 
						|| vista.getFocusOwner().equals(vista.jCheckDefinir)) vista.jCheckDesviacion.requestFocusInWindow();
			else	if(vista.getFocusOwner().equals(vista.jCheckAsimetria) || vista.getFocusOwner().equals(vista.jCheckKurtosis)) vista.jCheckCuartiles.requestFocusInWindow();
			else vista.getFocusTraversalPolicy().getComponentBefore(vista, vista.getFocusOwner()).requestFocusInWindow(); 
				
		}
		else if (code == (KeyEvent.VK_ENTER)){
			
			Object fuente = evt.getSource(); 
	    	// Enter acts only on the percentile field or the Añadir button, where it adds the
	    	// typed percentile.
	    	if(fuente.equals(vista.jButtonAñadir) || fuente.equals(vista.jFTDefinir)) vista.jButtonAñadir.doClick(); 
		}	
		
		// Comprobar el nuevo aspecto de la Política de Foco
		this.setPluginTransversalPolicy();  
    }
		
    // Si el ckeckBox definir % esta seleccionado, habilitar el cuadro de texto y el botón de añadir
    void jCheckDefinirItemStateChanged(java.awt.event.ItemEvent evt) {  

    	if(vista.jCheckDefinir.isSelected()){
    		vista.jButtonAñadir.setEnabled(true);
    		vista.jFTDefinir.setEnabled(true);
    	}
    	else{
    		vista.jButtonAñadir.setEnabled(false);
    		vista.jFTDefinir.setEnabled(false);
      		vista.jButtonEliminar.setEnabled(false);
    		vista.jButtonCambiar.setEnabled(false);
    		// Unchecking Definir empties the percentile list, so checking it again starts with no
    		// percentiles.
    		vista.jLPercentiles.setModel(new DefaultListModel<Integer>());
    	}
    	// Comprobar el nuevo aspecto de la Política de Foco
    	this.setPluginTransversalPolicy(); 
    }
	
    /**
	 * Método que realiza los cálculos necesarios para obtener los resultados del análisis
	 * y los deja en la matriz resultados
	 * @param grupo Valor de la variable segmentar para el cual se calcularán los resultados
	 * @param cbs Lista con las cabeceras de la variable
	 * @return null; los resultados quedan en la matriz resultados
	 */
	public String[][] calculaResultados(String[] cbs, String grupo) {
    	
		// The table has one row per entry counted in numFilas, and one column per summarised
		// variable plus column 0 for row labels. The table stays in the inherited resultados field
		// and the method returns null.
		resultados = new String[numFilas][resumir.size()+1];
    
		//Vamos a contar los resultados
		ArrayList<EstadisticosDescriptivosCalculos> calculos = new ArrayList<EstadisticosDescriptivosCalculos>();
		
		for(int j=0;j<resumir.size();j++){

			ArrayList<Double> observaciones = datosExternos.getValoresResumirPorIndiceSgGrupo(j,grupo);

			// Nos preparamos por si vamos a calcular la media geométrica en algún momento, para mostrar luego la advertencia si hay ceros en alguna resumir
			if(vista.jCheckMediaGeometrica.isSelected()) {
									
				// The flag is only switched on here, never off, so it stays true until
				// presentaResultadosGrupo prints the footnote. Each variable with a zero still
				// gets its own asterisk below, at j+1 because column 0 of cbs is the label column.
				if(contieneCeros == false){
					// Miramos si el vector de datos tiene los ceros como valores
					contieneCeros = observaciones.contains(new Double(0));
				}
							
				if(observaciones.contains(new Double(0))){
					// Se marca con un asterisco la cabecera de la variable que contiene ceros
					cbs[j+1] = cbs[j+1] +"*"; // Pues ponemos ese "asterisco"
				}	
			}
			
			calculos.add(new EstadisticosDescriptivosCalculos(observaciones));
	
		}
		
		// Ya tenemos creado el array de objectos de cálculo
		
		int i=0;
		
		
				
		if(vista.jCheckObservaciones.isSelected()) {
			resultados[i][0] = "n";
	         
		     for(int j=1;j<=resumir.size();j++){
		            resultados[i][j] = Formateador.formatoEnteros.format(calculos.get(j-1).getNumObservaciones());
		        }
			
			i++;
	    }
	    		
		if(vista.jCheckSuma.isSelected()) {
			resultados[i][0] = bundle.getString("LabelSuma.Text"); 
		
			for(int j=1;j<=resumir.size();j++){
	            Double suma = calculos.get(j-1).getSuma();
	            resultados[i][j] = Formateador.formatoDecimales03.format(suma);
	        }
			
			i++;
	    }
	    		
	    if(vista.jCheckMedia.isSelected()) {		        
	        resultados[i][0] = bundle.getString("LabelMedia.Text");
	                
	        for(int j=1;j<=resumir.size();j++){
	            Double media = calculos.get(j-1).getMedia();
	            resultados[i][j] = Formateador.formatoDecimales03.format(media);
	        }
			
			i++;
	    }
		    		
		if(vista.jCheckMediana.isSelected()) {    
			resultados[i][0] = bundle.getString("LabelMediana.Text");
			
			for(int j=1;j<=resumir.size();j++){
	            Double mediana = calculos.get(j-1).getMediana();
	            resultados[i][j] = Formateador.formatoDecimales03.format(mediana);
	        }
			
			i++;
	    }
		    		
		if(vista.jCheckModa.isSelected()) {    		 
			resultados[i][0] = bundle.getString("LabelModa.Text");
				
			for (int j = 1; j <= resumir.size(); j++) {
				ArrayList<Double> moda = calculos.get(j-1).getModa(); //Lleno la tabla j-1, porque necesito la primera columna para las etiquetas
				resultados[i][j] = "{";
				int n = 1;
					
				// Mode values are joined inside braces with " & " between them. n counts the item
				// just written, so a separator is added only when another item follows. A mode
				// list [2, 5] gives "{2 & 5}" with each number passed through formatoDecimales03,
				// and an empty list gives "{}".
				for (double d: moda){
					resultados[i][j] += Formateador.formatoDecimales03.format(d);
						
					if (++n <= moda.size()) 
						resultados[i][j] += " & ";
				}
				
				resultados[i][j] += "}";
			}
				
			
			i++;
		}
		
		if(vista.jCheckMediaGeometrica.isSelected()) {
			resultados[i][0] = bundle.getString("LabelMediaGeometrica.Text"); 
			for(int j=1;j<=resumir.size();j++){
				// Double.compare returns 0 against Double.NaN only when mg is itself NaN, which a
				// plain == test never detects. In that case a dialog names the variable, and the
				// group when segmented, and the cell shows "-".
				double mg= calculos.get(j-1).getMediaGeometrica();
	            // Si detectamos el valor NaN mostramos un cuadro de diálogo
				if (Double.compare(mg, Double.NaN) == 0){
					
	            	String mensaje = "";
	            	
					// Si estamos trabajando en segmentado					
					if (null != grupo) mensaje += bundle.getString("GarnoDor.mensaje2") +  ": " + segmentar + "=" + grupo + ".\n";
					
					mensaje += (bundle.getString("EstadisticosDescriptivosController.mensaje4")+ " "+
									resumir.get(j-1) + " "
									+ bundle.getString("EstadisticosDescriptivosController.mensaje5")
									+ " \n");
	            	JOptionPane.showMessageDialog(vista,mensaje,bundle.getString("CorrelacionController.mensaje2"),JOptionPane.INFORMATION_MESSAGE);
	            	resultados[i][j] = "-";
				}
				else resultados[i][j] = Formateador.formatoDecimales03.format(mg);
			}
			i++;
		}
		   
		if(vista.jCheckObservaciones.isSelected() || vista.jCheckSuma.isSelected() || vista.jCheckMedia.isSelected() 
            		||	vista.jCheckMediana.isSelected() || vista.jCheckModa.isSelected() || vista.jCheckMediaGeometrica.isSelected()){
        	
			// This separator is written under the same condition that added it to the row count,
			// so both must change together.
			resultados[i][0] = "";
            for(int j=1;j<=resumir.size();j++){
            	resultados[i][j] = "";
            }
        	i++;
        }
	    		
		if(vista.jCheckDesviacion.isSelected()) {
		
	        resultados[i][0] = bundle.getString("LabelDesviacionTipica.Text");
	
	        for(int j=1;j<=resumir.size();j++){
	        	double dt = calculos.get(j-1).getDesviacionTipica();
	            resultados[i][j] = Formateador.formatoDecimales03.format(dt); 
	        }
	        i++;
		}
		    		
		if(vista.jCheckVarianza.isSelected()) {
			
			resultados[i][0] = bundle.getString("LabelVarianza.Text");		
		
			for(int j=1;j<=resumir.size();j++){
		    	double var = calculos.get(j-1).getVarianza(); 
		        resultados[i][j] = Formateador.formatoDecimales03.format(var);
		    }
			i++;
		 }
		    		
		 if(vista.jCheckCoeficiente.isSelected()) {
		        	
			resultados[i][0] = bundle.getString("LabelCoefVariacion.Text");
			
		    for(int j=1;j<=resumir.size();j++){
		        double cv = calculos.get(j-1).getCV();
		        resultados[i][j] = Formateador.formatoDecimales03.format(cv);
		    }
			i++;
		 }
		    		
		 if(vista.jCheckMinimo.isSelected()) {
		        	
		     resultados[i][0] = bundle.getString("LabelMinimo.Text");
		            
		     for(int j=1;j<=resumir.size();j++){
		            double min = calculos.get(j-1).getMin();
		            resultados[i][j] = Formateador.formatoDecimales03.format(min);
		     }
			 i++;
		   }
		      
		   if(vista.jCheckMaximo.isSelected()) {
		        	
			   resultados[i][0] = bundle.getString("LabelMaximo.Text");
			   
		       for(int j=1;j<=resumir.size();j++){
		            double max = calculos.get(j-1).getMax();
		            resultados[i][j] = Formateador.formatoDecimales03.format(max);
		       }
		            
		       i++;
			} 
		      
		    if(vista.jCheckRecorrido.isSelected()) {    
		    	resultados[i][0] = bundle.getString("LabelRecorrido.Text");
				
		        for(int j=1;j<=resumir.size();j++){
		            double recorrido = calculos.get(j-1).getRecorrido();
		            resultados[i][j] = Formateador.formatoDecimales03.format(recorrido);
		        }
		            
				i++;
		    }
		    		
		    if(vista.jCheckIntercuartilico.isSelected()) {    		 
		    	resultados[i][0] = bundle.getString("LabelRecorridoIntercuartilico.Text");
	       
		        
		        for (int j = 1; j <= resumir.size(); j++) {
				    double RQ = calculos.get(j-1).getRecorridoIntercuartilico();
		            resultados[i][j] = Formateador.formatoDecimales03.format(RQ);
		        }
				
				i++;
		    }
		    		
		    if(vista.jCheckDesviacion.isSelected() || vista.jCheckVarianza.isSelected() || vista.jCheckCoeficiente.isSelected()
		    			|| vista.jCheckMinimo.isSelected() || vista.jCheckMaximo.isSelected()|| vista.jCheckRecorrido.isSelected() || vista.jCheckIntercuartilico.isSelected()){
		            	
		            	// This separator after the dispersion block uses the same condition as its
		            	// row count.
		            	resultados[i][0] = "";
	            for(int j=1;j<=resumir.size();j++){
	                	resultados[i][j] = "";
	            }
		    	i++;
		    }
		    
		    if(vista.jCheckCuartiles.isSelected()) {
		    	resultados[i][0] = bundle.getString("LabelCuartiles.Text");
		    	
	            for(int j=1;j<=resumir.size();j++){
	            	resultados[i][j] = "";
	            }
		    	i++;
		    	
		    	// Fila del primer cuartil
		    	resultados[i][0] = "   P25";
		                    
		        for(int j=1;j<=resumir.size();j++){
		                      
		            double p25 = calculos.get(j-1).getQ1();
		            resultados[i][j] = Formateador.formatoDecimales03.format(p25);
		        }
				i++;
				
				// Fila del segundo cuartil
		    	resultados[i][0] = "   P50";
		                    
		        for(int j=1;j<=resumir.size();j++){
		                      
		            double p50 = calculos.get(j-1).getQ2();
		            resultados[i][j] = Formateador.formatoDecimales03.format(p50);
		        }
				i++;
				
				// Fila del tercer cuartil
		    	resultados[i][0] = "   P75";
		                    
		        for(int j=1;j<=resumir.size();j++){
		        	
		            double p75 = calculos.get(j-1).getQ3();
		            resultados[i][j] = Formateador.formatoDecimales03.format(p75);
		        }
				i++;
		    }
		    		
		    if(vista.jCheckDeciles.isSelected()){
		    	resultados[i][0] = bundle.getString("LabelDeciles.Text");
		    	
	            for(int j=1;j<=resumir.size();j++){
	            	resultados[i][j] = "";
	            }
		    	i++;
		    	
		    	double percentil; // Paso a la vista el percentil
				// This writes nine rows, P10 to P90 in steps of 10, matching the title-plus-nine
				// count in botonCalcularActionPerformed.
				int n = 10;
				while(n<=90){
					
					// Etiqueta del percentil en la primera columna
			    	resultados[i][0] = "   P"+n;
			                    
			        for(int j=1;j<=resumir.size();j++){
			                      
			        	percentil  = calculos.get(j-1).getPercentil(n);
			            resultados[i][j] = Formateador.formatoDecimales03.format(percentil);
			        }
					
					i++;
					
					n = n+10;
				}
		    }
		    
		    if(vista.jCheckDefinir.isSelected()){
		    	
		    	resultados[i][0] = bundle.getString("TituloPanelPercentiles.Text");
		    	
	            for(int j=1;j<=resumir.size();j++){	            
	            	resultados[i][j] = "";
	            }
		    	i++;
				
				double percentil; // Paso a la vista el percentil
				for(int p=0;p<vista.jLPercentiles.getModel().getSize();p++){
					
					// Elements are the Integers added by Añadir or Cambiar, so the cast unboxes
					// them. Rows follow the list order, which is not sorted.
					int n = (int) vista.jLPercentiles.getModel().getElementAt(p);
					
					// Etiqueta del percentil en la primera columna
			    	resultados[i][0] = "   P"+n;
			                    
			        for(int j=1;j<=resumir.size();j++){
			                      
			        	percentil  = calculos.get(j-1).getPercentil(n);
			            resultados[i][j] = Formateador.formatoDecimales03.format(percentil);
			        }
					
	        		i++;
				}
		    }
		    
		    if(vista.jCheckCuartiles.isSelected() || vista.jCheckDeciles.isSelected() || vista.jCheckDefinir.isSelected()){
	            // When nothing follows this separator, it is the trailing blank row that the loop
	            // at the end removes.
	            resultados[i][0] = "";
	            for(int j=1;j<=resumir.size();j++){	            
	            	resultados[i][j] = "";
	            }
		    	i++;
		    }
		    
		    if(vista.jCheckAsimetria.isSelected()) {		    
		    	resultados[i][0] = bundle.getString("LabelAsimetría.Text");
		
		        for(int j=1;j<=resumir.size();j++){
		            double asimetria = calculos.get(j-1).getAsimetria();
		            resultados[i][j] = Formateador.formatoDecimales03.format(asimetria);
		        }
				i++;
		    }
		    		
		    if(vista.jCheckKurtosis.isSelected()) {
		    	resultados[i][0] = bundle.getString("LabelCurtosis.Text"); 
		      
		        for(int j=1;j<=resumir.size();j++){
		            double curtois = calculos.get(j-1).getCurtois();
		            resultados[i][j] = Formateador.formatoDecimales03.format(curtois);
		        }
		        i++;
		    } 
	        
		    // Eliminar las filas vacías del final de la matriz (suele ocurrir con Cuartiles, Deciles, ...)
			while(resultados[--i][0].equalsIgnoreCase("") && i > 0)
			{
				// Nuevo tamaño de la tabla
				String tmp[][] = new String[i][resumir.size()+1];
		
				// This runs while the last written row has an empty label and i > 0. The table is
				// copied into its first i rows, which drops that trailing blank row, and the check
				// repeats. With only n selected the table has 2 rows, "n" and a separator, and
				// ends with 1.
				for(int f=0;f<i;f++){
					for(int c=0;c<resumir.size()+1;c++)
						tmp[f][c]=resultados[f][c];
				}
				
				resultados = tmp;
				
			}

	    return null;
		}
		
	// Para controlar el jFTDefinir
	void jFTDefinirKeyTyped(java.awt.event.KeyEvent evt) {    
    	// Enter adds the percentile instead of reaching the field. Every other key goes to the
    	// inherited formatted-field handling.
    	if (evt.getKeyChar() == KeyEvent.VK_ENTER){
    		vista.jButtonAñadir.requestFocusInWindow();
    		vista.jButtonAñadir.doClick();
    	
    	}
    	else jFormattedTextFieldKeyTyped(evt); 
	}
		

	// Al ganar el foco, seleccionar el primer percentil de la lista si lo hay
	void jLPercentilesFocusGained(java.awt.event.FocusEvent evt) {    
	    	
	    // Selecting the first entry gives Eliminar and Cambiar an entry to act on.
	    if(vista.jLPercentiles.getModel().getSize()>0){
	    	vista.jLPercentiles.setSelectedIndex(0);
	    }
	    
		// Comprobar el nuevo aspecto de la Política de Foco
		this.setPluginTransversalPolicy();  
	}	
	    
	// Borrar la selección de la lista si pierde el foco sin elementos
	void jLPercentilesFocusLost(java.awt.event.FocusEvent evt) {         	
	       // An empty list keeps no selection index, so Eliminar and Cambiar have nothing to act
	       // on.
	       if(vista.jLPercentiles.getModel().getSize()<1){
	    		vista.jLPercentiles.setSelectedIndex(-1);
	    		vista.jLPercentiles.clearSelection();	    	
	    	}
	    	
			// Comprobar el nuevo aspecto de la Política de Foco
			this.setPluginTransversalPolicy();  
	    }

	// Detectar cambios en la selección de la lista de percentiles
	// y habilitar o deshabilitar los botones de eliminar y cambiar
	void jLPercentilesValueChanged(javax.swing.event.ListSelectionEvent evt) {
		
		// Events fired while the selection is still adjusting are ignored, so the buttons toggle
		// once per completed selection.
		if(!vista.jLPercentiles.getValueIsAdjusting())
		{
		    if (vista.jLPercentiles.getSelectedIndex()!= -1){
				vista.jButtonEliminar.setEnabled(true);
				vista.jButtonCambiar.setEnabled(true);
		    }
				
			else{
				vista.jButtonEliminar.setEnabled(false);
				vista.jButtonCambiar.setEnabled(false);
		     }
	  }

		// Comprobar el nuevo aspecto de la Política de Foco
		setPluginTransversalPolicy();   
	}
	
	void listasMouseClicked(java.awt.event.MouseEvent evt) {                                    
	       JOptionPane.showMessageDialog(vista, bundle.getString("CorrelacionController.mensaje3"),"Rennevan",JOptionPane.INFORMATION_MESSAGE); 
	   }                                   

	void listasMouseClicked1(java.awt.event.MouseEvent evt) {                                     
	    JOptionPane.showMessageDialog(vista, bundle.getString("GarnoDor.mensaje4"),"Rennevan",JOptionPane.INFORMATION_MESSAGE); 
	}    
    // Fin programación de eventos


	

	private void presentaResultadosGrupo(Presentador presentadora, String grupo) {
		
		// Texto informativo de la segmentar y del grupo sobre el cual se muestran los resultados
		// Si se desea presentar los resultados de todos los datos
		
		if (null == grupo) presentadora.insertaCadena(bundle.getString("GarnoDor.mensaje1"), "Tahoma", 12, Color.BLACK, true, false, false);
				
		else presentadora.insertaCadena(bundle.getString("GarnoDor.mensaje2")+ " " +datosExternos.getCabeceraSegmentar() +
	                "=" + grupo +":", "Tahoma", 12, Color.BLACK, true, false, false);
		presentadora.insertaSalto();
		presentadora.insertaSalto();
	
		
		// La tabla la formamos a partir de la cabecera
		String [] cbs = new String[resumir.size()+1]; // Etiquetas de la columna (resumir)
		int [] anchos = new int[resumir.size()+1]; // Anchura de las columnas
		cbs[0] = ""; // La primera columna sin nombre
		anchos[0] = 150;

        // Column i shows resumir.get(i-1), which matches calculos index i-1 and result column i.
        // Column 0, 150 wide, holds the row labels.
        for (int i = 1; i <= resumir.size(); i++) {
              cbs[i] = resumir.get(i-1);
              anchos[i] = 100;
        }

        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
    
        // Calculamos los resultados
       
    	calculaResultados(cbs,grupo); // Calculamos y rellenamos los resultados en la matriz resultados
        // Headers are built only after calculaResultados because that call may append "*" to cbs
        // entries whose variable contains a zero.
        presentadora.construyeCabecerasResultados(cbs, anchos);
        presentadora.construyeValoresResultados(resultados, anchos);
        presentadora.presentaResultados();

        presentadora.insertaSalto();
        presentadora.insertaSalto();
		
        // Caso de que se haya presentado algún valor con ceros
		if(contieneCeros){
			presentadora.insertaTabulación(); // Ésto es la tabulación
			presentadora.insertaCadena("\t*"+bundle.getString("EstadisticosDescriptivosController.mensaje6"), "Times new roman", 11, Color.BLACK, false, false, false);
			presentadora.insertaSalto();
			presentadora.insertaSalto();
			contieneCeros = false;
		}
	
	}
	
}
