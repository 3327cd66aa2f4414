package caltaBex.utilidades.tablas;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Tabla de datos como lista de filas (cada fila es una lista de celdas), para
 * añadir o quitar filas y columnas con facilidad antes de volver a convertirla
 * en matriz.
 */
public class ArrayListTablasRennevan extends ArrayList<ArrayList> {

    /**
     * Convierte una matriz de datos en una lista de filas
     *
     * @param datos Matriz de datos (fila, columna)
     * @return Lista de filas con las mismas celdas
     */
    public static ArrayListTablasRennevan toArrayListTablasRennevan(Object[][] datos) {
        ArrayListTablasRennevan lista = new ArrayListTablasRennevan();
        for (Object[] fila : datos) {
            lista.add(toArrayList(fila));
        }
        return lista;
    }

    /**
     * Convierte un array en una lista modificable
     *
     * @param array Array de partida
     * @return Lista con los mismos elementos
     */
    public static ArrayList toArrayList(Object[] array) {
        return new ArrayList<Object>(Arrays.asList(array));
    }

    /**
     * Convierte la lista de filas en una matriz. Cada fila de la matriz tiene
     * los elementos de su lista.
     *
     * @return Matriz de datos (fila, columna)
     */
    public Object[][] toTwoDimensionalArray() {
        Object[][] datos = new Object[size()][];
        for (int i = 0; i < size(); i++) {
            datos[i] = get(i).toArray();
        }
        return datos;
    }
}
