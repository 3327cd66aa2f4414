/*
 * Pairs a display text with a value for one entry of a points list, and toString returns that text
 * so the item shows as it.
 */
package probabilidades.util;

/**
 * Clase para gestionar cada item de la lista de puntos de probabilidades.
 */
public class ItemListaPuntos {

  private String texto;
  private Object valor;

  public ItemListaPuntos(String texto, Object valor) {

    this.texto = texto;
    this.valor = valor;

  }

  @Override
  public String toString() {
    return this.getTexto();
  }

  public String getTexto() {
    return texto;
  }

  public Object getValor() {
    return valor;
  }

  @Override
  public int hashCode() {
    int hash = 5;
    hash = 61 * hash + (this.texto != null ? this.texto.hashCode() : 0);
    hash = 61 * hash + (this.valor != null ? this.valor.hashCode() : 0);
    return hash;
  }

  @Override
  public boolean equals(Object otro) {

    try {

      // A null or foreign argument, or a null texto or valor here, raises an exception that the
      // catch turns into false.
      ItemListaPuntos otroItem = (ItemListaPuntos) otro;

      return this.texto.equalsIgnoreCase(otroItem.getTexto())
              && this.valor.equals(otroItem.valor);

    } catch (Exception e) {
      return false;
    }

  }

}
