package caltaBex.validadores;

import caltaBex.peldetro.CaltaBexBundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;

/** 
 * Clase que comprueba que el numero de valores diferentes en un array es 2, eliminando previamente missings. 
 *
 */
public class ValidadorVariableDicotomica  {
	
	/**
	 * Recurso para peldetro
	 */
	private static final ResourceBundle bundle = CaltaBexBundle.getBundle();

	
	public boolean run(ArrayList datos, String nombre, PluginValidador pluginValidador, boolean seEstaAplicandoUnFiltro) {
		// A null list is reported as not dichotomous.
		if (datos == null) {
			mostrarMensajeVariableNoDicotomica(nombre, pluginValidador, seEstaAplicandoUnFiltro);
			return false;
		}
	
		// Values are compared with equals, so 1 and 1.0 are different values and " " counts as a
		// value. Example: [a, b, a, null, ""] leaves {a, b} and passes.
		Set<Object> elementosDiferentes = new HashSet<Object>(datos);
		elementosDiferentes.remove(null);
		elementosDiferentes.remove(""); 
		
				
		boolean esNoDicotomica = (elementosDiferentes.size() != 2);
		if (esNoDicotomica)
		{
			mostrarMensajeVariableNoDicotomica(nombre, pluginValidador, seEstaAplicandoUnFiltro);
			return false;
		}
		return true;
		
	}

	
	public boolean run(ArrayList datos, String nombre, boolean seEstaAplicandoUnFiltro) {
		return run(datos,nombre, null, seEstaAplicandoUnFiltro);			
	}
	
	
	private void mostrarMensajeVariableNoDicotomica(String nombre, PluginValidador pluginValidador, boolean seEstaAplicandoUnFiltro) {
		// No message is added without a validator, as with the three-argument overload.
		if (pluginValidador == null) return;
		
		String mens = bundle.getString("StringBadVariable.mensaje2")
				+ nombre
				+ " "
				+ bundle.getString("StringBadVariable_NoDicotomica.mensaje4");
		// anadirMensajeLista drops duplicate messages, so the filter notice appears only once even
		// when several variables fail.
		pluginValidador.anadirMensajeLista(mens); 
		
		//si estamos utilizando el filtro lo aniado para que el usuario sepa un poco mas detalles de a que se refiere el mensaje
		if (seEstaAplicandoUnFiltro)
			pluginValidador.anadirMensajeLista(bundle.getString("AvisoError.utilizandoFiltro")); 
	}

	

}
