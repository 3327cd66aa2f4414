package caltaBex.validadores;

import java.util.ArrayList;

/**
 * Clase que elimina los missings de una lista de cadenas
 *
 */
public class FiltradorMissingsEnLista {
	
	/**
	 * remove(null) drops one null per call and returns false once none remain.
	 */
	void run(ArrayList<String> valores) {
		while(valores.remove(null)) {}
	}
}
