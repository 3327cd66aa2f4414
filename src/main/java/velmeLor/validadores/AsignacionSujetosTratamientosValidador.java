/*
 * Checks the options for assigning subjects to treatment groups: validar checks the subject count
 * against the group count first and the output choice second, and each failing check adds a
 * translated message through anadirMensajeLista and clears the shared validar flag.
 */
package velmeLor.validadores;

import caltaBex.validadores.PluginValidador;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import velmeLor.peldetro.MuestreoBundle;

public class AsignacionSujetosTratamientosValidador extends PluginValidador {
	
	/** Bundle con las traducciones (MuestreoBundle)  */
	private static final ResourceBundle bundle = MuestreoBundle.getBundle();
	
	/**
	 * validar starts true and the checks only ever set it to false.
	 */
	private boolean tamañosIguales, enPantalla, enFichero, validar = true;
	private int numGrupos, numSujetos;


	public AsignacionSujetosTratamientosValidador(boolean tamañosIguales, int numGrupos, int numSujetos, boolean enPantalla, boolean enFichero){
		super(null);
		this.tamañosIguales = tamañosIguales;
		this.numGrupos = numGrupos;
		this.numSujetos = numSujetos;
		this.enPantalla = enPantalla;
		this.enFichero = enFichero;
	}

	
	public boolean validar(){
		
		validar = validaNumSujetos();
		// The output check runs only if the count check passed, so a count failure reports just
		// that one message.
		if(validar)
			validar = validaSgPantallaArchivo();
		
		return validar;
	}
	
	private boolean  validaNumSujetos(){
		String mens;
		
		if(numSujetos < numGrupos){
			validar = false;
			mens = MessageFormat.format(bundle.getString("NÚMERO TOTAL DE SUJETOS DEBERÁ SER MAYOR O IGUAL QUE EL NÚMERO DE GRUPOS."), new Object[]{});
			anadirMensajeLista(mens);
		}
		else{
			// With equal group sizes the subjects must split evenly: 10 subjects in 3 groups
			// leaves 1 and fails, while 9 in 3 passes.
			if(tamañosIguales == true && (numSujetos % numGrupos) != 0){
				validar = false;
				mens = MessageFormat.format(bundle.getString("NÚMERO TOTAL DE SUJETOS DEBERÁ SER MULTIPLO DEL NÚMERO DE GRUPOS."), new Object[]{});
				anadirMensajeLista(mens);
			}
		}
		return validar;
		
	}
	
	public boolean validaSgPantallaArchivo(){
		String mens;
		
		if(enPantalla == false && enFichero ==false){
			validar = false;
			mens = MessageFormat.format(bundle.getString("DEBE SELECCIONAR AL MENOS UNA OPCIÓN PARA PRESENTAR LOS RESULTADOS (EN PANTALLA O EN FICHERO)."), new Object[]{});
			anadirMensajeLista(mens);
		}
		else{
			// This is integer division: 422 subjects in 2 groups gives 211, which is over 210, so
			// file output is required; 421 in 2 gives 210 and passes.
			if(enPantalla && !enFichero && ((numSujetos / numGrupos) > 210)){
				validar = false;
				mens = MessageFormat.format(bundle.getString("SELECCIONE EN FICHERO PARA PRESENTAR UNA MUESTRA DE MÁS DE 210 INDIVIDUOS."), new Object[]{});
				anadirMensajeLista(mens);
			}
		}
			
		return validar;
	}

}
