package evvoNor.util;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Justifican la asignación de los valores correspondientes, de acuerdo con su
 * posición en un ranking definido por criterios.
 */
public class AplicarCriterios {

	/**
	 * Lista Principal.
	 */
	private ArrayList<Double> listaPrincipal;

	/**
	 * Lista Secundaria.
	 */
	private ArrayList<Double> listaSecundaria;

	/**
	 * Lista de Poblaciones.
	 */
	private ArrayList<Long> poblaciones;

	/**
	 * Criterio Principal.
	 */
	private int criterioPrincipal;

	/**
	 * Criterio Secundario.
	 */
	private int criterioSecundaria;

	/**
	 * Lista principal según resultados.
	 */
	private ArrayList<Double> listaPrincipalResultado;

	/**
	 * Lista secundaria según resultados.
	 */
	private ArrayList<Double> listaSecundariaResutado;

	/**
	 * Lista de poblaciones según resultados.
	 */
	private ArrayList<Long> listaPoblacionesResutado;

	/**
	 * Constructor. Realiza toda la tarea.
	 * 
	 * @param listaPrincipal
	 *            Lista Principal
	 * @param listaSecundaria
	 *            Lista Secundaria
	 * @param poblaciones
	 *            Lista de Poblaciones
	 * @param criterioPrincipal
	 *            Criterio Principal
	 * @param criterioSecundaria
	 *            Criterio Secundario
	 */
	public AplicarCriterios(ArrayList<Double> listaPrincipal,
			ArrayList<Double> listaSecundaria, ArrayList<Long> poblaciones,
			int criterioPrincipal, int criterioSecundaria) {

		// The lists are stored by reference, not copied. aplicarCriterios removes every element
		// from the caller's listaPrincipal.
		this.listaPrincipal = listaPrincipal;
		this.listaSecundaria = listaSecundaria;

		this.poblaciones = poblaciones;

		this.criterioPrincipal = criterioPrincipal;
		this.criterioSecundaria = criterioSecundaria;

		aplicarCriterios();

	}

	/**
	 * Justifican la asignación de los valores correspondientes, de acuerdo con
	 * su posición en un ranking definido por criterios.
	 */
	public void aplicarCriterios() {
		// The sorted copy gives primary values in ascending order. For each one, indexOf finds its
		// first position in the shrinking original, so equal values keep their original order.
		ArrayList<Double> clonListaPrincipal = (ArrayList<Double>) listaPrincipal.clone();

		listaPrincipalResultado = new ArrayList<Double>();
		listaPrincipalResultado.addAll(listaPrincipal);
		Collections.sort(clonListaPrincipal);
		Collections.sort(listaPrincipalResultado);

		// listaSecundaria must be at least as long as listaPrincipal. poblaciones may be empty,
		// and it is then skipped.
		ArrayList<Double> clonListaSecundaria = (ArrayList<Double>) listaSecundaria.clone();

		ArrayList<Long> clonPoblaciones = (ArrayList<Long>) poblaciones.clone();

		ArrayList<Double> listaSecundariaOrdenada = new ArrayList<Double>();
		ArrayList<Long> listaPoblacionesOrdenada = new ArrayList<Long>();

		for (int i = 0; i < listaPrincipalResultado.size(); i++) {
			Double elemento = clonListaPrincipal.get(0);
			int pos = listaPrincipal.indexOf(elemento);

			listaSecundariaOrdenada.add(clonListaSecundaria.get(pos));

			if (clonPoblaciones.size() > 0) {
				listaPoblacionesOrdenada.add(clonPoblaciones.get(pos));
				clonPoblaciones.remove(pos);
			}

			// Removing at the same pos from all lists keeps secondary values and populations
			// aligned with their primary value.
			clonListaPrincipal.remove(0);
			clonListaSecundaria.remove(pos);
			listaPrincipal.remove(pos);
		}

		// -1 means descending order. Any other value keeps ascending order.
		if (criterioPrincipal == -1) {
			Collections.reverse(listaPrincipalResultado);
			Collections.reverse(listaPoblacionesOrdenada);
			Collections.reverse(listaSecundariaOrdenada);
		}

		// Within each run of equal primary values, secondary values and populations are reordered
		// by the secondary criterion. For example, primary [5,2,2] with secondary [1,9,3] becomes
		// [3,9,1].
		for (int i = 0; i < listaPrincipalResultado.size(); i++) {

			int inicio = i;
			int fin = i;
			int j;
			while ((i + 1 < listaPrincipalResultado.size())
					&& (Double.compare(listaPrincipalResultado.get(i),
							listaPrincipalResultado.get(i + 1)) == 0)) {
				// Advancing i to the end of the run makes the outer loop resume after it.
				i++;
				fin = i;
			}
			if (fin > inicio) {
				ArrayList<Double> listaSubSecundaria = new ArrayList<Double>();
				ArrayList<Long> listaSubPoblaciones = new ArrayList<Long>();

				for (j = inicio; j <= fin; j++) {
					listaSubSecundaria.add(listaSecundariaOrdenada.get(j));
					if (listaPoblacionesOrdenada.size() > 0) {
						listaSubPoblaciones.add(listaPoblacionesOrdenada.get(j));
					}
				}
				// The run is taken out here and reinserted sorted at inicio.
				for (j = inicio; j <= fin; j++) {
					listaSecundariaOrdenada.remove(inicio);
					if (listaPoblacionesOrdenada.size() > 0) {
						listaPoblacionesOrdenada.remove(inicio);
					}
				}

				ArrayList<Double> listaSubSecundariaOrdenada = (ArrayList<Double>) listaSubSecundaria
						.clone();

				Collections.sort(listaSubSecundariaOrdenada);

				if (criterioSecundaria == -1) {
					Collections.reverse(listaSubSecundariaOrdenada);
				}

				ArrayList<Long> listaSubPoblacionesOrdenada = new ArrayList<Long>();

				for (Double num : listaSubSecundariaOrdenada) {

					int index = listaSubSecundaria.indexOf(num);
					// Marking a used entry with NaN keeps duplicate secondary values from mapping
					// to the same population.
					listaSubSecundaria.set(index, Double.NaN);
					if (listaSubPoblaciones.size() > 0) {
						listaSubPoblacionesOrdenada.add(listaSubPoblaciones
								.get(index));
					}
				}

				listaSecundariaOrdenada.addAll(inicio,
						listaSubSecundariaOrdenada);
				if (listaSubPoblacionesOrdenada.size() > 0) {
					listaPoblacionesOrdenada.addAll(inicio,
							listaSubPoblacionesOrdenada);
				}
			}
		}
		listaPoblacionesResutado = listaPoblacionesOrdenada;
		listaSecundariaResutado = listaSecundariaOrdenada;
	}

	/**
	 * Obtiene la lista de poblaciones resultante.
	 * 
	 * @return Lista de poblaciones
	 */
	public ArrayList<Long> getPoblaciones() {
		return listaPoblacionesResutado;
	}

	/**
	 * Obtiene la lista secundaria resultante.
	 * 
	 * @return Lista secundaria
	 */
	public ArrayList<Double> getListaSecundaria() {
		return listaSecundariaResutado;
	}

	/**
	 * Obtiene la lista principal resultante.
	 * 
	 * @return Lista principal
	 */
	public ArrayList<Double> getListaPrincipal() {
		return listaPrincipalResultado;
	}

}
