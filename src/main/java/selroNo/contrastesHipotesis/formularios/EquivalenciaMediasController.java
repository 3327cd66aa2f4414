/*
 * Turns the inputs of a form about equivalence between two means into a table of sample sizes or
 * powers and shows that table in the main window. The calculate button copies every form value
 * into fields, and it builds a validator from them. It then hands the validator to the inherited
 * presentaErrores_Resultados. calculaResultados fills the inherited resultados array from those
 * fields, and presentaResultados prints the inputs and that array, so both rely on the calculate
 * step having run first. Two radio buttons choose the mode: sample size for a range of powers, or
 * power for a range of sample sizes.
 */
package selroNo.contrastesHipotesis.formularios;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;

import selroNo.comun.ComunTamanosMuestraController;
import selroNo.contrastesHipotesis.calculos.EquivalenciaMediasCalculos;
import selroNo.contrastesHipotesis.validadores.EquivalenciaMediasValidador;
import selroNo.peldetro.MuestreoTamanosBundle;

@SuppressWarnings("serial")
class EquivalenciaMediasController extends ComunTamanosMuestraController {

	// Variable de peldetro
	private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();
    
	 // Referencia a la ventana
    private EquivalenciaMediasForm vista;
	
	// Datos
	private double difMedias;
	private double desviacion;
	private double equivalencia;
	private double razon;
	private double alpha;
	private String opcion;
	/**
	 * minimo, maximo and incremento bound the looped variable: a power in percent in sample-size
	 * mode, or a sample size in power mode.
	 */
	private double minimo;
	private double maximo;
	private double incremento;
	
	
	/**
	 * Crea una nueva instancia de EquivalenciaMediasController
	 */
	EquivalenciaMediasController(EquivalenciaMediasForm vista, Frame vistaParent) {
		super(vista, vistaParent);
		// The superclass receives the form too, but this typed reference is kept to reach the
		// fields specific to this form.
		this.vista=vista;
		
		setPluginTransversalPolicy();
		
		// inicializa los posibles valores por defecto de la vista
		botonLimpiarActionPerformed();
		
	}
	
	/**
	 * 
	 * Implementacion del metodo de ComunTamanosMuestraController 
	 * para limpiar el formulario de entradas  
	 * 
	 */
	public void botonLimpiarActionPerformed() {

		// entradas
		vista.jEquivalencia.setValue(0.0);
		vista.jDesviacion.setValue(0.0);
		vista.jDifMedias.setValue(0.0);
		vista.jRazon.setValue(1.0);
		vista.jNivelConfianza.setValue(95.0);
		
		// The default mode is sample size, with a power range of 80 to 80 and increment 0, which
		// gives a single row for 80% power.
		vista.opcionTamMuestra.setSelected(true);
		
		vista.jMaximo.setValue(80.0);
		vista.jMinimo.setValue(80.0);
		vista.jInc.setValue(0.0);
		
	}
	
	public String[][] calculaResultados(){
		
		// A zero or negative increment becomes Double.MAX_VALUE so the loop runs exactly once:
		// with minimo 80 and maximo 80, the second value 80 + MAX_VALUE exceeds maximo and the
		// loop ends.
		double inc = (incremento <= 0) ? Double.MAX_VALUE : incremento;
		int numFils = 0;
		int numCols = 2;
		
		// Sample-size mode uses four columns (power, group 1, group 2, total) plus one header row.
		if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[0]))) {
			numCols = 4;
			numFils = numFils + 1;
		}
		
		// The rows are counted with the same start, bound and step as the filling loops below, so
		// the floating-point accumulation gives the same count and the array is exactly large
		// enough.
		for (double i = minimo; i <= maximo; i+= inc)
			numFils = numFils + 1;
		
		resultados = new String[numFils][numCols];
		
		// bucle
		int numFila = 0;
		if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[0]))) {
			
			// The header row leaves the first column blank above the power values.
			resultados[numFila][0] = ""; 
			resultados[numFila][1] = MessageFormat.format(bundle.getString("POBLACIÓN 1"), new Object[0]);
			resultados[numFila][2] = MessageFormat.format(bundle.getString("POBLACIÓN 2"), new Object[0]);
			resultados[numFila++][3] = MessageFormat.format(bundle.getString("TOTAL"), new Object[0]);
			
			for (double potencia = minimo; potencia <= maximo; potencia += inc){
		    	EquivalenciaMediasCalculos calculos = new EquivalenciaMediasCalculos(
		    			difMedias, desviacion, equivalencia, razon,
			    		alpha, potencia / 100);
		    	long tamMuestra1 = calculos.getTamañoMuestra1();
				long tamMuestra2 = calculos.getTamañoMuestra2();
				// The total is the sum of the two group sizes reported by the calculation.
				long total = tamMuestra1 + tamMuestra2;
				
				resultados[numFila][0] = Formateador.formatoPorcentaje1.format(potencia);
				resultados[numFila][1] = Formateador.formatoEnteros.format(tamMuestra1);
				resultados[numFila][2] = Formateador.formatoEnteros.format(tamMuestra2);
				resultados[numFila++][3] = Formateador.formatoEnteros.format(total);
			}
			
		} else if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("POTENCIA"), new Object[0]))) {
			
			// In power mode the loop variable is a sample size, and the (long) cast truncates any
			// fraction before it is passed on.
			for (double tamMuestraD = minimo; tamMuestraD <= maximo; tamMuestraD += inc){
				EquivalenciaMediasCalculos calculos = new EquivalenciaMediasCalculos(
		    			difMedias, desviacion, equivalencia, razon,
			    		alpha, (long) tamMuestraD);
				// If getPotencia throws, potencia stays NaN and that value is formatted into the
				// row instead of the error stopping the table.
				double potencia = Double.NaN;
				try{
			    	potencia = calculos.getPotencia() * 100;
				}
				catch(Exception ex){}
		    	resultados[numFila][0] = Formateador.formatoEnteros.format((long) tamMuestraD);
		    	resultados[numFila++][1] =  Formateador.formatoDecimales1.format(potencia);
		    	// When group 1 comes out as zero, a message is shown once and the inherited
		    	// inhibir flag is set. The break stops further rows, so only the rows already
		    	// written hold values.
		    	if(calculos.isCeroN1()){
		    		String mensaje = MessageFormat.format(bundle.getString("NO SE PUEDE REALIZAR EL CÁLCULO: CON LOS DATOS INTRODUCIDOS, EL TAMAÑO DE LA MUESTRA " +
		    				" DEL GRUPO 1 ES CERO."), new Object[0]);
		    		JOptionPane.showMessageDialog(vista, mensaje, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
		    		inhibir = true;
		    		break;
		    	}
			}
		}
		return resultados;
	}
	
	/**
     * Presenta en el formulario principal el titulo, los datos usados y los resultados
     */
    public void presentaResultados() {

    	// The presenter writes into the inherited main form formPral, and the method name is
    	// passed as a reference for the HTML output.
    	Presentador presentadora = new Presentador(formPral);
    	presentadora.setMetodo("EquivalenciaMedias"); //Referencia HTML

    	// Se añade el titulo
    	presentadora.presentaTitulo( MessageFormat.format(bundle.getString("TAMAÑOS DE MUESTRA. {0}"), vista.titulo));
                     
        // DATOS:
        presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"), new Object[0]), "Tahoma",
    			12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
               
   		// Names and values are filled in the same order, so index i of one array labels index i of
   		// the other.
   		int numFilas = 5;
   		// Tabla datos
        String[] nombre_Campos = new String[numFilas];
        String[] valor_Campos = new String[numFilas];
                
        int nmFl = 0;
        nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("DIFERENCIA DE MEDIAS ESPERADA:"), new Object[0]);
        nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("DESVIACIÓN ESTÁNDAR ESPERADA EN LAS DOS POBLACIONES:"), new Object[0]);
        nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("DIFERENCIA DE MEDIAS MÁXIMA QUE INDICA EQUIVALENCIA:"), new Object[0]);
        nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("RAZÓN ENTRE TAMAÑOS MUESTRALES:"), new Object[0]);
        nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("NIVEL DE CONFIANZA:"), new Object[0]);
        
        nmFl = 0;

        valor_Campos[nmFl++] = Formateador.formatoDecimales3.format(difMedias);
        valor_Campos[nmFl++] = Formateador.formatoDecimales3.format(desviacion);
        valor_Campos[nmFl++] = Formateador.formatoDecimales3.format(equivalencia);
        valor_Campos[nmFl++] = Formateador.formatoDecimales2.format(razon);
        // alpha holds the value read from the confidence-level field (95 by default), so it is
        // printed as a percentage.
        valor_Campos[nmFl++] = Formateador.formatoDecimales1.format(alpha)+"%";
        
        presentadora.presentaDatos(nombre_Campos, valor_Campos, 300, 150);
        
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        
        // RESULTADOS
        presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS:"), new Object[0]), "Tahoma",
    			12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
   
        // Tabla
        String[] cbs = new String[2];
        int[] anchos;
        
        // The header order follows the mode: power then sample size when sizes are computed, and
        // the reverse when power is computed.
        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[0]))){
	        cbs[0] = MessageFormat.format(bundle.getString("POTENCIA (%)"), new Object[0]);
	        cbs[1] = MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA"), new Object[0]);
	        anchos = new int[] { 90, 210};
        } else {
        	cbs[1] = MessageFormat.format(bundle.getString("POTENCIA (%)"), new Object[0]);
	        cbs[0] = MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA"), new Object[0]);
	        anchos = new int[] { 140, 90 };
        }
        presentadora.construyeCabecerasResultados(cbs, anchos);

        // Sample-size results have four columns, so their widths replace the two header widths. In
        // power mode the two header widths are reused for the two-column rows.
        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[0]))){
        	anchos = new int[] { 90, 70, 70, 70};
        }
        presentadora.construyeValoresResultados(resultados, anchos);
        
        presentadora.presentaResultados();
        presentadora.insertaSalto();
        presentadora.insertaSalto();
                        
        presentadora = null;
	}

	public void botonAutomaticoActionPerformed(ActionEvent evt) {
				
	}

	public void botonCalcularActionPerformed(ActionEvent evt) {
		
		// 1. Traspasar a variables auxiliares los datos recogidos en las cajas del formulario
		if (vista.opcionPotencia.isSelected())
			opcion = MessageFormat.format(bundle.getString("POTENCIA"), new Object[0]);
		else if (vista.opcionTamMuestra.isSelected())
			opcion = MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[0]);
		
		// Datos introducidos
     	difMedias = getDoubleFrom(vista.jDifMedias);
    	desviacion = getDoubleFrom(vista.jDesviacion);	
		equivalencia = getDoubleFrom(vista.jEquivalencia);
		razon = getDoubleFrom(vista.jRazon);
    	alpha = getDoubleFrom(vista.jNivelConfianza);
    		
    	// The meaning of these three depends on the mode chosen just above, as described for the
    	// fields.
    	minimo = getDoubleFrom(vista.jMinimo);
    	maximo = getDoubleFrom(vista.jMaximo);
    	incremento = getDoubleFrom(vista.jInc);
		
		// 2. Validación
    	EquivalenciaMediasValidador validador = 
	    	new EquivalenciaMediasValidador(opcion, difMedias, desviacion,
	    		equivalencia, razon, alpha, minimo, maximo, incremento); 
    	
		// 3. Presentar errores o resultados
		presentaErrores_Resultados(validador);

	}

	/**
	 * Metodo auxiliar para establecer el orden de
	 * recorrido de los campos de entrada a traves de las 
	 * teclas TABULADOR y MAYUS+TABULADOR.
	 */
	public void setPluginTransversalPolicy() {
		// The order here is the Tab and Shift+Tab order. Only the selected radio button joins it,
		// so the policy is rebuilt whenever the mode changes.
		Vector<Component> order = new Vector<Component>(14);
	
		order.add(vista.jDifMedias);
		order.add(vista.jDesviacion);
		order.add(vista.jEquivalencia);
		order.add(vista.jRazon);
		order.add(vista.jNivelConfianza);
		
		if (vista.opcionTamMuestra.isSelected())
			order.add(vista.opcionTamMuestra);
		else
			order.add(vista.opcionPotencia);
		
		order.add(vista.jMinimo);
		order.add(vista.jMaximo);
		order.add(vista.jInc);
		order.add(vista.botonCalcular);
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);
		order.add(vista.botonOcultar);
		
		PluginsFocusTraversalPolicy focuspolicy =
	        new PluginsFocusTraversalPolicy(order);
	    vista.setFocusTraversalPolicy(focuspolicy);
	  }
	
	
	
	/*
	 * ***************************************************************
	 * 		 EVENTOS PROPIOS DE ESTA VENTANA
	 * **************************************************************
	 */
	
	void opcionTamMuestraItemStateChanged(ItemEvent evt) {
		// Only the SELECTED event is handled, so the deselection of the other button does not run
		// this code.
		if(evt.getStateChange()==ItemEvent.SELECTED){
	          vista.jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(MessageFormat.format(bundle.getString("POTENCIA (%)"), new Object[0])));
	          // The range fields switch to a percent format and reset to 80 to 80, because they
	          // now hold powers.
	          reconfigurarCamposConFormato(vista.jMinimo, Formateador.formatoPorcentaje1);
	          reconfigurarCamposConFormato(vista.jMaximo, Formateador.formatoPorcentaje1);
	          reconfigurarCamposConFormato(vista.jInc, Formateador.formatoPorcentaje1);
	          vista.jMaximo.setValue(80);
	          vista.jMinimo.setValue(80);
	          setPluginTransversalPolicy();
	          
	    }
	}

	void opcionPotenciaItemStateChanged(ItemEvent evt) {
		if(evt.getStateChange()==ItemEvent.SELECTED){
	          vista.jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[0])));
	          // The range fields switch to integer format for sample sizes, and their current
	          // values are kept.
	          reconfigurarCamposConFormato(vista.jMinimo, Formateador.formatoEnteros);
	          reconfigurarCamposConFormato(vista.jMaximo, Formateador.formatoEnteros);
	          reconfigurarCamposConFormato(vista.jInc, Formateador.formatoEnteros);
	          setPluginTransversalPolicy();
	         
	    }
	}

	void opcionTamMuestraKeyPressed(KeyEvent evt) {
		// The down arrow moves both focus and selection to the power option, so the keyboard
		// changes the mode and not just the focus.
		if(evt.getKeyCode()==KeyEvent.VK_DOWN){    		    		    		
    		vista.opcionPotencia.requestFocusInWindow();
    		vista.opcionPotencia.setSelected(true);
    	}
	}

	void opcionPotenciaKeyPressed(KeyEvent evt) {
		// The up arrow moves focus and selection back to the sample-size option.
		if(evt.getKeyCode()==KeyEvent.VK_UP){
			vista.opcionTamMuestra.requestFocusInWindow();
			vista.opcionTamMuestra.setSelected(true);
		}
	}
	
}
