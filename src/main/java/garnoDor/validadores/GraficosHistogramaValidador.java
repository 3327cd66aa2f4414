package garnoDor.validadores;

import garnoDor.datos.GraficosHistogramaDatos;
import garnoDor.peldetro.GarnoDorBundleBuilder;

import caltaBex.validadores.PluginValidador;

import java.text.MessageFormat;
import java.util.ArrayList;

public class GraficosHistogramaValidador extends PluginValidador {
	
	private String resumir;
	private Double amplitud;
	private Double min;
	private Double xmin;
	private Double xmax;
	/**
	 * Datos del formulario
	 */
	protected GraficosHistogramaDatos datos = null;
	
	/**
	 * Indica si la validación es correcta
	 */
	private boolean validar = true;

	public GraficosHistogramaValidador(String resumir, GraficosHistogramaDatos datos) {
		super(null);
		this.resumir = resumir;
		this.datos = datos;
	}
	
	/**
	 * Only this constructor sets min and amplitud, and it also sets xmin and xmax. The min and
	 * amplitud checks run only when those are non-null, so xmin and xmax are always set when they
	 * are read.
	 */
	public GraficosHistogramaValidador(String resumir, double min, double amplitud,double xmin, double xmax, GraficosHistogramaDatos datos) {
			this(resumir, datos);
			this.amplitud = amplitud;
			this.min = min;
			this.xmin = xmin;
			this.xmax = xmax;
	}


	public boolean validar() {
	  
	  	//Deberá validar resumir.
	  	validar = validaResumir();
	  	
	  	//Validar mínimo (si se ha seleccionado) 
	  	if(null != min && validar) {
	  		// Skipped when resumir failed. A failed minimum in turn skips both amplitude checks.
	  		validar = validaMinimo();
	  	} 
	  	//Validar amplitud (si se ha seleccionado) 
	  	if(null != amplitud) {
	  		if(validar) {
	  			// The range check runs before the sign check. If xmax <= xmin, any positive
	  			// amplitude already fails here, so the "must be > 0" message is never reached.
	  			validar = validaAmplitud();
	  		} 
	  		if(validar) {
	  			validar = validaAmplitudNeg();
	  		} 
	  	} 
	  	
	  	//Si hay que agrupar se valida col. segmentar.
	  	validar = validaValoresSegmentar();
	  
	  	return validar;
	}

	 /**
	 * Valida amplitud negativa o 0 (no valen)
	 *
	 * @return true si amplitud > 0 y false en caso contrario
	 */
	private boolean validaAmplitudNeg(){
		// Zero and negative amplitudes both fail. Example: amplitud -1 with xmin 0 and xmax 10
		// passes the range check and fails here.
		if(amplitud <= 0.0) {
			validar = false;
			String mens = GarnoDorBundleBuilder.getBundle().getString("GraficosHistogramaValidador.mensaje1");
			anadirMensajeLista(mens);
	      }
	  
	  return validar;
	}


	/**
	 * Valida que el campo resumir este lleno.
	 *
	 * @return true si Resumir está lleno y false en caso contrario
	 */
	 private boolean validaResumir(){
	  
		  //si resumir es nulo -> no validar 
		  if(null == resumir || resumir.trim().equalsIgnoreCase("")) {
		   validar = false;
		   String mens = GarnoDorBundleBuilder.getBundle().getString("GraficosHistogramaValidador.mensaje2");
		   anadirMensajeLista(mens);
		  }
	  
	  	return validar;
	 }
	
	 /**
	 * Valida que la amplitud del histograma sea menor que xmax-xmin.
	 *
	 * @return true si amplitud < xmax-xmin y false en caso contrario
	 */
	private boolean validaAmplitud(){
		
		// The bound is exclusive. Example: with xmin 0 and xmax 10, amplitud 10 fails and 9.5
		// passes.
		if(amplitud >= xmax-xmin) {
			validar = false;
			// Four messages are added: the rule, then the values of amplitude, xmax and xmin for
			// the user to compare.
			String mens = GarnoDorBundleBuilder.getBundle().getString("GraficosHistogramaValidador.mensaje3") + " x<sub>max</sub>-x<sub>min</sub>." ;
			anadirMensajeLista(mens);
			mens = GarnoDorBundleBuilder.getBundle().getString("GarnoDor.mensaje10") + " = " + amplitud;
			anadirMensajeLista(mens);
			mens = GarnoDorBundleBuilder.getBundle().getString("GarnoDor.mensaje13") + " x<sub>max</sub> = " + xmax;
			anadirMensajeLista(mens);
			mens = GarnoDorBundleBuilder.getBundle().getString("GraficosHistogramaValidador.mensaje6") + " x<sub>min</sub> = " + xmin;
			anadirMensajeLista(mens);
		}
		  
		return validar;
	}


	 /**
	 * Valida minimo de histograma menor que xmax
	 * @return true si minimo < xmax y false en caso contrario
	 */
	private boolean validaMinimo(){
		
		// A minimum equal to xmax also fails.
		if(min >= xmax) {
			validar = false;
			String mens = GarnoDorBundleBuilder.getBundle().getString("GraficosHistogramaValidador.mensaje7") + " x<sub>max</sub>." ;
			anadirMensajeLista(mens);
			mens = GarnoDorBundleBuilder.getBundle().getString("GarnoDor.mensaje13") + " x<sub>max</sub> = " + xmax;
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
  
	 	if(datos != null){
	 		ArrayList<String> valoresSegmentar = datos.getDistinctValoresSegmentar();
		 	if(null != valoresSegmentar && valoresSegmentar.size() > 10) {
		 		validar = false;
		 		String mens = MessageFormat.format(GarnoDorBundleBuilder.getBundle().getString("GraficosValidador.mensaje1"), datos.getCabeceraSegmentar());
		 		anadirMensajeLista(mens);
		     }	 	
	 	}
  
  return validar;
 }
}
