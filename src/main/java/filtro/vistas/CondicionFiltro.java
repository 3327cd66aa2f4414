package filtro.vistas;

/**
 * One row of the filter list. Nulls are replaced on construction, "?" for name, operator and value
 * and "" for union, so no getter returns null.
 */
public class CondicionFiltro {
    /**
     * Un ejemplo de la estructura de una condición de filtro:
     * (NombreVariable1)(operador)(valor1)(union), donde "union" es el
     * operador (Y/O) que la enlaza con la siguiente condición,
     * "nombre" es "NombreVariable1", "operador" es el signo de
     * comparación y "valor" es "valor1". Se admite el caso en el que
     * "valor" indica un valor ausente; en ese caso solo se comprueba
     * si el dato está vacío mediante cumpleCondicion(Object obj,
     * String comparador), sin comparar con "valor".
     */
    private String nombre;
    private String operador;
    private String valor;
    private String union;

    public CondicionFiltro(String nombre, String operador, String valor, String union) {
        if (null == nombre) {
            this.nombre = "?";
        }
        else {
            this.nombre = nombre;
        }
        if (null == operador) {
            this.operador = "?";
        }
        else {
            this.operador = operador;
        }
        if (null == valor) {
            this.valor = "?";
        }
        else {
            this.valor = valor;
        }
        if (null == union) {
            this.union = "";
        }
        else {
            this.union = union;
        }
    }

    @Override
    public String toString() {
        // E.g. ("edad", ">", "30", "Y") gives "edad > 30 Y"; with a null union the text ends in a
        // space.
        return this.getNombre() + " " + this.getOperador() + " " + this.getValor() + " " +
               this.getUnion();
    }

    public String getNombre() {
        return nombre;
    }

    public String getUnion() {
        return union;
    }

    public String getOperador() {
        return operador;
    }

    public String getValor() {
        return valor;
    }

    /**
     * Union is the only mutable field; ProcesadoraItems ignores it and combines conditions by the
     * dialog's radio choice.
     */
    public void setUnion(String union) {
        this.union = union;
    }
}
