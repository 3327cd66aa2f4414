package caltaBex.validadores;

import java.util.ArrayList;

public class ObtenerDatosGruposConResumenNoNulo  {
	
	/**
	 * Si un elemento de la lista Grupos no es nulo ni vacio y en la misma posicion de la lista Resumen tambien existe un valor, entonces
	 * este elemento de la lista Grupos se añade en la lista datosGruposConResumenNoNulo.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<String> run(ArrayList datosGrupos, ArrayList datosResumen) {
		if (datosGrupos == null) return new ArrayList<String>();
		// datosResumen must be non-null. Extra entries in the longer list are ignored: groups [A,
		// "", B, C] with summary [1, 2, null] give [A].
		final int tamanoListaMasCorta = Math.min(datosGrupos.size(), datosResumen.size());

		ArrayList<String> datosGruposConResumenNoNulo = new ArrayList<String>();
		for (int i = 0; i < tamanoListaMasCorta; i++) {
			// Any group entry that is not a String throws ClassCastException.
			String grupo = (String)datosGrupos.get(i);
			if (grupo == null || grupo.isEmpty()) continue;

			Object datoResumenParaGrupo = datosResumen.get(i);
			boolean datoResumenExisteParaGrupo = (datoResumenParaGrupo != null);
			if (datoResumenExisteParaGrupo) {
				datosGruposConResumenNoNulo.add(grupo);
			}
		}
		return datosGruposConResumenNoNulo;
	}
}
