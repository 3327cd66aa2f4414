package dranevik.util;

import java.util.ArrayList;

/**
 * Construye las agrupaciones de edad habituales y reconoce a cuál corresponde una lista de grupos.
 * <ul>
 * <li>Edades simples: 0, 1, 2, ..., w-1, w+.</li>
 * <li>Quinquenales (1): 0-4, 5-9, ..., w+.</li>
 * <li>Quinquenales (2), las de la tabla abreviada: 0, 1-4, 5-9, ..., w+.</li>
 * <li>Decenales: 0-4, 5-14, 15-24, ..., w+.</li>
 * </ul>
 * Un grupo que rebasaría w se acorta para terminar en w-1.
 */
public class TipoAgrupaciones {

    /** Grupos de edad que se clasifican. */
    private final ArrayList<ItemListaEdad> edades;

    /**
     * @param edades grupos de edad ordenados por límite inferior
     */
    public TipoAgrupaciones(ArrayList<ItemListaEdad> edades) {
        this.edades = edades;
    }

    /**
     * @return true si los grupos son 0, 1, 2, ... (amplitud 1), con el último abierto o no
     */
    public boolean isEdadesSimples() {
        return esRejilla(1, 1);
    }

    /**
     * @return true si los grupos son 0-4, 5-9, ... (amplitud 5), con el último abierto o no
     */
    public boolean isQuinquenales1() {
        return esRejilla(5, 5);
    }

    /**
     * @return true si los grupos son 0-4, 5-14, 15-24, ... , con el último abierto o no
     */
    public boolean isDecenales() {
        return esRejilla(5, 10);
    }

    /**
     * Comprueba que los grupos empiezan en 0, son contiguos, el primero tiene la amplitud dada,
     * los siguientes la amplitud del resto (el cerrado que precede al abierto puede ser más corto),
     * y solo el último puede ser abierto.
     */
    private boolean esRejilla(long primeraAmplitud, long amplitudResto) {
        if (null == edades || edades.size() < 2) {
            return false;
        }
        long esperado = 0;
        for (int i = 0; i < edades.size(); i++) {
            ItemListaEdad edad = edades.get(i);
            if (edad.getLimiteInferior() != esperado) {
                return false;
            }
            long amplitud = edad.getAmplitud();
            if (amplitud == 0) {
                return i == edades.size() - 1;
            }
            long esperada = (i == 0 ? primeraAmplitud : amplitudResto);
            boolean acortado = i == edades.size() - 2 && edades.get(i + 1).getAmplitud() == 0
                    && amplitud < esperada;
            if (amplitud != esperada && !acortado) {
                return false;
            }
            esperado += amplitud;
        }
        return true;
    }

    /**
     * @return 0, 1, ..., w-1 y el grupo abierto w+
     */
    public static ArrayList<ItemListaEdad> getEdadesSimples(long w) {
        ArrayList<ItemListaEdad> edades = new ArrayList<ItemListaEdad>();
        for (long i = 0; i < w; i++) {
            edades.add(new ItemListaEdad(i, 1));
        }
        edades.add(new ItemListaEdad(w, 0));
        return edades;
    }

    /**
     * @return 0-4, 5-9, ... hasta w-1 y el grupo abierto w+
     */
    public static ArrayList<ItemListaEdad> getGruposQuinquenales1(long w) {
        ArrayList<ItemListaEdad> edades = getGrupos(0, w - 1, 0, 5);
        edades.add(new ItemListaEdad(w, 0));
        return edades;
    }

    /**
     * @return 0, 1-4, 5-9, ... hasta w-1 y el grupo abierto w+
     */
    public static ArrayList<ItemListaEdad> getGruposQuinquenales2(long w) {
        ArrayList<ItemListaEdad> edades = getGruposQuinquenales2(0, w - 1);
        edades.add(new ItemListaEdad(w, 0));
        return edades;
    }

    /**
     * @return los grupos 0, 1-4, 5-9, ... recortados a las edades de a hasta b (ambas incluidas)
     */
    public static ArrayList<ItemListaEdad> getGruposQuinquenales2(long a, long b) {
        ArrayList<ItemListaEdad> edades = new ArrayList<ItemListaEdad>();
        if (a == 0 && b >= 0) {
            edades.add(new ItemListaEdad(0, 1));
        }
        edades.addAll(getGrupos(Math.max(a, 1), b, 1, 4));
        return edades;
    }

    /**
     * @return 0-4, 5-14, 15-24, ... hasta w-1 y el grupo abierto w+
     */
    public static ArrayList<ItemListaEdad> getGruposDecenales(long w) {
        ArrayList<ItemListaEdad> edades = getGruposDecenales(0, w - 1);
        edades.add(new ItemListaEdad(w, 0));
        return edades;
    }

    /**
     * @return los grupos 0-4, 5-14, 15-24, ... recortados a las edades de a hasta b (ambas
     * incluidas)
     */
    public static ArrayList<ItemListaEdad> getGruposDecenales(long a, long b) {
        ArrayList<ItemListaEdad> edades = getGrupos(a, Math.min(b, 4), 0, 5);
        edades.addAll(getGrupos(Math.max(a, 5), b, 5, 10));
        return edades;
    }

    /**
     * Grupos de la rejilla que empieza en origen con la amplitud dada (la primera amplitud tras el
     * origen puede ser menor, como 1-4), recortados a las edades de a a b.
     */
    private static ArrayList<ItemListaEdad> getGrupos(long a, long b, long origen, long amplitud) {
        ArrayList<ItemListaEdad> edades = new ArrayList<ItemListaEdad>();
        long inicio = origen;
        long fin = (origen == 1) ? 4 : origen + amplitud - 1;
        while (inicio <= b) {
            long desde = Math.max(inicio, a);
            long hasta = Math.min(fin, b);
            if (desde <= hasta) {
                edades.add(new ItemListaEdad(desde, hasta - desde + 1));
            }
            inicio = fin + 1;
            fin = inicio + ((origen == 1) ? 5 : amplitud) - 1;
        }
        return edades;
    }

    /**
     * @return true si los límites inferiores son 0, 1, 5, 10, ... (tabla abreviada)
     */
    public static boolean isQuinquenales2(ArrayList<Long> limInf) {
        if (null == limInf || limInf.size() < 2 || limInf.get(0) != 0 || limInf.get(1) != 1) {
            return false;
        }
        for (int i = 2; i < limInf.size(); i++) {
            if (limInf.get(i) != 5L * (i - 1)) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return true si los límites inferiores son 0, 1, 2, 3, ...
     */
    public static boolean isSimples(ArrayList<Long> limInf) {
        if (null == limInf || limInf.size() < 2) {
            return false;
        }
        for (int i = 0; i < limInf.size(); i++) {
            if (limInf.get(i) != i) {
                return false;
            }
        }
        return true;
    }
}
