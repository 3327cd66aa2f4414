package dranevik.validadores;

import dranevik.util.ItemListaEdad;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * Clase encargada de validar los datos de entrada de la PluginAlgoritmo de descomposición del cambio
 * en la esperanza de vida por edades.
 * 
 */
public class DescomposicionCambioEVValidador extends CambioEVValidador {
	private final ArrayList<ItemListaEdad> edades;
	private final ArrayList<Long> l1x;
	private final ArrayList<Long> l2x;
	private final ArrayList<Long> nL1x;
	private final ArrayList<Long> nL2x;
	private final ArrayList<Double> e1x;
	private final ArrayList<Double> e2x;
	private final ArrayList[] ndx;
	
	/**
	 * Constructor de la clase.
	 * @param edades Lista de objetos ItemListaEdad correspondiente a las edades.
	 * @param l1x Lista de las l<sub>x</sub> de la tabla 1.						
	 * @param l2x Lista de las l<sub>x</sub> de la tabla 2.
	 * @param nL1x Lista de las <sub>n</sub>L<sub>x</sub> de la tabla 1.
	 * @param nL2x Lista de las <sub>n</sub>L<sub>x</sub> de la tabla 2.
	 * @param e1x Lista de las e<sub>x</sub> de la tabla 1.
	 * @param e2x Lista de las e<sub>x</sub> de la tabla 2.
	 * @param ndx Lista de las D<sub>x</sub>.
	 */
	public DescomposicionCambioEVValidador(ArrayList<ItemListaEdad> edades, ArrayList<Long> l1x, 
			ArrayList<Long> l2x, ArrayList<Long> nL1x, ArrayList<Long> nL2x, 
			ArrayList<Double> e1x, ArrayList<Double> e2x,
			ArrayList...ndx) {
		 // No filter is passed to the base validator. The constructor sets neither a nor b, and
		 // validar() never checks the limits.
		 super(null); 
		 this.edades=edades;
		 this.l1x=l1x;
		 this.l2x=l2x;
		 this.nL1x=nL1x;
		 this.nL2x=nL2x;
		 this.e1x=e1x;
		 this.e2x=e2x;
		 this.ndx=ndx;
	}
	
	/**
	 * The lists are checked in this order: l1x, l2x, nL1x, nL2x, e1x, e2x. The first failure stops
	 * the chain and adds one message.
	 */
	public boolean validar(){
		// validarLista_l1x returns the current value of validar when no value is negative, so the
		// first result depends on the base class's initial value.
		validar=validarLista_l1x();
		if (validar){
			validar = validarLista_l2x();
		}
		if (validar){
			validar = validarLista_nL1x();
		}
		if (validar){
			validar = validarLista_nL2x();
		}
		if (validar){
			validar = validarLista_e1x();
		}
		if (validar){
			validar = validarLista_e2x();
		}
		return validar;
	}
	
	private boolean validarLista_e1x(){
		// The index is used to name the age group in the message, so edades must be at least as
		// long as the list being checked.
		int i = 0;
	    for (Double ex : e1x) {
	    	// Life expectancy must be strictly positive. Zero and -0.0 fail, while NaN passes
	    	// because Double.compare orders it above 0.0.
	    	if (Double.compare(ex, 0.0) <= 0){
		    	validar = false;
		    	String cadena = bundle
		    		.getString("DescomposicionCambioEVValidador.mensaje1"); //$NON-NLS-1$
		    	String mensaje = MessageFormat.format(cadena, edades.get(i)) + ": e<sub>x</sub>&gt;0."; //$NON-NLS-1$
		        this.anadirMensajeLista(mensaje);
		    	return validar;
	    	}
	    	i++;
	    }  
		return validar;
	}
	
	private boolean validarLista_e2x(){
		int i = 0;
	    for (Double ex : e2x) {
	    	if (Double.compare(ex, 0.0) <= 0){
		    	validar = false;
		    	String cadena = bundle
		    	           .getString("DescomposicionCambioEVValidador.mensaje2"); //$NON-NLS-1$
		    	String mensaje = MessageFormat.format(cadena, edades.get(i)) + ": e<sub>x</sub>&gt;0."; //$NON-NLS-1$
		        this.anadirMensajeLista(mensaje);
		    	return validar;
	    	}
	    	i++;
	    }  
		return validar;
	}
	
	private boolean validarLista_l1x(){
		int i = 0;
	    for(Long lx : l1x){
	    	// Zero is accepted for l<sub>x</sub>. Only negative values fail. A null element throws
	    	// a NullPointerException when it is unboxed.
	    	if (lx < 0){
	    		validar = false;
		    	String cadena = bundle
		    	          .getString("DescomposicionCambioEVValidador.mensaje3"); //$NON-NLS-1$
		    	String mensaje = MessageFormat.format(cadena, edades.get(i)) + ": l<sub>x</sub>&ge;0."; //$NON-NLS-1$
		    	this.anadirMensajeLista(mensaje);
	    		return validar;
	    	}
	    	i++;
	    }
	    return validar;
	}	
	
	private boolean validarLista_l2x(){
		int i = 0;
	    for(Long lx : l2x){
	    	if (lx < 0){
	    		validar = false;
		    	String cadena = bundle
		    	             .getString("DescomposicionCambioEVValidador.mensaje4"); //$NON-NLS-1$
		    	String mensaje = MessageFormat.format(cadena, edades.get(i)) + ": l<sub>x</sub>&ge;0."; //$NON-NLS-1$
		    	this.anadirMensajeLista(mensaje);
	    		return validar;
	    	}
	    	i++;
	    }
	    return validar;
	}	
	
	private boolean validarLista_nL1x(){
		int i = 0;
	    for(Long nlx : nL1x){
	    	// <sub>n</sub>L<sub>x</sub> may be zero, and each table has its own message key.
	    	if (nlx < 0){
	    		validar = false;
		    	String cadena = bundle
		    	              .getString("DescomposicionCambioEVValidador.mensaje5"); //$NON-NLS-1$
		    	String mensaje = MessageFormat.format(cadena, edades.get(i)) + ": <sub>n</sub>L<sub>x</sub>&ge;0."; //$NON-NLS-1$
			    this.anadirMensajeLista(mensaje);
	    		return validar;	    	
	    	}
	    	i++;
	    }
	    return validar;
	}	
	
	private boolean validarLista_nL2x(){
		int i = 0;
	    for(Long nlx : nL2x) {
	    	if (nlx < 0){
	    		validar = false;
		    	String cadena = bundle
		    	                      .getString("DescomposicionCambioEVValidador.mensaje6"); //$NON-NLS-1$
		    	String mensaje = MessageFormat.format(cadena, edades.get(i)) + ": <sub>n</sub>L<sub>x</sub>&ge;0."; //$NON-NLS-1$
		    	this.anadirMensajeLista(mensaje);
	    		return validar;
	    	}
	    	i++;
	    }
	    return validar;
	}	
}
