/*
 * Validates an IDN table with the same shape as the IDH one: column 0 holds identifiers, and
 * columns 1 to numColumnas-1 hold values that must be percentages. validar checks for an all-zero
 * table, then for identifier nulls, then the range, and stops at the first failure. A failure adds
 * one bundle message, copied from listaMsjs into mensajes.
 */
package evberel.validadores;

import caltaBex.validadores.PluginValidador;

import java.util.ResourceBundle;

import evberel.peldetro.EvberelBundle;

/**
 * Clase que realiza los validaciones del m&eacute;todo IDN
 */
public class Privations_IDN_Validador_EM extends PluginValidador {

	private final ResourceBundle bundle;	
	private final Object[][] datos;
	private final int numFilas; 
	private final int numColumnas;	
	private final String[] cabeceras;
	
	
	public Privations_IDN_Validador_EM(Object[][] datos, int numFilas, int numColumnas, String[] cabeceras) {		
		super(null);
		this.bundle=EvberelBundle.getBundle();
		this.datos=datos;
		this.numFilas=numFilas;
		this.numColumnas=numColumnas;
		this.cabeceras=cabeceras;
	}

	@Override
	public boolean validar() {
		
		// oneCol is passed as false; a true result from isAllZero ends validation with the
		// empty-table message.
		validar=validarNotAllZero(false);
		if(validar==false){
			this.mensajes = listaMsjs.toArray();
            return validar;
		}
		
		String id_name=cabeceras[0];
		Object[] id=new Object[this.numFilas];
		for(int i=0; i<this.numFilas; i++){
			id[i]=this.datos[i][0];
		}
		
		validar=validarNoNulo(id, id_name);
		if(validar==false){
			this.mensajes = listaMsjs.toArray();
            return validar;
		}
		
		validar=validarPorciento();
		if(validar==false){
			this.mensajes = listaMsjs.toArray();
            return validar;
		}
		
		return true;
		
	} 
	
	
	private boolean validarNotAllZero(boolean oneCol){
		validar=Privations_Validador_Utils.isAllZero(this.datos, this.numFilas, this.numColumnas, oneCol);
		if(validar){
			String mens=bundle.getString("datos_TablaVacia.Text");
			anadirMensajeLista(mens);
    		return false;
		}
		return true;
	}
	
	private boolean validarNoNulo(Object[] tmp, String tmp_name) {
		// The check fails only when all numFilas identifiers are null, or when numFilas is 0; a
		// single non-null identifier is enough to pass.
		validar=true;
    	for(int i=0; i<this.numFilas; i++){
    		if(tmp[i]!=null){
    			validar=false;
    		}
    	}
    	if(validar==true){
    		String mens=bundle.getString("datos_nulos.Text")+" "+tmp_name+" "+bundle.getString("datos_nulos1.Text");
    		anadirMensajeLista(mens);
    		return false;
    	}
    	return true;
	}
	
	private  boolean validarPorciento(){
		// Column 0 is skipped, and the loop stops at the first column with an out-of-range value,
		// so only that column is named.
		for(int i=1; i<this.numColumnas; i++){
			String id_name=cabeceras[i];
			Object[] tmp=new Object[this.numFilas];
			for(int j=0; j<this.numFilas; j++){
				tmp[j]=this.datos[j][i];
			}
			if(!esPorciento(tmp)){
				String mens=bundle.getString("datos_noInt0100.Text")+" "+id_name+" "+bundle.getString("datos_noInt01001.Text");
	    		anadirMensajeLista(mens);
	    		return false;
			}
		}
		
		return true;
	}

	private boolean esPorciento(Object[] tmp) {
		for(int i=0; i<this.numFilas; i++){
			if(tmp[i]!=null){
				Double d=new Double(tmp[i].toString());
				// The bounds are inclusive, so 0 and 100 pass while -1 and 100.5 fail. Null cells
				// are skipped, and text that is not a number throws NumberFormatException.
				if(d>100 || d<0){
					return false;
				}
			}	
		}		
		return true;
	}
	
}
