/*
 * Checks that every stratum has at least two clusters, adding one translated message for each
 * stratum that has fewer; validar skips the check when the cluster counts array is null.
 */
package velmeLor.validadores;

import caltaBex.validadores.PluginValidador;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import velmeLor.peldetro.MuestreoBundle;

public class MuestreoConglEstratPostSub1Validador extends PluginValidador {
	
	/** Bundle con las traducciones (MuestreoBundle)  */
	private static final ResourceBundle bundle = MuestreoBundle.getBundle();
	protected String[] estratoH;
	protected int[] numCongEstratoH;
	protected boolean validar = true;
	
	public MuestreoConglEstratPostSub1Validador(String[] estratoH, int[] numCongEstratoH){
		super(null);
		this.estratoH = estratoH;
		this.numCongEstratoH = numCongEstratoH;
	}
	
	protected boolean validaNumCongEstrato(){
		String mens;
		// Counts are read at the same index as the stratum names, so numCongEstratoH needs at
		// least as many entries as estratoH.
		for(int h = 0; h< estratoH.length; h++){
			int num = numCongEstratoH[h];
			if(num < 2){
				validar = false;
				mens = MessageFormat.format(bundle.getString("NUMERO DE CONGLOMERADOS POR ESTRATO: EL NÚMERO DE CONGLOMERADOS DEL ESTRATO {0} DEBE SER MAYOR O IGUAL QUE 2."), estratoH[h]);
				anadirMensajeLista(mens);
			}
		}
		return validar;
	}
	
	public boolean validar(){
		if(null != numCongEstratoH)
			validar = validaNumCongEstrato();
		
		return validar;
	}

}
