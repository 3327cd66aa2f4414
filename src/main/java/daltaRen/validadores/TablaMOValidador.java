/*
 * Validates a table whose column 3 holds integer counts, and reports the first negative one
 * together with the labels of that row from columns 0, 1 and 2. validar rejects a null table first
 * and only then reads columns, adding three localized lines on failure.
 */
package daltaRen.validadores;

import caltaBex.validadores.PluginValidador;

import daltaRen.peldetro.DaltaRenBundle;

import java.util.ResourceBundle;

public class TablaMOValidador extends PluginValidador {

    protected Object[][] datos;
    protected boolean validar = true;
    
    public static ResourceBundle bundle = DaltaRenBundle.getBundle();
    
       
  /** Creates a new instance of TablaMOValidador */
  public TablaMOValidador(Object[][] datos)
  {
      super(null);
      this.datos = datos;
  }
  
  public boolean validar()
  {
      validar = validaDatos();
      if(validar)
        validar = validaMortalidad();
      return validar;
  }
  
  /**
   * Private copy helper; rows need at least four cells, or this throws
   * ArrayIndexOutOfBoundsException.
   */
  private Object[] getColumna(int j){
    Object[] ColTmp = new Object[datos.length];
    int i=0;
    for (Object[] fila : datos) {
    ColTmp[i] = fila[j];
    i++;
    }
    return ColTmp; 
  }
  
   /* Comprueba la integridad y existencia de elementos en los datos
    */
   protected boolean validaDatos()
   {
          if(null == datos)
          {
            String mens = bundle.getString("TablaMOValidador.mensaje1") +  ".";
            anadirMensajeLista(mens);
            return false;
          }
          return true;
   }
   
    
 private boolean validaMortalidad()
  {
          double datoMO;
          
          Object[] colMO = getColumna(3);
          
          Object[] causa = getColumna(0);
          Object[] sexo = getColumna(1);
          Object[] grupo = getColumna(2);
          
          for(int j=0;j<colMO.length;j++)
          {
            // Cells in column 3 must be Integer, since a Double throws ClassCastException; the int
            // is widened to double, so -1 becomes -1.0 and fails while 0 passes.
            datoMO = (Integer) colMO[j];
            if(datoMO<0.0)
            {
                String mens = bundle.getString("LabelTablaMortalidadObservada.Text")+".";
                anadirMensajeLista(mens);
                // The message joins the causa, sexo and grupo cells of row j.
                mens = bundle.getString("TablaMOValidador.mensaje3") + "=" + causa[j].toString() + ", " + bundle.getString("LabelSexo.Text") + "=" + sexo[j].toString() + " " + bundle.getString("ComunValidadores.mensaje3") +  "=" + grupo[j].toString() + ".";
                anadirMensajeLista(mens);
                mens = bundle.getString("TablaMOValidador.mensaje2") + "&ge;0.";
                anadirMensajeLista(mens);
                // Only the first negative row is reported.
                return false;
            }
          }
          return true;
  }
   
}
