package melnoza.validadores;

import java.util.ArrayList;
import melnoza.peldetro.InferenciaParametrosBundle;

/**
 * Clase para validar pluggin
 * 
 */
public class IPNoParametricaMediasEmparejadasValidador extends caltaBex.validadores.PluginValidador {

	
	private final ArrayList<ArrayList<Double>> datos;

	public IPNoParametricaMediasEmparejadasValidador(
			ArrayList<ArrayList<Double>> datos) {
		super(null);
		this.datos = datos;

	}

	/**
	 * Método principal para validar los campos
	 */
	@Override
	public boolean validar() {	
		// This only checks that the list was supplied, so an empty outer list or empty inner lists
		// pass.
		return validarNoNulo();
	}
	/**
	 * Valida que los datos no sean nulos.
	 * 
	 * @return cierto: si todos los datos de la ventana son no nulos.
	 *           {@code false} en otro caso
	 */
	private boolean validarNoNulo(){		
		if (datos == null)
			this.anadirMensajeLista(InferenciaParametrosBundle.getBundle()
					.getString("StringBadVariable.Vacia"));
		return datos != null;
	}
}
