package melnoza.validadores;

import caltaBex.validadores.IFiltro;
import caltaBex.validadores.PluginValidador;
import caltaBex.validadores.ValidarEsDicotomicaCeroUno;

import melnoza.peldetro.InferenciaParametrosBundle;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Validador de datos del modulo. Verifica que se cumplen las restricciones de
 * datos de procedimiento definidas.
 * 
 */
public class IPUnaPoblacionProporcionValidadorDatos extends PluginValidador {

	private final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();

	/**
	 * 
	 * Constructor IPUnaPoblacionProporcionValidadorDatos.
	 * 
	 * @param filtro
	 *            Filtro para datos validables.
	 */
	public IPUnaPoblacionProporcionValidadorDatos(final IFiltro filtro) {
		super(filtro);
	}

	@Override
	public boolean validar() {
		boolean datosOk;

		final String name = bundle.getString("LabelResumir");
		// The selection is looked up by the localized label text, so the key must match the label
		// under which it was stored.
		final ArrayList data = datosSeleccionados.get(name);

		// Requires a 0/1 dichotomous variable and passes along whether a filter is in use.
		datosOk = new ValidarEsDicotomicaCeroUno().run(data, name, this,
				getUtilizandoFiltro());
		if (!datosOk) {
			return false;
		}
		return true;
	}
}
