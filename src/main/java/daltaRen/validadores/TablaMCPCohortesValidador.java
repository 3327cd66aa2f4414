/*
 * Checks a table whose rows hold two label columns (indices 0 and 1, quoted in messages) and four
 * numeric columns (indices 2 to 5), and rejects any negative number. validar first rejects a null
 * table, then checks columns 2, 3, 4 and 5 in that order, stopping at the first check that fails.
 * Each failing check adds three localized lines through the inherited anadirMensajeLista: a
 * heading, the labels of the row, and the condition written in HTML form. Every numeric cell must
 * be a Double.
 */
package daltaRen.validadores;

import caltaBex.validadores.PluginValidador;

import daltaRen.peldetro.DaltaRenBundle;

import java.util.ResourceBundle;

public class TablaMCPCohortesValidador extends PluginValidador {

  /**
   * Rows of the table; each row needs at least six cells, or getColumna throws
   * ArrayIndexOutOfBoundsException.
   */
  protected Object[][] datos;
  /**
   * Outcome of the last validar call; it starts true and each call overwrites it.
   */
  protected boolean validar = true;

  /**
   * Shared by all instances; getString throws MissingResourceException if a message key is absent.
   */
  public static ResourceBundle bundle = DaltaRenBundle.getBundle();

  public TablaMCPCohortesValidador(Object[][] datos) {
    super(null);
    this.datos = datos;
  }
  
  @Override
  public boolean validar() {
    // Each later check runs only while all earlier ones passed, so a call reports at most one
    // failure, and a null table never reaches getColumna.
    validar = validaDatos();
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
   * Copies cell j of every row into a new array as long as datos; an empty table gives an empty
   * array, and every check then passes.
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
  
  protected boolean validaTasaMortalidadFum() {
    double datoCLC;

    Object[] colCLC = getColumna(2);

    Object[] sexo = getColumna(0);
    Object[] grupo = getColumna(1);

    for (int j = 0; j < colCLC.length; j++) {
            // Unboxing cast: an Integer cell throws ClassCastException and a null cell throws
            // NullPointerException.
            datoCLC = (Double) colCLC[j];
            // Zero passes and only strictly negative values fail; with values 1.2, -0.5, -3.0 the
            // loop stops at index 1 and reports only that row.
            if (datoCLC < 0.0)
            {
                String mens = bundle.getString("ComunValidadores.mensaje6") +  ".";
                anadirMensajeLista(mens);
                // The labels come from columns 0 and 1 of the same row j through toString, so a
                // null label throws NullPointerException.
                mens = bundle.getString("ComunValidadores.mensaje9") + "=" + sexo[j].toString() + " "+ bundle.getString("ComunValidadores.mensaje3") + "=" + grupo[j].toString() + ".";
                anadirMensajeLista(mens);
                mens = bundle.getString("ComunValidadores.mensaje4") + " C<sub>LC</sub>&ge;0";
                anadirMensajeLista(mens);
                return false;
            }
    }
    return true;
  }
    
    protected boolean validaTasaMortalidadNuncaF() {
    double datoNLC;

    Object[] colNLC = getColumna(3);

    Object[] sexo = getColumna(0);
    Object[] grupo = getColumna(1);

    for (int j = 0; j < colNLC.length; j++) {
            datoNLC = (Double) colNLC[j];
            if (datoNLC < 0.0)
            {
                String mens = bundle.getString("ComunValidadores.mensaje6") +  ".";
                anadirMensajeLista(mens);
                mens = bundle.getString("ComunValidadores.mensaje7") + "=" + sexo[j].toString() + " "+ bundle.getString("ComunValidadores.mensaje3") + "=" + grupo[j].toString() + ".";
                anadirMensajeLista(mens);
                mens = bundle.getString("ComunValidadores.mensaje4") + " N<sub>LC</sub>&ge;0";
                anadirMensajeLista(mens);
                return false;
            }
    }
    return true;
  }
    
    protected boolean validaTasaMortalidadGlobalFum() {
    double datoSLC;

    // Columns 4 and 5 are also held to non-negative values here, with the same three-line report.
    Object[] colSLC = getColumna(4);

    Object[] sexo = getColumna(0);
    Object[] grupo = getColumna(1);

    for (int j = 0; j < colSLC.length; j++) {
            datoSLC = (Double) colSLC[j];
            if (datoSLC < 0.0)
            {
                String mens = bundle.getString("ComunValidadores.mensaje6") +  ".";
                anadirMensajeLista(mens);
                mens = bundle.getString("ComunValidadores.mensaje8") + "=" + sexo[j].toString() + " "+ bundle.getString("ComunValidadores.mensaje3") + "=" + grupo[j].toString() + ".";
                anadirMensajeLista(mens);
                mens = bundle.getString("ComunValidadores.mensaje4") + " S*<sub>LC</sub>&ge;0";
                anadirMensajeLista(mens);
                return false;
            }
    }
    return true;
  }
    
    protected boolean validaTasaMortalidadNuncaF_2() {
    double datoNLC2;

    Object[] colNLC2 = getColumna(5);

    Object[] sexo = getColumna(0);
    Object[] grupo = getColumna(1);

    for (int j = 0; j < colNLC2.length; j++) {
            datoNLC2 = (Double) colNLC2[j];
            if (datoNLC2 < 0.0)
            {
                String mens = bundle.getString("ComunValidadores.mensaje6") +  ".";
                anadirMensajeLista(mens);
                mens = bundle.getString("ComunValidadores.mensaje7") + "=" + sexo[j].toString() + " "+ bundle.getString("ComunValidadores.mensaje3") + "=" + grupo[j].toString() + ".";
                anadirMensajeLista(mens);
                mens = bundle.getString("ComunValidadores.mensaje4") + " N*<sub>LC</sub>&ge;0";
                anadirMensajeLista(mens);
                return false;
            }
    }
    return true;
  }

}
