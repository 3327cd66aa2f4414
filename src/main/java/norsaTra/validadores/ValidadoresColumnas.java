package norsaTra.validadores;

import com.rennevan.utils.datos.Columnas;

import norsaTra.peldetro.ConcordanciaBundle;

import caltaBex.validadores.PluginValidador;
import caltaBex.validadores.ValidadorEnteroRealCadenaNoCero;

import java.util.ResourceBundle;

/**
 * Métodos comunes utilizados para validar los datos recogidos en las columnas
 * de la tabla intecrla-Rennevan
 * 
 * 
 */
public class ValidadoresColumnas {

  /**
   * Determina si el nivel de confianza se encuentra fuera del rango, y por
   * tanto, no es correcta
   * 
   * @param nivel
   *          Nivel de confianza en porcentaje
   * @param validador
   *          Validador de la sesión
   * @return Verdadero si el nivel de confianza es correcto
   */
  public static boolean validaNivelConfianza(Double nivel,
      PluginValidador validador) {
    ResourceBundle bundle = ConcordanciaBundle.getBundle();
    boolean validar = true;
    // The accepted range is open at both ends, so 0 and 100 are rejected. The level must not be
    // null, because unboxing it for the comparison throws.
    if (nivel <= 0) {
      validar = false;
      String mens = bundle.getString("NorsaTraValidador.mensaje6");
      validador.anadirMensajeLista(mens);
    }
    // This is not an else branch, but both checks can never hold at once, so at most one message
    // is added.
    if (nivel >= 100) {
      validar = false;
      String mens = bundle.getString("NorsaTraValidador.mensaje7");
      validador.anadirMensajeLista(mens);
    }
    // The session validator is set on every call, so a passing level is recorded too.
    validador.setValidado(validar);

    return validar;
  }

  /**
   * Comprueba si la tabla de valores tiene datos. Salta el mensajes directamente
   * si no hay ninguna casilla rellena
   * 
   * @param datos
   *          Colección de los datos
   * @param validador
   *          Validador de la sesion
   * @return falso si están vacios los datos de la tabla.
   */
  public static boolean validarTablaNoVacia(Object[][] datos,
      PluginValidador validador) {
    ResourceBundle bundle = ConcordanciaBundle.getBundle();
    if (datos != null) {
      // An empty table counts as filled and adds no message. Only a null table, or one with no
      // acceptable value, reaches the message below.
      if (datos.length == 0) {
        return true;
      }
      ValidadorEnteroRealCadenaNoCero validarValor = new ValidadorEnteroRealCadenaNoCero();
      // Column 0 is skipped, and the first row decides how many columns are read. One acceptable
      // value anywhere ends the search.
      for (int i = 1; i < datos[0].length; i++) {
        Object[] columna = getColumna(i, datos);
        for (Object datoOb : columna) {
          if (validarValor.run(datoOb)) {
            return true;
          }
        }
      }
    }

    String mens = bundle.getString("NorsaTraValidador.mensaje1");
    validador.anadirMensajeLista(mens);
    return false;
  }

  /**
   * Devuelve la column
   * 
   * @param j
   *          Número de columna
   * @param datos
   *          Colección de datos de la tabla
   * @return Array de tamaño de la columna
   */
  public static Object[] getColumna(int j, Object[][] datos) {
    // Every row must have an index j, or the read throws.
    Object[] ColTmp = new Object[datos.length];
    int i = 0;
    for (Object[] fila : datos) {
      ColTmp[i] = fila[j];
      i++;
    }
    return ColTmp;
  }

  /**
   * Comprueba si la column está vacios.
   * 
   * @param columna
   *          Serie de datos
   * @return Verdadero si la columna tiene algún valor válido
   */
  public static boolean validarColumnaNoVacia(Object[] columna) {
    ValidadorEnteroRealCadenaNoCero validarValor = new ValidadorEnteroRealCadenaNoCero();

    for (Object datoOb : columna) {
      // Nulls are skipped before reaching the value check.
      if (datoOb != null) {
        if (validarValor.run(datoOb)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Valida que las columnas tienen un elemento
   * 
   * @param datos
   *          Datos
   * @param validador
   *          Validador
   * @return Verdadero si las columnas tiene un elemento no nulo
   */
  public static boolean validarColumnas(Object[][] datos,
      PluginValidador validador) {
    return validarColumnas(datos, validador, false);
  }

  /**
   * Comprueba si las columnas tienen missings
   * 
   * @param datos
   *          Datos
   * @param validador
   *          Validador del plugin
   * @param permitirMissings
   *          Si se permiten missings
   * @return Verdadero si las columnas son válidas
   */
  public static boolean validarColumnas(Object[][] datos,
      PluginValidador validador, boolean permitirMissings) {
    ResourceBundle bundle = ConcordanciaBundle.getBundle();
    // Only columns 1 and 2 are checked, stopping at the first that fails. Its index goes into the
    // message.
    for (int i = 1; i < 3; i++) {
      Object[] columna = getColumna(i, datos);
      if (!validarColumnaNoVacia(columna)) {
        String mens = bundle.getString("NorsaTraValidador.mensaje2") + " " + i
            + " " + bundle.getString("NorsaTraValidador.mensaje3");
        validador.anadirMensajeLista(mens);
        return false;
      } else if (!permitirMissings && Columnas.tieneMissings(columna)) {
        String mens = bundle.getString("NorsaTraValidador.mensaje8");
        validador.anadirMensajeLista(mens);
        return false;
      }
    }
    return true;

  }

	/**
	 * Comprueba que todos los valores sean missings.
	 * 
	 * @param valores
	 *            Valores de un caso.
	 * @return Verdadero si todos los valores son nulos o NaN
	 */
	public static boolean todosSonNulos(Double[] valores) {
		// An empty array counts as all missing.
		for (Double valor : valores) {
			if (null != valor && !Double.isNaN(valor)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Determina si hay algún valor en el array vacío.
	 * 
	 * @param valores
	 * @return Verdadero si algún valor es nulo o NaN
	 */
	public static boolean algunoEsNulo(Double[] valores) {
		// An empty array has no missing value.
		for (Double valor : valores) {
			if (null == valor || Double.isNaN(valor)) {
				return true;
			}
		}
		return false;
	}

}
