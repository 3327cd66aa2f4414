/*
 * Checks that both variables of a paired comparison, looked up in datosSeleccionados by their
 * localized labels, pass the numeric-variable check. The second is checked only if the first
 * passes, and no rows are filtered or paired here.
 */
package melnoza.validadores;

import melnoza.peldetro.InferenciaParametrosBundle;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Clase para validar pluggin
 * 
 */
public class IPNoParametricaMediasEmparejadasValidadorDatos extends caltaBex.validadores.PluginValidador {
	private final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();

	public IPNoParametricaMediasEmparejadasValidadorDatos(
			caltaBex.validadores.IFiltro fi) {
		super(fi);
	}
	/**     
	 * Método principal para validar los campos
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean validar() {

		String name = bundle.getString("LabelVariable1");
		ArrayList data = this.datosSeleccionados.get(name);
		if (!new caltaBex.validadores.ValidadorVariableNumerica().run(data, name, this)) {
			return false;
		}
		
		name = bundle.getString("LabelVariable2");
		// data is reused for the second variable, and its check result is returned directly.
		data = this.datosSeleccionados.get(name);
		return new caltaBex.validadores.ValidadorVariableNumerica().run(data, name,
				this);
	}
}
