/*
 * Checks a grid of paired measurements in this order: at least two complete numeric rows, a
 * non-empty table, valid columns with missing values allowed, and the confidence level. It copies
 * collected messages into mensajes before returning.
 */
package norsaTra.validadores;

import caltaBex.formularios.PluginForm;
import caltaBex.validadores.PluginValidador;

public class BlandYAltmanValidador extends PluginValidador {

	private final PluginForm vista;
	private final Double nivel;

	private final Object[][] datos;

	public BlandYAltmanValidador(PluginForm vista,Double nivel, Object[][] datos){
		super(null);
		this.vista = vista;
		this.nivel = nivel;
		this.datos = datos;
	}

	@Override
	public boolean validar() {


		// This check adds its own message to the list but returns without copying the list into
		// mensajes.
		if(ValidacionesGrid.hayErrorDeObservacionesInsuficientes(datos, this)){ return false; }
		
		validar = ValidadoresColumnas.validarTablaNoVacia(datos, this);
		if(!validar){
			mensajes = listaMsjs.toArray();
			return validar;
		}

		// Unlike the kappa comparison, columns here may contain missing cells.
		boolean permitirMissings = true;
		validar = ValidadoresColumnas.validarColumnas(datos, this, permitirMissings);
		if(!validar){
			mensajes = listaMsjs.toArray();
			return validar;
		}
		
		validar = ValidadoresColumnas.validaNivelConfianza(nivel, this);

		// The list is null-checked only here; the earlier branches call toArray on it directly.
		if (listaMsjs != null)
			mensajes = listaMsjs.toArray();

		return validar;
	}

}
