/*
 * Removes every null, then every empty string, from the list in place; nulls go first so isEmpty
 * cannot throw.
 */
package caltaBex.validadores;

import java.util.ArrayList;

public class FiltradorMissingsYBlancosEnLista {
	public void run(ArrayList<String> valores) {
		new FiltradorMissingsEnLista().run(valores);		
		ArrayList valoresABorrar = new ArrayList();
		for(String valor : valores) {
			if (valor.isEmpty()) valoresABorrar.add(valor);
		}
		valores.removeAll(valoresABorrar);
	}
}
