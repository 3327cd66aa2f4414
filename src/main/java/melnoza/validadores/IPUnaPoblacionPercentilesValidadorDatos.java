package melnoza.validadores;

import caltaBex.validadores.IFiltro;
import caltaBex.validadores.PluginValidador;
import caltaBex.validadores.ValidadorVariableNumerica;

import melnoza.peldetro.InferenciaParametrosBundle;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Validador de datos del modulo. Verifica que se cumplen las restricciones de
 * datos de procedimiento definidas.
 *
 */
public class IPUnaPoblacionPercentilesValidadorDatos extends PluginValidador {

	private final ResourceBundle bundle = InferenciaParametrosBundle
			.getBundle();

	/**
	 * 
	 * Constructor IPUnaPoblacionPercentilesValidadorDatos.
	 * 
	 * @param filtro
	 *            Filtro para datos validables.
	 */
	public IPUnaPoblacionPercentilesValidadorDatos(final IFiltro filtro) {
		super(filtro);
	}

	@Override
	public boolean validar() {
		boolean datosOk;

		final String name = bundle.getString("LabelResumir");
		// The selection is looked up by the localized label text, so the key must match the label
		// under which the selection was stored in the same locale.
		final ArrayList data = datosSeleccionados.get(name);

		// Only checks that the variable is numeric. The range of its values is not checked here.
		datosOk = new ValidadorVariableNumerica().run(data, name, this);
		if (!datosOk) {
			return false;
		}
		return true;
	}
}
