package melnoza.validadores;

import caltaBex.validadores.IFiltro;
import caltaBex.validadores.ObtenerDatosGruposConResumenNoNulo;
import caltaBex.validadores.PluginValidador;
import caltaBex.validadores.ValidadorVariableDicotomica;
import caltaBex.validadores.ValidadorVariableNumerica;

import melnoza.peldetro.InferenciaParametrosBundle;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Checks that the variable to summarize is numeric and that the grouping variable has exactly two
 * groups, both before and after the rows are reduced.
 */
public class IPDosPoblacionesMediasIndependientesValidadorDatos extends PluginValidador {
	private final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();
	
	/**
	 * Constructor para la clase IPDosPoblacionesMediasIndependientesValidadorDatos.
	 * 
	 * @param filtro filtro aplicado a los datos.
	 */
	public IPDosPoblacionesMediasIndependientesValidadorDatos(IFiltro filtro) {
		super(filtro);
	}	

	/**
	 * Valida que el tipo de los datos introducidos en la variable sea el adecuado.
	 * 
	 * @return true si los datos son correctos, false en otro caso.
	 */
	@Override
	public boolean validar() {
		// Validar que la variable sea numérica.
		String name = bundle.getString("LabelResumir");
		ArrayList datosResumen = datosSeleccionados.get(name);
		
		if(!new ValidadorVariableNumerica().run(datosResumen , name, this)) {
			return false;
		}

		// Validar que los grupos sean dicotómicos.
		
		name = bundle.getString("LabelDefinirGrupos");
		ArrayList datosGrupos = datosSeleccionados.get(name);
		
		// The first dichotomy check runs on the full grouping variable.
		if(!new ValidadorVariableDicotomica()
			.run(datosGrupos, name, this, getUtilizandoFiltro())
		) {
			return false;
		}
		
		// Eliminar grupos con su resumen nulo.
		ArrayList<String> datosGruposConResumenNoNulo
			= new ObtenerDatosGruposConResumenNoNulo().run(datosGrupos, datosResumen);
		
		name = bundle.getString("LabelDefinirGrupos");
		
		// Dichotomy is checked again on the reduced list. Passing the first check does not mean
		// this one passes, since a group may have no non-null summary values left.
		return new ValidadorVariableDicotomica().run(
			datosGruposConResumenNoNulo, name, this, getUtilizandoFiltro()
		);
	}


}
