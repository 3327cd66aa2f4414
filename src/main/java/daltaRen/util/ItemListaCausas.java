package daltaRen.util;

/**
 * Almacena una causa de defuncion para volcarla como elemento de una lista.
 *
 */
public class ItemListaCausas {

    /**
     * Identificativo de la causa.
     */
    private int id;
    /**
     * Descripcion de la causa.
     */
    private String descripcion;
    /**
     * Etiqueta identificativa del objeto.
     */
    private String etiqueta;

    /**
     * Crea un nuevo item.
     *
     * @param id Identificado de la causa.
     * @param descripcion Descripcion de la causa.
     */
    public ItemListaCausas(int id, String descripcion) {
        this.id = id;
        this.descripcion = descripcion;
        // The label is fixed at construction and is what lists display, e.g. id 3 and description
        // "Tumores" give "3.-Tumores".
        this.etiqueta = id + ".-" + descripcion;
    }

    @Override
    public String toString() {
        return etiqueta;
    }

    /**
     * Compara el objeto actual con otro por su comparacion del texto mostrado.
     *
     * @param o Objeto con el que comparar.
     * @return True si (o == this) y representan la misma causa de defuncion
     * False en caso contrario.
     */
    @Override
    public boolean equals(Object o) {

        boolean equals;

        if (this == o) {
            equals = true;
        } else if (o == null || getClass() != o.getClass()) {
            equals = false;
        } else {

            ItemListaCausas item = (ItemListaCausas) o;
            // Equality rests only on the label, ignoring case and surrounding spaces; id and
            // description are never compared on their own.
            if (item.toString().toLowerCase().trim().equalsIgnoreCase(etiqueta.toLowerCase().trim())) {
                equals = true;
            } else {
                equals = false;
            }
        }
        return equals;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 97 * hash + this.id;
        hash = 97 * hash + (this.descripcion != null ? this.descripcion.hashCode() : 0);
        return hash;
    }

    /**
     * Devuelve el ID del objeto.
     *
     * @return ID.
     */
    public int getId() {
        return id;
    }

    /**
     * Devuelve la descripcion del objeto.
     *
     * @return Descripcion.
     */
    public String getDescripcion() {
        return descripcion;
    }
}
