package daltaRen.validadores;

/** Extrae una columna de una tabla de datos. La "j" es la columna del array a abstraer. **/
public class ExtractoraColumnas { 
    /**
     * Every row needs index j; an empty table gives an empty array.
     */
    public static Object[] extrae(int j, Object[][] datos) {
        Object[] ColTmp = new Object[datos.length];
        int i=0;
        for (Object[] fila : datos) {
            ColTmp[i] = fila[j];
            i++;
        }
        return ColTmp;
        }
}
