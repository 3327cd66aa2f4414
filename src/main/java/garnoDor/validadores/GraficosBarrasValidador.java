package garnoDor.validadores;

import garnoDor.datos.GraficosBarrasDatos;
import garnoDor.peldetro.GarnoDorBundleBuilder;

import caltaBex.validadores.PluginValidador;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * Validador para los gráficos de barras
 *
 */
public class GraficosBarrasValidador extends PluginValidador {
	//----------------------------------------------------------------- 
	// Atributos
	//-----------------------------------------------------------------
	/**
	 * Columna a resumir
	 */
	protected String resumir;
	
	/**
	 * Datos del objeto
	 */
	protected GraficosBarrasDatos datos = null;

	/**
	 * Validacion a devolver.
	 */
	protected boolean validar = true;
	
	//----------------------------------------------------------------- 
	// Constructores
	//-----------------------------------------------------------------
	/**
	 * Constructor del validador.
	 */
	public GraficosBarrasValidador(String resumir) {
	  // With this constructor datos stays null, so validar() skips the distinct-segment check
	  // entirely.
	  super(null);
	  this.resumir = resumir;
	 }
	
	/**
	 * Constructor del validador.
	 */
	public GraficosBarrasValidador(String resumir, GraficosBarrasDatos datos) {
	  super(null);
	  this.resumir = resumir;
	  this.datos = datos;
	 }
	
	 //----------------------------------------------------------------- 
	 // Métodos abstractos y sobrecargado con implementación específica 
	 //-----------------------------------------------------------------
	 /**
	  * Método principal del validador que invoca a los métodos de validación
	  * específicos.
	  * @return true si todos  los datos requeridos han sido introducidos 
	 *		   false en caso contrario
	   */
	 public boolean validar() {
	  
	  //Deberá validar resumir.
	  validar = validaResumir();
	  
	  //Si hay que agrupar se valida col. segmentar.
	  if(datos != null) {
		  // This overwrites validar, but validaValoresSegmentar returns the shared field. A false
		  // set by validaResumir therefore still holds, and both messages can be added.
		  validar = validaValoresSegmentar();  
	  }
	  
	  return validar;
	 }
	 
	//---------------------------------------------------------------------
	 // Métodos privados de la clase
	 //---------------------------------------------------------------------

	 /**
	  * Valida que el campo resumir este lleno.
	  * @return true si Resumir está lleno y false en caso contrario
	  */
	 private boolean validaResumir(){
	  
	  //si resumir es nulo -> no validar 
	  if(null == resumir || resumir.trim().equalsIgnoreCase("")) {
	   validar = false;
	   String mens = GarnoDorBundleBuilder.getBundle().getString("GarnoDorValidador.mensaje1");
	   anadirMensajeLista(mens);
	  }
	  
	  return validar;
	 }
	 
	 
	 /**
	  * Valida que el número de matices (valores distintos) en la columna segmentar
	  * no supere 10.
	  * @return	true si se cumple; false en caso contrario
	  */
	 private boolean validaValoresSegmentar() {
	  
	  ArrayList<String> valoresSegmentar = datos.getDistinctValoresSegmentar();
	  
	  // A null list of distinct values passes. The limit is inclusive: 10 values pass and 11 fail.
	  if(null != valoresSegmentar 
		 && valoresSegmentar.size() > 10) {
	       validar = false;
	       // The segment column header fills the {0} placeholder of the message.
	       String mens = MessageFormat.format(GarnoDorBundleBuilder.getBundle().getString("GraficosValidador.mensaje1"), datos.getCabeceraSegmentar());
	       anadirMensajeLista(mens);
	  }
	  
	  return validar;
	 }
	
}
