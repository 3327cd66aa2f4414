package rennevan.subsistemas.validacion;

import org.apache.log4j.Logger;

/**
 * Validador que comprueba que un objeto es un double.
 */
public class ValorEsDouble {

  /**
   * Logger de la clase.
   */
  private static final Logger log = Logger.getLogger(ValorEsDouble.class.getName());


  /**
   * Evalua si un objeto es double o es un string parseable a double.
   *
   * @param valor Objeto a evaluar.
   * @return Devuelve true si es double o si es nulo o vacío, false si no lo es.
   */
  public boolean eval(Object valor){
    // Null or an empty toString() counts as valid, so an unfilled value passes; only non-empty
    // text has to parse.
    if(valor != null && !valor.toString().isEmpty()) {
      if (valor instanceof Double) {
          return true;
      } else {
        try {
          // Only whether parsing succeeds matters; the parsed number is discarded.
          Double.valueOf(valor.toString());
          return true;
        } catch (NumberFormatException e) {
          log.warn("El valor '" + valor + "' no es un número");
          return false;
        }
      }
    }else{
      return true;
    }
  }

}
