package melnoza.validadores;

import melnoza.peldetro.InferenciaParametrosBundle;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Clase para validar pluggin
 * 
 */
public class IPDosPoblacionesTasasIncidenciasValidadorDatos extends caltaBex.validadores.PluginValidador {


	private final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();

	public IPDosPoblacionesTasasIncidenciasValidadorDatos(
			caltaBex.validadores.IFiltro fi) {
		super(fi);
	}

	/**
	 * Método principal para validar los campos
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean validar() {

		// Variable1 = variable dicotomica (presencia o ausencia de enfermedad)
		String name = bundle.getString("LabelCasos");
		// Each of the three variables is first checked alone: cases as 0/1, follow-up as numeric,
		// and groups as dichotomous.
		ArrayList data0 = this.datosSeleccionados.get(name);
		if (!new caltaBex.validadores.ValidarEsDicotomicaCeroUno().run(data0, name, this, this.getUtilizandoFiltro())) {
			return false;
		}
		
		// Variable2 = variable numérica (tiempos de seguimiento de cada individuo)
		name = bundle.getString("LabelSeguimiento");
		ArrayList data00 = this.datosSeleccionados.get(name);
		if (!new caltaBex.validadores.ValidadorVariableNumerica().run(data00, name, this)) {
			return false;
		}
		
		// Variable3 = variable dicotomica de definicion de grupos
		name = bundle.getString("LabelDefinirGrupos");
		ArrayList data000 = this.datosSeleccionados.get(name);
		if (!new caltaBex.validadores.ValidadorVariableDicotomica().run(data000, name, this, this.getUtilizandoFiltro())) {
			return false;
		}
		


		/*
		 * Se descartan las filas con algún valor vacío o sin tiempo de seguimiento
		 */
		int tamanno = Math.min(data0.size(), data00.size());
		// Rows are considered only up to the shortest of the three columns. Sizes 20, 18 and 19
		// give 18.
		tamanno = Math.min(tamanno, data000.size());

		ArrayList<String> datajoin1 = new ArrayList<String>();
		ArrayList<String> datajoin2 = new ArrayList<String>();

		for (int i = 0; i < tamanno; i++) {
			String cad1 = (String) data0.get(i);
			String cad2 = (String) data000.get(i);
			// A row is kept when cases and group are non-empty and follow-up is non-null.
			// Follow-up values are not copied into the joined lists.
			if (!cad1.isEmpty() && !cad2.isEmpty() && data00.get(i) != null) {
				datajoin1.add(cad1);
				datajoin2.add(cad2);
			}
		}


		name = bundle.getString("LabelCasos");
		// After joining, cases are rechecked only as dichotomous, not as 0/1 like in the first
		// check.
		if (!new caltaBex.validadores.ValidadorVariableDicotomica().run(datajoin1, name, this,
				this.getUtilizandoFiltro())) {
			return false;
		}

		name = bundle.getString("LabelDefinirGrupos");
		return new caltaBex.validadores.ValidadorVariableDicotomica().run(datajoin2, name, this,
				this.getUtilizandoFiltro());
		
	}
}
