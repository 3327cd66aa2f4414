/*
 * Validates a table with label columns 0 and 1 and numeric columns 2 to 5, using the same order
 * and the same stop-at-first-failure chain as the cohort table check. The limits differ by column:
 * columns 2 and 3 fail below 0.0, while columns 4 and 5 fail below 1.0. Each failure adds three
 * localized lines (a heading, the labels of the row, the HTML condition) through the inherited
 * anadirMensajeLista and returns false. The outcome is kept in the validar field.
 */
package daltaRen.validadores;

import caltaBex.validadores.PluginValidador;

import daltaRen.peldetro.DaltaRenBundle;

import java.util.ResourceBundle;

public class TablaMCPIndepValidador extends PluginValidador {

  /**
   * Rows to check; each needs at least six cells, and every numeric cell must be a Double.
   */
  protected Object[][] datos;
  protected boolean validar = true;

  public static ResourceBundle bundle = DaltaRenBundle.getBundle();

  public TablaMCPIndepValidador(Object[][] datos) {
    // super receives null; this class works only from datos.
    super(null);
    this.datos = datos;
  }

  @Override
  public boolean validar() {
        // A null table stops the chain here, before any getColumna call would dereference it.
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
  
  protected Object[] getColumna(int j) { //te devolveria un vector con los datos de toda una columna
        // The result has one slot per row, in row order; an empty table yields an empty array, and
        // every check then passes.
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
      datoCLC = (Double) colCLC[j];
      // Zero is accepted here because only values below 0.0 fail; 0.0 passes and -0.01 fails.
      if (datoCLC < 0.0) {
        String mens = bundle.getString("ComunValidadores.mensaje6") +  ".";
                anadirMensajeLista(mens);
                // The row labels come from the same index j in columns 0 and 1.
                mens = bundle.getString("ComunValidadores.mensaje9") + "=" + sexo[j].toString() + " "+ bundle.getString("ComunValidadores.mensaje3") + "=" + grupo[j].toString() + ".";
                anadirMensajeLista(mens);
                mens = bundle.getString("ComunValidadores.mensaje4") + " C<sub>LC</sub>&gt;0";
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
            if (datoNLC < 0.0) {
        String mens = bundle.getString("ComunValidadores.mensaje6") +  ".";
                anadirMensajeLista(mens);
                mens = bundle.getString("ComunValidadores.mensaje7") + "=" + sexo[j].toString() + " "+ bundle.getString("ComunValidadores.mensaje3") + "=" + grupo[j].toString() + ".";
                anadirMensajeLista(mens);
                mens = bundle.getString("ComunValidadores.mensaje4") + " N<sub>LC</sub>&gt;0";
                anadirMensajeLista(mens);
        return false;
            }
    }
    return true;
  }
     
     protected boolean validaTasaMortalidadGlobalFum() {
    double datoSLC;

    Object[] colSLC = getColumna(4);

    Object[] sexo = getColumna(0);
    Object[] grupo = getColumna(1);

    for (int j = 0; j < colSLC.length; j++) {
            datoSLC = (Double) colSLC[j];
            // The threshold here is 1.0, not 0.0: a value of 0.5 fails here although it would pass
            // the checks on columns 2 and 3.
            if (datoSLC < 1.0) {
            String mens = bundle.getString("ComunValidadores.mensaje6") +  ".";
                anadirMensajeLista(mens);
                mens = bundle.getString("ComunValidadores.mensaje8") + "=" + sexo[j].toString()+ " " + bundle.getString("ComunValidadores.mensaje3") + "=" + grupo[j].toString() + ".";
                anadirMensajeLista(mens);
                mens = bundle.getString("ComunValidadores.mensaje4") + " S*<sub>LC</sub>&gt;0";
                anadirMensajeLista(mens);
        // Returning at the first bad row means later rows with invalid values go unreported until
        // this one is corrected.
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
            // Same 1.0 floor as column 4: 1.0 passes, while 0.999 fails and stops the loop at that
            // row.
            if (datoNLC2 < 1.0) {
        String mens = bundle.getString("ComunValidadores.mensaje6") +  ".";
                anadirMensajeLista(mens);
                mens = bundle.getString("ComunValidadores.mensaje7") + "=" + sexo[j].toString() + " "+ bundle.getString("ComunValidadores.mensaje3") + "=" + grupo[j].toString() + ".";
                anadirMensajeLista(mens);
                mens = bundle.getString("ComunValidadores.mensaje4") + " N*<sub>LC</sub>&gt;0";
                anadirMensajeLista(mens);
        return false;
            }
    }
    return true;
  }

}
