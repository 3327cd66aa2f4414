package caltaBex.datos;

import java.util.Comparator;

/**
 * Compara dos objetos por su representación como cadena. Un valor nulo se
 * ordena delante de cualquier otro.
 */
class ComparadorComoCadenas implements Comparator<Object> {

    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == null || o2 == null) {
            return o1 == null ? (o2 == null ? 0 : -1) : 1;
        }
        return o1.toString().compareTo(o2.toString());
    }
}
