/*
 * Checks the variables for comparing proportions in two independent groups. The summarized
 * variable must pass the 0/1 dichotomy check, and the grouping variable must pass the
 * ValidadorVariableDicotomica check. Rows with an empty value in either variable are then dropped
 * in pairs, and both checks are rerun on the filtered lists. Each failure returns false at once.
 */
package melnoza.validadores;

import melnoza.peldetro.InferenciaParametrosBundle;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Clase para validar pluggin
 * 
 */
public class IPDosPoblacionesProporcionesIndependientesValidadorDatos extends caltaBex.validadores.PluginValidador {

	


	private final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();

	public IPDosPoblacionesProporcionesIndependientesValidadorDatos(
			caltaBex.validadores.IFiltro fi) {
		super(fi);
	}

	/**
	 * Método principal para validar los campos
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean validar() {

		String name = bundle.getString("LabelResumir");
		ArrayList data0 = this.datosSeleccionados.get(name);
		if (!new caltaBex.validadores.ValidarEsDicotomicaCeroUno().run(data0, name, this,
				this.getUtilizandoFiltro())) {
			return false;
		}
		// Sino es dicotomica rechazar

		name = bundle.getString("LabelDefinirGrupos");
		// The grouping variable uses a different checker from the summarized one and is not passed
		// to the 0/1 check here.
		ArrayList data00 = this.datosSeleccionados.get(name);
		if (!new caltaBex.validadores.ValidadorVariableDicotomica().run(data00, name, this,
				this.getUtilizandoFiltro())) {
			return false;
		}
		// Sino es dicotomica rechazar

		/*
		 * Se descartan las filas con algún valor vacío en cualquiera de las dos variables
		 */
		int tamanno = Math.min(data0.size(), data00.size());

		ArrayList<String> datajoin1 = new ArrayList<String>();
		ArrayList<String> datajoin2 = new ArrayList<String>();
		// Only the first min(size) rows are scanned, and a row survives only when both strings are
		// non-empty, keeping datajoin1 and datajoin2 matched by index.
		for (int i = 0; i < tamanno; i++) {
			String cad1 = (String) data0.get(i);
			String cad2 = (String) data00.get(i);
			if (!cad1.isEmpty() && !cad2.isEmpty()) {
				datajoin1.add(cad1);
				datajoin2.add(cad2);
			}
		}
		// Rerunning the same two checks on the filtered lists validates only the rows that stay
		// paired.
		name = bundle.getString("LabelResumir");
		if (!new caltaBex.validadores.ValidarEsDicotomicaCeroUno().run(datajoin1, name, this,
				this.getUtilizandoFiltro())) {
			return false;
		}
		name = bundle.getString("LabelDefinirGrupos");
		return new caltaBex.validadores.ValidadorVariableDicotomica().run(datajoin2, name, this,
				this.getUtilizandoFiltro());
	}


}
