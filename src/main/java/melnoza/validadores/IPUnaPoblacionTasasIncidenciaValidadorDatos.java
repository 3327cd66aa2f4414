package melnoza.validadores;

import caltaBex.validadores.IFiltro;
import caltaBex.validadores.PluginValidador;
import caltaBex.validadores.ValidadorVariableDicotomica;
import caltaBex.validadores.ValidadorVariableNumerica;
import caltaBex.validadores.ValidarEsDicotomicaCeroUno;

import melnoza.peldetro.InferenciaParametrosBundle;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * 
 * Validador de datos del modulo. Verifica que se cumplen las restricciones de
 * los datos iniciales a la funcion.
 * 
 */
public class IPUnaPoblacionTasasIncidenciaValidadorDatos extends
		PluginValidador {

	private final ResourceBundle bundle = InferenciaParametrosBundle
			.getBundle();

	/**
	 * 
	 * Constructor IPUnaPoblacionTasasIncidenciaValidadorDatos.
	 * 
	 * @param filtro
	 *            Filtro para datos validables.
	 */
	public IPUnaPoblacionTasasIncidenciaValidadorDatos(final IFiltro filtro) {
		super(filtro);
	}

	@Override
	public boolean validar() {
		boolean datosOk;
		String name = bundle.getString("LabelCasos");

		// Variable de casos
		final ArrayList data1 = datosSeleccionados.get(name);

		// The cases column must be a 0/1 variable before it is paired with follow-up values.
		datosOk = new ValidarEsDicotomicaCeroUno().run(data1, name, this,
				getUtilizandoFiltro());
		if (!datosOk) {
			return false;
		}

		name = bundle.getString("LabelSeguimiento");
		// Variable de seguimiento
		final ArrayList data2 = datosSeleccionados.get(name);
		datosOk = new ValidadorVariableNumerica().run(data2, name, this);
		if (!datosOk) {
			return false;
		}

		// Casos no vacios que tienen valor de seguimiento
		int tamanno = Math.min(data1.size(), data2.size());
		// Rows past the shorter column are ignored. A row is kept only when its case value is
		// non-empty and its follow-up value is non-null; for example, case "1" with a null
		// follow-up is dropped.
		final ArrayList<String> datajoin = new ArrayList<String>();
		String cad;
		for (int i = 0; i < tamanno; i++) {
			cad = (String) data1.get(i);
			if (!cad.isEmpty()) {
				if (data2.get(i) != null) {
					datajoin.add(cad);
				}
			}
		}
		name = bundle.getString("LabelCasos");
		// The paired cases are checked again as dichotomous, so the rule also applies to just the
		// rows that have follow-up values, not only to the whole column.
		datosOk = new ValidadorVariableDicotomica().run(datajoin, name, this,
				getUtilizandoFiltro());
		return datosOk;
	}

}
