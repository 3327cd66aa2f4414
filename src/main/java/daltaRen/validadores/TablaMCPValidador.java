/*
 * Validates a table by row position rather than by labels: column 3 and columns 4 and 5 must be at
 * least 1.0, and columns 6 and 7 must be non-negative. validar runs the null check, then checks
 * columns 3, 6, 7, 4 and 5 in that order, stopping at the first failure. Each failure adds a
 * single localized message holding the 1-based row number. Rows need at least eight cells.
 */
package daltaRen.validadores;

import caltaBex.validadores.PluginValidador;

import daltaRen.peldetro.DaltaRenBundle;

import java.util.ResourceBundle;

public class TablaMCPValidador extends PluginValidador {

  protected Object[][] datos;
  protected boolean validar = true;

  public static ResourceBundle bundle = DaltaRenBundle.getBundle();

  public TablaMCPValidador(Object[][] datos) {
    super(null);
    this.datos = datos;
  }

  @Override
  public boolean validar() {
    // The order of the column checks decides which error is reported when several columns are bad;
    // a row failing both column 3 and column 6 reports only column 3.
    validar = validaDatos();
    if (validar)
      validar = validaRR();
    if (validar)
      validar = validaTasaMortalidadFum();
    if (validar)
      validar = validaTasaMortalidadNuncaF();
    if (validar)
      validar = validaTasaMortalidadGlobalFum();
    if (validar)
      validar = validaTasaMortalidadNuncaF_2();
    return validar;
  }
  
  /**
   * Returns the j-th cell of each row in row order; each check calls it once and so copies one
   * column.
   */
  protected Object[] getColumna(int j) {
    Object[] ColTmp = new Object[datos.length];
    int i=0;
    for (Object[] fila : datos) {
      ColTmp[i] = fila[j];
      i++;
    }
    return ColTmp;
  }
  
  
  /**
   * Comprueba la integridad y existencia de elementos en los datos
   */
  protected boolean validaDatos()
  {
          if(null == datos)
          {
            String mens = bundle.getString("ComunValidadores.mensaje5") +  ".";
            anadirMensajeLista(mens);
            return false;
          }
          return true;
  }

  protected boolean validaRR() {
    double datoRR1;

    Object[] colRR1 = getColumna(3);

    for (int j = 0; j < colRR1.length; j++) {
      // Cells must be Double; an Integer cell throws ClassCastException before the comparison.
      datoRR1 = (Double) colRR1[j];
      // 1.0 itself passes, while 0.99 fails.
      if (datoRR1 < 1.0) { 
        // Messages count rows from 1, so a failure at index j=0 is reported as row 1.
        int num = j+1;
        String mens = bundle.getString("TablaMCPValidador.mensaje1") + num + ": " + bundle.getString("TablaMCPValidador.mensaje2") + ".";
        anadirMensajeLista(mens);
        return false;
      }
    }
    return true;
  }
  
  protected boolean validaTasaMortalidadFum() {
    double datoCLC;

    Object[] colCLC = getColumna(6);

    for (int j = 0; j < colCLC.length; j++) {
      datoCLC = (Double) colCLC[j];
      // Only strictly negative values fail, so 0.0 is accepted.
      if (datoCLC < 0.0) {
        int num = j+1;
        String mens = bundle.getString("TablaMCPValidador.mensaje3") + num + ": " + bundle.getString("TablaMCPValidador.mensaje4") + ".";
        anadirMensajeLista(mens);
        return false;
      }
    }
    return true;
  }
    
    protected boolean validaTasaMortalidadNuncaF() {
    double datoNLC;

    Object[] colNLC = getColumna(7);

    for (int j = 0; j < colNLC.length; j++) {
      datoNLC = (Double) colNLC[j]; 
      if (datoNLC < 0.0) { 
        int num = j+1;
        String mens = bundle.getString("TablaMCPValidador.mensaje5") + num + ": " + bundle.getString("TablaMCPValidador.mensaje4") + ".";
        anadirMensajeLista(mens);
        return false;
      }
    }
    return true;
  }
    
    protected boolean validaTasaMortalidadGlobalFum() {
    double datoSLC;

    Object[] colSLC = getColumna(4);

    for (int j = 0; j < colSLC.length; j++) {
      datoSLC = (Double) colSLC[j];
      // Unlike columns 6 and 7, this column has a floor of 1.0.
      if (datoSLC < 1.0) {
        int num = j+1;
        String mens = bundle.getString("TablaMCPValidador.mensaje6") + num + ": " + bundle.getString("TablaMCPValidador.mensaje4") + ".";
        anadirMensajeLista(mens);
        return false;
      }
    }
    return true;
  }
    
    protected boolean validaTasaMortalidadNuncaF_2() {
    double datoNLC2;

    Object[] colNLC2 = getColumna(5);

    for (int j = 0; j < colNLC2.length; j++) {
      datoNLC2 = (Double) colNLC2[j];
      if (datoNLC2 < 1.0) {
        int num = j+1;
        String mens = bundle.getString("TablaMCPValidador.mensaje7") + num + ": " + bundle.getString("TablaMCPValidador.mensaje4") + ".";
        anadirMensajeLista(mens);
        return false;
      }
    }
    return true;
  }


}
