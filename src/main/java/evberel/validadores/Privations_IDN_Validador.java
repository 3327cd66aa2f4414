/*
 * Validates the IDN inputs, which arrive as four string lists plus an alpha parameter. validar
 * checks every list for null, then every list for emptiness, then runs numeric and percentage
 * checks on the three value lists, and finally checks alpha. It returns false at the first failure
 * after copying listaMsjs into mensajes, so each call reports one message.
 */
package evberel.validadores;

import caltaBex.validadores.PluginValidador;

import java.util.ArrayList;
import java.util.ResourceBundle;

import evberel.peldetro.EvberelBundle;

/**
 * Clase que realiza los validaciones del m&eacute;todo IDN
 */
public class Privations_IDN_Validador extends PluginValidador {

	/**
	 * The lists are stored as passed; their sizes are never compared with each other, and id gets
	 * only the null and empty checks.
	 */
	private final ArrayList<String> id;
	private final ArrayList<String> PU5;
	private final ArrayList<String> DU5;
	private final ArrayList<String> PE;
	private final String id_name;
	private final String PU5_name;
	private final String DU5_name;
	private final String PE_name;
	/**
	 * Must be strictly positive, as checked by validarAlpha.
	 */
	private final double alpha;
	private final ResourceBundle bundle;
	
	
	public Privations_IDN_Validador(ArrayList<String> id, String id_name, ArrayList<String> PU5, String PU5_name, 
			ArrayList<String> DU5, String DU5_name, ArrayList<String> PE, String PE_name, double alpha) {
		
		super(null);
		this.bundle=EvberelBundle.getBundle();
		this.id=id;
		this.PU5=PU5;
		this.DU5=DU5;
		this.PE=PE;
		this.id_name=id_name;
		this.PU5_name=PU5_name;
		this.DU5_name=DU5_name;
		this.PE_name=PE_name;
		this.alpha=alpha;		
	}

	@Override
	public boolean validar() {
		// All four null checks come before any empty check because validarNoVacio calls isEmpty on
		// the list and would throw NullPointerException on a null one.
		validar=validarNoNulo(id, id_name);
		if(validar==false){
			this.mensajes = listaMsjs.toArray();
            return validar;
		}
		
		validar=validarNoNulo(PU5, PU5_name);
		if(validar==false){
			this.mensajes = listaMsjs.toArray();
            return validar;
		}
		
		validar=validarNoNulo(DU5, DU5_name);
		if(validar==false){
			this.mensajes = listaMsjs.toArray();
            return validar;
		}
		
		validar=validarNoNulo(PE, PE_name);
		if(validar==false){
			this.mensajes = listaMsjs.toArray();
            return validar;
		}
		
		validar=validarNoVacio(id, id_name);
		if(validar==false){
			this.mensajes = listaMsjs.toArray();
            return validar;
		}
		
		validar=validarNoVacio(PU5, PU5_name);
		if(validar==false){
			this.mensajes = listaMsjs.toArray();
            return validar;
		}
		
		validar=validarNoVacio(DU5, DU5_name);
		if(validar==false){
			this.mensajes = listaMsjs.toArray();
            return validar;	
		}
		
		validar=validarNoVacio(PE, PE_name);
		if(validar==false){
			this.mensajes = listaMsjs.toArray();
            return validar;
		}
		
		validar=validarPorciento(PU5, PU5_name);
		if(validar==false){
			this.mensajes = listaMsjs.toArray();
            return validar;
		}
		
		validar=validarPorciento(DU5, DU5_name);
		if(validar==false){
			this.mensajes = listaMsjs.toArray();
            return validar;
		}
		
		validar=validarPorciento(PE, PE_name);
		if(validar==false){
			this.mensajes = listaMsjs.toArray();
            return validar;
		}
		
		validar=validarAlpha();
		if(validar==false){
			this.mensajes = listaMsjs.toArray();
            return validar;
		}
		
		return true;
		
	} 
	
	
	private boolean validarNoNulo(ArrayList<String> tmp, String tmp_name) {
		// validar is the inherited flag; here it holds whether the list is null, and the method
		// returns its negation after adding the message.
		validar=(tmp==null);
    	if(validar==true){
    		String mens=bundle.getString("datos_nulos.Text")+" "+tmp_name+" "+bundle.getString("datos_nulos1.Text");
    		anadirMensajeLista(mens);
    		return false;
    	}
    	
    	return true;
	}
	
	private boolean validarNoVacio(ArrayList<String> tmp, String tmp_name) {
		// This is reached only for lists already known to be non-null, and an empty list gets its
		// own message naming the column.
		validar=tmp.isEmpty();
    	if(validar==true){
    		String mens=bundle.getString("datos_vacios.Text")+" "+tmp_name+" "+bundle.getString("datos_vacios1.Text");
    		anadirMensajeLista(mens);
    		return false;
    	}
    	return true;
	}
	
	private boolean validarPorciento(ArrayList<String> tmp, String tmp_name) {
		// The numeric test runs first, so a list containing text gets the non-numeric message and
		// never reaches isPorcientoArray.
		if(!Privations_Validador_Utils.isNumericArray(tmp)){
    		String mens=bundle.getString("datos_noNumericos.Text")+" "+tmp_name+" "+bundle.getString("datos_noNumericos1.Text");
    		anadirMensajeLista(mens);
    		return false;
    	}
		
		if(!Privations_Validador_Utils.isPorcientoArray(tmp)){
    		String mens=bundle.getString("datos_noInt0100.Text")+" "+tmp_name+" "+bundle.getString("datos_noInt01001.Text");
    		anadirMensajeLista(mens);
    		return false;
    	}
    	return true;
	}

	private boolean validarAlpha() {
		// Zero counts as invalid, so alpha 0.0 fails while 0.5 passes.
		if(alpha<=0){
			String mens=bundle.getString("datos_noAlpha.Text");
    		anadirMensajeLista(mens);
    		return false;
		}
		
		return true;
	}
	
}
