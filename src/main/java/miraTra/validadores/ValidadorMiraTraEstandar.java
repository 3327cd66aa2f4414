/*
 * Shared base for the plugin's validators. It holds the data table, extracts columns from it, and
 * provides the emptiness and confidence-level checks that the method validators combine.
 */
package miraTra.validadores;

import miraTra.peldetro.AjusteDeTasasBundle;

import caltaBex.validadores.PluginValidador;

import java.util.ResourceBundle;

public abstract class ValidadorMiraTraEstandar extends PluginValidador {

  private final Object[][] datos;

  private final ResourceBundle bundle = AjusteDeTasasBundle.getBundle();
  
  public ValidadorMiraTraEstandar(Object[][] datos) {
    super(null);
    this.datos = datos;
  }

  /**
   * Copies column j of every row; an empty table gives an empty array.
   */
  protected Object[] getColumna(int j) {
    Object[] pobEstTmp = new Object[datos.length];
    int i = 0;
    for (Object[] fila : datos) {
      pobEstTmp[i] = fila[j];
      i++;
    }
    return pobEstTmp;
  }

  protected boolean validarTablaNoVacia(String mensaje) {
    // La primera fila da el número de columnas que se recorren
    Object[] datosATratar = getDatos().length > 0 ? getDatos()[0] : new Object[0];
    // Column 0 is skipped; the table passes as soon as any later cell holds a non-zero number.
    for (int i = 1; i < datosATratar.length; i++) {
      Object[] columna = getColumna(i);
      for (Object datoOb : columna) {
        if (ValidadoresAjusteTasaUtils.validarEnteroLargo(datoOb)) {
          return true;
        }
      }
    }
    String mens = bundle.getString(mensaje);
    anadirMensajeLista(mens);
    return false;
  }

  protected boolean validarColumnaNoVacia(Object[] columna) {
    for (Object datoOb : columna) {
      if (ValidadoresAjusteTasaUtils.validarEnteroLargo(datoOb)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Accepts only 0 < nivel < 100, and nivel must not be null because it is unboxed. Returns the
   * shared flag, so an earlier failure also yields false.
   */
  protected boolean validaNivelConfianza(Double nivel) {
    if (nivel <= 0.0) {
      validar = false;
      String mens = bundle.getString("MiraTraValidador.mensaje1");
      anadirMensajeLista(mens);
    }
    if (nivel >= 100.0) {
      validar = false;
      String mens = bundle.getString("MiraTraValidador.mensaje2");
      anadirMensajeLista(mens);
    }
    return validar;
  }


  public Object[][] getDatos() {
    return datos;
  }

  protected ResourceBundle getBundleMiraTra() {
    return bundle;
  }

}
