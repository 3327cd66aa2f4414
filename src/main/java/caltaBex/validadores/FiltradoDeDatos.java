package caltaBex.validadores;

import caltaBex.datos.ComunDatos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Clase generica que realiza un filtrado de datos. Eliminar todas las filas
 * donde la columna filtrada tenga un missing value
 *
 */
public class FiltradoDeDatos {

	public void runEliminarFilasSegunMissingsEnColumna(ComunDatos datosExternos,
			ArrayList columnaFiltrado) {
		HashMap<String, ArrayList> mapaDatos = datosExternos
				.getMapaTodosDatos();
		runEliminarFilasSegunMissingsEnColumna(mapaDatos, columnaFiltrado);
	}

	/**
	 * Removes, from every list in mapaDatos, each row where columnaFiltrado holds a missing. A
	 * null column leaves the map untouched. Every list must be at least as long as the column, or
	 * remove throws IndexOutOfBoundsException.
	 */
	public void runEliminarFilasSegunMissingsEnColumna(
			HashMap<String, ArrayList> mapaDatos, ArrayList columnaFiltrado) {
		if (columnaFiltrado == null) {
			return;
		}

		Collection<ArrayList> datos = mapaDatos.values();

		// el dato a evaluar sera string, double etc. "" y null significa q es
		// un missing value.
		//la columna a filtrar puede estar tambien en muchas variables. Este algoritmo no contempla ese caso
		@SuppressWarnings({ "rawtypes", "unchecked" })
		ArrayList datosColumnaFiltrado = new ArrayList(columnaFiltrado);

		//recorremos una copia de la columna a filtrar, y cuando encuentra un missing, elimina esa entrada de todos los arrays de datos
		int posicionDatoAEvaluar = 0;
		// A copy is iterated because the column is usually one of the map's own lists and shrinks
		// as rows are removed.
		for (Object datoAEvaluar : datosColumnaFiltrado) {
			if (esMissing(datoAEvaluar)) {
				eliminarDeTodasLasVariablesElementoEnPosicion(datos,
						posicionDatoAEvaluar);
			}
			else{
				// The index advances only on kept rows. For [a, "", b], row 1 is removed and b
				// moves to index 1.
				posicionDatoAEvaluar++;
			}//si ha encontrado un missings, la posicion del siguiente elemento es igual
		}

	}

	public void runEliminarFilasSegunMissingsEnColumna(
			ComunDatos datosExternos, String nombreColumnaFiltrado) {
		ArrayList columnaFiltrado = datosExternos.getMapaTodosDatos().get(
				nombreColumnaFiltrado);
		runEliminarFilasSegunMissingsEnColumna(datosExternos, columnaFiltrado);
	}

	public void runEliminarFilasSegunMissingsEnColumna(
			HashMap<String, ArrayList> mapaDatos, String nombreColumnaFiltrado) {
		ArrayList columnaFiltrado = mapaDatos.get(nombreColumnaFiltrado);
		runEliminarFilasSegunMissingsEnColumna(mapaDatos, columnaFiltrado);
	}

	/**
	 * The value is read through toString, and blank after trim counts as missing, so both "" and "
	 * " do.
	 */
	private boolean esMissing(Object datoAEvaluar) {
		return (datoAEvaluar == null || "".equals(datoAEvaluar.toString().trim()));
	}

	private void eliminarDeTodasLasVariablesElementoEnPosicion(
			Collection<ArrayList> datos, int i) {
		for (ArrayList variable : datos) {
			variable.remove(i);
		}
	}

}
