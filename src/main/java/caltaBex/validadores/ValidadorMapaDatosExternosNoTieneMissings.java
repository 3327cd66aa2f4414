package caltaBex.validadores;

import com.rennevan.utils.datos.Datos;

import caltaBex.datos.ComunDatos;
import caltaBex.peldetro.CaltaBexBundle;
import caltaBex.validadores.variables.VarsAAnadir;
import caltaBex.validadores.variables.VarsAIgnorar;
import caltaBex.validadores.variables.VarsOpcionales;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Comprueba si un mapa de datos tiene missings.
 *
 */


public class ValidadorMapaDatosExternosNoTieneMissings {
	
	/**
	 * Checks every relevant variable, with no ignored, mandatory or optional variables.
	 */
	public boolean run(ComunDatos datosExternos,
			Component parent, 
			ValidadorOptions opcionesMostrarErrores) {

		return run(datosExternos,
				   parent,
			
				   null,  
				   null, 
				   null, 
				   opcionesMostrarErrores);
	}

	public boolean run(ComunDatos datosExternos,
					   Component parent, 
			
					   VarsAIgnorar variablesAIgnorar, 
					   VarsAAnadir variablesObligatorias, 
					   VarsOpcionales variablesOpcionales, 
					   ValidadorOptions opcionesMostrarErrores) {
		
		
			// The variables to check are the requested ones, plus the selected ones, plus the
			// mandatory ones, minus the ignored ones.
			Set<String> todasLasVariables = crearMapaDeVariablesAValidar(
					datosExternos, variablesAIgnorar, variablesObligatorias);
			Set<String> conjuntoVariablesOpcionales = crearConjuntoVariablesOpcionales(variablesOpcionales);
			
			
			HashMap<String, ArrayList> mapaDatosSeleccionados = datosExternos.getMapaDatosSeleccionados();
	
			for (String variable : todasLasVariables) {
			
				//es una variable opcional que ha sido seleccionada o no?si no lo ha sido no la comprobamos
				boolean variableOpcionalNoTieneDatos = conjuntoVariablesOpcionales.contains(variable) && !mapaDatosSeleccionados.containsKey(variable);
				// An optional variable is skipped only when it was not selected. Once selected, it
				// is checked like any other.
				if (variableOpcionalNoTieneDatos)
					continue;
				
				// Stops at the first variable with missings. The dialog appears only for
				// mostrarErrores; agregarErrores adds nothing here.
				if (Datos.columnaTieneMissings(mapaDatosSeleccionados, variable)) {
					if(ValidadorOptions.mostrarErrores.equals(opcionesMostrarErrores))				
						mostrarError(parent);
					return false;
				}
		}
		return true;
	}

	/**
	 * Crea un conjunto con las opcionales que vamos a comprobar. 
	 * 
	 * @param variablesOpcionales
	 * @return un conjunto de opcionales o sino el conjuto vacio.
	 */
	protected Set<String> crearConjuntoVariablesOpcionales(
			VarsOpcionales variablesOpcionales) {
		// Null gives an empty set, so no variable is treated as optional.
		Set<String> conjuntoVariablesOpcionales = new HashSet<String>();
		if (variablesOpcionales != null)
			conjuntoVariablesOpcionales.addAll(variablesOpcionales);
		return conjuntoVariablesOpcionales;
	}

	/**
	 * Muestra el mensaje de error de missings.
	 * 
	 * @param parent componente sobre el que se muestra el error
	 */
	protected void mostrarError(Component parent) {
		ArrayList mensajes = new ArrayList();
		String mensaje = CaltaBexBundle.getBundle().getString("ErrorMissings.no.carga");
		mensajes.add(mensaje);
		MostradorDeErrores mostradorDeErrores = new MostradorDeErrores();
		// The footer is empty, so only the header and the single message are shown.
		mostradorDeErrores.mostrarErroresSobre(parent, mensajes, "");
	}

	/**
	 * Crea un conjunto final donde se va a realizar la comprobacion de missings.
	 * Este conjunto contiene las solicitadas, las del mapa de datos seleccionados y las obligatorias, sin las variables a ignorar.
	 * 
	 * @param datosExternos
	 * @param variablesAIgnorar
	 * @param variablesObligatorias
	 * @return conjunto de variables a validar
	 */
	private Set<String> crearMapaDeVariablesAValidar(ComunDatos datosExternos,
			VarsAIgnorar variablesAIgnorar, VarsAAnadir variablesObligatorias) {
		Set<String> todasLasVariables = new HashSet<String>();
		
		Set<String> variablesSolicitadas = new HashSet<String>(datosExternos.getVariablesSolicitadas());
		todasLasVariables.addAll(variablesSolicitadas);
		HashMap<String, ArrayList> mapaDatosSeleccionados = datosExternos
				.getMapaDatosSeleccionados();
		if (mapaDatosSeleccionados != null) {
			Set<String> variablesSeleccionadas = mapaDatosSeleccionados.keySet();
			todasLasVariables.addAll(variablesSeleccionadas);
		}

		

		//le aniadimos las variables obligatorias
		if (variablesObligatorias != null) {
			todasLasVariables.addAll(variablesObligatorias);	
		}

		// Ignoring is applied last, so a variable that is both mandatory and ignored is not
		// checked.
		if (variablesAIgnorar != null) {
			for (String variableAIgnorar : variablesAIgnorar) {
				todasLasVariables.remove(variableAIgnorar);
			}
		}

		return todasLasVariables;
	}

}
