package garnoDor.validadores;

import garnoDor.peldetro.GarnoDorBundleBuilder;

import caltaBex.validadores.PluginValidador;

import java.util.ArrayList;

/**
 * Validates the descriptive statistics form. Each check runs only if the previous ones passed, so
 * at most one message is added per call.
 */
public class EstadisticosDescriptivosValidador extends PluginValidador {
	//----------------------------------------------------------------- 
	// Atributos
	//-----------------------------------------------------------------
	
	/**
	 * Array de datos con los valores a validar.
	 */
	private Object[][] datos;
	
	/**
	 * Indica si la validación es correcta
	 */
	private boolean validar = true;
	
	/**
	 * Array con los valores a resumir. Se valida sobre esta lista los datos requeridos.
	 */
	private ArrayList <String> resumir;
	
	/**
	 * Number of rows. It must be at least 1 for validation to pass.
	 */
	private int numFilas;
	
	/**
	 * Número de percentiles definidos por el usuario
	 */
	private int percentiles;
	

	/**
	 * Constructor del validador.
	 */
	public EstadisticosDescriptivosValidador(ArrayList <String> resumir, int numFilas, int percentiles) {
	  super(null);
	  this.resumir = resumir;
	  this.numFilas = numFilas;
	  this.percentiles = percentiles;
	 }

	 //----------------------------------------------------------------- 
	 // Métodos abstractos con implementación específica 
	 //-----------------------------------------------------------------
	 /**
	  * Método principal del validador que invoca a los métodos de validación
	  * específicos. 
	 * @return true si todos  los datos requeridos han sido introducidos 
	 * 		   false en caso contrario
	   */
	 public boolean validar() {
		//Deberá validar resumir.
		validar = validaResumirSegmentar();
		 
		if(validar) {
			// Reached only when resumir is non-null, so a row-count message never appears
			// alongside the resumir message.
			validar = validanumFilas();  
		}
		
		if(validar) {
			validar = validaPercentiles();
		}
		
		return validar;
	}

	
	//---------------------------------------------------------------------
	// Métodos privados de la clase
	//---------------------------------------------------------------------
	
	/**
	 * Valida que el número de percentiles definidos esté entre 1 y 99
	 * @return true si se puede realizar la operación false en caso contrario
	 */
	 private boolean validaPercentiles() {
	  
	  if (percentiles < 1 || percentiles > 99) {
	       validar = false;
	       String mens = GarnoDorBundleBuilder.getBundle().getString("EstadisticosDescriptivosValidador.mensaje1");
	       anadirMensajeLista(mens);
	  }
	
	  return validar;	
	 } 
	
	/**
	 * Valida que el número de filas sea mayor que 0
	 * @return true si se puede realizar la operación false en caso contrario
	 */
	
	 private boolean validanumFilas() {
	  
	  // Zero and negative counts both fail. One row is the smallest accepted value.
	  if (numFilas <=0) {
	       validar = false;
	       String mens = GarnoDorBundleBuilder.getBundle().getString("EstadisticosDescriptivosValidador.mensaje2");
	       anadirMensajeLista(mens);
	  } 
		 
	  return validar;	
	 }
	
	 /**
	  * Valida que se haya indicado la lista de valores a resumir.
	  *
	  * @return true si Resumir no es nulo y false en caso contrario
	  */
	 private boolean validaResumirSegmentar(){
	  
	  //si resumir es nulo -> no validar 
	  if(null == resumir) {
	   // Only null is rejected here. An empty list passes this check.
	   validar = false;
	            String mens = GarnoDorBundleBuilder.getBundle().getString("EstadisticosDescriptivosValidador.mensaje3");
	            anadirMensajeLista(mens);
	  }
	  
	  return validar;
	 }
	
}
