package velmeLor.calculos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Asignación aleatoria de los sujetos 1..N a k grupos de tratamiento.
 */
public class AsignacionSujetosTratamientosCalculos {

	private final int numGrupos;
	private final int numSujetos;
	private final Random aleatorio = new Random();

	public AsignacionSujetosTratamientosCalculos(int numGrupos, int numSujetos) {
		this.numGrupos = numGrupos;
		this.numSujetos = numSujetos;
	}

	/**
	 * Grupos de igual tamaño: se baraja la lista de sujetos y se corta en k grupos de N/k sujetos
	 * (N múltiplo de k).
	 *
	 * @return los sujetos de cada grupo, en orden creciente
	 */
	public ArrayList<ArrayList<Integer>> crearGruposIguales() {
		ArrayList<Integer> sujetos = new ArrayList<Integer>();
		for (int i = 1; i <= numSujetos; i++) {
			sujetos.add(i);
		}
		Collections.shuffle(sujetos, aleatorio);
		int tamGrupo = numSujetos / numGrupos;
		ArrayList<ArrayList<Integer>> grupos = crearListas();
		for (int g = 0; g < numGrupos; g++) {
			grupos.get(g).addAll(sujetos.subList(g * tamGrupo, (g + 1) * tamGrupo));
		}
		return ordenar(grupos);
	}

	/**
	 * Grupos equilibrados (por bloques): los sujetos se toman en bloques consecutivos de k y en
	 * cada bloque se reparte al azar un sujeto a cada grupo. Los sujetos del último bloque, si
	 * está incompleto, van a grupos distintos elegidos al azar, de modo que los tamaños difieren
	 * como mucho en 1.
	 *
	 * @return los sujetos de cada grupo, en orden creciente
	 */
	public ArrayList<ArrayList<Integer>> crearGruposEquilibrados() {
		ArrayList<ArrayList<Integer>> grupos = crearListas();
		ArrayList<Integer> orden = new ArrayList<Integer>();
		for (int g = 0; g < numGrupos; g++) {
			orden.add(g);
		}
		for (int inicio = 1; inicio <= numSujetos; inicio += numGrupos) {
			Collections.shuffle(orden, aleatorio);
			for (int j = 0; j < numGrupos && inicio + j <= numSujetos; j++) {
				grupos.get(orden.get(j)).add(inicio + j);
			}
		}
		return ordenar(grupos);
	}

	private ArrayList<ArrayList<Integer>> crearListas() {
		ArrayList<ArrayList<Integer>> grupos = new ArrayList<ArrayList<Integer>>();
		for (int g = 0; g < numGrupos; g++) {
			grupos.add(new ArrayList<Integer>());
		}
		return grupos;
	}

	private ArrayList<ArrayList<Integer>> ordenar(ArrayList<ArrayList<Integer>> grupos) {
		for (ArrayList<Integer> grupo : grupos) {
			Collections.sort(grupo);
		}
		return grupos;
	}
}
