/*
 * Checks a table whose column 0 holds group labels and whose other columns hold Long counts.
 * validar first requires at least one nonzero count, and only then checks that no count is
 * negative. Each failing check adds one bundle message through anadirMensajeLista and ends
 * validation.
 */
package dranevik.validadores;

import dranevik.peldetro.DranevikBundle;

import caltaBex.validadores.PluginValidador;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class GraficosPiramidesValidador extends PluginValidador {

  // Tabla de datos
  protected Object[][] datos;
  
  // variable. es el bundle de todas
  public static ResourceBundle bundle = DranevikBundle.getBundle();

  /**
   * constructor
   *
   * @param datos
   */
  public GraficosPiramidesValidador(Object[][] datos) {
    super(null);
    this.datos = datos;
  }

  /**
   * Validar
   *
   * @return
   */
  public boolean validar() {

    // Running this first means an all-zero table gets only the empty-table message.
    validar = validarTablaNoVacia();

    if (validar) {
      validar = validarGECero();
    }

    return validar;
  }

  /**
   * validarTablaNoVacia
   *
   * @return
   */
  private boolean validarTablaNoVacia() {

    // Column 0 holds labels, so the scan starts at 1. The first nonzero cell passes the whole
    // check.
    for (int i = 1; i < datos[0].length; i++) {
      Object[] columna = getColumna(i);

      for (Object datoOb : columna) {
        if (validarEnteroLargoNoCero(datoOb)) {
          return true;
        }
      }
    }

    String mens = bundle.getString("ComunValidador.mensaje1") + ".";
    anadirMensajeLista(mens);
    return false;
  }
  
  /**
   * validar GE>=0
   * 
   * @return
   */
  private boolean validarGECero(){
  
	for (int i = 1; i < datos[0].length; i++) {
      Object[] columna = getColumna(i);

	  for (int j = 0; j < columna.length; j++) {
		// Every cell must already be a Long, since the cast does no parsing.
		Long dato = (Long)columna[j];
		if (dato < 0) {
			// The label comes from column 0 of the same row j, and only the first negative cell is
			// reported.
			Object ges[] = getColumna(0);
          String cadena = bundle.getString("FecundidadValidador.mensaje13");
          String mens = MessageFormat.format(cadena,ges[j]) + ".";
		  anadirMensajeLista(mens);
		  return false;
		}
	  }	
	}
  
  return true;
  }

  /**
   * validarEnteroLargoNoCero
   *
   * @param datoOb
   * @return
   */
  private boolean validarEnteroLargoNoCero(Object datoOb) {
    long dato = (Long) datoOb;//se espera siempre un Long
    return dato != 0;
  }

  /**
   * getColumna
   *
   * @param j
   * @return
   */
  private Object[] getColumna(int j) {
    Object[] pobEstTmp = new Object[datos.length];
    int i = 0;
    for (Object[] fila : datos) {
      pobEstTmp[i] = fila[j];
      i++;
    }
    return pobEstTmp;
  }
}
