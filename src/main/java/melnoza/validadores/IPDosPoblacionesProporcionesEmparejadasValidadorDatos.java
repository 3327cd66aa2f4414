/*
 * Checks the two variables chosen for a paired-proportions analysis. Each is fetched from
 * datosSeleccionados by its localized label and must pass the 0/1 dichotomy check. Rows where
 * either value is empty are then dropped in pairs, and both filtered lists are checked again.
 * Every step returns false at the first failure, passing this validator to each check.
 */
package melnoza.validadores;

import melnoza.peldetro.InferenciaParametrosBundle;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Clase para validar pluggin
 * 
 */
public class IPDosPoblacionesProporcionesEmparejadasValidadorDatos extends caltaBex.validadores.PluginValidador {

	


	private final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();

	public IPDosPoblacionesProporcionesEmparejadasValidadorDatos(
			caltaBex.validadores.IFiltro fi) {
		super(fi);
	}
	/**
	 * Método principal para validar los campos
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean validar() {

		// The label string is both the key into datosSeleccionados and the name handed to the
		// check.
		String name = bundle.getString("LabelVariable1");
		ArrayList data0 = this.datosSeleccionados.get(name);
		if (!new caltaBex.validadores.ValidarEsDicotomicaCeroUno().run(data0, name, this,
				this.getUtilizandoFiltro())) {
			return false;
		}
		
		name = bundle.getString("LabelVariable2");
		ArrayList data00 = this.datosSeleccionados.get(name);
		if (!new caltaBex.validadores.ValidarEsDicotomicaCeroUno().run(data00, name, this,
				this.getUtilizandoFiltro())) {
			return false;
		}

		/*
		 * Se descartan las filas con algún valor vacío en cualquiera de las dos variables
		 */
		int tamanno = Math.min(data0.size(), data00.size());

		// Row i is kept only when both values are non-empty, so the two lists stay matched by
		// index; e.g. rows (1,0), (empty,1), (0,1) give [1,0] and [0,1].
		ArrayList<String> datajoin1 = new ArrayList<String>();
		ArrayList<String> datajoin2 = new ArrayList<String>();
		for (int i = 0; i < tamanno; i++) {
			String cad1 = (String) data0.get(i);
			String cad2 = (String) data00.get(i);
			if (!cad1.isEmpty() && !cad2.isEmpty()) {
				datajoin1.add(cad1);
				datajoin2.add(cad2);
			}
		}

		// The checks are repeated on the filtered rows, which are the rows the pairing keeps.
		name = bundle.getString("LabelVariable1");
		if (!new caltaBex.validadores.ValidarEsDicotomicaCeroUno().run(datajoin1, name, this,
				this.getUtilizandoFiltro())) {
			return false;
		}
		name = bundle.getString("LabelVariable2");
		return new caltaBex.validadores.ValidarEsDicotomicaCeroUno().run(datajoin2, name, this,
				this.getUtilizandoFiltro());
	}
}
