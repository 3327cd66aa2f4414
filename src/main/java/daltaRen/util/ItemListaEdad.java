package daltaRen.util;

import daltaRen.peldetro.DaltaRenBundle;

import java.util.ResourceBundle;

/**
 * Almacena un rango de edades para volcarlo como elemento de una lista.
 *
 */
public class ItemListaEdad {

    /**
     * Valor del elemento.
     */
    private long value;
    /**
     * Etiqueta del elemento.
     */
    private String etiqueta;
    /**
     * Edad inferior del rango.
     */
    private long desde;
    /**
     * Edad superior del rango.
     */
    private long hasta;
    /**
     * Bundle para la peldetro.
     */
    public static ResourceBundle bundle = DaltaRenBundle.getBundle();

    /**
     * Crea un nuevo item.
     *
     * @param value Valor del item.
     * @param desde Edad inferior del rango
     * @param hasta Edad superior del rango.
     *
     */
    public ItemListaEdad(long value, long desde, long hasta) {
        this.value = value;
        this.desde = desde;
        this.hasta = hasta;
        // The label joins the lower age, a bundle message, the upper age and a second bundle
        // message, e.g. 20 and 24 give "20 X 24 Y" with X and Y from the bundle.
        this.etiqueta = desde + " " + bundle.getString("GruposEdadForm.mensaje10") + " " + hasta + " " + bundle.getString("GruposEdadForm.mensaje8");
        // An upper age of 999 or more marks an open-ended range. The label then keeps only the
        // lower age and one bundle message, with a trailing space.
        if (hasta >= 999) {
            this.etiqueta = desde + " " + bundle.getString("PanelListaDesagregados.mensaje1") + " ";
        }
    }

    /**
     * Devuelve el valor asociado al elemento.
     *
     * @return Valor del elemento.
     */
    public long getValue() {
        return value;
    }

    /**
     * Devuelve la etiqueta asociada al elemento.
     *
     * @return Etiqueta del elemento.
     */
    public String getEtiqueta() {
        return this.etiqueta;
    }

    @Override
    public String toString() {
        // Prefixes the value to the label, e.g. "3: " plus the label. getEtiqueta returns the
        // label alone.
        return value + ": " + etiqueta;
    }

    /**
     * Compara el objeto actual con otro.
     *
     * @param o Objeto con el que comparar.
     * @return True si (o == this) y representan el mismo objeto. False en caso
     * contrario
     */
    @Override
    public boolean equals(Object o) {

        boolean equals;

        if (this == o) {
            equals = true;
        } else if (o == null || getClass() != o.getClass()) {
            equals = false;
        } else {

            ItemListaEdad item = (ItemListaEdad) o;
            // Equal only when the values match and the labels match ignoring case; desde and hasta
            // are not compared.
            if (item.getValue() == this.getValue() && (null != item.getEtiqueta() && item.getEtiqueta().equalsIgnoreCase(getEtiqueta()))) {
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
        hash = 11 * hash + (int) (this.value ^ (this.value >>> 32));
        hash = 11 * hash + (this.etiqueta != null ? this.etiqueta.hashCode() : 0);
        return hash;
    }

    /**
     * Establece la etiqueta del objeto.
     *
     * @param etiqueta Etiqueta del objeto.
     */
    public void setEtiqueta(String etiqueta) {
        this.etiqueta = etiqueta;
    }

    /**
     * Establece la etiqueta del objeto.
     *
     * @param desde Edad inferior del rango.
     * @param hasta Edad superior del rango.
     */
    public void setEtiqueta(long desde, long hasta) {
        // Uses the same rule as the constructor, but only the label changes; the desde and hasta
        // fields keep their old values.
        this.etiqueta = desde + " " + bundle.getString("GruposEdadForm.mensaje10") + " " + hasta + " " + bundle.getString("GruposEdadForm.mensaje8");
        if (hasta >= 999) {
            this.etiqueta = desde + " " + bundle.getString("PanelListaDesagregados.mensaje1") + " ";
        }
    }

    /**
     * Devuelve la edad inferior del rango.
     *
     * @return Edad inferior.
     */
    public long getDesde() {
        return desde;
    }

    /**
     * Devuelve la edad superior del rango.
     *
     * @return Edad superior.
     */
    public long getHasta() {
        return hasta;
    }
}
